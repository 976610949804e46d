/*
 * Wraps one inflated adapter_dictation_english item and keeps direct references to its seven named
 * child views, so callers avoid repeated lookups. Either inflate variant builds the view tree and
 * hands it to bind. bind resolves every child by ID and constructs an instance only when all of
 * them are found. bind can also be called alone on a view that already exists, and every field is
 * final once it is constructed.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.galtetix.launcher.R;

public final class AdapterDictationEnglishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout clEnglish;

  @NonNull
  public final View dashLineBottom;

  @NonNull
  public final View dashLineTop;

  @NonNull
  public final ImageView ivError;

  /**
   * Declared as a TextView, so the view with ID iv_playing in the layout must be a TextView or a
   * subclass of it. Any other type makes the assignment in bind throw ClassCastException rather
   * than take the missing-view path.
   */
  @NonNull
  public final TextView ivPlaying;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvIndex;

  private AdapterDictationEnglishBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout clEnglish, @NonNull View dashLineBottom, @NonNull View dashLineTop,
      @NonNull ImageView ivError, @NonNull TextView ivPlaying, @NonNull ImageView ivRight,
      @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.clEnglish = clEnglish;
    this.dashLineBottom = dashLineBottom;
    this.dashLineTop = dashLineTop;
    this.ivError = ivError;
    this.ivPlaying = ivPlaying;
    this.ivRight = ivRight;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDictationEnglishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDictationEnglishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. The parent is still passed so that the root gets layout parameters suited to it,
    // and attaching is then done by hand below.
    View root = inflater.inflate(R.layout.adapter_dictation_english, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDictationEnglishBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cl_english;
      BLConstraintLayout clEnglish = ViewBindings.findChildViewById(rootView, id);
      if (clEnglish == null) {
        break missingId;
      }

      id = R.id.dash_line_bottom;
      View dashLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (dashLineBottom == null) {
        break missingId;
      }

      id = R.id.dash_line_top;
      View dashLineTop = ViewBindings.findChildViewById(rootView, id);
      if (dashLineTop == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_playing;
      TextView ivPlaying = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaying == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new AdapterDictationEnglishBinding((ConstraintLayout) rootView, clEnglish,
          dashLineBottom, dashLineTop, ivError, ivPlaying, ivRight, tvIndex);
    }
    // Reached only through a break, so id holds the ID whose lookup returned null. For example, it
    // holds iv_error when cl_english and both dash lines were found but that view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
