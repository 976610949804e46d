/*
 * Renders a paged list of study tasks. Each row shows a header styled by task type, an optional
 * live countdown or overdue marker, and a nested list of either English tasks or course steps.
 * `convert` binds a row and reuses the nested adapter already attached to the inner RecyclerView.
 * It also starts one `CountDownTimer` per in-class practice row that has a future end date, and
 * keeps that timer in the row view's tag so it can be cancelled on rebind or recycle. Taps on
 * course steps pick a destination screen from the step's content type. Subject, chapter and
 * resource ids reach those screens through the `DataChapterList` and `DataOfStartToLearn`
 * singletons, or through extras and open helpers.
 */
package com.galtetix.launcher.ui.school.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.noober.background.view.BLConstraintLayout;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.EnglishTaskBean;
import com.galtetix.launcher.bean.TaskListBean;
import com.galtetix.launcher.entity.Subject;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.TimeStudy;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.popupwindow.PaperWorkPopup;
import com.galtetix.launcher.ui.KnowledgeSweepingActivity;
import com.galtetix.launcher.ui.KnowledgeSweepingNewActivity;
import com.galtetix.launcher.ui.aiStudy.AdvancedChallengeActivity;
import com.galtetix.launcher.ui.train.util.DataChapterList;
import com.galtetix.launcher.ui.train.util.DataOfStartToLearn;
import com.galtetix.launcher.ui.video.SyncClassActivity;
import com.galtetix.launcher.ui.video.TeacherClassActivity;
import com.galtetix.launcher.util.DrawableUtil;
import com.galtetix.launcher.util.StringHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Each item is one child task of a task record; load-more support comes from `LoadMoreModule`.
 */
public class StudyTaskListChildrenAdapter extends BaseQuickAdapter<TaskListBean.DataBean.RecordsBean.Children, BaseViewHolder> implements LoadMoreModule {
    /**
     * Handed down to each nested adapter when it is bound, so it must be set before rows are bound
     * to reach them.
     */
    private IActionListener iActionListener;
    /**
     * Receives course-step taps whose subject is not a science subject, for content types 3, 9, 10
     * and 12.
     */
    private IActionListener liberalArtsListener;
    private Drawable rootDrawable;
    private Drawable whiteDrawable;
    /**
     * Controls the row theme and is passed on to every nested adapter; the default is true.
     */
    private boolean isWhite = true;
    /**
     * Every timer this adapter starts is appended here, so `cleanDownTimer` can cancel them all at
     * once.
     */
    private List<CountDownTimer> downTimerList = new ArrayList<>();

    /**
     * All rows inflate the same layout; per-type differences are made by hiding and showing views.
     */
    public StudyTaskListChildrenAdapter() {
        super(R.layout.item_task_list);
    }

    public boolean isWhite() {
        return isWhite;
    }

    public void setWhite(boolean white) {
        isWhite = white;
    }

    /**
     * Binds one row: theme, header text, type-specific status views, then the nested list.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, TaskListBean.DataBean.RecordsBean.Children children) {
        // A recycled holder may still carry a running timer from its previous item, and that timer
        // would otherwise keep writing into this row's minute and second views.
        cancelCountDown(baseViewHolder);
        TextView tvTaskType = baseViewHolder.getView(R.id.tvTaskType);
        BLConstraintLayout blRoot = baseViewHolder.getView(R.id.blRoot);
        // The non-white theme builds fresh drawables for the label and the root on every bind,
        // with radii 2 and 6. The white look comes from the layout itself.
        if (!isWhite) {
            whiteDrawable = DrawableUtil.getDrawable(getContext(), 2f, R.color.white, 0f, 0);
            rootDrawable = DrawableUtil.getDrawable(getContext(), 6f, R.color.color_f6f9fb, 0f, 0);
            tvTaskType.setBackground(whiteDrawable);
            blRoot.setBackground(rootDrawable);
            tvTaskType.setTextColor(ContextCompat.getColor(getContext(), R.color.color_007FE9));
            baseViewHolder.getView(R.id.viewLine).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.dash_black));
        }
        baseViewHolder.setText(R.id.tvTitle, children.getTitle()); // 任务名称
        baseViewHolder.setText(R.id.tvTeacher, children.getUserName()); // 教师名称

        // Preview tasks show no countdown, no status icon and no deadline.
        if (children.getType() == 1) { // 预习任务
            baseViewHolder.setText(R.id.tvTaskType, "预习任务");
            baseViewHolder.setGone(R.id.llCountdown, true);
            baseViewHolder.setGone(R.id.ivStatus, true);
            baseViewHolder.setGone(R.id.tvStopTime, true);
        } else if (children.getType() == 2) {  // 课堂随练
            baseViewHolder.setText(R.id.tvTaskType, "课堂随练");
            baseViewHolder.setGone(R.id.tvStopTime, true);
            if (StringHelper.IsNullString(children.getEndDate())) {
                baseViewHolder.setGone(R.id.llCountdown, true);
                baseViewHolder.setGone(R.id.ivStatus, true);
            } else {
                // The remaining time is the end date minus now, in milliseconds. For example, an
                // end 90 seconds ahead gives 90000, which starts a timer.
                Date future = TimeUtils.string2Date(children.getEndDate());
                Date present = new Date();
                long diffInMs = future.getTime() - present.getTime();
                if (diffInMs > 0) {
                    baseViewHolder.setVisible(R.id.llCountdown, true);
                    TextView tvMinutes = baseViewHolder.getView(R.id.tvMinutes);
                    TextView tvSeconds = baseViewHolder.getView(R.id.tvSeconds);
                    ImageView ivStatus = baseViewHolder.getView(R.id.ivStatus);
                    LinearLayout llCountdown = baseViewHolder.getView(R.id.llCountdown);
                    // The first assignment's submit status is not consulted here. The status icon
                    // only appears when the timer's `onFinish` runs.
                    startDown(children.getPrepareLessonsId(), diffInMs, tvMinutes, tvSeconds, ivStatus, llCountdown, baseViewHolder);
                } else {
                    baseViewHolder.setGone(R.id.llCountdown, true);
                    if (children.getAssignmentsVos() != null && children.getAssignmentsVos().size() > 0) {
                        if (children.getAssignmentsVos().get(0).getSubmitStatus() == null || children.getAssignmentsVos().get(0).getSubmitStatus()) {
                            baseViewHolder.setGone(R.id.ivStatus, true);
                        } else {
                            baseViewHolder.setVisible(R.id.ivStatus, true);
                        }
                    }
                }
            }
        } else if (children.getType() == 3) {  // 复习任务
            baseViewHolder.setText(R.id.tvTaskType, "复习任务");
            baseViewHolder.setGone(R.id.llCountdown, true);
            baseViewHolder.setGone(R.id.ivStatus, true);
            if (children.getAssignmentsVos() != null && children.getAssignmentsVos().size() > 0 && !StringHelper.IsNullString(children.getAssignmentsVos().get(0).getEndDate())) {
                // The assignment end date is reformatted with the 截止 suffix appended, for example
                // "2024/05/01 18:30截止". This line requires a non-empty assignment list, which the
                // condition above guarantees.
                baseViewHolder.setText(R.id.tvStopTime, TimeUtils.date2String(TimeUtils.string2Date(children.getAssignmentsVos().get(0).getEndDate()), "yyyy/MM/dd HH:mm") + "截止");
                baseViewHolder.setVisible(R.id.tvStopTime, true);
                if (StringHelper.IsNullString(children.getEndDate())) {
                    baseViewHolder.setGone(R.id.ivStatus, true);
                } else {
                    Date future = TimeUtils.string2Date(children.getEndDate());
                    Date present = new Date();
                    long diffInMs = future.getTime() - present.getTime();
                    // Past the child's end date, the status icon follows the same rule as in-class
                    // practice. Before it, the icon stays hidden.
                    if (diffInMs <= 0) {
                        if (children.getAssignmentsVos().get(0).getSubmitStatus() == null || children.getAssignmentsVos().get(0).getSubmitStatus()) {
                            baseViewHolder.setGone(R.id.ivStatus, true);
                        } else {
                            baseViewHolder.setVisible(R.id.ivStatus, true);
                        }
                    } else {
                        baseViewHolder.setGone(R.id.ivStatus, true);
                    }
                }
            } else {
                baseViewHolder.setGone(R.id.tvStopTime, true);
            }
        }
        // The nested list shows English tasks first if there are any. Otherwise it shows course
        // steps. With neither, any course-step adapter already attached is emptied.
        RecyclerView rvStudyTaskDetails = baseViewHolder.getView(R.id.ryTaskList);
        if (children.getEnglishTaskBeans() != null && !children.getEnglishTaskBeans().isEmpty()) {
            // The existing adapter is reused only when it has the matching class. A new adapter
            // and layout manager are created only when it does not.
            TaskListEnglishAdapter taskListInfoAdapter = rvStudyTaskDetails.getAdapter() instanceof TaskListEnglishAdapter ? (TaskListEnglishAdapter) rvStudyTaskDetails.getAdapter() : null;
            if (taskListInfoAdapter == null) {
                taskListInfoAdapter = new TaskListEnglishAdapter();
                rvStudyTaskDetails.setLayoutManager(new LinearLayoutManager(getContext()));
                rvStudyTaskDetails.setAdapter(taskListInfoAdapter);
            }
            if (iActionListener != null)
                taskListInfoAdapter.setiActionListener(iActionListener);
            taskListInfoAdapter.setWhite(isWhite);
            List<EnglishTaskBean> englishTaskList = children.getEnglishTaskBeans();
            taskListInfoAdapter.setList(englishTaskList);
            if (englishTaskList.size() == 0) {
                baseViewHolder.setGone(R.id.viewLine, true);
            }
        } else if (children.getChildrenList() != null && children.getChildrenList().size() > 0) {
            // Nested scrolling is turned off so the inner list does not scroll on its own inside
            // the outer list.
            rvStudyTaskDetails.setNestedScrollingEnabled(false);
            TaskListChildrenInfoAdapter taskListInfoAdapter = rvStudyTaskDetails.getAdapter() instanceof TaskListChildrenInfoAdapter ? (TaskListChildrenInfoAdapter) rvStudyTaskDetails.getAdapter() : null;
            if (taskListInfoAdapter == null) {
                taskListInfoAdapter = new TaskListChildrenInfoAdapter();
                rvStudyTaskDetails.setLayoutManager(new LinearLayoutManager(getContext()));
                rvStudyTaskDetails.setAdapter(taskListInfoAdapter);
            }
            if (iActionListener != null)
                taskListInfoAdapter.setiActionListener(iActionListener);
            taskListInfoAdapter.setWhite(isWhite);
            List<TaskListBean.DataBean.RecordsBean.LessonsStepCourseStudyVosBean> taskListChildrenList = children.getChildrenList();
            taskListInfoAdapter.setList(taskListChildrenList);

            // The lambda reads items through this captured adapter, which is the one attached to
            // this row.
            TaskListChildrenInfoAdapter clickedAdapter = taskListInfoAdapter;
            // The click listener is replaced on every bind, so it always reads the current item
            // list.
            taskListInfoAdapter.setOnItemClickListener((adapter, view, position) -> {
                TaskListBean.DataBean.RecordsBean.LessonsStepCourseStudyVosBean parent = clickedAdapter.getItem(position);
                // The term name, when present, is appended with a leading dash. An empty term name
                // adds nothing.
                String semesterName = StringHelper.IsNullString(parent.getTermName()) ? "" : "-" + parent.getTermName();
                // The subject's Chinese name loses its school-stage prefix (小学, 初中 or 高中), then
                // the edition, grade and term are joined. With edition E, grade G and term T, this
                // yields "Subject·E-G-T".
                String studentInfo = SubjectBase.GetSubject(parent.getSubjectEnum()).CName.replace("小学", "").replace("初中", "").replace("高中", "") + "·" + parent.getEditionName() + "-" + parent.getGradeName() + semesterName;
                Subject subject;
                // Content types with no case here (4–7, and any unknown value) do nothing on tap.
                switch (parent.getContentType()) {
                    case 3:
                    case 10:
                    case 9:
                    case 12: {
                        //理科
                        if (SubjectBase.IsScienceSubject(SubjectBase.GetSubject(parent.getSubjectEnum()).Id)) {
                            DataChapterList.getInstance().setData(parent.getResourceIds());
                            // Start-to-learn data is reset so the target screen does not reuse
                            // data left from an earlier launch.
                            DataOfStartToLearn.getInstance().setData(null);
                            Intent intent1;
                            Bundle bundle = new Bundle();
                            // The screen type maps content type 10 to 2 and 12 to 3. Types 3 and 9
                            // both map to 1.
                            bundle.putInt("type", parent.getContentType() == 10 ? 2 : parent.getContentType() == 12 ? 3 : 1);
                            bundle.putString("chapterName", parent.getName());
                            if (!StringHelper.IsNullString(parent.getBookId())) {
                                bundle.putString("bookId", parent.getBookId());
                            }
                            bundle.putInt("subject", SubjectBase.GetSubject(parent.getSubjectEnum()).Id);
                            // Content type 12 sends an empty point name; all other types send the
                            // step name.
                            bundle.putString("selectPont", parent.getContentType() == 12 ? "" : parent.getName());
                            if (!StringHelper.IsNullString(parent.getChapterId())) {
                                // For content type 12, the first resource id replaces the chapter
                                // id when the resource list is non-empty. A plain chapter id takes
                                // priority over a unit chapter id, and only the unit case sets
                                // `isUnitChapter`.
                                bundle.putString("chapterId", parent.getContentType() == 12 ? parent.getResourceIds() != null && !parent.getResourceIds().isEmpty() ? parent.getResourceIds().get(0) : parent.getChapterId() : parent.getChapterId());
                            } else if (!StringHelper.IsNullString(parent.getUnitChapterId())) {
                                bundle.putString("chapterId", parent.getContentType() == 12 ? parent.getResourceIds() != null && !parent.getResourceIds().isEmpty() ? parent.getResourceIds().get(0) : parent.getUnitChapterId() : parent.getUnitChapterId());
                                bundle.putBoolean("isUnitChapter", true);
                            }
                            bundle.putString("studentInfo", studentInfo);
                            bundle.putBoolean("hideTask", false);
                            // Types 9 and 10 open the newer sweeping screen; types 3 and 12 open
                            // the older one.
                            if (parent.getContentType() == 9 || parent.getContentType() == 10) {
                                intent1 = new Intent(getContext(), KnowledgeSweepingNewActivity.class);
                            } else {
                                intent1 = new Intent(getContext(), KnowledgeSweepingActivity.class);
                            }
                            intent1.putExtras(bundle);
                            getContext().startActivity(intent1);
                        } else {
                            if (liberalArtsListener != null) {
                                liberalArtsListener.doAction(null, parent, null);
                            }
                        }
                    }
                    break;
                    // Synchronised classes pass the first chapter id, or an empty string when
                    // there is none, and start study-time tracking under the subject's English
                    // name. Nothing happens when the subject lookup returns null.
                    case 1: // 同步课堂
                        DataChapterList.getInstance().setData(parent.getYxpChapterIds());
                        DataChapterList.getInstance().setVideoList(parent.getResourceIds());
                        subject = SubjectBase.GetSubject(parent.getSubjectEnum());
                        if (subject != null) {
                            if (parent.getYxpChapterIds() != null && parent.getYxpChapterIds().size() > 0) {
                                SyncClassActivity.openActivity(getContext(), parent.getYxpBookId(), subject.Id, parent.getModuleType(), parent.getYxpChapterIds().get(0), studentInfo);
                            } else {
                                SyncClassActivity.openActivity(getContext(), parent.getYxpBookId(), subject.Id, parent.getModuleType(), "", studentInfo);
                            }
                            TimeStudy.startTask(subject.EName);
                        }
                        break;
                    // Teacher classes wrap the single chapter id in a list for `DataChapterList`.
                    // They pass null instead of an empty chapter id to the screen.
                    case 2: // 名师课堂
                        List<String> chapterIds = new ArrayList<>();
                        chapterIds.add(parent.getChapterId());
                        DataChapterList.getInstance().setData(chapterIds);
                        DataChapterList.getInstance().setVideoList(parent.getVideoIds());
                        if (SubjectBase.GetSubject(parent.getSubjectEnum()) != null) {
                            if (chapterIds.size() > 0 && !StringHelper.IsNullString(chapterIds.get(0))) {
                                TeacherClassActivity.openActivity(getContext(), parent.getBookId(), SubjectBase.GetSubject(parent.getSubjectEnum()).CName, SubjectBase.GetSubject(parent.getSubjectEnum()).Id, chapterIds.get(0), studentInfo);
                            } else {
                                TeacherClassActivity.openActivity(getContext(), parent.getBookId(), SubjectBase.GetSubject(parent.getSubjectEnum()).CName, SubjectBase.GetSubject(parent.getSubjectEnum()).Id, null, studentInfo);
                            }
                            TimeStudy.startTask(SubjectBase.GetSubject(parent.getSubjectEnum()).EName);
                        }
                        break;
                    // Written homework opens a popup, then reports a view record of type "2" for
                    // this step's id.
                    case 8:
                        new PaperWorkPopup(getContext(), parent.getTeacherName(), parent.getWrittenHomework(), parent.getPrepareFinishTime()).showPopupWindow();
                        recordAdd(parent.getId(), "2");
                        break;
                    // The advanced challenge receives the full resource id list.
                    case 11:
                        AdvancedChallengeActivity.openActivity(getContext(), SubjectBase.GetSubject(parent.getSubjectEnum()).Id, parent.getBookId(), studentInfo, parent.getResourceIds());
                        break;
                }
            });
            // An empty step list hides the divider line under the header.
            if (taskListChildrenList.size() == 0) {
                baseViewHolder.setGone(R.id.viewLine, true);
            }
        } else {
            // No children of either kind: an attached course-step adapter is given an empty list,
            // so items from the previous binding do not show.
            TaskListChildrenInfoAdapter taskListInfoAdapter = rvStudyTaskDetails.getAdapter() instanceof TaskListChildrenInfoAdapter ? (TaskListChildrenInfoAdapter) rvStudyTaskDetails.getAdapter() : null;
            if (taskListInfoAdapter != null) {
                List<TaskListBean.DataBean.RecordsBean.LessonsStepCourseStudyVosBean> taskListChildrenList = new ArrayList<>();
                taskListInfoAdapter.setList(taskListChildrenList);
            }
        }
    }

    /**
     * Cancelling here stops timers for rows that scroll off screen, not only for rows that are
     * rebound.
     */
    @Override
    public void onViewRecycled(BaseViewHolder baseViewHolder) {
        super.onViewRecycled(baseViewHolder);
        cancelCountDown(baseViewHolder);
    }

    /**
     * The timer is stored under the `llCountdown` id as a view tag. The tag is cleared after
     * cancelling, so a second call does nothing.
     */
    private void cancelCountDown(BaseViewHolder baseViewHolder) {
        Object tag = baseViewHolder.itemView.getTag(R.id.llCountdown);
        if (tag instanceof CountDownTimer) {
            ((CountDownTimer) tag).cancel();
            baseViewHolder.itemView.setTag(R.id.llCountdown, null);
        }
    }

    /**
     * Not pushed to rows already bound; it takes effect on the next bind.
     */
    public void setiActionListener(IActionListener iActionListener) {
        this.iActionListener = iActionListener;
    }

    public void setLiberalArtsListener(IActionListener liberalArtsListener) {
        this.liberalArtsListener = liberalArtsListener;
    }

    /**
     * The text is filled at once, because the first `onTick` arrives from the timer and not in
     * this call.
     */
    private void startDown(String prepareLessonsId, long diffInMs, TextView tvMinutes, TextView tvSeconds, ImageView ivStatus, LinearLayout llCountdown, BaseViewHolder baseViewHolder) {
        // 设置初始文本
        updateCountdownText(diffInMs, tvMinutes, tvSeconds);
        // Ticks come once per second until the full remaining time has run out.
        CountDownTimer countDownTimer = new CountDownTimer(diffInMs, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateCountdownText(millisUntilFinished, tvMinutes, tvSeconds);
            }

            @Override
            public void onFinish() {
                ivStatus.setVisibility(View.VISIBLE);
                llCountdown.setVisibility(View.GONE);
            }
        };
        // The tag is what `cancelCountDown` later finds for this holder.
        baseViewHolder.itemView.setTag(R.id.llCountdown, countDownTimer);
        // 开始倒计时
        countDownTimer.start();
        // The timer is also kept in the list so `cleanDownTimer` can cancel it alongside all
        // others.
        downTimerList.add(countDownTimer);
    }

    /**
     * Hours are folded back into the minutes field, so minutes can go past 59. For 3725000 ms:
     * 3725 seconds, 1 hour and 62 total minutes, giving minutes 2 and seconds 5. The display is
     * "62" and "05".
     */
    private void updateCountdownText(long milliseconds, TextView tvMinutes, TextView tvSeconds) {
        long totalSeconds = milliseconds / 1000;
        int hours = (int) (totalSeconds / 3600);
        long allMinutes = totalSeconds / 60;
        int hourMinutes = hours * 60;
        int minutes = (int) (allMinutes - hourMinutes);
        int seconds = (int) (totalSeconds - minutes * 60 - hours * 3600);
        // 分钟位显示总分钟数（含小时）
        int totalMinutes = minutes + hourMinutes;
        // Values below 10 get one leading zero; larger counts print in full, such as "120".
        String mString = totalMinutes < 10 ? ("0" + totalMinutes) : String.valueOf(totalMinutes);
        String sString = seconds < 10 ? ("0" + seconds) : String.valueOf(seconds);
        tvMinutes.setText(mString);
        tvSeconds.setText(sString);
    }

    /**
     * Cancels every timer recorded so far, and prints any exception instead of rethrowing it.
     */
    public void cleanDownTimer() {
        try {
            downTimerList.forEach(countDownTimer -> countDownTimer.cancel());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a GET request with `sourceId` and `type` as query parameters and the production
     * headers. The response body is not read.
     */
    private void recordAdd(String id, String type) {
        OkGoUtils.get(UrlUtil.recordAdd + "?sourceId=" + id + "&type=" + type, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

            }
        });
    }
}
