/*
 * Lists AIHistoryRecordBean items using the adapter_common_scenario layout. Its convert binds
 * nothing, so each row shows the layout exactly as inflated. The constructor's list is also kept
 * in a field.
 */
package com.galtetix.launcher.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.AIHistoryRecordBean;

import java.util.List;

public class AICommonScenarioAdapter extends BaseQuickAdapter<AIHistoryRecordBean, BaseViewHolder> {
    private List<AIHistoryRecordBean> data;
    public AICommonScenarioAdapter(List<AIHistoryRecordBean> data) {
        super(R.layout.adapter_common_scenario, data);
        this.data=data;
    }
    @Override
    protected void convert(BaseViewHolder holder, AIHistoryRecordBean item) {
    }
}
