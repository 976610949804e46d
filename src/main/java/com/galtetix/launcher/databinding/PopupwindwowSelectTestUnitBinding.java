/*
 * Binds the popupwindwow_select_test_unit layout, exposing the close image, a RecyclerView and the
 * confirm text as fields. Both inflate overloads end in bind, which finds each required child in
 * order. bind returns a binding only when all three are present, and throws otherwise.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

/**
 * Binds the close button, the unit list and the confirm button of popupwindwow_select_test_unit,
 * under a ConstraintLayout root.
 */
public final class PopupwindwowSelectTestUnitBinding implements ViewBinding {
  /**
   * Held as ConstraintLayout to match the cast in bind; getRoot returns it with that type instead
   * of plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * bind casts the found view to RecyclerView on assignment, so a different widget under ry_list
   * throws ClassCastException.
   */
  @NonNull
  public final RecyclerView ryList;

  @NonNull
  public final TextView tvConfirm;

  private PopupwindwowSelectTestUnitBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull RecyclerView ryList, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ryList = ryList;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindwowSelectTestUnitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ size attributes yield no LayoutParams until the view is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindwowSelectTestUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root instead of the parent; the parent, if given,
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.popupwindwow_select_test_unit, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; a null one makes addView throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declared order and stop at the first missing view, which is reported by
   * resource name through NullPointerException.
   */
  @NonNull
  public static PopupwindwowSelectTestUnitBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and leaves id at the failed lookup. For example, if ry_list is
    // missing, the exception names ry_list and tv_confirm is not searched.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ry_list;
      RecyclerView ryList = ViewBindings.findChildViewById(rootView, id);
      if (ryList == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Every argument is non-null here, because each failed check breaks out before this line.
      return new PopupwindwowSelectTestUnitBinding((ConstraintLayout) rootView, ivClose, ryList, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
