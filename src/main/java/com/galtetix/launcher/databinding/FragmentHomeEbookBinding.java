/*
 * Holds typed references to the views of the fragment_home_ebook layout, so callers can reach each
 * one without calling findViewById themselves. Both inflate overloads build the view tree and hand
 * its root to bind. bind looks up thirty-one required child views by id in a fixed order. It
 * either returns a binding holding all of them or throws when one is absent. The constructor is
 * private, so bind is the only way an instance is created, and every public field is final and set
 * once from it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;
import com.galtetix.launcher.widget.GradientRingProgressView;
import com.galtetix.launcher.widget.SegmentedRingChartView;

public final class FragmentHomeEbookBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private, so callers reach it through getRoot, which returns
   * it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAllWrong;

  @NonNull
  public final ImageView ivErrorBg;

  @NonNull
  public final ImageView ivPaiSou;

  @NonNull
  public final ImageView ivTakePhoto;

  @NonNull
  public final ImageView ivTips;

  /**
   * Holds a ConstraintLayout, not an ImageView. bind looks it up under R.id.ivWorkInfo with that
   * type, so the view in the layout must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout ivWorkInfo;

  @NonNull
  public final ConstraintLayout layoutMyWrong;

  @NonNull
  public final LinearLayout llMoreWork;

  @NonNull
  public final LinearLayout llRingLegend;

  @NonNull
  public final SegmentedRingChartView ringHomework;

  @NonNull
  public final GradientRingProgressView ringWrong;

  @NonNull
  public final RecyclerView ryError;

  @NonNull
  public final RecyclerView ryRecentAssignments;

  @NonNull
  public final TextView tvAllWrong;

  /**
   * BLTextView comes from the com.noober.background library rather than android.widget. The view
   * under R.id.tvCorrection must be of that class for bind to succeed.
   */
  @NonNull
  public final BLTextView tvCorrection;

  @NonNull
  public final TextView tvHasBeenCorrected;

  @NonNull
  public final TextView tvHasBeenCorrectedValue;

  @NonNull
  public final TextView tvMyWrongQues;

  @NonNull
  public final TextView tvNoSubject;

  @NonNull
  public final TextView tvPaiNanTi;

  @NonNull
  public final TextView tvQiuZhu;

  @NonNull
  public final TextView tvRecentAssignments;

  @NonNull
  public final TextView tvSubjectError;

  @NonNull
  public final TextView tvSubjectTips;

  @NonNull
  public final TextView tvUnderCorrection;

  @NonNull
  public final TextView tvUnderCorrectionValue;

  @NonNull
  public final TextView tvUploaded;

  @NonNull
  public final TextView tvUploadedValue;

  @NonNull
  public final TextView tvWorkCorrect;

  @NonNull
  public final TextView tvWorkOverview;

  @NonNull
  public final ConstraintLayout workCorrection;

  private FragmentHomeEbookBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAllWrong,
      @NonNull ImageView ivErrorBg, @NonNull ImageView ivPaiSou, @NonNull ImageView ivTakePhoto,
      @NonNull ImageView ivTips, @NonNull ConstraintLayout ivWorkInfo,
      @NonNull ConstraintLayout layoutMyWrong, @NonNull LinearLayout llMoreWork,
      @NonNull LinearLayout llRingLegend, @NonNull SegmentedRingChartView ringHomework,
      @NonNull GradientRingProgressView ringWrong, @NonNull RecyclerView ryError,
      @NonNull RecyclerView ryRecentAssignments, @NonNull TextView tvAllWrong,
      @NonNull BLTextView tvCorrection, @NonNull TextView tvHasBeenCorrected,
      @NonNull TextView tvHasBeenCorrectedValue, @NonNull TextView tvMyWrongQues,
      @NonNull TextView tvNoSubject, @NonNull TextView tvPaiNanTi, @NonNull TextView tvQiuZhu,
      @NonNull TextView tvRecentAssignments, @NonNull TextView tvSubjectError,
      @NonNull TextView tvSubjectTips, @NonNull TextView tvUnderCorrection,
      @NonNull TextView tvUnderCorrectionValue, @NonNull TextView tvUploaded,
      @NonNull TextView tvUploadedValue, @NonNull TextView tvWorkCorrect,
      @NonNull TextView tvWorkOverview, @NonNull ConstraintLayout workCorrection) {
    // Each argument is stored as it is, so the fields point at the same view objects that sit in
    // the tree under rootView.
    this.rootView = rootView;
    this.ivAllWrong = ivAllWrong;
    this.ivErrorBg = ivErrorBg;
    this.ivPaiSou = ivPaiSou;
    this.ivTakePhoto = ivTakePhoto;
    this.ivTips = ivTips;
    this.ivWorkInfo = ivWorkInfo;
    this.layoutMyWrong = layoutMyWrong;
    this.llMoreWork = llMoreWork;
    this.llRingLegend = llRingLegend;
    this.ringHomework = ringHomework;
    this.ringWrong = ringWrong;
    this.ryError = ryError;
    this.ryRecentAssignments = ryRecentAssignments;
    this.tvAllWrong = tvAllWrong;
    this.tvCorrection = tvCorrection;
    this.tvHasBeenCorrected = tvHasBeenCorrected;
    this.tvHasBeenCorrectedValue = tvHasBeenCorrectedValue;
    this.tvMyWrongQues = tvMyWrongQues;
    this.tvNoSubject = tvNoSubject;
    this.tvPaiNanTi = tvPaiNanTi;
    this.tvQiuZhu = tvQiuZhu;
    this.tvRecentAssignments = tvRecentAssignments;
    this.tvSubjectError = tvSubjectError;
    this.tvSubjectTips = tvSubjectTips;
    this.tvUnderCorrection = tvUnderCorrection;
    this.tvUnderCorrectionValue = tvUnderCorrectionValue;
    this.tvUploaded = tvUploaded;
    this.tvUploadedValue = tvUploadedValue;
    this.tvWorkCorrect = tvWorkCorrect;
    this.tvWorkOverview = tvWorkOverview;
    this.workCorrection = workCorrection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same view that bind received, so attaching it to a window or parent shows every
    // view held in the fields.
    return rootView;
  }

  @NonNull
  public static FragmentHomeEbookBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false. The root is inflated without layout params from a parent and
    // left detached, so the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeEbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, even when attachToParent is true. With false it returns
    // the new layout root, which bind needs, while true would make it return parent instead.
    // parent is still passed so the root gets layout params suited to that parent.
    View root = inflater.inflate(R.layout.fragment_home_ebook, parent, false);
    if (attachToParent) {
      // Adding the root by hand gives the same tree as attaching during inflation, but keeps root
      // as the value handed to bind. When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeEbookBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup returned null and the message below can name it.
    int id;
    // Each step sets id, looks the view up under rootView and breaks out on null. The first absent
    // view therefore ends the search, and later ids are never tried. Example: if ivErrorBg is
    // absent, ivAllWrong is found, the block breaks with id equal to R.id.ivErrorBg, and the found
    // ivAllWrong is dropped.
    missingId: {
      id = R.id.ivAllWrong;
      // The result of findChildViewById is cast to the local's declared type. A view present under
      // this id but of another class makes bind throw ClassCastException rather than reach the
      // null check.
      ImageView ivAllWrong = ViewBindings.findChildViewById(rootView, id);
      if (ivAllWrong == null) {
        break missingId;
      }

      id = R.id.ivErrorBg;
      ImageView ivErrorBg = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorBg == null) {
        break missingId;
      }

      id = R.id.ivPaiSou;
      ImageView ivPaiSou = ViewBindings.findChildViewById(rootView, id);
      if (ivPaiSou == null) {
        break missingId;
      }

      id = R.id.ivTakePhoto;
      ImageView ivTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePhoto == null) {
        break missingId;
      }

      id = R.id.ivTips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.ivWorkInfo;
      ConstraintLayout ivWorkInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkInfo == null) {
        break missingId;
      }

      id = R.id.layoutMyWrong;
      ConstraintLayout layoutMyWrong = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyWrong == null) {
        break missingId;
      }

      id = R.id.llMoreWork;
      LinearLayout llMoreWork = ViewBindings.findChildViewById(rootView, id);
      if (llMoreWork == null) {
        break missingId;
      }

      id = R.id.llRingLegend;
      LinearLayout llRingLegend = ViewBindings.findChildViewById(rootView, id);
      if (llRingLegend == null) {
        break missingId;
      }

      id = R.id.ringHomework;
      SegmentedRingChartView ringHomework = ViewBindings.findChildViewById(rootView, id);
      if (ringHomework == null) {
        break missingId;
      }

      id = R.id.ringWrong;
      GradientRingProgressView ringWrong = ViewBindings.findChildViewById(rootView, id);
      if (ringWrong == null) {
        break missingId;
      }

      id = R.id.ryError;
      RecyclerView ryError = ViewBindings.findChildViewById(rootView, id);
      if (ryError == null) {
        break missingId;
      }

      id = R.id.ryRecentAssignments;
      RecyclerView ryRecentAssignments = ViewBindings.findChildViewById(rootView, id);
      if (ryRecentAssignments == null) {
        break missingId;
      }

      id = R.id.tvAllWrong;
      TextView tvAllWrong = ViewBindings.findChildViewById(rootView, id);
      if (tvAllWrong == null) {
        break missingId;
      }

      id = R.id.tvCorrection;
      BLTextView tvCorrection = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrection == null) {
        break missingId;
      }

      id = R.id.tvHasBeenCorrected;
      TextView tvHasBeenCorrected = ViewBindings.findChildViewById(rootView, id);
      if (tvHasBeenCorrected == null) {
        break missingId;
      }

      id = R.id.tvHasBeenCorrectedValue;
      TextView tvHasBeenCorrectedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHasBeenCorrectedValue == null) {
        break missingId;
      }

      id = R.id.tvMyWrongQues;
      TextView tvMyWrongQues = ViewBindings.findChildViewById(rootView, id);
      if (tvMyWrongQues == null) {
        break missingId;
      }

      id = R.id.tvNoSubject;
      TextView tvNoSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSubject == null) {
        break missingId;
      }

      id = R.id.tvPaiNanTi;
      TextView tvPaiNanTi = ViewBindings.findChildViewById(rootView, id);
      if (tvPaiNanTi == null) {
        break missingId;
      }

      id = R.id.tvQiuZhu;
      TextView tvQiuZhu = ViewBindings.findChildViewById(rootView, id);
      if (tvQiuZhu == null) {
        break missingId;
      }

      id = R.id.tvRecentAssignments;
      TextView tvRecentAssignments = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentAssignments == null) {
        break missingId;
      }

      id = R.id.tvSubjectError;
      TextView tvSubjectError = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectError == null) {
        break missingId;
      }

      id = R.id.tvSubjectTips;
      TextView tvSubjectTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectTips == null) {
        break missingId;
      }

      id = R.id.tvUnderCorrection;
      TextView tvUnderCorrection = ViewBindings.findChildViewById(rootView, id);
      if (tvUnderCorrection == null) {
        break missingId;
      }

      id = R.id.tvUnderCorrectionValue;
      TextView tvUnderCorrectionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUnderCorrectionValue == null) {
        break missingId;
      }

      id = R.id.tvUploaded;
      TextView tvUploaded = ViewBindings.findChildViewById(rootView, id);
      if (tvUploaded == null) {
        break missingId;
      }

      id = R.id.tvUploadedValue;
      TextView tvUploadedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadedValue == null) {
        break missingId;
      }

      id = R.id.tvWorkCorrect;
      TextView tvWorkCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkCorrect == null) {
        break missingId;
      }

      id = R.id.tvWorkOverview;
      TextView tvWorkOverview = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkOverview == null) {
        break missingId;
      }

      id = R.id.workCorrection;
      ConstraintLayout workCorrection = ViewBindings.findChildViewById(rootView, id);
      if (workCorrection == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast needs rootView to be a
      // ConstraintLayout; any other root type throws ClassCastException here, even though all
      // children were found.
      return new FragmentHomeEbookBinding((ConstraintLayout) rootView, ivAllWrong, ivErrorBg,
          ivPaiSou, ivTakePhoto, ivTips, ivWorkInfo, layoutMyWrong, llMoreWork, llRingLegend,
          ringHomework, ringWrong, ryError, ryRecentAssignments, tvAllWrong, tvCorrection,
          tvHasBeenCorrected, tvHasBeenCorrectedValue, tvMyWrongQues, tvNoSubject, tvPaiNanTi,
          tvQiuZhu, tvRecentAssignments, tvSubjectError, tvSubjectTips, tvUnderCorrection,
          tvUnderCorrectionValue, tvUploaded, tvUploadedValue, tvWorkCorrect, tvWorkOverview,
          workCorrection);
    }
    // getResourceName turns the numeric id into its full name of package, type and entry. It
    // throws Resources.NotFoundException if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries that name, so a failed bind shows which layout id was absent. Nothing
    // is returned on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
