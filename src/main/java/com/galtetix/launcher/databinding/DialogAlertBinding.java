/*
 * Binds the dialog_alert layout to typed fields: five TextViews found by id under the root, plus
 * the root LinearLayout itself. The inflate overloads create the tree and forward it to bind, and
 * bind can also wrap a tree inflated elsewhere. bind checks each child in turn and, at the first
 * absent one, throws instead of building the object.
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

public final class DialogAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dalertBntleft;

  @NonNull
  public final TextView dalertBntright;

  @NonNull
  public final TextView dalertContent;

  @NonNull
  public final TextView dalertContent1;

  @NonNull
  public final TextView dalertTitle;

  /**
   * Same object as rootView: bind takes it from the root cast, not from a child lookup, so it can
   * never be the missing view.
   */
  @NonNull
  public final LinearLayout llDialogAlertRootView;

  private DialogAlertBinding(@NonNull LinearLayout rootView, @NonNull TextView dalertBntleft,
      @NonNull TextView dalertBntright, @NonNull TextView dalertContent,
      @NonNull TextView dalertContent1, @NonNull TextView dalertTitle,
      @NonNull LinearLayout llDialogAlertRootView) {
    this.rootView = rootView;
    this.dalertBntleft = dalertBntleft;
    this.dalertBntright = dalertBntright;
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
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching; the returned root has to be placed in a container by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root instead of parent; attaching, if
    // wanted, happens in the next step.
    View root = inflater.inflate(R.layout.dialog_alert, parent, false);
    // parent must be non-null when this flag is true, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Each step overwrites id before searching, so the value left at a break names exactly the
      // view that was not found.
      id = R.id.dalert_bntleft;
      TextView dalertBntleft = ViewBindings.findChildViewById(rootView, id);
      if (dalertBntleft == null) {
        break missingId;
      }

      id = R.id.dalert_bntright;
      TextView dalertBntright = ViewBindings.findChildViewById(rootView, id);
      if (dalertBntright == null) {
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

      // The root is not searched for among the children; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout llDialogAlertRootView = (LinearLayout) rootView;

      return new DialogAlertBinding((LinearLayout) rootView, dalertBntleft, dalertBntright,
          dalertContent, dalertContent1, dalertTitle, llDialogAlertRootView);
    }
    // Only the break paths reach this point, and the message carries the resource name of the
    // unmatched id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
