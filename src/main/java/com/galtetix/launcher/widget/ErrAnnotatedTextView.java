/*
 * Draws a numbered, outlined circle under each error segment of a ParsedErrText. setErrText stores
 * the segments and sets the text. onDraw lets the text view draw first, then paints one badge per
 * non-empty segment, centered under the segment's part on its last line and placed below the
 * baseline. Padding is enlarged at construction so that badges near the sides or under the last
 * line stay inside the view.
 */
package com.galtetix.launcher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.galtetix.launcher.R;
import com.galtetix.launcher.util.ParsedErrText;

import java.util.Collections;
import java.util.List;

/**
 * 渲染分析结果文本，并在每处错误片段的下方居中
 * 画一个带编号的空心圆角标，放在下划线之下。
 */
public class ErrAnnotatedTextView extends AppCompatTextView {

    /**
     * Text size in sp for the badge number; it also sets the badge radius in init.
     */
    private static final float NUMBER_TEXT_SP = 14f;

    /**
     * Starts empty so onDraw can iterate without a null check, and setErrText replaces it as a
     * whole.
     */
    private List<ParsedErrText.ErrSegment> errSegments = Collections.emptyList();
    private int errColor;
    private float badgeCircleRadius;
    private float underlineOffsetPx;
    private float badgeGapPx;

    public ErrAnnotatedTextView(Context context) {
        super(context);
        init(context);
    }

    public ErrAnnotatedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ErrAnnotatedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        errColor = ContextCompat.getColor(context, R.color.color_work_analysis_step_error);
        float density = context.getResources().getDisplayMetrics().density;
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        float textPx = NUMBER_TEXT_SP * scaledDensity;
        // Example at density 2 and scaledDensity 2: textPx is 28, so the radius is 28 × 0.55 + 4 =
        // 19.4 px.
        badgeCircleRadius = textPx * 0.55f + 2f * density;
        underlineOffsetPx = 2f * density;
        badgeGapPx = 4f * density;

        // 左右留出圆标半径的空间，底部留出圆标所需的高度，避免圆标被裁剪。
        int extra = (int) Math.ceil(badgeCircleRadius + density);
        // Same example: horizontal extra is ceil(21.4) = 22 px and vertical extra is (int)(4 + 8 +
        // 38.8 + 2) = 52 px. Any larger existing padding is kept.
        int verticalExtra = (int) (underlineOffsetPx + badgeGapPx + badgeCircleRadius * 2 + density);
        setPadding(
                Math.max(getPaddingLeft(), extra),
                getPaddingTop(),
                Math.max(getPaddingRight(), extra),
                Math.max(getPaddingBottom(), verticalExtra));
    }

    /** 设置带错误标注的文本 */
    public void setErrText(ParsedErrText parsed) {
        // Null or empty input clears the segments along with the text, so no old badges remain.
        if (parsed == null || parsed.getText().length() == 0) {
            errSegments = Collections.emptyList();
            setText("");
            return;
        }
        errSegments = parsed.getSegments();
        // Segment offsets index into this text.
        setText(parsed.getText(), TextView.BufferType.SPANNABLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Layout layout = getLayout();
        if (layout == null || errSegments.isEmpty()) return;

        TextPaint paint = getPaint();
        // Layout coordinates are relative to the text area, so these padding offsets convert them
        // to view coordinates.
        float originX = getTotalPaddingLeft();
        float originY = getExtendedPaddingTop();
        for (ParsedErrText.ErrSegment segment : errSegments) {
            // Empty or reversed ranges get no badge.
            if (segment.end <= segment.start) continue;
            drawBadgeForSegment(canvas, layout, paint, segment, originX, originY);
        }
    }

    /** 在 segment 正下方（baseline + underlineOffset + gap）画一个空心圆角标 */
    private void drawBadgeForSegment(Canvas canvas, Layout layout, TextPaint paint,
            ParsedErrText.ErrSegment segment,
            float originX, float originY) {
        // The badge anchors on the line holding the segment's last character. If the segment
        // wraps, startX is clamped to that line's start, so the badge centers under the final
        // piece only.
        int lastCharIndex = segment.end - 1;
        int line = layout.getLineForOffset(lastCharIndex);
        int lineStart = layout.getLineStart(line);

        float startX = layout.getPrimaryHorizontal(Math.max(segment.start, lineStart));
        // The left edge of the last character plus its measured width gives the segment's right
        // edge.
        float endX = layout.getPrimaryHorizontal(lastCharIndex)
                + paint.measureText(getText(), lastCharIndex, segment.end);
        float centerX = originX + (startX + endX) / 2f;

        // 圆标放在 baseline 下方。
        float baselineY = originY + layout.getLineBaseline(line);
        // Below the baseline by the underline offset and gap, then by one radius, so the circle's
        // top sits just under the underline.
        float centerY = baselineY + underlineOffsetPx + badgeGapPx + badgeCircleRadius;

        float density = getResources().getDisplayMetrics().density;
        float minCenterX = badgeCircleRadius + density;
        float maxCenterX = getWidth() - badgeCircleRadius - density;
        // Clamps the center so the circle plus one density of margin stays inside the view; this
        // is skipped when the view is narrower than a badge.
        if (maxCenterX >= minCenterX) {
            centerX = Math.max(minCenterX, Math.min(maxCenterX, centerX));
        }

        Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(errColor);
        circlePaint.setStrokeWidth(density);
        canvas.drawCircle(centerX, centerY, badgeCircleRadius, circlePaint);

        Paint numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        numberPaint.setColor(errColor);
        numberPaint.setTextSize(NUMBER_TEXT_SP * getResources().getDisplayMetrics().scaledDensity);
        numberPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = numberPaint.getFontMetrics();
        // The ascent is negative, so subtracting half of ascent plus descent centers the digits
        // vertically on centerY.
        float textY = centerY - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(String.valueOf(segment.id), centerX, textY, numberPaint);
    }
}
