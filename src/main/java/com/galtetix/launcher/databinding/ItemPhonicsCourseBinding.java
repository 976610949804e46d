/*
 * Binds the item_phonics_course layout to typed references for nine child views plus its
 * BLConstraintLayout root. inflate creates the tree and hands it to bind. bind finds each view by
 * id in a fixed order and either returns a new holder or throws for the first id it cannot find.
 * The public final fields then give callers direct access to these views.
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
import com.galtetix.launcher.R;

public final class ItemPhonicsCourseBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to BLConstraintLayout, so other root types
   * fail there.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLTextView btnStudy;

  @NonNull
  public final BLConstraintLayout clCourseIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final ShapeableImageView ivCourseIcon;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvCourseSubTitle;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvProgressCompleted;

  @NonNull
  public final TextView tvProgressSuffix;

  /**
   * Reachable only through bind, after every view has been found; the fields never change
   * afterwards.
   */
  private ItemPhonicsCourseBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLTextView btnStudy, @NonNull BLConstraintLayout clCourseIcon,
      @NonNull View divider, @NonNull ShapeableImageView ivCourseIcon, @NonNull ImageView ivPlay,
      @NonNull TextView tvCourseSubTitle, @NonNull TextView tvCourseTitle,
      @NonNull TextView tvProgressCompleted, @NonNull TextView tvProgressSuffix) {
    this.rootView = rootView;
    this.btnStudy = btnStudy;
    this.clCourseIcon = clCourseIcon;
    this.divider = divider;
    this.ivCourseIcon = ivCourseIcon;
    this.ivPlay = ivPlay;
    this.tvCourseSubTitle = tvCourseSubTitle;
    this.tvCourseTitle = tvCourseTitle;
    this.tvProgressCompleted = tvProgressCompleted;
    this.tvProgressSuffix = tvProgressSuffix;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhonicsCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhonicsCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off even when a parent is given, so the return value is the layout root
    // and attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_phonics_course, parent, false);
    // A true flag with a null parent fails at addView, so callers pass a parent whenever they ask
    // for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhonicsCourseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the view being looked up, so a break carries the first missing id
    // out of the block to the error path.
    missingId: {
      id = R.id.btn_study;
      BLTextView btnStudy = ViewBindings.findChildViewById(rootView, id);
      if (btnStudy == null) {
        break missingId;
      }

      id = R.id.cl_course_icon;
      BLConstraintLayout clCourseIcon = ViewBindings.findChildViewById(rootView, id);
      if (clCourseIcon == null) {
        break missingId;
      }

      // Typed as plain View, so any kind of view with this id satisfies the lookup.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_course_icon;
      ShapeableImageView ivCourseIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseIcon == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tv_course_sub_title;
      TextView tvCourseSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_course_title;
      TextView tvCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      id = R.id.tv_progress_completed;
      TextView tvProgressCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressCompleted == null) {
        break missingId;
      }

      id = R.id.tv_progress_suffix;
      TextView tvProgressSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressSuffix == null) {
        break missingId;
      }

      // Only reached when all nine lookups return non-null views.
      return new ItemPhonicsCourseBinding((BLConstraintLayout) rootView, btnStudy, clCourseIcon,
          divider, ivCourseIcon, ivPlay, tvCourseSubTitle, tvCourseTitle, tvProgressCompleted,
          tvProgressSuffix);
    }
    // The resource name, such as package:id/btn_study when btnStudy is absent, makes the exception
    // say which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
