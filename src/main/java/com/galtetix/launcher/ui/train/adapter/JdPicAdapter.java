/*
 * Binds one image path or URL per grid cell and hides the cell for anything that does not end in
 * .png or .jpg. Strings containing "http" and bare paths that are not local files are both loaded
 * through Glide. Paths that exist as local files are decoded directly into the ImageView. Every
 * branch stores the resolved source as the ImageView tag, so other code can read back what the
 * cell shows.
 */
package com.galtetix.launcher.ui.train.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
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
import com.galtetix.launcher.util.HuaweiObsUploader;
import com.galtetix.launcher.util.LogUtil;

import java.util.List;

public class JdPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private boolean delIsShow;
    private Context mContext;
    private Integer childUserMark;

    public void setChildUserMark(Integer mark) { this.childUserMark = mark; }

    public JdPicAdapter(int layoutResId, List<String> data, boolean delIsShow) {
        super(layoutResId,data);
        this.delIsShow = delIsShow;
    }

    public JdPicAdapter(@LayoutRes int layoutResId, List<String> data, boolean delIsShow, Context mContext) {
        super(layoutResId, data);
        this.delIsShow = delIsShow;
        this.mContext = mContext;
    }

    public JdPicAdapter(@LayoutRes int layoutResId,boolean delIsShow) {
        super(layoutResId);
        this.delIsShow = delIsShow;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Clears the old drawable first, so a recycled cell never keeps the previous item's image
        // while a load is pending or after the cell is hidden.
        helper.setImageDrawable(R.id.iv_home_work_pic,null);
        ImageView imageView = helper.findView(R.id.iv_home_work_pic);

        // The suffix check is case-sensitive, so "a.PNG" or "a.jpeg" hide the cell; a hidden cell
        // still holds its adapter position.
        if (item == null || (!item.endsWith(".png") && !item.endsWith(".jpg"))) {
            helper.itemView.setVisibility(View.GONE);
            return;
        }

        if (item.contains("http")){
            helper.itemView.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(item.replace(",",""))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(false)
                    .into(imageView);
            imageView.setTag(item.replace(",",""));
        }else{
            // Existing local files are decoded on the calling thread at full size, without going
            // through Glide.
            if (FileUtil.fileIsExists(item)){
                Log.e("zjq_img",item);
                helper.setImageBitmap(R.id.iv_home_work_pic, BitmapFactory.decodeFile(item));
                helper.itemView.setVisibility(View.VISIBLE);
                imageView.setTag(item);
            }else {
                //根据路径获取图片
                helper.itemView.setVisibility(View.VISIBLE);
                // When the string is neither a URL nor an existing file, HuaweiObsUploader turns
                // it into a URL, and the tag gets that URL rather than the raw path.
                String imgUrl = HuaweiObsUploader.getImageBaseUrl(item);
                imageView.setTag(imgUrl);
                // A new time-based ObjectKey gives each bind its own cache key, so with disk
                // caching off the image is fetched again on every bind.
                RequestOptions options = new RequestOptions().signature(new ObjectKey(System.currentTimeMillis()));
                Glide.with(getContext())
                        .load(imgUrl)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(false)
                        .apply(options)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                LogUtil.e("===>加载失败");
                                // On failure the whole cell is hidden; returning false still lets
                                // Glide apply its normal error handling to the target.
                                helper.itemView.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(imageView);
            }
        }
    }
}
