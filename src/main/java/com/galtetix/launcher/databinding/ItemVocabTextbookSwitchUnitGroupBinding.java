/*
 * Binds the item_vocab_textbook_switch_unit_group layout: a BLLinearLayout root with an expand
 * image and a group-name text view. inflate creates the views from the resource and defers to
 * bind. bind looks up both children by id and throws NullPointerException naming the first one
 * missing, so both fields are non-null on any returned instance.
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
 * ViewBinding for item_vocab_textbook_switch_unit_group layout.
 */
public final class ItemVocabTextbookSwitchUnitGroupBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final TextView tvGroupName;

  private ItemVocabTextbookSwitchUnitGroupBinding(@NonNull BLLinearLayout rootView,
      @NonNull ImageView ivExpand, @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.ivExpand = ivExpand;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVocabTextbookSwitchUnitGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVocabTextbookSwitchUnitGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. When attachToParent is true, addView performs the attach
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_vocab_textbook_switch_unit_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVocabTextbookSwitchUnitGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // iv_expand is searched first, so if both children are absent the message names iv_expand and
    // tv_group_name is never looked up.
    missingId: {
      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      // The root is cast to BLLinearLayout only after both lookups succeed. A layout with a
      // different root class passes the lookups and then fails here with ClassCastException.
      return new ItemVocabTextbookSwitchUnitGroupBinding((BLLinearLayout) rootView, ivExpand,
          tvGroupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
