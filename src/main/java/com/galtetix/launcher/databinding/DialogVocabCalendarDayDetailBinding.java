/*
 * Inflates or wraps the dialog_vocab_calendar_day_detail layout and binds its BLLinearLayout root
 * to a RecyclerView and a TextView. bind requires both children, checking the list first, and
 * throws rather than returning a partial binding.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.galtetix.launcher.R;

public final class DialogVocabCalendarDayDetailBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  /**
   * Holds the view only; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvBookGroups;

  @NonNull
  public final TextView tvDate;

  private DialogVocabCalendarDayDetailBinding(@NonNull BLLinearLayout rootView,
      @NonNull RecyclerView rvBookGroups, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.rvBookGroups = rvBookGroups;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVocabCalendarDayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the root's layout_ attributes are not applied until it
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVocabCalendarDayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false; parent only lends layout params, and it must be non-null when
    // attachToParent is true because of the addView call.
    View root = inflater.inflate(R.layout.dialog_vocab_calendar_day_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVocabCalendarDayDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.rv_book_groups;
      RecyclerView rvBookGroups = ViewBindings.findChildViewById(rootView, id);
      if (rvBookGroups == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // A root that is not a BLLinearLayout fails this cast with ClassCastException even though
      // both children were found.
      return new DialogVocabCalendarDayDetailBinding((BLLinearLayout) rootView, rvBookGroups,
          tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
