/*
 * Binds the views of the dialog_vocab_textbook_switch layout to typed fields: two RecyclerViews,
 * several TextViews, dividers, a close icon and a plain View named viewRecyc. Both inflate
 * overloads create the view tree and hand it to bind. bind looks up eleven required children in a
 * fixed order and throws on the first one absent. When all are found, the private constructor
 * stores them with the root, and getRoot returns that root as a BLConstraintLayout.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.galtetix.launcher.R;

public final class DialogVocabTextbookSwitchBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * Typed as plain TextView, unlike the BLTextView buttons of the other dialogs, so the lookup
   * accepts any TextView subclass carrying this id.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final View dividerFooter;

  @NonNull
  public final View dividerHeader;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvBooks;

  @NonNull
  public final RecyclerView rvUnits;

  @NonNull
  public final TextView tvChangeVersion;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnitHint;

  /**
   * Typed only as View, so any view class with id viewRecyc satisfies the lookup.
   */
  @NonNull
  public final View viewRecyc;

  /**
   * Private and only reached from bind after every lookup succeeded, so no field can be null; the
   * instance holds references to the views and copies nothing.
   */
  private DialogVocabTextbookSwitchBinding(@NonNull BLConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull View dividerFooter,
      @NonNull View dividerHeader, @NonNull ImageView ivClose, @NonNull RecyclerView rvBooks,
      @NonNull RecyclerView rvUnits, @NonNull TextView tvChangeVersion, @NonNull TextView tvTitle,
      @NonNull TextView tvUnitHint, @NonNull View viewRecyc) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.dividerFooter = dividerFooter;
    this.dividerHeader = dividerHeader;
    this.ivClose = ivClose;
    this.rvBooks = rvBooks;
    this.rvUnits = rvUnits;
    this.tvChangeVersion = tvChangeVersion;
    this.tvTitle = tvTitle;
    this.tvUnitHint = tvUnitHint;
    this.viewRecyc = viewRecyc;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVocabTextbookSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached root: no parent, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVocabTextbookSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attach; when attachToParent is true, the root is added by
    // the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_vocab_textbook_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVocabTextbookSwitchBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is updated before each lookup, so when a break leaves this block it names
    // the first view that is missing; e.g. if rv_books is found but rv_units is not, the error
    // reports rv_units.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.divider_footer;
      View dividerFooter = ViewBindings.findChildViewById(rootView, id);
      if (dividerFooter == null) {
        break missingId;
      }

      id = R.id.divider_header;
      View dividerHeader = ViewBindings.findChildViewById(rootView, id);
      if (dividerHeader == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Both lists are required, so the book list and the unit list must both exist in the layout
      // even if one is hidden at run time.
      id = R.id.rv_books;
      RecyclerView rvBooks = ViewBindings.findChildViewById(rootView, id);
      if (rvBooks == null) {
        break missingId;
      }

      id = R.id.rv_units;
      RecyclerView rvUnits = ViewBindings.findChildViewById(rootView, id);
      if (rvUnits == null) {
        break missingId;
      }

      id = R.id.tv_change_version;
      TextView tvChangeVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeVersion == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit_hint;
      TextView tvUnitHint = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitHint == null) {
        break missingId;
      }

      // This id is written in camelCase, unlike its neighbours, and is looked up exactly as
      // written; renaming it in the layout means changing this reference too.
      id = R.id.viewRecyc;
      View viewRecyc = ViewBindings.findChildViewById(rootView, id);
      if (viewRecyc == null) {
        break missingId;
      }

      // The root is cast only at the end, so a root of the wrong class passes every child check
      // and then fails with ClassCastException.
      return new DialogVocabTextbookSwitchBinding((BLConstraintLayout) rootView, btnCancel,
          btnConfirm, dividerFooter, dividerHeader, ivClose, rvBooks, rvUnits, tvChangeVersion,
          tvTitle, tvUnitHint, viewRecyc);
    }
    // Builds a readable name from the stored id, so the NullPointerException names the missing
    // view's resource rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
