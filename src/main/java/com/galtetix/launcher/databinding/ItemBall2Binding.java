/*
 * Binds the item_ball2 row: a LinearLayout root with a status image, a leftView, a name TextView
 * and a BLTextView progress field. inflate builds the tree and passes its root to bind. bind looks
 * up the four children in that order and constructs the binding only if every one is found. The
 * first absent child ends the lookup, so later children are not searched, and its name is reported
 * in a NullPointerException.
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

import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

public final class ItemBall2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View leftView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final BLTextView tvProgress;

  private ItemBall2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivStatus,
      @NonNull View leftView, @NonNull TextView tvName, @NonNull BLTextView tvProgress) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.leftView = leftView;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBall2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBall2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, which keeps root as the item view rather than the
    // parent; addView below adds it only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ball2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBall2Binding bind(@NonNull View rootView) {
    // Holds the last id tried. For example, it is R.id.tv_name if iv_status and leftView were
    // found but tv_name was not, so the message names tv_name.
    int id;
    missingId: {
      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.leftView;
      View leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      BLTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      return new ItemBall2Binding((LinearLayout) rootView, ivStatus, leftView, tvName, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
