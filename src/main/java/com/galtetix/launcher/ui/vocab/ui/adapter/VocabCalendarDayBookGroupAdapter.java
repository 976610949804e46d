/*
 * Lists one day's review schedules grouped by textbook: each group row shows the book's cover and
 * name, then a stack of schedule rows added by hand into a LinearLayout. Schedule rows are rebuilt
 * from scratch on each bind, so a recycled holder never shows rows of a previous book. Each
 * schedule's status code picks the label, the colours and which count field is shown, with null
 * treated as pending.
 */
package com.galtetix.launcher.ui.vocab.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.noober.background.drawable.DrawableCreator;
import com.galtetix.launcher.R;
import com.galtetix.launcher.ui.vocab.model.ReviewCalendarBookGroup;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordReviewCalendarVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 日历详情 · 按课本分组。
 */
public class VocabCalendarDayBookGroupAdapter extends RecyclerView.Adapter<VocabCalendarDayBookGroupAdapter.Holder> {

    /** 与 {@link EnglishWordReviewCalendarVo.ScheduleItem#status} 对齐：0-待复习 1-已完成 2-已逾期 */
    private static final int STATUS_PENDING = 0;
    private static final int STATUS_COMPLETED = 1;
    private static final int STATUS_OVERDUE = 2;

    /**
     * Corner radius in dp; converted to pixels with the screen density at bind time.
     */
    private static final float STATUS_CORNER_DP = 4f;

    private final List<ReviewCalendarBookGroup> groups = new ArrayList<>();

    /**
     * Copies into the adapter's own list; null leaves it empty. Redraws everything.
     */
    public void submitList(List<ReviewCalendarBookGroup> data) {
        groups.clear();
        if (data != null) {
            groups.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_vocab_calendar_day_book_group, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.bind(groups.get(position));
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        private final ImageView ivCover;
        private final TextView tvBookName;
        private final LinearLayout llSchedules;

        Holder(View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.iv_cover);
            tvBookName = itemView.findViewById(R.id.tv_book_name);
            llSchedules = itemView.findViewById(R.id.ll_schedules);
        }

        void bind(ReviewCalendarBookGroup group) {
            // A missing book name shows as --.
            tvBookName.setText(TextUtils.isEmpty(group.bookName) ? "--" : group.bookName);
            // With no URL the default cover is set directly; otherwise Glide loads the URL with
            // the same default as placeholder and on error.
            if (TextUtils.isEmpty(group.bookCoverUrl)) {
                ivCover.setImageResource(R.drawable.ic_vocab_home_cover_default);
            } else {
                Glide.with(itemView.getContext())
                        .load(group.bookCoverUrl)
                        .placeholder(R.drawable.ic_vocab_home_cover_default)
                        .error(R.drawable.ic_vocab_home_cover_default)
                        .into(ivCover);
            }

            // Clears rows from the last bind before adding this group's, since the holder may be
            // reused.
            llSchedules.removeAllViews();
            android.view.LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
            for (EnglishWordReviewCalendarVo.ScheduleItem schedule : group.items) {
                // Null entries are skipped rather than drawn as empty rows.
                if (schedule == null) {
                    continue;
                }
                View row = inflater.inflate(R.layout.item_vocab_calendar_day_schedule, llSchedules, false);
                bindScheduleRow(row, schedule);
                llSchedules.addView(row);
            }
        }

        private void bindScheduleRow(View row, EnglishWordReviewCalendarVo.ScheduleItem schedule) {
            TextView tvReviewName = row.findViewById(R.id.tv_review_name);
            TextView tvStatus = row.findViewById(R.id.tv_status);
            TextView tvWordCount = row.findViewById(R.id.tv_word_count);

            // Falls back from review name to unit name to --.
            String reviewName = !TextUtils.isEmpty(schedule.reviewName) ? schedule.reviewName
                    : (!TextUtils.isEmpty(schedule.unitName) ? schedule.unitName : "--");
            tvReviewName.setText(reviewName);

            // A missing status counts as pending; codes other than 1 and 2 also fall into the
            // pending branch below.
            int status = schedule.status != null ? schedule.status : STATUS_PENDING;
            int statusTextRes;
            int statusTextColorRes;
            int statusBgColorRes;
            if (status == STATUS_OVERDUE) {
                statusTextRes = R.string.vocab_calendar_status_overdue;
                statusTextColorRes = R.color.vocab_calendar_status_overdue_text;
                statusBgColorRes = R.color.vocab_calendar_status_overdue_bg;
            } else if (status == STATUS_COMPLETED) {
                statusTextRes = R.string.vocab_calendar_status_completed;
                statusTextColorRes = R.color.vocab_calendar_status_reviewed_text;
                statusBgColorRes = R.color.vocab_calendar_status_reviewed_bg;
            } else {
                statusTextRes = R.string.vocab_calendar_status_pending;
                // Pending reuses the wordbook unfamiliar colours rather than the calendar pending
                // ones.
                statusTextColorRes = R.color.vocab_wordbook_status_unfamiliar_text;
                statusBgColorRes = R.color.vocab_wordbook_status_unfamiliar_bg;
            }

            tvStatus.setText(statusTextRes);
            // At density 3.0 the 4 dp radius becomes 12 px.
            float cornerPx = itemView.getResources().getDisplayMetrics().density * STATUS_CORNER_DP;
            tvStatus.setTextColor(ContextCompat.getColor(itemView.getContext(), statusTextColorRes));
            tvStatus.setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(cornerPx)
                    .setSolidColor(ContextCompat.getColor(itemView.getContext(), statusBgColorRes))
                    .build());

            int wordCount = resolveWordCount(schedule, status);
            tvWordCount.setText(itemView.getContext().getString(R.string.vocab_calendar_day_word_count, wordCount));
        }

        /**
         * Picks the count that matches the status, skipping null or zero fields: for completed,
         * reviewedCount and then completedCount; for other statuses, pendingCount. If none is
         * positive it falls back to wordCount, showing null or negative as 0. For example,
         * completed with reviewedCount 0 and completedCount 7 shows 7; pending with pendingCount
         * null and wordCount -2 shows 0.
         */
        private static int resolveWordCount(EnglishWordReviewCalendarVo.ScheduleItem schedule, int status) {
            if (status == STATUS_COMPLETED) {
                if (schedule.reviewedCount != null && schedule.reviewedCount > 0) {
                    return schedule.reviewedCount;
                }
                if (schedule.completedCount != null && schedule.completedCount > 0) {
                    return schedule.completedCount;
                }
            } else if (schedule.pendingCount != null && schedule.pendingCount > 0) {
                return schedule.pendingCount;
            }
            return schedule.wordCount != null ? Math.max(schedule.wordCount, 0) : 0;
        }
    }
}
