/*
 * Binds the item_input_answer layout. It can inflate the layout or wrap a root that is already
 * inflated, and it looks up each required child view by id. It then passes all of them to a
 * private constructor that stores them in final fields. inflate feeds bind, and bind either
 * returns a fully populated binding or throws, so a caller never receives a partly bound instance.
 * The root layout is reachable twice, through getRoot and through the public rootView field, and
 * both refer to the same object.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;
import com.galtetix.launcher.ui.train.widget.NoteViewNew;

public final class ItemInputAnswerBinding implements ViewBinding {
  /**
   * Backing field for getRoot. bind passes the same cast root here and to the public rootView
   * field.
   */
  @NonNull
  private final com.noober.background.view.BLConstraintLayout rootView_;

  @NonNull
  public final EditText editInput;

  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final ImageView ivMagnifyFillBlank;

  @NonNull
  public final ImageView ivPen;

  @NonNull
  public final ImageView ivUploadImage;

  @NonNull
  public final NoteViewNew noteView;

  /**
   * Holds the same root layout instance as rootView_, because bind hands the one cast root to both
   * constructor parameters.
   */
  @NonNull
  public final com.noober.background.view.BLConstraintLayout rootView;

  @NonNull
  public final BLTextView tvPosition;

  private ItemInputAnswerBinding(@NonNull com.noober.background.view.BLConstraintLayout rootView_,
      @NonNull EditText editInput, @NonNull ShapeableImageView ivImage,
      @NonNull ImageView ivMagnifyFillBlank, @NonNull ImageView ivPen,
      @NonNull ImageView ivUploadImage, @NonNull NoteViewNew noteView,
      @NonNull com.noober.background.view.BLConstraintLayout rootView,
      @NonNull BLTextView tvPosition) {
    this.rootView_ = rootView_;
    this.editInput = editInput;
    this.ivImage = ivImage;
    this.ivMagnifyFillBlank = ivMagnifyFillBlank;
    this.ivPen = ivPen;
    this.ivUploadImage = ivUploadImage;
    this.noteView = noteView;
    this.rootView = rootView;
    this.tvPosition = tvPosition;
  }

  @Override
  @NonNull
  public com.noober.background.view.BLConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemInputAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout attributes are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInputAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false for attaching, and the addView below does the attaching
    // instead. Passing true would make inflate return parent rather than the item root that bind
    // needs.
    View root = inflater.inflate(R.layout.item_input_answer, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInputAnswerBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    // Each lookup breaks out of this labeled block on the first null. Views are checked in a fixed
    // order, so with both ivPen and noteView absent, the error names ivPen.
    missingId: {
      id = R.id.editInput;
      EditText editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivMagnifyFillBlank;
      ImageView ivMagnifyFillBlank = ViewBindings.findChildViewById(rootView, id);
      if (ivMagnifyFillBlank == null) {
        break missingId;
      }

      id = R.id.ivPen;
      ImageView ivPen = ViewBindings.findChildViewById(rootView, id);
      if (ivPen == null) {
        break missingId;
      }

      id = R.id.ivUploadImage;
      ImageView ivUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadImage == null) {
        break missingId;
      }

      id = R.id.noteView;
      NoteViewNew noteView = ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      // The root is taken by casting rootView, not by an id lookup. A root of another type fails
      // here with ClassCastException before tvPosition is checked.
      com.noober.background.view.BLConstraintLayout rootView0 = (com.noober.background.view.BLConstraintLayout) rootView;

      id = R.id.tvPosition;
      BLTextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      return new ItemInputAnswerBinding((com.noober.background.view.BLConstraintLayout) rootView,
          editInput, ivImage, ivMagnifyFillBlank, ivPen, ivUploadImage, noteView, rootView0,
          tvPosition);
    }
    // getResourceName yields package:type/entry, so a missing tvPosition produces "Missing
    // required view with ID: com.galtetix.launcher:id/tvPosition".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
