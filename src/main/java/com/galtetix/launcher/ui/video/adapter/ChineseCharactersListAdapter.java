/*
 * Renders video entries as titled text rows with a progress badge and an optional task marker. The
 * only adapter state is the hideTask flag, which overrides every item's task flag. The badge is
 * driven purely by the item's nullable status code.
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

public class ChineseCharactersListAdapter extends BaseQuickAdapter<YXPVideo.DataBean.VideoListBean, BaseViewHolder> {
    private boolean hideTask = false;

    public ChineseCharactersListAdapter() {
        super(R.layout.item_chinese_characterst);

    }

    /**
     * Affects only rows bound after the call; nothing here triggers a rebind, so rows already on
     * screen keep their marker until the list is refreshed.
     */
    public void setHideTask(boolean hideTask) {
        this.hideTask = hideTask;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, @NonNull YXPVideo.DataBean.VideoListBean item) {
        TextView tvStatus = holder.getView(R.id.tvStatus);
        // Status is a boxed Integer. Null and any code other than 1 or 2 hide the badge with
        // INVISIBLE, so the row keeps the badge's space and titles stay aligned.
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

        // The marker shows only when hideTask is false and the item is a task; in every other case
        // it is removed with GONE.
        if (!hideTask && item.isTask()) {
            holder.setVisible(R.id.ivTask, true);
        } else {
            holder.setGone(R.id.ivTask, true);
        }
    }
}
