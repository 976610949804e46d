/*
 * Lists textbook editions and highlights one of them, whose position is kept in currentIndex.
 * Tapping a row moves the highlight with setSelectedPosition, which rebinds only the old and new
 * rows, and then reports the new position through IndexBack.
 */
package com.galtetix.launcher.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.util.VersionUtil;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class VersionItemAdapt extends BaseQuickAdapter<VersionUtil, BaseViewHolder> {

    private IndexBack indexBack;
    /**
     * Position of the highlighted row; during binding it is compared with each item's position in
     * the data list.
     */
    private int currentIndex = 0;
    private List<VersionUtil> textBookBeanList;
    private Context context;

    public VersionItemAdapt(int layoutResId, List<VersionUtil> data, int currentIndex, IndexBack indexBack) {
        super(layoutResId, data);
        this.currentIndex = currentIndex;
        this.textBookBeanList = data;
        this.indexBack = indexBack;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, VersionUtil item) {
        TextView view = helper.findView(R.id.tv_version_name);
        ConstraintLayout layout = helper.findView(R.id.cl_root);
        view.setText(item.getEditionName());
        // The highlighted row uses black text on the second background; every other row uses white
        // text on the first.
        if (currentIndex == getItemPosition(item)) {
            view.setTextColor(getContext().getResources().getColor(R.color.black));
            layout.setBackground(getContext().getDrawable(R.drawable.item_select_version_bg2));
        } else {
            view.setTextColor(getContext().getResources().getColor(R.color.white));
            layout.setBackground(getContext().getDrawable(R.drawable.item_select_version_bg1));
        }

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no IndexBack set, a tap does nothing and does not move the highlight.
                if (indexBack != null) {
                    setSelectedPosition(getItemPosition(item));
                    indexBack.index(getItemPosition(item));
                }
            }
        });
    }

    /**
     * Moving from 0 to 3 rebinds rows 0 and 3 only; passing the current position rebinds that one
     * row twice.
     */
    public void setSelectedPosition(int position){
        int beforeIndex = currentIndex;
        this.currentIndex = position;
        notifyItemChanged(beforeIndex);
        notifyItemChanged(currentIndex);
    }
}
