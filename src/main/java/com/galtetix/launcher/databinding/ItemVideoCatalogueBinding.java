/*
 * Binds the item_video_catalogue layout to a ConstraintLayout root, also exposed as rlRoot, plus a
 * LinearLayout named llPointDetail and the tvTitle TextView. bind checks the two child ids in
 * order and builds the binding only when both are present.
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

import com.galtetix.launcher.R;

public final class ItemVideoCatalogueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llPointDetail;

  /**
   * Always the same object as rootView, so rlRoot and getRoot() can be used interchangeably.
   */
  @NonNull
  public final ConstraintLayout rlRoot;

  @NonNull
  public final TextView tvTitle;

  private ItemVideoCatalogueBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llPointDetail, @NonNull ConstraintLayout rlRoot,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llPointDetail = llPointDetail;
    this.rlRoot = rlRoot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoCatalogueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoCatalogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the method returns the item root; it is added to parent afterwards
    // only on request.
    View root = inflater.inflate(R.layout.item_video_catalogue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoCatalogueBinding bind(@NonNull View rootView) {
    // Breaks out of the labeled block with the id of the first missing child.
    int id;
    missingId: {
      id = R.id.ll_point_detail;
      LinearLayout llPointDetail = ViewBindings.findChildViewById(rootView, id);
      if (llPointDetail == null) {
        break missingId;
      }

      // Taken between the two lookups: if ll_point_detail is absent the cast is never reached, but
      // a root that is not a ConstraintLayout fails here before tv_title is checked.
      ConstraintLayout rlRoot = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemVideoCatalogueBinding((ConstraintLayout) rootView, llPointDetail, rlRoot,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of ll_point_detail or tv_title, whichever lookup
    // returned null first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
