/*
 * Binds a question-info row of a liberal-arts report with a LinearLayout root, three TextViews and
 * one ImageView. The root is held twice: in the private rootView_, which getRoot returns, and in
 * the public rootView field. bind checks tvIndex, tvTimeSpent, tvUserMark and tvdegree in that
 * order, and the first one absent is named in a NullPointerException.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class ItemReportLiberalQuesInfoBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this private root distinct from the public field named rootView.
   * The two hold the same object.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvTimeSpent;

  /**
   * Despite its prefix, this field is typed ImageView, so callers set an image on it, not text.
   */
  @NonNull
  public final ImageView tvUserMark;

  @NonNull
  public final TextView tvdegree;

  private ItemReportLiberalQuesInfoBinding(@NonNull LinearLayout rootView_,
      @NonNull LinearLayout rootView, @NonNull TextView tvIndex, @NonNull TextView tvTimeSpent,
      @NonNull ImageView tvUserMark, @NonNull TextView tvdegree) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.tvIndex = tvIndex;
    this.tvTimeSpent = tvTimeSpent;
    this.tvUserMark = tvUserMark;
    this.tvdegree = tvdegree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemReportLiberalQuesInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportLiberalQuesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_report_liberal_ques_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportLiberalQuesInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The local rootView_ is just the root cast. It cannot be missing, and it becomes the public
      // rootView field.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.tvIndex;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tvTimeSpent;
      TextView tvTimeSpent = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSpent == null) {
        break missingId;
      }

      id = R.id.tvUserMark;
      ImageView tvUserMark = ViewBindings.findChildViewById(rootView, id);
      if (tvUserMark == null) {
        break missingId;
      }

      id = R.id.tvdegree;
      TextView tvdegree = ViewBindings.findChildViewById(rootView, id);
      if (tvdegree == null) {
        break missingId;
      }

      // The first argument, the cast method parameter, fills the private rootView_, and the local
      // rootView_ fills the public rootView, so swapping them changes nothing observable.
      return new ItemReportLiberalQuesInfoBinding((LinearLayout) rootView, rootView_, tvIndex,
          tvTimeSpent, tvUserMark, tvdegree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
