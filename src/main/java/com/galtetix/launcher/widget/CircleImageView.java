/*
 * Draws the view's drawable clipped to an oval, optionally with a thin gray outline around it.
 * When no cached result exists, onDraw renders the drawable into an off-screen bitmap and keeps
 * only the pixels under the black oval mask from getBitmap(). It then caches that result through a
 * weak reference and copies it to the screen. invalidate() clears the cache and recycles the mask,
 * so the next draw rebuilds both. The outline flag is read once at construction and also sets the
 * insets used for the drawable, the mask and the outline.
 */
package com.galtetix.launcher.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.ColorInt;

import com.galtetix.launcher.R;
import com.galtetix.launcher.util.DeviceHelper;

import java.lang.ref.WeakReference;

public class CircleImageView extends ImageView {
	private Bitmap mMaskBitmap;
	private Paint mPaint;
	private WeakReference<Bitmap> mWeakBitmap;
	/**
	 * With DST_IN, the destination pixels survive only where the source (the mask) is opaque, so
	 * everything outside the oval becomes transparent.
	 */
	private static final Xfermode sXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

	private boolean showCircle = true;//是否显示边框，默认显示
	private Paint circlePaint;
	private int cirlcleMargin;
	private int bitmapMargin;
	protected Context mContext;
	public CircleImageView(Context context) {
		super(context);
		sharedConstructor(context, null);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		sharedConstructor(context, attrs);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		sharedConstructor(context, attrs);
	}

	private void sharedConstructor(Context context, AttributeSet attrs) {
		mContext = context;
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		initCirclePaint();
		//读取是否显示边框的属性，未设置时默认显示
		if (attrs != null) {
			TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
					R.styleable.CircleImageView, 0, 0);
			try {
				// Index 0 of the CircleImageView styleable is read as the outline flag, and a
				// missing attribute leaves it true.
				showCircle = a.getBoolean(0, true);

			} finally {
				a.recycle();
			}
		}
		// With the outline on, the drawable and the outline are both inset by DeviceHelper.Dip2Px
		// of 1 dip, which gives the stroke room. Without the outline, both insets are zero.
		if(showCircle){
			cirlcleMargin = DeviceHelper.Dip2Px(mContext, 1.0f);
			bitmapMargin = DeviceHelper.Dip2Px(mContext, 1.0f);
		}else{
			cirlcleMargin = 0;
			bitmapMargin = 0;
		}
	}

	private void initCirclePaint(){
		if(circlePaint == null){
			circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			circlePaint.setColor(0xffd8d8d8);
			circlePaint.setStrokeWidth(DeviceHelper.Dip2Px(mContext, 0.3f));
			circlePaint.setStyle(Paint.Style.STROKE);
		}
	}

	// Drops the cached bitmap and recycles the mask so both are rebuilt on the next draw
	@Override
	public void invalidate() {
		mWeakBitmap = null;
		if (mMaskBitmap != null) {
			mMaskBitmap.recycle();
		}
		super.invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (isInEditMode()) {
			super.onDraw(canvas);
			return;
		}
		// Masking and outline are drawn in a separate layer, and the finally block restores it
		// even when drawing fails.
		int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
		try {
			Bitmap bitmap = mWeakBitmap != null ? mWeakBitmap.get() : null;
			if (bitmap == null || bitmap.isRecycled()) {
				Drawable drawable = getDrawable();
				if (drawable != null) {
					// A zero width or height makes Bitmap.createBitmap throw, which lands in the
					// catch below, so nothing is drawn.
					bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
					Canvas canvas2 = new Canvas(bitmap);
					drawable.setBounds(bitmapMargin, bitmapMargin, getWidth() - bitmapMargin, getHeight() - bitmapMargin);
					drawable.draw(canvas2);
					// The mask is reused across draws until invalidate() recycles it.
					if (mMaskBitmap == null || mMaskBitmap.isRecycled()) {
						// Generate custom mask
						mMaskBitmap = getBitmap();
					}
					// mPaint is shared by the masking pass and the screen pass, so it is reset
					// here and its Xfermode is cleared again before drawing to canvas.
					mPaint.reset();
					mPaint.setFilterBitmap(false);
					mPaint.setXfermode(sXfermode);
					canvas2.drawBitmap(mMaskBitmap, 0, 0, mPaint);
					// Because the reference is weak, the cached bitmap can be collected, and a
					// null from get() simply triggers a rebuild on the next draw.
					mWeakBitmap = new WeakReference<Bitmap>(bitmap);
				}
			}
			if (bitmap != null) {
				mPaint.setXfermode(null);
				canvas.drawBitmap(bitmap, 0, 0, mPaint);
				if(showCircle){
					// Example: a 100 px view with a 2 px margin gets an outline spanning 2 to 98
					// on both axes.
					RectF rect = new RectF(0.0f+cirlcleMargin, 0.0f+cirlcleMargin, getWidth() - cirlcleMargin, getHeight() - cirlcleMargin);
					canvas.drawOval(rect, circlePaint);
				}
			}
		} catch (Exception e) {
			// Any drawing failure is swallowed after requesting a garbage collection.
			System.gc();

		} finally {
			canvas.restoreToCount(saveCount);
		}
	}

	public Bitmap getBitmap(int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.BLACK);

		// The oval is inset by bitmapMargin, matching the drawable's bounds in onDraw, so the mask
		// edge lines up with the drawn image.
		RectF rect = new RectF(0.0f+bitmapMargin, 0.0f+bitmapMargin, width - bitmapMargin, height - bitmapMargin);
		canvas.drawOval(rect, paint);

		return bitmap;
	}
    public Bitmap getBitmap() {
        return getBitmap(getWidth(), getHeight());
    }

	/**设置画笔颜色*/
	public void setCirclePaintColor(@ColorInt int circleColor){
		// Creates the outline paint if needed. The new color appears the next time the outline is
		// drawn.
		initCirclePaint();
		circlePaint.setColor(circleColor);
	}
}
