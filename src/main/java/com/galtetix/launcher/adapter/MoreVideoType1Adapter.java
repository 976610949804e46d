/*
 * Renders knowledge-point video rows, with paged loading through LoadMoreModule, and styles each
 * row by whether it is the playing one and by its study status. Three rounded backgrounds are
 * built lazily on the first bind and then shared by every row. The selected row gets an animated
 * indicator and input focus. Every branch sets the name color, status label, status badge and row
 * background, so a recycled row carries no styling from the item it showed before.
 */
package com.galtetix.launcher.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.noober.background.drawable.DrawableCreator;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.KnowledgeVideosBean;

public class MoreVideoType1Adapter extends BaseQuickAdapter<KnowledgeVideosBean.DataBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Row backgrounds for the not-studied, in-progress and finished looks, in that order; each is
     * created once from the adapter's context and reused for all later binds.
     */
    private Drawable selectDrawable1;
    private Drawable selectDrawable2;
    private Drawable selectDrawable3;

    public MoreVideoType1Adapter() {
        super(R.layout.item_more_study_point);
    }

    @Override
    protected void convert(BaseViewHolder holder, KnowledgeVideosBean.DataBean item) {
        LinearLayout ry_title = holder.getView(R.id.ll_ry_title);
        ImageView iv_ng = holder.getView(R.id.iv_playing);
        TextView tv_name = holder.getView(R.id.tv_name);
        // The knowledge name may contain HTML markup, which is rendered as styled text in compact
        // mode; this two-argument fromHtml call needs API level 24 or higher.
        tv_name.setText(Html.fromHtml(item.getKnowledgeName(), Html.FROM_HTML_MODE_COMPACT));
        // Each null check builds its drawable only once, on the first bind, so the colors are
        // resolved a single time for the adapter's lifetime.
        if (selectDrawable1 == null) {
            selectDrawable1 = new DrawableCreator.Builder()
                    .setCornersRadius(5)
                    .setSolidColor(ContextCompat.getColor(getContext(), R.color.color_272c38))
                    .build();
        }
        if (selectDrawable2 == null) {
            selectDrawable2 = new DrawableCreator.Builder()
                    .setCornersRadius(5)
                    .setSolidColor(ContextCompat.getColor(getContext(), R.color.color_272321))
                    .build();
        }
        if (selectDrawable3 == null) {
            selectDrawable3 = new DrawableCreator.Builder()
                    .setCornersRadius(5)
                    .setSolidColor(ContextCompat.getColor(getContext(), R.color.color_102c2f))
                    .build();
        }
        if (item.isSelect()) {
            // Only the selected row loads and shows the animated playing GIF; the else branch
            // hides the view, so a recycled row never shows a leftover indicator.
            Glide.with(getContext()).asGif().load(R.drawable.ic_video_playing).into(iv_ng);
            iv_ng.setVisibility(View.VISIBLE);
            // For the selected row, a null status and status 1 both take the in-progress "学习中"
            // style, so a selected item never shows "未学习". Any other non-null value, for example
            // 2, takes the finished "已学完" style.
            if (item.getStudyStatus() != null && item.getStudyStatus() != 1) {
                holder.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), R.color.color_21ffa7));
                holder.setText(R.id.tv_study_status, "已学完");
                holder.setTextColor(R.id.tv_study_status, ContextCompat.getColor(getContext(), R.color.color_21ffa7));
                holder.setBackgroundResource(R.id.tv_study_status, R.drawable.ic_video_study_status3);
                ry_title.setBackground(selectDrawable3);
            } else {
                holder.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), R.color.color_ffa221));
                holder.setText(R.id.tv_study_status, "学习中");
                holder.setTextColor(R.id.tv_study_status, ContextCompat.getColor(getContext(), R.color.color_ffa221));
                holder.setBackgroundResource(R.id.tv_study_status, R.drawable.ic_video_study_status2);
                ry_title.setBackground(selectDrawable2);
            }
            // Moves input focus to the selected row's name as it is bound; if several items are
            // flagged selected, the one bound last ends up holding focus.
            tv_name.requestFocus();
        } else {
            iv_ng.setVisibility(View.GONE);
            // Unselected rows split three ways: a null status gives the grey "未学习" style with the
            // first background, 1 gives in-progress with the second, and any other value gives
            // finished with the third.
            if (item.getStudyStatus() == null) {
                holder.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), R.color.color_8E9BA3));
                holder.setText(R.id.tv_study_status, "未学习");
                holder.setTextColor(R.id.tv_study_status, ContextCompat.getColor(getContext(), R.color.color_8E9BA3));
                holder.setBackgroundResource(R.id.tv_study_status, R.drawable.ic_video_study_status1);
                ry_title.setBackground(selectDrawable1);
            } else if (item.getStudyStatus() == 1) {
                holder.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), R.color.color_ffa221));
                holder.setText(R.id.tv_study_status, "学习中");
                holder.setTextColor(R.id.tv_study_status, ContextCompat.getColor(getContext(), R.color.color_ffa221));
                holder.setBackgroundResource(R.id.tv_study_status, R.drawable.ic_video_study_status2);
                ry_title.setBackground(selectDrawable2);
            } else {
                holder.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), R.color.color_21ffa7));
                holder.setText(R.id.tv_study_status, "已学完");
                holder.setTextColor(R.id.tv_study_status, ContextCompat.getColor(getContext(), R.color.color_21ffa7));
                holder.setBackgroundResource(R.id.tv_study_status, R.drawable.ic_video_study_status3);
                ry_title.setBackground(selectDrawable3);
            }
        }
    }
}
