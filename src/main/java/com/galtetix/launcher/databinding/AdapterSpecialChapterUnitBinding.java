/*
 * Binds the adapter_special_chapter_unit layout to a BLTextView, tvChapterName, and a TextView,
 * tvDictated. It mirrors AdapterSpecialChapterBinding but works over a different layout resource.
 * inflate creates the tree and passes it to bind. bind resolves both children and either returns
 * an instance with final fields or throws NullPointerException naming the missing ID.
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

import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

public final class AdapterSpecialChapterUnitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLTextView tvChapterName;

  @NonNull
  public final TextView tvDictated;

  private AdapterSpecialChapterUnitBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView tvChapterName, @NonNull TextView tvDictated) {
    this.rootView = rootView;
    this.tvChapterName = tvChapterName;
    this.tvDictated = tvDictated;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSpecialChapterUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSpecialChapterUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout itself; parent only supplies layout
    // parameters, and attaching is done by hand.
    View root = inflater.inflate(R.layout.adapter_special_chapter_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSpecialChapterUnitBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.tv_chapter_name;
      BLTextView tvChapterName = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterName == null) {
        break missingId;
      }

      id = R.id.tv_dictated;
      TextView tvDictated = ViewBindings.findChildViewById(rootView, id);
      if (tvDictated == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new AdapterSpecialChapterUnitBinding((ConstraintLayout) rootView, tvChapterName,
          tvDictated);
    }
    // getResourceName returns the full package:type/entry form. For example, it yields
    // com.galtetix.launcher:id/tv_dictated when only tv_dictated is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
