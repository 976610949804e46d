/*
 * Draws a focus indicator as four rounded corner brackets around a point and animates it shrinking
 * onto that point. setLocation moves the centre and starts a 500 ms Scroller run. computeScroll
 * keeps invalidating while the run lasts, and each onDraw asks getRectF for the current box.
 * setFocusResult recolours the brackets for success or failure. The starting centre of
 * (-mViewSize, -mViewSize) places the box above and left of the view until setLocation is first
 * called.
 */
package com.galtetix.launcher.ui.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

public class CameraFocusView extends View {

    private Paint mPaint;
    // 视图的大小
    private float mViewSize;
    private float xPosition, yPosition;
    private Scroller scroller;

    private RectF rectF = new RectF();
    private RectF drawRect = new RectF();
    private int cornerRadius = 0;
    private int size = 0;
    private float PaintWidth = 0;


    // 对焦状态
    public enum State {
        FOCUS, // 对焦中
        SUCESS, // 对焦成功
        FAILED // 对焦失败
    }

    private State state = State.FOCUS;// 当前状态
    private int scrollSize;

    public CameraFocusView(Context context) {
        super(context);
        init(context);
    }

    public CameraFocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        PaintWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, context.getResources().getDisplayMetrics());
        // All sizes are in dp. At density 2, mViewSize is 80 px (half the box side), cornerRadius
        // is 16 px, and bracket length size is 70 px.
        mViewSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
        cornerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, context.getResources().getDisplayMetrics());
        // Scroller(Context context, Interpolator interpolator),为滚动设置插值器
        scroller = new Scroller(getContext(), new DecelerateInterpolator(2f));
        // Extra half-size at the start of each animation, equal to mViewSize, so the box starts at
        // twice its final size.
        scrollSize = (int) mViewSize;
        xPosition = -mViewSize;
        yPosition = -mViewSize;

        // construct a new Paint object
        mPaint = new Paint();
        mPaint.setColor(Color.WHITE);// 设置painter的颜色
        // FILL代表实心 STROKE代表空心
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(PaintWidth);// 设置线宽

        // 打开抗锯齿功能
        mPaint.setAntiAlias(true);
    }

    public void setPaintColor(int color) {
        mPaint.setColor(color);
    }

    /**
     * 设置caremaFocusView的位置
     *
     * @param x
     * @param y
     */
    public void setLocation(float x, float y) {
        xPosition = x;
        yPosition = y;
        // Scroll x runs from scrollSize down to 0 over 500 ms with deceleration. At density 2 the
        // half-size shrinks from 160 px to 80 px.
        scroller.startScroll(scrollSize, 0, -scrollSize, 0, 500);
        // Each new location resets the colour to white until a result arrives.
        state = State.FOCUS;
        invalidate();
    }

    /**
     * 根据scroller中的数据获取矩形
     *
     * @return
     */
    public RectF getRectF() {
        float scaleSize = mViewSize;
        // computeScrollOffset also advances the animation; once it ends, the half-size stays at
        // mViewSize. The same drawRect is reused and returned on every call.
        if (scroller.computeScrollOffset()) {
            scaleSize += scroller.getCurrX();
        }

        drawRect.set(xPosition - scaleSize, yPosition - scaleSize, xPosition + scaleSize, yPosition
                + scaleSize);

        return drawRect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF rect = getRectF();

        if (rect == null) {
            return;
        }
        if (state == State.FOCUS) {
            // 白色
            mPaint.setColor(Color.WHITE);
        } else if (state == State.SUCESS) {
            // 绿色
            mPaint.setColor(0xA800F100);
        } else if (state == State.FAILED) {
            // 红色
            mPaint.setColor(0xA8F10000);
        }

        float left = rect.left, right = rect.right, top = rect.top, bottom = rect.bottom;
        // Each corner is a 90-degree arc of radius cornerRadius, joined by two lines that run from the
        // arc's end out to size along each edge.
        rectF.set(left, top, left + cornerRadius * 2, top + cornerRadius * 2);
        // 顶点一
        canvas.drawArc(rectF, 180, 90, false, mPaint);
        canvas.drawLine(left, top + cornerRadius, left, top + size, mPaint);
        canvas.drawLine(left + cornerRadius, top, left + size, top, mPaint);

        // 二
        rectF.set(left, bottom - cornerRadius * 2, left + cornerRadius * 2, bottom);
        // The arcs start at 180, 90, 270 and 0 degrees for the top-left, bottom-left, top-right
        // and bottom-right corners, and each sweeps 90 degrees.
        canvas.drawArc(rectF, 90, 90, false, mPaint);
        canvas.drawLine(left, bottom - size, left, bottom - cornerRadius, mPaint);
        canvas.drawLine(left + size, bottom, left + cornerRadius, bottom, mPaint);

        // 三
        rectF.set(right - cornerRadius * 2, top, right, top + cornerRadius * 2);
        canvas.drawArc(rectF, 270, 90, false, mPaint);
        canvas.drawLine(right - size, top, right - cornerRadius, top, mPaint);
        canvas.drawLine(right, top + size, right, top + cornerRadius, mPaint);

        // 四
        rectF.set(right - cornerRadius * 2, bottom - cornerRadius * 2, right, bottom);
        canvas.drawArc(rectF, 0, 90, false, mPaint);
        canvas.drawLine(right - size, bottom, right - cornerRadius, bottom, mPaint);
        canvas.drawLine(right, bottom - size, right, bottom - cornerRadius, mPaint);
        super.onDraw(canvas);
    }

    @Override
    public void computeScroll() {
        // 查看Scroller是否完成了滚动
        if (scroller.computeScrollOffset()) {
            // 通知UI线程更新(主线程)
            invalidate();
        }
    }

    public void setFocusResult(boolean result) {
        // The next onDraw uses green for true and red for false, both at alpha 0xA8. White returns
        // only with the next setLocation.
        state = result ? State.SUCESS : State.FAILED;
        invalidate();
    }
}
