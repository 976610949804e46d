/*
 * Holds the state of one paper exam and sends its answers and results to the server. Data keeps
 * the exam as a JSON string with an "items" array, and paperQuesArrayList must hold the user's
 * answer for item i at index i. getChoiceScore, getExamQuesData and getQuesList each re-parse
 * Data, so they must run after Data and that list are filled. The upload and save methods build
 * their payloads from this shared state. Each save that returns code 200 calls trainingDetails,
 * which hands the fresh body to trainingDetailsObserver; a login-out response or a failure goes to
 * loginOutLiveData instead.
 */
package com.galtetix.launcher.viewmodel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.AddLearnUserIntegralRequest;
import com.galtetix.launcher.bean.BaseResponseBean;
import com.galtetix.launcher.bean.BaseResponseIntBean;
import com.galtetix.launcher.bean.CheckTrainQuesRequest;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.ui.train.util.PaperExamHelper;
import com.galtetix.launcher.ui.train.util.TrainQues;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.GsonUtil;
import com.galtetix.launcher.util.HuaweiObsUploader;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;
import com.galtetix.launcher.util.XySpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaperExamNewViewModel extends BaseViewModel {
    public String Title = "";
    public String learnReportType = "1";
    /**
     * Elapsed training time; sent as trainTime in nearly every payload built here.
     */
    public long time = 0;
    /**
     * Time spent on the current item, sent as trainItemTime; only checkTrainQues resets it to 0.
     */
    public long currentTime = 0;
    public long totalTimes = 3600000;
    /**
     * Extra revise count that getUploadExamData adds to the result of getCorrectCount().
     */
    public int correctCount = 0;
    public int level = 1;
    /**
     * chapterID and mBookId are sent only by saveToAtlas3; advancedSaveTraining takes its book id
     * as a parameter.
     */
    public String chapterID;
    public String mBookId;
    public int current_pic_page = 1;
    /**
     * Exam JSON whose "items" array is matched index by index with paperQuesArrayList; an
     * unparsable value makes the derived methods return "", "0.0" or empty results.
     */
    public String Data = "";
    public String ExamID = "";
    /**
     * Read once when the view model is constructed.
     */
    public String userID = XySpUtils.getLearnID();
    public boolean isSubmitted = false;
    public int uploadImageModel = 1;
    /**
     * Read only by checkTrainQues, and separate from the list that getQuesList() builds fresh on
     * each call.
     */
    public List<TrainQues> quesList = new ArrayList<>();
    public ArrayList<PaperExamHelper> paperQuesArrayList = new ArrayList<>();
    public ArrayList<String> paperUserJsonArrayList = new ArrayList<>();

    /**
     * Receives the raw training-details response body.
     */
    private final MutableLiveData<String> trainingDetailsObserver = new MutableLiveData<>();
    /**
     * Receives the integer data of a code-200 checkTrainQues response.
     */
    private final MutableLiveData<Integer> checkTrainQuesObserver = new MutableLiveData<>();
    /**
     * Receives the uploaded file's hash, or "" when the upload fails.
     */
    public MutableLiveData<String> uploadImageObserver = new MutableLiveData<>();

    public MutableLiveData<String> getTrainingDetailsObserver() {
        return trainingDetailsObserver;
    }

    public MutableLiveData<Integer> getCheckTrainQuesObserver() {
        return checkTrainQuesObserver;
    }

    /**
     * 增加或者减少学习者积分
     *
     * @param integral 当前积分
     * @param source   积分来源
     */
    public void addLearnUserIntegral(String integral, String source) {
        // The learner id is read again from XySpUtils here rather than taken from userID, and the
        // response is ignored.
        AddLearnUserIntegralRequest request = new AddLearnUserIntegralRequest();
        request.setIntegral(integral);
        request.setLearnUserId(XySpUtils.getLearnID());
        request.setSource(source);
        OkGoUtils.postJson(UrlUtil.ADDLEARNUSERINTEGRAL, GsonUtils.toJson(request), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

            }
        });
    }

    /**
     * Builds the submit payload for saveToAtlas; the learnReportType parameter hides the field of
     * the same name. Returns "" if any step throws, because rs is set only after every field is
     * put.
     */
    public String getUploadExamData(int status, String learnReportType) {
        String rs = "";
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("trainingId", ExamID);
            jsonObj.put("trainTime", time);
            // Level is left out when the report type is "4". A null type throws here, and the
            // method then returns "".
            if (!learnReportType.equals("4")) {
                jsonObj.put("level", level);
            }
            JSONArray itemJson = new JSONArray();
            // getQuesList re-parses Data through getExamQuesData, so each item's images and cate
            // come from that merged copy.
            for (TrainQues ques : getQuesList()) {
                JSONObject quesJson = new JSONObject();
                quesJson.put("trainingItemId", ques.trainingItemId);
                quesJson.put("userMemo", "");
                quesJson.put("cate", ques.Cate);
                quesJson.put("images", ques.UserImage);
                itemJson.put(quesJson);
            }
            jsonObj.put("items", itemJson);
            // With 3 fully correct choice items and the field at 2, reviseCount is 5.
            jsonObj.put("reviseCount", getCorrectCount() + correctCount);
            jsonObj.put("status", status);
            // A non-numeric type makes Integer.valueOf throw NumberFormatException, which is
            // caught, so the result is "".
            jsonObj.put("learnReportType", Integer.valueOf(learnReportType));
            Log.e("wzy_revise", getCorrectCount() + correctCount + " ");
            rs = jsonObj.toString();
            Log.e("wzy_rv", rs + "  ");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rs;
    }

    /**
     * Counts choice items answered fully correctly: a multi-answer item needs the complete set of
     * correct options, and a single-answer item needs an exact match with the user's raw answer
     * string. The
     * local count shadows the field correctCount, and getUploadExamData adds the two together. If
     * Data cannot be parsed or paperQuesArrayList is shorter than items, the count reached so far
     * is returned.
     */
    public int getCorrectCount() {
        int correctCount = 0;
        try {
            JSONObject obj = new JSONObject(Data);
            JSONArray jsonArray = obj.optJSONArray("items");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject quesJSON = jsonArray.optJSONObject(i);
                TrainQues trainQues = TrainQues.creatFromJson(quesJSON);
                if (trainQues.QT_Is_Choice()) {

                    // Answers [A,B] with the user answer "A,B" gives containsOnly 1 and counts;
                    // "A" gives 2 and does not count here, although getChoiceScore gives it half
                    // credit.
                    if (trainQues.Answers.size() > 1
                            ? containsOnly(trainQues.Answers, Arrays.asList(paperQuesArrayList.get(i).getUserAnswer().split(","))) == 1
                            : trainQues.Answers.get(0).equals(paperQuesArrayList.get(i).getUserAnswer())) {
                        correctCount++;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return correctCount;
    }

    /**
     * Parses the merged exam JSON into TrainQues objects. If that JSON is "" the list comes back
     * empty; if an item fails, the items parsed before it are returned.
     */
    public List<TrainQues> getQuesList() {
        List<TrainQues> quesList = new ArrayList<>();
        try {
            // getChoiceScore runs a full grading pass first, so each call re-parses Data about
            // three times.
            JSONObject jsonObj = new JSONObject(getExamQuesData(getChoiceScore()));
            JSONArray jsonArray = jsonObj.optJSONArray("items");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject quesJSON = jsonArray.optJSONObject(i);
                TrainQues ques = TrainQues.creatFromJson(quesJSON);
                quesList.add(ques);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return quesList;
    }

    /**
     * Returns a copy of Data with the user's answers merged into each item; the Data string itself
     * is left unchanged.
     */
    public String getExamQuesData(String score) {
        String rs = "";
        try {
            JSONObject jsonObj = new JSONObject(Data);
            // trainTime, status 2 and spanTime overwrite any values of those keys in Data.
            jsonObj.put("trainTime", time);
            jsonObj.put("status", 2);
            jsonObj.put("spanTime", StringHelper.getDate());
            JSONArray jsonArray = jsonObj.optJSONArray("items");
            Log.e("wzy", Data + "  ");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject quesJSON = jsonArray.optJSONObject(i);
                TrainQues trainQues = TrainQues.creatFromJson(quesJSON);
                Log.e("wzy_paperquelist", paperQuesArrayList.size() + "  ");
                // If paperQuesArrayList is shorter than items, this throws and the whole method
                // returns "".
                PaperExamHelper helper = paperQuesArrayList.get(i);
                JSONArray useranser = new JSONArray();
                if (trainQues.QT_Is_Choice()) {
                    //选择题的情况下         试卷的
                    Log.d("wzy_UserAnswer", "getUserAnswer: " + helper.getUserAnswer());
                    // userAnswer holds one element, the raw comma-joined string, so "A,C" is
                    // stored as ["A,C"], not as two entries.
                    useranser.put(helper.getUserAnswer());
                    trainQues.UswerAnswers.add(helper.getUserAnswer());
                    quesJSON.put("userAnswer", useranser);
                    String[] userAnswerStr = helper.getUserAnswer().split(",");
                    List<String> useAnswer = new ArrayList<String>(userAnswerStr.length);
                    Collections.addAll(useAnswer, userAnswerStr);
                    // userMark is the containsOnly result on the split answer: with Answers
                    // [A,B,C], "A,C" gives 2, "A,B,C" gives 1 and "A,D" gives 0.
                    quesJSON.put("userMark", containsOnly(trainQues.Answers, useAnswer));
                } else {
                    Log.d("wzy", "saveExam===" + helper.getUserAnswer());
                    // Non-choice items get the same one-element userAnswer but no userMark.
                    useranser.put(helper.getUserAnswer());
                    trainQues.UswerAnswers.add(helper.getUserAnswer());
                    quesJSON.put("userAnswer", useranser);
                }
            }
            rs = jsonObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rs;
    }

    /**
     * Scores only choice items and returns the total as a float string. A full multi-answer match
     * earns ques_score, a subset earns ques_score / 2, and a single answer must match exactly.
     */
    public String getChoiceScore() {
        float usSc = 0;
        try {
            JSONObject jsonObj = new JSONObject(Data);
            JSONArray jsonArray = jsonObj.optJSONArray("items");
            float count = 0;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject quesJSON = jsonArray.optJSONObject(i);
                TrainQues trainQues = TrainQues.creatFromJson(quesJSON);
                if (trainQues.QT_Is_Choice()) {
                    if (trainQues.Answers.size() > 1) {
                        String temp = "";
                        for (String ans : trainQues.Answers) {
                            temp = temp + ans;
                        }
                        String[] userAnswerStr = paperQuesArrayList.get(i).getUserAnswer().split(",");
                        List<String> useAnswer = new ArrayList<String>(userAnswerStr.length);
                        Collections.addAll(useAnswer, userAnswerStr);
                        Log.e("ques.Answers", new Gson().toJson(trainQues.Answers));
                        Log.e("ques.UserAnswers", new Gson().toJson(useAnswer));
                        // Counts 1 for a full match and 0.5 for a subset, e.g. two full matches
                        // and one subset give 2.5.
                        int rs = containsOnly(trainQues.Answers, useAnswer);
                        if (rs == 1) {
                            usSc += trainQues.ques_score;
                            count++;
                        } else if (rs == 2) {
                            usSc += trainQues.ques_score / 2;
                            count += 0.5;
                        }

                    } else {
                        // The comparison is an exact string match, so "A" matches but "A " or "a"
                        // does not.
                        if (trainQues.Answers.get(0).equals(paperQuesArrayList.get(i).getUserAnswer())) {
                            count++;
                            if (trainQues.ques_score != 0)
                                usSc += trainQues.ques_score;
                        }
                    }
                }
            }
            // If no points were earned, the score falls back to a percentage over all items,
            // choice or not. With 4 items and count 1.5 this gives 100f / 4 * 1.5 = 37.5; an empty
            // items array gives 0 == 0 and so 100.
            if (usSc == 0) {
                if (count == jsonArray.length()) usSc = 100;
                else usSc = 100f / jsonArray.length() * count;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The float is turned into text, so 37.5 becomes "37.5" and 100 becomes "100.0"; if Data
        // cannot be parsed the result is "0.0".
        return usSc + "";
    }

    /**
     * 判断是否包含
     * 1   判断正确     2   判读一半正确
     */
    private int containsOnly(List<String> source, List<String> sub) {
        // Returns 0 when sub is empty or holds any value missing from source. Each entry of sub
        // counts, even a repeat, so ["A","A"] against ["A","B"] reaches 2 and returns 1.
        int count = 0;
        if (sub.size() == 0) return 0;
        for (String station : sub) {
            if (source.contains(station)) {
                count++;
            } else {
                return 0;
            }
        }
        if (source.size() == count) return 1;
        else return 2;
    }


    /**
     * Formats the current time with the device's default time zone.
     */
    public String getDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        return formatter.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Reports per-item timing with trainItemTime set to currentTime; unlike checkTrainQues it does
     * not reset currentTime, and the response is ignored.
     */
    public void saveUserJson(String trainingItemId) {
        try {
            JsonObject object = new JsonObject();
            object.addProperty("trainingItemId", trainingItemId);
            object.addProperty("trainTime", time);
            object.addProperty("trainItemTime", currentTime);
            OkGoUtils.postJson(UrlUtil.SAVEUSERJSON, object.toString(), HeadUtils.ProductionHeader(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Every code-200 save in this class ends here, so the screen refreshes through
     * trainingDetailsObserver.
     */
    public void trainingDetails(String trainingId) {

        OkGoUtils.get(UrlUtil.TRAININGDETAILS + "?trainingId=" + trainingId, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String body = response.body();
                    // A login-out body goes only to loginOutLiveData, never to
                    // trainingDetailsObserver.
                    if (loginOut(body)) {
                        loginOutLiveData.setValue(body);
                        return;
                    }
                    trainingDetailsObserver.setValue(body);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network error posts "" to loginOutLiveData before showing the error toast.
                loginOutLiveData.setValue("");
                ToastUtils.showShort(AppUtils.getErrorMsg(response));
            }
        });
    }

    /**
     * Sends one item's answer for checking, using index pos into both quesList and
     * paperQuesArrayList, so both must hold that index.
     */
    public void checkTrainQues(int pos) {
        CheckTrainQuesRequest checkTrainQuesRequest = new CheckTrainQuesRequest();
        checkTrainQuesRequest.setTrainingItemId(quesList.get(pos).trainingItemId);
        checkTrainQuesRequest.setTrainTime(String.valueOf(time));
        if (quesList.get(pos).QT_Is_Choice()) {
            // A choice answer is kept as one comma-joined string in userJson, so "A,C" is split
            // into ["A","C"] before sending.
            if (quesList.get(pos).userJson != null && quesList.get(pos).userJson.size() > 0) {
                String s = quesList.get(pos).userJson.get(0);
                LogUtil.e("ggg---checkTrainQues userJson:" + s);
                String[] split = s.split(",");
                checkTrainQuesRequest.setUserJson(Arrays.asList(split));
            } else {
                // An empty or null userJson is passed through as it is.
                checkTrainQuesRequest.setUserJson(quesList.get(pos).userJson);
            }
        } else {
            // Non-choice answers come from the helper's question object, not from quesList.
            checkTrainQuesRequest.setUserJson(paperQuesArrayList.get(pos).getQues().UswerAnswers);
        }
        checkTrainQuesRequest.setUserMark(quesList.get(pos).UserMark);
        checkTrainQuesRequest.setCate(quesList.get(pos).Cate);
        checkTrainQuesRequest.setNoteSource(1);
        checkTrainQuesRequest.setTrainItemTime(String.valueOf(currentTime));
        // Reset after the value is copied into the request, so the next item's time starts at
        // zero.
        currentTime = 0;

        OkGoUtils.postJson(UrlUtil.CHECKTRAINQUES, GsonUtils.toJson(checkTrainQuesRequest), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                // A login-out body returns here with no call to loginOutLiveData, unlike the save
                // methods.
                if (loginOut(body)) return;
                try {
                    BaseResponseIntBean baseResponseBean = GsonUtils.fromJson(body, BaseResponseIntBean.class);
                    // Only code 200 updates the observer; any other code shows the server's
                    // message, and an unparsable body shows the server-side-exception string.
                    if (baseResponseBean.getCode() == 200) {
                        checkTrainQuesObserver.setValue(baseResponseBean.getData());
                    } else {
                        ToastUtils.showShort(baseResponseBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(LauncherApplication.getInstance().getApplicationContext().getString(R.string.server_side_exception));
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort(AppUtils.getErrorMsg(response));
            }
        });
    }

    /**
     * Saves a point training with book, chapter and level but no per-item answers.
     */
    public void saveToAtlas3() {

        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("trainingId", ExamID);
        jsonObj.addProperty("trainTime", String.valueOf(time));
        jsonObj.addProperty("status", "2");
        jsonObj.addProperty("bookId", mBookId);
        jsonObj.addProperty("chapterId", chapterID);
        jsonObj.addProperty("level", level);
        OkGoUtils.postJson(UrlUtil.pointSaveTraining, GsonUtil.toJson(jsonObj), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String body = response.body();
                    if (loginOut(body)) {
                        loginOutLiveData.setValue(body);
                        return;
                    }
                    BaseResponseBean baseResponseBean = GsonUtils.fromJson(body, BaseResponseBean.class);
                    if (baseResponseBean.getCode() == 200) {
                        // On success, reloads the details so trainingDetailsObserver gets the
                        // saved state.
                        trainingDetails(ExamID);
                    } else {
                        showToast(baseResponseBean.getMsg());
                        // A non-200 reply shows its message and also sends the body to
                        // loginOutLiveData.
                        loginOutLiveData.setValue(body);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    loginOutLiveData.setValue("");
                    showToast(R.string.server_side_exception);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loginOutLiveData.setValue("");
                ToastUtils.showShort(AppUtils.getErrorMsg(response));
            }
        });
    }

    /**
     * Sends the full answer payload with status 2. If getUploadExamData fails, the body posted is
     * "".
     */
    public void saveToAtlas(String learnReportType) {
        LogUtil.e("ggg------saveToAtlas-learnReportType:" + learnReportType);
        String uploadExamData = getUploadExamData(2, learnReportType);
        OkGoUtils.postJson(UrlUtil.SAVETOATLAS, uploadExamData, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String body = response.body();
                    if (loginOut(body)) {
                        loginOutLiveData.setValue(body);
                        return;
                    }
                    BaseResponseBean baseResponseBean = GsonUtils.fromJson(body, BaseResponseBean.class);
                    if (baseResponseBean.getCode() == 200) {
                        trainingDetails(ExamID);
                    } else {
                        showToast(baseResponseBean.getMsg());
                        loginOutLiveData.setValue(body);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    loginOutLiveData.setValue("");
                    showToast(R.string.server_side_exception);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loginOutLiveData.setValue("");
                ToastUtils.showShort(AppUtils.getErrorMsg(response));
            }
        });
    }

    //category-save-training
    public void categorySaveTraining() {
        // Sends only the training id, time and status 2; the item answers are not part of this
        // request.
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("trainingId", ExamID);
        jsonObj.addProperty("trainTime", String.valueOf(time));
        jsonObj.addProperty("status", "2");
        OkGoUtils.postJson(UrlUtil.categorySaveTraining, GsonUtil.toJson(jsonObj), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String body = response.body();
                    if (loginOut(body)) {
                        loginOutLiveData.setValue(body);
                        return;
                    }
                    BaseResponseBean baseResponseBean = GsonUtils.fromJson(body, BaseResponseBean.class);
                    if (baseResponseBean.getCode() == 200) {
                        trainingDetails(ExamID);
                    } else {
                        showToast(baseResponseBean.getMsg());
                        loginOutLiveData.setValue(body);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    loginOutLiveData.setValue("");
                    showToast(R.string.server_side_exception);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loginOutLiveData.setValue("");
                ToastUtils.showShort(AppUtils.getErrorMsg(response));
            }
        });
    }

    /**
     * 提交训练结果
     *
     * @param trainLevel 为 6 时附带 parentPointId
     */
    public void advancedSaveTraining(String bookId, int subject, String parentPointId, int trainLevel, int status) {
        // Each item carries the UserMark parsed from getQuesList(), which is built from the JSON
        // that getExamQuesData writes.
        JsonObject jsonObj = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        for (TrainQues ques : getQuesList()) {
            JsonObject quesEntity = new JsonObject();
            quesEntity.addProperty("trainingItemId", ques.trainingItemId);
            quesEntity.addProperty("userMark", ques.UserMark);
            jsonArray.add(quesEntity);
        }
        jsonObj.add("items", jsonArray);
        jsonObj.addProperty("trainingId", ExamID);
        jsonObj.addProperty("trainTime", String.valueOf(time));
        jsonObj.addProperty("status", status);
        jsonObj.addProperty("bookId", bookId);
        jsonObj.addProperty("level", trainLevel);
        jsonObj.addProperty("subject", subject);
        if (trainLevel == 6) {
            jsonObj.addProperty("parentPointId", parentPointId);
        }
        OkGoUtils.postJson(UrlUtil.SAVE_RAISE_TRAINING, GsonUtil.toJson(jsonObj), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String body = response.body();
                    if (loginOut(body)) {
                        loginOutLiveData.setValue(body);
                        return;
                    }
                    BaseResponseBean baseResponseBean = GsonUtils.fromJson(body, BaseResponseBean.class);
                    if (baseResponseBean.getCode() == 200) {
                        trainingDetails(ExamID);
                        // Runs after trainingDetails starts its request, so other screens get the
                        // refresh event without waiting for the reload.
                        EventBusUtils.getInstance().postRefreshAdvancedChallenge();
                    } else {
                        showToast(baseResponseBean.getMsg());
                        loginOutLiveData.setValue(body);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    loginOutLiveData.setValue("");
                    showToast(R.string.server_side_exception);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loginOutLiveData.setValue("");
                ToastUtils.showShort(AppUtils.getErrorMsg(response));
            }
        });
    }

    public MutableLiveData<String> getUploadImageObserver() {
        return uploadImageObserver;
    }


    /**
     * Uploads a local file under objectName and reports the result through uploadImageObserver.
     */
    public void uploadImage(String localFilePath, String objectName) {
        // The upload is started on the UI thread, and the callbacks use LiveData.setValue, which
        // must be called on the main thread.
        UIThreadExecutor.runOnUiThread(() -> {
            HuaweiObsUploader.uploadFile(localFilePath, objectName, new HuaweiObsUploader.UploadCallback() {
                @Override
                public void onSuccess(String hash) {
                    uploadImageObserver.setValue(hash);
                }

                @Override
                public void onFailure(Exception e) {
                    showToast("上传图片失败");
                    // "" marks a failed upload, so observers must treat an empty hash as failure.
                    uploadImageObserver.setValue("");
                }
            });
        });
    }


}
