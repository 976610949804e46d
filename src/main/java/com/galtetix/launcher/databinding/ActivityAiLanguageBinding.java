/*
 * Holds typed references to the views of the activity_ai_language layout so that callers can use
 * them without their own lookups. inflate builds the view tree from that layout, optionally adds
 * it to a parent, and hands the root to bind. bind finds every required view beneath the root,
 * stops at the first one that is missing, and passes them all to the private constructor. The
 * constructor only stores them in final fields, so a binding never changes after bind returns. The
 * outer ConstraintLayout is stored twice: once as the root returned by getRoot and once as clRoot.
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
import com.angcyo.tablayout.DslTabLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.galtetix.launcher.R;
import com.galtetix.launcher.widget.RecordingButton;

public final class ActivityAiLanguageBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value returned by getRoot. bind passes in the same object
   * that it also stores in clRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public view field below, this is assigned once in the constructor. If the view
   * hierarchy is later rebuilt, for example by inflating again, this reference still points at the
   * view found when the binding was created.
   */
  @NonNull
  public final BLConstraintLayout KingRank;

  @NonNull
  public final LottieAnimationView aiLoadingLottie;

  @NonNull
  public final LottieAnimationView aiSexLottie;

  @NonNull
  public final ConstraintLayout clEnPrepare;

  /**
   * Always the same instance as rootView, because bind casts rootView itself instead of searching
   * for it. Changing the root element's type in the layout breaks both this field and rootView
   * together.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final BLConstraintLayout currentRank;

  @NonNull
  public final DslTabLayout dslTablayout;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView icCamera;

  @NonNull
  public final ImageView ivAgain;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivAudioSpeedChange;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCurrentRank;

  /**
   * Declared as ShapeableImageView rather than a plain ImageView, so the view with this id in the
   * layout must be of that class, or a subclass, for bind to succeed.
   */
  @NonNull
  public final ShapeableImageView ivHead;

  @NonNull
  public final ImageView ivHistoryCord;

  @NonNull
  public final ImageView ivKingRank;

  @NonNull
  public final ImageView ivLeftBottomBox;

  @NonNull
  public final ImageView ivLeftTopBox;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivOpenNewChat;

  @NonNull
  public final ImageView ivRightBottomBox;

  @NonNull
  public final ImageView ivRightTopBox;

  @NonNull
  public final ImageView ivSendMessage;

  @NonNull
  public final ImageView ivSpeedChange;

  @NonNull
  public final ImageView ivTextChange;

  @NonNull
  public final ImageView ivTtsOpen;

  @NonNull
  public final ConstraintLayout llCamera;

  @NonNull
  public final ConstraintLayout llImageSpeedChange;

  @NonNull
  public final BLLinearLayout llLoading;

  @NonNull
  public final LinearLayout llRules;

  @NonNull
  public final LinearLayout llSpeedChange;

  @NonNull
  public final LinearLayout llSpeedOf;

  @NonNull
  public final BLLinearLayout llTakePicture;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final LinearLayout llTipsBg;

  @NonNull
  public final LinearLayout mBlOpenNewChat;

  @NonNull
  public final BLLinearLayout mLlContent;

  @NonNull
  public final BLLinearLayout mLlInterrupt;

  @NonNull
  public final RecyclerView ryButton;

  @NonNull
  public final RecyclerView ryChapter;

  @NonNull
  public final RecyclerView ryChat;

  @NonNull
  public final TextView tvAiInstructions;

  /**
   * The type is RecordingButton even though the field name starts with tv. Code that uses this
   * field gets the RecordingButton API, and the layout must put a RecordingButton, or a subclass,
   * under this id.
   */
  @NonNull
  public final RecordingButton tvClickSpeak;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCurrentRank;

  @NonNull
  public final TextView tvCurrentRankTips;

  @NonNull
  public final TextView tvHistoryRecord;

  @NonNull
  public final TextView tvImReady;

  @NonNull
  public final TextView tvKing;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvOpenNewChat;

  @NonNull
  public final TextView tvPace;

  @NonNull
  public final TextView tvPrepare;

  @NonNull
  public final TextView tvReportPoint;

  @NonNull
  public final TextView tvReportSummary;

  @NonNull
  public final TextView tvSpeedText;

  @NonNull
  public final TextView tvSpeedTts;

  @NonNull
  public final TextView tvSwipeDelete;

  @NonNull
  public final TextView tvTextRecognize;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTipsContent;

  @NonNull
  public final TextView tvTipsTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTts;

  /**
   * Typed as plain View, so any view class with this id satisfies bind. Only the absence of the id
   * makes it fail.
   */
  @NonNull
  public final View viewAudioLine;

  @NonNull
  public final View viewChapterBg;

  @NonNull
  public final View viewCorrectBg;

  /**
   * Private, so bind is the only way to create an instance, and bind calls this only after every
   * lookup has returned non-null. Callers therefore never see a partly filled binding.
   */
  private ActivityAiLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout KingRank, @NonNull LottieAnimationView aiLoadingLottie,
      @NonNull LottieAnimationView aiSexLottie, @NonNull ConstraintLayout clEnPrepare,
      @NonNull ConstraintLayout clRoot, @NonNull BLConstraintLayout currentRank,
      @NonNull DslTabLayout dslTablayout, @NonNull EditText etContent, @NonNull ImageView icCamera,
      @NonNull ImageView ivAgain, @NonNull ImageView ivAudio,
      @NonNull ImageView ivAudioSpeedChange, @NonNull ImageView ivBack,
      @NonNull ImageView ivCurrentRank, @NonNull ShapeableImageView ivHead,
      @NonNull ImageView ivHistoryCord, @NonNull ImageView ivKingRank,
      @NonNull ImageView ivLeftBottomBox, @NonNull ImageView ivLeftTopBox,
      @NonNull ImageView ivLoading, @NonNull ImageView ivMore,
      @NonNull ImageView ivOpenNewChat, @NonNull ImageView ivRightBottomBox,
      @NonNull ImageView ivRightTopBox, @NonNull ImageView ivSendMessage,
      @NonNull ImageView ivSpeedChange, @NonNull ImageView ivTextChange,
      @NonNull ImageView ivTtsOpen, @NonNull ConstraintLayout llCamera,
      @NonNull ConstraintLayout llImageSpeedChange, @NonNull BLLinearLayout llLoading,
      @NonNull LinearLayout llRules, @NonNull LinearLayout llSpeedChange,
      @NonNull LinearLayout llSpeedOf, @NonNull BLLinearLayout llTakePicture,
      @NonNull LinearLayout llTips, @NonNull LinearLayout llTipsBg,
      @NonNull LinearLayout mBlOpenNewChat, @NonNull BLLinearLayout mLlContent,
      @NonNull BLLinearLayout mLlInterrupt, @NonNull RecyclerView ryButton,
      @NonNull RecyclerView ryChapter, @NonNull RecyclerView ryChat,
      @NonNull TextView tvAiInstructions, @NonNull RecordingButton tvClickSpeak,
      @NonNull TextView tvCount, @NonNull TextView tvCurrentRank,
      @NonNull TextView tvCurrentRankTips, @NonNull TextView tvHistoryRecord,
      @NonNull TextView tvImReady, @NonNull TextView tvKing, @NonNull TextView tvLoading,
      @NonNull TextView tvOpenNewChat, @NonNull TextView tvPace, @NonNull TextView tvPrepare,
      @NonNull TextView tvReportPoint, @NonNull TextView tvReportSummary,
      @NonNull TextView tvSpeedText, @NonNull TextView tvSpeedTts,
      @NonNull TextView tvSwipeDelete, @NonNull TextView tvTextRecognize,
      @NonNull TextView tvTips, @NonNull TextView tvTipsContent,
      @NonNull TextView tvTipsTitle, @NonNull TextView tvTitle, @NonNull TextView tvTts,
      @NonNull View viewAudioLine, @NonNull View viewChapterBg, @NonNull View viewCorrectBg) {
    // Only stores each argument. There are no runtime null checks here, because @NonNull is a lint
    // and IDE hint and does not check at run time. The guarantee that nothing is null comes
    // entirely from bind's checks.
    this.rootView = rootView;
    this.KingRank = KingRank;
    this.aiLoadingLottie = aiLoadingLottie;
    this.aiSexLottie = aiSexLottie;
    this.clEnPrepare = clEnPrepare;
    this.clRoot = clRoot;
    this.currentRank = currentRank;
    this.dslTablayout = dslTablayout;
    this.etContent = etContent;
    this.icCamera = icCamera;
    this.ivAgain = ivAgain;
    this.ivAudio = ivAudio;
    this.ivAudioSpeedChange = ivAudioSpeedChange;
    this.ivBack = ivBack;
    this.ivCurrentRank = ivCurrentRank;
    this.ivHead = ivHead;
    this.ivHistoryCord = ivHistoryCord;
    this.ivKingRank = ivKingRank;
    this.ivLeftBottomBox = ivLeftBottomBox;
    this.ivLeftTopBox = ivLeftTopBox;
    this.ivLoading = ivLoading;
    this.ivMore = ivMore;
    this.ivOpenNewChat = ivOpenNewChat;
    this.ivRightBottomBox = ivRightBottomBox;
    this.ivRightTopBox = ivRightTopBox;
    this.ivSendMessage = ivSendMessage;
    this.ivSpeedChange = ivSpeedChange;
    this.ivTextChange = ivTextChange;
    this.ivTtsOpen = ivTtsOpen;
    this.llCamera = llCamera;
    this.llImageSpeedChange = llImageSpeedChange;
    this.llLoading = llLoading;
    this.llRules = llRules;
    this.llSpeedChange = llSpeedChange;
    this.llSpeedOf = llSpeedOf;
    this.llTakePicture = llTakePicture;
    this.llTips = llTips;
    this.llTipsBg = llTipsBg;
    this.mBlOpenNewChat = mBlOpenNewChat;
    this.mLlContent = mLlContent;
    this.mLlInterrupt = mLlInterrupt;
    this.ryButton = ryButton;
    this.ryChapter = ryChapter;
    this.ryChat = ryChat;
    this.tvAiInstructions = tvAiInstructions;
    this.tvClickSpeak = tvClickSpeak;
    this.tvCount = tvCount;
    this.tvCurrentRank = tvCurrentRank;
    this.tvCurrentRankTips = tvCurrentRankTips;
    this.tvHistoryRecord = tvHistoryRecord;
    this.tvImReady = tvImReady;
    this.tvKing = tvKing;
    this.tvLoading = tvLoading;
    this.tvOpenNewChat = tvOpenNewChat;
    this.tvPace = tvPace;
    this.tvPrepare = tvPrepare;
    this.tvReportPoint = tvReportPoint;
    this.tvReportSummary = tvReportSummary;
    this.tvSpeedText = tvSpeedText;
    this.tvSpeedTts = tvSpeedTts;
    this.tvSwipeDelete = tvSwipeDelete;
    this.tvTextRecognize = tvTextRecognize;
    this.tvTips = tvTips;
    this.tvTipsContent = tvTipsContent;
    this.tvTipsTitle = tvTipsTitle;
    this.tvTitle = tvTitle;
    this.tvTts = tvTts;
    this.viewAudioLine = viewAudioLine;
    this.viewChapterBg = viewChapterBg;
    this.viewCorrectBg = viewCorrectBg;
  }

  /**
   * Gives the top-level ConstraintLayout of the layout. This is the view an activity hands to
   * setContentView, or that a caller places in its own hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent, LayoutInflater cannot build
   * LayoutParams from the root element's layout_ attributes, so those attributes are dropped until
   * the view is added to a container.
   */
  @NonNull
  public static ActivityAiLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. With a null parent, the addView call
   * below throws a NullPointerException after inflation has already happened.
   */
  @NonNull
  public static ActivityAiLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asked to attach. With true,
    // LayoutInflater would return the parent instead of the layout root, and bind would then
    // search the wrong tree and cast the parent to ConstraintLayout. Passing parent here still
    // lets the inflater create LayoutParams that match that parent's type.
    View root = inflater.inflate(R.layout.activity_ai_language, parent, false);
    // Attaching is done by hand after inflation, so the root view in hand is the layout's own root
    // in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing-view failure in bind reaches inflate's caller as the same NullPointerException,
    // after the view was inflated and possibly added to parent.
    return bind(root);
  }

  /**
   * rootView must be the root of a tree built from this layout, or of one with the same ids and
   * view classes. Every call does a fresh set of lookups and returns a new binding; nothing is
   * cached between calls.
   */
  @NonNull
  public static ActivityAiLanguageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing leaves the block
    // and ends in the exception below.
    int id;
    // Labeled block: a break jumps past the return statement to the code that builds the error
    // message. This lets a single throw serve every lookup without wrapping each one in its own
    // if-else.
    missingId: {
      // id is set before each lookup so that, at the moment of a break, it still holds the id that
      // failed. The message therefore names that view and not the last one that succeeded.
      id = R.id.KingRank;
      // findChildViewById is generic, so the declared type on the left decides the cast. A view
      // that has the right id but the wrong class throws ClassCastException here. It does not take
      // the missing-id path.
      BLConstraintLayout KingRank = ViewBindings.findChildViewById(rootView, id);
      // First of the null checks. If this id is absent, none of the later views are looked up, and
      // the message names KingRank even when other views are also missing.
      if (KingRank == null) {
        break missingId;
      }

      id = R.id.ai_loading_lottie;
      LottieAnimationView aiLoadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (aiLoadingLottie == null) {
        break missingId;
      }

      id = R.id.ai_sex_lottie;
      LottieAnimationView aiSexLottie = ViewBindings.findChildViewById(rootView, id);
      if (aiSexLottie == null) {
        break missingId;
      }

      id = R.id.cl_en_prepare;
      ConstraintLayout clEnPrepare = ViewBindings.findChildViewById(rootView, id);
      if (clEnPrepare == null) {
        break missingId;
      }

      // clRoot is not searched for: the root itself is taken and cast. There is no null check,
      // because rootView is non-null by contract. If the root is not a ConstraintLayout, this cast
      // throws ClassCastException before any later lookup runs.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // The lookups after clRoot work the same way. id is reassigned before each search, so the
      // cast above does not change which id a later failure reports.
      id = R.id.currentRank;
      BLConstraintLayout currentRank = ViewBindings.findChildViewById(rootView, id);
      if (currentRank == null) {
        break missingId;
      }

      id = R.id.dslTablayout;
      DslTabLayout dslTablayout = ViewBindings.findChildViewById(rootView, id);
      if (dslTablayout == null) {
        break missingId;
      }

      id = R.id.et_content;
      // EditText is the declared type, so a plain TextView with this id would fail the cast. A
      // subclass of EditText passes.
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ic_camera;
      ImageView icCamera = ViewBindings.findChildViewById(rootView, id);
      if (icCamera == null) {
        break missingId;
      }

      id = R.id.iv_again;
      ImageView ivAgain = ViewBindings.findChildViewById(rootView, id);
      if (ivAgain == null) {
        break missingId;
      }

      id = R.id.ivAudio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_audio_speed_change;
      ImageView ivAudioSpeedChange = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioSpeedChange == null) {
        break missingId;
      }

      // The order of the checks decides which id is reported. For example, if both iv_back and
      // tv_title are absent, the iv_back check runs first and breaks, so the message names iv_back
      // and tv_title is never searched.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_current_rank;
      ImageView ivCurrentRank = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentRank == null) {
        break missingId;
      }

      id = R.id.iv_head;
      // Here a plain ImageView under iv_head would be found, but the implicit cast to
      // ShapeableImageView would throw ClassCastException instead of reaching the missing-id
      // message.
      ShapeableImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_history_cord;
      ImageView ivHistoryCord = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryCord == null) {
        break missingId;
      }

      id = R.id.iv_king_rank;
      ImageView ivKingRank = ViewBindings.findChildViewById(rootView, id);
      if (ivKingRank == null) {
        break missingId;
      }

      id = R.id.iv_left_bottom_box;
      ImageView ivLeftBottomBox = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBottomBox == null) {
        break missingId;
      }

      id = R.id.iv_left_top_box;
      ImageView ivLeftTopBox = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftTopBox == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivOpenNewChat;
      ImageView ivOpenNewChat = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenNewChat == null) {
        break missingId;
      }

      id = R.id.iv_right_bottom_box;
      ImageView ivRightBottomBox = ViewBindings.findChildViewById(rootView, id);
      if (ivRightBottomBox == null) {
        break missingId;
      }

      id = R.id.iv_right_top_box;
      ImageView ivRightTopBox = ViewBindings.findChildViewById(rootView, id);
      if (ivRightTopBox == null) {
        break missingId;
      }

      id = R.id.iv_send_message;
      ImageView ivSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivSendMessage == null) {
        break missingId;
      }

      id = R.id.iv_speed_change;
      ImageView ivSpeedChange = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeedChange == null) {
        break missingId;
      }

      id = R.id.iv_text_change;
      ImageView ivTextChange = ViewBindings.findChildViewById(rootView, id);
      if (ivTextChange == null) {
        break missingId;
      }

      id = R.id.iv_tts_open;
      ImageView ivTtsOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivTtsOpen == null) {
        break missingId;
      }

      id = R.id.ll_camera;
      ConstraintLayout llCamera = ViewBindings.findChildViewById(rootView, id);
      if (llCamera == null) {
        break missingId;
      }

      id = R.id.ll_image_speed_change;
      ConstraintLayout llImageSpeedChange = ViewBindings.findChildViewById(rootView, id);
      if (llImageSpeedChange == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      // BLLinearLayout, BLConstraintLayout and the other library view types are held only as
      // references here. bind does not set them up beyond finding them.
      BLLinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.ll_Rules;
      LinearLayout llRules = ViewBindings.findChildViewById(rootView, id);
      if (llRules == null) {
        break missingId;
      }

      id = R.id.ll_speed_change;
      LinearLayout llSpeedChange = ViewBindings.findChildViewById(rootView, id);
      if (llSpeedChange == null) {
        break missingId;
      }

      id = R.id.ll_speed_of;
      LinearLayout llSpeedOf = ViewBindings.findChildViewById(rootView, id);
      if (llSpeedOf == null) {
        break missingId;
      }

      id = R.id.ll_take_picture;
      BLLinearLayout llTakePicture = ViewBindings.findChildViewById(rootView, id);
      if (llTakePicture == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.ll_tips_bg;
      LinearLayout llTipsBg = ViewBindings.findChildViewById(rootView, id);
      if (llTipsBg == null) {
        break missingId;
      }

      id = R.id.mBlOpenNewChat;
      LinearLayout mBlOpenNewChat = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.ry_button;
      // The three RecyclerView references are returned as they were inflated. Adapters and layout
      // managers are not set by bind.
      RecyclerView ryButton = ViewBindings.findChildViewById(rootView, id);
      if (ryButton == null) {
        break missingId;
      }

      id = R.id.ry_chapter;
      RecyclerView ryChapter = ViewBindings.findChildViewById(rootView, id);
      if (ryChapter == null) {
        break missingId;
      }

      id = R.id.ry_chat;
      RecyclerView ryChat = ViewBindings.findChildViewById(rootView, id);
      if (ryChat == null) {
        break missingId;
      }

      id = R.id.tv_ai_instructions;
      TextView tvAiInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvAiInstructions == null) {
        break missingId;
      }

      id = R.id.tv_click_speak;
      // The tv_click_speak id must resolve to a RecordingButton instance. A TextView under this id
      // fails the cast at this assignment.
      RecordingButton tvClickSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvClickSpeak == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_current_rank;
      TextView tvCurrentRank = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentRank == null) {
        break missingId;
      }

      id = R.id.tv_current_rank_tips;
      TextView tvCurrentRankTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentRankTips == null) {
        break missingId;
      }

      id = R.id.tv_history_record;
      TextView tvHistoryRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryRecord == null) {
        break missingId;
      }

      id = R.id.tv_im_ready;
      TextView tvImReady = ViewBindings.findChildViewById(rootView, id);
      if (tvImReady == null) {
        break missingId;
      }

      id = R.id.tv_king;
      TextView tvKing = ViewBindings.findChildViewById(rootView, id);
      if (tvKing == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tvOpenNewChat;
      TextView tvOpenNewChat = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenNewChat == null) {
        break missingId;
      }

      id = R.id.tv_pace;
      TextView tvPace = ViewBindings.findChildViewById(rootView, id);
      if (tvPace == null) {
        break missingId;
      }

      id = R.id.tv_prepare;
      TextView tvPrepare = ViewBindings.findChildViewById(rootView, id);
      if (tvPrepare == null) {
        break missingId;
      }

      id = R.id.tv_report_point;
      TextView tvReportPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvReportPoint == null) {
        break missingId;
      }

      id = R.id.tv_report_summary;
      TextView tvReportSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvReportSummary == null) {
        break missingId;
      }

      id = R.id.tv_speed_text;
      TextView tvSpeedText = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedText == null) {
        break missingId;
      }

      id = R.id.tv_speed_tts;
      TextView tvSpeedTts = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedTts == null) {
        break missingId;
      }

      id = R.id.tv_swipe_delete;
      TextView tvSwipeDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvSwipeDelete == null) {
        break missingId;
      }

      id = R.id.tv_text_recognize;
      TextView tvTextRecognize = ViewBindings.findChildViewById(rootView, id);
      if (tvTextRecognize == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_tips_content;
      TextView tvTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsContent == null) {
        break missingId;
      }

      id = R.id.tv_tips_title;
      TextView tvTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_tts;
      TextView tvTts = ViewBindings.findChildViewById(rootView, id);
      if (tvTts == null) {
        break missingId;
      }

      id = R.id.viewAudioLine;
      // Because the type is plain View, this check can only fail on absence. No class mismatch can
      // occur for viewAudioLine.
      View viewAudioLine = ViewBindings.findChildViewById(rootView, id);
      if (viewAudioLine == null) {
        break missingId;
      }

      id = R.id.view_chapter_bg;
      View viewChapterBg = ViewBindings.findChildViewById(rootView, id);
      if (viewChapterBg == null) {
        break missingId;
      }

      id = R.id.view_correct_bg;
      // Last of the 68 searched views. Reaching the return below means that every lookup found a
      // view of the declared type.
      View viewCorrectBg = ViewBindings.findChildViewById(rootView, id);
      if (viewCorrectBg == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Many neighbours share a type,
      // such as the runs of ImageView and TextView, so swapping two of them still compiles but
      // wires each field to the other's view. rootView is cast again here and passed both as the
      // root and as clRoot, so the two fields hold the same object.
      return new ActivityAiLanguageBinding((ConstraintLayout) rootView, KingRank, aiLoadingLottie,
          aiSexLottie, clEnPrepare, clRoot, currentRank, dslTablayout, etContent, icCamera,
          ivAgain, ivAudio, ivAudioSpeedChange, ivBack, ivCurrentRank, ivHead, ivHistoryCord,
          ivKingRank, ivLeftBottomBox, ivLeftTopBox, ivLoading, ivMore, ivOpenNewChat,
          ivRightBottomBox, ivRightTopBox, ivSendMessage, ivSpeedChange, ivTextChange, ivTtsOpen,
          llCamera, llImageSpeedChange, llLoading, llRules, llSpeedChange, llSpeedOf, llTakePicture,
          llTips, llTipsBg, mBlOpenNewChat, mLlContent, mLlInterrupt, ryButton, ryChapter, ryChat,
          tvAiInstructions, tvClickSpeak, tvCount, tvCurrentRank, tvCurrentRankTips, tvHistoryRecord,
          tvImReady, tvKing, tvLoading, tvOpenNewChat, tvPace, tvPrepare, tvReportPoint,
          tvReportSummary, tvSpeedText, tvSpeedTts, tvSwipeDelete, tvTextRecognize, tvTips,
          tvTipsContent, tvTipsTitle, tvTitle, tvTts, viewAudioLine, viewChapterBg, viewCorrectBg);
    }
    // Turns the numeric id into its full resource name for the message, for example
    // "com.galtetix.launcher:id/tv_tips". The name is resolved from the root's resources, so it
    // needs the same resources that generated R.
    String missingId = rootView.getResources().getResourceName(id);
    // This is reached only through a break, so id holds the failing id and the message ends with
    // its full resource name. The exception type is NullPointerException even though nothing was
    // dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
