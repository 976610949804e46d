/*
 * Lists review scopes, each a book and unit with a pending word count, as cards from which at most
 * one is picked. setItems loads the list and picks the first entry the server flagged as selected,
 * or else the first entry. select moves the pick and redraws only the old and new cards. The owner
 * reads the pick through getSelectedIndex or getSelectedItem, and a card tap both selects the card
 * and reports its adapter position to the click listener. Holder is an inner, non-static class so
 * its click handler can reach select and the listener.
 */
package com.galtetix.launcher.ui.vocab.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.noober.background.drawable.DrawableCreator;
import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.ItemVocabReviewScopeBinding;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordReviewSummaryVo;

import java.util.ArrayList;
import java.util.List;

public class VocabReviewScopeAdapter extends RecyclerView.Adapter<VocabReviewScopeAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int adapterPosition);
    }

    private final List<EnglishWordReviewSummaryVo.ScopeItem> items = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    /**
     * Stays NO_POSITION (-1) until setItems runs; for a non-empty list, setItems always leaves it
     * at 0 or higher.
     */
    private int selectedIndex = RecyclerView.NO_POSITION;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * The pick is reset before the scan so an old index can't survive into a list with no flag,
     * and null input leaves NO_POSITION. For example, flags [false, true, true] select index 1,
     * the first true, and a list with no flags selects 0. Null entries are kept in the list and
     * skipped by the scan.
     */
    public void setItems(List<EnglishWordReviewSummaryVo.ScopeItem> scopes) {
        items.clear();
        selectedIndex = RecyclerView.NO_POSITION;
        if (scopes != null) {
            items.addAll(scopes);
            for (int i = 0; i < items.size(); i++) {
                EnglishWordReviewSummaryVo.ScopeItem scope = items.get(i);
                if (scope != null && Boolean.TRUE.equals(scope.selected)) {
                    selectedIndex = i;
                    break;
                }
            }
            if (selectedIndex < 0 && !items.isEmpty()) {
                selectedIndex = 0;
            }
        }
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Returns null when nothing is picked, and also when the picked entry is itself null.
     */
    public EnglishWordReviewSummaryVo.ScopeItem getSelectedItem() {
        if (selectedIndex >= 0 && selectedIndex < items.size()) {
            return items.get(selectedIndex);
        }
        return null;
    }

    /**
     * Out-of-range positions and taps on the current pick are ignored with no redraw. Otherwise
     * the previous index is saved before being overwritten so that only the two affected rows are
     * rebound.
     */
    public void select(int position) {
        if (position < 0 || position >= items.size() || position == selectedIndex) {
            return;
        }
        int previous = selectedIndex;
        selectedIndex = position;
        if (previous >= 0) {
            notifyItemChanged(previous);
        }
        notifyItemChanged(selectedIndex);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemVocabReviewScopeBinding binding = ItemVocabReviewScopeBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.bind(items.get(position), position, position == selectedIndex);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        private final ItemVocabReviewScopeBinding binding;

        Holder(ItemVocabReviewScopeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Every field read here tolerates null because setItems can store null entries. A null
         * scope shows an empty title, no time, no count and the default cover.
         */
        void bind(EnglishWordReviewSummaryVo.ScopeItem scope, int position, boolean selected) {
            binding.tvName.setText(formatTitle(scope));

            String learnTime = resolveLearnTime(scope);
            if (TextUtils.isEmpty(learnTime)) {
                binding.tvLastLearn.setVisibility(View.GONE);
            } else {
                binding.tvLastLearn.setVisibility(View.VISIBLE);
                binding.tvLastLearn.setText(binding.getRoot().getContext().getString(
                        R.string.vocab_review_scope_last_learn, learnTime));
            }

            // A missing or zero wordCount hides the count label instead of showing 0.
            int pendingCount = scope == null || scope.wordCount == null ? 0 : scope.wordCount;
            if (pendingCount > 0) {
                binding.tvPendingCount.setVisibility(View.VISIBLE);
                binding.tvPendingCount.setText(binding.getRoot().getContext().getString(
                        R.string.vocab_review_scope_pending_count, pendingCount));
            } else {
                binding.tvPendingCount.setVisibility(View.GONE);
            }

            // The first scope is always marked as recommended, as is any scope flagged by the server
            boolean showRecommended = position == 0
                    || (scope != null && Boolean.TRUE.equals(scope.recommended));
            binding.tvRecommended.setVisibility(showRecommended ? View.VISIBLE : View.GONE);
            binding.ivCheck.setVisibility(selected ? View.VISIBLE : View.GONE);
            applySelectedStyle(selected);

            // The default cover is both the placeholder and the error image, so a null coverUrl or
            // a failed load shows it. Loading into the same view again on rebind replaces Glide's
            // earlier request for that view.
            Glide.with(binding.ivCover.getContext())
                    .load(scope == null ? null : scope.coverUrl)
                    .placeholder(R.drawable.ic_vocab_home_cover_default)
                    .error(R.drawable.ic_vocab_home_cover_default)
                    .into(binding.ivCover);

            binding.getRoot().setOnClickListener(v -> {
                // Position is read at tap time, not captured at bind, so it stays correct if rows
                // shift. NO_POSITION means the holder is no longer bound, and the tap is dropped.
                int adapterPosition = getBindingAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                select(adapterPosition);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(adapterPosition);
                }
            });
        }

        /**
         * A non-empty learnStartTime wins over lastLearnTime; the result may still be null or
         * empty, in which case the caller hides the label.
         */
        private String resolveLearnTime(EnglishWordReviewSummaryVo.ScopeItem scope) {
            if (scope == null) {
                return null;
            }
            if (!TextUtils.isEmpty(scope.learnStartTime)) {
                return scope.learnStartTime;
            }
            return scope.lastLearnTime;
        }

        /**
         * Stroke width is 1.5 dp rounded to the nearest pixel; for example, density 2.0 gives
         * (int)(3.0 + 0.5) = 3 px. Unselected cards get width 0, so only the fill shows, and the
         * corner radius is 8 dp in pixels.
         */
        private void applySelectedStyle(boolean selected) {
            float density = binding.getRoot().getResources().getDisplayMetrics().density;
            int strokeWidth = selected ? (int) (1.5f * density + 0.5f) : 0;
            int strokeColor = ContextCompat.getColor(binding.getRoot().getContext(), R.color.vocab_blue);
            int bgColor = ContextCompat.getColor(binding.getRoot().getContext(), R.color.vocab_option_bg);

            binding.getRoot().setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(8f * density)
                    .setSolidColor(bgColor)
                    .setStrokeColor(strokeColor)
                    .setStrokeWidth(strokeWidth)
                    .build());
        }

        /**
         * Trims both names and joins them with a hyphen only when both are non-empty after
         * trimming. For example, " Book 1 " and "Unit 3" give "Book 1-Unit 3", while an empty book
         * name gives just "Unit 3".
         */
        private String formatTitle(EnglishWordReviewSummaryVo.ScopeItem scope) {
            if (scope == null) {
                return "";
            }
            String book = scope.bookName == null ? "" : scope.bookName.trim();
            String unit = scope.unitName == null ? "" : scope.unitName.trim();
            if (TextUtils.isEmpty(book)) {
                return unit;
            }
            if (TextUtils.isEmpty(unit)) {
                return book;
            }
            return book + "-" + unit;
        }
    }
}
