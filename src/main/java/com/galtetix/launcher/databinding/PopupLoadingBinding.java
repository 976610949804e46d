/*
 * Gives typed access to the views of the popup_loading layout: a content container, a Lottie
 * animation view and an info text. Callers either inflate the layout through one of the two
 * inflate methods or wrap an already inflated view with bind. Both paths end in bind, which looks
 * up each required child by id and builds the holder only when all three are found. The holder
 * keeps the root and its children in final fields, so it always refers to the one view tree it was
 * built from.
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
public final class PopupLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout blContent;

  @NonNull
  public final LottieAnimationView lottieSignIn;

  @NonNull
  public final TextView tvInfo;

  private PopupLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout blContent, @NonNull LottieAnimationView lottieSignIn,
      @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.blContent = blContent;
    this.lottieSignIn = lottieSignIn;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent supply layout parameters
    // without adding the view; attachment happens below only on request. With attachToParent true
    // and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.popup_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bl_content;
      ConstraintLayout blContent = ViewBindings.findChildViewById(rootView, id);
      if (blContent == null) {
        break missingId;
      }

      id = R.id.lottie_sign_in;
      LottieAnimationView lottieSignIn = ViewBindings.findChildViewById(rootView, id);
      if (lottieSignIn == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      return new PopupLoadingBinding((ConstraintLayout) rootView, blContent, lottieSignIn, tvInfo);
    }
    // Reached only when a lookup failed. id still holds the first missing child's id, for example
    // lottie_sign_in when bl_content was found but it was not, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
