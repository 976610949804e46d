/*
 * Binds the chapter list row layout to typed fields. inflate builds the view tree from
 * item_ai_chapter_list and hands its root to bind. bind looks up each required child by id and
 * passes them all to the private constructor. The finished object keeps references to the root
 * LinearLayout and eleven public view fields, one of which, llLayout, is the root itself. Callers
 * read these fields instead of searching the tree again. A missing child stops bind with a
 * NullPointerException that names the view, and a root that is not a LinearLayout fails at the
 * cast.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;
import com.galtetix.launcher.widget.CustomMarqueeTextView;

public final class ItemAiChapterListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheckBg;

  @NonNull
  public final View ivLine;

  @NonNull
  public final ImageView ivMathRank;

  @NonNull
  public final ConstraintLayout llContent;

  /**
   * This is the same object as the private rootView, taken from the cast root in bind, so it gives
   * public access to the row root.
   */
  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvMathRank;

  @NonNull
  public final CustomMarqueeTextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTvTitle;

  private ItemAiChapterListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheckBg,
      @NonNull View ivLine, @NonNull ImageView ivMathRank, @NonNull ConstraintLayout llContent,
      @NonNull LinearLayout llLayout, @NonNull LinearLayout llTitle,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvMathRank,
      @NonNull CustomMarqueeTextView tvName, @NonNull TextView tvStatus,
      @NonNull TextView tvTvTitle) {
    this.rootView = rootView;
    this.ivCheckBg = ivCheckBg;
    this.ivLine = ivLine;
    this.ivMathRank = ivMathRank;
    this.llContent = llContent;
    this.llLayout = llLayout;
    this.llTitle = llTitle;
    this.recyclerView = recyclerView;
    this.tvMathRank = tvMathRank;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvTvTitle = tvTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiChapterListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes are not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChapterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams. Attachment is
    // always false here and is done by hand below, so the view returned is the row root and not
    // the parent.
    View root = inflater.inflate(R.layout.item_ai_chapter_list, parent, false);
    // A true attachToParent needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiChapterListBinding bind(@NonNull View rootView) {
    // This holds the id of the lookup in progress, and a failed lookup leaves the block with it
    // still set, so the error below names exactly that view. For example, if iv_check_bg and
    // ivLine are found but iv_math_rank is not, id is R.id.iv_math_rank at the break.
    int id;
    // Each break skips the constructor call and falls through to the throw, so the return inside
    // the block is reached only when every lookup succeeds.
    missingId: {
      id = R.id.iv_check_bg;
      ImageView ivCheckBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckBg == null) {
        break missingId;
      }

      id = R.id.ivLine;
      View ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_math_rank;
      ImageView ivMathRank = ViewBindings.findChildViewById(rootView, id);
      if (ivMathRank == null) {
        break missingId;
      }

      id = R.id.ll_content;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // The root itself serves as llLayout, so there is no lookup and id is left unchanged. If the
      // root is not a LinearLayout, this cast throws ClassCastException once the four earlier
      // lookups have passed.
      LinearLayout llLayout = (LinearLayout) rootView;

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_math_rank;
      TextView tvMathRank = ViewBindings.findChildViewById(rootView, id);
      if (tvMathRank == null) {
        break missingId;
      }

      id = R.id.tvName;
      CustomMarqueeTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTvTitle;
      TextView tvTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTvTitle == null) {
        break missingId;
      }

      return new ItemAiChapterListBinding((LinearLayout) rootView, ivCheckBg, ivLine, ivMathRank,
          llContent, llLayout, llTitle, recyclerView, tvMathRank, tvName, tvStatus, tvTvTitle);
    }
    // getResourceName turns the int id into its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
