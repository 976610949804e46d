/*
 * Holds typed references to the views of the activity_vocab_review_calendar layout, including year
 * and month picker buttons, a RecyclerView, a progress bar, and empty and retry views. The inflate
 * overloads feed bind, which checks every id in a fixed order and throws naming the first one
 * absent. Only when all are found does the private constructor fill the final fields. Each field
 * is a view found directly, and none wraps an included layout's binding.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

public final class ActivityVocabReviewCalendarBinding implements ViewBinding {
  /**
   * Root of the bound tree: the view given to bind, cast to ConstraintLayout and exposed only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLLinearLayout btnMonthPicker;

  @NonNull
  public final BLTextView btnRetry;

  @NonNull
  public final BLLinearLayout btnYearPicker;

  @NonNull
  public final BLConstraintLayout cardCalendar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final LinearLayout llMonthSelector;

  @NonNull
  public final LinearLayout llWeekHeader;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final RecyclerView rvCalendar;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYear;

  /**
   * Declared as a plain View, so a view of any class with the view_bg id satisfies the lookup.
   */
  @NonNull
  public final View viewBg;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityVocabReviewCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLLinearLayout btnMonthPicker, @NonNull BLTextView btnRetry,
      @NonNull BLLinearLayout btnYearPicker, @NonNull BLConstraintLayout cardCalendar,
      @NonNull ImageView ivClose, @NonNull ImageView ivEmpty,
      @NonNull LinearLayout llMonthSelector, @NonNull LinearLayout llWeekHeader,
      @NonNull ProgressBar progressLoading, @NonNull RecyclerView rvCalendar,
      @NonNull TextView tvEmpty, @NonNull TextView tvMonth, @NonNull TextView tvTitle,
      @NonNull TextView tvYear, @NonNull View viewBg) {
    this.rootView = rootView;
    this.btnMonthPicker = btnMonthPicker;
    this.btnRetry = btnRetry;
    this.btnYearPicker = btnYearPicker;
    this.cardCalendar = cardCalendar;
    this.ivClose = ivClose;
    this.ivEmpty = ivEmpty;
    this.llMonthSelector = llMonthSelector;
    this.llWeekHeader = llWeekHeader;
    this.progressLoading = progressLoading;
    this.rvCalendar = rvCalendar;
    this.tvEmpty = tvEmpty;
    this.tvMonth = tvMonth;
    this.tvTitle = tvTitle;
    this.tvYear = tvYear;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVocabReviewCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVocabReviewCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the layout's root is returned for bind, and a given
    // parent only contributes layout params.
    View root = inflater.inflate(R.layout.activity_vocab_review_calendar, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVocabReviewCalendarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, reported below.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the failing id. If both
    // tv_month and tv_title are absent, the message names only tv_month, because it is checked
    // first.
    missingId: {
      id = R.id.btn_month_picker;
      // The found view must really be a BLLinearLayout. A plain LinearLayout with this id throws
      // ClassCastException at the assignment rather than breaking out.
      BLLinearLayout btnMonthPicker = ViewBindings.findChildViewById(rootView, id);
      if (btnMonthPicker == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      BLTextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btn_year_picker;
      BLLinearLayout btnYearPicker = ViewBindings.findChildViewById(rootView, id);
      if (btnYearPicker == null) {
        break missingId;
      }

      id = R.id.card_calendar;
      BLConstraintLayout cardCalendar = ViewBindings.findChildViewById(rootView, id);
      if (cardCalendar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ll_month_selector;
      LinearLayout llMonthSelector = ViewBindings.findChildViewById(rootView, id);
      if (llMonthSelector == null) {
        break missingId;
      }

      id = R.id.ll_week_header;
      LinearLayout llWeekHeader = ViewBindings.findChildViewById(rootView, id);
      if (llWeekHeader == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.rv_calendar;
      RecyclerView rvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (rvCalendar == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Reached only after all lookups succeed. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ActivityVocabReviewCalendarBinding((ConstraintLayout) rootView, btnMonthPicker,
          btnRetry, btnYearPicker, cardCalendar, ivClose, ivEmpty, llMonthSelector, llWeekHeader,
          progressLoading, rvCalendar, tvEmpty, tvMonth, tvTitle, tvYear, viewBg);
    }
    // The numeric id is turned into its package:type/entry resource name, so the exception message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
