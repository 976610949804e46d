/*
 * Holds one paper's listing data and builds lists of papers from a JSONArray of objects in two
 * shapes. creatFromJson copies the full listing fields. creatDownloadFromJson copies a narrower
 * set, keeps the whole object text in JSONString, and fills isExam from the key "IsExam". Both
 * keep element order and return an empty list for a null array.
 */
package com.galtetix.launcher.ui.paper.bean;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaperBean {
    public String id = "";
    public int subject;
    public int source;
    public String title;
    /**
     * These "-1" defaults hold only for beans built directly. creatFromJson overwrites score with
     * optString, which gives an empty string when the key is missing.
     */
    public String score = "-1";
    public int times;
    public String reportDate;
    public int viewCount;
    public int downloadCount;
    public int year;
    public int quesCount;
    public String degree;
    public String UserScore = "-1";
    public boolean IsDown;
    public boolean isExam;
    public String examID;
    public String JSONString;

    public static List<PaperBean> creatFromJson(JSONArray array) {
        List<PaperBean> result = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                PaperBean bean = new PaperBean();
                // Each element must be a JSON object; otherwise optJSONObject returns null and the
                // next read throws a NullPointerException.
                JSONObject o = array.optJSONObject(i);
                bean.id = o.optString("id");
                bean.subject = o.optInt("subject");
                bean.source = o.optInt("source");
                bean.title = o.optString("title");
                bean.score = o.optString("score");
                bean.times = o.optInt("times");
                bean.reportDate = o.optString("reportDate");
                bean.viewCount = o.optInt("viewCount");
                bean.downloadCount = o.optInt("downloadCount");
                bean.year = o.optInt("year");
                bean.quesCount = o.optInt("quesCount");
                bean.degree = o.optString("degree");
                // A missing UserScore falls back to "-1" here, whereas the download parser gives
                // "" for the same case.
                bean.UserScore = o.optString("UserScore", "-1");
                bean.IsDown = o.optBoolean("IsDown");
                // examID stays null when the key is absent, so an absent ID differs from an empty
                // one.
                if (o.has("examID")) {
                    bean.examID = o.optString("examID");
                }
                result.add(bean);
            }
        }
        return result;
    }

    public static List<PaperBean> creatDownloadFromJson(JSONArray array) {
        List<PaperBean> result = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                PaperBean bean = new PaperBean();
                JSONObject o = array.optJSONObject(i);
                bean.id = o.optString("id");
                // Keeps the full object text, including fields this method does not copy, such as
                // subject, score, times, year and degree.
                bean.JSONString = o.toString();
                bean.title = o.optString("title");
                bean.UserScore = o.optString("UserScore");
                bean.reportDate = o.optString("reportDate");
                bean.viewCount = o.optInt("viewCount");
                bean.downloadCount = o.optInt("downloadCount");
                bean.quesCount = o.optInt("quesCount");
                bean.IsDown = o.optBoolean("IsDown");
                bean.isExam = o.optBoolean("IsExam");
                bean.source = o.optInt("source");
                if (o.has("examID")) {
                    bean.examID = o.optString("examID");
                }
                result.add(bean);
                Log.e("wzy", "PaperBean: id===" + bean.id);
            }
        }
        return result;
    }
}
