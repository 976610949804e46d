/*
 * Gives typed access to ten required child views of the popup_test_old layout plus its
 * ConstraintLayout root, which is also exposed as layoutDialog. Inflating through either inflate
 * method ends in bind; bind checks each ID in order and throws naming the first one it cannot
 * find, so a returned binding has no null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

public final class PopupTestOldBinding implements ViewBinding {
  /**
   * Holds the same ConstraintLayout as layoutDialog.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout layoutDialog;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final BLTextView tvSubmitLeft;

  @NonNull
  public final BLTextView tvSubmitRight;

  /**
   * Reached only from bind after all ten lookups succeed.
   */
  private PopupTestOldBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout layoutDialog, @NonNull LinearLayout llContent,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull TextView tvName, @NonNull TextView tvStatus, @NonNull BLTextView tvSubmitLeft,
      @NonNull BLTextView tvSubmitRight) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layoutDialog = layoutDialog;
    this.llContent = llContent;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvSubmitLeft = tvSubmitLeft;
    this.tvSubmitRight = tvSubmitRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTestOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTestOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the root itself is returned, so bind receives the layout root;
    // parent, if any, only supplies layout params here.
    View root = inflater.inflate(R.layout.popup_test_old, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTestOldBinding bind(@NonNull View rootView) {
    // Set before each lookup so a break leaves it at the failed ID; if tv_name is missing, the six
    // lookups before it pass and the message names tv_name.
    int id;
    missingId: {
      id = R.id.iv_close;
      // Uses the layout IDs in snake case, iv_close here, which the fields carry as camelCase
      // names.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root is taken by cast, as the child search does not match the root itself; a
      // non-ConstraintLayout root throws ClassCastException here once ivClose is found.
      ConstraintLayout layoutDialog = (ConstraintLayout) rootView;

      id = R.id.ll_content;
      // Returns null if no descendant has this ID; a view of another class fails the cast to
      // LinearLayout.
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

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

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_submit_left;
      BLTextView tvSubmitLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitLeft == null) {
        break missingId;
      }

      id = R.id.tv_submit_right;
      BLTextView tvSubmitRight = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitRight == null) {
        break missingId;
      }

      return new PopupTestOldBinding((ConstraintLayout) rootView, ivClose, layoutDialog, llContent,
          tv1, tv2, tv3, tv4, tvName, tvStatus, tvSubmitLeft, tvSubmitRight);
    }
    // Only reached via a break; getResourceName turns the numeric ID into a readable
    // package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast at bind time, before any field could be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
