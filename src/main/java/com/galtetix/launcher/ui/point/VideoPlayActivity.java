/*
 * Plays one lesson video full screen with ExoPlayer and lets the learner switch to other videos
 * from a catalogue panel on the right. Callers start it through one of the static openActivity
 * overloads, which pack the video and its context into intent extras; onCreate copies them into
 * VideoPlayViewModel, which then holds the shared playback state. initData either plays a URL
 * passed in directly or asks the view model for one, and observes LiveData for the URL, errors,
 * like and collect results, catalogue lists and earned points. A player listener and a one-second
 * ticker drive the time labels, the seek bar, study status and reported watch time. The catalogue
 * uses one of two adapters, chosen by the video source, and for the English zone can refresh its
 * lock state after a video is finished.
 */
package com.galtetix.launcher.ui.point;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.galtetix.launcher.ActWebViewBase;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.R;
import com.galtetix.launcher.adapter.VideoPlayCatalogueAdapter;
import com.galtetix.launcher.bean.GetVideoListBean;
import com.galtetix.launcher.bean.YXPVideo;
import com.galtetix.launcher.databinding.ActivityVideoPlayBinding;
import com.galtetix.launcher.databinding.DialogPointDetailBinding;
import com.galtetix.launcher.databinding.PopuwindowCatalogueBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.popupwindow.IntegralAnimationPopup;
import com.galtetix.launcher.popupwindow.VideoSpeedPopup;
import com.galtetix.launcher.ui.english.model.EnglishPhonicsModuleVo;
import com.galtetix.launcher.ui.english.model.EnglishPhonicsVideoInfo;
import com.galtetix.launcher.ui.english.repo.PhonicsRepository;
import com.galtetix.launcher.ui.train.util.DataOfVideoList;
import com.galtetix.launcher.ui.video.adapter.YxpVideoListAdapter;
import com.galtetix.launcher.util.ApiHelper;
import com.galtetix.launcher.util.Constants;
import com.galtetix.launcher.util.DeviceHelper;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.VideoUtils;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.launcher.viewmodel.VideoPlayViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import razerdp.basepopup.BasePopupWindow;

/**
 * Subclass of the shared web-view activity, so the point-summary dialog can reuse initWebView and
 * loadHtml. The player, the ticker and the popups are created and released here, while the video
 * identity and study state live in the view model so the callbacks can share them.
 */
public class VideoPlayActivity extends ActWebViewBase {
    private VideoPlayViewModel mViewModel;
    private ActivityVideoPlayBinding mViewBinding;
    private SimpleExoPlayer mPlayer;
    /**
     * Used only to reload an English-zone module after a video finishes, so its refreshed lock
     * states can rebuild the catalogue.
     */
    private final PhonicsRepository phonicsRepository = new PhonicsRepository();

    /**
     * Logs the play action through ApiHelper.postUse and opens the player only from its callback,
     * so the screen starts only once that callback runs. This is the only overload that passes
     * hideDirectory, which hides the catalogue button. A null studyStatus is stored as -1, the
     * same value onCreate uses when the extra is absent.
     */
    public static void openActivity(Context context, String videoId, String videoSourceType, String videoName, boolean isCollect, boolean isLike,
                                    int subject, String chapterId, String knowledgeId, Integer studyStatus, String subjectName, String pointId, Integer source, boolean hideDirectory) {
        ApiHelper.postUse(context, "EXPERT_POINT", "PLAY_VIDEO", videoId, () -> {
            Intent intent = new Intent(context, VideoPlayActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("videoId", videoId);
            bundle.putString("videoSourceType", videoSourceType);
            bundle.putString("videoName", videoName);
            bundle.putBoolean("isCollect", isCollect);
            bundle.putBoolean("isLike", isLike);
            bundle.putInt("subject", subject);
            bundle.putString("chapterId", chapterId);
            bundle.putString("knowledgeId", knowledgeId);
            bundle.putInt("studyStatus", studyStatus == null ? -1 : studyStatus);
            bundle.putString("subjectName", subjectName);
            bundle.putString("pointId", pointId);
            bundle.putInt("source", source);
            bundle.putBoolean("hideDirectory", hideDirectory);
            intent.putExtras(bundle);
            context.startActivity(intent);
        });
    }


    /**
     * Same flow as the overload above, but also carries bookId and moduleType instead of
     * hideDirectory.
     */
    public static void openActivity(Context context, String videoId, String videoSourceType, String videoName, boolean isCollect, boolean isLike,
                                    int subject, String chapterId, String knowledgeId, Integer studyStatus, String subjectName, String pointId, Integer source, String bookId, String moduleType) {
        ApiHelper.postUse(context, "EXPERT_POINT", "PLAY_VIDEO", videoId, () -> {
            Intent intent = new Intent(context, VideoPlayActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("videoId", videoId);
            bundle.putString("videoSourceType", videoSourceType);
            bundle.putString("videoName", videoName);
            bundle.putBoolean("isCollect", isCollect);
            bundle.putBoolean("isLike", isLike);
            bundle.putInt("subject", subject);
            bundle.putString("chapterId", chapterId);
            bundle.putString("knowledgeId", knowledgeId);
            bundle.putInt("studyStatus", studyStatus == null ? -1 : studyStatus);
            bundle.putString("subjectName", subjectName);
            bundle.putString("pointId", pointId);
            bundle.putString("bookId", bookId);
            bundle.putString("moduleType", moduleType);
            bundle.putInt("source", source);
            intent.putExtras(bundle);
            context.startActivity(intent);
        });
    }

    /**
     * Unlike the other overloads, starts the screen right away without the postUse call, and uses
     * startActivityForResult with request code 100, so the calling activity gets a result callback
     * when this screen closes. It is the only overload that passes folderId and a ready videoUrl;
     * with a non-empty videoUrl, initData plays it without asking the server for a URL.
     */
    public static void openActivity(Activity activity, String videoId, String videoSourceType, String videoName, boolean isCollect, boolean isLike,
                                    int subject, String chapterId, String knowledgeId, Integer studyStatus, String subjectName, String pointId, Integer source, String bookId, String moduleType, String folderId, String videoUrl) {
            Intent intent = new Intent(activity, VideoPlayActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("videoId", videoId);
            bundle.putString("videoSourceType", videoSourceType);
            bundle.putString("videoName", videoName);
            bundle.putBoolean("isCollect", isCollect);
            bundle.putBoolean("isLike", isLike);
            bundle.putInt("subject", subject);
            bundle.putString("chapterId", chapterId);
            bundle.putString("knowledgeId", knowledgeId);
            bundle.putInt("studyStatus", studyStatus == null ? -1 : studyStatus);
            bundle.putString("subjectName", subjectName);
            bundle.putString("pointId", pointId);
            bundle.putString("bookId", bookId);
            bundle.putString("moduleType", moduleType);
            bundle.putInt("source", source);
            bundle.putString("folderId", folderId);
            bundle.putString("videoUrl", videoUrl);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent,100);
    }
    /**
     * Used for the 3D laboratory flow: the passed videoList is stored as a Serializable extra, and
     * the catalogue button later reads it back instead of loading a list from the network.
     */
    public static void openActivity(Context context, String videoId, String videoSourceType, String videoName, boolean isCollect, boolean isLike,
                                    int subject, String chapterId, Integer studyStatus, String subjectName, Integer source, ArrayList<YXPVideo.DataBean.VideoListBean> videoList) {
        ApiHelper.postUse(context, "EXPERT_POINT", "PLAY_VIDEO", videoId, () -> {
            Intent intent = new Intent(context, VideoPlayActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("videoId", videoId);
            bundle.putString("videoSourceType", videoSourceType);
            bundle.putString("videoName", videoName);
            bundle.putBoolean("isCollect", isCollect);
            bundle.putBoolean("isLike", isLike);
            bundle.putInt("subject", subject);
            bundle.putString("chapterId", chapterId);
            bundle.putInt("studyStatus", studyStatus == null ? -1 : studyStatus);
            bundle.putString("subjectName", subjectName);
            bundle.putInt("source", source);
            bundle.putSerializable("videoList", videoList);
            intent.putExtras(bundle);
            context.startActivity(intent);
        });
    }


    private YxpVideoListAdapter yxpVideoListAdapter;
    private VideoPlayCatalogueAdapter videoPlayCatalogueAdapter;
    /**
     * Read from XySpUtils when the screen is created.
     */
    private int expire;
    /**
     * Last player position in milliseconds, sampled by each ticker run.
     */
    private long time = 0;
    /**
     * Milliseconds actually spent playing, added in one-second steps by the ticker only while the
     * player is playing. It is reported through userVideoModify and reset to zero at the end of a
     * video and whenever a new video starts.
     */
    private long playTime = 0;
    /**
     * Set when playback reaches its end, so the next tap on the play button rewinds to the start
     * before playing.
     */
    private boolean isPlayEnd = false;
    /**
     * True when no auto-hide of the control bars is pending; hideProgress uses it so only one
     * delayed hide is scheduled at a time.
     */
    private boolean clickShowProgress = true;
    /**
     * Catalogue entry the learner picked last; like and collect results are written back into it
     * so the catalogue shows the new state.
     */
    private GetVideoListBean.DataBean.KnowledgeListBean.VideoInfosBean curItem;
    /**
     * Direct media URL from the intent; when present, initData skips the URL request.
     */
    private String videoUrl;
    /**
     * Folder the video was opened from; when set, each like or collect result posts an event to
     * refresh that folder's video list.
     */
    private String folderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated before the extras are read, because the visibility checks below
        // touch its views.
        mViewBinding = ActivityVideoPlayBinding.inflate(getLayoutInflater());
        mViewModel = new ViewModelProvider(this).get(VideoPlayViewModel.class);
        expire = XySpUtils.getExpire();
        setContentView(mViewBinding.getRoot());
        // Every extra has a default (-1, false or null), so a missing key leaves the view model in
        // a known state rather than failing.
        if (getIntent() != null) {
            videoUrl = getIntent().getStringExtra("videoUrl");
            folderId = getIntent().getStringExtra("folderId");
            mViewModel.videoId = getIntent().getStringExtra("videoId");
            mViewModel.videoSourceType = getIntent().getStringExtra("videoSourceType");
            mViewModel.videoName = getIntent().getStringExtra("videoName");
            mViewModel.isCollect = getIntent().getBooleanExtra("isCollect", false);
            mViewModel.isLike = getIntent().getBooleanExtra("isLike", false);
            mViewModel.subject = getIntent().getIntExtra("subject", -1);
            mViewModel.chapterId = getIntent().getStringExtra("chapterId");
            mViewModel.knowledgeId = getIntent().getStringExtra("knowledgeId");
            mViewModel.studyStatus = getIntent().getIntExtra("studyStatus", -1);
            mViewModel.subjectName = getIntent().getStringExtra("subjectName");
            mViewModel.pointId = getIntent().getStringExtra("pointId");
            mViewModel.source = getIntent().getIntExtra("source", -1);
            mViewModel.bookId = getIntent().getStringExtra("bookId");
            mViewModel.moduleType = getIntent().getStringExtra("moduleType");
            mViewModel.hideDirectory = getIntent().getBooleanExtra("hideDirectory", false);
        }
        // With no chapter there is nothing to list, so the catalogue button is hidden.
        if (StringHelper.IsEmpty(mViewModel.chapterId)) {
            mViewBinding.tvVideoCatalogue.setVisibility(View.GONE);
        }
        // Chapter ids "1" and "2" mark the English zone rather than a real chapter: the id becomes
        // englishZoneType, the passed pointId is moved into moduleId, and both point and chapter
        // ids are cleared. For example chapterId "1" with pointId "m7" gives englishZoneType 1 and
        // moduleId "m7". This has to run after the empty-chapter check, or the cleared id would
        // hide the catalogue button too.
        if (mViewModel.chapterId != null && (mViewModel.chapterId.equals("1") || mViewModel.chapterId.equals("2"))) {
            mViewModel.englishZoneType = Integer.parseInt(mViewModel.chapterId);
            mViewModel.moduleId = mViewModel.pointId;
            mViewModel.pointId = "";
            mViewModel.chapterId = "";
        }

        // hideDirectory wins over the checks above and always hides the catalogue button.
        if (mViewModel.hideDirectory) {
            mViewBinding.tvVideoCatalogue.setVisibility(View.GONE);
        }
        // initView must run before initData, because initData can start playback and needs mPlayer
        // and its listener in place.
        initView();
        initData();
    }

    /**
     * Puts the window in full screen with no title bar. requestWindowFeature only takes effect if
     * it is called before the window's content is set.
     */
    @Override
    protected int getWebLayoutId() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_video_play;
    }

    private void initView() {
        // The name may contain HTML markup, so it is rendered with Html.fromHtml rather than shown
        // as raw text.
        if (!StringHelper.IsNullString(mViewModel.videoName)) {
            mViewBinding.tvTitle.setText(Html.fromHtml(mViewModel.videoName, Html.FROM_HTML_MODE_COMPACT));
        }
        if (mViewModel.isCollect) {
            mViewBinding.ivCollect.setImageResource(R.drawable.icon_collect_video_true);
        } else {
            mViewBinding.ivCollect.setImageResource(R.drawable.icon_collect_video);
        }
        if (mViewModel.isLike) {
            mViewBinding.ivLike.setImageResource(R.drawable.icon_video_like_true);
        } else {
            mViewBinding.ivLike.setImageResource(R.drawable.icon_video_like);
        }

        // For grade band 3, outside source 3, the 3D laboratory and video source type "3", the
        // catalogue is taken from the DataOfHighSchoolVideo singleton that the opening screen
        // filled in. The singleton is cleared right after copying, so a later screen cannot pick
        // up a stale list. The overview button is shown only in this case.
        if (SubjectBase.PJHCByGrade(Helper.grade) == 3 && mViewModel.source != 3 && !("3".equals(mViewModel.videoSourceType)) && !mViewModel.source.equals(Constants.VIDEO_SOURCE_3D_LABORATORY)) {
            if (DataOfHighSchoolVideo.getInstance().getData() != null) {
                mViewBinding.llOverview.setVisibility(View.VISIBLE);
                if (DataOfHighSchoolVideo.getInstance().getData() != null) {
                    mViewModel.catalogueList.clear();
                    mViewModel.catalogueList.addAll(DataOfHighSchoolVideo.getInstance().getData());
                    DataOfHighSchoolVideo.getInstance().setData(null);
                }
            }
        }

        // One player per screen. It is bound to the PlayerView here and released in onDestroy.
        mPlayer = new SimpleExoPlayer.Builder(VideoPlayActivity.this).build();
        mViewBinding.playerView.setPlayer(mPlayer);
        mPlayer.addListener(new Player.Listener() {
            @Override
            public void onPositionDiscontinuity(@NonNull Player.PositionInfo oldPosition, @NonNull Player.PositionInfo newPosition, int reason) {
                long newPositionMs = newPosition.positionMs;
                mViewBinding.tvVideoPlaytime.setText(formatTime(newPositionMs));
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // Drives the loading animation, the play button icon, study status and reporting
                // from the player's state changes.
                switch (playbackState) {
                    //空闲
                    case Player.STATE_IDLE:
                        Log.e("wzy_play", "空闲");
                        mViewBinding.lottieLoading.pauseAnimation();
                        mViewBinding.lottieLoading.setVisibility(View.GONE);
                        LoadingDismiss();
                        break;
                    //准备
                    case Player.STATE_READY:
                        Log.e("wzy_play", "准备播放");
                        mViewBinding.lottieLoading.pauseAnimation();
                        mViewBinding.lottieLoading.setVisibility(View.GONE);
                        // Play only while the screen is resumed, so a video that finishes loading
                        // while the screen is in the background stays paused until onResume.
                        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                            mPlayer.play();
                        }

                        // Duration is known only once the player is ready, so the total-time label
                        // is set here.
                        mViewBinding.tvVideoTotaltime.setText(formatTime(getVideoDuration()));
                        mViewBinding.ivVideoPlay.setImageResource(R.drawable.icon_video_play);
                        // The drawable id is kept as the view's tag so the current icon can be
                        // read back later.
                        mViewBinding.ivVideoPlay.setTag(R.drawable.icon_video_play);
                        //开始更新进度
                        startUpdatingPlaybackTime();
                        LoadingDismiss();
                        // Once the video is ready the controls may auto-hide; hideProgress
                        // schedules hiding them after three seconds.
                        mViewModel.canHideProgress = true;
                        hideProgress();
                        EventBusUtils.getInstance().postVideoPlaySuccess();
                        // Marks this video as in progress (1) in the high-school catalogue, if one
                        // is loaded.
                        setHighVideoStatus(1);


                        // The view model timer is started only once per video. A new ready state
                        // after seeking or buffering leaves it running, and it is cleared when
                        // another video is chosen or a new URL plays.
                        if (mViewModel.countDownTimer == null) {
                            mViewModel.startDownTimer(getVideoDuration());
                        }
                        break;
                    //缓冲
                    case Player.STATE_BUFFERING:
                        // The loading animation is reset to its first frame each time buffering
                        // starts, so it always plays from the beginning.
                        Log.e("wzy_play", "缓冲");
                        mViewBinding.lottieLoading.setAnimation("loading.json");
                        mViewBinding.lottieLoading.setProgress(0);
                        mViewBinding.lottieLoading.playAnimation();
                        mViewBinding.lottieLoading.setVisibility(View.VISIBLE);
                        break;
                    //播放完成
                    case Player.STATE_ENDED:
                        Log.e("wzy_play", "播放完成");
                        isPlayEnd = true;
                        mViewBinding.ivVideoPlay.setImageResource(R.drawable.icon_arrow_white_right);
                        mViewBinding.ivVideoPlay.setTag(R.drawable.icon_arrow_white_right);
                        // Reports the final position before the award check, so the view model has
                        // the last tick before videoPlayProgress is read below.
                        if (mPlayer != null) {
                            mViewModel.onMediaPlaybackTick(mPlayer.getCurrentPosition());
                        }
                        // Points ("5", "3") are requested only when the video was not already
                        // finished (status 2) and the view model has set videoPlayProgress during
                        // this play; playVideo resets that flag for each new video.
                        if ((mViewModel.studyStatus == null || mViewModel.studyStatus != 2) && mViewModel.videoPlayProgress) {
                            mViewModel.addLearnUserIntegral("5", "3");
                        }
                        // Status 1 set at play start becomes 2 here, and the new status is sent
                        // for the current knowledgeId. A video that was already at 2 is not sent
                        // again.
                        if(mViewModel.studyStatus==1){
                            mViewModel.studyStatus =2;
                            mViewModel.setYxpPointStudyStatus(mViewModel.knowledgeId,2);
                        }
                        // Sends finished status 2 with the accumulated watch time, then resets the
                        // counter so the same time is not reported again from onDestroy or a
                        // catalogue switch.
                        mViewModel.userVideoModify(mViewModel.videoId, mViewModel.videoSourceType, null, null, 2, mViewBinding.tvTitle.getText().toString(), playTime, false);
                        playTime = 0;
                        //视频播放完成
                        setHighVideoStatus(2);

                        break;
                }
            }
        });


        mViewBinding.llFinish.setOnClickListener(view -> finish());

        mViewBinding.tvVideoSpeed.setOnClickListener(view -> {
            // Keeps the controls visible while the speed popup is open; its dismiss listener
            // allows hiding again.
            mViewModel.canHideProgress = false;
            showSpeedPopupWindow();
        });

        mViewBinding.tvVideoCatalogue.setOnClickListener(view -> {
            // A catalogue that is already filled is shown without reloading it.
            if (mViewModel.catalogueList == null || mViewModel.catalogueList.size() > 0) {
                showCataloguePopupWindow();
                return;
            }
            // For the English zone, the catalogue is built from the video list held by
            // DataOfVideoList, not from the network.
            if(mViewModel.englishZoneType==1||mViewModel.englishZoneType==2){
                rebuildEnglishZoneYxpCatalogue(DataOfVideoList.getInstance().getData());
                showCataloguePopupWindow();
                return;
            }

            if (Objects.equals(mViewModel.source, Constants.VIDEO_SOURCE_3D_LABORATORY)) {
                // 3D 实验室目录直接复用传入的 videoList
                ArrayList<YXPVideo.DataBean.VideoListBean> videoList = (ArrayList<YXPVideo.DataBean.VideoListBean>) getIntent().getSerializableExtra("videoList");
                mViewModel.yxpVideoList.clear();
                if (videoList != null) {
                    YXPVideo.DataBean.XypVideosBean xypVideosBean = new YXPVideo.DataBean.XypVideosBean();
                    xypVideosBean.setVideoList(videoList);
                    mViewModel.yxpVideoList.add(xypVideosBean);
                }
                showCataloguePopupWindow();
            } else if (mViewModel.source != 3) {
                if (SubjectBase.PJHCByGrade(Helper.grade) < 3) {
                    mViewModel.getVideoList();
                } else {
                    if (mViewModel.catalogueList != null) {
                        showCataloguePopupWindow();
                    }
                }
            } else {
                // Source 3 loads its grouped list through a callback and shows the popup once it
                // has been replaced.
                mViewModel.getVideoListYxp(new IActionListener() {
                    @Override
                    public void doAction(View view, Object o, Object o1) {
                        YXPVideo yxpVideo = (YXPVideo) o;
                        mViewModel.yxpVideoList.clear();
                        mViewModel.yxpVideoList.addAll(yxpVideo.getData().getXypVideos());
                        showCataloguePopupWindow();
                    }
                });
            }
        });

        mViewBinding.sbVideoProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    long videoDuration = mPlayer.getDuration();
                    int targetTime = (int) (progress * videoDuration / 100);
                    mPlayer.seekTo(targetTime);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The controls stay visible while the thumb is held, and hiding is scheduled again
                // on release.
                mViewModel.canHideProgress = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mViewModel.canHideProgress = true;
                hideProgress();
            }
        });


        // The flag is flipped locally and sent right away; the icon changes only when the server
        // result reaches the userVideoModify observer.
        mViewBinding.ivLike.setOnClickListener(view -> {
            mViewModel.isLike = !mViewModel.isLike;
            mViewModel.userVideoModify(mViewModel.videoId, mViewModel.videoSourceType, mViewModel.isLike, null, null, mViewBinding.tvTitle.getText().toString(), 0, false);
        });

        mViewBinding.ivCollect.setOnClickListener(view -> {
            mViewModel.isCollect = !mViewModel.isCollect;
            mViewModel.userVideoModify(mViewModel.videoId, mViewModel.videoSourceType, null, mViewModel.isCollect, null, mViewBinding.tvTitle.getText().toString(), 0, false);
        });


        mViewBinding.ivVideoPlay.setOnClickListener(v -> {
            if (mPlayer != null) {
                if (mPlayer.isPlaying()) {
                    mPlayer.pause();
                    mViewBinding.ivVideoPlay.setImageResource(R.drawable.icon_arrow_white_right);
                } else {
                    // After the end of a video, play first rewinds to zero; otherwise it would
                    // stay at its end position.
                    if (isPlayEnd) {
                        isPlayEnd = false;
                        mPlayer.seekTo(0);
                    }
                    mPlayer.play();
                    mViewBinding.ivVideoPlay.setImageResource(R.drawable.icon_video_play);

                }
            }
        });


        mViewBinding.clVideoRoot.setOnClickListener(view -> {
            // A tap anywhere on the video brings back hidden bars and schedules their hiding
            // again.
            if (mViewBinding.clVideoTitle.getVisibility() == View.GONE || mViewBinding.clVideoBottom.getVisibility() == View.GONE) {
                mViewBinding.clVideoTitle.setVisibility(View.VISIBLE);
                mViewBinding.clVideoBottom.setVisibility(View.VISIBLE);
                hideProgress();
            }
        });

        mViewBinding.llOverview.setOnClickListener(view -> {
            // Only the first catalogue entry's summary and type are shown.
            if (mViewModel.catalogueList != null && mViewModel.catalogueList.size() > 0) {
                showPointDetail(mViewModel.catalogueList.get(0).getType(), mViewModel.catalogueList.get(0).getSummary());
            }

        });
    }

    /**
     * Starts a new media item and resets the per-video counters. It is called both for the intent
     * URL and for each URL the view model delivers.
     */
    private void playVideo(String videoUrl) {
        playTime = 0;
        LogUtil.e("==>url:" + videoUrl);
        isPlayEnd = false;
        if (mPlayer != null) {
            // VideoUtils builds the media source from the URL together with the video source type.
            MediaSource mediaSource = VideoUtils.getInstance().createMediaSource(videoUrl, mViewModel.videoSourceType);
            mPlayer.setMediaSource(mediaSource);
            mPlayer.prepare();
        }
        // A video never started (any status other than 1 or 2, such as -1) is marked in progress
        // and reported; finished videos keep status 2.
        if(mViewModel.studyStatus!=1&&mViewModel.studyStatus!=2){
            mViewModel.studyStatus=1;
            mViewModel.setYxpPointStudyStatus(mViewModel.knowledgeId,1);
        }
        // The last argument is true only here, at the start of playback, unlike every other
        // userVideoModify call in this screen.
        mViewModel.userVideoModify(mViewModel.videoId, mViewModel.videoSourceType, null, null, mViewModel.studyStatus, mViewBinding.tvTitle.getText().toString(), playTime, true);
        mViewModel.setStudyVideoNum();
        // Reset so the points check at the end of playback depends only on this play.
        mViewModel.videoPlayProgress = false;
        mViewModel.clearDownTimer();
    }

    private void initData() {
        // A URL passed in the intent is played at once; otherwise the URL arrives later through
        // getVideoUrlLiveData.
        if (!StringHelper.IsNullString(videoUrl)) {
            playVideo(videoUrl);
        } else {
            mViewModel.getVideoUrl(mViewModel.videoId);
        }

        mViewModel.getLoginOutObserver().observe(this, socketLoginOut -> {
            loginOut(socketLoginOut);
        });

        mViewModel.getVideoUrlLiveData().observe(this, videoUrl ->
        {
            // LiveData can deliver after finish() has been called, so each observer returns early
            // once the screen is finishing or destroyed.
            if (VideoPlayActivity.this.isFinishing() || VideoPlayActivity.this.isDestroyed())
                return;
            // The view model posts this exact message in place of a URL when no more plays are
            // allowed; it is shown as a toast and the screen closes instead of loading.
            if (videoUrl.equals("今日观看次数已用完")) {
                ShowToast("今日观看次数已用完");
                finish();
            } else {
                playVideo(videoUrl);
            }
        });

        mViewModel.getKnowledgeVideosErrorLiveData().observe(this, error ->
        {
            if (VideoPlayActivity.this.isFinishing() || VideoPlayActivity.this.isDestroyed())
                return;
            // On a load error the player gets a source with an empty URL, and the total time shows
            // 00:00.
            if (mPlayer != null) {
                MediaSource mediaSource = VideoUtils.getInstance().createMediaSource("", mViewModel.videoSourceType);
                mPlayer.setMediaSource(mediaSource);
                mPlayer.prepare();
            }
            mViewBinding.tvVideoTotaltime.setText("00:00");
        });

        mViewModel.getUserVideoModifyLiveData().observe(this, userVideoModifyBeanResponse -> {
            if (VideoPlayActivity.this.isFinishing() || VideoPlayActivity.this.isDestroyed())
                return;
            // Only the fields present in the response are applied, so a like result does not reset
            // the collect icon, and the other way round.
            if (userVideoModifyBeanResponse.getData().isUserLike()!= null) {
                setUserLikeStatus(userVideoModifyBeanResponse.getData().isUserLike());
                if (curItem != null) {
                    curItem.setUserLike(mViewModel.isLike);
                }
            }
            if (userVideoModifyBeanResponse.getData().getUserCollect() != null) {
                setUserCollectStatus(userVideoModifyBeanResponse.getData().getUserCollect());
                if (curItem != null) {
                    curItem.setUserCollect(mViewModel.isCollect);
                }
            }
            // Posted for every result. The next two events are sent only when the response carries
            // a collect or a like value.
            EventBusUtils.getInstance().postCancelCollect();
            if (userVideoModifyBeanResponse.getData().getUserCollect() != null)
                EventBusUtils.getInstance().updateVideoInfo(userVideoModifyBeanResponse);
            if (userVideoModifyBeanResponse.getData().getUserLike() != null)
                EventBusUtils.getInstance().updateLVideoInfoByLike(userVideoModifyBeanResponse);
            if(!StringHelper.IsNullString(folderId)){
                EventBusUtils.getInstance().updateSelfCourseVideo(folderId);
            }
            // An English-zone type 1 video reported as finished (status 2) may unlock the next
            // item, so the catalogue's lock state is refreshed.
            if(mViewModel.englishZoneType==1&&userVideoModifyBeanResponse.getData()!=null&&userVideoModifyBeanResponse.getData().getStatus()==2){
                refreshPhonicsCatalogueAfterVideoComplete();
            }
        });


        mViewModel.getVideoListBeanLiveData().observe(this, videoListBeans ->
        {
            if (VideoPlayActivity.this.isFinishing() || VideoPlayActivity.this.isDestroyed())
                return;
            // The list is replaced, not appended, so reopening the catalogue does not duplicate
            // chapters.
            mViewModel.catalogueList.clear();
            mViewModel.catalogueList.addAll(videoListBeans);
            showCataloguePopupWindow();
        });

        mViewModel.getAddIntegralLiveDataLiveData().observe(this, aBoolean ->
        {
            if (VideoPlayActivity.this.isFinishing() || VideoPlayActivity.this.isDestroyed())
                return;
            showIntegralPopup();
        });

    }

    /**
     * Copies the status to every catalogue entry, normal or example, whose videoId matches the
     * playing one, then asks the adapter to redraw. It applies only in grade band 3, with a
     * non-empty catalogue.
     */
    private void setHighVideoStatus(int status) {
        if (SubjectBase.PJHCByGrade(Helper.grade) == 3 && mViewModel.catalogueList != null && mViewModel.catalogueList.size() > 0) {
            mViewModel.catalogueList.forEach(videoListBean -> {
                if (videoListBean.getVideoInfos() != null && videoListBean.getVideoInfos().size() > 0) {
                    videoListBean.getVideoInfos().forEach(videoInfosBean -> {
                        if (videoInfosBean.getVideoId().equals(mViewModel.videoId)) {
                            videoInfosBean.setStudyStatus(status);
                        }
                    });
                }
                if (videoListBean.getExampleVideoInfos() != null && videoListBean.getExampleVideoInfos().size() > 0) {
                    videoListBean.getExampleVideoInfos().forEach(exampleVideoInfosBean -> {
                        if (exampleVideoInfosBean.getVideoId().equals(mViewModel.videoId)) {
                            exampleVideoInfosBean.setStudyStatus(status);
                        }
                    });
                }
                if (videoPlayCatalogueAdapter != null) {
                    // The adapter's item details are cleared before notifyDataSetChanged.
                    videoPlayCatalogueAdapter.setmItemDetails(null);
                    videoPlayCatalogueAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    private VideoSpeedPopup videoSpeedPopup;

    /**
     * The popup is created and wired on first use and reused afterwards, so its listeners are
     * registered only once.
     */
    public void showSpeedPopupWindow() {
        if (videoSpeedPopup == null) {
            videoSpeedPopup = new VideoSpeedPopup(mViewBinding.tvVideoSpeed.getContext());
            videoSpeedPopup.setPopupGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            videoSpeedPopup.showPopupWindow(mViewBinding.tvVideoSpeed);
            videoSpeedPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mViewModel.canHideProgress = true;
                    hideProgress();
                }
            });
            // The chosen speed is shown as, for example, "1.5x", stored in the view model and
            // applied to the player, which is also resumed.
            videoSpeedPopup.setOnSpeedListener(speed -> {
                mViewBinding.tvVideoSpeed.setText(speed + "x");
                mViewModel.current_speed = speed;
                if (mPlayer != null) {
                    mPlayer.setPlaybackSpeed(speed);
                    mPlayer.play();
                }
            });
        } else {
            videoSpeedPopup.showPopupWindow(mViewBinding.tvVideoSpeed);
        }
    }

    private void hideProgress() {
        // The flag is cleared until the delayed task runs, so repeated taps within three seconds
        // schedule only one hide.
        if (clickShowProgress) {
            clickShowProgress = false;
            mViewBinding.clVideoBottom.postDelayed(new Runnable() {
                @Override
                public void run() {
                    clickShowProgress = true;
                    // A popup or drag in progress sets canHideProgress to false, which cancels
                    // this hide; the bars stay until the next call.
                    if (!mViewModel.canHideProgress) return;
                    if (mViewBinding.clVideoTitle.getVisibility() == View.VISIBLE || mViewBinding.clVideoBottom.getVisibility() == View.VISIBLE) {
                        mViewBinding.clVideoTitle.setVisibility(View.GONE);
                        mViewBinding.clVideoBottom.setVisibility(View.GONE);
                    }
                }
            }, 3000);
        }
    }

    private PopupWindow popupWindow;

    /**
     * Builds the catalogue panel on first use, with the adapter chosen by source, and reuses it
     * afterwards. Any entry the learner picks saves the current watch time, switches the view
     * model to the new video, resets speed to 1x and requests the new URL.
     */
    private void showCataloguePopupWindow() {
        if (VideoPlayActivity.this.isFinishing() || VideoPlayActivity.this.isDestroyed())
            return;
        if (popupWindow == null) {
            mViewModel.canHideProgress = false;
            PopuwindowCatalogueBinding videoCatalogueBinding = PopuwindowCatalogueBinding.inflate(getLayoutInflater());
            // Source 3, the 3D laboratory and any englishZoneType other than -1 use the grouped
            // list adapter; everything else uses the chapter catalogue adapter.
            if (mViewModel.source == 3 || mViewModel.source.equals(Constants.VIDEO_SOURCE_3D_LABORATORY) || mViewModel.englishZoneType != -1) {

                yxpVideoListAdapter = new YxpVideoListAdapter();
                yxpVideoListAdapter.setSubjectName(mViewModel.subjectName);
                // Lock icons are enabled only for English zone type 1.
                yxpVideoListAdapter.setPhonicsLockEnabled(mViewModel.englishZoneType == 1);
                videoCatalogueBinding.ryCatalogue.setLayoutManager(new LinearLayoutManager(VideoPlayActivity.this));
                videoCatalogueBinding.ryCatalogue.setAdapter(yxpVideoListAdapter);
                yxpVideoListAdapter.setVideoId(mViewModel.videoId, false);
                yxpVideoListAdapter.setList(mViewModel.yxpVideoList);
                yxpVideoListAdapter.setOnItemCallBack((chapterId, knowledgeId, curItem, mItemPointId) -> {
                    // Reports the old video's watch time with the old videoId, before the fields
                    // below switch to the new one.
                    mViewModel.userVideoModify(mViewModel.videoId, mViewModel.videoSourceType, null, null, null, mViewBinding.tvTitle.getText().toString(), playTime, false);
                    // A minimal entry holding only the id and points flag stands in as curItem, so
                    // later like and collect results can be written back to it.
                    GetVideoListBean.DataBean.KnowledgeListBean.VideoInfosBean videoInfosBean = new GetVideoListBean.DataBean.KnowledgeListBean.VideoInfosBean();
                    videoInfosBean.setVideoId(curItem.getVideoId());
                    videoInfosBean.setAddIntegral(curItem.isAddIntegral());
                    this.curItem = videoInfosBean;
                    mViewModel.videoId = curItem.getVideoId();
                    mViewBinding.tvTitle.setText(curItem.getTitle());
                    mViewModel.knowledgeId = knowledgeId;
                    mViewModel.pointId = mItemPointId;
                    // Missing status, like or collect values fall back to -1 or false, so the
                    // icons and the playVideo status logic always have a value.
                    mViewModel.studyStatus = curItem.getStatus() == null ? -1 : curItem.getStatus();
                    mViewModel.isLike = curItem.getUserLike() == null ? false : curItem.getUserLike();
                    mViewModel.isCollect = curItem.getUserCollect() == null ? false : curItem.getUserCollect();
                    setUserCollectStatus(mViewModel.isCollect);
                    setUserLikeStatus(mViewModel.isLike);
                    // The old video's timer is cancelled and dropped, so STATE_READY of the new
                    // video starts a fresh one.
                    if (mViewModel.countDownTimer != null) {
                        mViewModel.countDownTimer.cancel();
                        mViewModel.countDownTimer = null;
                    }
                    mViewModel.getVideoUrl(curItem.getVideoId());
                    popupWindow.dismiss();

                    mViewModel.current_speed = 1f;
                    if (mPlayer != null) {
                        mPlayer.setPlaybackSpeed(1f);
                        mPlayer.play();
                    }
                    if (videoSpeedPopup != null) {
                        videoSpeedPopup.setDefaultSpeed();
                    }
                });
            } else {
                videoPlayCatalogueAdapter = new VideoPlayCatalogueAdapter();
                videoPlayCatalogueAdapter.setSubjectName(mViewModel.subjectName);
                videoCatalogueBinding.ryCatalogue.setLayoutManager(new LinearLayoutManager(VideoPlayActivity.this));
                videoCatalogueBinding.ryCatalogue.setAdapter(videoPlayCatalogueAdapter);
                videoPlayCatalogueAdapter.addData(mViewModel.catalogueList);
                videoPlayCatalogueAdapter.setVideoId(mViewModel.videoId, false);

                videoPlayCatalogueAdapter.setOnItemCallBack((chapterId, knowledgeId, curItem, mItemPointId) -> {
                    mViewModel.userVideoModify(mViewModel.videoId, mViewModel.videoSourceType, null, null, null, mViewBinding.tvTitle.getText().toString(), playTime, false);
                    this.curItem = curItem;
                    mViewModel.videoId = curItem.getVideoId();
                    // Example videos are titled with their chapter, for example "3.2(例题1)"; other
                    // videos keep their own name.
                    if (curItem.getVideoName().contains("例题")) {
                        mViewBinding.tvTitle.setText(chapterId + "(" + curItem.getVideoName() + ")");
                    } else {
                        mViewBinding.tvTitle.setText(curItem.getVideoName());
                    }
                    mViewModel.knowledgeId = knowledgeId;
                    mViewModel.pointId = mItemPointId;
                    mViewModel.studyStatus = curItem.getStudyStatus() == null ? -1 : curItem.getStudyStatus();
                    mViewModel.isLike = curItem.getUserLike() == null ? false : curItem.getUserLike();
                    mViewModel.isCollect = curItem.getUserCollect() == null ? false : curItem.getUserCollect();
                    setUserCollectStatus(mViewModel.isCollect);
                    setUserLikeStatus(mViewModel.isLike);
                    if (mViewModel.countDownTimer != null) {
                        mViewModel.countDownTimer.cancel();
                        mViewModel.countDownTimer = null;
                    }
                    mViewModel.getVideoUrl(curItem.getVideoId());
                    popupWindow.dismiss();

                    mViewModel.current_speed = 1f;
                    if (mPlayer != null) {
                        mPlayer.setPlaybackSpeed(1f);
                        mPlayer.play();
                    }
                    if (videoSpeedPopup != null) {
                        videoSpeedPopup.setDefaultSpeed();
                    }
                });
            }

            // Width is 400 dp and height fills the screen; the final true makes the popup
            // focusable, so a touch outside closes it.
            popupWindow = new PopupWindow(videoCatalogueBinding.getRoot(), DeviceHelper.Dip2Px(this, 400), ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setOnDismissListener(() -> {
                mViewModel.canHideProgress = true;
                hideProgress();
            });

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int screenWidth = displayMetrics.widthPixels;
            if(!isFinishing() && !isDestroyed()) {
                try {
                    // X is the screen width minus the popup width, which pins the panel to the
                    // right edge. A 1920 px screen at density 2 gives an 800 px popup placed at x
                    // 1120. Errors while showing are caught and only printed.
                    popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, screenWidth - popupWindow.getWidth(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Only the grouped list adapter is refreshed on reopen; the chapter adapter keeps the
            // data it was built with.
            refreshYxpCatalogueAdapterIfNeeded();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int screenWidth = displayMetrics.widthPixels;
            if(!isFinishing() && !isDestroyed()) {
                try {
                    popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, screenWidth - popupWindow.getWidth(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Converts English-zone video info into a single group of list beans for the grouped adapter.
     * The old groups are always cleared first, so an empty or null input leaves an empty
     * catalogue. Null items are skipped, and numeric ids become strings to match
     * mViewModel.videoId.
     */
    private void rebuildEnglishZoneYxpCatalogue(List<EnglishPhonicsVideoInfo> list) {
        mViewModel.yxpVideoList.clear();
        if (list == null || list.isEmpty()) {
            return;
        }
        YXPVideo.DataBean.XypVideosBean xypVideosBean = new YXPVideo.DataBean.XypVideosBean();
        List<YXPVideo.DataBean.VideoListBean> videoList = new ArrayList<>();
        for (EnglishPhonicsVideoInfo it : list) {
            if (it == null) {
                continue;
            }
            YXPVideo.DataBean.VideoListBean bean = new YXPVideo.DataBean.VideoListBean();
            bean.setVideoId(String.valueOf(it.getVideoId()));
            bean.setVideoCover(it.getCover());
            bean.setTitle(it.getVideoName());
            bean.setScore(it.getScore());
            bean.setLikeNum(it.getLikeNum());
            bean.setBrowseNum(it.getBrowseNum());
            bean.setUserLike(it.isUserLike());
            bean.setUserCollect(it.isUserCollect());
            bean.setTask(it.isTask());
            bean.setLock(it.isLock());
            bean.setStatus(it.getStudyStatus());
            videoList.add(bean);
        }
        xypVideosBean.setVideoList(videoList);
        mViewModel.yxpVideoList.add(xypVideosBean);
    }

    /**
     * Does nothing until the grouped list adapter exists, which means the catalogue has been
     * opened at least once. The rebuilt list is still kept in the view model for when the popup is
     * first created.
     */
    private void refreshYxpCatalogueAdapterIfNeeded() {
        if (yxpVideoListAdapter == null) {
            return;
        }
        yxpVideoListAdapter.setVideoId(mViewModel.videoId, false);
        yxpVideoListAdapter.setList(mViewModel.yxpVideoList);
    }

    /**
     * 自然拼读视频看完后重新加载模块以刷新目录的加锁状态；没有模块 ID 或加载失败时在本地处理。
     */
    private void refreshPhonicsCatalogueAfterVideoComplete() {
        // Without a module id there is nothing to reload, so the unlock is applied to the local
        // list.
        if (TextUtils.isEmpty(mViewModel.moduleId)) {
            applyLocalPhonicsUnlockAndRefreshCatalogue();
            return;
        }
        // Falls back to page type "phonics" when none was stored.
        String pageType = DataOfVideoList.getInstance().getPhonicsPageType();
        if (TextUtils.isEmpty(pageType)) {
            pageType = "phonics";
        }
        phonicsRepository.loadModule(
                pageType,
                mViewModel.moduleId,
                new PhonicsRepository.PhonicsModuleCallback() {
                    @Override
                    public void onSuccess(EnglishPhonicsModuleVo module, List<EnglishPhonicsVideoInfo> videoList) {
                        if (VideoPlayActivity.this.isFinishing() || VideoPlayActivity.this.isDestroyed()) {
                            return;
                        }
                        // The fresh list replaces the shared one, so a later local unlock or
                        // catalogue rebuild starts from server state.
                        DataOfVideoList.getInstance().setData(videoList);
                        rebuildEnglishZoneYxpCatalogue(videoList);
                        refreshYxpCatalogueAdapterIfNeeded();
                    }

                    @Override
                    public void onError(String errorMessage) {
                        if (VideoPlayActivity.this.isFinishing() || VideoPlayActivity.this.isDestroyed()) {
                            return;
                        }
                        applyLocalPhonicsUnlockAndRefreshCatalogue();
                    }
                });
    }

    /**
     * 本地处理：把当前视频标记为已学完，并解锁其后的下一个视频。
     */
    private  void applyLocalPhonicsUnlockAndRefreshCatalogue() {
        // For a list A, B, C with B playing: B gets status 2, the loop goes on to C, unlocks it
        // and stops. If the playing video is last, or not in the list, nothing is unlocked, but
        // the catalogue is still rebuilt. The list objects are changed in place, so
        // DataOfVideoList sees the same changes.
        List<EnglishPhonicsVideoInfo> videoList = DataOfVideoList.getInstance().getData();
        if (videoList == null || videoList.isEmpty()) {
            return;
        }
        String currentVideoId = mViewModel.videoId;
        boolean currentVideoFound = false;
        for (EnglishPhonicsVideoInfo it : videoList) {
            if (it == null) {
                continue;
            }
            if (currentVideoFound) {
                it.setLock(false);
                break;
            }
            if (String.valueOf(it.getVideoId()).equals(currentVideoId)) {
                it.setStudyStatus(2);
                currentVideoFound = true;
            }
        }
        rebuildEnglishZoneYxpCatalogue(videoList);
        refreshYxpCatalogueAdapterIfNeeded();
    }

    private void setUserCollectStatus(boolean userCollect) {
        if (userCollect) {
            mViewBinding.ivCollect.setImageResource(R.drawable.icon_collect_video_true);
        } else {
            mViewBinding.ivCollect.setImageResource(R.drawable.icon_collect_video);
        }
    }

    private void setUserLikeStatus(boolean userLike) {
        if (userLike) {
            mViewBinding.ivLike.setImageResource(R.drawable.icon_video_like_true);
        } else {
            mViewBinding.ivLike.setImageResource(R.drawable.icon_video_like);
        }
    }

    /**
     * Runs on each ticker call: it samples the position, updates the label and the seek bar as a
     * percentage, and passes the position to the view model. For example 30000 ms of a 120000 ms
     * video sets progress 25.
     */
    private void updateCurrentPlaybackTime() {
        if (mPlayer != null) {
            time = mPlayer.getCurrentPosition();
            mViewBinding.tvVideoPlaytime.setText(formatTime(time));
            mViewBinding.sbVideoProgress.setProgress((int) (time * 100 / getVideoDuration()));
            mViewModel.onMediaPlaybackTick(time);
        }
    }

    /**
     * Created without a looper argument, so it posts to the thread that built the activity, and
     * the ticker touches views on that thread.
     */
    private Handler handlerTime = new Handler();
    private Runnable updateProgressAction = new Runnable() {
        @Override
        public void run() {
            // Watch time grows only while the player is actually playing, so pauses and buffering
            // are not counted.
            if (mPlayer != null && mPlayer.isPlaying()) {
                playTime += 1000;
            }
            updateCurrentPlaybackTime();
            // The runnable reposts itself every second until stopUpdatingPlaybackTime removes it.
            handlerTime.postDelayed(this, 1000); // 每秒更新一次
        }
    };

    private void startUpdatingPlaybackTime() {
        // Pending runs are removed first, so a second STATE_READY does not start a second ticker
        // chain that would count watch time twice.
        handlerTime.removeCallbacks(updateProgressAction);
        handlerTime.postDelayed(updateProgressAction, 1000);
    }

    private long getVideoDuration() {
        if (mPlayer != null) {
            return mPlayer.getDuration();
        }
        return 0;
    }

    /**
     * Only the minute and second fields are printed, so a length of an hour or more does not show
     * its hours.
     */
    private String formatTime(long millis) {
        SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
        return timeFormat.format(new Date(millis));
    }

    private void stopUpdatingPlaybackTime() {
        handlerTime.removeCallbacks(updateProgressAction);
    }

    private void showIntegralPopup() {
        IntegralAnimationPopup integralAnimationPopup = new IntegralAnimationPopup(this);
        integralAnimationPopup.setPopupGravity(Gravity.CENTER);
        integralAnimationPopup.showPopupWindow();
        // The "+5" text matches the 5 points asked for in addLearnUserIntegral at the end of
        // playback.
        integralAnimationPopup.setTvContent("+5");
    }

    private DialogPointDetailBinding dialogPointDetailBinding;

    /**
     * Opens a 697 by 416 dp dialog whose web view shows the point summary. The binding is kept in
     * a field so loadPointDetail can reach the web view.
     */
    private void showPointDetail(int type, String summary) {
        dialogPointDetailBinding = DialogPointDetailBinding.inflate(getLayoutInflater());
        dialogPointDetailBinding.dalertTitle.setText("知识点概述");
        final Dialog dialog = new Dialog(this, R.style.MyCustomDialog);
        dialog.setCancelable(true);
        dialog.setContentView(dialogPointDetailBinding.getRoot());
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = DeviceHelper.Dip2Px(this, 697);
        params.height = DeviceHelper.Dip2Px(this, 416);
        dialogPointDetailBinding.ivClose.setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialog.getWindow().setAttributes(params);
        initWebView(dialogPointDetailBinding.wvPointDesc);
        loadPointDetail(type, summary);
        dialog.show();
    }

    private void loadPointDetail(int type, String summary) {
        // The scale follows screen density, relative to 1.92: at density 1.92 base is 100, and at
        // 2.0 it is about 104.
        float base = 100f * (getResources().getDisplayMetrics().density / 1.92f);
        // Type 1 treats the summary as a URL and zooms 1.5 times (150 at density 1.92). Other
        // types treat it as HTML text placed into a page template.
        if (type == 1) {
            float mohu = (float) (base * 1.5);
            LogUtil.e("wzy---scale:" + mohu);
            dialogPointDetailBinding.wvPointDesc.setInitialScale((int) (mohu));
            dialogPointDetailBinding.wvPointDesc.loadUrl(summary);
        } else {
            dialogPointDetailBinding.wvPointDesc.setInitialScale((int) (base));
            StringBuilder sb = new StringBuilder(1024 * 4);
            // Lines of the template without a leading "#" are copied as they are. The "#考点内容"
            // marker is replaced by the summary wrapped in a styled div, and other "#" lines are
            // dropped.
            for (String item : LauncherApplication.getInstance().htmlayout.point) {
                if (!item.startsWith("#")) {
                    sb.append(item);
                } else {
                    if (item.equals("#考点内容")) {
                        sb.append("<div style='margin-left:20px;margin-right:20px; color:#8E9BA3;'>" + summary + "</div>");
                    }
                }
            }
            loadHtml(dialogPointDetailBinding.wvPointDesc, sb.toString(), true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the screen on only while this screen is in front, and resumes playback; onPause
        // does the reverse.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (mPlayer != null) {
            mPlayer.play();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reports the watch time gathered since the last report, before the player is released.
        mViewModel.userVideoModify(mViewModel.videoId, mViewModel.videoSourceType, null, null, null, mViewBinding.tvTitle.getText().toString(), playTime, false);

        if (mViewModel != null) {
            // Observers are removed explicitly, so no callback reaches this activity after
            // destruction.
            mViewModel.getVideoListBeanLiveData().removeObservers(this);
            mViewModel.getVideoUrlLiveData().removeObservers(this);
            mViewModel.getKnowledgeVideosErrorLiveData().removeObservers(this);
            mViewModel.getUserVideoModifyLiveData().removeObservers(this);
            mViewModel.getAddIntegralLiveDataLiveData().removeObservers(this);
        }

        // Popups still showing are dismissed, so their windows are not left attached to a
        // destroyed activity.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }

        if (videoSpeedPopup != null && videoSpeedPopup.isShowing()) {
            videoSpeedPopup.dismiss();
            videoSpeedPopup = null;
        }

        // The ticker is stopped before the player is released, so it stops reposting itself and no
        // longer reads the player.
        stopUpdatingPlaybackTime();
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }

        // The view model timer is cleared last, together with the player, so nothing counts down
        // after the screen is gone.
        mViewModel.clearDownTimer();
    }
}
