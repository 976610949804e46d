/*
 * Binds point items in a list. The selected item gets a white outlined background and an animated
 * playing icon, and its name takes focus. Every other item gets a solid rounded fill and no icon.
 * Selection is read from each item's isSelect flag, so moving the highlight needs the caller to
 * update the flags and rebind.
 */
package com.galtetix.launcher.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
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
import com.galtetix.launcher.bean.PointListBean;

public class VideoStudyPointAdapter extends BaseQuickAdapter<PointListBean.DataBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Created on first use and shared by every row bound afterwards.
     */
    private Drawable selectDrawable;
    private Drawable unSelectDrawable;

    public VideoStudyPointAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PointListBean.DataBean item) {
        LinearLayout ll_ry_title = helper.getView(R.id.ll_ry_title);
        TextView tv_name = helper.getView(R.id.tv_name);
        ImageView iv_playing = helper.getView(R.id.iv_playing);
        helper.setText(R.id.tv_name, item.getName());
        if (item.isSelect()) {
            if (selectDrawable == null) {
                selectDrawable = new DrawableCreator.Builder()
                        .setCornersRadius(15)
                        .setStrokeColor(ContextCompat.getColor(getContext(), R.color.white))
                        .setStrokeWidth(Util.dip2px(getContext(), 1))
                        .build();
            }
            ll_ry_title.setBackground(selectDrawable);

            Glide.with(getContext()).asGif().load(R.drawable.ic_video_playing).into(iv_playing);
            iv_playing.setVisibility(View.VISIBLE);
            // Focus moves to the selected item's name on each bind, so if several items are
            // flagged selected, focus ends on the last one bound.
            tv_name.requestFocus();
        } else {
            if (unSelectDrawable == null) {
                unSelectDrawable = new DrawableCreator.Builder()
                        .setCornersRadius(15)
                        .setSolidColor(ContextCompat.getColor(getContext(), R.color.color_10ff))
                        .build();
            }
            ll_ry_title.setBackground(unSelectDrawable);
            // Hidden explicitly because a recycled view holder may still show the icon from a
            // selected row.
            iv_playing.setVisibility(View.GONE);
        }
    }
}
