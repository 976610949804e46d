/*
 * Inflates or wraps the item_study_point layout and holds typed references to its playing icon,
 * title container, two text views and ConstraintLayout root. Both inflate overloads feed bind.
 * bind looks up the children in order, takes rlRoot from the root itself, and throws on the first
 * missing id. A returned instance has every field set.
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

import com.noober.background.view.BLLinearLayout;
import com.galtetix.launcher.R;

public final class ItemStudyPointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlaying;

  @NonNull
  public final BLLinearLayout llRyTitle;

  /**
   * The same object as rootView, set from the cast root in bind.
   */
  @NonNull
  public final ConstraintLayout rlRoot;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStudyStatus;

  private ItemStudyPointBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPlaying,
      @NonNull BLLinearLayout llRyTitle, @NonNull ConstraintLayout rlRoot, @NonNull TextView tvName,
      @NonNull TextView tvStudyStatus) {
    this.rootView = rootView;
    this.ivPlaying = ivPlaying;
    this.llRyTitle = llRyTitle;
    this.rlRoot = rlRoot;
    this.tvName = tvName;
    this.tvStudyStatus = tvStudyStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only yields LayoutParams. attachToParent true with a null parent fails at addView
    // below.
    View root = inflater.inflate(R.layout.item_study_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyPointBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so after a break id names the first missing view in the
    // order iv_playing, ll_ry_title, tv_name, tv_study_status.
    missingId: {
      id = R.id.iv_playing;
      ImageView ivPlaying = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaying == null) {
        break missingId;
      }

      id = R.id.ll_ry_title;
      BLLinearLayout llRyTitle = ViewBindings.findChildViewById(rootView, id);
      if (llRyTitle == null) {
        break missingId;
      }

      // Cast after ll_ry_title is checked, so a missing iv_playing or ll_ry_title is reported
      // before a wrong root type can throw ClassCastException.
      ConstraintLayout rlRoot = (ConstraintLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_study_status;
      TextView tvStudyStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyStatus == null) {
        break missingId;
      }

      return new ItemStudyPointBinding((ConstraintLayout) rootView, ivPlaying, llRyTitle, rlRoot,
          tvName, tvStudyStatus);
    }
    // The message ends in the entry name, for example ":id/tv_study_status".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
