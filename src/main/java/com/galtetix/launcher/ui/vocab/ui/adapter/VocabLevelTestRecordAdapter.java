/*
 * Lists past level-test records, one row per EnglishWordLevelTestHistoryVo, showing time, book,
 * word count, score, rank icon and a motivation line, with "--" for missing values. setItems
 * replaces the list and redraws everything, while appendItems adds a page at the end and announces
 * only the inserted range. Each row's view and retest buttons pass that row's record to the single
 * OnActionClickListener, which the inner Holder reads from the adapter when a button is tapped.
 */
package com.galtetix.launcher.ui.vocab.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.ItemVocabLevelTestRecordBinding;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordLevelTestHistoryVo;
import com.galtetix.launcher.ui.vocab.util.VocabFormatUtil;
import com.galtetix.launcher.ui.vocab.util.VocabLevelRankHelper;

import java.util.ArrayList;
import java.util.List;

public class VocabLevelTestRecordAdapter extends RecyclerView.Adapter<VocabLevelTestRecordAdapter.Holder> {

    public interface OnActionClickListener {
        void onViewClick(EnglishWordLevelTestHistoryVo item);

        void onRetestClick(EnglishWordLevelTestHistoryVo item);
    }

    /**
     * An adapter-owned list: callers' elements are copied into it rather than their list being
     * kept.
     */
    private final List<EnglishWordLevelTestHistoryVo> items = new ArrayList<>();
    private OnActionClickListener listener;

    /**
     * A null list just empties the adapter.
     */
    public void setItems(List<EnglishWordLevelTestHistoryVo> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void appendItems(List<EnglishWordLevelTestHistoryVo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Insertion starts at the old size, so with 10 rows and a page of 5, rows 10 to 14 are
        // announced as inserted.
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /**
     * Returns the same value as getItemCount.
     */
    public int getItemCountCached() {
        return items.size();
    }

    public void setOnActionClickListener(OnActionClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemVocabLevelTestRecordBinding binding = ItemVocabLevelTestRecordBinding.inflate(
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

    /**
     * Non-static, so the click lambdas can read the adapter's current listener.
     */
    class Holder extends RecyclerView.ViewHolder {

        private final ItemVocabLevelTestRecordBinding binding;

        Holder(@NonNull ItemVocabLevelTestRecordBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(EnglishWordLevelTestHistoryVo vo) {
            bindTestTime(vo.testTime);
            binding.tvBook.setText(TextUtils.isEmpty(vo.bookName) ? "--" : vo.bookName);
            // When VocabFormatUtil.intValue turns the count into zero or less, the row shows "--"
            // instead of a number.
            binding.tvWordCount.setText(VocabFormatUtil.intValue(vo.totalCount) > 0
                    ? String.valueOf(vo.totalCount) : "--");
            // The score passes through VocabFormatUtil.intValue before formatting, so the format
            // string always receives an int.
            binding.tvScore.setText(itemView.getContext().getString(
                    R.string.vocab_level_test_record_score_fmt,
                    VocabFormatUtil.intValue(vo.score)));
            VocabLevelRankHelper.bindRankImageByScore(binding.ivRankIcon, vo.score);
            if (TextUtils.isEmpty(vo.motivationText)) {
                binding.tvMotivation.setText("--");
            } else {
                binding.tvMotivation.setText(vo.motivationText);
            }
            // The lambdas capture this row's record, so each tap reports the record that was
            // bound; rebinding the holder replaces them.
            binding.tvActionView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onViewClick(vo);
                }
            });
            binding.tvActionRetest.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onRetestClick(vo);
                }
            });
        }

        /** 按第一个空格把时间拆成日期与时间两行展示；无法拆分时整段作为日期展示。 */
        private void bindTestTime(@Nullable String testTime) {
            // A null or empty time shows "--" and hides the clock line, so a recycled row keeps no
            // old time.
            if (TextUtils.isEmpty(testTime)) {
                binding.tvTimeDate.setText("--");
                binding.tvTimeClock.setText("");
                binding.tvTimeClock.setVisibility(View.GONE);
                return;
            }
            // Trimming first means the split ignores outer spaces: "X Y" puts X on the date line
            // and Y on the clock line, and any extra spaces before Y are trimmed off.
            String value = testTime.trim();
            int space = value.indexOf(' ');
            if (space > 0 && space < value.length() - 1) {
                binding.tvTimeDate.setText(value.substring(0, space));
                binding.tvTimeClock.setText(value.substring(space + 1).trim());
                binding.tvTimeClock.setVisibility(View.VISIBLE);
            } else {
                binding.tvTimeDate.setText(value);
                binding.tvTimeClock.setText("");
                binding.tvTimeClock.setVisibility(View.GONE);
            }
        }
    }
}
