/*
 * Inflates or wraps the item_unit_test layout and holds its ConstraintLayout root plus eight child
 * views: a LinearLayout, an ImageView and six TextViews. The inflate overloads pass the new view
 * to bind, which checks each child id in order and builds the binding only when all eight are
 * present. Otherwise it throws a NullPointerException that names the first missing id. clRoot is
 * not looked up; it is the root view itself, so getRoot and clRoot return the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class ItemUnitTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView, not to a child, so changes made through either field
   * affect one layout.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ImageView mIvLevel;

  @NonNull
  public final TextView tvCorrectRate;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvSpanTime;

  @NonNull
  public final TextView tvSubjectName;

  @NonNull
  public final TextView tvTestReport;

  @NonNull
  public final TextView tvTitle;

  private ItemUnitTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull LinearLayout llTitle, @NonNull ImageView mIvLevel,
      @NonNull TextView tvCorrectRate, @NonNull TextView tvIndex, @NonNull TextView tvSpanTime,
      @NonNull TextView tvSubjectName, @NonNull TextView tvTestReport, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.llTitle = llTitle;
    this.mIvLevel = mIvLevel;
    this.tvCorrectRate = tvCorrectRate;
    this.tvIndex = tvIndex;
    this.tvSpanTime = tvSpanTime;
    this.tvSubjectName = tvSubjectName;
    this.tvTestReport = tvTestReport;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnitTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, giving a root with no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnitTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_unit_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnitTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // clRoot is taken from the root by cast rather than looked up, so id is not set for it. A
      // root of another type is therefore signalled by a ClassCastException here, not by the
      // NullPointerException below.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // From here each id is stored before its lookup. If, for instance, tvSpanTime is the first
      // absent view, the four views before it are found, id holds R.id.tvSpanTime at the break,
      // and the remaining three are never searched.
      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.mIvLevel;
      ImageView mIvLevel = ViewBindings.findChildViewById(rootView, id);
      if (mIvLevel == null) {
        break missingId;
      }

      id = R.id.tvCorrectRate;
      TextView tvCorrectRate = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectRate == null) {
        break missingId;
      }

      id = R.id.tvIndex;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tvSpanTime;
      TextView tvSpanTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSpanTime == null) {
        break missingId;
      }

      id = R.id.tvSubjectName;
      TextView tvSubjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectName == null) {
        break missingId;
      }

      id = R.id.tvTestReport;
      TextView tvTestReport = ViewBindings.findChildViewById(rootView, id);
      if (tvTestReport == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The same root is passed twice: the first argument backs getRoot and the second backs the
      // public clRoot field.
      return new ItemUnitTestBinding((ConstraintLayout) rootView, clRoot, llTitle, mIvLevel,
          tvCorrectRate, tvIndex, tvSpanTime, tvSubjectName, tvTestReport, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
