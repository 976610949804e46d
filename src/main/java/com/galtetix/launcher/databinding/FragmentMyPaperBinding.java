/*
 * Wraps the root of the fragment_my_paper layout, typed as ConstraintLayout, behind the
 * ViewBinding interface. Both inflate overloads end in bind, whose only checks are a null test and
 * the cast of the root.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtetix.launcher.R;

/**
 * Binding of fragment_my_paper, which looks up no child view.
 */
public final class FragmentMyPaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentMyPaperBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by inflate, so the returned view is the layout root; a true attachToParent with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_my_paper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPaperBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at runtime, so a null root is rejected here
    // explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new FragmentMyPaperBinding((ConstraintLayout) rootView);
  }
}
