/*
 * Binds an item_task_list row with a title, teacher, task type, stop time, a minutes and seconds
 * countdown block, a status icon, two nested RecyclerViews and a view named viewLine. inflate
 * creates the tree and hands it to bind. bind resolves twelve children by id in declaration order
 * and throws on the first absent one; the root itself fills clRoot. All fields are set once at
 * construction, so the binding stays tied to that view tree.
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

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

public final class ItemTaskListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A BLConstraintLayout child found by id, distinct from the root held in clRoot.
   */
  @NonNull
  public final BLConstraintLayout blRoot;

  /**
   * Same ConstraintLayout as rootView and getRoot.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout llCountdown;

  /**
   * ryTaskList and ryWorkList are separate lists; bind sets no adapter or layout manager on
   * either.
   */
  @NonNull
  public final RecyclerView ryTaskList;

  @NonNull
  public final RecyclerView ryWorkList;

  /**
   * bind only finds the countdown labels; their text stays as the layout sets it.
   */
  @NonNull
  public final BLTextView tvMinutes;

  @NonNull
  public final BLTextView tvSeconds;

  @NonNull
  public final BLTextView tvStopTime;

  @NonNull
  public final BLTextView tvTaskType;

  @NonNull
  public final TextView tvTeacher;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  private ItemTaskListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout blRoot, @NonNull ConstraintLayout clRoot,
      @NonNull ImageView ivStatus, @NonNull LinearLayout llCountdown,
      @NonNull RecyclerView ryTaskList, @NonNull RecyclerView ryWorkList,
      @NonNull BLTextView tvMinutes, @NonNull BLTextView tvSeconds, @NonNull BLTextView tvStopTime,
      @NonNull BLTextView tvTaskType, @NonNull TextView tvTeacher, @NonNull TextView tvTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.blRoot = blRoot;
    this.clRoot = clRoot;
    this.ivStatus = ivStatus;
    this.llCountdown = llCountdown;
    this.ryTaskList = ryTaskList;
    this.ryWorkList = ryWorkList;
    this.tvMinutes = tvMinutes;
    this.tvSeconds = tvSeconds;
    this.tvStopTime = tvStopTime;
    this.tvTaskType = tvTaskType;
    this.tvTeacher = tvTeacher;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the call returns the row root for bind; attachToParent true adds it by
    // hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.blRoot;
      BLConstraintLayout blRoot = ViewBindings.findChildViewById(rootView, id);
      if (blRoot == null) {
        break missingId;
      }

      // findChildViewById checks only children, so the root is cast instead; a root that is not a
      // ConstraintLayout throws ClassCastException.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.llCountdown;
      LinearLayout llCountdown = ViewBindings.findChildViewById(rootView, id);
      if (llCountdown == null) {
        break missingId;
      }

      id = R.id.ryTaskList;
      RecyclerView ryTaskList = ViewBindings.findChildViewById(rootView, id);
      if (ryTaskList == null) {
        break missingId;
      }

      id = R.id.ryWorkList;
      RecyclerView ryWorkList = ViewBindings.findChildViewById(rootView, id);
      if (ryWorkList == null) {
        break missingId;
      }

      // tvMinutes and tvSeconds are checked separately: if tvMinutes exists but tvSeconds does
      // not, id holds R.id.tvSeconds when the block is left.
      id = R.id.tvMinutes;
      BLTextView tvMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutes == null) {
        break missingId;
      }

      id = R.id.tvSeconds;
      BLTextView tvSeconds = ViewBindings.findChildViewById(rootView, id);
      if (tvSeconds == null) {
        break missingId;
      }

      id = R.id.tvStopTime;
      BLTextView tvStopTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStopTime == null) {
        break missingId;
      }

      id = R.id.tvTaskType;
      BLTextView tvTaskType = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskType == null) {
        break missingId;
      }

      id = R.id.tvTeacher;
      TextView tvTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacher == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; several share a type (ryTaskList
      // and ryWorkList, the four BLTextViews, tvTeacher and tvTitle), so a swap among them
      // compiles but binds the wrong views.
      return new ItemTaskListBinding((ConstraintLayout) rootView, blRoot, clRoot, ivStatus,
          llCountdown, ryTaskList, ryWorkList, tvMinutes, tvSeconds, tvStopTime, tvTaskType,
          tvTeacher, tvTitle, viewLine);
    }
    // Example: with ryWorkList absent, the four lookups before it succeed and the message names
    // ryWorkList, and nothing after it is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
