/*
 * Binds the views of the AI chat screen's layout to typed, final fields, so callers can use them
 * without findViewById calls or casts. inflate builds the view tree from R.layout.activity_ai_chat
 * and passes its root to bind. bind looks up 25 required views by id in a fixed order. If all are
 * found it returns a binding holding them; otherwise it throws, naming the first id it could not
 * find. The binding stores only these view references and keeps no other state.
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

import com.airbnb.lottie.LottieAnimationView;
import com.noober.background.view.BLLinearLayout;
import com.galtetix.launcher.R;
import com.galtetix.launcher.widget.RecordingButton;

/**
 * The constructor is private, so instances come only from inflate or bind. Those succeed only when
 * every field can be set, so each public field is non-null for the binding's whole life.
 */
public final class ActivityAiChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView aiSexLottie;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView icAiPoint;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBaikeQuery;

  @NonNull
  public final ImageView ivHistoryCord;

  @NonNull
  public final ImageView ivOpenTts;

  @NonNull
  public final ImageView ivSendMessage;

  @NonNull
  public final LinearLayout llCamera;

  @NonNull
  public final LinearLayout llSpeedChange;

  @NonNull
  public final BLLinearLayout mBlOpenNewChat;

  @NonNull
  public final BLLinearLayout mLlContent;

  @NonNull
  public final BLLinearLayout mLlInterrupt;

  @NonNull
  public final RecyclerView ryChat;

  @NonNull
  public final RecyclerView ryHistoryRecord;

  @NonNull
  public final TextView tvAiInstructions;

  /**
   * The field's type is the app's RecordingButton. The layout element with id tv_click_speak must
   * therefore be that class or a subclass, or bind fails with a ClassCastException when it assigns
   * the lookup result.
   */
  @NonNull
  public final RecordingButton tvClickSpeak;

  @NonNull
  public final TextView tvHistoryRecord;

  @NonNull
  public final TextView tvPace;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTextRecognize;

  @NonNull
  public final TextView tvTts;

  @NonNull
  public final View viewAudioLine;

  @NonNull
  public final View viewHistoryRecordBg;

  /**
   * Called only from the end of bind, after every lookup has returned a non-null view. The
   * arguments follow the same order as the fields, so adding a view means changing the fields,
   * this signature and the call in bind together.
   */
  private ActivityAiChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView aiSexLottie, @NonNull EditText etContent,
      @NonNull ImageView icAiPoint, @NonNull ImageView ivAudio, @NonNull ImageView ivBack,
      @NonNull ImageView ivBaikeQuery, @NonNull ImageView ivHistoryCord,
      @NonNull ImageView ivOpenTts, @NonNull ImageView ivSendMessage, @NonNull LinearLayout llCamera,
      @NonNull LinearLayout llSpeedChange, @NonNull BLLinearLayout mBlOpenNewChat,
      @NonNull BLLinearLayout mLlContent, @NonNull BLLinearLayout mLlInterrupt,
      @NonNull RecyclerView ryChat, @NonNull RecyclerView ryHistoryRecord,
      @NonNull TextView tvAiInstructions, @NonNull RecordingButton tvClickSpeak,
      @NonNull TextView tvHistoryRecord, @NonNull TextView tvPace, @NonNull TextView tvSpeed,
      @NonNull TextView tvTextRecognize, @NonNull TextView tvTts, @NonNull View viewAudioLine,
      @NonNull View viewHistoryRecordBg) {
    this.rootView = rootView;
    this.aiSexLottie = aiSexLottie;
    this.etContent = etContent;
    this.icAiPoint = icAiPoint;
    this.ivAudio = ivAudio;
    this.ivBack = ivBack;
    this.ivBaikeQuery = ivBaikeQuery;
    this.ivHistoryCord = ivHistoryCord;
    this.ivOpenTts = ivOpenTts;
    this.ivSendMessage = ivSendMessage;
    this.llCamera = llCamera;
    this.llSpeedChange = llSpeedChange;
    this.mBlOpenNewChat = mBlOpenNewChat;
    this.mLlContent = mLlContent;
    this.mLlInterrupt = mLlInterrupt;
    this.ryChat = ryChat;
    this.ryHistoryRecord = ryHistoryRecord;
    this.tvAiInstructions = tvAiInstructions;
    this.tvClickSpeak = tvClickSpeak;
    this.tvHistoryRecord = tvHistoryRecord;
    this.tvPace = tvPace;
    this.tvSpeed = tvSpeed;
    this.tvTextRecognize = tvTextRecognize;
    this.tvTts = tvTts;
    this.viewAudioLine = viewAudioLine;
    this.viewHistoryRecordBg = viewHistoryRecordBg;
  }

  /**
   * The return type narrows ViewBinding's View to ConstraintLayout, so callers can use
   * ConstraintLayout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The layout's root therefore gets no parent-derived layout params, and
   * the caller must attach it, for example through setContentView.
   */
  @NonNull
  public static ActivityAiChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true. The parent then supplies only the layout
    // params, and the view is added explicitly below. If attachToParent is true and parent is
    // null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_ai_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup and validation happen in bind, so a view tree built here and one inflated elsewhere
    // are checked in the same way.
    return bind(root);
  }

  /**
   * The argument must be the root of an inflated activity_ai_chat layout. The method either
   * returns a full binding or throws, and it never returns a partly filled one.
   */
  @NonNull
  public static ActivityAiChatBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below can name the missing view.
    int id;
    // The labeled block lets any failed lookup leave with break and skip the return. Control can
    // reach the code after the block only through a break, so the error path always sees the id of
    // the view that failed.
    missingId: {
      id = R.id.ai_sex_lottie;
      // findChildViewById is generic, and its result is cast to the declared local type at this
      // assignment. A view that exists but has a different class causes a ClassCastException here,
      // not the missing-view error.
      LottieAnimationView aiSexLottie = ViewBindings.findChildViewById(rootView, id);
      if (aiSexLottie == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ic_ai_point;
      ImageView icAiPoint = ViewBindings.findChildViewById(rootView, id);
      if (icAiPoint == null) {
        break missingId;
      }

      id = R.id.ivAudio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_baike_query;
      ImageView ivBaikeQuery = ViewBindings.findChildViewById(rootView, id);
      if (ivBaikeQuery == null) {
        break missingId;
      }

      id = R.id.iv_history_cord;
      ImageView ivHistoryCord = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryCord == null) {
        break missingId;
      }

      id = R.id.iv_open_tts;
      ImageView ivOpenTts = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenTts == null) {
        break missingId;
      }

      id = R.id.iv_send_message;
      ImageView ivSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivSendMessage == null) {
        break missingId;
      }

      id = R.id.ll_camera;
      LinearLayout llCamera = ViewBindings.findChildViewById(rootView, id);
      if (llCamera == null) {
        break missingId;
      }

      id = R.id.ll_speed_change;
      LinearLayout llSpeedChange = ViewBindings.findChildViewById(rootView, id);
      if (llSpeedChange == null) {
        break missingId;
      }

      id = R.id.mBlOpenNewChat;
      BLLinearLayout mBlOpenNewChat = ViewBindings.findChildViewById(rootView, id);
      if (mBlOpenNewChat == null) {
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

      id = R.id.ry_chat;
      RecyclerView ryChat = ViewBindings.findChildViewById(rootView, id);
      if (ryChat == null) {
        break missingId;
      }

      id = R.id.ry_history_record;
      RecyclerView ryHistoryRecord = ViewBindings.findChildViewById(rootView, id);
      if (ryHistoryRecord == null) {
        break missingId;
      }

      id = R.id.tv_ai_instructions;
      TextView tvAiInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvAiInstructions == null) {
        break missingId;
      }

      id = R.id.tv_click_speak;
      RecordingButton tvClickSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvClickSpeak == null) {
        break missingId;
      }

      id = R.id.tv_history_record;
      TextView tvHistoryRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryRecord == null) {
        break missingId;
      }

      id = R.id.tv_pace;
      TextView tvPace = ViewBindings.findChildViewById(rootView, id);
      if (tvPace == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_text_recognize;
      TextView tvTextRecognize = ViewBindings.findChildViewById(rootView, id);
      if (tvTextRecognize == null) {
        break missingId;
      }

      id = R.id.tv_tts;
      TextView tvTts = ViewBindings.findChildViewById(rootView, id);
      if (tvTts == null) {
        break missingId;
      }

      id = R.id.viewAudioLine;
      View viewAudioLine = ViewBindings.findChildViewById(rootView, id);
      if (viewAudioLine == null) {
        break missingId;
      }

      id = R.id.view_history_record_bg;
      View viewHistoryRecordBg = ViewBindings.findChildViewById(rootView, id);
      if (viewHistoryRecordBg == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout. If the XML root element changes type, this
      // cast throws even though all children were found.
      return new ActivityAiChatBinding((ConstraintLayout) rootView, aiSexLottie, etContent,
          icAiPoint, ivAudio, ivBack, ivBaikeQuery, ivHistoryCord, ivOpenTts, ivSendMessage,
          llCamera, llSpeedChange, mBlOpenNewChat, mLlContent, mLlInterrupt, ryChat, ryHistoryRecord,
          tvAiInstructions, tvClickSpeak, tvHistoryRecord, tvPace, tvSpeed, tvTextRecognize, tvTts,
          viewAudioLine, viewHistoryRecordBg);
    }
    // Gives the full resource name in package:type/entry form. For example, a missing et_content
    // yields "Missing required view with ID: com.galtetix.launcher:id/et_content".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported. If both et_content and tv_tts are
    // absent, the message names et_content, because the break happens before tv_tts is searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
