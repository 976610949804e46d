/*
 * Gives camera screen code typed access to the views of the activity_camera layout: the
 * CameraPreview, CameraFocusView and CameraGrid views plus the image views and containers around
 * them. inflate builds the layout and hands it to bind. bind finds the nine views below the root,
 * stops at the first absent one, and passes them with the root to the private constructor. An
 * object that gets built has no null field.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;
import com.galtetix.launcher.ui.camera.CameraFocusView;
import com.galtetix.launcher.ui.camera.CameraGrid;
import com.galtetix.launcher.ui.camera.CameraPreview;

public final class ActivityCameraBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind sets it to the view it was given, cast to ConstraintLayout, while
   * the other nine fields are that view's descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraFocusView cameraFocusView;

  @NonNull
  public final CameraGrid cameraGrid;

  @NonNull
  public final CameraPreview cameraPreview;

  @NonNull
  public final ImageView cameraTake;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout rlBootom;

  @NonNull
  public final ImageView tvLight;

  @NonNull
  public final ImageView tvXiangce;

  /**
   * Only bind calls this. The arguments are positional, so the parameter list, the assignments and
   * the call in bind must stay in the same order.
   */
  private ActivityCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraFocusView cameraFocusView, @NonNull CameraGrid cameraGrid,
      @NonNull CameraPreview cameraPreview, @NonNull ImageView cameraTake,
      @NonNull ConstraintLayout clBack, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout rlBootom, @NonNull ImageView tvLight,
      @NonNull ImageView tvXiangce) {
    this.rootView = rootView;
    this.cameraFocusView = cameraFocusView;
    this.cameraGrid = cameraGrid;
    this.cameraPreview = cameraPreview;
    this.cameraTake = cameraTake;
    this.clBack = clBack;
    this.ivBack = ivBack;
    this.rlBootom = rlBootom;
    this.tvLight = tvLight;
    this.tvXiangce = tvXiangce;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach step is left to the next line so that inflate returns the layout root rather than
    // the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the nine views in order and stops at the first missing id. The error names that id,
   * for example "Missing required view with ID: com.galtetix.launcher:id/camera_preview".
   */
  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.camera_focus_view;
      // Null means no descendant of rootView has this id. A view that has the id but a different
      // class throws ClassCastException at this assignment instead.
      CameraFocusView cameraFocusView = ViewBindings.findChildViewById(rootView, id);
      if (cameraFocusView == null) {
        break missingId;
      }

      id = R.id.camera_grid;
      CameraGrid cameraGrid = ViewBindings.findChildViewById(rootView, id);
      if (cameraGrid == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      CameraPreview cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.camera_take;
      ImageView cameraTake = ViewBindings.findChildViewById(rootView, id);
      if (cameraTake == null) {
        break missingId;
      }

      id = R.id.cl_back;
      ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
      if (clBack == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rl_bootom;
      ConstraintLayout rlBootom = ViewBindings.findChildViewById(rootView, id);
      if (rlBootom == null) {
        break missingId;
      }

      id = R.id.tv_light;
      ImageView tvLight = ViewBindings.findChildViewById(rootView, id);
      if (tvLight == null) {
        break missingId;
      }

      id = R.id.tv_xiangce;
      ImageView tvXiangce = ViewBindings.findChildViewById(rootView, id);
      if (tvXiangce == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups, so a root of the wrong type is reported only
      // for a layout whose ids are all present; otherwise the missing id is reported first.
      return new ActivityCameraBinding((ConstraintLayout) rootView, cameraFocusView, cameraGrid,
          cameraPreview, cameraTake, clBack, ivBack, rlBootom, tvLight, tvXiangce);
    }
    // Reached only by a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
