/*
 * Binds the popup_work_correct_custom_time layout, exposing its ConstraintLayout root and fifteen
 * child views. Six of them are WheelView instances (year, month, day, hour, min and second),
 * alongside two LinearLayouts, four text views, a BLConstraintLayout and two plain View instances.
 * Both inflate overloads end in bind, which resolves each child in a fixed order, casts the root
 * and passes all fifteen to the private constructor. Any missing child stops binding with an
 * exception, so every field of a returned instance is non-null. The wheels are only located here;
 * their ranges and values are left to callers.
 */
package com.galtetix.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;

public final class PopupWorkCorrectCustomTimeBinding implements ViewBinding {
    /**
     * This is the root itself, private and reachable through getRoot; blContent is a child found
     * beneath it, not the same view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BLConstraintLayout blContent;

    /**
     * The six WheelView fields are declared alphabetically (day, hour, min, month, second, year)
     * rather than in calendar order, matching the constructor and the lookup sequence in bind.
     */
    @NonNull
    public final WheelView day;

    @NonNull
    public final WheelView hour;

    @NonNull
    public final LinearLayout mLlClose;

    @NonNull
    public final WheelView min;

    @NonNull
    public final WheelView month;

    @NonNull
    public final WheelView second;

    @NonNull
    public final LinearLayout timepicker;

    @NonNull
    public final TextView tvCustomTime;

    @NonNull
    public final BLTextView tvEndTime;

    @NonNull
    public final BLTextView tvStart;

    @NonNull
    public final BLTextView tvStartTime;

    /**
     * Typed as plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View viewLine;

    @NonNull
    public final View viewLine2;

    @NonNull
    public final WheelView year;

    /**
     * The parameter order must match the argument order in bind exactly. Several neighbours share
     * a type (six WheelView, three BLTextView, two View), so a swap would still compile but wire
     * the wrong view.
     */
    private PopupWorkCorrectCustomTimeBinding(@NonNull ConstraintLayout rootView,
            @NonNull BLConstraintLayout blContent, @NonNull WheelView day, @NonNull WheelView hour,
            @NonNull LinearLayout mLlClose, @NonNull WheelView min, @NonNull WheelView month,
            @NonNull WheelView second, @NonNull LinearLayout timepicker,
            @NonNull TextView tvCustomTime, @NonNull BLTextView tvEndTime,
            @NonNull BLTextView tvStart, @NonNull BLTextView tvStartTime, @NonNull View viewLine,
            @NonNull View viewLine2, @NonNull WheelView year) {
        this.rootView = rootView;
        this.blContent = blContent;
        this.day = day;
        this.hour = hour;
        this.mLlClose = mLlClose;
        this.min = min;
        this.month = month;
        this.second = second;
        this.timepicker = timepicker;
        this.tvCustomTime = tvCustomTime;
        this.tvEndTime = tvEndTime;
        this.tvStart = tvStart;
        this.tvStartTime = tvStartTime;
        this.viewLine = viewLine;
        this.viewLine2 = viewLine2;
        this.year = year;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupWorkCorrectCustomTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupWorkCorrectCustomTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build LayoutParams for the ConstraintLayout root, while
        // false leaves attaching to the check below; with attachToParent true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.popup_work_correct_custom_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupWorkCorrectCustomTimeBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.bl_content;
            BLConstraintLayout blContent = ViewBindings.findChildViewById(rootView, id);
            if (blContent == null) {
                break missingId;
            }

            // From here the wheels are resolved in field order, mixed in with the other views; one
            // absent wheel, such as R.id.hour, stops the search before min, month, second or year
            // are tried.
            id = R.id.day;
            WheelView day = ViewBindings.findChildViewById(rootView, id);
            if (day == null) {
                break missingId;
            }

            id = R.id.hour;
            WheelView hour = ViewBindings.findChildViewById(rootView, id);
            if (hour == null) {
                break missingId;
            }

            id = R.id.mLlClose;
            LinearLayout mLlClose = ViewBindings.findChildViewById(rootView, id);
            if (mLlClose == null) {
                break missingId;
            }

            id = R.id.min;
            WheelView min = ViewBindings.findChildViewById(rootView, id);
            if (min == null) {
                break missingId;
            }

            id = R.id.month;
            WheelView month = ViewBindings.findChildViewById(rootView, id);
            if (month == null) {
                break missingId;
            }

            id = R.id.second;
            WheelView second = ViewBindings.findChildViewById(rootView, id);
            if (second == null) {
                break missingId;
            }

            id = R.id.timepicker;
            LinearLayout timepicker = ViewBindings.findChildViewById(rootView, id);
            if (timepicker == null) {
                break missingId;
            }

            id = R.id.tvCustomTime;
            TextView tvCustomTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCustomTime == null) {
                break missingId;
            }

            id = R.id.tvEndTime;
            BLTextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
            if (tvEndTime == null) {
                break missingId;
            }

            id = R.id.tvStart;
            BLTextView tvStart = ViewBindings.findChildViewById(rootView, id);
            if (tvStart == null) {
                break missingId;
            }

            id = R.id.tvStartTime;
            BLTextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTime == null) {
                break missingId;
            }

            // viewLine and viewLine2 are required like the rest: the plain View type accepts any
            // view class under these IDs, but a missing one still stops binding.
            id = R.id.viewLine;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            id = R.id.viewLine2;
            View viewLine2 = ViewBindings.findChildViewById(rootView, id);
            if (viewLine2 == null) {
                break missingId;
            }

            id = R.id.year;
            WheelView year = ViewBindings.findChildViewById(rootView, id);
            if (year == null) {
                break missingId;
            }

            // All fifteen children were found, so the instance is built; the cast throws
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new PopupWorkCorrectCustomTimeBinding((ConstraintLayout) rootView, blContent, day,
                    hour, mLlClose, min, month, second, timepicker, tvCustomTime, tvEndTime, tvStart,
                    tvStartTime, viewLine, viewLine2, year);
        }
        // Only a break reaches this point, leaving id at the failed lookup, for example R.id.year
        // when every other child exists.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
