/*
 * Binds a list of KeyValue options for a popup, marking the one that matches selectName with a
 * check icon and a rounded background. setSelectName stores the choice and rebinds every row.
 */
package com.galtetix.launcher.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.KeyValue;

import java.util.List;

public class WorkCorrectSelectTimeAdapter extends BaseQuickAdapter<KeyValue<Integer, String>, BaseViewHolder> implements LoadMoreModule {


    /**
     * Must be set before rows bind, since convert reads its Value.
     */
    private KeyValue<Integer, String> selectName;

    public KeyValue<Integer, String> getSelectName() {
        return selectName;
    }

    public void setSelectName(KeyValue<Integer, String> selectName) {
        this.selectName = selectName;
        // Rebinding every row clears the highlight from the previously selected row.
        notifyDataSetChanged();
    }

    public WorkCorrectSelectTimeAdapter(List<KeyValue<Integer, String>> data) {
        super(R.layout.item_work_courrect_popup,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KeyValue<Integer, String> item) {
        LinearLayout llRoot=helper.getView(R.id.llRoot);
        TextView textView=helper.getView(R.id.textView);
        ImageView ivSelect=helper.getView(R.id.ivSelect);
        textView.setText(item.Value);
        // Matching is on the display Value, not the Key, so entries with equal text all show as
        // selected.
        if (TextUtils.equals(item.Value, selectName.Value)) {
            ivSelect.setVisibility(View.VISIBLE);
            llRoot.setBackground(AppUtils.getRadiusDrawable(getContext(),4, R.color.color_414248));
        }else {
            ivSelect.setVisibility(View.GONE);
            llRoot.setBackground(null);
        }

    }
}
