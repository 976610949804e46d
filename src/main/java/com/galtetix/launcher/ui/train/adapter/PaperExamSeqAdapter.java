/*
 * Drives a row of question-number bubbles for a paper and styles each one as selected, answered or
 * unanswered. Static helpers decide whether an item counts as answered, using either userAnswer
 * entries or, for non-choice items with child blanks, whether every visible blank has text or
 * images. The selection is a 0-based index kept in the adapter. setSelectedPosition and
 * refreshItemStatus rebind only the affected rows rather than the whole list.
 */
package com.galtetix.launcher.ui.train.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.bean.InputAnswerBean;
import com.galtetix.launcher.util.StringHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaperExamSeqAdapter extends BaseQuickAdapter<DetailsToPointBean.DataBean.ItemsBean, BaseViewHolder> {
    /**
     * Defaults to 0, so the first bubble shows as selected until another index is set.
     */
    private int selectedPosition;

    public PaperExamSeqAdapter() {
        super(R.layout.item_exam_seq_exam_new);
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailsToPointBean.DataBean.ItemsBean item) {
        // Prefers the binding position and falls back to the adapter position when the former is
        // -1, which RecyclerView reports while a change is pending.
        int position = helper.getBindingAdapterPosition();
        if (position < 0) {
            position = helper.getAdapterPosition();
        }
        final TextView tvSeq = helper.getView(R.id.tv_seq);
        final View seqBg = helper.getView(R.id.seqBg);
        final ImageView ivAnswerNew = helper.getView(R.id.ivAnswerNew);
        ivAnswerNew.setVisibility(View.GONE);
        tvSeq.setText(String.valueOf(position + 1));
        applySeqStyle(tvSeq, seqBg, item, position == selectedPosition);
    }

    /**
     * 按当前选中 / 已作答 / 未作答设置序号样式
     */
    private void applySeqStyle(TextView tvSeq, View seqBg, DetailsToPointBean.DataBean.ItemsBean item, boolean selected) {
        final boolean itemAnswered = isItemAnswered(item);
        // Selection outranks answered status, so the selected bubble looks the same whether or not
        // it is answered; only it shows seqBg, while the others keep its space with INVISIBLE.
        if (selected) {
            tvSeq.setBackgroundResource(R.drawable.oval_007fe9_bg);
            tvSeq.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            seqBg.setVisibility(View.VISIBLE);
        } else if (itemAnswered) {
            tvSeq.setBackgroundResource(R.drawable.oval_stroke_007fe9_bg);
            tvSeq.setTextColor(ContextCompat.getColor(getContext(), R.color.color_007FE9));
            seqBg.setVisibility(View.INVISIBLE);
        } else {
            tvSeq.setBackgroundResource(R.drawable.oval_f1f3f5_bg);
            tvSeq.setTextColor(ContextCompat.getColor(getContext(), R.color.color_7F7F7F));
            seqBg.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 判断当前小题是否已作答（用于序号栏统计）。
     * - 选择题：以 userAnswer 是否有值为准；
     * - 人工批改主观题（systemCorrectMark == 0）：userAnswer 有值即视为已作答；
     * - 含 childQuesJson 的非选择题：参与统计的子空全部作答完毕才算已作答；
     * - 其他小题：按 userAnswer 是否有值（空或 "-1" 视为未作答）。
     */
    public static boolean isItemAnswered(DetailsToPointBean.DataBean.ItemsBean item) {
        if (item == null || item.getQues() == null) {
            return false;
        }
        if (item.getQues().QT_Is_Choice()) {
            return hasUserAnswer(item);
        }
        // 人工批改主观题（systemCorrectMark == 0）：userAnswer 已填写即视为已作答
        if (isManualSubjectiveItem(item)) {
            // A manual subjective item with any userAnswer returns true at once; one without falls
            // through to the child-blank rule, so it can still count as answered when all visible
            // blanks are filled.
            if (hasUserAnswer(item)) {
                return true;
            }
        }
        if (usesChildQuesAnswer(item)) {
            return isItemFullyAnsweredByChildBlanks(item);
        }
        return hasUserAnswer(item);
    }

    /** 非选择题且 systemCorrectMark == 0 时视为人工批改主观题。 */
    public static boolean isManualSubjectiveItem(DetailsToPointBean.DataBean.ItemsBean item) {
        if (item == null || item.getQues() == null || item.getQues().QT_Is_Choice()) {
            return false;
        }
        Integer sysCorrectMark = item.getQues().getSystemCorrectMark();
        return sysCorrectMark != null && sysCorrectMark == 0;
    }

    /** 判断非选择题是否带有非空的 childQuesJson。 */
    public static boolean usesChildQuesAnswer(DetailsToPointBean.DataBean.ItemsBean item) {
        if (item == null || item.getQues() == null || item.getQues().QT_Is_Choice()) {
            return false;
        }
        List<InputAnswerBean> childQuesJson = item.getChildQuesJson();
        return childQuesJson != null && !childQuesJson.isEmpty();
    }

    public static boolean isBlankAnswered(InputAnswerBean child) {
        if (child == null) {
            return false;
        }
        return !StringHelper.IsNullString(child.getChildUserJson())
                || !StringHelper.IsNullString(child.getChildImages());
    }

    /** 隐藏（hasShow==0）的子空不参与小题已作答统计 */
    public static boolean isBlankCountableForAnswered(InputAnswerBean child) {
        if (child == null) {
            return false;
        }
        Integer hasShow = child.getHasShow();
        // A missing hasShow counts as shown; only an explicit 0 excludes the blank.
        return hasShow == null || hasShow != 0;
    }

    /**
     * 生成子空显示状态 JSON：[{seq,hasShow}]，hasShow 缺省为 1。
     */
    public static String buildHideBlankStateJson(List<InputAnswerBean> children) {
        // Null children and seq 0 or less are skipped. Children seq 1 (hasShow null) and seq 2
        // (hasShow 0) yield entries with hasShow 1 and 0. A JSONException ends the loop and
        // returns whatever was added so far.
        JSONArray array = new JSONArray();
        if (children != null) {
            try {
                for (InputAnswerBean child : children) {
                    if (child == null || child.getSeq() <= 0) {
                        continue;
                    }
                    JSONObject item = new JSONObject();
                    item.put("seq", child.getSeq());
                    item.put("hasShow", child.getHasShow() != null ? child.getHasShow() : 1);
                    array.put(item);
                }
            } catch (JSONException ignored) {
            }
        }
        return array.toString();
    }

    /** 仅保留参与作答判定的子空（剔除 hasShow==0 的子空）。 */
    public static List<InputAnswerBean> filterShownChildBlanks(List<InputAnswerBean> children) {
        // Always returns a new list, never null, and it is empty for null or empty input.
        List<InputAnswerBean> shown = new ArrayList<>();
        if (children == null || children.isEmpty()) {
            return shown;
        }
        for (InputAnswerBean child : children) {
            if (isBlankCountableForAnswered(child)) {
                shown.add(child);
            }
        }
        return shown;
    }

    /** 参与统计的子空全部作答才算小题已作答；需至少存在 1 个参与统计的子空。 */
    public static boolean isItemFullyAnsweredByChildBlanks(DetailsToPointBean.DataBean.ItemsBean item) {
        List<InputAnswerBean> childQuesJson = item != null ? item.getChildQuesJson() : null;
        if (childQuesJson == null || childQuesJson.isEmpty()) {
            return false;
        }
        // If every blank is hidden the flag stays false, so an item whose blanks are all hidden
        // counts as unanswered rather than complete.
        boolean hasCountableBlank = false;
        for (int i = 0; i < childQuesJson.size(); i++) {
            InputAnswerBean child = childQuesJson.get(i);
            if (!isBlankCountableForAnswered(child)) {
                continue;
            }
            hasCountableBlank = true;
            // Stops at the first visible blank that has neither text nor images.
            if (!isBlankAnswered(child)) {
                return false;
            }
        }
        return hasCountableBlank;
    }

    /** 作答记录中是否存在至少一条非空、非「-1」的记录 */
    private static boolean hasUserAnswer(DetailsToPointBean.DataBean.ItemsBean item) {
        // Entries that are blank or exactly "-1" are ignored: "-1", "" gives false, while "-1",
        // "B" gives true.
        List<String> userAnswers = item.getUserAnswer();
        if (userAnswers == null) {
            return false;
        }
        for (String answer : userAnswers) {
            if (!StringHelper.IsNullString(answer) && !"-1".equals(answer)) {
                return true;
            }
        }
        return false;
    }

    /** 获取选中小题下标（从 0 开始） */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * 设置当前选中小题下标，并仅刷新新旧两行的样式。
     */
    public void setSelectedPosition(int index) {
        // The same index returns early with no refresh. Out-of-range old or new indexes are stored
        // but not notified, so passing -1 rebinds only the previously selected row.
        if (index == selectedPosition) {
            return;
        }
        int oldSelected = selectedPosition;
        selectedPosition = index;
        if (oldSelected >= 0 && oldSelected < getItemCount()) {
            notifyItemChanged(oldSelected);
        }
        if (selectedPosition >= 0 && selectedPosition < getItemCount()) {
            notifyItemChanged(selectedPosition);
        }
    }

    /** 刷新指定行的序号样式，仅单行更新 */
    public void refreshItemStatus(int index) {
        // Rebinds one row so that convert re-evaluates isItemAnswered for it; indexes outside the
        // list are ignored.
        if (index >= 0 && index < getItemCount()) {
            notifyItemChanged(index);
        }
    }
}
