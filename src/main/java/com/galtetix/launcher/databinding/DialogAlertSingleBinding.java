/*
 * Gives typed access to the dialog_alert_single layout: four TextViews looked up by id and the
 * root LinearLayout, stored twice, as the private rootView and as the public
 * llDialogAlertRootView. A tree comes either from an inflate overload or from the caller, and bind
 * validates it before the private constructor runs. A missing child ends in an exception rather
 * than a partly filled object.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class DialogAlertSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dalertBnt;

  @NonNull
  public final TextView dalertContent;

  @NonNull
  public final TextView dalertContent1;

  @NonNull
  public final TextView dalertTitle;

  /**
   * Refers to the same view as getRoot(); it is never looked up by id, so it cannot cause a
   * missing-view error.
   */
  @NonNull
  public final LinearLayout llDialogAlertRootView;

  private DialogAlertSingleBinding(@NonNull LinearLayout rootView, @NonNull TextView dalertBnt,
      @NonNull TextView dalertContent, @NonNull TextView dalertContent1,
      @NonNull TextView dalertTitle, @NonNull LinearLayout llDialogAlertRootView) {
    this.rootView = rootView;
    this.dalertBnt = dalertBnt;
    this.dalertContent = dalertContent;
    this.dalertContent1 = dalertContent1;
    this.dalertTitle = dalertTitle;
    this.llDialogAlertRootView = llDialogAlertRootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches, so its return value is the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.dialog_alert_single, parent, false);
    // Callers passing true must also pass a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertSingleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run top to bottom; if dalert_bnt is absent, nothing after it is searched and
      // dalert_bnt is the id reported.
      id = R.id.dalert_bnt;
      TextView dalertBnt = ViewBindings.findChildViewById(rootView, id);
      if (dalertBnt == null) {
        break missingId;
      }

      id = R.id.dalert_content;
      TextView dalertContent = ViewBindings.findChildViewById(rootView, id);
      if (dalertContent == null) {
        break missingId;
      }

      id = R.id.dalert_content1;
      TextView dalertContent1 = ViewBindings.findChildViewById(rootView, id);
      if (dalertContent1 == null) {
        break missingId;
      }

      id = R.id.dalert_title;
      TextView dalertTitle = ViewBindings.findChildViewById(rootView, id);
      if (dalertTitle == null) {
        break missingId;
      }

      // Taken from the root cast rather than from a search, and it throws ClassCastException if
      // the root is not a LinearLayout.
      LinearLayout llDialogAlertRootView = (LinearLayout) rootView;

      return new DialogAlertSingleBinding((LinearLayout) rootView, dalertBnt, dalertContent,
          dalertContent1, dalertTitle, llDialogAlertRootView);
    }
    // Reached only by a break, so id here is always one that found no view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
