/*
 * Turns the item_user_info_new layout into an object whose final fields point at its LinearLayout
 * root and sixteen of its child views, so callers reach those views without their own lookups.
 * Both inflate overloads end in bind, and bind is the only caller of the private constructor.
 * Every instance therefore comes from a tree in which all sixteen ids were found. Callers either
 * inflate a fresh tree here or pass an already inflated one to bind, and getRoot gives back the
 * top view to place on screen.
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
import com.galtetix.launcher.widget.CircleImageView;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the one view
 * tree it was built from.
 */
public final class ItemUserInfoNewBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cl1Top;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clBottom1;

  @NonNull
  public final ConstraintLayout clBottom2;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final CircleImageView imgHead;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final RecyclerView recUserSubject;

  @NonNull
  public final ConstraintLayout rlEdit;

  @NonNull
  public final TextView tv23;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvChange1;

  @NonNull
  public final TextView tvItem1;

  @NonNull
  public final TextView tvLearnNo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStudyRoomStudent;

  private ItemUserInfoNewBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout cl1Top,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clBottom1,
      @NonNull ConstraintLayout clBottom2, @NonNull ImageView imgEdit,
      @NonNull CircleImageView imgHead, @NonNull ImageView ivIcon1,
      @NonNull RecyclerView recUserSubject, @NonNull ConstraintLayout rlEdit,
      @NonNull TextView tv23, @NonNull TextView tvChange, @NonNull TextView tvChange1,
      @NonNull TextView tvItem1, @NonNull TextView tvLearnNo, @NonNull TextView tvName,
      @NonNull TextView tvStudyRoomStudent) {
    this.rootView = rootView;
    this.cl1Top = cl1Top;
    this.clBottom = clBottom;
    this.clBottom1 = clBottom1;
    this.clBottom2 = clBottom2;
    this.imgEdit = imgEdit;
    this.imgHead = imgHead;
    this.ivIcon1 = ivIcon1;
    this.recUserSubject = recUserSubject;
    this.rlEdit = rlEdit;
    this.tv23 = tv23;
    this.tvChange = tvChange;
    this.tvChange1 = tvChange1;
    this.tvItem1 = tvItem1;
    this.tvLearnNo = tvLearnNo;
    this.tvName = tvName;
    this.tvStudyRoomStudent = tvStudyRoomStudent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes in the XML produce no LayoutParams and
   * nothing is attached; use the three-argument form with a parent when those attributes matter.
   */
  @NonNull
  public static ItemUserInfoNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserInfoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the item root itself rather than parent, while a
    // non-null parent still lets it build LayoutParams for the root; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.item_user_info_new, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if an id lookup throws, the tree has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree came from this layout, including one inflated elsewhere; the
   * lookups below run in a fixed order, and each must succeed before the next is tried.
   */
  @NonNull
  public static ItemUserInfoNewBinding bind(@NonNull View rootView) {
    // Breaks out of the labeled block with the id of the first missing child.
    int id;
    missingId: {
      id = R.id.cl1_top;
      // The generic result is cast on assignment, so a view with this id but a different type
      // throws ClassCastException here instead of reaching the null check.
      ConstraintLayout cl1Top = ViewBindings.findChildViewById(rootView, id);
      if (cl1Top == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_bottom_1;
      ConstraintLayout clBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (clBottom1 == null) {
        break missingId;
      }

      id = R.id.cl_bottom_2;
      ConstraintLayout clBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (clBottom2 == null) {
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

      id = R.id.iv_icon1;
      ImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.rec_user_subject;
      RecyclerView recUserSubject = ViewBindings.findChildViewById(rootView, id);
      if (recUserSubject == null) {
        break missingId;
      }

      id = R.id.rl_edit;
      ConstraintLayout rlEdit = ViewBindings.findChildViewById(rootView, id);
      if (rlEdit == null) {
        break missingId;
      }

      id = R.id.tv23;
      TextView tv23 = ViewBindings.findChildViewById(rootView, id);
      if (tv23 == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_change1;
      TextView tvChange1 = ViewBindings.findChildViewById(rootView, id);
      if (tvChange1 == null) {
        break missingId;
      }

      id = R.id.tv_item1;
      TextView tvItem1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem1 == null) {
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

      id = R.id.tv_StudyRoomStudent;
      TextView tvStudyRoomStudent = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyRoomStudent == null) {
        break missingId;
      }

      // rootView is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException, and only after all sixteen lookups have passed.
      return new ItemUserInfoNewBinding((LinearLayout) rootView, cl1Top, clBottom, clBottom1,
          clBottom2, imgEdit, imgHead, ivIcon1, recUserSubject, rlEdit, tv23, tvChange, tvChange1,
          tvItem1, tvLearnNo, tvName, tvStudyRoomStudent);
    }
    // id still holds the last id tried, which is the missing one. getResourceName gives its full
    // name, such as "com.galtetix.launcher:id/tv_name", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Worked case: if both cl_bottom and tv_name are absent, the block exits at the second lookup,
    // so the message names only cl_bottom.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
