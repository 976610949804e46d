/*
 * Binds one difficulty row of a paper analysis: the difficulty label, how many questions have it,
 * their share, and their question numbers.
 */
package com.galtetix.launcher.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.util.StringHelper;

public class PaperAnalyzeQuesDegreeAdapter extends BaseQuickAdapter<DetailsToPointBean.DataBean.ReportJsonBean.QuesDegreeBean, BaseViewHolder> {
    public PaperAnalyzeQuesDegreeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailsToPointBean.DataBean.ReportJsonBean.QuesDegreeBean item) {
        helper.setText(R.id.tv_degreeType, getDegreeType(item.getDegreeType()));// 难度名称
        helper.setText(R.id.tv_number, String.valueOf(item.getNumber()));// 数量
        // quesRatio arrives as a string and goes through Double.parseDouble before
        // StringHelper.getProgress formats it, so a null or non-numeric value throws while
        // binding.
        helper.setText(R.id.tv_quesRatio, StringHelper.getProgress(Double.parseDouble(item.getQuesRatio())));// 占比
        helper.setText(R.id.tv_quesNos, item.getQuesNos());// 题号
    }

    /**
     * Codes 1 to 5 run from easiest to hardest; any other code gives an empty label.
     */
    private String getDegreeType(int degreeType) {
        switch (degreeType) {
            case 1:
                return "易";
            case 2:
                return "较易";
            case 3:
                return "中档";
            case 4:
                return "较难";
            case 5:
                return "难";
            default:
                return "";
        }
    }
}
