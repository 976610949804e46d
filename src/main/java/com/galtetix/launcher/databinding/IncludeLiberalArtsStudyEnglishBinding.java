/*
 * Binds include_liberal_arts_study_english, a ConstraintLayout whose eight named children are
 * exposed as fields. Seven of them are ConstraintLayouts and clSpecialYbxx is a BlurView. inflate
 * creates the tree and forwards its root to bind. bind resolves the ids in field order and throws
 * at the first absent one, so a built binding always holds all eight views.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;
import eightbitlab.com.blurview.BlurView;

public final class IncludeLiberalArtsStudyEnglishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSpecialBdc;

  @NonNull
  public final ConstraintLayout clSpecialWxtk;

  @NonNull
  public final ConstraintLayout clSpecialXzzx;

  /**
   * Typed as BlurView although its id prefix matches the ConstraintLayout fields. bind looks it up
   * with this type, so the element carrying cl_special_ybxx must be a BlurView, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final BlurView clSpecialYbxx;

  @NonNull
  public final ConstraintLayout clSpecialYdlj;

  @NonNull
  public final ConstraintLayout clSpecialYflx;

  @NonNull
  public final ConstraintLayout clSpecialZrptf;

  @NonNull
  public final ConstraintLayout clZxxx;

  /**
   * Receives the root and the eight children in bind's lookup order; it performs no checks of its
   * own.
   */
  private IncludeLiberalArtsStudyEnglishBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clSpecialBdc, @NonNull ConstraintLayout clSpecialWxtk, @NonNull ConstraintLayout clSpecialXzzx, @NonNull BlurView clSpecialYbxx, @NonNull ConstraintLayout clSpecialYdlj, @NonNull ConstraintLayout clSpecialYflx, @NonNull ConstraintLayout clSpecialZrptf, @NonNull ConstraintLayout clZxxx) {
    this.rootView = rootView;
    this.clSpecialBdc = clSpecialBdc;
    this.clSpecialWxtk = clSpecialWxtk;
    this.clSpecialXzzx = clSpecialXzzx;
    this.clSpecialYbxx = clSpecialYbxx;
    this.clSpecialYdlj = clSpecialYdlj;
    this.clSpecialYflx = clSpecialYflx;
    this.clSpecialZrptf = clSpecialZrptf;
    this.clZxxx = clZxxx;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLiberalArtsStudyEnglishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLiberalArtsStudyEnglishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive LayoutParams from it. attachToRoot false keeps the
    // return value as the layout root, which is what bind needs.
    View root = inflater.inflate(R.layout.include_liberal_arts_study_english, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLiberalArtsStudyEnglishBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup assigns id first, so whichever check breaks leaves id naming its own view. If
    // cl_special_yflx is absent, five views are found, the sixth fails and the message names
    // cl_special_yflx; cl_special_zrptf and cl_zxxx are never checked.
    missingId: {
      id = R.id.cl_special_bdc;
      ConstraintLayout clSpecialBdc = ViewBindings.findChildViewById(rootView, id);
      if (clSpecialBdc == null) {
        break missingId;
      }

      id = R.id.cl_special_wxtk;
      ConstraintLayout clSpecialWxtk = ViewBindings.findChildViewById(rootView, id);
      if (clSpecialWxtk == null) {
        break missingId;
      }

      id = R.id.cl_special_xzzx;
      ConstraintLayout clSpecialXzzx = ViewBindings.findChildViewById(rootView, id);
      if (clSpecialXzzx == null) {
        break missingId;
      }

      id = R.id.cl_special_ybxx;
      BlurView clSpecialYbxx = ViewBindings.findChildViewById(rootView, id);
      if (clSpecialYbxx == null) {
        break missingId;
      }

      id = R.id.cl_special_ydlj;
      ConstraintLayout clSpecialYdlj = ViewBindings.findChildViewById(rootView, id);
      if (clSpecialYdlj == null) {
        break missingId;
      }

      id = R.id.cl_special_yflx;
      ConstraintLayout clSpecialYflx = ViewBindings.findChildViewById(rootView, id);
      if (clSpecialYflx == null) {
        break missingId;
      }

      id = R.id.cl_special_zrptf;
      ConstraintLayout clSpecialZrptf = ViewBindings.findChildViewById(rootView, id);
      if (clSpecialZrptf == null) {
        break missingId;
      }

      id = R.id.cl_zxxx;
      ConstraintLayout clZxxx = ViewBindings.findChildViewById(rootView, id);
      if (clZxxx == null) {
        break missingId;
      }

      return new IncludeLiberalArtsStudyEnglishBinding((ConstraintLayout) rootView, clSpecialBdc, clSpecialWxtk, clSpecialXzzx, clSpecialYbxx, clSpecialYdlj, clSpecialYflx, clSpecialZrptf, clZxxx);
    }
    // getResourceName yields the full resource name, so the exception text identifies the missing
    // id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
