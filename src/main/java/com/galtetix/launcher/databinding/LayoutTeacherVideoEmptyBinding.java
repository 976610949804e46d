/*
 * Binds R.layout.layout_teacher_video_empty, whose root is a BLLinearLayout and whose only named
 * view, rlRoot, is that root itself. bind performs no child lookups, so it never reports a missing
 * id; it only rejects a null view and casts.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLLinearLayout;
import com.galtetix.launcher.R;

public final class LayoutTeacherVideoEmptyBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final BLLinearLayout rlRoot;

  private LayoutTeacherVideoEmptyBinding(@NonNull BLLinearLayout rootView,
      @NonNull BLLinearLayout rlRoot) {
    this.rootView = rootView;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTeacherVideoEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTeacherVideoEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_teacher_video_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTeacherVideoEmptyBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would be stored in both
    // fields; the check throws instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    BLLinearLayout rlRoot = (BLLinearLayout) rootView;

    return new LayoutTeacherVideoEmptyBinding((BLLinearLayout) rootView, rlRoot);
  }
}
