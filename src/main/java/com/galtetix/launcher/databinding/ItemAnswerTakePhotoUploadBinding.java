/*
 * Binds the photo upload item, whose root is a BLLinearLayout, to its image and text views.
 * inflate creates the tree from item_answer_take_photo_upload and calls bind. bind looks up
 * ivTakePhotoUpload, then tvTakePhotoUpload, and builds the binding only when both exist;
 * otherwise it throws a NullPointerException naming the first one missing.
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

import com.noober.background.view.BLLinearLayout;
import com.galtetix.launcher.R;

public final class ItemAnswerTakePhotoUploadBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final ImageView ivTakePhotoUpload;

  @NonNull
  public final TextView tvTakePhotoUpload;

  private ItemAnswerTakePhotoUploadBinding(@NonNull BLLinearLayout rootView,
      @NonNull ImageView ivTakePhotoUpload, @NonNull TextView tvTakePhotoUpload) {
    this.rootView = rootView;
    this.ivTakePhotoUpload = ivTakePhotoUpload;
    this.tvTakePhotoUpload = tvTakePhotoUpload;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnswerTakePhotoUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnswerTakePhotoUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_answer_take_photo_upload, parent, false);
    // A true attachToParent needs a non-null parent, while the single-argument overload always
    // passes a null parent with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnswerTakePhotoUploadBinding bind(@NonNull View rootView) {
    // This tracks which lookup is running so the throw below can report it; if only the text view
    // is missing, id holds R.id.tvTakePhotoUpload when the block is left.
    int id;
    missingId: {
      id = R.id.ivTakePhotoUpload;
      ImageView ivTakePhotoUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePhotoUpload == null) {
        break missingId;
      }

      id = R.id.tvTakePhotoUpload;
      TextView tvTakePhotoUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePhotoUpload == null) {
        break missingId;
      }

      // The cast to BLLinearLayout throws ClassCastException if the supplied root is some other
      // view type.
      return new ItemAnswerTakePhotoUploadBinding((BLLinearLayout) rootView, ivTakePhotoUpload,
          tvTakePhotoUpload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
