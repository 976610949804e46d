/*
 * Gives typed access to the nine required views of the popup_train_feedback layout, whose root is
 * a BLConstraintLayout. Both inflate methods pass the inflated root to bind, which finds each
 * child by ID in order and either builds the binding or throws naming the first missing ID.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

public final class PopupTrainFeedbackBinding implements ViewBinding {
  /**
   * Typed as BLConstraintLayout, so getRoot returns that subclass rather than a plain view group.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTitleIcon;

  /**
   * Declared as plain View, so any view class carrying this ID is accepted.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final RecyclerView rvTypes;

  @NonNull
  public final BLTextView tvCancel;

  @NonNull
  public final BLTextView tvConfirm;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private: bind is the only caller, and only after every lookup returned a view.
   */
  private PopupTrainFeedbackBinding(@NonNull BLConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivTitleIcon, @NonNull View line1, @NonNull View line2,
      @NonNull RecyclerView rvTypes, @NonNull BLTextView tvCancel, @NonNull BLTextView tvConfirm,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivTitleIcon = ivTitleIcon;
    this.line1 = line1;
    this.line2 = line2;
    this.rvTypes = rvTypes;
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
  public static PopupTrainFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTrainFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself, the view bind expects; parent only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.popup_train_feedback, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTrainFeedbackBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup, so a break reports the right view; if rvTypes is
    // missing, four lookups pass first and the message names rvTypes.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivTitleIcon;
      ImageView ivTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleIcon == null) {
        break missingId;
      }

      id = R.id.line1;
      // Unlike the typed lookups, this one fails only if no descendant has the ID, never on the
      // view's class.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.rvTypes;
      // findChildViewById checks only descendants of the root and returns null when the ID is
      // absent; the assignment's cast throws if the view is not a RecyclerView.
      RecyclerView rvTypes = ViewBindings.findChildViewById(rootView, id);
      if (rvTypes == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      BLTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      BLTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only after all nine lookups, so a missing child is reported before a
      // wrong root type.
      return new PopupTrainFeedbackBinding((BLConstraintLayout) rootView, ivClose, ivTitleIcon, line1,
          line2, rvTypes, tvCancel, tvConfirm, tvSubtitle, tvTitle);
    }
    // getResourceName converts the numeric ID to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces a layout lacking any of these IDs at bind time as NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
