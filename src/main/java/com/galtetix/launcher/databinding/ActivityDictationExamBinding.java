/*
 * Inflates the dictation exam layout and looks up its sixteen child views by id, keeping them as
 * final fields so a screen reaches each view without further lookups. Both inflate overloads end
 * in bind, which checks every required view in a fixed order and throws on the first one missing;
 * only a complete set builds a binding. The root is cast to ConstraintLayout and returned by
 * getRoot.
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

import com.galtetix.launcher.R;
import com.galtetix.launcher.ui.dictation.NoteDictationView;
import com.noober.background.view.BLTextView;

/**
 * Binding for activity_dictation_exam, the Chinese dictation screen. The root is a ConstraintLayout.
 */
@SuppressWarnings("all")
public final class ActivityDictationExamBinding implements ViewBinding {
  /**
   * rootView is the inflated layout root itself and is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPage;

  @NonNull
  public final ConstraintLayout clWrite;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPause;

  /**
   * findChildViewById is generic, so assigning its result here throws ClassCastException if the
   * layout puts a view of another class under noteview.
   */
  @NonNull
  public final NoteDictationView noteview;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * The same cast rule holds for every BLTextView field: a plain TextView under one of these ids
   * fails bind with ClassCastException.
   */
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
   * The constructor is private, so instances come only from bind, after every child view has been
   * found non-null.
   */
  private ActivityDictationExamBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPage,
      @NonNull ConstraintLayout clWrite,
      @NonNull ImageView ivBack,
      @NonNull ImageView ivPause,
      @NonNull NoteDictationView noteview,
      @NonNull RecyclerView rvContent,
      @NonNull BLTextView tvCheckReport,
      @NonNull BLTextView tvEarse,
      @NonNull BLTextView tvNext,
      @NonNull BLTextView tvNextWord,
      @NonNull TextView tvPage,
      @NonNull BLTextView tvPre,
      @NonNull BLTextView tvSubmit,
      @NonNull TextView tvTime,
      @NonNull TextView tvTitle,
      @NonNull BLTextView tvWrite) {
    this.rootView = rootView;
    this.clPage = clPage;
    this.clWrite = clWrite;
    this.ivBack = ivBack;
    this.ivPause = ivPause;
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

  /**
   * Returns the view bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the layout params of the XML root are not resolved against any
   * container.
   */
  @NonNull
  public static ActivityDictationExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityDictationExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root rather than the
    // parent, which bind needs; attaching is then done by hand.
    View root = inflater.inflate(R.layout.activity_dictation_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDictationExamBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource ID for the error message.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below with a
    // single break, without nested ifs.
    missingId: {
      // Lookups run in id name order, so when several views are missing, only the first in this
      // order is named.
      id = R.id.cl_page;
      // findChildViewById searches the views under rootView, not rootView itself.
      ConstraintLayout clPage = ViewBindings.findChildViewById(rootView, id);
      if (clPage == null) {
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

      id = R.id.noteview;
      NoteDictationView noteview = ViewBindings.findChildViewById(rootView, id);
      if (noteview == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_check_report;
      BLTextView tvCheckReport = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckReport == null) {
        break missingId;
      }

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

      // Reached only when all sixteen lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityDictationExamBinding((ConstraintLayout) rootView, clPage, clWrite, ivBack, ivPause, noteview, rvContent, tvCheckReport, tvEarse, tvNext, tvNextWord, tvPage, tvPre, tvSubmit, tvTime, tvTitle, tvWrite);
    }
    // getResourceName turns the recorded id into its resource name, so a missing tv_write, for
    // example, is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException carrying that name, so a layout edit that
    // drops or renames one of these ids fails on the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
