/*
 * Gives callers typed references to the views of the popupwindow_ebook_filter layout, so they need
 * no lookups of their own. Both inflate overloads end in bind, and a caller holding an already
 * inflated root can call bind directly. bind looks up eleven required views by id in a fixed order
 * and builds the instance only when all of them are found. The first id that is absent stops
 * binding with a NullPointerException naming that id. Once built, the views sit in final public
 * fields and the root is reached through getRoot.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;
import com.galtetix.launcher.widget.WordWrapView;

/**
 * Every reference is final and set once in the private constructor, so an instance always holds
 * the views found when bind ran.
 */
public final class PopupwindowEbookFilterBinding implements ViewBinding {
  /**
   * Private layout root, reachable only through getRoot, whose RelativeLayout return type spares
   * callers a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clEbookFilter;

  @NonNull
  public final WordWrapView llDate;

  @NonNull
  public final WordWrapView llSection;

  @NonNull
  public final LinearLayout llSelectChapter;

  @NonNull
  public final WordWrapView llWrongcount;

  @NonNull
  public final RecyclerView rvSource;

  @NonNull
  public final ScrollView svFilter;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvChapter;

  @NonNull
  public final TextView tvChapterFilter;

  @NonNull
  public final TextView tvClear;

  /**
   * Private so that instances come only from bind, which passes a non-null view for every
   * parameter.
   */
  private PopupwindowEbookFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clEbookFilter, @NonNull WordWrapView llDate,
      @NonNull WordWrapView llSection, @NonNull LinearLayout llSelectChapter,
      @NonNull WordWrapView llWrongcount, @NonNull RecyclerView rvSource,
      @NonNull ScrollView svFilter, @NonNull TextView tvCancel, @NonNull TextView tvChapter,
      @NonNull TextView tvChapterFilter, @NonNull TextView tvClear) {
    this.rootView = rootView;
    this.clEbookFilter = clEbookFilter;
    this.llDate = llDate;
    this.llSection = llSection;
    this.llSelectChapter = llSelectChapter;
    this.llWrongcount = llWrongcount;
    this.rvSource = rvSource;
    this.svFilter = svFilter;
    this.tvCancel = tvCancel;
    this.tvChapter = tvChapter;
    this.tvChapterFilter = tvChapterFilter;
    this.tvClear = tvClear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static PopupwindowEbookFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false and adds the root to parent afterwards. Had
   * LayoutInflater attached it, inflate would return parent instead of the layout root, and bind
   * would search from the wrong view. Passing parent still lets the root's layout parameters be
   * built for that container.
   */
  @NonNull
  public static PopupwindowEbookFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popupwindow_ebook_filter, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because this call runs on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowEbookFilterBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so after a break it names the view that was not
    // found.
    int id;
    // Labelled block: any failed lookup breaks to the error path below it, and the block can only
    // finish normally through its return.
    missingId: {
      id = R.id.cl_ebook_filter;
      // findChildViewById searches the views under rootView. Its generic result is checked against
      // the declared type, so a view of another class under this id throws ClassCastException
      // rather than returning null.
      ConstraintLayout clEbookFilter = ViewBindings.findChildViewById(rootView, id);
      if (clEbookFilter == null) {
        break missingId;
      }

      id = R.id.ll_date;
      WordWrapView llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.ll_section;
      WordWrapView llSection = ViewBindings.findChildViewById(rootView, id);
      if (llSection == null) {
        break missingId;
      }

      id = R.id.ll_select_chapter;
      LinearLayout llSelectChapter = ViewBindings.findChildViewById(rootView, id);
      if (llSelectChapter == null) {
        break missingId;
      }

      id = R.id.ll_wrongcount;
      WordWrapView llWrongcount = ViewBindings.findChildViewById(rootView, id);
      if (llWrongcount == null) {
        break missingId;
      }

      id = R.id.rv_source;
      RecyclerView rvSource = ViewBindings.findChildViewById(rootView, id);
      if (rvSource == null) {
        break missingId;
      }

      id = R.id.sv_filter;
      ScrollView svFilter = ViewBindings.findChildViewById(rootView, id);
      if (svFilter == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_chapter;
      TextView tvChapter = ViewBindings.findChildViewById(rootView, id);
      if (tvChapter == null) {
        break missingId;
      }

      id = R.id.tv_chapter_filter;
      TextView tvChapterFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterFilter == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a RelativeLayout throws
      // ClassCastException after all eleven lookups have succeeded.
      return new PopupwindowEbookFilterBinding((RelativeLayout) rootView, clEbookFilter, llDate,
          llSection, llSelectChapter, llWrongcount, rvSource, svFilter, tvCancel, tvChapter,
          tvChapterFilter, tvClear);
    }
    // Example: if ll_section is absent, id still holds R.id.ll_section and the message ends with
    // its full resource name, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
