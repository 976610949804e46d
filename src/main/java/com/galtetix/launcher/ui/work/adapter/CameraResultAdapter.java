/*
 * Shows a list of cropped-image tiles. An entry without a URL shows the default drawable and hides
 * its cancel button. An entry with a URL is loaded by Glide from the address
 * HuaweiObsUploader.getImageBaseUrl returns, and its cancel button reports the row to the listener
 * given at construction. moveItem swaps two entries and sends matching RecyclerView move notices.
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
import com.galtetix.launcher.util.StringHelper;

import java.util.Collections;
import java.util.List;

public class CameraResultAdapter extends BaseQuickAdapter<CropImageInfo, BaseViewHolder> {
    private IActionListener<String> iActionListener;

    public CameraResultAdapter(IActionListener<String> iActionListener) {
        super(R.layout.adapter_camera_result);
        this.iActionListener = iActionListener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CropImageInfo cropImageInfo) {
        // Position at bind time; the cancel click reads the holder's current position instead.
        int position = baseViewHolder.getAdapterPosition();
        ImageView ivCover = baseViewHolder.getView(R.id.iv_pic);
        if (StringHelper.IsNullString(cropImageInfo.getUrl())) {
            baseViewHolder.setGone(R.id.iv_cancel, true);
            baseViewHolder.setImageResource(R.id.iv_pic,R.drawable.ic_camera_result_defalut);
        }else {
            baseViewHolder.setGone(R.id.iv_cancel, false);
            // 使用 Glide 加载图片，并指定 ImageView
            Glide.with(getContext())
                    .load(HuaweiObsUploader.getImageBaseUrl(cropImageInfo.getUrl()))
                    .into(ivCover);
            View view = baseViewHolder.getView(R.id.iv_cancel);
            // 设置删除按钮的点击事件
            view.setOnClickListener(v -> {
                int currentPosition = baseViewHolder.getAdapterPosition();
                // -1 means the holder no longer maps to a row, for example while it is being
                // removed, so such a click is dropped.
                if (currentPosition < 0) return;
                iActionListener.doAction(v, "", currentPosition);
            });

        }
    }

    public boolean moveItem(int from, int to) {
        List<CropImageInfo> data = getData();
        if (data == null || from < 0 || to < 0 || from >= data.size() || to >= data.size()) {
            return false;
        }
        // Equal indices succeed without touching the list or sending notices.
        if (from == to) return true;
        Collections.swap(data, from, to);
        notifyItemMoved(from, to);
        // One move notice shifts every row in between, so a non-adjacent swap needs a second
        // notice to put the displaced item back. For a swap of rows 1 and 3 on a,b,c,d, the data
        // becomes a,d,c,b. The first notice shows a,c,d,b, and moving row 2 to row 1 gives
        // a,d,c,b.
        if (Math.abs(from - to) > 1) {
            notifyItemMoved(from < to ? to - 1 : to + 1, from);
        }
        return true;
    }
}
