/*
 * Binds edition rows for a selectable list. Each row shows the edition name, and the item's own
 * select flag picks one of two text colors and one of two backgrounds. Selection lives in the data
 * beans, so whoever toggles it must rebind the rows to see the change; the adapter keeps no state
 * of its own.
 */
package com.galtetix.launcher.ui.video.adapter;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.SyncVideoEditionListBean;

public class BookVersionListAdapter extends BaseQuickAdapter<SyncVideoEditionListBean.DataBean, BaseViewHolder>
        implements LoadMoreModule {

    public BookVersionListAdapter() {
        super(R.layout.item_select_version);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, @NonNull SyncVideoEditionListBean.DataBean item) {
        holder.setText(R.id.tv_version_name, item.getName());
        // Both branches set the color and the background, so a recycled row never keeps the
        // previous item's highlight.
        if (item.isSelect()) {
            holder.setTextColor(R.id.tv_version_name, ContextCompat.getColor(getContext(), R.color.black));
            holder.setBackgroundResource(R.id.cl_root, R.drawable.item_select_version_bg2);
        } else {
            holder.setTextColor(R.id.tv_version_name, ContextCompat.getColor(getContext(), R.color.white));
            holder.setBackgroundResource(R.id.cl_root, R.drawable.item_select_version_bg1);
        }
    }

}
