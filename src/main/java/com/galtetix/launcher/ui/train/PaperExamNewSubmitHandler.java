/*
 * Finishes a paper-exam session for PaperExamNewActivity. It checks for unanswered items, sends
 * the answers to one of several save endpoints chosen by exam type and view-model flags, then
 * fetches the training details and routes to a report screen, a report dialog fragment or the
 * self-correction screen. The view model supplies answers, timing and ids. The activity supplies
 * dialogs, toasts, finishing, and a navigation bundle that newNavigationBundle resets and
 * ensurePdata fills. Report data moves between screens through the DataStringOfPaper and
 * DataOfExamString singletons rather than the bundle. Save calls pass status 2 when submitting and
 * status 1 from the back-press save; only status 2 successes chain into trainingDetails and a
 * report.
 */
package com.galtetix.launcher.ui.train;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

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
import com.galtetix.launcher.listener.IActionListener;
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
import com.galtetix.launcher.ui.train.adapter.PaperExamSeqAdapter;
import com.galtetix.launcher.ui.train.util.DataOfExamString;
import com.galtetix.launcher.ui.train.util.DataStringOfPaper;
import com.galtetix.launcher.ui.train.util.ExamHelper;
import com.galtetix.launcher.ui.train.util.TrainQues;
import com.galtetix.launcher.ui.train.viewmodel.PaperExamNewSessionViewModel;
import com.galtetix.launcher.util.ApiHelper;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.GsonUtil;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.MediaPlayerUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;
import com.galtetix.launcher.util.XySpUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

/**
 * Handles submitting and saving exams for {@link PaperExamNewActivity}.
 */
public class PaperExamNewSubmitHandler {

    /**
     * Host screen used for every dialog, toast, navigation bundle, screen switch and finish call
     * in this handler.
     */
    private final PaperExamNewActivity activity;
    /**
     * Source of the live answers, timers, ids and exam-type flags that every save body and routing
     * decision reads.
     */
    private final PaperExamNewSessionViewModel viewModel;
    /**
     * Read from the launch bundle with a default of false and only forwarded to the correction
     * screen in navigateToExamCorrectNew.
     */
    private final boolean isSync;
    /**
     * Read from the launch bundle with a default of 0. In submitHomeWork a value of 0 ends the
     * flow with a toast and RESULT_OK instead of a report or correction alert; it is also
     * forwarded to the correction screen.
     */
    private final int reviewerType;
    /**
     * The report type, book id and parent point id are copied from the view model once, in the
     * constructor, so later changes in the view model are not seen here.
     */
    private final String learnReportType;
    private final String bookId;
    private final String parentPointId;
    /**
     * Handed to the activity when a grammar-challenge dialog button is pressed; this handler never
     * calls it directly.
     */
    private final GrammarRepository grammarRepository = new GrammarRepository();
    /**
     * The submit/generate-report popup; at most one is kept, and it is set back to null when
     * dismissed so the next submit creates a fresh one.
     */
    private Cate6SubmitLoadingPopup submitLoadingPopup;
    /**
     * Set from data.status in a successful advanced save response and written into the report data
     * in showIntegralAnimationPopup; stays 0 if the response has no data object or status.
     */
    private int advancedTrainingStatus;
    /**
     * Report dialog fragments are kept in fields so their click callbacks can refer to them, for
     * example to anchor the upgrade popup on dialogFragment.
     */
    private PointSettingReportFragment dialogFragment;
    private LiberalReportFragment liberalReportFragment;
    private AdvancedChallengeReportFragment finalReportFragment;

    /**
     * Must be created after the view model holds its report type, book id and parent point id,
     * because these values are read only here.
     */
    public PaperExamNewSubmitHandler(PaperExamNewActivity activity,
                                     PaperExamNewSessionViewModel viewModel,
                                     Bundle pdata) {
        this.activity = activity;
        this.viewModel = viewModel;
        // A null bundle is treated as empty so both flags fall back to their defaults instead of
        // throwing.
        Bundle data = pdata == null ? new Bundle() : pdata;
        this.isSync = data.getBoolean("isSync", false);
        this.reviewerType = data.getInt("reviewerType", 0);
        this.learnReportType = viewModel.getLearnReportType();
        this.bookId = viewModel.getBookId();
        this.parentPointId = viewModel.getParentPointId();
    }

    /** Submit entry point, containing empty answer warning. */
    public void submitExam() {
        // Submit entry point. Continues only when ClickUtils.isMultiClickClick returns true. When
        // every question is answered it submits at once; otherwise it lists the unanswered
        // question numbers and lets the user either submit anyway or jump back to the first gap.
        if (!ClickUtils.isMultiClickClick(activity)) {
            return;
        }
        // Child answers are realigned before the items are read, so isItemAnswered judges the
        // current answers of sub-questions.
        viewModel.ensureChildQuesJsonAlignedWithSubQues();
        DetailsToPointBean.DataBean examData = viewModel.getExamData();
        List<DetailsToPointBean.DataBean.ItemsBean> items = examData != null ? examData.getItems() : null;
        // Without exam data or items nothing happens: no dialog and no submission.
        if (items == null) {
            return;
        }
        String sequences = "";
        boolean check = true;
        // Builds a 1-based, comma-terminated list of unanswered positions; null items and items
        // without a question are skipped and never block submission. Example: items 2 and 5
        // unanswered give "2,5," and check becomes false.
        for (int i = 0; i < items.size(); i++) {
            DetailsToPointBean.DataBean.ItemsBean itemBean = items.get(i);
            if (itemBean != null && itemBean.getQues() != null) {
                boolean isDo = PaperExamSeqAdapter.isItemAnswered(itemBean);
                if (!isDo) {
                    sequences = sequences + (i + 1) + ",";
                    check = false;
                }
            }
        }
        if (check) {
            jyeooSubmitExam();
        } else {
            // split drops the trailing empty string, so seqList holds exactly one entry per
            // unanswered item, e.g. "2,5," becomes ["2","5"].
            List<String> seqList = Arrays.asList(sequences.split(","));
            String displaySequences;
            // More than eight unanswered numbers are cut to the first four characters of the list
            // plus "..."; otherwise only the trailing comma is removed, so "2,5," becomes "2,5".
            if (seqList.size() > 8) {
                displaySequences = sequences.substring(0, 4) + "...";
            } else {
                displaySequences = sequences.substring(0, sequences.length() - 1);
            }
            activity.showExamAlert("",
                    "\u7b2c" + displaySequences + "\u9898\u672a\u4f5c\u7b54,\u786e\u5b9a\u63d0\u4ea4\u5417\uff1f",
                    "",
                    "\u786e\u5b9a\u63d0\u4ea4",
                    "\u7ee7\u7eed\u7b54\u9898",
                    new IActionListener<Dialog>() {
                        // The confirm button submits despite the gaps and then closes the dialog.
                        @Override
                        public void doAction(View view, Dialog data, Object object) {
                            jyeooSubmitExam();
                            data.dismiss();
                        }
                    },
                    (view, data, object) -> {
                        // The second button converts the first unanswered 1-based number to a
                        // 0-based index and navigates there; a number that fails to parse is
                        // ignored and the dialog still closes.
                        if (!seqList.isEmpty() && !StringHelper.IsNullString(seqList.get(0))) {
                            try {
                                int qNum = Integer.parseInt(seqList.get(0));
                                activity.navigateToQuestion(qNum - 1);
                            } catch (NumberFormatException ignored) {
                            }
                        }
                        data.dismiss();
                    });
        }
    }

    /**
     * Final submission. The timer is stopped and choice statistics recomputed first, so the upload
     * carries the final elapsed time and counts. Type 99 goes to the homework path. Otherwise, if
     * every question can be marked by the system, a loading popup is shown and the first matching
     * branch below picks the save endpoint; if not, the user is sent to correct subjective
     * questions manually.
     */
    public void jyeooSubmitExam() {
        viewModel.stopTimerForSubmit();
        viewModel.recomputeChoiceStats();
        boolean isCorrectable = viewModel.getIsAllSystemCorrectable();
        int examType = viewModel.getExamType();
        // Type 99 returns before newNavigationBundle and the loading popup here; submitHomeWork
        // opens its own popup.
        if (examType == 99) {
            submitHomeWork();
            return;
        }
        // A fresh navigation bundle is started so the report screen later only receives the extras
        // added during this submission.
        activity.newNavigationBundle();
        if (isCorrectable) {
            // choiceUrl is used only by the saveTrainOnline fallback, but it is built for every
            // branch, so getChoiceScore must hold a numeric string or Float.parseFloat throws
            // before any save is sent.
            String choiceUrl = TrainQues.getExamStudy(
                    viewModel.getExamType(),
                    viewModel.getChapterId(),
                    Float.parseFloat(viewModel.getChoiceScore()),
                    viewModel.getTrainingId());
            // The popup is shown before any request. Failure paths close it through
            // dismissLoading, and successful paths leave it until trainingDetails or the report
            // flow dismisses it.
            showGenerateReportPopup();
            if (examType == 100) {
                // Code 1 on the callback data means the request itself succeeded; the body is then
                // JSON whose code 200 means the server accepted the save. Only then is the locally
                // cached training data deleted and the details fetched.
                ExamService.saveNoteRedoTrain(
                        activity, Helper.token, Helper.grade + "", Helper.termID + "", Helper.termType + "",
                        viewModel.getUploadExamData(2, learnReportType),
                        (view, data, object) -> {
                            final String result = data.getResult();
                            // A login-out response stops here after clearing the loading UI; the
                            // session is then left to loginOut.
                            if (activity.loginOut(data.getResult())) {
                                dismissLoading();
                                return;
                            }
                            if (data.getCode() == 1) {
                                try {
                                    JSONObject object1 = new JSONObject(data.getResult());
                                    if (object1.optInt("code") == 200) {
                                        XySpUtils.deleteLocalTrainData(viewModel.getTrainingId());
                                        trainingDetails(viewModel.getTrainingId());
                                    } else {
                                        // Toasts and popup dismissal are posted to the UI thread
                                        // before any view is touched.
                                        activity.runOnUiThread(() -> {
                                            dismissLoading();
                                            activity.ShowToast(object1.optString("msg"));
                                        });
                                    }
                                } catch (JSONException e) {
                                    // A body that is not valid JSON is reported with a generic
                                    // retry toast and the loading UI is cleared.
                                    activity.runOnUiThread(() -> {
                                        dismissLoading();
                                        activity.ShowToast("提交失败,请重试");
                                    });
                                    e.printStackTrace();
                                }
                            } else {
                                activity.runOnUiThread(() -> {
                                    dismissLoading();
                                    activity.ShowToast(result);
                                });
                            }
                        });
            } else if (examType == 116) {
                // This branch sends the same upload data as the default path, but saveToIntroduced
                // skips trainingDetails and opens TestReportActivity directly.
                saveToIntroduced(viewModel.getUploadExamData(2, learnReportType));
            } else if (ExamHelper.isEnglishTrainingExamType(examType)) {
                // English training builds its body from the raw items and per-item seconds; a null
                // exam data yields a null item list that is passed on as is.
                DetailsToPointBean.DataBean englishExamData = viewModel.getExamData();
                List<DetailsToPointBean.DataBean.ItemsBean> englishItems = englishExamData != null ? englishExamData.getItems() : null;
                ExamHelper.saveEnglishTrainingFromItems(examType, viewModel.getTrainingId(), viewModel.getElapsedTime() + "", 2, englishItems,
                        viewModel.getItemSeconds(), new ExamHelper.SaveEnglishSpecialStudyCateTrainCallback() {
                            @Override
                            public void onSuccess() {
                                // A successful English save goes on to the same details fetch and
                                // report routing as the other branches.
                                trainingDetails(viewModel.getTrainingId());
                            }

                            @Override
                            public void onError(String msg) {
                                activity.ShowToast(msg);
                                dismissLoading();
                            }

                            @Override
                            public void onLogout(String resultMsg) {
                                activity.loginOut(resultMsg);
                                dismissLoading();
                            }
                        });
            } else if (viewModel.isAdvancesTraining()) {
                advancedSaveTraining(bookId, viewModel.getSubject(),
                        parentPointId, viewModel.getLevel(),2);
            } else if (viewModel.isScienceExam()) {
                pointSaveTraining(bookId, viewModel.getLevel(),2);
            } else if (viewModel.getExamType() == 120) {
                categorySaveTraining(2);
            } else if (viewModel.isExamPreparationMode()) {
                saveToAtlas(2);
            } else {
                // Fallback for every other exam type: an online save to the URL built above from
                // exam type, chapter, choice score and training id.
                LogUtil.largeLog("ggg", "提交训练1111：" + (viewModel.getUploadExamData(2, learnReportType)));
                ExamService.saveTrainOnline(activity, viewModel.getToken(), choiceUrl,
                        Helper.grade, Helper.termID, Helper.termType,
                        viewModel.getUploadExamData(2, learnReportType),
                        (view, data, object) -> {
                            final String result = data.getResult();
                            if (activity.loginOut(data.getResult())) {
                                dismissLoading();
                                return;
                            }
                            if (data.getCode() == 1) {
                                try {
                                    JSONObject object1 = new JSONObject(data.getResult());
                                    if (object1.optInt("code") == 200) {
                                        XySpUtils.deleteLocalTrainData(viewModel.getTrainingId());
                                        trainingDetails(viewModel.getTrainingId());
                                        // Besides fetching details, a successful default save
                                        // posts a point-refresh event.
                                        EventBusUtils.getInstance().postRefreshPoint();
                                    } else {
                                        activity.runOnUiThread(() -> {
                                            activity.ShowToast(object1.optString("msg"));
                                            dismissLoading();
                                        });
                                    }
                                } catch (JSONException e) {
                                    activity.runOnUiThread(() -> {
                                        activity.ShowToast("提交失败,请重试");
                                        dismissLoading();
                                    });
                                    e.printStackTrace();
                                }
                            } else {
                                activity.runOnUiThread(() -> {
                                    dismissLoading();
                                    activity.ShowToast(result);
                                });
                            }
                        });
            }

        } else {
            // At least one question cannot be marked by the system, so no save is sent here; the
            // correction screen takes over.
            showNavigateToExamCorrectNewAlert();
        }
    }

    /**
     * Show alert for navigating to exam correction
     */
    private void showNavigateToExamCorrectNewAlert() {
        // Single-button alert whose message includes getNoChoiceCount; pressing the button closes
        // it and opens the correction screen.
        activity.showExamAlertSingle("",
                viewModel.getNoChoiceCount() + "\u9053\u4e3b\u89c2\u9898\u9700\u5bf9\u7167\u7b54\u6848\u6279\u6539",
                "(\u540c\u5b66\u4eec\u53ef\u4ee5\u9080\u8bf7\u5bb6\u957f\u4e00\u8d77\u5b8c\u6210\u54e6)",
                "\u53bb\u6279\u6539",
                true,
                0, true, false,
                (view, data, actionEntity) -> {
                    data.dismiss();
                    navigateToExamCorrectNew();
                });
    }

    /**
     * Navigate to ExamCorrectNewActivity
     */
    private void navigateToExamCorrectNew() {
        // Show loading
        activity.showExamLoading("\u52aa\u529b\u52a0\u8f7d\u4e2d",
                R.drawable.icon_loading_load,
                false,
                false);
        // The elapsed time is stored on the exam data before it is serialized, so the correction
        // screen receives the time along with the answers.
        if(viewModel.getExamData() != null){
            viewModel.getExamData().setTrainTime(viewModel.getElapsedTime());
        }
        // Save data
        DataOfExamString.getInstance().setData(
                GsonUtils.toJson(viewModel.getExamData()));
        // Build navigation bundle
        activity.newNavigationBundle();
        // Each extra is added through ensurePdata on the bundle that newNavigationBundle just
        // reset.
        activity.ensurePdata().putString("chapterID",
                viewModel.getChapterId());
        activity.ensurePdata().putString("bookId",
                bookId);
        activity.ensurePdata().putInt("level",
                viewModel.getLevel());
        activity.ensurePdata().putInt("subject",
                viewModel.getSubject());
        // parentPointId is sent only at level 6, the same rule advancedSaveTraining applies to its
        // body.
        if (viewModel.getLevel() == 6) {
            activity.ensurePdata().putString("parentPointId",
                    parentPointId);
        }
        // Per-item seconds are optional; when the view model has none the extra is left out rather
        // than stored as null.
        int[] times = viewModel.getItemSeconds();
        if (times != null) {
            activity.ensurePdata().putIntArray("seconds",
                    times);
        }
        activity.ensurePdata().putInt("examType",
                viewModel.getExamType());
        activity.ensurePdata().putBoolean("isSync", isSync);
        activity.ensurePdata().putString("learnReportType", learnReportType);
        activity.ensurePdata().putLong("trainTime", viewModel.getElapsedTime());
        activity.ensurePdata().putInt("reviewerType", reviewerType);
        // The exam screen is finished right after switching, so Back from the correction screen
        // does not return to the finished exam.
        activity.switchTo(ExamCorrectNewActivity.class,
                activity.ensurePdata());
        activity.finish();
    }

    /**
     * Fetches the graded details for a training id and starts report routing. On code 200 the
     * loading UI is cleared; if the integral is a positive number, a points popup and sound come
     * first and the report is shown only after that popup is dismissed. Parse failures, including
     * a non-numeric integral or a null bean, fall into the catch and show a server-error toast.
     */
    public void trainingDetails(String trainingId) {
        OkGoUtils.get(
                UrlUtil.TRAININGDETAILS + "?trainingId=" + trainingId,
                null,
                HeadUtils.ProductionHeader(),
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String str = response.body();
                            // A login-out response returns at once and hands the session to
                            // loginOut.
                            if (activity.loginOut(str)) {
                                return;
                            }
                            DetailsToPointBean bean = GsonUtils.fromJson(str,
                                    DetailsToPointBean.class);
                            if (bean.getCode() == 200) {
                                dismissLoading();
                                // An empty or null integral goes straight to the report without a
                                // points popup.
                                if(StringHelper.IsNullString(bean.getData().getIntegral())){
                                    showIntegralAnimationPopup(bean);
                                }else {
                                    // Example: integral "5" shows "+5"; "0" or a negative value
                                    // skips the popup and goes straight to the report.
                                    if (Integer.parseInt(bean.getData().getIntegral()) > 0) {
                                        IntegralAnimationPopup popup = new IntegralAnimationPopup(activity);
                                        popup.setPopupGravity(Gravity.CENTER);
                                        popup.showPopupWindow();
                                        popup.setTvContent("+" + bean.getData().getIntegral());
                                        MediaPlayerUtil.getInstance().audioClickPlayerPlayer(R.raw.get_points);
                                        // Report routing is deferred to the popup's dismiss
                                        // listener, so the report appears only after the points
                                        // animation has been closed.
                                        popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                                            @Override
                                            public void onDismiss() {
                                                showIntegralAnimationPopup(bean);
                                            }
                                        });
                                    } else {
                                        showIntegralAnimationPopup(bean);
                                    }
                                }
                            } else {
                                activity.ShowToast(bean.getMsg());
                                dismissLoading();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any exception while parsing or routing shows the server-error string
                            // and clears the loading UI.
                            activity.ShowToast(activity.getString(R.string.server_side_exception));
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network failures show the error message derived from the response and
                        // clear the loading UI.
                        ToastUtils.showShort(AppUtils.getErrorMsg(response));
                        dismissLoading();
                    }
                });
    }

    /**
     * Handle back button press
     */
    public void onBackPressed() {
        // Confirmation before leaving an unfinished exam. On confirm, progress is saved according
        // to exam type and the activity finishes at once, without waiting for any network reply.
        // Cancel only closes the dialog.
        activity.showExamAlert("",
                "当前练习未完成，确定要退出吗？",
                "(退出后自动为您保存当前练习进度)",
                "确定退出",
                "继续答题",
                new IActionListener<Dialog>() {
                    @Override
                    public void doAction(View view, Dialog data, Object object) {
                        // Answers are realigned before any of the three save paths reads them.
                        viewModel.ensureChildQuesJsonAlignedWithSubQues();
                        if (viewModel.getExamType() == 99) {
                            LogUtil.largeLog("ggg--作业保存：", viewModel.getUploadHomeWorkData(1));
                            // Homework progress is posted with status 1 and an empty success
                            // callback, so its result is neither checked nor shown.
                            OkGoUtils.postJson(UrlUtil.SUBMITASSIGNMENT,
                                    viewModel.getUploadHomeWorkData(1),
                                    HeadUtils.ProductionHeader(),
                                    new StringCallback() {
                                        @Override
                                        public void onSuccess(Response<String> response) {
                                        }
                                    });
                            data.dismiss();
                            activity.finish();
                        } else if (viewModel.isScienceExam()) {
                            // With status 1, pointSaveTraining keeps the local data, skips the
                            // details fetch and shows no failure toasts, so leaving here is
                            // silent.
                            pointSaveTraining(bookId, viewModel.getLevel(),1);
                            data.dismiss();
                            activity.finish();
                        } else {
                            // The selected position may be null before any selection, in which
                            // case progress is saved at position 0.
                            Integer sel = viewModel.getSelectedPosition().getValue();
                            viewModel.saveUserJson(sel != null ? sel : 0, null);
                            data.dismiss();
                            activity.finish();
                        }
                    }
                },
                (view, data, actionEntity) -> data.dismiss());
    }

    /**
     * Advanced save training
     * 
     * Builds submit body from {@link #viewModel} live exam data via {@link ExamHelper}.
     */
    private void advancedSaveTraining(String bookId, int subject,
                                       String parentPointId, int level,int submitTrainingStatus) {
        // Sends the advanced-training body built by ExamHelper, extended with book, level and
        // subject, and with parentPointId only at level 6. On code 200 with a status other than 1
        // it clears the local data, records the returned status, fetches details and posts a
        // refresh event. The finally block calls dismissLoading after every onSuccess path,
        // including the login-out return.
        viewModel.ensureChildQuesJsonAlignedWithSubQues();
        DetailsToPointBean.DataBean dataBean = viewModel.getExamData();
        List<DetailsToPointBean.DataBean.ItemsBean> items = dataBean != null ? dataBean.getItems() : null;
        JsonObject httpData = ExamHelper.buildPointSaveTrainingBodyFromItems(
                viewModel.getTrainingId(),
                viewModel.getElapsedTime() + "",
                submitTrainingStatus,
                items,
                viewModel.getItemSeconds());
        httpData.addProperty("bookId", bookId);
        httpData.addProperty("level", level);
        httpData.addProperty("subject", subject);
        if (level == 6) {
            httpData.addProperty("parentPointId", parentPointId);
        }
        OkGoUtils.postJson(
                UrlUtil.SAVE_RAISE_TRAINING,
                GsonUtil.toJson(httpData),
                HeadUtils.ProductionHeader(),
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String str = response.body();
                            if (activity.loginOut(str)) {
                                return;
                            }
                            // Parsed as a plain JSONObject here because the returned status is
                            // read from the nested data object.
                            JSONObject jsonObject = new JSONObject(str);
                            if (jsonObject.optInt("code") == 200) {
                                if(submitTrainingStatus != 1) {
                                    XySpUtils.deleteLocalTrainData(viewModel.getTrainingId());
                                    JSONObject itemsObj = jsonObject.optJSONObject("data");
                                    if (itemsObj != null) {
                                        // optInt yields 0 when status is missing, and that value
                                        // is copied into the report in showIntegralAnimationPopup.
                                        advancedTrainingStatus = itemsObj.optInt("status");
                                    }
                                    trainingDetails(viewModel.getTrainingId());
                                    EventBusUtils.getInstance().postRefreshAdvancedChallenge();
                                }
                            } else {
                                ToastUtils.showShort(jsonObject.optString("msg"));
                                dismissLoading();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(R.string.server_side_exception);
                        } finally {
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort(AppUtils.getErrorMsg(response));
                        dismissLoading();
                    }

                });
    }

    /**
     * Point training save
     * 
     * Builds submit body from {@link #viewModel} live exam data via {@link ExamHelper}.
     */
    private void pointSaveTraining(String bookId, int level,int submitTrainingStatus) {
        // Same body as advancedSaveTraining but with chapterId added and without parentPointId.
        // Status 2 clears the local data and fetches details on success. Status 1, the back-press
        // save, only stores progress: no details fetch, and no toast for a server or network
        // failure.
        viewModel.ensureChildQuesJsonAlignedWithSubQues();
        DetailsToPointBean.DataBean dataBean = viewModel.getExamData();
        List<DetailsToPointBean.DataBean.ItemsBean> items = dataBean != null ? dataBean.getItems() : null;
        JsonObject httpData = ExamHelper.buildPointSaveTrainingBodyFromItems(
                viewModel.getTrainingId(),
                viewModel.getElapsedTime() + "",
                submitTrainingStatus,
                items,
                viewModel.getItemSeconds());
        httpData.addProperty("bookId", bookId);
        httpData.addProperty("chapterId", viewModel.getChapterId());
        httpData.addProperty("level", level);
        httpData.addProperty("subject", viewModel.getSubject());
        // Logs the full request body before sending.
        LogUtil.largeLog("ggg----精准练习保存训练：", GsonUtil.toJson(httpData));
        OkGoUtils.postJson(
                UrlUtil.pointSaveTraining,
                GsonUtil.toJson(httpData),
                HeadUtils.ProductionHeader(),
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String str = response.body();
                            // Unlike advancedSaveTraining, a login-out here clears the loading UI
                            // itself before returning.
                            if (activity.loginOut(str)) {
                                dismissLoading();
                                return;
                            }
                            BaseResponseBean bean = GsonUtils.fromJson(str, BaseResponseBean.class);
                            if (bean.getCode() == 200) {
                                if(submitTrainingStatus != 1) {
                                    XySpUtils.deleteLocalTrainData(viewModel.getTrainingId());
                                    trainingDetails(viewModel.getTrainingId());
                                }
                            } else {
                                // A rejected save toasts the server message only during
                                // submission; the loading UI is cleared either way.
                                if(submitTrainingStatus != 1) {
                                    activity.ShowToast(bean.getMsg());
                                }
                                dismissLoading();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            activity.ShowToast(activity.getString(R.string.server_side_exception));
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dismissLoading();
                        // Network errors are toasted only during submission, matching the status
                        // check in onSuccess.
                        if(submitTrainingStatus != 1) {
                            ToastUtils.showShort(AppUtils.getErrorMsg(response));
                        }
                    }

                });
    }

    /**
     * Category save training
     * 
     * Builds submit body from {@link #viewModel} live exam data via {@link ExamHelper}.
     */
    private void categorySaveTraining(int submitTrainingStatus) {
        // Category save with a body extended only by book and subject. It has no status checks, so
        // every success clears the local data and fetches details, and every failure is toasted.
        viewModel.ensureChildQuesJsonAlignedWithSubQues();
        DetailsToPointBean.DataBean dataBean = viewModel.getExamData();
        List<DetailsToPointBean.DataBean.ItemsBean> items = dataBean != null ? dataBean.getItems() : null;
        JsonObject httpData = ExamHelper.buildPointSaveTrainingBodyFromItems(
                viewModel.getTrainingId(),
                viewModel.getElapsedTime() + "",
                submitTrainingStatus,
                items,
                viewModel.getItemSeconds());
        httpData.addProperty("bookId", bookId);
        httpData.addProperty("subject", viewModel.getSubject());
        OkGoUtils.postJson(
                UrlUtil.categorySaveTraining,
                GsonUtil.toJson(httpData),
                HeadUtils.ProductionHeader(),
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String str = response.body();
                            if (activity.loginOut(str)) {
                                dismissLoading();
                                return;
                            }
                            // Any non-200 code shows the server message and clears the loading UI.
                            BaseResponseBean bean = GsonUtils.fromJson(str, BaseResponseBean.class);
                            if (bean.getCode() == 200) {
                                XySpUtils.deleteLocalTrainData(viewModel.getTrainingId());
                                trainingDetails(viewModel.getTrainingId());
                            } else {
                                ToastUtils.showShort(bean.getMsg());
                                dismissLoading();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(activity.getString(R.string.server_side_exception));
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort(AppUtils.getErrorMsg(response));
                        dismissLoading();
                    }
                });
    }

    /**
     * Save to atlas
     * 
     * Uses {@link #viewModel} live exam data via {@link PaperExamNewSessionViewModel#getUploadExamData}.
     */
    private void saveToAtlas(int submitTrainingStatus) {
        // The upload data is built with the science exam type as its report type instead of
        // learnReportType. Status 2 clears local data and fetches details on success and toasts
        // failures; onFinish finishes the activity when the status is 1.
        String httpData = viewModel.getUploadExamData(
                submitTrainingStatus,
                viewModel.getScienceExamType() + "");
        OkGoUtils.postJson(
                UrlUtil.SAVETOATLAS,
                httpData,
                HeadUtils.ProductionHeader(),
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String str = response.body();
                            if (activity.loginOut(str)) {
                                dismissLoading();
                                return;
                            }
                            BaseResponseBean bean = GsonUtils.fromJson(str, BaseResponseBean.class);
                            if (bean.getCode() == 200) {
                                if (submitTrainingStatus == 2) {
                                    XySpUtils.deleteLocalTrainData(viewModel.getTrainingId());
                                    trainingDetails(viewModel.getTrainingId());
                                }
                            } else {
                                if (submitTrainingStatus == 2) {
                                    ToastUtils.showShort(bean.getMsg());
                                }
                                dismissLoading();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // The error string is read through the application context.
                            ToastUtils.showShort(LauncherApplication.getInstance().getApplicationContext().getString(R.string.server_side_exception));
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network failures are toasted only during submission; the loading UI is
                        // cleared for any status.
                        if (submitTrainingStatus == 2) {
                            ToastUtils.showShort(AppUtils.getErrorMsg(response));
                        }
                        dismissLoading();
                    }

                    // onFinish runs once the request completes, so with status 1 the screen closes
                    // whether or not the save succeeded.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (submitTrainingStatus == 1) {
                            activity.finish();
                        }
                    }
                });
    }

    /**
     * Save introduced training
     */
    private void saveToIntroduced(String httpData) {
        // Posts the given upload data. On code 200 it clears the local data and, when the exam
        // type is 116, opens TestReportActivity for the training id and subject and finishes the
        // screen. Loading is cleared in onFinish instead of in each branch.
        OkGoUtils.postJson(
                UrlUtil.saveToIntroduced,
                httpData,
                HeadUtils.ProductionHeader(),
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String str = response.body();
                        // A login-out response returns before parsing.
                        if (activity.loginOut(str)) {
                            return;
                        }
                        try {
                            // Parse exceptions are only logged; no toast is shown and onFinish
                            // clears the loading UI.
                            BaseResponseBean bean = GsonUtils.fromJson(str, BaseResponseBean.class);
                            if (bean.getCode() == 200) {
                                XySpUtils.deleteLocalTrainData(viewModel.getTrainingId());
                                if (viewModel.getExamType() == 116) {
                                    TestReportActivity.openActivity(activity, viewModel.getTrainingId(),
                                            SubjectBase.GetSubject(viewModel.getSubject()).EName);
                                    activity.finish();
                                }
                            } else {
                                ToastUtils.showShort(bean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoading();
                    }
                });
    }

    /**
     * Submit homework
     */
    private void submitHomeWork() {
        // Statistics are recomputed again before building the homework body, which is posted with
        // status 2. On code 200 the task list is refreshed and one of three outcomes follows:
        // finish with a toast when reviewerType is 0, a report alert when every question is
        // system-marked, or a self-correction alert otherwise. Any other code shows the server
        // message in an exit-only dialog.
        viewModel.recomputeChoiceStats();
        showGenerateReportPopup();
        OkGoUtils.postJson(
                UrlUtil.SUBMITASSIGNMENT,
                viewModel.getUploadHomeWorkData(2),
                HeadUtils.ProductionHeader(),
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String str = response.body();
                        // A login-out response clears the loading UI and stops.
                        if (activity.loginOut(str)) {
                            dismissLoading();
                            return;
                        }
                        // An empty body takes no further action; onFinish still clears the popup.
                        if (!StringHelper.IsNullString(str)) {
                            try {
                                MessageBean messageBean = GsonUtils.fromJson(str,
                                        new TypeToken<MessageBean<String>>() {
                                        }.getType());
                                if (messageBean.getCode() == 200) {
                                    EventBusUtils.getInstance().postRefreshTask();
                                    // With reviewerType 0 the screen finishes with RESULT_OK and a
                                    // toast, and no report or correction step follows.
                                    if (reviewerType == 0) {
                                        dismissLoading();
                                        activity.ShowToast("作业已提交，请等待批改!");
                                        activity.setResult(Activity.RESULT_OK);
                                        activity.finish();
                                        return;
                                    }
                                    if (viewModel.getIsAllSystemCorrectable()) {
                                        // All are system-correctable questions, click alert to jump to report
                                        Map<String, String> params = new HashMap<>();
                                        params.put("studentPaperId", viewModel.getTrainingId());
                                        // Fetches the homework report for this paper, keyed by the
                                        // training id as studentPaperId.
                                        OkGoUtils.get(
                                                UrlUtil.REPORT,
                                                params,
                                                HeadUtils.ProductionHeader(),
                                                new StringCallback() {
                                                    @Override
                                                    public void onSuccess(Response<String> response) {
                                                        String str = response.body();
                                                        if (activity.loginOut(str)) {
                                                            return;
                                                        }
                                                        // A null body skips all handling, leaving the screen
                                                        // open with loading already cleared by onFinish.
                                                        if (response != null && str != null) {
                                                            try {
                                                                JSONObject jsonObject = new JSONObject(str);
                                                                if (jsonObject.optInt("code") == 200) {
                                                                    if (jsonObject.optJSONObject("data") != null) {
                                                                        JSONObject dataRoot = jsonObject.optJSONObject("data");
                                                                        // The correct rate is formatted through
                                                                        // StringHelper.getProgress and followed by a percent
                                                                        // sign in the alert text.
                                                                        String correctRateText = "您的正确率为：" + StringHelper.getProgress(dataRoot.optString("correctRate")) + "%";
                                                                        activity.showExamAlertSingle("",
                                                                                "本次作业均为客观题，系统已批改！" + correctRateText,
                                                                                "",
                                                                                "去查看作业报告",
                                                                                true,
                                                                                0, true, false,
                                                                                (view2, data2, actionEntity2) -> {
                                                                                    data2.dismiss();
                                                                                    // The report screen gets a fresh bundle with title,
                                                                                    // subject code, paper id, token and learner id; the
                                                                                    // report JSON itself goes through DataStringOfPaper.
                                                                                    activity.newNavigationBundle();
                                                                                    activity.ensurePdata().putString("title", activity.getTitleText());
                                                                                    activity.ensurePdata().putString("subject", SubjectBase.GetSubject(viewModel.getSubject()).EName);
                                                                                    activity.ensurePdata().putString("studentPaperId", viewModel.getTrainingId());
                                                                                    activity.ensurePdata().putString("token", Helper.token);
                                                                                    activity.ensurePdata().putString("userID", XySpUtils.getLearnID());
                                                                                    DataStringOfPaper.getInstance().setData(dataRoot.toString());
                                                                                    activity.switchTo(HomeWorkReportActivity.class,
                                                                                            activity.ensurePdata());
                                                                                    activity.LoadingDismiss();
                                                                                    activity.finish();
                                                                                });
                                                                    } else {
                                                                        // A 200 response without a data object shows the
                                                                        // server-error string and closes the screen.
                                                                        activity.ShowToast(activity.getString(R.string.server_side_exception));
                                                                        activity.finish();
                                                                    }
                                                                } else {
                                                                    // A report error shows the server message; both
                                                                    // buttons close the dialog and finish the screen.
                                                                    activity.showExamAlert("",
                                                                            jsonObject.optString("msg"),
                                                                            "",
                                                                            "取消",
                                                                            "退出",
                                                                            (view, data, actionEntity) -> {
                                                                                data.dismiss();
                                                                                activity.finish();
                                                                            },
                                                                            (view, data, actionEntity) -> {
                                                                                data.dismiss();
                                                                                activity.finish();
                                                                            });
                                                                }
                                                            } catch (JSONException e) {
                                                                // A malformed report body is only logged, and the
                                                                // screen stays open.
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(Response<String> response) {
                                                        super.onError(response);
                                                        if (response != null) {
                                                            // A failed report request shows the HTTP status code
                                                            // in an alert whose buttons both exit.
                                                            activity.showExamAlert("",
                                                                    "获取作业试题报告失败：" + response.code(),
                                                                    "",
                                                                    "取消",
                                                                    "退出",
                                                                    (view, data, actionEntity) -> {
                                                                        data.dismiss();
                                                                        activity.finish();
                                                                    },
                                                                    (view, data, actionEntity) -> {
                                                                        data.dismiss();
                                                                        activity.finish();
                                                                    });
                                                        }
                                                    }
                                                });
                                    } else {
                                        // Subjective questions need self-correction, click alert to jump to correction
                                        String alertMessage = viewModel.isAllNotChoice ? "此份作业主观题需要你对着答案自己批改哦！" : "此份作业客观题已批改，主观题需要你对着答案自己批改哦！";
                                        // The message depends on isAllNotChoice; when the screen
                                        // is already finishing, no alert is shown.
                                        if (activity.isFinishing()) {
                                            return;
                                        }
                                        activity.showExamAlertSingle("",
                                                alertMessage,
                                                "",
                                                "\u53bb\u6279\u6539",
                                                true,
                                                0, true, false,
                                                (view2, data2, actionEntity2) -> {
                                                    data2.dismiss();
                                                    // Confirming leads to the same correction screen
                                                    // used for non-system-marked exams.
                                                    navigateToExamCorrectNew();
                                                });
                                    }
                                } else {
                                    // A rejected submission is shown on the UI thread, and only if
                                    // the activity is neither finishing nor destroyed; its single
                                    // button exits.
                                    UIThreadExecutor.runOnUiThread(() -> {
                                        if (activity.isFinishing() || activity.isDestroyed()) {
                                            return;
                                        }
                                        activity.showExamAlertSingle("", messageBean.getMsg(), "",
                                                "退出",
                                                true,
                                                0, true, false,
                                                (view, data1, actionEntity) -> {
                                                    data1.dismiss();
                                                    activity.finish();
                                                });
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Parse failures toast the server-error string; onFinish clears
                                // the loading UI.
                                activity.ShowToast(activity.getResources().getString(R.string.server_side_exception));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The loading UI is cleared here and again in onFinish; dismissLoading
                        // tolerates the repeat because generateReportPopupDismiss checks for null.
                        dismissLoading();
                        ToastUtils.showShort(AppUtils.getErrorMsg(response));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoading();
                    }
                });
    }

    /**
     * Chooses the report destination after details were fetched. The data is first stored as JSON
     * in DataStringOfPaper because report screens and fragments read it back from there. Branches
     * are tested in order: type 100, type 121, English special types, liberal non-science exams,
     * advanced training, science or type 120, types 110 to 115 or science type 7, and finally a
     * generic report.
     */
    private void showIntegralAnimationPopup(DetailsToPointBean bean){
        EventBusUtils.getInstance().postRefreshPoint();
        DataStringOfPaper.getInstance().setData(GsonUtils.toJson(bean.getData()));
        int examType = viewModel.getExamType();
        // Type 100 opens ExamReportActivity with a hasRedo flag, the exam type and optional
        // per-item seconds, then finishes.
        if (examType == 100) {
            activity.ensurePdata().putBoolean("hasRedo", true);
            activity.ensurePdata().putInt("examType", examType);
            int[] times = viewModel.getItemSeconds();
            if (times != null) {
                activity.ensurePdata().putIntArray("seconds", times);
            }

            if (examType >= 110 && examType <= 115) {
                activity.ensurePdata().putInt("subject",
                        viewModel.getSubject());
                activity.ensurePdata().putString("chapterId",
                        viewModel.getChapterId());
                activity.switchTo(PaperAnalyzeActivity.class,
                        activity.ensurePdata());
                EventBusUtils.getInstance().refreshRealPaperFragment();
            } else {
                activity.switchTo(ExamReportActivity.class,
                        activity.ensurePdata());
            }
            activity.finish();
        } else if (examType == 121) {
            // Grammar challenge mode
            if (bean != null && bean.getData() != null) {
                // Grammar challenge: nextLevel defaults to 1 and status to 0 when reportJson is
                // absent. Status 1 adds a success suffix, status 0 an encouragement suffix, and
                // any other status no suffix.
                int subCount = bean.getData().getItems().size();
                int nextLevel = bean.getData().getReportJson() != null ? bean.getData().getReportJson().getLevel() : 1;
                int status = bean.getData().getReportJson() != null ? bean.getData().getReportJson().getStatus() : 0;
                String statusSuffix = "";
                if (status == 1) {
                    statusSuffix = "恭喜你闯关成功！";
                } else if (status == 0) {
                    statusSuffix = "80%以上视为闯关成功，请再接再厉，加油！";
                }
                // The dialog text combines the item count and correct rate; a button press closes
                // it and passes the button type, next level and data to the activity.
                activity.showGrammarChallengeSuccess("共完成" + subCount + "道题，正确率" + bean.getData().getCorrectRate() + "%， " + statusSuffix,
                        nextLevel,
                        status,
                        (type, view) -> {
                            view.dismiss();
                            finishGrammarChallengeWithAction(type, nextLevel, bean.getData());
                        });
            }
        } else if(ExamHelper.isEnglishSpecialTrainingExamType(examType)){
            // The report receives the data's own source as its exam type, not the view model's
            // type, and hideButton set to true.
            DataStringOfPaper.getInstance().setData(GsonUtils.toJson(bean.getData()));
            activity.ensurePdata().putInt("examType", bean.getData().getSource());
            activity.ensurePdata().putBoolean("hideButton", true);
            activity.switchTo(ExamReportActivity.class,
                    activity.ensurePdata());
            activity.finish();
        } else if (viewModel.isLiberalExam(viewModel.getExamData() != null
                ? viewModel.getExamData().getSource() : 0)
                && !SubjectBase.IsScienceSubject(SubjectBase.GetSubject(viewModel.getSubject()).Id)) {
            // Liberal exams outside science subjects open a report fragment with an empty type;
            // fromJson builds a fresh DataBean from the stored JSON.
            showReportFragment(GsonUtils.fromJson(DataStringOfPaper.getInstance().getData(),
                    DetailsToPointBean.DataBean.class), "");
        } else if(viewModel.isAdvancesTraining()) {
            // The status captured in advancedSaveTraining overwrites the data's status, and the
            // JSON is stored again so the fragment and later readers agree. The type is "5" at
            // level 5 and "6" otherwise.
            bean.getData().setStatus(advancedTrainingStatus);
            DataStringOfPaper.getInstance().setData(GsonUtils.toJson(bean.getData()));
            showReportFragment(GsonUtils.fromJson(DataStringOfPaper.getInstance().getData(),
                    DetailsToPointBean.DataBean.class), viewModel.getLevel() == 5 ? "5" : "6");
        } else if(viewModel.isScienceExam() || viewModel.getExamType() == 120){
                // The type is the science exam type, or learnReportType when the science exam type
                // is -1.
                showReportFragment(GsonUtils.fromJson(DataStringOfPaper.getInstance().getData(),
                        DetailsToPointBean.DataBean.class),String.valueOf((viewModel.getScienceExamType()
                        != -1 ? String.valueOf(viewModel.getScienceExamType()) : learnReportType)));
        }else if ((examType >= 110 && examType <= 115) || (String.valueOf(viewModel.getScienceExamType()).equals("7"))) {
            activity.ensurePdata().putInt("subject",
                    viewModel.getSubject());
            activity.ensurePdata().putString("chapterId",
                    viewModel.getChapterId());
            activity.ensurePdata().putString("examID",
                    viewModel.getTrainingId());
            activity.switchTo(PaperAnalyzeActivity.class,
                    activity.ensurePdata());
            EventBusUtils.getInstance().refreshRealPaperFragment();
            activity.finish();
        } else {
            // Generic report: examType is forced to 300. learnReportType is "0" when the exam type
            // is 0, otherwise the science exam type or, when that is -1, learnReportType.
            int source = viewModel.getExamData() != null
                    ? viewModel.getExamData().getSource() : 0;
            activity.ensurePdata().putInt("examType", 300);
            if (examType == 0){
                activity.ensurePdata().putString("learnReportType",examType+"");
            }else {
                activity.ensurePdata().putString("learnReportType",viewModel.getScienceExamType()!= -1 ?
                        String.valueOf(viewModel.getScienceExamType()) : learnReportType);
            }
            // Sources 101, 102 and 103 override learnReportType with "3" whatever was chosen
            // above.
            if (source == 101 || source == 102 || source == 103) {
                activity.ensurePdata().putString("learnReportType","3");
            }

            // chapterId is added only when the view model has a non-empty one.
            if(!StringHelper.IsEmpty(viewModel.getChapterId())){
                activity.ensurePdata().putString("chapterId",
                        viewModel.getChapterId());
            }
            activity.switchTo(ExamReportActivity.class,
                    activity.ensurePdata());
            activity.finish();
        }
    }

    /**
     * Shows the report as a dialog fragment chosen by source and flags: liberal exams get
     * LiberalReportFragment, science or type 120 get PointSettingReportFragment, and otherwise
     * AdvancedChallengeReportFragment is shown only for type "5" or "6". Nothing is shown when the
     * activity or its fragment manager is gone or its state is saved, since showing a dialog
     * fragment after state is saved throws.
     */
    private void showReportFragment(DetailsToPointBean.DataBean dataBean, String type) {
        // 确保在添加 DialogFragment 前检查
        if (activity.isFinishing() || activity.isDestroyed()
                || activity.getSupportFragmentManager().isDestroyed()
                || activity.getSupportFragmentManager().isStateSaved()) {
            LogUtil.e("Cannot show dialog - FragmentManager destroyed or state saved");
            return;
        }
        // The liberal check uses the source of the view model's exam data, while the 119 check
        // further down uses the source of the passed dataBean.
        int source = viewModel.getExamData() != null
                ? viewModel.getExamData().getSource() : 0;
        LogUtil.e("==>dataBean: getSource:" + dataBean.getSource() + ", type:" + type);
        if (viewModel.isLiberalExam(source)) {
            liberalReportFragment = LiberalReportFragment.newInstance(dataBean);
            liberalReportFragment.show(activity.getSupportFragmentManager(), "olympiadFragment");
            // Closing the liberal report finishes the exam screen.
            liberalReportFragment.setOnClickListenerCallBack(()->{

                activity.finish();
            });
        } else if(viewModel.isScienceExam() || viewModel.getExamType() == 120){
            // Mode 3 is passed for exam type 120 and mode 4 for the other science exams.
            dialogFragment = PointSettingReportFragment.newInstance(
                    viewModel.getExamType() == 120 ? 3 : 4,
                    dataBean, false);
            dialogFragment.show(activity.getSupportFragmentManager(), "PointSettingReportFragment");
            // Button types from the point report: 1 opens knowledge points, 3 opens point videos
            // or the upgrade popup, 4 and 5 post challenges at levels 2 and 4, 6 posts one at the
            // current level, and 7 finishes. Any other type is ignored.
            dialogFragment.setOnClickListenerCallBack((type1, bean1) -> {
                switch (type1) {
                    case 1:
                        // Knowledge point
                        int sourceType = viewModel.getExamType() == 117 ? 1 : 2;
                        // The knowledge source type is 1 for exam type 117 and 2 otherwise.
                        EventBusUtils.getInstance().postOpenKnowledge(sourceType,
                                SubjectBase.GetSubject(viewModel.getSubject()).Id, "");
                        activity.finish();
                        break;
                    case 3:
                        // Point video; E-VIP users get the upgrade popup instead
                        if (ApiHelper.isEVip()) {
                            ApiHelper.showUpgradeMemberPopup(dialogFragment);
                        } else {
                            PointVideo3Bean pointVideo3Bean = new PointVideo3Bean();
                            pointVideo3Bean.setChapterID(viewModel.getChapterId());
                            pointVideo3Bean.setSubjectEName(SubjectBase.GetSubject(viewModel.getSubject()).EName);
                            pointVideo3Bean.setLearnReportType(String.valueOf(viewModel.getExamType()));
                            pointVideo3Bean.setPointIds(dataBean.getPointIds());
                            pointVideo3Bean.setLevel(viewModel.getLevel());
                            pointVideo3Bean.setBookId(bookId);
                            PointVideo3Activity.openActivity(activity, pointVideo3Bean);
                            activity.finish();
                        }
                        break;
                    case 4:
                        postChallenge(2, dataBean.getPointIds(), true, dataBean);
                        break;
                    case 5:
                        postChallenge(4, dataBean.getPointIds(), true, dataBean);
                        break;
                    case 6:
                        // Level 6 is posted only when the report lists at least one point item;
                        // otherwise the press does nothing.
                        if (dataBean.getReportJson() != null && dataBean.getReportJson().getPointItems() != null) {
                            if (!dataBean.getReportJson().getPointItems().isEmpty()) {
                                postChallenge(viewModel.getLevel(), dataBean.getPointIds(), true, dataBean);
                            }
                        }
                        break;
                    case 7:
                        activity.finish();
                        break;
                }
            });
            // The knowledge-refresh event is posted as soon as the point report is shown, before
            // any button is pressed.
            EventBusUtils.getInstance().postRefreshKnowledge();
        } else {
            // Source 119 always gets a report: any type other than "5" or "6", empty included, is
            // turned into "5".
            if(dataBean.getSource() == 119 && (!Objects.equals(type, "5") && !Objects.equals(type, "6"))){
                type ="5";
            }
            // An empty type for any other source shows no fragment, and the screen is not finished
            // here.
            if (!StringHelper.IsNullString(type)) {
                switch (type) {
                    case "5":
                        // Type "5" uses mode 1 and type "6" mode 2; both finish the screen when
                        // the report's callback fires.
                        finalReportFragment = AdvancedChallengeReportFragment.newInstance(1, true, dataBean);
                        finalReportFragment.show(activity.getSupportFragmentManager(), "finalReportFragment");
                        finalReportFragment.setOnClickListenerCallBack(() -> {
                            activity.finish();
                        });
                        break;
                    case "6":
                        finalReportFragment = AdvancedChallengeReportFragment.newInstance(2, true, dataBean);
                        finalReportFragment.show(activity.getSupportFragmentManager(), "olympiadFragment");
                        finalReportFragment.setOnClickListenerCallBack(() -> {
                            activity.finish();
                        });
                        break;
                }
            }
        }
    }

    /**
     * Builds a challenge request from the report data, taking the chapter id from the data's
     * sourceId and the report type from the current exam type. The request is posted and the
     * screen finished only when isRefresh is true, which every call in this handler passes.
     */
    private void postChallenge(int level, List<String> pointIds, boolean isRefresh,
                               DetailsToPointBean.DataBean dataBean) {
        ChallengeBean bean = new ChallengeBean();
        bean.setLevel(level);
        bean.setPointIds(pointIds);
        bean.setBookId(dataBean.getBookId());
        bean.setSubjectId(dataBean.getSubject());
        bean.setChapterId(dataBean.getSourceId());
        bean.setLearnReportType(viewModel.getExamType() + "");
        if (isRefresh) {
            EventBusUtils.getInstance().postChallenge(bean);
            activity.finish();
        }
    }

    /**
     * Does nothing when a popup is already showing, so repeated submits do not stack popups; a
     * stored popup that is no longer showing is dismissed and replaced.
     */
    private void showGenerateReportPopup() {
        if (submitLoadingPopup != null && submitLoadingPopup.isShowing()) {
            return;
        }
        if (submitLoadingPopup != null) {
            submitLoadingPopup.dismiss();
        }
        submitLoadingPopup = new Cate6SubmitLoadingPopup(activity);
        submitLoadingPopup.setPopupGravity(Gravity.CENTER);
        submitLoadingPopup.showPopupWindow();
    }

    /**
     * 生成报告弹窗消失
     */
    private void generateReportPopupDismiss() {
        // Nulling the field lets showGenerateReportPopup create a new popup next time and makes
        // repeated calls harmless.
        if (submitLoadingPopup != null) {
            submitLoadingPopup.dismiss();
            submitLoadingPopup = null;
        }
    }

    /**
     * Posts to the UI thread so any network callback can call it. It clears the activity's loading
     * view, the submit popup and the AI loading state together.
     */
    public void dismissLoading() {
        UIThreadExecutor.runOnUiThread(() -> {
            activity.LoadingDismiss();
            generateReportPopupDismiss();
            // 关闭 AI 分析功能
            activity.getAnswerPanelCoordinator().closeAiLoading();
        });
    }

    /** Dispatch grammar challenge dialog actions through the grammar repository. */
    private void finishGrammarChallengeWithAction(int type, int nextLevel, DetailsToPointBean.DataBean dataBean) {
        // The activity performs the action for the pressed grammar-challenge button, using this
        // handler's repository.
        activity.runGrammarChallengeDialogAction(grammarRepository, type, nextLevel, dataBean);
    }
}
