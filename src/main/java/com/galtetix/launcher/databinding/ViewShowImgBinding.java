/*
 * Binds the view_show_img layout, rooted in a RelativeLayout, to two ImageViews, ivClose and
 * ivHtml. inflate creates the tree and passes its root to bind. bind checks iv_close and then
 * iv_html, and throws a NullPointerException naming the first ID that is missing.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class ViewShowImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHtml;

  private ViewShowImgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivHtml) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivHtml = ivHtml;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShowImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies LayoutParams during inflation. When attachToParent is true, the root is
   * added afterwards, which requires a non-null parent.
   */
  @NonNull
  public static ViewShowImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_show_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShowImgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The gallery layout uses the same ID name, iv_close. The search is limited to rootView's
      // tree, so the two layouts do not find each other's views.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_html;
      ImageView ivHtml = ViewBindings.findChildViewById(rootView, id);
      if (ivHtml == null) {
        break missingId;
      }

      return new ViewShowImgBinding((RelativeLayout) rootView, ivClose, ivHtml);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
