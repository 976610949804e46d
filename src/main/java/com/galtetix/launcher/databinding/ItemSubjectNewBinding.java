/*
 * Keeps direct references to the icon, background container and subject label of one
 * item_subject_new view tree, so callers need no repeated id lookups. Every instance comes from
 * bind, reached directly or through inflate, and bind resolves all three children before
 * constructing, so a returned binding never holds a null field. The fields are final, so a binding
 * stays tied to the tree it was built from.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class ItemSubjectNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSu;

  @NonNull
  public final LinearLayout llSubjectBg;

  @NonNull
  public final TextView tvSubject;

  private ItemSubjectNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSu,
      @NonNull LinearLayout llSubjectBg, @NonNull TextView tvSubject) {
    this.rootView = rootView;
    this.ivSu = ivSu;
    this.llSubjectBg = llSubjectBg;
    this.tvSubject = tvSubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubjectNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubjectNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the call returns the item root
    // that bind needs rather than the parent; the parent still supplies layout params.
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_subject_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubjectNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_su;
      ImageView ivSu = ViewBindings.findChildViewById(rootView, id);
      if (ivSu == null) {
        break missingId;
      }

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

      return new ItemSubjectNewBinding((LinearLayout) rootView, ivSu, llSubjectBg, tvSubject);
    }
    // Example: with tv_subject absent, id still holds R.id.tv_subject, so the message ends with
    // that name in package:id/tv_subject form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
