/*
 * Binds the item_judgment_report layout to typed fields. The inflate overloads create the view
 * tree and hand it to bind, which finds each required child by id and builds the holder, or throws
 * when one is absent. The layout's root is also a named view, so the same root object is stored
 * twice: in the private rootView_ that getRoot returns, and in the public rootView field.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.galtetix.launcher.R;

/**
 * Use the {@link ItemJudgmentReportBinding#inflate} static method to create an instance of
 * this class.
 */
public final class ItemJudgmentReportBinding implements ViewBinding {
  /**
   * The root view of the layout.
   */
  @NonNull
  private final BLConstraintLayout rootView_;

  @NonNull
  public final ImageView ivStatus;

  /**
   * The root view of the layout.
   */
  @NonNull
  public final BLConstraintLayout rootView;

  @NonNull
  public final TextView tvAnswers;

  @NonNull
  public final TextView tvPosition;

  private ItemJudgmentReportBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ImageView ivStatus, @NonNull BLConstraintLayout rootView1,
      @NonNull TextView tvAnswers, @NonNull TextView tvPosition) {
    this.rootView_ = rootView;
    this.ivStatus = ivStatus;
    this.rootView = rootView1;
    this.tvAnswers = tvAnswers;
    this.tvPosition = tvPosition;
  }

  @NonNull
  @Override
  public BLConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemJudgmentReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJudgmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params for that container. Passing false
    // keeps the inflater from adding the root, and the branch below attaches it by hand.
    View root = inflater.inflate(R.layout.item_judgment_report, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true. The one-argument inflate
      // passes null with false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJudgmentReportBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      // The root itself is the view behind the public rootView field, so it is cast rather than
      // searched for. A root of any other type throws ClassCastException here instead of the
      // missing-view error.
      BLConstraintLayout rootView1 = (BLConstraintLayout) rootView;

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

      return new ItemJudgmentReportBinding((BLConstraintLayout) rootView, ivStatus,
          rootView1, tvAnswers, tvPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
