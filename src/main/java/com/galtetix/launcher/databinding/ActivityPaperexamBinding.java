/*
 * Binds the views of the activity_paperexam layout to typed, non-null fields, so callers can reach
 * them without repeated findViewById calls. A caller can inflate the layout through either inflate
 * overload, or pass an already inflated root straight to bind. Both paths end in bind, which looks
 * up each listed ID under the root, checks each result for null and hands them all to the private
 * constructor. The first absent ID stops the lookups and raises a NullPointerException that names
 * it, so a binding instance exists only when the layout holds every view. The object holds no
 * other state: its fields are final references fixed at construction, and getRoot returns the
 * inflated root.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.galtetix.launcher.R;
import com.galtetix.launcher.ui.train.widget.NoteView;
import com.galtetix.launcher.widget.CustomKeyboardView;
import com.galtetix.launcher.widget.NoPasteEditText;
import com.galtetix.launcher.widget.NonSwipeableViewPager;

/**
 * Holds one final reference per bound view, plus the root, all set once by the private constructor
 * and never reassigned. Instances come only from bind, directly or through inflate, so every field
 * is non-null for the life of the object. Each field type must match the class the layout actually
 * inflates for that ID; a mismatch shows up as a ClassCastException during bind rather than later
 * when the field is used.
 */
public final class ActivityPaperexamBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; it is the same object as the public rootView field, since both
   * come from the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  /**
   * This and the next two BLView fields are bound to three separate IDs; they share a type and a
   * name prefix but are distinct views, each looked up on its own.
   */
  @NonNull
  public final BLView bgWriteOReraser;

  @NonNull
  public final BLView bgWriteOReraser1;

  @NonNull
  public final BLView bgWriteOReraser2;

  @NonNull
  public final BLConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout constraint124;

  @NonNull
  public final CustomKeyboardView customKeyboardView;

  /**
   * Group is a ConstraintLayout helper that refers to other views by ID, and visibility set on a
   * Group is applied to every view it references. Toggling this field, or groupClear, menu124,
   * writeGroup or writePaperGroup, therefore changes several views at once.
   */
  @NonNull
  public final Group draftGroup;

  @NonNull
  public final NoPasteEditText editKeyBoardInput;

  @NonNull
  public final Group groupClear;

  /**
   * Looked up under R.id.include_title and typed ConstraintLayout, so whatever view carries that
   * ID must be a ConstraintLayout or bind fails on the cast.
   */
  @NonNull
  public final ConstraintLayout includeTitle;

  @NonNull
  public final ImageView ivAiCorrection;

  @NonNull
  public final ImageView ivAnswerNext;

  @NonNull
  public final ImageView ivAnswerPre;

  @NonNull
  public final ImageView ivClearWrite;

  @NonNull
  public final ImageView ivDraftCancel;

  @NonNull
  public final ImageView ivDraftEraser;

  @NonNull
  public final ImageView ivDraftWrite;

  @NonNull
  public final ImageView ivEraser;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivHandwriting124;

  @NonNull
  public final ImageView ivKeyboardInput;

  @NonNull
  public final ImageView ivKeyboardInput124;

  @NonNull
  public final ImageView ivMagnify124;

  @NonNull
  public final ImageView ivTakePhoto124;

  @NonNull
  public final ImageView ivUploadImage;

  @NonNull
  public final ImageView ivWrite;

  @NonNull
  public final ImageView ivWriteInput;

  @NonNull
  public final ImageView ivWriteNext;

  @NonNull
  public final ImageView ivWritePre;

  @NonNull
  public final ConstraintLayout layoutWriteKeyboard;

  /**
   * Typed as plain View, so only View methods are available on it without a further cast.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final BLConstraintLayout llAnswer;

  @NonNull
  public final BLConstraintLayout llDraft;

  @NonNull
  public final LinearLayout llDraftEraser;

  @NonNull
  public final LinearLayout llDraftWrite;

  @NonNull
  public final LinearLayout llEraser;

  @NonNull
  public final LinearLayout llHandwritingAndTakePhoto;

  @NonNull
  public final LinearLayout llKeyboardInput;

  @NonNull
  public final LinearLayout llKeyboardInput124;

  @NonNull
  public final BLLinearLayout llNext;

  @NonNull
  public final LinearLayout llQuesDetail;

  @NonNull
  public final LinearLayout llSeq;

  @NonNull
  public final LinearLayout llWrite;

  @NonNull
  public final LinearLayout llWriteInput;

  @NonNull
  public final Group menu124;

  @NonNull
  public final NoteView nvDraft;

  @NonNull
  public final NoteView nvWrite;

  /**
   * Same instance as rootView_ and getRoot(): bind passes its cast root into this field too, so
   * code may use either reference interchangeably.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvAnswerImg;

  @NonNull
  public final HorizontalScrollView svQues;

  @NonNull
  public final BLTextView tvCateName;

  @NonNull
  public final TextView tvClean;

  @NonNull
  public final BLTextView tvCloseDraft;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvDownload;

  /**
   * Despite the tv prefix this is a BLLinearLayout container, so TextView methods such as setText
   * are not available on it.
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
  public final TextView tvEraser;

  @NonNull
  public final TextView tvExamTime;

  @NonNull
  public final TextView tvInputTips;

  @NonNull
  public final TextView tvKeyboardInput;

  @NonNull
  public final BLTextView tvKeyboardMore;

  @NonNull
  public final BLTextView tvNext;

  @NonNull
  public final TextView tvPre;

  @NonNull
  public final BLTextView tvStartRecognize;

  @NonNull
  public final TextView tvTitleLeft;

  @NonNull
  public final TextView tvWrite;

  @NonNull
  public final TextView tvWriteInput;

  @NonNull
  public final TextView tvWritePaperCount;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final BLView viewbgdetail;

  @NonNull
  public final NonSwipeableViewPager vpQues;

  @NonNull
  public final Group writeGroup;

  @NonNull
  public final Group writePaperGroup;

  @NonNull
  public final WebView wvChoiceQues;

  /**
   * Only bind calls this constructor. It copies each argument into the field of the same name
   * without checks, relying on bind having already rejected any null lookup. The first parameter
   * feeds the private rootView_ field and the later rootView parameter feeds the public field, and
   * bind supplies the same object for both.
   */
  private ActivityPaperexamBinding(@NonNull ConstraintLayout rootView_,
      @NonNull BLView bgWriteOReraser, @NonNull BLView bgWriteOReraser1,
      @NonNull BLView bgWriteOReraser2, @NonNull BLConstraintLayout clContent,
      @NonNull ConstraintLayout constraint124, @NonNull CustomKeyboardView customKeyboardView,
      @NonNull Group draftGroup, @NonNull NoPasteEditText editKeyBoardInput,
      @NonNull Group groupClear, @NonNull ConstraintLayout includeTitle,
      @NonNull ImageView ivAiCorrection, @NonNull ImageView ivAnswerNext,
      @NonNull ImageView ivAnswerPre, @NonNull ImageView ivClearWrite,
      @NonNull ImageView ivDraftCancel, @NonNull ImageView ivDraftEraser,
      @NonNull ImageView ivDraftWrite, @NonNull ImageView ivEraser, @NonNull ImageView ivFinish,
      @NonNull ImageView ivHandwriting124, @NonNull ImageView ivKeyboardInput,
      @NonNull ImageView ivKeyboardInput124, @NonNull ImageView ivMagnify124,
      @NonNull ImageView ivTakePhoto124, @NonNull ImageView ivUploadImage,
      @NonNull ImageView ivWrite, @NonNull ImageView ivWriteInput, @NonNull ImageView ivWriteNext,
      @NonNull ImageView ivWritePre, @NonNull ConstraintLayout layoutWriteKeyboard,
      @NonNull View lineView, @NonNull BLConstraintLayout llAnswer,
      @NonNull BLConstraintLayout llDraft, @NonNull LinearLayout llDraftEraser,
      @NonNull LinearLayout llDraftWrite, @NonNull LinearLayout llEraser,
      @NonNull LinearLayout llHandwritingAndTakePhoto, @NonNull LinearLayout llKeyboardInput,
      @NonNull LinearLayout llKeyboardInput124, @NonNull BLLinearLayout llNext,
      @NonNull LinearLayout llQuesDetail, @NonNull LinearLayout llSeq, @NonNull LinearLayout llWrite,
      @NonNull LinearLayout llWriteInput, @NonNull Group menu124, @NonNull NoteView nvDraft,
      @NonNull NoteView nvWrite, @NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvAnswerImg, @NonNull HorizontalScrollView svQues,
      @NonNull BLTextView tvCateName, @NonNull TextView tvClean,
      @NonNull BLTextView tvCloseDraft, @NonNull TextView tvCurrentTime,
      @NonNull TextView tvDownload, @NonNull BLLinearLayout tvDraft,
      @NonNull TextView tvDraftClean, @NonNull TextView tvDraftEraser,
      @NonNull TextView tvDraftWrite, @NonNull TextView tvEraser, @NonNull TextView tvExamTime,
      @NonNull TextView tvInputTips, @NonNull TextView tvKeyboardInput,
      @NonNull BLTextView tvKeyboardMore, @NonNull BLTextView tvNext, @NonNull TextView tvPre,
      @NonNull BLTextView tvStartRecognize, @NonNull TextView tvTitleLeft,
      @NonNull TextView tvWrite, @NonNull TextView tvWriteInput, @NonNull TextView tvWritePaperCount,
      @NonNull View viewLine2, @NonNull BLView viewbgdetail,
      @NonNull NonSwipeableViewPager vpQues, @NonNull Group writeGroup,
      @NonNull Group writePaperGroup, @NonNull WebView wvChoiceQues) {
    // Assignment order has no effect: each field is independent and is set exactly once, here.
    this.rootView_ = rootView_;
    this.bgWriteOReraser = bgWriteOReraser;
    this.bgWriteOReraser1 = bgWriteOReraser1;
    this.bgWriteOReraser2 = bgWriteOReraser2;
    this.clContent = clContent;
    this.constraint124 = constraint124;
    this.customKeyboardView = customKeyboardView;
    this.draftGroup = draftGroup;
    this.editKeyBoardInput = editKeyBoardInput;
    this.groupClear = groupClear;
    this.includeTitle = includeTitle;
    this.ivAiCorrection = ivAiCorrection;
    this.ivAnswerNext = ivAnswerNext;
    this.ivAnswerPre = ivAnswerPre;
    this.ivClearWrite = ivClearWrite;
    this.ivDraftCancel = ivDraftCancel;
    this.ivDraftEraser = ivDraftEraser;
    this.ivDraftWrite = ivDraftWrite;
    this.ivEraser = ivEraser;
    this.ivFinish = ivFinish;
    this.ivHandwriting124 = ivHandwriting124;
    this.ivKeyboardInput = ivKeyboardInput;
    this.ivKeyboardInput124 = ivKeyboardInput124;
    this.ivMagnify124 = ivMagnify124;
    this.ivTakePhoto124 = ivTakePhoto124;
    this.ivUploadImage = ivUploadImage;
    this.ivWrite = ivWrite;
    this.ivWriteInput = ivWriteInput;
    this.ivWriteNext = ivWriteNext;
    this.ivWritePre = ivWritePre;
    this.layoutWriteKeyboard = layoutWriteKeyboard;
    this.lineView = lineView;
    this.llAnswer = llAnswer;
    this.llDraft = llDraft;
    this.llDraftEraser = llDraftEraser;
    this.llDraftWrite = llDraftWrite;
    this.llEraser = llEraser;
    this.llHandwritingAndTakePhoto = llHandwritingAndTakePhoto;
    this.llKeyboardInput = llKeyboardInput;
    this.llKeyboardInput124 = llKeyboardInput124;
    this.llNext = llNext;
    this.llQuesDetail = llQuesDetail;
    this.llSeq = llSeq;
    this.llWrite = llWrite;
    this.llWriteInput = llWriteInput;
    this.menu124 = menu124;
    this.nvDraft = nvDraft;
    this.nvWrite = nvWrite;
    this.rootView = rootView;
    this.rvAnswerImg = rvAnswerImg;
    this.svQues = svQues;
    this.tvCateName = tvCateName;
    this.tvClean = tvClean;
    this.tvCloseDraft = tvCloseDraft;
    this.tvCurrentTime = tvCurrentTime;
    this.tvDownload = tvDownload;
    this.tvDraft = tvDraft;
    this.tvDraftClean = tvDraftClean;
    this.tvDraftEraser = tvDraftEraser;
    this.tvDraftWrite = tvDraftWrite;
    this.tvEraser = tvEraser;
    this.tvExamTime = tvExamTime;
    this.tvInputTips = tvInputTips;
    this.tvKeyboardInput = tvKeyboardInput;
    this.tvKeyboardMore = tvKeyboardMore;
    this.tvNext = tvNext;
    this.tvPre = tvPre;
    this.tvStartRecognize = tvStartRecognize;
    this.tvTitleLeft = tvTitleLeft;
    this.tvWrite = tvWrite;
    this.tvWriteInput = tvWriteInput;
    this.tvWritePaperCount = tvWritePaperCount;
    this.viewLine2 = viewLine2;
    this.viewbgdetail = viewbgdetail;
    this.vpQues = vpQues;
    this.writeGroup = writeGroup;
    this.writePaperGroup = writePaperGroup;
    this.wvChoiceQues = wvChoiceQues;
  }

  /**
   * Returns the top-level view to hand to setContentView or to add to a parent. The value is fixed
   * at construction, so repeated calls give the same object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the XML root have no parent to build
   * LayoutParams from and are dropped until the view is added somewhere.
   */
  @NonNull
  public static ActivityPaperexamBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with attachToParent false, so the three-argument form never tries to add the root
    // to the null parent.
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, the inflater uses it only to create the root's LayoutParams; attaching
   * is done separately below, and only when attachToParent is true.
   */
  @NonNull
  public static ActivityPaperexamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching, so the returned view is always the layout
    // root rather than the parent, and that root is what bind must search under.
    View root = inflater.inflate(R.layout.activity_paperexam, parent, false);
    // attachToParent true requires a non-null parent; with parent null, the addView call below has
    // no receiver and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup runs on the new root whether or not it was attached, so a missing view throws only
    // after the root may already be inside parent.
    return bind(root);
  }

  /**
   * Searches beneath rootView for each required ID in a fixed order and builds the binding only if
   * all are found. The caller must pass the root of this same layout, and that root must be a
   * ConstraintLayout, or the cast further down throws ClassCastException.
   */
  @NonNull
  public static ActivityPaperexamBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID that failed
    // and the message at the end can name it.
    int id;
    // Labeled block used as a jump target: each failed lookup breaks out of it, skipping the
    // constructor call, and control falls through to the throw below. Only a run in which every
    // lookup succeeds reaches the return inside.
    missingId: {
      // The first missing ID wins. For example, if bgWriteOReraser is found but bgWriteOReraser1
      // is not, id is left at R.id.bgWriteOReraser1, the break fires, and no later ID is checked.
      id = R.id.bgWriteOReraser;
      // findChildViewById searches the children of rootView, not rootView itself, and its generic
      // result is cast to the declared local type on assignment, so a view of another class fails
      // here.
      BLView bgWriteOReraser = ViewBindings.findChildViewById(rootView, id);
      if (bgWriteOReraser == null) {
        break missingId;
      }

      id = R.id.bgWriteOReraser1;
      BLView bgWriteOReraser1 = ViewBindings.findChildViewById(rootView, id);
      if (bgWriteOReraser1 == null) {
        break missingId;
      }

      id = R.id.bgWriteOReraser2;
      BLView bgWriteOReraser2 = ViewBindings.findChildViewById(rootView, id);
      if (bgWriteOReraser2 == null) {
        break missingId;
      }

      id = R.id.clContent;
      BLConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.constraint124;
      ConstraintLayout constraint124 = ViewBindings.findChildViewById(rootView, id);
      if (constraint124 == null) {
        break missingId;
      }

      // The view at this ID must be a CustomKeyboardView or a subclass of it, matching the public
      // field type.
      id = R.id.customKeyboardView;
      CustomKeyboardView customKeyboardView = ViewBindings.findChildViewById(rootView, id);
      if (customKeyboardView == null) {
        break missingId;
      }

      id = R.id.draftGroup;
      Group draftGroup = ViewBindings.findChildViewById(rootView, id);
      if (draftGroup == null) {
        break missingId;
      }

      // The view at this ID must be a NoPasteEditText or a subclass of it; a plain EditText under
      // this ID would fail the cast.
      id = R.id.editKeyBoardInput;
      NoPasteEditText editKeyBoardInput = ViewBindings.findChildViewById(rootView, id);
      if (editKeyBoardInput == null) {
        break missingId;
      }

      id = R.id.groupClear;
      Group groupClear = ViewBindings.findChildViewById(rootView, id);
      if (groupClear == null) {
        break missingId;
      }

      // Field names follow the ID in camelCase, so include_title becomes includeTitle and
      // iv_answer_next below becomes ivAnswerNext.
      id = R.id.include_title;
      ConstraintLayout includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }

      id = R.id.ivAiCorrection;
      ImageView ivAiCorrection = ViewBindings.findChildViewById(rootView, id);
      if (ivAiCorrection == null) {
        break missingId;
      }

      id = R.id.iv_answer_next;
      ImageView ivAnswerNext = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswerNext == null) {
        break missingId;
      }

      id = R.id.iv_answer_pre;
      ImageView ivAnswerPre = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswerPre == null) {
        break missingId;
      }

      id = R.id.ivClearWrite;
      ImageView ivClearWrite = ViewBindings.findChildViewById(rootView, id);
      if (ivClearWrite == null) {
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

      id = R.id.ivEraser;
      ImageView ivEraser = ViewBindings.findChildViewById(rootView, id);
      if (ivEraser == null) {
        break missingId;
      }

      id = R.id.ivFinish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.ivHandwriting124;
      ImageView ivHandwriting124 = ViewBindings.findChildViewById(rootView, id);
      if (ivHandwriting124 == null) {
        break missingId;
      }

      id = R.id.ivKeyboardInput;
      ImageView ivKeyboardInput = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyboardInput == null) {
        break missingId;
      }

      id = R.id.ivKeyboardInput124;
      ImageView ivKeyboardInput124 = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyboardInput124 == null) {
        break missingId;
      }

      id = R.id.ivMagnify124;
      ImageView ivMagnify124 = ViewBindings.findChildViewById(rootView, id);
      if (ivMagnify124 == null) {
        break missingId;
      }

      id = R.id.ivTakePhoto124;
      ImageView ivTakePhoto124 = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePhoto124 == null) {
        break missingId;
      }

      id = R.id.ivUploadImage;
      ImageView ivUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadImage == null) {
        break missingId;
      }

      id = R.id.ivWrite;
      ImageView ivWrite = ViewBindings.findChildViewById(rootView, id);
      if (ivWrite == null) {
        break missingId;
      }

      id = R.id.ivWriteInput;
      ImageView ivWriteInput = ViewBindings.findChildViewById(rootView, id);
      if (ivWriteInput == null) {
        break missingId;
      }

      id = R.id.ivWriteNext;
      ImageView ivWriteNext = ViewBindings.findChildViewById(rootView, id);
      if (ivWriteNext == null) {
        break missingId;
      }

      id = R.id.ivWritePre;
      ImageView ivWritePre = ViewBindings.findChildViewById(rootView, id);
      if (ivWritePre == null) {
        break missingId;
      }

      id = R.id.layoutWriteKeyboard;
      ConstraintLayout layoutWriteKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (layoutWriteKeyboard == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.llAnswer;
      BLConstraintLayout llAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llAnswer == null) {
        break missingId;
      }

      // ll_draft maps to llDraft and must be a BLConstraintLayout despite the ll prefix, matching
      // the field type rather than the name.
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

      id = R.id.llEraser;
      LinearLayout llEraser = ViewBindings.findChildViewById(rootView, id);
      if (llEraser == null) {
        break missingId;
      }

      id = R.id.llHandwritingAndTakePhoto;
      LinearLayout llHandwritingAndTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (llHandwritingAndTakePhoto == null) {
        break missingId;
      }

      id = R.id.llKeyboardInput;
      LinearLayout llKeyboardInput = ViewBindings.findChildViewById(rootView, id);
      if (llKeyboardInput == null) {
        break missingId;
      }

      id = R.id.llKeyboardInput124;
      LinearLayout llKeyboardInput124 = ViewBindings.findChildViewById(rootView, id);
      if (llKeyboardInput124 == null) {
        break missingId;
      }

      id = R.id.llNext;
      BLLinearLayout llNext = ViewBindings.findChildViewById(rootView, id);
      if (llNext == null) {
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

      id = R.id.llWrite;
      LinearLayout llWrite = ViewBindings.findChildViewById(rootView, id);
      if (llWrite == null) {
        break missingId;
      }

      id = R.id.llWriteInput;
      LinearLayout llWriteInput = ViewBindings.findChildViewById(rootView, id);
      if (llWriteInput == null) {
        break missingId;
      }

      id = R.id.menu124;
      Group menu124 = ViewBindings.findChildViewById(rootView, id);
      if (menu124 == null) {
        break missingId;
      }

      // nv_draft here and nv_write below are separate NoteView instances under two IDs, exposed as
      // nvDraft and nvWrite.
      id = R.id.nv_draft;
      NoteView nvDraft = ViewBindings.findChildViewById(rootView, id);
      if (nvDraft == null) {
        break missingId;
      }

      id = R.id.nv_write;
      NoteView nvWrite = ViewBindings.findChildViewById(rootView, id);
      if (nvWrite == null) {
        break missingId;
      }

      // The root is cast directly instead of being searched for, because findChildViewById looks
      // only below it. The cast sits among the lookups, so it runs only after every earlier ID was
      // found; a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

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

      id = R.id.tvCateName;
      BLTextView tvCateName = ViewBindings.findChildViewById(rootView, id);
      if (tvCateName == null) {
        break missingId;
      }

      id = R.id.tv_clean;
      TextView tvClean = ViewBindings.findChildViewById(rootView, id);
      if (tvClean == null) {
        break missingId;
      }

      id = R.id.tvCloseDraft;
      BLTextView tvCloseDraft = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseDraft == null) {
        break missingId;
      }

      id = R.id.tvCurrentTime;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      // tv_draft must inflate as a BLLinearLayout; the field keeps the tv prefix but not a
      // TextView type.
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

      id = R.id.tvEraser;
      TextView tvEraser = ViewBindings.findChildViewById(rootView, id);
      if (tvEraser == null) {
        break missingId;
      }

      id = R.id.tv_exam_time;
      TextView tvExamTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExamTime == null) {
        break missingId;
      }

      id = R.id.tvInputTips;
      TextView tvInputTips = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTips == null) {
        break missingId;
      }

      id = R.id.tvKeyboardInput;
      TextView tvKeyboardInput = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyboardInput == null) {
        break missingId;
      }

      id = R.id.tvKeyboardMore;
      BLTextView tvKeyboardMore = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyboardMore == null) {
        break missingId;
      }

      id = R.id.tv_next;
      BLTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_pre;
      TextView tvPre = ViewBindings.findChildViewById(rootView, id);
      if (tvPre == null) {
        break missingId;
      }

      id = R.id.tvStartRecognize;
      BLTextView tvStartRecognize = ViewBindings.findChildViewById(rootView, id);
      if (tvStartRecognize == null) {
        break missingId;
      }

      id = R.id.tv_title_left;
      TextView tvTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLeft == null) {
        break missingId;
      }

      id = R.id.tv_write;
      TextView tvWrite = ViewBindings.findChildViewById(rootView, id);
      if (tvWrite == null) {
        break missingId;
      }

      id = R.id.tvWriteInput;
      TextView tvWriteInput = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteInput == null) {
        break missingId;
      }

      id = R.id.tv_write_paper_count;
      TextView tvWritePaperCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWritePaperCount == null) {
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

      // vp_ques must be a NonSwipeableViewPager or a subclass; a pager of another class under this
      // ID fails at this assignment.
      id = R.id.vp_ques;
      NonSwipeableViewPager vpQues = ViewBindings.findChildViewById(rootView, id);
      if (vpQues == null) {
        break missingId;
      }

      id = R.id.writeGroup;
      Group writeGroup = ViewBindings.findChildViewById(rootView, id);
      if (writeGroup == null) {
        break missingId;
      }

      id = R.id.writePaperGroup;
      Group writePaperGroup = ViewBindings.findChildViewById(rootView, id);
      if (writePaperGroup == null) {
        break missingId;
      }

      // Last required lookup; passing this check means every ID resolved and the constructor call
      // below runs.
      id = R.id.wv_choice_ques;
      WebView wvChoiceQues = ViewBindings.findChildViewById(rootView, id);
      if (wvChoiceQues == null) {
        break missingId;
      }

      // The first argument casts rootView again, and the local rootView_ fills the public rootView
      // parameter, so both fields hold the same root object.
      return new ActivityPaperexamBinding((ConstraintLayout) rootView, bgWriteOReraser,
          bgWriteOReraser1, bgWriteOReraser2, clContent, constraint124, customKeyboardView,
          draftGroup, editKeyBoardInput, groupClear, includeTitle, ivAiCorrection, ivAnswerNext,
          ivAnswerPre, ivClearWrite, ivDraftCancel, ivDraftEraser, ivDraftWrite, ivEraser, ivFinish,
          ivHandwriting124, ivKeyboardInput, ivKeyboardInput124, ivMagnify124, ivTakePhoto124,
          ivUploadImage, ivWrite, ivWriteInput, ivWriteNext, ivWritePre, layoutWriteKeyboard,
          lineView, llAnswer, llDraft, llDraftEraser, llDraftWrite, llEraser,
          llHandwritingAndTakePhoto, llKeyboardInput, llKeyboardInput124, llNext, llQuesDetail,
          llSeq, llWrite, llWriteInput, menu124, nvDraft, nvWrite, rootView_, rvAnswerImg, svQues,
          tvCateName, tvClean, tvCloseDraft, tvCurrentTime, tvDownload, tvDraft, tvDraftClean,
          tvDraftEraser, tvDraftWrite, tvEraser, tvExamTime, tvInputTips, tvKeyboardInput,
          tvKeyboardMore, tvNext, tvPre, tvStartRecognize, tvTitleLeft, tvWrite, tvWriteInput,
          tvWritePaperCount, viewLine2, viewbgdetail, vpQues, writeGroup, writePaperGroup,
          wvChoiceQues);
    }
    // getResourceName turns the integer ID into its package:type/entry resource name, so the
    // message shows the layout ID by name rather than as a raw number. The id value here is the
    // one set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a binding is never half-filled and callers see the
    // failure at bind time rather than on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
