/*
 * Binds each video entry to a one-row item layout. The name is parsed as HTML and shown in a
 * marquee text view. The entry's select flag decides whether the underline view shows, whether the
 * text is white or grey, and whether the marquee is set focused. The adapter also takes the
 * library's load-more module.
 */
package com.galtetix.launcher.adapter;

import android.text.Html;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.KnowledgeVideosBean;
import com.galtetix.launcher.widget.CustomMarqueeTextView;

public class ExampleAdapter extends BaseQuickAdapter<KnowledgeVideosBean.DataBean.VideoInfosBean, BaseViewHolder> implements LoadMoreModule {
    public ExampleAdapter() {
        super(R.layout.item_example);
    }

    @Override
    protected void convert(BaseViewHolder holder, KnowledgeVideosBean.DataBean.VideoInfosBean item) {
        // Marks the holder non-recyclable, so RecyclerView will not reuse it for another position
        // while this flag is false.
        holder.setIsRecyclable(false);
        CustomMarqueeTextView customMarqueeTextView = holder.getView(R.id.tv_name);
        holder.setText(R.id.tv_name, Html.fromHtml(item.getVideoName(), Html.FROM_HTML_MODE_COMPACT));
        if (item.isSelect()) {
            holder.setVisible(R.id.viewLine, true);
            holder.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), R.color.white));
            customMarqueeTextView.setFocused(true);
            customMarqueeTextView.isFocused();
        } else {
            holder.setVisible(R.id.viewLine, false);
            holder.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), R.color.color_8E9BA3));
            customMarqueeTextView.setFocused(false);

        }

    }
}
