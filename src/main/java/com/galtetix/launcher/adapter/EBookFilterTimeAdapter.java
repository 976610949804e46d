/*
 * Shows the time filter options in the same item layout and styles as the source filter. Here the
 * highlighted row is the one whose string key equals the stored begin time.
 */
package com.galtetix.launcher.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.util.KeyValue;

public class EBookFilterTimeAdapter extends BaseQuickAdapter<KeyValue<String,String>, BaseViewHolder> implements LoadMoreModule {

    /**
     * equals is called on this field for every row, so setBeginTime must not be given null.
     */
    private String beginTime = "";

    public EBookFilterTimeAdapter() {
        super(R.layout.item_ebook_filter);
    }

    @Override
    protected void convert(BaseViewHolder holder, KeyValue<String,String> item) {
        holder.setText(R.id.tv_filter, item.Value);
        if(beginTime.equals(item.Key)){
            holder.setBackgroundResource(R.id.tv_filter,R.drawable.edit_frame_radius_stroke_007fe9_bg);
            holder.setTextColor(R.id.tv_filter, ContextCompat.getColor(getContext(), R.color.color_007FE9));
        }else {
            holder.setBackgroundResource(R.id.tv_filter,R.drawable.edit_frame_radius_stroke_edf3f7_bg);
            holder.setTextColor(R.id.tv_filter, ContextCompat.getColor(getContext(), R.color.color_4d4d4d));
        }
    }

    /**
     * Only stores the value; visible rows change only when they are rebound, so refresh the
     * adapter after calling this.
     */
    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }
}
