/*
 * Holds the state of one paper exam or homework session: exam identity, elapsed time, the parsed
 * question list and one PaperExamHelper per question in paperQuesArrayList. It turns the raw
 * question package in Data, together with the user's answers, into JSON strings for upload, local
 * records and scoring. The scoring and record builders (getChoiceScore, getCorrectCount,
 * getExamQuesData, getHomeWorkQuesData) parse Data again on each call and match its items by index
 * against paperQuesArrayList and quesList, so those lists must be filled in the same order first.
 * They read choice answers from the helpers and other answers from quesList. The class also builds
 * HTML for choice and cloze questions from template lines, posts one question's answer to the
 * server, and hit-tests touches for keyboard hiding.
 */
package com.galtetix.launcher.ui.train.viewmodel;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.aiutils.LaTeXUtil;
import com.galtetix.launcher.bean.InputAnswerBean;
import com.galtetix.launcher.bean.ModelCallContentBean;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.ui.train.util.EnglishClozeOptionHelper;
import com.galtetix.launcher.ui.train.util.PaperExamHelper;
import com.galtetix.launcher.ui.train.util.TrainQues;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.Constants;
import com.galtetix.launcher.util.HtmlBuilder;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.viewmodel.BaseViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaperExamViewModel extends BaseViewModel {
    /**
     * Sent as trainingId, ID or studentPaperId, depending on which payload builder runs.
     */
    public String ExamID = "";//考试包id
    public int Subject;//科目
    /**
     * Drives isScienceExam (117, 118) and isEnglishSpecialExam (121 to 124), and is written as
     * Type by getExamData.
     */
    public int examType;//类型
    public int source;//跳转来源
    public int scienceExamType = -1;//科学考试子类型
    public int expire;//倒计时
    public String userID = "";//用户id
    public String chapterID = "";
    /**
     * Running total read by every payload builder; saveUserJson subtracts lastTime from it to get
     * the time spent on one item.
     */
    public int time = 0;//做卷时长
    /**
     * Baseline for per-item time; saveUserJson moves it up to time each time it builds an upload.
     */
    public int lastTime = 0;
    public int lastPosition = 0;
    public String token = "";
    public int noChoiceCount = 0;
    /**
     * Passed to SubjectBase.GetGrade in getTermName; it is 7 until something else is assigned.
     */
    public int grade = 7;
    /**
     * JSON text with an items array. The builders parse it again on every call and never write
     * back to it, so their changes exist only in the strings they return.
     */
    public String Data = "";//题目包

    /**
     * Added to getCorrectCount() to form reviseCount in getUploadExamData.
     */
    public int correctCount = 0;
    public String Title = "";
    /**
     * getUploadHomeWorkData only ever sets this to false, so after any choice question is seen it
     * stays false unless other code resets it.
     */
    public boolean isAllNotChoice = true;
    public int inputType = Constants.SUB_INPUT_TYPE2;
    public int writingInputMode124 = 1;
    public boolean isFirstChange = false;

    /**
     * Read by getTermName: 0 gives no term suffix, 2 gives 下, and any other value gives 上.
     */
    public int TermID = 0;
    /**
     * In seconds: 60 * 60 = 3,600 s, i.e. one hour.
     */
    public long totalTimes = 60 * 60l;
    /**
     * Field used for non-choice answers and childQuesJson. It is separate from the list that
     * getQuesList() returns, which is rebuilt from Data.
     */
    public List<TrainQues> quesList = new ArrayList<>();
    /**
     * Levels 5 and 6 count as advanced training, and saveUserJson skips the upload for them.
     */
    public int mLevel;
    /**
     * Only getUploadHomeWorkData assigns it here, copying time; getHomeWorkQuesData sends it as
     * trainTime, so it reports the time from the last upload build.
     */
    public int mTime;//耗时
    public boolean isEnglishWrittenExpression = false;

    /**
     * Checks the passed type, not the examType field; it is true only for 101 to 104 and 109.
     */
    public boolean isLiberalExam(int type) {
        return type == 101
                || type == 102
                || type == 103
                || type == 104
                || type == 109;
    }

    /**
     * 解析 {@code {"content":"","latex":0|1}} 形式的 JSON，返回用于展示的文本。
     * <p>
     * {@code latex=1} 时按公式定界符归一；否则只包裹裸露的 LaTeX 片段。
     */
    public String parseModelCallDisplayText(String modelContent) {
        // Blank input or a Gson parse failure leaves contentBean null, so content ends up "" and
        // latex 0.
        ModelCallContentBean contentBean = null;
        if (!StringHelper.IsNullString(modelContent)) {
            try {
                ModelCallContentBean bean = GsonUtils.fromJson(modelContent, ModelCallContentBean.class);
                if (bean != null) {
                    contentBean = bean;
                }
            } catch (Exception ignored) {
            }
        }

        String content = "";
        int latex = 0;
        // content and latex are taken together only when the bean has non-blank content; a bean
        // with latex 1 but empty content is handled as plain text.
        if (contentBean != null && !StringHelper.IsNullString(contentBean.getContent())) {
            content = contentBean.getContent();
            latex = contentBean.getLatex();
        }
        /** 先修复被 JSON 吞掉的 LaTeX 反斜杠，再做格式归一 */
        content = LaTeXUtil.repairJsonEatenLatexBackslashes(content);

        if (latex == 1 && !StringHelper.IsNullString(content)) {
            String s = content.trim();
            // Example: "$$x^2$$" becomes "\[x^2\]". The length check keeps a lone "$$" from
            // reaching substring(2, 0), which would throw.
            if (s.startsWith("$$") && s.endsWith("$$") && s.length() >= 4) {
                content = "\\[" + s.substring(2, s.length() - 2).trim() + "\\]";
            } else if (s.startsWith("$") && s.endsWith("$") && s.length() >= 2 && !s.startsWith("$$")) {
                content = "\\(" + s.substring(1, s.length() - 1).trim() + "\\)";
            } else if (!s.contains("\\(") && !s.contains("\\)") && !s.contains("\\[") && !s.contains("\\]")) {
                // Text with none of the four delimiters is wrapped whole, untrimmed. Text that
                // already has any delimiter is returned as it is.
                content = "\\(" + content + "\\)";
            }
            // Latex mode returns here, so wrapBareLatexFragments runs only when latex is not 1.
            return content;
        }

        // Blank content is returned unchanged instead of being passed on.
        if (StringHelper.IsNullString(content)) {
            return content;
        }
        return LaTeXUtil.wrapBareLatexFragments(content);
    }

    /**
     * Builds the training submission JSON from the rebuilt question list. Any exception, such as
     * NumberFormatException when learnReportType is not an integer, is caught and yields "",
     * because data is set only after the whole object is built.
     */
    public String getUploadExamData(int status, String learnReportType) {
        String data = "";
        JsonObject result = new JsonObject();
        try {
            result.addProperty("trainingId", ExamID);
            result.addProperty("trainTime", getTime());
            JsonArray items = new JsonArray();
            // Each getQuesList() call parses and scores Data again, so both the loop condition and
            // the body rebuild the list; the items reflect Data plus the current choice answers.
            for (int i = 0; i < getQuesList().size(); i++) {
                TrainQues questionItemBean = getQuesList().get(i);
                JsonObject item = new JsonObject();
                item.addProperty("trainingItemId", questionItemBean.trainingItemId);
                item.addProperty("userMemo", "");
                item.add("userJson", AppUtils.getUserJson(new JsonArray(), questionItemBean.UswerAnswers));
                // userMark is sent only when status is 2.
                if (status == 2) item.addProperty("userMark", questionItemBean.UserMark);
                item.addProperty("cate", questionItemBean.Cate);
                item.addProperty("images", questionItemBean.UserImage);
                // childQuesJson comes from the quesList field at the same index, so the field
                // needs at least as many entries as Data has items. A shorter field, or a null
                // childQuesJson (Gson turns it into JsonNull, whose getAsJsonArray throws), ends
                // in "".
                item.add("childQuesJson", new Gson().toJsonTree(quesList.get(i).childQuesJson).getAsJsonArray());
                items.add(item);

            }
            result.add("items", items);
            // Example: 3 fully correct choice items plus correctCount 2 gives reviseCount 5.
            result.addProperty("reviseCount", getCorrectCount() + correctCount);
            result.addProperty("status", status);
            result.addProperty("learnReportType", Integer.valueOf(learnReportType));
            data = result.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    public String getDate() {
        // Uses the device's default time zone and a 24-hour clock.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
    }


    /**
     * Copies Data and marks each item with the user's answer, userMark, topicScore and
     * correctRate, then adds totals for the paper. Any failure, including a missing items array,
     * gives "".
     */
    public String getHomeWorkQuesData(int status) {
        JSONArray itemArr = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject(Data);

            jsonObject.put("ID", getExamID());
            // trainTime uses mTime, not time.
            jsonObject.put("trainTime", mTime);
            jsonObject.put("title", this.Title);
            jsonObject.put("status", status);
            jsonObject.put("subject", SubjectBase.GetSubject(getSubject()).EName);
            jsonObject.put("spanTime", StringHelper.getDate());
            JSONArray items = jsonObject.optJSONArray("items");
            Log.e("wzy", Data + "  ");
            float correctRate = 0;
            float topicScore = 0;
            // Data items and paperQuesArrayList are matched by index j. If there are fewer helpers
            // than items, get(j) throws and the whole result becomes "".
            for (int j = 0; j < items.length(); j++) {
                JSONObject jsonObject1 = items.optJSONObject(j);
                TrainQues quesBean = TrainQues.creatHomeWorkQuesFromJson(jsonObject1);
                Log.e("wzy_paperquelist", paperQuesArrayList.size() + "  ");
                PaperExamHelper paperExamHelper = paperQuesArrayList.get(j);
                JSONArray userAnswer = new JSONArray();
                if (quesBean.QT_Is_Choice()) {
                    Log.d("wzy_UserAnswer", "getUserAnswer: " + paperExamHelper.getUserAnswer());
                    // A multi-answer key expects the helper's answer as comma-separated values,
                    // compared against Answers.
                    if (quesBean.Answers.size() > 1) {
                        String[] split = paperExamHelper.getUserAnswer().split(",");
                        List userList = new ArrayList(split.length);
                        Collections.addAll(userList, split);
                        for (String userSplit : split) {
                            userAnswer.put(userSplit);
                        }
                        jsonObject1.put("userAnswer", userAnswer);
                        // Example: key [A, B] with answer "A" gives 2, so the item scores
                        // ques_score / 2 and correctRate 50.
                        int Correct = containsOnly(quesBean.Answers, userList);
                        if (Correct == 1) {//全部正确
                            jsonObject1.put("userMark", 1);
                            jsonObject1.put("topicScore", quesBean.ques_score);
                            jsonObject1.put("correctRate", 100);
                            correctRate = (correctRate + 100);
                            topicScore = (topicScore + quesBean.ques_score);
                        } else if (Correct == 2) {//部分正确
                            jsonObject1.put("userMark", 2);
                            jsonObject1.put("topicScore", quesBean.ques_score / 2);
                            jsonObject1.put("correctRate", 50);
                            correctRate = (correctRate + 50);
                            topicScore = (topicScore + quesBean.ques_score / 2);
                        } else {
                            jsonObject1.put("userMark", 0);
                            jsonObject1.put("topicScore", 0);
                            jsonObject1.put("correctRate", 0);
                        }
                    } else {
                        userAnswer.put(paperExamHelper.getUserAnswer());
                        quesBean.UswerAnswers.add(paperExamHelper.getUserAnswer());
                        jsonObject1.put("userAnswer", userAnswer);
                        // Exact string equality with the first key entry, so any difference in
                        // case or spacing counts as wrong.
                        if (!(quesBean.Answers.get(0).equals(paperExamHelper.getUserAnswer()))) {
                            jsonObject1.put("userMark", 0);
                            jsonObject1.put("topicScore", 0);
                            jsonObject1.put("correctRate", 0);
                        } else {
                            jsonObject1.put("userMark", 1);
                            jsonObject1.put("topicScore", quesBean.ques_score);
                            jsonObject1.put("correctRate", 100);
                            correctRate = (correctRate + 100);
                            topicScore = (topicScore + quesBean.ques_score);
                        }
                    }
                } else {
                    // Non-choice answers come from the quesList field and are written as userJson,
                    // not userAnswer. They add nothing to correctRate or topicScore.
                    quesBean.UswerAnswers = quesList.get(j).UswerAnswers;
                    JSONArray array = new JSONArray();
                    for (String answers : quesBean.UswerAnswers) {
                        array.put(answers);
                    }
                    jsonObject1.put("userJson", array);
                }

                itemArr.put(jsonObject1);
            }
            jsonObject.put("items", itemArr);
            // The average runs over all items, including non-choice ones. Example: rates 100 and
            // 50 plus one non-choice item gives 150 / 3 = 50. An empty items array gives 0/0,
            // which is NaN; JSONObject.put rejects it, so the result is "".
            jsonObject.put("correctRate", (correctRate / items.length()));
            jsonObject.put("topicScore", topicScore);
            return jsonObject.toString();
        } catch (
                Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 返回 0：全部错误；1：全部正确；2：部分正确
     */
    public int containsOnly(List<String> list, List<String> userAnswer) {
        int count = 0;
        // "".split(",") yields [""], not an empty list, so a blank answer reaches the loop and
        // returns 0 unless the key holds an empty string.
        if (userAnswer.size() == 0) {
            return 0;
        }
        // Any chosen value outside the key gives 0, even if other choices are right. Example: key
        // [A, B, C] with [A, D] gives 0.
        for (String userans : userAnswer) {
            if (!list.contains(userans)) {
                return 0;
            }
            count++;
        }
        // count includes repeated choices. Example: key [A, B, C] with [A, C] gives 2, and [A, A,
        // C] reaches 3 and gives 1.
        if (list.size() == count) {
            return 1;
        }
        return 2;
    }

    public List<TrainQues> getQuesList() {
        // The result is a new list built from annotated Data, never the quesList field; on any
        // failure it returns what was built so far, often empty.
        List<TrainQues> quesList = new ArrayList<>();
        try {
            // The score from getChoiceScore becomes correctRate in getExamQuesData. If that
            // returns "", the JSONObject constructor throws and the list stays empty.
            JSONObject jo = new JSONObject(getExamQuesData(getChoiceScore()));
            JSONArray jsonArray = jo.optJSONArray("items");

            for (int i = 0; i < jsonArray.length(); i++) {
                quesList.add(TrainQues.creatFromJson(jsonArray.optJSONObject(i)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return quesList;
    }


    public int getCorrectCount() {
        // Only choice items can count. If Data cannot be parsed or has no items, the result is 0.
        int count = 0;
        try {
            JSONObject jsonObject = new JSONObject(Data);
            JSONArray itemArr = jsonObject.optJSONArray("items");
            for (int j = 0; j < itemArr.length(); j++) {

                JSONObject jsonObject1 = itemArr.optJSONObject(j);
                TrainQues quesBean = TrainQues.creatFromJson(jsonObject1);
                // A multi-answer item counts only with the complete set of key options. An index
                // mismatch with paperQuesArrayList ends the count early with the total reached so far.
                if (quesBean.QT_Is_Choice() && (quesBean.Answers.size() > 1
                        ? containsOnly(quesBean.Answers, Arrays.asList(paperQuesArrayList.get(j).getUserAnswer().split(","))) == 1
                        : quesBean.Answers.get(0).equals(paperQuesArrayList.get(j).getUserAnswer()))) {
                    count++;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return count;
    }

    /**
     * Builds the local record of the exam. Any exception gives "".
     */
    public String getExamData(int status, String score, boolean isUpload) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ID", ExamID);
            jsonObject.put("UserID", userID);
            jsonObject.put("Subject", Subject);
            jsonObject.put("TermName", getTermName());
            jsonObject.put("Status", status);
            jsonObject.put("Type", examType);
            jsonObject.put("Name", Title);
            jsonObject.put("Score", score);
            // Counts helpers with a non-empty answer, whatever their question type.
            jsonObject.put("UserAnswerCount", getUserAnswerCount());
            jsonObject.put("UserAnswers", "");
            jsonObject.put("Time", getTime());
            jsonObject.put("Date", getDate());
            jsonObject.put("DateLong", System.currentTimeMillis());
            jsonObject.put("IsUpload", isUpload);
            jsonObject.put("UpLoadData", "");
            // The question data is stored as JSON text inside a string value, not as a nested
            // object, and score also becomes its correctRate.
            jsonObject.put("Data", getExamQuesData(score));
            jsonObject.put("chapterID", chapterID);
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return "";
    }

    public int getTime() {
        return time;
    }

    /**
     * 非进阶训练、非科学考试时上传当前题的作答，结束后回调 listener
     */
    public void saveUserJson(int position, IActionListener listener) {
        // Advanced training and science exams send nothing, and the listener is called at once on
        // the calling thread.
        if (isAdvancesTraining() || isScienceExam()) {
            if (listener != null) {
                listener.doAction(null, null, null);
            }
            return;
        }
        try {
            JsonObject object = new JsonObject();
            object.addProperty("trainingItemId", quesList.get(position).trainingItemId);
            object.addProperty("trainTime", time);
            // Example: time 300 and lastTime 240 give trainItemTime 60; lastTime then becomes 300.
            object.addProperty("trainItemTime", time - lastTime);
            object.add("userJson", AppUtils.getUserJson(new JsonArray(), quesList.get(position).UswerAnswers));
            object.add("childQuesJson", new Gson().toJsonTree(quesList.get(position).childQuesJson).getAsJsonArray());
            // lastTime moves forward before the request is sent, so a failed upload does not
            // restore the earlier baseline.
            lastTime = time;
            OkGoUtils.postJson(UrlUtil.SAVEUSERJSON, GsonUtils.toJson(object), HeadUtils.ProductionHeader(),
                    new StringCallback() {
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            if (listener != null) {
                                listener.doAction(null, null, null);
                            }
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                        }
                    });
        } catch (Exception e) {
            // A bad position or a null childQuesJson throws before any request is made; the
            // listener is still called so the caller can go on.
            e.printStackTrace();
            if (listener != null) {
                listener.doAction(null, null, null);
            }
        }
    }

    /**
     * Builds the homework submission from the quesList field. Any exception gives "".
     */
    public String getUploadHomeWorkData(int status) {
        String data = "";
        try {
            int time = this.time;
            // Snapshot of time that getHomeWorkQuesData later reports as trainTime.
            mTime = time;
            JsonObject object = new JsonObject();
            object.addProperty("studentPaperId", ExamID);
            object.addProperty("times", mTime);
            object.addProperty("status", status);
            JsonArray data_arr = new JsonArray();
            for (int i = 0; i < quesList.size(); i++) {
                TrainQues o = quesList.get(i);
                JsonObject state = new JsonObject();
                state.addProperty("quesId", o.ID);
                JsonArray userJsonArr = new JsonArray();
                if (o.QT_Is_Choice()) {
                    isAllNotChoice = false;
                }
                // Answers come from quesList for choice questions too, unlike getExamQuesData,
                // which reads choice answers from paperQuesArrayList.
                state.add("userJson", AppUtils.getUserJson(userJsonArr, o.UswerAnswers));

                for (String userans : o.UswerAnswers) {
                    LogUtil.e("ggg----ua:" + userans);
                }

                state.addProperty("isBase64", false);
                state.add("childQuesJson", new Gson().toJsonTree(quesList.get(i).childQuesJson).getAsJsonArray());
                data_arr.add(state);

            }
            object.add("items", data_arr);

            data = object.toString();
            Log.d("wzy", "getUploadHomeWorkData: " + data);
        } catch (Exception e)

        {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * Totals points for choice items, with half points for partial multi-answer matches, and
     * returns the total as text.
     */
    public String getChoiceScore() {
        float score = 0;
        try {
            JSONObject jsonObject = new JSONObject(Data);
            //单选多选的答案处理
            JSONArray itemArr = jsonObject.optJSONArray("items");
            float anserright = 0;
            for (int j = 0; j < itemArr.length(); j++) {

                JSONObject jsonObject1 = itemArr.optJSONObject(j);
                TrainQues ques = TrainQues.creatFromJson(jsonObject1);
                if (ques.QT_Is_Choice()) {
                    // A full match adds ques_score and 1 to anserright; a partial match adds half
                    // of each.
                    if (ques.Answers.size() > 1) {
                        String anwer = "";
                        for (String choice_answer : ques.Answers) {
                            anwer += choice_answer;
                        }

                        String[] split = paperQuesArrayList.get(j).getUserAnswer().split(",");
                        List userList = new ArrayList(split.length);
                        Collections.addAll(userList, split);
                        Log.e("ques.Answers", new Gson().toJson(ques.Answers));
                        Log.e("ques.UserAnswers", new Gson().toJson(userList));
                        int result = containsOnly(ques.Answers, userList);
                        if (result == 1) {
                            score = score + ques.ques_score;
                            anserright++;
                        } else if (result == 2) {
                            score = score + ques.ques_score / 2;
                            anserright += 0.5;
                        }
                    } else if (ques.Answers.get(0).equals(paperQuesArrayList.get(j).getUserAnswer())) {
                        anserright++;
                        if (ques.ques_score != 0) {
                            score = (score + ques.ques_score);
                        }
                    }
                }
            }
            // With no points earned, the result falls back to the share of correct items. Example:
            // 4 items and anserright 1.5 give 100 / 4 * 1.5 = 37.5.
            if (score == 0) {
                // An empty items array also lands here, since 0 equals 0, and gives 100.
                if (anserright == itemArr.length()) {
                    score = 100;
                } else {
                    score = (100.0F / itemArr.length()) * anserright;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Float concatenation gives text such as "37.5" or "100.0".
        return score + "";
    }

    /**
     * Copies Data with the given score as correctRate and attaches the user's answers to each
     * item. Any exception gives "".
     */
    public String getExamQuesData(String score) {
        try {
            JSONObject jsonObject = new JSONObject(Data);
            jsonObject.put("correctRate", score);
            jsonObject.put("trainTime", time);
            // status is always 2, whatever the caller passes elsewhere.
            jsonObject.put("status", 2);
            jsonObject.put("spanTime", StringHelper.getDate());

            JSONArray items = jsonObject.optJSONArray("items");
            for (int i = 0; items != null && i < items.length(); i++) {
                JSONObject jo = items.optJSONObject(i);
                TrainQues quesBean = TrainQues.creatFromJson(jo);
                // Items past the last helper keep only their original Data fields.
                if (i >= paperQuesArrayList.size()) {
                    break;
                }
                PaperExamHelper paperExamHelper = paperQuesArrayList.get(i);
                JSONArray userans = new JSONArray();
                if (quesBean.QT_Is_Choice()) {
                    // The comma split gives the userAnswer array; an empty answer becomes [""].
                    String[] useranswers = paperExamHelper.getUserAnswer().split(",");
                    for (int j = 0; j < useranswers.length; j++) {
                        userans.put(useranswers[j]);
                    }
                    quesBean.UswerAnswers.add(paperExamHelper.getUserAnswer());
                    jo.put("userAnswer", userans);
                    String[] split = paperExamHelper.getUserAnswer().split(",");
                    List userList = new ArrayList(split.length);
                    Collections.addAll(userList, split);
                    // userMark is the raw 0, 1 or 2 code from containsOnly, also for single-answer
                    // items. Example: key [A] with "A" gives 1.
                    jo.put("userMark", containsOnly(quesBean.Answers, userList));
                } else {
                    Log.d("wzy", "saveExam===" + paperExamHelper.getUserAnswer());
                    // Non-choice items read the quesList field at index i; if that field is
                    // shorter, the exception makes the method return "".
                    TrainQues quesBean1 = quesList.get(i);

                    JSONArray userJsonArray = new JSONArray();


                    LogUtil.e("ggg---quesBean.childQuesJson：" + quesBean1.childQuesJson.size());
                    for (String userAnswers : quesBean1.UswerAnswers) {
                        userJsonArray.put(userAnswers);
                    }

                    JSONArray childQuesJson = new JSONArray();
                    Gson gson = new Gson();
                    for (InputAnswerBean item : quesBean1.childQuesJson) {
                        // Null child entries are skipped; each other entry goes through Gson to
                        // text and is parsed back into an org.json object.
                        if (item == null)
                            continue;
                        JSONObject resultObj = new JSONObject(gson.toJson(item));

                        childQuesJson.put(resultObj);
                    }

                    jo.put("childQuesJson",childQuesJson);

                    jo.put("userAnswer", userJsonArray);
                }
            }
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public boolean isAdvancesTraining() {
        return mLevel == 5 || mLevel == 6;
    }

    public String getTermName() {
        String value = "";
        // The placeholder is replaced afterwards. Example: TermID 1 turns the grade name plus
        // "[学期]" into the grade name plus 上.
        value = SubjectBase.GetGrade(grade).Name + "[学期]";
        if (TermID == 0) {
            return value.replace("[学期]", "");
        } else if (TermID == 2) {
            return value.replace("[学期]", "下");
        } else {
            return value.replace("[学期]", "上");
        }
    }

    public final MutableLiveData<Integer> clickIndexLiveData = new MutableLiveData<>();

    public MutableLiveData<Integer> getClickIndexLiveData() {
        return clickIndexLiveData;
    }

    public int getUserAnswerCount() {
        int count = 0;
        // Counts across all helpers, so its value is limited by how many helpers exist, not by how
        // many questions Data has.
        for (int i = 0; i < paperQuesArrayList.size(); i++) {
            PaperExamHelper item = paperQuesArrayList.get(i);
            if (!StringHelper.IsEmpty(item.getUserAnswer())) {
                count++;
            }
        }
        return count;
    }

    public boolean isScienceExam() {
        return examType == 117 || examType == 118;
    }

    /** 是否为英语专属练习 */
    public boolean isEnglishSpecialExam() {
        return examType == 121 || examType == 122 || examType == 123 || examType == 124;
    }

    public boolean isMath() {
        return Subject == 10 || Subject == 20 || Subject == 30;
    }

    public String getExamID() {
        return ExamID;
    }

    public int getSubject() {
        return Subject;
    }

    public int getExamType() {
        return examType;
    }

    public String getUserID() {
        return userID;
    }

    public String getToken() {
        return token;
    }

    public int getNoChoiceCount() {
        return noChoiceCount;
    }

    /**
     * One helper per question, in the same order as Data items. Each holds the choice answer as
     * comma-separated values, and loadChoice can overwrite it.
     */
    public ArrayList<PaperExamHelper> paperQuesArrayList = new ArrayList<>();

    public String getChapterID() {
        return chapterID;
    }

    public boolean isAllSystemCorrectable = true;

    public boolean getIsAllSystemCorrectable() {
        return isAllSystemCorrectable;
    }

    /**
     * Builds cloze HTML from the ExamChoiceOptionCloze_Black template lines, drawing one card per
     * option and marking the user's saved choice.
     */
    public String loadEnglishChoice(TrainQues quesBean, int position) {
        final int MAX_SEQ = 8;

        StringBuilder builder = new StringBuilder(4096);
        String[] humpLabels = new String[]{"A", "B", "C", "D", "E", "F", "G", "H"};
        List<String> Htmls = LauncherApplication.getInstance().htmlayout.ExamChoiceOptionCloze_Black;

        for (String line : Htmls) {
            // Lines without a leading # are copied verbatim.
            if (!line.startsWith("#")) {
                builder.append(line);
                continue;
            }

            // Uses contains, so any marker line holding this text gets the cloze block. "#IsExam"
            // lines become the literal true, and every other marker line is dropped.
            if (line.contains("#选择题")) {
                builder.append("<div class='cloze-container'>");
            } else if (line.contains("#IsExam")) {
                builder.append("true");
                continue;
            } else {
                continue;
            }

            List<TrainQues.SubQuesItemVo> items = quesBean.subQuesItemVos == null
                    ? new ArrayList<TrainQues.SubQuesItemVo>()
                    : quesBean.subQuesItemVos;

            List<InputAnswerBean> childAnswerList = quesBean.childQuesJson == null
                    ? new ArrayList<InputAnswerBean>()
                    : quesBean.childQuesJson;

            // Only children with seq above 0 are keyed; when two share a seq, the later one wins.
            HashMap<Integer, InputAnswerBean> childAnswerMap = new HashMap<Integer, InputAnswerBean>();
            for (InputAnswerBean childAnswer : childAnswerList) {
                if (childAnswer != null && childAnswer.getSeq() > 0) {
                    childAnswerMap.put(childAnswer.getSeq(), childAnswer);
                }
            }

            for (int itemIndex = 0; itemIndex < items.size(); itemIndex++) {
                TrainQues.SubQuesItemVo item = items.get(itemIndex);
                if (item == null) {
                    continue;
                }

                // Example: the third item with seq 0 gets number 3.
                int seqNumber = item.seq > 0 ? item.seq : itemIndex + 1;
                String seqText = String.valueOf(seqNumber);
                String title = item.subContent == null ? "" : item.subContent;
                List<String> optionList = item.subOptions == null ? new ArrayList<String>() : item.subOptions;

                StringBuilder optionInlineBuilder = new StringBuilder();
                boolean hasLabelOption = false;
                for (int optionIndex = 0; optionIndex < optionList.size(); optionIndex++) {
                    String optionText = optionList.get(optionIndex) == null ? "" : optionList.get(optionIndex);
                    if (optionIndex > 0) {
                        optionInlineBuilder.append("  ");
                    }
                    optionInlineBuilder.append(optionText);
                    // If any option holds one of these judgement words, the options are not
                    // appended to the title and their own text becomes the card label.
                    if (!StringHelper.IsEmpty(optionText) && (optionText.contains("正确")
                            || optionText.contains("错误")
                            || optionText.contains("对")
                            || optionText.contains("错"))) {
                        hasLabelOption = true;
                    }
                }

                if (!hasLabelOption) {
                    title = title + "\n" + optionInlineBuilder;
                }

                builder.append("<div class='cloze-item' data-seq='").append(seqText).append("'>")
                        .append("<div class='cloze-title'>").append(title).append("</div>")
                        .append("<div class='cloze-options'>");

                // EnglishClozeOptionHelper picks the saved child answer for this blank; its
                // childUserJson, if present, is what isUserChoice compares with each option.
                InputAnswerBean currentChildAnswer = EnglishClozeOptionHelper.resolveChildAnswer(
                        childAnswerMap, seqNumber, itemIndex, childAnswerList);
                String displayUserAnswer = "";
                if (currentChildAnswer != null) {
                    if (currentChildAnswer.getChildUserJson() != null) {
                        displayUserAnswer = currentChildAnswer.getChildUserJson();
                    }
                    if (currentChildAnswer.getChildUserMark() != null) {
                        currentChildAnswer.getChildUserMark().intValue();
                    }
                }

                for (int optionIndex = 0; optionIndex < optionList.size(); optionIndex++) {
                    // The first eight options get A to H; the ninth gets "9".
                    String optionLabel = optionIndex < MAX_SEQ
                            ? humpLabels[optionIndex]
                            : String.valueOf(optionIndex + 1);
                    String optionText = optionList.get(optionIndex) == null
                            ? ""
                            : optionList.get(optionIndex);

                    String displayAnswer = optionLabel;
                    if (!StringHelper.IsEmpty(optionText)
                            && (optionText.contains("正确")
                            || optionText.contains("错误")
                            || optionText.contains("对")
                            || optionText.contains("错"))) {
                        displayAnswer = optionText;
                    }

                    // A card can be marked selected only when a saved child answer was found.
                    boolean isSelected = currentChildAnswer != null
                            && EnglishClozeOptionHelper.isUserChoice(
                            displayUserAnswer, optionLabel, displayAnswer, optionIndex);

                    // data-seq and data-letter pass the blank number and label to the banClick
                    // handler named in onclick.
                    builder.append("<div class='cloze-option-card")
                            .append(isSelected ? " selected" : "")
                            .append("' data-seq='").append(seqText).append("'")
                            .append(" data-letter='").append(displayAnswer).append("'")
                            .append(" onclick='banClick(this)'")
                            .append(">")
                            .append(displayAnswer)
                            .append("</div>");
                }

                builder.append("</div></div>");
            }

            builder.append("</div>");
        }

        return builder.toString();
    }


    /**
     * Fills the ExamChoiceOption template lines for one question. For non-choice questions, the
     * "#选择题" and "#UserAnswers" lines produce nothing.
     */
    public String loadChoice(TrainQues quesBean, int position) {
        StringBuilder builder = new StringBuilder(4096);
        List<String> Htmls = LauncherApplication.getInstance().htmlayout.ExamChoiceOption;
        for (String header : Htmls) {
            if (!header.startsWith("#")) {
                builder.append(header);
                continue;
            }
            if (header.equals("#选择题") && quesBean.QT_Is_Choice()) {
                builder.append("<div class='pt2'>");
                builder.append(HtmlBuilder.OptionsHtmlNew(quesBean.Options, null, true));
                builder.append("</div>");
            } else if (header.equals("#Choice")) {
                // true only for a choice question whose key has more than one answer, that is, a
                // multi-select.
                if (quesBean.QT_Is_Choice()) {
                    if (quesBean.Answers.size() > 1) {
                        builder.append("true");
                    } else {
                        builder.append("false");
                    }
                } else {
                    builder.append("false");
                }
            } else if (header.equals("#UserAnswers") && quesBean.QT_Is_Choice()) {
                String SelectOptions = "";
                // Out-of-range positions skip the helper, so the helper list and the question list
                // may differ in size here.
                boolean isContainsPaperQues = paperQuesArrayList != null && position >= 0 && position < paperQuesArrayList.size();
                // The first saved answer wins and is copied into the helper so that scoring sees
                // it; otherwise the helper's answer is restored, and "-1" means nothing is
                // selected.
                if (quesBean.UswerAnswers != null && !quesBean.UswerAnswers.isEmpty() && StringHelper.IsNotEmpty(quesBean.UswerAnswers.get(0))) {
                    if (isContainsPaperQues) paperQuesArrayList.get(position).setUserAnswer(quesBean.UswerAnswers.get(0));
                    SelectOptions = quesBean.UswerAnswers.get(0);
                } else if (isContainsPaperQues) {
                    if (StringHelper.IsEmpty(paperQuesArrayList.get(position).getUserAnswer())) {
                        SelectOptions = "-1";//不显示选中
                    } else {//恢复已选的选项
                        SelectOptions = paperQuesArrayList.get(position).getUserAnswer();
                    }
                } else {
                    SelectOptions = "-1";//不显示选中
                }

                builder.append(SelectOptions);
            }
        }
        return builder.toString();
    }

    /**
     * 判断触摸的点是否在该控件上
     *
     * @param view
     * @param ev
     * @return
     */
    public boolean isTouchInsideView(View view, MotionEvent ev) {
        int[] location = {0, 0};
        view.getLocationOnScreen(location);
        float x = ev.getRawX(), y = ev.getRawY();

        // The comparisons are strict, so a touch exactly on an edge counts as outside. Example: a
        // 50x40 view at (100, 200) accepts x strictly between 100 and 150 and y strictly between
        // 200 and 240.
        if (x > location[0] && x < location[0]
                + view.getWidth() && y > location[1] &&
                y < location[1] + view.getHeight()) { // 在该控件范围之内
            return true;
        }
        return false;
    }

    /**
     * 触摸点不在输入框上时返回 true
     *
     * @param v
     * @param ev
     * @return
     */
    public boolean isShouldHideKeyboard(View v, MotionEvent ev) {
        // For any view that is not an EditText the result is false, so the keyboard is hidden only
        // when the touch misses an input box.
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationOnScreen(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // Uses the same strict bounds as isTouchInsideView, so a touch on the box's edge
            // returns true.
            return !(ev.getRawX() > left && ev.getRawX() < right
                    && ev.getRawY() > top && ev.getRawY() < bottom);
        }
        return false;
    }
}
