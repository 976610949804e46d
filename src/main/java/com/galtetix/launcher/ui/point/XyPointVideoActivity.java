/*
 * Plays teaching videos for knowledge points with ExoPlayer, next to a list of points and related
 * videos. When a point has no videos it shows an HTML summary in a web view instead, and a study
 * button launches practice exams. onCreate copies the launch extras into a PointVideoViewModel,
 * and that view model's LiveData then drives the screen: the video lists load, a chosen video's
 * URL arrives, the player is prepared, and study status, progress and likes are reported back
 * through it. A one-second Handler tick adds watched time to playTime and feeds the view model's
 * progress tracking, and the end-of-playback state awards points and marks the video studied. The
 * study button picks among correction, challenge, chapter-test and similar-question flows, and
 * each of them ends in PaperExamNewNavigator.
 */
package com.galtetix.launcher.ui.point;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.luck.picture.lib.utils.DensityUtil;
import com.galtetix.launcher.ActWebViewBase;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.R;
import com.galtetix.launcher.adapter.ExampleAdapter;
import com.galtetix.launcher.adapter.MoreVideoType1Adapter;
import com.galtetix.launcher.adapter.MoreVideoType2Adapter;
import com.galtetix.launcher.adapter.VideoStudyPointAdapter;
import com.galtetix.launcher.bean.BaseResponseBean;
import com.galtetix.launcher.bean.ChallengeBean;
import com.galtetix.launcher.bean.CreateAdvancedTrainingParamsBean;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.bean.KnowledgeVideosBean;
import com.galtetix.launcher.bean.PointListBean;
import com.galtetix.launcher.bean.UserVideoModifyBean;
import com.galtetix.launcher.databinding.ActivityTxPointVideoBinding;
import com.galtetix.launcher.databinding.DialogPointDetailBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.popupwindow.IntegralAnimationPopup;
import com.galtetix.launcher.popupwindow.VideoStudyDetectionPopup;
import com.galtetix.launcher.service.train.ExamService;
import com.galtetix.launcher.ui.aiStudy.CreateTrainingFragment;
import com.galtetix.launcher.ui.train.PaperExamNewNavigator;
import com.galtetix.launcher.ui.train.util.DataStringOfPaper;
import com.galtetix.launcher.ui.train.util.TrainCreateHelper;
import com.galtetix.launcher.util.ApiHelper;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.DataPointListOfPointVideo;
import com.galtetix.launcher.util.DeviceHelper;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;
import com.galtetix.launcher.util.VideoUtils;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.launcher.viewmodel.PointVideoViewModel;
import com.galtetix.service.MessageInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class XyPointVideoActivity extends ActWebViewBase implements View.OnClickListener {
    /**
     * Bundle keys shared by every openActivity overload and read back in onCreate, so a key
     * renamed in one place must be renamed in both.
     */
    private static final String KEY_CHAPTER_ID = "ChapterID";
    private static final String KEY_CUR_POINT_ID = "curPointId";
    private static final String KEY_LEARN_REPORT_TYPE = "learnReportType";
    private static final String KEY_SUBJECT = "subject";
    private static final String KEY_NOTE_ID = "noteId";
    private static final String KEY_IS_PROMOTE = "isPromote";
    private static final String KEY_CHALLENGE_BEAN = "challengeBean";
    private static final String KEY_PARAMS_BEAN = "paramsBean";

    private ActivityTxPointVideoBinding mViewBinding;
    private PointVideoViewModel mViewModel;
    private SimpleExoPlayer mPlayer;
    private Dialog pointDetailDialog;
    private IntegralAnimationPopup integralPopup;
    private VideoStudyPointAdapter pointAdapter;
    private MoreVideoType1Adapter moreVideoAdapter1;
    private MoreVideoType2Adapter moreVideoAdapter2;
    private ExampleAdapter exampleAdapter;
    private DialogPointDetailBinding dialogPointDetailBinding;

    /**
     * Non-null only when the challenge overload launched this screen. It changes the study button
     * text, feeds createTrainToAtlas, and is the only case in which skipPaperExamNewActivity
     * actually launches an exam.
     */
    private ChallengeBean challengeBean; //挑战赛
    /**
     * When present, onCreate takes point id, report type and subject from it and ignores the
     * separate extras, and report types 5 and 6 pass it to CreateTrainingFragment.
     */
    private CreateAdvancedTrainingParamsBean mCreateTrainingParams; //智学提发学习报告练习
    private int expire;
    private Timer timer;
    private long time = 0;
    /**
     * Milliseconds of real playback, raised by 1000 on each tick while the player is playing.
     * Every userVideoModify report sends it, and only the end-of-video report resets it to 0. The
     * play button also reads it to tell a loaded video apart from one whose URL has not been
     * fetched.
     */
    private long playTime = 0;
    /**
     * Speed picker popup. changeVideoSpeed builds a new one on every call, and both
     * setPlaybackSpeed and the delayed control-bar hide dismiss it.
     */
    private PopupWindow popupWindow = null;
    /**
     * Set at STATE_ENDED and cleared when a new URL arrives or on replay, so that resuming a
     * finished video seeks back to 0 first.
     */
    private boolean isPlayEnd = false;
    /**
     * Speed last chosen, used only to highlight the matching label when the speed popup is
     * rebuilt.
     */
    private float currentSpeed = 1.0f;

    /**
     * Created while the activity is being built on the main thread, so the tick runs on the main
     * looper and can touch views.
     */
    private Handler handlerTime = new Handler();
    /**
     * Reposts itself every second, even while paused, where only playTime stops growing. It runs
     * until stopUpdatingPlaybackTime removes it, and startUpdatingPlaybackTime removes it before
     * posting so only one copy is ever queued.
     */
    private Runnable updateProgressAction = new Runnable() {
        @Override
        public void run() {
            if(mPlayer != null && mPlayer.isPlaying()) {
                playTime += 1000;
            }
            updateCurrentPlaybackTime();
            handlerTime.postDelayed(this, 1000);
        }
    };

    /**
     * When ApiHelper.isEVip returns true, the upgrade popup is shown and no screen opens.
     * Otherwise chapter, point, report type, subject and note go into the extras; isPromote is not
     * stored, so onCreate reads its default of 0.
     */
    public static void openActivity(Context context, String chapterId, String curPointId, int learnReportType, String noteId, int subject) {
        if(ApiHelper.isEVip()){
            ApiHelper.showUpgradeMemberPopup(context);
        }else{
            Intent intent = new Intent(context, XyPointVideoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(KEY_CHAPTER_ID, chapterId);
            bundle.putString(KEY_CUR_POINT_ID, curPointId);
            bundle.putInt(KEY_LEARN_REPORT_TYPE, learnReportType);
            bundle.putInt(KEY_SUBJECT, subject);
            bundle.putString(KEY_NOTE_ID, noteId);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * Same gate and extras as the overload above, plus the isPromote value.
     */
    public static void openActivity(Context context, String chapterId, String curPointId, int learnReportType, String noteId, int subject, int isPromote) {
        if(ApiHelper.isEVip()){
            ApiHelper.showUpgradeMemberPopup(context);
        }else{
            Intent intent = new Intent(context, XyPointVideoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(KEY_CHAPTER_ID, chapterId);
            bundle.putString(KEY_CUR_POINT_ID, curPointId);
            bundle.putInt(KEY_LEARN_REPORT_TYPE, learnReportType);
            bundle.putInt(KEY_SUBJECT, subject);
            bundle.putInt(KEY_IS_PROMOTE, isPromote);
            bundle.putString(KEY_NOTE_ID, noteId);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    //从挑战赛跳转
    public static void openActivity(Activity activity, String chapterId, String curPointId, int learnReportType, String noteId, int subject, int isPromote, ChallengeBean challengeBean){
        // Started for a result with request code 1 from the calling Activity, so that caller can
        // react when this screen finishes. The ChallengeBean travels as a Serializable extra.
        if(ApiHelper.isEVip()){
            ApiHelper.showUpgradeMemberPopup(activity);
        }else{
            Intent intent = new Intent(activity, XyPointVideoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(KEY_CHAPTER_ID, chapterId);
            bundle.putString(KEY_CUR_POINT_ID, curPointId);
            bundle.putInt(KEY_LEARN_REPORT_TYPE, learnReportType);
            bundle.putInt(KEY_SUBJECT, subject);
            bundle.putInt(KEY_IS_PROMOTE, isPromote);
            bundle.putString(KEY_NOTE_ID, noteId);
            bundle.putSerializable(KEY_CHALLENGE_BEAN, challengeBean);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 1);
        }
    }

    //从智学提发学习报告考点跳转进来
    public static void openActivity(Context context, CreateAdvancedTrainingParamsBean paramsBean) {
        // Only the params bean is stored. onCreate reads point id, report type and subject from
        // it, so chapterID and noteId stay null in this mode.
        if(ApiHelper.isEVip()){
            ApiHelper.showUpgradeMemberPopup(context);
        }else{
            Intent intent = new Intent(context, XyPointVideoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(KEY_PARAMS_BEAN, paramsBean);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * Order matters here. The view model must be filled from the intent before initView reads
     * chapterID, noteId and learnReportType to choose the button, and before initData requests
     * videos for curPointId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivityTxPointVideoBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        mViewModel = new ViewModelProvider(this).get(PointVideoViewModel.class);
        if (getIntent() != null) {
            // The params bean takes precedence: when it is present, none of the separate extras
            // are read and challengeBean stays null.
            mCreateTrainingParams = (CreateAdvancedTrainingParamsBean) getIntent().getSerializableExtra(KEY_PARAMS_BEAN);
            if(mCreateTrainingParams != null){
                mViewModel.curPointId = mCreateTrainingParams.getPointId();
                // The bean carries the report type as a string, and Integer.parseInt throws
                // NumberFormatException on a null or non-numeric value.
                mViewModel.learnReportType = Integer.parseInt(mCreateTrainingParams.getLearnReportType());
                mViewModel.subject = mCreateTrainingParams.getSubjectId();
            } else {
                challengeBean = (ChallengeBean) getIntent().getSerializableExtra(KEY_CHALLENGE_BEAN);
                mViewModel.chapterID = getIntent().getStringExtra(KEY_CHAPTER_ID);
                mViewModel.curPointId = getIntent().getStringExtra(KEY_CUR_POINT_ID);
                // A missing report type becomes -1, which falls to the default branch of the
                // switch in initView.
                mViewModel.learnReportType = getIntent().getIntExtra(KEY_LEARN_REPORT_TYPE, -1);
                mViewModel.subject = getIntent().getIntExtra(KEY_SUBJECT, -1);
                mViewModel.noteId = getIntent().getStringExtra(KEY_NOTE_ID);
                mViewModel.isPromote = getIntent().getIntExtra(KEY_IS_PROMOTE, 0);
            }

            // The point list comes from a process-wide singleton filled before this screen opens,
            // not from the intent. It may be null, which initData checks before filling the point
            // adapter.
            mViewModel.pointList = DataPointListOfPointVideo.getInstance().getData();
            mViewModel.getChapterIds(mViewModel.pointList);
            // Clears the point selection flags; initData later calls setSelectPoint before the
            // point adapter receives the list.
            mViewModel.cancelSelectPointStatus();
        }
        expire = XySpUtils.getExpire();
        initView();
        initData();
    }

    private void initView() {
        mViewBinding.llBack.setOnClickListener(this);
        mViewBinding.llBack2.setOnClickListener(this);
        mViewBinding.clStudyButton.setOnClickListener(this);
        mViewBinding.ivVideoPlay.setOnClickListener(this);
        mViewBinding.tvSpeed.setOnClickListener(view-> changeVideoSpeed());
        mViewBinding.ivFullScreen.setOnClickListener(this);
        mViewBinding.tvLookInfo.setOnClickListener(this);
        mViewBinding.ivLike.setOnClickListener(this);
        mViewBinding.ivPlay.setOnClickListener(this);

        /**
         * chapterID 为空时显示 举一反三
         */
        if (StringHelper.IsNullString(mViewModel.chapterID)) {
            mViewBinding.clStep.setVisibility(View.INVISIBLE);
            mViewBinding.tvStudyTest.setText("举一反三");
            // With neither a chapter nor a note there is nothing to practise from, so the button
            // is hidden. The switch below runs afterwards and can still change both the text and
            // the visibility.
            if (StringHelper.IsNullString(mViewModel.noteId)) {
                mViewBinding.clStudyButton.setVisibility(View.GONE);
            }
        }

        // The int becomes a string only so it can be switched on, and this switch decides the
        // final button state. Example: learnReportType -1, an empty chapterID, a noteId and no
        // challenge reach the default branch, which hides the button although the block above left
        // it visible.
        String type = mViewModel.learnReportType + "";
        switch (type) {
            case "3":
                mViewBinding.tvStudyTest.setText("学后检测");
                mViewBinding.clStudyButton.setVisibility(View.VISIBLE);
                break;
            case "5":
            case "6":
                mViewBinding.tvStudyTest.setText("再次闯关");
                mViewBinding.clStudyButton.setVisibility(View.VISIBLE);
                break;
            case "30":
                mViewBinding.tvStudyTest.setText("去订正");
                mViewBinding.clStudyButton.setVisibility(View.VISIBLE);
                break;
            default:
                // Levels 0 and 1 share the first label. A level outside 0 to 4 keeps whatever text
                // the layout or the block above set.
                if (challengeBean != null) {
                    mViewBinding.clStudyButton.setVisibility(View.VISIBLE);
                    switch (challengeBean.getLevel()) {
                        case 0:
                        case 1:
                            mViewBinding.tvStudyTest.setText("再次挑战青铜");
                            break;
                        case 2:
                            mViewBinding.tvStudyTest.setText("再次挑战白银");
                            break;
                        case 3:
                            mViewBinding.tvStudyTest.setText("再次挑战黄金");
                            break;
                        case 4:
                            mViewBinding.tvStudyTest.setText("再次挑战钻石");
                            break;
                    }
                } else {
                    mViewBinding.clStudyButton.setVisibility(View.GONE);
                }
                break;
        }

        initPlayer();

        initWebView(mViewBinding.webView);
        mViewBinding.llVideoPlay.setOnClickListener(this);
    }

    /**
     * Requests the videos, and the chapter step only for report type 3 with a chapter, then
     * registers the observers. A result that lands before its observer is registered is not lost,
     * because LiveData hands its latest value to an observer once it becomes active.
     */
    private void initData() {
        mViewModel.getKnowledgeVideos();
        if (!StringHelper.IsNullString(mViewModel.chapterID) && mViewModel.learnReportType == 3) {
            mViewModel.getChapterStep();
        } else {
            mViewBinding.clStep.setVisibility(View.INVISIBLE);
        }

        // Maps the view model's loading flag onto the base activity's loading dialog, so other
        // code hides loading by setting this value to false.
        mViewModel.loading.observe(this, aBoolean -> {
            if (!aBoolean) {
                LoadingDismiss();
            } else {
                Loading("努力加载中", R.drawable.icon_loading_load, true, false);
            }
        });

        mViewModel.loginOutLiveData.observe(this, errorMsg -> loginOut(errorMsg));

        mViewModel.getChapterStepLiveData().observe(this, baseResponseBean -> {
            mViewModel.chapterStep = baseResponseBean.getData().getKey();
            switch (mViewModel.chapterStep) {
                case 1:
                    setStepStyle();
                    mViewBinding.ivKnowledgeRound1.setImageResource(R.drawable.ic_knowledge_round);
                    break;
                case 2:
                    setStepStyle();
                    mViewBinding.ivKnowledgeLine1.setBackgroundColor(ContextCompat.getColor(this, R.color.color_d0f5ff));
                    mViewBinding.ivKnowledgeRound2.setImageResource(R.drawable.ic_knowledge_round);
                    break;
                case 3:
                    setStepStyle();
                    mViewBinding.ivKnowledgeLine1.setBackgroundColor(ContextCompat.getColor(this, R.color.color_d0f5ff));
                    mViewBinding.ivKnowledgeLine2.setBackgroundColor(ContextCompat.getColor(this, R.color.color_d0f5ff));
                    mViewBinding.ivKnowledgeRound2.setImageResource(R.drawable.ic_knowledge_round);
                    mViewBinding.ivKnowledgeRound3.setImageResource(R.drawable.ic_knowledge_round);
                    break;
                case 4:
                    setStepStyle();
                    mViewBinding.ivKnowledgeLine1.setBackgroundColor(ContextCompat.getColor(this, R.color.color_d0f5ff));
                    mViewBinding.ivKnowledgeLine2.setBackgroundColor(ContextCompat.getColor(this, R.color.color_d0f5ff));
                    mViewBinding.ivKnowledgeLine3.setBackgroundColor(ContextCompat.getColor(this, R.color.color_d0f5ff));
                    mViewBinding.ivKnowledgeRound2.setImageResource(R.drawable.ic_knowledge_round);
                    mViewBinding.ivKnowledgeRound3.setImageResource(R.drawable.ic_knowledge_round);
                    mViewBinding.ivKnowledgeRound4.setImageResource(R.drawable.ic_knowledge_round);
                    break;
                case 5:
                    setStepStyle();
                    mViewBinding.ivKnowledgeLine1.setBackgroundColor(ContextCompat.getColor(this, R.color.color_d0f5ff));
                    mViewBinding.ivKnowledgeLine2.setBackgroundColor(ContextCompat.getColor(this, R.color.color_d0f5ff));
                    mViewBinding.ivKnowledgeLine3.setBackgroundColor(ContextCompat.getColor(this, R.color.color_d0f5ff));
                    mViewBinding.ivKnowledgeLine4.setBackgroundColor(ContextCompat.getColor(this, R.color.color_d0f5ff));
                    mViewBinding.ivKnowledgeRound2.setImageResource(R.drawable.ic_knowledge_round);
                    mViewBinding.ivKnowledgeRound3.setImageResource(R.drawable.ic_knowledge_round);
                    mViewBinding.ivKnowledgeRound4.setImageResource(R.drawable.ic_knowledge_round);
                    mViewBinding.ivKnowledgeRound5.setImageResource(R.drawable.ic_knowledge_round);
                    break;
            }
        });

        // Only the first DataBean's type, summary and source steer the screen. Type 1 lists every
        // knowledge entry in moreVideoAdapter1 and puts the selected entry's videos plus example
        // videos in exampleAdapter. Any other type lists the first entry's videos in
        // moreVideoAdapter2 and shows only the selected one in exampleAdapter. Each result builds
        // fresh adapters, so switching points replaces the previous lists.
        mViewModel.getKnowledgeVideosBeanLiveData().observe(this, dataBeans -> {
            if (dataBeans != null && dataBeans.size() > 0) {
                mViewModel.summary = dataBeans.get(0).getSummary();
                mViewModel.videoSourceType = dataBeans.get(0).getType();
                mViewModel.videoSource = dataBeans.get(0).getSource();
                // Videos are shown when either list has items; otherwise the HTML summary is
                // loaded. Any exception thrown while checking falls back to showing the video
                // group.
                try {
                    if ((dataBeans.get(0).getVideoInfos() != null || dataBeans.get(0).getExampleVideoInfos() != null)
                            && ((dataBeans.get(0).getVideoInfos().size() != 0) || (dataBeans.get(0).getExampleVideoInfos().size() != 0))) {
                        mViewBinding.groupVideos.setVisibility(View.VISIBLE);
                        mViewBinding.tvEmpty.setVisibility(View.GONE);
                        mViewBinding.webView.setVisibility(View.GONE);
                    } else {
                        mViewBinding.webView.setVisibility(View.VISIBLE);
                        mViewBinding.groupVideos.setVisibility(View.INVISIBLE);
                        loadWebViewData();
                    }
                } catch (Exception e) {
                    mViewBinding.groupVideos.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }

                if (dataBeans.get(0).getType() == 1) {
                    moreVideoAdapter1 = new MoreVideoType1Adapter();
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    mViewBinding.ryMoreVideo.setLayoutManager(linearLayoutManager);
                    mViewBinding.ryMoreVideo.setAdapter(moreVideoAdapter1);
                    moreVideoAdapter1.addData(dataBeans);

                    // This one list instance is passed to initExampleAdapter and later refilled in
                    // place by the click handler below. Because the example adapter's own click
                    // handler deselects over this same list, it keeps covering whatever is on
                    // screen.
                    final List<KnowledgeVideosBean.DataBean.VideoInfosBean> videoList = new ArrayList<>();
                    if (dataBeans.get(0).getVideoInfos() != null) {
                        videoList.addAll(dataBeans.get(0).getVideoInfos());
                    }
                    if (dataBeans.get(0).getExampleVideoInfos() != null) {
                        videoList.addAll(dataBeans.get(0).getExampleVideoInfos());
                    }

                    // Tapping an unselected knowledge entry selects it alone, then selects the
                    // first of its videos, requests that video's URL at once and refreshes the
                    // like icon. The list rebuild runs only when exampleAdapter exists, which
                    // initExampleAdapter has already set up by then.
                    moreVideoAdapter1.setOnItemClickListener((adapter, view, position) -> {
                        KnowledgeVideosBean.DataBean dataBean = (KnowledgeVideosBean.DataBean) adapter.getItem(position);
                        if (dataBean.isSelect()) return;

                        for (KnowledgeVideosBean.DataBean db : dataBeans) {
                            db.setSelect(false);
                        }

                        dataBean.setSelect(true);
                        moreVideoAdapter1.notifyDataSetChanged();
                        mViewModel.curKnowledgeId = dataBean.getKnowledgeId();
                        mViewModel.curStudyStatus = dataBean.getStudyStatus();
                        if (exampleAdapter != null){
                            videoList.clear();
                            // The adapter's own data is cleared as well before adding, so old
                            // videos are not left ahead of the new entry's.
                            exampleAdapter.getData().clear();
                            if (dataBean.getVideoInfos() != null) {
                                videoList.addAll(dataBean.getVideoInfos());
                            }
                            if (dataBean.getExampleVideoInfos() != null) {
                                videoList.addAll(dataBean.getExampleVideoInfos());
                            }
                            if(videoList.size() > 0){
                                for(KnowledgeVideosBean.DataBean.VideoInfosBean videoInfosBean: videoList){
                                    videoInfosBean.setSelect(false);
                                }
                                videoList.get(0).setSelect(true);
                                mViewModel.setCurrentVideoStatus(videoList.get(0).getScore(), videoList.get(0).getStudyStatus(), videoList.get(0).getVideoId(), videoList.get(0).getVideoName());
                                mViewModel.getVideoUrl(videoList.get(0).getVideoId());
                                setUserLikeStatus(videoList.get(0).getUserLike());
                            }
                            exampleAdapter.addData(videoList);
                            exampleAdapter.notifyDataSetChanged();
                        }
                    });

                    // Always true here, because the outer check already required a non-empty list.
                    // The first entry becomes the current knowledge item before initExampleAdapter
                    // selects its first video.
                    if (dataBeans.size() > 0) {
                        dataBeans.get(0).setSelect(true);
                        mViewModel.curKnowledgeId = dataBeans.get(0).getKnowledgeId();
                        mViewModel.curStudyStatus = dataBeans.get(0).getStudyStatus();
                    }
                    initExampleAdapter(videoList, dataBeans.get(0).getType());
                } else {
                    // Knowledge id is blanked for sources that are not type 1, since study status
                    // by knowledge id is only sent for type 1.
                    mViewModel.curKnowledgeId = "";
                    moreVideoAdapter2 = new MoreVideoType2Adapter();
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    mViewBinding.ryMoreVideo.setLayoutManager(linearLayoutManager);
                    mViewBinding.ryMoreVideo.setAdapter(moreVideoAdapter2);
                    if(dataBeans.get(0).getVideoInfos() != null && dataBeans.get(0).getVideoInfos().size() > 0){
                        dataBeans.get(0).getVideoInfos().get(0).setSelect(true);
                        moreVideoAdapter2.addData(dataBeans.get(0).getVideoInfos());
                        initExampleAdapter(dataBeans.get(0).getVideoInfos(), dataBeans.get(0).getType());
                    }
                    // Selection is reset over the first entry's video list, which is the list this
                    // adapter shows. exampleAdapter then holds only the tapped video, and that
                    // video's URL is requested straight away.
                    moreVideoAdapter2.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                            KnowledgeVideosBean.DataBean.VideoInfosBean bean = (KnowledgeVideosBean.DataBean.VideoInfosBean) adapter.getItem(position);
                            if (bean.isSelect()) return;
                            for (KnowledgeVideosBean.DataBean.VideoInfosBean videoInfosBean : dataBeans.get(0).getVideoInfos()) {
                                videoInfosBean.setSelect(false);
                            }
                            bean.setSelect(true);
                            moreVideoAdapter2.notifyDataSetChanged();

                            if (exampleAdapter != null){
                                exampleAdapter.getData().clear();
                                exampleAdapter.addData(bean);
                                mViewModel.setCurrentVideoStatus(bean.getScore(), bean.getStudyStatus(), bean.getVideoId(), bean.getVideoName());
                                mViewModel.getVideoUrl(bean.getVideoId());
                                setUserLikeStatus(bean.getUserLike());
                                exampleAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            } else {
                // An empty or null result shows the web view. summary and videoSourceType are not
                // updated on this path, so the page is built from whatever values they already
                // hold.
                mViewBinding.webView.setVisibility(View.VISIBLE);
                loadWebViewData();
            }
        });

        // On a failed video request the summary page is shown and the more-videos row is hidden.
        mViewModel.getKnowledgeVideosErrorLiveData().observe(this, s -> {
            mViewBinding.webView.setVisibility(View.VISIBLE);
            loadWebViewData();
            mViewBinding.llMore.setVisibility(View.GONE);
        });

        // The value is compared with a fixed message text rather than treated as a URL. That value
        // shows the empty overlay and hides the more-videos row instead of playing anything.
        mViewModel.getVideoUrlLiveData().observe(this, url -> {
            if (url.equals("今日观看次数已用完")) {
                mViewBinding.includeEmpty.getRoot().setVisibility(View.VISIBLE);
                mViewBinding.includeEmpty.tvLoadingtext.setText("今日观看次数已用完");
                mViewBinding.llMore.setVisibility(View.GONE);
                return;
            }
            // Per-video progress tracking and the countdown are reset, so the new video starts
            // fresh. The STATE_READY branch starts a countdown only while the view model's
            // countDownTimer is null.
            mViewModel.videoPlayProgress = false;
            mViewModel.clearDownTimer();
            mViewBinding.ivPlay.setVisibility(View.GONE);
            mViewBinding.ivThumb.setVisibility(View.GONE);
            isPlayEnd = false;
            MediaSource mediaSource = VideoUtils.getInstance().createMediaSource(url, String.valueOf(mViewModel.videoSourceType));
            // prepare begins buffering, and the STATE_READY branch in initPlayer then starts
            // playback and the tick.
            mPlayer.setMediaSource(mediaSource);
            mPlayer.prepare();
            mViewModel.isAddIntegral = false;
            // Type 1 relies on moreVideoAdapter1 existing, which holds because the videos observer
            // builds it whenever the first entry's type, the value stored in videoSourceType, is
            // 1. A null curStudyStatus means the entry was never started, so it is marked 1 on the
            // server and locally. Type 2 marks the selected item 1 whatever its old value was.
            if (mViewModel.curStudyStatus == null && mViewModel.videoSourceType == 1) {
                mViewModel.setYxpPointStudyStatus(mViewModel.curKnowledgeId, 1);
                for (KnowledgeVideosBean.DataBean dataBean : moreVideoAdapter1.getData()) {
                    if (dataBean.isSelect()) {
                        dataBean.setStudyStatus(1);
                    }
                }
            } else if(mViewModel.videoSourceType == 2) {
                for (KnowledgeVideosBean.DataBean.VideoInfosBean videoInfosBean: moreVideoAdapter2.getData()) {
                    if (videoInfosBean.isSelect()) {
                        videoInfosBean.setStudyStatus(1);
                    }
                }
            }

            // Example items move only from null to 1 here, so a video already marked 2 keeps its
            // finished status.
            if (exampleAdapter != null) {
                for (KnowledgeVideosBean.DataBean.VideoInfosBean videoInfosBean: exampleAdapter.getData()) {
                    if (videoInfosBean.isSelect()) {
                        if(videoInfosBean.getStudyStatus() == null) {
                            videoInfosBean.setStudyStatus(1);
                        }
                    }
                }
            }

            // Reports the start with the accumulated playTime and status 1 when no status is
            // known, then counts one more studied video.
            mViewModel.userVideoModify(mViewModel.curVideoId, mViewModel.videoSourceType, mViewModel.curStudyStatus != null ? mViewModel.curStudyStatus : 1, null, mViewModel.curPointId, playTime, true, mViewModel.videoName);
            mViewModel.setStudyVideoNum();

        });

        // On a 200 response on XiaoA devices with no pending local training, the returned data is
        // cached under the subject's EName. Report type 3 is stored under 2, the same mapping
        // getLocalTrainData uses when it looks the data up.
        mViewModel.getCreateTrainLiveData().observe(this, s -> {
            if (loginOut(s)) return;
            try {
                BaseResponseBean responseBean = GsonUtils.fromJson(s, BaseResponseBean.class);
                if (responseBean.getCode() == 200) {
                    if (mViewModel.localTrainData == null && AppUtils.isXiaoA()) {
                        String data = responseBean.getData().toString();
                        XySpUtils.setLocalTrainData(
                                SubjectBase.GetSubject(Integer.valueOf(mViewModel.subject)).EName, data,
                                mViewModel.chapterIds, mViewModel.learnReportType == 3 ? 2 : mViewModel.learnReportType,
                                mViewModel.chapterID);
                    }
                    // 300 is the exam type; getLocalTrainData passes the same value when it
                    // resumes cached training.
                    getOrCreateExam(300, responseBean.getData().toString());
                } else {
                    ToastUtils.showShort(responseBean.getMsg());
                    mViewModel.loading.setValue(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // The server's like flag, taken as false when null, is copied onto every item with the
        // current video id in the example and type-2 lists. Reselecting that video later therefore
        // shows the right icon.
        mViewModel.getUserVideoModifyLiveData().observe(this, bean -> {
            if (bean != null && bean.getData() != null) {
                UserVideoModifyBean.DataBean dataBean = bean.getData();
                Boolean userLike = dataBean.isUserLike();
                mViewModel.curUserLike = userLike != null && userLike;
                setUserLikeStatus(mViewModel.curUserLike);
                if(exampleAdapter != null){
                    List<KnowledgeVideosBean.DataBean.VideoInfosBean> dataList = exampleAdapter.getData();
                    dataList.stream().forEach(videoInfo ->{
                        if(videoInfo.getVideoId().equals(mViewModel.curVideoId)){
                            videoInfo.setUserLike(mViewModel.curUserLike);
                        }
                    });
                }

                if(moreVideoAdapter2 != null){
                    List<KnowledgeVideosBean.DataBean.VideoInfosBean> dataList = moreVideoAdapter2.getData();
                    dataList.stream().forEach(videoInfo ->{
                        if(videoInfo.getVideoId().equals(mViewModel.curVideoId)){
                            videoInfo.setUserLike(mViewModel.curUserLike);
                        }
                    });
                }
            }
        });

        // An empty id or "0" means no questions were produced. Any other value is kept as
        // trainingId for the info request whose result opens the exam.
        mViewModel.getCreateTrainObserver().observe(this, s -> {
            if (StringHelper.IsNullString(s) || "0".equals(s)) {
                ToastUtils.showShort("暂无题目");
                mViewModel.loading.setValue(false);
            } else {
                mViewModel.trainingId = s;
                mViewModel.pointTrainingInfo(s);
            }
        });

        // Only a challenge launch opens an exam from here, because skipPaperExamNewActivity does
        // nothing without challengeBean. Loading is hidden in every case.
        mViewModel.getPointTrainingInfoObserver().observe(this, pointTrainingInfoBean -> {
            mViewModel.loading.setValue(false);
            skipPaperExamNewActivity(mViewModel.trainingId, pointTrainingInfoBean.getData().getTimes());
        });

        // Each award of points stops the view model's countdown and shows the points popup.
        mViewModel.getAddLearnUserIntegralLiveData().observe(this, integral -> {
            mViewModel.clearDownTimer();
            showIntegralPopup(integral);
        });

        mViewModel.setSelectPoint();
        pointAdapter = new VideoStudyPointAdapter(R.layout.item_study_point);
        mViewBinding.ryPoint.setLayoutManager(new LinearLayoutManager(this));
        mViewBinding.ryPoint.setAdapter(pointAdapter);
        if (mViewModel.pointList != null) {
            pointAdapter.addData(mViewModel.pointList);
        }
        // Tapping the point already selected does nothing. Otherwise playback pauses, the tapped
        // point becomes curPointId and its videos reload, and the videos observer rebuilds the
        // lists.
        pointAdapter.setOnItemClickListener((adapter, view, position) -> {
            PointListBean.DataBean dataBean = (PointListBean.DataBean) adapter.getItem(position);
            if (dataBean.isSelect()) return;
            if (mPlayer != null && mPlayer.isPlaying()) {
                mPlayer.pause();
            }
            mViewModel.setPointUnCheckAll();
            dataBean.setSelect(true);
            mViewModel.curPointId = dataBean.getId();
            mViewModel.getKnowledgeVideos();
            pointAdapter.notifyDataSetChanged();

            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        });
    }

    /**
     * Creates a single player for the activity's lifetime. onDestroy releases it and sets the
     * field to null, which the null checks in the tick, click handlers and speed change depend on.
     */
    private void initPlayer() {
        mPlayer = new SimpleExoPlayer.Builder(this).build();
        mViewBinding.playerView.setPlayer(mPlayer);
        mPlayer.addListener(new Player.Listener() {
            @Override
            public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                long currentPosition = newPosition.positionMs;
                mViewBinding.timeCurrent.setText(formatTime(currentPosition));
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                switch (playbackState) {
                    case Player.STATE_IDLE:
                        Log.e("wzy_play", "空闲");
                        LoadingDismiss();
                        break;
                    case Player.STATE_BUFFERING:
                        Log.e("wzy_play", "缓冲");
                        break;
                    case Player.STATE_READY:
                        Log.e("wzy_play", "准备播放");
                        // Playback starts only while the activity is resumed, so a video that
                        // finishes buffering in the background stays paused.
                        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                            mPlayer.play();
                        }
                        mViewBinding.timeTotal.setText(formatTime(getVideoDuration()));
                        mViewBinding.ivVideoPlay.setImageResource(R.drawable.icon_video_play);
                        mViewBinding.ivVideoPlay.setTag(R.drawable.icon_video_play);
                        startUpdatingPlaybackTime();
                        LoadingDismiss();
                        // The control bar hides about five seconds after the player is ready: 2 s
                        // here plus the 3 s delay inside hideProgress.
                        mViewBinding.controlbar.postDelayed(() -> hideProgress(), 2000);
                        // Starts a countdown for this video's duration unless one already exists.
                        if (mViewModel.countDownTimer == null) {
                            mViewModel.startDownTimer(getVideoDuration());
                        }
                        break;
                    case Player.STATE_ENDED:
                        Log.e("wzy_play", "播放完成");
                        // The end position is fed in as a last tick before videoPlayProgress is
                        // read below.
                        isPlayEnd = true;
                        mViewBinding.ivVideoPlay.setImageResource(R.drawable.icon_arrow_white_right);
                        mViewBinding.ivVideoPlay.setTag(R.drawable.icon_arrow_white_right);
                        if (mPlayer != null) {
                            mViewModel.onMediaPlaybackTick(mPlayer.getCurrentPosition());
                        }
                        LogUtil.e("ggg---mViewModel.curStudyStatus:" + mViewModel.curStudyStatus + " videoPlayProgress:" + mViewModel.videoPlayProgress);
                        // Points are requested only when the video was not already finished
                        // (status 2) and the view model's videoPlayProgress flag is set.
                        if ((mViewModel.curStudyStatus == null || mViewModel.curStudyStatus != 2) && (mViewModel.videoPlayProgress)) {
                            mViewModel.addLearnUserIntegral("5",  "3");
                        }

                        // Type 1 marks the knowledge entry 2 on the server and in the list, and
                        // curStudyStatus becomes 2, so replaying the same entry earns no more
                        // points. Type 2 updates only the list item.
                        if (mViewModel.videoSourceType == 1) {
                            mViewModel.setYxpPointStudyStatus(mViewModel.curKnowledgeId, 2);
                            mViewModel.curStudyStatus = 2;
                            if(moreVideoAdapter1 != null) {
                                for (KnowledgeVideosBean.DataBean dataBean : moreVideoAdapter1.getData()) {
                                    if (dataBean.isSelect()) {
                                        dataBean.setStudyStatus(2);
                                        moreVideoAdapter1.notifyDataSetChanged();
                                    }
                                }
                            }
                        } else if (mViewModel.videoSourceType == 2){
                            if(moreVideoAdapter2 != null) {
                                for (KnowledgeVideosBean.DataBean.VideoInfosBean dataBean : moreVideoAdapter2.getData()) {
                                    if (dataBean.isSelect()) {
                                        dataBean.setStudyStatus(2);
                                        moreVideoAdapter2.notifyDataSetChanged();
                                    }
                                }
                            }
                        }

                        // Each selected example item is marked 2 and reported with the accumulated
                        // playTime, which is then set to 0 so the next report counts from scratch.
                        if(exampleAdapter != null) {
                            for (KnowledgeVideosBean.DataBean.VideoInfosBean dataBean: exampleAdapter.getData()) {
                                if(dataBean.isSelect()) {
                                    dataBean.setStudyStatus(2);
                                    mViewModel.userVideoModify(dataBean.getVideoId(), mViewModel.videoSourceType, 2, null, mViewModel.curPointId, playTime, false, mViewModel.videoName);
                                    playTime = 0;//重置
                                }
                            }
                        }
                        break;
                }
            }
        });
        // On XiaoA devices this touch listener consumes every event, so the seek bar cannot be
        // dragged and only displays progress.
        if (AppUtils.isXiaoA()) mViewBinding.mediaProgress.setOnTouchListener((v, event) -> true);
        mViewBinding.mediaProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Progress is a percentage of the duration. Example: progress 25 on a 200000
                    // ms video seeks to 50000 ms. Only user drags seek, so the setProgress calls
                    // made by the tick never feed back into seekTo.
                    int newPosition = (int) (progress * mPlayer.getDuration() / 100);
                    mPlayer.seekTo(newPosition);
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
     * The first video is selected and its cover and play overlay are shown, but no URL is fetched
     * here; playback waits until ivPlay is tapped, which calls getVideoUrl. Type 1 lists every
     * video, while other types list only the first one, so for them videoList must not be empty.
     */
    private void initExampleAdapter(List<KnowledgeVideosBean.DataBean.VideoInfosBean> videoList, int type) {
        if (!videoList.isEmpty()) {
            KnowledgeVideosBean.DataBean.VideoInfosBean videoInfosBean = videoList.get(0);
            videoInfosBean.setSelect(true);
            mViewModel.curVideoId = videoInfosBean.getVideoId();
            mViewModel.setCurrentVideoStatus(videoInfosBean.getScore(), videoInfosBean.getStudyStatus(), videoInfosBean.getVideoId(), videoInfosBean.getVideoName());
            if (!StringHelper.IsNullString(videoInfosBean.getCover())) {
                // Decodes the cover at a fixed 1400 by 720 size into the thumbnail shown over the
                // player.
                Glide.with(this).asBitmap().load(videoInfosBean.getCover()).override(1400, 720).into(mViewBinding.ivThumb);
            }
            mViewBinding.ivThumb.setVisibility(View.VISIBLE);
            mViewBinding.ivPlay.setVisibility(View.VISIBLE);
            setUserLikeStatus(videoInfosBean.getUserLike());
        }
        exampleAdapter = new ExampleAdapter();
        mViewBinding.ryExample.setLayoutManager(new LinearLayoutManager(this));
        mViewBinding.ryExample.setAdapter(exampleAdapter);
        if(type == 1) {
            exampleAdapter.addData(videoList);
        } else {
            exampleAdapter.addData(videoList.get(0));
        }

        // Deselects across the list passed in, selects the tapped item, requests its URL at once
        // and refreshes the type-2 list, whose items can be the same objects shown here.
        exampleAdapter.setOnItemClickListener((adapter, view, position) -> {
            KnowledgeVideosBean.DataBean.VideoInfosBean bean = (KnowledgeVideosBean.DataBean.VideoInfosBean) adapter.getItem(position);
                for (KnowledgeVideosBean.DataBean.VideoInfosBean videoInfosBean:videoList) {
                    videoInfosBean.setSelect(false);
                }
            bean.setSelect(true);
            exampleAdapter.notifyDataSetChanged();
            mViewModel.setCurrentVideoStatus(bean.getScore(), bean.getStudyStatus(), bean.getVideoId(), bean.getVideoName());
            mViewModel.getVideoUrl(bean.getVideoId());
            setUserLikeStatus(bean.getUserLike());
            if (mViewModel.videoSourceType == 2 && moreVideoAdapter2 != null) {
                moreVideoAdapter2.notifyDataSetChanged();
            }
        });
    }

    /**
     * Toggles between full screen, where everything except the player and the second back button
     * is hidden, and the normal layout. mViewModel.isFullScreen is the one flag that onBackPressed
     * and the control-bar hide both read.
     */
    private void fullScreenChange() {
        if (mViewModel.isFullScreen) {
            mViewBinding.blWebView.setVisibility(View.VISIBLE);
            mViewModel.isFullScreen = false;
            mViewBinding.clRight.setVisibility(View.VISIBLE);
            mViewBinding.llMore.setVisibility(View.VISIBLE);
            mViewBinding.ryExample.setVisibility(View.VISIBLE);
            mViewBinding.llBack.setVisibility(View.VISIBLE);
            mViewBinding.clStep.setVisibility(View.VISIBLE);
            mViewBinding.llBack2.setVisibility(View.GONE);
            mViewBinding.ivTxPointVideoRight.setVisibility(View.VISIBLE);
            mViewBinding.ivFullScreen.setImageResource(R.drawable.icon_full_screen_bg);
        } else {
            mViewBinding.blWebView.setVisibility(View.GONE);
            mViewBinding.clRight.setVisibility(View.GONE);
            mViewBinding.llMore.setVisibility(View.GONE);
            mViewBinding.ryExample.setVisibility(View.GONE);
            mViewBinding.llBack.setVisibility(View.GONE);
            mViewBinding.clStep.setVisibility(View.GONE);
            mViewBinding.llBack2.setVisibility(View.VISIBLE);
            mViewModel.isFullScreen = true;
            mViewBinding.ivTxPointVideoRight.setVisibility(View.GONE);
            mViewBinding.ivFullScreen.setImageResource(R.drawable.icon_exit_full_screen_bg);
        }
    }

    /**
     * A null flag counts as not liked. curUserLike is kept in step with the icon, and the like
     * button sends its negation.
     */
    private void setUserLikeStatus(Boolean userLike) {
        if(userLike == null || !userLike){
            mViewModel.curUserLike = false;
            mViewBinding.ivLike.setImageResource(R.drawable.ic_point_video_like);
        }else{
            mViewModel.curUserLike = true;
            mViewBinding.ivLike.setImageResource(R.drawable.ic_point_video_like_true);
        }
    }

    //跳练习页面
    private void skipPaperExamNewActivity(String trainingId, long trainTimes) {
        // Without a challengeBean nothing is launched; the caller has already hidden the loading
        // dialog.
        if (challengeBean != null) {
            //挑战赛
            PaperExamNewNavigator.launch(
                    this,
                    trainingId,
                    buildChallengePaperExamExtras(trainingId, trainTimes),
                    paperExamLaunchCallback()
            );
        }
    }

    /**
     * Chapter id and report type are added only when they are non-empty. Level 0 is sent as 1,
     * matching the shared label for levels 0 and 1 in initView, and totalTimes carries the times
     * value from the training info.
     */
    private Bundle buildChallengePaperExamExtras(String examID, long examTime) {
        Bundle extras = new Bundle();
        extras.putString("examID", examID);
        extras.putLong("totalTimes", examTime);
        extras.putInt("scienceExamType", 3);
        if (challengeBean != null) {
            if (!StringHelper.IsEmpty(challengeBean.getChapterId()))
                extras.putString("chapterID", challengeBean.getChapterId());
            if (!StringHelper.IsEmpty(challengeBean.getLearnReportType()))
                extras.putString("learnReportType", challengeBean.getLearnReportType());
            extras.putString("bookId", challengeBean.getBookId());
            extras.putInt("level", challengeBean.getLevel() == 0 ? 1 : challengeBean.getLevel());
        }
        return extras;
    }

    /**
     * Used for chapter training. The report type is always added as a string, including "-1" when
     * no type was given.
     */
    private Bundle buildPaperExamExtras(String examID) {
        Bundle extras = new Bundle();
        extras.putString("examID", examID);
        extras.putInt("scienceExamType", 3);
        if (!StringHelper.IsEmpty(mViewModel.chapterID)) {
            extras.putString("chapterID", mViewModel.chapterID);
        }
        extras.putString("learnReportType", String.valueOf(mViewModel.learnReportType));
        return extras;
    }

    /**
     * onReady opens the exam and finishes this screen. The logout and error paths only hide
     * loading, so the user stays here.
     */
    private PaperExamNewNavigator.LaunchCallback paperExamLaunchCallback() {
        return new PaperExamNewNavigator.LaunchCallback() {
            @Override
            public void onReady(Context context, String examId, Bundle extras, DetailsToPointBean data) {
                PaperExamNewNavigator.open(context, extras);
                mViewModel.loading.setValue(false);
                finish();
            }

            @Override
            public void onLogout(String message) {
                loginOut(message);
                mViewModel.loading.setValue(false);
            }

            @Override
            public void onError(String message) {
                ShowToast(message);
                mViewModel.loading.setValue(false);
            }
        };
    }

    private void setStepStyle() {
        mViewBinding.ivKnowledgeRound2.setImageResource(R.drawable.ic_knowledge_round1);
        mViewBinding.ivKnowledgeRound3.setImageResource(R.drawable.ic_knowledge_round1);
        mViewBinding.ivKnowledgeRound4.setImageResource(R.drawable.ic_knowledge_round1);
        mViewBinding.ivKnowledgeRound5.setImageResource(R.drawable.ic_knowledge_round1);
        mViewBinding.ivKnowledgeLine1.setBackgroundColor(ContextCompat.getColor(this, R.color.color_10ffffff));
        mViewBinding.ivKnowledgeLine2.setBackgroundColor(ContextCompat.getColor(this, R.color.color_10ffffff));
        mViewBinding.ivKnowledgeLine3.setBackgroundColor(ContextCompat.getColor(this, R.color.color_10ffffff));
        mViewBinding.ivKnowledgeLine4.setBackgroundColor(ContextCompat.getColor(this, R.color.color_10ffffff));
    }

    /**
     * Runs through UIThreadExecutor. The popup is created on first use and reused afterwards, and
     * its text is set after it is shown.
     */
    private void showIntegralPopup(String integral) {
        UIThreadExecutor.runOnUiThread(() -> {
            if (integralPopup == null) {
                integralPopup = new IntegralAnimationPopup(this);
                integralPopup.setPopupGravity(Gravity.CENTER);
            }
            integralPopup.showPopupWindow();
            integralPopup.setTvContent("+" + integral);
        });

    }

    /**
     * Builds a new popup on each call. The left button creates chapter training behind the
     * multi-click guard and then closes, and the right button only closes.
     */
    private void showVideoStudyDetection(String content) {
        VideoStudyDetectionPopup videoStudyDetectionPopup = new VideoStudyDetectionPopup(this);
        videoStudyDetectionPopup.setPopupGravity(Gravity.CENTER);
        videoStudyDetectionPopup.setShowAnimation(AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow());
        videoStudyDetectionPopup.setDismissAnimation(AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss());
        videoStudyDetectionPopup.setContent(content);
        videoStudyDetectionPopup.showPopupWindow();
        videoStudyDetectionPopup.setLeftTvOnClick(view -> {
            if (ClickUtils.isMultiClickClick(this)) {
                mViewModel.createTrainToAtlas(mViewModel.chapterID, "2", "", mViewModel.chapterIds);
                videoStudyDetectionPopup.dismiss();
            }
        });
        videoStudyDetectionPopup.setRightTvOnClick(view -> videoStudyDetectionPopup.dismiss());
    }

    /**
     * The view model builds the request JSON from the token, learn id, chapter, chapter ids and
     * trainData, and the result is handled on the UI thread. MessageInfo code 1 means a body came
     * back, which must hold JSON code 200 and data.trainingId. Any other JSON code shows an alert
     * whose second button leaves through onBackPressed.
     */
    private void getOrCreateExam(int examType, String trainData) {
        ExamService.getOrCreatExam(XyPointVideoActivity.this, mViewModel.examJson(Helper.token, XySpUtils.getLearnID(),
                mViewModel.chapterID, examType, false, mViewModel.chapterIds, trainData), new IActionListener<MessageInfo>() {
            @Override
            public void doAction(View view, MessageInfo info, Object param0) {
                UIThreadExecutor.runOnUiThread(() -> {
                    if (loginOut(info.getResult()))
                        return;
                    if (info.getCode() == 1) {
                        String result = info.getResult();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.optInt("code");
                            if (code == 200) {
                                // A missing data object throws a NullPointerException, which the
                                // catch below handles like any other parse failure.
                                String trainingId = jsonObject.optJSONObject("data").optString("trainingId");
                                PaperExamNewNavigator.launch(
                                        XyPointVideoActivity.this,
                                        trainingId,
                                        buildPaperExamExtras(trainingId),
                                        paperExamLaunchCallback()
                                );
                            } else {
                                mViewModel.loading.setValue(false);
                                Alert("", jsonObject.optString("msg"), "", "取消", "退出", true, false,
                                        (view1, dialog, param2) -> dialog.dismiss(),
                                        (view12, dialog, param2) -> {
                                            dialog.dismiss();
                                            XyPointVideoActivity.this.onBackPressed();
                                        });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // When the body is not usable JSON, a result of "6" shows a network
                            // toast and any other result is shown as it is.
                            if (info.getResult().equals("6")) {
                                ShowToast("网络异常");
                            } else {
                                ShowToast(info.getResult());
                            }
                            mViewModel.loading.setValue(false);
                        }
                    } else {
                        ShowToast(info.getResult());
                        mViewModel.loading.setValue(false);
                    }
                });
            }
        });
    }

    /**
     * The dialog, its binding and its web view setup are built once, on first use; later calls
     * only reload the content before showing. The size is fixed at 697 by 416 dp.
     */
    private void showPointDetail() {
        if (pointDetailDialog == null) {
            dialogPointDetailBinding = DialogPointDetailBinding.inflate(getLayoutInflater());
            pointDetailDialog = new Dialog(this, R.style.LoadingDialog);
            pointDetailDialog.setCancelable(true);
            pointDetailDialog.setContentView(dialogPointDetailBinding.getRoot());
            WindowManager.LayoutParams params = pointDetailDialog.getWindow().getAttributes();
            params.width = DeviceHelper.Dip2Px(this, 697);
            params.height = DeviceHelper.Dip2Px(this, 416);
            dialogPointDetailBinding.ivClose.setOnClickListener(v -> pointDetailDialog.dismiss());
            pointDetailDialog.getWindow().setAttributes(params);

            initWebView(dialogPointDetailBinding.wvPointDesc);
            loadPointDetail();
            pointDetailDialog.show();
        } else {
            loadPointDetail();
            pointDetailDialog.show();
        }
    }

    /**
     * scale is the density relative to 1.92, as a percentage for setInitialScale. Example: density
     * 2.0 gives about 104, and type 1 pages use 1.5 times that, about 156. Type 1 loads the
     * summary as a URL, or shows the empty text when there is none; other types put the summary
     * into the HTML template.
     */
    private void loadWebViewData() {
        Resources mResources = getResources();
        DisplayMetrics mMetrics = mResources.getDisplayMetrics();
        float scale = mMetrics.density / 1.92f * 100;
        boolean isFrame = true;
        if (mViewModel.videoSourceType == 1) {
            float contentScale = (float) (scale * 1.5);
            mViewBinding.webView.setInitialScale((int) (contentScale));
            if (!StringHelper.IsNullString(mViewModel.summary)) {
                mViewBinding.webView.loadUrl(mViewModel.summary);
                mViewBinding.tvEmpty.setVisibility(View.GONE);
            } else {
                mViewBinding.webView.setVisibility(View.GONE);
                mViewBinding.tvEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            mViewBinding.webView.setInitialScale((int) (scale));
            StringBuilder stringBuilder = new StringBuilder(4096);
            // Template lines that do not start with "#" are copied as they are. The point-content
            // placeholder line is replaced by the summary in a styled div, and any other "#" line
            // is dropped. Example: "<body>", the placeholder and "</body>" give <body><div
            // ...>summary</div></body>.
            String[] data1 = LauncherApplication.getInstance().htmlayout.point;
            for (String d : data1) {
                if (!d.startsWith("#")) {
                    stringBuilder.append(d);
                    continue;
                }
                if (d.equals("#考点内容")) {
                    stringBuilder.append("<div style='margin-left:20px;margin-right:20px; color:#8E9BA3;'>" + mViewModel.summary + "</div>");
                    continue;
                }
            }
            loadHtml(mViewBinding.webView, stringBuilder.toString(), isFrame);
        }
    }

    /**
     * Follows the same scale and template steps as loadWebViewData, but targets the dialog's web
     * view; type 1 loads the summary as a URL.
     */
    private void loadPointDetail() {
        Resources mResources = getResources();
        DisplayMetrics mMetrics = mResources.getDisplayMetrics();
        float scale = mMetrics.density / 1.92f * 100;
        boolean isFrame = true;
        if (mViewModel.videoSourceType == 1) {
            float contentScale = (float) (scale * 1.5);
            LogUtil.e("wzy---scale:" + contentScale);
            dialogPointDetailBinding.wvPointDesc.setInitialScale((int) (contentScale));
            dialogPointDetailBinding.wvPointDesc.loadUrl(mViewModel.summary);
        } else {
            dialogPointDetailBinding.wvPointDesc.setInitialScale((int) (scale));
            StringBuilder stringBuilder = new StringBuilder(4096);
            String[] data1 = LauncherApplication.getInstance().htmlayout.point;
            for (String d : data1) {
                if (!d.startsWith("#")) {
                    stringBuilder.append(d);
                    continue;
                }
                if (d.equals("#考点内容")) {
                    stringBuilder.append("<div style='margin-left:20px;margin-right:20px; color:#8E9BA3;'>" + mViewModel.summary + "</div>");
                    continue;
                }
            }
            loadHtml(dialogPointDetailBinding.wvPointDesc, stringBuilder.toString(), isFrame);
        }
    }

    /**
     * Builds a new popup each time, with one label per speed tagged with its float value and the
     * current speed highlighted. It is placed so its right edge lines up with tvSpeed and its
     * bottom sits on top of it. Example: a 240 by 360 px popup over a 120 by 60 px anchor gets
     * offsets -120 and -420 from the anchor's lower left corner.
     */
    private void changeVideoSpeed() {
        // 创建PopupWindow的布局
        LinearLayout popupLayout = (LinearLayout) LayoutInflater.from(this)
                .inflate(R.layout.popupwindow_video_speed, null);
        // 生成6个倍数值并添加到布局中
        float[] speeds = {2.0f, 1.5f, 1.25f, 1.0f, 0.75f, 0.5f};
        for (float speed : speeds) {
            TextView textView = new TextView(this);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(12);
            textView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 80), DensityUtil.dip2px(this,30));
            textView.setLayoutParams(layoutParams);
            textView.setText("x" + speed);
            textView.setTag(speed);
            // Exact float comparison works here because currentSpeed only ever takes values from
            // this same array.
            textView.setBackgroundColor(getColor(currentSpeed == speed ? R.color.color_40ff : R.color.transparent));
            // 设置点击事件
            textView.setOnClickListener(v -> {
                currentSpeed = speed;
                for (int i = 0; i < popupLayout.getChildCount(); i++) {
                    // Labels are matched by their float tags, so only the tapped speed stays
                    // highlighted.
                    if(Objects.equals(popupLayout.getChildAt(i).getTag(), v.getTag())){
                        popupLayout.getChildAt(i).setBackgroundColor(getColor(R.color.color_40ff));
                    }else{
                        popupLayout.getChildAt(i).setBackgroundColor(getColor(R.color.transparent));
                    }
                }
                setPlaybackSpeed(speed);
            });
            popupLayout.addView(textView);
        }

        // 创建PopupWindow
        popupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor((v, event) -> false);
        // Focusable, outside-touchable and a background drawable together let a tap outside the
        // popup close it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // 设置背景（可选）
        popupWindow.setBackgroundDrawable(new ColorDrawable(0)); // 透明背景

        // 测量尺寸
        popupLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // 显示PopupWindow在tv_speed的正上方
        popupWindow.showAsDropDown(mViewBinding.tvSpeed, -popupLayout.getMeasuredWidth() + mViewBinding.tvSpeed.getWidth(), -popupLayout.getMeasuredHeight()-mViewBinding.tvSpeed.getHeight());
    }

    // 设置播放器的播放速度
    private void setPlaybackSpeed(float speed) {
        // Choosing a speed also resumes playback. popupWindow is dismissed without a null check,
        // so this method is reached only from the popup's own labels.
        if (mPlayer != null) {
            mPlayer.setPlaybackSpeed(speed);
            mPlayer.play();
        }
        popupWindow.dismiss();
        mViewBinding.tvSpeed.setText("倍速x"+speed);
    }

    /* 类似题 */
    private void similarQues(String noteId) {
        // Creates similar-question training from a note and serialises the data into
        // DataStringOfPaper for the exam screen. A source of 0 or below falls back to exam type
        // 108. Unlike noteOrToExam, this screen stays open.
        Loading("努力加载中", R.drawable.icon_loading_load, true, false);
        TrainCreateHelper.createNoteTrain(noteId,
                new TrainCreateHelper.CreateTrainCallback() {
                    @Override
                    public void onSuccess(String trainingId, DetailsToPointBean.DataBean data) {
                        LoadingDismiss();
                        if (data == null) {
                            ShowToast("创建训练失败");
                            return;
                        }
                        DataStringOfPaper.getInstance().setData(GsonUtils.toJson(data));
                        Bundle b = new Bundle();
                        b.putString("examID", trainingId);
                        b.putInt("examType", data.getSource() > 0 ? data.getSource() : 108);
                        PaperExamNewNavigator.open(XyPointVideoActivity.this, b);
                    }

                    @Override
                    public void onError(String message) {
                        LoadingDismiss();
                        ShowToast(TextUtils.isEmpty(message) ? "创建训练失败" : message);
                    }

                    @Override
                    public void onLogout(String message) {
                        LoadingDismiss();
                        loginOut(message);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the screen on only while this activity is in front; onPause clears the flag.
        XyPointVideoActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
        XyPointVideoActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Only the icon is changed back to play. Nothing restarts playback in onResume, so the
        // user has to tap play.
        if (mPlayer != null && mPlayer.getPlayWhenReady()) {
            mPlayer.pause();
            mViewBinding.ivVideoPlay.setImageResource(R.drawable.icon_arrow_white_right);
        }
    }

    /**
     * ExoPlayer reports an unset negative duration until the media is known, and callers divide by
     * this value or format it.
     */
    private long getVideoDuration() {
        return mPlayer != null ? mPlayer.getDuration() : 0;
    }

    private String formatTime(long timeMs) {
        // Only minutes and seconds are printed, so any hour part of a position is dropped.
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        return sdf.format(new Date(timeMs));
    }

    private void startUpdatingPlaybackTime() {
        // 避免重复进入就绪状态时叠加多个计时任务
        handlerTime.removeCallbacks(updateProgressAction);
        handlerTime.postDelayed(updateProgressAction, 1000);
    }

    private void stopUpdatingPlaybackTime() {
        handlerTime.removeCallbacks(updateProgressAction);
    }

    /**
     * Progress is position * 100 / duration. Example: 30000 ms of 120000 ms gives 25. Each tick
     * also hands the position to the view model's progress tracking.
     */
    private void updateCurrentPlaybackTime() {
        if (mPlayer != null) {
            long currentPosition = mPlayer.getCurrentPosition();
            time = currentPosition;
            mViewBinding.timeCurrent.setText(formatTime(currentPosition));
            // 同时，更新进度条的进度
            mViewBinding.mediaProgress.setProgress((int) (currentPosition * 100 / getVideoDuration()));
            mViewModel.onMediaPlaybackTick(currentPosition);
        }
    }

    /**
     * True when no hide is pending. hideProgress sets it to false, so repeated taps queue only one
     * delayed hide.
     */
    private boolean clickShowProgress = true;
    private void hideProgress() {
        if (clickShowProgress) {
            clickShowProgress = false;
            mViewBinding.controlbar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    clickShowProgress = true;
                    mViewBinding.controlbar.setVisibility(View.GONE);
                    if (mViewModel.isFullScreen) {
                        mViewBinding.llBack2.setVisibility(View.GONE);
                    }
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            }, 3000);
        }
    }

    /**
     * A tap while a hide is pending does not extend it; the bar still hides at the time already
     * scheduled.
     */
    private void showProgress() {
        mViewBinding.controlbar.setVisibility(View.VISIBLE);
        if (mViewModel.isFullScreen) {
            mViewBinding.llBack2.setVisibility(View.VISIBLE);
        }
        hideProgress();
    }

    /**
     * In full screen, the first back press only leaves full screen.
     */
    @Override
    public void onBackPressed() {
        if (mViewModel.isFullScreen) {
            fullScreenChange();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sends a last report with a null status and the current playTime before the countdown,
        // tick and player are stopped.
        mViewModel.userVideoModify(mViewModel.curVideoId, mViewModel.videoSourceType, null, null, mViewModel.curPointId, playTime, false, mViewModel.videoName);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        mViewModel.clearDownTimer();
        stopUpdatingPlaybackTime();
        if (mPlayer != null) {
            mPlayer.stop();
            // The player is released and set to null, so any callback still queued sees it gone.
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_study_button:
                if (ClickUtils.isMultiClickClick(this)) {
                    // Report types 5 and 6 open the training fragment with mCreateTrainingParams,
                    // which only the params-bean launch sets.
                    if (mViewModel.learnReportType == Integer.parseInt("5") || mViewModel.learnReportType == Integer.parseInt("6")) {
                        CreateTrainingFragment.newInstance(mCreateTrainingParams).show(getSupportFragmentManager(), "training");
                    } else if (mViewModel.learnReportType == 30) {
                        //去订正
                        noteOrToExam();
                    } else if (challengeBean != null) {
                        //挑战赛
                        mViewModel.createTrainToAtlas(challengeBean.getSubjectId(), challengeBean.getBookId(), challengeBean.getPointIds(), challengeBean.getChapterId(), challengeBean.getLevel());
                    } else {
                        // On XiaoA devices, pending cached training is offered first and ends this
                        // branch.
                        if (getLocalTrainData()) return;
                        if (!StringHelper.IsNullString(mViewModel.chapterID)) {
                            // When the summary web view or the empty overlay is showing, there is
                            // no video to watch, so training starts at once. Otherwise a video
                            // that has started but not finished (status below 2) first shows the
                            // reminder popup, whose left button starts the same training.
                            if ((mViewBinding.includeEmpty.getRoot() != null && mViewBinding.webView.getVisibility() == View.VISIBLE) || mViewBinding.includeEmpty.getRoot().getVisibility() == View.VISIBLE) {
                                mViewModel.createTrainToAtlas(mViewModel.chapterID, "2", "", mViewModel.chapterIds);
                            } else {
                                if (mViewModel.curStudyStatus != null && mViewModel.curStudyStatus < 2) {
                                    showVideoStudyDetection("学完再测，事半功倍");
                                } else {
                                    mViewModel.createTrainToAtlas(mViewModel.chapterID, "2", "", mViewModel.chapterIds);
                                }
                            }
                        } else {
                            //相似题
                            similarQues(mViewModel.noteId);
                        }
                    }
                }
                break;
            case R.id.ivPlay:
                mViewModel.getVideoUrl(mViewModel.curVideoId);
                break;
            case R.id.iv_full_screen:
            case R.id.ll_back2:
                fullScreenChange();
                break;
            case R.id.iv_like:
                // Sends the toggled like with status 2 and a play time of 0. The response observer
                // then updates the icon and the list items.
                mViewModel.userVideoModify(mViewModel.curVideoId, mViewModel.videoSourceType, 2,!mViewModel.curUserLike ,mViewModel.curPointId, 0, false, mViewModel.videoName);
                break;
            case R.id.iv_video_play:
                if (mPlayer != null) {
                    if (mPlayer.isPlaying()) {
                        mPlayer.pause();
                        mViewBinding.ivVideoPlay.setImageResource(R.drawable.icon_arrow_white_right);
                    } else {
                        // playTime above 0 means a source has been loaded and played, so the
                        // player resumes. At 0 nothing has played yet, so the URL is fetched, and
                        // that prepares the player.
                        if (playTime > 0) {
                            if (isPlayEnd) {//播放完成后再次播放需要重置到0
                                isPlayEnd = false;
                                mPlayer.seekTo(0);
                            }
                            mPlayer.play();
                            mViewBinding.ivVideoPlay.setImageResource(R.drawable.icon_video_play);
                        } else {
                            mViewModel.getVideoUrl(mViewModel.curVideoId);
                        }
                    }
                }
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_video_play:
                showProgress();
                break;
            case R.id.tv_look_info:
                showPointDetail();
                break;
            default:
                break;
        }
    }

    /**
     * Returns false at once on devices that are not XiaoA. Otherwise it looks up cached training
     * for this subject, with report type 3 mapped to 2, and returns true when some exists so the
     * study button stops there.
     */
    private boolean getLocalTrainData() {
        if (!AppUtils.isXiaoA()) return false;
        mViewModel.localTrainData = null;
        mViewModel.localTrainData = XySpUtils.getLocalTrainDataWhereSubject(SubjectBase.GetSubject(mViewModel.subject).EName,
                mViewModel.learnReportType == 3 ? 2 : mViewModel.learnReportType);
        // Confirming resumes the cached training by passing its stored train id to
        // getOrCreateExam, while cancelling only closes the alert.
        if (mViewModel.localTrainData != null) {
            Alert("温馨提示", getString(R.string.text_train_tips), "", "取消", "确定", true, false, (view, dialog, param2) -> dialog.dismiss(),
                    (view, dialog, param2) -> {
                        getOrCreateExam(300, mViewModel.localTrainData.getTrainId());
                        dialog.dismiss();
                    });
            return true;
        }
        return false;
    }

    /**
     * Builds {subject, noteIds:[noteId]}; a JSONException is only logged, and the request still
     * goes out with whatever was added. On success the exam type falls back to 30 and this screen
     * finishes.
     */
    private void noteOrToExam() {
        Loading("努力加载中", R.drawable.icon_loading_load, true, false);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("subject", mViewModel.subject);
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(mViewModel.noteId);
            jsonObject.put("noteIds", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        TrainCreateHelper.createErrorTrain(jsonObject.toString(),
                new TrainCreateHelper.CreateTrainCallback() {
                    @Override
                    public void onSuccess(String trainingId, DetailsToPointBean.DataBean data) {
                        LoadingDismiss();
                        if (data == null) {
                            ShowToast("创建训练失败，请重试");
                            return;
                        }
                        DataStringOfPaper.getInstance().setData(GsonUtils.toJson(data));
                        Bundle b = new Bundle();
                        b.putString("examID", trainingId);
                        b.putInt("examType", data.getSource() > 0 ? data.getSource() : 30);
                        PaperExamNewNavigator.open(XyPointVideoActivity.this, b);
                        finish();
                    }

                    @Override
                    public void onError(String message) {
                        LoadingDismiss();
                        ShowToast(TextUtils.isEmpty(message) ? "创建训练失败，请重试" : message);
                    }

                    @Override
                    public void onLogout(String message) {
                        LoadingDismiss();
                        loginOut(message);
                    }
                });
    }

    /**
     * Gives the web-view base class this screen's layout id.
     */
    @Override
    protected int getWebLayoutId() {
        return R.layout.activity_tx_point_video;
    }
}
