/*
 * Shows textbook edition names as list rows, styling the flagged one with dark text on one
 * background and the rest with white text on another.
 */
package com.galtetix.launcher.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.NewTextBookBean;

import java.util.List;

public class SelectSubjectAdapter extends BaseQuickAdapter<NewTextBookBean.DataBean.VersionsBean, BaseViewHolder> implements LoadMoreModule {


    public SelectSubjectAdapter(int layoutResId, @Nullable List<NewTextBookBean.DataBean.VersionsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewTextBookBean.DataBean.VersionsBean data) {
        // A null edition name shows as empty text instead of passing null to the view.
        helper.setText(R.id.tv_version_name, data.getEditionName() != null ? data.getEditionName() : "");
        // Both branches set text color and background, so recycled rows never keep the previous
        // row's style.
        if (data.isSelect()) {
            helper.setTextColor(R.id.tv_version_name, ContextCompat.getColor(getContext(), R.color.black));
            helper.setBackgroundResource(R.id.cl_root, R.drawable.item_select_version_bg2);
        } else {
            helper.setTextColor(R.id.tv_version_name, ContextCompat.getColor(getContext(), R.color.white));
            helper.setBackgroundResource(R.id.cl_root, R.drawable.item_select_version_bg1);

        }
    }
}
