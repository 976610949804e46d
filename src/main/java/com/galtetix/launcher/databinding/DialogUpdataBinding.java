/*
 * Inflates or wraps the dialog_updata layout and exposes its RelativeLayout root plus twelve typed
 * fields, one of which is the root itself. bind checks eleven children by id in a fixed order and
 * stops at the first absent one, so a binding is returned only when all eleven are present.
 * inflate always defers to bind, and the constructor is private, so every instance passes through
 * those checks.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class DialogUpdataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonRedeem;

  @NonNull
  public final ConstraintLayout clL3;

  /**
   * Refers to the same RelativeLayout as rootView and getRoot, so changes made through either
   * reach the same view.
   */
  @NonNull
  public final RelativeLayout clRoot;

  @NonNull
  public final EditText inputCode;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivVipClose;

  @NonNull
  public final RelativeLayout llCon;

  @NonNull
  public final LinearLayout llContext1;

  @NonNull
  public final ConstraintLayout llContext2;

  @NonNull
  public final TextView tvContext;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDiss;

  private DialogUpdataBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonRedeem, @NonNull ConstraintLayout clL3,
      @NonNull RelativeLayout clRoot, @NonNull EditText inputCode, @NonNull ImageView ivHead,
      @NonNull ImageView ivVipClose, @NonNull RelativeLayout llCon,
      @NonNull LinearLayout llContext1, @NonNull ConstraintLayout llContext2,
      @NonNull TextView tvContext, @NonNull TextView tvDate, @NonNull TextView tvDiss) {
    this.rootView = rootView;
    this.buttonRedeem = buttonRedeem;
    this.clL3 = clL3;
    this.clRoot = clRoot;
    this.inputCode = inputCode;
    this.ivHead = ivHead;
    this.ivVipClose = ivVipClose;
    this.llCon = llCon;
    this.llContext1 = llContext1;
    this.llContext2 = llContext2;
    this.tvContext = tvContext;
    this.tvDate = tvDate;
    this.tvDiss = tvDiss;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdataBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no parent, leaving the root's layout_ attributes unapplied until
    // the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the manual add below runs only when requested and throws if parent
    // is null at that point.
    View root = inflater.inflate(R.layout.dialog_updata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdataBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.button_redeem;
      TextView buttonRedeem = ViewBindings.findChildViewById(rootView, id);
      if (buttonRedeem == null) {
        break missingId;
      }

      id = R.id.clL3;
      ConstraintLayout clL3 = ViewBindings.findChildViewById(rootView, id);
      if (clL3 == null) {
        break missingId;
      }

      // The root is taken by cast, not looked up, because findChildViewById searches only the
      // root's descendants. A root that is not a RelativeLayout fails here with
      // ClassCastException, after the first two lookups succeed.
      RelativeLayout clRoot = (RelativeLayout) rootView;

      id = R.id.input_code;
      EditText inputCode = ViewBindings.findChildViewById(rootView, id);
      if (inputCode == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_vip_close;
      ImageView ivVipClose = ViewBindings.findChildViewById(rootView, id);
      if (ivVipClose == null) {
        break missingId;
      }

      id = R.id.ll_con;
      // The generic result is cast to the declared type on assignment, so a view under ll_con that
      // is not a RelativeLayout throws ClassCastException instead of the missing-view exception;
      // the same holds for each lookup.
      RelativeLayout llCon = ViewBindings.findChildViewById(rootView, id);
      if (llCon == null) {
        break missingId;
      }

      id = R.id.ll_context1;
      LinearLayout llContext1 = ViewBindings.findChildViewById(rootView, id);
      if (llContext1 == null) {
        break missingId;
      }

      id = R.id.ll_context2;
      ConstraintLayout llContext2 = ViewBindings.findChildViewById(rootView, id);
      if (llContext2 == null) {
        break missingId;
      }

      id = R.id.tv_context;
      TextView tvContext = ViewBindings.findChildViewById(rootView, id);
      if (tvContext == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_diss;
      TextView tvDiss = ViewBindings.findChildViewById(rootView, id);
      if (tvDiss == null) {
        break missingId;
      }

      // clRoot and the first argument are the same object, passed twice so that getRoot and the
      // public field both reach it.
      return new DialogUpdataBinding((RelativeLayout) rootView, buttonRedeem, clL3, clRoot,
          inputCode, ivHead, ivVipClose, llCon, llContext1, llContext2, tvContext, tvDate, tvDiss);
    }
    // With, say, iv_head and tv_date both missing, iv_head is reported, because it is checked
    // earlier and the block exits on the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
