/*
 * Wraps the item_exam_new_details_point layout, a LinearLayout root with three TextViews, so
 * callers reach those views through fields rather than repeated lookups. Both inflate overloads
 * inflate the layout and pass the root to bind. bind finds each child by id and builds the
 * instance through the private constructor. A view inflated elsewhere can also go straight to
 * bind.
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

import com.galtetix.launcher.R;

public final class ItemExamNewDetailsPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDegree;

  @NonNull
  public final TextView tvPointName;

  @NonNull
  public final TextView tvQuesCount;

  private ItemExamNewDetailsPointBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDegree,
      @NonNull TextView tvPointName, @NonNull TextView tvQuesCount) {
    this.rootView = rootView;
    this.tvDegree = tvDegree;
    this.tvPointName = tvPointName;
    this.tvQuesCount = tvQuesCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExamNewDetailsPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExamNewDetailsPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root, not the parent. A
    // non-null parent still supplies layout params, and the root is added by hand below only when
    // asked.
    View root = inflater.inflate(R.layout.item_exam_new_details_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExamNewDetailsPointBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The lookups run in the order tvDegree, tvPointName, tvQuesCount. If several ids are missing,
    // the exception names the earliest of them.
    missingId: {
      id = R.id.tvDegree;
      TextView tvDegree = ViewBindings.findChildViewById(rootView, id);
      if (tvDegree == null) {
        break missingId;
      }

      id = R.id.tvPointName;
      TextView tvPointName = ViewBindings.findChildViewById(rootView, id);
      if (tvPointName == null) {
        break missingId;
      }

      id = R.id.tvQuesCount;
      TextView tvQuesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvQuesCount == null) {
        break missingId;
      }

      return new ItemExamNewDetailsPointBinding((LinearLayout) rootView, tvDegree, tvPointName,
          tvQuesCount);
    }
    // getResourceName turns the numeric id into its full resource name, such as
    // package:id/tvDegree, for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
