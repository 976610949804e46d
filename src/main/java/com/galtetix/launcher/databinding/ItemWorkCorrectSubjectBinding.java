/*
 * Wraps a LinearLayout root from the item_work_correct_subject layout together with three of its
 * child views. inflate builds the tree and hands it to bind, which finds each child by id before
 * it constructs the binding. A missing child aborts bind with an exception that names its id.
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

import com.galtetix.launcher.R;

public final class ItemWorkCorrectSubjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSu;

  @NonNull
  public final LinearLayout llSubjectBg;

  @NonNull
  public final TextView tvSubject;

  /**
   * Reached only from bind, after all three children were found.
   */
  private ItemWorkCorrectSubjectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSu,
      @NonNull LinearLayout llSubjectBg, @NonNull TextView tvSubject) {
    this.rootView = rootView;
    this.ivSu = ivSu;
    this.llSubjectBg = llSubjectBg;
    this.tvSubject = tvSubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkCorrectSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkCorrectSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams for the root, and attaching is left to the check below.
    View root = inflater.inflate(R.layout.item_work_correct_subject, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout inflated from this layout, or the cast before construction
   * throws ClassCastException.
   */
  @NonNull
  public static ItemWorkCorrectSubjectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Checks run iv_su, ll_subject_bg, tv_subject in that order, and the first one missing is
      // the one reported.
      id = R.id.iv_su;
      ImageView ivSu = ViewBindings.findChildViewById(rootView, id);
      if (ivSu == null) {
        break missingId;
      }

      id = R.id.ll_subject_bg;
      LinearLayout llSubjectBg = ViewBindings.findChildViewById(rootView, id);
      if (llSubjectBg == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      TextView tvSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSubject == null) {
        break missingId;
      }

      return new ItemWorkCorrectSubjectBinding((LinearLayout) rootView, ivSu, llSubjectBg,
          tvSubject);
    }
    // id still holds the lookup that failed, so the message names that view's resource, such as
    // package:id/tv_subject when only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
