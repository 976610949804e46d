/*
 * Gives the English zone screen typed, final references to the views of the fragment_english_zone
 * layout, so callers avoid repeated findViewById calls. Either inflate overload inflates that
 * layout without attaching it, adds it to the parent only when asked, and hands the root to bind.
 * bind looks up each required child by id in a fixed order and wraps the include_english_special
 * subtree in its own IncludeLiberalArtsStudyEnglishBinding. Only after every lookup succeeds does
 * it call the private constructor; if any lookup fails it throws instead of returning a partial
 * binding. The root must be a ConstraintLayout, since bind casts it.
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
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;
import com.galtetix.launcher.widget.EnglishZoneSyncItemView;

/**
 * Immutable once built: every field is final, and each public field is non-null because only bind
 * constructs an instance, after checking each lookup.
 */
public final class FragmentEnglishZoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout cardLearningReport;

  @NonNull
  public final BLConstraintLayout cardSyncPractice;

  @NonNull
  public final BLConstraintLayout cardTeacherKnowledge;

  @NonNull
  public final BLConstraintLayout cardUnitTest;

  @NonNull
  public final BLConstraintLayout cardWeakness;

  /**
   * easyView, mediumView and hardView are three separate instances of the same custom view type,
   * each found by its own id.
   */
  @NonNull
  public final EnglishZoneSyncItemView easyView;

  @NonNull
  public final EnglishZoneSyncItemView hardView;

  /**
   * A nested binding rather than a view: the included layout's views are reached through this
   * object's fields.
   */
  @NonNull
  public final IncludeLiberalArtsStudyEnglishBinding includeEnglishSpecial;

  @NonNull
  public final ImageView ivLearningReportIllustration;

  @NonNull
  public final ImageView ivSyncIllustration;

  @NonNull
  public final ImageView ivTeacherIllustration;

  @NonNull
  public final ImageView ivTextBookChange;

  @NonNull
  public final ImageView ivUnitTestIllustration;

  @NonNull
  public final ImageView ivVersionBg;

  @NonNull
  public final ImageView ivWeaknessIllustration;

  @NonNull
  public final ImageView ivZoneTitle;

  @NonNull
  public final BLLinearLayout llLesson;

  @NonNull
  public final LinearLayout llSyncItems;

  @NonNull
  public final LinearLayout llTextbookVersion;

  @NonNull
  public final EnglishZoneSyncItemView mediumView;

  @NonNull
  public final ConstraintLayout panelLeft;

  @NonNull
  public final ConstraintLayout panelLeftGrid;

  @NonNull
  public final TextView tvCurrentLesson;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLearningReportTitle;

  @NonNull
  public final BLTextView tvNextLesson;

  @NonNull
  public final BLTextView tvPreLesson;

  @NonNull
  public final TextView tvSyncTitle;

  @NonNull
  public final TextView tvTeacherKnowledge;

  @NonNull
  public final TextView tvTextBookVersion;

  @NonNull
  public final TextView tvUnitTestMastery;

  @NonNull
  public final TextView tvUnitTestTitle;

  @NonNull
  public final TextView tvWeaknessCount;

  @NonNull
  public final TextView tvWeaknessTitle;

  /**
   * Private, so the only way to build a binding is through bind, which passes only views it has
   * already found; the constructor itself just stores them.
   */
  private FragmentEnglishZoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout cardLearningReport, @NonNull BLConstraintLayout cardSyncPractice,
      @NonNull BLConstraintLayout cardTeacherKnowledge, @NonNull BLConstraintLayout cardUnitTest,
      @NonNull BLConstraintLayout cardWeakness, @NonNull EnglishZoneSyncItemView easyView,
      @NonNull EnglishZoneSyncItemView hardView,
      @NonNull IncludeLiberalArtsStudyEnglishBinding includeEnglishSpecial,
      @NonNull ImageView ivLearningReportIllustration, @NonNull ImageView ivSyncIllustration,
      @NonNull ImageView ivTeacherIllustration, @NonNull ImageView ivTextBookChange,
      @NonNull ImageView ivUnitTestIllustration, @NonNull ImageView ivVersionBg,
      @NonNull ImageView ivWeaknessIllustration, @NonNull ImageView ivZoneTitle,
      @NonNull BLLinearLayout llLesson, @NonNull LinearLayout llSyncItems,
      @NonNull LinearLayout llTextbookVersion, @NonNull EnglishZoneSyncItemView mediumView,
      @NonNull ConstraintLayout panelLeft, @NonNull ConstraintLayout panelLeftGrid,
      @NonNull TextView tvCurrentLesson, @NonNull TextView tvInfo,
      @NonNull TextView tvLearningReportTitle, @NonNull BLTextView tvNextLesson,
      @NonNull BLTextView tvPreLesson, @NonNull TextView tvSyncTitle,
      @NonNull TextView tvTeacherKnowledge, @NonNull TextView tvTextBookVersion,
      @NonNull TextView tvUnitTestMastery, @NonNull TextView tvUnitTestTitle,
      @NonNull TextView tvWeaknessCount, @NonNull TextView tvWeaknessTitle) {
    this.rootView = rootView;
    this.cardLearningReport = cardLearningReport;
    this.cardSyncPractice = cardSyncPractice;
    this.cardTeacherKnowledge = cardTeacherKnowledge;
    this.cardUnitTest = cardUnitTest;
    this.cardWeakness = cardWeakness;
    this.easyView = easyView;
    this.hardView = hardView;
    this.includeEnglishSpecial = includeEnglishSpecial;
    this.ivLearningReportIllustration = ivLearningReportIllustration;
    this.ivSyncIllustration = ivSyncIllustration;
    this.ivTeacherIllustration = ivTeacherIllustration;
    this.ivTextBookChange = ivTextBookChange;
    this.ivUnitTestIllustration = ivUnitTestIllustration;
    this.ivVersionBg = ivVersionBg;
    this.ivWeaknessIllustration = ivWeaknessIllustration;
    this.ivZoneTitle = ivZoneTitle;
    this.llLesson = llLesson;
    this.llSyncItems = llSyncItems;
    this.llTextbookVersion = llTextbookVersion;
    this.mediumView = mediumView;
    this.panelLeft = panelLeft;
    this.panelLeftGrid = panelLeftGrid;
    this.tvCurrentLesson = tvCurrentLesson;
    this.tvInfo = tvInfo;
    this.tvLearningReportTitle = tvLearningReportTitle;
    this.tvNextLesson = tvNextLesson;
    this.tvPreLesson = tvPreLesson;
    this.tvSyncTitle = tvSyncTitle;
    this.tvTeacherKnowledge = tvTeacherKnowledge;
    this.tvTextBookVersion = tvTextBookVersion;
    this.tvUnitTestMastery = tvUnitTestMastery;
    this.tvUnitTestTitle = tvUnitTestTitle;
    this.tvWeaknessCount = tvWeaknessCount;
    this.tvWeaknessTitle = tvWeaknessTitle;
  }

  /**
   * Returns the view given to bind, already cast to ConstraintLayout, so callers need no further
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached and its layout_ attributes have no parent
   * to produce LayoutParams from; use the three-argument overload when a container is known.
   */
  @NonNull
  public static FragmentEnglishZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnglishZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true: LayoutInflater would
    // then return the parent rather than the new root, and bind needs the root itself. The parent
    // still supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.fragment_english_zone, parent, false);
    // attachToParent set to true requires a non-null parent; otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from fragment_english_zone. Each lookup searches below
   * rootView, and each result is checked before the next lookup runs.
   */
  @NonNull
  public static FragmentEnglishZoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labelled block: every failed lookup breaks out past the return to the throw below, with id
    // still holding the id that was not found.
    missingId: {
      // Lookups run in the order written, so when several views are missing the error names the
      // first one in this order; for example, card_learning_report is reported before
      // card_sync_practice.
      id = R.id.card_learning_report;
      // findChildViewById is generic, so this assignment casts the result to BLConstraintLayout. A
      // view with this id but a different class fails here with ClassCastException rather than
      // with the missing-view error.
      BLConstraintLayout cardLearningReport = ViewBindings.findChildViewById(rootView, id);
      if (cardLearningReport == null) {
        break missingId;
      }

      id = R.id.card_sync_practice;
      BLConstraintLayout cardSyncPractice = ViewBindings.findChildViewById(rootView, id);
      if (cardSyncPractice == null) {
        break missingId;
      }

      id = R.id.card_teacher_knowledge;
      BLConstraintLayout cardTeacherKnowledge = ViewBindings.findChildViewById(rootView, id);
      if (cardTeacherKnowledge == null) {
        break missingId;
      }

      id = R.id.card_unit_test;
      BLConstraintLayout cardUnitTest = ViewBindings.findChildViewById(rootView, id);
      if (cardUnitTest == null) {
        break missingId;
      }

      id = R.id.card_weakness;
      BLConstraintLayout cardWeakness = ViewBindings.findChildViewById(rootView, id);
      if (cardWeakness == null) {
        break missingId;
      }

      id = R.id.easyView;
      EnglishZoneSyncItemView easyView = ViewBindings.findChildViewById(rootView, id);
      if (easyView == null) {
        break missingId;
      }

      id = R.id.hardView;
      EnglishZoneSyncItemView hardView = ViewBindings.findChildViewById(rootView, id);
      if (hardView == null) {
        break missingId;
      }

      id = R.id.include_english_special;
      // The include is fetched as a plain View because its typed form is the nested binding built
      // on the next line.
      View includeEnglishSpecial = ViewBindings.findChildViewById(rootView, id);
      if (includeEnglishSpecial == null) {
        break missingId;
      }
      // The included root is handed to the nested binding's own bind, and only that binding
      // object, not the raw view, is stored in the field.
      IncludeLiberalArtsStudyEnglishBinding binding_includeEnglishSpecial = IncludeLiberalArtsStudyEnglishBinding.bind(includeEnglishSpecial);

      id = R.id.iv_learning_report_illustration;
      ImageView ivLearningReportIllustration = ViewBindings.findChildViewById(rootView, id);
      if (ivLearningReportIllustration == null) {
        break missingId;
      }

      id = R.id.iv_sync_illustration;
      ImageView ivSyncIllustration = ViewBindings.findChildViewById(rootView, id);
      if (ivSyncIllustration == null) {
        break missingId;
      }

      id = R.id.iv_teacher_illustration;
      ImageView ivTeacherIllustration = ViewBindings.findChildViewById(rootView, id);
      if (ivTeacherIllustration == null) {
        break missingId;
      }

      id = R.id.ivTextBookChange;
      ImageView ivTextBookChange = ViewBindings.findChildViewById(rootView, id);
      if (ivTextBookChange == null) {
        break missingId;
      }

      id = R.id.iv_unit_test_illustration;
      ImageView ivUnitTestIllustration = ViewBindings.findChildViewById(rootView, id);
      if (ivUnitTestIllustration == null) {
        break missingId;
      }

      id = R.id.iv_version_bg;
      ImageView ivVersionBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVersionBg == null) {
        break missingId;
      }

      id = R.id.iv_weakness_illustration;
      ImageView ivWeaknessIllustration = ViewBindings.findChildViewById(rootView, id);
      if (ivWeaknessIllustration == null) {
        break missingId;
      }

      id = R.id.iv_zone_title;
      ImageView ivZoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivZoneTitle == null) {
        break missingId;
      }

      id = R.id.ll_lesson;
      BLLinearLayout llLesson = ViewBindings.findChildViewById(rootView, id);
      if (llLesson == null) {
        break missingId;
      }

      id = R.id.ll_sync_items;
      LinearLayout llSyncItems = ViewBindings.findChildViewById(rootView, id);
      if (llSyncItems == null) {
        break missingId;
      }

      id = R.id.ll_textbook_version;
      LinearLayout llTextbookVersion = ViewBindings.findChildViewById(rootView, id);
      if (llTextbookVersion == null) {
        break missingId;
      }

      id = R.id.mediumView;
      EnglishZoneSyncItemView mediumView = ViewBindings.findChildViewById(rootView, id);
      if (mediumView == null) {
        break missingId;
      }

      id = R.id.panel_left;
      ConstraintLayout panelLeft = ViewBindings.findChildViewById(rootView, id);
      if (panelLeft == null) {
        break missingId;
      }

      id = R.id.panel_left_grid;
      ConstraintLayout panelLeftGrid = ViewBindings.findChildViewById(rootView, id);
      if (panelLeftGrid == null) {
        break missingId;
      }

      id = R.id.tvCurrentLesson;
      TextView tvCurrentLesson = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLesson == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_learning_report_title;
      TextView tvLearningReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLearningReportTitle == null) {
        break missingId;
      }

      id = R.id.tvNextLesson;
      BLTextView tvNextLesson = ViewBindings.findChildViewById(rootView, id);
      if (tvNextLesson == null) {
        break missingId;
      }

      id = R.id.tvPreLesson;
      BLTextView tvPreLesson = ViewBindings.findChildViewById(rootView, id);
      if (tvPreLesson == null) {
        break missingId;
      }

      id = R.id.tv_sync_title;
      TextView tvSyncTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncTitle == null) {
        break missingId;
      }

      id = R.id.tv_teacher_knowledge;
      TextView tvTeacherKnowledge = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherKnowledge == null) {
        break missingId;
      }

      id = R.id.tvTextBookVersion;
      TextView tvTextBookVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvTextBookVersion == null) {
        break missingId;
      }

      id = R.id.tv_unit_test_mastery;
      TextView tvUnitTestMastery = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitTestMastery == null) {
        break missingId;
      }

      id = R.id.tv_unit_test_title;
      TextView tvUnitTestTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitTestTitle == null) {
        break missingId;
      }

      id = R.id.tv_weakness_count;
      TextView tvWeaknessCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWeaknessCount == null) {
        break missingId;
      }

      id = R.id.tv_weakness_title;
      TextView tvWeaknessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeaknessTitle == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. Casting rootView to ConstraintLayout throws
      // ClassCastException if the layout's root is of another type.
      return new FragmentEnglishZoneBinding((ConstraintLayout) rootView, cardLearningReport,
          cardSyncPractice, cardTeacherKnowledge, cardUnitTest, cardWeakness, easyView, hardView,
          binding_includeEnglishSpecial, ivLearningReportIllustration, ivSyncIllustration,
          ivTeacherIllustration, ivTextBookChange, ivUnitTestIllustration, ivVersionBg,
          ivWeaknessIllustration, ivZoneTitle, llLesson, llSyncItems, llTextbookVersion, mediumView,
          panelLeft, panelLeftGrid, tvCurrentLesson, tvInfo, tvLearningReportTitle, tvNextLesson,
          tvPreLesson, tvSyncTitle, tvTeacherKnowledge, tvTextBookVersion, tvUnitTestMastery,
          tvUnitTestTitle, tvWeaknessCount, tvWeaknessTitle);
    }
    // Reached only through a break. getResourceName turns the failed numeric id into a readable
    // name of the form package:id/entry; for example, if only the last lookup fails, the entry is
    // tv_weakness_title.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException lets callers skip a throws clause. Only the first missing
    // view is reported, because the lookups after it never ran.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
