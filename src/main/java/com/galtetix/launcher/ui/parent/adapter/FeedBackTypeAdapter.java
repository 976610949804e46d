/*
 * Binds each feedback-type item to an item_feedback_type row and draws it in one of two styles
 * chosen by the item's check flag: a checked row shows its check image with white text on a dark
 * filled background, and an unchecked row shows its uncheck image with dark text on a white
 * background.
 */
package com.galtetix.launcher.ui.parent.adapter;

import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.UserFeedBackTypeBean;
import com.galtetix.launcher.util.DrawableUtil;

public class FeedBackTypeAdapter extends BaseQuickAdapter<UserFeedBackTypeBean,BaseViewHolder> {

    public FeedBackTypeAdapter(){
        super(R.layout.item_feedback_type);
    }
    @Override
    protected void convert(BaseViewHolder holder, UserFeedBackTypeBean item) {
        holder.setText(R.id.tvTypeName,item.getName());
        LinearLayout llRoot = holder.getView(R.id.llRoot);
        if (item.isCheck()){
            holder.setImageResource(R.id.ivImage,item.getCheckImg());
            holder.setTextColor(R.id.tvTypeName, ContextCompat.getColor(getContext(),R.color.white));
            // Both states use the same DrawableUtil call with 6 and the dark colour last; they
            // differ only in fill colour and in the fourth argument, 0 here and 1 below.
            llRoot.setBackground(DrawableUtil.getDrawable(getContext(),6,R.color.color_323a57,0,R.color.color_323a57));
        }else {
            holder.setImageResource(R.id.ivImage,item.getUnCheckImg());
            holder.setTextColor(R.id.tvTypeName, ContextCompat.getColor(getContext(),R.color.color_323a57));
            llRoot.setBackground(DrawableUtil.getDrawable(getContext(),6,R.color.white,1,R.color.color_323a57));

        }
    }
}
