/*
 * Shows the answer choices of one practice question as a list of tappable cards and tracks which
 * card is picked. Callers load choices with setOptions, then call revealAnswer once the pick is
 * graded. Reveal marks the correct card, also marks the picked card if it was wrong, and blocks
 * further taps. clearRevealState or a new setOptions returns the list to picking mode. Before
 * reveal, a tap moves the highlight and reports the position and option id to the listener, and
 * every state change redraws the whole list so each bind reads the three index fields directly.
 */
package com.galtetix.launcher.ui.vocab.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.drawable.DrawableCreator;
import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.ItemVocabPracticeOptionBinding;
import com.galtetix.launcher.ui.vocab.model.Question;

import java.util.ArrayList;
import java.util.List;

public class VocabPracticeOptionAdapter extends RecyclerView.Adapter<VocabPracticeOptionAdapter.Holder> {

    public interface OnOptionClickListener {
        void onOptionClick(int position, String optionId);
    }

    private final List<Question.QuestionOption> items = new ArrayList<>();
    /**
     * Index of the highlighted option, or -1 for none; it is not checked against the list size, so
     * an out-of-range value highlights nothing.
     */
    private int selectedOptionIndex = -1;
    /**
     * Set only by revealAnswer; while it is -1 no result icon is drawn, even after reveal.
     */
    private int revealedCorrectIndex = -1;
    /**
     * While true, taps on options are ignored.
     */
    private boolean answerRevealed;
    private OnOptionClickListener listener;

    public void setOptions(List<Question.QuestionOption> options) {
        setOptions(options, -1);
    }

    /**
     * Copies the options into the adapter's own list, and a null argument leaves it empty. Any
     * reveal is also reset, so a new question always starts in picking mode with the given default
     * highlight.
     */
    public void setOptions(List<Question.QuestionOption> options, int defaultSelectedIndex) {
        items.clear();
        if (options != null) {
            items.addAll(options);
        }
        selectedOptionIndex = defaultSelectedIndex;
        revealedCorrectIndex = -1;
        answerRevealed = false;
        notifyDataSetChanged();
    }

    /**
     * Indices are taken as given and not range-checked. For example, selectedIndex 2 and
     * correctIndex 0 mark option 0 correct and option 2 wrong.
     */
    public void revealAnswer(int selectedIndex, int correctIndex) {
        selectedOptionIndex = selectedIndex;
        revealedCorrectIndex = correctIndex;
        answerRevealed = true;
        notifyDataSetChanged();
    }

    /**
     * Unlike setOptions, this keeps the current options but also drops the highlight.
     */
    public void clearRevealState() {
        answerRevealed = false;
        selectedOptionIndex = -1;
        revealedCorrectIndex = -1;
        notifyDataSetChanged();
    }

    public void setOnOptionClickListener(OnOptionClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemVocabPracticeOptionBinding binding =
                ItemVocabPracticeOptionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Question.QuestionOption option = items.get(position);
        holder.binding.tvOption.setText(option.text);
        boolean selected = position == selectedOptionIndex;
        holder.binding.getRoot().setBackground(selected ? selectedBackground() : normalBackground());
        bindResultIcon(holder, position, selected);

        // The lambda captures this bind's position and option. Every change calls
        // notifyDataSetChanged, which rebinds the visible holders, so the captured values are
        // refreshed.
        holder.binding.getRoot().setOnClickListener(v -> {
            if (answerRevealed) {
                return;
            }
            // The highlight changes before the listener runs, so the listener may call
            // revealAnswer straight away to grade this tap.
            selectedOptionIndex = position;
            notifyDataSetChanged();
            if (listener != null) {
                listener.onOptionClick(position, option.optionId);
            }
        });

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        if (lp != null) {
            // Applies an 8 dp margin on every side, converted to pixels with the screen density;
            // for example, density 2.0 gives 16 px.
            int px = (int) (holder.itemView.getResources().getDisplayMetrics().density * 8);
            lp.setMargins(px, px, px, px);
            holder.itemView.setLayoutParams(lp);
        }
    }

    /**
     * Hides the icon first because a recycled holder may still show an icon from an earlier bind.
     */
    private void bindResultIcon(Holder holder, int position, boolean selected) {
        holder.binding.ivResult.setVisibility(View.GONE);
        if (!answerRevealed || revealedCorrectIndex < 0) {
            return;
        }
        // After reveal, the correct option gets the correct icon whether or not it was picked. A
        // wrong pick gets the error icon, and every other option stays bare. For example, picked 2
        // and correct 0 give option 0 the correct icon, option 2 the error icon, and options 1 and
        // 3 none.
        boolean correct = position == revealedCorrectIndex;
        boolean showError = !correct && selected;
        if (!correct && !showError) {
            return;
        }
        holder.binding.ivResult.setVisibility(View.VISIBLE);
        holder.binding.ivResult.setImageResource(correct
                ? R.drawable.ic_vocab_practice_collect
                : R.drawable.ic_vocab_practice_error);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A new drawable is built on each bind rather than shared between rows.
     */
    private Drawable normalBackground() {
        return new DrawableCreator.Builder()
                .setCornersRadius(12f)
                .setSolidColor(Color.parseColor("#F5F5F5"))
                .build();
    }

    private Drawable selectedBackground() {
        return new DrawableCreator.Builder()
                .setCornersRadius(12f)
                .setSolidColor(Color.parseColor("#E8F1FF"))
                .setStrokeWidth(2f)
                .setStrokeColor(Color.parseColor("#007FE9"))
                .build();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ItemVocabPracticeOptionBinding binding;

        Holder(ItemVocabPracticeOptionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
