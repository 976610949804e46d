/*
 * Binds the views of the activity_exam_correct_new layout to typed final fields, so callers reach
 * each view without repeated lookups. Both inflate overloads inflate the layout and hand its root
 * to bind. bind looks up twenty-one child views by id, stops at the first missing one and throws
 * with its resource name. Otherwise it builds one immutable instance around the root. Instances
 * share no state, and each bind call searches the view tree again.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.galtetix.launcher.R;
import com.galtetix.launcher.widget.NonSwipeableViewPager;

/**
 * The declared type of each public field must match the view in the layout, because bind casts
 * each found view on assignment and a mismatch throws ClassCastException there instead of the
 * missing-view NullPointerException.
 */
public final class ActivityExamCorrectNewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reached only through getRoot; bind requires it
   * to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout clUserMark;

  @NonNull
  public final ConstraintLayout includeTitle;

  @NonNull
  public final BLConstraintLayout layoutContent;

  @NonNull
  public final BLLinearLayout llAnswer;

  @NonNull
  public final LinearLayout llMyAnswer;

  @NonNull
  public final BLLinearLayout llQuesDetail;

  @NonNull
  public final LinearLayout llSelfMark;

  @NonNull
  public final RecyclerView rvQues;

  @NonNull
  public final RecyclerView ryAnswer;

  @NonNull
  public final TextView tvAnswerHint;

  @NonNull
  public final TextView tvAskMark;

  @NonNull
  public final BLTextView tvCateName;

  @NonNull
  public final BLTextView tvCorrect;

  @NonNull
  public final TextView tvDownloadWord;

  @NonNull
  public final TextView tvExamTime;

  @NonNull
  public final BLTextView tvHalfCorrect;

  @NonNull
  public final BLTextView tvNext;

  @NonNull
  public final TextView tvTitleLeft;

  @NonNull
  public final BLTextView tvWrong;

  @NonNull
  public final BLView viewBg;

  @NonNull
  public final NonSwipeableViewPager vpQues;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no field ends up
   * null.
   */
  private ActivityExamCorrectNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout clUserMark, @NonNull ConstraintLayout includeTitle,
      @NonNull BLConstraintLayout layoutContent, @NonNull BLLinearLayout llAnswer,
      @NonNull LinearLayout llMyAnswer, @NonNull BLLinearLayout llQuesDetail,
      @NonNull LinearLayout llSelfMark, @NonNull RecyclerView rvQues,
      @NonNull RecyclerView ryAnswer, @NonNull TextView tvAnswerHint, @NonNull TextView tvAskMark,
      @NonNull BLTextView tvCateName, @NonNull BLTextView tvCorrect,
      @NonNull TextView tvDownloadWord, @NonNull TextView tvExamTime,
      @NonNull BLTextView tvHalfCorrect, @NonNull BLTextView tvNext, @NonNull TextView tvTitleLeft,
      @NonNull BLTextView tvWrong, @NonNull BLView viewBg, @NonNull NonSwipeableViewPager vpQues) {
    this.rootView = rootView;
    this.clUserMark = clUserMark;
    this.includeTitle = includeTitle;
    this.layoutContent = layoutContent;
    this.llAnswer = llAnswer;
    this.llMyAnswer = llMyAnswer;
    this.llQuesDetail = llQuesDetail;
    this.llSelfMark = llSelfMark;
    this.rvQues = rvQues;
    this.ryAnswer = ryAnswer;
    this.tvAnswerHint = tvAnswerHint;
    this.tvAskMark = tvAskMark;
    this.tvCateName = tvCateName;
    this.tvCorrect = tvCorrect;
    this.tvDownloadWord = tvDownloadWord;
    this.tvExamTime = tvExamTime;
    this.tvHalfCorrect = tvHalfCorrect;
    this.tvNext = tvNext;
    this.tvTitleLeft = tvTitleLeft;
    this.tvWrong = tvWrong;
    this.viewBg = viewBg;
    this.vpQues = vpQues;
  }

  /**
   * Returns the view bind was given; when inflate ran with attachToParent true, this view is
   * already a child of parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's layout params from XML that
   * need a parent are not applied, and nothing is attached.
   */
  @NonNull
  public static ActivityExamCorrectNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExamCorrectNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets inflate build the root's layout params from it. Passing false keeps the
    // returned view the layout root, since with true inflate would return parent and bind would
    // search the wrong tree.
    View root = inflater.inflate(R.layout.activity_exam_correct_new, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so with attachToParent true a missing view throws while root is
    // already attached to parent.
    return bind(root);
  }

  /**
   * findChildViewById searches the views below rootView, not rootView itself, which is why the
   * root is taken by cast rather than by id. Lookups run in field order, so the first missing id
   * in that order is the one reported.
   */
  @NonNull
  public static ActivityExamCorrectNewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block on a missing view; id then names the missing one.
    int id;
    missingId: {
      id = R.id.clUserMark;
      BLConstraintLayout clUserMark = ViewBindings.findChildViewById(rootView, id);
      if (clUserMark == null) {
        break missingId;
      }

      id = R.id.include_title;
      ConstraintLayout includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      BLConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.llAnswer;
      BLLinearLayout llAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llAnswer == null) {
        break missingId;
      }

      id = R.id.llMyAnswer;
      LinearLayout llMyAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llMyAnswer == null) {
        break missingId;
      }

      id = R.id.llQuesDetail;
      BLLinearLayout llQuesDetail = ViewBindings.findChildViewById(rootView, id);
      if (llQuesDetail == null) {
        break missingId;
      }

      id = R.id.llSelfMark;
      LinearLayout llSelfMark = ViewBindings.findChildViewById(rootView, id);
      if (llSelfMark == null) {
        break missingId;
      }

      id = R.id.rv_ques;
      RecyclerView rvQues = ViewBindings.findChildViewById(rootView, id);
      if (rvQues == null) {
        break missingId;
      }

      id = R.id.ryAnswer;
      RecyclerView ryAnswer = ViewBindings.findChildViewById(rootView, id);
      if (ryAnswer == null) {
        break missingId;
      }

      id = R.id.tvAnswerHint;
      TextView tvAnswerHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerHint == null) {
        break missingId;
      }

      id = R.id.tvAskMark;
      TextView tvAskMark = ViewBindings.findChildViewById(rootView, id);
      if (tvAskMark == null) {
        break missingId;
      }

      id = R.id.tvCateName;
      BLTextView tvCateName = ViewBindings.findChildViewById(rootView, id);
      if (tvCateName == null) {
        break missingId;
      }

      id = R.id.tv_correct;
      BLTextView tvCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrect == null) {
        break missingId;
      }

      id = R.id.tvDownloadWord;
      TextView tvDownloadWord = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadWord == null) {
        break missingId;
      }

      id = R.id.tv_exam_time;
      TextView tvExamTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExamTime == null) {
        break missingId;
      }

      id = R.id.tv_half_correct;
      BLTextView tvHalfCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvHalfCorrect == null) {
        break missingId;
      }

      id = R.id.tv_next;
      BLTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_title_left;
      TextView tvTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLeft == null) {
        break missingId;
      }

      id = R.id.tv_wrong;
      BLTextView tvWrong = ViewBindings.findChildViewById(rootView, id);
      if (tvWrong == null) {
        break missingId;
      }

      id = R.id.viewBg;
      BLView viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.vp_ques;
      NonSwipeableViewPager vpQues = ViewBindings.findChildViewById(rootView, id);
      if (vpQues == null) {
        break missingId;
      }

      // This cast needs rootView to be a ConstraintLayout. Any other root throws
      // ClassCastException here, and only after all twenty-one lookups have passed.
      return new ActivityExamCorrectNewBinding((ConstraintLayout) rootView, clUserMark,
          includeTitle, layoutContent, llAnswer, llMyAnswer, llQuesDetail, llSelfMark, rvQues,
          ryAnswer, tvAnswerHint, tvAskMark, tvCateName, tvCorrect, tvDownloadWord, tvExamTime,
          tvHalfCorrect, tvNext, tvTitleLeft, tvWrong, viewBg, vpQues);
    }
    // Reached only through a break, so id holds the first missing id in lookup order. For example,
    // if tvAskMark is absent, the ten views before it are found, id is R.id.tvAskMark and the
    // message ends in id/tvAskMark. getResourceName throws Resources.NotFoundException if the id
    // cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
