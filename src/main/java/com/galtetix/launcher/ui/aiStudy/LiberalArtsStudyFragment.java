/*
 * Shows the study page for one liberal-arts subject and textbook. initializeFragment reads the
 * subject and book from the arguments, then asks the view model for the chapter tree. Each
 * LiveData result then starts the next request: the tree leads to the chapter currently being
 * studied, that chapter leads to difficulty mastery, and mastery leads to study-point counts and
 * unit-test accuracy. The fragment keeps a three-level cursor into the tree. findPosition, the
 * previous/next buttons and the chapter popup all write that cursor, and
 * dealChapterIdAfterChangeLesson turns it back into mChapterId. Click handlers start exercises,
 * unit tests, reports or a textbook change. Exam requests show a loading popup, which the
 * train-data or error observer dismisses.
 */
package com.galtetix.launcher.ui.aiStudy;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.GsonUtils;
import com.galtetix.launcher.LoginActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.ChapterListBean;
import com.galtetix.launcher.bean.GetStudyChapterBean;
import com.galtetix.launcher.bean.LocalStudentSubjectBean;
import com.galtetix.launcher.bean.MasteryBean;
import com.galtetix.launcher.databinding.FragmentLiberalArtsStudyBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.net.TimeStudy;
import com.galtetix.launcher.popupwindow.LoadingPopup;
import com.galtetix.launcher.popupwindow.SelectChapterPopup;
import com.galtetix.launcher.ui.GoPracticeActivity;
import com.galtetix.launcher.ui.StudentReportActivity;
import com.galtetix.launcher.ui.aiStudy.viewmodel.LiberalArtsStudyViewModel;
import com.galtetix.launcher.ui.train.ExamCorrectActivity;
import com.galtetix.launcher.ui.train.PaperExamNewNavigator;
import com.galtetix.launcher.ui.video.TeacherClassActivity;
import com.galtetix.launcher.util.ApiHelper;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.DeviceHelper;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.launcher.widget.SyncExercisesView;

import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

/**
 * 文科类学习界面
 */
public class LiberalArtsStudyFragment extends BaseStudyFragment {
    /**
     * Set in onCreateView; every view update in this class goes through it, so those methods
     * assume the view has been created.
     */
    private FragmentLiberalArtsStudyBinding mViewBinding;

    /**
     * Top-level chapters from the view model, each holding children through getChildren for up to
     * three levels; null until the first non-null list arrives, and the cursor indexes below refer
     * into it.
     */
    private List<ChapterListBean.DataBean> chapterBeanList;

    /**
     * Obtained in onViewCreated before any observer is registered or request is sent.
     */
    private LiberalArtsStudyViewModel mArtsStudyViewModel;
    /**
     * Difficulty codes 1, 2 and 3. The mastery observer matches them against
     * TrainCollectBean.getType, and the click handlers pass them to startSyncExercises, which adds
     * 3 once a level has a mastery result.
     */
    private final int EASY = 1;
    private final int MEDIUM = EASY + 1;
    private final int HARD = MEDIUM + 1;
    /**
     * Placeholder shown when a difficulty has no result. startSyncExercises compares a view's text
     * against it to pick the request type, and the chapter-list observer also synchronizes on this
     * same string.
     */
    private final String UNTEST = "--未测--";
    /**
     * 用户信息
     */
    private LocalStudentSubjectBean userBean = XySpUtils.getStudentInfo();
    /**
     * Filled from the arguments in initializeFragment. subjectEn chooses the layout variant and is
     * the key for SubjectBase.GetSubject lookups.
     */
    private String subjectName, subjectEn;
    /**
     * Argument "subject"; sent as-is or as a string to weakness, study-point and TimeStudy calls.
     */
    private int subjectId;
    private String mBookId;//当前教材ID
    private String mChapterId;//当前章节ID(用于获取具体知识点、习题、测试)
    private String mChapterName;//当前章节名


    /**
     * Built on the first showChapterPopup call that finds a chapter list, then reused for every
     * later show.
     */
    private SelectChapterPopup selectChapterPopup;

    /**
     * Cursor into chapterBeanList: the index at each level, with -1 meaning that level is not
     * used, and mCurrentLevel (1 to 3) naming the deepest level in use. For example, level 2 with
     * first 1 and second 3 means chapterBeanList.get(1).getChildren().get(3). All four fields
     * start at 0.
     */
    private int mFirstLevelPos, mSecondLevelPos, mThirdLevelPos, mCurrentLevel;
    /**
     * Created lazily by showLoadingPopup and reused; the error and train-data observers dismiss
     * it.
     */
    private LoadingPopup loadingPopup;
    /**
     * Latest value from the weakness-count observer; goExercises opens practice only when it is
     * above zero.
     */
    private int mWeaknessCount = 0;

    /**
     * 适配屏幕密度
     */
    private void applyCustomAdapt() {
        // Adapts density only while the fragment is attached to an activity; onResume calls this
        // on every resume.
        if (getActivity() != null) {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the fragment's own inflater and no parent; the root becomes the fragment's
        // view.
        mViewBinding = FragmentLiberalArtsStudyBinding.inflate(getLayoutInflater());
        return mViewBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment. Observers are registered here, before initializeFragment sends
        // the first requests.
        mArtsStudyViewModel = new ViewModelProvider(this).get(LiberalArtsStudyViewModel.class);
        observeViewModel();
        initializeFragment();
    }

    /**
     * 监听ViewModel中的数据
     */
    private void observeViewModel() {
        // A null list is ignored and any earlier list is kept. A new list stores the tree and then
        // asks for the chapter the student is on, which fills getStudyChapterData.
        mArtsStudyViewModel.getChapterBeanListLiveData().observe(getViewLifecycleOwner(), chapterBeanList -> {
            synchronized (UNTEST) {
                if (chapterBeanList != null) {
                    this.chapterBeanList = chapterBeanList;
                    //获取当前学习章节
                    mArtsStudyViewModel.getStudyChapter(mBookId);
                }
            }
        });

        // If the returned chapter has no id, mChapterId and mChapterName keep their earlier
        // values, but the label is still updated. The label trims a repeated first part: "Unit
        // 1>Unit 1" becomes "Unit 1", while "Unit 1>Lesson 2" is shown unchanged.
        mArtsStudyViewModel.getStudyChapterData().observe(getViewLifecycleOwner(), dataBeanBaseBeanStudent -> {
            if (dataBeanBaseBeanStudent != null && dataBeanBaseBeanStudent.getData() != null) {
                GetStudyChapterBean.DataBean dataBean = dataBeanBaseBeanStudent.getData();
                if (dataBean != null) {
                    if (dataBean.getChapterId() != null) {
                        mChapterId = dataBean.getChapterId();
                        mChapterName = dataBean.getChapterName();

                    }
                    String showText = dataBean.getChapterName();
                    if (showText != null && showText.contains(">")) {
                        String[] texts = showText.split(">");
                        if (texts.length >= 2 && TextUtils.equals(texts[0], texts[1])) {
                            showText = texts[0];
                        }
                    }
                    mViewBinding.tvCurrentLesson.setText(showText);
                    mViewBinding.tvCurrentLesson.setVisibility(View.VISIBLE);
                }
                // Places the cursor on the returned chapter, then asks for its mastery. The
                // mastery observer in turn asks for study points, and the unit-test request runs
                // only if the tree is loaded.
                findPosition();
                mArtsStudyViewModel.getChapterMastery(mBookId, mChapterId);
                requestUnitTestMasteryIfReady();
            }
        });

        // Each entry updates the view whose difficulty code equals its type, and types outside 1
        // to 3 are skipped. A view with no matching entry keeps its previous text.
        mArtsStudyViewModel.getMasteryDataBean().observe(getViewLifecycleOwner(), masteryBean -> {
            String mastery;
            if (masteryBean != null && masteryBean.getTrainCollect() != null) {
                List<MasteryBean.DataBean.TrainCollectBean> trainCollectBeans = masteryBean.getTrainCollect();
                for (MasteryBean.DataBean.TrainCollectBean item : trainCollectBeans) {
                    // -1 marks an untested level. Any other value is shown with one decimal in the
                    // default locale: 87.26 becomes "87.3%".
                    if (item.getMastery() == -1f) {
                        mastery = UNTEST;
                    } else {
                        mastery = String.format("%.1f", item.getMastery()) + "%";

                    }
                    if (item.getType() == EASY) {
                        mViewBinding.easyView.setMastery(mastery);
                    } else if (item.getType() == MEDIUM) {
                        mViewBinding.mediumView.setMastery(mastery);
                    } else if (item.getType() == HARD) {
                        mViewBinding.hardView.setMastery(mastery);
                    }

                }
            } else {
                // No data at all resets all three levels to the placeholder.
                mViewBinding.easyView.setMastery(UNTEST);
                mViewBinding.mediumView.setMastery(UNTEST);
                mViewBinding.hardView.setMastery(UNTEST);
            }
            // Each mastery result, whatever the request that caused it, also refreshes study
            // points and unit-test accuracy for the current chapter.
            if (mChapterId != null) {
                mArtsStudyViewModel.getStudyPointSituation(subjectId + "", mChapterId);
                requestUnitTestMasteryIfReady();
            }
        });

        // Any error closes a showing loading popup first. Only a non-empty message opens the error
        // dialog.
        mArtsStudyViewModel.getErrorMessage().observe(getViewLifecycleOwner(), content -> {
            if (loadingPopup != null && loadingPopup.isShowing()) {
                loadingPopup.dismiss();
            }
            if (content != null && !content.isEmpty()) {
                showErrorDialog(content);
            }
        });
        // Opens the loading popup with the text the view model supplies; showLoadingPopup reuses
        // the existing popup if one has been built.
        mArtsStudyViewModel.getLoadingContent().observe(getViewLifecycleOwner(), content -> {
            LogUtil.e("获取到数据：" + content);
            showLoadingPopup(content);
        });
        // The exam result closes the loading popup. A bundle whose "state" is 5 goes to
        // ExamCorrectActivity. Any other state, including a missing one (read as 1), starts the
        // TimeStudy task for this subject and opens the paper exam.
        mArtsStudyViewModel.getTrainData().observe(getViewLifecycleOwner(), bundle -> {
            if (loadingPopup != null && loadingPopup.isShowing()) {
                loadingPopup.dismiss();
            }
            if (bundle.getInt("state", 1) == 5) {
                SwitchView(ExamCorrectActivity.class, bundle);
            } else {
                TimeStudy.startTask("" + subjectId);
                PaperExamNewNavigator.open(mContext, bundle);
            }
        });
        mArtsStudyViewModel.getStudyPointSituation().observe(getViewLifecycleOwner(), situation -> {

            LogUtil.e("==>situation:" + GsonUtils.toJson(situation));
            // Shows "studied of total" video counts through the string resource; a null result
            // hides the line.
            if (situation != null) {
                situation.getPointCount();
                int videoCount = situation.getVideoCount();
                int studyCount = situation.getStudyVideoCount();
                mViewBinding.tvInfo.setVisibility(View.VISIBLE);
                mViewBinding.tvInfo.setText(getString(R.string.study_point_situation_studied, studyCount, videoCount));
            } else {
                mViewBinding.tvInfo.setVisibility(View.GONE);
            }

        });
        // Stores the count for goExercises. Above zero, both labels show it as "(n)", for example
        // "(4)"; zero or less clears them.
        mArtsStudyViewModel.getWeaknessCount().observe(getViewLifecycleOwner(), weaknessCount -> {
            LogUtil.e("弱项练习题目数：" + weaknessCount);
            mWeaknessCount = weaknessCount;
            if (weaknessCount > 0) {
                mViewBinding.tvWeaknessCount.setText("(" + weaknessCount + ")");
                mViewBinding.tvWeaknessCount2.setText("(" + weaknessCount + ")");
            } else {
                mViewBinding.tvWeaknessCount.setText("");
                mViewBinding.tvWeaknessCount2.setText("");
            }
        });
        // Runs the update on the UI thread. Only a positive accuracy is shown, as for example
        // "正确率:75.0%" in both labels. Null, zero, negative values, or an exception while
        // formatting, fall through and clear both labels.
        mArtsStudyViewModel.getUnitTestMastery().observe(getViewLifecycleOwner(), testMastery -> UIThreadExecutor.runOnUiThread(() -> {
            try {
                if (testMastery != null && testMastery > 0) {
                    mViewBinding.tvUnitTestMastery.setText("正确率:" + String.format("%.1f", testMastery) + "%");
                    mViewBinding.tvUnitTestMastery2.setText("正确率:" + String.format("%.1f", testMastery) + "%");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mViewBinding.tvUnitTestMastery.setText("");
            mViewBinding.tvUnitTestMastery2.setText("");
        }));
        // Forwards the view model's logout signal to loginOut.
        mArtsStudyViewModel.loginOutLiveData.observe(getViewLifecycleOwner(), bean -> {
            loginOut(bean);
        });
    }

    private void showErrorDialog(String content) {
        // Does nothing once the fragment is detached from a context.
        if (getContext() == null) {
            return;
        }
        AlertDialog.Builder errorDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.ErrorDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_alert, null);
        errorDialogBuilder.setView(view);
        TextView dalert_content = view.findViewById(R.id.dalert_content);
        dalert_content.setText(content);
        // The dialog cannot be cancelled with back or an outside tap; only the right button closes
        // it, and the left button is hidden.
        errorDialogBuilder.setCancelable(false);
        AlertDialog dialog = errorDialogBuilder.create();
        view.findViewById(R.id.dalert_bntright).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

            }
        });
        view.findViewById(R.id.dalert_bntleft).setVisibility(View.GONE);
        dialog.show();

        // The window gets a fixed size of 360 by 200 dp, turned into pixels for this device, after
        // the dialog is shown.
        Window alertWindow = dialog.getWindow();
        if (alertWindow != null) {
            int alertWidth = DeviceHelper.Dip2Px(getContext(), 360);
            int alertHeight = DeviceHelper.Dip2Px(getContext(), 200);
            alertWindow.setLayout(alertWidth, alertHeight);
        }

    }

    @Override
    protected void initializeFragment() {
        Bundle bundle;
        // Without arguments, the subject, book and version label stay unset.
        bundle = getArguments();
        if (null != bundle) {
            subjectName = bundle.getString("subjectName");
            subjectEn = bundle.getString("subjectEn");
            subjectId = bundle.getInt("subject");
            mBookId = bundle.getString("bookId");
            String typeName = bundle.getString("typeName");
            String term = bundle.getString("term");
            // Below grade 10, the term is appended with no separator. From grade 10 up, the
            // typeName is added as a third dash-separated part when it is not empty. A null
            // editionName shows as empty.
            if (Helper.grade < 10) {
                // 小学
                mViewBinding.tvTextBookVersion.setText(String.format("%s-%s", subjectName, (this.editionName != null ? this.editionName : "")) + term);
            } else {
                if (!StringHelper.IsEmpty(typeName)) {
                    mViewBinding.tvTextBookVersion.setText(String.format("%s-%s-%s", subjectName, (this.editionName != null ? this.editionName : ""), typeName));
                } else {
                    mViewBinding.tvTextBookVersion.setText(String.format("%s-%s", subjectName, (this.editionName != null ? this.editionName : "")));
                }
            }
        }
        // english, english3, chinese, chinese3 and science get the teacher-knowledge layout with
        // the label 名师知识点. Every other subject gets the weakness-practice layout with the label
        // 弱项练习 and a second unit-test entry. The label text set here later decides what the
        // top-right card does. The two "3" subjects use a different teacher image.
        switch (subjectEn) {
            case "english":
            case "english3":
            case "chinese":
            case "chinese3":
            case "science":
                //名师辅导
                mViewBinding.tvTeacherKnowledge.setText("名师知识点");
                mViewBinding.ivLearn.setImageResource(R.drawable.ic_learn);
                mViewBinding.ivTeacherBg.setVisibility(View.VISIBLE);
                mViewBinding.ivWeaknessPractice.setVisibility(View.GONE);
                mViewBinding.lianPingGroup.setVisibility(View.VISIBLE);
                mViewBinding.llUnitTest2.setVisibility(View.INVISIBLE);
                mViewBinding.tvWeaknessCount2.setVisibility(View.GONE);
                mViewBinding.ivExercises.setImageResource(R.drawable.ic_exercises);
                if ("chinese3".equals(subjectEn) || "english3".equals(subjectEn)) {
                    mViewBinding.ivTeacherBg.setImageResource(R.drawable.img_xiaoxue_teacher);
                } else {
                    mViewBinding.ivTeacherBg.setImageResource(R.drawable.img_teacher);
                }

                break;
            default:
                //弱项
                mViewBinding.tvTeacherKnowledge.setText("弱项练习");
                mViewBinding.ivLearn.setImageResource(R.drawable.ic_exercises);
                mViewBinding.ivTeacherBg.setVisibility(View.GONE);
                mViewBinding.ivWeaknessPractice.setVisibility(View.VISIBLE);
                mViewBinding.lianPingGroup.setVisibility(View.INVISIBLE);
                mViewBinding.llUnitTest2.setVisibility(View.VISIBLE);
                mViewBinding.tvWeaknessCount2.setVisibility(View.VISIBLE);
                mViewBinding.ivExercises.setImageResource(R.drawable.ic_evaluation);
                break;
        }
        // Listeners are attached before the first request, so the buttons work while data is still
        // loading.
        setupClickListeners();
        // Both first requests need the view model and a book id. subjectEn is handed to the view
        // model before the chapter request starts.
        if (mArtsStudyViewModel != null && mBookId != null) {
            mArtsStudyViewModel.subjectEn = subjectEn;
            //先获取章节列表
            mArtsStudyViewModel.getChapterData(mBookId);
            //获取弱项数量
            mArtsStudyViewModel.getWeaknessExercisesCount(subjectId, mBookId);
        }

    }

    /**
     * Marks the first onResume, whose data initializeFragment already requests.
     */
    private boolean isFirst = true;

    @Override
    public void onResume() {
        super.onResume();
        applyCustomAdapt();
        // Later resumes, such as returning from an exercise or the report, reload mastery,
        // weakness count, study points and unit-test accuracy. This happens only once both the
        // book and the chapter are known.
        if (isFirst) {
            isFirst = false;
        } else {
            LogUtil.e("onResume ==> mChapterId:" + mChapterId + " mBookId:" + mBookId);
            if (mBookId != null && mChapterId != null) {
                mArtsStudyViewModel.getChapterMastery(mBookId, mChapterId);
                //获取弱项数量
                mArtsStudyViewModel.getWeaknessExercisesCount(subjectId, mBookId);
                mArtsStudyViewModel.getStudyPointSituation(subjectId + "", mChapterId);
                requestUnitTestMasteryIfReady();
            }
        }

    }

    /**
     * True only when the tree is loaded and mFirstLevelPos points to a non-null top-level chapter
     * with an id. Unit-test requests depend on this check.
     */
    private boolean canUseFirstLevelChapterRoot() {
        return chapterBeanList != null
                && !chapterBeanList.isEmpty()
                && mFirstLevelPos >= 0
                && mFirstLevelPos < chapterBeanList.size()
                && chapterBeanList.get(mFirstLevelPos) != null
                && chapterBeanList.get(mFirstLevelPos).getId() != null;
    }

    /**
     * Unit-test accuracy is keyed by the top-level chapter id, whatever level the cursor is on.
     */
    private void requestUnitTestMasteryIfReady() {
        if (canUseFirstLevelChapterRoot() && mBookId != null) {
            mArtsStudyViewModel.getUnitTestMastery(mBookId, chapterBeanList.get(mFirstLevelPos).getId());
        }
    }

    /**
     * 根据 mChapterId 匹配当前课程
     */
    private void findPosition() {
        // Searches depth-first, top level first, then its children, then their children. The first
        // node whose id equals mChapterId sets the cursor and refreshes the buttons. For example,
        // a match at chapterBeanList[2].children[0].children[4] gives 2, 0, 4 at level 3. If
        // nothing matches, the cursor and buttons stay as they were.
        if (mChapterId == null || chapterBeanList == null || chapterBeanList.isEmpty()) return;
        for (int i = 0; i < chapterBeanList.size(); i++) {//第一级
            ChapterListBean.DataBean first = chapterBeanList.get(i);
            if (first.getId().equals(mChapterId)) {
                mFirstLevelPos = i;
                mSecondLevelPos = -1;
                mThirdLevelPos = -1;
                mCurrentLevel = 1;
                checkLessonButton();
                return;
            }
            List<ChapterListBean.DataBean> secondList = first.getChildren();
            if (secondList != null) {
                for (int j = 0; j < secondList.size(); j++) {//第二级
                    ChapterListBean.DataBean second = secondList.get(j);
                    if (second.getId().equals(mChapterId)) {
                        mFirstLevelPos = i;
                        mSecondLevelPos = j;
                        mThirdLevelPos = -1;
                        mCurrentLevel = 2;
                        checkLessonButton();
                        return;
                    }
                    List<ChapterListBean.DataBean> thirdList = second.getChildren();
                    if (thirdList != null) {
                        for (int k = 0; k < thirdList.size(); k++) {//第三级
                            ChapterListBean.DataBean third = thirdList.get(k);
                            if (third.getId().equals(mChapterId)) {
                                mFirstLevelPos = i;
                                mSecondLevelPos = j;
                                mThirdLevelPos = k;
                                mCurrentLevel = 3;
                                checkLessonButton();
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 检查“上一课”“下一课”按钮显示状态
     */
    private void checkLessonButton() {
        // Both buttons are always made visible; only their enabled look changes.
        TextView btnPrev = mViewBinding.tvPreLesson;
        setButtonEnable(btnPrev, hasPreLesson());

        TextView btnNext = mViewBinding.tvNextLesson;
        setButtonEnable(btnNext, hasNextLesson());

    }

    /**
     * 设置按钮可用状态
     */
    private void setButtonEnable(View btn, boolean enable) {
        // Swaps background and text colour along with the enabled flag. The cast means btn must be
        // a TextView.
        btn.setEnabled(enable);
        btn.setBackgroundResource(enable ? R.drawable.bg_btn_lesson : R.drawable.bg_btn_lesson_disable);
        ((TextView) btn).setTextColor(enable ? getResources().getColor(R.color.color_362705) : getResources().getColor(R.color.color_c7cdd5));
        btn.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化点击事件
     */
    private void setupClickListeners() {
        // Each difficulty card ignores rapid repeated clicks through ClickUtils.isMultiClickClick.
        // When ApiHelper.isEVip() is true, it shows the upgrade popup instead of starting
        // exercises.
        mViewBinding.easyView.setOnClickListener(view -> {
            if (ClickUtils.isMultiClickClick(getContext())) {
                if (ApiHelper.isEVip()) {
                    ApiHelper.showUpgradeMemberPopup(mContext);
                    return;
                }
                startSyncExercises((SyncExercisesView) view, EASY);
            }
        });
        mViewBinding.mediumView.setOnClickListener(view -> {
            if (ClickUtils.isMultiClickClick(getContext())) {
                if (ApiHelper.isEVip()) {
                    ApiHelper.showUpgradeMemberPopup(mContext);
                    return;
                }
                startSyncExercises((SyncExercisesView) view, MEDIUM);
            }
        });
        mViewBinding.hardView.setOnClickListener(view -> {
            if (ClickUtils.isMultiClickClick(getContext())) {
                if (ApiHelper.isEVip()) {
                    ApiHelper.showUpgradeMemberPopup(mContext);
                    return;
                }
                startSyncExercises((SyncExercisesView) view, HARD);
            }
        });
        //名师知识点
        mViewBinding.bgRightTop.setOnClickListener((view) -> {
            if (ClickUtils.isMultiClickClick(getContext())) {
                try {
                    // The label chosen in initializeFragment decides the action: 名师知识点 opens the
                    // teacher class for the current chapter, and any other label means the
                    // weakness layout, so it goes to weakness practice. Exceptions are printed and
                    // the click is dropped.
                    if ("名师知识点".contentEquals(mViewBinding.tvTeacherKnowledge.getText())) {
                        LogUtil.e("===> mChapterId:" + mChapterId);
                        TeacherClassActivity.openActivity(getContext(), mBookId, subjectName, SubjectBase.GetSubject(subjectEn).Id, mChapterId, "");
                    } else {
                        goExercises();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //弱项练习
        mViewBinding.llWeaknessPractice.setOnClickListener((view) -> {
            if (ClickUtils.isMultiClickClick(getContext())) {
                if (ApiHelper.isEVip()) {
                    ApiHelper.showUpgradeMemberPopup(mContext);
                    return;
                }
                // Stops here whenever isFrsitRegist() returns true. The exam starters begin with
                // the same check.
                if (isFrsitRegist()) {
                    return;
                }
                goExercises();
            }
        });

        //阶段测试
        mViewBinding.llUnitTest.setOnClickListener((view) -> {
            if (ClickUtils.isMultiClickClick(getContext())) {
                if (ApiHelper.isEVip()) {
                    ApiHelper.showUpgradeMemberPopup(mContext);
                    return;
                }
                startUnitTest();
            }
        });
        //阶段测试
        mViewBinding.llUnitTest2.setOnClickListener((view) -> {
            // The same unit test as llUnitTest; this second entry is visible only in the
            // weakness-practice layout.
            if (ClickUtils.isMultiClickClick(getContext())) {
                if (ApiHelper.isEVip()) {
                    ApiHelper.showUpgradeMemberPopup(mContext);
                    return;
                }
                startUnitTest();
            }
        });
        //学习报告
        mViewBinding.llLearnReport.setOnClickListener((view) -> {
            if (ClickUtils.isMultiClickClick(getContext())) {
                //跳转到学习报告
                skipToStudentReport();
            }
        });

        //当前课程选择
        mViewBinding.tvCurrentLesson.setOnClickListener(v -> {
            if (ClickUtils.isMultiClickClick(getContext())) {
                showChapterPopup();
            }
        });
        //上一课
        mViewBinding.tvPreLesson.setOnClickListener(view -> {
            if (ClickUtils.isMultiClickClick(getContext())) {
                handleChangeLesson(false);
            }
        });
        //下一课
        mViewBinding.tvNextLesson.setOnClickListener(view -> {
            if (ClickUtils.isMultiClickClick(getContext())) {
                handleChangeLesson(true);
            }
        });
        mViewBinding.tvTextBookVersion.setOnClickListener(v -> {
            if (ClickUtils.isMultiClickClick(getContext())) {
                goToSelectTextBook();
            }
        });
        mViewBinding.ivTextBookChange.setOnClickListener(v -> {
            // Forwards to the textbook label, so both controls share its click throttling and
            // goToSelectTextBook.
            mViewBinding.tvTextBookVersion.performClick();
        });
    }

    /**
     * 切换教材版本
     */
    private void goToSelectTextBook() {
        // Packs the stored student profile and the current learn id into the bundle, with type 1
        // and a back button, and hands it to SwitchView with LoginActivity.
        Bundle bundle = new Bundle();
        bundle.putString("learnID", Helper.learnId);
        bundle.putString("nickName", userBean.getNickName());
        bundle.putString("avatar", userBean.getAvatar());
        bundle.putInt("grade", userBean.getGrade());
        bundle.putInt("academic", userBean.getAcademic());
        bundle.putInt("term", userBean.getTermId());
        bundle.putInt("type", 1);
        bundle.putBoolean("isShowBackBtn", true);
        bundle.putBoolean("noShowWelcomeStr", true);
        bundle.putInt("dayCount", userBean.getDayCount());
        bundle.putInt("modifyCount",userBean.getModifyCount());
        bundle.putInt("modifyCounted",userBean.getModifyCounted());
        SwitchView(LoginActivity.class, bundle);
    }

    /**
     * 前往弱项练习
     */
    private void goExercises() {
        LogUtil.e("mWeaknessCount:"+mWeaknessCount);
        // Practice opens only after the weakness observer has reported at least one question.
        // Otherwise the dialog asks the student to do synchronous exercises first.
        if (mWeaknessCount > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "0");
            bundle.putString("subjectID", SubjectBase.GetSubject(subjectEn).Id +"");
            bundle.putString("subjectEn", subjectEn);
            SwitchView(GoPracticeActivity.class, bundle);
        } else {
            showErrorDialog("先进行同步练习找弱项，再来弱项练习吧！");
        }

    }

    /**
     * 处理“上一课”和“下一课”切换逻辑
     *
     * @param isNext true：下一课，false：上一课
     */
    private void handleChangeLesson(boolean isNext) {
        // Moves the cursor one lesson in tree order. Going forward enters the first child at each
        // deeper level of the new branch; going back enters the last. For a tree A[a1[x, y],
        // a2[]], B[], "next" from A/a1/y gives A/a2 at level 2, then B at level 1. "Previous" from
        // B gives A/a2 again. When there is no neighbour, the cursor stays put but the chapter id
        // and data are still refreshed.
        if (chapterBeanList == null || chapterBeanList.isEmpty() || mFirstLevelPos < 0 || mFirstLevelPos >= chapterBeanList.size())
            return;

        // 获取当前一级对象
        ChapterListBean.DataBean currentFirst = chapterBeanList.get(mFirstLevelPos);
        if (currentFirst == null) return;

        // Level 3 moves only when the second and third indexes are valid for the current branch;
        // otherwise nothing changes.
        if (mCurrentLevel == 3) {
            List<ChapterListBean.DataBean> secondList = currentFirst.getChildren();
            if (secondList != null && mSecondLevelPos >= 0 && mSecondLevelPos < secondList.size()) {
                List<ChapterListBean.DataBean> thirdList = secondList.get(mSecondLevelPos).getChildren();
                if (thirdList != null && mThirdLevelPos >= 0) {
                    if (isNext) {
                        // 下一课
                        if (mThirdLevelPos < thirdList.size() - 1) {
                            mThirdLevelPos++;
                        } else if (mSecondLevelPos < secondList.size() - 1) {
                            mSecondLevelPos++;
                            List<ChapterListBean.DataBean> newThirdList = secondList.get(mSecondLevelPos).getChildren();
                            mThirdLevelPos = (newThirdList == null || newThirdList.isEmpty()) ? -1 : 0;
                            mCurrentLevel = mThirdLevelPos >= 0 ? 3 : 2;
                        } else if (mFirstLevelPos < chapterBeanList.size() - 1) {
                            mFirstLevelPos++;
                            ChapterListBean.DataBean nextFirst = chapterBeanList.get(mFirstLevelPos);
                            if (nextFirst.getChildren() != null && !nextFirst.getChildren().isEmpty()) {
                                mSecondLevelPos = 0;
                                List<ChapterListBean.DataBean> newSecondList = nextFirst.getChildren();
                                List<ChapterListBean.DataBean> newThirdList = newSecondList.get(0).getChildren();
                                mThirdLevelPos = (newThirdList == null || newThirdList.isEmpty()) ? -1 : 0;
                                mCurrentLevel = mThirdLevelPos >= 0 ? 3 : 2;
                            } else {
                                mSecondLevelPos = -1;
                                mThirdLevelPos = -1;
                                mCurrentLevel = 1;
                            }
                        }
                    } else {
                        // 上一课
                        if (mThirdLevelPos > 0) {
                            mThirdLevelPos--;
                        } else if (mSecondLevelPos > 0) {
                            mSecondLevelPos--;
                            List<ChapterListBean.DataBean> newThirdList = secondList.get(mSecondLevelPos).getChildren();
                            mThirdLevelPos = (newThirdList == null || newThirdList.isEmpty()) ? -1 : newThirdList.size() - 1;
                            mCurrentLevel = mThirdLevelPos >= 0 ? 3 : 2;
                        } else if (mFirstLevelPos > 0) {
                            mFirstLevelPos--;
                            ChapterListBean.DataBean prevFirst = chapterBeanList.get(mFirstLevelPos);
                            if (prevFirst.getChildren() != null && !prevFirst.getChildren().isEmpty()) {
                                mSecondLevelPos = prevFirst.getChildren().size() - 1;
                                List<ChapterListBean.DataBean> newSecondList = prevFirst.getChildren();
                                List<ChapterListBean.DataBean> newThirdList = newSecondList.get(mSecondLevelPos).getChildren();
                                mThirdLevelPos = (newThirdList == null || newThirdList.isEmpty()) ? -1 : newThirdList.size() - 1;
                                mCurrentLevel = mThirdLevelPos >= 0 ? 3 : 2;
                            } else {
                                mSecondLevelPos = -1;
                                mThirdLevelPos = -1;
                                mCurrentLevel = 1;
                            }
                        }
                    }
                }
            }
        } else if (mCurrentLevel == 2) {
            // A level-2 cursor can drop to level 3 here, because the second-level chapter it
            // reaches may have children.
            List<ChapterListBean.DataBean> secondList = currentFirst.getChildren();
            if (secondList != null) {
                if (isNext) {
                    if (mSecondLevelPos < secondList.size() - 1) {
                        mSecondLevelPos++;
                        List<ChapterListBean.DataBean> thirdList = secondList.get(mSecondLevelPos).getChildren();
                        mThirdLevelPos = (thirdList == null || thirdList.isEmpty()) ? -1 : 0;
                        mCurrentLevel = mThirdLevelPos >= 0 ? 3 : 2;
                    } else if (mFirstLevelPos < chapterBeanList.size() - 1) {
                        mFirstLevelPos++;
                        ChapterListBean.DataBean nextFirst = chapterBeanList.get(mFirstLevelPos);
                        if (nextFirst.getChildren() != null && !nextFirst.getChildren().isEmpty()) {
                            mSecondLevelPos = 0;
                            List<ChapterListBean.DataBean> newSecondList = nextFirst.getChildren();
                            List<ChapterListBean.DataBean> newThirdList = newSecondList.get(0).getChildren();
                            mThirdLevelPos = (newThirdList == null || newThirdList.isEmpty()) ? -1 : 0;
                            mCurrentLevel = mThirdLevelPos >= 0 ? 3 : 2;
                        } else {
                            mSecondLevelPos = -1;
                            mThirdLevelPos = -1;
                            mCurrentLevel = 1;
                        }
                    }
                } else {
                    if (mSecondLevelPos > 0) {
                        mSecondLevelPos--;
                        List<ChapterListBean.DataBean> thirdList = secondList.get(mSecondLevelPos).getChildren();
                        mThirdLevelPos = (thirdList == null || thirdList.isEmpty()) ? -1 : thirdList.size() - 1;
                        mCurrentLevel = mThirdLevelPos >= 0 ? 3 : 2;
                    } else if (mFirstLevelPos > 0) {
                        mFirstLevelPos--;
                        ChapterListBean.DataBean prevFirst = chapterBeanList.get(mFirstLevelPos);
                        if (prevFirst.getChildren() != null && !prevFirst.getChildren().isEmpty()) {
                            mSecondLevelPos = prevFirst.getChildren().size() - 1;
                            List<ChapterListBean.DataBean> newSecondList = prevFirst.getChildren();
                            List<ChapterListBean.DataBean> newThirdList = newSecondList.get(mSecondLevelPos).getChildren();
                            mThirdLevelPos = (newThirdList == null || newThirdList.isEmpty()) ? -1 : newThirdList.size() - 1;
                            mCurrentLevel = mThirdLevelPos >= 0 ? 3 : 2;
                        } else {
                            mSecondLevelPos = -1;
                            mThirdLevelPos = -1;
                            mCurrentLevel = 1;
                        }
                    }
                }
            }
        } else {
            // A top-level cursor moves to the next or previous top-level chapter and descends to
            // its first or last leaf. At either end of the list nothing changes.
            if (isNext && mFirstLevelPos < chapterBeanList.size() - 1) {
                mFirstLevelPos++;
                ChapterListBean.DataBean nextFirst = chapterBeanList.get(mFirstLevelPos);
                if (nextFirst.getChildren() != null && !nextFirst.getChildren().isEmpty()) {
                    mSecondLevelPos = 0;
                    List<ChapterListBean.DataBean> newThirdList = nextFirst.getChildren().get(0).getChildren();
                    mThirdLevelPos = (newThirdList == null || newThirdList.isEmpty()) ? -1 : 0;
                    mCurrentLevel = mThirdLevelPos >= 0 ? 3 : 2;
                } else {
                    mSecondLevelPos = -1;
                    mThirdLevelPos = -1;
                    mCurrentLevel = 1;
                }
            } else if (!isNext && mFirstLevelPos > 0) {
                mFirstLevelPos--;
                ChapterListBean.DataBean prevFirst = chapterBeanList.get(mFirstLevelPos);
                if (prevFirst.getChildren() != null && !prevFirst.getChildren().isEmpty()) {
                    mSecondLevelPos = prevFirst.getChildren().size() - 1;
                    List<ChapterListBean.DataBean> newThirdList = prevFirst.getChildren().get(mSecondLevelPos).getChildren();
                    mThirdLevelPos = (newThirdList == null || newThirdList.isEmpty()) ? -1 : newThirdList.size() - 1;
                    mCurrentLevel = mThirdLevelPos >= 0 ? 3 : 2;
                } else {
                    mSecondLevelPos = -1;
                    mThirdLevelPos = -1;
                    mCurrentLevel = 1;
                }
            }
        }
        // Turns the new cursor into mChapterId before refreshing the buttons and asking for
        // mastery. The mastery observer then chains the study-point and unit-test requests.
        dealChapterIdAfterChangeLesson();
        // 更新按钮状态
        checkLessonButton();
        mArtsStudyViewModel.getChapterMastery(mBookId, mChapterId);
        mArtsStudyViewModel.getWeaknessExercisesCount(subjectId, mBookId);
    }

    private boolean hasPreLesson() {
        // True when any index on the path down to the current level is above zero. For example, 0,
        // 0, 0 at level 3 gives false, and 0, 2, 0 gives true.
        if (chapterBeanList == null || chapterBeanList.isEmpty() || mFirstLevelPos < 0)
            return false;
        LogUtil.e("first:" + mFirstLevelPos + ",sec:" + mSecondLevelPos + ",thr:" + mThirdLevelPos + ",current:" + mCurrentLevel);
        if (mCurrentLevel == 3) {
            if (mThirdLevelPos > 0) return true;
            if (mSecondLevelPos > 0) return true;
            if (mFirstLevelPos > 0) return true;
        } else if (mCurrentLevel == 2) {
            if (mSecondLevelPos > 0) return true;
            if (mFirstLevelPos > 0) return true;
        } else {
            if (mFirstLevelPos > 0) return true;
        }
        return false;
    }

    private boolean hasNextLesson() {
        // True when there is a later sibling at the current depth, or for level 3 a later
        // second-level chapter, or else a later top-level chapter. This matches the order
        // handleChangeLesson walks.
        if (chapterBeanList == null || chapterBeanList.isEmpty() || mFirstLevelPos < 0 || mFirstLevelPos >= chapterBeanList.size())
            return false;

        ChapterListBean.DataBean currentFirst = chapterBeanList.get(mFirstLevelPos);
        if (currentFirst == null) return false;

        if (mCurrentLevel == 3) {
            List<ChapterListBean.DataBean> secondList = currentFirst.getChildren();
            if (secondList != null && mSecondLevelPos >= 0 && mSecondLevelPos < secondList.size()) {
                List<ChapterListBean.DataBean> thirdList = secondList.get(mSecondLevelPos).getChildren();
                if (thirdList != null && mThirdLevelPos >= 0) {
                    if (mThirdLevelPos < thirdList.size() - 1) return true;
                    if (mSecondLevelPos < secondList.size() - 1) return true;
                }
            }
        } else if (mCurrentLevel == 2) {
            List<ChapterListBean.DataBean> secondList = currentFirst.getChildren();
            if (secondList != null && mSecondLevelPos >= 0) {
                if (mSecondLevelPos < secondList.size() - 1) return true;
            }
        }

        // 其余情况看是否还有下一个一级章节
        if (mFirstLevelPos < chapterBeanList.size() - 1) return true;

        return false;
    }

    /**
     * 上一课，下一课按钮点击后 拿到新的ChapterId
     */
    private void dealChapterIdAfterChangeLesson() {
        // Returns with the id unchanged when the top-level index is out of range.
        if (chapterBeanList == null || chapterBeanList.isEmpty() || mFirstLevelPos < 0 || mFirstLevelPos >= chapterBeanList.size()) {
            return;
        }
        ChapterListBean.DataBean currentFirst = chapterBeanList.get(mFirstLevelPos);
        if (currentFirst == null) return;

        // 根据当前层级获取对应的章节对象，取不到时退回一级章节
        if (mCurrentLevel == 3 && mSecondLevelPos >= 0 && mThirdLevelPos >= 0) {
            List<ChapterListBean.DataBean> secondList = currentFirst.getChildren();
            if (secondList != null && mSecondLevelPos < secondList.size()) {
                List<ChapterListBean.DataBean> thirdList = secondList.get(mSecondLevelPos).getChildren();
                if (thirdList != null && mThirdLevelPos < thirdList.size()) {
                    ChapterListBean.DataBean currentThird = thirdList.get(mThirdLevelPos);
                    mChapterId = currentThird.getId();
                    mChapterName = currentThird.getChapterName();
                    // The label shows the node's father name, not its own chapter name.
                    mViewBinding.tvCurrentLesson.setText(currentThird.getFatherName());
                    return;
                }
            }
        }
        // Used only when the level is exactly 2; otherwise it falls through to the top-level
        // chapter.
        if (mCurrentLevel == 2 && mSecondLevelPos >= 0) {
            List<ChapterListBean.DataBean> secondList = currentFirst.getChildren();
            if (secondList != null && mSecondLevelPos < secondList.size()) {
                ChapterListBean.DataBean currentSecond = secondList.get(mSecondLevelPos);
                mChapterId = currentSecond.getId();
                mChapterName = currentSecond.getChapterName();
                mViewBinding.tvCurrentLesson.setText(currentSecond.getFatherName());
                return;
            }
        }
        mChapterId = currentFirst.getId();
        mChapterName = currentFirst.getChapterName();
        mViewBinding.tvCurrentLesson.setText(currentFirst.getFatherName());

    }

    @Override
    protected void refresh() {
        // Only logs; the data reload happens in onResume instead.
        LogUtil.e("====refresh========");
    }


    /**
     * 显示章节选择弹窗
     */
    public void showChapterPopup() {
        // The popup is built once, with the list present on the first call. If the list has not
        // arrived yet, nothing is built or shown.
        if (selectChapterPopup == null && chapterBeanList != null) {
            selectChapterPopup = new SelectChapterPopup(getContext(), chapterBeanList);
            selectChapterPopup.setPopupGravity(Gravity.CENTER);
            selectChapterPopup.setShowAnimation(AnimationHelper.asAnimation()
                    .withScale(ScaleConfig.CENTER)
                    .toShow());
            selectChapterPopup.setDismissAnimation(AnimationHelper.asAnimation()
                    .withScale(ScaleConfig.CENTER)
                    .toDismiss());

            // The chosen indexes and level replace the cursor. The label uses the father name, or
            // the chapter name when the father name is empty. Then mastery is requested and the
            // buttons are refreshed.
            selectChapterPopup.setSelectChapterCallback((firstPos, secondPos, thirdPos, mChapter, level) -> {
                mFirstLevelPos = firstPos;
                mSecondLevelPos = secondPos;
                mThirdLevelPos = thirdPos;
                mCurrentLevel = level;
                String lessonText = mChapter.getFatherName().isEmpty() ? mChapter.getChapterName() : mChapter.getFatherName();
                mViewBinding.tvCurrentLesson.setText(lessonText);
                mChapterId = mChapter.getId();
                mChapterName = mChapter.getChapterName();
                mArtsStudyViewModel.getChapterMastery(mBookId, mChapterId);
                checkLessonButton();
            });


        }
        if (selectChapterPopup != null) {
            // Each time it opens, the popup is told the current chapter id.
            selectChapterPopup.setSelectChapterId(mChapterId);
            selectChapterPopup.showPopupWindow();
        }

    }

    /**
     * 同步练习
     *
     * @param type 难度类型
     */
    private void startSyncExercises(SyncExercisesView view, int type) {
        // Stops at the first check that fails: the isFrsitRegist() check, a level whose text
        // contains "100" (for example "100.0%"), a missing chapter or activity, or a stored local
        // exam.
        if (isFrsitRegist()) {
            return;
        }

        if (view != null && view.getMastery() != null && view.getMastery().contains("100")) {
            return;
        }

        if (mChapterId == null || getActivity() == null) {
            return;
        }
        if (getLocalTrainData(5)) {
            return;
        }
        showLoadingPopup("");
        //同步练习的请求类型+3
        if (!UNTEST.equals(view.getMastery())) {
            type += 3;
        }
        LogUtil.e("同步练习：" + type + ", " + mChapterId);

        // Train type 5 matches the local-data check above. The current lesson label is sent as the
        // exam title.
        mArtsStudyViewModel.createOrGetExam(Helper.token, userBean.getLearnID(), mChapterId, type, true, "", "", mViewBinding.tvCurrentLesson.getText().toString(), 5);
    }


    /**
     * 单元测试
     */
    private void startUnitTest() {
        if (isFrsitRegist()) {
            return;
        }

        // Train type 7 is used both for the local-data check and for the request below.
        if (getLocalTrainData(7)) {
            return;
        }
        showLoadingPopup("");

        try {
            if (chapterBeanList != null) {
                if (mFirstLevelPos < chapterBeanList.size()) {
                    if (chapterBeanList.get(mFirstLevelPos) != null) {
                        // Unit tests use the top-level chapter of the cursor with request type 0.
                        // Any exception closes the loading popup.
                        mArtsStudyViewModel.createOrGetExam(Helper.token, userBean.getLearnID(), chapterBeanList.get(mFirstLevelPos).getId(), 0, true, "", "", chapterBeanList.get(mFirstLevelPos).getChapterName(), 7);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (loadingPopup != null && loadingPopup.isShowing()) {
                loadingPopup.dismiss();
            }
        }
    }

    /**
     * 跳转学习报告
     */
    private void skipToStudentReport() {
        try {
            // Opens the report for the current chapter, keyed as "Chapter". Exceptions are printed
            // and the click is dropped.
            StudentReportActivity.openActivity(mContext, subjectEn, "Chapter", mChapterId, mChapterName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示加载弹窗
     *
     * @param content content
     */
    private void showLoadingPopup(String content) {
        // Built once, centered, and not closable by an outside tap. Every call replaces the text
        // and shows it again.
        if (loadingPopup == null) {
            loadingPopup = new LoadingPopup(getContext());
            loadingPopup.setPopupGravity(Gravity.CENTER);
            loadingPopup.setOutSideDismiss(false);
            loadingPopup.setShowAnimation(AnimationHelper.asAnimation()
                    .withScale(ScaleConfig.CENTER)
                    .toShow());
            loadingPopup.setDismissAnimation(AnimationHelper.asAnimation()
                    .withScale(ScaleConfig.CENTER)
                    .toDismiss());
        }
        loadingPopup.setContentInfo(content);
        loadingPopup.showPopupWindow();
    }

    /**
     * 获取是否有本地测试数据
     *
     * @param trainType 测试类型
     * @return true 有， false 无
     */
    private boolean getLocalTrainData(int trainType) {
        // Without AppUtils.isXiaoA(), this returns false and the caller goes on to request a new
        // exam.
        if (!AppUtils.isXiaoA()) {
            return false;
        }
        mArtsStudyViewModel.localTrainData = null;
        // Looks up a stored exam for this subject's EName and the given train type.
        mArtsStudyViewModel.localTrainData = XySpUtils.getLocalTrainDataWhereSubject(SubjectBase.GetSubject(subjectEn).EName, trainType);
        if (mArtsStudyViewModel.localTrainData != null) {
            // The caller stops whenever a stored exam exists, whatever the user then chooses.
            // Cancel only closes the dialog. Confirm resumes the stored exam with its own chapter
            // id, type, train id and name, reading localTrainData at the moment it is tapped.
            Alert(mContext, "温馨提示", getString(R.string.text_train_tips), "取消", "确定", true, true,
                    (view, dialog, o) -> dialog.dismiss()
                    , (view, dialog, o) -> {
                        dialog.dismiss();
                        showLoadingPopup("");
                        mArtsStudyViewModel.createOrGetExam(Helper.token, userBean.getLearnID(), mArtsStudyViewModel.localTrainData.getChapterID(), mArtsStudyViewModel.localTrainData.getType(), true, "", mArtsStudyViewModel.localTrainData.getTrainId(), mArtsStudyViewModel.localTrainData.getChapterName(), trainType);
                    });
            return true;
        }
        return false;
    }
}
