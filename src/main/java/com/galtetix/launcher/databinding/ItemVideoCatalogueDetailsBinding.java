/*
 * Binds the item_video_catalogue_details layout: a LinearLayout root, also held as rlRoot, and six
 * children made of an ImageView, two LinearLayouts, two TextViews and a BLTextView. Callers
 * inflate through either overload or pass an existing tree to bind, and both routes reach the
 * private constructor only after all six lookups succeed. Some ids here are camel case (llPlaying,
 * tvLikeNum, tvStatus) and others snake case, so any rename in the layout XML must match the R.id
 * names used below exactly.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

public final class ItemVideoCatalogueDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPlaying;

  @NonNull
  public final LinearLayout llLock;

  @NonNull
  public final LinearLayout llPlaying;

  /**
   * Same reference as rootView, set by casting the root rather than by a lookup.
   */
  @NonNull
  public final LinearLayout rlRoot;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvPointName;

  /**
   * Typed as BLTextView, so the layout's tvStatus element must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BLTextView tvStatus;

  private ItemVideoCatalogueDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPlaying, @NonNull LinearLayout llLock, @NonNull LinearLayout llPlaying,
      @NonNull LinearLayout rlRoot, @NonNull TextView tvLikeNum, @NonNull TextView tvPointName,
      @NonNull BLTextView tvStatus) {
    this.rootView = rootView;
    this.ivPlaying = ivPlaying;
    this.llLock = llLock;
    this.llPlaying = llPlaying;
    this.rlRoot = rlRoot;
    this.tvLikeNum = tvLikeNum;
    this.tvPointName = tvPointName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoCatalogueDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoCatalogueDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated item itself; parent, if given, only
    // shapes its LayoutParams.
    View root = inflater.inflate(R.layout.item_video_catalogue_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoCatalogueDetailsBinding bind(@NonNull View rootView) {
    // Breaks out of the labeled block with the id of the first missing child.
    int id;
    missingId: {
      id = R.id.iv_playing;
      ImageView ivPlaying = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaying == null) {
        break missingId;
      }

      id = R.id.ll_lock;
      LinearLayout llLock = ViewBindings.findChildViewById(rootView, id);
      if (llLock == null) {
        break missingId;
      }

      id = R.id.llPlaying;
      LinearLayout llPlaying = ViewBindings.findChildViewById(rootView, id);
      if (llPlaying == null) {
        break missingId;
      }

      // The cast sits after the llPlaying lookup, so if llPlaying is absent the
      // NullPointerException is thrown first; if all children are present, a root of another type
      // fails here.
      LinearLayout rlRoot = (LinearLayout) rootView;

      id = R.id.tvLikeNum;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_point_name;
      TextView tvPointName = ViewBindings.findChildViewById(rootView, id);
      if (tvPointName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      BLTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ItemVideoCatalogueDetailsBinding((LinearLayout) rootView, ivPlaying, llLock,
          llPlaying, rlRoot, tvLikeNum, tvPointName, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a tree lacking both ll_lock and tvStatus reports ll_lock, the earlier of the
    // two in this order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
