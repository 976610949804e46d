/*
 * Shows the source filter options as rows of the shared filter item layout, each with its value
 * text. A row gets the 007fe9 stroke background and text colour when its integer key equals the
 * stored source ID, and the edf3f7 stroke style otherwise.
 */
package com.galtetix.launcher.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.util.KeyValue;

public class EBookFilterSourceAdapter extends BaseQuickAdapter<KeyValue<Integer,String>, BaseViewHolder> implements LoadMoreModule {

    /**
     * Starts at 0, so an option whose key is 0 is highlighted until another ID is set.
     */
    private int sourceID = 0;

    public EBookFilterSourceAdapter() {
        super(R.layout.item_ebook_filter);
    }

    @Override
    protected void convert(BaseViewHolder holder, KeyValue<Integer,String> item) {
        holder.setText(R.id.tv_filter, item.Value);
        if(sourceID == item.Key){
            holder.setBackgroundResource(R.id.tv_filter,R.drawable.edit_frame_radius_stroke_007fe9_bg);
            holder.setTextColor(R.id.tv_filter, ContextCompat.getColor(getContext(), R.color.color_007FE9));
        }else {
            holder.setBackgroundResource(R.id.tv_filter,R.drawable.edit_frame_radius_stroke_edf3f7_bg);
            holder.setTextColor(R.id.tv_filter, ContextCompat.getColor(getContext(), R.color.color_4d4d4d));
        }
    }

    /**
     * Only stores the ID. Rows already bound keep their old highlight until they are bound again,
     * for example after the adapter is notified of a data change.
     */
    public void setSourceID(int sourceID) {
        this.sourceID = sourceID;
    }
}
