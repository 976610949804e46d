/*
 * Parses wrong-question records from JSON into ErrorQues beans and builds the JSON query strings
 * sent to fetch them. creatFromJson reads the outer record fields, then the nested "ques" object,
 * and CreateFromJsonList applies it to each element of an array. The sourceList tables map numeric
 * source codes to labels, and getSourceName looks codes up in the first table. A static list,
 * shared through getsQues, setsQues and clearsQues, holds a current set of questions for other
 * code to read.
 */
package com.galtetix.launcher.ui.ebook.util;

import android.util.Log;

import com.galtetix.launcher.entity.Subject;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.util.KeyValue;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ErrorQues {

    /**
     * Process-wide list; clearsQues swaps in a new empty list instead of emptying this one, so a
     * list fetched earlier through getsQues keeps its old items.
     */
    private static List<ErrorQues> sQues = new ArrayList<ErrorQues>();

    public static List<ErrorQues> getsQues() {
        return sQues;
    }

    public static void setsQues(List<ErrorQues> sQues) {
        ErrorQues.sQues = sQues;
    }

    public static void clearsQues(){
        sQues = new ArrayList<ErrorQues>();
    }

    //题目ID
    public String ID = "";
    //试卷难度
    public String Degree = "";
    /**
     * Read from the "cate" key of the nested "ques" object; stays 0 when the key is absent.
     */
    public int Cate=0;
    //题目
    public String Content = "";
    //选项
    public List<String> Options = new ArrayList<String>();
    //解析
    public String Analyse = "";
    //解法
    public String Method = "";
    //点评
    public String Discuss = "";
    //答案
    public List<String> Answers = new ArrayList<String>();
    /**
     * Copied from "displayAnswer" only when that key exists; otherwise stays empty.
     */
    public String DisplayAnswer = "";
    //知识点
    public ArrayList<KeyValue<String, String>> points = new ArrayList<KeyValue<String, String>>();
    /**
     * Not set by the parser, so it stays -1 until other code assigns it.
     */
    public int UserMark = -1;
    //用户答案
    public List<String> UswerAnswers = new ArrayList<String>();

    //错题本ID
    public String noteID = "";
    /**
     * Source code from the outer record, as opposed to quesSource, which comes from the nested
     * "ques" object; both codes can be turned into labels with getSourceName.
     */
    public int source = 0;
    public int quesSource;
    //错题次数
    public int wrongcount = 0;

    /**
     * Not filled by creatFromJson, so it stays null unless set elsewhere.
     */
    public String videoUrl;
    /**
     * Set from the outer "url" key.
     */
    public String eBook_url = "";

    /**
     * Read with optInt, so a missing "subject" key gives 0.
     */
    public int Subject;

    /**
     * Set from the outer "sectionName" key when that key exists.
     */
    public String sectionName = "";

    /**
     * Outer fields are each guarded by has(), so a missing key leaves the field's default; the
     * question itself must sit in a "ques" object.
     */
    public static ErrorQues creatFromJson(JSONObject obj) {
        ErrorQues bean = new ErrorQues();
        if(obj.has("noteId")) {
            bean.noteID = obj.optString("noteId");
        }
        if(obj.has("sectionName")){
            bean.sectionName = obj.optString("sectionName");
        }

        if(obj.has("source")) {
            bean.source = obj.optInt("source");
        }
        if(obj.has("count")){
            bean.wrongcount=obj.optInt("count");
        }
        // Keeps the empty default when "url" is missing or holds the text "null", so callers see
        // an empty string instead of that word.
        if(obj.has("url") && obj.optString("url") != null && !obj.optString("url").equals("null")){
            bean.eBook_url=obj.optString("url");
        }

        // optJSONObject returns null when "ques" is missing or not an object, and the has() call
        // below then throws, so every record must carry this object.
        JSONObject objQuesDto = obj.optJSONObject("ques");

        if(objQuesDto.has("quesId")){
            bean.ID=objQuesDto.optString("quesId");
        }
        if (objQuesDto.has("cate")) {
            bean.Cate = objQuesDto.optInt("cate");
        }
        if(objQuesDto.has("source")) {
            bean.quesSource = objQuesDto.optInt("source");
        }
        // These keys are read without has(), so absent ones become 0 or an empty string; Options
        // becomes an empty list through GetStringList.
        bean.Subject = objQuesDto.optInt("subject");
        bean.Degree = objQuesDto.optString("degree");
        bean.Content = objQuesDto.optString("content");
        bean.Options = GetStringList(objQuesDto.optJSONArray("options"));
        bean.Analyse = objQuesDto.optString("analyse");
        bean.Method = objQuesDto.optString("method");
        bean.Discuss = objQuesDto.optString("discuss");
        // Answers is replaced only when the key exists; otherwise the empty list from the field's
        // initialiser stays.
        if (objQuesDto.has("answers")) {
            bean.Answers = GetStringList(objQuesDto.optJSONArray("answers"));
        }

        if (objQuesDto.has("pointVos")) {
            // optJSONArray gives null when "pointVos" is not an array, which the null check below
            // covers.
            JSONArray pointsArray = objQuesDto.optJSONArray("pointVos");

            if(pointsArray != null) {
                for (int i = 0; i < pointsArray.length(); i++) {
                    try {
                        // An element that is not an object throws here, so it is logged and
                        // skipped while the rest of the loop continues; each good element becomes
                        // a KeyValue of pointId and name.
                        JSONObject item = pointsArray.getJSONObject(i);
                        KeyValue<String, String> point = new KeyValue<String, String>(item.optString("pointId"), item.optString("name"));
                        bean.points.add(point);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        }

        if (objQuesDto.has("displayAnswer")) {
            bean.DisplayAnswer = objQuesDto.optString("displayAnswer");
        }
        return bean;
    }

    /**
     * Builds one bean per array element in order; every element must be an object with a "ques"
     * object inside, as creatFromJson requires.
     */
    public static List<ErrorQues> CreateFromJsonList(JSONArray arr) {
        List<ErrorQues> list = new ArrayList<ErrorQues>();
        for (int i = 0; i < arr.length(); i++) {
            list.add(ErrorQues.creatFromJson(arr.optJSONObject(i)));
        }
        return list;
    }


    /**
     * Source code to label table, with 0 meaning all sources. Only the label for code 101 depends
     * on the subject: it changes when SubjectBase reports the subject as a science. Codes 3 and
     * 104 share the same label.
     */
    public static List<KeyValue<Integer, String>> sourceList(String subject) {
        List<KeyValue<Integer, String>> list=new ArrayList<KeyValue<Integer, String>>();
        Subject sub = SubjectBase.GetSubject(subject);
        list.add(new KeyValue<Integer, String>(Integer.valueOf(0), "全部"));
        list.add(new KeyValue<Integer, String>(Integer.valueOf(1), "随堂练习"));
        list.add(new KeyValue<Integer, String>(Integer.valueOf(2), "错题攻克"));
        list.add(new KeyValue<Integer, String>(Integer.valueOf(3), "单元测试"));
        list.add(new KeyValue<Integer, String>(Integer.valueOf(4), "月考试题"));
        list.add(new KeyValue<Integer, String>(Integer.valueOf(5), "期中考试"));
        list.add(new KeyValue<Integer, String>(Integer.valueOf(6), "期末考试"));
        list.add(new KeyValue<Integer, String>(Integer.valueOf(7), "真题考试"));
        list.add(new KeyValue<Integer, String>(Integer.valueOf(8), "模拟考试"));
        list.add(new KeyValue<Integer, String>(Integer.valueOf(9), "精准练习"));
        list.add(new KeyValue<Integer, String>(Integer.valueOf(10), "知识点训练"));
        list.add(new KeyValue<Integer, String>(Integer.valueOf(20), "错题专练"));
        list.add(new KeyValue<Integer, String>(Integer.valueOf(101), SubjectBase.IsScienceSubject(sub.Id) ? "AI精准学" : "基础巩固"));
        list.add(new KeyValue<Integer, String>(Integer.valueOf(102), "综合进阶"));
        list.add(new KeyValue<Integer, String>(Integer.valueOf(103), "难点突破"));
        list.add(new KeyValue<Integer, String>(Integer.valueOf(104), "单元测试"));
        list.add(new KeyValue<Integer, String>(Integer.valueOf(105), "在线作业"));
        list.add(new KeyValue<Integer, String>(Integer.valueOf(106), "真题试卷"));
        list.add(new KeyValue<Integer, String>(Integer.valueOf(107), "难题求助"));
        list.add(new KeyValue<Integer, String>(Integer.valueOf(108), "相似题"));
        list.add(new KeyValue<Integer, String>(Integer.valueOf(109), "闯关练习"));
        list.add(new KeyValue<Integer, String>(Integer.valueOf(111), "提高模式"));
        list.add(new KeyValue<Integer, String>(Integer.valueOf(116), "入门测"));
        list.add(new KeyValue<Integer, String>(Integer.valueOf(117), "基础训练"));
        list.add(new KeyValue<Integer, String>(Integer.valueOf(118), "提升训练"));
        list.add(new KeyValue<Integer, String>(Integer.valueOf(119), "拔高训练"));
        list.add(new KeyValue<Integer, String>(Integer.valueOf(121), "语法训练"));
        list.add(new KeyValue<Integer, String>(Integer.valueOf(122), "完形填空"));
        list.add(new KeyValue<Integer, String>(Integer.valueOf(123), "阅读理解"));
        list.add(new KeyValue<Integer, String>(Integer.valueOf(124), "书面表达"));
        list.add(new KeyValue<Integer, String>(Integer.valueOf(200), "线下作业"));
        list.add(new KeyValue<Integer, String>(Integer.valueOf(1024), "其他"));
        return list;
    }

    /**
     * Smaller table for the ebook view: it keeps 0, 1, 2 and codes from 101 up, drops 3 to 10, 20,
     * 102, 103 and 111, and uses different labels for 1, 2 and the science form of 101.
     */
    public static List<KeyValue<Integer, String>> sourceListEbook(String subject) {
        List<KeyValue<Integer, String>> list=new ArrayList<KeyValue<Integer, String>>();
        Subject sub = SubjectBase.GetSubject(subject);
        list.add(new KeyValue<Integer, String>(Integer.valueOf(0), "全部"));
        list.add(new KeyValue<Integer, String>(Integer.valueOf(1), "随堂作业"));
        list.add(new KeyValue<Integer, String>(Integer.valueOf(2), "错题订正"));
        list.add(new KeyValue<Integer, String>(Integer.valueOf(101), SubjectBase.IsScienceSubject(sub.Id) ? "AI精准练" : "基础巩固"));
        list.add(new KeyValue<Integer, String>(Integer.valueOf(104), "单元测试"));
        list.add(new KeyValue<Integer, String>(Integer.valueOf(105), "在线作业"));
        list.add(new KeyValue<Integer, String>(Integer.valueOf(106), "真题试卷"));
        list.add(new KeyValue<Integer, String>(Integer.valueOf(107), "难题求助"));
        list.add(new KeyValue<Integer, String>(Integer.valueOf(108), "相似题"));
        list.add(new KeyValue<Integer, String>(Integer.valueOf(109), "闯关练习"));
        list.add(new KeyValue<Integer, String>(Integer.valueOf(116), "入门测"));
        list.add(new KeyValue<Integer, String>(Integer.valueOf(117), "基础训练"));
        list.add(new KeyValue<Integer, String>(Integer.valueOf(118), "提升训练"));
        list.add(new KeyValue<Integer, String>(Integer.valueOf(119), "拔高训练"));
        list.add(new KeyValue<Integer, String>(Integer.valueOf(121), "语法训练"));
        list.add(new KeyValue<Integer, String>(Integer.valueOf(122), "完形填空"));
        list.add(new KeyValue<Integer, String>(Integer.valueOf(123), "阅读理解"));
        list.add(new KeyValue<Integer, String>(Integer.valueOf(124), "书面表达"));
        list.add(new KeyValue<Integer, String>(Integer.valueOf(200), "线下作业"));
        list.add(new KeyValue<Integer, String>(Integer.valueOf(1024), "其他"));
        return list;
    }

    /**
     * Linear search of the full sourceList, not the ebook one, so getSourceName(1, s) returns 随堂练习
     * and not 随堂作业; an unknown code such as 50 returns an empty string. The subject only matters
     * for code 101.
     */
    public static String getSourceName(int id, String subject) {
        List<KeyValue<Integer, String>> list = sourceList(subject);
        for (KeyValue<Integer, String> kv : list) {
            if (kv.Key.intValue() == id) {
                return kv.Value;
            }
        }
        return "";
    }

    /*是否选择题*/
    public boolean QT_Is_Choice() {
        return !this.Options.isEmpty();
    }

    /**
     * A null array gives an empty list, and non-string elements are turned into strings by
     * optString.
     */
    static List<String> GetStringList(JSONArray arr) {
        List<String> result = new ArrayList<String>();
        if (arr == null) {
            return result;
        }
        for (int i = 0; i < arr.length(); i++) {
            result.add(arr.optString(i));
        }
        return result;
    }

    /**
     * Builds the query as a JSON string. subject, source, type and isParse, which is always 0, are
     * always set. A non-empty pointId is sent as both chapterId and pointId, a wrongCount of 0 is
     * left out, and section is set only when isPrint is non-zero. For example, subject "x", source
     * 2, empty pointId, wrongCount 0, type 1 and isPrint 0 give subject, source, type and isParse
     * only. An exception from put leaves the result as an empty string.
     */
    public static String noteQueryDto(String subjectId, int source, String pointId, int wrongCount, String beginTime, String endTime, int type, int isPrint) {
        String rv = "";
        JSONObject wrongDataRv = new JSONObject();
        try {
            wrongDataRv.put("subject", subjectId);
            wrongDataRv.put("source", source);
            if (!StringHelper.IsEmpty(pointId)) {
                wrongDataRv.put("chapterId", pointId);
                wrongDataRv.put("pointId", pointId);
            }
            if (wrongCount != 0) {
                wrongDataRv.put("wrongCount", wrongCount);
            }

            wrongDataRv.put("type", type);
            wrongDataRv.put("isParse", 0);
            if(isPrint != 0) {
                wrongDataRv.put("section", isPrint);
            }
            rv = wrongDataRv.toString();
            Log.d("wzy","getEbook: "+ rv);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rv;
    }

    /**
     * Like the shorter overload, but it always adds sourceId, beginTime, endTime and printSelect.
     * A non-empty pointId goes only under chapterId, and no pointId key is written.
     */
    public static String noteQueryDto(String subjectId, int source, String sourceId, String pointId, int wrongCount, String beginTime, String endTime, int type, int isPrint,int printSelect) {
        String rv = "";
        JSONObject wrongDataRv = new JSONObject();
        try {
            wrongDataRv.put("subject", subjectId);
            wrongDataRv.put("source", source);
            wrongDataRv.put("sourceId", sourceId);
            if (!StringHelper.IsEmpty(pointId)) {
                wrongDataRv.put("chapterId", pointId);
            }
            if (wrongCount != 0) {
                wrongDataRv.put("wrongCount", wrongCount);
            }
            wrongDataRv.put("beginTime", beginTime);
            wrongDataRv.put("endTime", endTime);

            wrongDataRv.put("type", type);
            wrongDataRv.put("isParse", 0);
            wrongDataRv.put("printSelect", printSelect);
            if(isPrint != 0) {
                wrongDataRv.put("section", isPrint);
            }
            rv = wrongDataRv.toString();
            Log.d("wzy","getEbook: "+ rv);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.e("ggg---rv:"+rv);
        return rv;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("\"" + "ID" + "\":").append("\"").append(this.ID).append("\"").append(",");
        builder.append("\"" + "Subject" + "\":").append(this.Subject).append(",");
        builder.append("\"" + "Degree" + "\":").append("\"").append(this.Degree).append("\"").append(",");
        builder.append("\"" + "Cate" + "\":").append(this.Cate).append(",");
        builder.append("\"" + "Content" + "\":").append("\"").append(this.Content).append("\"").append(",");
        builder.append("\"" + "Options" + "\":").append(this.Options).append(",");
        builder.append("\"" + "Analyse" + "\":").append("\"").append(this.Analyse).append("\"").append(",");
        builder.append("\"" + "Method" + "\":").append("\"").append(this.Method).append("\"").append(",");
        builder.append("\"" + "Discuss" + "\":").append("\"").append(this.Discuss).append("\"").append(",");
        builder.append("\"" + "Answers" + "\":").append(this.Answers).append(",");
        builder.append("\"" + "DisplayAnswer" + "\":").append("\"").append(this.DisplayAnswer).append("\"").append(",");
        builder.append("\"" + "points" + "\":").append(this.points).append(",");
        builder.append("\"" + "UserMark" + "\":").append(this.UserMark).append(",");
        builder.append("\"" + "UswerAnswers" + "\":").append(this.UswerAnswers).append(",");
        builder.append("\"" + "noteID" + "\":").append("\"").append(this.noteID).append("\"").append(",");
        builder.append("\"" + "source" + "\":").append(this.source).append(",");
        builder.append("\"" + "wrongcount" + "\":").append(this.wrongcount);
        builder.append("}");
        return builder.toString();
    }
}
