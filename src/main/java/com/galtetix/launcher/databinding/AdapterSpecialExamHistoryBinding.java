/*
 * Holds typed references to the views of the adapter_special_exam_history layout, so callers reach
 * them without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, which both end in bind, or passes an already inflated tree straight to bind. bind
 * resolves eight child views by id in a fixed order and hands them, with the root, to the private
 * constructor. If any child is absent it throws instead of returning a partly filled object, and
 * every field is final, so a binding keeps the views found at bind time.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

public final class AdapterSpecialExamHistoryBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(); bind casts the passed root to ConstraintLayout, so
   * binding a tree whose root is another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final BLTextView tvCheck;

  @NonNull
  public final TextView tvCorrectCount;

  @NonNull
  public final TextView tvCorrectTips;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so instances come only from bind, which has already null-checked every child argument.
   */
  private AdapterSpecialExamHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull BLTextView tvCheck,
      @NonNull TextView tvCorrectCount, @NonNull TextView tvCorrectTips, @NonNull TextView tvDate,
      @NonNull TextView tvRate, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvCheck = tvCheck;
    this.tvCorrectCount = tvCorrectCount;
    this.tvCorrectTips = tvCorrectTips;
    this.tvDate = tvDate;
    this.tvRate = tvRate;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSpecialExamHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container and is not attached
    // anywhere; the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSpecialExamHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout's own root rather than
    // parent, which is what bind needs; parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.adapter_special_exam_history, parent, false);
    // A true flag with a null parent calls addView on null and throws NullPointerException, so
    // parent is required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSpecialExamHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it holds the first absent view's id;
      // if tv_check and tv_date were both missing, tv_check would be reported and tv_date never
      // checked.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_check;
      BLTextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_correct_count;
      TextView tvCorrectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectCount == null) {
        break missingId;
      }

      id = R.id.tv_correct_tips;
      TextView tvCorrectTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectTips == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast runs only after all eight children were found, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than a missing-view error.
      return new AdapterSpecialExamHistoryBinding((ConstraintLayout) rootView, progressBar, tvCheck,
          tvCorrectCount, tvCorrectTips, tvDate, tvRate, tvTips, tvTitle);
    }
    // Reached only through a break; throwing instead of returning null means a caller never
    // receives a binding with an absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
