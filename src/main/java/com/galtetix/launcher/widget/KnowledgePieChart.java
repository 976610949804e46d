/*
 * Draws a two-slice pie chart comparing a mastered count with an unmastered count, labels each
 * slice with its count, and shows a centered placeholder text when both counts are zero. The
 * constructors build the paints first and then let XML attributes override the colors and text
 * size. onMeasure forces a square, so the arc rectangle set in onDraw fills the view as a circle.
 * onDraw starts the mastered slice at 12 o'clock, sweeps clockwise, and places the unmastered
 * slice after it. It then hands off to drawSectorText, which gets fixed diagonal label spots from
 * calculateFixedTextPosition. Each public setter stores its value, pushes it into the paint and
 * invalidates.
 */
package com.galtetix.launcher.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.galtetix.launcher.R;

/**
 * 知识掌握情况饼图组件
 */
public class KnowledgePieChart extends View {
    // 数据相关
    private int masteredCount = 0;  // 已掌握数量
    private int unMasteredCount = 0; // 未掌握数量

    // 绘制相关
    private Paint piePaint;
    private Paint textPaint;
    /**
     * Reused on every draw instead of allocated in onDraw, and reset to the full view bounds each
     * time before any arc is drawn.
     */
    private RectF pieRect;

    // 颜色配置
    private int masteredColor = Color.parseColor("#00C9A3"); // 已掌握颜色(绿色)
    private int unMasteredColor = Color.parseColor("#2600C9A3"); // 未掌握颜色(淡绿)
    /**
     * init reads this value when it builds textPaint, and parseAttributes later overwrites it and
     * applies it to the paint again, so the final color comes from the attributes when they are
     * present.
     */
    private int textColor = Color.BLACK; // 文字颜色

    // 文字大小
    private float textSize = 12f;

    /**
     * Code-only constructor, so no attributes are parsed and every field keeps its declared
     * default.
     */
    public KnowledgePieChart(Context context) {
        super(context);
        init();
    }

    public KnowledgePieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // parseAttributes writes into textPaint, so it must run after init; in the reverse order
        // the paint would still be null.
        parseAttributes(context, attrs);
    }

    public KnowledgePieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        parseAttributes(context, attrs);
    }

    // 初始化画笔
    private void init() {
        // 扇形画笔
        piePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        piePaint.setStyle(Paint.Style.FILL);
        
        // 文字画笔
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        
        // 饼图绘制区域
        pieRect = new RectF();
    }

    // 解析自定义属性（按 styleable 中的属性索引读取）
    private void parseAttributes(Context context, AttributeSet attrs) {
        // Each read falls back to the same default its field starts with, so a missing attribute
        // leaves that part of the look unchanged. The 12f text size default is used as raw pixels
        // because getDimension returns pixels.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KnowledgePieChart);
        try {
            masteredColor = a.getColor(0, Color.parseColor("#00C9A3"));
            unMasteredColor = a.getColor(3, Color.parseColor("#2600C9A3"));
            textSize = a.getDimension(2, 12f);
            textColor = a.getColor(1, Color.BLACK);
            
            // 应用属性
            textPaint.setTextSize(textSize);
            textPaint.setColor(textColor);
        } finally {
            // Recycling in finally returns the TypedArray even when a read throws.
            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        // 如果没有数据，显示空状态
        if (masteredCount + unMasteredCount == 0) {
            drawNoDataText(canvas);
            return;
        }
        
        // 计算饼图区域
        int width = getWidth();
        int height = getHeight();
        // The bounds are square after onMeasure, so the arc is a full circle touching all four
        // edges.
        pieRect.set(0, 0, width, height);
        
        // 计算角度
        float total = masteredCount + unMasteredCount;
        // Float division splits 360 degrees by share. For example, 3 mastered and 1 unmastered
        // give total 4, so 270 and 90 degrees: the mastered slice runs from -90 to 180 and the
        // unmastered slice from 180 to 270.
        float masteredAngle = (masteredCount * 360f) / total;
        float unMasteredAngle = (unMasteredCount * 360f) / total;
        
        // 绘制已掌握扇形
        piePaint.setColor(masteredColor);
        canvas.drawArc(pieRect, -90, masteredAngle, true, piePaint);
        
        // 绘制未掌握扇形
        piePaint.setColor(unMasteredColor);
        // Starting where the first sweep ended makes the two slices cover exactly 360 degrees with
        // no gap or overlap.
        canvas.drawArc(pieRect, -90 + masteredAngle, unMasteredAngle, true, piePaint);
        
        // 绘制扇形内的文字
        drawSectorText(canvas, masteredAngle, unMasteredAngle);
    }

    // 绘制扇形内的文字 - 按已掌握扇形大小选择固定位置
    private void drawSectorText(Canvas canvas, float masteredAngle, float unMasteredAngle) {
        float centerX = pieRect.centerX();
        float centerY = pieRect.centerY();
        float radius = pieRect.width() / 2;
        
        // 计算文字垂直偏移，使文字居中
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // ascent is negative, so half of descent plus ascent is the baseline's distance from the
        // text's vertical middle; subtracting it from a y value centers the text on that y.
        float textOffset = (fontMetrics.descent + fontMetrics.ascent) / 2;
        
        // 判断已掌握扇形是否不小于180度
        boolean hasLargeSector = masteredAngle >= 180;
        
        // 特殊情况：只有一种类型数据
        if (masteredCount == 0 || unMasteredCount == 0) {
            // Only one count can be non-zero here because onDraw already returned when both were
            // zero. The single slice is a full disc, so one lower-right label is drawn, with no
            // centering offset, so its baseline sits at that point.
            String text = (masteredCount > 0) ? 
                "已掌握" + masteredCount + "个" : 
                "未掌握" + unMasteredCount + "个";
            canvas.drawText(text, centerX + radius * 0.7f, centerY + radius * 0.7f, textPaint);
            return;
        }
        
        // 绘制已掌握文字
        if (masteredCount > 0) {
            String masteredText = "已掌握" + masteredCount + "个";
            // The returned spot depends only on hasLargeSector and isMastered, which choose one of
            // four diagonal corners.
            float[] masteredPos = calculateFixedTextPosition(hasLargeSector, true, centerX, centerY, radius, masteredAngle);
            canvas.drawText(masteredText, masteredPos[0], masteredPos[1] - textOffset, textPaint);
        }
        
        // 绘制未掌握文字
        if (unMasteredCount > 0) {
            String unMasteredText = "未掌握" + unMasteredCount + "个";
            float[] unMasteredPos = calculateFixedTextPosition(hasLargeSector, false, centerX, centerY, radius, unMasteredAngle);
            canvas.drawText(unMasteredText, unMasteredPos[0], unMasteredPos[1] - textOffset, textPaint);
        }
    }
    
    /**
     * 计算固定位置的文字坐标
     */
    private float[] calculateFixedTextPosition(boolean hasLargeSector, boolean isMastered, 
                                             float centerX, float centerY, float radius, 
                                             float sectorAngle) {
        // Each coordinate moves 0.7 radius from center, so the point lies about 0.99 radius out
        // along the diagonal. For example, with center (100,100) and radius 100, the mastered
        // label with a large sector lands at (170,170).
        float[] position = new float[2];
        
        // The mastered and unmastered labels always take opposite diagonals, so they never share a
        // corner.
        if (hasLargeSector) {
            if (isMastered) {
                // 已掌握数据：右下角45度方向
                position[0] = centerX + radius * 0.7f;
                position[1] = centerY + radius * 0.7f;
            } else {
                // 未掌握数据：左上角45度方向
                position[0] = centerX - radius * 0.7f;
                position[1] = centerY - radius * 0.7f;
            }
        } else {
            if (isMastered) {
                // 已掌握数据：右上角45度方向
                position[0] = centerX + radius * 0.7f;
                position[1] = centerY - radius * 0.7f;
            } else {
                // 未掌握数据：左下角45度方向
                position[0] = centerX - radius * 0.7f;
                position[1] = centerY + radius * 0.7f;
            }
        }
        
        return position;
    }

    // 绘制无数据状态
    private void drawNoDataText(Canvas canvas) {
        String noDataText = "暂无数据";
        // The placeholder is centered on the current view size because pieRect is not updated on
        // the empty path.
        float x = getWidth() / 2f;
        float y = getHeight() / 2f;
        
        // 计算文字垂直偏移，使文字居中
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float textOffset = (fontMetrics.ascent + fontMetrics.descent) / 2;
        
        canvas.drawText(noDataText, x, y - textOffset, textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        // 确保组件是正方形的；未限定的一边取另一边的尺寸，两边都未限定时取建议的最小尺寸
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        boolean wFree = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        boolean hFree = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int size = wFree && hFree ? Math.max(getSuggestedMinimumWidth(), getSuggestedMinimumHeight())
                : wFree ? h : hFree ? w : Math.min(w, h);
        setMeasuredDimension(size, size);
    }

    /**
     * 设置数据
     * @param mastered 已掌握数量
     * @param unMastered 未掌握数量
     */
    public void setData(int mastered, int unMastered) {
        // Negative inputs are clamped to zero so no sweep angle can be negative; invalidate
        // schedules a redraw with the new split.
        this.masteredCount = Math.max(0, mastered);
        this.unMasteredCount = Math.max(0, unMastered);
        invalidate();
    }
    
    /**
     * 获取已掌握数量
     */
    public int getMasteredCount() {
        return masteredCount;
    }
    
    /**
     * 获取未掌握数量
     */
    public int getUnMasteredCount() {
        return unMasteredCount;
    }
    
    /**
     * 设置文字颜色
     * @param color 颜色值
     */
    public void setTextColor(int color) {
        // Only a redraw is requested, since the view's size does not depend on the text.
        this.textColor = color;
        textPaint.setColor(textColor);
        invalidate();
    }
    
    /**
     * 设置文字大小
     * @param size 字体大小(px)
     */
    public void setTextSize(float size) {
        // The size is applied straight to the paint as pixels, without any unit conversion.
        this.textSize = size;
        textPaint.setTextSize(size);
        invalidate();
    }
}
