/*
 * Shows a step bar of related questions; each row shows its position + 1. The selected row gets
 * the selection background with white text, and every other row gets the normal background with
 * color_007FE9 text. Selection starts at -1 (none), is reset to -1 by setRelatedList, and is moved
 * by setSelectedPosition, which refreshes only the old and new rows.
 */
package com.galtetix.launcher.ui.work.adapter;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.QuestionDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业预览页：相关题步骤条，数据为 {@link QuestionDetailBean.DataBean.RelatedQuesListBean}。
 */
public class WorkPreviewRelatedQuesAdapter
        extends BaseQuickAdapter<QuestionDetailBean.DataBean.RelatedQuesListBean, BaseViewHolder> {

    private int selectedPosition = -1;

    public WorkPreviewRelatedQuesAdapter() {
        super(R.layout.item_work_analysis_step);
        // Starts with an empty list so getData has data before setRelatedList is called.
        setList(new ArrayList<>());
    }

    public void setRelatedList(@Nullable List<QuestionDetailBean.DataBean.RelatedQuesListBean> list) {
        // A new list starts with no row highlighted.
        selectedPosition = -1;
        if (list == null || list.isEmpty()) {
            setList(new ArrayList<>());
        } else {
            setList(list);
        }
    }

    /**
     * Calls with an empty list or an out-of-range position are ignored and keep the current
     * selection; with no previous selection, only the new row is refreshed.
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
        if (old >= 0) {
            notifyItemChanged(old);
        }
        notifyItemChanged(selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, @Nullable QuestionDetailBean.DataBean.RelatedQuesListBean bean) {
        int p = helper.getBindingAdapterPosition();
        // A holder that is no longer bound is skipped, so no row is numbered from an invalid
        // position.
        if (p == RecyclerView.NO_POSITION) {
            return;
        }
        helper.setText(R.id.tvStep, String.valueOf(p + 1));
        boolean isSelected = selectedPosition >= 0 && p == selectedPosition;
        helper.setBackgroundResource(R.id.tvStep, isSelected
                ? R.drawable.bg_work_analysis_step_selected
                : R.drawable.bg_work_analysis_step_normal);
        helper.setTextColor(R.id.tvStep, ContextCompat.getColor(getContext(),
                isSelected ? R.color.white : R.color.color_007FE9));
    }
}
