/*
 * Binds the dialog_dictation_settings1 layout, whose root is a BLConstraintLayout, to fifteen
 * typed public views: three ConstraintLayout groups, TextViews, BLTextViews and the root itself.
 * inflate builds the tree and passes it to bind, which fetches fourteen children by id in a fixed
 * order, casts the root, and only then calls the private constructor. A returned binding therefore
 * holds every view. The first absent id stops bind with a NullPointerException naming that id. All
 * fields are final, so a binding never changes which views it refers to.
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
 * Wraps one inflated tree; getRoot and clRoot return the same BLConstraintLayout object.
 */
public final class DialogDictationSettings1Binding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCount;

  @NonNull
  public final ConstraintLayout clInterval;

  /**
   * This field is not looked up by id. bind assigns the root itself here, so this field and
   * getRoot always refer to the same view.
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
   * Takes the root twice, as rootView and as clRoot; bind passes the same object for both.
   */
  private DialogDictationSettings1Binding(@NonNull BLConstraintLayout rootView,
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
  public static DialogDictationSettings1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDictationSettings1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated root rather than parent, which
    // bind needs. parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_dictation_settings1, parent, false);
    if (attachToParent) {
      // Only happens when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDictationSettings1Binding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break leaves id at the view that failed. Lookups run in the
    // order written here, not in layout order.
    missingId: {
      id = R.id.cl_count;
      // findChildViewById searches only beneath the root and never matches the root itself, which
      // is why clRoot is taken by a cast rather than a lookup.
      ConstraintLayout clCount = ViewBindings.findChildViewById(rootView, id);
      if (clCount == null) {
        break missingId;
      }

      id = R.id.cl_interval;
      ConstraintLayout clInterval = ViewBindings.findChildViewById(rootView, id);
      if (clInterval == null) {
        break missingId;
      }

      // The cast runs after cl_count and cl_interval are found. A root of the wrong type with both
      // present throws ClassCastException. If cl_count is missing, the missing-id error comes
      // first and this cast is never reached.
      BLConstraintLayout clRoot = (BLConstraintLayout) rootView;

      id = R.id.cl_seq;
      ConstraintLayout clSeq = ViewBindings.findChildViewById(rootView, id);
      if (clSeq == null) {
        break missingId;
      }

      id = R.id.tv_6s;
      // The generic lookup casts to the declared type, so a view under tv_6s that is not a
      // BLTextView throws ClassCastException rather than the missing-view error.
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
      // Trace: if tv_sort2 is absent, all eleven earlier lookups succeed, id is left at tv_sort2
      // and the message names it; tv_submit and tv_title are never checked.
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

      // Reached only when all fourteen lookups found a view. The root is cast again for rootView
      // and passed once more as clRoot.
      return new DialogDictationSettings1Binding((BLConstraintLayout) rootView, clCount, clInterval,
          clRoot, clSeq, tv6s, tv8s, tvCount, tvCount2, tvCount3, tvInterval, tvSeq, tvSort1,
          tvSort2, tvSubmit, tvTitle);
    }
    // getResourceName gives the full name, so the message reads "Missing required view with ID:
    // com.galtetix.launcher:id/tv_seq" when tv_seq is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly bound object. Views after the first
    // missing one are not reported, so fixing one id can expose the next.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
