/*
 * Binds the popup_select_version_new layout: a ConstraintLayout root with a styled content
 * container, a list and two text views. Callers inflate it through either inflate method or pass
 * an existing tree to bind. Each route resolves the four children by id and creates the holder
 * only when none is missing; otherwise it throws a NullPointerException that names the first
 * absent id.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.galtetix.launcher.R;

@SuppressWarnings("all")
public final class PopupSelectVersionNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout blContent;

  @NonNull
  public final RecyclerView ryList;

  @NonNull
  public final TextView tvPlease;

  @NonNull
  public final TextView tvTitle;

  private PopupSelectVersionNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout blContent, @NonNull RecyclerView ryList,
      @NonNull TextView tvPlease, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.blContent = blContent;
    this.ryList = ryList;
    this.tvPlease = tvPlease;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root on every call; the holder stores no other state.
    return rootView;
  }

  @NonNull
  public static PopupSelectVersionNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSelectVersionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's root is returned, never the parent, because attachToRoot is false.
    View root = inflater.inflate(R.layout.popup_select_version_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSelectVersionNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bl_content;
      BLConstraintLayout blContent = ViewBindings.findChildViewById(rootView, id);
      if (blContent == null) {
        break missingId;
      }

      // Each id must match the one declared in the layout; a renamed id there shows up here as a
      // missing-view error.
      id = R.id.ryList;
      RecyclerView ryList = ViewBindings.findChildViewById(rootView, id);
      if (ryList == null) {
        break missingId;
      }

      id = R.id.tv_please;
      TextView tvPlease = ViewBindings.findChildViewById(rootView, id);
      if (tvPlease == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PopupSelectVersionNewBinding((ConstraintLayout) rootView, blContent, ryList,
          tvPlease, tvTitle);
    }
    // Example: with bl_content and ryList found but tv_please absent, id holds R.id.tv_please when
    // the block is left, and that name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
