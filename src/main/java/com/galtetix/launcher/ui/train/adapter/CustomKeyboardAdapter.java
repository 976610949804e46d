/*
 * Shows a list of strings as keypad cells, writing each string unchanged into the tvContent view
 * of one item_custom_keyboard row; no click handling is set here.
 */
package com.galtetix.launcher.ui.train.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;

/**
 * 小键盘适配器
 */
public class CustomKeyboardAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CustomKeyboardAdapter() {
        super(R.layout.item_custom_keyboard);
    }

    @Override
    protected void convert(BaseViewHolder holder, String content) {
        holder.setText(R.id.tvContent, content);
    }
}
