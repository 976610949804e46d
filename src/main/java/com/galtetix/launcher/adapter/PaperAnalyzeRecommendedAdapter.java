/*
 * Lists recommended knowledge points, showing only each point's name, in the row layout whose
 * resource id the constructor receives.
 */
package com.galtetix.launcher.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.DetailsToPointBean;

public class PaperAnalyzeRecommendedAdapter extends BaseQuickAdapter<DetailsToPointBean.DataBean.ReportJsonBean.PointJsonBean, BaseViewHolder> {
    public PaperAnalyzeRecommendedAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailsToPointBean.DataBean.ReportJsonBean.PointJsonBean item) {
        helper.setText(R.id.tv_point_name, item.getPointName());// 知识点名称
    }
}
