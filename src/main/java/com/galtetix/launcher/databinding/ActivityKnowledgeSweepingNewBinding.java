/*
 * Holds typed references to the views that this screen's layout exposes by id, so callers avoid
 * repeated id lookups. A binding is built in one of two ways: inflate creates the view tree from
 * the layout resource and passes it to bind, or bind is called on a tree that already exists. bind
 * looks up each required view beneath the root in a fixed order and wraps two included sub-layouts
 * in their own binding objects. It either returns a fully populated instance or throws, naming the
 * first id it could not find. After construction the fields never change.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.galtetix.launcher.R;
import com.galtetix.launcher.widget.MindMapLayout1;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. All fields are final
 * and set once in the private constructor, so instances come only from inflate or bind.
 */
public final class ActivityKnowledgeSweepingNewBinding implements ViewBinding {
  /**
   * The layout's outermost view. It is kept private and exposed only through getRoot, and bind
   * casts the given root to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout blTaskLayout;

  /**
   * A ConstraintLayout helper that references other views by id rather than containing them, so
   * changing its visibility is what affects the views it lists.
   */
  @NonNull
  public final Group buttonGroup;

  /**
   * This is a nested binding for an included sub-layout, not a view. bind creates it from the view
   * found under the emptyLayout id, and the views inside that include are reached through its
   * fields.
   */
  @NonNull
  public final EmptyKnowledgeBinding emptyLayout;

  @NonNull
  public final Group groupNotUnitTest;

  @NonNull
  public final Group groupPointSetting;

  @NonNull
  public final HorizontalScrollView horizontalView;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivEndLevel;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivPerfect;

  @NonNull
  public final ImageView ivPointSetting;

  @NonNull
  public final ImageView ivStartLevel;

  @NonNull
  public final ImageView ivStep;

  @NonNull
  public final ImageView ivStudyReport;

  @NonNull
  public final ImageView ivTask;

  @NonNull
  public final LinearLayout llMyPaper;

  @NonNull
  public final BLLinearLayout llSegmentPosition;

  @NonNull
  public final LinearLayout llSubjectInfo;

  @NonNull
  public final MindMapLayout1 mindMapLayout;

  @NonNull
  public final Group perfectGroup;

  /**
   * Another nested binding, built from the view found under the pointDetail id. The sub-layout's
   * children are reached through this object rather than directly from this class.
   */
  @NonNull
  public final PopupTestBinding pointDetail;

  @NonNull
  public final RecyclerView ryChapter;

  @NonNull
  public final RecyclerView ryPaperList;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvPerfectFlg;

  @NonNull
  public final TextView tvPointSetting;

  @NonNull
  public final TextView tvPosition1;

  @NonNull
  public final TextView tvPosition2;

  @NonNull
  public final TextView tvSelectKnowledge;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvStartTips;

  @NonNull
  public final TextView tvStartToLearn;

  @NonNull
  public final TextView tvSubjectVersion;

  @NonNull
  public final TextView tvTask;

  @NonNull
  public final TextView tvTitleName;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null.
   * The parameter order must match the argument order in bind's return statement. Many
   * neighbouring parameters share a type, so a swap would still compile.
   */
  private ActivityKnowledgeSweepingNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout blTaskLayout, @NonNull Group buttonGroup,
      @NonNull EmptyKnowledgeBinding emptyLayout, @NonNull Group groupNotUnitTest,
      @NonNull Group groupPointSetting, @NonNull HorizontalScrollView horizontalView,
      @NonNull ImageView ivChange, @NonNull ImageView ivEndLevel, @NonNull ImageView ivFinish,
      @NonNull ImageView ivPerfect, @NonNull ImageView ivPointSetting,
      @NonNull ImageView ivStartLevel, @NonNull ImageView ivStep, @NonNull ImageView ivStudyReport,
      @NonNull ImageView ivTask, @NonNull LinearLayout llMyPaper,
      @NonNull BLLinearLayout llSegmentPosition, @NonNull LinearLayout llSubjectInfo,
      @NonNull MindMapLayout1 mindMapLayout, @NonNull Group perfectGroup,
      @NonNull PopupTestBinding pointDetail, @NonNull RecyclerView ryChapter,
      @NonNull RecyclerView ryPaperList, @NonNull TextView tvEndTime,
      @NonNull TextView tvPerfectFlg, @NonNull TextView tvPointSetting,
      @NonNull TextView tvPosition1, @NonNull TextView tvPosition2,
      @NonNull TextView tvSelectKnowledge, @NonNull TextView tvStart,
      @NonNull TextView tvStartTips, @NonNull TextView tvStartToLearn,
      @NonNull TextView tvSubjectVersion, @NonNull TextView tvTask,
      @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.blTaskLayout = blTaskLayout;
    this.buttonGroup = buttonGroup;
    this.emptyLayout = emptyLayout;
    this.groupNotUnitTest = groupNotUnitTest;
    this.groupPointSetting = groupPointSetting;
    this.horizontalView = horizontalView;
    this.ivChange = ivChange;
    this.ivEndLevel = ivEndLevel;
    this.ivFinish = ivFinish;
    this.ivPerfect = ivPerfect;
    this.ivPointSetting = ivPointSetting;
    this.ivStartLevel = ivStartLevel;
    this.ivStep = ivStep;
    this.ivStudyReport = ivStudyReport;
    this.ivTask = ivTask;
    this.llMyPaper = llMyPaper;
    this.llSegmentPosition = llSegmentPosition;
    this.llSubjectInfo = llSubjectInfo;
    this.mindMapLayout = mindMapLayout;
    this.perfectGroup = perfectGroup;
    this.pointDetail = pointDetail;
    this.ryChapter = ryChapter;
    this.ryPaperList = ryPaperList;
    this.tvEndTime = tvEndTime;
    this.tvPerfectFlg = tvPerfectFlg;
    this.tvPointSetting = tvPointSetting;
    this.tvPosition1 = tvPosition1;
    this.tvPosition2 = tvPosition2;
    this.tvSelectKnowledge = tvSelectKnowledge;
    this.tvStart = tvStart;
    this.tvStartTips = tvStartTips;
    this.tvStartToLearn = tvStartToLearn;
    this.tvSubjectVersion = tvSubjectVersion;
    this.tvTask = tvTask;
    this.tvTitleName = tvTitleName;
  }

  /**
   * Returns the same root that was passed to bind, typed as ConstraintLayout rather than View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent. The returned root is not in any hierarchy, so the caller must place
   * getRoot() themselves.
   */
  @NonNull
  public static ActivityKnowledgeSweepingNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With attachToParent false, parent is never dereferenced, so null is accepted here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKnowledgeSweepingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach. The parent is still
    // used to build layout params for the root, and the inflater returns the new root rather than
    // the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_knowledge_sweeping_new, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so the same lookups apply however the root was placed.
    return bind(root);
  }

  /**
   * Resolves each required view by id below rootView and throws rather than returning a partly
   * filled binding. Lookups run in a fixed order and stop at the first miss, so the order decides
   * which id the error names. For example, if both ivStep and tvTask were absent, only ivStep
   * would be reported, because it is checked earlier.
   */
  @NonNull
  public static ActivityKnowledgeSweepingNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported below.
    int id;
    // A labelled block used as a forward jump. Every failed check breaks out to the error code
    // after the block, while full success returns from inside it, so control reaches the throw
    // only on a miss.
    missingId: {
      id = R.id.blTaskLayout;
      // findChildViewById searches the descendants of rootView, not rootView itself. The result is
      // cast to the declared type through generic inference, so a view with this id but a
      // different class would fail here with ClassCastException rather than with the missing-view
      // error.
      BLConstraintLayout blTaskLayout = ViewBindings.findChildViewById(rootView, id);
      if (blTaskLayout == null) {
        break missingId;
      }

      id = R.id.buttonGroup;
      Group buttonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      // Fetched as a plain View, because typing the included layout's contents is left to the
      // nested binding.
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The nested binding is created right after its null check and before any later lookup. If
      // creating it fails, none of the views after emptyLayout have been looked up yet.
      EmptyKnowledgeBinding binding_emptyLayout = EmptyKnowledgeBinding.bind(emptyLayout);

      id = R.id.groupNotUnitTest;
      Group groupNotUnitTest = ViewBindings.findChildViewById(rootView, id);
      if (groupNotUnitTest == null) {
        break missingId;
      }

      id = R.id.groupPointSetting;
      Group groupPointSetting = ViewBindings.findChildViewById(rootView, id);
      if (groupPointSetting == null) {
        break missingId;
      }

      id = R.id.horizontalView;
      HorizontalScrollView horizontalView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalView == null) {
        break missingId;
      }

      id = R.id.ivChange;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.ivEndLevel;
      ImageView ivEndLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivEndLevel == null) {
        break missingId;
      }

      id = R.id.ivFinish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.ivPerfect;
      ImageView ivPerfect = ViewBindings.findChildViewById(rootView, id);
      if (ivPerfect == null) {
        break missingId;
      }

      id = R.id.ivPointSetting;
      ImageView ivPointSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivPointSetting == null) {
        break missingId;
      }

      id = R.id.ivStartLevel;
      ImageView ivStartLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivStartLevel == null) {
        break missingId;
      }

      id = R.id.ivStep;
      ImageView ivStep = ViewBindings.findChildViewById(rootView, id);
      if (ivStep == null) {
        break missingId;
      }

      id = R.id.ivStudyReport;
      ImageView ivStudyReport = ViewBindings.findChildViewById(rootView, id);
      if (ivStudyReport == null) {
        break missingId;
      }

      id = R.id.ivTask;
      ImageView ivTask = ViewBindings.findChildViewById(rootView, id);
      if (ivTask == null) {
        break missingId;
      }

      id = R.id.llMyPaper;
      LinearLayout llMyPaper = ViewBindings.findChildViewById(rootView, id);
      if (llMyPaper == null) {
        break missingId;
      }

      id = R.id.llSegmentPosition;
      BLLinearLayout llSegmentPosition = ViewBindings.findChildViewById(rootView, id);
      if (llSegmentPosition == null) {
        break missingId;
      }

      id = R.id.llSubjectInfo;
      LinearLayout llSubjectInfo = ViewBindings.findChildViewById(rootView, id);
      if (llSubjectInfo == null) {
        break missingId;
      }

      id = R.id.mindMapLayout;
      MindMapLayout1 mindMapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mindMapLayout == null) {
        break missingId;
      }

      id = R.id.perfectGroup;
      Group perfectGroup = ViewBindings.findChildViewById(rootView, id);
      if (perfectGroup == null) {
        break missingId;
      }

      id = R.id.pointDetail;
      View pointDetail = ViewBindings.findChildViewById(rootView, id);
      if (pointDetail == null) {
        break missingId;
      }
      // Same pattern as emptyLayout: only the container view is checked here. Access to the views
      // inside it goes through the returned PopupTestBinding.
      PopupTestBinding binding_pointDetail = PopupTestBinding.bind(pointDetail);

      id = R.id.ryChapter;
      RecyclerView ryChapter = ViewBindings.findChildViewById(rootView, id);
      if (ryChapter == null) {
        break missingId;
      }

      id = R.id.ryPaperList;
      RecyclerView ryPaperList = ViewBindings.findChildViewById(rootView, id);
      if (ryPaperList == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvPerfectFlg;
      TextView tvPerfectFlg = ViewBindings.findChildViewById(rootView, id);
      if (tvPerfectFlg == null) {
        break missingId;
      }

      id = R.id.tvPointSetting;
      TextView tvPointSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvPointSetting == null) {
        break missingId;
      }

      id = R.id.tvPosition1;
      TextView tvPosition1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition1 == null) {
        break missingId;
      }

      id = R.id.tvPosition2;
      TextView tvPosition2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition2 == null) {
        break missingId;
      }

      id = R.id.tvSelectKnowledge;
      TextView tvSelectKnowledge = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectKnowledge == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tvStartTips;
      TextView tvStartTips = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTips == null) {
        break missingId;
      }

      id = R.id.tvStartToLearn;
      TextView tvStartToLearn = ViewBindings.findChildViewById(rootView, id);
      if (tvStartToLearn == null) {
        break missingId;
      }

      id = R.id.tvSubjectVersion;
      TextView tvSubjectVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectVersion == null) {
        break missingId;
      }

      id = R.id.tvTask;
      TextView tvTask = ViewBindings.findChildViewById(rootView, id);
      if (tvTask == null) {
        break missingId;
      }

      id = R.id.tvTitleName;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The cast requires the layout's top element
      // to be a ConstraintLayout. On any other root type, bind fails here with ClassCastException,
      // after all lookups have already passed.
      return new ActivityKnowledgeSweepingNewBinding((ConstraintLayout) rootView, blTaskLayout,
          buttonGroup, binding_emptyLayout, groupNotUnitTest, groupPointSetting, horizontalView,
          ivChange, ivEndLevel, ivFinish, ivPerfect, ivPointSetting, ivStartLevel, ivStep,
          ivStudyReport, ivTask, llMyPaper, llSegmentPosition, llSubjectInfo, mindMapLayout,
          perfectGroup, binding_pointDetail, ryChapter, ryPaperList, tvEndTime, tvPerfectFlg,
          tvPointSetting, tvPosition1, tvPosition2, tvSelectKnowledge, tvStart, tvStartTips,
          tvStartToLearn, tvSubjectVersion, tvTask, tvTitleName);
    }
    // id still holds the value assigned just before the failed lookup. getResourceName turns it
    // into package:type/entry form, for example com.galtetix.launcher:id/tvTask, which is easier
    // to match to the layout than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with absent views.
    // The message carries the resource name built on the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
