/*
 * Fills the rows of a report that lists each question's knowledge point, time spent, answer result
 * and mastery result. Rows alternate white and light grey by adapter position, and the index shown
 * is the item's place in the data plus one. Time spent arrives as a string of milliseconds and is
 * formatted by displaySpentTime. A timed-out question turns the time red and shows the timeout
 * label.
 */
package com.galtetix.launcher.ui.aiStudy.adapter;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.util.StringHelper;

//报告知识点
public class PointSettingReportAdapter extends BaseQuickAdapter<DetailsToPointBean.DataBean.ReportJsonBean.QuesItemsBean, BaseViewHolder> {

    public PointSettingReportAdapter() {
        super(R.layout.item_report_point_setting_clear);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DetailsToPointBean.DataBean.ReportJsonBean.QuesItemsBean item) {
        holder.setBackgroundColor(R.id.rootView, getContext().getColor(holder.getAbsoluteAdapterPosition() % 2 == 0 ? R.color.white : R.color.color_fafafa));
        holder.setText(R.id.tvIndex, String.valueOf(getItemPosition(item) + 1));
        holder.setText(R.id.tvKnowledge, item.getPointName());

        // An empty train time clears the text.
        if (!StringHelper.IsNullString(item.getTrainTime()))
            holder.setText(R.id.tvTimeSpent, displaySpentTime(item.getTrainTime()));
        else
            holder.setText(R.id.tvTimeSpent, "");
        holder.setTextColor(R.id.tvTimeSpent, ContextCompat.getColor(getContext(), item.getTimeout() ? R.color.color_da5353 : R.color.color_323a57));
        holder.setGone(R.id.tvTimeOut, !item.getTimeout());
        // Only the three listed answer strings set an icon; any other value leaves
        // ivAnsweringStatus unchanged.
        switch (item.getAnsweringStatus()) {
            case "正确":
                holder.setImageResource(R.id.ivAnsweringStatus, R.drawable.ic_answer_correct);
                break;
            case "半对":
                holder.setImageResource(R.id.ivAnsweringStatus, R.drawable.ic_answer_half_correct);
                break;
            case "错误":
                holder.setImageResource(R.id.ivAnsweringStatus, R.drawable.ic_answer_wrong);
                break;
        }

        // Any passing status other than the mastered string gets the not-mastered icon.
        holder.setImageResource(R.id.ivPassingStatus, item.getPassingStatus().equals("已掌握") ? R.drawable.ic_report_yizhangwo : R.drawable.ic_report_weizhangwo);
    }

    /**
     * Formats milliseconds as seconds, or as minutes and seconds from one minute up, dropping
     * fractions. For example, "59999" gives 59 seconds and "125000" gives 2 minutes 5 seconds. A
     * string that fails to parse is treated as 0 and shows 0 seconds.
     */
    private String displaySpentTime(String spentTime) {
        long milliseconds = 0;
        try {
            milliseconds = Long.parseLong(spentTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long seconds = milliseconds / 1000;
        int minute = (int) (seconds / 60);
        if (minute < 1) {
            return seconds + "秒";
        } else {
            int sec = (int) (seconds % 60);
            return minute + "分" + sec + "秒";
        }
    }
}
