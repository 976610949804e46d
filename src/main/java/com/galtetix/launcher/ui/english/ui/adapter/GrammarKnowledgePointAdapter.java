/*
 * Shows grammar knowledge points as a single-selection list, each with a title and a score badge.
 * The adapter owns the selection as a point id in selectedId. submitList sets it from the caller
 * or defaults it to the first item. A click moves the selection, redraws only the old and new
 * rows, and then notifies the listener. Rows compare their item's point id with selectedId when
 * bound, so the highlight follows the id rather than a position.
 */
package com.galtetix.launcher.ui.english.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.ItemGrammarKnowledgeBinding;
import com.galtetix.launcher.ui.english.model.EnglishGrammarVo;
import com.galtetix.launcher.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class GrammarKnowledgePointAdapter extends RecyclerView.Adapter<GrammarKnowledgePointAdapter.ViewHolder> {

    public interface OnKnowledgePointClickListener {
        void onKnowledgePointClick(EnglishGrammarVo item, int position);
    }

    private final List<EnglishGrammarVo> items = new ArrayList<>();
    /**
     * Point id of the highlighted item, or null when nothing is selected. It can name an id absent
     * from the list, in which case no row is highlighted.
     */
    private String selectedId;
    private OnKnowledgePointClickListener onKnowledgePointClickListener;

    public void setOnKnowledgePointClickListener(OnKnowledgePointClickListener listener) {
        this.onKnowledgePointClickListener = listener;
    }

    /**
     * A non-empty selectedId is kept as given. Otherwise the first item's id is chosen, or null
     * for an empty list. For example, submitting [A, B] with an empty id selects A.
     */
    public void submitList(List<EnglishGrammarVo> newItems, String selectedId) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        if (!TextUtils.isEmpty(selectedId)) {
            this.selectedId = selectedId;
        } else if (!items.isEmpty()) {
            this.selectedId = items.get(0).getPointId();
        } else {
            this.selectedId = null;
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemGrammarKnowledgeBinding binding = ItemGrammarKnowledgeBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EnglishGrammarVo item = items.get(position);
        holder.binding.kpTitle.setText(item.getName());
        bindBadge(holder, item);

        boolean selected = isSelected(item);
        // Clicking the row that is already selected does nothing, so the listener fires only when
        // the selection actually changes.
        holder.binding.kpRoot.setOnClickListener(v -> {
            int adapterPosition = holder.getBindingAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            EnglishGrammarVo clicked = items.get(adapterPosition);
            if (isSelected(clicked)) {
                return;
            }
            String oldSelectedId = selectedId;
            selectedId = clicked.getPointId();
            // Rows are refreshed before the listener runs, so the highlight has already moved when
            // the listener reacts.
            notifySelectionChanged(oldSelectedId, selectedId);
            if (onKnowledgePointClickListener != null) {
                onKnowledgePointClickListener.onKnowledgePointClick(clicked, adapterPosition);
            }
        });

        if (selected) {
            float radius = dp(holder.binding.kpRoot, 10F);
            holder.binding.kpRoot.setBackground(AppUtils.getRadiusAngleGradientDrawable(
                    holder.itemView.getContext(),
                    0F, radius, 0F, radius, 0,
                    R.color.grammar_kp_selected_bg_end,
                    R.color.grammar_kp_selected_bg_start));
            holder.binding.kpTitle.setTextColor(Color.WHITE);
        } else {
            // The background is cleared and the title colour reset, so a recycled row does not
            // keep the highlight of a previously selected item.
            holder.binding.kpRoot.setBackground(null);
            holder.binding.kpTitle.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_2c3251));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Null-safe: with no selection, every item reports false.
     */
    private boolean isSelected(EnglishGrammarVo item) {
        return selectedId != null && selectedId.equals(item.getPointId());
    }

    /**
     * The old id is checked for null because there may have been no selection before the first
     * click. Only rows still in the list are refreshed.
     */
    private void notifySelectionChanged(String oldSelectedId, String newSelectedId) {
        if (oldSelectedId != null) {
            int oldIndex = indexOfId(oldSelectedId);
            if (oldIndex >= 0) {
                notifyItemChanged(oldIndex);
            }
        }
        int newIndex = indexOfId(newSelectedId);
        if (newIndex >= 0) {
            notifyItemChanged(newIndex);
        }
    }

    /**
     * Linear scan that returns the first item whose point id matches, or -1 if none does. The id
     * passed in must be non-null.
     */
    private int indexOfId(String id) {
        for (int i = 0; i < items.size(); i++) {
            if (id.equals(items.get(i).getPointId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Status 0 shows a fixed unpracticed label in its own colours. Any other status shows the
     * score text with white lettering and a colour band. The label uses getScoreDisplay, while the
     * band uses getScoreValue.
     */
    private void bindBadge(ViewHolder holder, EnglishGrammarVo item) {
        BLTextView badge = holder.binding.kpBadge;
        badge.setVisibility(View.VISIBLE);
        int status = item.getStatus();
        float score = item.getScoreValue();
        boolean unpracticed = status == 0;
        badge.setText(unpracticed ? "未练习" : item.getScoreDisplay() + "分");

        Context context = holder.itemView.getContext();
        int bgRes;
        int strokeRes;
        int textRes;

        if (unpracticed) {
            bgRes = R.color.grammar_kp_badge_unpracticed_fill;
            strokeRes = R.color.grammar_kp_badge_unpracticed_stroke;
            textRes = R.color.grammar_kp_badge_unpracticed_text;
        } else {
            textRes = R.color.white;
            // Bands are half-open: below 60 is low, 60 up to below 90 is mid, and 90 or above is
            // high. For example, 59.9 is low, 60 is mid and 90 is high.
            if (score < 60F) {
                bgRes = R.color.grammar_kp_badge_low_fill;
                strokeRes = R.color.grammar_kp_badge_low_stroke;
            } else if (score < 90F) {
                bgRes = R.color.grammar_kp_badge_mid_fill;
                strokeRes = R.color.grammar_kp_badge_mid_stroke;
            } else {
                bgRes = R.color.grammar_kp_badge_high_fill;
                strokeRes = R.color.grammar_kp_badge_high_stroke;
            }
        }

        badge.setTextColor(ContextCompat.getColor(context, textRes));
        badge.setBackground(new DrawableCreator.Builder()
                .setCornersRadius(dp(badge, 6F))
                .setSolidColor(ContextCompat.getColor(context, bgRes))
                .setStrokeColor(ContextCompat.getColor(context, strokeRes))
                .setStrokeWidth(dp(badge, 1F))
                .build());
    }

    /**
     * Converts dp to pixels using the density of the given view's resources. For example, 6dp at
     * density 2.0 is 12px.
     */
    private static float dp(View view, float value) {
        return value * view.getResources().getDisplayMetrics().density;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemGrammarKnowledgeBinding binding;

        ViewHolder(@NonNull ItemGrammarKnowledgeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
