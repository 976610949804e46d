/*
 * Lists a unit's words with checkboxes, keeps the chosen word ids in a set, and reports the set
 * together with the total row count after each change. setItems can preselect every word that is
 * not mastered. setSelectedWordIds, selectAll and tapping a row each replace or edit the set and
 * then notify. When selection is off, checkboxes are hidden and row taps go to an item click
 * listener instead. A wrong-count tag and a wordbook star appear according to flags, and one
 * word's star can be updated in place. A single mastery check drives the label, the style, hiding
 * the wrong count and hasSelectedMastered.
 */
package com.galtetix.launcher.ui.vocab.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.ItemVocabWordSelectBinding;
import com.galtetix.launcher.ui.vocab.model.WordSummary;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 词库 -> 单元 -> 单词 的单词列表（复选框）
 */
public class VocabWordSelectAdapter extends RecyclerView.Adapter<VocabWordSelectAdapter.Holder> {

    /**
     * Receives the adapter's own set rather than a copy, so it keeps changing with later
     * selections.
     */
    public interface SelectionListener {
        void onSelectionChanged(Set<String> selectedWordIds, int allCount);
    }

    public interface OnItemClickListener {
        void onItemClick(WordSummary word);
    }

    public interface OnWordbookStarClickListener {
        void onWordbookStarClick(WordSummary word);
    }

    private final List<WordSummary> items = new ArrayList<>();
    /**
     * Holds ids only, so words with an empty id can never be selected; after setSelectedWordIds it
     * may also hold ids that match no item.
     */
    private final Set<String> selectedIds = new HashSet<>();
    private SelectionListener selectionListener;
    private OnItemClickListener itemClickListener;
    private OnWordbookStarClickListener wordbookStarClickListener;
    private boolean selectionEnabled = true;
    /**
     * Read only inside setItems, and its setter does not refresh, so it must be set before
     * setItems to take effect.
     */
    private boolean selectUnmasteredByDefault = true;
    private boolean showWrongCount = false;
    private boolean showWordbookStar = false;

    /**
     * Clears the selection before preselecting. Example: three words with one mastered and the
     * default option on gives two selected ids, and the listener receives (those 2 ids, 3).
     */
    public void setItems(List<WordSummary> newItems) {
        items.clear();
        selectedIds.clear();
        if (newItems != null) {
            items.addAll(newItems);
            for (WordSummary item : newItems) {
                if (!TextUtils.isEmpty(item.wordId) && shouldSelectByDefault(item)) {
                    selectedIds.add(item.wordId);
                }
            }
        }
        notifyDataSetChanged();
        notifySelectionChanged();
    }

    /**
     * Replaces the selection as a whole; empty ids are skipped, and ids missing from items are
     * kept and counted by getSelectedCount.
     */
    public void setSelectedWordIds(String[] wordIds) {
        selectedIds.clear();
        if (wordIds != null) {
            for (String wordId : wordIds) {
                if (!TextUtils.isEmpty(wordId)) {
                    selectedIds.add(wordId);
                }
            }
        }
        notifyDataSetChanged();
        notifySelectionChanged();
    }

    /**
     * Turning selection off does not clear the chosen ids; they stay in the set while the
     * checkboxes are hidden.
     */
    public void setSelectionEnabled(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
        notifyDataSetChanged();
    }

    public void setSelectUnmasteredByDefault(boolean selectUnmasteredByDefault) {
        this.selectUnmasteredByDefault = selectUnmasteredByDefault;
    }

    public void setShowWrongCount(boolean showWrongCount) {
        this.showWrongCount = showWrongCount;
        notifyDataSetChanged();
    }

    public void setShowWordbookStar(boolean showWordbookStar) {
        this.showWordbookStar = showWordbookStar;
        notifyDataSetChanged();
    }

    public void setOnWordbookStarClickListener(OnWordbookStarClickListener listener) {
        this.wordbookStarClickListener = listener;
    }

    /**
     * Changes the first matching word object itself and refreshes only that row; if no word
     * matches, nothing happens.
     */
    public void updateWordbookState(String wordId, boolean inWordbook) {
        if (TextUtils.isEmpty(wordId)) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            WordSummary item = items.get(i);
            if (item != null && wordId.equals(item.wordId)) {
                item.inWordbook = inWordbook;
                notifyItemChanged(i);
                return;
            }
        }
    }

    private boolean shouldSelectByDefault(WordSummary item) {
        if (!selectUnmasteredByDefault) {
            return false;
        }
        return item != null && !isMastered(item);
    }

    /**
     * A null item or an empty status counts as not mastered; otherwise the status must equal the
     * fixed label literal or MASTERED in any letter case.
     */
    private static boolean isMastered(WordSummary item) {
        if (item == null || TextUtils.isEmpty(item.masteryStatus)) {
            return false;
        }
        String status = item.masteryStatus;
        return "已熟".equals(status)
                || "MASTERED".equalsIgnoreCase(status)
                || "已熟".equals(status);
    }

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * The order is not defined because the ids come from a HashSet.
     */
    public String[] getSelectedWordIds() {
        return selectedIds.toArray(new String[0]);
    }

    /**
     * Only selected ids that belong to a current item are checked for mastery.
     */
    public boolean hasSelectedMastered() {
        for (WordSummary item : items) {
            if (item == null || TextUtils.isEmpty(item.wordId)) {
                continue;
            }
            if (selectedIds.contains(item.wordId) && isMastered(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns words in list order and skips selected ids that match no current item.
     */
    public List<WordSummary> getSelectedWords() {
        List<WordSummary> result = new ArrayList<>();
        for (WordSummary item : items) {
            if (item == null || TextUtils.isEmpty(item.wordId)) {
                continue;
            }
            if (selectedIds.contains(item.wordId)) {
                result.add(item);
            }
        }
        return result;
    }

    public int getSelectedCount() {
        return selectedIds.size();
    }

    public int getTotalCount() {
        return items.size();
    }

    /**
     * Compares counts only, and an empty list never counts as all selected.
     */
    public boolean isAllSelected() {
        return !items.isEmpty() && selectedIds.size() == items.size();
    }

    /**
     * Words with an empty id are skipped, so selecting all can leave fewer ids than items.
     */
    public void selectAll(boolean select) {
        selectedIds.clear();
        if (select) {
            for (WordSummary item : items) {
                if (!TextUtils.isEmpty(item.wordId)) {
                    selectedIds.add(item.wordId);
                }
            }
        }
        notifyDataSetChanged();
        notifySelectionChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemVocabWordSelectBinding binding = ItemVocabWordSelectBinding.inflate(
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
     * Passes the set itself and the item count, not the number selected.
     */
    private void notifySelectionChanged() {
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(selectedIds, items.size());
        }
    }

    class Holder extends RecyclerView.ViewHolder {
        private final ItemVocabWordSelectBinding binding;

        Holder(ItemVocabWordSelectBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(WordSummary item) {
            binding.tvSpelling.setText(item.spelling);
            if (TextUtils.isEmpty(item.meaning)) {
                binding.tvMeaning.setVisibility(View.GONE);
            } else {
                binding.tvMeaning.setVisibility(View.VISIBLE);
                binding.tvMeaning.setText(item.meaning);
            }
            binding.tvStatus.setText(formatMasteryLabel(item));
            applyMasteryStyle(binding, item);
            bindWrongCount(binding, item);
            bindWordbookStar(binding, item);

            // The row and the checkbox both toggle the same id.
            if (selectionEnabled) {
                binding.ivCheckbox.setVisibility(View.VISIBLE);
                boolean checked = selectedIds.contains(item.wordId);
                binding.ivCheckbox.setImageResource(checked
                        ? R.drawable.ic_vocab_wordbook_check_sele
                        : R.drawable.ic_vocab_wordbook_check_unsele);
                binding.getRoot().setOnClickListener(v -> toggleSelect(item.wordId));
                binding.ivCheckbox.setOnClickListener(v -> toggleSelect(item.wordId));
            } else {
                binding.ivCheckbox.setVisibility(View.GONE);
                // Clears the checkbox listener left over from selection mode on a reused holder.
                binding.ivCheckbox.setOnClickListener(null);
                binding.getRoot().setOnClickListener(v -> {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item);
                    }
                });
                // The row is clickable only when an item click listener is set.
                binding.getRoot().setClickable(itemClickListener != null);
            }
        }

        private void applyMasteryStyle(ItemVocabWordSelectBinding binding, WordSummary item) {
            if (isMastered(item)) {
                binding.tvStatus.setBackgroundResource(R.drawable.bg_vocab_wordbook_status_familiar);
                binding.tvStatus.setTextColor(ContextCompat.getColor(
                        binding.getRoot().getContext(), R.color.vocab_wordbook_status_familiar_text));
                return;
            }
            binding.tvStatus.setBackgroundResource(R.drawable.bg_vocab_wordbook_status_unfamiliar);
            binding.tvStatus.setTextColor(ContextCompat.getColor(
                    binding.getRoot().getContext(), R.color.vocab_wordbook_status_unfamiliar_text));
        }

        private void bindWrongCount(ItemVocabWordSelectBinding binding, WordSummary item) {
            // Hidden when the flag is off, when the count is zero or less, or when the word is
            // mastered; a mastered word never shows its wrong count.
            if (!showWrongCount || item == null || item.wrongCount <= 0 || isMastered(item)) {
                binding.tvWrongCount.setVisibility(View.GONE);
                return;
            }
            binding.tvWrongCount.setVisibility(View.VISIBLE);
            // The count fills the format string; a wrongCount of 3 passes 3.
            binding.tvWrongCount.setText(binding.getRoot().getContext().getString(R.string.vocab_status_wrong_times, item.wrongCount));
            binding.tvWrongCount.setBackgroundResource(R.drawable.bg_vocab_tag_error);
            binding.tvWrongCount.setTextColor(ContextCompat.getColor(
                    binding.getRoot().getContext(), R.color.vocab_tag_error_text));
        }

        private void bindWordbookStar(ItemVocabWordSelectBinding binding, WordSummary item) {
            if (!showWordbookStar) {
                binding.ivStar.setVisibility(View.GONE);
                binding.ivStar.setOnClickListener(null);
                return;
            }

            binding.ivStar.setVisibility(View.VISIBLE);
            // A null item is treated as not being in the wordbook.
            boolean inWordbook = item != null && item.inWordbook;
            binding.ivStar.setImageResource(inWordbook
                    ? R.drawable.ic_vocal_wordbook_star
                    : R.drawable.ic_vocal_wordbook_star_empty);
            binding.ivStar.setOnClickListener(v -> {
                if (wordbookStarClickListener != null && item != null) {
                    wordbookStarClickListener.onWordbookStarClick(item);
                }
            });
        }

        private String formatMasteryLabel(WordSummary item) {
            return binding.getRoot().getContext().getString(
                    isMastered(item) ? R.string.vocab_mastery_familiar
                            : R.string.vocab_mastery_unfamiliar);
        }

        /**
         * Does nothing while selection is off or when the id is empty; otherwise flips membership
         * in the set.
         */
        private void toggleSelect(String wordId) {
            if (!selectionEnabled || TextUtils.isEmpty(wordId)) {
                return;
            }
            if (selectedIds.contains(wordId)) {
                selectedIds.remove(wordId);
            } else {
                selectedIds.add(wordId);
            }
            // NO_POSITION means the holder currently has no adapter row, so the row refresh is
            // skipped, but the selection change is still reported.
            int position = getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                notifyItemChanged(position);
            }
            notifySelectionChanged();
        }
    }
}
