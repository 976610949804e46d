/*
 * Binds the first sign-out popup layout to typed fields so callers reach its code entry box, close
 * icon, agree and cancel buttons, countdown text and tip texts directly. Both inflate methods end
 * in bind, and bind can also take an already inflated root. It resolves all nine children before
 * constructing, so an instance exists only when every one was found; otherwise it throws naming
 * the first missing ID.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class PopupwindwowSignOutStep1Binding implements ViewBinding {
  /**
   * Held privately and returned by getRoot with its concrete BLConstraintLayout type rather than
   * plain View.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final BLTextView tvAgree;

  @NonNull
  public final BLTextView tvCancel;

  @NonNull
  public final TextView tvCountDownTimer;

  @NonNull
  public final TextView tvSms;

  @NonNull
  public final TextView tvTips;

  private PopupwindwowSignOutStep1Binding(@NonNull BLConstraintLayout rootView,
      @NonNull EditText editCode, @NonNull ImageView ivClose, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llInfo, @NonNull BLTextView tvAgree, @NonNull BLTextView tvCancel,
      @NonNull TextView tvCountDownTimer, @NonNull TextView tvSms, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.editCode = editCode;
    this.ivClose = ivClose;
    this.llBottom = llBottom;
    this.llInfo = llInfo;
    this.tvAgree = tvAgree;
    this.tvCancel = tvCancel;
    this.tvCountDownTimer = tvCountDownTimer;
    this.tvSms = tvSms;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindwowSignOutStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindwowSignOutStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the layout root, not the parent, is returned; the parent still
    // supplies layout params, and addView does the attaching. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.popupwindwow_sign_out_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindwowSignOutStep1Binding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so when a lookup fails and the block is left, it
    // names exactly the missing view; for example, if tv_agree is absent, the checks for edit_code
    // through tv_cancel have passed and id equals R.id.tv_agree.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the single
    // shared throw below.
    missingId: {
      id = R.id.edit_code;
      EditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      BLTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      BLTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCountDownTimer;
      TextView tvCountDownTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTimer == null) {
        break missingId;
      }

      id = R.id.tv_sms;
      TextView tvSms = ViewBindings.findChildViewById(rootView, id);
      if (tvSms == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a BLConstraintLayout; a different root type passed
      // to bind fails here with ClassCastException.
      return new PopupwindwowSignOutStep1Binding((BLConstraintLayout) rootView, editCode, ivClose,
          llBottom, llInfo, tvAgree, tvCancel, tvCountDownTimer, tvSms, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
