/*
 * Binds a master-teacher screen layout to typed view references, so callers do not have to look
 * views up by id. Callers obtain an instance through either inflate overload or through bind on an
 * already inflated view. Both inflate paths end in bind, which looks up 52 ids in a fixed order
 * and builds the instance only when every one is found. Two of those ids are included layouts, and
 * each is wrapped in its own binding class. The first id that cannot be found aborts the whole
 * bind with a NullPointerException that names it.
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

/**
 * Immutable holder: every field is final and is set once by the private constructor. The
 * constructor is reached only from bind, after all lookups have succeeded, so no field is ever
 * null on a returned instance.
 */
public final class LayoutMasterTeacherPrimaryBinding implements ViewBinding {
  /**
   * Top view of the bound hierarchy, exposed only through getRoot; bind casts the incoming view to
   * ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as BLConstraintLayout, so the layout must give this id to a view of that class. A
   * view of any other class fails with ClassCastException inside bind, not with the missing-view
   * exception.
   */
  @NonNull
  public final BLConstraintLayout blBasics;

  @NonNull
  public final BLConstraintLayout blEnglishSyncClass;

  @NonNull
  public final BLConstraintLayout blEnglishSyncVocabulary;

  @NonNull
  public final BLConstraintLayout blImprove;

  @NonNull
  public final BLConstraintLayout blSyncClass;

  @NonNull
  public final BLConstraintLayout blSyncComposition;

  @NonNull
  public final BLConstraintLayout blSyncRead;

  @NonNull
  public final ConstraintLayout clChineseCharacters;

  @NonNull
  public final BLConstraintLayout clEnglishOral;

  @NonNull
  public final ConstraintLayout clScience;

  @NonNull
  public final ImageView class2;

  /**
   * Holds a binding for an included layout rather than a view. Its inner views are reached through
   * this object's own fields, and its top view through emptyEnglish.getRoot().
   */
  @NonNull
  public final LayoutSyncEmpty20radiusBinding emptyEnglish;

  /**
   * Also an included-layout binding, but of a different class than emptyEnglish, so the two
   * empty-state layouts expose different fields.
   */
  @NonNull
  public final LayoutSyncEmptyBinding emptyScience;

  @NonNull
  public final ImageView ivBasics;

  @NonNull
  public final ImageView ivEnglishOral;

  @NonNull
  public final ImageView ivGold;

  @NonNull
  public final ImageView ivImprove;

  @NonNull
  public final ImageView ivMasterTeacher;

  @NonNull
  public final ImageView ivMasterTeacherHead;

  /**
   * Typed as BLConstraintLayout, so bind expects that class under R.id.llEnglish, whatever the
   * prefix of the name suggests.
   */
  @NonNull
  public final BLConstraintLayout llEnglish;

  @NonNull
  public final BLLinearLayout llEnglishSync;

  @NonNull
  public final LinearLayout llIntroduction;

  /**
   * Typed as ConstraintLayout; bind looks it up under R.id.llLanguage and fails on a view of
   * another class.
   */
  @NonNull
  public final ConstraintLayout llLanguage;

  @NonNull
  public final LinearLayout llMath;

  @NonNull
  public final TextView tvBasics;

  @NonNull
  public final TextView tvClassDetail;

  @NonNull
  public final TextView tvEnglishOral;

  @NonNull
  public final TextView tvExam;

  @NonNull
  public final TextView tvExam1;

  @NonNull
  public final TextView tvImprove;

  @NonNull
  public final TextView tvJj;

  @NonNull
  public final TextView tvKx;

  /**
   * The only text field typed as BLTextView; every other text field is a plain TextView.
   */
  @NonNull
  public final BLTextView tvMasterTeacherDetail;

  @NonNull
  public final TextView tvMasterTeacherName;

  @NonNull
  public final TextView tvMath;

  @NonNull
  public final TextView tvSyncClass1;

  @NonNull
  public final TextView tvSyncClass2;

  @NonNull
  public final TextView tvSyncClass3;

  @NonNull
  public final TextView tvSyncClass4;

  @NonNull
  public final TextView tvSyncClass5;

  @NonNull
  public final TextView tvSyncComposition1;

  @NonNull
  public final TextView tvSyncComposition2;

  @NonNull
  public final TextView tvSyncComposition3;

  @NonNull
  public final TextView tvSyncComposition4;

  @NonNull
  public final TextView tvSyncMethods;

  @NonNull
  public final TextView tvSyncRead;

  @NonNull
  public final TextView tvSyncStudy;

  @NonNull
  public final TextView tvSyncTips;

  @NonNull
  public final TextView tvXt;

  @NonNull
  public final TextView tvZd;

  @NonNull
  public final TextView tvZsjj;

  @NonNull
  public final ImageView vocabulary2;

  /**
   * Only bind calls this, and only with references it has already checked for null. The argument
   * order must match the order in which bind passes its locals, because most neighbouring
   * parameters share a type and a swap would compile without error.
   */
  private LayoutMasterTeacherPrimaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout blBasics, @NonNull BLConstraintLayout blEnglishSyncClass,
      @NonNull BLConstraintLayout blEnglishSyncVocabulary, @NonNull BLConstraintLayout blImprove,
      @NonNull BLConstraintLayout blSyncClass, @NonNull BLConstraintLayout blSyncComposition,
      @NonNull BLConstraintLayout blSyncRead, @NonNull ConstraintLayout clChineseCharacters,
      @NonNull BLConstraintLayout clEnglishOral, @NonNull ConstraintLayout clScience,
      @NonNull ImageView class2, @NonNull LayoutSyncEmpty20radiusBinding emptyEnglish,
      @NonNull LayoutSyncEmptyBinding emptyScience, @NonNull ImageView ivBasics,
      @NonNull ImageView ivEnglishOral, @NonNull ImageView ivGold, @NonNull ImageView ivImprove,
      @NonNull ImageView ivMasterTeacher, @NonNull ImageView ivMasterTeacherHead,
      @NonNull BLConstraintLayout llEnglish, @NonNull BLLinearLayout llEnglishSync,
      @NonNull LinearLayout llIntroduction, @NonNull ConstraintLayout llLanguage,
      @NonNull LinearLayout llMath, @NonNull TextView tvBasics, @NonNull TextView tvClassDetail,
      @NonNull TextView tvEnglishOral, @NonNull TextView tvExam, @NonNull TextView tvExam1,
      @NonNull TextView tvImprove, @NonNull TextView tvJj, @NonNull TextView tvKx,
      @NonNull BLTextView tvMasterTeacherDetail, @NonNull TextView tvMasterTeacherName,
      @NonNull TextView tvMath, @NonNull TextView tvSyncClass1, @NonNull TextView tvSyncClass2,
      @NonNull TextView tvSyncClass3, @NonNull TextView tvSyncClass4,
      @NonNull TextView tvSyncClass5, @NonNull TextView tvSyncComposition1,
      @NonNull TextView tvSyncComposition2, @NonNull TextView tvSyncComposition3,
      @NonNull TextView tvSyncComposition4, @NonNull TextView tvSyncMethods,
      @NonNull TextView tvSyncRead, @NonNull TextView tvSyncStudy, @NonNull TextView tvSyncTips,
      @NonNull TextView tvXt, @NonNull TextView tvZd, @NonNull TextView tvZsjj,
      @NonNull ImageView vocabulary2) {
    this.rootView = rootView;
    this.blBasics = blBasics;
    this.blEnglishSyncClass = blEnglishSyncClass;
    this.blEnglishSyncVocabulary = blEnglishSyncVocabulary;
    this.blImprove = blImprove;
    this.blSyncClass = blSyncClass;
    this.blSyncComposition = blSyncComposition;
    this.blSyncRead = blSyncRead;
    this.clChineseCharacters = clChineseCharacters;
    this.clEnglishOral = clEnglishOral;
    this.clScience = clScience;
    this.class2 = class2;
    this.emptyEnglish = emptyEnglish;
    this.emptyScience = emptyScience;
    this.ivBasics = ivBasics;
    this.ivEnglishOral = ivEnglishOral;
    this.ivGold = ivGold;
    this.ivImprove = ivImprove;
    this.ivMasterTeacher = ivMasterTeacher;
    this.ivMasterTeacherHead = ivMasterTeacherHead;
    this.llEnglish = llEnglish;
    this.llEnglishSync = llEnglishSync;
    this.llIntroduction = llIntroduction;
    this.llLanguage = llLanguage;
    this.llMath = llMath;
    this.tvBasics = tvBasics;
    this.tvClassDetail = tvClassDetail;
    this.tvEnglishOral = tvEnglishOral;
    this.tvExam = tvExam;
    this.tvExam1 = tvExam1;
    this.tvImprove = tvImprove;
    this.tvJj = tvJj;
    this.tvKx = tvKx;
    this.tvMasterTeacherDetail = tvMasterTeacherDetail;
    this.tvMasterTeacherName = tvMasterTeacherName;
    this.tvMath = tvMath;
    this.tvSyncClass1 = tvSyncClass1;
    this.tvSyncClass2 = tvSyncClass2;
    this.tvSyncClass3 = tvSyncClass3;
    this.tvSyncClass4 = tvSyncClass4;
    this.tvSyncClass5 = tvSyncClass5;
    this.tvSyncComposition1 = tvSyncComposition1;
    this.tvSyncComposition2 = tvSyncComposition2;
    this.tvSyncComposition3 = tvSyncComposition3;
    this.tvSyncComposition4 = tvSyncComposition4;
    this.tvSyncMethods = tvSyncMethods;
    this.tvSyncRead = tvSyncRead;
    this.tvSyncStudy = tvSyncStudy;
    this.tvSyncTips = tvSyncTips;
    this.tvXt = tvXt;
    this.tvZd = tvZd;
    this.tvZsjj = tvZsjj;
    this.vocabulary2 = vocabulary2;
  }

  /**
   * Overrides the View return type of ViewBinding with ConstraintLayout, so callers can use
   * layout-specific methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and never attaches. The root's layout_* attributes are therefore not
   * resolved against any container, and the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static LayoutMasterTeacherPrimaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. The parent is still passed to the inflater when
   * attachToParent is false, so that the root's layout parameters can be built for that parent's
   * type.
   */
  @NonNull
  public static LayoutMasterTeacherPrimaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout's own root rather than the
    // parent, and bind then receives the right view.
    View root = inflater.inflate(R.layout.layout_master_teacher_primary, parent, false);
    // If attachToParent is true, parent must be non-null; a null parent fails on addView only
    // after inflation has already happened. Attaching takes place before bind, so a missing view
    // still throws after the root has been added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Passes the freshly inflated root, so every lookup searches this new hierarchy only.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all required ids, so it also works on a hierarchy that
   * was inflated elsewhere. The view is cast to ConstraintLayout only after every lookup succeeds,
   * so a root of the wrong class fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static LayoutMasterTeacherPrimaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before its lookup, so a break always reports the view that was just
    // sought. The lookups run in the same order as the field declarations, which means only the
    // first absent view is ever reported.
    missingId: {
      id = R.id.blBasics;
      // findChildViewById searches below rootView, and a null result means the id is not present
      // there. The generic return is cast at this assignment, so a view of the wrong class throws
      // ClassCastException here.
      BLConstraintLayout blBasics = ViewBindings.findChildViewById(rootView, id);
      if (blBasics == null) {
        break missingId;
      }

      id = R.id.blEnglishSyncClass;
      BLConstraintLayout blEnglishSyncClass = ViewBindings.findChildViewById(rootView, id);
      if (blEnglishSyncClass == null) {
        break missingId;
      }

      id = R.id.blEnglishSyncVocabulary;
      BLConstraintLayout blEnglishSyncVocabulary = ViewBindings.findChildViewById(rootView, id);
      if (blEnglishSyncVocabulary == null) {
        break missingId;
      }

      id = R.id.blImprove;
      BLConstraintLayout blImprove = ViewBindings.findChildViewById(rootView, id);
      if (blImprove == null) {
        break missingId;
      }

      id = R.id.blSyncClass;
      BLConstraintLayout blSyncClass = ViewBindings.findChildViewById(rootView, id);
      if (blSyncClass == null) {
        break missingId;
      }

      id = R.id.blSyncComposition;
      BLConstraintLayout blSyncComposition = ViewBindings.findChildViewById(rootView, id);
      if (blSyncComposition == null) {
        break missingId;
      }

      id = R.id.blSyncRead;
      BLConstraintLayout blSyncRead = ViewBindings.findChildViewById(rootView, id);
      if (blSyncRead == null) {
        break missingId;
      }

      id = R.id.clChineseCharacters;
      ConstraintLayout clChineseCharacters = ViewBindings.findChildViewById(rootView, id);
      if (clChineseCharacters == null) {
        break missingId;
      }

      id = R.id.clEnglishOral;
      BLConstraintLayout clEnglishOral = ViewBindings.findChildViewById(rootView, id);
      if (clEnglishOral == null) {
        break missingId;
      }

      id = R.id.clScience;
      ConstraintLayout clScience = ViewBindings.findChildViewById(rootView, id);
      if (clScience == null) {
        break missingId;
      }

      id = R.id.class2;
      ImageView class2 = ViewBindings.findChildViewById(rootView, id);
      if (class2 == null) {
        break missingId;
      }

      id = R.id.empty_english;
      // The include is fetched as a plain View because its binding class, not this one, knows the
      // views it contains.
      View emptyEnglish = ViewBindings.findChildViewById(rootView, id);
      if (emptyEnglish == null) {
        break missingId;
      }
      // Runs in the middle of the lookup sequence. If the included layout lacks one of its own
      // views, that inner bind throws first, and the ids checked after this point are never
      // reached.
      LayoutSyncEmpty20radiusBinding binding_emptyEnglish = LayoutSyncEmpty20radiusBinding.bind(emptyEnglish);

      // The resource id keeps its mixed-case spelling (empty_Science); a layout that uses a
      // different case has no matching id, so this lookup returns null.
      id = R.id.empty_Science;
      View emptyScience = ViewBindings.findChildViewById(rootView, id);
      if (emptyScience == null) {
        break missingId;
      }
      // Same nested binding as the English include, but with LayoutSyncEmptyBinding, so the
      // included layout here must contain that binding's views.
      LayoutSyncEmptyBinding binding_emptyScience = LayoutSyncEmptyBinding.bind(emptyScience);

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

      id = R.id.ivGold;
      ImageView ivGold = ViewBindings.findChildViewById(rootView, id);
      if (ivGold == null) {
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

      id = R.id.ivMasterTeacherHead;
      ImageView ivMasterTeacherHead = ViewBindings.findChildViewById(rootView, id);
      if (ivMasterTeacherHead == null) {
        break missingId;
      }

      id = R.id.llEnglish;
      BLConstraintLayout llEnglish = ViewBindings.findChildViewById(rootView, id);
      if (llEnglish == null) {
        break missingId;
      }

      id = R.id.llEnglishSync;
      BLLinearLayout llEnglishSync = ViewBindings.findChildViewById(rootView, id);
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
      LinearLayout llMath = ViewBindings.findChildViewById(rootView, id);
      if (llMath == null) {
        break missingId;
      }

      id = R.id.tvBasics;
      TextView tvBasics = ViewBindings.findChildViewById(rootView, id);
      if (tvBasics == null) {
        break missingId;
      }

      id = R.id.tvClassDetail;
      TextView tvClassDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvClassDetail == null) {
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

      id = R.id.tvImprove;
      TextView tvImprove = ViewBindings.findChildViewById(rootView, id);
      if (tvImprove == null) {
        break missingId;
      }

      id = R.id.tvJj;
      TextView tvJj = ViewBindings.findChildViewById(rootView, id);
      if (tvJj == null) {
        break missingId;
      }

      id = R.id.tvKx;
      TextView tvKx = ViewBindings.findChildViewById(rootView, id);
      if (tvKx == null) {
        break missingId;
      }

      id = R.id.tvMasterTeacherDetail;
      // Must be a BLTextView in the layout; a plain TextView under this id throws
      // ClassCastException at this assignment.
      BLTextView tvMasterTeacherDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterTeacherDetail == null) {
        break missingId;
      }

      id = R.id.tvMasterTeacherName;
      TextView tvMasterTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterTeacherName == null) {
        break missingId;
      }

      id = R.id.tvMath;
      TextView tvMath = ViewBindings.findChildViewById(rootView, id);
      if (tvMath == null) {
        break missingId;
      }

      id = R.id.tvSyncClass1;
      TextView tvSyncClass1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncClass1 == null) {
        break missingId;
      }

      id = R.id.tvSyncClass2;
      TextView tvSyncClass2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncClass2 == null) {
        break missingId;
      }

      id = R.id.tvSyncClass3;
      TextView tvSyncClass3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncClass3 == null) {
        break missingId;
      }

      id = R.id.tvSyncClass4;
      TextView tvSyncClass4 = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncClass4 == null) {
        break missingId;
      }

      id = R.id.tvSyncClass5;
      TextView tvSyncClass5 = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncClass5 == null) {
        break missingId;
      }

      id = R.id.tvSyncComposition1;
      TextView tvSyncComposition1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncComposition1 == null) {
        break missingId;
      }

      id = R.id.tvSyncComposition2;
      TextView tvSyncComposition2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncComposition2 == null) {
        break missingId;
      }

      id = R.id.tvSyncComposition3;
      TextView tvSyncComposition3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncComposition3 == null) {
        break missingId;
      }

      id = R.id.tvSyncComposition4;
      TextView tvSyncComposition4 = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncComposition4 == null) {
        break missingId;
      }

      id = R.id.tvSyncMethods;
      TextView tvSyncMethods = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncMethods == null) {
        break missingId;
      }

      id = R.id.tvSyncRead;
      TextView tvSyncRead = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncRead == null) {
        break missingId;
      }

      id = R.id.tvSyncStudy;
      TextView tvSyncStudy = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncStudy == null) {
        break missingId;
      }

      id = R.id.tvSyncTips;
      TextView tvSyncTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncTips == null) {
        break missingId;
      }

      id = R.id.tvXt;
      TextView tvXt = ViewBindings.findChildViewById(rootView, id);
      if (tvXt == null) {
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

      id = R.id.vocabulary2;
      ImageView vocabulary2 = ViewBindings.findChildViewById(rootView, id);
      if (vocabulary2 == null) {
        break missingId;
      }

      // Reached only when all 52 lookups returned non-null. The cast requires the layout's root to
      // be a ConstraintLayout.
      return new LayoutMasterTeacherPrimaryBinding((ConstraintLayout) rootView, blBasics,
          blEnglishSyncClass, blEnglishSyncVocabulary, blImprove, blSyncClass, blSyncComposition,
          blSyncRead, clChineseCharacters, clEnglishOral, clScience, class2, binding_emptyEnglish,
          binding_emptyScience, ivBasics, ivEnglishOral, ivGold, ivImprove, ivMasterTeacher,
          ivMasterTeacherHead, llEnglish, llEnglishSync, llIntroduction, llLanguage, llMath,
          tvBasics, tvClassDetail, tvEnglishOral, tvExam, tvExam1, tvImprove, tvJj, tvKx,
          tvMasterTeacherDetail, tvMasterTeacherName, tvMath, tvSyncClass1, tvSyncClass2,
          tvSyncClass3, tvSyncClass4, tvSyncClass5, tvSyncComposition1, tvSyncComposition2,
          tvSyncComposition3, tvSyncComposition4, tvSyncMethods, tvSyncRead, tvSyncStudy,
          tvSyncTips, tvXt, tvZd, tvZsjj, vocabulary2);
    }
    // getResourceName turns the numeric id back into its full resource name. For example, if tvKx
    // is the first view absent, id still holds R.id.tvKx and the message ends with that id's full
    // name. An id not present in the resources makes this call throw its own exception instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown on purpose, so callers get a missing-view failure at bind
    // time rather than a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
