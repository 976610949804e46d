/*
 * Gives typed access to the views of the item_task_work_info layout, whose root is a LinearLayout.
 * Either inflate overload builds the tree and calls bind, which finds nine child views by id in a
 * fixed order and passes them, with the root, to the private constructor. The first id that is not
 * found ends bind with a NullPointerException naming it, so every field of a returned binding is
 * non-null. Here blRoot is a child found by id, not the root itself.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

/**
 * The constructor is private, so instances exist only through bind, and every view reference is
 * final once set.
 */
public final class ItemTaskWorkInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This view is looked up as a descendant by id, so it and getRoot() are two different views; the
   * LinearLayout root wraps it.
   */
  @NonNull
  public final BLConstraintLayout blRoot;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvScoreOrCorrectRate;

  @NonNull
  public final BLTextView tvStatus;

  @NonNull
  public final BLTextView tvStopTime;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final BLTextView tvTaskType;

  @NonNull
  public final TextView tvTeacher;

  private ItemTaskWorkInfoBinding(@NonNull LinearLayout rootView,
      @NonNull BLConstraintLayout blRoot, @NonNull ImageView ivStatus, @NonNull LinearLayout llTop,
      @NonNull TextView tvScoreOrCorrectRate, @NonNull BLTextView tvStatus,
      @NonNull BLTextView tvStopTime, @NonNull TextView tvTaskName, @NonNull BLTextView tvTaskType,
      @NonNull TextView tvTeacher) {
    this.rootView = rootView;
    this.blRoot = blRoot;
    this.ivStatus = ivStatus;
    this.llTop = llTop;
    this.tvScoreOrCorrectRate = tvScoreOrCorrectRate;
    this.tvStatus = tvStatus;
    this.tvStopTime = tvStopTime;
    this.tvTaskName = tvTaskName;
    this.tvTaskType = tvTaskType;
    this.tvTeacher = tvTeacher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskWorkInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no container, so no parent supplies its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskWorkInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the returned view is always the item root that
    // bind expects, even when a parent is given for its layout params.
    View root = inflater.inflate(R.layout.item_task_work_info, parent, false);
    if (attachToParent) {
      // This step needs a non-null parent; a true flag with a null parent fails here with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskWorkInfoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // The ids are checked one by one, with id updated just before each search. If blRoot is
    // missing, it is reported even when later views are also absent, because the first null ends
    // the block.
    missingId: {
      id = R.id.blRoot;
      BLConstraintLayout blRoot = ViewBindings.findChildViewById(rootView, id);
      if (blRoot == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tvScoreOrCorrectRate;
      TextView tvScoreOrCorrectRate = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreOrCorrectRate == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      BLTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStopTime;
      BLTextView tvStopTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStopTime == null) {
        break missingId;
      }

      id = R.id.tvTaskName;
      TextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tvTaskType;
      BLTextView tvTaskType = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskType == null) {
        break missingId;
      }

      id = R.id.tvTeacher;
      TextView tvTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacher == null) {
        break missingId;
      }

      // The cast runs only after all nine lookups succeed, so a missing child is reported before a
      // root of the wrong type would raise ClassCastException.
      return new ItemTaskWorkInfoBinding((LinearLayout) rootView, blRoot, ivStatus, llTop,
          tvScoreOrCorrectRate, tvStatus, tvStopTime, tvTaskName, tvTaskType, tvTeacher);
    }
    // Only a break gets here, and it carries the id of the view that failed. The resource name
    // makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
