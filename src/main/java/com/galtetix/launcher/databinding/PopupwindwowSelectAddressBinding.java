/*
 * Gives typed access to the close image, the two WheelView fields and the confirm text of the
 * popupwindwow_select_address layout. Either inflate overload hands the root to bind. bind
 * resolves the four children in order and throws at the first absent one. It builds the binding
 * only when every child is present, and the fields then stay fixed.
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

import com.contrarywind.view.WheelView;
import com.galtetix.launcher.R;

/**
 * Binds the close button, the province (options1) and city (options2) wheels and the confirm
 * button of popupwindwow_select_address, under a ConstraintLayout root.
 */
public final class PopupwindwowSelectAddressBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class; a different root class
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * The lookup result is cast to WheelView when assigned in bind, so a view of another class under
   * this ID throws ClassCastException.
   */
  @NonNull
  public final WheelView options1;

  @NonNull
  public final WheelView options2;

  @NonNull
  public final TextView tvConfirm;

  private PopupwindwowSelectAddressBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull WheelView options1, @NonNull WheelView options2, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.options1 = options1;
    this.options2 = options2;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindwowSelectAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied as LayoutParams when it is
    // inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindwowSelectAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the layout root, not the parent, so bind searches the
    // popup's own tree.
    View root = inflater.inflate(R.layout.popupwindwow_select_address, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; a null one throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declared order and stop at the first missing view, which is reported by
   * resource name through NullPointerException.
   */
  @NonNull
  public static PopupwindwowSelectAddressBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup under way, so after a break the error names the missing view.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // For example, if iv_close resolves but options1 does not, id is left as options1, and
      // options2 and tv_confirm are never searched.
      id = R.id.options1;
      WheelView options1 = ViewBindings.findChildViewById(rootView, id);
      if (options1 == null) {
        break missingId;
      }

      id = R.id.options2;
      WheelView options2 = ViewBindings.findChildViewById(rootView, id);
      if (options2 == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Only reached when all four lookups succeed, so none of the constructor's arguments is
      // null.
      return new PopupwindwowSelectAddressBinding((ConstraintLayout) rootView, ivClose, options1, options2, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
