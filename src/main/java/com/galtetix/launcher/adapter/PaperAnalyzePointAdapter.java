/*
 * Binds one knowledge-point row of a paper analysis: the point name, a coloured verdict label and
 * icon chosen by status, the score, and the point's share as a percentage.
 */
package com.galtetix.launcher.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.util.StringHelper;

public class PaperAnalyzePointAdapter extends BaseQuickAdapter<DetailsToPointBean.DataBean.ReportJsonBean.PointJsonBean, BaseViewHolder> {
    public PaperAnalyzePointAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailsToPointBean.DataBean.ReportJsonBean.PointJsonBean item) {
        helper.setText(R.id.tv_pointName, item.getPointName());// 知识点名称
        // Only statuses 1, 2 and 3 set the colour, the label and the icon, always all three
        // together.
        switch (item.getStatus()) {
            //状态 1=掌握 2=一般 3=没有掌握
            case 1:
                helper.setTextColor(R.id.tv_accuracy, ContextCompat.getColor(getContext(), R.color.color_1aaa2d));
                helper.setText(R.id.tv_accuracy, "正确");
                helper.setImageResource(R.id.iv_status, R.drawable.ic_point_status1);
                break;
            case 2:
                helper.setTextColor(R.id.tv_accuracy, ContextCompat.getColor(getContext(), R.color.color_f2920d));
                helper.setText(R.id.tv_accuracy, "半对");
                helper.setImageResource(R.id.iv_status, R.drawable.ic_point_status2);
                break;
            case 3:
                helper.setTextColor(R.id.tv_accuracy, ContextCompat.getColor(getContext(), R.color.color_e92c2c));
                helper.setText(R.id.tv_accuracy, "错误");
                helper.setImageResource(R.id.iv_status, R.drawable.ic_point_status3);
                break;
        }
        // A score that StringHelper.IsEmpty calls empty is shown as 0 instead of blank.
        if (!StringHelper.IsEmpty(item.getScore())) {
            helper.setText(R.id.tv_score, item.getScore());// 分值
        } else {
            helper.setText(R.id.tv_score, "0");
        }
        // The ratio is a fraction multiplied by 100, e.g. 0.25 becomes the string 25.0 before
        // StringHelper.getScore formats it; any minus sign in the result is stripped and a percent
        // sign appended. A null ratio shows a dash.
        if (item.getRatio() != null) {
            // 占比
            Double ratio = item.getRatio();
            String replace = StringHelper.getScore(String.valueOf((ratio * 100))).replace("-", "");
            helper.setText(R.id.tv_ratio, replace + "%");
        } else {
            helper.setText(R.id.tv_ratio, "-");
        }
    }

    private String getStatus(int status) {
        switch (status) {
            case 1:
                return "已掌握";
            case 2:
                return "一般";
            case 3:
                return "未掌握";
            default:
                return "";
        }
    }
}
