/*
 * Binds the dialog_dictation_exam_rest layout, rooted in a BLConstraintLayout, to three typed
 * children: two TextViews and a BLTextView. Both inflate overloads create the tree and pass it to
 * bind, which looks up each child by id before calling the private constructor. Any missing id
 * makes bind throw a NullPointerException with that id's resource name, so a returned binding
 * never holds an absent view.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

/**
 * An instance holds final references to one inflated tree and does not change them later.
 */
public final class DialogDictationExamRestBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final TextView tvExamInfo;

  @NonNull
  public final BLTextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  private DialogDictationExamRestBinding(@NonNull BLConstraintLayout rootView,
      @NonNull TextView tvExamInfo, @NonNull BLTextView tvSubmit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvExamInfo = tvExamInfo;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDictationExamRestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDictationExamRestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false makes inflate return the inflated root, not parent, so bind gets the
    // layout's own root. If attachToParent is true, parent must be non-null for the add below.
    View root = inflater.inflate(R.layout.dialog_dictation_exam_rest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDictationExamRestBinding bind(@NonNull View rootView) {
    int id;
    // Lookups are tried in order, and the first null breaks out with id still set to that view's
    // id. For example, a tree with tv_exam_info but no tv_submit reports tv_submit, and tv_title
    // is not checked.
    missingId: {
      id = R.id.tv_exam_info;
      TextView tvExamInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvExamInfo == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      BLTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only when all three children were found; a root of a type other than
      // BLConstraintLayout throws ClassCastException here.
      return new DialogDictationExamRestBinding((BLConstraintLayout) rootView, tvExamInfo, tvSubmit,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
