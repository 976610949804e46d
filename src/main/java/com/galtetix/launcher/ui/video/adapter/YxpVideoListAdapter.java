/*
 * Fills each catalogue row with a module title and a freshly built vertical list of video rows,
 * one per entry in the module's video list. The row whose video id matches the one given to
 * setVideoId gets the highlight background and an animated playing indicator. That row's views are
 * kept in mItemDetails and mIvPlaying, shared across all modules, so a later tap can clear them.
 * Tapping an unlocked row moves the highlight to it and reports the video to OnItemCallBack; while
 * phonics lock is on, locked rows show a lock view and only toast. convert reads the setter fields
 * when a row is bound, so set them before the list is bound again.
 */
package com.galtetix.launcher.ui.video.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.YXPVideo;
import com.galtetix.launcher.util.DeviceHelper;

public class YxpVideoListAdapter extends BaseQuickAdapter<YXPVideo.DataBean.XypVideosBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Holds the highlighted video row from whichever module bound or tapped it last; only this one
     * row is cleared when another row is tapped.
     */
    private View mItemDetails;
    private OnItemCallBack onItemCallBack;
    private ImageView mIvPlaying;
    private String videoId;
    private boolean addIntegral = false;
    private boolean phonicsLockEnabled = false;
    private String subjectName;

    public YxpVideoListAdapter() {
        super(R.layout.item_video_catalogue);
    }

    @Override
    protected void convert(BaseViewHolder holder, YXPVideo.DataBean.XypVideosBean item) {
        holder.setText(R.id.tv_title, item.getVideoModule());

        LinearLayout ll_details = holder.getView(R.id.ll_point_detail);
        // Rows are rebuilt on every bind, so a recycled holder must drop its old rows first or
        // they would pile up.
        ll_details.removeAllViews();
        for (int i = 0; i < item.getVideoList().size(); i++) {
            final YXPVideo.DataBean.VideoListBean bean = item.getVideoList().get(i);
            View detailsView = LayoutInflater.from(getContext()).inflate(R.layout.item_video_catalogue_details, null);
            ImageView imageView = detailsView.findViewById(R.id.iv_playing);
            TextView name = detailsView.findViewById(R.id.tv_point_name);
            View lockView = detailsView.findViewById(R.id.ll_lock);
            name.setText(bean.getTitle());
            // The lock shows only when both the adapter-wide flag and the video's own flag are
            // true; with the flag off, every row is clickable.
            boolean needShowLock = phonicsLockEnabled && bean.isLock();
            if (lockView != null) {
                lockView.setVisibility(needShowLock ? View.VISIBLE : View.GONE);
            }
            // A null videoId highlights no row. The add-integral flag is written into the matching
            // data bean itself, not into the view.
            if (videoId != null && videoId.equals(bean.getVideoId())) {
                bean.setAddIntegral(addIntegral);
                detailsView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_video_catalogue_details));
                imageView.setVisibility(View.VISIBLE);
                mItemDetails = detailsView;
                mIvPlaying = imageView;
                setGif(mIvPlaying);
            } else {
                detailsView.setBackground(null);
                imageView.setVisibility(View.INVISIBLE);
            }

            detailsView.setOnClickListener(v -> {
                if (phonicsLockEnabled && bean.isLock()) {
                    ToastUtils.showShort(R.string.phonics_video_lock_toast);
                    return;
                }
                // Clears the previous highlight before marking this row, so at most one tracked
                // row stays highlighted.
                if (mItemDetails != null) {
                    mItemDetails.setBackground(null);
                }
                if (mIvPlaying != null) {
                    mIvPlaying.setVisibility(View.INVISIBLE);
                }
                detailsView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_video_catalogue_details));
                imageView.setVisibility(View.VISIBLE);
                setGif(imageView);
                mItemDetails = detailsView;
                mIvPlaying = imageView;
                if (onItemCallBack != null) {
                    // Passes the video title as the first argument and empty strings for the
                    // second and fourth.
                    onItemCallBack.onItemCallBack(bean.getTitle(), "", bean, "");
                }
            });


            // Each video row is 44dp tall with a 10dp top margin, converted to pixels for this
            // device.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceHelper.Dip2Px(getContext(), 44));
            lp.setMargins(0, DeviceHelper.Dip2Px(getContext(), 10), 0, 0);
            detailsView.setLayoutParams(lp);

            ll_details.addView(detailsView);
        }


    }

    private void setGif(ImageView imageView) {
        Glide.with(getContext()).asGif().load(R.drawable.ic_video_playing).into(imageView);
    }


    /**
     * Drops the tracked views because they belong to the old highlighted row. The new id only
     * shows once the list is bound again, and this method does not trigger that.
     */
    public void setVideoId(String videoId, boolean isAddIntegral) {
        this.videoId = videoId;
        this.addIntegral = isAddIntegral;
        mItemDetails = null;
        mIvPlaying = null;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    /**
     * Read at bind time for the lock icon and again at click time to block the tap.
     */
    public void setPhonicsLockEnabled(boolean enabled) {
        this.phonicsLockEnabled = enabled;
    }

    public void setOnItemCallBack(OnItemCallBack onItemCallBack) {
        this.onItemCallBack = onItemCallBack;
    }

    public interface OnItemCallBack {
        void onItemCallBack(String catalogue, String detailsTitle, YXPVideo.DataBean.VideoListBean videoBean, String subjectName);
    }
}
