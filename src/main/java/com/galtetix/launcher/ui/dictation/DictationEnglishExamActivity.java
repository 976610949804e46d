/*
 * Runs a timed English dictation exercise. In answer mode the student handwrites on one note view
 * laid over a three-column word grid, shown in pages of ps words. For type 1, each word's audio
 * plays playCount times with interval milliseconds between plays. Before a page is left, its write
 * areas are cropped into the shared WriteAreaUtil list and the page drawing is saved to a per-page
 * file. On submit the crops are joined into one image, sent to Baidu handwriting OCR, split on "@"
 * and scored word by word, then uploaded before the screen switches to report mode, where the
 * submit button requests a redo of the wrong words. Playback position and play counts are shared
 * between background sleep threads and the UI thread.
 */
package com.galtetix.launcher.ui.dictation;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.BaseActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.MessageBean;
import com.galtetix.launcher.bean.SpecialExamBean;
import com.galtetix.launcher.bean.UploadSaveSpecialExam;
import com.galtetix.launcher.bean.UploadSpecialExamItem;
import com.galtetix.launcher.bean.WordUserMark;
import com.galtetix.launcher.databinding.ActivityDictationEnglishExamBinding;
import com.galtetix.launcher.listener.ApiCallBack;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.listener.IListener;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.ui.train.util.ExamHelper;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.PathUtil;
import com.galtetix.launcher.util.PhotoUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;
import com.galtetix.launcher.util.XySpUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 听写作答页面
 */
@SuppressLint("NonConstantResourceId")
public class DictationEnglishExamActivity extends BaseActivity {
    /**
     * Read unconditionally from the extras, used for the title through
     * SpecialUtil.getSpecialTypeName, and passed on again when a redo restarts this activity.
     */
    private int subject;
    /**
     * Elapsed training time in milliseconds. It starts from the exam's saved trainTime, grows by
     * 1000 per timer tick, is uploaded as a string, and is written back to the exam on exit or
     * after a successful upload.
     */
    private int time = 0;//训练用时
    /**
     * Posts one tick per second to handlerTimer. It is cancelled on pause, submit and destroy, and
     * playRest creates a new one on resume, because a cancelled Timer cannot be scheduled again.
     */
    private Timer timer;
    private static final int msgType_Timer = 1;
    private ActivityDictationEnglishExamBinding mViewBinding;
    /**
     * Exam data taken from the DataSpecialExam singleton. Its item list is the full word list for
     * every page, and scoring results are written back into it before upload and local save.
     */
    private SpecialExamBean specialExamBean;
    /**
     * Created eagerly and reused through reset() for every word. After a successful submit or in
     * onDestroy it is released and set to null, after which playAudio does nothing until playRest
     * creates a new player.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    private DictationEnglishAdapter dictationAdapter;
    /**
     * Index into the whole item list, not the current page. It is volatile because the completion
     * threads read it after sleeping, and both those threads and the next-word button advance it.
     */
    private volatile int current_play_position = 0;//当前播放节点
    /**
     * Delay in milliseconds between the end of one play and the next play request, applied on a
     * background thread in the completion listener.
     */
    private int interval = 6000; //单词播放间隔 默认6s
    /**
     * Dictation mode taken from the extras. Type 1 starts audio two seconds after layout and
     * pauses on onStop, and the pause button is ignored for type 2.
     */
    private int type = 2;//听写模式
    /**
     * pi is the 1-based page being shown, and ps words fill one page. totalPage is the ceiling of
     * item count over ps; for example, 25 words give pages of 12, 12 and 1.
     */
    private int pi = 1, totalPage = 1, ps = 12;//试卷当前页码
    /**
     * False while answering, true once results exist, either passed in or set after a successful
     * upload. In report mode writing, playback and page cropping are skipped.
     */
    private boolean isCorrect = false;
    /**
     * The same list instance is handed to the adapter, so page changes refill it with clear() and
     * addAll() rather than assigning a new list.
     */
    private List<SpecialExamBean.ItemDto> showItems = new ArrayList<>();
    private int playCount = 2;//单词播放次数
    /**
     * Incremented each time playAudio requests a play, not when a play completes, and reset to 0
     * whenever playback moves to another word. playRest treats 0 as meaning nothing has been
     * requested for the current word yet.
     */
    private volatile int current_play_count = 0;//当前单词播放次数
    /**
     * playAudio refuses to start while this is false. The pause dialog and the error listener
     * clear it, and dismissing the dialog sets it again before playback resumes.
     */
    private boolean isPlaying = true;//播放状态记录
    /**
     * Read from the extras and only carried into the redo bundle by this class.
     */
    private boolean isShuffle = false;//是否乱序
    /**
     * Shared with the adapter. Each entry holds a page number, the view of one write area and a
     * cached crop. Entries for page pi are re-cropped from the note view before that page is left
     * or submitted, and all cached crops are joined on submit.
     */
    private List<WriteAreaUtil> writeAreaUtils = new ArrayList<>();//整体缓存书写区bitmap
    /**
     * When false, the next-word button is shown and the completion listener never advances to the
     * next word by itself.
     */
    private boolean isAutoPlay = true;//是否自动播放
    /**
     * Gates page turns and submission. It starts true for type 2 and in report mode, and is
     * otherwise set once the last word has finished or been skipped past.
     */
    private boolean isAllPlayFinish = false;
    /**
     * Lets the pause dialog's dismiss handler know whether the timer was cancelled and must be
     * recreated.
     */
    private boolean isTimeRunning = true;
    /**
     * Asset image inserted between consecutive write-area crops when the submission image is
     * built.
     */
    private Bitmap flagBitmap;

    /**
     * Reads the optional settings before init() because init uses them to choose the mode, which
     * buttons show and the timer state. Optional keys keep the field defaults when absent.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivityDictationEnglishExamBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        // Filled by whatever screen opened this one, or by redoExam before restarting it. A null
        // value is handled in init by finishing.
        specialExamBean = DataSpecialExam.getInstance().getData();
        subject = pdata.getInt("subject");
        type = pdata.getInt("type");
        if (pdata.containsKey("isCorrect")) isCorrect = pdata.getBoolean("isCorrect");
        if (pdata.containsKey("interval")) interval = pdata.getInt("interval");
        if (pdata.containsKey("playCount")) playCount = pdata.getInt("playCount");
        if (pdata.containsKey("isShuffle")) isShuffle = pdata.getBoolean("isShuffle");
        if (pdata.containsKey("isAutoPlay")) isAutoPlay = pdata.getBoolean("isAutoPlay");
        init();
    }

    /**
     * Wires every view once. Word marks must exist before paging and scoring, and the adapter is
     * created only after the page listeners so that the posted start-up runnable finds it.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        mViewBinding.ivBack.setOnClickListener(v -> onBackPressed());

        mViewBinding.tvTitle.setOnClickListener(v -> onBackPressed());
        // Exits before any further access to the exam data when it could not be obtained.
        if (specialExamBean == null) {
            ShowToast("获取训练失败");
            finish();
            return;
        }
        mViewBinding.tvTitle.setText(SpecialUtil.getSpecialTypeName(type, subject));
        // A resumed exercise continues counting from the time saved when the student last left.
        if (specialExamBean.getTrainTime() != null)
            time = specialExamBean.getTrainTime();
        if (isAutoPlay){
            mViewBinding.tvNextWord.setVisibility(View.GONE);
        }else {
            mViewBinding.tvNextWord.setVisibility(View.VISIBLE);
        }
        // Answer mode: writing is enabled in draw mode, the timer runs, and OCR setup begins.
        if (!isCorrect) {
            mViewBinding.clWrite.setVisibility(View.VISIBLE);
            showWriteStatus(true);
            mViewBinding.tvSubmit.setText("提交批改");
            // Type 2 (看中文写英文) shows each word's translation and plays no audio, so paging
            // and submitting are open from the start.
            if (type == 2)
                isAllPlayFinish = true;

            flagBitmap = PhotoUtil.getBitmapFromAssets(this,"writeimg/1_english.png");
            // All three callbacks take no action here. ocuBaiduHandWrite later refuses to run
            // while BaiduUtil.baidu_token is empty, so the request must have supplied a token
            // before submit.
            BaiduUtil.getBaiduKey(new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {

                }

                @Override
                public void onError(int errCode, String e) {

                }

                @Override
                public void onFinish() {

                }
            });
            // The TimerTask runs on the Timer's own thread, so it only posts a message;
            // handlerTimer, created with the activity, updates the time text on the main looper.
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {//1秒循环
                    handlerTimer.obtainMessage(msgType_Timer).sendToTarget();
                }
            }, 1000, 1000);
            mViewBinding.tvWrite.setOnClickListener(v -> showWriteStatus(true));
            mViewBinding.tvEarse.setOnClickListener(v -> showWriteStatus(false));
        } else {
            // Report mode: the report dialog opens immediately, writing and playback controls are
            // hidden, and the submit button switches to redo.
            mViewBinding.clWrite.setVisibility(View.GONE);
            isAllPlayFinish = true;
            showReport();
            mViewBinding.noteview.setCanWrite(false);//不可手写
            mViewBinding.tvCheckReport.setVisibility(View.VISIBLE);
            mViewBinding.ivPause.setVisibility(View.GONE);//隐藏播放控制按钮
            mViewBinding.tvNextWord.setVisibility(View.GONE);
            mViewBinding.tvCheckReport.setOnClickListener(v -> {
                showReport();
            });
            mViewBinding.tvSubmit.setText("错题重听");
            Date date = new Date(time);
            mViewBinding.tvTime.setText(StringHelper.TimeToString(date, "HH:mm:ss"));
        }
        //单词表初始化
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mViewBinding.rvContent.setLayoutManager(gridLayoutManager);
        // Gives every item exactly one WordUserMark holding its word with mark 0, replacing any
        // earlier marks. compareAnswers relies on this one-to-one order, and submitExam uploads
        // these lists.
        for (SpecialExamBean.ItemDto itemDto : specialExamBean.getItems()) {
            List<WordUserMark> wordUserMarks = new ArrayList<>();
            WordUserMark userMark = new WordUserMark();
            userMark.setWord(itemDto.getResourceWordVo().getWords());
            userMark.setUserMark(0);
            wordUserMarks.add(userMark);
            itemDto.getResourceWordVo().setWordUserMarks(wordUserMarks);
        }
        showItems = getPageItems();
        // Ceiling division, for example 25 / 12 = 2 with remainder 1, giving 3 pages. With no
        // items, totalPage stays 0.
        totalPage = specialExamBean.getItems().size() / ps;
        if (specialExamBean.getItems().size() % ps > 0)
            totalPage = totalPage + 1;
        // INVISIBLE rather than GONE, so the page bar keeps its space in the layout.
        if (totalPage == 1)
            mViewBinding.clPage.setVisibility(View.INVISIBLE);
        mViewBinding.tvPage.setText(pi + "/" + totalPage);
        //翻页
        mViewBinding.tvNext.setOnClickListener(v -> {
            if (!isAllPlayFinish) {
                ShowToast("正在听写中，请听写完成播放后再进行翻页查看");
                return;
            }
            if (pi < totalPage) {
                if (!isCorrect) {
                    for (WriteAreaUtil writeAreaUtil : writeAreaUtils) {
                        if (pi == writeAreaUtil.getPi()) {
                            // Crops by the area view's on-screen position and size, which assumes
                            // the note view lies over the grid in the same screen coordinates.
                            int[] location = new int[2];
                            writeAreaUtil.getView().getLocationOnScreen(location);
                            int x = location[0];
                            int y = location[1];
                            writeAreaUtil.setBitmap(mViewBinding.noteview.cropBitmapFromView(x, y,
                                    writeAreaUtil.getView().getWidth(), writeAreaUtil.getView().getHeight()));
                        }
                    }
                    // Runs before pi changes, so the drawing is stored under the page being left.
                    saveWritePic(true);
                }
                pi++;
                showItems.clear();
                showItems.addAll(getPageItems());
                dictationAdapter.setPi(pi);
                dictationAdapter.notifyDataSetChanged();
                showPageView();
                showWritePic();
            }
        });
        // Same sequence as the next button in the opposite direction: crop, save and clear page
        // pi, then step back and restore that page's saved drawing.
        mViewBinding.tvPre.setOnClickListener(v -> {
            if (!isAllPlayFinish) {
                ShowToast("正在听写中，请听写完成播放后再进行翻页查看");
                return;
            }
            if (pi > 1) {
                if (!isCorrect) {
                    for (WriteAreaUtil writeAreaUtil : writeAreaUtils) {
                        if (pi == writeAreaUtil.getPi()) {
                            int[] location = new int[2];
                            writeAreaUtil.getView().getLocationOnScreen(location);
                            int x = location[0];
                            int y = location[1];
                            writeAreaUtil.setBitmap(mViewBinding.noteview.cropBitmapFromView(x, y,
                                    writeAreaUtil.getView().getWidth(), writeAreaUtil.getView().getHeight()));
                        }
                    }
                    saveWritePic(true);
                }
                pi--;
                showItems.clear();
                showItems.addAll(getPageItems());
                dictationAdapter.setPi(pi);
                dictationAdapter.notifyDataSetChanged();
                showPageView();
                showWritePic();
            }
        });
        // The adapter receives the mode, the shared showItems list and the shared writeAreaUtils
        // list. Its item listener takes no action here.
        dictationAdapter = new DictationEnglishAdapter(this, type, showItems, 0, writeAreaUtils, new IListener<SpecialExamBean.ItemDto>() {
            @Override
            public void doAction(View view, SpecialExamBean.ItemDto itemDto, Object data) {

            }
        });
        mViewBinding.rvContent.setAdapter(dictationAdapter);
        // Posted so that it runs after the grid has had a layout pass. For type 1 in answer mode,
        // a separate thread waits two seconds before requesting the first word, keeping the sleep
        // off the UI thread.
        mViewBinding.rvContent.post(new Runnable() {
            @Override
            public void run() {
                if (isCorrect) {
                    dictationAdapter.setCorrect(isCorrect);
                }
                if (type == 1 && !isCorrect) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            //等两秒才开始播放音频
                            try {
                                Thread.sleep(2000);
                                playAudio(specialExamBean.getItems().get(current_play_position).getResourceWordVo().getAudioUrl());
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                        }
                    }).start();
                }
            }
        });
        // Restores the saved drawing for page 1, if one exists, once the note view has been laid
        // out. The path combines learner ID, training ID, 1 and the page number, matching
        // saveWritePic and showWritePic.
        String path = PathUtil.getWritePagePath(this, XySpUtils.getStudentInfo().getLearnID(),
                specialExamBean.getTrainingId(), 1, pi);
        if (new File(path).isFile()) {
            mViewBinding.noteview.post(new Runnable() {
                @Override
                public void run() {
                    mViewBinding.noteview.showExistPage(path);
                }
            });
        }
        // The button's text selects its job: "错题重听" means report mode, so it requests a redo.
        // Otherwise submission waits until playback is complete.
        mViewBinding.tvSubmit.setOnClickListener(v -> {
            if (!ClickUtils.isMultiClickClick())
                return;
            if ("错题重听".equals(mViewBinding.tvSubmit.getText().toString())) {
                redoExam();
                return;
            }
            if (!isAllPlayFinish) {
                ShowToast("请听写完以后再提交");
                return;
            }
            // When the note view reports no initialised bitmap, OCR is skipped and the exam is
            // uploaded as all wrong: 0 correct, every item a mistake, and rate "0".
            if (!mViewBinding.noteview.isInitBitmap()) {
                if (timer != null)
                    timer.cancel();
                specialExamBean.setCorrect(0);
                specialExamBean.setMistake(specialExamBean.getItems().size());
                specialExamBean.setCorrectRate("0");
                submitExam();
                return;
            }
            // Only page pi needs a fresh crop here; other pages were cropped when they were left.
            for (WriteAreaUtil writeAreaUtil : writeAreaUtils) {
                if (pi == writeAreaUtil.getPi()) {
                    int[] location = new int[2];
                    writeAreaUtil.getView().getLocationOnScreen(location);
                    int x = location[0];
                    int y = location[1];
                    writeAreaUtil.setBitmap(mViewBinding.noteview.cropBitmapFromView(x, y,
                            writeAreaUtil.getView().getWidth(), writeAreaUtil.getView().getHeight()));
                }
            }
            // Interleaves the separator image between crops, so crops A, B, C become A, flag, B,
            // flag, C, and n crops give 2n−1 images for the combined grid.
            List<Bitmap> bitmapList = new ArrayList<>();
            for (int i = 0; i < writeAreaUtils.size(); i++) {
                bitmapList.add(writeAreaUtils.get(i).getBitmap());
                if (i != writeAreaUtils.size() - 1) {
                    bitmapList.add(flagBitmap);
                }
            }
            Bitmap finalBitmap = PhotoUtil.combineBitmapsGrid(bitmapList,5);
            ocuBaiduHandWrite(finalBitmap);
        });
        // The pause only applies to audio dictation while answering. Mode 0 resumes from the
        // current word when the dialog closes.
        mViewBinding.ivPause.setOnClickListener(v -> {
            if (type != 2 && !isCorrect)
                //暂停
                playRest(0, "听写暂停中，点击按钮继续听写", "");
        });
        // Skips ahead: stops any current play, resets the count and requests the next word. If the
        // new position reaches the first index of the next page (ps × pi, for example 12 while pi
        // is 1), page pi is cropped, saved and left first. At the last word it only marks playback
        // finished.
        mViewBinding.tvNextWord.setOnClickListener(v -> {
            //跳过当前单词直接播放下一个单词
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying())
                    mediaPlayer.stop();
            }
            current_play_count = 0;
            if (current_play_position < specialExamBean.getItems().size() - 1) {
                current_play_position++;
                playAudio(specialExamBean.getItems().get(current_play_position).getResourceWordVo().getAudioUrl());
                UIThreadExecutor.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (current_play_position >= ps * pi) {
                            for (WriteAreaUtil writeAreaUtil : writeAreaUtils) {
                                if (pi == writeAreaUtil.getPi()) {
                                    int[] location = new int[2];
                                    writeAreaUtil.getView().getLocationOnScreen(location);
                                    int x = location[0];
                                    int y = location[1];
                                    writeAreaUtil.setBitmap(mViewBinding.noteview.cropBitmapFromView(x, y,
                                            writeAreaUtil.getView().getWidth(), writeAreaUtil.getView().getHeight()));
                                }
                            }
                            saveWritePic(true);
                            pi++;
                            showItems.clear();
                            showItems.addAll(getPageItems());
                            showPageView();
                            dictationAdapter.setPi(pi);
                        }
                        dictationAdapter.setSele_position(current_play_position);
                    }
                });
            } else {
                UIThreadExecutor.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isAllPlayFinish = true;
                        dictationAdapter.setAllPlayingFinish(isAllPlayFinish);
                    }
                });
            }
        });
    }

    /**
     * Each tick adds one second. For example, after 65 ticks from 0, time is 65000, and getTimeStr
     * turns it into "1分5秒".
     */
    private Handler handlerTimer = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == msgType_Timer) {//训练计时
                time += 1000;
                Date date = new Date(time);
                mViewBinding.tvTime.setText(StringHelper.TimeToString(date, "HH:mm:ss"));
            }
        }
    };

    /**
     * Highlights the chosen write or erase button with the gradient, gives the other a flat fill,
     * and switches the note view between drawing and erasing.
     */
    private void showWriteStatus(boolean isWrite) {
        if (isWrite) {
            mViewBinding.tvWrite.setBackground(AppUtils.getRadiusAngleGradientDrawable(this, 16.0F,
                    90 * 2, R.color.color_70D2BE, R.color.color_A3DBCC));
            mViewBinding.tvEarse.setBackground(AppUtils.getRadiusAngleGradientDrawable(this, 16.0F,
                    90 * 2, R.color.color_DEF7F0, R.color.color_DEF7F0));
            mViewBinding.tvWrite.setTextColor(getResources().getColor(R.color.white));
            mViewBinding.tvEarse.setTextColor(getResources().getColor(R.color.color_5D9588));
            mViewBinding.noteview.setMode(NoteDictationView.Mode.DRAW);
        } else {
            mViewBinding.tvEarse.setBackground(AppUtils.getRadiusAngleGradientDrawable(this, 16.0F,
                    90 * 2, R.color.color_70D2BE, R.color.color_A3DBCC));
            mViewBinding.tvWrite.setBackground(AppUtils.getRadiusAngleGradientDrawable(this, 16.0F,
                    90 * 2, R.color.color_DEF7F0, R.color.color_DEF7F0));
            mViewBinding.tvEarse.setTextColor(getResources().getColor(R.color.white));
            mViewBinding.tvWrite.setTextColor(getResources().getColor(R.color.color_5D9588));
            mViewBinding.noteview.setMode(NoteDictationView.Mode.ERASER);
        }
    }

    /**
     * Returns a new list holding indexes from (pi−1)×ps up to the smaller of pi×ps and the item
     * count. For example, with 25 items on page 3 it returns only index 24. Callers clear
     * showItems before adding this list.
     */
    private List<SpecialExamBean.ItemDto> getPageItems() {
        List<SpecialExamBean.ItemDto> itemList = new ArrayList<>();
        for (int i = (pi - 1) * ps; i < (pi * ps > specialExamBean.getItems().size() ? specialExamBean.getItems().size() : pi * ps); i++) {
            itemList.add(specialExamBean.getItems().get(i));
        }
        return itemList;
    }

    /**
     * 播放音频
     *
     * @param audioPath
     */
    private void playAudio(String audioPath) {
        // Returns without playing when the player has been released or playback is paused. Each
        // call resets the player, prepares it asynchronously and starts it in the prepared
        // callback. The count rises when play is requested, and all listeners are replaced on
        // every call.
        if (mediaPlayer == null) return;
        if (!isPlaying) return;
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(audioPath);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepareAsync();
            //设置监听回调
            mediaPlayer.setOnPreparedListener(mp -> {
                mp.start();
            });
            current_play_count++;
            isPlaying = true;
            // Maps the failure code to a message, then pauses through playRest in mode 1, whose
            // dismissal retries the same audioPath. Returning true marks the error handled, so
            // MediaPlayer does not also call the completion listener.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    //捕获到播放异常，提示用户
                    String message;
                    if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
                        message = "系统播放服务异常，请重启应用"; // 建议引导用户进行重启操作
                    } else if (what == MediaPlayer.MEDIA_ERROR_IO || extra == MediaPlayer.MEDIA_ERROR_IO) {
                        message = "网络连接异常，请检查网络";
                    } else if (what == MediaPlayer.MEDIA_ERROR_TIMED_OUT || extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT) {
                        message = "请求超时，请稍后重试";
                    } else if (what == MediaPlayer.MEDIA_ERROR_MALFORMED || extra == MediaPlayer.MEDIA_ERROR_MALFORMED) {
                        message = "音频数据异常";
                    } else if (what == MediaPlayer.MEDIA_ERROR_UNSUPPORTED || extra == MediaPlayer.MEDIA_ERROR_UNSUPPORTED) {
                        message = "不支持的音频格式";
                    } else {
                        message = "播放失败，请重试"; // 默认提示信息
                    }
                    isPlaying = false;
                    // 向用户展示友好提示信息
                    playRest(1, message, audioPath);//暂停播放
                    return true;
                }
            });
            // Waits interval milliseconds on a new thread, then replays the same word or moves on.
            // With playCount 2, the first completion sees count 1 and replays, and the second sees
            // count 2 and advances. Auto mode advances and turns pages like the next-word button
            // does, and also restores the new page's drawing. Manual mode only marks the end after
            // the last word.
            mediaPlayer.setOnCompletionListener(mp -> {
                final int finishedPosition = current_play_position;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(interval);
                            // The user moved to another word meanwhile; that word has its own play cycle.
                            if (finishedPosition != current_play_position) {
                                return;
                            }
                            if (current_play_count < playCount) {//如果当前播放次数少于播放总次数，继续播放
                                playAudio(specialExamBean.getItems().get(current_play_position).getResourceWordVo().getAudioUrl());
                            } else {//播放下一个单词
                                current_play_count = 0;
                                if (isAutoPlay) {
                                    if (current_play_position < specialExamBean.getItems().size() - 1) {
                                        current_play_position++;
                                        playAudio(specialExamBean.getItems().get(current_play_position).getResourceWordVo().getAudioUrl());
                                        UIThreadExecutor.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (current_play_position >= ps * pi) {
                                                    for (WriteAreaUtil writeAreaUtil : writeAreaUtils) {
                                                        if (pi == writeAreaUtil.getPi()) {
                                                            int[] location = new int[2];
                                                            writeAreaUtil.getView().getLocationOnScreen(location);
                                                            int x = location[0];
                                                            int y = location[1];
                                                            writeAreaUtil.setBitmap(mViewBinding.noteview.cropBitmapFromView(x, y,
                                                                    writeAreaUtil.getView().getWidth(), writeAreaUtil.getView().getHeight()));
                                                        }
                                                    }
                                                    saveWritePic(true);
                                                    pi++;
                                                    showItems.clear();
                                                    showItems.addAll(getPageItems());
                                                    showPageView();
                                                    showWritePic();
                                                    dictationAdapter.setPi(pi);
                                                }
                                                dictationAdapter.setSele_position(current_play_position);
                                            }
                                        });
                                    } else {
                                        UIThreadExecutor.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                isAllPlayFinish = true;
                                                dictationAdapter.setAllPlayingFinish(isAllPlayFinish);
                                            }
                                        });
                                    }
                                }else {
                                    if (current_play_position >= specialExamBean.getItems().size() - 1) {
                                        UIThreadExecutor.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                isAllPlayFinish = true;
                                                dictationAdapter.setAllPlayingFinish(isAllPlayFinish);
                                            }
                                        });
                                    }
                                }
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            });
        } catch (IOException e) {
            // A failure to set the source leaves nothing playing; no listener fires, so playback
            // does not advance.
            e.printStackTrace();
        }
    }

    /**
     * While answering, leaving needs confirmation. Exiting saves the page drawing and stores the
     * exam locally with its time and status 1, which init and the page restore read when the
     * exercise is reopened. In report mode it finishes at once.
     */
    @Override
    public void onBackPressed() {
        if (!isCorrect) {
            Alert("温馨提示", "训练未提交，是否退出训练",
                    "", "退出", "继续作答", true, true,
                    new IActionListener<Dialog>() {
                        @Override
                        public void doAction(View v, Dialog dialog, Object data) {
                            if (specialExamBean != null) {
                                saveWritePic(true);
                                specialExamBean.setTrainTime(time);
                                specialExamBean.setStatus(1);
                                ExamHelper.saveSpecialExam(DictationEnglishExamActivity.this, specialExamBean.getSource(), specialExamBean.getTrainingId(), specialExamBean);
                            }
                            dialog.dismiss();
                            finish();
                        }
                    },
                    new IActionListener<Dialog>() {
                        @Override
                        public void doAction(View v, Dialog dialog, Object data) {
                            dialog.dismiss();
                        }
                    });
        } else {
            finish();
        }
    }

    /**
     * 保存手写
     *
     * @param isAutoSave 是否自动保存
     */
    private void saveWritePic(boolean isAutoSave) {
        // Writes the note view to page pi's file only when it has content, so an empty page leaves
        // any earlier file untouched. Auto-save also clears the view for the next page, while
        // scoring passes false so the strokes stay visible in report mode.
        String savePath = PathUtil.getWritePagePath(this, XySpUtils.getStudentInfo().getLearnID(), specialExamBean.getTrainingId(), 1, pi);
        if (mViewBinding.noteview.getIsContent()) {
            mViewBinding.noteview.saveCurrentBitmap(savePath);
            if (isAutoSave)
                mViewBinding.noteview.clear(false);//清空内容
        }
    }

    /**
     * Both arrows start in the normal colour; the last page greys out next, and the first page
     * greys out previous. The first-page check runs last, so on a single page next keeps the
     * normal colour.
     */
    private void showPageView() {
        mViewBinding.tvPre.setTextColor(getResources().getColor(R.color.color_5D9588));
        mViewBinding.tvNext.setTextColor(getResources().getColor(R.color.color_5D9588));
        if (pi >= totalPage) {
            mViewBinding.tvPre.setTextColor(getResources().getColor(R.color.color_5D9588));
            mViewBinding.tvNext.setTextColor(getResources().getColor(R.color.color_c5c5c5));
        }
        if (pi <= 1) {
            mViewBinding.tvPre.setTextColor(getResources().getColor(R.color.color_c5c5c5));
            mViewBinding.tvNext.setTextColor(getResources().getColor(R.color.color_5D9588));
        }
        mViewBinding.tvPage.setText(pi + "/" + totalPage);
    }

    /**
     * Loads the saved drawing for the new pi when its file exists; otherwise the note view stays
     * as saveWritePic left it.
     */
    private void showWritePic() {
        String path = PathUtil.getWritePagePath(this, XySpUtils.getStudentInfo().getLearnID(), specialExamBean.getTrainingId(), 1, pi);
        if (new File(path).isFile()) {
            mViewBinding.noteview.showExistPage(path);
        }
    }


    /**
     * OCR 手写文字识别分析
     */
    private void ocuBaiduHandWrite(Bitmap bitmap) {
        // Needs a token from the earlier key request. The combined image goes as a base64 form
        // field with the token in the query string. A parsed response is scored, and onFinish
        // hides the loading dialog after both success and error.
        if (StringHelper.IsNullString(BaiduUtil.baidu_token)) {
            ShowToast("百度token为空");
            return;
        }
        Loading("正在批改", R.drawable.icon_loading_load, true, false);
        String base64 = PhotoUtil.bitmapToBase64(bitmap);
        Map<String, String> params = new HashMap<>();
        params.put("image", base64);
        HttpHeaders headers = new HttpHeaders();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        OkGoUtils.postBaiduForm(UrlUtil.BaiduOCR_Url + "?access_token=" + BaiduUtil.baidu_token, params, headers,
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        WordBean wordBean = GsonUtils.fromJson(response.body(), WordBean.class);
                        if (wordBean != null) {
                            compareAnswers(wordBean);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ShowToast(getResources().getString(R.string.network_disconnect));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        LoadingDismiss();
                    }
                });
    }

    /**
     * 比较识别出来的词语和已知答案
     */
    private void compareAnswers(WordBean wordBean) {
        // All recognised lines are joined with nothing between them and then split on "@", so the
        // answers come out by position. For example, lines "apple@bo" and "ok@dog" give apple,
        // book, dog. Checked against apple, book, cat, that yields marks 1, 1, 0.
        StringBuilder content = new StringBuilder();
        for (WordBean.WordsResult result : wordBean.getWords_result()) {
            content.append(result.getWords());
        }
        String[] answers = content.toString().split("@");
        List<WordUserMark> list = new ArrayList<>();
        for (SpecialExamBean.ItemDto itemDto : specialExamBean.getItems()) {
            list.addAll(itemDto.getResourceWordVo().getWordUserMarks());
        }
        // Exact, case-sensitive comparison by position. Words beyond the number of answers keep
        // their earlier mark, which is 0 from init.
        for (int i = 0; i < list.size(); i++) {
            if (i < answers.length) {
                if (list.get(i).getWord().equals(answers[i])) {
                    list.get(i).setUserMark(1);
                } else {
                    list.get(i).setUserMark(0);
                }
            }
        }
        int correctCount = 0;
        // Copies each mark from the first flattened entry with the same word, so when a word
        // appears twice both copies take the first one's mark. An item counts as correct only when
        // all its marks are 1.
        for (SpecialExamBean.ItemDto itemDto : specialExamBean.getItems()) {
            int correctInnerCount = 0;
            for (WordUserMark wordUserMark : itemDto.getResourceWordVo().getWordUserMarks()) {
                for (WordUserMark userMark : list) {
                    if (wordUserMark.getWord().equals(userMark.getWord())) {
                        wordUserMark.setUserMark(userMark.getUserMark());
                        break;
                    }
                }
                LogUtil.e("dbg----usermark:" + wordUserMark.getUserMark());
                if (wordUserMark.getUserMark() == 1) correctInnerCount++;
            }
            if (correctInnerCount == itemDto.getResourceWordVo().getWordUserMarks().size()) {
                itemDto.setUserMark(1);//判定为正确
                correctCount++;
            }
            LogUtil.e("dbg----usermark1:" + itemDto.getUserMark() + "   " + correctCount + "    " + correctInnerCount);
        }
        specialExamBean.setCorrect(correctCount);
        specialExamBean.setMistake(specialExamBean.getItems().size() - correctCount);
        // Percentage of correct items. A whole value prints without decimals and any other prints
        // with one: 3 of 4 gives "75", and 2 of 3 gives "66.7".
        float a = 100 * (float) correctCount / (float) specialExamBean.getItems().size();
        String correctRate = "";
        if (Math.abs(a - (int) a) < 1e-10) {
            // 判断是否为整数
            correctRate = String.format("%.0f", a);
        } else {
            correctRate = String.format("%.1f", a);
        }
        specialExamBean.setCorrectRate(correctRate);
        // Stops the clock so the uploaded time is final, then saves the drawing without clearing
        // it before uploading.
        if (timer != null)
            timer.cancel();
        saveWritePic(false);
        submitExam();
    }

    /**
     * 提交训练
     */
    private void submitExam() {
        // Uploads status 2, the time in milliseconds, the rate, and each item's ID, mark and word
        // marks. On code 200 the screen becomes the report locally: the exam is saved with status
        // 2, the player is released, and a dictation list refresh is posted. Other codes show the
        // server message, and an unparsable body is shown raw.
        Loading("请稍候", R.drawable.icon_loading_load, true, false);
        UploadSaveSpecialExam saveSpecialExam = new UploadSaveSpecialExam();
        saveSpecialExam.setTrainingId(specialExamBean.getTrainingId());
        saveSpecialExam.setStatus(2);
        saveSpecialExam.setTrainTime(time + "");//上传时间
        saveSpecialExam.setCorrectRate(specialExamBean.getCorrectRate());
        List<UploadSpecialExamItem> list = new ArrayList<>();
        for (SpecialExamBean.ItemDto itemDto : specialExamBean.getItems()) {
            UploadSpecialExamItem item = new UploadSpecialExamItem();
            item.setTrainingItemId(itemDto.getTrainingItemId());
            item.setUserMark(itemDto.getUserMark());
            item.setWordUserMarks(itemDto.getResourceWordVo().getWordUserMarks());
            list.add(item);
        }
        saveSpecialExam.setItems(list);
        String jsonData = GsonUtils.toJson(saveSpecialExam);
        OkGoUtils.postJson(UrlUtil.SaveSpecialTraining_Url, jsonData,
                HeadUtils.ProductionHeader(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        try {
                            MessageBean<String> messageBean = GsonUtils.fromJson(result, new TypeToken<MessageBean<String>>() {
                            }.getType());
                            if (messageBean.getCode() == 200) {
                                isCorrect = true;
                                dictationAdapter.setCorrect(isCorrect);
                                specialExamBean.setTrainTime(time);
                                specialExamBean.setStatus(2);
                                ExamHelper.saveSpecialExam(DictationEnglishExamActivity.this, specialExamBean.getSource(), specialExamBean.getTrainingId(), specialExamBean);
                                UIThreadExecutor.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showReport();
                                        mViewBinding.noteview.setCanWrite(false);//不可手写
                                        mViewBinding.tvCheckReport.setVisibility(View.VISIBLE);
                                        mViewBinding.ivPause.setVisibility(View.GONE);//隐藏播放控制按钮
                                        mViewBinding.tvNextWord.setVisibility(View.GONE);
                                        mViewBinding.tvSubmit.setText("错题重听");
                                        mViewBinding.tvCheckReport.setOnClickListener(v -> showReport());
                                        if (mediaPlayer != null) {
                                            if (mediaPlayer.isPlaying()) {
                                                mediaPlayer.stop();
                                            }
                                            mediaPlayer.release();
                                            mediaPlayer = null;
                                        }
                                    }
                                });
                                EventBusUtils.getInstance().refreshDictationFilter();
                            } else
                                ShowToast(messageBean.getMsg());
                        } catch (Exception e) {
                            e.printStackTrace();
                            ShowToast(result);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ShowToast(getResources().getString(R.string.network_disconnect));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        LoadingDismiss();
                    }
                });
    }

    /**
     * 显示报告内容
     */
    @SuppressLint("SetTextI18n")
    private void showReport() {
        // Hides the write controls and shows the result dialog at two thirds of windowW. The tip
        // depends on the percentage correct: below 60, exactly 100, or anything between; for
        // example, 7 of 12 is 58.3 and gets the first tip.
        mViewBinding.clWrite.setVisibility(View.GONE);
        Dialog dialog = new Dialog(this, R.style.MyCustomDialog);
        dialog.setContentView(R.layout.dialog_dictation_exam_report);
        TextView tv_submit = dialog.findViewById(R.id.tv_submit);
        TextView tv_exam_info = dialog.findViewById(R.id.tv_exam_info);
        TextView tv_exam_tips = dialog.findViewById(R.id.tv_exam_tips);
        ImageView iv_cancel = dialog.findViewById(R.id.iv_cancel);

        float correctRate = 100 * (float) specialExamBean.getCorrect() / (float) specialExamBean.getItems().size();
        if (correctRate < 60)
            tv_exam_tips.setText("错误有点多呢，要加油哦。");
        else {
            if (correctRate >= 100)
                tv_exam_tips.setText("哇!全对，你简直太棒啦!");
            else
                tv_exam_tips.setText("还有错词哦，去错词重听吧。");
        }
        tv_exam_info.setText("本次听写字词：" + specialExamBean.getItems().size() + "个；用时：" + getTimeStr() + "；正确：" + specialExamBean.getCorrect() + "个；" +
                " 错误：" + specialExamBean.getMistake() + "个；正确率：" + specialExamBean.getCorrectRate() + "%");
        tv_submit.setOnClickListener(v -> dialog.dismiss());
        iv_cancel.setOnClickListener(v -> dialog.dismiss());

        WindowManager.LayoutParams dialogLayoutParams = dialog.getWindow().getAttributes();
        dialogLayoutParams.width = (int) (windowW * 0.67);
        dialogLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(dialogLayoutParams);
        dialog.show();
    }

    /**
     * 获取所用时间
     */
    private String getTimeStr() {
        // Drops milliseconds, then splits into minutes and seconds without capping minutes, so
        // 3725000 ms gives "62分5秒".
        long mills = time / 1000;
        long min = mills / 60;
        long s = mills % 60;
        return min + "分" + s + "秒";
    }

    /**
     * 错词重听
     */
    private void redoExam() {
        // Asks the server for a new exercise of the wrong words. On success it stores that
        // exercise in the singleton and restarts this activity with rebuilt extras, then finishes.
        // isCorrect and isAutoPlay are not included, so the new screen opens in answer mode with
        // auto play on.
        Map<String, String> map = new HashMap<>();
        map.put("trainingId", specialExamBean.getTrainingId());
        OkGoUtils.postForm(UrlUtil.RedoSpecialTrain_Url, map, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                try {
                    MessageBean<SpecialExamBean> messageBean = GsonUtils.fromJson(result, new TypeToken<MessageBean<SpecialExamBean>>() {
                    }.getType());
                    if (messageBean.getCode() == 200) {
                        if (messageBean.getData() != null) {
                            DataSpecialExam.getInstance().setData(messageBean.getData());
                            pdata = new Bundle();
                            pdata.putInt("type", type);
                            pdata.putInt("subject", subject);
                            pdata.putInt("interval", interval);
                            pdata.putInt("playCount", playCount);
                            pdata.putBoolean("isShuffle", isShuffle);
                            pdata.putString("title", "错词重听");
                            SwitchView(DictationEnglishExamActivity.class, pdata);
                            finish();
                        } else
                            ShowToast("创建失败");
                    } else
                        ShowToast(messageBean.getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                    ShowToast(result);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ShowToast(getResources().getString(R.string.network_disconnect));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                LoadingDismiss();
            }
        });
    }

    /**
     * 停止播放
     */
    private void playRest(int isFinish, String tips, String audioPath) {
        // Mode 0 is a user or lifecycle pause; any other value retries audioPath after an error.
        // Writing, playback and the timer stop until the dialog is dismissed by its button or by
        // other means, and dismissal restores all three.
        mViewBinding.noteview.setCanWrite(false);
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying())
                mediaPlayer.pause();
        }
        isPlaying = false;
        if (timer != null) {
            isTimeRunning = false;
            timer.cancel();
        }
        mViewBinding.ivPause.setImageResource(R.drawable.icon_play_english);
        Dialog dialog = new Dialog(this, R.style.LoadingDialog);
        dialog.setContentView(R.layout.dialog_dictation_exam_rest);
        TextView tv_submit = dialog.findViewById(R.id.tv_submit);
        TextView tv_exam_info = dialog.findViewById(R.id.tv_exam_info);
        tv_exam_info.setText(tips);
        tv_submit.setOnClickListener(v -> dialog.dismiss());
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mViewBinding.noteview.setCanWrite(true);
                // isFinish 0 resumes the paused player where it stopped, or starts the current
                // word when none has been requested yet. Any other value, or a released player,
                // restarts audioPath with a fresh prepare.
                if (mediaPlayer != null && isFinish == 0 && current_play_count > 0) {
                    mediaPlayer.start();
                    isPlaying = true;
                } else {
                    if (mediaPlayer == null)
                        mediaPlayer = new MediaPlayer();
                    isPlaying = true;
                    playAudio(isFinish == 0 ? specialExamBean.getItems().get(current_play_position).getResourceWordVo().getAudioUrl() : audioPath);
                }
                // A cancelled Timer cannot be scheduled again, so resuming needs a new instance.
                if (!isTimeRunning) {
                    isTimeRunning = true;
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            //1秒循环
                            handlerTimer.obtainMessage(msgType_Timer).sendToTarget();
                        }
                    }, 1000, 1000);
                }
                mViewBinding.ivPause.setImageResource(R.drawable.icon_dictation_exam_pause_english);
            }
        });


        WindowManager.LayoutParams dialogLayoutParams = dialog.getWindow().getAttributes();
        dialogLayoutParams.width = (int) (windowW * 0.7);
        dialogLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(dialogLayoutParams);
        dialog.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen during audio dictation pauses through the same dialog, so the student
        // resumes explicitly on return.
        if (type == 1 && !isCorrect) {
            playRest(0, "听写暂停中，点击按钮继续听写", "");
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the tick thread and releases the player so that no timer message or audio outlives
        // the activity.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying())
                mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * The view comes from the binding set in onCreate, so no layout resource ID is supplied here.
     */
    @Override
    protected int getLayoutId() {
        return -1;
    }
}
