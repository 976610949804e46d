/*
 * Binds twelve children of the fragment_paper_handwriting_magnify layout into final fields under a
 * ConstraintLayout root: a NoteViewNew, a FrameLayout, and image, layout and text controls. The
 * inflate overloads inflate the layout without attaching it and pass the root to bind. bind runs
 * its lookups in a fixed id order and records the current id before each one. It builds the
 * binding through the private constructor only after the last lookup, tv_write, succeeds.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;
import com.galtetix.launcher.ui.train.widget.NoteViewNew;

/**
 * Binds the views of R.layout.fragment_paper_handwriting_magnify.
 * Every field is required, so bind throws rather than leaving any field null.
 */
public final class FragmentPaperHandwritingMagnifyBinding implements ViewBinding {
  /**
   * Returned as-is by getRoot; typed ConstraintLayout because bind casts the given view to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flMagnifyCanvas;

  @NonNull
  public final ImageView ivEraser;

  @NonNull
  public final ImageView ivShrink;

  @NonNull
  public final ImageView ivWrite;

  @NonNull
  public final LinearLayout llEraser;

  @NonNull
  public final LinearLayout llWrite;

  @NonNull
  public final NoteViewNew nvMagnify;

  @NonNull
  public final TextView tvClean;

  @NonNull
  public final TextView tvEraser;

  @NonNull
  public final TextView tvRedo;

  @NonNull
  public final TextView tvUndo;

  @NonNull
  public final TextView tvWrite;

  /**
   * Private; bind is the only caller, passing the views in field order.
   */
  private FragmentPaperHandwritingMagnifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flMagnifyCanvas,
      @NonNull ImageView ivEraser,
      @NonNull ImageView ivShrink,
      @NonNull ImageView ivWrite,
      @NonNull LinearLayout llEraser,
      @NonNull LinearLayout llWrite,
      @NonNull NoteViewNew nvMagnify,
      @NonNull TextView tvClean,
      @NonNull TextView tvEraser,
      @NonNull TextView tvRedo,
      @NonNull TextView tvUndo,
      @NonNull TextView tvWrite) {
    this.rootView = rootView;
    this.flMagnifyCanvas = flMagnifyCanvas;
    this.ivEraser = ivEraser;
    this.ivShrink = ivShrink;
    this.ivWrite = ivWrite;
    this.llEraser = llEraser;
    this.llWrite = llWrite;
    this.nvMagnify = nvMagnify;
    this.tvClean = tvClean;
    this.tvEraser = tvEraser;
    this.tvRedo = tvRedo;
    this.tvUndo = tvUndo;
    this.tvWrite = tvWrite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaperHandwritingMagnifyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaperHandwritingMagnifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself; attaching is left to the
    // addView below.
    View root = inflater.inflate(R.layout.fragment_paper_handwriting_magnify, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaperHandwritingMagnifyBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the missing view.
    int id;
    // The block ends in return or break on every path; the code after it runs only on a break.
    missingId: {
      id = R.id.fl_magnify_canvas;
      FrameLayout flMagnifyCanvas = ViewBindings.findChildViewById(rootView, id);
      if (flMagnifyCanvas == null) {
        break missingId;
      }

      id = R.id.iv_eraser;
      ImageView ivEraser = ViewBindings.findChildViewById(rootView, id);
      if (ivEraser == null) {
        break missingId;
      }

      id = R.id.iv_shrink;
      ImageView ivShrink = ViewBindings.findChildViewById(rootView, id);
      if (ivShrink == null) {
        break missingId;
      }

      id = R.id.iv_write;
      ImageView ivWrite = ViewBindings.findChildViewById(rootView, id);
      if (ivWrite == null) {
        break missingId;
      }

      id = R.id.ll_eraser;
      LinearLayout llEraser = ViewBindings.findChildViewById(rootView, id);
      if (llEraser == null) {
        break missingId;
      }

      id = R.id.ll_write;
      LinearLayout llWrite = ViewBindings.findChildViewById(rootView, id);
      if (llWrite == null) {
        break missingId;
      }

      // A view with this id that is not a NoteViewNew fails with ClassCastException on this
      // assignment, rather than being reported as missing.
      id = R.id.nv_magnify;
      NoteViewNew nvMagnify = ViewBindings.findChildViewById(rootView, id);
      if (nvMagnify == null) {
        break missingId;
      }

      id = R.id.tv_clean;
      TextView tvClean = ViewBindings.findChildViewById(rootView, id);
      if (tvClean == null) {
        break missingId;
      }

      id = R.id.tv_eraser;
      TextView tvEraser = ViewBindings.findChildViewById(rootView, id);
      if (tvEraser == null) {
        break missingId;
      }

      id = R.id.tv_redo;
      TextView tvRedo = ViewBindings.findChildViewById(rootView, id);
      if (tvRedo == null) {
        break missingId;
      }

      id = R.id.tv_undo;
      TextView tvUndo = ViewBindings.findChildViewById(rootView, id);
      if (tvUndo == null) {
        break missingId;
      }

      id = R.id.tv_write;
      TextView tvWrite = ViewBindings.findChildViewById(rootView, id);
      if (tvWrite == null) {
        break missingId;
      }

      // Built only after all twelve lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentPaperHandwritingMagnifyBinding((ConstraintLayout) rootView, flMagnifyCanvas, ivEraser, ivShrink, ivWrite, llEraser, llWrite, nvMagnify, tvClean, tvEraser, tvRedo, tvUndo, tvWrite);
    }
    // getResourceName gives the full name of the missing id, which the message below carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
