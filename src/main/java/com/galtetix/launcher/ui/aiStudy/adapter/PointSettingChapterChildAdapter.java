/*
 * Binds knowledge points into the two-column grid rows used by PointSettingChapterAdapter,
 * choosing between a fixed status icon and the select or cancel buttons. A point whose status is 1
 * or 2 shows only its status image and offers no buttons. Any other status, including null, shows
 * the buttons according to the bean's mark flag. The parent adapter registers the clicks on
 * llSelect and llCancelSelect, flips the mark, and then asks for that item to be rebound.
 */
package com.galtetix.launcher.ui.aiStudy.adapter;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.PointCategoryBean;

public class PointSettingChapterChildAdapter extends BaseQuickAdapter<PointCategoryBean.DataBean.ChaptersBean.PointsBean, BaseViewHolder> {

    public PointSettingChapterChildAdapter(){
        super(R.layout.adapter_point_setting_child);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, PointCategoryBean.DataBean.ChaptersBean.PointsBean item) {
        holder.setText(R.id.tvPointName, item.getName());
        if (item.getStatus() != null) {
            switch (item.getStatus()) {
                case 1: //已掌握
                    holder.setGone(R.id.llCancelSelect, true);
                    holder.setGone(R.id.llSelect, true);
                    holder.setVisible(R.id.ivStatus, true);
                    holder.setImageResource(R.id.ivStatus, R.drawable.ic_point_setting_yizhangwo);
                    break;
                case 2: //未掌握
                    holder.setGone(R.id.llCancelSelect, true);
                    holder.setGone(R.id.llSelect, true);
                    holder.setVisible(R.id.ivStatus, true);
                    holder.setImageResource(R.id.ivStatus, R.drawable.ic_point_setting_weizhangwo);
                    break;
                // Both buttons are first made visible, then setSelect hides the one that does not
                // match the mark, so exactly one of them is shown.
                default:
                    holder.setGone(R.id.llCancelSelect, false);
                    holder.setGone(R.id.llSelect, false);
                    holder.setGone(R.id.ivStatus, true);
                    setSelect(holder, item.isMark());
                    break;
            }
        } else {
            holder.setGone(R.id.llCancelSelect, false);
            holder.setGone(R.id.llSelect, false);
            holder.setGone(R.id.ivStatus, true);
            setSelect(holder, item.isMark());
        }
    }

    /**
     * 设置选中状态 true-选中 false-未选中
     */
    private void setSelect(BaseViewHolder holder, boolean selected) {
        // llRoot must be a LinearLayout in adapter_point_setting_child for this cast to hold.
        LinearLayout llRoot = holder.getView(R.id.llRoot);
        // A marked point shows only the cancel button on the selected background. An unmarked
        // point shows only the select button on the plain shape.
        if (selected) {
            holder.setGone(R.id.llSelect, true);
            holder.setVisible(R.id.llCancelSelect, true);
            llRoot.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_point_setting_child_select));
        } else {
            holder.setVisible(R.id.llSelect, true);
            holder.setGone(R.id.llCancelSelect, true);
            llRoot.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_point_setting_unselect));
        }
    }
}
