/*
 * Binds a list of calendar days into cells, each showing a zero-padded day number, a review count
 * and an optional status tag. Today's date string is taken once in the constructor and compared
 * with each day's date to pick the highlighted style. Every bind sets text, colours and visibility
 * in both branches and resets the click handler, so recycled holders carry nothing over from a
 * previous day. Only days with detail items respond to taps, and they pass the whole day to the
 * listener.
 */
package com.galtetix.launcher.ui.vocab.ui.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.drawable.DrawableCreator;
import com.galtetix.launcher.R;
import com.galtetix.launcher.ui.vocab.model.ReviewCalendarDay;
import com.galtetix.launcher.ui.vocab.model.ReviewDayStatus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日历网格。
 */
public class VocabCalendarAdapter extends RecyclerView.Adapter<VocabCalendarAdapter.DayHolder> {

    /**
     * Receives the tapped day; called only for days whose hasDetailItems is true.
     */
    public interface OnDayClickListener {
        void onDayClick(ReviewCalendarDay day);
    }

    private final List<ReviewCalendarDay> days = new ArrayList<>();
    private final String todayDate;
    /**
     * Read at bind time, so it should be set before submitList; holders bound earlier keep the
     * listener they were given.
     */
    private OnDayClickListener dayClickListener;

    public VocabCalendarAdapter() {
        // Fixed when the adapter is built, as yyyy-MM-dd with ASCII digits. day.date must use
        // the same format to be marked as today.
        this.todayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public void setOnDayClickListener(OnDayClickListener dayClickListener) {
        this.dayClickListener = dayClickListener;
    }

    /**
     * Copies the data into the adapter's own list; null clears the grid. The whole grid is redrawn
     * each time.
     */
    public void submitList(List<ReviewCalendarDay> data) {
        days.clear();
        if (data != null) {
            days.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public DayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_vocab_calendar_day, parent, false);
        return new DayHolder(view);
    }

    @Override
    public void onBindViewHolder(DayHolder holder, int position) {
        ReviewCalendarDay day = days.get(position);
        // Exact string match: a day is today only if its date equals the constructor's yyyy-MM-dd
        // string.
        holder.bind(day, TextUtils.equals(day.date, todayDate), dayClickListener);
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    static class DayHolder extends RecyclerView.ViewHolder {
        private static final float CORNER_RADIUS_DP = 4f;

        private final View llDayCell;
        private final TextView tvDay;
        private final TextView tvReviewCount;
        private final TextView tvStatus;

        DayHolder(View itemView) {
            super(itemView);
            llDayCell = itemView.findViewById(R.id.ll_day_cell);
            tvDay = itemView.findViewById(R.id.tv_day);
            tvReviewCount = itemView.findViewById(R.id.tv_review_count);
            tvStatus = itemView.findViewById(R.id.tv_status);
        }

        void bind(ReviewCalendarDay day, boolean isToday, OnDayClickListener clickListener) {
            // Days with no day number, such as padding cells, show blank; day 5 shows as 05.
            if (day.dayOfMonth > 0) {
                tvDay.setText(String.format(Locale.getDefault(), "%02d", day.dayOfMonth));
            } else {
                tvDay.setText("");
            }

            int cellBgRes = R.color.vocab_calendar_day_bg;
            int todayBgRes = R.color.vocab_calendar_today;
            int cellBg = ContextCompat.getColor(itemView.getContext(), cellBgRes);
            int todayBg = ContextCompat.getColor(itemView.getContext(), todayBgRes);
            // A new rounded drawable is built on every bind, filled with the today colour or the
            // normal cell colour.
            llDayCell.setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(CORNER_RADIUS_DP)
                    .setSolidColor(isToday ? todayBg : cellBg)
                    .build());

            int primaryColor = ContextCompat.getColor(itemView.getContext(), R.color.vocab_text_primary);
            int dayColor = primaryColor;
            // Today's white text takes priority over the gray used for days outside the month.
            if (isToday) {
                dayColor = ContextCompat.getColor(itemView.getContext(), R.color.vocab_white);
            } else if (day.status == ReviewDayStatus.OUT_OF_MONTH) {
                dayColor = ContextCompat.getColor(itemView.getContext(), R.color.vocab_calendar_disabled);
            }
            tvDay.setTextColor(dayColor);
            // Size and typeface are reset on each bind.
            tvDay.setTextSize(14);
            tvDay.setTypeface(Typeface.DEFAULT);

            int displayCount = resolveReviewCount(day);
            // The count shows only when it is positive and the day is in the current month; a
            // reviewed day with 3 reviews shows 3, while an out-of-month day hides it.
            if (displayCount > 0 && day.inCurrentMonth()) {
                tvReviewCount.setVisibility(View.VISIBLE);
                tvReviewCount.setText(String.valueOf(displayCount));
                tvReviewCount.setTypeface(Typeface.DEFAULT_BOLD);
                // White on today's filled cell, otherwise the today colour.
                int countColor = isToday
                        ? ContextCompat.getColor(itemView.getContext(), R.color.vocab_white)
                        : ContextCompat.getColor(itemView.getContext(), R.color.vocab_calendar_today);
                tvReviewCount.setTextColor(countColor);
            } else {
                tvReviewCount.setVisibility(View.GONE);
            }

            // Whether the tag appears is decided by the day; any status other than overdue or
            // pending gets the reviewed text and colours.
            if (day.showStatusLabel()) {
                tvStatus.setVisibility(View.VISIBLE);
                if (day.status == ReviewDayStatus.OVERDUE) {
                    tvStatus.setText(itemView.getContext().getString(R.string.vocab_calendar_status_overdue));
                    applyStatusStyle(R.color.vocab_calendar_status_overdue_text,
                            R.color.vocab_calendar_status_overdue_bg);
                } else if (day.status == ReviewDayStatus.PENDING) {
                    tvStatus.setText(itemView.getContext().getString(R.string.vocab_calendar_status_pending));
                    applyStatusStyle(R.color.vocab_calendar_status_pending_text,
                            R.color.vocab_calendar_status_pending_bg);
                } else {
                    tvStatus.setText(itemView.getContext().getString(R.string.vocab_calendar_status_reviewed));
                    applyStatusStyle(R.color.vocab_calendar_status_reviewed_text,
                            R.color.vocab_calendar_status_reviewed_bg);
                }
            } else {
                tvStatus.setVisibility(View.GONE);
            }

            boolean canClick = day.hasDetailItems();
            itemView.setClickable(canClick);
            // A null listener clears any handler left from an earlier day on this recycled view.
            itemView.setOnClickListener(canClick && clickListener != null
                    ? v -> clickListener.onDayClick(day)
                    : null);
        }

        private void applyStatusStyle(int textColorRes, int bgColorRes) {
            tvStatus.setTextColor(ContextCompat.getColor(itemView.getContext(), textColorRes));
            tvStatus.setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(CORNER_RADIUS_DP)
                    .setSolidColor(ContextCompat.getColor(itemView.getContext(), bgColorRes))
                    .build());
        }

        /** 数字与状态联动：待复习/逾期用未复习数，已复习用已复习数。 */
        private int resolveReviewCount(ReviewCalendarDay day) {
            if (day.status == ReviewDayStatus.PENDING || day.status == ReviewDayStatus.OVERDUE) {
                return day.pendingCount;
            }
            if (day.status == ReviewDayStatus.REVIEWED) {
                return day.reviewedCount;
            }
            // Any other status gives 0, which hides the count.
            return 0;
        }
    }
}
