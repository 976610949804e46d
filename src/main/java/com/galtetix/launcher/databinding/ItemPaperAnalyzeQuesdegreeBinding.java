/*
 * Wraps the item_paper_analyze_quesdegree layout: its root LinearLayout, which is also exposed as
 * rlRoot, and four text views found under it. Callers inflate, or bind an existing view, and then
 * read the public fields. bind checks every lookup before constructing, so a returned binding has
 * no null fields.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class ItemPaperAnalyzeQuesdegreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rlRoot;

  @NonNull
  public final TextView tvDegreeType;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvQuesNos;

  @NonNull
  public final TextView tvQuesRatio;

  private ItemPaperAnalyzeQuesdegreeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rlRoot, @NonNull TextView tvDegreeType, @NonNull TextView tvNumber,
      @NonNull TextView tvQuesNos, @NonNull TextView tvQuesRatio) {
    this.rootView = rootView;
    this.rlRoot = rlRoot;
    this.tvDegreeType = tvDegreeType;
    this.tvNumber = tvNumber;
    this.tvQuesNos = tvQuesNos;
    this.tvQuesRatio = tvQuesRatio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaperAnalyzeQuesdegreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaperAnalyzeQuesdegreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the item; addView runs only when attachToParent
    // is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_paper_analyze_quesdegree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaperAnalyzeQuesdegreeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the error below.
    int id;
    missingId: {
      // The first step is the root cast, so id is not yet assigned here. The code still compiles
      // because every break follows an id assignment, and any new break must keep that order. A
      // root that is not a LinearLayout throws ClassCastException before any child lookup.
      LinearLayout rlRoot = (LinearLayout) rootView;

      // Order of lookups is tv_degreeType, tv_number, tv_quesNos, tv_quesRatio; the first one
      // absent is the one named in the exception.
      id = R.id.tv_degreeType;
      TextView tvDegreeType = ViewBindings.findChildViewById(rootView, id);
      if (tvDegreeType == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_quesNos;
      TextView tvQuesNos = ViewBindings.findChildViewById(rootView, id);
      if (tvQuesNos == null) {
        break missingId;
      }

      id = R.id.tv_quesRatio;
      TextView tvQuesRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvQuesRatio == null) {
        break missingId;
      }

      // rootView and rlRoot receive the same instance, passed twice.
      return new ItemPaperAnalyzeQuesdegreeBinding((LinearLayout) rootView, rlRoot, tvDegreeType,
          tvNumber, tvQuesNos, tvQuesRatio);
    }
    // Converts the id left by the failing step into its resource name so the message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
