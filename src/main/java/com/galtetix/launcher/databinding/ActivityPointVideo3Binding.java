/*
 * Holds direct, typed references to 31 views of the activity_point_video3 layout and to its root,
 * so callers reach the video controls, lists, web views and labels without repeated lookups. Both
 * inflate overloads build the tree from that layout and pass its root to bind. bind resolves each
 * view in a fixed order and only then calls the private constructor. A missing view ends bind with
 * an exception that names its id, so no instance ever holds a null field. The fields are final and
 * set once, so a binding stays tied to the one tree it was built from.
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
import com.lihang.ShadowLayout;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

/**
 * Implementing ViewBinding lets generic code take any binding and reach its tree through getRoot
 * without knowing this layout's fields.
 */
public final class ActivityPointVideo3Binding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot. bind casts it to
   * ConstraintLayout, so a layout whose root is another class fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout controlbar;

  /**
   * These are ConstraintLayout Group helpers, not containers. Setting visibility on one applies it
   * to the views the layout lists for it.
   */
  @NonNull
  public final Group groupLeftIds;

  @NonNull
  public final Group groupRightIds;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBack2;

  @NonNull
  public final ImageView ivFlg;

  @NonNull
  public final ImageView ivFullScreen;

  @NonNull
  public final ImageView ivMathSolution;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final ConstraintLayout layoutPointStudy;

  @NonNull
  public final BLConstraintLayout layoutWrongQuestion;

  @NonNull
  public final SeekBar mediaProgress;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final RecyclerView rvSeq;

  @NonNull
  public final RecyclerView ryVideoList;

  @NonNull
  public final ShadowLayout shadowEmptyLayout;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView timeCurrent;

  @NonNull
  public final TextView timeTotal;

  @NonNull
  public final TextView tvErrorStudyName;

  /**
   * Held as an ImageView despite the tv prefix, because its type follows the lookup in bind.
   * Callers get image methods on it, not text ones.
   */
  @NonNull
  public final ImageView tvLookInfo;

  @NonNull
  public final TextView tvNextQues;

  @NonNull
  public final TextView tvPointStudyName;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final BLTextView tvVideoStatus;

  @NonNull
  public final ConstraintLayout videoPlayLayout;

  @NonNull
  public final WebView webPointInfo;

  @NonNull
  public final LinearLayout webViewContainer;

  @NonNull
  public final WebView wvQues;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * It stores references rather than copies, so each field is the live view in the tree.
   */
  private ActivityPointVideo3Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout controlbar, @NonNull Group groupLeftIds, @NonNull Group groupRightIds,
      @NonNull ImageView ivBack, @NonNull ImageView ivBack2, @NonNull ImageView ivFlg,
      @NonNull ImageView ivFullScreen, @NonNull ImageView ivMathSolution, @NonNull ImageView ivPlay,
      @NonNull ImageView ivThumb, @NonNull ImageView ivVideoPlay,
      @NonNull ConstraintLayout layoutPointStudy,
      @NonNull BLConstraintLayout layoutWrongQuestion, @NonNull SeekBar mediaProgress,
      @NonNull PlayerView playerView, @NonNull RecyclerView rvSeq, @NonNull RecyclerView ryVideoList,
      @NonNull ShadowLayout shadowEmptyLayout, @NonNull ShadowLayout shadowLayout,
      @NonNull TextView timeCurrent, @NonNull TextView timeTotal,
      @NonNull TextView tvErrorStudyName, @NonNull ImageView tvLookInfo,
      @NonNull TextView tvNextQues, @NonNull TextView tvPointStudyName, @NonNull TextView tvSpeed,
      @NonNull BLTextView tvVideoStatus, @NonNull ConstraintLayout videoPlayLayout,
      @NonNull WebView webPointInfo, @NonNull LinearLayout webViewContainer,
      @NonNull WebView wvQues) {
    this.rootView = rootView;
    this.controlbar = controlbar;
    this.groupLeftIds = groupLeftIds;
    this.groupRightIds = groupRightIds;
    this.ivBack = ivBack;
    this.ivBack2 = ivBack2;
    this.ivFlg = ivFlg;
    this.ivFullScreen = ivFullScreen;
    this.ivMathSolution = ivMathSolution;
    this.ivPlay = ivPlay;
    this.ivThumb = ivThumb;
    this.ivVideoPlay = ivVideoPlay;
    this.layoutPointStudy = layoutPointStudy;
    this.layoutWrongQuestion = layoutWrongQuestion;
    this.mediaProgress = mediaProgress;
    this.playerView = playerView;
    this.rvSeq = rvSeq;
    this.ryVideoList = ryVideoList;
    this.shadowEmptyLayout = shadowEmptyLayout;
    this.shadowLayout = shadowLayout;
    this.timeCurrent = timeCurrent;
    this.timeTotal = timeTotal;
    this.tvErrorStudyName = tvErrorStudyName;
    this.tvLookInfo = tvLookInfo;
    this.tvNextQues = tvNextQues;
    this.tvPointStudyName = tvPointStudyName;
    this.tvSpeed = tvSpeed;
    this.tvVideoStatus = tvVideoStatus;
    this.videoPlayLayout = videoPlayLayout;
    this.webPointInfo = webPointInfo;
    this.webViewContainer = webViewContainer;
    this.wvQues = wvQues;
  }

  /**
   * Returns the ConstraintLayout type instead of View, so callers need no cast to use
   * layout-specific methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and false, so nothing is attached. Layout params written on the root in XML
   * get no parent to build them and are not applied. This form suits handing the root to
   * setContentView.
   */
  @NonNull
  public static ActivityPointVideo3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false.
   */
  @NonNull
  public static ActivityPointVideo3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping the inflater's attach flag false lets the inflater create
    // layout params suited to the parent's class. Attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_point_video3, parent, false);
    // Calls addView on parent directly, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    // The tree is already complete here, so bind resolves the same views whether or not the root
    // was attached.
    return bind(root);
  }

  /**
   * Works on any already inflated tree of this layout, for example one set through setContentView.
   * The tree must contain all 31 ids, and its root must be a ConstraintLayout.
   */
  @NonNull
  public static ActivityPointVideo3Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so that its id can be reported.
    int id;
    // id always holds the id being looked up, so after a break it names the first view not found.
    // The checks run in field order. If ivBack and tvSpeed are both absent, only ivBack is
    // reported.
    missingId: {
      id = R.id.controlbar;
      // The generic lookup is cast to the declared type at this assignment. A view that exists
      // under this id but has another class throws ClassCastException rather than the missing-id
      // error.
      LinearLayout controlbar = ViewBindings.findChildViewById(rootView, id);
      if (controlbar == null) {
        break missingId;
      }

      id = R.id.groupLeftIds;
      Group groupLeftIds = ViewBindings.findChildViewById(rootView, id);
      if (groupLeftIds == null) {
        break missingId;
      }

      id = R.id.groupRightIds;
      Group groupRightIds = ViewBindings.findChildViewById(rootView, id);
      if (groupRightIds == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBack2;
      ImageView ivBack2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBack2 == null) {
        break missingId;
      }

      id = R.id.ivFlg;
      ImageView ivFlg = ViewBindings.findChildViewById(rootView, id);
      if (ivFlg == null) {
        break missingId;
      }

      id = R.id.iv_full_screen;
      ImageView ivFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreen == null) {
        break missingId;
      }

      id = R.id.ivMathSolution;
      ImageView ivMathSolution = ViewBindings.findChildViewById(rootView, id);
      if (ivMathSolution == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.iv_video_play;
      ImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      id = R.id.layoutPointStudy;
      ConstraintLayout layoutPointStudy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPointStudy == null) {
        break missingId;
      }

      id = R.id.layoutWrongQuestion;
      BLConstraintLayout layoutWrongQuestion = ViewBindings.findChildViewById(rootView, id);
      if (layoutWrongQuestion == null) {
        break missingId;
      }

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

      id = R.id.rvSeq;
      RecyclerView rvSeq = ViewBindings.findChildViewById(rootView, id);
      if (rvSeq == null) {
        break missingId;
      }

      id = R.id.ryVideoList;
      RecyclerView ryVideoList = ViewBindings.findChildViewById(rootView, id);
      if (ryVideoList == null) {
        break missingId;
      }

      id = R.id.shadowEmptyLayout;
      ShadowLayout shadowEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowEmptyLayout == null) {
        break missingId;
      }

      id = R.id.shadowLayout;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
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

      id = R.id.tvErrorStudyName;
      TextView tvErrorStudyName = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorStudyName == null) {
        break missingId;
      }

      id = R.id.tvLookInfo;
      ImageView tvLookInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLookInfo == null) {
        break missingId;
      }

      id = R.id.tvNextQues;
      TextView tvNextQues = ViewBindings.findChildViewById(rootView, id);
      if (tvNextQues == null) {
        break missingId;
      }

      id = R.id.tvPointStudyName;
      TextView tvPointStudyName = ViewBindings.findChildViewById(rootView, id);
      if (tvPointStudyName == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvVideoStatus;
      BLTextView tvVideoStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoStatus == null) {
        break missingId;
      }

      id = R.id.videoPlayLayout;
      ConstraintLayout videoPlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayLayout == null) {
        break missingId;
      }

      id = R.id.webPointInfo;
      WebView webPointInfo = ViewBindings.findChildViewById(rootView, id);
      if (webPointInfo == null) {
        break missingId;
      }

      id = R.id.webViewContainer;
      LinearLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      id = R.id.wv_ques;
      WebView wvQues = ViewBindings.findChildViewById(rootView, id);
      if (wvQues == null) {
        break missingId;
      }

      // Reached only after all 31 lookups succeed. The cast makes the same assumption about the
      // root's class as the rootView field.
      return new ActivityPointVideo3Binding((ConstraintLayout) rootView, controlbar, groupLeftIds,
          groupRightIds, ivBack, ivBack2, ivFlg, ivFullScreen, ivMathSolution, ivPlay, ivThumb,
          ivVideoPlay, layoutPointStudy, layoutWrongQuestion, mediaProgress, playerView, rvSeq,
          ryVideoList, shadowEmptyLayout, shadowLayout, timeCurrent, timeTotal, tvErrorStudyName,
          tvLookInfo, tvNextQues, tvPointStudyName, tvSpeed, tvVideoStatus, videoPlayLayout,
          webPointInfo, webViewContainer, wvQues);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing
    // controlbar is reported with a name ending in id/controlbar.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name, which lets a crash log point
    // straight at the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
