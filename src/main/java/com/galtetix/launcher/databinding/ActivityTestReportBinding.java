/*
 * Binds the views of the activity_test_report layout to typed fields, so callers can reach them
 * without repeated id lookups. Callers get an instance from one of the two inflate methods, which
 * inflate the layout and pass its root to bind, or they call bind directly on a root they already
 * hold. bind resolves every required child id under that root and builds the object through the
 * private constructor. It throws instead if any id is absent, so bind never returns a binding with
 * a null child view. Every field is final and assigned once, so a binding reflects one view tree
 * for its whole lifetime.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;
import com.galtetix.launcher.ui.train.widget.TextRoundProgress;
import com.galtetix.launcher.widget.CircleImageView;

/**
 * Holds one reference for each id-bearing view that bind resolves, plus the root. The class is
 * final and its constructor private, so instances come only from bind, either called directly or
 * through inflate.
 */
public final class ActivityTestReportBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed through getRoot, which narrows the
   * ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public final view references are set once in the constructor and never reassigned. The
   * non-null annotations hold because bind builds the object only after every lookup has
   * succeeded.
   */
  @NonNull
  public final BLConstraintLayout blCorrectRate;

  @NonNull
  public final BLConstraintLayout blDuration;

  @NonNull
  public final BLConstraintLayout blLearningRecommendations;

  @NonNull
  public final BLConstraintLayout blLevel;

  @NonNull
  public final BLConstraintLayout blPointAnalysis;

  @NonNull
  public final BLConstraintLayout blQuesCount;

  @NonNull
  public final BLConstraintLayout blScore;

  @NonNull
  public final BLLinearLayout blTitleAnalysis;

  /**
   * A ConstraintLayout below the root and distinct from rootView. findChildViewById searches only
   * the root's descendants, so this id must sit on a descendant for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final ImageView imgBack;

  /**
   * Typed as the app's CircleImageView, so bind's assignment casts the found view to that class.
   * If the XML tag became a view not assignable to it, bind would throw ClassCastException.
   */
  @NonNull
  public final CircleImageView imgHead;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivLevelMax;

  @NonNull
  public final ImageView ivScene;

  @NonNull
  public final ImageView ivTestWarnings;

  @NonNull
  public final LinearLayout llAnswerTime;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llRegulationTime;

  @NonNull
  public final LinearLayout llResultTitle;

  /**
   * Typed as BLLinearLayout, the same type as blTitleAnalysis, rather than the plain LinearLayout
   * of the other ll-prefixed fields.
   */
  @NonNull
  public final BLLinearLayout llScene;

  @NonNull
  public final LinearLayout llWarnings;

  /**
   * Typed as LottieAnimationView. This class only stores the reference and starts no animation.
   */
  @NonNull
  public final LottieAnimationView lottieReport;

  /**
   * Keeps the m prefix because the layout id is mLlBack as written. Only snake_case ids are
   * renamed to camelCase field names.
   */
  @NonNull
  public final LinearLayout mLlBack;

  /**
   * This class sets no adapter or layout manager on ryPoint, ryPointGrasp or ryRecommendations.
   * Anything these lists need comes from the layout XML or from the caller.
   */
  @NonNull
  public final RecyclerView ryPoint;

  @NonNull
  public final RecyclerView ryPointGrasp;

  @NonNull
  public final RecyclerView ryRecommendations;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Typed as the app's TextRoundProgress and bound from the id text_round_progress.
   * textRoundProgress2 is bound from text_round_progress2 in the same way.
   */
  @NonNull
  public final TextRoundProgress textRoundProgress;

  @NonNull
  public final TextRoundProgress textRoundProgress2;

  @NonNull
  public final TextView tvAnalysis;

  @NonNull
  public final TextView tvAnswerDuration;

  @NonNull
  public final TextView tvAnswerDurationValue;

  /**
   * tvAnswerErrorCount, tvAnswerQuestionsCount and tvAnswerSuccessCount are BLTextView rather than
   * TextView. Changing their XML tags to a class not assignable to BLTextView breaks bind with a
   * ClassCastException.
   */
  @NonNull
  public final BLTextView tvAnswerErrorCount;

  @NonNull
  public final BLTextView tvAnswerQuestionsCount;

  @NonNull
  public final BLTextView tvAnswerSuccessCount;

  @NonNull
  public final TextView tvCorrectRate;

  @NonNull
  public final TextView tvCorrectRateMax;

  @NonNull
  public final TextView tvCorrectRateValue;

  @NonNull
  public final BLTextView tvCreateTime;

  @NonNull
  public final BLTextView tvDaCuo;

  @NonNull
  public final BLTextView tvDaDui;

  @NonNull
  public final TextView tvDeFen;

  @NonNull
  public final BLTextView tvError;

  @NonNull
  public final BLTextView tvGrade;

  @NonNull
  public final TextView tvGraspCorrectCount;

  @NonNull
  public final TextView tvGraspMistakeCount;

  @NonNull
  public final TextView tvGraspQuesCount;

  @NonNull
  public final TextView tvLearningRecommendations;

  @NonNull
  public final BLTextView tvLookRecord;

  @NonNull
  public final TextView tvPointAnalysis;

  @NonNull
  public final TextView tvPointFlg;

  @NonNull
  public final TextView tvPointFlg1;

  @NonNull
  public final TextView tvQuesCount;

  @NonNull
  public final TextView tvQuesCountValue;

  @NonNull
  public final TextView tvQuesCountValue2;

  @NonNull
  public final TextView tvRegulationTime;

  @NonNull
  public final TextView tvScanLookInfo;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvScoreValue;

  @NonNull
  public final TextView tvTestContent;

  @NonNull
  public final TextView tvTestContentValue;

  @NonNull
  public final TextView tvTestFlg;

  @NonNull
  public final TextView tvTestFlg2;

  @NonNull
  public final TextView tvTimeUnit;

  @NonNull
  public final TextView tvTimes;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleAnalysis;

  @NonNull
  public final TextView tvTrainTime;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvZhengQueLv;

  /**
   * Last in declaration, constructor and lookup order. Adding a view means updating all four
   * places: the field, the constructor parameter, the assignment and the lookup in bind.
   */
  @NonNull
  public final BLTextView tvZongShu;

  /**
   * Takes the root and every resolved child in field order. It performs no checks and relies on
   * bind to have rejected nulls; being private, no other path can build a partly filled binding.
   */
  private ActivityTestReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout blCorrectRate, @NonNull BLConstraintLayout blDuration,
      @NonNull BLConstraintLayout blLearningRecommendations, @NonNull BLConstraintLayout blLevel,
      @NonNull BLConstraintLayout blPointAnalysis, @NonNull BLConstraintLayout blQuesCount,
      @NonNull BLConstraintLayout blScore, @NonNull BLLinearLayout blTitleAnalysis,
      @NonNull ConstraintLayout clLayout, @NonNull ImageView imgBack,
      @NonNull CircleImageView imgHead, @NonNull ImageView ivLevel, @NonNull ImageView ivLevelMax,
      @NonNull ImageView ivScene, @NonNull ImageView ivTestWarnings,
      @NonNull LinearLayout llAnswerTime, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llRegulationTime, @NonNull LinearLayout llResultTitle,
      @NonNull BLLinearLayout llScene, @NonNull LinearLayout llWarnings,
      @NonNull LottieAnimationView lottieReport, @NonNull LinearLayout mLlBack,
      @NonNull RecyclerView ryPoint, @NonNull RecyclerView ryPointGrasp,
      @NonNull RecyclerView ryRecommendations, @NonNull NestedScrollView scrollView,
      @NonNull TextRoundProgress textRoundProgress, @NonNull TextRoundProgress textRoundProgress2,
      @NonNull TextView tvAnalysis, @NonNull TextView tvAnswerDuration,
      @NonNull TextView tvAnswerDurationValue, @NonNull BLTextView tvAnswerErrorCount,
      @NonNull BLTextView tvAnswerQuestionsCount, @NonNull BLTextView tvAnswerSuccessCount,
      @NonNull TextView tvCorrectRate, @NonNull TextView tvCorrectRateMax,
      @NonNull TextView tvCorrectRateValue, @NonNull BLTextView tvCreateTime,
      @NonNull BLTextView tvDaCuo, @NonNull BLTextView tvDaDui, @NonNull TextView tvDeFen,
      @NonNull BLTextView tvError, @NonNull BLTextView tvGrade,
      @NonNull TextView tvGraspCorrectCount, @NonNull TextView tvGraspMistakeCount,
      @NonNull TextView tvGraspQuesCount, @NonNull TextView tvLearningRecommendations,
      @NonNull BLTextView tvLookRecord, @NonNull TextView tvPointAnalysis,
      @NonNull TextView tvPointFlg, @NonNull TextView tvPointFlg1, @NonNull TextView tvQuesCount,
      @NonNull TextView tvQuesCountValue, @NonNull TextView tvQuesCountValue2,
      @NonNull TextView tvRegulationTime, @NonNull TextView tvScanLookInfo,
      @NonNull TextView tvScore, @NonNull TextView tvScoreValue, @NonNull TextView tvTestContent,
      @NonNull TextView tvTestContentValue, @NonNull TextView tvTestFlg,
      @NonNull TextView tvTestFlg2, @NonNull TextView tvTimeUnit, @NonNull TextView tvTimes,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleAnalysis, @NonNull TextView tvTrainTime,
      @NonNull TextView tvUsername, @NonNull TextView tvZhengQueLv,
      @NonNull BLTextView tvZongShu) {
    // Plain field assignments only: nothing here touches the views, so building the binding
    // changes nothing in the view tree.
    this.rootView = rootView;
    this.blCorrectRate = blCorrectRate;
    this.blDuration = blDuration;
    this.blLearningRecommendations = blLearningRecommendations;
    this.blLevel = blLevel;
    this.blPointAnalysis = blPointAnalysis;
    this.blQuesCount = blQuesCount;
    this.blScore = blScore;
    this.blTitleAnalysis = blTitleAnalysis;
    this.clLayout = clLayout;
    this.imgBack = imgBack;
    this.imgHead = imgHead;
    this.ivLevel = ivLevel;
    this.ivLevelMax = ivLevelMax;
    this.ivScene = ivScene;
    this.ivTestWarnings = ivTestWarnings;
    this.llAnswerTime = llAnswerTime;
    this.llBottom = llBottom;
    this.llRegulationTime = llRegulationTime;
    this.llResultTitle = llResultTitle;
    this.llScene = llScene;
    this.llWarnings = llWarnings;
    this.lottieReport = lottieReport;
    this.mLlBack = mLlBack;
    this.ryPoint = ryPoint;
    this.ryPointGrasp = ryPointGrasp;
    this.ryRecommendations = ryRecommendations;
    this.scrollView = scrollView;
    this.textRoundProgress = textRoundProgress;
    this.textRoundProgress2 = textRoundProgress2;
    this.tvAnalysis = tvAnalysis;
    this.tvAnswerDuration = tvAnswerDuration;
    this.tvAnswerDurationValue = tvAnswerDurationValue;
    this.tvAnswerErrorCount = tvAnswerErrorCount;
    this.tvAnswerQuestionsCount = tvAnswerQuestionsCount;
    this.tvAnswerSuccessCount = tvAnswerSuccessCount;
    this.tvCorrectRate = tvCorrectRate;
    this.tvCorrectRateMax = tvCorrectRateMax;
    this.tvCorrectRateValue = tvCorrectRateValue;
    this.tvCreateTime = tvCreateTime;
    this.tvDaCuo = tvDaCuo;
    this.tvDaDui = tvDaDui;
    this.tvDeFen = tvDeFen;
    this.tvError = tvError;
    this.tvGrade = tvGrade;
    this.tvGraspCorrectCount = tvGraspCorrectCount;
    this.tvGraspMistakeCount = tvGraspMistakeCount;
    this.tvGraspQuesCount = tvGraspQuesCount;
    this.tvLearningRecommendations = tvLearningRecommendations;
    this.tvLookRecord = tvLookRecord;
    this.tvPointAnalysis = tvPointAnalysis;
    this.tvPointFlg = tvPointFlg;
    this.tvPointFlg1 = tvPointFlg1;
    this.tvQuesCount = tvQuesCount;
    this.tvQuesCountValue = tvQuesCountValue;
    this.tvQuesCountValue2 = tvQuesCountValue2;
    this.tvRegulationTime = tvRegulationTime;
    this.tvScanLookInfo = tvScanLookInfo;
    this.tvScore = tvScore;
    this.tvScoreValue = tvScoreValue;
    this.tvTestContent = tvTestContent;
    this.tvTestContentValue = tvTestContentValue;
    this.tvTestFlg = tvTestFlg;
    this.tvTestFlg2 = tvTestFlg2;
    this.tvTimeUnit = tvTimeUnit;
    this.tvTimes = tvTimes;
    this.tvTitle = tvTitle;
    this.tvTitleAnalysis = tvTitleAnalysis;
    this.tvTrainTime = tvTrainTime;
    this.tvUsername = tvUsername;
    this.tvZhengQueLv = tvZhengQueLv;
    this.tvZongShu = tvZongShu;
  }

  /**
   * Returns exactly the view bind received, cast to ConstraintLayout. That is the top of the
   * inflated tree, never the parent passed to inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching. With a null parent the
   * inflater has no container to build layout params from, so the root's layout_ attributes are
   * not applied at this point.
   */
  @NonNull
  public static ActivityTestReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because parent.addView is then
   * called on it.
   */
  @NonNull
  public static ActivityTestReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent still supplies layout
    // params for the root, and the call returns the new root rather than the parent, which is the
    // view bind must search.
    View root = inflater.inflate(R.layout.activity_test_report, parent, false);
    // Attaching by hand after inflation keeps the returned view as the inflated root; addView
    // places it after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, the root has already been added to parent by this point. If
    // bind then throws, the view stays attached even though no binding is returned.
    return bind(root);
  }

  /**
   * Works on any view tree inflated from activity_test_report. Every id below must exist among the
   * root's descendants, and the root must itself be a ConstraintLayout or the final cast fails.
   */
  @NonNull
  public static ActivityTestReportBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    // The label serves only as a break target. The block ends in a return, so control reaches the
    // code after it only when a lookup has failed.
    missingId: {
      // Setting id before each lookup keeps it pointing at the view being searched, which is what
      // the message after the block reports. For example, if blDuration is absent, id still equals
      // R.id.blDuration when the break fires, and the message names that resource.
      id = R.id.blCorrectRate;
      // findChildViewById searches the root's children and their descendants and returns null when
      // nothing matches. Its generic result is cast to the declared type at this assignment.
      BLConstraintLayout blCorrectRate = ViewBindings.findChildViewById(rootView, id);
      if (blCorrectRate == null) {
        // Breaking skips all remaining lookups and the constructor, so only the first absent view
        // is reported even when several are missing.
        break missingId;
      }

      id = R.id.blDuration;
      BLConstraintLayout blDuration = ViewBindings.findChildViewById(rootView, id);
      if (blDuration == null) {
        break missingId;
      }

      id = R.id.blLearningRecommendations;
      BLConstraintLayout blLearningRecommendations = ViewBindings.findChildViewById(rootView, id);
      if (blLearningRecommendations == null) {
        break missingId;
      }

      id = R.id.blLevel;
      BLConstraintLayout blLevel = ViewBindings.findChildViewById(rootView, id);
      if (blLevel == null) {
        break missingId;
      }

      id = R.id.blPointAnalysis;
      BLConstraintLayout blPointAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (blPointAnalysis == null) {
        break missingId;
      }

      id = R.id.blQuesCount;
      BLConstraintLayout blQuesCount = ViewBindings.findChildViewById(rootView, id);
      if (blQuesCount == null) {
        break missingId;
      }

      id = R.id.blScore;
      BLConstraintLayout blScore = ViewBindings.findChildViewById(rootView, id);
      if (blScore == null) {
        break missingId;
      }

      id = R.id.blTitleAnalysis;
      BLLinearLayout blTitleAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (blTitleAnalysis == null) {
        break missingId;
      }

      id = R.id.clLayout;
      ConstraintLayout clLayout = ViewBindings.findChildViewById(rootView, id);
      if (clLayout == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgHead;
      CircleImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.ivLevel;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.ivLevelMax;
      ImageView ivLevelMax = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelMax == null) {
        break missingId;
      }

      // The resource id is snake_case (iv_scene) while the field is camelCase. Renaming the id in
      // the layout changes the R constant this line depends on.
      id = R.id.iv_scene;
      ImageView ivScene = ViewBindings.findChildViewById(rootView, id);
      if (ivScene == null) {
        break missingId;
      }

      id = R.id.iv_test_warnings;
      ImageView ivTestWarnings = ViewBindings.findChildViewById(rootView, id);
      if (ivTestWarnings == null) {
        break missingId;
      }

      id = R.id.llAnswerTime;
      LinearLayout llAnswerTime = ViewBindings.findChildViewById(rootView, id);
      if (llAnswerTime == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llRegulationTime;
      LinearLayout llRegulationTime = ViewBindings.findChildViewById(rootView, id);
      if (llRegulationTime == null) {
        break missingId;
      }

      // Same snake_case-to-camelCase pairing as iv_scene: the id ll_result_title feeds the field
      // llResultTitle.
      id = R.id.ll_result_title;
      LinearLayout llResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (llResultTitle == null) {
        break missingId;
      }

      id = R.id.llScene;
      BLLinearLayout llScene = ViewBindings.findChildViewById(rootView, id);
      if (llScene == null) {
        break missingId;
      }

      id = R.id.llWarnings;
      LinearLayout llWarnings = ViewBindings.findChildViewById(rootView, id);
      if (llWarnings == null) {
        break missingId;
      }

      id = R.id.lottieReport;
      LottieAnimationView lottieReport = ViewBindings.findChildViewById(rootView, id);
      if (lottieReport == null) {
        break missingId;
      }

      id = R.id.mLlBack;
      LinearLayout mLlBack = ViewBindings.findChildViewById(rootView, id);
      if (mLlBack == null) {
        break missingId;
      }

      // ry_point and ry_point_grasp feed ryPoint and ryPointGrasp. Both are required, so any
      // layout variant lacking either one cannot be bound.
      id = R.id.ry_point;
      RecyclerView ryPoint = ViewBindings.findChildViewById(rootView, id);
      if (ryPoint == null) {
        break missingId;
      }

      id = R.id.ry_point_grasp;
      RecyclerView ryPointGrasp = ViewBindings.findChildViewById(rootView, id);
      if (ryPointGrasp == null) {
        break missingId;
      }

      id = R.id.ryRecommendations;
      RecyclerView ryRecommendations = ViewBindings.findChildViewById(rootView, id);
      if (ryRecommendations == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_round_progress;
      TextRoundProgress textRoundProgress = ViewBindings.findChildViewById(rootView, id);
      if (textRoundProgress == null) {
        break missingId;
      }

      id = R.id.text_round_progress2;
      TextRoundProgress textRoundProgress2 = ViewBindings.findChildViewById(rootView, id);
      if (textRoundProgress2 == null) {
        break missingId;
      }

      // The remaining lookups cover the text views. Those declared BLTextView are cast to that
      // type and the rest to TextView, so each XML tag must match its field's type.
      id = R.id.tvAnalysis;
      TextView tvAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalysis == null) {
        break missingId;
      }

      id = R.id.tvAnswerDuration;
      TextView tvAnswerDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerDuration == null) {
        break missingId;
      }

      id = R.id.tvAnswerDurationValue;
      TextView tvAnswerDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerDurationValue == null) {
        break missingId;
      }

      id = R.id.tvAnswerErrorCount;
      BLTextView tvAnswerErrorCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerErrorCount == null) {
        break missingId;
      }

      id = R.id.tvAnswerQuestionsCount;
      BLTextView tvAnswerQuestionsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerQuestionsCount == null) {
        break missingId;
      }

      id = R.id.tvAnswerSuccessCount;
      BLTextView tvAnswerSuccessCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerSuccessCount == null) {
        break missingId;
      }

      id = R.id.tvCorrectRate;
      TextView tvCorrectRate = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectRate == null) {
        break missingId;
      }

      id = R.id.tvCorrectRateMax;
      TextView tvCorrectRateMax = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectRateMax == null) {
        break missingId;
      }

      id = R.id.tvCorrectRateValue;
      TextView tvCorrectRateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectRateValue == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      BLTextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvDaCuo;
      BLTextView tvDaCuo = ViewBindings.findChildViewById(rootView, id);
      if (tvDaCuo == null) {
        break missingId;
      }

      id = R.id.tvDaDui;
      BLTextView tvDaDui = ViewBindings.findChildViewById(rootView, id);
      if (tvDaDui == null) {
        break missingId;
      }

      id = R.id.tvDeFen;
      TextView tvDeFen = ViewBindings.findChildViewById(rootView, id);
      if (tvDeFen == null) {
        break missingId;
      }

      id = R.id.tvError;
      BLTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvGrade;
      BLTextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tvGraspCorrectCount;
      TextView tvGraspCorrectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGraspCorrectCount == null) {
        break missingId;
      }

      id = R.id.tvGraspMistakeCount;
      TextView tvGraspMistakeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGraspMistakeCount == null) {
        break missingId;
      }

      id = R.id.tvGraspQuesCount;
      TextView tvGraspQuesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGraspQuesCount == null) {
        break missingId;
      }

      id = R.id.tvLearningRecommendations;
      TextView tvLearningRecommendations = ViewBindings.findChildViewById(rootView, id);
      if (tvLearningRecommendations == null) {
        break missingId;
      }

      id = R.id.tvLookRecord;
      BLTextView tvLookRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvLookRecord == null) {
        break missingId;
      }

      id = R.id.tvPointAnalysis;
      TextView tvPointAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (tvPointAnalysis == null) {
        break missingId;
      }

      id = R.id.tvPointFlg;
      TextView tvPointFlg = ViewBindings.findChildViewById(rootView, id);
      if (tvPointFlg == null) {
        break missingId;
      }

      id = R.id.tvPointFlg1;
      TextView tvPointFlg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPointFlg1 == null) {
        break missingId;
      }

      id = R.id.tvQuesCount;
      TextView tvQuesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvQuesCount == null) {
        break missingId;
      }

      id = R.id.tvQuesCountValue;
      TextView tvQuesCountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvQuesCountValue == null) {
        break missingId;
      }

      id = R.id.tvQuesCountValue2;
      TextView tvQuesCountValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuesCountValue2 == null) {
        break missingId;
      }

      id = R.id.tvRegulationTime;
      TextView tvRegulationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRegulationTime == null) {
        break missingId;
      }

      // The id tv_scan_look_info feeds the field tvScanLookInfo, following the same renaming rule
      // as the other snake_case ids.
      id = R.id.tv_scan_look_info;
      TextView tvScanLookInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvScanLookInfo == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvScoreValue;
      TextView tvScoreValue = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreValue == null) {
        break missingId;
      }

      id = R.id.tvTestContent;
      TextView tvTestContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTestContent == null) {
        break missingId;
      }

      id = R.id.tvTestContentValue;
      TextView tvTestContentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTestContentValue == null) {
        break missingId;
      }

      id = R.id.tvTestFlg;
      TextView tvTestFlg = ViewBindings.findChildViewById(rootView, id);
      if (tvTestFlg == null) {
        break missingId;
      }

      id = R.id.tvTestFlg2;
      TextView tvTestFlg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTestFlg2 == null) {
        break missingId;
      }

      id = R.id.tvTimeUnit;
      TextView tvTimeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeUnit == null) {
        break missingId;
      }

      id = R.id.tvTimes;
      TextView tvTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTimes == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleAnalysis;
      TextView tvTitleAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAnalysis == null) {
        break missingId;
      }

      id = R.id.tvTrainTime;
      TextView tvTrainTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainTime == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tvZhengQueLv;
      TextView tvZhengQueLv = ViewBindings.findChildViewById(rootView, id);
      if (tvZhengQueLv == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means every required view was found.
      id = R.id.tvZongShu;
      BLTextView tvZongShu = ViewBindings.findChildViewById(rootView, id);
      if (tvZongShu == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups. A root of another type
      // therefore passes every search and then fails with ClassCastException rather than the
      // missing-view exception.
      return new ActivityTestReportBinding((ConstraintLayout) rootView, blCorrectRate, blDuration,
          blLearningRecommendations, blLevel, blPointAnalysis, blQuesCount, blScore, blTitleAnalysis,
          clLayout, imgBack, imgHead, ivLevel, ivLevelMax, ivScene, ivTestWarnings, llAnswerTime,
          llBottom, llRegulationTime, llResultTitle, llScene, llWarnings, lottieReport, mLlBack,
          ryPoint, ryPointGrasp, ryRecommendations, scrollView, textRoundProgress,
          textRoundProgress2, tvAnalysis, tvAnswerDuration, tvAnswerDurationValue,
          tvAnswerErrorCount, tvAnswerQuestionsCount, tvAnswerSuccessCount, tvCorrectRate,
          tvCorrectRateMax, tvCorrectRateValue, tvCreateTime, tvDaCuo, tvDaDui, tvDeFen, tvError,
          tvGrade, tvGraspCorrectCount, tvGraspMistakeCount, tvGraspQuesCount,
          tvLearningRecommendations, tvLookRecord, tvPointAnalysis, tvPointFlg, tvPointFlg1,
          tvQuesCount, tvQuesCountValue, tvQuesCountValue2, tvRegulationTime, tvScanLookInfo,
          tvScore, tvScoreValue, tvTestContent, tvTestContentValue, tvTestFlg, tvTestFlg2,
          tvTimeUnit, tvTimes, tvTitle, tvTitleAnalysis, tvTrainTime, tvUsername, tvZhengQueLv,
          tvZongShu);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, ending for example in id/blDuration, so the message shows the
    // layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whose message is the fixed prefix followed by the resource
    // name. A caller catching it can tell from the message which view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
