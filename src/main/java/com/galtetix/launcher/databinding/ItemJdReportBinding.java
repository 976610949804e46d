/*
 * Binds the item_jd_report layout, collecting twelve required child views under a ConstraintLayout
 * root. Among them are a RecyclerView, two BLTextView views and a BLConstraintLayout. inflate
 * builds the views and delegates to bind, which checks each id in order and constructs the binding
 * only after all twelve are found. The first missing one aborts with a NullPointerException naming
 * its resource. The root has no public field and is reachable only through getRoot.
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

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

public final class ItemJdReportBinding implements ViewBinding {
  /**
   * The only route to the root view; unlike the children, it is exposed solely through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivUserMark;

  @NonNull
  public final LinearLayout llAnswer;

  @NonNull
  public final BLConstraintLayout llChildCorrectRate;

  @NonNull
  public final RecyclerView rvAnswerImg;

  @NonNull
  public final TextView tvChildCorrectRate;

  @NonNull
  public final TextView tvChildCorrectRateUnit;

  @NonNull
  public final TextView tvChildReasons;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCuoYinFenxi;

  @NonNull
  public final BLTextView tvPosition;

  @NonNull
  public final BLTextView tvUnanswered;

  @NonNull
  public final TextView tvUserMark;

  private ItemJdReportBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivUserMark,
      @NonNull LinearLayout llAnswer, @NonNull BLConstraintLayout llChildCorrectRate,
      @NonNull RecyclerView rvAnswerImg, @NonNull TextView tvChildCorrectRate,
      @NonNull TextView tvChildCorrectRateUnit, @NonNull TextView tvChildReasons,
      @NonNull TextView tvContent, @NonNull TextView tvCuoYinFenxi, @NonNull BLTextView tvPosition,
      @NonNull BLTextView tvUnanswered, @NonNull TextView tvUserMark) {
    this.rootView = rootView;
    this.ivUserMark = ivUserMark;
    this.llAnswer = llAnswer;
    this.llChildCorrectRate = llChildCorrectRate;
    this.rvAnswerImg = rvAnswerImg;
    this.tvChildCorrectRate = tvChildCorrectRate;
    this.tvChildCorrectRateUnit = tvChildCorrectRateUnit;
    this.tvChildReasons = tvChildReasons;
    this.tvContent = tvContent;
    this.tvCuoYinFenxi = tvCuoYinFenxi;
    this.tvPosition = tvPosition;
    this.tvUnanswered = tvUnanswered;
    this.tvUserMark = tvUserMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJdReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the view detached and its XML layout params unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJdReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. This keeps the returned view as the item
    // root that bind casts to ConstraintLayout, rather than the parent.
    View root = inflater.inflate(R.layout.item_jd_report, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJdReportBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the code after the labeled block reports the view that
    // failed.
    int id;
    missingId: {
      // Lookups run from ivUserMark through tvUserMark in a fixed order. If rv_answer_img and
      // tvContent are both absent, the message names rv_answer_img because it is checked first.
      id = R.id.ivUserMark;
      ImageView ivUserMark = ViewBindings.findChildViewById(rootView, id);
      if (ivUserMark == null) {
        break missingId;
      }

      id = R.id.llAnswer;
      LinearLayout llAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llAnswer == null) {
        break missingId;
      }

      id = R.id.llChildCorrectRate;
      BLConstraintLayout llChildCorrectRate = ViewBindings.findChildViewById(rootView, id);
      if (llChildCorrectRate == null) {
        break missingId;
      }

      id = R.id.rv_answer_img;
      RecyclerView rvAnswerImg = ViewBindings.findChildViewById(rootView, id);
      if (rvAnswerImg == null) {
        break missingId;
      }

      id = R.id.tvChildCorrectRate;
      TextView tvChildCorrectRate = ViewBindings.findChildViewById(rootView, id);
      if (tvChildCorrectRate == null) {
        break missingId;
      }

      id = R.id.tvChildCorrectRateUnit;
      TextView tvChildCorrectRateUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvChildCorrectRateUnit == null) {
        break missingId;
      }

      id = R.id.tvChildReasons;
      TextView tvChildReasons = ViewBindings.findChildViewById(rootView, id);
      if (tvChildReasons == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvCuoYinFenxi;
      TextView tvCuoYinFenxi = ViewBindings.findChildViewById(rootView, id);
      if (tvCuoYinFenxi == null) {
        break missingId;
      }

      id = R.id.tvPosition;
      BLTextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tvUnanswered;
      BLTextView tvUnanswered = ViewBindings.findChildViewById(rootView, id);
      if (tvUnanswered == null) {
        break missingId;
      }

      id = R.id.tvUserMark;
      TextView tvUserMark = ViewBindings.findChildViewById(rootView, id);
      if (tvUserMark == null) {
        break missingId;
      }

      // The root is cast only here, after every child has been found. A root of the wrong type
      // therefore surfaces as ClassCastException only when all twelve ids resolve.
      return new ItemJdReportBinding((ConstraintLayout) rootView, ivUserMark, llAnswer,
          llChildCorrectRate, rvAnswerImg, tvChildCorrectRate, tvChildCorrectRateUnit,
          tvChildReasons, tvContent, tvCuoYinFenxi, tvPosition, tvUnanswered, tvUserMark);
    }
    // getResourceName turns the int id into package:id/entry, giving for example "Missing required
    // view with ID: com.galtetix.launcher:id/tvUnanswered".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
