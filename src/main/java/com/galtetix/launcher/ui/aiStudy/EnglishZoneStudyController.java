/*
 * Runs the English study screen inside a fragment. It reads the book and subject arguments, then
 * arranges the left card grid as either five modules or four cards, chosen by subjectEn. It wires
 * every card to exercise, test, report and special-module screens. Data loads as a chain through
 * LiberalArtsStudyViewModel LiveData: the chapter list arrives first, then the current study
 * chapter, then its mastery, and mastery in turn fetches the study-point and unit-test figures.
 * The chapter path fields (first/second/third position, current level, chapter id) are shared
 * state. The chapter popup, the prev/next buttons and the exam launchers all read and rewrite
 * them.
 */
package com.galtetix.launcher.ui.aiStudy;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.LoginActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.ChapterListBean;
import com.galtetix.launcher.bean.GetStudyChapterBean;
import com.galtetix.launcher.bean.LocalStudentSubjectBean;
import com.galtetix.launcher.bean.MasteryBean;
import com.galtetix.launcher.databinding.FragmentEnglishZoneBinding;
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
import com.galtetix.launcher.ui.vocab.navigation.VocabNavigator;
import com.galtetix.launcher.util.ApiHelper;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.DeviceHelper;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.launcher.widget.EnglishZoneSyncItemView;

import eightbitlab.com.blurview.BlurView;

import java.util.List;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

/**
 * Helper owned by EnglishZoneFragment and bound to its view binding. It holds no views of its own
 * and does nothing until attach() is called.
 */
final class EnglishZoneStudyController {
    /**
     * Label shown when a difficulty has no mastery yet (the server sends -1). startSyncExercises
     * also compares against it to pick a first-attempt train type.
     */
    private static final String UNTEST = "--未测--";
    /**
     * Used only in the four-card layout. The unit-test picture grows from 80x119 dp to 96x143 dp
     * (119 x 1.2 = 142.8, rounded to 143).
     */
    private static final float FOUR_CARD_ILLUSTRATION_SCALE = 1.2f;
    /**
     * Base size of the unit-test illustration in dp, before the four-card scale is applied.
     */
    private static final int UNIT_TEST_ILLUSTRATION_W_DP = 80;
    private static final int UNIT_TEST_ILLUSTRATION_H_DP = 119;
    /**
     * Base size of the learning-report illustration. With the 1.2 scale it becomes 115x163 dp (96
     * x 1.2 = 115.2, 136 x 1.2 = 163.2, both rounded).
     */
    private static final int REPORT_ILLUSTRATION_W_DP = 96;
    private static final int REPORT_ILLUSTRATION_H_DP = 136;

    /**
     * Difficulty codes. They match TrainCollectBean.getType() in the mastery observer and are the
     * base train types sent to createOrGetExam. A retake adds 3 to the code.
     */
    private static final int EASY = 1;
    private static final int MEDIUM = 2;
    private static final int HARD = 3;

    private final EnglishZoneFragment host;
    private final FragmentEnglishZoneBinding binding;

    /**
     * Scoped to the host fragment through ViewModelProvider(host), so it is shared with anything
     * else that asks the same fragment for this view model.
     */
    private LiberalArtsStudyViewModel viewModel;
    /**
     * Both sets are cloned from the inflated grid the first time they are needed. After that,
     * applyTo switches between them.
     */
    private ConstraintSet fiveModuleConstraintSet;
    private ConstraintSet fourCardConstraintSet;
    private SelectChapterPopup selectChapterPopup;
    private LoadingPopup loadingPopup;
    /**
     * Stops the blur from being configured twice. It is set only inside the posted runnable, once
     * setup has actually happened.
     */
    private boolean ybxxBlurInitialized;
    /**
     * Lets onResume skip the resume that follows attach, because attach has just issued the same
     * requests.
     */
    private boolean isFirstResume = true;

    private String subjectName;
    private String subjectEn;
    private String typeName;
    private int subjectId;
    /**
     * Null when the "bookId" argument is missing. In that case attach and onResume request
     * nothing.
     */
    private String mBookId;
    private String editionName;
    private String term;
    private String mChapterId;
    private String mChapterName;
    /**
     * Last value from the weakness-count LiveData. goExercises uses it to choose between opening
     * practice and showing a hint dialog.
     */
    private int mWeaknessCount;
    /**
     * Index of the selected chapter in the top level of chapterBeanList.
     */
    private int mFirstLevelPos;
    /**
     * Indexes into the children of the selected first-level and second-level chapters. -1 means
     * that depth is not in use.
     */
    private int mSecondLevelPos = -1;
    private int mThirdLevelPos = -1;
    /**
     * Depth of the selected chapter: 1 for a first-level entry, 2 for a second-level entry, 3 for
     * a third-level entry. The path walkers read the positions according to this value.
     */
    private int mCurrentLevel = 1;
    /**
     * Three-level chapter tree delivered by the view model. It stays null until the first non-null
     * emission, and every navigation helper bails out while it is null.
     */
    private List<ChapterListBean.DataBean> chapterBeanList;

    /**
     * Read once when the controller is built. It may be null, so the text-book, exercise and
     * resume paths check it before use.
     */
    private final LocalStudentSubjectBean userBean = XySpUtils.getStudentInfo();

    EnglishZoneStudyController(EnglishZoneFragment host, FragmentEnglishZoneBinding binding) {
        this.host = host;
        this.binding = binding;
    }

    /**
     * The order of these calls matters. The view model must exist before observers and clicks
     * touch it, and the arguments must be read before the layout choice, label and requests, which
     * all depend on subjectEn and mBookId.
     */
    void attach() {
        viewModel = new ViewModelProvider(host).get(LiberalArtsStudyViewModel.class);
        readArguments();
        applyLeftPanelLayout();
        bindTextBookVersion();
        observeViewModel();
        setupClickListeners();
        bindSpecialModuleClicks();
        setupYbxxBlurView();
        updateEnglishVocabEntryVisibility();
        // viewModel is never null at this point. Only mBookId gates the loads. subjectEn is copied
        // into the view model before the chapter request so that request can use it.
        if (viewModel != null && mBookId != null) {
            viewModel.subjectEn = subjectEn;
            viewModel.getChapterData(mBookId);
            viewModel.getWeaknessExercisesCount(subjectId, mBookId);
        }
    }

    /**
     * Refreshes the current chapter's figures when the user comes back from a launched screen,
     * such as an exercise or a report.
     */
    void onResume() {
        // The first resume follows attach directly, and the requests are already in flight, so
        // repeating them would only duplicate the work.
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        // mChapterId is null until the study-chapter observer or the chapter popup sets it. Before
        // then, there is nothing to refresh.
        if (mBookId != null && mChapterId != null && viewModel != null) {
            viewModel.getChapterMastery(mBookId, mChapterId);
            viewModel.getWeaknessExercisesCount(subjectId, mBookId);
            if (!shouldHideTeacherKnowledgeModule()) {
                viewModel.getStudyPointSituation("" + subjectId, mChapterId);
            }
            requestUnitTestMasteryIfReady();
        }
    }

    /**
     * Shows the teacher-knowledge card and restores the cloned original constraints for the
     * five-module subjects. All other subjects hide the card and apply the four-card arrangement.
     */
    private void applyLeftPanelLayout() {
        ensureGridConstraintSets();
        // For example, "english" gives the five-module layout, while "english2" or a null
        // subjectEn gives four cards.
        boolean useFiveModuleLayout = shouldUseOriginalFiveModuleLayout(subjectEn);
        if (useFiveModuleLayout) {
            binding.cardTeacherKnowledge.setVisibility(View.VISIBLE);
            fiveModuleConstraintSet.applyTo(binding.panelLeftGrid);
        } else {
            binding.cardTeacherKnowledge.setVisibility(View.GONE);
            fourCardConstraintSet.applyTo(binding.panelLeftGrid);
        }
        // The illustrations are enlarged only in the four-card layout, where each remaining card
        // gets more room.
        applyBottomCardIllustrationScale(!useFiveModuleLayout);
    }

    /**
     * Sizes are computed in dp and converted to pixels in setIllustrationSize.
     */
    private void applyBottomCardIllustrationScale(boolean use4CardScale) {
        float scale = use4CardScale ? FOUR_CARD_ILLUSTRATION_SCALE : 1f;
        setIllustrationSize(binding.ivUnitTestIllustration,
                Math.round(UNIT_TEST_ILLUSTRATION_W_DP * scale),
                Math.round(UNIT_TEST_ILLUSTRATION_H_DP * scale));
        setIllustrationSize(binding.ivLearningReportIllustration,
                Math.round(REPORT_ILLUSTRATION_W_DP * scale),
                Math.round(REPORT_ILLUSTRATION_H_DP * scale));
    }

    /**
     * Changes the view's existing layout params in place and sets them back to trigger a relayout.
     * The view must already have params from inflation.
     */
    private void setIllustrationSize(View imageView, int widthDp, int heightDp) {
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = dp(widthDp);
        lp.height = dp(heightDp);
        imageView.setLayoutParams(lp);
    }

    /**
     * Both clones must be taken before any applyTo runs. Otherwise the five-module snapshot would
     * capture an already rearranged grid. The null check on one set covers both, because they are
     * always assigned together.
     */
    private void ensureGridConstraintSets() {
        if (fiveModuleConstraintSet != null) {
            return;
        }
        fiveModuleConstraintSet = new ConstraintSet();
        fiveModuleConstraintSet.clone(binding.panelLeftGrid);

        fourCardConstraintSet = new ConstraintSet();
        fourCardConstraintSet.clone(binding.panelLeftGrid);
        buildFourCardConstraintSet(fourCardConstraintSet);
    }

    /**
     * Rebuilds the grid as two rows. The top row holds sync practice and weakness, the bottom row
     * holds unit test and report. Because each pair is connected to each other, they form chains,
     * and the weights divide the space. Sync practice gets 508/842 of the top-row width (about
     * 60%), and the top row gets 346/680 of the height.
     */
    private void buildFourCardConstraintSet(ConstraintSet cs) {
        int grid = binding.panelLeftGrid.getId();
        int gapH = dp(5);
        int gapV = dp(10);

        // Hiding the card inside the set means applyTo also hides it, not only the explicit
        // setVisibility call.
        cs.setVisibility(R.id.card_teacher_knowledge, View.GONE);

        // Clears the anchors from the five-module clone before reconnecting, so stale targets do
        // not remain alongside the new ones.
        cs.clear(R.id.card_sync_practice, ConstraintSet.BOTTOM);
        cs.clear(R.id.card_sync_practice, ConstraintSet.END);
        cs.connect(R.id.card_sync_practice, ConstraintSet.TOP, grid, ConstraintSet.TOP);
        cs.connect(R.id.card_sync_practice, ConstraintSet.START, grid, ConstraintSet.START);
        cs.connect(R.id.card_sync_practice, ConstraintSet.END, R.id.card_weakness, ConstraintSet.START);
        // Linking sync practice's bottom to unit test's top, and unit test's top back to it,
        // creates the vertical chain the vertical weights apply to.
        cs.connect(R.id.card_sync_practice, ConstraintSet.BOTTOM, R.id.card_unit_test, ConstraintSet.TOP);
        cs.setHorizontalWeight(R.id.card_sync_practice, 508f);
        cs.setVerticalWeight(R.id.card_sync_practice, 346f);
        cs.setMargin(R.id.card_sync_practice, ConstraintSet.END, gapH);
        cs.setMargin(R.id.card_sync_practice, ConstraintSet.BOTTOM, gapH);

        // Clears all four sides, so none of the original five-module anchors survive.
        cs.clear(R.id.card_weakness, ConstraintSet.START);
        cs.clear(R.id.card_weakness, ConstraintSet.TOP);
        cs.clear(R.id.card_weakness, ConstraintSet.BOTTOM);
        cs.clear(R.id.card_weakness, ConstraintSet.END);
        cs.connect(R.id.card_weakness, ConstraintSet.START, R.id.card_sync_practice, ConstraintSet.END);
        cs.connect(R.id.card_weakness, ConstraintSet.END, grid, ConstraintSet.END);
        cs.connect(R.id.card_weakness, ConstraintSet.TOP, grid, ConstraintSet.TOP);
        // Bottom is pinned to sync practice's bottom, so the weakness card ends on the same line
        // as its row partner.
        cs.connect(R.id.card_weakness, ConstraintSet.BOTTOM, R.id.card_sync_practice, ConstraintSet.BOTTOM);
        cs.setHorizontalWeight(R.id.card_weakness, 334f);
        cs.setVerticalWeight(R.id.card_weakness, 346f);
        cs.setMargin(R.id.card_weakness, ConstraintSet.START, gapH);
        // Explicit zero margins remove any margins the clone carried over from the XML layout.
        cs.setMargin(R.id.card_weakness, ConstraintSet.BOTTOM, 0);
        cs.setMargin(R.id.card_weakness, ConstraintSet.TOP, 0);
        cs.setMargin(R.id.card_weakness, ConstraintSet.END, 0);

        // The bottom row is a second horizontal chain. Equal weights of 1 split its width evenly
        // between unit test and report.
        cs.clear(R.id.card_unit_test, ConstraintSet.START);
        cs.clear(R.id.card_unit_test, ConstraintSet.TOP);
        cs.connect(R.id.card_unit_test, ConstraintSet.TOP, R.id.card_sync_practice, ConstraintSet.BOTTOM);
        cs.connect(R.id.card_unit_test, ConstraintSet.START, grid, ConstraintSet.START);
        cs.connect(R.id.card_unit_test, ConstraintSet.END, R.id.card_learning_report, ConstraintSet.START);
        cs.connect(R.id.card_unit_test, ConstraintSet.BOTTOM, grid, ConstraintSet.BOTTOM);
        cs.setHorizontalWeight(R.id.card_unit_test, 1f);
        cs.setVerticalWeight(R.id.card_unit_test, 334f);
        cs.setMargin(R.id.card_unit_test, ConstraintSet.START, 0);
        // The 10 dp top margin here is the only vertical gap between the two rows.
        cs.setMargin(R.id.card_unit_test, ConstraintSet.TOP, gapV);
        cs.setMargin(R.id.card_unit_test, ConstraintSet.END, gapH);

        // Report is top-aligned with unit test and bottom-aligned with the grid, so both bottom
        // cards share one height.
        cs.clear(R.id.card_learning_report, ConstraintSet.TOP);
        cs.connect(R.id.card_learning_report, ConstraintSet.TOP, R.id.card_unit_test, ConstraintSet.TOP);
        cs.connect(R.id.card_learning_report, ConstraintSet.START, R.id.card_unit_test, ConstraintSet.END);
        cs.connect(R.id.card_learning_report, ConstraintSet.END, grid, ConstraintSet.END);
        cs.connect(R.id.card_learning_report, ConstraintSet.BOTTOM, grid, ConstraintSet.BOTTOM);
        cs.setHorizontalWeight(R.id.card_learning_report, 1f);
        cs.setVerticalWeight(R.id.card_learning_report, 334f);
        cs.setMargin(R.id.card_learning_report, ConstraintSet.START, gapH);
    }

    /**
     * Rounds to the nearest pixel. For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
     */
    private int dp(int value) {
        return (int) (value * host.getResources().getDisplayMetrics().density + 0.5f);
    }

    private boolean shouldHideTeacherKnowledgeModule() {
        return shouldHideTeacherKnowledgeModule(subjectEn);
    }

    /**
     * The literal-first equals returns false for a null subjectEn, so a missing argument falls
     * back to the four-card layout.
     */
    static boolean shouldUseOriginalFiveModuleLayout(String subjectEn) {
        return "english".equals(subjectEn) || "english3".equals(subjectEn);
    }

    /**
     * Exact complement of the five-module test. The teacher-knowledge card and its study-point
     * label exist only in the five-module layout.
     */
    static boolean shouldHideTeacherKnowledgeModule(String subjectEn) {
        return !shouldUseOriginalFiveModuleLayout(subjectEn);
    }

    /**
     * With no arguments, every field keeps its default (null strings, subjectId 0), and attach
     * skips all data loading.
     */
    private void readArguments() {
        Bundle arguments = host.getArguments();
        if (arguments == null) {
            return;
        }
        subjectName = arguments.getString("subjectName");
        subjectEn = arguments.getString("subjectEn");
        subjectId = arguments.getInt("subject");
        mBookId = arguments.getString("bookId");
        // Bundle.getString with a default returns "" both when the key is absent and when it maps
        // to null.
        editionName = arguments.getString("editionName", "");
        typeName = arguments.getString("typeName");
        term = arguments.getString("term");
    }

    /**
     * Builds the book label from the arguments, and does nothing while subjectName is missing.
     */
    private void bindTextBookVersion() {
        if (subjectName == null) {
            return;
        }
        // Below grade 10 the term is appended with no separator: "English", "PEP", "T1" gives
        // "English-PEPT1". From grade 10 the term is dropped, and typeName is added after a second
        // dash when it is not empty.
        if (Helper.grade < 10) {
            binding.tvTextBookVersion.setText(String.format("%s-%s", subjectName, editionName == null ? "" : editionName)
                    + (term != null ? term : ""));
        } else {
            if (StringHelper.IsEmpty(typeName)) {
                binding.tvTextBookVersion.setText(String.format("%s-%s", subjectName, editionName != null ? editionName : ""));
            } else {
                binding.tvTextBookVersion.setText(String.format("%s-%s-%s", subjectName, editionName != null ? editionName : "", typeName));
            }
        }
        // The change icon is hidden but keeps its space when the student may not modify the book.
        // The label's click handler checks getModify again.
        if (userBean != null && !userBean.getModify()) {
            binding.ivTextBookChange.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * All observers use the fragment's view lifecycle owner, so they stop with the view. This must
     * run after the host's view exists.
     */
    private void observeViewModel() {
        viewModel.getChapterBeanListLiveData().observe(host.getViewLifecycleOwner(), data -> {
            if (data == null) {
                return;
            }
            // The list must be stored before the study chapter is requested, because that
            // observer's findPosition searches it.
            chapterBeanList = data;
            viewModel.getStudyChapter(mBookId);
        });

        viewModel.getStudyChapterData().observe(host.getViewLifecycleOwner(), studyChapterBean -> {
            if (studyChapterBean == null || studyChapterBean.getData() == null) {
                return;
            }
            GetStudyChapterBean.DataBean data = studyChapterBean.getData();
            // The chapter id and name are replaced only when the server sends an id, so an empty
            // reply keeps the previous selection.
            if (data.getChapterId() != null) {
                mChapterId = data.getChapterId();
                mChapterName = data.getChapterName();
            }
            // A label made of two identical halves is shortened to one. "Unit 1>Unit 1" becomes
            // "Unit 1", while "Unit 1>Part A" is kept in full.
            String lessonText = data.getChapterName();
            if (lessonText != null && lessonText.contains(">")) {
                String[] lessons = lessonText.split(">");
                if (lessons.length >= 2 && TextUtils.equals(lessons[0], lessons[1])) {
                    lessonText = lessons[0];
                }
            }
            binding.tvCurrentLesson.setText(lessonText);
            binding.tvCurrentLesson.setVisibility(View.VISIBLE);
            // findPosition turns the chapter id into tree indexes and refreshes the prev/next
            // buttons. The mastery requests then use the same chapter.
            findPosition();
            viewModel.getChapterMastery(mBookId, mChapterId);
            requestUnitTestMasteryIfReady();
        });

        // Fills the easy, medium and hard cards, then continues the loading chain for the chapter.
        viewModel.getMasteryDataBean().observe(host.getViewLifecycleOwner(), masteryBean -> {
            if (masteryBean != null) {
                for (MasteryBean.DataBean.TrainCollectBean collectBean : masteryBean.getTrainCollect()) {
                    // -1 is the untested marker. Other values get one decimal and a percent sign,
                    // so 66.67 becomes "66.7%".
                    String mastery = collectBean.getMastery() == -1f
                            ? UNTEST
                            : String.format("%.1f", collectBean.getMastery()) + "%";
                    // Types other than 1 to 3 are ignored. A card whose type is missing from the
                    // list keeps its previous label.
                    if (collectBean.getType() == EASY) {
                        binding.easyView.setMastery(mastery);
                    } else if (collectBean.getType() == MEDIUM) {
                        binding.mediumView.setMastery(mastery);
                    } else if (collectBean.getType() == HARD) {
                        binding.hardView.setMastery(mastery);
                    }
                }
            } else {
                // A null result resets all three cards to the untested label rather than leaving
                // figures from an earlier chapter.
                binding.easyView.setMastery(UNTEST);
                binding.mediumView.setMastery(UNTEST);
                binding.hardView.setMastery(UNTEST);
            }
            // Each mastery result also refreshes the study-point situation (five-module subjects
            // only) and the unit-test mastery.
            if (mChapterId != null) {
                if (!shouldHideTeacherKnowledgeModule()) {
                    viewModel.getStudyPointSituation("" + subjectId, mChapterId);
                }
                requestUnitTestMasteryIfReady();
            }
        });

        // Any error ends the loading state. An empty or null message only dismisses the popup and
        // shows no dialog.
        viewModel.getErrorMessage().observe(host.getViewLifecycleOwner(), errorMsg -> {
            if (loadingPopup != null && loadingPopup.isShowing()) {
                loadingPopup.dismiss();
            }
            if (errorMsg != null && !errorMsg.isEmpty()) {
                showErrorDialog(errorMsg);
            }
        });

        // Every emission shows the shared loading popup, and a null text becomes an empty string.
        viewModel.getLoadingContent().observe(host.getViewLifecycleOwner(), content ->
                showLoadingPopup(content == null ? "" : content));

        // Receives the exam bundle from createOrGetExam and clears the loading popup before
        // navigating.
        viewModel.getTrainData().observe(host.getViewLifecycleOwner(), bundle -> {
            if (loadingPopup != null && loadingPopup.isShowing()) {
                loadingPopup.dismiss();
            }
            // State 5 opens the correction screen. Any other state, including a missing key, which
            // reads as 1, starts TimeStudy for the subject and opens the paper exam.
            if (bundle.getInt("state", 1) == 5) {
                host.navigateTo(ExamCorrectActivity.class, bundle);
            } else {
                TimeStudy.startTask("" + subjectId);
                PaperExamNewNavigator.open(host.fragmentContext(), bundle);
            }
        });

        viewModel.getStudyPointSituation().observe(host.getViewLifecycleOwner(), data -> {
            // Four-card subjects never show this label, even if data arrives.
            if (shouldHideTeacherKnowledgeModule()) {
                binding.tvInfo.setVisibility(View.GONE);
                return;
            }
            if (data != null) {
                int studied = data.getStudyVideoCount();
                int total = data.getVideoCount();
                binding.tvInfo.setVisibility(View.VISIBLE);
                // The string resource takes the studied and total video counts, for example 3 and
                // 10.
                binding.tvInfo.setText(host.getString(R.string.study_point_situation_studied, studied, total));
            } else {
                binding.tvInfo.setVisibility(View.GONE);
            }
        });

        viewModel.getWeaknessCount().observe(host.getViewLifecycleOwner(), count -> {
            // Stored so that a later click on the weakness card can decide whether there is
            // anything to practise.
            mWeaknessCount = count;
            binding.tvWeaknessCount.setText(host.getString(R.string.english_zone_weakness_pending, count));
            binding.tvWeaknessCount.setVisibility(View.VISIBLE);
        });

        // Shows the unit-test accuracy only when it is above zero. A value of 92.5 gives the label
        // text ending in "92.5%". Zero, a negative value or an exception while formatting all fall
        // through, and the label is cleared and hidden.
        viewModel.getUnitTestMastery().observe(host.getViewLifecycleOwner(), mastery -> {
            try {
                if (mastery > 0) {
                    binding.tvUnitTestMastery.setText("正确率： " + String.format("%.1f", mastery) + "%");
                    binding.tvUnitTestMastery.setVisibility(View.VISIBLE);
                    return;
                }
            } catch (Exception e) {
                // ignore
            }
            binding.tvUnitTestMastery.setText("");
            binding.tvUnitTestMastery.setVisibility(View.GONE);
        });
    }

    /**
     * Most cards share the same guards. isFrsitRegist() blocks the click,
     * ClickUtils.isMultiClickClick must return true, and ApiHelper.isEVip() being true shows the
     * upgrade-member popup instead of the action.
     */
    private void setupClickListeners() {
        binding.easyView.setOnClickListener(view -> {
            if (host.isFrsitRegist()) {
                return;
            }
            if (ClickUtils.isMultiClickClick(host.getContext())) {
                if (ApiHelper.isEVip()) {
                    ApiHelper.showUpgradeMemberPopup(host.mContext);
                } else {
                    // The clicked view is passed along so startSyncExercises can read that card's
                    // mastery label.
                    startSyncExercises((EnglishZoneSyncItemView) view, EASY);
                }
            }
        });
        binding.mediumView.setOnClickListener(view -> {
            if (host.isFrsitRegist()) {
                return;
            }
            if (ClickUtils.isMultiClickClick(host.getContext())) {
                if (ApiHelper.isEVip()) {
                    ApiHelper.showUpgradeMemberPopup(host.mContext);
                } else {
                    startSyncExercises((EnglishZoneSyncItemView) view, MEDIUM);
                }
            }
        });
        binding.hardView.setOnClickListener(view -> {
            if (host.isFrsitRegist()) {
                return;
            }
            if (ClickUtils.isMultiClickClick(host.getContext())) {
                if (ApiHelper.isEVip()) {
                    ApiHelper.showUpgradeMemberPopup(host.mContext);
                } else {
                    startSyncExercises((EnglishZoneSyncItemView) view, HARD);
                }
            }
        });
        // This card checks only the layout mode and the click gate, with no isFrsitRegist or
        // membership check. In four-card mode it is gone, and the early return also covers a
        // programmatic click.
        binding.cardTeacherKnowledge.setOnClickListener(view -> {
            if (shouldHideTeacherKnowledgeModule()) {
                return;
            }
            if (ClickUtils.isMultiClickClick(host.getContext())) {
                openTeacherKnowledge();
            }
        });
        binding.cardWeakness.setOnClickListener(view -> {
            if (host.isFrsitRegist()) {
                return;
            }
            if (ClickUtils.isMultiClickClick(host.getContext())) {
                if (ApiHelper.isEVip()) {
                    ApiHelper.showUpgradeMemberPopup(host.getContext());
                } else {
                    goExercises();
                }
            }
        });
        binding.cardUnitTest.setOnClickListener(view -> {
            if (host.isFrsitRegist()) {
                return;
            }
            if (ClickUtils.isMultiClickClick(host.getContext())) {
                if (ApiHelper.isEVip()) {
                    ApiHelper.showUpgradeMemberPopup(host.getContext());
                } else {
                    startUnitTest();
                }
            }
        });
        // The report card checks the click gate before isFrsitRegist and has no membership check.
        binding.cardLearningReport.setOnClickListener(view -> {
            if (ClickUtils.isMultiClickClick(host.getContext())) {
                if (host.isFrsitRegist()) {
                    return;
                }
                skipToStudentReport();
            }
        });
        // Opens the chapter picker. It stays inert until the chapter list has arrived, because
        // showChapterPopup needs chapterBeanList.
        binding.tvCurrentLesson.setOnClickListener(view -> {
            if (ClickUtils.isMultiClickClick(host.getContext())) {
                showChapterPopup();
            }
        });
        // Both lesson buttons go through handleChangeLesson. They are also disabled by
        // checkLessonButton when there is nowhere to move.
        binding.tvPreLesson.setOnClickListener(view -> {
            if (ClickUtils.isMultiClickClick(host.getContext())) {
                handleChangeLesson(false);
            }
        });
        binding.tvNextLesson.setOnClickListener(view -> {
            if (ClickUtils.isMultiClickClick(host.getContext())) {
                handleChangeLesson(true);
            }
        });
        // Navigation to book selection needs both the click gate and permission to modify.
        binding.tvTextBookVersion.setOnClickListener(view -> {
            if (ClickUtils.isMultiClickClick(host.getContext()) && userBean != null && userBean.getModify()) {
                goToSelectTextBook();
            }
        });
        // The icon reuses the label's listener, so the same checks apply to both.
        binding.ivTextBookChange.setOnClickListener(view -> binding.tvTextBookVersion.performClick());
    }

    /**
     * Special-module entries. The first three also check isFrsitRegist, and the last four check
     * only ApiHelper.isEVip(). None of them use ClickUtils.
     */
    private void bindSpecialModuleClicks() {
        binding.includeEnglishSpecial.clSpecialZrptf.setOnClickListener(view -> {
            if (host.isFrsitRegist()) {
                return;
            }
            if (ApiHelper.isEVip()) {
                ApiHelper.showUpgradeMemberPopup(host.getContext());
            } else {
                EnglishZoneNavigationHelper.openPhonics(host.requireContext());
            }
        });

        binding.includeEnglishSpecial.clSpecialYbxx.setOnClickListener(view -> {
            if (host.isFrsitRegist()) {
                return;
            }
            if (ApiHelper.isEVip()) {
                ApiHelper.showUpgradeMemberPopup(host.getContext());
            } else {
                EnglishZoneNavigationHelper.openPhonetic(host.requireContext());
            }
        });

        binding.includeEnglishSpecial.clSpecialYflx.setOnClickListener(view -> {
            if (host.isFrsitRegist()) {
                return;
            }
            if (ApiHelper.isEVip()) {
                ApiHelper.showUpgradeMemberPopup(host.getContext());
            } else {
                EnglishZoneNavigationHelper.openGrammar(host.requireContext());
            }
        });

        binding.includeEnglishSpecial.clSpecialBdc.setOnClickListener(view -> {
            if (ApiHelper.isEVip()) {
                ApiHelper.showUpgradeMemberPopup(host.getContext());
            } else {
                VocabNavigator.openHome(host.requireContext());
            }
        });

        binding.includeEnglishSpecial.clSpecialWxtk.setOnClickListener(view -> {
            if (ApiHelper.isEVip()) {
                ApiHelper.showUpgradeMemberPopup(host.getContext());
            } else {
                EnglishZoneNavigationHelper.openClozeTraining(host.requireContext());
            }
        });

        binding.includeEnglishSpecial.clSpecialYdlj.setOnClickListener(view -> {
            if (ApiHelper.isEVip()) {
                ApiHelper.showUpgradeMemberPopup(host.getContext());
            } else {
                EnglishZoneNavigationHelper.openReadingTraining(host.requireContext());
            }
        });

        binding.includeEnglishSpecial.clSpecialXzzx.setOnClickListener(view -> {
            if (ApiHelper.isEVip()) {
                ApiHelper.showUpgradeMemberPopup(host.getContext());
            } else {
                EnglishZoneNavigationHelper.openWritingTraining(host.requireContext());
            }
        });
    }

    /**
     * The vocab entry is visible only while Helper.ewStatus is true. The method is not private, so
     * it can be rerun after attach.
     */
    void updateEnglishVocabEntryVisibility() {
        binding.includeEnglishSpecial.clSpecialBdc.setVisibility(Helper.ewStatus ? View.VISIBLE : View.GONE);
    }

    /**
     * Configures the blurred background of one special-module card, using clZxxx as the content to
     * blur.
     */
    private void setupYbxxBlurView() {
        if (ybxxBlurInitialized) {
            return;
        }
        BlurView target = binding.includeEnglishSpecial.clSpecialYbxx;
        ViewGroup contentView = binding.includeEnglishSpecial.clZxxx;
        // Posting defers setup until the view has been processed by the message queue. The flag
        // and the attachment are checked again inside, because several posts may be queued or the
        // view may already be detached.
        target.post(() -> {
            if (ybxxBlurInitialized || !target.isAttachedToWindow()) {
                return;
            }
            // The window background is used to clear each blur frame, so transparent areas behind
            // the content still have a backdrop.
            Drawable windowBackground = host.requireActivity().getWindow().getDecorView().getBackground();
            target.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
            // Clipping to the background outline keeps the blur inside the card's shape.
            target.setClipToOutline(true);
            target.setupWith(contentView)
                    .setFrameClearDrawable(windowBackground)
                    .setBlurRadius(12f)
                    .setOverlayColor(ContextCompat.getColor(host.requireContext(), R.color.color_white_transparent40));
            ybxxBlurInitialized = true;
        });
    }

    /**
     * Opens LoginActivity for choosing a text book, in mode type 1 with a back button. It passes
     * the student's profile and modify counters from userBean and Helper.learnId.
     */
    private void goToSelectTextBook() {
        if (userBean == null) {
            return;
        }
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
        bundle.putInt("modifyCount", userBean.getModifyCount());
        bundle.putInt("modifyCounted", userBean.getModifyCounted());
        host.navigateTo(LoginActivity.class, bundle);
    }

    /**
     * Any exception while resolving the subject or starting the screen is logged, and the click
     * then has no effect.
     */
    private void openTeacherKnowledge() {
        try {
            TeacherClassActivity.openActivity(host.fragmentContext(), mBookId, subjectName, SubjectBase.GetSubject(subjectEn).Id, mChapterId, "");
        } catch (Exception e) {
            LogUtil.e("openTeacherKnowledge: " + e.getMessage());
        }
    }

    /**
     * With pending weak items, it opens practice type "0" for the subject. With a count of zero,
     * it only shows the hint dialog.
     */
    private void goExercises() {
        if (mWeaknessCount > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "0");
            bundle.putString("subjectID", "" + SubjectBase.GetSubject(subjectEn).Id);
            bundle.putString("subjectEn", subjectEn);
            host.navigateTo(GoPracticeActivity.class, bundle);
        } else {
            showErrorDialog("先进行同步练习找弱项，再来弱项练习吧！");
        }
    }

    /**
     * Starts or resumes a sync exercise for the current chapter at one difficulty.
     */
    private void startSyncExercises(EnglishZoneSyncItemView view, int trainType) {
        // A card whose label contains "100", such as "100.0%", is treated as complete, and the
        // click ends here.
        if (view != null && view.getMastery() != null && view.getMastery().contains("100")) {
            return;
        }
        if (mChapterId == null || host.getActivity() == null || userBean == null) {
            return;
        }
        // When a saved local training of type 5 exists, the resume alert takes over this click.
        if (getLocalTrainData(5)) {
            return;
        }
        showLoadingPopup("");
        // An untested card uses the base code and a tested card uses code + 3. MEDIUM with "45.0%"
        // therefore sends 5, while MEDIUM with the untested label sends 2.
        int type = UNTEST.equals(view.getMastery()) ? trainType : trainType + 3;
        // The current lesson text becomes the exam title. The last argument 5 is the training
        // type, the same one checked by getLocalTrainData(5).
        viewModel.createOrGetExam(Helper.token, userBean.getLearnID(), mChapterId, type, true, "", "", binding.tvCurrentLesson.getText().toString(), 5);
    }

    /**
     * A unit test always targets the first-level chapter that contains the current lesson, with
     * train type 0 and training type 7.
     */
    private void startUnitTest() {
        if (getLocalTrainData(7)) {
            return;
        }
        // Checked before the loading popup appears, so nothing is shown while the tree or index is
        // not ready.
        if (!canUseFirstLevelChapterRoot()) {
            return;
        }
        showLoadingPopup("");
        try {
            if (canUseFirstLevelChapterRoot()) {
                ChapterListBean.DataBean chapterBean = chapterBeanList.get(mFirstLevelPos);
                viewModel.createOrGetExam(Helper.token, userBean.getLearnID(), chapterBean.getId(), 0, true, "", "", chapterBean.getChapterName(), 7);
            }
        } catch (Exception e) {
            // If building the request fails, the popup is dismissed, since no observer would close
            // it.
            if (loadingPopup != null && loadingPopup.isShowing()) {
                loadingPopup.dismiss();
            }
        }
    }

    /**
     * Opens the chapter report for the current chapter. mChapterId may still be null if no chapter
     * has loaded yet.
     */
    private void skipToStudentReport() {
        try {
            StudentReportActivity.openActivity(host.fragmentContext(), subjectEn, "Chapter", mChapterId, mChapterName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The popup is built once, from the list held at the first call, and reused after that. Before
     * the list arrives, nothing is shown.
     */
    private void showChapterPopup() {
        if (selectChapterPopup == null && chapterBeanList != null) {
            selectChapterPopup = new SelectChapterPopup(host.getContext(), chapterBeanList);
            selectChapterPopup.setPopupGravity(Gravity.CENTER);
            selectChapterPopup.setShowAnimation(AnimationHelper.asAnimation()
                    .withScale(ScaleConfig.CENTER)
                    .toShow());
            selectChapterPopup.setDismissAnimation(AnimationHelper.asAnimation()
                    .withScale(ScaleConfig.CENTER)
                    .toDismiss());
            // Picking a chapter stores its full tree path and id. The label uses the parent name,
            // or the chapter's own name when the parent name is empty. Mastery is reloaded, and
            // its observer then refreshes the study-point and unit-test figures.
            selectChapterPopup.setSelectChapterCallback((firstLevelPosition, secondLevelPosition, thirdLevelPosition, dataBean, currentLevel) -> {
                mFirstLevelPos = firstLevelPosition;
                mSecondLevelPos = secondLevelPosition;
                mThirdLevelPos = thirdLevelPosition;
                mCurrentLevel = currentLevel;
                mChapterId = dataBean.getId();
                mChapterName = dataBean.getChapterName();
                String lessonText = dataBean.getFatherName().isEmpty() ? dataBean.getChapterName() : dataBean.getFatherName();
                binding.tvCurrentLesson.setText(lessonText);
                binding.tvCurrentLesson.setVisibility(View.VISIBLE);
                viewModel.getChapterMastery(mBookId, mChapterId);
                checkLessonButton();
            });
        }
        if (selectChapterPopup != null) {
            // Marks the current chapter in the popup before showing it, so it follows prev/next
            // moves made outside the popup.
            selectChapterPopup.setSelectChapterId(mChapterId);
            selectChapterPopup.showPopupWindow();
        }
    }

    /**
     * Moves one step through the tree in depth-first order. For example, take the tree A[A1[a,b]],
     * B[]. From a at (0,0,0, level 3), next goes to b at (0,0,1). Next again goes to B at
     * (1,-1,-1, level 1), because A1 and A have no later siblings and B has no children. Prev from
     * B goes back to b, the last leaf of A.
     */
    private void handleChangeLesson(boolean isNext) {
        if (chapterBeanList == null || chapterBeanList.isEmpty() || mFirstLevelPos < 0 || mFirstLevelPos >= chapterBeanList.size()) {
            return;
        }
        ChapterListBean.DataBean firstLevelChapter = chapterBeanList.get(mFirstLevelPos);
        if (firstLevelChapter == null) {
            return;
        }
        // Level 3: step within the third-level list first, then to the neighbouring second-level
        // entry, then to the neighbouring first-level entry.
        if (mCurrentLevel == 3) {
            List<ChapterListBean.DataBean> secondLevelChapters = firstLevelChapter.getChildren();
            if (secondLevelChapters != null && mSecondLevelPos >= 0 && mSecondLevelPos < secondLevelChapters.size()) {
                List<ChapterListBean.DataBean> thirdLevelChapters = secondLevelChapters.get(mSecondLevelPos).getChildren();
                // If the stored indexes do not fit the tree, nothing moves. The refresh at the end
                // still runs for the same chapter.
                if (thirdLevelChapters != null && mThirdLevelPos >= 0) {
                    if (isNext) {
                        if (mThirdLevelPos < thirdLevelChapters.size() - 1) {
                            mThirdLevelPos++;
                        } else if (mSecondLevelPos < secondLevelChapters.size() - 1) {
                            mSecondLevelPos++;
                            List<ChapterListBean.DataBean> nextThirdLevelChapters = secondLevelChapters.get(mSecondLevelPos).getChildren();
                            // The new second-level entry is entered at its first child when it has
                            // children. Otherwise the selection becomes that second-level entry
                            // itself, at level 2.
                            mThirdLevelPos = (nextThirdLevelChapters != null && !nextThirdLevelChapters.isEmpty()) ? 0 : -1;
                            mCurrentLevel = mThirdLevelPos >= 0 ? 3 : 2;
                        } else if (mFirstLevelPos < chapterBeanList.size() - 1) {
                            mFirstLevelPos++;
                            ChapterListBean.DataBean nextFirstLevelChapter = chapterBeanList.get(mFirstLevelPos);
                            if (nextFirstLevelChapter.getChildren() != null && !nextFirstLevelChapter.getChildren().isEmpty()) {
                                mSecondLevelPos = 0;
                                List<ChapterListBean.DataBean> nextThirdLevelChapters = nextFirstLevelChapter.getChildren().get(0).getChildren();
                                mThirdLevelPos = (nextThirdLevelChapters != null && !nextThirdLevelChapters.isEmpty()) ? 0 : -1;
                                mCurrentLevel = mThirdLevelPos >= 0 ? 3 : 2;
                            } else {
                                mSecondLevelPos = -1;
                                mThirdLevelPos = -1;
                                mCurrentLevel = 1;
                            }
                        }
                    } else {
                        // Going back mirrors going forward but lands on the last child at each
                        // depth.
                        if (mThirdLevelPos > 0) {
                            mThirdLevelPos--;
                        } else if (mSecondLevelPos > 0) {
                            mSecondLevelPos--;
                            List<ChapterListBean.DataBean> prevThirdLevelChapters = secondLevelChapters.get(mSecondLevelPos).getChildren();
                            mThirdLevelPos = (prevThirdLevelChapters != null && !prevThirdLevelChapters.isEmpty()) ? prevThirdLevelChapters.size() - 1 : -1;
                            mCurrentLevel = mThirdLevelPos >= 0 ? 3 : 2;
                        } else if (mFirstLevelPos > 0) {
                            mFirstLevelPos--;
                            ChapterListBean.DataBean prevFirstLevelChapter = chapterBeanList.get(mFirstLevelPos);
                            if (prevFirstLevelChapter.getChildren() != null && !prevFirstLevelChapter.getChildren().isEmpty()) {
                                mSecondLevelPos = prevFirstLevelChapter.getChildren().size() - 1;
                                List<ChapterListBean.DataBean> prevThirdLevelChapters = prevFirstLevelChapter.getChildren().get(mSecondLevelPos).getChildren();
                                mThirdLevelPos = (prevThirdLevelChapters != null && !prevThirdLevelChapters.isEmpty()) ? prevThirdLevelChapters.size() - 1 : -1;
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
            // Level 2: step between second-level siblings. Moving into one that has children
            // selects its first child (going forward) or last child (going back), at level 3.
            List<ChapterListBean.DataBean> secondLevelChapters = firstLevelChapter.getChildren();
            if (secondLevelChapters != null) {
                if (isNext) {
                    if (mSecondLevelPos < secondLevelChapters.size() - 1) {
                        mSecondLevelPos++;
                        List<ChapterListBean.DataBean> thirdLevelChapters = secondLevelChapters.get(mSecondLevelPos).getChildren();
                        mThirdLevelPos = (thirdLevelChapters != null && !thirdLevelChapters.isEmpty()) ? 0 : -1;
                        mCurrentLevel = mThirdLevelPos >= 0 ? 3 : 2;
                    } else if (mFirstLevelPos < chapterBeanList.size() - 1) {
                        mFirstLevelPos++;
                        ChapterListBean.DataBean nextFirstLevelChapter = chapterBeanList.get(mFirstLevelPos);
                        if (nextFirstLevelChapter.getChildren() != null && !nextFirstLevelChapter.getChildren().isEmpty()) {
                            mSecondLevelPos = 0;
                            List<ChapterListBean.DataBean> nextThirdLevelChapters = nextFirstLevelChapter.getChildren().get(0).getChildren();
                            mThirdLevelPos = (nextThirdLevelChapters != null && !nextThirdLevelChapters.isEmpty()) ? 0 : -1;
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
                        List<ChapterListBean.DataBean> prevThirdLevelChapters = secondLevelChapters.get(mSecondLevelPos).getChildren();
                        mThirdLevelPos = (prevThirdLevelChapters != null && !prevThirdLevelChapters.isEmpty()) ? prevThirdLevelChapters.size() - 1 : -1;
                        mCurrentLevel = mThirdLevelPos >= 0 ? 3 : 2;
                    } else if (mFirstLevelPos > 0) {
                        mFirstLevelPos--;
                        ChapterListBean.DataBean prevFirstLevelChapter = chapterBeanList.get(mFirstLevelPos);
                        if (prevFirstLevelChapter.getChildren() != null && !prevFirstLevelChapter.getChildren().isEmpty()) {
                            mSecondLevelPos = prevFirstLevelChapter.getChildren().size() - 1;
                            List<ChapterListBean.DataBean> prevThirdLevelChapters = prevFirstLevelChapter.getChildren().get(mSecondLevelPos).getChildren();
                            mThirdLevelPos = (prevThirdLevelChapters != null && !prevThirdLevelChapters.isEmpty()) ? prevThirdLevelChapters.size() - 1 : -1;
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
            // Level 1: only first-level neighbours are visited, and the same child-entry rules
            // apply.
            if (isNext) {
                if (mFirstLevelPos < chapterBeanList.size() - 1) {
                    mFirstLevelPos++;
                    ChapterListBean.DataBean nextFirstLevelChapter = chapterBeanList.get(mFirstLevelPos);
                    if (nextFirstLevelChapter.getChildren() != null && !nextFirstLevelChapter.getChildren().isEmpty()) {
                        mSecondLevelPos = 0;
                        List<ChapterListBean.DataBean> nextThirdLevelChapters = nextFirstLevelChapter.getChildren().get(0).getChildren();
                        mThirdLevelPos = (nextThirdLevelChapters != null && !nextThirdLevelChapters.isEmpty()) ? 0 : -1;
                        mCurrentLevel = mThirdLevelPos >= 0 ? 3 : 2;
                    } else {
                        mSecondLevelPos = -1;
                        mThirdLevelPos = -1;
                        mCurrentLevel = 1;
                    }
                }
            } else {
                if (mFirstLevelPos > 0) {
                    mFirstLevelPos--;
                    ChapterListBean.DataBean prevFirstLevelChapter = chapterBeanList.get(mFirstLevelPos);
                    if (prevFirstLevelChapter.getChildren() != null && !prevFirstLevelChapter.getChildren().isEmpty()) {
                        mSecondLevelPos = prevFirstLevelChapter.getChildren().size() - 1;
                        List<ChapterListBean.DataBean> prevThirdLevelChapters = prevFirstLevelChapter.getChildren().get(mSecondLevelPos).getChildren();
                        mThirdLevelPos = (prevThirdLevelChapters != null && !prevThirdLevelChapters.isEmpty()) ? prevThirdLevelChapters.size() - 1 : -1;
                        mCurrentLevel = mThirdLevelPos >= 0 ? 3 : 2;
                    } else {
                        mSecondLevelPos = -1;
                        mThirdLevelPos = -1;
                        mCurrentLevel = 1;
                    }
                }
            }
        }
        // After any move, including none at either end, the chapter id and label are recomputed
        // from the path, the buttons are updated, and mastery and weakness count are reloaded.
        dealChapterIdAfterChangeLesson();
        checkLessonButton();
        viewModel.getChapterMastery(mBookId, mChapterId);
        viewModel.getWeaknessExercisesCount(subjectId, mBookId);
    }

    /**
     * Resolves the path to a chapter. It uses the deepest index that is valid for the current
     * level and falls back a level whenever an index does not fit.
     */
    private void dealChapterIdAfterChangeLesson() {
        if (chapterBeanList == null || chapterBeanList.isEmpty() || mFirstLevelPos < 0 || mFirstLevelPos >= chapterBeanList.size()) {
            return;
        }
        ChapterListBean.DataBean firstLevelChapter = chapterBeanList.get(mFirstLevelPos);
        if (firstLevelChapter == null) {
            return;
        }
        if (mCurrentLevel == 3 && mSecondLevelPos >= 0 && mThirdLevelPos >= 0) {
            List<ChapterListBean.DataBean> secondLevelChapters = firstLevelChapter.getChildren();
            if (secondLevelChapters != null && mSecondLevelPos < secondLevelChapters.size()) {
                List<ChapterListBean.DataBean> thirdLevelChapters = secondLevelChapters.get(mSecondLevelPos).getChildren();
                if (thirdLevelChapters != null && mThirdLevelPos < thirdLevelChapters.size()) {
                    ChapterListBean.DataBean thirdLevelItem = thirdLevelChapters.get(mThirdLevelPos);
                    mChapterId = thirdLevelItem.getId();
                    mChapterName = thirdLevelItem.getChapterName();
                    // The label shows the parent name of the selected entry, not the entry's own
                    // name.
                    binding.tvCurrentLesson.setText(thirdLevelItem.getFatherName());
                    return;
                }
            }
        }
        if (mCurrentLevel == 2 && mSecondLevelPos >= 0) {
            List<ChapterListBean.DataBean> secondLevelChapters = firstLevelChapter.getChildren();
            if (secondLevelChapters != null && mSecondLevelPos < secondLevelChapters.size()) {
                ChapterListBean.DataBean secondLevelItem = secondLevelChapters.get(mSecondLevelPos);
                mChapterId = secondLevelItem.getId();
                mChapterName = secondLevelItem.getChapterName();
                binding.tvCurrentLesson.setText(secondLevelItem.getFatherName());
                return;
            }
        }
        // Fallback: the first-level chapter itself becomes the selection.
        mChapterId = firstLevelChapter.getId();
        mChapterName = firstLevelChapter.getChapterName();
        binding.tvCurrentLesson.setText(firstLevelChapter.getFatherName());
    }

    /**
     * True when any earlier entry exists at the current or a higher depth. Unlike the forward
     * check, it does not test the indexes against the list sizes.
     */
    private boolean hasPreLesson() {
        if (chapterBeanList == null || chapterBeanList.isEmpty() || mFirstLevelPos < 0) {
            return false;
        }
        if (mCurrentLevel == 3) {
            if (mThirdLevelPos > 0) {
                return true;
            }
            if (mSecondLevelPos > 0) {
                return true;
            }
            return mFirstLevelPos > 0;
        }
        if (mCurrentLevel == 2) {
            if (mSecondLevelPos > 0) {
                return true;
            }
            return mFirstLevelPos > 0;
        }
        return mFirstLevelPos > 0;
    }

    /**
     * Mirrors the forward walk. If the stored level-3 or level-2 indexes do not fit the tree, the
     * answer falls back to whether a later first-level chapter exists.
     */
    private boolean hasNextLesson() {
        if (chapterBeanList == null || chapterBeanList.isEmpty() || mFirstLevelPos < 0 || mFirstLevelPos >= chapterBeanList.size()) {
            return false;
        }
        ChapterListBean.DataBean firstLevelChapter = chapterBeanList.get(mFirstLevelPos);
        if (firstLevelChapter == null) {
            return false;
        }
        if (mCurrentLevel == 3) {
            List<ChapterListBean.DataBean> secondLevelChapters = firstLevelChapter.getChildren();
            if (secondLevelChapters != null && mSecondLevelPos >= 0 && mSecondLevelPos < secondLevelChapters.size()) {
                List<ChapterListBean.DataBean> thirdLevelChapters = secondLevelChapters.get(mSecondLevelPos).getChildren();
                if (thirdLevelChapters != null && mThirdLevelPos >= 0) {
                    if (mThirdLevelPos < thirdLevelChapters.size() - 1) {
                        return true;
                    }
                    if (mSecondLevelPos < secondLevelChapters.size() - 1) {
                        return true;
                    }
                    return mFirstLevelPos < chapterBeanList.size() - 1;
                }
            }
        } else if (mCurrentLevel == 2) {
            List<ChapterListBean.DataBean> secondLevelChapters = firstLevelChapter.getChildren();
            if (secondLevelChapters != null && mSecondLevelPos >= 0) {
                if (mSecondLevelPos < secondLevelChapters.size() - 1) {
                    return true;
                }
                return mFirstLevelPos < chapterBeanList.size() - 1;
            }
        }
        return mFirstLevelPos < chapterBeanList.size() - 1;
    }

    /**
     * Both buttons are recomputed together after every position change.
     */
    private void checkLessonButton() {
        setButtonEnable(binding.tvPreLesson, hasPreLesson());
        setButtonEnable(binding.tvNextLesson, hasNextLesson());
    }

    /**
     * An enabled button gets a blue gradient with white text, and a disabled one gets a white fill
     * with grey text, both with 17.5 dp corners. The button is made visible either way, so the
     * first call is what reveals it.
     */
    private void setButtonEnable(BLTextView view, boolean enable) {
        float cornerRadius = 17.5f * host.getResources().getDisplayMetrics().density;
        view.setEnabled(enable);
        if (enable) {
            view.setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(cornerRadius)
                    .setGradientAngle(0)
                    .setGradientColor(0xFF3E87FF, 0xFF2276FF)
                    .build());
            view.setTextColor(ContextCompat.getColor(host.requireContext(), R.color.white));
        } else {
            view.setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(cornerRadius)
                    .setSolidColor(0xFFFFFFFF)
                    .build());
            view.setTextColor(ContextCompat.getColor(host.requireContext(), R.color.color_c7cdd5));
        }
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Searches the tree depth-first for mChapterId and records the first match with its level. If
     * nothing matches, the previous positions and buttons are kept.
     */
    private void findPosition() {
        if (mChapterId == null || chapterBeanList == null || chapterBeanList.isEmpty()) {
            return;
        }
        for (int i = 0; i < chapterBeanList.size(); i++) {
            ChapterListBean.DataBean firstLevelChapter = chapterBeanList.get(i);
            if (firstLevelChapter.getId().equals(mChapterId)) {
                mFirstLevelPos = i;
                mSecondLevelPos = -1;
                mThirdLevelPos = -1;
                mCurrentLevel = 1;
                checkLessonButton();
                return;
            }
            List<ChapterListBean.DataBean> secondLevelChapters = firstLevelChapter.getChildren();
            if (secondLevelChapters != null) {
                for (int j = 0; j < secondLevelChapters.size(); j++) {
                    ChapterListBean.DataBean secondLevelChapter = secondLevelChapters.get(j);
                    if (secondLevelChapter.getId().equals(mChapterId)) {
                        mFirstLevelPos = i;
                        mSecondLevelPos = j;
                        mThirdLevelPos = -1;
                        mCurrentLevel = 2;
                        checkLessonButton();
                        return;
                    }
                    List<ChapterListBean.DataBean> thirdLevelChapters = secondLevelChapter.getChildren();
                    if (thirdLevelChapters != null) {
                        for (int k = 0; k < thirdLevelChapters.size(); k++) {
                            ChapterListBean.DataBean thirdLevelChapter = thirdLevelChapters.get(k);
                            if (thirdLevelChapter.getId().equals(mChapterId)) {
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
     * True only when the tree is loaded, mFirstLevelPos points inside it, and that first-level
     * chapter has a non-null id.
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
     * Unit-test mastery is keyed by the first-level chapter id, so all lessons under one
     * first-level chapter show the same figure.
     */
    private void requestUnitTestMasteryIfReady() {
        if (canUseFirstLevelChapterRoot() && mBookId != null && viewModel != null) {
            viewModel.getUnitTestMastery(mBookId, chapterBeanList.get(mFirstLevelPos).getId());
        }
    }

    /**
     * Returns true when the click has been handed to a resume alert. This applies only when
     * AppUtils.isXiaoA() is true and a saved local training exists for this subject and training
     * type.
     */
    private boolean getLocalTrainData(int trainingType) {
        if (!AppUtils.isXiaoA()) {
            return false;
        }
        // The saved training is stored on the view model, so the alert callback reads the value
        // current at confirmation time.
        viewModel.localTrainData = XySpUtils.getLocalTrainDataWhereSubject(
                SubjectBase.GetSubject(subjectEn).EName, trainingType);
        if (viewModel.localTrainData != null) {
            host.showTrainResumeAlert((view, dialog, viewHolder) -> {
                dialog.dismiss();
                showLoadingPopup("");
                // Confirming resumes the saved chapter, type and train id, and passes the same
                // training type back in.
                viewModel.createOrGetExam(Helper.token, userBean.getLearnID(),
                        viewModel.localTrainData.getChapterID(),
                        viewModel.localTrainData.getType(),
                        true,
                        "",
                        viewModel.localTrainData.getTrainId(),
                        viewModel.localTrainData.getChapterName(),
                        trainingType);
            });
            return true;
        }
        return false;
    }

    /**
     * Shows a single-button dialog that cannot be cancelled by back or outside touch. It is
     * skipped when the host is no longer attached to an activity.
     */
    private void showErrorDialog(String errorMsg) {
        if (host.getContext() == null || host.getActivity() == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(host.getActivity(), R.style.ErrorDialog);
        View view = LayoutInflater.from(host.getActivity()).inflate(R.layout.dialog_alert, null);
        builder.setView(view);
        ((TextView) view.findViewById(R.id.dalert_content)).setText(errorMsg);
        builder.setCancelable(false);
        AlertDialog alert = builder.create();
        view.findViewById(R.id.dalert_bntright).setOnClickListener(v -> {
            if (alert.isShowing()) {
                alert.dismiss();
            }
        });
        // The left button is hidden, so the right button is the only way to close the dialog.
        view.findViewById(R.id.dalert_bntleft).setVisibility(View.GONE);
        alert.show();
        Window window = alert.getWindow();
        if (window != null) {
            // The window is sized to 360x200 dp after show(), once the dialog window exists.
            window.setLayout(DeviceHelper.Dip2Px(host.getContext(), 360f), DeviceHelper.Dip2Px(host.getContext(), 200f));
        }
    }

    /**
     * One loading popup is created lazily and reused. Outside touches do not close it. It is
     * closed by the error and train-data observers, or by a failed unit-test start.
     */
    private void showLoadingPopup(String msg) {
        if (loadingPopup == null) {
            loadingPopup = new LoadingPopup(host.getContext());
            loadingPopup.setPopupGravity(Gravity.CENTER);
            loadingPopup.setOutSideDismiss(false);
            loadingPopup.setShowAnimation(AnimationHelper.asAnimation()
                    .withScale(ScaleConfig.CENTER)
                    .toShow());
            loadingPopup.setDismissAnimation(AnimationHelper.asAnimation()
                    .withScale(ScaleConfig.CENTER)
                    .toDismiss());
        }
        loadingPopup.setContentInfo(msg);
        loadingPopup.showPopupWindow();
    }
}
