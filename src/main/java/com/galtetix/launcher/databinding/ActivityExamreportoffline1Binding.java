/*
 * Wraps the views of the `activity_examreportoffline1` layout in one object, so screen code reads
 * typed fields instead of calling findViewById. Callers either inflate the layout through one of
 * the two `inflate` overloads, or hand an already inflated root to `bind`. `inflate` always ends
 * in `bind`, which looks up each required child ID in a fixed order and passes the results to the
 * private constructor. A binding therefore exists only when every looked-up view was found;
 * otherwise `bind` throws and names the first missing ID. Nothing here changes the views after
 * construction, so any state lives in the views themselves.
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
import androidx.constraintlayout.widget.Group;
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
 * Instances come only from `bind`, because the constructor is private. The root and every view
 * field are final and set once, so a binding keeps pointing at the same view tree for its whole
 * life. If the layout is inflated again, that needs a new binding.
 */
public final class ActivityExamreportoffline1Binding implements ViewBinding {
  /**
   * This is the same object `bind` received, cast to ConstraintLayout. It is private and exposed
   * only through `getRoot`, so callers cannot swap the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLView bgWriteOReraser;

  @NonNull
  public final BLLinearLayout blViewTheReport;

  @NonNull
  public final CheckBox cbOnlyError;

  @NonNull
  public final View clickView;

  /**
   * A ConstraintLayout Group changes the visibility of the views it references together. Hiding
   * views through this field can therefore affect several siblings at once, not just one.
   */
  @NonNull
  public final Group draftGroup;

  /**
   * Unlike most fields, this one is a nested binding over an included layout rather than a single
   * view. Its views are reached through this object's own fields, after `bind` has bound it
   * against the view found for `includeAnalysis`.
   */
  @NonNull
  public final IncludeEnglishExam124Binding includeAnalysis;

  /**
   * This included layout is held as a plain LinearLayout, not as a nested binding. Its children
   * are not typed fields here, so reaching them takes separate lookups on this view.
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
  public final ImageView ivDraftCancel;

  @NonNull
  public final ImageView ivDraftEraser;

  @NonNull
  public final ImageView ivDraftWrite;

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
  public final LinearLayout llQuesDetail;

  @NonNull
  public final LinearLayout llSeq;

  @NonNull
  public final NestedScrollView nestedScrollViewAi;

  /**
   * The declared type is a project view class. `bind` returns it only if the view found for
   * `nv_draft` is assignable to it, so the XML tag and this field type must stay in step.
   */
  @NonNull
  public final NoteView nvDraft;

  @NonNull
  public final RelativeLayout rlOnlyError;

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
  public final BLLinearLayout tvDraft;

  @NonNull
  public final TextView tvDraftClean;

  @NonNull
  public final TextView tvDraftEraser;

  @NonNull
  public final TextView tvDraftWrite;

  @NonNull
  public final TextView tvExamTime;

  @NonNull
  public final TextView tvMyAnswer;

  /**
   * Same rule as the other custom types: the view stored in the layout under this ID must be this
   * class or a subclass. Otherwise the typed assignment in `bind` fails with a ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  public final ErrAnnotatedTextView tvMyAnswerValue;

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
  public final NonSwipeableViewPager vpQues;

  /**
   * The WebView is handed over exactly as inflated. This class applies no settings to it, so any
   * configuration it needs must happen in the code that uses the binding.
   */
  @NonNull
  public final WebView wvChoiceQues;

  /**
   * The parameter order must match the argument list in `bind` exactly. Many parameters share a
   * type, such as TextView or ImageView, so swapping two of them compiles but wires the wrong view
   * to a field.
   */
  private ActivityExamreportoffline1Binding(@NonNull ConstraintLayout rootView,
      @NonNull BLView bgWriteOReraser, @NonNull BLLinearLayout blViewTheReport,
      @NonNull CheckBox cbOnlyError, @NonNull View clickView, @NonNull Group draftGroup,
      @NonNull IncludeEnglishExam124Binding includeAnalysis, @NonNull LinearLayout includeTitle,
      @NonNull ImageView ivAiPolishing, @NonNull ImageView ivCheck,
      @NonNull ImageView ivCorrectSuggestion, @NonNull ImageView ivDraftCancel,
      @NonNull ImageView ivDraftEraser, @NonNull ImageView ivDraftWrite,
      @NonNull ImageView ivScore124, @NonNull ImageView ivUserMark,
      @NonNull BLConstraintLayout layoutContent, @NonNull ConstraintLayout llAddPage,
      @NonNull BLLinearLayout llAnswer, @NonNull LinearLayout llCheck,
      @NonNull BLConstraintLayout llDraft, @NonNull LinearLayout llDraftEraser,
      @NonNull LinearLayout llDraftWrite, @NonNull LinearLayout llMyAnswer,
      @NonNull ConstraintLayout llNoteView, @NonNull LinearLayout llQuesDetail,
      @NonNull LinearLayout llSeq, @NonNull NestedScrollView nestedScrollViewAi,
      @NonNull NoteView nvDraft, @NonNull RelativeLayout rlOnlyError,
      @NonNull RecyclerView rvAnswerImg, @NonNull HorizontalScrollView svQues,
      @NonNull TextView tvAiPolishing, @NonNull TextView tvAiPolishingTips,
      @NonNull TextView tvAiPolishingValue, @NonNull TextView tvAnswerNext,
      @NonNull TextView tvAnswerPre, @NonNull BLTextView tvCateName,
      @NonNull BLTextView tvCloseDraft, @NonNull TextView tvCorrectSuggestion,
      @NonNull BLLinearLayout tvDraft, @NonNull TextView tvDraftClean,
      @NonNull TextView tvDraftEraser, @NonNull TextView tvDraftWrite,
      @NonNull TextView tvExamTime, @NonNull TextView tvMyAnswer,
      @NonNull ErrAnnotatedTextView tvMyAnswerValue, @NonNull TextView tvScore,
      @NonNull TextView tvScore124, @NonNull TextView tvSuggestionCount,
      @NonNull TextView tvSuggestionValue, @NonNull TextView tvTitleLeft, @NonNull TextView tvTohome,
      @NonNull TextView tvUserMark, @NonNull TextView tvViewTheReport, @NonNull View viewLine2,
      @NonNull NonSwipeableViewPager vpQues, @NonNull WebView wvChoiceQues) {
    // These are plain reference assignments with no checks. Null safety rests only on `bind`
    // having rejected null lookups before it calls the constructor.
    this.rootView = rootView;
    this.bgWriteOReraser = bgWriteOReraser;
    this.blViewTheReport = blViewTheReport;
    this.cbOnlyError = cbOnlyError;
    this.clickView = clickView;
    this.draftGroup = draftGroup;
    this.includeAnalysis = includeAnalysis;
    this.includeTitle = includeTitle;
    this.ivAiPolishing = ivAiPolishing;
    this.ivCheck = ivCheck;
    this.ivCorrectSuggestion = ivCorrectSuggestion;
    this.ivDraftCancel = ivDraftCancel;
    this.ivDraftEraser = ivDraftEraser;
    this.ivDraftWrite = ivDraftWrite;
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
    this.tvDraft = tvDraft;
    this.tvDraftClean = tvDraftClean;
    this.tvDraftEraser = tvDraftEraser;
    this.tvDraftWrite = tvDraftWrite;
    this.tvExamTime = tvExamTime;
    this.tvMyAnswer = tvMyAnswer;
    this.tvMyAnswerValue = tvMyAnswerValue;
    this.tvScore = tvScore;
    this.tvScore124 = tvScore124;
    this.tvSuggestionCount = tvSuggestionCount;
    this.tvSuggestionValue = tvSuggestionValue;
    this.tvTitleLeft = tvTitleLeft;
    this.tvTohome = tvTohome;
    this.tvUserMark = tvUserMark;
    this.tvViewTheReport = tvViewTheReport;
    this.viewLine2 = viewLine2;
    this.vpQues = vpQues;
    this.wvChoiceQues = wvChoiceQues;
  }

  /**
   * This returns the view that `bind` was given, not a new one. Adding it to a window or parent is
   * the caller's job, unless `inflate` already attached it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This is a shortcut for the three-argument overload with no parent and no attachment. Without a
   * parent, the root's layout parameters from the XML are not resolved against any container when
   * it is inflated.
   */
  @NonNull
  public static ActivityExamreportoffline1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Callers who want attachment must pass a non-null parent. With `attachToParent` true and a null
   * parent, `parent.addView` is called on null and throws before any binding is made.
   */
  @NonNull
  public static ActivityExamreportoffline1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater is always asked not to attach, even when the caller wants attachment. This
    // way `inflate` returns the layout's own root rather than the parent. The parent, if given, is
    // still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_examreportoffline1, parent, false);
    // Attachment is done by hand after inflation, so that `root` stays the layout root that `bind`
    // expects, while the caller still gets the view added to `parent`.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs only after any attachment has happened. If a lookup fails, the view has already
    // been added to the parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Lookups go through ViewBindings.findChildViewById, which searches the children of `rootView`.
   * The root itself is never matched by ID. The root must be a ConstraintLayout, because it is
   * cast to one when the binding is built.
   */
  @NonNull
  public static ActivityExamreportoffline1Binding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its ID kept for the error below.
    int id;
    // `id` is declared outside the labeled block, so it still holds the last ID tried after a
    // `break`. That is what lets the code after the block report which view was missing.
    missingId: {
      // Example: if `cb_only_error` is absent but the two views before it exist, the first two
      // lookups succeed. The third leaves `id` set to `R.id.cb_only_error` and breaks, and no
      // later lookup runs.
      id = R.id.bgWriteOReraser;
      BLView bgWriteOReraser = ViewBindings.findChildViewById(rootView, id);
      if (bgWriteOReraser == null) {
        break missingId;
      }

      id = R.id.blViewTheReport;
      BLLinearLayout blViewTheReport = ViewBindings.findChildViewById(rootView, id);
      if (blViewTheReport == null) {
        break missingId;
      }

      id = R.id.cb_only_error;
      CheckBox cbOnlyError = ViewBindings.findChildViewById(rootView, id);
      if (cbOnlyError == null) {
        break missingId;
      }

      id = R.id.clickView;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.draftGroup;
      // The result is assigned to a typed local, so a view with this ID that is not a Group fails
      // with a ClassCastException, not through the null check below.
      Group draftGroup = ViewBindings.findChildViewById(rootView, id);
      if (draftGroup == null) {
        break missingId;
      }

      id = R.id.includeAnalysis;
      // The included layout's root is looked up as a plain View first. A missing include is then
      // reported by this method's own error with this ID, before any nested binding is attempted.
      View includeAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (includeAnalysis == null) {
        break missingId;
      }
      // The nested binding is built at once, before the later lookups. Any failure inside it
      // surfaces here, even if a view checked further down in this method is also missing.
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

      id = R.id.llQuesDetail;
      LinearLayout llQuesDetail = ViewBindings.findChildViewById(rootView, id);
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
      // The custom type is not verified separately. It rests on the generic return of
      // `findChildViewById` being assigned to this typed local.
      ErrAnnotatedTextView tvMyAnswerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAnswerValue == null) {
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

      id = R.id.vp_ques;
      NonSwipeableViewPager vpQues = ViewBindings.findChildViewById(rootView, id);
      if (vpQues == null) {
        break missingId;
      }

      id = R.id.wv_choice_ques;
      // This is the last lookup. Getting past its null check means every required view in this
      // method was found.
      WebView wvChoiceQues = ViewBindings.findChildViewById(rootView, id);
      if (wvChoiceQues == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after all lookups have passed. A root of
      // another type therefore fails with a ClassCastException, and only when every child ID was
      // found.
      return new ActivityExamreportoffline1Binding((ConstraintLayout) rootView, bgWriteOReraser,
          blViewTheReport, cbOnlyError, clickView, draftGroup, binding_includeAnalysis,
          includeTitle, ivAiPolishing, ivCheck, ivCorrectSuggestion, ivDraftCancel,
          ivDraftEraser, ivDraftWrite, ivScore124, ivUserMark, layoutContent, llAddPage, llAnswer,
          llCheck, llDraft, llDraftEraser, llDraftWrite, llMyAnswer, llNoteView, llQuesDetail,
          llSeq, nestedScrollViewAi, nvDraft, rlOnlyError, rvAnswerImg, svQues, tvAiPolishing,
          tvAiPolishingTips, tvAiPolishingValue, tvAnswerNext, tvAnswerPre, tvCateName, tvCloseDraft,
          tvCorrectSuggestion, tvDraft, tvDraftClean, tvDraftEraser, tvDraftWrite, tvExamTime,
          tvMyAnswer, tvMyAnswerValue, tvScore, tvScore124, tvSuggestionCount, tvSuggestionValue,
          tvTitleLeft, tvTohome, tvUserMark, tvViewTheReport, viewLine2, vpQues, wvChoiceQues);
    }
    // This is reached only through a `break`. `getResourceName` turns the stored integer ID back
    // into its full resource name, so the message shows which view was missing, not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as a NullPointerException, not a custom type. Callers that want
    // to recover from a layout that does not match must catch that exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
