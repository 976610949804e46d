/*
 * Inflates or wraps the item_solution_chat_left layout and exposes its ConstraintLayout root, a
 * TypingTextView for content, a BLTextView skip label and a tips TextView. Both inflate overloads
 * call bind. bind first casts the root and then looks up the three children in order, throwing on
 * the first one missing.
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

import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;
import com.galtetix.launcher.widget.TypingTextView;

public final class ItemSolutionChatLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, taken from the root in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TypingTextView tvContent;

  @NonNull
  public final BLTextView tvSkip;

  @NonNull
  public final TextView tvTips;

  private ItemSolutionChatLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull TypingTextView tvContent,
      @NonNull BLTextView tvSkip, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.clRoot = clRoot;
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
  public static ItemSolutionChatLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSolutionChatLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to build LayoutParams. Attaching happens by hand, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_solution_chat_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSolutionChatLeftBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException before any missing view can be reported.
    ConstraintLayout clRoot = (ConstraintLayout) rootView;

    // Leaves the block with the id of the first missing view.
    int id;
    // The children are checked in the order tv_content, tv_skip, tv_tips. If tv_skip and tv_tips
    // are both absent, only tv_skip is named in the exception.
    missingId: {
      id = R.id.tv_content;
      TypingTextView tvContent = ViewBindings.findChildViewById(rootView, id);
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

      return new ItemSolutionChatLeftBinding((ConstraintLayout) rootView, clRoot, tvContent, tvSkip,
          tvTips);
    }
    // The resource name gives the entry, for example ":id/tv_tips", so the message shows which id
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
