/*
 * Gives typed access to the views of the activity_three_d_laboratory layout. inflate builds the
 * layout and passes its root to bind, which can also be called directly on an inflated root. bind
 * looks up eight child ids in order. It either returns a binding holding them with the root, or
 * throws for the first id that is absent. A binding does not change after it is built.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityThreeDLaboratoryBinding implements ViewBinding {
  /**
   * This is the view passed to bind, exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once. bind checks each lookup before construction, so no field
   * of a binding is null.
   */
  @NonNull
  public final ShadowLayout ivRecyclerBg;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llEmptyChapter;

  @NonNull
  public final BLLinearLayout llInfo;

  @NonNull
  public final LinearLayout llMyCollect;

  @NonNull
  public final RecyclerView ryChapter;

  @NonNull
  public final RecyclerView ryVideoList;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private and only stores references. Every instance therefore goes through
   * bind's checks.
   */
  private ActivityThreeDLaboratoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowLayout ivRecyclerBg, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout llEmptyChapter, @NonNull BLLinearLayout llInfo,
      @NonNull LinearLayout llMyCollect, @NonNull RecyclerView ryChapter,
      @NonNull RecyclerView ryVideoList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivRecyclerBg = ivRecyclerBg;
    this.llEmpty = llEmpty;
    this.llEmptyChapter = llEmptyChapter;
    this.llInfo = llInfo;
    this.llMyCollect = llMyCollect;
    this.ryChapter = ryChapter;
    this.ryVideoList = ryVideoList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that bind received.
    return rootView;
  }

  @NonNull
  public static ActivityThreeDLaboratoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThreeDLaboratoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Adding to it is done separately, so root stays the
    // layout's own top view.
    View root = inflater.inflate(R.layout.activity_three_d_laboratory, parent, false);
    // When attachToParent is true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThreeDLaboratoryBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a missing view is reported by its resource name.
    int id;
    // Each failed lookup breaks to the throw below. Only a complete set of views reaches the
    // constructor.
    missingId: {
      // The order here decides the reported id. If ll_empty and ryVideoList are both missing,
      // ll_empty is named because it is checked first.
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

      id = R.id.llEmptyChapter;
      LinearLayout llEmptyChapter = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyChapter == null) {
        break missingId;
      }

      id = R.id.llInfo;
      BLLinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.llMyCollect;
      LinearLayout llMyCollect = ViewBindings.findChildViewById(rootView, id);
      if (llMyCollect == null) {
        break missingId;
      }

      id = R.id.ry_chapter;
      RecyclerView ryChapter = ViewBindings.findChildViewById(rootView, id);
      if (ryChapter == null) {
        break missingId;
      }

      id = R.id.ryVideoList;
      RecyclerView ryVideoList = ViewBindings.findChildViewById(rootView, id);
      if (ryVideoList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityThreeDLaboratoryBinding((ConstraintLayout) rootView, ivRecyclerBg, llEmpty,
          llEmptyChapter, llInfo, llMyCollect, ryChapter, ryVideoList, tvTitle);
    }
    // id holds the last id tried, which is the missing one. getResourceName gives its readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
