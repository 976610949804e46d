/*
 * Binds the item_home_work_report_knowledge layout, a LinearLayout holding three TextViews, so
 * callers can set their text through fields. Inflation passes the new root to bind. bind searches
 * for the three children in turn and throws if any is missing, naming the first one absent.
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

public final class ItemHomeWorkReportKnowledgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvKnowledgeAccuracy;

  @NonNull
  public final TextView tvKnowledgeCount;

  @NonNull
  public final TextView tvKnowledgeName;

  /**
   * Only bind calls this private constructor. All three text arguments are TextViews, so only
   * their order decides which field each one fills.
   */
  private ItemHomeWorkReportKnowledgeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvKnowledgeAccuracy, @NonNull TextView tvKnowledgeCount,
      @NonNull TextView tvKnowledgeName) {
    this.rootView = rootView;
    this.tvKnowledgeAccuracy = tvKnowledgeAccuracy;
    this.tvKnowledgeCount = tvKnowledgeCount;
    this.tvKnowledgeName = tvKnowledgeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkReportKnowledgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent lends layout params to the inflated root; it is attached only when attachToParent is
   * true. That case requires a non-null parent, and it attaches the root before bind checks its
   * children.
   */
  @NonNull
  public static ItemHomeWorkReportKnowledgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_work_report_knowledge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkReportKnowledgeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, if tv_knowledge_accuracy exists but tv_knowledge_count does not, the block
    // exits with id equal to R.id.tv_knowledge_count, and tv_knowledge_name is never searched.
    missingId: {
      id = R.id.tv_knowledge_accuracy;
      TextView tvKnowledgeAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (tvKnowledgeAccuracy == null) {
        break missingId;
      }

      id = R.id.tv_knowledge_count;
      TextView tvKnowledgeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvKnowledgeCount == null) {
        break missingId;
      }

      id = R.id.tv_knowledge_name;
      TextView tvKnowledgeName = ViewBindings.findChildViewById(rootView, id);
      if (tvKnowledgeName == null) {
        break missingId;
      }

      // All three views are non-null here. The cast throws a ClassCastException if the root is not
      // a LinearLayout.
      return new ItemHomeWorkReportKnowledgeBinding((LinearLayout) rootView, tvKnowledgeAccuracy,
          tvKnowledgeCount, tvKnowledgeName);
    }
    // Converts the leftover id to its full resource name for the message. This throws a
    // Resources.NotFoundException instead if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
