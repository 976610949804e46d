/*
 * Binds the views of the fragment_my_collect layout: three parallel groups (today, yesterday and
 * more), each with a check ImageView, a RecyclerView and a TextView, plus a NestedScrollView and
 * an included empty view. The inflate overloads inflate the layout detached and pass the root to
 * bind. bind looks up eleven children in alphabetical id order and wraps the include in
 * EmptyViewBinding. Only after that does it call the private constructor; the first missing id
 * ends it with a NullPointerException.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

/**
 * Binding for fragment_my_collect. viewEmpty is the included empty_view layout.
 */
@SuppressWarnings("all")
public final class FragmentMyCollectBinding implements ViewBinding {
  /**
   * getRoot returns this instance, which bind obtains by casting the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMoreCheck;

  @NonNull
  public final ImageView ivTodayCheck;

  @NonNull
  public final ImageView ivYesterdayCheck;

  @NonNull
  public final NestedScrollView nsvCollect;

  @NonNull
  public final RecyclerView rvMore;

  @NonNull
  public final RecyclerView rvToday;

  @NonNull
  public final RecyclerView rvYesterday;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvYesterday;

  /**
   * Holds the EmptyViewBinding made from the view_empty include, not the include's view itself.
   */
  @NonNull
  public final EmptyViewBinding viewEmpty;

  private FragmentMyCollectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMoreCheck,
      @NonNull ImageView ivTodayCheck,
      @NonNull ImageView ivYesterdayCheck,
      @NonNull NestedScrollView nsvCollect,
      @NonNull RecyclerView rvMore,
      @NonNull RecyclerView rvToday,
      @NonNull RecyclerView rvYesterday,
      @NonNull TextView tvMore,
      @NonNull TextView tvToday,
      @NonNull TextView tvYesterday,
      @NonNull EmptyViewBinding viewEmpty) {
    this.rootView = rootView;
    this.ivMoreCheck = ivMoreCheck;
    this.ivTodayCheck = ivTodayCheck;
    this.ivYesterdayCheck = ivYesterdayCheck;
    this.nsvCollect = nsvCollect;
    this.rvMore = rvMore;
    this.rvToday = rvToday;
    this.rvYesterday = rvYesterday;
    this.tvMore = tvMore;
    this.tvToday = tvToday;
    this.tvYesterday = tvYesterday;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no parent layout params are applied to the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the layout's root; the addView below does the
    // attaching when asked.
    View root = inflater.inflate(R.layout.fragment_my_collect, parent, false);
    // Requires parent to be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCollectBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource ID for the error message.
    int id;
    // Every path through the block returns or breaks, so the lines after it run only for a missing
    // view.
    missingId: {
      // Checks run in id order: if iv_more_check and view_empty are both absent, only
      // iv_more_check is reported.
      id = R.id.iv_more_check;
      ImageView ivMoreCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreCheck == null) {
        break missingId;
      }

      id = R.id.iv_today_check;
      ImageView ivTodayCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivTodayCheck == null) {
        break missingId;
      }

      id = R.id.iv_yesterday_check;
      ImageView ivYesterdayCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivYesterdayCheck == null) {
        break missingId;
      }

      id = R.id.nsv_collect;
      NestedScrollView nsvCollect = ViewBindings.findChildViewById(rootView, id);
      if (nsvCollect == null) {
        break missingId;
      }

      id = R.id.rv_more;
      RecyclerView rvMore = ViewBindings.findChildViewById(rootView, id);
      if (rvMore == null) {
        break missingId;
      }

      id = R.id.rv_today;
      RecyclerView rvToday = ViewBindings.findChildViewById(rootView, id);
      if (rvToday == null) {
        break missingId;
      }

      id = R.id.rv_yesterday;
      RecyclerView rvYesterday = ViewBindings.findChildViewById(rootView, id);
      if (rvYesterday == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tv_yesterday;
      TextView tvYesterday = ViewBindings.findChildViewById(rootView, id);
      if (tvYesterday == null) {
        break missingId;
      }

      // The include is checked last, so its absence is reported only when all ten other views
      // exist.
      id = R.id.view_empty;
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }
      // Wrapped only after the include itself is found; the constructor takes the wrapper, not the
      // raw view.
      EmptyViewBinding binding_viewEmpty = EmptyViewBinding.bind(viewEmpty);

      // rootView is cast to ConstraintLayout here, so a tree with another root type fails with
      // ClassCastException even when every child is present.
      return new FragmentMyCollectBinding((ConstraintLayout) rootView, ivMoreCheck, ivTodayCheck, ivYesterdayCheck, nsvCollect, rvMore, rvToday, rvYesterday, tvMore, tvToday, tvYesterday, binding_viewEmpty);
    }
    // Turns the id of the first missing view into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
