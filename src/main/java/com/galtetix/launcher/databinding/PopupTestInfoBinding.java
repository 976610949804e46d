/*
 * Gives typed access to the nineteen required views of the popup_test_info layout. The inflate
 * methods inflate that layout without attaching it, optionally add it to a parent, and pass the
 * root to bind; bind can also be called on a tree inflated elsewhere. bind checks each ID in turn
 * and throws on the first one it cannot find, so a successful return guarantees every field is
 * non-null. The root is cast to ConstraintLayout only after all lookups, so a missing child is
 * reported before a wrong root type.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.galtetix.launcher.R;

public final class PopupTestInfoBinding implements ViewBinding {
  /**
   * Root view of the inflated layout, returned by getRoot; no other field refers to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the layout ID bl_content; every other field here matches its ID's spelling.
   */
  @NonNull
  public final BLConstraintLayout blContent;

  @NonNull
  public final ImageView ivTestBg;

  @NonNull
  public final BLView llDegree;

  @NonNull
  public final BLView llPoint;

  @NonNull
  public final BLView llQuesNum;

  @NonNull
  public final BLView llTime;

  @NonNull
  public final LinearLayout mLlClose;

  @NonNull
  public final TextView tvChapterName;

  @NonNull
  public final TextView tvDegreeType;

  @NonNull
  public final TextView tvDegreeTypeFlg;

  @NonNull
  public final TextView tvFlg;

  @NonNull
  public final BLTextView tvLook;

  @NonNull
  public final TextView tvPointCount;

  @NonNull
  public final TextView tvPointCountFlg;

  @NonNull
  public final TextView tvQuesCount;

  @NonNull
  public final TextView tvQuesCountFlg;

  @NonNull
  public final BLTextView tvStart;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeFlg;

  /**
   * Only bind calls this, and only once every lookup has succeeded.
   */
  private PopupTestInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout blContent, @NonNull ImageView ivTestBg, @NonNull BLView llDegree,
      @NonNull BLView llPoint, @NonNull BLView llQuesNum, @NonNull BLView llTime,
      @NonNull LinearLayout mLlClose, @NonNull TextView tvChapterName,
      @NonNull TextView tvDegreeType, @NonNull TextView tvDegreeTypeFlg, @NonNull TextView tvFlg,
      @NonNull BLTextView tvLook, @NonNull TextView tvPointCount,
      @NonNull TextView tvPointCountFlg, @NonNull TextView tvQuesCount,
      @NonNull TextView tvQuesCountFlg, @NonNull BLTextView tvStart, @NonNull TextView tvTime,
      @NonNull TextView tvTimeFlg) {
    this.rootView = rootView;
    this.blContent = blContent;
    this.ivTestBg = ivTestBg;
    this.llDegree = llDegree;
    this.llPoint = llPoint;
    this.llQuesNum = llQuesNum;
    this.llTime = llTime;
    this.mLlClose = mLlClose;
    this.tvChapterName = tvChapterName;
    this.tvDegreeType = tvDegreeType;
    this.tvDegreeTypeFlg = tvDegreeTypeFlg;
    this.tvFlg = tvFlg;
    this.tvLook = tvLook;
    this.tvPointCount = tvPointCount;
    this.tvPointCountFlg = tvPointCountFlg;
    this.tvQuesCount = tvQuesCount;
    this.tvQuesCountFlg = tvQuesCountFlg;
    this.tvStart = tvStart;
    this.tvTime = tvTime;
    this.tvTimeFlg = tvTimeFlg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTestInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and stays detached until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTestInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root instead of parent, which bind
    // needs; attaching, if asked for, follows by hand.
    View root = inflater.inflate(R.layout.popup_test_info, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTestInfoBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up; with llTime absent, the five lookups before it pass, the
    // break leaves id at R.id.llTime, and the message names llTime.
    int id;
    missingId: {
      id = R.id.bl_content;
      // findChildViewById searches the children of rootView and their subtrees, returning null
      // when the ID is absent; the assignment casts the result, so a view of another class throws
      // ClassCastException.
      BLConstraintLayout blContent = ViewBindings.findChildViewById(rootView, id);
      if (blContent == null) {
        break missingId;
      }

      id = R.id.ivTestBg;
      ImageView ivTestBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTestBg == null) {
        break missingId;
      }

      id = R.id.llDegree;
      BLView llDegree = ViewBindings.findChildViewById(rootView, id);
      if (llDegree == null) {
        break missingId;
      }

      id = R.id.llPoint;
      BLView llPoint = ViewBindings.findChildViewById(rootView, id);
      if (llPoint == null) {
        break missingId;
      }

      id = R.id.llQuesNum;
      BLView llQuesNum = ViewBindings.findChildViewById(rootView, id);
      if (llQuesNum == null) {
        break missingId;
      }

      id = R.id.llTime;
      BLView llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.mLlClose;
      LinearLayout mLlClose = ViewBindings.findChildViewById(rootView, id);
      if (mLlClose == null) {
        break missingId;
      }

      id = R.id.tvChapterName;
      TextView tvChapterName = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterName == null) {
        break missingId;
      }

      id = R.id.tvDegreeType;
      TextView tvDegreeType = ViewBindings.findChildViewById(rootView, id);
      if (tvDegreeType == null) {
        break missingId;
      }

      id = R.id.tvDegreeTypeFlg;
      TextView tvDegreeTypeFlg = ViewBindings.findChildViewById(rootView, id);
      if (tvDegreeTypeFlg == null) {
        break missingId;
      }

      id = R.id.tvFlg;
      TextView tvFlg = ViewBindings.findChildViewById(rootView, id);
      if (tvFlg == null) {
        break missingId;
      }

      id = R.id.tvLook;
      BLTextView tvLook = ViewBindings.findChildViewById(rootView, id);
      if (tvLook == null) {
        break missingId;
      }

      id = R.id.tvPointCount;
      TextView tvPointCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPointCount == null) {
        break missingId;
      }

      id = R.id.tvPointCountFlg;
      TextView tvPointCountFlg = ViewBindings.findChildViewById(rootView, id);
      if (tvPointCountFlg == null) {
        break missingId;
      }

      id = R.id.tvQuesCount;
      TextView tvQuesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvQuesCount == null) {
        break missingId;
      }

      id = R.id.tvQuesCountFlg;
      TextView tvQuesCountFlg = ViewBindings.findChildViewById(rootView, id);
      if (tvQuesCountFlg == null) {
        break missingId;
      }

      id = R.id.tvStart;
      BLTextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimeFlg;
      TextView tvTimeFlg = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeFlg == null) {
        break missingId;
      }

      // First point at which the root's type is checked; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new PopupTestInfoBinding((ConstraintLayout) rootView, blContent, ivTestBg, llDegree,
          llPoint, llQuesNum, llTime, mLlClose, tvChapterName, tvDegreeType, tvDegreeTypeFlg, tvFlg,
          tvLook, tvPointCount, tvPointCountFlg, tvQuesCount, tvQuesCountFlg, tvStart, tvTime,
          tvTimeFlg);
    }
    // Resolves the numeric ID to its full resource name, in package:id/name form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException at bind time, so callers never receive a
    // binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
