/*
 * Binds the popupwindow_login_select_chapter layout to eight typed view fields under a
 * RelativeLayout root. The inflate overloads only inflate, optionally attach, and pass the root on
 * to bind. bind finds each required view in a set order and stops at the first one missing,
 * reporting that id's resource name in a NullPointerException. When every view is present, it
 * casts the root and passes everything to the private constructor, and the fields stay fixed from
 * then on.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;
import com.galtetix.launcher.widget.WordWrapView;

/**
 * Instances exist only after a bind in which all eight views were found, so callers never
 * null-check these fields.
 */
public final class PopupwindowLoginSelectChapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WordWrapView llHigh;

  @NonNull
  public final WordWrapView llMiddle;

  @NonNull
  public final WordWrapView llPrimary;

  @NonNull
  public final LinearLayout middleSchoolLayout;

  @NonNull
  public final LinearLayout primarySchoolLayout;

  @NonNull
  public final TextView tvHighNotRegistered;

  @NonNull
  public final TextView tvMiddleNotRegistered;

  @NonNull
  public final TextView tvPrimaryNotRegistered;

  /**
   * Reached only from bind. The argument order must match the order bind passes its lookups in.
   */
  private PopupwindowLoginSelectChapterBinding(@NonNull RelativeLayout rootView,
      @NonNull WordWrapView llHigh, @NonNull WordWrapView llMiddle, @NonNull WordWrapView llPrimary,
      @NonNull LinearLayout middleSchoolLayout, @NonNull LinearLayout primarySchoolLayout,
      @NonNull TextView tvHighNotRegistered, @NonNull TextView tvMiddleNotRegistered,
      @NonNull TextView tvPrimaryNotRegistered) {
    this.rootView = rootView;
    this.llHigh = llHigh;
    this.llMiddle = llMiddle;
    this.llPrimary = llPrimary;
    this.middleSchoolLayout = middleSchoolLayout;
    this.primarySchoolLayout = primarySchoolLayout;
    this.tvHighNotRegistered = tvHighNotRegistered;
    this.tvMiddleNotRegistered = tvMiddleNotRegistered;
    this.tvPrimaryNotRegistered = tvPrimaryNotRegistered;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, leaving the root detached and without container
   * layout parameters.
   */
  @NonNull
  public static PopupwindowLoginSelectChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and added by hand, so inflate returns the layout root itself
   * and bind searches from it.
   */
  @NonNull
  public static PopupwindowLoginSelectChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popupwindow_login_select_chapter, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowLoginSelectChapterBinding bind(@NonNull View rootView) {
    // Tracks the most recent lookup so the error path after the labelled block can name it.
    int id;
    // Each null result breaks here. Leaving the block without the return always means some
    // required view was not found.
    missingId: {
      id = R.id.ll_high;
      WordWrapView llHigh = ViewBindings.findChildViewById(rootView, id);
      if (llHigh == null) {
        break missingId;
      }

      id = R.id.ll_middle;
      WordWrapView llMiddle = ViewBindings.findChildViewById(rootView, id);
      if (llMiddle == null) {
        break missingId;
      }

      id = R.id.ll_primary;
      WordWrapView llPrimary = ViewBindings.findChildViewById(rootView, id);
      if (llPrimary == null) {
        break missingId;
      }

      // Lookups use each id name exactly as written, mixing camelCase ids with snake_case ones. A
      // layout id spelled differently is reported as missing.
      id = R.id.middleSchoolLayout;
      LinearLayout middleSchoolLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleSchoolLayout == null) {
        break missingId;
      }

      id = R.id.primarySchoolLayout;
      LinearLayout primarySchoolLayout = ViewBindings.findChildViewById(rootView, id);
      if (primarySchoolLayout == null) {
        break missingId;
      }

      id = R.id.tvHighNotRegistered;
      TextView tvHighNotRegistered = ViewBindings.findChildViewById(rootView, id);
      if (tvHighNotRegistered == null) {
        break missingId;
      }

      id = R.id.tvMiddleNotRegistered;
      TextView tvMiddleNotRegistered = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleNotRegistered == null) {
        break missingId;
      }

      id = R.id.tvPrimaryNotRegistered;
      TextView tvPrimaryNotRegistered = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimaryNotRegistered == null) {
        break missingId;
      }

      // Casting here throws ClassCastException if the bound root is not a RelativeLayout.
      return new PopupwindowLoginSelectChapterBinding((RelativeLayout) rootView, llHigh, llMiddle,
          llPrimary, middleSchoolLayout, primarySchoolLayout, tvHighNotRegistered,
          tvMiddleNotRegistered, tvPrimaryNotRegistered);
    }
    // Example: with only tvMiddleNotRegistered absent, the first six lookups succeed, id is left
    // at R.id.tvMiddleNotRegistered, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
