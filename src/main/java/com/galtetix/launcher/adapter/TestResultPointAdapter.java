/*
 * Fills one row per knowledge point in a test result. The row shows accuracy with a mastery label,
 * the point's type, its score, its ratio as a percentage, and an up or down arrow for the sign of
 * the change value. The accuracy text color follows the mastery status, and getStatus maps the
 * same status to the label shown in brackets.
 */
package com.galtetix.launcher.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.util.StringHelper;

/**
 * 检测报告 - 知识点掌握程度
 */
public class TestResultPointAdapter extends BaseQuickAdapter<DetailsToPointBean.DataBean.ReportJsonBean.PointJsonBean, BaseViewHolder> {

    public TestResultPointAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, DetailsToPointBean.DataBean.ReportJsonBean.PointJsonBean item) {

        if(item.getAccuracy()!=null){
            // Accuracy is a fraction turned into a percentage. For example, 0.85 times 100.0 gives
            // the string "85.0", which StringHelper.getScore formats before "% " and the status
            // label, such as "(已掌握)", are added. A null accuracy leaves the view's previous text.
            holder.setText(R.id.tv_accuracy, StringHelper.getScore(String.valueOf(item.getAccuracy().doubleValue()*100.0))+"% "+"("+getStatus(item.getStatus())+")");
        }
        holder.setText(R.id.tv_pointName, item.getPointName());
        // Type 0 is high-frequency, 1 is key and 2 is difficult. Any other value leaves the text
        // from the recycled view.
        if(item.getKeyPointType()==0){
            holder.setText(R.id.tv_keyPointType, "高频知识点");
        }else if(item.getKeyPointType()==1){
            holder.setText(R.id.tv_keyPointType, "重点知识点");
        }else if(item.getKeyPointType()==2){
            holder.setText(R.id.tv_keyPointType, "难点知识点");
        }
        if(!StringHelper.IsNullString(item.getScore()))
            holder.setText(R.id.tv_score, item.getScore());
        else
            holder.setText(R.id.tv_score, "-");

        // The ratio uses the same percentage formatting as accuracy.
        holder.setText(R.id.tv_ratio,StringHelper.getScore(String.valueOf(item.getRatio().doubleValue()*100.0)) +"%");
        if (item.getPromote()!=null) {
            // promote is parsed as a number, so it must be numeric text, or parseDouble throws
            // NumberFormatException. A positive value shows an up arrow, a negative value a down
            // arrow, and exactly zero hides the arrow. A null value leaves the arrow as the
            // recycled view had it.
            if (Double.parseDouble(item.getPromote()) > 0) {
                holder.setGone(R.id.iv_arrow,false);
                holder.setImageResource(R.id.iv_arrow, R.drawable.ic_arrow_top);
            } else if (Double.parseDouble(item.getPromote())< 0) {
                holder.setGone(R.id.iv_arrow,false);
                holder.setImageResource(R.id.iv_arrow, R.drawable.ic_arrow_below);
            } else {
                holder.setGone(R.id.iv_arrow,true);
            }
        }

        //掌握情况;1 已掌握 2 一般 3 未掌握
        switch (item.getStatus()){
            case 1:
                holder.setTextColor(R.id.tv_accuracy, ContextCompat.getColor(getContext(), R.color.color_1aaa2d));
                break;
            case 2:
                holder.setTextColor(R.id.tv_accuracy, ContextCompat.getColor(getContext(), R.color.color_f2920d));
                break;
            case 3:
                holder.setTextColor(R.id.tv_accuracy, ContextCompat.getColor(getContext(), R.color.color_e92c2c));
                break;

        }

    }

    /**
     * Turns the numeric mastery status into the label placed in brackets after the accuracy.
     * Unknown values give an empty string, which leaves "()".
     */
    private String getStatus(int status) {
        switch (status){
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
