package com.galtetix.launcher.ui.train.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.galtetix.launcher.ui.train.util.OnViewStatusListener;
import com.galtetix.launcher.util.PhotoUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Handwriting view that draws strokes onto an offscreen bitmap and supports erasing.
 */
public class NoteView extends View {
    private static final String TAG = "NoteView";
    
    // Drawing modes
    public static enum Mode {
        DRAW, ERASER
    }
    
    // Canvas and bitmaps
    private Canvas mCanvas = null;
    private Bitmap mBitmap = null;
    private Bitmap mBGBitmap = null;
    
    // Paint objects
    private Paint mPaint;
    private Paint mCircleEPaint;
    
    // Drawing variables
    private Path mPath;
    private float mLastX = 0F, mLastY = 0F;
    private PointF mLineStart = new PointF(0, 0);
    private PointF mLineMiddle = new PointF(0, 0);
    private PointF mLineEnd = new PointF(0, 0);
    
    // View dimensions
    private int mViewWidth, mViewHeight;
    private Rect mViewRect;
    private Rect mRenderRect;
    
    // Background and state
    private String mBackgroundPath = null;
    private boolean mIsWrited = false;
    private boolean isContent = false;
    private boolean isCanWrite = true;
    
    // Shader arrays for different colors
    Shader[] shader = new Shader[8];
    Shader[] shader1 = new Shader[8];
    
    // Current mode
    private Mode mMode = Mode.DRAW;
    
    // Listener
    private OnViewStatusListener mOnViewStatusListener = new OnViewStatusListener() {
        @Override
        public void onViewInited() {
            // No-op by default
        }

        @Override
        public void onRenderRect(Bitmap bitmap, Rect rect) {
            // No-op by default
        }
    };

    public NoteView(Context context) {
        super(context);
        initView();
    }

    public NoteView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    /**
     * Initialize all view components
     */
    private void initView() {
        // Initialize main paint
        this.mPaint = new Paint();
        this.mPaint.setStyle(Paint.Style.STROKE);
        this.mPaint.setDither(true);
        this.mPaint.setStrokeWidth(DrawUtils.PEN_WIDTH_DEFAULT);
        this.mPaint.setStrokeCap(Paint.Cap.ROUND);
        this.mPaint.setStrokeJoin(Paint.Join.ROUND);
        this.mPaint.setColor(Color.BLACK);
        
        // Initialize circle eraser paint
        this.mCircleEPaint = new Paint();
        this.mCircleEPaint.setAlpha(0);
        // Alpha 0 with SRC_IN erases: the result alpha is source alpha times destination alpha, so
        // every pixel this paint covers becomes fully transparent.
        this.mCircleEPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        this.mCircleEPaint.setStrokeJoin(Paint.Join.ROUND);
        this.mCircleEPaint.setStrokeCap(Paint.Cap.ROUND);
        this.mCircleEPaint.setStrokeWidth(DrawUtils.CIRCLE_ERASER_WIDTH_DEFAULT);
        this.mCircleEPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        
        // Initialize render rect
        this.mRenderRect = new Rect(0, 0, 0, 0);
        this.mPath = new Path();
        
        // Request a redraw
        invalidate();
    }

    /**
     * Ensure bitmap is properly sized and canvas is initialized
     */
    private void ensureBitmapSize() {
        int w = getWidth();
        int h = getHeight();
        
        // If view hasn't been measured yet, do nothing
        if (w <= 0 || h <= 0) {
            return;
        }
        
        mViewWidth = w;
        mViewHeight = h;
        
        // The bitmap is replaced only when the view size changed; the old one is recycled first.
        if (mBitmap == null || mBitmap.getWidth() != mViewWidth || mBitmap.getHeight() != mViewHeight) {
            // Recreate as ARGB_8888
            if (mBitmap != null && !mBitmap.isRecycled()) {
                mBitmap.recycle();
            }
            mBitmap = Bitmap.createBitmap(mViewWidth, mViewHeight, Bitmap.Config.ARGB_8888);
        }
        
        // Always recreate the canvas on the current bitmap
        mCanvas = new Canvas(mBitmap);
    }

    /**
     * Set paint color and handle special colors
     */
    public void setPaintColor(int color) {
        Log.d(TAG, "Flash test : ++++++ setPaintColor color = " + color);
        
        // Red, green and blue take shader[0] and black takes shader1[0]; any other colour keeps
        // whatever shader mPaint already had.
        if (color == 0xffff0000 || color == 0xff00ff00 || color == 0xff0000ff) {
            this.mPaint.setShader(this.shader[0]);
        } else if (color == 0xff000000) {
            mPaint.setShader(this.shader1[0]);
        }
        
        mPaint.setColor(color);
        
        // Transparent color means eraser
        if (color == Color.TRANSPARENT) {
            // CLEAR turns strokes drawn with mPaint into erasing strokes; any other colour resets
            // to normal source-over drawing.
            this.mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            this.mPaint.setXfermode(null);
        }
    }

    /**
     * Get current drawing mode
     */
    public Mode getMode() {
        return mMode;
    }

    /**
     * Set drawing mode (DRAW or ERASER)
     */
    public void setMode(Mode mode) {
        // Only a real mode change resets the paint, so setMode with the current mode keeps a
        // colour set through setPaintColor.
        if (mode != mMode) {
            mMode = mode;
            if (mMode == Mode.DRAW) {
                setPaintColor(Color.BLACK);
            } else {
                setPaintColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * Touch event handler for drawing and erasing
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int action = event.getAction();

        // Still returns true so the gesture is consumed while writing is disabled.
        if (!isCanWrite) {
            return true;
        }

        if (action == MotionEvent.ACTION_DOWN) {
            // Touch down - start new stroke
            if (mMode == Mode.DRAW) {
                mLastX = x;
                mLastY = y;
                mPath = new Path();
                mPath.moveTo(x, y);
            } else {
                // All three eraser points start at the touch point, so the first triangle has zero
                // area until the finger moves.
                mLineStart.x = x;
                mLineStart.y = y;
                mLineMiddle.x = x;
                mLineMiddle.y = y;
                mLineEnd.x = x;
                mLineEnd.y = y;
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Touch move - continue stroke
            if (mMode == Mode.DRAW) {
                // initBitmap sizes from mViewWidth/mViewHeight set in onLayout;
                // Bitmap.createBitmap throws if either is still zero.
                if (mBitmap == null) {
                    initBitmap();
                }
                this.mPaint.setStrokeWidth(DrawUtils.PEN_WIDTH_DEFAULT);

                // Guard against null mPath if DOWN event was missed
                if (mPath == null) {
                    Log.w(TAG, "mPath is null in ACTION_MOVE, reinitializing");
                    mPath = new Path();
                    mPath.moveTo(mLastX, mLastY);
                }

                if (mPath != null) {
                    // Uses the last touch as control point and the midpoint as end point to smooth
                    // the line; last (10,10) and new (20,30) curve to (15,20).
                    mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                }
                // The whole accumulated path is redrawn on every move, not only the newest
                // segment.
                mCanvas.drawPath(mPath, mPaint);
                mIsWrited = true;
                isContent = true;
                
                // Must run before mLastX/mLastY are updated so the rect spans the previous and the
                // new point; last (5,40), new (30,20), padding 10 gives left 0 (clamped from -5),
                // top 10, right 40, bottom 50.
                renderRect(x, y, 10);
                invalidate();
                
                mLastX = x;
                mLastY = y;
            } else {
                // mLineStart stays at the DOWN point, so each move erases a triangle fanned from
                // where the stroke began, between the previous and the new end point.
                mLineMiddle.x = mLineEnd.x;
                mLineMiddle.y = mLineEnd.y;
                mLineEnd.x = x;
                mLineEnd.y = y;
                
                circleEraser();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Touch up - end stroke
            if (mMode == Mode.DRAW) {
                mLastX = 0F;
                mLastY = 0F;
                invalidate();
            } else {
                mLineMiddle.x = mLineEnd.x;
                mLineMiddle.y = mLineEnd.y;
                mLineEnd.x = x;
                mLineEnd.y = y;
                
                circleEraser();
                invalidate();
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            // Reset stroke state on cancel
            mPath = null;
            mLastX = 0F;
            mLastY = 0F;
            return true;
        } else {
            // Other actions, such as extra pointers, only move the last point.
            mLastX = x;
            mLastY = y;
        }
        
        // Returning true for DOWN keeps MOVE and UP events coming for this gesture.
        return true;
    }

    /**
     * Calculate render rectangle for partial screen updates
     */
    private void renderRect(float x, float y, float padding) {
        int left = (int) (Math.min(mLastX, x) - padding);
        int top = (int) (Math.min(mLastY, y) - padding);
        int right = (int) (Math.max(x, mLastX) + padding);
        int bottom = (int) (Math.max(y, mLastY) + padding);
        
        mRenderRect.left = (left <= 0 ? 0 : left);
        mRenderRect.top = (top <= 0 ? 0 : top);
        mRenderRect.right = (right >= getWidth() ? getWidth() : right);
        mRenderRect.bottom = (bottom >= getHeight() ? getHeight() : bottom);
        
        int width = mRenderRect.right - mRenderRect.left;
        int height = mRenderRect.bottom - mRenderRect.top;
        
        // An empty rect after clamping skips the callback; a null listener is also skipped.
        if (width != 0 && height != 0) {
            if (mOnViewStatusListener != null) {
                mOnViewStatusListener.onRenderRect(mBitmap, mRenderRect);
                mOnViewStatusListener.onRenderRect(mBitmap, mRenderRect);
            }
        }
    }

    /**
     * Initialize bitmap and canvas if needed
     */
    private void initBitmap() {
        if (mBitmap == null) {
            mBitmap = Bitmap.createBitmap(mViewWidth, mViewHeight, Bitmap.Config.ARGB_8888);
        }
        if (mCanvas == null) {
            mCanvas = new Canvas(mBitmap);
        }
        mCanvas.drawBitmap(mBitmap, null, new Rect(0, 0, mViewWidth, mViewHeight), mPaint);
    }

    /**
     * Create background bitmap from file or default
     */
    private void createBGBitmap(String path) {
        if (path == null) {
            if (mViewWidth != 0 && mViewHeight != 0) {
                mBGBitmap = Bitmap.createBitmap(mViewWidth, mViewHeight, Bitmap.Config.ARGB_8888);
            } else {
                // Without known view dimensions a 10x10 placeholder is used, since createBitmap
                // rejects zero sizes.
                mBGBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
            }
            Canvas bgCanvas = new Canvas(mBGBitmap);
            bgCanvas.drawColor(Color.TRANSPARENT);
        } else {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(path);
                Bitmap decoded = BitmapFactory.decodeStream(fis);
                // An unreadable image falls back to a transparent background of view size.
                if (decoded == null) {
                    createBGBitmap(null);
                } else {
                    // Scales to the view; if the size is not known yet the image keeps its decoded
                    // size.
                    int width = mViewWidth <= 0 ? decoded.getWidth() : mViewWidth;
                    int height = mViewHeight <= 0 ? decoded.getHeight() : mViewHeight;
                    mBGBitmap = Bitmap.createScaledBitmap(decoded, width, height, true);
                }
            } catch (Exception e) {
                // On failure mBGBitmap keeps its previous value.
                e.printStackTrace();
            } finally {
                // Ensure file stream is always closed
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        // Ignore close errors
                    }
                }
            }
        }
    }

    /**
     * Get current note bitmap composited on a white background
     */
    public Bitmap getCurrentNoteBitmap() {
        if (mBitmap == null) {
            if (mViewWidth <= 0 || mViewHeight <= 0) {
                mViewWidth = getWidth();
                mViewHeight = getHeight();
            }
            if (mViewWidth > 0 && mViewHeight > 0) {
                Bitmap empty = Bitmap.createBitmap(mViewWidth, mViewHeight, Bitmap.Config.ARGB_8888);
                // With no strokes bitmap the caller still gets a white board, or null if the view
                // has no size.
                empty.eraseColor(Color.WHITE); // Empty board defaults to white
                return empty;
            }
            return null;
        }
        
        return compositeOnWhiteBackground(mBitmap);
    }

    private Bitmap compositeOnWhiteBackground(Bitmap source) {
        // Always create a new bitmap so callers never get the live drawing bitmap
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(source, 0, 0, null);
        return result;
    }

    /**
     * Check if handwriting exists
     */
    public boolean isHandwritingExist() {
        return mIsWrited;
    }

    /**
     * Check if view has content
     */
    public boolean getIsContent() {
        return isContent;
    }

    /**
     * Reset drawing state variables
     */
    private void resetDrawingState() {
        mPath = null;
        mLastX = 0F;
        mLastY = 0F;
        mIsWrited = false;
    }

    /**
     * Clear the view such that it becomes empty
     */
    public void clear(boolean isContentFlag) {
        // State is reset before the bitmap is wiped; isContent is set last from the caller's flag,
        // not from the erased content.
        resetDrawingState();
        ensureBitmapSize(); // Make sure dimensions are known
        if (mBitmap != null) {
            mBitmap.eraseColor(Color.TRANSPARENT); // Use alpha-0 for transparency
        }
        mIsWrited = false;
        createBGBitmap(null);
        invalidate();
        isContent = isContentFlag;
    }

    /**
     * Called when view is detached - reset drawing state
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        resetDrawingState();
    }

    /**
     * Clean up all bitmaps (call when exiting view)
     */
    public void exitView() {
        // After this the bitmaps are null; ensureBitmapSize or initBitmap create new ones on the
        // next use.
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
    }

    /**
     * Show existing page with optional background
     */
    public void showExistPage(String backgroundPath) {
        ensureBitmapSize(); // Ensure bitmap exists
        if (mBitmap == null) return;
        
        mBitmap.eraseColor(Color.TRANSPARENT);
        mBackgroundPath = null;
        // A path to a missing file gives a transparent background and leaves isContent unchanged;
        // only a null path sets it to false.
        if (backgroundPath != null) {
            if (fileIsExists(backgroundPath)) {
                mBackgroundPath = backgroundPath;
                isContent = true;
            }
        } else {
            isContent = false;
        }
        createBGBitmap(mBackgroundPath);
        if (mBGBitmap != null) {
            mCanvas = new Canvas(mBitmap);
            // The background is drawn into the stroke bitmap itself, so the eraser removes it
            // together with the strokes; this draw uses no paint, so the current mode does not
            // affect it.
            mCanvas.drawBitmap(mBGBitmap, null, new Rect(0, 0, mViewWidth, mViewHeight), null);
        }
        invalidate();
    }

    /**
     * Erase the triangle spanned by the last eraser points
     */
    private void circleEraser() {
        Path eraserPath = new Path();
        eraserPath.setFillType(Path.FillType.EVEN_ODD);
        eraserPath.moveTo(this.mLineStart.x, this.mLineStart.y);
        eraserPath.lineTo(this.mLineMiddle.x, this.mLineMiddle.y);
        eraserPath.lineTo(this.mLineEnd.x, this.mLineEnd.y);
        eraserPath.lineTo(this.mLineStart.x, this.mLineStart.y);
        eraserPath.close();
        
        // Null check before drawing eraser path
        if (mCanvas != null && mCircleEPaint != null) {
            // Nothing is erased until a canvas exists, that is before the first draw or size
            // setup.
            mCanvas.drawPath(eraserPath, mCircleEPaint);
        }
    }

    /**
     * Check if view can accept writing
     */
    public boolean isCanWrite() {
        return this.isCanWrite;
    }

    /**
     * Set whether view can accept writing
     */
    public void setCanWrite(boolean canWrite) {
        this.isCanWrite = canWrite;
    }

    /**
     * Save current bitmap to file
     */
    public boolean saveCurrentBitmap(String path) {
        // Saves a white-backed copy; the live stroke bitmap is never handed out.
        return PhotoUtil.compressAndSaveBitmap(path, getCurrentNoteBitmap(), 100.0F);
    }

    /**
     * Draw method
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0f, 0f, null);
        }
    }

    /**
     * Layout callback
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            // Sizes come from the layout bounds, so a partly clipped view keeps its full
            // dimensions.
            mViewRect = new Rect();
            getGlobalVisibleRect(mViewRect);
            mViewWidth = right - left;
            mViewHeight = bottom - top;
            // Fires on every layout change, not only the first.
            mOnViewStatusListener.onViewInited();
        }
    }

    /**
     * Check if file exists
     */
    private boolean fileIsExists(String path) {
        boolean exists = false;
        try {
            File file = new File(path);
            if (!file.exists()) {
                return false;
            }
            exists = true;
        } catch (Exception e) {
            exists = false;
        }
        return exists;
    }

    /**
     * Set view status listener
     */
    public void setOnViewListener(OnViewStatusListener listener) {
        mOnViewStatusListener = listener;
    }
}
