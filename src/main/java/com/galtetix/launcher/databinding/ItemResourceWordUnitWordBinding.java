/*
 * Maps the item_resource_word_unit_word layout to typed fields for its title container, background
 * container, check icon, check text and word text. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up five children by id in a fixed order, returns a binding
 * only if all are present, and otherwise throws a NullPointerException naming the first missing
 * id.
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
import com.galtetix.launcher.R;

/**
 * Holds final references that are filled once by bind and never change afterwards.
 */
public final class ItemResourceWordUnitWordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final BLConstraintLayout clWordBg;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvWords;

  /**
   * The constructor is private, so every instance is built by bind after its null checks.
   */
  private ItemResourceWordUnitWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull BLConstraintLayout clWordBg,
      @NonNull ImageView ivCheck, @NonNull TextView tvCheck, @NonNull TextView tvWords) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.clWordBg = clWordBg;
    this.ivCheck = ivCheck;
    this.tvCheck = tvCheck;
    this.tvWords = tvWords;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResourceWordUnitWordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps the layout params it was inflated with and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required when attachToParent is true, since the root is added to it by
   * hand.
   */
  @NonNull
  public static ItemResourceWordUnitWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return this layout's root instead of
    // the parent. Attaching is done separately below.
    View root = inflater.inflate(R.layout.item_resource_word_unit_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree inflated from this layout, including one that was created earlier and
   * is being reused.
   */
  @NonNull
  public static ItemResourceWordUnitWordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id, so breaking out after a null result leaves the failing id
    // for the error message. If tv_words alone is missing, the first four lookups succeed and the
    // message names tv_words.
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.cl_word_bg;
      BLConstraintLayout clWordBg = ViewBindings.findChildViewById(rootView, id);
      if (clWordBg == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_check;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_words;
      TextView tvWords = ViewBindings.findChildViewById(rootView, id);
      if (tvWords == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemResourceWordUnitWordBinding((ConstraintLayout) rootView, clTitle, clWordBg,
          ivCheck, tvCheck, tvWords);
    }
    // The message carries the full resource name, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
