/*
 * Binds the shared title bar layout: a LinearLayout root with a back icon and its container, left
 * and centre title texts, and a right-side container. Bind checks the five looked-up children in
 * order and throws with the first missing one's resource name; the root itself fills llTitleRoot
 * without any lookup. Both inflate paths inflate detached, optionally add the root to the parent,
 * then bind.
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

public final class TitleNormalViewNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llTitleRight;

  /**
   * Same object as the value returned by getRoot.
   */
  @NonNull
  public final LinearLayout llTitleRoot;

  @NonNull
  public final TextView tvTitleCenter;

  @NonNull
  public final TextView tvTitleLeft;

  private TitleNormalViewNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llTitleRight,
      @NonNull LinearLayout llTitleRoot, @NonNull TextView tvTitleCenter,
      @NonNull TextView tvTitleLeft) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llBack = llBack;
    this.llTitleRight = llTitleRight;
    this.llTitleRoot = llTitleRoot;
    this.tvTitleCenter = tvTitleCenter;
    this.tvTitleLeft = tvTitleLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleNormalViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleNormalViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the title root; attaching happens through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.title_normal_view_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleNormalViewNewBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; if tv_title_center is missing, id equals
    // R.id.tv_title_center when control leaves the block.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_title_right;
      LinearLayout llTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (llTitleRight == null) {
        break missingId;
      }

      // The root view itself serves as llTitleRoot
      LinearLayout llTitleRoot = (LinearLayout) rootView;

      id = R.id.tv_title_center;
      TextView tvTitleCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCenter == null) {
        break missingId;
      }

      id = R.id.tv_title_left;
      TextView tvTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLeft == null) {
        break missingId;
      }

      // Same cast as for llTitleRoot, which would already have thrown if the root were not a
      // LinearLayout.
      return new TitleNormalViewNewBinding((LinearLayout) rootView, ivBack, llBack, llTitleRight,
          llTitleRoot, tvTitleCenter, tvTitleLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
