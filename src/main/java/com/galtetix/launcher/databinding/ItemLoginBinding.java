/*
 * Binds the item_login layout: a BLConstraintLayout root that is also clRoot, a subject image, the
 * tvCurrent BLTextView, two text views for the subject and version names, and a plain View named
 * viewLine. inflate builds the tree and calls bind. bind finds each child by id in a fixed order
 * and returns the holder, or throws with the resource name of the first missing id.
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

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

/**
 * Use the {@link ItemLoginBinding#inflate} static method to create an instance of
 * this class.
 */
public final class ItemLoginBinding implements ViewBinding {
  /**
   * The root view of the layout.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout clRoot;

  @NonNull
  public final ImageView ivSubject;

  @NonNull
  public final BLTextView tvCurrent;

  @NonNull
  public final TextView tvSubjectName;

  @NonNull
  public final TextView tvVersionName;

  /**
   * This is typed as a plain View, so any widget with id viewLine satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private ItemLoginBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLConstraintLayout clRoot, @NonNull ImageView ivSubject,
      @NonNull BLTextView tvCurrent, @NonNull TextView tvSubjectName,
      @NonNull TextView tvVersionName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivSubject = ivSubject;
    this.tvCurrent = tvCurrent;
    this.tvSubjectName = tvSubjectName;
    this.tvVersionName = tvVersionName;
    this.viewLine = viewLine;
  }

  @NonNull
  @Override
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. Passing false keeps the root detached
    // until the explicit addView below.
    View root = inflater.inflate(R.layout.item_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoginBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // The root stands in for clRoot without any search. If it is not a BLConstraintLayout, the
      // cast throws before the first lookup.
      BLConstraintLayout clRoot = (BLConstraintLayout) rootView;

      id = R.id.iv_subject;
      ImageView ivSubject = ViewBindings.findChildViewById(rootView, id);
      if (ivSubject == null) {
        break missingId;
      }

      // tvCurrent must be a BLTextView; a different TextView with this id causes
      // ClassCastException on assignment.
      id = R.id.tvCurrent;
      BLTextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_subject_name;
      TextView tvSubjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectName == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // This is reached only when all five lookups found a view. clRoot and the root argument are
      // the same object.
      return new ItemLoginBinding((BLConstraintLayout) rootView, clRoot, ivSubject, tvCurrent,
          tvSubjectName, tvVersionName, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed text plus the id's resource name. For example, a missing viewLine
    // ends the message with the name of R.id.viewLine.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
