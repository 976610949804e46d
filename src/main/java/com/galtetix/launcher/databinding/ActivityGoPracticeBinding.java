/*
 * Binds the views of the activity_go_practice layout, whose root is a LinearLayout, to typed final
 * fields. Most fields form three numbered sets: suffixes 1 to 3 on the titles, contents, tvHengfu
 * and start-exam texts, and Fst, Sed and Third on the start images. A back image, an inner
 * LinearLayout, and tip, empty and history texts complete the set. inflate produces the root and
 * passes it to bind. bind checks twenty child ids in a fixed order and builds the binding only
 * when all are found, else it throws a NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class ActivityGoPracticeBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout, matching the cast bind applies to the inflated
   * root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivStartFstLevel;

  @NonNull
  public final ImageView ivStartSedLevel;

  @NonNull
  public final ImageView ivStartThirdLevel;

  /**
   * Kept apart from rootView: this one is found by id lookup in bind, while the root comes from
   * the inflater.
   */
  @NonNull
  public final LinearLayout llGoPractice;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvContent3;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvGoPracticeTip;

  @NonNull
  public final TextView tvHengfu1;

  @NonNull
  public final TextView tvHengfu2;

  @NonNull
  public final TextView tvHengfu3;

  @NonNull
  public final TextView tvHistoryExam;

  @NonNull
  public final TextView tvStartExam1;

  @NonNull
  public final TextView tvStartExam2;

  @NonNull
  public final TextView tvStartExam3;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  /**
   * Twenty-one parameters, almost all of the same few types, are matched by position. Swapping two
   * TextView arguments, such as tvTitle1 and tvTitle2, still compiles but ties each field to the
   * other view. Edits here and to the call in bind must stay in step.
   */
  private ActivityGoPracticeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView ivStartFstLevel, @NonNull ImageView ivStartSedLevel,
      @NonNull ImageView ivStartThirdLevel, @NonNull LinearLayout llGoPractice,
      @NonNull TextView tvContent1, @NonNull TextView tvContent2, @NonNull TextView tvContent3,
      @NonNull TextView tvEmpty, @NonNull TextView tvGoPracticeTip, @NonNull TextView tvHengfu1,
      @NonNull TextView tvHengfu2, @NonNull TextView tvHengfu3, @NonNull TextView tvHistoryExam,
      @NonNull TextView tvStartExam1, @NonNull TextView tvStartExam2,
      @NonNull TextView tvStartExam3, @NonNull TextView tvTitle1, @NonNull TextView tvTitle2,
      @NonNull TextView tvTitle3) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.ivStartFstLevel = ivStartFstLevel;
    this.ivStartSedLevel = ivStartSedLevel;
    this.ivStartThirdLevel = ivStartThirdLevel;
    this.llGoPractice = llGoPractice;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvEmpty = tvEmpty;
    this.tvGoPracticeTip = tvGoPracticeTip;
    this.tvHengfu1 = tvHengfu1;
    this.tvHengfu2 = tvHengfu2;
    this.tvHengfu3 = tvHengfu3;
    this.tvHistoryExam = tvHistoryExam;
    this.tvStartExam1 = tvStartExam1;
    this.tvStartExam2 = tvStartExam2;
    this.tvStartExam3 = tvStartExam3;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root's layout parameters are not taken from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, which bind needs. With
    // true, inflate would return parent instead.
    View root = inflater.inflate(R.layout.activity_go_practice, parent, false);
    // parent is dereferenced when attachToParent is true, so a caller setting that flag must
    // supply a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoPracticeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id always holds the id of the lookup in progress, so a break carries it to the message
    // below. The labeled block lets twenty checks share one failure path.
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      // If this lookup fails, id holds R.id.iv_start_fst_level and the eighteen lookups after it
      // are skipped.
      id = R.id.iv_start_fst_level;
      ImageView ivStartFstLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivStartFstLevel == null) {
        break missingId;
      }

      id = R.id.iv_start_sed_level;
      ImageView ivStartSedLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivStartSedLevel == null) {
        break missingId;
      }

      id = R.id.iv_start_third_level;
      ImageView ivStartThirdLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivStartThirdLevel == null) {
        break missingId;
      }

      id = R.id.ll_go_practice;
      LinearLayout llGoPractice = ViewBindings.findChildViewById(rootView, id);
      if (llGoPractice == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_content3;
      TextView tvContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent3 == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_go_practice_tip;
      TextView tvGoPracticeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGoPracticeTip == null) {
        break missingId;
      }

      // Lookups run in declaration order, so when several views are missing, only the earliest is
      // reported. For example, tv_hengfu1 is named before tv_start_exam1, even if both are absent.
      id = R.id.tv_hengfu1;
      TextView tvHengfu1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHengfu1 == null) {
        break missingId;
      }

      id = R.id.tv_hengfu2;
      TextView tvHengfu2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHengfu2 == null) {
        break missingId;
      }

      id = R.id.tv_hengfu3;
      TextView tvHengfu3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHengfu3 == null) {
        break missingId;
      }

      id = R.id.tv_history_exam;
      TextView tvHistoryExam = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryExam == null) {
        break missingId;
      }

      id = R.id.tv_start_exam1;
      TextView tvStartExam1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStartExam1 == null) {
        break missingId;
      }

      id = R.id.tv_start_exam2;
      TextView tvStartExam2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStartExam2 == null) {
        break missingId;
      }

      id = R.id.tv_start_exam3;
      TextView tvStartExam3 = ViewBindings.findChildViewById(rootView, id);
      if (tvStartExam3 == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title3;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after all twenty lookups succeed. A root of
      // another class throws ClassCastException at this point, not the missing-view exception.
      return new ActivityGoPracticeBinding((LinearLayout) rootView, imgBack, ivStartFstLevel,
          ivStartSedLevel, ivStartThirdLevel, llGoPractice, tvContent1, tvContent2, tvContent3,
          tvEmpty, tvGoPracticeTip, tvHengfu1, tvHengfu2, tvHengfu3, tvHistoryExam, tvStartExam1,
          tvStartExam2, tvStartExam3, tvTitle1, tvTitle2, tvTitle3);
    }
    // getResourceName turns the numeric id into its full name, package:id/entry, e.g. ending in
    // id/tv_title3 if only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
