/*
 * Inflates or wraps the item_solution_chat_right layout and holds typed references to its image
 * container, image, content and skip labels, tips text, and root. Both inflate overloads hand the
 * view to bind. bind looks up cl_img, casts the root, then looks up the remaining children, and
 * throws on the first missing id. A returned instance has every field set.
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

public final class ItemSolutionChatRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout clImg;

  /**
   * The same object as rootView, assigned from the cast root in bind.
   */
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

  private ItemSolutionChatRightBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemSolutionChatRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSolutionChatRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies LayoutParams. The manual addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_solution_chat_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSolutionChatRightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // cl_img is checked before the root is cast. When it is missing, the missing-view exception
      // is thrown even if the root type is also wrong.
      id = R.id.cl_img;
      BLConstraintLayout clImg = ViewBindings.findChildViewById(rootView, id);
      if (clImg == null) {
        break missingId;
      }

      // Taken from the root because the child lookup never matches the root itself. This throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      // The id name tv_content is shared with other item layouts, but its type here is BLTextView.
      // The generic lookup casts on assignment, so a view of another class throws
      // ClassCastException.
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

      return new ItemSolutionChatRightBinding((ConstraintLayout) rootView, clImg, clRoot, ivContent,
          tvContent, tvSkip, tvTips);
    }
    // Resolves the stored id to a name such as ":id/iv_content" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
