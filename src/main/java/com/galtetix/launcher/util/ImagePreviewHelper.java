/*
 * Opens full-screen dialogs that show either one image or a swipeable gallery, loading every image
 * with Glide and its disk cache turned off. isPreviewableImageUrl guards the single-image path.
 * Both paths turn each string into a Glide model through resolveLoadModel and size their dialog
 * through bindFullScreenDialog. A gallery with exactly one entry is passed to showSingle, so it
 * gets that check and tap-anywhere-to-close.
 */
package com.galtetix.launcher.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galtetix.launcher.R;

import java.io.File;
import java.util.List;

public final class ImagePreviewHelper {

    private ImagePreviewHelper() {
    }

    public static boolean isPreviewableImageUrl(String url) {
        if (StringHelper.IsNullString(url)) {
            return false;
        }
        if (url.contains("icon_switch")) {
            return false;
        }
        if (url.startsWith("/") && FileUtil.fileIsExists(url)) {
            return true;
        }
        String lower = url.toLowerCase();
        if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".webp")) {
            return true;
        }
        return url.contains("http") || url.startsWith("file://") || url.contains("base64");
    }

    /**
     * Input that fails isPreviewableImageUrl is ignored without any feedback. One listener is set
     * on both the root view and the close icon, so a tap anywhere in the dialog closes it.
     */
    public static void showSingle(Context context, String url) {
        if (!isPreviewableImageUrl(url)) {
            return;
        }
        Dialog dialog = new Dialog(context, R.style.LoadingDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.view_show_img, null);
        ImageView img = view.findViewById(R.id.iv_html);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        // With DiskCacheStrategy.NONE, each opening fetches or decodes the image again instead of
        // reading Glide's disk cache.
        Glide.with(context).load(resolveLoadModel(url)).diskCacheStrategy(DiskCacheStrategy.NONE).into(img);
        View.OnClickListener closeListener = v -> dialog.dismiss();
        view.setOnClickListener(closeListener);
        if (ivClose != null) {
            ivClose.setOnClickListener(closeListener);
        }
        bindFullScreenDialog(dialog, view);
        dialog.show();
    }

    /**
     * A null list throws on isEmpty, and an empty list does nothing. Unlike the one-item path, the
     * entries here are not checked by isPreviewableImageUrl.
     */
    public static void showGallery(Context context, List<String> urls, int startIndex) {
        if (urls.isEmpty()) {
            return;
        }
        if (urls.size() == 1) {
            showSingle(context, urls.get(0));
            return;
        }
        // Clamps the start page into range: with 3 URLs, startIndex 7 becomes 2 and -1 becomes 0.
        int index = Math.max(0, Math.min(startIndex, urls.size() - 1));
        Dialog dialog = new Dialog(context, R.style.LoadingDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.view_show_image_gallery, null);
        ViewPager2 viewPager = view.findViewById(R.id.vp_gallery);
        TextView tvPage = view.findViewById(R.id.tv_gallery_page);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        viewPager.setAdapter(new GalleryAdapter(context, urls));
        // The jump happens without animation and before the page callback is registered, so the
        // first page's indicator is set by hand on the next line.
        viewPager.setCurrentItem(index, false);
        updatePageIndicator(tvPage, index + 1, urls.size());
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based but the indicator counts from one, so position 1 of 3
                // reads "2/3".
                updatePageIndicator(tvPage, position + 1, urls.size());
            }
        });
        View.OnClickListener closeListener = v -> dialog.dismiss();
        // The root view gets no click listener here, so only the close icon or the back key
        // dismisses the gallery.
        if (ivClose != null) {
            ivClose.setOnClickListener(closeListener);
        }
        bindFullScreenDialog(dialog, view);
        dialog.show();
    }

    /**
     * Does nothing when the layout has no page-indicator view.
     */
    private static void updatePageIndicator(TextView tvPage, int current, int total) {
        if (tvPage != null) {
            tvPage.setText(current + "/" + total);
        }
    }

    private static void bindFullScreenDialog(Dialog dialog, View contentView) {
        dialog.setCancelable(true);
        // The content view is set before the window attributes are changed. MATCH_PARENT for width
        // and height makes the centred dialog fill the screen.
        dialog.setContentView(contentView);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(params);
        }
    }

    private static Object resolveLoadModel(String url) {
        if (url.startsWith("file://") || url.startsWith("http") || url.contains("base64")) {
            return url;
        }
        if (url.startsWith("/") && FileUtil.fileIsExists(url)) {
            return new File(url);
        }
        return HuaweiObsUploader.getImageBaseUrl(url);
    }

    /**
     * One page per URL in the given list; the list's size sets the page count.
     */
    private static final class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.Holder> {
        private final Context context;
        private final List<String> urls;

        GalleryAdapter(Context context, List<String> urls) {
            this.context = context;
            this.urls = urls;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_gallery_image, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            String url = urls.get(position);
            // Each bind starts a new load into the holder's ImageView, so a recycled page shows
            // the image for its new URL.
            Glide.with(context).load(resolveLoadModel(url)).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.imageView);
        }

        @Override
        public int getItemCount() {
            return urls.size();
        }

        static final class Holder extends RecyclerView.ViewHolder {
            final ImageView imageView;

            Holder(@NonNull View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.iv_gallery);
            }
        }
    }
}
