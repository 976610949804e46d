/*
 * Gives typed access to the views of the activity_teacher_class layout. inflate builds the layout
 * and passes its root to bind, or a caller may call bind on a root it already inflated. bind looks
 * up ten child ids in order and either returns a binding holding them with the root, or throws
 * naming the first id it could not find. No field changes after construction.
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

import com.lihang.ShadowLayout;
import com.noober.background.view.BLLinearLayout;
import com.galtetix.launcher.R;

public final class ActivityTeacherClassBinding implements ViewBinding {
  /**
   * This is the view given to bind, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once. bind checks each lookup before construction, so none of these
   * fields is null in a binding.
   */
  @NonNull
  public final ImageView ivGoHome;

  @NonNull
  public final ShadowLayout ivRecyclerBg;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llMyCollect;

  @NonNull
  public final BLLinearLayout llNewTitle;

  @NonNull
  public final RecyclerView ryChapter;

  @NonNull
  public final RecyclerView ryHighPoint;

  @NonNull
  public final RecyclerView ryPoint;

  @NonNull
  public final TextView tvNewSubjectSelect;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor only stores references. It is private so that every instance passes through
   * the null checks in bind.
   */
  private ActivityTeacherClassBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGoHome, @NonNull ShadowLayout ivRecyclerBg,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llMyCollect,
      @NonNull BLLinearLayout llNewTitle, @NonNull RecyclerView ryChapter,
      @NonNull RecyclerView ryHighPoint, @NonNull RecyclerView ryPoint,
      @NonNull TextView tvNewSubjectSelect, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivGoHome = ivGoHome;
    this.ivRecyclerBg = ivRecyclerBg;
    this.llEmpty = llEmpty;
    this.llMyCollect = llMyCollect;
    this.llNewTitle = llNewTitle;
    this.ryChapter = ryChapter;
    this.ryHighPoint = ryHighPoint;
    this.ryPoint = ryPoint;
    this.tvNewSubjectSelect = tvNewSubjectSelect;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, not a copy or a child view.
    return rootView;
  }

  @NonNull
  public static ActivityTeacherClassBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false only supplies layout params. root stays the layout's
    // own top view, which bind needs.
    View root = inflater.inflate(R.layout.activity_teacher_class, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherClassBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a missing view is reported by its resource name.
    int id;
    // Every failed lookup breaks out of this block to the throw below. Only a complete set of
    // views reaches the constructor.
    missingId: {
      // The order here decides which id is reported. If both ll_empty and ry_point are missing,
      // ll_empty comes first, so it is named.
      id = R.id.iv_go_home;
      ImageView ivGoHome = ViewBindings.findChildViewById(rootView, id);
      if (ivGoHome == null) {
        break missingId;
      }

      id = R.id.iv_recycler_bg;
      ShadowLayout ivRecyclerBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRecyclerBg == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_my_collect;
      LinearLayout llMyCollect = ViewBindings.findChildViewById(rootView, id);
      if (llMyCollect == null) {
        break missingId;
      }

      id = R.id.ll_new_title;
      BLLinearLayout llNewTitle = ViewBindings.findChildViewById(rootView, id);
      if (llNewTitle == null) {
        break missingId;
      }

      id = R.id.ry_chapter;
      RecyclerView ryChapter = ViewBindings.findChildViewById(rootView, id);
      if (ryChapter == null) {
        break missingId;
      }

      id = R.id.ryHighPoint;
      RecyclerView ryHighPoint = ViewBindings.findChildViewById(rootView, id);
      if (ryHighPoint == null) {
        break missingId;
      }

      id = R.id.ry_point;
      RecyclerView ryPoint = ViewBindings.findChildViewById(rootView, id);
      if (ryPoint == null) {
        break missingId;
      }

      id = R.id.tv_new_subject_select;
      TextView tvNewSubjectSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvNewSubjectSelect == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new ActivityTeacherClassBinding((ConstraintLayout) rootView, ivGoHome, ivRecyclerBg,
          llEmpty, llMyCollect, llNewTitle, ryChapter, ryHighPoint, ryPoint, tvNewSubjectSelect,
          tvTitle);
    }
    // id holds the last id tried, which is the one that was not found. Its resource name makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
