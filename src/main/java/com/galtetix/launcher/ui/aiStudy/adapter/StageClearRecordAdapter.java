/*
 * Shows a paged list of stage-clear challenge records. Each row holds an index, subject, title,
 * formatted time, pass or fail text with the correct rate, and a medal for passed records. The
 * adapter builds rows through view binding rather than a layout id and hands each holder the level
 * given at construction. On each bind it passes the item and the current click listener to
 * ViewHolder.bind. LoadMoreModule lets the list library attach paging to the list.
 */
package com.galtetix.launcher.ui.aiStudy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.StageClearRecordBean;
import com.galtetix.launcher.databinding.ItemStageClearRecordBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StageClearRecordAdapter extends BaseQuickAdapter<StageClearRecordBean.Data.RecordsDTO, StageClearRecordAdapter.ViewHolder> implements LoadMoreModule {
    /**
     * This is read at bind time, so a listener set after rows are bound reaches them only once
     * they are bound again.
     */
    private BtnClickListener mBtnClickListener;
    /**
     * The level is fixed for each adapter; a value of 5 selects the final-problem medal for passed
     * records, and any other value gives the olympiad medal.
     */
    private final int mLevel;

    public interface BtnClickListener {
        void onClickCheck(StageClearRecordBean.Data.RecordsDTO data);
    }

    public void setBtnClickListener(BtnClickListener mBtnClickListener) {
        this.mBtnClickListener = mBtnClickListener;
    }

    public StageClearRecordAdapter(int level, List<StageClearRecordBean.Data.RecordsDTO> data) {
        // Layout id 0 is never inflated, because onCreateDefViewHolder is overridden to create
        // rows from the binding class.
        super(0, data);
        this.mLevel = level;
    }

    @Override
    protected StageClearRecordAdapter.ViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        ItemStageClearRecordBinding binding = ItemStageClearRecordBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new StageClearRecordAdapter.ViewHolder(mLevel, binding);
    }

    @Override
    protected void convert(ViewHolder holder, StageClearRecordBean.Data.RecordsDTO item) {
        holder.bind(item, mBtnClickListener);
    }

    public static class ViewHolder extends BaseViewHolder {
        private final ItemStageClearRecordBinding binding;
        private final Context context;

        private final int level;
        /**
         * Each holder keeps its own pair of formatters, so no formatter instance is shared between
         * rows.
         */
        private final SimpleDateFormat originalFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss",
                Locale.CHINA
        );
        private final SimpleDateFormat targetFormat = new SimpleDateFormat(
                "yyyy/MM/dd HH:mm",
                Locale.CHINA
        );

        public ViewHolder(int level, ItemStageClearRecordBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.level = level;
            context = binding.getRoot().getContext();
        }

        public void bind(StageClearRecordBean.Data.RecordsDTO info, BtnClickListener listener) {
            if (info == null) return;
            // The binding position plus one gives a 1-based row number.
            int position = getBindingAdapterPosition();
            position += 1;
            binding.tvIndex.setText(String.valueOf(position));
            binding.tvSubject.setText(info.getSubjectName());
            binding.tvContent.setText(info.getTitle());
            binding.tvContent.setLines(2);
            binding.tvTime.setText(convertDateFormat(info.getTime()));

            // Status 1 counts as cleared, with dark text and a visible medal. Any other status
            // shows the failed text in red and makes the medal INVISIBLE, so it still keeps its
            // space in the row.
            if (info.getStatus() == 1) {
                binding.tvStatus.setText(context.getString(R.string.challenge_cleared, correctInt(info.getCorrectRate())));
                binding.tvStatus.setTextColor(context.getColor(R.color.color_323a57));
                binding.ivMedal.setVisibility(View.VISIBLE);
                binding.ivMedal.setImageResource(level == 5 ? R.drawable.icon_medal_final_problem : R.drawable.icon_medal_olympiad);
            } else {
                binding.tvStatus.setText(binding.getRoot().getContext().getString(R.string.challenge_failed, correctInt(info.getCorrectRate())));
                binding.tvStatus.setTextColor(context.getColor(R.color.color_da5353));
                binding.ivMedal.setVisibility(View.INVISIBLE);
            }

            // The click handler is replaced on each bind, so a recycled row reports the record it
            // now shows.
            binding.tvCheck.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClickCheck(info);
                }
            });
        }

        /**
         * Truncates a decimal rate string to an int: "87.6" gives 87, while null or unparseable
         * text gives 0.
         */
        private int correctInt(String correctRate) {
            if (correctRate != null) {
                double correct = 0;
                try {
                    correct = Double.parseDouble(correctRate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return (int) correct;
            }
            return 0;
        }

        /**
         * Turns "yyyy-MM-dd HH:mm:ss" into "yyyy/MM/dd HH:mm", dropping the seconds and swapping
         * dashes for slashes. If parsing fails, including on null input, the original string is
         * returned unchanged.
         */
        private String convertDateFormat(String inputDate) {
            try {
                Date date = originalFormat.parse(inputDate);
                return targetFormat.format(date);
            } catch (Exception e) {
            }
            return inputDate;
        }
    }
}
