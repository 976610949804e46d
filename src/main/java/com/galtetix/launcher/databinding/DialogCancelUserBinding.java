/*
 * Binds the dialog_cancel_user layout: a RelativeLayout root holding a RecyclerView and two
 * TextViews. Both inflate overloads end in bind, which finds the three children by id, throws
 * naming the first absent one, and otherwise builds the binding through the private constructor.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class DialogCancelUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only the view reference is stored; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recUserList;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvSure;

  private DialogCancelUserBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recUserList, @NonNull TextView tvBack, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.recUserList = recUserList;
    this.tvBack = tvBack;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attaching off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the layout root is returned and passed to bind.
    View root = inflater.inflate(R.layout.dialog_cancel_user, parent, false);
    // A null parent with attaching on throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelUserBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Each lookup sets id first, so a break leaves the id of the view that was not found.
      id = R.id.rec_user_list;
      RecyclerView recUserList = ViewBindings.findChildViewById(rootView, id);
      if (recUserList == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new DialogCancelUserBinding((RelativeLayout) rootView, recUserList, tvBack, tvSure);
    }
    // Only the break paths reach this point, so no binding is returned with a view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
