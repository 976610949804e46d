/*
 * Binds the views of the activity_examreport layout to typed, final fields, so callers can reach
 * them without their own findViewById calls. Both inflate paths inflate the layout and hand its
 * root to bind. bind looks up each required child id in a fixed order and stops at the first one
 * that is absent, reporting it by resource name in a NullPointerException. Only when every lookup
 * succeeds does bind call the private constructor, which stores the root and every child, so a
 * returned object never holds a null field. The object keeps no other state, and getRoot hands
 * back the same root that was bound.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.galtetix.launcher.R;
import com.galtetix.launcher.ui.train.widget.NoteView;
import com.galtetix.launcher.widget.ErrAnnotatedTextView;
import com.galtetix.launcher.widget.NonSwipeableViewPager;

/**
 * Holds one reference per required view of the layout plus the root. Instances come only from
 * bind, directly or through inflate, because the constructor is private. The fields are final and
 * set once, so the binding never refreshes itself if views are later removed or replaced in the
 * hierarchy.
 */
public final class ActivityExamreportBinding implements ViewBinding {
  /**
   * The root passed to bind, after its cast to ConstraintLayout. It is kept private and read only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is marked non-null. That holds because bind throws before
   * construction if any lookup returns null, rather than building a binding with gaps.
   */
  @NonNull
  public final BLView bgWriteOReraser;

  @NonNull
  public final BLLinearLayout blViewTheReport;

  @NonNull
  public final CheckBox cbOnlyError;

  @NonNull
  public final BLConstraintLayout clDownloadWord;

  @NonNull
  public final ConstraintLayout clEnglishBtn;

  @NonNull
  public final BLConstraintLayout clEnglishReport;

  @NonNull
  public final BLConstraintLayout clNextLevel;

  @NonNull
  public final View clickView;

  /**
   * Unlike the other fields, this holds a nested binding object, not a view. bind finds the view
   * with the includeAnalysis id, passes it to IncludeEnglishExam124Binding.bind and stores
   * whatever that returns.
   */
  @NonNull
  public final IncludeEnglishExam124Binding includeAnalysis;

  /**
   * Stored as a plain LinearLayout found by the include_title id, with no nested binding wrapped
   * around it, in contrast to includeAnalysis.
   */
  @NonNull
  public final LinearLayout includeTitle;

  @NonNull
  public final ImageView ivAiPolishing;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivCorrectSuggestion;

  @NonNull
  public final ImageView ivDownloadWord;

  @NonNull
  public final ImageView ivDraftCancel;

  @NonNull
  public final ImageView ivDraftEraser;

  @NonNull
  public final ImageView ivDraftWrite;

  @NonNull
  public final ImageView ivEnglishReport;

  @NonNull
  public final ImageView ivEnglishSuccessTips;

  @NonNull
  public final ImageView ivNextLevel;

  @NonNull
  public final ImageView ivScore124;

  @NonNull
  public final ImageView ivUserMark;

  @NonNull
  public final BLConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout llAddPage;

  @NonNull
  public final BLLinearLayout llAnswer;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final BLConstraintLayout llDraft;

  @NonNull
  public final LinearLayout llDraftEraser;

  @NonNull
  public final LinearLayout llDraftWrite;

  @NonNull
  public final LinearLayout llMyAnswer;

  @NonNull
  public final ConstraintLayout llNoteView;

  @NonNull
  public final BLLinearLayout llOnlyError;

  @NonNull
  public final BLLinearLayout llQuesDetail;

  @NonNull
  public final LinearLayout llSeq;

  @NonNull
  public final NestedScrollView nestedScrollViewAi;

  /**
   * Typed as the app's own NoteView, as tvMyAnswerValue and vpQues below use ErrAnnotatedTextView
   * and NonSwipeableViewPager, so callers reach those classes' own methods with no cast. Each
   * declared type must match the class the layout actually has under that id, or the lookup in
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final NoteView nvDraft;

  @NonNull
  public final RelativeLayout rlOnlyError;

  /**
   * No adapter is set by this class; the RecyclerView is handed over as inflated, so it shows no
   * items until the caller sets one.
   */
  @NonNull
  public final RecyclerView rvAnswerImg;

  @NonNull
  public final HorizontalScrollView svQues;

  @NonNull
  public final TextView tvAiPolishing;

  @NonNull
  public final TextView tvAiPolishingTips;

  @NonNull
  public final TextView tvAiPolishingValue;

  @NonNull
  public final TextView tvAnswerNext;

  @NonNull
  public final TextView tvAnswerPre;

  @NonNull
  public final BLTextView tvCateName;

  @NonNull
  public final BLTextView tvCloseDraft;

  @NonNull
  public final TextView tvCorrectSuggestion;

  @NonNull
  public final TextView tvDownloadWord;

  /**
   * Despite its tv prefix, this field is a BLLinearLayout, as found in bind under the tv_draft id,
   * so TextView methods such as setText are not available on it.
   */
  @NonNull
  public final BLLinearLayout tvDraft;

  @NonNull
  public final TextView tvDraftClean;

  @NonNull
  public final TextView tvDraftEraser;

  @NonNull
  public final TextView tvDraftWrite;

  @NonNull
  public final TextView tvEnglishReport;

  @NonNull
  public final TextView tvExamTime;

  @NonNull
  public final TextView tvMyAnswer;

  @NonNull
  public final ErrAnnotatedTextView tvMyAnswerValue;

  @NonNull
  public final TextView tvNextLevel;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvScore124;

  @NonNull
  public final TextView tvSuggestionCount;

  @NonNull
  public final TextView tvSuggestionValue;

  @NonNull
  public final TextView tvTitleLeft;

  @NonNull
  public final TextView tvTohome;

  @NonNull
  public final TextView tvUserMark;

  @NonNull
  public final TextView tvViewTheReport;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final BLView viewbgdetail;

  @NonNull
  public final NonSwipeableViewPager vpQues;

  /**
   * Stored as the framework WebView with no setup done by the binding, so any settings or content
   * loading is left to whoever uses this field.
   */
  @NonNull
  public final WebView wvChoiceQues;

  /**
   * Private, so a binding exists only after bind has found every view. The parameter order must
   * stay in step with the argument list of the single call in bind. Many neighbouring parameters
   * share a type, so a swap would still compile but wire views to the wrong fields.
   */
  private ActivityExamreportBinding(@NonNull ConstraintLayout rootView, @NonNull BLView bgWriteOReraser,
      @NonNull BLLinearLayout blViewTheReport, @NonNull CheckBox cbOnlyError,
      @NonNull BLConstraintLayout clDownloadWord, @NonNull ConstraintLayout clEnglishBtn,
      @NonNull BLConstraintLayout clEnglishReport, @NonNull BLConstraintLayout clNextLevel,
      @NonNull View clickView, @NonNull IncludeEnglishExam124Binding includeAnalysis,
      @NonNull LinearLayout includeTitle, @NonNull ImageView ivAiPolishing, @NonNull ImageView ivCheck,
      @NonNull ImageView ivCorrectSuggestion, @NonNull ImageView ivDownloadWord,
      @NonNull ImageView ivDraftCancel, @NonNull ImageView ivDraftEraser,
      @NonNull ImageView ivDraftWrite, @NonNull ImageView ivEnglishReport,
      @NonNull ImageView ivEnglishSuccessTips, @NonNull ImageView ivNextLevel,
      @NonNull ImageView ivScore124, @NonNull ImageView ivUserMark,
      @NonNull BLConstraintLayout layoutContent, @NonNull ConstraintLayout llAddPage,
      @NonNull BLLinearLayout llAnswer, @NonNull LinearLayout llCheck,
      @NonNull BLConstraintLayout llDraft, @NonNull LinearLayout llDraftEraser,
      @NonNull LinearLayout llDraftWrite, @NonNull LinearLayout llMyAnswer,
      @NonNull ConstraintLayout llNoteView, @NonNull BLLinearLayout llOnlyError,
      @NonNull BLLinearLayout llQuesDetail, @NonNull LinearLayout llSeq,
      @NonNull NestedScrollView nestedScrollViewAi, @NonNull NoteView nvDraft,
      @NonNull RelativeLayout rlOnlyError, @NonNull RecyclerView rvAnswerImg,
      @NonNull HorizontalScrollView svQues, @NonNull TextView tvAiPolishing,
      @NonNull TextView tvAiPolishingTips, @NonNull TextView tvAiPolishingValue,
      @NonNull TextView tvAnswerNext, @NonNull TextView tvAnswerPre, @NonNull BLTextView tvCateName,
      @NonNull BLTextView tvCloseDraft, @NonNull TextView tvCorrectSuggestion,
      @NonNull TextView tvDownloadWord, @NonNull BLLinearLayout tvDraft, @NonNull TextView tvDraftClean,
      @NonNull TextView tvDraftEraser, @NonNull TextView tvDraftWrite,
      @NonNull TextView tvEnglishReport, @NonNull TextView tvExamTime, @NonNull TextView tvMyAnswer,
      @NonNull ErrAnnotatedTextView tvMyAnswerValue, @NonNull TextView tvNextLevel,
      @NonNull TextView tvScore, @NonNull TextView tvScore124, @NonNull TextView tvSuggestionCount,
      @NonNull TextView tvSuggestionValue, @NonNull TextView tvTitleLeft, @NonNull TextView tvTohome,
      @NonNull TextView tvUserMark, @NonNull TextView tvViewTheReport, @NonNull View viewLine2,
      @NonNull BLView viewbgdetail, @NonNull NonSwipeableViewPager vpQues,
      @NonNull WebView wvChoiceQues) {
    // Plain assignments with no checks of their own; the non-null guarantee comes entirely from
    // the lookups bind does before this constructor runs.
    this.rootView = rootView;
    this.bgWriteOReraser = bgWriteOReraser;
    this.blViewTheReport = blViewTheReport;
    this.cbOnlyError = cbOnlyError;
    this.clDownloadWord = clDownloadWord;
    this.clEnglishBtn = clEnglishBtn;
    this.clEnglishReport = clEnglishReport;
    this.clNextLevel = clNextLevel;
    this.clickView = clickView;
    this.includeAnalysis = includeAnalysis;
    this.includeTitle = includeTitle;
    this.ivAiPolishing = ivAiPolishing;
    this.ivCheck = ivCheck;
    this.ivCorrectSuggestion = ivCorrectSuggestion;
    this.ivDownloadWord = ivDownloadWord;
    this.ivDraftCancel = ivDraftCancel;
    this.ivDraftEraser = ivDraftEraser;
    this.ivDraftWrite = ivDraftWrite;
    this.ivEnglishReport = ivEnglishReport;
    this.ivEnglishSuccessTips = ivEnglishSuccessTips;
    this.ivNextLevel = ivNextLevel;
    this.ivScore124 = ivScore124;
    this.ivUserMark = ivUserMark;
    this.layoutContent = layoutContent;
    this.llAddPage = llAddPage;
    this.llAnswer = llAnswer;
    this.llCheck = llCheck;
    this.llDraft = llDraft;
    this.llDraftEraser = llDraftEraser;
    this.llDraftWrite = llDraftWrite;
    this.llMyAnswer = llMyAnswer;
    this.llNoteView = llNoteView;
    this.llOnlyError = llOnlyError;
    this.llQuesDetail = llQuesDetail;
    this.llSeq = llSeq;
    this.nestedScrollViewAi = nestedScrollViewAi;
    this.nvDraft = nvDraft;
    this.rlOnlyError = rlOnlyError;
    this.rvAnswerImg = rvAnswerImg;
    this.svQues = svQues;
    this.tvAiPolishing = tvAiPolishing;
    this.tvAiPolishingTips = tvAiPolishingTips;
    this.tvAiPolishingValue = tvAiPolishingValue;
    this.tvAnswerNext = tvAnswerNext;
    this.tvAnswerPre = tvAnswerPre;
    this.tvCateName = tvCateName;
    this.tvCloseDraft = tvCloseDraft;
    this.tvCorrectSuggestion = tvCorrectSuggestion;
    this.tvDownloadWord = tvDownloadWord;
    this.tvDraft = tvDraft;
    this.tvDraftClean = tvDraftClean;
    this.tvDraftEraser = tvDraftEraser;
    this.tvDraftWrite = tvDraftWrite;
    this.tvEnglishReport = tvEnglishReport;
    this.tvExamTime = tvExamTime;
    this.tvMyAnswer = tvMyAnswer;
    this.tvMyAnswerValue = tvMyAnswerValue;
    this.tvNextLevel = tvNextLevel;
    this.tvScore = tvScore;
    this.tvScore124 = tvScore124;
    this.tvSuggestionCount = tvSuggestionCount;
    this.tvSuggestionValue = tvSuggestionValue;
    this.tvTitleLeft = tvTitleLeft;
    this.tvTohome = tvTohome;
    this.tvUserMark = tvUserMark;
    this.tvViewTheReport = tvViewTheReport;
    this.viewLine2 = viewLine2;
    this.viewbgdetail = viewbgdetail;
    this.vpQues = vpQues;
    this.wvChoiceQues = wvChoiceQues;
  }

  /**
   * Returns the same instance stored at construction on every call, with no lookup or allocation,
   * typed as ConstraintLayout because bind cast the root to that class.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment. With a null parent the inflater has
   * no container to derive layout params from, so the root's layout_width and layout_height
   * attributes are not turned into LayoutParams until the view is added somewhere.
   */
  @NonNull
  public static ActivityExamreportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes attachToParent as false, so the null parent is never reached by addView in the
    // overload below.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExamreportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, so LayoutInflater returns the
    // layout's own root rather than the parent. The parent is still passed so that, when non-null,
    // it can supply LayoutParams for the new root.
    View root = inflater.inflate(R.layout.activity_examreport, parent, false);
    // Attaching is done by hand after inflation. When attachToParent is true, parent must be
    // non-null; otherwise addView is called on null and a NullPointerException is thrown before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups happen only after attachment. So with attachToParent true, the inflated subtree is
    // already in the parent when a missing id makes bind throw, and the caller gets no binding for
    // it.
    return bind(root);
  }

  /**
   * Works on any already-inflated view, not only ones from inflate. rootView must be a
   * ConstraintLayout and must contain every required id somewhere below it, or bind throws instead
   * of returning. Lookups run in the order written below, so the exception names only the first
   * absent id in that order, even if several are absent.
   */
  @NonNull
  public static ActivityExamreportBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out to the exception below.
    int id;
    // id is declared outside this block so it stays in scope after a break. The success path
    // returns from inside the block, so control passes the closing brace only by a break.
    missingId: {
      // id is set before each lookup, never after, so at any break it still holds the id that just
      // failed. For example, if bgWriteOReraser and blViewTheReport are found but cb_only_error is
      // not, the break leaves id equal to R.id.cb_only_error and the message ends in
      // id/cb_only_error.
      id = R.id.bgWriteOReraser;
      // findChildViewById searches only the descendants of rootView, not rootView itself, and
      // returns null when nothing matches. Its generic result is cast to the declared local type,
      // so a view of another class under this id fails here with a ClassCastException rather than
      // a break.
      BLView bgWriteOReraser = ViewBindings.findChildViewById(rootView, id);
      if (bgWriteOReraser == null) {
        break missingId;
      }

      id = R.id.blViewTheReport;
      BLLinearLayout blViewTheReport = ViewBindings.findChildViewById(rootView, id);
      if (blViewTheReport == null) {
        break missingId;
      }

      // The id and the field differ in style here (cb_only_error versus cbOnlyError); the id is
      // what the lookup and any error message use.
      id = R.id.cb_only_error;
      CheckBox cbOnlyError = ViewBindings.findChildViewById(rootView, id);
      if (cbOnlyError == null) {
        break missingId;
      }

      id = R.id.clDownloadWord;
      BLConstraintLayout clDownloadWord = ViewBindings.findChildViewById(rootView, id);
      if (clDownloadWord == null) {
        break missingId;
      }

      id = R.id.clEnglishBtn;
      ConstraintLayout clEnglishBtn = ViewBindings.findChildViewById(rootView, id);
      if (clEnglishBtn == null) {
        break missingId;
      }

      id = R.id.clEnglishReport;
      BLConstraintLayout clEnglishReport = ViewBindings.findChildViewById(rootView, id);
      if (clEnglishReport == null) {
        break missingId;
      }

      id = R.id.clNextLevel;
      BLConstraintLayout clNextLevel = ViewBindings.findChildViewById(rootView, id);
      if (clNextLevel == null) {
        break missingId;
      }

      id = R.id.clickView;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      // Looked up as a plain View first, so the null check and error reporting work the same as
      // for every other id; only a found view is handed on for nested binding.
      id = R.id.includeAnalysis;
      View includeAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (includeAnalysis == null) {
        break missingId;
      }
      // The nested bind runs right away, before the lookups that follow, so any failure raised
      // inside it surfaces ahead of the checks for later ids. Its result, not the raw view, is
      // what the constructor receives.
      IncludeEnglishExam124Binding binding_includeAnalysis = IncludeEnglishExam124Binding.bind(includeAnalysis);

      id = R.id.include_title;
      LinearLayout includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }

      id = R.id.ivAiPolishing;
      ImageView ivAiPolishing = ViewBindings.findChildViewById(rootView, id);
      if (ivAiPolishing == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivCorrectSuggestion;
      ImageView ivCorrectSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (ivCorrectSuggestion == null) {
        break missingId;
      }

      id = R.id.ivDownloadWord;
      ImageView ivDownloadWord = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadWord == null) {
        break missingId;
      }

      id = R.id.iv_draft_cancel;
      ImageView ivDraftCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivDraftCancel == null) {
        break missingId;
      }

      id = R.id.ivDraftEraser;
      ImageView ivDraftEraser = ViewBindings.findChildViewById(rootView, id);
      if (ivDraftEraser == null) {
        break missingId;
      }

      id = R.id.ivDraftWrite;
      ImageView ivDraftWrite = ViewBindings.findChildViewById(rootView, id);
      if (ivDraftWrite == null) {
        break missingId;
      }

      id = R.id.ivEnglishReport;
      ImageView ivEnglishReport = ViewBindings.findChildViewById(rootView, id);
      if (ivEnglishReport == null) {
        break missingId;
      }

      id = R.id.ivEnglishSuccessTips;
      ImageView ivEnglishSuccessTips = ViewBindings.findChildViewById(rootView, id);
      if (ivEnglishSuccessTips == null) {
        break missingId;
      }

      id = R.id.ivNextLevel;
      ImageView ivNextLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivNextLevel == null) {
        break missingId;
      }

      id = R.id.ivScore124;
      ImageView ivScore124 = ViewBindings.findChildViewById(rootView, id);
      if (ivScore124 == null) {
        break missingId;
      }

      id = R.id.ivUserMark;
      ImageView ivUserMark = ViewBindings.findChildViewById(rootView, id);
      if (ivUserMark == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      BLConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.ll_add_page;
      ConstraintLayout llAddPage = ViewBindings.findChildViewById(rootView, id);
      if (llAddPage == null) {
        break missingId;
      }

      id = R.id.llAnswer;
      BLLinearLayout llAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llAnswer == null) {
        break missingId;
      }

      id = R.id.ll_check;
      LinearLayout llCheck = ViewBindings.findChildViewById(rootView, id);
      if (llCheck == null) {
        break missingId;
      }

      id = R.id.ll_draft;
      BLConstraintLayout llDraft = ViewBindings.findChildViewById(rootView, id);
      if (llDraft == null) {
        break missingId;
      }

      id = R.id.llDraftEraser;
      LinearLayout llDraftEraser = ViewBindings.findChildViewById(rootView, id);
      if (llDraftEraser == null) {
        break missingId;
      }

      id = R.id.llDraftWrite;
      LinearLayout llDraftWrite = ViewBindings.findChildViewById(rootView, id);
      if (llDraftWrite == null) {
        break missingId;
      }

      id = R.id.llMyAnswer;
      LinearLayout llMyAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llMyAnswer == null) {
        break missingId;
      }

      id = R.id.ll_note_view;
      ConstraintLayout llNoteView = ViewBindings.findChildViewById(rootView, id);
      if (llNoteView == null) {
        break missingId;
      }

      id = R.id.llOnlyError;
      BLLinearLayout llOnlyError = ViewBindings.findChildViewById(rootView, id);
      if (llOnlyError == null) {
        break missingId;
      }

      id = R.id.llQuesDetail;
      BLLinearLayout llQuesDetail = ViewBindings.findChildViewById(rootView, id);
      if (llQuesDetail == null) {
        break missingId;
      }

      id = R.id.ll_seq;
      LinearLayout llSeq = ViewBindings.findChildViewById(rootView, id);
      if (llSeq == null) {
        break missingId;
      }

      id = R.id.nestedScrollViewAi;
      NestedScrollView nestedScrollViewAi = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollViewAi == null) {
        break missingId;
      }

      id = R.id.nv_draft;
      NoteView nvDraft = ViewBindings.findChildViewById(rootView, id);
      if (nvDraft == null) {
        break missingId;
      }

      id = R.id.rl_only_error;
      RelativeLayout rlOnlyError = ViewBindings.findChildViewById(rootView, id);
      if (rlOnlyError == null) {
        break missingId;
      }

      id = R.id.rv_answer_img;
      RecyclerView rvAnswerImg = ViewBindings.findChildViewById(rootView, id);
      if (rvAnswerImg == null) {
        break missingId;
      }

      id = R.id.sv_ques;
      HorizontalScrollView svQues = ViewBindings.findChildViewById(rootView, id);
      if (svQues == null) {
        break missingId;
      }

      id = R.id.tvAiPolishing;
      TextView tvAiPolishing = ViewBindings.findChildViewById(rootView, id);
      if (tvAiPolishing == null) {
        break missingId;
      }

      id = R.id.tvAiPolishingTips;
      TextView tvAiPolishingTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAiPolishingTips == null) {
        break missingId;
      }

      id = R.id.tvAiPolishingValue;
      TextView tvAiPolishingValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAiPolishingValue == null) {
        break missingId;
      }

      id = R.id.tv_answer_next;
      TextView tvAnswerNext = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerNext == null) {
        break missingId;
      }

      id = R.id.tv_answer_pre;
      TextView tvAnswerPre = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerPre == null) {
        break missingId;
      }

      id = R.id.tvCateName;
      BLTextView tvCateName = ViewBindings.findChildViewById(rootView, id);
      if (tvCateName == null) {
        break missingId;
      }

      id = R.id.tvCloseDraft;
      BLTextView tvCloseDraft = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseDraft == null) {
        break missingId;
      }

      id = R.id.tvCorrectSuggestion;
      TextView tvCorrectSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectSuggestion == null) {
        break missingId;
      }

      id = R.id.tvDownloadWord;
      TextView tvDownloadWord = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadWord == null) {
        break missingId;
      }

      id = R.id.tv_draft;
      BLLinearLayout tvDraft = ViewBindings.findChildViewById(rootView, id);
      if (tvDraft == null) {
        break missingId;
      }

      id = R.id.tv_draft_clean;
      TextView tvDraftClean = ViewBindings.findChildViewById(rootView, id);
      if (tvDraftClean == null) {
        break missingId;
      }

      id = R.id.tvDraftEraser;
      TextView tvDraftEraser = ViewBindings.findChildViewById(rootView, id);
      if (tvDraftEraser == null) {
        break missingId;
      }

      id = R.id.tvDraftWrite;
      TextView tvDraftWrite = ViewBindings.findChildViewById(rootView, id);
      if (tvDraftWrite == null) {
        break missingId;
      }

      id = R.id.tvEnglishReport;
      TextView tvEnglishReport = ViewBindings.findChildViewById(rootView, id);
      if (tvEnglishReport == null) {
        break missingId;
      }

      id = R.id.tv_exam_time;
      TextView tvExamTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExamTime == null) {
        break missingId;
      }

      id = R.id.tvMyAnswer;
      TextView tvMyAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAnswer == null) {
        break missingId;
      }

      id = R.id.tvMyAnswerValue;
      ErrAnnotatedTextView tvMyAnswerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAnswerValue == null) {
        break missingId;
      }

      id = R.id.tvNextLevel;
      TextView tvNextLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvNextLevel == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvScore124;
      TextView tvScore124 = ViewBindings.findChildViewById(rootView, id);
      if (tvScore124 == null) {
        break missingId;
      }

      id = R.id.tvSuggestionCount;
      TextView tvSuggestionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestionCount == null) {
        break missingId;
      }

      id = R.id.tvSuggestionValue;
      TextView tvSuggestionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestionValue == null) {
        break missingId;
      }

      id = R.id.tv_title_left;
      TextView tvTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLeft == null) {
        break missingId;
      }

      id = R.id.tv_tohome;
      TextView tvTohome = ViewBindings.findChildViewById(rootView, id);
      if (tvTohome == null) {
        break missingId;
      }

      id = R.id.tvUserMark;
      TextView tvUserMark = ViewBindings.findChildViewById(rootView, id);
      if (tvUserMark == null) {
        break missingId;
      }

      id = R.id.tvViewTheReport;
      TextView tvViewTheReport = ViewBindings.findChildViewById(rootView, id);
      if (tvViewTheReport == null) {
        break missingId;
      }

      id = R.id.viewLine2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.viewbgdetail;
      BLView viewbgdetail = ViewBindings.findChildViewById(rootView, id);
      if (viewbgdetail == null) {
        break missingId;
      }

      id = R.id.vp_ques;
      NonSwipeableViewPager vpQues = ViewBindings.findChildViewById(rootView, id);
      if (vpQues == null) {
        break missingId;
      }

      // Last required id; passing this check means every lookup above found a view, so the
      // construction below never sees a null argument.
      id = R.id.wv_choice_ques;
      WebView wvChoiceQues = ViewBindings.findChildViewById(rootView, id);
      if (wvChoiceQues == null) {
        break missingId;
      }

      // The cast happens only here, after all lookups, so a rootView that is a ViewGroup but not a
      // ConstraintLayout throws ClassCastException at this point. A rootView that is not a
      // ViewGroup at all never gets here, since every lookup returns null and the first one breaks
      // out. Arguments follow the constructor's parameter order, with binding_includeAnalysis in
      // the includeAnalysis slot.
      return new ActivityExamreportBinding((ConstraintLayout) rootView, bgWriteOReraser,
          blViewTheReport, cbOnlyError, clDownloadWord, clEnglishBtn, clEnglishReport, clNextLevel,
          clickView, binding_includeAnalysis, includeTitle, ivAiPolishing, ivCheck,
          ivCorrectSuggestion, ivDownloadWord, ivDraftCancel, ivDraftEraser, ivDraftWrite,
          ivEnglishReport, ivEnglishSuccessTips, ivNextLevel, ivScore124, ivUserMark, layoutContent,
          llAddPage, llAnswer, llCheck, llDraft, llDraftEraser, llDraftWrite, llMyAnswer,
          llNoteView, llOnlyError, llQuesDetail, llSeq, nestedScrollViewAi, nvDraft, rlOnlyError,
          rvAnswerImg, svQues, tvAiPolishing, tvAiPolishingTips, tvAiPolishingValue, tvAnswerNext,
          tvAnswerPre, tvCateName, tvCloseDraft, tvCorrectSuggestion, tvDownloadWord, tvDraft,
          tvDraftClean, tvDraftEraser, tvDraftWrite, tvEnglishReport, tvExamTime, tvMyAnswer,
          tvMyAnswerValue, tvNextLevel, tvScore, tvScore124, tvSuggestionCount, tvSuggestionValue,
          tvTitleLeft, tvTohome, tvUserMark, tvViewTheReport, viewLine2, viewbgdetail, vpQues,
          wvChoiceQues);
    }
    // Reached only through a break, so id holds the absent view's resource id. getResourceName
    // turns it into package:type/entry form, for example an absent tv_score gives
    // "com.galtetix.launcher:id/tv_score".
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException is not caught in this class, so it passes unchanged through either
    // inflate overload to their caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
