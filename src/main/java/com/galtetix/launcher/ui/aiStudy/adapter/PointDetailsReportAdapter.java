/*
 * Fills report rows for knowledge points with the point name, a formatted correct rate, the pass
 * state and a level badge. Each bind reads one PointJsonBean and maps its pass-status string and
 * level number to drawables.
 */
package com.galtetix.launcher.ui.aiStudy.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.DetailsToPointBean;

import java.text.DecimalFormat;

public class PointDetailsReportAdapter extends BaseQuickAdapter<DetailsToPointBean.DataBean.ReportJsonBean.PointJsonBean, BaseViewHolder> {
    public PointDetailsReportAdapter() {
        super(R.layout.item_report_point_details);
    }
    /**
     * The pattern "0.#" keeps at most one decimal and drops a trailing zero, so 87.36 shows as
     * 87.4 and 90.0 shows as 90.
     */
    private final DecimalFormat df = new DecimalFormat("0.#");

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DetailsToPointBean.DataBean.ReportJsonBean.PointJsonBean item) {
        helper.setText(R.id.tvPointName, item.getPointName());
        // The correct rate arrives as a string; anything Double.parseDouble rejects throws while
        // the row is bound.
        helper.setText(R.id.tvCorrectRate, df.format(Double.parseDouble(item.getCorrectRate())));

        helper.setImageResource(R.id.ivPassingStatus,
                item.getPassingStatus().equals("未过关") ? R.drawable.ic_report_weiguoguan : R.drawable.ic_report_yiguoguan);

        // The same string test picks the row background, which keeps the icon and the tint in
        // agreement.
        helper.getView(R.id.seqBg).setBackgroundResource(item.getPassingStatus().equals("未过关")
                ? R.drawable.shape_round6_by_1ada5353 : R.drawable.shape_round6_by_1a00c9a3);

        // A null level leaves the badge untouched; levels 1 to 8 map to their own icons and any
        // other number maps to the default badge.
        if (item.getLevel() != null) {
            switch (item.getLevel()) {
                case 1:
                    helper.setImageResource(R.id.ivLevel, R.drawable.ic_study_level1);
                    break;
                case 2:
                    helper.setImageResource(R.id.ivLevel, R.drawable.ic_study_level2);
                    break;
                case 3:
                    helper.setImageResource(R.id.ivLevel, R.drawable.ic_study_level3);
                    break;
                case 4:
                    helper.setImageResource(R.id.ivLevel, R.drawable.ic_study_level4);
                    break;
                case 5:
                    helper.setImageResource(R.id.ivLevel, R.drawable.ic_study_level5);
                    break;
                case 6:
                    helper.setImageResource(R.id.ivLevel, R.drawable.ic_study_level6);
                    break;
                case 7:
                    helper.setImageResource(R.id.ivLevel, R.drawable.ic_study_level7);
                    break;
                case 8:
                    helper.setImageResource(R.id.ivLevel, R.drawable.ic_study_level8);
                    break;
                default:
                    helper.setImageResource(R.id.ivLevel, R.drawable.ic_study_level_default);
                    break;
            }
        }
    }
}
