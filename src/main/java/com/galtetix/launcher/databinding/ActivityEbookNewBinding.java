/*
 * Binds the views of the activity_ebook_new layout to typed final fields so callers reach them
 * without their own lookups. Callers either inflate the layout through one of the inflate
 * overloads, which both end in bind, or pass an already inflated tree straight to bind. bind looks
 * each view up by id in a fixed order and builds the binding only when all are found. Otherwise it
 * throws, naming the first id it could not find. The root must be a LinearLayout; it is held
 * privately and exposed through getRoot.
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

import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.galtetix.launcher.R;
import com.galtetix.launcher.widget.ReadOnlyWebView;

/**
 * Instances are made only by bind, through the private constructor, so every field refers to a
 * view that was found under the same root.
 */
public final class ActivityEbookNewBinding implements ViewBinding {
  /**
   * Returned by getRoot; every other field is a view found beneath this root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as a plain View, not ImageView, like the other three line fields, so callers get only
   * View methods on them without a cast.
   */
  @NonNull
  public final View ivKnowledgeLine1;

  @NonNull
  public final View ivKnowledgeLine2;

  @NonNull
  public final View ivKnowledgeLine3;

  @NonNull
  public final View ivKnowledgeLine4;

  @NonNull
  public final BLView ivKnowledgeRound1;

  @NonNull
  public final BLView ivKnowledgeRound2;

  @NonNull
  public final BLView ivKnowledgeRound3;

  @NonNull
  public final BLView ivKnowledgeRound4;

  @NonNull
  public final BLView ivKnowledgeRound5;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llPrint;

  /**
   * Typed ConstraintLayout, so the view with id llStepLayout must be of that class; otherwise the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llStepLayout;

  @NonNull
  public final TextView tvCancelDel;

  @NonNull
  public final BLTextView tvCorrect;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvDelQues;

  @NonNull
  public final TextView tvEbookTitle;

  @NonNull
  public final TextView tvScreen;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvTitleLeft;

  /**
   * Declared with the project's ReadOnlyWebView type, so the layout must use that class or a
   * subclass for wv_ebook.
   */
  @NonNull
  public final ReadOnlyWebView wvEbook;

  /**
   * Stores each view unchanged and makes no checks itself; it relies on bind to have rejected
   * nulls first.
   */
  private ActivityEbookNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull View ivKnowledgeLine1, @NonNull View ivKnowledgeLine2,
      @NonNull View ivKnowledgeLine3, @NonNull View ivKnowledgeLine4,
      @NonNull BLView ivKnowledgeRound1, @NonNull BLView ivKnowledgeRound2,
      @NonNull BLView ivKnowledgeRound3, @NonNull BLView ivKnowledgeRound4,
      @NonNull BLView ivKnowledgeRound5, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llPrint,
      @NonNull ConstraintLayout llStepLayout, @NonNull TextView tvCancelDel,
      @NonNull BLTextView tvCorrect, @NonNull TextView tvDel, @NonNull TextView tvDelQues,
      @NonNull TextView tvEbookTitle, @NonNull TextView tvScreen, @NonNull TextView tvStep,
      @NonNull TextView tvTitleLeft, @NonNull ReadOnlyWebView wvEbook) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivKnowledgeLine1 = ivKnowledgeLine1;
    this.ivKnowledgeLine2 = ivKnowledgeLine2;
    this.ivKnowledgeLine3 = ivKnowledgeLine3;
    this.ivKnowledgeLine4 = ivKnowledgeLine4;
    this.ivKnowledgeRound1 = ivKnowledgeRound1;
    this.ivKnowledgeRound2 = ivKnowledgeRound2;
    this.ivKnowledgeRound3 = ivKnowledgeRound3;
    this.ivKnowledgeRound4 = ivKnowledgeRound4;
    this.ivKnowledgeRound5 = ivKnowledgeRound5;
    this.llBack = llBack;
    this.llEmpty = llEmpty;
    this.llPrint = llPrint;
    this.llStepLayout = llStepLayout;
    this.tvCancelDel = tvCancelDel;
    this.tvCorrect = tvCorrect;
    this.tvDel = tvDel;
    this.tvDelQues = tvDelQues;
    this.tvEbookTitle = tvEbookTitle;
    this.tvScreen = tvScreen;
    this.tvStep = tvStep;
    this.tvTitleLeft = tvTitleLeft;
    this.wvEbook = wvEbook;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEbookNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached anywhere and gets no layout params from a
    // container; the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEbookNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the layout's
    // own root rather than parent, while a non-null parent still supplies layout params for the
    // root.
    View root = inflater.inflate(R.layout.activity_ebook_new, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so they share the same missing-view check.
    return bind(root);
  }

  @NonNull
  public static ActivityEbookNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported below.
    int id;
    missingId: {
      // id is updated before each lookup and the order is fixed, so when several views are missing
      // only the first is reported; e.g. with both ll_back and tv_del absent the error names
      // ll_back.
      id = R.id.iv_back;
      // The result is cast to the variable's declared type on assignment, so a view of another
      // class under this id throws ClassCastException instead of reaching the null check.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_knowledge_line1;
      View ivKnowledgeLine1 = ViewBindings.findChildViewById(rootView, id);
      if (ivKnowledgeLine1 == null) {
        break missingId;
      }

      id = R.id.iv_knowledge_line2;
      View ivKnowledgeLine2 = ViewBindings.findChildViewById(rootView, id);
      if (ivKnowledgeLine2 == null) {
        break missingId;
      }

      id = R.id.iv_knowledge_line3;
      View ivKnowledgeLine3 = ViewBindings.findChildViewById(rootView, id);
      if (ivKnowledgeLine3 == null) {
        break missingId;
      }

      id = R.id.iv_knowledge_line4;
      View ivKnowledgeLine4 = ViewBindings.findChildViewById(rootView, id);
      if (ivKnowledgeLine4 == null) {
        break missingId;
      }

      id = R.id.iv_knowledge_round1;
      BLView ivKnowledgeRound1 = ViewBindings.findChildViewById(rootView, id);
      if (ivKnowledgeRound1 == null) {
        break missingId;
      }

      id = R.id.iv_knowledge_round2;
      BLView ivKnowledgeRound2 = ViewBindings.findChildViewById(rootView, id);
      if (ivKnowledgeRound2 == null) {
        break missingId;
      }

      id = R.id.iv_knowledge_round3;
      BLView ivKnowledgeRound3 = ViewBindings.findChildViewById(rootView, id);
      if (ivKnowledgeRound3 == null) {
        break missingId;
      }

      id = R.id.iv_knowledge_round4;
      BLView ivKnowledgeRound4 = ViewBindings.findChildViewById(rootView, id);
      if (ivKnowledgeRound4 == null) {
        break missingId;
      }

      id = R.id.iv_knowledge_round5;
      BLView ivKnowledgeRound5 = ViewBindings.findChildViewById(rootView, id);
      if (ivKnowledgeRound5 == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_print;
      LinearLayout llPrint = ViewBindings.findChildViewById(rootView, id);
      if (llPrint == null) {
        break missingId;
      }

      id = R.id.llStepLayout;
      ConstraintLayout llStepLayout = ViewBindings.findChildViewById(rootView, id);
      if (llStepLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel_del;
      TextView tvCancelDel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelDel == null) {
        break missingId;
      }

      id = R.id.tv_correct;
      BLTextView tvCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrect == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_del_ques;
      TextView tvDelQues = ViewBindings.findChildViewById(rootView, id);
      if (tvDelQues == null) {
        break missingId;
      }

      id = R.id.tv_ebook_title;
      TextView tvEbookTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEbookTitle == null) {
        break missingId;
      }

      id = R.id.tv_screen;
      TextView tvScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvScreen == null) {
        break missingId;
      }

      id = R.id.tv_step;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tv_title_left;
      TextView tvTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLeft == null) {
        break missingId;
      }

      id = R.id.wv_ebook;
      ReadOnlyWebView wvEbook = ViewBindings.findChildViewById(rootView, id);
      if (wvEbook == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout, and it runs only after every child
      // was found.
      return new ActivityEbookNewBinding((LinearLayout) rootView, ivBack, ivKnowledgeLine1,
          ivKnowledgeLine2, ivKnowledgeLine3, ivKnowledgeLine4, ivKnowledgeRound1,
          ivKnowledgeRound2, ivKnowledgeRound3, ivKnowledgeRound4, ivKnowledgeRound5, llBack,
          llEmpty, llPrint, llStepLayout, tvCancelDel, tvCorrect, tvDel, tvDelQues, tvEbookTitle,
          tvScreen, tvStep, tvTitleLeft, wvEbook);
    }
    // This gives the full resource name. For example, a missing iv_back reports "Missing required
    // view with ID: com.galtetix.launcher:id/iv_back".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so bind never yields a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
