/*
 * Binds the popupwindwow_chat_list layout to a ConstraintLayout root and twelve view fields, one
 * of which is the root itself. Both inflate overloads end in bind. bind looks up eleven required
 * views by id in a fixed order, and the first one absent stops binding with a NullPointerException
 * naming its id. chatListRoot needs no lookup, because it is the root cast to ConstraintLayout, so
 * it and getRoot return the same object. Everything is stored in final fields by the private
 * constructor, so an instance never holds a null view.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;
import com.galtetix.launcher.widget.RecordingButton;

/**
 * Instances come only from bind, after every required view has been found.
 */
public final class PopupwindwowChatListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout blRoot;

  /**
   * Refers to the same object as rootView, because bind fills it from the root instead of a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout chatListRoot;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivSendMessage;

  @NonNull
  public final LinearLayout llUnderstand;

  @NonNull
  public final BLLinearLayout mLlContent;

  @NonNull
  public final BLLinearLayout mLlInterrupt;

  @NonNull
  public final RecyclerView ryChat;

  @NonNull
  public final RecordingButton tvClickSpeak;

  @NonNull
  public final BLTextView tvDontGet;

  @NonNull
  public final BLTextView tvUnderstand;

  /**
   * The parameter order must match the argument order in bind's return, because several parameters
   * share a type and a swap would still compile.
   */
  private PopupwindwowChatListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout blRoot, @NonNull ConstraintLayout chatListRoot,
      @NonNull EditText etContent, @NonNull ImageView ivAudio, @NonNull ImageView ivSendMessage,
      @NonNull LinearLayout llUnderstand, @NonNull BLLinearLayout mLlContent,
      @NonNull BLLinearLayout mLlInterrupt, @NonNull RecyclerView ryChat,
      @NonNull RecordingButton tvClickSpeak, @NonNull BLTextView tvDontGet,
      @NonNull BLTextView tvUnderstand) {
    this.rootView = rootView;
    this.blRoot = blRoot;
    this.chatListRoot = chatListRoot;
    this.etContent = etContent;
    this.ivAudio = ivAudio;
    this.ivSendMessage = ivSendMessage;
    this.llUnderstand = llUnderstand;
    this.mLlContent = mLlContent;
    this.mLlInterrupt = mLlInterrupt;
    this.ryChat = ryChat;
    this.tvClickSpeak = tvClickSpeak;
    this.tvDontGet = tvDontGet;
    this.tvUnderstand = tvUnderstand;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindwowChatListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating unattached and adding the root afterwards makes inflate return the layout root, not
   * parent. A true attachToParent requires a non-null parent.
   */
  @NonNull
  public static PopupwindwowChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popupwindwow_chat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindwowChatListBinding bind(@NonNull View rootView) {
    // Names the lookup in progress, so the error path reports which view was missing.
    int id;
    // Any null lookup breaks here. The block can only end normally through its return.
    missingId: {
      id = R.id.blRoot;
      // findChildViewById searches the views under rootView. A view of the wrong class under this
      // id throws ClassCastException rather than being reported as missing.
      BLConstraintLayout blRoot = ViewBindings.findChildViewById(rootView, id);
      if (blRoot == null) {
        break missingId;
      }

      // The root is taken directly because it carries this id itself, and a search beneath it
      // would not find it. id is left unchanged since this step has no null case. A root that is
      // not a ConstraintLayout throws ClassCastException here, after blRoot is found and before
      // et_content is looked up.
      ConstraintLayout chatListRoot = (ConstraintLayout) rootView;

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ivAudio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_send_message;
      ImageView ivSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivSendMessage == null) {
        break missingId;
      }

      id = R.id.llUnderstand;
      LinearLayout llUnderstand = ViewBindings.findChildViewById(rootView, id);
      if (llUnderstand == null) {
        break missingId;
      }

      id = R.id.mLlContent;
      BLLinearLayout mLlContent = ViewBindings.findChildViewById(rootView, id);
      if (mLlContent == null) {
        break missingId;
      }

      id = R.id.mLlInterrupt;
      BLLinearLayout mLlInterrupt = ViewBindings.findChildViewById(rootView, id);
      if (mLlInterrupt == null) {
        break missingId;
      }

      // The lookup order sets which id is reported: with both ryChat and tvDontGet absent, only
      // ryChat appears in the message.
      id = R.id.ryChat;
      RecyclerView ryChat = ViewBindings.findChildViewById(rootView, id);
      if (ryChat == null) {
        break missingId;
      }

      id = R.id.tv_click_speak;
      RecordingButton tvClickSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvClickSpeak == null) {
        break missingId;
      }

      id = R.id.tvDontGet;
      BLTextView tvDontGet = ViewBindings.findChildViewById(rootView, id);
      if (tvDontGet == null) {
        break missingId;
      }

      id = R.id.tvUnderstand;
      BLTextView tvUnderstand = ViewBindings.findChildViewById(rootView, id);
      if (tvUnderstand == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail, because the cast for chatListRoot already
      // succeeded.
      return new PopupwindwowChatListBinding((ConstraintLayout) rootView, blRoot, chatListRoot,
          etContent, ivAudio, ivSendMessage, llUnderstand, mLlContent, mLlInterrupt, ryChat,
          tvClickSpeak, tvDontGet, tvUnderstand);
    }
    // Example: if tvUnderstand alone is absent, ten lookups succeed, id ends at R.id.tvUnderstand,
    // and its package:type/entry name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
