/*
 * Draws a circular progress ring with an optional "score/total" label at its centre. The
 * constructor reads colours, widths, text sizes, max, start angle and flags from the
 * TextRoundProgress styleable attributes, and uses defaults for any that are absent. Callers set
 * progress either directly on the 0..max scale with setProgress(int), or as a score/total pair
 * with setProgress(float, float), which also supplies the label values. onDraw paints the full
 * background ring, then the progress arc on the same circle, then the label when textShow is set
 * and the total is positive. A single Paint is reused for every step, so each step first sets the
 * attributes it needs.
 */
package com.galtetix.launcher.ui.train.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.galtetix.launcher.R;

public class ReportRoundProgress extends View {
    /**
     * 画笔对象
     */
    private Paint paint = new Paint();

    /**
     * 圆环的颜色
     */
    private int roundColor;
    /**
     * 分子文字的字体大小
     */
    private float numeratorTextSize;

    /**
     * Text size for the "/total" part of the label; defaults to 20 when the attribute is absent.
     */
    private float denominatorTextSize;


    /**
     * 圆环的宽度
     */
    private float roundWidth;

    /**
     * 圆环进度的宽度
     */
    private float progressWidth;
    /**
     * 最大进度
     */
    private int max;
    /**
     * 当前进度
     */
    private float progress;
    /**
     * 进度起始角度
     */
    private int startAngle;
    /**
     * 是否显示中间的进度
     */
    private boolean textShow;

    /**
     * 圆环内当前成绩
     */
    private float numeratorText;


    /**
     * 使用自定义字体
     */
    private boolean useCustomFont;

    /**
     * Colour of the progress arc drawn over the background ring.
     */
    private int progressColor;

    /**
     * Colours of the "/total" part and of the score part of the label.
     */
    private int denominatorTextColor;
    private int numeratorTextColor;
    /**
     * 圆环内 总数
     */
    private float denominatorText;

    public ReportRoundProgress(Context context) {
        this(context, null);
    }

    public ReportRoundProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReportRoundProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All values come from the TextRoundProgress styleable; recycle at the end releases the
        // TypedArray, so it must not be read after that call.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.TextRoundProgress);
        //获取自定义属性和默认值
        roundColor = mTypedArray.getColor(R.styleable.TextRoundProgress_trp_roundColor, Color.parseColor("#E2EBFF"));

        roundWidth = mTypedArray.getDimension(R.styleable.TextRoundProgress_trp_roundWidth, 5);
        progressColor = mTypedArray.getColor(R.styleable.TextRoundProgress_trp_progressColor, Color.parseColor("#5388FD"));

        // The progress width defaults to the ring width, so without this attribute the arc exactly
        // covers the ring.
        progressWidth = mTypedArray.getDimension(R.styleable.TextRoundProgress_trp_progressWidth, roundWidth);

        denominatorText = mTypedArray.getFloat(R.styleable.TextRoundProgress_trp_denominator_text, 0);
        denominatorTextColor = mTypedArray.getColor(R.styleable.TextRoundProgress_trp_denominator_color, Color.BLACK);
        denominatorTextSize = mTypedArray.getDimension(R.styleable.TextRoundProgress_trp_denominator_size, 20);


        numeratorText = mTypedArray.getFloat(R.styleable.TextRoundProgress_trp_numerator_text, 0);

        numeratorTextColor = mTypedArray.getColor(R.styleable.TextRoundProgress_trp_numerator_color, Color.parseColor("#1EB023"));
        numeratorTextSize = mTypedArray.getDimension(R.styleable.TextRoundProgress_trp_numerator_size, 16);


        // max defaults to 100; setProgress(float, float) scales its ratio by this value.
        max = mTypedArray.getInteger(R.styleable.TextRoundProgress_trp_max, 100);

        // The default of 90° starts the arc at the bottom, because canvas angles run clockwise
        // from 3 o'clock.
        startAngle = mTypedArray.getInt(R.styleable.TextRoundProgress_trp_startAngle, 90);
        textShow = mTypedArray.getBoolean(R.styleable.TextRoundProgress_trp_textShow, true);
        useCustomFont = mTypedArray.getBoolean(R.styleable.TextRoundProgress_trp_userCustomFont, false);

        mTypedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        /**
         * 画圆
         */
        int centre = getWidth() / 2; //获取圆心的x坐标 中心点x坐标
        // Half the stroke is subtracted because a stroke is centred on its path: width 200 and
        // ring width 10 give centre 100 and radius 95, so the ring covers 90 to 100 px from the
        // centre and stays inside the view. Only the width is read, so the ring fills a square of
        // that side.
        int radius = (int) (centre - roundWidth / 2); //圆环的半径
        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        paint.setColor(roundColor);  //设置圆环的颜色
        paint.setAntiAlias(true);  //消除锯齿
        paint.setStyle(Paint.Style.STROKE); //设置空心
        canvas.drawCircle(centre, centre, radius, paint); //画出圆环


        paint.setStrokeWidth(progressWidth); //进度宽度
        paint.setColor(progressColor);
        // The arc uses the same circle as the background ring, so it lies on top of it.
        RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);  //用于定义的圆弧的形状和大小的界限

        // With max 100, progress 25 gives a 90° sweep, and progress equal to max sweeps the full
        // 360°.
        float sweepAngle = progress * 360f / (float) max;
        canvas.drawArc(oval, startAngle, sweepAngle, false, paint); //根据进度画圆弧

        /**
         * 画 分子/分母 文字
         */
        paint.setStrokeWidth(0);
        // Switches from stroke to fill so the label text is drawn solid.
        paint.setStyle(Paint.Style.FILL);
        paint.setFakeBoldText(true);
        paint.setColor(numeratorTextColor);
        paint.setTextSize(numeratorTextSize);

        Log.e("wzy","textShow: "+textShow+"===denominatorText: "+denominatorText+"===numeratorText: "+numeratorText);

        // The label needs textShow and a positive total; a total of 0, which is the attribute
        // default, hides it.
        if (textShow&&denominatorText>0) {
            /**
             * 画 总数 字符串
             */
            int denominator=(int) denominatorText;
            paint.setTypeface(Typeface.DEFAULT); //设置字体
            float denominatorWidth = paint.measureText("/"+denominator);   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间
            String strNumerator="";
            // Whole scores print with no decimals and others with one, so 7.0 shows "7" and 7.5
            // shows "7.5".
            if (Math.abs(numeratorText - (int)numeratorText) < 1e-10) {
                strNumerator=String.format("%.0f", numeratorText);
            }else {
                strNumerator=String.format("%.1f", numeratorText);
            }
            float numeratorWidth = paint.measureText(strNumerator);   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间

            // The score and "/total" are centred as one run: widths 30 and 40 with centre 100 put
            // the score at x 65 and "/total" at x 95, both on a baseline half the score's text
            // size below the centre.
            canvas.drawText(strNumerator, centre-(denominatorWidth+numeratorWidth)/2, numeratorTextSize / 2 + centre, paint); //画出分子

            paint.setTextSize(denominatorTextSize);  //设置字体大小
            paint.setColor(denominatorTextColor);
            String strDenominator=denominator+"";

            canvas.drawText("/"+strDenominator,centre-(denominatorWidth+numeratorWidth)/2+numeratorWidth , numeratorTextSize / 2 + centre, paint); //画出斜杠 总数

        }
    }

    /**
     * Negative values throw. The new max applies from the next draw, and any progress stored
     * earlier keeps its value on the old scale.
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public synchronized float getProgress() {
        return progress;
    }

    /**
     * Negative progress throws and values above max are clamped: with max 100, a progress of 150
     * is stored as 100.
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > max) {
            progress = max;
        }
        this.progress = progress;
        // postInvalidate queues the redraw on the UI thread, so this setter can be called from
        // other threads.
        postInvalidate();
    }

    /**
     * Turns a score and total into progress on the max scale and keeps both for the label: 3 of 4
     * with max 100 gives progress 75 and a 270° arc.
     */
    public synchronized void setProgress(float numerator,float denominator) {
        // A zero total throws before the division, and a score above the total throws as well.
        if (denominator==0){
            throw new IllegalArgumentException("The denominator cannot be equal to 0");
        }
        if (denominator < numerator) {
            throw new IllegalArgumentException("denominator not less than numerator");
        }

        float pctProgress=numerator/denominator;
        this.progress = pctProgress*max;
        this.denominatorText=denominator;
        this. numeratorText=numerator;
        // Unlike postInvalidate in the int overload, invalidate must be called on the UI thread.
        invalidate();

    }

}
