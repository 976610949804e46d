/*
 * Gives typed access to the fragment_ai_learning layout: a LinearLayout root, 3 ImageViews, 25
 * LinearLayouts, 18 TextViews and one nested IncludeAiHighSchoolBinding for the view with id
 * llHighSchool. Both inflate overloads finish in bind. bind looks up each of the 47 children by id
 * in declaration order, stops at the first absent one and throws NullPointerException naming it.
 * When every lookup succeeds, bind passes the 47 results to the private constructor, which stores
 * them in final public fields. No field can be null, and nothing is looked up again afterwards.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class FragmentAiLearningBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to LinearLayout, so a root of another
   * type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three ImageViews are looked up first in bind, so a layout missing one of them is reported
   * before any later id is checked.
   */
  @NonNull
  public final ImageView ivFemale;

  @NonNull
  public final ImageView ivMale;

  @NonNull
  public final ImageView ivPeople;

  /**
   * Seven containers, numbered 0 to 6. The matching TextViews further down run only from
   * tvEnglishItem1 to tvEnglishItem5, so the index ranges of the two groups differ.
   */
  @NonNull
  public final LinearLayout llEnglishItem0;

  @NonNull
  public final LinearLayout llEnglishItem1;

  @NonNull
  public final LinearLayout llEnglishItem2;

  @NonNull
  public final LinearLayout llEnglishItem3;

  @NonNull
  public final LinearLayout llEnglishItem4;

  @NonNull
  public final LinearLayout llEnglishItem5;

  @NonNull
  public final LinearLayout llEnglishItem6;

  /**
   * Typed as the included layout's binding rather than as a View. Callers reach the included
   * layout through the object that IncludeAiHighSchoolBinding.bind returned in bind.
   */
  @NonNull
  public final IncludeAiHighSchoolBinding llHighSchool;

  /**
   * A plain container looked up right after the include. Like every other field here, it is
   * required, not optional.
   */
  @NonNull
  public final LinearLayout llJuniorSchool;

  @NonNull
  public final LinearLayout llLanguage;

  /**
   * Five language rows; each has a TextView of the same index further down, tvLanguageItem1 to
   * tvLanguageItem5.
   */
  @NonNull
  public final LinearLayout llLanguageItem1;

  @NonNull
  public final LinearLayout llLanguageItem2;

  @NonNull
  public final LinearLayout llLanguageItem3;

  @NonNull
  public final LinearLayout llLanguageItem4;

  @NonNull
  public final LinearLayout llLanguageItem5;

  /**
   * llMathItem1 has no TextView of the same index. The only math TextView without the Primary
   * prefix is tvMathItem2.
   */
  @NonNull
  public final LinearLayout llMathItem1;

  @NonNull
  public final LinearLayout llPrimaryEnglish;

  /**
   * Six containers from 0 to 5, with TextViews only for indices 1 to 5.
   */
  @NonNull
  public final LinearLayout llPrimaryEnglishItem0;

  @NonNull
  public final LinearLayout llPrimaryEnglishItem1;

  @NonNull
  public final LinearLayout llPrimaryEnglishItem2;

  @NonNull
  public final LinearLayout llPrimaryEnglishItem3;

  @NonNull
  public final LinearLayout llPrimaryEnglishItem4;

  @NonNull
  public final LinearLayout llPrimaryEnglishItem5;

  @NonNull
  public final LinearLayout llPrimaryMath;

  /**
   * Two rows whose TextViews, tvPrimaryMathItem1 and tvPrimaryMathItem2, carry the same indices.
   */
  @NonNull
  public final LinearLayout llPrimaryMathItem1;

  @NonNull
  public final LinearLayout llPrimaryMathItem2;

  /**
   * The 18 TextViews are looked up last in bind, after every container.
   */
  @NonNull
  public final TextView tvEnglishItem1;

  @NonNull
  public final TextView tvEnglishItem2;

  @NonNull
  public final TextView tvEnglishItem3;

  @NonNull
  public final TextView tvEnglishItem4;

  @NonNull
  public final TextView tvEnglishItem5;

  @NonNull
  public final TextView tvLanguageItem1;

  @NonNull
  public final TextView tvLanguageItem2;

  @NonNull
  public final TextView tvLanguageItem3;

  @NonNull
  public final TextView tvLanguageItem4;

  @NonNull
  public final TextView tvLanguageItem5;

  @NonNull
  public final TextView tvMathItem2;

  @NonNull
  public final TextView tvPrimaryEnglishItem1;

  @NonNull
  public final TextView tvPrimaryEnglishItem2;

  @NonNull
  public final TextView tvPrimaryEnglishItem3;

  @NonNull
  public final TextView tvPrimaryEnglishItem4;

  @NonNull
  public final TextView tvPrimaryEnglishItem5;

  @NonNull
  public final TextView tvPrimaryMathItem1;

  @NonNull
  public final TextView tvPrimaryMathItem2;

  /**
   * Private, so bind, which has already checked each argument for null, is the only way to create
   * an instance. The argument order must match the order used in the return statement of bind:
   * many parameters share a type, and a swapped pair would still compile.
   */
  private FragmentAiLearningBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFemale, @NonNull ImageView ivMale, @NonNull ImageView ivPeople, @NonNull LinearLayout llEnglishItem0, @NonNull LinearLayout llEnglishItem1, @NonNull LinearLayout llEnglishItem2, @NonNull LinearLayout llEnglishItem3, @NonNull LinearLayout llEnglishItem4, @NonNull LinearLayout llEnglishItem5, @NonNull LinearLayout llEnglishItem6, @NonNull IncludeAiHighSchoolBinding llHighSchool, @NonNull LinearLayout llJuniorSchool, @NonNull LinearLayout llLanguage, @NonNull LinearLayout llLanguageItem1, @NonNull LinearLayout llLanguageItem2, @NonNull LinearLayout llLanguageItem3, @NonNull LinearLayout llLanguageItem4, @NonNull LinearLayout llLanguageItem5, @NonNull LinearLayout llMathItem1, @NonNull LinearLayout llPrimaryEnglish, @NonNull LinearLayout llPrimaryEnglishItem0, @NonNull LinearLayout llPrimaryEnglishItem1, @NonNull LinearLayout llPrimaryEnglishItem2, @NonNull LinearLayout llPrimaryEnglishItem3, @NonNull LinearLayout llPrimaryEnglishItem4, @NonNull LinearLayout llPrimaryEnglishItem5, @NonNull LinearLayout llPrimaryMath, @NonNull LinearLayout llPrimaryMathItem1, @NonNull LinearLayout llPrimaryMathItem2, @NonNull TextView tvEnglishItem1, @NonNull TextView tvEnglishItem2, @NonNull TextView tvEnglishItem3, @NonNull TextView tvEnglishItem4, @NonNull TextView tvEnglishItem5, @NonNull TextView tvLanguageItem1, @NonNull TextView tvLanguageItem2, @NonNull TextView tvLanguageItem3, @NonNull TextView tvLanguageItem4, @NonNull TextView tvLanguageItem5, @NonNull TextView tvMathItem2, @NonNull TextView tvPrimaryEnglishItem1, @NonNull TextView tvPrimaryEnglishItem2, @NonNull TextView tvPrimaryEnglishItem3, @NonNull TextView tvPrimaryEnglishItem4, @NonNull TextView tvPrimaryEnglishItem5, @NonNull TextView tvPrimaryMathItem1, @NonNull TextView tvPrimaryMathItem2) {
    // Plain assignments only; each reference is stored as it was passed.
    this.rootView = rootView;
    this.ivFemale = ivFemale;
    this.ivMale = ivMale;
    this.ivPeople = ivPeople;
    this.llEnglishItem0 = llEnglishItem0;
    this.llEnglishItem1 = llEnglishItem1;
    this.llEnglishItem2 = llEnglishItem2;
    this.llEnglishItem3 = llEnglishItem3;
    this.llEnglishItem4 = llEnglishItem4;
    this.llEnglishItem5 = llEnglishItem5;
    this.llEnglishItem6 = llEnglishItem6;
    // Stores the nested binding created in bind, not the View it wraps.
    this.llHighSchool = llHighSchool;
    this.llJuniorSchool = llJuniorSchool;
    this.llLanguage = llLanguage;
    this.llLanguageItem1 = llLanguageItem1;
    this.llLanguageItem2 = llLanguageItem2;
    this.llLanguageItem3 = llLanguageItem3;
    this.llLanguageItem4 = llLanguageItem4;
    this.llLanguageItem5 = llLanguageItem5;
    this.llMathItem1 = llMathItem1;
    this.llPrimaryEnglish = llPrimaryEnglish;
    this.llPrimaryEnglishItem0 = llPrimaryEnglishItem0;
    this.llPrimaryEnglishItem1 = llPrimaryEnglishItem1;
    this.llPrimaryEnglishItem2 = llPrimaryEnglishItem2;
    this.llPrimaryEnglishItem3 = llPrimaryEnglishItem3;
    this.llPrimaryEnglishItem4 = llPrimaryEnglishItem4;
    this.llPrimaryEnglishItem5 = llPrimaryEnglishItem5;
    this.llPrimaryMath = llPrimaryMath;
    this.llPrimaryMathItem1 = llPrimaryMathItem1;
    this.llPrimaryMathItem2 = llPrimaryMathItem2;
    this.tvEnglishItem1 = tvEnglishItem1;
    this.tvEnglishItem2 = tvEnglishItem2;
    this.tvEnglishItem3 = tvEnglishItem3;
    this.tvEnglishItem4 = tvEnglishItem4;
    this.tvEnglishItem5 = tvEnglishItem5;
    this.tvLanguageItem1 = tvLanguageItem1;
    this.tvLanguageItem2 = tvLanguageItem2;
    this.tvLanguageItem3 = tvLanguageItem3;
    this.tvLanguageItem4 = tvLanguageItem4;
    this.tvLanguageItem5 = tvLanguageItem5;
    this.tvMathItem2 = tvMathItem2;
    this.tvPrimaryEnglishItem1 = tvPrimaryEnglishItem1;
    this.tvPrimaryEnglishItem2 = tvPrimaryEnglishItem2;
    this.tvPrimaryEnglishItem3 = tvPrimaryEnglishItem3;
    this.tvPrimaryEnglishItem4 = tvPrimaryEnglishItem4;
    this.tvPrimaryEnglishItem5 = tvPrimaryEnglishItem5;
    this.tvPrimaryMathItem1 = tvPrimaryMathItem1;
    this.tvPrimaryMathItem2 = tvPrimaryMathItem2;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use the root without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams and
   * nothing is attached.
   */
  @NonNull
  public static FragmentAiLearningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. parent still supplies layout parameters for the
    // root, and attaching happens only through the addView below. attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_ai_learning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiLearningBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The label shares its name with the String local declared after the block. Java keeps labels
    // in a separate namespace, so the two do not clash, and a break skips the return and lands on
    // the error path.
    missingId: {
      // For example, if ivFemale and ivMale exist but ivPeople does not, id is R.id.ivPeople when
      // the break runs, and the exception message names ivPeople's resource.
      id = R.id.ivFemale;
      ImageView ivFemale = ViewBindings.findChildViewById(rootView, id);
      if (ivFemale == null) {
        break missingId;
      }

      id = R.id.ivMale;
      ImageView ivMale = ViewBindings.findChildViewById(rootView, id);
      if (ivMale == null) {
        break missingId;
      }

      id = R.id.ivPeople;
      ImageView ivPeople = ViewBindings.findChildViewById(rootView, id);
      if (ivPeople == null) {
        break missingId;
      }

      id = R.id.llEnglishItem0;
      LinearLayout llEnglishItem0 = ViewBindings.findChildViewById(rootView, id);
      if (llEnglishItem0 == null) {
        break missingId;
      }

      id = R.id.llEnglishItem1;
      LinearLayout llEnglishItem1 = ViewBindings.findChildViewById(rootView, id);
      if (llEnglishItem1 == null) {
        break missingId;
      }

      id = R.id.llEnglishItem2;
      LinearLayout llEnglishItem2 = ViewBindings.findChildViewById(rootView, id);
      if (llEnglishItem2 == null) {
        break missingId;
      }

      id = R.id.llEnglishItem3;
      LinearLayout llEnglishItem3 = ViewBindings.findChildViewById(rootView, id);
      if (llEnglishItem3 == null) {
        break missingId;
      }

      id = R.id.llEnglishItem4;
      LinearLayout llEnglishItem4 = ViewBindings.findChildViewById(rootView, id);
      if (llEnglishItem4 == null) {
        break missingId;
      }

      id = R.id.llEnglishItem5;
      LinearLayout llEnglishItem5 = ViewBindings.findChildViewById(rootView, id);
      if (llEnglishItem5 == null) {
        break missingId;
      }

      id = R.id.llEnglishItem6;
      LinearLayout llEnglishItem6 = ViewBindings.findChildViewById(rootView, id);
      if (llEnglishItem6 == null) {
        break missingId;
      }

      // id is updated before the lookup, so a missing include is reported under llHighSchool.
      id = R.id.llHighSchool;
      // Found as a plain View and only converted on the next statement.
      View llHighSchool = ViewBindings.findChildViewById(rootView, id);
      if (llHighSchool == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates straight out of this method instead of
      // taking the missingId exit. Its message then comes from the nested binding, not from the
      // code at the end of this method.
      IncludeAiHighSchoolBinding binding_llHighSchool = IncludeAiHighSchoolBinding.bind(llHighSchool);

      id = R.id.llJuniorSchool;
      LinearLayout llJuniorSchool = ViewBindings.findChildViewById(rootView, id);
      if (llJuniorSchool == null) {
        break missingId;
      }

      id = R.id.llLanguage;
      LinearLayout llLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llLanguage == null) {
        break missingId;
      }

      id = R.id.llLanguageItem1;
      LinearLayout llLanguageItem1 = ViewBindings.findChildViewById(rootView, id);
      if (llLanguageItem1 == null) {
        break missingId;
      }

      id = R.id.llLanguageItem2;
      LinearLayout llLanguageItem2 = ViewBindings.findChildViewById(rootView, id);
      if (llLanguageItem2 == null) {
        break missingId;
      }

      id = R.id.llLanguageItem3;
      LinearLayout llLanguageItem3 = ViewBindings.findChildViewById(rootView, id);
      if (llLanguageItem3 == null) {
        break missingId;
      }

      id = R.id.llLanguageItem4;
      LinearLayout llLanguageItem4 = ViewBindings.findChildViewById(rootView, id);
      if (llLanguageItem4 == null) {
        break missingId;
      }

      id = R.id.llLanguageItem5;
      LinearLayout llLanguageItem5 = ViewBindings.findChildViewById(rootView, id);
      if (llLanguageItem5 == null) {
        break missingId;
      }

      id = R.id.llMathItem1;
      LinearLayout llMathItem1 = ViewBindings.findChildViewById(rootView, id);
      if (llMathItem1 == null) {
        break missingId;
      }

      // Container checks continue in declaration order; llPrimaryEnglish and llPrimaryMath are
      // each looked up just before their own item rows.
      id = R.id.llPrimaryEnglish;
      LinearLayout llPrimaryEnglish = ViewBindings.findChildViewById(rootView, id);
      if (llPrimaryEnglish == null) {
        break missingId;
      }

      // Item 0 of this group is required even though no TextView has index 0.
      id = R.id.llPrimaryEnglishItem0;
      LinearLayout llPrimaryEnglishItem0 = ViewBindings.findChildViewById(rootView, id);
      if (llPrimaryEnglishItem0 == null) {
        break missingId;
      }

      id = R.id.llPrimaryEnglishItem1;
      LinearLayout llPrimaryEnglishItem1 = ViewBindings.findChildViewById(rootView, id);
      if (llPrimaryEnglishItem1 == null) {
        break missingId;
      }

      id = R.id.llPrimaryEnglishItem2;
      LinearLayout llPrimaryEnglishItem2 = ViewBindings.findChildViewById(rootView, id);
      if (llPrimaryEnglishItem2 == null) {
        break missingId;
      }

      id = R.id.llPrimaryEnglishItem3;
      LinearLayout llPrimaryEnglishItem3 = ViewBindings.findChildViewById(rootView, id);
      if (llPrimaryEnglishItem3 == null) {
        break missingId;
      }

      id = R.id.llPrimaryEnglishItem4;
      LinearLayout llPrimaryEnglishItem4 = ViewBindings.findChildViewById(rootView, id);
      if (llPrimaryEnglishItem4 == null) {
        break missingId;
      }

      id = R.id.llPrimaryEnglishItem5;
      LinearLayout llPrimaryEnglishItem5 = ViewBindings.findChildViewById(rootView, id);
      if (llPrimaryEnglishItem5 == null) {
        break missingId;
      }

      id = R.id.llPrimaryMath;
      LinearLayout llPrimaryMath = ViewBindings.findChildViewById(rootView, id);
      if (llPrimaryMath == null) {
        break missingId;
      }

      id = R.id.llPrimaryMathItem1;
      LinearLayout llPrimaryMathItem1 = ViewBindings.findChildViewById(rootView, id);
      if (llPrimaryMathItem1 == null) {
        break missingId;
      }

      id = R.id.llPrimaryMathItem2;
      LinearLayout llPrimaryMathItem2 = ViewBindings.findChildViewById(rootView, id);
      if (llPrimaryMathItem2 == null) {
        break missingId;
      }

      // Only TextViews remain from here on. If a layout view's type does not match its declared
      // type, the assignment throws ClassCastException, not the NullPointerException used for
      // missing ids.
      id = R.id.tvEnglishItem1;
      TextView tvEnglishItem1 = ViewBindings.findChildViewById(rootView, id);
      if (tvEnglishItem1 == null) {
        break missingId;
      }

      id = R.id.tvEnglishItem2;
      TextView tvEnglishItem2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEnglishItem2 == null) {
        break missingId;
      }

      id = R.id.tvEnglishItem3;
      TextView tvEnglishItem3 = ViewBindings.findChildViewById(rootView, id);
      if (tvEnglishItem3 == null) {
        break missingId;
      }

      id = R.id.tvEnglishItem4;
      TextView tvEnglishItem4 = ViewBindings.findChildViewById(rootView, id);
      if (tvEnglishItem4 == null) {
        break missingId;
      }

      id = R.id.tvEnglishItem5;
      TextView tvEnglishItem5 = ViewBindings.findChildViewById(rootView, id);
      if (tvEnglishItem5 == null) {
        break missingId;
      }

      id = R.id.tvLanguageItem1;
      TextView tvLanguageItem1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageItem1 == null) {
        break missingId;
      }

      id = R.id.tvLanguageItem2;
      TextView tvLanguageItem2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageItem2 == null) {
        break missingId;
      }

      id = R.id.tvLanguageItem3;
      TextView tvLanguageItem3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageItem3 == null) {
        break missingId;
      }

      id = R.id.tvLanguageItem4;
      TextView tvLanguageItem4 = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageItem4 == null) {
        break missingId;
      }

      // Completes the language TextViews. Their rows were checked much earlier, so rows and texts
      // are checked in separate passes.
      id = R.id.tvLanguageItem5;
      TextView tvLanguageItem5 = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageItem5 == null) {
        break missingId;
      }

      id = R.id.tvMathItem2;
      TextView tvMathItem2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMathItem2 == null) {
        break missingId;
      }

      id = R.id.tvPrimaryEnglishItem1;
      TextView tvPrimaryEnglishItem1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimaryEnglishItem1 == null) {
        break missingId;
      }

      id = R.id.tvPrimaryEnglishItem2;
      TextView tvPrimaryEnglishItem2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimaryEnglishItem2 == null) {
        break missingId;
      }

      id = R.id.tvPrimaryEnglishItem3;
      TextView tvPrimaryEnglishItem3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimaryEnglishItem3 == null) {
        break missingId;
      }

      id = R.id.tvPrimaryEnglishItem4;
      TextView tvPrimaryEnglishItem4 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimaryEnglishItem4 == null) {
        break missingId;
      }

      id = R.id.tvPrimaryEnglishItem5;
      TextView tvPrimaryEnglishItem5 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimaryEnglishItem5 == null) {
        break missingId;
      }

      id = R.id.tvPrimaryMathItem1;
      TextView tvPrimaryMathItem1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimaryMathItem1 == null) {
        break missingId;
      }

      // The last lookup; getting past it means all 47 children exist.
      id = R.id.tvPrimaryMathItem2;
      TextView tvPrimaryMathItem2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimaryMathItem2 == null) {
        break missingId;
      }

      // Argument order mirrors the constructor's parameter list. llHighSchool is passed as the
      // nested binding created above, not as the raw View.
      return new FragmentAiLearningBinding((LinearLayout) rootView, ivFemale, ivMale, ivPeople, llEnglishItem0, llEnglishItem1, llEnglishItem2, llEnglishItem3, llEnglishItem4, llEnglishItem5, llEnglishItem6, binding_llHighSchool, llJuniorSchool, llLanguage, llLanguageItem1, llLanguageItem2, llLanguageItem3, llLanguageItem4, llLanguageItem5, llMathItem1, llPrimaryEnglish, llPrimaryEnglishItem0, llPrimaryEnglishItem1, llPrimaryEnglishItem2, llPrimaryEnglishItem3, llPrimaryEnglishItem4, llPrimaryEnglishItem5, llPrimaryMath, llPrimaryMathItem1, llPrimaryMathItem2, tvEnglishItem1, tvEnglishItem2, tvEnglishItem3, tvEnglishItem4, tvEnglishItem5, tvLanguageItem1, tvLanguageItem2, tvLanguageItem3, tvLanguageItem4, tvLanguageItem5, tvMathItem2, tvPrimaryEnglishItem1, tvPrimaryEnglishItem2, tvPrimaryEnglishItem3, tvPrimaryEnglishItem4, tvPrimaryEnglishItem5, tvPrimaryMathItem1, tvPrimaryMathItem2);
    }
    // Runs only after a break; getResourceName converts the numeric id into a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though no null reference was dereferenced. Its message
    // is Missing required view with ID: followed by that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
