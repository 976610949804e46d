/*
 * Binds the fragment_ai_study layout: a ConstraintLayout root holding a FrameLayout, a
 * RecyclerView and a TextView. inflate hands the inflated root to bind, which resolves the three
 * ids in a fixed order and calls the private constructor only when all are found. A missing id
 * ends bind with NullPointerException naming that id, so a returned binding never has an absent
 * view.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class FragmentAiStudyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RecyclerView rySubject;

  @NonNull
  public final TextView tvNoSubject;

  /**
   * Private, so only bind can build an instance, and only with all three views found.
   */
  private FragmentAiStudyBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull RecyclerView rySubject,
      @NonNull TextView tvNoSubject) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.rySubject = rySubject;
    this.tvNoSubject = tvNoSubject;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params, and when attachToParent is
    // true, addView attaches the root and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ai_study, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiStudyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run fragment_container, then rySubject, then tvNoSubject, and stop at the first
    // null; with rySubject and tvNoSubject both absent, only rySubject is reported.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.rySubject;
      // The found view must be a RecyclerView, or assigning it here throws ClassCastException
      // before the null check.
      RecyclerView rySubject = ViewBindings.findChildViewById(rootView, id);
      if (rySubject == null) {
        break missingId;
      }

      id = R.id.tvNoSubject;
      TextView tvNoSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSubject == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentAiStudyBinding((ConstraintLayout) rootView, fragmentContainer, rySubject,
          tvNoSubject);
    }
    // Reached only after a break; id is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
