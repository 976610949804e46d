/*
 * Binds the activity_grammar layout to typed, non-null fields so callers can reach its views
 * without their own lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated root straight to bind. bind looks
 * up each required view by id in a fixed order and wraps the two included layouts in their own
 * binding objects. Only then does it call the private constructor, so an instance exists only when
 * all its views were found. getRoot returns that root, which must be a ConstraintLayout.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.galtetix.launcher.R;

/**
 * Instances are immutable holders: every field is final and is set once by the constructor.
 */
public final class ActivityGrammarBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout contentPanel;

  /**
   * Holds a binding object for the included layout rather than a View, so that layout's own views
   * are reached through it.
   */
  @NonNull
  public final IncludeEnglishTabEmptyBinding includeTabEmpty;

  /**
   * Same pattern as includeTabEmpty, for the second included layout.
   */
  @NonNull
  public final IncludeGrammarTabPracticeBinding includeTabPractice;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivStateIcon;

  /**
   * The course, exam and point tabs each get a matching background ImageView, label TextView and
   * BLView indicator in the fields below.
   */
  @NonNull
  public final ImageView ivTabBgCourse;

  @NonNull
  public final ImageView ivTabBgExam;

  @NonNull
  public final ImageView ivTabBgPoint;

  @NonNull
  public final ImageView ivTitleBg;

  @NonNull
  public final BLConstraintLayout rightPanel;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final RecyclerView rvCourses;

  @NonNull
  public final RecyclerView rvKnowledgePoints;

  @NonNull
  public final ConstraintLayout statePlaceholder;

  @NonNull
  public final FrameLayout tabContentContainer;

  @NonNull
  public final LinearLayout tabsLayout;

  @NonNull
  public final BLTextView tvHistory;

  @NonNull
  public final TextView tvStateMessage;

  @NonNull
  public final TextView tvTabCourse;

  @NonNull
  public final TextView tvTabExam;

  @NonNull
  public final TextView tvTabPoint;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BLView viewTabIndicatorCourse;

  @NonNull
  public final BLView viewTabIndicatorExam;

  @NonNull
  public final BLView viewTabIndicatorPoint;

  @NonNull
  public final WebView wvPointStudy;

  /**
   * Private so that only bind can build an instance, after every lookup has succeeded; it stores
   * the references without checking them.
   */
  private ActivityGrammarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull ConstraintLayout contentPanel,
      @NonNull IncludeEnglishTabEmptyBinding includeTabEmpty,
      @NonNull IncludeGrammarTabPracticeBinding includeTabPractice, @NonNull ImageView ivBack,
      @NonNull ImageView ivStateIcon, @NonNull ImageView ivTabBgCourse,
      @NonNull ImageView ivTabBgExam, @NonNull ImageView ivTabBgPoint,
      @NonNull ImageView ivTitleBg, @NonNull BLConstraintLayout rightPanel,
      @NonNull RecyclerView rvCategories, @NonNull RecyclerView rvCourses,
      @NonNull RecyclerView rvKnowledgePoints, @NonNull ConstraintLayout statePlaceholder,
      @NonNull FrameLayout tabContentContainer, @NonNull LinearLayout tabsLayout,
      @NonNull BLTextView tvHistory, @NonNull TextView tvStateMessage,
      @NonNull TextView tvTabCourse, @NonNull TextView tvTabExam, @NonNull TextView tvTabPoint,
      @NonNull TextView tvTitle, @NonNull BLView viewTabIndicatorCourse,
      @NonNull BLView viewTabIndicatorExam, @NonNull BLView viewTabIndicatorPoint,
      @NonNull WebView wvPointStudy) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.contentPanel = contentPanel;
    this.includeTabEmpty = includeTabEmpty;
    this.includeTabPractice = includeTabPractice;
    this.ivBack = ivBack;
    this.ivStateIcon = ivStateIcon;
    this.ivTabBgCourse = ivTabBgCourse;
    this.ivTabBgExam = ivTabBgExam;
    this.ivTabBgPoint = ivTabBgPoint;
    this.ivTitleBg = ivTitleBg;
    this.rightPanel = rightPanel;
    this.rvCategories = rvCategories;
    this.rvCourses = rvCourses;
    this.rvKnowledgePoints = rvKnowledgePoints;
    this.statePlaceholder = statePlaceholder;
    this.tabContentContainer = tabContentContainer;
    this.tabsLayout = tabsLayout;
    this.tvHistory = tvHistory;
    this.tvStateMessage = tvStateMessage;
    this.tvTabCourse = tvTabCourse;
    this.tvTabExam = tvTabExam;
    this.tvTabPoint = tvTabPoint;
    this.tvTitle = tvTitle;
    this.viewTabIndicatorCourse = viewTabIndicatorCourse;
    this.viewTabIndicatorExam = viewTabIndicatorExam;
    this.viewTabIndicatorPoint = viewTabIndicatorPoint;
    this.wvPointStudy = wvPointStudy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that was given to bind, typed as ConstraintLayout rather than View.
    return rootView;
  }

  @NonNull
  public static ActivityGrammarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not turn the root's layout_ attributes into
    // LayoutParams; use the three-argument form when the root will go into a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGrammarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, because the parent still
    // supplies LayoutParams while the returned view stays the layout root. With true, inflate
    // would return the parent and bind would get the wrong view.
    View root = inflater.inflate(R.layout.activity_grammar, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view that is absent. Throws
   * ClassCastException if a view with a matching id has another type or if the root is not a
   * ConstraintLayout.
   */
  @NonNull
  public static ActivityGrammarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // Each step assigns id before its lookup, so after a break id still names the view that
    // failed. Lookups run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.cl_title;
      // Searches beneath rootView, and the result is cast to the declared type through the generic
      // return.
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.content_panel;
      ConstraintLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.include_tab_empty;
      // The include is found by its include id as a plain View and then passed to the included
      // layout's binding, so the include tag must keep this id.
      View includeTabEmpty = ViewBindings.findChildViewById(rootView, id);
      if (includeTabEmpty == null) {
        break missingId;
      }
      IncludeEnglishTabEmptyBinding binding_includeTabEmpty = IncludeEnglishTabEmptyBinding.bind(includeTabEmpty);

      id = R.id.include_tab_practice;
      // Same include handling as above: look up by the include id, then wrap the view in its own
      // binding.
      View includeTabPractice = ViewBindings.findChildViewById(rootView, id);
      if (includeTabPractice == null) {
        break missingId;
      }
      IncludeGrammarTabPracticeBinding binding_includeTabPractice = IncludeGrammarTabPracticeBinding.bind(includeTabPractice);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_state_icon;
      ImageView ivStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStateIcon == null) {
        break missingId;
      }

      id = R.id.iv_tab_bg_course;
      ImageView ivTabBgCourse = ViewBindings.findChildViewById(rootView, id);
      if (ivTabBgCourse == null) {
        break missingId;
      }

      id = R.id.iv_tab_bg_exam;
      ImageView ivTabBgExam = ViewBindings.findChildViewById(rootView, id);
      if (ivTabBgExam == null) {
        break missingId;
      }

      id = R.id.iv_tab_bg_point;
      ImageView ivTabBgPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivTabBgPoint == null) {
        break missingId;
      }

      id = R.id.iv_title_bg;
      ImageView ivTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBg == null) {
        break missingId;
      }

      id = R.id.right_panel;
      BLConstraintLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.rv_categories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.rv_courses;
      RecyclerView rvCourses = ViewBindings.findChildViewById(rootView, id);
      if (rvCourses == null) {
        break missingId;
      }

      id = R.id.rv_knowledge_points;
      RecyclerView rvKnowledgePoints = ViewBindings.findChildViewById(rootView, id);
      if (rvKnowledgePoints == null) {
        break missingId;
      }

      id = R.id.state_placeholder;
      ConstraintLayout statePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statePlaceholder == null) {
        break missingId;
      }

      id = R.id.tab_content_container;
      FrameLayout tabContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContentContainer == null) {
        break missingId;
      }

      id = R.id.tabs_layout;
      LinearLayout tabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabsLayout == null) {
        break missingId;
      }

      id = R.id.tv_history;
      BLTextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_state_message;
      TextView tvStateMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvStateMessage == null) {
        break missingId;
      }

      id = R.id.tv_tab_course;
      TextView tvTabCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvTabCourse == null) {
        break missingId;
      }

      id = R.id.tv_tab_exam;
      TextView tvTabExam = ViewBindings.findChildViewById(rootView, id);
      if (tvTabExam == null) {
        break missingId;
      }

      id = R.id.tv_tab_point;
      TextView tvTabPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvTabPoint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_tab_indicator_course;
      BLView viewTabIndicatorCourse = ViewBindings.findChildViewById(rootView, id);
      if (viewTabIndicatorCourse == null) {
        break missingId;
      }

      id = R.id.view_tab_indicator_exam;
      BLView viewTabIndicatorExam = ViewBindings.findChildViewById(rootView, id);
      if (viewTabIndicatorExam == null) {
        break missingId;
      }

      id = R.id.view_tab_indicator_point;
      BLView viewTabIndicatorPoint = ViewBindings.findChildViewById(rootView, id);
      if (viewTabIndicatorPoint == null) {
        break missingId;
      }

      id = R.id.wv_point_study;
      // Last lookup; reaching the return below means every required view was present.
      WebView wvPointStudy = ViewBindings.findChildViewById(rootView, id);
      if (wvPointStudy == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast requires the root passed in to be a
      // ConstraintLayout.
      return new ActivityGrammarBinding((ConstraintLayout) rootView, clTitle, contentPanel,
          binding_includeTabEmpty, binding_includeTabPractice, ivBack, ivStateIcon, ivTabBgCourse,
          ivTabBgExam, ivTabBgPoint, ivTitleBg, rightPanel, rvCategories, rvCourses,
          rvKnowledgePoints, statePlaceholder, tabContentContainer, tabsLayout, tvHistory,
          tvStateMessage, tvTabCourse, tvTabExam, tvTabPoint, tvTitle, viewTabIndicatorCourse,
          viewTabIndicatorExam, viewTabIndicatorPoint, wvPointStudy);
    }
    // Turns the failing id into its full package:type/entry resource name. For example, a missing
    // cl_title gives a message ending in id/cl_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
