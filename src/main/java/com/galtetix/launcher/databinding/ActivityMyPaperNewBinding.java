/*
 * Binds the views of the activity_my_paper_new layout, including a nested binding for an included
 * layout, to typed final fields. Either inflate overload builds the tree and hands its root to
 * bind. bind finds each child by id in a fixed order, throws on the first one that is missing, and
 * requires the root to be a LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class ActivityMyPaperNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding object rather than a view, so callers reach the included layout's widgets through
   * this object's own fields.
   */
  @NonNull
  public final EmptyKnowledgeBinding emptyLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView ryPaperList;

  @NonNull
  public final RecyclerView rySubject;

  @NonNull
  public final TextView tvTitleLeft;

  private ActivityMyPaperNewBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyKnowledgeBinding emptyLayout, @NonNull ImageView ivBack,
      @NonNull RecyclerView ryPaperList, @NonNull RecyclerView rySubject,
      @NonNull TextView tvTitleLeft) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.ivBack = ivBack;
    this.ryPaperList = ryPaperList;
    this.rySubject = rySubject;
    this.tvTitleLeft = tvTitleLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyPaperNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPaperNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_paper_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPaperNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.emptyLayout;
      // The included layout is first found as a plain View under its include id and is only then
      // wrapped in its own binding.
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws surfaces before
      // iv_back, ryPaperList, rySubject or tv_title_left are checked.
      EmptyKnowledgeBinding binding_emptyLayout = EmptyKnowledgeBinding.bind(emptyLayout);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ryPaperList;
      RecyclerView ryPaperList = ViewBindings.findChildViewById(rootView, id);
      if (ryPaperList == null) {
        break missingId;
      }

      id = R.id.rySubject;
      RecyclerView rySubject = ViewBindings.findChildViewById(rootView, id);
      if (rySubject == null) {
        break missingId;
      }

      id = R.id.tv_title_left;
      TextView tvTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLeft == null) {
        break missingId;
      }

      // The root is cast only after every lookup and the nested bind have succeeded, so a missing
      // child is reported before a wrong root type.
      return new ActivityMyPaperNewBinding((LinearLayout) rootView, binding_emptyLayout, ivBack,
          ryPaperList, rySubject, tvTitleLeft);
    }
    // id still holds the last id tried, so a missing rySubject, for example, yields a message
    // ending in id/rySubject.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
