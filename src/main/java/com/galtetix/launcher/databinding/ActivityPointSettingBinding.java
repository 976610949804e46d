/*
 * Gives typed, non-null fields for the eight required views of the activity_point_setting layout.
 * Either inflate overload builds R.layout.activity_point_setting and passes the root to bind,
 * which checks every id and builds the immutable binding only when all eight are found. Its ids
 * are camelCase and match the field names one for one.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

public final class ActivityPointSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivNodes;

  @NonNull
  public final ImageView ivPointSetting;

  /**
   * Typed as RecyclerView, so the view carrying the ryChapter id must be a RecyclerView or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final RecyclerView ryChapter;

  @NonNull
  public final BLTextView tvBookInfo;

  @NonNull
  public final TextView tvPointSetting;

  @NonNull
  public final BLTextView tvSelectPoint;

  @NonNull
  public final TextView tvTitleName;

  /**
   * Private, so instances come only from bind, which has already rejected any null view.
   */
  private ActivityPointSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFinish, @NonNull ImageView ivNodes, @NonNull ImageView ivPointSetting,
      @NonNull RecyclerView ryChapter, @NonNull BLTextView tvBookInfo,
      @NonNull TextView tvPointSetting, @NonNull BLTextView tvSelectPoint,
      @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.ivFinish = ivFinish;
    this.ivNodes = ivNodes;
    this.ivPointSetting = ivPointSetting;
    this.ryChapter = ryChapter;
    this.tvBookInfo = tvBookInfo;
    this.tvPointSetting = tvPointSetting;
    this.tvSelectPoint = tvSelectPoint;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPointSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPointSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_point_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPointSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ivFinish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.ivNodes;
      ImageView ivNodes = ViewBindings.findChildViewById(rootView, id);
      if (ivNodes == null) {
        break missingId;
      }

      id = R.id.ivPointSetting;
      ImageView ivPointSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivPointSetting == null) {
        break missingId;
      }

      id = R.id.ryChapter;
      RecyclerView ryChapter = ViewBindings.findChildViewById(rootView, id);
      if (ryChapter == null) {
        break missingId;
      }

      id = R.id.tvBookInfo;
      BLTextView tvBookInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBookInfo == null) {
        break missingId;
      }

      id = R.id.tvPointSetting;
      TextView tvPointSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvPointSetting == null) {
        break missingId;
      }

      id = R.id.tvSelectPoint;
      BLTextView tvSelectPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPoint == null) {
        break missingId;
      }

      id = R.id.tvTitleName;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      // All eight lookups succeeded; the cast requires the root itself to be a ConstraintLayout.
      return new ActivityPointSettingBinding((ConstraintLayout) rootView, ivFinish, ivNodes,
          ivPointSetting, ryChapter, tvBookInfo, tvPointSetting, tvSelectPoint, tvTitleName);
    }
    // Turns the id into its resource name so the exception identifies which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
