/*
 * Binds the fragment_real_paper layout: bind finds each of its 18 child views, stops at the first
 * ID that is absent, and otherwise builds one immutable object holding them with the LinearLayout
 * root. The two inflate overloads only create the view tree and then defer to bind, so every path
 * enforces the same rule that all views must exist. Field names are camelCase forms of the layout
 * IDs, for example R.id.edit_search becomes editSearch and R.id.ry_real_paper_year becomes
 * ryRealPaperYear.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

public final class FragmentRealPaperBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the passed view to LinearLayout, so a different root class
   * fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final BLLinearLayout llAllRegion;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llMyPaper;

  @NonNull
  public final BLLinearLayout llSearch;

  @NonNull
  public final LinearLayout llSubject;

  @NonNull
  public final LinearLayout llTextBookHeader;

  @NonNull
  public final BLLinearLayout llTextbook;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final NestedScrollView nsvSubject;

  @NonNull
  public final RecyclerView ryList;

  @NonNull
  public final RecyclerView ryRealPaperType;

  @NonNull
  public final RecyclerView ryRealPaperYear;

  @NonNull
  public final BLTextView tvPaperRegion;

  @NonNull
  public final BLTextView tvTextbook;

  /**
   * Only bind calls this. Parameters of the same type, such as the three RecyclerViews, two
   * NestedScrollViews and two BLTextViews, must keep the exact order used in bind, since a swap is
   * not caught at compile time.
   */
  private FragmentRealPaperBinding(@NonNull LinearLayout rootView, @NonNull EditText editSearch,
      @NonNull ImageView ivClose, @NonNull ImageView ivSearch,
      @NonNull BLLinearLayout llAllRegion, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout llMyPaper, @NonNull BLLinearLayout llSearch,
      @NonNull LinearLayout llSubject, @NonNull LinearLayout llTextBookHeader,
      @NonNull BLLinearLayout llTextbook, @NonNull LinearLayout llType,
      @NonNull NestedScrollView nestedScrollView, @NonNull NestedScrollView nsvSubject,
      @NonNull RecyclerView ryList, @NonNull RecyclerView ryRealPaperType,
      @NonNull RecyclerView ryRealPaperYear, @NonNull BLTextView tvPaperRegion,
      @NonNull BLTextView tvTextbook) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.ivClose = ivClose;
    this.ivSearch = ivSearch;
    this.llAllRegion = llAllRegion;
    this.llEmpty = llEmpty;
    this.llMyPaper = llMyPaper;
    this.llSearch = llSearch;
    this.llSubject = llSubject;
    this.llTextBookHeader = llTextBookHeader;
    this.llTextbook = llTextbook;
    this.llType = llType;
    this.nestedScrollView = nestedScrollView;
    this.nsvSubject = nsvSubject;
    this.ryList = ryList;
    this.ryRealPaperType = ryRealPaperType;
    this.ryRealPaperYear = ryRealPaperYear;
    this.tvPaperRegion = tvPaperRegion;
    this.tvTextbook = tvTextbook;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Gives back the root that bind was given, for attaching or returning to the host.
    return rootView;
  }

  @NonNull
  public static FragmentRealPaperBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is neither attached nor given parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRealPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachment off even when a parent is given. With true, the inflater would return the
    // parent, and bind would search and cast the wrong view; the parent is still used to create
    // matching layout params.
    View root = inflater.inflate(R.layout.fragment_real_paper, parent, false);
    // A true flag with a null parent fails at addView, so callers pass a parent whenever they ask
    // to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    // Shares bind's checks with the inflate paths, so both report a missing view the same way.
    return bind(root);
  }

  @NonNull
  public static FragmentRealPaperBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // id always holds the most recently attempted ID. A failed check breaks here with that value,
    // while full success returns inside the block, so the statements after it handle only the
    // missing-view case.
    missingId: {
      id = R.id.edit_search;
      // A null result means no view below rootView has this ID. A view with the ID but of another
      // class fails at the generic cast with ClassCastException instead.
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_all_region;
      BLLinearLayout llAllRegion = ViewBindings.findChildViewById(rootView, id);
      if (llAllRegion == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_my_paper;
      LinearLayout llMyPaper = ViewBindings.findChildViewById(rootView, id);
      if (llMyPaper == null) {
        break missingId;
      }

      id = R.id.ll_search;
      BLLinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_subject;
      LinearLayout llSubject = ViewBindings.findChildViewById(rootView, id);
      if (llSubject == null) {
        break missingId;
      }

      id = R.id.llTextBookHeader;
      LinearLayout llTextBookHeader = ViewBindings.findChildViewById(rootView, id);
      if (llTextBookHeader == null) {
        break missingId;
      }

      id = R.id.llTextbook;
      BLLinearLayout llTextbook = ViewBindings.findChildViewById(rootView, id);
      if (llTextbook == null) {
        break missingId;
      }

      id = R.id.ll_type;
      LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.nsv_subject;
      NestedScrollView nsvSubject = ViewBindings.findChildViewById(rootView, id);
      if (nsvSubject == null) {
        break missingId;
      }

      id = R.id.ry_list;
      RecyclerView ryList = ViewBindings.findChildViewById(rootView, id);
      if (ryList == null) {
        break missingId;
      }

      id = R.id.ry_real_paper_type;
      RecyclerView ryRealPaperType = ViewBindings.findChildViewById(rootView, id);
      if (ryRealPaperType == null) {
        break missingId;
      }

      id = R.id.ry_real_paper_year;
      RecyclerView ryRealPaperYear = ViewBindings.findChildViewById(rootView, id);
      if (ryRealPaperYear == null) {
        break missingId;
      }

      id = R.id.tv_paper_region;
      BLTextView tvPaperRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperRegion == null) {
        break missingId;
      }

      id = R.id.tv_textbook;
      BLTextView tvTextbook = ViewBindings.findChildViewById(rootView, id);
      if (tvTextbook == null) {
        break missingId;
      }

      // Every lookup succeeded at this point; the cast requires the root passed to bind to be a
      // LinearLayout.
      return new FragmentRealPaperBinding((LinearLayout) rootView, editSearch, ivClose, ivSearch,
          llAllRegion, llEmpty, llMyPaper, llSearch, llSubject, llTextBookHeader, llTextbook, llType,
          nestedScrollView, nsvSubject, ryList, ryRealPaperType, ryRealPaperYear, tvPaperRegion,
          tvTextbook);
    }
    // Resolves the int ID to a name such as package:id/tv_textbook for the error text, only on the
    // failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly filled binding despite
    // the @NonNull return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
