/*
 * Binds item_vocab_level_test_record, a LinearLayout row with eight TextViews and one ImageView
 * exposed as fields. inflate builds the row and passes its root to bind. bind resolves the nine
 * ids in field order, from tv_time_date to tv_action_retest, and stops at the first missing one
 * with a NullPointerException naming it. The private constructor runs only when all nine are
 * present, so every field of a built binding is non-null.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

/**
 * Binds one level test record row: time, book, word count, score, rank, motivation and the view / retest actions.
 */
public final class ItemVocabLevelTestRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTimeDate;

  @NonNull
  public final TextView tvTimeClock;

  @NonNull
  public final TextView tvBook;

  @NonNull
  public final TextView tvWordCount;

  @NonNull
  public final TextView tvScore;

  /**
   * The only ImageView among the fields. bind looks it up with that type, so iv_rank_icon must be
   * an ImageView or a subclass of one.
   */
  @NonNull
  public final ImageView ivRankIcon;

  @NonNull
  public final TextView tvMotivation;

  @NonNull
  public final TextView tvActionView;

  @NonNull
  public final TextView tvActionRetest;

  /**
   * Parameters follow the lookup order in bind, which is also the field order.
   */
  private ItemVocabLevelTestRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTimeDate, @NonNull TextView tvTimeClock, @NonNull TextView tvBook, @NonNull TextView tvWordCount, @NonNull TextView tvScore, @NonNull ImageView ivRankIcon, @NonNull TextView tvMotivation, @NonNull TextView tvActionView, @NonNull TextView tvActionRetest) {
    this.rootView = rootView;
    this.tvTimeDate = tvTimeDate;
    this.tvTimeClock = tvTimeClock;
    this.tvBook = tvBook;
    this.tvWordCount = tvWordCount;
    this.tvScore = tvScore;
    this.ivRankIcon = ivRankIcon;
    this.tvMotivation = tvMotivation;
    this.tvActionView = tvActionView;
    this.tvActionRetest = tvActionRetest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVocabLevelTestRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVocabLevelTestRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, this returns the inflated row rather than the parent, which
    // is what lets bind search under the row itself.
    View root = inflater.inflate(R.layout.item_vocab_level_test_record, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVocabLevelTestRecordBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up. For example, if tv_score is missing, the first four lookups
    // succeed, the fifth breaks, and the message names tv_score, while iv_rank_icon and the later
    // views are skipped.
    int id;
    missingId: {
      id = R.id.tv_time_date;
      TextView tvTimeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDate == null) {
        break missingId;
      }

      id = R.id.tv_time_clock;
      TextView tvTimeClock = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeClock == null) {
        break missingId;
      }

      id = R.id.tv_book;
      TextView tvBook = ViewBindings.findChildViewById(rootView, id);
      if (tvBook == null) {
        break missingId;
      }

      id = R.id.tv_word_count;
      TextView tvWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWordCount == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.iv_rank_icon;
      ImageView ivRankIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRankIcon == null) {
        break missingId;
      }

      id = R.id.tv_motivation;
      TextView tvMotivation = ViewBindings.findChildViewById(rootView, id);
      if (tvMotivation == null) {
        break missingId;
      }

      id = R.id.tv_action_view;
      TextView tvActionView = ViewBindings.findChildViewById(rootView, id);
      if (tvActionView == null) {
        break missingId;
      }

      id = R.id.tv_action_retest;
      TextView tvActionRetest = ViewBindings.findChildViewById(rootView, id);
      if (tvActionRetest == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all nine lookups, so a root of another
      // type fails with ClassCastException even when every child is present.
      return new ItemVocabLevelTestRecordBinding((LinearLayout) rootView, tvTimeDate, tvTimeClock, tvBook, tvWordCount, tvScore, ivRankIcon, tvMotivation, tvActionView, tvActionRetest);
    }
    // getResourceName turns the integer id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
