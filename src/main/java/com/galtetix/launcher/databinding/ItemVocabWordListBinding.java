/*
 * Binds the item_vocab_word_list layout: a BLConstraintLayout root with an arrow image, an index
 * shown in a BLTextView and a spelling text view. inflate inflates the resource and delegates to
 * bind. bind looks up the three children by id in order and throws at the first one that is
 * absent.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

public final class ItemVocabWordListBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * This view is found through R.id.ivArrow, which is written in camel case unlike the other two
   * ids looked up here. Renaming the id in the layout requires the same change in bind.
   */
  @NonNull
  public final ImageView ivArrow;

  /**
   * This field is typed as BLTextView. The typed assignment from the lookup in bind throws
   * ClassCastException if the view under tv_index is not of that class.
   */
  @NonNull
  public final BLTextView tvIndex;

  @NonNull
  public final TextView tvSpelling;

  private ItemVocabWordListBinding(@NonNull BLConstraintLayout rootView, @NonNull ImageView ivArrow,
      @NonNull BLTextView tvIndex, @NonNull TextView tvSpelling) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvIndex = tvIndex;
    this.tvSpelling = tvSpelling;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVocabWordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVocabWordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching is done separately by
    // addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_vocab_word_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVocabWordListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_index;
      BLTextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_spelling;
      TextView tvSpelling = ViewBindings.findChildViewById(rootView, id);
      if (tvSpelling == null) {
        break missingId;
      }

      return new ItemVocabWordListBinding((BLConstraintLayout) rootView, ivArrow, tvIndex,
          tvSpelling);
    }
    // The message carries the full resource name of the first id in lookup order whose view was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
