/*
 * A handwriting canvas view: touch strokes are drawn into an off-screen white bitmap (mBitmap)
 * through mCanvas, and onDraw copies that bitmap to the screen inside a rounded-corner outline. In
 * draw mode each ACTION_MOVE extends a smoothed path and redraws it onto the bitmap. In eraser
 * mode the recent touch points form triangles drawn with a separate paint. ACTION_UP commits the
 * stroke: a snapshot goes onto a bounded undo stack, the redo stack is emptied, and the image is
 * written to savePath and recorded on the answer item. showExistPage or clear seeds the bitmap and
 * the base undo snapshot after layout.
 */
package com.galtetix.launcher.ui.train.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.galtetix.launcher.bean.InputAnswerBean;
import com.galtetix.launcher.ui.train.util.OnViewStatusListener;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.PhotoUtil;
import com.galtetix.launcher.util.StringHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;

/**
 * mBitmap holds everything that is shown. History and file operations either read it through
 * getCurrentNoteBitmap or replace it with bitmaps built by Bitmap.createBitmap.
 */
public class NoteViewNew extends View {
    private static final String TAG = "NoteView";
    /**
     * pushHistorySnapshot trims the undo deque to 20 entries. The bottom entry is the base state
     * that prevStep never pops, so at most 19 commits can be undone.
     */
    private static final int MAX_HISTORY_SIZE = 20;
    /**
     * Converted to pixels once in initView through the display density; for example, 10 dp at
     * density 2.0 gives a 20 px radius for the outline and mClipPath.
     */
    private static final float DEFAULT_CORNER_RADIUS_DP = 10f;

    /**
     * DRAW inks with mPaint; ERASER draws triangles with mCircleEPaint. Switching modes through
     * setMode also resets mPaint's color.
     */
    public enum Mode {
        DRAW, ERASER,
    }
    private Mode mMode = Mode.DRAW;
    private Paint mCircleEPaint;
    private Rect mRenderRect;
    private String savePath;
    private Canvas mCanvas = null;
    //view的恢复
    private Bitmap mBitmap = null;
    private Bitmap mBGBitmap = null;
    private final RectF mClipRect = new RectF();
    private final Path mClipPath = new Path();
    private float mCornerRadiusPx;

    private Path mPath;
    private float mLastX = 0, mLastY = 0;

    /**
     * Eraser triangle points. mLineStart stays at the down point; each move shifts mLineEnd into
     * mLineMiddle and takes the new point as mLineEnd. For example, down (0,0), move (5,0), then
     * move (5,5) gives the triangle (0,0),(5,0),(5,5).
     */
    private PointF mLineStart;
    private PointF mLineMiddle;
    private PointF mLineEnd;
    /**
     * Size used to create bitmaps. It is set in onSizeChanged and refilled from getWidth/getHeight
     * by several methods while it is still zero or less.
     */
    private int mViewWidth;
    private int mViewHeight;

    private Paint mPaint;
    private String mBackgroundPath = null;
    private boolean mIsWrited = false; //文件已存在时，改写后返回true
    /**
     * Gates savePendingStrokeToDisk. It is set by a draw move, by setNoteBitmap,
     * applyHistoryBitmap and showExistPage, and by clear's argument.
     */
    private boolean isContent = false;
    /**
     * When false, onTouchEvent ignores all events and the gesture-exclusion rect is removed.
     */
    private boolean isCanWrite =  true;
    private InputAnswerBean item;

    /**
     * setPaintColor reads these arrays only at index 0: red, green and blue take shader[0], and
     * black takes shader1[0].
     */
    Shader[] shader = new Shader[8];
    Shader[] shader1 = new Shader[8];

    /**
     * Snapshots with the newest at the head. The undo head mirrors the current committed state;
     * the redo deque holds states left by prevStep.
     */
    private final Deque<Bitmap> mUndoStack = new ArrayDeque<>();
    private final Deque<Bitmap> mRedoStack = new ArrayDeque<>();

    /**
     * A no-op listener gives onLayout and the touch code a target before setOnViewListener
     * replaces it.
     */
    private OnViewStatusListener mOnViewStatusListener = new OnViewStatusListener() {
        @Override
        public void onViewInited() {
        }

        @Override
        public void onRenderRect(Bitmap bitmap,  Rect rect) {

        }

    };

    /**
     * Both constructors share initView, so views created in code and views inflated from XML are
     * set up the same way.
     */
    public NoteViewNew(Context context) {
        super(context);
        initView();
    }

    public NoteViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Sets up the paints, the eraser points and the rounded outline. No bitmap is made here
     * because the size is unknown until layout.
     */
    private void initView() {
        mLineStart = new PointF(0, 0);
        mLineMiddle = new PointF(0, 0);
        mLineEnd = new PointF(0, 0);

        mCornerRadiusPx = dp2px(DEFAULT_CORNER_RADIUS_DP);

        // With clip-to-outline on, the system crops all drawing to the provider's rounded
        // rectangle, apart from mClipPath.
        setClipToOutline(true);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline reads the current width and height, so updateClipPath must call
                // invalidateOutline after a resize for the outline to follow.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), mCornerRadiusPx);
            }
        });

        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setDither(true);
        mPaint.setStrokeWidth(DrawUtils.PEN_WIDTH_DEFAULT);//线宽
        mPaint.setStrokeCap(Paint.Cap.ROUND);//两端成圆角
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        // Opaque black is the same value setMode(DRAW) applies, so the default pen matches draw
        // mode.
        mPaint.setColor(0xFF000000);

        mCircleEPaint = new Paint();
        // With source alpha 0, SRC_IN produces alpha 0 and color 0. The eraser triangle therefore
        // turns mBitmap pixels transparent rather than white.
        mCircleEPaint.setAlpha(0);
        mCircleEPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        mCircleEPaint.setStrokeJoin(Paint.Join.ROUND);
        mCircleEPaint.setStrokeCap(Paint.Cap.ROUND);
        mCircleEPaint.setStrokeWidth(DrawUtils.CIRCLE_ERASER_WIDTH_DEFAULT);
        // FILL_AND_STROKE fills the triangle and also strokes its edges with round caps. This
        // widens the erased area by half the stroke width on every side.
        mCircleEPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        mRenderRect = new Rect(0, 0, 0, 0);
        mPath = new Path();
        invalidate();
    }

    private float dp2px(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    /**
     * Rebuilds the rounded-rectangle path for the current size and makes the outline provider run
     * again, so the clip follows the new size.
     */
    private void updateClipPath() {
        mClipRect.set(0, 0, getWidth(), getHeight());
        mClipPath.reset();
        mClipPath.addRoundRect(mClipRect, mCornerRadiusPx, mCornerRadiusPx, Path.Direction.CW);
        mClipPath.close();
        invalidateOutline();
    }

    /**
     * Colors are compared exactly. Only the framework RED, GREEN, BLUE and BLACK constants change
     * the shader; any other value keeps the previous shader. 0xFF000000 equals Color.BLACK, so
     * setMode(DRAW) takes the black branch.
     */
    public void setPaintColor(int color) {
        Log.d(TAG, "Flash test : ++++++ setPaintColor color = " + color);
        switch (color) {
            case Color.RED:
            case Color.GREEN:
            case Color.BLUE:
                mPaint.setShader(shader[0]);
                break;
            case Color.BLACK:
                mPaint.setShader(shader1[0]);
                break;
            default:
                break;
        }
        mPaint.setColor(color);
        // White switches mPaint to CLEAR, which wipes pixels to transparent instead of painting
        // white. Any other color removes the transfer mode again.
        if (color == Color.WHITE) {
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            mPaint.setXfermode(null);
        }
    }

    public Mode getMode() {
        return mMode;
    }

    /**
     * Does nothing when the mode is unchanged, so it does not overwrite a color set earlier
     * through setPaintColor.
     */
    public void setMode(Mode mode) {
        if (mode != mMode) {
            mMode = mode;
            if (mMode == Mode.DRAW) {
                setPaintColor(0xFF000000);
            } else {
                setPaintColor(Color.WHITE);
            }
        }
    }

    /**
     * Returning false while writing is off lets the event pass to views below. Otherwise every
     * action is consumed, including the default branch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isCanWrite)
            return false;

        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mMode == Mode.DRAW) {
                    mLastX = x;
                    mLastY = y;
                    // Each stroke starts a new Path. Earlier strokes are not redrawn because they
                    // already live in mBitmap.
                    mPath = new Path();
                    mPath.moveTo(x, y);
                } else {
                    mLineStart.x = x;
                    mLineStart.y = y;
                    mLineMiddle.x = x;
                    mLineMiddle.y = y;
                    mLineEnd.x = x;
                    mLineEnd.y = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                // No segment is added for the up point. The stroke ends at the midpoint reached by
                // the last move.
                if (mMode == Mode.DRAW) {
                    mLastX = 0;
                    mLastY = 0;
                    invalidate();
                } else {
                    mLineMiddle.x = mLineEnd.x;
                    mLineMiddle.y = mLineEnd.y;
                    mLineEnd.x = x;
                    mLineEnd.y = y;
                    circleEraser();
                    invalidate();
                }
                // Runs in both modes, even for a tap without movement. The commit does nothing
                // while isContent is still false, and eraser moves never set isContent.
                savePendingStrokeToDisk();
                if (mOnViewStatusListener != null)
                mOnViewStatusListener.onRenderRect(mBitmap, mRenderRect);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mMode == Mode.DRAW) {
                    // The bitmap is created lazily on the first draw move if showExistPage or
                    // clear has not made one. initBitmap needs mViewWidth and mViewHeight to be
                    // above zero.
                    if (mBitmap == null) {
                        initBitmap();
                    }

                    // Width is reset on every move, so any other width set on mPaint is
                    // overwritten while drawing.
                    mPaint.setStrokeWidth(DrawUtils.PEN_WIDTH_DEFAULT);
                    if (mPath == null) {
                        // 防止 ACTION_MOVE 在 ACTION_DOWN 之前到达导致 NPE
                        Log.w(TAG, "mPath is null in ACTION_MOVE, reinitializing");
                        mPath = new Path();
                        mPath.moveTo(mLastX, mLastY);
                    }
                    if (mPath != null) {
                        // The previous point is the control point and the midpoint to the new
                        // point is the end point; for example, last (10,10) and new (20,30) give
                        // quadTo(10,10, 15,20).
                        mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                    }
                    // The whole path from the down point is drawn again on each move, repainting
                    // pixels already drawn with the same paint.
                    mCanvas.drawPath(mPath, mPaint);
                    mIsWrited = true;
                    isContent = true;
                    // renderRect reads mLastX and mLastY, so it must run before they are updated
                    // below.
                    renderRect(x, y, 10f);
                    invalidate();
                    mLastX = x;
                    mLastY = y;
                } else {
                    // Eraser moves do not invalidate. The erased area appears at the next redraw,
                    // which ACTION_UP requests.
                    mLineMiddle.x = mLineEnd.x;
                    mLineMiddle.y = mLineEnd.y;
                    mLineEnd.x = x;
                    mLineEnd.y = y;
                    circleEraser();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // The gesture is dropped without a commit to history or disk, but pixels already
                // drawn during it stay in mBitmap.
                mPath = null;
                mLastX = 0;
                mLastY = 0;
                break;
            default:
                // Any other action, such as a second finger going down or up, only moves the last
                // point.
                mLastX = x;
                mLastY = y;
                break;
        }
        return true;
    }

    /**
     * Bounding box of the segment from (mLastX, mLastY) to (x, y), padded by r and clamped to the
     * view. For example, last (5,50), new (40,20) and r 10 give left -5→0, top 10, right 50,
     * bottom 60.
     */
    private void renderRect(float x, float y, float r) {
        int left = (int) (Math.min(mLastX, x) - r);
        int top = (int) (Math.min(mLastY, y) - r);
        int right = (int) (Math.max(x, mLastX) + r);
        int bottom = (int) (Math.max(y, mLastY) + r);
        mRenderRect.left = left <= 0 ? 0 : left;
        mRenderRect.top = top <= 0 ? 0 : top;
        mRenderRect.right = right >= getWidth() ? getWidth() : right;
        mRenderRect.bottom = bottom >= getHeight() ? getHeight() : bottom;

        int renderWidth = mRenderRect.right - mRenderRect.left;
        int renderHeight = mRenderRect.bottom - mRenderRect.top;
        // An empty box, such as a segment pressed against a clamped edge, skips the listener.
        if (renderWidth == 0 || renderHeight == 0)
            return;
        if (mOnViewStatusListener != null) {
            mOnViewStatusListener.onRenderRect(mBitmap, mRenderRect);
            mOnViewStatusListener.onRenderRect(mBitmap, mRenderRect);
        }
    }

    /**
     * Creates the white stroke bitmap and its canvas only when they are missing.
     */
    private void initBitmap() {
        if (mBitmap == null) {
            mBitmap = Bitmap.createBitmap(mViewWidth, mViewHeight, Bitmap.Config.ARGB_8888);
            mBitmap.eraseColor(0xFFFFFFFF);
        }
        if (mCanvas == null) {
            mCanvas = new Canvas(mBitmap);
        }
        Rect rect = new Rect(0, 0, mViewWidth, mViewHeight);
        mCanvas.drawBitmap(mBitmap, null, rect, mPaint);
    }

    /**
     * A null path gives a white bitmap at view size, or 10×10 when the size is unknown. A readable
     * image is scaled on each axis separately to exactly fill the view: 800×600 into 400×600
     * scales by 0.5 and 1.0, so the aspect ratio can change.
     */
    private void createBGBitmap(String filePath) {
        if (filePath == null) {
            if (mViewWidth != 0 && mViewHeight != 0)
                mBGBitmap = Bitmap.createBitmap(mViewWidth, mViewHeight, Bitmap.Config.ARGB_8888);
            else
                mBGBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(mBGBitmap);
            canvas.drawColor(Color.WHITE);
        } else {
            try {
                FileInputStream fis = new FileInputStream(filePath);
                Bitmap bmp = BitmapFactory.decodeStream(fis);
                if (bmp == null) {
                    // An undecodable file falls back to the white background.
                    createBGBitmap(null);
                } else {
                    int width = bmp.getWidth();
                    int height = bmp.getHeight();
                    float scaleWidth = ((float) mViewWidth) / width;
                    float scaleHeight = ((float) mViewHeight) / height;
                    Matrix matrix = new Matrix();
                    matrix.postScale(scaleWidth, scaleHeight);
                    mBGBitmap = Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, true);
                }
            } catch (FileNotFoundException e) {
                // A missing file leaves mBGBitmap as it was.
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the live bitmap, so callers that keep it see later strokes. Before layout, with no
     * bitmap yet, it returns null; otherwise it creates a white one on demand.
     */
    public Bitmap getCurrentNoteBitmap() {
        if (mBitmap == null) {
            if (mViewWidth <= 0 || mViewHeight <= 0) {
                mViewWidth = getWidth();
                mViewHeight = getHeight();
            }
            if (mViewWidth <= 0 || mViewHeight <= 0) {
                return null;
            }
            mBitmap = Bitmap.createBitmap(mViewWidth, mViewHeight, Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(mBitmap);
            mCanvas.drawColor(Color.WHITE);
        }
        return mBitmap;
    }

    /**
     * Pushes a bitmap made from the snapshot and recycles the oldest entries past the limit.
     * Failures such as running out of memory are caught and logged, leaving the history one entry
     * shorter.
     */
    private void pushHistorySnapshot(Bitmap snapshot) {
        if (snapshot == null) return;
        try {
            Bitmap historyClone = Bitmap.createBitmap(snapshot);
            mUndoStack.push(historyClone);
            while (mUndoStack.size() > MAX_HISTORY_SIZE) {
                Bitmap removed = mUndoStack.removeLast();
                if (removed != null && !removed.isRecycled()) {
                    removed.recycle();
                }
            }
        } catch (Throwable t) {
            LogUtil.e("NoteViewNew pushHistorySnapshot error: " + t.getMessage());
        }
    }

    /**
     * Each commit calls this, so redo only works directly after undo and before any new stroke.
     */
    private void clearRedoStack() {
        while (!mRedoStack.isEmpty()) {
            Bitmap removed = mRedoStack.pop();
            if (removed != null && !removed.isRecycled()) {
                removed.recycle();
            }
        }
    }

    /**
     * Null clears the canvas. Otherwise the source is drawn unscaled at the top-left of a white
     * view-sized bitmap: a larger source is cropped and a smaller one leaves white margins. The
     * undo and redo stacks are not changed, and the source is not recycled here.
     */
    public void setNoteBitmap(Bitmap source) {
        if (source == null) {
            clear(false);
            return;
        }
        resetDrawingState();
        if (mViewWidth <= 0 || mViewHeight <= 0) {
            mViewWidth = getWidth();
            mViewHeight = getHeight();
        }

        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }

        // 统一恢复到当前视图尺寸，避免外部图片尺寸与控件尺寸不一致导致坐标偏移。
        if (mViewWidth > 0 && mViewHeight > 0) {
            mBitmap = Bitmap.createBitmap(mViewWidth, mViewHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(mBitmap);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(source, 0f, 0f, null);
        } else {
            // Before layout, the source's own size is used instead.
            mBitmap = Bitmap.createBitmap(source);
        }
        mCanvas = new Canvas(mBitmap);

        isContent = true;
        invalidate();
    }

    //如果手写笔迹写在已有内容上，返回true
    public boolean isHandwritingExist() {
        // Set by any draw move and at the end of clear; resetDrawingState clears it.
        return mIsWrited;
    }

    //判断有没有内容
    public boolean getIsContent() {
        return this.isContent;
    }

    private void resetDrawingState() {
        mPath = null;
        mLastX = 0;
        mLastY = 0;
        mIsWrited = false;
    }

    //参数表示是否有内容，画布总是清为空白
    public void clear(boolean isContent) {
        // The stacks are emptied before the white bitmap is pushed, so it becomes the single base
        // entry that prevStep cannot undo past.
        resetDrawingState();
        if (mBitmap != null)
            mBitmap.eraseColor(0xFFFFFFFF);
        mIsWrited = false;
        createBGBitmap(null);
        invalidate();
        mIsWrited = true;
        this.isContent = isContent;
        mUndoStack.clear();
        mRedoStack.clear();
        Bitmap now = getCurrentNoteBitmap();
        if (now != null) {
            pushHistorySnapshot(now);
        }
    }

    /**
     * Only the in-progress stroke is dropped; bitmaps and history remain until exitView.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        resetDrawingState();
    }

    /**
     * Recycles the display and background bitmaps. A later draw move or getCurrentNoteBitmap
     * creates a fresh blank one.
     */
    public void exitView() {
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }

        if (mBGBitmap != null) {
            mBGBitmap.recycle();
            mBGBitmap = null;
        }

        if (mCanvas != null) {
            mCanvas = null;
        }
        mUndoStack.clear();
        mRedoStack.clear();
    }

    /**
     * The head is the current state, so at least two entries are needed for popping it to expose
     * an earlier one.
     */
    public boolean canPrevStep() {
        return mUndoStack.size() > 1;
    }

    public boolean canNextStep() {
        return !mRedoStack.isEmpty();
    }

    /**
     * Example: with undo [S2,S1,S0], a copy of the screen goes onto redo, S2 is popped, and S1
     * stays at the head and is shown.
     */
    public void prevStep() {
        if (!canPrevStep()) {
            return;
        }
        Bitmap current = getCurrentNoteBitmap();
        if (current != null) {
            try {
                mRedoStack.push(Bitmap.createBitmap(current));
            } catch (Throwable t) {
                LogUtil.e("NoteViewNew prevStep copy current error: " + t.getMessage());
            }
        }
        Bitmap ignored = mUndoStack.pop();
        Bitmap previous = mUndoStack.peek();
        if (previous == null) {
            return;
        }
        applyHistoryBitmap(previous);
    }

    /**
     * Continuing that example, the current S1 is copied onto undo, giving [S1,S1,S0], and S2 is
     * shown. A later prevStep pops the top S1 and shows the S1 below it.
     */
    public void nextStep() {
        if (!canNextStep()) {
            return;
        }
        Bitmap next = mRedoStack.pop();
        if (next == null) {
            return;
        }
        Bitmap current = getCurrentNoteBitmap();
        if (current != null) {
            try {
                mUndoStack.push(Bitmap.createBitmap(current));
            } catch (Throwable t) {
                LogUtil.e("NoteViewNew nextStep copy current error: " + t.getMessage());
            }
        }
        applyHistoryBitmap(next);
    }

    /**
     * The history entry stays in its stack; mBitmap becomes a bitmap built from it. The old
     * mBitmap is recycled, including any reference that getCurrentNoteBitmap returned earlier.
     */
    private void applyHistoryBitmap(Bitmap history) {
        if (history == null) return;
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
        mBitmap = Bitmap.createBitmap(history);
        mCanvas = new Canvas(mBitmap);
        isContent = true;
        invalidate();
    }

    /**
     * Does nothing before layout. isContent becomes true when the file exists, false for a null
     * path, and stays as it was for a missing file. The page then becomes the single base undo
     * snapshot.
     */
    public void showExistPage(String filePath) {
        Log.d("wzy","showExistPage: "+getWidth()+"===="+getHeight());
        if (getWidth()==0|| getHeight()==0)
            return;

        mViewWidth = getWidth();
        mViewHeight = getHeight();
        if (mBitmap == null) {
            mBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        }
        mBitmap.eraseColor(0xFFFFFFFF);

        mBackgroundPath = null;
        if (filePath != null) {
            if (fileIsExists(filePath)) {
                mBackgroundPath = filePath;
                isContent = true;
            }
        } else {
            isContent = false;
        }
        createBGBitmap(mBackgroundPath);
        mCanvas = new Canvas(mBitmap);
        Rect rect = new Rect(0, 0, mViewWidth, mViewHeight);
        mCanvas.drawBitmap(mBGBitmap, null, rect, null);
        mUndoStack.clear();
        mRedoStack.clear();
        Bitmap now = getCurrentNoteBitmap();
        if (now != null) {
            pushHistorySnapshot(now);
        }
        invalidate();
    }

    /**
     * Draws nothing until a bitmap exists, because eraser moves never create one.
     */
    private void circleEraser() {
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.moveTo(mLineStart.x, mLineStart.y);
        path.lineTo(mLineMiddle.x, mLineMiddle.y);
        path.lineTo(mLineEnd.x, mLineEnd.y);
        path.lineTo(mLineStart.x, mLineStart.y);
        path.close();

        if (mCanvas != null && mCircleEPaint != null) {
            mCanvas.drawPath(path, mCircleEPaint);
        }
    }

    public boolean isCanWrite() {
        return isCanWrite;
    }

    /**
     * Exclusion rects need a size. Before layout the update is queued with post so it runs on the
     * UI thread later.
     */
    public void setCanWrite(boolean canWrite) {
        isCanWrite = canWrite;
        if (getWidth() > 0 && getHeight() > 0) {
            updateGestureExclusionRects();
        } else {
            post(this::updateGestureExclusionRects);
        }
    }

    /**
     * On Android Q and later, while the view is writable and visible, it excludes the whole view
     * from system edge gestures so strokes near the edges reach onTouchEvent. Otherwise the
     * exclusion is removed.
     */
    private void updateGestureExclusionRects() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        if (!isCanWrite || getVisibility() != View.VISIBLE || getWidth() <= 0 || getHeight() <= 0) {
            setSystemGestureExclusionRects(Collections.emptyList());
            return;
        }
        setSystemGestureExclusionRects(
                Collections.singletonList(new Rect(0, 0, getWidth(), getHeight()))
        );
    }

    /**
     * Uses getCurrentNoteBitmap, which may create a blank bitmap, and returns PhotoUtil's result.
     */
    public boolean saveCurrentBitmap(String filePath) {
        return PhotoUtil.compressAndSaveBitmap(filePath, getCurrentNoteBitmap(), 100f);
    }

    /**
     * On a resize, the old bitmap is copied to the top-left of a white bitmap of the new size.
     * Shrinking crops and growing pads with white, while strokes keep their pixel positions.
     */
    private void ensureBitmapSize() {
        if (mViewWidth <= 0 || mViewHeight <= 0) {
            mViewWidth = getWidth();
            mViewHeight = getHeight();
        }
        if (mViewWidth <= 0 || mViewHeight <= 0) {
            return;
        }
        if (mBitmap == null) {
            // 位图尚未创建时不在这里创建
            return;
        }
        if (mBitmap.getWidth() != mViewWidth || mBitmap.getHeight() != mViewHeight) {
            Bitmap newBmp = Bitmap.createBitmap(mViewWidth, mViewHeight, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(newBmp);
            c.drawColor(Color.WHITE);
            c.drawBitmap(mBitmap, 0, 0, null);

            if (!mBitmap.isRecycled()) {
                mBitmap.recycle();
            }
            mBitmap = newBmp;
            mCanvas = new Canvas(mBitmap);
            invalidate();
        }
    }

    /**
     * The bitmap is drawn unscaled at the origin, so touch coordinates map one-to-one onto bitmap
     * pixels. This is why every bitmap is kept at view size.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int sc = canvas.save();

        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0f, 0f, null);
        }

        canvas.restoreToCount(sc);
    }

    /**
     * onViewInited fires on every layout where the bounds changed, not only the first.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            mOnViewStatusListener.onViewInited();
        }
        updateGestureExclusionRects();
    }

    /**
     * The size is stored first because ensureBitmapSize reads mViewWidth and mViewHeight.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewWidth = w;
        mViewHeight = h;
        ensureBitmapSize();
        updateClipPath();
        updateGestureExclusionRects();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only this view's own visibility changes refresh the exclusion rects.
        if (changedView == this) {
            updateGestureExclusionRects();
        }
    }

    /**
     * A null path makes the File constructor throw, which is caught and reported as false.
     */
    private boolean fileIsExists(String filePath) {
        try {
            File f = new File(filePath);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public void setOnViewListener(OnViewStatusListener onViewStatusListener) {
        mOnViewStatusListener = onViewStatusListener;
    }

    /**
     * Sets the target for automatic saving; the item is updated on each successful commit.
     */
    public void setSavePath(String savePath, InputAnswerBean item) {
        this.savePath = savePath;
        this.item = item;
    }

    /**
     * Runs the same commit as ACTION_UP. Each call pushes another history snapshot, even when
     * nothing new was drawn.
     */
    public boolean flushPendingStroke() {
        return savePendingStrokeToDisk();
    }

    /**
     * History is recorded before the path is checked, so undo still works when no save path is
     * set; in that case it returns false.
     */
    private boolean savePendingStrokeToDisk() {
        if (!isContent) return false;
        try {
            Bitmap bitmap = getCurrentNoteBitmap();
            if (bitmap != null) {
                pushHistorySnapshot(bitmap);
                clearRedoStack();
            }
            if (StringHelper.IsNullString(savePath) || savePath.trim().isEmpty()) {
                return false;
            }
            PhotoUtil.compressAndSaveBitmap(savePath, bitmap, 200f);
            if (item != null) {
                String beforePic = item.getChildImages();
                // childImages is replaced unless it already holds a value containing "_upload", in
                // which case the item is left untouched; childUserJson is cleared alongside.
                if (StringHelper.IsNullString(beforePic) || !beforePic.contains("_upload")) {
                    item.setChildImages(savePath);
                    item.setChildUserJson("");
                }
            }
            return true;
        } catch (Exception e) {
            LogUtil.e("ggg----保存图片失败：" + e.getMessage());
            return false;
        }
    }
}
