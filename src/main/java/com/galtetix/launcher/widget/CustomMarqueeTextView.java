package com.galtetix.launcher.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Single-line text that scrolls endlessly (marquee) while it is marked focused with setFocused,
 * without taking the real input focus; a list can so let only its selected row scroll.
 */
public class CustomMarqueeTextView extends AppCompatTextView {

    private boolean focused = false;

    public CustomMarqueeTextView(Context context) {
        this(context, null);
    }

    public CustomMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    /**
     * TextView starts its marquee on the next layout only while isFocused() or isSelected() is
     * true, so this flag decides whether the text scrolls.
     */
    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    @Override
    public boolean isFocused() {
        return focused;
    }
}
