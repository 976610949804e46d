/*
 * Binds item_grade, whose root is itself a TextView, so there are no child lookups and no
 * missing-id path. bind checks for null, then exposes the root both through getRoot and as
 * tvItemGrade.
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

public final class ItemGradeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvItemGrade;

  private ItemGradeBinding(@NonNull TextView rootView, @NonNull TextView tvItemGrade) {
    this.rootView = rootView;
    this.tvItemGrade = tvItemGrade;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_grade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGradeBinding bind(@NonNull View rootView) {
    // This explicit check is the only failure path besides the cast. It throws a
    // NullPointerException whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvItemGrade is the root itself, so a root that is not a TextView throws ClassCastException
    // here.
    TextView tvItemGrade = (TextView) rootView;

    return new ItemGradeBinding((TextView) rootView, tvItemGrade);
  }
}
