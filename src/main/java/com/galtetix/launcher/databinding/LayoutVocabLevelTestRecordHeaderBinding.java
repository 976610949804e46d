/*
 * Binds a record-header layout whose LinearLayout root is also the only exposed view. bind does no
 * child lookup and stores the same root object in both rootView and rowHeader.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtetix.launcher.R;

public final class LayoutVocabLevelTestRecordHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rowHeader;

  private LayoutVocabLevelTestRecordHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rowHeader) {
    this.rootView = rootView;
    this.rowHeader = rowHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVocabLevelTestRecordHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVocabLevelTestRecordHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Without attaching, the returned view is the layout root itself, which bind then casts.
    View root = inflater.inflate(R.layout.layout_vocab_level_test_record_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVocabLevelTestRecordHeaderBinding bind(@NonNull View rootView) {
    // An explicit check is needed because this bind performs no lookup that would otherwise fail
    // on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rowHeader and rootView are the same object; a root of any other type throws
    // ClassCastException here.
    LinearLayout rowHeader = (LinearLayout) rootView;

    return new LayoutVocabLevelTestRecordHeaderBinding((LinearLayout) rootView, rowHeader);
  }
}
