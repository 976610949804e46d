/*
 * Binds the view_loading layout, whose root is a LinearLayout, to four non-null views. inflate
 * builds the tree and passes its root to bind. bind resolves iv_img, rl_loading, tv_loadingtext
 * and tv_refresh in that order. It either returns a binding holding all four or throws a
 * NullPointerException naming the first ID it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

/**
 * Field names are the snake_case layout IDs in camel case. For example, R.id.tv_loadingtext
 * becomes tvLoadingtext, with no capital inside the merged word.
 */
public final class ViewLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final TextView tvLoadingtext;

  @NonNull
  public final TextView tvRefresh;

  private ViewLoadingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg,
      @NonNull RelativeLayout rlLoading, @NonNull TextView tvLoadingtext,
      @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.rlLoading = rlLoading;
    this.tvLoadingtext = tvLoadingtext;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with attach set to false and then added by hand, so that bind receives
   * the inflated root rather than the parent. If attachToParent is true and parent is null,
   * addView throws.
   */
  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If both tv_loadingtext and tv_refresh are missing, the
    // break leaves tv_loadingtext in id, and that is the ID the error names.
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.tv_loadingtext;
      TextView tvLoadingtext = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingtext == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root raises
      // ClassCastException.
      return new ViewLoadingBinding((LinearLayout) rootView, ivImg, rlLoading, tvLoadingtext,
          tvRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
