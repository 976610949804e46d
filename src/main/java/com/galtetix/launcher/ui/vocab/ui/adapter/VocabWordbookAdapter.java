/*
 * Backs a RecyclerView of word-notebook cards, binding each item's spelling, phonetic, meaning,
 * book name and a status tag, and routing taps to listeners the host sets. Display flags (hidden
 * meaning or English, wrong-word tab, wrong-count display) and selection mode apply to the whole
 * adapter, and each setter that changes one rebinds every row through notifyDataSetChanged.
 * Selected word ids live in one set shared by all holders. While selection mode is on, row and
 * checkbox taps toggle that set, and setItems, leaving selection mode, removal and toggles all
 * report it to the SelectionListener. Audio taps hand the item and its PAG view to the
 * AudioPlayListener, and recycling notifies that listener and then stops the view through
 * VocabPlayAudioPagHelper.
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
import com.galtetix.launcher.databinding.ItemVocabWordbookCardBinding;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordNotebookItemVo;
import com.galtetix.launcher.ui.vocab.util.VocabFormatUtil;
import com.galtetix.launcher.ui.vocab.util.VocabPlayAudioPagHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.libpag.PAGView;

/**
 * Displays notebook rows with a PAG play view for word audio.
 */
public class VocabWordbookAdapter extends RecyclerView.Adapter<VocabWordbookAdapter.Holder> {

    /**
     * Receives audio taps together with the row's PAG view to play on, and is told in
     * onViewRecycled, before the helper stops it, when that view is about to be reused for another
     * row.
     */
    public interface AudioPlayListener {
        void onPlayAudio(EnglishWordNotebookItemVo item, PAGView playView);
        void onAudioViewRecycled(PAGView playView);
    }

    /**
     * Called with the adapter's live selection set itself, not a copy, so a receiver that keeps
     * the reference sees later changes.
     */
    public interface SelectionListener {
        void onSelectionChanged(Set<String> selectedWordIds);
    }

    public interface RemoveListener {
        void onRemove(EnglishWordNotebookItemVo item);
    }

    public interface OnItemClickListener {
        void onItemClick(EnglishWordNotebookItemVo item);
    }

    private final List<EnglishWordNotebookItemVo> items = new ArrayList<>();
    /**
     * Word ids of the checked rows, held as strings; selection survives scrolling because it is
     * kept here rather than in the recycled views.
     */
    private final Set<String> selectedIds = new HashSet<>();
    /**
     * Display flags shared by every Holder.bind; their setters rebind all rows so the change shows
     * at once.
     */
    private boolean hideMeaning;
    private boolean hideEnglish;
    private boolean wrongWordbookTab;
    private boolean showWrongCount;
    private boolean selectionMode;
    private SelectionListener selectionListener;
    private AudioPlayListener audioPlayListener;
    private RemoveListener removeListener;
    private OnItemClickListener itemClickListener;

    /**
     * Replaces the whole list and drops every selection, since old ids may not exist in the new
     * data, then reports the now empty set. A null list leaves the adapter empty. Selection mode
     * itself is left as it was.
     */
    public void setItems(List<EnglishWordNotebookItemVo> value) {
        items.clear();
        selectedIds.clear();
        if (value != null) {
            items.addAll(value);
        }
        notifyDataSetChanged();
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(selectedIds);
        }
    }

    /**
     * Adds a page at the end and notifies only the inserted range, so existing rows keep their
     * state; e.g. 20 rows plus 10 new gives notifyItemRangeInserted(20, 10). Selection is
     * untouched and the listener is not called.
     */
    public void appendItems(List<EnglishWordNotebookItemVo> value) {
        if (value == null || value.isEmpty()) {
            return;
        }
        int start = items.size();
        items.addAll(value);
        notifyItemRangeInserted(start, value.size());
    }

    public int getItemCountCached() {
        return items.size();
    }

    public void setHideMeaning(boolean hideMeaning) {
        this.hideMeaning = hideMeaning;
        notifyDataSetChanged();
    }

    public void setHideEnglish(boolean hideEnglish) {
        this.hideEnglish = hideEnglish;
        notifyDataSetChanged();
    }

    public void setWrongWordbookTab(boolean wrongWordbookTab) {
        if (this.wrongWordbookTab == wrongWordbookTab) {
            return;
        }
        this.wrongWordbookTab = wrongWordbookTab;
        notifyDataSetChanged();
    }

    public void setShowWrongCount(boolean showWrongCount) {
        if (this.showWrongCount == showWrongCount) {
            return;
        }
        this.showWrongCount = showWrongCount;
        notifyDataSetChanged();
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    /**
     * Turning selection off clears the set so old checks do not reappear next time; turning it on
     * keeps the set. Either change rebinds all rows to show or hide the checkboxes and reports the
     * set.
     */
    public void setSelectionMode(boolean selectionMode) {
        if (this.selectionMode == selectionMode) {
            return;
        }
        this.selectionMode = selectionMode;
        if (!selectionMode) {
            selectedIds.clear();
        }
        notifyDataSetChanged();
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(selectedIds);
        }
    }

    /**
     * Returns a new array whose order follows the HashSet's iteration, which is unspecified.
     */
    public String[] getSelectedWordIds() {
        return selectedIds.toArray(new String[0]);
    }

    /**
     * Walks items rather than the set, so the result follows display order; rows with a null item
     * or null wordId are never returned.
     */
    public List<EnglishWordNotebookItemVo> getSelectedEntries() {
        List<EnglishWordNotebookItemVo> selected = new ArrayList<>();
        for (EnglishWordNotebookItemVo item : items) {
            if (item == null || item.wordId == null) {
                continue;
            }
            if (selectedIds.contains(String.valueOf(item.wordId))) {
                selected.add(item);
            }
        }
        return selected;
    }

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    public void setAudioPlayListener(AudioPlayListener listener) {
        this.audioPlayListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setRemoveListener(RemoveListener listener) {
        this.removeListener = listener;
    }

    /**
     * Removes only the first row whose wordId, as a string, equals the argument, and drops that id
     * from the selection. An empty or null argument, or no match, does nothing. notifyItemRemoved
     * animates just that row; e.g. removing index 3 of 10 shifts rows 4 to 9 up by one.
     */
    public void removeItemByWordId(String wordId) {
        if (TextUtils.isEmpty(wordId)) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            EnglishWordNotebookItemVo item = items.get(i);
            if (item == null || item.wordId == null) {
                continue;
            }
            if (wordId.equals(String.valueOf(item.wordId))) {
                items.remove(i);
                selectedIds.remove(wordId);
                notifyItemRemoved(i);
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(selectedIds);
                }
                return;
            }
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemVocabWordbookCardBinding binding = ItemVocabWordbookCardBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public void onViewRecycled(@NonNull Holder holder) {
        // The listener is called before VocabPlayAudioPagHelper.stop, while the holder still shows
        // the outgoing row.
        if (audioPlayListener != null) {
            audioPlayListener.onAudioViewRecycled(holder.binding.ivAudio);
        }
        VocabPlayAudioPagHelper.stop(holder.binding.ivAudio);
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        private final ItemVocabWordbookCardBinding binding;

        Holder(@NonNull ItemVocabWordbookCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Sets each view both ways on every call because holders are reused: a property set in
         * only one branch would keep the value of a previously bound word.
         */
        void bind(@NonNull EnglishWordNotebookItemVo item) {
            binding.tvSpelling.setVisibility(hideEnglish ? View.GONE : View.VISIBLE);
            binding.tvSpelling.setText(item.word);
            if (TextUtils.isEmpty(item.phonetic)) {
                binding.tvPhonetic.setVisibility(View.GONE);
            } else {
                binding.tvPhonetic.setVisibility(View.VISIBLE);
                binding.tvPhonetic.setText(formatPhonetic(item.phonetic));
            }
            binding.ivAudio.setVisibility(View.VISIBLE);
            binding.tvMeaning.setVisibility(hideMeaning ? View.GONE : View.VISIBLE);
            binding.tvMeaning.setText(VocabFormatUtil.notebookMeaning(item));
            binding.tvTextbook.setText(item.bookName);
            bindStatus(item);
            // Runs on every bind, so a reused audio view is always passed back through the
            // helper's idle binding.
            VocabPlayAudioPagHelper.bindIdle(binding.ivAudio);

            // Computed once here and captured by the click lambdas below, so taps toggle the id of
            // the item bound at that time.
            final String wordId = VocabFormatUtil.idToString(item.wordId);
            final boolean selected = selectedIds.contains(wordId);
            binding.ivCheckbox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
            binding.ivCheckbox.setImageResource(selected
                    ? R.drawable.ic_vocab_wordbook_check_sele
                    : R.drawable.ic_vocab_wordbook_check_unsele);
            // audioPlayListener is read at tap time, not bind time, so a listener set after
            // binding still receives taps.
            binding.ivAudio.setOnClickListener(v -> {
                if (audioPlayListener != null) {
                    audioPlayListener.onPlayAudio(item, binding.ivAudio);
                }
            });
            // In selection mode a row tap only toggles the check and never reaches
            // itemClickListener.
            binding.getRoot().setOnClickListener(v -> {
                if (selectionMode) {
                    toggleSelect(wordId);
                    return;
                }
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            });
            // The checkbox is hidden outside selection mode, and this guard also ignores taps
            // then.
            binding.ivCheckbox.setOnClickListener(v -> {
                if (!selectionMode) {
                    return;
                }
                toggleSelect(wordId);
            });
            // On the wrong-word tab the star is hidden and its listener cleared, so a view reused
            // from the other tab cannot fire onRemove.
            if (wrongWordbookTab) {
                binding.ivStar.setVisibility(View.GONE);
                binding.ivStar.setOnClickListener(null);
            } else {
                binding.ivStar.setVisibility(View.VISIBLE);
                binding.ivStar.setOnClickListener(v -> {
                    if (removeListener != null) {
                        removeListener.onRemove(item);
                    }
                });
            }
        }

        /**
         * Flips the id in the shared set, then rebinds only this row so its checkbox image
         * updates. When the holder has no current binding position the notify is skipped, but the
         * listener is still told.
         */
        private void toggleSelect(String wordId) {
            if (TextUtils.isEmpty(wordId)) {
                return;
            }
            if (selectedIds.contains(wordId)) {
                selectedIds.remove(wordId);
            } else {
                selectedIds.add(wordId);
            }
            int pos = getBindingAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                notifyItemChanged(pos);
            }
            if (selectionListener != null) {
                selectionListener.onSelectionChanged(selectedIds);
            }
        }

        private void bindStatus(@NonNull EnglishWordNotebookItemVo item) {
            // The wrong-word tab shows either nothing or the wrong count in error colors; the
            // mastery tag appears only outside that tab. wrongCount goes through
            // VocabFormatUtil.intValue to become the int for the format string.
            if (wrongWordbookTab) {
                if (!showWrongCount) {
                    binding.tvStatus.setVisibility(View.GONE);
                    return;
                }
                binding.tvStatus.setVisibility(View.VISIBLE);
                int count = VocabFormatUtil.intValue(item.wrongCount);
                binding.tvStatus.setText(getString(R.string.vocab_status_wrong_times, count));
                binding.tvStatus.setBackgroundResource(R.drawable.bg_vocab_tag_error);
                binding.tvStatus.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(),
                        R.color.vocab_tag_error_text));
                return;
            }
            binding.tvStatus.setVisibility(View.VISIBLE);
            // One of two fixed literals chosen by VocabFormatUtil.isNotebookMastered;
            // applyStatusStyle then styles the tag by comparing this same text.
            String masteryText = VocabFormatUtil.isNotebookMastered(item)
                    ? "\u5df2\u719f"
                    : "\u672a\u719f";
            binding.tvStatus.setText(masteryText);
            applyStatusStyle(masteryText);
        }

        /**
         * Picks colors from the text: a familiar match, an unfamiliar match, or a neutral fallback
         * that clears the background and uses the secondary text color.
         */
        private void applyStatusStyle(String masteryText) {
            if (isFamiliarStatus(masteryText)) {
                binding.tvStatus.setBackgroundResource(R.drawable.bg_vocab_wordbook_status_familiar);
                binding.tvStatus.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(),
                        R.color.vocab_wordbook_status_familiar_text));
            } else if (isUnfamiliarStatus(masteryText)) {
                binding.tvStatus.setBackgroundResource(R.drawable.bg_vocab_wordbook_status_unfamiliar);
                binding.tvStatus.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(),
                        R.color.vocab_wordbook_status_unfamiliar_text));
            } else {
                binding.tvStatus.setBackground(null);
                binding.tvStatus.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(),
                        R.color.vocab_text_secondary));
            }
        }

        /**
         * Matches the localized resource string as well as fixed literals, so text from either
         * source gets the familiar style.
         */
        private boolean isFamiliarStatus(String statusText) {
            return getString(R.string.vocab_mastery_familiar).equals(statusText)
                    || "\u5df2\u719f".equals(statusText)
                    || "\u5df2\u8ba2\u6b63".equals(statusText);
        }

        private boolean isUnfamiliarStatus(String statusText) {
            return getString(R.string.vocab_mastery_unfamiliar).equals(statusText)
                    || "\u672a\u719f".equals(statusText)
                    || "\u672a\u8ba2\u6b63".equals(statusText);
        }

        /**
         * Leaves text already wrapped in square brackets alone; otherwise strips every slash and
         * wraps the rest, e.g. /abc/ becomes [abc] and abc becomes [abc].
         */
        private String formatPhonetic(String phonetic) {
            if (phonetic.startsWith("[")) {
                if (phonetic.endsWith("]")) {
                    return phonetic;
                }
            }
            String value = phonetic.replace("/", "");
            return "[" + value + "]";
        }

        private String getString(int resId) {
            return binding.getRoot().getContext().getString(resId);
        }

        /**
         * Passes args to the Context's formatting getString to fill the resource's placeholders.
         */
        private String getString(int resId, Object... args) {
            return binding.getRoot().getContext().getString(resId, args);
        }
    }
}
