/*
 * Binds item_work_analysis_step, a layout made of a single TextView that serves both as the root
 * and as the tvStep field.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtetix.launcher.R;

public final class ItemWorkAnalysisStepBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvStep;

  private ItemWorkAnalysisStepBinding(@NonNull TextView rootView, @NonNull TextView tvStep) {
    this.rootView = rootView;
    this.tvStep = tvStep;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkAnalysisStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkAnalysisStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As elsewhere, the parent only provides layout params during inflation, and attaching is done
    // by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_work_analysis_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkAnalysisStepBinding bind(@NonNull View rootView) {
    // No child lookup happens in this binding, so a null root is the only case checked. It throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the step view, so tvStep and rootView always refer to the same object. A
    // layout whose root is not a TextView throws ClassCastException here.
    TextView tvStep = (TextView) rootView;

    return new ItemWorkAnalysisStepBinding((TextView) rootView, tvStep);
  }
}
