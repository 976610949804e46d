/*
 * Binds the views of the activity_home_work_report layout to typed final fields, so callers reach
 * each child without repeating id lookups. Either inflate overload inflates the layout and hands
 * the new root to bind. A caller that already holds an inflated root can call bind directly. bind
 * looks up all twenty-six children in a fixed order and throws, naming the id, at the first one it
 * cannot find. It builds an instance only when every lookup succeeds, and all fields are final, so
 * an instance keeps the same views for its whole life.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLView;
import com.galtetix.launcher.R;
import com.galtetix.launcher.ui.train.widget.PieView;
import com.galtetix.launcher.ui.train.widget.TextRoundProgress;

public final class ActivityHomeWorkReportBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and typed as ConstraintLayout because bind casts the layout's
   * top view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEbook;

  @NonNull
  public final LinearLayout llAccuracy;

  @NonNull
  public final LinearLayout llAll;

  /**
   * One of five separate containers, bound from ll_difficulty1 through ll_difficulty5. bind
   * requires all five, so removing any of them from the layout makes binding throw.
   */
  @NonNull
  public final LinearLayout llDifficulty1;

  @NonNull
  public final LinearLayout llDifficulty2;

  @NonNull
  public final LinearLayout llDifficulty3;

  @NonNull
  public final LinearLayout llDifficulty4;

  @NonNull
  public final LinearLayout llDifficulty5;

  @NonNull
  public final LinearLayout llHomeWorkPoint;

  @NonNull
  public final LinearLayout llQuesCount;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llTrue;

  @NonNull
  public final PieView pieView;

  /**
   * Typed as LinearLayout, so the view carrying rl_error_context must be a LinearLayout, or the
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final LinearLayout rlErrorContext;

  @NonNull
  public final RecyclerView rvSeq;

  @NonNull
  public final TextRoundProgress textRoundProgress;

  @NonNull
  public final TextView tvAnswerTime;

  @NonNull
  public final TextView tvCorrectCount;

  @NonNull
  public final TextView tvCorrectRate;

  @NonNull
  public final TextView tvDtqk;

  @NonNull
  public final TextView tvKnowledgeCount;

  @NonNull
  public final TextView tvPointCurrent;

  @NonNull
  public final TextView tvQuesCount;

  /**
   * A different view from tvQuesCount: this one is bound from the id tvQuesCount1, while
   * tvQuesCount comes from tv_ques_count.
   */
  @NonNull
  public final TextView tvQuesCount1;

  @NonNull
  public final TextView tvTitleLeft;

  @NonNull
  public final BLView viewRadius;

  /**
   * Private, so an instance exists only after bind has found every view. The references are stored
   * unchecked, and the non-null guarantee rests entirely on bind.
   */
  private ActivityHomeWorkReportBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivEbook,
      @NonNull LinearLayout llAccuracy, @NonNull LinearLayout llAll, @NonNull LinearLayout llDifficulty1,
      @NonNull LinearLayout llDifficulty2, @NonNull LinearLayout llDifficulty3,
      @NonNull LinearLayout llDifficulty4, @NonNull LinearLayout llDifficulty5,
      @NonNull LinearLayout llHomeWorkPoint, @NonNull LinearLayout llQuesCount,
      @NonNull LinearLayout llTime, @NonNull LinearLayout llTrue, @NonNull PieView pieView,
      @NonNull LinearLayout rlErrorContext, @NonNull RecyclerView rvSeq,
      @NonNull TextRoundProgress textRoundProgress, @NonNull TextView tvAnswerTime,
      @NonNull TextView tvCorrectCount, @NonNull TextView tvCorrectRate, @NonNull TextView tvDtqk,
      @NonNull TextView tvKnowledgeCount, @NonNull TextView tvPointCurrent,
      @NonNull TextView tvQuesCount, @NonNull TextView tvQuesCount1, @NonNull TextView tvTitleLeft,
      @NonNull BLView viewRadius) {
    this.rootView = rootView;
    this.ivEbook = ivEbook;
    this.llAccuracy = llAccuracy;
    this.llAll = llAll;
    this.llDifficulty1 = llDifficulty1;
    this.llDifficulty2 = llDifficulty2;
    this.llDifficulty3 = llDifficulty3;
    this.llDifficulty4 = llDifficulty4;
    this.llDifficulty5 = llDifficulty5;
    this.llHomeWorkPoint = llHomeWorkPoint;
    this.llQuesCount = llQuesCount;
    this.llTime = llTime;
    this.llTrue = llTrue;
    this.pieView = pieView;
    this.rlErrorContext = rlErrorContext;
    this.rvSeq = rvSeq;
    this.textRoundProgress = textRoundProgress;
    this.tvAnswerTime = tvAnswerTime;
    this.tvCorrectCount = tvCorrectCount;
    this.tvCorrectRate = tvCorrectRate;
    this.tvDtqk = tvDtqk;
    this.tvKnowledgeCount = tvKnowledgeCount;
    this.tvPointCurrent = tvPointCurrent;
    this.tvQuesCount = tvQuesCount;
    this.tvQuesCount1 = tvQuesCount1;
    this.tvTitleLeft = tvTitleLeft;
    this.viewRadius = viewRadius;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout and gives back the same top view
   * that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeWorkReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's XML layout params are not resolved against any
    // container, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeWorkReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is always false. With true, inflate would return the parent instead of the
    // layout's own root, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_home_work_report, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException. The root is added before bind runs, so it stays in parent even if bind
    // then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeWorkReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. For
    // example, if ll_difficulty3 is absent, ivEbook through ll_difficulty2 are found, the break
    // leaves id equal to R.id.ll_difficulty3, and the message names that id.
    missingId: {
      id = R.id.ivEbook;
      // findChildViewById searches only inside rootView's children, and the generic result is
      // assigned to the declared type. A view of another class under this id therefore throws a
      // ClassCastException here instead of a missing-view error.
      ImageView ivEbook = ViewBindings.findChildViewById(rootView, id);
      if (ivEbook == null) {
        break missingId;
      }

      id = R.id.ll_accuracy;
      LinearLayout llAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (llAccuracy == null) {
        break missingId;
      }

      id = R.id.ll_all;
      LinearLayout llAll = ViewBindings.findChildViewById(rootView, id);
      if (llAll == null) {
        break missingId;
      }

      id = R.id.ll_difficulty1;
      LinearLayout llDifficulty1 = ViewBindings.findChildViewById(rootView, id);
      if (llDifficulty1 == null) {
        break missingId;
      }

      id = R.id.ll_difficulty2;
      LinearLayout llDifficulty2 = ViewBindings.findChildViewById(rootView, id);
      if (llDifficulty2 == null) {
        break missingId;
      }

      id = R.id.ll_difficulty3;
      LinearLayout llDifficulty3 = ViewBindings.findChildViewById(rootView, id);
      if (llDifficulty3 == null) {
        break missingId;
      }

      id = R.id.ll_difficulty4;
      LinearLayout llDifficulty4 = ViewBindings.findChildViewById(rootView, id);
      if (llDifficulty4 == null) {
        break missingId;
      }

      id = R.id.ll_difficulty5;
      LinearLayout llDifficulty5 = ViewBindings.findChildViewById(rootView, id);
      if (llDifficulty5 == null) {
        break missingId;
      }

      id = R.id.ll_home_work_point;
      LinearLayout llHomeWorkPoint = ViewBindings.findChildViewById(rootView, id);
      if (llHomeWorkPoint == null) {
        break missingId;
      }

      id = R.id.ll_ques_count;
      LinearLayout llQuesCount = ViewBindings.findChildViewById(rootView, id);
      if (llQuesCount == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.ll_true;
      LinearLayout llTrue = ViewBindings.findChildViewById(rootView, id);
      if (llTrue == null) {
        break missingId;
      }

      id = R.id.pie_view;
      PieView pieView = ViewBindings.findChildViewById(rootView, id);
      if (pieView == null) {
        break missingId;
      }

      id = R.id.rl_error_context;
      LinearLayout rlErrorContext = ViewBindings.findChildViewById(rootView, id);
      if (rlErrorContext == null) {
        break missingId;
      }

      id = R.id.rv_seq;
      RecyclerView rvSeq = ViewBindings.findChildViewById(rootView, id);
      if (rvSeq == null) {
        break missingId;
      }

      id = R.id.text_round_progress;
      TextRoundProgress textRoundProgress = ViewBindings.findChildViewById(rootView, id);
      if (textRoundProgress == null) {
        break missingId;
      }

      id = R.id.tv_answer_time;
      TextView tvAnswerTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerTime == null) {
        break missingId;
      }

      // The ids here mix camelCase and snake_case, and each field name is its id in camel case.
      // Renaming an id in the layout means changing both this lookup and the matching field.
      id = R.id.tvCorrectCount;
      TextView tvCorrectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectCount == null) {
        break missingId;
      }

      id = R.id.tv_correct_rate;
      TextView tvCorrectRate = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectRate == null) {
        break missingId;
      }

      id = R.id.tv_dtqk;
      TextView tvDtqk = ViewBindings.findChildViewById(rootView, id);
      if (tvDtqk == null) {
        break missingId;
      }

      id = R.id.tv_knowledge_count;
      TextView tvKnowledgeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvKnowledgeCount == null) {
        break missingId;
      }

      id = R.id.tvPointCurrent;
      TextView tvPointCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvPointCurrent == null) {
        break missingId;
      }

      id = R.id.tv_ques_count;
      TextView tvQuesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvQuesCount == null) {
        break missingId;
      }

      id = R.id.tvQuesCount1;
      TextView tvQuesCount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuesCount1 == null) {
        break missingId;
      }

      id = R.id.tv_title_left;
      TextView tvTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLeft == null) {
        break missingId;
      }

      id = R.id.viewRadius;
      BLView viewRadius = ViewBindings.findChildViewById(rootView, id);
      if (viewRadius == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeed. The cast throws a ClassCastException if
      // the layout's top view is not a ConstraintLayout.
      return new ActivityHomeWorkReportBinding((ConstraintLayout) rootView, ivEbook, llAccuracy,
          llAll, llDifficulty1, llDifficulty2, llDifficulty3, llDifficulty4, llDifficulty5,
          llHomeWorkPoint, llQuesCount, llTime, llTrue, pieView, rlErrorContext, rvSeq,
          textRoundProgress, tvAnswerTime, tvCorrectCount, tvCorrectRate, tvDtqk, tvKnowledgeCount,
          tvPointCurrent, tvQuesCount, tvQuesCount1, tvTitleLeft, viewRadius);
    }
    // Converts the numeric id into its full resource name, in the form package:type/entry, so the
    // message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is ever reported. If several views are absent, the later ones are
    // never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
