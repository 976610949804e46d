/*
 * Shows past study sessions as a list of cards with session type, unit, book, word totals,
 * duration and start time. setItems replaces the whole list and redraws it. A tap hands the tapped
 * record object to the click listener. Missing text fields show "--", and number and duration
 * formatting is left to VocabFormatUtil.
 */
package com.galtetix.launcher.ui.vocab.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.ItemVocabStudyRecordBinding;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordRecordItemVo;
import com.galtetix.launcher.ui.vocab.util.VocabFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class VocabStudyRecordAdapter extends RecyclerView.Adapter<VocabStudyRecordAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(EnglishWordRecordItemVo item);
    }

    private final List<EnglishWordRecordItemVo> items = new ArrayList<>();
    private OnItemClickListener listener;

    /**
     * Expects a non-null list. It is copied, so changes to the caller's list only show after the
     * next setItems call.
     */
    public void setItems(List<EnglishWordRecordItemVo> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemVocabStudyRecordBinding binding = ItemVocabStudyRecordBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        private final ItemVocabStudyRecordBinding binding;

        Holder(ItemVocabStudyRecordBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Item must be non-null because its fields are read directly. An empty or null unit, book
         * or start time each falls back to "--".
         */
        void bind(EnglishWordRecordItemVo item) {
            binding.tvType.setText(VocabFormatUtil.sessionTypeLabel(item.sessionType));
            binding.tvScope.setText(TextUtils.isEmpty(item.unitName) ? "--" : item.unitName);
            binding.tvBook.setText(TextUtils.isEmpty(item.bookName) ? "--" : item.bookName);
            // Fills the format string in this order: total words, mastered words, then formatted
            // duration. Both counts pass through VocabFormatUtil.intValue first.
            binding.tvStats.setText(itemView.getContext().getString(
                    R.string.vocab_study_record_stats_fmt,
                    VocabFormatUtil.intValue(item.wordTotal),
                    VocabFormatUtil.intValue(item.masterCount),
                    VocabFormatUtil.formatDuration(item.durationMs)));
            binding.tvTime.setText(TextUtils.isEmpty(item.startTime) ? "--" : item.startTime);
            // The listener field is read at tap time, so a listener registered after binding still
            // gets clicks, while the item itself is captured at bind.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            });
        }
    }
}
