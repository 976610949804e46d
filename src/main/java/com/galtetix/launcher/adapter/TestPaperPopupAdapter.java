/*
 * Lists plain strings and marks the one equal to selectName as selected in main blue, with every
 * other row in the default color. The adapter also implements LoadMoreModule so the base adapter's
 * load-more support can be used with it.
 */
package com.galtetix.launcher.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;

import java.util.List;

public class TestPaperPopupAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {

    private Context mContext;
    private String selectName;

    public String getSelectName() {
        return selectName;
    }

    /**
     * Rebinds every row so the previous selection is cleared and the new one is highlighted.
     */
    public void setSelectName(String selectName) {
        this.selectName = selectName;
        notifyDataSetChanged();
    }

    public TestPaperPopupAdapter(Context context, int layoutResId, List<String> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        TextView textView = holder.getView(R.id.textView);
        textView.setText(item);
        // TextUtils.equals also counts two nulls as equal, so a null item matches when selectName
        // is null.
        if (TextUtils.equals(item, selectName)) {
            textView.setSelected(true);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.main_blue));
        } else {
            textView.setSelected(false);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_2c3251));
        }
    }

}
