/*
 * Gives typed access to the views of the activity_evaluation layout through final fields that are
 * set once and never change. Both inflate overloads inflate the layout and pass its root to bind,
 * and bind can also be called directly on an already inflated tree. bind resolves each view by id
 * in a fixed order and constructs the binding only when all are present. Otherwise it turns the
 * first missing id into its resource name and throws. The root must be a ConstraintLayout and also
 * serves as the field main.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;
import com.galtetix.launcher.widget.TestSelectView;

/**
 * Only bind creates instances, so a binding always holds a complete set of views from one tree.
 */
public final class ActivityEvaluationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivBorder;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivFinalTermBg;

  @NonNull
  public final ImageView ivMidTermBg;

  @NonNull
  public final ImageView ivUnitBg;

  /**
   * The three BLConstraintLayout fields come from the com.noober.background library; the layout
   * must declare these ids with that class or a subclass.
   */
  @NonNull
  public final BLConstraintLayout mBlFinalTermTest;

  @NonNull
  public final BLConstraintLayout mBlMidTermTest;

  @NonNull
  public final BLConstraintLayout mBlUnitTest;

  @NonNull
  public final LinearLayout mLlBack;

  /**
   * Not a separate child: bind assigns it the root itself, so main and getRoot() return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * Seven fields share the project's TestSelectView type: three testDifficulty, three testQuesNum
   * and testUnit. Each is looked up by its own id, so the layout needs all seven.
   */
  @NonNull
  public final TestSelectView testDifficulty;

  @NonNull
  public final TestSelectView testDifficulty2;

  @NonNull
  public final TestSelectView testDifficulty3;

  @NonNull
  public final TestSelectView testQuesNum;

  @NonNull
  public final TestSelectView testQuesNum2;

  @NonNull
  public final TestSelectView testQuesNum3;

  @NonNull
  public final TestSelectView testUnit;

  @NonNull
  public final TextView tvCurrentBook;

  @NonNull
  public final TextView tvEditionName;

  @NonNull
  public final BLTextView tvFinalTermTest;

  @NonNull
  public final TextView tvLookRecord;

  @NonNull
  public final BLTextView tvMidTermTest;

  @NonNull
  public final BLTextView tvStartUnitTest;

  @NonNull
  public final TextView tvTips;

  /**
   * Assigns each argument as given. The argument order must match the call at the end of bind,
   * because many parameters share a type and a swapped pair would still compile.
   */
  private ActivityEvaluationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView ivBorder, @NonNull ImageView ivChange, @NonNull ImageView ivFinalTermBg,
      @NonNull ImageView ivMidTermBg, @NonNull ImageView ivUnitBg,
      @NonNull BLConstraintLayout mBlFinalTermTest, @NonNull BLConstraintLayout mBlMidTermTest,
      @NonNull BLConstraintLayout mBlUnitTest, @NonNull LinearLayout mLlBack,
      @NonNull ConstraintLayout main, @NonNull TestSelectView testDifficulty,
      @NonNull TestSelectView testDifficulty2, @NonNull TestSelectView testDifficulty3,
      @NonNull TestSelectView testQuesNum, @NonNull TestSelectView testQuesNum2,
      @NonNull TestSelectView testQuesNum3, @NonNull TestSelectView testUnit,
      @NonNull TextView tvCurrentBook, @NonNull TextView tvEditionName,
      @NonNull BLTextView tvFinalTermTest, @NonNull TextView tvLookRecord,
      @NonNull BLTextView tvMidTermTest, @NonNull BLTextView tvStartUnitTest,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.ivBorder = ivBorder;
    this.ivChange = ivChange;
    this.ivFinalTermBg = ivFinalTermBg;
    this.ivMidTermBg = ivMidTermBg;
    this.ivUnitBg = ivUnitBg;
    this.mBlFinalTermTest = mBlFinalTermTest;
    this.mBlMidTermTest = mBlMidTermTest;
    this.mBlUnitTest = mBlUnitTest;
    this.mLlBack = mLlBack;
    this.main = main;
    this.testDifficulty = testDifficulty;
    this.testDifficulty2 = testDifficulty2;
    this.testDifficulty3 = testDifficulty3;
    this.testQuesNum = testQuesNum;
    this.testQuesNum2 = testQuesNum2;
    this.testQuesNum3 = testQuesNum3;
    this.testUnit = testUnit;
    this.tvCurrentBook = tvCurrentBook;
    this.tvEditionName = tvEditionName;
    this.tvFinalTermTest = tvFinalTermTest;
    this.tvLookRecord = tvLookRecord;
    this.tvMidTermTest = tvMidTermTest;
    this.tvStartUnitTest = tvStartUnitTest;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned rather than parent; attaching is
    // done separately just below.
    View root = inflater.inflate(R.layout.activity_evaluation, parent, false);
    // A null parent with attachToParent true fails here, since addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvaluationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported below.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that failed; e.g.
      // with iv_change and tv_tips both absent, the error names iv_change, the earlier of the two.
      id = R.id.img_back;
      // The assignment casts to the declared type, so a view of a different class under img_back
      // throws ClassCastException instead of being reported as missing.
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.ivBorder;
      ImageView ivBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivBorder == null) {
        break missingId;
      }

      id = R.id.iv_change;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.ivFinalTermBg;
      ImageView ivFinalTermBg = ViewBindings.findChildViewById(rootView, id);
      if (ivFinalTermBg == null) {
        break missingId;
      }

      id = R.id.ivMidTermBg;
      ImageView ivMidTermBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMidTermBg == null) {
        break missingId;
      }

      id = R.id.ivUnitBg;
      ImageView ivUnitBg = ViewBindings.findChildViewById(rootView, id);
      if (ivUnitBg == null) {
        break missingId;
      }

      id = R.id.mBlFinalTermTest;
      BLConstraintLayout mBlFinalTermTest = ViewBindings.findChildViewById(rootView, id);
      if (mBlFinalTermTest == null) {
        break missingId;
      }

      id = R.id.mBlMidTermTest;
      BLConstraintLayout mBlMidTermTest = ViewBindings.findChildViewById(rootView, id);
      if (mBlMidTermTest == null) {
        break missingId;
      }

      id = R.id.mBlUnitTest;
      BLConstraintLayout mBlUnitTest = ViewBindings.findChildViewById(rootView, id);
      if (mBlUnitTest == null) {
        break missingId;
      }

      id = R.id.mLlBack;
      LinearLayout mLlBack = ViewBindings.findChildViewById(rootView, id);
      if (mLlBack == null) {
        break missingId;
      }

      // The root is taken as main directly instead of by lookup, because findChildViewById
      // searches the root's children rather than the root. This cast runs before the later
      // lookups, so a root that is not a ConstraintLayout fails here unless an earlier view was
      // already missing.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.testDifficulty;
      TestSelectView testDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (testDifficulty == null) {
        break missingId;
      }

      id = R.id.testDifficulty2;
      TestSelectView testDifficulty2 = ViewBindings.findChildViewById(rootView, id);
      if (testDifficulty2 == null) {
        break missingId;
      }

      id = R.id.testDifficulty3;
      TestSelectView testDifficulty3 = ViewBindings.findChildViewById(rootView, id);
      if (testDifficulty3 == null) {
        break missingId;
      }

      id = R.id.testQuesNum;
      TestSelectView testQuesNum = ViewBindings.findChildViewById(rootView, id);
      if (testQuesNum == null) {
        break missingId;
      }

      id = R.id.testQuesNum2;
      TestSelectView testQuesNum2 = ViewBindings.findChildViewById(rootView, id);
      if (testQuesNum2 == null) {
        break missingId;
      }

      id = R.id.testQuesNum3;
      TestSelectView testQuesNum3 = ViewBindings.findChildViewById(rootView, id);
      if (testQuesNum3 == null) {
        break missingId;
      }

      id = R.id.testUnit;
      TestSelectView testUnit = ViewBindings.findChildViewById(rootView, id);
      if (testUnit == null) {
        break missingId;
      }

      id = R.id.tvCurrentBook;
      TextView tvCurrentBook = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentBook == null) {
        break missingId;
      }

      id = R.id.tvEditionName;
      TextView tvEditionName = ViewBindings.findChildViewById(rootView, id);
      if (tvEditionName == null) {
        break missingId;
      }

      id = R.id.tvFinalTermTest;
      BLTextView tvFinalTermTest = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalTermTest == null) {
        break missingId;
      }

      id = R.id.tvLookRecord;
      TextView tvLookRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvLookRecord == null) {
        break missingId;
      }

      id = R.id.tvMidTermTest;
      BLTextView tvMidTermTest = ViewBindings.findChildViewById(rootView, id);
      if (tvMidTermTest == null) {
        break missingId;
      }

      id = R.id.tvStartUnitTest;
      BLTextView tvStartUnitTest = ViewBindings.findChildViewById(rootView, id);
      if (tvStartUnitTest == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as main; this second cast cannot fail
      // because main's cast already succeeded.
      return new ActivityEvaluationBinding((ConstraintLayout) rootView, imgBack, ivBorder, ivChange,
          ivFinalTermBg, ivMidTermBg, ivUnitBg, mBlFinalTermTest, mBlMidTermTest, mBlUnitTest,
          mLlBack, main, testDifficulty, testDifficulty2, testDifficulty3, testQuesNum,
          testQuesNum2, testQuesNum3, testUnit, tvCurrentBook, tvEditionName, tvFinalTermTest,
          tvLookRecord, tvMidTermTest, tvStartUnitTest, tvTips);
    }
    // For example, a missing testUnit reports "Missing required view with ID:
    // com.galtetix.launcher:id/testUnit".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers never receive a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
