/*
 * Binds the activity_camera_ques_detail layout to typed fields: a horizontal scroller, two images,
 * two linear containers, a retake text and a WebView. inflate creates the tree and always hands
 * the root to bind. bind checks each required child in declaration order and builds the binding
 * only when all are present. Otherwise it throws, naming the first missing id.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class ActivityCameraQuesDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final HorizontalScrollView hsvQues;

  @NonNull
  public final ImageView ivAddEBook;

  @NonNull
  public final ImageView ivQue;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llSeq;

  /**
   * Same object as getRoot's value, taken from the bound root rather than found as a child.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvRetake;

  /**
   * Declared as WebView, so the view under wv_ques must be a WebView or a subclass, or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final WebView wvQues;

  private ActivityCameraQuesDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView hsvQues, @NonNull ImageView ivAddEBook,
      @NonNull ImageView ivQue, @NonNull LinearLayout llBack, @NonNull LinearLayout llSeq,
      @NonNull ConstraintLayout rootView2, @NonNull TextView tvRetake, @NonNull WebView wvQues) {
    this.rootView_ = rootView;
    this.hsvQues = hsvQues;
    this.ivAddEBook = ivAddEBook;
    this.ivQue = ivQue;
    this.llBack = llBack;
    this.llSeq = llSeq;
    this.rootView = rootView2;
    this.tvRetake = tvRetake;
    this.wvQues = wvQues;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityCameraQuesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraQuesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so parent only supplies layout params. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_camera_ques_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraQuesDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.hsv_ques;
      HorizontalScrollView hsvQues = ViewBindings.findChildViewById(rootView, id);
      if (hsvQues == null) {
        break missingId;
      }

      id = R.id.ivAddEBook;
      ImageView ivAddEBook = ViewBindings.findChildViewById(rootView, id);
      if (ivAddEBook == null) {
        break missingId;
      }

      id = R.id.iv_que;
      ImageView ivQue = ViewBindings.findChildViewById(rootView, id);
      if (ivQue == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_seq;
      LinearLayout llSeq = ViewBindings.findChildViewById(rootView, id);
      if (llSeq == null) {
        break missingId;
      }

      // The root is cast without a null check. A root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.tv_retake;
      TextView tvRetake = ViewBindings.findChildViewById(rootView, id);
      if (tvRetake == null) {
        break missingId;
      }

      id = R.id.wv_ques;
      WebView wvQues = ViewBindings.findChildViewById(rootView, id);
      if (wvQues == null) {
        break missingId;
      }

      // Reached only if all seven lookups found their view. The root object fills both rootView_
      // and rootView.
      return new ActivityCameraQuesDetailBinding((ConstraintLayout) rootView, hsvQues, ivAddEBook,
          ivQue, llBack, llSeq, rootView2, tvRetake, wvQues);
    }
    // The name reported is that of the first lookup that failed. For example, with both ll_seq and
    // tv_retake absent, only ll_seq appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
