/*
 * Binds the chat history record row, whose root is a SwipeMenuLayout holding a delete Button and a
 * content TextView. inflate builds it from item_chat_history_record and calls bind. bind finds
 * btnDelete and tv_content and returns the binding, or throws a NullPointerException naming the
 * first one missing. swipeLayout is the root cast to SwipeMenuLayout, the same object getRoot
 * returns.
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

public final class ItemChatHistoryRecordBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final SwipeMenuLayout swipeLayout;

  @NonNull
  public final TextView tvContent;

  private ItemChatHistoryRecordBinding(@NonNull SwipeMenuLayout rootView, @NonNull Button btnDelete,
      @NonNull SwipeMenuLayout swipeLayout, @NonNull TextView tvContent) {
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
  public static ItemChatHistoryRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatHistoryRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated row, not the parent, is returned; addView below adds it when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_history_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatHistoryRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // There is no lookup here because the root is the swipe layout, so a root of another type
      // fails at this cast with ClassCastException once btnDelete has been found.
      SwipeMenuLayout swipeLayout = (SwipeMenuLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemChatHistoryRecordBinding((SwipeMenuLayout) rootView, btnDelete, swipeLayout,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
