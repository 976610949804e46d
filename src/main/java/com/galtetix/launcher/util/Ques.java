/*
 * Holds one exam question parsed from server JSON, with helpers around it. creatFromJson fills a
 * Ques field by field, and CreateFromJsonList applies it to each element of an array.
 * GetStringList turns JSON arrays into the option and answer lists. noteQueryDto builds a JSON
 * query string from filter arguments, and sourceList returns fixed key-label pairs for a source
 * filter.
 */
package com.galtetix.launcher.util;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//试题基类
public class Ques {
    //题目id
    public String ID = "";
    //难度系数
    public String Degree = "";
    //题型
    public int Cate = 0;
//    题目内容
    public String Content = "";
//    选项
    public List<String> Options = new ArrayList<>();
    //解析
    public String Analyse = "";
    //教学建议
    public String Method = "";
    //试题讨论
    public String Discuss = "";
//    选择选项(答案)
    public List<String> Answers = new ArrayList<>();
    //学科
    public int Subject;
    //显示用户作答
    public String DisplayAnswer = "";
    /**
     * Knowledge points as pointId-name pairs, filled from pointVos.
     */
    public ArrayList<KeyValue<String, String>> points = new ArrayList<>();

    //从json中，构建Ques对象
    public static Ques creatFromJson(JSONObject json) {
        Ques bean = new Ques();
        // quesId, cate, answers and displayAnswer are read only when present, so a missing key
        // keeps the field's default. The other fields use opt getters, which yield an empty string
        // or 0 when the key is absent.
        if (json.has("quesId")) {
            bean.ID = json.optString("quesId");
        }
        if (json.has("cate")) {
            bean.Cate = json.optInt("cate");
        }
        bean.Subject = json.optInt("subject");
        bean.Degree = json.optString("degree");
        bean.Content = json.optString("content");
        bean.Options = GetStringList(json.optJSONArray("options"));
        bean.Analyse = json.optString("analyse");
        bean.Method = json.optString("method");
        bean.Discuss = json.optString("discuss");
        if (json.has("answers")) {
            bean.Answers = GetStringList(json.optJSONArray("answers"));
        }
        if (json.has("pointVos")) {
            JSONArray array = json.optJSONArray("pointVos");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // A pointVos entry that is not an object throws JSONException; it is logged
                    // and skipped, and the rest are still read.
                    try {
                        JSONObject object = array.getJSONObject(i);
                        bean.points.add(new KeyValue(object.optString("pointId"), object.optString("name")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (json.has("displayAnswer")) {
            bean.DisplayAnswer = json.optString("displayAnswer");
        }
        return bean;

    }

    //从普通的array中创建list
    public static List<Ques> CreateFromJsonList(JSONArray array) {
        List<Ques> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(creatFromJson(array.optJSONObject(i)));
        }
        return list;
    }

    // 判断该试题是否为选择题
    public boolean QT_Is_Choice() {
        // Any question with at least one option counts as choice; with no options key Options is
        // empty, so this returns false.
        return !Options.isEmpty();
    }

    //获取Array中的所有String，并且添加到新的list集合中
    static List<String> GetStringList(JSONArray array) {
        List<String> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    /**
     * subject, source, beginTime, endTime and type (from starCount) are always set. chapterId is
     * added only when StringHelper.IsEmpty rejects chapter, and wrongCount and section (from
     * nodeId) only when non-zero. Example: source 101, empty chapter, wrongCount 0, starCount 1
     * and nodeId 5 give keys subject, source, beginTime, endTime, type and section. Returns an
     * empty string if building fails.
     */
    public static String noteQueryDto(String subject, int source, String chapter, int wrongCount, String startTime, String endTime, int starCount,int nodeId) {
        String queryJson = "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("subject", subject);
            jsonObject.put("source", source);
            if (!StringHelper.IsEmpty(chapter)) {
                jsonObject.put("chapterId", chapter);
            }
            if (wrongCount != 0) {
                jsonObject.put("wrongCount", wrongCount);
            }

            //创建最小时间
            jsonObject.put("beginTime", startTime);
            //创建最大时间
            jsonObject.put("endTime", endTime);
            jsonObject.put("type", starCount);
            if (nodeId != 0) {
                jsonObject.put("section", nodeId);
            }
            queryJson = jsonObject.toString();
            Log.d("NoteQuery", "getEbook: "+queryJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return queryJson;
    }

    /**
     * Fixed key-label pairs in display order: 0 heads the list, 101 to 109 follow in sequence and
     * 1024 comes last.
     */
    public static List<KeyValue<Integer, String>> sourceList() {
        List<KeyValue<Integer, String>> list = new ArrayList<>();
        list.add(new KeyValue<>(0, "全部"));
        list.add(new KeyValue<>(101, "基础巩固"));
        list.add(new KeyValue<>(102, "综合进阶"));
        list.add(new KeyValue<>(103, "难点突破"));
        list.add(new KeyValue<>(104, "单元测试"));
        list.add(new KeyValue<>(105, "在线作业"));
        list.add(new KeyValue<>(106, "真题试卷"));
        list.add(new KeyValue<>(107, "难题求助"));
        list.add(new KeyValue<>(108, "相似题"));
        list.add(new KeyValue<>(109, "闯关练习"));
        list.add(new KeyValue<>(1024, "其他"));
        return list;
    }

}
