/*
 * Supplies drawables for images in HTML shown in a TextView. Each call returns a URLDrawable
 * placeholder at once and fills it later. Base64 data URIs are decoded on the calling thread,
 * while other sources are fetched as bitmaps by Glide and pushed into the placeholder from a
 * request listener. Placeholders are cached per trimmed source, and after each fill the TextView
 * is redrawn and its text re-set. Glide loads and refreshes only run while the context is still
 * usable.
 */
package com.galtetix.launcher.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Base64;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class URLImageGetter implements Html.ImageGetter {
    /**
     * Used for Glide.with and for the Resources that wrap decoded bitmaps.
     */
    Context context;
    /**
     * 图片加载完成后需要刷新的TextView
     */
    TextView tv_image;

    public URLImageGetter(TextView tv_image, Context context) {
        this.tv_image = tv_image;
        this.context = context;
    }

    /**
     * A network entry is stored before its load starts, so a repeat request for the same source
     * gets the same placeholder and starts no second load. Data URI entries are stored only after
     * a successful decode.
     */
    private final Map<String, URLDrawable> urlDrawableCache = new ConcurrentHashMap<>();
    /**
     * Returns false for a null context or for an Activity that is finishing or destroyed. Any
     * context that is not an Activity counts as usable.
     */
    private boolean isContextActiveForGlide() {
        Context c = context;
        if (c == null) {
            return false;
        }
        if (c instanceof Activity) {
            Activity activity = (Activity) c;
            if (activity.isFinishing()) {
                return false;
            }
            if (activity.isDestroyed()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Does nothing once the context is no longer usable. Any exception during the refresh is
     * swallowed, so a late image callback cannot crash the caller.
     */
    private void safeRefreshTextView() {
        try {
            if (!isContextActiveForGlide()) {
                return;
            }
            if (tv_image != null) {
                // invalidate only redraws; re-setting the same text makes the TextView lay itself
                // out again so the placeholder's new bounds are used.
                tv_image.invalidate();
                tv_image.setText(tv_image.getText());
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public Drawable getDrawable(String source) {
        // Null or empty sources get a blank placeholder that is not cached.
        if (source == null || source.isEmpty()) {
            return new URLDrawable();
        }
        String key = source.trim();
        URLDrawable cached = urlDrawableCache.get(key);
        if (cached != null) {
            return cached;
        }
        // Inline images such as "data:image/png;base64,<payload>" are decoded here without Glide.
        // A failed decode still returns the blank placeholder but leaves it uncached, so a later
        // call retries.
        if (key.startsWith("data:") && key.contains(";base64,")) {
            URLDrawable d1 = new URLDrawable();
            if (loadDataUriIntoDrawable(key, d1)) {
                urlDrawableCache.put(key, d1);
            }
            return d1;
        }
        // With no usable context, no load starts and nothing is cached.
        if (!isContextActiveForGlide()) {
            return new URLDrawable();
        }
        final URLDrawable urlDrawable = new URLDrawable();
        urlDrawableCache.put(key, urlDrawable);
        try {
            // preload fetches and decodes with no view target, so the listener below is the only
            // consumer of the bitmap.
            Glide.with(context)
                    .asBitmap()
                    .load(source)
                    .centerCrop()
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // Returning false leaves failure handling to Glide. The placeholder
                            // stays empty and stays cached, so the same source is not requested
                            // again.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning true marks the result as handled. A null bitmap or a dead
                            // context leaves the placeholder empty.
                            if (bitmap == null || !isContextActiveForGlide()) {
                                return true;
                            }
                            try {
                                Drawable drawable = new BitmapDrawable(context.getResources(),
                                        bitmap);
                                // The inner drawable and the wrapper both take the bitmap's pixel
                                // size with no scaling. For example, a 200x100 bitmap gives bounds
                                // (0,0,200,100).
                                drawable.setBounds(0, 0, bitmap.getWidth(),
                                        bitmap.getHeight());
                                urlDrawable.setDrawable(drawable);
                                urlDrawable.setBounds(0, 0, bitmap.getWidth(),
                                        bitmap.getHeight());
                                safeRefreshTextView();
                            } catch (Throwable ignored) {
                            }
                            return true;
                        }
                    })
                    .preload();

            return urlDrawable;
        } catch (IllegalArgumentException e) {
            urlDrawableCache.remove(key);
            return new URLDrawable();
        }
    }

    /**
     * Returns true only when the payload decodes to a bitmap that is placed into urlDrawable.
     * Every failure, including invalid Base64 or any thrown error, gives false.
     */
    private boolean loadDataUriIntoDrawable(String source, URLDrawable urlDrawable) {
        try {
            if (!isContextActiveForGlide()) {
                return false;
            }
            int comma = source.indexOf(',');
            // Rejects a missing comma, a comma at index 0, or a comma as the last character. For
            // example, "data:image/png;base64," has its comma at index 21, its last index, so it
            // is rejected.
            if (comma <= 0 || comma >= source.length() - 1) {
                return false;
            }
            String meta = source.substring(0, comma);
            if (!meta.contains("base64")) {
                return false;
            }
            String b64 = source.substring(comma + 1).trim();
            if (b64.isEmpty()) {
                return false;
            }
            byte[] bytes = Base64.decode(b64, Base64.DEFAULT);
            if (bytes == null || bytes.length == 0) {
                return false;
            }
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap == null) {
                return false;
            }
            Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            urlDrawable.setDrawable(drawable);
            urlDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            safeRefreshTextView();
            return true;
        } catch (Throwable ignored) {
            return false;
        }
    }
}
