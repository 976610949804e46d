/*
 * Binds the item_vocab_calendar_day_schedule layout: a LinearLayout root and three text views,
 * tvReviewName, the BLTextView tvStatus and tvWordCount. inflate hands the new tree to bind, which
 * looks up the three ids in order and builds the binding only if none is absent.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

public final class ItemVocabCalendarDayScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvReviewName;

  /**
   * Declared as BLTextView, so the view under tv_status in this layout must be that class for bind
   * to succeed.
   */
  @NonNull
  public final BLTextView tvStatus;

  @NonNull
  public final TextView tvWordCount;

  private ItemVocabCalendarDayScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvReviewName, @NonNull BLTextView tvStatus, @NonNull TextView tvWordCount) {
    this.rootView = rootView;
    this.tvReviewName = tvReviewName;
    this.tvStatus = tvStatus;
    this.tvWordCount = tvWordCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVocabCalendarDayScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false; the root gets no
    // LayoutParams from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVocabCalendarDayScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vocab_calendar_day_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVocabCalendarDayScheduleBinding bind(@NonNull View rootView) {
    // Breaks out of the labeled block with the id of the first missing child.
    int id;
    missingId: {
      id = R.id.tv_review_name;
      TextView tvReviewName = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      // A null here skips the tv_word_count lookup entirely and reports tv_status.
      BLTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_word_count;
      TextView tvWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWordCount == null) {
        break missingId;
      }

      // The root cast is the last step, so a wrong root type surfaces only after all three lookups
      // pass.
      return new ItemVocabCalendarDayScheduleBinding((LinearLayout) rootView, tvReviewName,
          tvStatus, tvWordCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
