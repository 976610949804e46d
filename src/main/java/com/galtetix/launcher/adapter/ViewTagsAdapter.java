/*
 * Supplies tag views for a ball-shaped tag group, one per point in the list. Each tag shows the
 * point's name and a status icon. For statuses 1 to 3 with a correct rate, it also shows a
 * coloured percentage badge. The three badge backgrounds are built once in the constructor and
 * shared by all tags. Clicks pass the point at the tag's position to the listener set through
 * setOnItemClickListener.
 */
package com.galtetix.launcher.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jude.rollviewpager.Util;
import com.noober.background.drawable.DrawableCreator;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.PointListBean;
import com.galtetix.launcher.widget.ballviewgroup.TagsAdapter;

import java.util.List;

public class ViewTagsAdapter extends TagsAdapter {
    private List<PointListBean.DataBean> mList;

    /**
     * Badge backgrounds for statuses 1, 2 and 3 in that order, each a fill with 50 dp rounded
     * corners.
     */
    private Drawable drawable1;
    private Drawable drawable2;
    private Drawable drawable3;

    public ViewTagsAdapter(Context context, List<PointListBean.DataBean> beanList) {
        this.mList = beanList;
        drawable1 = new DrawableCreator.Builder()
                .setCornersRadius(Util.dip2px(context, 50))
                .setSolidColor(ContextCompat.getColor(context, R.color.color_1021ffa7))
                .build();
        drawable2 = new DrawableCreator.Builder()
                .setCornersRadius(Util.dip2px(context, 50))
                .setSolidColor(ContextCompat.getColor(context, R.color.color_10FFA221))
                .build();
        drawable3 = new DrawableCreator.Builder()
                .setCornersRadius(Util.dip2px(context, 50))
                .setSolidColor(ContextCompat.getColor(context, R.color.color_10FF2150))
                .build();
    }

    @Override
    public int getCount() {
        // The list is held by reference, so changes the caller makes to it show up in later count
        // and view calls.
        return mList.size();
    }

    /**
     * Returns null for every position; the click handler reads mList directly instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public View getView(Context context, final int position, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ball_old, null);
        TextView tv_name = view.findViewById(R.id.tv_name);
        ImageView iv_status = view.findViewById(R.id.iv_status);
        TextView tv_progress = view.findViewById(R.id.tv_progress);

        // A null status skips the badge and uses the fourth ball icon.
        if (mList.get(position).getStatus() != null) {
            if (mList.get(position).getCorrectRate() != null) {
                // Scales the rate to a percent and keeps the digits before the decimal point,
                // truncating rather than rounding: 0.856 gives 85.6, shown as 85, and 1.0 gives
                // 100.0, shown as 100.
                String progress = mList.get(position).getCorrectRate() * 100.0 + "";
                String[] pro = progress.split("\\.");
                tv_progress.setText(context.getText(R.string.text_point_progress) + pro[0] + "%");
                // Other statuses get no badge styling here; 4 and 5 hide the badge in the switch
                // below.
                switch (mList.get(position).getStatus()) {
                    case 1:
                        tv_progress.setVisibility(View.VISIBLE);
                        tv_progress.setBackground(drawable1);
                        tv_progress.setTextColor(ContextCompat.getColor(context, R.color.color_21ffa7));
                        break;
                    case 2:
                        tv_progress.setVisibility(View.VISIBLE);
                        tv_progress.setBackground(drawable2);
                        tv_progress.setTextColor(ContextCompat.getColor(context, R.color.color_ffa221));
                        break;
                    case 3:
                        tv_progress.setVisibility(View.VISIBLE);
                        tv_progress.setBackground(drawable3);
                        tv_progress.setTextColor(ContextCompat.getColor(context, R.color.color_ff2150));
                        break;
                }
            }
            switch (mList.get(position).getStatus()) {
                case 1:
                    iv_status.setImageResource(R.drawable.icon_ball_type1);
                    break;
                case 2:
                    iv_status.setImageResource(R.drawable.icon_ball_type2);
                    break;
                case 3:
                    iv_status.setImageResource(R.drawable.icon_ball_type3);
                    break;
                // Statuses 4 and 5 share the fourth icon and hide the badge even when a rate was
                // set above.
                case 4:
                case 5:
                    iv_status.setImageResource(R.drawable.icon_ball_type4);
                    tv_progress.setVisibility(View.GONE);
                    break;
            }
        } else {
            iv_status.setImageResource(R.drawable.icon_ball_type4);
        }
        tv_name.setText(mList.get(position).getName());

        // position is captured when the view is built, so a click reports whatever item sits at
        // that index in mList at click time.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(mList.get(position));
                }
            }
        });

        return view;
    }

    /**
     * Does nothing, so tag colours change only through getView.
     */
    @Override
    public void onThemeColorChanged(View view, int themeColor, float alpha) {

    }

    @Override
    public int getPopularity(int position) {
        // Cycles 0 to 4 by position alone, e.g. position 7 gives 2, whatever the point's data.
        return position % 5;
    }


    /**
     * Null until set; clicks are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener = null;

    public interface OnItemClickListener {
        void onItemClickListener(PointListBean.DataBean item);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
