/*
 * Shows paper-type tabs whose look depends only on each bean's select flag: a selected tab gets
 * the rounded background and white text, and any other tab gets no background and translucent
 * white text. Selection lives on the beans, so a caller changes it by updating the flags and
 * refreshing the adapter.
 */
package com.galtetix.launcher.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.RealPaperTypeBean;

import java.util.List;

public class RealPaperTypeAdapter extends BaseQuickAdapter<RealPaperTypeBean, BaseViewHolder> implements LoadMoreModule {

    public RealPaperTypeAdapter(int layoutResId, @Nullable List<RealPaperTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, RealPaperTypeBean item) {
        TextView textView = holder.getView(R.id.tv_paper_type);
        textView.setText(item.getTypeName());
        if (item.getSelect()) {
            textView.setBackgroundResource(R.drawable.bg_item_realpaper);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            // Cleared explicitly because a recycled view may still hold the selected background.
            textView.setBackground(null);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_white_transparent_60));
        }
    }
}
