/*
 * Binds the eighteen child views of R.layout.activity_dictation_english_exam to typed fields.
 * These include containers, image buttons, a RecyclerView, a NoteDictationView and a mix of plain
 * and BL text views. The inflate overloads create the tree and pass its root to bind. bind
 * resolves each child by id in the order the fields are declared and constructs the object only
 * when all of them are found. When one is absent, bind throws a NullPointerException naming the
 * first missing resource. Every field is final, so the binding keeps the same views for its whole
 * life.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;
import com.galtetix.launcher.ui.dictation.NoteDictationView;

/**
 * The private constructor and the all-or-nothing bind guarantee that each of the eighteen public
 * fields is non-null.
 */
public final class ActivityDictationEnglishExamBinding implements ViewBinding {
  /**
   * This field is the value getRoot returns, typed as the root's ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPage;

  /**
   * This container is declared as a BLConstraintLayout, so the view under cl_time in the layout
   * must be that class, not a plain ConstraintLayout.
   */
  @NonNull
  public final BLConstraintLayout clTime;

  @NonNull
  public final ConstraintLayout clWrite;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivTime;

  /**
   * The field type is the project's own NoteDictationView, and bind's generic lookup casts to it.
   */
  @NonNull
  public final NoteDictationView noteview;

  /**
   * The RecyclerView is only located here; its adapter and layout manager are left for callers to
   * set.
   */
  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final BLTextView tvCheckReport;

  @NonNull
  public final BLTextView tvEarse;

  @NonNull
  public final BLTextView tvNext;

  @NonNull
  public final BLTextView tvNextWord;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final BLTextView tvPre;

  @NonNull
  public final BLTextView tvSubmit;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BLTextView tvWrite;

  /**
   * The arguments arrive in the same order bind finds the views, and each one is stored unchanged
   * in the field of the same name.
   */
  private ActivityDictationEnglishExamBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPage, @NonNull BLConstraintLayout clTime,
      @NonNull ConstraintLayout clWrite, @NonNull ImageView ivBack, @NonNull ImageView ivPause,
      @NonNull ImageView ivTime, @NonNull NoteDictationView noteview,
      @NonNull RecyclerView rvContent, @NonNull BLTextView tvCheckReport,
      @NonNull BLTextView tvEarse, @NonNull BLTextView tvNext, @NonNull BLTextView tvNextWord,
      @NonNull TextView tvPage, @NonNull BLTextView tvPre, @NonNull BLTextView tvSubmit,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull BLTextView tvWrite) {
    this.rootView = rootView;
    this.clPage = clPage;
    this.clTime = clTime;
    this.clWrite = clWrite;
    this.ivBack = ivBack;
    this.ivPause = ivPause;
    this.ivTime = ivTime;
    this.noteview = noteview;
    this.rvContent = rvContent;
    this.tvCheckReport = tvCheckReport;
    this.tvEarse = tvEarse;
    this.tvNext = tvNext;
    this.tvNextWord = tvNextWord;
    this.tvPage = tvPage;
    this.tvPre = tvPre;
    this.tvSubmit = tvSubmit;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvWrite = tvWrite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDictationEnglishExamBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDictationEnglishExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so attaching happens only below; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_dictation_english_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDictationEnglishExamBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookups follow field order, so when several views are missing, the error names the
      // earliest one. For example, if both cl_page and tv_title are absent, the message names
      // cl_page.
      id = R.id.cl_page;
      ConstraintLayout clPage = ViewBindings.findChildViewById(rootView, id);
      if (clPage == null) {
        break missingId;
      }

      id = R.id.cl_time;
      // If a plain view sits under one of these ids while a BL class is declared, the generic
      // return throws a ClassCastException, not the missing-view error.
      BLConstraintLayout clTime = ViewBindings.findChildViewById(rootView, id);
      if (clTime == null) {
        break missingId;
      }

      id = R.id.cl_write;
      ConstraintLayout clWrite = ViewBindings.findChildViewById(rootView, id);
      if (clWrite == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_pause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.iv_time;
      ImageView ivTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.noteview;
      // A missing noteview stops bind here, before rv_content or any of the text views is looked
      // up.
      NoteDictationView noteview = ViewBindings.findChildViewById(rootView, id);
      if (noteview == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tvCheckReport;
      BLTextView tvCheckReport = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckReport == null) {
        break missingId;
      }

      // The id is tv_earse and the field is tvEarse; both are used exactly as named in the layout.
      id = R.id.tv_earse;
      BLTextView tvEarse = ViewBindings.findChildViewById(rootView, id);
      if (tvEarse == null) {
        break missingId;
      }

      id = R.id.tv_next;
      BLTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_next_word;
      BLTextView tvNextWord = ViewBindings.findChildViewById(rootView, id);
      if (tvNextWord == null) {
        break missingId;
      }

      id = R.id.tv_page;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.tv_pre;
      BLTextView tvPre = ViewBindings.findChildViewById(rootView, id);
      if (tvPre == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      BLTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_write;
      BLTextView tvWrite = ViewBindings.findChildViewById(rootView, id);
      if (tvWrite == null) {
        break missingId;
      }

      // All eighteen lookups have succeeded at this point; the cast needs the inflated root to be
      // a ConstraintLayout.
      return new ActivityDictationEnglishExamBinding((ConstraintLayout) rootView, clPage, clTime,
          clWrite, ivBack, ivPause, ivTime, noteview, rvContent, tvCheckReport, tvEarse, tvNext,
          tvNextWord, tvPage, tvPre, tvSubmit, tvTime, tvTitle, tvWrite);
    }
    // id keeps the value of the failing step. For example, if only tv_write is missing, the
    // message names R.id.tv_write.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
