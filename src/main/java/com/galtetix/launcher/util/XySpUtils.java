/*
 * Persists a learner's settings and cached data in the "User" shared-preferences store through
 * SPUtils, with one key per value. Flags and strings are stored directly. Lists, maps and the
 * student profile are stored as Gson JSON and parsed again on every read, so each getter returns a
 * fresh object, and changes to it persist only once the matching setter runs. Training progress is
 * one JSON array under "TrainData", which the save, lookup and delete methods read, change and
 * rewrite as a whole. The password is kept only in a static field.
 */
package com.galtetix.launcher.util;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.reflect.TypeToken;
import com.galtetix.launcher.bean.GetRegionDataBean;
import com.galtetix.launcher.bean.LocalStudentSubjectBean;
import com.galtetix.launcher.bean.LocalTrainData;
import com.galtetix.launcher.bean.NewTextBookBean;
import com.galtetix.launcher.entity.Subject;
import com.galtetix.launcher.entity.SubjectBase;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * 数据本地化工具类
 */
public class XySpUtils {
    /**
     * A null profile is saved as an empty string instead of removing the key.
     */
    public static void setLocalStudentInfo(LocalStudentSubjectBean data) {
        if (data != null) {
            SPUtils.getInstance("User").put("studentInfo", GsonUtils.toJson(data));
        }else {
            SPUtils.getInstance("User").put("studentInfo","");
        }

    }

    /**
     * Parses the stored JSON on every call. Gson yields null for the empty string stored when no
     * profile exists, and the callers below check for that.
     */
    public static LocalStudentSubjectBean getStudentInfo() {
        return GsonUtils.fromJson(getLocalStudent(),LocalStudentSubjectBean.class);
    }

    public static String getLocalStudent() {
        return SPUtils.getInstance("User").getString("studentInfo", "");
    }

    /**
     * Reads, changes and rewrites the whole profile. Does nothing when no profile has been saved.
     */
    public static void setLearnID(String learnID) {
        LocalStudentSubjectBean studentInfo = getStudentInfo();
        if (studentInfo == null) {
            return;
        }
        studentInfo.setLearnID(learnID);
        setLocalStudentInfo(studentInfo);
    }

    /**
     * Returns "" when no profile is saved; otherwise the profile is parsed a second time to read
     * the id.
     */
    public static String getLearnID() {
        if (getStudentInfo() == null){
            return "";
        }
        return getStudentInfo().getLearnID();
    }

    /**
     * Scans the saved profile's subject list in order and returns the first entry whose numeric
     * subject equals subject.Id. Returns null when the subject, the profile or a match is missing.
     */
    public static NewTextBookBean.DataBean getVersionsBySubject(Subject subject) {
        if (subject == null){
            return null;
        }
        LocalStudentSubjectBean studentInfo = getStudentInfo();
        if (studentInfo == null) {
            return null;
        }
        for (NewTextBookBean.DataBean dataBean :
                studentInfo.getSubjectList()) {
            if (dataBean.getSubject().intValue() == subject.Id){
                return dataBean;
            }
        }
        return null;
    }

    /**
     * 保存试卷地域
     */
    public static void setPaperRegion(String  regionAndId) {
        SPUtils.getInstance("User").put("regionAndId", regionAndId);
    }

    public static String getPaperRegion() {
        return SPUtils.getInstance("User").getString("regionAndId", "");
    }


    /**
     * 保存打卡按钮状态
     */
    public static void setSignInGone(boolean signInGone) {
        SPUtils.getInstance("User").put("SignInGone", signInGone);
    }

    /**
     * Defaults to false when never saved.
     */
    public static Boolean getSignInGone() {
        return SPUtils.getInstance("User").getBoolean("SignInGone", false);
    }

    public static void setIsModify(Boolean isModify) {
        SPUtils.getInstance("User").put("isModify", isModify);
    }

    public static Boolean getIsModify() {
        return SPUtils.getInstance("User").getBoolean("isModify", false);
    }
    /**
     * 保存是否开启学霸模式的开关状态 (只对学习室生效，其他应用始终开启)
     */
    public static void setSkilledSwitch(Boolean skilledSwitch) {
        SPUtils.getInstance("User").put("skilledSwitch", skilledSwitch);
    }

    /**
     * Outside the study-room app the stored value is ignored and true is returned. Inside it, a
     * switch that was never saved reads as false.
     */
    public static Boolean getSkilledSwitch() {
        if (!AppUtils.isStudyRoomApp()){
            return true;
        }
        return SPUtils.getInstance("User").getBoolean("skilledSwitch", false);
    }

    /**
     * 学生省 省id 市id
     */
    public static void setProvince(String province) {
        SPUtils.getInstance("User").put("province", province);
    }
    public static String getProvince() {
        return SPUtils.getInstance("User").getString("province", "");
    }

    public static void setCity(String city) {
        SPUtils.getInstance("User").put("city", city);
    }
    public static String getCity() {
        return SPUtils.getInstance("User").getString("city", "");
    }

    public static void setSex(int sex) {
        SPUtils.getInstance("User").put("sex", sex);
    }
    /**
     * Defaults to 1 when never saved.
     */
    public static int getSex() {
        return SPUtils.getInstance("User").getInt("sex",1);
    }

    /**
     * 保存完成个人资料状态
     */
    public static void setIsFinish(boolean isFinish) {
        SPUtils.getInstance("User").put("isFinish", isFinish);
    }
    public static boolean getIsFinish() {
        return SPUtils.getInstance("User").getBoolean("isFinish",false);
    }

    /**
     * 保存电话
     */
    public static void setPhone(String phone) {
        SPUtils.getInstance("User").put("phone", phone);
    }
    public static String getPhone() {
        return SPUtils.getInstance("User").getString("phone","");
    }


    /**
     * 密码只留在内存里，不写入本地存储
     */
    private static String password = "";

    /**
     * Null becomes "". Any "password" entry left in the store is removed on each call. The static
     * field is shared by all callers and is lost when the process ends.
     */
    public static void setPassword(String password) {
        XySpUtils.password = password == null ? "" : password;
        SPUtils.getInstance("User").remove("password");
    }
    public static String getPassword() {
        return password;
    }

    /**
     * Null is saved as "", so both getters below then return null.
     */
    public static void setYxpBookVersion(List<NewTextBookBean.DataBean.VersionsBean> versions) {
        if (versions != null) {
            SPUtils.getInstance("User").put("yxpBookVersion", GsonUtils.toJson(versions));
        }else {
            SPUtils.getInstance("User").put("yxpBookVersion", "");
        }

    }

    /**
     * Returns null when nothing is saved; otherwise a freshly parsed list.
     */
    public static List<NewTextBookBean.DataBean.VersionsBean> getYxpBookVersion() {
        String s = SPUtils.getInstance("User").getString("yxpBookVersion", "");
        if (StringHelper.IsNullString(s)){
            return null;
        }else {
            return GsonUtils.fromJson(s,new TypeToken<List<NewTextBookBean.DataBean.VersionsBean>>(){}.getType());
        }
    }

    /**
     * Parses the saved list and returns the first entry whose English subject name equals
     * subject.EName. Returns null when the subject, the saved data or a match is missing.
     */
    public static NewTextBookBean.DataBean.VersionsBean getYxpBookVersion(Subject subject) {
        if (subject == null) {
            return null;
        }
        String s = SPUtils.getInstance("User").getString("yxpBookVersion", "");
        if (StringHelper.IsNullString(s)){
            return null;
        }else {
            List<NewTextBookBean.DataBean.VersionsBean> versionsBeans = GsonUtils.fromJson(s, new TypeToken<List<NewTextBookBean.DataBean.VersionsBean>>() {}.getType());

            for (NewTextBookBean.DataBean.VersionsBean item :
                    versionsBeans) {
                LogUtil.e("ggg item.getSubjectEn() : "+item.getSubjectEn());
                if (subject.EName.equals(item.getSubjectEn())){
                    return item;
                }
            }
            return null;
        }
    }

    /**
     * 高中 可选教材 json
     */
    public static void putHeightSchoolEditionVersionList(List<NewTextBookBean.DataBean> bookVersionBeanList) {
        // Stored as JSON under its own key, separate from the map written by
        // putHeightSchoolEditionVersionMap.
        SPUtils.getInstance("User").put("HeightSchoolEditionVersionList", GsonUtils.toJson(bookVersionBeanList));
    }

    public static List<NewTextBookBean.DataBean> getHeightSchoolEditionVersionList() {
        String s = SPUtils.getInstance("User").getString("HeightSchoolEditionVersionList", "");
        if (StringHelper.IsNullString(s)) {
            // 字符串为空或null，返回null
            return null;
        } else {
            return GsonUtils.fromJson(s,new TypeToken<List<NewTextBookBean.DataBean>>() {}.getType());
        }
    }

    /**
     * 高中 可选教材 map json
     */
    public static void putHeightSchoolEditionVersionMap(Map<String, Map<String, List<NewTextBookBean.DataBean.VersionsBean>>> bookVersionBeanMap) {
        SPUtils.getInstance("User").put("HeightSchoolEditionVersionMap", GsonUtils.toJson(bookVersionBeanMap));
    }

    /**
     * A two-level map of string keys down to version lists. A parse failure is printed and
     * returned as null, the same result as no saved data.
     */
    public static Map<String, Map<String, List<NewTextBookBean.DataBean.VersionsBean>>> getHeightSchoolEditionVersionMap() {
        String s = SPUtils.getInstance("User").getString("HeightSchoolEditionVersionMap", "");
        if (StringHelper.IsNullString(s)) {
            // 字符串为空或null，返回null
            return null;
        } else {
            // 尝试将JSON字符串反序列化为Map
            try {
                // 注意：这里需要使用TypeToken来正确反序列化Map类型
                Type mapType = new TypeToken<Map<String, Map<String, List<NewTextBookBean.DataBean.VersionsBean>>>>() {}.getType();

                return GsonUtils.fromJson(s, mapType);
            } catch (Exception e) {
                // 如果反序列化出错，打印堆栈跟踪，并返回null
                e.printStackTrace();
                return null;
            }
        }
    }

    public static void putRegionList(List<GetRegionDataBean> regionList) {
        SPUtils.getInstance("User").put("RegionList", GsonUtils.toJson(regionList));
    }

    /**
     * Same rules as the map getter: null when nothing is saved or the JSON cannot be parsed.
     */
    public static List<GetRegionDataBean> getRegionList() {
        String s = SPUtils.getInstance("User").getString("RegionList", "");
        if (StringHelper.IsNullString(s)) {
            // 字符串为空或null，返回null
            return null;
        } else {
            // 尝试将JSON字符串反序列化为List
            try {
                // 注意：这里需要使用TypeToken来正确反序列化List类型
                Type listType = new TypeToken<List<GetRegionDataBean>>() {}.getType();

                return GsonUtils.fromJson(s, listType);
            } catch (Exception e) {
                // 如果反序列化出错，打印堆栈跟踪，并返回null
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * 是否显示提醒隐私政策
     */
    public static void setIsShowPrivacy(Boolean isShow) {
        SPUtils.getInstance("User").put("isShowPrivacy", isShow);
    }

    /**
     * Defaults to false when never saved.
     */
    public static Boolean getIsShowPrivacy() {
        return SPUtils.getInstance("User").getBoolean("isShowPrivacy", false);
    }

    /**
     * 保存训练章节进度
     */
    public static void  setLocalTrainData(String subjectEn,String trainId,String pointIds,int trainType,String ChapterID){
        // The subject is normalised through SubjectBase.GetSubject(...).EName, so saved entries
        // use the English name that getLocalTrainDataWhereSubject filters on.
        LocalTrainData data = new LocalTrainData();
        data.setSubjectEn(SubjectBase.GetSubject(subjectEn).EName);
        data.setTrainId(trainId);
        data.setPointIds(pointIds);
        data.setTrainType(trainType);
        data.setChapterID(ChapterID);
        setLocalTrainData(data);
    }

    /**
     * 保存训练章节进度
     */
    public static void  setLocalTrainData(String subjectEn,String trainId,int trainType,String ChapterID,int type,String itemId,List<String> pointsIds){
        // Unlike the first overload, stores type as the level, itemId as the text, and a list of
        // point ids instead of the pointIds string.
        LocalTrainData data = new LocalTrainData();
        data.setSubjectEn(SubjectBase.GetSubject(subjectEn).EName);
        data.setTrainId(trainId);
        data.setTrainType(trainType);
        data.setChapterID(ChapterID);
        data.setLevel(type);
        data.setText(itemId);
        data.setPointList(pointsIds);
        setLocalTrainData(data);
    }

    /**
     * 保存训练章节进度
     */
    public static void  setLocalTrainData(String subjectEn,String trainId,String pointIds,int trainType,int type,String text,String ChapterID){
        // Stores type in the type field and text as the chapter name, alongside the pointIds
        // string.
        LocalTrainData data = new LocalTrainData();
        data.setSubjectEn(SubjectBase.GetSubject(subjectEn).EName);
        data.setTrainId(trainId);
        data.setPointIds(pointIds);
        data.setTrainType(trainType);
        data.setType(type);
        data.setChapterName(text);
        data.setChapterID(ChapterID);
        setLocalTrainData(data);
    }

    /**
     * 保存训练章节进度
     */
    public static void  setLocalTrainData(LocalTrainData data) {
        // Appends only when no equal entry is already in the list, as judged by
        // LocalTrainData.equals. If an equal entry is already saved, it is kept and the new one is
        // dropped. The whole list is rewritten either way.
        List<LocalTrainData> dataList = getLocalTrainDataList();
        if (dataList.contains(data)) {
            LogUtil.e("ggg-----setLocalTrainData 本地数据存在");
        } else {
            LogUtil.e("ggg-----setLocalTrainData 本地数据不存在");
            dataList.add(data);
        }
        SPUtils.getInstance("User").put("TrainData", GsonUtils.toJson(dataList));
        LogUtil.e("ggg-----result :"+getLocalTrainData());
    }

    /**
     * 获取训练章节进度
     */
    public static List<LocalTrainData> getLocalTrainDataList() {
        // Never returns null. Gives an empty list when nothing is saved; otherwise a mutable list
        // parsed from "TrainData".
        List<LocalTrainData> dataList = new ArrayList<>();
        String localTrainData = getLocalTrainData();
        if (!StringHelper.IsNullString(localTrainData)) {
            dataList.addAll(GsonUtils.fromJson(localTrainData, new TypeToken<List<LocalTrainData>>() {
            }.getType()));
        }
        return dataList;
    }
    public static String getLocalTrainData() {
        return SPUtils.getInstance("User").getString("TrainData","");
    }

    /**
     * 清除训练章节进度
     */
    public static void deleteLocalTrainData(String trainId){
        List<LocalTrainData> localData = getLocalTrainDataList();
        if (!localData.isEmpty()) {
            // Removes every entry with this trainId, not just the first.
            localData.removeIf(data -> data.getTrainId().equals(trainId));
        }

        // An emptied list is stored as "" rather than "[]", the same state that
        // localTrainDataClear writes.
        if (localData !=null && localData.size() > 0){
            SPUtils.getInstance("User").put("TrainData", GsonUtils.toJson(localData));
        }else {
            SPUtils.getInstance("User").put("TrainData", "");
        }
    }

    /**
     * 清除全部
     */
    public static void localTrainDataClear(){
        SPUtils.getInstance("User").put("TrainData", "");
    }

    public static void setExpire(int expire) {
        SPUtils.getInstance("User").put("expire", expire);
    }

    public static int getExpire() {
        // Returns 80% of the stored value, truncated. The default 180 gives 144, and a stored 7
        // gives 5 (5.6 truncated).
        double expire = SPUtils.getInstance("User").getInt("expire",180) * 0.8;
        return (int) expire;
    }

    public static void setMemberType(String memberType) {
        SPUtils.getInstance("User").put("memberType", memberType);
    }

    public static String getMemberType() {
        return SPUtils.getInstance("User").getString("memberType","");
    }


    public static void setTradeType(Integer tradeType) {
        // Null is saved as 1, the same value the getter returns when nothing is stored.
        SPUtils.getInstance("User").put("tradeType", tradeType == null ? 1 : tradeType);
    }

    public static Integer getTradeType() {
        return SPUtils.getInstance("User").getInt("tradeType",1);
    }

    public static void setConfirmer(Integer confirmer) {
        // A null argument leaves the previous value in place; the getter defaults to 0.
        if (confirmer != null) {
            SPUtils.getInstance("User").put("confirmer", confirmer);
        }
    }

    public static int getConfirmer() {
        return SPUtils.getInstance("User").getInt("confirmer",0);
    }



    /**
     * 是否有需要 继续学习的 科目
     */
    public static LocalTrainData getLocalTrainDataWhereSubject(String subjectEn,Integer trainType) {

        // Filters by English subject name, and also by train type unless trainType is null or -1,
        // which both mean any type. Returns the first match in stored order, which is the order
        // entries were appended, or null when none matches.
        List<LocalTrainData> localData = getLocalTrainDataList();
        if (!localData.isEmpty()) {
            List<LocalTrainData> trainDataList = new ArrayList<>();
            if (trainType != null && trainType != -1) {
                trainDataList = localData.stream()
                        .filter(data -> data.getSubjectEn().equals(subjectEn) && data.getTrainType() == trainType)
                        .collect(Collectors.toList());
            }else {
                trainDataList = localData.stream()
                        .filter(data -> data.getSubjectEn().equals(subjectEn))
                        .collect(Collectors.toList());
            }
            LogUtil.e("ggg--- getLocalTrainDataWhereSubject size "+trainDataList.size()+"trainType  "+trainType);
            return trainDataList.isEmpty() ? null : trainDataList.get(0);
        }
        return null;
    }

}
