/*
 * Inflates or wraps the item_user_info layout and exposes its RelativeLayout root with nineteen
 * further views, among them a CircleImageView, a RecyclerView, six containers and eight TextViews.
 * Both inflate overloads hand the new view to bind, which walks eighteen child ids in a fixed
 * order and builds the binding only when every one is found. The first absent id is named in a
 * NullPointerException. rlRoot is not looked up but is the root itself, so it and getRoot return
 * one object.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;
import com.galtetix.launcher.widget.CircleImageView;

public final class ItemUserInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under cl_item below the root and declared as a RelativeLayout, so the layout must use
   * that class or a subclass there, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout clItem;

  @NonNull
  public final ImageView imgEdit;

  /**
   * Typed as the app's CircleImageView widget. The view found under img_head must be of that
   * class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView imgHead;

  @NonNull
  public final ImageView imgSubjectLeftTag;

  @NonNull
  public final ImageView imgTopBg;

  @NonNull
  public final LinearLayout llAddUser;

  @NonNull
  public final LinearLayout llSubjectTag;

  /**
   * Bound as a plain view reference. This binding attaches no adapter or layout manager, so the
   * RecyclerView shows no items until a caller supplies them.
   */
  @NonNull
  public final RecyclerView recUserSubject;

  @NonNull
  public final RelativeLayout rlAddUser;

  @NonNull
  public final RelativeLayout rlEdit;

  /**
   * The same object as rootView, assigned from the root by cast in bind rather than searched for.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvChangeUser;

  @NonNull
  public final TextView tvCurrentTag;

  @NonNull
  public final TextView tvItem1;

  @NonNull
  public final TextView tvItem2;

  @NonNull
  public final TextView tvItem3;

  @NonNull
  public final TextView tvLearnNo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubjectVersion;

  /**
   * Parameters follow the field order, which is alphabetical by field name after rootView.
   * Swapping two arguments of the same type, such as the three tvItem views, would compile but
   * bind the wrong views.
   */
  private ItemUserInfoBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout clItem,
      @NonNull ImageView imgEdit, @NonNull CircleImageView imgHead,
      @NonNull ImageView imgSubjectLeftTag, @NonNull ImageView imgTopBg,
      @NonNull LinearLayout llAddUser, @NonNull LinearLayout llSubjectTag,
      @NonNull RecyclerView recUserSubject, @NonNull RelativeLayout rlAddUser,
      @NonNull RelativeLayout rlEdit, @NonNull RelativeLayout rlRoot,
      @NonNull TextView tvChangeUser, @NonNull TextView tvCurrentTag, @NonNull TextView tvItem1,
      @NonNull TextView tvItem2, @NonNull TextView tvItem3, @NonNull TextView tvLearnNo,
      @NonNull TextView tvName, @NonNull TextView tvSubjectVersion) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.imgEdit = imgEdit;
    this.imgHead = imgHead;
    this.imgSubjectLeftTag = imgSubjectLeftTag;
    this.imgTopBg = imgTopBg;
    this.llAddUser = llAddUser;
    this.llSubjectTag = llSubjectTag;
    this.recUserSubject = recUserSubject;
    this.rlAddUser = rlAddUser;
    this.rlEdit = rlEdit;
    this.rlRoot = rlRoot;
    this.tvChangeUser = tvChangeUser;
    this.tvCurrentTag = tvCurrentTag;
    this.tvItem1 = tvItem1;
    this.tvItem2 = tvItem2;
    this.tvItem3 = tvItem3;
    this.tvLearnNo = tvLearnNo;
    this.tvName = tvName;
    this.tvSubjectVersion = tvSubjectVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attach off, so the root is created with no container layout
    // params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order. If, say, rec_user_subject is the first absent id, the seven
      // views before it are found, id holds R.id.rec_user_subject at the break, and the ten
      // remaining ids are never searched.
      id = R.id.cl_item;
      RelativeLayout clItem = ViewBindings.findChildViewById(rootView, id);
      if (clItem == null) {
        break missingId;
      }

      id = R.id.img_edit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.img_head;
      CircleImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_subject_left_tag;
      ImageView imgSubjectLeftTag = ViewBindings.findChildViewById(rootView, id);
      if (imgSubjectLeftTag == null) {
        break missingId;
      }

      id = R.id.img_top_bg;
      ImageView imgTopBg = ViewBindings.findChildViewById(rootView, id);
      if (imgTopBg == null) {
        break missingId;
      }

      id = R.id.ll_add_user;
      LinearLayout llAddUser = ViewBindings.findChildViewById(rootView, id);
      if (llAddUser == null) {
        break missingId;
      }

      id = R.id.ll_subject_tag;
      LinearLayout llSubjectTag = ViewBindings.findChildViewById(rootView, id);
      if (llSubjectTag == null) {
        break missingId;
      }

      id = R.id.rec_user_subject;
      RecyclerView recUserSubject = ViewBindings.findChildViewById(rootView, id);
      if (recUserSubject == null) {
        break missingId;
      }

      id = R.id.rl_add_user;
      RelativeLayout rlAddUser = ViewBindings.findChildViewById(rootView, id);
      if (rlAddUser == null) {
        break missingId;
      }

      id = R.id.rl_edit;
      RelativeLayout rlEdit = ViewBindings.findChildViewById(rootView, id);
      if (rlEdit == null) {
        break missingId;
      }

      // rlRoot sits between the lookups in field order but needs no search, so id keeps
      // R.id.rl_edit here. The cast throws ClassCastException if the root is not a RelativeLayout,
      // and only after the first ten lookups have succeeded.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_change_user;
      TextView tvChangeUser = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeUser == null) {
        break missingId;
      }

      id = R.id.tv_current_tag;
      TextView tvCurrentTag = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTag == null) {
        break missingId;
      }

      id = R.id.tv_item1;
      TextView tvItem1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem1 == null) {
        break missingId;
      }

      id = R.id.tv_item2;
      TextView tvItem2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem2 == null) {
        break missingId;
      }

      id = R.id.tv_item3;
      TextView tvItem3 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem3 == null) {
        break missingId;
      }

      id = R.id.tv_learn_no;
      TextView tvLearnNo = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnNo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_subject_version;
      TextView tvSubjectVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectVersion == null) {
        break missingId;
      }

      // rootView and rlRoot receive the same object. The argument list must match the
      // constructor's order exactly, since many parameters share a type.
      return new ItemUserInfoBinding((RelativeLayout) rootView, clItem, imgEdit, imgHead,
          imgSubjectLeftTag, imgTopBg, llAddUser, llSubjectTag, recUserSubject, rlAddUser, rlEdit,
          rlRoot, tvChangeUser, tvCurrentTag, tvItem1, tvItem2, tvItem3, tvLearnNo, tvName,
          tvSubjectVersion);
    }
    // getResourceName turns the stored id into a readable name. For example, when only tv_name is
    // absent the message ends in id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
