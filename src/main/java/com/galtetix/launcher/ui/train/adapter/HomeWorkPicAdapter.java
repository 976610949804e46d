/*
 * Shows a list of image paths as picture cells, plus an optional upload cell. An entry equal to
 * TAKE_PHOTO_UPLOAD_PLACEHOLDER gets its own view type and layout, so adding that marker string to
 * the data shows the take-photo cell. Other entries must end in .png or .jpg. Entries containing
 * "http" load through Glide, existing local files are decoded directly, and any other path is
 * loaded from a fixed remote base with a time-based cache signature. Cells that fail these checks,
 * or whose remote load fails, are set GONE, and each loaded path is stored as the ImageView's tag.
 */
package com.galtetix.launcher.ui.train.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.util.FileUtil;
import com.galtetix.launcher.util.LogUtil;

import java.util.List;

public class HomeWorkPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public static final String TAKE_PHOTO_UPLOAD_PLACEHOLDER = "__TAKE_PHOTO_UPLOAD__";

    /**
     * Set only by the four-argument constructor; binding uses getContext() instead.
     */
    private Context mContext;
    /**
     * Decides whether image cells show their delete icon.
     */
    private boolean delIsShow;
    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_UPLOAD = 1;

    public HomeWorkPicAdapter( int layoutResId, boolean delIsShow) {
        super(layoutResId);
        this.delIsShow = delIsShow;
    }
    public HomeWorkPicAdapter( int layoutResId, List<String> data, boolean delIsShow) {
        super(layoutResId, data);
        this.delIsShow = delIsShow;
    }

    public HomeWorkPicAdapter( int layoutResId, List<String> data, boolean delIsShow, Context context) {
        super(layoutResId, data);
        this.delIsShow = delIsShow;
        mContext = context;
    }

    public static boolean isTakePhotoUploadPlaceholder(String item) {
        return TAKE_PHOTO_UPLOAD_PLACEHOLDER.equals(item);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // The view type chooses the layout in onCreateDefViewHolder, replacing the layoutResId
        // passed to the constructor.
        return isTakePhotoUploadPlaceholder(getItem(position)) ? TYPE_UPLOAD : TYPE_IMAGE;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_UPLOAD) {
            return createBaseViewHolder(parent, R.layout.item_answer_take_photo_upload);
        }
        return createBaseViewHolder(parent, R.layout.item_home_work_pic);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if (isTakePhotoUploadPlaceholder(item)) {
            // The upload cell needs no binding; it only has to be made visible again in case its
            // recycled view was hidden.
            helper.itemView.setVisibility(View.VISIBLE);
            return;
        }

        getItemPosition(item);
        // Cleared first so a recycled cell does not show the previous image while the new one
        // loads.
        helper.setImageDrawable(R.id.iv_home_work_pic, null);
        ImageView imageView = helper.findView(R.id.iv_home_work_pic);
        LogUtil.e("ggg-------imagePath===" + item);
        // The suffix check is case-sensitive; e.g. "a.JPG" or a null entry hides the cell.
        if (null != item && (item.endsWith(".png") || (item.endsWith(".jpg")))) {
            helper.itemView.setVisibility(View.VISIBLE);
            // 加载图片
            if (item.contains("http")) { // 网络图片
                RequestOptions options = new RequestOptions().centerCrop();
                // Commas are stripped from the URL, and the tag holds that cleaned URL.
                Glide.with(getContext()).load(item.replace(",", "")).
                        apply(options).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(false).into(imageView);
                imageView.setTag(item.replace(",", ""));
            } else {
                if (FileUtil.fileIsExists(item)) {
                    Log.e("zjq_img", item);
                    helper.setImageBitmap(R.id.iv_home_work_pic, BitmapFactory.decodeFile(item));
                    helper.itemView.setVisibility(View.VISIBLE);
                    imageView.setTag(item);
                } else {//本地文件不存在则从远程加载
                    helper.itemView.setVisibility(View.VISIBLE);
                    // A relative path that is not on disk is prefixed with a fixed base URL, with
                    // its commas removed.
                    String url = "https://obs-bucket.example/" + item.replace(",", "");
                    imageView.setTag(url);
                    ObjectKey version = new ObjectKey(System.currentTimeMillis()); // 以当前时间作为签名，避免命中缓存
                    RequestOptions options = new RequestOptions().signature(version);
                    RequestOptions options1 = new RequestOptions().centerCrop();
                    // The centerCrop options and the signature options are applied one after the
                    // other, so both take effect on this request.
                    Glide.with(getContext()).load(url).apply(options1).
                            diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(false).apply(options).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            LogUtil.e("===>加载失败");
                            // Hides the whole cell when the remote image cannot be loaded;
                            // returning false still lets Glide apply its own failure handling to
                            // the target.
                            helper.itemView.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    }).into(imageView);
                }

            }

        } else {
            helper.itemView.setVisibility(View.GONE);
        }
        // Runs for hidden non-image cells too, but not for the upload cell, which returns early.
        helper.setVisible(R.id.iv_del_pic, delIsShow);
    }
}
