/*
 * Shows the questions under a point video as numbered circles, with one item highlighted as
 * current. The circle drawables are built once on the first bind and reused, and the answer icon
 * depends on whether the question's user mark is 0. The selected index sele_position starts at -1
 * and is set to 0 by the first bind. After that, setCurrentItem moves it and redraws, while
 * setSele_position changes it without redrawing.
 */
package com.galtetix.launcher.ui.aiStudy.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.ErrorQuesListBean;
import com.galtetix.launcher.util.DrawableUtil;

public class PointVideoQuesListAdapter extends BaseQuickAdapter<ErrorQuesListBean.DataBean.RecordsBean, BaseViewHolder> {

    private int defaultPosition = 0; //默认选中的第一条
    private Drawable selectDrawable;   //选中的状态
    private Drawable unSelectDrawable;   //没选中没做题的状态
    private Drawable userAnsweDrawable;   //做过题的状态但没选中

    private int sele_position = -1;

    public PointVideoQuesListAdapter(int position) {
        super(R.layout.adapter_point_video_ques);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ErrorQuesListBean.DataBean.RecordsBean item) {

        // All three drawables are built together on the first bind and then shared by every row.
        if (selectDrawable == null || unSelectDrawable == null || userAnsweDrawable == null) {
            selectDrawable = DrawableUtil.getDrawable(getContext(), 50f, R.color.color_007FE9, 0, 0);
            unSelectDrawable = DrawableUtil.getDrawable(getContext(), 50f, R.color.color_d9dce4, 0, 0);
            userAnsweDrawable = DrawableUtil.getDrawable(getContext(), 50f, R.color.color_E5F2FD, 1f, R.color.color_007FE9);
        }

        TextView tvSeq = baseViewHolder.getView(R.id.tvSeq);
        tvSeq.setText(String.valueOf(getItemPosition(item) + 1));

        // The first icon is used only when ques and its user mark are non-null and the mark is 0.
        // A missing question or mark gets the second icon.
        if (item.getQues() != null && item.getQues().getUserMark() != null && item.getQues().getUserMark() == 0) {
            baseViewHolder.setImageResource(R.id.ivAnswer, R.drawable.ic_point_video_ques_answer1);
        } else {
            baseViewHolder.setImageResource(R.id.ivAnswer, R.drawable.ic_point_video_ques_answer2);
        }

        // On the first bind, while nothing is selected, sele_position becomes 0 and the item being
        // bound is highlighted. Every later bind highlights only the item whose data index equals
        // sele_position.
        if (defaultPosition == 0 && sele_position == -1){//默认
            sele_position = defaultPosition;
            setSelectStatus(tvSeq,true,item);
        }else if (sele_position == getItemPosition(item)){
            setSelectStatus(tvSeq,true,item);
        }else {
            setSelectStatus(tvSeq,false,item);
        }


    }

    /**
     * Unselected rows get the answered style, blue text on the light ring, whatever the question's
     * answer state.
     */
    private void setSelectStatus(TextView tv, boolean isSelect, ErrorQuesListBean.DataBean.RecordsBean item) {
        if (isSelect) {
            tv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tv.setBackground(selectDrawable);
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_007FE9));
            tv.setBackground(userAnsweDrawable);
        }
    }

    public void setCurrentItem(int position) {
        this.sele_position = position;
        notifyDataSetChanged();
    }

    /**
     * Unlike setCurrentItem, this does not redraw, so the adapter must be notified for the
     * highlight to move.
     */
    public void setSele_position(int position){
        this.sele_position = position;
    }

    /**
     * Returns -1 until the first bind or an explicit set.
     */
    public int getSelectPosition(){
        return sele_position;
    }


}
