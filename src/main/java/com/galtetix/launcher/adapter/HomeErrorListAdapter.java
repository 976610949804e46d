/*
 * Binds one error-book summary per row: a count of items still to correct, after the label 待订正,
 * and a cover image picked from the item's subject id. Several ids share one cover, so the switch
 * groups them by subject.
 */
package com.galtetix.launcher.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.HomeErrorListBean;

public class HomeErrorListAdapter extends BaseQuickAdapter<HomeErrorListBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Every item uses one fixed row layout, and the load-more module comes in through the
     * interface.
     */
    public HomeErrorListAdapter() {
        super(R.layout.item_home_error_list);

    }


    @Override
    protected void convert(BaseViewHolder holder, HomeErrorListBean item) {
        // getCleanedNum is appended by string concatenation, so a value of 3 shows as '待订正 3'.
        holder.setText(R.id.tvNum, "待订正 " + item.getCleanedNum());
        // getSubject() must not be null here, because its Id field is read directly. Cases fall
        // through, so each listed id maps to the cover named by the comment after it.
        switch (item.getSubject().Id) {
            case 14:
            case 24:
                holder.setImageResource(R.id.ivSubject, R.drawable.ic_home_error_science_cover);//理综
                break;
            case 10:
            case 30:
            case 20:
                holder.setImageResource(R.id.ivSubject, R.drawable.ic_home_error_math_cover);//数学
                break;
            case 11:
            case 26:
            case 36:
                holder.setImageResource(R.id.ivSubject, R.drawable.ic_home_error_chinese_cover);//语文
                break;
            case 12:
            case 27:
            case 37:
                holder.setImageResource(R.id.ivSubject, R.drawable.ic_home_error_english_cover);//英语
                break;
            case 15:
            case 28:
            case 38:
                holder.setImageResource(R.id.ivSubject, R.drawable.ic_home_error_politics_cover);//政治
                break;
            case 22:
            case 32:
                holder.setImageResource(R.id.ivSubject, R.drawable.ic_home_error_chemistry_cover);//化学
                break;
            case 21:
            case 31:
                holder.setImageResource(R.id.ivSubject, R.drawable.ic_home_error_physics_cover);//物理
                break;
            case 23:
            case 33:
                holder.setImageResource(R.id.ivSubject, R.drawable.ic_home_error_bio_cover);//生物
                break;
            case 25:
            case 35:
                holder.setImageResource(R.id.ivSubject, R.drawable.ic_home_error_geography_cover);//地理
                break;
            case 29:
            case 39:
                holder.setImageResource(R.id.ivSubject, R.drawable.ic_home_error_history_cover);//历史
                break;
            // Ids not listed leave ivSubject untouched, so it keeps the layout's image or whatever
            // a reused row last set.
            default:
                break;
        }

    }


}
