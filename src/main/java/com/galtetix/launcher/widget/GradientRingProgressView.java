/*
 * Draws a circular progress ring: a filled inner disc, a full track circle and a sweep-gradient
 * arc sized by progress over max from a set start angle, plus optional centred text on one or two
 * lines. Defaults come from initDefaults, XML attributes override them, and applyPaints then
 * pushes them into the paints; later setters update a field and its matching paint directly.
 * Centre, radius and arc bounds are computed in onSizeChanged or setRingWidth and read by onDraw.
 * onDraw builds the gradient shader lazily while mShaderDirty is set, so a change to size, colours
 * or start angle only has to raise that flag and invalidate.
 */
package com.galtetix.launcher.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.galtetix.launcher.R;

public class GradientRingProgressView extends View {

    private final Paint mInnerFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mInnerFillColor;


    private final Paint mStartCapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mPrimaryTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Paint for line one from its first "/" onward; applyPaints gives it the secondary text
     * colour, while setPrimaryTextColor gives it the primary colour.
     */
    private final TextPaint mPrimaryRightTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mSecondaryTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Square bounds of the stroke's centre line, so drawArc places the progress arc exactly on the
     * track circle.
     */
    private final RectF mArcRect = new RectF();

    private float mCenterX;
    private float mCenterY;
    /**
     * Radius of the stroke's centre line, which is half the smaller side minus half the ring
     * width, so the whole stroke stays inside the view.
     */
    private float mRadius;

    private float mRingWidth;
    private int mTrackColor;
    private int mGradientStartColor;
    private int mGradientEndColor;
    /**
     * Canvas degrees, clockwise from the positive x axis; the default of -90 starts the arc at the
     * top.
     */
    private float mStartAngleDeg;

    /**
     * Stored as given and clamped to 0..mMax only when drawn.
     */
    private int mProgress;
    private int mMax;

    private boolean mShowCenterText;
    private float mPrimaryTextSize;
    private float mSecondaryTextSize;
    private int mPrimaryTextColor;
    private int mSecondaryTextColor;
    private boolean mPrimaryBold;

    private String mPrimaryText;
    private String mSecondaryText;
    private float mCenterTextLineGap;

    /**
     * Raised whenever size, ring width, gradient colours or start angle change; the shader is
     * rebuilt only while it is true.
     */
    private boolean mShaderDirty = true;

    public GradientRingProgressView(Context context) {
        this(context, null);
    }

    public GradientRingProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientRingProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults must come first because each attribute read below falls back to the current
        // field value.
        initDefaults();

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GradientRingProgressView);

        // Attributes are read by styleable index, and any attribute missing from XML keeps its
        // default.
        mProgress = ta.getInt(8, mProgress);
        mMax = ta.getInt(3, mMax);

        mRingWidth = ta.getDimension(9, mRingWidth);
        mTrackColor = ta.getColor(15, mTrackColor);
        mGradientStartColor = ta.getColor(2, mGradientStartColor);
        mGradientEndColor = ta.getColor(1, mGradientEndColor);
        mStartAngleDeg = ta.getFloat(14, mStartAngleDeg);

        mShowCenterText = ta.getBoolean(13, mShowCenterText);
        mPrimaryTextSize = ta.getDimension(7, mPrimaryTextSize);
        mSecondaryTextSize = ta.getDimension(12, mSecondaryTextSize);
        mPrimaryTextColor = ta.getColor(6, mPrimaryTextColor);
        mSecondaryTextColor = ta.getColor(11, mSecondaryTextColor);
        mPrimaryBold = ta.getBoolean(4, mPrimaryBold);

        // Text attributes have no fallback, so a missing one leaves the field null and onDraw
        // shows the progress text or no second line.
        mPrimaryText = ta.getString(5);
        mSecondaryText = ta.getString(10);
        mCenterTextLineGap = ta.getDimension(0, mCenterTextLineGap);

        ta.recycle();

        applyPaints();
    }

    private void initDefaults() {
        // Ring width and line gap scale with density, while text sizes use scaledDensity so they
        // follow the user's font scale.
        float d = getResources().getDisplayMetrics().density;
        float sd = getResources().getDisplayMetrics().scaledDensity;

        mRingWidth = 12 * d;
        mInnerFillColor = 0xFFFFFFFF;
        mTrackColor = 0x26E6E9F0;
        mGradientStartColor = 0xFF9BB4FF;
        mGradientEndColor = 0xFF6B4EFF;
        mStartAngleDeg = -90f;

        mProgress = 0;
        mMax = 100;

        mShowCenterText = true;
        mPrimaryTextSize = 11 * sd;
        mSecondaryTextSize = 7 * sd;
        mPrimaryTextColor = 0xFF3CA5FF;
        mSecondaryTextColor = 0xFF999999;
        mPrimaryBold = true;
        mCenterTextLineGap = d * 2;
    }

    /**
     * Copies the configured fields into all six paints. It runs once at construction; after that
     * each setter keeps its own field and paint in step.
     */
    private void applyPaints() {
        mInnerFillPaint.setStyle(Paint.Style.FILL);
        mInnerFillPaint.setColor(mInnerFillColor);

        mStartCapPaint.setStyle(Paint.Style.FILL);
        mStartCapPaint.setColor(mGradientStartColor);

        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(mRingWidth);
        mTrackPaint.setColor(mTrackColor);

        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(mRingWidth);
        // Round caps extend each end of the arc by half the ring width.
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);

        mPrimaryTextPaint.setTextSize(mPrimaryTextSize);
        mPrimaryTextPaint.setColor(mPrimaryTextColor);
        mPrimaryTextPaint.setTextAlign(Paint.Align.CENTER);
        mPrimaryTextPaint.setFakeBoldText(mPrimaryBold);

        mPrimaryRightTextPaint.setTextSize(mPrimaryTextSize);
        mPrimaryRightTextPaint.setColor(mSecondaryTextColor);
        mPrimaryRightTextPaint.setTextAlign(Paint.Align.CENTER);
        mPrimaryRightTextPaint.setFakeBoldText(mPrimaryBold);

        mSecondaryTextPaint.setTextSize(mSecondaryTextSize);
        mSecondaryTextPaint.setColor(mSecondaryTextColor);
        mSecondaryTextPaint.setTextAlign(Paint.Align.CENTER);
        mSecondaryTextPaint.setFakeBoldText(false);

        // mark gradient dirty when colors/angle change
        mShaderDirty = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Worked: a 100x100 view with a 12px ring gets radius 50-6=44, so the stroke spans 38 to
        // 50 from the centre and just reaches the edges.
        mCenterX = w / 2f;
        mCenterY = h / 2f;
        float pad = mRingWidth / 2f;
        mRadius = Math.min(w, h) / 2f - pad;

        mArcRect.set(mCenterX - mRadius, mCenterY - mRadius, mCenterX + mRadius, mCenterY + mRadius);

        mShaderDirty = true;
    }

    /**
     * With a zero or negative radius it returns with the flag still set, so a draw after a later
     * layout tries again.
     */
    private void ensureProgressShader() {
        if (!mShaderDirty || mRadius <= 0) return;
        int[] colors = new int[]{mGradientStartColor, mGradientEndColor};
        float[] positions = new float[]{0f, 1f};
        SweepGradient shader = new SweepGradient(mCenterX, mCenterY, colors, positions);
        Matrix m = new Matrix();
        // SweepGradient starts its colours at 0 degrees, so rotating it by the start angle puts
        // the start colour at the arc's first point and the end colour after a full turn.
        m.preRotate(mStartAngleDeg, mCenterX, mCenterY);
        shader.setLocalMatrix(m);
        mProgressPaint.setShader(shader);
        mShaderDirty = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        ensureProgressShader();

        // The disc fills only inside the stroke's inner edge and is clamped to 0 when the ring is
        // thicker than the radius.
        float innerR = mRadius - mRingWidth / 2f;
        innerR = Math.max(0, innerR);
        canvas.drawCircle(mCenterX, mCenterY, innerR, mInnerFillPaint);

        canvas.drawCircle(mCenterX, mCenterY, mRadius, mTrackPaint);

        // With mMax of 0 the sweep stays 0 and no arc is drawn. Worked: progress 30 of max 120
        // gives 360*30/120 = 90 degrees.
        float sweep = 0f;
        if (mMax > 0) {
            int clamped = clampProgress(mProgress);
            sweep = 360f * clamped / (float) mMax;
        }
        if (sweep > 0f) {
            canvas.drawArc(mArcRect, mStartAngleDeg, sweep, false, mProgressPaint);
            // draw a solid dot in the start color at the start of the arc
            double rad = Math.toRadians(mStartAngleDeg);
            float startR = mRadius;
            float dotX = mCenterX + (float) (Math.cos(rad) * startR);
            float dotY = mCenterY + (float) (Math.sin(rad) * startR);
            canvas.drawCircle(dotX, dotY, mRingWidth / 2f, mStartCapPaint);
        }


        if (mShowCenterText) {
            int clamped = clampProgress(mProgress);
            String line1;
            // Explicit primary text wins; otherwise the clamped progress is shown as
            // "progress/max", or on its own when mMax is 0.
            if (!TextUtils.isEmpty(mPrimaryText)) {
                line1 = mPrimaryText;
            } else {
                if (mMax > 0) {
                    line1 = clamped + "/" + mMax;
                } else {
                    line1 = String.valueOf(clamped);
                }
            }
            String line2 = mSecondaryText == null ? "" : mSecondaryText;

            Paint.FontMetrics fm1 = mPrimaryTextPaint.getFontMetrics();
            Paint.FontMetrics fm2 = mSecondaryTextPaint.getFontMetrics();

            // Ascent is negative, so descent minus ascent is the line height. The gap and second
            // line count only when that line is non-empty, so a lone first line centres by itself.
            float l1h = fm1.descent - fm1.ascent;
            float l2h = TextUtils.isEmpty(line2) ? 0f : (fm2.descent - fm2.ascent);
            float totalH = l1h + (TextUtils.isEmpty(line2) ? 0f : (mCenterTextLineGap + l2h));

            // Subtracting the negative ascent steps down from the top of the text block to line
            // one's baseline. Worked: line heights 14 and 9 with a gap of 2 give a total of 25, so
            // the block's top sits 12.5 above the centre.
            float baseline1 = mCenterY - totalH / 2f - fm1.ascent;

            // Splits at the first "/", so "30/120" draws "30" with the primary paint and "/120"
            // with the right-hand paint. Both widths are laid out as one run centred on mCenterX,
            // and each part is drawn at its own midpoint because both paints centre-align.
            if(!TextUtils.isEmpty(line1) && line1.contains("/")) {
                int index = line1.indexOf("/");
                String line1_1 = line1.substring(0, index);
                String line1_2 = line1.substring(index);
                float text1_1Len = mPrimaryTextPaint.measureText(line1_1);
                float text1_2Len = mPrimaryRightTextPaint.measureText(line1_2);
                float line1Start = mCenterX - (text1_1Len + text1_2Len) / 2f;
                canvas.drawText(line1_1, line1Start + text1_1Len / 2f, baseline1, mPrimaryTextPaint);
                canvas.drawText(line1_2, line1Start + text1_1Len + text1_2Len / 2f, baseline1, mPrimaryRightTextPaint);
            } else {
                canvas.drawText(line1, mCenterX, baseline1, mPrimaryTextPaint);
            }
            if (!TextUtils.isEmpty(line2)) {
                // Line two's baseline sits below line one's by line one's descent, the gap and
                // line two's ascent.
                float baseline2 = baseline1 + (fm1.descent) + mCenterTextLineGap - fm2.ascent;
                canvas.drawText(line2, mCenterX, baseline2, mSecondaryTextPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view is always a square of the smaller offered size; an unspecified side takes the
        // other side's size, and with both unspecified the suggested minimum is used.
        int wSpec = MeasureSpec.getSize(widthMeasureSpec);
        int hSpec = MeasureSpec.getSize(heightMeasureSpec);
        boolean wFree = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        boolean hFree = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int size;
        if (wFree && hFree) {
            size = Math.max(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
        } else if (wFree) {
            size = hSpec;
        } else if (hFree) {
            size = wSpec;
        } else {
            size = Math.min(wSpec, hSpec);
        }
        setMeasuredDimension(size, size);
    }


    /**
     * No clamping happens here; an out-of-range value is kept, clamped only when drawn, and
     * getProgress returns it unchanged.
     */
    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    /**
     * Negative values become 0, and the upper bound applies only when mMax is positive.
     */
    private int clampProgress(int p) {
        if (p < 0) return 0;
        if (mMax > 0 && p > mMax) return mMax;
        return p;
    }

    public int getProgress() {
        return mProgress;
    }

    /**
     * A negative maximum is stored as 0, which hides the arc.
     */
    public void setMax(int max) {
        mMax = Math.max(0, max);
        invalidate();
    }

    public int getMax() {
        return mMax;
    }

    /**
     * Sets both values at once, clamps progress as it is stored, and clears the primary text so
     * the centre shows "progress/max".
     */
    public void setProgressPair(int progress, int max) {
        this.mMax = Math.max(0, max);
        int p = Math.max(progress, 0);
        this.mProgress = (this.mMax > 0) ? Math.min(p, this.mMax) : p;
        this.mPrimaryText = null;
        invalidate();
    }

    public void setPrimaryText(String text) {
        mPrimaryText = text;
        invalidate();
    }

    public void setSecondaryText(String text) {
        mSecondaryText = text;
        invalidate();
    }

    public void setShowCenterText(boolean show) {
        mShowCenterText = show;
        invalidate();
    }

    /**
     * Recomputes radius and arc bounds as onSizeChanged does, but only after layout; before that,
     * onSizeChanged will do it. The centre depends only on size, so it is unchanged.
     */
    public void setRingWidth(float px) {
        mRingWidth = px;
        mTrackPaint.setStrokeWidth(px);
        mProgressPaint.setStrokeWidth(mRingWidth);
        if(getWidth() > 0 && getHeight() > 0) {
            float pad = mRingWidth / 2f;
            mRadius = Math.min(getWidth(), getHeight()) / 2f - pad;
            mArcRect.set(mCenterX - mRadius, mCenterY - mRadius, mCenterX + mRadius, mCenterY + mRadius);
        }
        mShaderDirty = true;
        invalidate();
    }

    public void setTrackColor(int color) {
        mTrackColor = color;
        mTrackPaint.setColor(color);
        invalidate();
    }

    public void setInnerFillColor(int color) {
        mInnerFillColor = color;
        mInnerFillPaint.setColor(color);
        invalidate();
    }

    public void setGradientColors(int startColor, int endColor) {
        mGradientStartColor = startColor;
        mGradientEndColor = endColor;
        // The start-cap dot has to match the gradient's start colour.
        mStartCapPaint.setColor(mGradientStartColor);
        mShaderDirty = true;
        invalidate();
    }

    public void setPrimaryTextColor(int color) {
        mPrimaryTextColor = color;
        mPrimaryTextPaint.setColor(color);
        // After this call both halves of a split "a/b" line take the primary colour.
        mPrimaryRightTextPaint.setColor(mPrimaryTextColor);
        invalidate();
    }

    /**
     * Only the shader needs rebuilding, because drawArc and the cap dot read the angle directly on
     * each draw.
     */
    public void setStartAngleDegrees(float degrees) {
        mStartAngleDeg = degrees;
        mShaderDirty = true;
        invalidate();
    }
}
