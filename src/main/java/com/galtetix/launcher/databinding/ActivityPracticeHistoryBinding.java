/*
 * Gives typed access to the four id-bearing views of the activity_practice_history layout, whose
 * root is a LinearLayout. inflate builds the tree and hands its root to bind. bind looks up the
 * back image, the inner list layout, its scroll view and the empty-state text in that order, then
 * constructs the binding, or throws naming the first id it could not find.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class ActivityPracticeHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout llPracticeHistory;

  /**
   * The ScrollView is held separately from the LinearLayout it scrolls, so callers can scroll it
   * without walking the tree.
   */
  @NonNull
  public final ScrollView svPracticeHistory;

  @NonNull
  public final TextView tvEmpty;

  private ActivityPracticeHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull LinearLayout llPracticeHistory, @NonNull ScrollView svPracticeHistory,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.llPracticeHistory = llPracticeHistory;
    this.svPracticeHistory = svPracticeHistory;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPracticeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPracticeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, and only when asked, so parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_practice_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPracticeHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so that its id can be reported.
    int id;
    // The lookups run in field order. If both img_back and tv_empty are absent, the exception
    // names only img_back.
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.ll_practice_history;
      LinearLayout llPracticeHistory = ViewBindings.findChildViewById(rootView, id);
      if (llPracticeHistory == null) {
        break missingId;
      }

      id = R.id.sv_practice_history;
      ScrollView svPracticeHistory = ViewBindings.findChildViewById(rootView, id);
      if (svPracticeHistory == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout. Any other root class throws
      // ClassCastException here, even when all four views were found.
      return new ActivityPracticeHistoryBinding((LinearLayout) rootView, imgBack,
          llPracticeHistory, svPracticeHistory, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
