/*
 * Binds the views of the fragment_paper_writing_dialog layout to typed final fields, so callers
 * can reach each one without doing their own lookup. An instance comes either from inflate, which
 * builds the view tree and then calls bind, or from bind on a root that is already inflated. bind
 * looks up every required id under the root in a fixed order. It then either returns a binding
 * with every field set or throws, naming the first id it could not find, so no field is ever left
 * null. The root is stored twice: rootView and flWritingRoot are the same ConstraintLayout object.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.galtetix.launcher.R;
import com.galtetix.launcher.ui.train.widget.NoteView;
import com.galtetix.launcher.widget.NoPasteEditText;

public final class FragmentPaperWritingDialogBinding implements ViewBinding {
  /**
   * Top-level view of the layout, kept private and exposed only through getRoot; bind fills it by
   * casting whatever root view it was given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLView bgWriteOReraserDialog;

  @NonNull
  public final BLConstraintLayout clWritingCard;

  @NonNull
  public final ConstraintLayout clWritingToolbar;

  @NonNull
  public final NoPasteEditText editKeyboardInputDialog;

  @NonNull
  public final FrameLayout flWritingCanvas;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and rootView always
   * refer to the same object.
   */
  @NonNull
  public final ConstraintLayout flWritingRoot;

  /**
   * A ConstraintLayout Group is a helper that applies settings such as visibility to the views it
   * references rather than drawing content of its own; which views it references is set in the
   * layout, not in this class.
   */
  @NonNull
  public final Group handwritingToolGroup;

  @NonNull
  public final ImageView ivEraserDialog;

  @NonNull
  public final ImageView ivHandwritingInputDialog;

  @NonNull
  public final ImageView ivKeyboardInputDialog;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivShrinkDialog;

  @NonNull
  public final ImageView ivTakePhotoInputDialog;

  @NonNull
  public final ImageView ivWriteDialog;

  @NonNull
  public final ImageView ivWritePaperNextDialog;

  @NonNull
  public final ImageView ivWritePaperPreDialog;

  @NonNull
  public final LinearLayout llEraserDialog;

  @NonNull
  public final LinearLayout llKeyboardInputDialog;

  @NonNull
  public final LinearLayout llWriteDialog;

  @NonNull
  public final NoteView nvWriteDialog;

  @NonNull
  public final TextView tvCleanDialog;

  @NonNull
  public final TextView tvEraserDialog;

  @NonNull
  public final BLTextView tvRecognizeLabel;

  @NonNull
  public final BLLinearLayout tvStartRecognize;

  @NonNull
  public final TextView tvWriteDialog;

  @NonNull
  public final TextView tvWritePaperCountDialog;

  @NonNull
  public final Group writePaperGroupDialog;

  /**
   * Private so that instances come only from bind, which has already null-checked every view; the
   * constructor just stores the references and does no checks of its own.
   */
  private FragmentPaperWritingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLView bgWriteOReraserDialog, @NonNull BLConstraintLayout clWritingCard,
      @NonNull ConstraintLayout clWritingToolbar, @NonNull NoPasteEditText editKeyboardInputDialog,
      @NonNull FrameLayout flWritingCanvas, @NonNull ConstraintLayout flWritingRoot,
      @NonNull Group handwritingToolGroup, @NonNull ImageView ivEraserDialog,
      @NonNull ImageView ivHandwritingInputDialog, @NonNull ImageView ivKeyboardInputDialog,
      @NonNull ImageView ivLoading, @NonNull ImageView ivShrinkDialog,
      @NonNull ImageView ivTakePhotoInputDialog, @NonNull ImageView ivWriteDialog,
      @NonNull ImageView ivWritePaperNextDialog, @NonNull ImageView ivWritePaperPreDialog,
      @NonNull LinearLayout llEraserDialog, @NonNull LinearLayout llKeyboardInputDialog,
      @NonNull LinearLayout llWriteDialog, @NonNull NoteView nvWriteDialog,
      @NonNull TextView tvCleanDialog, @NonNull TextView tvEraserDialog,
      @NonNull BLTextView tvRecognizeLabel, @NonNull BLLinearLayout tvStartRecognize,
      @NonNull TextView tvWriteDialog, @NonNull TextView tvWritePaperCountDialog,
      @NonNull Group writePaperGroupDialog) {
    this.rootView = rootView;
    this.bgWriteOReraserDialog = bgWriteOReraserDialog;
    this.clWritingCard = clWritingCard;
    this.clWritingToolbar = clWritingToolbar;
    this.editKeyboardInputDialog = editKeyboardInputDialog;
    this.flWritingCanvas = flWritingCanvas;
    this.flWritingRoot = flWritingRoot;
    this.handwritingToolGroup = handwritingToolGroup;
    this.ivEraserDialog = ivEraserDialog;
    this.ivHandwritingInputDialog = ivHandwritingInputDialog;
    this.ivKeyboardInputDialog = ivKeyboardInputDialog;
    this.ivLoading = ivLoading;
    this.ivShrinkDialog = ivShrinkDialog;
    this.ivTakePhotoInputDialog = ivTakePhotoInputDialog;
    this.ivWriteDialog = ivWriteDialog;
    this.ivWritePaperNextDialog = ivWritePaperNextDialog;
    this.ivWritePaperPreDialog = ivWritePaperPreDialog;
    this.llEraserDialog = llEraserDialog;
    this.llKeyboardInputDialog = llKeyboardInputDialog;
    this.llWriteDialog = llWriteDialog;
    this.nvWriteDialog = nvWriteDialog;
    this.tvCleanDialog = tvCleanDialog;
    this.tvEraserDialog = tvEraserDialog;
    this.tvRecognizeLabel = tvRecognizeLabel;
    this.tvStartRecognize = tvStartRecognize;
    this.tvWriteDialog = tvWriteDialog;
    this.tvWritePaperCountDialog = tvWritePaperCountDialog;
    this.writePaperGroupDialog = writePaperGroupDialog;
  }

  /**
   * Returns the same ConstraintLayout passed to the constructor, which bind obtained by casting
   * the view it received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root is inflated without a parent's layout parameters and is left
   * detached, so the caller has to add getRoot to a container itself.
   */
  @NonNull
  public static FragmentPaperWritingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced to add the
   * view; a null parent together with attachToParent false is accepted.
   */
  @NonNull
  public static FragmentPaperWritingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent then only supplies layout
    // parameters, and the returned View is the layout's own root rather than the parent. Attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.fragment_paper_writing_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a required id is missing the exception is thrown after
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * Returns a new binding only if every required id is found under rootView. rootView must be a
   * ConstraintLayout: a root of another type fails with ClassCastException at the cast below,
   * unless a missing id among the first five lookups has already caused the NullPointerException.
   */
  @NonNull
  public static FragmentPaperWritingDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores the id in the outer variable before the lookup, so after a break, id
      // holds exactly the id whose lookup returned null. Example: if the first five views are
      // found but handwritingToolGroup is absent, the block exits with id equal to
      // R.id.handwritingToolGroup.
      id = R.id.bgWriteOReraserDialog;
      BLView bgWriteOReraserDialog = ViewBindings.findChildViewById(rootView, id);
      if (bgWriteOReraserDialog == null) {
        break missingId;
      }

      id = R.id.clWritingCard;
      BLConstraintLayout clWritingCard = ViewBindings.findChildViewById(rootView, id);
      if (clWritingCard == null) {
        break missingId;
      }

      id = R.id.clWritingToolbar;
      ConstraintLayout clWritingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clWritingToolbar == null) {
        break missingId;
      }

      id = R.id.editKeyboardInputDialog;
      NoPasteEditText editKeyboardInputDialog = ViewBindings.findChildViewById(rootView, id);
      if (editKeyboardInputDialog == null) {
        break missingId;
      }

      id = R.id.flWritingCanvas;
      FrameLayout flWritingCanvas = ViewBindings.findChildViewById(rootView, id);
      if (flWritingCanvas == null) {
        break missingId;
      }

      // The root itself is taken here with no lookup and no null check; this cast is where a root
      // that is not a ConstraintLayout fails.
      ConstraintLayout flWritingRoot = (ConstraintLayout) rootView;

      id = R.id.handwritingToolGroup;
      Group handwritingToolGroup = ViewBindings.findChildViewById(rootView, id);
      if (handwritingToolGroup == null) {
        break missingId;
      }

      id = R.id.ivEraserDialog;
      ImageView ivEraserDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivEraserDialog == null) {
        break missingId;
      }

      id = R.id.ivHandwritingInputDialog;
      ImageView ivHandwritingInputDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivHandwritingInputDialog == null) {
        break missingId;
      }

      id = R.id.ivKeyboardInputDialog;
      ImageView ivKeyboardInputDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyboardInputDialog == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ivShrinkDialog;
      ImageView ivShrinkDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivShrinkDialog == null) {
        break missingId;
      }

      id = R.id.ivTakePhotoInputDialog;
      ImageView ivTakePhotoInputDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePhotoInputDialog == null) {
        break missingId;
      }

      id = R.id.ivWriteDialog;
      ImageView ivWriteDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivWriteDialog == null) {
        break missingId;
      }

      id = R.id.ivWritePaperNextDialog;
      ImageView ivWritePaperNextDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivWritePaperNextDialog == null) {
        break missingId;
      }

      id = R.id.ivWritePaperPreDialog;
      ImageView ivWritePaperPreDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivWritePaperPreDialog == null) {
        break missingId;
      }

      id = R.id.llEraserDialog;
      LinearLayout llEraserDialog = ViewBindings.findChildViewById(rootView, id);
      if (llEraserDialog == null) {
        break missingId;
      }

      id = R.id.llKeyboardInputDialog;
      LinearLayout llKeyboardInputDialog = ViewBindings.findChildViewById(rootView, id);
      if (llKeyboardInputDialog == null) {
        break missingId;
      }

      id = R.id.llWriteDialog;
      LinearLayout llWriteDialog = ViewBindings.findChildViewById(rootView, id);
      if (llWriteDialog == null) {
        break missingId;
      }

      id = R.id.nvWriteDialog;
      NoteView nvWriteDialog = ViewBindings.findChildViewById(rootView, id);
      if (nvWriteDialog == null) {
        break missingId;
      }

      id = R.id.tvCleanDialog;
      TextView tvCleanDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanDialog == null) {
        break missingId;
      }

      id = R.id.tvEraserDialog;
      TextView tvEraserDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvEraserDialog == null) {
        break missingId;
      }

      id = R.id.tvRecognizeLabel;
      BLTextView tvRecognizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRecognizeLabel == null) {
        break missingId;
      }

      id = R.id.tvStartRecognize;
      BLLinearLayout tvStartRecognize = ViewBindings.findChildViewById(rootView, id);
      if (tvStartRecognize == null) {
        break missingId;
      }

      id = R.id.tvWriteDialog;
      TextView tvWriteDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteDialog == null) {
        break missingId;
      }

      id = R.id.tvWritePaperCountDialog;
      TextView tvWritePaperCountDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvWritePaperCountDialog == null) {
        break missingId;
      }

      id = R.id.writePaperGroupDialog;
      Group writePaperGroupDialog = ViewBindings.findChildViewById(rootView, id);
      if (writePaperGroupDialog == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the root is cast again for the
      // private field, giving the same object already passed as flWritingRoot.
      return new FragmentPaperWritingDialogBinding((ConstraintLayout) rootView, bgWriteOReraserDialog,
          clWritingCard, clWritingToolbar, editKeyboardInputDialog, flWritingCanvas, flWritingRoot,
          handwritingToolGroup, ivEraserDialog, ivHandwritingInputDialog, ivKeyboardInputDialog,
          ivLoading, ivShrinkDialog, ivTakePhotoInputDialog, ivWriteDialog, ivWritePaperNextDialog,
          ivWritePaperPreDialog, llEraserDialog, llKeyboardInputDialog, llWriteDialog, nvWriteDialog,
          tvCleanDialog, tvEraserDialog, tvRecognizeLabel, tvStartRecognize, tvWriteDialog,
          tvWritePaperCountDialog, writePaperGroupDialog);
    }
    // Reached only through a break, so id always holds a real view id here; it is turned into its
    // full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
