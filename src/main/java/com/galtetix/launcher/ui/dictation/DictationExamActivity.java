/*
 * Runs a handwritten word exercise: in type 1 each word's audio is played aloud for dictation, and
 * in type 2 the student writes without audio; the words are laid out in pages over a drawing view.
 * The exercise comes from the DataSpecialExam holder and the launch extras. The paging helper
 * needs the RecyclerView's measured size, so the page buttons and the first playback are wired up
 * only in a runnable posted after layout. On submit, the write areas are cropped from the drawing,
 * joined with separator images into one bitmap and sent to Baidu handwriting OCR. The recognized
 * text, split on "@", marks each expected word, the scores are posted, and the screen switches to
 * review mode. The UI thread and background playback threads share the page index pi, the playback
 * position and count, and the isAllPlayFinish flag, which gates paging and submitting.
 */
package com.galtetix.launcher.ui.dictation;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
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
import com.galtetix.launcher.databinding.ActivityDictationExamBinding;
import com.galtetix.launcher.entity.SubjectBase;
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
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Relies on BaseActivity for the launch extras bundle pdata, the window width windowW, and the
 * toast, loading, alert and view switching helpers used throughout.
 */
public class DictationExamActivity extends BaseActivity {

    private ActivityDictationExamBinding mViewBinding;
    private SpecialExamBean specialExamBean;
    private DictationWordExamPagingHelper pagingHelper;
    private DictationAdapter dictationAdapter;
    /**
     * Elapsed exam time in milliseconds. It resumes from a saved train time, grows by 1000 on each
     * timer tick, is sent with the result and is saved when the user leaves early.
     */
    private int time = 0;
    private int subject;
    /**
     * Only type 1 starts audio playback and pauses on onStop. Type 2 marks playback finished at
     * once. The launch extra always replaces this default.
     */
    private int type = 2;//1听写
    /**
     * False means writing mode and true means reviewing a graded result. A successful submitExam
     * sets it to true, and onBackPressed and the submit button branch on it.
     */
    private boolean isCorrect=false;//是否批改
    /**
     * Milliseconds a completion thread sleeps before it replays the word or moves to the next one.
     */
    private int interval = 6000;//播放间隔
    /**
     * Plays per word before moving on. With 2, a word plays, waits one interval, plays again and
     * waits again; only then does playback advance.
     */
    private int playCount = 2;//播放次数
    /**
     * Read from the extras and passed on unchanged to the redo launch in redoExam.
     */
    private boolean isShuffle = false;//随机
    private String title = "";

    /**
     * Handed to the adapter. Each entry pairs a write-area view with its 1-based page number and
     * holds its last cropped bitmap. Submit joins the bitmaps in list order, so that order has to
     * match the order of the expected words.
     */
    private List<WriteAreaUtil> writeAreaUtils;
    /**
     * The list the adapter was built with. It starts as all items and is replaced by the new
     * page's items whenever playback advances past a page.
     */
    private List<SpecialExamBean.ItemDto> showItems = new ArrayList<>();

    /**
     * Placed between neighbouring write-area crops in the merged OCR image. compareAnswers splits
     * the recognized text on "@" to separate the answers.
     */
    private Bitmap flagBitmap;
    /**
     * Zero-based page index. The adapter, the write areas and the saved page files all use pi + 1.
     */
    private int pi = 0;//当前页码
    private int totalPage=1;

    //语音相关
    private volatile int current_play_position = 0;
    /**
     * Created eagerly. It is released and set to null after a successful submit and in onDestroy;
     * playRest creates a new one when it finds null.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Gate checked by playAudio. playRest and the error listener set it false, so a completion
     * thread that wakes while the dialog is up does not start a new play until the dialog is
     * dismissed.
     */
    private boolean isPlaying = true;
    /**
     * Number of plays requested for the current word. playAudio increments it, and it resets to 0
     * whenever the position moves to another word.
     */
    private volatile int current_play_count = 0;
    /**
     * Paging and submitting are refused until this is true. It is set when the last word finishes,
     * at once for type 2, and in review mode.
     */
    private boolean isAllPlayFinish=false;//是否全部听写播完

    private Timer timer;
    private static final int msgType_Timer = 1;
    /**
     * Built during activity construction on the main thread, so ticks posted from the Timer's
     * background thread are handled where views may be touched.
     */
    private Handler handlerTimer = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case msgType_Timer:
                    // Each tick adds one second. The total is shown as hours, minutes and seconds
                    // through a Date built from the milliseconds.
                    time = time + 1000;
                    Date timeDate = new Date(time);
                    mViewBinding.tvTime.setText(StringHelper.TimeToString(timeDate,"HH:mm:ss"));
                    break;
                default:
            }
        }
    };
    /**
     * When true, completion threads move to the next word by themselves and the next-word button
     * is hidden. When false, the student moves on with tvNextWord.
     */
    private boolean isAutoPlay=true;//是否自动播放
    /**
     * Becomes false when playRest cancels the timer. A cancelled java.util.Timer cannot be
     * rescheduled, so the dismiss handler uses this flag to start a new one.
     */
    private boolean isTimeRunning=true;//控制是否正在计时

    @Override
    protected int getLayoutId() {
        // Returns -1 rather than a layout resource, because onCreate sets the content view from
        // the view binding itself.
        return -1;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mViewBinding = ActivityDictationExamBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        specialExamBean = DataSpecialExam.getInstance().getData();
        subject = pdata.getInt("subject");
        type = pdata.getInt("type");
        if (pdata.containsKey("isCorrect")){
            isCorrect = pdata.getBoolean("isCorrect");
        }
        if (pdata.containsKey("interval")){
            interval = pdata.getInt("interval");
        }
        if (pdata.containsKey("playCount")){
            playCount = pdata.getInt("playCount");
        }
        if (pdata.containsKey("isShuffle")){
            isShuffle = pdata.getBoolean("isShuffle");
        }
        if (pdata.containsKey("title")){
            title = pdata.getString("title");
        }
        if (pdata.containsKey("isAutoPlay")){
            isAutoPlay = pdata.getBoolean("isAutoPlay");
        }
        // Runs after every extra has been applied, because init branches on type, isCorrect and
        // isAutoPlay.
        init();
    }

    /**
     * Builds the screen for either writing mode or review mode. It starts the timer and audio only
     * in writing mode. It wires the paging, submit, pause and next-word buttons; the paging
     * buttons and the first playback are wired only after layout.
     */
    private void init() {
        mViewBinding.ivBack.setOnClickListener(view -> onBackPressed());
        mViewBinding.tvTitle.setOnClickListener(view -> onBackPressed());
        // A missing or empty item list ends the activity here. The return keeps the code below
        // from reading an item that does not exist.
        if(specialExamBean==null||specialExamBean.getItems()==null||specialExamBean.getItems().size()<=0){
            ShowToast("获取训练失败");
            finish();
            return;
        }
        // A title extra, such as the redo title, takes precedence over the name derived from type
        // and subject.
        if (!StringHelper.IsNullString(title)){
            mViewBinding.tvTitle.setText(title);
        }else {
            mViewBinding.tvTitle.setText(SpecialUtil.getSpecialTypeName(type,subject));
        }
        // The saved train time is an object that may be null. When present, a resumed exam
        // continues counting from where it stopped.
        if (specialExamBean.getTrainTime()!=null){
            time = specialExamBean.getTrainTime();
        }
        //自动播放时不显示下一个
        if (isAutoPlay){
            mViewBinding.tvNextWord.setVisibility(View.GONE);
        }else {
            mViewBinding.tvNextWord.setVisibility(View.VISIBLE);
        }
        //未批改为书写状态，否则显示批改结果
        if (!isCorrect){
            mViewBinding.clWrite.setVisibility(View.VISIBLE);
            showWriteStatus(true);
            mViewBinding.tvSubmit.setText("提交批改");
            // Type 2 (看拼音写汉字) shows each word's pinyin and plays no audio, so paging and
            // submitting are open from the start.
            if (type==2){
                isAllPlayFinish=true;
            }
            //写字区域分割的图片
            flagBitmap = PhotoUtil.getBitmapFromAssets(this, "writeimg/2.png");
            // The callbacks are empty. ocuBaiduHandWrite later reads BaiduUtil.baidu_token and
            // refuses to grade while it is empty.
            BaiduUtil.getBaiduKey(new ApiCallBack<String>() {
                @Override
                public void onFinish() {

                }

                @Override
                public void onSuccess(String s) {

                }

                @Override
                public void onError(int code, String msg) {

                }
            });
            //计时
            timer = new Timer();
            // Starts after one second and repeats every second. The task runs on the Timer thread,
            // so it only posts a message for handlerTimer to apply.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handlerTimer.obtainMessage(msgType_Timer).sendToTarget();
                }
            }, 1000,1000);
            //书写模式
            mViewBinding.tvWrite.setOnClickListener(view -> showWriteStatus(true));
            mViewBinding.tvEarse.setOnClickListener(view -> showWriteStatus(false));
        }else {
            // Review mode: no timer runs, so the saved time is shown once. Writing is disabled,
            // the report opens at once, and the submit button is relabelled to start the
            // wrong-word redo.
            mViewBinding.clWrite.setVisibility(View.GONE);
            isAllPlayFinish=true;
            showReport();
            mViewBinding.noteview.setCanWrite(false);
            mViewBinding.tvCheckReport.setVisibility(View.VISIBLE);
            mViewBinding.ivPause.setVisibility(View.GONE);
            mViewBinding.tvNextWord.setVisibility(View.GONE);
            mViewBinding.tvCheckReport.setOnClickListener(view -> showReport());
            mViewBinding.tvSubmit.setText("错题重听");
            Date timeDate = new Date(time);
            mViewBinding.tvTime.setText(StringHelper.TimeToString(timeDate,"HH:mm:ss"));
        }
        //获取书写的区域
        writeAreaUtils = new ArrayList<>();
        // Vertical scrolling is turned off, so each page appears within the RecyclerView's
        // measured bounds. The paging helper uses those bounds to split the items.
        FlexboxLayoutManager fm = new FlexboxLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Items flow left to right in rows and wrap onto the next row when a row is full.
        fm.setFlexDirection(FlexDirection.ROW);
        fm.setFlexWrap(FlexWrap.WRAP);
        fm.setJustifyContent(JustifyContent.FLEX_START);
        mViewBinding.rvContent.setLayoutManager(fm);
        showItems.addAll(specialExamBean.getItems());
        dictationAdapter = new DictationAdapter(this, type, showItems, 0, writeAreaUtils, new IListener<SpecialExamBean.ItemDto>() {
            @Override
            public void doAction(View view, SpecialExamBean.ItemDto object, Object obj2) {

            }
        });
        mViewBinding.rvContent.setAdapter(dictationAdapter);
        // The RecyclerView has no width or height until it is laid out, so pagination runs in a
        // posted runnable. Everything that needs pagingHelper is set up inside it.
        mViewBinding.rvContent.post(new Runnable() {
            @Override
            public void run() {
                pagingHelper = new DictationWordExamPagingHelper(DictationExamActivity.this, mViewBinding.rvContent.getWidth(),
                        mViewBinding.rvContent.getHeight());
                pagingHelper.paginate(showItems, dictationAdapter);
                pi = 0;
                dictationAdapter.setData(pagingHelper.getPage(pi),pi+1);
                mViewBinding.tvPage.setText((pi+1)+"/"+pagingHelper.getPageCount());
                totalPage = pagingHelper.getPageCount();
                // With only one page, the page controls are made INVISIBLE rather than GONE, so
                // they keep their layout space.
                if (pagingHelper.getPageCount()==1){
                    mViewBinding.clPage.setVisibility(View.INVISIBLE);
                }
                //每页完成书写后，上一页或下一页点击调用保存
                mViewBinding.tvNext.setOnClickListener(view -> {
                    if (!isAllPlayFinish){
                        ShowToast("正在听写中，请听写完成播放后再进行翻页查看");
                        return;
                    }
                    // Before moving on, it crops the current page's write areas; an area belongs
                    // to this page when its 1-based page equals pi + 1. It then saves and clears
                    // the page drawing and loads the next page's saved drawing, if any.
                    if (pi < pagingHelper.getPageCount() - 1) {
                        //保存当前页
                        if (!isCorrect){
                            for (WriteAreaUtil writeAreaUtil : writeAreaUtils) {
                                if (pi == (writeAreaUtil.getPi() - 1)) {
                                    // The area view's screen position and size select the part of
                                    // the drawing to crop. The crop is kept on the entry, so
                                    // submit can still use it after the page drawing has been
                                    // cleared.
                                    final int[] location = new int[2];
                                    writeAreaUtil.getView().getLocationOnScreen(location);
                                    int x = location[0];
                                    int y = location[1];
                                    writeAreaUtil.setBitmap(mViewBinding.noteview.cropBitmapFromView(x, y, writeAreaUtil.getView().getWidth(), writeAreaUtil.getView().getHeight()));
                                }
                            }
                            saveWritePic(true);
                        }
                        pi = pi + 1;
                        dictationAdapter.setData(pagingHelper.getPage(pi),pi+1);
                        showWritePic();
                        showPageView();
                    }
                });
                mViewBinding.tvPre.setOnClickListener(view -> {
                    if (!isAllPlayFinish){
                        ShowToast("正在听写中，请听写完成播放后再进行翻页查看");
                        return;
                    }
                    // Mirror of the next-page handler: it saves the current page before stepping
                    // back one page and restoring that page's drawing.
                    if (pi > 0) {
                        if (!isCorrect){
                            for (WriteAreaUtil writeAreaUtil : writeAreaUtils) {
                                if (pi == (writeAreaUtil.getPi() - 1)) {
                                    final int[] location = new int[2];
                                    writeAreaUtil.getView().getLocationOnScreen(location);
                                    int x = location[0];
                                    int y = location[1];
                                    writeAreaUtil.setBitmap(mViewBinding.noteview.cropBitmapFromView(x, y, writeAreaUtil.getView().getWidth(), writeAreaUtil.getView().getHeight()));
                                }
                            }
                            saveWritePic(true);
                        }
                        pi = pi - 1;
                        dictationAdapter.setData(pagingHelper.getPage(pi),pi+1);
                        showWritePic();
                        showPageView();
                    }
                });
                // The adapter learns about review mode only after pagination has set its data.
                if (isCorrect){
                    dictationAdapter.setCorrect(isCorrect);
                }
                // Dictation in writing mode starts the first word on a background thread after a
                // two-second delay, which keeps the UI thread free. The current position is still
                // 0 at this point.
                if (type==1&&!isCorrect){//听写
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(2000);
                                playAudio(specialExamBean.getItems().get(current_play_position).getResourceWordVo().getAudioUrl());//开始播放
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            }
        });
        mViewBinding.rvContent.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                LogUtil.e("wzy----Attached -> "+mViewBinding.rvContent.getChildViewHolder(view).getAdapterPosition()+"   "+view.getWidth());
            }
            @Override
            public void onChildViewDetachedFromWindow(View view) {}
        });
        //当前页如果有保存
        String path = PathUtil.getWritePagePath(DictationExamActivity.this, XySpUtils.getStudentInfo().getLearnID(),
                specialExamBean.getTrainingId()
                , 1, pi + 1);
        if (new File(path).isFile()) {
            mViewBinding.noteview.post(new Runnable() {
                @Override
                public void run() {
                    mViewBinding.noteview.showExistPage(path);
                }
            });
        }
        //提交批改
        mViewBinding.tvSubmit.setOnClickListener(view -> {
            // Repeated taps are ignored by the click guard.
            if (!ClickUtils.isMultiClickClick()){
                return;
            }
            // The button label doubles as the mode switch. After a successful submit, and in
            // review mode, it reads the redo text, and tapping it starts the redo request instead
            // of grading.
            if ("错题重听".equals(mViewBinding.tvSubmit.getText().toString())){
                redoExam();
                return;
            }
            if (!isAllPlayFinish){
                ShowToast("请听写完以后再提交");
                return;
            }
            // When the note view has not initialized a drawing bitmap, grading is skipped. Every
            // item counts as wrong with a rate of "0", and the result is submitted directly.
            if (!mViewBinding.noteview.isInitBitmap()) {
                if (timer!=null){
                    timer.cancel();
                }
                specialExamBean.setCorrect(0);
                specialExamBean.setMistake(specialExamBean.getItems().size());
                specialExamBean.setCorrectRate("0");
                submitExam();
                return;
            }
            //裁切当前面图片
            for (WriteAreaUtil writeAreaUtil : writeAreaUtils) {
                if (pi == (writeAreaUtil.getPi() - 1)) {
                    final int[] location = new int[2];
                    writeAreaUtil.getView().getLocationOnScreen(location);
                    int x = location[0];
                    int y = location[1];
                    writeAreaUtil.setBitmap(mViewBinding.noteview.cropBitmapFromView(x, y, writeAreaUtil.getView().getWidth(), writeAreaUtil.getView().getHeight()));
                }
            }
            //拼接所有写字区域
            List<Bitmap> bms = new ArrayList<>();
            // Separators go only between crops. For example, three areas a0, a1 and a2 give the
            // list a0, flag, a1, flag, a2.
            for (int i = 0; i < writeAreaUtils.size(); i++) {
                bms.add(writeAreaUtils.get(i).getBitmap());
                if (i != writeAreaUtils.size() - 1) {
                    bms.add(flagBitmap);
                }
            }
            // One merged image lets a single OCR request cover all answers in order.
            Bitmap mergeBitmaps = PhotoUtil.combineBitmapsGrid(bms, 16);
            ocuBaiduHandWrite(mergeBitmaps);
        });
        //点按钮暂停听写
        mViewBinding.ivPause.setOnClickListener(view -> {
            // Pausing applies only while writing and only when the exercise is not type 2; code 0
            // resumes the same word on dismissal.
            if (type!=2&&!isCorrect){
                playRest(0, "听写暂停中，点击按钮继续听写", "");
            }
        });
        //下一个听
        mViewBinding.tvNextWord.setOnClickListener(view -> {
            // Stops the current play and resets the count, so the new word gets a full playCount
            // cycle. A completion thread still sleeping for the old word sees that the position
            // has changed and quits.
            if (mediaPlayer!=null&&mediaPlayer.isPlaying()){//还在播
                mediaPlayer.stop();
            }
            current_play_count = 0;
            // On the last word there is nothing to advance to, so playback is marked finished,
            // which unlocks paging and submit.
            if (current_play_position<specialExamBean.getItems().size()-1){
                current_play_position=current_play_position+1;
                playAudio(specialExamBean.getItems().get(current_play_position).getResourceWordVo().getAudioUrl());
                UIThreadExecutor.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The page moves when the new position passes the seq of the current
                        // page's last item. For example, if that item's seq is 7, position 8 crops
                        // and saves this page, shows page pi + 1 and restores its saved drawing.
                        if (current_play_position>pagingHelper.getPage(pi).get(pagingHelper.getPage(pi).size()-1).getSeq()){
                            if (writeAreaUtils!=null){
                                //裁切当前页
                                for (WriteAreaUtil writeAreaUtil : writeAreaUtils) {
                                    if (pi == (writeAreaUtil.getPi() - 1)) {
                                        final int[] location = new int[2];
                                        writeAreaUtil.getView().getLocationOnScreen(location);
                                        int x = location[0];
                                        int y = location[1];
                                        writeAreaUtil.setBitmap(mViewBinding.noteview.cropBitmapFromView(x, y, writeAreaUtil.getView().getWidth(), writeAreaUtil.getView().getHeight()));
                                    }
                                }
                            }
                            saveWritePic(true);
                            pi = pi +1;
                            showItems.clear();
                            showItems.addAll(pagingHelper.getPage(pi));
                            showPageView();
                            showWritePic();
                            dictationAdapter.setData(pagingHelper.getPage(pi),pi+1);
                        }
                        // The adapter is told which position is now playing so it can mark it.
                        dictationAdapter.setSele_position(current_play_position);
                    }
                });
            }else {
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

    //显示写字或橡皮
    private void showWriteStatus(boolean isWite) {
        if (isWite) {
            mViewBinding.tvWrite.setBackground(AppUtils.getRadiusAngleGradientDrawable(this, 16, 180,
                    R.color.color_FF9B82, R.color.color_FFB88C));
            mViewBinding.tvEarse.setBackground(AppUtils.getRadiusAngleGradientDrawable(this, 16, 180,
                    R.color.color_FFF0E8, R.color.color_FFF0E8));
            mViewBinding.tvWrite.setTextColor(getResources().getColor(R.color.white));
            mViewBinding.tvEarse.setTextColor(getResources().getColor(R.color.color_B37550));
            mViewBinding.noteview.setMode(NoteDictationView.Mode.DRAW);
        } else {
            mViewBinding.tvEarse.setBackground(AppUtils.getRadiusAngleGradientDrawable(this, 16, 180,
                    R.color.color_FF9B82, R.color.color_FFB88C));
            mViewBinding.tvWrite.setBackground(AppUtils.getRadiusAngleGradientDrawable(this, 16, 180,
                    R.color.color_FFF0E8, R.color.color_FFF0E8));
            mViewBinding.tvEarse.setTextColor(getResources().getColor(R.color.white));
            mViewBinding.tvWrite.setTextColor(getResources().getColor(R.color.color_B37550));
            mViewBinding.noteview.setMode(NoteDictationView.Mode.ERASER);
        }
    }

    //设置上下页按钮显示
    private void showPageView() {
        mViewBinding.tvPre.setTextColor(getResources().getColor(R.color.color_B37550));
        mViewBinding.tvNext.setTextColor(getResources().getColor(R.color.color_B37550));
        if (pi <= 0) {
            mViewBinding.tvPre.setTextColor(getResources().getColor(R.color.color_c5c5c5));
            mViewBinding.tvNext.setTextColor(getResources().getColor(R.color.color_B37550));
        }
        if (pi >= pagingHelper.getPageCount() - 1) {
            mViewBinding.tvPre.setTextColor(getResources().getColor(R.color.color_B37550));
            mViewBinding.tvNext.setTextColor(getResources().getColor(R.color.color_c5c5c5));
        }
        mViewBinding.tvPage.setText((pi+1)+"/"+pagingHelper.getPageCount());
    }

    //保存书写每页
    private void saveWritePic(boolean restartAnim) {
        String path = PathUtil.getWritePagePath(DictationExamActivity.this, XySpUtils.getStudentInfo().getLearnID(),
                specialExamBean.getTrainingId()
                , 1, pi + 1);
        if (mViewBinding.noteview.getIsContent()) {
            mViewBinding.noteview.saveCurrentBitmap(path);
            if (restartAnim) {//保存后清空当前页
                mViewBinding.noteview.clear(false);
            }
        }
    }

    //显示书写每页照片
    private void showWritePic() {
        String path = PathUtil.getWritePagePath(DictationExamActivity.this, XySpUtils.getStudentInfo().getLearnID(),
                specialExamBean.getTrainingId()
                , 1, pi + 1);
        if (new File(path).isFile()) {
            mViewBinding.noteview.showExistPage(path);
        }
    }

    //播放听写音频
    private void playAudio(String audiourl) {
        if (mediaPlayer == null) {
            return;
        }
        if (!isPlaying) {
            return;
        }
        try {
            mediaPlayer.reset();
            //设置播放数据源
            mediaPlayer.setDataSource(audiourl);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            //异步准备
            mediaPlayer.prepareAsync();
            //让prepared状态下的mediaplayer播放音乐
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            current_play_count = current_play_count + 1;
            isPlaying = true;
            // Returning true tells MediaPlayer the error was handled, so OnCompletionListener is
            // not called and playback does not advance. Instead the retry dialog opens with code 1
            // and the same URL.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    // 播放错误时的处理
                    String errorMsg;
                    // The first argument is the error kind and the second is the extra code.
                    // Server death is checked only on the first; the other kinds are accepted from
                    // either.
                    if (i == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
                        errorMsg = "系统播放服务异常，请重启应用";
                    } else if (i == MediaPlayer.MEDIA_ERROR_IO || i1 == MediaPlayer.MEDIA_ERROR_IO) {
                        errorMsg = "网络连接异常，请检查网络";
                    } else if (i == MediaPlayer.MEDIA_ERROR_TIMED_OUT || i1 == MediaPlayer.MEDIA_ERROR_TIMED_OUT) {
                        errorMsg = "请求超时，请稍后重试";
                    } else if (i == MediaPlayer.MEDIA_ERROR_MALFORMED || i1 == MediaPlayer.MEDIA_ERROR_MALFORMED) {
                        errorMsg = "音频数据异常";
                    } else if (i == MediaPlayer.MEDIA_ERROR_UNSUPPORTED || i1 == MediaPlayer.MEDIA_ERROR_UNSUPPORTED) {
                        errorMsg = "不支持的音频格式";
                    } else {
                        errorMsg = "播放失败，请重试";
                    }
                    isPlaying = false;
                    final String finalMessage = errorMsg;
                    UIThreadExecutor.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            playRest(1, finalMessage, audiourl);
                        }
                    });
                    return true;
                }
            });
            // Each completion starts a thread that sleeps for interval before deciding. The
            // position is captured at completion, so the sleeping thread can tell whether the
            // student moved on meanwhile.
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
                            // Worked cycle with playCount 2: the first play leaves the count at 1,
                            // which is below 2, so the word plays again. After the second play the
                            // count of 2 is not below 2, so the count resets and the next word
                            // starts at a count of 1.
                            if (current_play_count < playCount) {
                                playAudio(specialExamBean.getItems().get(current_play_position).getResourceWordVo().getAudioUrl());
                            } else {//达到播放次数播放下一个
                                current_play_count = 0;
                                if (isAutoPlay) {//自动播放
                                    if (current_play_position < specialExamBean.getItems().size() - 1) {
                                        current_play_position = current_play_position + 1;
                                        playAudio(specialExamBean.getItems().get(current_play_position).getResourceWordVo().getAudioUrl());
                                        UIThreadExecutor.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Same page-advance rule as the next-word button. It
                                                // runs on the UI thread because this code is on the
                                                // completion thread.
                                                if (current_play_position>pagingHelper.getPage(pi).get(pagingHelper.getPage(pi).size()-1).getSeq()){
                                                    if (writeAreaUtils!=null){
                                                        //裁切当前页
                                                        for (WriteAreaUtil writeAreaUtil : writeAreaUtils) {
                                                            if (pi == (writeAreaUtil.getPi() - 1)) {
                                                                final int[] location = new int[2];
                                                                writeAreaUtil.getView().getLocationOnScreen(location);
                                                                int x = location[0];
                                                                int y = location[1];
                                                                writeAreaUtil.setBitmap(mViewBinding.noteview.cropBitmapFromView(x, y, writeAreaUtil.getView().getWidth(), writeAreaUtil.getView().getHeight()));
                                                            }
                                                        }
                                                    }
                                                    saveWritePic(true);
                                                    pi = pi +1;
                                                    showItems.clear();
                                                    showItems.addAll(pagingHelper.getPage(pi));
                                                    showPageView();
                                                    showWritePic();
                                                    dictationAdapter.setData(pagingHelper.getPage(pi),pi+1);
                                                }
                                                dictationAdapter.setSele_position(current_play_position);
                                            }
                                        });
                                    }else {
                                        UIThreadExecutor.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                isAllPlayFinish = true;
                                                dictationAdapter.setAllPlayingFinish(isAllPlayFinish);
                                            }
                                        });
                                    }
                                } else {//非自动播放
                                    // Without automatic playback, playback is marked finished only
                                    // after the last word's final play. Otherwise the thread ends
                                    // and waits for the next-word button.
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
            e.printStackTrace();
        }
    }

    /**
     * 暂停或播放出错弹窗
     *
     * @param code     0暂停 1重新播放
     * @param tip      弹窗提示
     * @param audiourl 重新播放的音频地址
     */
    private void playRest(int code, String tip, String audiourl) {
        // Writing stays disabled while the dialog is open and is enabled again on dismissal.
        mViewBinding.noteview.setCanWrite(false);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        isPlaying = false;
        // The timer is cancelled and flagged as stopped, so the dismiss handler schedules a fresh
        // Timer.
        if (timer!=null){
            isTimeRunning = false;
            timer.cancel();
        }
        // The play icon shown during the pause depends on whether the subject's name is 语文.
        if ("语文".equals(SubjectBase.GetSubject(subject).SName)) {
            mViewBinding.ivPause.setImageResource(R.drawable.icon_play_chinese);
        } else {
            mViewBinding.ivPause.setImageResource(R.drawable.icon_play_english);
        }
        Dialog dialog = new Dialog(DictationExamActivity.this, R.style.LoadingDialog);
        dialog.setContentView(R.layout.dialog_dictation_exam_rest);
        TextView tv_submit = (TextView) dialog.findViewById(R.id.tv_submit);
        TextView tv_exam_info = (TextView) dialog.findViewById(R.id.tv_exam_info);
        tv_exam_info.setText(tip);
        tv_submit.setOnClickListener(view -> dialog.dismiss());
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mViewBinding.noteview.setCanWrite(true);
                // Code 0 resumes the paused player, or starts the current word when none has
                // been requested yet. Otherwise the given URL is played again from the start,
                // after replacing a released player with a new one.
                if (mediaPlayer != null && code == 0 && current_play_count > 0) {
                    mediaPlayer.start();
                    isPlaying = true;
                } else {
                    if (mediaPlayer == null) {
                        mediaPlayer = new MediaPlayer();
                    }
                    isPlaying = true;
                    playAudio(code == 0 ? specialExamBean.getItems().get(current_play_position).getResourceWordVo().getAudioUrl() : audiourl);
                }
                if (!isTimeRunning) {
                    isTimeRunning=true;
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            handlerTimer.obtainMessage(msgType_Timer).sendToTarget();
                        }
                    }, 1000, 1000);
                }
                if ("语文".equals(SubjectBase.GetSubject(subject).SName)) {
                    mViewBinding.ivPause.setImageResource(R.drawable.icon_dictation_exam_pause_chinese);
                } else {
                    mViewBinding.ivPause.setImageResource(R.drawable.icon_dictation_exam_pause_english);
                }
            }
        });
        // The dialog is sized to 70 percent of the window width, with its height following its
        // content.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (windowW * 0.7);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }

    //调用百度OCR识别手写体
    private void ocuBaiduHandWrite(Bitmap bitmap) {
        if (StringHelper.IsNullString(BaiduUtil.baidu_token)) {
            ShowToast("百度token为空");
            return;
        }
        Loading("正在批改", R.drawable.icon_loading_load, true, false);
        String bitmap64 = PhotoUtil.bitmapToBase64(bitmap);
        Map<String, String> params = new HashMap<>();
        try {
            // UTF-8 is a charset every Java runtime must support, so the catch only prints.
            params.put("image", URLEncoder.encode(bitmap64, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        /**
         * 注意：传递Form格式键值对时，将请求头里的Content-Type传值为application/x-www-form-urlencoded !!!!!!
         */
        HttpHeaders headers = new HttpHeaders();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        OkGoUtils.postBaiduForm(UrlUtil.BaiduOCR_Url + "?access_token=" + BaiduUtil.baidu_token, params, headers, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                try {
                    // A body that cannot be parsed as WordBean is shown to the student as raw
                    // text.
                    WordBean wordBean = GsonUtils.fromJson(result,WordBean.class);
                    if (wordBean!=null){
                        compareAnswers(wordBean);
                    }
                } catch (Exception e) {
                    ShowToast(result);
                    e.printStackTrace();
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

    //匹配结果
    private void compareAnswers(WordBean wordBean) {
        if (wordBean.getWords_result() == null) {
            ShowToast("批改失败");
            return;
        }
        String allAnswers = "";
        for (WordBean.WordsResult wordsResult : wordBean.getWords_result()) {
            allAnswers = allAnswers + wordsResult.getWords();
        }
        //根据题之间标志截取
        String[] split = allAnswers.split("@");
        //根据序号遍历查看是否一致
        List<WordUserMark> wms = new ArrayList<>();
        // The expected words of every item are gathered in order, so answer positions line up with
        // the write areas.
        for (SpecialExamBean.ItemDto item : specialExamBean.getItems()) {
            wms.addAll(item.getResourceWordVo().getWordUserMarks());
        }
        for (int i = 0; i < wms.size() && i < split.length; i++) {
            if (wms.get(i).getWord().replace(" ","").equals(split[i].replace(" ",""))) {
                wms.get(i).setUserMark(1);
            } else {
                wms.get(i).setUserMark(0);
            }
        }
        //把结果给每个item的每个word
        int correct =0;//总正确
        // Each word takes the mark of the first gathered entry whose text matches once spaces are
        // removed. An item is set correct and counted only when all of its words are marked 1.
        for (SpecialExamBean.ItemDto item : specialExamBean.getItems()) {
            int wcorrect = 0;
            for (WordUserMark wordUserMark : item.getResourceWordVo().getWordUserMarks()) {
                for (WordUserMark wm : wms) {
                    if (wordUserMark.getWord().replace(" ","").equals(wm.getWord().replace(" ",""))) {
                        wordUserMark.setUserMark(wm.getUserMark());
                        break;
                    }
                }
                LogUtil.e("wzy----usermark:"+wordUserMark.getUserMark());
                if (wordUserMark.getUserMark() == 1) {
                    wcorrect++;
                }
            }
            if (wcorrect == item.getResourceWordVo().getWordUserMarks().size()) {
                item.setUserMark(1);
                correct++;
            }
            LogUtil.e("wzy----usermark1:"+item.getUserMark()+"   "+correct+"    "+wcorrect);
        }
        specialExamBean.setCorrect(correct);
        specialExamBean.setMistake(specialExamBean.getItems().size()-correct);
        // Percentage of fully correct items. Three of four gives 75.0, shown as "75"; two of three
        // gives 66.67, shown as "66.7".
        float fcorrect = correct*100f/specialExamBean.getItems().size();
        String correctStr="";
        // 整数不显示小数位
        if (Math.abs(fcorrect - (int)fcorrect) < 1e-10) {
            correctStr = String.format("%.0f", fcorrect);
        } else {
            correctStr = String.format("%.1f", fcorrect);
        }
        specialExamBean.setCorrectRate(correctStr);
        if (timer!=null){
            timer.cancel();
        }
        // Saves the page without clearing it, so the drawing stays visible under the report, and
        // stops the timer before the scores are submitted.
        saveWritePic(false);
        //提交保存在服务器成绩
        submitExam();
    }

    //提交成绩
    private void submitExam() {
        Loading("请稍候", R.drawable.icon_loading_load, true, false);
        UploadSaveSpecialExam uploadSaveSpecialExam = new UploadSaveSpecialExam();
        uploadSaveSpecialExam.setTrainingId(specialExamBean.getTrainingId());
        uploadSaveSpecialExam.setStatus(2);
        uploadSaveSpecialExam.setTrainTime(time+"");
        uploadSaveSpecialExam.setCorrectRate(specialExamBean.getCorrectRate());
        List<UploadSpecialExamItem> uploadSpecialExamItems = new ArrayList<>();
        for (SpecialExamBean.ItemDto item : specialExamBean.getItems()) {
            UploadSpecialExamItem uploadSpecialExamItem = new UploadSpecialExamItem();
            uploadSpecialExamItem.setTrainingItemId(item.getTrainingItemId());
            uploadSpecialExamItem.setUserMark(item.getUserMark());//整个题是否正确（必须所有正确）
            uploadSpecialExamItem.setWordUserMarks(item.getResourceWordVo().getWordUserMarks());
            uploadSpecialExamItems.add(uploadSpecialExamItem);
        }
        uploadSaveSpecialExam.setItems(uploadSpecialExamItems);
        String params = GsonUtils.toJson(uploadSaveSpecialExam);
        OkGoUtils.postJson(UrlUtil.SaveSpecialTraining_Url, params, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                try {
                    MessageBean<String> bean = GsonUtils.fromJson(result, new TypeToken<MessageBean<String>>() {
                    }.getType());
                    if (bean.getCode() == 200) {
                        // The result is also cached locally with status 2 and the final time, so
                        // reopening the exercise shows the graded review.
                        isCorrect = true;
                        dictationAdapter.setCorrect(isCorrect);
                        //保存本地缓存 时长，正确率，对错
                        specialExamBean.setTrainTime(time);
                        specialExamBean.setStatus(2);//已完成
                        ExamHelper.saveSpecialExam(DictationExamActivity.this,
                                specialExamBean.getSource(), specialExamBean.getTrainingId(), specialExamBean);
                        UIThreadExecutor.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showReport();
                                mViewBinding.noteview.setCanWrite(false);
                                mViewBinding.tvCheckReport.setVisibility(View.VISIBLE);
                                mViewBinding.ivPause.setVisibility(View.GONE);
                                mViewBinding.tvNextWord.setVisibility(View.GONE);
                                mViewBinding.tvSubmit.setText("错题重听");
                                mViewBinding.tvCheckReport.setOnClickListener(view -> showReport());
                                //关闭语音
                                if (mediaPlayer!=null){
                                    if (mediaPlayer.isPlaying()){
                                        mediaPlayer.stop();
                                    }
                                    mediaPlayer.release();
                                    mediaPlayer = null;
                                }
                            }
                        });
                        //通知刷新听写数据
                        EventBusUtils.getInstance().refreshDictationFilter();
                    } else {
                        ShowToast(bean.getMsg());
                    }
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

    @Override
    public void onBackPressed() {
        if (!isCorrect) {
            Alert("温馨提示", "训练未提交，是否退出训练",
                    "", "退出", "继续作答", true, true,
                    new IActionListener<Dialog>() {
                        @Override
                        public void doAction(View view, Dialog dialog, Object object) {
                            //保存书写和进度
                            if (specialExamBean != null) {
                                saveWritePic(true);
                                specialExamBean.setTrainTime(time);
                                specialExamBean.setStatus(1);//未完成
                                ExamHelper.saveSpecialExam(DictationExamActivity.this,
                                        specialExamBean.getSource(), specialExamBean.getTrainingId(),
                                        specialExamBean);
                            }
                            dialog.dismiss();
                            finish();
                        }
                    }, new IActionListener<Dialog>() {
                        @Override
                        public void doAction(View view, Dialog dialog, Object object) {
                            dialog.dismiss();
                        }
                    });
        } else {
            finish();
        }
    }

    //批改结果弹窗
    private void showReport(){
        mViewBinding.clWrite.setVisibility(View.GONE);
        Dialog dialog = new Dialog(this, R.style.MyCustomDialog);
        dialog.setContentView(R.layout.dialog_dictation_exam_report);
        TextView tv_submit = (TextView) dialog.findViewById(R.id.tv_submit);
        TextView tv_exam_info = (TextView) dialog.findViewById(R.id.tv_exam_info);
        TextView tv_exam_tips = (TextView) dialog.findViewById(R.id.tv_exam_tips);
        ImageView iv_cancel = (ImageView) dialog.findViewById(R.id.iv_cancel);
        float fcorrect = specialExamBean.getCorrect()*100f/specialExamBean.getItems().size();
        if (fcorrect<60){
            tv_exam_tips.setText("错误有点多呢，要加油哦。");
        }else if (fcorrect>=100){
            tv_exam_tips.setText("哇!全对，你简直太棒啦!");
        }else {
            tv_exam_tips.setText("还有错词哦，去错词重听吧。");
        }
        tv_exam_info.setText("本次听写字词："+specialExamBean.getItems().size()+"个；用时："+getTimeStr()+"；正确："
                                 +specialExamBean.getCorrect()+"个； 错误："+specialExamBean.getMistake()
                                 +"个；正确率："+specialExamBean.getCorrectRate()+"%");
        tv_submit.setOnClickListener(view -> dialog.dismiss());
        iv_cancel.setOnClickListener(view -> dialog.dismiss());
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The report dialog is sized to 67 percent of the window width.
        params.width = (int) (windowW * 0.67);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }

    //时间转换
    private String getTimeStr() {
        String time_str = "";
        long seconds = time / 1000;
        time_str = (seconds / 60) + "分" + (seconds % 60) + "秒";
        return time_str;
    }

    //错词重听
    private void redoExam() {
        Map<String, String> params = new HashMap<>();
        params.put("trainingId", specialExamBean.getTrainingId());
        OkGoUtils.postForm(UrlUtil.RedoSpecialTrain_Url, params, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                try {
                    MessageBean<SpecialExamBean> bean = GsonUtils.fromJson(result, new TypeToken<MessageBean<SpecialExamBean>>() {
                    }.getType());
                    if (bean.getCode() == 200) {
                        if (bean.getData() != null) {
                            DataSpecialExam.getInstance().setData(bean.getData());
                            //重新打开听写界面
                            pdata = new Bundle();
                            pdata.putInt("type", type);
                            pdata.putInt("subject", subject);
                            pdata.putInt("interval", interval);//播放间隔
                            pdata.putInt("playCount", playCount);//播放次数
                            pdata.putBoolean("isShuffle",isShuffle);//随机
                            pdata.putString("title", "错词重听");
                            SwitchView(DictationExamActivity.class, pdata);
                            finish();
                        } else {
                            ShowToast("创建失败");
                        }
                    } else {
                        ShowToast(bean.getMsg());
                    }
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

    @Override
    protected void onStop() {
        super.onStop();
        if (type==1&&!isCorrect){
            playRest(0,"听写暂停中，点击按钮继续听写","");
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer and releases the player. Setting them to null makes a pending
        // completion thread's playAudio call return early.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
