/*
 * Binds R.layout.layout_tab_student_report, a LinearLayout root with a BLTextView tvLine and a
 * TextView tvTab. Either inflate overload inflates the layout and hands the root to bind. bind
 * checks tv_line, then tv_tab, and builds the binding only when both are present. Otherwise it
 * throws with the missing id's resource name.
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

import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

public final class LayoutTabStudentReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLTextView tvLine;

  @NonNull
  public final TextView tvTab;

  private LayoutTabStudentReportBinding(@NonNull LinearLayout rootView,
      @NonNull BLTextView tvLine, @NonNull TextView tvTab) {
    this.rootView = rootView;
    this.tvLine = tvLine;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabStudentReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent layout params and is never attached here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabStudentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tab_student_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabStudentReportBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.tv_line;
      BLTextView tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_tab;
      TextView tvTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout; reaching
      // this line means both lookups returned non-null views.
      return new LayoutTabStudentReportBinding((LinearLayout) rootView, tvLine, tvTab);
    }
    // id still holds the last id tried, so if tv_line and tv_tab are both missing, the message
    // names tv_line, because the search stops at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
