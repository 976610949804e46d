/*
 * Resolves the item_paper_info layout into a BLConstraintLayout root and thirteen typed child
 * references. Both inflate overloads end in bind, the single place that performs the lookups and
 * calls the private constructor, so a binding either carries every view or is not created. Several
 * fields use the BL view classes from the background library. bind's assignments require the
 * layout to declare those types or subclasses of them, and the root must be a BLConstraintLayout
 * for the final cast.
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

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

public final class ItemPaperInfoBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot with its BLConstraintLayout type, so callers can use
   * that class without casting.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivPaper;

  @NonNull
  public final BLLinearLayout llDown;

  @NonNull
  public final BLLinearLayout llScoreOrCorrectRate;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBrowse;

  @NonNull
  public final TextView tvCorrectRate;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final BLTextView tvPaperLook;

  @NonNull
  public final TextView tvPaperName;

  @NonNull
  public final TextView tvPaperTl;

  @NonNull
  public final TextView tvScoreOrCorrectRate;

  @NonNull
  public final TextView tvUpdateTime;

  /**
   * Takes its arguments in the order bind resolves them. Many parameters share the TextView type,
   * so swapping two of them still compiles; keep each argument matched to its field name.
   */
  private ItemPaperInfoBinding(@NonNull BLConstraintLayout rootView, @NonNull ImageView ivDown,
      @NonNull ImageView ivPaper, @NonNull BLLinearLayout llDown,
      @NonNull BLLinearLayout llScoreOrCorrectRate, @NonNull TextView tvAddress,
      @NonNull TextView tvBrowse, @NonNull TextView tvCorrectRate, @NonNull TextView tvDownload,
      @NonNull BLTextView tvPaperLook, @NonNull TextView tvPaperName, @NonNull TextView tvPaperTl,
      @NonNull TextView tvScoreOrCorrectRate, @NonNull TextView tvUpdateTime) {
    this.rootView = rootView;
    this.ivDown = ivDown;
    this.ivPaper = ivPaper;
    this.llDown = llDown;
    this.llScoreOrCorrectRate = llScoreOrCorrectRate;
    this.tvAddress = tvAddress;
    this.tvBrowse = tvBrowse;
    this.tvCorrectRate = tvCorrectRate;
    this.tvDownload = tvDownload;
    this.tvPaperLook = tvPaperLook;
    this.tvPaperName = tvPaperName;
    this.tvPaperTl = tvPaperTl;
    this.tvScoreOrCorrectRate = tvScoreOrCorrectRate;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaperInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching, for callers that place and size the root
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaperInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so root is the item rather than parent; it is attached by
    // addView only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_paper_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaperInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the error below.
    int id;
    // Each lookup sets id first, so a break carries the id of the first view not found in this
    // order.
    missingId: {
      id = R.id.iv_down;
      ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.iv_paper;
      ImageView ivPaper = ViewBindings.findChildViewById(rootView, id);
      if (ivPaper == null) {
        break missingId;
      }

      id = R.id.ll_down;
      BLLinearLayout llDown = ViewBindings.findChildViewById(rootView, id);
      if (llDown == null) {
        break missingId;
      }

      // Resource names here mix snake_case and camelCase, and each R.id constant must match the id
      // written in the layout exactly.
      id = R.id.llScoreOrCorrectRate;
      BLLinearLayout llScoreOrCorrectRate = ViewBindings.findChildViewById(rootView, id);
      if (llScoreOrCorrectRate == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_browse;
      TextView tvBrowse = ViewBindings.findChildViewById(rootView, id);
      if (tvBrowse == null) {
        break missingId;
      }

      id = R.id.tvCorrectRate;
      TextView tvCorrectRate = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectRate == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      // tv_paper_look must be a BLTextView in the layout, or this assignment throws
      // ClassCastException.
      id = R.id.tv_paper_look;
      BLTextView tvPaperLook = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperLook == null) {
        break missingId;
      }

      id = R.id.tv_paper_name;
      TextView tvPaperName = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperName == null) {
        break missingId;
      }

      id = R.id.tv_paper_tl;
      TextView tvPaperTl = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperTl == null) {
        break missingId;
      }

      id = R.id.tvScoreOrCorrectRate;
      TextView tvScoreOrCorrectRate = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreOrCorrectRate == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      // The root is cast only after all thirteen lookups succeed, so a wrong root class shows up
      // as a ClassCastException only in layouts that contain every child.
      return new ItemPaperInfoBinding((BLConstraintLayout) rootView, ivDown, ivPaper, llDown,
          llScoreOrCorrectRate, tvAddress, tvBrowse, tvCorrectRate, tvDownload, tvPaperLook,
          tvPaperName, tvPaperTl, tvScoreOrCorrectRate, tvUpdateTime);
    }
    // Runs only when a lookup broke out. For example, if tv_address is absent, id holds
    // R.id.tv_address and the message ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
