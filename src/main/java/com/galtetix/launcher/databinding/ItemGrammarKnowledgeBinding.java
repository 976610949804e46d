/*
 * Binds the item_grammar_knowledge layout: a LinearLayout root holding a badge and a title. bind
 * finds both children by ID and also exposes the root itself as kpRoot, so kpRoot and the private
 * root field refer to one object.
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

public final class ItemGrammarKnowledgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLTextView kpBadge;

  @NonNull
  public final LinearLayout kpRoot;

  @NonNull
  public final TextView kpTitle;

  /**
   * bind passes the same instance as both rootView and kpRoot.
   */
  private ItemGrammarKnowledgeBinding(@NonNull LinearLayout rootView,
      @NonNull BLTextView kpBadge, @NonNull LinearLayout kpRoot, @NonNull TextView kpTitle) {
    this.rootView = rootView;
    this.kpBadge = kpBadge;
    this.kpRoot = kpRoot;
    this.kpTitle = kpTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGrammarKnowledgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGrammarKnowledgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_grammar_knowledge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrammarKnowledgeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.kp_badge;
      BLTextView kpBadge = ViewBindings.findChildViewById(rootView, id);
      if (kpBadge == null) {
        break missingId;
      }

      // kpRoot needs no lookup because it is the root. If a kp_badge view is found but the root is
      // not a LinearLayout, this cast throws ClassCastException before kp_title is searched.
      LinearLayout kpRoot = (LinearLayout) rootView;

      id = R.id.kp_title;
      TextView kpTitle = ViewBindings.findChildViewById(rootView, id);
      if (kpTitle == null) {
        break missingId;
      }

      return new ItemGrammarKnowledgeBinding((LinearLayout) rootView, kpBadge, kpRoot, kpTitle);
    }
    // Only kp_badge or kp_title can be reported here, since kpRoot is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
