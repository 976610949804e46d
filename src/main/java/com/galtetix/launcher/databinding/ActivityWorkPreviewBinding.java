/*
 * Turns the activity_work_preview layout into typed references to its views. Either inflate
 * overload builds the view tree and passes its root to bind. bind looks up each required child by
 * id in a fixed order and wraps the included main-image view in its own nested binding. It builds
 * the instance only when every lookup succeeds; the first null lookup ends bind with a
 * NullPointerException naming that id, so callers get every field set or no binding at all.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.galtetix.launcher.R;

@SuppressWarnings("all")
public final class ActivityWorkPreviewBinding implements ViewBinding {
  /**
   * Same object as rootView below, because bind passes the cast root view for both; getRoot
   * returns this one.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout centerImageColumn;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final BLLinearLayout llThumbRv;

  /**
   * Nested binding built from the view with id mainImageInclude, not the raw view itself.
   */
  @NonNull
  public final ItemWorkPreviewPageBinding mainImageInclude;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView thumbRv;

  @NonNull
  public final ConstraintLayout topBar;

  private ActivityWorkPreviewBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout centerImageColumn, @NonNull ImageView ivBack,
      @NonNull BLLinearLayout llThumbRv, @NonNull ItemWorkPreviewPageBinding mainImageInclude,
      @NonNull ConstraintLayout rootView, @NonNull RecyclerView thumbRv,
      @NonNull ConstraintLayout topBar) {
    this.root = root;
    this.centerImageColumn = centerImageColumn;
    this.ivBack = ivBack;
    this.llThumbRv = llThumbRv;
    this.mainImageInclude = mainImageInclude;
    this.rootView = rootView;
    this.thumbRv = thumbRv;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityWorkPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params suited to that
    // parent; attaching is then done by hand, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_work_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkPreviewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.centerImageColumn;
      ConstraintLayout centerImageColumn = ViewBindings.findChildViewById(rootView, id);
      if (centerImageColumn == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llThumbRv;
      BLLinearLayout llThumbRv = ViewBindings.findChildViewById(rootView, id);
      if (llThumbRv == null) {
        break missingId;
      }

      id = R.id.mainImageInclude;
      View mainImageInclude = ViewBindings.findChildViewById(rootView, id);
      if (mainImageInclude == null) {
        break missingId;
      }
      // The include is found only as a plain View, then handed to the nested binding's own bind,
      // and that result is what the field holds.
      ItemWorkPreviewPageBinding binding_mainImageInclude = ItemWorkPreviewPageBinding.bind(mainImageInclude);

      // Because this cast sits between lookups, a root that is not a ConstraintLayout fails with
      // ClassCastException before thumbRv and topBar are checked.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.thumbRv;
      RecyclerView thumbRv = ViewBindings.findChildViewById(rootView, id);
      if (thumbRv == null) {
        break missingId;
      }

      id = R.id.topBar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ActivityWorkPreviewBinding((ConstraintLayout) rootView, centerImageColumn, ivBack,
          llThumbRv, binding_mainImageInclude, rootView_, thumbRv, topBar);
    }
    // id still holds the lookup that failed: a missing ivBack leaves id at R.id.ivBack, and
    // getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
