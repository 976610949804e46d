/*
 * Holds the state of one exam session: the question list in selected, the elapsed-time counters
 * and the answer-type flags. It builds a question's detail HTML from the application's template
 * lines and assembles two JSON payloads from the item list, one with the raw answers for upload
 * and one with per-question scoring. saveUserJson posts the time spent on one item to the server.
 * The public time field is advanced by callers. getUploadHomeWorkData copies it into mTime, which
 * getHomeWorkQuesData then writes as trainTime, so the upload payload must be built first for
 * trainTime to be current. ExamID is sent by both payload builders.
 */
package com.galtetix.launcher.ui.aiStudy.viewmodel;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.bean.ExamNewDataBean;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.ui.train.util.TrainQues;
import com.galtetix.launcher.util.HtmlBuilder;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.launcher.viewmodel.BaseViewModel;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamNewViewModel extends BaseViewModel {
    /**
     * Must be set before getHomeWorkQuesData runs, because that method reads the subject from it.
     */
    public ExamNewDataBean examNewData;
    
    /**
     * A snapshot of time, taken only in getUploadHomeWorkData.
     */
    public int mTime;
    /**
     * The value of time at the previous saveUserJson call, used to compute per-item time.
     */
    public int lastTime = 0;
    /**
     * Nothing in this class advances this counter; callers update it.
     */
    public int time = 0;
    /**
     * Both flags start true and are only ever cleared, in getUploadHomeWorkData. Nothing here
     * resets them, so they accumulate across calls.
     */
    public boolean isAllNotChoice = true;
    public boolean isAllSystemCorrectable = true;
    public String examData = "";
    public int current_pic_page = 1;
    public String userID = XySpUtils.getLearnID();
    /**
     * Sent as studentPaperId in the upload payload and as ID in the scored payload.
     */
    public String ExamID = "";

    private final MutableLiveData<List<ExamNewDataBean.ItemsBean>> selected = new MutableLiveData<>();

    public void select(List<ExamNewDataBean.ItemsBean> itemsBeans) {
        selected.setValue(itemsBeans);
    }

    public LiveData<List<ExamNewDataBean.ItemsBean>> getSelected() {
        return selected;
    }


    /**
     * Requires select to have been called with a list that has an entry at idx.
     */
    public boolean Is_Choice(int idx) {
        ExamNewDataBean.ItemsBean ques = getSelected().getValue().get(idx);
        return ques.getQues().QT_Is_Choice();
    }

    /*按模板拼接题目详情页的html*/
    public String getQuesDetailHtml(ExamNewDataBean.ItemsBean item) {
        // Template lines that do not start with "#" are copied as they are. Each "#" line is a
        // placeholder that is replaced according to the question, or dropped when no branch
        // matches.
        StringBuilder stringBuilder = new StringBuilder(4096);

        for (String s : LauncherApplication.getInstance().htmlayout.ExamChoiceOption) {
            if (!s.startsWith("#")) {
                stringBuilder.append(s);
                continue;
            }

            // The options block is emitted only for choice questions. For other questions this
            // placeholder produces nothing.
            if (s.equals("#选择题") && item.getQues().QT_Is_Choice()) {
                stringBuilder.append("<div class='pt2'>");
                stringBuilder.append(HtmlBuilder.OptionsHtml(item.getQues().getOptions(), null, true));
                stringBuilder.append("</div>");
            } else if (s.equals("#Choice")) {
                if (item.getQues().QT_Is_Choice()) {
                    if (item.getQues().getAnswers().size() > 1) {
                        stringBuilder.append("true");
                    } else {
                        stringBuilder.append("false");
                    }
                } else {
                    stringBuilder.append("false");
                }
            } else if (s.equals("#UserAnswers") && item.getQues().QT_Is_Choice()) {
                // The user's answers are joined with commas and the trailing comma is removed, so
                // A and C become "A,C". A null or empty list, or an empty first entry, gives "-1".
                // For non-choice questions this placeholder emits nothing.
                if (item.getUserJson() != null && item.getUserJson().size()>0 && StringHelper.IsNotEmpty(item.getUserJson().get(0))) {
                    StringBuilder _userAnswer = new StringBuilder();
                    for (String answer : item.getUserJson()) {
                        _userAnswer.append(answer + ",");
                    }
                    if (!StringHelper.IsNullString(_userAnswer.toString()) && _userAnswer.length() > 1) {
                        stringBuilder.append(_userAnswer.substring(0, _userAnswer.length() - 1));
                    } else {
                        stringBuilder.append(_userAnswer);
                    }
                } else {
                    stringBuilder.append("-1");
                }
            }
        }
        return stringBuilder.toString();
    }

    /*
    多选题判分：返回0表示未作答或有错选，1表示全部选对，2表示部分选对
     */
    public int containsOnly(List<String> Answers, List<String> UswerAnswers) {
        // Examples with correct answers A and C: user A gives 2, user A and C give 1, user A and B
        // give 0, and no answer gives 0.
        int nCount = 0;
        if (UswerAnswers.size() == 0) return 0;

        for (String item : UswerAnswers) {
            if (!Answers.contains(item)) {
                return 0;
            } else {
                nCount += 1;
            }
        }
        if (Answers.size() == nCount)
            return 1;
        else
            return 2;

    }

    /**
     * 组装上传的作答数据
     */
    public String getUploadHomeWorkData(int saveType, List<ExamNewDataBean.ItemsBean> mExamList) {
        // Returns an empty string if building the JSON throws.
        String result = "";
        try {
            // Snapshots the timer so that getHomeWorkQuesData reports the same trainTime.
            mTime = time;
            JSONObject object = new JSONObject();
            object.put("studentPaperId", ExamID);
            object.put("times", mTime);
            object.put("status", saveType);

            JSONArray datas = new JSONArray();

            ExamNewDataBean.ItemsBean bean;
            for (int position = 0; position < mExamList.size(); position++) {
                bean = mExamList.get(position);
                boolean isAuto = bean.getQues().QT_Is_Choice();
                // These flags are cleared by any non-choice question and by any choice question
                // respectively, and they stay cleared.
                if (!bean.getQues().QT_Is_Choice()) {
                    isAllSystemCorrectable = false;
                }
                if (bean.getQues().QT_Is_Choice()) {
                    isAllNotChoice = false;
                }
                JSONObject object1 = new JSONObject();
                object1.put("quesId", bean.getQuesId());
                JSONArray userJsonArray = new JSONArray();
                // A null answer list is sent as an empty array.
                if (bean.getUserJson() != null) {
                    bean.getUserJson().forEach(item -> {
                        userJsonArray.put(item);
                    });

                }
                object1.put("userJson", userJsonArray);
                object1.put("isBase64", false);
                datas.put(object1);
            }

            object.put("items", datas);
            result = object.toString();
            LogUtil.e("ggg------getUploadHomeWorkData:" + result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 组装题目数据，并为选择题计算得分和正确率
     */
    public String getHomeWorkQuesData(int saveType, List<ExamNewDataBean.ItemsBean> mExamList, String title) {
        // Returns an empty string if any step throws.
        String result = "";
        JSONArray _jsonQ = new JSONArray();
        try {
            // The items go through Gson into an org.json array so that each item can be read and
            // given extra score fields in place.
            String examNewDataBeans = new Gson().toJson(mExamList);
            JSONArray jsonQ = new JSONArray(examNewDataBeans);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("items", jsonQ);

            jsonObject.put("ID", ExamID);
            // Uses mTime, which stays 0 until getUploadHomeWorkData has run.
            jsonObject.put("trainTime", mTime);
            jsonObject.put("title", title);
            jsonObject.put("status", saveType);
            // The subject field of examNewData is parsed as an integer and mapped to its English
            // subject name.
            jsonObject.put("subject", SubjectBase.GetSubject(Integer.valueOf(examNewData.getSubject())).EName);
            jsonObject.put("spanTime", StringHelper.getDate());
            JSONArray jsonArray = jsonObject.optJSONArray("items");
            float rate = 0;
            float totalScore = 0;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject2 = jsonArray.optJSONObject(i);
                // Rebuilds the item as a TrainQues to get its correct answers, score and choice
                // flag.
                TrainQues ques = TrainQues.creatHomeWorkQuesFromJson(jsonObject2);
                if (ques.QT_Is_Choice()) {
                    // Scoring for multi-answer questions: a full match earns the whole score, a
                    // partial match earns half, anything else earns zero. With a score of 4 these
                    // give 4, 2.0 and 0, with correct rates of 100, 50 and 0.
                    if (ques.Answers.size() > 1) {
                        int nCount = containsOnly(ques.Answers, TrainQues.GetStringList(jsonObject2.optJSONArray("userJson")));
                        if (nCount == 1) {
                            jsonObject2.put("userMark", 1);
                            jsonObject2.put("topicScore", ques.ques_score);
                            jsonObject2.put("correctRate", 100);
                            rate = rate + 100;
                            totalScore += ques.ques_score;
                        } else if (nCount == 2) {//部分选对得一半分
                            jsonObject2.put("userMark", 2);
                            jsonObject2.put("topicScore", ques.ques_score / 2f);
                            jsonObject2.put("correctRate", 50);
                            rate = rate + 50;
                            totalScore += ques.ques_score / 2f;
                        } else {
                            jsonObject2.put("userMark", 0);
                            jsonObject2.put("topicScore", 0);
                            jsonObject2.put("correctRate", 0);

                        }
                    } else {
                        // Single-answer questions compare only the first element of each list. An
                        // empty answer scores zero and gets no userAnswer field.
                        ques.UswerAnswers = TrainQues.GetStringList(jsonObject2.optJSONArray("userJson"));
                        if (ques.UswerAnswers == null || ques.UswerAnswers.size() <= 0) {
                            jsonObject2.put("userMark", 0);
                            jsonObject2.put("topicScore", 0);
                            jsonObject2.put("correctRate", 0);
                        } else {
                            jsonObject2.put("userAnswer", jsonObject2.optJSONArray("userJson"));
                            if (!ques.Answers.get(0).equals(ques.UswerAnswers.get(0))) {
                                jsonObject2.put("userMark", 0);
                                jsonObject2.put("topicScore", 0);
                                jsonObject2.put("correctRate", 0);
                            } else {
                                jsonObject2.put("userMark", 1);
                                jsonObject2.put("topicScore", ques.ques_score);
                                jsonObject2.put("correctRate", 100);
                                rate = rate + 100;
                                totalScore += ques.ques_score;
                            }
                        }

                    }
                } else {
                    // Non-choice questions get no mark or score, yet they still count in the
                    // divisor of the average below.
                    ques.UswerAnswers = TrainQues.GetStringList(jsonObject2.optJSONArray("userJson"));
                    jsonObject2.put("userAnswer", jsonObject2.optJSONArray("userJson"));
                }
                Log.d("ExamNewViewModel", "saveHomeExam===" + jsonObject2.optString("userMark"));
                _jsonQ.put(jsonObject2);
            }
            // Replaces the Gson-built items with the copies that now carry score fields.
            jsonObject.put("items", _jsonQ);
            // The average correct rate over all items: rates of 100, 50 and 0 give 50. An empty
            // list divides 0 by 0, and org.json rejects the resulting NaN, so the method returns
            // an empty string.
            jsonObject.put("correctRate", rate / (float) (jsonArray.length()));
            jsonObject.put("topicScore", totalScore);
            result = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("ggg----异常====" + e.getMessage());
        }

        return result;
    }

    /**
     * For example, time 90 and lastTime 60 send trainItemTime 30 and then set lastTime to 90.
     * lastTime is updated before the request is sent, whatever its outcome.
     */
    public void saveUserJson(int position, List<ExamNewDataBean.ItemsBean> mExamList) {
        try {
            JsonObject object = new JsonObject();
            // An invalid position throws here before lastTime is updated, and the catch only logs
            // it.
            object.addProperty("trainingItemId", mExamList.get(position).getTrainingItemId());
            object.addProperty("trainTime", time);
            object.addProperty("trainItemTime", time - lastTime);
            lastTime = time;
            OkGoUtils.postJson(UrlUtil.SAVEUSERJSON, object.toString(), HeadUtils.ProductionHeader(), new StringCallback() {
                // The server reply is ignored, and OkGo's default onError handles failures.
                @Override
                public void onSuccess(Response<String> response) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
