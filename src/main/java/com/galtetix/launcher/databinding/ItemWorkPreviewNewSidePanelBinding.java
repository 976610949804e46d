/*
 * Wraps the item_work_preview_new_side_panel layout, whose root is a ConstraintLayout. It also
 * holds fourteen views from the tree, among them a RecyclerView, a WebView with its containers,
 * two overlay ConstraintLayouts and their texts and images. inflate builds the tree and passes it
 * to bind. bind resolves thirteen of those views by id and fills sidePanelRoot from the root
 * itself. Every lookup runs before construction, and the first missing id stops bind with an
 * exception that names it.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class ItemWorkPreviewNewSidePanelBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object that bind stores in sidePanelRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flWebContent;

  @NonNull
  public final ImageView ivAddWrongBook;

  @NonNull
  public final ImageView ivSideEmpty;

  @NonNull
  public final LinearLayout llWebView;

  @NonNull
  public final RecyclerView rvSteps;

  @NonNull
  public final ConstraintLayout sideEmptyOverlay;

  @NonNull
  public final ConstraintLayout sideLoadingOverlay;

  /**
   * Bound to the root view by cast rather than found among its children, so it never causes a
   * missing-id failure.
   */
  @NonNull
  public final ConstraintLayout sidePanelRoot;

  @NonNull
  public final TextView tvIdentifyTitle;

  @NonNull
  public final TextView tvSideEmptySubtitle;

  @NonNull
  public final TextView tvSideEmptyTitle;

  @NonNull
  public final TextView tvSideLoading;

  /**
   * Declared as ImageView even though its name starts with v, so the view with this id in the
   * layout must be an ImageView.
   */
  @NonNull
  public final ImageView vSideLoadingPlaceholder;

  /**
   * Found by id like the other children, so a layout without a WebView under this id makes bind
   * throw.
   */
  @NonNull
  public final WebView webView;

  /**
   * Private, so a binding exists only after bind has found every child it receives.
   */
  private ItemWorkPreviewNewSidePanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flWebContent, @NonNull ImageView ivAddWrongBook,
      @NonNull ImageView ivSideEmpty, @NonNull LinearLayout llWebView, @NonNull RecyclerView rvSteps,
      @NonNull ConstraintLayout sideEmptyOverlay, @NonNull ConstraintLayout sideLoadingOverlay,
      @NonNull ConstraintLayout sidePanelRoot, @NonNull TextView tvIdentifyTitle,
      @NonNull TextView tvSideEmptySubtitle, @NonNull TextView tvSideEmptyTitle,
      @NonNull TextView tvSideLoading, @NonNull ImageView vSideLoadingPlaceholder,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.flWebContent = flWebContent;
    this.ivAddWrongBook = ivAddWrongBook;
    this.ivSideEmpty = ivSideEmpty;
    this.llWebView = llWebView;
    this.rvSteps = rvSteps;
    this.sideEmptyOverlay = sideEmptyOverlay;
    this.sideLoadingOverlay = sideLoadingOverlay;
    this.sidePanelRoot = sidePanelRoot;
    this.tvIdentifyTitle = tvIdentifyTitle;
    this.tvSideEmptySubtitle = tvSideEmptySubtitle;
    this.tvSideEmptyTitle = tvSideEmptyTitle;
    this.tvSideLoading = tvSideLoading;
    this.vSideLoadingPlaceholder = vSideLoadingPlaceholder;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkPreviewNewSidePanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container LayoutParams until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkPreviewNewSidePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to create LayoutParams, and attachToRoot is false, so the view is
    // attached below, not by the inflater.
    View root = inflater.inflate(R.layout.item_work_preview_new_side_panel, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout from this layout, or the cast that fills sidePanelRoot
   * throws ClassCastException once the first seven lookups pass.
   */
  @NonNull
  public static ItemWorkPreviewNewSidePanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups follow field order. A break leaves id pointing at the first child that was not
    // found, and any lookup after it is skipped.
    missingId: {
      id = R.id.flWebContent;
      FrameLayout flWebContent = ViewBindings.findChildViewById(rootView, id);
      if (flWebContent == null) {
        break missingId;
      }

      id = R.id.ivAddWrongBook;
      ImageView ivAddWrongBook = ViewBindings.findChildViewById(rootView, id);
      if (ivAddWrongBook == null) {
        break missingId;
      }

      id = R.id.ivSideEmpty;
      ImageView ivSideEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivSideEmpty == null) {
        break missingId;
      }

      id = R.id.llWebView;
      LinearLayout llWebView = ViewBindings.findChildViewById(rootView, id);
      if (llWebView == null) {
        break missingId;
      }

      id = R.id.rvSteps;
      RecyclerView rvSteps = ViewBindings.findChildViewById(rootView, id);
      if (rvSteps == null) {
        break missingId;
      }

      id = R.id.sideEmptyOverlay;
      ConstraintLayout sideEmptyOverlay = ViewBindings.findChildViewById(rootView, id);
      if (sideEmptyOverlay == null) {
        break missingId;
      }

      id = R.id.sideLoadingOverlay;
      ConstraintLayout sideLoadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (sideLoadingOverlay == null) {
        break missingId;
      }

      // The root needs no lookup and no null check because bind received it directly, and the
      // child search would not match it anyway.
      ConstraintLayout sidePanelRoot = (ConstraintLayout) rootView;

      id = R.id.tvIdentifyTitle;
      TextView tvIdentifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentifyTitle == null) {
        break missingId;
      }

      id = R.id.tvSideEmptySubtitle;
      TextView tvSideEmptySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSideEmptySubtitle == null) {
        break missingId;
      }

      id = R.id.tvSideEmptyTitle;
      TextView tvSideEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSideEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tvSideLoading;
      TextView tvSideLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvSideLoading == null) {
        break missingId;
      }

      id = R.id.vSideLoadingPlaceholder;
      ImageView vSideLoadingPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (vSideLoadingPlaceholder == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all thirteen id lookups returned views. The root is passed twice, as
      // the private root and as sidePanelRoot.
      return new ItemWorkPreviewNewSidePanelBinding((ConstraintLayout) rootView, flWebContent,
          ivAddWrongBook, ivSideEmpty, llWebView, rvSteps, sideEmptyOverlay, sideLoadingOverlay,
          sidePanelRoot, tvIdentifyTitle, tvSideEmptySubtitle, tvSideEmptyTitle, tvSideLoading,
          vSideLoadingPlaceholder, webView);
    }
    // For example, if rvSteps is the first view absent, id is R.id.rvSteps here, and the message
    // ends in a name of the form package:id/rvSteps.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
