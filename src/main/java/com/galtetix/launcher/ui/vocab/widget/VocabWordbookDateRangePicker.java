/*
 * Shows a year-month-day wheel inside a custom popup that has start and end fields, and hands the
 * chosen range back through Callback as yyyy-MM-dd strings. The picker is built lazily once and
 * then reused. show stores the incoming dates and the callback in the pending fields before
 * building, because the layout hook reads them. selectingStart decides which field the wheel
 * writes into and which field is highlighted; tapping a field switches it and moves the wheel to
 * that field's date. The confirm button checks both fields and their order before calling back and
 * closing.
 */
package com.galtetix.launcher.ui.vocab.widget;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.galtetix.launcher.R;
import com.galtetix.launcher.ui.vocab.ui.VocabBaseActivity;
import com.galtetix.launcher.util.DrawableUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * 词库日期范围选择（与作业订正自定义起止时间一致：pickerview + popup_work_correct_custom_time）。
 */
public class VocabWordbookDateRangePicker {

    public interface Callback {
        void onConfirmed(String startDate, String endDate);
    }

    /**
     * Fixed-width, zero-padded format, so plain string comparison orders dates correctly. For
     * example, "2024-03-05" sorts before "2024-11-01" because '0' is less than '1' at index 5.
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    private final VocabBaseActivity activity;
    private TimePickerView pickerView;
    private TextView tvStartTime;
    private TextView tvEndTime;
    /**
     * True means wheel changes go into the start field, false means the end field. show resets it
     * to true.
     */
    private boolean selectingStart = true;

    /**
     * Held so the layout hook, which runs while the picker is being built, can fill the fields.
     * The callback is replaced on each show, so only the latest caller is notified.
     */
    private String pendingStartDate;
    private String pendingEndDate;
    private Callback pendingCallback;

    public VocabWordbookDateRangePicker(VocabBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * On later calls the layout hook does not run again, so the fields are set here directly and
     * the wheel is moved to the start date.
     */
    public void show(String startDate, String endDate, Callback callback) {
        pendingStartDate = startDate;
        pendingEndDate = endDate;
        pendingCallback = callback;
        selectingStart = true;
        ensurePicker();
        if (tvStartTime != null) {
            tvStartTime.setText(startDate);
        }
        if (tvEndTime != null) {
            tvEndTime.setText(endDate);
        }
        setTimeSelectStyle();
        if (pickerView != null) {
            // An unparsable start date leaves the wheel at the current time; see parseCalendar.
            pickerView.setDate(parseCalendar(startDate));
            pickerView.show();
        }
    }

    private void ensurePicker() {
        if (pickerView != null) {
            return;
        }
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        // The wheel is limited to 2000-01-01 through 2030-01-01. Calendar months are zero-based,
        // so 0 means January.
        startDate.set(2000, 0, 1);
        endDate.set(2030, 0, 1);
        // Re-sets today's year, month and day, so the wheel opens on today the first time it is
        // built.
        selectedDate.set(
                selectedDate.get(Calendar.YEAR),
                selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DAY_OF_MONTH));

        // The first listener does nothing. Values reach the fields only through the time-change
        // listener further down the chain, and confirmation goes through the tvStart button.
        pickerView = new TimePickerBuilder(activity, (date, v) -> {
        })
                .setLayoutRes(R.layout.popup_work_correct_custom_time, v -> {
                    LinearLayout mLlClose = v.findViewById(R.id.mLlClose);
                    tvStartTime = v.findViewById(R.id.tvStartTime);
                    tvEndTime = v.findViewById(R.id.tvEndTime);
                    TextView tvCustomTime = v.findViewById(R.id.tvCustomTime);
                    TextView tvStart = v.findViewById(R.id.tvStart);

                    if (tvCustomTime != null) {
                        tvCustomTime.setText(R.string.vocab_wordbook_date_dialog_title);
                    }
                    // On first build this fills the fields from the values show stored just before
                    // calling ensurePicker.
                    if (tvStartTime != null && pendingStartDate != null) {
                        tvStartTime.setText(pendingStartDate);
                    }
                    if (tvEndTime != null && pendingEndDate != null) {
                        tvEndTime.setText(pendingEndDate);
                    }
                    setTimeSelectStyle();

                    // Outside taps are disabled below, so this close view and a successful confirm
                    // are the two ways the popup closes here.
                    mLlClose.setOnClickListener(touch -> dismiss());

                    if (tvStartTime != null) {
                        tvStartTime.setOnClickListener(touch -> {
                            selectingStart = true;
                            setTimeSelectStyle();
                            // Moves the wheel to the date already in the field, so scrolling
                            // continues from it rather than from the other field's date.
                            if (pickerView != null && !TextUtils.isEmpty(tvStartTime.getText())) {
                                pickerView.setDate(parseCalendar(tvStartTime.getText().toString()));
                            }
                        });
                    }
                    if (tvEndTime != null) {
                        tvEndTime.setOnClickListener(touch -> {
                            selectingStart = false;
                            setTimeSelectStyle();
                            if (pickerView != null && !TextUtils.isEmpty(tvEndTime.getText())) {
                                pickerView.setDate(parseCalendar(tvEndTime.getText().toString()));
                            }
                        });
                    }
                    if (tvStart != null) {
                        tvStart.setOnClickListener(touch -> {
                            // tvStart acts as the confirm button. Its text checks reject empty
                            // fields and fields still holding the hint string.
                            if (tvStartTime == null || tvEndTime == null) {
                                return;
                            }
                            String start = tvStartTime.getText().toString().trim();
                            String end = tvEndTime.getText().toString().trim();
                            if (TextUtils.isEmpty(start) || start.equals(activity.getString(R.string.vocab_wordbook_date_start_hint))) {
                                activity.ShowToast(activity.getString(R.string.vocab_wordbook_date_start_required));
                                return;
                            }
                            if (TextUtils.isEmpty(end) || end.equals(activity.getString(R.string.vocab_wordbook_date_end_hint))) {
                                activity.ShowToast(activity.getString(R.string.vocab_wordbook_date_end_required));
                                return;
                            }
                            // Equal dates pass, giving a one-day range. For example, start
                            // "2024-05-10" with end "2024-05-09" compares greater than 0 and is
                            // rejected.
                            if (start.compareTo(end) > 0) {
                                activity.ShowToast(activity.getString(R.string.vocab_wordbook_date_invalid_range));
                                return;
                            }
                            // The callback runs before the popup closes and receives the trimmed
                            // strings.
                            if (pendingCallback != null) {
                                pendingCallback.onConfirmed(start, end);
                            }
                            dismiss();
                        });
                    }
                })
                .setDate(selectedDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setRangDate(startDate, endDate)
                .setLineSpacingMultiplier(2.3f)
                .setTextColorCenter(ContextCompat.getColor(activity, R.color.black))
                .setContentTextSize(14)
                .setBgColor(Color.TRANSPARENT)
                .setOutSideCancelable(false)
                .isDialog(true)
                .setTimeSelectChangeListener(date -> {
                    // Each wheel change overwrites only the currently selected field, formatted
                    // the same way as the inputs.
                    String value = TimeUtils.date2String(date, DATE_PATTERN);
                    if (tvStartTime != null && tvEndTime != null) {
                        if (selectingStart) {
                            tvStartTime.setText(value);
                        } else {
                            tvEndTime.setText(value);
                        }
                    }
                })
                .build();
    }

    /**
     * The active field gets the blue text colour and a light blue background drawn with a stroke;
     * the other gets dark text on a plain grey fill. Does nothing until the layout hook has bound
     * both fields.
     */
    private void setTimeSelectStyle() {
        if (tvStartTime == null || tvEndTime == null) {
            return;
        }
        if (selectingStart) {
            tvStartTime.setTextColor(ContextCompat.getColor(activity, R.color.color_007FE9));
            tvEndTime.setTextColor(ContextCompat.getColor(activity, R.color.color_323a57));
            tvStartTime.setBackground(DrawableUtil.getDrawable(activity, 6, R.color.color_d9e5f9, 1, R.color.color_d9e5f9));
            tvEndTime.setBackground(DrawableUtil.getDrawable(activity, 6, R.color.color_f3f4f7, 0, 0));
        } else {
            tvStartTime.setTextColor(ContextCompat.getColor(activity, R.color.color_323a57));
            tvEndTime.setTextColor(ContextCompat.getColor(activity, R.color.color_007FE9));
            tvStartTime.setBackground(DrawableUtil.getDrawable(activity, 6, R.color.color_f3f4f7, 0, 0));
            tvEndTime.setBackground(DrawableUtil.getDrawable(activity, 6, R.color.color_d9e5f9, 1, R.color.color_d9e5f9));
        }
    }

    private void dismiss() {
        if (pickerView != null) {
            pickerView.dismiss();
        }
    }

    /**
     * Returns the current local date in the picker's own format, suitable as a default for show.
     */
    public static String today() {
        return TimeUtils.date2String(new Date(), DATE_PATTERN);
    }

    /**
     * Returns "" unless both dates are present. Otherwise it swaps dashes for slashes, so
     * "2024-03-05" and "2024-03-20" become "2024/03/05 - 2024/03/20".
     */
    public static String formatDisplay(String start, String end) {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            return "";
        }
        return start.replace("-", "/") + " - " + end.replace("-", "/");
    }

    /**
     * When parsing yields null, the returned calendar keeps the current date and time instead of
     * failing.
     */
    private Calendar parseCalendar(String date) {
        Calendar calendar = Calendar.getInstance();
        Date parsed = TimeUtils.string2Date(date, DATE_PATTERN);
        if (parsed != null) {
            calendar.setTime(parsed);
        }
        return calendar;
    }
}
