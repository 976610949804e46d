/*
 * Binds the view_show_image_gallery layout, rooted in a RelativeLayout, to ivClose, tvGalleryPage
 * and vpGallery. inflate creates the tree and hands its root to bind. bind resolves the three IDs
 * in order and returns a binding only when all three are present; otherwise it throws
 * NullPointerException.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.galtetix.launcher.R;

/**
 * All fields are final and set once by the private constructor, so a binding stays tied to the
 * tree it was built from. A newly inflated tree needs a new binding.
 */
public final class ViewShowImageGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvGalleryPage;

  @NonNull
  public final ViewPager2 vpGallery;

  private ViewShowImageGalleryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvGalleryPage, @NonNull ViewPager2 vpGallery) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvGalleryPage = tvGalleryPage;
    this.vpGallery = vpGallery;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into LayoutParams. Use the
   * three-argument form with a parent to keep them.
   */
  @NonNull
  public static ViewShowImageGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShowImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. Otherwise the inflater would
    // return parent, and bind would cast parent instead of the layout's root.
    View root = inflater.inflate(R.layout.view_show_image_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShowImageGalleryBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up, so a failure names the first absent view, e.g.
    // "com.galtetix.launcher:id/vp_gallery" when only the pager is missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_gallery_page;
      TextView tvGalleryPage = ViewBindings.findChildViewById(rootView, id);
      if (tvGalleryPage == null) {
        break missingId;
      }

      id = R.id.vp_gallery;
      ViewPager2 vpGallery = ViewBindings.findChildViewById(rootView, id);
      if (vpGallery == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ViewShowImageGalleryBinding((RelativeLayout) rootView, ivClose, tvGalleryPage,
          vpGallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
