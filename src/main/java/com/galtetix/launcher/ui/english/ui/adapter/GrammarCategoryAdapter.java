/*
 * Shows grammar categories as selectable cards, each with an icon, name, average score and a
 * progress bar with a dot at its end. submitList replaces the whole backing list and redraws every
 * row. onBindViewHolder attaches a click listener that passes the bound category to the registered
 * listener, then ViewHolder.bind styles the row. bind reads the selection flag from the category
 * itself, so to move the highlight, callers submit an updated list. The progress bar is scaled at
 * once, but the dot is placed only after layout gives the track a width.
 */
package com.galtetix.launcher.ui.english.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.noober.background.drawable.DrawableCreator;
import com.galtetix.launcher.R;
import com.galtetix.launcher.ui.english.model.GrammarCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds its own copy of the categories, so later changes to the caller's list do not reach the
 * adapter until the next submitList.
 */
public class GrammarCategoryAdapter extends RecyclerView.Adapter<GrammarCategoryAdapter.ViewHolder> {

    public interface OnCategoryClickListener {
        void onCategoryClick(GrammarCategory category);
    }

    private final List<GrammarCategory> items = new ArrayList<>();
    private OnCategoryClickListener onCategoryClickListener;

    public void setOnCategoryClickListener(OnCategoryClickListener listener) {
        this.onCategoryClickListener = listener;
    }

    /**
     * A null list empties the adapter. Every call redraws all rows, whether or not the content
     * changed.
     */
    public void submitList(List<GrammarCategory> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_grammar_category_selected, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GrammarCategory item = items.get(position);
        // The listener captures the category bound at this moment rather than looking up the
        // position on click. A click therefore reports whatever this row showed when it was last
        // bound.
        holder.itemView.setOnClickListener(v -> {
            if (onCategoryClickListener != null) {
                onCategoryClickListener.onCategoryClick(item);
            }
        });
        holder.bind(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up every child view once when the holder is created, so bind and the progress helpers
     * reuse the references on each recycle.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final View cardBg;
        final View arrow;
        final View iconContainer;
        final ImageView icon;
        final TextView name;
        final TextView avgScore;
        final TextView progressLabel;
        final TextView progressValue;
        final View progressTrackWrap;
        final View progressBg;
        final View progressFg;
        final View progressCenterMark;
        final View progressDot;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            cardBg = itemView.findViewById(R.id.sel_card_bg);
            arrow = itemView.findViewById(R.id.view_arrow);
            iconContainer = itemView.findViewById(R.id.cl_category_icon);
            icon = itemView.findViewById(R.id.iv_category_icon_selected);
            name = itemView.findViewById(R.id.tv_category_name_selected);
            avgScore = itemView.findViewById(R.id.tv_avg_score_selected);
            progressLabel = itemView.findViewById(R.id.tv_progress_label_selected);
            progressValue = itemView.findViewById(R.id.tv_progress_value_selected);
            progressTrackWrap = itemView.findViewById(R.id.progress_track_wrap);
            progressBg = itemView.findViewById(R.id.progress_bg_selected);
            progressFg = itemView.findViewById(R.id.progress_fg_selected);
            progressCenterMark = itemView.findViewById(R.id.progress_center_mark);
            progressDot = itemView.findViewById(R.id.progress_dot_selected);
        }

        /**
         * Both branches below set every colour, background and visibility they touch. A recycled
         * holder therefore never keeps the selected look of a previous category.
         */
        void bind(GrammarCategory item) {
            bindIcon(item);
            name.setText(item.getName());
            avgScore.setText(item.getAvgScoreText());

            float progress = normalizeProgress(item.getProgress());
            // Rounds to a whole percent after normalising. For example, 0.456 gives 46%, and a raw
            // 45.6 becomes 0.456 and also shows 46%.
            int percent = Math.round(progress * 100F);
            progressValue.setText(percent + "%");

            boolean selected = item.isSelected();
            if (selected) {
                arrow.setVisibility(View.VISIBLE);
                cardBg.setBackground(new DrawableCreator.Builder()
                        .setCornersRadius(dp(14F))
                        .setGradientAngle(270)
                        .setGradientColor(
                                color(R.color.grammar_selected_bg_start),
                                color(R.color.grammar_selected_bg_end))
                        .build());
                iconContainer.setBackground(new DrawableCreator.Builder()
                        .setCornersRadius(dp(9F))
                        .setSolidColor(color(R.color.white))
                        .build());
                name.setTextColor(color(R.color.white));
                avgScore.setTextColor(color(R.color.grammar_selected_avg_text));
                progressLabel.setTextColor(color(R.color.grammar_selected_avg_text));
                progressValue.setTextColor(color(R.color.white));
                progressBg.setBackground(new DrawableCreator.Builder()
                        .setCornersRadius(dp(2F))
                        .setSolidColor(color(R.color.grammar_selected_progress_bg))
                        .build());
                progressFg.setBackground(new DrawableCreator.Builder()
                        .setCornersRadius(dp(2F))
                        .setSolidColor(color(R.color.white))
                        .build());
                progressCenterMark.setBackgroundColor(
                        color(R.color.grammar_progress_center_mark_selected));
            } else {
                // INVISIBLE rather than GONE keeps the arrow's space, so selected and unselected
                // cards keep the same layout.
                arrow.setVisibility(View.INVISIBLE);
                cardBg.setBackground(new DrawableCreator.Builder()
                        .setCornersRadius(dp(14F))
                        .setSolidColor(color(R.color.white))
                        .build());
                iconContainer.setBackground(new DrawableCreator.Builder()
                        .setCornersRadius(dp(9F))
                        .setSolidColor(color(R.color.white))
                        .build());
                name.setTextColor(color(R.color.grammar_normal_title_text));
                // Only the unselected style dims the score text when the category has no score.
                // The selected style uses one colour either way.
                avgScore.setTextColor(item.hasScore()
                        ? color(R.color.grammar_normal_avg_text)
                        : color(R.color.grammar_normal_avg_text_muted));
                progressLabel.setTextColor(color(R.color.grammar_progress_label_text));
                progressValue.setTextColor(color(R.color.grammar_progress_value_text));
                progressBg.setBackground(new DrawableCreator.Builder()
                        .setCornersRadius(dp(2F))
                        .setSolidColor(color(R.color.grammar_progress_bg1))
                        .build());
                progressFg.setBackground(new DrawableCreator.Builder()
                        .setCornersRadius(dp(2F))
                        .setSolidColor(color(R.color.grammar_progress_fg))
                        .build());
                progressCenterMark.setBackgroundColor(
                        color(R.color.grammar_progress_center_mark_normal));
            }

            applyProgressBar(progress);
        }

        /**
         * With a URL, Glide shows the default icon while loading and on failure. With none, clear
         * cancels any request still pending from the holder's previous item, so a late image
         * cannot replace the default.
         */
        private void bindIcon(GrammarCategory item) {
            String url = item.getIconUrl();
            if (!TextUtils.isEmpty(url)) {
                Glide.with(icon)
                        .load(url)
                        .placeholder(R.drawable.ic_english_phonics_list_default)
                        .error(R.drawable.ic_english_phonics_list_default)
                        .centerCrop()
                        .into(icon);
            } else {
                Glide.with(icon).clear(icon);
                icon.setImageResource(R.drawable.ic_english_phonics_list_default);
            }
        }

        /**
         * Converts dp to pixels with the screen density. For example, at density 2.0 a 14dp corner
         * becomes 28px.
         */
        private float dp(float value) {
            return value * itemView.getResources().getDisplayMetrics().density;
        }

        private int color(int colorRes) {
            return ContextCompat.getColor(itemView.getContext(), colorRes);
        }

        /**
         * The foreground keeps the track's full width and is scaled horizontally from its left
         * edge, so a progress of 0.3 fills the left 30%.
         */
        private void applyProgressBar(float progress) {
            // Zero progress hides the fill and dot and resets their scale and offset, so a
            // recycled row does not show the previous item's bar.
            if (progress <= 0F) {
                progressFg.setVisibility(View.GONE);
                progressFg.setScaleX(0F);
                progressDot.setVisibility(View.GONE);
                progressDot.setTranslationX(0F);
                return;
            }

            progressFg.setVisibility(View.VISIBLE);
            progressFg.setPivotX(0F);
            progressFg.setScaleX(progress);
            progressDot.setVisibility(View.VISIBLE);
            progressDot.bringToFront();

            // The track width is only known after layout, so the dot's offset is computed in a
            // posted runnable. If the width is still zero, the dot offset is left unchanged.
            progressTrackWrap.post(() -> {
                int width = progressTrackWrap.getWidth();
                if (width <= 0) {
                    return;
                }
                // The dot's own measured width is used when available, otherwise a 10dp fallback.
                float dotW = progressDot.getWidth() > 0
                        ? progressDot.getWidth()
                        : dp(10F);
                float progressX = width * progress;
                // Centres the dot on the end of the fill. For example, a 200px track at 0.45 gives
                // 90px, minus half of a 10px dot, so the dot is shifted by 85px.
                float tx = progressX - dotW / 2F;
                progressDot.setTranslationX(tx);
            });
        }

        // Accepts either a 0..1 fraction or a 0..100 percentage, clamped to 0..1.
        private static float normalizeProgress(float value) {
            float normalized = value > 1F ? value / 100F : value;
            return Math.max(0F, Math.min(1F, normalized));
        }
    }
}
