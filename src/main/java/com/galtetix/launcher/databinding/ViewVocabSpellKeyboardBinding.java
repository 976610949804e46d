/*
 * Binds view_vocab_spell_keyboard, rooted in a BLLinearLayout, to three LinearLayout rows,
 * rowKeys1 to rowKeys3. inflate creates the tree and hands its root to bind. bind finds
 * row_keys_1, row_keys_2 and row_keys_3 in that order and returns a binding only if all three
 * exist; otherwise it throws NullPointerException.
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

import com.noober.background.view.BLLinearLayout;
import com.galtetix.launcher.R;

public final class ViewVocabSpellKeyboardBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final LinearLayout rowKeys1;

  @NonNull
  public final LinearLayout rowKeys2;

  @NonNull
  public final LinearLayout rowKeys3;

  /**
   * The three rows are positional arguments of the same type. Swapping two of them here or at the
   * call in bind would still compile but store the rows in the wrong fields.
   */
  private ViewVocabSpellKeyboardBinding(@NonNull BLLinearLayout rootView,
      @NonNull LinearLayout rowKeys1, @NonNull LinearLayout rowKeys2,
      @NonNull LinearLayout rowKeys3) {
    this.rootView = rootView;
    this.rowKeys1 = rowKeys1;
    this.rowKeys2 = rowKeys2;
    this.rowKeys3 = rowKeys3;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVocabSpellKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build the root's LayoutParams. Attaching is a separate step
   * so that the binding wraps the inflated root. attachToParent set to true requires a non-null
   * parent.
   */
  @NonNull
  public static ViewVocabSpellKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_vocab_spell_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVocabSpellKeyboardBinding bind(@NonNull View rootView) {
    int id;
    // If row_keys_2 is absent, id still holds it at the break. The message therefore names
    // row_keys_2, even if row_keys_3 is also missing.
    missingId: {
      id = R.id.row_keys_1;
      LinearLayout rowKeys1 = ViewBindings.findChildViewById(rootView, id);
      if (rowKeys1 == null) {
        break missingId;
      }

      id = R.id.row_keys_2;
      LinearLayout rowKeys2 = ViewBindings.findChildViewById(rootView, id);
      if (rowKeys2 == null) {
        break missingId;
      }

      id = R.id.row_keys_3;
      LinearLayout rowKeys3 = ViewBindings.findChildViewById(rootView, id);
      if (rowKeys3 == null) {
        break missingId;
      }

      // Requires the layout's root to be a BLLinearLayout; otherwise this cast throws
      // ClassCastException.
      return new ViewVocabSpellKeyboardBinding((BLLinearLayout) rootView, rowKeys1, rowKeys2,
          rowKeys3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
