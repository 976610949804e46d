/*
 * Binds the views of the activity_exam_new layout, whose root is a RelativeLayout, to typed final
 * fields. Both inflate overloads inflate that layout and pass its root to bind. bind looks up
 * thirty-one child views by id in a fixed order, breaks out at the first missing one and throws
 * with its resource name; otherwise it constructs one immutable instance. The root appears twice,
 * privately in rootView_ for getRoot and publicly in rootView, and bind sets both to the same
 * object. Instances share no state, and each bind call searches the tree again.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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
import com.galtetix.launcher.ui.train.widget.NonSwipeableRecyclerView;
import com.galtetix.launcher.ui.train.widget.NoteView;
import com.galtetix.launcher.widget.NonSwipeableViewPager;

/**
 * Field types follow the views in the layout, not the name prefixes; for example, llAddPage is a
 * ConstraintLayout. A field's type must match its XML view, or the assignment in bind throws
 * ClassCastException.
 */
public final class ActivityExamNewBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot. The trailing underscore keeps this field apart from the
   * public rootView field, which bind fills with the same object.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final LinearLayout includeTitle;

  @NonNull
  public final ImageView ivDraftCancel;

  @NonNull
  public final ConstraintLayout llAddPage;

  @NonNull
  public final LinearLayout llDraft;

  @NonNull
  public final LinearLayout llHomeWorkTake;

  @NonNull
  public final LinearLayout llNoteView;

  @NonNull
  public final LinearLayout llSkip;

  @NonNull
  public final NoteView nvDraft;

  @NonNull
  public final NoteView nvWrite;

  /**
   * The same RelativeLayout as rootView_, exposed as a public field. bind does not look it up by
   * id; it reuses the root it was given.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final NonSwipeableRecyclerView rvAnswerImg;

  @NonNull
  public final RecyclerView rvSeq;

  @NonNull
  public final TextView tvAnswerNext;

  @NonNull
  public final TextView tvAnswerPre;

  @NonNull
  public final TextView tvClean;

  @NonNull
  public final TextView tvDownload;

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
  public final TextView tvHomeWorkTakePhone;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPre;

  @NonNull
  public final TextView tvTitleLeft;

  @NonNull
  public final TextView tvWrite;

  @NonNull
  public final TextView tvWritePaperCount;

  @NonNull
  public final NonSwipeableViewPager viewPager;

  @NonNull
  public final WebView wvChoiceQues;

  /**
   * Only bind calls this, after all lookups succeed. rootView_ and rootView receive the same
   * object, so code may use either of them.
   */
  private ActivityExamNewBinding(@NonNull RelativeLayout rootView_,
      @NonNull ConstraintLayout clBottom, @NonNull LinearLayout includeTitle,
      @NonNull ImageView ivDraftCancel, @NonNull ConstraintLayout llAddPage,
      @NonNull LinearLayout llDraft, @NonNull LinearLayout llHomeWorkTake,
      @NonNull LinearLayout llNoteView, @NonNull LinearLayout llSkip, @NonNull NoteView nvDraft,
      @NonNull NoteView nvWrite, @NonNull RelativeLayout rootView,
      @NonNull NonSwipeableRecyclerView rvAnswerImg, @NonNull RecyclerView rvSeq,
      @NonNull TextView tvAnswerNext, @NonNull TextView tvAnswerPre, @NonNull TextView tvClean,
      @NonNull TextView tvDownload, @NonNull TextView tvDraft, @NonNull TextView tvDraftClean,
      @NonNull TextView tvDraftEraser, @NonNull TextView tvDraftWrite, @NonNull TextView tvEraser,
      @NonNull TextView tvErrorpost, @NonNull TextView tvExamTime,
      @NonNull TextView tvHomeWorkTakePhone, @NonNull TextView tvNext, @NonNull TextView tvPre,
      @NonNull TextView tvTitleLeft, @NonNull TextView tvWrite,
      @NonNull TextView tvWritePaperCount, @NonNull NonSwipeableViewPager viewPager,
      @NonNull WebView wvChoiceQues) {
    this.rootView_ = rootView_;
    this.clBottom = clBottom;
    this.includeTitle = includeTitle;
    this.ivDraftCancel = ivDraftCancel;
    this.llAddPage = llAddPage;
    this.llDraft = llDraft;
    this.llHomeWorkTake = llHomeWorkTake;
    this.llNoteView = llNoteView;
    this.llSkip = llSkip;
    this.nvDraft = nvDraft;
    this.nvWrite = nvWrite;
    this.rootView = rootView;
    this.rvAnswerImg = rvAnswerImg;
    this.rvSeq = rvSeq;
    this.tvAnswerNext = tvAnswerNext;
    this.tvAnswerPre = tvAnswerPre;
    this.tvClean = tvClean;
    this.tvDownload = tvDownload;
    this.tvDraft = tvDraft;
    this.tvDraftClean = tvDraftClean;
    this.tvDraftEraser = tvDraftEraser;
    this.tvDraftWrite = tvDraftWrite;
    this.tvEraser = tvEraser;
    this.tvErrorpost = tvErrorpost;
    this.tvExamTime = tvExamTime;
    this.tvHomeWorkTakePhone = tvHomeWorkTakePhone;
    this.tvNext = tvNext;
    this.tvPre = tvPre;
    this.tvTitleLeft = tvTitleLeft;
    this.tvWrite = tvWrite;
    this.tvWritePaperCount = tvWritePaperCount;
    this.viewPager = viewPager;
    this.wvChoiceQues = wvChoiceQues;
  }

  /**
   * Returns the private root, which is the same object as the public rootView field.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's layout params from XML that
   * need a parent are dropped, and nothing is attached.
   */
  @NonNull
  public static ActivityExamNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExamNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets inflate build the root's layout params from it. Passing false keeps
    // the returned view the layout root, because with true inflate returns parent, and bind must
    // search from the root itself.
    View root = inflater.inflate(R.layout.activity_exam_new, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly;
    // the view is attached before bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go through ViewBindings.findChildViewById, which searches the children of rootView and
   * not rootView itself, so the root is taken by cast rather than found by id. Each found view is
   * cast to its local's type, so a view whose XML type differs throws ClassCastException at that
   * assignment instead of the missing-view NullPointerException.
   */
  @NonNull
  public static ActivityExamNewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block on a missing view; id then names the missing one.
    int id;
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.include_title;
      LinearLayout includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }

      id = R.id.iv_draft_cancel;
      ImageView ivDraftCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivDraftCancel == null) {
        break missingId;
      }

      id = R.id.ll_add_page;
      ConstraintLayout llAddPage = ViewBindings.findChildViewById(rootView, id);
      if (llAddPage == null) {
        break missingId;
      }

      id = R.id.ll_draft;
      LinearLayout llDraft = ViewBindings.findChildViewById(rootView, id);
      if (llDraft == null) {
        break missingId;
      }

      id = R.id.ll_home_work_take;
      LinearLayout llHomeWorkTake = ViewBindings.findChildViewById(rootView, id);
      if (llHomeWorkTake == null) {
        break missingId;
      }

      id = R.id.ll_note_view;
      LinearLayout llNoteView = ViewBindings.findChildViewById(rootView, id);
      if (llNoteView == null) {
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

      id = R.id.nv_write;
      NoteView nvWrite = ViewBindings.findChildViewById(rootView, id);
      if (nvWrite == null) {
        break missingId;
      }

      // This cast comes after the first ten lookups. If those pass and the root is not a
      // RelativeLayout, ClassCastException is thrown here, while a view missing among the first
      // ten is reported first. The same cast repeats at the constructor call, so both root fields
      // end up holding one object.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.rv_answer_img;
      NonSwipeableRecyclerView rvAnswerImg = ViewBindings.findChildViewById(rootView, id);
      if (rvAnswerImg == null) {
        break missingId;
      }

      id = R.id.rvSeq;
      RecyclerView rvSeq = ViewBindings.findChildViewById(rootView, id);
      if (rvSeq == null) {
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

      id = R.id.tvDownload;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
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

      id = R.id.tv_home_work_take_phone;
      TextView tvHomeWorkTakePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeWorkTakePhone == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_pre;
      TextView tvPre = ViewBindings.findChildViewById(rootView, id);
      if (tvPre == null) {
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

      id = R.id.viewPager;
      NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.wv_choice_ques;
      WebView wvChoiceQues = ViewBindings.findChildViewById(rootView, id);
      if (wvChoiceQues == null) {
        break missingId;
      }

      // By this point all thirty-one lookups have succeeded and rootView has already been cast
      // once, so this cast cannot fail. rootView1 fills the public rootView field.
      return new ActivityExamNewBinding((RelativeLayout) rootView, clBottom, includeTitle,
          ivDraftCancel, llAddPage, llDraft, llHomeWorkTake, llNoteView, llSkip, nvDraft, nvWrite,
          rootView1, rvAnswerImg, rvSeq, tvAnswerNext, tvAnswerPre, tvClean, tvDownload, tvDraft,
          tvDraftClean, tvDraftEraser, tvDraftWrite, tvEraser, tvErrorpost, tvExamTime,
          tvHomeWorkTakePhone, tvNext, tvPre, tvTitleLeft, tvWrite, tvWritePaperCount, viewPager,
          wvChoiceQues);
    }
    // Reached only through a break, so id is the first missing id in lookup order. For example, if
    // tv_errorpost is absent, the twenty-one lookups before it succeed, id is R.id.tv_errorpost
    // and the message ends in id/tv_errorpost. getResourceName throws Resources.NotFoundException
    // if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
