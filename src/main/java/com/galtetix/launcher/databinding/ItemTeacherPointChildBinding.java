/*
 * Gives typed access to the item_teacher_point_child layout: a ConstraintLayout root and three
 * child views. Either inflate overload inflates the layout and calls bind, which finds the three
 * children by id in order and passes them to the private constructor. A missing child makes bind
 * throw a NullPointerException that names the first id it could not find.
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

import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

public final class ItemTeacherPointChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field is typed as a plain View, so bind accepts any view class the layout uses for
   * iv_line.
   */
  @NonNull
  public final View ivLine;

  @NonNull
  public final RecyclerView ryVideo;

  @NonNull
  public final BLTextView tvPointInfo;

  private ItemTeacherPointChildBinding(@NonNull ConstraintLayout rootView, @NonNull View ivLine,
      @NonNull RecyclerView ryVideo, @NonNull BLTextView tvPointInfo) {
    this.rootView = rootView;
    this.ivLine = ivLine;
    this.ryVideo = ryVideo;
    this.tvPointInfo = tvPointInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeacherPointChildBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent, so nothing is attached and no container supplies
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeacherPointChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned view is the item root; when attachToParent is
    // true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_teacher_point_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeacherPointChildBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // The order is iv_line, ryVideo, tv_point_info. The first one that is not found is the only
    // one named in the error.
    missingId: {
      id = R.id.iv_line;
      View ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.ryVideo;
      RecyclerView ryVideo = ViewBindings.findChildViewById(rootView, id);
      if (ryVideo == null) {
        break missingId;
      }

      id = R.id.tv_point_info;
      BLTextView tvPointInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPointInfo == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all three children are found.
      return new ItemTeacherPointChildBinding((ConstraintLayout) rootView, ivLine, ryVideo,
          tvPointInfo);
    }
    // Only a break reaches this line, and it leaves id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
