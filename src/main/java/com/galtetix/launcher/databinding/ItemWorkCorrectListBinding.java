/*
 * Wraps a view tree built from the item_work_correct_list layout. It holds the BLConstraintLayout
 * root and thirteen of its child views in final fields. inflate builds the tree and passes it to
 * bind, which can also be called on a tree that was inflated elsewhere from the same layout. bind
 * looks up every child before it constructs anything, so a returned binding never holds a null
 * field. The first id that cannot be found stops the lookups and raises an exception that names
 * that id.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

public final class ItemWorkCorrectListBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, typed as BLConstraintLayout so callers get the root
   * without a cast.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView ivClock;

  @NonNull
  public final ShapeableImageView ivImage1;

  @NonNull
  public final ShapeableImageView ivImage2;

  @NonNull
  public final ShapeableImageView ivImage3;

  @NonNull
  public final ShapeableImageView ivImage4;

  @NonNull
  public final ImageView ivSubjectIcon;

  @NonNull
  public final LinearLayout llCorrectRate;

  @NonNull
  public final ProgressBar pbCorrectRate;

  @NonNull
  public final BLTextView tvCorrectBtn;

  @NonNull
  public final TextView tvCorrectRate;

  @NonNull
  public final TextView tvSubjectTime;

  @NonNull
  public final TextView tvWorkTitle;

  /**
   * Private, so instances come only from bind, and every argument has already passed its null
   * check by the time this runs.
   */
  private ItemWorkCorrectListBinding(@NonNull BLConstraintLayout rootView, @NonNull View bgView,
      @NonNull ImageView ivClock, @NonNull ShapeableImageView ivImage1,
      @NonNull ShapeableImageView ivImage2, @NonNull ShapeableImageView ivImage3,
      @NonNull ShapeableImageView ivImage4, @NonNull ImageView ivSubjectIcon,
      @NonNull LinearLayout llCorrectRate, @NonNull ProgressBar pbCorrectRate,
      @NonNull BLTextView tvCorrectBtn, @NonNull TextView tvCorrectRate,
      @NonNull TextView tvSubjectTime, @NonNull TextView tvWorkTitle) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.ivClock = ivClock;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.ivImage3 = ivImage3;
    this.ivImage4 = ivImage4;
    this.ivSubjectIcon = ivSubjectIcon;
    this.llCorrectRate = llCorrectRate;
    this.pbCorrectRate = pbCorrectRate;
    this.tvCorrectBtn = tvCorrectBtn;
    this.tvCorrectRate = tvCorrectRate;
    this.tvSubjectTime = tvSubjectTime;
    this.tvWorkTitle = tvWorkTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the root get no LayoutParams until some
   * container adds the view.
   */
  @NonNull
  public static ItemWorkCorrectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkCorrectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams that fit that container, while false
    // stops it from attaching the view here. Attaching is done by hand below, only when asked.
    View root = inflater.inflate(R.layout.item_work_correct_list, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a BLConstraintLayout inflated from this layout, or the cast in the return
   * throws ClassCastException even after every lookup has succeeded.
   */
  @NonNull
  public static ItemWorkCorrectListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // When a lookup fails, the break jumps to the exception with id still holding the missing
    // view's id. The block can only be left that way, because its last statement returns.
    missingId: {
      // Lookups run in field order and stop at the first miss, so later ids are never checked once
      // one is absent.
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.ivClock;
      ImageView ivClock = ViewBindings.findChildViewById(rootView, id);
      if (ivClock == null) {
        break missingId;
      }

      id = R.id.ivImage1;
      ShapeableImageView ivImage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage1 == null) {
        break missingId;
      }

      id = R.id.ivImage2;
      ShapeableImageView ivImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage2 == null) {
        break missingId;
      }

      id = R.id.ivImage3;
      ShapeableImageView ivImage3 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage3 == null) {
        break missingId;
      }

      id = R.id.ivImage4;
      ShapeableImageView ivImage4 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage4 == null) {
        break missingId;
      }

      id = R.id.iv_subject_icon;
      ImageView ivSubjectIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSubjectIcon == null) {
        break missingId;
      }

      id = R.id.llCorrectRate;
      LinearLayout llCorrectRate = ViewBindings.findChildViewById(rootView, id);
      if (llCorrectRate == null) {
        break missingId;
      }

      id = R.id.pb_correct_rate;
      ProgressBar pbCorrectRate = ViewBindings.findChildViewById(rootView, id);
      if (pbCorrectRate == null) {
        break missingId;
      }

      id = R.id.tv_correct_btn;
      BLTextView tvCorrectBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectBtn == null) {
        break missingId;
      }

      id = R.id.tv_correct_rate;
      TextView tvCorrectRate = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectRate == null) {
        break missingId;
      }

      id = R.id.tv_subject_time;
      TextView tvSubjectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectTime == null) {
        break missingId;
      }

      id = R.id.tv_work_title;
      TextView tvWorkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view.
      return new ItemWorkCorrectListBinding((BLConstraintLayout) rootView, bgView, ivClock,
          ivImage1, ivImage2, ivImage3, ivImage4, ivSubjectIcon, llCorrectRate, pbCorrectRate,
          tvCorrectBtn, tvCorrectRate, tvSubjectTime, tvWorkTitle);
    }
    // For example, if only ivImage3 is absent, id holds R.id.ivImage3 here, and getResourceName
    // turns it into a name of the form package:id/ivImage3 that goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
