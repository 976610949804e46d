/*
 * Binds a confirm-or-retry popup whose root is a BLConstraintLayout rather than a plain
 * ConstraintLayout. inflate builds R.layout.popup_confirm_retry, and bind finds six children: a
 * warning image, a LinearLayout, two BLTextView buttons and two TextViews. getRoot returns the
 * BLConstraintLayout type, so callers get the root without casting.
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

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

public final class PopupConfirmRetryBinding implements ViewBinding {
  /**
   * Because of this type, bind's cast requires the layout root to be a BLConstraintLayout or a
   * subclass of it.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final LinearLayout llContent;

  /**
   * The IDs tv_cancel and tv_title are also used by the app-update popup binding. Each binding
   * searches only below its own root, so the shared IDs never mix views between the two popups.
   */
  @NonNull
  public final BLTextView tvCancel;

  @NonNull
  public final BLTextView tvConfirm;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private PopupConfirmRetryBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ImageView ivWarning, @NonNull LinearLayout llContent, @NonNull BLTextView tvCancel,
      @NonNull BLTextView tvConfirm, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivWarning = ivWarning;
    this.llContent = llContent;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupConfirmRetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupConfirmRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the popup root for the cast in bind; attaching afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_confirm_retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupConfirmRetryBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one ends the block and is reported.
    int id;
    // For example, if only tv_subtitle is missing, the first four lookups succeed and the fifth
    // breaks out, so tv_title is never looked up and the message names tv_subtitle.
    missingId: {
      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      BLTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      BLTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PopupConfirmRetryBinding((BLConstraintLayout) rootView, ivWarning, llContent,
          tvCancel, tvConfirm, tvSubtitle, tvTitle);
    }
    // Reached only through a break, so id always holds the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
