/*
 * Holds typed references to the views of the item_resource_word_title layout, whose
 * ConstraintLayout root contains a ConstraintLayout, a BLConstraintLayout, an ImageView, a
 * RecyclerView and two TextViews. inflate builds the tree and hands it to bind. bind looks up the
 * six children by id in a fixed order, throws a NullPointerException naming the first missing id,
 * and otherwise returns the binding. Its public fields point to the same views for the binding's
 * lifetime.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.galtetix.launcher.R;

public final class ItemResourceWordTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final BLConstraintLayout clWordBg;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final RecyclerView rvWord;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvTitle;

  private ItemResourceWordTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull BLConstraintLayout clWordBg,
      @NonNull ImageView ivCheck, @NonNull RecyclerView rvWord, @NonNull TextView tvCheck,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.clWordBg = clWordBg;
    this.ivCheck = ivCheck;
    this.rvWord = rvWord;
    this.tvCheck = tvCheck;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResourceWordTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResourceWordTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; attaching happens below through addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_resource_word_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResourceWordTitleBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id set for the error message.
    int id;
    missingId: {
      // Order is cl_title, cl_word_bg, iv_check, rv_word, tv_check, tv_title. If rv_word and
      // tv_title are both missing, for example, the error names rv_word.
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.cl_word_bg;
      // The lookup result is cast to BLConstraintLayout on assignment, so a view with this id of
      // another type throws ClassCastException.
      BLConstraintLayout clWordBg = ViewBindings.findChildViewById(rootView, id);
      if (clWordBg == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.rv_word;
      RecyclerView rvWord = ViewBindings.findChildViewById(rootView, id);
      if (rvWord == null) {
        break missingId;
      }

      id = R.id.tv_check;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemResourceWordTitleBinding((ConstraintLayout) rootView, clTitle, clWordBg,
          ivCheck, rvWord, tvCheck, tvTitle);
    }
    // The id still holds the failed lookup, and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
