/*
 * Wraps the item_grammar_practice_level_info layout: a ConstraintLayout root with an arrow image
 * and two text views. inflate builds the tree and calls bind. bind finds iv_arrow, tv_level_name
 * and tv_level_score in that order, then either returns a binding or throws an error naming the
 * first absent ID.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class ItemGrammarPracticeLevelInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvLevelName;

  @NonNull
  public final TextView tvLevelScore;

  /**
   * Only bind calls this, after all three lookups have returned non-null views.
   */
  private ItemGrammarPracticeLevelInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull TextView tvLevelName, @NonNull TextView tvLevelScore) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvLevelName = tvLevelName;
    this.tvLevelScore = tvLevelScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGrammarPracticeLevelInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent. The view is inflated detached first so that
   * bind receives the item root, not the parent.
   */
  @NonNull
  public static ItemGrammarPracticeLevelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_grammar_practice_level_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrammarPracticeLevelInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // If tv_level_name is missing, id equals R.id.tv_level_name at the break, and tv_level_score
    // is never looked up.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_level_name;
      TextView tvLevelName = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelName == null) {
        break missingId;
      }

      id = R.id.tv_level_score;
      TextView tvLevelScore = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelScore == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, not with the
      // missing-view error.
      return new ItemGrammarPracticeLevelInfoBinding((ConstraintLayout) rootView, ivArrow,
          tvLevelName, tvLevelScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
