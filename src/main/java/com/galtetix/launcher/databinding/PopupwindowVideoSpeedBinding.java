/*
 * Wraps the popupwindow_video_speed layout and exposes only its LinearLayout root, since bind
 * looks up no views by id. Both inflate overloads end in bind, which null-checks the root and
 * casts it.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtetix.launcher.R;

public final class PopupwindowVideoSpeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PopupwindowVideoSpeedBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowVideoSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowVideoSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popupwindow_video_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The null check is the only test. No child view is required, so any LinearLayout root binds.
   */
  @NonNull
  public static PopupwindowVideoSpeedBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException at this cast.
    return new PopupwindowVideoSpeedBinding((LinearLayout) rootView);
  }
}
