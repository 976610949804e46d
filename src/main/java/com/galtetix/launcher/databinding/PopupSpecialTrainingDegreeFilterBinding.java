/*
 * Binds the popup_special_training_degree_filter layout, whose BLLinearLayout root holds three
 * text views. Both inflate methods route into bind, which requires all three children and
 * otherwise throws with the missing id's name.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.galtetix.launcher.R;

@SuppressWarnings("all")
public final class PopupSpecialTrainingDegreeFilterBinding implements ViewBinding {
  /**
   * Typed as the styled BLLinearLayout rather than a plain layout, so getRoot returns that type
   * directly.
   */
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final TextView tvDegreeEasy;

  @NonNull
  public final TextView tvDegreeHard;

  @NonNull
  public final TextView tvDegreeMedium;

  private PopupSpecialTrainingDegreeFilterBinding(@NonNull BLLinearLayout rootView,
      @NonNull TextView tvDegreeEasy, @NonNull TextView tvDegreeHard,
      @NonNull TextView tvDegreeMedium) {
    this.rootView = rootView;
    this.tvDegreeEasy = tvDegreeEasy;
    this.tvDegreeHard = tvDegreeHard;
    this.tvDegreeMedium = tvDegreeMedium;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSpecialTrainingDegreeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; the caller must add getRoot() to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSpecialTrainingDegreeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_special_training_degree_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSpecialTrainingDegreeFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order (easy, hard, then medium); when two are missing, the earlier
      // one in this order is reported.
      id = R.id.tv_degree_easy;
      TextView tvDegreeEasy = ViewBindings.findChildViewById(rootView, id);
      if (tvDegreeEasy == null) {
        break missingId;
      }

      id = R.id.tv_degree_hard;
      TextView tvDegreeHard = ViewBindings.findChildViewById(rootView, id);
      if (tvDegreeHard == null) {
        break missingId;
      }

      id = R.id.tv_degree_medium;
      TextView tvDegreeMedium = ViewBindings.findChildViewById(rootView, id);
      if (tvDegreeMedium == null) {
        break missingId;
      }

      // The cast requires the layout root to be a BLLinearLayout; a root of any other type throws
      // ClassCastException here.
      return new PopupSpecialTrainingDegreeFilterBinding((BLLinearLayout) rootView, tvDegreeEasy,
          tvDegreeHard, tvDegreeMedium);
    }
    // getResourceName itself throws Resources.NotFoundException if these resources do not know the
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
