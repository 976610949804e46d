/*
 * Binds the item_point_video3_list layout, whose root ConstraintLayout is also exposed as rlRoot,
 * to one child text view. inflate builds the tree and passes it to bind, which casts the root,
 * looks up tvVideoName, and either returns a holder or throws when that view is missing.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

public final class ItemPointVideo3ListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, since bind casts the root itself to fill this field.
   */
  @NonNull
  public final ConstraintLayout rlRoot;

  @NonNull
  public final BLTextView tvVideoName;

  private ItemPointVideo3ListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rlRoot, @NonNull BLTextView tvVideoName) {
    this.rootView = rootView;
    this.rlRoot = rlRoot;
    this.tvVideoName = tvVideoName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPointVideo3ListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPointVideo3ListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays off so the inflater returns the layout root; the caller's flag is applied on
    // the next lines.
    View root = inflater.inflate(R.layout.item_point_video3_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPointVideo3ListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    ConstraintLayout rlRoot = (ConstraintLayout) rootView;

    // rlRoot needs no lookup because it is the root; the cast above throws ClassCastException
    // before any search if the root is not a ConstraintLayout.
    int id;
    // tvVideoName is the only required lookup, so it is the only id that can reach the error path.
    missingId: {
      id = R.id.tvVideoName;
      BLTextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      // rootView and rlRoot are passed as the same view.
      return new ItemPointVideo3ListBinding((ConstraintLayout) rootView, rlRoot, tvVideoName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
