/*
 * Draws a radar chart centred in the view: num concentric n-sided rings, a label at each outer
 * vertex and two value polygons, each stroked, filled translucently and marked with dots.
 * onSizeChanged sets the ring spacing r and the centre, and onDraw paints the rings, the labels,
 * then the first and second value sets in that order, so the second sits on top. The setArea
 * methods replace the labels, the values and n, and must recompute angle with n because every
 * drawing method places vertex i at angle*i. The fields x and y are scratch coordinates
 * overwritten by each drawing loop.
 */
package com.galtetix.launcher.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.galtetix.launcher.util.KeyValue;
import com.galtetix.launcher.util.StringHelper;

import java.util.List;

/**
 * 雷达图
 */
public class PolygonView extends View {
    /**
     * 边数
     */
    private int n = 10;
    /**
     * 文字
     */
    private String[] text = {"", "", "", "", "", "", "", "", "", ""};
    /**
     * 当前的值
     */
    private double area[] = {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0};

    /**
     * Second value set, drawn with mColor; setArea1 keeps it index-aligned with text, one value
     * per label.
     */
    private double area1[] = {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0};

    /**
     * 层数
     */
    private int num = 5;
    /**
     * 半径
     */
    private int r = 60;
    private Paint borderPaint;
    private Paint textPaint;
    /**
     * 值域区域画笔
     */
    private Paint areaPaint;

    private Paint areaPaint1;

    private Paint pointPaint;

    private Paint pointPaint1;

    /**
     * Shared scratch point, meaningful only inside the loop that last set it.
     */
    private float x, y;
    /**
     * 每项之间夹角
     */
    private float angle = (float) (2 * Math.PI / n);
    /**
     * 文字与图的间隔
     */
    private int textAlign = 5;
    /**
     * 背影色
     */
    private int stackColor = Color.GRAY;
    /**
     * 文字颜色
     */
    private int textColor = Color.BLACK;

    /**
     * area1 的颜色
     */
    private int mColor = Color.parseColor("#00B8EE");
    /**
     * area 的颜色
     */
    private int strengthColor = Color.parseColor("#F9B552");


    /**
     * Size recorded by onSizeChanged, used only to move the origin to the centre.
     */
    private int mWidth, mHeight;

    public PolygonView(Context context) {
        super(context);
        init(context);
    }

    public PolygonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PolygonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    /**
     * r becomes one twentieth of the width, so with num = 5 the outer ring radius num*r is a
     * quarter of the width; for w = 800, r = 40 and the chart spans 400 px across. The height
     * plays no part in the radius.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;

        this.r = w / 20;
    }

    /**
     * Translating first lets every helper compute its points around (0, 0).
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.translate(mWidth / 2, mHeight / 2);
        this.drawPolygon(canvas);
        this.drawText(canvas);
        this.drawArea(canvas);
        this.drawArea1(canvas);
    }

    private void init(Context context) {
        initPaint(context);
    }

    /**
     * Colours are read from the colour fields once here, so the paints keep the values those
     * fields had at construction.
     */
    private void initPaint(Context context) {
        // 边的画笔
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(stackColor);
        borderPaint.setStrokeWidth(1);

        // 字的画笔
        textPaint = new Paint();
        textPaint.setTextSize(StringHelper.Dip2Px(context, 13));
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        // 值域的画笔
        areaPaint = new Paint();
        areaPaint.setStrokeWidth(5);
        areaPaint.setColor(strengthColor);
        areaPaint.setAntiAlias(true);
        areaPaint.setStyle(Style.STROKE);

        areaPaint1 = new Paint();
        areaPaint1.setStrokeWidth(3);
        areaPaint1.setColor(mColor);
        areaPaint1.setAntiAlias(true);
        areaPaint1.setStyle(Style.STROKE);

        pointPaint = new Paint();
        pointPaint.setColor(strengthColor);

        pointPaint1 = new Paint();
        pointPaint1.setColor(mColor);
    }

    /**
     * Ring j has radius r*j for j = 1..num, so with r = 40 the rings sit at 40, 80, 120, 160 and
     * 200. Vertices start at angle*1 rather than 0; with n = 10 the first is at 36 degrees, and
     * since the canvas y axis points down they advance clockwise on screen.
     */
    private void drawPolygon(Canvas canvas) {
        Path path = new Path();
        for (int j = 1; j <= num; j++) {
            float curR = r * j;
            // Reset per ring so each ring is stroked as its own closed outline.
            path.reset();
            for (int i = 1; i <= n; i++) {
                x = (float) (curR * Math.cos(angle * i));
                y = (float) (curR * Math.sin(angle * i));
                if (i == 1) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            // 闭合
            path.close();
            // 绘制边
            canvas.drawPath(path, borderPaint);
        }
    }

    @SuppressWarnings("unused")
    private void drawLine(Canvas canvas) {
        Path path = new Path();
        float mR = num * r;
        for (int i = 1; i <= n; i++) {
            path.reset();
            x = (float) (mR * Math.cos(angle * i));
            y = (float) (mR * Math.sin(angle * i));
            path.lineTo(x, y);
            canvas.drawPath(path, borderPaint);
        }
    }

    // 画字
    private void drawText(Canvas canvas) {
        // Each label is anchored at its vertex on the outer ring num*r, pairing text[i-1] with the
        // same angle*i that the value polygons use.
        float mR = num * r;
        float fontX, fontY;
        for (int i = 1; i <= text.length; i++) {
            Rect rect = new Rect();
            textPaint.getTextBounds(text[i - 1], 0, text[i - 1].length(), rect);
            float fontWidth = rect.width();
            float fontHeight = rect.height();
            x = (float) (mR * Math.cos(angle * i));
            y = (float) (mR * Math.sin(angle * i));
            // 控制文字在图中的位置
            // 文字宽度
            if (x < 0) {
                // Labels left of centre end at the vertex instead of starting there, so they
                // extend away from the chart.
                fontX = x - fontWidth;
            } else {
                fontX = x;
            }
            // 文字高度
            if (y > 25) {
                // y grows downward, so labels more than 25 px below centre are dropped by their
                // own height to hang under the vertex.
                fontY = y + fontHeight;
            } else {
                fontY = y;
            }

            // 计算文字与图的间隔
            fontX = fontX + fontX / num / textAlign;
            // Both coordinates are pushed outward by 1/(num*textAlign) of themselves, 1/25 with
            // the defaults; a label at fontX = 100 moves to 104.
            fontY = fontY + fontY / num / textAlign;
            canvas.drawText(text[i - 1], fontX, fontY, textPaint);
        }
    }

    // 画值域
    private void drawArea(Canvas canvas) {
        // First pass strokes the outline through every value and draws a dot of radius 7 at each
        // one.
        Path path = new Path();
        for (int i = 1; i <= area.length; i++) {
            // Values are fractions of the outer ring num*r, so 1.0 lands on the
            // outermost ring and 0.6 on the third.
            float curR = (float) area[i - 1] * num * r;
            x = (float) (curR * Math.cos(angle * i));
            y = (float) (curR * Math.sin(angle * i));
            if (i == 1) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            // 绘制小圆点
            canvas.drawCircle(x, y, 7, pointPaint);
        }
        path.close();
        // 绘制路径
        canvas.drawPath(path, areaPaint);
        // The second pass appends the same points to the path, which after close starts a new
        // contour, and fills the result with the same colour at reduced alpha.
        canvas.save();
        for (int i = 1; i <= area.length; i++) {
            float curR = (float) area[i - 1] * num * r;
            x = (float) (curR * Math.cos(angle * i));
            y = (float) (curR * Math.sin(angle * i));
            if (i == 1) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            // 绘制小圆点
            canvas.drawCircle(x, y, 7, pointPaint);
        }
        path.close();
        Paint mpaint = new Paint();
        mpaint.setColor(Color.parseColor("#50F9B552"));
        mpaint.setStyle(Style.FILL);
        canvas.drawPath(path, mpaint);
        canvas.restore();
    }

    // 画值域
    private void drawArea1(Canvas canvas) {
        // Same two passes as drawArea, using area1 and the mColor paints.
        Path path = new Path();
        for (int i = 1; i <= area1.length; i++) {
            float curR = (float) area1[i - 1] * num * r;
            x = (float) (curR * Math.cos(angle * i));
            y = (float) (curR * Math.sin(angle * i));
            if (i == 1) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            // 绘制小圆点
            canvas.drawCircle(x, y, 7, pointPaint1);
        }
        path.close();
        // 绘制路径
        canvas.drawPath(path, areaPaint1);
        canvas.save();
        for (int i = 1; i <= area1.length; i++) {
            float curR = (float) area1[i - 1] * num * r;
            x = (float) (curR * Math.cos(angle * i));
            y = (float) (curR * Math.sin(angle * i));
            if (i == 1) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            // 绘制小圆点
            canvas.drawCircle(x, y, 7, pointPaint1);
        }
        path.close();
        Paint mpaint = new Paint();
        mpaint.setColor(Color.parseColor("#5000B8EE"));
        mpaint.setStyle(Style.FILL);
        canvas.drawPath(path, mpaint);
        canvas.restore();
    }

    /**
     * Lists of three or more entries become the labels and values and set n to their size; with
     * two or fewer, text and area become empty, so no labels or value polygon are drawn while the
     * rings keep the previous n.
     */
    public void setArea(List<KeyValue<String, Double>> values) {
        String[] tempText = new String[0];
        double[] tempValue = new double[0];
        if (values.size() > 2) {
            tempText = new String[values.size()];
            tempValue = new double[values.size()];
            for (int i = 0; i < values.size(); i++) {
                tempText[i] = values.get(i).Key;
                tempValue[i] = values.get(i).Value;
            }

            // angle is derived from n, so both must change together.
            n = values.size();
            angle = (float) (2 * Math.PI / n);
        }

        text = tempText;
        area = tempValue;
        invalidate();
    }

    /**
     * Values are matched to the current labels by key, not by position: a label with no entry gets
     * 0.0, and when several entries share a key the last one wins. For labels A, B, C and entries
     * C=0.5, A=0.2, area1 becomes 0.2, 0.0, 0.5.
     */
    public void setArea1(List<KeyValue<String, Double>> values) {
        // Sized from area but indexed by text, so it relies on setArea having given both the same
        // length.
        double[] tempValue = new double[area.length];
        for (int i = 0; i < text.length; i++) {
            tempValue[i] = 0.0;
            for (int j = 0; j < values.size(); j++) {
                if (values.get(j).Key.equals(text[i])) {
                    tempValue[i] = values.get(j).Value;
                }
            }
        }
        area1 = tempValue;
        invalidate();
    }

    /**
     * Labels come from values, and the first polygon's values come from area1Values by position,
     * so area1Values must not be longer than values; setArea1(values) then fills the second
     * polygon from values itself, matched by key.
     */
    public void setArea(List<KeyValue<String, Double>> area1Values, List<KeyValue<String, Double>> values) {
        String[] tempText = new String[values.size()];
        double[] tempValue = new double[values.size()];
        for (int i = 0; i < values.size(); i++) {
            tempText[i] = values.get(i).Key;
        }

        for (int i = 0; i < area1Values.size(); i++) {
            tempValue[i] = area1Values.get(i).Value;
        }

        n = values.size();
        // With fewer than 8 entries the rings still have 8 sides: five entries give 45-degree
        // spokes, with labels and points only on spokes 1 to 5 and three bare ring vertices.
        if (n < 8) {
            n = 8;
        }

        angle = (float) (2 * Math.PI / n);

        text = tempText;
        area = tempValue;
        this.setArea1(values);
        invalidate();
    }
}
