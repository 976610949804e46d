/*
 * Maps the item_school_task_list layout to typed fields for an arrow icon, two RecyclerViews and a
 * subject TextView. inflate builds the view tree and passes its root to bind. bind uses the root
 * itself as clRoot and looks up the other four views by id. A missing child makes bind throw a
 * NullPointerException naming that child's id.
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

public final class ItemSchoolTaskListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clRoot is the same object as rootView, because bind takes it from the root rather than from a
   * child lookup.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RecyclerView ryList;

  @NonNull
  public final RecyclerView ryWork;

  @NonNull
  public final TextView tvCurrentSubject;

  /**
   * The constructor is private, so instances are created only by bind once every view has been
   * found.
   */
  private ItemSchoolTaskListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivArrow, @NonNull RecyclerView ryList,
      @NonNull RecyclerView ryWork, @NonNull TextView tvCurrentSubject) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivArrow = ivArrow;
    this.ryList = ryList;
    this.ryWork = ryWork;
    this.tvCurrentSubject = tvCurrentSubject;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSchoolTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null. The root is inflated unattached and added
   * by hand, so the returned view is always this layout's root.
   */
  @NonNull
  public static ItemSchoolTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_school_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchoolTaskListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // clRoot is obtained by casting the root itself, so it needs no id lookup and can never be
      // the missing view. A root that is not a ConstraintLayout fails here with a
      // ClassCastException.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // The two RecyclerViews are looked up separately, by ryList and ryWork, and each must be
      // present.
      id = R.id.ryList;
      RecyclerView ryList = ViewBindings.findChildViewById(rootView, id);
      if (ryList == null) {
        break missingId;
      }

      id = R.id.ryWork;
      RecyclerView ryWork = ViewBindings.findChildViewById(rootView, id);
      if (ryWork == null) {
        break missingId;
      }

      id = R.id.tvCurrentSubject;
      TextView tvCurrentSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentSubject == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as clRoot, so getRoot() and clRoot
      // refer to the same view.
      return new ItemSchoolTaskListBinding((ConstraintLayout) rootView, clRoot, ivArrow, ryList,
          ryWork, tvCurrentSubject);
    }
    // id still holds the last id tried, so the message names the first missing view in lookup
    // order, for example ryWork if ivArrow and ryList were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
