/*
 * Binds thirteen children of the fragment_work_courrect layout into final fields under a
 * LinearLayout root, unlike the ConstraintLayout roots of the neighboring bindings. The inflate
 * overloads inflate the layout detached, attach it when asked, and pass the root to bind. bind
 * looks up each id in order and stores the current id before each search. It calls the private
 * constructor only when every search succeeds; otherwise it throws a NullPointerException naming
 * the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

/**
 * Implements ViewBinding so that getRoot returns the LinearLayout root; every view field is final
 * and filled once by the private constructor.
 */
public final class FragmentWorkCourrectBinding implements ViewBinding {
  /**
   * The same view bind was given, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCustom;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivTakePhotoUpload;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final LinearLayout llCustomTime;

  @NonNull
  public final LinearLayout llSelectTime;

  @NonNull
  public final RecyclerView rySubject;

  @NonNull
  public final RecyclerView ryWorkList;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvNoSubject;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvSelectTime;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Private, so the only way to build an instance is bind, which passes views already checked for
   * null.
   */
  private FragmentWorkCourrectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCustom, @NonNull ImageView ivFinish, @NonNull ImageView ivTakePhotoUpload, @NonNull ImageView ivTime, @NonNull LinearLayout llCustomTime, @NonNull LinearLayout llSelectTime, @NonNull RecyclerView rySubject, @NonNull RecyclerView ryWorkList, @NonNull TextView tvEndTime, @NonNull TextView tvNoSubject, @NonNull TextView tvSelect, @NonNull TextView tvSelectTime, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.ivCustom = ivCustom;
    this.ivFinish = ivFinish;
    this.ivTakePhotoUpload = ivTakePhotoUpload;
    this.ivTime = ivTime;
    this.llCustomTime = llCustomTime;
    this.llSelectTime = llSelectTime;
    this.rySubject = rySubject;
    this.ryWorkList = ryWorkList;
    this.tvEndTime = tvEndTime;
    this.tvNoSubject = tvNoSubject;
    this.tvSelect = tvSelect;
    this.tvSelectTime = tvSelectTime;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent layout params are applied and the view is not attached.
   */
  @NonNull
  public static FragmentWorkCourrectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkCourrectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches here, so it returns the layout's root rather than parent; the addView
    // below attaches it instead.
    View root = inflater.inflate(R.layout.fragment_work_courrect, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkCourrectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The block can only be left by return or break, so the two lines after it run just for a
    // missing view.
    missingId: {
      // The ids share the camel-case spelling of the fields, such as ivCustom, and are checked in
      // this order, so the first absent one is the one reported.
      id = R.id.ivCustom;
      ImageView ivCustom = ViewBindings.findChildViewById(rootView, id);
      if (ivCustom == null) {
        break missingId;
      }

      id = R.id.ivFinish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.ivTakePhotoUpload;
      ImageView ivTakePhotoUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePhotoUpload == null) {
        break missingId;
      }

      id = R.id.ivTime;
      ImageView ivTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.llCustomTime;
      LinearLayout llCustomTime = ViewBindings.findChildViewById(rootView, id);
      if (llCustomTime == null) {
        break missingId;
      }

      id = R.id.llSelectTime;
      LinearLayout llSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (llSelectTime == null) {
        break missingId;
      }

      id = R.id.rySubject;
      RecyclerView rySubject = ViewBindings.findChildViewById(rootView, id);
      if (rySubject == null) {
        break missingId;
      }

      id = R.id.ryWorkList;
      RecyclerView ryWorkList = ViewBindings.findChildViewById(rootView, id);
      if (ryWorkList == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvNoSubject;
      TextView tvNoSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSubject == null) {
        break missingId;
      }

      id = R.id.tvSelect;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tvSelectTime;
      TextView tvSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTime == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all thirteen lookups pass; a root of another
      // type throws ClassCastException here.
      return new FragmentWorkCourrectBinding((LinearLayout) rootView, ivCustom, ivFinish, ivTakePhotoUpload, ivTime, llCustomTime, llSelectTime, rySubject, ryWorkList, tvEndTime, tvNoSubject, tvSelect, tvSelectTime, tvStartTime);
    }
    // Converts the failing id into its resource name, for example one ending in id/tvStartTime if
    // only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with that name appended to the fixed message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
