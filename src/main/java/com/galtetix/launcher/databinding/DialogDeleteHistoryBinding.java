/*
 * Ties the dialog_delete_history layout, rooted in a LinearLayout, to four typed child views: one
 * ImageView, two BLTextViews and a TextView. Both inflate overloads create the tree and defer to
 * bind, which finds each child by id in a fixed order and only then calls the private constructor.
 * A missing id stops bind with a NullPointerException that names it, so callers never get a
 * binding with an absent view.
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

import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

/**
 * Each instance wraps exactly one inflated tree; the public fields are final references into it.
 */
public final class DialogDeleteHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final BLTextView tvCancel;

  @NonNull
  public final BLTextView tvDelete;

  @NonNull
  public final TextView tvDeleteContent;

  private DialogDeleteHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPic,
      @NonNull BLTextView tvCancel, @NonNull BLTextView tvDelete,
      @NonNull TextView tvDeleteContent) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvDeleteContent = tvDeleteContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the inflated root itself, which bind needs. When
    // attachToParent is true, the root is added to parent afterwards, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_delete_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteHistoryBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves the block and skips the constructor. id still holds the id just
    // tried, so the thrown message names it: if iv_pic is found and tv_cancel is not, the message
    // names tv_cancel and tv_delete is never checked.
    missingId: {
      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      // The generic lookup casts to the declared type, so a view under tv_cancel of another class
      // throws ClassCastException instead of the missing-id error.
      BLTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      BLTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_delete_content;
      TextView tvDeleteContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteContent == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException.
      return new DialogDeleteHistoryBinding((LinearLayout) rootView, ivPic, tvCancel, tvDelete,
          tvDeleteContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
