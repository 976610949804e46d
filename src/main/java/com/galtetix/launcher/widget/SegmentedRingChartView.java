/*
 * Draws a ring chart: a filled central disk, a full track ring, then colored arcs whose sweeps are
 * proportional to each segment's value, each optionally with a dashed elbow leader, a small circle
 * and a label, plus one or two centered text lines. Construction seeds defaults, overrides them
 * from XML attributes, then pushes the values into the paints. updateGeometry derives the center,
 * the ring radius and the disk radius from the padded content box and caches them; onDraw only
 * reads that cache, so it must rerun whenever size, padding, ring width or segments change.
 * onMeasure requests a fixed default size while any callout is visible, otherwise just the ring
 * plus margins.
 */
package com.galtetix.launcher.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.galtetix.launcher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 带中间颜色圆盘与环状扇区的圆环图，扇区外侧用虚线指向标签（参考常见环形占比样式）。
 * <ul>
 *   <li>中央为实色圆盘（默认 {@code #EDEFFE}），圆环笔画压在圆盘半径边界上。</li>
 *   <li>扇区在环上绘制，未填充部分用浅灰环表示；各扇区可单独设置线宽。</li>
 *   <li>虚线自扇区中线外缘起，折线：水平 → 竖直至几字脚折点带小圆圈；标签位于圆圈下方或上方。</li>
 *   <li>指示线与角标颜色由 {@link Segment} 配置；默认指示线颜色为 {@link #mCalloutLineColor}。</li>
 * </ul>
 */
public class SegmentedRingChartView extends View {

    /**
     * {@link Segment#calloutDashColor} 的默认：表示与 {@link #mCalloutLineColor} 相同。
     */
    private static final int CALLOUT_DASH_USE_ATTR = -1;

    /** 环上的一个扇区及其角标配置。 */
    public static final class Segment {
        /** 扇区角度（度）= {@code value / ringTotal * 360}；其中 {@code ringTotal} 为配置值或各扇区 {@code value} 之和。 */
        public float value;
        /**
         * Color of this segment's arc stroke.
         */
        public int arcColor;
        /** 角标文案，如“自有自用 / 22.3%”。 */
        public String calloutText;
        /** 角标文字颜色。 */
        public int calloutColor;
        /**
         * 指示虚线颜色；默认用 {@link #CALLOUT_DASH_USE_ATTR} 表示与 {@link #mCalloutLineColor} 一致。
         */
        public int calloutDashColor;
        /**
         * 该扇区弧的粗细（px）。{@code <= 0}（含 {@link #USE_DEFAULT_ARC_STROKE}）时使用 {@link #mRingWidth}。
         * <p>环形半径按环上<strong>最粗</strong>线宽与圆盘直径共同计算，避免粗环外缘超出 View。
         */
        public float arcStrokeWidth;

        /** 扇区弧使用默认线宽的标记值。 */
        public static final float USE_DEFAULT_ARC_STROKE = -1F;

        /**
         * Uses the attribute dash color and the default ring width.
         */
        public Segment(float value, int arcColor, String calloutText, int calloutColor) {
            this(value, arcColor, calloutText, calloutColor, CALLOUT_DASH_USE_ATTR, USE_DEFAULT_ARC_STROKE);
        }

        /**
         * Because the marker is -1, an int color of 0xFFFFFFFF (opaque white) is read as the
         * marker and falls back to mCalloutLineColor.
         */
        public Segment(float value, int arcColor, String calloutText, int calloutColor, int calloutDashColor) {
            this(value, arcColor, calloutText, calloutColor, calloutDashColor, USE_DEFAULT_ARC_STROKE);
        }

        /**
         * Values are stored as given; a value of zero or less is skipped when totaling and
         * drawing.
         */
        public Segment(float value, int arcColor, String calloutText, int calloutColor, int calloutDashColor,
                float arcStrokeWidth) {
            this.value = value;
            this.arcColor = arcColor;
            this.calloutText = calloutText;
            this.calloutColor = calloutColor;
            this.calloutDashColor = calloutDashColor;
            this.arcStrokeWidth = arcStrokeWidth;
        }
    }

    /**
     * Paints are created once and reused on every draw; several have width and color changed per
     * segment in onDraw and drawCallout.
     */
    private final Paint mInnerFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSegmentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCalloutLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCalloutDotStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mCalloutTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    private final TextPaint mCenterTitlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mCenterSubtitlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Bounds of the track circle at mRadius, set by updateGeometry.
     */
    private final RectF mArcRect = new RectF();
    /** 每个扇区单独绘制时使用，避免与 {@link #mArcRect} 复用冲突。 */
    private final RectF mSegmentArcRect = new RectF();
    /**
     * Reused for every leader line and rewound first, so onDraw allocates no paths.
     */
    private final Path mDashPath = new Path();
    /**
     * Holds the caller's Segment references; later changes to the caller's list don't affect the
     * chart, but edits to the Segment objects themselves do.
     */
    private final List<Segment> mSegments = new ArrayList<>();

    /**
     * Kept non-null; the setters map null to an empty string so TextUtils.isEmpty decides what is
     * drawn.
     */
    private String mCenterTitle = "";
    private String mCenterSubtitle = "";

    /** 环厚（px）。 */
    private float mRingWidth;
    /**
     * 中央圆盘直径（px）；环中线落在半径 {@code mInnerDisk/2 + mRingWidth/2}。
     */
    private float mInnerDiskDiameterPx;
    /**
     * {@link #updateGeometry} 写入的实际绘制半径（环中线），用于底环 {@link #mArcRect}（px）。
     */
    private float mRadius;
    /** {@link #updateGeometry} 写入的圆心（px）。 */
    private float mCenterX;
    private float mCenterY;
    /** 实际绘制的圆盘半径（px）。 */
    private float mInnerDiskRadiusPx;
    /** 中央实心圆盘颜色（默认 #EDEFFE = RGB 237,239,254）。 */
    private int mInnerFillColor;
    /** 未填充圆周轨道，RGB 约 232,236,243。 */
    private int mTrackColor;
    /**
     * Canvas arc degrees: 0 points right and positive sweeps run clockwise, so -90 starts at the
     * top.
     */
    private float mStartAngleDeg;
    /** &gt;0 时用作环总量（总占比 100 等）；为 0 时用各扇区 value 之和。 */
    private float mRingTotal;

    /**
     * Total leader length; drawCallout splits it 68% horizontal and 32% vertical. At zero or
     * below, onMeasure sizes the view as if there were no callouts.
     */
    private float mCalloutLineLength;
    private float mCalloutDotRadius;
    private float mCalloutTextPadding;
    /**
     * 为虚线与角标文字预留的空间（px）。
     */
    private float mCalloutReserve;
    /**
     * 圆盘外包到 View 边界的最小留边（px）。{@link #mRadius} 由环径与圆盘决定。
     */
    private float mRingFitMargin;
    /** 指示线默认颜色。 */
    private int mCalloutLineColor;
    /** 小圆至标签文字的垂直间距（px）。 */
    private float mCalloutTextBelowGap;
    /** 指示处几字脚小圆的描边宽度（px）。 */
    private float mCalloutDotStrokeWidth;
    /** 指示虚线每段实线长度（px）。 */
    private float mLineDashOn;
    /** 指示虚线间隔（px）。 */
    private float mLineDashOff;
    /** 中心主副标题之间的行距（px）。 */
    private float mCenterLineGap;

    /**
     * Preferred content size used by onMeasure while callouts are visible; padding is added on
     * top.
     */
    private int mDefaultWidthPx;
    private int mDefaultHeightPx;

    public SegmentedRingChartView(Context context) {
        this(context, null);
    }

    public SegmentedRingChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: defaults first so every attribute read can fall back to them, then
     * applyPaints so the paints receive the final values.
     */
    public SegmentedRingChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaults();

        // An attribute absent from XML returns the passed fallback, i.e. the value set in
        // initDefaults.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SegmentedRingChartView);
        mRingWidth = a.getDimension(R.styleable.SegmentedRingChartView_src_ringWidth, mRingWidth);
        mInnerDiskDiameterPx = a.getDimension(R.styleable.SegmentedRingChartView_src_innerDiskDiameter, mInnerDiskDiameterPx);
        mInnerFillColor = a.getColor(R.styleable.SegmentedRingChartView_src_innerFillColor, mInnerFillColor);
        mTrackColor = a.getColor(R.styleable.SegmentedRingChartView_src_trackColor, mTrackColor);
        mStartAngleDeg = a.getFloat(R.styleable.SegmentedRingChartView_src_startAngle, mStartAngleDeg);
        mRingTotal = a.getFloat(R.styleable.SegmentedRingChartView_src_ringTotal, mRingTotal);

        String titleStr = a.getString(R.styleable.SegmentedRingChartView_src_centerTitle);
        String subStr = a.getString(R.styleable.SegmentedRingChartView_src_centerSubtitle);
        // A missing string attribute reads as null, in which case the empty default is kept.
        if (titleStr != null) {
            mCenterTitle = titleStr;
        }
        if (subStr != null) {
            mCenterSubtitle = subStr;
        }
        // Fallbacks come from the paints, which initDefaults has already configured.
        float titleSize = a.getDimension(R.styleable.SegmentedRingChartView_src_centerTitleSize,
                mCenterTitlePaint.getTextSize());
        float subSize = a.getDimension(R.styleable.SegmentedRingChartView_src_centerSubtitleSize,
                mCenterSubtitlePaint.getTextSize());
        int titleColor = a.getColor(R.styleable.SegmentedRingChartView_src_centerTitleColor,
                mCenterTitlePaint.getColor());
        int subColor = a.getColor(R.styleable.SegmentedRingChartView_src_centerSubtitleColor,
                mCenterSubtitlePaint.getColor());
        mCenterTitlePaint.setTextSize(titleSize);
        mCenterTitlePaint.setColor(titleColor);
        mCenterSubtitlePaint.setTextSize(subSize);
        mCenterSubtitlePaint.setColor(subColor);

        mCalloutLineLength = a.getDimension(R.styleable.SegmentedRingChartView_src_calloutLineLength, mCalloutLineLength);
        mCalloutDotRadius = a.getDimension(R.styleable.SegmentedRingChartView_src_calloutDotRadius, mCalloutDotRadius);
        mCalloutTextPadding = a.getDimension(R.styleable.SegmentedRingChartView_src_calloutTextPadding, mCalloutTextPadding);
        mCalloutReserve = a.getDimension(R.styleable.SegmentedRingChartView_src_calloutReserve, mCalloutReserve);
        mRingFitMargin = a.getDimension(R.styleable.SegmentedRingChartView_src_ringFitMargin, mRingFitMargin);
        mCalloutLineColor = a.getColor(R.styleable.SegmentedRingChartView_src_calloutLineColor, mCalloutLineColor);
        mCalloutTextBelowGap = a.getDimension(R.styleable.SegmentedRingChartView_src_calloutTextBelowGap, mCalloutTextBelowGap);
        mCalloutDotStrokeWidth = a.getDimension(R.styleable.SegmentedRingChartView_src_calloutDotStrokeWidth, mCalloutDotStrokeWidth);
        mLineDashOn = a.getDimension(R.styleable.SegmentedRingChartView_src_lineDashOn, mLineDashOn);
        mLineDashOff = a.getDimension(R.styleable.SegmentedRingChartView_src_lineDashOff, mLineDashOff);
        mCenterLineGap = a.getDimension(R.styleable.SegmentedRingChartView_src_centerLineGap, mCenterLineGap);
        // Recycled only after the last read.
        a.recycle();

        applyPaints();
    }

    private void initDefaults() {
        // Sizes are dp or sp multiplied by the density, e.g. a 12dp ring at density 3 is 36px.
        float d = getResources().getDisplayMetrics().density;
        float sp = getResources().getDisplayMetrics().scaledDensity;
        mRingWidth = 12f * d;
        mInnerDiskDiameterPx = 64f * d;
        // #EDEFFE
        mInnerFillColor = 0xFFEDEFFE;
        // 未填充环（浅灰蓝）
        mTrackColor = 0xFFE8ECF3;
        // Starts the first segment at the top of the ring.
        mStartAngleDeg = -90f;
        // Zero means the sum of segment values is used as the total.
        mRingTotal = 0f;

        mCalloutLineLength = 34f * d;
        mCalloutDotRadius = 3.5f * d;
        mCalloutTextPadding = 6f * d;
        mCalloutReserve = 56f * d;
        mRingFitMargin = 4f * d;
        // 指引线默认颜色
        mCalloutLineColor = 0xFF9785FF;
        mCalloutTextBelowGap = 4f * d;
        // 小圆描边，几字脚更清晰
        mCalloutDotStrokeWidth = 2f * d;
        mLineDashOn = 4f * d;
        mLineDashOff = 4f * d;
        mCenterLineGap = 2f * d;

        // Text sizes use scaledDensity so they follow the user's font scale.
        mCenterTitlePaint.setTextSize(18f * sp);
        // 蓝色主标题 #3D54D9
        mCenterTitlePaint.setColor(0xFF3D54D9);
        mCenterTitlePaint.setFakeBoldText(true);
        // Center alignment makes the x passed to drawText the horizontal middle of the text.
        mCenterTitlePaint.setTextAlign(Paint.Align.CENTER);

        mCenterSubtitlePaint.setTextSize(8f * sp);
        // 深灰副标题
        mCenterSubtitlePaint.setColor(0xFF2F2F2F);
        mCenterSubtitlePaint.setTextAlign(Paint.Align.CENTER);

        mCalloutTextPaint.setTextSize(12f * sp);
        mCalloutTextPaint.setAntiAlias(true);

        // 约 186×112 dp
        mDefaultWidthPx = Math.round(186f * d);
        mDefaultHeightPx = Math.round(112f * d);
    }

    /**
     * Copies the current fields into the paints; it must run again after a color or dash length
     * changes, since the paints keep their own values. The track and segment widths set here are
     * overwritten on each draw.
     */
    private void applyPaints() {
        float d = getResources().getDisplayMetrics().density;

        mInnerFillPaint.setStyle(Paint.Style.FILL);
        mInnerFillPaint.setColor(mInnerFillColor);

        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(mRingWidth);
        mTrackPaint.setColor(mTrackColor);
        // BUTT：各扇区两端平齐；圆润可改 ROUND / SQUARE
        mTrackPaint.setStrokeCap(Paint.Cap.BUTT);

        mSegmentPaint.setStyle(Paint.Style.STROKE);
        mSegmentPaint.setStrokeWidth(mRingWidth);
        mSegmentPaint.setStrokeCap(Paint.Cap.BUTT);
        mSegmentPaint.setAntiAlias(true);

        // 虚线在 drawCallout 里用 rewind + moveTo + lineTo 临时绘制
        mCalloutLinePaint.setStyle(Paint.Style.STROKE);
        mCalloutLinePaint.setStrokeWidth(1.5f * d);
        mCalloutLinePaint.setColor(mCalloutLineColor);
        // The dash pattern is built from the current on and off lengths, so changing them needs
        // another applyPaints call.
        mCalloutLinePaint.setPathEffect(new DashPathEffect(new float[]{mLineDashOn, mLineDashOff}, 0));
        mCalloutLinePaint.setAntiAlias(true);

        mCalloutDotStrokePaint.setStyle(Paint.Style.STROKE);
        mCalloutDotStrokePaint.setStrokeWidth(mCalloutDotStrokeWidth);
        mCalloutDotStrokePaint.setAntiAlias(true);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Padding moves the content box, so center and radii are recomputed immediately rather
        // than waiting for a size change.
        super.setPadding(left, top, right, bottom);
        updateGeometry();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // New bounds change the content box that the radius is fitted into.
        updateGeometry();
    }

    /** 扇区弧实际线宽：{@link Segment#arcStrokeWidth} 为正时用之，否则 {@link #mRingWidth}。*/
    private float segmentStrokeWidthPx(Segment s) {
        return s.arcStrokeWidth > 0 ? s.arcStrokeWidth : mRingWidth;
    }

    /**
     * 环上最粗扇区的线宽（至少 {@link #mRingWidth}），用于半径与边距，避免粗扇区外缘出框。
     */
    private float maxRingStrokePx() {
        // Starting at mRingWidth keeps thin segments from shrinking the ring below the default
        // width; null or non-positive segments are ignored because they are not drawn.
        float max = mRingWidth;
        for (int i = 0; i < mSegments.size(); i++) {
            Segment s = mSegments.get(i);
            if (s == null || !(s.value > 0f)) {
                continue;
            }
            float w = segmentStrokeWidthPx(s);
            if (w > max) {
                max = w;
            }
        }
        return max;
    }

    /**
     * Chooses the radius in three cases. With a 4px margin, 12px stroke and 64px disk, the natural
     * center radius is 38 and the outer edge 44; a 100px content box gives maxRingBox 46, so case
     * one keeps the 32px disk. An 80px box gives 36, under 44, so case two sets mRadius 30 and
     * disk radius 24.
     */
    private void updateGeometry() {
        int pl = getPaddingLeft();
        int pt = getPaddingTop();
        int pr = getPaddingRight();
        int pb = getPaddingBottom();
        // Clamped at zero so padding wider than the view never yields a negative content size.
        int cw = Math.max(0, getWidth() - pl - pr);
        int ch = Math.max(0, getHeight() - pt - pb);
        mCenterX = pl + cw / 2f;
        mCenterY = pt + ch / 2f;

        float shortSide = Math.min(cw, ch);
        float maxRingBox = Math.max(0f, shortSide / 2f - mRingFitMargin);
        float maxStroke = maxRingStrokePx();
        float diskR = mInnerDiskDiameterPx / 2f;
        // 环中线半径：圆盘半径 + 最粗线宽的一半
        float ringCentreNat = diskR + maxStroke / 2f;
        // 环外缘半径：环中线 + 半线宽
        float ringOuterIfNat = ringCentreNat + maxStroke / 2f;
        if (ringOuterIfNat <= maxRingBox && maxRingBox > 0f) {
            mRadius = ringCentreNat;
            mInnerDiskRadiusPx = diskR;
        } else if (maxRingBox > maxStroke) {
            mRadius = maxRingBox - maxStroke / 2f;
            mInnerDiskRadiusPx = Math.max(0f, mRadius - maxStroke / 2f);
        } else {
            // Box no larger than the stroke: the radius stays at least half the stroke plus 0.5px,
            // e.g. stroke 12 and box 10 give max(6.5, 4.5) = 6.5 and disk radius 0.5.
            mRadius = Math.max(maxStroke * 0.5f + 0.5f, maxRingBox * 0.45f);
            mInnerDiskRadiusPx = Math.max(0f, mRadius - maxStroke / 2f);
        }

        // Only the track uses this rect; each segment computes its own.
        mArcRect.set(mCenterX - mRadius, mCenterY - mRadius,
                mCenterX + mRadius, mCenterY + mRadius);
    }

    /**
     * A positive mRingTotal overrides the sum, so the values can leave part of the ring as track:
     * total 100 with values 30 and 20 fills half. When the sum exceeds mRingTotal, the sweeps add
     * up to more than 360 degrees and overlap.
     */
    private float effectiveTotal() {
        float sum = 0f;
        for (Segment s : mSegments) {
            if (s.value > 0) {
                sum += s.value;
            }
        }
        if (mRingTotal > 0) {
            return mRingTotal;
        }
        return sum;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn before layout has given the view a size.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }

        // The disk goes first so the ring and the center text paint over it.
        canvas.drawCircle(mCenterX, mCenterY, mInnerDiskRadiusPx, mInnerFillPaint);

        // 统一环厚绘制未填充环（线宽取环上最粗，与包络尺寸一致；扇区略细时仍与该底环闭合一致）
        float ringStroke = maxRingStrokePx();
        // Set on every draw because the thickest stroke depends on the current segments.
        mTrackPaint.setStrokeWidth(ringStroke);
        canvas.drawArc(mArcRect, mStartAngleDeg, 360f, false, mTrackPaint);

        float total = effectiveTotal();
        if (total > 0) {
            // Sweeps accumulate in list order from the start angle; a value of 25 out of 100
            // sweeps 90 degrees.
            float start = mStartAngleDeg;
            for (Segment seg : mSegments) {
                if (seg.value <= 0) {
                    continue;
                }
                float sweep = seg.value * 360f / total;
                float arcW = segmentStrokeWidthPx(seg);
                // Each arc's center radius is the disk radius plus half its own width, so every
                // arc's inner edge sits on the disk edge; thinner arcs stop short of the track's
                // outer edge.
                float rSeg = mInnerDiskRadiusPx + arcW / 2f;
                mSegmentArcRect.set(mCenterX - rSeg, mCenterY - rSeg,
                        mCenterX + rSeg, mCenterY + rSeg);
                mSegmentPaint.setStrokeWidth(arcW);
                mSegmentPaint.setColor(seg.arcColor);
                canvas.drawArc(mSegmentArcRect, start, sweep, false, mSegmentPaint);
                if (!TextUtils.isEmpty(seg.calloutText)) {
                    float midAngle = start + sweep / 2f;
                    // The leader starts on this arc's outer edge at the middle of its sweep.
                    drawCallout(canvas, seg, midAngle, rSeg + arcW / 2f);
                }
                start += sweep;
            }
        }

        drawCenterText(canvas);
    }

    /**
     * @param angleDeg      扇区中点角
     * @param ringOuterR    自圆心指向该外缘弧线的半径
     */
    private void drawCallout(Canvas canvas, Segment seg, float angleDeg, float ringOuterR) {
        // Canvas y grows downward, so 90 degrees points straight below the center.
        double rad = Math.toRadians(angleDeg);
        float px = mCenterX + (float) (Math.cos(rad) * ringOuterR);
        float py = mCenterY + (float) (Math.sin(rad) * ringOuterR);
        float c = (float) Math.cos(rad);

        // 指示线总长：水平段占 gamma，竖直段占余下部分
        float gamma = 0.68f;
        float horLen = mCalloutLineLength * gamma;
        float vertLen = mCalloutLineLength - horLen;
        // The horizontal leg points away from the center: right when cos is zero or more, else
        // left, so a segment centered at the top or bottom goes right. With the default 34dp
        // length, the legs are about 23.1dp and 10.9dp.
        float elx = px + (c >= 0 ? horLen : -horLen);

        Paint.FontMetrics fm = mCalloutTextPaint.getFontMetrics();
        mCalloutTextPaint.setColor(seg.calloutColor);

        // Down or up depends on where the leg, circle and label fit inside the padding.
        boolean below = shouldExtendCalloutDownward(py, vertLen, fm);
        // 标签锚点：竖直段连到几字脚小圆的圆心 (elx, ey)
        float ey = below ? (py + vertLen) : (py - vertLen);

        int lineDashColor = seg.calloutDashColor != CALLOUT_DASH_USE_ATTR
                ? seg.calloutDashColor
                : mCalloutLineColor;
        // The shared paint's color is restored so the next segment starts from the default.
        int lineSaved = mCalloutLinePaint.getColor();
        mCalloutLinePaint.setColor(lineDashColor);
        mDashPath.rewind();
        mDashPath.moveTo(px, py);
        mDashPath.lineTo(elx, py);
        mDashPath.lineTo(elx, ey);
        canvas.drawPath(mDashPath, mCalloutLinePaint);
        mCalloutLinePaint.setColor(lineSaved);

        mCalloutDotStrokePaint.setColor(lineDashColor);
        // The circle is stroke-only and centered on the end of the vertical leg.
        canvas.drawCircle(elx, ey, mCalloutDotRadius, mCalloutDotStrokePaint);

        mCalloutTextPaint.setTextAlign(Paint.Align.CENTER);
        float baseline;
        if (below) {
            // Below: the text's ascent line sits one gap beneath the circle's bottom; above: its
            // descent line sits one gap over the circle's top.
            baseline = ey + mCalloutDotRadius + mCalloutTextBelowGap - fm.ascent;
        } else {
            baseline = ey - mCalloutDotRadius - mCalloutTextBelowGap - fm.descent;
        }
        // Centered on the leg, so a wide label extends equally to both sides; only vertical fit is
        // checked.
        canvas.drawText(seg.calloutText, elx, baseline, mCalloutTextPaint);
    }

    /**
     * 优先下方；若下方带标签越出 View 底（留边 0.5px）且上方不向上越界，则改到上方；
     * 两侧都越界时取越界较少的一侧。
     */
    private boolean shouldExtendCalloutDownward(float py, float vertLen, Paint.FontMetrics fm) {
        float ey = py + vertLen;
        // Bottom of the lower label: leg end, circle radius, gap, then the full text height from
        // ascent to descent.
        float belowLabelBottom = ey + mCalloutDotRadius + mCalloutTextBelowGap - fm.ascent + fm.descent;
        float inLimit = getHeight() - getPaddingBottom();
        // Half a pixel of slack keeps labels off the exact padding edge.
        if (belowLabelBottom <= inLimit - 0.5f) {
            return true;
        }
        float epY = py - vertLen;
        float aboveLabelTop = epY - mCalloutDotRadius - mCalloutTextBelowGap - fm.descent + fm.ascent;
        float topLimit = getPaddingTop();
        if (aboveLabelTop >= topLimit + 0.5f) {
            return false;
        }
        // Both sides overflow: the smaller overflow wins, e.g. 3px over below gives -3 and 5px
        // over above gives -5, so -3 >= -5 picks below.
        return (inLimit - belowLabelBottom) >= (aboveLabelTop - topLimit);
    }

    private void drawCenterText(Canvas canvas) {
        if (TextUtils.isEmpty(mCenterTitle) && TextUtils.isEmpty(mCenterSubtitle)) {
            return;
        }
        // 中心双行：主标题 + 副标题，整体垂直居中上下排布
        Paint.FontMetrics titleFm = mCenterTitlePaint.getFontMetrics();
        Paint.FontMetrics subFm = mCenterSubtitlePaint.getFontMetrics();
        float titleH = titleFm.descent - titleFm.ascent;
        float subH = TextUtils.isEmpty(mCenterSubtitle) ? 0f : (subFm.descent - subFm.ascent);
        float gap = TextUtils.isEmpty(mCenterSubtitle) ? 0f : mCenterLineGap;
        float blockH = titleH + gap + subH;
        float startY = mCenterY - blockH / 2f;

        if (!TextUtils.isEmpty(mCenterTitle)) {
            // Subtracting the negative ascent puts the top of the glyphs at startY.
            float baseline = startY - titleFm.ascent;
            canvas.drawText(mCenterTitle, mCenterX, baseline, mCenterTitlePaint);
        }
        if (!TextUtils.isEmpty(mCenterSubtitle)) {
            // The subtitle's top sits one gap under the title's descent line.
            float baseline = startY + titleH + gap - subFm.ascent;
            canvas.drawText(mCenterSubtitle, mCenterX, baseline, mCenterSubtitlePaint);
        }
    }

    private boolean hasVisibleCallouts() {
        // A zero or negative leader length counts as having no callouts, for measuring only.
        if (mCalloutLineLength <= 0f) {
            return false;
        }
        for (Segment s : mSegments) {
            if (s != null && s.value > 0f && !TextUtils.isEmpty(s.calloutText)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Without callouts, the width is disk diameter plus the thickest stroke plus two margins, e.g.
     * 64 + 12 + 8 = 84px before padding.
     */
    private int computePreferredWidthPx() {
        if (hasVisibleCallouts()) {
            return mDefaultWidthPx + getPaddingLeft() + getPaddingRight();
        }
        // 无折线：圆盘直径 + 最粗线宽 + 两侧留边，尺寸随粗扇区略放大
        float stroke = maxRingStrokePx();
        return Math.round(mInnerDiskDiameterPx + stroke + 2f * mRingFitMargin) + getPaddingLeft() + getPaddingRight();
    }

    private int computePreferredHeightPx() {
        if (hasVisibleCallouts()) {
            return mDefaultHeightPx + getPaddingTop() + getPaddingBottom();
        }
        float stroke = maxRingStrokePx();
        return Math.round(mInnerDiskDiameterPx + stroke + 2f * mRingFitMargin) + getPaddingTop() + getPaddingBottom();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps an exact spec, caps the preferred size at an AT_MOST limit, and uses
        // the preferred size when unspecified.
        int w = resolveSize(computePreferredWidthPx(), widthMeasureSpec);
        int h = resolveSize(computePreferredHeightPx(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    // --------------------------- public API ---------------------------

    public void setSegments(List<Segment> segments) {
        // The thickest stroke and callout visibility may change, so geometry is recomputed at once
        // and the view is remeasured.
        mSegments.clear();
        mSegments.addAll(segments);
        updateGeometry();
        requestLayout();
        invalidate();
    }

    public void setSegments(Segment... segments) {
        mSegments.clear();
        // Same as the list overload, taking the array elements in order.
        Collections.addAll(mSegments, segments);
        updateGeometry();
        requestLayout();
        invalidate();
    }

    public List<Segment> getSegments() {
        // Read-only view of the live list, so it reflects later setSegments calls; the Segment
        // objects themselves remain mutable.
        return Collections.unmodifiableList(mSegments);
    }

    public void setRingTotal(float total) {
        // The total only changes sweeps, so no geometry update is needed.
        mRingTotal = total;
        invalidate();
    }

    public void setCenterTitle(String title) {
        mCenterTitle = title == null ? "" : title;
        invalidate();
    }

    public void setCenterSubtitle(String subtitle) {
        mCenterSubtitle = subtitle == null ? "" : subtitle;
        invalidate();
    }

    public void setRingWidth(float px) {
        // The ring width is also the minimum in maxRingStrokePx, so the radii are recomputed.
        mRingWidth = px;
        mTrackPaint.setStrokeWidth(mRingWidth);
        mSegmentPaint.setStrokeWidth(mRingWidth);
        updateGeometry();
        invalidate();
    }

    public void setTrackColor(int color) {
        mTrackColor = color;
        mTrackPaint.setColor(mTrackColor);
        invalidate();
    }

    public void setStartAngleDegrees(float angle) {
        mStartAngleDeg = angle;
        invalidate();
    }

    public void setCalloutTextSize(float px) {
        // Takes pixels, not sp.
        mCalloutTextPaint.setTextSize(px);
        invalidate();
    }

    public void setCalloutLineColor(int color) {
        mCalloutLineColor = color;
        // Rebuilds every paint, including the dash effect; segments with their own dash color keep
        // it.
        applyPaints();
        invalidate();
    }
}
