/*
 * Keeps typed references to the item_chat_right layout: an image container with its image, a
 * content text, a skip text, a tips text and the root. Inflating goes through bind, which looks up
 * five children by ID in a fixed order. It throws NullPointerException naming the first missing
 * one, or else wraps them all with the root. clRoot and the private root field are the same
 * ConstraintLayout.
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

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

public final class ItemChatRightBinding implements ViewBinding {
  /**
   * Same instance as clRoot; exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout clImg;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final BLTextView tvContent;

  @NonNull
  public final BLTextView tvSkip;

  @NonNull
  public final TextView tvTips;

  private ItemChatRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout clImg, @NonNull ConstraintLayout clRoot,
      @NonNull ImageView ivContent, @NonNull BLTextView tvContent, @NonNull BLTextView tvSkip,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.clImg = clImg;
    this.clRoot = clRoot;
    this.ivContent = ivContent;
    this.tvContent = tvContent;
    this.tvSkip = tvSkip;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached and attached afterwards, so the parent still supplies layout
    // params. A true attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_chat_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup so that after a break it names the missing view.
      // cl_img is checked first, so when it and tv_tips are both absent, cl_img is the one
      // reported.
      id = R.id.cl_img;
      BLConstraintLayout clImg = ViewBindings.findChildViewById(rootView, id);
      if (clImg == null) {
        break missingId;
      }

      // Taken from the root by cast, not found by ID, so it can never be the view named in the
      // missing-ID message.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      BLTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      BLTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // All five lookups have succeeded here; the cast repeats the one made for clRoot.
      return new ItemChatRightBinding((ConstraintLayout) rootView, clImg, clRoot, ivContent,
          tvContent, tvSkip, tvTips);
    }
    // The resource name of the last ID tried, which is the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
