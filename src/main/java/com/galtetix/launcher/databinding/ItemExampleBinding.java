/*
 * Binds item_example, whose ConstraintLayout root is exposed twice: through getRoot and through
 * the rlRoot field. tvName (a CustomMarqueeTextView) and viewLine (a BLView) are found by id
 * inside the root. The inflate overloads hand the inflated root to bind. bind fails with the name
 * of the first missing child.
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

import com.noober.background.view.BLView;
import com.galtetix.launcher.R;
import com.galtetix.launcher.widget.CustomMarqueeTextView;

public final class ItemExampleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, since bind assigns the root view to both.
   */
  @NonNull
  public final ConstraintLayout rlRoot;

  @NonNull
  public final CustomMarqueeTextView tvName;

  @NonNull
  public final BLView viewLine;

  private ItemExampleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rlRoot, @NonNull CustomMarqueeTextView tvName,
      @NonNull BLView viewLine) {
    this.rootView = rootView;
    this.rlRoot = rlRoot;
    this.tvName = tvName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the ConstraintLayout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExampleBinding bind(@NonNull View rootView) {
    // This cast runs before any child lookup. A root of another type throws ClassCastException
    // even when both children exist.
    ConstraintLayout rlRoot = (ConstraintLayout) rootView;

    // Breaks out with the id of the first missing child view.
    int id;
    // tv_name is checked before viewLine, so when both are missing the exception names tv_name.
    missingId: {
      id = R.id.tv_name;
      CustomMarqueeTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.viewLine;
      BLView viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // rootView was already cast to ConstraintLayout above, so this second cast of the same
      // object cannot fail.
      return new ItemExampleBinding((ConstraintLayout) rootView, rlRoot, tvName, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
