/*
 * Wraps the views of the item_high_school_teacher_point layout in one object, so callers reach
 * them through fields instead of repeated id lookups. Either inflate form builds the view tree and
 * hands its root to bind. bind finds each required child, stops at the first absent one and
 * otherwise returns the filled binding. bind can also be called directly on a tree inflated
 * elsewhere.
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

import com.galtetix.launcher.R;

public final class ItemHighSchoolTeacherPointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView. bind takes it from the root by a cast instead of a child
   * lookup, so it is never searched for.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivSubject;

  @NonNull
  public final TextView tvPointName;

  @NonNull
  public final TextView tvSubjectName;

  private ItemHighSchoolTeacherPointBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivSubject,
      @NonNull TextView tvPointName, @NonNull TextView tvSubjectName) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivSubject = ivSubject;
    this.tvPointName = tvPointName;
    this.tvSubjectName = tvSubjectName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHighSchoolTeacherPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater only so the root gets layout params that suit it. Attachment is
   * done by hand afterwards, so attachToParent true with a null parent throws a
   * NullPointerException at addView.
   */
  @NonNull
  public static ItemHighSchoolTeacherPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_high_school_teacher_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHighSchoolTeacherPointBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivSubject;
      ImageView ivSubject = ViewBindings.findChildViewById(rootView, id);
      if (ivSubject == null) {
        break missingId;
      }

      id = R.id.tvPointName;
      TextView tvPointName = ViewBindings.findChildViewById(rootView, id);
      if (tvPointName == null) {
        break missingId;
      }

      id = R.id.tvSubjectName;
      TextView tvSubjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectName == null) {
        break missingId;
      }

      // Reached only after all three children were found. A root that is not a ConstraintLayout
      // throws a ClassCastException here.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      return new ItemHighSchoolTeacherPointBinding((ConstraintLayout) rootView, clRoot, ivSubject,
          tvPointName, tvSubjectName);
    }
    // For example, if ivSubject is found but tvPointName is not, id still holds R.id.tvPointName,
    // and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
