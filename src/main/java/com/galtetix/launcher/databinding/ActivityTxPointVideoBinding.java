/*
 * Binds the views of the activity_tx_point_video layout to typed final fields, so callers reach
 * each view without repeating findViewById. A caller either inflates the layout through one of the
 * two inflate methods, which hand the new root to bind, or calls bind directly on a root it
 * already holds. bind looks up every required child by its R.id, wraps the include_empty child in
 * its own ViewLoadingBinding, and passes all results to the private constructor, which only stores
 * them. Apart from these references the instance holds no state. A missing child stops
 * construction with a NullPointerException that names the absent id.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

/**
 * Every field is final and set once in the constructor, so an instance reflects the view tree of a
 * single inflation. A new tree needs a new instance from bind or inflate.
 */
public final class ActivityTxPointVideoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed ConstraintLayout because bind casts
   * the given root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout blWebView;

  @NonNull
  public final BLConstraintLayout clLeft;

  @NonNull
  public final ConstraintLayout clRight;

  @NonNull
  public final ConstraintLayout clStep;

  @NonNull
  public final ConstraintLayout clStudyButton;

  @NonNull
  public final LinearLayout controlbar;

  /**
   * A ConstraintLayout Group helper rather than a container. ConstraintLayout applies a visibility
   * or elevation change on it to every view it references, so setting those properties directly on
   * a referenced view can be overridden by the group.
   */
  @NonNull
  public final Group groupVideos;

  /**
   * Holds the ViewLoadingBinding built from the include_empty view, not the view itself. Views
   * inside that included layout are reached through this nested object.
   */
  @NonNull
  public final ViewLoadingBinding includeEmpty;

  @NonNull
  public final ImageView ivFullScreen;

  /**
   * The four line fields are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View ivKnowledgeLine1;

  @NonNull
  public final View ivKnowledgeLine2;

  @NonNull
  public final View ivKnowledgeLine3;

  /**
   * Four line views pair with five round images below. Code that walks them as steps must allow
   * for one fewer line than rounds.
   */
  @NonNull
  public final View ivKnowledgeLine4;

  @NonNull
  public final ImageView ivKnowledgeRound1;

  @NonNull
  public final ImageView ivKnowledgeRound2;

  @NonNull
  public final ImageView ivKnowledgeRound3;

  @NonNull
  public final ImageView ivKnowledgeRound4;

  @NonNull
  public final ImageView ivKnowledgeRound5;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPointDetail;

  @NonNull
  public final ImageView ivPointDetails;

  @NonNull
  public final ImageView ivStudyTest;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final ImageView ivTipsContent;

  @NonNull
  public final ImageView ivTxPointVideoRight;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final ImageView ivVideoScore1;

  @NonNull
  public final ImageView ivVideoScore2;

  @NonNull
  public final ImageView ivVideoScore3;

  @NonNull
  public final ImageView ivVideoScore4;

  @NonNull
  public final ImageView ivVideoScore5;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llBack2;

  @NonNull
  public final LinearLayout llMore;

  /**
   * Typed ConstraintLayout like clRight and clStep, not LinearLayout like the ll fields around it.
   * Casts or layout params applied to it must use the ConstraintLayout types.
   */
  @NonNull
  public final ConstraintLayout llVideoPlay;

  @NonNull
  public final LinearLayout llVideoScore;

  @NonNull
  public final SeekBar mediaProgress;

  /**
   * ExoPlayer PlayerView. The binding attaches no player to it, so a caller must supply one before
   * anything is shown.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final RecyclerView ryExample;

  @NonNull
  public final RecyclerView ryMoreVideo;

  @NonNull
  public final RecyclerView ryPoint;

  @NonNull
  public final TextView timeCurrent;

  @NonNull
  public final TextView timeTotal;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final BLTextView tvLookInfo;

  @NonNull
  public final TextView tvReview;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvStudyTest;

  /**
   * Stored as found. No settings, client or content are applied to it here.
   */
  @NonNull
  public final WebView webView;

  private ActivityTxPointVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout blWebView, @NonNull BLConstraintLayout clLeft,
      @NonNull ConstraintLayout clRight, @NonNull ConstraintLayout clStep,
      @NonNull ConstraintLayout clStudyButton, @NonNull LinearLayout controlbar,
      @NonNull Group groupVideos, @NonNull ViewLoadingBinding includeEmpty,
      @NonNull ImageView ivFullScreen, @NonNull View ivKnowledgeLine1,
      @NonNull View ivKnowledgeLine2, @NonNull View ivKnowledgeLine3,
      @NonNull View ivKnowledgeLine4, @NonNull ImageView ivKnowledgeRound1,
      @NonNull ImageView ivKnowledgeRound2, @NonNull ImageView ivKnowledgeRound3,
      @NonNull ImageView ivKnowledgeRound4, @NonNull ImageView ivKnowledgeRound5,
      @NonNull ImageView ivLike, @NonNull ImageView ivPlay, @NonNull ImageView ivPointDetail,
      @NonNull ImageView ivPointDetails, @NonNull ImageView ivStudyTest, @NonNull ImageView ivThumb,
      @NonNull ImageView ivTips, @NonNull ImageView ivTipsContent,
      @NonNull ImageView ivTxPointVideoRight, @NonNull ImageView ivVideoPlay,
      @NonNull ImageView ivVideoScore1, @NonNull ImageView ivVideoScore2,
      @NonNull ImageView ivVideoScore3, @NonNull ImageView ivVideoScore4,
      @NonNull ImageView ivVideoScore5, @NonNull LinearLayout llBack, @NonNull LinearLayout llBack2,
      @NonNull LinearLayout llMore, @NonNull ConstraintLayout llVideoPlay,
      @NonNull LinearLayout llVideoScore, @NonNull SeekBar mediaProgress,
      @NonNull PlayerView playerView, @NonNull RecyclerView ryExample,
      @NonNull RecyclerView ryMoreVideo, @NonNull RecyclerView ryPoint,
      @NonNull TextView timeCurrent, @NonNull TextView timeTotal, @NonNull TextView tvEmpty,
      @NonNull BLTextView tvLookInfo, @NonNull TextView tvReview, @NonNull TextView tvSpeed,
      @NonNull TextView tvStudyTest, @NonNull WebView webView) {
    this.rootView = rootView;
    this.blWebView = blWebView;
    this.clLeft = clLeft;
    this.clRight = clRight;
    this.clStep = clStep;
    this.clStudyButton = clStudyButton;
    this.controlbar = controlbar;
    this.groupVideos = groupVideos;
    this.includeEmpty = includeEmpty;
    this.ivFullScreen = ivFullScreen;
    this.ivKnowledgeLine1 = ivKnowledgeLine1;
    this.ivKnowledgeLine2 = ivKnowledgeLine2;
    this.ivKnowledgeLine3 = ivKnowledgeLine3;
    this.ivKnowledgeLine4 = ivKnowledgeLine4;
    this.ivKnowledgeRound1 = ivKnowledgeRound1;
    this.ivKnowledgeRound2 = ivKnowledgeRound2;
    this.ivKnowledgeRound3 = ivKnowledgeRound3;
    this.ivKnowledgeRound4 = ivKnowledgeRound4;
    this.ivKnowledgeRound5 = ivKnowledgeRound5;
    this.ivLike = ivLike;
    this.ivPlay = ivPlay;
    this.ivPointDetail = ivPointDetail;
    this.ivPointDetails = ivPointDetails;
    this.ivStudyTest = ivStudyTest;
    this.ivThumb = ivThumb;
    this.ivTips = ivTips;
    this.ivTipsContent = ivTipsContent;
    this.ivTxPointVideoRight = ivTxPointVideoRight;
    this.ivVideoPlay = ivVideoPlay;
    this.ivVideoScore1 = ivVideoScore1;
    this.ivVideoScore2 = ivVideoScore2;
    this.ivVideoScore3 = ivVideoScore3;
    this.ivVideoScore4 = ivVideoScore4;
    this.ivVideoScore5 = ivVideoScore5;
    this.llBack = llBack;
    this.llBack2 = llBack2;
    this.llMore = llMore;
    this.llVideoPlay = llVideoPlay;
    this.llVideoScore = llVideoScore;
    this.mediaProgress = mediaProgress;
    this.playerView = playerView;
    this.ryExample = ryExample;
    this.ryMoreVideo = ryMoreVideo;
    this.ryPoint = ryPoint;
    this.timeCurrent = timeCurrent;
    this.timeTotal = timeTotal;
    this.tvEmpty = tvEmpty;
    this.tvLookInfo = tvLookInfo;
    this.tvReview = tvReview;
    this.tvSpeed = tvSpeed;
    this.tvStudyTest = tvStudyTest;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact root passed to bind. This is the view to install, for example with
    // setContentView.
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. LayoutInflater then has no container to
   * build layout params from, so the layout_ attributes on the root element are not applied.
   */
  @NonNull
  public static ActivityTxPointVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one call. The parent, if given, is used to create the root's layout
   * params.
   */
  @NonNull
  public static ActivityTxPointVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach, so the inflater returns the layout root itself and not the
    // parent. Attaching is then done explicitly below, which keeps bind's argument the real root
    // in both cases.
    View root = inflater.inflate(R.layout.activity_tx_point_video, parent, false);
    // When attachToParent is true, parent must be non-null. Otherwise addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view is reported only once the root is
    // already in the parent.
    return bind(root);
  }

  /**
   * Builds a binding for a root that was inflated elsewhere. The root must be a ConstraintLayout,
   * and every id looked up below must exist beneath it.
   */
  @NonNull
  public static ActivityTxPointVideoBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing ends the block with its id.
    int id;
    // The labeled block ends in a return, so control leaves it without returning only through a
    // break. That path skips the constructor and goes to the exception after the block.
    missingId: {
      // id is set before each lookup, so after a break it still holds the id whose lookup failed.
      // That id is what the error message names.
      id = R.id.bl_webView;
      // findChildViewById is generic, and its result is cast to the declared variable type. A view
      // of another class under this id therefore fails with a ClassCastException here, not with
      // the missing-view exception.
      BLConstraintLayout blWebView = ViewBindings.findChildViewById(rootView, id);
      if (blWebView == null) {
        break missingId;
      }

      id = R.id.cl_left;
      BLConstraintLayout clLeft = ViewBindings.findChildViewById(rootView, id);
      if (clLeft == null) {
        break missingId;
      }

      id = R.id.cl_right;
      ConstraintLayout clRight = ViewBindings.findChildViewById(rootView, id);
      if (clRight == null) {
        break missingId;
      }

      id = R.id.cl_step;
      ConstraintLayout clStep = ViewBindings.findChildViewById(rootView, id);
      if (clStep == null) {
        break missingId;
      }

      id = R.id.cl_study_button;
      ConstraintLayout clStudyButton = ViewBindings.findChildViewById(rootView, id);
      if (clStudyButton == null) {
        break missingId;
      }

      id = R.id.controlbar;
      LinearLayout controlbar = ViewBindings.findChildViewById(rootView, id);
      if (controlbar == null) {
        break missingId;
      }

      id = R.id.groupVideos;
      Group groupVideos = ViewBindings.findChildViewById(rootView, id);
      if (groupVideos == null) {
        break missingId;
      }

      id = R.id.include_empty;
      // Looked up as a plain View because it is handed on to the nested binding, not stored
      // directly.
      View includeEmpty = ViewBindings.findChildViewById(rootView, id);
      if (includeEmpty == null) {
        break missingId;
      }
      // Called only after the null check, so ViewLoadingBinding.bind never receives null here. Any
      // failure it raises is its own and propagates out of this method.
      ViewLoadingBinding binding_includeEmpty = ViewLoadingBinding.bind(includeEmpty);

      id = R.id.iv_full_screen;
      ImageView ivFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreen == null) {
        break missingId;
      }

      id = R.id.iv_knowledge_line1;
      View ivKnowledgeLine1 = ViewBindings.findChildViewById(rootView, id);
      if (ivKnowledgeLine1 == null) {
        break missingId;
      }

      id = R.id.iv_knowledge_line2;
      View ivKnowledgeLine2 = ViewBindings.findChildViewById(rootView, id);
      if (ivKnowledgeLine2 == null) {
        break missingId;
      }

      id = R.id.iv_knowledge_line3;
      View ivKnowledgeLine3 = ViewBindings.findChildViewById(rootView, id);
      if (ivKnowledgeLine3 == null) {
        break missingId;
      }

      id = R.id.iv_knowledge_line4;
      View ivKnowledgeLine4 = ViewBindings.findChildViewById(rootView, id);
      if (ivKnowledgeLine4 == null) {
        break missingId;
      }

      // All five rounds are required. Removing one from the layout makes bind throw, not leave a
      // field null.
      id = R.id.iv_knowledge_round1;
      ImageView ivKnowledgeRound1 = ViewBindings.findChildViewById(rootView, id);
      if (ivKnowledgeRound1 == null) {
        break missingId;
      }

      id = R.id.iv_knowledge_round2;
      ImageView ivKnowledgeRound2 = ViewBindings.findChildViewById(rootView, id);
      if (ivKnowledgeRound2 == null) {
        break missingId;
      }

      id = R.id.iv_knowledge_round3;
      ImageView ivKnowledgeRound3 = ViewBindings.findChildViewById(rootView, id);
      if (ivKnowledgeRound3 == null) {
        break missingId;
      }

      id = R.id.iv_knowledge_round4;
      ImageView ivKnowledgeRound4 = ViewBindings.findChildViewById(rootView, id);
      if (ivKnowledgeRound4 == null) {
        break missingId;
      }

      id = R.id.iv_knowledge_round5;
      ImageView ivKnowledgeRound5 = ViewBindings.findChildViewById(rootView, id);
      if (ivKnowledgeRound5 == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      // ivPlay and iv_video_play (below) are separate ids and separate fields. Changing one does
      // not affect the other.
      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_point_detail;
      ImageView ivPointDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivPointDetail == null) {
        break missingId;
      }

      // iv_point_details is a different id from iv_point_detail just above. Both must exist, and
      // they bind to different fields.
      id = R.id.iv_point_details;
      ImageView ivPointDetails = ViewBindings.findChildViewById(rootView, id);
      if (ivPointDetails == null) {
        break missingId;
      }

      id = R.id.iv_study_test;
      ImageView ivStudyTest = ViewBindings.findChildViewById(rootView, id);
      if (ivStudyTest == null) {
        break missingId;
      }

      // This id is camelCase in the resources, unlike most ids here. The resource name must keep
      // that exact spelling, or the lookup returns null.
      id = R.id.ivThumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.iv_tips_content;
      ImageView ivTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (ivTipsContent == null) {
        break missingId;
      }

      id = R.id.iv_tx_point_video_right;
      ImageView ivTxPointVideoRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTxPointVideoRight == null) {
        break missingId;
      }

      id = R.id.iv_video_play;
      ImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      // Five score images, each required. Indexing them from a rating value is left to callers;
      // the binding only exposes the five fields.
      id = R.id.iv_video_score1;
      ImageView ivVideoScore1 = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoScore1 == null) {
        break missingId;
      }

      id = R.id.iv_video_score2;
      ImageView ivVideoScore2 = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoScore2 == null) {
        break missingId;
      }

      id = R.id.iv_video_score3;
      ImageView ivVideoScore3 = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoScore3 == null) {
        break missingId;
      }

      id = R.id.iv_video_score4;
      ImageView ivVideoScore4 = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoScore4 == null) {
        break missingId;
      }

      id = R.id.iv_video_score5;
      ImageView ivVideoScore5 = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoScore5 == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_back2;
      LinearLayout llBack2 = ViewBindings.findChildViewById(rootView, id);
      if (llBack2 == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.ll_video_play;
      ConstraintLayout llVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (llVideoPlay == null) {
        break missingId;
      }

      id = R.id.ll_video_score;
      LinearLayout llVideoScore = ViewBindings.findChildViewById(rootView, id);
      if (llVideoScore == null) {
        break missingId;
      }

      // The SeekBar is only bound. Its range and listener are not set here.
      id = R.id.media_progress;
      SeekBar mediaProgress = ViewBindings.findChildViewById(rootView, id);
      if (mediaProgress == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.ry_example;
      RecyclerView ryExample = ViewBindings.findChildViewById(rootView, id);
      if (ryExample == null) {
        break missingId;
      }

      // Three RecyclerViews are bound with no adapter or layout manager. A caller must set both
      // before any items appear.
      id = R.id.ry_more_video;
      RecyclerView ryMoreVideo = ViewBindings.findChildViewById(rootView, id);
      if (ryMoreVideo == null) {
        break missingId;
      }

      id = R.id.ry_point;
      RecyclerView ryPoint = ViewBindings.findChildViewById(rootView, id);
      if (ryPoint == null) {
        break missingId;
      }

      id = R.id.time_current;
      TextView timeCurrent = ViewBindings.findChildViewById(rootView, id);
      if (timeCurrent == null) {
        break missingId;
      }

      id = R.id.time_total;
      TextView timeTotal = ViewBindings.findChildViewById(rootView, id);
      if (timeTotal == null) {
        break missingId;
      }

      // tvEmpty is looked up on this root, separately from any views inside include_empty, which
      // are reached through the nested binding.
      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_look_info;
      BLTextView tvLookInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLookInfo == null) {
        break missingId;
      }

      id = R.id.tv_review;
      TextView tvReview = ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_study_test;
      TextView tvStudyTest = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyTest == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every required view was found.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout, or it throws a ClassCastException even
      // though every child was found. The arguments must match the constructor's parameter order
      // exactly, because many neighbours share a type and a swap would still compile.
      return new ActivityTxPointVideoBinding((ConstraintLayout) rootView, blWebView, clLeft,
          clRight, clStep, clStudyButton, controlbar, groupVideos, binding_includeEmpty, ivFullScreen,
          ivKnowledgeLine1, ivKnowledgeLine2, ivKnowledgeLine3, ivKnowledgeLine4, ivKnowledgeRound1,
          ivKnowledgeRound2, ivKnowledgeRound3, ivKnowledgeRound4, ivKnowledgeRound5, ivLike,
          ivPlay, ivPointDetail, ivPointDetails, ivStudyTest, ivThumb, ivTips, ivTipsContent,
          ivTxPointVideoRight, ivVideoPlay, ivVideoScore1, ivVideoScore2, ivVideoScore3,
          ivVideoScore4, ivVideoScore5, llBack, llBack2, llMore, llVideoPlay, llVideoScore,
          mediaProgress, playerView, ryExample, ryMoreVideo, ryPoint, timeCurrent, timeTotal, tvEmpty,
          tvLookInfo, tvReview, tvSpeed, tvStudyTest, webView);
    }
    // Reached only through a break. For example, if bl_webView is found but cl_left is absent, id
    // holds R.id.cl_left, and getResourceName returns its full name in the form
    // package:id/cl_left.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, not an IllegalStateException. Callers that catch
    // failures must catch this type, and the message carries the full resource name of the first
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
