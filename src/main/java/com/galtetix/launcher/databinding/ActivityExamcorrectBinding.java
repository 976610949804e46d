/*
 * Binds the views of the activity_examcorrect layout to typed final fields, so callers reach them
 * without repeated id lookups. The inflate methods build the view tree from the layout and pass
 * its root to bind. bind looks up each required child by id and throws a NullPointerException
 * naming the first id it cannot find. Otherwise it passes every view to the private constructor.
 * The root is stored twice, once as the value getRoot returns and once as the public rootView
 * field, because bind casts the same view object for both.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;
import com.galtetix.launcher.ui.train.widget.NoteView;
import com.galtetix.launcher.widget.NonSwipeableViewPager;

/**
 * Holds one reference for each view that bind looks up, plus the root. Every field is assigned
 * once in the constructor and never changes, so a binding stays tied to the single view tree it
 * was built from.
 */
public final class ActivityExamcorrectBinding implements ViewBinding {
  /**
   * Returned by getRoot. The trailing underscore keeps it apart from the public rootView field,
   * although after bind both refer to the same ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final BLConstraintLayout clContent;

  /**
   * Bound as a plain ConstraintLayout found by the id include_title, not as a nested binding, so
   * its children are reached through this view rather than through typed fields.
   */
  @NonNull
  public final ConstraintLayout includeTitle;

  @NonNull
  public final ImageView ivDraftCancel;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final View lineView;

  @NonNull
  public final ConstraintLayout llAddPage;

  @NonNull
  public final BLConstraintLayout llAnswer;

  @NonNull
  public final LinearLayout llDraft;

  @NonNull
  public final LinearLayout llNoteView;

  @NonNull
  public final LinearLayout llQuesDetail;

  @NonNull
  public final LinearLayout llSeq;

  @NonNull
  public final LinearLayout llSkip;

  @NonNull
  public final NoteView nvDraft;

  @NonNull
  public final NoteView nvPic;

  /**
   * Not filled by a child lookup: bind casts the root view itself into this field, so it is always
   * the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvAnswerImg;

  @NonNull
  public final HorizontalScrollView svQues;

  @NonNull
  public final TextView tvAnswerNext;

  @NonNull
  public final TextView tvAnswerPre;

  @NonNull
  public final BLTextView tvCateName;

  @NonNull
  public final TextView tvClean;

  @NonNull
  public final BLTextView tvCorrect;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvDownload;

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
  public final BLTextView tvHalfCorrect;

  @NonNull
  public final BLTextView tvNext;

  @NonNull
  public final TextView tvTitleLeft;

  @NonNull
  public final TextView tvWrite;

  @NonNull
  public final TextView tvWritePaperCount;

  @NonNull
  public final TextView tvWrong;

  @NonNull
  public final NonSwipeableViewPager vpQues;

  /**
   * Private so that instances come only from bind, which has already checked every lookup result
   * against null. The first and seventeenth parameters receive the same root object.
   */
  private ActivityExamcorrectBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull BLConstraintLayout clContent,
                                     @NonNull ConstraintLayout includeTitle,
                                     @NonNull ImageView ivDraftCancel, @NonNull ImageView ivFinish,
                                     @NonNull ImageView ivPic, @NonNull View lineView,
                                     @NonNull ConstraintLayout llAddPage,
                                     @NonNull BLConstraintLayout llAnswer, @NonNull LinearLayout llDraft,
                                     @NonNull LinearLayout llNoteView,
                                     @NonNull LinearLayout llQuesDetail,
                                     @NonNull LinearLayout llSeq, @NonNull LinearLayout llSkip,
                                     @NonNull NoteView nvDraft, @NonNull NoteView nvPic,
                                     @NonNull ConstraintLayout rootView1,
                                     @NonNull RecyclerView rvAnswerImg,
                                     @NonNull HorizontalScrollView svQues,
                                     @NonNull TextView tvAnswerNext, @NonNull TextView tvAnswerPre,
                                     @NonNull BLTextView tvCateName, @NonNull TextView tvClean,
                                     @NonNull BLTextView tvCorrect, @NonNull TextView tvCurrentTime,
                                     @NonNull TextView tvDownload, @NonNull TextView tvDraftClean,
                                     @NonNull TextView tvDraftEraser,
                                     @NonNull TextView tvDraftWrite, @NonNull TextView tvEraser,
                                     @NonNull TextView tvExamTime, @NonNull BLTextView tvHalfCorrect,
                                     @NonNull BLTextView tvNext, @NonNull TextView tvTitleLeft,
                                     @NonNull TextView tvWrite, @NonNull TextView tvWritePaperCount,
                                     @NonNull TextView tvWrong, @NonNull NonSwipeableViewPager vpQues) {
    // Keeps the root for getRoot, separate from the field assignment of rootView1 below.
    this.rootView_ = rootView;
    this.clContent = clContent;
    this.includeTitle = includeTitle;
    this.ivDraftCancel = ivDraftCancel;
    this.ivFinish = ivFinish;
    this.ivPic = ivPic;
    this.lineView = lineView;
    this.llAddPage = llAddPage;
    this.llAnswer = llAnswer;
    this.llDraft = llDraft;
    this.llNoteView = llNoteView;
    this.llQuesDetail = llQuesDetail;
    this.llSeq = llSeq;
    this.llSkip = llSkip;
    this.nvDraft = nvDraft;
    this.nvPic = nvPic;
    // rootView1 is the root cast inside bind, so this field and rootView_ end up identical.
    this.rootView = rootView1;
    this.rvAnswerImg = rvAnswerImg;
    this.svQues = svQues;
    this.tvAnswerNext = tvAnswerNext;
    this.tvAnswerPre = tvAnswerPre;
    this.tvCateName = tvCateName;
    this.tvClean = tvClean;
    this.tvCorrect = tvCorrect;
    this.tvCurrentTime = tvCurrentTime;
    this.tvDownload = tvDownload;
    this.tvDraftClean = tvDraftClean;
    this.tvDraftEraser = tvDraftEraser;
    this.tvDraftWrite = tvDraftWrite;
    this.tvEraser = tvEraser;
    this.tvExamTime = tvExamTime;
    this.tvHalfCorrect = tvHalfCorrect;
    this.tvNext = tvNext;
    this.tvTitleLeft = tvTitleLeft;
    this.tvWrite = tvWrite;
    this.tvWritePaperCount = tvWritePaperCount;
    this.tvWrong = tvWrong;
    this.vpQues = vpQues;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // In the inflate path this is the layout's own top-level view, never the parent passed to
    // inflate.
    return rootView_;
  }

  /**
   * Equivalent to inflate(inflater, null, false). With no parent, the layout_ attributes on the
   * root tag get no container to generate LayoutParams from, and the view is left detached.
   */
  @NonNull
  public static ActivityExamcorrectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false matters here: with a null parent and true, the next method would fail on
    // parent.addView.
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent whenever attachToParent is true. The parent may be null otherwise,
   * and then it only affects how the root's layout params are resolved.
   */
  @NonNull
  public static ActivityExamcorrectBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root rather than the
    // parent. That is the view bind must receive and cast to ConstraintLayout, whether or not it
    // is attached afterwards.
    View root = inflater.inflate(R.layout.activity_examcorrect, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation gives the same tree as letting the inflater attach,
      // while keeping the returned view the layout root.
      parent.addView(root);
    }
    // Runs after attaching, but the lookups search only the subtree under root, so the parent's
    // other children cannot satisfy an id.
    return bind(root);
  }

  /**
   * Searches rootView's subtree for 36 ids in a fixed order and builds a binding only when all are
   * present. Each lookup is generic, so a view whose id matches but whose class differs from the
   * declared local type fails with a ClassCastException at that assignment rather than with the
   * missing-view error.
   */
  @NonNull
  public static ActivityExamcorrectBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break out of this labelled block skips the return at its end and leaves id holding the
    // failing lookup. Reaching the code after the block therefore always means failure, and the
    // block never completes normally.
    missingId: {
      // Lookup order decides what gets reported. If several views are absent, only the first in
      // this sequence is named; for example, a layout lacking both iv_pic and rv_answer_img
      // reports iv_pic.
      id = R.id.clContent;
      BLConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.include_title;
      ConstraintLayout includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }

      id = R.id.iv_draft_cancel;
      ImageView ivDraftCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivDraftCancel == null) {
        break missingId;
      }

      id = R.id.ivFinish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.ll_add_page;
      ConstraintLayout llAddPage = ViewBindings.findChildViewById(rootView, id);
      if (llAddPage == null) {
        break missingId;
      }

      id = R.id.llAnswer;
      BLConstraintLayout llAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llAnswer == null) {
        break missingId;
      }

      id = R.id.ll_draft;
      LinearLayout llDraft = ViewBindings.findChildViewById(rootView, id);
      if (llDraft == null) {
        break missingId;
      }

      id = R.id.ll_note_view;
      LinearLayout llNoteView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.ll_skip;
      LinearLayout llSkip = ViewBindings.findChildViewById(rootView, id);
      if (llSkip == null) {
        break missingId;
      }

      id = R.id.nv_draft;
      NoteView nvDraft = ViewBindings.findChildViewById(rootView, id);
      if (nvDraft == null) {
        break missingId;
      }

      id = R.id.nv_pic;
      NoteView nvPic = ViewBindings.findChildViewById(rootView, id);
      if (nvPic == null) {
        break missingId;
      }

      // The root cast happens partway through the sequence. A root that is not a ConstraintLayout
      // raises ClassCastException here, but only after the first 15 lookups have succeeded;
      // otherwise a missing earlier id is reported first.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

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

      id = R.id.tv_clean;
      TextView tvClean = ViewBindings.findChildViewById(rootView, id);
      if (tvClean == null) {
        break missingId;
      }

      id = R.id.tv_correct;
      BLTextView tvCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrect == null) {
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

      id = R.id.tv_draft_clean;
      TextView tvDraftClean = ViewBindings.findChildViewById(rootView, id);
      if (tvDraftClean == null) {
        break missingId;
      }

      id = R.id.tv_draft_eraser;
      TextView tvDraftEraser = ViewBindings.findChildViewById(rootView, id);
      if (tvDraftEraser == null) {
        break missingId;
      }

      id = R.id.tv_draft_write;
      TextView tvDraftWrite = ViewBindings.findChildViewById(rootView, id);
      if (tvDraftWrite == null) {
        break missingId;
      }

      id = R.id.tv_eraser;
      TextView tvEraser = ViewBindings.findChildViewById(rootView, id);
      if (tvEraser == null) {
        break missingId;
      }

      id = R.id.tv_exam_time;
      TextView tvExamTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExamTime == null) {
        break missingId;
      }

      id = R.id.tv_half_correct;
      BLTextView tvHalfCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvHalfCorrect == null) {
        break missingId;
      }

      id = R.id.tv_next;
      BLTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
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

      id = R.id.tv_write_paper_count;
      TextView tvWritePaperCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWritePaperCount == null) {
        break missingId;
      }

      id = R.id.tv_wrong;
      TextView tvWrong = ViewBindings.findChildViewById(rootView, id);
      if (tvWrong == null) {
        break missingId;
      }

      // The last required lookup. Passing it means every local below is non-null, which matches
      // the NonNull contracts on the constructor parameters.
      id = R.id.vp_ques;
      NonSwipeableViewPager vpQues = ViewBindings.findChildViewById(rootView, id);
      if (vpQues == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so the same object fills both the private
      // root and the public rootView field.
      return new ActivityExamcorrectBinding((ConstraintLayout) rootView, clContent, includeTitle,
              ivDraftCancel, ivFinish, ivPic, lineView, llAddPage, llAnswer, llDraft, llNoteView,
              llQuesDetail, llSeq, llSkip, nvDraft, nvPic, rootView1, rvAnswerImg, svQues,
              tvAnswerNext, tvAnswerPre, tvCateName, tvClean, tvCorrect, tvCurrentTime, tvDownload,
              tvDraftClean, tvDraftEraser, tvDraftWrite, tvEraser, tvExamTime, tvHalfCorrect,
              tvNext, tvTitleLeft, tvWrite, tvWritePaperCount, tvWrong, vpQues);
    }
    // getResourceName returns the full package:type/entry form, so the message ends in something
    // like ":id/tv_wrong" rather than the bare integer id. This line is reached only through a
    // break out of the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that guard against other exception types will not
    // catch a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
