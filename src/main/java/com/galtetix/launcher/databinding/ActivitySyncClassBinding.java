/*
 * Gives typed access to the views of the activity_sync_class layout, so callers don't repeat id
 * lookups. A caller either uses inflate, which builds the layout and hands its root to bind, or
 * calls bind on a root it already has. bind resolves fourteen child ids in a fixed order. If all
 * are found, it builds an instance holding them and the root; otherwise it throws for the first id
 * that is missing. All fields are final, so a binding never changes after construction.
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

public final class ActivitySyncClassBinding implements ViewBinding {
  /**
   * This is the exact view passed to bind. It is private and reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once in the constructor. Because bind rejects any null lookup,
   * no field of a constructed binding is null.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ShadowLayout ivRecyclerBg;

  @NonNull
  public final BLLinearLayout llChangeTextBook;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llEmptyChapter;

  @NonNull
  public final BLLinearLayout llInfo;

  @NonNull
  public final LinearLayout llModuleTabBar;

  @NonNull
  public final LinearLayout llMyCollect;

  @NonNull
  public final LinearLayout llTypeNameHeader;

  @NonNull
  public final RecyclerView ryChapter;

  @NonNull
  public final RecyclerView ryVideoList;

  @NonNull
  public final TextView tvStudentInfo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeName;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument. The constructor itself only stores the references.
   */
  private ActivitySyncClassBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ShadowLayout ivRecyclerBg, @NonNull BLLinearLayout llChangeTextBook,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llEmptyChapter,
      @NonNull BLLinearLayout llInfo, @NonNull LinearLayout llModuleTabBar,
      @NonNull LinearLayout llMyCollect, @NonNull LinearLayout llTypeNameHeader,
      @NonNull RecyclerView ryChapter, @NonNull RecyclerView ryVideoList,
      @NonNull TextView tvStudentInfo, @NonNull TextView tvTitle, @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivRecyclerBg = ivRecyclerBg;
    this.llChangeTextBook = llChangeTextBook;
    this.llEmpty = llEmpty;
    this.llEmptyChapter = llEmptyChapter;
    this.llInfo = llInfo;
    this.llModuleTabBar = llModuleTabBar;
    this.llMyCollect = llMyCollect;
    this.llTypeNameHeader = llTypeNameHeader;
    this.ryChapter = ryChapter;
    this.ryVideoList = ryVideoList;
    this.tvStudentInfo = tvStudentInfo;
    this.tvTitle = tvTitle;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySyncClassBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not added
    // to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySyncClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and uses parent only to derive layout params. This
    // keeps root as the layout's own root rather than the parent; attaching is done by the next
    // lines.
    View root = inflater.inflate(R.layout.activity_sync_class, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySyncClassBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a missing view is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it. Reaching
    // the return means all fourteen views were found.
    missingId: {
      // Lookups run in this order, so only the first missing id is reported. For example, if
      // ivBack is found but iv_recycler_bg and ll_empty are both absent, the message names
      // iv_recycler_bg.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_recycler_bg;
      ShadowLayout ivRecyclerBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRecyclerBg == null) {
        break missingId;
      }

      id = R.id.llChangeTextBook;
      BLLinearLayout llChangeTextBook = ViewBindings.findChildViewById(rootView, id);
      if (llChangeTextBook == null) {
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

      id = R.id.llModuleTabBar;
      LinearLayout llModuleTabBar = ViewBindings.findChildViewById(rootView, id);
      if (llModuleTabBar == null) {
        break missingId;
      }

      id = R.id.llMyCollect;
      LinearLayout llMyCollect = ViewBindings.findChildViewById(rootView, id);
      if (llMyCollect == null) {
        break missingId;
      }

      id = R.id.llTypeNameHeader;
      LinearLayout llTypeNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (llTypeNameHeader == null) {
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

      id = R.id.tvStudentInfo;
      TextView tvStudentInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentInfo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTypeName;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even if every
      // child id was found.
      return new ActivitySyncClassBinding((ConstraintLayout) rootView, ivBack, ivRecyclerBg,
          llChangeTextBook, llEmpty, llEmptyChapter, llInfo, llModuleTabBar, llMyCollect,
          llTypeNameHeader, ryChapter, ryVideoList, tvStudentInfo, tvTitle, tvTypeName);
    }
    // This is reached only through a break, so id still holds the id whose lookup returned null.
    // getResourceName turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
