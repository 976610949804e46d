/*
 * Binds the item_vocab_calendar_dropdown layout, whose root is a single TextView that serves as
 * both rootView and tvOption; no child lookups are involved.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtetix.launcher.R;

public final class ItemVocabCalendarDropdownBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same TextView as rootView and getRoot().
   */
  @NonNull
  public final TextView tvOption;

  private ItemVocabCalendarDropdownBinding(@NonNull TextView rootView, @NonNull TextView tvOption) {
    this.rootView = rootView;
    this.tvOption = tvOption;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVocabCalendarDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVocabCalendarDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vocab_calendar_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVocabCalendarDropdownBinding bind(@NonNull View rootView) {
    // With no lookups to fail, this explicit check is the only null guard; its message names the
    // parameter rather than a view id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView tvOption = (TextView) rootView;

    return new ItemVocabCalendarDropdownBinding((TextView) rootView, tvOption);
  }
}
