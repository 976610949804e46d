/*
 * Gives typed access to the views of the activity_test_record layout. inflate builds the layout
 * and passes its root to bind. bind looks up six child ids in order, takes the root itself as
 * main, and either builds a binding or throws for the first missing id. The binding is immutable
 * once built.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.galtetix.launcher.R;

public final class ActivityTestRecordBinding implements ViewBinding {
  /**
   * This is the view given to bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final BLLinearLayout llTitle;

  @NonNull
  public final LinearLayout mLlBack;

  /**
   * main is the same object as rootView, so main and getRoot() refer to one view.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView ryRecord;

  @NonNull
  public final TextView tvTips;

  /**
   * The constructor is private and only stores references; bind has already checked them all.
   */
  private ActivityTestRecordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack,
      @NonNull LinearLayout llEmpty, @NonNull BLLinearLayout llTitle, @NonNull LinearLayout mLlBack,
      @NonNull ConstraintLayout main, @NonNull RecyclerView ryRecord, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.llEmpty = llEmpty;
    this.llTitle = llTitle;
    this.mLlBack = mLlBack;
    this.main = main;
    this.ryRecord = ryRecord;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens separately so that root remains
    // the layout's own top view.
    View root = inflater.inflate(R.layout.activity_test_record, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestRecordBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a missing view is reported by its resource name.
    int id;
    // A failed lookup breaks out to the throw below. Passing every check leads to the return.
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.llTitle;
      BLLinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.mLlBack;
      LinearLayout mLlBack = ViewBindings.findChildViewById(rootView, id);
      if (mLlBack == null) {
        break missingId;
      }

      // main needs no lookup or null check because it is the root itself. The cast throws
      // ClassCastException if the root is another type.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // Lookups continue after main in a fixed order. The first missing id is the one reported.
      id = R.id.ryRecord;
      RecyclerView ryRecord = ViewBindings.findChildViewById(rootView, id);
      if (ryRecord == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new ActivityTestRecordBinding((ConstraintLayout) rootView, imgBack, llEmpty, llTitle,
          mLlBack, main, ryRecord, tvTips);
    }
    // id still holds the id whose lookup failed. getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
