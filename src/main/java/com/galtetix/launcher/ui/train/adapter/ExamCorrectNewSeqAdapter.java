/*
 * Draws the question-number circles used to move between items and keeps track of one selected
 * position. Each cell shows a number from resolveDisplaySeq. A cell turns blue when it is selected
 * or when ExamCorrectNewViewModel reports self-mark progress for its item, and only the selected
 * cell also shows seqBg. setSelectedPosition and refreshItemStatus redraw just the affected rows
 * instead of the whole list.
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
import com.galtetix.launcher.ui.train.viewmodel.ExamCorrectNewViewModel;

public class ExamCorrectNewSeqAdapter extends BaseQuickAdapter<DetailsToPointBean.DataBean.ItemsBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first item counts as selected until setSelectedPosition changes it.
     */
    private int selectedPosition;

    /**
     * Only the value 99 changes the numbering; set it before the data binds so the labels use it.
     */
    private int examType;

    public ExamCorrectNewSeqAdapter() {
        super(R.layout.item_exam_seq_exam_new);
    }

    public void setExamType(int examType) {
        this.examType = examType;
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailsToPointBean.DataBean.ItemsBean item) {
        // Falls back to getAdapterPosition when the binding position is negative, meaning it is
        // not yet known.
        int position = helper.getBindingAdapterPosition();
        if (position < 0) {
            position = helper.getAdapterPosition();
        }
        TextView tv_seq = helper.getView(R.id.tv_seq);
        View seqBg = helper.getView(R.id.seqBg);
        ImageView ivAnswerNew = helper.getView(R.id.ivAnswerNew);

        tv_seq.setText(String.valueOf(resolveDisplaySeq(item)));

        // 选中项以及“本地自判已作答”的题目都标成高亮蓝色
        boolean isSelectedItem = position == selectedPosition;
        boolean hasSelfMark = hasSelfMark(item);

        if (!isSelectedItem && !hasSelfMark) {
            tv_seq.setBackgroundResource(R.drawable.oval_f1f3f5_bg);
            tv_seq.setTextColor(ContextCompat.getColor(getContext(), R.color.color_7F7F7F));
            seqBg.setVisibility(View.INVISIBLE);
        } else {
            tv_seq.setBackgroundResource(R.drawable.oval_007fe9_bg);
            tv_seq.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            // Cells that are self-marked but not selected stay blue without the background marker.
            seqBg.setVisibility(isSelectedItem ? View.VISIBLE : View.INVISIBLE);
        }

        // 答题小圆点始终隐藏
        ivAnswerNew.setVisibility(View.GONE);
    }

    /**
     * Order matters: with examType 99 the question's seq is zero-based, so seq 0 shows 1.
     * Otherwise a positive question seq is shown as it is, then the item's own seq plus one, and 0
     * when none of these apply.
     */
    private int resolveDisplaySeq(DetailsToPointBean.DataBean.ItemsBean item) {
        if (item == null) {
            return 0;
        }

        if (examType == 99 && item.getQues() != null) {
            return item.getQues().getSeq() + 1;
        }

        if (item.getQues() != null && item.getQues().getSeq() > 0) {
            return item.getQues().getSeq();
        }

        if (item.getSeq() >= 0) {
            return item.getSeq() + 1;
        }

        return 0;
    }

    private boolean hasSelfMark(DetailsToPointBean.DataBean.ItemsBean item) {
        return ExamCorrectNewViewModel.hasSeqSelfMarkProgress(item);
    }

    /**
     * 获取选中位置
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * 设置选中位置 (局部刷新旧、新选中项)
     */
    public void setSelectedPosition(int position) {
        // Returning on an equal position avoids redundant rebinds; an old or new position out of
        // range, such as -1, is simply not refreshed.
        if (position == selectedPosition) {
            return;
        }
        int oldPosition = selectedPosition;
        selectedPosition = position;

        // 局部刷新旧选中项
        if (oldPosition >= 0 && oldPosition < getItemCount()) {
            notifyItemChanged(oldPosition);
        }
        // 局部刷新新选中项
        if (selectedPosition >= 0 && selectedPosition < getItemCount()) {
            notifyItemChanged(selectedPosition);
        }
    }

    /**
     * 局部刷新单个位置的状态
     */
    public void refreshItemStatus(int position) {
        if (position >= 0 && position < getItemCount()) {
            notifyItemChanged(position);
        }
    }


}
