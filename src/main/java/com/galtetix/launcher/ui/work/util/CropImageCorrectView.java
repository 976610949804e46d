/*
 * A View that shows a bitmap scaled to fit and centred, with a crop rectangle the user can drag by
 * its corners or move from inside, and that maps that rectangle to bitmap pixels. setDrawable or
 * setDrawableFill sets isFirst; the next onDraw calls configureBounds, which computes the image
 * area mDrawableDst and the first crop rectangle mDrawableFloat. Every draw copies mDrawableFloat
 * into mFloatDrawable's bounds, and getTouch hit-tests against those bounds, so touches use the
 * rectangle from the last draw. onTouchEvent edits mDrawableFloat and constrainFloatRect keeps it
 * inside mDrawableDst. An optional scanning animation is drawn over the crop area.
 */
package com.galtetix.launcher.ui.work.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galtetix.launcher.R;
import com.galtetix.launcher.ui.camera.FloatDrawable;
import com.galtetix.launcher.util.LogUtil;

public class CropImageCorrectView extends View {

	/**
	 * Read only as an aspect ratio (cropWidth / cropHeight) for the first crop rectangle in
	 * configureBounds; a cropHeight of 0 gives a ratio of 1.
	 */
	private int cropWidth;
	private int cropHeight;
	private Bitmap mBitmap;

	protected Context mContext;
	protected Drawable mDrawable;
	protected FloatDrawable mFloatDrawable;
	/**
	 * Last pointer position. Each move takes its delta from here and then overwrites it, so deltas
	 * add up step by step instead of measuring from the touch-down point.
	 */
	private float mX_1, mY_1;
	/**
	 * Loaded once in init; mScanningAnimDrawable is set only when the resource is an
	 * AnimationDrawable, and both stay null if loading throws.
	 */
	private Drawable mScanningDrawable;
	private AnimationDrawable mScanningAnimDrawable;

	private final static int MASK_COLOR = 0x00000000;

	//手势状态
	private final int STATUS_SINGLE = 1;//单点触控
	private final int STATUS_MULTI_START = 2;//多点触控开始
	private final int STATUS_MULTI_TOUCHING = 3;//多点触控中

	/**
	 * Goes SINGLE -> MULTI_START on the first event with more than one pointer, then
	 * MULTI_TOUCHING on the next; any single-pointer event sets it back to SINGLE.
	 */
	private int mStatus = STATUS_SINGLE;

	//边界
	private final int EDGE_LT = 1;//左上
	private final int EDGE_RT = 2;//右上
	private final int EDGE_LB = 3;//左下
	private final int EDGE_RB = 4;//右下
	private final int EDGE_MOVE_IN = 5;//矩形范围内
	private final int EDGE_MOVE_OUT = 6;//矩形范围外
	private final int EDGE_NONE = 7;//无
	/**
	 * Chosen by getTouch on ACTION_DOWN and kept until the next down or a matching pointer-up, so
	 * one drag acts on one corner or on the whole rectangle.
	 */
	public int currentEdge = EDGE_NONE;
	protected float oriRationWH = 0;
	/**
	 * All three rectangles are in view pixels: mDrawableDst is where the image is drawn and
	 * mDrawableFloat is the crop rectangle, which constrainFloatRect keeps inside mDrawableDst.
	 */
	protected Rect mDrawableSrc = new Rect();
	protected Rect mDrawableDst = new Rect();
	protected Rect mDrawableFloat = new Rect();
	/**
	 * When true, the next configureBounds recomputes the fit and replaces the crop rectangle; it
	 * is cleared there.
	 */
	protected boolean isFirst = true;
	/**
	 * Makes the first layout after setDrawableFill set the crop rectangle to the whole image
	 * instead of the centred, aspect-fitted one.
	 */
	private boolean fillCropOnFirstLayout = false;

	private boolean isTouchInSquare = true;

	/**
	 * Minimum side of the crop rectangle, both in the drag branches and in constrainFloatRect;
	 * lineheight is used only in some drag branches.
	 */
	private int lineWidth = 50;//截图框边角的长度
	private int lineheight = 50;//截图框边角的长度

	private boolean showScanning = false;
	/**
	 * 0 means the animation clock starts on the next draw; onDraw picks frames from the time
	 * elapsed since then.
	 */
	private long scanningAnimStartMs = 0L;
	public CropImageCorrectView(Context context) {
		super(context);
		init(context);
	}

	public CropImageCorrectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CropImageCorrectView(Context context, AttributeSet attrs,
                                int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		this.mContext = context;
		mFloatDrawable = new FloatDrawable(context);

		// mutate() gives this view its own drawable state, so starting or hiding the animation
		// does not change other users of the same resource. setCallback(this) lets the animation
		// schedule frames and invalidate through this view.
		try {
			mScanningDrawable = context.getResources()
					.getDrawable(R.drawable.anim_img_scan)
					.mutate();
			if (mScanningDrawable instanceof AnimationDrawable) {
				mScanningAnimDrawable = (AnimationDrawable) mScanningDrawable;
				mScanningAnimDrawable.setCallback(this);
			}
		} catch (Exception ignored) {
			mScanningDrawable = null;
			mScanningAnimDrawable = null;
		}
	}

	/**
	 * Resetting isFirst makes the next draw refit the image and centre a new crop rectangle with
	 * the width:height ratio of the given size.
	 */
	public void setDrawable(Bitmap bitmap, int width, int height) {
		LogUtil.e("ggg---cropWidth:" + width + " cropHeight:" + height);
		mBitmap = bitmap;
		mDrawable = new BitmapDrawable(bitmap);
		cropWidth = width;
		cropHeight = height;
		fillCropOnFirstLayout = false;
		isFirst = true;
		invalidate();
	}

	/**
	 * Unlike setDrawable, the first layout after this makes the crop rectangle cover the whole
	 * image; cropWidth and cropHeight are left as they were.
	 */
	public void setDrawableFill(Bitmap bitmap) {
		mBitmap = bitmap;
		mDrawable = new BitmapDrawable(bitmap);
		fillCropOnFirstLayout = true;
		isFirst = true;
		invalidate();
	}

	/**
	 * Left empty: the image area is computed only when isFirst is set, so a size change after the
	 * first draw keeps the old mDrawableDst.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Uses the spec sizes whatever the mode, so the view always takes the space its parent
		// offers.
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(widthSize, heightSize);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		int pointCount = event.getPointerCount();
		if (pointCount > 1) {
			//多点触控
			if (mStatus == STATUS_SINGLE) {
				//仅仅这次为多点触控
				mStatus = STATUS_MULTI_START;
			} else if (mStatus == STATUS_MULTI_START) {
				//多点触控
				mStatus = STATUS_MULTI_TOUCHING;
			}
		} else {
			//单点触控
			if (mStatus == STATUS_MULTI_START
					|| mStatus == STATUS_MULTI_TOUCHING) {
				// Moving from several pointers back to one resets the anchor to the remaining
				// pointer, so the next move does not jump by the distance between the fingers.
				mX_1 = event.getX();
				mY_1 = event.getY();
			}
			mStatus = STATUS_SINGLE;
		}

		// getAction() keeps the pointer-index bits, so the ACTION_POINTER_UP case matches only
		// when the lifted pointer has index 0.
		int action = event.getAction();
		switch (action) {
			case MotionEvent.ACTION_DOWN: {
				mX_1 = event.getX();
				mY_1 = event.getY();
				currentEdge = getTouch((int) (mX_1), (int) (mY_1));
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				// In MULTI_START neither branch runs, so the first multi-pointer move is ignored
				// as well.
				if (mStatus == STATUS_MULTI_TOUCHING) {
					break;
				}
				if (mStatus == STATUS_SINGLE) {
					// 单个手指移动
					int diffx = (int) (event.getX() - mX_1);
					int diffY = (int) (event.getY() - mY_1);

					mX_1 = event.getX();
					mY_1 = event.getY();

					if (diffx == 0 && diffY == 0) {
						break;
					}

					switch (currentEdge) {
						// Moves the left and top edges. A left edge pushed past right - lineWidth
						// stops there. Example with lineWidth 50 and rectangle (100,100,400,300):
						// a delta of (20,10) gives (120,110,400,300), while a delta of (260,10)
						// gives (350,110,400,300).
						case EDGE_LT: {
							if (mDrawableFloat.left + diffx > (mDrawableFloat.right - lineWidth)) {//左右超出边界
								mDrawableFloat.set(mDrawableFloat.right - lineWidth, mDrawableFloat.top + diffY,
										mDrawableFloat.right, mDrawableFloat.bottom);
							} else if (mDrawableFloat.top + diffY > (mDrawableFloat.bottom - lineWidth)) {//上下超出边界
								mDrawableFloat.set(mDrawableFloat.left + diffx, mDrawableFloat.bottom - lineWidth,
										mDrawableFloat.right, mDrawableFloat.bottom);
							} else if ((mDrawableFloat.left + diffx > (mDrawableFloat.right - lineWidth)) &&
									(mDrawableFloat.top + diffY > (mDrawableFloat.bottom - lineWidth))) {//左上超出边界
								mDrawableFloat.set(mDrawableFloat.right - lineWidth, mDrawableFloat.bottom - lineWidth,
										mDrawableFloat.right, mDrawableFloat.bottom);
							} else if (lineheight + diffx > mDrawableFloat.right - mDrawableFloat.left) {
								mDrawableFloat.set(mDrawableFloat.left, mDrawableFloat.top + diffY,
										mDrawableFloat.left + lineheight, mDrawableFloat.bottom);
							} else {
								mDrawableFloat.set(mDrawableFloat.left + diffx, mDrawableFloat.top + diffY,
										mDrawableFloat.right, mDrawableFloat.bottom);
							}
							break;
						}
						// Moves the right and top edges, stopping the top at bottom - lineWidth
						// and the right at left + lineWidth.
						case EDGE_RT: {
							if (mDrawableFloat.top + diffY > (mDrawableFloat.bottom - lineWidth)) {//上下超出边界
								mDrawableFloat.set(mDrawableFloat.left, mDrawableFloat.bottom - lineWidth,
										mDrawableFloat.right + diffx, mDrawableFloat.bottom);
							} else if (mDrawableFloat.right + diffx < (mDrawableFloat.left + lineWidth)) {//左右超出边界
								mDrawableFloat.set(mDrawableFloat.left, mDrawableFloat.top + diffY,
										mDrawableFloat.left + lineWidth, mDrawableFloat.bottom);
							} else if ((mDrawableFloat.top + diffY > (mDrawableFloat.bottom - lineWidth)) &&
									(mDrawableFloat.right + diffx < (mDrawableFloat.left + lineWidth))) {//右上超出边界
								mDrawableFloat.set(mDrawableFloat.left, mDrawableFloat.bottom - lineWidth,
										mDrawableFloat.left + lineWidth, mDrawableFloat.bottom);
							} else if (mDrawableFloat.right - mDrawableFloat.left < lineheight - diffx) {
								mDrawableFloat.set(mDrawableFloat.right - lineheight, mDrawableFloat.top + diffY,
										mDrawableFloat.right, mDrawableFloat.bottom);
							} else {
								mDrawableFloat.set(mDrawableFloat.left, mDrawableFloat.top + diffY,
										mDrawableFloat.right + diffx, mDrawableFloat.bottom);
							}
							break;
						}
						// Moves the left and bottom edges, stopping the bottom at top + lineWidth
						// and the left at right - lineWidth.
						case EDGE_LB: {
							if (mDrawableFloat.bottom + diffY < (mDrawableFloat.top + lineWidth)) {//上下超出边界
								mDrawableFloat.set(mDrawableFloat.left + diffx, mDrawableFloat.top,
										mDrawableFloat.right, mDrawableFloat.top + lineWidth);
							} else if (mDrawableFloat.left + diffx > (mDrawableFloat.right - lineWidth)) {//左右超出边界
								mDrawableFloat.set(mDrawableFloat.right - lineWidth, mDrawableFloat.top,
										mDrawableFloat.right, mDrawableFloat.bottom + diffY);
							} else if ((mDrawableFloat.bottom + diffY < (mDrawableFloat.top + lineWidth)) &&
									(mDrawableFloat.left + diffx > (mDrawableFloat.right - lineWidth))) {//左下超出边界
								mDrawableFloat.set(mDrawableFloat.right - lineWidth, mDrawableFloat.top,
										mDrawableFloat.right, mDrawableFloat.top + lineWidth);
							} else if (lineheight + diffx > mDrawableFloat.right - mDrawableFloat.left) {
								mDrawableFloat.set(mDrawableFloat.left, mDrawableFloat.top - diffY,
										mDrawableFloat.left + lineheight, mDrawableFloat.bottom);
							} else {
								mDrawableFloat.set(mDrawableFloat.left + diffx, mDrawableFloat.top,
										mDrawableFloat.right, mDrawableFloat.bottom + diffY);
							}
							break;
						}
						// Moves the right and bottom edges, each stopping lineWidth away from the
						// opposite edge.
						case EDGE_RB: {
							if (mDrawableFloat.bottom + diffY < (mDrawableFloat.top + lineWidth)) {//上下超出边界
								mDrawableFloat.set(mDrawableFloat.left, mDrawableFloat.top,
										mDrawableFloat.right + diffx, mDrawableFloat.top + lineWidth);
							} else if (mDrawableFloat.right + diffx < (mDrawableFloat.left + lineWidth)) {//左右超出边界
								mDrawableFloat.set(mDrawableFloat.left, mDrawableFloat.top,
										mDrawableFloat.left + lineWidth, mDrawableFloat.bottom + diffY);
							} else if ((mDrawableFloat.right + diffx < (mDrawableFloat.left + lineWidth)) &&
									(mDrawableFloat.bottom + diffY < (mDrawableFloat.top + lineWidth))) {//右下超出边界
								mDrawableFloat.set(mDrawableFloat.left, mDrawableFloat.top,
										mDrawableFloat.left + lineWidth, mDrawableFloat.top + lineWidth);
							} else if (mDrawableFloat.right - mDrawableFloat.left < lineheight - diffx) {
								mDrawableFloat.set(mDrawableFloat.right - lineheight, mDrawableFloat.top - diffY,
										mDrawableFloat.right, mDrawableFloat.bottom);
							} else {
								mDrawableFloat.set(mDrawableFloat.left, mDrawableFloat.top,
										mDrawableFloat.right + diffx, mDrawableFloat.bottom + diffY);
							}
							break;
						}
						case EDGE_MOVE_IN:
							// The rectangle moves only while the current pointer is still inside
							// it, so sliding off the edge stops the drag until the finger comes
							// back. The test result is also stored in isTouchInSquare.
							if (isTouchInSquare = mDrawableFloat.contains((int) event.getX(), (int) event.getY())) {
								mDrawableFloat.offset(diffx, diffY);
							}
							break;
						case EDGE_MOVE_OUT:
							break;
						case EDGE_NONE:
							break;
					}
					// sort() swaps edges so that left <= right and top <= bottom before clamping.
					// constrainFloatRect then pulls the result back inside the image, and
					// invalidate redraws it; the hit area follows on that draw.
					mDrawableFloat.sort();
					constrainFloatRect();
					invalidate();
				}
				break;
			}
			case MotionEvent.ACTION_POINTER_UP: {
				currentEdge = EDGE_NONE;
				break;
			}
		}
		return true;
	}

	/**
	 * Before the first layout mDrawableDst is empty and nothing is changed. Order matters: it
	 * first shrinks any side larger than the image, then shifts the rectangle inside without
	 * resizing it, then enforces lineWidth as the minimum size, and finally clips each edge.
	 * Example with an image area of (0,100,600,500): (-30,120,170,220) becomes (0,120,200,220),
	 * and a width of 20 grows to 50.
	 */
	private void constrainFloatRect() {
		if (mDrawableDst.width() <= 0 || mDrawableDst.height() <= 0) {
			return;
		}
		int minSize = Math.max(1, lineWidth);
		if (mDrawableFloat.width() > mDrawableDst.width()) {
			mDrawableFloat.left = mDrawableDst.left;
			mDrawableFloat.right = mDrawableDst.right;
		}
		if (mDrawableFloat.height() > mDrawableDst.height()) {
			mDrawableFloat.top = mDrawableDst.top;
			mDrawableFloat.bottom = mDrawableDst.bottom;
		}
		if (mDrawableFloat.left < mDrawableDst.left) {
			int width = mDrawableFloat.width();
			mDrawableFloat.left = mDrawableDst.left;
			mDrawableFloat.right = mDrawableDst.left + width;
		}
		if (mDrawableFloat.top < mDrawableDst.top) {
			int height = mDrawableFloat.height();
			mDrawableFloat.top = mDrawableDst.top;
			mDrawableFloat.bottom = mDrawableDst.top + height;
		}
		if (mDrawableFloat.right > mDrawableDst.right) {
			int width = mDrawableFloat.width();
			mDrawableFloat.right = mDrawableDst.right;
			mDrawableFloat.left = mDrawableDst.right - width;
		}
		if (mDrawableFloat.bottom > mDrawableDst.bottom) {
			int height = mDrawableFloat.height();
			mDrawableFloat.bottom = mDrawableDst.bottom;
			mDrawableFloat.top = mDrawableDst.bottom - height;
		}
		if (mDrawableFloat.width() < minSize) {
			mDrawableFloat.right = mDrawableFloat.left + minSize;
			if (mDrawableFloat.right > mDrawableDst.right) {
				mDrawableFloat.right = mDrawableDst.right;
				mDrawableFloat.left = mDrawableFloat.right - minSize;
			}
		}
		if (mDrawableFloat.height() < minSize) {
			mDrawableFloat.bottom = mDrawableFloat.top + minSize;
			if (mDrawableFloat.bottom > mDrawableDst.bottom) {
				mDrawableFloat.bottom = mDrawableDst.bottom;
				mDrawableFloat.top = mDrawableFloat.bottom - minSize;
			}
		}
		// Final clip: if the image is smaller than minSize, the rectangle ends up smaller than
		// minSize rather than outside the image.
		mDrawableFloat.left = Math.max(mDrawableDst.left, mDrawableFloat.left);
		mDrawableFloat.top = Math.max(mDrawableDst.top, mDrawableFloat.top);
		mDrawableFloat.right = Math.min(mDrawableDst.right, mDrawableFloat.right);
		mDrawableFloat.bottom = Math.min(mDrawableDst.bottom, mDrawableFloat.bottom);
	}

	/**
	 * @param touchPointX 触摸点X坐标
	 * @param mTouchPointY 触摸点Y坐标
	 * @return 触摸点所在区域(EDGE_*)
	 */
	public int getTouch(int touchPointX, int mTouchPointY) {
		{
			// Corner zones are borderWidth x borderHeight squares inside the bounds, with
			// half-open ranges, checked in the order LT, RT, LB, RB. When the rectangle is
			// narrower than two zones they overlap and the earlier one wins. Any other point
			// inside gives MOVE_IN, and a point outside gives MOVE_OUT, which a drag ignores.
			Rect bounds = mFloatDrawable.getBounds();
			int borderWidth = mFloatDrawable.getBorderWidth();
			int borderHeight = mFloatDrawable.getBorderHeight();
			if (((bounds.left <= touchPointX) && (touchPointX < (bounds.left + borderWidth)))
					&& ((bounds.top <= mTouchPointY) && (mTouchPointY < (bounds.top + borderHeight)))) {
				return EDGE_LT;
			} else if (((bounds.right - borderWidth <= touchPointX) && (touchPointX < bounds.right))
					&& ((bounds.top <= mTouchPointY) && (mTouchPointY < (bounds.top + borderHeight)))) {
				return EDGE_RT;
			} else if (((bounds.left <= touchPointX) && (touchPointX < (bounds.left + borderWidth)))
					&& ((bounds.bottom - borderHeight <= mTouchPointY) && (mTouchPointY < bounds.bottom))) {
				return EDGE_LB;
			} else if (((bounds.right - borderWidth <= touchPointX) && (touchPointX < bounds.right))
					&& ((bounds.bottom - borderHeight <= mTouchPointY) && (mTouchPointY < bounds.bottom))) {
				return EDGE_RB;
			} else if (bounds.contains(touchPointX, mTouchPointY)) {
				return EDGE_MOVE_IN;
			} else {
				return EDGE_MOVE_OUT;
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mDrawable == null) {
			return; // no image set
		}
		// A zero intrinsic size is rejected here because configureBounds divides by the intrinsic
		// size.
		if ((mDrawable.getIntrinsicWidth() == 0) || (mDrawable.getIntrinsicHeight() == 0)) {
			return; // nothing to draw (empty bounds)
		}
		// Runs on every draw: it either does the first fit or nudges the crop rectangle back
		// inside the image, and it sets the bounds that both draws and getTouch use.
		configureBounds();

		mDrawable.draw(canvas);

		canvas.save();
		// DIFFERENCE clipping limits the mask colour to the area outside the crop rectangle.
		canvas.clipRect(mDrawableFloat, Region.Op.DIFFERENCE);
		canvas.drawColor(MASK_COLOR);
		canvas.restore();
		mFloatDrawable.draw(canvas);
		// 扫描动画
		if (showScanning
		        && mDrawableFloat != null
		        && mScanningDrawable != null) {
			if (mScanningAnimDrawable != null) {
				// The frame is picked by time from this view's own clock rather than from the
				// drawable's current frame. Each frame counts at least 1 ms. Example with
				// durations 100, 100, 100: the total is 300, 750 ms elapsed gives 750 % 300 = 150,
				// which falls before the cumulative 200, so frame index 1 is drawn.
				if (scanningAnimStartMs == 0L) {
					scanningAnimStartMs = SystemClock.uptimeMillis();
				}
				int frameCount = mScanningAnimDrawable.getNumberOfFrames();
				if (frameCount > 0) {
					int durationTotal = 0;
					for (int i = 0; i < frameCount; i++) {
						durationTotal += Math.max(1, mScanningAnimDrawable.getDuration(i));
					}
					// The 50 ms-per-frame fallback keeps the modulo divisor positive.
					if (durationTotal <= 0) {
						durationTotal = frameCount * 50;
					}
					int elapsed = (int) ((SystemClock.uptimeMillis() - scanningAnimStartMs) % durationTotal);
					int index = 0;
					int acc = 0;
					for (int i = 0; i < frameCount; i++) {
						acc += Math.max(1, mScanningAnimDrawable.getDuration(i));
						if (elapsed < acc) {
							index = i;
							break;
						}
					}
					Drawable frame = mScanningAnimDrawable.getFrame(index);
					if (frame != null) {
						frame.setBounds(mDrawableFloat.left,
								mDrawableFloat.top,
								mDrawableFloat.right,
								mDrawableFloat.bottom);
						frame.draw(canvas);
					}
				}
				// Requests another frame, so the animation keeps drawing while showScanning stays
				// true; hideScanning ends the loop.
				postInvalidateOnAnimation();
			} else {
				mScanningDrawable.setBounds(mDrawableFloat.left,
						mDrawableFloat.top,
						mDrawableFloat.right,
						mDrawableFloat.bottom);
				mScanningDrawable.draw(canvas);
			}
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	protected void configureBounds() {
		// Fit-centre example: view 1080x1920, image 4000x3000 gives scaleX 0.27 and scaleY 0.64,
		// so scale 0.27, w 1080, h 810, dx 0, dy 555, and mDrawableDst (0,555,1080,1365).
		if (isFirst) {
			int dWidth = mDrawable.getIntrinsicWidth();
			int dHeight = mDrawable.getIntrinsicHeight();
			oriRationWH = (float) dWidth / (float) dHeight;
			float scale;
			int dx = 0, dy = 0;
			float scaleX = dWidth == 0 ? 1.0f : (float) getWidth() / dWidth;
			float scaleY = dHeight == 0 ? 1.0f : (float) getHeight() / dHeight;

			scale = Math.min(scaleX, scaleY);
			int w = Math.round(dWidth * scale);
			int h = Math.round(dHeight * scale);
			dx = (getWidth() - w) / 2;
			dy = (getHeight() - h) / 2;
			mDrawableSrc.set(dx, dy, dx + w, dy + h);
			mDrawableDst.set(mDrawableSrc);

			if (fillCropOnFirstLayout) {
				mDrawableFloat.set(mDrawableDst);
				fillCropOnFirstLayout = false;
			} else {
				// The margin on each side is a tenth of the image side, capped at 50 dp.
				// Continuing the example at density 3, with a crop ratio of 1: the margins are 108
				// and 81, the available area is 864x648, and the height 864 is too tall, so the
				// crop becomes 648x648 at left 216, top 636.
				int footerSize = Math.min(dipToPx(mContext, 50), Math.max(0, mDrawableDst.width() / 10));
				int verticalFooterSize = Math.min(dipToPx(mContext, 50), Math.max(0, mDrawableDst.height() / 10));

				int availableWidth = Math.max(lineWidth, mDrawableDst.width() - 2 * footerSize);
				int availableHeight = Math.max(lineWidth, mDrawableDst.height() - 2 * verticalFooterSize);

				float displayedRatio = cropHeight == 0 ? 1f : (float) cropWidth / (float) cropHeight;
				int targetFloatWidth = availableWidth;
				int targetFloatHeight = Math.round(targetFloatWidth / displayedRatio);
				if (targetFloatHeight > availableHeight) {
					targetFloatHeight = availableHeight;
					targetFloatWidth = Math.round(targetFloatHeight * displayedRatio);
				}

				targetFloatWidth = Math.max(lineWidth, Math.min(targetFloatWidth, mDrawableDst.width()));
				targetFloatHeight = Math.max(lineWidth, Math.min(targetFloatHeight, mDrawableDst.height()));

				int left = mDrawableDst.left + (mDrawableDst.width() - targetFloatWidth) / 2;
				int top = mDrawableDst.top + (mDrawableDst.height() - targetFloatHeight) / 2;
				mDrawableFloat.set(left,
						top,
						left + targetFloatWidth,
						top + targetFloatHeight);
			}

			isFirst = false;
		} else {
			// After the first layout only position is corrected: the rectangle is shifted back
			// inside the image with its size kept, and it is not shrunk.
			int floatwidth = mDrawableFloat.width();
			int floatheight = mDrawableFloat.height();
			if (mDrawableFloat.left < mDrawableDst.left) {
				mDrawableFloat.left = mDrawableDst.left;
				mDrawableFloat.right = mDrawableDst.left + floatwidth;
			}
			if (mDrawableFloat.top < mDrawableDst.top) {
				mDrawableFloat.top = mDrawableDst.top;
				mDrawableFloat.bottom = mDrawableDst.top + floatheight;
			}
			if (mDrawableFloat.right > mDrawableDst.right) {
				mDrawableFloat.right = mDrawableDst.right;
				mDrawableFloat.left = mDrawableDst.right - floatwidth;
			}
			if (mDrawableFloat.bottom > mDrawableDst.bottom) {
				mDrawableFloat.bottom = mDrawableDst.bottom;
				mDrawableFloat.top = mDrawableDst.bottom - floatheight;
			}
		}
		mDrawable.setBounds(mDrawableDst);
		// getTouch reads these bounds, so the hit zones follow the crop rectangle only after this
		// runs.
		mFloatDrawable.setBounds(mDrawableFloat);
	}

	/**
	 * Returns null until a bitmap is set and a draw has laid it out. View coordinates are scaled
	 * per axis to bitmap pixels. In the example above both scales are 4000/1080 ≈ 3.704, so
	 * offsets (216,81) and size 648 map to x 800, y 300, size 2400. The clamping keeps
	 * createBitmap's arguments inside the bitmap and at least 1 pixel.
	 */
	public Bitmap getCropImage() {
		if (mBitmap == null || mDrawableDst.width() <= 0 || mDrawableDst.height() <= 0) {
			return null;
		}

		float scaleX = (float) mBitmap.getWidth() / (float) mDrawableDst.width();
		float scaleY = (float) mBitmap.getHeight() / (float) mDrawableDst.height();

		int x = Math.round((mDrawableFloat.left - mDrawableDst.left) * scaleX);
		int y = Math.round((mDrawableFloat.top - mDrawableDst.top) * scaleY);
		int width = Math.round(mDrawableFloat.width() * scaleX);
		int height = Math.round(mDrawableFloat.height() * scaleY);

		x = Math.max(0, Math.min(x, mBitmap.getWidth() - 1));
		y = Math.max(0, Math.min(y, mBitmap.getHeight() - 1));
		width = Math.max(1, Math.min(width, mBitmap.getWidth() - x));
		height = Math.max(1, Math.min(height, mBitmap.getHeight() - y));

		return Bitmap.createBitmap(mBitmap, x, y, width, height);
	}

	/**
	 * Uses the same mapping and clamping as getCropImage but returns only the rectangle in bitmap
	 * pixels; applyCropRectFromBitmap maps it back, though rounding can shift it by a pixel.
	 */
	public Rect getCropRectInBitmap() {
		if (mBitmap == null || mDrawableDst.width() <= 0 || mDrawableDst.height() <= 0) {
			return null;
		}

		float scaleX = (float) mBitmap.getWidth() / (float) mDrawableDst.width();
		float scaleY = (float) mBitmap.getHeight() / (float) mDrawableDst.height();

		int x = Math.round((mDrawableFloat.left - mDrawableDst.left) * scaleX);
		int y = Math.round((mDrawableFloat.top - mDrawableDst.top) * scaleY);
		int width = Math.round(mDrawableFloat.width() * scaleX);
		int height = Math.round(mDrawableFloat.height() * scaleY);

		x = Math.max(0, Math.min(x, mBitmap.getWidth() - 1));
		y = Math.max(0, Math.min(y, mBitmap.getHeight() - 1));
		width = Math.max(1, Math.min(width, mBitmap.getWidth() - x));
		height = Math.max(1, Math.min(height, mBitmap.getHeight() - y));

		return new Rect(x, y, x + width, y + height);
	}

	/**
	 * Ignored until the first draw has set mDrawableDst. The input is clipped to the bitmap, and
	 * an empty result is dropped. A later setDrawable or setDrawableFill sets isFirst, so the next
	 * draw replaces the rectangle set here.
	 */
	public void applyCropRectFromBitmap(Rect cropRect) {
		if (cropRect == null || mBitmap == null || mDrawableDst.width() <= 0 || mDrawableDst.height() <= 0) {
			return;
		}

		int bitmapWidth = mBitmap.getWidth();
		int bitmapHeight = mBitmap.getHeight();
		int left = Math.max(0, cropRect.left);
		int top = Math.max(0, cropRect.top);
		int right = Math.min(bitmapWidth, cropRect.right);
		int bottom = Math.min(bitmapHeight, cropRect.bottom);
		if (right <= left || bottom <= top) {
			return;
		}

		float scaleX = (float) mDrawableDst.width() / (float) bitmapWidth;
		float scaleY = (float) mDrawableDst.height() / (float) bitmapHeight;

		int floatLeft = mDrawableDst.left + Math.round(left * scaleX);
		int floatTop = mDrawableDst.top + Math.round(top * scaleY);
		int floatRight = mDrawableDst.left + Math.round(right * scaleX);
		int floatBottom = mDrawableDst.top + Math.round(bottom * scaleY);
		mDrawableFloat.set(floatLeft, floatTop, floatRight, floatBottom);
		constrainFloatRect();
		invalidate();
	}

	public int getDrawableFloatLeft() {
		return mDrawableFloat.left;
	}

	public int getDrawableFloatRight() {
		return mDrawableFloat.right;
	}

	public int getDrawableFloatTop() {
		return mDrawableFloat.top;
	}

	/**
	 * Relative to the whole view width, not the image area; throws if no bitmap has been set.
	 */
	public float getBitmapScale(boolean is) {
		return (float) mBitmap.getWidth() / getWidth();
	}

	public float getBitmapScale1() {
		return (float) mBitmap.getHeight() / getHeight();
	}

	public int cropImageWidth() {
		return mDrawableFloat.width();
	}

	public int cropImageheight() {
		return mDrawableFloat.height();
	}

	/**
	 * Crop size as a fraction of the whole view, not of the displayed image.
	 */
	public float heightScale() {
		return (float) mDrawableFloat.height() / getHeight();
	}

	public float widthScale() {
		LogUtil.e("wzy----crop:"+mDrawableFloat.width()+"    "+getWidth());
		return (float) mDrawableFloat.width() / getWidth();
	}

	/**
	 * Rounds by adding 0.5 before truncating: 50 dp at density 2.75 gives 137.5 + 0.5, so 138.
	 */
	public int dipToPx(Context context, float pDip) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pDip * scale + 0.5f);
	}

	/**
	 * Unlike setDrawable it leaves isFirst alone, so the existing image area and crop rectangle
	 * are kept and the new drawable is drawn into them.
	 */
	public void setBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			return;
		}
		mBitmap = bitmap;
		mDrawable = new BitmapDrawable(bitmap);
		invalidate();

	}

	public int getLineWidth() {
		return lineWidth;
	}

	/**
	 * Does not redraw; the new minimum takes effect on the next drag, clamp or first layout.
	 */
	public void setLineWidth(int lineWidth) {
		this.lineWidth = lineWidth;
	}

	public int getLineheight() {
		return lineheight;
	}

	public void setLineheight(int lineheight) {
		this.lineheight = lineheight;
	}

	public void showScanning() {
		showScanning = true;
		// Resetting the clock makes the frame sequence restart on the next draw.
		scanningAnimStartMs = 0L;
		if (mScanningAnimDrawable != null) {
			mScanningAnimDrawable.setVisible(true, true);
			if (!mScanningAnimDrawable.isRunning()) {
				mScanningAnimDrawable.start();
			}
		}
		invalidate();
	}

	public void hideScanning() {
		showScanning = false;
		scanningAnimStartMs = 0L;
		if (mScanningAnimDrawable != null) {
			if (mScanningAnimDrawable.isRunning()) {
				mScanningAnimDrawable.stop();
			}
			mScanningAnimDrawable.setVisible(false, false);
			// Removes frame callbacks the running animation has scheduled through this view.
			unscheduleDrawable(mScanningAnimDrawable);
		}
		invalidate();
	}

}
