/*
 * Replacement span that redraws its text at a fixed 16sp whatever the line's paint size is. It
 * underlines the text with a 1dp stroke and draws the error number inside a circle centered below
 * it. getSize measures at that same size and deepens the line's descent so the circle fits. draw
 * then places the text, line, circle and number using the same dp and sp offsets, so the two
 * methods must stay in step.
 */
package com.galtetix.launcher.widget.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 位置：错题文字下
 */
public class ErrorAnnotationSpan extends ReplacementSpan {
    // 错题编号（如 1、2、3）
    private final int errId;
    // 文字、下线与数字圈的颜色
    private final int textColor;
    private final float density, scaledDensity;

    private static final float BODY_TEXT_SP = 16f;    // 与题目正文一致
    private static final float NUMBER_TEXT_SP = 14f;  // 圈内数字
    private float dp(float v) { return v * density; }
    private float sp(float v) { return v * scaledDensity; }

    public ErrorAnnotationSpan(int errId, int textColor, float density, float scaledDensity) {
        this.errId = errId;
        this.textColor = textColor;
        this.density = density;
        this.scaledDensity = scaledDensity;
    }

    /**
     * Returns only the text width; extra height is requested through fm instead. With density and
     * scaledDensity both 2, circle is 14*2*0.55 + 2*2 = 19.4, and visual is (int)(4 + 2 + 8 +
     * 38.8) = 52, added to both descent and bottom.
     */
    @Override public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
                                 @Nullable Paint.FontMetricsInt fm) {
        // 用正文字号测量文字宽度
        Paint body = new Paint(paint);
        body.setTextSize(sp(BODY_TEXT_SP));
        int textWidth = (int) Math.ceil(body.measureText(text, start, end));

        if (fm != null) {
            // 预留空间：文字行（visual）+ 数字圈（独立一行）
            float circle = sp(NUMBER_TEXT_SP) * 0.55f + dp(2);
            // Sums the 2dp gap to the line, the 1dp stroke, the 4dp gap and the circle's diameter,
            // matching the offsets draw uses below the baseline.
            int visual = (int) (dp(2) + dp(1) + dp(4) + circle * 2f);
            fm.descent += visual;
            fm.bottom  += visual;
        }
        return textWidth; // WRAP：按文字实际宽度占位
    }

    @Override public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top,
                               int y, int bottom, @NonNull Paint paint) {
        final int color = textColor;

        // ① 与题目正文字号一致绘制文字；用 x 作为起点
        Paint body = new Paint(paint);
        body.setColor(color);
        body.setTextSize(sp(BODY_TEXT_SP));
        body.setUnderlineText(false);
        float textWidth = body.measureText(text, start, end);
        // Drawn at the baseline y the layout passes in, so the text aligns with neighbouring
        // normal text.
        canvas.drawText(text, start, end, x, y, body);

        // ② 文字下方 2dp 细线（与文字等宽，从 lineLeft=x 开始）
        float lineY = y + dp(2);
        Paint linePaint = new Paint(body);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(1));
        canvas.drawLine(x, lineY, x + textWidth, lineY, linePaint);

        // ③ 数字圈：在“文字下线”下方 +4dp，水平居中于文字宽度
        float r = sp(NUMBER_TEXT_SP) * 0.55f + dp(2);
        float cx = x + textWidth / 2f;
        float cy = lineY + dp(4) + r; // 线下方留 4dp 空隙
        Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
        ring.setStyle(Paint.Style.STROKE);
        ring.setColor(color);
        ring.setStrokeWidth(dp(1));
        canvas.drawCircle(cx, cy, r, ring);

        // ④ 圈内数字：14sp，居中
        Paint numPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        numPaint.setColor(color);
        numPaint.setTextSize(sp(NUMBER_TEXT_SP));
        numPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = numPaint.getFontMetrics();
        // ascent is negative, so subtracting half of ascent plus descent puts the digits' vertical
        // middle on cy.
        float baseline = cy - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(String.valueOf(errId), cx, baseline, numPaint);
    }
}
