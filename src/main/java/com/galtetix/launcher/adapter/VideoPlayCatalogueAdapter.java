/*
 * Builds one catalogue item per data entry, and each item holds a vertical list of clickable video
 * rows, with one row tracked as the highlighted, playing video across all bound items. convert
 * flattens the item's videos and stamps each with its knowledge name and id. Depending on the
 * grade mapping, the videos come from nested knowledge entries or from the item itself. convert
 * then inflates one row per video into the item's container. The highlight lives in the shared m*
 * view fields. On binding, the first row matching videoId is highlighted, but only while no
 * highlight exists. A click moves the highlight and reports the video through OnItemCallBack.
 * setVideoId must be called before binding, because convert calls equals on videoId.
 */
package com.galtetix.launcher.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jude.rollviewpager.Util;
import com.noober.background.drawable.DrawableCreator;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.GetVideoListBean;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.util.DeviceHelper;
import com.galtetix.launcher.util.Helper;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayCatalogueAdapter extends BaseQuickAdapter<GetVideoListBean.DataBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * References to the highlighted row and its child views, shared by every bound item; a click
     * resets these views' styling before pointing them at the clicked row, and they are cleared
     * when their container is rebound.
     */
    private View mItemDetails;
    private ImageView mIvPlaying;
    private LinearLayout mLlPlaying;
    private TextView mTvPointName;
    private TextView mTvStatus;

    //监听回调事件
    public interface OnItemCallBack {
        /**
         * selectId receives the id of the data item whose container holds the clicked row;
         * knowLetgeName and knowledgeId come from the values convert stamped onto the video bean.
         */
        void onItemCallBack(String knowLetgeName, String knowledgeId, GetVideoListBean.DataBean.KnowledgeListBean.VideoInfosBean videoInfosBean, String selectId);
    }

    private OnItemCallBack onItemCallBack;

    public void setOnItemCallBack(OnItemCallBack onItemCallBack) {
        this.onItemCallBack = onItemCallBack;
    }

    /**
     * Id of the video to highlight; compared with each row's video id during binding, and replaced
     * by the clicked video's id only when a callback is set.
     */
    private String videoId;
    private String subjectName;

    /**
     * addIntegral is applied only to the video bean that gets the highlight during binding, never
     * to clicked videos.
     */
    public void setVideoId(String videoId, boolean addIntegral) {
        this.videoId = videoId;
        this.addIntegral = addIntegral;
    }

    /**
     * When the name contains either of the two subject keywords checked in convert, titles drop
     * the numbered prefix.
     */
    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    /**
     * Seeds the highlighted row from outside; while it is non-null and not inside the container
     * being bound, convert highlights no matching row.
     */
    public void setmItemDetails(View mItemDetails) {
        this.mItemDetails = mItemDetails;
    }

    /**
     * Status badge backgrounds, created on the first convert call and shared by every row
     * afterwards; status2 backs the completed state, status1 any other non-null status.
     */
    Drawable status1Drawable;
    Drawable status2Drawable;

    private boolean addIntegral = false;

    public VideoPlayCatalogueAdapter() {
        super(R.layout.item_video_catalogue);
    }


    /**
     * Rebuilds the item's video rows from scratch on each bind. Example: with the grade mapping
     * below 3, the first knowledge entry holding videos a and b plus example c, and the second
     * holding d, the rows come out a, b, c, d: entry by entry, regular videos before example
     * videos.
     */
    @Override
    protected void convert(BaseViewHolder helper, GetVideoListBean.DataBean item) {
        List<GetVideoListBean.DataBean.KnowledgeListBean.VideoInfosBean> list = new ArrayList<>();
        TextView textView = helper.getView(R.id.tv_title);
        // Below 3 the item groups several knowledge entries and its title uses getName; otherwise
        // the item is a single knowledge entry and its title uses getKnowledgeName.
        if (SubjectBase.PJHCByGrade(Helper.grade) < 3) {
            if (subjectName != null && (subjectName.contains("英语") || subjectName.contains("语文"))) {
                textView.setText(item.getName());
            } else {
                // Numbered from the item's adapter position, so the item at position 2 gets the
                // prefix followed by 3.
                textView.setText("知识点" + (getItemPosition(item) + 1) + ":" + item.getName());
            }
            for (GetVideoListBean.DataBean.KnowledgeListBean knowledgeListBean : item.getKnowledgeList()) {
                if (knowledgeListBean.getVideoInfos() != null && knowledgeListBean.getVideoInfos().size() > 0) {
                    // Copies the entry's name and id onto each video so the click callback can
                    // report them without the entry; this changes the beans held in the data list.
                    knowledgeListBean.getVideoInfos().stream().forEach(videoInfosBean1 -> {
                        videoInfosBean1.setKnowledgeName(knowledgeListBean.getKnowledgeName());
                        videoInfosBean1.setKnowledgeId(knowledgeListBean.getKnowledgeId());
                    });
                    list.addAll(knowledgeListBean.getVideoInfos());
                }
                if (knowledgeListBean.getExampleVideoInfos() != null && knowledgeListBean.getExampleVideoInfos().size() > 0) {
                    knowledgeListBean.getExampleVideoInfos().stream().forEach(videoInfosBean1 -> {
                        videoInfosBean1.setKnowledgeName(knowledgeListBean.getKnowledgeName());
                        videoInfosBean1.setKnowledgeId(knowledgeListBean.getKnowledgeId());
                    });
                    list.addAll(knowledgeListBean.getExampleVideoInfos());
                }
            }
        } else {
            if (subjectName != null && (subjectName.contains("英语") || subjectName.contains("语文"))) {
                textView.setText(item.getKnowledgeName());
            } else {
                textView.setText("知识点" + (getItemPosition(item) + 1) + ":" + item.getKnowledgeName());
            }
            if (item.getVideoInfos() != null && item.getVideoInfos().size() > 0) {
                item.getVideoInfos().stream().forEach(videoInfosBean1 -> {
                    videoInfosBean1.setKnowledgeName(item.getKnowledgeName());
                    videoInfosBean1.setKnowledgeId(item.getKnowledgeId());
                });
                list.addAll(item.getVideoInfos());
            }
            if (item.getExampleVideoInfos() != null && item.getExampleVideoInfos().size() > 0) {
                item.getExampleVideoInfos().stream().forEach(videoInfosBean1 -> {
                    videoInfosBean1.setKnowledgeName(item.getKnowledgeName());
                    videoInfosBean1.setKnowledgeId(item.getKnowledgeId());
                });
                list.addAll(item.getExampleVideoInfos());
            }
        }

        if (status1Drawable == null) {
            status1Drawable = new DrawableCreator.Builder()
                    .setCornersRadius(Util.dip2px(getContext(), 12))
                    .setSolidColor(ContextCompat.getColor(getContext(), R.color.color_fae9dd))
                    .setCornersRadius(4)
                    .build();
        }
        if (status2Drawable == null) {
            status2Drawable = new DrawableCreator.Builder()
                    .setCornersRadius(Util.dip2px(getContext(), 12))
                    .setSolidColor(ContextCompat.getColor(getContext(), R.color.color_ddfaf6))
                    .setCornersRadius(4)
                    .build();
        }

        LinearLayout ll_videos = helper.getView(R.id.ll_point_detail);
        // If the highlighted row sits in this container, removeAllViews below detaches it, so the
        // references are dropped and a matching row in this item can be highlighted again.
        if (mItemDetails != null && mItemDetails.getParent() == ll_videos) {
            mItemDetails = null;
            mIvPlaying = null;
            mLlPlaying = null;
            mTvPointName = null;
            mTvStatus = null;
        }
        ll_videos.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            GetVideoListBean.DataBean.KnowledgeListBean.VideoInfosBean videoInfosBean = list.get(i);
            // Inflated with no parent, so the row's height and margins are set by hand before it
            // is added.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_video_catalogue_details, null);
            ImageView iv_playing = view.findViewById(R.id.iv_playing);
            TextView tv_point_name = view.findViewById(R.id.tv_point_name);
            TextView tvStatus = view.findViewById(R.id.tvStatus);
            TextView tvLikeNum = view.findViewById(R.id.tvLikeNum);
            LinearLayout llPlaying = view.findViewById(R.id.llPlaying);
            tv_point_name.setText(list.get(i).getVideoName());
            tvLikeNum.setText(list.get(i).getLikeNum());
            // Only when the grade mapping equals 3 are the status badge and like count made
            // visible; a null study status shows the not-studied text without a coloured
            // background.
            if (SubjectBase.PJHCByGrade(Helper.grade) == 3) {
                tvStatus.setVisibility(View.VISIBLE);
                tvLikeNum.setVisibility(View.VISIBLE);

                if (videoInfosBean.getStudyStatus() != null) {
                    if (videoInfosBean.getStudyStatus() == 2) {
                        tvStatus.setText("已学完");
                        tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color_45ccb6));
                        tvStatus.setBackground(status2Drawable);
                    } else {
                        tvStatus.setText("学习中");
                        tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color_cc7845));
                        tvStatus.setBackground(status1Drawable);
                    }
                    tvStatus.setVisibility(View.VISIBLE);
                } else {
                    tvStatus.setText("未学习");
                }
            }
            // Only the first matching row gets highlighted, because mItemDetails is set right
            // after; a matching video in a later row or item stays plain while a highlight exists
            // elsewhere.
            if (videoId.equals(list.get(i).getVideoId()) && mItemDetails == null) {
                list.get(i).setAddIntegral(addIntegral);
                tv_point_name.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                view.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_video_catalogue_details));
                iv_playing.setVisibility(View.VISIBLE);
                mItemDetails = view;
                mIvPlaying = iv_playing;
                mLlPlaying = llPlaying;
                mTvPointName = tv_point_name;
                mTvStatus = tvStatus;
                // The playing row swaps its status badge for the playing indicator.
                tvStatus.setVisibility(View.GONE);
                mLlPlaying.setVisibility(View.VISIBLE);
                setGif(iv_playing);
            } else {
                view.setBackground(null);
                llPlaying.setVisibility(View.GONE);
            }
            // A click un-styles the previously highlighted row through the shared references, then
            // styles this row and stores its views as the new highlight.
            view.setOnClickListener(it -> {
                if (mItemDetails != null) {
                    mItemDetails.setBackground(null);
                }
                // The old row's status badge comes back only under grade mapping value 3, matching
                // where convert shows it.
                if (mTvStatus != null && SubjectBase.PJHCByGrade(Helper.grade) == 3) {
                    mTvStatus.setVisibility(View.VISIBLE);
                }

                if (mTvPointName != null) {
                    mTvPointName.setTextColor(ContextCompat.getColor(getContext(), R.color.color_c3c3c3));
                }
                if (mLlPlaying != null) {
                    mLlPlaying.setVisibility(View.GONE);
                }

                view.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_video_catalogue_details));
                iv_playing.setVisibility(View.VISIBLE);
                tvStatus.setVisibility(View.GONE);
                llPlaying.setVisibility(View.VISIBLE);
                setGif(iv_playing);
                mItemDetails = view;
                mIvPlaying = iv_playing;
                mLlPlaying = llPlaying;
                mTvPointName = tv_point_name;
                mTvStatus = tvStatus;
                // videoId changes only when a listener is set, so without one, later binds still
                // match the earlier id rather than the clicked video.
                if (onItemCallBack != null) {
                    videoId = videoInfosBean.getVideoId();
                    onItemCallBack.onItemCallBack(videoInfosBean.getKnowledgeName(), videoInfosBean.getKnowledgeId(), videoInfosBean, item.getId());
                }
            });

            // Each row is 44 dp tall with a 10 dp gap above it.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceHelper.Dip2Px(getContext(), 44));
            layoutParams.setMargins(0, DeviceHelper.Dip2Px(getContext(), 10), 0, 0);
            view.setLayoutParams(layoutParams);
            ll_videos.addView(view);
        }
    }

    /**
     * Plays the animated playing icon in the given view through Glide.
     */
    private void setGif(ImageView iv_playing) {
        Glide.with(getContext()).asGif().load(R.drawable.ic_video_playing).into(iv_playing);
    }
}
