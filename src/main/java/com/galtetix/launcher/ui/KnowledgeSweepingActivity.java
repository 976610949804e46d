/*
 * Shows the knowledge points of one chapter and walks the learner through a five-step track of
 * weak-point test, targeted study, post-study check, stage test and mistake review. onCreate reads
 * the chapter, book, type and subject from pdata. initData asks the view model for the chapter
 * step, and then pointListByGoOver fetches the chapter's points over HTTP, sets the start button's
 * label and fills a tag cloud or a staggered grid. The start button and the two buttons of the
 * point dialog act on their own label text: they create a practice paper, open video study, move
 * to the next section or open the e-book. The create-train observer passes the new paper id to
 * loadData, which opens the exam through PaperExamNewNavigator. State is shared through the view
 * model's chapterId, chapterStep, pointList and chapterIds fields and through currentPoint, and
 * EventBus events can reload the data or close the screen.
 */
package com.galtetix.launcher.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.BaseActivity;
import com.galtetix.launcher.LoginActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.adapter.ChapterListOldAdapter;
import com.galtetix.launcher.adapter.PointList2Adapter;
import com.galtetix.launcher.adapter.ViewTagsAdapter;
import com.galtetix.launcher.bean.ChapterListBean;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.bean.EventData;
import com.galtetix.launcher.bean.LocalStudentSubjectBean;
import com.galtetix.launcher.bean.PointListBean;
import com.galtetix.launcher.databinding.ActivityKnowledgeSweepingBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.TimeStudy;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.popupwindow.LoadingPopup;
import com.galtetix.launcher.ui.aiStudy.PointSettingActivity;
import com.galtetix.launcher.ui.ebook.EBookNewActivity;
import com.galtetix.launcher.ui.point.XyPointVideoActivity;
import com.galtetix.launcher.ui.train.ExamReportActivity;
import com.galtetix.launcher.ui.train.PaperExamNewNavigator;
import com.galtetix.launcher.ui.train.util.DataOfStartToLearn;
import com.galtetix.launcher.ui.train.util.DataStringOfPaper;
import com.galtetix.launcher.util.ApiHelper;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.DataPointListOfPointVideo;
import com.galtetix.launcher.util.EventBusUtils;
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

public class KnowledgeSweepingActivity extends BaseActivity {
    /**
     * Created in onCreate before setContentView, because every later step reaches the views
     * through this binding.
     */
    private ActivityKnowledgeSweepingBinding mViewBinding;
    private KnowledgeViewModel mViewModel;
    /**
     * Holds the top level of the chapter tree, copied from chapterData in setPointAdapter. The
     * same list is handed to the chapter adapter and to getNextChapterId, so it must only be
     * refilled through clear and addAll, never replaced with a new list.
     */
    private final List<ChapterListBean.DataBean> chapterBeanList = new ArrayList<>();
    /**
     * Stays null until setPointAdapter builds it from chapter data. After that it is rebuilt on
     * every chapter-data update.
     */
    private ChapterListOldAdapter pointSubjectAdapter;
    /**
     * The point whose detail dialog was opened last. Both point click listeners in
     * pointListByGoOver set it, and nothing in this class resets it. setDialogStatus, the dialog
     * buttons and the create-train observer all read it.
     */
    private PointListBean.DataBean currentPoint = null;
    private LoadingPopup loadingPopup;
    /**
     * English subject name looked up from subjectId in onCreate. It is used for TimeStudy, for the
     * local practice-data lookup and save, and for the e-book extras.
     */
    private String subjectEn = "";
    /**
     * Outlined button backgrounds built once in initView and reused by setDialogStatus. drawable1
     * is the untested or default style, drawable2 is status 3, drawable3 is status 2 and drawable4
     * is status 1.
     */
    private Drawable drawable1, drawable2, drawable3, drawable4;
    /**
     * Read from XySpUtils when the activity object is constructed, so it reflects the stored
     * student at that moment. It supplies the account-switch extras and the ivChange visibility
     * check.
     */
    private LocalStudentSubjectBean userBean = XySpUtils.getStudentInfo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivityKnowledgeSweepingBinding.inflate(getLayoutInflater());
        mViewModel = new ViewModelProvider(this).get(KnowledgeViewModel.class);
        setContentView(mViewBinding.getRoot());

        // Each value comes from the launch extras in pdata. A chapterId that
        // StringHelper.IsNullString flags is replaced with an empty string, so later concatenation
        // into URLs and bundles never carries null.
        mViewModel.chapterId = pdata.getString("chapterId");
        LogUtil.e("ggg----111mViewModel.chapterId:"+mViewModel.chapterId);
        if (StringHelper.IsNullString(mViewModel.chapterId)) {
            mViewModel.chapterId = "";
        }
        mViewModel.mBookId = pdata.getString("bookId");
        // Bundle.getInt returns 0 when the key is absent, so mType and subjectId default to 0.
        // mType is later sent as learnReportType, both as is and plus one.
        mViewModel.mType = pdata.getInt("type");
        mViewModel.chapterName = pdata.getString("chapterName");
        if (StringHelper.IsNullString(mViewModel.chapterName)) {
            mViewModel.chapterName = "";
        }
        mViewModel.subjectId = pdata.getInt("subject");

        // subjectEn is derived here and reused throughout the screen. If subjectId does not match
        // a known subject, the result depends on SubjectBase.GetSubject.
        subjectEn = SubjectBase.GetSubject(mViewModel.subjectId).EName;

        TimeStudy.startTask(subjectEn);

        // chapterIdsStr is stored on the view model and not read anywhere in this class.
        mViewModel.chapterIdsStr = pdata.getString("chapterIdsStr");

        // The region label joins the stored province and city with a hyphen.
        mViewBinding.tvSubjectVersion.setText("考试地区："+XySpUtils.getProvince()+"-"+XySpUtils.getCity());

        String selectPont = pdata.getString("selectPont");
        // This launch title is replaced with the chapter's father-name path whenever the learner
        // picks a chapter in the list.
        mViewBinding.tvSelectKnowledge.setText(selectPont);

        // The background animation restarts from progress 0 on every create.
        mViewBinding.lottieHomeBg.setAnimation("home_lottie.json");
        mViewBinding.lottieHomeBg.setProgress(0);
        mViewBinding.lottieHomeBg.playAnimation();
        // The loading popup is centred and ignores outside taps. It therefore stays up until the
        // loading observer receives false and dismisses it.
        loadingPopup = new LoadingPopup(this);
        loadingPopup.setPopupGravity(Gravity.CENTER);
        loadingPopup.setOutSideDismiss(false);

        // initView runs first, so the click listeners and the EventBus registration exist before
        // initData starts the chapter-step request and attaches the observers.
        initView();
        initData();
    }

    /**
     * POSTING mode delivers the event on whatever thread posted it. For refreshPoint, the callback
     * reloads the chapter list and the point list for the current chapterId.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void showMessageEventBus(EventData eventData) {
        if (eventData.getCode() == EventBusUtils.getInstance().refreshPoint) {
            // The cached chapter tree is cleared here. The chapter-data observer stores the next
            // non-null tree it receives.
            mViewModel.chapterData = null;
            mViewModel.getChapterStep(mViewModel.getOldType(), (v, key, extra) ->{
                // 重新获取知识点数据
                mViewModel.getPointChapterList();
                // pointListByGoOver runs inside the step callback, so the labels it sets can use
                // the refreshed chapterStep.
                pointListByGoOver(String.valueOf(mViewModel.chapterId));
            });
        }else if (eventData.getCode() == EventBusUtils.getInstance().finishKnowledge) {
            //关闭页面
            finish();
        }
    }

    private void initView() {
        // This registration is paired with the unregister call in onDestroy. Without that pairing,
        // events would reach a destroyed activity.
        EventBus.getDefault().register(this);

        // The point-setting entry is shown only when the stored skilled switch is on.
        mViewBinding.tvPointSetting.setVisibility(XySpUtils.getSkilledSwitch() ? View.VISIBLE : View.GONE);
        // All four dialog button backgrounds share radius 5 and width 1 and differ only in their
        // colour pair.
        drawable1 = AppUtils.getRadiusDrawableLine(this, 5, R.color.color_57ABFF,
                R.color.color_105ab3ff, 1);
        drawable2 = AppUtils.getRadiusDrawableLine(this, 5, R.color.color_ff4665,
                R.color.color_10ff4665, 1);
        drawable3 = AppUtils.getRadiusDrawableLine(this, 5, R.color.color_ff8546,
                R.color.color_10ff8546, 1);
        drawable4 = AppUtils.getRadiusDrawableLine(this, 5, R.color.color_46ffc9,
                R.color.color_1046ffc9, 1);

        mViewBinding.lottieAnimationView.setProgress(0);
        mViewBinding.lottieAnimationView.playAnimation();
        mViewBinding.ivGoHome.setOnClickListener(v -> {
            finish();
        });
        mViewBinding.ivStatusButton.setOnClickListener(v -> {
            // The panel counts as open while llStatusBg is visible, so each tap toggles it.
            // Example: llStatusBg is GONE, so isOpen is true and the panel slides in.
            boolean isOpen = mViewBinding.llStatusBg.getVisibility() != View.VISIBLE;
            setStatusInfoAnimation(isOpen);
        });

        mViewBinding.dialogLayout.ivClose.setOnClickListener(v -> {
            // The dialog is hidden only in onAnimationEnd, so the out-animation plays to the end
            // before the layout disappears.
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.dialog_out_anim);
            mViewBinding.dialogLayout.layoutDialog.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mViewBinding.dialogLayout.layoutDialog.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        });

        // The start button acts on its own label text. That text is set by the chapter-step
        // observer and by pointListByGoOver, so any label change must be matched here. Step-1
        // labels carry a count prefix such as "7/10未测  弱项检测", which is why the test labels use
        // contains() while the others need an exact match.
        mViewBinding.llStart.setOnClickListener(v -> {
            // Every branch runs only when ClickUtils.isMultiClickClick lets the click through.
            if (ClickUtils.isMultiClickClick(this)) {
                // Members whose type is exactly EVIP get the upgrade popup, and nothing else
                // happens.
                if (XySpUtils.getMemberType().equals("EVIP")) {//会员升级
                    ApiHelper.showUpgradeMemberPopup(this);
                    return;
                }
                CharSequence value = mViewBinding.tvStart.getText();
                if (value.toString().contains("弱项检测")||value.toString().contains("继续测评")||value.toString().contains("阶段测试")||value.toString().contains("学后检测")) {
                    //弱项检测：弱项检测的过滤条件，只过滤掉已掌握的点
                    List<PointListBean.DataBean> pointList = mViewModel.pointList.stream().filter(data -> data.getStatus() != 1).collect(Collectors.toList());
                    // Example: points with statuses 1, 3 and 2 keep only the 3 and 2 points.
                    // getChapterIds turns those into the chapterIds string that createTrainToAtlas
                    // receives as point ids.
                    mViewModel.getChapterIds(pointList);
                    //加入判断，看是否有本地测试数据，如果有就提示一下，如果没有就真的生成一个
                    if (getLocalTrainData()) {
                        return;
                    }
                    // Shows the popup before the request. The create-train observer, or one of
                    // loadData's callbacks, sets loading to false and so dismisses it.
                    showLoadingPopupWindow();
                    mViewModel.createTrainToAtlas(mViewModel.chapterId, mViewModel.getNoteSource(), "", mViewModel.chapterIds);

                    mViewBinding.dialogLayout.layoutDialog.setVisibility(View.GONE);
                } else if ("针对学习".contentEquals(value)) {//针对学习
                    // Keeps only points with status 2 or 3, which setDialogStatus labels as
                    // average and not mastered. The list goes into the DataPointListOfPointVideo
                    // singleton for the video screen to use.
                    List<PointListBean.DataBean> dataList = mViewModel.pointList.stream().filter(data -> data.getStatus() == 2 || data.getStatus() == 3).collect(Collectors.toList());
                    DataPointListOfPointVideo.getInstance().setData(dataList);
                    loadingPopup.setContentInfo(getString(R.string.text_loading_info3, dataList.size() + ""));
                    showLoadingPopupWindow();
                    mViewBinding.llStart.postDelayed(() -> {
                        // collect never returns null, so this test passes only when at least one
                        // point matched. After the 2000 ms delay, the video screen opens on the
                        // first matched point in mode 3. With no match, the toast 暂无数据 appears
                        // instead.
                        if ((dataList == null || dataList.size() > 0)) {
                            XyPointVideoActivity.openActivity(KnowledgeSweepingActivity.this, String.valueOf(mViewModel.chapterId), dataList.get(0).getId(), 3, "",mViewModel.subjectId);
                            mViewBinding.dialogLayout.layoutDialog.setVisibility(View.GONE);
                            mViewModel.loading.setValue(false);
                        }else {
                            ShowToast("暂无数据");
                            mViewModel.loading.setValue(false);
                        }
                    }, 2000);
                } else if ("下一节".equals(value)) {
                    mViewModel.getNextChapterId(chapterBeanList, chapterBeanList, 0);
                    mViewModel.chapterId = mViewModel.nextChapterId;
                    pointSubjectAdapter.setChapterId(mViewModel.nextChapterId);
                    if (mViewModel.chapterData != null && mViewModel.chapterData.getData() != null) {
                        mViewModel.setSelectFlg(mViewModel.chapterData.getData());
                    }
                    pointSubjectAdapter.notifyDataSetChanged();
                    pointListByGoOver(String.valueOf(mViewModel.chapterId));
                } else if ("错题消化".equals(value)) {
                    // pdata is replaced with a fresh bundle, so later readers of pdata, such as
                    // the details observer, see these keys rather than the launch extras.
                    pdata = new Bundle();
                    pdata.putString("ChapterID", mViewModel.chapterId);
                    pdata.putString("subjectEName", subjectEn);
                    pdata.putInt("learnReportType", mViewModel.mType);
                    pdata.putString("bookId", mViewModel.mBookId);
                    SwitchView(EBookNewActivity.class, pdata);
                }
            }

        });

        mViewBinding.dialogLayout.tvSubmitLeft.setOnClickListener(v -> {
            if (ClickUtils.isMultiClickClick(this)) {
                // setDialogStatus sets the left label to either 查看答题 or 去测评. 查看答题 asks for the
                // current point's answer details, and the details observer then opens the report
                // screen.
                if ("查看答题".contentEquals(mViewBinding.dialogLayout.tvSubmitLeft.getText())) {
                    if (currentPoint != null) {
                        // This base-class loading view is closed by LoadingDismiss in the loading
                        // observer.
                        Loading("努力加载中", R.drawable.icon_loading_load, true, false);
                        mViewModel.detailsToPoint(currentPoint.getId());
                    }
                } else if ("再次练习".contentEquals(mViewBinding.dialogLayout.tvSubmitLeft.getText())
                        || "去测评".contentEquals(mViewBinding.dialogLayout.tvSubmitLeft.getText())) {

                    //查询是否有本地训练数据：如果有就提示一下，如果没有就真的生成一个
                    if (getLocalTrainData()) {
                        return;
                    }
                    showLoadingPopupWindow();
                    // Unlike the start button, this request sends only the current point's id as
                    // the point list.
                    mViewModel.createTrainToAtlas(mViewModel.chapterId.toString(), mViewModel.getNoteSource(), "", currentPoint.getId());

                    mViewBinding.dialogLayout.layoutDialog.setVisibility(View.GONE);
                }
            }

        });

        mViewBinding.dialogLayout.tvSubmitRight.setOnClickListener(v -> {
            try {
                if (ClickUtils.isMultiClickClick(this)) {

                    if ("针对学习".contentEquals(mViewBinding.dialogLayout.tvSubmitRight.getText())) {
                        // Targeted study here covers just the current point: pointList is filtered
                        // down to the entry whose id matches it.
                        List<PointListBean.DataBean> dataList = mViewModel.pointList.stream().filter(data -> data.getId().equals(currentPoint.getId())).collect(Collectors.toList());
                        DataPointListOfPointVideo.getInstance().setData(dataList);
                        showLoadingPopupWindow();
                        loadingPopup.setContentInfo(getString(R.string.text_loading_info1, dataList.size() + ""));
                        // The video screen opens after 2000 ms with the current point's id. The
                        // dialog is hidden and loading ends at the same moment.
                        mViewBinding.dialogLayout.tvSubmitRight.postDelayed(() -> {
                            XyPointVideoActivity.openActivity(KnowledgeSweepingActivity.this, String.valueOf(mViewModel.chapterId), currentPoint.getId(), 3, "",mViewModel.subjectId);
                            mViewBinding.dialogLayout.layoutDialog.setVisibility(View.GONE);
                            mViewModel.loading.setValue(false);
                        }, 2000);
                    } else if ("再次练习".contentEquals(mViewBinding.dialogLayout.tvSubmitRight.getText())) {
                        showLoadingPopupWindow();
                        mViewModel.createTrainToAtlas(mViewModel.chapterId, mViewModel.getNoteSource(), "", currentPoint.getId());
                        mViewBinding.dialogLayout.layoutDialog.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                // Any exception in this handler is printed and the click has no further effect.
                e.printStackTrace();
            }

        });

        // Tapping the dialog's outer layout hides it at once, with no out-animation.
        mViewBinding.dialogLayout.layoutDialog.setOnClickListener(v -> {
            mViewBinding.dialogLayout.layoutDialog.setVisibility(View.GONE);
        });

        mViewBinding.ivChange.setOnClickListener(v -> {
            //切换账号
            pdata = new Bundle();
            pdata.putString("learnID", userBean.getLearnID());
            pdata.putString("nickName", userBean.getNickName());
            pdata.putString("avatar", userBean.getAvatar());
            pdata.putInt("grade", userBean.getGrade());
            pdata.putInt("academic", userBean.getAcademic());
            pdata.putInt("term", userBean.getTermId());
            pdata.putInt("type", 1);
            pdata.putBoolean("isShowBackBtn", true);
            pdata.putBoolean("noShowWelcomeStr", true);
            SwitchView(LoginActivity.class, pdata);
        });

        mViewBinding.ivStudyReport.setOnClickListener(v -> {
            if (ClickUtils.isMultiClickClick()) {
                // The report opens for this subject's English name, the Preparation kind and the
                // current chapter id and name.
                StudentReportActivity.openActivity(this, SubjectBase.GetSubject(Integer.valueOf(mViewModel.subjectId)).EName, "Preparation", mViewModel.chapterId, mViewModel.chapterName);
            }
        });

        mViewBinding.tvPointSetting.setOnClickListener(v -> {
            PointSettingActivity.openActivity(this, mViewModel.mBookId, mViewModel.subjectId, 3);
        });

        // The account-switch icon is hidden when the stored student may not be modified.
        if (!userBean.getModify()) {
            mViewBinding.ivChange.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // Restores a cached chapter tree from JSON held by DataOfStartToLearn. The chapter-data
        // observer keeps this tree when it receives null, so setPointAdapter can still build the
        // list from it.
        if (DataOfStartToLearn.getInstance().getData() != null) {
            String cacheData = DataOfStartToLearn.getInstance().getData();
            mViewModel.chapterData = GsonUtils.fromJson(cacheData, ChapterListBean.class);
        }


        mViewModel.getChapterStep(mViewModel.getOldType(), new IActionListener<Integer>() {
            @Override
            public void doAction(View par1, Integer par2, Object par3) {
                // Once the step request calls back, the chapter list is reloaded.
                mViewModel.getPointChapterList();
                // pointListByGoOver reads chapterStep, which the chapter-step observer sets.
                // Posting it 500 ms later runs the request after this callback has returned.
                mViewBinding.ivStart.postDelayed(() -> {
                    pointListByGoOver(String.valueOf(mViewModel.chapterId));
                }, 500);

            }
        });

        // The observers are attached after the step request has started. LiveData hands a new
        // observer its latest value, so a response that is already stored still reaches it.
        initObserver();
    }

    private void initObserver() {
        mViewModel.getLoginOutObserver().observe(this, s -> {
            loginOut(s);
        });

        // Only false has an effect here: it closes both the base loading view and the popup.
        // Showing the popup is always done by an explicit showLoadingPopupWindow call.
        mViewModel.loading.observe(this, s -> {
            if (!s) {
                LoadingDismiss();
                if (loadingPopup != null && loadingPopup.isShowing()) {
                    loadingPopup.dismiss();
                }
            }
        });

        mViewModel.getCreateTrainObserver().observe(this, s -> {
            // The string 0 means the server produced no questions, so the toast 暂无题目 appears and
            // loading ends. Any other value is used as the paper id.
            if ("0".equals(s)) {
                ToastUtils.showShort("暂无题目");
                mViewModel.loading.setValue(false);
            } else {
                // A new paper is saved locally only when no saved paper was picked up and
                // AppUtils.isXiaoA holds. getLocalTrainData resets localTrainData beforehand so
                // this test sees fresh state.
                if (mViewModel.localTrainData == null && AppUtils.isXiaoA()) {
                    String pointIds = mViewModel.chapterIds;
                    // A selected point's id takes precedence over chapterIds. Because currentPoint
                    // is never cleared, papers started from the start button also store that
                    // point's id once any point dialog has been opened.
                    if (currentPoint != null) {
                        pointIds = currentPoint.getId();
                    }
                    // Type 2 here matches the type that getLocalTrainData uses for its lookup, so
                    // the saved paper can be found again.
                    XySpUtils.setLocalTrainData(SubjectBase.GetSubject(subjectEn).EName, s, pointIds, 2, mViewModel.chapterId);
                }

                // Exam type 300 opens the returned paper id through loadData.
                loadData(300, s);
            }
        });

        mViewModel.getChapterStepObserver().observe(this, BaseObjectBean -> {
            // The step key drives both the track graphics and the start label. Step 1 leaves the
            // label to pointListByGoOver, which adds the count prefix.
            mViewModel.chapterStep = BaseObjectBean.getData().getKey();
            LogUtil.e("ggg----mViewModel.chapterStep："+mViewModel.chapterStep);
            // ivStart is hidden first and shown again only for step 2, so any other step ends with
            // it hidden.
            mViewBinding.ivStart.setVisibility(View.GONE);
            switch (mViewModel.chapterStep) {
                case 1:
                    setStepStyle();
                    mViewBinding.ivKnowledgeRound1.setImageResource(R.drawable.ic_knowledge_round);
                    break;
                case 2:
                    mViewBinding.tvStart.setText("针对学习");
                    mViewBinding.ivStart.setVisibility(View.VISIBLE);
                    setStepStyle();
                    mViewBinding.ivKnowledgeLine1.setBackgroundColor(ContextCompat.getColor(this, R.color.color_d0f5ff));
                    mViewBinding.ivKnowledgeRound2.setImageResource(R.drawable.ic_knowledge_round);
                    break;
                case 3:
                    mViewBinding.tvStart.setText("学后检测");
                    mViewBinding.tvStartTips.setText(getString(R.string.text_ks_start_tips_two));
                    setStepStyle();
                    mViewBinding.ivKnowledgeLine1.setBackgroundColor(ContextCompat.getColor(this, R.color.color_d0f5ff));
                    mViewBinding.ivKnowledgeLine2.setBackgroundColor(ContextCompat.getColor(this, R.color.color_d0f5ff));
                    mViewBinding.ivKnowledgeRound2.setImageResource(R.drawable.ic_knowledge_round);
                    mViewBinding.ivKnowledgeRound3.setImageResource(R.drawable.ic_knowledge_round);
                    break;
                case 4:
                    mViewBinding.tvStart.setText("阶段测试");
                    mViewBinding.tvStartTips.setText("本单元知识点再做一次阶段全面检验！");
                    setStepStyle();
                    mViewBinding.ivKnowledgeLine1.setBackgroundColor(ContextCompat.getColor(this, R.color.color_d0f5ff));
                    mViewBinding.ivKnowledgeLine2.setBackgroundColor(ContextCompat.getColor(this, R.color.color_d0f5ff));
                    mViewBinding.ivKnowledgeLine3.setBackgroundColor(ContextCompat.getColor(this, R.color.color_d0f5ff));
                    mViewBinding.ivKnowledgeRound2.setImageResource(R.drawable.ic_knowledge_round);
                    mViewBinding.ivKnowledgeRound3.setImageResource(R.drawable.ic_knowledge_round);
                    mViewBinding.ivKnowledgeRound4.setImageResource(R.drawable.ic_knowledge_round);
                    break;
                case 5:
                    mViewBinding.tvStart.setText("错题消化");
                    mViewBinding.tvStartTips.setText("本单元经测评，已经全部掌握！");
                    setStepStyle();
                    mViewBinding.ivKnowledgeLine1.setBackgroundColor(ContextCompat.getColor(this, R.color.color_d0f5ff));
                    mViewBinding.ivKnowledgeLine2.setBackgroundColor(ContextCompat.getColor(this, R.color.color_d0f5ff));
                    mViewBinding.ivKnowledgeLine3.setBackgroundColor(ContextCompat.getColor(this, R.color.color_d0f5ff));
                    mViewBinding.ivKnowledgeLine4.setBackgroundColor(ContextCompat.getColor(this, R.color.color_d0f5ff));
                    mViewBinding.ivKnowledgeRound2.setImageResource(R.drawable.ic_knowledge_round);
                    mViewBinding.ivKnowledgeRound3.setImageResource(R.drawable.ic_knowledge_round);
                    mViewBinding.ivKnowledgeRound4.setImageResource(R.drawable.ic_knowledge_round);
                    mViewBinding.ivKnowledgeRound5.setImageResource(R.drawable.ic_knowledge_round);
                    break;
            }

        });

        mViewModel.getChapterDataObserver().observe(this, chapterListBean -> {
            // A null payload keeps the previous or cached tree. setPointAdapter runs either way
            // and rebuilds from whatever chapterData holds.
            if (chapterListBean != null) {
                mViewModel.chapterData = chapterListBean;
            }
            setPointAdapter();
        });

        mViewModel.getDetailsToPointObserver().observe(this, DataBean -> {
            // These keys are written into the current pdata. learnReportType goes out as text, for
            // example mType 2 becomes the string 3.
            pdata.putInt("examType", 300);
            pdata.putBoolean("viewAnswer", true);
            pdata.putString("chapterId", mViewModel.chapterId);
            pdata.putString("learnReportType", String.valueOf(mViewModel.mType + 1));
            // The paper details travel to ExamReportActivity as JSON through the DataStringOfPaper
            // singleton, not inside the bundle.
            DataStringOfPaper.getInstance().setData(GsonUtils.toJson(DataBean.getData()));
            SwitchView(ExamReportActivity.class, pdata);
            mViewBinding.dialogLayout.layoutDialog.setVisibility(View.GONE);
        });

    }

    //显示训练弹窗
    private void showLoadingPopupWindow() {
        // The isShowing check keeps repeated calls from showing the popup a second time.
        if (loadingPopup != null && !loadingPopup.isShowing()) {
            loadingPopup.showPopupWindow();
        }
    }

    private void setPointAdapter() {
        if (mViewModel.chapterData != null) {
            if (mViewModel.chapterData.getData() != null) {
                // The shared list is refilled in place so the new adapter and getNextChapterId
                // both see the current tree.
                chapterBeanList.clear();
                chapterBeanList.addAll(mViewModel.chapterData.getData());

                // Each call builds a new layout manager and adapter. The listeners below therefore
                // belong to the newest adapter only.
                mViewBinding.rySubject.setLayoutManager(new LinearLayoutManager(KnowledgeSweepingActivity.this));
                pointSubjectAdapter = new ChapterListOldAdapter(KnowledgeSweepingActivity.this, chapterBeanList, mViewModel.chapterId, true);
                mViewBinding.rySubject.setAdapter(pointSubjectAdapter);

                // 设置章节点击事件
                pointSubjectAdapter.setOnItemClickListener(new ChapterListOldAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, ChapterListBean.DataBean data) {
                        // Only leaf chapters, those with no children, change the current chapter.
                        // Tapping a parent only updates the title, through onItemSelectClick.
                        if (data.getChildren().size() <= 0) {
                            // 如果是最底层章节，选择该章节
                            pointSubjectAdapter.setChapterId(null);
                            mViewModel.nextChapterId = null;
                            if (mViewModel.chapterData != null && mViewModel.chapterData.getData() != null) {
                                mViewModel.setSelectFlg(mViewModel.chapterData.getData());
                            }
                            data.setSelect(true);
                            pointSubjectAdapter.notifyDataSetChanged();

                            // 更新当前选中章节
                            mViewModel.chapterId = data.getId();
                            // 关闭对话框
                            mViewBinding.dialogLayout.layoutDialog.setVisibility(View.GONE);
                            // 重新获取章节步骤
                            mViewModel.getChapterStep(mViewModel.getOldType(),
                                (v, key, extra) ->{
                                    // llStart stays unclickable until the point request's onFinish
                                    // makes it clickable again, so the start button cannot act on
                                    // the old chapter's points.
                                    mViewBinding.llStart.setClickable(false);
                                    pointListByGoOver(String.valueOf(data.getId()));
                                });
                            // 更新标题显示
                            mViewBinding.tvSelectKnowledge.setText(data.getFatherName().replace(">>", ">"));
                        }
                    }

                    @Override
                    public void onItemSelectClick(View view, int position, ChapterListBean.DataBean data) {
                        // 更新标题显示
                        mViewBinding.tvSelectKnowledge.setText(data.getFatherName().replace(">>", ">"));
                    }
                });

                // setFatherName is given the whole tree with an empty starting string.
                mViewModel.setFatherName(mViewModel.chapterData.getData(), "");
                // The list scrolls to the chapter that is current after the rebuild.
                scrollToChapter(mViewModel.chapterId);
            }
        }
    }

    private void scrollToChapter(String chapterId) {
        // Without an adapter or an id there is nothing to locate, so no scroll happens.
        if (pointSubjectAdapter == null || chapterId == null) {
            return;
        }
        
        // 确保章节可见
        pointSubjectAdapter.ensureChapterVisible(chapterId);
        
        // 获取章节在列表中的位置
        int position = pointSubjectAdapter.findPositionByChapterId(chapterId);
        // A result of -1 means the adapter did not find the chapter, and the list stays where it
        // is.
        if (position != -1) {
            // 滚动到指定位置
            mViewBinding.rySubject.postDelayed(() -> {
                // The scroll is posted 200 ms later rather than made at once.
                mViewBinding.rySubject.scrollToPosition(position);
            }, 200);
        }
    }

    private void pointListByGoOver(String chapterId) {
        // Requests the points under the chapter with type 3, using the production headers. The
        // result fills pointList, sets the step-1 or step-2 texts and picks the display.
        OkGoUtils.get(UrlUtil.SONPOINTLIST + "?pointId=" + chapterId + "&type=3", null,
                HeadUtils.ProductionHeader(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            PointListBean pointListBean = GsonUtils.fromJson(response.body(), PointListBean.class);
                            if (pointListBean.getCode() == 200 && pointListBean.getData() != null) {
                                // needStudy counts points whose status is neither 4 nor 5, and
                                // needZero counts points with status 1. appendStr has the form
                                // needStudy/total未测 followed by two spaces.
                                List<PointListBean.DataBean> needStudy = pointListBean.getData().stream().filter(s -> s.getStatus() != 4 && s.getStatus() != 5).collect(Collectors.toList());
                                List<PointListBean.DataBean> needZero = pointListBean.getData().stream().filter(s -> s.getStatus() == 1).collect(Collectors.toList());
                                String appendStr = needStudy.size() + "/" + pointListBean.getData().size() + "未测  ";
                                // Example for step 1: with 10 points, 3 of them at status 4,
                                // needStudy is 7, which is below the total, so the label reads
                                // 7/10未测  继续测评. When needStudy is 0 or equals the total, the label
                                // is 弱项检测.
                                if (mViewModel.chapterStep == 1) {
                                    if (needStudy.size() == 0) {
                                        mViewBinding.tvStart.setText(appendStr + "弱项检测");
                                        mViewBinding.tvStartTips.setText(getString(R.string.text_ks_start_tips));
                                    } else if (needStudy.size() < pointListBean.getData().size()) {
                                        if (needZero.size() == pointListBean.getData().size()) {
                                            mViewBinding.tvStart.setText(appendStr + "弱项检测");
                                            mViewBinding.tvStartTips.setText(getString(R.string.text_ks_start_tips));
                                        } else {
                                            mViewBinding.tvStart.setText(appendStr + "继续测评");
                                            mViewBinding.tvStartTips.setText(getString(R.string.text_ks_start_tips));
                                        }
                                    } else {
                                        mViewBinding.tvStart.setText(appendStr + "弱项检测");
                                        mViewBinding.tvStartTips.setText(getString(R.string.text_ks_start_tips));
                                    }
                                } else if (mViewModel.chapterStep == 2) {
                                    // In step 2 the tip counts every point whose status is not 1.
                                    List<PointListBean.DataBean> list = pointListBean.getData().stream().filter(s -> s.getStatus() != 1).collect(Collectors.toList());
                                    mViewBinding.tvStartTips.setText("本节有" + list.size() + "个知识点未掌握，需学习后再练习");
                                }
                                // pointList is replaced with the full response. chapterIds is
                                // recomputed from all points, and the start button narrows that
                                // again with its own filter before creating a paper.
                                mViewModel.pointList.clear();
                                mViewModel.pointList.addAll(pointListBean.getData());
                                mViewModel.getChapterIds(mViewModel.pointList);

                                // Fewer than 20 points go in a tag cloud. With 20 or more they go
                                // in a horizontal staggered grid of 3 rows. Both branches call
                                // setEmpty to update the empty-state views.
                                if (pointListBean.getData().size() < 20) {
                                    // 知识点较少时以标签云展示
                                    ViewTagsAdapter viewTagsAdapter = new ViewTagsAdapter(KnowledgeSweepingActivity.this, pointListBean.getData());
                                    mViewBinding.tagCloudView.setAdapter(viewTagsAdapter);
                                    // Tapping a tag stores it as currentPoint, fills the dialog
                                    // from it and slides the dialog in.
                                    viewTagsAdapter.setOnItemClickListener(data -> {
                                        currentPoint = data;
                                        setDialogStatus();
                                        mViewBinding.dialogLayout.layoutDialog.setVisibility(View.VISIBLE);
                                        Animation animation = AnimationUtils.loadAnimation(KnowledgeSweepingActivity.this, R.anim.dialog_in_anim);
                                        mViewBinding.dialogLayout.layoutDialog.startAnimation(animation);
                                    });

                                    Animation animation = AnimationUtils.loadAnimation(KnowledgeSweepingActivity.this, R.anim.ball_in_anim);
                                    mViewBinding.tagCloudView.startAnimation(animation);

                                    mViewBinding.tagCloudView.setVisibility(View.VISIBLE);
                                    mViewBinding.ryList.setVisibility(View.GONE);
                                    // An empty but successful response takes this branch, because
                                    // 0 is below 20. setEmpty(0) then hides the cloud and shows
                                    // the empty state.
                                    setEmpty(pointListBean.getData().size());
                                } else {
                                    // 知识点较多时以列表展示
                                    PointList2Adapter adapter = new PointList2Adapter();
                                    // Three horizontal rows. The item animator is switched off
                                    // here.
                                    mViewBinding.ryList.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.HORIZONTAL));
                                    mViewBinding.ryList.setItemAnimator(null);
                                    mViewBinding.ryList.setAdapter(adapter);

                                    mViewBinding.tagCloudView.setVisibility(View.GONE);
                                    mViewBinding.ryList.setVisibility(View.VISIBLE);
                                    setEmpty(pointListBean.getData().size());
                                    // The data is set after setEmpty, so the list is visible
                                    // before it fills.
                                    adapter.setNewInstance(pointListBean.getData());

                                    Animation animation = AnimationUtils.loadAnimation(KnowledgeSweepingActivity.this, R.anim.ball_in_anim);
                                    mViewBinding.ryList.startAnimation(animation);

                                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                                        // The tapped item comes back from the adapter by position
                                        // and becomes currentPoint, just as in the tag cloud
                                        // branch.
                                        PointListBean.DataBean data = (PointListBean.DataBean) adapter1.getItem(position);
                                        currentPoint = data;
                                        setDialogStatus();
                                        mViewBinding.dialogLayout.layoutDialog.setVisibility(View.VISIBLE);
                                        Animation animation1 = AnimationUtils.loadAnimation(KnowledgeSweepingActivity.this, R.anim.dialog_in_anim);
                                        mViewBinding.dialogLayout.layoutDialog.startAnimation(animation1);
                                    });
                                }

                            } else {
                                // A code other than 200, or a null data list, shows the empty
                                // state.
                                setEmpty(0);
                            }
                        } catch (Exception ex) {
                            // Parse errors, and any exception thrown while the views are updated,
                            // end up here with the server-side error toast.
                            ex.printStackTrace();
                            ShowToast(getString(R.string.server_side_exception));
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network failure shows only a toast, and the previous points stay on
                        // screen.
                        super.onError(response);
                        ShowToast(getString(R.string.text_network_anomaly));
                    }

                    @Override
                    public void onFinish() {
                        // onFinish follows both success and error, so the start button is always
                        // made clickable again, undoing the chapter-click lock.
                        super.onFinish();
                        mViewBinding.llStart.setClickable(true);
                    }
                });

    }

    /**
     * A count of 0 hides the start button, the tips, the step track, the tag cloud and the grid
     * list. Any other value shows them again but leaves the tag cloud and the grid list alone.
     */
    private void setEmpty(int length) {
        // llEmpty is shown only when the count is 0.
        if (length == 0) {
            mViewBinding.llEmpty.setVisibility(View.VISIBLE);
            mViewBinding.llStart.setVisibility(View.GONE);
            mViewBinding.tvStartTips.setVisibility(View.GONE);
            mViewBinding.clStep.setVisibility(View.GONE);
            mViewBinding.tagCloudView.setVisibility(View.GONE);
            mViewBinding.ryList.setVisibility(View.GONE);
        } else {
            mViewBinding.llEmpty.setVisibility(View.GONE);
            mViewBinding.llStart.setVisibility(View.VISIBLE);
            mViewBinding.tvStartTips.setVisibility(View.VISIBLE);
            mViewBinding.clStep.setVisibility(View.VISIBLE);
        }
    }

    private Bundle buildPaperExamExtras(String examID, int examType) {
        // The bundle carries the exam id, plus the chapter id only when StringHelper.IsEmpty does
        // not flag it.
        Bundle data = new Bundle();
        data.putString("examID", examID);
        if (!StringHelper.IsEmpty(mViewModel.chapterId)) {
            data.putString("chapterID", mViewModel.chapterId);
        }
        return data;
    }

    private void loadData(int examType, String examId) {
        // The navigator reports through one of three callbacks. Each path sets loading to false,
        // so the popup that the caller showed is always closed.
        PaperExamNewNavigator.launch(
                KnowledgeSweepingActivity.this,
                examId,
                buildPaperExamExtras(examId, examType),
                new PaperExamNewNavigator.LaunchCallback() {
                    @Override
                    public void onReady(Context context, String extraName, Bundle extraData, DetailsToPointBean result) {
                        // A null result only ends the loading, and no exam opens.
                        if (result == null) {
                            mViewModel.loading.setValue(false);
                            return;
                        }
                        UIThreadExecutor.runOnUiThread(() -> {
                            // Example: 5 point ids and 20 items fill the loading message with 5
                            // and 20. Step 4 uses the stage-test wording text_loading_info2
                            // instead.
                            int kpSize = result.getData().getPointIds().size();
                            int qcSize = result.getData().getItems().size();
                            String content = getString(R.string.text_loading_info, kpSize + "", qcSize + "");
                            if (mViewModel.chapterStep == 4) {
                                content = getString(R.string.text_loading_info2, kpSize + "", qcSize + "");
                            }
                            loadingPopup.setContentInfo(content);
                        });
                        // The exam opens 2000 ms after the message is set, with the extras the
                        // navigator handed back.
                        mViewBinding.tvStart.postDelayed(() -> {
                            PaperExamNewNavigator.open(context, extraData);
                            mViewModel.loading.setValue(false);
                        }, 2000);
                    }

                    @Override
                    public void onLogout(String errorText) {
                        // A logout result goes through the base loginOut, and the popup is then
                        // closed.
                        loginOut(errorText);
                        mViewModel.loading.setValue(false);
                    }

                    @Override
                    public void onError(String errorText) {
                        ShowToast(errorText);
                        mViewModel.loading.setValue(false);
                    }
                }
        );
    }

    private void setStepStyle() {
        mViewBinding.ivKnowledgeRound2.setImageResource(R.drawable.ic_knowledge_round1);
        mViewBinding.ivKnowledgeRound3.setImageResource(R.drawable.ic_knowledge_round1);
        mViewBinding.ivKnowledgeRound4.setImageResource(R.drawable.ic_knowledge_round1);
        mViewBinding.ivKnowledgeRound5.setImageResource(R.drawable.ic_knowledge_round1);
        mViewBinding.ivKnowledgeLine1.setBackgroundColor(ContextCompat.getColor(this, R.color.color_10ffffff));
        mViewBinding.ivKnowledgeLine2.setBackgroundColor(ContextCompat.getColor(this, R.color.color_10ffffff));
        mViewBinding.ivKnowledgeLine3.setBackgroundColor(ContextCompat.getColor(this, R.color.color_10ffffff));
        mViewBinding.ivKnowledgeLine4.setBackgroundColor(ContextCompat.getColor(this, R.color.color_10ffffff));
    }

    private void setDialogStatus() {
        // currentPoint must be set before this runs. Both click listeners assign it just before
        // the call.
        mViewBinding.dialogLayout.tvName.setText(currentPoint.getName());
        if (currentPoint.getTotal() != null) {
            // Missing totals, correct counts or mistake counts show as 0. Present ones are
            // formatted by StringHelper.getScore.
            mViewBinding.dialogLayout.tv1.setText(StringHelper.getScore(currentPoint.getTotal()));
        } else {
            mViewBinding.dialogLayout.tv1.setText("0");
        }
        if (currentPoint.getCorrect() != null) {
            mViewBinding.dialogLayout.tv2.setText(StringHelper.getScore(currentPoint.getCorrect()));
        } else {
            mViewBinding.dialogLayout.tv2.setText("0");
        }
        if (currentPoint.getMistake() != null) {
            mViewBinding.dialogLayout.tv3.setText(StringHelper.getScore(currentPoint.getMistake()));
        } else {
            mViewBinding.dialogLayout.tv3.setText("0");
        }
        if (currentPoint.getCorrect() != null && currentPoint.getTotal() != null) {
            // The accuracy is correct divided by total times 100, and text longer than 5
            // characters is cut to 4. Example: 2 of 3 gives 66.66666666666667, shown as 66.6%. 1
            // of 8 gives 12.5, which is kept whole.
            double d = Double.parseDouble(currentPoint.getCorrect()) / Double.parseDouble(currentPoint.getTotal()) * 100;
            if (d > 0) {
                String score = String.valueOf(d);
                if (score != null && score.length() > 5) {
                    score = String.valueOf(d).substring(0, 4);
                }
                mViewBinding.dialogLayout.tv4.setText(score + "%");
            } else {
                mViewBinding.dialogLayout.tv4.setText("0%");
            }
        } else {
            mViewBinding.dialogLayout.tv4.setText("0%");
        }
        if (currentPoint.getStatus() != null) {
            // Status 2 is average, status 1 is mastered and status 3 is not mastered. Each of
            // these shows both buttons, and only mastered offers 再次练习 on the right.
            switch (currentPoint.getStatus()) {
                case 2://一般
                    mViewBinding.dialogLayout.llContent.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_ks_dialog_bg_type3_old));
                    mViewBinding.dialogLayout.tvSubmitLeft.setBackground(drawable3);
                    mViewBinding.dialogLayout.tvSubmitRight.setBackground(drawable3);
                    mViewBinding.dialogLayout.tvSubmitLeft.setTextColor(ContextCompat.getColor(this, R.color.color_ffa87b));
                    mViewBinding.dialogLayout.tvSubmitRight.setTextColor(ContextCompat.getColor(this, R.color.color_ffa87b));
                    mViewBinding.dialogLayout.tvSubmitRight.setVisibility(View.VISIBLE);
                    mViewBinding.dialogLayout.ivClose.setImageResource(R.drawable.ic_ks_dialog_close_type3);
                    mViewBinding.dialogLayout.tvSubmitLeft.setText("查看答题");
                    mViewBinding.dialogLayout.tvSubmitRight.setText("针对学习");
                    mViewBinding.dialogLayout.tvStatus.setText("掌握度（一般）");
                    break;
                case 1://已掌握
                    mViewBinding.dialogLayout.llContent.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_ks_dialog_bg_type4_old));
                    mViewBinding.dialogLayout.tvSubmitLeft.setBackground(drawable4);
                    mViewBinding.dialogLayout.tvSubmitRight.setBackground(drawable4);
                    mViewBinding.dialogLayout.tvSubmitLeft.setTextColor(ContextCompat.getColor(this, R.color.color_59ffcf));
                    mViewBinding.dialogLayout.tvSubmitRight.setTextColor(ContextCompat.getColor(this, R.color.color_59ffcf));
                    mViewBinding.dialogLayout.tvSubmitRight.setVisibility(View.VISIBLE);
                    mViewBinding.dialogLayout.ivClose.setImageResource(R.drawable.ic_ks_dialog_close_type4);
                    mViewBinding.dialogLayout.tvSubmitLeft.setText("查看答题");
                    mViewBinding.dialogLayout.tvSubmitRight.setText("再次练习");
                    mViewBinding.dialogLayout.tvStatus.setText("掌握度（已掌握）");
                    break;
                case 3://未掌握
                    mViewBinding.dialogLayout.llContent.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_ks_dialog_bg_type2_old));
                    mViewBinding.dialogLayout.tvSubmitLeft.setBackground(drawable2);
                    mViewBinding.dialogLayout.tvSubmitRight.setBackground(drawable2);
                    mViewBinding.dialogLayout.tvSubmitLeft.setTextColor(ContextCompat.getColor(this, R.color.color_ff738a));
                    mViewBinding.dialogLayout.tvSubmitRight.setTextColor(ContextCompat.getColor(this, R.color.color_ff738a));
                    mViewBinding.dialogLayout.tvSubmitRight.setVisibility(View.VISIBLE);
                    mViewBinding.dialogLayout.ivClose.setImageResource(R.drawable.ic_ks_dialog_close_type2);
                    mViewBinding.dialogLayout.tvSubmitLeft.setText("查看答题");
                    mViewBinding.dialogLayout.tvSubmitRight.setText("针对学习");
                    mViewBinding.dialogLayout.tvStatus.setText("掌握度（未掌握）");
                    break;
                default:
                    // Any other status gets the untested style: the right button is hidden and the
                    // left one reads 去测评.
                    mViewBinding.dialogLayout.llContent.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_ks_dialog_bg_type1_old));
                    mViewBinding.dialogLayout.tvSubmitLeft.setBackground(drawable1);
                    mViewBinding.dialogLayout.tvSubmitRight.setBackground(drawable1);
                    mViewBinding.dialogLayout.tvSubmitLeft.setTextColor(ContextCompat.getColor(this, R.color.color_8bc9ff));
                    mViewBinding.dialogLayout.tvSubmitRight.setVisibility(View.GONE);
                    mViewBinding.dialogLayout.ivClose.setImageResource(R.drawable.ic_ks_dialog_close_type1);
                    mViewBinding.dialogLayout.tvSubmitLeft.setText("去测评");
                    mViewBinding.dialogLayout.tvStatus.setText("掌握度（未测试）");
                    break;
            }
        } else {
            // A null status gets the same untested style as the default case, but leaves tvStatus
            // showing its previous text.
            mViewBinding.dialogLayout.llContent.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_ks_dialog_bg_type1_old));
            mViewBinding.dialogLayout.tvSubmitLeft.setBackground(drawable1);
            mViewBinding.dialogLayout.tvSubmitRight.setBackground(drawable1);
            mViewBinding.dialogLayout.tvSubmitLeft.setTextColor(ContextCompat.getColor(this, R.color.color_8bc9ff));
            mViewBinding.dialogLayout.tvSubmitRight.setVisibility(View.GONE);
            mViewBinding.dialogLayout.ivClose.setImageResource(R.drawable.ic_ks_dialog_close_type1);
            mViewBinding.dialogLayout.tvSubmitLeft.setText("去测评");
        }

    }

    private void setStatusInfoAnimation(boolean isOpen) {
        // Example: with a panel 300 px wide, opening slides it from -300 to 0 and closing slides
        // it from 0 to -300. A panel that has not been laid out yet measures 0 and does not move.
        int llStatusWidth = mViewBinding.llStatus.getWidth();
        int endX = isOpen ? llStatusWidth : -llStatusWidth;
        TranslateAnimation animation = new TranslateAnimation(isOpen ? -mViewBinding.llStatus.getWidth() : 0, isOpen ? 0 : endX, 0, 0);
        animation.setDuration(300);
        mViewBinding.llStatus.startAnimation(animation);
        animation.start();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // When the slide starts, the icon is swapped, the button's left margin becomes -5
                // pt while opening, and llStatusBg becomes visible so the closing slide can be
                // seen.
                mViewBinding.ivStatusButton.setImageResource(isOpen ? R.drawable.ic_ks_status_close : R.drawable.ic_ks_status_open);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mViewBinding.ivStatusButton.getLayoutParams();
                marginLayoutParams.leftMargin = AdaptScreenUtils.pt2Px(isOpen ? -5 : 0);
                mViewBinding.ivStatusButton.setLayoutParams(marginLayoutParams);
                mViewBinding.llStatusBg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The background is hidden only after a closing slide ends.
                mViewBinding.llStatusBg.setVisibility(isOpen ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    private boolean getLocalTrainData() {
        // Outside AppUtils.isXiaoA no local paper is looked up, and the caller goes on to create a
        // new one.
        if (!AppUtils.isXiaoA()) {
            return false;
        }
        // localTrainData is reset before the lookup, because the create-train observer saves a new
        // paper only while this field is null.
        mViewModel.localTrainData = null;
        mViewModel.localTrainData = XySpUtils.getLocalTrainDataWhereSubject(SubjectBase.GetSubject(subjectEn).EName, 2);
        if (mViewModel.localTrainData != null) {
            // Cancel only closes the alert. Confirm resumes the saved paper through loadData with
            // exam type 300 and hides the point dialog. Returning true tells the caller to skip
            // creating a paper.
            Alert("温馨提示", getString(R.string.text_train_tips), "", "取消", "确定", true, false
                    , (v, p, extra) -> p.dismiss(), (v, p, extra) -> {
                        p.dismiss();
                        showLoadingPopupWindow();
                        loadData(300, mViewModel.localTrainData.getTrainId());
                        mViewBinding.dialogLayout.layoutDialog.setVisibility(View.GONE);
                    });
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initView, so no further events reach this instance.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        // Reports this layout resource to the base class. onCreate sets the binding's root as the
        // content view.
        return R.layout.activity_knowledge_sweeping;
    }

}
