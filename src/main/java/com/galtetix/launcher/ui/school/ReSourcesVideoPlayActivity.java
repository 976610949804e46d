/*
 * Plays one video full-screen with ExoPlayer, using the URL and title from the launch extras.
 * onCreate hides the title and status bars, reads the extras and calls initView. initView builds
 * the player, wires play/pause, seeking, speed and back, and prepares the media source. The player
 * listener starts playback once the player is ready and begins a one-second handler loop that
 * moves the time label and seek bar. The title and bottom bars hide three seconds after
 * hideProgress unless canHideProgress was cleared by a seek drag or the speed popup. onPause and
 * onResume pause and resume playback, and onDestroy stops the loop and releases the player.
 */
package com.galtetix.launcher.ui.school;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.galtetix.launcher.BaseActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.GetVideoListBean;
import com.galtetix.launcher.databinding.ActivityVideoResourcesBinding;
import com.galtetix.launcher.popupwindow.VideoSpeedPopup;
import com.galtetix.launcher.util.VideoUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import razerdp.basepopup.BasePopupWindow;

/**
 * @describe：视频播放
 */
public class ReSourcesVideoPlayActivity extends BaseActivity {


    private GetVideoListBean.DataBean.KnowledgeListBean.VideoInfosBean curItem;
    private ActivityVideoResourcesBinding mViewBinding;
    private String videoUrl;
    /**
     * Set when playback ends, so the next play click seeks to 0 first and restarts the video from
     * the beginning.
     */
    private boolean isPlayEnd = false;
    /**
     * Cleared while the seek bar is being dragged or the speed popup is open; the delayed hide
     * checks it, so the bars stay visible in those states.
     */
    public boolean canHideProgress = true;

    public static void openActivity(Context context, String videoUrl, String title) {
        Intent intent = new Intent(context, ReSourcesVideoPlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("videoUrl", videoUrl);
        bundle.putString("title", title);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, which is why both window calls come
        // ahead of the inflate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏状态栏
        mViewBinding = ActivityVideoResourcesBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());

        // With an intent present, both fields take the extras, and getStringExtra yields null for
        // an absent key, replacing the default title.
        if (getIntent() != null) {
            videoUrl = getIntent().getStringExtra("videoUrl");
            title = getIntent().getStringExtra("title");
        }

        initView();
    }

    public boolean isCollect = false;
    public boolean isLike = false;
    private String title = "我的资源";

    private void initView() {
        mViewBinding.tvTitle.setText(title);
        DefaultRenderersFactory renderersFactory =
                new DefaultRenderersFactory(this)
                        .setEnableDecoderFallback(true);
        mPlayer = new SimpleExoPlayer.Builder(this, renderersFactory)
                .build();
        mViewBinding.playerView.setPlayer(mPlayer);
        mPlayer.addListener(new Player.Listener() {
            @Override
            public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                // Seeks and other jumps update the time label at once, without waiting for the
                // next one-second tick.
                long currentPosition = newPosition.positionMs;
                mViewBinding.tvVideoPlaytime.setText(formatTime(currentPosition));
            }

            @Override
            public void onPlaybackStateChanged(int state) {
                switch (state) {
                    case Player.STATE_IDLE:
                        Log.e("wzy_play", "空闲");
                        LoadingDismiss();
                        break;

                    case Player.STATE_BUFFERING:
                        Log.e("wzy_play", "缓冲");
                        break;

                    case Player.STATE_READY:
                        Log.e("wzy_play", "准备播放");
                        // Each entry into READY starts playback, shows the total duration and the
                        // playing icon, dismisses loading and schedules the bars to hide; the tag
                        // records which icon is showing.
                        mPlayer.play();
                        mViewBinding.tvVideoTotaltime.setText(formatTime(getVideoDuration()));
                        mViewBinding.ivVideoPlay.setImageResource(R.drawable.icon_video_play);
                        mViewBinding.ivVideoPlay.setTag(R.drawable.icon_video_play);
                        startUpdatingPlaybackTime();
                        LoadingDismiss();
                        canHideProgress = true;
                        hideProgress();
                        break;

                    case Player.STATE_ENDED:
                        Log.e("wzy_play", "播放完成");
                        isPlayEnd = true;
                        mViewBinding.ivVideoPlay.setImageResource(R.drawable.icon_arrow_white_right);
                        mViewBinding.ivVideoPlay.setTag(R.drawable.icon_arrow_white_right);
                        break;
                }
            }
        });

        mViewBinding.llFinish.setOnClickListener(v -> {
            finish();
        });

        mViewBinding.tvVideoSpeed.setOnClickListener(v -> {
            canHideProgress = false;
            showSpeedPopupWindow();
        });

        mViewBinding.sbVideoProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 当SeekBar进度发生变化时，更新视频的播放位置
                if (fromUser) {
                    // The seek bar works as a percentage from 0 to 100: for a 200 000 ms video,
                    // progress 25 gives 25 * 200000 / 100 = 50 000 ms, computed in long before the
                    // int cast. Only user moves seek, so the loop's own setProgress calls do not.
                    int seekPosition = (int) (progress * mPlayer.
                            getDuration() / 100);
                    mPlayer.seekTo(seekPosition);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                canHideProgress = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                canHideProgress = true;
                hideProgress();
            }
        });

        mViewBinding.ivVideoPlay.setOnClickListener(v -> {
            if (mPlayer == null) {
                return;
            }
            // Toggles play and pause; the icon shows icon_video_play while playing and the right
            // arrow while paused.
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
                mViewBinding.ivVideoPlay.setImageResource(R.drawable.icon_arrow_white_right);
            } else {
                if (isPlayEnd) {
                    isPlayEnd = false;
                    mPlayer.seekTo(0);
                }
                mPlayer.play();
                mViewBinding.ivVideoPlay.setImageResource(R.drawable.icon_video_play);
            }

        });

        mViewBinding.clVideoRoot.setOnClickListener(v -> {
            // A tap only restores the bars when they are hidden and then schedules them to hide
            // again; a tap while they are visible does nothing.
            if (mViewBinding.clVideoTitle.getVisibility() == View.GONE || mViewBinding.clVideoBottom.getVisibility() == View.GONE) {
                mViewBinding.clVideoTitle.setVisibility(View.VISIBLE);
                mViewBinding.clVideoBottom.setVisibility(View.VISIBLE);
                hideProgress();
            }
        });


        if (mPlayer != null) {
            // prepare moves the player on to buffering and ready; playback itself is started from
            // the READY branch of the listener.
            MediaSource mediaSource = VideoUtils.getInstance().createMediaSource(videoUrl, "");
            mPlayer.setMediaSource(mediaSource);
            mPlayer.prepare();
        }
    }


    private SimpleExoPlayer mPlayer;


    private VideoSpeedPopup videoSpeedPopup;

    /**
     * 显示倍速弹窗
     */
    public void showSpeedPopupWindow() {
        // The popup is built once and reused; its dismiss and speed listeners are attached on
        // first creation only, and later calls just show it again.
        if (videoSpeedPopup == null) {
            videoSpeedPopup = new VideoSpeedPopup(mViewBinding.tvVideoSpeed.getContext());
            videoSpeedPopup.setPopupGravity(Gravity.CENTER | Gravity.TOP);
            videoSpeedPopup.showPopupWindow(mViewBinding.tvVideoSpeed);
            videoSpeedPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    canHideProgress = true;
                    hideProgress();
                }
            });

            videoSpeedPopup.setOnSpeedListener(videoSpeed -> {
                // The label shows the chosen speed followed by "x", and play is called so a paused
                // video resumes at the new speed.
                mViewBinding.tvVideoSpeed.setText(videoSpeed + "x");
                if (mPlayer != null) {
                    mPlayer.setPlaybackSpeed(videoSpeed);
                    mPlayer.play();
                }
            });
        } else {
            videoSpeedPopup.showPopupWindow(mViewBinding.tvVideoSpeed);
        }
    }

    private boolean clickShowProgress = true;


    /**
     * 隐藏title和bottom
     */
    private void hideProgress() {
        // Only one delayed hide is pending at a time. The flag is set again whenever the
        // delay runs.
        if (clickShowProgress) {
            clickShowProgress = false;
            // The runnable runs on the UI thread after 3000 ms and hides the bars only if
            // canHideProgress is still true then. A drag or popup that began during the wait keeps
            // the bars shown, and its end calls hideProgress to schedule a new hide.
            mViewBinding.clVideoBottom.postDelayed(new Runnable() {
                @Override
                public void run() {
                    clickShowProgress = true;
                    if (canHideProgress) {
                        if (mViewBinding.clVideoTitle.getVisibility() == View.VISIBLE ||
                                mViewBinding.clVideoBottom.getVisibility() == View.VISIBLE) {
                            mViewBinding.clVideoTitle.setVisibility(View.GONE);
                            mViewBinding.clVideoBottom.setVisibility(View.GONE);
                        }
                    }
                }
            }, 3000);
        }
    }


    private Handler handlerTime = new Handler();
    /**
     * Reposts itself each time it runs, so the label and seek bar refresh every second until
     * stopUpdatingPlaybackTime removes it from the handler.
     */
    private Runnable updateProgressAction = new Runnable() {

        @Override
        public void run() {
            updateCurrentPlaybackTime();
            handlerTime.postDelayed(this, 1000); // 每秒更新一次
        }
    };

    private void updateCurrentPlaybackTime() {
        if (mPlayer != null) {
            long currentPosition = mPlayer.getCurrentPosition();
            mViewBinding.tvVideoPlaytime.setText(formatTime(currentPosition));
            // This is the inverse of the seek mapping: 50 000 ms of a 200 000 ms video gives
            // progress 25.
            int progress = (int) (currentPosition * 100 / getVideoDuration());
            mViewBinding.sbVideoProgress.setProgress(progress);
        }
    }

    private void startUpdatingPlaybackTime() {
        handlerTime.postDelayed(updateProgressAction, 1000); // 每秒更新一次
    }

    private long getVideoDuration() {
        if (mPlayer != null) {
            // Returns 0 once the player has been released and set to null.
            return mPlayer.getDuration();
        }
        return 0;
    }

    private String formatTime(long milliseconds) {
        // Formats the millisecond count as minutes and seconds by treating it as a Date.
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        return formatter.format(new Date(milliseconds));
    }

    private void stopUpdatingPlaybackTime() {
        handlerTime.removeCallbacks(updateProgressAction);
    }

    /**
     * Set by onPause only when the player was meant to play, so onResume restarts a video the
     * pause interrupted but not one the user had paused.
     */
    private boolean resumePlayOnResume = false;

    @Override
    protected void onResume() {
        super.onResume();
        // The screen stays on only while this activity is in the foreground; onPause clears the
        // flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (resumePlayOnResume && mPlayer != null) {
            resumePlayOnResume = false;
            mPlayer.play();
            startUpdatingPlaybackTime();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (mPlayer != null && mPlayer.getPlayWhenReady()) {
            resumePlayOnResume = true;
            mPlayer.pause();
            stopUpdatingPlaybackTime();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopUpdatingPlaybackTime();
        if (mPlayer != null) {
            // mPlayer is nulled after release so the null checks in the click handlers, speed
            // listener and update loop skip the released player.
            mPlayer.stop();//停止播放
            mPlayer.release();//释放播放器
            mPlayer = null;
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        // Returns -1; the content view is set from the binding in onCreate.
        return -1;
    }
}
