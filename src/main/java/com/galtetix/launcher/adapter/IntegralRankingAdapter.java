/*
 * Binds leaderboard rows: avatar, user name, total points, grade text and a rank number derived
 * from the item's position. The first three positions swap the number for a medal border, a
 * right-side badge and a coloured title background. Later rows hide those and show the number.
 */
package com.galtetix.launcher.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.LearnUserIntegralListBean;
import com.galtetix.launcher.util.AppUtils;

//排行榜适配器
public class IntegralRankingAdapter extends BaseQuickAdapter<LearnUserIntegralListBean.DataBean.LearnUserIntegralVoBuilderListBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * The caller supplies the row layout, so it must contain every view id this adapter sets.
     */
    public IntegralRankingAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LearnUserIntegralListBean.DataBean.LearnUserIntegralVoBuilderListBean item) {

        ImageView ivHead = helper.getView(R.id.iv_head);

        // Avatars skip both the memory and disk caches, so each bind loads the image again. A
        // failed load shows the default female icon.
        RequestOptions requestOptions = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.drawable.icon_user_female);

        Glide.with(ivHead.getContext())
                .load(item.getAvatar())
                .apply(requestOptions)
                .into(ivHead);
        helper.setText(R.id.tv_integral_award, item.getUserName());
        helper.setText(R.id.tv_totalIntegral, String.valueOf(item.getTotalIntegral()));
        // Ranks are one-based: the item at index 0 shows '1', and index 9 shows '10'.
        helper.setText(R.id.tv_ranking_num, String.valueOf(getItemPosition(item) + 1));
        helper.setText(R.id.tv_grade, AppUtils.getGrade(item.getGradeId()));

        // Positions 0, 1 and 2 pick the no1, no2 and no3 drawables respectively.
        switch (getItemPosition(item)) {
            case 0:
                helper.setGone(R.id.iv_head_border, false);
                helper.setGone(R.id.ll_ranking, false);
                helper.setGone(R.id.tv_ranking_num, true);
                helper.setImageResource(R.id.iv_head_border, R.drawable.ic_ranking_no1);
                helper.setImageResource(R.id.iv_ranking_right, R.drawable.ic_ranking_right_no1);
                helper.setBackgroundResource(R.id.ll_ry_title, R.drawable.shape_ranking_no1);

                break;
            case 1:
                helper.setGone(R.id.iv_head_border, false);
                helper.setGone(R.id.ll_ranking, false);
                helper.setGone(R.id.tv_ranking_num, true);
                helper.setImageResource(R.id.iv_head_border, R.drawable.ic_ranking_no2);
                helper.setImageResource(R.id.iv_ranking_right, R.drawable.ic_ranking_right_no2);
                helper.setBackgroundResource(R.id.ll_ry_title, R.drawable.shape_ranking_no2);
                break;
            case 2:
                helper.setGone(R.id.iv_head_border, false);
                helper.setGone(R.id.ll_ranking, false);
                helper.setGone(R.id.tv_ranking_num, true);
                helper.setImageResource(R.id.iv_head_border, R.drawable.ic_ranking_no3);
                helper.setImageResource(R.id.iv_ranking_right, R.drawable.ic_ranking_right_no3);
                helper.setBackgroundResource(R.id.ll_ry_title, R.drawable.shape_ranking_no3);
                break;
            // Every other row hides the border and badge block and shows the plain number.
            // Drawables set earlier for a top-three row stay in place but hidden.
            default:
                helper.setGone(R.id.iv_head_border, true);
                helper.setGone(R.id.ll_ranking, true);
                helper.setGone(R.id.tv_ranking_num, false);
        }

    }
}
