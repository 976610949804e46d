/*
 * Backs exam and training screens with background work. It maps numeric exam types to display
 * names, reads and writes cached exam records, and calls JyeooNative to create, fetch and save
 * trainings. Each worker method starts a new thread and does its work there. It reports through
 * IActionListener.doAction with a MessageInfo whose first argument is 1 on success, 0 when a
 * cached record is missing, and -1 when the native call returns "28". The DataUtil handles kept on
 * DBUtil are created on first use and then shared, and saveTrainOnline also updates the paper and
 * special-exam databases after a save.
 */
package com.galtetix.launcher.service.train;

import android.content.Context;

import com.jyeoo.api.JyeooNative;
import com.galtetix.launcher.bean.LocalExamCacheBean;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.service.greendao.DBUtil;
import com.galtetix.launcher.service.greendao.ExamData;
import com.galtetix.launcher.service.greendao.PaperData;
import com.galtetix.launcher.service.greendao.SpecialExamData;
import com.galtetix.launcher.service.greendao.datautil.DataUtil;
import com.galtetix.launcher.util.GsonUtil;
import com.galtetix.launcher.util.KeyValue;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.service.MessageInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ExamService {

    /**
     * Builds a fresh list on every call, and each entry pairs a numeric type code with its string
     * form and a display name. Several codes share one name, for example 1, 4 and 101, so a name
     * cannot be mapped back to a unique code.
     */
    public static List<KeyValue<Integer, String>> getExamTypeList() {
        List<KeyValue<Integer, String>> list = new ArrayList<>();
        list.add(new KeyValue<>(0, "0", "单元测试"));
        list.add(new KeyValue<>(1, "1", "基础巩固"));
        list.add(new KeyValue<>(2, "2", "综合进阶"));
        list.add(new KeyValue<>(3, "3", "难点突破"));
        list.add(new KeyValue<>(4, "4", "基础巩固"));
        list.add(new KeyValue<>(5, "5", "综合进阶"));
        list.add(new KeyValue<>(6, "6", "难点突破"));
        list.add(new KeyValue<>(100, "100", "错题清理"));
        list.add(new KeyValue<>(101, "101", "基础巩固"));
        list.add(new KeyValue<>(102, "102", "综合进阶"));
        list.add(new KeyValue<>(103, "103", "难点突破"));
        list.add(new KeyValue<>(104, "104", "单元测试"));
        list.add(new KeyValue<>(105, "105", "在线作业"));
        list.add(new KeyValue<>(106, "106", "专项训练"));
        list.add(new KeyValue<>(107, "107", "拍照上传"));
        list.add(new KeyValue<>(108, "108", "相似题"));
        list.add(new KeyValue<>(109, "109", "个性化训练"));
        list.add(new KeyValue<>(110, "110", "单元卷"));
        list.add(new KeyValue<>(111, "111", "月考卷"));
        list.add(new KeyValue<>(112, "112", "期中卷"));
        list.add(new KeyValue<>(113, "113", "期末卷"));
        list.add(new KeyValue<>(114, "114", "模拟卷"));
        list.add(new KeyValue<>(115, "115", "真题卷"));
        list.add(new KeyValue<>(116, "116", "入门测"));
        list.add(new KeyValue<>(1024, "1024", "其他"));
        return list;
    }

    /**
     * Scans the list built by getExamTypeList for an entry whose key equals type and returns its
     * Tag, and the first match wins. A code not in the list, such as 7 or -1, falls through to the
     * fixed fallback name.
     */
    public static String getExamTypeNameByKey(int type) {
        List<KeyValue<Integer, String>> list = getExamTypeList();
        for (KeyValue kv : list) {
            // The key is unboxed to int before comparing, so this compares values rather than
            // references.
            if (((Integer) kv.Key) == type) {
                return kv.Tag.toString();
            }
        }
        return "总体情况";
    }


    /**
     * Runs on a new thread and calls listener from that thread, not the UI thread. With isGet true
     * it looks up the record for ID and UserID and returns it as JSON, or status 0 if it is
     * absent, and data is ignored. With isGet false it builds a record from data, inserts or
     * updates it, and replies with status 1.
     */
    public static void getSaveTrain(Context mContext, String ID, String UserID, boolean isGet, String data, IActionListener<MessageInfo> listener) {
        new Thread(() -> {
            // Opens exam.db lazily on the first call, and later calls reuse the shared handle on
            // DBUtil.
            if (DBUtil.examDataUtil == null) {
                DBUtil.examDataUtil = new DataUtil(mContext, "exam.db", true);
            }
            MessageInfo message;
            if (isGet) {
                ExamData exam = DBUtil.examDataUtil.getByExamID(ID, UserID);
                if (exam != null) {
                    message = new MessageInfo(1, GsonUtil.toJsonStr(toCacheBean(exam)));
                } else {
                    message = new MessageInfo(0, "未找到该训练数据");
                }
            } else {
                ExamData exam = fromCacheJson(ID, UserID, data);
                // Upsert keyed on ID plus UserID: an existing record is overwritten with every
                // field from data, otherwise a new row is added.
                if (DBUtil.examDataUtil.isExamAdd(ID, UserID)) {
                    DBUtil.examDataUtil.upDateExam(exam);
                } else {
                    DBUtil.examDataUtil.insertData(exam);
                }
                message = new MessageInfo(1, "保存成功");
            }
            listener.doAction(null, message, 0);
        }).start();
    }


    /**
     * Copies each persisted field into the cache bean used as the JSON shape for callers. Time is
     * stored as an int but carried as a string here, so 90 becomes "90".
     */
    private static LocalExamCacheBean toCacheBean(ExamData exam) {
        LocalExamCacheBean bean = new LocalExamCacheBean();
        bean.setID(exam.getID());
        bean.setUserID(exam.getUserID());
        bean.setSubject(exam.getSubject());
        bean.setTermName(exam.getTermName());
        bean.setStatus(exam.getStatus());
        bean.setType(exam.getType());
        bean.setName(exam.getName());
        bean.setScore(exam.getScore());
        bean.setUserAnswerCount(exam.getUserAnswerCount());
        bean.setUserAnswers(exam.getUserAnswers());
        bean.setTime(String.valueOf(exam.getTime()));
        bean.setDate(exam.getDate());
        bean.setDateLong(exam.getDateLong());
        bean.setUpload(exam.getIsUpload());
        bean.setUpLoadData(exam.getUpLoadData());
        bean.setData(exam.getData());
        bean.setChapterID(exam.getChapterID());
        return bean;
    }

    /**
     * ID and UserID always come from the arguments, even when the JSON carries its own values.
     * Empty data, or JSON that Gson turns into null, yields a record holding only those two keys,
     * and the caller still saves it.
     */
    private static ExamData fromCacheJson(String ID, String UserID, String data) {
        ExamData exam = new ExamData();
        exam.setID(ID);
        exam.setUserID(UserID);
        if (StringHelper.IsEmpty(data)) {
            return exam;
        }
        LocalExamCacheBean bean = GsonUtil.fromJson(data, LocalExamCacheBean.class);
        if (bean == null) {
            return exam;
        }
        applyCacheBean(exam, bean);
        return exam;
    }

    private static void applyCacheBean(ExamData exam, LocalExamCacheBean bean) {
        exam.setSubject(bean.getSubject());
        exam.setTermName(bean.getTermName());
        exam.setStatus(bean.getStatus());
        exam.setType(bean.getType());
        exam.setName(bean.getName());
        exam.setScore(bean.getScore());
        exam.setUserAnswerCount(bean.getUserAnswerCount());
        exam.setUserAnswers(bean.getUserAnswers());
        // A missing or non-integer time, such as null, "" or "1.5", makes parseInt throw, and the
        // record gets 0 instead of the save failing.
        try {
            exam.setTime(Integer.parseInt(bean.getTime()));
        } catch (Exception e) {
            exam.setTime(0);
        }
        exam.setDate(bean.getDate());
        exam.setDateLong(bean.getDateLong());
        exam.setIsUpload(bean.isUpload());
        exam.setUpLoadData(bean.getUpLoadData());
        exam.setData(bean.getData());
        exam.setChapterID(bean.getChapterID());
    }

    /**
     * form is a JSON object. When isCreat is true the native layer builds a new practice from
     * grade, term, termType, chapterID, type and pointIds, otherwise it fetches the existing
     * training named by ID. Absent keys read as empty strings, false or 0.
     */
    public static void getOrCreatExam(final Context mContext, String form, final IActionListener<MessageInfo> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String data = "";
                MessageInfo message;
                try {
                    JSONObject jobj = new JSONObject(form);
                    String token = jobj.optString("token");
                    boolean isCreat = jobj.optBoolean("isCreat");
                    String chapterID = jobj.optString("chapterID");
                    String cType = jobj.optString("type");
                    String pointIds = jobj.optString("pointIds");
                    String itemID = jobj.optString("ID");
                    int grade = jobj.optInt("grade");
                    int term = jobj.optInt("term");
                    int termType = jobj.optInt("termType");
                    if (isCreat) {//新建
                        // Numbers are passed as strings by concatenation, so grade 7 becomes "7".
                        data = JyeooNative.JieLingPractice(token, grade + "", term + "", termType + "", chapterID, cType, pointIds, mContext);
                    } else {
                        data = JyeooNative.JieLingTrainDetail(token, itemID, mContext);
                    }
                    // The native string "28" is reported as status -1 with the timeout text, and
                    // any other string is passed through unchanged as status 1.
                    if (data.equals("28")) {
                        message = new MessageInfo(-1, "请求超时");
                    } else {
                        message = new MessageInfo(1, data);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    message = new MessageInfo(1, data);
                }
                listener.doAction(null, message, 0);
            }
        }).start();
    }

    /**
     * Sends answer to the native save call first, then updates the local records described by info
     * whatever the call returned. Errors in that local step are only printed, and the reply
     * depends solely on the native result.
     */
    public static void saveTrainOnline(final Context mContext, final String token, final String info, final int grade, final int term, final int termType, final String answer, final IActionListener<MessageInfo> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String data = JyeooNative.JieLingSaveTraining(token, grade + "", term + "", termType + "", answer, mContext);
                try {
                    JSONObject jobj = new JSONObject(info);
                    int type = jobj.optInt("Type");
                    //试卷
                    if (type >= 110 && type <= 115) {
                        String paperID = jobj.optString("PaperID");
                        String UserID = jobj.optString("UserID");
                        // Score is read as an int and widened to float, then cast back to int when
                        // stored on the paper.
                        float score = jobj.optInt("Score");
                        if (DBUtil.paperDataUtil == null) {
                            DBUtil.paperDataUtil = new DataUtil(mContext, "paper.db", true);
                        }
                        List<PaperData> paperData = DBUtil.paperDataUtil.getPaperBySIDAndUserID(paperID, UserID);
                        if (paperData != null && paperData.size() > 0) {
                            PaperData pData = paperData.get(0);
                            pData.setIsExam(true);
                            pData.setScore((int) score);
                            DBUtil.paperDataUtil.updatePaperData(pData);
                        }
                    }
                    // Special training rows are keyed by examID and the learn ID from XySpUtils,
                    // not by the UserID in info. An existing row is updated, otherwise one is
                    // inserted with the same fields.
                    if (type == 106) {//专项练习
                        if (DBUtil.specialExamDataUtil == null) {
                            DBUtil.specialExamDataUtil = new DataUtil(mContext, "specialexam.db", true);
                        }
                        String chapterID = jobj.optString("ChapterID");
                        float score = jobj.optInt("Score");
                        String ID = jobj.optString("examID");
                        SpecialExamData SpecialExam = DBUtil.specialExamDataUtil.getDataByExamIDAndUserID(ID, XySpUtils.getLearnID());

                        if (SpecialExam != null) {
                            SpecialExam.setUserID(XySpUtils.getLearnID());
                            SpecialExam.setNo(chapterID);
                            // Concatenating a float keeps a decimal part, so a score of 85 is
                            // stored as "85.0".
                            SpecialExam.setScore(score + "");
                            SpecialExam.setExamID(ID);
                            DBUtil.specialExamDataUtil.update(SpecialExam);
                        } else {
                            SpecialExam = new SpecialExamData();
                            SpecialExam.setUserID(XySpUtils.getLearnID());
                            SpecialExam.setNo(chapterID);
                            SpecialExam.setScore(score + "");
                            SpecialExam.setExamID(ID);
                            DBUtil.specialExamDataUtil.insertData(SpecialExam);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                MessageInfo message;
                if (data.equals("28")) {
                    message = new MessageInfo(-1, "请求超时");
                } else {
                    message = new MessageInfo(1, data);
                }
                listener.doAction(null, message, 0);
            }
        }).start();
    }


    /**
     * Forwards the note redo answers to the native layer as given and maps the result like the
     * other calls. No local database is touched.
     */
    public static void saveNoteRedoTrain(final Context mContext, final String token, final String grade, final String term, final String termType, final String answer, final IActionListener<MessageInfo> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String data = JyeooNative.JieLingSaveNoteRedoTrain(token, grade, term, termType, answer, mContext);
                MessageInfo message;
                if (data.equals("28")) {
                    message = new MessageInfo(-1, "请求超时");
                } else {
                    message = new MessageInfo(1, data);
                }
                listener.doAction(null, message, 0);
            }
        }).start();
    }

}
