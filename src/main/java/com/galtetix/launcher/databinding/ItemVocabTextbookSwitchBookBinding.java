/*
 * Binds the item_vocab_textbook_switch_book layout: a BLConstraintLayout root holding a cover
 * image, a selection image, a name label and a progress area made of a FrameLayout, a label and
 * two BLView bars. inflate creates the tree from the layout resource and delegates to bind, which
 * looks up seven children by id and throws at the first one that is absent. The root is exposed
 * twice, through getRoot and through the public root field, and both refer to the same object.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLView;
import com.galtetix.launcher.R;

/**
 * ViewBinding for item_vocab_textbook_switch_book layout.
 */
public final class ItemVocabTextbookSwitchBookBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivSelected;

  /**
   * This is the same instance as rootView. It is taken from the root itself rather than looked up,
   * so it can never be the view reported as missing.
   */
  @NonNull
  public final BLConstraintLayout root;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProgressLabel;

  @NonNull
  public final BLView viewProgressFill;

  @NonNull
  public final BLView viewProgressTrack;

  private ItemVocabTextbookSwitchBookBinding(@NonNull BLConstraintLayout rootView,
      @NonNull FrameLayout flProgress, @NonNull ImageView ivCover, @NonNull ImageView ivSelected,
      @NonNull BLConstraintLayout root, @NonNull TextView tvName,
      @NonNull TextView tvProgressLabel, @NonNull BLView viewProgressFill,
      @NonNull BLView viewProgressTrack) {
    this.rootView = rootView;
    this.flProgress = flProgress;
    this.ivCover = ivCover;
    this.ivSelected = ivSelected;
    this.root = root;
    this.tvName = tvName;
    this.tvProgressLabel = tvProgressLabel;
    this.viewProgressFill = viewProgressFill;
    this.viewProgressTrack = viewProgressTrack;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVocabTextbookSwitchBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVocabTextbookSwitchBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching is done by addView, so a
    // null parent together with attachToParent set to true throws at that call.
    View root = inflater.inflate(R.layout.item_vocab_textbook_switch_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVocabTextbookSwitchBookBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and id is updated before each one, so when several views are
    // absent the first in this order is reported. For example, if iv_cover and tv_name are both
    // absent, the break happens at iv_cover and tv_name is never searched.
    missingId: {
      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // This is a cast, not a lookup. It throws ClassCastException if the layout root is not a
      // BLConstraintLayout, and it leaves id unchanged.
      BLConstraintLayout root = (BLConstraintLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_progress_label;
      TextView tvProgressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressLabel == null) {
        break missingId;
      }

      id = R.id.view_progress_fill;
      BLView viewProgressFill = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressFill == null) {
        break missingId;
      }

      id = R.id.view_progress_track;
      BLView viewProgressTrack = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressTrack == null) {
        break missingId;
      }

      return new ItemVocabTextbookSwitchBookBinding((BLConstraintLayout) rootView, flProgress,
          ivCover, ivSelected, root, tvName, tvProgressLabel, viewProgressFill, viewProgressTrack);
    }
    // The failing id is turned into its resource name so the exception message identifies the
    // view, for example by a name ending in id/view_progress_track.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
