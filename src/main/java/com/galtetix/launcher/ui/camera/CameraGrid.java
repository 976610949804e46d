/*
 * Draws a rule-of-thirds grid of four translucent white lines over the view and, on request, a
 * shutter-style blink: an opaque near-black cover with a circular hole centred in the view that
 * closes to nothing and then reopens. cameraBlink sets the centre and radii and schedules
 * blinkRunnable, which recomputes the radius each frame, invalidates the affected square and
 * reposts itself until eleven frames have run. onDraw reads the blink, circleX, circleY and radius
 * fields that these two methods write.
 */
package com.galtetix.launcher.ui.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class CameraGrid extends View {

    /**
     * Translucent white paint (alpha 120 of 255), one pixel wide, used for the grid lines.
     */
    private Paint mPaint;

    private Handler handler;
    private Runnable runnable;
    private Paint blinkPaint;
    private PorterDuffXfermode porterDuffXfermode;
    /**
     * Half the view's diagonal, rounded up, so a circle of this radius around the centre reaches
     * every corner and the cover is fully cut away.
     */
    private int fullRadius;
    private boolean blink;
    /**
     * Frame index of the current blink, from 0 to 10; the run stops once it passes 10.
     */
    private int count;
    private int previousRadius;
    private int radius;
    private int circleX;
    private int circleY;

    public CameraGrid(Context context) {
        this(context, null);
    }

    public CameraGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setColor(Color.WHITE);
        mPaint.setAlpha(120);
        mPaint.setStrokeWidth(1);

        blinkPaint = new Paint();
        porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
        // Bound to the looper of the thread that constructs the view, which runs each blink frame.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                blinkRunnable();
            }
        };
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Integer division puts the lines at thirds rounded down, e.g. a width of 1080 gives x =
        // 360 and 720.
        canvas.drawLine(width / 3, 0, width / 3, height, mPaint);
        canvas.drawLine(width * 2 / 3, 0, width * 2 / 3, height, mPaint);

        canvas.drawLine(0, height / 3, width, height / 3, mPaint);
        canvas.drawLine(0, height * 2 / 3, width, height * 2 / 3, mPaint);

        if (blink) {
            // Fill the layer, then cut a shrinking circle out of it
            int layerCount = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
            // Reset clears the SRC_OUT mode left from the previous frame, which would otherwise
            // apply to the black fill and make it draw wrongly.
            blinkPaint.reset();
            blinkPaint.setColor(0xff010101);
            blinkPaint.setAlpha(255);
            canvas.drawRect(0, 0, width, height, blinkPaint);
            blinkPaint.setXfermode(porterDuffXfermode);
            canvas.drawCircle(circleX, circleY, radius, blinkPaint);
            canvas.restoreToCount(layerCount);
        }
    }

    /**
     * One animation frame, run 11 times (count 0 to 10). The radius shrinks from fullRadius to 0 by
     * count 5, then the interpolator's curve past t=1 grows it back: count 6 gives t=1.2,
     * interpolation 0.96, radius 0.04*fullRadius; count 10 gives t=2, radius fullRadius again.
     */
    public void blinkRunnable() {
        DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
        int currentRadius = (int) (fullRadius - fullRadius * decelerateInterpolator.getInterpolation(count * 1.0f / 5));
        radius = currentRadius;

        // While the hole shrinks, the old circle is the larger one and bounds the changed pixels;
        // once it grows, the new circle is larger, so the dirty square always covers the bigger of
        // the two.
        if (count > 5) {
            invalidate(circleX - currentRadius, circleY - currentRadius, circleX + currentRadius, circleY + currentRadius);
        } else {
            invalidate(circleX - previousRadius, circleY - previousRadius, circleX + previousRadius, circleY + previousRadius);
        }
        count++;
        previousRadius = radius;
        if (count > 10) {
            handler.removeCallbacks(runnable);
            blink = false;
        } else {
            // A delay of 0 queues the next frame right after this one, so frame pacing follows the
            // looper rather than a fixed interval.
            handler.postDelayed(runnable, 0);
        }
    }

    public void cameraBlink() {
        // Cancels any pending frame, so a blink started mid-run restarts from count 0 instead of
        // running two chains of frames.
        handler.removeCallbacks(runnable);
        blink = true;
        count = 0;
        radius = previousRadius = getHeight();
        circleX = getWidth() / 2;
        circleY = getHeight() / 2;
        // Example: 1080 by 1920 gives sqrt(4852800) ≈ 2202.9, halved to 1101.45, rounded up to
        // 1102.
        fullRadius = (int) Math.ceil((Math.pow(getHeight() * getHeight() + getWidth() * getWidth(), 0.5)) / 2);
        // The first frame waits 100 ms; every frame after it is posted with no delay.
        handler.postDelayed(runnable, 100);
    }

}
