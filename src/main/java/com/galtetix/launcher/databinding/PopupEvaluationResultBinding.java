/*
 * Binds the popup_evaluation_result layout, rooted in a LinearLayout, to twenty-three typed child
 * views. Either inflate method creates the tree and passes the root to bind, which looks up each
 * child by ID in declaration order, leaves at the first null, and builds the binding only when all
 * are found; getRoot then returns that root. PieView and TextRoundProgress are project widgets, so
 * inflating this layout runs their constructors. The binding stores references only, and no
 * listener, text or adapter is set here.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.galtetix.launcher.R;
import com.galtetix.launcher.ui.train.widget.PieView;
import com.galtetix.launcher.ui.train.widget.TextRoundProgress;

public final class PopupEvaluationResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain LinearLayout, while llTotal uses BLLinearLayout; the class in the layout
   * under each ID must be the declared type or a subclass of it.
   */
  @NonNull
  public final LinearLayout blContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final LinearLayout llDifficulty1;

  @NonNull
  public final LinearLayout llDifficulty2;

  @NonNull
  public final LinearLayout llDifficulty3;

  @NonNull
  public final LinearLayout llDifficulty4;

  @NonNull
  public final LinearLayout llDifficulty5;

  @NonNull
  public final LinearLayout llResultTitle;

  @NonNull
  public final BLLinearLayout llTotal;

  @NonNull
  public final LinearLayout llTrue;

  @NonNull
  public final NestedScrollView newsted;

  @NonNull
  public final PieView pieView;

  @NonNull
  public final RecyclerView ryPoint;

  @NonNull
  public final TextRoundProgress textRoundProgress;

  @NonNull
  public final TextView tvCorrectRate;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvPointCount;

  @NonNull
  public final TextView tvQuesCount;

  @NonNull
  public final TextView tvQuestTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * tvView is declared as a LinearLayout, not a TextView, so TextView methods are not available on
   * it.
   */
  @NonNull
  public final LinearLayout tvView;

  /**
   * Declared as View, so any view class under view_line is accepted and this lookup cannot throw
   * ClassCastException.
   */
  @NonNull
  public final View viewLine;

  /**
   * All arguments are positional and many share the LinearLayout or TextView type, so swapping two
   * in bind's call still compiles but binds the wrong views; the order here must match the call at
   * the end of bind.
   */
  private PopupEvaluationResultBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout blContent, @NonNull ImageView ivClose, @NonNull LinearLayout llAll,
      @NonNull LinearLayout llDifficulty1, @NonNull LinearLayout llDifficulty2,
      @NonNull LinearLayout llDifficulty3, @NonNull LinearLayout llDifficulty4,
      @NonNull LinearLayout llDifficulty5, @NonNull LinearLayout llResultTitle,
      @NonNull BLLinearLayout llTotal, @NonNull LinearLayout llTrue,
      @NonNull NestedScrollView newsted, @NonNull PieView pieView, @NonNull RecyclerView ryPoint,
      @NonNull TextRoundProgress textRoundProgress, @NonNull TextView tvCorrectRate,
      @NonNull TextView tvIntegral, @NonNull TextView tvPointCount, @NonNull TextView tvQuesCount,
      @NonNull TextView tvQuestTime, @NonNull TextView tvTitle, @NonNull LinearLayout tvView,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.blContent = blContent;
    this.ivClose = ivClose;
    this.llAll = llAll;
    this.llDifficulty1 = llDifficulty1;
    this.llDifficulty2 = llDifficulty2;
    this.llDifficulty3 = llDifficulty3;
    this.llDifficulty4 = llDifficulty4;
    this.llDifficulty5 = llDifficulty5;
    this.llResultTitle = llResultTitle;
    this.llTotal = llTotal;
    this.llTrue = llTrue;
    this.newsted = newsted;
    this.pieView = pieView;
    this.ryPoint = ryPoint;
    this.textRoundProgress = textRoundProgress;
    this.tvCorrectRate = tvCorrectRate;
    this.tvIntegral = tvIntegral;
    this.tvPointCount = tvPointCount;
    this.tvQuesCount = tvQuesCount;
    this.tvQuestTime = tvQuestTime;
    this.tvTitle = tvTitle;
    this.tvView = tvView;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupEvaluationResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupEvaluationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; attachToParent true adds the root by
    // hand and needs a non-null parent. An exception from a custom widget's constructor surfaces
    // from this call, before bind runs.
    View root = inflater.inflate(R.layout.popup_evaluation_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupEvaluationResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.bl_content;
      // Lookups search the descendants of rootView, not rootView itself; a null result jumps to
      // the error below, while a view of the wrong class throws ClassCastException on assignment
      // instead.
      LinearLayout blContent = ViewBindings.findChildViewById(rootView, id);
      if (blContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_all;
      LinearLayout llAll = ViewBindings.findChildViewById(rootView, id);
      if (llAll == null) {
        break missingId;
      }

      // The five difficulty rows are separate required IDs, ll_difficulty1 to ll_difficulty5;
      // removing any one from the layout makes bind fail and name that ID.
      id = R.id.ll_difficulty1;
      LinearLayout llDifficulty1 = ViewBindings.findChildViewById(rootView, id);
      if (llDifficulty1 == null) {
        break missingId;
      }

      id = R.id.ll_difficulty2;
      LinearLayout llDifficulty2 = ViewBindings.findChildViewById(rootView, id);
      if (llDifficulty2 == null) {
        break missingId;
      }

      id = R.id.ll_difficulty3;
      LinearLayout llDifficulty3 = ViewBindings.findChildViewById(rootView, id);
      if (llDifficulty3 == null) {
        break missingId;
      }

      id = R.id.ll_difficulty4;
      LinearLayout llDifficulty4 = ViewBindings.findChildViewById(rootView, id);
      if (llDifficulty4 == null) {
        break missingId;
      }

      id = R.id.ll_difficulty5;
      LinearLayout llDifficulty5 = ViewBindings.findChildViewById(rootView, id);
      if (llDifficulty5 == null) {
        break missingId;
      }

      id = R.id.ll_result_title;
      LinearLayout llResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (llResultTitle == null) {
        break missingId;
      }

      id = R.id.ll_total;
      BLLinearLayout llTotal = ViewBindings.findChildViewById(rootView, id);
      if (llTotal == null) {
        break missingId;
      }

      id = R.id.ll_true;
      LinearLayout llTrue = ViewBindings.findChildViewById(rootView, id);
      if (llTrue == null) {
        break missingId;
      }

      id = R.id.newsted;
      NestedScrollView newsted = ViewBindings.findChildViewById(rootView, id);
      if (newsted == null) {
        break missingId;
      }

      id = R.id.pie_view;
      PieView pieView = ViewBindings.findChildViewById(rootView, id);
      if (pieView == null) {
        break missingId;
      }

      id = R.id.ry_point;
      RecyclerView ryPoint = ViewBindings.findChildViewById(rootView, id);
      if (ryPoint == null) {
        break missingId;
      }

      id = R.id.text_round_progress;
      TextRoundProgress textRoundProgress = ViewBindings.findChildViewById(rootView, id);
      if (textRoundProgress == null) {
        break missingId;
      }

      // R.id field names match layout IDs exactly, so mixed forms such as tv_correctRate and
      // tv_point_Count must be spelled the same way in the XML.
      id = R.id.tv_correctRate;
      TextView tvCorrectRate = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectRate == null) {
        break missingId;
      }

      id = R.id.tv_integral;
      TextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tv_point_Count;
      TextView tvPointCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPointCount == null) {
        break missingId;
      }

      id = R.id.tv_quesCount;
      TextView tvQuesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvQuesCount == null) {
        break missingId;
      }

      id = R.id.tv_questTime;
      TextView tvQuestTime = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_view;
      LinearLayout tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeed; the root cast then throws
      // ClassCastException if the root is not a LinearLayout.
      return new PopupEvaluationResultBinding((LinearLayout) rootView, blContent, ivClose, llAll,
          llDifficulty1, llDifficulty2, llDifficulty3, llDifficulty4, llDifficulty5, llResultTitle,
          llTotal, llTrue, newsted, pieView, ryPoint, textRoundProgress, tvCorrectRate, tvIntegral,
          tvPointCount, tvQuesCount, tvQuestTime, tvTitle, tvView, viewLine);
    }
    // With several views absent, the message names only the earliest in lookup order, such as
    // bl_content before view_line; getResourceName throws Resources.NotFoundException if id has no
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
