/*
 * Binds a practice-history list row whose root is a LinearLayout, giving typed handles to fifteen
 * child views. The layout is inflated or an existing view is passed in, and bind then looks up
 * every child by id in a fixed order. The first id that cannot be found stops the lookups and is
 * reported by resource name in a NullPointerException. Only when every lookup succeeds does bind
 * call the private constructor, so a binding never holds a null view. Callers read the public
 * final fields to fill the row, and getRoot returns the view to hand to a list or container.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class ItemPracticeHistoryBinding implements ViewBinding {
  /**
   * The same view bind received, cast to LinearLayout; getRoot returns it unchanged, so a
   * LinearLayout root is a precondition of bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ivHistoryN, rlHistoryN and tvHengfuN fields come in three numbered sets. Each field has
   * its own layout id, so a layout must declare all three of every set.
   */
  @NonNull
  public final ImageView ivHistory1;

  @NonNull
  public final ImageView ivHistory2;

  @NonNull
  public final ImageView ivHistory3;

  @NonNull
  public final ImageView ivStartFstLevel;

  @NonNull
  public final ImageView ivStartSedLevel;

  @NonNull
  public final ImageView ivStartThirdLevel;

  @NonNull
  public final RelativeLayout rlHistory1;

  @NonNull
  public final RelativeLayout rlHistory2;

  @NonNull
  public final RelativeLayout rlHistory3;

  @NonNull
  public final TextView tvFstSeq;

  @NonNull
  public final TextView tvHengfu1;

  @NonNull
  public final TextView tvHengfu2;

  @NonNull
  public final TextView tvHengfu3;

  @NonNull
  public final TextView tvSedSeq;

  @NonNull
  public final TextView tvThirdSeq;

  /**
   * Private, so bind is the only way in, and it calls this only after all fifteen lookups have
   * returned non-null views.
   */
  private ItemPracticeHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHistory1,
      @NonNull ImageView ivHistory2, @NonNull ImageView ivHistory3,
      @NonNull ImageView ivStartFstLevel, @NonNull ImageView ivStartSedLevel,
      @NonNull ImageView ivStartThirdLevel, @NonNull RelativeLayout rlHistory1,
      @NonNull RelativeLayout rlHistory2, @NonNull RelativeLayout rlHistory3,
      @NonNull TextView tvFstSeq, @NonNull TextView tvHengfu1, @NonNull TextView tvHengfu2,
      @NonNull TextView tvHengfu3, @NonNull TextView tvSedSeq, @NonNull TextView tvThirdSeq) {
    this.rootView = rootView;
    this.ivHistory1 = ivHistory1;
    this.ivHistory2 = ivHistory2;
    this.ivHistory3 = ivHistory3;
    this.ivStartFstLevel = ivStartFstLevel;
    this.ivStartSedLevel = ivStartSedLevel;
    this.ivStartThirdLevel = ivStartThirdLevel;
    this.rlHistory1 = rlHistory1;
    this.rlHistory2 = rlHistory2;
    this.rlHistory3 = rlHistory3;
    this.tvFstSeq = tvFstSeq;
    this.tvHengfu1 = tvHengfu1;
    this.tvHengfu2 = tvHengfu2;
    this.tvHengfu3 = tvHengfu3;
    this.tvSedSeq = tvSedSeq;
    this.tvThirdSeq = tvThirdSeq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPracticeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container. The caller attaches it
    // later, for example by returning getRoot from a list adapter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPracticeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root is given layout params from it, and attaching is
    // always deferred. Both paths then hand the same unattached-or-added root to bind.
    View root = inflater.inflate(R.layout.item_practice_history, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPracticeHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labeled block with id still set to the view just
    // tried, so only complete success reaches the return. If both iv_history2 and tv_sed_seq are
    // missing, the loop stops at iv_history2, and that is the name reported.
    missingId: {
      id = R.id.iv_history1;
      ImageView ivHistory1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory1 == null) {
        break missingId;
      }

      id = R.id.iv_history2;
      ImageView ivHistory2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory2 == null) {
        break missingId;
      }

      id = R.id.iv_history3;
      ImageView ivHistory3 = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory3 == null) {
        break missingId;
      }

      id = R.id.iv_start_fst_level;
      ImageView ivStartFstLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivStartFstLevel == null) {
        break missingId;
      }

      id = R.id.iv_start_sed_level;
      ImageView ivStartSedLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivStartSedLevel == null) {
        break missingId;
      }

      id = R.id.iv_start_third_level;
      ImageView ivStartThirdLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivStartThirdLevel == null) {
        break missingId;
      }

      id = R.id.rl_history1;
      RelativeLayout rlHistory1 = ViewBindings.findChildViewById(rootView, id);
      if (rlHistory1 == null) {
        break missingId;
      }

      id = R.id.rl_history2;
      RelativeLayout rlHistory2 = ViewBindings.findChildViewById(rootView, id);
      if (rlHistory2 == null) {
        break missingId;
      }

      id = R.id.rl_history3;
      RelativeLayout rlHistory3 = ViewBindings.findChildViewById(rootView, id);
      if (rlHistory3 == null) {
        break missingId;
      }

      id = R.id.tv_fst_seq;
      TextView tvFstSeq = ViewBindings.findChildViewById(rootView, id);
      if (tvFstSeq == null) {
        break missingId;
      }

      id = R.id.tv_hengfu1;
      TextView tvHengfu1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHengfu1 == null) {
        break missingId;
      }

      id = R.id.tv_hengfu2;
      TextView tvHengfu2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHengfu2 == null) {
        break missingId;
      }

      id = R.id.tv_hengfu3;
      TextView tvHengfu3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHengfu3 == null) {
        break missingId;
      }

      id = R.id.tv_sed_seq;
      TextView tvSedSeq = ViewBindings.findChildViewById(rootView, id);
      if (tvSedSeq == null) {
        break missingId;
      }

      id = R.id.tv_third_seq;
      TextView tvThirdSeq = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdSeq == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout, which is a
      // separate failure from a missing child id.
      return new ItemPracticeHistoryBinding((LinearLayout) rootView, ivHistory1, ivHistory2,
          ivHistory3, ivStartFstLevel, ivStartSedLevel, ivStartThirdLevel, rlHistory1, rlHistory2,
          rlHistory3, tvFstSeq, tvHengfu1, tvHengfu2, tvHengfu3, tvSedSeq, tvThirdSeq);
    }
    // The message gets the full resource name, for example com.galtetix.launcher:id/tv_sed_seq, so
    // it points at the layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException rather than a checked exception, so a layout that lacks
    // an id fails at bind time instead of when a field is later used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
