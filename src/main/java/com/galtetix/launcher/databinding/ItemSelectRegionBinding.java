/*
 * Maps the item_select_region layout, a ConstraintLayout root with one BLTextView, to a binding
 * object. inflate builds the view tree and bind finds tvAddress by id. If that view is absent,
 * bind throws a NullPointerException naming the id.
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

public final class ItemSelectRegionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the only child looked up, so a binding exists only when the layout contains
   * tv_address.
   */
  @NonNull
  public final BLTextView tvAddress;

  private ItemSelectRegionBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView tvAddress) {
    this.rootView = rootView;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The root is inflated unattached and
   * added by hand afterwards, so the returned binding always wraps this layout's own root.
   */
  @NonNull
  public static ItemSelectRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectRegionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one lookup, the break path can only be taken for tv_address.
    missingId: {
      id = R.id.tv_address;
      BLTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw a ClassCastException.
      return new ItemSelectRegionBinding((ConstraintLayout) rootView, tvAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
