/*
 * Holds typed references to the views of the activity_vocab_level_test_record layout, so callers
 * reach each view without doing their own lookups. Either inflate overload inflates the layout and
 * passes its root to bind. bind resolves seven ids in a fixed order and builds the instance only
 * when every one is found; otherwise it throws with the first absent id. Two fields wrap nested
 * sections through their own bind calls, and the root must be a ConstraintLayout for the final
 * cast to succeed.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.galtetix.launcher.R;

public final class ActivityVocabLevelTestRecordBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout cardList;

  @NonNull
  public final ImageView ivBack;

  /**
   * Holds a nested binding rather than a view: the view found under layout_empty is passed to
   * LayoutVocabLearnDetailEmptyBinding.bind, and its inner views are reached through this object's
   * fields.
   */
  @NonNull
  public final LayoutVocabLearnDetailEmptyBinding layoutEmpty;

  @NonNull
  public final LayoutVocabLevelTestRecordHeaderBinding layoutHeader;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvRecords;

  @NonNull
  public final TextView tvTitle;

  private ActivityVocabLevelTestRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout cardList, @NonNull ImageView ivBack,
      @NonNull LayoutVocabLearnDetailEmptyBinding layoutEmpty,
      @NonNull LayoutVocabLevelTestRecordHeaderBinding layoutHeader,
      @NonNull ProgressBar pbLoading, @NonNull RecyclerView rvRecords, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardList = cardList;
    this.ivBack = ivBack;
    this.layoutEmpty = layoutEmpty;
    this.layoutHeader = layoutHeader;
    this.pbLoading = pbLoading;
    this.rvRecords = rvRecords;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no parent-derived layout params and stays detached
   * until the caller attaches it.
   */
  @NonNull
  public static ActivityVocabLevelTestRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVocabLevelTestRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent here only supplies layout
    // params and the explicit addView below does the attaching. When attachToParent is true,
    // parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_vocab_level_test_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVocabLevelTestRecordBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.card_list;
      BLConstraintLayout cardList = ViewBindings.findChildViewById(rootView, id);
      if (cardList == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // The nested bind runs as soon as layout_empty is found, before the later ids are checked.
      // Nothing here catches an exception it throws.
      LayoutVocabLearnDetailEmptyBinding binding_layoutEmpty = LayoutVocabLearnDetailEmptyBinding.bind(layoutEmpty);

      id = R.id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      LayoutVocabLevelTestRecordHeaderBinding binding_layoutHeader = LayoutVocabLevelTestRecordHeaderBinding.bind(layoutHeader);

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rv_records;
      RecyclerView rvRecords = ViewBindings.findChildViewById(rootView, id);
      if (rvRecords == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast throws ClassCastException if the
      // bound root is not a ConstraintLayout.
      return new ActivityVocabLevelTestRecordBinding((ConstraintLayout) rootView, cardList, ivBack,
          binding_layoutEmpty, binding_layoutHeader, pbLoading, rvRecords, tvTitle);
    }
    // Example: if card_list is present but iv_back is absent, id still holds R.id.iv_back when the
    // block exits, so the message ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
