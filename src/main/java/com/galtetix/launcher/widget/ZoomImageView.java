/*
 * Shows a drawable through its own Matrix, fitting it into the padded content area, and lets the
 * user pinch-zoom up to MAX_SCALE_MULTIPLIER times that fit and pan while enlarged. OCR note
 * strokes and mark icons are mapped through the same matrix in onDraw, so they follow the image.
 * There are two touch modes. In standalone mode, events go through a ScaleGestureDetector, and
 * panning happens only when zoomed. In defer mode, the image fits to width, a wrap_content height
 * is computed from the drawable, and panning happens only while the image overflows the view.
 * Every matrix change ends in notifyImageTransformChanged, which recomputes mappedDrawableBounds
 * and resizes the optional partner views. The parent's interception is toggled so that it keeps
 * plain drags while this view owns pinches and zoomed pans.
 */
package com.galtetix.launcher.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.OcrMark;
import com.galtetix.launcher.bean.OcrNoteStroke;

import java.util.ArrayList;
import java.util.List;

/**
 * 简易双指缩放，题图默认适配整屏；OCR 纠错标记绘制在图片上并随缩放平移。
 */
@SuppressLint("ClickableViewAccessibility")
public class ZoomImageView extends androidx.appcompat.widget.AppCompatImageView {

    /**
     * 题卡内等场景：{@link #deferPinchGesturesToParent} 为 true 时与 fitCenter 默认铺满宽度一致。
     */
    private static final float DEFER_PINCH_BASE_WIDTH_FIT_FRACTION = 1f;

    /**
     * Working transform. Each change is followed by clampTranslation and then setImageMatrix, and
     * the bounds and drawing code read the result back through getImageMatrix.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Scratch buffer for Matrix.getValues, reused by clampTranslation and imageExceedsViewBounds
     * so that no array is allocated per touch event.
     */
    private final float[] matrixVals = new float[9];
    /**
     * Zoom relative to fitScale. onScale keeps it in [1, MAX_SCALE_MULTIPLIER] and a fit reset
     * sets it back to 1. Across the touch code, values at or below 1.02 count as the default zoom.
     */
    private float pinchScaleAccum = 1f;
    /**
     * Drawable-to-view scale chosen by the last successful fit reset. It uses width only in defer
     * mode and the smaller of the width and height ratios otherwise.
     */
    private float fitScale = 1f;
    /**
     * A tap is recognised only if the pointer moved no more than this from its down position,
     * compared as squared distances.
     */
    private final int touchSlop;
    private final android.view.ScaleGestureDetector scaleDetector;
    private float lastTouchX;
    private float lastTouchY;
    /**
     * Pointer whose movement drives panning. When that finger lifts while another stays down,
     * ACTION_POINTER_UP hands the role to a remaining pointer.
     */
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    private float tapDownX;
    private float tapDownY;
    /**
     * Set once a second finger appears. It suppresses the single-tap callback for the rest of that
     * gesture.
     */
    private boolean sawMultiPointer;

    private boolean deferPinchGesturesToParent;
    /**
     * Decided at ACTION_DOWN in defer mode. When the image fits the view the gesture is declined,
     * so later events are not expected.
     */
    private boolean deferHandlingPanGesture;
    private static final float MAX_SCALE_MULTIPLIER = 4f;
    /**
     * Its layout width is kept equal to the on-screen width of the image.
     */
    private View horizontalAlignPartner;
    /** 与图像同系的叠层容器（按钮、标签等），与 {@link #mappedDrawableBounds} 对齐。 */
    private View imageOverlayPartner;

    /**
     * Receives the ACTION_UP position in view coordinates when a gesture ends as a tap at default
     * zoom.
     */
    public interface OnImageSingleTapListener {
        void onSingleTap(float x, float y);
    }

    private OnImageSingleTapListener imageSingleTapListener;
    @NonNull
    private List<OcrMark> ocrMarks = java.util.Collections.emptyList();
    @NonNull
    private List<OcrNoteStroke> ocrNoteStrokes = java.util.Collections.emptyList();
    /**
     * OCR coordinate space size. When either value is 0, onDraw treats OCR coordinates as drawable
     * pixels.
     */
    private int ocrCoordinateWidth;
    private int ocrCoordinateHeight;
    /**
     * The stroke width is in screen pixels and is applied after the points are mapped, so strokes
     * keep the same on-screen thickness at any zoom.
     */
    private final Paint noteStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path noteStrokePath = new Path();
    private final float[] noteMapPoint = new float[2];
    private final RectF markRect = new RectF();
    /**
     * Snapshot of the image matrix used for one onDraw pass by both the strokes and the marks.
     */
    private final Matrix imageMatrixCopy = new Matrix();
    private final RectF partnerBoundsSrc = new RectF();
    /**
     * Drawable rectangle in view coordinates under the current image matrix. It is empty when
     * there is no drawable, width or intrinsic size.
     */
    private final RectF mappedDrawableBounds = new RectF();
    /**
     * Any of these three can be null if the resource lookup returns nothing; onDraw skips marks
     * whose icon is null.
     */
    private final Drawable drawableMarkRight;
    private final Drawable drawableMarkError;
    private final Drawable drawableMarkHalfRight;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type makes ImageView draw with the matrix passed to setImageMatrix instead
        // of computing its own.
        setScaleType(ScaleType.MATRIX);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        Drawable right = ContextCompat.getDrawable(context, R.drawable.ic_currect_right);
        Drawable error = ContextCompat.getDrawable(context, R.drawable.ic_currect_error);
        Drawable half = ContextCompat.getDrawable(context, R.drawable.ic_currect_half_right);
        drawableMarkRight = right != null ? right.mutate() : null;
        drawableMarkError = error != null ? error.mutate() : null;
        drawableMarkHalfRight = half != null ? half.mutate() : null;
        noteStrokePaint.setStyle(Paint.Style.STROKE);
        noteStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        noteStrokePaint.setStrokeJoin(Paint.Join.ROUND);
        noteStrokePaint.setColor(Color.parseColor("#E53935"));
        noteStrokePaint.setStrokeWidth(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2.5f, getResources().getDisplayMetrics()));

        // Only fed in standalone mode, because onTouchEvent returns early when
        // deferPinchGesturesToParent is set.
        scaleDetector = new android.view.ScaleGestureDetector(context,
                new android.view.ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScaleBegin(android.view.ScaleGestureDetector detector) {
                        return true;
                    }

                    @Override
                    public boolean onScale(android.view.ScaleGestureDetector detector) {
                        // Converts the incremental factor into a corrective post-scale that keeps
                        // the accumulator within [1, MAX_SCALE_MULTIPLIER]. For example, accum 3.5
                        // with factor 1.2 gives 4.2, which is clamped to 4, so corrective is
                        // 4/3.5, about 1.143. Accum 1.5 with factor 0.5 gives 0.75, so corrective
                        // is 1/1.5 and the image returns to fit scale with accum 1.
                        float factor = detector.getScaleFactor();
                        float nextAccum = pinchScaleAccum * factor;
                        float clampedAccum = 1f;
                        float corrective;
                        if (nextAccum < 1f) {
                            corrective = 1f / pinchScaleAccum;
                        } else if (nextAccum > MAX_SCALE_MULTIPLIER) {
                            clampedAccum = MAX_SCALE_MULTIPLIER;
                            corrective = clampedAccum / pinchScaleAccum;
                        } else {
                            clampedAccum = nextAccum;
                            corrective = nextAccum / pinchScaleAccum;
                        }
                        // Scaling about the gesture focus keeps the content under the fingers in
                        // place. Clamping afterwards stops the image from drifting away from the
                        // content edges.
                        matrix.postScale(corrective, corrective,
                                detector.getFocusX(), detector.getFocusY());
                        pinchScaleAccum = clampedAccum;
                        clampTranslation();
                        setImageMatrix(matrix);
                        notifyImageTransformChanged();
                        invalidate();
                        return true;
                    }
                });
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only on size or position changes, so ordinary relayouts do not discard the user's zoom.
        if (changed) {
            scheduleResetToFitAfterLayoutChange();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // In defer mode with wrap_content height, the view takes the height of the drawable scaled
        // to fill the content width. For example, a 1080 px width spec with no padding and a
        // 540x800 drawable gives scale 2 and an exact height of 1600. The suggested minimum height
        // is the floor.
        if (shouldMeasureDeferWrapContentHeight(heightMeasureSpec)) {
            Drawable d = getDrawable();
            if (d != null) {
                int iw = d.getIntrinsicWidth();
                int ih = d.getIntrinsicHeight();
                if (iw > 0 && ih > 0) {
                    int contentWidth = MeasureSpec.getSize(widthMeasureSpec)
                            - getPaddingLeft() - getPaddingRight();
                    if (contentWidth > 0) {
                        float fitScaleForWidth = (float) contentWidth / iw;
                        float targetScale = fitScaleForWidth * DEFER_PINCH_BASE_WIDTH_FIT_FRACTION;
                        int intrinsicPx = Math.round(ih * targetScale)
                                + getPaddingTop() + getPaddingBottom();
                        int hSpec = MeasureSpec.makeMeasureSpec(
                                Math.max(intrinsicPx, getSuggestedMinimumHeight()),
                                MeasureSpec.EXACTLY);
                        super.onMeasure(widthMeasureSpec, hSpec);
                        return;
                    }
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * True only in defer mode when the layout asks for wrap_content height and the parent has not
     * imposed an exact height.
     */
    private boolean shouldMeasureDeferWrapContentHeight(int heightMeasureSpec) {
        if (!deferPinchGesturesToParent) {
            return false;
        }
        ViewGroup.LayoutParams lp = getLayoutParams();
        return lp != null
                && lp.height == ViewGroup.LayoutParams.WRAP_CONTENT
                && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY;
    }

    /**
     * Defer mode tries the fit immediately so the first frame is already correct, and posts a
     * retry only if the size is still unknown. Standalone mode always waits for the posted call,
     * which runs after the current layout pass.
     */
    private void scheduleResetToFitAfterLayoutChange() {
        if (deferPinchGesturesToParent) {
            if (!resetToFitCenterIfPossible()) {
                post(this::resetToFitCenterIfPossible);
            }
        } else {
            post(this::resetToFitCenterIfPossible);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (deferPinchGesturesToParent) {
            if (!resetToFitCenterIfPossible()) {
                post(this::resetToFitCenterIfPossible);
            }
        } else {
            post(this::resetToFitCenterIfPossible);
        }
    }

    /**
     * Returns false when there is no drawable, no size or no intrinsic size, but still notifies so
     * partners collapse or revert to match_parent. For example, a 1000x800 content area with a
     * 500x1000 drawable gives fitScale min(2, 0.8) = 0.8, a 400x800 image and tx = 300 in
     * standalone mode. In defer mode it gives fitScale 2, 1000x2000 and ty = -600, which clamping
     * keeps within [-1200, 0].
     */
    public boolean resetToFitCenterIfPossible() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            notifyImageTransformChanged();
            return false;
        }
        int intrinsicW = drawable.getIntrinsicWidth();
        int intrinsicH = drawable.getIntrinsicHeight();
        if (intrinsicW <= 0 || intrinsicH <= 0) {
            notifyImageTransformChanged();
            return false;
        }
        int viewW = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewH = getHeight() - getPaddingTop() - getPaddingBottom();

        if (deferPinchGesturesToParent) {
            fitScale = ((float) viewW / intrinsicW) * DEFER_PINCH_BASE_WIDTH_FIT_FRACTION;
        } else {
            fitScale = Math.min((float) viewW / intrinsicW, (float) viewH / intrinsicH);
        }
        matrix.reset();

        float scaledW = intrinsicW * fitScale;
        float scaledH = intrinsicH * fitScale;
        float tx = getPaddingLeft() + (viewW - scaledW) / 2f;
        float ty = getPaddingTop() + (viewH - scaledH) / 2f;

        matrix.postScale(fitScale, fitScale);
        matrix.postTranslate(tx, ty);
        pinchScaleAccum = 1f;
        clampTranslation();
        setImageMatrix(matrix);
        notifyImageTransformChanged();
        postInvalidateOnAnimation();

        return true;
    }

    /**
     * Touch handling for defer mode, which has no scale detector. Returning false on ACTION_DOWN
     * hands the whole gesture to the parent when the image fits. While more than one pointer is
     * down, the view claims the events and blocks parent interception, but does not move the
     * image.
     */
    private boolean onTouchEventDeferPinchToParent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                deferHandlingPanGesture = imageExceedsViewBounds();
                if (!deferHandlingPanGesture) {
                    return false;
                }
                activePointerId = event.getPointerId(0);
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                sawMultiPointer = false;
                tapDownX = event.getX();
                tapDownY = event.getY();
                // Starts by letting the parent intercept; it is blocked only once a second pointer
                // or an overflowing pan is seen.
                updateParentIntercept(false);
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                sawMultiPointer = true;
                updateParentIntercept(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    sawMultiPointer = true;
                    updateParentIntercept(true);
                    return true;
                }
                if (deferHandlingPanGesture) {
                    int index = event.findPointerIndex(activePointerId);
                    if (index >= 0) {
                        float x = event.getX(index);
                        float y = event.getY(index);
                        matrix.postTranslate(x - lastTouchX, y - lastTouchY);
                        lastTouchX = x;
                        lastTouchY = y;
                        clampTranslation();
                        setImageMatrix(matrix);
                        notifyImageTransformChanged();
                        postInvalidateOnAnimation();
                        // The parent stays blocked only while the image is larger than the view;
                        // otherwise it may take over the drag.
                        updateParentIntercept(imageExceedsViewBounds());
                        return true;
                    }
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                int upIndex = event.getActionIndex();
                if (event.getPointerId(upIndex) == activePointerId) {
                    // Only indices 0 and 1 are considered: the index that is not lifting becomes
                    // the new active pointer, and the last position resets to it so the next move
                    // does not jump.
                    int newIndex = upIndex == 0 ? 1 : 0;
                    lastTouchX = event.getX(newIndex);
                    lastTouchY = event.getY(newIndex);
                    activePointerId = event.getPointerId(newIndex);
                }
                // The pointer count still includes the lifting finger, so a count above 2 means at
                // least two remain down.
                updateParentIntercept(event.getPointerCount() > 2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getActionMasked() == MotionEvent.ACTION_UP
                        && deferHandlingPanGesture
                        && imageSingleTapListener != null
                        && !sawMultiPointer
                        && pinchScaleAccum <= 1.02f) {
                    float dx = event.getX() - tapDownX;
                    float dy = event.getY() - tapDownY;
                    // Squared comparison avoids a square root. For example, a slop of 8 px accepts
                    // moves up to 64 squared pixels, such as dx 6 and dy 5 giving 61.
                    if (dx * dx + dy * dy <= (float) touchSlop * touchSlop) {
                        imageSingleTapListener.onSingleTap(event.getX(), event.getY());
                    }
                }
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                deferHandlingPanGesture = false;
                updateParentIntercept(false);
                return true;
            default:
                return true;
        }
    }

    /**
     * Uses MSCALE_X for both axes because every scale applied here is uniform. The 0.5 px slack
     * keeps a fitted image whose size rounds just over the view from counting as overflowing.
     */
    private boolean imageExceedsViewBounds() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        int intrinsicW = drawable.getIntrinsicWidth();
        int intrinsicH = drawable.getIntrinsicHeight();
        if (intrinsicW <= 0 || intrinsicH <= 0) {
            return false;
        }
        matrix.getValues(matrixVals);
        float scaleX = matrixVals[Matrix.MSCALE_X];
        int viewW = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewH = getHeight() - getPaddingTop() - getPaddingBottom();
        float slack = 0.5f;
        return intrinsicW * scaleX > viewW + slack
                || intrinsicH * scaleX > viewH + slack;
    }

    public void setHorizontalAlignPartner(View partner) {
        this.horizontalAlignPartner = partner;
        notifyImageTransformChanged();
    }

    /**
     * 内容叠层在双指缩放平移时，用与图像对齐的 {@link android.widget.FrameLayout.LayoutParams} 与本 View 共用左上角原点。
     */
    public void setImageOverlayPartner(View partner) {
        // Updates the overlay at once so it matches the current image bounds without waiting for
        // the next transform change.
        this.imageOverlayPartner = partner;
        notifyImageTransformChanged();
    }

    public void setOnImageSingleTapListener(OnImageSingleTapListener listener) {
        this.imageSingleTapListener = listener;
    }

    /** 当前是否处于未放大状态。 */
    public boolean isAtDefaultZoom() {
        // Uses the same 1.02 threshold as the touch code, and an active pinch counts as zoomed
        // even while the accumulator is still near 1.
        return pinchScaleAccum <= 1.02f && !scaleDetector.isInProgress();
    }

    /**
     * 获取当前 fit 图像在本 View 坐标系中的包围盒（与矩阵平移一致）。
     */
    public void getMappedDrawableBounds(@NonNull RectF out) {
        // Recomputes first, so the result reflects the current image matrix even if no notify has
        // run since the last change.
        updateMappedDrawableBounds();
        out.set(mappedDrawableBounds);
    }

    /**
     * 将叠层矩形中心（相对图像左上角的坐标）平移到当前视口中心。
     */
    public void panToCenterOverlayRegion(@NonNull RectF overlayBox) {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int intrinsicW = drawable.getIntrinsicWidth();
        int intrinsicH = drawable.getIntrinsicHeight();
        if (intrinsicW <= 0 || intrinsicH <= 0) {
            return;
        }
        updateMappedDrawableBounds();
        if (mappedDrawableBounds.isEmpty()) {
            return;
        }
        // overlayBox is measured from the image's mapped top-left in view pixels. For example,
        // mapped left 100 with box centerX 300 places the content centre at x 400, and a 1000 px
        // wide content area with no padding then shifts the image by +100.
        float contentCenterX = mappedDrawableBounds.left + overlayBox.centerX();
        float contentCenterY = mappedDrawableBounds.top + overlayBox.centerY();
        int viewW = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewH = getHeight() - getPaddingTop() - getPaddingBottom();
        float viewCenterX = getPaddingLeft() + viewW / 2f;
        float viewCenterY = getPaddingTop() + viewH / 2f;
        matrix.postTranslate(viewCenterX - contentCenterX, viewCenterY - contentCenterY);
        // Clamping can stop the region short of the exact centre when it lies near an image edge.
        clampTranslation();
        setImageMatrix(matrix);
        notifyImageTransformChanged();
        invalidate();
    }

    /** 恢复 match_parent 宽度。 */
    public void clearHorizontalAlignPartnerWidth() {
        // Does nothing without a partner; the width is only written when it differs, to avoid a
        // needless layout request.
        if (horizontalAlignPartner == null) {
            return;
        }
        ViewGroup.LayoutParams lp = horizontalAlignPartner.getLayoutParams();
        if (lp.width != ViewGroup.LayoutParams.MATCH_PARENT) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            horizontalAlignPartner.setLayoutParams(lp);
        }
    }

    private void updateMappedDrawableBounds() {
        mappedDrawableBounds.setEmpty();
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0) {
            return;
        }
        int intrinsicW = drawable.getIntrinsicWidth();
        int intrinsicH = drawable.getIntrinsicHeight();
        if (intrinsicW <= 0 || intrinsicH <= 0) {
            return;
        }
        partnerBoundsSrc.set(0f, 0f, intrinsicW, intrinsicH);
        // Reads getImageMatrix, which ImageView actually draws with, rather than the working
        // matrix, so the bounds match what is on screen after setImageMatrix.
        getImageMatrix().mapRect(mappedDrawableBounds, partnerBoundsSrc);
    }

    private void notifyImageTransformChanged() {
        updateMappedDrawableBounds();
        applyHorizontalAlignPartner();
        syncImageOverlayLayout();
    }

    /**
     * The width is rounded and kept at least 1 while bounds exist. Empty bounds restore
     * match_parent, and layout params are re-set only when the value changes.
     */
    private void applyHorizontalAlignPartner() {
        if (horizontalAlignPartner == null) {
            return;
        }
        ViewGroup.LayoutParams lp = horizontalAlignPartner.getLayoutParams();
        if (mappedDrawableBounds.isEmpty()) {
            if (lp.width != ViewGroup.LayoutParams.MATCH_PARENT) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                horizontalAlignPartner.setLayoutParams(lp);
            }
            return;
        }
        int targetW = Math.max(1, Math.round(mappedDrawableBounds.width()));
        if (lp.width != targetW) {
            lp.width = targetW;
            horizontalAlignPartner.setLayoutParams(lp);
        }
    }

    /**
     * Only FrameLayout params are handled. The overlay is placed with top and start margins under
     * TOP|START gravity, so it must share this view's origin. Empty bounds hide it with zero size.
     */
    private void syncImageOverlayLayout() {
        if (imageOverlayPartner == null) {
            return;
        }
        ViewGroup.LayoutParams lp = imageOverlayPartner.getLayoutParams();
        if (!(lp instanceof FrameLayout.LayoutParams)) {
            return;
        }
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) lp;
        if (mappedDrawableBounds.isEmpty()) {
            flp.width = 0;
            flp.height = 0;
            flp.setMarginStart(0);
            flp.topMargin = 0;
            flp.setMarginEnd(0);
            flp.bottomMargin = 0;
            imageOverlayPartner.setVisibility(View.GONE);
            imageOverlayPartner.setLayoutParams(flp);
            return;
        }
        imageOverlayPartner.setVisibility(View.VISIBLE);
        flp.width = Math.max(1, Math.round(mappedDrawableBounds.width()));
        flp.height = Math.max(1, Math.round(mappedDrawableBounds.height()));
        flp.setMarginStart(Math.round(mappedDrawableBounds.left));
        flp.topMargin = Math.round(mappedDrawableBounds.top);
        flp.setMarginEnd(0);
        flp.bottomMargin = 0;
        flp.gravity = Gravity.TOP | Gravity.START;
        imageOverlayPartner.setLayoutParams(flp);
    }

    /**
     * 为 true 时本 View 不处理双指缩放，图像按宽度适配。
     */
    public void setDeferPinchGesturesToParent(boolean defer) {
        // Only stores the flag; it takes effect at the next measure, layout, drawable change or
        // touch event.
        this.deferPinchGesturesToParent = defer;
    }

    /**
     * 复用前恢复默认变换并清除 OCR 坐标系尺寸。
     */
    public void resetTransformForReuse() {
        // Leaves an identity matrix, so the image draws at intrinsic size from the origin until
        // the next fit reset.
        matrix.reset();
        pinchScaleAccum = 1f;
        fitScale = 1f;
        ocrCoordinateWidth = 0;
        ocrCoordinateHeight = 0;
        setImageMatrix(matrix);
        notifyImageTransformChanged();
        invalidate();
    }

    /**
     * Copies the list so later changes by the caller do not alter what is drawn.
     */
    public void setOcrMarks(@Nullable List<OcrMark> marks) {
        if (marks == null || marks.isEmpty()) {
            this.ocrMarks = java.util.Collections.emptyList();
        } else {
            this.ocrMarks = new ArrayList<>(marks);
        }
        invalidate();
    }

    public void setOcrNoteStrokes(@Nullable List<OcrNoteStroke> strokes) {
        if (strokes == null || strokes.isEmpty()) {
            this.ocrNoteStrokes = java.util.Collections.emptyList();
        } else {
            this.ocrNoteStrokes = new ArrayList<>(strokes);
        }
        invalidate();
    }

    /**
     * OCR 点与框所在坐标系尺寸。未设置时按位图像素一致绘制。
     */
    public void setOcrMarkCoordinateSpace(int ocrWidthPx, int ocrHeightPx) {
        // Negative values become 0, and a 0 in either dimension makes onDraw fall back to drawable
        // pixels.
        this.ocrCoordinateWidth = Math.max(0, ocrWidthPx);
        this.ocrCoordinateHeight = Math.max(0, ocrHeightPx);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (ocrMarks.isEmpty() && ocrNoteStrokes.isEmpty()) {
            return;
        }
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        int iw = drawable.getIntrinsicWidth();
        int ih = drawable.getIntrinsicHeight();
        if (iw <= 0 || ih <= 0) {
            return;
        }
        imageMatrixCopy.set(getImageMatrix());
        // Scales OCR coordinates into drawable pixels before applying the image matrix. For
        // example, a 1000x1500 drawable with a 2000x3000 OCR space gives sx = sy = 0.5, so an OCR
        // x of 400 becomes drawable x 200.
        float ocrW = ocrCoordinateWidth > 0 && ocrCoordinateHeight > 0
                ? ocrCoordinateWidth : iw;
        float ocrH = ocrCoordinateWidth > 0 && ocrCoordinateHeight > 0
                ? ocrCoordinateHeight : ih;
        float sx = iw / ocrW;
        float sy = ih / ocrH;

        drawOcrNoteStrokes(canvas, sx, sy);

        if (ocrMarks.isEmpty()) {
            return;
        }
        // Icon sizes are fixed dp in screen pixels and do not grow with zoom; each icon is centred
        // on its mapped mark rectangle.
        float density = getResources().getDisplayMetrics().density;
        float markErrorSide = 20f * density;
        float markRightW = 29f * density;
        float markRightH = 15f * density;

        for (OcrMark mark : ocrMarks) {
            markRect.set(mark.left * sx, mark.top * sy, mark.right * sx, mark.bottom * sy);
            imageMatrixCopy.mapRect(markRect);
            // Skips marks whose mapped rectangle has no area, including those given with right not
            // greater than left or bottom not greater than top.
            if (markRect.width() <= 0 || markRect.height() <= 0) {
                continue;
            }
            Drawable icon;
            float markW;
            float markH;
            // correctResult values 1, 2 and 3 pick the icon and its size; any other value draws
            // nothing.
            if (mark.correctResult == 1) {
                icon = drawableMarkRight;
                markW = markRightW;
                markH = markRightH;
            } else if (mark.correctResult == 2) {
                icon = drawableMarkError;
                markW = markErrorSide;
                markH = markErrorSide;
            } else if (mark.correctResult == 3) {
                icon = drawableMarkHalfRight;
                markW = markRightW;
                markH = markRightH;
            } else {
                continue;
            }
            if (icon == null) {
                continue;
            }
            drawMarkIcon(canvas, markRect, icon, markW, markH);
        }
    }

    private void drawOcrNoteStrokes(
            @NonNull Canvas canvas, float sx, float sy) {
        if (ocrNoteStrokes.isEmpty()) {
            return;
        }
        for (OcrNoteStroke stroke : ocrNoteStrokes) {
            // Strokes with fewer than two points are skipped, since a path made of a single moveTo
            // draws nothing.
            int n = stroke.pointCount();
            if (n < 2) {
                continue;
            }
            noteStrokePath.reset();
            mapOcrPointToView(stroke.ocrX(0), stroke.ocrY(0), sx, sy, noteMapPoint);
            noteStrokePath.moveTo(noteMapPoint[0], noteMapPoint[1]);
            for (int i = 1; i < n; i++) {
                mapOcrPointToView(stroke.ocrX(i), stroke.ocrY(i), sx, sy, noteMapPoint);
                noteStrokePath.lineTo(noteMapPoint[0], noteMapPoint[1]);
            }
            canvas.drawPath(noteStrokePath, noteStrokePaint);
        }
    }

    /**
     * Writes into the caller's array to avoid allocating per point; it depends on imageMatrixCopy
     * having been set earlier in the same onDraw.
     */
    private void mapOcrPointToView(float ox, float oy, float sx, float sy, @NonNull float[] out) {
        out[0] = ox * sx;
        out[1] = oy * sy;
        imageMatrixCopy.mapPoints(out);
    }

    /**
     * Centres a fixed-size icon on the rectangle's centre, independent of the rectangle's own
     * size.
     */
    private static void drawMarkIcon(
            @NonNull Canvas canvas,
            @NonNull RectF rect,
            @NonNull Drawable icon,
            float widthPx,
            float heightPx) {
        float left = rect.centerX() - widthPx * 0.5f;
        float top = rect.centerY() - heightPx * 0.5f;
        icon.setBounds(Math.round(left), Math.round(top),
                Math.round(left + widthPx), Math.round(top + heightPx));
        icon.draw(canvas);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Defer mode replaces this handler entirely, so the scale detector never sees those
        // events.
        if (deferPinchGesturesToParent) {
            return onTouchEventDeferPinchToParent(event);
        }
        // The detector sees each event first, so its isInProgress value below already reflects
        // this event.
        scaleDetector.onTouchEvent(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                activePointerId = event.getPointerId(0);
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                sawMultiPointer = false;
                tapDownX = event.getX();
                tapDownY = event.getY();
                updateParentIntercept(false);
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                sawMultiPointer = true;
                updateParentIntercept(true);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (event.getPointerCount() > 1) {
                    sawMultiPointer = true;
                }
                if (event.getPointerCount() > 1 || scaleDetector.isInProgress()) {
                    updateParentIntercept(true);
                }
                // Single-finger panning happens only when zoomed and no pinch is running, so the
                // pinch focus and the pan do not fight.
                if (pinchScaleAccum > 1.02f && !scaleDetector.isInProgress()) {
                    int index = event.findPointerIndex(activePointerId);
                    if (index >= 0) {
                        float x = event.getX(index);
                        float y = event.getY(index);
                        matrix.postTranslate(x - lastTouchX, y - lastTouchY);
                        lastTouchX = x;
                        lastTouchY = y;
                        clampTranslation();
                        setImageMatrix(matrix);
                        notifyImageTransformChanged();
                        postInvalidateOnAnimation();
                    }
                }
                // Moves return here, so this decides the parent's interception for every move
                // event.
                updateParentIntercept(pinchScaleAccum > 1.02f || scaleDetector.isInProgress()
                        || event.getPointerCount() > 1);
                return true;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                int upIndex = event.getActionIndex();
                if (event.getPointerId(upIndex) == activePointerId) {
                    int newIndex = upIndex == 0 ? 1 : 0;
                    lastTouchX = event.getX(newIndex);
                    lastTouchY = event.getY(newIndex);
                    activePointerId = event.getPointerId(newIndex);
                }
                updateParentIntercept(pinchScaleAccum > 1.02f || event.getPointerCount() > 2);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (event.getActionMasked() == MotionEvent.ACTION_UP
                        && imageSingleTapListener != null
                        && !sawMultiPointer
                        && !scaleDetector.isInProgress()
                        && pinchScaleAccum <= 1.02f) {
                    float dx = event.getX() - tapDownX;
                    float dy = event.getY() - tapDownY;
                    if (dx * dx + dy * dy <= (float) touchSlop * touchSlop) {
                        imageSingleTapListener.onSingleTap(event.getX(), event.getY());
                    }
                }
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                // At default zoom, releasing re-fits and re-centres the image, undoing any offset
                // left by focus-based scaling during a pinch that ended at accumulator 1.
                if (pinchScaleAccum <= 1.02f) {
                    resetToFitCenterIfPossible();
                }
                updateParentIntercept(false);
                break;
            }
            default:
                break;
        }

        // Re-applies the interception rule after every non-move event, overriding the settings
        // made in the cases above.
        updateParentIntercept(pinchScaleAccum > 1.02f || scaleDetector.isInProgress()
                || event.getPointerCount() > 1);
        return true;
    }

    private void updateParentIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    /**
     * Along each axis, an image no larger than the content area is locked to the centre, and a
     * larger one must keep covering it. For example, content width 1000 with a 1500 px image and
     * no padding allows tx in [-500, 0]. Without a drawable it returns early and leaves the matrix
     * untouched.
     */
    private void clampTranslation() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        matrix.getValues(matrixVals);
        float currentScaleX = matrixVals[Matrix.MSCALE_X];
        float currentTx = matrixVals[Matrix.MTRANS_X];
        float currentTy = matrixVals[Matrix.MTRANS_Y];

        int intrinsicW = drawable.getIntrinsicWidth();
        int intrinsicH = drawable.getIntrinsicHeight();
        int viewW = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewH = getHeight() - getPaddingTop() - getPaddingBottom();
        float scaledW = intrinsicW * currentScaleX;
        float scaledH = intrinsicH * currentScaleX;

        float minTx;
        float maxTx;
        if (scaledW <= viewW) {
            float cx = getPaddingLeft() + (viewW - scaledW) / 2f;
            minTx = maxTx = cx;
        } else {
            minTx = getPaddingLeft() + viewW - scaledW;
            maxTx = getPaddingLeft();
        }

        float minTy;
        float maxTy;
        if (scaledH <= viewH) {
            float cy = getPaddingTop() + (viewH - scaledH) / 2f;
            minTy = maxTy = cy;
        } else {
            minTy = getPaddingTop() + viewH - scaledH;
            maxTy = getPaddingTop();
        }

        float clampTx = clamp(currentTx, minTx, maxTx);
        float clampTy = clamp(currentTy, minTy, maxTy);
        matrix.postTranslate(clampTx - currentTx, clampTy - currentTy);
    }

    private static float clamp(float value, float min, float max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }
}
