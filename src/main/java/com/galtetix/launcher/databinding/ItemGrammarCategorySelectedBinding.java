/*
 * Wraps the views of the item_grammar_category_selected layout so callers can reach its thirteen
 * named children without repeated lookups. Either inflate overload builds the view tree and hands
 * it to bind. bind finds each child by ID in a fixed order and then calls the private constructor.
 * bind can also be called directly on a view that is already inflated. The resulting object holds
 * only final references, so it keeps pointing at the tree it was bound to, even if that tree is
 * later changed.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLView;
import com.galtetix.launcher.R;

/**
 * The constructor is private, so instances come only from bind, and every field is non-null once
 * an object is returned.
 */
public final class ItemGrammarCategorySelectedBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot typed as a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout clCategoryIcon;

  @NonNull
  public final ShapeableImageView ivCategoryIconSelected;

  @NonNull
  public final BLView progressBgSelected;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View progressCenterMark;

  @NonNull
  public final BLView progressDotSelected;

  @NonNull
  public final BLView progressFgSelected;

  @NonNull
  public final ConstraintLayout progressTrackWrap;

  @NonNull
  public final BLConstraintLayout selCardBg;

  @NonNull
  public final TextView tvAvgScoreSelected;

  @NonNull
  public final TextView tvCategoryNameSelected;

  @NonNull
  public final TextView tvProgressLabelSelected;

  @NonNull
  public final TextView tvProgressValueSelected;

  @NonNull
  public final BLView viewArrow;

  /**
   * Stores the references and checks nothing, because bind has already found every child before
   * calling it.
   */
  private ItemGrammarCategorySelectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout clCategoryIcon, @NonNull ShapeableImageView ivCategoryIconSelected,
      @NonNull BLView progressBgSelected, @NonNull View progressCenterMark,
      @NonNull BLView progressDotSelected, @NonNull BLView progressFgSelected,
      @NonNull ConstraintLayout progressTrackWrap, @NonNull BLConstraintLayout selCardBg,
      @NonNull TextView tvAvgScoreSelected, @NonNull TextView tvCategoryNameSelected,
      @NonNull TextView tvProgressLabelSelected, @NonNull TextView tvProgressValueSelected,
      @NonNull BLView viewArrow) {
    this.rootView = rootView;
    this.clCategoryIcon = clCategoryIcon;
    this.ivCategoryIconSelected = ivCategoryIconSelected;
    this.progressBgSelected = progressBgSelected;
    this.progressCenterMark = progressCenterMark;
    this.progressDotSelected = progressDotSelected;
    this.progressFgSelected = progressFgSelected;
    this.progressTrackWrap = progressTrackWrap;
    this.selCardBg = selCardBg;
    this.tvAvgScoreSelected = tvAvgScoreSelected;
    this.tvCategoryNameSelected = tvCategoryNameSelected;
    this.tvProgressLabelSelected = tvProgressLabelSelected;
    this.tvProgressValueSelected = tvProgressValueSelected;
    this.viewArrow = viewArrow;
  }

  /**
   * Returns the same root instance on every call, the one that bind received and cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that passes no parent and no attachment, so the root gets no layout params from a
   * container until the caller adds it somewhere.
   */
  @NonNull
  public static ItemGrammarCategorySelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater with attach set to false, so the root gets layout params built
   * from the parent, then attaches it manually if asked. This way bind always runs on the inflated
   * item root, not on the parent that an attaching inflate would return.
   */
  @NonNull
  public static ItemGrammarCategorySelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_grammar_category_selected, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrammarCategorySelectedBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each step writes id before searching, so after any break id holds the ID of the view that
    // was not found.
    missingId: {
      id = R.id.cl_category_icon;
      // findChildViewById searches the descendants of rootView, not rootView itself, so the root
      // cannot satisfy one of these checks.
      BLConstraintLayout clCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (clCategoryIcon == null) {
        break missingId;
      }

      id = R.id.iv_category_icon_selected;
      ShapeableImageView ivCategoryIconSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryIconSelected == null) {
        break missingId;
      }

      id = R.id.progress_bg_selected;
      BLView progressBgSelected = ViewBindings.findChildViewById(rootView, id);
      if (progressBgSelected == null) {
        break missingId;
      }

      id = R.id.progress_center_mark;
      View progressCenterMark = ViewBindings.findChildViewById(rootView, id);
      if (progressCenterMark == null) {
        break missingId;
      }

      id = R.id.progress_dot_selected;
      BLView progressDotSelected = ViewBindings.findChildViewById(rootView, id);
      if (progressDotSelected == null) {
        break missingId;
      }

      id = R.id.progress_fg_selected;
      BLView progressFgSelected = ViewBindings.findChildViewById(rootView, id);
      if (progressFgSelected == null) {
        break missingId;
      }

      id = R.id.progress_track_wrap;
      ConstraintLayout progressTrackWrap = ViewBindings.findChildViewById(rootView, id);
      if (progressTrackWrap == null) {
        break missingId;
      }

      id = R.id.sel_card_bg;
      BLConstraintLayout selCardBg = ViewBindings.findChildViewById(rootView, id);
      if (selCardBg == null) {
        break missingId;
      }

      id = R.id.tv_avg_score_selected;
      TextView tvAvgScoreSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgScoreSelected == null) {
        break missingId;
      }

      id = R.id.tv_category_name_selected;
      TextView tvCategoryNameSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryNameSelected == null) {
        break missingId;
      }

      id = R.id.tv_progress_label_selected;
      TextView tvProgressLabelSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressLabelSelected == null) {
        break missingId;
      }

      id = R.id.tv_progress_value_selected;
      TextView tvProgressValueSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressValueSelected == null) {
        break missingId;
      }

      id = R.id.view_arrow;
      BLView viewArrow = ViewBindings.findChildViewById(rootView, id);
      if (viewArrow == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all thirteen children are found; a root of
      // another type throws ClassCastException here, not the missing-view error.
      return new ItemGrammarCategorySelectedBinding((ConstraintLayout) rootView, clCategoryIcon,
          ivCategoryIconSelected, progressBgSelected, progressCenterMark, progressDotSelected,
          progressFgSelected, progressTrackWrap, selCardBg, tvAvgScoreSelected,
          tvCategoryNameSelected, tvProgressLabelSelected, tvProgressValueSelected, viewArrow);
    }
    // For example, if cl_category_icon is absent, id still equals R.id.cl_category_icon, and the
    // message ends with a name of the form package:id/cl_category_icon. No later ID is searched in
    // that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
