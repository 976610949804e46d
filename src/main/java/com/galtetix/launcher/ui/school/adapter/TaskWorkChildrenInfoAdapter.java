/*
 * Binds one nested row for an assignment or a teacher resource inside a lesson step. An item with
 * no resource name is shown as an assignment, with its score, correct rate or pending state taken
 * from its submit, correct and reviewer flags. Any other item is shown as a resource, labeled with
 * its name and given a file type icon taken from the suffix of its file URL. The parent adapter
 * sets isWhite and the list on each bind and handles clicks itself.
 */
package com.galtetix.launcher.ui.school.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.TaskListBean;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;

public class TaskWorkChildrenInfoAdapter extends BaseQuickAdapter<TaskListBean.DataBean.RecordsBean.LessonsStepCourseStudyVosBean.AssignmentsVosBean, BaseViewHolder> {
    /**
     * Set by the parent adapter on each bind; false switches to the darker title color and the
     * dashed dark divider.
     */
    private boolean isWhite = true;

    public TaskWorkChildrenInfoAdapter() {
        super(R.layout.item_task_list_info);
    }

    public boolean isWhite() {
        return isWhite;
    }

    public void setWhite(boolean white) {
        isWhite = white;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskListBean.DataBean.RecordsBean.LessonsStepCourseStudyVosBean.AssignmentsVosBean item) {
        LogUtil.e("isWhite------"+ isWhite);
        if (!isWhite){
            View viewLine = helper.getView(R.id.viewLine);
            helper.setTextColor(R.id.tvTaskName,ContextCompat.getColor(getContext(),R.color.color_323a57));
            viewLine.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.dash_black));
        }
        // The divider is shown for every item, unlike in the parent row for course resources.
        helper.setVisible(R.id.viewLine,true);
        // An empty resource name marks an assignment; the resource label and type icon are used
        // only when a name is present.
        if (StringHelper.IsNullString(item.getResourceName())) {
            helper.setText(R.id.tvTaskName, item.getAssignmentName());
            helper.setGone(R.id.ivSourceType,true);
            // A submitted and corrected assignment shows a result: its score when one is present,
            // otherwise its correct rate as a percentage built with StringHelper.getProgress.
            if (item.getSubmitStatus() && item.getCorrectStatus()) {
                helper.setGone(R.id.tvStatus,true);
                TextView tvCorrectRate = helper.getView(R.id.tvScoreOrCorrectRate);
                // A non-empty score is shown in the muyao font above a score background drawable;
                // the correct rate clears that drawable and also hides the status icon.
                if (!StringHelper.IsNullString(item.getScore())){
                    Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.muyao);
                    tvCorrectRate.setText(item.getScore());
                    tvCorrectRate.setTypeface(typeface);
                    tvCorrectRate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(getContext(), R.drawable.icon_score_bottom_bg));
                } else {
                    tvCorrectRate.setText("正确率：" + StringHelper.getProgress(item.getCorrectRate()) + "%");
                    tvCorrectRate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    helper.setGone(R.id.ivStatus,true);
                }

                tvCorrectRate.setVisibility(View.VISIBLE);

            }else if (item.getSubmitStatus() && !item.getCorrectStatus() && item.getReviewerType() == 0) {
                helper.setVisible(R.id.tvStatus, true);
                helper.setGone(R.id.tvScoreOrCorrectRate, true);
            } else {
                helper.setGone(R.id.tvStatus,true);
                helper.setGone(R.id.tvScoreOrCorrectRate,true);
            }

        } else {
            helper.setText(R.id.tvTaskName, "我的资源："+item.getResourceName());
            helper.setVisible(R.id.ivSourceType,true);
            helper.setGone(R.id.tvStatus,true);
            helper.setGone(R.id.tvScoreOrCorrectRate,true);
            // For a file URL ending in notes.docx the suffix is docx, which selects the document
            // icon.
            String fileType = getFileSuffix(item.getFileUrl());
            // The match is case sensitive, so a suffix such as PDF, or one with no case, sets no
            // image here.
            switch (fileType) {
                case "pdf":
                    helper.setImageResource(R.id.ivSourceType, R.drawable.ic_type_pdf);
                    break;
                case "png":
                    helper.setImageResource(R.id.ivSourceType, R.drawable.ic_png_type);
                    break;
                case "ppt":
                case "pptx":
                    helper.setImageResource(R.id.ivSourceType, R.drawable.ic_type_ptt);
                    break;
                case "doc":
                case "docx":
                    helper.setImageResource(R.id.ivSourceType, R.drawable.ic_type_doc);
                    break;
                case "xls":
                case "xlsx":
                    helper.setImageResource(R.id.ivSourceType, R.drawable.ic_xls);
                    break;
                case "jpg":
                    helper.setImageResource(R.id.ivSourceType, R.drawable.ic_jpg_type);
                    break;
                case "mp4":
                    helper.setImageResource(R.id.ivSourceType, R.drawable.ic_type_mp4);
                    break;

                case "mp3":
                    helper.setImageResource(R.id.ivSourceType, R.drawable.ic_type_mp3);
                    break;
            }
        }
    }


    /**
     * Returns the text after the last dot, or an empty string for a null path or one with no dot;
     * for archive.tar.gz it returns gz.
     */
    private String getFileSuffix(String filePath) {
        if (filePath != null && filePath.contains(".")) {
            return filePath.substring(filePath.lastIndexOf(".") + 1);
        }
        return "";
    }
}
