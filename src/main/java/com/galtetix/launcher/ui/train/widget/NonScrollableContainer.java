/*
 * A vertical LinearLayout that turns vertical swipes into whole-page jumps of its first child. It
 * consumes every touch event itself. Taps and moves within 5px pass through to children. Larger
 * moves send children a cancel instead. On release, a vertical swipe of over 100px scrolls the
 * first child by one container height. getTotalPage and setTurnPage page by that same height from
 * outside code.
 */
package com.galtetix.launcher.ui.train.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class NonScrollableContainer extends LinearLayout {

    private int minPartialPageHeight = 50;
    private float startX, startY;
    private boolean isScroll = true;

    public NonScrollableContainer(Context context) {
        super(context);
        init();
    }

    public NonScrollableContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NonScrollableContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
    }

    /**
     * Returns true in every branch that reaches the end, so the parent always sees the event as
     * consumed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                super.dispatchTouchEvent(event);
                // Returning true on DOWN keeps the rest of the gesture coming here even if no
                // child takes it.
                return true;

            case MotionEvent.ACTION_MOVE:
                // Only vertical distance from the down point is compared against the 5px
                // threshold.
                if (Math.abs(startY - event.getY()) < 5) {
                    return super.dispatchTouchEvent(event);
                }
                // Children receive a copy marked as cancel, which ends any pressed state once
                // movement exceeds 5px. The copy is recycled afterwards, leaving the original
                // event unchanged.
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
                break;

            case MotionEvent.ACTION_UP:

                View childAt = getChildAt(0);
                if (Math.abs(startY - event.getY()) < 5) {
                    return super.dispatchTouchEvent(event);
                }
                // A positive difference means the finger moved up; releases between 5 and 100px
                // away scroll nothing.
                if (startY - event.getY() > 100) {//向上滑动,显示后一页内容
                    if (isScroll){
                        childAt.scrollBy(0, getHeight());
                    }
                    return true;
                } else if (startY - event.getY() < -100) {//向下滑动,显示前一页内容
                    if (isScroll) {
                        childAt.scrollBy(0, -getHeight());
                    }
                    return true;
                }
                break;
        }
        return true;

    }

    /**
     * When disabled, long swipes are still consumed but do not scroll.
     */
    public void setEnableScroll(boolean enable){
        isScroll = enable;
    }

    public View getChilView() {
        return getChildAt(0);
    }


    /**
     * Counts pages of container height, adding a page for a remainder only if it exceeds 50px. For
     * example, with height 500, 1230 gives 3 pages, 1030 gives 2, and any total up to 500 gives 1.
     */
    public int getTotalPage(int totalHeight) {
        int totalPage;
        if (totalHeight > getHeight()) {
            if (totalHeight % getHeight() == 0) {
                totalPage = totalHeight / getHeight();
            } else {
                if ((totalHeight % getHeight()) > minPartialPageHeight) {
                    totalPage = 1 + totalHeight / getHeight();
                } else {
                    totalPage = totalHeight / getHeight();
                }
            }
        } else {
            totalPage = 1;
        }
        return totalPage;
    }


    /**
     * 0 scrolls back one page, 1 scrolls forward one page, and other values do nothing.
     */
    public void setTurnPage(int value) {
        if (value == 0)
            getChilView().scrollBy(0, -(getHeight()));
        if (value == 1){
            getChilView().scrollBy(0, getHeight());
        }
    }
}
