/*
 * Arranges its children in wrapping rows. onMeasure walks the visible children, forces each one's
 * padding to paddingHor/paddingVertical, measures it and adds up row heights into the view's size.
 * onLayout then repeats the same walk with the measured sizes to place each child. Both passes
 * apply the same wrap test, so the placed rows match the measured height. Each setter calls
 * requestLayout, so a change runs both passes again.
 */
package com.galtetix.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and wraps to a new row when the next child no longer fits.
 * Every child gets paddingHor/paddingVertical as its own padding; textMarginHor separates children
 * in a row and textMarginVertical separates rows. All values are in pixels.
 */
public class WordWrapView extends ViewGroup {

    private int paddingHor = 10;
    private int paddingVertical = 5;
    private int textMarginHor = 10;
    private int textMarginVertical = 10;

    public WordWrapView(Context context) {
        super(context);
    }

    public WordWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WordWrapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPaddingHor(int paddingHor) {
        this.paddingHor = paddingHor;
        requestLayout();
    }

    public void setPaddingVertical(int paddingVertical) {
        this.paddingVertical = paddingVertical;
        requestLayout();
    }

    public void setTextMarginHor(int textMarginHor) {
        this.textMarginHor = textMarginHor;
        requestLayout();
    }

    public void setTextMarginVertical(int textMarginVertical) {
        this.textMarginVertical = textMarginVertical;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An UNSPECIFIED width never wraps: maxWidth becomes Integer.MAX_VALUE, every child stays
        // in one row, and the row's extent becomes the width.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // A child may take at most the inner width, so one wider than the row is limited rather
        // than overflowing; the height is left open.
        int childWidthSpec = widthMode == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(Math.max(0, maxWidth), MeasureSpec.AT_MOST);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int usedWidth = 0;
        boolean firstRow = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Any padding a child was given elsewhere is overwritten here on every measure pass.
            if (child.getPaddingLeft() != paddingHor || child.getPaddingTop() != paddingVertical
                    || child.getPaddingRight() != paddingHor || child.getPaddingBottom() != paddingVertical) {
                child.setPadding(paddingHor, paddingVertical, paddingHor, paddingVertical);
            }
            child.measure(childWidthSpec, childHeightSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // x already includes the previous child's trailing textMarginHor. With maxWidth 100,
            // textMarginHor 10 and children 40 px wide, the first child ends at x 50. The second
            // fits (50 + 40 = 90) and moves x to 100. The third fails (100 + 40 > 100) and starts
            // a new row. The x > 0 test keeps a child wider than the row on its own row instead of
            // leaving an empty row before it.
            if (x > 0 && x + w > maxWidth) {
                // Next row.
                height += rowHeight + (firstRow ? 0 : textMarginVertical);
                firstRow = false;
                x = 0;
                rowHeight = 0;
            }
            x += w;
            // usedWidth is taken before the margin is added, so the gap after a row's last child
            // never counts toward the width.
            usedWidth = Math.max(usedWidth, x);
            x += textMarginHor;
            rowHeight = Math.max(rowHeight, h);
        }
        // Closes the last row; with no visible children rowHeight stays 0 and only the padding is
        // measured.
        if (rowHeight > 0) {
            height += rowHeight + (firstRow ? 0 : textMarginVertical);
        }
        int width = usedWidth + getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + textMarginVertical;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + textMarginHor;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
