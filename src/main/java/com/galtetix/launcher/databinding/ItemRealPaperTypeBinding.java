/*
 * Binds a paper-type row whose LinearLayout root holds one BLTextView. inflate creates the layout
 * without attaching it, and adds it to parent only on request, before calling bind. bind finds
 * tv_paper_type, or throws a NullPointerException that names it.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

public final class ItemRealPaperTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLTextView tvPaperType;

  private ItemRealPaperTypeBinding(@NonNull LinearLayout rootView,
      @NonNull BLTextView tvPaperType) {
    this.rootView = rootView;
    this.tvPaperType = tvPaperType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRealPaperTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRealPaperTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_real_paper_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRealPaperTypeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.tv_paper_type;
      // The lookup is typed as BLTextView, so a view under this id that is a plain TextView would
      // fail with a ClassCastException here rather than with the missing-view message.
      BLTextView tvPaperType = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperType == null) {
        break missingId;
      }

      // This is reached only after tv_paper_type was found, and the cast requires the layout root
      // to be a LinearLayout.
      return new ItemRealPaperTypeBinding((LinearLayout) rootView, tvPaperType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
