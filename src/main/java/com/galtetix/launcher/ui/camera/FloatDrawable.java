/*
 * Draws a crop-style frame: a thin white rounded rectangle plus thick, round-capped bracket
 * strokes at its four corners. setBounds(Rect) grows the given rectangle outward by half the
 * offset margin on every side. draw then insets the bounds by that same half margin, so the frame
 * lands back on the rectangle the caller passed. All lengths are held in dp and turned into pixels
 * by dipToPx on each draw, so the corner setters apply from the next draw on.
 */
package com.galtetix.launcher.ui.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class FloatDrawable extends Drawable {

    private Paint mLinePaint;

    private Paint mCornerPaint;
    private Context mContext;

    /**
     * Margin in dp; half of it in pixels is both the outward growth in setBounds and the inset in
     * draw, while the border getters return the full margin in pixels.
     */
    private int offset;

    private float cornerHorizontalLength;
    private float cornerVerticalLength;
    private float cornerRadius;//圆角半径

    private  Path pathLT = new Path();
    private  Path pathRT = new Path();
    private  Path pathLB = new Path();
    private  Path pathRB = new Path();

    /**
     * Scratch rectangle reused for the frame and then for each corner's arc oval; each set
     * replaces the last use.
     */
    private RectF tempRectF = new RectF();

    public FloatDrawable(Context context) {

        offset = 30;
        cornerHorizontalLength = 15;
        cornerVerticalLength = 15;
        cornerRadius = 5;

        mLinePaint = new Paint();
        mLinePaint.setARGB(200, 50, 50, 50);
        mLinePaint.setStrokeWidth(1);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setAntiAlias(true);
        // setColor replaces the whole ARGB set above, alpha included, so this paint ends up opaque
        // white; the same holds for the corner paint.
        mLinePaint.setColor(Color.WHITE);

        mCornerPaint = new Paint();
        mCornerPaint.setARGB(200, 50, 50, 50);
        mCornerPaint.setStrokeWidth(10);
        mCornerPaint.setStyle(Paint.Style.STROKE);
        mCornerPaint.setAntiAlias(true);
        mCornerPaint.setColor(Color.WHITE);
        mCornerPaint.setStrokeCap(Paint.Cap.ROUND);
        mContext = context;

    }

    public int getBorderWidth() {
        return dipToPx(mContext, offset);
    }

    public int getBorderHeight() {
        return dipToPx(mContext, offset);
    }

    @Override
    public void draw(Canvas canvas) {
        int lx = getBounds().left;
        int ty = getBounds().top;
        int rx = getBounds().right;
        int by = getBounds().bottom;

        // With density 2, dipToPx(30) is 60, so the frame is inset 30.0 px on each side.
        float dpOffset = dipToPx(mContext, offset)/2.0f;

        /*
         * 整个矩形框在 Canvas 中的范围
         * 四个顶点如下：
         *
         *     p1 ------ p2
         *     |         |
         *     |         |
         *     |         |
         *     p3 ------ p4
         */

        tempRectF.set(lx+dpOffset, ty+dpOffset, rx-dpOffset, by-dpOffset);
        // The frame rounding is a fixed 6dp and does not follow cornerRadius.
        float dp6 = dipToPx(mContext, 6);
        canvas.drawRoundRect(tempRectF,dp6,dp6,mLinePaint);

        //画四个角的长 L
        //L |
        //  S ------
        float dpr = dipToPx(mContext, cornerRadius);//角圆弧半径
        float dph = dipToPx(mContext, cornerHorizontalLength);//H
        float dpv = dipToPx(mContext, cornerVerticalLength);//V

        //p1
        pathLT.reset();
        // Each corner starts dpv along its vertical edge and runs to the arc start. It then turns
        // 90 degrees and ends dph along the horizontal edge. At density 2 with the defaults, that
        // is 30 px down the edge, a 20 px oval, and 30 px across.
        pathLT.moveTo(lx+dpOffset,ty+dpOffset+dpv);
        pathLT.lineTo(lx+dpOffset,ty+dpOffset+dpr);
        tempRectF.set(lx+dpOffset,ty+dpOffset,lx+dpOffset+2*dpr,ty+dpOffset+2*dpr);
        // The current point is the oval's left midpoint, so the arc from 180 sweeping 90 degrees
        // joins it with no gap and ends at the oval's top.
        pathLT.arcTo(tempRectF,180,90);
        pathLT.lineTo(lx+dpOffset+dph,ty+dpOffset);
        canvas.drawPath(pathLT,mCornerPaint);
        //p2
        pathRT.reset();
        pathRT.moveTo(rx-dpOffset,ty+dpOffset+dpv);
        pathRT.lineTo(rx-dpOffset,ty+dpOffset+dpr);
        tempRectF.set(rx-dpOffset-2*dpr,ty+dpOffset,rx-dpOffset,ty+dpOffset+2*dpr);
        // A negative sweep runs counterclockwise from the oval's right point to its top, mirroring
        // the top-left corner.
        pathRT.arcTo(tempRectF,0,-90);
        pathRT.lineTo(rx-dpOffset-dph,ty+dpOffset);
        canvas.drawPath(pathRT,mCornerPaint);
        //p3
        pathLB.reset();
        pathLB.moveTo(lx+dpOffset,by-dpOffset-dpv);
        pathLB.lineTo(lx+dpOffset,by-dpOffset-dpr);
        tempRectF.set(lx+dpOffset,by-dpOffset-2*dpr,lx+dpOffset+2*dpr,by-dpOffset);
        pathLB.arcTo(tempRectF,180,-90);
        pathLB.lineTo(lx+dpOffset+dph,by-dpOffset);
        canvas.drawPath(pathLB,mCornerPaint);
        //p4
        pathRB.reset();
        pathRB.moveTo(rx-dpOffset,by-dpOffset-dpv);
        pathRB.lineTo(rx-dpOffset,by-dpOffset-dpr);
        tempRectF.set(rx-dpOffset-2*dpr,by-dpOffset-2*dpr,rx-dpOffset,by-dpOffset);
        pathRB.arcTo(tempRectF,0,90);
        pathRB.lineTo(rx-dpOffset-dph,by-dpOffset);
        canvas.drawPath(pathRB,mCornerPaint);

    }


    @Override
    public void setAlpha(int alpha) {

    }



    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }

    @Override
    public void setBounds(Rect bounds) {
        // Integer halving can differ from draw's float half. At density 1.5 the margin is 45 px,
        // so this grows by 22 px while draw insets 22.5 px.
        super.setBounds(new Rect(bounds.left - dipToPx(mContext, offset)/2, bounds.top - dipToPx(mContext, offset)/2, bounds.right + dipToPx(mContext, offset)/2, bounds.bottom + dipToPx(mContext, offset)/2));
    }

    public int dipToPx(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel for non-negative values; for
        // example, 15dp at density 1.5 gives 23.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * The value is in dp and is read at the next draw.
     */
    public void setCornerHorizontalLength(float cornerHorizontalLength) {
        this.cornerHorizontalLength = cornerHorizontalLength;
    }

    public void setCornerVerticalLength(float cornerVerticalLength) {
        this.cornerVerticalLength = cornerVerticalLength;
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }
}
