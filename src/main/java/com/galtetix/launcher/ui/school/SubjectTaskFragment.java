/*
 * Shows a student's homework and tasks for one subject and status as two lists: a homework list
 * (ryWork, filled once by getHomeWorkListByParams) and a paged task list (ryTask, filled by
 * getTaskList, which regroups each server record into section rows). Item clicks are routed by
 * submit, correction and date state to the paper opener, the homework report, a resource viewer
 * or, for non-science lessons, a chain of getChapterMastery, createOrGetExam and getSaveTrain that
 * ends on an exam screen. All these flows share one lazily created loading popup, which
 * showLoading opens and each flow closes with dismissLoading when it ends. Shared state is status
 * and subjectEn from the arguments, the current page number and the inherited pdata bundle. A
 * refreshTask EventBus event reloads both lists from page one.
 */
package com.galtetix.launcher.ui.school;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.BaseFragment;
import com.galtetix.launcher.HtmlShow;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.R;
import com.galtetix.launcher.aiutils.AIHelper;
import com.galtetix.launcher.bean.AssignmentsListBean;
import com.galtetix.launcher.bean.EnglishTaskBean;
import com.galtetix.launcher.bean.EventData;
import com.galtetix.launcher.bean.MasteryBean;
import com.galtetix.launcher.bean.TaskListBean;
import com.galtetix.launcher.databinding.FragmentSubjectTaskBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.TimeStudy;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.popupwindow.LoadingPopup;
import com.galtetix.launcher.service.train.ExamService;
import com.galtetix.launcher.ui.school.adapter.StudyTaskListChildrenAdapter;
import com.galtetix.launcher.ui.school.adapter.WorkTaskAdapter;
import com.galtetix.launcher.ui.train.ExamCorrectActivity;
import com.galtetix.launcher.ui.train.ExamCorrectNewActivity;
import com.galtetix.launcher.ui.train.HomeWorkReportActivity;
import com.galtetix.launcher.ui.train.PaperExamNewNavigator;
import com.galtetix.launcher.ui.train.util.DataOfExamString;
import com.galtetix.launcher.ui.train.util.DataStringOfPaper;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.PathUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.service.MessageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be created with an arguments Bundle, because initView reads it without a null check; it
 * takes an int "status" (default 0) and a String "subjectEn" (default empty).
 */
public class SubjectTaskFragment extends BaseFragment{
    private FragmentSubjectTaskBinding mViewBinding;
    /**
     * Created on the first showLoading call and reused after that, so each flow that shows it must
     * reach dismissLoading on every exit path.
     */
    private LoadingPopup loadingPopup;
    private StudyTaskListChildrenAdapter taskAdapter;
    private WorkTaskAdapter workTaskAdapter;
    /**
     * Sent as-is as the task list's status query value. getHomeWorkListByParams maps it instead: 0
     * becomes "1" and any other value becomes "4".
     */
    private int status=0;
    /**
     * One-based page number for getTaskList. Load-more raises it by one and the refresh event
     * resets it to 1.
     */
    private int current=1;
    /**
     * Goes raw into the task list URL as xk. The homework list instead sends the CName that
     * SubjectBase.GetSubject maps it to.
     */
    private String subjectEn;
    /**
     * Holds the download most recently started by startDown.
     */
    private BaseDownloadTask fileDownloader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without the container; the fragment manager attaches the returned root itself.
        mViewBinding = FragmentSubjectTaskBinding.inflate(getLayoutInflater());
        // Registration is checked first because EventBus rejects a second register of the same
        // subscriber, and a recreated view runs onCreateView again while unregistering happens
        // only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView reads the arguments and starts both network requests, so their callbacks can
        // only arrive after the binding above exists.
        initView();
        return mViewBinding.getRoot();
    }

    /**
     * POSTING delivers the event on the thread that posted it. The adapter and view calls below
     * therefore expect the event to be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void showMessageEventBus(EventData eventData) {
        // Events with any other code are ignored.
        if (eventData.getCode()==EventBusUtils.getInstance().refreshTask){
            // Events that arrive before initData has built both adapters are dropped.
            if (taskAdapter == null|| workTaskAdapter==null){
                return;
            }
            // The homework request is asynchronous. When this runs on the main thread, its
            // response lands after workTaskAdapterClear below, and addData then appends to the
            // emptied list.
            getHomeWorkListByParams();
            // The page is reset before getTaskList, because getTaskList reads current when it
            // builds the URL.
            current = 1;
            // Besides emptying the list, this also stops the adapter's countdown timers before the
            // rows are replaced.
            taskAdapterClear();
            workTaskAdapterClear();
            getTaskList();
        }
    }

    private void initView() {
        status = getArguments().getInt("status",0);
        subjectEn = getArguments().getString("subjectEn","");
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Both adapters are set up before their requests start, because each success callback writes
     * straight into its adapter.
     */
    private void initData() {
        workTaskAdapter = new WorkTaskAdapter();
        workTaskAdapter.setWhite(false);
        mViewBinding.ryWork.setLayoutManager(new LinearLayoutManager(getContext()));
        mViewBinding.ryWork.setAdapter(workTaskAdapter);
        // Each check below can end the click with a dialog. The loading popup is shown only once
        // every check has passed, so the early returns have nothing to dismiss.
        workTaskAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtils.isMultiClickClick(mContext)){
                // Parse errors, a null Boolean being unboxed or a non-numeric times value all land
                // in the catch below, which only prints the stack trace.
                try {
                    TaskListBean.DataBean.RecordsBean.LessonsStepCourseStudyVosBean bean = (TaskListBean.DataBean.RecordsBean.LessonsStepCourseStudyVosBean) adapter.getItem(position);
                    // A null submitStatus is not treated as unanswered; it falls through to the
                    // answered branch below.
                    if (bean.getSubmitStatus() != null && !bean.getSubmitStatus()){ //未做答
                        // An unparseable date makes string2Date return null, and the after() or
                        // before() call below then throws into the catch.
                        Date startDate = TimeUtils.string2Date(bean.getStartDate());
                        Date endDate = TimeUtils.string2Date(bean.getEndDate());
                        Date currentDate = new Date();
                        // When the start time is still in the future, a one-button dialog shows
                        // the start time and the click ends.
                        if(startDate.after(currentDate)){
                            AlertSingle(mContext,"","此作业还未到开始答题时间！","开始作答时间: "+bean.getStartDate(),"确认",false,0, true,true, new IActionListener<Dialog>() {
                                @Override
                                public void doAction(View v, Dialog f, Object o) {
                                    f.dismiss();
                                }
                            });
                            return;
                        }
                        // A passed end time blocks the click only when assignmentStatus is exactly
                        // false. Null or true still lets the paper open, e.g. a past end date with
                        // assignmentStatus true reaches openHomeWorkPaper.
                        if (endDate.before(currentDate)){
                            if (bean.getAssignmentStatus() != null && !bean.getAssignmentStatus()){
                                AlertSingle(mContext,"","作业答题时间已过，不能继续作答！","结束作答时间: "+bean.getEndDate(),"确认",false,0, true,true, new IActionListener<Dialog>() {
                                    @Override
                                    public void doAction(View v, Dialog f, Object o) {
                                        f.dismiss();
                                    }
                                });
                                return;
                            }
                        }
                        // The popup is closed by openHomeWorkPaper's onFinish callback.
                        showLoading("正在生成作业中...");
                        // times arrives as a String here and is parsed to an Integer, with null
                        // becoming 0.
                        openHomeWorkPaper(bean.getStudentPaperId(),bean.getAssignmentName(),
                                SubjectBase.GetSubject(bean.getSubject()).EName,bean.getReviewerType(),bean.getStatus(),
                                bean.getTimes()!=null?Integer.valueOf(bean.getTimes()):0,bean.getCorrectStatus(),bean.getSubmitStatus());
                    }else { //已做答
                        // correctStatus is unboxed here, so a null value throws into the catch. An
                        // uncorrected paper stops with the wait dialog unless reviewerType is null
                        // or 1.
                        if (!bean.getCorrectStatus()){  //未批改
                            if (bean.getReviewerType()!=null && bean.getReviewerType()!=1){
                                AlertSingle(requireContext(),"","请等待老师批改","","确认",false,0, true, true, new IActionListener<Dialog>() {
                                    @Override
                                    public void doAction(View v, Dialog f, Object o) {
                                        f.dismiss();
                                    }
                                });
                                return;
                            }
                        }
                        // Unboxing a null assignmentStatus in this comparison also throws into the
                        // catch. Status 3 with assignmentStatus false shows the expired dialog.
                        if (bean.getStatus()==3 && bean.getAssignmentStatus()==false){
                            AlertSingle(mContext, "", "此作业已过期!", "", "确认", false, 0, true, true, new IActionListener<Dialog>() {
                                @Override
                                public void doAction(View v, Dialog f, Object o) {
                                    f.dismiss();
                                }
                            });
                            return;
                        }
                        // A corrected paper opens its report; anything else reopens the paper
                        // through openHomeWorkPaper.
                        if (bean.getCorrectStatus() == true && bean.getCorrectStatus() == true){
                            showLoading("正在生成作业中...");
                            getHomeWorkReport(bean.getStudentPaperId(),bean.getAssignmentName(),SubjectBase.GetSubject(bean.getSubject()).EName);
                        }else {
                            showLoading("正在生成作业中...");
                            openHomeWorkPaper(bean.getStudentPaperId(),bean.getAssignmentName(),
                                    SubjectBase.GetSubject(bean.getSubject()).EName,bean.getReviewerType(),bean.getStatus(),
                                    bean.getTimes()!=null?Integer.valueOf(bean.getTimes()):0,bean.getCorrectStatus(),bean.getSubmitStatus());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        // Started here, right after workTaskAdapter exists, because its callback appends to that
        // adapter.
        getHomeWorkListByParams();
        mViewBinding.ryTask.setLayoutManager(new LinearLayoutManager(getContext()));
        taskAdapter = new StudyTaskListChildrenAdapter();
        mViewBinding.ryTask.setAdapter(taskAdapter);
        taskAdapter.setWhite(false);
        // o is the clicked assignment or resource row. A null o2 means an answerable paper; a
        // non-null o2 means a file resource opened by its URL suffix.
        taskAdapter.setiActionListener(new IActionListener() {
            @Override
            public void doAction(View v, Object o, Object o2) {
                if (ClickUtils.isMultiClickClick(mContext)){
                    TaskListBean.DataBean.RecordsBean.LessonsStepCourseStudyVosBean.AssignmentsVosBean bean = (TaskListBean.DataBean.RecordsBean.LessonsStepCourseStudyVosBean.AssignmentsVosBean) o;
                    if (o2==null){

                        // getSubmitStatus is unboxed directly here, and this listener has no
                        // surrounding try.
                        if (!bean.getSubmitStatus()){  //未做答
                            showLoading("正在生成作业中...");
                            // Unlike the homework list, this branch passes getTimes() straight
                            // through without parsing it.
                            openHomeWorkPaper(bean.getStudentPaperId(),bean.getAssignmentName(),bean.getSubjectEN(),bean.getReviewerType(),bean.getStatus(),
                                    bean.getTimes(),bean.getCorrectStatus(),bean.getSubmitStatus());
                        }else { //已做答
                            // A submitted row with reviewerType 0 always stops at the wait dialog,
                            // whatever its correction state.
                            if (bean.getReviewerType()==0){
                                dismissLoading();
                                AlertSingle(mContext,"","请等待老师批改","","确认",false,0, true, true, new IActionListener<Dialog>() {
                                    @Override
                                    public void doAction(View v, Dialog f, Object o) {
                                        f.dismiss();
                                    }
                                });
                                return;
                            }
                            if (bean.getStatus() == 3 && bean.getAssignmentStatus() == false){
                                AlertSingle(mContext,"","此作业已过期!","","确认",false,0, true, true,new IActionListener<Dialog>() {
                                    @Override
                                    public void doAction(View v, Dialog f, Object o) {
                                        f.dismiss();
                                    }
                                });
                                return;
                            }
                            // As in the homework list, a corrected row opens the report and an
                            // uncorrected one reopens the paper.
                            if (bean.getCorrectStatus() == true && bean.getCorrectStatus() == true){
                                showLoading("正在生成作业中...");
                                getHomeWorkReport(bean.getStudentPaperId(),bean.getAssignmentName(),bean.getSubjectEN());
                            }else {
                                showLoading("正在生成作业中...");
                                openHomeWorkPaper(bean.getStudentPaperId(),bean.getAssignmentName(),bean.getSubjectEN(),bean.getReviewerType(),bean.getStatus(),
                                        bean.getTimes()!=null?Integer.valueOf(bean.getTimes()):0,bean.getCorrectStatus(),bean.getSubmitStatus());
                            }
                        }
                    }else {
                        String fileUrl = bean.getFileUrl();
                        // The viewer is chosen by a substring test on the suffix. For example,
                        // ".../a.png" goes to picture preview, ".../a.mp4" to the video player,
                        // ".../a.pdf" to the PDF screen and ".../a.docx" to the online document
                        // viewer.
                        String suffixName = AppUtils.getSuffixName(fileUrl);
                        if (suffixName.contains(".png") || suffixName.contains(".jpg")){
                            ArrayList<LocalMedia> imgs = new ArrayList<>();
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(bean.getFileUrl());
                            imgs.add(localMedia);
                            // The preview is a one-item list that starts at index 0.
                            AIHelper.picturePreview(requireActivity(),0,imgs);
                        }else {
                            if (suffixName.contains(".mp4")){
                                ReSourcesVideoPlayActivity.openActivity(mContext,bean.getFileUrl(),"我的资源");
                            }else if (suffixName.contains(".mp3")){
                                Bundle b = new Bundle();
                                b.putString("url",bean.getFileUrl());
                                b.putString("title","我的资源");
                                // Audio has no dedicated player here; the raw file URL is loaded
                                // into the HtmlShow page.
                                SwitchView(HtmlShow.class,b);
                            }else if (suffixName.contains(".pdf")){
                                OpenPdfActivity.openActivity(mContext,bean.getFileUrl());
                            }else {
                                Bundle b = new Bundle();
                                // Any other file type is opened in an online document viewer page,
                                // with the file URL appended as its src value.
                                String url1 = "https://view.officeapps.live.com/op/view.aspx?src=";
                                b.putString("url",url1+bean.getFileUrl());
                                b.putString("title","我的资源");
                                SwitchView(HtmlShow.class,b);
                            }
                            // Only non-image resources are recorded as viewed, with type "1".
                            // Image previews return without calling recordAdd.
                            recordAdd(bean.getId(), "1");
                        }
                    }
                }
            }
        });
        // This listener receives the lesson row itself as o and starts the unit test or training
        // flow for it.
        taskAdapter.setLiberalArtsListener((view, o, o2) -> {
            if (ClickUtils.isMultiClickClick(mContext)){
                TaskListBean.DataBean.RecordsBean.LessonsStepCourseStudyVosBean bean = (TaskListBean.DataBean.RecordsBean.LessonsStepCourseStudyVosBean) o;
                // Study-time tracking starts before the subject check, so it runs for every click
                // that passes the click guard.
                TimeStudy.startTask(bean.getSubjectEnum()+"");
                showLoading("");
                int subjectId = SubjectBase.GetSubject(bean.getSubjectEnum()).Id;
                // Only non-science subjects start a flow here. Without a unit chapter id, the
                // training type is picked from chapter mastery; with one, a type 0 unit test is
                // created for that chapter.
                if (!SubjectBase.IsScienceSubject(subjectId)){
                    //文科
                    if (StringHelper.IsNullString(bean.getUnitChapterId())){
                        getChapterMastery(bean);
                    }else {
                        // Type 0 with isCreate true takes createOrGetExam's second-call path,
                        // because 0 is not one of the getSaveTrain types 1 to 3.
                        createOrGetExam(Helper.token, XySpUtils.getLearnID(), bean.getUnitChapterId(), 0, true, "", "",bean.getName());
                    }
                }
            }
        });
        taskAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number is advanced before the request and is not rolled back if the
                // request fails.
                current++;
                getTaskList();
            }
        });
        getTaskList();
    }

    private void getTaskList(){
        // Page size is fixed at 10, and status, subjectEn and current are concatenated into the
        // query string unencoded.
        OkGoUtils.get(UrlUtil.get_taskList +"?status="+status+"&xk="+subjectEn+"&current="+current+"&size=10", null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                // When loginOut returns true for the body, the response is dropped without
                // touching the list.
                if (loginOut(result)){
                    return;
                }
                try {
                    TaskListBean bean = GsonUtils.fromJson(result, TaskListBean.class);
                    if (bean.getCode() == 200){
                        if (taskAdapter != null){
                            if (bean.getData()!=null && bean.getData().getRecords()!=null){
                                // Each record turns into up to four section rows in a fixed order:
                                // lessonsStepCourseStudyVos as type 1, lessonsStepSeatWorkVos as
                                // type 2, lessonsStepHomeworkVos as type 3, and an English-task
                                // row, also type 3, when bizType is non-empty. Every record's rows
                                // are appended with one addData call.
                                bean.getData().getRecords().forEach(data -> {
                                    List<TaskListBean.DataBean.RecordsBean.Children> list = new ArrayList<>();
                                    if (data.getLessonsStepCourseStudyVos() != null && data.getLessonsStepCourseStudyVos().size() > 0){
                                        TaskListBean.DataBean.RecordsBean.Children children = new TaskListBean.DataBean.RecordsBean.Children();
                                        children.setTitle(data.getTitle());
                                        children.setUserName(data.getUserName());
                                        children.setType(1);
                                        // The section holds the same child objects, so the setters
                                        // in the loop below also change the items already added to
                                        // childrenList.
                                        children.getChildrenList().addAll(data.getLessonsStepCourseStudyVos());
                                        data.getLessonsStepCourseStudyVos().forEach(child -> {
                                            // Edition, grade and term are copied from the record
                                            // onto each child so that the child rows can show
                                            // them.
                                            child.setEditionName(data.getEditionName());
                                            child.setGradeName(data.getGradeName());
                                            child.setTermName(data.getTermName());
                                            // userName is rewritten for each child that has a
                                            // prepareFinishTime, so the last such child wins. For
                                            // example, children with times A then B leave "name |
                                            // B" followed by the assigned suffix.
                                            if (!StringHelper.IsNullString(child.getPrepareFinishTime())){
                                                Date date = TimeUtils.string2Date(child.getPrepareFinishTime());
                                                String dateString = TimeUtils.date2String(date,"yyyy/MM/dd HH:mm");
                                                children.setUserName(data.getUserName()+" | "+dateString+"布置");
                                            }
                                            // contentType is likewise overwritten per child and
                                            // ends as the last child's value.
                                            children.setContentType(child.getContentType());
                                            if (child.getAssignmentsVos() != null){
                                                // Assignments and course resources are merged into
                                                // the single assignmentsVos list that the row
                                                // adapter shows.
                                                children.getAssignmentsVos().addAll(child.getAssignmentsVos());
                                            }
                                            if (child.getCourseResourceVos() != null){
                                                children.getAssignmentsVos().addAll(child.getCourseResourceVos());
                                            }
                                        });
                                        list.add(children);
                                    }
                                    if (data.getLessonsStepSeatWorkVos() != null && data.getLessonsStepSeatWorkVos().size() > 0){
                                        TaskListBean.DataBean.RecordsBean.Children children = new TaskListBean.DataBean.RecordsBean.Children();
                                        children.setTitle(data.getTitle());
                                        children.setUserName(data.getUserName());
                                        children.setType(2);
                                        children.getChildrenList().addAll(data.getLessonsStepSeatWorkVos());
                                        data.getLessonsStepSeatWorkVos().forEach(child -> {
                                            child.setEditionName(data.getEditionName());
                                            child.setGradeName(data.getGradeName());
                                            child.setTermName(data.getTermName());
                                            if (!StringHelper.IsNullString(child.getPrepareFinishTime())){
                                                Date date = TimeUtils.string2Date(child.getPrepareFinishTime());
                                                String dateString = TimeUtils.date2String(date,"yyyy/MM/dd HH:mm");
                                                children.setUserName(data.getUserName()+" | "+dateString+"布置");
                                            }
                                            children.setContentType(child.getContentType());
                                            if (child.getAssignmentsVos() != null && child.getAssignmentsVos().size()>0){
                                                // Only children with at least one assignment set
                                                // endDate, taken from their first assignment, and
                                                // prepareLessonsId. The last such child wins.
                                                children.setEndDate(child.getAssignmentsVos().get(0).getEndDate());
                                                children.getAssignmentsVos().addAll(child.getAssignmentsVos());
                                                children.setPrepareLessonsId(child.getPrepareLessonsId());
                                            }
                                            if (child.getCourseResourceVos() != null){
                                                children.getAssignmentsVos().addAll(child.getCourseResourceVos());
                                            }
                                        });
                                        list.add(children);
                                    }
                                    //作业
                                    if (data.getLessonsStepHomeworkVos() != null && data.getLessonsStepHomeworkVos().size() > 0){
                                        TaskListBean.DataBean.RecordsBean.Children children = new TaskListBean.DataBean.RecordsBean.Children();
                                        children.setTitle(data.getTitle());
                                        children.setUserName(data.getUserName());
                                        children.setType(3);
                                        // The homework section takes its contentType from the
                                        // first child only, unlike the two sections above.
                                        children.setContentType(data.getLessonsStepHomeworkVos().get(0).getContentType());
                                        children.getChildrenList().addAll(data.getLessonsStepHomeworkVos());
                                        data.getLessonsStepHomeworkVos().forEach(child -> {
                                            child.setEditionName(data.getEditionName());
                                            child.setGradeName(data.getGradeName());
                                            child.setTermName(data.getTermName());
                                            if (!StringHelper.IsNullString(child.getPrepareFinishTime())){
                                                Date date = TimeUtils.string2Date(child.getPrepareFinishTime());
                                                String dateString = TimeUtils.date2String(date,"yyyy/MM/dd HH:mm");
                                                children.setUserName(data.getUserName()+" | "+dateString+"布置");
                                            }
                                            if (child.getAssignmentsVos() != null){
                                                children.getAssignmentsVos().addAll(child.getAssignmentsVos());
                                            }
                                            if (child.getCourseResourceVos() != null){
                                                children.getAssignmentsVos().addAll(child.getCourseResourceVos());
                                            }
                                        });
                                        list.add(children);
                                    }
                                    // A non-empty bizType marks the record as an English task, and
                                    // all its fields are copied into a single EnglishTaskBean.
                                    if(!StringHelper.IsNullString(data.getBizType())){
                                        TaskListBean.DataBean.RecordsBean.Children children = new TaskListBean.DataBean.RecordsBean.Children();
                                        children.setTitle(data.getTitle());
                                        children.setType(3);
                                        children.setContentType(0);
                                        EnglishTaskBean englishTaskBean = new EnglishTaskBean(data.getSystemTaskId(),
                                                data.getBizType(),
                                                data.getTitle(),
                                                data.getSubjectEnum(),
                                                data.getBookId(),
                                                data.getUserName(),
                                                data.getStatus(),
                                                data.getTaskStatus(),
                                                data.getTaskStatusText(),
                                                data.getDeadline(),
                                                data.getAssignTime(),
                                                data.getPlanDate(),
                                                data.getActualDate(),
                                                data.getPlanId(),
                                                data.getScheduleId(),
                                                data.getUnitId(),
                                                data.getBookName(),
                                                data.getUnitName(),
                                                data.getReviewRound(),
                                                data.getWordCount(),
                                                data.getCompletedCount(),
                                                data.getReviewSessionId(),
                                                data.getJumpType());
                                        // levelTestId is not a constructor argument, so it is set
                                        // separately.
                                        englishTaskBean.setLevelTestId(data.getLevelTestId());
                                        children.getEnglishTaskBeans().add(englishTaskBean);
                                        // Without an assignTime, this section's userName stays
                                        // unset.
                                        if (!StringHelper.IsNullString(data.getAssignTime())) {
                                            Date date = TimeUtils.string2Date(data.getAssignTime());
                                            String dateString = TimeUtils.date2String(date,"yyyy/MM/dd HH:mm");
                                            children.setUserName("由 "+data.getUserName()+" | "+dateString+"布置");
                                        }
                                        list.add(children);
                                    }
                                    taskAdapter.addData(list);
                                });
                                // Paging stops when current equals the server's page count. For
                                // example, page 3 of 3 ends load-more, while page 2 of 3
                                // re-enables it and marks this load complete.
                                if (current == bean.getData().getPages()){
                                    taskAdapter.getLoadMoreModule().setEnableLoadMore(false);
                                    taskAdapter.getLoadMoreModule().loadMoreEnd();
                                }else {
                                    taskAdapter.getLoadMoreModule().setEnableLoadMore(true);
                                    taskAdapter.getLoadMoreModule().loadMoreComplete();
                                }
                                // The empty state is re-evaluated only when data and records are
                                // present; a 200 reply without records leaves the views as they
                                // were.
                                showEmptyView();
                            }
                        }
                    }else {
                        ShowToast(bean.getMsg());
                    }
                } catch (Exception e) {
                    // A parse failure empties both lists, not only the task list, and then shows
                    // the empty state.
                    e.printStackTrace();
                    taskAdapterClear();
                    workTaskAdapterClear();
                    showEmptyView();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Timers are cancelled before the list is replaced, so countdowns belonging to the old rows
     * stop.
     */
    private void taskAdapterClear(){
        if (taskAdapter != null){
            taskAdapter.cleanDownTimer();
            taskAdapter.setList(new ArrayList<>());
        }
    }

    private void workTaskAdapterClear(){
        if (workTaskAdapter !=null && workTaskAdapter.getData()!=null){
            workTaskAdapter.setList(new ArrayList<>());
        }
    }

    /**
     * The placeholder appears only when both adapters hold zero items; its button is hidden in
     * every case. For example, 0 tasks and 2 homework rows keep it hidden.
     */
    private void showEmptyView(){
        try {
            if (taskAdapter!=null && taskAdapter.getData()!=null && taskAdapter.getData().size() == 0){
                if (workTaskAdapter!=null && workTaskAdapter.getData()!=null && workTaskAdapter.getData().size() == 0){
                    mViewBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                    mViewBinding.emptyLayout.tvButton.setVisibility(View.GONE);
                }else {
                    mViewBinding.emptyLayout.getRoot().setVisibility(View.GONE);
                    mViewBinding.emptyLayout.tvButton.setVisibility(View.GONE);
                }
            }else {
                mViewBinding.emptyLayout.getRoot().setVisibility(View.GONE);
                mViewBinding.emptyLayout.tvButton.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Forwards the row's values to PaperExamNewNavigator.openHomeWork and wires its callbacks to
     * this fragment: session checks through loginOut, popup dismissal on finish, and toasts for
     * errors and API messages.
     */
    private void openHomeWorkPaper(String pid, String subjectName, String subjectEN, Integer status, Integer state, Integer times,Boolean gradeAssignmentStatus,Boolean workAssignmentStatus) {
        PaperExamNewNavigator.openHomeWork(mContext, pid, subjectName, subjectEN, status, state, times,
                gradeAssignmentStatus, workAssignmentStatus, new PaperExamNewNavigator.HomeWorkOpenCallback() {
                    @Override
                    public boolean onLoginOut(String result) {
                        return loginOut(result);
                    }

                    @Override
                    public void onFinish() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(String msg) {
                        ShowToast(msg);
                    }

                    @Override
                    public void onApiMessage(String msg) {
                        ShowToast(msg);
                    }

                    @Override
                    public void openCorrectActivity(Bundle bundle) {
                        // The bundle is kept in the inherited pdata field as well as being passed
                        // to the correction screen.
                        pdata = bundle;
                        SwitchView(ExamCorrectNewActivity.class, bundle);
                    }
                });
    }

    /**
     * Fetches the report for one student paper by studentPaperId. On code 200 with a data object,
     * it opens HomeWorkReportActivity; otherwise it shows a toast.
     */
    private void getHomeWorkReport(String pid, String subjectName, String subjectEN) {
        Map<String, String> paras = new HashMap<>();
        paras.put("studentPaperId", pid);
        OkGoUtils.get(UrlUtil.REPORT, paras, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                if (loginOut(result)) {
                    return;
                }
                if (response != null && result != null) {
                    try {
                        JSONObject jo = new JSONObject(result);
                        if(jo.optInt("code") ==200){
                            JSONObject rs = jo.optJSONObject("data");
                            // pdata is replaced with a new bundle holding the title, subject,
                            // paper id, token and learner id for the report screen.
                            pdata = new Bundle();
                            pdata.putString("title", subjectName);
                            pdata.putString("subject", SubjectBase.GetSubject(subjectEN).EName);
                            pdata.putString("studentPaperId", pid);
                            pdata.putString("token", Helper.token);
                            pdata.putString("userID", XySpUtils.getStudentInfo().getLearnID());
                            if (rs != null) {
                                // The report JSON travels through the DataStringOfPaper singleton
                                // instead of the bundle, and it must be set before SwitchView
                                // opens the screen.
                                DataStringOfPaper.getInstance().setData(rs.toString());
                                SwitchView(HomeWorkReportActivity.class, pdata);
                            } else {
                                ShowToast("暂无数据");
                            }
                        }else {
                            ShowToast(jo.optString("msg"));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // HTTP failures show a toast with the response's status code.
                ShowToast("获取作业试题失败:" + response.code());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both success and error, so the popup closes on either path.
                dismissLoading();
            }
        });
    }

    private void showLoading(String txt){
        // Posted to the UI thread because callers include ExamService callbacks. The text is set
        // on each call, so the reused popup shows the latest message.
        UIThreadExecutor.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingPopup == null){
                    loadingPopup = new LoadingPopup(mContext);
                    loadingPopup.setPopupGravity(Gravity.CENTER);
                    loadingPopup.showPopupWindow();
                    loadingPopup.setContentInfo(txt);
                }else {
                    loadingPopup.showPopupWindow();
                    loadingPopup.setContentInfo(txt);
                }
            }
        });
    }

    private void dismissLoading(){
        // Does nothing when the popup has never been created.
        UIThreadExecutor.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingPopup != null){
                    loadingPopup.dismiss();
                }
            }
        });
    }

    /**
     * Downloads url into the homework picture directory under name, then offers the file through a
     * share chooser once the download completes.
     */
    private void startDown(String url, String name) {
        // FileDownloader must be set up with a context before getImpl() creates tasks.
        FileDownloader.setup(mContext);
        fileDownloader = FileDownloader.getImpl().create(url).setPath(
                PathUtil.getPIC_Path_HomeWork(mContext) + File.separator + name).setListener(new FileDownloadListener() {

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // The download listener callback may run off the main thread, so the chooser is
                // started on the UI thread.
                UIThreadExecutor.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent textIntent = new Intent();
                        textIntent.setAction(Intent.ACTION_SEND);
                        // The shared path must match the one passed to setPath above, because the
                        // URI is built from the file on disk.
                        textIntent.putExtra(Intent.EXTRA_STREAM, getUriByPath(PathUtil.getPIC_Path_HomeWork(mContext) + File.separator + name));
                        textIntent.setType("*/*");
                        mContext.startActivity(Intent.createChooser(textIntent, name));
                        dismissLoading();
                    }
                });

            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // A paused or failed download only closes the popup and shows nothing to the user.
                dismissLoading();
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                dismissLoading();
            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }
        });
        fileDownloader.start();
    }

    /**
     * The authority is the package name plus ".fileprovider". getUriForFile throws
     * IllegalArgumentException if no provider with that authority covers the path.
     */
    private Uri getUriByPath(String path) {
        String type = "fileprovider";
        String authority = mContext.getPackageName()+"."+type;
        return FileProvider.getUriForFile(mContext,authority,new File(path));
    }

    /**
     * 查询作业列表
     */
    private void getHomeWorkListByParams(){
        // Only page 1 with size 10 is ever requested, so at most ten homework rows are shown.
        Map<String, String> paras = new HashMap<>();
        paras.put("xk", SubjectBase.GetSubject(subjectEn).CName);
        // The fragment's status is mapped, not forwarded: 0 sends "1" and any other value sends
        // "4".
        if (status == 0){
            paras.put("status","1");
        }else {
            paras.put("status","4");
        }
        paras.put("current", "1");
        paras.put("size", "10");
        OkGoUtils.get(UrlUtil.ASSIGNMENTLIST, paras, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                if (loginOut(result)){
                    return;
                }
                try {
                    AssignmentsListBean bean = GsonUtils.fromJson(result,AssignmentsListBean.class);
                    if (bean.getCode() == 200){
                        if (bean.getData() !=null && bean.getData().getRecords() != null && bean.getData().getRecords().size()>0){
                            // The homework list is hidden when there are no records and shown when
                            // there are some.
                            mViewBinding.ryWork.setVisibility(View.VISIBLE);
                            // New rows are appended, so a reload relies on the caller emptying the
                            // adapter first, as the refresh event does.
                            workTaskAdapter.addData(bean.getData().getRecords());
                        }else {
                            mViewBinding.ryWork.setVisibility(View.GONE);
                        }
                    }
                    // The empty state is checked whatever the reply code, because a non-200 reply
                    // leaves this list as it was.
                    showEmptyView();
                } catch (Exception e) {
                    e.printStackTrace();
                    showEmptyView();
                }
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Runs in two passes. With isCreate true, the reply's data is an exam id: types 1 to 3
     * continue in getSaveTrain, and any other type calls back here with isCreate false and that id
     * as ID. With isCreate false, the reply's data holds the question count, trainingId and status
     * used to open the paper.
     */
    public void createOrGetExam(String token, String userId, String chapterId, int type,
                                boolean isCreate, String pointIds, String eID, String chapterName) {
        JSONObject object = new JSONObject();
        try {
            object.put("token", token);
            object.put("userID", userId);
            // The request key is spelled "isCreat", and the service reads the flag under that
            // name.
            object.put("isCreat", isCreate);
            object.put("chapterID", chapterId);
            object.put("type", type);
            object.put("pointIds", pointIds);
            object.put("ID", eID);
            object.put("grade", Helper.grade);
            object.put("term", Helper.termID);
            object.put("termType", Helper.termType);

            // The service call is given the application context. Its callback parses the result on
            // its own thread and moves UI work onto the main thread below.
            ExamService.getOrCreatExam(LauncherApplication.getInstance(),
                    object.toString(), new IActionListener<MessageInfo>() {
                @Override
                public void doAction(View view, MessageInfo data, Object obj) {
                    String result = data.getResult();
                    // The session check runs before the UI post, so loginOut is called from the
                    // callback's own thread.
                    if (result.contains("invalid token")) {
                        loginOut(result);
                        return;
                    }

                    LogUtil.e("result：" + result);
                    UIThreadExecutor.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Code 1 means the service call produced a JSON result. Any other code
                            // shows the raw result as a toast, except "6", which shows a fixed
                            // message instead.
                            if (data.getCode() == 1) {
                                try {
                                    JSONObject obj = new JSONObject(result);
                                    if (obj.optInt("code") == 200){
                                        if(isCreate){
                                            String examID = obj.optString("data");
                                            LogUtil.e("===>获取到examID:" + examID);
                                            // An empty examID or "0" ends the flow here with a
                                            // log line and closes the loading popup.
                                            if(StringHelper.IsEmpty(examID) || examID.equals("0")){
                                                LogUtil.e("训练获取失败");
                                                dismissLoading();
                                                return;
                                            }

                                            // For example, type 1 (from mastery) goes to
                                            // getSaveTrain with the new id, while type 4 or type 0
                                            // calls back here with isCreate false, an empty
                                            // chapterId and the id as ID.
                                            if(type ==1 || type==2 || type==3){
                                                getSaveTrain(userId, examID, type, chapterId, chapterName);
                                            }else{
                                                createOrGetExam(token, userId, "", type,
                                                        false, "", examID, chapterName);
                                            }

                                        }else {
                                            //不是创建请求时，拿到训练数据后在这里跳转
                                            JSONObject data = obj.optJSONObject("data");
                                            if (data != null) {
                                                // getInt throws when quesCount is missing. The catch
                                                // then toasts the raw result and closes the popup.
                                                int quesCount = data.getInt("quesCount");
                                                LogUtil.e("题目数：" + quesCount);

                                                // Type 0 gets the unit-test wording and every other
                                                // type the training wording, both including the
                                                // question count.
                                                String msg = type == 0 ? chapterName + "单元测评开始，共" + quesCount + "道题！" : chapterName + " 训练开始，共" + quesCount + "题！";
                                                if (loadingPopup != null) {
                                                    loadingPopup.setContentInfo(msg);
                                                }
                                                String trainingId = data.optString("trainingId");
                                                Bundle bd = new Bundle();
                                                bd.putString("token", Helper.token);
                                                bd.putString("userID", userId);
                                                bd.putString("examID", trainingId);
                                                bd.putInt("examType", type);
                                                // The second pass is called with an empty chapterId,
                                                // so its bundle usually has no chapterID.
                                                if (!StringHelper.IsEmpty(chapterId)) {
                                                    bd.putString("chapterID", chapterId);
                                                }
                                                bd.putString("learnReportType", "1");
                                                // This local status shadows the fragment's status
                                                // field. Only a value of 1 opens the paper; anything
                                                // else just closes the popup.
                                                int status = data.optInt("status");
                                                if (status == 1) {
                                                    bd.putBoolean("hasRedo", true);
                                                    bd.putBoolean("isIndividuation", false);
                                                    // The paper JSON is handed over through the
                                                    // DataStringOfPaper singleton before the navigator
                                                    // opens the paper.
                                                    DataStringOfPaper.getInstance().setData(data.toString());
                                                    // The popup keeps showing the question count for
                                                    // 2000 ms, after which the paper opens and the popup
                                                    // closes.
                                                    mViewBinding.ryTask.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            PaperExamNewNavigator.open(mContext, bd);
                                                            dismissLoading();
                                                        }
                                                    }, 2000);
                                                } else {
                                                    dismissLoading();
                                                }
                                            } else {
                                                dismissLoading();
                                            }
                                        }
                                    }else {
                                        ToastUtils.showShort(obj.optString("msg"));
                                        dismissLoading();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (data.getResult().equals("6")) {
                                        ToastUtils.showShort("网络异常");
                                    } else {
                                        ToastUtils.showShort(data.getResult());
                                    }
                                    dismissLoading();
                                }
                            } else {
                                if (data.getResult().equals("6")) {
                                    ToastUtils.showShort("网络异常");
                                } else {
                                    ToastUtils.showShort(data.getResult());
                                }
                                dismissLoading();
                            }
                        }
                    });

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the saved training for an exam id and branches on its top-level "Status": 1 opens the
     * paper, 2 returns to createOrGetExam with isCreate false, 5 opens the correction screen, and
     * anything else closes the popup. A code other than 1 also falls back to createOrGetExam with
     * isCreate false.
     */
    private void getSaveTrain(String userId, String examID, int type, String chapterId, String chapterName){
        LogUtil.e("loadData:"+examID+", "+type+", "+chapterId+", "+chapterName);
        ExamService.getSaveTrain(LauncherApplication.getInstance(), examID, userId, true, null, new IActionListener<MessageInfo>() {
            @Override
            public void doAction(View v, MessageInfo o, Object o2) {
                String result = o.getResult();
                if (result.contains("invalid token")) {
                    loginOut(result);
                    return;
                }

                if (o.getCode() == 1) {
                    String result1 = o.getResult();
                    try {
                        JSONObject resultObject = new JSONObject(result1);
                        // "Data" is a JSON string nested inside the reply and is parsed a second
                        // time. A missing key gives an empty string, which makes the JSONObject
                        // constructor throw into the catch.
                        String Data = resultObject.optString("Data");
                        JSONObject Data1Obj = new JSONObject(Data);
                        int quesCount = Data1Obj.getInt("quesCount");

                        String msg = type == 0 ? chapterName + "单元测评开始，共" + quesCount + "道题！" : chapterName + " 训练开始，共" + quesCount + "题！";
                        // Only the popup text update is posted to the UI thread. The bundle is
                        // built on the callback's thread, and postDelayed below runs its runnable
                        // on the main thread.
                        UIThreadExecutor.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadingPopup != null) {
                                    loadingPopup.setContentInfo(msg);
                                }
                            }
                        });

                        Bundle bd = new Bundle();
                        bd.putString("token", Helper.token);
                        bd.putString("userID", userId);
                        bd.putString("examID", examID);
                        bd.putInt("examType", type);
                        bd.putString("chapterID", chapterId);
                        bd.putString("learnReportType", "1");
                        // The status is read from the top-level "Status" key here, not from inside
                        // Data as createOrGetExam reads it.
                        int status = resultObject.optInt("Status");
                        LogUtil.e("===>status:"+status);
                        if (status == 1) {
                            bd.putBoolean("hasRedo", true);
                            bd.putBoolean("isIndividuation", false);
                            // Unlike createOrGetExam's status-1 path, this bundle also sets state
                            // 1, hides the state, and passes reviewerType 0 and homeWorkStatus 1.
                            bd.putInt("state", 1);
                            bd.putBoolean("isShowState", false);
                            bd.putInt("reviewerType", 0);
                            bd.putInt("homeWorkStatus", 1);

                            DataStringOfPaper.getInstance().setData(Data1Obj.toString());
                            mViewBinding.ryTask.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    PaperExamNewNavigator.open(mContext, bd);
                                    dismissLoading();
                                }
                            }, 2000);
                        } else if (status == 2) {
                            // Status 2 repeats createOrGetExam as a fetch with isCreate false,
                            // using the same exam id and an empty chapterId.
                            createOrGetExam(Helper.token, userId, "", type, false, "", examID, chapterName);
                        } else if (status == 5) {

                            bd.putBoolean("hasRedo", true);
                            bd.putBoolean("isIndividuation", false);
                            bd.putInt("state", 5);
                            String c = resultObject.toString();
                            // The whole reply, not only Data, is stored in DataOfExamString for
                            // the correction screen.
                            DataOfExamString.getInstance().setData(c);
                            mViewBinding.ryTask.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    SwitchView(ExamCorrectActivity.class, bd);
                                    dismissLoading();
                                }
                            }, 2000);
                        } else {
                            dismissLoading();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        dismissLoading();
                    }
                } else {
                    LogUtil.e("重新调用createOrGetExam");
                    // Any non-1 code falls back to fetching the exam directly instead of showing
                    // an error.
                    createOrGetExam(Helper.token, userId, "", type, false, "", examID, chapterName);
                }
            }
        });
    }

    /**
     * Asks for the chapter's mastery by bookId and chapterId, then starts createOrGetExam with a
     * training type chosen from it. Every path that ends normally hands the popup on to that call.
     */
    public void getChapterMastery(TaskListBean.DataBean.RecordsBean.LessonsStepCourseStudyVosBean chapterDetail) {
        OkGoUtils.get(UrlUtil.GET_MASTERY + "?bookId="+chapterDetail.getBookId()+"&chapterId="+chapterDetail.getChapterId(), null, HeadUtils.ProductionHeader(), new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                if(result.contains("invalid token")){
                    loginOut(result);
                    return;
                }
                try {
                    MasteryBean bean = GsonUtils.fromJson(result, MasteryBean.class);
                    // An empty data list makes get(0) throw into the catch, which shows a
                    // server-error toast and closes the popup.
                    if (bean != null && bean.getData() != null && bean.getData().get(0)!=null && bean.getData().get(0).getTrainCollect()!=null) {

                        // The first entry of type 1 starts the createOrGetExam call. A mastery
                        // other than -1 and 100 selects type 4; otherwise type 1 is used. With no
                        // type-1 entry, type 1 is requested.
                        boolean started = false;
                        // For example, a trainCollect list of [type 2, type 1 with mastery 100]
                        // stops at the second entry and requests type 1, while mastery 60 on that
                        // entry would request type 4.
                        for (int i = 0; i < bean.getData().get(0).getTrainCollect().size(); i++) {
                            MasteryBean.DataBean.TrainCollectBean trainCollectBean = bean.getData().get(0).getTrainCollect().get(i);

                            if (trainCollectBean.getType() == 1) {
                                started = true;

                                if (trainCollectBean.getMastery() != -1 && trainCollectBean.getMastery() != 100) {

                                    createOrGetExam(Helper.token, XySpUtils.getLearnID(), chapterDetail.getChapterId(), 4, true, "","", chapterDetail.getName());
                                } else {
                                    createOrGetExam(Helper.token, XySpUtils.getLearnID(), chapterDetail.getChapterId(), 1, true, "", "", chapterDetail.getName());
                                }
                                break;
                            }
                        }
                        if (!started) {
                            createOrGetExam(Helper.token, XySpUtils.getLearnID(), chapterDetail.getChapterId(), 1, true, "", "", chapterDetail.getName());
                        }
                    }else {
                        // Missing data, a null first entry or a null trainCollect list all fall
                        // back to type 1.
                        createOrGetExam(Helper.token, XySpUtils.getLearnID(), chapterDetail.getChapterId(), 1, true, "", "", chapterDetail.getName());
                    }

                } catch (Exception e) {
                    ToastUtils.showShort("服务端异常");
                    dismissLoading();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Only network errors close the popup here; on success it stays open for the
                // createOrGetExam chain.
                dismissLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 添加学习资料记录
     * @param sourceId
     */
    private void recordAdd(String sourceId, String type) {
        // The view is recorded with a GET request and the reply is ignored, so a failed record is
        // never reported.
        OkGoUtils.get(UrlUtil.recordAdd +"?sourceId="+sourceId+ "&type="+type, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    private void showErrorToast() {
        // Closes the popup first, then shows the text_no_questions string resource.
        dismissLoading();
        ShowToast(getString(R.string.text_no_questions));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Events can still reach showMessageEventBus after the view is destroyed and before this
        // call, because unregistering happens only here.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void refresh() {

    }
}
