/*
 * Holds typed references to the views of the activity_ebook layout. Either inflate overload
 * inflates the layout and hands the root to bind. bind looks up four required children by id in a
 * fixed order and builds the binding only when all four are present; otherwise it throws, naming
 * the first absent id. Instances never change after construction, and only bind creates them.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;
import com.galtetix.launcher.widget.NonSwipeableViewPager;

public final class ActivityEbookBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to LinearLayout, so a root of another
   * type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llSub;

  @NonNull
  public final TextView tvTitleLeft;

  /**
   * Declared with the project's own pager type. The view with id viewpager must be a
   * NonSwipeableViewPager or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NonSwipeableViewPager viewpager;

  private ActivityEbookBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBack, @NonNull LinearLayout llSub, @NonNull TextView tvTitleLeft, @NonNull NonSwipeableViewPager viewpager) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.llSub = llSub;
    this.tvTitleLeft = tvTitleLeft;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false, so parent only supplies layout parameters and the explicit
    // addView does any attaching. Passing true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_ebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEbookBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_sub;
      LinearLayout llSub = ViewBindings.findChildViewById(rootView, id);
      if (llSub == null) {
        break missingId;
      }

      id = R.id.tv_title_left;
      TextView tvTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLeft == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NonSwipeableViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityEbookBinding((LinearLayout) rootView, llBack, llSub, tvTitleLeft, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
