/*
 * Binds a report-chapter row whose root is a LinearLayout, containing two ImageViews, an inner
 * LinearLayout, a RecyclerView and a TextView. bind resolves the children in a fixed order, and
 * the first absent id ends the lookups with a NullPointerException that names it. The root is also
 * exposed as llLayout, so that field and getRoot return one object. After binding, the caller
 * fills the fields and uses getRoot as the row view.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class ItemReportChapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivUnitTest;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvName;

  private ItemReportChapterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNext,
      @NonNull ImageView ivUnitTest, @NonNull LinearLayout llLayout, @NonNull LinearLayout llName,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.ivUnitTest = ivUnitTest;
    this.llLayout = llLayout;
    this.llName = llName;
    this.recyclerView = recyclerView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_report_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportChapterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The ids mix camelCase, such as ivNext and tvName, with snake_case, such as iv_unit_test
      // and ll_name. Each constant must match the layout exactly as written.
      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_unit_test;
      ImageView ivUnitTest = ViewBindings.findChildViewById(rootView, id);
      if (ivUnitTest == null) {
        break missingId;
      }

      // llLayout is the root by cast, not a lookup, so it cannot trigger the missing-view
      // exception.
      LinearLayout llLayout = (LinearLayout) rootView;

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The RecyclerView is only located here. This binding does not configure it in any way.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The constructor argument order must match the field order: root, ivNext, ivUnitTest,
      // llLayout, llName, recyclerView, tvName.
      return new ItemReportChapterBinding((LinearLayout) rootView, ivNext, ivUnitTest, llLayout,
          llName, recyclerView, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
