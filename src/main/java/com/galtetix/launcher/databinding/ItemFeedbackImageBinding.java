/*
 * Binds item_feedback_image, a LinearLayout root holding an image container clImageLayout, two
 * ImageViews, a TextView stored as ivImageNum, and an llAddLayout container. The root is also
 * exposed as llRoot. Either inflate overload inflates the layout and passes the root to bind. bind
 * looks up the five children in a fixed order and builds the instance only when all are present.
 * Callers can then switch between the image and add parts through these fields without further
 * lookups.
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

import com.galtetix.launcher.R;

public final class ItemFeedbackImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clImageLayout;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivImageDel;

  /**
   * Holds a TextView, because bind assigns the view with this id to a TextView variable.
   */
  @NonNull
  public final TextView ivImageNum;

  @NonNull
  public final LinearLayout llAddLayout;

  /**
   * Holds the same object as rootView; bind assigns the root view to both.
   */
  @NonNull
  public final LinearLayout llRoot;

  private ItemFeedbackImageBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clImageLayout, @NonNull ImageView ivImage,
      @NonNull ImageView ivImageDel, @NonNull TextView ivImageNum,
      @NonNull LinearLayout llAddLayout, @NonNull LinearLayout llRoot) {
    this.rootView = rootView;
    this.clImageLayout = clImageLayout;
    this.ivImage = ivImage;
    this.ivImageDel = ivImageDel;
    this.ivImageNum = ivImageNum;
    this.llAddLayout = llAddLayout;
    this.llRoot = llRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own LinearLayout root, which bind
    // needs, instead of the parent.
    View root = inflater.inflate(R.layout.item_feedback_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The lookups run in the order clImageLayout, ivImage, ivImageDel, ivImageNum, llAddLayout.
    // For example, if only ivImageDel and llAddLayout are absent, the exception names ivImageDel.
    missingId: {
      id = R.id.clImageLayout;
      ConstraintLayout clImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (clImageLayout == null) {
        break missingId;
      }

      id = R.id.ivImage;
      // The assignment's type acts as a cast. A view with this id that is not an ImageView throws
      // ClassCastException instead of taking the missing-view path.
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivImageDel;
      ImageView ivImageDel = ViewBindings.findChildViewById(rootView, id);
      if (ivImageDel == null) {
        break missingId;
      }

      id = R.id.ivImageNum;
      TextView ivImageNum = ViewBindings.findChildViewById(rootView, id);
      if (ivImageNum == null) {
        break missingId;
      }

      id = R.id.llAddLayout;
      LinearLayout llAddLayout = ViewBindings.findChildViewById(rootView, id);
      if (llAddLayout == null) {
        break missingId;
      }

      // This cast runs only after all five children are found. A root that is not a LinearLayout
      // therefore fails here, after the lookups.
      LinearLayout llRoot = (LinearLayout) rootView;

      return new ItemFeedbackImageBinding((LinearLayout) rootView, clImageLayout, ivImage,
          ivImageDel, ivImageNum, llAddLayout, llRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
