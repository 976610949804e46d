/*
 * Binds the item_vocab_calendar_day layout, whose BLLinearLayout root doubles as llDayCell, along
 * with tvDay, tvReviewCount and the BLTextView tvStatus. bind casts the root first and then finds
 * the three text views in order, failing on the first that is absent.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

public final class ItemVocabCalendarDayBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  /**
   * Same object as rootView, so work done through llDayCell acts on the entire item tree.
   */
  @NonNull
  public final BLLinearLayout llDayCell;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvReviewCount;

  @NonNull
  public final BLTextView tvStatus;

  private ItemVocabCalendarDayBinding(@NonNull BLLinearLayout rootView,
      @NonNull BLLinearLayout llDayCell, @NonNull TextView tvDay, @NonNull TextView tvReviewCount,
      @NonNull BLTextView tvStatus) {
    this.rootView = rootView;
    this.llDayCell = llDayCell;
    this.tvDay = tvDay;
    this.tvReviewCount = tvReviewCount;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVocabCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes yield no LayoutParams and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVocabCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vocab_calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVocabCalendarDayBinding bind(@NonNull View rootView) {
    // Breaks out of the labeled block with the id of the first missing child.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type throws ClassCastException even when
      // every child is present; the labeled block is not involved.
      BLLinearLayout llDayCell = (BLLinearLayout) rootView;

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_review_count;
      TextView tvReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewCount == null) {
        break missingId;
      }

      id = R.id.tv_status;
      // The generic result is cast to BLTextView on assignment, so a plain TextView under
      // tv_status throws ClassCastException instead of the missing-view error.
      BLTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ItemVocabCalendarDayBinding((BLLinearLayout) rootView, llDayCell, tvDay,
          tvReviewCount, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
