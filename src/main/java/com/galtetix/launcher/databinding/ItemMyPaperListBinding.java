/*
 * Holds typed references to the views of the item_my_paper_list layout, so callers can reach them
 * without their own lookups. Either inflate overload creates the view tree and passes it to bind.
 * bind finds each of ten child views by id in a fixed order and only then calls the private
 * constructor, so every public field is non-null once an instance exists. Calling bind directly on
 * an already inflated view follows the same path. If the root is not a ConstraintLayout, or any
 * listed id is absent, bind throws instead of returning a partial binding.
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

import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

public final class ItemMyPaperListBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llScore;

  @NonNull
  public final BLTextView tvBrowseNum;

  @NonNull
  public final TextView tvPaperName;

  @NonNull
  public final BLTextView tvQuestNum;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvScoreName;

  @NonNull
  public final BLTextView tvUpdateTime;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it stores the
   * references as given.
   */
  private ItemMyPaperListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView ivDelete, @NonNull LinearLayout llDelete, @NonNull LinearLayout llScore,
      @NonNull BLTextView tvBrowseNum, @NonNull TextView tvPaperName,
      @NonNull BLTextView tvQuestNum, @NonNull TextView tvScore, @NonNull TextView tvScoreName,
      @NonNull BLTextView tvUpdateTime) {
    this.rootView = rootView;
    this.icon = icon;
    this.ivDelete = ivDelete;
    this.llDelete = llDelete;
    this.llScore = llScore;
    this.tvBrowseNum = tvBrowseNum;
    this.tvPaperName = tvPaperName;
    this.tvQuestNum = tvQuestNum;
    this.tvScore = tvScore;
    this.tvScoreName = tvScoreName;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyPaperListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so LayoutInflater cannot resolve the root's parent-dependent layout
    // attributes; use the three-argument overload when the item goes into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyPaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the returned View is the layout root rather than the
    // parent, while parent still supplies layout params for it. When attachToParent is true the
    // root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_my_paper_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyPaperListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the error below.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the absent view, and the
    // first absent one in this order is reported. For example, with icon present but ivDelete
    // absent, the message names ivDelete's resource.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.llDelete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.llScore;
      LinearLayout llScore = ViewBindings.findChildViewById(rootView, id);
      if (llScore == null) {
        break missingId;
      }

      id = R.id.tvBrowseNum;
      BLTextView tvBrowseNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBrowseNum == null) {
        break missingId;
      }

      id = R.id.tvPaperName;
      TextView tvPaperName = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperName == null) {
        break missingId;
      }

      id = R.id.tvQuestNum;
      BLTextView tvQuestNum = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestNum == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvScoreName;
      TextView tvScoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreName == null) {
        break missingId;
      }

      id = R.id.tvUpdateTime;
      BLTextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      return new ItemMyPaperListBinding((ConstraintLayout) rootView, icon, ivDelete, llDelete,
          llScore, tvBrowseNum, tvPaperName, tvQuestNum, tvScore, tvScoreName, tvUpdateTime);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
