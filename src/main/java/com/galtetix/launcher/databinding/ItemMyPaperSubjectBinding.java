/*
 * Binds the item_my_paper_subject layout, whose root is a LinearLayout, to four typed child view
 * references. inflate creates the tree and passes it to bind, which looks up each child by id. The
 * instance is built only when all four are found, so the public fields are never null. An absent
 * id ends in a NullPointerException naming it, and a root of another class fails the cast before
 * construction.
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

public final class ItemMyPaperSubjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSu;

  @NonNull
  public final ImageView ivSubject;

  @NonNull
  public final LinearLayout llSubjectBg;

  @NonNull
  public final TextView tvSubject;

  private ItemMyPaperSubjectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSu,
      @NonNull ImageView ivSubject, @NonNull LinearLayout llSubjectBg,
      @NonNull TextView tvSubject) {
    this.rootView = rootView;
    this.ivSu = ivSu;
    this.ivSubject = ivSubject;
    this.llSubjectBg = llSubjectBg;
    this.tvSubject = tvSubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyPaperSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyPaperSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the item itself; addView attaches it only when asked,
    // and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.item_my_paper_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyPaperSubjectBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the error below.
    int id;
    // Lookups run iv_su, ivSubject, ll_subject_bg, tv_subject, and id tracks the current one, so
    // the exception reports whichever is first absent. A view found under the right id but of
    // another class fails its assignment with ClassCastException.
    missingId: {
      id = R.id.iv_su;
      ImageView ivSu = ViewBindings.findChildViewById(rootView, id);
      if (ivSu == null) {
        break missingId;
      }

      id = R.id.ivSubject;
      ImageView ivSubject = ViewBindings.findChildViewById(rootView, id);
      if (ivSubject == null) {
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

      // The root cast happens only after all four children are found.
      return new ItemMyPaperSubjectBinding((LinearLayout) rootView, ivSu, ivSubject, llSubjectBg,
          tvSubject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
