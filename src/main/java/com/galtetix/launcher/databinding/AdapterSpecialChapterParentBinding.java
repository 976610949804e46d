/*
 * Binds the adapter_special_chapter_parent layout, which holds the clParent container, the
 * TextViews tvChapterParent and tvDictated, and a nested RecyclerView. The binding only exposes
 * rvChapterChildren and sets no adapter or layout manager, so callers must configure it after bind
 * returns. inflate, bind and the private constructor run in that order. bind throws
 * NullPointerException naming the first of its four IDs that it cannot find.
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

public final class AdapterSpecialChapterParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout clParent;

  /**
   * The RecyclerView sits inside each parent item, so every bound item holds its own RecyclerView
   * instance.
   */
  @NonNull
  public final RecyclerView rvChapterChildren;

  @NonNull
  public final TextView tvChapterParent;

  @NonNull
  public final TextView tvDictated;

  private AdapterSpecialChapterParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout clParent, @NonNull RecyclerView rvChapterChildren,
      @NonNull TextView tvChapterParent, @NonNull TextView tvDictated) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.rvChapterChildren = rvChapterChildren;
    this.tvChapterParent = tvChapterParent;
    this.tvDictated = tvDictated;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSpecialChapterParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSpecialChapterParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout itself; parent only supplies layout
    // parameters, and the optional attach follows.
    View root = inflater.inflate(R.layout.adapter_special_chapter_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSpecialChapterParentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cl_parent;
      BLConstraintLayout clParent = ViewBindings.findChildViewById(rootView, id);
      if (clParent == null) {
        break missingId;
      }

      id = R.id.rv_chapter_children;
      RecyclerView rvChapterChildren = ViewBindings.findChildViewById(rootView, id);
      if (rvChapterChildren == null) {
        break missingId;
      }

      id = R.id.tv_chapter_parent;
      TextView tvChapterParent = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterParent == null) {
        break missingId;
      }

      // This ID name is also used by the chapter and unit bindings; the lookup is limited to this
      // rootView, so there is no clash.
      id = R.id.tv_dictated;
      TextView tvDictated = ViewBindings.findChildViewById(rootView, id);
      if (tvDictated == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new AdapterSpecialChapterParentBinding((ConstraintLayout) rootView, clParent,
          rvChapterChildren, tvChapterParent, tvDictated);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
