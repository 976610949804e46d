/*
 * Records finger strokes into an offscreen ARGB bitmap and paints that bitmap in onDraw. In DRAW
 * mode each move extends a quadratic path that is stroked onto mBitmap through mCanvas, and the
 * touched region is reported to a listener. In ERASER mode a dashed preview path is drawn while
 * moving and redrawn with a CLEAR transfer mode on release, and a transparent triangle is drawn as
 * well. onLayout records the size used by initBitmap, createBGBitmap and showExistPage, so bitmaps
 * can only be sized after layout. Callers can read the strokes back, crop a screen-space region
 * onto white, save them through PhotoUtil, or free the bitmaps with exitView.
 */
package com.galtetix.launcher.ui.dictation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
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
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.PhotoUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class NoteDictationView extends View {
    private static final String TAG = "NoteView";

    /**
     * Draws into mBitmap; null until initBitmap or showExistPage runs, and reset to null by
     * exitView.
     */
    private Canvas mCanvas = null;
    /**
     * Stroke layer painted by onDraw; created lazily on the first move, by showExistPage or by
     * getCurrentNoteBitmap.
     */
    private Bitmap mBitmap = null;
    /**
     * Background scaled to the view size; showExistPage copies it into mBitmap.
     */
    private Bitmap mBGBitmap = null;
    private Paint mPaint;
    private Paint mPaint1;
    private Path mPath;
    private float mLastX = 0.0f;
    private float mLastY = 0.0f;
    /**
     * mLineStart stays at the touch-down point while mLineMiddle and mLineEnd shift forward on
     * each eraser move, so the three points form the triangle cleared by circleEraser.
     */
    private PointF mLineStart = new PointF(0, 0);
    private PointF mLineMiddle = new PointF(0, 0);
    private PointF mLineEnd = new PointF(0, 0);
    private String mBackgroundPath = null;
    private int mViewWidth, mViewHeight;
    /**
     * mRenderRect is reused for every listener callback, so a listener that keeps it sees later
     * changes.
     */
    private Rect mViewRect, mRenderRect;

    /**
     * Set by each DRAW move; clear() also leaves it true.
     */
    private boolean mIsWrited = false;
    private boolean isContent = false;//是否写有题目
    private boolean isCanWrite = true;//是否可以书写
    private boolean isEraser = false;//是否是橡皮擦

    /**
     * setPaintColor reads only element 0 of shader and shader1.
     */
    Shader[] shader = new Shader[8];
    Shader[] shader1 = new Shader[8];

    /**
     * Set by initBitmap and by showExistPage when a background file exists; callers may also reset
     * it.
     */
    private boolean isInitBitmap = false;//是否已经点击

    private Paint mCircleEPaint;//环形橡皮擦画笔
    /**
     * Re-applied to mPaint on every DRAW move and to mPaint1 on every eraser move, so setWidth
     * affects both pens.
     */
    private float paintWidth = 3.0f;

    public NoteDictationView(Context context) {
        super(context);
        initView();
    }

    public NoteDictationView(Context context, AttributeSet set) {
        super(context, set);
        initView();
    }
    public void setEraser(boolean isEraser) {
        this.isEraser = isEraser;
    }

    /**
     * Builds three paints: a solid round black pen, a dashed pen without anti-aliasing for the
     * eraser preview, and a fill paint with alpha 0 for clearing.
     */
    private void initView() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setDither(true);
        mPaint.setStrokeWidth(this.paintWidth);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);//设置签字笔效果
        mPaint.setColor(Color.BLACK);
        //虚线
        mPaint1 = new Paint();
        mPaint1.setStyle(Paint.Style.STROKE);
        mPaint1.setStrokeWidth(paintWidth);
        mPaint1.setStrokeCap(Paint.Cap.ROUND);
        mPaint1.setStrokeJoin(Paint.Join.ROUND);//设置签字笔效果
        mPaint1.setColor(Color.BLACK);
        mPaint1.setAntiAlias(false);
        mPaint1.setDither(false);
        // 绘制虚线的效果
        mPaint1.setPathEffect(new DashPathEffect(new float[]{10, 5}, 0));
        //环形
        mCircleEPaint = new Paint();
        mCircleEPaint.setAlpha(0);
        // With SRC_IN the result alpha is source alpha times destination alpha; since the source
        // alpha is 0, every covered pixel becomes fully transparent.
        mCircleEPaint.setXfermode(new PorterDuffXfermode(
                PorterDuff.Mode.SRC_IN));
        mCircleEPaint.setStrokeJoin(Paint.Join.ROUND);
        mCircleEPaint.setStrokeCap(Paint.Cap.ROUND);
        mCircleEPaint.setStrokeWidth(5);
        mCircleEPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mCircleEPaint.setPathEffect(new DashPathEffect(new float[]{10, 10},0));
        mRenderRect = new Rect(0, 0, 0, 0);
        invalidate();
    }
    /**
     * Switches the main pen between the 10/5 dash pattern and a solid line.
     */
    public void setDash(boolean isdash){
        if(isdash){
            mPaint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 0));
        }else{
            mPaint.setPathEffect(null);
        }
        invalidate();
    }

    public enum Mode {
        DRAW,
        ERASER,
    }

    /**
     * Red, green or blue selects shader[0] and black selects shader1[0]; any other color keeps the
     * current shader. Color 0, which is fully transparent, switches the pen to CLEAR so that its
     * strokes erase.
     */
    public void setPaintColor(int paintColor){
        Log.d(TAG, "Flash test : ++++++ setPaintColor color = " + paintColor);
        //高亮笔
        if (paintColor == Color.RED ||
                paintColor == Color.GREEN ||
                paintColor == Color.BLUE) {
            mPaint.setShader(shader[0]);
        } else if (paintColor == Color.BLACK) {
            //钢笔
            mPaint.setShader(shader1[0]);
        }
        mPaint.setColor(paintColor);
        //橡皮擦
        if (paintColor == 0) {
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            mPaint.setXfermode(null);
        }
    }
    private Mode mMode = Mode.DRAW;

    public Mode getMode() {
        return mMode;
    }

    /**
     * Returns early on the same mode, so the pen is not reset; DRAW restores the black pen and
     * ERASER passes color 0.
     */
    public void setMode(Mode mode) {
        if (mode == mMode) {
            return;
        }
        mMode = mode;
        if(mode == Mode.DRAW){
            setPaintColor(Color.BLACK);
        }else{
            setPaintColor(0);
        }
    }

    /**
     * Always returns true, so the view keeps receiving the gesture even while writing is disabled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int action = event.getAction();
        if (isCanWrite) {
            if (action == MotionEvent.ACTION_DOWN) {
                // 手指第一次接触屏幕调用后，后续move操作中才会调用。
                if (mMode == Mode.DRAW) {
                    mLastX = x;
                    mLastY = y;
                    // A new Path per gesture keeps earlier strokes out of the path that is redrawn
                    // on each move.
                    mPath = new Path();
                    mPath.moveTo(x, y);
                } else {
                    //橡皮擦
                    mLastX = x;
                    mLastY = y;
                    mPath = new Path();
                    mPath.moveTo(x, y);
                    mLineStart.x = x;
                    mLineStart.y = y;

                    mLineMiddle.x = x;
                    mLineMiddle.y = y;

                    mLineEnd.x = x;
                    mLineEnd.y = y;
                }
            } else if (action == MotionEvent.ACTION_MOVE) {
                if (mMode == Mode.DRAW) {
                    // The bitmap is created lazily from mViewWidth and mViewHeight, so onLayout
                    // must have run first.
                    if (null == mBitmap || null == mCanvas) {
                        initBitmap();
                    }
                    //高亮笔
                    mPaint.setStrokeWidth(paintWidth);
                    // The previous point is the control point and the midpoint is the end point;
                    // for last (10,10) and current (20,30) the path bends through (10,10) and ends
                    // at (15,20), which smooths the corners between samples.
                    mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                    // The whole path so far is stroked again on each move, on top of what is
                    // already drawn.
                    mCanvas.drawPath(mPath, mPaint);
                    mIsWrited = true;
                    isContent = true;
                    // Runs before mLastX and mLastY are updated, so the rectangle spans the
                    // previous point to the current point plus 10 px.
                    renderRect(x, y, 10f);
                    invalidate();
                    mLastX = x;
                    mLastY = y;
                } else {
                    //橡皮擦
                    if (null == mBitmap || null == mCanvas) {
                        initBitmap();
                    }
                    // Colour and transfer mode are restored here because the release branch leaves
                    // mPaint1 set to color 0 and CLEAR.
                    mPaint1.setColor(Color.BLACK);
                    mPaint1.setXfermode(null);
                    mPaint1.setStrokeWidth(paintWidth);
                    mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                    mCanvas.drawPath(mPath, mPaint1);
                    invalidate();
                    mLastX = x;
                    mLastY = y;
                    // The middle point takes the previous end and the end takes the current point,
                    // so the triangle joins the touch-down point, the previous point and the
                    // current point.
                    mLineMiddle.x = mLineEnd.x;
                    mLineMiddle.y = mLineEnd.y;

                    mLineEnd.x = x;
                    mLineEnd.y = y;
                    circleEraser();
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (mMode == Mode.DRAW) {
                    mLastX = 0.0f;
                    mLastY = 0.0f;
                    invalidate();
                } else {
                    //橡皮擦
                    mLineMiddle.x = mLineEnd.x;
                    mLineMiddle.y = mLineEnd.y;

                    mLineEnd.x = x;
                    mLineEnd.y = y;

                    // Stroking the whole path with CLEAR removes the dashed preview along with any
                    // ink beneath it.
                    mPaint1.setColor(0);
                    mPaint1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                    mCanvas.drawPath(mPath, mPaint1);

                    circleEraser();
                    invalidate();
                }
            } else {
                // 不是手指第一次接触屏幕
                mLastX = x;
                mLastY = y;
            }
        }

        return true;
    }

    /**
     * The rectangle is padded and clamped to the view. For last (100,50), current (120,40) and
     * size 10, it is left 90, top 30, right 130 and bottom 60. A zero-width or zero-height result
     * sends no callback.
     */
    private void renderRect(float curX, float curY, float brushSize) {
        int left = (int) (Math.min(mLastX, curX) - brushSize);
        int top = (int) (Math.min(mLastY, curY) - brushSize);
        int right = (int) (Math.max(curX, mLastX) + brushSize);
        int bottom = (int) (Math.max(curY, mLastY) + brushSize);

        mRenderRect.left = (left <= 0 ? 0 : left);
        mRenderRect.top = (top <= 0 ? 0 : top);
        mRenderRect.right = (right >= getWidth() ? getWidth() : right);
        mRenderRect.bottom = (bottom >= getHeight() ? getHeight() : bottom);

        int width = mRenderRect.right - mRenderRect.left;
        int height = mRenderRect.bottom - mRenderRect.top;

        if (width == 0 || height == 0) {
            return;
        }
        if (this.mOnViewStatusListener != null) {
            this.mOnViewStatusListener.onRenderRect(mBitmap, mRenderRect);
            this.mOnViewStatusListener.onRenderRect(mBitmap, mRenderRect);
        }
    }

    /**
     * Creates only the pieces that are missing, so an existing bitmap and its strokes are kept.
     */
    private void initBitmap() {
        if (null == mBitmap) {
            mBitmap = Bitmap.createBitmap(mViewWidth, mViewHeight,
                    Bitmap.Config.ARGB_8888);
        }
        if (null == mCanvas) {
            mCanvas = new Canvas(mBitmap);
        }
        isInitBitmap = true;
        mCanvas.drawBitmap(mBitmap, null,
                new Rect(0, 0, mViewWidth, mViewHeight), mPaint);

    }
    public boolean isInitBitmap() {
        return isInitBitmap;
    }

    public void setInitBitmap(boolean isInitBitmap) {
        this.isInitBitmap = isInitBitmap;
    }

    /**
     * 底图
     * 函数功能：创建或者恢复背景
     * 如果在加载页面的话就存在文件
     * 否则是个空的白纸
     */
    private void createBGBitmap(String backgroundPath) {
        // A null path gives a transparent bitmap of the view size, or 10x10 before layout.
        if (null == backgroundPath) {
            if (mViewWidth != 0 && mViewHeight != 0) {
                mBGBitmap = Bitmap.createBitmap(mViewWidth, mViewHeight, Bitmap.Config.ARGB_8888);
            } else {
                mBGBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
            }
            new Canvas(mBGBitmap).drawColor(Color.TRANSPARENT);
        } else {
            //设置背景图片需要设置宽度大小
            try {
                // For a file, the image is scaled on each axis to the view size; an 800x600 image
                // in a 400x300 view is scaled by 0.5 and 0.5.
                Bitmap tempBmp = BitmapFactory.decodeStream(new FileInputStream(backgroundPath));

                if (null == tempBmp) {
                    // An undecodable file falls back to the blank bitmap of the null branch.
                    createBGBitmap(null);
                } else {
                    int oriWidth = tempBmp.getWidth();
                    int oriHeight = tempBmp.getHeight();
                    float w = (float) mViewWidth / (float) oriWidth;
                    float h = (float) mViewHeight / (float) oriHeight;
                    Matrix matrix = new Matrix();
                    matrix.postScale(w, h);
                    mBGBitmap = Bitmap.createBitmap(tempBmp, 0, 0, oriWidth, oriHeight, matrix, true);
                }
            } catch (FileNotFoundException ie) {
                // A missing file leaves mBGBitmap as it was.
                ie.printStackTrace();
            }
        }
    }

    /**
     * 获取当前笔迹的Bitmap
     * 即为获取新增的笔迹
     *
     * @return Bitmap
     */
    public Bitmap getCurrentNoteBitmap() {
        // When mBitmap exists it is returned itself, not a copy, so later strokes change the
        // returned bitmap. Otherwise it is built from the drawing cache or as an empty bitmap of
        // the view size.
        if (mBitmap == null) {
            Bitmap drawingCache = this.getDrawingCache();
            mBitmap = Bitmap.createBitmap(drawingCache == null
                    ? Bitmap.createBitmap(mViewWidth, mViewHeight, Bitmap.Config.ARGB_8888) : drawingCache);
        }
        return mBitmap;
    }

    /**
     * 裁剪手写区域得到bitmap
     *
     * @param left
     * @param top
     * @param width
     * @param height
     * @return
     */
    public Bitmap cropBitmapFromView(int left, int top, int width, int height) {
        // The screen coordinates are converted to view-local coordinates by subtracting the view's
        // on-screen location. For a view at (100,200), a request at (150,250) sized 500x500 on a
        // 400x300 bitmap starts at (50,50) and is cropped to 350x250.
        int[] location = new int[2];
        this.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];

        Bitmap bitmap = getCurrentNoteBitmap();
        int startX = Math.max(left - x, 0);
        int startY = Math.max(top - y, 0);
        int cropWidth = Math.min(width, bitmap.getWidth() - startX);
        int cropHeight = Math.min(height, bitmap.getHeight() - startY);

        // A start beyond the bitmap gives a non-positive size, which createBitmap rejects with an
        // exception.
        Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, startX, startY, cropWidth, cropHeight);

        // 添加白色背景
        croppedBitmap = addWhiteBackground(croppedBitmap);

        return croppedBitmap;
    }

    /**
     * 给 Bitmap 添加白色背景
     *
     * @param bitmap Bitmap
     * @return 添加白色背景后的 Bitmap
     */
    public Bitmap addWhiteBackground(Bitmap bitmap) {
        // Transparent pixels come out white and drawn pixels keep their color on top.
        if (bitmap == null) return null;

        Bitmap bitmapWithBackground = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapWithBackground);
        canvas.drawColor(Color.WHITE);  // 填充白色背景
        canvas.drawBitmap(bitmap, 0, 0, null);  // 将原始的 bitmap 绘制在白色背景之上

        return bitmapWithBackground;
    }

    public boolean isHandwritingExist() {
        return mIsWrited;
    }

    public boolean getIsContent() {
        return isContent;
    }

    /**
     * Wipes the strokes and rebuilds a blank background, which is not copied into mBitmap. It ends
     * with mIsWrited true and isContent taken from the argument.
     */
    public void clear(boolean b) {
        if (mBitmap != null) {
            mBitmap.eraseColor(Color.TRANSPARENT);
        }
        mIsWrited = false;
        createBGBitmap(null);
        invalidate();
        //写入题目的时候，表示写入
        mIsWrited = true;
        isContent = b;
    }

    /**
     * Afterwards onDraw paints nothing, and the next move creates a new bitmap through initBitmap.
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
    }

    /**
     * 请求显示练习册页面
     *
     * @param backgroundPath
     */
    public void showExistPage(String backgroundPath) {
        Log.d("wzy", "showExistPage: " + getWidth() + "====" + getHeight());
        // Does nothing before layout, when the view has no size.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (mBitmap == null) {
            mBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
                    Bitmap.Config.ARGB_8888);
        }
        // Reuses or creates mBitmap and wipes it, so any strokes are lost.
        mBitmap.eraseColor(Color.TRANSPARENT);
        mBackgroundPath = null;
        // The background is used only if the file exists; otherwise the page starts blank.
        if (backgroundPath != null && fileIsExists(backgroundPath)) {
            mBackgroundPath = backgroundPath;
            isContent = true;
            isInitBitmap = true;
        }
        createBGBitmap(mBackgroundPath);
        // mCanvas is replaced so that later strokes land on this bitmap above the background.
        mCanvas = new Canvas(mBitmap);
        mCanvas.drawBitmap(mBGBitmap, null,
                new Rect(0, 0, mViewWidth, mViewHeight), null);
        invalidate();
    }

    /**
     * 橡皮擦和橡皮
     */
    private void circleEraser() {

        // Uses the even-odd fill rule; drawn with mCircleEPaint, the triangle's area and outline
        // become transparent.
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.moveTo(mLineStart.x, mLineStart.y);
        path.lineTo(mLineMiddle.x, mLineMiddle.y);
        path.lineTo(mLineEnd.x, mLineEnd.y);
        path.lineTo(mLineStart.x, mLineStart.y);
        path.close();
        // Skipped when no canvas exists yet.
        if (null != mCanvas && mCircleEPaint != null) {
            LogUtil.e("wzy----circle--->");
            mCanvas.drawPath(path, mCircleEPaint);
        }
    }

    public boolean isCanWrite() {
        return isCanWrite;
    }

    /**
     * 下发是否可以进行手写标识
     *
     * @param canWrite
     */
    public void setCanWrite(boolean canWrite) {
        isCanWrite = canWrite;
    }

    public boolean saveCurrentBitmap(String pic) {
        Bitmap bitmap = getCurrentNoteBitmap();
        // Saves the live stroke layer with quality 100 and returns PhotoUtil's result.
        return PhotoUtil.compressAndSaveBitmap(pic, bitmap, 100.0f);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null != mBitmap) {
            // Drawn unscaled at the top-left corner.
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs only when the bounds change.
        if (changed) {
            mViewRect = new Rect();
            // The size comes from the full layout bounds, not from the visible part of the view on
            // screen.
            getGlobalVisibleRect(mViewRect);
            mViewWidth = right - left;
            mViewHeight = bottom - top;
            // The default listener does nothing, so this call needs no null check unless null is
            // set.
            mOnViewStatusListener.onViewInited();
        }
    }

    /**
     * Any exception, such as the one from a null path, counts as not existing.
     */
    private boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Callbacks that do nothing let the view call the listener without null checks.
     */
    private OnViewStatusListener mOnViewStatusListener = new OnViewStatusListener() {
        @Override
        public void onViewInited() {

        }

        @Override
        public void onRenderRect(Bitmap bitmap, Rect rect) {

        }
    };

    public void setOnViewListener(OnViewStatusListener onViewStatusListener) {
        mOnViewStatusListener = onViewStatusListener;
    }

    /**
     * Static form of addWhiteBackground for bitmaps not tied to a view.
     */
    public static Bitmap addBackgroundToBitmap(Bitmap bitmap) {
        if (bitmap == null) return null;

        // 创建与原始 Bitmap 大小相同的新 Bitmap
        Bitmap bitmapWithBackground = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        // 创建 Canvas 对象
        Canvas canvas = new Canvas(bitmapWithBackground);

        // 绘制白色背景
        canvas.drawColor(Color.WHITE);

        // 将原始 Bitmap 绘制到新 Bitmap 上
        canvas.drawBitmap(bitmap, 0, 0, null);

        return bitmapWithBackground;
    }

    /**
     * Updates the pen at once and stores the width for later moves and for the eraser preview.
     */
    public void setWidth(float width) {
        if (mPaint != null) {
            mPaint.setStrokeWidth(width);
        }
        this.paintWidth = width;
    }

}
