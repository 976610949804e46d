/*
 * Static helpers for a report page's question-number cells. One styles a number as selected or
 * not, one sets the mark icon from TrainQues.UserMark, and isUnanswered decides whether a question
 * has any answer. isUnanswered checks the mark first. It then looks at the fields that match the
 * question kind: choice answers, sub-question answers, or the plain answer text and images.
 */
package com.galtetix.launcher.ui.train.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.InputAnswerBean;
import com.galtetix.launcher.util.StringHelper;

import java.util.List;

/**
 * 报告页题号、标记与选中态。
 */
public final class ReportSeqMarkHelper {

    private ReportSeqMarkHelper() {
    }

    /**
     * 题号选中态：选中为主色描边底、白字；未选为浅灰底、主色字；couldBgView 始终隐藏。
     */
    public static void applySelection(TextView tvNumber, View couldBgView, boolean selected) {
        if (tvNumber == null) {
            return;
        }
        if (selected) {
            tvNumber.setBackgroundResource(R.drawable.oval_007fe9_stroke_80white_bg);
            tvNumber.setTextColor(ContextCompat.getColor(tvNumber.getContext(), R.color.white));
        } else {
            tvNumber.setBackgroundResource(R.drawable.oval_f1f3f5_bg);
            tvNumber.setTextColor(ContextCompat.getColor(tvNumber.getContext(), R.color.color_007FE9));
        }
        if (couldBgView != null) {
            couldBgView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 绑定标记图标：UserMark 为 1、2 时显示对应图标，其余（含题目缺失）显示 ic_usermark3；未答圈始终隐藏。
     */
    public static void bind(ImageView imgMark, TextView tvUnansweredCircle, TrainQues ques) {
        if (imgMark == null) {
            return;
        }
        // A missing question maps to -1, which falls through to the ic_usermark3 branch.
        int mark = ques == null ? -1 : ques.UserMark;
        if (mark == 1) {
            imgMark.setVisibility(View.VISIBLE);
            imgMark.setImageResource(R.drawable.ic_usermark1);
            hideUnanswered(tvUnansweredCircle);
        } else if (mark == 2) {
            imgMark.setVisibility(View.VISIBLE);
            imgMark.setImageResource(R.drawable.ic_usermark2);
            hideUnanswered(tvUnansweredCircle);
        } else {
            imgMark.setVisibility(View.VISIBLE);
            imgMark.setImageResource(R.drawable.ic_usermark3);
            hideUnanswered(tvUnansweredCircle);
        }
    }

    /**
     * Returns true for a null question and false for marks 1 or 2 regardless of content. Otherwise
     * it returns true only when hasAnyAnswer finds nothing.
     */
    public static boolean isUnanswered(TrainQues ques) {
        if (ques == null) {
            return true;
        }
        if (ques.UserMark == 1 || ques.UserMark == 2) {
            return false;
        }
        return !hasAnyAnswer(ques);
    }

    private static boolean hasAnyAnswer(TrainQues ques) {
        if (ques.QT_Is_Choice()) {
            return hasNonEmptyUserAnswers(ques.UswerAnswers);
        }
        // 填空类（systemCorrectMark 为 1 或带子题）按子题作答判断
        if (!(1 != ques.systemCorrectMark && (ques.childQuesJson == null || ques.childQuesJson.isEmpty()))) {
            return hasFillBlankAnswer(ques.childQuesJson);
        }
        if (hasNonEmptyUserAnswers(ques.UswerAnswers)) {
            return true;
        }
        // A lone "-1" counts as no answer; the text is trimmed first, so " -1 " is rejected too.
        if (!StringHelper.IsNullString(ques.UserAnswers) && !"-1".equals(ques.UserAnswers.trim())) {
            return true;
        }
        if (!StringHelper.IsNullString(ques.UserImage)) {
            return true;
        }
        return ques.UserImageList != null && !ques.UserImageList.isEmpty();
    }

    /**
     * Returns true on the first non-null child that has text in getChildUserJson or a
     * non-placeholder image string; null entries are skipped.
     */
    private static boolean hasFillBlankAnswer(List<InputAnswerBean> children) {
        if (children == null || children.isEmpty()) {
            return false;
        }
        for (InputAnswerBean item : children) {
            if (item == null) {
                continue;
            }
            if (!StringHelper.IsNullString(item.getChildUserJson())) {
                return true;
            }
            if (hasValidImages(item.getChildImages())) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasNonEmptyUserAnswers(List<String> answers) {
        if (answers == null || answers.isEmpty()) {
            return false;
        }
        for (String answer : answers) {
            // An entry exactly equal to "-1" is not an answer; no trimming is done here.
            if (!StringHelper.IsNullString(answer) && !"-1".equals(answer)) {
                return true;
            }
        }
        return false;
    }

    /**
     * After trimming, rejects blank text and the JSON placeholders "[]", "{}" and "null" (any
     * case); anything else, even malformed text, counts as images.
     */
    private static boolean hasValidImages(String childImages) {
        if (StringHelper.IsNullString(childImages)) {
            return false;
        }
        String trimmed = childImages.trim();
        return !"[]".equals(trimmed)
                && !"{}".equals(trimmed)
                && !"null".equalsIgnoreCase(trimmed);
    }

    private static void hideUnanswered(TextView tvUnansweredCircle) {
        if (tvUnansweredCircle != null) {
            tvUnansweredCircle.setVisibility(View.GONE);
        }
    }
}
