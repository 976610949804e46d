/*
 * Shows key/value pairs in item_knowedge rows, putting each pair's Value into tv_konw_edge; the
 * Key is not displayed. ErrorQues.points entries have this shape, with the point name as Value.
 */
package com.galtetix.launcher.ui.ebook.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.util.KeyValue;

import java.util.List;

public class KonwEdgeAdapt extends BaseQuickAdapter<KeyValue<String,String>, BaseViewHolder> {

    public KonwEdgeAdapt(List<KeyValue<String, String>> data) {
        super(R.layout.item_knowedge,data);
    }


    @Override
    protected void convert(BaseViewHolder helper, KeyValue<String,String> item) {
        helper.setText(R.id.tv_konw_edge,item.Value);
    }
}
