/*
 * Drives a row of numbered question markers for a level test. Each position shows a number in a
 * coloured circle, an outer ring when it is the current one, and optionally a right or wrong icon.
 * Callers pick one of two modes before display: setData takes answered flags for the in-progress
 * view, while setDetailData marks every position answered and adds correctness plus optional
 * custom numbers for a results view. Both replace all state and redraw the whole list.
 * onBindViewHolder reads the shared lists by position, hands plain values to Holder.bind, and
 * reports taps as the bound position through OnIndexClickListener.
 */
package com.galtetix.launcher.ui.vocab.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.drawable.DrawableCreator;
import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.ItemVocabLevelTestIndexBinding;

import java.util.ArrayList;
import java.util.List;

public class VocabLevelTestIndexAdapter extends RecyclerView.Adapter<VocabLevelTestIndexAdapter.Holder> {

    /** 圆形数字外轮廓 */
    private static final float INDEX_SIZE_DP = 28f;
    /**
     * Exactly half of the 28dp size, so the rounded background becomes a full circle when the
     * number view is 28dp square.
     */
    private static final float INDEX_RADIUS_DP = 14f;

    /** 选中框：比数字圈更大 */
    private static final float SELECTION_RING_SIZE_DP = 34f;
    /**
     * Half of SELECTION_RING_SIZE_DP, which gives the selection ring a circular outline in the
     * same way.
     */
    private static final float SELECTION_RING_RADIUS_DP = 17f;
    private static final float SELECTION_STROKE_DP = 1f;
    /** 选中描边与数字圆外沿的间距（dp） */
    private static final float SELECTION_GAP_DP = 3f;

    public interface OnIndexClickListener {
        void onIndexClick(int index);
    }

    /**
     * Holds one entry per position, and its size is the item count; TRUE means the marker is drawn
     * filled.
     */
    private final List<Boolean> answered = new ArrayList<>();
    private int currentIndex;
    /**
     * Null outside detail mode; a null entry, or a position past its end, hides the result icon.
     */
    private List<Boolean> correctResults;
    /**
     * Optional override for each position's label; when it is null, labels are 1-based positions.
     */
    private List<Integer> displayNumbers;
    private OnIndexClickListener listener;

    /**
     * The row count comes from answeredFlags, not from count, which only bounds the clamped
     * current index; correctness and custom numbers are cleared, so no result icons show.
     */
    public void setData(int count, int current, List<Boolean> answeredFlags) {
        answered.clear();
        answered.addAll(answeredFlags);
        correctResults = null;
        displayNumbers = null;
        // Clamps into [0, count-1]: count 5 with current 7 gives 4, a negative current gives 0,
        // and count 0 gives 0.
        currentIndex = Math.max(0, Math.min(current, Math.max(count - 1, 0)));
        notifyDataSetChanged();
    }

    public void setDetailData(int count, int current, List<Boolean> correctFlags) {
        setDetailData(count, current, correctFlags, null);
    }

    /**
     * Here count does set the row count, since answered is filled with count TRUE values. Both
     * lists are copied, so later changes the caller makes to them don't reach the adapter.
     */
    public void setDetailData(int count, int current, List<Boolean> correctFlags, List<Integer> displayNums) {
        answered.clear();
        for (int i = 0; i < count; i++) {
            answered.add(Boolean.TRUE);
        }
        correctResults = new ArrayList<>(correctFlags);
        displayNumbers = displayNums != null ? new ArrayList<>(displayNums) : null;
        currentIndex = Math.max(0, Math.min(current, Math.max(count - 1, 0)));
        notifyDataSetChanged();
    }

    public void setOnIndexClickListener(OnIndexClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemVocabLevelTestIndexBinding binding = ItemVocabLevelTestIndexBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        boolean selected = position == currentIndex;
        boolean answeredFlag = position < answered.size() && Boolean.TRUE.equals(answered.get(position));
        // Boxed so that null can stand for "no result", which Holder.bind uses to hide the icon.
        Boolean correct = correctResults != null && position < correctResults.size()
                ? correctResults.get(position) : null;
        // Falls back to position + 1 when there is no override or the override is null. With
        // displayNums [5, null], position 0 shows 5 and position 1 shows 2.
        int displayNumber = displayNumbers != null && position < displayNumbers.size()
                && displayNumbers.get(position) != null
                ? displayNumbers.get(position) : position + 1;
        holder.bind(displayNumber, selected, answeredFlag, correct);
        // The listener field is read at click time, so a listener set after binding still receives
        // taps.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onIndexClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return answered.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        private final ItemVocabLevelTestIndexBinding binding;

        Holder(@NonNull ItemVocabLevelTestIndexBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Answered markers get a blue fill with white text, and the rest get the undone colours.
         * The ring is rebuilt only when selected and is set to GONE otherwise. Every branch sets
         * its view explicitly, so a recycled holder carries nothing over from another position.
         */
        void bind(int displayNumber, boolean selected, boolean answered, @Nullable Boolean correct) {
            binding.tvIndex.setText(String.valueOf(displayNumber));
            int blue = ContextCompat.getColor(itemView.getContext(), R.color.vocab_blue);
            int undoneBg = ContextCompat.getColor(itemView.getContext(), R.color.vocab_level_test_index_undone_bg);
            int bgColor = answered ? blue : undoneBg;
            int textColor = answered
                    ? ContextCompat.getColor(itemView.getContext(), R.color.vocab_white)
                    : ContextCompat.getColor(itemView.getContext(), R.color.vocab_text_secondary);
            binding.tvIndex.setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(dp(binding.tvIndex, INDEX_RADIUS_DP))
                    .setSolidColor(bgColor)
                    .build());
            binding.tvIndex.setTextColor(textColor);
            if (selected) {
                binding.viewSelectionRing.setVisibility(View.VISIBLE);
                binding.viewSelectionRing.setBackground(new DrawableCreator.Builder()
                        .setCornersRadius(dp(binding.viewSelectionRing, SELECTION_RING_RADIUS_DP))
                        .setStrokeColor(blue)
                        .setStrokeWidth(dp(binding.viewSelectionRing, SELECTION_STROKE_DP))
                        .setSolidColor(Color.TRANSPARENT)
                        .build());
            } else {
                binding.viewSelectionRing.setVisibility(View.GONE);
            }
            if (correct == null) {
                binding.ivResult.setVisibility(View.GONE);
            } else {
                binding.ivResult.setVisibility(View.VISIBLE);
                binding.ivResult.setImageResource(correct
                        ? R.drawable.ic_vocab_level_test_collect
                        : R.drawable.ic_vocab_level_test_wrong);
            }
        }

        /**
         * Converts dp to pixels with the anchor's display density; for example, 14dp at density
         * 3.0 gives 42px.
         */
        private static float dp(@NonNull View anchor, float value) {
            return value * anchor.getResources().getDisplayMetrics().density;
        }
    }
}
