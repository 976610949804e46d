/*
 * Binds the item_input_answer_report layout. inflate builds the view tree and passes its root to
 * bind. bind looks up four required children, casts the root, and constructs the binding only when
 * every lookup has succeeded. A missing child ends in a NullPointerException naming its resource
 * id, so no half-filled binding is returned. The root is reachable both through getRoot and
 * through the public rootView field.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

public final class ItemInputAnswerReportBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind stores the same root object here and in rootView.
   */
  @NonNull
  private final BLConstraintLayout rootView_;

  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final BLConstraintLayout rootView;

  @NonNull
  public final TextView tvChildUserJson;

  @NonNull
  public final BLTextView tvPosition;

  private ItemInputAnswerReportBinding(@NonNull BLConstraintLayout rootView_,
      @NonNull ShapeableImageView ivImage, @NonNull ImageView ivStatus,
      @NonNull BLConstraintLayout rootView, @NonNull TextView tvChildUserJson,
      @NonNull BLTextView tvPosition) {
    this.rootView_ = rootView_;
    this.ivImage = ivImage;
    this.ivStatus = ivStatus;
    this.rootView = rootView;
    this.tvChildUserJson = tvChildUserJson;
    this.tvPosition = tvPosition;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemInputAnswerReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInputAnswerReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so parent's layout params can apply while
    // attaching is still decided below.
    View root = inflater.inflate(R.layout.item_input_answer_report, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a null parent makes this call throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInputAnswerReportBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out of the block with id set to that view's id. Lookups run
    // ivImage, ivStatus, tvChildUserJson, tvPosition, so only the first missing view is reported.
    missingId: {
      id = R.id.ivImage;
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      // A root that is not a BLConstraintLayout throws ClassCastException here, after ivImage and
      // ivStatus have been found but before the later lookups.
      BLConstraintLayout rootView0 = (BLConstraintLayout) rootView;

      id = R.id.tvChildUserJson;
      TextView tvChildUserJson = ViewBindings.findChildViewById(rootView, id);
      if (tvChildUserJson == null) {
        break missingId;
      }

      id = R.id.tvPosition;
      BLTextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      return new ItemInputAnswerReportBinding((BLConstraintLayout) rootView, ivImage, ivStatus,
          rootView0, tvChildUserJson, tvPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
