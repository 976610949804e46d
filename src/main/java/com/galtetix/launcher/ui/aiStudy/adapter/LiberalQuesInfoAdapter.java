/*
 * Lists a report's questions as table rows showing index, degree, time spent and a correctness
 * mark, with alternating row backgrounds.
 */
package com.galtetix.launcher.ui.aiStudy.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;

public class LiberalQuesInfoAdapter extends BaseQuickAdapter<DetailsToPointBean.DataBean.ItemsBean, BaseViewHolder> {
    public LiberalQuesInfoAdapter() {
        super(R.layout.item_report_liberal_ques_info);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DetailsToPointBean.DataBean.ItemsBean itemBean) {
        holder.setText(R.id.tvIndex, String.valueOf(getItemPosition(itemBean) + 1));
        if (!StringHelper.IsNullString(itemBean.getDegree())) {
            // The degree string is multiplied by 100 before formatting, so "0.85" becomes 85.0; a
            // non-numeric string throws NumberFormatException during binding.
            holder.setText(R.id.tvdegree, AppUtils.getDegree(Double.parseDouble(itemBean.getDegree()) * 100));
        }
        if (!StringHelper.IsNullString(itemBean.getTrainTime())) {
            LogUtil.e("ggg----getTrainTime:" + itemBean.getTrainTime());
            // Train time is parsed as milliseconds. An empty value blanks the cell so that a
            // reused row shows no stale time.
            holder.setText(R.id.tvTimeSpent, AppUtils.formatTimeFromMillis(Long.parseLong(itemBean.getTrainTime())));
        } else {
            holder.setText(R.id.tvTimeSpent, "");
        }
        // Odd positions, meaning the second, fourth and later rows, get the tinted background;
        // both branches set a color so reused rows don't keep the wrong one.
        if (getItemPosition(itemBean) % 2 != 0) {
            holder.itemView.setBackgroundResource(R.color.color_fafafa);
        } else {
            holder.itemView.setBackgroundResource(R.color.white);
        }

        // 1 marks correct, 0 wrong and 2 partly correct; any other value leaves the mark image as
        // it was.
        switch (itemBean.getUserMark()) {
            case 1:
                holder.setImageResource(R.id.tvUserMark, R.drawable.ic_answer_correct);
                break;
            case 0:
                holder.setImageResource(R.id.tvUserMark, R.drawable.ic_answer_wrong);
                break;
            case 2:
                holder.setImageResource(R.id.tvUserMark, R.drawable.ic_answer_half_correct);
                break;
        }
    }
}
