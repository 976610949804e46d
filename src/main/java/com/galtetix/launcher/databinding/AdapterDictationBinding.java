/*
 * Binds the adapter_dictation layout: a ConstraintLayout root with five required children found by
 * id. inflate builds the tree, and bind looks up iv_playing, ll_tianzi, ll_title, tv_index and
 * tv_pinyin in that order. It constructs the instance only when all five exist and otherwise
 * throws a NullPointerException naming the first one missing.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.galtetix.launcher.R;

@SuppressWarnings("all")
public final class AdapterDictationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so the view with id iv_playing in the layout must be a TextView or a
   * subclass of it.
   */
  @NonNull
  public final TextView ivPlaying;

  @NonNull
  public final BLLinearLayout llTianzi;

  /**
   * Declared as ConstraintLayout, so the ll_title view must be one for the assignment in bind to
   * succeed.
   */
  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvPinyin;

  private AdapterDictationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ivPlaying,
      @NonNull BLLinearLayout llTianzi, @NonNull ConstraintLayout llTitle,
      @NonNull TextView tvIndex, @NonNull TextView tvPinyin) {
    this.rootView = rootView;
    this.ivPlaying = ivPlaying;
    this.llTianzi = llTianzi;
    this.llTitle = llTitle;
    this.tvIndex = tvIndex;
    this.tvPinyin = tvPinyin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDictationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDictationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent informs only the layout params here; attaching is left to the check below, which
    // calls addView on parent and so needs it non-null.
    View root = inflater.inflate(R.layout.adapter_dictation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDictationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.iv_playing;
      // findChildViewById returns whatever type the variable expects, so a type mismatch in the
      // layout shows up as ClassCastException at this assignment, not as the missing-view error.
      TextView ivPlaying = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaying == null) {
        break missingId;
      }

      id = R.id.ll_tianzi;
      BLLinearLayout llTianzi = ViewBindings.findChildViewById(rootView, id);
      if (llTianzi == null) {
        break missingId;
      }

      id = R.id.ll_title;
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_pinyin;
      TextView tvPinyin = ViewBindings.findChildViewById(rootView, id);
      if (tvPinyin == null) {
        break missingId;
      }

      return new AdapterDictationBinding((ConstraintLayout) rootView, ivPlaying, llTianzi, llTitle,
          tvIndex, tvPinyin);
    }
    // With ll_title absent, id is R.id.ll_title at the break, and that is the only name the
    // message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
