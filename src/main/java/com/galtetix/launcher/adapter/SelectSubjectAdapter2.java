/*
 * Shows plain strings as rows and highlights whichever ones equal the chosen name given to
 * setSelectName.
 */
package com.galtetix.launcher.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;

import java.util.List;

public class SelectSubjectAdapter2 extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {
    private String selectName;
    private Context mContext;

    /**
     * Redraws every row so the old and new matches both update; passing null highlights no row
     * unless a row's string is also null.
     */
    public void setSelectName(String selectName) {
        this.selectName = selectName;
        notifyDataSetChanged();
    }

    public SelectSubjectAdapter2(Context mContext, int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, String data) {
        helper.setText(R.id.tv_version_name, data);
        // TextUtils.equals treats two nulls as equal, and rows with duplicate text all highlight
        // together.
        if (TextUtils.equals(data, selectName)) {
            helper.getView(R.id.ll).setSelected(true);
            helper.setTextColor(R.id.tv_version_name, ContextCompat.getColor(mContext, R.color.color_007FE9));
        } else {
            helper.getView(R.id.ll).setSelected(false);
            helper.setTextColor(R.id.tv_version_name, ContextCompat.getColor(mContext, R.color.color_323a57));
        }
    }
}
