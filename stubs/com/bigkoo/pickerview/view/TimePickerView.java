// Stand-in for Android-PickerView's TimePickerView (not served by any registry here): shows the
// builder's custom layout in a dialog and fills the WheelViews named year, month, day, hour, min
// and second in it with the dates of the range; each wheel move tells the change listener, and a
// view named btnSubmit hands the date to the select listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] WHEEL_IDS = {"year", "month", "day", "hour", "min", "second"};

    private final PickerOptions options;
    private final Dialog dialog;
    private final WheelView[] wheels = new WheelView[6];
    private final int[] values = new int[6];
    private final Calendar startDate;
    private final Calendar endDate;

    public TimePickerView(PickerOptions options) {
        this.options = options;
        Context context = options.context;
        startDate = options.startDate != null ? options.startDate : yearStart(1900);
        endDate = options.endDate != null ? options.endDate : yearStart(2100);

        // This stub always inflates layoutRes, so a builder that never called setLayoutRes passes
        // 0 here; the library uses its own built-in time layout when no custom listener is given.
        View content = LayoutInflater.from(context).inflate(options.layoutRes, null);
        if (options.customListener != null) {
            options.customListener.customLayout(content);
        }
        for (int i = 0; i < 6; i++) {
            int id = context.getResources().getIdentifier(WHEEL_IDS[i], "id", context.getPackageName());
            View view = id == 0 ? null : content.findViewById(id);
            if (view instanceof WheelView) {
                final int index = i;
                wheels[i] = (WheelView) view;
                wheels[i].setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
                wheels[i].setTextSize(options.textSize);
                wheels[i].setTextColorCenter(options.textColorCenter);
                wheels[i].setLineSpacingMultiplier(options.lineSpacingMultiplier);
                wheels[i].setBackgroundColor(options.bgColor);
                wheels[i].setOnItemSelectedListener(item -> onWheelMoved(index, item));
            }
        }
        int submitId = context.getResources().getIdentifier("btnSubmit", "id", context.getPackageName());
        View submit = submitId == 0 ? null : content.findViewById(submitId);
        if (submit != null) {
            // This listener is set after customLayout has run, so it replaces any click listener
            // that callback put on btnSubmit. In the library, a custom layout's own code reads the
            // date and dismisses the picker, and btnSubmit is wired only in the default layout.
            submit.setOnClickListener(v -> {
                if (options.timeSelectListener != null) {
                    options.timeSelectListener.onTimeSelect(getDate(), v);
                }
                dismiss();
            });
        }
        setDate(options.date != null ? options.date : Calendar.getInstance());

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(options.cancelable);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** Moves the wheels to date, kept inside the range; the listeners are not told. */
    public void setDate(Calendar date) {
        for (int i = 0; i < 6; i++) {
            values[i] = date.get(FIELDS[i]);
        }
        refreshWheels(0);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private void onWheelMoved(int index, int item) {
        values[index] = min(index) + item;
        refreshWheels(index + 1);
        if (options.timeSelectChangeListener != null) {
            options.timeSelectChangeListener.onTimeSelectChanged(getDate());
        }
    }

    /** Clamps the values from wheel `from` on to what the range and earlier wheels allow. */
    private void refreshWheels(int from) {
        for (int i = from; i < 6; i++) {
            int min = min(i);
            int max = max(i);
            values[i] = Math.max(min, Math.min(values[i], max));
            if (wheels[i] != null) {
                List<String> items = new ArrayList<>();
                for (int v = min; v <= max; v++) {
                    items.add((i == 1 ? v + 1 : v) + options.labels[i]);
                }
                wheels[i].setItems(items);
                wheels[i].setCurrentItem(values[i] - min);
            }
        }
    }

    private boolean sameAsBound(Calendar bound, int upTo) {
        for (int k = 0; k < upTo; k++) {
            if (values[k] != bound.get(FIELDS[k])) {
                return false;
            }
        }
        return true;
    }

    private int min(int i) {
        if (sameAsBound(startDate, i)) {
            return startDate.get(FIELDS[i]);
        }
        return i == 2 ? 1 : 0;
    }

    private int max(int i) {
        if (sameAsBound(endDate, i)) {
            return endDate.get(FIELDS[i]);
        }
        switch (i) {
            case 1:
                return 11;
            case 2:
                Calendar month = Calendar.getInstance();
                month.clear();
                month.set(values[0], values[1], 1);
                return month.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    private Date getDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(values[0], values[1], values[2], values[3], values[4], values[5]);
        return calendar.getTime();
    }

    private static Calendar yearStart(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, 0, 1);
        return calendar;
    }
}
