/*
 * Binds one row per lesson step of a task, choosing from three layouts: a nested list of
 * assignments, a nested list of course resources, or a single labeled step line with a status icon
 * and tips. Both list cases reuse one TaskWorkChildrenInfoAdapter per inner RecyclerView, refill
 * it on every bind, and route its item clicks to the shared IActionListener. The isWhite flag
 * decides the color scheme of the row and is passed to the nested adapter on each bind, so
 * setWhite should be called before the rows are bound.
 */
package com.galtetix.launcher.ui.school.adapter;

import android.text.Html;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.TaskListBean;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.util.StringHelper;

public class TaskListChildrenInfoAdapter extends BaseQuickAdapter<TaskListBean.DataBean.RecordsBean.LessonsStepCourseStudyVosBean, BaseViewHolder>{
    /**
     * True by default; when false each bind switches the divider to the dashed dark drawable and
     * the title to a darker text color.
     */
    private boolean isWhite = true;
    /**
     * Set through setiActionListener; while it is null, clicks on nested items do nothing.
     */
    private IActionListener iActionListener;

    public TaskListChildrenInfoAdapter() {
        super(R.layout.item_task_list_info);

    }

    public boolean isWhite() {
        return isWhite;
    }

    public void setWhite(boolean white) {
        isWhite = white;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskListBean.DataBean.RecordsBean.LessonsStepCourseStudyVosBean item) {
        if (!isWhite){
            View view = helper.getView(R.id.viewLine);
            view.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.dash_black));
            helper.setTextColor(R.id.tvTaskName, ContextCompat.getColor(getContext(),R.color.color_323a57));
        }
        // Assignments take precedence, so a step that has both assignments and course resources
        // shows only its assignments.
        if (item.getAssignmentsVos() != null && item.getAssignmentsVos().size() >0) {
            helper.setGone(R.id.llInfo, true);
            helper.setGone(R.id.ivStatus,true);
            helper.setVisible(R.id.ryWorkList, true);
            RecyclerView ryWorkList = helper.getView(R.id.ryWorkList);
            // Scrolling is left to the outer list, so the inner list does not scroll on its own.
            ryWorkList.setNestedScrollingEnabled(false);
            // A recycled row already holds its nested adapter, so one is created, with its layout
            // manager, only the first time this inner RecyclerView is bound.
            TaskWorkChildrenInfoAdapter adapter = (TaskWorkChildrenInfoAdapter) ryWorkList.getAdapter();
            if (adapter == null) {
                adapter = new TaskWorkChildrenInfoAdapter();
                ryWorkList.setLayoutManager(new LinearLayoutManager(getContext()));
                ryWorkList.setAdapter(adapter);
            }
            adapter.setWhite(isWhite);
            adapter.setList(item.getAssignmentsVos());
            // The lambda needs an effectively final reference, and the adapter variable is
            // reassigned above.
            TaskWorkChildrenInfoAdapter finalAdapter = adapter;
            // The listener is replaced on every bind, so it always reads from the list set just
            // above.
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                TaskListBean.DataBean.RecordsBean.LessonsStepCourseStudyVosBean.AssignmentsVosBean itemInfo = finalAdapter.getItem(position);
                // An item with neither a resource name nor a file URL is passed with a null code;
                // an item with either, for example a resource name and an empty URL, is passed
                // with code 7.
                if (StringHelper.IsNullString(itemInfo.getResourceName()) && StringHelper.IsNullString(itemInfo.getFileUrl())) {
                    if (iActionListener != null){
                        iActionListener.doAction(null,itemInfo,null);
                    }
                } else {
                    if (iActionListener != null){
                        iActionListener.doAction(null,itemInfo, 7);
                    }
                }
            });
        } else if (item.getCourseResourceVos() != null && item.getCourseResourceVos().size() >0){
            // Unlike the assignment case, the divider is hidden when the step lists course
            // resources.
            helper.setGone(R.id.viewLine,true);
            helper.setGone(R.id.llInfo, true);
            helper.setGone(R.id.ivStatus,true);
            helper.setVisible(R.id.ryWorkList, true);
            RecyclerView ryWorkList = helper.getView(R.id.ryWorkList);
            ryWorkList.setNestedScrollingEnabled(false);
            TaskWorkChildrenInfoAdapter adapter = (TaskWorkChildrenInfoAdapter) ryWorkList.getAdapter();
            if (adapter == null) {
                adapter = new TaskWorkChildrenInfoAdapter();
                ryWorkList.setLayoutManager(new LinearLayoutManager(getContext()));
                ryWorkList.setAdapter(adapter);
            }
            adapter.setWhite(isWhite);
            // Course resources use the same item type as assignments, so they share the nested
            // adapter and its click rules.
            adapter.setList(item.getCourseResourceVos());
            TaskWorkChildrenInfoAdapter finalAdapter = adapter;
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                TaskListBean.DataBean.RecordsBean.LessonsStepCourseStudyVosBean.AssignmentsVosBean itemInfo = finalAdapter.getItem(position);
                if (StringHelper.IsNullString(itemInfo.getResourceName()) && StringHelper.IsNullString(itemInfo.getFileUrl())) {
                    if (iActionListener != null){
                        iActionListener.doAction(null,itemInfo,null);
                    }
                } else {
                    if (iActionListener != null){
                        iActionListener.doAction(null,itemInfo,7);
                    }
                }

            });
        } else {
            // Row views are recycled, so each visibility set by the list cases is reset here for
            // the plain step line.
            helper.setVisible(R.id.llInfo, true);
            helper.setVisible(R.id.ivStatus,true);
            helper.setGone(R.id.ryWorkList, true);
            helper.setVisible(R.id.viewLine,true);
            helper.setGone(R.id.tvTips, true);
            String taskInfoStr = item.getName();
            // With no content type the label is the bare step name; types outside one to twelve
            // also keep the bare name.
            if (item.getContentType() != null){
                if (item.getContentType() == 1){
                    taskInfoStr = "名师同步学：" +item.getName();
                } else if (item.getContentType() == 2){
                    taskInfoStr = "名师知识点：" + item.getName();

                    // Here only a content type 2 step takes its icon from status 2 or 3; any other
                    // status hides it.
                    if (item.getStatus() != null){
                        if (item.getStatus() == 2) {
                            helper.setVisible(R.id.ivStatus,true);
                            helper.setImageResource(R.id.ivStatus, R.drawable.ic_task_status2);
                        } else if (item.getStatus() == 3) {
                            helper.setVisible(R.id.ivStatus,true);
                            helper.setImageResource(R.id.ivStatus, R.drawable.ic_task_status3);
                        } else {
                            helper.setGone(R.id.ivStatus,true);
                        }
                    }
                } else if (item.getContentType() == 3 || item.getContentType() == 9 || item.getContentType() == 10 || item.getContentType() == 11 || item.getContentType() == 12) {
                    if (item.getContentType() == 3){
                        taskInfoStr = "AI精准练：" +item.getName();
                    } else {
                        taskInfoStr = item.getName();
                    }

                    // 无对应内容显示
                    if (SubjectBase.IsScienceSubject(SubjectBase.GetSubject(item.getSubjectEnum()).Id)){
                        if (!StringHelper.IsNullString(item.getUnitChapterId())){
                            helper.setVisible(R.id.tvTips, true);
                            helper.setText(R.id.tvTips,getContext().getString(R.string.text_task_tips1));
                        } else {
                            helper.setGone(R.id.tvTips, true);
                        }

                    } else {
                        helper.setVisible(R.id.tvTips, true);
                        helper.setText(R.id.tvTips,getContext().getString(R.string.text_task_tips));

                    }
                } else if (item.getContentType() == 4){
                    taskInfoStr="AI一键智能作业："+item.getName();
                } else if (item.getContentType() == 5){
                    taskInfoStr="选择组卷："+item.getName();
                } else if (item.getContentType() == 6){
                    taskInfoStr="真题试卷："+item.getName();
                } else if (item.getContentType() == 7){
                    taskInfoStr="我的资源："+item.getName();
                } else if (item.getContentType() == 8){
                    taskInfoStr="纸质作业："+item.getName();
                }
            }

            // The label is parsed as HTML, so markup in a step name is rendered rather than shown
            // as text.
            helper.setText(R.id.tvTaskName, Html.fromHtml(taskInfoStr,Html.FROM_HTML_MODE_COMPACT));
            // A null status leaves the icon as set above. Status 1 shows the icon, and any other
            // value hides it, except for a content type 2 step, which keeps the icon set above.
            if (item.getStatus() != null){
                if (item.getStatus() == 1) {
                    helper.setVisible(R.id.ivStatus,true);
                    helper.setImageResource(R.id.ivStatus, R.drawable.ic_task_status2);
                } else if (item.getContentType() == null || item.getContentType() != 2) {
                    helper.setGone(R.id.ivStatus,true);
                }
            }
        }
    }

    public void setiActionListener(IActionListener iActionListener) {
        this.iActionListener = iActionListener;
    }
}
