/*
 * Inflates or wraps the item_solution_chat_history_record layout, whose root is a SwipeMenuLayout,
 * and holds typed references to its delete button and content text. The inflate overloads feed
 * bind, which looks up btnDelete and then tv_content and throws on the first one missing.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;
import com.galtetix.launcher.widget.chart.SwipeMenuLayout;

public final class ItemSolutionChatHistoryRecordBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final Button btnDelete;

  /**
   * The same object as the root that getRoot returns, exposed under a second name.
   */
  @NonNull
  public final SwipeMenuLayout swipeLayout;

  @NonNull
  public final TextView tvContent;

  private ItemSolutionChatHistoryRecordBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull Button btnDelete, @NonNull SwipeMenuLayout swipeLayout,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.swipeLayout = swipeLayout;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSolutionChatHistoryRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSolutionChatHistoryRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies LayoutParams here. When attachToParent is true, the view is added below
    // and parent must not be null.
    View root = inflater.inflate(R.layout.item_solution_chat_history_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSolutionChatHistoryRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // Taken from the root rather than looked up by id, because the child lookup only searches
      // below the root. The cast throws ClassCastException if the root is another type.
      SwipeMenuLayout swipeLayout = (SwipeMenuLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemSolutionChatHistoryRecordBinding((SwipeMenuLayout) rootView, btnDelete,
          swipeLayout, tvContent);
    }
    // If only the text view is missing, the message ends in ":id/tv_content". btnDelete is checked
    // first, so it is the one named when both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
