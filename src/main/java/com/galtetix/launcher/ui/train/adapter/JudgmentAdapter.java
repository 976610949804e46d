/*
 * Binds one row per judgment item, showing a 1-based number and the learner's answer text, and
 * highlights the single row whose 0-based index equals the selected position.
 */
package com.galtetix.launcher.ui.train.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.noober.background.view.BLConstraintLayout;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.InputAnswerBean;
import com.galtetix.launcher.util.DrawableUtil;

public class JudgmentAdapter extends BaseQuickAdapter<InputAnswerBean, BaseViewHolder> {
    private int selectPosition = -1;

    public JudgmentAdapter() {
        super(R.layout.item_judgment);
    }

    @Override
    protected void convert(BaseViewHolder helper, InputAnswerBean item) {
        int position = helper.getAdapterPosition()+1;
        // Binding writes the 1-based row number back into the item as its seq, so the data changes
        // each time a row is drawn.
        item.setSeq(position);
        TextView tvPosition = helper.getView(R.id.tvPosition);
        BLConstraintLayout layout = helper.getView(R.id.rootView);
        tvPosition.setText(String.valueOf(position));
        helper.setText(R.id.tvAnswers, item.getChildUserJson());
        if (selectPosition != -1 && position-1 == selectPosition) {
            tvPosition.setBackground(getContext().getDrawable(R.drawable.shape_exam_select));
            tvPosition.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
            layout.setBackground(DrawableUtil.getDrawable(getContext(), 10, R.color.white, 2, R.color.color_007FE9));
        }else {
            tvPosition.setBackground(getContext().getDrawable(R.drawable.shape_exam_un_select));
            tvPosition.setTextColor(ContextCompat.getColor(getContext(),R.color.color_86a0e3));
            layout.setBackground(DrawableUtil.getDrawable(getContext(), 10, R.color.white, 2, R.color.color_eff3f6));
        }
    }

    /**
     * Takes a 0-based index, with -1 meaning none. It only stores the value, so the caller must
     * trigger a rebind, such as notifyDataSetChanged, before the highlight moves.
     */
    public void setSelectPosition(int position) {
        selectPosition = position;
    }
}
