/*
 * Binds one question row of a report into item_report_point_seq, showing the question number, time
 * spent, a timeout marker, an answer-status icon and a degree text. convert runs for each row as
 * the list binds. It takes the row's background from the row's adapter position and its text from
 * the item, and calls displaySpentTime to turn a millisecond string into minutes and seconds.
 */
package com.galtetix.launcher.ui.aiStudy.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.util.StringHelper;

public class QuesItemReportAdapter extends BaseQuickAdapter<DetailsToPointBean.DataBean.ReportJsonBean.QuesItemsBean, BaseViewHolder> {
    public QuesItemReportAdapter() {
        super(R.layout.item_report_point_seq);
    }

    @Override
    protected void convert(BaseViewHolder holder, DetailsToPointBean.DataBean.ReportJsonBean.QuesItemsBean item) {
        // Even absolute positions get white and odd ones get the fafafa shade, so the rows
        // alternate and stay in step when rows are recycled.
        holder.setBackgroundColor(R.id.rootView, getContext().getColor(holder.getAbsoluteAdapterPosition() % 2 == 0 ? R.color.white : R.color.color_fafafa));
        holder.setText(R.id.tvQuesNum, String.valueOf(item.getQuesNum()));

        // When StringHelper reports the train time as null, the field is cleared instead of
        // formatted, so a recycled row does not keep an earlier value.
        if (!StringHelper.IsNullString(item.getTrainTime())) {
            holder.setText(R.id.tvTrainTime, displaySpentTime(item.getTrainTime()));
        } else {
            holder.setText(R.id.tvTrainTime, "");
        }
        // Timed-out items show the tvTimeOut marker and red time text; other items hide the marker
        // and use the dark text colour.
        holder.setGone(R.id.tvTimeOut, item.getTimeout() == false);
        holder.setTextColor(R.id.tvTrainTime, ContextCompat.getColor(getContext(), item.getTimeout() ? R.color.color_da5353 : R.color.color_323a57));

        // The status strings mean half correct, correct and wrong, and each one picks its own
        // icon.
        switch (item.getAnsweringStatus()) {
            case "半对":
                holder.setImageResource(R.id.ivAnsweringStatus, R.drawable.ic_answer_half_correct);
                break;
            case "正确":
                holder.setImageResource(R.id.ivAnsweringStatus, R.drawable.ic_answer_correct);
                break;
            case "错误":
                holder.setImageResource(R.id.ivAnsweringStatus, R.drawable.ic_answer_wrong);
                break;
        }

        if (!StringHelper.IsNullString(item.getDegree()))
            holder.setText(R.id.tvDegree, item.getDegree());
    }

    /**
     * Example: "125000" ms becomes 125 s, which is 2 minutes, giving "2分5秒"; "45000" gives "45秒";
     * a non-numeric string is caught, leaves 0 and yields "0秒".
     */
    private String displaySpentTime(String time) {
        long longTime = 0;
        try {
            longTime = Long.parseLong(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long sTime = longTime / 1000l;
        int minutes = (int) (sTime / 60);
        if (minutes < 1) {
            return sTime + "秒";
        } else {
            return minutes + "分" + (int) (sTime % 60) + "秒";
        }
    }
}
