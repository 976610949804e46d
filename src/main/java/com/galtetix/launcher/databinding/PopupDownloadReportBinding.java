/*
 * Gives typed access to the views of the popup_download_report layout. Either inflate method
 * builds the view tree and passes its root to bind, which finds four required child views by ID in
 * a fixed order and builds the binding only when all are present. getRoot returns the outer
 * ConstraintLayout, and no field changes after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

public final class PopupDownloadReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLLinearLayout blContent;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final BLTextView tvCancel;

  @NonNull
  public final TextView tvInfo;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * its null check there.
   */
  private PopupDownloadReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLLinearLayout blContent, @NonNull ImageView ivCode, @NonNull BLTextView tvCancel,
      @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.blContent = blContent;
    this.ivCode = ivCode;
    this.tvCancel = tvCancel;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDownloadReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDownloadReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build layout params from parent
    // without adding the view; adding is done by hand next, so attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.popup_download_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDownloadReportBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.bl_content;
      // The search covers the children of rootView and their descendants, not rootView itself, and
      // yields null when no view has the ID; a view of another class under this ID throws
      // ClassCastException on assignment instead of reaching the null check.
      BLLinearLayout blContent = ViewBindings.findChildViewById(rootView, id);
      if (blContent == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      BLTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new PopupDownloadReportBinding((ConstraintLayout) rootView, blContent, ivCode,
          tvCancel, tvInfo);
    }
    // id holds the first ID that failed in lookup order: with tv_cancel and tv_info both absent,
    // only tv_cancel is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
