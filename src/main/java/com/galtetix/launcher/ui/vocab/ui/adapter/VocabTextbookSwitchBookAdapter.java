/*
 * Lists catalog books the user can switch between, each with a cover, name and learned-percent
 * bar, and marks one book as chosen. setItems loads the books and picks the one whose jyeooBookId
 * matches the given id, or else the first. A tap moves the pick, redrawing only the old and new
 * cards, and then reports the book and position. getSelectedBook never returns null: with no pick
 * or a null entry it returns a fresh empty book object.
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
import com.galtetix.launcher.databinding.ItemVocabTextbookSwitchBookBinding;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordCatalogBookVo;

import java.util.ArrayList;
import java.util.List;

public class VocabTextbookSwitchBookAdapter extends RecyclerView.Adapter<VocabTextbookSwitchBookAdapter.Holder> {

    public interface OnBookClickListener {
        void onBookClick(EnglishWordCatalogBookVo book, int position);
    }

    private final List<EnglishWordCatalogBookVo> items = new ArrayList<>();
    private int selectedIndex = RecyclerView.NO_POSITION;
    private OnBookClickListener bookClickListener;

    /**
     * books must be non-null and is copied into the adapter's list, and the first book with a
     * matching id wins. An empty id or no match falls back to index 0, while an empty list leaves
     * NO_POSITION. For example, id "b2" against ids [b1, b2] selects index 1.
     */
    public void setItems(List<EnglishWordCatalogBookVo> books, String selectedBookId) {
        items.clear();
        items.addAll(books);
        selectedIndex = RecyclerView.NO_POSITION;
        if (!TextUtils.isEmpty(selectedBookId)) {
            for (int i = 0; i < items.size(); i++) {
                EnglishWordCatalogBookVo book = items.get(i);
                if (book != null && selectedBookId.equals(book.jyeooBookId)) {
                    selectedIndex = i;
                    break;
                }
            }
        }
        if (selectedIndex < 0 && !items.isEmpty()) {
            selectedIndex = 0;
        }
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Callers need no null check, but an empty object here means no usable pick.
     */
    public EnglishWordCatalogBookVo getSelectedBook() {
        if (selectedIndex >= 0 && selectedIndex < items.size()) {
            EnglishWordCatalogBookVo book = items.get(selectedIndex);
            return book == null ? new EnglishWordCatalogBookVo() : book;
        }
        return new EnglishWordCatalogBookVo();
    }

    public void setOnBookClickListener(OnBookClickListener listener) {
        this.bookClickListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemVocabTextbookSwitchBookBinding binding = ItemVocabTextbookSwitchBookBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final EnglishWordCatalogBookVo book = items.get(position);
        holder.bind(book, position == selectedIndex);
        // Position and book are captured at bind. Tapping the card that is already picked skips
        // the redraw but still calls the listener, so the owner also sees repeat taps.
        holder.binding.getRoot().setOnClickListener(v -> {
            if (selectedIndex != position) {
                int prev = selectedIndex;
                selectedIndex = position;
                if (prev >= 0) {
                    notifyItemChanged(prev);
                }
                notifyItemChanged(position);
            }
            if (bookClickListener != null) {
                bookClickListener.onBookClick(book, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        private final ItemVocabTextbookSwitchBookBinding binding;

        Holder(@NonNull ItemVocabTextbookSwitchBookBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(EnglishWordCatalogBookVo book, boolean selected) {
            // A null entry binds as an empty book so the fields below can be read without checks.
            if (book == null) book = new EnglishWordCatalogBookVo();
            binding.tvName.setText(book.bookName);

            // A null progress counts as 0, which shows the not-learned label and hides the bar.
            int percent = book.progressPercent != null ? book.progressPercent : 0;
            if (percent > 0) {
                binding.tvProgressLabel.setText(binding.getRoot().getContext()
                        .getString(R.string.vocab_textbook_switch_learned_percent, percent));
                binding.flProgress.setVisibility(View.VISIBLE);
                // The track width is read in a post so it is taken after layout, since it is 0
                // before the bar is measured; if it is still 0, the fill keeps its old width. For
                // example, a 300 px track at 45 percent gives round(13500 / 100f) = 135 px, and
                // any positive percent gives at least 1 px.
                binding.flProgress.post(() -> {
                    int trackW = binding.flProgress.getWidth();
                    if (trackW <= 0) return;
                    ViewGroup.LayoutParams lp = binding.viewProgressFill.getLayoutParams();
                    lp.width = Math.max(1, Math.round(trackW * percent / 100f));
                    binding.viewProgressFill.setLayoutParams(lp);
                });
            } else {
                binding.tvProgressLabel.setText(R.string.vocab_textbook_switch_not_learned);
                binding.flProgress.setVisibility(View.GONE);
            }

            // An empty coverUrl sets the default cover directly instead of going through Glide.
            if (!TextUtils.isEmpty(book.coverUrl)) {
                Glide.with(binding.ivCover)
                        .load(book.coverUrl)
                        .placeholder(R.drawable.bg_vocab_version_cover)
                        .into(binding.ivCover);
            } else {
                binding.ivCover.setImageResource(R.drawable.bg_vocab_version_cover);
            }

            binding.ivSelected.setVisibility(selected ? View.VISIBLE : View.GONE);

            // Selected cards get a vocab_blue stroke over the option background. Unselected cards
            // get only a transparent fill, so the look depends on the selected flag alone, not on
            // the recycled view's previous state.
            if (selected) {
                binding.root.setBackground(new DrawableCreator.Builder()
                        .setCornersRadius(8)
                        .setStrokeColor(ContextCompat.getColor(itemView.getContext(), R.color.vocab_blue))
                        .setStrokeWidth(2)
                        .setSolidColor(ContextCompat.getColor(itemView.getContext(), R.color.vocab_option_bg))
                        .build());
            } else {
                binding.root.setBackground(new DrawableCreator.Builder()
                        .setCornersRadius(8)
                        .setSolidColor(ContextCompat.getColor(itemView.getContext(), R.color.transparent))
                        .build());
            }
        }
    }
}
