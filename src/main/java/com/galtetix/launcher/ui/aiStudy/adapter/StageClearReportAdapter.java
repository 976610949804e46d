/*
 * Lists the per-question results of a stage-clear report: a 1-based index, knowledge point name,
 * time spent and a timeout marker, on alternating row backgrounds. It is a plain RecyclerView
 * adapter over the list passed to its constructor. onBindViewHolder fetches the item at each
 * position, and ViewHolder.bind fills the row, converting the millisecond train time with
 * displaySpentTime. The list is kept as passed in, so changes to it need a RecyclerView notify
 * call before rows update.
 */
package com.galtetix.launcher.ui.aiStudy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.bean.StageClearRecordBean;
import com.galtetix.launcher.databinding.ItemReportStageClearBinding;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class StageClearReportAdapter extends RecyclerView.Adapter<StageClearReportAdapter.ViewHolder> {

    private BtnClickListener mBtnClickListener;

    public interface BtnClickListener {
        void onClickCheck(StageClearRecordBean data);
    }

    public void setBtnClickListener(BtnClickListener mBtnClickListener) {
        this.mBtnClickListener = mBtnClickListener;
    }

    public StageClearReportAdapter(List<DetailsToPointBean.DataBean.ReportJsonBean.QuesItemsBean> infoList) {
        this.infoList = infoList;
    }

    /**
     * Null is allowed here; getItemCount then reports zero rows.
     */
    private List<DetailsToPointBean.DataBean.ReportJsonBean.QuesItemsBean> infoList;

    @Override
    public StageClearReportAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemReportStageClearBinding binding = ItemReportStageClearBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(StageClearReportAdapter.ViewHolder holder, int position) {
        holder.bind(infoList.get(position), mBtnClickListener);
    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemReportStageClearBinding binding;
        private Context context;

        private final SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy/MM/dd HH:mm",
                Locale.CHINA
        );

        public ViewHolder(ItemReportStageClearBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            context = binding.getRoot().getContext();
        }

        public void bind(DetailsToPointBean.DataBean.ReportJsonBean.QuesItemsBean info, BtnClickListener listener) {
            // Inside onBindViewHolder this matches the bound position, and adding one gives a
            // 1-based index.
            int position = getBindingAdapterPosition();
            binding.tvIndex.setText(String.valueOf(position + 1));
            binding.tvKnowledge.setText(info.getPointName());

            binding.tvTimeSpent.setText(displaySpentTime(info.getTrainTime()));
            // Timed-out questions show tvTimeOut and red time text. Other questions hide the
            // marker with GONE, so it takes no space, and use the dark colour, which also resets
            // recycled rows.
            if (info.getTimeout()) {
                binding.tvTimeOut.setVisibility(View.VISIBLE);
                binding.tvTimeSpent.setTextColor(context.getColor(R.color.color_da5353));
            } else {
                binding.tvTimeOut.setVisibility(View.GONE);
                binding.tvTimeSpent.setTextColor(context.getColor(R.color.color_323a57));
            }
            // Even positions get plain white and odd positions get the fafafa shade.
            binding.rootView.setBackgroundColor(position % 2 == 0 ? Color.WHITE : context.getColor(R.color.color_fafafa));
        }

        /**
         * Converts milliseconds to text: "125000" is 125 s, giving "2分5秒", and anything under a
         * minute, such as "45000", gives "45秒". A null or non-numeric string is caught and treated
         * as 0, giving "0秒".
         */
        private String displaySpentTime(String timeStr) {
            long time = 0;
            try {
                time = Long.parseLong(timeStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            long sTime = time / 1000l;
            int minutes = (int) (sTime / 60);
            String msSpent;
            if (minutes < 1) {
                msSpent = sTime + "秒";
            } else {
                msSpent = minutes + "分" + (int) (sTime % 60) + "秒";
            }
            return msSpent;
        }
    }
}
