/*
 * Wraps the item_chinese_characterst layout: two images, a status text and a text under a
 * ConstraintLayout root. inflate builds the tree and hands it to bind. bind resolves ivTask,
 * ivThumb, tvStatus and tvText in that order, then either returns a binding holding all four or
 * throws, naming the first one it could not find. No public field refers to the root; only getRoot
 * returns it.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class ItemChineseCharacterstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTask;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvText;

  private ItemChineseCharacterstBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTask, @NonNull ImageView ivThumb, @NonNull TextView tvStatus,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivTask = ivTask;
    this.ivThumb = ivThumb;
    this.tvStatus = tvStatus;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChineseCharacterstBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds the root to a container if
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChineseCharacterstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; attachToParent is honoured by the explicit addView, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_chinese_characterst, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChineseCharacterstBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These IDs are camelCase in R.id, unlike the snake_case IDs of the other layouts; the
      // constant must match the ID in the layout exactly.
      id = R.id.ivTask;
      ImageView ivTask = ViewBindings.findChildViewById(rootView, id);
      if (ivTask == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root cast comes only after all four lookups, so a root of another type passes them and
      // then throws ClassCastException here.
      return new ItemChineseCharacterstBinding((ConstraintLayout) rootView, ivTask, ivThumb,
          tvStatus, tvText);
    }
    // id still holds the ID whose lookup failed, and its resource name goes into the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
