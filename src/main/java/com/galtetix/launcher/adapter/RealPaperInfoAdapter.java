/*
 * Binds each paper record to a list row: title, view count, update date and question count come
 * from the item, while the region text comes from the adapter and is the same on every row. Both
 * click targets report through one callback with a type code, 0 for the download area and 1 for
 * the look button, and pass this row's download label. A score or correct-rate badge appears only
 * when the record has a non-null status. A real score wins over a correct rate, and when neither
 * is present both badge views are hidden.
 */
package com.galtetix.launcher.adapter;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.PaperListBean;
import com.galtetix.launcher.util.StringHelper;

/**
 * 真题库 试卷信息适配器
 */
public class RealPaperInfoAdapter extends BaseQuickAdapter<PaperListBean.DataBean.RecordsBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Written into every row's address view. setRegion only stores it and does not refresh, so
     * rows already on screen keep the old text until they are bound again.
     */
    private String mRegion = "";
    /**
     * May be null; both click handlers check it before calling, so clicks before setClickCallBack
     * do nothing.
     */
    private ClickCallBack mClickCallBack;

    public void setRegion(String region) {
        mRegion = region;
    }

    public RealPaperInfoAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, PaperListBean.DataBean.RecordsBean item) {

        // Captured for both click handlers, so the callback receives this row's download label
        // whichever target was tapped.
        TextView tvDown = holder.getView(R.id.tv_download);
        holder.setText(R.id.tv_paper_name, item.getTitle());
        holder.setText(R.id.tv_browse, getContext().getString(R.string.text_paper_ll, String.valueOf(item.getViewCount())));
        holder.setText(R.id.tv_update_time, getContext().getString(R.string.text_update_time, item.getReportDate()));
        holder.setText(R.id.tv_paper_tl, getContext().getString(R.string.text_paper_tl, String.valueOf(item.getQuesCount())));
        holder.setText(R.id.tv_address, mRegion);
        holder.getView(R.id.ll_down).setOnClickListener(v -> {
            if (mClickCallBack != null) {
                // The position is read when the click happens rather than at bind time, so it
                // stays correct after rows shift; it is RecyclerView.NO_POSITION if the row is
                // being removed.
                mClickCallBack.onClickCallBack(holder.getBindingAdapterPosition(), item, tvDown, 0);
            }
        });

        holder.getView(R.id.tv_paper_look).setOnClickListener(v -> {
            if (mClickCallBack != null) {
                mClickCallBack.onClickCallBack(holder.getBindingAdapterPosition(), item, tvDown, 1);
            }
        });

        //分数为 0 不显示，不为 0 正确率有值显示正确率
        if (item.getStatus() != null) {
            // Null or empty score, "0", "0.00" and "-1" all count as no score. For example, "85.5"
            // shows the score, while "0.00" falls through to the correct-rate check.
            if (!StringHelper.IsNullString(item.getScore()) && !item.getScore().equals("0") && !item.getScore().equals("0.00") && !item.getScore().equals("-1")) {
                // Score styling: custom font, red text and a bottom drawable, with the rate label
                // hidden.
                Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.muyao);
                TextView textView = holder.getView(R.id.tvScoreOrCorrectRate);
                textView.setText(StringHelper.getScoreOne(item.getScore()) + "分");
                textView.setTypeface(typeface);
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff2150));
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_score_bottom_bg);
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
                holder.setVisible(R.id.llScoreOrCorrectRate, true);
                holder.setGone(R.id.tvCorrectRate, true);
            } else if (!StringHelper.IsNullString(item.getCorrectRate())) {
                // Colour and compound drawable are reset because a recycled row may still carry
                // score styling from another record.
                TextView textView = holder.getView(R.id.tvScoreOrCorrectRate);
                textView.setText(item.getCorrectRate() + "%");
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                textView.setVisibility(View.VISIBLE);
                textView.setTextSize(16);
                holder.setVisible(R.id.llScoreOrCorrectRate, true);
                holder.setVisible(R.id.tvCorrectRate, true);
            } else {
                // Status is present but there is neither a usable score nor a rate.
                holder.setGone(R.id.llScoreOrCorrectRate, true);
                holder.setGone(R.id.tvCorrectRate, true);
            }
        } else {
            // Without a status the badge stays hidden even when a score is present.
            holder.setGone(R.id.llScoreOrCorrectRate, true);
            holder.setGone(R.id.tvCorrectRate, true);
        }

    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        mClickCallBack = clickCallBack;
    }

    /**
     * type is 0 for the ll_down area and 1 for the tv_paper_look button.
     */
    public interface ClickCallBack {
        void onClickCallBack(int pos, PaperListBean.DataBean.RecordsBean item, TextView tvDown, int type);
    }

}
