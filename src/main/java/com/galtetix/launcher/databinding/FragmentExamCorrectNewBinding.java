/*
 * Binds the fragment_exam_correct_new layout, whose ConstraintLayout root holds a single required
 * WebView, wv_ques. Both inflate overloads inflate the layout detached, add it to the parent only
 * on request, and pass the root to bind. bind throws a NullPointerException naming wv_ques if that
 * view is absent.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class FragmentExamCorrectNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView wvQues;

  private FragmentExamCorrectNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView wvQues) {
    this.rootView = rootView;
    this.wvQues = wvQues;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExamCorrectNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExamCorrectNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams but nothing is attached to it here, so bind receives the
    // new root. attachToParent set to true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.fragment_exam_correct_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExamCorrectNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.wv_ques;
      WebView wvQues = ViewBindings.findChildViewById(rootView, id);
      if (wvQues == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentExamCorrectNewBinding((ConstraintLayout) rootView, wvQues);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
