/*
 * Gives typed access to the views of the activity_text_book_version layout. A caller either uses
 * inflate, which builds the layout and hands its root to bind, or calls bind on an existing root.
 * bind resolves eight child ids in a fixed order. It then either constructs a binding holding them
 * with the root, or throws naming the first id it could not find. Fields are final, so the binding
 * is fixed once made.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.galtetix.launcher.R;

public final class ActivityTextBookVersionBinding implements ViewBinding {
  /**
   * This is the view bind received, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once in the constructor. bind guarantees none of them is null.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final BLLinearLayout llChangeTextBook;

  @NonNull
  public final LinearLayout llClickChange;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llMyCollect;

  @NonNull
  public final RecyclerView ryVideoList;

  @NonNull
  public final TextView tvBookVersion;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private so instances always come from bind's checked lookups. It stores the
   * references and does nothing else.
   */
  private ActivityTextBookVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull BLLinearLayout llChangeTextBook,
      @NonNull LinearLayout llClickChange, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout llMyCollect, @NonNull RecyclerView ryVideoList,
      @NonNull TextView tvBookVersion, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llChangeTextBook = llChangeTextBook;
    this.llClickChange = llClickChange;
    this.llEmpty = llEmpty;
    this.llMyCollect = llMyCollect;
    this.ryVideoList = ryVideoList;
    this.tvBookVersion = tvBookVersion;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the very object that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityTextBookVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextBookVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, and parent is used only for layout params. This keeps root as
    // the layout's top view for bind.
    View root = inflater.inflate(R.layout.activity_text_book_version, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextBookVersionBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a missing view is reported by its resource name.
    int id;
    // Any null lookup breaks to the throw after this block. Reaching the return means all eight
    // views were found.
    missingId: {
      // Ids are checked in this order. If llClickChange and tvTitle are both missing,
      // llClickChange is reported because it is looked up first.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llChangeTextBook;
      BLLinearLayout llChangeTextBook = ViewBindings.findChildViewById(rootView, id);
      if (llChangeTextBook == null) {
        break missingId;
      }

      id = R.id.llClickChange;
      LinearLayout llClickChange = ViewBindings.findChildViewById(rootView, id);
      if (llClickChange == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.llMyCollect;
      LinearLayout llMyCollect = ViewBindings.findChildViewById(rootView, id);
      if (llMyCollect == null) {
        break missingId;
      }

      id = R.id.ryVideoList;
      RecyclerView ryVideoList = ViewBindings.findChildViewById(rootView, id);
      if (ryVideoList == null) {
        break missingId;
      }

      id = R.id.tvBookVersion;
      TextView tvBookVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvBookVersion == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new ActivityTextBookVersionBinding((ConstraintLayout) rootView, ivBack,
          llChangeTextBook, llClickChange, llEmpty, llMyCollect, ryVideoList, tvBookVersion,
          tvTitle);
    }
    // This is reached only through a break, with id set to the id that was not found. The resource
    // name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
