/*
 * Binds the item_paper_test_info layout to typed references for thirteen child views and its
 * BLConstraintLayout root. The inflate overloads build the view tree and pass it to bind. bind
 * looks up each child by id in a fixed order and either returns a new holder or throws for the
 * first id it cannot find. Callers then read the views through the public final fields instead of
 * calling findViewById.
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

public final class ItemPaperTestInfoBinding implements ViewBinding {
  /**
   * The same object getRoot returns; bind accepts only a root that is a BLConstraintLayout.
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
   * Private, so instances come only from bind, which has already checked that every view exists;
   * all fields are set once here and never reassigned.
   */
  private ItemPaperTestInfoBinding(@NonNull BLConstraintLayout rootView, @NonNull ImageView ivDown,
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
  public static ItemPaperTestInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params for, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaperTestInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params suit it; attaching is left to the next
    // step, so the inflater returns the layout's own root.
    View root = inflater.inflate(R.layout.item_paper_test_info, parent, false);
    // attachToParent set to true needs a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a lookup fails the view has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemPaperTestInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so when a lookup returns null the break leaves id
    // naming that view. Lookups run in this order and only the first missing view is reported.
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

      // Reached only when all thirteen lookups succeed; the cast throws ClassCastException if
      // rootView is not a BLConstraintLayout.
      return new ItemPaperTestInfoBinding((BLConstraintLayout) rootView, ivDown, ivPaper, llDown,
          llScoreOrCorrectRate, tvAddress, tvBrowse, tvCorrectRate, tvDownload, tvPaperLook,
          tvPaperName, tvPaperTl, tvScoreOrCorrectRate, tvUpdateTime);
    }
    // Turns the numeric id into its full resource name, in the form package:id/entry, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
