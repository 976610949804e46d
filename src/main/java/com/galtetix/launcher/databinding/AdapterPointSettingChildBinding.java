/*
 * Binds the adapter_point_setting_child layout, whose root is a LinearLayout rather than a
 * ConstraintLayout. bind resolves four children by ID and takes llRoot from the root view itself,
 * so llRoot and getRoot() refer to the same object. As in the other bindings, inflate builds the
 * tree and delegates to bind, and any missing child aborts with NullPointerException.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class AdapterPointSettingChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout llCancelSelect;

  /**
   * This is not a separate child view: bind assigns the root view here, so changes made through
   * llRoot affect the whole item.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final TextView tvPointName;

  private AdapterPointSettingChildBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivStatus, @NonNull LinearLayout llCancelSelect,
      @NonNull LinearLayout llRoot, @NonNull LinearLayout llSelect,
      @NonNull TextView tvPointName) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.llCancelSelect = llCancelSelect;
    this.llRoot = llRoot;
    this.llSelect = llSelect;
    this.tvPointName = tvPointName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPointSettingChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPointSettingChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout itself; parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.adapter_point_setting_child, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPointSettingChildBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.llCancelSelect;
      LinearLayout llCancelSelect = ViewBindings.findChildViewById(rootView, id);
      if (llCancelSelect == null) {
        break missingId;
      }

      // There is no lookup or null check here; the root is used directly, so id is not reassigned
      // and this step can never take the error path. The cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.llSelect;
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.tvPointName;
      TextView tvPointName = ViewBindings.findChildViewById(rootView, id);
      if (tvPointName == null) {
        break missingId;
      }

      return new AdapterPointSettingChildBinding((LinearLayout) rootView, ivStatus, llCancelSelect,
          llRoot, llSelect, tvPointName);
    }
    // For example, "Missing required view with ID: com.galtetix.launcher:id/llSelect" if llSelect
    // is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
