/*
 * Binds the adapter_special_chapter layout to a BLTextView, tvChapterName, and a TextView,
 * tvDictated. Its fields and lookup order match AdapterSpecialChapterUnitBinding, but it inflates
 * its own layout resource, so the two classes are not interchangeable. Control runs inflate, then
 * bind, then the private constructor.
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

public final class AdapterSpecialChapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLTextView tvChapterName;

  @NonNull
  public final TextView tvDictated;

  private AdapterSpecialChapterBinding(@NonNull ConstraintLayout rootView,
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
  public static AdapterSpecialChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSpecialChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout itself; parent only supplies layout
    // parameters, and attaching is done by hand.
    View root = inflater.inflate(R.layout.adapter_special_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSpecialChapterBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The lookup order decides which ID the error names: if both views are absent, the message
      // names tv_chapter_name only.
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
      return new AdapterSpecialChapterBinding((ConstraintLayout) rootView, tvChapterName,
          tvDictated);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
