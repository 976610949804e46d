/*
 * Inflates or wraps the dialog_point_detail layout and exposes its LinearLayout root with a text
 * view, an image view, a plain view and a web view as typed fields. bind resolves four children by
 * id and reuses the root itself for a fifth field, so only those four lookups can end in the
 * missing-view exception.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class DialogPointDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dalertTitle;

  @NonNull
  public final ImageView ivClose;

  /**
   * Same object as rootView; both fields refer to the layout root.
   */
  @NonNull
  public final LinearLayout llDialogAlertRootView;

  @NonNull
  public final View viewLine;

  @NonNull
  public final WebView wvPointDesc;

  private DialogPointDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dalertTitle, @NonNull ImageView ivClose,
      @NonNull LinearLayout llDialogAlertRootView, @NonNull View viewLine,
      @NonNull WebView wvPointDesc) {
    this.rootView = rootView;
    this.dalertTitle = dalertTitle;
    this.ivClose = ivClose;
    this.llDialogAlertRootView = llDialogAlertRootView;
    this.viewLine = viewLine;
    this.wvPointDesc = wvPointDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPointDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPointDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params; the later attach means parent
    // must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_point_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPointDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.dalert_title;
      TextView dalertTitle = ViewBindings.findChildViewById(rootView, id);
      if (dalertTitle == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Taken from the root rather than looked up: findChildViewById searches only beneath
      // rootView, so the root is assigned by cast and has no missing-id check.
      LinearLayout llDialogAlertRootView = (LinearLayout) rootView;

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.wv_point_desc;
      WebView wvPointDesc = ViewBindings.findChildViewById(rootView, id);
      if (wvPointDesc == null) {
        break missingId;
      }

      // A root that is not a LinearLayout has already failed with ClassCastException at the
      // earlier cast, once the first two lookups succeeded.
      return new DialogPointDetailBinding((LinearLayout) rootView, dalertTitle, ivClose,
          llDialogAlertRootView, viewLine, wvPointDesc);
    }
    // id holds whichever of the four lookups broke out; with view_line absent, for example, the
    // message names view_line's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
