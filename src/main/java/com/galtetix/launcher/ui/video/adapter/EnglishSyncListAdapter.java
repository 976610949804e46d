/*
 * Shows video entries as titled rows with a status badge and a task marker. A single hideTask flag
 * on the adapter can suppress every marker. Everything else is read from the item on each bind.
 */
package com.galtetix.launcher.ui.video.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.YXPVideo;

public class EnglishSyncListAdapter extends BaseQuickAdapter<YXPVideo.DataBean.VideoListBean, BaseViewHolder> {
    private boolean hideTask = false;

    public EnglishSyncListAdapter() {
        super(R.layout.item_english_sync);

    }

    /**
     * Only rows bound after this call see the new value, because no rebind is requested here.
     */
    public void setHideTask(boolean hideTask) {
        this.hideTask = hideTask;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, @NonNull YXPVideo.DataBean.VideoListBean item) {
        TextView tvStatus = holder.getView(R.id.tvStatus);
        // A null status, or any code besides 1 and 2, hides the badge with INVISIBLE, so the title
        // keeps its position. Code 1 gets the yellow background and code 2 the green one.
        if (item.getStatus() != null) {
            if (item.getStatus() == 1) {
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("学习中");
                tvStatus.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_status_yellow));
            } else if (item.getStatus() == 2) {
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("已学完");
                tvStatus.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_status_green));
            } else {
                tvStatus.setVisibility(View.INVISIBLE);
            }
        } else {
            tvStatus.setVisibility(View.INVISIBLE);
        }

        holder.setText(R.id.tvText, item.getTitle());

        // Both conditions must hold for the marker to appear; otherwise it is set to GONE and
        // takes no space.
        if (!hideTask && item.isTask()) {
            holder.setVisible(R.id.ivTask, true);
        } else {
            holder.setGone(R.id.ivTask, true);
        }
    }
}
