/*
 * Binds the include_english_tab_empty layout, a ConstraintLayout root holding an image view and a
 * text view, into typed fields. inflate creates the layout and calls bind, which fills the fields
 * by id lookup or throws naming the first missing child.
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

import com.galtetix.launcher.R;

public final class IncludeEnglishTabEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTabEmpty;

  /**
   * Same object as rootView. bind assigns it by casting the root, not by a lookup, so it always
   * exists once binding succeeds.
   */
  @NonNull
  public final ConstraintLayout tabEmptyRoot;

  @NonNull
  public final TextView tvTabEmpty;

  private IncludeEnglishTabEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTabEmpty, @NonNull ConstraintLayout tabEmptyRoot,
      @NonNull TextView tvTabEmpty) {
    this.rootView = rootView;
    this.ivTabEmpty = ivTabEmpty;
    this.tabEmptyRoot = tabEmptyRoot;
    this.tvTabEmpty = tvTabEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeEnglishTabEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeEnglishTabEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to give the root its layout params. When attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.include_english_tab_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeEnglishTabEmptyBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it holds the missing view's id, which
    // getResourceName turns into a name for the exception.
    missingId: {
      id = R.id.iv_tab_empty;
      ImageView ivTabEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivTabEmpty == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A root of another type therefore fails with
      // ClassCastException only after iv_tab_empty was found, and before tv_tab_empty is checked.
      ConstraintLayout tabEmptyRoot = (ConstraintLayout) rootView;

      id = R.id.tv_tab_empty;
      TextView tvTabEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvTabEmpty == null) {
        break missingId;
      }

      return new IncludeEnglishTabEmptyBinding((ConstraintLayout) rootView, ivTabEmpty,
          tabEmptyRoot, tvTabEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
