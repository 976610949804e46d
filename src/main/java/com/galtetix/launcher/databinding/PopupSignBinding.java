/*
 * Gives typed handles to the popup_sign layout: a Lottie animation view and two text views inside
 * a ConstraintLayout root. The inflate overloads build the view tree and delegate to bind. bind
 * looks up the three children in order and either returns a populated holder or throws with the
 * name of the first child it could not find.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.galtetix.launcher.R;

@SuppressWarnings("all")
public final class PopupSignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every field here it is non-null once the holder exists, because bind refuses to construct
   * it otherwise.
   */
  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final TextView tvCountDownTimer;

  @NonNull
  public final TextView tvSignSuccess;

  private PopupSignBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull TextView tvCountDownTimer,
      @NonNull TextView tvSignSuccess) {
    this.rootView = rootView;
    this.lottieAnimationView = lottieAnimationView;
    this.tvCountDownTimer = tvCountDownTimer;
    this.tvSignSuccess = tvSignSuccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent for layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSignBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // id is assigned before each lookup, so it refers to the view being searched for whenever a
    // break happens.
    missingId: {
      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.tv_countDownTimer;
      TextView tvCountDownTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTimer == null) {
        break missingId;
      }

      id = R.id.tv_sign_success;
      TextView tvSignSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSignSuccess == null) {
        break missingId;
      }

      return new PopupSignBinding((ConstraintLayout) rootView, lottieAnimationView,
          tvCountDownTimer, tvSignSuccess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as a NullPointerException, so callers that catch only other exception types
    // will not handle a mismatched layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
