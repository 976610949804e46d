/*
 * Maps the item_resource_word_unit layout to typed fields, so callers can reach its ten child
 * views without looking each one up by id. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up the children in a fixed order and throws a NullPointerException
 * naming the first one it cannot find. A binding therefore exists only when every field is set, so
 * its fields can be read without null checks.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.galtetix.launcher.R;

public final class ItemResourceWordUnitBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind casts it to ConstraintLayout, so a layout
   * with a different root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds a child view found under the root by its layout id, for example
   * clBottomView from cl_bottom_view and llTianzi from ll_tianzi. All are final and set once in
   * the constructor.
   */
  @NonNull
  public final BLConstraintLayout clBottomView;

  @NonNull
  public final ConstraintLayout clChinese;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final BLConstraintLayout clTopView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivSele;

  @NonNull
  public final BLLinearLayout llTianzi;

  @NonNull
  public final TextView tvChapterTitle;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so instances come only from bind, which passes in views it has
   * already checked are non-null.
   */
  private ItemResourceWordUnitBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout clBottomView, @NonNull ConstraintLayout clChinese,
      @NonNull ConstraintLayout clTitle, @NonNull BLConstraintLayout clTopView,
      @NonNull ImageView ivCheck, @NonNull ImageView ivSele, @NonNull BLLinearLayout llTianzi,
      @NonNull TextView tvChapterTitle, @NonNull TextView tvCheck, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBottomView = clBottomView;
    this.clChinese = clChinese;
    this.clTitle = clTitle;
    this.clTopView = clTopView;
    this.ivCheck = ivCheck;
    this.ivSele = ivSele;
    this.llTianzi = llTianzi;
    this.tvChapterTitle = tvChapterTitle;
    this.tvCheck = tvCheck;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same root view on every call. This is the view to place into a list row or
   * container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static ItemResourceWordUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because the root is added to it by hand
   * below.
   */
  @NonNull
  public static ItemResourceWordUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, which is what bind needs. When a parent is given, it still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.item_resource_word_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also binds a view that was inflated from this layout earlier, such as a recycled row, without
   * inflating it again.
   */
  @NonNull
  public static ItemResourceWordUnitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, and a failed lookup breaks out of this block, so the code
    // after it sees the id that failed. For example, if cl_bottom_view is found but cl_chinese is
    // not, id holds R.id.cl_chinese and the message names that id.
    missingId: {
      id = R.id.cl_bottom_view;
      BLConstraintLayout clBottomView = ViewBindings.findChildViewById(rootView, id);
      if (clBottomView == null) {
        break missingId;
      }

      id = R.id.cl_chinese;
      ConstraintLayout clChinese = ViewBindings.findChildViewById(rootView, id);
      if (clChinese == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.cl_top_view;
      BLConstraintLayout clTopView = ViewBindings.findChildViewById(rootView, id);
      if (clTopView == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_sele;
      ImageView ivSele = ViewBindings.findChildViewById(rootView, id);
      if (ivSele == null) {
        break missingId;
      }

      id = R.id.ll_tianzi;
      BLLinearLayout llTianzi = ViewBindings.findChildViewById(rootView, id);
      if (llTianzi == null) {
        break missingId;
      }

      id = R.id.tv_chapter_title;
      TextView tvChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterTitle == null) {
        break missingId;
      }

      id = R.id.tv_check;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This line is reached only after all ten lookups return non-null.
      return new ItemResourceWordUnitBinding((ConstraintLayout) rootView, clBottomView, clChinese,
          clTitle, clTopView, ivCheck, ivSele, llTianzi, tvChapterTitle, tvCheck, tvTitle);
    }
    // getResourceName returns the full name in the form package:id/entry, so the message shows
    // which layout id could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
