/*
 * Draws a ring progress indicator: a full background circle, a coloured arc that sweeps clockwise
 * from the top in proportion to progress over max, and, centred inside, the progress number with a
 * smaller percent sign and a label line below. The constructor reads colours, sizes and text from
 * XML attributes, then builds the paints from those values. The paints are never rebuilt, so later
 * setters can only change progress, max and label, each followed by a redraw. onMeasure forces the
 * view to be square.
 */
package com.galtetix.launcher.ui.train.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.galtetix.launcher.R;

/**
 * 环形进度条
 */

public class CircleProgressView extends View {
    private Paint mCirclePaint;
    private Paint mProgressPaint;
    private TextPaint mNumberPaint;
    private TextPaint mPercentPaint;
    private TextPaint mLabelPaint;

    /**
     * Defaults used when an XML attribute is absent.
     */
    private int mCircleColor = Color.parseColor("#26e6e9f0");
    private int mProgressColor = Color.parseColor("#00C9A3");
    private int mNumberTextColor = Color.parseColor("#323a57");
    private int mPercentTextColor = Color.parseColor("#8E91A3");
    private int mLabelTextColor = Color.parseColor("#00C9A3");

    /**
     * These hold dp or sp numbers here; the constructor replaces them with pixel values.
     */
    private float mCircleWidth = 10;
    private float mNumberTextSize = 20;
    private float mPercentTextSize = 14;
    private float mLabelTextSize = 14;

    private int mProgress = 85;
    private int mMaxProgress = 100;
    private String mLabelText = "正确率";

    private RectF mRectF;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each attribute falls back to its field default, and dimension defaults are first
        // converted to pixels.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView);
        mProgress = typedArray.getInt(R.styleable.CircleProgressView_progress, mProgress);
        mMaxProgress = typedArray.getInt(R.styleable.CircleProgressView_maxProgress, mMaxProgress);
        mCircleWidth = typedArray.getDimension(R.styleable.CircleProgressView_circleWidth, dp2px(mCircleWidth));
        mCircleColor = typedArray.getColor(R.styleable.CircleProgressView_circleColor, mCircleColor);
        mProgressColor = typedArray.getColor(R.styleable.CircleProgressView_progressColor, mProgressColor);
        mNumberTextSize = typedArray.getDimension(R.styleable.CircleProgressView_numberTextSize, sp2px(mNumberTextSize));
        mNumberTextColor = typedArray.getColor(R.styleable.CircleProgressView_numberTextColor, mNumberTextColor);
        mPercentTextSize = typedArray.getDimension(R.styleable.CircleProgressView_percentTextSize, sp2px(mPercentTextSize));
        mPercentTextColor = typedArray.getColor(R.styleable.CircleProgressView_percentTextColor, mPercentTextColor);
        mLabelTextSize = typedArray.getDimension(R.styleable.CircleProgressView_labelTextSize, sp2px(mLabelTextSize));
        mLabelTextColor = typedArray.getColor(R.styleable.CircleProgressView_labelTextColor, mLabelTextColor);
        // getString takes no default, so a missing label is replaced by the same text the field
        // starts with.
        mLabelText = typedArray.getString(R.styleable.CircleProgressView_labelText);
        if (mLabelText == null) {
            mLabelText = "正确率";
        }
        typedArray.recycle();

        // Must run after the attribute reads, because each paint copies the colour and size values
        // at this moment.
        initPaints();
    }

    private void initPaints() {
        mCirclePaint = new Paint();
        mCirclePaint.setColor(mCircleColor);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(mCircleWidth);
        mCirclePaint.setAntiAlias(true);

        mProgressPaint = new Paint();
        mProgressPaint.setColor(mProgressColor);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(mCircleWidth);
        mProgressPaint.setAntiAlias(true);

        mNumberPaint = new TextPaint();
        mNumberPaint.setColor(mNumberTextColor);
        mNumberPaint.setTextSize(mNumberTextSize);
        mNumberPaint.setAntiAlias(true);
        mNumberPaint.setTextAlign(Paint.Align.LEFT);

        mPercentPaint = new TextPaint();
        mPercentPaint.setColor(mPercentTextColor);
        mPercentPaint.setTextSize(mPercentTextSize);
        mPercentPaint.setAntiAlias(true);
        mPercentPaint.setTextAlign(Paint.Align.LEFT);

        mLabelPaint = new TextPaint();
        mLabelPaint.setColor(mLabelTextColor);
        mLabelPaint.setTextSize(mLabelTextSize);
        mLabelPaint.setAntiAlias(true);
        mLabelPaint.setTextAlign(Paint.Align.CENTER);

        mRectF = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        // Half the stroke is subtracted because the stroke is centred on the path; a 200px view
        // with a 10px stroke gives radius 100 - 5 = 95, so the ring just touches the edges.
        int radius = (int) (Math.min(getWidth(), getHeight()) / 2 - mCircleWidth / 2);

        canvas.drawCircle(centerX, centerY, radius, mCirclePaint);

        mRectF.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // For example, 85 of 100 gives 306 degrees; the start angle of -90 puts the arc's start at
        // the top.
        float angle = mProgress * 360f / mMaxProgress;
        canvas.drawArc(mRectF, -90, angle, false, mProgressPaint);

        String numberText = String.valueOf(mProgress);
        Paint.FontMetrics numberMetrics = mNumberPaint.getFontMetrics();
        Paint.FontMetrics percentMetrics = mPercentPaint.getFontMetrics();
        Paint.FontMetrics labelMetrics = mLabelPaint.getFontMetrics();

        float numberWidth = mNumberPaint.measureText(numberText);
        float percentWidth = mPercentPaint.measureText("%");
        float totalNumberPercentWidth = numberWidth + percentWidth;
        // The number and the percent sign are measured together and centred as one unit.
        float numberPercentStartX = centerX - totalNumberPercentWidth / 2;

        // The text block is the taller of the two text heights, a 5dp gap, then the label height,
        // and it is centred vertically.
        float numberPercentHeight = Math.max(numberMetrics.descent - numberMetrics.ascent,
                percentMetrics.descent - percentMetrics.ascent);
        float gap = dp2px(5);
        float labelHeight = labelMetrics.descent - labelMetrics.ascent;
        float totalHeight = numberPercentHeight + gap + labelHeight;
        float startY = centerY - totalHeight / 2;

        // Ascent is negative, so subtracting it puts the top of the number at startY.
        float numberBaseline = startY - numberMetrics.ascent;
        // Matches descents so the smaller percent sign sits on the same bottom line as the number.
        float percentBaseline = numberBaseline + numberMetrics.descent - percentMetrics.descent;
        float labelBaseline = startY + numberPercentHeight + gap - labelMetrics.ascent;

        canvas.drawText(numberText, numberPercentStartX, numberBaseline, mNumberPaint);
        canvas.drawText("%", numberPercentStartX + numberWidth, percentBaseline, mPercentPaint);
        canvas.drawText(mLabelText, centerX, labelBaseline, mLabelPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The square side is the smaller of the two spec sizes, whatever the spec modes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //方形View
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    /**
     * Clamps to the range 0 to max; for example, 120 with a max of 100 becomes 100, and -3 becomes
     * 0.
     */
    public void setProgress(int progress) {
        mProgress = progress;
        if (mProgress > mMaxProgress) {
            mProgress = mMaxProgress;
        }
        if (mProgress < 0) {
            mProgress = 0;
        }
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    /**
     * The current progress is not re-clamped here; only setProgress clamps.
     */
    public void setMaxProgress(int maxProgress) {
        mMaxProgress = maxProgress;
        invalidate();
    }

    public int getMaxProgress() {
        return mMaxProgress;
    }

    public void setLabelText(String labelText) {
        mLabelText = labelText;
        invalidate();
    }

    public String getLabelText() {
        return mLabelText;
    }

    /**
     * The 0.5 is added to the float result; for example, 10dp at density 2.0 gives 20.5px.
     */
    private float dp2px(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        return dp * scale + 0.5f;
    }

    /**
     * Uses scaledDensity so text sizes follow the user's font scale.
     */
    private float sp2px(float sp) {
        final float scale = getResources().getDisplayMetrics().scaledDensity;
        return sp * scale;
    }
}
