/*
 * Shows a learner's wrong questions one at a time, together with the knowledge-point videos for
 * the current question, and plays those videos while reporting viewing progress. The question
 * list, video list and video URL arrive through view-model LiveData observers registered in
 * initData. Selecting a question by tap, by "next" or on first load updates the view model's
 * current question and point, asks for that point's videos, and renders the question into a
 * WebView. Tapping play on a video without a URL requests one. The URL observer then prepares the
 * shared ExoPlayer, and the STATE_READY callback starts playback and the one-second progress
 * ticker. Most shared state (current question, video id, study status, URL) lives in view-model
 * fields that this screen reads and overwrites. Stored blank answers are buffered by seq and
 * written into the page only after it reports ready. Video-list redraws are merged into one posted
 * runnable per frame.
 */
package com.galtetix.launcher.ui.point;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.gson.reflect.TypeToken;
import com.jyeoo.api.JyeooNative;
import com.luck.picture.lib.utils.DensityUtil;
import com.galtetix.launcher.ActWebViewBase;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.R;
import com.galtetix.launcher.adapter.PointVideo3VideoListAdapter;
import com.galtetix.launcher.bean.ChallengeBean;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.bean.ErrorQuesListBean;
import com.galtetix.launcher.bean.EventData;
import com.galtetix.launcher.bean.KnowledgeVideosBean;
import com.galtetix.launcher.bean.MessageBean;
import com.galtetix.launcher.bean.PointVideo3Bean;
import com.galtetix.launcher.bean.QuesBean;
import com.galtetix.launcher.bean.LocalStudentSubjectBean;
import com.galtetix.launcher.bean.UserBean;
import com.galtetix.launcher.databinding.ActivityPointVideo3Binding;
import com.galtetix.launcher.databinding.DialogPointDetailBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.popupwindow.IntegralAnimationPopup;
import com.galtetix.launcher.ui.ai.AIMathSolutionResultActivity;
import com.galtetix.launcher.ui.ai.constBean.AISolutionDetailBean;
import com.galtetix.launcher.ui.aiStudy.adapter.PointVideoQuesListAdapter;
import com.galtetix.launcher.ui.train.PaperExamNewNavigator;
import com.galtetix.launcher.ui.train.util.DataStringOfPaper;
import com.galtetix.launcher.ui.train.util.TrainCreateHelper;
import com.galtetix.launcher.util.ApiHelper;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.DeviceHelper;
import com.galtetix.launcher.util.DrawableUtil;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.FileUtil;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.HtmlBuilder;
import com.galtetix.launcher.util.HuaweiObsUploader;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;
import com.galtetix.launcher.util.VideoUtils;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.launcher.viewmodel.PointVideo3ViewModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PointVideo3Activity extends ActWebViewBase implements View.OnClickListener {

    /**
     * Puts the bean under the "pointVideo3Bean" key, which is the same key onCreate reads back, so
     * the two strings must stay in step.
     */
    public static void openActivity(Context context, PointVideo3Bean pointVideo3Bean) {
        Intent intent = new Intent(context, PointVideo3Activity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("pointVideo3Bean", pointVideo3Bean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * POSTING mode runs this on whichever thread posts the event. A refresh reloads the question
     * list, and the list observer then resets the screen to the first question.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void showMessageEventBus(EventData eventData) {
        if (eventData.getCode() == EventBusUtils.getInstance().finishPointVideo3) {
            finish();
        } else if (eventData.getCode() == EventBusUtils.getInstance().postRefreshPointVideo3) {
            //刷新页面数据
            mViewModel.listToDigestion();
        }
    }

    private ActivityPointVideo3Binding mViewBinding;
    private PointVideo3ViewModel mViewModel;
    private SimpleExoPlayer mPlayer;
    private DialogPointDetailBinding dialogPointDetailBinding;
    private PointVideoQuesListAdapter quesAdapter;
    private PointVideo3VideoListAdapter videoListAdapter;
    /**
     * Last known playback position in milliseconds, written on every ticker tick. It is reported
     * through userVideoModify when another video is chosen, when playback ends and on destroy, and
     * it is reset to 0 after a switch.
     */
    private long time = 0L;
    private int expire;
    /**
     * Set when the player reaches STATE_ENDED, so the next play tap rewinds to 0 before playing
     * instead of staying at the end.
     */
    private boolean isPlayEnd = false;
    private PopupWindow popupWindow = null;
    private Dialog pointDetailDialog;
    /**
     * Used only to highlight the matching row in the speed popup; the player speed itself is set
     * in setPlaybackSpeed.
     */
    private float currentSpeed = 1.0f;
    // 待合并到下一帧执行的视频列表更新
    private List<KnowledgeVideosBean.DataBean.VideoInfosBean> pendingVideoList;
    /**
     * True when only the old and new selected rows need redrawing; a pending full replacement in
     * pendingVideoList takes precedence over it.
     */
    private boolean pendingSelectionRefresh;
    /**
     * Positions for the selection redraw, with -1 meaning none; runVideoListUpdate resets both to
     * -1 after every run.
     */
    private int pendingOldVideoSelect = -1;
    private int pendingNewVideoSelect = -1;
    /**
     * A single Runnable instance so that scheduleVideoListUpdate can remove an already posted copy
     * before posting again.
     */
    private final Runnable videoListUpdateRunnable = this::runVideoListUpdate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivityPointVideo3Binding.inflate(getLayoutInflater());
        // Registered before any event can arrive and unregistered in onDestroy; a finish or
        // refresh event posted to EventBus reaches this instance only between those two calls.
        EventBus.getDefault().register(this);
        setContentView(mViewBinding.getRoot());

        mViewModel = new ViewModelProvider(this).get(PointVideo3ViewModel.class);

        if (getIntent() != null) {
            mViewModel.pointVideo3Bean = (PointVideo3Bean) getIntent().getSerializableExtra("pointVideo3Bean");
            // The subject id is derived only when the bean is present; without the extra, subject
            // keeps the view model's default and goRedo later reads the null bean.
            if (mViewModel.pointVideo3Bean != null) {
                mViewModel.subject = SubjectBase.GetSubject(mViewModel.pointVideo3Bean.getSubjectEName()).Id;
            }
        }

        expire = XySpUtils.getExpire();
        // initView must run first, because it creates the player that the URL observer registered
        // in initData uses.
        initView();
        initData();
    }


    /**
     * Wires click handlers, the question WebView and the player.
     */
    private void initView() {
        mViewBinding.ivBack.setOnClickListener(this);
        mViewBinding.tvLookInfo.setOnClickListener(this);
        mViewBinding.videoPlayLayout.setOnClickListener(this);
        mViewBinding.ivVideoPlay.setOnClickListener(this);
        mViewBinding.tvSpeed.setOnClickListener(this);
        mViewBinding.tvNextQues.setOnClickListener(this);
        mViewBinding.ivFullScreen.setOnClickListener(this);
        mViewBinding.ivBack2.setOnClickListener(this);
        mViewBinding.ivPlay.setOnClickListener(this);
        // The AI solution button gets its listener whether or not it is shown. Visibility is
        // switched to VISIBLE only when the student's aiSwitch equals 1; otherwise it keeps the
        // visibility from the layout.
        mViewBinding.ivMathSolution.setOnClickListener(this);

        // 功能开关：ON 才启用 AI 题解
        LocalStudentSubjectBean userBean = XySpUtils.getStudentInfo();
        UserBean.StudentConfigInfo configInfo = userBean.getStudentConfigInfo();
        if (configInfo != null) {
            // Any exception thrown while reading the switch is only printed, leaving the button as
            // the layout declared it.
            try {
                if (configInfo.getAiSwitch() == 1) {
                    // 开关打开 展示AI讲题
                    mViewBinding.ivMathSolution.setVisibility(View.VISIBLE);
                    mViewBinding.ivMathSolution.setOnClickListener(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        initWebView(mViewBinding.wvQues);

        // Replaces the client installed by initWebView. After every page load it marks the page
        // ready and then, on a later main-thread turn, replays the current question's blank
        // answers into the new page.
        mViewBinding.wvQues.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String string) {
                super.onPageFinished(webView, string);
                isH5Ready = true;
                // 页面加载完成后重放回显值并立即刷到 H5
                mViewBinding.wvQues.post(() -> {
                    requeueLastBlankEcho();
                    flushPendingBlankValues();
                });
            }
        });

        initPlayer();
    }


    @JavascriptInterface
    public void onReportBlanksReady() {
        // H5 通知填空已就绪后补发回显值
        if (!isH5Ready) return;
        mViewBinding.wvQues.post(() -> {
            requeueLastBlankEcho();
            flushPendingBlankValues();
        });
    }


    /**
     * Creates both adapters, starts the question-list request and then observes the results. A
     * LiveData observer receives the latest value when it attaches, so a result that comes back
     * before observe is still delivered.
     */
    private void initData() {

        initQuesAdapter();

        initVideoAdapter();

        mViewModel.listToDigestion();

        // Maps the loading flag to the base class's loading dialog: true shows it, false dismisses
        // it.
        mViewModel.loading.observe(this, loading -> {
            if (!loading) {
                LoadingDismiss();
            } else {
                Loading("努力加载中", R.drawable.icon_loading_load, true, false);
            }
        });

        mViewModel.loginOutLiveData.observe(this, errorMsg -> {
            loginOut(errorMsg);
        });

        // An empty or missing result leaves the screen as it was. Otherwise the first record
        // becomes current when it has a question: its videos are requested and it is rendered as
        // number 1. The adapter contents are then replaced and its selection is set to -1.
        mViewModel.getListToDigestionObserver().observe(this, dataList -> {

            if (quesAdapter != null && !dataList.isEmpty()) {

                if (dataList.get(0).getQues() != null) {
                    mViewModel.curPointId = dataList.get(0).getPointId();
                    mViewModel.curQuesBean = dataList.get(0).getQues();
                    mViewModel.getKnowledgeVideos();
                    getQuesDetail(0);
                }


                quesAdapter.getData().clear();
                quesAdapter.setSele_position(-1);
                quesAdapter.addData(dataList);

                // With a single question there is no next one, so the button goes straight to "go
                // and correct".
                if (dataList.size() == 1) {
                    mViewBinding.tvNextQues.setText(getString(R.string.go_and_correct));
                } else {
                    mViewBinding.tvNextQues.setText(getString(R.string.next_question));
                }
            }
        });

        // Null or empty results are ignored, so the previous video list stays. Summary, source
        // type and source come from the first bean only.
        mViewModel.getKnowledgeVideosBeanLiveData().observe(this, knowledgeVideosBeans -> {
            if (knowledgeVideosBeans != null && !knowledgeVideosBeans.isEmpty()) {
                mViewModel.summary = knowledgeVideosBeans.get(0).getSummary();
                mViewModel.videoSourceType = knowledgeVideosBeans.get(0).getType();
                mViewModel.videoSource = knowledgeVideosBeans.get(0).getSource();

                List<KnowledgeVideosBean.DataBean.VideoInfosBean> list = new ArrayList<>();

                // Flattens all beans into one list, each bean's videoInfos followed by its
                // exampleVideoInfos. For example, beans [v1,v2 | e1] and [v3] give v1, v2, e1, v3,
                // and v1 becomes the selected entry.
                knowledgeVideosBeans.forEach(item -> {

                    item.setKnowledgeId(item.getKnowledgeId());

                    if (item.getVideoInfos() != null) {
                        list.addAll(item.getVideoInfos());
                    }

                    if (item.getExampleVideoInfos() != null) {
                        list.addAll(item.getExampleVideoInfos());
                    }
                });


                if (!list.isEmpty()) {

                    list.get(0).setSelect(true);

                    // Queued through applyVideoList, so the adapter is updated on a later frame,
                    // while the current-video fields below are set at once.
                    applyVideoList(list);

                    mViewBinding.shadowLayout.setVisibility(View.VISIBLE);
                    mViewBinding.tvVideoStatus.setVisibility(View.VISIBLE);
                    mViewBinding.ryVideoList.setVisibility(View.VISIBLE);
                    mViewBinding.tvLookInfo.setVisibility(View.VISIBLE);
                    mViewBinding.shadowEmptyLayout.setVisibility(View.GONE);

                    mViewModel.curKnowledgeId = knowledgeVideosBeans.get(0).getKnowledgeId();
                    mViewModel.curStudyStatus = list.get(0).getStudyStatus();
                    mViewModel.curVideoId = list.get(0).getVideoId();
                    mViewModel.videoName = list.get(0).getVideoName();

                    // 加载第一个视频封面
                    Glide.with(this)
                            .asBitmap()
                            .load(list.get(0).getCover())
                            .override(1400, 720)
                            .into(mViewBinding.ivThumb);


                    mViewBinding.ivVideoPlay.setImageResource(R.drawable.icon_arrow_white_right);
                    mViewBinding.ivPlay.setImageResource(R.drawable.ic_point_video3_stop);
                    mViewBinding.ivPlay.setVisibility(View.VISIBLE);
                    mViewBinding.ivThumb.setVisibility(View.VISIBLE);

                    // The previous question's video is paused and its URL cleared, so the next
                    // play fetches the new first video.
                    if (mPlayer != null) {
                        mViewModel.videoUrl = "";
                        mPlayer.pause();
                    }

                    setVideoStatus();

                } else {
                    // Beans came back but none has any video, so the list is cleared and the point
                    // summary is shown in place of the player.
                    applyVideoList(new ArrayList<>());

                    setEmptyVideo();
                }

            }
        });

        mViewModel.getKnowledgeVideosErrorLiveData().observe(this, error -> {
            applyVideoList(new ArrayList<>());

            setEmptyVideo();
        });

        // Null or empty URLs are ignored. A new URL resets the view model's progress flag and
        // countdown, and the media source is built with the source type as a string. After
        // prepare, playback itself begins in the STATE_READY callback.
        mViewModel.getVideoUrlLiveData().observe(this, url -> {
            if (!StringHelper.IsNullString(url)) {
                mViewModel.videoPlayProgress = false;
                mViewModel.clearDownTimer();
                mViewModel.videoUrl = url;
                MediaSource mediaSource = VideoUtils.getInstance().createMediaSource(mViewModel.videoUrl, String.valueOf(mViewModel.videoSourceType));
                mPlayer.setMediaSource(mediaSource);
                mPlayer.prepare();
                // Reports the start of the video at position 0 with the true flag. The status sent
                // is 2 if the video was already learned, otherwise 1; a null status is sent as 1.
                mViewModel.userVideoModify(mViewModel.curVideoId, mViewModel.videoSourceType, mViewModel.curStudyStatus == null || mViewModel.curStudyStatus != 2 ? 1 : mViewModel.curStudyStatus, null, mViewModel.curPointId, 0L, true, mViewModel.videoName);
                // 标记当前视频为学习中，并累加学习视频数
                for (KnowledgeVideosBean.DataBean.VideoInfosBean item : videoListAdapter.getData()) {
                    if (item.isSelect()) {
                        item.setStudyStatus(1);
                    }
                }
                mViewModel.setStudyVideoNum();
            }
        });

        mViewModel.getAddLearnUserIntegralLiveData().observe(this, integral -> {
            showIntegralPopup(integral);
        });

        mViewModel.getLoginOutObserver().observe(this, e -> {
            loginOut(e);
        });

    }

    /**
     * Switches to the no-video layout and loads the point summary into the inline WebView. Passing
     * false makes loadPointDetail write to webPointInfo instead of the dialog.
     */
    private void setEmptyVideo() {
        mViewBinding.shadowLayout.setVisibility(View.GONE);
        mViewBinding.tvVideoStatus.setVisibility(View.GONE);
        mViewBinding.tvLookInfo.setVisibility(View.INVISIBLE);
        mViewBinding.ryVideoList.setVisibility(View.GONE);
        mViewBinding.shadowEmptyLayout.setVisibility(View.VISIBLE);

        initWebView(mViewBinding.webPointInfo);
        loadPointDetail(false);
    }

    /**
     * Sets up the horizontal question strip. Taps on rows without a question, or on the row
     * already selected, do nothing.
     */
    private void initQuesAdapter() {
        quesAdapter = new PointVideoQuesListAdapter(0);
        LinearLayoutManager quesLayoutManager = new LinearLayoutManager(this);
        quesLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mViewBinding.rvSeq.setLayoutManager(quesLayoutManager);
        mViewBinding.rvSeq.setAdapter(quesAdapter);

        quesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ErrorQuesListBean.DataBean.RecordsBean curQues = (ErrorQuesListBean.DataBean.RecordsBean) adapter.getItem(position);

                if (curQues != null && curQues.getQues() != null) {


                    if (quesAdapter.getSelectPosition() == position) {
                        return;
                    }

                    // Switching question selects the row, moves the current point and question,
                    // reloads that point's videos and renders the question numbered by its
                    // position.
                    quesAdapter.setCurrentItem(position);
                    mViewModel.curPointId = curQues.getPointId();
                    mViewModel.curQuesBean = curQues.getQues();

                    mViewModel.getKnowledgeVideos();

                    getQuesDetail(position);

                    // When the tapped row is the last one, the button becomes "go and correct";
                    // otherwise it reads "next question".
                    if (quesAdapter.getSelectPosition() + 1 == quesAdapter.getData().size()) {
                        mViewBinding.tvNextQues.setText(getString(R.string.go_and_correct));
                    } else {
                        mViewBinding.tvNextQues.setText(getString(R.string.next_question));
                    }
                }
            }
        });
    }

    /**
     * Sets up the horizontal video strip. Change animations are turned off so that the
     * notifyItemChanged calls from refreshVideoListSelection redraw rows without a crossfade.
     */
    private void initVideoAdapter() {
        videoListAdapter = new PointVideo3VideoListAdapter();
        LinearLayoutManager videoLayoutManager = new LinearLayoutManager(this);
        videoLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mViewBinding.ryVideoList.setLayoutManager(videoLayoutManager);
        mViewBinding.ryVideoList.setAdapter(videoListAdapter);
        // 禁用/弱化 change 动画，减少 notify 导致的闪烁
        RecyclerView.ItemAnimator ia = mViewBinding.ryVideoList.getItemAnimator();
        if (ia instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) ia).setSupportsChangeAnimations(false);
        }

        videoListAdapter.setOnItemClickListener((adapter, view, position) -> {
            KnowledgeVideosBean.DataBean.VideoInfosBean current = (KnowledgeVideosBean.DataBean.VideoInfosBean) adapter.getItem(position);

            // Tapping the selected video does nothing, so it does not report progress or reset the
            // player.
            if (current.isSelect()) {
                return;
            }

            // Must run before the current-video fields are overwritten below, because it reports
            // the outgoing video's id, status and the position held in time.
            mViewModel.userVideoModify(mViewModel.curVideoId, mViewModel.videoSourceType, mViewModel.curStudyStatus == null || mViewModel.curStudyStatus != 2 ? 1 : mViewModel.curStudyStatus, null, mViewModel.curPointId, time, false, mViewModel.videoName);

            time = 0L;
            // 只通知“原选中项 + 新选中项”，避免整表 notifyDataSetChanged 导致全量重绘闪烁
            int oldSelectPos = findSelectedVideoIndex();
            videoListAdapter.getData().forEach(item -> item.setSelect(false));
            current.setSelect(true);


            mViewModel.curKnowledgeId = current.getKnowledgeId();
            mViewModel.curStudyStatus = current.getStudyStatus();
            mViewModel.curVideoId = current.getVideoId();
            mViewModel.videoName = current.getVideoName();
            // 加载点击视频封面
            Glide.with(this)
                    .asBitmap()
                    .load(current.getCover())
                    .override(1300, 680)
                    .transform(new CenterCrop(), new RoundedCorners(6))
                    .into(mViewBinding.ivThumb);

            // Clearing the URL and pausing means the next play tap requests the URL for the newly
            // chosen video.
            mViewModel.videoUrl = "";
            mPlayer.pause();

            mViewBinding.ivPlay.setImageResource(R.drawable.ic_point_video3_stop);
            mViewBinding.ivPlay.setVisibility(View.VISIBLE);
            mViewBinding.ivThumb.setVisibility(View.VISIBLE);
            mViewBinding.controlbar.setVisibility(View.GONE);

            setVideoStatus();

            // 定点更新：旧选中 → 新选中
            refreshVideoListSelection(oldSelectPos, position);
        });

    }

    /**
     * 查找当前选中视频的位置，没有时返回 -1
     */
    private int findSelectedVideoIndex() {
        if (videoListAdapter == null) {
            return -1;
        }
        List<KnowledgeVideosBean.DataBean.VideoInfosBean> data = videoListAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 整表替换通过 setList 一次刷新，避免 clear+addData 触发 N 条插入动画
     */
    private void applyVideoList(List<KnowledgeVideosBean.DataBean.VideoInfosBean> list) {
        if (videoListAdapter == null || mViewBinding == null) {
            return;
        }
        pendingVideoList = new ArrayList<>(list);
        pendingSelectionRefresh = false;
        scheduleVideoListUpdate();
    }

    /**
     * 仅更新旧/新选中项，不整表 notifyDataSetChanged
     */
    private void refreshVideoListSelection(int oldSelectPos, int newSelectPos) {
        if (videoListAdapter == null || mViewBinding == null) {
            return;
        }
        // 整表更新已挂起时 setList 会统一刷新，避免重复刷新
        if (pendingVideoList != null) {
            return;
        }
        pendingSelectionRefresh = true;
        pendingOldVideoSelect = oldSelectPos;
        pendingNewVideoSelect = newSelectPos;
        scheduleVideoListUpdate();
    }

    /**
     * Removing before posting keeps at most one queued run, so several requests made in the same
     * frame collapse into a single update.
     */
    private void scheduleVideoListUpdate() {
        mViewBinding.ryVideoList.removeCallbacks(videoListUpdateRunnable);
        mViewBinding.ryVideoList.post(videoListUpdateRunnable);
    }

    /**
     * 停止滚动并临时禁用 item 动画后执行挂起的列表更新
     */
    private void runVideoListUpdate() {
        if (videoListAdapter == null || mViewBinding == null || isFinishing()) {
            pendingVideoList = null;
            pendingSelectionRefresh = false;
            return;
        }
        RecyclerView ry = mViewBinding.ryVideoList;
        ry.stopScroll();
        RecyclerView.ItemAnimator old = ry.getItemAnimator();
        ry.setItemAnimator(null);
        try {
            if (pendingVideoList != null) {
                // 整表更新后若原首个可见位置超出新列表，滚动到最后一项
                int firstVisible = 0;
                LinearLayoutManager llm = (LinearLayoutManager) ry.getLayoutManager();
                if (llm != null) {
                    firstVisible = llm.findFirstVisibleItemPosition();
                }
                videoListAdapter.setList(pendingVideoList);
                pendingVideoList = null;
                int size = videoListAdapter.getItemCount();
                if (size > 0 && firstVisible >= size) {
                    ry.scrollToPosition(size - 1);
                }
            } else if (pendingSelectionRefresh) {
                int size = videoListAdapter.getItemCount();
                // Each position is notified only if it is inside the current list. The new one is
                // skipped when it equals the old one: old 2, new 5 and size 4 notify row 2 only.
                if (pendingOldVideoSelect >= 0 && pendingOldVideoSelect < size) {
                    videoListAdapter.notifyItemChanged(pendingOldVideoSelect);
                }
                if (pendingNewVideoSelect >= 0 && pendingNewVideoSelect != pendingOldVideoSelect && pendingNewVideoSelect < size) {
                    videoListAdapter.notifyItemChanged(pendingNewVideoSelect);
                }
                pendingSelectionRefresh = false;
            }
        } finally {
            ry.setItemAnimator(old);
            pendingOldVideoSelect = -1;
            pendingNewVideoSelect = -1;
        }
    }

    /**
     * If the current question already has both content and method, it is rendered at once.
     * Otherwise the detail is fetched on a new thread with the loading dialog shown. A question
     * with no current bean does nothing.
     */
    private void getQuesDetail(int position) {
        if (mViewModel.curQuesBean != null) {
            if (!StringHelper.IsNullString(mViewModel.curQuesBean.getContent()) && !StringHelper.IsNullString(mViewModel.curQuesBean.getMethod())) {
                UIThreadExecutor.runOnUiThread(() -> {
                    //Ui线程处理UI相关代码
                    loadQuesData(mViewModel.curQuesBean, position);
                    loadQuesMethodHtml();
                });

            } else {
                Loading("努力加载中", R.drawable.icon_loading_load, true, false);
                // The question is captured before the thread starts, so the fetched fields go into
                // that bean even if the user switches question while the request runs.
                final ErrorQuesListBean.DataBean.RecordsBean.QuesBean targetQues = mViewModel.curQuesBean;
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        String ret = JyeooNative.JieLingQuesDetail(Helper.token, targetQues.getQuesId(), PointVideo3Activity.this);

                        try {
                            Type type = new TypeToken<MessageBean<QuesBean>>() {
                            }.getType();
                            MessageBean<QuesBean> messageBean = GsonUtils.fromJson(ret, type);

                            if (messageBean.getCode() == 200 && messageBean.getData() != null) {
                                QuesBean quesBean = messageBean.getData();


                                // Each field is filled only when it is empty or null, so data
                                // already on the list record takes precedence over the detail
                                // response.
                                if (StringHelper.IsNullString(targetQues.getContent())) {
                                    targetQues.setContent(quesBean.getContent());
                                }


                                if (quesBean.getOptions() != null && targetQues.getOptions() == null) {
                                    targetQues.setOptions(quesBean.getOptions());
                                }

                                if (StringHelper.IsNullString(targetQues.getAnalyse())) {
                                    targetQues.setAnalyse(quesBean.getAnalyse());
                                }
                                if (StringHelper.IsNullString(targetQues.getMethod())) {
                                    targetQues.setMethod(quesBean.getMethod());
                                }
                                if (StringHelper.IsNullString(targetQues.getDiscuss())) {
                                    targetQues.setDiscuss(quesBean.getDiscuss());
                                }

                                //缺少正确答案时用详情数据补上
                                if ((targetQues.getAnswers() == null || targetQues.getAnswers().isEmpty()) && quesBean.getAnswers() != null) {
                                    targetQues.setAnswers(quesBean.getAnswers());
                                }


                                //用详情数据补上知识点
                                if (quesBean.getPointVos() != null) {
                                    List<ErrorQuesListBean.DataBean.RecordsBean.QuesBean.PointVosBean> pList = new ArrayList<>();
                                    for (QuesBean.PointDTO item : quesBean.getPointVos()) {
                                        if (item == null) {
                                            continue;
                                        }
                                        ErrorQuesListBean.DataBean.RecordsBean.QuesBean.PointVosBean pointVosBean = new ErrorQuesListBean.DataBean.RecordsBean.QuesBean.PointVosBean();
                                        pointVosBean.setPointId(item.getPointId());
                                        pointVosBean.setName(item.getName());
                                        pList.add(pointVosBean);
                                    }
                                    targetQues.setPointVos(pList);

                                }

                                UIThreadExecutor.runOnUiThread(() -> {
                                    //Ui线程处理UI相关代码
                                    if (targetQues == mViewModel.curQuesBean) {
                                        loadQuesData(targetQues, position);
                                        loadQuesMethodHtml();
                                    }
                                });

                            } else {
                                UIThreadExecutor.runOnUiThread(() -> {
                                    //Ui线程处理UI相关代码
                                    ShowToast(messageBean.getMsg());
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ShowToast("网络异常");
                        }

                        LoadingDismiss();
                    }
                }).start();

            }
        }
    }

    /**
     * 从答案字符串里取出数字。
     * 例如："(1), 2" 处理成 [1, 2]。
     */
    private static List<Integer> extractAnswerIntegers(String answer) {
        // Empty input gives an empty list. Only runs of digits with an optional leading minus are
        // matched, so "A" gives [] and "-3,12" gives [-3, 12]. A number too large for int is
        // dropped.
        List<Integer> numbers = new ArrayList<>();
        if (answer == null || answer.isEmpty()) {
            return numbers;
        }
        // 中英文逗号和括号都处理成分隔符
        String normalized = answer.replace('（', ' ')
                .replace('）', ' ')
                .replace('(', ' ')
                .replace(')', ' ')
                .replace('，', ' ')
                .replace(',', ' ');
        Matcher matcher = Pattern.compile("-?\\d+").matcher(normalized);
        while (matcher.find()) {
            try {
                numbers.add(Integer.parseInt(matcher.group()));
            } catch (NumberFormatException ignore) {
                // 超出范围的数字忽略
            }
        }
        return numbers;
    }

    /**
     * Adds a comma separator before every entry except the first.
     */
    private static void appendChoiceAnswerIndex(StringBuilder answer, String raw) {
        if (answer.length() > 0) {
            answer.append(",");
        }
        answer.append(raw);
    }

    /**
     * Produces comma-separated zero-based option indices for the "#Answers" placeholder. An item
     * with no digits is appended raw. Numbers 65 to 90 are treated as the character codes of A to
     * Z. Any number still outside 0 to 25 appends the raw item and moves to the next answer. For
     * example, ["1","3"] gives "1,3", ["66"] gives "1" and ["30"] gives "30". Empty or null
     * answers give "".
     */
    private static String buildChoiceAnswerIndices(ErrorQuesListBean.DataBean.RecordsBean.QuesBean ques) {
        if (ques.getAnswers() == null || ques.getAnswers().isEmpty()) {
            return "";
        }
        StringBuilder answer = new StringBuilder();
        outer:
        for (String item : ques.getAnswers()) {
            if (StringHelper.IsNullString(item)) {
                continue;
            }
            List<Integer> ansList = extractAnswerIntegers(item);
            if (ansList.isEmpty()) {
                // 不是数字也不是字母原样返回
                appendChoiceAnswerIndex(answer, item);
                continue;
            }
            boolean parsed = false;
            for (int ans : ansList) {
                // ASCII 大写字母 'A'..'Z'(65..90) → 0..25
                if (ans >= 65 && ans <= 90) {
                    ans = ans - 65;
                }
                if (ans < 0 || ans > 25) {
                    appendChoiceAnswerIndex(answer, item);
                    continue outer;
                }
                parsed = true;
                if (answer.length() > 0) {
                    answer.append(",");
                }
                answer.append(ans);
            }
            if (!parsed) {
                appendChoiceAnswerIndex(answer, item);
            }
        }
        return answer.toString();
    }

    /**
     * Turns an answer into option letters with no separator: 0 to 25 become 'A' plus n, and 65 to
     * 90 are written as that character. "0,2" gives "AC" and "66" gives "B". A non-numeric answer
     * such as "C" is kept as is. An out-of-range number appends the raw text and stops.
     */
    private static void appendChoiceAnswerLetters(StringBuilder answer, String raw) {
        List<Integer> ansList = extractAnswerIntegers(raw);
        if (ansList.isEmpty()) {
            answer.append(raw);
            return;
        }
        for (int ans : ansList) {
            // 已经是 ASCII 大写字母直接用
            if (ans >= 65 && ans <= 90) {
                answer.append((char) ans);
                continue;
            }
            // ["1"] → "B"
            if (ans < 0 || ans > 25) {
                answer.append(raw);
                break;
            }
            answer.append((char) ('A' + ans));
        }
    }

    /**
     * Renders the question at display number position + 1. If building the HTML throws, for
     * example because a choice question has no options, the error is logged and the page is not
     * reloaded.
     */
    private void loadQuesData(ErrorQuesListBean.DataBean.RecordsBean.QuesBean curQuesBean, int position) {

        StringBuilder html = new StringBuilder(4096);
        try {
            appendQuesHtml(html, curQuesBean, position);
        } catch (Exception e) {
            LogUtil.e("loadQuesData error: " + e.getMessage());
            e.printStackTrace();
            return;
        }

        String json = html.toString();

        // 页面重新加载，等 onPageFinished 后再回显填空值
        isH5Ready = false;

        loadHtml(mViewBinding.wvQues, json, true);


        // ----- 填空值回显 -----
        if (curQuesBean.getUserChildQuesJson() != null) {

            for (int i = 0; i < curQuesBean.getUserChildQuesJson().size(); i++) {
                ErrorQuesListBean.DataBean.RecordsBean.QuesBean.UserChildQuesJson recordsBean = curQuesBean.getUserChildQuesJson().get(i);

                String content = recordsBean.getChildUserJson();

                LogUtil.e("ggg---content:" + content);

                setBlankValue(recordsBean.getSeq(), content, recordsBean.getChildUserMark());
            }

        }


    }

    /**
     * Walks the question template line by line. Lines starting with "#" are placeholders replaced
     * by question data, and any other line is copied as is. A placeholder that matches no branch
     * here, such as "#选择题" on a non-choice question, produces nothing.
     */
    private void appendQuesHtml(StringBuilder html, ErrorQuesListBean.DataBean.RecordsBean.QuesBean curQuesBean, int position) {
        for (String s : LauncherApplication.getInstance().htmlayout.ExamPointVideo) {
            if (s.startsWith("#")) {

                if (s.equals("#qID")) {
                    html.append(curQuesBean.getQuesId());
                    continue;
                }

                if (s.equals("#题干")) {
                    // The number shown is position + 1, so position 0 gives "1. ", and every
                    // "<br>" is removed from the stem.
                    html.append(1 + position).append(". ").append(curQuesBean.getContent().replace("<br>", ""));
                    continue;
                }

                if (s.equals("#选择题") && curQuesBean.QT_Is_Choice()) {
                    html.append("<div class='pt2'>");
                    html.append(HtmlBuilder.OptionsHtml(curQuesBean.getOptions(), null, true));
                    html.append("</div>");
                    continue;
                }
                if (s.equals("#正确答案")) {
                    // 选择题
                    if (curQuesBean.QT_Is_Choice()) {
                        StringBuilder answer = new StringBuilder();
                        if (curQuesBean.getAnswers() != null) {
                            for (int j = 0; j < curQuesBean.getAnswers().size(); j++) {
                                if (!StringHelper.IsNullString(curQuesBean.getAnswers().get(j))) {
                                    appendChoiceAnswerLetters(answer, curQuesBean.getAnswers().get(j));
                                }
                            }
                        }
                        // Letters from all answers are concatenated and any commas from raw
                        // answers removed, so ["0"] and ["2"] show as "AC".
                        html.append(answer.toString().replace(",", ""));
                    } else {
                        // 非选择题
                        if (curQuesBean.getAnswers() != null && curQuesBean.getAnswers().size() != 0 || !StringHelper.IsEmpty(curQuesBean.getDisplayAnswer())) {
                            if (curQuesBean.getAnswers() != null && curQuesBean.getAnswers().size() > 0) {
                                StringBuilder answer = new StringBuilder();
                                for (String x : curQuesBean.getAnswers()) {
                                    answer.append(x).append(";");
                                }
                                if (!StringHelper.IsEmpty(answer.toString())) {
                                    html.append(answer.substring(0, answer.length() - 1));
                                }
                            } else {
                                html.append(curQuesBean.getDisplayAnswer());
                            }
                        } else {
                            html.append("见试题解答内容");
                        }
                    }
                    continue;
                }

                if (s.equals("#知识点")) {
                    List<ErrorQuesListBean.DataBean.RecordsBean.QuesBean.PointVosBean> pointVos = curQuesBean.getPointVos();

                    // Each non-null point is written as a span followed by ";". The "{#pointInfo}"
                    // replacement only changes anything if the point's name itself contains that
                    // marker.
                    if (pointVos != null) {
                        for (ErrorQuesListBean.DataBean.RecordsBean.QuesBean.PointVosBean item : pointVos) {
                            if (item == null) {
                                continue;
                            }
                            if (SubjectBase.PJHC(curQuesBean.getSubject()) > 1
                                    && !SubjectBase.GetSubject(curQuesBean.getSubject()).CName.contains("数学")
                                    && !SubjectBase.GetSubject(curQuesBean.getSubject()).CName.contains("物理")
                                    && !SubjectBase.GetSubject(curQuesBean.getSubject()).CName.contains("化学")) {
                                SubjectBase.GetSubject(curQuesBean.getSubject()).CName.contains("生物");
                            }
                            html.append(("<span>" + item.getName() + "</span>").replace("{#pointInfo}", "'" + item.getPointId() + "','" + item.getName() + "'")).append(";");
                        }
                    }
                    continue;
                }

                if (s.equals("#分析")) {
                    html.append(StringHelper.IsNullString(curQuesBean.getAnalyse()) ? "" : curQuesBean.getAnalyse());
                    continue;
                }

                if (s.equals("#解答")) {
                    html.append(curQuesBean.getMethod());
                    continue;
                }

                if (s.equals("#点评")) {
                    html.append(curQuesBean.getDiscuss());
                    continue;
                }

                if (s.equals("#Answers") && curQuesBean.QT_Is_Choice()) {
                    html.append(buildChoiceAnswerIndices(curQuesBean));
                    continue;
                }

                if (s.equals("#UserAnswers") && curQuesBean.QT_Is_Choice()) {
                    // Starts from "-1" as the "no answer" value. Numeric entries are joined with
                    // commas, but a non-numeric entry replaces everything collected so far.
                    // ["0","2"] gives "0,2", ["B"] gives "B", and an empty list gives -1. Any
                    // exception also writes -1.
                    try {
                        if (curQuesBean.getUserJson() != null && curQuesBean.getUserJson().size() > 0) {
                            String answer = "-1";
                            for (int k = 0; k < curQuesBean.getUserJson().size(); k++) {

                                if (!StringHelper.IsNullString(curQuesBean.getUserJson().get(k))) {

                                    answer = answer.replace("-1", "");

                                    if (StringHelper.isNumberStr(curQuesBean.getUserJson().get(k))) {
                                        if (k == curQuesBean.getUserJson().size() - 1) {
                                            answer = answer + curQuesBean.getUserJson().get(k);
                                        } else {
                                            answer = answer + curQuesBean.getUserJson().get(k) + ",";
                                        }
                                    } else {
                                        answer = curQuesBean.getUserJson().get(k);
                                    }
                                }
                            }
                            html.append(answer);
                        } else {
                            html.append(-1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        html.append(-1);
                    }
                    continue;
                }

                // Writes the option indices 0 to n-1, for example "0,1,2,3" for four options. At
                // least one option is needed, because substring(1) on an empty builder throws and
                // loadQuesData's catch then skips the page.
                if (s.equals("#Options") && curQuesBean.QT_Is_Choice()) {
                    StringBuilder answer = new StringBuilder();
                    for (int k = 0; k < curQuesBean.getOptions().size(); k++) {
                        answer.append(",").append(k);
                    }
                    html.append(new StringBuilder(answer.substring(1)));
                }

            } else {
                html.append(s);
            }
        }

        String htmlString = html.toString();
        // The page is marked not ready before loading, so the echo values queued below wait for
        // onPageFinished instead of going into the old page.
        isH5Ready = false;
        loadHtml(mViewBinding.wvQues, htmlString, true);

        // 记录本题的填空回显列表，页面就绪后可重放
        if (curQuesBean.getUserChildQuesJson() != null) {
            lastBlankEchoItems.clear();
            for (int i = 0; i < curQuesBean.getUserChildQuesJson().size(); i++) {
                ErrorQuesListBean.DataBean.RecordsBean.QuesBean.UserChildQuesJson recordsBean = curQuesBean.getUserChildQuesJson().get(i);

                String content = adaptBlankValueForLatex(recordsBean.getChildUserJson());

                LogUtil.e("ggg---content:" + content);

                lastBlankEchoItems.add(new BlankEchoItem(recordsBean.getSeq(), content, recordsBean.getChildUserMark(), recordsBean.getChildImages()));
                setBlankValue(recordsBean.getSeq(), content, recordsBean.getChildUserMark(), recordsBean.getChildImages());
            }
        } else {
            lastBlankEchoItems.clear();
        }
    }

    /**
     * Passes analyse, method and discuss to the page's setMethod function as JavaScript template
     * literals, after each has gone through the view model's getSafeString.
     */
    private void loadQuesMethodHtml() {

        UIThreadExecutor.runOnUiThread(() -> {
            //Ui线程处理UI相关代码
            String evalString = String.format("javascript:setMethod(`%s`,`%s`,`%s`)", mViewModel.getSafeString(mViewModel.curQuesBean.getAnalyse()), mViewModel.getSafeString(mViewModel.curQuesBean.getMethod()), mViewModel.getSafeString(mViewModel.curQuesBean.getDiscuss()));
            mViewBinding.wvQues.loadUrl(evalString);
        });
    }

    /**
     * Status 2 shows the green "learned" badge; any other value, including null, shows the orange
     * "not finished" badge.
     */
    private void setVideoStatus() {
        if (mViewModel.curStudyStatus != null && mViewModel.curStudyStatus == 2) {
            mViewBinding.tvVideoStatus.setText("已学完");
            mViewBinding.tvVideoStatus.setTextColor(ContextCompat.getColor(this, R.color.color_23cb89));
            mViewBinding.tvVideoStatus.setBackground(DrawableUtil.getDrawable(this, 4f, R.color.color_e9f9f3, 0, 0));
        } else {
            mViewBinding.tvVideoStatus.setText("未学完");
            mViewBinding.tvVideoStatus.setTextColor(ContextCompat.getColor(this, R.color.color_f3ae3e));
            mViewBinding.tvVideoStatus.setBackground(DrawableUtil.getDrawable(this, 4f, R.color.color_fdf6eb, 0, 0));
        }
    }

    /**
     * 初始化播放器
     */
    private void initPlayer() {
        mPlayer = new SimpleExoPlayer.Builder(this).build();
        mViewBinding.playerView.setPlayer(mPlayer);

        mPlayer.addListener(new Player.Listener() {

            @Override
            public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                long currentPosition = newPosition.positionMs;
                mViewBinding.timeCurrent.setText(mViewModel.formatTime(currentPosition));
            }

            @Override
            public void onPlaybackStateChanged(int state) {

                switch (state) {
                    case Player.STATE_BUFFERING:
                        // 开始缓冲
                        Log.e("ggg", "缓冲");
                        break;
                    case Player.STATE_READY:
                        // 准备好了
                        Log.e("ggg", "准备播放");
                        // While the screen is resumed, play() runs on every STATE_READY, including
                        // after a seek, so reaching ready resumes playback.
                        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                            mPlayer.play();
                        }
                        // Reaching ready hides the cover and the large play icon, shows the total
                        // time and marks the small play icon through its tag.
                        mViewBinding.ivThumb.setVisibility(View.GONE);
                        mViewBinding.ivPlay.setVisibility(View.GONE);
                        mViewBinding.ivPlay.setImageResource(R.drawable.ic_point_video3_play);
                        mViewBinding.timeTotal.setText(mViewModel.formatTime(getVideoDuration()));

                        mViewBinding.ivVideoPlay.setImageResource(R.drawable.icon_video_play);
                        mViewBinding.ivVideoPlay.setTag(R.drawable.icon_video_play);

                        // The ticker is restarted here, which removes any earlier post, and the
                        // first tick comes after one second.
                        startUpdatingPlaybackTime();
                        // 关闭loading
                        LoadingDismiss();

                        // The controls start to hide after 2 seconds plus hideProgress's own
                        // 3-second delay, about 5 seconds after ready.
                        mViewBinding.controlbar.postDelayed(() -> hideProgress(), 2000);

                        // The URL observer clears the countdown for each new video, so the
                        // countdown starts once per video here rather than again on every ready
                        // after a seek.
                        if (mViewModel.countDownTimer == null) {
                            mViewModel.startDownTimer(getVideoDuration());
                        }
                        break;
                    case Player.STATE_ENDED:
                        // 播放完成
                        Log.e("wzy_play", "播放完成");

                        isPlayEnd = true;

                        // 播放结束时再上报一次播放进度
                        if (mPlayer != null) {
                            // The final position is reported as a tick before the completion logic
                            // runs.
                            mViewModel.onMediaPlaybackTick(mPlayer.getCurrentPosition());
                        }


                        // Points are requested only for a video that was not already learned, and
                        // only while the view model's videoPlayProgress flag is set.
                        if (mViewModel.curStudyStatus == null || mViewModel.curStudyStatus != 2) {
                            if (mViewModel.videoPlayProgress) {
                                // 未学完的视频完整播放后增加积分
                                mViewModel.addLearnUserIntegral("5", "3");
                            }
                        }

                        mViewBinding.ivVideoPlay.setImageResource(R.drawable.icon_arrow_white_right);
                        mViewBinding.ivVideoPlay.setTag(R.drawable.icon_arrow_white_right);
                        mViewBinding.ivPlay.setImageResource(R.drawable.ic_point_video3_stop);

                        // The completion is reported with status 2 and the position in time. The
                        // selected row is also set to 2, so the badge and the list agree.
                        mViewModel.curStudyStatus = 2;
                        mViewModel.userVideoModify(mViewModel.curVideoId, mViewModel.videoSourceType, 2, null, mViewModel.curPointId, time, false, mViewModel.videoName);

                        if (videoListAdapter != null) {
                            for (KnowledgeVideosBean.DataBean.VideoInfosBean item : videoListAdapter.getData()) {
                                if (item.isSelect()) {
                                    item.setStudyStatus(2);
                                }
                            }
                        }

                        setVideoStatus();
                        break;
                    case Player.STATE_IDLE:
                        // 播放器处于空闲状态
                        Log.e("wzy_play", "空闲");
                        // An idle player, for example after stop or a failed prepare, must not
                        // leave the loading dialog on screen.
                        LoadingDismiss();
                        break;
                }

            }
        });


        mViewBinding.mediaProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Only user drags seek, so setProgress from the ticker does not loop back into seekTo.
            // Progress is a percentage: 40 of a 300000 ms video seeks to 120000 ms.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    long mediaDuration = mPlayer.getDuration();
                    long newVideoPosition = (progress * mediaDuration) / 100;
                    mPlayer.seekTo((int) newVideoPosition);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * The dialog and its binding are created on the first call and reused afterwards. Each show
     * reloads the point content, so it reflects the current point.
     */
    private void showPointDetail() {
        if (pointDetailDialog == null) {
            dialogPointDetailBinding = DialogPointDetailBinding.inflate(getLayoutInflater());
            pointDetailDialog = new Dialog(this, R.style.CustomDialog);
            pointDetailDialog.setCancelable(true);
            pointDetailDialog.setContentView(dialogPointDetailBinding.getRoot());

            Window window = pointDetailDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // The dialog is fixed at 697 by 416 dp, converted to pixels for this screen.
            params.width = DeviceHelper.Dip2Px(this, 697.0f);
            params.height = DeviceHelper.Dip2Px(this, 416.0f);

            dialogPointDetailBinding.ivClose.setOnClickListener(v -> pointDetailDialog.dismiss());

            window.setAttributes(params);
            initWebView(dialogPointDetailBinding.wvPointDesc);
            loadPointDetail(true);
            pointDetailDialog.show();
        } else {
            loadPointDetail(true);
            pointDetailDialog.show();
        }
    }

    /**
     * The initial scale is a percentage tied to screen density: density 1.92 gives 100 and density
     * 2.0 gives about 104. For source type 1 the summary is treated as a URL and loaded at 1.5
     * times that scale, for example 150. Otherwise it is wrapped into the point template.
     */
    private void loadPointDetail(boolean show) {
        float density = getResources().getDisplayMetrics().density;
        float value = density / 1.92f * 100.0f;
        if (mViewModel.videoSourceType == 1) {
            float a = (float) ((double) value * 1.5);
            if (show) {
                dialogPointDetailBinding.wvPointDesc.setInitialScale((int) a);
                dialogPointDetailBinding.wvPointDesc.loadUrl(mViewModel.summary);
            } else {
                mViewBinding.webPointInfo.setInitialScale((int) a);
                mViewBinding.webPointInfo.loadUrl(mViewModel.summary);
            }
        } else {
            if (show) {
                dialogPointDetailBinding.wvPointDesc.setInitialScale((int) value);
            } else {
                mViewBinding.webPointInfo.setInitialScale((int) value);
            }

            StringBuilder html = new StringBuilder(4096);

            // Only the "#考点内容" placeholder is filled; other placeholder lines are dropped and
            // plain lines are copied.
            for (String s : LauncherApplication.getInstance().htmlayout.point) {
                if (s.startsWith("#")) {
                    if (s.equals("#考点内容")) {
                        html.append("<div style='margin-left:20px;margin-right:20px; color:#8E9BA3;'>" + mViewModel.summary + "</div>");
                        continue;
                    }
                } else {
                    html.append(s);
                }
            }

            // true targets the dialog's WebView, which exists only after showPointDetail has
            // created it, and false targets the inline one.
            if (show) {
                loadHtml(dialogPointDetailBinding.wvPointDesc, html.toString(), true);
            } else {
                loadHtml(mViewBinding.webPointInfo, html.toString(), true);
            }
        }
    }

    /**
     * True when no hide timer is pending. While one is pending, further hideProgress calls do
     * nothing, so the 3 seconds count from the first call.
     */
    private boolean clickShowProgress = true;

    private void hideProgress() {

        if (clickShowProgress) {
            clickShowProgress = false;

            mViewBinding.controlbar.postDelayed(new Runnable() {
                @Override
                public void run() {

                    clickShowProgress = true;

                    // The controls are hidden only once a video URL is set; before that they stay
                    // as they are. The speed popup is closed along with them.
                    if (!StringHelper.IsNullString(mViewModel.videoUrl)) {
                        mViewBinding.controlbar.setVisibility(View.GONE);
                        mViewBinding.ivPlay.setVisibility(View.GONE);
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                }
            }, 3000);
        }
    }

    private void showProgress() {
        // A tap on the video area shows the controls only after a URL is set, and then schedules
        // them to hide again.
        if (!StringHelper.IsNullString(mViewModel.videoUrl)) {
            mViewBinding.controlbar.setVisibility(View.VISIBLE);
            mViewBinding.ivPlay.setVisibility(View.VISIBLE);
            hideProgress();
        }
    }

    /**
     * Created on the main thread while the activity is constructed, so the ticker runs there. The
     * runnable re-posts itself every second until stopUpdatingPlaybackTime removes it.
     */
    private Handler handlerTime = new Handler();
    private Runnable updateProgressAction = new Runnable() {
        @Override
        public void run() {
            updateCurrentPlaybackTime();
            handlerTime.postDelayed(this, 1000);
        }
    };

    /**
     * 更新播放时间
     */
    private void updateCurrentPlaybackTime() {
        if (mPlayer != null) {
            long currentPosition = mPlayer.getCurrentPosition();
            // The position stored here is the one later sent by userVideoModify. The bar shows
            // position times 100 divided by duration: 45000 ms of 180000 ms gives 25.
            time = currentPosition;
            mViewBinding.timeCurrent.setText(mViewModel.formatTime(currentPosition));
            mViewBinding.mediaProgress.setProgress((int) (currentPosition * 100 / getVideoDuration()));
            mViewModel.onMediaPlaybackTick(currentPosition);
        }
    }

    /**
     * 更新播放时间开始
     */
    private void startUpdatingPlaybackTime() {
        // Removing before posting keeps a single ticker running even though STATE_READY fires
        // again after every seek.
        handlerTime.removeCallbacks(updateProgressAction);
        handlerTime.postDelayed(updateProgressAction, 1000);
    }

    /**
     * 获取视频时长
     */
    private long getVideoDuration() {
        // Returns 0 without a player; otherwise it returns ExoPlayer's reported duration in
        // milliseconds.
        if (mPlayer != null) {
            return mPlayer.getDuration();
        }
        return 0;
    }

    /**
     * 视频切换速度
     */
    private void changeVideoSpeed() {
        //拿到PopupWindow的布局
        LinearLayout popupLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popupwindow_video_speed, null);

        //可选的倍速，每项一个TextView
        float[] speedList = {2.0f, 1.5f, 1.25f, 1.0f, 0.75f, 0.5f};

        //popupWindow view列表
        TextView textView;

        // A new popup is built on each tap with one row per speed. Each row's tag holds its speed
        // as a Float, and the current speed is highlighted by exact float comparison.
        for (float item : speedList) {
            textView = new TextView(this);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(12);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 80), DensityUtil.dip2px(this, 30)));
            textView.setText("x" + item);
            textView.setTag(item);
            textView.setBackgroundColor(getColor(currentSpeed == item ? R.color.color_40ff : R.color.transparent));
            textView.setOnClickListener(v -> {
                currentSpeed = item;
                // The tapped row is found by comparing Float tags with equals, so exactly one row
                // ends up highlighted.
                for (int i = 0; i < popupLayout.getChildCount(); i++) {
                    if (Objects.equals(popupLayout.getChildAt(i).getTag(), v.getTag())) {
                        popupLayout.getChildAt(i).setBackgroundColor(getColor(R.color.color_40ff));
                    } else {
                        popupLayout.getChildAt(i).setBackgroundColor(getColor(R.color.transparent));
                    }
                }
                setPlaybackSpeed(item);
            });
            popupLayout.addView(textView);
        }

        //创建PopupWindow
        popupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor((v, event) -> false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        //点击空白处隐藏
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

        //测量PopupWindow的Width & Height
        popupLayout.measure(0, 0);

        //在倍速按钮上方显示弹窗
        popupWindow.showAsDropDown(mViewBinding.tvSpeed, -popupLayout.getMeasuredWidth() + mViewBinding.tvSpeed.getWidth(), -popupLayout.getMeasuredHeight() - mViewBinding.tvSpeed.getHeight());
    }

    /**
     * Choosing a speed also resumes playback. popupWindow is always set here, because this is only
     * reached from a row in that popup.
     */
    private void setPlaybackSpeed(float f) {
        if (mPlayer != null) {
            mPlayer.setPlaybackSpeed(f);
            mPlayer.play();
        }

        popupWindow.dismiss();

        mViewBinding.tvSpeed.setText("倍速x" + f);
    }

    /**
     * 更新播放时间结束
     */
    private void stopUpdatingPlaybackTime() {
        handlerTime.removeCallbacks(updateProgressAction);
    }

    /**
     * 全屏切换
     */
    private void fullScreenChange() {
        // 获取当前控件的 LayoutParams
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.shadowLayout.getLayoutParams();
        ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) mViewBinding.layoutPointStudy.getLayoutParams();

        if (mViewModel.isFullScreen) {
            mViewBinding.groupLeftIds.setVisibility(View.VISIBLE);
            mViewBinding.groupRightIds.setVisibility(View.VISIBLE);
            mViewBinding.ivBack2.setVisibility(View.GONE);
            mViewModel.isFullScreen = false;

            layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
            layoutParams.height = ConvertUtils.dp2px(251);
            layoutParams.leftMargin = ConvertUtils.dp2px(16);
            layoutParams.rightMargin = ConvertUtils.dp2px(16);
            layoutParams.topMargin = ConvertUtils.dp2px(10);
            mViewBinding.ivFullScreen.setImageResource(R.drawable.icon_full_screen_bg);

            layoutParams2.topMargin = ConvertUtils.dp2px(17);
            layoutParams2.bottomMargin = ConvertUtils.dp2px(20);
            layoutParams2.leftMargin = ConvertUtils.dp2px(10);
            layoutParams2.rightMargin = ConvertUtils.dp2px(20);

            mViewBinding.layoutPointStudy.setBackground(DrawableUtil.getDrawable(this, 20f, R.color.color_64a7ff, 0, 0));

        } else {
            mViewBinding.groupLeftIds.setVisibility(View.GONE);
            mViewBinding.groupRightIds.setVisibility(View.GONE);

            mViewBinding.ivBack2.setVisibility(View.VISIBLE);
            mViewModel.isFullScreen = true;
            mViewBinding.ivFullScreen.setImageResource(R.drawable.icon_exit_full_screen_bg);

            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            layoutParams.topMargin = 0;

            layoutParams2.topMargin = 0;
            layoutParams2.bottomMargin = 0;
            layoutParams2.leftMargin = 0;
            layoutParams2.rightMargin = 0;

            mViewBinding.layoutPointStudy.setBackground(DrawableUtil.getDrawable(this, 0f, R.color.transparent, 0, 0));

        }
        // 设置新的 LayoutParams
        mViewBinding.shadowLayout.setLayoutParams(layoutParams);
        mViewBinding.layoutPointStudy.setLayoutParams(layoutParams2);
    }

    /**
     * 去纠错
     */
    private void goRedo() {
        mViewModel.loading.setValue(true);
        JSONObject params = new JSONObject();
        try {
            params.put("subject", mViewModel.subject);
            params.put("source", mViewModel.getSource());
            if (!StringHelper.IsEmpty(mViewModel.pointVideo3Bean.getChapterID())) {
                params.put("chapterId", mViewModel.pointVideo3Bean.getChapterID());
            }
            if (quesAdapter != null && quesAdapter.getData().size() != 0) {
                params.put("wrongCount", quesAdapter.getData().size());
            }
            params.put("type", "1");
            String PVisit = "";
            PVisit = mViewModel.pointVideo3Bean.getLearnReportType();
            params.put("isPoint", PVisit.equals("3"));

            JSONArray noteIds = new JSONArray();
            quesAdapter.getData().forEach(item -> {
                noteIds.put(item.getNoteId());
            });
            params.put("noteIds", noteIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TrainCreateHelper.createErrorTrain(params.toString(), new TrainCreateHelper.CreateTrainCallback() {
            @Override
            public void onSuccess(String json, DetailsToPointBean.DataBean dataBean) {
                mViewModel.loading.setValue(false);
                if (dataBean == null) {
                    ShowToast("创建训练失败，请重试");
                    return;
                }
                // The flag, challenge bean and training data are stored in the shared
                // DataStringOfPaper instance before the exam screen opens, which is where that
                // screen picks them up. This screen stays open until a finish event or back press.
                DataStringOfPaper.getInstance().setPointVideo3(true);
                ChallengeBean challengeBean = new ChallengeBean();
                challengeBean.setLevel(mViewModel.pointVideo3Bean.getLevel());
                challengeBean.setPointIds(mViewModel.pointVideo3Bean.getPointIds());
                DataStringOfPaper.getInstance().setChallengeBean(challengeBean);
                DataStringOfPaper.getInstance().setData(GsonUtils.toJson(dataBean));

                PaperExamNewNavigator.open(PointVideo3Activity.this, new Bundle());
                mViewModel.clearDownTimer();
            }

            @Override
            public void onError(String json) {
                mViewModel.loading.setValue(false);
                ShowToast(TextUtils.isEmpty(json) ? "创建训练失败，请重试" : json);
            }

            @Override
            public void onLogout(String e) {
                mViewModel.loading.setValue(false);
                loginOut(e);
            }
        });

    }

    IntegralAnimationPopup showPointsPopup = null;

    private void showIntegralPopup(String content) {
        // A new popup is created for each award and shows the points as "+" followed by the value.
        showPointsPopup = new IntegralAnimationPopup(this);
        showPointsPopup.setPopupGravity(Gravity.CENTER);
        showPointsPopup.showPopupWindow();
        showPointsPopup.setTvContent("+" + content);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 防止息屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 暂停防止息屏
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // A playing or buffering video is paused, and the icons switch to the paused look.
        if (mPlayer != null && mPlayer.getPlayWhenReady()) {
            // Both play icons go back to their paused look so that a later tap resumes playback.
            mPlayer.pause();
            mViewBinding.ivVideoPlay.setImageResource(R.drawable.icon_arrow_white_right);
            mViewBinding.ivPlay.setImageResource(R.drawable.ic_point_video3_stop);
        }

    }

    @Override
    public void onBackPressed() {
        // In full screen, back only restores the normal layout and keeps the screen open.
        if (mViewModel.isFullScreen) {
            fullScreenChange();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ticker is stopped before the player is released, so no tick reads a released player.
        // The last position in time is then reported.
        stopUpdatingPlaybackTime();

        mViewModel.userVideoModify(mViewModel.curVideoId, mViewModel.videoSourceType, mViewModel.curStudyStatus == null || mViewModel.curStudyStatus != 2 ? 1 : mViewModel.curStudyStatus, null, mViewModel.curPointId, time, false, mViewModel.videoName);

        EventBus.getDefault().unregister(this);

        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            // Setting the player to null makes the null checks in the listener and ticker code
            // skip it after release.
            mPlayer = null;
        }

        mViewModel.clearDownTimer();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            // Both play buttons share one toggle. A playing video pauses. Otherwise, with no URL
            // the view model is asked for one, and the observer and STATE_READY callback start
            // playback; with a URL, a finished video rewinds to 0 and plays.
            case R.id.ivPlay:
            case R.id.iv_video_play:
                if (mPlayer != null) {
                    if (mPlayer.isPlaying()) {
                        mPlayer.pause();
                        mViewBinding.ivVideoPlay.setImageResource(R.drawable.icon_arrow_white_right);
                        mViewBinding.ivPlay.setImageResource(R.drawable.ic_point_video3_stop);
                    } else {
                        if (StringHelper.IsNullString(mViewModel.videoUrl)) {
                            mViewModel.getVideoUrl(mViewModel.curVideoId);
                        } else {
                            if (isPlayEnd) {
                                isPlayEnd = false;
                                mPlayer.seekTo(0);
                            }
                            mPlayer.play();
                            mViewBinding.ivVideoPlay.setImageResource(R.drawable.icon_video_play);
                            mViewBinding.ivPlay.setImageResource(R.drawable.ic_point_video3_play);
                            mViewBinding.ivThumb.setVisibility(View.GONE);
                        }
                    }
                }

                break;
            case R.id.iv_full_screen:
            case R.id.ivBack2:
                // 全屏 小屏切换
                fullScreenChange();
                break;
            case R.id.ivMathSolution:
                // A question with an id is required. The multi-click guard ignores quick repeats,
                // and after the usage report the quota check runs through getTryoutNumber.
                if (quesAdapter != null && mViewModel.curQuesBean != null && !StringHelper.IsNullString(mViewModel.curQuesBean.getQuesId())) {

                    if (ClickUtils.isMultiClickClick()) {
                        // AI 数学讲题
                        ApiHelper.postUse(PointVideo3Activity.this, "MISTAKE_NOTE", "AI_TUTOR", mViewModel.curQuesBean.getQuesId(), this::getTryoutNumber);
                    }
                } else {
                    ShowToast("暂无题目信息");
                }
                break;
            case R.id.videoPlayLayout:
                showProgress();
                break;
            case R.id.tvLookInfo:
                showPointDetail();
                break;
            case R.id.tvNextQues:
                if (quesAdapter == null || !ClickUtils.isMultiClickClick()) {
                    return;
                }

                // The button's label decides what happens. With 3 questions and the second
                // selected, nextPos is 2: the third is shown and the label switches. The next tap
                // then starts goRedo, or shows a toast if the list is empty.
                int nextPos = quesAdapter.getSelectPosition() + 1;

                if (mViewBinding.tvNextQues.getText().equals(getString(R.string.next_question)) && nextPos < quesAdapter.getData().size()) {

                    ErrorQuesListBean.DataBean.RecordsBean nextQues = quesAdapter.getData().get(nextPos);

                    if (nextQues != null && nextQues.getQues() != null) {
                        quesAdapter.setCurrentItem(nextPos);
                        mViewModel.curPointId = nextQues.getPointId();
                        mViewModel.curQuesBean = nextQues.getQues();

                        mViewModel.getKnowledgeVideos();

                        getQuesDetail(nextPos);

                        if (quesAdapter.getSelectPosition() + 1 == quesAdapter.getData().size()) {
                            mViewBinding.tvNextQues.setText(getString(R.string.go_and_correct));
                        }
                        mViewModel.clearDownTimer();
                    } else {
                        ShowToast("暂无题目信息");
                    }
                } else {
                    if (quesAdapter.getData().size() <= 0) {
                        ShowToast("暂无错题");
                    } else {
                        goRedo();
                    }
                }
                break;
            case R.id.tv_speed:
                changeVideoSpeed();
                break;
        }
    }

    /**
     * 打开AI数学解题
     */
    private void openAIMath() {
        if (mViewModel.curQuesBean == null) {
            ShowToast("暂无题目信息");
            return;
        }
        AISolutionDetailBean aiSolutionDetailBean = new AISolutionDetailBean();
        aiSolutionDetailBean.setSubjectId(mViewModel.subject);
        aiSolutionDetailBean.setContent(mViewModel.curQuesBean.getContent());
        aiSolutionDetailBean.setOptions(mViewModel.curQuesBean.getOptions());
        aiSolutionDetailBean.setMethod(mViewModel.curQuesBean.getMethod());
        aiSolutionDetailBean.setAnalyse(mViewModel.curQuesBean.getAnalyse());
        aiSolutionDetailBean.setDiscuss(mViewModel.curQuesBean.getDiscuss());
        aiSolutionDetailBean.setAnswers(mViewModel.curQuesBean.getDisplayAnswer());
        aiSolutionDetailBean.setAnalyse(mViewModel.curQuesBean.getAnalyse());
        aiSolutionDetailBean.setCate(mViewModel.curQuesBean.getCate());
        AIMathSolutionResultActivity.openActivity(PointVideo3Activity.this, aiSolutionDetailBean);
    }

    /**
     * 获取AI次数
     */
    private void getTryoutNumber() {
        // 查询剩余次数，有额度才打开AI讲题
        ApiHelper.fetchTryoutNumber(0, 3, this::loginOut,
                t1 -> {
                    // Opens the AI solution only when ApiHelper.hasQuestionQuota accepts the
                    // result; otherwise the server's message is shown.
                    if (!ApiHelper.hasQuestionQuota(t1)) {
                        ShowToast(t1.getQuestionMsg());
                    } else {
                        openAIMath();
                    }
                });
    }

    @Override
    protected int getWebLayoutId() {
        return R.layout.activity_point_video3;
    }

    /**
     * H5 是否已加载好
     *
     * 为 true 时 pendingBlankValues 中的值会立即刷到 JS 侧
     * 为 false 时 setBlankValue 只是塞进缓冲，等 onPageFinished 或 onReportBlanksReady 时再回显
     */
    private boolean isH5Ready = false;

    /**
     * 待回显到 H5 的空位
     */
    private final Map<Integer, BlankValue> pendingBlankValues = new HashMap<>();

    /**
     * 记录上一次整页填入的填空值回显列表
     */
    private final List<BlankEchoItem> lastBlankEchoItems = new ArrayList<>();

    /**
     * 单个缓冲项：待回显字符串 + 等级 + 图片
     */
    private static class BlankValue {
        /**
         * Text to write into the blank; never null when created by setBlankValue or
         * requeueLastBlankEcho.
         */
        final String value;
        /** 回显时一并传给 JS 的等级，null 表示不传 */
        final Integer mark;
        /** 作答图片 childImages，null/空时走文本回显路径 */
        final String images;

        BlankValue(String value, Integer mark, String images) {
            this.value = value;
            this.mark = mark;
            this.images = images;
        }
    }

    /**
     * Same data as BlankValue plus the blank's seq, kept so the whole set can be replayed.
     */
    private static class BlankEchoItem {
        final int seq;
        final String value;
        final Integer mark;
        final String images;

        BlankEchoItem(int seq, String value, Integer mark, String images) {
            this.seq = seq;
            this.value = value;
            this.mark = mark;
            this.images = images;
        }
    }

    /**
     * 把最近一次加载题目的回显列表重新放回待回显缓冲
     */
    private void requeueLastBlankEcho() {
        // put replaces by seq, so replaying after a partial flush overwrites entries instead of
        // adding duplicates.
        synchronized (pendingBlankValues) {
            for (BlankEchoItem item : lastBlankEchoItems) {
                pendingBlankValues.put(item.seq, new BlankValue(item.value, item.mark, item.images));
            }
        }
    }

    /**
     * 将某一空的回显字符串缓冲下来，等待 JS 侧 ready 后自动回显。线程安全，可在任意线程调用
     */
    public void setBlankValue(int seq, String value, Integer mark) {
        // Without images, the entry takes the text path unless the value itself is a list of image
        // URLs.
        setBlankValue(seq, value, mark, null);
    }

    public void setBlankValue(int seq, String value, Integer mark, String images) {
        LogUtil.e("ggg----value:" + value);

        // Blanks are numbered from 1, so a seq of 0 or below is ignored. A null value is stored as
        // "", and a flush is attempted at once, which does nothing until the page is ready.
        if (seq <= 0) return;

        synchronized (pendingBlankValues) {
            pendingBlankValues.put(seq, new BlankValue(value == null ? "" : value, mark, images));
        }
        flushPendingBlankValues();
    }

    /**
     * 把待回显缓冲冲洗到 H5；只有在 isH5Ready 为 true 时才真正执行。
     */
    private void flushPendingBlankValues() {
        // Runs only when the question WebView exists and the page is ready; otherwise the buffer
        // is left for a later flush. A snapshot is taken and the buffer cleared under the lock, so
        // the JavaScript calls run outside it.
        UIThreadExecutor.runOnUiThread(() -> {
            if (mViewBinding.wvQues == null) return;
            if (!isH5Ready) return;

            Map<Integer, BlankValue> snapshot;
            synchronized (pendingBlankValues) {
                if (pendingBlankValues.isEmpty()) return;
                snapshot = new HashMap<>(pendingBlankValues);
                pendingBlankValues.clear();
            }

            List<Integer> seqs = new ArrayList<>(snapshot.keySet());
            // Blanks are written in ascending seq order, for example 1, 2, 5.
            Collections.sort(seqs);

            for (Integer seq : seqs) {
                int seqValue = seq == null ? 0 : seq;
                if (seqValue <= 0) {
                    continue;
                }
                BlankValue entry = snapshot.get(seq);
                String value = entry == null ? "" : entry.value;
                Integer mark = entry == null ? null : entry.mark;
                String images = entry == null ? null : entry.images;
                // jdImages is either the given child images or the value itself when every part is
                // an image URL.
                String jdImages = resolveChildImagesForJdEcho(value, images);
                // value 本身就是图片地址列表时只按图片回显，不再作为文本回显
                if (StringHelper.IsNullString(images) && !StringHelper.IsNullString(jdImages) && jdImages.equals(value == null ? "" : value.trim())) {
                    value = "";
                }
                if (value == null) {
                    value = "";
                }
                String escapedValue = escapeForJs(value);
                String escapedImages = escapeForJs(resolveJdImagesForJs(jdImages));
                String js;
                // Entries with images call setFillBlanksJdReport(seq, text, urls[, mark]); others
                // call setBlankValue(seq, text[, mark]). For seq 2, "x+1" and no mark, the call is
                // window.setBlankValue&&window.setBlankValue(2,'x+1');. The && guard skips the
                // call if the page lacks the function.
                if (!StringHelper.IsNullString(jdImages)) {
                    if (mark == null) {
                        js = "window.setFillBlanksJdReport&&window.setFillBlanksJdReport("
                                + seqValue + ",'" + escapedValue + "','" + escapedImages + "');";
                    } else {
                        js = "window.setFillBlanksJdReport&&window.setFillBlanksJdReport("
                                + seqValue + ",'" + escapedValue + "','" + escapedImages + "'," + mark + ");";
                    }
                } else if (mark == null) {
                    js = "window.setBlankValue&&window.setBlankValue(" + seqValue + ",'" + escapedValue + "');";
                } else {
                    js = "window.setBlankValue&&window.setBlankValue(" + seqValue + ",'" + escapedValue + "'," + mark + ");";
                }
                mViewBinding.wvQues.evaluateJavascript(js, null);
            }
        });
    }

    /**
     * Escapes text for a single-quoted JavaScript string. Backslashes go first so that the
     * backslashes added for quotes and line breaks are not doubled; "it's" becomes it\'s.
     */
    private static String escapeForJs(String s) {
        if (s == null) return "";
        return s.replace("\\", "\\\\").replace("'", "\\'").replace("\r", "\\r").replace("\n", "\\n");
    }

    private static String resolveJdImageUrlForJs(String src) {
        if (StringHelper.IsNullString(src)) {
            return "";
        }
        String value = src.trim().replace(",", "");
        if (value.contains("http")) {
            return value;
        }
        if (FileUtil.fileIsExists(value)) {
            return value.startsWith("file://") ? value : "file://" + value;
        }
        return HuaweiObsUploader.getImageBaseUrl(value);
    }

    /**
     * Resolves each comma-separated entry, drops those that resolve to nothing, and joins the rest
     * with commas.
     */
    private static String resolveJdImagesForJs(String images) {
        if (StringHelper.IsNullString(images)) {
            return "";
        }
        String[] arr = images.split(",");
        StringBuilder result = new StringBuilder();
        for (String item : arr) {
            String url = resolveJdImageUrlForJs(item);
            if (StringHelper.IsNullString(url)) {
                continue;
            }
            if (result.length() > 0) {
                result.append(",");
            }
            result.append(url);
        }
        return result.toString();
    }

    private static String resolveChildImagesForJdEcho(String value, String childImages) {
        if (!StringHelper.IsNullString(childImages)) {
            return childImages;
        }
        // 没有 childImages 时，value 全部是图片地址才按图片回显
        if (StringHelper.IsNullString(value)) {
            return "";
        }
        String trimValue = value.trim();
        if (!trimValue.contains("http")) {
            return "";
        }
        String[] parts = trimValue.split(",");
        for (String part : parts) {
            String item = part == null ? "" : part.trim().toLowerCase();
            if (item.isEmpty()) {
                continue;
            }
            // 含有普通文本内容时，不当成图片回显
            if (!item.contains("http")) {
                return "";
            }
            if (!(item.contains(".png") || item.contains(".jpg")
                    || item.contains(".jpeg") || item.contains(".webp")
                    || item.contains(".gif"))) {
                return "";
            }
        }
        return trimValue;
    }

    /**
     * Converts stored answers to MathJax delimiters. A JSON wrapper supplies "content" and an
     * optional "latex" flag. "$$a$$" becomes \[a\] and "$x^2$" becomes \(x^2\).
     * {"content":"x^2","latex":1} becomes \(x^2\). Plain "12" is unchanged, and "$$" alone stays
     * as text because it is too short for either form.
     */
    private String adaptBlankValueForLatex(String value) {
        if (StringHelper.IsNullString(value)) {
            return "";
        }
        String content = value;
        int latex = 0;
        try {
            String trim = value.trim();
            // Only text that begins with { and ends with } is tried as JSON, and text that fails
            // to parse is treated as plain content.
            if (trim.startsWith("{") && trim.endsWith("}")) {
                JSONObject json = new JSONObject(trim);
                if (json.has("content")) {
                    content = json.optString("content", "");
                }
                if (json.has("latex")) {
                    latex = json.optInt("latex", 0);
                }
            }
        } catch (Exception ignored) {
            // 不是标记 JSON 直接走下面的通用公式判断
        }
        if (StringHelper.IsNullString(content)) {
            return "";
        }
        String trim = content.trim();
        boolean mark = latex == 1
                || (trim.startsWith("$$") && trim.endsWith("$$") && trim.length() >= 4)
                || (trim.startsWith("$") && trim.endsWith("$") && trim.length() >= 2 && !trim.startsWith("$$"));
        if (!mark) {
            return content;
        }
        if (trim.startsWith("$$") && trim.endsWith("$$") && trim.length() >= 4) {
            return "\\[" + trim.substring(2, trim.length() - 2).trim() + "\\]";
        }
        if (trim.startsWith("$") && trim.endsWith("$") && trim.length() >= 2 && !trim.startsWith("$$")) {
            return "\\(" + trim.substring(1, trim.length() - 1).trim() + "\\)";
        }
        // With the latex flag but no dollar signs, content that already has \( or \[ delimiters is
        // kept; otherwise it is wrapped in \( \).
        if (trim.contains("\\(") || trim.contains("\\)") || trim.contains("\\[") || trim.contains("\\]")) {
            return content;
        }
        return "\\(" + content + "\\)";
    }
}
