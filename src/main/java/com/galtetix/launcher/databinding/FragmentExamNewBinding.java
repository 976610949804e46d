/*
 * Binds the fragment_exam_new layout: a ConstraintLayout root and one required WebView found by id
 * wv_ques, the same id that fragment_exam_correct_new uses. inflate inflates the layout detached
 * and attaches it only on request. bind either returns the binding or throws a
 * NullPointerException naming the missing id.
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

public final class FragmentExamNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView wvQues;

  private FragmentExamNewBinding(@NonNull ConstraintLayout rootView, @NonNull WebView wvQues) {
    this.rootView = rootView;
    this.wvQues = wvQues;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExamNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExamNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_exam_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind always gets the inflated root, never the parent, because the inflation above passes
    // attachToRoot as false.
    return bind(root);
  }

  @NonNull
  public static FragmentExamNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.wv_ques;
      WebView wvQues = ViewBindings.findChildViewById(rootView, id);
      if (wvQues == null) {
        break missingId;
      }

      return new FragmentExamNewBinding((ConstraintLayout) rootView, wvQues);
    }
    // Reached only after the break, with id still equal to R.id.wv_ques, so the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
