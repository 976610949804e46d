/*
 * Shows a chapter tree and, for the chosen chapter, either a mind map of knowledge points or a
 * paged two-column grid of unit-test papers, and starts trainings, point videos, reports and paper
 * downloads from them. Data comes from KnowledgeViewModel through the LiveData observers set up in
 * initObserver. Chapter data rebuilds the chapter adapter, whose select and click callbacks
 * request either the point list or the paper list, and those results drive setPointList or the
 * paper adapter. Chapter id, name, level, page and saved train data live on the view model and are
 * shared by the observers, the click handler and EventBus events. A training is started by
 * createTrainToAtlas; the created-train observer then asks for training info, and its observer
 * shows a details popup that launches the exam.
 */
package com.galtetix.launcher.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galtetix.launcher.BaseActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.adapter.ChapterListAdapter;
import com.galtetix.launcher.adapter.UnitTestInfoAdapter;
import com.galtetix.launcher.bean.ChallengeBean;
import com.galtetix.launcher.bean.ChapterListBean;
import com.galtetix.launcher.bean.EventData;
import com.galtetix.launcher.bean.PaperListBean;
import com.galtetix.launcher.bean.PointInfoBean;
import com.galtetix.launcher.bean.PointListBean;
import com.galtetix.launcher.bean.PointVideo3Bean;
import com.galtetix.launcher.databinding.ActivityKnowledgeSweepingNewBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.net.TimeStudy;
import com.galtetix.launcher.popupwindow.ConfirmRetryPopup;
import com.galtetix.launcher.popupwindow.DownloadReportPopup;
import com.galtetix.launcher.popupwindow.ExamNewDetailsPopup;
import com.galtetix.launcher.popupwindow.LoadingPopup;
import com.galtetix.launcher.service.paper.PaperService;
import com.galtetix.launcher.ui.aiStudy.PointSettingActivity;
import com.galtetix.launcher.ui.paper.MyPaperNewActivity;
import com.galtetix.launcher.ui.paper.PaperDetailActivity;
import com.galtetix.launcher.ui.point.PointVideo3Activity;
import com.galtetix.launcher.ui.point.XyPointVideoActivity;
import com.galtetix.launcher.ui.train.ExamReportActivity;
import com.galtetix.launcher.ui.train.PaperExamNewNavigator;
import com.galtetix.launcher.ui.train.util.DataStringOfPaper;
import com.galtetix.launcher.util.ApiHelper;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.DataPointListOfPointVideo;
import com.galtetix.launcher.util.DataString;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.launcher.viewmodel.KnowledgeViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

/**
 * Implements View.OnClickListener so one switch in onClick serves most buttons, each tap first
 * passing the multi-click guard.
 */
public class KnowledgeSweepingNewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Inflated in onCreate and used for every view access, including the included point-detail and
     * empty layouts.
     */
    private ActivityKnowledgeSweepingNewBinding mViewBinding;
    private KnowledgeViewModel mViewModel;
    /**
     * Point last tapped in the mind map, set by the point click listener; read when filling the
     * detail panel and by both detail buttons. It is null until the first tap.
     */
    private PointListBean.DataBean currentPoint = null;
    /**
     * Five bordered backgrounds built once in initView, one for each mastery level 0 to 4 that
     * setPointDetailData styles.
     */
    private Drawable drawable1, drawable2, drawable3, drawable4, drawable5;
    private String subjectEn = "";
    private String mStudentInfo;
    /**
     * Created on the first non-empty paper response rather than in initView.
     */
    private UnitTestInfoAdapter paperInfoAdapter;//单元测试试卷信息
    /**
     * One-shot gate for the chapter adapter's select callback: it is cleared after one selected
     * chapter is handled, so later chapter-data refreshes reload points only when an event sets it
     * back to true.
     */
    private boolean refreshPoint = true;
    /**
     * When true, setPointList redraws the mind map at once without the entry animation, then
     * clears the flag.
     */
    private boolean refreshMindMap = false;
    /**
     * Launch flag; when set the study report button is shown and the task banner stays hidden.
     */
    private boolean hideTask = false;
    private LoadingPopup loadingPopup;
    private boolean isScrollToPosition = true;
    private ChapterListAdapter chapterAdapter;
    /**
     * Held in a field because it is registered with observeForever and must be passed to
     * removeObserver in onDestroy.
     */
    private final Observer<ChapterListBean> chapterObserver = chapterBean -> setChapterAdapter();

    /**
     * Point-list results are ignored while the current chapter is a unit test, because that
     * chapter shows papers instead of a mind map.
     */
    private final Observer<List<PointListBean.DataBean>> pointListObserver = list -> {
        LogUtil.e("ggg----刷新知识点");
        mViewBinding.tvStart.setClickable(true);
        if (mViewModel.chapterName.contains(getString(R.string.text_unit_test))) {
            return;
        }
        // Switches back to point layout before drawing, which also hides the detail panel.
        setUnitTestMode(false);
        if (list != null && !list.isEmpty()) {
            setEmpty(list.size(), true);
            // New points are appended to the view model's pointList before the mind map is built
            // from the same list.
            mViewModel.pointList.addAll(list);
            setPointList(list);

        } else {
            setEmpty(0, true);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_knowledge_sweeping;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for the EventBus events handled in showMessageEventBus; unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);
        mViewBinding = ActivityKnowledgeSweepingNewBinding.inflate(getLayoutInflater());
        mViewModel = new ViewModelProvider(this).get(KnowledgeViewModel.class);
        setContentView(mViewBinding.getRoot());
        hideTask = pdata.getBoolean("hideTask", false);
        // A null or empty chapter id becomes "", which setChapterAdapter treats, like "0", as no
        // chapter and asks the view model to open one.
        mViewModel.chapterId = pdata.getString("chapterId");
        if (StringHelper.IsNullString(mViewModel.chapterId)) {
            mViewModel.chapterId = "";
        }
        mViewModel.mBookId = pdata.getString("bookId");
        // Type 1 (the default) and 2 pick the badge ladder in the switch below; any other value
        // leaves title and badges as the layout has them.
        mViewModel.mType = pdata.getInt("type", 1);
        mViewModel.subjectId = pdata.getInt("subject");
        subjectEn = SubjectBase.GetSubject(mViewModel.subjectId).EName;

        if (pdata.containsKey("studentInfo")) {
            mStudentInfo = pdata.getString("studentInfo");
        }
        mViewModel.chapterIdsStr = pdata.getString("chapterIdsStr");
        mViewModel.isUnitChapter = pdata.getBoolean("isUnitChapter", false);


        TimeStudy.startTask(subjectEn);

        // Finds the subject whose first version carries this book id and composes the textbook
        // label from it. A failure on one subject is caught so the loop goes on with the rest.
        XySpUtils.getStudentInfo().getSubjectList().forEach(subjectListBean -> {
            try {
                // Appending "" turns a null book id into the string "null", so equals never sees
                // null here.
                if (subjectListBean.getVersions() != null && subjectListBean.getVersions().size() > 0 && subjectListBean.getVersions().get(0) != null && (mViewModel.mBookId + "").equals(subjectListBean.getVersions().get(0).getBookId())) {
                    String typeName = subjectListBean.getVersions().get(0).getTypeName() == null ? "" : subjectListBean.getVersions().get(0).getTypeName();
                    String editionName = subjectListBean.getVersions().get(0).getEditionName();
                    // A non-empty currentEditionName extra replaces the composed label; otherwise
                    // the label is subject-edition, with the type name appended when present, e.g.
                    // subject, edition and type give "当前教材: subject-edition-type".
                    if (TextUtils.isEmpty(pdata.getString("currentEditionName"))) {
                        if (StringHelper.IsEmpty(typeName)) {
                            mViewBinding.tvSubjectVersion.setText("当前教材: " + String.format("%s-%s", subjectListBean.getSubjectName(), editionName == null ? "" : editionName));
                        } else {
                            mViewBinding.tvSubjectVersion.setText("当前教材: " + String.format("%s-%s-%s", subjectListBean.getSubjectName(), editionName == null ? "" : editionName, typeName));
                        }
                    } else {
                        mViewBinding.tvSubjectVersion.setText(pdata.getString("currentEditionName"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Runs after the loop, so a studentInfo extra overrides whatever label the loop set.
        if (!StringHelper.IsNullString(mStudentInfo)) {
            mViewBinding.tvSubjectVersion.setText("当前教材: " + mStudentInfo);
        }
        switch (mViewModel.mType) {
            case 1:
                mViewBinding.tvTitleName.setText("AI精准练-" + "基础训练");
                mViewBinding.ivStartLevel.setImageResource(R.drawable.ic_knowledge_min_position1);
                mViewBinding.ivEndLevel.setImageResource(R.drawable.ic_knowledge_min_position2);
                mViewBinding.ivStep.setImageResource(R.drawable.ic_knowledge_segment_position1);
                mViewBinding.tvPosition1.setText("青铜");
                mViewBinding.tvPosition2.setText("白银");
                break;
            case 2:
                mViewBinding.tvTitleName.setText("AI精准练-" + "提升训练");
                mViewBinding.ivStartLevel.setImageResource(R.drawable.ic_knowledge_min_position3);
                mViewBinding.ivEndLevel.setImageResource(R.drawable.ic_knowledge_min_position4);
                mViewBinding.ivStep.setImageResource(R.drawable.ic_knowledge_segment_position2);
                mViewBinding.tvPosition1.setText("黄金");
                mViewBinding.tvPosition2.setText("钻石");


                break;
        }
        String str = pdata.getString("selectPont");
        mViewBinding.tvSelectKnowledge.setText(str);

        // initView registers the observers before initData asks for chapters, so the first
        // response is not missed.
        initView();
        initData();
    }

    /**
     * Runs on the main thread and reacts to three event codes: start a challenge, refresh the
     * current chapter, or close this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMessageEventBus(EventData data) {
        if (data.getCode() == com.galtetix.launcher.util.EventBusUtils.getInstance().refreshKnowledgeChallenge) {
            if (data.getData() != null) {
                // Clearing the saved train data makes skipPaperExamNewActivity treat this as a
                // fresh training that may be saved locally.
                mViewModel.localTrainData = null;
                ChallengeBean challengeBean = (ChallengeBean) data.getData();
                Integer level = challengeBean.getLevel();
                // A missing or zero level is taken as 1 and written back into the bean before use.
                if (level == null || level == 0) {
                    level = 1;
                }
                challengeBean.setLevel(level);
                // EVIP members may only start level 1; any other level shows the upgrade popup and
                // creates nothing.
                if (XySpUtils.getMemberType().equals("EVIP") && level != 1) {
                    ApiHelper.showUpgradeMemberPopup(this);
                    return;
                }
                showLoadingPopupWindow("");
                mViewModel.createTrainToAtlas(challengeBean.getPointIds(), "", level, mViewModel.chapterId);
                mViewBinding.pointDetail.layoutDialog.setVisibility(View.GONE);
                // Re-arms the select callback so the refetched chapter data reloads points for the
                // selected chapter.
                refreshPoint = true;
                mViewModel.getChapterData();
            }
        } else if (data.getCode() == com.galtetix.launcher.util.EventBusUtils.getInstance().refreshPoint) {
            // A unit-test chapter restarts paging at page 1 and reloads both the chapters and the
            // first paper page.
            if (mViewModel.chapterName.contains(getString(R.string.text_unit_test))) {
                mViewModel.page = 1;
                setUnitTestMode(true);
                mViewModel.getChapterData();
                mViewModel.getPaperList();
            } else {
                refreshPoint = true;
                // Both flags set: the next chapter data reloads points, and the mind map is
                // redrawn without animation.
                refreshMindMap = true;
                mViewModel.getChapterData();
            }
        } else if (data.getCode() == com.galtetix.launcher.util.EventBusUtils.getInstance().finishKnowledge) {
            finish();
        }
    }

    private void initView() {
        if (hideTask) {
            mViewBinding.ivStudyReport.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.ivStudyReport.setVisibility(View.GONE);
        }
         // The point-setting group follows the skilled-switch preference.
         mViewBinding.groupPointSetting.setVisibility(XySpUtils.getSkilledSwitch() ? View.VISIBLE : View.GONE);

        // Each background pairs a solid stroke colour with a translucent fill of a related colour;
        // index matches mastery level plus one.
        drawable1 = AppUtils.getRadiusDrawableLine(this, 5, R.color.color_c5c5c5, R.color.color_transparent10_c5c5c5, 1);
        drawable2 = AppUtils.getRadiusDrawableLine(this, 5, R.color.color_46ffc9, R.color.color_transparent10_46ffc9, 1);
        drawable3 = AppUtils.getRadiusDrawableLine(this, 5, R.color.color_5ab3ff, R.color.color_transparent10_B3FF1A, 1);
        drawable4 = AppUtils.getRadiusDrawableLine(this, 5, R.color.color_ff8546, R.color.color_transparent10_ff7b36, 1);
        drawable5 = AppUtils.getRadiusDrawableLine(this, 5, R.color.color_5746ff, R.color.color_transparent10_5746ff, 1);
        mViewBinding.ivFinish.setOnClickListener(view -> finish());
        mViewBinding.ivPointSetting.setOnClickListener(this);
        mViewBinding.tvPointSetting.setOnClickListener(this);
        mViewBinding.llMyPaper.setOnClickListener(this);
        mViewBinding.ivStudyReport.setOnClickListener(this);
        mViewBinding.ivPerfect.setOnClickListener(view -> showPerfectRetryPopup());
        mViewBinding.tvStart.setOnClickListener(this);
        mViewBinding.pointDetail.ivClose.setOnClickListener(this);
        mViewBinding.pointDetail.tvPointDetailLeft.setOnClickListener(this);
        mViewBinding.pointDetail.tvPointDetailRight.setOnClickListener(this);
        // Start tip text depends on how SubjectBase classifies the current grade; only the value 1
        // picks the second tip.
        if(SubjectBase.PJHCByGrade(Helper.grade)==1){
            mViewBinding.tvStartTips.setText(getString(R.string.text_ks_start_tips_two) );
        }else{
            mViewBinding.tvStartTips.setText(getString(R.string.text_ks_start_tips) );
        }

        // Observers are attached only after the listeners above are set.
        initObserver();
    }

    private void initData() {
        // Only chapter data is requested here; points or papers follow from the chapter observer's
        // callbacks.
        mViewModel.getChapterData();
    }

    private void initObserver() {
        // Only a false value acts: it closes both the base loading state and the latest loading
        // popup; true is ignored.
        mViewModel.loading.observe(this, loading -> {
            if (!loading) {
                LoadingDismiss();
                if (loadingPopup != null && loadingPopup.isShowing()) {
                    loadingPopup.dismiss();
                }
            }
        });

        mViewModel.getLoginOutObserver().observe(this, this::loginOut);

        // Not tied to the lifecycle, so chapter updates arrive even while stopped; removed in
        // onDestroy.
        mViewModel.getChapterDataObserver().observeForever(chapterObserver);

        mViewModel.getPaperListObserver().observe(this, recordsBean -> {
            // A null or empty record list ends paging and shows the empty layout in paper mode.
            if (recordsBean == null || recordsBean.getData() == null || recordsBean.getData().getRecords() == null || recordsBean.getData().getRecords().isEmpty()) {
                if (paperInfoAdapter != null) {
                    paperInfoAdapter.getLoadMoreModule().loadMoreEnd();
                }
                setEmpty(0, false);
                return;
            }
            if (paperInfoAdapter == null) {
                initPaperInfoAdapter();
            }
            // Page 1 replaces the grid contents and updates the empty state; later pages are
            // appended.
            if (mViewModel.page == 1) {
                paperInfoAdapter.getData().clear();
                paperInfoAdapter.setList(recordsBean.getData().getRecords());
                setEmpty(recordsBean.getData().getRecords().size(), false);
            } else {
                if (paperInfoAdapter != null) {
                    paperInfoAdapter.addData(recordsBean.getData().getRecords());
                }
            }

            // Total pages arrive as a string and are compared with the current page: with pages
            // "3", page 3 disables load-more, while page 2 calls loadMoreComplete so the next
            // scroll fetches page 3.
            if (recordsBean.getData().getPages().equals(String.valueOf(mViewModel.page))) {
                paperInfoAdapter.getLoadMoreModule().setEnableLoadMore(false);
                paperInfoAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                paperInfoAdapter.getLoadMoreModule().loadMoreComplete();
            }
        });

        mViewModel.getPointListObserver().observeForever(pointListObserver);

        // Opens the exam report for the tapped point with examType 300 and answers visible. The
        // report payload travels as JSON through the DataStringOfPaper singleton, while the keys
        // are added to the same pdata bundle the activity was started with.
        mViewModel.getDetailsToPointObserver().observe(this, detailsToPointBean -> {
            if (detailsToPointBean.getData() != null) {
                mViewModel.loading.setValue(false);
                pdata.putInt("examType", 300);
                pdata.putBoolean("viewAnswer", true);
                pdata.putString("chapterId", mViewModel.chapterId);
                pdata.putString("learnReportType", String.valueOf(mViewModel.mType));
                DataStringOfPaper.getInstance().setData(GsonUtils.toJson(detailsToPointBean.getData()));
                SwitchView(ExamReportActivity.class, pdata);
                mViewBinding.pointDetail.getRoot().setVisibility(View.GONE);
            }
        });

        // A null, empty or "0" training id means nothing was created: it shows a toast and stops
        // loading; otherwise the id is stored and its training info requested.
        mViewModel.getCreateTrainObserver().observe(this, trainingId -> {
            if (StringHelper.IsNullString(trainingId) || "0".equals(trainingId)) {
                ToastUtils.showShort("暂无题目");
                mViewModel.loading.setValue(false);
            } else {
                mViewModel.trainingId = trainingId;
                mViewModel.pointTrainingInfo(trainingId);
            }
        });

        // Shows the training-details popup; starting from it launches the exam with the level from
        // resolvePendingTrainLevelOrMLevel.
        mViewModel.getPointTrainingInfoObserver().observe(this, pointTrainingInfoBean -> {
            if (pointTrainingInfoBean == null) {
                ShowToast(getString(R.string.server_side_exception));
                return;
            }
            int level = mViewModel.resolvePendingTrainLevelOrMLevel();
            // One-element array so the lambdas can mark that the exam was started; dismissing
            // without starting clears the pending train level.
            final boolean[] startedExam = {false};
            ExamNewDetailsPopup popup = new ExamNewDetailsPopup(this, pointTrainingInfoBean);
            popup.setPopupGravity(Gravity.CENTER);
            popup.showPopupWindow();
            popup.setPointInfo(mViewModel.mType, level, 1);
            popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (!startedExam[0]) {
                        mViewModel.clearPendingTrainLevel();
                    }
                }
            });
            popup.setStartClickListener(v -> {
                if (ClickUtils.isMultiClickClick(this)) {
                    // Set before dismiss so the dismiss listener sees it and leaves the pending
                    // level for the exam launch, which clears it itself.
                    startedExam[0] = true;
                    showLoadingPopupWindow("");
                    popup.dismiss();
                    skipPaperExamNewActivity(mViewModel.trainingId, pointTrainingInfoBean.getData().getTimes(), level);
                }
            });
        });

        // An empty signal re-enables the start button and shows the empty layout in point mode.
        mViewModel.getShowEmptyObserver().observe(this, isShow -> {
            mViewBinding.tvStart.setClickable(true);
            setEmpty(0, true);
        });

        // The panel is shown and animated even when setPointDetailData returned early for a null
        // currentPoint.
        mViewModel.getPointInfoBeanObserver().observe(this, pointInfoBean -> {
            setPointDetailData(pointInfoBean.getData());
            mViewBinding.pointDetail.getRoot().setVisibility(View.VISIBLE);
            setPointDetailAnimation(true);
        });

        // A successful chapter reset hides the one-click-perfect group.
        mViewModel.getResetChapterObserver().observe(this, resetSuccess -> {
            if (resetSuccess) {
                mViewBinding.perfectGroup.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Two-column grid; each load-more request advances page and fetches the next paper page.
     */
    private void initPaperInfoAdapter() {
        paperInfoAdapter = new UnitTestInfoAdapter(R.layout.item_paper_test_info);
        mViewBinding.ryPaperList.setLayoutManager(new GridLayoutManager(this, 2));
        mViewBinding.ryPaperList.setAdapter(paperInfoAdapter);
        paperInfoAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            mViewModel.page++;
            mViewModel.getPaperList();
        });
        paperInfoAdapter.setClickCallBack((bean, view, position) -> {
            // A callback position of 0 leads to the report download path, which EVIP members
            // cannot use; its loading callback turns loading off.
            if (position == 0) {
                if (ApiHelper.isEVip()) {
                    ApiHelper.showUpgradeMemberPopup(this);
                } else {
                    showLoadingPopupWindow("努力加载中");
                    DownloadReportPopup popup = new DownloadReportPopup(this, SubjectBase.GetSubject(subjectEn).EName, bean.getId());
                    popup.setPopupGravity(Gravity.CENTER);
                    popup.setLoadingCallBack(() -> mViewModel.loading.setValue(false));
                }
            } else {
                // Any other position records the usage through ApiHelper.postUse and opens the
                // paper in its callback.
                ApiHelper.postUse(this, "AI_PRECISION", "TEST", "", () -> {
                    showLoadingPopupWindow("努力加载中");
                    openPaper(bean);
                });
            }
        });
        paperInfoAdapter.getLoadMoreModule().setEnableLoadMore(true);
    }

    /**
     * Each call creates a new popup and the field keeps only the latest, which the loading
     * observer dismisses.
     */
    private void showLoadingPopupWindow(String text) {
        loadingPopup = new LoadingPopup(this);
        loadingPopup.setPopupGravity(Gravity.CENTER);
        loadingPopup.showPopupWindow();
    }


    /**
     * Rebuilds the chapter list from the view model's chapter data; it does nothing until data
     * with a body arrives. The adapter is created once and updated with setData afterwards, while
     * both listeners are set again on every call.
     */
    private void setChapterAdapter() {
        if (mViewModel.chapterData == null || mViewModel.chapterData.getData() == null) {
            return;
        }
        // With no chosen chapter, the view model picks one to open before the adapter is built.
        if (StringHelper.IsNullString(mViewModel.chapterId) || mViewModel.chapterId.equals("0")) {
            mViewModel.openOneChapter(mViewModel.chapterData.getData());
        }
        if (chapterAdapter == null) {
            mViewBinding.ryChapter.setLayoutManager(new LinearLayoutManager(this));
            chapterAdapter = new ChapterListAdapter(this, mViewModel.chapterData.getData(), mViewModel.chapterId, hideTask, mViewModel.isUnitChapter);
            mViewBinding.ryChapter.setAdapter(chapterAdapter);
        } else {
            chapterAdapter.setData(mViewModel.chapterData.getData(), mViewModel.chapterId, hideTask, mViewModel.isUnitChapter);
        }
        chapterAdapter.setOnItemSelectClickListener(bean -> {//赋值选中的知识
            // Handles the selected chapter once per armed refresh: copies its name, level and
            // status into the view model, then loads papers for a unit-test chapter or points for
            // any other.
            if (refreshPoint) {
                mViewBinding.blTaskLayout.setVisibility(bean.isTask() && !hideTask ? View.VISIBLE : View.GONE);
                if (!StringHelper.IsNullString(bean.getEndDateTime())) {
                    mViewBinding.tvEndTime.setText("截止时间：" + bean.getEndDateTime());
                }
                refreshPoint = false;
                mViewModel.chapterName = bean.getChapterName();
                mViewModel.mLevel = bean.getLevel();
                mViewModel.mStatus3 = bean.getStatus3();
                // Unit-test chapters are recognised only by their name containing the unit-test
                // string resource.
                if (mViewModel.chapterName.contains(getString(R.string.text_unit_test))) {
                    mViewBinding.tvTask.setText("任选一份试卷作答提交，即完成任务");
                    mViewModel.page = 1;
                    setUnitTestMode(true);
                    showLoadingPopupWindow("努力加载中");
                    mViewModel.getPaperList();

                } else {
                    mViewModel.getPointList(bean.getChapterId());
                    mViewBinding.tvTask.setText("本节为老师布置的任务，请在规定时间内完成。");
                }
            }


        });

        // Only leaf chapters react, and tapping the already selected one does nothing.
        chapterAdapter.setOnItemClickListener((view, position, item) -> {
            if (item.getChildren().isEmpty()) {
                if (item.isSelect()) {
                    return;
                }
                // The start button stays unclickable until the point-list or empty observer
                // re-enables it.
                mViewBinding.tvStart.setClickable(false);
                mViewBinding.blTaskLayout.setVisibility(item.isTask() && !hideTask ? View.VISIBLE : View.GONE);
                if (!StringHelper.IsNullString(item.getEndDateTime())) {
                    mViewBinding.tvEndTime.setText("截止时间：" + item.getEndDateTime());
                }
                mViewModel.chapterId = item.getChapterId();
                mViewModel.chapterName = item.getChapterName();
                mViewModel.mLevel = item.getLevel();
                mViewModel.mStatus3 = item.getStatus3();
                // Clears the adapter's remembered chapter id and all selection flags, then marks
                // this item, so exactly one chapter shows as selected.
                chapterAdapter.setChapterId(null);
                mViewModel.setSelectFlg2(mViewModel.chapterData.getData());
                item.setSelect(true);
                chapterAdapter.notifyDataSetChanged();
                // Old content is hidden before the new chapter's request so stale points or papers
                // are not shown.
                mViewBinding.mindMapLayout.setVisibility(View.GONE);
                mViewBinding.perfectGroup.setVisibility(View.GONE);
                mViewBinding.emptyLayout.getRoot().setVisibility(View.GONE);
                if (mViewModel.chapterName.contains(getString(R.string.text_unit_test))) {
                    mViewModel.page = 1;
                    setUnitTestMode(true);
                    showLoadingPopupWindow("努力加载中");
                    mViewModel.getPaperList();


                } else {
                    mViewModel.getPointList(item.getChapterId());
                }

                // Shows the chapter's path with ">>" shortened to ">", e.g. "Unit 1>>Lesson 2"
                // becomes "Unit 1>Lesson 2".
                mViewBinding.tvSelectKnowledge.setText(item.getFatherName().replace(">>", ">"));

            }
        });

        // Father names are filled in from the root with an empty prefix; the item click reads them
        // for the path label.
        mViewModel.setFatherName(mViewModel.chapterData.getData(), "");

        // Scrolls the list so the current chapter is in view after each rebuild.
        int position = mViewModel.findSelectedPositionByChapterId2(mViewModel.chapterId);
        mViewBinding.ryChapter.scrollToPosition(position);
    }

    /**
     * Switches between paper mode and point mode; the detail panel is hidden in both cases.
     */
    private void setUnitTestMode(boolean isUnitTest) {
        mViewBinding.pointDetail.getRoot().setVisibility(View.GONE);
        if (isUnitTest) {
            mViewBinding.llMyPaper.setVisibility(View.VISIBLE);
            mViewBinding.groupNotUnitTest.setVisibility(View.GONE);
            mViewBinding.ivStudyReport.setVisibility(View.GONE);
            mViewBinding.buttonGroup.setVisibility(View.GONE);
            mViewBinding.ryPaperList.setVisibility(View.VISIBLE);
            mViewBinding.mindMapLayout.setVisibility(View.GONE);
            mViewBinding.perfectGroup.setVisibility(View.GONE);
        } else {
            mViewBinding.llMyPaper.setVisibility(View.GONE);
            mViewBinding.groupNotUnitTest.setVisibility(View.VISIBLE);
            // The study report button returns only when hideTask is set, matching initView.
            if (hideTask) {
                mViewBinding.ivStudyReport.setVisibility(View.VISIBLE);
            }
            mViewBinding.buttonGroup.setVisibility(View.VISIBLE);
            mViewBinding.ryPaperList.setVisibility(View.GONE);
            mViewBinding.mindMapLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * If any point is marked for review, the button becomes "针对学习" and the view model's getLevel
     * runs on the list. Otherwise the view model supplies the challenge label; a null label shows
     * the one-click-perfect group and hides the buttons while keeping their space.
     */
    private void setTvStartStatus(Boolean isTag, List<PointListBean.DataBean> pointList) {
        if (isTag) {
            mViewModel.getLevel(pointList);
            mViewBinding.tvStart.setText("针对学习");
        } else {
            String startText = mViewModel.resolveChallengeButtonText(pointList);
            if (startText == null) {
                mViewBinding.perfectGroup.setVisibility(View.VISIBLE);
                mViewBinding.buttonGroup.setVisibility(View.INVISIBLE);
            } else {
                mViewBinding.tvStart.setText(startText);
            }
        }
    }

    /**
     * A size of 0 shows the empty layout and hides both content areas; otherwise isKnowledge
     * decides whether the mind map with buttons or the paper grid is shown.
     */
    private void setEmpty(int size, boolean isKnowledge) {
        if (size == 0) {
            mViewBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
            mViewBinding.emptyLayout.tvContent.setText(getString(R.string.text_knowledge_empty_content));
            mViewBinding.ryPaperList.setVisibility(View.GONE);
            mViewBinding.mindMapLayout.setVisibility(View.GONE);
            mViewBinding.buttonGroup.setVisibility(View.INVISIBLE);
        } else {
            mViewBinding.emptyLayout.getRoot().setVisibility(View.GONE);
            if (isKnowledge) {
                mViewBinding.buttonGroup.setVisibility(View.VISIBLE);
                mViewBinding.mindMapLayout.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.ryPaperList.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Gives each point its 1-based position in its links list, e.g. the third point gets 3, and
     * notes whether any point carries digestive marker 1.
     */
    private void setPointList(List<PointListBean.DataBean> list) {
        boolean isTag = false;
        for (int i = 0; i < list.size(); i++) {
            PointListBean.DataBean dataBean = list.get(i);
            dataBean.getLinks().add(i + 1);
            if (dataBean.getDigestiveMarkers() != null) {
                if (dataBean.getDigestiveMarkers() == 1) {
                    isTag = true;
                }
            }
        }
        // The first draw waits for layout so the container height is known. The canvas is that
        // height minus 100dp when it is at least 600 px, else 600: a 900 px height at a density of
        // 2 gives 900 - 200 = 700.
        if (!refreshMindMap) {
            mViewBinding.mindMapLayout.setVisibility(View.INVISIBLE);
            mViewBinding.horizontalView.post(() -> {
                int height = mViewBinding.horizontalView.getHeight();
                mViewBinding.mindMapLayout.setCanvasHeight(height >= 600 ? height - ConvertUtils.dp2px(100) : 600);
                // The second post lets the canvas size take effect before the map is made visible,
                // animated and given its nodes.
                mViewBinding.mindMapLayout.post(() -> {
                    mViewBinding.mindMapLayout.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.ball_in_anim);
                    mViewBinding.mindMapLayout.startAnimation(animation);
                    mViewBinding.mindMapLayout.setNodes(list);

                });
            });

        } else {
            // A refresh sizes and fills the map at once with no animation and clears the flag so
            // the next load animates again.
            int height = mViewBinding.horizontalView.getHeight();
            mViewBinding.mindMapLayout.setCanvasHeight(height >= 600 ? height - ConvertUtils.dp2px(100) : 600);
            mViewBinding.mindMapLayout.setNodes(list);
            refreshMindMap = false;
        }

        // Tapping a point stores it and requests its info; the point-info observer then opens the
        // detail panel.
        mViewBinding.mindMapLayout.setPointClickListener((index, point) -> {
            currentPoint = point;
            mViewModel.getPointInfo(point.getId());
        });

        setTvStartStatus(isTag, list);
    }

    private void setPointDetailAnimation(boolean isShow) {
        // The in or out animation runs on the dialog box; only the out animation hides the whole
        // panel, once it ends.
        Animation animation = AnimationUtils.loadAnimation(this, isShow ? R.anim.dialog_in_anim : R.anim.dialog_out_anim);
        mViewBinding.pointDetail.layoutDialog.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                if (!isShow) {
                    mViewBinding.pointDetail.getRoot().setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Fills the detail panel for currentPoint: counts default to "0" and the rate to "0%" when
     * missing. Levels 0 to 4 choose the matching background, border, text colour and close icon,
     * and null is styled like 0; any other level keeps the previous styling.
     */
    private void setPointDetailData(PointInfoBean.DataBean bean) {
        if (currentPoint == null) {
            return;
        }
        mViewBinding.pointDetail.tvPointName.setText((currentPoint.getName()));
        mViewBinding.pointDetail.tv1.setText(StringHelper.IsNullString(bean.getQuesCount()) ? "0" : bean.getQuesCount());
        mViewBinding.pointDetail.tv2.setText(StringHelper.IsNullString(bean.getCorrect()) ? "0" : bean.getCorrect());
        mViewBinding.pointDetail.tv3.setText(StringHelper.IsNullString(bean.getMistake()) ? "0" : bean.getMistake());
        if (!StringHelper.IsNullString(bean.getCorrectRate())) {
            mViewBinding.pointDetail.tv4.setText(bean.getCorrectRate() + "%");
        } else {
            mViewBinding.pointDetail.tv4.setText("0%");
        }
        if (currentPoint.getLevel() != null) {
            switch (currentPoint.getLevel()) {
                case 0:

                    setPointDetailStatus(R.drawable.ic_ks_dialog_bg_type1, drawable1, R.color.color_c5c5c5, R.drawable.ic_knowledge_close_level1, "掌握度（未测）", currentPoint.getLevel());
                    break;
                case 1:
                    mViewBinding.pointDetail.ivLevel.setImageResource(R.drawable.ic_exam_new_level1);
                    setPointDetailStatus(R.drawable.ic_ks_dialog_bg_type2, drawable2, R.color.color_59ffcf, R.drawable.ic_knowledge_close_level2, "掌握度", currentPoint.getLevel());
                    break;
                case 2:
                    mViewBinding.pointDetail.ivLevel.setImageResource(R.drawable.ic_exam_new_level2);
                    setPointDetailStatus(R.drawable.ic_ks_dialog_bg_type3, drawable3, R.color.color_8bc9ff, R.drawable.ic_knowledge_close_level3, "掌握度", currentPoint.getLevel());

                    break;
                case 3:
                    mViewBinding.pointDetail.ivLevel.setImageResource(R.drawable.ic_exam_new_level3);
                    setPointDetailStatus(R.drawable.ic_ks_dialog_bg_type4, drawable4, R.color.color_ff8546, R.drawable.ic_knowledge_close_level4, "掌握度", currentPoint.getLevel());
                    break;
                case 4:
                    mViewBinding.pointDetail.ivLevel.setImageResource(R.drawable.ic_exam_new_level4);
                    setPointDetailStatus(R.drawable.ic_ks_dialog_bg_type5, drawable5, R.color.color_5746ff, R.drawable.ic_knowledge_close_level5, "掌握度", currentPoint.getLevel());
                    break;
            }
        } else {
            setPointDetailStatus(R.drawable.ic_ks_dialog_bg_type1, drawable1, R.color.color_c5c5c5, R.drawable.ic_knowledge_close_level1, "掌握度（未测）", currentPoint.getLevel());
        }
    }

    private void setPointDetailStatus(int bg, Drawable drawable, int color, int imgRes, String status, Integer level) {

        // The level icon shows only for a level that is neither null nor 0.
        mViewBinding.pointDetail.ivLevel.setVisibility(level != null && level != 0 ? View.VISIBLE : View.GONE);
        mViewBinding.pointDetail.getRoot().setBackground(ContextCompat.getDrawable(this, bg));
        mViewBinding.pointDetail.tvPointDetailLeft.setBackground(drawable);
        mViewBinding.pointDetail.tvPointDetailRight.setBackground(drawable);
        mViewBinding.pointDetail.tvPointDetailLeft.setTextColor(ContextCompat.getColor(this, color));
        mViewBinding.pointDetail.tvPointDetailRight.setTextColor(ContextCompat.getColor(this, color));
        mViewBinding.pointDetail.ivClose.setImageResource(imgRes);
        mViewBinding.pointDetail.tvStatus.setText(status);
    }

    /**
     * Downloads the paper and opens PaperDetailActivity with request code 300. Outer code 1 means
     * the request returned, and the JSON body must then carry code 200. The paper JSON goes
     * through the DataString singleton, and pdata is replaced with a fresh bundle.
     */
    private void openPaper(PaperListBean.DataBean.RecordsBean bean) {
        PaperService.getDownLoadPaper(this, Helper.token, bean.getId(), 1, XySpUtils.getLearnID(), mViewModel.subjectId, bean.getSource(), 0, 1, 1, (view, t, o) -> {
            String jsonText = t.getResult();
            // The response is handled on the UI thread because it updates views, shows toasts and
            // starts an activity.
            UIThreadExecutor.runOnUiThread(() -> {
                if (t.getCode() == 1) {
                    try {
                        JSONObject json = new JSONObject(jsonText);
                        if (json.optInt("code") == 200) {
                            JSONObject jsonObject = json.optJSONObject("data");
                            pdata = new Bundle();
                            pdata.putString("userID", XySpUtils.getLearnID());
                            pdata.putString("token", Helper.token);
                            pdata.putInt("subject", mViewModel.subjectId);
                            pdata.putInt("paperType", 2);
                            pdata.putString("chapterId", mViewModel.chapterId);
                            DataString.getInstance().setData(jsonObject.toString());
                            SwitchView(PaperDetailActivity.class, pdata, 300);
                            mViewModel.loading.setValue(false);
                        } else {
                            mViewModel.loading.setValue(false);
                            // Shows the server's msg when present, else a generic failure text.
                            ShowToast(!StringHelper.IsEmpty(json.optString("msg")) ? json.optString("msg") : "打开失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mViewModel.loading.setValue(false);
                        ShowToast("打开失败");
                    }
                } else {
                    mViewModel.loading.setValue(false);
                    ShowToast("打开失败");
                }
            });


        });
    }

    /**
     * 一键完美：弹出确认框，确认后重置当前章节。
     */
    private void showPerfectRetryPopup() {
        // Rapid repeated taps return without showing the dialog.
        if (!ClickUtils.isMultiClickClick(this)) {
            return;
        }
        ConfirmRetryPopup popup = new ConfirmRetryPopup(this);
        popup.setOnConfirmListener(v -> startPerfectRetry());
        popup.showPopupWindow();
    }

    /**
     * 清除待用的训练等级并重置当前章节。
     */
    private void startPerfectRetry() {
        // Without a chapter id there is nothing to reset, so only a toast is shown.
        if (StringHelper.IsNullString(mViewModel.chapterId)) {
            ToastUtils.showShort("暂无章节");
            return;
        }
        // The pending train level is cleared before the reset request is sent.
        mViewModel.clearPendingTrainLevel();
        showLoadingPopupWindow("");
        mViewModel.resetChapter(mViewModel.chapterId);
    }

    /**
     * On XiaoA devices with no saved train loaded, this training is saved locally with its id,
     * type (10 for type 2, else 9), chapter, level, button text and id list. If saved data was
     * loaded, its train id, level and chapter replace the arguments. Every navigator outcome turns
     * loading off.
     */
    private void skipPaperExamNewActivity(String examID,long totalTimes, int level) {
        if (mViewModel.localTrainData == null && AppUtils.isXiaoA()) {
            int trainType = mViewModel.mType == 2 ? 10 : 9;
            LogUtil.e("kkk---保存数据trainType：" + trainType + " SubjectBase.GetSubject(subjectEn).EName:" + SubjectBase.GetSubject(subjectEn).EName+" mViewModel.trainingId:"+examID);
            String name = mViewBinding.tvStart.getText().toString();
            XySpUtils.setLocalTrainData(SubjectBase.GetSubject(subjectEn).EName, examID, trainType, mViewModel.chapterId, level, name, mViewModel.idsList);
        }
        String resolvedExamId = examID;
        int resolvedLevel = level;
        String resolvedChapterId = mViewModel.chapterId;
        if (AppUtils.isXiaoA() && mViewModel.localTrainData != null) {
            resolvedExamId = mViewModel.localTrainData.getTrainId();
            resolvedLevel = mViewModel.localTrainData.getLevel();
            resolvedChapterId = mViewModel.localTrainData.getChapterID();
        }
        PaperExamNewNavigator.launch(this, resolvedExamId, buildPaperExamExtras(resolvedExamId, totalTimes, resolvedChapterId, resolvedLevel), new PaperExamNewNavigator.LaunchCallback() {
            @Override
            public void onReady(Context context, String examID, Bundle extras, com.galtetix.launcher.bean.DetailsToPointBean detailsToPointBean) {
                // Once the exam opens, the pending level is cleared.
                PaperExamNewNavigator.open(context, extras);
                mViewModel.clearPendingTrainLevel();
                mViewModel.loading.setValue(false);
            }

            @Override
            public void onLogout(String message) {
                loginOut(message);
                mViewModel.loading.setValue(false);
            }

            @Override
            public void onError(String message) {
                ShowToast(message);
                mViewModel.loading.setValue(false);
            }
        });
    }

    /**
     * The chapter id is added only when non-empty; the other keys are always present.
     */
    private Bundle buildPaperExamExtras(String examID, long totalTimes, String chapterID, int level) {
        Bundle extras = new Bundle();
        extras.putString("examID", examID);
        extras.putLong("totalTimes", totalTimes);
        extras.putInt("scienceExamType", mViewModel.mType);
        if (!StringHelper.IsEmpty(chapterID)) {
            extras.putString("chapterID", chapterID);
        }
        extras.putInt("level", level);
        extras.putString("bookId", mViewModel.mBookId);
        return extras;
    }

    /**
     * Every click passes the multi-click guard first; ivFinish and ivPerfect use their own
     * listeners.
     */
    @Override
    public void onClick(View v) {
        if (!ClickUtils.isMultiClickClick(this)) {
            return;
        }
        switch (v.getId()) {
            case R.id.ivPointSetting:
            case R.id.tvPointSetting:
                PointSettingActivity.openActivity(this, mViewModel.mBookId,mViewModel.subjectId,mViewModel.mType);
                break;
            case R.id.ivStudyReport:
                StudentReportActivity.openActivity(this, subjectEn, mViewModel.mType == 1 ? "Base" : "Improve", mViewModel.chapterId, mViewModel.chapterName);
                break;
            case R.id.llMyPaper:
                MyPaperNewActivity.openActivity(this);
                break;
            // Type 3 uses detailsToPoint, other types detailsToPointTwo; both end in the report
            // observer above.
            case R.id.tvPointDetailLeft:
                showLoadingPopupWindow("努力加载中");
                if (mViewModel.mType == 3) {
                    mViewModel.detailsToPoint(currentPoint.getId());
                } else {
                    mViewModel.detailsToPointTwo(currentPoint.getId());
                }
                break;
            case R.id.tvPointDetailRight:
                // Without a loaded point list there is nothing to study, so a toast is shown.
                if (mViewModel.getPointListObserver().getValue() == null) {
                    ToastUtils.showShort("暂无需要学习的知识点");
                    return;
                }
                // Only the tapped point is handed to the video screen, through the
                // DataPointListOfPointVideo singleton.
                List<PointListBean.DataBean> list = mViewModel.getPointListObserver().getValue().stream().filter(bean -> bean.getId().equals(currentPoint.getId())).collect(Collectors.toList());
                DataPointListOfPointVideo.getInstance().setData(list);
                showLoadingPopupWindow(getString(R.string.text_loading_info1, list.size() + ""));
                // The video screen opens after a 2000 ms delay while the loading popup shows the
                // point count.
                mViewBinding.pointDetail.tvPointDetailRight.postDelayed(() -> {
                    XyPointVideoActivity.openActivity(this, String.valueOf(mViewModel.chapterId), currentPoint.getId(), mViewModel.mType, "", mViewModel.subjectId,0);
                    mViewBinding.pointDetail.layoutDialog.setVisibility(View.GONE);
                    mViewModel.loading.setValue(false);
                }, 2000);

                break;
            case R.id.ivClose:
                mViewBinding.pointDetail.getRoot().setVisibility(View.GONE);
                setPointDetailAnimation(false);
                break;
            case R.id.tvStart:
                // The start button does nothing until the mind map has a point list.
                if (mViewBinding.mindMapLayout.getPointList() == null) {
                    return;
                }
                String text = mViewBinding.tvStart.getText().toString();
                if (text.equals("针对学习")) {
                    if (XySpUtils.getMemberType().equals("EVIP")) {
                        ApiHelper.showUpgradeMemberPopup(this);
                        return;
                    }
                    // Review mode collects the ids of points with marker 1 and opens the
                    // point-video screen, with report type 117 for type 1 and 118 otherwise.
                    List<PointListBean.DataBean> finalList = mViewBinding.mindMapLayout.getPointList().stream().filter(dataBean -> dataBean.getDigestiveMarkers() != null && dataBean.getDigestiveMarkers() == 1).collect(Collectors.toList());
                    List<String> pointIds = new ArrayList<>();
                    if (!finalList.isEmpty()) {
                        for (PointListBean.DataBean dataBean : finalList) {
                            pointIds.add(dataBean.getId());
                        }
                    }
                    int level = mViewModel.resolveChallengeLevel(finalList);
                    PointVideo3Bean bean = new PointVideo3Bean();
                    bean.setChapterID(mViewModel.chapterId);
                    bean.setSubjectEName(SubjectBase.GetSubject(mViewModel.subjectId).EName);
                    bean.setLearnReportType(mViewModel.mType == 1 ? "117" : "118");
                    bean.setPointIds(pointIds);
                    bean.setLevel(level);
                    bean.setBookId(mViewModel.mBookId);
                    PointVideo3Activity.openActivity(this, bean);

                } else {
                    // A saved local training takes priority: its resume dialog is shown and no new
                    // training is built.
                    if (getLocalTrainData()) {
                        break;
                    }
                    // The level is derived from the button text; 0 means the text matched no
                    // level, so nothing starts.
                    int level = mViewModel.getCreateTrainLevel(text);
                    if (level == 0) {
                        return;
                    }
                    List<PointListBean.DataBean> finalList = new ArrayList<>();
                    // Levels 1 and 3 take points with no level, or with level at most the target
                    // and status3 not 1. Levels 2 and 4 take points below the target, or at it
                    // with status3 not 1, and skip null levels. For level 1, points with levels
                    // null, 1 (status3 1), 1 (status3 0) and 2 give the null point and the second
                    // level-1 point.
                    switch (level) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            mViewBinding.mindMapLayout.getPointList().forEach(dataBean -> {
                                if (level == 1 || level == 3) {
                                    if (dataBean.getLevel() == null) {
                                        finalList.add(dataBean);
                                    } else if (dataBean.getLevel() != null && dataBean.getLevel() <= level && dataBean.getStatus3() != 1) {
                                        finalList.add(dataBean);

                                    }
                                } else {
                                    if (dataBean.getLevel()!=null && dataBean.getLevel() < level) {
                                        finalList.add(dataBean);

                                    }  else if (dataBean.getLevel() != null && dataBean.getLevel() == level && dataBean.getStatus3() != 1) {
                                        finalList.add(dataBean);

                                    }
                                }
                            });
                            break;
                    }
                    LogUtil.e("ggg----XySpUtils.getMemberType():" + (XySpUtils.getMemberType()) + " level:" + level);
                    // The EVIP limit is checked only after the list is built; above level 1
                    // nothing is created.
                    if (XySpUtils.getMemberType().equals("EVIP") && level != 1) {
                        ApiHelper.showUpgradeMemberPopup(this);
                        return;
                    }
                    showLoadingPopupWindow("");
                    mViewModel.mLevel = level;
                    // The chosen level is stored before creation; the created-train observer
                    // continues the flow.
                    mViewModel.createTrainToAtlas(mViewModel.getPointIdsList(finalList), text, level, mViewModel.chapterId);
                    mViewBinding.pointDetail.layoutDialog.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Replaces pdata with a fresh bundle carrying type, book, the subject id looked up from
     * subjectEn, chapter, the given text as chapter name, and the current path label as edition
     * name.
     */
    private void setPdData(int type, String text, String chapterId) {
        pdata = new Bundle();
        pdata.putInt("type", type);
        pdata.putString("bookId", mViewModel.mBookId);
        pdata.putInt("subject", SubjectBase.GetSubject(subjectEn).Id);
        pdata.putString("chapterId", chapterId);
        pdata.putString("chapterName", text);
        pdata.putString("subjectEn", subjectEn);
        if(mViewBinding.tvSelectKnowledge.getText()!=null){
            pdata.putString("currentEditionName", mViewBinding.tvSelectKnowledge.getText().toString());
        }
    }

    /**
     * Returns true only on XiaoA devices that have saved train data for this subject and type; the
     * caller then stops whatever the user chooses. Confirming rebuilds the training from the saved
     * point ids, text, level and chapter, while cancelling just closes the dialog.
     */
    private boolean getLocalTrainData() {
        if (!AppUtils.isXiaoA()) {
            return false;
        }
        int trainType = mViewModel.mType == 2 ? 10 : 9;
        LogUtil.e("ggg---getLocalTrainData trainType:" + trainType + " SubjectBase.GetSubject(subjectEn).EName:" + SubjectBase.GetSubject(subjectEn).EName);
        mViewModel.localTrainData = null;
        // The lookup key pairs the subject's English name with type 10 for type 2 and 9 otherwise,
        // the same pair used when saving.
        mViewModel.localTrainData = XySpUtils.getLocalTrainDataWhereSubject(SubjectBase.GetSubject(subjectEn).EName, trainType);
        if (mViewModel.localTrainData == null) {
            LogUtil.e("ggg---getLocalTrainData trainType:false");
            return false;
        }
        Alert("温馨提示", getString(R.string.text_train_tips), "", "取消", "确定", true, false, (view, dialog, o) -> dialog.dismiss(), (view, dialog, o) -> {
            dialog.dismiss();
            showLoadingPopupWindow("");
            int level = mViewModel.localTrainData.getLevel();
            mViewModel.mLevel = level;
            mViewModel.createTrainToAtlas(mViewModel.localTrainData.getPointList(), mViewModel.localTrainData.getText(), level, mViewModel.localTrainData.getChapterID());
        });
        LogUtil.e("ggg---getLocalTrainData trainType:true");

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The observeForever observers must be removed by hand, as they are not cleared with the
        // lifecycle.
        mViewModel.getChapterDataObserver().removeObserver(chapterObserver);
        mViewModel.getPointListObserver().removeObserver(pointListObserver);
        EventBus.getDefault().unregister(this);
    }
}
