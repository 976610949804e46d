/*
 * Binds the popup_ebook_fiter layout, whose root is a LinearLayout, to typed fields. Inflating
 * builds the tree and hands its root to bind, which looks up seven child views in a fixed order
 * and stops at the first one missing. llRoot is not looked up but is the root itself, so llRoot
 * and getRoot() return the same object. The three RecyclerView fields are only located here; no
 * adapter or layout manager is set on them.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class PopupEbookFiterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clEbookFilter;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView ryDate;

  @NonNull
  public final RecyclerView rySource;

  @NonNull
  public final RecyclerView ryWrongcount;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvClear;

  /**
   * rootView and llRoot arrive as separate parameters, but bind passes the same view for both.
   */
  private PopupEbookFiterBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clEbookFilter, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llRoot, @NonNull RecyclerView ryDate, @NonNull RecyclerView rySource,
      @NonNull RecyclerView ryWrongcount, @NonNull TextView tvCancel, @NonNull TextView tvClear) {
    this.rootView = rootView;
    this.clEbookFilter = clEbookFilter;
    this.llContent = llContent;
    this.llRoot = llRoot;
    this.ryDate = ryDate;
    this.rySource = rySource;
    this.ryWrongcount = ryWrongcount;
    this.tvCancel = tvCancel;
    this.tvClear = tvClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupEbookFiterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupEbookFiterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params during inflation; attachToParent true adds the
    // root to parent by hand and so needs parent to be non-null.
    View root = inflater.inflate(R.layout.popup_ebook_fiter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupEbookFiterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.cl_ebook_filter;
      // Looked up among the descendants of rootView; null means no view carries this ID, while a
      // view of another class under it throws ClassCastException here instead.
      ConstraintLayout clEbookFilter = ViewBindings.findChildViewById(rootView, id);
      if (clEbookFilter == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // The root cast happens midway and leaves id unchanged, so a root of another type throws
      // ClassCastException before ry_date and the later IDs are checked, even if one of them is
      // missing.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.ry_date;
      RecyclerView ryDate = ViewBindings.findChildViewById(rootView, id);
      if (ryDate == null) {
        break missingId;
      }

      id = R.id.ry_source;
      RecyclerView rySource = ViewBindings.findChildViewById(rootView, id);
      if (rySource == null) {
        break missingId;
      }

      id = R.id.ry_wrongcount;
      RecyclerView ryWrongcount = ViewBindings.findChildViewById(rootView, id);
      if (ryWrongcount == null) {
        break missingId;
      }

      // The search stays inside this rootView, so the tv_cancel ID can also appear in other
      // layouts without clashing; here the view under it must be a TextView or a subclass.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      return new PopupEbookFiterBinding((LinearLayout) rootView, clEbookFilter, llContent, llRoot,
          ryDate, rySource, ryWrongcount, tvCancel, tvClear);
    }
    // Names the first ID missing in lookup order, such as cl_ebook_filter before tv_clear;
    // getResourceName throws Resources.NotFoundException instead if id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
