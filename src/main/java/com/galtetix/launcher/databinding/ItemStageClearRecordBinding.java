/*
 * Inflates or wraps the item_stage_clear_record layout, a LinearLayout root with a medal image and
 * six text views, and holds typed references to them. The inflate overloads pass the root to bind.
 * bind looks up the seven children in order and throws on the first missing id. Callers read the
 * public fields and getRoot; the instance holds nothing else.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class ItemStageClearRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so every instance comes from bind, with all seven views already checked for null.
   */
  private ItemStageClearRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMedal,
      @NonNull TextView tvCheck, @NonNull TextView tvContent, @NonNull TextView tvIndex,
      @NonNull TextView tvStatus, @NonNull TextView tvSubject, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivMedal = ivMedal;
    this.tvCheck = tvCheck;
    this.tvContent = tvContent;
    this.tvIndex = tvIndex;
    this.tvStatus = tvStatus;
    this.tvSubject = tvSubject;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStageClearRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStageClearRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only contributes LayoutParams here. Attaching happens below, and attachToParent true
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_stage_clear_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStageClearRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order is ivMedal, tvCheck, tvContent, tvIndex, tvStatus, tvSubject, tvTime. If tvIndex
    // and tvTime are both missing, the break at tvIndex leaves id on tvIndex, which is the one
    // reported.
    missingId: {
      id = R.id.ivMedal;
      ImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.tvCheck;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvIndex;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvSubject;
      TextView tvSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemStageClearRecordBinding((LinearLayout) rootView, ivMedal, tvCheck, tvContent,
          tvIndex, tvStatus, tvSubject, tvTime);
    }
    // Converts the stored id into its package:type/entry name, such as ":id/tvTime", for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
