/*
 * Binds image strings to item_feedback_image cells: the item "-1" marks the add cell, and any
 * other non-empty item is an uploaded image loaded with Glide. convert reads the count that the
 * caller passes to setImageNum, so set the count before refreshing the list.
 */
package com.galtetix.launcher.ui.parent.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.util.HuaweiObsUploader;
import com.galtetix.launcher.util.StringHelper;

public class FeedbackImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int imageNum=0;
    public FeedbackImageAdapter() {
        super(R.layout.item_feedback_image);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {

        if (!StringHelper.IsNullString(item)) {
            // With imageNum 3 the "-1" cell shows the add layout and the counter （3/5）; once
            // imageNum reaches 5 the add cell hides both layouts.
            if (imageNum<5&&item.equals("-1")){
                holder.setVisible(R.id.llAddLayout,true);
                holder.setGone(R.id.clImageLayout,true);
                holder.setText(R.id.ivImageNum,"（"+imageNum+"/5）");
            }else if (imageNum>=5&&item.endsWith("-1")){
                holder.setGone(R.id.llAddLayout,true);
                holder.setGone(R.id.clImageLayout,true);
            }else {
                holder.setGone(R.id.llAddLayout,true);
                holder.setVisible(R.id.clImageLayout,true);
                ImageView imageView= holder.getView(R.id.ivImage);
                // Each item is passed through HuaweiObsUploader.getImageBaseUrl before loading;
                // disk caching is off but the memory cache stays on.
                Glide.with(getContext())
                        .load(HuaweiObsUploader.getImageBaseUrl(item))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(false)
                        .into(imageView);
            }
        }

    }

    public void setImageNum(int imageNum) {
        this.imageNum = imageNum;
    }
}
