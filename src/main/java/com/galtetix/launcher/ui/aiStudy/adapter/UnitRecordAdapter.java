/*
 * Binds unit-test records into item_unit_test rows for a paged list. Each row shows an index,
 * subject name and title, plus either an unfinished state or the finished score and time with a
 * level badge. convert first fills the text according to status, then picks the badge image from
 * the correct rate for every row.
 */
package com.galtetix.launcher.ui.aiStudy.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.RecordBean;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.util.StringHelper;

public class UnitRecordAdapter extends BaseQuickAdapter<RecordBean.Records, BaseViewHolder> implements LoadMoreModule {

    public UnitRecordAdapter() {
        super(R.layout.item_unit_test);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecordBean.Records records) {
        // getItemPosition looks the record up in the adapter's data, and adding one makes the
        // index 1-based.
        holder.setText(R.id.tvIndex, String.valueOf(getItemPosition(records) + 1));
        holder.setText(R.id.tvSubjectName, SubjectBase.GetSubject(records.getSubject()).CName);
        holder.setText(R.id.tvTitle, records.getTitle());

        // Status 1 is the unfinished case: the button reads "去完成", the badge is hidden, the rate
        // shows "--" and the time slot shows "未完成" in red.
        if (records.getStatus() == 1) {
            holder.setText(R.id.tvTestReport, "去完成");
            holder.setGone(R.id.mIvLevel, true);
            holder.setText(R.id.tvCorrectRate, "--");
            holder.setText(R.id.tvSpanTime, "未完成");
            holder.setTextColor(R.id.tvSpanTime, ContextCompat.getColor(getContext(), R.color.color_da5353));
        } else {
            // Any other status is treated as finished: the badge is made visible, the creation
            // time is shown, and the score gets a "分" suffix.
            holder.setText(R.id.tvTestReport, "测评报告");
            holder.setVisible(R.id.mIvLevel, true);
            holder.setText(R.id.tvSpanTime, records.getCreateTime());
            holder.setTextColor(R.id.tvSpanTime, ContextCompat.getColor(getContext(), R.color.color_323a57));
            holder.setText(R.id.tvCorrectRate, StringHelper.getScore(records.getCorrectRate()) + "分");
        }

        // Level badge by correct rate: 90+, 80+, 70+, 60+, below 60
        Double rate = Double.parseDouble(records.getCorrectRate());
        // Example: a rate of 85 fails the 90 test but passes the 80 test, giving level2, while
        // 59.5 falls through to level6. The image is set even when the badge is hidden.
        if (rate >= 90) {
            holder.setImageResource(R.id.mIvLevel, R.drawable.ic_unit_test_level1);
        } else if (rate >= 80) {
            holder.setImageResource(R.id.mIvLevel, R.drawable.ic_unit_test_level2);
        } else if (rate >= 70) {
            holder.setImageResource(R.id.mIvLevel, R.drawable.ic_unit_test_level3);
        } else if (rate >= 60) {
            holder.setImageResource(R.id.mIvLevel, R.drawable.ic_unit_test_level4);
        } else {
            holder.setImageResource(R.id.mIvLevel, R.drawable.ic_unit_test_level6);
        }
    }
}
