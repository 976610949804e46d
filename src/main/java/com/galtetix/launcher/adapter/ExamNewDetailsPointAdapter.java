/*
 * Binds one knowledge point row of the exam details: its name, question count and difficulty,
 * copied straight from the item. The count is turned into a String first, because
 * BaseViewHolder.setText with an int argument takes it as a string resource ID.
 */
package com.galtetix.launcher.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.PointTrainingInfoBean;

public class ExamNewDetailsPointAdapter extends BaseQuickAdapter<PointTrainingInfoBean.DataBean.PointItemsBean, BaseViewHolder> {

    public ExamNewDetailsPointAdapter() {
        super(R.layout.item_exam_new_details_point);
    }

    @Override
    protected void convert(BaseViewHolder holder, PointTrainingInfoBean.DataBean.PointItemsBean item) {
        holder.setText(R.id.tvPointName, item.getPointName());
        //题目数量
        holder.setText(R.id.tvQuesCount, String.valueOf(item.getQuesCount()));
        //难度
        holder.setText(R.id.tvDegree, item.getDegree());
    }
}
