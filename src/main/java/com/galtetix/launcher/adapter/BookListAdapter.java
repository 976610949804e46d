/*
 * Shows textbook versions as a list of names and marks the selected one with blue text on a
 * rounded light background.
 */
package com.galtetix.launcher.adapter;

import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jude.rollviewpager.Util;
import com.noober.background.drawable.DrawableCreator;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.NewTextBookBean;

public class BookListAdapter extends BaseQuickAdapter<NewTextBookBean.DataBean.VersionsBean, BaseViewHolder> {
    private Drawable selectDrawable;

    public BookListAdapter() {
        super(R.layout.adapter_book_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, NewTextBookBean.DataBean.VersionsBean item) {
        // Built lazily on the first bind because it needs getContext(), then reused for every
        // selected row.
        if (selectDrawable==null)
            selectDrawable=new DrawableCreator.Builder()
                    .setCornersRadius(Util.dip2px(getContext(), 6))
                    .setSolidColor(ContextCompat.getColor(getContext(), R.color.color_E5F2FD))
                    .build();
        LinearLayout llRoot = baseViewHolder.getView(R.id.ll_root);
        baseViewHolder.setText(R.id.tv_name,item.getTypeName());
        // Each bind sets both the colour and the background, so a recycled row never keeps a
        // previous row's selection look.
        if (item.isSelect()){
            baseViewHolder.setTextColor(R.id.tv_name,ContextCompat.getColor(getContext(),R.color.color_007FE9));
            llRoot.setBackground(selectDrawable);
        }else {
            baseViewHolder.setTextColor(R.id.tv_name,ContextCompat.getColor(getContext(), R.color.color_323a57));
            llRoot.setBackground(null);
        }
    }
}
