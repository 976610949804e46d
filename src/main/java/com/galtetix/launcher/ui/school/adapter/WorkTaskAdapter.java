/*
 * Binds a pageable list of homework assignments, one card per item, with its name, deadline,
 * teacher and assignment date. A result is shown only for work that is submitted, corrected and
 * allowed to show its score, as either a topic score or a correct rate. A finished status 3 then
 * replaces any result with a status icon. When isWhite is false the card and its type label get
 * darker colors, using two drawables built once and kept for every later bind.
 */
package com.galtetix.launcher.ui.school.adapter;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.noober.background.view.BLConstraintLayout;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.TaskListBean;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.util.DrawableUtil;
import com.galtetix.launcher.util.StringHelper;

import java.util.Date;

/**
 * LoadMoreModule lets the hosting list page in more records at its end.
 */
public class WorkTaskAdapter extends BaseQuickAdapter<TaskListBean.DataBean.RecordsBean.LessonsStepCourseStudyVosBean, BaseViewHolder> implements LoadMoreModule {

    private IActionListener iActionListener;
    private boolean isWhite = true;

    public boolean isWhite() {
        return isWhite;
    }

    public void setWhite(boolean white) {
        isWhite = white;
    }
    /**
     * Built once on the first bind with isWhite false and then set on every later dark row, so
     * each of these rows shares the same two drawable objects.
     */
    private Drawable whiteDrawable, rootDrawable;

    public WorkTaskAdapter() {
        super(R.layout.item_task_work_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskListBean.DataBean.RecordsBean.LessonsStepCourseStudyVosBean item) {
        TextView tvTaskType = helper.getView(R.id.tvTaskType);
        BLConstraintLayout blRoot = helper.getView(R.id.blRoot);
        if (!isWhite){
            helper.setTextColor(R.id.tvTaskName,ContextCompat.getColor(getContext(),R.color.color_323a57));
        }

        if (!isWhite) {
            if (whiteDrawable == null || rootDrawable == null) {
                whiteDrawable = DrawableUtil.getDrawable(getContext(), 2, R.color.white, 0, 0);
                rootDrawable = DrawableUtil.getDrawable(getContext(), 6, R.color.color_f6f9fb, 0, 0);
            }
            tvTaskType.setBackground(whiteDrawable);
            blRoot.setBackground(rootDrawable);
            tvTaskType.setTextColor(ContextCompat.getColor(getContext(), R.color.color_007FE9));
        }

        helper.setText(R.id.tvTaskName, item.getAssignmentName());
        // The end date is parsed with the utility library's default pattern and shown as
        // year/month/day hour:minute followed by the deadline suffix.
        helper.setText(R.id.tvStopTime, TimeUtils.date2String(TimeUtils.string2Date(item.getEndDate()), "yyyy/MM/dd HH:mm") + "截止");
        Date createDate = TimeUtils.string2Date(item.getCreateDate());
        // With a teacher name the line reads name, a bar, then the assignment date; an empty name
        // leaves only the date and suffix.
        if (!StringHelper.IsNullString(item.getTeacherName())){

            helper.setText(R.id.tvTeacher,item.getTeacherName()+" | "+TimeUtils.date2String(createDate, "yyyy/MM/dd HH:mm") + "布置");
        } else {
            helper.setText(R.id.tvTeacher,TimeUtils.date2String(createDate, "yyyy/MM/dd HH:mm") + "布置");
        }
        // The status icon is made visible first, because a recycled row may have had it hidden by
        // the correct-rate case.
        helper.setGone(R.id.ivStatus,false);
        // A result needs all three flags; for example, a corrected item whose showScore is false
        // falls through to the later cases.
        if (item.getSubmitStatus() && item.getCorrectStatus() && item.getShowScore()) {
            helper.setGone(R.id.tvStatus,true);
            TextView tvCorrectRate = helper.getView(R.id.tvScoreOrCorrectRate);

            // An empty topic score or one equal to 0.00 or 0.0 shows the correct rate instead; a
            // score such as 85.5 is shown in the muyao font above a score background.
            if (StringHelper.IsNullString(item.getTopicScore()) || item.getTopicScore().equals("0.00") || item.getTopicScore().equals("0.0")){
                tvCorrectRate.setText("正确率：" + StringHelper.getProgress(item.getCorrectRate()) + "%");
                tvCorrectRate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                helper.setGone(R.id.ivStatus,true);
            } else {
                Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.muyao);
                tvCorrectRate.setText(item.getTopicScore());
                tvCorrectRate.setTypeface(typeface);
                tvCorrectRate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getContext(), R.drawable.icon_score_bottom_bg));
            }
            tvCorrectRate.setVisibility(View.VISIBLE);
        }else if (item.getSubmitStatus() && !item.getCorrectStatus() && item.getReviewerType() == 0) {
            helper.setVisible(R.id.tvStatus, true);
            helper.setGone(R.id.tvScoreOrCorrectRate, true);
        } else {
            helper.setGone(R.id.tvStatus,true);
            helper.setGone(R.id.tvScoreOrCorrectRate,true);
        }
        // Status 3 is checked last, so it overrides any result above with its own icon and hides
        // the status text and score.
        if (item.getStatus() == 3){
            helper.setImageResource(R.id.ivStatus,R.drawable.ic_home_work_status3);
            helper.setGone(R.id.tvStatus,true);
            helper.setGone(R.id.tvScoreOrCorrectRate,true);
        } else {
            // Other statuses clear the image, and the icon view stays visible but empty.
            helper.setImageDrawable(R.id.ivStatus,null);
        }

    }

    public void setiActionListener(IActionListener iActionListener) {
        this.iActionListener = iActionListener;
    }
}
