/*
 * Binds the report statistics layout: a BLConstraintLayout root holding item rows, a progress bar,
 * count and unit text views, and name text views. inflate reads R.layout.layout_report_statistics
 * and hands the tree to bind. bind resolves twenty-two children by ID in a fixed order and throws
 * on the first one that is absent. Otherwise it returns a binding whose public fields give callers
 * direct access to each view with no further lookups. llLayout is not a child but the root itself.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.galtetix.launcher.R;

public final class LayoutReportStatisticsBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final LinearLayout llItem1;

  @NonNull
  public final LinearLayout llItem2;

  @NonNull
  public final LinearLayout llItem3;

  @NonNull
  public final LinearLayout llItem4;

  @NonNull
  public final LinearLayout llItem6;

  /**
   * Not a child view: bind assigns the root here, so llLayout and getRoot() return the same
   * object.
   */
  @NonNull
  public final BLConstraintLayout llLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCount1;

  @NonNull
  public final TextView tvCount1Unit;

  @NonNull
  public final TextView tvCount2;

  @NonNull
  public final TextView tvCount2Unit;

  @NonNull
  public final TextView tvCount3;

  @NonNull
  public final TextView tvCount3Unit;

  @NonNull
  public final TextView tvCount4;

  @NonNull
  public final TextView tvCount4Unit;

  /**
   * Of the numbered counts, only this one has no unit view beside it, and there is no llItem5 or
   * tvName5 to pair it with. Code that fills rows by number therefore has to handle 5 on its own.
   */
  @NonNull
  public final TextView tvCount5;

  @NonNull
  public final TextView tvCount6;

  @NonNull
  public final TextView tvCount6Unit;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvName3;

  @NonNull
  public final TextView tvName4;

  @NonNull
  public final TextView tvName6;

  /**
   * Private, so every instance comes from bind, which has already checked that each child view
   * exists.
   */
  private LayoutReportStatisticsBinding(@NonNull BLConstraintLayout rootView,
      @NonNull LinearLayout llItem1, @NonNull LinearLayout llItem2, @NonNull LinearLayout llItem3,
      @NonNull LinearLayout llItem4, @NonNull LinearLayout llItem6,
      @NonNull BLConstraintLayout llLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView tvCount1, @NonNull TextView tvCount1Unit, @NonNull TextView tvCount2,
      @NonNull TextView tvCount2Unit, @NonNull TextView tvCount3, @NonNull TextView tvCount3Unit,
      @NonNull TextView tvCount4, @NonNull TextView tvCount4Unit, @NonNull TextView tvCount5,
      @NonNull TextView tvCount6, @NonNull TextView tvCount6Unit, @NonNull TextView tvName1,
      @NonNull TextView tvName2, @NonNull TextView tvName3, @NonNull TextView tvName4,
      @NonNull TextView tvName6) {
    this.rootView = rootView;
    this.llItem1 = llItem1;
    this.llItem2 = llItem2;
    this.llItem3 = llItem3;
    this.llItem4 = llItem4;
    this.llItem6 = llItem6;
    this.llLayout = llLayout;
    this.progressBar = progressBar;
    this.tvCount1 = tvCount1;
    this.tvCount1Unit = tvCount1Unit;
    this.tvCount2 = tvCount2;
    this.tvCount2Unit = tvCount2Unit;
    this.tvCount3 = tvCount3;
    this.tvCount3Unit = tvCount3Unit;
    this.tvCount4 = tvCount4;
    this.tvCount4Unit = tvCount4Unit;
    this.tvCount5 = tvCount5;
    this.tvCount6 = tvCount6;
    this.tvCount6Unit = tvCount6Unit;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvName3 = tvName3;
    this.tvName4 = tvName4;
    this.tvName6 = tvName6;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReportStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReportStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation, and attaching happens afterwards
    // through addView. With attachToParent true the parent must therefore be non-null.
    View root = inflater.inflate(R.layout.layout_report_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere from the same layout, as long as its root is a
   * BLConstraintLayout and every required ID is present among its descendants.
   */
  @NonNull
  public static LayoutReportStatisticsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ll_item1;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view has the ID. Each null exits the labelled block with id naming the view
      // that was not found.
      LinearLayout llItem1 = ViewBindings.findChildViewById(rootView, id);
      if (llItem1 == null) {
        break missingId;
      }

      id = R.id.ll_item2;
      LinearLayout llItem2 = ViewBindings.findChildViewById(rootView, id);
      if (llItem2 == null) {
        break missingId;
      }

      id = R.id.ll_item3;
      LinearLayout llItem3 = ViewBindings.findChildViewById(rootView, id);
      if (llItem3 == null) {
        break missingId;
      }

      id = R.id.ll_item4;
      LinearLayout llItem4 = ViewBindings.findChildViewById(rootView, id);
      if (llItem4 == null) {
        break missingId;
      }

      id = R.id.ll_item6;
      LinearLayout llItem6 = ViewBindings.findChildViewById(rootView, id);
      if (llItem6 == null) {
        break missingId;
      }

      // The cast sits between the lookups. A root of the wrong type throws ClassCastException only
      // after the five item rows are found, and a missing row is reported before the type problem.
      BLConstraintLayout llLayout = (BLConstraintLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_count1;
      TextView tvCount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCount1 == null) {
        break missingId;
      }

      id = R.id.tv_count1_unit;
      TextView tvCount1Unit = ViewBindings.findChildViewById(rootView, id);
      if (tvCount1Unit == null) {
        break missingId;
      }

      id = R.id.tv_count2;
      TextView tvCount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCount2 == null) {
        break missingId;
      }

      id = R.id.tv_count2_unit;
      TextView tvCount2Unit = ViewBindings.findChildViewById(rootView, id);
      if (tvCount2Unit == null) {
        break missingId;
      }

      id = R.id.tv_count3;
      TextView tvCount3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCount3 == null) {
        break missingId;
      }

      id = R.id.tv_count3_unit;
      TextView tvCount3Unit = ViewBindings.findChildViewById(rootView, id);
      if (tvCount3Unit == null) {
        break missingId;
      }

      id = R.id.tv_count4;
      TextView tvCount4 = ViewBindings.findChildViewById(rootView, id);
      if (tvCount4 == null) {
        break missingId;
      }

      id = R.id.tv_count4_unit;
      TextView tvCount4Unit = ViewBindings.findChildViewById(rootView, id);
      if (tvCount4Unit == null) {
        break missingId;
      }

      id = R.id.tv_count5;
      TextView tvCount5 = ViewBindings.findChildViewById(rootView, id);
      if (tvCount5 == null) {
        break missingId;
      }

      id = R.id.tv_count6;
      TextView tvCount6 = ViewBindings.findChildViewById(rootView, id);
      if (tvCount6 == null) {
        break missingId;
      }

      id = R.id.tv_count6_unit;
      TextView tvCount6Unit = ViewBindings.findChildViewById(rootView, id);
      if (tvCount6Unit == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      TextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tv_name3;
      TextView tvName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvName3 == null) {
        break missingId;
      }

      id = R.id.tv_name4;
      TextView tvName4 = ViewBindings.findChildViewById(rootView, id);
      if (tvName4 == null) {
        break missingId;
      }

      id = R.id.tv_name6;
      TextView tvName6 = ViewBindings.findChildViewById(rootView, id);
      if (tvName6 == null) {
        break missingId;
      }

      // The root is passed twice: once for getRoot and once as llLayout.
      return new LayoutReportStatisticsBinding((BLConstraintLayout) rootView, llItem1, llItem2,
          llItem3, llItem4, llItem6, llLayout, progressBar, tvCount1, tvCount1Unit, tvCount2,
          tvCount2Unit, tvCount3, tvCount3Unit, tvCount4, tvCount4Unit, tvCount5, tvCount6,
          tvCount6Unit, tvName1, tvName2, tvName3, tvName4, tvName6);
    }
    // Reached only through a break. Because the lookups run in declaration order, if both
    // tv_count3 and tv_name2 are absent, the message names tv_count3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
