/*
 * Binds the item_user_list_checked layout, whose RelativeLayout root is also exposed as clItem,
 * together with four child views: a check-status image, a CircleImageView and two TextViews.
 * inflate builds the tree and hands it to bind, which looks up the four children in order and
 * throws on the first one that is absent.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;
import com.galtetix.launcher.widget.CircleImageView;

public final class ItemUserListCheckedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind fills it from the root instead of a lookup, so changes made
   * through clItem apply to the whole item.
   */
  @NonNull
  public final RelativeLayout clItem;

  @NonNull
  public final ImageView imgCheckStatus;

  @NonNull
  public final CircleImageView imgHead;

  @NonNull
  public final TextView tvUserGrade;

  @NonNull
  public final TextView tvUserName;

  private ItemUserListCheckedBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout clItem, @NonNull ImageView imgCheckStatus,
      @NonNull CircleImageView imgHead, @NonNull TextView tvUserGrade,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.imgCheckStatus = imgCheckStatus;
    this.imgHead = imgHead;
    this.tvUserGrade = tvUserGrade;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserListCheckedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserListCheckedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams during inflation; the view joins it through addView only
    // when attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.item_user_list_checked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserListCheckedBinding bind(@NonNull View rootView) {
    // Breaks out of the labeled block with the id of the first missing child.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any absent child could be reported.
      RelativeLayout clItem = (RelativeLayout) rootView;

      id = R.id.img_check_status;
      ImageView imgCheckStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckStatus == null) {
        break missingId;
      }

      id = R.id.img_head;
      CircleImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.tv_user_grade;
      TextView tvUserGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUserGrade == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // rootView and clItem are passed as the same reference, once for getRoot and once for the
      // public field.
      return new ItemUserListCheckedBinding((RelativeLayout) rootView, clItem, imgCheckStatus,
          imgHead, tvUserGrade, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
