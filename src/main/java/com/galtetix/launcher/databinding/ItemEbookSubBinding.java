/*
 * Binds item_ebook_sub: two images and two text views under a LinearLayout root. inflate creates
 * the tree, optionally attaches it, then calls bind. bind resolves iv_ebook_sub_select, iv_sub,
 * tv_clean_num and tv_ebook_sub in that order and returns a binding with all four. If any lookup
 * fails it stops there and throws, naming that ID.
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

public final class ItemEbookSubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEbookSubSelect;

  @NonNull
  public final ImageView ivSub;

  @NonNull
  public final TextView tvCleanNum;

  @NonNull
  public final TextView tvEbookSub;

  private ItemEbookSubBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEbookSubSelect, @NonNull ImageView ivSub,
      @NonNull TextView tvCleanNum, @NonNull TextView tvEbookSub) {
    this.rootView = rootView;
    this.ivEbookSubSelect = ivEbookSubSelect;
    this.ivSub = ivSub;
    this.tvCleanNum = tvCleanNum;
    this.tvEbookSub = tvEbookSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEbookSubBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, leaving the root with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEbookSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the parent still shapes layout params; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ebook_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEbookSubBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup, so the first failure decides the message. For example,
      // with tv_clean_num and tv_ebook_sub both absent, the block breaks at tv_clean_num and only
      // that ID is reported.
      id = R.id.iv_ebook_sub_select;
      ImageView ivEbookSubSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivEbookSubSelect == null) {
        break missingId;
      }

      id = R.id.iv_sub;
      ImageView ivSub = ViewBindings.findChildViewById(rootView, id);
      if (ivSub == null) {
        break missingId;
      }

      id = R.id.tv_clean_num;
      TextView tvCleanNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanNum == null) {
        break missingId;
      }

      id = R.id.tv_ebook_sub;
      TextView tvEbookSub = ViewBindings.findChildViewById(rootView, id);
      if (tvEbookSub == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups, so a non-LinearLayout root throws
      // ClassCastException at this point.
      return new ItemEbookSubBinding((LinearLayout) rootView, ivEbookSubSelect, ivSub, tvCleanNum,
          tvEbookSub);
    }
    // Converts the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
