/*
 * Binds the item_more_study_point layout: a ConstraintLayout root that is also the named rlRoot,
 * an image, a BLLinearLayout title row and two text views. inflate builds the tree and calls bind.
 * bind looks up iv_playing, ll_ry_title, tv_name and tv_study_status in that order, and throws
 * with the resource name of the first one not found.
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

import com.noober.background.view.BLLinearLayout;
import com.galtetix.launcher.R;

/**
 * Use the {@link ItemMoreStudyPointBinding#inflate} static method to create an instance of
 * this class.
 */
public final class ItemMoreStudyPointBinding implements ViewBinding {
  /**
   * The root view of the layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlaying;

  /**
   * A BLLinearLayout is required here. A plain LinearLayout with id ll_ry_title fails the
   * assignment with ClassCastException.
   */
  @NonNull
  public final BLLinearLayout llRyTitle;

  /**
   * This is the same object as getRoot's view, typed as ConstraintLayout to match the cast in
   * bind.
   */
  @NonNull
  public final ConstraintLayout rlRoot;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStudyStatus;

  private ItemMoreStudyPointBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPlaying, @NonNull BLLinearLayout llRyTitle,
      @NonNull ConstraintLayout rlRoot, @NonNull TextView tvName,
      @NonNull TextView tvStudyStatus) {
    this.rootView = rootView;
    this.ivPlaying = ivPlaying;
    this.llRyTitle = llRyTitle;
    this.rlRoot = rlRoot;
    this.tvName = tvName;
    this.tvStudyStatus = tvStudyStatus;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreStudyPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreStudyPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_more_study_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws after the root has already been
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static ItemMoreStudyPointBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_playing;
      ImageView ivPlaying = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaying == null) {
        break missingId;
      }

      id = R.id.ll_ry_title;
      BLLinearLayout llRyTitle = ViewBindings.findChildViewById(rootView, id);
      if (llRyTitle == null) {
        break missingId;
      }

      // The cast sits between lookups. A failed cast throws ClassCastException and skips the
      // missing-view message entirely.
      ConstraintLayout rlRoot = (ConstraintLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_study_status;
      TextView tvStudyStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyStatus == null) {
        break missingId;
      }

      return new ItemMoreStudyPointBinding((ConstraintLayout) rootView, ivPlaying, llRyTitle,
          rlRoot, tvName, tvStudyStatus);
    }
    // Only a break reaches this line, with id set to the lookup that failed. For example, id is
    // R.id.tv_name when the image and title row were found but the name was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
