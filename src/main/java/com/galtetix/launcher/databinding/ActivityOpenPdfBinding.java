/*
 * Binds a small layout with a title, back views and a content container to typed fields. inflate
 * creates the tree and hands it to bind. bind finds each child by id in order and throws
 * NullPointerException with the first missing id's name; otherwise it builds the binding around a
 * ConstraintLayout root.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.galtetix.launcher.R;

public final class ActivityOpenPdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout llBack;

  /**
   * Typed as BLLinearLayout, so the view with id llContent must be that class or a subclass for
   * the assignment in bind to hold.
   */
  @NonNull
  public final BLLinearLayout llContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only by bind once every lookup has returned non-null.
   */
  private ActivityOpenPdfBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack,
      @NonNull LinearLayout llBack, @NonNull BLLinearLayout llContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.llBack = llBack;
    this.llContent = llContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attachToRoot to false lets the code below decide on attaching; a true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_open_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenPdfBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The ids mix styles, img_back next to llBack, and must match the layout exactly. For example,
    // if llContent is absent, id holds R.id.llContent when the block is left and the message names
    // it.
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.llContent;
      BLLinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityOpenPdfBinding((ConstraintLayout) rootView, imgBack, llBack, llContent,
          tvTitle);
    }
    // Runs only when a lookup broke out; the resource name of the failing id goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
