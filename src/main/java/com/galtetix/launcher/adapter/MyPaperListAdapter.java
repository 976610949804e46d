/*
 * Binds paper records into rows showing the title, the update date, the view count, an optional
 * question count, and either a score or a correct rate, with paged loading through LoadMoreModule.
 */
package com.galtetix.launcher.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.PaperListBean;
import com.galtetix.launcher.util.StringHelper;

public class MyPaperListAdapter extends BaseQuickAdapter<PaperListBean.DataBean.RecordsBean, BaseViewHolder> implements LoadMoreModule {


    public MyPaperListAdapter() {
        super(R.layout.item_my_paper_list);

    }

    @Override
    protected void convert(BaseViewHolder holder, PaperListBean.DataBean.RecordsBean item) {
        holder.setText(R.id.tvPaperName, item.getTitle());
        // Each dash in the update date is turned into a slash before the "更新" suffix is added.
        holder.setText(R.id.tvUpdateTime, item.getUpdateDate().replace("-", "/") + "更新");
        holder.setText(R.id.tvBrowseNum, item.getViewCount() + "浏览");
        // A zero count hides the field. The other branch makes it visible again, because a reused
        // row may have been hidden by an earlier item.
        if (item.getQuesCount() == 0) {
            holder.setGone(R.id.tvQuestNum, true);
        } else {
            holder.setText(R.id.tvQuestNum, item.getQuesCount() + "题量");
            holder.setVisible(R.id.tvQuestNum, true);
        }
        // A score is shown only when IsNullString does not flag it and it is none of "0", "0.00"
        // or "-1"; otherwise the row falls back to the correct rate.
        if (!StringHelper.IsNullString(item.getScore()) && !item.getScore().equals("0") && !item.getScore().equals("0.00") && !item.getScore().equals("-1")) {
            holder.setText(R.id.tvScore, StringHelper.getScoreOne(String.valueOf(item.getScore())));
            holder.setText(R.id.tvScoreName, "得分");
        } else {
            if (!StringHelper.IsNullString(item.getCorrectRate())) {
                // Rates up to 1.0 are taken as fractions and multiplied by 100, larger ones as
                // percentages already: 0.85 becomes 85.0, and 85 stays 85, before getProgress
                // formats it.
                double score = Double.parseDouble(item.getCorrectRate());
                holder.setText(R.id.tvScore, StringHelper.getProgress(String.valueOf(((score <= 1.0) ? (Double.parseDouble(item.getCorrectRate()) * 100) : score))) + "%");
            } else {
                holder.setText(R.id.tvScore, "0%");
            }
            holder.setText(R.id.tvScoreName, "正确率");
        }
    }
}
