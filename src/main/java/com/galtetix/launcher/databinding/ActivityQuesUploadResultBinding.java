/*
 * Binds the six id-bearing views of the activity_ques_upload_result layout to final fields under a
 * ConstraintLayout root. inflate creates the tree from that layout, attaches it to a parent only
 * on request, and passes the root to bind. bind resolves two LinearLayouts and four TextViews in a
 * fixed order and hands them to the private constructor. A missing id turns into a
 * NullPointerException that carries its resource name. No lookup happens after construction, so
 * the fields reflect the tree as it was when bind ran.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class ActivityQuesUploadResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvContinueChoice;

  @NonNull
  public final TextView tvContinueTake;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so bind is the only path in, and it has already rejected nulls for all six views.
   */
  private ActivityQuesUploadResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llText, @NonNull TextView tvCheck,
      @NonNull TextView tvContinueChoice, @NonNull TextView tvContinueTake,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.llText = llText;
    this.tvCheck = tvCheck;
    this.tvContinueChoice = tvContinueChoice;
    this.tvContinueTake = tvContinueTake;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuesUploadResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuesUploadResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The inflater is told not to attach, which keeps
    // the attach step under the flag below.
    View root = inflater.inflate(R.layout.activity_ques_upload_result, parent, false);
    // parent is used without a null check, so a null parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuesUploadResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so that its id can be reported.
    int id;
    // Each failed lookup leaves its id in id before breaking out. With ll_text and tv_tip both
    // missing, the report names ll_text, the earlier check.
    missingId: {
      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_text;
      LinearLayout llText = ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      // A view found under an id but of another class fails with ClassCastException at the
      // assignment, not with the missing-id message.
      id = R.id.tv_check;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_continue_choice;
      TextView tvContinueChoice = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueChoice == null) {
        break missingId;
      }

      id = R.id.tv_continue_take;
      TextView tvContinueTake = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueTake == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast requires the layout's root to be a
      // ConstraintLayout.
      return new ActivityQuesUploadResultBinding((ConstraintLayout) rootView, llBack, llText,
          tvCheck, tvContinueChoice, tvContinueTake, tvTip);
    }
    // getResourceName gives the package:type/entry form of the failed id, such as a name ending in
    // id/tv_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
