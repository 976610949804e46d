/*
 * Binds video records to item_self_courses_video rows. Each row shows a fixed cover, the like
 * count, the name, a study-status badge and a delete check icon. setShowDel switches the check
 * icon for every row by redrawing the whole list, and each record's deleteSelected flag picks
 * which check image is drawn.
 */
package com.galtetix.launcher.ui.selfCourses.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.SelfCourseVideoListBean;

public class SelfCourseVideoListAdapter extends BaseQuickAdapter<SelfCourseVideoListBean.DataBean.RecordBean, BaseViewHolder> implements LoadMoreModule {

    private boolean isShowDel;
    public SelfCourseVideoListAdapter() {
        super(R.layout.item_self_courses_video);
    }

    public void setShowDel(boolean showCheckBox) {
        this.isShowDel = showCheckBox;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SelfCourseVideoListBean.DataBean.RecordBean data) {
        ImageView ivThumb = baseViewHolder.getView(R.id.ivThumb);
        TextView tvStatus = baseViewHolder.getView(R.id.tvStatus);
        baseViewHolder.setImageResource(R.id.ivThumb, R.drawable.ic_self_courses_cover);
        // Concatenating with an empty string turns the count into a String for setText.
        baseViewHolder.setText(R.id.tvLikeNum, "" + data.getLikeCount());
        // Status 1 and status 2 each show a coloured label. Any other value hides the label with
        // GONE, so the row closes up around it.
        if (data.getStatus() == 1) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("学习中");
            tvStatus.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_status_yellow));
        } else if (data.getStatus() == 2) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("已学完");
            tvStatus.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_status_green));
        } else {
            tvStatus.setVisibility(View.GONE);
        }
        baseViewHolder.setText(R.id.tvVideoName, data.getResourceName());
        // setGone(id, false) shows the icon. setVisible(id, false) makes it INVISIBLE, which keeps
        // its space, so the rows line up in both modes.
        if (isShowDel) {
            baseViewHolder.setGone(R.id.ivDelCheck, false);
        } else {
            baseViewHolder.setVisible(R.id.ivDelCheck, false);
        }
        // The image is set even while the icon is hidden, so a recycled row never keeps the
        // previous record's checked state.
        if (data.isDeleteSelected()) {
            baseViewHolder.setImageResource(R.id.ivDelCheck, R.drawable.icon_del_checked);
        } else {
            baseViewHolder.setImageResource(R.id.ivDelCheck, R.drawable.icon_check);
        }
    }
}
