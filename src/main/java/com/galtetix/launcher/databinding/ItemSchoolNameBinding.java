/*
 * Maps the item_school_name layout, a LinearLayout root with one TextView, to a binding object.
 * inflate builds the view tree and bind finds tvSchoolName by id. If that view is absent, bind
 * throws a NullPointerException naming the id.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class ItemSchoolNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSchoolName;

  /**
   * The constructor is private, so instances come only from bind after the lookup has succeeded.
   */
  private ItemSchoolNameBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSchoolName) {
    this.rootView = rootView;
    this.tvSchoolName = tvSchoolName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSchoolNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The root is inflated unattached and then
   * added by hand, so inflate always returns the layout's root.
   */
  @NonNull
  public static ItemSchoolNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_school_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchoolNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, id can only be tv_school_name when the block is left early.
    missingId: {
      id = R.id.tv_school_name;
      TextView tvSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolName == null) {
        break missingId;
      }

      return new ItemSchoolNameBinding((LinearLayout) rootView, tvSchoolName);
    }
    // The thrown message gives the full resource name, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
