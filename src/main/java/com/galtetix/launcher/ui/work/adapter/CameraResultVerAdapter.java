/*
 * Binds cropped-image entries to the vertical tile layout. With no URL the tile gets the default
 * drawable and the cancel view is hidden. With a URL, Glide loads the address from
 * HuaweiObsUploader.getImageBaseUrl, which is also logged, and the cancel view reports its row to
 * the listener. moveItem keeps the data and the move animations in step for a swap.
 */
package com.galtetix.launcher.ui.work.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.CropImageInfo;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.util.HuaweiObsUploader;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;

import java.util.Collections;
import java.util.List;

public class CameraResultVerAdapter extends BaseQuickAdapter<CropImageInfo, BaseViewHolder> {
    private IActionListener<String> iActionListener;

    public CameraResultVerAdapter(IActionListener<String> iActionListener) {
        super(R.layout.adapter_camera_result_ver);
        this.iActionListener = iActionListener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CropImageInfo cropImageInfo) {
        // The cancel handler reports the holder's position at click time.
        int position = baseViewHolder.getAdapterPosition();
        ImageView ivCover = baseViewHolder.getView(R.id.iv_pic);
        if (StringHelper.IsNullString(cropImageInfo.getUrl())) {
            baseViewHolder.setGone(R.id.iv_cancel, true);
            baseViewHolder.setImageResource(R.id.iv_pic, R.drawable.ic_camera_result_defalut);
        } else {
            // setVisible shows the cancel view here, while the empty branch removes it with
            // setGone, so a recycled row switches cleanly between the two states.
            baseViewHolder.setVisible(R.id.iv_cancel, true);
            // 使用 Glide 加载图片，并指定 ImageView
            String url = HuaweiObsUploader.getImageBaseUrl(cropImageInfo.getUrl());
            LogUtil.e("ggg---item.getUrl():"+url);
            Glide.with(getContext())
                    .load(url)
                    .into(ivCover);
            View view = baseViewHolder.getView(R.id.iv_cancel);
            // 设置删除按钮的点击事件
            view.setOnClickListener(v -> {
                iActionListener.doAction(v, "", baseViewHolder.getAdapterPosition());
            });

        }
    }

    /**
     * Returns false for any index outside the list and true once a swap, or an equal-index no-op,
     * is done.
     */
    public boolean moveItem(int from, int to) {
        List<CropImageInfo> data = getData();
        if (data == null || from < 0 || to < 0 || from >= data.size() || to >= data.size()) {
            return false;
        }
        if (from == to) return true;
        Collections.swap(data, from, to);
        notifyItemMoved(from, to);
        // Worked case swapping row 3 with row 1 on a,b,c,d: the data becomes a,d,c,b. Moving 3 to
        // 1 shows a,d,b,c, and the second notice moving 2 to 3 gives a,d,c,b.
        if (Math.abs(from - to) > 1) {
            notifyItemMoved(from < to ? to - 1 : to + 1, from);
        }
        return true;
    }
}
