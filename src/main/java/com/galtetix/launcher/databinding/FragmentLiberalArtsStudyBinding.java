/*
 * Binds the views of the fragment_liberal_arts_study layout to typed fields, so callers reach each
 * view without doing their own lookups. Callers either use inflate, which inflates the layout and
 * passes its root to bind, or call bind on a root they already have. bind looks up 33 child ids in
 * a fixed order and stops at the first one that is absent, throwing a NullPointerException that
 * names it. When every id is found, it hands all the views to the private constructor. The
 * resulting object holds only final references, and getRoot returns the NestedScrollView that the
 * whole tree hangs from.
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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;
import com.galtetix.launcher.widget.SyncExercisesView;

/**
 * The constructor is private, so instances come only from bind, and every field refers to a view
 * that was actually found in the inflated tree.
 */
public final class FragmentLiberalArtsStudyBinding implements ViewBinding {
  /**
   * bind casts its argument to NestedScrollView only after all lookups succeed, so binding a root
   * of another class fails with ClassCastException at the very end.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * bg, bgExercises and bgRightTop are typed as plain View, so bind never casts them and any
   * narrower use needs a cast by the caller.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final View bgExercises;

  @NonNull
  public final View bgRightTop;

  @NonNull
  public final ConstraintLayout clRightNotEnglish;

  /**
   * easyView, hardView and mediumView all share the SyncExercisesView type, and each is found
   * under its own id; mediumView sits further down among the fields and lookups.
   */
  @NonNull
  public final SyncExercisesView easyView;

  @NonNull
  public final SyncExercisesView hardView;

  @NonNull
  public final ImageView ivBottomArrow;

  @NonNull
  public final ImageView ivEvaluation;

  @NonNull
  public final ImageView ivExercises;

  @NonNull
  public final ImageView ivLearn;

  @NonNull
  public final ImageView ivTeacherBg;

  @NonNull
  public final ImageView ivTextBookChange;

  @NonNull
  public final ImageView ivWeaknessPractice;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies to the views it
   * references by id in the layout.
   */
  @NonNull
  public final Group lianPingGroup;

  @NonNull
  public final LinearLayout llLearnReport;

  /**
   * llLesson, tvCxlp and tvInfo are typed as the library subclasses rather than LinearLayout or
   * TextView, so the layout must declare those exact classes for these ids.
   */
  @NonNull
  public final BLLinearLayout llLesson;

  @NonNull
  public final LinearLayout llSyncExercises;

  @NonNull
  public final LinearLayout llUnitTest;

  @NonNull
  public final LinearLayout llUnitTest2;

  @NonNull
  public final LinearLayout llWeaknessPractice;

  @NonNull
  public final SyncExercisesView mediumView;

  @NonNull
  public final TextView tvCurrentLesson;

  @NonNull
  public final BLTextView tvCxlp;

  @NonNull
  public final BLTextView tvInfo;

  @NonNull
  public final TextView tvNextLesson;

  @NonNull
  public final TextView tvPreLesson;

  @NonNull
  public final TextView tvTeacherKnowledge;

  @NonNull
  public final TextView tvTextBookVersion;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnitTestMastery;

  @NonNull
  public final TextView tvUnitTestMastery2;

  @NonNull
  public final TextView tvWeaknessCount;

  @NonNull
  public final TextView tvWeaknessCount2;

  /**
   * Only stores the references and makes no checks of its own, relying on bind to have found each
   * view first.
   */
  private FragmentLiberalArtsStudyBinding(@NonNull NestedScrollView rootView, @NonNull View bg,
      @NonNull View bgExercises, @NonNull View bgRightTop,
      @NonNull ConstraintLayout clRightNotEnglish, @NonNull SyncExercisesView easyView,
      @NonNull SyncExercisesView hardView, @NonNull ImageView ivBottomArrow,
      @NonNull ImageView ivEvaluation, @NonNull ImageView ivExercises, @NonNull ImageView ivLearn,
      @NonNull ImageView ivTeacherBg, @NonNull ImageView ivTextBookChange,
      @NonNull ImageView ivWeaknessPractice, @NonNull Group lianPingGroup,
      @NonNull LinearLayout llLearnReport, @NonNull BLLinearLayout llLesson,
      @NonNull LinearLayout llSyncExercises, @NonNull LinearLayout llUnitTest,
      @NonNull LinearLayout llUnitTest2, @NonNull LinearLayout llWeaknessPractice,
      @NonNull SyncExercisesView mediumView, @NonNull TextView tvCurrentLesson,
      @NonNull BLTextView tvCxlp, @NonNull BLTextView tvInfo, @NonNull TextView tvNextLesson,
      @NonNull TextView tvPreLesson, @NonNull TextView tvTeacherKnowledge,
      @NonNull TextView tvTextBookVersion, @NonNull TextView tvTitle,
      @NonNull TextView tvUnitTestMastery, @NonNull TextView tvUnitTestMastery2,
      @NonNull TextView tvWeaknessCount, @NonNull TextView tvWeaknessCount2) {
    // Each field is assigned exactly once here and is final, so the binding never points at a
    // different view later.
    this.rootView = rootView;
    this.bg = bg;
    this.bgExercises = bgExercises;
    this.bgRightTop = bgRightTop;
    this.clRightNotEnglish = clRightNotEnglish;
    this.easyView = easyView;
    this.hardView = hardView;
    this.ivBottomArrow = ivBottomArrow;
    this.ivEvaluation = ivEvaluation;
    this.ivExercises = ivExercises;
    this.ivLearn = ivLearn;
    this.ivTeacherBg = ivTeacherBg;
    this.ivTextBookChange = ivTextBookChange;
    this.ivWeaknessPractice = ivWeaknessPractice;
    this.lianPingGroup = lianPingGroup;
    this.llLearnReport = llLearnReport;
    this.llLesson = llLesson;
    this.llSyncExercises = llSyncExercises;
    this.llUnitTest = llUnitTest;
    this.llUnitTest2 = llUnitTest2;
    this.llWeaknessPractice = llWeaknessPractice;
    this.mediumView = mediumView;
    this.tvCurrentLesson = tvCurrentLesson;
    this.tvCxlp = tvCxlp;
    this.tvInfo = tvInfo;
    this.tvNextLesson = tvNextLesson;
    this.tvPreLesson = tvPreLesson;
    this.tvTeacherKnowledge = tvTeacherKnowledge;
    this.tvTextBookVersion = tvTextBookVersion;
    this.tvTitle = tvTitle;
    this.tvUnitTestMastery = tvUnitTestMastery;
    this.tvUnitTestMastery2 = tvUnitTestMastery2;
    this.tvWeaknessCount = tvWeaknessCount;
    this.tvWeaknessCount2 = tvWeaknessCount2;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same object bind received, so adding it to a container places the whole layout.
    return rootView;
  }

  @NonNull
  public static FragmentLiberalArtsStudyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiberalArtsStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while leaving attachment to the step below, so root is the layout's own top view rather than
    // parent.
    View root = inflater.inflate(R.layout.fragment_liberal_arts_study, parent, false);
    // attachToParent true with a null parent reaches addView on null and throws
    // NullPointerException, so a parent must be supplied whenever attachment is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a missing view throws while root is already added to parent.
    return bind(root);
  }

  /**
   * Does not inflate anything; it works on any tree whose direct or nested children carry these
   * ids.
   */
  @NonNull
  public static FragmentLiberalArtsStudyBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view, keeping its id for the error below.
    int id;
    missingId: {
      // Ids are checked in the order listed here: if both tvInfo and tvTitle were absent, the
      // exception would name tvInfo, because its check runs first.
      id = R.id.bg;
      // findChildViewById searches beneath rootView and returns null when no view has the id, and
      // that null is what triggers the break.
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bgExercises;
      View bgExercises = ViewBindings.findChildViewById(rootView, id);
      if (bgExercises == null) {
        break missingId;
      }

      id = R.id.bgRightTop;
      View bgRightTop = ViewBindings.findChildViewById(rootView, id);
      if (bgRightTop == null) {
        break missingId;
      }

      id = R.id.cl_right_not_english;
      // Assigning the generic lookup to a ConstraintLayout local inserts a cast, so a view with
      // this id but a different class throws ClassCastException here rather than the missing-view
      // error; the same holds for each typed lookup below.
      ConstraintLayout clRightNotEnglish = ViewBindings.findChildViewById(rootView, id);
      if (clRightNotEnglish == null) {
        break missingId;
      }

      id = R.id.easyView;
      SyncExercisesView easyView = ViewBindings.findChildViewById(rootView, id);
      if (easyView == null) {
        break missingId;
      }

      id = R.id.hardView;
      SyncExercisesView hardView = ViewBindings.findChildViewById(rootView, id);
      if (hardView == null) {
        break missingId;
      }

      id = R.id.ivBottomArrow;
      ImageView ivBottomArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomArrow == null) {
        break missingId;
      }

      id = R.id.ivEvaluation;
      ImageView ivEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (ivEvaluation == null) {
        break missingId;
      }

      id = R.id.ivExercises;
      ImageView ivExercises = ViewBindings.findChildViewById(rootView, id);
      if (ivExercises == null) {
        break missingId;
      }

      id = R.id.ivLearn;
      ImageView ivLearn = ViewBindings.findChildViewById(rootView, id);
      if (ivLearn == null) {
        break missingId;
      }

      id = R.id.ivTeacherBg;
      ImageView ivTeacherBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTeacherBg == null) {
        break missingId;
      }

      id = R.id.ivTextBookChange;
      ImageView ivTextBookChange = ViewBindings.findChildViewById(rootView, id);
      if (ivTextBookChange == null) {
        break missingId;
      }

      id = R.id.ivWeaknessPractice;
      ImageView ivWeaknessPractice = ViewBindings.findChildViewById(rootView, id);
      if (ivWeaknessPractice == null) {
        break missingId;
      }

      id = R.id.lianPingGroup;
      // The Group is found like any other child, even though it acts on views elsewhere in the
      // layout.
      Group lianPingGroup = ViewBindings.findChildViewById(rootView, id);
      if (lianPingGroup == null) {
        break missingId;
      }

      id = R.id.llLearnReport;
      LinearLayout llLearnReport = ViewBindings.findChildViewById(rootView, id);
      if (llLearnReport == null) {
        break missingId;
      }

      id = R.id.ll_lesson;
      // The local's BLLinearLayout type decides the cast, so a plain LinearLayout with the id
      // ll_lesson would fail here.
      BLLinearLayout llLesson = ViewBindings.findChildViewById(rootView, id);
      if (llLesson == null) {
        break missingId;
      }

      id = R.id.llSyncExercises;
      LinearLayout llSyncExercises = ViewBindings.findChildViewById(rootView, id);
      if (llSyncExercises == null) {
        break missingId;
      }

      id = R.id.llUnitTest;
      LinearLayout llUnitTest = ViewBindings.findChildViewById(rootView, id);
      if (llUnitTest == null) {
        break missingId;
      }

      id = R.id.llUnitTest2;
      LinearLayout llUnitTest2 = ViewBindings.findChildViewById(rootView, id);
      if (llUnitTest2 == null) {
        break missingId;
      }

      id = R.id.llWeakness_practice;
      LinearLayout llWeaknessPractice = ViewBindings.findChildViewById(rootView, id);
      if (llWeaknessPractice == null) {
        break missingId;
      }

      id = R.id.mediumView;
      SyncExercisesView mediumView = ViewBindings.findChildViewById(rootView, id);
      if (mediumView == null) {
        break missingId;
      }

      id = R.id.tvCurrentLesson;
      TextView tvCurrentLesson = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLesson == null) {
        break missingId;
      }

      id = R.id.tvCxlp;
      // tvCxlp and tvInfo below both need the BLTextView class in the layout, unlike the other
      // text views.
      BLTextView tvCxlp = ViewBindings.findChildViewById(rootView, id);
      if (tvCxlp == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      BLTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvNextLesson;
      TextView tvNextLesson = ViewBindings.findChildViewById(rootView, id);
      if (tvNextLesson == null) {
        break missingId;
      }

      id = R.id.tvPreLesson;
      TextView tvPreLesson = ViewBindings.findChildViewById(rootView, id);
      if (tvPreLesson == null) {
        break missingId;
      }

      id = R.id.tvTeacherKnowledge;
      TextView tvTeacherKnowledge = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherKnowledge == null) {
        break missingId;
      }

      id = R.id.tvTextBookVersion;
      TextView tvTextBookVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvTextBookVersion == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnitTestMastery;
      TextView tvUnitTestMastery = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitTestMastery == null) {
        break missingId;
      }

      id = R.id.tvUnitTestMastery2;
      TextView tvUnitTestMastery2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitTestMastery2 == null) {
        break missingId;
      }

      id = R.id.tvWeaknessCount;
      TextView tvWeaknessCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWeaknessCount == null) {
        break missingId;
      }

      id = R.id.tvWeaknessCount2;
      TextView tvWeaknessCount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeaknessCount2 == null) {
        break missingId;
      }

      // Reached only when all 33 lookups returned views; the cast to NestedScrollView is the last
      // check before the binding exists.
      return new FragmentLiberalArtsStudyBinding((NestedScrollView) rootView, bg, bgExercises,
          bgRightTop, clRightNotEnglish, easyView, hardView, ivBottomArrow, ivEvaluation,
          ivExercises, ivLearn, ivTeacherBg, ivTextBookChange, ivWeaknessPractice, lianPingGroup,
          llLearnReport, llLesson, llSyncExercises, llUnitTest, llUnitTest2, llWeaknessPractice,
          mediumView, tvCurrentLesson, tvCxlp, tvInfo, tvNextLesson, tvPreLesson, tvTeacherKnowledge,
          tvTextBookVersion, tvTitle, tvUnitTestMastery, tvUnitTestMastery2, tvWeaknessCount,
          tvWeaknessCount2);
    }
    // getResourceName gives the full "package:type/entry" form. For example, a missing tvTitle
    // gives "Missing required view with ID: com.galtetix.launcher:id/tvTitle".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means inflate and bind never hand back a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
