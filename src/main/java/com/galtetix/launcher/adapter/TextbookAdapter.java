/*
 * Lists textbook versions by type name and marks as selected the row whose bookId equals the
 * stored selected version. Setting a new selection redraws every row, and the view-type and
 * item-id overrides only delegate to the base adapter.
 */
package com.galtetix.launcher.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.NewTextBookBean;

import java.util.Objects;

public class TextbookAdapter extends BaseQuickAdapter<NewTextBookBean.DataBean.VersionsBean, BaseViewHolder> {

    public TextbookAdapter() {
        super(R.layout.item_textbook);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewTextBookBean.DataBean.VersionsBean item) {
        holder.setText(R.id.tv_item, item.getTypeName());
        // Until a selection is set, rows keep whatever selected state their recycled view had.
        // Once one is set, bookIds are compared with Objects.equals, so two null ids also match.
        if (mSelectedVersionBean != null) {
            View textView = holder.itemView.findViewById(R.id.tv_item);
            textView.setSelected(Objects.equals(item.getBookId(), mSelectedVersionBean.getBookId()));
        }
    }

    private NewTextBookBean.DataBean.VersionsBean mSelectedVersionBean;

    /**
     * Delegates unchanged to the base adapter.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Rebinds all rows so the old selection clears and the new one shows. Passing null stops
     * updates to the selected state in convert.
     */
    public void setSelectedVersionBean(NewTextBookBean.DataBean.VersionsBean selectedVersionBean) {
        mSelectedVersionBean = selectedVersionBean;
        notifyDataSetChanged();
    }

    /**
     * Delegates unchanged to the base adapter.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

}
