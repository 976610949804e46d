/*
 * Binds the adapter_dictation_word layout and exposes nine child views, including the clChinese
 * and clEnglish containers, two ImageViews and two TextViews. Construction runs inflate, then
 * bind, then the private constructor. bind stops at the first missing child in a fixed order from
 * cl_chinese to tv_pinyin, so a layout that only partly matches never yields an instance. getRoot
 * returns the same ConstraintLayout that inflate created or that bind received.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.galtetix.launcher.R;

public final class AdapterDictationWordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain ConstraintLayout, while clEnglish uses BLConstraintLayout. Each field's type
   * must match the view in the layout, or the assignment in bind fails.
   */
  @NonNull
  public final ConstraintLayout clChinese;

  @NonNull
  public final BLConstraintLayout clEnglish;

  @NonNull
  public final View dashLineBottom;

  @NonNull
  public final View dashLineTop;

  @NonNull
  public final ImageView ivSele;

  @NonNull
  public final ImageView ivSeleEnglish;

  @NonNull
  public final BLLinearLayout llTianzi;

  @NonNull
  public final TextView tvEnglishWord;

  @NonNull
  public final TextView tvPinyin;

  private AdapterDictationWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChinese, @NonNull BLConstraintLayout clEnglish,
      @NonNull View dashLineBottom, @NonNull View dashLineTop, @NonNull ImageView ivSele,
      @NonNull ImageView ivSeleEnglish, @NonNull BLLinearLayout llTianzi,
      @NonNull TextView tvEnglishWord, @NonNull TextView tvPinyin) {
    this.rootView = rootView;
    this.clChinese = clChinese;
    this.clEnglish = clEnglish;
    this.dashLineBottom = dashLineBottom;
    this.dashLineTop = dashLineTop;
    this.ivSele = ivSele;
    this.ivSeleEnglish = ivSeleEnglish;
    this.llTianzi = llTianzi;
    this.tvEnglishWord = tvEnglishWord;
    this.tvPinyin = tvPinyin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDictationWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDictationWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout itself; parent only supplies layout
    // parameters, and any attaching happens in the next step.
    View root = inflater.inflate(R.layout.adapter_dictation_word, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDictationWordBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cl_chinese;
      // A null result sends control to the error path below. A view with this ID but the wrong
      // type is not treated as missing; instead the assignment fails with ClassCastException.
      ConstraintLayout clChinese = ViewBindings.findChildViewById(rootView, id);
      if (clChinese == null) {
        break missingId;
      }

      id = R.id.cl_english;
      BLConstraintLayout clEnglish = ViewBindings.findChildViewById(rootView, id);
      if (clEnglish == null) {
        break missingId;
      }

      id = R.id.dash_line_bottom;
      View dashLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (dashLineBottom == null) {
        break missingId;
      }

      id = R.id.dash_line_top;
      View dashLineTop = ViewBindings.findChildViewById(rootView, id);
      if (dashLineTop == null) {
        break missingId;
      }

      id = R.id.iv_sele;
      ImageView ivSele = ViewBindings.findChildViewById(rootView, id);
      if (ivSele == null) {
        break missingId;
      }

      id = R.id.iv_sele_english;
      ImageView ivSeleEnglish = ViewBindings.findChildViewById(rootView, id);
      if (ivSeleEnglish == null) {
        break missingId;
      }

      id = R.id.ll_tianzi;
      BLLinearLayout llTianzi = ViewBindings.findChildViewById(rootView, id);
      if (llTianzi == null) {
        break missingId;
      }

      id = R.id.tv_english_word;
      TextView tvEnglishWord = ViewBindings.findChildViewById(rootView, id);
      if (tvEnglishWord == null) {
        break missingId;
      }

      id = R.id.tv_pinyin;
      TextView tvPinyin = ViewBindings.findChildViewById(rootView, id);
      if (tvPinyin == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new AdapterDictationWordBinding((ConstraintLayout) rootView, clChinese, clEnglish,
          dashLineBottom, dashLineTop, ivSele, ivSeleEnglish, llTianzi, tvEnglishWord, tvPinyin);
    }
    // For example, if only tv_pinyin is absent, the message is "Missing required view with ID:
    // com.galtetix.launcher:id/tv_pinyin". When several are missing, only the first in lookup
    // order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
