/*
 * Container that zooms and pans its whole child tree. It draws the children through zoomMatrix and
 * hands them touches mapped back through the inverse, so they receive unzoomed coordinates. A
 * two-finger pinch scales about its focus point, within one to four times the scale at the last
 * reset. A single finger pans only while that multiplier exceeds 1.02, and lifting at or below
 * 1.02 snaps the content back to fit-center. Taps inside the drawn image are reported in unzoomed
 * coordinates. Each matrix change is followed by clampTranslation, rebuildInverse and a redraw,
 * onLayout supplies the content size they use, and the parent is blocked from intercepting while
 * zoomed or multi-touch.
 */
package com.galtetix.launcher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.galtetix.launcher.R;

/**
 * 在整页内容（zoomPageColumn 子树）上做缩放与平移的变换。
 * <p>
 * 1. 双指时：用 Matrix 计算缩放；抬起时若缩放≤1.02 则重置到 fitCenter。
 * 2. 单指时：仅在缩放>1.02 时进行平移。
 * 3. 所有事件都会把坐标逆变换后传给子 View。
 * </p>
 */
public class PinchTransformFrameLayout extends FrameLayout {

    /**
     * Upper bound for pinchScaleAccum: content can be pinched to at most four times the scale it
     * had when the accumulator was last set to 1.
     */
    private static final float MAX_SCALE_MULTIPLIER = 4f;

    /** 本层内容变换（含整体缩放、平移），与 dispatchDraw 中的 canvas.concat 一致。 */
    private final Matrix zoomMatrix = new Matrix();
    /** 上面矩阵的逆，用于把本视图坐标转为内容坐标；分发事件前会重新 invert。 */
    private final Matrix inverseMatrix = new Matrix();
    /** 复用数组，避免每次 getValues 都 new float[9]。 */
    private final float[] matrixVals = new float[9];
    /** 当前双指缩放相对“1 倍”的累计倍数，用于 clamp 到 1～4 并在抬起时判断是否 reset。 */
    private float pinchScaleAccum = 1f;
    /** 未缩放时内容区域宽高（zoomPageColumn），用于平移范围计算。 */
    private float contentW = 1f;
    private float contentH = 1f;
    /** 单指拖动时上一次的位置（本视图坐标）和当前使用的 pointerId。 */
    private float lastTouchX;
    private float lastTouchY;
    /**
     * Pointer that drives single-finger panning; INVALID_POINTER_ID between gestures.
     */
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * Both children may be null; zoomPageColumn supplies the content size and zoomImageView is the
     * tap target.
     */
    private View zoomPageColumn;
    private ZoomImageView zoomImageView;
    /**
     * Every constructor creates both detectors because the fields are final; they receive raw
     * events in this view's coordinates, before any transform.
     */
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector tapGestureDetector;
    private OnImageSingleTapListener onImageSingleTapListener;

    public interface OnImageSingleTapListener {
        /** 坐标为子视图（{@code zoomPageColumn}）未缩放前的布局坐标。 */
        void onImageSingleTap(float x, float y);
    }

    public PinchTransformFrameLayout(Context context) {
        super(context);
        scaleDetector = createScaleDetector(context);
        tapGestureDetector = createTapGestureDetector(context);
    }

    public PinchTransformFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = createScaleDetector(context);
        tapGestureDetector = createTapGestureDetector(context);
    }

    public PinchTransformFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scaleDetector = createScaleDetector(context);
        tapGestureDetector = createTapGestureDetector(context);
    }

    public void setOnImageSingleTapListener(OnImageSingleTapListener listener) {
        onImageSingleTapListener = listener;
    }

    private GestureDetector createTapGestureDetector(Context context) {
        return new GestureDetector(
                context,
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        // Only taps whose point falls inside the image's rect as drawn, that is
                        // mapped through zoomMatrix, reach the listener.
                        if (onImageSingleTapListener == null || zoomImageView == null) {
                            return false;
                        }
                        if (!isEventOverDrawnView(e, zoomImageView)) {
                            return false;
                        }
                        // The inverse is rebuilt first so it matches the current zoomMatrix, and
                        // the listener gets the tap point as it lies before zoom and pan.
                        rebuildInverse();
                        float[] pts = new float[] {e.getX(), e.getY()};
                        inverseMatrix.mapPoints(pts);
                        onImageSingleTapListener.onImageSingleTap(pts[0], pts[1]);
                        return true;
                    }
                });
    }

    /**
     * The child's bounds are first found in this layout's untransformed coordinates, then mapped
     * through zoomMatrix to where they are drawn. With a scale of 2 and no translation, a 100 by
     * 100 child at the origin is drawn over 0 to 200, so a tap at (150, 150) counts as inside.
     */
    private boolean isEventOverDrawnView(MotionEvent e, View view) {
        Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
        offsetDescendantRectToMyCoords(view, rect);
        // e is in this view's coordinates, where the child is drawn through zoomMatrix.
        RectF drawn = new RectF(rect);
        zoomMatrix.mapRect(drawn);
        return drawn.contains(e.getX(), e.getY());
    }

    private ScaleGestureDetector createScaleDetector(Context context) {
        return new ScaleGestureDetector(
                context,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScaleBegin(ScaleGestureDetector detector) {
                        // Accepting every scale gesture lets the detector deliver onScale and
                        // report isInProgress, which dispatchTouchEvent checks.
                        return true;
                    }

                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float sf = detector.getScaleFactor();
                        // 建议缩放比例：限制在 [1f, MAX_SCALE_MULTIPLIER]，避免过小/过大
                        float proposed = pinchScaleAccum * sf;
                        // With pinchScaleAccum at 3.5 and a factor of 1.3, the proposal of 4.55 is
                        // clamped to 4, giving a ratio of about 1.143. At 1 with a factor of 0.8,
                        // the clamp gives 1 and a ratio of 1, so pinching in below the starting
                        // scale changes nothing.
                        float clamped = proposed < 1f ? 1f : (proposed > MAX_SCALE_MULTIPLIER ? MAX_SCALE_MULTIPLIER : proposed);
                        float ratio = clamped / pinchScaleAccum;
                        // 以双指焦点为中心缩放，保持手指下内容尽量不动
                        zoomMatrix.postScale(ratio, ratio, detector.getFocusX(), detector.getFocusY());
                        pinchScaleAccum = clamped;
                        // Scaling about the focus can pull content edges inside the viewport, so
                        // the translation is clamped right after.
                        clampTranslation();
                        rebuildInverse();
                        postInvalidateOnAnimation();
                        return true;
                    }
                });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are found only here, after inflation; a layout built in code keeps both null,
        // so contentW and contentH stay 1 and taps are never reported.
        zoomPageColumn = findViewById(R.id.zoomPageColumn);
        zoomImageView = findViewById(R.id.zoomImage);
        if (zoomImageView != null) {
            zoomImageView.setDeferPinchGesturesToParent(true);
        }
    }

    /** 清除缩放状态，并在下一帧按 fitCenter 重新定位内容。 */
    public void resetZoomState() {
        // The matrix becomes identity at once and the fit is posted to a later main-thread turn;
        // if the view or content size is still zero by then, resetToFitCenterIfPossible returns
        // early and the identity matrix stays.
        zoomMatrix.reset();
        pinchScaleAccum = 1f;
        inverseMatrix.reset();
        postInvalidateOnAnimation();
        post(this::resetToFitCenterIfPossible);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (zoomPageColumn != null) {
            // Sizes are floored at 1, so the fit-center divisions never divide by zero.
            contentW = Math.max(1f, zoomPageColumn.getWidth());
            contentH = Math.max(1f, zoomPageColumn.getHeight());
        }
    }

    /**
     * 将整页内容按 fitCenter 方式重置到视口中心。用于重置缩放后或抬起时缩放未超过阈值。
     * 计算：s = min(availW/contentW, availH/contentH)，平移使内容居中。
     */
    private void resetToFitCenterIfPossible() {
        if (getWidth() == 0 || getHeight() == 0 || contentW <= 0f || contentH <= 0f) {
            return;
        }
        int availW = getWidth() - getPaddingLeft() - getPaddingRight();
        int availH = getHeight() - getPaddingTop() - getPaddingBottom();
        if (availW <= 0 || availH <= 0) {
            return;
        }
        // For a 1080 by 1920 viewport and 1080 by 2400 content, s is min(1.0, 0.8) = 0.8, the
        // content is drawn at 864 by 1920, tx = (1080 - 864) / 2 = 108 and ty = 0.
        float s = Math.min((float) availW / contentW, (float) availH / contentH);
        zoomMatrix.reset();
        float tx = getPaddingLeft() + (availW - contentW * s) / 2f;
        float ty = getPaddingTop() + (availH - contentH * s) / 2f;
        zoomMatrix.postScale(s, s);
        zoomMatrix.postTranslate(tx, ty);
        // The fit scale becomes the new baseline, so the one-to-four range of later pinches is
        // measured from it.
        pinchScaleAccum = 1f;
        clampTranslation();
        rebuildInverse();
        postInvalidateOnAnimation();
    }

    /**
     * Reads the scale from MSCALE_X alone and applies it to both axes, which holds because only
     * uniform postScale and postTranslate are ever applied. The translation is then moved by the
     * smallest amount that brings it into range.
     */
    private void clampTranslation() {
        if (contentW <= 0f || contentH <= 0f) {
            return;
        }
        zoomMatrix.getValues(matrixVals);
        float s = matrixVals[Matrix.MSCALE_X];
        float tx = matrixVals[Matrix.MTRANS_X];
        float ty = matrixVals[Matrix.MTRANS_Y];

        // 视口可用区域（扣除 padding）
        int availW = getWidth() - getPaddingLeft() - getPaddingRight();
        int availH = getHeight() - getPaddingTop() - getPaddingBottom();
        float scaledW = contentW * s;
        float scaledH = contentH * s;

        // 平移范围：内容≤可用区域时居中，>可用区域时限制平移使内容边缘不离开视口边缘
        float minTx;
        float maxTx;
        float minTy;
        float maxTy;
        // With availW at 1080 and scaledW at 2160, tx may range from -1080 to 0, so a tx of 50
        // becomes 0; with scaledW at 864 both bounds are 108, which holds the content centered.
        if (scaledW <= availW) {
            minTx = maxTx = getPaddingLeft() + (availW - scaledW) / 2f;
        } else {
            minTx = getPaddingLeft() + availW - scaledW;
            maxTx = getPaddingLeft();
        }
        if (scaledH <= availH) {
            minTy = maxTy = getPaddingTop() + (availH - scaledH) / 2f;
        } else {
            minTy = getPaddingTop() + availH - scaledH;
            maxTy = getPaddingTop();
        }
        float clampedTx = clamp(tx, minTx, maxTx);
        float clampedTy = clamp(ty, minTy, maxTy);
        // Correcting through postTranslate changes only the translation and leaves the scale
        // untouched.
        zoomMatrix.postTranslate(clampedTx - tx, clampedTy - ty);
    }

    private static float clamp(float v, float min, float max) {
        if (v < min) return min;
        if (v > max) return max;
        return v;
    }

    private void rebuildInverse() {
        if (!zoomMatrix.invert(inverseMatrix)) {
            // 矩阵不可逆（如缩放到 0），退化为单位矩阵，避免 crash 并保证子视图仍能收到事件
            inverseMatrix.reset();
        }
    }

    /** 子视图按 zoomMatrix 变换后绘制，因此 canvas 先 concat(zoomMatrix) 再 super.dispatchDraw。 */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Saving and restoring confines the transform to the children and leaves anything drawn
        // afterwards unaffected.
        canvas.save();
        canvas.concat(zoomMatrix);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    /**
     * 触摸事件流程：
     * 1. 先给单击检测器与缩放检测器喂同一事件，用于识别图片单击和双指操作。
     * 2. 多指或缩放中：updateParentIntercept(true) 禁止 parent 拦截。
     * 3. 单指且 pinchScaleAccum > 1.02：自己做平移。
     * 4. 抬起/取消：若缩放≤1.02 则 reset；随后 updateParentIntercept(false)。
     * 5. 事件坐标逆变换后交给子视图，最后按缩放/多指状态更新 parent 拦截。
     */
    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        // 在该层统一识别图片区域的单击
        tapGestureDetector.onTouchEvent(ev);

        // 先给缩放检测器喂事件（DOWN/MOVE/UP）
        scaleDetector.onTouchEvent(ev);

        // The switch reads the original event in this view's coordinates; only the copy sent to
        // the children is transformed.
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Pan tracking starts from the first pointer, and the parent may intercept until a
                // second finger or zoom says otherwise.
                activePointerId = ev.getPointerId(0);
                lastTouchX = ev.getX();
                lastTouchY = ev.getY();
                updateParentIntercept(false);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                updateParentIntercept(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getPointerCount() > 1 || scaleDetector.isInProgress()) {
                    updateParentIntercept(true);
                }
                // 单指平移：不在缩放手势中时，主动累加 Matrix
                if (pinchScaleAccum > 1.02f && !scaleDetector.isInProgress()) {
                    // A missing index means the active pointer is not in this event, so the move
                    // is skipped. For example, a move from x 500 to 530 translates the content by
                    // 30 before clamping.
                    int mi = ev.findPointerIndex(activePointerId);
                    if (mi >= 0) {
                        float x = ev.getX(mi);
                        float y = ev.getY(mi);
                        zoomMatrix.postTranslate(x - lastTouchX, y - lastTouchY);
                        lastTouchX = x;
                        lastTouchY = y;
                        clampTranslation();
                        rebuildInverse();
                        postInvalidateOnAnimation();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                // Ending at or below 1.02 counts as not zoomed, so the content snaps back to
                // fit-center and the accumulator returns to 1.
                if (pinchScaleAccum <= 1.02f) {
                    resetToFitCenterIfPossible();
                }
                updateParentIntercept(false);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int idx = ev.getActionIndex();
                if (ev.getPointerId(idx) == activePointerId) {
                    // Panning passes to the other of the first two pointers.
                    int newIdx = (idx == 0) ? 1 : 0;
                    activePointerId = ev.getPointerId(newIdx);
                }
                // The last position was not followed during the pinch; resetting it to the panning
                // pointer avoids a jump on its next move.
                int activeIdx = ev.findPointerIndex(activePointerId);
                lastTouchX = ev.getX(activeIdx);
                lastTouchY = ev.getY(activeIdx);
                // getPointerCount still counts the pointer being lifted, so a count above 2 means
                // at least two fingers remain.
                updateParentIntercept(pinchScaleAccum > 1.02f || ev.getPointerCount() > 2);
                break;
            default:
                break;
        }

        // 将触摸坐标逆变换到矩阵变换后的子坐标系，再交给子视图
        MotionEvent transformed = MotionEvent.obtain(ev);
        // Children get a copy made with obtain and mapped through a freshly built inverse, so hit
        // testing and their own handlers see unzoomed coordinates, while the original stays
        // untouched for the detectors.
        rebuildInverse();
        // The identity check skips the transform when nothing is zoomed or panned.
        if (!inverseMatrix.isIdentity()) {
            transformed.transform(inverseMatrix);
        }
        try {
            super.dispatchTouchEvent(transformed);
        } finally {
            // obtain 的副本必须回收
            transformed.recycle();
        }
        // 放大、缩放中或多指时禁止父级拦截
        updateParentIntercept(
                pinchScaleAccum > 1.02f
                        || scaleDetector.isInProgress()
                        || ev.getPointerCount() > 1);
        // Returning true keeps this layout as the target for the rest of the gesture even when no
        // child consumes it, so the detectors see every event.
        return true;
    }

    /**
     * Only the direct parent is asked; the framework's ViewGroup passes the flag on up the
     * ancestor chain.
     */
    private void updateParentIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
