/*
 * Binds item_cross_dashed_word: a cross image, a word text and a line view under a
 * ConstraintLayout root. Inflation always goes through bind, which looks up the three children in
 * order and either returns a binding or throws, naming the first that is missing.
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

public final class ItemCrossDashedWordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCross;

  @NonNull
  public final TextView tvWord;

  /**
   * Typed as View, so the layout may use any view class under the view_line ID.
   */
  @NonNull
  public final View viewLine;

  private ItemCrossDashedWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCross, @NonNull TextView tvWord, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivCross = ivCross;
    this.tvWord = tvWord;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrossDashedWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrossDashedWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation; a true attachToParent with a null parent throws
    // from addView.
    View root = inflater.inflate(R.layout.item_cross_dashed_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrossDashedWordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id records each ID just before its lookup, so after a break it names the missing one;
      // iv_cross is checked first, then tv_word, then view_line.
      id = R.id.iv_cross;
      ImageView ivCross = ViewBindings.findChildViewById(rootView, id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.tv_word;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // All three lookups succeeded; the cast to ConstraintLayout fails with ClassCastException if
      // the layout root is a different type.
      return new ItemCrossDashedWordBinding((ConstraintLayout) rootView, ivCross, tvWord,
          viewLine);
    }
    // The numeric ID is turned into its resource name so the error shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
