/*
 * Binds one video title row in a list with the list library's load-more support: the title is
 * rendered from HTML and styled as selected or unselected from the bean's flag.
 */
package com.galtetix.launcher.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.KnowledgeVideosBean;
import com.galtetix.launcher.util.DrawableUtil;

public class PointVideo3VideoListAdapter extends BaseQuickAdapter<KnowledgeVideosBean.DataBean.VideoInfosBean, BaseViewHolder> implements LoadMoreModule {
    public PointVideo3VideoListAdapter() {
        super(R.layout.item_point_video3_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, KnowledgeVideosBean.DataBean.VideoInfosBean item) {
        // Both backgrounds are rebuilt through DrawableUtil on every bind, replacing the fields
        // below; the selected one uses the white resource.
        selectDrawable = DrawableUtil.getDrawable(getContext(), 50, R.color.white, 0, 0);
        unSelectDrawable = DrawableUtil.getDrawable(getContext(), 50, R.color.color_black_transparent_15, 0, 0);

        TextView tvName = helper.getView(R.id.tvVideoName);
        // Compact HTML mode turns markup in the video name into styled text.
        tvName.setText(Html.fromHtml(item.getVideoName(), Html.FROM_HTML_MODE_COMPACT));
        if (item.isSelect()) {
            tvName.setTextColor(ContextCompat.getColor(getContext(), R.color.color_323a57));
            tvName.setBackground(selectDrawable);
            // setSelected copies the flag into the view's selected state, along with the dark text
            // on the white pill.
            tvName.setSelected(true);
        } else {
            tvName.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tvName.setBackground(unSelectDrawable);
            tvName.setSelected(false);
        }
    }

    private Drawable selectDrawable;
    private Drawable unSelectDrawable;
}
