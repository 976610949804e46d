/*
 * Report version of the judgment list. Rows are numbered from 1, and each item's seq is set to
 * that number. The one selected row shows a status icon and a colored border, chosen by a single
 * mark shared across the adapter. Every other row gets its original background back.
 */
package com.galtetix.launcher.ui.train.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.noober.background.view.BLConstraintLayout;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.InputAnswerBean;
import com.galtetix.launcher.util.DrawableUtil;

public class JudgmentReportAdapter extends BaseQuickAdapter<InputAnswerBean, BaseViewHolder> {
    private int selectPosition = -1;
    private int childUserMark = -1;

    public JudgmentReportAdapter() {
        super(R.layout.item_judgment_report);
    }

    @Override
    protected void convert(BaseViewHolder helper, InputAnswerBean item) {
        int position = helper.getAdapterPosition()+1;
        item.setSeq(position);
        TextView tvPosition = helper.getView(R.id.tvPosition);
        BLConstraintLayout layout = helper.getView(R.id.rootView);
        // The layout's inflated background is saved once per view under the R.id.rootView tag,
        // before any custom background is set, so unselected rows can restore it after recycling.
        if (layout.getTag(R.id.rootView) == null) {
            layout.setTag(R.id.rootView, new Drawable[]{layout.getBackground()});
        }
        tvPosition.setText(String.valueOf(position));
        helper.setText(R.id.tvAnswers, item.getChildUserJson());
        // Unlike JudgmentAdapter, the selection is compared with the 1-based number, so
        // setSelectPosition(1, mark) marks the first row.
        if (selectPosition != -1 && position == selectPosition) {
            helper.setVisible(R.id.ivStatus,true);
            if (childUserMark == 1) {
                helper.setImageResource(R.id.ivStatus,R.drawable.ic_report_status1);
                layout.setBackground(DrawableUtil.getDrawable(getContext(), 10, R.color.color_e5f9f5, 1, R.color.color_00c9a3));
            }else if (childUserMark == 2) {
                helper.setImageResource(R.id.ivStatus,R.drawable.ic_report_status3);
                layout.setBackground(DrawableUtil.getDrawable(getContext(), 10, R.color.color_ffecda, 1, R.color.color_ec845a));
            }else {
                helper.setImageResource(R.id.ivStatus,R.drawable.ic_report_status2);
                layout.setBackground(DrawableUtil.getDrawable(getContext(), 10, R.color.color_fbe9e9, 1, R.color.color_dd2a2a));
            }
        }else {
            helper.setGone(R.id.ivStatus,true);
            layout.setBackground(((Drawable[]) layout.getTag(R.id.rootView))[0]);
        }
    }

    /**
     * Stores the selection and mark only; no notify call is made, so a rebind must follow before
     * the change shows.
     */
    public void setSelectPosition(int position,int childUserMark) {
        selectPosition = position;
        this.childUserMark = childUserMark;
    }
}
