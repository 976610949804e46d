/*
 * Binds the activity_camera_correct layout to typed fields, so callers reach its preview, grid,
 * focus, capture, list, count and submit views without looking them up by id. Either inflate
 * overload builds the view tree and passes its root to bind. bind looks up every required child in
 * a fixed order and calls the private constructor only after all of them were found, so a returned
 * binding never holds a null view. If a child is missing, bind throws and names the first id that
 * failed. The root is stored twice: once for getRoot and once in the public rootView field.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;
import com.galtetix.launcher.ui.camera.CameraFocusView;
import com.galtetix.launcher.ui.camera.CameraGrid;
import com.galtetix.launcher.ui.camera.CameraPreview;

public final class ActivityCameraCorrectBinding implements ViewBinding {
  /**
   * Value returned by getRoot. bind fills it and the public rootView field from the same cast of
   * the bound view, so both always refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final BLConstraintLayout blHorizontal;

  @NonNull
  public final BLConstraintLayout blVertical;

  @NonNull
  public final CameraFocusView cameraFocusView;

  @NonNull
  public final CameraGrid cameraGrid;

  @NonNull
  public final CameraPreview cameraPreview;

  @NonNull
  public final ImageView cameraTake;

  @NonNull
  public final ImageView cameraTakeVertical;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final BLConstraintLayout clListHor;

  @NonNull
  public final BLConstraintLayout clListVer;

  /**
   * A ConstraintLayout Group. Changing its visibility applies to every view it references, so one
   * call can show or hide that whole set.
   */
  @NonNull
  public final Group groupHorizontal;

  @NonNull
  public final Group groupVertical;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPatChange;

  @NonNull
  public final ImageView ivPatChangeVer;

  @NonNull
  public final ConstraintLayout rlBootom;

  @NonNull
  public final ConstraintLayout rlBootomVertical;

  /**
   * Same object as getRoot's value. It is taken from the bound root itself, not searched for among
   * the root's children.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvPicHor;

  @NonNull
  public final RecyclerView rvPicVer;

  @NonNull
  public final BLTextView tvCount;

  @NonNull
  public final BLTextView tvCountVertical;

  /**
   * Typed as ImageView. Whatever the layout holds under tv_light must be an ImageView or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ImageView tvLight;

  @NonNull
  public final ImageView tvLightVertical;

  @NonNull
  public final BLTextView tvSubmitHor;

  @NonNull
  public final BLTextView tvSubmitVer;

  @NonNull
  public final ImageView tvXiangce;

  @NonNull
  public final ImageView tvXiangceVertical;

  /**
   * Private, so the only caller is bind. bind passes the root twice, as rootView and as rootView2,
   * after confirming that every other argument is non-null.
   */
  private ActivityCameraCorrectBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout blHorizontal, @NonNull BLConstraintLayout blVertical,
      @NonNull CameraFocusView cameraFocusView, @NonNull CameraGrid cameraGrid,
      @NonNull CameraPreview cameraPreview, @NonNull ImageView cameraTake,
      @NonNull ImageView cameraTakeVertical, @NonNull ConstraintLayout clBack,
      @NonNull BLConstraintLayout clListHor, @NonNull BLConstraintLayout clListVer,
      @NonNull Group groupHorizontal, @NonNull Group groupVertical, @NonNull ImageView ivBack,
      @NonNull ImageView ivPatChange, @NonNull ImageView ivPatChangeVer,
      @NonNull ConstraintLayout rlBootom, @NonNull ConstraintLayout rlBootomVertical,
      @NonNull ConstraintLayout rootView2, @NonNull RecyclerView rvPicHor,
      @NonNull RecyclerView rvPicVer, @NonNull BLTextView tvCount,
      @NonNull BLTextView tvCountVertical, @NonNull ImageView tvLight,
      @NonNull ImageView tvLightVertical, @NonNull BLTextView tvSubmitHor,
      @NonNull BLTextView tvSubmitVer, @NonNull ImageView tvXiangce,
      @NonNull ImageView tvXiangceVertical) {
    this.rootView_ = rootView;
    this.blHorizontal = blHorizontal;
    this.blVertical = blVertical;
    this.cameraFocusView = cameraFocusView;
    this.cameraGrid = cameraGrid;
    this.cameraPreview = cameraPreview;
    this.cameraTake = cameraTake;
    this.cameraTakeVertical = cameraTakeVertical;
    this.clBack = clBack;
    this.clListHor = clListHor;
    this.clListVer = clListVer;
    this.groupHorizontal = groupHorizontal;
    this.groupVertical = groupVertical;
    this.ivBack = ivBack;
    this.ivPatChange = ivPatChange;
    this.ivPatChangeVer = ivPatChangeVer;
    this.rlBootom = rlBootom;
    this.rlBootomVertical = rlBootomVertical;
    this.rootView = rootView2;
    this.rvPicHor = rvPicHor;
    this.rvPicVer = rvPicVer;
    this.tvCount = tvCount;
    this.tvCountVertical = tvCountVertical;
    this.tvLight = tvLight;
    this.tvLightVertical = tvLightVertical;
    this.tvSubmitHor = tvSubmitHor;
    this.tvSubmitVer = tvSubmitVer;
    this.tvXiangce = tvXiangce;
    this.tvXiangceVertical = tvXiangceVertical;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance on every call, because the root field is final.
    return rootView_;
  }

  @NonNull
  public static ActivityCameraCorrectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraCorrectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params here and the
    // attach happens just below through addView. If attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_camera_correct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws while the new root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCameraCorrectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Lookups run in declaration order and only the first failure is reported. For example, if
    // both cl_back and iv_back were absent, the error would name cl_back, since it is checked
    // first.
    missingId: {
      id = R.id.bl_horizontal;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when no view has this id. A view with this id but of another class throws
      // ClassCastException on assignment instead of breaking to the error below.
      BLConstraintLayout blHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (blHorizontal == null) {
        break missingId;
      }

      id = R.id.bl_vertical;
      BLConstraintLayout blVertical = ViewBindings.findChildViewById(rootView, id);
      if (blVertical == null) {
        break missingId;
      }

      id = R.id.camera_focus_view;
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

      id = R.id.camera_take_vertical;
      ImageView cameraTakeVertical = ViewBindings.findChildViewById(rootView, id);
      if (cameraTakeVertical == null) {
        break missingId;
      }

      id = R.id.cl_back;
      ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
      if (clBack == null) {
        break missingId;
      }

      id = R.id.cl_list_hor;
      BLConstraintLayout clListHor = ViewBindings.findChildViewById(rootView, id);
      if (clListHor == null) {
        break missingId;
      }

      id = R.id.cl_list_ver;
      BLConstraintLayout clListVer = ViewBindings.findChildViewById(rootView, id);
      if (clListVer == null) {
        break missingId;
      }

      id = R.id.groupHorizontal;
      Group groupHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (groupHorizontal == null) {
        break missingId;
      }

      id = R.id.groupVertical;
      Group groupVertical = ViewBindings.findChildViewById(rootView, id);
      if (groupVertical == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_pat_change;
      ImageView ivPatChange = ViewBindings.findChildViewById(rootView, id);
      if (ivPatChange == null) {
        break missingId;
      }

      id = R.id.iv_pat_change_ver;
      ImageView ivPatChangeVer = ViewBindings.findChildViewById(rootView, id);
      if (ivPatChangeVer == null) {
        break missingId;
      }

      id = R.id.rl_bootom;
      ConstraintLayout rlBootom = ViewBindings.findChildViewById(rootView, id);
      if (rlBootom == null) {
        break missingId;
      }

      id = R.id.rl_bootom_vertical;
      ConstraintLayout rlBootomVertical = ViewBindings.findChildViewById(rootView, id);
      if (rlBootomVertical == null) {
        break missingId;
      }

      // Unlike the child lookups, the root is cast directly with no null check. A root that is not
      // a ConstraintLayout throws ClassCastException rather than the missing-view error.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.rv_pic_hor;
      RecyclerView rvPicHor = ViewBindings.findChildViewById(rootView, id);
      if (rvPicHor == null) {
        break missingId;
      }

      id = R.id.rv_pic_ver;
      RecyclerView rvPicVer = ViewBindings.findChildViewById(rootView, id);
      if (rvPicVer == null) {
        break missingId;
      }

      id = R.id.tv_count;
      BLTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_count_vertical;
      BLTextView tvCountVertical = ViewBindings.findChildViewById(rootView, id);
      if (tvCountVertical == null) {
        break missingId;
      }

      id = R.id.tv_light;
      ImageView tvLight = ViewBindings.findChildViewById(rootView, id);
      if (tvLight == null) {
        break missingId;
      }

      id = R.id.tv_light_vertical;
      ImageView tvLightVertical = ViewBindings.findChildViewById(rootView, id);
      if (tvLightVertical == null) {
        break missingId;
      }

      id = R.id.tv_submit_hor;
      BLTextView tvSubmitHor = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitHor == null) {
        break missingId;
      }

      id = R.id.tv_submit_ver;
      BLTextView tvSubmitVer = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitVer == null) {
        break missingId;
      }

      id = R.id.tv_xiangce;
      ImageView tvXiangce = ViewBindings.findChildViewById(rootView, id);
      if (tvXiangce == null) {
        break missingId;
      }

      id = R.id.tv_xiangce_vertical;
      ImageView tvXiangceVertical = ViewBindings.findChildViewById(rootView, id);
      if (tvXiangceVertical == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The same root is passed both as rootView_ and
      // as rootView2.
      return new ActivityCameraCorrectBinding((ConstraintLayout) rootView, blHorizontal,
          blVertical, cameraFocusView, cameraGrid, cameraPreview, cameraTake, cameraTakeVertical,
          clBack, clListHor, clListVer, groupHorizontal, groupVertical, ivBack, ivPatChange,
          ivPatChangeVer, rlBootom, rlBootomVertical, rootView2, rvPicHor, rvPicVer, tvCount,
          tvCountVertical, tvLight, tvLightVertical, tvSubmitHor, tvSubmitVer, tvXiangce,
          tvXiangceVertical);
    }
    // getResourceName turns the failing id into its full package:type/entry name. For example, a
    // missing tv_count gives a name ending in id/tv_count.
    String missingId = rootView.getResources().getResourceName(id);
    // For any missing child, callers of bind get a NullPointerException carrying that name, not a
    // resource exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
