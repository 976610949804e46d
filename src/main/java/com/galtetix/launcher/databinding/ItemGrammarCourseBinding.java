/*
 * Gives typed access to the seven named children of the item_grammar_course layout, whose root is
 * a LinearLayout. The inflate overloads create the tree and delegate to bind. bind looks each
 * child up by ID and stops with a NullPointerException naming the first one that is absent.
 * Otherwise it builds the binding through the private constructor.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

/**
 * Fields are final and set once, so a binding stays tied to the one view tree it was built from.
 */
public final class ItemGrammarCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout courseCard;

  /**
   * courseLike is found separately from courseLikeCount and courseLikeIcon; bind does not check
   * whether those two sit inside it.
   */
  @NonNull
  public final LinearLayout courseLike;

  @NonNull
  public final TextView courseLikeCount;

  @NonNull
  public final ImageView courseLikeIcon;

  @NonNull
  public final TextView courseVideoName;

  @NonNull
  public final ShapeableImageView ivCourseCover;

  @NonNull
  public final BLTextView kpBadge;

  private ItemGrammarCourseBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout courseCard, @NonNull LinearLayout courseLike,
      @NonNull TextView courseLikeCount, @NonNull ImageView courseLikeIcon,
      @NonNull TextView courseVideoName, @NonNull ShapeableImageView ivCourseCover,
      @NonNull BLTextView kpBadge) {
    this.rootView = rootView;
    this.courseCard = courseCard;
    this.courseLike = courseLike;
    this.courseLikeCount = courseLikeCount;
    this.courseLikeIcon = courseLikeIcon;
    this.courseVideoName = courseVideoName;
    this.ivCourseCover = ivCourseCover;
    this.kpBadge = kpBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no layout params from any container until it is
   * added somewhere.
   */
  @NonNull
  public static ItemGrammarCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching, when requested, happens after inflation and before binding. With attachToParent
   * true, a null parent fails at addView.
   */
  @NonNull
  public static ItemGrammarCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_grammar_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrammarCourseBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookups run from course_card through kp_badge, and this order decides which ID is reported
    // when several views are missing.
    missingId: {
      id = R.id.course_card;
      ConstraintLayout courseCard = ViewBindings.findChildViewById(rootView, id);
      if (courseCard == null) {
        break missingId;
      }

      id = R.id.course_like;
      LinearLayout courseLike = ViewBindings.findChildViewById(rootView, id);
      if (courseLike == null) {
        break missingId;
      }

      id = R.id.course_like_count;
      TextView courseLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (courseLikeCount == null) {
        break missingId;
      }

      id = R.id.course_like_icon;
      ImageView courseLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (courseLikeIcon == null) {
        break missingId;
      }

      id = R.id.course_video_name;
      TextView courseVideoName = ViewBindings.findChildViewById(rootView, id);
      if (courseVideoName == null) {
        break missingId;
      }

      id = R.id.iv_course_cover;
      ShapeableImageView ivCourseCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseCover == null) {
        break missingId;
      }

      id = R.id.kp_badge;
      BLTextView kpBadge = ViewBindings.findChildViewById(rootView, id);
      if (kpBadge == null) {
        break missingId;
      }

      // Casts the root to LinearLayout only after all seven lookups succeed; another root type
      // raises ClassCastException here.
      return new ItemGrammarCourseBinding((LinearLayout) rootView, courseCard, courseLike,
          courseLikeCount, courseLikeIcon, courseVideoName, ivCourseCover, kpBadge);
    }
    // getResourceName turns the int ID into a package:type/name string; for example, a missing
    // courseLike view gives a message ending in id/course_like.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
