/*
 * Binds collected-video cards that can switch into a bulk delete mode. The adapter-wide isShowDel
 * flag decides whether every card shows a check box or a play icon, while each item's own showDel
 * flag records whether that card is checked. Turning delete mode off through setShowDel clears
 * every item's check and rebinds the whole list. The title comes from the video tag, which is
 * parsed as HTML and may be split into a name and an exam label.
 */
package com.galtetix.launcher.ui.video.adapter;

import android.text.Html;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.QueryDayCollectBean;
import com.galtetix.launcher.util.StringHelper;

public class CollectVideoAdapter extends BaseQuickAdapter<QueryDayCollectBean.DataBean.ListBean, BaseViewHolder>
        implements LoadMoreModule {

    private boolean isShowDel;

    public CollectVideoAdapter() {
        super(R.layout.adapter_collect_video);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, @NonNull QueryDayCollectBean.DataBean.ListBean item) {
        ImageView imageView = holder.getView(R.id.iv_cover);
        // The decode target is 1400x720 scaled by 0.5, so bitmaps are decoded at about 700x360.
        // The request carries a Referer header, and a failed load shows the default thumbnail.
        if (!StringHelper.IsNullString(item.getVideoCover())) {
            Glide.with(getContext())
                    .asBitmap()
                    .override(1400, 720)
                    .sizeMultiplier(0.5f)
                    .transform(new CenterCrop(), new RoundedCorners(6))
                    .error(R.drawable.ic_video_default_thumbnail)
                    .load(new GlideUrl(item.getVideoCover(), new LazyHeaders.Builder()
                            .addHeader("Referer", "https://app.example")
                            .build()))
                    .into(imageView);
        } else {
            // Clearing cancels any pending load for this recycled view and drops the previous
            // card's image.
            Glide.with(getContext()).clear(imageView);
        }

        if (item.getVideoTag() != null) {
            try {
                if (item.getVideoTag().contains("例题")) {
                    // split breaks on every "(". For a tag like "Intro例题(Set A)" the parts are
                    // "Intro例题" and "Set A)", and ")" is stripped from each. With more brackets
                    // only the first two parts are used.
                    String[] parts = item.getVideoTag().split("\\(");
                    if (parts.length > 1) {
                        holder.setText(R.id.tv_video_name, Html.fromHtml(parts[0].replace(")", ""), Html.FROM_HTML_MODE_COMPACT));
                        holder.setText(R.id.tv_exam_name, parts[1].replace(")", ""));
                        holder.setVisible(R.id.ll_exam, true);
                    } else {
                        holder.setText(R.id.tv_video_name, Html.fromHtml(item.getVideoTag(), Html.FROM_HTML_MODE_COMPACT));
                    }
                } else {
                    holder.setVisible(R.id.ll_exam, false);
                    holder.setText(R.id.tv_video_name, Html.fromHtml(item.getVideoTag(), Html.FROM_HTML_MODE_COMPACT));
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                holder.setText(R.id.tv_video_name, Html.fromHtml(item.getVideoTag(), Html.FROM_HTML_MODE_COMPACT));
            }
        }
        // setGone(id, false) makes a view VISIBLE, while setVisible(id, false) makes it INVISIBLE,
        // so outside delete mode the check box still keeps its space.
        if (isShowDel) {
            holder.setGone(R.id.iv_del_check, false);
            holder.setGone(R.id.iv_video_play, true);
        } else {
            holder.setVisible(R.id.iv_del_check, false);
            holder.setGone(R.id.iv_video_play, false);

        }
        if (item.isShowDel()) {
            holder.setImageResource(R.id.iv_del_check, R.drawable.icon_del_checked);
            holder.setGone(R.id.iv_cover_transparent, false);
        } else {
            holder.setImageResource(R.id.iv_del_check, R.drawable.icon_check);
            holder.setGone(R.id.iv_cover_transparent, true);
        }
    }

    /**
     * When delete mode is switched off, every item's check flag is cleared before the full rebind.
     * This keeps cards from reappearing as checked when the mode is turned on again.
     */
    public void setShowDel(boolean showDel) {
        isShowDel = showDel;
        if (!showDel) {
            getData().stream().forEach(randomOrderVideoBean -> randomOrderVideoBean.setShowDel(false));
        }
        notifyDataSetChanged();
    }

    public Boolean getIsShowDel() {
        return isShowDel;
    }
}
