/*
 * Binds the fragment_advanced_dialog layout: a ConstraintLayout root holding a Button btnISee and
 * an ImageView ivDialog. inflate passes the inflated root to bind, which resolves both ids in turn
 * and returns a binding only when both exist; otherwise it throws NullPointerException naming the
 * first missing id.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class FragmentAdvancedDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnISee;

  @NonNull
  public final ImageView ivDialog;

  private FragmentAdvancedDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnISee, @NonNull ImageView ivDialog) {
    this.rootView = rootView;
    this.btnISee = btnISee;
    this.ivDialog = ivDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdvancedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdvancedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only shapes the layout params; when attachToParent is
    // true, addView attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_advanced_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdvancedDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // btnISee is looked up before ivDialog, so if both are absent the message names btnISee and
    // ivDialog is never searched for.
    missingId: {
      id = R.id.btnISee;
      Button btnISee = ViewBindings.findChildViewById(rootView, id);
      if (btnISee == null) {
        break missingId;
      }

      id = R.id.ivDialog;
      ImageView ivDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivDialog == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even after both
      // lookups succeed.
      return new FragmentAdvancedDialogBinding((ConstraintLayout) rootView, btnISee, ivDialog);
    }
    // id holds the id of whichever lookup returned null, turned into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
