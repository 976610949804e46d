/*
 * Binds the speed popup layout: one info container and six speed option texts, numbered 0 to 5,
 * exposed as typed public fields. Both inflate methods inflate the layout detached and hand the
 * root to bind, which checks each child in declaration order and constructs the binding only after
 * all seven are found. A missing child raises NullPointerException carrying that child's resource
 * name, so a layout edit that drops or renames an ID fails at inflation rather than later at first
 * use.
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

import com.noober.background.view.BLConstraintLayout;
import com.galtetix.launcher.R;

public final class PopupwindwowSpeedBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final TextView tvSpeed0;

  @NonNull
  public final TextView tvSpeed1;

  @NonNull
  public final TextView tvSpeed2;

  @NonNull
  public final TextView tvSpeed3;

  @NonNull
  public final TextView tvSpeed4;

  @NonNull
  public final TextView tvSpeed5;

  private PopupwindwowSpeedBinding(@NonNull BLConstraintLayout rootView,
      @NonNull LinearLayout llInfo, @NonNull TextView tvSpeed0, @NonNull TextView tvSpeed1,
      @NonNull TextView tvSpeed2, @NonNull TextView tvSpeed3, @NonNull TextView tvSpeed4,
      @NonNull TextView tvSpeed5) {
    this.rootView = rootView;
    this.llInfo = llInfo;
    this.tvSpeed0 = tvSpeed0;
    this.tvSpeed1 = tvSpeed1;
    this.tvSpeed2 = tvSpeed2;
    this.tvSpeed3 = tvSpeed3;
    this.tvSpeed4 = tvSpeed4;
    this.tvSpeed5 = tvSpeed5;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindwowSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindwowSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the returned view is the layout root; the parent, if given,
    // still provides layout params, and attaching is done by addView only when asked. A true flag
    // with a null parent throws on addView.
    View root = inflater.inflate(R.layout.popupwindwow_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindwowSpeedBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id at that view's ID; for example, with tv_speed_3 missing, the
    // checks stop after tv_speed_2 passes and the message names tv_speed_3.
    missingId: {
      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.tv_speed_0;
      TextView tvSpeed0 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed0 == null) {
        break missingId;
      }

      id = R.id.tv_speed_1;
      TextView tvSpeed1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed1 == null) {
        break missingId;
      }

      id = R.id.tv_speed_2;
      TextView tvSpeed2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed2 == null) {
        break missingId;
      }

      id = R.id.tv_speed_3;
      TextView tvSpeed3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed3 == null) {
        break missingId;
      }

      id = R.id.tv_speed_4;
      TextView tvSpeed4 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed4 == null) {
        break missingId;
      }

      id = R.id.tv_speed_5;
      TextView tvSpeed5 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed5 == null) {
        break missingId;
      }

      // Root must be a BLConstraintLayout or this cast throws ClassCastException.
      return new PopupwindwowSpeedBinding((BLConstraintLayout) rootView, llInfo, tvSpeed0, tvSpeed1,
          tvSpeed2, tvSpeed3, tvSpeed4, tvSpeed5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
