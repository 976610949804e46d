/*
 * Inflates or wraps the item_subject layout, a LinearLayout root containing a background
 * LinearLayout and a subject TextView, and exposes both as typed fields. The inflate overloads end
 * in bind, which looks up ll_subject_bg and then tv_subject and throws on the first one missing.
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

public final class ItemSubjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id among the root's descendants, so this is a view inside the root, not the root
   * LinearLayout itself.
   */
  @NonNull
  public final LinearLayout llSubjectBg;

  @NonNull
  public final TextView tvSubject;

  private ItemSubjectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSubjectBg,
      @NonNull TextView tvSubject) {
    this.rootView = rootView;
    this.llSubjectBg = llSubjectBg;
    this.tvSubject = tvSubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies LayoutParams. A manual addView follows, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubjectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // ll_subject_bg is checked first, so it is the id reported when both views are absent.
    missingId: {
      id = R.id.ll_subject_bg;
      LinearLayout llSubjectBg = ViewBindings.findChildViewById(rootView, id);
      if (llSubjectBg == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      TextView tvSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSubject == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemSubjectBinding((LinearLayout) rootView, llSubjectBg, tvSubject);
    }
    // The resource name gives the entry, for example ":id/tv_subject", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
