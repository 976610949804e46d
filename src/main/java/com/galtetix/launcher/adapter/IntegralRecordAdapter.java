/*
 * Binds point history rows: the date, the remaining balance, and the change. Type 0 shows the
 * change as a green gain and any other type as a red deduction.
 */
package com.galtetix.launcher.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.LearnUserIntegralInfoBean;

//积分列表适配器
public class IntegralRecordAdapter extends BaseQuickAdapter<LearnUserIntegralInfoBean.DataBean.IntegralInfosBean, BaseViewHolder> {

    public IntegralRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LearnUserIntegralInfoBean.DataBean.IntegralInfosBean item) {
        helper.setText(R.id.tv_date, item.getCreateTime());
        helper.setText(R.id.tv_integral_total, String.valueOf(item.getSurplusIntegral()));
        // The sign comes from the type, not the number: an integral of 5 shows '+5' in green for
        // type 0 and '-5' in red for any other type.
        if (item.getType() == 0) {
            helper.setText(R.id.tv_integral_award, "+" + item.getIntegral());
            helper.setTextColor(R.id.tv_integral_award, ContextCompat.getColor(getContext(), R.color.color_36c448));
        } else {
            helper.setText(R.id.tv_integral_award, "-" + item.getIntegral());
            helper.setTextColor(R.id.tv_integral_award, ContextCompat.getColor(getContext(), R.color.color_ff2150));
        }
    }
}
