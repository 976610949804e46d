/*
 * Binds the feedback-success layout to its root LinearLayout, a back button and a timer label. It
 * uses the same steps as the other bindings: inflate, then look up each child in order, then fail
 * with the first missing id.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

public final class ActivityAddFeedBackSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A BLTextView, so the layout must declare that class for the id tvBack or the typed field gets
   * the wrong view type.
   */
  @NonNull
  public final BLTextView tvBack;

  @NonNull
  public final TextView tvTimer;

  private ActivityAddFeedBackSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull BLTextView tvBack, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.tvBack = tvBack;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFeedBackSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFeedBackSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned root is this layout and not the parent.
    // Attaching with a null parent throws.
    View root = inflater.inflate(R.layout.activity_add_feed_back_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFeedBackSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvBack;
      BLTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // Lookup order is tvBack, then tvTimer. If both are missing, the exception names tvBack.
      return new ActivityAddFeedBackSuccessBinding((LinearLayout) rootView, tvBack, tvTimer);
    }
    // Reached only after a break. id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
