/*
 * Supports the exam and training screens: it maps numeric exam-type codes to labels, builds and
 * posts the JSON that saves an English grammar or special-study training, caches special exams in
 * a local database, and builds and shows the challenge-result dialog. A save runs from
 * saveEnglishTraining or saveEnglishTrainingFromItems through resolveEnglishTrainingSaveUrl and a
 * body builder into postEnglishTrainingSaveBody, which reports through the caller's callback. The
 * dialog path first turns raw numbers into display strings with buildChallengeResultDialogData,
 * then showExamChallengeResultDialog binds them to stat cards and dims the activity window until
 * dismissal. The only shared state is the static DBUtil.examSpecialData handle, which creatExamDb
 * creates lazily before saveSpecialExam uses it.
 */
package com.galtetix.launcher.ui.train.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.bean.MessageBean;
import com.galtetix.launcher.bean.SpecialExamBean;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.service.greendao.DBUtil;
import com.galtetix.launcher.service.greendao.ExamSpecialData;
import com.galtetix.launcher.service.greendao.datautil.DataUtil;
import com.galtetix.launcher.ui.english.util.EnglishApiExecutor;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.GsonUtil;
import com.galtetix.launcher.util.KeyValue;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.launcher.widget.GradientRingProgressView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * des:工具类
 */
public class ExamHelper {


    /**
     * Builds a new list on every call, so callers may change it freely. Codes are not contiguous
     * (0–6, 100–124, 1024), and several labels repeat under different codes (1, 4 and 101 share
     * one), so entries must be found by code, never by label.
     */
    public static List<KeyValue<Integer, String>> getExamTypeList() {
        List<KeyValue<Integer, String>> list_Exam_Type = new ArrayList<KeyValue<Integer, String>>();
        // The string argument repeats the numeric code in text form.
        list_Exam_Type.add(new KeyValue<>(0, "0", "单元测试"));
        list_Exam_Type.add(new KeyValue<>(1, "1", "基础巩固"));
        list_Exam_Type.add(new KeyValue<>(2, "2", "综合进阶"));
        list_Exam_Type.add(new KeyValue<>(3, "3", "难点突破"));
        list_Exam_Type.add(new KeyValue<>(4, "4", "基础巩固"));
        list_Exam_Type.add(new KeyValue<>(5, "5", "综合进阶"));
        list_Exam_Type.add(new KeyValue<>(6, "6", "难点突破"));
        list_Exam_Type.add(new KeyValue<>(100, "100", "错题清理"));
        list_Exam_Type.add(new KeyValue<>(101, "101", "基础巩固"));
        list_Exam_Type.add(new KeyValue<>(102, "102", "综合进阶"));
        list_Exam_Type.add(new KeyValue<>(103, "103", "难点突破"));
        list_Exam_Type.add(new KeyValue<>(104, "104", "单元测试"));
        list_Exam_Type.add(new KeyValue<>(105, "105", "在线作业"));
        list_Exam_Type.add(new KeyValue<>(106, "106", "专项训练"));
        list_Exam_Type.add(new KeyValue<>(107, "107", "拍照上传"));
        list_Exam_Type.add(new KeyValue<>(108, "108", "相似题"));
        list_Exam_Type.add(new KeyValue<>(109, "109", "个性化训练"));
        list_Exam_Type.add(new KeyValue<>(110, "110", "单元卷"));
        list_Exam_Type.add(new KeyValue<>(111, "111", "月考卷"));
        list_Exam_Type.add(new KeyValue<>(112, "112", "期中卷"));
        list_Exam_Type.add(new KeyValue<>(113, "113", "期末卷"));
        list_Exam_Type.add(new KeyValue<>(114, "114", "模拟卷"));
        list_Exam_Type.add(new KeyValue<>(115, "115", "真题卷"));
        list_Exam_Type.add(new KeyValue<>(116, "116", "入门测"));
        list_Exam_Type.add(new KeyValue<>(117, "117", "基础训练"));
        list_Exam_Type.add(new KeyValue<>(118, "118", "提升训练"));
        list_Exam_Type.add(new KeyValue<>(119, "119", "拔高训练"));
        list_Exam_Type.add(new KeyValue<>(120, "120", "知识点标熟"));
        list_Exam_Type.add(new KeyValue<>(121, "121", "英语语法训练"));
        list_Exam_Type.add(new KeyValue<>(122, "122", "英语完形填空"));
        list_Exam_Type.add(new KeyValue<>(123, "123", "英语阅读理解"));
        list_Exam_Type.add(new KeyValue<>(124, "124", "英语书面表达"));
        list_Exam_Type.add(new KeyValue<>(1024, "1024", "其他"));
        return list_Exam_Type;
    }

    /**
     * Rebuilds the list and scans it linearly, returning the first entry whose Key equals
     * examType; getExamType(121) returns the English grammar entry. An unknown code such as 7 or
     * 200 gets a placeholder KeyValue(-1, "") instead of null, so callers can use the result
     * without a null check.
     */
    public static KeyValue<Integer, String> getExamType(int examType) {
        KeyValue<Integer, String> result = null;
        List<KeyValue<Integer, String>> list = getExamTypeList();
        for (KeyValue<Integer, String> keyValue : list) {
            // Key unboxes to int for this comparison; each entry built in getExamTypeList has a
            // non-null key.
            if (examType == keyValue.Key) {
                result = keyValue;
                break;
            }
        }
        if (result == null) {
            result = new KeyValue<>(-1, "");
        }
        return result;
    }

    /** 提交英语语法训练或专项训练保存结果（类型 121 / 122~124） */
    public static void saveEnglishTraining(int type,
                                           String trainingId,
                                           String trainTime,
                                           int status,
                                           List<TrainQues> quesList,
                                           int[] trainItemTimes,
                                           SaveEnglishSpecialStudyCateTrainCallback callback) {
        // Only type 121 or 122–124 yields a URL; any other type reports the unsupported-type
        // message through onError, and nothing is posted.
        String url = resolveEnglishTrainingSaveUrl(type);
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onError("不支持的训练类型");
            }
            return;
        }
        // Builds the body from TrainQues objects; buildPointSaveTrainingBody does not accept a
        // null quesList.
        postEnglishTrainingSaveBody(url, buildPointSaveTrainingBody(
                trainingId, trainTime, status, quesList, trainItemTimes), callback);
    }

    /** 提交英语语法训练或专项训练保存结果（使用列表题目项数据）。 */
    public static void saveEnglishTrainingFromItems(int type,
                                                    String trainingId,
                                                    String trainTime,
                                                    int status,
                                                    List<DetailsToPointBean.DataBean.ItemsBean> items,
                                                    int[] trainItemTimes,
                                                    SaveEnglishSpecialStudyCateTrainCallback callback) {
        // Same flow as saveEnglishTraining, but the body comes from the list item beans, whose
        // builder tolerates a null list and null entries.
        String url = resolveEnglishTrainingSaveUrl(type);
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onError("不支持的训练类型");
            }
            return;
        }
        postEnglishTrainingSaveBody(url, buildPointSaveTrainingBodyFromItems(
                trainingId, trainTime, status, items, trainItemTimes), callback);
    }

    /**
     * Type 121 maps to the grammar endpoint, and 122, 123 and 124 share the special-study
     * endpoint. Null means unsupported, and both public save methods check for it before posting.
     */
    private static String resolveEnglishTrainingSaveUrl(int type) {
        if (type == 121) {
            return UrlUtil.SAVE_ENGLISH_GRAMMAR_TRAIN;
        }
        if (type >= 122 && type <= 124) {
            return UrlUtil.SAVE_ENGLISH_SPECIAL_STUDY_CATE_TRAIN;
        }
        return null;
    }

    private static void postEnglishTrainingSaveBody(String url,
                                                    JsonObject body,
                                                    SaveEnglishSpecialStudyCateTrainCallback callback) {
        // With a null callback the method returns before sending, so the save request is not made
        // at all; a caller that wants the save must pass a callback.
        if (callback == null) {
            return;
        }
        // Logs the whole request body at error level before sending.
        LogUtil.e("ggg---body:" + GsonUtil.toJson(body));
        // Serializes the body a second time for the request and attaches the production headers;
        // every outcome is reported only through the callback.
        OkGoUtils.postJson(url, GsonUtil.toJson(body), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String responseBody = response.body();
                    // The logout check runs before parsing, so a logout reply reaches onLogout
                    // rather than being read as a MessageBean failure. By default onLogout does
                    // nothing.
                    if (EnglishApiExecutor.isLogoutResponse(responseBody)) {
                        callback.onLogout(responseBody);
                        return;
                    }
                    MessageBean messageBean = GsonUtils.fromJson(responseBody, MessageBean.class);
                    // Success needs a parsed bean whose isSuccess is true. Otherwise the server's
                    // msg is passed on, or the generic save-failed text when the bean or its msg
                    // is missing.
                    if (messageBean != null && messageBean.isSuccess()) {
                        callback.onSuccess();
                    } else {
                        String message = messageBean != null && !TextUtils.isEmpty(messageBean.getMsg())
                                ? messageBean.getMsg() : "保存失败";
                        callback.onError(message);
                    }
                } catch (Exception e) {
                    // Any exception during parsing or inside the callback's own onSuccess ends
                    // here and is reported as a data-parse error.
                    e.printStackTrace();
                    callback.onError("数据解析失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Network or HTTP failures keep the superclass handling, then pass the message
                // from AppUtils.getErrorMsg to the callback.
                super.onError(response);
                callback.onError(AppUtils.getErrorMsg(response));
            }
        });
    }

    /** 构建提交英语语法训练/专项训练的 JSON */
    public static JsonObject buildPointSaveTrainingBody(String trainingId,
                                                        String trainTime,
                                                        int status,
                                                        List<TrainQues> quesList,
                                                        int[] trainItemTimes) {
        // Each question at index i becomes one item object, and top-level fields are added after
        // the array. trainItemTimes is matched by index; when the array is null or shorter than
        // the list, the missing positions get 0, so three questions with times {12, 30} give the
        // third item 0.
        JsonObject jsonObject = new JsonObject();
        JsonArray items = new JsonArray();
        for (int i = 0; i < quesList.size(); i++) {
            TrainQues trainQues = quesList.get(i);
            JsonObject itemObject = new JsonObject();
            itemObject.addProperty("trainingItemId", trainQues.trainingItemId);
            // userMark is left out for a choice question unless status is 1. A choice question
            // saved with status 0 carries no userMark, while a non-choice question always carries
            // it.
            if (!trainQues.QT_Is_Choice() || status == 1) {
                itemObject.addProperty("userMark", trainQues.UserMark);
            }
            itemObject.addProperty("trainItemTime",
                    trainItemTimes != null && i < trainItemTimes.length ? trainItemTimes[i] : 0);
            // The user's answers are converted into userJson, starting from an empty array.
            itemObject.add("userJson", AppUtils.getUserJson(new JsonArray(), trainQues.UswerAnswers));
            // Gson turns childQuesJson into a tree that must be an array. A null field becomes
            // JsonNull, and getAsJsonArray throws on that, whereas the items variant puts an empty
            // list in its place.
            itemObject.add("childQuesJson", new Gson().toJsonTree(trainQues.childQuesJson).getAsJsonArray());
            items.add(itemObject);
        }
        jsonObject.add("items", items);
        jsonObject.addProperty("trainingId", trainingId);
        jsonObject.addProperty("trainTime", trainTime);
        jsonObject.addProperty("status", status);
        return jsonObject;
    }

    /** 构建提交英语语法训练/专项训练的 JSON（使用列表题目项数据）。 */
    public static JsonObject buildPointSaveTrainingBodyFromItems(String trainingId,
                                                                 String trainTime,
                                                                 int status,
                                                                 List<DetailsToPointBean.DataBean.ItemsBean> items,
                                                                 int[] trainItemTimes) {
        // A null items list gives an empty "items" array. Null entries are skipped, but i still
        // advances, so times stay tied to original positions: items [a, null, b] with times {5, 6,
        // 7} give a 5 and b 7.
        JsonObject jsonObject = new JsonObject();
        JsonArray jsonElements = new JsonArray();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                DetailsToPointBean.DataBean.ItemsBean trainQues = items.get(i);
                if (trainQues == null) {
                    continue;
                }
                JsonObject itemObject = new JsonObject();
                itemObject.addProperty("trainingItemId", trainQues.getTrainingItemId());
                DetailsToPointBean.DataBean.ItemsBean.QuesBean quesBean = trainQues.getQues();
                // A missing ques bean counts as non-choice, so userMark is then always included.
                if (quesBean == null || !quesBean.QT_Is_Choice() || status == 1) {
                    itemObject.addProperty("userMark", trainQues.getUserMark());
                }
                itemObject.addProperty("trainItemTime",
                        trainItemTimes != null && i < trainItemTimes.length ? trainItemTimes[i] : 0);
                // A null answer list becomes an empty list, so userJson is still present.
                itemObject.add("userJson", AppUtils.getUserJson(new JsonArray(),
                        trainQues.getUserAnswer() != null ? trainQues.getUserAnswer() : new ArrayList<>()));
                // A null childQuesJson becomes an empty raw list, which serializes to [] and keeps
                // getAsJsonArray from failing.
                itemObject.add("childQuesJson", new Gson().toJsonTree(
                        trainQues.getChildQuesJson() != null ? trainQues.getChildQuesJson() : new ArrayList()).getAsJsonArray());
                jsonElements.add(itemObject);
            }
        }
        jsonObject.add("items", jsonElements);
        jsonObject.addProperty("trainingId", trainingId);
        jsonObject.addProperty("trainTime", trainTime);
        jsonObject.addProperty("status", status);
        return jsonObject;
    }

    /**
     * Result sink for both save paths. Only onSuccess and onError must be implemented, because
     * onLogout has an empty default.
     */
    public interface SaveEnglishSpecialStudyCateTrainCallback {
        void onSuccess();

        void onError(String msg);

        default void onLogout(String responseBody) {
        }
    }

    /**
     * Inserts or updates a cached exam keyed by examId and the current learner's ID from stored
     * student info. creatExamDb always returns true, so this branch always runs and the handle is
     * ready before use.
     */
    public static void saveSpecialExam(Context context, int type, String examId, SpecialExamBean exam) {
        if (creatExamDb(context)) {
            if (DBUtil.examSpecialData.isExamSpecialAdd(examId, XySpUtils.getStudentInfo().getLearnID())) {
                // 更新
                ExamSpecialData examSpecialData = DBUtil.examSpecialData.getSpecialByExamID(examId, XySpUtils.getStudentInfo().getLearnID());
                // An update changes only status, time and the JSON data; type and subject keep the
                // values from the first insert.
                examSpecialData.setStatus(exam.getStatus());
                examSpecialData.setTime(exam.getTrainTime());
                // The whole bean is stored as JSON text, so fields without their own columns
                // survive a reload.
                examSpecialData.setData((new Gson()).toJson(exam));
                DBUtil.examSpecialData.upDateExam(examSpecialData);
            } else {
                // 新增
                ExamSpecialData examSpecialData = new ExamSpecialData();
                // An insert fills every column, including the type passed in and the subject read
                // from the bean.
                examSpecialData.setExamId(examId);
                examSpecialData.setLearnId(XySpUtils.getStudentInfo().getLearnID());
                examSpecialData.setType(type);
                examSpecialData.setStatus(exam.getStatus());
                examSpecialData.setSubject(exam.getSubject());
                examSpecialData.setTime(exam.getTrainTime());
                examSpecialData.setData((new Gson()).toJson(exam));
                DBUtil.examSpecialData.insertData(examSpecialData);
            }

        }
    }

    /**
     * Creates the database handle on the first call and reuses the static instance afterwards. It
     * returns true in every case, so the result never blocks a caller.
     */
    public static boolean creatExamDb(Context mContext) {
        if (DBUtil.examSpecialData == null) {
            DBUtil.examSpecialData = new DataUtil(mContext, "examspecial.db", true);
        }
        return true;
    }

    // ========== 考试挑战结果弹窗 ==========

    public static boolean isEnglishTrainingExamType(int examType) {
        // True for 121 (grammar) and for the special-study codes 122–124 inclusive, matching the
        // codes resolveEnglishTrainingSaveUrl accepts.
        return examType == 121
                || (examType >= 122
                && examType <= 124);
    }

    /** 判断是否训练为英语专项训练类型： */
    public static boolean isEnglishSpecialTrainingExamType(int examType) {
        // Unlike isEnglishTrainingExamType, this leaves out 121 and accepts only 122, 123 and 124.
        return examType >= 122
                && examType <= 124;
    }

    /**
     * Turns raw result numbers into the display strings the dialog needs, using the context only
     * for string resources. correctRate is joined to "%" by float concatenation, so 85f becomes
     * "85.0%" and 66.5f becomes "66.5%"; the raw float is also kept for the ring progress.
     */
    public static ExamChallengeResultDialogData buildChallengeResultDialogData(
            int examType,
            int resultCode,
            float correctRate,
            int questionCount,
            int degree,
            long allUseTime,
            boolean useTimeOut,
            int succLevel,
            Context context) {
        // Only resultCode 1 counts as success; any other value, 0 or 2 included, picks the fail
        // title and message.
        boolean challengeSuccess = resultCode == 1;
        return new ExamChallengeResultDialogData(
                challengeSuccess,
                examType,
                challengeSuccess
                        ? context.getString(R.string.exam_challenge_result_title_success)
                        : context.getString(R.string.exam_challenge_result_title_fail),
                challengeSuccess
                        ? context.getString(R.string.exam_challenge_result_msg_success)
                        : context.getString(R.string.exam_challenge_result_msg_fail),
                correctRate + "%",
                correctRate,
                formatChallengeDegree(context, degree),
                questionCount + context.getString(R.string.exam_challenge_question_count_unit),
                formatChallengeDuration(context, allUseTime),
                useTimeOut,
                succLevel);
    }

    /**
     * Returns null without building anything when the activity is finishing; otherwise it returns
     * the shown dialog. Success shows the medal tips and a hero image, failure shows the plain
     * message. Type 124 swaps the correct-rate ring and question count for a score card.
     */
    public static Dialog showExamChallengeResultDialog(Activity activity,
            ExamChallengeResultDialogData data,
            OnExamChallengeResultDialogListener listener) {
        if (activity.isFinishing()) {
            return null;
        }
        final Dialog dialog = new Dialog(activity, R.style.LoadingDialog);
        // Cancelable, so the back key can close it too, and the dismiss listener still restores
        // the window alpha on that path.
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_exam_challenge_result);
        // Wrap-content size with centre gravity lets the layout set its own dimensions.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setGravity(Gravity.CENTER);
        TextView tvMessage = dialog.findViewById(R.id.tv_message);
        ImageView btnClose = dialog.findViewById(R.id.btn_close);
        ImageView iv_hero = dialog.findViewById(R.id.iv_hero);
        ConstraintLayout clSuccTips = dialog.findViewById(R.id.clSuccTips);
        TextView tv_message1 = dialog.findViewById(R.id.tv_message1);
        ImageView ivLevel = dialog.findViewById(R.id.ivLevel);
        TextView tv_message2 = dialog.findViewById(R.id.tv_message2);
        if (data.success) {
            tvMessage.setVisibility(View.GONE);
            clSuccTips.setVisibility(View.VISIBLE);
            // The message ends with the "obtained" word so that tv_message2 finishes the sentence
            // with the medal name.
            tv_message1.setText(data.message + "获得");
            // Levels 1, 2 and 3 pick bronze, silver and gold. Any other level leaves the medal
            // image and second line as the layout defines them.
            if (data.level == 1) {
                ivLevel.setImageResource(R.drawable.icon_english_special_level_bronze);
                tv_message2.setText("青铜勋章一枚");
            } else if (data.level == 2) {
                ivLevel.setImageResource(R.drawable.icon_english_special_level_silver);
                tv_message2.setText("白银勋章一枚");
            } else if (data.level == 3) {
                ivLevel.setImageResource(R.drawable.icon_english_special_level_gold);
                tv_message2.setText("黄金勋章一枚");
            }

        } else {
            // On failure the medal block is hidden and only the plain message shows.
            tvMessage.setVisibility(View.VISIBLE);
            clSuccTips.setVisibility(View.GONE);
            if (tvMessage != null) {
                tvMessage.setText(data.message);
            }
        }
        // One hero picture for success and another for failure.
        if (iv_hero != null){
            iv_hero.setImageResource(data.success?R.drawable.img_english_special_exam_report_dialog_tips_2:R.drawable.img_english_special_exam_report_dialog_tips_1);
        }
        // The correct-rate ring is bound for every type, even 124, whose branch below then hides
        // it.
        bindChallengeCorrectRateStatCard(dialog.findViewById(R.id.stat_correct_rate),
                data.success,
                data.correctRate,
                data.correctRateText,
                activity.getString(R.string.exam_challenge_stat_correct_rate));
        View statCorrectScore = dialog.findViewById(R.id.stat_correct_score);
        View statQuestionCount = dialog.findViewById(R.id.stat_question_count);
        // For type 124 the correctRate value is shown as a score: 85f becomes "85分" in the score
        // card, and the question-count card is hidden.
        if (data.examType == 124) {
            View statCorrectRate = dialog.findViewById(R.id.stat_correct_rate);
            if (statCorrectRate != null) {
                statCorrectRate.setVisibility(View.GONE);
            }
            if (statQuestionCount != null) {
                statQuestionCount.setVisibility(View.GONE);
            }
            if (statCorrectScore != null) {
                statCorrectScore.setVisibility(View.VISIBLE);
                bindChallengeStatCard(statCorrectScore,
                        formatChallengeScoreText(data.correctRate),
                        activity.getString(R.string.exam_challenge_stat_ai_score),
                        R.color.color_ec2828,
                        R.drawable.icon_english_exam_report_ai_score,
                        false);
            }
        } else {
            // All other types hide the score card and show the question count instead.
            if (statCorrectScore != null) {
                statCorrectScore.setVisibility(View.GONE);
            }

            bindChallengeStatCard(statQuestionCount,
                    data.questionCountText,
                    activity.getString(R.string.exam_challenge_stat_question_count),
                    R.color.color_2c3251,
                    R.drawable.icon_english_exam_report_quescount,
                    false);
        }
        // Difficulty text from formatChallengeDegree, with no timeout marker.
        bindChallengeStatCard(dialog.findViewById(R.id.stat_difficulty),
                data.difficultyText,
                activity.getString(R.string.exam_challenge_stat_difficulty),
                R.color.color_2c3251,
                R.drawable.icon_english_exam_report_degree,
                false);
        // Only the duration card receives the timeout flag, so the timeout icon can appear nowhere
        // else.
        bindChallengeStatCard(dialog.findViewById(R.id.stat_duration),
                data.durationText,
                activity.getString(R.string.exam_challenge_stat_duration),
                R.color.color_2c3251,
                R.drawable.icon_english_exam_report_time,
                data.isTimeout);
        // With a listener, closing is up to it, and the dialog stays open unless the listener
        // dismisses it; without one, the close button just dismisses.
        final View.OnClickListener closeClickListener = v -> {
            if (listener != null) {
                listener.onClose(dialog);
            } else {
                dialog.dismiss();
            }
        };
        if (btnClose != null) {
            btnClose.setOnClickListener(closeClickListener);
        }
        // 弹窗关闭时恢复 activity 窗口亮度
        dialog.setOnDismissListener(dialog1 -> restoreActivityWindowAlpha(activity));
        // The dialog was just created, so this check always passes. The window is dimmed after
        // show, and the dismiss listener set above undoes the dimming.
        if (!dialog.isShowing()) {
            dialog.show();
            dimActivityWindow(activity);
        }
        return dialog;
    }

    /**
     * Colours the ring by outcome and shows correctRateText in the centre. Progress is capped at
     * 100 and cut to an int, so 87.9 gives 87 and 130 gives 100; values below zero are not clamped
     * here.
     */
    private static void bindChallengeCorrectRateStatCard(View statCorrectRate,
                                                         boolean isSuccess,
                                                         float correctRate,
                                                         String correctRateText,
                                                         String label) {
        if (statCorrectRate == null) {
            return;
        }
        Context context = statCorrectRate.getContext();
        GradientRingProgressView ringStatValue = statCorrectRate.findViewById(R.id.ring_stat_value);
        TextView tvStatLabel = statCorrectRate.findViewById(R.id.tv_stat_label);
        if (ringStatValue != null) {
            int ringColor = ContextCompat.getColor(context, isSuccess
                    ? R.color.exam_challenge_ring_success : R.color.exam_challenge_ring_fail);
            int trackColor = ContextCompat.getColor(context, isSuccess
                    ? R.color.exam_challenge_ring_success_track : R.color.exam_challenge_ring_fail_track);
            ringStatValue.setGradientColors(ringColor, ringColor);
            ringStatValue.setTrackColor(trackColor);
            ringStatValue.setPrimaryTextColor(ringColor);
            // The cap keeps the ring from passing full; the cast drops the fraction and does not
            // round.
            ringStatValue.setProgress((int) Math.min(100f, correctRate));
            ringStatValue.setPrimaryText(correctRateText);
            ringStatValue.setShowCenterText(true);
        }
        if (tvStatLabel != null) {
            tvStatLabel.setText(label);
        }
    }

    /**
     * Fills a generic stat card. Each child view is optional and skipped when missing, so one card
     * layout serves the count, difficulty, duration and score cards.
     */
    private static void bindChallengeStatCard(View statCard,
                                              String value,
                                              String label,
                                              int valueColorRes,
                                              int iconResId,
                                              boolean showTimeout) {
        if (statCard == null) {
            return;
        }
        TextView tvStatValue = statCard.findViewById(R.id.tv_stat_value);
        TextView tvStatLabel = statCard.findViewById(R.id.tv_stat_label);
        ImageView viewStatIconBg = statCard.findViewById(R.id.view_stat_icon_bg);
        ImageView ivTimeOut = statCard.findViewById(R.id.ivTimeOut);
        if (tvStatValue != null) {
            tvStatValue.setText(value);
            tvStatValue.setTextColor(ContextCompat.getColor(statCard.getContext(), valueColorRes));
        }
        if (tvStatLabel != null) {
            tvStatLabel.setText(label);
        }
        if (viewStatIconBg != null) {
            viewStatIconBg.setImageResource(iconResId);
        }
        if (ivTimeOut != null) {
            // The timeout icon is shown only when asked, otherwise GONE, so it takes up no space.
            ivTimeOut.setVisibility(showTimeout ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A whole score prints with no decimals and any other value with one: 7.0f gives "7分" and 7.5f
     * gives "7.5分".
     */
    private static String formatChallengeScoreText(float score) {
        if (Math.abs(score - (int) score) < 1e-10) {
            return String.format(Locale.getDefault(), "%.0f分", score);
        }
        return String.format(Locale.getDefault(), "%.1f分", score);
    }

    /**
     * Degree 2 means medium and 3 means hard; every other value, 1, 0 or negative, falls back to
     * easy.
     */
    private static String formatChallengeDegree(Context context, int degree) {
        if (degree == 2) {
            return context.getString(R.string.exam_challenge_degree_medium);
        }
        if (degree == 3) {
            return context.getString(R.string.exam_challenge_degree_hard);
        }
        return context.getString(R.string.exam_challenge_degree_easy);
    }

    /**
     * Milliseconds are cut down to whole seconds, and negative values clamp to 0. 45,000 gives the
     * seconds form (45); 125,000 gives 2 min 5 s; 3,600,000 gives 1 h 0 min, because the hour form
     * always carries minutes; 3,725,000 gives 1 h 2 min 5 s.
     */
    private static String formatChallengeDuration(Context context, long allUseTimeMs) {
        long totalSeconds = Math.max(0, allUseTimeMs / 1000);
        if (totalSeconds < 60) {
            return context.getString(R.string.exam_challenge_duration_sec, (int) totalSeconds);
        }
        long totalMinutes = totalSeconds / 60;
        int sec = (int) (totalSeconds % 60);
        // Hours start at 60 minutes; below that, only minutes and seconds are used.
        if (totalMinutes >= 60) {
            int hour = (int) (totalMinutes / 60);
            int min = (int) (totalMinutes % 60);
            if (sec > 0) {
                return context.getString(R.string.exam_challenge_duration_hour_min_sec, hour, min, sec);
            }
            return context.getString(R.string.exam_challenge_duration_hour_min, hour, min);
        }
        if (sec > 0) {
            return context.getString(R.string.exam_challenge_duration_min_sec, (int) totalMinutes, sec);
        }
        return context.getString(R.string.exam_challenge_duration_min, (int) totalMinutes);
    }

    /**
     * Sets the activity window to 0.6 alpha while the dialog shows; restoreActivityWindowAlpha
     * undoes this on dismiss.
     */
    private static void dimActivityWindow(Activity activity) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = .6f;
        activity.getWindow().setAttributes(params);
    }

    /**
     * Skipped when the activity is finishing, since its window is going away; otherwise alpha goes
     * back to fully opaque.
     */
    private static void restoreActivityWindowAlpha(Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1f;
        activity.getWindow().setAttributes(params);
    }

    /**
     * Lets the caller take over the close button. An implementation must dismiss the dialog itself
     * for the window dimming to be restored.
     */
    public interface OnExamChallengeResultDialogListener {
        void onClose(Dialog dialog);
    }
}
