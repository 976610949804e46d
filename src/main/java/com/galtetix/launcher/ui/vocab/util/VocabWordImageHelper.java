/*
 * Loads a word illustration into either an ImageView or a PAGView, choosing by the URL's path
 * suffix. An empty URL shows the bundled default drawable, a ".pag" path is loaded asynchronously
 * into the PAGView, and anything else goes through Glide, decoded as a GIF when the path ends in
 * ".gif". Each bind first rounds the corners of the image's container and tags both views with the
 * URL, so callbacks from an earlier bind can compare tags and drop out. Once the content size is
 * known, the scale mode is picked by comparing its aspect ratio with the container's. A close
 * match crops to fill; a larger difference shows the whole picture.
 */
package com.galtetix.launcher.ui.vocab.util;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galtetix.launcher.R;
import com.galtetix.launcher.ui.english.util.EnglishApiExecutor;

import java.util.Locale;

import org.libpag.PAGFile;
import org.libpag.PAGScaleMode;
import org.libpag.PAGView;

public final class VocabWordImageHelper {

    /**
     * Used as Glide's placeholder and error image, and whenever there is no URL or the PAG file
     * comes back null.
     */
    public static final int DEFAULT_IMAGE_RES = R.drawable.img_vocab_word_sample;
    /** 长宽比差异超过该阈值时用 fitCenter（等比完整显示） */
    private static final float ASPECT_CROP_MAX_RATIO = 1.15f;
    /**
     * Converted to pixels by imageCornerRadiusPx with the screen density, for example 8dp at
     * density 2.75 rounds to 22px.
     */
    private static final int IMAGE_CORNER_RADIUS_DP = 8;

    private VocabWordImageHelper() {
    }

    /**
     * Resets both views to crop-to-fill with no running animation before choosing a branch, so a
     * reused view never keeps the previous word's scale mode or PAG playback.
     */
    public static void bind(Context context, ImageView imageView, PAGView pagView, String imageUrl) {
        clipWordImageContainer(imageView);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Null and empty URLs share the empty token. applyContentScale and the PAG callback
        // compare this tag with the view's current tag, so results from an earlier bind of the
        // same views are ignored.
        final String token = TextUtils.isEmpty(imageUrl) ? "" : imageUrl;
        imageView.setTag(token);
        if (pagView != null) {
            pagView.setTag(token);
            pagView.setScaleMode(PAGScaleMode.Zoom);
        }
        // Also hides the PAGView; only bindPag shows it again, and only after its file has loaded.
        clearPag(pagView);

        if (TextUtils.isEmpty(imageUrl)) {
            showDefault(context, imageView, pagView);
            return;
        }
        // The PAG check runs before the GIF check; both look only at the path suffix, with the
        // query and fragment removed.
        if (isPagUrl(imageUrl)) {
            bindPag(context, imageView, pagView, imageUrl, token);
            return;
        }
        if (pagView != null) {
            pagView.setVisibility(View.GONE);
        }
        imageView.setVisibility(View.VISIBLE);
        // asGif makes Glide decode an animated GifDrawable; its intrinsic size feeds the same
        // crop-or-fit decision as a static image.
        if (isGifUrl(imageUrl)) {
            Glide.with(context)
                    .asGif()
                    .load(imageUrl)
                    .placeholder(DEFAULT_IMAGE_RES)
                    .error(DEFAULT_IMAGE_RES)
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model,
                                                    Target<GifDrawable> target,
                                                    boolean isFirstResource) {
                            // Returning false leaves failure handling to Glide, which then shows
                            // the error drawable.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model,
                                                       Target<GifDrawable> target,
                                                       DataSource dataSource,
                                                       boolean isFirstResource) {
                            applyContentScale(imageView, token, resource.getIntrinsicWidth(),
                                    resource.getIntrinsicHeight());
                            // Returning false lets Glide still set the drawable on the ImageView;
                            // the listener only adjusts the scale type.
                            return false;
                        }
                    })
                    .into(imageView);
            return;
        }
        Glide.with(context)
                .load(imageUrl)
                .placeholder(DEFAULT_IMAGE_RES)
                .error(DEFAULT_IMAGE_RES)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model,
                                                Target<Drawable> target,
                                                boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model,
                                                   Target<Drawable> target,
                                                   DataSource dataSource,
                                                   boolean isFirstResource) {
                        applyContentScale(imageView, token, resource.getIntrinsicWidth(),
                                resource.getIntrinsicHeight());
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * A null view is ignored. Otherwise playback stops, the composition is detached and the view
     * is hidden.
     */
    public static void clearPag(PAGView pagView) {
        if (pagView == null) {
            return;
        }
        pagView.stop();
        pagView.setComposition(null);
        pagView.setVisibility(View.GONE);
    }

    /**
     * Case-insensitive and ignores the query and fragment, so "a/B.PAG?v=2" counts as a PAG URL.
     */
    public static boolean isPagUrl(String imageUrl) {
        return pathEndsWith(imageUrl, ".pag");
    }

    public static boolean isGifUrl(String imageUrl) {
        return pathEndsWith(imageUrl, ".gif");
    }

    /**
     * The ImageView shows the default image while the file loads. Without a PAGView, that default
     * is the final result.
     */
    private static void bindPag(Context context, ImageView imageView, PAGView pagView,
                                String imageUrl, String token) {
        imageView.setVisibility(View.VISIBLE);
        loadDefaultResource(context, imageView);
        if (pagView == null) {
            return;
        }
        pagView.setScaleMode(PAGScaleMode.Zoom);
        pagView.setVisibility(View.GONE);
        // The load result is handed to EnglishApiExecutor.runUi before any view is touched.
        PAGFile.LoadAsync(imageUrl, pagFile -> EnglishApiExecutor.runUi(() -> {
            // If the PAGView has since been bound to another URL, its tag no longer matches and
            // this stale result is dropped.
            if (!token.equals(pagView.getTag())) {
                return;
            }
            if (pagFile == null) {
                showDefault(context, imageView, pagView);
                return;
            }
            applyPagScale(pagView, imageView, pagFile.width(), pagFile.height());
            // Cancels the Glide default-image request on the ImageView before hiding it in favour
            // of the animation.
            Glide.with(context).clear(imageView);
            imageView.setVisibility(View.GONE);
            pagView.setVisibility(View.VISIBLE);
            pagView.setComposition(pagFile);
            // A repeat count of 0 makes libpag loop the animation indefinitely.
            pagView.setRepeatCount(0);
            pagView.play();
        }));
    }

    private static void showDefault(Context context, ImageView imageView, PAGView pagView) {
        clearPag(pagView);
        imageView.setVisibility(View.VISIBLE);
        loadDefaultResource(context, imageView);
    }

    private static void loadDefaultResource(Context context, ImageView imageView) {
        // Resets to CENTER_CROP because an earlier applyContentScale may have left FIT_CENTER on
        // this view.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context)
                .load(DEFAULT_IMAGE_RES)
                .into(imageView);
    }

    /**
     * Skips the update when the ImageView has been rebound to another URL since the load started.
     */
    private static void applyContentScale(ImageView imageView, String token, int contentWidth, int contentHeight) {
        if (!token.equals(imageView.getTag())) {
            return;
        }
        int[] container = resolveContainerSize(imageView);
        if (container[0] <= 0 || container[1] <= 0) {
            // Before layout the container reports a 0 size. The call then re-posts itself to the
            // view's queue and retries with the same token check until a size is known.
            imageView.post(() -> applyContentScale(imageView, token, contentWidth, contentHeight));
            return;
        }
        boolean crop = shouldFillAndCrop(contentWidth, contentHeight, container[0], container[1]);
        imageView.setScaleType(crop ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
    }

    /**
     * Unlike applyContentScale there is no retry: an unknown container size keeps Zoom, which
     * fills and crops. LetterBox shows the whole frame.
     */
    private static void applyPagScale(org.libpag.PAGView pagView, ImageView imageView, int fileWidth, int fileHeight) {
        int[] container = resolveContainerSize(imageView);
        if (container[0] <= 0 || container[1] <= 0) {
            pagView.setScaleMode(PAGScaleMode.Zoom);
            return;
        }
        boolean crop = shouldFillAndCrop(fileWidth, fileHeight, container[0], container[1]);
        pagView.setScaleMode(crop ? PAGScaleMode.Zoom : PAGScaleMode.LetterBox);
    }

    /**
     * 图片与容器比例接近（或尺寸未知）时裁切铺满；比例差异较大时整张显示。
     */
    private static boolean shouldFillAndCrop(int contentWidth, int contentHeight,
                                             int containerWidth, int containerHeight) {
        if (contentWidth <= 0 || contentHeight <= 0 || containerWidth <= 0 || containerHeight <= 0) {
            return true;
        }
        float contentRatio = contentWidth / (float) contentHeight;
        float containerRatio = containerWidth / (float) containerHeight;
        // The larger ratio over the smaller is always at least 1. Content 400x300 (1.33) in a
        // 300x300 container (1.0) gives 1.33 > 1.15, so fit. Content 320x300 (1.07) gives 1.07, so
        // crop.
        float ratioDiff = Math.max(contentRatio, containerRatio) / Math.min(contentRatio, containerRatio);
        return ratioDiff <= ASPECT_CROP_MAX_RATIO;
    }

    /**
     * Tries the clip target's measured size first, then its layout params. Only positive params
     * count, so MATCH_PARENT and WRAP_CONTENT are skipped. Last comes the ImageView's own size,
     * which may still be 0.
     */
    private static int[] resolveContainerSize(ImageView imageView) {
        View clipTarget = resolveClipTarget(imageView);
        if (clipTarget != null) {
            int width = clipTarget.getWidth();
            int height = clipTarget.getHeight();
            if (width > 0 && height > 0) {
                return new int[]{width, height};
            }
            ViewGroup.LayoutParams lp = clipTarget.getLayoutParams();
            if (lp != null && lp.width > 0 && lp.height > 0) {
                return new int[]{lp.width, lp.height};
            }
        }
        return new int[]{imageView.getWidth(), imageView.getHeight()};
    }

    /**
     * Returns the direct parent, or the grandparent when that is a CardView. Returns null when the
     * ImageView has no View parent.
     */
    private static View resolveClipTarget(ImageView imageView) {
        View parent = imageView.getParent() instanceof View ? (View) imageView.getParent() : null;
        if (parent == null) {
            return null;
        }
        if (parent.getParent() instanceof CardView) {
            return (View) parent.getParent();
        }
        return parent;
    }

    /**
     * The query is cut before the fragment, so "x.gif?a=1#top" becomes "x.gif". Locale.US keeps
     * lowercasing independent of the device language.
     */
    private static boolean pathEndsWith(String url, String extension) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        int fragment = path.indexOf('#');
        if (fragment >= 0) {
            path = path.substring(0, fragment);
        }
        return path.toLowerCase(Locale.US).endsWith(extension);
    }

    /**
     * Rounds the parent or CardView rather than the ImageView, so the GIF, the static image and
     * the PAGView sharing that container are all clipped.
     */
    private static void clipWordImageContainer(ImageView imageView) {
        View clipTarget = resolveClipTarget(imageView);
        if (clipTarget == null) {
            return;
        }
        final float[] radius = {imageCornerRadiusPx(imageView.getContext())};
        clipTarget.setClipToOutline(true);
        clipTarget.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Reads the view's size on every outline request, so the rounded rectangle follows
                // the current bounds.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius[0]);
            }
        });
        // The boolean tag under R.id.fl_word_image marks the container so the layout listener is
        // added only once across repeated binds. The outline provider is replaced on each bind.
        Object attached = clipTarget.getTag(R.id.fl_word_image);
        if (!Boolean.TRUE.equals(attached)) {
            clipTarget.setTag(R.id.fl_word_image, Boolean.TRUE);
            // Any layout change re-requests the outline, so corners are recomputed after the
            // container resizes.
            clipTarget.addOnLayoutChangeListener((view, left, top, right, bottom,
                                                  oldLeft, oldTop, oldRight, oldBottom) ->
                    view.invalidateOutline());
        }
        clipTarget.invalidateOutline();
    }

    private static int imageCornerRadiusPx(Context context) {
        return Math.round(context.getResources().getDisplayMetrics().density * IMAGE_CORNER_RADIUS_DP);
    }
}
