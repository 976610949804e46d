/*
 * Holds typed references to the views of the item_resource_word_title_unit layout, whose
 * ConstraintLayout root contains twelve children. Most of them come in pairs: a title
 * ConstraintLayout, a check ImageView, a word RecyclerView, a check TextView and a title TextView,
 * each with a _ciyu twin, plus one BLConstraintLayout and a chapter-name TextView. inflate builds
 * the tree and hands it to bind. bind resolves every child by id in a fixed order, throws a
 * NullPointerException naming the first absent one, and otherwise constructs the binding with all
 * twelve children and the root.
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

public final class ItemResourceWordTitleUnitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout clTitleCiyu;

  @NonNull
  public final BLConstraintLayout clWordBg;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivCheckCiyu;

  @NonNull
  public final RecyclerView rvWord;

  @NonNull
  public final RecyclerView rvWordCiyu;

  @NonNull
  public final TextView tvChapterName;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvCheckCiyu;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleCiyu;

  private ItemResourceWordTitleUnitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull ConstraintLayout clTitleCiyu,
      @NonNull BLConstraintLayout clWordBg, @NonNull ImageView ivCheck,
      @NonNull ImageView ivCheckCiyu, @NonNull RecyclerView rvWord,
      @NonNull RecyclerView rvWordCiyu, @NonNull TextView tvChapterName, @NonNull TextView tvCheck,
      @NonNull TextView tvCheckCiyu, @NonNull TextView tvTitle, @NonNull TextView tvTitleCiyu) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.clTitleCiyu = clTitleCiyu;
    this.clWordBg = clWordBg;
    this.ivCheck = ivCheck;
    this.ivCheckCiyu = ivCheckCiyu;
    this.rvWord = rvWord;
    this.rvWordCiyu = rvWordCiyu;
    this.tvChapterName = tvChapterName;
    this.tvCheck = tvCheck;
    this.tvCheckCiyu = tvCheckCiyu;
    this.tvTitle = tvTitle;
    this.tvTitleCiyu = tvTitleCiyu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResourceWordTitleUnitBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResourceWordTitleUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below does the attaching, and it throws
    // NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.item_resource_word_title_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResourceWordTitleUnitBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id set for the error message.
    int id;
    missingId: {
      // The twelve ids are checked in the order cl_title, cl_title_ciyu, cl_word_bg, iv_check,
      // iv_check_ciyu, rv_word, rv_word_ciyu, tv_chapter_name, tv_check, tv_check_ciyu, tv_title,
      // tv_title_ciyu. Only the earliest missing one is reported, so with iv_check_ciyu and
      // tv_title both absent the message names iv_check_ciyu.
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      // Each _ciyu view is looked up straight after its plain partner, so both members of a pair
      // are checked before the next pair.
      id = R.id.cl_title_ciyu;
      ConstraintLayout clTitleCiyu = ViewBindings.findChildViewById(rootView, id);
      if (clTitleCiyu == null) {
        break missingId;
      }

      id = R.id.cl_word_bg;
      // The result is cast to BLConstraintLayout on assignment, so a view with this id of a
      // plainer type throws ClassCastException instead of the missing-view error.
      BLConstraintLayout clWordBg = ViewBindings.findChildViewById(rootView, id);
      if (clWordBg == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_check_ciyu;
      ImageView ivCheckCiyu = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckCiyu == null) {
        break missingId;
      }

      id = R.id.rv_word;
      RecyclerView rvWord = ViewBindings.findChildViewById(rootView, id);
      if (rvWord == null) {
        break missingId;
      }

      id = R.id.rv_word_ciyu;
      RecyclerView rvWordCiyu = ViewBindings.findChildViewById(rootView, id);
      if (rvWordCiyu == null) {
        break missingId;
      }

      id = R.id.tv_chapter_name;
      TextView tvChapterName = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterName == null) {
        break missingId;
      }

      id = R.id.tv_check;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_check_ciyu;
      TextView tvCheckCiyu = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckCiyu == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_ciyu;
      TextView tvTitleCiyu = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCiyu == null) {
        break missingId;
      }

      // The constructor's arguments must follow the same order as its parameters. Many of them
      // share a type, so swapping two of them would still compile.
      return new ItemResourceWordTitleUnitBinding((ConstraintLayout) rootView, clTitle, clTitleCiyu,
          clWordBg, ivCheck, ivCheckCiyu, rvWord, rvWordCiyu, tvChapterName, tvCheck, tvCheckCiyu,
          tvTitle, tvTitleCiyu);
    }
    // The id still holds the failing lookup, and its full package:type/entry name forms the end of
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
