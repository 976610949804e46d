/*
 * Gives typed access to the four text views of the popupwindwow_permissions_notes layout. Both
 * inflate overloads hand the new root to bind, which looks up the required children in a fixed
 * order. It throws at the first gap and otherwise returns a binding whose final fields are set
 * once. Callers can also pass an already inflated root to bind directly.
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

/**
 * Binds the title, the content and the agree/cancel buttons of popupwindwow_permissions_notes.
 * The root is a LinearLayout, so tvContent has LinearLayout.LayoutParams.
 */
public final class PopupwindwowPermissionsNotesBinding implements ViewBinding {
  /**
   * Declared as LinearLayout because bind casts the root to that class; a different root class
   * fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private PopupwindwowPermissionsNotesBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAgree, @NonNull TextView tvCancel, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvAgree = tvAgree;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindwowPermissionsNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied, since the inflater has nothing
    // to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindwowPermissionsNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than the parent, so bind
    // searches the right tree.
    View root = inflater.inflate(R.layout.popupwindwow_permissions_notes, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declared order and stop at the first missing view, which is reported by
   * resource name through NullPointerException.
   */
  @NonNull
  public static PopupwindwowPermissionsNotesBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so it still names the failed view when a break reaches the
    // throw.
    int id;
    missingId: {
      // The order is tv_agree, tv_cancel, tv_content, tv_title. For example, if only tv_title is
      // missing, three lookups succeed before id is left as tv_title.
      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups return views, so none of the fields can be null.
      return new PopupwindwowPermissionsNotesBinding((LinearLayout) rootView, tvAgree, tvCancel, tvContent, tvTitle);
    }
    // getResourceName yields the package:id/entry form, which tells a reader which ID is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
