/*
 * Maps the item_select_version layout to a binding object with its ConstraintLayout root and one
 * TextView for the version name. inflate builds the view tree and passes its root to bind. bind
 * reuses the root as clRoot and looks up only tvVersionName. It throws a NullPointerException
 * naming tv_version_name if that view is missing.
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

import com.galtetix.launcher.R;

public final class ItemSelectVersionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clRoot is the same object as rootView, because bind takes it from the root and not from a
   * child lookup.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView tvVersionName;

  private ItemSelectVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectVersionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Taken straight from the root, so clRoot needs no null check and can never be the missing
      // id. A root that is not a ConstraintLayout fails here with a ClassCastException.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // The root is passed twice, so getRoot() and clRoot return the same view.
      return new ItemSelectVersionBinding((ConstraintLayout) rootView, clRoot, tvVersionName);
    }
    // The only id that can reach this point is tv_version_name, and the message shows its full
    // name in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
