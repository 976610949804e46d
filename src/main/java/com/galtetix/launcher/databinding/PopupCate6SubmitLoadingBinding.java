/*
 * Binds a submission-loading popup under a ConstraintLayout root: a BLConstraintLayout card, a
 * libpag PAGView and a message TextView. inflate builds R.layout.popup_cate6_submit_loading and
 * bind resolves the three children in order, throwing on the first one missing. PAGView is the
 * libpag view that renders PAG animation files. This binding holds the reference and starts no
 * playback.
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

import com.noober.background.view.BLConstraintLayout;
import com.galtetix.launcher.R;

import org.libpag.PAGView;

public final class PopupCate6SubmitLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout blCard;

  /**
   * If the layout declares a different class under pag_loading, bind throws ClassCastException at
   * this assignment instead of reporting a missing view.
   */
  @NonNull
  public final PAGView pagLoading;

  @NonNull
  public final TextView tvLoadingMessage;

  private PopupCate6SubmitLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout blCard, @NonNull PAGView pagLoading,
      @NonNull TextView tvLoadingMessage) {
    this.rootView = rootView;
    this.blCard = blCard;
    this.pagLoading = pagLoading;
    this.tvLoadingMessage = tvLoadingMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCate6SubmitLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCate6SubmitLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so bind always receives the popup's own root; a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_cate6_submit_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCate6SubmitLoadingBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one ends the block and is reported.
    int id;
    // For example, with bl_card and pag_loading found but tv_loading_message absent, id still
    // holds R.id.tv_loading_message at the break, so that name appears in the message.
    missingId: {
      id = R.id.bl_card;
      BLConstraintLayout blCard = ViewBindings.findChildViewById(rootView, id);
      if (blCard == null) {
        break missingId;
      }

      id = R.id.pag_loading;
      PAGView pagLoading = ViewBindings.findChildViewById(rootView, id);
      if (pagLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading_message;
      TextView tvLoadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingMessage == null) {
        break missingId;
      }

      return new PopupCate6SubmitLoadingBinding((ConstraintLayout) rootView, blCard, pagLoading,
          tvLoadingMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
