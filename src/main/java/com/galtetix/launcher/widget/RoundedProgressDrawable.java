/*
 * Draws a horizontal progress bar as three stacked rounded rectangles: an outer border, a
 * background inset by half the border width, and a progress fill inset further by a fixed padding.
 * The fill's width scales with the clamped progress fraction. setProgress stores the fraction and
 * invalidates so the host redraws, while alpha and color filter go to all three paints together.
 */
package com.galtetix.launcher.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class RoundedProgressDrawable extends Drawable {
    private Paint backgroundPaint;
    private Paint progressPaint;
    private Paint borderPaint;
    private float progress;
    private float cornerRadius;
    private int inset;
    private int borderWidth;

    public RoundedProgressDrawable(int backgroundColor, int progressColor,
                                   int borderColor, float cornerRadius,
                                   int inset, int borderWidth) {
        this.cornerRadius = cornerRadius;
        this.inset = inset;
        this.borderWidth = borderWidth;

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
    }

    public void setProgress(float progress) {
        // Clamped so values like 1.5 draw a full bar and -0.2 an empty one.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // A new rectangle on each draw, so the successive insets never change the drawable's own
        // bounds.
        RectF bounds = new RectF(getBounds());

        // 绘制边框
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, borderPaint);

        // 绘制背景
        bounds.inset(borderWidth / 2f, borderWidth / 2f);
        // borderPaint keeps the default fill style, so the border shows only as the ring between
        // the outer shape and this background inset by half borderWidth.
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, backgroundPaint);

        // 绘制进度
        bounds.inset(inset, inset);
        RectF progressBounds = new RectF(bounds);
        // The fill grows from the left edge. Bounds 200 wide with borderWidth 4 and inset 6 leave
        // 200 - 4 - 12 = 184, so progress 0.5 puts the right edge 92 past the left.
        progressBounds.right = bounds.left + (bounds.width() * progress);
        canvas.drawRoundRect(progressBounds, cornerRadius, cornerRadius, progressPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        backgroundPaint.setAlpha(alpha);
        progressPaint.setAlpha(alpha);
        borderPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        backgroundPaint.setColorFilter(colorFilter);
        progressPaint.setColorFilter(colorFilter);
        borderPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the rounded corners leave transparent pixels and alpha
        // can be lowered.
        return PixelFormat.TRANSLUCENT;
    }
}
