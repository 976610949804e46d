/*
 * Binds the item_vocab_textbook_switch_unit_child layout, whose BLLinearLayout root contains an
 * indicator image and two text views for a child's name and count. inflate builds the views from
 * the layout resource and passes the root to bind. bind looks up the three children by id and
 * throws at the first one not found. The public root field and getRoot return the same
 * BLLinearLayout.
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

import com.noober.background.view.BLLinearLayout;
import com.galtetix.launcher.R;

/**
 * ViewBinding for item_vocab_textbook_switch_unit_child layout.
 */
public final class ItemVocabTextbookSwitchUnitChildBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final ImageView ivIndicator;

  /**
   * This is not a separate child: bind fills it with the root view cast to BLLinearLayout, so it
   * is identical to what getRoot returns.
   */
  @NonNull
  public final BLLinearLayout root;

  @NonNull
  public final TextView tvChildCount;

  @NonNull
  public final TextView tvChildName;

  private ItemVocabTextbookSwitchUnitChildBinding(@NonNull BLLinearLayout rootView,
      @NonNull ImageView ivIndicator, @NonNull BLLinearLayout root, @NonNull TextView tvChildCount,
      @NonNull TextView tvChildName) {
    this.rootView = rootView;
    this.ivIndicator = ivIndicator;
    this.root = root;
    this.tvChildCount = tvChildCount;
    this.tvChildName = tvChildName;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVocabTextbookSwitchUnitChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVocabTextbookSwitchUnitChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated without attaching so the parent only provides layout params. It
    // is added by addView only when asked, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.item_vocab_textbook_switch_unit_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVocabTextbookSwitchUnitChildBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Only the three lookups in this block can fail. The root cast between them does not touch id,
    // so a missing-view error always names iv_indicator, tv_child_count or tv_child_name,
    // whichever comes first among those that are absent.
    missingId: {
      id = R.id.iv_indicator;
      ImageView ivIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator == null) {
        break missingId;
      }

      BLLinearLayout root = (BLLinearLayout) rootView;

      id = R.id.tv_child_count;
      TextView tvChildCount = ViewBindings.findChildViewById(rootView, id);
      if (tvChildCount == null) {
        break missingId;
      }

      id = R.id.tv_child_name;
      TextView tvChildName = ViewBindings.findChildViewById(rootView, id);
      if (tvChildName == null) {
        break missingId;
      }

      return new ItemVocabTextbookSwitchUnitChildBinding((BLLinearLayout) rootView, ivIndicator,
          root, tvChildCount, tvChildName);
    }
    // getResourceName expands the stored id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
