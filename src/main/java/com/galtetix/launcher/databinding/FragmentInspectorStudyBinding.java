/*
 * Binds the views of the fragment_inspector_study layout to typed final fields, so callers reach
 * each child without their own findViewById calls. Both inflate overloads inflate the layout
 * detached and end in bind. bind looks up seventeen children in a fixed order and builds the
 * binding through the private constructor only once every lookup has returned a view. The included
 * emptyLayout view is wrapped by EmptyListBinding.bind before construction. A missing child ends
 * bind with a NullPointerException naming that child, so each view field of a built binding refers
 * to a child that was found.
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

import com.airbnb.lottie.LottieAnimationView;
import com.galtetix.launcher.R;
import com.galtetix.launcher.widget.CircleImageView;
import com.noober.background.view.BLTextView;

/**
 * Binding for fragment_inspector_study, the study-plan tab. emptyLayout is the included empty_list layout.
 */
@SuppressWarnings("all")
public final class FragmentInspectorStudyBinding implements ViewBinding {
  /**
   * getRoot returns this same instance, typed as ConstraintLayout because bind casts the root view
   * it receives to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clUserinfo;

  @NonNull
  public final EmptyListBinding emptyLayout;

  @NonNull
  public final CircleImageView imgHead;

  @NonNull
  public final ImageView ivSignIn;

  @NonNull
  public final LottieAnimationView lottieSignIn;

  @NonNull
  public final LinearLayout mllIntegral;

  @NonNull
  public final RecyclerView rySubjectVersion;

  @NonNull
  public final RecyclerView ryTask;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final TextView tvGradeValue;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final BLTextView tvRanking;

  @NonNull
  public final TextView tvSchoolAndGrade;

  @NonNull
  public final TextView tvSemesterValue;

  @NonNull
  public final TextView tvSystemValue;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final BLTextView tvVip;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; the arguments
   * follow the field order.
   */
  private FragmentInspectorStudyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clUserinfo,
      @NonNull EmptyListBinding emptyLayout,
      @NonNull CircleImageView imgHead,
      @NonNull ImageView ivSignIn,
      @NonNull LottieAnimationView lottieSignIn,
      @NonNull LinearLayout mllIntegral,
      @NonNull RecyclerView rySubjectVersion,
      @NonNull RecyclerView ryTask,
      @NonNull TextView tvCoinNum,
      @NonNull TextView tvGradeValue,
      @NonNull TextView tvMore,
      @NonNull BLTextView tvRanking,
      @NonNull TextView tvSchoolAndGrade,
      @NonNull TextView tvSemesterValue,
      @NonNull TextView tvSystemValue,
      @NonNull TextView tvUsername,
      @NonNull BLTextView tvVip) {
    this.rootView = rootView;
    this.clUserinfo = clUserinfo;
    this.emptyLayout = emptyLayout;
    this.imgHead = imgHead;
    this.ivSignIn = ivSignIn;
    this.lottieSignIn = lottieSignIn;
    this.mllIntegral = mllIntegral;
    this.rySubjectVersion = rySubjectVersion;
    this.ryTask = ryTask;
    this.tvCoinNum = tvCoinNum;
    this.tvGradeValue = tvGradeValue;
    this.tvMore = tvMore;
    this.tvRanking = tvRanking;
    this.tvSchoolAndGrade = tvSchoolAndGrade;
    this.tvSemesterValue = tvSemesterValue;
    this.tvSystemValue = tvSystemValue;
    this.tvUsername = tvUsername;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached inflate with no parent, so the root gets no layout params from a
   * parent and is not added anywhere.
   */
  @NonNull
  public static FragmentInspectorStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it.
   */
  @NonNull
  public static FragmentInspectorStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, while a
    // non-null parent still supplies layout params; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_inspector_study, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built from the inflated root whether or not it was attached.
    return bind(root);
  }

  /**
   * Works on any view tree that contains these ids, not only one made by inflate; the root must
   * also be a ConstraintLayout, or the cast at the end throws ClassCastException after all lookups
   * pass.
   */
  @NonNull
  public static FragmentInspectorStudyBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource ID for the error message.
    int id;
    // The labeled block always ends in return or break, so the code after it runs only when a
    // lookup came back null.
    missingId: {
      // Lookup order decides which id is reported: if imgHead and tvVip are both missing, the
      // message names imgHead, since it is checked first.
      id = R.id.clUserinfo;
      ConstraintLayout clUserinfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserinfo == null) {
        break missingId;
      }

      // The include is found as a plain View first and only then wrapped, so a missing include is
      // reported under emptyLayout's own id.
      id = R.id.emptyLayout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // Wrapped before the remaining lookups; the constructor takes this binding, not the raw
      // view.
      EmptyListBinding binding_emptyLayout = EmptyListBinding.bind(emptyLayout);

      id = R.id.imgHead;
      CircleImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.ivSignIn;
      ImageView ivSignIn = ViewBindings.findChildViewById(rootView, id);
      if (ivSignIn == null) {
        break missingId;
      }

      id = R.id.lottieSignIn;
      LottieAnimationView lottieSignIn = ViewBindings.findChildViewById(rootView, id);
      if (lottieSignIn == null) {
        break missingId;
      }

      id = R.id.mllIntegral;
      LinearLayout mllIntegral = ViewBindings.findChildViewById(rootView, id);
      if (mllIntegral == null) {
        break missingId;
      }

      id = R.id.rySubjectVersion;
      RecyclerView rySubjectVersion = ViewBindings.findChildViewById(rootView, id);
      if (rySubjectVersion == null) {
        break missingId;
      }

      id = R.id.ryTask;
      RecyclerView ryTask = ViewBindings.findChildViewById(rootView, id);
      if (ryTask == null) {
        break missingId;
      }

      id = R.id.tvCoinNum;
      TextView tvCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.tvGradeValue;
      TextView tvGradeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGradeValue == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvRanking;
      BLTextView tvRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvRanking == null) {
        break missingId;
      }

      id = R.id.tvSchoolAndGrade;
      TextView tvSchoolAndGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolAndGrade == null) {
        break missingId;
      }

      id = R.id.tvSemesterValue;
      TextView tvSemesterValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSemesterValue == null) {
        break missingId;
      }

      id = R.id.tvSystemValue;
      TextView tvSystemValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemValue == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tvVip;
      BLTextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups are non-null; the root, cast to ConstraintLayout,
      // becomes rootView.
      return new FragmentInspectorStudyBinding((ConstraintLayout) rootView, clUserinfo, binding_emptyLayout, imgHead, ivSignIn, lottieSignIn, mllIntegral, rySubjectVersion, ryTask, tvCoinNum, tvGradeValue, tvMore, tvRanking, tvSchoolAndGrade, tvSemesterValue, tvSystemValue, tvUsername, tvVip);
    }
    // getResourceName turns the id into its full package:type/entry name, such as one ending in
    // id/tvVip, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text is the fixed prefix followed by that name, so the failing child can be
    // read from the stack trace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
