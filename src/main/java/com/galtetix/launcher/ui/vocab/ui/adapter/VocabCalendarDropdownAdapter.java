/*
 * Shows text options in a dropdown list, highlights the option at one chosen index and reports
 * each tapped position to the listener. Tapping does not move the highlight by itself; only
 * setOptions changes it.
 */
package com.galtetix.launcher.ui.vocab.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetix.launcher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 日历下拉选项列表。
 */
public class VocabCalendarDropdownAdapter extends RecyclerView.Adapter<VocabCalendarDropdownAdapter.Holder> {

    public interface OnOptionClickListener {
        void onOptionClick(int position);
    }

    private final List<String> options = new ArrayList<>();
    /**
     * -1 means no option is highlighted; any index outside the list also highlights none.
     */
    private int selectedIndex = -1;
    private OnOptionClickListener listener;

    /**
     * Replaces every option and the highlighted index together, then redraws the whole list so
     * positions captured by click handlers stay current.
     */
    public void setOptions(List<String> data, int selected) {
        options.clear();
        options.addAll(data);
        selectedIndex = selected;
        notifyDataSetChanged();
    }

    public void setOnOptionClickListener(OnOptionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_vocab_calendar_dropdown, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.bind(options.get(position), position == selectedIndex);
        // The listener is read when the tap happens, so setting it after binding still takes
        // effect.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onOptionClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        private final TextView tvOption;

        Holder(View itemView) {
            super(itemView);
            tvOption = itemView.findViewById(R.id.tv_option);
        }

        void bind(String text, boolean selected) {
            tvOption.setText(text);
            if (selected) {
                tvOption.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.vocab_calendar_status_pending_text));
                tvOption.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.vocab_calendar_status_pending_bg));
            } else {
                tvOption.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.vocab_text_primary));
                // Removes the highlight background so a recycled row does not keep it.
                tvOption.setBackground(null);
            }
        }
    }
}
