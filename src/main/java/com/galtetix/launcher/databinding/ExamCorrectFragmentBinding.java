/*
 * Gives direct references to the views of the exam_correct_fragment layout so callers need no id
 * lookups of their own. Both inflate methods inflate the layout and pass the root to bind. bind
 * resolves each required id under that root and calls the private constructor only when every
 * lookup has succeeded, so each instance holds the LinearLayout root and all 23 child views. If an
 * id is absent, bind throws instead of returning a partial binding. The fields are final
 * references into the inflated hierarchy and never change after construction.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetix.launcher.R;
import com.galtetix.launcher.ui.train.widget.NonScrollableContainer;

public final class ExamCorrectFragmentBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is typed LinearLayout because bind casts the
   * incoming root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clBottom;

  @NonNull
  public final ImageView ivCorrect;

  @NonNull
  public final ImageView ivHalfCorrect;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivWrong;

  @NonNull
  public final LinearLayout llAnswerArea;

  @NonNull
  public final LinearLayout llCorrect;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final LinearLayout llHalfCorrect;

  @NonNull
  public final LinearLayout llWrong;

  /**
   * Typed as the app's NonScrollableContainer, so the view found under nsc_webquesDetai must be of
   * that class or its assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NonScrollableContainer nscWebquesDetai;

  @NonNull
  public final TextView tvAnswerNext;

  @NonNull
  public final TextView tvAnswerPre;

  @NonNull
  public final TextView tvCorrect;

  @NonNull
  public final TextView tvHalfCorrect;

  @NonNull
  public final TextView tvNextDetail;

  @NonNull
  public final TextView tvPreDetail;

  @NonNull
  public final TextView tvUp;

  @NonNull
  public final TextView tvWritePaperCount;

  @NonNull
  public final TextView tvWrong;

  @NonNull
  public final WebView wvQues;

  @NonNull
  public final WebView wvQuesDetail;

  /**
   * Private, so an instance can come only from bind after all lookups succeed. Arguments match by
   * position, so swapping two of the same type, such as two TextViews, would compile but bind the
   * wrong views.
   */
  private ExamCorrectFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clBottom,
      @NonNull ImageView ivCorrect, @NonNull ImageView ivHalfCorrect, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull ImageView ivWrong, @NonNull LinearLayout llAnswerArea,
      @NonNull LinearLayout llCorrect, @NonNull LinearLayout llDetail,
      @NonNull LinearLayout llHalfCorrect, @NonNull LinearLayout llWrong,
      @NonNull NonScrollableContainer nscWebquesDetai, @NonNull TextView tvAnswerNext,
      @NonNull TextView tvAnswerPre, @NonNull TextView tvCorrect, @NonNull TextView tvHalfCorrect,
      @NonNull TextView tvNextDetail, @NonNull TextView tvPreDetail, @NonNull TextView tvUp,
      @NonNull TextView tvWritePaperCount, @NonNull TextView tvWrong, @NonNull WebView wvQues,
      @NonNull WebView wvQuesDetail) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.ivCorrect = ivCorrect;
    this.ivHalfCorrect = ivHalfCorrect;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivWrong = ivWrong;
    this.llAnswerArea = llAnswerArea;
    this.llCorrect = llCorrect;
    this.llDetail = llDetail;
    this.llHalfCorrect = llHalfCorrect;
    this.llWrong = llWrong;
    this.nscWebquesDetai = nscWebquesDetai;
    this.tvAnswerNext = tvAnswerNext;
    this.tvAnswerPre = tvAnswerPre;
    this.tvCorrect = tvCorrect;
    this.tvHalfCorrect = tvHalfCorrect;
    this.tvNextDetail = tvNextDetail;
    this.tvPreDetail = tvPreDetail;
    this.tvUp = tvUp;
    this.tvWritePaperCount = tvWritePaperCount;
    this.tvWrong = tvWrong;
    this.wvQues = wvQues;
    this.wvQuesDetail = wvQuesDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExamCorrectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExamCorrectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so parent only supplies the root's layout params; attaching
    // is done by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.exam_correct_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws while the root may already sit inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ExamCorrectFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each lookup and left unchanged on failure, so after a break it holds
    // the first missing id and later ids are never checked; with both iv_left and tv_up absent,
    // only iv_left is reported.
    missingId: {
      id = R.id.cl_bottom;
      // findChildViewById searches rootView's descendants and returns null when none has the id;
      // the result is cast to the local's type, so a view of another class throws
      // ClassCastException before the null check.
      LinearLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.iv_correct;
      ImageView ivCorrect = ViewBindings.findChildViewById(rootView, id);
      if (ivCorrect == null) {
        break missingId;
      }

      id = R.id.iv_half_correct;
      ImageView ivHalfCorrect = ViewBindings.findChildViewById(rootView, id);
      if (ivHalfCorrect == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_wrong;
      ImageView ivWrong = ViewBindings.findChildViewById(rootView, id);
      if (ivWrong == null) {
        break missingId;
      }

      id = R.id.ll_answer_area;
      LinearLayout llAnswerArea = ViewBindings.findChildViewById(rootView, id);
      if (llAnswerArea == null) {
        break missingId;
      }

      id = R.id.ll_correct;
      LinearLayout llCorrect = ViewBindings.findChildViewById(rootView, id);
      if (llCorrect == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      LinearLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.ll_half_correct;
      LinearLayout llHalfCorrect = ViewBindings.findChildViewById(rootView, id);
      if (llHalfCorrect == null) {
        break missingId;
      }

      id = R.id.ll_wrong;
      LinearLayout llWrong = ViewBindings.findChildViewById(rootView, id);
      if (llWrong == null) {
        break missingId;
      }

      id = R.id.nsc_webquesDetai;
      NonScrollableContainer nscWebquesDetai = ViewBindings.findChildViewById(rootView, id);
      if (nscWebquesDetai == null) {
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

      id = R.id.tv_correct;
      TextView tvCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrect == null) {
        break missingId;
      }

      id = R.id.tv_half_correct;
      TextView tvHalfCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvHalfCorrect == null) {
        break missingId;
      }

      id = R.id.tv_next_detail;
      TextView tvNextDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvNextDetail == null) {
        break missingId;
      }

      id = R.id.tv_pre_detail;
      TextView tvPreDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvPreDetail == null) {
        break missingId;
      }

      id = R.id.tv_up;
      TextView tvUp = ViewBindings.findChildViewById(rootView, id);
      if (tvUp == null) {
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

      id = R.id.wv_ques;
      WebView wvQues = ViewBindings.findChildViewById(rootView, id);
      if (wvQues == null) {
        break missingId;
      }

      id = R.id.wv_ques_detail;
      WebView wvQuesDetail = ViewBindings.findChildViewById(rootView, id);
      if (wvQuesDetail == null) {
        break missingId;
      }

      // Even when every id is found, a root that is not a LinearLayout makes this cast throw
      // ClassCastException.
      return new ExamCorrectFragmentBinding((LinearLayout) rootView, clBottom, ivCorrect,
          ivHalfCorrect, ivLeft, ivRight, ivWrong, llAnswerArea, llCorrect, llDetail, llHalfCorrect,
          llWrong, nscWebquesDetai, tvAnswerNext, tvAnswerPre, tvCorrect, tvHalfCorrect,
          tvNextDetail, tvPreDetail, tvUp, tvWritePaperCount, tvWrong, wvQues, wvQuesDetail);
    }
    // Reached only by a break. getResourceName yields the id's full package:type/entry name, so
    // the message ends in something like id/tv_up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
