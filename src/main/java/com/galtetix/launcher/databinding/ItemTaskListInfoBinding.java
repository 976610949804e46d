/*
 * Gives typed access to the views of the item_task_list_info layout. Either inflate overload
 * builds the view tree and passes it to bind, which looks up nine child views by id in a fixed
 * order and hands them, with the root, to the private constructor. The first child that is not
 * found stops bind with a NullPointerException naming its id, so a returned binding has every
 * field set. The root must be a ConstraintLayout, and clRoot is that same root object, not a
 * separate child.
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

import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

/**
 * The constructor is private, so instances come only from bind, and every field is final, so a
 * binding stays tied to the views it was built from.
 */
public final class ItemTaskListInfoBinding implements ViewBinding {
  /**
   * Kept private and read through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView: bind casts the root into this field instead of searching
   * for a child, so any change made through clRoot also shows on getRoot().
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivSourceType;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final RecyclerView ryWorkList;

  @NonNull
  public final TextView tvScoreOrCorrectRate;

  @NonNull
  public final BLTextView tvStatus;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final View viewLine;

  private ItemTaskListInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivSourceType,
      @NonNull ImageView ivStatus, @NonNull LinearLayout llInfo, @NonNull RecyclerView ryWorkList,
      @NonNull TextView tvScoreOrCorrectRate, @NonNull BLTextView tvStatus,
      @NonNull TextView tvTaskName, @NonNull TextView tvTips, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivSourceType = ivSourceType;
    this.ivStatus = ivStatus;
    this.llInfo = llInfo;
    this.ryWorkList = ryWorkList;
    this.tvScoreOrCorrectRate = tvScoreOrCorrectRate;
    this.tvStatus = tvStatus;
    this.tvTaskName = tvTaskName;
    this.tvTips = tvTips;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskListInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the item root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskListInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the item root rather than the parent, which bind
    // needs; attaching, when asked for, is done by hand below.
    View root = inflater.inflate(R.layout.item_task_list_info, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException, so a
    // parent is required whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskListInfoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // Lookups run in the order written, and each one sets id before it searches. For example, if
    // ivStatus and tvTips are both absent, the break fires at ivStatus and the message names only
    // ivStatus.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child exists.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.ivSourceType;
      ImageView ivSourceType = ViewBindings.findChildViewById(rootView, id);
      if (ivSourceType == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ryWorkList;
      RecyclerView ryWorkList = ViewBindings.findChildViewById(rootView, id);
      if (ryWorkList == null) {
        break missingId;
      }

      id = R.id.tvScoreOrCorrectRate;
      TextView tvScoreOrCorrectRate = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreOrCorrectRate == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      BLTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTaskName;
      TextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast a second time here; it is the same object already held in clRoot.
      return new ItemTaskListInfoBinding((ConstraintLayout) rootView, clRoot, ivSourceType, ivStatus,
          llInfo, ryWorkList, tvScoreOrCorrectRate, tvStatus, tvTaskName, tvTips, viewLine);
    }
    // Only a break reaches this line. getResourceName turns the int id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
