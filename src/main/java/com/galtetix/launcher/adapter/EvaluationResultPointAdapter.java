/*
 * Binds one knowledge point row of an exam report: its name, this exam's accuracy and mastery
 * label, the previous exam's accuracy and label, and the size and direction of the improvement.
 * Accuracies are fractions scaled by 100 and formatted by StringHelper.getScore. Status codes 1 to
 * 3 choose both a text colour and, through getStatus, a label. The promote string is parsed as a
 * number to pick an up arrow, a down arrow or none. The caller supplies the row layout.
 */
package com.galtetix.launcher.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.util.StringHelper;

public class EvaluationResultPointAdapter extends BaseQuickAdapter<DetailsToPointBean.DataBean.ReportJsonBean.PointJsonBean, BaseViewHolder> {

    public EvaluationResultPointAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, DetailsToPointBean.DataBean.ReportJsonBean.PointJsonBean item) {
        //知识点名称
        holder.setText(R.id.tv_pointName, item.getPointName());
        // The promote text is parsed with Double.parseDouble for each comparison, so it must be
        // numeric. When it is null, the arrow is left as it is.
        if (item.getPromote() != null) {
            //判断提升情况
            //正数->上升  负数->下降  0->无变化
            if (Double.parseDouble(item.getPromote()) > 0) {
                // setGone(false) makes the arrow visible again after a row that hid it.
                holder.setGone(R.id.iv_arrow, false);
                holder.setImageResource(R.id.iv_arrow, R.drawable.ic_arrow_top);
            } else if (Double.parseDouble(item.getPromote()) < 0) {
                holder.setGone(R.id.iv_arrow, false);
                holder.setImageResource(R.id.iv_arrow, R.drawable.ic_arrow_below);
            } else {
                holder.setGone(R.id.iv_arrow, true);
            }
        }
        //考试评估
        //状态 1：已掌握，2：一般，3：未掌握
        switch (item.getStatus()) {
            // Only codes 1 to 3 set a colour; any other code leaves the accuracy text colour
            // unchanged.
            case 1: {
                holder.setTextColor(R.id.tv_accuracy, ContextCompat.getColor(getContext(), R.color.color_1aaa2d));
            }
            break;
            case 2: {
                holder.setTextColor(R.id.tv_accuracy, ContextCompat.getColor(getContext(), R.color.color_f2920d));
            }
            break;
            case 3: {
                holder.setTextColor(R.id.tv_accuracy, ContextCompat.getColor(getContext(), R.color.color_e92c2c));
            }
            break;
        }
        //上次考试评估
        //状态 1：已掌握，2：一般，3：未掌握
        if (item.getOldStatus() != null) {
            // The old accuracy is a fraction, so 0.75 becomes 75.0 before getScore formats it. The
            // label in parentheses comes from getStatus.
            holder.setText(R.id.tv_oldStatus, StringHelper.getScore(String.valueOf(item.getOldAccuracy() * 100)) + "% " + "(" + getStatus(item.getOldStatus()) + ")");
            switch (item.getOldStatus()) {
                case 1: {
                    holder.setTextColor(R.id.tv_oldStatus, ContextCompat.getColor(getContext(), R.color.color_1aaa2d));
                }
                break;
                case 2: {
                    holder.setTextColor(R.id.tv_oldStatus, ContextCompat.getColor(getContext(), R.color.color_f2920d));
                }
                break;
                case 3: {
                    holder.setTextColor(R.id.tv_oldStatus, ContextCompat.getColor(getContext(), R.color.color_e92c2c));
                }
                break;
            }
        } else {
            holder.setText(R.id.tv_oldStatus, "-");
        }
        //提升
        if (item.getPromote() != null) {
            // The minus sign is stripped so that only the size shows and the arrow gives the
            // direction. For example, "-0.5" parses to -0.5, times 100 gives -50.0, and the text
            // keeps what getScore returns with every "-" removed, followed by "%".
            holder.setText(R.id.tv_promote, StringHelper.getScore(String.valueOf(Double.parseDouble(item.getPromote()) * 100)).replace("-", "") + "%");
        } else {
            holder.setText(R.id.tv_promote, "-");
        }
        //本次考试
        //正确率
        if (item.getAccuracy() != null) {
            // When accuracy is null, this text shows "-".
            holder.setText(R.id.tv_accuracy, StringHelper.getScore(String.valueOf(item.getAccuracy() * 100)) + "% " + "(" + getStatus(item.getStatus()) + ")");
        } else {
            holder.setText(R.id.tv_accuracy, "-");
        }
    }

    /**
     * Maps the mastery codes 1, 2 and 3 to their words. Any other code returns an empty string, so
     * the caller's parentheses then enclose nothing.
     */
    private String getStatus(int status) {
        String value = "";
        switch (status) {
            //1：已掌握，2：一般，3：未掌握
            case 1: {
                value = "已掌握";
            }
            break;
            case 2: {
                value = "一般";
            }
            break;
            case 3: {
                value = "未掌握";
            }
            break;
        }
        return value;
    }
}
