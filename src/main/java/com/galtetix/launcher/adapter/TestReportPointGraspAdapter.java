/*
 * Shows knowledge points from a test report. With the default layout, each point gets a colored
 * rounded background by mastery and the "go to see" view is hidden. With a caller-supplied layout,
 * only the name is set.
 */
package com.galtetix.launcher.adapter;

import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.DetailsToPointBean;

/**
 * 检测报告 - 知识点掌握程度
 */
public class TestReportPointGraspAdapter extends BaseQuickAdapter<DetailsToPointBean.DataBean.ReportJsonBean.PointJsonBean, BaseViewHolder> {
    /**
     * Fixed by the constructor that is used. Any layout passed in takes the name-only path, even
     * if it has the same views as the default layout.
     */
    private int flg;//0 为默认布局；1 为传入的布局；

    public TestReportPointGraspAdapter() {
        super(R.layout.item_report_point_grasp);
        flg = 0;
    }

    public TestReportPointGraspAdapter(int layoutResId) {
        super(layoutResId);
        flg = 1;
    }

    @Override
    protected void convert(BaseViewHolder holder, DetailsToPointBean.DataBean.ReportJsonBean.PointJsonBean item) {
        if(flg == 0){
            LinearLayout ll_item = holder.getView(R.id.ll_item);
            //掌握情况;1 已掌握 2 一般 3 未掌握
            if(item.getStatus() == 1){
                ll_item.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_round50_by_23cb89));
            }else{
                ll_item.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_round50_by_f3ae3e));
            }
            holder.setText(R.id.tv_name, item.getPointName());
            // Hidden for every row in the default layout.
            holder.setGone(R.id.tv_go_to_see, true);
        }else{
            holder.setText(R.id.tv_name, item.getPointName());
        }

    }

}
