/*
 * Holds typed references to the views of the level test screen, including a
 * VocabLevelLineChartView for the level chart. The inflate overloads build
 * R.layout.activity_vocab_level_test and pass its root to bind. bind finds each required child by
 * ID in a fixed order and calls the private constructor only when all of them are present. A
 * missing ID ends bind with a NullPointerException naming that resource, so a binding never holds
 * a null field.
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

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;
import com.galtetix.launcher.ui.vocab.widget.VocabLevelLineChartView;

/**
 * 水平测试页的 ViewBinding。
 */
public final class ActivityVocabLevelTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLTextView btnStartTest;

  @NonNull
  public final BLTextView btnTestRecord;

  @NonNull
  public final BLConstraintLayout cardMain;

  @NonNull
  public final VocabLevelLineChartView chartLevel;

  @NonNull
  public final ImageView ivBack;

  /**
   * Declared as a plain View, not an ImageView, so a caller needs a cast to use image methods on
   * it.
   */
  @NonNull
  public final View ivBg;

  @NonNull
  public final ImageView ivCurrentLevel;

  @NonNull
  public final BLConstraintLayout panelChart;

  @NonNull
  public final LinearLayout rowCurrentLevel;

  @NonNull
  public final TextView tvChartTitle;

  @NonNull
  public final TextView tvCurrentLevel;

  @NonNull
  public final TextView tvCurrentTextbook;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind once all thirteen child views have been found. Arguments follow the
   * field order; several share the BLTextView, BLConstraintLayout or TextView types, so a swapped
   * pair would still compile.
   */
  private ActivityVocabLevelTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView btnStartTest, @NonNull BLTextView btnTestRecord,
      @NonNull BLConstraintLayout cardMain, @NonNull VocabLevelLineChartView chartLevel,
      @NonNull ImageView ivBack, @NonNull View ivBg, @NonNull ImageView ivCurrentLevel,
      @NonNull BLConstraintLayout panelChart, @NonNull LinearLayout rowCurrentLevel,
      @NonNull TextView tvChartTitle, @NonNull TextView tvCurrentLevel,
      @NonNull TextView tvCurrentTextbook, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnStartTest = btnStartTest;
    this.btnTestRecord = btnTestRecord;
    this.cardMain = cardMain;
    this.chartLevel = chartLevel;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivCurrentLevel = ivCurrentLevel;
    this.panelChart = panelChart;
    this.rowCurrentLevel = rowCurrentLevel;
    this.tvChartTitle = tvChartTitle;
    this.tvCurrentLevel = tvCurrentLevel;
    this.tvCurrentTextbook = tvCurrentTextbook;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind; every field is a descendant of it.
    return rootView;
  }

  @NonNull
  public static ActivityVocabLevelTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVocabLevelTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching is done separately so that bind gets the
    // layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_vocab_level_test, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVocabLevelTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so a break leaves it at the first missing ID and the remaining
    // lookups are skipped.
    missingId: {
      id = R.id.btn_start_test;
      BLTextView btnStartTest = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTest == null) {
        break missingId;
      }

      id = R.id.btn_test_record;
      BLTextView btnTestRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnTestRecord == null) {
        break missingId;
      }

      id = R.id.card_main;
      BLConstraintLayout cardMain = ViewBindings.findChildViewById(rootView, id);
      if (cardMain == null) {
        break missingId;
      }

      id = R.id.chart_level;
      // The cast on assignment checks the custom chart class; if the ID belongs to a view of
      // another type, this throws ClassCastException.
      VocabLevelLineChartView chartLevel = ViewBindings.findChildViewById(rootView, id);
      if (chartLevel == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      View ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_current_level;
      ImageView ivCurrentLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentLevel == null) {
        break missingId;
      }

      id = R.id.panel_chart;
      BLConstraintLayout panelChart = ViewBindings.findChildViewById(rootView, id);
      if (panelChart == null) {
        break missingId;
      }

      id = R.id.row_current_level;
      LinearLayout rowCurrentLevel = ViewBindings.findChildViewById(rootView, id);
      if (rowCurrentLevel == null) {
        break missingId;
      }

      id = R.id.tv_chart_title;
      TextView tvChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTitle == null) {
        break missingId;
      }

      id = R.id.tv_current_level;
      TextView tvCurrentLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLevel == null) {
        break missingId;
      }

      id = R.id.tv_current_textbook;
      TextView tvCurrentTextbook = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTextbook == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; otherwise the cast throws ClassCastException.
      return new ActivityVocabLevelTestBinding((ConstraintLayout) rootView, btnStartTest,
          btnTestRecord, cardMain, chartLevel, ivBack, ivBg, ivCurrentLevel, panelChart,
          rowCurrentLevel, tvChartTitle, tvCurrentLevel, tvCurrentTextbook, tvTitle);
    }
    // For example, if card_main is absent, id still equals R.id.card_main, and the message ends
    // with its full resource name, ending in id/card_main.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
