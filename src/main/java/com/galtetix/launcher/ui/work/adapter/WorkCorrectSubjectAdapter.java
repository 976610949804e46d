/*
 * Shows textbook subjects as rows with the subject name and highlights the one row whose adapter
 * position equals the stored selection, using white text on a selection background. Every other
 * row gets dark text on a transparent background. The selection starts at the first row, and
 * setSelectPosition only stores the new index, so the caller must notify the adapter for the
 * highlight to move.
 */
package com.galtetix.launcher.ui.work.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.NewTextBookBean;

/**
 * 纠错科目Adapter
 */
public class WorkCorrectSubjectAdapter extends BaseQuickAdapter<NewTextBookBean.DataBean, BaseViewHolder> {
    /**
     * Index of the highlighted row. No bounds are checked, so a value outside the list, such as
     * -1, leaves every row unhighlighted.
     */
    private int selectPosition = 0;

    public WorkCorrectSubjectAdapter() {
        super(R.layout.item_work_correct_subject);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewTextBookBean.DataBean item) {
        // The highlight is matched by adapter position, not by item, so it stays on the same slot
        // if the list is reordered.
        int position = helper.getAdapterPosition();

        helper.setText(R.id.tv_subject, item.getSubjectName());
        if(selectPosition == position){
            helper.setTextColor(R.id.tv_subject, ContextCompat.getColor(getContext(), R.color.white));
            helper.setBackgroundResource(R.id.ll_subject_bg, R.drawable.ic_work_correct_select_bg);
        }
        else{
            helper.setTextColor(R.id.tv_subject, ContextCompat.getColor(getContext(), R.color.color_323a57));
            helper.setBackgroundResource(R.id.ll_subject_bg, R.color.transparent);
        }
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}
