/*
 * Binds the views of the fragment_home_work_new layout, whose root is a LinearLayout, to typed
 * final fields. The inflate overloads build that layout and pass its root to bind. bind looks up
 * sixteen required children by id in a fixed order and returns a binding holding all of them, or
 * throws naming the first id it could not find. Instances come only from bind, since the
 * constructor is private.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;
import com.galtetix.launcher.widget.MyTabLayout;

public final class FragmentHomeWorkNewBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as LinearLayout, which bind requires the inflated
   * root to be.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayout llClassInfo;

  /**
   * rbExpire, rbPulled and rbUnpull are bound apart from radioGroup. bind looks each one up under
   * rootView by its own id, not through the group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbExpire;

  @NonNull
  public final RadioButton rbPulled;

  @NonNull
  public final RadioButton rbUnpull;

  @NonNull
  public final RelativeLayout rlEmptyClass;

  @NonNull
  public final RelativeLayout rlHomeWorkEmpty;

  @NonNull
  public final RelativeLayout rlOne;

  @NonNull
  public final RecyclerView rvHomeWorkList;

  @NonNull
  public final MyTabLayout tablayout;

  @NonNull
  public final TextView tvAddClass;

  @NonNull
  public final TextView tvEmptyClassAddClass;

  @NonNull
  public final TextView tvHomeWorkClass;

  @NonNull
  public final TextView tvHomeWorkEmpty;

  @NonNull
  public final TextView tvHomeWorkSchool;

  /**
   * Only bind calls this private constructor, after every lookup has returned a view, so no field
   * is left null.
   */
  private FragmentHomeWorkNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLeft,
      @NonNull LinearLayout llClassInfo, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton rbExpire, @NonNull RadioButton rbPulled, @NonNull RadioButton rbUnpull,
      @NonNull RelativeLayout rlEmptyClass, @NonNull RelativeLayout rlHomeWorkEmpty,
      @NonNull RelativeLayout rlOne, @NonNull RecyclerView rvHomeWorkList,
      @NonNull MyTabLayout tablayout, @NonNull TextView tvAddClass,
      @NonNull TextView tvEmptyClassAddClass, @NonNull TextView tvHomeWorkClass,
      @NonNull TextView tvHomeWorkEmpty, @NonNull TextView tvHomeWorkSchool) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.llClassInfo = llClassInfo;
    this.radioGroup = radioGroup;
    this.rbExpire = rbExpire;
    this.rbPulled = rbPulled;
    this.rbUnpull = rbUnpull;
    this.rlEmptyClass = rlEmptyClass;
    this.rlHomeWorkEmpty = rlHomeWorkEmpty;
    this.rlOne = rlOne;
    this.rvHomeWorkList = rvHomeWorkList;
    this.tablayout = tablayout;
    this.tvAddClass = tvAddClass;
    this.tvEmptyClassAddClass = tvEmptyClassAddClass;
    this.tvHomeWorkClass = tvHomeWorkClass;
    this.tvHomeWorkEmpty = tvHomeWorkEmpty;
    this.tvHomeWorkSchool = tvHomeWorkSchool;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no parent layout params and left detached. The
    // caller adds getRoot where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so that inflate returns the layout root for bind
    // instead of parent. Here parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_home_work_new, parent, false);
    if (attachToParent) {
      // Adding the root by hand gives the same tree as attaching during inflation. parent must be
      // non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkNewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the failing id after a break.
    int id;
    // Ids are tried in the order written, and the first null result breaks out and skips the rest.
    // Example: if rl_one is absent, the eight lookups before it succeed, id ends as R.id.rl_one,
    // and those eight views are dropped.
    missingId: {
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ll_class_info;
      LinearLayout llClassInfo = ViewBindings.findChildViewById(rootView, id);
      if (llClassInfo == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_expire;
      RadioButton rbExpire = ViewBindings.findChildViewById(rootView, id);
      if (rbExpire == null) {
        break missingId;
      }

      id = R.id.rb_pulled;
      RadioButton rbPulled = ViewBindings.findChildViewById(rootView, id);
      if (rbPulled == null) {
        break missingId;
      }

      id = R.id.rb_unpull;
      RadioButton rbUnpull = ViewBindings.findChildViewById(rootView, id);
      if (rbUnpull == null) {
        break missingId;
      }

      id = R.id.rl_empty_class;
      RelativeLayout rlEmptyClass = ViewBindings.findChildViewById(rootView, id);
      if (rlEmptyClass == null) {
        break missingId;
      }

      id = R.id.rl_home_work_empty;
      RelativeLayout rlHomeWorkEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeWorkEmpty == null) {
        break missingId;
      }

      id = R.id.rl_one;
      RelativeLayout rlOne = ViewBindings.findChildViewById(rootView, id);
      if (rlOne == null) {
        break missingId;
      }

      id = R.id.rv_home_work_list;
      RecyclerView rvHomeWorkList = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeWorkList == null) {
        break missingId;
      }

      id = R.id.tablayout;
      // MyTabLayout is a class from the app's own widget package. The view under R.id.tablayout
      // must be of that class, or the assignment here throws ClassCastException.
      MyTabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.tv_add_class;
      TextView tvAddClass = ViewBindings.findChildViewById(rootView, id);
      if (tvAddClass == null) {
        break missingId;
      }

      id = R.id.tv_empty_class_add_class;
      TextView tvEmptyClassAddClass = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyClassAddClass == null) {
        break missingId;
      }

      id = R.id.tv_home_work_class;
      TextView tvHomeWorkClass = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeWorkClass == null) {
        break missingId;
      }

      id = R.id.tv_home_work_empty;
      TextView tvHomeWorkEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeWorkEmpty == null) {
        break missingId;
      }

      id = R.id.tv_home_work_school;
      TextView tvHomeWorkSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeWorkSchool == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentHomeWorkNewBinding((LinearLayout) rootView, ivLeft, llClassInfo,
          radioGroup, rbExpire, rbPulled, rbUnpull, rlEmptyClass, rlHomeWorkEmpty, rlOne,
          rvHomeWorkList, tablayout, tvAddClass, tvEmptyClassAddClass, tvHomeWorkClass,
          tvHomeWorkEmpty, tvHomeWorkSchool);
    }
    // getResourceName gives the full resource name for the failing id, and the message below
    // carries it so the absent view can be traced in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
