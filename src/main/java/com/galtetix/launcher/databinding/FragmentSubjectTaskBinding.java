/*
 * Binds the fragment_subject_task layout, with its ConstraintLayout root, two RecyclerViews and an
 * included empty-list layout, to typed fields. inflate creates the tree and passes it to bind.
 * bind looks up each ID in turn, wraps the included layout in its own EmptyListBinding, and throws
 * on the first missing view.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class FragmentSubjectTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view, so the included layout's children are reached through
   * emptyLayout's own fields.
   */
  @NonNull
  public final EmptyListBinding emptyLayout;

  @NonNull
  public final RecyclerView ryTask;

  @NonNull
  public final RecyclerView ryWork;

  private FragmentSubjectTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyListBinding emptyLayout, @NonNull RecyclerView ryTask,
      @NonNull RecyclerView ryWork) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.ryTask = ryTask;
    this.ryWork = ryWork;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubjectTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container turns the root's layout_ attributes into layout params, and
    // the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubjectTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_subject_task, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubjectTaskBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource ID for the error message.
    int id;
    missingId: {
      id = R.id.emptyLayout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // Bound as soon as the include is found and before ryTask is checked. No exception is caught
      // here, so a failure inside the nested bind reaches the caller directly and never produces
      // this method's message.
      EmptyListBinding binding_emptyLayout = EmptyListBinding.bind(emptyLayout);

      id = R.id.ryTask;
      RecyclerView ryTask = ViewBindings.findChildViewById(rootView, id);
      if (ryTask == null) {
        break missingId;
      }

      id = R.id.ryWork;
      RecyclerView ryWork = ViewBindings.findChildViewById(rootView, id);
      if (ryWork == null) {
        break missingId;
      }

      return new FragmentSubjectTaskBinding((ConstraintLayout) rootView, binding_emptyLayout,
          ryTask, ryWork);
    }
    // Reached only by a break, with id naming the first absent view. A missing ryWork gives a
    // message ending in "id/ryWork".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
