package com.galtetix.launcher.ui.train.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that ignores swipes: the list moves only through scrollToPosition and the like,
 * while touches still reach the item views.
 */
public class NonSwipeableRecyclerView extends RecyclerView {

    public NonSwipeableRecyclerView(Context context) {
        super(context);
    }

    public NonSwipeableRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
