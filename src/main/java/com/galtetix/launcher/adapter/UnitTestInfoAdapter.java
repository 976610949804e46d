/*
 * Binds exam paper records into list rows with load-more support, showing title, view count,
 * update date, question count, a shared region label and, when present, a correct rate. Taps on a
 * row's download area or its view button go to one ClickCallBack with a type code, and the caller
 * carries out the actual action.
 */
package com.galtetix.launcher.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.PaperListBean;
import com.galtetix.launcher.util.StringHelper;

public class UnitTestInfoAdapter extends BaseQuickAdapter<PaperListBean.DataBean.RecordsBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * The same region text is shown on every row; it starts empty and is set with setRegion, which
     * does not refresh rows that are already bound.
     */
    private String region = "";

    private ClickCallBack clickCallBack;


    public UnitTestInfoAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, @NonNull PaperListBean.DataBean.RecordsBean item) {
        TextView tv_download = helper.getView(R.id.tv_download);
        helper.setText(R.id.tv_paper_name, item.getTitle());
        helper.setText(R.id.tv_browse, getContext().getString(R.string.text_paper_ll, String.valueOf(item.getViewCount())));
        helper.setText(R.id.tv_update_time, getContext().getString(R.string.text_update_time, item.getReportDate()));
        helper.setText(R.id.tv_paper_tl, getContext().getString(R.string.text_paper_tl, String.valueOf(item.getQuesCount())));
        helper.setText(R.id.tv_address, region);

        TextView mTvScoreOrCorrectRate = helper.getView(R.id.tvScoreOrCorrectRate);
        // Rows without a correct rate hide both the rate box and its label.
        if (!StringHelper.IsNullString(item.getCorrectRate())) {
            // a rate below 1 is a fraction and is shown as a percentage
            String cr = item.getCorrectRate();
            // For example "0.5" becomes "50.0" before formatting, while "1" or "85" pass through
            // unchanged and only get the percent sign appended.
            if (Double.parseDouble(item.getCorrectRate()) < 1) {
                cr = Double.parseDouble(item.getCorrectRate()) * 100 + "";
            }
            cr = StringHelper.getScore(cr) + "%";
            mTvScoreOrCorrectRate.setText(cr);
            mTvScoreOrCorrectRate.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            mTvScoreOrCorrectRate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mTvScoreOrCorrectRate.setVisibility(View.VISIBLE);
            mTvScoreOrCorrectRate.setTextSize(16);
            helper.setVisible(R.id.llScoreOrCorrectRate, true);
            helper.setVisible(R.id.tvCorrectRate, true);
        } else {
            helper.setGone(R.id.llScoreOrCorrectRate, true);
            helper.setGone(R.id.tvCorrectRate, true);
        }

        // Type 0 means the download area was tapped; the row's download TextView is passed along,
        // which lets the caller change its text.
        helper.getView(R.id.ll_down).setOnClickListener(v -> {
            if (clickCallBack != null) {
                clickCallBack.onClickCallBack(item, tv_download, 0);
            }
        });

        // Type 1 means the view button was tapped; the same download label is passed as well.
        helper.getView(R.id.tv_paper_look).setOnClickListener(v -> {
            if (clickCallBack != null) {
                clickCallBack.onClickCallBack(item, tv_download, 1);
            }
        });
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    /**
     * Receives the tapped record, that row's download label and the type code, 0 or 1.
     */
    public interface ClickCallBack {
        void onClickCallBack(PaperListBean.DataBean.RecordsBean item, TextView tv_download, int type);
    }
}
