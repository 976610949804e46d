/*
 * Renders numbered question chips for an exam and tracks one selected index. convert lazily builds
 * three shared backgrounds, numbers each row from its position in the data, and passes the
 * selection state to setSelectStatus. setSelectStatus then styles the chip as selected, answered
 * or plain. setCurrentItem moves the selection and rebinds all rows.
 */
package com.galtetix.launcher.ui.aiStudy.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.ExamNewDataBean;
import com.galtetix.launcher.util.DrawableUtil;
import com.galtetix.launcher.util.StringHelper;

public class ExamNewListAdapter extends BaseQuickAdapter<ExamNewDataBean.ItemsBean, BaseViewHolder> {

    private Drawable selectDrawable;
    private Drawable unSelectDrawable;
    private Drawable userAnsweDrawable;

    private int defaultPosition = 0;
    /**
     * Selected index; -1 means no selection yet, which lets the next bind adopt defaultPosition.
     */
    private int sele_position = -1;

    public ExamNewListAdapter(int examType) {
        super(R.layout.adapter_exam_correct_seq);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ExamNewDataBean.ItemsBean item) {
        // The backgrounds are created on the first bind, where the adapter's context is available,
        // and then reused by every row.
        if (selectDrawable == null || unSelectDrawable == null || userAnsweDrawable == null) {
            selectDrawable = DrawableUtil.getDrawable((getContext()),
                    50, R.color.color_007FE9, 0, 0);
            unSelectDrawable = DrawableUtil.getDrawable((getContext()),
                    50, R.color.color_d9dce4, 0, 0);

            userAnsweDrawable = DrawableUtil.getDrawable((getContext()),
                    50, R.color.color_E5F2FD, 1, R.color.color_007FE9);
        }

        TextView tvSeq = helper.getView(R.id.tvSeq);
        TextView tvBg = helper.getView(R.id.tvBg);

        // Numbering is 1-based, so the item at position 0 shows "1".
        tvSeq.setText(String.valueOf(getItemPosition(item) + 1));
        // defaultPosition is never reassigned, so this branch fires only while no selection is
        // set, and it makes 0 the selection.
        if (defaultPosition == 0 && sele_position == -1) {
            sele_position = defaultPosition;
            setSelectStatus(tvSeq, tvBg, true, item);
        } else {
            // Once a selection exists, only the row whose position equals sele_position is drawn
            // selected.
            if (sele_position == getItemPosition(item)) {
                setSelectStatus(tvSeq, tvBg, true, item);
            } else {
                setSelectStatus(tvSeq, tvBg, false, item);
            }
        }
    }


    private void setSelectStatus(TextView view, TextView bg, boolean status, ExamNewDataBean.ItemsBean item) {
        if (status) {
            // 选中状态
            view.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            view.setBackground(selectDrawable);
            bg.setVisibility(View.VISIBLE);
        } else {
            // 未选中状态
            if (item.getUserJson() != null &&
                    item.getUserJson().size() > 0 &&
                    !StringHelper.IsNullString(item.getUserJson().get(0))) {
                view.setTextColor(ContextCompat.getColor(getContext(), R.color.color_007FE9));
                view.setBackground(userAnsweDrawable);
                // INVISIBLE rather than GONE keeps the row's layout size the same across states.
                bg.setVisibility(View.INVISIBLE);
            } else {
                view.setTextColor(ContextCompat.getColor(getContext(), R.color.color_323a57));
                view.setBackground(unSelectDrawable);
                bg.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setCurrentItem(int position) {
        // Every row is rebound so that the previously selected chip also loses its highlight.
        this.sele_position = position;
        notifyDataSetChanged();
    }

}
