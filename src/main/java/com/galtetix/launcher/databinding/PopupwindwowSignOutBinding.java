/*
 * Gives typed access to the five child views of the popupwindwow_sign_out layout. Each inflate
 * overload passes the fresh root to bind, and an existing root can be passed to bind directly.
 * bind looks the children up in a fixed order and throws at the first one absent. Otherwise it
 * returns a binding whose final fields are set once in the private constructor.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

/**
 * Binds the close button, the content and tips texts and the agree/cancel buttons of
 * popupwindwow_sign_out, under a ConstraintLayout root.
 */
public final class PopupwindwowSignOutBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class; any other root type
   * throws ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTips;

  private PopupwindwowSignOutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvAgree, @NonNull TextView tvCancel, @NonNull TextView tvContent, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvAgree = tvAgree;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindwowSignOutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied, since the inflater has no
    // container to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindwowSignOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it returns this layout's root rather than the parent; attaching,
    // if wanted, follows by hand.
    View root = inflater.inflate(R.layout.popupwindwow_sign_out, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declared order and stop at the first missing view, which is reported by
   * resource name through NullPointerException.
   */
  @NonNull
  public static PopupwindwowSignOutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a break reaches the throw it still holds the ID that was not
    // found.
    int id;
    missingId: {
      // The order is iv_close, tv_agree, tv_cancel, tv_content, tv_tips. For example, if
      // tv_content is missing, three lookups pass, the break leaves id at tv_content, and tv_tips
      // is not searched.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed, so every field of the result is non-null.
      return new PopupwindwowSignOutBinding((ConstraintLayout) rootView, ivClose, tvAgree, tvCancel, tvContent, tvTips);
    }
    // getResourceName gives the package:id/entry name, so the message shows the missing ID by name
    // rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
