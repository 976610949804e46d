/*
 * Binds one knowledge-point ball: name, a status icon and, when a correct rate is known, a
 * coloured progress pill. Three pill backgrounds are built once on the first bind and shared by
 * all rows. The status picks which of them is used and the text colour that goes with it.
 */
package com.galtetix.launcher.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jude.rollviewpager.Util;
import com.noober.background.drawable.DrawableCreator;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.PointListBean;

public class PointList2Adapter extends BaseQuickAdapter<PointListBean.DataBean, BaseViewHolder> {

    public PointList2Adapter() {
        super(R.layout.item_ball2);
    }

    @Override
    protected void convert(BaseViewHolder helper, PointListBean.DataBean item) {

        // Each pill has 50 dp corners converted to pixels, making it fully rounded; it is created
        // once and kept in the fields below.
        if (drawable1 == null) {
            drawable1 = new DrawableCreator.Builder()
                    .setCornersRadius(Util.dip2px(getContext(), 50))
                    .setSolidColor(ContextCompat.getColor(getContext(), R.color.color_1021ffa7))
                    .build();
        }

        if (drawable2 == null) {
            drawable2 = new DrawableCreator.Builder()
                    .setCornersRadius(Util.dip2px(getContext(), 50))
                    .setSolidColor(ContextCompat.getColor(getContext(), R.color.color_10FFA221))
                    .build();
        }

        if (drawable3 == null) {
            drawable3 = new DrawableCreator.Builder()
                    .setCornersRadius(Util.dip2px(getContext(), 50))
                    .setSolidColor(ContextCompat.getColor(getContext(), R.color.color_10FF2150))
                    .build();
        }

        // The left spacer shows only for the item at index 1 of the data list, the second item;
        // setGone(true) hides it at every other index.
        if (getItemPosition(item) == 1) {
            helper.setGone(R.id.leftView, false);
        } else {
            helper.setGone(R.id.leftView, true);
        }

        helper.setText(R.id.tv_name, item.getName());
        TextView tvProgressText = helper.getView(R.id.tv_progress);

        if (item.getStatus() != null) {

            if (item.getCorrectRate() != null) {
                // The rate is a fraction: times 100 and split on the decimal point, only the whole
                // part is kept, e.g. 0.75 gives 75.0, then 75, shown after the prefix string as
                // 75%. The fraction part is cut off, not rounded.
                String[] result = (item.getCorrectRate() * 100 + "").split("\\.");
                tvProgressText.setText(getContext().getText(R.string.text_point_progress) + result[0] + "%");

                // Statuses 1 to 3 show the pill with a matching background and text colour;
                // statuses 4 and 5 are handled by the switch below.
                switch (item.getStatus()) {
                    case 1://状态 1=掌握 2=一般 3=没有掌握
                        tvProgressText.setVisibility(View.VISIBLE);
                        tvProgressText.setBackground(drawable1);
                        tvProgressText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_21ffa7));
                        break;
                    case 2:
                        tvProgressText.setVisibility(View.VISIBLE);
                        tvProgressText.setBackground(drawable2);
                        tvProgressText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffa221));
                        break;
                    case 3:
                        tvProgressText.setVisibility(View.VISIBLE);
                        tvProgressText.setBackground(drawable3);
                        tvProgressText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff2150));
                        break;
                }
            } else {
                tvProgressText.setVisibility(View.GONE);
            }

            // Runs after the pill switch, so for statuses 4 and 5 the pill ends up hidden even
            // though its text was set above.
            switch (item.getStatus()) {
                //状态 1=掌握 2=一般 3=没有掌握
                case 1:
                    helper.setImageResource(R.id.iv_status, R.drawable.icon_ball_type1);
                    break;
                case 2:
                    helper.setImageResource(R.id.iv_status, R.drawable.icon_ball_type2);
                    break;
                case 3:
                    helper.setImageResource(R.id.iv_status, R.drawable.icon_ball_type3);
                    break;
                case 4:
                case 5:
                    helper.setImageResource(R.id.iv_status, R.drawable.icon_ball_type4);
                    tvProgressText.setVisibility(View.GONE);
                    break;
            }


        } else {
            // A null status uses the same icon as statuses 4 and 5. The progress pill is hidden.
            helper.setImageResource(R.id.iv_status, R.drawable.icon_ball_type4);
            tvProgressText.setVisibility(View.GONE);
        }

    }

    private Drawable drawable1;
    private Drawable drawable2;
    private Drawable drawable3;
}
