/*
 * Backs a single-choice list of filter options, highlighting the row whose position equals
 * selectedIndex and showing an arrow on options that have children. The host supplies options and
 * the initial choice through setItems and moves the highlight with setSelectedIndex. Taps reach
 * OnOptionClickListener with the tapped option and its current position; the adapter does not
 * change selectedIndex on a tap itself.
 */
package com.galtetix.launcher.ui.vocab.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.ItemVocabWordbookFilterOptionBinding;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordNotebookFilterOptionVo;

import java.util.ArrayList;
import java.util.List;

public class VocabWordbookFilterAdapter extends RecyclerView.Adapter<VocabWordbookFilterAdapter.Holder> {

    public interface OnOptionClickListener {
        void onOptionClick(EnglishWordNotebookFilterOptionVo option, int position);
    }

    private final List<EnglishWordNotebookFilterOptionVo> items = new ArrayList<>();
    /**
     * -1 means no row is highlighted; any value outside 0 to size-1 matches no position.
     */
    private int selectedIndex = -1;
    private OnOptionClickListener listener;

    public void setOnOptionClickListener(OnOptionClickListener listener) {
        this.listener = listener;
    }

    /**
     * Stores selectedIndex as given, without a range check; an out-of-range value simply
     * highlights nothing.
     */
    public void setItems(List<EnglishWordNotebookFilterOptionVo> options, int selectedIndex) {
        items.clear();
        if (options != null) {
            items.addAll(options);
        }
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    /**
     * Rebinds only the old and new rows instead of the whole list, each only if inside the current
     * range; e.g. moving from 2 to 5 notifies 2 and 5, and moving from -1 to 0 notifies just 0.
     */
    public void setSelectedIndex(int selectedIndex) {
        int previous = this.selectedIndex;
        this.selectedIndex = selectedIndex;
        if (previous >= 0 && previous < items.size()) {
            notifyItemChanged(previous);
        }
        if (selectedIndex >= 0 && selectedIndex < items.size()) {
            notifyItemChanged(selectedIndex);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemVocabWordbookFilterOptionBinding binding = ItemVocabWordbookFilterOptionBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.bind(items.get(position), position == selectedIndex);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        private final ItemVocabWordbookFilterOptionBinding binding;

        Holder(@NonNull ItemVocabWordbookFilterOptionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * A null option shows an empty label with no arrow and takes the body text color.
         */
        void bind(EnglishWordNotebookFilterOptionVo option, boolean selected) {
            binding.tvLabel.setText(option == null ? "" : option.label);
            boolean hasChildren = option != null && option.children != null && !option.children.isEmpty();
            binding.ivArrow.setVisibility(hasChildren ? View.VISIBLE : View.GONE);
            // Only an option whose label equals this exact literal is drawn in the blue color; all
            // others use the body text color.
            int labelColor = option != null && TextUtils.equals("全部", option.label)
                    ? ContextCompat.getColor(itemView.getContext(), R.color.vocab_blue)
                    : ContextCompat.getColor(itemView.getContext(), R.color.vocab_learn_body_text);
            binding.tvLabel.setTextColor(labelColor);
            itemView.setBackgroundColor(selected
                    ? ContextCompat.getColor(itemView.getContext(), R.color.vocab_option_bg)
                    : Color.TRANSPARENT);
            itemView.setOnClickListener(v -> {
                // Reads the position at tap time rather than capturing the bound one, since rows
                // may have moved since binding; with NO_POSITION or no listener the tap does
                // nothing.
                int pos = getBindingAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && listener != null) {
                    listener.onOptionClick(option, pos);
                }
            });
        }
    }
}
