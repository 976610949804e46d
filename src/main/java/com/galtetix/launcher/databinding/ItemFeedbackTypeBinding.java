/*
 * Binds item_feedback_type, whose root is a BLLinearLayout holding ivImage and tvTypeName; the
 * root is also exposed as llRoot. inflate inflates the layout and passes the root to bind. bind
 * checks the children in order and builds the binding, or names the first missing id.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.galtetix.launcher.R;

public final class ItemFeedbackTypeBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  /**
   * Holds the same object as rootView, assigned from the root inside bind.
   */
  @NonNull
  public final BLLinearLayout llRoot;

  @NonNull
  public final TextView tvTypeName;

  private ItemFeedbackTypeBinding(@NonNull BLLinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull BLLinearLayout llRoot, @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.llRoot = llRoot;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the BLLinearLayout root itself rather than the parent, so bind can
    // cast it.
    View root = inflater.inflate(R.layout.item_feedback_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // This cast sits between the two lookups. If ivImage is absent, the missing-id exception
      // wins; if ivImage is found but the root is another type, ClassCastException is thrown
      // before tvTypeName is checked.
      BLLinearLayout llRoot = (BLLinearLayout) rootView;

      id = R.id.tvTypeName;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      // rootView has already been cast to BLLinearLayout above, so this cast repeats a check that
      // has passed.
      return new ItemFeedbackTypeBinding((BLLinearLayout) rootView, ivImage, llRoot, tvTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names whichever of ivImage or tvTypeName the id was left on when the block broke
    // out.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
