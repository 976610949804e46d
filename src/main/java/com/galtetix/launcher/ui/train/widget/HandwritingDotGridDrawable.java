/*
 * Paints a white background covered by an evenly spaced grid of small grey dots, clipped so that
 * only the bottom-right corner is rounded. All spacing, dot size, inset and corner values are
 * fixed dp numbers scaled by the density given to the constructor. Alpha and colour filter reach
 * only the dot paint, so the white fill stays opaque.
 */
package com.galtetix.launcher.ui.train.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

public class HandwritingDotGridDrawable extends Drawable {
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    private final float[] cornerRadii = new float[8];
    private final float spacingPx;
    private final float radiusPx;
    private final float edgeInsetPx;
    private final float cornerRadiusPx;

    public HandwritingDotGridDrawable(float density) {
        dotPaint.setColor(0xFFD6DCE8);
        spacingPx = 24f * density;
        radiusPx = 1f * density;
        edgeInsetPx = 15f * density;
        cornerRadiusPx = 20f * density;
        // Radii come in x,y pairs per corner, so indexes 4 and 5 round only the bottom-right
        // corner.
        cornerRadii[4] = cornerRadiusPx;
        cornerRadii[5] = cornerRadiusPx;
    }

    @Override
    public void draw(Canvas canvas) {
        int width = getBounds().width();
        int height = getBounds().height();
        clipPath.reset();
        // The clip starts at 0,0 with the bounds' size, not at the bounds' left and top.
        clipPath.addRoundRect(0, 0, width, height, cornerRadii, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        canvas.drawColor(Color.WHITE);
        // Dots start at the inset and stop before the far inset; at density 1 and width 300, x
        // runs 15, 39, up to 279, which gives 12 columns.
        for (float y = edgeInsetPx; y < height - edgeInsetPx; y += spacingPx) {
            for (float x = edgeInsetPx; x < width - edgeInsetPx; x += spacingPx) {
                canvas.drawCircle(x, y, radiusPx, dotPaint);
            }
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        dotPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        dotPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as opaque whatever alpha is set, since the white fill is always drawn.
        return android.graphics.PixelFormat.OPAQUE;
    }
}
