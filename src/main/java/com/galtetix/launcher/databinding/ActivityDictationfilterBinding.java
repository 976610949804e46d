/*
 * Inflates the dictation word picker layout and finds twenty of its child views by id in bind.
 * Each inflate overload ends in bind, which checks every lookup in order and throws on the first
 * missing id, so a binding exists only when every view is present. The root is reused as clRoot
 * instead of being searched.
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

import com.angcyo.tablayout.DslTabLayout;
import com.galtetix.launcher.R;

/**
 * Binding for activity_dictationfilter, the dictation word picker. The root, cl_root, is a ConstraintLayout.
 */
@SuppressWarnings("all")
public final class ActivityDictationfilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clRoot is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * bgContent1 is typed as plain View, so a view of any class under bg_content1 satisfies the
   * lookup.
   */
  @NonNull
  public final View bgContent1;

  @NonNull
  public final ConstraintLayout clChapter;

  @NonNull
  public final ConstraintLayout clContentBottom;

  @NonNull
  public final ConstraintLayout clContentTop;

  @NonNull
  public final ConstraintLayout clDictation;

  @NonNull
  public final ConstraintLayout clEmpty;

  /**
   * The lookup fails with ClassCastException if the XML declares a class other than DslTabLayout
   * under dsl_tablayout.
   */
  @NonNull
  public final DslTabLayout dslTablayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final RecyclerView rvChapter;

  @NonNull
  public final RecyclerView rvDictation;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvBookName1;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvModelClass;

  @NonNull
  public final TextView tvModelUnit;

  @NonNull
  public final TextView tvSeleCount;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this constructor, passing the root twice, as rootView and as clRoot, followed
   * by the twenty found views.
   */
  private ActivityDictationfilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot,
      @NonNull View bgContent1,
      @NonNull ConstraintLayout clChapter,
      @NonNull ConstraintLayout clContentBottom,
      @NonNull ConstraintLayout clContentTop,
      @NonNull ConstraintLayout clDictation,
      @NonNull ConstraintLayout clEmpty,
      @NonNull DslTabLayout dslTablayout,
      @NonNull ImageView ivBack,
      @NonNull ImageView ivRecord,
      @NonNull ImageView ivSetting,
      @NonNull RecyclerView rvChapter,
      @NonNull RecyclerView rvDictation,
      @NonNull TextView tvBookName,
      @NonNull TextView tvBookName1,
      @NonNull TextView tvEmpty,
      @NonNull TextView tvModelClass,
      @NonNull TextView tvModelUnit,
      @NonNull TextView tvSeleCount,
      @NonNull TextView tvStart,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.bgContent1 = bgContent1;
    this.clChapter = clChapter;
    this.clContentBottom = clContentBottom;
    this.clContentTop = clContentTop;
    this.clDictation = clDictation;
    this.clEmpty = clEmpty;
    this.dslTablayout = dslTablayout;
    this.ivBack = ivBack;
    this.ivRecord = ivRecord;
    this.ivSetting = ivSetting;
    this.rvChapter = rvChapter;
    this.rvDictation = rvDictation;
    this.tvBookName = tvBookName;
    this.tvBookName1 = tvBookName1;
    this.tvEmpty = tvEmpty;
    this.tvModelClass = tvModelClass;
    this.tvModelUnit = tvModelUnit;
    this.tvSeleCount = tvSeleCount;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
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
   * Inflates with no parent, so the layout params of the XML root are ignored.
   */
  @NonNull
  public static ActivityDictationfilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, a null parent makes addView throw NullPointerException.
   */
  @NonNull
  public static ActivityDictationfilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so inflate returns the layout root itself, which bind needs;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_dictationfilter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind works on a root already inflated from activity_dictationfilter and fails if any of the
   * twenty ids is absent beneath it.
   */
  @NonNull
  public static ActivityDictationfilterBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource ID for the error message.
    int id;
    // The labeled block turns each failed lookup into one break to the error path, with id left
    // holding the id that failed.
    missingId: {
      // Lookups run in id name order, so if several views are absent, only the first in that order
      // appears in the message.
      id = R.id.bg_content1;
      View bgContent1 = ViewBindings.findChildViewById(rootView, id);
      if (bgContent1 == null) {
        break missingId;
      }

      id = R.id.cl_chapter;
      ConstraintLayout clChapter = ViewBindings.findChildViewById(rootView, id);
      if (clChapter == null) {
        break missingId;
      }

      id = R.id.cl_content_bottom;
      ConstraintLayout clContentBottom = ViewBindings.findChildViewById(rootView, id);
      if (clContentBottom == null) {
        break missingId;
      }

      id = R.id.cl_content_top;
      ConstraintLayout clContentTop = ViewBindings.findChildViewById(rootView, id);
      if (clContentTop == null) {
        break missingId;
      }

      id = R.id.cl_dictation;
      ConstraintLayout clDictation = ViewBindings.findChildViewById(rootView, id);
      if (clDictation == null) {
        break missingId;
      }

      id = R.id.cl_empty;
      ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      // A found view of another class throws ClassCastException on assignment here, instead of
      // reaching the missing-view message.
      id = R.id.dsl_tablayout;
      DslTabLayout dslTablayout = ViewBindings.findChildViewById(rootView, id);
      if (dslTablayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_record;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.rv_chapter;
      RecyclerView rvChapter = ViewBindings.findChildViewById(rootView, id);
      if (rvChapter == null) {
        break missingId;
      }

      id = R.id.rv_dictation;
      RecyclerView rvDictation = ViewBindings.findChildViewById(rootView, id);
      if (rvDictation == null) {
        break missingId;
      }

      // tv_book_name and tv_book_name1 are separate ids, and each is required.
      id = R.id.tv_book_name;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_book_name1;
      TextView tvBookName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName1 == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_model_class;
      TextView tvModelClass = ViewBindings.findChildViewById(rootView, id);
      if (tvModelClass == null) {
        break missingId;
      }

      id = R.id.tv_model_unit;
      TextView tvModelUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvModelUnit == null) {
        break missingId;
      }

      id = R.id.tv_sele_count;
      TextView tvSeleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSeleCount == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // clRoot reuses the root rather than a lookup, because findChildViewById searches below
      // rootView and never returns it.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // Built only when all twenty lookups return views; the root cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new ActivityDictationfilterBinding((ConstraintLayout) rootView, clRoot, bgContent1, clChapter, clContentBottom, clContentTop, clDictation, clEmpty, dslTablayout, ivBack, ivRecord, ivSetting, rvChapter, rvDictation, tvBookName, tvBookName1, tvEmpty, tvModelClass, tvModelUnit, tvSeleCount, tvStart, tvTitle);
    }
    // getResourceName gives the readable name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException carries that name, so dropping or renaming any of these ids in the
    // layout fails the first bind of this layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
