/*
 * Holds typed references to the five text views of the item_vocab_study_record layout, whose root
 * is a BLConstraintLayout. An instance comes either from inflate, which builds the view tree from
 * the layout resource and then hands it to bind, or from bind called directly with a view tree
 * that is already inflated. bind looks up each child by id in a fixed order and throws at the
 * first one that is absent, so every public field is non-null once construction succeeds.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.galtetix.launcher.R;

public final class ItemVocabStudyRecordBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final TextView tvBook;

  @NonNull
  public final TextView tvScope;

  @NonNull
  public final TextView tvStats;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  private ItemVocabStudyRecordBinding(@NonNull BLConstraintLayout rootView, @NonNull TextView tvBook,
      @NonNull TextView tvScope, @NonNull TextView tvStats, @NonNull TextView tvTime,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.tvBook = tvBook;
    this.tvScope = tvScope;
    this.tvStats = tvStats;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVocabStudyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVocabStudyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent set to false, so the parent only supplies layout
    // params. Attaching happens through addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_vocab_study_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVocabStudyRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block while id still holds the id that was just
    // tried. The return inside the block is reached only when all five views were found.
    missingId: {
      id = R.id.tv_book;
      TextView tvBook = ViewBindings.findChildViewById(rootView, id);
      if (tvBook == null) {
        break missingId;
      }

      id = R.id.tv_scope;
      TextView tvScope = ViewBindings.findChildViewById(rootView, id);
      if (tvScope == null) {
        break missingId;
      }

      id = R.id.tv_stats;
      TextView tvStats = ViewBindings.findChildViewById(rootView, id);
      if (tvStats == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root is cast to BLConstraintLayout, so a layout whose root is another class fails here
      // with ClassCastException.
      return new ItemVocabStudyRecordBinding((BLConstraintLayout) rootView, tvBook, tvScope,
          tvStats, tvTime, tvType);
    }
    // This converts the failing id into its fully qualified resource name, ending in id/tv_scope
    // when only that view is absent. The message therefore names the first missing view in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
