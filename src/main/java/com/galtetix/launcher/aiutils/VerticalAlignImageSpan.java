/*
 * An image span that centres its drawable on the middle of the text instead of sitting on the
 * baseline. getSize reserves line height evenly around the baseline and reports the drawable's
 * width plus a margin. draw then offsets the drawable from the baseline using the paint's font
 * metrics.
 */
package com.galtetix.launcher.aiutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class VerticalAlignImageSpan extends ImageSpan {

    public VerticalAlignImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    public VerticalAlignImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // y is the baseline and ascent is negative, so (descent + ascent) / 2 is the text middle
        // relative to y. For example, ascent -20, descent 6 and a drawable 30 high give y - 7 - 15
        // = y - 22.
        int transY = y+(fm.descent + fm.ascent) / 2 - drawable.getBounds().height() / 2;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fontMetricsInt) {
        Drawable drawable = getDrawable();
        if (drawable == null) return 0;
        Rect rect = drawable.getBounds();
        if (fontMetricsInt != null) {
            int offset = rect.height(); // 获取 drawable 的高度
            // A drawable 30 high therefore requests ascent -15 and descent 15, centring the line
            // box on the baseline.
            fontMetricsInt.ascent = -offset / 2; // 使用半高度作为 ascent
            fontMetricsInt.descent = offset / 2; // 使用半高度作为 descent
            fontMetricsInt.top = fontMetricsInt.ascent; // 设置 top
            fontMetricsInt.bottom = fontMetricsInt.descent;
        }
        return rect.right + 5; // 增加5个单位宽度
    }

}
