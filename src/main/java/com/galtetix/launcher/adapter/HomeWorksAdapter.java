/*
 * Binds homework records to a list row, deriving a status icon, an action label, an optional score
 * and the teacher, subject and date texts from each record. The action label doubles as state:
 * both click handlers read it at tap time. Records labelled 去作答 go to the exam listener, and all
 * others, including an empty label, go to the report listener. Status 1 is handled as open, 2 as
 * submitted (split by graded and by whether the score may be shown), and any other value as ended.
 * Fast repeat taps are filtered through ButtonUtils before either listener runs.
 */
package com.galtetix.launcher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.HomeWorkBean;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.util.ButtonUtils;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;

import java.util.List;

public class HomeWorksAdapter extends BaseQuickAdapter<HomeWorkBean.Records, BaseViewHolder> implements LoadMoreModule {

    /**
     * Receives taps on records whose label reads 去作答, called with a null extra argument.
     */
    private IActionListener<HomeWorkBean.Records> toExamListener;
    /**
     * Receives taps on every other record, with an extra array of name, reviewer type, status and
     * correct status as strings.
     */
    private IActionListener<HomeWorkBean.Records> toReportListener;
    private String[] strings = new String[3];

    /**
     * Both listeners are stored as given and dereferenced only on tap, so a null listener fails
     * only when its branch is clicked.
     */
    public HomeWorksAdapter(int layoutResId, List<HomeWorkBean.Records> data, IActionListener<HomeWorkBean.Records> toExamListener, IActionListener<HomeWorkBean.Records> toReportListener) {
        super(layoutResId, data);
        this.toExamListener = toExamListener;
        this.toReportListener = toReportListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeWorkBean.Records dataBean) {
        ImageView ivState = helper.findView(R.id.iv_home_work_item);
        TextView tvState = helper.findView(R.id.tv_home_work_state);
        ConstraintLayout clParent = helper.findView(R.id.cl_parent);

        // The label is compared when the tap happens, not when the row is bound, so the branch
        // follows the text set further down in this method.
        clParent.setOnClickListener(v -> {
            if (!ButtonUtils.isFastDoubleClick()) {
                if (tvState.getText().equals("去作答")) {
                    toExamListener.doAction(v, dataBean, null);
                } else {
                    // Status and correct status become strings by concatenation: status 2 with
                    // graded true gives '2' and 'true'.
                    toReportListener.doAction(v, dataBean,
                            new String[]{dataBean.getAssignmentName(), dataBean.getReviewerType(),
                                    dataBean.getStatus() + "", dataBean.getCorrectStatus() + ""});
                }
            }
        });
        // Tapping the label itself routes the same way as tapping the whole row.
        tvState.setOnClickListener(v -> {
            if (!ButtonUtils.isFastDoubleClick()) {
                if (tvState.getText().equals("去作答")) {
                    toExamListener.doAction(v, dataBean, null);
                } else {
                    toReportListener.doAction(v, dataBean,
                            new String[]{dataBean.getAssignmentName(), dataBean.getReviewerType(),
                                    dataBean.getStatus() + "", dataBean.getCorrectStatus() + ""});
                }
            }
        });

        // Each branch below sets the icon, shows or hides the score block and the alternate text
        // tv_home_work_state1, and writes the label that the click handlers test. setGone with
        // true hides a view and with false shows it.
        if (dataBean.getStatus() == 1) {
            //已开放
            ivState.setImageResource(R.drawable.icon_home_work_tobe_submitted);
            helper.setGone(R.id.ll_home_work_score, true);
            tvState.setVisibility(View.VISIBLE);
            helper.setGone(R.id.tv_home_work_state1, true);
            tvState.setText("去作答");
            tvState.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_home_work_todo, 0,
                    0);
            tvState.setClickable(true);
            clParent.setClickable(true);
        } else if (dataBean.getStatus() == 2) {
            //已提交
            ivState.setImageResource(R.drawable.icon_home_work_submitted);
            if (dataBean.getCorrectStatus()) {
                //已批改
                if (dataBean.isShowScore()) {
                    helper.setGone(R.id.ll_home_work_score, false);
                    // A present, non-zero topic score wins over the correct rate. A string that is
                    // not a number makes Float.valueOf throw NumberFormatException.
                    if (dataBean.getTopicScore() != null && Float.valueOf(dataBean.getTopicScore()) != 0) {
                        //有分数，百分制
                        float topticScore = 0;
                        String score = null;
                        // The fraction part is tested against a tiny tolerance rather than zero
                        // before formatting: 85.0 gives '85', while 85.56 gives '85.6' because
                        // %.1f rounds.
                        topticScore = Float.valueOf(dataBean.getTopicScore());
                        //判断是一位小数还 整数
                        if (Math.abs(topticScore - (int) topticScore) < 0.0000000001) {
                            score = String.format("%.0f", topticScore);
                        } else {
                            score = String.format("%.1f", topticScore);
                        }
                        helper.setGone(R.id.ll_home_work_rate, true);
                        helper.setGone(R.id.tv_score, false);

                        helper.setText(R.id.tv_score, "" + score);
                    } else if (dataBean.getCorrectRate() != null && Float.valueOf(dataBean.getCorrectRate()) != 0) {
                        //有分数，正确率
                        float topticScore = 0;
                        String score = null;
                        // The correct rate is formatted the same way and gets a percent sign, so
                        // 92.5 shows as '92.5%'.
                        topticScore = Float.valueOf(dataBean.getCorrectRate());
                        //判断是一位小数还 整数
                        if (Math.abs(topticScore - (int) topticScore) < 0.0000000001) {
                            score = String.format("%.0f", topticScore);
                        } else {
                            score = String.format("%.1f", topticScore);
                        }
                        helper.setGone(R.id.ll_home_work_rate, false);
                        helper.setGone(R.id.tv_score, true);
                        helper.setText(R.id.tv_home_work_rate, "" + score + "%");
                    } else {
                        // When neither value is non-zero, a graded record still shows a score of
                        // 0.
                        helper.setGone(R.id.ll_home_work_rate, true);
                        helper.setGone(R.id.tv_score, false);
                        helper.setText(R.id.tv_score, "" + 0);
                    }

                } else {
                    // With isShowScore false the score block is hidden, but the record still gets
                    // the report label.
                    helper.setGone(R.id.ll_home_work_score, true);
                }
                tvState.setVisibility(View.VISIBLE);
                helper.setGone(R.id.tv_home_work_state1, true);
                tvState.setText("查看报告");
                tvState.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_home_work_to_report,
                        0,
                        0);
                tvState.setClickable(true);
                clParent.setClickable(true);
            } else { //未批改
                helper.setGone(R.id.ll_home_work_score, true);
                tvState.setVisibility(View.VISIBLE);
                helper.setGone(R.id.tv_home_work_state1, true);
                tvState.setText("未批改");
                tvState.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_home_work_to_correct, 0, 0);
                // Both reviewer types leave the row and label clickable, and since the label is
                // 未批改, taps go to the report listener. A null reviewer type throws here.
                if (dataBean.getReviewerType().equals("1")) {
                    tvState.setClickable(true);
                    clParent.setClickable(true);
                } else {
                    tvState.setClickable(true);
                    clParent.setClickable(true);
                }
            }
        } else {
            //已结束
            if (dataBean.isAssignmentStatus()) {
                // An ended record whose assignment status flag is true gets the 去作答 label and so
                // routes taps to the exam listener.
                tvState.setVisibility(View.VISIBLE);
                helper.setGone(R.id.tv_home_work_state1, true);
                tvState.setText("去作答");
                tvState.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_home_work_todo, 0, 0);
                tvState.setClickable(true);
                clParent.setClickable(true);
            } else {
                // Otherwise the label is cleared and hidden and tv_home_work_state1 is shown
                // instead. An empty label routes any tap to the report listener.
                tvState.setText("");
                tvState.setVisibility(View.GONE);
                helper.setGone(R.id.tv_home_work_state1, false);
            }
            ivState.setImageResource(R.drawable.icon_home_work_expire);
            helper.setGone(R.id.ll_home_work_score, true);
        }
        // The origin tag's background depends on getIsParent, and its text is the teacher name set
        // just below.
        if(dataBean.getIsParent()){
            helper.setBackgroundResource(R.id.tv_home_work_origin, R.drawable.edit_frame_radius_e99000_bg);
        }else{
            helper.setBackgroundResource(R.id.tv_home_work_origin, R.drawable.edit_frame_radius_007fe9_bg2);
        }
        helper.setText(R.id.tv_home_work_origin, dataBean.getTeacherName());
        helper.setText(R.id.tv_home_work_name, dataBean.getAssignmentName());
        helper.setText(R.id.tv_home_work_create_time, "布置时间：" + dataBean.getCreateDate());
        helper.setText(R.id.tv_home_work_deadline, "截止日期：" + dataBean.getEndDate());
        //处理条目中小标题的数据
        LogUtil.e("ggg---records.getSubject():" + dataBean.getSubject() + " position:" + getItemPosition(dataBean));
        // A subject value of 0 gives empty subject text. Otherwise the third and fourth characters
        // of the subject's CName are shown, which needs CName to be at least four characters long.
        if (dataBean != null && dataBean.getSubject() != 0) {
            helper.setText(R.id.tv_home_work_subject, SubjectBase.GetSubject(dataBean.getSubject()).CName.substring(2, 4)); //处理并赋值
        } else {
            helper.setText(R.id.tv_home_work_subject, "");
        }
        // The submit date line is hidden when StringHelper reports the time as empty, and
        // otherwise shows it after 提交日期.
        if (StringHelper.IsEmpty(dataBean.getSubmitTime())) {
            helper.findView(R.id.tv_home_work_hand_in).setVisibility(View.GONE);
        } else {
            helper.findView(R.id.tv_home_work_hand_in).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_home_work_hand_in, "提交日期：" + dataBean.getSubmitTime());
        }
    }
}
