/*
 * Sends a finished exam or homework from the correction screen and then takes the user to the
 * matching report. submitCorrect picks one save request from the exam type and the view-model
 * flags, shows a loading popup and posts the answers. On success most paths delete the locally
 * saved answers and call trainingDetails, which fetches the scored details, stores them in
 * DataStringOfPaper, may play a points animation, and then has routeAfterTrainingDetails open a
 * report activity or report dialog. Homework (type 99) takes its own path, which either finishes
 * the screen or fetches and opens a homework report. The submitting flag blocks a second
 * submission while one is running and is cleared on failure, on logout and when routing starts;
 * dismissLoading closes both loading views on the UI thread.
 */
package com.galtetix.launcher.ui.train;

import android.app.Activity;
import android.view.Gravity;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.BaseResponseBean;
import com.galtetix.launcher.bean.ChallengeBean;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.bean.MessageBean;
import com.galtetix.launcher.bean.PointVideo3Bean;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.popupwindow.Cate6SubmitLoadingPopup;
import com.galtetix.launcher.popupwindow.IntegralAnimationPopup;
import com.galtetix.launcher.service.train.ExamService;
import com.galtetix.launcher.ui.aiStudy.AdvancedChallengeReportFragment;
import com.galtetix.launcher.ui.aiStudy.LiberalReportFragment;
import com.galtetix.launcher.ui.aiStudy.PointSettingReportFragment;
import com.galtetix.launcher.ui.aiStudy.TestReportActivity;
import com.galtetix.launcher.ui.english.repo.GrammarRepository;
import com.galtetix.launcher.ui.point.PointVideo3Activity;
import com.galtetix.launcher.ui.train.util.DataStringOfPaper;
import com.galtetix.launcher.ui.train.util.ExamHelper;
import com.galtetix.launcher.ui.train.util.TrainQues;
import com.galtetix.launcher.ui.train.viewmodel.ExamCorrectNewViewModel;
import com.galtetix.launcher.util.ApiHelper;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.GsonUtil;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.MediaPlayerUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.service.MessageInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

/**
 * Holds the state of one submission for one ExamCorrectNewActivity; the activity and its view
 * model supply every value sent and receive every navigation step.
 */
public class ExamCorrectNewSubmitHandler {

    private final ExamCorrectNewActivity activity;
    private final ExamCorrectNewViewModel viewModel;
    /**
     * Passed to the activity when the grammar challenge dialog (type 121) reports a button action.
     */
    private final GrammarRepository grammarRepository = new GrammarRepository();

    /**
     * Set at the start of submitCorrect and cleared by whichever path ends the submission, so
     * repeated taps while a request runs are ignored.
     */
    private boolean submitting;
    /**
     * Tells the homework submit's onFinish to leave submitting and the popup alone because
     * fetchHomeWorkReportAndOpen has taken over the loading state; that fetch's own onFinish
     * clears it again.
     */
    private boolean keepLoadingForHomeWorkReport;
    /**
     * Chosen reviewer for homework: 0 finishes with a "wait for correction" toast, any other value
     * fetches and opens the homework report right away.
     */
    private int reviewerType;
    /**
     * Status read from the data object of the advanced save reply and copied into the training
     * details before the advanced report dialog; stays 0 if the reply has no data object.
     */
    private int advancedTrainingStatus;
    /**
     * The popup built by showGenerateReportPopup; dismissLoading sets it back to null.
     */
    private Cate6SubmitLoadingPopup submitLoadingPopup;
    /**
     * Kept in a field because its own click callback passes it to the upgrade-member popup.
     */
    private PointSettingReportFragment dialogFragment;
    private LiberalReportFragment liberalReportFragment;
    private AdvancedChallengeReportFragment finalReportFragment;


    public ExamCorrectNewSubmitHandler(ExamCorrectNewActivity activity, ExamCorrectNewViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
    }

    /**
     * 保存作业批改查看人的选项
     */
    public void setReviewerType(int reviewerType) {
        this.reviewerType = reviewerType;
    }

    /**
     * 提交（批改）
     */
    public void submitCorrect() {
        // A second call while a submission is running returns here without sending anything.
        if (submitting) return;
        submitting = true;

        int examType = viewModel.getExamType();
        // Homework is checked first and shows its own popup, so the popup call below only runs for
        // the other types.
        if (examType == 99) {
            submitHomeWork();
            return;
        }
        showGenerateReportPopup();

        // Form built with status 2 and the learn report type; only the note-redo (100), type 116
        // and default paths send it, the other paths build their own bodies.
        String uploadExamData = viewModel.getUploadExamData(2, viewModel.getLearnReportType());
        if (examType == 100) {
            saveNoteRedoTrain(uploadExamData);
            return;
        } else if (examType == 116) {
            saveToIntroduced(uploadExamData);
            return;
        }

        // The order sets priority when several flags hold: English training beats advanced,
        // advanced beats science, science beats type 120, and 120 beats exam-preparation mode;
        // anything else uses the default save.
        if (ExamHelper.isEnglishTrainingExamType(examType)) {
            saveEnglishTraining();
        } else if (viewModel.isAdvancesTraining()) {
            advancedSaveTraining(2);
        } else if (viewModel.isScienceExam()) {
            pointSaveTraining(2);
        } else if (examType == 120) {
            // 分类下保存
            categorySaveTraining(2);
        } else if (viewModel.isExamPreparationMode()) {
            saveToAtlas(2);
        } else {
            saveTrainOnlineDefault(uploadExamData);
        }
    }

    private void saveNoteRedoTrain(String uploadExamData) {
        // An empty form ends the submission with a toast instead of sending a request.
        if (StringHelper.IsNullString(uploadExamData)) {
            failEmptyForm();
            return;
        }

        // Grade, term ID and term type go out as strings here; the reply is handled by
        // handleSaveTrainMessage, as for the default save.
        ExamService.saveNoteRedoTrain(activity, Helper.token, Helper.grade + "",
                "" + Helper.termID, Helper.termType + "", uploadExamData,
                (v, messageInfo, e) -> handleSaveTrainMessage(messageInfo));
    }

    /**
     * 默认单次训练保存
     */
    private void saveTrainOnlineDefault(String uploadExamData) {
        if (StringHelper.IsNullString(uploadExamData)) {
            failEmptyForm();
            return;
        }

        // TrainQues combines exam type, chapter, choice score and exam ID into the exam info value
        // that is sent with the answers.
        String examInfo = TrainQues.getExamStudy(
                viewModel.getExamType(),
                viewModel.getChapterId(),
                viewModel.getChoiceScoreFloat(),
                viewModel.getExamId()
        );

        LogUtil.largeLog("ExamCorrectNew", "submit form: " + uploadExamData);
        ExamService.saveTrainOnline(activity, Helper.token, examInfo, Helper.grade,
                Helper.termID, Helper.termType, uploadExamData,
                (v, messageInfo, e) -> handleSaveTrainMessage(messageInfo));
    }

    /**
     * Handles the MessageInfo reply shared by the note-redo and default saves. Outer code 1 means
     * the call returned a body, and the JSON "code" 200 inside means the server accepted it.
     * Example: outer code 1 with body {"code":500,"msg":"x"} shows toast "x"; any outer code other
     * than 1 shows the raw result. On acceptance submitting stays true until routing runs.
     */
    private void handleSaveTrainMessage(MessageInfo messageInfo) {
        // Captured for the toast lambda in the final branch.
        String localMsg = messageInfo.getResult();
        // When loginOut returns true for the raw result, the submission stops without a toast.
        if (activity.loginOut(messageInfo.getResult())) {
            submitting = false;
            dismissLoading();
            return;
        }

        if (messageInfo.getCode() == 1) {
            try {
                JSONObject jobj = new JSONObject(messageInfo.getResult());
                if (jobj.optInt("code") == 200) {
                    // Local answers for the exam are deleted before the details fetch, so a
                    // reopened exam does not restore submitted answers.
                    XySpUtils.deleteLocalTrainData(viewModel.getExamId());
                    trainingDetails(viewModel.getExamId());
                    EventBusUtils.getInstance().postRefreshPoint();
                } else {
                    submitting = false;
                    // Toast and dismiss are posted through UIThreadExecutor because both touch
                    // views.
                    UIThreadExecutor.runOnUiThread(() -> {
                        dismissLoading();
                        activity.ShowToast(jobj.optString("msg"));
                    });
                }
            } catch (JSONException ex) {
                submitting = false;
                UIThreadExecutor.runOnUiThread(() -> {
                    dismissLoading();
                    activity.ShowToast("提交失败,请重试");
                });
            }
        } else {
            submitting = false;
            UIThreadExecutor.runOnUiThread(() -> {
                dismissLoading();
                activity.ShowToast(localMsg);
            });
        }
    }

    private void saveEnglishTraining() {
        DetailsToPointBean.DataBean examData = viewModel.getExamData();
        // Null exam data passes a null item list on to ExamHelper instead of stopping here.
        List<DetailsToPointBean.DataBean.ItemsBean> itemsBeanList = examData != null ? examData.getItems() : null;
        // Elapsed time in milliseconds is sent as a string, with per-item seconds and the fixed
        // submit status 2.
        ExamHelper.saveEnglishTrainingFromItems(viewModel.getExamType(), viewModel.getExamId(),
                String.valueOf(viewModel.getElapsedTimeMs()), 2, itemsBeanList, viewModel.getItemSeconds(),
                new ExamHelper.SaveEnglishSpecialStudyCateTrainCallback() {
                    @Override
                    public void onSuccess() {
                        // Success goes straight to the details fetch; submitting stays true until
                        // routing.
                        trainingDetails(viewModel.getExamId());
                    }

                    @Override
                    public void onError(String localMsg) {
                        submitting = false;
                        activity.ShowToast(localMsg);
                        dismissLoading();
                    }

                    @Override
                    public void onLogout(String localMsg) {
                        submitting = false;
                        activity.loginOut(localMsg);
                        dismissLoading();
                    }
                });
    }

    /**
     * 进阶闯关提交
     */
    private void advancedSaveTraining(int status) {
        DetailsToPointBean.DataBean examData = viewModel.getExamData();
        List<DetailsToPointBean.DataBean.ItemsBean> itemsBeanList = examData != null ? examData.getItems() : null;
        // The shared helper builds the body from items, elapsed time and status; book, level and
        // subject are added below.
        JsonObject object = ExamHelper.buildPointSaveTrainingBodyFromItems(viewModel.getExamId(), String.valueOf(viewModel.getElapsedTimeMs()), status, itemsBeanList, viewModel.getItemSeconds());
        object.addProperty("bookId", viewModel.getBookId());
        object.addProperty("level", viewModel.getLevel());
        object.addProperty("subject", viewModel.getSubject());
        // Only level 6 also sends the parent point ID.
        if (viewModel.getLevel() == 6) {
            object.addProperty("parentPointId", viewModel.getParentPointId());
        }
        OkGoUtils.postJson(UrlUtil.SAVE_RAISE_TRAINING, GsonUtil.toJson(object), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String result = response.body();
                    // A logout reply ends the submission without a toast.
                    if (activity.loginOut(result)) {
                        submitting = false;
                        dismissLoading();
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    if (code == 200) {
                        // The report steps run only when status is not 1; submitCorrect always
                        // calls this with 2.
                        if (status != 1) {
                            XySpUtils.deleteLocalTrainData(viewModel.getExamId());
                            JSONObject jobj = jsonObject.optJSONObject("data");
                            if (jobj != null) {
                                // Stored for routeAfterTrainingDetails, which writes it into the
                                // details data before showing the advanced report.
                                advancedTrainingStatus = jobj.optInt("status");
                            }
                            trainingDetails(viewModel.getExamId());
                            // Tells advanced-challenge listeners to refresh after a successful
                            // save.
                            EventBusUtils.getInstance().postRefreshAdvancedChallenge();
                        }
                    } else {
                        submitting = false;
                        ToastUtils.showShort(jsonObject.optString("msg"));
                        dismissLoading();
                    }
                } catch (Exception e) {
                    submitting = false;
                    ToastUtils.showShort(R.string.server_side_exception);
                    dismissLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                submitting = false;
                ToastUtils.showShort(AppUtils.getErrorMsg(response));
                dismissLoading();
            }
        });
    }

    /**
     * 知识点闯关提交
     */
    private void pointSaveTraining(int status) {
        DetailsToPointBean.DataBean examData = viewModel.getExamData();
        List<DetailsToPointBean.DataBean.ItemsBean> itemsBeanList = examData != null ? examData.getItems() : null;
        // Same shared body as the advanced save, plus chapterId and without parentPointId.
        JsonObject object = ExamHelper.buildPointSaveTrainingBodyFromItems(viewModel.getExamId(), String.valueOf(viewModel.getElapsedTimeMs()), status, itemsBeanList, viewModel.getItemSeconds());
        object.addProperty("bookId", viewModel.getBookId());
        object.addProperty("chapterId", viewModel.getChapterId());
        object.addProperty("level", viewModel.getLevel());
        object.addProperty("subject", viewModel.getSubject());
        LogUtil.largeLog("ggg---提交", GsonUtil.toJson(object));
        OkGoUtils.postJson(UrlUtil.pointSaveTraining, GsonUtil.toJson(object), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String result = response.body();
                    if (activity.loginOut(result)) {
                        submitting = false;
                        dismissLoading();
                        return;
                    }
                    // Parsed into BaseResponseBean; a null result here throws and lands in the
                    // catch below.
                    BaseResponseBean responseBean = GsonUtils.fromJson(result, BaseResponseBean.class);
                    if (responseBean.getCode() == 200) {
                        if (status != 1) {
                            XySpUtils.deleteLocalTrainData(viewModel.getExamId());
                            trainingDetails(viewModel.getExamId());
                        }
                    } else {
                        submitting = false;
                        // With status 1 the toast is skipped, but submitting and the popup are
                        // still cleared.
                        if (status != 1) {
                            activity.ShowToast(responseBean.getMsg());
                        }
                        dismissLoading();
                    }
                } catch (Exception e) {
                    submitting = false;
                    activity.ShowToast(activity.getString(R.string.server_side_exception));
                    dismissLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                submitting = false;
                dismissLoading();
                // Same rule as above: network error toasts are skipped for status 1.
                if (status != 1) {
                    ToastUtils.showShort(AppUtils.getErrorMsg(response));
                }
            }
        });
    }

    /**
     * 分类下提交闯关
     */
    private void categorySaveTraining(int status) {
        DetailsToPointBean.DataBean examData = viewModel.getExamData();
        List<DetailsToPointBean.DataBean.ItemsBean> itemsBeanList = examData != null ? examData.getItems() : null;
        // Adds only bookId and subject to the shared fields; unlike the point save, a 200 reply
        // goes on to the details fetch whatever the status.
        JsonObject object = ExamHelper.buildPointSaveTrainingBodyFromItems(viewModel.getExamId(), String.valueOf(viewModel.getElapsedTimeMs()), status, itemsBeanList, viewModel.getItemSeconds());
        object.addProperty("bookId", viewModel.getBookId());
        object.addProperty("subject", viewModel.getSubject());
        OkGoUtils.postJson(UrlUtil.categorySaveTraining, GsonUtil.toJson(object), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String result = response.body();
                    if (activity.loginOut(result)) {
                        submitting = false;
                        dismissLoading();
                        return;
                    }
                    BaseResponseBean responseBean = GsonUtils.fromJson(result, BaseResponseBean.class);
                    if (responseBean.getCode() == 200) {
                        XySpUtils.deleteLocalTrainData(viewModel.getExamId());
                        trainingDetails(viewModel.getExamId());
                    } else {
                        submitting = false;
                        ToastUtils.showShort(responseBean.getMsg());
                        dismissLoading();
                    }
                } catch (Exception e) {
                    submitting = false;
                    ToastUtils.showShort(activity.getString(R.string.server_side_exception));
                    dismissLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                submitting = false;
                ToastUtils.showShort(AppUtils.getErrorMsg(response));
                dismissLoading();
            }
        });
    }


    /**
     * 备考模式提交
     */
    private void saveToAtlas(int status) {
        // Builds the form with the given status and the science exam type as report type, unlike
        // the default form, which uses the learn report type; it is posted without an empty check.
        String uploadExamData = viewModel.getUploadExamData(status, String.valueOf(viewModel.getScienceExamType()));
        OkGoUtils.postJson(UrlUtil.SAVETOATLAS, uploadExamData,
                HeadUtils.ProductionHeader(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String result = response.body();
                            if (activity.loginOut(result)) {
                                submitting = false;
                                dismissLoading();
                                return;
                            }
                            BaseResponseBean responseBean = GsonUtils.fromJson(result, BaseResponseBean.class);
                            if (responseBean.getCode() == 200) {
                                // Only status 2 deletes local data and continues to the details
                                // fetch; other statuses stop after a 200 reply with no toast.
                                if (status == 2) {
                                    XySpUtils.deleteLocalTrainData(viewModel.getExamId());
                                    trainingDetails(viewModel.getExamId());
                                }
                            } else {
                                submitting = false;
                                // Error toasts are shown only for status 2, while the flag and
                                // popup are cleared either way.
                                if (status == 2) {
                                    ToastUtils.showShort(responseBean.getMsg());
                                }
                                dismissLoading();
                            }
                        } catch (Exception e) {
                            submitting = false;
                            ToastUtils.showShort(LauncherApplication.getInstance().getApplicationContext().getString(R.string.server_side_exception));
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        submitting = false;
                        if (status == 2) {
                            ToastUtils.showShort(AppUtils.getErrorMsg(response));
                        }
                        dismissLoading();
                    }
                });
    }

    /**
     * 提交后打开测试报告页
     */
    private void saveToIntroduced(String uploadExamData) {
        if (StringHelper.IsNullString(uploadExamData)) {
            failEmptyForm();
            return;
        }

        // Loading is cleared in onFinish, which OkGo runs after onSuccess or onError, so the
        // branches here only show toasts.
        OkGoUtils.postJson(UrlUtil.saveToIntroduced, uploadExamData,
                HeadUtils.ProductionHeader(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String localMsg = response.body();
                        // On logout only the flag is cleared here; onFinish still dismisses the
                        // loading views.
                        if (activity.loginOut(localMsg)) {
                            submitting = false;
                            return;
                        }
                        try {
                            BaseResponseBean responseBean = GsonUtils.fromJson(localMsg, BaseResponseBean.class);
                            if (responseBean.getCode() == 200) {
                                XySpUtils.deleteLocalTrainData(viewModel.getExamId());
                                // The type 116 check opens the test report with the exam ID and
                                // the subject's English name, then finishes; this path skips
                                // trainingDetails, so no points popup or report dialog follows.
                                if (viewModel.getExamType() == 116) {
                                    TestReportActivity.openActivity(activity,
                                            viewModel.getExamId(),
                                            SubjectBase.GetSubject(Integer.valueOf(viewModel.getSubject())).EName);
                                    activity.finish();
                                }
                            } else {
                                ToastUtils.showShort(responseBean.getMsg());
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort("提交失败,请重试");
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        submitting = false;
                        dismissLoading();
                    }
                });
    }

    private void submitHomeWork() {
        // Reset so an earlier report fetch cannot stop this attempt's onFinish from cleaning up.
        keepLoadingForHomeWorkReport = false;
        // Shown here because submitCorrect returns before its own popup call for homework.
        showGenerateReportPopup();

        String correctAssignmentData = viewModel.getCorrectAssignmentData();
        // Empty assignment data ends the submission at once with a toast.
        if (StringHelper.IsNullString(correctAssignmentData)) {
            submitting = false;
            dismissLoading();
            ToastUtils.showShort("提交数据无效");
            return;
        }

        LogUtil.e("ggg---submitHomeWork:" + correctAssignmentData);
        OkGoUtils.postJson(UrlUtil.ASSIGNMENT, correctAssignmentData,
                HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                if (activity.loginOut(result)) {
                    submitting = false;
                    dismissLoading();
                    return;
                }

                try {
                    // Parsed with a TypeToken so the generic MessageBean<String> type survives for
                    // Gson.
                    MessageBean<String> responseBean = GsonUtils.fromJson(result,
                            new TypeToken<MessageBean<String>>() {
                            }.getType());

                    if (responseBean != null && responseBean.getCode() == 200) {
                        EventBusUtils.getInstance().postRefreshTask();
                        // Reviewer 0 returns RESULT_OK and finishes; any other reviewer sets the
                        // handover flag first so onFinish below keeps the popup while the report
                        // loads.
                        if (reviewerType == 0) {
                            ToastUtils.showShort("作业已提交，请等待批改!");
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        } else {
                            keepLoadingForHomeWorkReport = true;
                            fetchHomeWorkReportAndOpen();
                        }
                    } else {
                        // A null parse result and a non-200 code both show a toast, and onFinish
                        // clears the loading state.
                        ToastUtils.showShort(responseBean != null ? responseBean.getMsg() : "提交失败");
                    }
                } catch (Exception e) {
                    ToastUtils.showShort("提交失败,请重试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort(AppUtils.getErrorMsg(response));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after onSuccess, so a handover set there skips the cleanup below.
                if (keepLoadingForHomeWorkReport) {
                    return;
                }
                submitting = false;
                dismissLoading();
            }
        });
    }

    /**
     * 作业提交后通过作业报告接口拉取结果并打开作业报告页
     */
    private void fetchHomeWorkReportAndOpen() {
        // The exam ID is the student paper ID; when it is empty the training ID from the exam data
        // is used instead.
        String studentPaperId = viewModel.getExamId();
        if (StringHelper.IsNullString(studentPaperId) && viewModel.getExamData() != null) {
            studentPaperId = viewModel.getExamData().getTrainingId();
        }

        // With no ID no request is sent, so no onFinish will follow and all loading state is
        // cleared here.
        if (StringHelper.IsNullString(studentPaperId)) {
            keepLoadingForHomeWorkReport = false;
            submitting = false;
            dismissLoading();
            ToastUtils.showShort("作业ID无效，无法获取报告");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("studentPaperId", studentPaperId);

        // Final copy so the confirm lambda can use the ID.
        final String paperId = studentPaperId;
        OkGoUtils.get(UrlUtil.REPORT, params, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                // A logout reply returns early; onFinish still clears the flags and popup.
                if (activity.loginOut(result)) {
                    return;
                }

                if (result == null) {
                    ToastUtils.showShort(activity.getString(R.string.server_side_exception));
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("code") == 200) {
                        JSONObject jobj = jsonObject.optJSONObject("data");
                        if (jobj != null) {
                            // The correct rate is formatted by StringHelper.getProgress; if that
                            // gives 85 the text reads 您的正确率为：85%.
                            String ispZql = "您的正确率为：" + StringHelper.getProgress(jobj.optString("correctRate")) + "%";
                            // The popup is closed before the alert; confirming it opens the report
                            // with this data object.
                            dismissLoading();
                            activity.showExamAlertSingle("",
                                    "作业已提交！" + ispZql,
                                    "", "去查看作业报告", true, 0, true, false, (view, baseConfirmationPopup, pdata) -> {
                                baseConfirmationPopup.dismiss();
                                openHomeWorkReport(jobj, paperId);
                            });
                        } else {
                            ToastUtils.showShort(activity.getString(R.string.server_side_exception));
                            // A 200 reply without a data object shows an error toast and finishes
                            // the screen.
                            activity.finish();
                        }
                    } else {
                        // For a non-200 reply both buttons close the alert and finish the
                        // activity.
                        activity.showExamAlert("", jsonObject.optString("msg"), "",
                                "取消", "退出", (view, baseConfirmationPopup, pdata) -> {
                                    baseConfirmationPopup.dismiss();
                                    activity.finish();
                                }, (view, baseConfirmationPopup, pdata) -> {
                                    baseConfirmationPopup.dismiss();
                                    activity.finish();
                                });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(activity.getString(R.string.server_side_exception));
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The HTTP status code is appended to the message, or nothing when the response is
                // null.
                activity.showExamAlert("",
                        "获取作业试题报告失败：" + (response != null ? response.code() : ""),
                        "", "取消", "退出", (view, baseConfirmationPopup, pdata) -> {
                            baseConfirmationPopup.dismiss();
                            activity.finish();
                        }, (view, baseConfirmationPopup, pdata) -> {
                            baseConfirmationPopup.dismiss();
                            activity.finish();
                        });
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or error, so the handover flag and submitting are cleared and
                // the popup closed in every case that reached the request.
                keepLoadingForHomeWorkReport = false;
                submitting = false;
                dismissLoading();
            }
        });
    }

    /**
     * Opens the homework report in a fresh bundle with title, subject name, paper ID, token and
     * learner ID, while the report JSON goes through the DataStringOfPaper singleton instead of
     * the bundle.
     */
    private void openHomeWorkReport(JSONObject data, String studentPaperId) {
        activity.newNavigationBundle();
        activity.ensurePdata().putString("title", activity.getTitleText());
        activity.ensurePdata().putString("subject", SubjectBase.GetSubject(viewModel.getSubject()).EName);
        activity.ensurePdata().putString("studentPaperId", studentPaperId);
        activity.ensurePdata().putString("token", Helper.token);
        activity.ensurePdata().putString("userID", XySpUtils.getLearnID());
        DataStringOfPaper.getInstance().setData(data.toString());
        // RESULT_OK is set before finishing so the calling screen sees a successful submit.
        activity.setResult(Activity.RESULT_OK);
        activity.switchTo(HomeWorkReportActivity.class, activity.ensurePdata());
        activity.finish();
    }



    /**
     * Fetches the scored details for the saved training; the ID is appended to the URL as the
     * trainingId query parameter.
     */
    private void trainingDetails(String trainingId) {
        OkGoUtils.get(UrlUtil.TRAININGDETAILS + "?trainingId=" + trainingId, null,
                HeadUtils.ProductionHeader(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String result = response.body();
                            // A logout reply only clears the flag here.
                            if (activity.loginOut(result)) {
                                submitting = false;
                                return;
                            }

                            DetailsToPointBean trainingDetailsBean = GsonUtils.fromJson(result, DetailsToPointBean.class);
                            // Needs code 200 and a data object; the loading popup is closed before
                            // any points popup opens.
                            if (trainingDetailsBean != null && trainingDetailsBean.getCode() == 200 && trainingDetailsBean.getData() != null) {
                                dismissLoading();
                                showIntegralThenRoute(trainingDetailsBean);
                            } else {
                                submitting = false;
                                // Shows the server message, or a fixed text when the reply did not
                                // parse into a bean.
                                activity.ShowToast(trainingDetailsBean != null ? trainingDetailsBean.getMsg() : "获取报告失败");
                                dismissLoading();
                            }
                        } catch (Exception e) {
                            submitting = false;
                            activity.ShowToast(activity.getString(R.string.server_side_exception));
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        submitting = false;
                        ToastUtils.showShort(AppUtils.getErrorMsg(response));
                        dismissLoading();
                    }
                });
    }

    private void showIntegralThenRoute(DetailsToPointBean detailsToPointBean) {
        EventBusUtils.getInstance().postRefreshPoint();
        // The details data is stored in the singleton that routing and the report dialogs read
        // back.
        DataStringOfPaper.getInstance().setData(GsonUtils.toJson(detailsToPointBean.getData()));
        String integral = detailsToPointBean.getData().getIntegral();
        if (!StringHelper.IsNullString(integral)) {
            try {
                // A positive integral such as "5" shows "+5" with a sound and routes only after
                // the popup closes; "0", empty or non-numeric text such as "1.5" routes at once.
                if (Integer.parseInt(integral) > 0) {
                    IntegralAnimationPopup integralAnimationPopup = new IntegralAnimationPopup(activity);
                    integralAnimationPopup.setPopupGravity(Gravity.CENTER);
                    integralAnimationPopup.showPopupWindow();
                    integralAnimationPopup.setTvContent("+" + integral);
                    MediaPlayerUtil.getInstance().audioClickPlayerPlayer(R.raw.get_points);
                    integralAnimationPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            routeAfterTrainingDetails(detailsToPointBean);
                        }
                    });
                    return;
                }
            } catch (NumberFormatException ignored) {
            }
        }
        routeAfterTrainingDetails(detailsToPointBean);
    }

    private void routeAfterTrainingDetails(DetailsToPointBean detailsToPointBean) {
        // Cleared first, since each branch below ends the flow with navigation or a dialog.
        submitting = false;
        int examType = viewModel.getExamType();
        // Stays 0 when the view model has no exam data.
        int source = 0;
        // Starts a fresh bundle so values from an earlier navigation are not carried along.
        activity.newNavigationBundle();

        // Note-redo results (type 100) open the exam report with the redo flag, the type and the
        // per-item seconds.
        if (examType == 100) {
            activity.ensurePdata().putBoolean("hasRedo", true);
            activity.ensurePdata().putInt("examType", examType);
            int[] seconds = viewModel.getItemSeconds();
            if (seconds != null) {
                activity.ensurePdata().putIntArray("seconds", seconds);
            }
            if (examType >= 110 && examType <= 115) {
                activity.ensurePdata().putInt("subject", viewModel.getSubject());
                activity.ensurePdata().putString("chapterId", viewModel.getChapterId());
                activity.switchTo(PaperAnalyzeActivity.class, activity.ensurePdata());
                EventBusUtils.getInstance().refreshRealPaperFragment();
            } else {
                activity.switchTo(ExamReportActivity.class, activity.ensurePdata());
            }
            activity.finish();
        } else if (examType == 121) {
            // Type 121 shows the grammar challenge dialog; nothing is shown when the details carry
            // no item list.
            if (detailsToPointBean.getData() != null && detailsToPointBean.getData().getItems() != null) {
                int itemCount = detailsToPointBean.getData().getItems().size();
                // Defaults of status 0 and level 1 apply when the details have no report JSON.
                int statusForDialog = 0;
                int levelForDialog = 1;
                if (detailsToPointBean.getData().getReportJson() != null) {
                    levelForDialog = detailsToPointBean.getData().getReportJson().getLevel();
                    statusForDialog = detailsToPointBean.getData().getReportJson().getStatus();
                }
                // Status 1 picks the success text, any other status the 80% hint.
                String flag = statusForDialog == 1
                        ? "恭喜你闯关成功！"
                        : "80%以上视为闯关成功，请再接再厉，加油！";
                final int finalLevel = levelForDialog;
                final int finalStatus = statusForDialog;
                // Example: 10 items at correct rate 90 with status 1 shows 共完成10道题，正确率90%，
                // 恭喜你闯关成功！.
                activity.showGrammarChallengeSuccess(
                        "共完成" + itemCount + "道题，正确率" + detailsToPointBean.getData().getCorrectRate() + "%， " + flag,
                        finalLevel,
                        finalStatus,
                        (status, baseConfirmationPopup) -> {
                            baseConfirmationPopup.dismiss();
                            // The dialog action gets the repository, the pressed status, the level
                            // and the details data.
                            activity.runGrammarChallengeDialogAction(grammarRepository, status, finalLevel, detailsToPointBean.getData());
                        });
            }
        } else if (ExamHelper.isEnglishSpecialTrainingExamType(examType)) {
            DataStringOfPaper.getInstance().setData(GsonUtils.toJson(detailsToPointBean.getData()));
            // English special types put the details data's source in examType rather than the view
            // model's type, and hide the report buttons.
            activity.ensurePdata().putInt("examType", detailsToPointBean.getData().getSource());
            activity.ensurePdata().putBoolean("hideButton", true);
            activity.switchTo(ExamReportActivity.class, activity.ensurePdata());
            activity.finish();
        } else {
            if (viewModel.getExamData() != null) {
                source = viewModel.getExamData().getSource();
            }
            // Liberal exams with a non-science subject get the liberal report dialog, with an
            // empty level flag.
            if (viewModel.isLiberalExam(source) && !SubjectBase.IsScienceSubject(SubjectBase.GetSubject(Integer.valueOf(viewModel.getSubject())).Id)) {
                showReportFragment(GsonUtils.fromJson(DataStringOfPaper.getInstance().getData(), DetailsToPointBean.DataBean.class), "");
            } else if (viewModel.isAdvancesTraining()) {
                // The advanced status from the save reply overwrites the details status, the data
                // is stored again, and the dialog gets flag "5" for level 5 or "6" for any other
                // level.
                detailsToPointBean.getData().setStatus(advancedTrainingStatus);
                DataStringOfPaper.getInstance().setData(GsonUtils.toJson(detailsToPointBean.getData()));
                showReportFragment(GsonUtils.fromJson(DataStringOfPaper.getInstance().getData(), DetailsToPointBean.DataBean.class), viewModel.getLevel() == 5 ? "5" : "6");
            } else {
                if (viewModel.isScienceExam() || examType == 120) {
                    // Science exams and type 120 pass the science exam type as the level flag.
                    showReportFragment(GsonUtils.fromJson(DataStringOfPaper.getInstance().getData(), DetailsToPointBean.DataBean.class), String.valueOf(viewModel.getScienceExamType()));
                } else if (examType >= 110 && examType <= 115 || String.valueOf(viewModel.getScienceExamType()).equals("7")) {
                    activity.ensurePdata().putInt("subject", viewModel.getSubject());
                    activity.ensurePdata().putString("chapterId", viewModel.getChapterId());
                    activity.ensurePdata().putString("examID", viewModel.getExamId());
                    activity.switchTo(PaperAnalyzeActivity.class, activity.ensurePdata());
                    EventBusUtils.getInstance().refreshRealPaperFragment();
                    activity.finish();
                } else {
                    // Fallback report uses examType 300; learnReportType is "0" when the exam type
                    // is 0, otherwise the view model's value.
                    activity.ensurePdata().putInt("examType", 300);
                    if (examType == 0) {
                        activity.ensurePdata().putString("learnReportType", examType + "");
                    } else {
                        activity.ensurePdata().putString("learnReportType", viewModel.getLearnReportType());
                    }
                    // chapterId is added only when it is not empty.
                    if (!StringHelper.IsEmpty(viewModel.getChapterId())) {
                        activity.ensurePdata().putString("chapterId", viewModel.getChapterId());
                    }
                    activity.switchTo(ExamReportActivity.class, activity.ensurePdata());
                    activity.finish();
                }
            }
        }
    }

    private void showReportFragment(DetailsToPointBean.DataBean data, String levelFlag) {
        // Showing a DialogFragment after the state is saved throws IllegalStateException, so in
        // these cases the dialog is skipped and only logged.
        if (activity.isFinishing() || activity.isDestroyed() || activity.getSupportFragmentManager().isDestroyed() || activity.getSupportFragmentManager().isStateSaved()) {
            LogUtil.e("Cannot show dialog - FragmentManager destroyed or state saved");
            return;
        }

        // Source is read again here, and the liberal check does not repeat the subject test from
        // routing, so this branch wins for any caller whenever isLiberalExam holds.
        int source = viewModel.getExamData() != null ? viewModel.getExamData().getSource() : 0;
        if (viewModel.isLiberalExam(source)) {
            liberalReportFragment = LiberalReportFragment.newInstance(data);
            liberalReportFragment.show(activity.getSupportFragmentManager(), "olympiadFragment");
            liberalReportFragment.setOnClickListenerCallBack(activity::finish);
        } else if (viewModel.isScienceExam() || viewModel.getExamType() == 120) {
            // Mode 3 is used for type 120 and 4 for science exams.
            dialogFragment = PointSettingReportFragment.newInstance(viewModel.getExamType() == 120 ? 3 : 4, data, false);
            dialogFragment.show(activity.getSupportFragmentManager(), "PointSettingReportFragment");
            // Button types: 1 posts an open-knowledge event (1 for type 117, else 2) and finishes;
            // 3 shows the upgrade popup when isEVip is true, otherwise opens the point video; 4
            // and 5 post challenges at levels 2 and 4; 6 repeats at the current level; 7 finishes.
            dialogFragment.setOnClickListenerCallBack((type, dataBean) -> {
                switch (type) {
                    case 1:
                        EventBusUtils.getInstance().postOpenKnowledge(viewModel.getExamType() == 117 ? 1 : 2, SubjectBase.GetSubject(viewModel.getSubject()).Id, "");
                        activity.finish();
                        break;
                    case 3:
                        if (ApiHelper.isEVip()) {
                            ApiHelper.showUpgradeMemberPopup(dialogFragment);
                        } else {
                            PointVideo3Bean pointVideo3Bean = new PointVideo3Bean();
                            pointVideo3Bean.setChapterID(viewModel.getChapterId());
                            pointVideo3Bean.setSubjectEName(SubjectBase.GetSubject(viewModel.getSubject()).EName);
                            pointVideo3Bean.setLearnReportType(viewModel.getExamType() + "");
                            pointVideo3Bean.setPointIds(data.getPointIds());
                            pointVideo3Bean.setLevel(viewModel.getLevel());
                            pointVideo3Bean.setBookId(viewModel.getBookId());
                            PointVideo3Activity.openActivity(activity, pointVideo3Bean);
                            activity.finish();
                        }
                        break;
                    case 4:
                        postChallenge(2, data.getPointIds(), true, data);
                        break;
                    case 5:
                        postChallenge(4, data.getPointIds(), true, data);
                        break;
                    case 6:
                        // Type 6 posts a challenge only when the report lists point items;
                        // otherwise the tap does nothing.
                        if (data.getReportJson() != null && data.getReportJson().getPointItems() != null && !data.getReportJson().getPointItems().isEmpty()) {
                            postChallenge(viewModel.getLevel(), data.getPointIds(), true, data);
                        }
                        break;
                    case 7:
                        activity.finish();
                        break;
                    default:
                        break;
                }
            });
            // Knowledge listeners are told to refresh once the dialog is shown.
            EventBusUtils.getInstance().postRefreshKnowledge();
        } else {
            // Source 119 forces flag "5" when the given flag is neither "5" nor "6"; for example a
            // science type "3" becomes "5".
            if (data.getSource() == 119 && !Objects.equals(levelFlag, "5") && !Objects.equals(levelFlag, "6")) {
                levelFlag = "5";
            }
            // An empty flag, or any value other than "5" or "6", shows no dialog.
            if (!StringHelper.IsNullString(levelFlag)) {
                switch (levelFlag) {
                    case "5":
                        // Flag "5" maps to report mode 1 and "6" to mode 2; both finish the
                        // activity on click.
                        finalReportFragment = AdvancedChallengeReportFragment.newInstance(1, true, data);
                        finalReportFragment.show(activity.getSupportFragmentManager(), "finalReportFragment");
                        finalReportFragment.setOnClickListenerCallBack(activity::finish);
                        break;
                    case "6":
                        finalReportFragment = AdvancedChallengeReportFragment.newInstance(2, true, data);
                        finalReportFragment.show(activity.getSupportFragmentManager(), "olympiadFragment");
                        finalReportFragment.setOnClickListenerCallBack(activity::finish);
                        break;
                }
            }
        }
    }

    /**
     * Builds the challenge from the level, point IDs, and the data's book, subject and source ID
     * (sent as chapter ID) plus the exam type as learn report type; with create true it posts the
     * challenge and finishes, and every caller here passes true.
     */
    private void postChallenge(int level, List<String> pointIds, boolean create, DetailsToPointBean.DataBean data) {
        ChallengeBean challengeBean = new ChallengeBean();
        challengeBean.setLevel(level);
        challengeBean.setPointIds(pointIds);
        challengeBean.setBookId(data.getBookId());
        challengeBean.setSubjectId(data.getSubject());
        challengeBean.setChapterId(data.getSourceId());
        challengeBean.setLearnReportType(viewModel.getExamType() + "");
        if (create) {
            EventBusUtils.getInstance().postChallenge(challengeBean);
            activity.finish();
        }
    }

    /**
     * Shared end for an empty form: clears the flag and loading before the toast.
     */
    private void failEmptyForm() {
        submitting = false;
        dismissLoading();
        ToastUtils.showShort("提交数据为空，请重试");
    }

    private void showGenerateReportPopup() {
        // A popup that is still showing is reused, so repeated calls do not stack popups.
        if (submitLoadingPopup != null && submitLoadingPopup.isShowing()) {
            return;
        }

        // An old popup that is no longer showing is dismissed and replaced with a new one.
        if (submitLoadingPopup != null) {
            submitLoadingPopup.dismiss();
        }

        submitLoadingPopup = new Cate6SubmitLoadingPopup(activity);
        submitLoadingPopup.setPopupGravity(Gravity.CENTER);
        submitLoadingPopup.showPopupWindow();
    }

    public void dismissLoading() {
        // Posted to the UI thread so network callbacks can call it; the field is set to null so
        // the next showGenerateReportPopup builds a new popup.
        UIThreadExecutor.runOnUiThread(() -> {
            activity.LoadingDismiss();
            if (submitLoadingPopup != null) {
                submitLoadingPopup.dismiss();
                submitLoadingPopup = null;
            }
        });
    }
}
