/*
 * Binds the item_judgment layout, whose BLConstraintLayout root holds two required text views,
 * tvAnswers and tvPosition. inflate produces the views and calls bind. bind casts the root before
 * any lookup, then finds both children by id, and throws a NullPointerException with the missing
 * id's name if either is absent. The root is stored both as rootView_ for getRoot and in the
 * public rootView field.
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

import com.galtetix.launcher.R;

public final class ItemJudgmentBinding implements ViewBinding {
  @NonNull
  private final com.noober.background.view.BLConstraintLayout rootView_;

  @NonNull
  public final com.noober.background.view.BLConstraintLayout rootView;

  @NonNull
  public final TextView tvAnswers;

  @NonNull
  public final TextView tvPosition;

  private ItemJudgmentBinding(@NonNull com.noober.background.view.BLConstraintLayout rootView_,
      @NonNull com.noober.background.view.BLConstraintLayout rootView,
      @NonNull TextView tvAnswers, @NonNull TextView tvPosition) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.tvAnswers = tvAnswers;
    this.tvPosition = tvPosition;
  }

  @Override
  @NonNull
  public com.noober.background.view.BLConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemJudgmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJudgmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. The optional addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_judgment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJudgmentBinding bind(@NonNull View rootView) {
    // The cast runs first, so a root of the wrong type throws ClassCastException even before
    // tvAnswers is checked.
    com.noober.background.view.BLConstraintLayout rootView0 = (com.noober.background.view.BLConstraintLayout) rootView;

    int id;
    missingId: {
      // tvAnswers is checked before tvPosition, so if both are missing only tvAnswers is named in
      // the message.
      id = R.id.tvAnswers;
      TextView tvAnswers = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswers == null) {
        break missingId;
      }

      id = R.id.tvPosition;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      return new ItemJudgmentBinding((com.noober.background.view.BLConstraintLayout) rootView,
          rootView0, tvAnswers, tvPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
