/*
 * Wraps the item_work_preview_new_page layout, whose root is a NestedScrollView. inflate builds
 * the tree and passes it to bind. bind finds an overlay view, a ZoomImageNewView, a plain overlay
 * View and the FrameLayout that hosts it by id. It takes workPreviewNewColumn straight from the
 * root. All four lookups must succeed, or bind throws an exception that names the first missing
 * id.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;
import com.galtetix.launcher.widget.CorrectParsingPaperOverlayView;
import com.galtetix.launcher.widget.ZoomImageNewView;

public final class ItemWorkPreviewNewPageBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CorrectParsingPaperOverlayView parsingPaperOverlay;

  /**
   * The same object as the private root, exposed under its layout id so callers can reach the
   * scroll view by that name.
   */
  @NonNull
  public final NestedScrollView workPreviewNewColumn;

  @NonNull
  public final ZoomImageNewView zoomImageNew;

  @NonNull
  public final View zoomImageOverlay;

  @NonNull
  public final FrameLayout zoomImageOverlayHost;

  private ItemWorkPreviewNewPageBinding(@NonNull NestedScrollView rootView,
      @NonNull CorrectParsingPaperOverlayView parsingPaperOverlay,
      @NonNull NestedScrollView workPreviewNewColumn, @NonNull ZoomImageNewView zoomImageNew,
      @NonNull View zoomImageOverlay, @NonNull FrameLayout zoomImageOverlayHost) {
    this.rootView = rootView;
    this.parsingPaperOverlay = parsingPaperOverlay;
    this.workPreviewNewColumn = workPreviewNewColumn;
    this.zoomImageNew = zoomImageNew;
    this.zoomImageOverlay = zoomImageOverlay;
    this.zoomImageOverlayHost = zoomImageOverlayHost;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkPreviewNewPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkPreviewNewPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's LayoutParams here, and attaching happens below and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_work_preview_new_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a NestedScrollView inflated from this layout, because it is cast for
   * workPreviewNewColumn before any child lookup after the first.
   */
  @NonNull
  public static ItemWorkPreviewNewPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup leaves the block with id naming the missing view. The only other exit is the
    // return at its end.
    missingId: {
      id = R.id.parsingPaperOverlay;
      CorrectParsingPaperOverlayView parsingPaperOverlay = ViewBindings.findChildViewById(rootView, id);
      if (parsingPaperOverlay == null) {
        break missingId;
      }

      // The column is the root itself, which the child search does not match, so it is cast
      // directly and skips the null check.
      NestedScrollView workPreviewNewColumn = (NestedScrollView) rootView;

      id = R.id.zoomImageNew;
      ZoomImageNewView zoomImageNew = ViewBindings.findChildViewById(rootView, id);
      if (zoomImageNew == null) {
        break missingId;
      }

      // zoomImageOverlay is bound as a plain View, so any view type with this id satisfies the
      // lookup.
      id = R.id.zoomImageOverlay;
      View zoomImageOverlay = ViewBindings.findChildViewById(rootView, id);
      if (zoomImageOverlay == null) {
        break missingId;
      }

      id = R.id.zoomImageOverlayHost;
      FrameLayout zoomImageOverlayHost = ViewBindings.findChildViewById(rootView, id);
      if (zoomImageOverlayHost == null) {
        break missingId;
      }

      // Reached only when parsingPaperOverlay, zoomImageNew, zoomImageOverlay and
      // zoomImageOverlayHost were all found.
      return new ItemWorkPreviewNewPageBinding((NestedScrollView) rootView, parsingPaperOverlay,
          workPreviewNewColumn, zoomImageNew, zoomImageOverlay, zoomImageOverlayHost);
    }
    // For example, if zoomImageNew is absent, the lookups for both overlay ids are never tried,
    // and the message names zoomImageNew.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
