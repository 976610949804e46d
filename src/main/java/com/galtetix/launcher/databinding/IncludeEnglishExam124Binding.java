/*
 * Binds the include_english_exam_124 layout, exposing two ImageViews, a RecyclerView and a WebView
 * under a ConstraintLayout root. inflate builds the tree and hands its root to bind, which checks
 * the four ids in turn and constructs the binding only when all are present.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

/**
 * Binds the views of R.layout.include_english_exam_124.
 * Every field is required, so bind throws rather than leaving any field null.
 */
public final class IncludeEnglishExam124Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDashLine;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final RecyclerView rvPointVideo;

  @NonNull
  public final WebView wvAnalysis;

  /**
   * Stores the four children bind found. Being private, it is reached only after each lookup has
   * returned a non-null view.
   */
  private IncludeEnglishExam124Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDashLine,
      @NonNull ImageView ivSwitch,
      @NonNull RecyclerView rvPointVideo,
      @NonNull WebView wvAnalysis) {
    this.rootView = rootView;
    this.ivDashLine = ivDashLine;
    this.ivSwitch = ivSwitch;
    this.rvPointVideo = rvPointVideo;
    this.wvAnalysis = wvAnalysis;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeEnglishExam124Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeEnglishExam124Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. The tree is added to it afterwards when
    // attachToParent is set, and bind receives the inflated root itself.
    View root = inflater.inflate(R.layout.include_english_exam_124, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeEnglishExam124Binding bind(@NonNull View rootView) {
    // Holds the id under test, so after a break it names the view that was not found. For example,
    // if wvAnalysis is missing, the three earlier lookups succeed and the message names the
    // wvAnalysis id.
    int id;
    missingId: {
      id = R.id.ivDashLine;
      ImageView ivDashLine = ViewBindings.findChildViewById(rootView, id);
      if (ivDashLine == null) {
        break missingId;
      }

      id = R.id.ivSwitch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.rvPointVideo;
      RecyclerView rvPointVideo = ViewBindings.findChildViewById(rootView, id);
      if (rvPointVideo == null) {
        break missingId;
      }

      id = R.id.wvAnalysis;
      WebView wvAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (wvAnalysis == null) {
        break missingId;
      }

      // Because the ConstraintLayout cast comes after the lookups, a root of another type fails
      // with ClassCastException only once all four children were found.
      return new IncludeEnglishExam124Binding((ConstraintLayout) rootView, ivDashLine, ivSwitch, rvPointVideo, wvAnalysis);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
