/*
 * Maps the dialog_dictation_settings layout, rooted in a BLConstraintLayout, onto fifteen final
 * public view fields: three ConstraintLayout sections, several TextViews and BLTextViews, and the
 * root itself as clRoot. Both inflate overloads create the tree and end in bind. bind looks up
 * fourteen children by id in a fixed sequence, casts the root, and constructs the binding only
 * when nothing is missing. An absent id makes bind throw a NullPointerException naming it, so no
 * field of a returned binding is ever null.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

/**
 * One instance per inflated tree; rootView and clRoot hold the same object.
 */
public final class DialogDictationSettingsBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCount;

  @NonNull
  public final ConstraintLayout clInterval;

  /**
   * Filled from the root by a cast, not by id lookup, so it is identical to getRoot's result.
   */
  @NonNull
  public final BLConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clSeq;

  @NonNull
  public final BLTextView tv6s;

  @NonNull
  public final BLTextView tv8s;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final BLTextView tvCount2;

  @NonNull
  public final BLTextView tvCount3;

  @NonNull
  public final TextView tvInterval;

  @NonNull
  public final TextView tvSeq;

  @NonNull
  public final BLTextView tvSort1;

  @NonNull
  public final BLTextView tvSort2;

  @NonNull
  public final BLTextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * bind supplies the root for both rootView and clRoot, so the two parameters always receive the
   * same view.
   */
  private DialogDictationSettingsBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ConstraintLayout clCount, @NonNull ConstraintLayout clInterval,
      @NonNull BLConstraintLayout clRoot, @NonNull ConstraintLayout clSeq,
      @NonNull BLTextView tv6s, @NonNull BLTextView tv8s, @NonNull TextView tvCount,
      @NonNull BLTextView tvCount2, @NonNull BLTextView tvCount3, @NonNull TextView tvInterval,
      @NonNull TextView tvSeq, @NonNull BLTextView tvSort1, @NonNull BLTextView tvSort2,
      @NonNull BLTextView tvSubmit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clCount = clCount;
    this.clInterval = clInterval;
    this.clRoot = clRoot;
    this.clSeq = clSeq;
    this.tv6s = tv6s;
    this.tv8s = tv8s;
    this.tvCount = tvCount;
    this.tvCount2 = tvCount2;
    this.tvCount3 = tvCount3;
    this.tvInterval = tvInterval;
    this.tvSeq = tvSeq;
    this.tvSort1 = tvSort1;
    this.tvSort2 = tvSort2;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDictationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDictationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater uses parent only for layout params and returns the new root,
    // which is what bind must get. The optional attach follows by hand.
    View root = inflater.inflate(R.layout.dialog_dictation_settings, parent, false);
    if (attachToParent) {
      // Runs only for attachToParent true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDictationSettingsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out past the constructor call to the error path, with id still naming
    // the view that was just tried.
    missingId: {
      id = R.id.cl_count;
      // The search covers the root's descendants but never the root itself, which is why the root
      // is cast into clRoot rather than found by id.
      ConstraintLayout clCount = ViewBindings.findChildViewById(rootView, id);
      if (clCount == null) {
        break missingId;
      }

      id = R.id.cl_interval;
      ConstraintLayout clInterval = ViewBindings.findChildViewById(rootView, id);
      if (clInterval == null) {
        break missingId;
      }

      // This cast runs between lookups. A wrongly typed root whose cl_count and cl_interval exist
      // throws ClassCastException here, before any later view is checked.
      BLConstraintLayout clRoot = (BLConstraintLayout) rootView;

      id = R.id.cl_seq;
      ConstraintLayout clSeq = ViewBindings.findChildViewById(rootView, id);
      if (clSeq == null) {
        break missingId;
      }

      id = R.id.tv_6s;
      // findChildViewById is generic, so a view with this id that is not a BLTextView throws
      // ClassCastException at assignment instead of the missing-id error.
      BLTextView tv6s = ViewBindings.findChildViewById(rootView, id);
      if (tv6s == null) {
        break missingId;
      }

      id = R.id.tv_8s;
      BLTextView tv8s = ViewBindings.findChildViewById(rootView, id);
      if (tv8s == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_count2;
      // Trace: with tv_count2 missing, the six lookups before it succeed, id stays at tv_count2
      // and the message names it, while tv_count3 onward go unchecked.
      BLTextView tvCount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCount2 == null) {
        break missingId;
      }

      id = R.id.tv_count3;
      BLTextView tvCount3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCount3 == null) {
        break missingId;
      }

      id = R.id.tv_interval;
      TextView tvInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvInterval == null) {
        break missingId;
      }

      id = R.id.tv_seq;
      TextView tvSeq = ViewBindings.findChildViewById(rootView, id);
      if (tvSeq == null) {
        break missingId;
      }

      id = R.id.tv_sort1;
      BLTextView tvSort1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSort1 == null) {
        break missingId;
      }

      id = R.id.tv_sort2;
      BLTextView tvSort2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSort2 == null) {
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

      // Only reached once every one of the fourteen lookups has returned a view; the root is
      // passed twice, cast both times.
      return new DialogDictationSettingsBinding((BLConstraintLayout) rootView, clCount, clInterval,
          clRoot, clSeq, tv6s, tv8s, tvCount, tvCount2, tvCount3, tvInterval, tvSeq, tvSort1,
          tvSort2, tvSubmit, tvTitle);
    }
    // The reported name is the full resource name. For example, if tv_seq is the first view
    // absent, the message ends in "com.galtetix.launcher:id/tv_seq".
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns a partial binding. Only the first missing view is reported, so later
    // missing ids surface one at a time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
