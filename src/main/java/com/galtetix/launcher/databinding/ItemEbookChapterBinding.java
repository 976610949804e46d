/*
 * Binds item_ebook_chapter: a checkbox and a chapter text inside a LinearLayout root, which is
 * also exposed as llLayout. inflate builds the tree and passes it to bind. bind looks up
 * cb_chapter, casts the root, then looks up tv_chapter, and throws naming the first ID it cannot
 * find.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;

public final class ItemEbookChapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbChapter;

  /**
   * The root itself, so it refers to the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final TextView tvChapter;

  private ItemEbookChapterBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbChapter,
      @NonNull LinearLayout llLayout, @NonNull TextView tvChapter) {
    this.rootView = rootView;
    this.cbChapter = cbChapter;
    this.llLayout = llLayout;
    this.tvChapter = tvChapter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEbookChapterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root keeps default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEbookChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it produce layout params while the explicit addView
    // below decides attachment.
    View root = inflater.inflate(R.layout.item_ebook_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEbookChapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cb_chapter is checked before the root cast, so a missing checkbox is reported even if the
      // root type is also wrong.
      id = R.id.cb_chapter;
      CheckBox cbChapter = ViewBindings.findChildViewById(rootView, id);
      if (cbChapter == null) {
        break missingId;
      }

      // This cast sits between the two lookups; a root that is not a LinearLayout throws
      // ClassCastException only once cb_chapter has been found.
      LinearLayout llLayout = (LinearLayout) rootView;

      // id now holds tv_chapter, so a break from here reports this ID.
      id = R.id.tv_chapter;
      TextView tvChapter = ViewBindings.findChildViewById(rootView, id);
      if (tvChapter == null) {
        break missingId;
      }

      return new ItemEbookChapterBinding((LinearLayout) rootView, cbChapter, llLayout, tvChapter);
    }
    // Resource name of the last ID tried, whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
