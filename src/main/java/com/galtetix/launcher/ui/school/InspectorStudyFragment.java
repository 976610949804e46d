package com.galtetix.launcher.ui.school;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.BaseFragment;
import com.galtetix.launcher.HtmlShow;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.R;
import com.galtetix.launcher.UserDetailsActivity;
import com.galtetix.launcher.adapter.UserDetailsSubjectAdapter;
import com.galtetix.launcher.aiutils.AIHelper;
import com.galtetix.launcher.bean.BaseResponseBean;
import com.galtetix.launcher.bean.EventData;
import com.galtetix.launcher.bean.EverydaySignInBoolBean;
import com.galtetix.launcher.bean.LearnUserIntegralInfoBean;
import com.galtetix.launcher.bean.LocalStudentSubjectBean;
import com.galtetix.launcher.bean.MasteryBean;
import com.galtetix.launcher.bean.MessageBean;
import com.galtetix.launcher.bean.TaskHomepageBean;
import com.galtetix.launcher.bean.TaskListBean;
import com.galtetix.launcher.bean.UserBean;
import com.galtetix.launcher.databinding.FragmentInspectorStudyBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.TimeStudy;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.popupwindow.IntegralAnimationPopup;
import com.galtetix.launcher.popupwindow.LoadingPopup;
import com.galtetix.launcher.service.train.ExamService;
import com.galtetix.launcher.ui.integral.IntegralAwardActivity;
import com.galtetix.launcher.ui.school.adapter.SchoolTaskListAdapter;
import com.galtetix.launcher.ui.train.ExamCorrectActivity;
import com.galtetix.launcher.ui.train.ExamCorrectNewActivity;
import com.galtetix.launcher.ui.train.HomeWorkReportActivity;
import com.galtetix.launcher.ui.train.PaperExamNewNavigator;
import com.galtetix.launcher.ui.train.util.DataOfExamString;
import com.galtetix.launcher.ui.train.util.DataStringOfPaper;
import com.galtetix.launcher.util.ApiHelper;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.LiveDataBus;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.LoginUtil;
import com.galtetix.launcher.util.MediaPlayerUtil;
import com.galtetix.launcher.util.NetClickUtils;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.service.MessageInfo;
import com.galtetix.service.listener.IListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

/**
 * 学习
 */
public class InspectorStudyFragment extends BaseFragment {
    /**
     * Created in onCreateView. Every view access goes through it, including from network
     * callbacks, which is why refresh checks it for null first.
     */
    private FragmentInspectorStudyBinding mViewBinding;
    /**
     * Holds the last user parsed by getAllUser. The UI runnable that getAllUser posts reads it,
     * along with the school and class text.
     */
    private UserBean userBean;
    /**
     * Created in initView. The EventBus handler and the other helpers check it for null, so an
     * event that arrives before the view exists is ignored.
     */
    private SchoolTaskListAdapter taskAdapter;
    /**
     * Created lazily by the first showLoading call and reused after that. dismissLoading only
     * hides it and never clears the field.
     */
    private LoadingPopup loadingPopup;
    private final String[] QUE_LEVEL = new String[]{"容易", "中等", "困难"};
    private final Random random = new Random();
    /**
     * Set from the everydaySignInBool response. While it is true, a tap on the check-in animation
     * does nothing. It starts as false, so a tap before the first response still goes through.
     */
    private boolean isSign = false;
    /**
     * onResume reloads the task list only while this is true, and then resets it to true. The
     * image preview clears it, so returning from the preview skips exactly one reload.
     */
    private boolean isRefresh = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates from the fragment's own getLayoutInflater, so the passed inflater and container
        // are not used and the root is not attached here.
        mViewBinding = FragmentInspectorStudyBinding.inflate(getLayoutInflater());
        // EventBus throws if the same subscriber registers twice. The check lets onCreateView run
        // again for a recreated view while the single registration from the first run stays in
        // place until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must come after the binding exists, because initView and the initData call it makes both
        // read mViewBinding.
        initView();
        return mViewBinding.getRoot();
    }

    /**
     * POSTING delivers the event on the poster's own thread. On the refresh code this starts a
     * network request from that thread through getTaskList.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void showMessageEventBus(EventData eventData) {
        // On logout, only cleanDown runs and the list is not fetched again. On refreshTask,
        // cleanDown runs and the list is then reloaded. Both cases are skipped while taskAdapter
        // is still null.
        if (eventData.getCode() == EventBusUtils.getInstance().loginOut) {
            if (taskAdapter != null) {
                taskAdapter.cleanDown();
            }
        } else if (eventData.getCode() == EventBusUtils.getInstance().refreshTask) {
            if (taskAdapter != null) {
                taskAdapter.cleanDown();
                getTaskList();
            }

        }
    }

    @Override
    protected void refresh() {
        // The base class may call refresh before the view is created or after it is destroyed.
        // Without this guard, the check-in callback would write to views that do not exist.
        if (mViewBinding == null || getView() == null) {
            return;
        }
        // Only the check-in state and the ranking are refreshed here. Points, user info and tasks
        // are reloaded elsewhere.
        everydaySignInBool();
    }

    private void initView() {
        taskAdapter = new SchoolTaskListAdapter();
        // The task list is a plain vertical list that uses the adapter created just above. Later
        // fetches only replace the adapter's data.
        mViewBinding.ryTask.setLayoutManager(new LinearLayoutManager(getContext()));
        mViewBinding.ryTask.setAdapter(taskAdapter);

        // The Lottie animation is loaded from the assets file by name. It is reset to progress 0
        // and then played, so it always starts from the beginning when the view is built.
        mViewBinding.lottieSignIn.setAnimation("sign_lottie.json");
        mViewBinding.lottieSignIn.setProgress(0);
        mViewBinding.lottieSignIn.playAnimation();

        // The avatar and the user-info block both open the user details screen with request code
        // 100. The avatar uses the NetClickUtils repeat-click guard, and the block uses the
        // ClickUtils guard.
        mViewBinding.imgHead.setOnClickListener(v -> {
            if (NetClickUtils.isMultiClickClick(mContext)) {
                SwitchView(UserDetailsActivity.class, new Bundle(), 100);
            }
        });

        mViewBinding.clUserinfo.setOnClickListener(v -> {
            if (ClickUtils.isMultiClickClick(mContext)) {
                SwitchView(UserDetailsActivity.class, new Bundle(), 100);
            }
        });

        mViewBinding.mllIntegral.setOnClickListener(v -> {
            if (NetClickUtils.isMultiClickClick(mContext)) {
                SwitchView(IntegralAwardActivity.class);
            }
        });

        // The "more" link opens the task screen with argument 0. The empty-state button further
        // down opens it with 1.
        mViewBinding.tvMore.setOnClickListener(v -> {
            StudyTaskActivity.openActivity(getContext(), 0);
        });

        mViewBinding.lottieSignIn.setOnClickListener(v -> {
            if (NetClickUtils.isMultiClickClick(mContext)) {
                // The points popup and the sound play right away, before the server has confirmed
                // anything. On a 200 reply, everydaySignIn reloads the points and check-in state,
                // which swaps the animation for the static icon.
                if (!isSign) {
                    IntegralAnimationPopup animationPopup = new IntegralAnimationPopup(mContext);
                    animationPopup.setPopupGravity(Gravity.CENTER);
                    // Both the show and dismiss animations scale from the centre, so the popup
                    // grows in and shrinks out around the same point.
                    animationPopup.setShowAnimation(AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow());
                    animationPopup.setDismissAnimation(AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss());
                    animationPopup.showPopupWindow();
                    everydaySignIn();
                    MediaPlayerUtil.getInstance().audioClickPlayerPlayer(R.raw.get_points);
                }

            }
        });
        // initData runs last so that the observers and the first requests start only after the
        // list and all the click handlers are in place.
        initData();
    }


    @Override
    public void onResume() {
        super.onResume();
        // On the first resume, isRefresh is still true from its initialiser. The listeners are
        // installed and the list is fetched at that point, not in initView.
        if (isRefresh) {
            initTaskList();
        }
        isRefresh = true;
    }

    private void initData() {
        // The observer is tied to the view lifecycle, so a post on the "updataname" key reloads
        // the profile only while this fragment's view is alive.
        LiveDataBus.get().with("updataname").observe(getViewLifecycleOwner(), o -> {
            getAllUser();
        });
        // The three requests are independent and their responses may arrive in any order. Each one
        // fills only its own views.
        learnUserIntegralInfo();
        everydaySignInBool();
        getAllUser();
    }


    private void initTaskList() {
        // object1 is the assignment. A null object2 means the assignment itself was tapped, and a
        // non-null object2 means its attached file was tapped. A wrong object type would throw
        // ClassCastException, which this listener does not catch.
        taskAdapter.setiActionListener(new IActionListener() {
            @Override
            public void doAction(View view, Object object1, Object object2) {
                if (ClickUtils.isMultiClickClick(mContext)) {
                    TaskListBean.DataBean.RecordsBean.LessonsStepCourseStudyVosBean.AssignmentsVosBean item = (TaskListBean.DataBean.RecordsBean.LessonsStepCourseStudyVosBean.AssignmentsVosBean) object1;
                    if (object2 == null) {
                        // A submitted assignment takes one of four paths in this order: reviewer
                        // type 0 shows "wait for the teacher"; status 3 with a false assignment
                        // status shows "expired" and returns; a true correct status opens the
                        // report; anything else reopens the paper.
                        if (item.getSubmitStatus()) {
                            if (item.getReviewerType() == 0) {
                                dismissLoading();
                                AlertSingle(mContext, "", "请等待老师批改", "", "确认", false, 0, true, true, new IActionListener<Dialog>() {
                                    @Override
                                    public void doAction(View view, Dialog item, Object object) {
                                        item.dismiss();
                                    }
                                });
                            } else {
                                if (item.getStatus() == 3 && !item.getAssignmentStatus()) {
                                    AlertSingle(mContext, "", "此作业已过期!", "", "确认", false, 0, true, true, new IActionListener<Dialog>() {
                                        @Override
                                        public void doAction(View view, Dialog item, Object object) {
                                            item.dismiss();
                                        }
                                    });
                                    return;
                                }
                                if (item.getCorrectStatus() && item.getCorrectStatus()) {
                                    showLoading("正在生成作业中...");
                                    getHomeWorkReport(item.getStudentPaperId(), item.getAssignmentName()
                                            , item.getSubjectEN());
                                } else {
                                    showLoading("正在生成作业中...");
                                    // Here a null times value is passed as 0. In the branch for
                                    // work not yet submitted, times is passed through unchanged.
                                    openHomeWorkPaper(item.getStudentPaperId(), item.getAssignmentName(), item.getSubjectEN(), item.getReviewerType(), item.getStatus(), item.getTimes() != null ? Integer.valueOf(item.getTimes()) : 0, item.getCorrectStatus(), item.getSubmitStatus());
                                }
                            }
                        } else {
                            // Work that has not been submitted always opens the paper for
                            // answering, with no date or status check in this listener.
                            showLoading("正在生成作业中...");
                            openHomeWorkPaper(item.getStudentPaperId(), item.getAssignmentName(), item.getSubjectEN(), item.getReviewerType(), item.getStatus(), item.getTimes(), item.getCorrectStatus(), item.getSubmitStatus());
                        }
                    } else {
                        // The viewer is chosen by a substring test on the suffix, in order: png or
                        // jpg goes to the in-app preview, mp4 to the video player, mp3 to the
                        // HtmlShow page, pdf to the PDF screen, and anything else, such as a docx,
                        // to an online document viewer with the file URL appended as its src.
                        String fileSuffixName = AppUtils.getSuffixName(item.getFileUrl());
                        if (fileSuffixName.contains(".png") || fileSuffixName.contains(".jpg")) {
                            //查看图片资源
                            isRefresh = false;
                            // The preview takes a list of LocalMedia, so the single image URL is
                            // wrapped in a one-item list and opened at index 0.
                            ArrayList<LocalMedia> images = new ArrayList<>();
                            LocalMedia image = new LocalMedia();
                            image.setPath(item.getFileUrl());
                            images.add(image);
                            AIHelper.picturePreview(requireActivity(), 0, images);
                            dismissLoading();
                        } else {
                            if (fileSuffixName.contains(".mp4")) {
                                ReSourcesVideoPlayActivity.openActivity(mContext, item.getFileUrl(), "我的资源");
                            } else if (fileSuffixName.contains(".mp3")) {
                                //录音
                                Bundle bundle = new Bundle();
                                bundle.putString("url", item.getFileUrl());
                                bundle.putString("title", "我的资源");
                                SwitchView(HtmlShow.class, bundle);
                            } else if (fileSuffixName.contains(".pdf")) {
                                //pdf
                                OpenPdfActivity.openActivity(mContext, item.getFileUrl());
                            } else {
                                //其他文档用在线 Office 查看
                                Bundle bundle = new Bundle();
                                bundle.putString("url", "https://view.officeapps.live.com/op/view.aspx?src=" + item.getFileUrl());
                                bundle.putString("title", "我的资源");
                                SwitchView(HtmlShow.class, bundle);
                            }
                            // A view record of type "1" is sent for every resource that is not an
                            // image. Image previews return before reaching this call, so they are
                            // not recorded.
                            recordAdd(item.getId(), "1");
                        }
                    }

                }

            }
        });

        taskAdapter.setWorkiActionListener((view, o, object) -> {
            if (ClickUtils.isMultiClickClick(mContext)) {
                try {
                    TaskListBean.DataBean.RecordsBean.LessonsStepCourseStudyVosBean item = (TaskListBean.DataBean.RecordsBean.LessonsStepCourseStudyVosBean) o;
                    // Statuses 0 and 1 go to answering, after the start and end times are checked.
                    // Any other status goes to the report or to the "wait for the teacher" dialog.
                    if (item.getStatus() == 0 || item.getStatus() == 1) {
                        // TimeUtils parses with its default pattern. An exception anywhere in this
                        // block, for example from a date that fails to parse, is caught below and
                        // only printed, so no dialog or loading popup appears.
                        Date start = TimeUtils.string2Date(item.getStartDate());
                        Date stop = TimeUtils.string2Date(item.getEndDate());
                        Date now = new Date();
                        //开始时间未到
                        if (start.after(now)) {
                            AlertSingle(mContext, "", "此作业还未到开始答题时间！", "开始作答时间: " + item.getStartDate(), "确认", false, 0, true, true, new IActionListener<Dialog>() {
                                @Override
                                public void doAction(View view, Dialog item, Object object) {
                                    item.dismiss();
                                }
                            });
                            return;
                        }

                        //结束时间
                        if (stop.before(now) && item.getAssignmentStatus() != null && !item.getAssignmentStatus()) {
                            AlertSingle(mContext, "", "作业答题时间已过，不能继续作答！", "结束作答时间: " + item.getEndDate(), "确认", false, 0, true, true, new IActionListener<Dialog>() {
                                @Override
                                public void doAction(View view, Dialog item, Object object) {
                                    item.dismiss();
                                }
                            });
                            return;
                        }

                        showLoading("正在生成作业中...");
                        // The numeric subject is mapped through SubjectBase to its English name,
                        // which the paper screen expects.
                        openHomeWorkPaper(item.getStudentPaperId(), item.getAssignmentName(), SubjectBase.GetSubject(item.getSubject()).EName, item.getReviewerType(), item.getStatus(), item.getTimes() != null ? Integer.valueOf(item.getTimes()) : 0, item.getCorrectStatus(), item.getSubmitStatus());
                    } else {
                        // The report opens when the work is corrected, when reviewer type is null,
                        // or when reviewer type is 1. Only a work item that is uncorrected and has
                        // another reviewer type gets the waiting dialog.
                        if (item.getCorrectStatus() || item.getReviewerType() == null || item.getReviewerType() == 1) {
                            showLoading("正在生成作业中...");
                            getHomeWorkReport(item.getStudentPaperId(), item.getAssignmentName()
                                    , SubjectBase.GetSubject(item.getSubject()).EName);
                        } else {
                            AlertSingle(requireContext(), "", "请等待老师批改", "", "确认", false, 0, true, true, new IActionListener<Dialog>() {
                                @Override
                                public void doAction(View view, Dialog item, Object object) {
                                    item.dismiss();
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        taskAdapter.setLiberalArtsListener((view, o, object) -> {
            if (ClickUtils.isMultiClickClick(mContext)) {
                TaskListBean.DataBean.RecordsBean.LessonsStepCourseStudyVosBean item = (TaskListBean.DataBean.RecordsBean.LessonsStepCourseStudyVosBean) o;
                // Starts the study timer keyed by the subject enum as a string, then shows the
                // loading popup with empty text until the exam flow finishes.
                TimeStudy.startTask(item.getSubjectEnum()+"");
                showLoading("");
                // Only subjects that SubjectBase does not count as science go on to the exam
                // request.
                if (!SubjectBase.IsScienceSubject(SubjectBase.GetSubject(item.getSubjectEnum()).Id)) {
                    //文科
                    //判断当前课程是否做完单元测评
                    if (StringHelper.IsNullString(item.getUnitChapterId())) {
                        getChapterMastery(item);
                    } else {
                        //直接进入做练习
                        createOrGetExam(Helper.token, XySpUtils.getLearnID(), item.getUnitChapterId(), 0, true, "", "", item.getName());
                    }
                }
            }
        });

        mViewBinding.emptyLayout.tvButton.setOnClickListener(v -> {
            StudyTaskActivity.openActivity(mContext, 1);
        });
        // The list is fetched only after all three listeners are set, so the rows that arrive
        // already have working click handlers.
        getTaskList();
    }


    /**
     * 获取积分信息
     */
    private void learnUserIntegralInfo() {
        // A non-200 code shows the server message. A parse error or missing data is only printed,
        // and the balance shown earlier stays on screen.
        OkGoUtils.get(UrlUtil.LEARNUSERINTEGRALINFO + "?learnUserId=" + XySpUtils.getLearnID(), null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (loginOut(body)) {
                    return;
                }
                try {
                    LearnUserIntegralInfoBean bean = GsonUtils.fromJson(body, LearnUserIntegralInfoBean.class);
                    if (bean.getCode() == 200) {
                        // A missing remaining-points value is shown as "0" so the balance field is
                        // never left empty.
                        if (bean.getData().getSurplusIntegral() != null) {
                            mViewBinding.tvCoinNum.setText(bean.getData().getSurplusIntegral());
                        } else {
                            mViewBinding.tvCoinNum.setText("0");
                        }
                    } else {
                        ToastUtils.showShort(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 添加点阅记录
     */
    private void recordAdd(String sourceId, String type) {
        // The response is ignored, so a failed record call has no visible effect.
        OkGoUtils.get(UrlUtil.recordAdd + "?sourceId=" + sourceId + "&type=" + type, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

            }
        });
    }


    /**
     * 判断是否已签到
     */
    private void everydaySignInBool() {
        OkGoUtils.get(UrlUtil.EVERYDAYSIGNINBOOL + "?learnUserId=" + XySpUtils.getLearnID(), null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (loginOut(body)) {
                    return;
                }
                try {
                    EverydaySignInBoolBean bean = GsonUtils.fromJson(body, EverydaySignInBoolBean.class);
                    if (bean.getCode() == 200) {
                        // INVISIBLE keeps the animation's space in the layout while the static
                        // icon takes its place. The reverse case uses GONE for the icon.
                        isSign = bean.getData().isEverydaySignInBool();
                        if (isSign) {
                            mViewBinding.lottieSignIn.setVisibility(View.INVISIBLE);
                            mViewBinding.ivSignIn.setVisibility(View.VISIBLE);
                        } else {
                            mViewBinding.lottieSignIn.setVisibility(View.VISIBLE);
                            mViewBinding.ivSignIn.setVisibility(View.GONE);
                        }

                        if (bean.getData().getLearnUserIntegralVoBuilder() != null) {
                            // The ranking label is shown only for ranks 1 to 10. For example, rank
                            // 3 is shown and rank 11 is hidden, but the text is filled in either
                            // way.
                            if (bean.getData().getLearnUserIntegralVoBuilder().getRanking() > 10) {
                                mViewBinding.tvRanking.setVisibility(View.GONE);
                            } else {
                                mViewBinding.tvRanking.setVisibility(View.VISIBLE);
                            }
                            mViewBinding.tvRanking.setText(getString(R.string.text_ranking, String.valueOf(bean.getData().getLearnUserIntegralVoBuilder().getRanking())));
                        } else {
                            mViewBinding.tvRanking.setVisibility(View.GONE);
                        }
                    } else {
                        ShowToast(bean.getMsg());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 获取用户信息
     */
    private void getAllUser() {
        LoginUtil.getAllUser(new IListener() {
            @Override
            public void onReceiveResult(MessageInfo messageInfo) {
                // The callback may run off the UI thread. For that reason, parsing happens here
                // and the view updates are posted below through UIThreadExecutor.
                try {
                    //放一个是否登陆过期的判断
                    if (loginOut(messageInfo.getResult())) {
                        return;
                    }
                    Type userListType = new TypeToken<MessageBean<List<UserBean>>>() {
                    }.getType();
                    MessageBean<List<UserBean>> queryUserBean = GsonUtils.fromJson(messageInfo.getResult(), userListType);
                    //当前只会有一个数据
                    userBean = LoginUtil.requireSingleUser(queryUserBean);
                    LoginUtil.applyUserBeanToLocal(userBean);
                    UIThreadExecutor.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LocalStudentSubjectBean bean = XySpUtils.getStudentInfo();
                            // When no local student info exists, none of the header views are
                            // updated.
                            if (bean != null) {
                                UserDetailsSubjectAdapter adapter = new UserDetailsSubjectAdapter();
                                adapter.setTextColor(R.color.white);
                                adapter.setSubjectColor(R.color.color_white_transparent_50);
                                // A grid with a span of 1 lays out the subject versions as a
                                // single column.
                                mViewBinding.rySubjectVersion.setLayoutManager(new GridLayoutManager(mContext, 1));
                                mViewBinding.rySubjectVersion.setAdapter(adapter);
                                adapter.addData(userBean.getVersions());
                                adapter.setOnItemClickListener((adapter1, view, position) -> {
                                    if (ClickUtils.isMultiClickClick(mContext)) {
                                        Bundle bundle = new Bundle();
                                        SwitchView(UserDetailsActivity.class, bundle, 100);
                                    }
                                });

                                mViewBinding.tvUsername.setText(userBean.getNickName());
                                String sys;
                                String term;
                                // An academic value of 1 gives the first system label, and any
                                // other value gives the second. A term id of 1 or 2 gives upper or
                                // lower term, and any other id gives the whole-year label.
                                if (userBean.getAcademic() == 1) {
                                    sys = "六三制";
                                } else {
                                    sys = "五四制";
                                }

                                if (userBean.getTermId() == 1) {
                                    term = "上学期";
                                } else if (userBean.getTermId() == 2) {
                                    term = "下学期";
                                } else {
                                    term = "全学期";
                                }
                                mViewBinding.tvGradeValue.setText(SubjectBase.GetGrade(bean.getGrade()).Name);
                                mViewBinding.tvSemesterValue.setText(term);
                                mViewBinding.tvSystemValue.setText(sys);

                                // The VIP label is only ever made visible here, never hidden. It
                                // shows when Helper.ISVIP is set and ApiHelper.isEVip is false.
                                if (Helper.ISVIP) {
                                    if (!ApiHelper.isEVip()) {
                                        mViewBinding.tvVip.setVisibility(View.VISIBLE);
                                    }
                                }

                                // These two values are set again from the local student info.
                                // Because they are set last, they are what the screen shows, not
                                // the userBean values set above.
                                mViewBinding.tvUsername.setText(bean.getNickName());
                                mViewBinding.tvGradeValue.setText(SubjectBase.GetGrade(bean.getGrade()).Name);
                                // Disk and memory caching are both skipped, so a new avatar at the
                                // same URL shows up at once. A failed load falls back to the
                                // default avatar drawable.
                                Glide.with(mContext).load(bean.getAvatar()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).error(R.drawable.icon_user_female).into(mViewBinding.imgHead);
                            }
                        }
                    });
                    // The school and class names are joined with no separator, for example
                    // "SchoolA" followed by "Class2" gives "SchoolAClass2".
                    updateSchoolAndGradeMarquee(userBean.getOrgName() + userBean.getClassName());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void disConnect() {
            }

            @Override
            public void onUnKnow() {
            }
        });
    }

    private void updateSchoolAndGradeMarquee(String text) {
        final android.widget.TextView tvSchoolAndGrade = mViewBinding.tvSchoolAndGrade;
        tvSchoolAndGrade.setText(text);
        // The measurement is posted so that it runs after layout, when the width is known. A width
        // that is still 0 leaves the selected state unchanged.
        tvSchoolAndGrade.post(() -> {
            int width = tvSchoolAndGrade.getWidth();
            int availableWidth = width - tvSchoolAndGrade.getPaddingLeft() - tvSchoolAndGrade.getPaddingRight();
            if (availableWidth <= 0) {
                return;
            }
            float textWidth = tvSchoolAndGrade.getPaint().measureText(text);
            // With a marquee ellipsize, the selected state is what starts the scrolling. For
            // example, a width of 300 with 10 px padding on each side leaves 280, so text
            // measuring 320 is selected and text measuring 200 is not.
            tvSchoolAndGrade.setSelected(textWidth > availableWidth);
        });
    }

    public void getTaskList() {
        OkGoUtils.get(UrlUtil.get_taskHomepage, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (loginOut(body)) {
                    return;
                }
                try {
                    TaskHomepageBean bean = GsonUtils.fromJson(body, TaskHomepageBean.class);
                    if (bean.getCode() == 200) {
                        // The old rows are cleared only when a 200 reply carries data. Any other
                        // reply leaves the current list on screen.
                        if (taskAdapter != null && bean.getData() != null) {
                            taskAdapterClear();
                            taskAdapter.addData(bean.getData());
                        }
                    }
                    // The empty state is rechecked after both success and failure, so it always
                    // matches whatever the adapter now holds.
                    showEmptyView();
                } catch (Exception e) {
                    e.printStackTrace();
                    showEmptyView();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }


    private void taskAdapterClear() {
        if (taskAdapter != null) {
            taskAdapter.cleanDown();
            // cleanDown runs before the list is replaced, so the adapter gets to act on its
            // current items before they are dropped.
            taskAdapter.setList(new ArrayList<>());
        }
    }


    private void showEmptyView() {
        try {
            // The empty layout and its button are shown only when the adapter's data list exists
            // and has zero items. A null list hides them.
            if (taskAdapter != null && taskAdapter.getData() != null && taskAdapter.getData().size() == 0) {
                mViewBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                mViewBinding.emptyLayout.tvButton.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.emptyLayout.getRoot().setVisibility(View.GONE);
                mViewBinding.emptyLayout.tvButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 打开作业试卷
     */
    private void openHomeWorkPaper(String studentPaperId, String HomeWorkName, String subjectEN, Integer reviewerType, Integer state, Integer homeWorkStatus, Boolean xyCorrectStatus, Boolean submitStatus) {
        // The navigator does the request and decides which screen to open. This callback only
        // handles the login check, closes the loading popup when the request finishes, shows error
        // text, and stores the correction bundle in pdata before opening the correction screen.
        PaperExamNewNavigator.openHomeWork(mContext, studentPaperId, HomeWorkName, subjectEN, reviewerType, state, homeWorkStatus, xyCorrectStatus, submitStatus, new PaperExamNewNavigator.HomeWorkOpenCallback() {
            @Override
            public boolean onLoginOut(String result) {
                return loginOut(result);
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onError(String result) {
                ShowToast(result);
            }

            @Override
            public void onApiMessage(String msg) {
                ShowToast(msg);
            }

            @Override
            public void openCorrectActivity(Bundle bundle) {
                pdata = bundle;
                SwitchView(ExamCorrectNewActivity.class, bundle);
            }
        });
    }

    /**
     * 查看作业报告
     */
    private void getHomeWorkReport(String studentPaperId, String homeWorkName, String subject) {
        Map<String, String> map = new HashMap<>();
        map.put("studentPaperId", studentPaperId);
        // The paper id is sent as a query parameter. onFinish closes the loading popup after both
        // success and error.
        OkGoUtils.get(UrlUtil.REPORT, map, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (loginOut(body)) {
                    return;
                }
                try {
                    if (response != null) {
                        if (body != null) {
                            JSONObject jsonObject = new JSONObject(body);
                            if (jsonObject.optInt("code") == 200) {
                                JSONObject dataJsonObj = jsonObject.optJSONObject("data");
                                if (dataJsonObj != null) {
                                    // The report data is passed through the DataStringOfPaper
                                    // singleton, not the bundle. The bundle carries only ids, the
                                    // title, the subject and the token.
                                    pdata = new Bundle();
                                    pdata.putString("title", homeWorkName);
                                    pdata.putString("subject", SubjectBase.GetSubject(subject).EName);
                                    pdata.putString("studentPaperId", studentPaperId);
                                    pdata.putString("token", Helper.token);
                                    pdata.putString("userID", XySpUtils.getStudentInfo().getLearnID());
                                    DataStringOfPaper.getInstance().setData(dataJsonObj.toString());
                                    SwitchView(HomeWorkReportActivity.class, pdata);
                                } else {
                                    ShowToast("暂无数据");
                                }
                            } else {
                                ShowToast(jsonObject.optString("msg"));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ShowToast("获取作业试题失败:" + response.code());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }

    /**
     * 显示弹窗
     */

    private void showLoading(String content) {
        // The popup is built once and then reused, and its text is updated on every call. Callers
        // are click handlers that run on the UI thread, so this is not posted.
        if (loadingPopup == null) {
            loadingPopup = new LoadingPopup(mContext);
            loadingPopup.setPopupGravity(Gravity.CENTER);
            loadingPopup.showPopupWindow();
            loadingPopup.setContentInfo(content);
        } else {
            loadingPopup.showPopupWindow();
            loadingPopup.setContentInfo(content);
        }
    }

    /**
     * 关闭弹窗
     */
    private void dismissLoading() {
        // This is posted to the UI thread because it is called from network and service callbacks
        // as well as from click handlers.
        UIThreadExecutor.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingPopup != null) {
                    loadingPopup.dismiss();
                }
            }
        });
    }

    /**
     * 签到
     */
    private void everydaySignIn() {
        OkGoUtils.get(UrlUtil.EVERYDAYSIGNIN + "?learnUserId=" + XySpUtils.getLearnID(), null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (loginOut(body)) {
                    return;
                }
                BaseResponseBean bean = GsonUtils.fromJson(body, BaseResponseBean.class);
                // On success, the points and check-in state are reloaded. The second of these
                // hides the animation and sets isSign, which blocks further check-ins.
                if (bean.getCode() == 200) {
                    learnUserIntegralInfo();
                    everydaySignInBool();
                }
            }
        });
    }


    /***
     * 创建或获取练习试卷
     *
     * @param type 0-单元测评
     * @param isCreate 是否创建练习试卷
     * @param chapterName 章节名称
     * @param ID  已有试卷的ID
     * @param chapterID 单元ID
     * @param pointIds 知识点ID
     */
    public void createOrGetExam(String token, String userID, String chapterID,
                                 int type, boolean isCreate, String pointIds, String ID, String chapterName) {
        // With isCreate true, the response data is a new exam id. With isCreate false and ID set,
        // the data object holds the question count, the training id and the status of that exam.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("userID", userID);
            jsonObject.put("isCreat", isCreate);
            jsonObject.put("chapterID", chapterID);
            jsonObject.put("type", type);
            jsonObject.put("pointIds", pointIds);
            jsonObject.put("ID", ID);
            jsonObject.put("grade", Helper.grade);
            jsonObject.put("term", Helper.termID);
            jsonObject.put("termType", Helper.termType);

            ExamService.getOrCreatExam(LauncherApplication.getInstance(), jsonObject.toString(), new IActionListener<MessageInfo>() {
                @Override
                public void doAction(View view, MessageInfo item, Object object) {
                    String result = item.getResult();
                    // A token failure is caught before switching to the UI thread, and the method
                    // returns without closing the loading popup.
                    if (result.contains("invalid token")) {
                        loginOut(result);
                        return;
                    }
                    LogUtil.e("result：" + result);
                    UIThreadExecutor.runOnUiThread(() -> {
                        // A service code of 1 means a result came back. Any other code, or a parse
                        // error, shows the result text; a result of exactly "6" shows the
                        // network-error message instead.
                        if (item.getCode() == 1) {
                            try {
                                JSONObject jsonObj = new JSONObject(result);
                                if (jsonObj.optInt("code") == 200) {
                                    if (isCreate) {
                                        String examID = jsonObj.optString("data");
                                        LogUtil.e("===>获取到examID:" + examID);
                                        // An empty id or "0" means nothing was created. The flow
                                        // stops here and only the loading popup is closed.
                                        if (StringHelper.IsEmpty(examID) || examID.equals("0")) {
                                            LogUtil.e("训练获取失败");
                                            dismissLoading();
                                            return;
                                        }
                                        // Types 1 to 3 go to getSaveTrain with the new id. Any
                                        // other type, such as 0 or 4, calls this method again with
                                        // isCreate false and the new id, passing an empty chapter
                                        // id.
                                        if (type == 1 || type == 2 || type == 3) {
                                            getSaveTrain(userID, examID, type, chapterID, chapterName);
                                        } else {
                                            createOrGetExam(token, userID, "", type, false, "", examID, chapterName);
                                        }
                                    } else {
                                        JSONObject dataObj = jsonObj.optJSONObject("data");
                                        if (dataObj != null) {
                                            // getInt throws when quesCount is missing, and the
                                            // catch below turns that into a toast with the raw
                                            // result.
                                            int quesCount = dataObj.getInt("quesCount");
                                            LogUtil.e("题目数：" + quesCount);
                                            String chapName = "";
                                            // Type 0 shows the unit-test wording with the chapter
                                            // name and question count, for example
                                            // "…单元测评开始，共10道题！". Every other type shows the
                                            // practice wording.
                                            if (type == 0) {
                                                //单元测评
                                                chapName = chapterName + "单元测评开始，共" + quesCount + "道题！";
                                            } else {
                                                chapName = chapterName + " 训练开始，共" + quesCount + "题！";
                                            }
                                            if (loadingPopup != null) {
                                                loadingPopup.setContentInfo(chapName);
                                            }
                                            String examID1 = dataObj.optString("trainingId");

                                            Bundle pdata = new Bundle();
                                            pdata.putString("token", Helper.token);
                                            pdata.putString("userID", userID);
                                            pdata.putString("examID", examID1);
                                            pdata.putInt("examType", type);
                                            // chapterID goes into the bundle only when it is
                                            // non-empty. In the second call of the create flow it
                                            // is empty, so the bundle has no chapter id.
                                            if (!StringHelper.IsEmpty(chapterID)) {
                                                pdata.putString("chapterID", chapterID);
                                            }
                                            pdata.putString("learnReportType", "1");
                                            int status = dataObj.optInt("status");
                                            // Only status 1 opens the paper. The paper JSON is
                                            // stored in DataStringOfPaper first, and the 2000 ms
                                            // delay keeps the question-count message visible
                                            // before the screen opens. Any other status just
                                            // closes the loading popup.
                                            if (status == 1) {
                                                pdata.putBoolean("hasRedo", true);
                                                pdata.putBoolean("isIndividuation", false);
                                                //保存试卷
                                                DataStringOfPaper.getInstance().setData(dataObj.toString());
                                                mViewBinding.ryTask.postDelayed(() -> {
                                                    PaperExamNewNavigator.open(mContext, pdata);
                                                    dismissLoading();
                                                }, 2000);
                                            } else {
                                                dismissLoading();
                                            }
                                        } else {
                                            dismissLoading();
                                        }
                                    }
                                } else {
                                    ToastUtils.showShort(jsonObj.optString("msg"));
                                    dismissLoading();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (item.getResult().equals("6")) {
                                    ToastUtils.showShort("网络异常");
                                } else {
                                    ToastUtils.showShort(item.getResult());
                                }
                                dismissLoading();
                            }
                        } else {
                            if (item.getResult().equals("6")) {
                                ToastUtils.showShort("网络异常");
                            } else {
                                ToastUtils.showShort(item.getResult());
                            }
                            dismissLoading();
                        }
                    });

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /***
     * 获取未提交的训练试卷
     * @param userID userID
     * @param examID  试卷ID
     * @param type 练习类型
     * @param chapterID 章节ID
     * @param chapterName 章节名称
     */
    private void getSaveTrain(String userID, String examID, int type, String chapterID, String chapterName) {
        // Unlike the branch in createOrGetExam, this service reply uses capitalised keys: "Data"
        // holds the paper as a JSON string that is parsed a second time, and "Status" comes from
        // the outer object.
        LogUtil.e("loadData:" + examID + ", " + type + ", " + chapterID + ", " + chapterName);
        ExamService.getSaveTrain(LauncherApplication.getInstance(), examID, userID, true, null, new IActionListener<MessageInfo>() {
            @Override
            public void doAction(View view, MessageInfo item, Object object) {
                String result = item.getResult();
                if (result.contains("invalid token")) {
                    loginOut(result);
                    return;
                }
                if (item.getCode() == 1) {
                    //获取成功
                    String result1 = item.getResult();
                    try {
                        JSONObject jsonObj = new JSONObject(result1);
                        String data = jsonObj.optString("Data");
                        JSONObject jsonObject1 = new JSONObject(data);
                        int quesCount = jsonObject1.getInt("quesCount");
                        String msg = "";
                        if (type == 0) {
                            //单元测评
                            msg = chapterName + "单元测评开始，共" + quesCount + "道题！";
                        } else {
                            msg = chapterName + " 训练开始，共" + quesCount + "题！";
                        }
                        final String message = msg;
                        // Only the popup text is posted to the UI thread. The postDelayed calls
                        // below go through the view's own message queue.
                        UIThreadExecutor.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadingPopup != null) {
                                    loadingPopup.setContentInfo(message);
                                }
                            }
                        });
                        Bundle pdata = new Bundle();
                        pdata.putString("token", Helper.token);
                        pdata.putString("userID", userID);
                        pdata.putString("examID", examID);
                        pdata.putInt("examType", type);
                        pdata.putString("chapterID", chapterID);
                        pdata.putString("learnReportType", "1");
                        int status = jsonObj.optInt("Status");
                        LogUtil.e("===>status:" + status);
                        // Status 1 opens the paper after 2 s with extra answering flags. Status 2
                        // fetches the paper through a createOrGetExam call with isCreate false.
                        // Status 5 stores the whole reply in DataOfExamString and opens the
                        // correction screen after 2 s. Any other status closes the popup.
                        if (status == 1) {
                            pdata.putBoolean("hasRedo", true);
                            pdata.putBoolean("isIndividuation", false);
                            pdata.putInt("state", status);
                            pdata.putBoolean("isShowState", false);
                            pdata.putInt("reviewerType", 0);
                            pdata.putInt("homeWorkStatus", 1);

                            // Only the inner paper object is stored here, while status 5 stores
                            // the whole reply. Each target screen reads its own holder.
                            DataStringOfPaper.getInstance().setData(jsonObject1.toString());
                            mViewBinding.ryTask.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    PaperExamNewNavigator.open(mContext, pdata);
                                    dismissLoading();
                                }
                            }, 2000);
                        } else if (status == 2) {
                            createOrGetExam(Helper.token, userID, "", type, false, "", examID, chapterName);
                        } else if (status == 5) {
                            pdata.putBoolean("hasRedo", true);
                            pdata.putBoolean("isIndividuation", false);
                            pdata.putInt("state", status);

                            String resultData = jsonObj.toString();
                            DataOfExamString.getInstance().setData(resultData);
                            mViewBinding.ryTask.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    SwitchView(ExamCorrectActivity.class, pdata);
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
                    //获取失败，就重新获得一下createOrGetExam
                    LogUtil.e("重新调用createOrGetExam");
                    // A failed fetch of the saved paper falls back to fetching the same exam id
                    // through createOrGetExam with isCreate false.
                    createOrGetExam(Helper.token, userID, "", type, false, "", examID, chapterName);
                }
            }
        });
    }

    /**
     * 获取文科课程掌握度
     */
    public void getChapterMastery(TaskListBean.DataBean.RecordsBean.LessonsStepCourseStudyVosBean item) {
        // The book and chapter ids go into the query string unencoded. The token check below looks
        // for a substring, not going through loginOut first as the other requests do.
        OkGoUtils.get(UrlUtil.GET_MASTERY + "?bookId=" + item.getBookId() + "&chapterId=" + item.getChapterId(), null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (body.contains("invalid token")) {
                    loginOut(body);
                    return;
                }
                try {
                    MasteryBean bean = GsonUtils.fromJson(body, MasteryBean.class);
                    if (bean.getCode() == 200) {
                        // An empty data list makes get(0) throw, and the catch turns that into the
                        // server-error toast. A null first entry or a null train list falls back
                        // to practice type 1.
                        if (bean != null && bean.getData() != null && bean.getData().get(0) != null) {
                            if (bean.getData().get(0).getTrainCollect() != null) {
                                // The first entry of type 1 starts the exam request. Mastery -1 or
                                // 100 selects practice type 1, and any other value selects type 4.
                                // With no type-1 entry, practice type 1 is requested.
                                boolean started = false;
                                for (int i = 0; i < bean.getData().get(0).getTrainCollect().size(); i++) {
                                    MasteryBean.DataBean.TrainCollectBean trainCollectBean = bean.getData().get(0).getTrainCollect().get(i);
                                    if (trainCollectBean.getType() == 1) {
                                        if (trainCollectBean.getMastery() == -1 || trainCollectBean.getMastery() == 100) {
                                            createOrGetExam(Helper.token, XySpUtils.getLearnID(), item.getChapterId(), 1, true, "", "", item.getName());
                                        } else {
                                            createOrGetExam(Helper.token, XySpUtils.getLearnID(), item.getChapterId(), 4, true, "", "", item.getName());
                                        }
                                        started = true;
                                        break;
                                    }
                                }
                                if (!started) {
                                    createOrGetExam(Helper.token, XySpUtils.getLearnID(), item.getChapterId(), 1, true, "", "", item.getName());
                                }
                            } else {
                                // Every branch here uses the chapter id, not the unit chapter id,
                                // and each one leaves the loading popup open for the exam flow to
                                // close.
                                createOrGetExam(Helper.token, XySpUtils.getLearnID(), item.getChapterId(), 1, true, "", "", item.getName());
                            }
                        } else {
                            createOrGetExam(Helper.token, XySpUtils.getLearnID(), item.getChapterId(), 1, true, "", "", item.getName());
                        }
                    } else {
                        ShowToast(bean.getMsg());
                        dismissLoading();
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
                // A network failure shows the network-error text and closes the loading popup. No
                // exam request is made.
                ToastUtils.showShort(getString(R.string.text_network_anomaly));
                dismissLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in onCreateView. Because it happens in onDestroy and
        // not onDestroyView, events can still reach the handler between view teardown and
        // destruction.
        EventBus.getDefault().unregister(this);
        if (taskAdapter != null) {
            taskAdapter.cleanDown();
        }
    }

    /**
     * Closes the loading popup and shows the no-questions text from resources.
     */
    private void showErrorToast() {
        dismissLoading();
        ShowToast(getString(R.string.text_no_questions));
    }

}
