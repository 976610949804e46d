/*
 * Binds video rows with a cover thumbnail, a like count, a status badge, a teacher line and a task
 * marker. The adapter's hideTask flag can suppress every task marker, while all other content
 * comes from the item.
 */
package com.galtetix.launcher.ui.video.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.YXPVideo;
import com.galtetix.launcher.util.StringHelper;

public class SyncClassVideoListAdapter extends BaseQuickAdapter<YXPVideo.DataBean.VideoListBean, BaseViewHolder> {
    private boolean hideTask = false;

    public SyncClassVideoListAdapter() {
        super(R.layout.item_sync_video_list);

    }

    public void setHideTask(boolean hideTask){
        this.hideTask = hideTask;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, @NonNull YXPVideo.DataBean.VideoListBean item) {
        if(!hideTask && item.isTask()){
            holder.setVisible(R.id.ivTask,true);
        }else {
            holder.setGone(R.id.ivTask,true);
        }


        ImageView ivThumb = holder.getView(R.id.ivThumb);
        TextView tvStatus = holder.getView(R.id.tvStatus);

        // The cover request adds a Referer header, center-crops the image, rounds its corners by 6
        // px and falls back to the default thumbnail on error. An empty cover URL starts no
        // request.
        if (!StringHelper.IsNullString(item.getVideoCover())) {
            Glide.with(getContext())
                    .asBitmap()
                    .transform(new CenterCrop(), new RoundedCorners(6))
                    .error(R.drawable.ic_video_default_thumbnail)
                    .load(new GlideUrl(item.getVideoCover(), new LazyHeaders.Builder()
                            .addHeader("Referer", "https://app.example")
                            .build()))
                    .into(ivThumb);
        }

        // Appending "" turns the number into text, so setText does not read it as a string
        // resource id.
        holder.setText(R.id.tv_likeNum, item.getLikeNum() + "");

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
                // A null status, or a code other than 1 or 2, hides the badge with GONE, so it
                // takes no space in this row.
                tvStatus.setVisibility(View.GONE);
            }
        } else {
            tvStatus.setVisibility(View.GONE);
        }

        // An empty teacher removes the whole teacher row. Otherwise the name is wrapped in u tags
        // so that HTML parsing underlines it.
        if(StringHelper.IsNullString(item.getTeacher())){
            holder.setGone(R.id.llTeacher,true);
        }else {
            holder.setVisible(R.id.llTeacher,true);
            holder.setText(R.id.tvTeacherName, Html.fromHtml("<u>" + item.getTeacher() + "</u>"));

        }

        holder.setText(R.id.tvVideoName,item.getTitle());
    }
}
