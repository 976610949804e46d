/*
 * Wraps the catalogue popup layout, whose only required child is a RecyclerView, and exposes it
 * alongside the ConstraintLayout root. Inflation and an already built root both go through bind,
 * which throws with the resource name when the list is absent.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class PopuwindowCatalogueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView ryCatalogue;

  private PopuwindowCatalogueBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView ryCatalogue) {
    this.rootView = rootView;
    this.ryCatalogue = ryCatalogue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopuwindowCatalogueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuwindowCatalogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand below, so the inflated root rather than the parent is
    // what bind receives; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.popuwindow_catalogue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopuwindowCatalogueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ry_catalogue;
      RecyclerView ryCatalogue = ViewBindings.findChildViewById(rootView, id);
      if (ryCatalogue == null) {
        break missingId;
      }

      // Cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new PopuwindowCatalogueBinding((ConstraintLayout) rootView, ryCatalogue);
    }
    // Reached only via the break, with id still R.id.ry_catalogue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
