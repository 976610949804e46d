/*
 * Holds typed references to the views of the layout_master_teacher_junior layout, so callers reach
 * them through fields instead of repeated ID lookups. Both inflate overloads inflate that layout
 * and pass the root to bind. Bind is the only place instances are created. It looks up each
 * required view under the root in a fixed order, wraps the seven empty-state children in their own
 * binding types, and hands everything to the private constructor. If any lookup returns null, bind
 * stops at that view and throws a NullPointerException naming its resource ID, so every field of
 * an existing binding is set. Fields are final and assigned once, and the class keeps no other
 * state and does no work after construction.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

public final class LayoutMasterTeacherJuniorBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Bind casts the root it is given to
   * ConstraintLayout, so the layout's top-level element has to be that class or a subclass, or
   * binding fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The BL-prefixed types come from the imported background library. Each field's declared class
   * must match the element in the XML, because bind assigns it from an unchecked generic lookup. A
   * mismatch surfaces as a ClassCastException in bind, not as the missing-view exception.
   */
  @NonNull
  public final BLConstraintLayout blBasics;

  @NonNull
  public final BLConstraintLayout blBio;

  @NonNull
  public final BLConstraintLayout blChemistry;

  @NonNull
  public final BLLinearLayout blEnglishSyncClass;

  @NonNull
  public final BLLinearLayout blEnglishSyncSyntax;

  @NonNull
  public final BLConstraintLayout blEnglishSyncVocabulary;

  @NonNull
  public final BLConstraintLayout blGeography;

  @NonNull
  public final BLConstraintLayout blHistory;

  @NonNull
  public final BLConstraintLayout blImprove;

  @NonNull
  public final BLConstraintLayout blPhysics;

  @NonNull
  public final BLConstraintLayout blPolitics;

  @NonNull
  public final BLConstraintLayout clEnglishOral;

  /**
   * The cl prefix does not fix the type. This field is a LinearLayout, clMasterTeacherJuniorMath
   * is a ConstraintLayout, and clEnglishOral is a BLConstraintLayout, so read the declared class
   * rather than the name before changing the XML.
   */
  @NonNull
  public final LinearLayout clMasterTeacherJuniorLanguage;

  @NonNull
  public final ConstraintLayout clMasterTeacherJuniorMath;

  /**
   * This and the other empty fields are not views but nested bindings, each created from the view
   * that has the matching ID. Code that needs the views inside an empty-state block goes through
   * that binding's own fields.
   */
  @NonNull
  public final LayoutSyncEmptyBinding emptyBio;

  @NonNull
  public final LayoutSyncEmptyBinding emptyChemistry;

  /**
   * This field uses a different binding class from the six other empty fields, and its resource ID
   * is empty_english rather than a camelCase ID like theirs.
   */
  @NonNull
  public final LayoutSyncEmpty20radiusBinding emptyEnglish;

  @NonNull
  public final LayoutSyncEmptyBinding emptyGeography;

  @NonNull
  public final LayoutSyncEmptyBinding emptyHistory;

  @NonNull
  public final LayoutSyncEmptyBinding emptyPhysics;

  @NonNull
  public final LayoutSyncEmptyBinding emptyPolitics;

  @NonNull
  public final ImageView ivBasics;

  @NonNull
  public final ImageView ivEnglishOral;

  @NonNull
  public final ImageView ivImprove;

  @NonNull
  public final ImageView ivMasterTeacher;

  /**
   * This is the only field of the Material ShapeableImageView type. The other image fields are
   * plain ImageView, and bind casts to exactly this declared class.
   */
  @NonNull
  public final ShapeableImageView ivScience;

  @NonNull
  public final ImageView ivSyncStudy;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llContent2;

  /**
   * This field is an ll-prefixed BLConstraintLayout, while llLanguage and llMath are plain
   * ConstraintLayout and llContent, llContent2 and llIntroduction are LinearLayout.
   */
  @NonNull
  public final BLConstraintLayout llEnglish;

  @NonNull
  public final BLConstraintLayout llEnglishSync;

  @NonNull
  public final LinearLayout llIntroduction;

  @NonNull
  public final ConstraintLayout llLanguage;

  @NonNull
  public final ConstraintLayout llMath;

  @NonNull
  public final TextView tvBasics;

  @NonNull
  public final TextView tvBio;

  @NonNull
  public final TextView tvBioTips1;

  @NonNull
  public final TextView tvBioTips2;

  @NonNull
  public final TextView tvBioTips3;

  @NonNull
  public final TextView tvChemistry;

  @NonNull
  public final TextView tvChemistryTips1;

  @NonNull
  public final TextView tvChemistryTips2;

  @NonNull
  public final TextView tvChemistryTips3;

  @NonNull
  public final TextView tvClassDetail;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvEnglishOral;

  @NonNull
  public final TextView tvExam;

  @NonNull
  public final TextView tvExam1;

  @NonNull
  public final TextView tvGeography;

  @NonNull
  public final TextView tvGeographyTips1;

  @NonNull
  public final TextView tvGeographyTips2;

  @NonNull
  public final TextView tvGeographyTips3;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvHistoryTips1;

  @NonNull
  public final TextView tvHistoryTips2;

  @NonNull
  public final TextView tvHistoryTips3;

  @NonNull
  public final TextView tvHistoryTips4;

  @NonNull
  public final TextView tvImprove;

  /**
   * This is the only BLTextView field. Every other tv field is declared as a plain TextView, so
   * the XML element for this ID must be a BLTextView or a subclass of it.
   */
  @NonNull
  public final BLTextView tvMasterTeacherDetail;

  @NonNull
  public final TextView tvMath;

  @NonNull
  public final TextView tvPhysics;

  @NonNull
  public final TextView tvPhysicsTips1;

  @NonNull
  public final TextView tvPhysicsTips2;

  @NonNull
  public final TextView tvPhysicsTips3;

  @NonNull
  public final TextView tvPolitics;

  @NonNull
  public final TextView tvPoliticsTips1;

  @NonNull
  public final TextView tvPoliticsTips2;

  @NonNull
  public final TextView tvZd;

  @NonNull
  public final TextView tvZsjj;

  @NonNull
  public final ImageView vocabulary2;

  /**
   * The constructor is private, so an instance can only come from bind, which has already
   * null-checked every argument. Parameter order must match the argument list in bind's return
   * statement exactly. Many neighbouring parameters share a type, so swapping two would still
   * compile but would wire the wrong view into a field.
   */
  private LayoutMasterTeacherJuniorBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout blBasics, @NonNull BLConstraintLayout blBio,
      @NonNull BLConstraintLayout blChemistry, @NonNull BLLinearLayout blEnglishSyncClass,
      @NonNull BLLinearLayout blEnglishSyncSyntax,
      @NonNull BLConstraintLayout blEnglishSyncVocabulary,
      @NonNull BLConstraintLayout blGeography, @NonNull BLConstraintLayout blHistory,
      @NonNull BLConstraintLayout blImprove, @NonNull BLConstraintLayout blPhysics,
      @NonNull BLConstraintLayout blPolitics, @NonNull BLConstraintLayout clEnglishOral,
      @NonNull LinearLayout clMasterTeacherJuniorLanguage,
      @NonNull ConstraintLayout clMasterTeacherJuniorMath, @NonNull LayoutSyncEmptyBinding emptyBio,
      @NonNull LayoutSyncEmptyBinding emptyChemistry,
      @NonNull LayoutSyncEmpty20radiusBinding emptyEnglish,
      @NonNull LayoutSyncEmptyBinding emptyGeography,
      @NonNull LayoutSyncEmptyBinding emptyHistory, @NonNull LayoutSyncEmptyBinding emptyPhysics,
      @NonNull LayoutSyncEmptyBinding emptyPolitics, @NonNull ImageView ivBasics,
      @NonNull ImageView ivEnglishOral, @NonNull ImageView ivImprove,
      @NonNull ImageView ivMasterTeacher, @NonNull ShapeableImageView ivScience,
      @NonNull ImageView ivSyncStudy, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llContent2, @NonNull BLConstraintLayout llEnglish,
      @NonNull BLConstraintLayout llEnglishSync, @NonNull LinearLayout llIntroduction,
      @NonNull ConstraintLayout llLanguage, @NonNull ConstraintLayout llMath,
      @NonNull TextView tvBasics, @NonNull TextView tvBio, @NonNull TextView tvBioTips1,
      @NonNull TextView tvBioTips2, @NonNull TextView tvBioTips3, @NonNull TextView tvChemistry,
      @NonNull TextView tvChemistryTips1, @NonNull TextView tvChemistryTips2,
      @NonNull TextView tvChemistryTips3, @NonNull TextView tvClassDetail,
      @NonNull TextView tvContent1, @NonNull TextView tvEnglishOral, @NonNull TextView tvExam,
      @NonNull TextView tvExam1, @NonNull TextView tvGeography, @NonNull TextView tvGeographyTips1,
      @NonNull TextView tvGeographyTips2, @NonNull TextView tvGeographyTips3,
      @NonNull TextView tvHistory, @NonNull TextView tvHistoryTips1,
      @NonNull TextView tvHistoryTips2, @NonNull TextView tvHistoryTips3,
      @NonNull TextView tvHistoryTips4, @NonNull TextView tvImprove,
      @NonNull BLTextView tvMasterTeacherDetail, @NonNull TextView tvMath,
      @NonNull TextView tvPhysics, @NonNull TextView tvPhysicsTips1,
      @NonNull TextView tvPhysicsTips2, @NonNull TextView tvPhysicsTips3,
      @NonNull TextView tvPolitics, @NonNull TextView tvPoliticsTips1,
      @NonNull TextView tvPoliticsTips2, @NonNull TextView tvZd, @NonNull TextView tvZsjj,
      @NonNull ImageView vocabulary2) {
    // Each argument is stored by reference with no further checks, because bind has already
    // rejected nulls and the fields are final.
    this.rootView = rootView;
    this.blBasics = blBasics;
    this.blBio = blBio;
    this.blChemistry = blChemistry;
    this.blEnglishSyncClass = blEnglishSyncClass;
    this.blEnglishSyncSyntax = blEnglishSyncSyntax;
    this.blEnglishSyncVocabulary = blEnglishSyncVocabulary;
    this.blGeography = blGeography;
    this.blHistory = blHistory;
    this.blImprove = blImprove;
    this.blPhysics = blPhysics;
    this.blPolitics = blPolitics;
    this.clEnglishOral = clEnglishOral;
    this.clMasterTeacherJuniorLanguage = clMasterTeacherJuniorLanguage;
    this.clMasterTeacherJuniorMath = clMasterTeacherJuniorMath;
    // The empty arguments arrive already wrapped as child bindings. The raw views found for those
    // IDs are not kept in this class.
    this.emptyBio = emptyBio;
    this.emptyChemistry = emptyChemistry;
    this.emptyEnglish = emptyEnglish;
    this.emptyGeography = emptyGeography;
    this.emptyHistory = emptyHistory;
    this.emptyPhysics = emptyPhysics;
    this.emptyPolitics = emptyPolitics;
    this.ivBasics = ivBasics;
    this.ivEnglishOral = ivEnglishOral;
    this.ivImprove = ivImprove;
    this.ivMasterTeacher = ivMasterTeacher;
    this.ivScience = ivScience;
    this.ivSyncStudy = ivSyncStudy;
    this.llContent = llContent;
    this.llContent2 = llContent2;
    this.llEnglish = llEnglish;
    this.llEnglishSync = llEnglishSync;
    this.llIntroduction = llIntroduction;
    this.llLanguage = llLanguage;
    this.llMath = llMath;
    this.tvBasics = tvBasics;
    this.tvBio = tvBio;
    this.tvBioTips1 = tvBioTips1;
    this.tvBioTips2 = tvBioTips2;
    this.tvBioTips3 = tvBioTips3;
    this.tvChemistry = tvChemistry;
    this.tvChemistryTips1 = tvChemistryTips1;
    this.tvChemistryTips2 = tvChemistryTips2;
    this.tvChemistryTips3 = tvChemistryTips3;
    this.tvClassDetail = tvClassDetail;
    this.tvContent1 = tvContent1;
    this.tvEnglishOral = tvEnglishOral;
    this.tvExam = tvExam;
    this.tvExam1 = tvExam1;
    this.tvGeography = tvGeography;
    this.tvGeographyTips1 = tvGeographyTips1;
    this.tvGeographyTips2 = tvGeographyTips2;
    this.tvGeographyTips3 = tvGeographyTips3;
    this.tvHistory = tvHistory;
    this.tvHistoryTips1 = tvHistoryTips1;
    this.tvHistoryTips2 = tvHistoryTips2;
    this.tvHistoryTips3 = tvHistoryTips3;
    this.tvHistoryTips4 = tvHistoryTips4;
    this.tvImprove = tvImprove;
    this.tvMasterTeacherDetail = tvMasterTeacherDetail;
    this.tvMath = tvMath;
    this.tvPhysics = tvPhysics;
    this.tvPhysicsTips1 = tvPhysicsTips1;
    this.tvPhysicsTips2 = tvPhysicsTips2;
    this.tvPhysicsTips3 = tvPhysicsTips3;
    this.tvPolitics = tvPolitics;
    this.tvPoliticsTips1 = tvPoliticsTips1;
    this.tvPoliticsTips2 = tvPoliticsTips2;
    this.tvZd = tvZd;
    this.tvZsjj = tvZsjj;
    this.vocabulary2 = vocabulary2;
  }

  /**
   * This narrows the ViewBinding return type to ConstraintLayout, so a caller can use
   * ConstraintLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. As a result the root's layout_* attributes are not
   * turned into LayoutParams, and the caller must add the returned root to a parent itself.
   */
  @NonNull
  public static LayoutMasterTeacherJuniorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must not be null, because parent.addView is
   * called on it directly.
   */
  @NonNull
  public static LayoutMasterTeacherJuniorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater, even when attaching. Passing parent still lets the
    // root's layout_* attributes become LayoutParams for that parent. Attaching separately below
    // means the inflater returns the layout's own root, not the parent, so bind receives the view
    // whose children it searches.
    View root = inflater.inflate(R.layout.layout_master_teacher_junior, parent, false);
    // The root is added to parent before bind runs. If bind then throws, the inflated root is
    // already a child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflate does not check what the layout contains; every view lookup and type check happens
    // inside bind.
    return bind(root);
  }

  /**
   * Accepts any root that was inflated from this layout. The root must be a ConstraintLayout, and
   * all 70 required IDs must be found under it. Lookups run in the order written and stop at the
   * first one that returns null.
   */
  @NonNull
  public static LayoutMasterTeacherJuniorBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // This is a labelled block. Every successful path returns from inside it, so control reaches
    // the code after its closing brace only through a break. At that point id holds the ID whose
    // lookup just failed.
    missingId: {
      id = R.id.blBasics;
      // Because findChildViewById is generic, the cast to the local's declared type happens at
      // this assignment. If an element has this ID but a different class, a ClassCastException is
      // thrown here instead of the descriptive exception at the end. The search covers the views
      // under rootView.
      BLConstraintLayout blBasics = ViewBindings.findChildViewById(rootView, id);
      if (blBasics == null) {
        break missingId;
      }

      id = R.id.blBio;
      BLConstraintLayout blBio = ViewBindings.findChildViewById(rootView, id);
      if (blBio == null) {
        break missingId;
      }

      id = R.id.blChemistry;
      BLConstraintLayout blChemistry = ViewBindings.findChildViewById(rootView, id);
      if (blChemistry == null) {
        break missingId;
      }

      id = R.id.blEnglishSyncClass;
      BLLinearLayout blEnglishSyncClass = ViewBindings.findChildViewById(rootView, id);
      if (blEnglishSyncClass == null) {
        break missingId;
      }

      id = R.id.blEnglishSyncSyntax;
      BLLinearLayout blEnglishSyncSyntax = ViewBindings.findChildViewById(rootView, id);
      if (blEnglishSyncSyntax == null) {
        break missingId;
      }

      id = R.id.blEnglishSyncVocabulary;
      BLConstraintLayout blEnglishSyncVocabulary = ViewBindings.findChildViewById(rootView, id);
      if (blEnglishSyncVocabulary == null) {
        break missingId;
      }

      id = R.id.blGeography;
      BLConstraintLayout blGeography = ViewBindings.findChildViewById(rootView, id);
      if (blGeography == null) {
        break missingId;
      }

      id = R.id.blHistory;
      BLConstraintLayout blHistory = ViewBindings.findChildViewById(rootView, id);
      if (blHistory == null) {
        break missingId;
      }

      id = R.id.blImprove;
      BLConstraintLayout blImprove = ViewBindings.findChildViewById(rootView, id);
      if (blImprove == null) {
        break missingId;
      }

      id = R.id.blPhysics;
      BLConstraintLayout blPhysics = ViewBindings.findChildViewById(rootView, id);
      if (blPhysics == null) {
        break missingId;
      }

      id = R.id.blPolitics;
      BLConstraintLayout blPolitics = ViewBindings.findChildViewById(rootView, id);
      if (blPolitics == null) {
        break missingId;
      }

      id = R.id.clEnglishOral;
      BLConstraintLayout clEnglishOral = ViewBindings.findChildViewById(rootView, id);
      if (clEnglishOral == null) {
        break missingId;
      }

      id = R.id.clMasterTeacherJuniorLanguage;
      // The lookup here expects a LinearLayout, so the element with this ID in the XML must be a
      // LinearLayout or one of its subclasses.
      LinearLayout clMasterTeacherJuniorLanguage = ViewBindings.findChildViewById(rootView, id);
      if (clMasterTeacherJuniorLanguage == null) {
        break missingId;
      }

      id = R.id.clMasterTeacherJuniorMath;
      // This lookup and llLanguage and llMath expect a ConstraintLayout. Changing any of these
      // elements to another container type in the XML requires changing the field, the constructor
      // parameter and this local together.
      ConstraintLayout clMasterTeacherJuniorMath = ViewBindings.findChildViewById(rootView, id);
      if (clMasterTeacherJuniorMath == null) {
        break missingId;
      }

      id = R.id.emptyBio;
      // This is looked up as a plain View because only its presence is checked at this step. The
      // typed handling is done by the nested bind on the next numbered line.
      View emptyBio = ViewBindings.findChildViewById(rootView, id);
      if (emptyBio == null) {
        break missingId;
      }
      // The child binding is created right away, so it is built before any later lookup runs.
      // Nothing in this method catches exceptions, so any failure thrown by the nested bind leaves
      // this method unchanged.
      LayoutSyncEmptyBinding binding_emptyBio = LayoutSyncEmptyBinding.bind(emptyBio);

      id = R.id.emptyChemistry;
      View emptyChemistry = ViewBindings.findChildViewById(rootView, id);
      if (emptyChemistry == null) {
        break missingId;
      }
      // This follows the same pattern as emptyBio. The located view becomes the root of a
      // LayoutSyncEmptyBinding, and only that binding is kept.
      LayoutSyncEmptyBinding binding_emptyChemistry = LayoutSyncEmptyBinding.bind(emptyChemistry);

      // The resource constant here is empty_english, while the field, constructor parameter and
      // local are emptyEnglish. Renaming the ID in the XML changes this constant, not the Java
      // names.
      id = R.id.empty_english;
      View emptyEnglish = ViewBindings.findChildViewById(rootView, id);
      if (emptyEnglish == null) {
        break missingId;
      }
      // This is bound with LayoutSyncEmpty20radiusBinding rather than the LayoutSyncEmptyBinding
      // used for the other six empty views. If the XML switches which binding class this element
      // corresponds to, the type here must change too.
      LayoutSyncEmpty20radiusBinding binding_emptyEnglish = LayoutSyncEmpty20radiusBinding.bind(emptyEnglish);

      id = R.id.emptyGeography;
      View emptyGeography = ViewBindings.findChildViewById(rootView, id);
      if (emptyGeography == null) {
        break missingId;
      }
      LayoutSyncEmptyBinding binding_emptyGeography = LayoutSyncEmptyBinding.bind(emptyGeography);

      id = R.id.emptyHistory;
      View emptyHistory = ViewBindings.findChildViewById(rootView, id);
      if (emptyHistory == null) {
        break missingId;
      }
      LayoutSyncEmptyBinding binding_emptyHistory = LayoutSyncEmptyBinding.bind(emptyHistory);

      id = R.id.emptyPhysics;
      View emptyPhysics = ViewBindings.findChildViewById(rootView, id);
      if (emptyPhysics == null) {
        break missingId;
      }
      LayoutSyncEmptyBinding binding_emptyPhysics = LayoutSyncEmptyBinding.bind(emptyPhysics);

      id = R.id.emptyPolitics;
      View emptyPolitics = ViewBindings.findChildViewById(rootView, id);
      if (emptyPolitics == null) {
        break missingId;
      }
      // After this step all seven nested bindings exist. The remaining lookups are plain views
      // that are passed to the constructor unchanged.
      LayoutSyncEmptyBinding binding_emptyPolitics = LayoutSyncEmptyBinding.bind(emptyPolitics);

      id = R.id.ivBasics;
      ImageView ivBasics = ViewBindings.findChildViewById(rootView, id);
      if (ivBasics == null) {
        break missingId;
      }

      id = R.id.ivEnglishOral;
      ImageView ivEnglishOral = ViewBindings.findChildViewById(rootView, id);
      if (ivEnglishOral == null) {
        break missingId;
      }

      id = R.id.ivImprove;
      ImageView ivImprove = ViewBindings.findChildViewById(rootView, id);
      if (ivImprove == null) {
        break missingId;
      }

      id = R.id.ivMasterTeacher;
      ImageView ivMasterTeacher = ViewBindings.findChildViewById(rootView, id);
      if (ivMasterTeacher == null) {
        break missingId;
      }

      id = R.id.ivScience;
      // Cast to ShapeableImageView, so a plain ImageView in the XML under this ID would fail here
      // with a ClassCastException.
      ShapeableImageView ivScience = ViewBindings.findChildViewById(rootView, id);
      if (ivScience == null) {
        break missingId;
      }

      id = R.id.ivSyncStudy;
      ImageView ivSyncStudy = ViewBindings.findChildViewById(rootView, id);
      if (ivSyncStudy == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llContent2;
      LinearLayout llContent2 = ViewBindings.findChildViewById(rootView, id);
      if (llContent2 == null) {
        break missingId;
      }

      id = R.id.llEnglish;
      BLConstraintLayout llEnglish = ViewBindings.findChildViewById(rootView, id);
      if (llEnglish == null) {
        break missingId;
      }

      id = R.id.llEnglishSync;
      BLConstraintLayout llEnglishSync = ViewBindings.findChildViewById(rootView, id);
      if (llEnglishSync == null) {
        break missingId;
      }

      id = R.id.llIntroduction;
      LinearLayout llIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (llIntroduction == null) {
        break missingId;
      }

      id = R.id.llLanguage;
      ConstraintLayout llLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llLanguage == null) {
        break missingId;
      }

      id = R.id.llMath;
      ConstraintLayout llMath = ViewBindings.findChildViewById(rootView, id);
      if (llMath == null) {
        break missingId;
      }

      // From here to the end, the lookups are text views plus the final image view. They follow
      // the same record-ID, look-up, break-on-null pattern as above.
      id = R.id.tvBasics;
      TextView tvBasics = ViewBindings.findChildViewById(rootView, id);
      if (tvBasics == null) {
        break missingId;
      }

      id = R.id.tvBio;
      // Worked case: suppose the layout lacks only tvBio. Every lookup from blBasics through
      // tvBasics succeeds. This one returns null, id keeps R.id.tvBio, the break skips the
      // remaining lookups, and the exception names tvBio.
      TextView tvBio = ViewBindings.findChildViewById(rootView, id);
      if (tvBio == null) {
        break missingId;
      }

      id = R.id.tvBioTips1;
      TextView tvBioTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBioTips1 == null) {
        break missingId;
      }

      id = R.id.tvBioTips2;
      TextView tvBioTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBioTips2 == null) {
        break missingId;
      }

      id = R.id.tvBioTips3;
      TextView tvBioTips3 = ViewBindings.findChildViewById(rootView, id);
      if (tvBioTips3 == null) {
        break missingId;
      }

      id = R.id.tvChemistry;
      TextView tvChemistry = ViewBindings.findChildViewById(rootView, id);
      if (tvChemistry == null) {
        break missingId;
      }

      id = R.id.tvChemistryTips1;
      TextView tvChemistryTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvChemistryTips1 == null) {
        break missingId;
      }

      id = R.id.tvChemistryTips2;
      TextView tvChemistryTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvChemistryTips2 == null) {
        break missingId;
      }

      id = R.id.tvChemistryTips3;
      TextView tvChemistryTips3 = ViewBindings.findChildViewById(rootView, id);
      if (tvChemistryTips3 == null) {
        break missingId;
      }

      id = R.id.tvClassDetail;
      TextView tvClassDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvClassDetail == null) {
        break missingId;
      }

      id = R.id.tvContent1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tvEnglishOral;
      TextView tvEnglishOral = ViewBindings.findChildViewById(rootView, id);
      if (tvEnglishOral == null) {
        break missingId;
      }

      id = R.id.tvExam;
      TextView tvExam = ViewBindings.findChildViewById(rootView, id);
      if (tvExam == null) {
        break missingId;
      }

      id = R.id.tvExam1;
      TextView tvExam1 = ViewBindings.findChildViewById(rootView, id);
      if (tvExam1 == null) {
        break missingId;
      }

      id = R.id.tvGeography;
      TextView tvGeography = ViewBindings.findChildViewById(rootView, id);
      if (tvGeography == null) {
        break missingId;
      }

      id = R.id.tvGeographyTips1;
      TextView tvGeographyTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGeographyTips1 == null) {
        break missingId;
      }

      id = R.id.tvGeographyTips2;
      TextView tvGeographyTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGeographyTips2 == null) {
        break missingId;
      }

      id = R.id.tvGeographyTips3;
      TextView tvGeographyTips3 = ViewBindings.findChildViewById(rootView, id);
      if (tvGeographyTips3 == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tvHistoryTips1;
      TextView tvHistoryTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryTips1 == null) {
        break missingId;
      }

      id = R.id.tvHistoryTips2;
      TextView tvHistoryTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryTips2 == null) {
        break missingId;
      }

      id = R.id.tvHistoryTips3;
      TextView tvHistoryTips3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryTips3 == null) {
        break missingId;
      }

      // The four tvHistoryTips lookups run in numeric order. If several are missing, only the
      // lowest-numbered one is named, because the first break ends the block.
      id = R.id.tvHistoryTips4;
      TextView tvHistoryTips4 = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryTips4 == null) {
        break missingId;
      }

      id = R.id.tvImprove;
      TextView tvImprove = ViewBindings.findChildViewById(rootView, id);
      if (tvImprove == null) {
        break missingId;
      }

      id = R.id.tvMasterTeacherDetail;
      // Cast to BLTextView. An element with this ID that is a plain TextView would throw a
      // ClassCastException here, since the field requires the library subclass.
      BLTextView tvMasterTeacherDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterTeacherDetail == null) {
        break missingId;
      }

      id = R.id.tvMath;
      TextView tvMath = ViewBindings.findChildViewById(rootView, id);
      if (tvMath == null) {
        break missingId;
      }

      id = R.id.tvPhysics;
      TextView tvPhysics = ViewBindings.findChildViewById(rootView, id);
      if (tvPhysics == null) {
        break missingId;
      }

      id = R.id.tvPhysicsTips1;
      TextView tvPhysicsTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPhysicsTips1 == null) {
        break missingId;
      }

      id = R.id.tvPhysicsTips2;
      TextView tvPhysicsTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPhysicsTips2 == null) {
        break missingId;
      }

      id = R.id.tvPhysicsTips3;
      TextView tvPhysicsTips3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPhysicsTips3 == null) {
        break missingId;
      }

      id = R.id.tvPolitics;
      TextView tvPolitics = ViewBindings.findChildViewById(rootView, id);
      if (tvPolitics == null) {
        break missingId;
      }

      id = R.id.tvPoliticsTips1;
      TextView tvPoliticsTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPoliticsTips1 == null) {
        break missingId;
      }

      // Politics has two tips views while the other subjects have three or four. Adding a third
      // would need a field, a constructor parameter, an assignment, a lookup here and a
      // constructor argument, all kept in the same order.
      id = R.id.tvPoliticsTips2;
      TextView tvPoliticsTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPoliticsTips2 == null) {
        break missingId;
      }

      id = R.id.tvZd;
      TextView tvZd = ViewBindings.findChildViewById(rootView, id);
      if (tvZd == null) {
        break missingId;
      }

      id = R.id.tvZsjj;
      TextView tvZsjj = ViewBindings.findChildViewById(rootView, id);
      if (tvZsjj == null) {
        break missingId;
      }

      // This is the last lookup. Only when it succeeds does control leave the checks and reach the
      // constructor call.
      id = R.id.vocabulary2;
      ImageView vocabulary2 = ViewBindings.findChildViewById(rootView, id);
      if (vocabulary2 == null) {
        break missingId;
      }

      // The cast of rootView is checked only here, so a root that is not a ConstraintLayout fails
      // with a ClassCastException after all 70 lookups have succeeded. Arguments follow the
      // constructor's parameter order, with the seven nested bindings passed in place of the raw
      // views found for their IDs.
      return new LayoutMasterTeacherJuniorBinding((ConstraintLayout) rootView, blBasics, blBio,
          blChemistry, blEnglishSyncClass, blEnglishSyncSyntax, blEnglishSyncVocabulary,
          blGeography, blHistory, blImprove, blPhysics, blPolitics, clEnglishOral,
          clMasterTeacherJuniorLanguage, clMasterTeacherJuniorMath, binding_emptyBio,
          binding_emptyChemistry, binding_emptyEnglish, binding_emptyGeography,
          binding_emptyHistory, binding_emptyPhysics, binding_emptyPolitics, ivBasics,
          ivEnglishOral, ivImprove, ivMasterTeacher, ivScience, ivSyncStudy, llContent, llContent2,
          llEnglish, llEnglishSync, llIntroduction, llLanguage, llMath, tvBasics, tvBio,
          tvBioTips1, tvBioTips2, tvBioTips3, tvChemistry, tvChemistryTips1, tvChemistryTips2,
          tvChemistryTips3, tvClassDetail, tvContent1, tvEnglishOral, tvExam, tvExam1, tvGeography,
          tvGeographyTips1, tvGeographyTips2, tvGeographyTips3, tvHistory, tvHistoryTips1,
          tvHistoryTips2, tvHistoryTips3, tvHistoryTips4, tvImprove, tvMasterTeacherDetail, tvMath,
          tvPhysics, tvPhysicsTips1, tvPhysicsTips2, tvPhysicsTips3, tvPolitics, tvPoliticsTips1,
          tvPoliticsTips2, tvZd, tvZsjj, vocabulary2);
    }
    // Reached only through a break, so id is the last ID looked up, whose view was not found.
    // getResourceName turns that integer into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, in the form package:type/entry. A layout without
    // tvZd fails with "Missing required view with ID: com.galtetix.launcher:id/tvZd". Only the
    // first missing ID in lookup order is reported, because lookups after it never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
