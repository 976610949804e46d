/*
 * Binds the views of the activity_examcorrect_work layout to typed fields, so callers reach them
 * without their own lookups by id. The static inflate methods inflate the layout and pass its root
 * to bind. bind looks up each required child by id in a fixed order and binds the included title
 * through IncludeTopLayoutBinding. It builds the object only when every child is found; the first
 * missing one ends the search with a NullPointerException that names its id. All fields are final
 * and set once by the private constructor, so every instance comes from bind.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;
import com.galtetix.launcher.ui.train.widget.NoteView;
import com.galtetix.launcher.widget.NonSwipeableViewPager;

/**
 * Holds one reference per required view of the layout. It keeps no other state, so any number of
 * instances can be made over different inflated roots.
 */
public final class ActivityExamcorrectWorkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final ConstraintLayout clBottom;

  /**
   * Not a raw View but a nested binding, built in bind from the view with id include_title. Its
   * own children are reached through this object.
   */
  @NonNull
  public final IncludeTopLayoutBinding includeTitle;

  @NonNull
  public final ImageView ivDraftCancel;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ConstraintLayout llAddPage;

  @NonNull
  public final LinearLayout llCorrect;

  @NonNull
  public final LinearLayout llDraft;

  @NonNull
  public final LinearLayout llHalfCorrect;

  @NonNull
  public final LinearLayout llNoteView;

  @NonNull
  public final LinearLayout llSeq;

  @NonNull
  public final LinearLayout llSkip;

  @NonNull
  public final LinearLayout llWrong;

  @NonNull
  public final NoteView nvDraft;

  @NonNull
  public final NoteView nvPic;

  /**
   * Public alias of the root layout. It is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvAnswerImg;

  @NonNull
  public final HorizontalScrollView svQues;

  @NonNull
  public final TextView tvAnswerNext;

  @NonNull
  public final TextView tvAnswerPre;

  @NonNull
  public final TextView tvClean;

  @NonNull
  public final TextView tvCorrect;

  @NonNull
  public final TextView tvDraft;

  @NonNull
  public final TextView tvDraftClean;

  @NonNull
  public final TextView tvDraftEraser;

  @NonNull
  public final TextView tvDraftWrite;

  @NonNull
  public final TextView tvEraser;

  @NonNull
  public final TextView tvErrorpost;

  @NonNull
  public final TextView tvExamTime;

  @NonNull
  public final TextView tvHalfCorrect;

  @NonNull
  public final TextView tvPre;

  @NonNull
  public final TextView tvShowDetail;

  @NonNull
  public final TextView tvWrite;

  @NonNull
  public final TextView tvWritePaperCount;

  @NonNull
  public final TextView tvWrong;

  /**
   * The question pager is the custom NonSwipeableViewPager type, so bind's lookup must find a view
   * of that class under vp_ques.
   */
  @NonNull
  public final NonSwipeableViewPager vpQues;

  /**
   * Private, so the only way in is bind, which checks every argument for null before calling. The
   * argument order must match the parameter order exactly, because many parameters share a type
   * and a swap would still compile.
   */
  private ActivityExamcorrectWorkBinding(@NonNull RelativeLayout rootView_,
      @NonNull ConstraintLayout clBottom, @NonNull IncludeTopLayoutBinding includeTitle,
      @NonNull ImageView ivDraftCancel, @NonNull ImageView ivPic, @NonNull ConstraintLayout llAddPage,
      @NonNull LinearLayout llCorrect, @NonNull LinearLayout llDraft,
      @NonNull LinearLayout llHalfCorrect, @NonNull LinearLayout llNoteView,
      @NonNull LinearLayout llSeq, @NonNull LinearLayout llSkip, @NonNull LinearLayout llWrong,
      @NonNull NoteView nvDraft, @NonNull NoteView nvPic, @NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvAnswerImg, @NonNull HorizontalScrollView svQues,
      @NonNull TextView tvAnswerNext, @NonNull TextView tvAnswerPre, @NonNull TextView tvClean,
      @NonNull TextView tvCorrect, @NonNull TextView tvDraft, @NonNull TextView tvDraftClean,
      @NonNull TextView tvDraftEraser, @NonNull TextView tvDraftWrite, @NonNull TextView tvEraser,
      @NonNull TextView tvErrorpost, @NonNull TextView tvExamTime, @NonNull TextView tvHalfCorrect,
      @NonNull TextView tvPre, @NonNull TextView tvShowDetail, @NonNull TextView tvWrite,
      @NonNull TextView tvWritePaperCount, @NonNull TextView tvWrong,
      @NonNull NonSwipeableViewPager vpQues) {
    this.rootView_ = rootView_;
    this.clBottom = clBottom;
    this.includeTitle = includeTitle;
    this.ivDraftCancel = ivDraftCancel;
    this.ivPic = ivPic;
    this.llAddPage = llAddPage;
    this.llCorrect = llCorrect;
    this.llDraft = llDraft;
    this.llHalfCorrect = llHalfCorrect;
    this.llNoteView = llNoteView;
    this.llSeq = llSeq;
    this.llSkip = llSkip;
    this.llWrong = llWrong;
    this.nvDraft = nvDraft;
    this.nvPic = nvPic;
    this.rootView = rootView;
    this.rvAnswerImg = rvAnswerImg;
    this.svQues = svQues;
    this.tvAnswerNext = tvAnswerNext;
    this.tvAnswerPre = tvAnswerPre;
    this.tvClean = tvClean;
    this.tvCorrect = tvCorrect;
    this.tvDraft = tvDraft;
    this.tvDraftClean = tvDraftClean;
    this.tvDraftEraser = tvDraftEraser;
    this.tvDraftWrite = tvDraftWrite;
    this.tvEraser = tvEraser;
    this.tvErrorpost = tvErrorpost;
    this.tvExamTime = tvExamTime;
    this.tvHalfCorrect = tvHalfCorrect;
    this.tvPre = tvPre;
    this.tvShowDetail = tvShowDetail;
    this.tvWrite = tvWrite;
    this.tvWritePaperCount = tvWritePaperCount;
    this.tvWrong = tvWrong;
    this.vpQues = vpQues;
  }

  /**
   * Returns the outermost view of the layout. This is the view an activity passes to
   * setContentView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. The root's layout params are then
   * not resolved against any container.
   */
  @NonNull
  public static ActivityExamcorrectWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. When attachToParent is true, parent must be non-null,
   * because addView is called on it directly.
   */
  @NonNull
  public static ActivityExamcorrectWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when the caller asks to attach. The attach step is
    // done by hand below, so inflate returns the layout's own root instead of the parent, and bind
    // gets the right view.
    View root = inflater.inflate(R.layout.activity_examcorrect_work, parent, false);
    // Runs only on request. The root then joins parent with the layout params the inflater built
    // for that parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every path ends in bind, so inflation and bind report missing views in the same way.
    return bind(root);
  }

  /**
   * Builds a binding over a view tree that is already inflated, such as one from setContentView or
   * from a fragment. rootView must itself be a RelativeLayout, or the cast below throws a
   * ClassCastException before the object is built.
   */
  @NonNull
  public static ActivityExamcorrectWorkBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that after a break it still holds the id of the view that was not
    // found.
    int id;
    // Labelled block used as an early exit. Each failed lookup breaks out to the error code after
    // the block, and only a full run reaches the return inside it.
    missingId: {
      id = R.id.cl_bottom;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when no view has that id. The result is cast to the declared type without a
      // check, so a view of the wrong class under this id would throw.
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.include_title;
      // Looked up as a plain View first, since an include tag's root can be of any type.
      // IncludeTopLayoutBinding then does its own checks on the children.
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // Inner failures raise IncludeTopLayoutBinding's own exception, not the one at the end of
      // this method. That exception names the inner id, not include_title.
      IncludeTopLayoutBinding binding_includeTitle = IncludeTopLayoutBinding.bind(includeTitle);

      id = R.id.iv_draft_cancel;
      ImageView ivDraftCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivDraftCancel == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ll_add_page;
      ConstraintLayout llAddPage = ViewBindings.findChildViewById(rootView, id);
      if (llAddPage == null) {
        break missingId;
      }

      id = R.id.ll_correct;
      LinearLayout llCorrect = ViewBindings.findChildViewById(rootView, id);
      if (llCorrect == null) {
        break missingId;
      }

      id = R.id.ll_draft;
      LinearLayout llDraft = ViewBindings.findChildViewById(rootView, id);
      if (llDraft == null) {
        break missingId;
      }

      id = R.id.ll_half_correct;
      LinearLayout llHalfCorrect = ViewBindings.findChildViewById(rootView, id);
      if (llHalfCorrect == null) {
        break missingId;
      }

      id = R.id.ll_note_view;
      LinearLayout llNoteView = ViewBindings.findChildViewById(rootView, id);
      if (llNoteView == null) {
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

      id = R.id.ll_wrong;
      LinearLayout llWrong = ViewBindings.findChildViewById(rootView, id);
      if (llWrong == null) {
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

      // The root is cast here, and again in the return, with no lookup. It therefore needs no null
      // check.
      RelativeLayout root = (RelativeLayout) rootView;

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

      id = R.id.tv_clean;
      TextView tvClean = ViewBindings.findChildViewById(rootView, id);
      if (tvClean == null) {
        break missingId;
      }

      id = R.id.tv_correct;
      TextView tvCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrect == null) {
        break missingId;
      }

      id = R.id.tv_draft;
      TextView tvDraft = ViewBindings.findChildViewById(rootView, id);
      if (tvDraft == null) {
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

      id = R.id.tv_errorpost;
      TextView tvErrorpost = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorpost == null) {
        break missingId;
      }

      id = R.id.tv_exam_time;
      TextView tvExamTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExamTime == null) {
        break missingId;
      }

      id = R.id.tv_half_correct;
      TextView tvHalfCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvHalfCorrect == null) {
        break missingId;
      }

      id = R.id.tv_pre;
      TextView tvPre = ViewBindings.findChildViewById(rootView, id);
      if (tvPre == null) {
        break missingId;
      }

      id = R.id.tv_showDetail;
      TextView tvShowDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvShowDetail == null) {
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

      id = R.id.vp_ques;
      NonSwipeableViewPager vpQues = ViewBindings.findChildViewById(rootView, id);
      if (vpQues == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view. Both the first cast argument and root
      // refer to rootView, so they fill rootView_ and rootView with the same object.
      return new ActivityExamcorrectWorkBinding((RelativeLayout) rootView, clBottom,
          binding_includeTitle, ivDraftCancel, ivPic, llAddPage, llCorrect, llDraft,
          llHalfCorrect, llNoteView, llSeq, llSkip, llWrong, nvDraft, nvPic, root, rvAnswerImg,
          svQues, tvAnswerNext, tvAnswerPre, tvClean, tvCorrect, tvDraft, tvDraftClean,
          tvDraftEraser, tvDraftWrite, tvEraser, tvErrorpost, tvExamTime, tvHalfCorrect, tvPre,
          tvShowDetail, tvWrite, tvWritePaperCount, tvWrong, vpQues);
    }
    // Example: if nv_pic is absent, the block breaks with id equal to R.id.nv_pic. getResourceName
    // then gives a name of the form package:id/nv_pic for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at the first missing view in lookup order only. If several ids are absent, fixing one
    // can reveal the next on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
