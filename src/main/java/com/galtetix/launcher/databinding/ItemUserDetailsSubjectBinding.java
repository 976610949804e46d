/*
 * Inflates or wraps the item_user_details_subject layout: a LinearLayout root and two TextViews.
 * bind, reached from both inflate overloads, checks tv_subject_name and then tv_subject_version,
 * and throws a NullPointerException naming the first one missing. The rlRoot field is the root
 * itself rather than a child, so it and getRoot give the same view.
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

public final class ItemUserDetailsSubjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same LinearLayout as rootView. It is assigned from the cast root in bind and is
   * never found by id.
   */
  @NonNull
  public final LinearLayout rlRoot;

  @NonNull
  public final TextView tvSubjectName;

  @NonNull
  public final TextView tvSubjectVersion;

  private ItemUserDetailsSubjectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rlRoot, @NonNull TextView tvSubjectName,
      @NonNull TextView tvSubjectVersion) {
    this.rootView = rootView;
    this.rlRoot = rlRoot;
    this.tvSubjectName = tvSubjectName;
    this.tvSubjectVersion = tvSubjectVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserDetailsSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserDetailsSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_details_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserDetailsSubjectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Taken from the root by cast before any lookup. A root that is not a LinearLayout therefore
      // fails here with ClassCastException before either text view is searched.
      LinearLayout rlRoot = (LinearLayout) rootView;

      id = R.id.tv_subject_name;
      TextView tvSubjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectName == null) {
        break missingId;
      }

      id = R.id.tv_subject_version;
      TextView tvSubjectVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectVersion == null) {
        break missingId;
      }

      return new ItemUserDetailsSubjectBinding((LinearLayout) rootView, rlRoot, tvSubjectName,
          tvSubjectVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
