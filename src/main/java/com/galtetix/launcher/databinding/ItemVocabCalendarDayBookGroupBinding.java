/*
 * Binds the item_vocab_calendar_day_book_group layout: a LinearLayout root plus a BLImageView
 * cover, a LinearLayout named llSchedules and the tvBookName TextView. All three children are
 * required; bind finds them in order and otherwise throws with the name of the first one it could
 * not find.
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

import com.noober.background.view.BLImageView;
import com.galtetix.launcher.R;

public final class ItemVocabCalendarDayBookGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLImageView ivCover;

  /**
   * Held as a LinearLayout, so callers can add or remove children in it; this class itself never
   * changes its children.
   */
  @NonNull
  public final LinearLayout llSchedules;

  @NonNull
  public final TextView tvBookName;

  private ItemVocabCalendarDayBookGroupBinding(@NonNull LinearLayout rootView,
      @NonNull BLImageView ivCover, @NonNull LinearLayout llSchedules,
      @NonNull TextView tvBookName) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.llSchedules = llSchedules;
    this.tvBookName = tvBookName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVocabCalendarDayBookGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVocabCalendarDayBookGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is built unattached and returned as itself; attachToParent then adds it to parent,
    // which must be non-null in that case.
    View root = inflater.inflate(R.layout.item_vocab_calendar_day_book_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVocabCalendarDayBookGroupBinding bind(@NonNull View rootView) {
    // Breaks out of the labeled block with the id of the first missing child.
    int id;
    missingId: {
      id = R.id.iv_cover;
      BLImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_schedules;
      LinearLayout llSchedules = ViewBindings.findChildViewById(rootView, id);
      if (llSchedules == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      // The root has no public field of its own here and is reached only through getRoot.
      return new ItemVocabCalendarDayBookGroupBinding((LinearLayout) rootView, ivCover, llSchedules,
          tvBookName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any binding exists, so a caller never receives a half-filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
