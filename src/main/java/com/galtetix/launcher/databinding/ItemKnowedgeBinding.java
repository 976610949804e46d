/*
 * Binds the item_knowedge layout, exposing its ConstraintLayout root, the ivPlay image and the
 * tvKonwEdge BLTextView. inflate builds the view tree and passes it to bind. bind checks iv_play
 * and then tv_konw_edge under the root, and throws NullPointerException naming the first one that
 * is absent.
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

import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

/**
 * Use the {@link ItemKnowedgeBinding#inflate} static method to create an instance of
 * this class.
 */
public final class ItemKnowedgeBinding implements ViewBinding {
  /**
   * The root view of the layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final BLTextView tvKonwEdge;

  private ItemKnowedgeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPlay,
      @NonNull BLTextView tvKonwEdge) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.tvKonwEdge = tvKonwEdge;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKnowedgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKnowedgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. False stops the inflater from attaching the
    // root, which leaves that to the explicit addView below.
    View root = inflater.inflate(R.layout.item_knowedge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKnowedgeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // This is reached only after iv_play was found. If both views are absent, the error names
      // iv_play, not tv_konw_edge.
      id = R.id.tv_konw_edge;
      BLTextView tvKonwEdge = ViewBindings.findChildViewById(rootView, id);
      if (tvKonwEdge == null) {
        break missingId;
      }

      // The unchecked cast needs the layout's root to be a ConstraintLayout. Otherwise
      // ClassCastException is thrown instead of the missing-view error.
      return new ItemKnowedgeBinding((ConstraintLayout) rootView, ivPlay, tvKonwEdge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
