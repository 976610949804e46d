/*
 * Models one question, or an exam wrapper that holds questions, parsed from JSON objects.
 * creatFromJson fills a question from its keys. The list parser and creatFromExamJson both use it;
 * the exam parser puts the parsed questions into examQues alongside the exam's ID, Status and
 * Score. Correct compares the user's answers in UswerAnswers with Answers, and a question counts
 * as choice whenever it has options.
 */
package com.galtetix.launcher.ui.paper.util;

import com.galtetix.launcher.util.KeyValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaperQues {
    public String ID = "";
    public int Subject;
    public String Degree = "";
    public int Cate = 0;
    public String Label = "";
    public String Content = "";
    public List<String> Options = new ArrayList<>();
    public String Analyse = "";
    public String Method = "";
    public String Discuss = "";
    public String Score;
    public int RC = 0;
    public List<String> Answers = new ArrayList<>();

    public String DisplayAnswer = "";

    /**
     * Filled from the JSON key "UserAnswers" and read by Correct. The String UserAnswers below is
     * not set by the parsers shown here.
     */
    public List<String> UswerAnswers = new ArrayList<>();
    public String UserAnswers = "-1";

    public String ExamID;
    public List<PaperQues> examQues = new ArrayList<>();
    /**
     * 2 applies only to questions not built by creatFromExamJson. That method sets Status with
     * optInt, so a missing key gives 0.
     */
    public int Status = 2;

    public ArrayList<KeyValue<String, String>> points = new ArrayList<>();
    public int seq = 1;
    public String trainingItemId = "";

    public static PaperQues creatFromJson(JSONObject quesJson) {
        PaperQues ques = new PaperQues();
        // Keys guarded by has keep their field defaults when missing. The other keys are read
        // unconditionally, so a missing string becomes "" and a missing int becomes 0.
        if (quesJson.has("quesId"))
            ques.ID = quesJson.optString("quesId");
        if (quesJson.has("cate")) {
            ques.Cate = quesJson.optInt("cate");
        }
        ques.Subject = quesJson.optInt("subject");
        ques.Degree = quesJson.optString("degree");
        ques.Content = quesJson.optString("content");
        // Options is always replaced. A missing "options" array yields an empty list, which makes
        // the question non-choice.
        ques.Options = GetStringList(quesJson.optJSONArray("options"));
        ques.Analyse = quesJson.optString("analyse");
        ques.Method = quesJson.optString("method");
        ques.Discuss = quesJson.optString("discuss");

        if (quesJson.has("answers"))
            ques.Answers = GetStringList(quesJson.optJSONArray("answers"));
        if (quesJson.has("UserAnswers"))
            ques.UswerAnswers = GetStringList(quesJson.optJSONArray("UserAnswers"));

        if (quesJson.has("pointVos")) {
            JSONArray ary = quesJson.optJSONArray("pointVos");
            // A pointVos entry that is not an object is logged and skipped, and the remaining
            // points keep their order.
            if (ary != null) for (int i = 0; i < ary.length(); i++)
                try {
                    JSONObject obj = ary.getJSONObject(i);
                    ques.points.add(new KeyValue<String, String>(obj.optString("pointId"), obj.optString("name")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
        }

        if (quesJson.has("UserMark"))
            ques.UserMark = quesJson.optInt("UserMark");

        if (quesJson.has("displayAnswer"))
            ques.DisplayAnswer = quesJson.optString("displayAnswer");

        return ques;
    }

    /**
     * ary must be non-null; the output follows the input order.
     */
    public static List<PaperQues> CreateFromJsonList(JSONArray ary) {
        List<PaperQues> datas = new ArrayList<>();
        for (int i = 0; i < ary.length(); i++) {
            datas.add(creatFromJson(ary.optJSONObject(i)));
        }
        return datas;
    }

    public static PaperQues creatFromExamJson(JSONObject json) {
        PaperQues ques = new PaperQues();
        ques.ExamID = json.optString("ID");
        ques.Status = json.optInt("Status");
        ques.Score = json.optString("Score");

        // "Data" must be present as an array, or the loop throws on null.
        JSONArray ary = json.optJSONArray("Data");
        for (int i = 0; i < ary.length(); i++) {
            PaperQues item = creatFromJson(ary.optJSONObject(i));
            ques.examQues.add(item);
        }
        return ques;
    }

    /**
     * -1 means the JSON carried no UserMark.
     */
    public int UserMark = -1;

    public void setSeq(int x) {
        this.seq = x;
    }

    public String UserImage = "";

    /**
     * Example: on a choice question with Answers [A, C], user answers [C, A] sort to [A, C] and
     * match case-insensitively. Answers itself is never sorted, so for choice questions it must
     * already be stored in sorted order. The sort is case-sensitive, so lower-case user letters
     * sort after upper-case ones. Two empty lists count as correct.
     */
    public boolean Correct() {
        String[] usera = this.UswerAnswers.toArray(new String[this.UswerAnswers.size()]);
        if (usera.length > 0 && QT_Is_Choice()) {
            Arrays.sort(usera);
        }
        if (Answers.size() != usera.length) return false;
        for (int i = 0; i < usera.length; i++) {
            String ua = usera[i];
            if (!ua.equalsIgnoreCase(Answers.get(i))) return false;
        }
        return true;
    }

    public boolean QT_Is_Choice() {
        return !Options.isEmpty();
    }

    /**
     * Returns a new list, empty for a null array. optString converts non-string elements to text.
     */
    static List<String> GetStringList(JSONArray a) {
        List<String> data = new ArrayList<>();
        if (a == null) return data;
        for (int i = 0; i < a.length(); i++) {
            data.add(a.optString(i));
        }
        return data;
    }
}
