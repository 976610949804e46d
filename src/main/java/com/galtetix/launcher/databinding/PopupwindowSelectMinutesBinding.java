/*
 * Binds the popupwindow_select_minutes layout, a LinearLayout holding five TextViews found by id.
 * Each inflate overload ends in bind. bind checks the ids in order from mTvTime20 to mTvTime40 and
 * throws a NullPointerException naming the first one it cannot find. When all are found, the root
 * and the five views are stored in final fields.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

/**
 * The five TextView fields are always non-null, because bind builds an instance only after finding
 * each of them.
 */
public final class PopupwindowSelectMinutesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mTvTime20;

  @NonNull
  public final TextView mTvTime25;

  @NonNull
  public final TextView mTvTime30;

  @NonNull
  public final TextView mTvTime35;

  @NonNull
  public final TextView mTvTime40;

  /**
   * Private, and called only by bind with views it has already checked for null.
   */
  private PopupwindowSelectMinutesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mTvTime20, @NonNull TextView mTvTime25, @NonNull TextView mTvTime30,
      @NonNull TextView mTvTime35, @NonNull TextView mTvTime40) {
    this.rootView = rootView;
    this.mTvTime20 = mTvTime20;
    this.mTvTime25 = mTvTime25;
    this.mTvTime30 = mTvTime30;
    this.mTvTime35 = mTvTime35;
    this.mTvTime40 = mTvTime40;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowSelectMinutesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root to parent when asked, so inflate returns the
   * layout root and not parent. A true attachToParent needs a non-null parent.
   */
  @NonNull
  public static PopupwindowSelectMinutesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popupwindow_select_minutes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowSelectMinutesBinding bind(@NonNull View rootView) {
    // Keeps the current lookup's id, so the error path names the view that was missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent only the first, counting from
      // mTvTime20, is reported.
      id = R.id.mTvTime20;
      TextView mTvTime20 = ViewBindings.findChildViewById(rootView, id);
      if (mTvTime20 == null) {
        break missingId;
      }

      id = R.id.mTvTime25;
      TextView mTvTime25 = ViewBindings.findChildViewById(rootView, id);
      if (mTvTime25 == null) {
        break missingId;
      }

      id = R.id.mTvTime30;
      TextView mTvTime30 = ViewBindings.findChildViewById(rootView, id);
      if (mTvTime30 == null) {
        break missingId;
      }

      id = R.id.mTvTime35;
      TextView mTvTime35 = ViewBindings.findChildViewById(rootView, id);
      if (mTvTime35 == null) {
        break missingId;
      }

      id = R.id.mTvTime40;
      TextView mTvTime40 = ViewBindings.findChildViewById(rootView, id);
      if (mTvTime40 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new PopupwindowSelectMinutesBinding((LinearLayout) rootView, mTvTime20, mTvTime25,
          mTvTime30, mTvTime35, mTvTime40);
    }
    // Example: if mTvTime30 is missing, the two earlier lookups succeed, id stays R.id.mTvTime30,
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
