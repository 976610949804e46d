/*
 * Shows a numbered list of word spellings and highlights the row whose id equals the selected word
 * id. Taps are passed to a listener, but they do not move the highlight; the caller must call
 * setSelectedWordId for that. Every bind builds rounded background drawables in code, with sizes
 * converted from dp to pixels.
 */
package com.galtetix.launcher.ui.vocab.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.drawable.DrawableCreator;
import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.ItemVocabWordListBinding;
import com.galtetix.launcher.ui.vocab.model.WordSummary;

import java.util.ArrayList;
import java.util.List;

public class VocabWordListAdapter extends RecyclerView.Adapter<VocabWordListAdapter.Holder> {
    private final List<WordSummary> items = new ArrayList<>();
    private OnWordClickListener listener;
    /**
     * Compared with equals against each word's id, so null selects nothing.
     */
    private String selectedWordId;

    /**
     * Null data leaves the list empty. The caller's list is copied, so later edits to it do not
     * show until setItems is called again.
     */
    public void setItems(List<WordSummary> data, String selectedWordId) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        this.selectedWordId = selectedWordId;
        notifyDataSetChanged();
    }

    /**
     * A full refresh repaints both the old and the new highlighted rows, since the old row's
     * position is not kept.
     */
    public void setSelectedWordId(String wordId) {
        this.selectedWordId = wordId;
        notifyDataSetChanged();
    }

    public void setOnWordClickListener(OnWordClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemVocabWordListBinding binding = ItemVocabWordListBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The position is passed along so the row can show its number.
        holder.bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        private final ItemVocabWordListBinding binding;

        Holder(ItemVocabWordListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(WordSummary summary, int index) {
            // Numbers start at 1: position 0 shows "1".
            binding.tvIndex.setText(String.valueOf(index + 1));
            binding.tvSpelling.setText(summary.spelling);
            // A word with a null id never shows as selected, even when selectedWordId is also
            // null.
            boolean selected = summary.wordId != null && summary.wordId.equals(selectedWordId);
            // GONE removes the arrow's space entirely on unselected rows.
            binding.ivArrow.setVisibility(selected ? View.VISIBLE : View.GONE);

            // Every colour and background is set in both branches because recycled holders may
            // come from a row in the other state.
            if (selected) {
                binding.tvIndex.setTextColor(Color.WHITE);
                binding.tvIndex.setBackground(new DrawableCreator.Builder()
                        .setCornersRadius(dp(12))
                        .setSolidColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.vocab_word_list_index_bg_selected))
                        .build());
                binding.tvSpelling.setTextColor(Color.WHITE);
                // The selected row gets a horizontal gradient (angle 0) between two fixed colours,
                // with 8dp corners.
                binding.getRoot().setBackground(new DrawableCreator.Builder()
                        .setCornersRadius(dp(8))
                        .setGradientAngle(0)
                        .setGradientColor(Color.parseColor("#4F9BFF"), Color.parseColor("#8020FF"))
                        .build());
            } else {
                int normalText = ContextCompat.getColor(binding.getRoot().getContext(), R.color.vocab_learn_body_text);
                binding.tvIndex.setTextColor(normalText);
                binding.tvIndex.setBackground(new DrawableCreator.Builder()
                        .setCornersRadius(dp(12))
                        .setSolidColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.vocab_word_list_index_bg))
                        .build());
                binding.tvSpelling.setTextColor(normalText);
                binding.getRoot().setBackground(new DrawableCreator.Builder()
                        .setCornersRadius(dp(8))
                        .setSolidColor(Color.WHITE)
                        .build());
            }

            // Only reports the tapped word; the highlight stays where it is until the caller
            // updates it.
            binding.getRoot().setOnClickListener(v -> {
                if (listener != null) {
                    listener.onWordClick(summary);
                }
            });
        }

        /**
         * Multiplies by the display density; for example, at density 2.0, dp(12) returns 24f.
         */
        private float dp(int value) {
            return value * binding.getRoot().getResources().getDisplayMetrics().density;
        }
    }

    public interface OnWordClickListener {
        void onWordClick(WordSummary summary);
    }
}
