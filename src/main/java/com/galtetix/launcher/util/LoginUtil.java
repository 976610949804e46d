/*
 * Calls the login and user endpoints and copies a fetched user into app state. Login signs its
 * request with an MD5 over the parameters plus the app secret and hands the raw reply to an
 * IActionListener. getAllUser wraps its reply in a MessageInfo with a status code. The UserBean
 * helpers fill the local student record, the static Helper fields and the XySpUtils settings;
 * applyUserBeanToLocal calls buildSubjectListFromUserBean and applyLearnUserStatus along the way.
 */
package com.galtetix.launcher.util;

import android.os.Build;
import android.util.Log;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.bean.LocalStudentSubjectBean;
import com.galtetix.launcher.bean.MessageBean;
import com.galtetix.launcher.bean.NewTextBookBean;
import com.galtetix.launcher.bean.UserBean;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.service.MessageInfo;
import com.galtetix.service.listener.IListener;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginUtil {

    public static void Login(String APPID,String userID,String APPSECRET, IActionListener iActionListener) {
        String deviceNo = "";
        String business = "sdk";
        // deviceNo starts empty, so only the API level decides this branch. From API 26 the
        // hardware serial is read, which needs the permission to read it. On older devices the
        // empty value is signed and sent.
        if ((StringHelper.IsEmpty(deviceNo) || deviceNo.contains("unknown")) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            deviceNo = Build.getSerial();
        }
        // A new 16-character nonce and the current time make each signature different, even for
        // the same credentials.
        String noncestr = getRandomString(16);
        long ts = System.currentTimeMillis();
        // Keys appear in alphabetical order with appSecret appended last. Only the MD5 of this
        // string is sent, as "sign"; the secret itself never goes into the JSON body.
        String sign0 = "appId=" + APPID + "&business=" + business + "&deviceNo=" + deviceNo + "&nonceStr=" + noncestr + "&ts=" + ts + "&userId=" + userID + "&appSecret=" + APPSECRET;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appId", APPID);
            jsonObject.put("business", business);
            jsonObject.put("userId", userID);
            jsonObject.put("deviceNo", deviceNo);
            jsonObject.put("ts", ts);
            jsonObject.put("nonceStr", noncestr);
            jsonObject.put("sign", StringHelper.MD5(sign0));
            Log.d("wzy", "md5: " + StringHelper.MD5(sign0));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The response body is passed unparsed as the third argument, with null for the first two.
        OkGoUtils.postLogin(UrlUtil.URL_LOGIN, jsonObject.toString(), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                iActionListener.doAction(null,null,body);
            }
        });

    }


    /**
     * The body must parse as a JSON object. Success gives MessageInfo code 1, or code 3 when the
     * result text contains "invalid token". A parse failure gives code 2 with a fixed error text.
     */
    public static void getAllUser(IListener iListener) {
        OkGoUtils.get(UrlUtil.URL_GETALLUSER, null, HeadUtils.ProductionHeader(), new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    MessageInfo msg = new MessageInfo(1, jsonObject.toString());
                    if(msg.getResult().contains("invalid token")){
                        //token失效
                        MessageInfo msgLoginOut = new MessageInfo(3,jsonObject.toString());
                        iListener.onReceiveResult(msgLoginOut);
                    }else{
                        iListener.onReceiveResult(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    MessageInfo msg= new MessageInfo(2,"服务端异常");
                    iListener.onReceiveResult(msg);
                }
            }
        });
    }

    /**
     * 取 getAllUser 返回的 MessageBean 中的第一条用户。
     */
    public static UserBean requireSingleUser(MessageBean<List<UserBean>> data) {
        // The caller must make sure the list holds at least one user: an empty list throws
        // IndexOutOfBoundsException, and any users after the first are ignored.
        return data.getData().get(0);
    }

    /**
     * 按 UserBean.versions 过滤掉 {@link SubjectBase} 中没有的科目，构造
     * List&lt;DataBean&gt;。versions=null 返回空列表。
     * <p>SubjectBase.GetSubject(int) 返回 null 的科目会被跳过。
     */
    public static List<NewTextBookBean.DataBean> buildSubjectListFromUserBean(UserBean user) {
        List<NewTextBookBean.DataBean> dataBeans = new ArrayList<>();
        if (user.getVersions() == null) return dataBeans;
        for (int i = 0; i < user.getVersions().size(); i++) {
            UserBean.VersionsDTO versionsDTO = user.getVersions().get(i);
            // The DataBean stores the Id mapped by GetSubject, while its VersionsBean keeps the
            // user's raw subject code. Each version gives its own DataBean with exactly one
            // VersionsBean, so two versions of the same subject stay separate entries.
            if (SubjectBase.GetSubject(versionsDTO.getSubject()) == null) {
                continue;
            }
            NewTextBookBean.DataBean dataBean = new NewTextBookBean.DataBean();
            dataBean.setSubject(SubjectBase.GetSubject(versionsDTO.getSubject()).Id);
            dataBean.setSubjectName(versionsDTO.getSubjectName());
            List<NewTextBookBean.DataBean.VersionsBean> vList = new ArrayList<>();
            NewTextBookBean.DataBean.VersionsBean v = new NewTextBookBean.DataBean.VersionsBean();
            v.setSubject(versionsDTO.getSubject());
            v.setEditionId(versionsDTO.getEditionId());
            v.setBookId(versionsDTO.getBookId());
            v.setEditionName(versionsDTO.getEditionName());
            v.setTermName(versionsDTO.getTermName());
            v.setTypeName(versionsDTO.getTypeName());
            v.setName(versionsDTO.getSubjectName());
            vList.add(v);
            dataBean.setVersions(vList);
            dataBeans.add(dataBean);
        }
        return dataBeans;
    }

    /**
     * UserBean 全字段同步：构建 LocalStudentSubjectBean + Helper 静态字段 + XySpUtils 持久化，
     * 中途调 {@link #applyLearnUserStatus(UserBean)} 更新 Helper.pcStatus / ewStatus 并发送刷新事件。
     */
    public static void applyUserBeanToLocal(UserBean user) {
        // A new bean is built on every call, so any field not copied here keeps the bean's default
        // rather than a value stored earlier.
        LocalStudentSubjectBean local = new LocalStudentSubjectBean();
        local.setLearnID(user.getLearnId());
        local.setStudyRoomStudent(user.getStudyRoomStudent());
        local.setName(user.getName());
        local.setGrade(user.getGradeId());
        local.setNickName(user.getNickName());
        local.setAcademic(user.getAcademic());
        local.setAvatar(user.getAvatar());
        local.setTermId(user.getTermId());
        local.setLearnNo(user.getLearnNo());
        local.setIdNumber(user.getIdNumber());
        local.setModify(user.getModify());
        local.setSubjects(user.getSubjects());
        local.setAiCorrectType(user.getAiCorrectType());
        local.setUnit(user.getUnit());
        local.setOrgId(user.getOrgId());
        local.setOrgName(user.getOrgName());
        local.setClassName(user.getClassName());
        local.setDayCount(user.getDayCount());
        local.setModifyCount(user.getModifyCount());
        local.setModifyCounted(user.getModifyCounted());
        local.setLearnVipType(user.getLearnVipType());

        // Helper 静态
        Helper.grade = user.getGradeId();
        Helper.termID = user.getTermId();
        Helper.learnId = user.getLearnId();
        // A null member flag counts as not VIP.
        Helper.ISVIP = user.getMember() != null && user.getMember();
        Helper.orgId = user.getOrgId();
        // This posts the refresh event before the XySpUtils values and the local student info
        // below are written.
        applyLearnUserStatus(user);

        // 本地缓存
        XySpUtils.setIsModify(user.getModify());
        XySpUtils.setExpire(user.getExpire());
        XySpUtils.setProvince(user.getProvince());
        XySpUtils.setCity(user.getRegion());
        XySpUtils.setMemberType(user.getMemberType());
        XySpUtils.setConfirmer(user.getConfirmer());
        XySpUtils.setTradeType(user.getTradeType());

        // A missing skilled switch is stored as false rather than left as it was.
        if (user.getSkilledSwitch() != null) {
            XySpUtils.setSkilledSwitch(user.getSkilledSwitch());
        } else {
            XySpUtils.setSkilledSwitch(false);
        }

        // When yxpVersions or studentConfigInfo is null, the new bean keeps its default and is
        // saved that way.
        if(user.getYxpVersions() != null)
            local.setYxpVersions(user.getYxpVersions());

        local.setSubjectList(buildSubjectListFromUserBean(user));

        if (user.getStudentConfigInfo() != null)
            local.setStudentConfigInfo(user.getStudentConfigInfo());

        // Saves the whole record last, after every field above has been set.
        XySpUtils.setLocalStudentInfo(local);
    }

    /**
     * 把 pc / ew 开关状态写入 {@link Helper}，并发送刷新学生状态的事件。
     *
     * <p>状态值 {@code == 1} 才视为已开通。
     */
    public static void applyLearnUserStatus(UserBean user) {
        // Only the value 1 counts as on; 0 or any other code turns the flag off.
        Helper.pcStatus = user.getPcStatus() == 1;
        Helper.ewStatus = user.getEwStatus() == 1;
        EventBusUtils.getInstance().postRefreshLearnUserStatus();
    }

    /**
     * 登出判断回调。
     */
    public interface LoginOutChecker {
        boolean loginOut(String reason);
    }
    public interface LearnIdCallback {

        /**
         * 拿到用户信息后回调。
         */
        void onSuccess(UserBean userBean);

        /**
         * 加载失败时回调。default 空实现。
         *
         * @param message 失败原因
         */
        default void onFailed(String message) {}

        /**
         * 请求结束时回调。default 空实现：子类按需覆盖。
         */
        default void onFinish() {}
    }

    /**
     * 随机字符串
     * @param length    生成字符串长度
     */
    public static String getRandomString(int length) {
        // Each character is picked uniformly from 62 letters and digits using SecureRandom. A
        // length of 0 or less gives "".
        Random random = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(62);
            sb.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".charAt(number));
        }
        return sb.toString();
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the string. Empty input, or MD5 being
     * unavailable, gives "".
     */
    public static String md5(String sign) {
        if (StringHelper.IsEmpty(sign)) {
            return "";
        } else {
            MessageDigest md5 = null;
            try {
                md5 = MessageDigest.getInstance("MD5");

                // getBytes() with no charset uses the platform default, which is UTF-8 on Android.
                byte[] bs = md5.digest(sign.getBytes());
                StringBuilder hexValue = new StringBuilder();
                for (byte b : bs) {
                    // Masking turns the signed byte into 0 to 255, so -1 becomes 255 ("ff"). The
                    // zero padding keeps two digits per byte, so 10 gives "0a" rather than "a".
                    int val = ((int) b) & 0xff;
                    if (val < 16) {
                        hexValue.append("0");
                    }
                    hexValue.append(Integer.toHexString(val));
                }
                sign = hexValue.toString();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                sign = "";
            }
            return sign;
        }
    }

}
