/*
 * Lists region beans as plain text rows, with load-more support, and gives a rounded background to
 * those flagged as selected.
 */
package com.galtetix.launcher.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jude.rollviewpager.Util;
import com.noober.background.drawable.DrawableCreator;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.GetRegionDataBean;

import java.util.List;

public class SelectRegionAdapter extends BaseQuickAdapter<GetRegionDataBean, BaseViewHolder> implements LoadMoreModule {


    public SelectRegionAdapter(int layoutResId, @Nullable List<GetRegionDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GetRegionDataBean data) {
        TextView tv_address = helper.getView(R.id.tv_address);
        tv_address.setText(data.getName());
        // Both branches set the background so a recycled view never keeps a highlight from an
        // earlier row; selection comes only from the bean's own flag.
        if (data.getSelect()) {
            // Corner radius is 5 dp converted to pixels for the screen density.
            Drawable drawable2 = new DrawableCreator.Builder()
                    .setCornersRadius(Util.dip2px(getContext(), 5))
                    .setSolidColor(ContextCompat.getColor(getContext(), R.color.color_80fff))
                    .build();
            tv_address.setBackground(drawable2);
        } else {
            tv_address.setBackground(null);
        }
    }
}
