/*
 * Draws an overlay on a graded paper image and turns taps on it into question selection or regrade
 * requests. configure or refreshQuestions store the result beans and the image size.
 * rebuildHitRects scales each bean's question areas into view pixels, keeping questionHitRects
 * index-aligned with questions, and it runs again on size change and after a posted layout pass.
 * onDraw fills every hit rect, adds grading or failed badges and OCR icons, brackets the
 * highlighted rect, and records retry-link rects that the next tap checks first. Multi-pointer
 * touches, and pans while the delegate reports it is zoomed, go to the pinch-zoom delegate in its
 * own coordinates.
 */
package com.galtetix.launcher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.ImageResultsModel;
import com.galtetix.launcher.bean.OcrMark;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 批改结果页：按题目 questionArea 坐标（与图宽高一致）绘制题目区域、批改角标与点击区。
 */
public class CorrectParsingPaperOverlayView extends View {

    /** 默认镂空区域底色（未选中题） */
    private static final int DEFAULT_AREA_FILL_COLOR = Color.parseColor("#1A0080FF");
    /** 答对题目镂空填充: #1A27DB1D */
    private static final int CORRECT_FILL_COLOR = Color.parseColor("#1A27DB1D");
    /** 答错题目镂空填充: #1AF44339 */
    private static final int WRONG_FILL_COLOR = Color.parseColor("#1AF44339");
    /** 答对题目选中边框/四角: #27DB1D */
    private static final int CORRECT_STROKE_COLOR = Color.parseColor("#27DB1D");
    /** 答错题目选中边框/四角: #F44339 */
    private static final int WRONG_STROKE_COLOR = Color.parseColor("#F44339");
    /** 未选中题边框及未知结果四角: #0080FF */
    private static final int PENDING_STROKE_COLOR = Color.parseColor("#0080FF");

    // --- OCR 标注图标 ---
    private final Drawable drawableMarkRight;
    private final Drawable drawableMarkError;
    private final Drawable drawableMarkHalfRight;
    /**
     * Size of the space that OCR mark coordinates are given in; if either axis is 0, drawOcrMarks
     * uses a scale of 1 on both axes.
     */
    private float ocrCoordinateWidth;
    private float ocrCoordinateHeight;
    /**
     * Image size that questionArea coordinates refer to; while either is 0, rebuildHitRects
     * produces no rects and rectFromArea returns empty ones.
     */
    private float mappingWidth;
    private float mappingHeight;
    /**
     * Fixed icon sizes in pixels, derived from dp in init: 29x15 dp for correctResult 1 and 3
     * marks and 20x20 dp for 2, so at density 2.0 the first is 58x30 px.
     */
    private float markWrongWPx;
    private float markWrongHPx;
    private float markRightWPx;
    private float markRightHPx;
    /**
     * Movement radius around the down point beyond which a gesture counts as a scroll instead of a
     * tap; onTouchEvent compares it squared against the squared distance.
     */
    private final int touchSlop;

    /**
     * Result beans in the order given; entries may be null, and null ones are skipped when drawing
     * and matched to an empty hit rect.
     */
    private final List<ImageResultsModel.ImageResultsBean.ResultBean> questions =
            new ArrayList<>();
    /** 与 {@link #questions} 下标一一对应，作坐标系下的命中区域 */
    private final List<RectF> questionHitRects = new ArrayList<>();
    /**
     * Copy of the hit rect at highlightedIndex, or empty; onDraw draws corner brackets only while
     * it is non-empty.
     */
    private final RectF highlightHoleRect = new RectF();
    /** 复用矩形，避免 onDraw 反复分配 {@link RectF} */
    private final RectF markRect = new RectF();

    private final Path dimPath = new Path();
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Its color is set on each call to drawCornerBrackets, so it holds whatever color the last
     * highlighted question needed.
     */
    private final Paint cornerBracketPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 正在批改中 */
    private static final int GRADE_STATUS_GRADING = 1;
    /** 批改失败 */
    private static final int GRADE_STATUS_FAILED = 3;
    /**
     * Color is reassigned for every question in onDraw right before its fill is drawn.
     */
    private final Paint areaFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unselectedBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Shared by the in-progress and failed badges: black with alpha 128 of 255, about half opaque.
     */
    private final Paint gradingBadgeBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Shared by both badges; drawGradingFailedBadge turns underline on only around the retry text
     * and off again, so the flag never carries over to other text.
     */
    private final Paint gradingBadgeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gradingSpinnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gradingBadgeDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Drawable drawableGradeFailedIcon;
    /**
     * Reused for whichever badge is being drawn; it holds no state between questions.
     */
    private final RectF gradingBadgeRect = new RectF();
    /**
     * 批改中角标是否绘制。
     */
    private boolean showsProcessingBadge = true;
    /** 四角 L 形线宽（像素）*/
    private float cornerBracketStrokePx;
    private float gradingBadgeTextSizePx;
    private float gradingBadgePadLeftPx;
    private float gradingBadgePadRightPx;
    private float gradingBadgeHeightPx;
    private float gradingSpinnerSizePx;
    private float gradingSpinnerStrokePx;
    /**
     * Rotation of the spinner arc in degrees, advanced by 36 per tick and wrapped into [0, 360),
     * so ten ticks make one full turn.
     */
    private float gradingSpinnerDegrees;
    /**
     * When false, no question counts as failed, the in-progress check falls back to correctResult
     * alone, and the spinner loop is not kept running.
     */
    private boolean qietiGradingMode;
    /**
     * Indexed by question index and rebuilt on every onDraw; an entry is non-empty only if the
     * last draw put a retry link there, so taps before the first draw find nothing.
     */
    private final List<RectF> gradeFailedRetryHitRects = new ArrayList<>();
    private float gradeFailedBadgeHeightPx;
    private float gradeFailedIconSizePx;
    private float gradeFailedBadgeGapPx;
    /**
     * Self-reposting animation tick: every 80 ms it advances the angle and redraws, and it stops
     * reposting once grading mode or the processing badge is switched off.
     */
    private final Runnable gradingSpinnerRunnable = new Runnable() {
        @Override
        public void run() {
            if (!qietiGradingMode || !showsProcessingBadge) {
                return;
            }
            // Example: 342 + 36 = 378, which wraps to 18.
            gradingSpinnerDegrees = (gradingSpinnerDegrees + 36f) % 360f;
            invalidate();
            // With the 80 ms delay the spinner advances at most about 12.5 times per second.
            postOnAnimationDelayed(this, 80L);
        }
    };

    /**
     * -1 means nothing is highlighted; any other value is used as an index into questions and
     * questionHitRects.
     */
    private int highlightedIndex = -1;
    /**
     * Never null: an empty list stands for no marks, and setOcrMarks stores its own list copy when
     * given a non-empty one.
     */
    private List<OcrMark> ocrMarks = Collections.emptyList();

    /**
     * Receives the 0-based index when a tap selects a different question; it is not called when a
     * tap clears the selection or when setHighlightIndex is called with notifyListener false.
     */
    public interface OnUserSelectQuestionIndexListener {
        void onUserSelectQuestionIndex(int questionIndex0Based);
    }

    /** 失败题「重新批改」回调。 */
    public interface OnRegradeQuestionListener {
        /**
         * Called with the 0-based index and a non-empty question id when the retry link of a
         * failed, regradable question is tapped.
         */
        void onRegradeQuestion(int questionIndex0Based, String questionId);
    }

    private OnUserSelectQuestionIndexListener onUserSelectQuestionIndexListener;
    private OnRegradeQuestionListener onRegradeQuestionListener;
    @Nullable
    private View pinchZoomDelegate;
    /** 当前手势已交给 pinch-zoom 的平移处理（而非点题）。 */
    private boolean panDelegatedToZoom;
    private float touchDownX;
    private float touchDownY;
    /**
     * Set once the finger moves past touchSlop from the down point; a gesture marked as scrolling
     * no longer counts as a tap at ACTION_UP.
     */
    private boolean scrollingGesture;
    /**
     * Fed only the ACTION_DOWN and the final ACTION_UP or ACTION_CANCEL from onTouchEvent; its
     * single-tap-up callback drives handleTap.
     */
    private final GestureDetector tapDetector;
    /**
     * Reused buffers for window positions in dispatchToPinchZoom, so forwarding an event allocates
     * no arrays.
     */
    private final int[] pinchZoomOffsetSelfLoc = new int[2];
    private final int[] pinchZoomOffsetDelegateLoc = new int[2];

    public CorrectParsingPaperOverlayView(Context context) {
        this(context, null);
    }

    public CorrectParsingPaperOverlayView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CorrectParsingPaperOverlayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // onSingleTapUp passes the tap in this view's coordinates to handleTap and reports it
        // handled.
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                handleTap(e.getX(), e.getY());
                return true;
            }
        });
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        Drawable dRight = ContextCompat.getDrawable(context, R.drawable.ic_currect_right);
        Drawable dError = ContextCompat.getDrawable(context, R.drawable.ic_currect_error);
        Drawable dHalf = ContextCompat.getDrawable(context, R.drawable.ic_currect_half_right);
        // Each icon stays null if the resource lookup returns null; drawOcrMarks and
        // drawGradingFailedBadge check for null before drawing.
        drawableMarkRight = dRight != null ? dRight.mutate() : null;
        drawableMarkError = dError != null ? dError.mutate() : null;
        drawableMarkHalfRight = dHalf != null ? dHalf.mutate() : null;
        Drawable dFailed = ContextCompat.getDrawable(context, R.drawable.ic_work_grade_failed);
        drawableGradeFailedIcon = dFailed != null ? dFailed.mutate() : null;
        init(context);
    }

    private void init(Context context) {
        // Makes sure onDraw is called for this overlay.
        setWillNotDraw(false);
        setClickable(true);
        dimPaint.setColor(Color.argb(51, 0, 0, 0));
        dimPaint.setStyle(Paint.Style.FILL);
        cornerBracketPaint.setStyle(Paint.Style.STROKE);
        cornerBracketPaint.setStrokeCap(Paint.Cap.SQUARE);
        areaFillPaint.setStyle(Paint.Style.FILL);
        unselectedBorderPaint.setColor(PENDING_STROKE_COLOR);
        unselectedBorderPaint.setStyle(Paint.Style.STROKE);
        unselectedBorderPaint.setStrokeWidth(1f);
        // 2.5 dp converted to pixels, for example 5 px at density 2.0.
        cornerBracketStrokePx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2.5f, context.getResources().getDisplayMetrics());
        cornerBracketPaint.setStrokeWidth(cornerBracketStrokePx);
        float density = context.getResources().getDisplayMetrics().density;
        // Multiplying by density matches the dp conversions used elsewhere, so icon sizes scale
        // like the other dp values.
        markRightWPx = 29f * density;
        markRightHPx = 15f * density;
        markWrongWPx = 20f * density;
        markWrongHPx = 20f * density;
        gradingBadgeBgPaint.setColor(Color.argb(128, 0, 0, 0));
        gradingBadgeBgPaint.setStyle(Paint.Style.FILL);
        gradingBadgeTextPaint.setColor(Color.WHITE);
        gradingBadgeTextPaint.setAntiAlias(true);
        // 12 sp follows the user's font scale as well as screen density.
        gradingBadgeTextSizePx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 12f, context.getResources().getDisplayMetrics());
        gradingBadgeTextPaint.setTextSize(gradingBadgeTextSizePx);
        gradingBadgePadLeftPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10f, context.getResources().getDisplayMetrics());
        gradingBadgePadRightPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 8f, context.getResources().getDisplayMetrics());
        gradingBadgeHeightPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 28f, context.getResources().getDisplayMetrics());
        gradingSpinnerSizePx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 12f, context.getResources().getDisplayMetrics());
        gradingSpinnerStrokePx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1.5f, context.getResources().getDisplayMetrics());
        gradingSpinnerPaint.setStyle(Paint.Style.STROKE);
        gradingSpinnerPaint.setStrokeCap(Paint.Cap.ROUND);
        gradingSpinnerPaint.setColor(Color.WHITE);
        gradingSpinnerPaint.setStrokeWidth(gradingSpinnerStrokePx);
        gradeFailedBadgeHeightPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 22f, context.getResources().getDisplayMetrics());
        gradeFailedIconSizePx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 14f, context.getResources().getDisplayMetrics());
        gradeFailedBadgeGapPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 6f, context.getResources().getDisplayMetrics());
        gradingBadgeDividerPaint.setColor(Color.WHITE);
        gradingBadgeDividerPaint.setStrokeWidth(1f);
    }

    /** 批改模式：启用批改中/失败角标与旋转动画 */
    public void setQietiGradingMode(boolean qietiGradingMode) {
        // Returns early when the value is unchanged, so no extra spinner tick is posted and no
        // redraw is requested.
        if (this.qietiGradingMode == qietiGradingMode) {
            return;
        }
        this.qietiGradingMode = qietiGradingMode;
        updateGradingSpinnerAnimation();
        invalidate();
    }

    /**
     * 是否绘制批改中角标，并按需开启或关闭旋转动画。
     */
    public void setShowsProcessingBadge(boolean show) {
        if (this.showsProcessingBadge == show) {
            return;
        }
        this.showsProcessingBadge = show;
        updateGradingSpinnerAnimation();
        invalidate();
    }

    private void updateGradingSpinnerAnimation() {
        if (qietiGradingMode && showsProcessingBadge) {
            // Starts the tick loop; from then on the runnable reposts itself.
            postOnAnimation(gradingSpinnerRunnable);
        } else {
            // Drops any queued tick so the loop stops.
            removeCallbacks(gradingSpinnerRunnable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes any queued spinner tick so none runs after the view leaves the window.
        removeCallbacks(gradingSpinnerRunnable);
        super.onDetachedFromWindow();
    }

    public void setOcrMarks(@Nullable List<OcrMark> marks) {
        // Null and empty input both become the shared empty list, so drawOcrMarks can test isEmpty
        // without a null check.
        if (marks == null || marks.isEmpty()) {
            ocrMarks = Collections.emptyList();
        } else {
            ocrMarks = new ArrayList<>(marks);
        }
        invalidate();
    }

    /** OCR 标注坐标系宽高，与 OCR 点坐标一致；为 0 时按 1:1 绘制。 */
    public void setOcrMarkCoordinateSpace(float widthPx, float heightPx) {
        // Negative sizes clamp to 0, which drawOcrMarks treats as no coordinate space and draws at
        // scale 1.
        ocrCoordinateWidth = Math.max(0f, widthPx);
        ocrCoordinateHeight = Math.max(0f, heightPx);
        invalidate();
    }

    public void setOnUserSelectQuestionIndexListener(@Nullable OnUserSelectQuestionIndexListener listener) {
        this.onUserSelectQuestionIndexListener = listener;
    }

    public void setOnRegradeQuestionListener(@Nullable OnRegradeQuestionListener listener) {
        this.onRegradeQuestionListener = listener;
    }

    /** 多指手势及放大态下的平移交给该 View（如 {@link ZoomImageNewView}）。 */
    public void setPinchZoomDelegate(@Nullable View zoomView) {
        this.pinchZoomDelegate = zoomView;
    }

    /**
     * True for every event of a multi-pointer gesture: more than one pointer down, or a secondary
     * pointer going down or up; always false without a delegate.
     */
    private boolean shouldDelegateTouchToPinchZoom(MotionEvent event) {
        if (pinchZoomDelegate == null) {
            return false;
        }
        int action = event.getActionMasked();
        return event.getPointerCount() > 1
                || action == MotionEvent.ACTION_POINTER_DOWN
                || action == MotionEvent.ACTION_POINTER_UP;
    }

    /**
     * Single-finger pans are handed over only when the delegate is a ZoomImageNewView whose
     * isZoomed returns true; any other delegate receives only multi-pointer events.
     */
    private boolean shouldDelegatePanToPinchZoom() {
        return pinchZoomDelegate instanceof ZoomImageNewView
                && ((ZoomImageNewView) pinchZoomDelegate).isZoomed();
    }

    /**
     * Forwards a copy shifted by this view's window position minus the delegate's, so a point
     * keeps its screen place in the delegate's coordinates. Example: this view at window x 0 and
     * the delegate at x 40 give dx = -40, so a touch at x 100 here arrives at x 60 there.
     */
    private boolean dispatchToPinchZoom(MotionEvent event) {
        if (pinchZoomDelegate == null) {
            return false;
        }
        getLocationInWindow(pinchZoomOffsetSelfLoc);
        pinchZoomDelegate.getLocationInWindow(pinchZoomOffsetDelegateLoc);
        float dx = pinchZoomOffsetSelfLoc[0] - pinchZoomOffsetDelegateLoc[0];
        float dy = pinchZoomOffsetSelfLoc[1] - pinchZoomOffsetDelegateLoc[1];
        // Works on a copy so the event owned by the caller is not shifted; the copy is recycled
        // after dispatch.
        MotionEvent copy = MotionEvent.obtain(event);
        copy.offsetLocation(dx, dy);
        boolean consumed = pinchZoomDelegate.dispatchTouchEvent(copy);
        copy.recycle();
        return consumed;
    }

    /**
     * 配置题块并按最新布局重新计算命中区域。
     *
     * @param imageWidthPx   图片宽（与 questionArea 坐标系一致）
     * @param imageHeightPx  图片高
     */
    public void configure(float imageWidthPx,
            float imageHeightPx,
            @Nullable List<ImageResultsModel.ImageResultsBean.ResultBean> results) {
        // Resets the highlight, unlike the public refreshQuestions overload which keeps it.
        refreshQuestions(imageWidthPx, imageHeightPx, results, /* resetHighlight= */ true);
    }

    /**
     * 刷新题目数据但保留当前选中状态。
     * 会在后续 layout 后再次 {@link #rebuildHitRects()}，避免首帧 0×0 映射导致无镂空。
     */
    public void refreshQuestions(float imageWidthPx,
            float imageHeightPx,
            @Nullable List<ImageResultsModel.ImageResultsBean.ResultBean> results) {
        refreshQuestions(imageWidthPx, imageHeightPx, results, /* resetHighlight= */ false);
    }

    private void refreshQuestions(float imageWidthPx,
            float imageHeightPx,
            @Nullable List<ImageResultsModel.ImageResultsBean.ResultBean> results,
            boolean resetHighlight) {
        // Negative sizes clamp to 0, which leaves every hit rect empty until a positive size
        // arrives.
        mappingWidth = Math.max(0f, imageWidthPx);
        mappingHeight = Math.max(0f, imageHeightPx);
        // The list is copied, so later changes to the caller's list do not reach the view until
        // the next refresh, although the bean objects themselves are shared.
        questions.clear();
        if (results != null) {
            questions.addAll(results);
        }
        // Clears both index and hole rect so a new question set never shows a stale selection.
        if (resetHighlight) {
            highlightedIndex = -1;
            highlightHoleRect.setEmpty();
        }
        // Runs now so taps work at once when the view already has a size; on a 0x0 view it leaves
        // the hit-rect list empty.
        rebuildHitRects();
        if (!resetHighlight && highlightedIndex >= 0) {
            updateHighlightHoleRect();
        }
        invalidate();
        // 布局完成后再计算一次命中区域
        post(() -> {
            // The posted pass runs after the current layout and picks up the final view size; if a
            // kept index is now past the question count, updateHighlightHoleRect leaves the hole
            // empty and no brackets are drawn.
            rebuildHitRects();
            if (!resetHighlight) {
                updateHighlightHoleRect();
            }
            invalidate();
        });
    }

    /**
     * 高亮某一题；与卡片选中同步时传 {@code notifyListener=false}，避免回环。
     */
    public void setHighlightIndex(int index, boolean notifyListener) {
        // Any index outside 0..size-1, including -1, clears the selection and never notifies the
        // listener.
        int n = questions.size();
        if (n <= 0) {
            highlightedIndex = -1;
            highlightHoleRect.setEmpty();
            invalidate();
            return;
        }
        if (index < 0 || index >= n) {
            highlightedIndex = -1;
            highlightHoleRect.setEmpty();
            invalidate();
            return;
        }
        // The listener fires only when notifyListener is true and the index actually changes, so
        // selecting the current question again is silent.
        int prev = highlightedIndex;
        highlightedIndex = index;
        updateHighlightHoleRect();
        invalidate();
        if (notifyListener && onUserSelectQuestionIndexListener != null && index != prev) {
            onUserSelectQuestionIndexListener.onUserSelectQuestionIndex(index);
        }
    }

    public int getHighlightedIndex() {
        return highlightedIndex;
    }

    /** 当前承载的题目数量（与 {@link #questionHitRects} 一一对应）。 */
    public int getQuestionCount() {
        return questions.size();
    }

    /** 题号对应的题目下标；没有该题时返回 -1。 */
    public int indexOfQuestionId(String questionId) {
        // Linear scan returning the first match; questionId must be non-null because equals is
        // called on it, and null beans are skipped.
        for (int i = 0; i < questions.size(); i++) {
            ImageResultsModel.ImageResultsBean.ResultBean b = questions.get(i);
            if (b != null && questionId.equals(b.getQuestionId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 与 {@link #handleTap(float, float)} 选中的命中区域一致。
     * 题块尚未布局完成或 idx 无效时返回 false（{@code outRect} 保持 empty）。
     */
    public boolean getQuestionHighlightRect(int index, RectF outRect) {
        // Cleared first so outRect is empty whenever false is returned.
        outRect.setEmpty();
        if (index < 0 || index >= questionHitRects.size()) {
            return false;
        }
        RectF r = questionHitRects.get(index);
        if (r == null || r.isEmpty()) {
            return false;
        }
        outRect.set(r);
        return true;
    }

    /**
     * A retry-link hit is handled before selection. With a question selected, tapping it again
     * clears the selection, tapping another selects that one, and tapping outside every rect
     * clears it; with none selected, only a tap inside a rect has an effect. Overlapping rects
     * resolve to the lowest index, except that the selected rect is checked first.
     */
    public void handleTap(float x, float y) {
        if (tryHandleRegradeRetryTap(x, y)) {
            return;
        }
        int n = questionHitRects.size();
        if (n <= 0) {
            return;
        }
        int selected = highlightedIndex;
        if (selected >= 0 && selected < n) {
            RectF selectedRect = questionHitRects.get(selected);
            if (!selectedRect.isEmpty() && selectedRect.contains(x, y)) {
                setHighlightIndex(-1, /* notifyListener= */ false);
                return;
            }
            for (int i = 0; i < n; i++) {
                RectF r = questionHitRects.get(i);
                if (!r.isEmpty() && r.contains(x, y)) {
                    setHighlightIndex(i, /* notifyListener= */ true);
                    return;
                }
            }
            setHighlightIndex(-1, /* notifyListener= */ false);
            return;
        }
        for (int i = 0; i < n; i++) {
            RectF r = questionHitRects.get(i);
            if (!r.isEmpty() && r.contains(x, y)) {
                setHighlightIndex(i, true);
                return;
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A new view size changes the scale, so hit rects and the hole rect are rebuilt here;
        // onDraw itself never rebuilds them.
        super.onSizeChanged(w, h, oldw, oldh);
        rebuildHitRects();
        updateHighlightHoleRect();
    }

    /**
     * Builds one rect per entry of questions, in order, as the union of its non-empty scaled
     * areas; a null bean or one without usable areas gets an empty rect so indices stay aligned.
     * While the view or mapping size is 0 the list stays empty, and handleTap and onTouchEvent
     * then ignore taps.
     */
    private void rebuildHitRects() {
        questionHitRects.clear();
        float vw = getWidth();
        float vh = getHeight();
        if (vw <= 0f || vh <= 0f || mappingWidth <= 0f || mappingHeight <= 0f) {
            return;
        }
        for (ImageResultsModel.ImageResultsBean.ResultBean bean : questions) {
            // A new RectF per question, because the list keeps a reference to each one.
            RectF union = new RectF();
            boolean hasArea = false;
            List<ImageResultsModel.ImageResultsBean.ResultBean.QuestionAreaBean> areas =
                    bean != null ? bean.getQuestionArea() : null;
            if (areas != null) {
                for (ImageResultsModel.ImageResultsBean.ResultBean.QuestionAreaBean qa : areas) {
                    if (qa == null) {
                        continue;
                    }
                    RectF r = rectFromArea(qa, vw, vh);
                    if (!r.isEmpty()) {
                        // hasArea records whether union holds a real rect yet; the first usable
                        // area is copied in and later ones are merged.
                        if (!hasArea) {
                            union.set(r);
                            hasArea = true;
                        } else {
                            union.union(r);
                        }
                    }
                }
            }
            questionHitRects.add(hasArea ? union : new RectF());
        }
        // Keeps the hole rect in step with the rebuilt list.
        updateHighlightHoleRect();
    }

    /**
     * Copies the rect values, so later rebuilds of the list do not change it in place; an index
     * past the list leaves it empty.
     */
    private void updateHighlightHoleRect() {
        highlightHoleRect.setEmpty();
        if (highlightedIndex < 0 || highlightedIndex >= questionHitRects.size()) {
            return;
        }
        highlightHoleRect.set(questionHitRects.get(highlightedIndex));
    }

    /**
     * 将 questionArea 左上/右下坐标由 image 像素等比映射到当前 View 坐标系。
     * 注意：QuestionAreaBean 的坐标系语义为 left_x/left_y（左上）与 right_x/right_y（右下）。
     */
    private RectF rectFromArea(ImageResultsModel.ImageResultsBean.ResultBean.QuestionAreaBean ca,
            float vw, float vh) {
        // Each axis is scaled separately by view size over image size, so a view with another
        // aspect ratio stretches the rects. Example: image 1000x2000 in a 500x1000 view gives sx =
        // sy = 0.5, so area (100,200)-(300,400) maps to left 50, top 100, width 100, height 100.
        if (ca == null || mappingWidth <= 0f || mappingHeight <= 0f || vw <= 0f || vh <= 0f) {
            return new RectF();
        }
        float sx = vw / mappingWidth;
        float sy = vh / mappingHeight;
        float leftPx = ca.getLeft_x() * sx;
        float topPx = ca.getLeft_y() * sy;
        float widthPx = (ca.getRight_x() - ca.getLeft_x()) * sx;
        float heightPx = (ca.getRight_y() - ca.getLeft_y()) * sy;
        // Zero-size or inverted areas, with right before left or bottom above top, give an empty
        // rect and are left out of the union.
        if (widthPx <= 0f || heightPx <= 0f) {
            return new RectF();
        }
        // Keeps at least 1 px per side, so a positive width of 0.3 px still covers a whole pixel.
        float w = Math.max(1f, widthPx);
        float h = Math.max(1f, heightPx);
        return new RectF(leftPx, topPx, leftPx + w, topPx + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        if (w <= 0f || h <= 0f) {
            return;
        }
        // Retry rects are rebuilt during this pass; only questions drawn with a failed badge get a
        // non-empty entry.
        gradeFailedRetryHitRects.clear();
        for (int i = 0; i < questions.size(); i++) {
            ImageResultsModel.ImageResultsBean.ResultBean bean = questions.get(i);
            // Skips null beans and indices without a hit rect yet, such as before the first
            // layout.
            if (bean == null || i >= questionHitRects.size()) {
                continue;
            }
            RectF r = questionHitRects.get(i);
            if (r.isEmpty()) {
                continue;
            }
            boolean pending = isQuestionPending(bean);
            // The highlighted question gets a result-colored fill and no thin border, using the
            // wrong fill color while pending; every other question gets the default fill plus a 1
            // px border in PENDING_STROKE_COLOR.
            if (i == highlightedIndex) {
                int fillColor;
                if (pending) {
                    fillColor = WRONG_FILL_COLOR;
                } else {
                    fillColor = selectedAreaFillColorForResult(bean.getCorrectResult());
                }
                areaFillPaint.setColor(fillColor);
                canvas.drawRect(r, areaFillPaint);
            } else {
                areaFillPaint.setColor(DEFAULT_AREA_FILL_COLOR);
                canvas.drawRect(r, areaFillPaint);
                canvas.drawRect(r, unselectedBorderPaint);
            }

            // A failed badge takes priority over the in-progress badge; the latter is drawn only
            // while showsProcessingBadge is true.
            if (isQuestionGradeFailed(bean)) {
                drawGradingFailedBadge(canvas, r, i, bean);
            } else if (isQuestionGradingInProgress(bean) && showsProcessingBadge) {
                drawGradingBadge(canvas, r);
            }
        }

        // OCR icons are drawn after all fills and badges so they sit above them, and the corner
        // brackets go on top of everything.
        drawOcrMarks(canvas, w, h);

        if (highlightedIndex >= 0 && !highlightHoleRect.isEmpty()) {
            /* 四角 L 形描边：已批改按结果取色，否则 F44339 */
            int strokeColor = WRONG_STROKE_COLOR;
            // Only a positive correctResult picks the bracket color; 0 or below keeps
            // WRONG_STROKE_COLOR, and a positive value other than 1, 2 or 3 gives
            // PENDING_STROKE_COLOR.
            ImageResultsModel.ImageResultsBean.ResultBean bean = questions.get(highlightedIndex);
            if (bean != null) {
                int cr = bean.getCorrectResult();
                if (cr > 0) {
                    strokeColor = selectedStrokeColorForResult(cr);
                }
            }
            drawCornerBrackets(canvas, highlightHoleRect, strokeColor);
        }
    }

    /**
     * Traced case by case, every path returns false only when correctResult is positive, so a
     * non-null bean is pending exactly when correctResult is 0 or less; a null bean is always
     * pending.
     */
    private boolean isQuestionPending(ImageResultsModel.ImageResultsBean.ResultBean bean) {
        if (bean == null) {
            return true;
        }
        if (bean.getCorrectResult() > 0) {
            return false;
        }
        if (isQuestionGradeFailed(bean)) {
            return true;
        }
        if (!qietiGradingMode) {
            return true;
        }
        int gradeStatus = bean.getGradeStatus();
        // GradeStatus 为 0/1 表示当前题正在批改，CorrectResult 尚未回填，视为待批改。
        if (gradeStatus == GRADE_STATUS_GRADING || gradeStatus == 0) {
            return true;
        }
        if (gradeStatus == 2) {
            return bean.getCorrectResult() <= 0;
        }
        if (bean.isReady()
                || bean.getProcessStatus() == 2
                || bean.getProcessStatus() == 3) {
            return bean.getCorrectResult() <= 0;
        }
        return true;
    }

    /**
     * Failure is recognized only in grading mode, so the failed badge and its retry link never
     * appear outside it.
     */
    private boolean isQuestionGradeFailed(ImageResultsModel.ImageResultsBean.ResultBean bean) {
        return bean != null
                && qietiGradingMode
                && bean.getGradeStatus() == GRADE_STATUS_FAILED;
    }

    /**
     * 是否应显示「AI 批改中」角标；CorrectResult 已回填时视为批改完成。
     */
    private boolean isQuestionGradingInProgress(ImageResultsModel.ImageResultsBean.ResultBean bean) {
        // A null bean counts as in progress, though onDraw never passes one. Outside grading mode
        // the answer is correctResult <= 0; in grading mode a failed bean or a positive
        // correctResult gives false, and every other path gives true, since correctResult <= 0 is
        // already known by then.
        if (bean == null) {
            return true;
        }
        if (isQuestionGradeFailed(bean)) {
            return false;
        }
        if (!qietiGradingMode) {
            return bean.getCorrectResult() <= 0;
        }
        if (bean.getCorrectResult() > 0) {
            return false;
        }
        int gradeStatus = bean.getGradeStatus();
        if (gradeStatus == GRADE_STATUS_GRADING || gradeStatus == 0) {
            return true;
        }
        if (gradeStatus == GRADE_STATUS_FAILED) {
            return false;
        }
        if (gradeStatus == 2) {
            return bean.getCorrectResult() <= 0;
        }
        if (bean.isReady()
                || bean.getProcessStatus() == 2
                || bean.getProcessStatus() == 3) {
            return bean.getCorrectResult() <= 0;
        }
        return true;
    }

    /**
     * 失败角标上「重新批改」点击命中时回调，避免落到选题。
     *
     * @return 是否已消费本次点击
     */
    private boolean tryHandleRegradeRetryTap(float x, float y) {
        // Without a listener the retry link does nothing and the tap falls through to selection. A
        // hit counts only if the question is still failed, still allows regrade and has a
        // non-empty id; otherwise the search continues and may end with false.
        if (onRegradeQuestionListener == null) {
            return false;
        }
        for (int i = 0; i < gradeFailedRetryHitRects.size(); i++) {
            RectF rr = gradeFailedRetryHitRects.get(i);
            if (rr == null || rr.isEmpty() || !rr.contains(x, y)) {
                continue;
            }
            // After a refresh with fewer questions and before the next draw, the rect list can be
            // longer than questions; this bound check covers that.
            if (i < questions.size()) {
                ImageResultsModel.ImageResultsBean.ResultBean b = questions.get(i);
                if (b != null && isQuestionGradeFailed(b) && Boolean.TRUE.equals(b.getCanRegrade())) {
                    String qid = b.getQuestionId();
                    if (!TextUtils.isEmpty(qid)) {
                        onRegradeQuestionListener.onRegradeQuestion(i, qid);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Pads the retry list with empty rects up to questionIndex, so it can be indexed by question
     * and gaps stand for questions without a link.
     */
    private void drawGradingFailedBadge(Canvas canvas, RectF zone, int questionIndex,
            ImageResultsModel.ImageResultsBean.ResultBean bean) {
        while (gradeFailedRetryHitRects.size() <= questionIndex) {
            gradeFailedRetryHitRects.add(new RectF());
        }
        gradeFailedRetryHitRects.get(questionIndex).setEmpty();

        String failText = getContext().getString(R.string.work_preview_grade_failed);
        String retryText = getContext().getString(R.string.work_preview_regrade_retry);
        boolean canRetry = Boolean.TRUE.equals(bean.getCanRegrade());
        float failW = gradingBadgeTextPaint.measureText(failText);
        float retryW = canRetry ? gradingBadgeTextPaint.measureText(retryText) : 0f;
        // Two gaps plus 1 px for the divider line drawn between them.
        float gapBar = canRetry ? gradeFailedBadgeGapPx * 2f + 1f : 0f;
        float iconPart = drawableGradeFailedIcon != null ? gradeFailedIconSizePx + gradeFailedBadgeGapPx : 0f;
        float badgeMinW = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 96f, getResources().getDisplayMetrics());
        float badgeMaxW = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 160f, getResources().getDisplayMetrics());
        float contentW = iconPart + failW + gapBar + retryW + gradingBadgePadLeftPx + gradingBadgePadRightPx;
        // Content width clamped to 96-160 dp; at density 2.0 that is 192-320 px, so content of 250
        // px keeps 250 and content of 150 px widens to 192.
        float badgeW = Math.min(badgeMaxW, Math.max(badgeMinW, contentW));
        float badgeH = gradeFailedBadgeHeightPx;
        float bl = zone.left;
        float bt = zone.top;
        gradingBadgeRect.set(bl, bt, bl + badgeW, bt + badgeH);
        // Badge sits at the zone's top-left with a fixed 4 px corner radius that is not scaled by
        // density.
        canvas.drawRoundRect(gradingBadgeRect, 4f, 4f, gradingBadgeBgPaint);

        float textCursor = gradingBadgeRect.left + gradingBadgePadLeftPx;
        float cy = gradingBadgeRect.centerY();
        if (drawableGradeFailedIcon != null) {
            int il = Math.round(textCursor);
            int it = Math.round(cy - gradeFailedIconSizePx * 0.5f);
            drawableGradeFailedIcon.setBounds(il, it, Math.round(il + gradeFailedIconSizePx),
                    Math.round(it + gradeFailedIconSizePx));
            drawableGradeFailedIcon.draw(canvas);
            textCursor += gradeFailedIconSizePx + gradeFailedBadgeGapPx;
        }
        Paint.FontMetrics fm = gradingBadgeTextPaint.getFontMetrics();
        // Subtracting half of ascent plus descent centers the glyphs; ascent is negative, so
        // ascent -20 and descent 6 put the baseline 7 px below the badge center.
        float textY = cy - (fm.ascent + fm.descent) * 0.5f;
        canvas.drawText(failText, textCursor, textY, gradingBadgeTextPaint);
        textCursor += failW;

        if (canRetry) {
            float lineX = textCursor + gradeFailedBadgeGapPx;
            canvas.drawLine(lineX, gradingBadgeRect.top + 4f, lineX, gradingBadgeRect.bottom - 4f,
                    gradingBadgeDividerPaint);
            float retryStart = lineX + gradeFailedBadgeGapPx;
            // Underline is turned on only for the retry text and switched off right after, since
            // the paint is shared with the failure text and the other badge.
            gradingBadgeTextPaint.setUnderlineText(true);
            canvas.drawText(retryText, retryStart, textY, gradingBadgeTextPaint);
            gradingBadgeTextPaint.setUnderlineText(false);
            // The retry hit rect spans the full badge height and the measured retry text width,
            // starting just after the divider gap.
            gradeFailedRetryHitRects.get(questionIndex).set(
                    retryStart, gradingBadgeRect.top, retryStart + retryW, gradingBadgeRect.bottom);
        }
    }

    /**
     * Badge width is 52% of the zone width clamped to 96-150 dp, independent of the text; at
     * density 2.0 a 400 px zone gives 208 px, inside 192-300.
     */
    private void drawGradingBadge(Canvas canvas, RectF zone) {
        String text = getContext().getString(R.string.work_preview_ai_grading);
        gradingBadgeTextPaint.measureText(text);
        float badgeMinW = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 96f, getResources().getDisplayMetrics());
        float badgeMaxW = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 150f, getResources().getDisplayMetrics());
        float badgeW = Math.min(badgeMaxW, Math.max(badgeMinW, zone.width() * 0.52f));
        float badgeH = gradingBadgeHeightPx;

        gradingBadgeRect.set(
                zone.left,
                zone.top,
                zone.left + badgeW,
                zone.top + badgeH);
        canvas.drawRoundRect(gradingBadgeRect, 4f, 4f, gradingBadgeBgPaint);

        float spinSize = gradingSpinnerSizePx;
        // Spinner center sits half a spinner size inside the left padding and on the badge's
        // vertical center; its radius is 45% of the spinner size.
        float sx = gradingBadgeRect.left + gradingBadgePadLeftPx + spinSize * 0.5f;
        float sy = gradingBadgeRect.centerY();
        float r = spinSize * 0.45f;
        canvas.save();
        canvas.rotate(gradingSpinnerDegrees, sx, sy);
        // Draws a 252-degree arc starting at the top, leaving a 108-degree gap; rotating the
        // canvas about the center by the current angle animates it, and save/restore keep the
        // rotation off the text.
        canvas.drawArc(sx - r, sy - r, sx + r, sy + r, -90f, 252f, false, gradingSpinnerPaint);
        canvas.restore();

        // Text starts 6 px, not scaled by density, after the spinner's right edge.
        float tx = sx + spinSize * 0.5f + 6f;
        Paint.FontMetrics fm = gradingBadgeTextPaint.getFontMetrics();
        float ty = gradingBadgeRect.centerY() - (fm.ascent + fm.descent) * 0.5f;
        canvas.drawText(text, tx, ty, gradingBadgeTextPaint);
    }

    /**
     * Arm length is 32 dp capped at 22% of the shorter side, then raised to at least 12 dp, so the
     * floor wins on small rects. At density 2.0 a 200x100 rect gives min(64, 22) = 22, raised to
     * 24 px.
     */
    private void drawCornerBrackets(Canvas canvas, RectF hole, int strokeColor) {
        cornerBracketPaint.setColor(strokeColor);
        // 四角粗线仅画「L 形」转角，略短于整边，不覆盖镂空两侧
        float hw = hole.width();
        float hh = hole.height();
        float arm = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 32f, getResources().getDisplayMetrics());
        arm = Math.min(arm, Math.min(hw, hh) * 0.22f);
        arm = Math.max(arm, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 12f, getResources().getDisplayMetrics()));

        float l = hole.left;
        float t = hole.top;
        float r = hole.right;
        float b = hole.bottom;
        // Inner end points of the arms along each edge, measured in from the corners.
        float ar = l + arm;
        float tb = t + arm;
        float rl = r - arm;
        float bt = b - arm;

        // Top-left
        canvas.drawLine(l, t, ar, t, cornerBracketPaint);
        canvas.drawLine(l, t, l, tb, cornerBracketPaint);
        // Top-right
        canvas.drawLine(rl, t, r, t, cornerBracketPaint);
        canvas.drawLine(r, t, r, tb, cornerBracketPaint);
        // Bottom-left
        canvas.drawLine(l, bt, l, b, cornerBracketPaint);
        canvas.drawLine(l, b, ar, b, cornerBracketPaint);
        // Bottom-right
        canvas.drawLine(r, bt, r, b, cornerBracketPaint);
        canvas.drawLine(rl, b, r, b, cornerBracketPaint);
    }

    /**
     * correctResult 1 maps to the correct color, 2 and 3 to the wrong color, and anything else to
     * the pending color.
     */
    private static int selectedStrokeColorForResult(int correctResult) {
        if (correctResult == 1) {
            return CORRECT_STROKE_COLOR;
        }
        if (correctResult == 2 || correctResult == 3) {
            return WRONG_STROKE_COLOR;
        }
        return PENDING_STROKE_COLOR;
    }

    /**
     * Same mapping as the stroke colors but with the translucent fills; values other than 1, 2 or
     * 3 get the default fill.
     */
    private static int selectedAreaFillColorForResult(int correctResult) {
        if (correctResult == 1) {
            return CORRECT_FILL_COLOR;
        }
        if (correctResult == 2 || correctResult == 3) {
            return WRONG_FILL_COLOR;
        }
        return DEFAULT_AREA_FILL_COLOR;
    }

    /** 按 OCR 坐标系缩放标注区域，并在其中心以固定尺寸绘制对错图标。 */
    private void drawOcrMarks(Canvas canvas, float w, float h) {
        // Each box is scaled per axis into view space and its icon centered there. Example: OCR
        // space 2000x1000 on a 1000x500 view gives scale 0.5, so box (400,200)-(600,300) becomes
        // (200,100)-(300,150) and the icon is centered at (250,125).
        if (ocrMarks.isEmpty() || w <= 0f || h <= 0f) {
            return;
        }
        boolean hasSpace = ocrCoordinateWidth > 0f && ocrCoordinateHeight > 0f;
        float scaleX = hasSpace ? (w / ocrCoordinateWidth) : 1f;
        float scaleY = hasSpace ? (h / ocrCoordinateHeight) : 1f;
        for (OcrMark m : ocrMarks) {
            float left = m.left * scaleX;
            float top = m.top * scaleY;
            float right = m.right * scaleX;
            float bottom = m.bottom * scaleY;
            markRect.set(left, top, right, bottom);
            // Zero-size or inverted boxes are skipped.
            if (markRect.width() <= 0f || markRect.height() <= 0f) {
                continue;
            }
            Drawable icon = null;
            float targetWPx;
            float targetHPx;
            // correctResult 3 reuses the sizes for 1 with its own icon; any value other than 1, 2
            // or 3 draws nothing.
            if (m.correctResult == 1) {
                icon = drawableMarkRight;
                targetWPx = markRightWPx;
                targetHPx = markRightHPx;
            } else if (m.correctResult == 2) {
                icon = drawableMarkError;
                targetWPx = markWrongWPx;
                targetHPx = markWrongHPx;
            } else if (m.correctResult == 3) {
                icon = drawableMarkHalfRight;
                targetWPx = markRightWPx;
                targetHPx = markRightHPx;
            } else {
                continue;
            }
            // A drawable that failed to load skips that mark.
            if (icon != null) {
                drawMarkIcon(canvas, markRect, icon, targetWPx, targetHPx);
            }
        }
    }

    /**
     * Icon size is fixed and independent of the box, so a small box still gets a full-size icon
     * centered on it; bounds are rounded to whole pixels.
     */
    private void drawMarkIcon(Canvas canvas, RectF anchor, Drawable d, float targetWPx, float targetHPx) {
        float cx = anchor.centerX();
        float cy = anchor.centerY();
        float left = cx - targetWPx * 0.5f;
        float top = cy - targetHPx * 0.5f;
        d.setBounds(
                Math.round(left),
                Math.round(top),
                Math.round(left + targetWPx),
                Math.round(top + targetHPx));
        d.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Multi-pointer events go straight to the delegate with the pan flag cleared, and the
        // delegate's return value is used as this view's.
        if (shouldDelegateTouchToPinchZoom(event)) {
            panDelegatedToZoom = false;
            return dispatchToPinchZoom(event);
        }
        // With no hit rects, single-pointer events are not handled here, and a declined
        // ACTION_DOWN means the rest of that gesture is not delivered to this view.
        if (questionHitRects.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Records the down point for slop checks, resets both gesture flags and starts the
                // tap detector's gesture.
                touchDownX = event.getX();
                touchDownY = event.getY();
                scrollingGesture = false;
                panDelegatedToZoom = false;
                tapDetector.onTouchEvent(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                // When the delegate is zoomed and movement passes touchSlop, the gesture is handed
                // over once: a synthetic ACTION_DOWN at the original point starts the delegate's
                // gesture, and the parent is asked not to intercept. With touchSlop 16, a move of
                // (10,13) gives 100 + 169 = 269 > 256, so it is handed over.
                if (!panDelegatedToZoom && shouldDelegatePanToPinchZoom()) {
                    float dx = event.getX() - touchDownX;
                    float dy = event.getY() - touchDownY;
                    if (dx * dx + dy * dy > (float) touchSlop * touchSlop) {
                        panDelegatedToZoom = true;
                        scrollingGesture = true;
                        // The synthetic down reuses the real down time, so the delegate sees one
                        // continuous gesture.
                        MotionEvent down = MotionEvent.obtain(
                                event.getDownTime(),
                                event.getEventTime(),
                                MotionEvent.ACTION_DOWN,
                                touchDownX,
                                touchDownY,
                                event.getMetaState());
                        dispatchToPinchZoom(down);
                        down.recycle();
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                // Once handed over, every later move goes to the delegate and this view's own slop
                // tracking is skipped.
                if (panDelegatedToZoom) {
                    return dispatchToPinchZoom(event);
                }
                // Marks the gesture as a scroll once it leaves the slop; it stays marked until up
                // or cancel resets it.
                if (!scrollingGesture) {
                    float dx = event.getX() - touchDownX;
                    float dy = event.getY() - touchDownY;
                    if (dx * dx + dy * dy > (float) touchSlop * touchSlop) {
                        scrollingGesture = true;
                    }
                }
                return !scrollingGesture;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A handed-over pan ends by forwarding the up or cancel to the delegate; the tap
                // detector never sees it, so no tap fires.
                if (panDelegatedToZoom) {
                    panDelegatedToZoom = false;
                    scrollingGesture = false;
                    return dispatchToPinchZoom(event);
                }
                // The detector sees only the down and this event, so the slop check here is what
                // keeps drags from becoming taps.
                boolean consumed = !scrollingGesture && tapDetector.onTouchEvent(event);
                scrollingGesture = false;
                return consumed;
            default:
                // Other actions, such as pointer events when no delegate is set, are claimed
                // without further effect.
                return true;
        }
    }

}
