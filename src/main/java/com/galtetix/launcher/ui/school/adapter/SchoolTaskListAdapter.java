/*
 * Binds one task record to each row. `convert` groups the record's course-study, seat-work and
 * homework lessons, and its English task items, into `Children` entries, and hands them to a new
 * `StudyTaskListChildrenAdapter` in `ryList`. The record's own assignments go to a
 * `WorkTaskAdapter` in `ryWork`. Child adapters run countdown timers, so each one created is
 * tracked in a list, and rebinding, view recycling and `cleanDown` stop those timers and drop the
 * references. Listeners are only stored by the setters and read during `convert`, so rows bound
 * before a setter call keep the earlier listener.
 */
package com.galtetix.launcher.ui.school.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.EnglishTaskBean;
import com.galtetix.launcher.bean.TaskListBean;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.util.StringHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SchoolTaskListAdapter extends BaseQuickAdapter<TaskListBean.DataBean.RecordsBean, BaseViewHolder> {
    /**
     * Passed to each child adapter created in `convert`, but only when non-null.
     */
    private IActionListener iActionListener;
    /**
     * Called when a row of the `ryWork` list is clicked, with null as the first argument, the
     * clicked item and its position.
     */
    private IActionListener workiActionListener;

    public interface WorkOnItemClick {
        void onItemClick(TaskListBean.DataBean.RecordsBean.LessonsStepCourseStudyVosBean lessonsStepCourseStudyVosBean, TaskListBean.DataBean.RecordsBean.LessonsStepCourseStudyVosBean.AssignmentsVosBean assignmentsVosBean);
    }

    private IActionListener liberalArtsListener;
    /**
     * Child adapters whose timers may still be running: one is added per bind and removed on
     * rebind or recycle, and all are cleared in `cleanDown`.
     */
    private final List<StudyTaskListChildrenAdapter> taskListChildrenAdapters = new ArrayList<>();

    public SchoolTaskListAdapter() {
        super(R.layout.item_school_task_list);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, TaskListBean.DataBean.RecordsBean item) {
        helper.setText(R.id.tvCurrentSubject, SubjectBase.GetSubject(item.getSubjectEnum()).CName);
        // Groups are added in a fixed order: course study (type 1), seat work (type 2), homework
        // (type 3), then English tasks (also type 3). Each group is added only when its source
        // list is non-empty, so a record with none of them yields an empty child list.
        List<TaskListBean.DataBean.RecordsBean.Children> itemList = new ArrayList<>();
        if (item.getLessonsStepCourseStudyVos() != null && item.getLessonsStepCourseStudyVos().size() > 0) {
            TaskListBean.DataBean.RecordsBean.Children children = new TaskListBean.DataBean.RecordsBean.Children();
            children.setTitle(item.getTitle());
            children.setType(1);
            children.getChildrenList().addAll(item.getLessonsStepCourseStudyVos());
            // This loop mutates the lesson beans themselves, so the copied textbook names stay on
            // the model objects after binding.
            item.getLessonsStepCourseStudyVos().forEach(lesson -> {
                //设置教材信息
                lesson.setEditionName(item.getEditionName());
                lesson.setGradeName(item.getGradeName());
                lesson.setTermName(item.getTermName());
                // The assigner label is rewritten for every lesson that has a prepare finish time,
                // so the last such lesson wins. For example, with lesson times 09:00 and 10:30,
                // the label shows 10:30.
                if (!StringHelper.IsNullString(lesson.getPrepareFinishTime())) {
                    Date date = TimeUtils.string2Date(lesson.getPrepareFinishTime());
                    children.setUserName("由 " + item.getUserName() + " | " + TimeUtils.date2String(date, "yyyy/MM/dd HH:mm") + "布置");
                }
                // Like the label, the group's content type ends up as that of the last lesson.
                children.setContentType(lesson.getContentType());
                // Assignments and course resources from all lessons are merged into the single
                // `getAssignmentsVos` list of the group.
                if (lesson.getAssignmentsVos() != null) {
                    children.getAssignmentsVos().addAll(lesson.getAssignmentsVos());
                }
                if (lesson.getCourseResourceVos() != null) {
                    children.getAssignmentsVos().addAll(lesson.getCourseResourceVos());
                }
            });
            itemList.add(children);
        }
        if (item.getLessonsStepSeatWorkVos() != null && item.getLessonsStepSeatWorkVos().size() > 0) {
            TaskListBean.DataBean.RecordsBean.Children children = new TaskListBean.DataBean.RecordsBean.Children();
            children.setTitle(item.getTitle());
            children.setType(2);
            children.getChildrenList().addAll(item.getLessonsStepSeatWorkVos());
            item.getLessonsStepSeatWorkVos().forEach(lesson -> {
                //设置教材信息
                lesson.setEditionName(item.getEditionName());
                lesson.setGradeName(item.getGradeName());
                lesson.setTermName(item.getTermName());
                if (!StringHelper.IsNullString(lesson.getPrepareFinishTime())) {
                    Date date = TimeUtils.string2Date(lesson.getPrepareFinishTime());
                    children.setUserName("由 " + item.getUserName() + " | " + TimeUtils.date2String(date, "yyyy/MM/dd HH:mm") + "布置");
                }
                children.setContentType(lesson.getContentType());
                // Only lessons with at least one assignment set `endDate` and `prepareLessonsId`,
                // and each such lesson overwrites them. With lessons [A(2 assignments), B(0),
                // C(1)], the values come from C's first assignment and C's id.
                if (lesson.getAssignmentsVos() != null && lesson.getAssignmentsVos().size() > 0) {
                    children.setEndDate(lesson.getAssignmentsVos().get(0).getEndDate());
                    children.getAssignmentsVos().addAll(lesson.getAssignmentsVos());
                    children.setPrepareLessonsId(lesson.getPrepareLessonsId());
                }
                if (lesson.getCourseResourceVos() != null) {
                    children.getAssignmentsVos().addAll(lesson.getCourseResourceVos());
                }
            });
            itemList.add(children);
        }
        if (item.getLessonsStepHomeworkVos() != null && item.getLessonsStepHomeworkVos().size() > 0) {
            TaskListBean.DataBean.RecordsBean.Children children = new TaskListBean.DataBean.RecordsBean.Children();
            children.setTitle(item.getTitle());
            children.setType(3);
            // Homework takes its content type from the first lesson only, unlike the other two
            // groups, which take it from the last lesson.
            children.setContentType(item.getLessonsStepHomeworkVos().get(0).getContentType());
            children.getChildrenList().addAll(item.getLessonsStepHomeworkVos());
            item.getLessonsStepHomeworkVos().forEach(lesson -> {
                //设置教材信息
                lesson.setEditionName(item.getEditionName());
                lesson.setGradeName(item.getGradeName());
                lesson.setTermName(item.getTermName());
                if (!StringHelper.IsNullString(lesson.getPrepareFinishTime())) {
                    Date date = TimeUtils.string2Date(lesson.getPrepareFinishTime());
                    children.setUserName("由 " + item.getUserName() + " | " + TimeUtils.date2String(date, "yyyy/MM/dd HH:mm") + "布置");
                }
                if (lesson.getAssignmentsVos() != null) {
                    children.getAssignmentsVos().addAll(lesson.getAssignmentsVos());
                }
                if (lesson.getCourseResourceVos() != null) {
                    children.getAssignmentsVos().addAll(lesson.getCourseResourceVos());
                }
            });
            itemList.add(children);
        }
        // A new `WorkTaskAdapter` is attached on every bind. The else branch attaches an empty
        // one, so a reused row never shows the previous record's assignments.
        if (item.getAssignmentsVos() != null && item.getAssignmentsVos().size() > 0) {
            RecyclerView ryWork = helper.getView(R.id.ryWork);
            WorkTaskAdapter workTaskAdapter = new WorkTaskAdapter();
            ryWork.setLayoutManager(new LinearLayoutManager(getContext()));
            ryWork.setAdapter(workTaskAdapter);
            workTaskAdapter.addData(item.getAssignmentsVos());
            workTaskAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    if (workiActionListener != null) {
                        // `adapter.getItem(position)` is cast to the course-study bean before
                        // being passed on. The click does nothing when no work listener is set.
                        TaskListBean.DataBean.RecordsBean.LessonsStepCourseStudyVosBean lessonWorks = (TaskListBean.DataBean.RecordsBean.LessonsStepCourseStudyVosBean) adapter.getItem(position);
                        workiActionListener.doAction(null, lessonWorks, position);
                    }
                }
            });
        } else {
            RecyclerView ryWork = helper.getView(R.id.ryWork);
            WorkTaskAdapter workTaskAdapter = new WorkTaskAdapter();
            ryWork.setLayoutManager(new LinearLayoutManager(getContext()));
            ryWork.setAdapter(workTaskAdapter);
        }
        // English task items get content type 0 and are stored as English task beans, not as
        // `childrenList` entries.
        if (item.getTaskItems() != null && item.getTaskItems().size() > 0) {
            TaskListBean.DataBean.RecordsBean.Children children = new TaskListBean.DataBean.RecordsBean.Children();
            children.setTitle(item.getTitle());
            children.setType(3);
            children.setContentType(0);
            for (EnglishTaskBean englishTaskBean : item.getTaskItems()) {
                // Fills blank fields of each task from the record before the tasks are handed to
                // the child adapter.
                fillEnglishTaskFromRecord(englishTaskBean, item);
            }
            children.setEnglishTaskBeans(item.getTaskItems());
            // This label uses the first task's assign time and user name, not the record's user
            // name as the lesson groups do.
            if (!StringHelper.IsNullString(item.getTaskItems().get(0).getAssignTime())) {
                Date date = TimeUtils.string2Date(item.getTaskItems().get(0).getAssignTime());
                children.setUserName("由 " + item.getTaskItems().get(0).getUserName() + " | " + TimeUtils.date2String(date, "yyyy/MM/dd HH:mm") + "布置");
            }
            itemList.add(children);
        }

        RecyclerView ryList = helper.getView(R.id.ryList);
        // Stops the timer of the adapter left from an earlier bind and untracks it. Without this
        // it would keep running and the tracking list would grow on each rebind.
        RecyclerView.Adapter radapter = ryList.getAdapter();
        if (radapter instanceof StudyTaskListChildrenAdapter) {
            ((StudyTaskListChildrenAdapter) radapter).cleanDownTimer();
            taskListChildrenAdapters.remove(radapter);
        }
        // A fresh child adapter per bind, so no state carries over between records sharing a view.
        StudyTaskListChildrenAdapter childrenAdapter = new StudyTaskListChildrenAdapter();
        ryList.setLayoutManager(new LinearLayoutManager(getContext()));
        ryList.setAdapter(childrenAdapter);
        taskListChildrenAdapters.add(childrenAdapter);
        childrenAdapter.addData(itemList);
        // Listeners left null are not pushed, so the child adapter keeps whatever default it has.
        if (iActionListener != null)
            childrenAdapter.setiActionListener(iActionListener);
        if (liberalArtsListener != null) {
            childrenAdapter.setLiberalArtsListener(liberalArtsListener);
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        RecyclerView ryList = holder.getView(R.id.ryList);
        RecyclerView.Adapter adapter = ryList.getAdapter();
        if (adapter instanceof StudyTaskListChildrenAdapter) {
            ((StudyTaskListChildrenAdapter) adapter).cleanDownTimer();
            taskListChildrenAdapters.remove(adapter);
        }
    }

    public void setiActionListener(IActionListener iActionListener) {
        this.iActionListener = iActionListener;
    }

    public void setWorkiActionListener(IActionListener workiActionListener) {
        this.workiActionListener = workiActionListener;
    }

    public void setLiberalArtsListener(IActionListener liberalArtsListener) {
        this.liberalArtsListener = liberalArtsListener;
    }

    /**
     * Stops every tracked timer, for example when the whole list is torn down. Adapters still
     * attached to views are untouched otherwise, and a later bind calls `cleanDownTimer` on them
     * again.
     */
    public void cleanDown() {
        // Iterates over a snapshot, so the loop is unaffected if the tracking list changes during
        // the `cleanDownTimer` calls.
        ArrayList<StudyTaskListChildrenAdapter> copy = new ArrayList<>(taskListChildrenAdapters);
        for (StudyTaskListChildrenAdapter adapter : copy) {
            adapter.cleanDownTimer();
        }
        taskListChildrenAdapters.clear();
    }

    /** 将列表项 record 的教材/单元/计划等信息补到英语子项上（仅补子项中为空的字段）。 */
    private static void fillEnglishTaskFromRecord(EnglishTaskBean task, TaskListBean.DataBean.RecordsBean record) {
        // With a missing task or record, nothing is filled.
        if (task == null || record == null) {
            return;
        }
        // `TextUtils.isEmpty` treats null and "" alike, so either one is replaced by the record's
        // value, which may itself be empty.
        if (TextUtils.isEmpty(task.getBizType())) {
            task.setBizType(record.getBizType());
        }
        if (TextUtils.isEmpty(task.getBookId())) {
            task.setBookId(record.getBookId());
        }
        if (TextUtils.isEmpty(task.getUnitId())) {
            task.setUnitId(record.getUnitId());
        }
        if (TextUtils.isEmpty(task.getBookName())) {
            task.setBookName(record.getBookName());
        }
        if (TextUtils.isEmpty(task.getUnitName())) {
            task.setUnitName(record.getUnitName());
        }
        if (TextUtils.isEmpty(task.getPlanId())) {
            task.setPlanId(record.getPlanId());
        }
        if (TextUtils.isEmpty(task.getScheduleId())) {
            task.setScheduleId(record.getScheduleId());
        }
        if (TextUtils.isEmpty(task.getReviewSessionId())) {
            task.setReviewSessionId(record.getReviewSessionId());
        }
        if (TextUtils.isEmpty(task.getLevelTestId())) {
            task.setLevelTestId(record.getLevelTestId());
        }
        if (TextUtils.isEmpty(task.getTitle())) {
            task.setTitle(record.getTitle());
        }
        // The word count is treated as unset when it is zero or negative, and it is copied only
        // when the record has a positive count. Task 0 with record 20 gives 20; task 0 with record
        // 0 stays 0; task 15 with record 20 stays 15.
        if (task.getWordCount() <= 0 && record.getWordCount() > 0) {
            task.setWordCount(record.getWordCount());
        }
    }

}
