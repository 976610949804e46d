/*
 * Lists PointVosBean entries, one row each, and shows only the entry's name in tvVideoName.
 */
package com.galtetix.launcher.ui.train.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.DetailsToPointBean;

public class EnglishExamPointVideoAdapter extends BaseQuickAdapter<DetailsToPointBean.DataBean.ItemsBean.QuesBean.PointVosBean, BaseViewHolder> {

    public EnglishExamPointVideoAdapter() {
        super(R.layout.item_english_exam_point_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailsToPointBean.DataBean.ItemsBean.QuesBean.PointVosBean pointVosBean) {
        TextView tvName = helper.getView(R.id.tvVideoName);

        // A null or empty name is written as an empty string, so a recycled row never keeps the
        // previous entry's text.
        tvName.setText(TextUtils.isEmpty(pointVosBean.getName()) ? "" : pointVosBean.getName());
    }
}
