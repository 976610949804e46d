/*
 * Binds the activity_quesdetail1 layout, whose ConstraintLayout root holds a web view for a
 * question, image and text views, two BLLinearLayouts and two included sub-layouts. inflate builds
 * the tree and passes its root to bind. bind resolves each id in order. For the two includes it
 * finds the included root as a plain View and wraps it with that layout's own binding class.
 * Callers therefore reach views inside the includes through includeEmpty and normalTitle rather
 * than through fields here. The first missing id ends bind with a NullPointerException naming it.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

public final class ActivityQuesdetail1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view. Its getRoot is the view found under include_empty, and
   * its own fields reach the views inside that include.
   */
  @NonNull
  public final ViewLoadingBinding includeEmpty;

  @NonNull
  public final ImageView ivMathSolution;

  @NonNull
  public final ImageView ivRedo;

  @NonNull
  public final BLLinearLayout llWeb;

  @NonNull
  public final BLLinearLayout llWebView;

  /**
   * Nested binding for the title bar include. Its views are reached through this binding's fields,
   * not through fields of this class.
   */
  @NonNull
  public final TitleNormalViewNewBinding normalTitle;

  @NonNull
  public final BLTextView tvRedo;

  @NonNull
  public final WebView wvQues;

  private ActivityQuesdetail1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ViewLoadingBinding includeEmpty, @NonNull ImageView ivMathSolution,
      @NonNull ImageView ivRedo, @NonNull BLLinearLayout llWeb, @NonNull BLLinearLayout llWebView,
      @NonNull TitleNormalViewNewBinding normalTitle, @NonNull BLTextView tvRedo,
      @NonNull WebView wvQues) {
    this.rootView = rootView;
    this.includeEmpty = includeEmpty;
    this.ivMathSolution = ivMathSolution;
    this.ivRedo = ivRedo;
    this.llWeb = llWeb;
    this.llWebView = llWebView;
    this.normalTitle = normalTitle;
    this.tvRedo = tvRedo;
    this.wvQues = wvQues;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuesdetail1Binding inflate(@NonNull LayoutInflater inflater) {
    // Supplies a null parent and no attachment, so the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuesdetail1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the explicit addView below is the only attach step. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_quesdetail1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuesdetail1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so that its id can be reported.
    int id;
    // Lookups run in declaration order, and each one leaves its id in id before any break. With
    // include_empty and wv_ques both missing, only include_empty is reported.
    missingId: {
      id = R.id.include_empty;
      // Looked up as a plain View because only the included layout's binding knows its type. The
      // null check here covers only the include root itself.
      View includeEmpty = ViewBindings.findChildViewById(rootView, id);
      if (includeEmpty == null) {
        break missingId;
      }
      // Resolving the include's own children is left to ViewLoadingBinding.bind. Any failure
      // inside it surfaces before the ids after include_empty are checked, and is not reported
      // through this block.
      ViewLoadingBinding binding_includeEmpty = ViewLoadingBinding.bind(includeEmpty);

      id = R.id.ivMathSolution;
      ImageView ivMathSolution = ViewBindings.findChildViewById(rootView, id);
      if (ivMathSolution == null) {
        break missingId;
      }

      id = R.id.ivRedo;
      ImageView ivRedo = ViewBindings.findChildViewById(rootView, id);
      if (ivRedo == null) {
        break missingId;
      }

      id = R.id.llWeb;
      BLLinearLayout llWeb = ViewBindings.findChildViewById(rootView, id);
      if (llWeb == null) {
        break missingId;
      }

      id = R.id.llWebView;
      BLLinearLayout llWebView = ViewBindings.findChildViewById(rootView, id);
      if (llWebView == null) {
        break missingId;
      }

      id = R.id.normal_title;
      View normalTitle = ViewBindings.findChildViewById(rootView, id);
      if (normalTitle == null) {
        break missingId;
      }
      // Same pattern as include_empty. The wrapped binding is stored instead of the raw view, and
      // its bind runs before tvRedo and wv_ques are looked up.
      TitleNormalViewNewBinding binding_normalTitle = TitleNormalViewNewBinding.bind(normalTitle);

      id = R.id.tvRedo;
      BLTextView tvRedo = ViewBindings.findChildViewById(rootView, id);
      if (tvRedo == null) {
        break missingId;
      }

      id = R.id.wv_ques;
      WebView wvQues = ViewBindings.findChildViewById(rootView, id);
      if (wvQues == null) {
        break missingId;
      }

      // Reached only when all eight lookups and both nested binds have completed. The cast
      // requires the layout's root to be a ConstraintLayout.
      return new ActivityQuesdetail1Binding((ConstraintLayout) rootView, binding_includeEmpty,
          ivMathSolution, ivRedo, llWeb, llWebView, binding_normalTitle, tvRedo, wvQues);
    }
    // Converts the numeric id recorded at the failed step into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
