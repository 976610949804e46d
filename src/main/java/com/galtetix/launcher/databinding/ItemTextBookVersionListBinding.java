/*
 * Inflates or wraps the item_text_book_version_list layout and exposes its root plus five child
 * views: two image views, a BLView, a BLTextView and a TextView. Both inflate overloads end in
 * bind, which looks up the children in a fixed order and builds the binding only when all five are
 * found. The first absent id stops the search and is reported by resource name in a
 * NullPointerException.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.galtetix.launcher.R;

public final class ItemTextBookVersionListBinding implements ViewBinding {
  /**
   * Typed as the background library's constraint layout, so getRoot hands callers that class
   * without a cast.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ShapeableImageView ivThumb;

  @NonNull
  public final BLTextView tvCurrentBook;

  @NonNull
  public final TextView tvSubjectName;

  @NonNull
  public final BLView viewCheck;

  private ItemTextBookVersionListBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ImageView ivCheck, @NonNull ShapeableImageView ivThumb,
      @NonNull BLTextView tvCurrentBook, @NonNull TextView tvSubjectName,
      @NonNull BLView viewCheck) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivThumb = ivThumb;
    this.tvCurrentBook = tvCurrentBook;
    this.tvSubjectName = tvSubjectName;
    this.viewCheck = viewCheck;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextBookVersionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextBookVersionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_text_book_version_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextBookVersionListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The ids are tried in this order, so when several views are missing only the first in the
    // sequence is named. For example, if ivThumb and viewCheck are both absent, id still holds
    // R.id.ivThumb at the break and the message ends in id/ivThumb.
    missingId: {
      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ShapeableImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tvCurrentBook;
      BLTextView tvCurrentBook = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentBook == null) {
        break missingId;
      }

      id = R.id.tvSubjectName;
      TextView tvSubjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectName == null) {
        break missingId;
      }

      id = R.id.viewCheck;
      BLView viewCheck = ViewBindings.findChildViewById(rootView, id);
      if (viewCheck == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a BLConstraintLayout,
      // even when all five children were found.
      return new ItemTextBookVersionListBinding((BLConstraintLayout) rootView, ivCheck, ivThumb,
          tvCurrentBook, tvSubjectName, viewCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
