/*
 * Gives typed access to the five required views of the activity_paper_detail layout. It uses the
 * same path as the other bindings: inflate builds the tree and hands it to bind, bind resolves
 * each id in order, and the private constructor runs only when every lookup succeeded. If any view
 * is missing, bind throws with that view's resource name.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class ActivityPaperDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llDownload;

  /**
   * Holds a LinearLayout despite its tv prefix, matching the type used for the tv_exam lookup in
   * bind, so TextView methods are not available on it.
   */
  @NonNull
  public final LinearLayout tvExam;

  @NonNull
  public final TextView tvTitleLeft;

  /**
   * The WebView is returned exactly as inflated; no settings or clients are applied to it here.
   */
  @NonNull
  public final WebView wvPaper;

  private ActivityPaperDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llDownload, @NonNull LinearLayout tvExam, @NonNull TextView tvTitleLeft,
      @NonNull WebView wvPaper) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llDownload = llDownload;
    this.tvExam = tvExam;
    this.tvTitleLeft = tvTitleLeft;
    this.wvPaper = wvPaper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaperDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaperDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only shapes the LayoutParams; adding to parent
    // happens separately, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_paper_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaperDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in field order, so if several ids are absent, the first one in this sequence
    // is the one reported.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llDownload;
      LinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.tv_exam;
      LinearLayout tvExam = ViewBindings.findChildViewById(rootView, id);
      if (tvExam == null) {
        break missingId;
      }

      id = R.id.tv_title_left;
      TextView tvTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLeft == null) {
        break missingId;
      }

      id = R.id.wv_paper;
      WebView wvPaper = ViewBindings.findChildViewById(rootView, id);
      if (wvPaper == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which throws ClassCastException if the tree passed in has
      // a different root type.
      return new ActivityPaperDetailBinding((LinearLayout) rootView, ivBack, llDownload, tvExam,
          tvTitleLeft, wvPaper);
    }
    // Converts the failing id held in id into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
