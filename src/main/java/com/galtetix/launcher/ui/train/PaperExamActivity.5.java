package com.galtetix.launcher.ui.train;
import android.view.Gravity;
import android.view.View;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.ActWebViewBase;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.bean.PointVideo3Bean;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.popupwindow.IntegralAnimationPopup;
import com.galtetix.launcher.ui.aiStudy.AdvancedChallengeReportFragment;
import com.galtetix.launcher.ui.aiStudy.LiberalReportFragment;
import com.galtetix.launcher.ui.aiStudy.PointSettingReportFragment;
import com.galtetix.launcher.ui.point.PointVideo3Activity;
import com.galtetix.launcher.ui.train.util.DataStringOfPaper;
import com.galtetix.launcher.ui.train.util.ExamHelper;
import com.galtetix.launcher.ui.train.viewmodel.PaperExamViewModel;
import com.galtetix.launcher.util.ApiHelper;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.MediaPlayerUtil;
import com.galtetix.launcher.util.StringHelper;
import java.util.Objects;

import razerdp.basepopup.BasePopupWindow;

public class PaperExamActivity extends ActWebViewBase implements
        PaperExamFragment.onSetPageListener,
        PaperWritingFragment.WritingHost,
        View.OnClickListener {

    private boolean isIndividuation = false;
    private String learnReportType = "1";
    private PaperExamViewModel mViewModel;
    private PointSettingReportFragment dialogFragment;
    private LiberalReportFragment liberalReportFragment;
    private AdvancedChallengeReportFragment finalReportFragment;
    private String mBookId;
    private int advancedTrainingStatus;
    private int[] seconds;

    /**
     * This loads the training details after an exam. If points were earned, it shows the points
     * animation first, then passes the result to showIntegralAnimationPopup for routing.
     */
    public void trainingDetails(String AdvancesTrainingID) {
        OkGoUtils.get(UrlUtil.TRAININGDETAILS + "?trainingId=" + AdvancesTrainingID, null, HeadUtils.ProductionHeader(), new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    //返回数据集
                    String rt = response.body();
                    if (loginOut(rt)) {
                        //异地登录 不要走失败逻辑
                        return;
                    }
                    DetailsToPointBean trainingDetailsBean = GsonUtils.fromJson(rt, DetailsToPointBean.class);
                    if (trainingDetailsBean.getCode() == 200) {
                        dismissLoading();
                        LogUtil.e("ggg----trainingDetailsBean.getData().getIntegral():"+trainingDetailsBean.getData().getIntegral());
                        // A null or empty integral skips the points animation and goes straight to
                        // the report.
                        if (StringHelper.IsNullString(trainingDetailsBean.getData().getIntegral())) {
                            showIntegralAnimationPopup(trainingDetailsBean);
                        } else if (Integer.parseInt(trainingDetailsBean.getData().getIntegral()) > 0) {
                            IntegralAnimationPopup integralAnimationPopup = new IntegralAnimationPopup(PaperExamActivity.this);
                            integralAnimationPopup.setPopupGravity(Gravity.CENTER);
                            integralAnimationPopup.showPopupWindow();
                            integralAnimationPopup.setTvContent("+" + trainingDetailsBean.getData().getIntegral());
                            MediaPlayerUtil.getInstance().audioClickPlayerPlayer(R.raw.get_points);
                            // The report opens only once the points popup is dismissed, so the two
                            // never overlap.
                            integralAnimationPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    showIntegralAnimationPopup(trainingDetailsBean);
                                }
                            });
                        } else {
                            showIntegralAnimationPopup(trainingDetailsBean);
                        }

                    } else {
                        ShowToast(trainingDetailsBean.getMsg());
                        dismissLoading();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ShowToast(getString(R.string.server_side_exception));
                    dismissLoading();
                }
            }


            @Override
            public void onError(Response<String> response) {
                // On a request error, a message is shown and the loading indicator is cleared.
                super.onError(response);
                ToastUtils.showShort(AppUtils.getErrorMsg(response));
                dismissLoading();
            }
        });
    }

    /**
     * This refreshes the user's points, stores the training data in DataStringOfPaper, and then
     * chooses the report screen or dialog by exam type.
     */
    private void showIntegralAnimationPopup(DetailsToPointBean trainingDetailsBean) {

        //刷新自己的积分
        EventBusUtils.getInstance().postRefreshPoint();

        // The data is stored before branching, so the later branches can read it back from
        // DataStringOfPaper.
        DataStringOfPaper.getInstance().setData(GsonUtils.toJson(trainingDetailsBean.getData()));

        // Exam type 30 always leaves for a report activity and finishes this one.
        if (mViewModel.examType == 30) {
            pdata.putBoolean("hasRedo", true);
            pdata.putBoolean("isIndividuation", isIndividuation);
            pdata.putInt("examType", mViewModel.examType);
            pdata.putIntArray("seconds", seconds);
            if (mViewModel.examType >= 110 && mViewModel.examType <= 115) {
                pdata.putInt("subject", mViewModel.Subject);
                pdata.putString("chapterId", mViewModel.chapterID);
                SwitchView(PaperAnalyzeActivity.class, pdata);
                EventBusUtils.getInstance().refreshRealPaperFragment();
            } else {
                SwitchView(ExamReportActivity.class, pdata);
            }

            finish();
        } else {
            if (mViewModel.examType == 121) {
                if (trainingDetailsBean != null) {
                    if (trainingDetailsBean.getData() != null) {
                        LogUtil.largeLog("wzy----exam----detail:", GsonUtils.toJson(trainingDetailsBean));
                        int totalCount = trainingDetailsBean.getData().getItems().size();
                        // When there is no reportJson, the dialog uses level 1 and status 0, which
                        // is the "keep trying" text.
                        int dialogLevel = trainingDetailsBean.getData().getReportJson() != null ? trainingDetailsBean.getData().getReportJson().getLevel() : 1;
                        int status = trainingDetailsBean.getData().getReportJson() != null ? trainingDetailsBean.getData().getReportJson().getStatus() : 0;

                        String speak = "";
                        // A status other than 0 or 1 leaves the message empty, so only the count
                        // and rate are shown.
                        if(status == 1){
                            speak = "恭喜你闯关成功！";
                        }else if(status==0){
                            speak = "80%以上视为闯关成功，请再接再厉，加油！";
                        }

                        showChallengeSuccessDialog("共完成" + totalCount + "道题，正确率" + trainingDetailsBean.getData().getCorrectRate() + "%，" + " " + speak, dialogLevel,status,
                                (action, dialog) -> {
                                    dialog.dismiss();
                                    // The dialog is dismissed first, then the chosen action is
                                    // passed on along with the level it was shown with.
                                    finishGrammarChallengeWithAction(action, dialogLevel, trainingDetailsBean.getData());
                                });
                    }
                }
            } else if (ExamHelper.isEnglishSpecialTrainingExamType(mViewModel.examType)) {
                //专项训练跳转练习报告
                DataStringOfPaper.getInstance().setData(GsonUtils.toJson(trainingDetailsBean.getData()));
                // The report receives the source from the response, not this view model's
                // examType.
                pdata.putInt("examType", trainingDetailsBean.getData().getSource());
                pdata.putBoolean("hideButton", true);
                SwitchView(ExamReportActivity.class, pdata);
                finish();
            } else {
                if (mViewModel.isLiberalExam(mViewModel.source) && !SubjectBase.IsScienceSubject(SubjectBase.GetSubject(mViewModel.Subject).Id)) {
                    // Parsing the stored string back gives a fresh DataBean rather than the
                    // response object.
                    showReportFragment(GsonUtils.fromJson(DataStringOfPaper.getInstance().getData(), DetailsToPointBean.DataBean.class), "");
                } else if (mViewModel.isAdvancesTraining()) {
                    // The status is set before re-serializing, so the copy stored in
                    // DataStringOfPaper carries advancedTrainingStatus too.
                    trainingDetailsBean.getData().setStatus(advancedTrainingStatus);
                    DataStringOfPaper.getInstance().setData(GsonUtils.toJson(trainingDetailsBean.getData()));
                    // Level 5 maps to type "5". Every other level maps to "6".
                    showReportFragment(GsonUtils.fromJson(DataStringOfPaper.getInstance().getData(), DetailsToPointBean.DataBean.class), mViewModel.mLevel == 5 ? "5" : "6");
                } else if (mViewModel.isScienceExam() || String.valueOf(mViewModel.scienceExamType).equals("4")) {
                    // A scienceExamType of -1 falls back to learnReportType, which starts as "1".
                    showReportFragment(GsonUtils.fromJson(DataStringOfPaper.getInstance().getData(), DetailsToPointBean.DataBean.class), mViewModel.scienceExamType != -1 ? String.valueOf(mViewModel.scienceExamType) : learnReportType);
                } else if (mViewModel.examType >= 110 && mViewModel.examType <= 115 || String.valueOf(mViewModel.scienceExamType).equals("7")) {
                    pdata.putInt("subject", mViewModel.getSubject());
                    pdata.putString("chapterId", mViewModel.chapterID);
                    pdata.putString("examID", mViewModel.ExamID);
                    SwitchView(PaperAnalyzeActivity.class, pdata);
                    EventBusUtils.getInstance().refreshRealPaperFragment();
                    finish();
                } else {
                    // Every exam that reaches this branch opens the report as examType 300.
                    pdata.putInt("examType", 300);
                    // Exam type 0 is sent as report type "0" and ignores scienceExamType.
                    if (mViewModel.examType == 0) {
                        pdata.putString("learnReportType", mViewModel.examType + "");
                    } else {
                        pdata.putString("learnReportType", mViewModel.scienceExamType != -1 ? String.valueOf(mViewModel.scienceExamType) : learnReportType);
                    }
                    // chapterId is only passed when it is non-empty.
                    if (!StringHelper.IsEmpty(mViewModel.chapterID)) {
                        pdata.putString("chapterId", mViewModel.chapterID);
                    }
                    SwitchView(ExamReportActivity.class, pdata);
                    finish();
                }
            }

        }


    }

    private void showReportFragment(DetailsToPointBean.DataBean dataBean, String type) {
        // DialogFragment.show() throws IllegalStateException after the state is saved, and a late
        // network callback can arrive then. In that case the report is dropped and the activity
        // stays open.
        if (isFinishing() || isDestroyed() || getSupportFragmentManager().isDestroyed() || getSupportFragmentManager().isStateSaved()) {
            // 安全检查，避免 FragmentManager 已销毁时的操作
            LogUtil.e("Cannot show dialog - FragmentManager destroyed or state saved");
            return;
        }

        LogUtil.e("==>dataBean: getSource:" + dataBean.getSource() + ", type:" + type);
        // Liberal exams always use their own report, whatever the type.
        if (mViewModel.isLiberalExam(mViewModel.source)) {
            liberalReportFragment = LiberalReportFragment.newInstance(dataBean);
            liberalReportFragment.show(getSupportFragmentManager(), "olympiadFragment");
            // Closing the liberal report also finishes this activity.
            liberalReportFragment.setOnClickListenerCallBack(this::finish);
            return;
        }

        // Source 119 always gets an advanced-challenge report. Any type other than "5" or "6"
        // becomes "5", so that switch takes the level-1 branch.
        if (dataBean.getSource() == 119 && !Objects.equals(type, "5") && !Objects.equals(type, "6")) {
            type = "5";
        }

        // With a null or empty type, or a type outside 1, 2, 4, 5 and 6, no report is shown and
        // the activity is not finished.
        if (!StringHelper.IsNullString(type)) {
            switch (type) {
                case "1":
                case "2":
                case "4":
                    // Type "4" opens the report in mode 3. Types "1" and "2" open it in mode 4.
                    dialogFragment = PointSettingReportFragment.newInstance(type.equals("4") ? 3 : 4, dataBean, false);
                    dialogFragment.show(getSupportFragmentManager(), "PointSettingReportFragment");
                    dialogFragment.setOnClickListenerCallBack((action, reportBean) -> {
                        switch (action) {
                            case 1:
                                int type2 = 1;
                                // A null title, or one containing neither keyword, keeps type2 at
                                // 1.
                                if (dataBean.getTitle() == null || dataBean.getTitle().contains("基础训练")) {
                                    type2 = 1;
                                } else if (dataBean.getTitle().contains("提升训练")) {
                                    type2 = 2;
                                }
                                EventBusUtils.getInstance().postOpenKnowledge(type2, SubjectBase.GetSubject(mViewModel.Subject).Id, "");
                                finish();
                                break;
                            case 7:
                                finish();
                                break;
                            case 3:
                                // In this branch the upgrade popup is shown over the report and
                                // the activity stays open.
                                if (ApiHelper.isEVip()) {
                                    ApiHelper.showUpgradeMemberPopup(dialogFragment);
                                } else {
                                    PointVideo3Bean bean = new PointVideo3Bean();
                                    bean.setChapterID(mViewModel.chapterID);
                                    bean.setSubjectEName(SubjectBase.GetSubject(mViewModel.Subject).EName);
                                    bean.setLearnReportType(String.valueOf(mViewModel.scienceExamType));
                                    if (dataBean != null) {
                                        bean.setPointIds(dataBean.getPointIds());
                                    }
                                    bean.setLevel(mViewModel.mLevel);
                                    bean.setBookId(mBookId);
                                    PointVideo3Activity.openActivity(this, bean);
                                    finish();
                                }
                                break;
                            case 4:
                                postChallenge(2, dataBean.getPointIds(), true, dataBean);
                                break;
                            case 5:
                                postChallenge(4, dataBean.getPointIds(), true, dataBean);
                                break;
                            case 6:
                                // The challenge is re-posted only when the report has at least one
                                // point item. Otherwise the tap does nothing.
                                if (dataBean.getReportJson() != null && dataBean.getReportJson().getPointItems() != null && !dataBean.getReportJson().getPointItems().isEmpty()) {
                                    postChallenge(mViewModel.mLevel, dataBean.getPointIds(), true, dataBean);
                                }
                                break;
                        }

                    });
                    // The knowledge refresh is posted as soon as this report is shown, not when it
                    // is closed.
                    EventBusUtils.getInstance().postRefreshKnowledge();
                    break;
                case "5":
                    finalReportFragment = AdvancedChallengeReportFragment.newInstance(1, true, dataBean);
                    finalReportFragment.show(getSupportFragmentManager(), "finalReportFragment");
                    finalReportFragment.setOnClickListenerCallBack(this::finish);
                    break;
                case "6":
                    finalReportFragment = AdvancedChallengeReportFragment.newInstance(2, true, dataBean);
                    finalReportFragment.show(getSupportFragmentManager(), "olympiadFragment");
                    finalReportFragment.setOnClickListenerCallBack(this::finish);
                    break;
            }
        }
    }

}
