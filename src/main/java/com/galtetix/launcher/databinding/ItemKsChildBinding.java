/*
 * Binds the item_ks_child layout: a LinearLayout root that also serves as llLayout, three images,
 * the ll_name row, a RecyclerView and two text views, of which tv_status is a BLTextView. inflate
 * creates the tree and passes it to bind, which checks seven child ids in order and builds the
 * holder once all are found. Any absent id ends the labeled block early, and the method throws
 * with that id's resource name instead of returning.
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

import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

/**
 * Use the {@link ItemKsChildBinding#inflate} static method to create an instance of
 * this class.
 */
public final class ItemKsChildBinding implements ViewBinding {
  /**
   * The root view of the layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivTask;

  @NonNull
  public final ImageView ivUnitTest;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvName;

  /**
   * This field is declared as BLTextView, so the view with id tv_status must be that class.
   * Otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final BLTextView tvStatus;

  private ItemKsChildBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNext,
      @NonNull ImageView ivTask, @NonNull ImageView ivUnitTest, @NonNull LinearLayout llLayout,
      @NonNull LinearLayout llName, @NonNull RecyclerView recyclerView, @NonNull TextView tvName,
      @NonNull BLTextView tvStatus) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.ivTask = ivTask;
    this.ivUnitTest = ivUnitTest;
    this.llLayout = llLayout;
    this.llName = llName;
    this.recyclerView = recyclerView;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKsChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKsChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. With attachToParent false or a null parent, the
    // returned root stays detached.
    View root = inflater.inflate(R.layout.item_ks_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKsChildBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path below, so the throw
    // is not repeated for each view.
    missingId: {
      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivTask;
      ImageView ivTask = ViewBindings.findChildViewById(rootView, id);
      if (ivTask == null) {
        break missingId;
      }

      id = R.id.iv_unit_test;
      ImageView ivUnitTest = ViewBindings.findChildViewById(rootView, id);
      if (ivUnitTest == null) {
        break missingId;
      }

      // No lookup is needed because the root carries this id; it is the same object that getRoot
      // returns.
      LinearLayout llLayout = (LinearLayout) rootView;

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This is matched through R.id.tvName. The tv_name id bound by ItemKnowledgeChildrenBinding
      // is a different resource.
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      BLTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ItemKsChildBinding((LinearLayout) rootView, ivNext, ivTask, ivUnitTest, llLayout,
          llName, recyclerView, tvName, tvStatus);
    }
    // Only a break reaches this line, so id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
