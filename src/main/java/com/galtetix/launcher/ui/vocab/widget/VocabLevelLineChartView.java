/*
 * Draws test scores as a line chart in a plain View. setPoints copies the list and requests a
 * redraw. onDraw then draws grid lines with labels from 0 to 100 in steps of 20, lays the points
 * out on a horizontally centred slot grid, joins them with a line and draws each dot with its
 * score above and its date below. Missing scores count as 0, and all scores are clamped to 0..100.
 */
package com.galtetix.launcher.ui.vocab.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galtetix.launcher.R;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordLevelTestOverviewVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 水平测试折线图
 * Y 轴 0/20/40/60/80/100，X 轴根据记录数量动态分布。
 */
public class VocabLevelLineChartView extends View {

    /**
     * Slots on the default x grid: 8 points leave 7 equal gaps across the chart width. More points
     * are packed closer.
     */
    private static final int MAX_TREND_POINTS = 8;
    private static final float Y_MAX = 100f;
    private static final float Y_STEP = 20f;

    private final List<EnglishWordLevelTestOverviewVo.TrendItem> points = new ArrayList<>();
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint scoreTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path linePath = new Path();

    public VocabLevelLineChartView(Context context) {
        super(context);
        init(context);
    }

    public VocabLevelLineChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VocabLevelLineChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        int gridColor = Color.parseColor("#F0F0F0");
        int axisTextColor = ContextCompat.getColor(context, R.color.vocab_text_secondary);
        int lineColor = ContextCompat.getColor(context, R.color.vocab_blue);

        gridPaint.setColor(gridColor);
        gridPaint.setStrokeWidth(1f);
        axisTextPaint.setColor(axisTextColor);
        axisTextPaint.setTextSize(sp(11f));

        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(2f));
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        pointFillPaint.setColor(lineColor);
        pointFillPaint.setStyle(Paint.Style.FILL);

        scoreTextPaint.setColor(lineColor);
        scoreTextPaint.setTextSize(sp(12f));
        scoreTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The list is copied, so later changes to source do not reach the chart until setPoints is
     * called again; null clears it.
     */
    public void setPoints(@Nullable List<EnglishWordLevelTestOverviewVo.TrendItem> source) {
        points.clear();
        if (source != null) {
            points.addAll(source);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skipped before the view has a size.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }

        float padLeft = dp(36f);
        float padRight = dp(12f);
        float padTop = dp(12f);
        float padBottom = dp(28f);

        float chartLeft = padLeft;
        float chartRight = getWidth() - padRight;
        float chartTop = padTop;
        float chartBottom = getHeight() - padBottom;
        float chartW = chartRight - chartLeft;
        float chartH = chartBottom - chartTop;

        // Six rows at 0, 20, ..., 100; e.g. with chartH 200, the row for 60 sits 120 px above
        // chartBottom. The label is drawn at 4 dp from the left edge, with its baseline 4 sp below
        // the line.
        for (float y = 0f; y <= Y_MAX; y += Y_STEP) {
            float cy = chartBottom - (chartH * y / Y_MAX);
            canvas.drawLine(chartLeft, cy, chartRight, cy, gridPaint);
            String label = String.valueOf((int) y);
            canvas.drawText(label, dp(4f), cy + sp(4f), axisTextPaint);
        }

        int pointCount = points.size();
        // Example with chartW 700: stepX is 100, so three points span 200 and start 250 in from
        // chartLeft, which centres them. Ten points would span 900, so stepX becomes 700 / 9 ≈
        // 77.8 and they fill the width from chartLeft.
        float xMaxSlots = MAX_TREND_POINTS - 1;
        float stepX = chartW / xMaxSlots;
        // One point has a zero span and is drawn in the horizontal centre.
        float xSpan = pointCount <= 1 ? 0f : (pointCount - 1) * stepX;
        // 点数过多时压缩间距以占满图表宽度
        if (xSpan > chartW && pointCount > 1) {
            stepX = chartW / (pointCount - 1);
            xSpan = chartW;
        }
        float startX = chartLeft + (chartW - xSpan) / 2f;

        linePath.reset();
        for (int i = 0; i < points.size(); i++) {
            float x = startX + stepX * i;
            // intValue drops any fraction before clamping; e.g. 130 becomes 100 and -5 becomes 0.
            float score = clampScore(points.get(i).score == null ? 0 : points.get(i).score.intValue());
            float y = chartBottom - (chartH * score / Y_MAX);
            if (i == 0) {
                linePath.moveTo(x, y);
            } else {
                linePath.lineTo(x, y);
            }
        }
        // A single point draws only its dot and label, with no line.
        if (points.size() > 1) {
            canvas.drawPath(linePath, linePaint);
        }

        for (int i = 0; i < points.size(); i++) {
            EnglishWordLevelTestOverviewVo.TrendItem item = points.get(i);
            float x = startX + stepX * i;
            float score = clampScore(item.score == null ? 0 : item.score.intValue());
            float y = chartBottom - (chartH * score / Y_MAX);
            canvas.drawCircle(x, y, dp(5f), pointFillPaint);
            canvas.drawText(String.valueOf(Math.round(score)), x, y - dp(10f), scoreTextPaint);

            // axisTextPaint also draws the left-aligned y labels, so centring is switched on only
            // for the date and set back to LEFT for the next frame.
            axisTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(formatDateLabel(item.testTime), x, chartBottom + dp(18f), axisTextPaint);
            axisTextPaint.setTextAlign(Paint.Align.LEFT);
        }
    }

    private float clampScore(float score) {
        return Math.max(0f, Math.min(Y_MAX, score));
    }

    /**
     * A string of 10 or more characters shaped like yyyy-MM-dd becomes year.month.day with leading
     * zeros dropped, and everything after the tenth character is discarded. Shorter strings come
     * back with dashes turned into dots. Integer.parseInt throws NumberFormatException if the
     * month or day positions are not digits.
     */
    private String formatDateLabel(String raw) {
        if (raw == null) {
            return "";
        }
        String date = raw.replace('-', '.');
        if (date.length() >= 10) {
            return date.substring(0, 4) + "." + Integer.parseInt(date.substring(5, 7))
                    + "." + Integer.parseInt(date.substring(8, 10));
        }
        return date;
    }

    /**
     * Converts dp to pixels using the display density; sp below uses scaledDensity, so text
     * follows the user's font scale.
     */
    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private float sp(float value) {
        return value * getResources().getDisplayMetrics().scaledDensity;
    }
}
