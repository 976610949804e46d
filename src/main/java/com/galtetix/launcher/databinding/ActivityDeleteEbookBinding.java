/*
 * Binds the views of R.layout.activity_delete_ebook to typed fields. One of them, ll_empty, is an
 * included layout and is exposed through its own EmptyViewBinding, not as a plain view. The
 * inflate overloads create the tree and pass the root to bind. bind checks eight children in a
 * fixed order and builds the object only when all of them are present. The first missing child
 * ends the checks and throws a NullPointerException that names its resource.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLButton;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;
import com.galtetix.launcher.widget.ReadOnlyWebView;

/**
 * Instances come only from bind, so each public field, including the nested binding, is set and
 * non-null.
 */
public final class ActivityDeleteEbookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cleanStatusLayout;

  /**
   * This field holds a binding object, not a view, so callers reach the included layout's children
   * through llEmpty's own fields.
   */
  @NonNull
  public final EmptyViewBinding llEmpty;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final BLTextView tvHigh;

  @NonNull
  public final BLTextView tvJuniorHigh;

  @NonNull
  public final BLTextView tvPrimary;

  @NonNull
  public final BLButton tvRedo;

  @NonNull
  public final ReadOnlyWebView wvEbook;

  private ActivityDeleteEbookBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cleanStatusLayout, @NonNull EmptyViewBinding llEmpty,
      @NonNull TextView tvFinish, @NonNull BLTextView tvHigh, @NonNull BLTextView tvJuniorHigh,
      @NonNull BLTextView tvPrimary, @NonNull BLButton tvRedo, @NonNull ReadOnlyWebView wvEbook) {
    this.rootView = rootView;
    this.cleanStatusLayout = cleanStatusLayout;
    this.llEmpty = llEmpty;
    this.tvFinish = tvFinish;
    this.tvHigh = tvHigh;
    this.tvJuniorHigh = tvJuniorHigh;
    this.tvPrimary = tvPrimary;
    this.tvRedo = tvRedo;
    this.wvEbook = wvEbook;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteEbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteEbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is added by hand afterwards, and that
    // step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_delete_ebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteEbookBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cleanStatusLayout;
      LinearLayout cleanStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (cleanStatusLayout == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      // The included layout is found as a plain View, because only its id needs to be present
      // before it is wrapped below.
      View llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }
      // The nested bind runs at this step, before tvFinish and the later views are looked up. A
      // failure inside it comes from EmptyViewBinding.bind, not from the missing-id exit of this
      // method.
      EmptyViewBinding binding_llEmpty = EmptyViewBinding.bind(llEmpty);

      id = R.id.tvFinish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tvHigh;
      BLTextView tvHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvHigh == null) {
        break missingId;
      }

      id = R.id.tvJuniorHigh;
      BLTextView tvJuniorHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvJuniorHigh == null) {
        break missingId;
      }

      id = R.id.tvPrimary;
      BLTextView tvPrimary = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimary == null) {
        break missingId;
      }

      id = R.id.tv_redo;
      // tv_redo has to be a BLButton here, even though its id reads like a text view; any other
      // class throws a ClassCastException at this assignment.
      BLButton tvRedo = ViewBindings.findChildViewById(rootView, id);
      if (tvRedo == null) {
        break missingId;
      }

      id = R.id.wvEbook;
      ReadOnlyWebView wvEbook = ViewBindings.findChildViewById(rootView, id);
      if (wvEbook == null) {
        break missingId;
      }

      // The nested binding is passed in place of the raw included view, and the root must be a
      // ConstraintLayout for the cast to succeed.
      return new ActivityDeleteEbookBinding((ConstraintLayout) rootView, cleanStatusLayout,
          binding_llEmpty, tvFinish, tvHigh, tvJuniorHigh, tvPrimary, tvRedo, wvEbook);
    }
    // For example, if the five lookups through tvJuniorHigh succeeded and tvPrimary failed, id is
    // R.id.tvPrimary and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
