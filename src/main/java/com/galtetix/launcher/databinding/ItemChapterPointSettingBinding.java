/*
 * Binds the item_chapter_point_setting row, whose ConstraintLayout root holds the ImageView
 * ivNext, the LinearLayout ll_name, a RecyclerView and the TextView tvName. inflate builds the
 * tree and calls bind, which looks up the children in order and constructs the binding once all
 * are found. llLayout is not looked up; it is the root itself, so the root is held twice,
 * privately as rootView and publicly as llLayout. A missing child raises a NullPointerException
 * naming it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class ItemChapterPointSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNext;

  /**
   * Same object as rootView, assigned from the cast root in bind.
   */
  @NonNull
  public final ConstraintLayout llLayout;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvName;

  private ItemChapterPointSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNext, @NonNull ConstraintLayout llLayout, @NonNull LinearLayout llName,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.llLayout = llLayout;
    this.llName = llName;
    this.recyclerView = recyclerView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChapterPointSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChapterPointSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chapter_point_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChapterPointSettingBinding bind(@NonNull View rootView) {
    // Set before each lookup so that the throw names the view that failed. With ivNext and ll_name
    // present but recyclerView absent, it holds R.id.recyclerView.
    int id;
    missingId: {
      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      // This cast runs after ivNext is found, so a root of the wrong type throws
      // ClassCastException before ll_name is searched; id is not used on that path.
      ConstraintLayout llLayout = (ConstraintLayout) rootView;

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

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemChapterPointSettingBinding((ConstraintLayout) rootView, ivNext, llLayout,
          llName, recyclerView, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
