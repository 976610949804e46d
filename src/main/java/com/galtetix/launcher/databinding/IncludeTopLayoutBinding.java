/*
 * Wraps the FrameLayout root of include_top_layout with no child fields, so the binding gives
 * typed access to the root only. inflate creates the tree and bind wraps it.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtetix.launcher.R;

/**
 * Binding for include_top_layout. No child views are exposed, only the root FrameLayout.
 */
public final class IncludeTopLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private IncludeTopLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTopLayoutBinding bind(@NonNull View rootView) {
    // The explicit check gives a named NullPointerException, since the @NonNull annotation is not
    // enforced at run time and a null would otherwise pass the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Assumes the layout's top element is a FrameLayout; any other type throws ClassCastException.
    return new IncludeTopLayoutBinding((FrameLayout) rootView);
  }
}
