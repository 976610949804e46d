/*
 * Lists chapter names and highlights the row at selectPosition with a rounded grey background;
 * callers set and read that position.
 */
package com.galtetix.launcher.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jude.rollviewpager.Util;
import com.noober.background.drawable.DrawableCreator;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.ChapterBean;

import java.util.List;

public class SelectTestUnitAdapter extends BaseQuickAdapter<ChapterBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    private int selectPosition = 0;

    public SelectTestUnitAdapter(@Nullable List<ChapterBean> data) {
        super(R.layout.item_select_test_unit, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChapterBean data) {
        TextView tv_address = helper.getView(R.id.tv_address);
        tv_address.setText(data.getName());
        // Text color is reset on every bind, while the background depends on whether this bean's
        // position equals selectPosition.
        tv_address.setTextColor(ContextCompat.getColor(getContext(), R.color.color_323a57));
        // Compares the index the adapter reports for this bean; with selectPosition 2 only the
        // third row gets the background.
        if (selectPosition == getItemPosition(data)) {
            Drawable drawable2 = new DrawableCreator.Builder()
                    .setCornersRadius(Util.dip2px(getContext(), 5))
                    .setSolidColor(ContextCompat.getColor(getContext(), R.color.color_e5e5e5))
                    .build();
            tv_address.setBackground(drawable2);
        } else {
            tv_address.setBackground(null);
        }
    }

    /**
     * Redraws every row so the previous highlight is cleared.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }
}
