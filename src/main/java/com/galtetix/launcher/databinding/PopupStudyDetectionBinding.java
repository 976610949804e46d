/*
 * Provides the views of the popup_study_detection layout: a styled content container, two styled
 * text views and a title, under a ConstraintLayout root. Instances are built only through bind,
 * reached directly or via the inflate overloads. bind checks each child in turn and never builds a
 * partial holder; instead it throws a NullPointerException naming the first missing id.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

@SuppressWarnings("all")
public final class PopupStudyDetectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout blContent;

  /**
   * If the view with this id is not a BLTextView, the assignment in bind throws ClassCastException
   * rather than reporting a missing view.
   */
  @NonNull
  public final BLTextView tvLeft;

  @NonNull
  public final BLTextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private PopupStudyDetectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout blContent, @NonNull BLTextView tvLeft,
      @NonNull BLTextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.blContent = blContent;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupStudyDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupStudyDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated fresh on every call, so each holder owns its own view tree.
    View root = inflater.inflate(R.layout.popup_study_detection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupStudyDetectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null from any lookup breaks out of this block, skipping the constructor and leaving id on
    // the failing view.
    missingId: {
      id = R.id.bl_content;
      BLConstraintLayout blContent = ViewBindings.findChildViewById(rootView, id);
      if (blContent == null) {
        break missingId;
      }

      id = R.id.tv_left;
      BLTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      BLTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PopupStudyDetectionBinding((ConstraintLayout) rootView, blContent, tvLeft, tvRight,
          tvTitle);
    }
    // Example: a layout with bl_content but no tv_left ends here with id set to R.id.tv_left, and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
