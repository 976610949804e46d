/*
 * Maps the item_select_test_unit layout, a ConstraintLayout root with one BLTextView, to a binding
 * object. It has the same structure as the region item binding but inflates a different layout.
 * bind finds tvAddress by id and throws a NullPointerException naming the id if it is absent.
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

public final class ItemSelectTestUnitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field is found by the id tv_address inside item_select_test_unit, so that layout must
   * declare this id.
   */
  @NonNull
  public final BLTextView tvAddress;

  private ItemSelectTestUnitBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemSelectTestUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. The inflater never attaches the root
   * itself, so inflate returns the layout's root rather than the parent.
   */
  @NonNull
  public static ItemSelectTestUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_test_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectTestUnitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id is stored before the lookup so the error path below can name it. Here the only
    // possible missing id is tv_address.
    missingId: {
      id = R.id.tv_address;
      BLTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      // This line is reached only when tvAddress was found. The root must be a ConstraintLayout
      // for the cast to succeed.
      return new ItemSelectTestUnitBinding((ConstraintLayout) rootView, tvAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
