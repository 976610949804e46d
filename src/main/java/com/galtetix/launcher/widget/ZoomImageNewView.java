/*
 * Displays a page image scaled to the view's width, lets the user pinch between 1x and 4x of that
 * fit and drag to pan while zoomed, and draws OCR result icons and note strokes over it. The
 * working matrix is the shared state. Fit-width setup, pinch and pan all edit it, clamp its
 * translation, push it with setImageMatrix, then call notifyImageTransformChanged, which maps the
 * drawable's bounds and lays out an optional partner view over them. The view's own height follows
 * the image: onMeasure forces the fit height, and layout-param writes plus ancestor relayout
 * requests keep it in step after images arrive or zoom ends. Helpers that need a width post
 * themselves and retry after layout, some with a cap of 8 retries.
 */
package com.galtetix.launcher.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.OcrMark;
import com.galtetix.launcher.bean.OcrNoteStroke;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 双指缩放、单指拖拽平移的大图浏览。
 * 可叠加 OCR 对应/错误标记。
 */
public class ZoomImageNewView extends AppCompatImageView {

    /**
     * Callback for a tap on the image, with coordinates in this view's own space; onTouchEvent
     * reports it from ACTION_UP.
     */
    public interface OnImageSingleTapListener {
        void onSingleTap(float viewX, float viewY);
    }

    /**
     * Upper bound for pinchScaleAccum. That value is relative to the fit-width matrix, so the
     * image can grow to four times its fit size but never shrink below it.
     */
    private static final float MAX_SCALE_MULTIPLIER = 4f;
    /** 作文图外框圆角 */
    private static final float PAPER_CORNER_RADIUS_DP = 8f;

    /**
     * Working matrix edited by fit, pinch and pan, and pushed with setImageMatrix after each
     * change. clampTranslation reads only MSCALE_X, which holds because this class only applies
     * uniform scale and translation to it.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Snapshot of the image matrix taken in onDraw before overlays are drawn. Mark and stroke
     * mapping read it, so it is meaningful only during that draw.
     */
    private final Matrix imageMatrixCopy = new Matrix();
    /**
     * Scratch array for Matrix.getValues, shared by clampTranslation and applyPanDelta.
     */
    private final float[] matrixVals = new float[9];
    /**
     * Scratch rectangle reused for each mark: OCR coordinates go in, view coordinates come out.
     */
    private final RectF markRect = new RectF();
    /**
     * Icons are mutate()d so per-view changes don't touch the resource's shared state. Each can be
     * null if its resource fails to load, and onDraw then skips marks of that kind.
     */
    private final Drawable drawableMarkRight;
    private final Drawable drawableMarkError;
    private final Drawable drawableMarkHalfRight;

    /**
     * Fed every touch event first in onTouchEvent; its in-progress state also blocks refits and
     * taps.
     */
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    /**
     * Zoom relative to the fit-width matrix. onScale keeps it in [1, MAX_SCALE_MULTIPLIER] and
     * every refit resets it to 1. Throughout the class, values up to 1.02 count as not zoomed.
     */
    private float pinchScaleAccum = 1f;
    /**
     * Scale chosen by the last fit-width; for example, 0.5 for a 2000 px wide image in a 1000 px
     * content width. Reset to 1 on reuse.
     */
    private float fitScale = 1f;
    /**
     * Pointer position of the last pan actually applied. It stays unchanged when a move is too
     * small or blocked by clamping, so the next delta is measured from it and small moves add up.
     */
    private float lastTouchX;
    private float lastTouchY;
    /**
     * Set once a second pointer appears in the current gesture; it keeps that gesture from ending
     * as a single tap.
     */
    private boolean sawMultiPointer;
    /**
     * Pointer that drives panning. It is replaced when that finger lifts while another stays down,
     * and cleared on up or cancel.
     */
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;

    @Nullable
    private OnImageSingleTapListener imageSingleTapListener;

    /**
     * Down position, used to tell a tap from a drag by comparing against touchSlop.
     */
    private float tapDownX;
    private float tapDownY;
    private final int touchSlop;
    /**
     * Height last written by syncContentHeightToMappedBounds. The value -1 forces the next sync to
     * write, which is why refits and reuse reset it.
     */
    private int lastSyncedContentHeight = -1;
    /** 整图宽高（OCR 坐标系），用于将 markRect 从 OCR 坐标缩放到 drawable 像素。 */
    private int ocrCoordinateWidth;
    /**
     * Zero in either dimension means OCR coordinates are taken as drawable pixels, with a scale
     * factor of 1 in onDraw.
     */
    private int ocrCoordinateHeight;
    /**
     * Lists are copied on set and replaced by the empty list when null or empty, so onDraw can
     * test isEmpty without null checks.
     */
    private List<OcrMark> ocrMarks = Collections.emptyList();
    private List<OcrNoteStroke> ocrNoteStrokes = Collections.emptyList();
    /**
     * Points are mapped to view coordinates before the path is built, so the fixed 2.5 dp stroke
     * width stays the same at any zoom.
     */
    private final Paint noteStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path noteStrokePath = new Path();
    /**
     * Two-element scratch array for mapping one OCR point to view coordinates.
     */
    private final float[] noteMapPoint = new float[2];
    /**
     * Optional view placed exactly over the mapped image area; null disables overlay sync.
     */
    private View imageOverlayPartner;
    /**
     * Scratch rectangle holding the drawable's intrinsic rectangle as the source for mapRect.
     */
    private final RectF partnerBoundsSrc = new RectF();
    /**
     * Drawable rectangle after the current image matrix, in this view's coordinates. It is
     * recomputed before each use and is empty when there is no drawable, no width or no intrinsic
     * size.
     */
    private final RectF mappedDrawableBounds = new RectF();
    /**
     * Last size and margins written to the partner. syncImageOverlayLayout skips relayout when the
     * rounded values are unchanged; they are zeroed when the partner is hidden or the view is
     * reset.
     */
    private int lastOverlayWidth;
    private int lastOverlayHeight;
    private int lastOverlayMarginStart;
    private int lastOverlayTopMargin;

    /** 是否在拖拽图片（仍为大图模式时，单指移动更新平移）。 */
    private boolean handlingPanGesture;
    /**
     * Reused path for the rounded clip around the image in onDraw.
     */
    private final Path paperClipPath = new Path();
    private float paperCornerRadiusPx;

    public ZoomImageNewView(Context context) {
        this(context, null);
    }

    public ZoomImageNewView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type lets setImageMatrix control placement instead of ImageView
        // computing its own matrix.
        setScaleType(ImageView.ScaleType.MATRIX);
        // Tap tolerance in pixels for this display, compared against the distance from ACTION_DOWN
        // to ACTION_UP.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paperCornerRadiusPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PAPER_CORNER_RADIUS_DP,
            getResources().getDisplayMetrics());
        Drawable rightIcon = ContextCompat.getDrawable(context, R.drawable.ic_currect_right);
        Drawable errorIcon = ContextCompat.getDrawable(context, R.drawable.ic_currect_error);
        Drawable halfRightIcon = ContextCompat.getDrawable(context, R.drawable.ic_currect_half_right);
        drawableMarkRight = rightIcon != null ? rightIcon.mutate() : null;
        drawableMarkError = errorIcon != null ? errorIcon.mutate() : null;
        drawableMarkHalfRight = halfRightIcon != null ? halfRightIcon.mutate() : null;
        noteStrokePaint.setStyle(Paint.Style.STROKE);
        noteStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        noteStrokePaint.setStrokeJoin(Paint.Join.ROUND);
        noteStrokePaint.setColor(Color.parseColor("#E53935"));
        noteStrokePaint.setStrokeWidth(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.5f, getResources().getDisplayMetrics()));

        // Forwards single-tap-up to the tap listener and reports the tap as handled only when a
        // listener is set.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (imageSingleTapListener != null) {
                    imageSingleTapListener.onSingleTap(e.getX(), e.getY());
                    return true;
                }
                return false;
            }
        });

        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(@NonNull ScaleGestureDetector detector) {
                // Accepting every scale begin lets a pinch start at any zoom level, including the
                // fit state.
                return true;
            }

            @Override
            public boolean onScale(@NonNull ScaleGestureDetector detector) {
                // Clamps the accumulated zoom to [1, 4] by recomputing the incremental factor.
                // With accum 3.5 and factor 1.5, the product 5.25 is too high, so the factor
                // becomes 4 / 3.5 ≈ 1.143 and accum lands on 4. With accum 1.2 and factor 0.5, the
                // product 0.6 is too low, so the factor becomes 1 / 1.2 ≈ 0.833 and accum returns
                // to 1.
                float factor = detector.getScaleFactor();
                float newAccum = pinchScaleAccum * factor;
                if (newAccum < 1f) {
                    factor = 1f / pinchScaleAccum;
                    newAccum = 1f;
                } else if (newAccum > MAX_SCALE_MULTIPLIER) {
                    factor = MAX_SCALE_MULTIPLIER / pinchScaleAccum;
                    newAccum = MAX_SCALE_MULTIPLIER;
                } else {
                    factor = newAccum / pinchScaleAccum;
                }
                // Scaling around the pinch focus keeps the point under the fingers fixed;
                // clampTranslation then pulls the edges back within the view.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                pinchScaleAccum = newAccum;
                clampTranslation();
                setImageMatrix(matrix);
                notifyImageTransformChanged();
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    /**
     * True while zoomed beyond 1.02 or during a pinch; the same test as
     * shouldPreserveGestureTransform.
     */
    public boolean isZoomed() {
        return pinchScaleAccum > 1.02f || scaleDetector.isInProgress();
    }

    /** 已捏合进入大图后，用户尚未回到 1x 前（含捏合进行中），底图均不接受单击。 */
    public boolean isAtDefaultZoom() {
        // Exact negation of isZoomed.
        return pinchScaleAccum <= 1.02f && !scaleDetector.isInProgress();
    }

    /**
     * 图片 WRAP 高度与平铺高度锁定：已进入大图（手动缩放）时不再套用 fit-width；
     * 捏合进行中也不套用，避免与 {@link ScaleGestureDetector} 打架。
     */
    private boolean shouldPreserveGestureTransform() {
        // Callers that refit or resize return early when this is true, so a zoomed image keeps its
        // matrix through layout passes.
        return pinchScaleAccum > 1.02f || scaleDetector.isInProgress();
    }

    public void setOnImageSingleTapListener(@Nullable OnImageSingleTapListener listener) {
        this.imageSingleTapListener = listener;
        // The view is clickable only while a listener is set. onTouchEvent's early return for
        // unzoomed single touches also requires the listener to be null.
        setClickable(listener != null);
    }

    /**
     * 当前矩阵作用后的 drawable 绘制区域（view 坐标）。
     */
    public void getMappedDrawableBounds(@NonNull RectF out) {
        // Recomputes from the current image matrix before copying, so the result reflects the
        // latest pinch or pan. It is empty when the drawable has no size or the view has no width
        // yet.
        updateMappedDrawableBounds();
        out.set(mappedDrawableBounds);
    }

    /**
     * 设置 OCR 对应/错误标记。
     */
    public void setOcrMarks(@Nullable List<OcrMark> marks) {
        if (marks == null || marks.isEmpty()) {
            ocrMarks = Collections.emptyList();
        } else {
            // Copying isolates the view from later changes to the caller's list.
            ocrMarks = new ArrayList<>(marks);
        }
        invalidate();
    }

    /** 笔迹笔（{@link OcrNoteStroke}，坐标系同 {@link OcrMark}）。 */
    public void setOcrNoteStrokes(@Nullable List<OcrNoteStroke> strokes) {
        if (strokes == null || strokes.isEmpty()) {
            ocrNoteStrokes = Collections.emptyList();
        } else {
            ocrNoteStrokes = new ArrayList<>(strokes);
        }
        invalidate();
    }

    /**
     * 设置 {@link OcrMark} 坐标所在的整图像素尺寸；为 0 时按 drawable 像素坐标绘制。
     *
     * @param width OCR 文档宽度（像素）
     * @param height OCR 文档高度（像素）
     */
    public void setOcrMarkCoordinateSpace(int width, int height) {
        // Negative sizes become 0, which onDraw treats as no coordinate space; both values must be
        // positive for scaling to apply.
        ocrCoordinateWidth = Math.max(0, width);
        ocrCoordinateHeight = Math.max(0, height);
        invalidate();
    }

    /**
     * 复用场景下重置视图到首次显示态。
     */
    public void resetForReuse() {
        setOcrMarks(null);
        setOcrNoteStrokes(null);
        setOcrMarkCoordinateSpace(0, 0);
        // Returns the matrix to identity with zoom 1. Cached heights and overlay geometry are also
        // forgotten, so the next image fits and resyncs from scratch.
        matrix.reset();
        pinchScaleAccum = 1f;
        fitScale = 1f;
        lastSyncedContentHeight = -1;
        handlingPanGesture = false;
        lastOverlayWidth = 0;
        lastOverlayHeight = 0;
        lastOverlayMarginStart = 0;
        lastOverlayTopMargin = 0;
        // Pushing the identity matrix and notifying recomputes the partner's layout from it.
        setImageMatrix(matrix);
        notifyImageTransformChanged();
    }

    /**
     * 与图内绘制区域同步位置、尺寸的叠加 View；其 LayoutParams 须为 ConstraintLayout 或 FrameLayout 的。
     */
    public void setImageOverlayPartner(@Nullable View partner) {
        imageOverlayPartner = partner;
        // Lays out the new partner at once from the current matrix.
        notifyImageTransformChanged();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only position or size changes trigger a refit, and never while zoomed, so a pinch
        // survives the layout passes caused by its own height sync.
        if (changed && !shouldPreserveGestureTransform()) {
            updateWrapContentHeight();
        }
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        // replaceHomeworkBitmap sets this flag so it can size the view itself instead of using the
        // layout request and posted update below.
        if (suppressDrawableLayoutReflow) {
            return;
        }
        requestLayout();
        // Posted because the width may still be 0 here; updateWrapContentHeight retries on later
        // frames until the width is known.
        scheduleContentHeightUpdate();
    }

    private void scheduleContentHeightUpdate() {
        post(this::updateWrapContentHeight);
    }

    /**
     * 按原图宽高比与当前宽度算出内容高度并写入 LayoutParams，再重置 fit 矩阵；宽度未知时下一帧重试。
     */
    private void updateWrapContentHeight() {
        // While zoomed or pinching, height and matrix stay as they are.
        if (shouldPreserveGestureTransform()) {
            return;
        }
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        if (dw <= 0 || dh <= 0) {
            return;
        }
        int parentWidth = getWidth();
        // With no width yet, it re-posts and tries again next frame. There is no limit on attempts
        // while the drawable stays set and the view stays unzoomed.
        if (parentWidth <= 0) {
            scheduleContentHeightUpdate();
            return;
        }
        int contentHeight = computeFitContentHeight(dw, dh, parentWidth);
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Layout params are written only when the height changes, which avoids an extra layout
        // request.
        if (lp != null && lp.height != contentHeight) {
            lp.height = contentHeight;
            setLayoutParams(lp);
        }
        // Ancestors are asked to relayout even when the height did not change, and then the matrix
        // is rebuilt for the current width.
        requestScrollParentLayout();
        resetToFitWidthIfPossible();
    }

    /**
     * Returns the height of the image scaled to the inner width, plus one pixel and the vertical
     * padding. Example: width 1080, no padding, image 2000x3000 gives scale 0.54, image height
     * ceil(1620.0) = 1620, result 1621. With no inner width, only the padding is returned.
     */
    private int computeFitContentHeight(int dw, int dh, int parentWidth) {
        int viewW = parentWidth - getPaddingLeft() - getPaddingRight();
        if (viewW <= 0) {
            return getPaddingTop() + getPaddingBottom();
        }
        int imageH = (int) Math.ceil(dh * ((float) viewW / dw));
        return imageH + 1 + getPaddingTop() + getPaddingBottom();
    }

    /**
     * Requests layout on this view and on each ancestor, up to and including the one with id
     * workPreviewNewColumn, or to the top of the tree if none matches.
     */
    private void requestScrollParentLayout() {
        View v = this;
        while (v != null) {
            v.requestLayout();
            ViewParent p = v.getParent();
            if (!(p instanceof View)) {
                break;
            }
            v = (View) p;
            if (v.getId() == R.id.workPreviewNewColumn) {
                v.requestLayout();
                break;
            }
        }
    }

    /**
     * 捏合/平移后按当前矩阵映射的图像矩形高度微调本 View 高度。
     */
    private void syncContentHeightToMappedBounds() {
        // Sizes this view so its bottom sits at the mapped image's bottom plus bottom padding and
        // one pixel, never below both paddings plus one. Example: mapped bottom 2400.4 with bottom
        // padding 0 gives 2401.
        updateMappedDrawableBounds();
        if (mappedDrawableBounds.isEmpty()) {
            return;
        }
        int viewportH = Math.round(mappedDrawableBounds.bottom);
        int targetHeight = Math.max(viewportH + getPaddingBottom() + 1,
            getPaddingTop() + getPaddingBottom() + 1);
        // Changes of at most one pixel from the last synced height are ignored, so rounding alone
        // never triggers a relayout.
        if (Math.abs(targetHeight - lastSyncedContentHeight) <= 1) {
            return;
        }
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null && lp.height != targetHeight) {
            lp.height = targetHeight;
            setLayoutParams(lp);
            // The cached height is updated only when layout params were actually written.
            lastSyncedContentHeight = targetHeight;
            requestScrollParentLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Whenever a sized drawable and a positive inner width exist, the height is forced EXACTLY
        // to the fit height for the width spec, whatever the incoming height spec. Otherwise
        // normal ImageView measuring applies.
        Drawable d = getDrawable();
        if (d == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        if (dw <= 0 || dh <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int viewW = width - getPaddingLeft() - getPaddingRight();
        if (viewW <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Uses the spec size even when the width spec is not exact; getSuggestedMinimumHeight
        // still enforces any minimum height.
        int fitContentHeight = computeFitContentHeight(dw, dh, width);
        super.onMeasure(widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(Math.max(fitContentHeight, getSuggestedMinimumHeight()),
                MeasureSpec.EXACTLY));
    }

    /**
     * 按宽度缩放铺满并水平居中；已手动缩放时不处理。
     */
    private boolean resetToFitWidthIfPossible() {
        // Returns true only when a fit matrix was actually applied; runAfterImageFitReadyAttempt
        // retries on false.
        if (shouldPreserveGestureTransform()) {
            return false;
        }
        Drawable d = getDrawable();
        if (d == null) {
            return false;
        }
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        if (dw <= 0 || dh <= 0 || getWidth() == 0) {
            return false;
        }
        int viewW = getWidth() - getPaddingLeft() - getPaddingRight();
        if (viewW <= 0) {
            return false;
        }
        // Width-fit scale. For example, inner width 1000 and image width 2000 give 0.5, so the
        // scaled image is exactly as wide as the content area and tx reduces to the left padding.
        float scale = (float) viewW / (float) dw;
        fitScale = scale;
        matrix.reset();
        float tx = (viewW - dw * scale) / 2f + getPaddingLeft();
        float ty = getPaddingTop();
        matrix.postScale(scale, scale);
        matrix.postTranslate(tx, ty);
        // A refit is the 1x state, so the zoom accumulator returns to 1 with it.
        pinchScaleAccum = 1f;
        // Clamping here can also center the image vertically when it is shorter than the current
        // content height.
        clampTranslation();
        setImageMatrix(matrix);
        // Resetting the cache forces syncContentHeightToMappedBounds to write the height for the
        // new matrix.
        lastSyncedContentHeight = -1;
        syncContentHeightToMappedBounds();
        notifyImageTransformChanged();
        postInvalidateOnAnimation();
        return true;
    }

    /**
     * Maps the drawable's intrinsic rectangle through the view's current image matrix, so the
     * working matrix must already have been pushed with setImageMatrix to be seen here.
     */
    private void updateMappedDrawableBounds() {
        mappedDrawableBounds.setEmpty();
        Drawable d = getDrawable();
        if (d == null || getWidth() == 0) {
            return;
        }
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        if (dw <= 0 || dh <= 0) {
            return;
        }
        partnerBoundsSrc.set(0, 0, dw, dh);
        getImageMatrix().mapRect(mappedDrawableBounds, partnerBoundsSrc);
    }

    /**
     * Runs after each setImageMatrix so the partner follows the image.
     */
    private void notifyImageTransformChanged() {
        updateMappedDrawableBounds();
        syncImageOverlayLayout();
    }

    /**
     * Copies the mapped image rectangle onto the partner as its size and start/top margins,
     * rounded to pixels with a 1 px minimum size. Example: bounds (20.4, 0, 1040.6, 1500.2) give
     * width 1020, height 1500, margins 20 and 0. With empty bounds, the partner is hidden with
     * zero size.
     */
    private void syncImageOverlayLayout() {
        View partner = imageOverlayPartner;
        if (partner == null) {
            return;
        }
        ViewGroup.LayoutParams rawLp = partner.getLayoutParams();
        if (mappedDrawableBounds.isEmpty()) {
            lastOverlayWidth = 0;
            lastOverlayHeight = 0;
            lastOverlayMarginStart = 0;
            lastOverlayTopMargin = 0;
            applyOverlayLayout(partner, rawLp, 0, 0, 0, 0, false);
            return;
        }
        int w = Math.max(1, Math.round(mappedDrawableBounds.width()));
        int h = Math.max(1, Math.round(mappedDrawableBounds.height()));
        int ml = Math.round(mappedDrawableBounds.left);
        int mt = Math.round(mappedDrawableBounds.top);
        // Unchanged geometry needs no layout or clip work.
        if (w == lastOverlayWidth && h == lastOverlayHeight
            && ml == lastOverlayMarginStart && mt == lastOverlayTopMargin) {
            return;
        }
        lastOverlayWidth = w;
        lastOverlayHeight = h;
        lastOverlayMarginStart = ml;
        lastOverlayTopMargin = mt;
        applyOverlayLayout(partner, rawLp, w, h, ml, mt, true);
        // Posted on the partner so the clip is set after the new layout params are applied.
        partner.post(() -> applyPaperFrameClipToOverlay(partner));
    }

    /**
     * 给叠加 View 设置圆角轮廓裁剪；尚未布局出尺寸时下一帧重试。
     */
    private void applyPaperFrameClipToOverlay(View partner) {
        // Retries on each following frame, without limit, until the partner has a size.
        if (partner.getWidth() <= 0 || partner.getHeight() <= 0) {
            partner.post(() -> applyPaperFrameClipToOverlay(partner));
            return;
        }
        partner.setClipToOutline(true);
        float rPx = paperCornerRadiusPx;
        // The outline reads the view's size when queried, so the rounded clip keeps up with later
        // size changes.
        partner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), rPx);
            }
        });
    }

    /**
     * @return 平移是否实际改变了矩阵（位移过小或被边界限制时为 false）
     */
    private boolean applyPanDelta(float dx, float dy) {
        // Moves shorter than 1 px (squared length below 1) are ignored. A move of (0.6, 0.6) has
        // 0.72 and returns false, so onTouchEvent keeps the old anchor.
        if (dx * dx + dy * dy < 1f) {
            return false;
        }
        matrix.getValues(matrixVals);
        float prevTx = matrixVals[Matrix.MTRANS_X];
        float prevTy = matrixVals[Matrix.MTRANS_Y];
        matrix.postTranslate(dx, dy);
        // Clamping may cancel the move completely, for example when dragging right while the
        // image's left edge already sits at the left padding.
        clampTranslation();
        matrix.getValues(matrixVals);
        // Less than 0.01 px of real movement on both axes counts as no change, so nothing is
        // pushed or redrawn.
        if (Math.abs(matrixVals[Matrix.MTRANS_X] - prevTx) < 0.01f
            && Math.abs(matrixVals[Matrix.MTRANS_Y] - prevTy) < 0.01f) {
            return false;
        }
        setImageMatrix(matrix);
        notifyImageTransformChanged();
        postInvalidateOnAnimation();
        return true;
    }

    /**
     * Only ConstraintLayout and FrameLayout params are updated; any other type leaves the partner
     * untouched. For ConstraintLayout, the partner is pinned to the parent's left and top with
     * right and bottom constraints cleared, so the margins alone set its position. For
     * FrameLayout, start|top gravity and zero end/bottom margins do the same.
     */
    private void applyOverlayLayout(View partner, ViewGroup.LayoutParams rawLp,
        int w, int h, int startMargin, int topMargin, boolean visible) {
        if (rawLp instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) rawLp;
            lp.width = visible ? w : 0;
            lp.height = visible ? h : 0;
            lp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            lp.rightToRight = ConstraintLayout.LayoutParams.UNSET;
            lp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            lp.setMarginStart(startMargin);
            lp.topMargin = topMargin;
            // A hidden partner is GONE with zero size.
            partner.setVisibility(visible ? VISIBLE : GONE);
            partner.setLayoutParams(lp);
        } else if (rawLp instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) rawLp;
            lp.width = visible ? w : 0;
            lp.height = visible ? h : 0;
            lp.setMarginStart(startMargin);
            lp.topMargin = topMargin;
            lp.setMarginEnd(0);
            lp.bottomMargin = 0;
            lp.gravity = Gravity.START | Gravity.TOP;
            partner.setVisibility(visible ? VISIBLE : GONE);
            partner.setLayoutParams(lp);
        }
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        // Bounds are refreshed here because the clip and all overlay mapping depend on the matrix
        // in effect at draw time.
        updateMappedDrawableBounds();
        boolean clipPaper = shouldClipPaperImage();
        // The clip rounds the image's corners in view coordinates, so it follows zoom and pan.
        // Every return below restores the canvas to balance this save.
        if (clipPaper) {
            paperClipPath.reset();
            paperClipPath.addRoundRect(mappedDrawableBounds, paperCornerRadiusPx, paperCornerRadiusPx,
                Path.Direction.CW);
            canvas.save();
            canvas.clipPath(paperClipPath);
        }
        // Draws the bitmap through the image matrix, inside the clip when one is set.
        super.onDraw(canvas);
        if (ocrMarks.isEmpty() && ocrNoteStrokes.isEmpty()) {
            if (clipPaper) {
                canvas.restore();
            }
            return;
        }
        Drawable d = getDrawable();
        if (d == null) {
            if (clipPaper) {
                canvas.restore();
            }
            return;
        }
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        if (dw <= 0 || dh <= 0) {
            if (clipPaper) {
                canvas.restore();
            }
            return;
        }
        // A single snapshot makes all strokes and marks in this frame use the same matrix.
        imageMatrixCopy.set(getImageMatrix());
        boolean hasOcrCoordSpace = ocrCoordinateWidth > 0 && ocrCoordinateHeight > 0;
        // Per-axis scale from OCR to drawable pixels. Drawable 1000x1400 with OCR space 2000x2800
        // gives 0.5 on both axes, so OCR x 400 lands at drawable x 200 before the image matrix
        // maps it to the view. Without a coordinate space the factors stay 1.
        float ocrToDocX = hasOcrCoordSpace ? (float) dw / ocrCoordinateWidth : 1f;
        float ocrToDocY = hasOcrCoordSpace ? (float) dh / ocrCoordinateHeight : 1f;
        // Strokes are drawn before marks so the icons appear on top.
        drawOcrNoteStrokes(canvas, ocrToDocX, ocrToDocY);
        if (!ocrMarks.isEmpty()) {
            // Icon sizes are fixed in dp and don't change with zoom. At density 3, the right and
            // half-right icons are 87x45 px and the error icon is 60x60 px.
            float dm = getResources().getDisplayMetrics().density;
            float iconSideErrorPx = 20f * dm;
            float iconWidthRightPx = 29f * dm;
            float iconHeightRightPx = 15f * dm;
            for (OcrMark mark : ocrMarks) {
                markRect.set(
                    mark.left * ocrToDocX,
                    mark.top * ocrToDocY,
                    mark.right * ocrToDocX,
                    mark.bottom * ocrToDocY);
                imageMatrixCopy.mapRect(markRect);
                // Marks that collapse to zero width or height after mapping, including inverted
                // rectangles, are skipped.
                if (markRect.width() <= 0 || markRect.height() <= 0) {
                    continue;
                }
                Drawable md;
                float iw;
                float ih;
                // correctResult values 1, 2 and 3 pick the right, error and half-right icons; any
                // other value draws nothing.
                if (mark.correctResult == 1) {
                    md = drawableMarkRight;
                    iw = iconWidthRightPx;
                    ih = iconHeightRightPx;
                } else if (mark.correctResult == 2) {
                    md = drawableMarkError;
                    iw = iconSideErrorPx;
                    ih = iconSideErrorPx;
                } else if (mark.correctResult == 3) {
                    md = drawableMarkHalfRight;
                    iw = iconWidthRightPx;
                    ih = iconHeightRightPx;
                } else {
                    continue;
                }
                // A missing icon resource skips only that mark.
                if (md == null) {
                    continue;
                }
                drawMarkIcon(canvas, markRect, md, iw, ih);
            }
        }
        if (clipPaper) {
            canvas.restore();
        }
    }

    /**
     * Clips only when a positive radius is set and there are mapped image bounds to clip to.
     */
    private boolean shouldClipPaperImage() {
        return paperCornerRadiusPx > 0f && !mappedDrawableBounds.isEmpty();
    }

    /**
     * Each stroke is drawn as one polyline of mapped points; strokes with fewer than two points
     * are skipped.
     */
    private void drawOcrNoteStrokes(Canvas canvas, float ocrToDocX, float ocrToDocY) {
        if (ocrNoteStrokes.isEmpty()) {
            return;
        }
        for (OcrNoteStroke stroke : ocrNoteStrokes) {
            int n = stroke.pointCount();
            if (n < 2) {
                continue;
            }
            noteStrokePath.reset();
            mapOcrPointToView(stroke.ocrX(0), stroke.ocrY(0), ocrToDocX, ocrToDocY, noteMapPoint);
            noteStrokePath.moveTo(noteMapPoint[0], noteMapPoint[1]);
            for (int i = 1; i < n; i++) {
                mapOcrPointToView(stroke.ocrX(i), stroke.ocrY(i), ocrToDocX, ocrToDocY, noteMapPoint);
                noteStrokePath.lineTo(noteMapPoint[0], noteMapPoint[1]);
            }
            canvas.drawPath(noteStrokePath, noteStrokePaint);
        }
    }

    /**
     * Scales an OCR point into drawable pixels, then maps it through the snapshot matrix into view
     * coordinates. Valid only inside onDraw, after imageMatrixCopy has been set.
     */
    private void mapOcrPointToView(float ocrX, float ocrY, float ocrToDocX, float ocrToDocY, @NonNull float[] out) {
        out[0] = ocrX * ocrToDocX;
        out[1] = ocrY * ocrToDocY;
        imageMatrixCopy.mapPoints(out);
    }

    /**
     * Centers an icon of the given pixel size on the mark's center, independent of the mark's own
     * size, and rounds its bounds to whole pixels. Example: center (100, 50) with 87x45 gives
     * bounds from (57, 28) to (144, 73).
     */
    private static void drawMarkIcon(Canvas canvas, RectF markRect, Drawable icon, float iconWidth,
        float iconHeight) {
        float iconLeft = markRect.centerX() - iconWidth * 0.5f;
        float iconRight = iconLeft + iconWidth;
        float iconTop = markRect.centerY() - iconHeight * 0.5f;
        float iconBottom = iconTop + iconHeight;
        icon.setBounds(
            Math.round(iconLeft),
            Math.round(iconTop),
            Math.round(iconRight),
            Math.round(iconBottom));
        icon.draw(canvas);
    }

    /**
     * The two posts run in queue order, first the height update and then a refit with overlay
     * sync, so both see the width after layout.
     */
    public void notifyBitmapReady() {
        scheduleContentHeightUpdate();
        post(() -> {
            resetToFitWidthIfPossible();
            notifyImageTransformChanged();
            invalidate();
        });
    }

    /**
     * 视图有宽度后按给定原图尺寸定高并建立 fit 矩阵，再执行 runnable；宽度未知时最多重试 8 次。
     *
     * @param runnable 在本图完成 fit 后执行；有叠加 View 时 post 到其消息队列。
     */
    public void runAfterLayoutWithIntrinsicSize(int intrinsicW, int intrinsicH, @NonNull Runnable runnable) {
        // Usable before a drawable is set, since height and matrix come from the given size.
        post(() -> runAfterLayoutWithIntrinsicSizeAttempt(intrinsicW, intrinsicH, runnable, 0));
    }

    private void runAfterLayoutWithIntrinsicSizeAttempt(int intrinsicW, int intrinsicH,
        @NonNull Runnable runnable, int depth) {
        // Allows up to 8 retries after the first attempt. If the width is still 0 after those nine
        // tries, the runnable is never run.
        int viewW = getWidth();
        if (viewW <= 0) {
            if (depth < 8) {
                post(() -> runAfterLayoutWithIntrinsicSizeAttempt(intrinsicW, intrinsicH, runnable, depth + 1));
            }
            return;
        }
        int contentHeight = computeFitContentHeight(intrinsicW, intrinsicH, viewW);
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null && lp.height != contentHeight) {
            lp.height = contentHeight;
            setLayoutParams(lp);
            requestScrollParentLayout();
        }
        // With a drawable, the normal fit path is used. Without one, the fit matrix is built from
        // the given size, without clamping.
        if (getDrawable() != null) {
            resetToFitWidthIfPossible();
        } else {
            int w = getWidth();
            int viewWInner = w - getPaddingLeft() - getPaddingRight();
            if (viewWInner > 0 && intrinsicW > 0 && intrinsicH > 0) {
                float scale = (float) viewWInner / (float) intrinsicW;
                matrix.reset();
                matrix.postScale(scale, scale);
                float tx = (viewWInner - intrinsicW * scale) / 2f + getPaddingLeft();
                float ty = getPaddingTop();
                matrix.postTranslate(tx, ty);
                setImageMatrix(matrix);
                // Without a drawable the mapped bounds stay empty, so this sync changes nothing
                // and the partner is laid out as hidden.
                syncContentHeightToMappedBounds();
                notifyImageTransformChanged();
            }
        }
        // With a partner, the runnable is posted to the partner's queue instead of run inline.
        if (imageOverlayPartner != null) {
            imageOverlayPartner.post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * 用普通位图替换矫正图时：跳过 {@link #setImageDrawable} 内无条件 requestLayout，
     * 改为按图片比例一次定高；已手动缩放时保留当前矩阵，仅重绘。
     */
    public void replaceHomeworkBitmap(Bitmap bitmap) {
        // The try/finally clears the flag even if setting the bitmap throws, so later
        // setImageDrawable calls relayout again.
        suppressDrawableLayoutReflow = true;
        try {
            super.setImageBitmap(bitmap);
        } finally {
            suppressDrawableLayoutReflow = false;
        }
        // When zoomed, the bitmap is swapped under the current matrix and only the overlays and
        // drawing are refreshed.
        if (!shouldPreserveGestureTransform()) {
            int width = getWidth();
            if (width <= 0) {
                // Without a width, this falls back to notifyBitmapReady's posted height update and
                // refit, and skips the overlay refresh below.
                post(this::notifyBitmapReady);
                return;
            }
            // The height comes from the bitmap's own pixel size.
            int contentHeight = computeFitContentHeight(bitmap.getWidth(), bitmap.getHeight(), width);
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp != null && lp.height != contentHeight) {
                lp.height = contentHeight;
                setLayoutParams(lp);
                requestScrollParentLayout();
            }
            resetToFitWidthIfPossible();
        }
        notifyImageTransformChanged();
        invalidate();
    }

    /**
     * 有 drawable 时定高并尝试 fit；fit 未成功则下一帧重试，最多 8 次。
     *
     * @param readyCallback fit 成功后执行；有叠加 View 时 post 到其消息队列。
     */
    public void runAfterImageFitReady(Runnable readyCallback) {
        post(() -> runAfterImageFitReadyAttempt(readyCallback, 0));
    }

    private void runAfterImageFitReadyAttempt(Runnable readyCallback, int depth) {
        // With no drawable, the attempt ends at once with no retry and the callback is dropped.
        if (getDrawable() == null) {
            return;
        }
        updateWrapContentHeight();
        // A failed fit (no width yet, zoomed, or no intrinsic size) is retried on the next frame
        // up to 8 times; after that the callback is dropped.
        if (!resetToFitWidthIfPossible()) {
            if (depth < 8) {
                post(() -> runAfterImageFitReadyAttempt(readyCallback, depth + 1));
            }
            return;
        }
        if (imageOverlayPartner != null) {
            imageOverlayPartner.post(readyCallback);
        } else {
            readyCallback.run();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event first, including downs that are then declined, so
        // its pinch state stays current.
        scaleDetector.onTouchEvent(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on an unzoomed single-finger down with no tap listener means
                // this view receives no further events of that gesture, leaving scrolling and
                // clicks to ancestors.
                if (isAtDefaultZoom() && event.getPointerCount() == 1 && imageSingleTapListener == null) {
                    // 无单击监听时，默认缩放下单指按下不处理，交由上层处理滚动与单击
                    return false;
                }
                // Panning starts only for a single finger on a zoomed image.
                handlingPanGesture = (pinchScaleAccum > 1.02f) && event.getPointerCount() == 1;
                activePointerId = event.getPointerId(0);
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                sawMultiPointer = false;
                tapDownX = event.getX();
                tapDownY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                sawMultiPointer = true;
                handlingPanGesture = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Any extra pointer turns the gesture into a pinch and stops panning.
                if (event.getPointerCount() > 1) {
                    sawMultiPointer = true;
                    handlingPanGesture = false;
                    break;
                }
                // Unzoomed single-finger moves do nothing here.
                if (!handlingPanGesture && !(pinchScaleAccum > 1.02f)) {
                    break;
                }
                if (scaleDetector.isInProgress()) {
                    break;
                }
                // The index lookup fails once the active pointer is gone, and the move is then
                // ignored.
                int pi = event.findPointerIndex(activePointerId);
                if (pi >= 0) {
                    float x = event.getX(pi);
                    float y = event.getY(pi);
                    if (applyPanDelta(x - lastTouchX, y - lastTouchY)) {
                        lastTouchX = x;
                        lastTouchY = y;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap needs a real up (not a cancel), a listener, a single pointer throughout,
                // no pinch, an unzoomed image, and total movement within touchSlop. Example:
                // touchSlop 24 allows a squared distance of 576, so a move of (10, 20), which
                // gives 500, counts.
                if (event.getActionMasked() == MotionEvent.ACTION_UP
                    && imageSingleTapListener != null
                    && !sawMultiPointer
                    && !scaleDetector.isInProgress()
                    && pinchScaleAccum <= 1.02f) {
                    float dx = event.getX() - tapDownX;
                    float dy = event.getY() - tapDownY;
                    if (dx * dx + dy * dy <= touchSlop * (float) touchSlop) {
                        imageSingleTapListener.onSingleTap(event.getX(), event.getY());
                    }
                }
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                handlingPanGesture = false;
                if (pinchScaleAccum > 1.02f) {
                    // 已放大：按映射后的图像区域同步本 View 高度
                    syncContentHeightToMappedBounds();
                }
                // Releasing at or below 1.02x snaps the matrix back to the exact fit.
                if (pinchScaleAccum <= 1.02f) {
                    resetToFitWidthIfPossible();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When the active finger lifts, panning continues with the other finger (index 1
                // if index 0 lifted, else index 0). That finger's position becomes the new anchor,
                // so the image doesn't jump.
                int idx = event.getActionIndex();
                if (event.getPointerId(idx) == activePointerId) {
                    int rep = (idx == 0) ? 1 : 0;
                    lastTouchX = event.getX(rep);
                    lastTouchY = event.getY(rep);
                    activePointerId = event.getPointerId(rep);
                }
                break;
            default:
                break;
        }
        // Ancestors may not intercept while the image is zoomed, pinched, multi-touched or panned;
        // otherwise interception is allowed again.
        updateParentIntercept(pinchScaleAccum > 1.02f || scaleDetector.isInProgress() || event.getPointerCount() > 1
            || handlingPanGesture);
        return true;
    }

    /**
     * With disallow true, each ancestor up to and including the workPreviewNewColumn view is told;
     * with false, only the direct parent is called.
     */
    private void updateParentIntercept(boolean disallow) {
        ViewParent p = getParent();
        while (p != null) {
            p.requestDisallowInterceptTouchEvent(disallow);
            if (!disallow || (p instanceof View && ((View) p).getId() == R.id.workPreviewNewColumn)) {
                break;
            }
            p = p.getParent();
        }
    }

    /**
     * Moves the translation so that, on each axis, the scaled image is either centered (when it
     * fits inside the content area) or covers it edge to edge. Example: content width 1000 and
     * scaled width 800 force x to left padding + 100; scaled width 2000 allows x from left padding
     * − 1000 to left padding.
     */
    private void clampTranslation() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        matrix.getValues(matrixVals);
        float scale = matrixVals[Matrix.MSCALE_X];
        float transX = matrixVals[Matrix.MTRANS_X];
        float transY = matrixVals[Matrix.MTRANS_Y];
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        int viewW = getWidth() - getPaddingLeft() - getPaddingRight();
        // Uses the view's current height, which follows the image through layout params, so
        // vertical clamping depends on the last height sync.
        int viewH = getHeight() - getPaddingTop() - getPaddingBottom();

        float scaledW = dw * scale;
        float scaledH = dh * scale;
        float minX;
        float maxX;
        if (scaledW <= viewW) {
            minX = maxX = getPaddingLeft() + (viewW - scaledW) / 2f;
        } else {
            minX = getPaddingLeft() + viewW - scaledW;
            maxX = getPaddingLeft();
        }
        float minY;
        float maxY;
        if (scaledH <= viewH) {
            minY = maxY = getPaddingTop() + (viewH - scaledH) / 2f;
        } else {
            minY = getPaddingTop() + viewH - scaledH;
            maxY = getPaddingTop();
        }
        float newTx = clamp(transX, minX, maxX);
        float newTy = clamp(transY, minY, maxY);
        // Applied as a post-translation of the difference, which leaves the scale unchanged.
        matrix.postTranslate(newTx - transX, newTy - transY);
    }

    private static float clamp(float v, float min, float max) {
        if (v < min) {
            return min;
        }
        if (v > max) {
            return max;
        }
        return v;
    }

    /**
     * Set only while replaceHomeworkBitmap changes the bitmap; it makes setImageDrawable skip its
     * layout request and posted height update.
     */
    private boolean suppressDrawableLayoutReflow;
}
