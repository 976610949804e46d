/*
 * Binds the popup_exam_new_details layout, rooted in a ConstraintLayout, to eleven typed child
 * views. Inflation creates the tree and hands the root to bind, which finds each child by ID in a
 * fixed order, stops at the first one missing and otherwise builds the binding; getRoot returns
 * that root. Fields are public and final, so callers read the views directly but cannot replace
 * them.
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

import com.galtetix.launcher.R;

public final class PopupExamNewDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout blContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivTitleBg;

  @NonNull
  public final LinearLayout llPointInfo;

  @NonNull
  public final RecyclerView ryPointDetail;

  @NonNull
  public final TextView tvMinutes;

  @NonNull
  public final TextView tvPointNum;

  @NonNull
  public final TextView tvQuesCount;

  /**
   * tvStart is declared as an ImageView; the view under R.id.tvStart must be an ImageView or a
   * subclass, and TextView methods are not available on it.
   */
  @NonNull
  public final ImageView tvStart;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments are positional and several share the ImageView or TextView type, so their order must
   * match the call at the end of bind or views end up in the wrong fields without a compile error.
   */
  private PopupExamNewDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout blContent, @NonNull ImageView ivClose, @NonNull ImageView ivLevel,
      @NonNull ImageView ivTitleBg, @NonNull LinearLayout llPointInfo,
      @NonNull RecyclerView ryPointDetail, @NonNull TextView tvMinutes,
      @NonNull TextView tvPointNum, @NonNull TextView tvQuesCount, @NonNull ImageView tvStart,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.blContent = blContent;
    this.ivClose = ivClose;
    this.ivLevel = ivLevel;
    this.ivTitleBg = ivTitleBg;
    this.llPointInfo = llPointInfo;
    this.ryPointDetail = ryPointDetail;
    this.tvMinutes = tvMinutes;
    this.tvPointNum = tvPointNum;
    this.tvQuesCount = tvQuesCount;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupExamNewDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupExamNewDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params during inflation; with attachToParent true the root is added
    // by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_exam_new_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupExamNewDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.bl_content;
      ConstraintLayout blContent = ViewBindings.findChildViewById(rootView, id);
      if (blContent == null) {
        break missingId;
      }

      // Apart from bl_content, this layout's IDs are camel case, such as ivClose; the R.id field
      // names follow the XML spelling exactly.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivLevel;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.ivTitleBg;
      ImageView ivTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBg == null) {
        break missingId;
      }

      id = R.id.llPointInfo;
      LinearLayout llPointInfo = ViewBindings.findChildViewById(rootView, id);
      if (llPointInfo == null) {
        break missingId;
      }

      id = R.id.ryPointDetail;
      RecyclerView ryPointDetail = ViewBindings.findChildViewById(rootView, id);
      if (ryPointDetail == null) {
        break missingId;
      }

      id = R.id.tvMinutes;
      TextView tvMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutes == null) {
        break missingId;
      }

      id = R.id.tvPointNum;
      TextView tvPointNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPointNum == null) {
        break missingId;
      }

      id = R.id.tvQuesCount;
      TextView tvQuesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvQuesCount == null) {
        break missingId;
      }

      id = R.id.tvStart;
      // A TextView under this ID would throw ClassCastException on assignment rather than reaching
      // the null check.
      ImageView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after all eleven lookups succeed and throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new PopupExamNewDetailsBinding((ConstraintLayout) rootView, blContent, ivClose, ivLevel,
          ivTitleBg, llPointInfo, ryPointDetail, tvMinutes, tvPointNum, tvQuesCount, tvStart,
          tvTitle);
    }
    // Reports the earliest missing ID in lookup order, for example ivClose when both ivClose and
    // tvTitle are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
