/*
 * Binds the popupwindwow_ai_upgrade layout, a ConstraintLayout root holding one required
 * LottieAnimationView. The inflate overloads inflate the layout, optionally attach it by hand, and
 * hand the root to bind. bind looks up the animation view and builds the binding, or throws a
 * NullPointerException naming its id.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.galtetix.launcher.R;

public final class PopupwindwowAiUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView aiUpgradeLottie;

  private PopupwindwowAiUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView aiUpgradeLottie) {
    this.rootView = rootView;
    this.aiUpgradeLottie = aiUpgradeLottie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindwowAiUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching manually after an unattached inflate keeps the returned view the layout root. A true
   * attachToParent requires a non-null parent.
   */
  @NonNull
  public static PopupwindwowAiUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popupwindwow_ai_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindwowAiUpgradeBinding bind(@NonNull View rootView) {
    // Set before the single lookup, so the error path can name ai_upgrade_lottie.
    int id;
    missingId: {
      // A view under this id that is not a LottieAnimationView throws ClassCastException, not the
      // missing-view error.
      id = R.id.ai_upgrade_lottie;
      LottieAnimationView aiUpgradeLottie = ViewBindings.findChildViewById(rootView, id);
      if (aiUpgradeLottie == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a ConstraintLayout.
      return new PopupwindwowAiUpgradeBinding((ConstraintLayout) rootView, aiUpgradeLottie);
    }
    // Reached only when the animation view is absent, and the message carries that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
