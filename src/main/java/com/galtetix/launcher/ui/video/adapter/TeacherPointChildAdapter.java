/*
 * Renders one video card per entry and picks the card by type: 0 shows cl_video1, and any other
 * value shows cl_video2. An entry with a video id goes through setVideoData, which sets its cover,
 * its HTML-parsed name and its study-status badge; the like count is then set separately. An entry
 * without a video id gets a placeholder look instead. Both card layouts sit in one item view, so
 * each branch sets the visibility of the views it uses.
 */
package com.galtetix.launcher.ui.video.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jude.rollviewpager.Util;
import com.noober.background.drawable.DrawableCreator;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.GetVideoListBean;
import com.galtetix.launcher.util.StringHelper;

public class TeacherPointChildAdapter extends BaseQuickAdapter<GetVideoListBean.DataBean.KnowledgeListBean.VideoInfosBean, BaseViewHolder> implements LoadMoreModule {

    public TeacherPointChildAdapter(){
        super(R.layout.item_teacher_point_details);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GetVideoListBean.DataBean.KnowledgeListBean.VideoInfosBean item) {
        // Both cards live in the same recycled item view. Each bind must hide the card the other
        // branch may have shown.
        ConstraintLayout cl_video1 = holder.getView(R.id.cl_video1);
        ConstraintLayout cl_video2 = holder.getView(R.id.cl_video2);
        Group group = holder.getView(R.id.lianPingGroup);
        if (item.getType() == 0){
            cl_video1.setVisibility(View.VISIBLE);
            cl_video2.setVisibility(View.GONE);
            // In BaseViewHolder, setGone(id, true) removes the view from layout, while
            // setVisible(id, false) later only makes it invisible and keeps its space.
            holder.setGone(R.id.iv_give_like1,true);
            holder.setGone(R.id.tv_likeNum1,true);
            // The task marker shows only when isTask is true.
            holder.setGone(R.id.ivTask1,!item.isTask());
            group.setVisibility(View.GONE);
            TextView tv_video1_status = holder.getView(R.id.tv_video1_status);
            TextView tv_name = holder.getView(R.id.tv_video1_name);
            ImageView iv_video1 = holder.getView(R.id.iv_video1);
            if (!StringHelper.IsNullString(item.getVideoId())){
                setVideoData(item.getCover(),item.getVideoName(),iv_video1,tv_name,tv_video1_status,item.getStudyStatus());
                // An empty like count is shown as "0" instead of a blank.
                if(StringHelper.IsNullString(item.getLikeNum())){
                    holder.setText(R.id.tv_likeNum,"0");
                }else{
                    holder.setText(R.id.tv_likeNum,item.getLikeNum());
                }
                holder.setGone(R.id.iv_video1_play,false);
                holder.setGone(R.id.iv_give_like,false);
                holder.setGone(R.id.tv_likeNum,false);
            }else{
                // With no video id, the default thumbnail and the knowledge name fill the card,
                // and the play and like views are hidden.
                iv_video1.setImageResource(R.drawable.ic_video_default_thumbnail1);
                holder.setText(R.id.tv_video1_name,item.getKnowledgeName());
                holder.setGone(R.id.iv_video1_play,true);
                holder.setGone(R.id.iv_give_like,true);
                holder.setGone(R.id.tv_likeNum,true);
            }
        }else{
            // This visibility is overridden in the video branch below. Placeholder entries keep
            // the group visible.
            group.setVisibility(View.VISIBLE);
            cl_video1.setVisibility(View.GONE);
            cl_video2.setVisibility(View.VISIBLE);
            holder.setGone(R.id.ivTask2,!item.isTask());
            TextView tv_video2_status = holder.getView(R.id.tv_video2_status);
            TextView tv_name = holder.getView(R.id.tv_video2_name);
            ImageView iv_video2 = holder.getView(R.id.iv_video2);
            if (!StringHelper.IsNullString(item.getVideoId())){
                setVideoData(item.getCover(),item.getVideoName(),iv_video2,tv_name,tv_video2_status,item.getStudyStatus());
                if(StringHelper.IsNullString(item.getLikeNum())){
                    holder.setText(R.id.tv_video2_like_num,"0");
                }else{
                    holder.setText(R.id.tv_video2_like_num,item.getLikeNum());
                }
                // The group is shown only when the name equals that exact literal. Otherwise it
                // stays INVISIBLE, so the card keeps its height.
                if (item.getVideoName().equals("例题1")){
                    group.setVisibility(View.VISIBLE);
                }else{
                    group.setVisibility(View.INVISIBLE);
                }
                tv_name.setVisibility(View.VISIBLE);
            }else{
                // Marks a type-1 placeholder and hides the name text while keeping its space.
                holder.setVisible(R.id.empty_video2,true);
                tv_name.setVisibility(View.INVISIBLE);
            }
            holder.setVisible(R.id.iv_give_like1,false);
            holder.setVisible(R.id.tv_likeNum1,false);
        }
    }
    /**
     * Both badge backgrounds are built once on first use and then reused by every row.
     */
    Drawable status1Drawable;
    Drawable status2Drawable;
    /**
     * Sets the name text and the status badge, and starts an asynchronous cover load when a cover
     * is given.
     */
    private void setVideoData(String cover, String videoName, ImageView imageView, TextView videoNameView, TextView videoStatusView, Integer studyStatus) {
        // Html.fromHtml with separator flags adds line breaks after block elements such as
        // paragraphs, divs, headings and list items, so markup in names renders as lines.
        videoNameView.setText(Html.fromHtml(videoName, Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE |
                Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV |
                Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST |
                Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM |
                Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING |
                Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH));
        // Both badges use a 12dp radius and a 1dp stroke, converted to pixels with dip2px. The two
        // differ only in stroke and fill colors.
        if (status1Drawable == null)
            status1Drawable = new DrawableCreator.Builder()
                    .setCornersRadius(Util.dip2px(getContext(), 12))
                    .setStrokeColor(ContextCompat.getColor(getContext(), R.color.color_ffa703))
                    .setStrokeWidth(Util.dip2px(getContext(), 1))
                    .setSolidColor(ContextCompat.getColor(getContext(), R.color.color_272321))
                    .build();
        if (status2Drawable == null)
            status2Drawable = new DrawableCreator.Builder()
                    .setCornersRadius(Util.dip2px(getContext(), 12))
                    .setStrokeColor(ContextCompat.getColor(getContext(), R.color.color_21ffa7))
                    .setStrokeWidth(Util.dip2px(getContext(), 1))
                    .setSolidColor(ContextCompat.getColor(getContext(), R.color.color_102c2f))
                    .build();
        // A null status hides the badge. A status of 2 gets the finished label with green text,
        // and any other value gets the in-progress badge.
        if (studyStatus != null) {
            if (studyStatus == 2) {
                videoStatusView.setText("已学完");
                videoStatusView.setTextColor(ContextCompat.getColor(getContext(),R.color.color_21ffa7));
                videoStatusView.setBackground(status2Drawable);
            } else {
                videoStatusView.setText("学习中");
                videoStatusView.setBackground(status1Drawable);
            }
            videoStatusView.setVisibility(View.VISIBLE);
        } else {
            videoStatusView.setVisibility(View.GONE);
        }
        // No Glide request is made for an empty cover.
        if (!StringHelper.IsNullString(cover)) {
            // Glide's sizeMultiplier scales the override target, so the 1400x720 bitmap is decoded
            // at about 700x360. It is then center-cropped and given 6px rounded corners.
            Glide.with(getContext())
                    .asBitmap()
                    .load(cover)
                    .override(1400, 720)
                    .sizeMultiplier(0.5f)
                    .transform(new CenterCrop(), new RoundedCorners(6))
                    .into(imageView);
        }
    }
}
