/*
 * Draws a progress ring with an optional centred "score/total" label, following the same steps as
 * ReportRoundProgress and reading the same TextRoundProgress attributes, with different default
 * colours for the ring, the arc and the score text. The constructor resolves every attribute to a
 * field once. Progress is then set either on the 0..max scale with setProgress(int) or from a
 * score/total pair with setProgress(float, float), which also fills the label. Each onDraw paints
 * the background ring, the progress arc over it, and the label when textShow holds and the total
 * is above zero, reusing one Paint and reconfiguring it before each step.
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

public class TextRoundProgress extends View {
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
     * Colour of the arc that shows progress on top of the ring.
     */
    private int progressColor;

    /**
     * Separate colours for the "/total" text and the score text.
     */
    private int denominatorTextColor;
    private int numeratorTextColor;
    /**
     * 圆环内 总数
     */
    private float denominatorText;

    public TextRoundProgress(Context context) {
        this(context, null);
    }

    public TextRoundProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextRoundProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes come from the TextRoundProgress styleable; the TypedArray is released by
        // recycle at the end, so all reads must happen before that call.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.TextRoundProgress);
        //获取自定义属性和默认值
        roundColor = mTypedArray.getColor(R.styleable.TextRoundProgress_trp_roundColor, Color.parseColor("#E8E8E8"));

        roundWidth = mTypedArray.getDimension(R.styleable.TextRoundProgress_trp_roundWidth, 5);
        progressColor = mTypedArray.getColor(R.styleable.TextRoundProgress_trp_progressColor, Color.parseColor("#22DBB8"));

        // Falls back to the ring width, so by default the arc covers the ring exactly.
        progressWidth = mTypedArray.getDimension(R.styleable.TextRoundProgress_trp_progressWidth, roundWidth);

        denominatorText = mTypedArray.getFloat(R.styleable.TextRoundProgress_trp_denominator_text, 0);
        denominatorTextColor = mTypedArray.getColor(R.styleable.TextRoundProgress_trp_denominator_color, Color.BLACK);
        denominatorTextSize = mTypedArray.getDimension(R.styleable.TextRoundProgress_trp_denominator_size, 20);


        numeratorText = mTypedArray.getFloat(R.styleable.TextRoundProgress_trp_numerator_text, 0);

        numeratorTextColor = mTypedArray.getColor(R.styleable.TextRoundProgress_trp_numerator_color, Color.parseColor("#22DBB8"));
        numeratorTextSize = mTypedArray.getDimension(R.styleable.TextRoundProgress_trp_numerator_size, 16);


        // max defaults to 100 and is the scale that setProgress(float, float) multiplies its ratio
        // by.
        max = mTypedArray.getInteger(R.styleable.TextRoundProgress_trp_max, 100);

        // The 90° default starts the arc at the bottom, since canvas angles go clockwise from 3
        // o'clock.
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
        // A stroke is centred on its path, so half its width is taken off: a view 200 px wide with
        // ring width 10 gets centre 100 and radius 95, keeping the ring between 90 and 100 px from
        // the centre. The height is not read, so the ring fills a square the size of the width.
        int radius = (int) (centre - roundWidth / 2); //圆环的半径
        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        paint.setColor(roundColor);  //设置圆环的颜色
        paint.setAntiAlias(true);  //消除锯齿
        paint.setStyle(Paint.Style.STROKE); //设置空心
        canvas.drawCircle(centre, centre, radius, paint); //画出圆环


        paint.setStrokeWidth(progressWidth); //进度宽度
        paint.setColor(progressColor);
        // Same bounds as the background ring, so the arc sits directly on it.
        RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);  //用于定义的圆弧的形状和大小的界限

        // The sweep is the fraction of max in degrees: progress 50 of max 100 gives 180°.
        float sweepAngle = progress * 360f / (float) max;
        canvas.drawArc(oval, startAngle, sweepAngle, false, paint); //根据进度画圆弧

        /**
         * 画 分子/分母 文字
         */
        paint.setStrokeWidth(0);
        // Fill style makes the label text solid after the stroked ring and arc.
        paint.setStyle(Paint.Style.FILL);
        paint.setFakeBoldText(true);
        paint.setColor(numeratorTextColor);
        paint.setTextSize(numeratorTextSize);

        Log.e("wzy","textShow: "+textShow+"===denominatorText: "+denominatorText+"===numeratorText: "+numeratorText);

        // The text appears only when textShow is set and the total is positive; the attribute
        // default of 0 keeps it hidden.
        if (textShow&&denominatorText>0) {
            /**
             * 画 总数 字符串
             */
            int denominator=(int) denominatorText;
            paint.setTypeface(Typeface.DEFAULT); //设置字体
            float denominatorWidth = paint.measureText("/"+denominator);   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间
            String strNumerator="";
            // Integral scores are printed without decimals and others with one, so 7.0 prints "7"
            // and 7.5 prints "7.5".
            if (Math.abs(numeratorText - (int)numeratorText) < 1e-10) {
                strNumerator=String.format("%.0f", numeratorText);
            }else {
                strNumerator=String.format("%.1f", numeratorText);
            }
            float numeratorWidth = paint.measureText(strNumerator);   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间

            // Score and "/total" are centred as a single run: with widths 30 and 40 and centre
            // 100, the score starts at x 65 and "/total" at x 95, both on a baseline half the
            // score's text size below the centre.
            canvas.drawText(strNumerator, centre-(denominatorWidth+numeratorWidth)/2, numeratorTextSize / 2 + centre, paint); //画出分子

            paint.setTextSize(denominatorTextSize);  //设置字体大小
            paint.setColor(denominatorTextColor);
            String strDenominator=denominator+"";

            canvas.drawText("/"+strDenominator,centre-(denominatorWidth+numeratorWidth)/2+numeratorWidth , numeratorTextSize / 2 + centre, paint); //画出斜杠 总数

        }
    }

    /**
     * Negative values throw. The new max takes effect on the next draw, and a progress stored
     * earlier is not rescaled.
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
     * Negative progress throws and anything above max is clamped, so with max 100 a value of 150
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
        // postInvalidate hands the redraw to the UI thread, which lets this setter run from other
        // threads.
        postInvalidate();
    }

    /**
     * Converts a score and total into progress on the max scale and keeps both for the label: 1 of
     * 2 with max 100 gives progress 50 and a 180° arc.
     */
    public synchronized void setProgress(float numerator,float denominator) {
        // A zero total throws before the division, and a score larger than the total throws too.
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
        // Unlike postInvalidate in the int overload, invalidate has to be called on the UI thread.
        invalidate();

    }

}
