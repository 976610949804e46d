/*
 * Gives typed access to the views of the activity_paper_analyze layout. Callers do not look these
 * views up themselves. A caller gets an instance from one of the inflate methods, which build the
 * view tree from the layout resource, or from bind, which takes a tree that already exists. Both
 * paths end in bind. bind looks up each required view by id under the root, and the private
 * constructor runs only after every lookup has succeeded, so all public fields are non-null. The
 * class only holds references: it sets no text, listener, adapter or layout manager on any view.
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

import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.galtetix.launcher.R;
import com.galtetix.launcher.ui.train.widget.PieView;

public final class ActivityPaperAnalyzeBinding implements ViewBinding {
  /**
   * Outermost view of the layout. bind casts it to LinearLayout, and getRoot returns it; this is
   * the view a caller attaches or passes to setContentView.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and every public field below are assigned once in the constructor and point at a
   * descendant of rootView. If a view with the same id has another class, assigning it to the
   * typed local in bind fails with ClassCastException.
   */
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivInfoNext;

  @NonNull
  public final BLView lineScore;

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
  public final LinearLayout llLookDetails;

  @NonNull
  public final LinearLayout llResultTitle;

  @NonNull
  public final LinearLayout llScore;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final PieView pieView;

  /**
   * The three RecyclerViews come back exactly as inflated, so a caller must give each one a layout
   * manager and an adapter before any items appear.
   */
  @NonNull
  public final RecyclerView ryPoint;

  @NonNull
  public final RecyclerView ryQuesDegree;

  @NonNull
  public final RecyclerView ryRecommended;

  @NonNull
  public final TextView tvCdfx;

  @NonNull
  public final TextView tvCorrectRate;

  @NonNull
  public final TextView tvPaperName;

  @NonNull
  public final TextView tvQuesCount;

  @NonNull
  public final TextView tvQuestTime;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final BLTextView tvShare;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvXxtj;

  @NonNull
  public final TextView tvXxtjFlg;

  @NonNull
  public final TextView tvZsdfx;

  @NonNull
  public final TextView tvZtqk;

  /**
   * Private, so instances exist only through bind, which passes non-null views only. Many
   * parameters share a type, so the argument order in bind's call must match this list; swapping
   * two TextViews would still compile and bind the wrong views.
   */
  private ActivityPaperAnalyzeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView ivInfoNext, @NonNull BLView lineScore, @NonNull LinearLayout llDifficulty1,
      @NonNull LinearLayout llDifficulty2, @NonNull LinearLayout llDifficulty3,
      @NonNull LinearLayout llDifficulty4, @NonNull LinearLayout llDifficulty5,
      @NonNull LinearLayout llLookDetails, @NonNull LinearLayout llResultTitle,
      @NonNull LinearLayout llScore, @NonNull LinearLayout llTitle, @NonNull PieView pieView,
      @NonNull RecyclerView ryPoint, @NonNull RecyclerView ryQuesDegree,
      @NonNull RecyclerView ryRecommended, @NonNull TextView tvCdfx, @NonNull TextView tvCorrectRate,
      @NonNull TextView tvPaperName, @NonNull TextView tvQuesCount, @NonNull TextView tvQuestTime,
      @NonNull TextView tvScore, @NonNull BLTextView tvShare, @NonNull TextView tvTips,
      @NonNull TextView tvXxtj, @NonNull TextView tvXxtjFlg, @NonNull TextView tvZsdfx,
      @NonNull TextView tvZtqk) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.ivInfoNext = ivInfoNext;
    this.lineScore = lineScore;
    this.llDifficulty1 = llDifficulty1;
    this.llDifficulty2 = llDifficulty2;
    this.llDifficulty3 = llDifficulty3;
    this.llDifficulty4 = llDifficulty4;
    this.llDifficulty5 = llDifficulty5;
    this.llLookDetails = llLookDetails;
    this.llResultTitle = llResultTitle;
    this.llScore = llScore;
    this.llTitle = llTitle;
    this.pieView = pieView;
    this.ryPoint = ryPoint;
    this.ryQuesDegree = ryQuesDegree;
    this.ryRecommended = ryRecommended;
    this.tvCdfx = tvCdfx;
    this.tvCorrectRate = tvCorrectRate;
    this.tvPaperName = tvPaperName;
    this.tvQuesCount = tvQuesCount;
    this.tvQuestTime = tvQuestTime;
    this.tvScore = tvScore;
    this.tvShare = tvShare;
    this.tvTips = tvTips;
    this.tvXxtj = tvXxtj;
    this.tvXxtjFlg = tvXxtjFlg;
    this.tvZsdfx = tvZsdfx;
    this.tvZtqk = tvZtqk;
  }

  /**
   * Returns the same LinearLayout every time: the root handed to bind, not a copy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. Without a parent, LayoutInflater creates no LayoutParams from the
   * root's layout_ attributes, so the root gets its params from whatever it is later added to.
   */
  @NonNull
  public static ActivityPaperAnalyzeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so parent only supplies LayoutParams and the inflated
   * root is what comes back. The view is then added by hand when attachToParent is true, and in
   * that case parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityPaperAnalyzeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_paper_analyze, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree built from this layout, including one inflated elsewhere. It performs 28 id
   * lookups in a fixed order and either returns a complete binding or throws; it never returns a
   * partially filled one.
   */
  @NonNull
  public static ActivityPaperAnalyzeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that failed.
      // The order of the lookups decides which id is reported: if both img_back and tv_ztqk are
      // missing, the error names img_back.
      id = R.id.img_back;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null if rootView is not a ViewGroup. In that case the very first lookup breaks out.
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.iv_info_next;
      ImageView ivInfoNext = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoNext == null) {
        break missingId;
      }

      id = R.id.line_Score;
      BLView lineScore = ViewBindings.findChildViewById(rootView, id);
      if (lineScore == null) {
        break missingId;
      }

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

      id = R.id.ll_look_details;
      LinearLayout llLookDetails = ViewBindings.findChildViewById(rootView, id);
      if (llLookDetails == null) {
        break missingId;
      }

      id = R.id.ll_result_title;
      LinearLayout llResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (llResultTitle == null) {
        break missingId;
      }

      id = R.id.ll_Score;
      LinearLayout llScore = ViewBindings.findChildViewById(rootView, id);
      if (llScore == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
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

      id = R.id.ry_QuesDegree;
      RecyclerView ryQuesDegree = ViewBindings.findChildViewById(rootView, id);
      if (ryQuesDegree == null) {
        break missingId;
      }

      id = R.id.ry_Recommended;
      RecyclerView ryRecommended = ViewBindings.findChildViewById(rootView, id);
      if (ryRecommended == null) {
        break missingId;
      }

      id = R.id.tv_cdfx;
      TextView tvCdfx = ViewBindings.findChildViewById(rootView, id);
      if (tvCdfx == null) {
        break missingId;
      }

      id = R.id.tv_correctRate;
      TextView tvCorrectRate = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectRate == null) {
        break missingId;
      }

      id = R.id.tv_paper_name;
      TextView tvPaperName = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperName == null) {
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

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_share;
      BLTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_xxtj;
      TextView tvXxtj = ViewBindings.findChildViewById(rootView, id);
      if (tvXxtj == null) {
        break missingId;
      }

      id = R.id.tv_xxtj_flg;
      TextView tvXxtjFlg = ViewBindings.findChildViewById(rootView, id);
      if (tvXxtjFlg == null) {
        break missingId;
      }

      id = R.id.tv_zsdfx;
      TextView tvZsdfx = ViewBindings.findChildViewById(rootView, id);
      if (tvZsdfx == null) {
        break missingId;
      }

      id = R.id.tv_ztqk;
      TextView tvZtqk = ViewBindings.findChildViewById(rootView, id);
      if (tvZtqk == null) {
        break missingId;
      }

      // Reached only when all 28 lookups found a view. The cast throws ClassCastException if the
      // view passed to bind has a root other than LinearLayout.
      return new ActivityPaperAnalyzeBinding((LinearLayout) rootView, imgBack, ivInfoNext,
          lineScore, llDifficulty1, llDifficulty2, llDifficulty3, llDifficulty4, llDifficulty5,
          llLookDetails, llResultTitle, llScore, llTitle, pieView, ryPoint, ryQuesDegree,
          ryRecommended, tvCdfx, tvCorrectRate, tvPaperName, tvQuesCount, tvQuestTime, tvScore,
          tvShare, tvTips, tvXxtj, tvXxtjFlg, tvZsdfx, tvZtqk);
    }
    // Reached only through a break. getResourceName turns the int id into text of the form
    // package:id/entry, for example ending in id/tv_cdfx when that lookup was the first to fail.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails loudly rather than returning null, so a layout that no longer has one of these ids
    // shows up at bind time instead of as a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
