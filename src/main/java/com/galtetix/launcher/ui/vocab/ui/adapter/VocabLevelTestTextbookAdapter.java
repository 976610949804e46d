/*
 * Shows a single-choice list of textbook names, where the chosen row gets a tinted background and
 * a "selected" label. setItems replaces the names and sets the starting choice. A tap moves the
 * selection, redraws all rows so the old choice is unmarked, and then tells OnItemClickListener
 * the tapped position.
 */
package com.galtetix.launcher.ui.vocab.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.drawable.DrawableCreator;
import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.ItemVocabLevelTestTextbookBinding;

import java.util.ArrayList;
import java.util.List;

public class VocabLevelTestTextbookAdapter extends RecyclerView.Adapter<VocabLevelTestTextbookAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final List<String> items = new ArrayList<>();
    /**
     * Index of the highlighted row; setItems keeps it within the list, and only taps change it
     * afterwards.
     */
    private int selectedIndex = 0;
    private OnItemClickListener itemClickListener;

    public void setItems(@NonNull List<String> names, int defaultSelectedIndex) {
        items.clear();
        items.addAll(names);
        // Clamps to the list: index 9 with 3 names becomes 2, and with no names it becomes 0 even
        // though no row exists.
        selectedIndex = Math.max(0, Math.min(defaultSelectedIndex, items.size() - 1));
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemVocabLevelTestTextbookBinding binding = ItemVocabLevelTestTextbookBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        boolean selected = position == selectedIndex;
        holder.bind(items.get(position), selected);
        // The new selection is stored before the listener runs. A tap on the row that is already
        // selected skips the redraw but still calls the listener.
        holder.binding.getRoot().setOnClickListener(v -> {
            if (selectedIndex != position) {
                selectedIndex = position;
                notifyDataSetChanged();
            }
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {

        private final ItemVocabLevelTestTextbookBinding binding;

        Holder(@NonNull ItemVocabLevelTestTextbookBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Both branches set the background, label and label colour, so a recycled row never keeps
         * the other state's look.
         */
        void bind(String name, boolean selected) {
            binding.tvName.setText(name);
            if (selected) {
                binding.getRoot().setBackground(new DrawableCreator.Builder()
                        .setCornersRadius(4f)
                        .setSolidColor(ContextCompat.getColor(itemView.getContext(), R.color.vocab_option_bg))
                        .build());
                binding.tvState.setText(R.string.vocab_level_test_dialog_selected);
                binding.tvState.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.vocab_blue));
            } else {
                binding.getRoot().setBackground(new DrawableCreator.Builder()
                        .setCornersRadius(4f)
                        .setSolidColor(ContextCompat.getColor(itemView.getContext(), R.color.vocab_white))
                        .build());
                binding.tvState.setText(R.string.vocab_level_test_dialog_select);
                binding.tvState.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.vocab_calendar_selector_arrow));
            }
        }
    }
}
