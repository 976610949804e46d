/*
 * Shows a numbered step bar of poll questions; each row shows its position + 1. Its colours depend
 * on the question's correctResult (1, 2 or any other value) and on whether it is the selected row.
 * Selection is one index: setQuestionList resets it to -1 and clears the wrong-book ids, and
 * setSelectedPosition moves it and refreshes only the old and new rows. The wrong-book id set is
 * stored and queried here but plays no part in how rows are drawn.
 */
package com.galtetix.launcher.ui.work.adapter;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.ui.work.bean.PollCorrectResultBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 作业预览：题目步骤条，数据为 {@link PollCorrectResultBean.QuestionBean}。
 */
public class WorkPreviewPollStepAdapter
        extends BaseQuickAdapter<PollCorrectResultBean.QuestionBean, BaseViewHolder> {

    /**
     * -1 means no row is selected; the starting 0 lasts only until the first setQuestionList.
     */
    private int selectedPosition = 0;
    /**
     * Cleared on every list replacement, so ids never carry over between lists.
     */
    private final Set<String> quesIdsInWrongBook = new HashSet<>();

    public WorkPreviewPollStepAdapter() {
        super(R.layout.item_work_analysis_step);
        // Starts with an empty list so getData has data before the first setQuestionList.
        setList(new ArrayList<>());
    }

    public void setQuestionList(@Nullable List<PollCorrectResultBean.QuestionBean> list) {
        quesIdsInWrongBook.clear();
        // After a new list, no row is highlighted until setSelectedPosition is called.
        selectedPosition = -1;
        if (list == null || list.isEmpty()) {
            setList(new ArrayList<>());
        } else {
            setList(list);
        }
    }

    /**
     * Calls with an empty list or an out-of-range position are ignored and keep the current
     * selection. Choosing the already selected row refreshes that row twice.
     */
    public void setSelectedPosition(int position) {
        if (getData() == null || getData().isEmpty()) {
            return;
        }
        int max = getData().size() - 1;
        if (position < 0 || position > max) {
            return;
        }
        int old = selectedPosition;
        selectedPosition = position;
        // When nothing was selected before (-1), there is no old row to refresh.
        if (old >= 0) {
            notifyItemChanged(old);
        }
        notifyItemChanged(selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public boolean isQuesInWrongBook(@Nullable String quesId) {
        return quesId != null && !quesId.isEmpty() && quesIdsInWrongBook.contains(quesId);
    }

    /**
     * A null or empty id can be stored, but isQuesInWrongBook always reports false for it.
     */
    public void setQuesInWrongBook(@Nullable String quesId, boolean inBook) {
        if (inBook) {
            quesIdsInWrongBook.add(quesId);
        } else {
            quesIdsInWrongBook.remove(quesId);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, @Nullable PollCorrectResultBean.QuestionBean bean) {
        int p = helper.getBindingAdapterPosition();
        // A holder that is no longer bound has no position to number, so it is left unchanged.
        if (p == RecyclerView.NO_POSITION) {
            return;
        }
        helper.setText(R.id.tvStep, String.valueOf(p + 1));

        boolean isSelected = selectedPosition >= 0 && p == selectedPosition;
        // A null bean counts as 0 and falls through to the neutral branch.
        int correctResult = bean != null ? bean.getCorrectResult() : 0;

        if (correctResult == 1) {
            // 未选中为浅灰底绿字；选中为选中底白字
            helper.setBackgroundResource(R.id.tvStep,
                    isSelected ? R.drawable.bg_work_analysis_step_selected
                            : R.drawable.bg_work_analysis_step_neutral_f1f3f7);
            helper.setTextColor(R.id.tvStep, ContextCompat.getColor(getContext(),
                    isSelected ? R.color.white : R.color.color_00c9a3));
        } else if (correctResult == 2) {
            // 未选中：浅灰底 + 错题字色；选中：错题选中底白字
            boolean showLightGreyStepBg = !isSelected;
            helper.setBackgroundResource(R.id.tvStep,
                    showLightGreyStepBg
                            ? R.drawable.bg_work_analysis_step_neutral_f1f3f7
                            : R.drawable.bg_work_analysis_step_error_selected);
            helper.setTextColor(R.id.tvStep, ContextCompat.getColor(getContext(),
                    showLightGreyStepBg ? R.color.color_work_analysis_step_error
                            : R.color.white));
        } else {
            helper.setBackgroundResource(R.id.tvStep, isSelected
                    ? R.drawable.bg_work_analysis_step_selected
                    : R.drawable.bg_work_analysis_step_normal);
            helper.setTextColor(R.id.tvStep, ContextCompat.getColor(getContext(),
                    isSelected ? R.color.white : R.color.color_323a57));
        }
    }
}
