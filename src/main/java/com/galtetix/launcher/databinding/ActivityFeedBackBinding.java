/*
 * Binds the views of the activity_feed_back layout to typed final fields, so callers can reach
 * them without their own lookups. Either inflate overload inflates the layout and hands its root
 * to bind. bind resolves twelve child ids in a fixed order and builds the instance only when all
 * of them are found. Otherwise it throws a NullPointerException naming the first id it could not
 * find. An instance holds nothing else, and no field is reassigned after construction.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

public final class ActivityFeedBackBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as ConstraintLayout because bind casts the
   * inflated root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editInput;

  @NonNull
  public final ImageView imgBack;

  /**
   * Declared as BLConstraintLayout, so the assignment in bind casts the found view. A view of
   * another class under this id then fails with ClassCastException instead of being reported as
   * missing.
   */
  @NonNull
  public final BLConstraintLayout inputLayout;

  @NonNull
  public final ImageView ivUnit;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RecyclerView ryImage;

  @NonNull
  public final RecyclerView ryType;

  @NonNull
  public final TextView tvChoice;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHistoryFeedBack;

  @NonNull
  public final BLTextView tvSubmit;

  @NonNull
  public final TextView tvTextSize;

  /**
   * Private, so bind is the only way to create an instance, and every field is non-null once it
   * exists. Arguments are matched by position, so this order must follow the call at the end of
   * bind.
   */
  private ActivityFeedBackBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editInput,
      @NonNull ImageView imgBack, @NonNull BLConstraintLayout inputLayout,
      @NonNull ImageView ivUnit, @NonNull LinearLayout llBack, @NonNull RecyclerView ryImage,
      @NonNull RecyclerView ryType, @NonNull TextView tvChoice, @NonNull TextView tvDescription,
      @NonNull TextView tvHistoryFeedBack, @NonNull BLTextView tvSubmit,
      @NonNull TextView tvTextSize) {
    this.rootView = rootView;
    this.editInput = editInput;
    this.imgBack = imgBack;
    this.inputLayout = inputLayout;
    this.ivUnit = ivUnit;
    this.llBack = llBack;
    this.ryImage = ryImage;
    this.ryType = ryType;
    this.tvChoice = tvChoice;
    this.tvDescription = tvDescription;
    this.tvHistoryFeedBack = tvHistoryFeedBack;
    this.tvSubmit = tvSubmit;
    this.tvTextSize = tvTextSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not resolved against any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from it
    // while still returning the layout's own root. Inflating with attachToRoot true would return
    // parent instead, which is not the view bind expects.
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    // When attachToParent is true, parent is dereferenced, so a caller setting it must pass a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so a break leaves id at the view that was not
    // found. For example, if editInput exists but img_back does not, id is R.id.img_back and the
    // ten later ids are never checked.
    missingId: {
      id = R.id.editInput;
      EditText editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      BLConstraintLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.ivUnit;
      ImageView ivUnit = ViewBindings.findChildViewById(rootView, id);
      if (ivUnit == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ryImage;
      RecyclerView ryImage = ViewBindings.findChildViewById(rootView, id);
      if (ryImage == null) {
        break missingId;
      }

      id = R.id.ryType;
      RecyclerView ryType = ViewBindings.findChildViewById(rootView, id);
      if (ryType == null) {
        break missingId;
      }

      id = R.id.tvChoice;
      TextView tvChoice = ViewBindings.findChildViewById(rootView, id);
      if (tvChoice == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvHistoryFeedBack;
      TextView tvHistoryFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryFeedBack == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      BLTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTextSize;
      TextView tvTextSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTextSize == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a layout whose root is not a
      // ConstraintLayout passes all checks and then fails here with ClassCastException.
      return new ActivityFeedBackBinding((ConstraintLayout) rootView, editInput, imgBack,
          inputLayout, ivUnit, llBack, ryImage, ryType, tvChoice, tvDescription,
          tvHistoryFeedBack, tvSubmit, tvTextSize);
    }
    // getResourceName returns the full name in the form package:id/entry, so the message ends
    // with, for example, id/img_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
