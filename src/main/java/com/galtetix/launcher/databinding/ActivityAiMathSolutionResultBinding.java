/*
 * Holds typed references to the views of the activity_ai_math_solution_result layout, so screen
 * code can reach them without its own lookups. An instance comes only from bind: either directly
 * on an existing view, or through the inflate overloads, which inflate the layout resource and
 * then bind it. bind fills the 49 looked-up view fields in one pass and passes them with the root
 * to the private constructor, so an object that gets built has no null field. The references are
 * final, and the object shares its view tree with whoever holds the root.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.galtetix.launcher.R;
import com.galtetix.launcher.widget.RecordingButton;
import com.galtetix.launcher.widget.TypingTextView;

public final class ActivityAiMathSolutionResultBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the view it was given, cast to FrameLayout, both here and as
   * the public rootView field, so the two fields always hold the same object.
   */
  @NonNull
  private final FrameLayout rootView_;

  /**
   * The constructor takes its arguments by position. Adding or removing a view means changing its
   * field, its constructor parameter and assignment, its lookup and the constructor call together,
   * keeping all of them in the same order.
   */
  @NonNull
  public final NestedScrollView answerScrollView;

  @NonNull
  public final BLView answersBg;

  @NonNull
  public final BLView blRoot;

  @NonNull
  public final ConstraintLayout chatListRoot;

  @NonNull
  public final ConstraintLayout clResultLayout;

  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final EditText etContent;

  /**
   * A ConstraintLayout Group is itself a view with an id, so it is looked up and required like any
   * other child.
   */
  @NonNull
  public final Group groupImages;

  @NonNull
  public final Group groupTeacher;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ShapeableImageView ivHead;

  @NonNull
  public final ImageView ivImageDetails;

  @NonNull
  public final ImageView ivRecognition;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSubtitles;

  @NonNull
  public final ImageView ivTeacher;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final ImageView ivZoom;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llChatListUnderstand;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llSendMessage;

  @NonNull
  public final BLLinearLayout llSpeech;

  @NonNull
  public final BLLinearLayout llSpeedChange;

  @NonNull
  public final BLLinearLayout llSubtitles;

  @NonNull
  public final LinearLayout llSubtitlesContent;

  @NonNull
  public final LinearLayout llUnderstand;

  @NonNull
  public final Group loadingGroup;

  @NonNull
  public final LottieAnimationView loadingLottie;

  @NonNull
  public final BLLinearLayout mLlContent;

  @NonNull
  public final BLLinearLayout mLlInterrupt;

  @NonNull
  public final BLConstraintLayout openChatList;

  @NonNull
  public final View quesBg;

  @NonNull
  public final BLView quesDetailsBg;

  @NonNull
  public final BLView quesImgBg;

  /**
   * Not found by id lookup. bind sets it to the root itself, so it is identical to rootView_ and
   * to what getRoot returns.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView ryChat;

  @NonNull
  public final TypingTextView tvAnswers;

  @NonNull
  public final BLTextView tvChatListDontGet;

  @NonNull
  public final BLTextView tvChatListUnderstand;

  @NonNull
  public final RecordingButton tvClickSpeak;

  @NonNull
  public final BLTextView tvDontGet;

  @NonNull
  public final TextView tvGiGeneration;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvSubtitles;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BLTextView tvUnderstand;

  @NonNull
  public final RecordingButton voiceButton;

  @NonNull
  public final WebView wvQues;

  /**
   * Private, so bind is the only way to get an instance. It stores each argument unchanged and
   * checks nothing itself, because bind has already rejected any missing view.
   */
  private ActivityAiMathSolutionResultBinding(@NonNull FrameLayout rootView_,
      @NonNull NestedScrollView answerScrollView, @NonNull BLView answersBg, @NonNull BLView blRoot,
      @NonNull ConstraintLayout chatListRoot, @NonNull ConstraintLayout clResultLayout,
      @NonNull ConstraintLayout contentRoot, @NonNull EditText etContent,
      @NonNull Group groupImages, @NonNull Group groupTeacher, @NonNull ImageView ivAudio,
      @NonNull ImageView ivBack, @NonNull ShapeableImageView ivHead,
      @NonNull ImageView ivImageDetails, @NonNull ImageView ivRecognition,
      @NonNull ImageView ivSearch, @NonNull ImageView ivSubtitles, @NonNull ImageView ivTeacher,
      @NonNull ImageView ivVoice, @NonNull ImageView ivZoom, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llChatListUnderstand, @NonNull LinearLayout llLoading,
      @NonNull LinearLayout llSendMessage, @NonNull BLLinearLayout llSpeech,
      @NonNull BLLinearLayout llSpeedChange, @NonNull BLLinearLayout llSubtitles,
      @NonNull LinearLayout llSubtitlesContent, @NonNull LinearLayout llUnderstand,
      @NonNull Group loadingGroup, @NonNull LottieAnimationView loadingLottie,
      @NonNull BLLinearLayout mLlContent, @NonNull BLLinearLayout mLlInterrupt,
      @NonNull BLConstraintLayout openChatList, @NonNull View quesBg,
      @NonNull BLView quesDetailsBg, @NonNull BLView quesImgBg, @NonNull FrameLayout rootView,
      @NonNull RecyclerView ryChat, @NonNull TypingTextView tvAnswers,
      @NonNull BLTextView tvChatListDontGet, @NonNull BLTextView tvChatListUnderstand,
      @NonNull RecordingButton tvClickSpeak, @NonNull BLTextView tvDontGet,
      @NonNull TextView tvGiGeneration, @NonNull TextView tvSpeed, @NonNull TextView tvSubtitles,
      @NonNull TextView tvTitle, @NonNull BLTextView tvUnderstand,
      @NonNull RecordingButton voiceButton, @NonNull WebView wvQues) {
    this.rootView_ = rootView_;
    this.answerScrollView = answerScrollView;
    this.answersBg = answersBg;
    this.blRoot = blRoot;
    this.chatListRoot = chatListRoot;
    this.clResultLayout = clResultLayout;
    this.contentRoot = contentRoot;
    this.etContent = etContent;
    this.groupImages = groupImages;
    this.groupTeacher = groupTeacher;
    this.ivAudio = ivAudio;
    this.ivBack = ivBack;
    this.ivHead = ivHead;
    this.ivImageDetails = ivImageDetails;
    this.ivRecognition = ivRecognition;
    this.ivSearch = ivSearch;
    this.ivSubtitles = ivSubtitles;
    this.ivTeacher = ivTeacher;
    this.ivVoice = ivVoice;
    this.ivZoom = ivZoom;
    this.llBack = llBack;
    this.llChatListUnderstand = llChatListUnderstand;
    this.llLoading = llLoading;
    this.llSendMessage = llSendMessage;
    this.llSpeech = llSpeech;
    this.llSpeedChange = llSpeedChange;
    this.llSubtitles = llSubtitles;
    this.llSubtitlesContent = llSubtitlesContent;
    this.llUnderstand = llUnderstand;
    this.loadingGroup = loadingGroup;
    this.loadingLottie = loadingLottie;
    this.mLlContent = mLlContent;
    this.mLlInterrupt = mLlInterrupt;
    this.openChatList = openChatList;
    this.quesBg = quesBg;
    this.quesDetailsBg = quesDetailsBg;
    this.quesImgBg = quesImgBg;
    this.rootView = rootView;
    this.ryChat = ryChat;
    this.tvAnswers = tvAnswers;
    this.tvChatListDontGet = tvChatListDontGet;
    this.tvChatListUnderstand = tvChatListUnderstand;
    this.tvClickSpeak = tvClickSpeak;
    this.tvDontGet = tvDontGet;
    this.tvGiGeneration = tvGiGeneration;
    this.tvSpeed = tvSpeed;
    this.tvSubtitles = tvSubtitles;
    this.tvTitle = tvTitle;
    this.tvUnderstand = tvUnderstand;
    this.voiceButton = voiceButton;
    this.wvQues = wvQues;
  }

  /**
   * The outermost view of the bound layout. This is the view to hand to setContentView or to add
   * to a container.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  /**
   * With no parent, the inflater has no container type to build LayoutParams from, so the layout_
   * attributes on the root are not applied and the caller must place the view itself.
   */
  @NonNull
  public static ActivityAiMathSolutionResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiMathSolutionResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is forced to false and the add is done by hand below. Inflating with attach
    // true would return the parent rather than the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.activity_ai_math_solution_result, parent, false);
    // Requires a non-null parent when true. The view is appended to the parent's children with the
    // LayoutParams the inflater built for it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the add, so a missing id still throws even though the root is already
    // inside the parent.
    return bind(root);
  }

  /**
   * Resolves every id in a fixed order and stops at the first one that is not found. A missing
   * view is reported as a NullPointerException naming its resource, for example "Missing required
   * view with ID: com.galtetix.launcher:id/wv_ques". A root that is not a FrameLayout fails with a
   * ClassCastException instead.
   */
  @NonNull
  public static ActivityAiMathSolutionResultBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Each step assigns it before searching, so when a
    // break leaves the block it still names the view that failed.
    int id;
    // A labeled block used as a forward jump. Each failed lookup breaks out to the error path
    // after the block, and full success returns from inside it, so the code after the block runs
    // only on failure.
    missingId: {
      id = R.id.answerScrollView;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none of them has this id. The result is cast to the declared type at this
      // assignment, so a view that has the id but a different class throws ClassCastException here
      // instead of producing null.
      NestedScrollView answerScrollView = ViewBindings.findChildViewById(rootView, id);
      if (answerScrollView == null) {
        break missingId;
      }

      id = R.id.answersBg;
      BLView answersBg = ViewBindings.findChildViewById(rootView, id);
      if (answersBg == null) {
        break missingId;
      }

      id = R.id.blRoot;
      BLView blRoot = ViewBindings.findChildViewById(rootView, id);
      if (blRoot == null) {
        break missingId;
      }

      id = R.id.chatListRoot;
      ConstraintLayout chatListRoot = ViewBindings.findChildViewById(rootView, id);
      if (chatListRoot == null) {
        break missingId;
      }

      id = R.id.clResultLayout;
      ConstraintLayout clResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (clResultLayout == null) {
        break missingId;
      }

      id = R.id.content_root;
      ConstraintLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      // Groups are checked the same way, so a layout without this Group fails bind even if nothing
      // else refers to it.
      id = R.id.groupImages;
      Group groupImages = ViewBindings.findChildViewById(rootView, id);
      if (groupImages == null) {
        break missingId;
      }

      id = R.id.groupTeacher;
      Group groupTeacher = ViewBindings.findChildViewById(rootView, id);
      if (groupTeacher == null) {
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

      id = R.id.iv_head;
      ShapeableImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivImageDetails;
      ImageView ivImageDetails = ViewBindings.findChildViewById(rootView, id);
      if (ivImageDetails == null) {
        break missingId;
      }

      id = R.id.ivRecognition;
      ImageView ivRecognition = ViewBindings.findChildViewById(rootView, id);
      if (ivRecognition == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ivSubtitles;
      ImageView ivSubtitles = ViewBindings.findChildViewById(rootView, id);
      if (ivSubtitles == null) {
        break missingId;
      }

      id = R.id.ivTeacher;
      ImageView ivTeacher = ViewBindings.findChildViewById(rootView, id);
      if (ivTeacher == null) {
        break missingId;
      }

      id = R.id.ivVoice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.ivZoom;
      ImageView ivZoom = ViewBindings.findChildViewById(rootView, id);
      if (ivZoom == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.llChatListUnderstand;
      LinearLayout llChatListUnderstand = ViewBindings.findChildViewById(rootView, id);
      if (llChatListUnderstand == null) {
        break missingId;
      }

      id = R.id.llLoading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.llSendMessage;
      LinearLayout llSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (llSendMessage == null) {
        break missingId;
      }

      id = R.id.llSpeech;
      BLLinearLayout llSpeech = ViewBindings.findChildViewById(rootView, id);
      if (llSpeech == null) {
        break missingId;
      }

      id = R.id.llSpeedChange;
      BLLinearLayout llSpeedChange = ViewBindings.findChildViewById(rootView, id);
      if (llSpeedChange == null) {
        break missingId;
      }

      id = R.id.llSubtitles;
      BLLinearLayout llSubtitles = ViewBindings.findChildViewById(rootView, id);
      if (llSubtitles == null) {
        break missingId;
      }

      id = R.id.llSubtitlesContent;
      LinearLayout llSubtitlesContent = ViewBindings.findChildViewById(rootView, id);
      if (llSubtitlesContent == null) {
        break missingId;
      }

      id = R.id.llUnderstand;
      LinearLayout llUnderstand = ViewBindings.findChildViewById(rootView, id);
      if (llUnderstand == null) {
        break missingId;
      }

      id = R.id.loadingGroup;
      Group loadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      // The Lottie animation view is required like the rest. Removing it from the layout makes
      // every bind throw.
      id = R.id.loading_lottie;
      LottieAnimationView loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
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

      id = R.id.openChatList;
      BLConstraintLayout openChatList = ViewBindings.findChildViewById(rootView, id);
      if (openChatList == null) {
        break missingId;
      }

      // Declared as plain View, so any view class with this id is accepted. The other lookups each
      // demand a specific class.
      id = R.id.quesBg;
      View quesBg = ViewBindings.findChildViewById(rootView, id);
      if (quesBg == null) {
        break missingId;
      }

      id = R.id.quesDetailsBg;
      BLView quesDetailsBg = ViewBindings.findChildViewById(rootView, id);
      if (quesDetailsBg == null) {
        break missingId;
      }

      id = R.id.quesImgBg;
      BLView quesImgBg = ViewBindings.findChildViewById(rootView, id);
      if (quesImgBg == null) {
        break missingId;
      }

      // The root is cast here, not looked up, because findChildViewById never returns the root
      // itself. The cast comes after 36 lookups, so a root of the wrong type throws
      // ClassCastException only when all 36 of them succeed; otherwise the NullPointerException
      // for the first missing id comes first.
      FrameLayout rootView1 = (FrameLayout) rootView;

      // The remaining 13 lookups come after the cast, so with a root of the wrong type they are
      // never reached.
      id = R.id.ryChat;
      RecyclerView ryChat = ViewBindings.findChildViewById(rootView, id);
      if (ryChat == null) {
        break missingId;
      }

      // TypingTextView and RecordingButton are the app's own classes. The lookup only checks that
      // a view of that class carries the id.
      id = R.id.tvAnswers;
      TypingTextView tvAnswers = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswers == null) {
        break missingId;
      }

      id = R.id.tvChatListDontGet;
      BLTextView tvChatListDontGet = ViewBindings.findChildViewById(rootView, id);
      if (tvChatListDontGet == null) {
        break missingId;
      }

      id = R.id.tvChatListUnderstand;
      BLTextView tvChatListUnderstand = ViewBindings.findChildViewById(rootView, id);
      if (tvChatListUnderstand == null) {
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

      id = R.id.tvGiGeneration;
      TextView tvGiGeneration = ViewBindings.findChildViewById(rootView, id);
      if (tvGiGeneration == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvSubtitles;
      TextView tvSubtitles = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitles == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnderstand;
      BLTextView tvUnderstand = ViewBindings.findChildViewById(rootView, id);
      if (tvUnderstand == null) {
        break missingId;
      }

      id = R.id.voiceButton;
      RecordingButton voiceButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceButton == null) {
        break missingId;
      }

      // Last of the 49 lookups. Reaching the return below means every required view was found with
      // its expected class.
      id = R.id.wv_ques;
      WebView wvQues = ViewBindings.findChildViewById(rootView, id);
      if (wvQues == null) {
        break missingId;
      }

      // The root is cast a second time for the first argument, and rootView1 fills the rootView
      // field, so both fields hold the same object.
      return new ActivityAiMathSolutionResultBinding((FrameLayout) rootView, answerScrollView,
          answersBg, blRoot, chatListRoot, clResultLayout, contentRoot, etContent, groupImages,
          groupTeacher, ivAudio, ivBack, ivHead, ivImageDetails, ivRecognition, ivSearch,
          ivSubtitles, ivTeacher, ivVoice, ivZoom, llBack, llChatListUnderstand, llLoading,
          llSendMessage, llSpeech, llSpeedChange, llSubtitles, llSubtitlesContent, llUnderstand,
          loadingGroup, loadingLottie, mLlContent, mLlInterrupt, openChatList, quesBg,
          quesDetailsBg, quesImgBg, rootView1, ryChat, tvAnswers, tvChatListDontGet,
          tvChatListUnderstand, tvClickSpeak, tvDontGet, tvGiGeneration, tvSpeed, tvSubtitles,
          tvTitle, tvUnderstand, voiceButton, wvQues);
    }
    // Reached only through a break. getResourceName turns the stored int back into
    // package:type/entry form for the message, and itself throws Resources.NotFoundException if
    // these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, so inflate and other callers need no try block, and a
    // layout that does not match these fields fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
