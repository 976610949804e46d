/*
 * Gives typed access to the views of the popup_test layout, found once when the binding is built.
 * Both inflate methods inflate the layout and hand its root to bind, and callers with an already
 * inflated tree can call bind directly. bind looks up each of the eleven required children by ID
 * in a fixed order and creates the instance only after all are found; otherwise it throws, naming
 * the first absent ID. The root must be a ConstraintLayout and is exposed both through getRoot and
 * as layoutDialog.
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

import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

public final class PopupTestBinding implements ViewBinding {
  /**
   * Same object as layoutDialog: bind casts the one root view and passes it for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ConstraintLayout layoutDialog;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final BLTextView tvPointDetailLeft;

  @NonNull
  public final BLTextView tvPointDetailRight;

  @NonNull
  public final TextView tvPointFlg;

  @NonNull
  public final TextView tvPointName;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so every instance comes from bind, after each lookup has returned a view.
   */
  private PopupTestBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivLevel, @NonNull ConstraintLayout layoutDialog, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull BLTextView tvPointDetailLeft, @NonNull BLTextView tvPointDetailRight,
      @NonNull TextView tvPointFlg, @NonNull TextView tvPointName, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivLevel = ivLevel;
    this.layoutDialog = layoutDialog;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvPointDetailLeft = tvPointDetailLeft;
    this.tvPointDetailRight = tvPointDetailRight;
    this.tvPointFlg = tvPointFlg;
    this.tvPointName = tvPointName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the call returns the layout root itself rather than
    // parent; a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.popup_test, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTestBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the missing view; if tv3
    // is absent, id is R.id.tv3 at the break and the message ends in id/tv3.
    int id;
    missingId: {
      id = R.id.ivClose;
      // Searches only rootView's descendants, not rootView itself, and returns null on no match; a
      // match of another class fails the cast to ImageView here.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivLevel;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      // Taken from the root by cast because the child search never matches the root; a root that
      // is not a ConstraintLayout throws ClassCastException here, once ivClose and ivLevel are
      // found.
      ConstraintLayout layoutDialog = (ConstraintLayout) rootView;

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tvPointDetailLeft;
      BLTextView tvPointDetailLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvPointDetailLeft == null) {
        break missingId;
      }

      id = R.id.tvPointDetailRight;
      BLTextView tvPointDetailRight = ViewBindings.findChildViewById(rootView, id);
      if (tvPointDetailRight == null) {
        break missingId;
      }

      id = R.id.tvPointFlg;
      TextView tvPointFlg = ViewBindings.findChildViewById(rootView, id);
      if (tvPointFlg == null) {
        break missingId;
      }

      id = R.id.tvPointName;
      TextView tvPointName = ViewBindings.findChildViewById(rootView, id);
      if (tvPointName == null) {
        break missingId;
      }

      // The lookup uses the ID as written in the layout, tv_status, not the field name.
      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new PopupTestBinding((ConstraintLayout) rootView, ivClose, ivLevel, layoutDialog, tv1,
          tv2, tv3, tv4, tvPointDetailLeft, tvPointDetailRight, tvPointFlg, tvPointName, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so a layout lacking any listed ID fails when bind runs rather
    // than later when a field is read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
