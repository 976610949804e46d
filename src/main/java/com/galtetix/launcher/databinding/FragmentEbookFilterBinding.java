/*
 * Binds the fragment_ebook_filter layout, whose ConstraintLayout root holds 18 required child
 * views. One of them, ll_empty, is itself wrapped in an EmptyViewBinding, so the field for it is a
 * nested binding rather than a view. Both inflate methods pass the inflated root to bind, which
 * resolves every id in a fixed order and calls the private constructor only after all succeed. The
 * first missing id stops bind with NullPointerException naming it, and later ids are not checked.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.galtetix.launcher.R;
import com.galtetix.launcher.widget.ReadOnlyWebView;

public final class FragmentEbookFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cleanStatusLayout;

  @NonNull
  public final ImageView ivPrint;

  @NonNull
  public final BLView lineAnalogy;

  @NonNull
  public final BLView lineCorrected;

  @NonNull
  public final BLView lineUncorrected;

  /**
   * Holds a nested binding built from the view under ll_empty, not the view itself, so callers
   * reach that subtree's views through this object.
   */
  @NonNull
  public final EmptyViewBinding llEmpty;

  @NonNull
  public final LinearLayout rlTop;

  /**
   * Typed as plain View, so any view class under seqBg is accepted without a cast failure.
   */
  @NonNull
  public final View seqBg;

  @NonNull
  public final TextView tvAnalogy;

  @NonNull
  public final TextView tvCancelRedo;

  @NonNull
  public final TextView tvCorrected;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvDelQues;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvPrint;

  @NonNull
  public final BLTextView tvRedo;

  @NonNull
  public final TextView tvUncorrected;

  @NonNull
  public final ReadOnlyWebView wvEbook;

  /**
   * Private and reached only from bind; arguments match by position, and llEmpty receives the
   * nested binding, not the raw view.
   */
  private FragmentEbookFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cleanStatusLayout, @NonNull ImageView ivPrint,
      @NonNull BLView lineAnalogy, @NonNull BLView lineCorrected, @NonNull BLView lineUncorrected,
      @NonNull EmptyViewBinding llEmpty, @NonNull LinearLayout rlTop, @NonNull View seqBg,
      @NonNull TextView tvAnalogy, @NonNull TextView tvCancelRedo, @NonNull TextView tvCorrected,
      @NonNull TextView tvDel, @NonNull TextView tvDelQues, @NonNull TextView tvFilter,
      @NonNull TextView tvPrint, @NonNull BLTextView tvRedo, @NonNull TextView tvUncorrected,
      @NonNull ReadOnlyWebView wvEbook) {
    this.rootView = rootView;
    this.cleanStatusLayout = cleanStatusLayout;
    this.ivPrint = ivPrint;
    this.lineAnalogy = lineAnalogy;
    this.lineCorrected = lineCorrected;
    this.lineUncorrected = lineUncorrected;
    this.llEmpty = llEmpty;
    this.rlTop = rlTop;
    this.seqBg = seqBg;
    this.tvAnalogy = tvAnalogy;
    this.tvCancelRedo = tvCancelRedo;
    this.tvCorrected = tvCorrected;
    this.tvDel = tvDel;
    this.tvDelQues = tvDelQues;
    this.tvFilter = tvFilter;
    this.tvPrint = tvPrint;
    this.tvRedo = tvRedo;
    this.tvUncorrected = tvUncorrected;
    this.wvEbook = wvEbook;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEbookFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEbookFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout params; when attachToParent is
    // true, addView attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ebook_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEbookFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup and kept on failure, so after a break it names the first
    // missing view; with ll_empty and tv_del both absent, only ll_empty is reported.
    missingId: {
      id = R.id.cleanStatusLayout;
      ConstraintLayout cleanStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (cleanStatusLayout == null) {
        break missingId;
      }

      id = R.id.ivPrint;
      ImageView ivPrint = ViewBindings.findChildViewById(rootView, id);
      if (ivPrint == null) {
        break missingId;
      }

      id = R.id.lineAnalogy;
      // The lookup is cast to BLView, so a view of another class under lineAnalogy throws
      // ClassCastException before the null check.
      BLView lineAnalogy = ViewBindings.findChildViewById(rootView, id);
      if (lineAnalogy == null) {
        break missingId;
      }

      id = R.id.lineCorrected;
      BLView lineCorrected = ViewBindings.findChildViewById(rootView, id);
      if (lineCorrected == null) {
        break missingId;
      }

      id = R.id.lineUncorrected;
      BLView lineUncorrected = ViewBindings.findChildViewById(rootView, id);
      if (lineUncorrected == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      // Found as a plain View because the nested binding below interprets its contents.
      View llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }
      // Wrapped as soon as ll_empty is found, before rl_top and the later ids are looked up.
      EmptyViewBinding llEmpty_binding = EmptyViewBinding.bind(llEmpty);

      id = R.id.rl_top;
      LinearLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.seqBg;
      View seqBg = ViewBindings.findChildViewById(rootView, id);
      if (seqBg == null) {
        break missingId;
      }

      id = R.id.tvAnalogy;
      TextView tvAnalogy = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalogy == null) {
        break missingId;
      }

      id = R.id.tv_cancel_redo;
      TextView tvCancelRedo = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelRedo == null) {
        break missingId;
      }

      id = R.id.tvCorrected;
      TextView tvCorrected = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrected == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_del_ques;
      TextView tvDelQues = ViewBindings.findChildViewById(rootView, id);
      if (tvDelQues == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tvPrint;
      TextView tvPrint = ViewBindings.findChildViewById(rootView, id);
      if (tvPrint == null) {
        break missingId;
      }

      id = R.id.tv_redo;
      BLTextView tvRedo = ViewBindings.findChildViewById(rootView, id);
      if (tvRedo == null) {
        break missingId;
      }

      id = R.id.tvUncorrected;
      TextView tvUncorrected = ViewBindings.findChildViewById(rootView, id);
      if (tvUncorrected == null) {
        break missingId;
      }

      id = R.id.wv_ebook;
      // Cast to the app's ReadOnlyWebView, so the view under wv_ebook must be of that class.
      ReadOnlyWebView wvEbook = ViewBindings.findChildViewById(rootView, id);
      if (wvEbook == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; llEmpty_binding is passed where the
      // llEmpty view would otherwise go.
      return new FragmentEbookFilterBinding((ConstraintLayout) rootView, cleanStatusLayout, ivPrint,
          lineAnalogy, lineCorrected, lineUncorrected, llEmpty_binding, rlTop, seqBg, tvAnalogy,
          tvCancelRedo, tvCorrected, tvDel, tvDelQues, tvFilter, tvPrint, tvRedo, tvUncorrected,
          wvEbook);
    }
    // Reached only after a break, with id holding the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
