/*
 * Runs a timed paper exam with one pager page per paper item. A background thread parses the paper
 * JSON from DataStringOfPaper into quesList, paperQuesArrayList, ques_cate, seconds and one
 * PaperExamFragment per item, then the UI thread wires up the pager, the numbered badges and a
 * one-second timer. Each page change reshapes the answer area into a choice web view, a judgment
 * or blank-input list, a handwriting pad with photo upload, or the essay panel, and saves the page
 * being left. Answers arrive through the JavaScript bridge methods, the input adapters, pad and
 * photo uploads and image recognition requests, and all of them land in the same index-aligned
 * lists. submitExam checks completeness, jyeooSubmitExam picks one save endpoint from examType,
 * scienceExamType and whether every question is system-correctable, and trainingDetails with
 * showIntegralAnimationPopup routes the result to a report, while a confirmed back press saves
 * progress with status 1 before finishing.
 */
package com.galtetix.launcher.ui.train;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galtetix.launcher.ActWebViewBase;
import com.galtetix.launcher.BaseFragment;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.BaseResponseBean;
import com.galtetix.launcher.bean.ChallengeBean;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.bean.InputAnswerBean;
import com.galtetix.launcher.bean.MessageBean;
import com.galtetix.launcher.bean.ModelCallRequest;
import com.galtetix.launcher.bean.ModelCallResponse;
import com.galtetix.launcher.bean.PointVideo3Bean;
import com.galtetix.launcher.databinding.ActivityPaperexamBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.entity.ViewPagerAdapter;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.popupwindow.AiIdentifyingPopup;
import com.galtetix.launcher.popupwindow.AiUnderCorrectionPopup;
import com.galtetix.launcher.popupwindow.Cate6SubmitLoadingPopup;
import com.galtetix.launcher.popupwindow.ExamDownloadPopup;
import com.galtetix.launcher.popupwindow.IntegralAnimationPopup;
import com.galtetix.launcher.service.train.ExamService;
import com.galtetix.launcher.ui.aiStudy.AdvancedChallengeReportFragment;
import com.galtetix.launcher.ui.aiStudy.LiberalReportFragment;
import com.galtetix.launcher.ui.aiStudy.PointSettingReportFragment;
import com.galtetix.launcher.ui.aiStudy.TestReportActivity;
import com.galtetix.launcher.ui.camera.CommonCropImageActivity;
import com.galtetix.launcher.ui.english.repo.GrammarRepository;
import com.galtetix.launcher.ui.point.PointVideo3Activity;
import com.galtetix.launcher.ui.train.adapter.HomeWorkPicAdapter;
import com.galtetix.launcher.ui.train.adapter.InputAnswerAdapter;
import com.galtetix.launcher.ui.train.adapter.JudgmentAdapter;
import com.galtetix.launcher.ui.train.util.DataOfExamString;
import com.galtetix.launcher.ui.train.util.DataStringOfPaper;
import com.galtetix.launcher.ui.train.util.ExamHelper;
import com.galtetix.launcher.ui.train.util.PaperExamHelper;
import com.galtetix.launcher.ui.train.util.TrainQues;
import com.galtetix.launcher.ui.train.viewmodel.PaperExamViewModel;
import com.galtetix.launcher.ui.train.widget.HandwritingDotGridDrawable;
import com.galtetix.launcher.ui.train.widget.NoteView;
import com.galtetix.launcher.ui.train.widget.NoteViewNew;
import com.galtetix.launcher.util.ApiHelper;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.Constants;
import com.galtetix.launcher.util.DeviceHelper;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.FileUtil;
import com.galtetix.launcher.util.GlideEngine;
import com.galtetix.launcher.util.GsonUtil;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.HuaweiObsUploader;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.MaxLengthToastFilter;
import com.galtetix.launcher.util.MediaPlayerUtil;
import com.galtetix.launcher.util.PathUtil;
import com.galtetix.launcher.util.PhotoUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.launcher.widget.MeSandboxFileEngine;
import com.galtetix.launcher.widget.dialog.PhotoTypeSelectDialog;
import com.galtetix.service.MessageInfo;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.stream.Collectors;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import razerdp.basepopup.BasePopupWindow;

/**
 * Paper exam screen: one page per question in vpQues, with fragments, quesList and
 * paperQuesArrayList all addressed by the same page index. Answers come in through the JavaScript
 * bridge methods below and leave through submitExam.
 *
 * This activity hosts a paper exam in a web view and saves answers through several endpoints:
 * advanced, precise practice, catalogue, exam and homework. Each payload builder sends one item
 * per question, with that question's time taken from seconds.
 *
 * Exam screen with one page per question in vpQues. fragments, textViews (the sequence badges),
 * quesList and paperQuesArrayList are all read by the same page index, so code that reads them
 * checks the index against each list it uses.
 */
public class PaperExamActivity extends ActWebViewBase implements
        PaperExamFragment.onSetPageListener,
        PaperWritingFragment.WritingHost, View.OnClickListener  {

    /**
     * Message code the tick handler reacts to. The Timer started in initData sends the literal 1,
     * so the two must stay equal for the clock to advance.
     */
    private static final int msgType_Timer = 1;
    /**
     * Handed to handleGrammarChallengeDialogAction when the challenge dialog shown for examType
     * 121 reports a button action.
     */
    private final GrammarRepository grammarRepository = new GrammarRepository();
    private ActivityPaperexamBinding mViewBinding;

    /**
     * Shared state for the whole screen: question lists, elapsed time, type flags, input mode and
     * the last visited page. It is obtained from ViewModelProvider in onCreate, so every later
     * method assumes it is non-null.
     */
    private PaperExamViewModel mViewModel;

    /**
     * Filled from the status field of a successful final advanced save. showIntegralAnimationPopup
     * copies it into the details bean before the advanced report fragment is shown.
     */
    private int advancedTrainingStatus;                     //先进的训练状态
    /**
     * Created on the UI thread once initData has built every fragment; it holds the same fragments
     * list that the pager and the badge handlers read by index.
     */
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Only one instance shows at a time: showGenerateReportPopup returns early while it is
     * showing, and generateReportPopupDismiss nulls the field so the next call builds a fresh one.
     */
    private Cate6SubmitLoadingPopup submitLoadingPopup;     //提交加载弹窗
    /**
     * Shown by showAiIdentifyingLoading while an answer image uploads and is recognized, unless
     * the writing dialog is open, in which case that dialog shows its own loading view instead.
     */
    private AiIdentifyingPopup aiIdentifyingPopup;          //Ai识别弹窗
    /**
     * Created anew by every showAiLoading call during an all-objective submit; closeAiLoading only
     * dismisses the instance this field points to.
     */
    private AiUnderCorrectionPopup correctionPopup;         //Ai正在批改弹窗

    /**
     * Adapter for the current blank-answer page. It is rebuilt on each visit to such a page and
     * nulled by saveInputAnswer, so every reader checks it for null, and anything that needs its
     * rows must run before saveInputAnswer.
     */
    private InputAnswerAdapter inputAnswerAdapter;
    /**
     * Adapter for a judgment page (cateType 1) with two rows, 正确 at position 0 and 错误 at position
     * 1. saveInputAnswer nulls it just like inputAnswerAdapter.
     */
    private JudgmentAdapter judgmentAdapter;
    /**
     * Grid adapter over picList for photo answers. It is created once in initPicAdapter and
     * attached to rvAnswerImg again whenever the photo grid is shown.
     */
    private HomeWorkPicAdapter picAdapter;
    /**
     * Photo answers of the page on screen. It is cleared when a handwriting page opens and
     * refilled from that question's UswerAnswers, and uploadImage only appends URLs whose file
     * name matches lastPosition.
     */
    private List<String> picList = new ArrayList<>();
    /**
     * 1-based seq of the judgment sub-question that the two rows currently edit. It is set from
     * clicked sequence numbers and reset to 1 whenever the judgment adapter is rebuilt or saved.
     */
    private int judgmentSeq = 1;

    /**
     * Handwriting sheet on screen, from 1 to 5. Sheet 1 saves to <index>.png and any later sheet n
     * to <index>_n.png, so sheet 3 of page 2 is 2_3.png.
     */
    private int current_pic_page = 1;
    /**
     * Read from the extras. After a homework submit that is not fully system-correctable, 0 ends
     * with a toast and RESULT_OK, and any other value opens the self-correction dialog.
     */
    private int reviewerType = 0;
    /**
     * Compared with 1 in initView; the resume prompt appears only then, and only with isShowState
     * true and examType not 10.
     */
    private int state = 0;//是否有未完成的练习
    /**
     * Forwarded unchanged into the ExamCorrectActivity bundle and the examType 30 report bundle.
     */
    private boolean isIndividuation = false;//是否是个性化
    /**
     * Defaults to true but is overwritten from the extras whenever a state key is present.
     * getBoolean yields false if that bundle has no isShowState key.
     */
    private boolean isShowState = true;//是否显示有未完成的练习弹窗
    /**
     * True while the current handwriting page answers with photos. uploadWriteImage then skips the
     * pad, and the last-page submit goes straight to submitExam.
     */
    private boolean isUsePic = false;//是否是照片上传
    /**
     * When true, setUserAnswersPic, uploadWriteImage and addAnswerPage all skip writing the pad to
     * disk.
     */
    private boolean isDraft = false;//是否是草稿
    /**
     * Read with a false default and forwarded only to ExamCorrectActivity.
     */
    private boolean isSync = false;//是否是同步
    /**
     * Built on the first download tap, with type 2 for examType 99 and 1 otherwise, then reused;
     * the exam id and type are fixed at that first tap.
     */
    private ExamDownloadPopup examDownloadPopup;//下载弹窗
    /**
     * Report type sent in upload data and report bundles. initData replaces it from source unless
     * this is advanced training or the caller passed 4.
     */
    private String learnReportType = "1";//学习报告类型
    private String correctRate = "";//练习正确率

    /**先进训练参数*/
    private String mBookId;

    /**
     * Handed unchanged to the English training save and to ExamCorrectActivity under "seconds".
     * This holds the time per question, read by the same index as the question list.
     */
    private int[] seconds;
    /**
     * Fires every 1000 ms after a 1000 ms delay on its own thread. jyeooSubmitExam and onDestroy
     * cancel it, which freezes the time sent in save payloads.
     */
    private Timer timer;
    /**
     * Sent by advancedSaveTraining only when level is 6, and put into the correction bundle under
     * the same condition.
     */
    private String mParentPointId;
    /**
     * Cate of each question by page index. Navigation uses it to decide whether to save the
     * handwriting pad: a Cate 1 or 3 page never uploads a pad image when it is left.
     */
    private List<Integer> ques_cate = new ArrayList<>();
    /**
     * One PaperExamFragment per paper item, stored as BaseFragment. Several call sites cast
     * elements straight to PaperExamFragment, so only that type may be added.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    /**
     * 页面切换指引
     */
    private ArrayList<TextView> textViews = new ArrayList<>();
    /**
     * Highlight view under each badge, at the same index as textViews: onPageScrolled shows the
     * one for the new page and setSeqStatus hides it.
     */
    private ArrayList<View> bgViews = new ArrayList<>();

    /**
     * Kept so that onDestroy can dismiss it with state loss allowed; its report buttons are
     * handled in showReportFragment.
     */
    private PointSettingReportFragment dialogFragment;

    /**
     * Shown for liberal sources; its click callback finishes the activity.
     */
    private LiberalReportFragment liberalReportFragment;
    /**
     * Holds the last AdvancedChallengeReportFragment shown for type 5 or 6; onDestroy dismisses it
     * if it is still added.
     */
    private AdvancedChallengeReportFragment finalReportFragment;

    //计时
    private Handler handlerTimer = new Handler(Looper.getMainLooper()) {
        // The handler is bound to the main looper, so the tick sent from the Timer thread updates
        // views on the UI thread.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == msgType_Timer) {
                // time counts milliseconds from the paper's saved trainTime, so formatting it as
                // mm:ss shows the elapsed time; for example 61000 shows 01:01.
                mViewModel.time += 1000;
                Date date = new Date(mViewModel.time);
                mViewBinding.tvExamTime.setText(StringHelper.DateToString(date, "mm:ss"));
                // seconds stays null until initData parses the items. Each tick adds 1000 to the
                // entry of lastPosition, the page last recorded by onPageScrolled.
                if (seconds != null) {
                    seconds[mViewModel.lastPosition] += 1000;
                }
                //超时后时间显示为红色
                if (mViewModel.time > mViewModel.totalTimes * 1000L) {
                    // totalTimes is in seconds, hence the 1000L factor: with 600 the clock turns
                    // red once time passes 600000 ms, that is after 10:00.
                    mViewBinding.tvExamTime.setTextColor(ContextCompat.getColor(PaperExamActivity.this, R.color.color_da5353));
                    mViewBinding.tvExamTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_paper_exam_clock_red, 0, 0, 0);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding and view model must exist and be filled from the extras before initView,
        // which reads examType, state and the input flags.
        mViewBinding = ActivityPaperexamBinding.inflate(getLayoutInflater());
        mViewModel = new ViewModelProvider(this).get(PaperExamViewModel.class);
        setContentView(mViewBinding.getRoot());
        // User id and exam id form the local picture folder name <userID>_<ExamID> and are sent
        // with every save request.
        mViewModel.userID = XySpUtils.getLearnID();
        mViewModel.token = Helper.token;
        mViewModel.ExamID = pdata.getString("examID");
        // TermID falls back to 1 and grade to 7 when absent.
        mViewModel.TermID = pdata.getInt("TermID", 1);
        mViewModel.grade = pdata.getInt("grade", 7);
        if (pdata.containsKey("isIndividuation")){
            isIndividuation = pdata.getBoolean("isIndividuation");
        }
        if (pdata.containsKey("learnReportType")){
            learnReportType = pdata.getString("learnReportType");
        }
        if (pdata.containsKey("correctCount")){
            mViewModel.correctCount = pdata.getInt("correctCount");
        }
        if (pdata.containsKey("correctRate")){
            correctRate = pdata.getString("correctRate");
        }
        if (pdata.containsKey("chapterID")) {
            mViewModel.chapterID = pdata.getString("chapterID");
        }
        // isShowState is read only together with state. If state is present but isShowState is
        // not, getBoolean returns false and the resume prompt stays hidden.
        if (pdata.containsKey("state")){
            state = pdata.getInt("state");
            isShowState = pdata.getBoolean("isShowState");
        }
        if (pdata.containsKey("reviewerType")){
            reviewerType = pdata.getInt("reviewerType");
        }
        // The 600 default only applies when the key exists with a non-long value; when the key is
        // absent, totalTimes keeps the view model's own value.
        if (pdata.containsKey("totalTimes")) {
            mViewModel.totalTimes = pdata.getLong("totalTimes", 600);
        }

        // examType is read without a default, so a missing key gives 0, which initData later
        // replaces with the paper's chapterTrainType.
        mViewModel.examType = pdata.getInt("examType");
        LogUtil.e("ggg----mViewModel.examType:" + mViewModel.examType);
        isSync = pdata.getBoolean("isSync", false);
        // scienceExamType is overwritten only when present; many later branches compare it with 1,
        // 2, 3, 4, 7 or -1.
        if (pdata.containsKey("scienceExamType")) {
            mViewModel.scienceExamType = pdata.getInt("scienceExamType", -1);
        }
        LogUtil.e("ggg---scienceExamType:" + mViewModel.scienceExamType);

        mBookId = pdata.getString("bookId");
        // Level defaults to 1. Advanced reports later map level 5 to type 5 and any other level to
        // 6.
        mViewModel.mLevel = pdata.getInt("level", 1);
        mParentPointId = pdata.getString("parentPointId");
        mViewModel.expire = XySpUtils.getExpire();
        //退出登录
        mViewModel.getLoginOutObserver().observe(PaperExamActivity.this, this::loginOut);
        // initView runs last, after every extra has been copied into the view model.
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Clearing the bundle after super discards everything super stored, fragment state
        // included, so a recreated instance builds its pages again through initData instead of
        // restoring them.
        super.onSaveInstanceState(outState);
        //清除保存的状态
        outState.clear();
    }

    private void initView() {
        //书写区域背景为点阵格
        float density = getResources().getDisplayMetrics().density;
        // The answer pad gets a dot grid background built from the screen density.
        mViewBinding.nvWrite.setBackground(new HandwritingDotGridDrawable(density));

        //考试标题
        mViewBinding.tvTitleLeft.setText(mViewModel.Title);

        //考试照片区域
        initPicAdapter();

        //点击监听
        mViewBinding.ivFinish.setOnClickListener(this);
        // Every click registered here is handled by onClick, which switches on the view id.
        mViewBinding.ivUploadImage.setOnClickListener(this);
        mViewBinding.llEraser.setOnClickListener(this);
        mViewBinding.llWrite.setOnClickListener(this);
        mViewBinding.tvClean.setOnClickListener(this);
        mViewBinding.tvDraft.setOnClickListener(this);
        mViewBinding.llDraftEraser.setOnClickListener(this);
        mViewBinding.llDraftWrite.setOnClickListener(this);
        mViewBinding.tvDraftClean.setOnClickListener(this);
        mViewBinding.ivDraftCancel.setOnClickListener(this);
        mViewBinding.ivAnswerPre.setOnClickListener(this);
        mViewBinding.ivAnswerNext.setOnClickListener(this);
        mViewBinding.tvPre.setOnClickListener(this);
        mViewBinding.llNext.setOnClickListener(this);
        mViewBinding.tvDownload.setOnClickListener(this);
        mViewBinding.tvCloseDraft.setOnClickListener(this);
        mViewBinding.llWriteInput.setOnClickListener(this);
        mViewBinding.llKeyboardInput.setOnClickListener(this);
        mViewBinding.ivClearWrite.setOnClickListener(this);
        mViewBinding.ivWritePre.setOnClickListener(this);
        mViewBinding.ivWriteNext.setOnClickListener(this);
        mViewBinding.ivKeyboardInput124.setOnClickListener(this);
        mViewBinding.ivHandwriting124.setOnClickListener(this);
        mViewBinding.ivTakePhoto124.setOnClickListener(this);
        mViewBinding.ivMagnify124.setOnClickListener(this);
        mViewBinding.tvStartRecognize.setOnClickListener(this);
        mViewBinding.llHandwritingAndTakePhoto.setOnClickListener(this);
        // Adds the 3000-character limit and the watcher that mirrors essay text into the answer
        // lists.
        bindWritingKeyboardInput();

        // tvDownload keeps its layout visibility for examType 30 and is made visible for every
        // other type.
        if (mViewModel.examType != 30) {
            mViewBinding.tvDownload.setVisibility(View.VISIBLE);
        }

        // 监听点击的答题序号
        mViewModel.getClickIndexLiveData().observe(this, index -> {
            // index is the 1-based sequence number clicked in the question view. Judgment pages
            // only record it and sync the two rows; other pages select row index - 1 of the blank
            // list and choose between pad and text field input.
            if (index == null) return;

            if (mViewModel.quesList == null || mViewModel.quesList.isEmpty()) return;

            int currentItem = mViewBinding.vpQues.getCurrentItem();
            // Reading the page through getCurrentItem keeps this aligned with quesList; a click
            // that arrives before parsing finishes is dropped by the empty-list check above.
            if (currentItem < 0 || currentItem >= mViewModel.quesList.size()) return;

            TrainQues trainQues = mViewModel.quesList.get(currentItem);
            if (trainQues == null) return;

            int cateType = trainQues.cateType;
            // cateType 1 is the judgment layout with the two fixed rows.
            if (cateType == 1) {

                judgmentSeq = index;
                if (judgmentAdapter == null) return;
                List<InputAnswerBean> inputAnswerBeans = trainQues.childQuesJson;
                if (inputAnswerBeans == null) return;
                // Every child with the clicked seq updates the selection, so if two children share
                // a seq the later one decides; with no match the previous selection stays.
                for (InputAnswerBean inputAnswerBean : inputAnswerBeans) {
                    if (inputAnswerBean == null) continue;
                    if (inputAnswerBean.getSeq() != index.intValue()) continue;
                    String curAnswer = inputAnswerBean.getChildUserJson();
                    if ("正确".equals(curAnswer)) {
                        judgmentAdapter.setSelectPosition(0);
                    } else if ("错误".equals(curAnswer)) {
                        judgmentAdapter.setSelectPosition(1);
                    } else {
                        judgmentAdapter.setSelectPosition(-1);
                    }

                }
                judgmentAdapter.notifyDataSetChanged();
            } else {
                if (inputAnswerAdapter == null) return;

                // Sequence numbers are 1-based and rows 0-based: clicking 3 selects row 2, and 0
                // or a number past the row count is ignored.
                int size = inputAnswerAdapter.getItemCount();

                int pos = index - 1;

                if (pos < 0 || pos >= size) return;

                InputAnswerBean bean = inputAnswerAdapter.getItem(pos);
                if (bean == null) return;
                //根据年级和输入类型设置书写区域的显示
                if (SubjectBase.PJHCByGrade(Helper.grade).intValue() == 1){
                    // When PJHCByGrade gives 1 for the grade, the pad toggle always shows and the
                    // first change on a page sets SUB_INPUT_TYPE1. Otherwise the row's
                    // subInputType decides: only a SUB_INPUT_TYPE2 row shows the toggle and, once
                    // per page, switches to it.
                    mViewBinding.groupClear.setVisibility(View.VISIBLE);
                    mViewBinding.llWriteInput.setVisibility(View.VISIBLE);
                    // isFirstChange is reset on every page scroll, so this default applies once
                    // per page and later clicks keep the input type the user chose.
                    if (!mViewModel.isFirstChange) {
                        mViewModel.isFirstChange = true;
                        mViewModel.inputType = Constants.SUB_INPUT_TYPE1;
                    }
                }else {
                    //判断当前选择的是输入框还是书写框
                    if (bean.getSubInputType() == Constants.SUB_INPUT_TYPE1.intValue()) {
                        mViewBinding.groupClear.setVisibility(View.GONE);
                        mViewBinding.llWriteInput.setVisibility(View.GONE);
                    } else if (bean.getSubInputType() == Constants.SUB_INPUT_TYPE2.intValue()) {
                        mViewBinding.groupClear.setVisibility(View.VISIBLE);
                        mViewBinding.llWriteInput.setVisibility(View.VISIBLE);
                        if (!mViewModel.isFirstChange) {
                            mViewModel.isFirstChange = true;
                            mViewModel.inputType = Constants.SUB_INPUT_TYPE2;
                        }
                    }
                }

                inputAnswerAdapter.setSelectPosition(pos);
                inputAnswerAdapter.notifyDataSetChanged();
                //点击需要适配当前展示的输入方式
                if (SubjectBase.PJHCByGrade(Helper.grade).intValue() == 1){
                    // Under PJHCByGrade 1 the stored inputType is applied as is. Otherwise pad
                    // style is used only when both the stored type and the row are
                    // SUB_INPUT_TYPE2, and text field style in every other case.
                    setInputStyle(mViewModel.inputType, false);
                } else if (mViewModel.inputType == Constants.SUB_INPUT_TYPE2.intValue() && bean.getSubInputType() == Constants.SUB_INPUT_TYPE2.intValue()) {
                    setInputStyle(bean.getSubInputType(), false);
                } else {
                    setInputStyle(Constants.SUB_INPUT_TYPE1, false);
                }
                // Both branches scroll the row to the top; only the text field path also focuses
                // the EditText, which brings up a keypad.
                if (SubjectBase.PJHCByGrade(Helper.grade).intValue() == 1){
                    if (mViewModel.inputType == Constants.SUB_INPUT_TYPE2.intValue()){
                        ((LinearLayoutManager) mViewBinding.rvAnswerImg.getLayoutManager()).scrollToPositionWithOffset(pos, 0);
                    } else {
                        ((LinearLayoutManager) mViewBinding.rvAnswerImg.getLayoutManager()).scrollToPositionWithOffset(pos, 0);
                        focusEditText(pos);
                    }
                }else {
                    if (mViewModel.inputType == Constants.SUB_INPUT_TYPE2.intValue() && bean.getSubInputType() == Constants.SUB_INPUT_TYPE2.intValue()){
                        ((LinearLayoutManager) mViewBinding.rvAnswerImg.getLayoutManager()).scrollToPositionWithOffset(pos, 0);
                    } else {
                        ((LinearLayoutManager) mViewBinding.rvAnswerImg.getLayoutManager()).scrollToPositionWithOffset(pos, 0);
                        focusEditText(pos);
                    }
                }
            }

        });

        // 监听键盘是否处于展开状态
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {

            // A height of 0 or less means the soft keyboard closed; deselecting the row then keeps
            // the highlight in step with the keyboard.
            if (inputAnswerAdapter != null && height <= 0) {
                // 如果软键盘被隐藏,那么需要将选择的条目取消了
                inputAnswerAdapter.setSelectPosition(-1);
                inputAnswerAdapter.notifyDataSetChanged();
            }
        });

        // Confirm on the custom keypad hides it, its more button and any system keyboard, then
        // clears the row selection.
        mViewBinding.customKeyboardView.setSureOnClick(view -> {
            //设置隐藏自定键盘
            mViewBinding.customKeyboardView.setVisibility(View.GONE);
            mViewBinding.tvKeyboardMore.setVisibility(View.GONE);
            //隐藏系统键盘
            KeyboardUtils.hideSoftInput(PaperExamActivity.this);
            if (inputAnswerAdapter == null) return;
            inputAnswerAdapter.setSelectPosition(-1);
            inputAnswerAdapter.notifyDataSetChanged();
        });

        // The more button hands the EditText bound to the custom keypad over to the system
        // keyboard and hides the custom keypad.
        mViewBinding.tvKeyboardMore.setOnClickListener(v-> {
            KeyboardUtils.showSoftInput(mViewBinding.customKeyboardView.getTargetEditText());
            mViewBinding.customKeyboardView.setVisibility(View.GONE);
            mViewBinding.tvKeyboardMore.setVisibility(View.GONE);
        });
        //设置自定键盘监听
        mViewBinding.customKeyboardView.setCustomKeyboardListener(inputFormula -> {
        });

        //是否显示有未完成的练习弹窗
        if (state == 1 && mViewModel.examType != 10 && isShowState) {
            // Both buttons of the resume prompt only dismiss it; the answers that initData loads
            // from the paper are shown either way.
            Alert("", "上次有未完成的练习，是否继续完成？", "", "重新开始", "继续完成", true, true, (view, dialog, data) -> {
                dialog.dismiss();
            }, (view, dialog, data) -> {
                dialog.dismiss();
            });
        }
        //WebView
        initWebView(mViewBinding.wvChoiceQues);

        // initData is called last, so every listener above is in place before pages and badges
        // exist.
        initData();
    }

    private void initData() {
        // fragments is cleared before the parse thread refills it; the thread touches only data
        // and posts all view work to the UI thread.
        fragments.clear();
        new Thread(() -> {
            try {
                // The paper JSON comes from the DataStringOfPaper singleton; an empty string
                // finishes the activity.
                mViewModel.Data = DataStringOfPaper.getInstance().getData();
                if (!(StringHelper.IsNullString(mViewModel.Data))) {
                    JSONObject object = new JSONObject(mViewModel.Data);
                    mViewModel.Subject = object.optInt("subject");
                    mViewModel.Title = object.optString("title");
                    // time and lastTime start from the saved trainTime, so the clock continues
                    // from the stored value; optInt gives 0 when the key is absent.
                    Integer length = object.optInt("trainTime");
                    LogUtil.e("ggg---mViewModel.Subject:" + mViewModel.Subject);
                    if (length != null) {
                        mViewModel.time = length;
                        mViewModel.lastTime = mViewModel.time;
                    }
                    mViewModel.source = object.optInt("source");
                    // Sources 117 and 118 carry the chapter in sourceId, which overrides any
                    // chapterID from the extras.
                    if (mViewModel.source == 117 || mViewModel.source == 118) {
                        mViewModel.chapterID = object.optString("sourceId");
                    }
                    // Unless this is advanced training or the caller passed 4, sources 110 to 113
                    // give report type 1 and sources above 113 give 2. For example 112 gives 1,
                    // 115 gives 2, and 105 keeps the passed value.
                    if (!mViewModel.isAdvancesTraining() && !learnReportType.equals("4")) {
                        if (mViewModel.source >= 110 && mViewModel.source <= 113) {
                            learnReportType = "1";
                        }
                        if (mViewModel.source > 113) {
                            learnReportType = "2";
                        }
                    }
                    // Only a missing or zero examType from the extras is replaced.
                    if (mViewModel.examType==0)
                        mViewModel.examType = object.optInt("chapterTrainType");
                    runOnUiThread(() -> mViewBinding.tvTitleLeft.setText(mViewModel.Title));

                    JSONArray array = object.optJSONArray("items");
                    mViewModel.noChoiceCount = 0;
                    if (array != null) {
                        // With one item or none, svQues is hidden and the detail background moves
                        // up to the top.
                        if (array.length() <= 1) {
                            runOnUiThread(() -> {
                                mViewBinding.svQues.setVisibility(View.GONE);
                                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mViewBinding.viewbgdetail.getLayoutParams();
                                if (params != null) {
                                    params.topMargin = 0;
                                    mViewBinding.viewbgdetail.setLayoutParams(params);
                                }
                            });
                        }
                        // The three lists are cleared together because every later lookup reads
                        // them by the same page index.
                        mViewModel.quesList.clear();
                        mViewModel.paperQuesArrayList.clear();
                        ques_cate.clear();
                        // A positive times value is shown as the allowed duration, and only for
                        // advanced, science and English special exams.
                        if (mViewModel.isAdvancesTraining()||mViewModel.isScienceExam()||mViewModel.isEnglishSpecialExam()) {
                            int times = object.optInt("times");
                            if (times > 0) {
                                runOnUiThread(() -> {
                                    mViewBinding.tvCurrentTime.setText("规定答题时长：" + StringHelper.millisToMinutesAndSeconds(times));
                                    mViewBinding.tvCurrentTime.setVisibility(View.VISIBLE);
                                    mViewBinding.lineView.setVisibility(View.VISIBLE);
                                });
                            }
                        }
                        // seconds gets one slot per item, seeded with that item's own trainTime,
                        // so per-question time continues from the saved values.
                        seconds = new int[array.length()];
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject child = array.optJSONObject(i);
                            int time = child.optInt("trainTime");
                            seconds[i]=time;
                            TrainQues ques;
                            // examType 99 items are parsed with the homework parser, all others
                            // with creatFromJson.
                            if(mViewModel.examType == 99) ques = TrainQues.creatHomeWorkQuesFromJson(child);
                            else ques = TrainQues.creatFromJson(child);
                            mViewModel.quesList.add(ques);
                            PaperExamFragment fragment = new PaperExamFragment();
                            // Only the first saved answer is handed to the fragment's helper; an
                            // empty list gives an empty string.
                            String uswerAnswer = "";
                            if (ques.UswerAnswers != null && ques.UswerAnswers.size() > 0)
                                uswerAnswer = ques.UswerAnswers.get(0);
                            PaperExamHelper helper = new PaperExamHelper(ques.ID, child.toString(), uswerAnswer, "", null);
                            Bundle args = new Bundle();
                            args.putParcelable("PaperQues", helper);
                            args.putInt("position", i);
                            args.putInt("TotalCount", array.length());
                            args.putInt("Subject", mViewModel.Subject);
                            args.putInt("type", mViewModel.examType);
                            args.putParcelableArrayList("PaperQuesList", mViewModel.paperQuesArrayList);
                            args.putString("userID", mViewModel.userID);
                            fragment.setArguments(args);
                            fragments.add(fragment);
                            // The helper is appended at index i, the same index the question got
                            // in quesList and the fragment in fragments.
                            mViewModel.paperQuesArrayList.add(helper);

                            ques_cate.add(ques.Cate);
                            // Any item that is neither Cate 1 nor 3 and not system-correctable
                            // marks the paper as not fully system-correctable and adds to
                            // noChoiceCount. For example, five items with two such subjective ones
                            // give a count of 2, which the subjective dialog later shows.
                            if (ques.Cate != 1 && ques.Cate != 3 && ques.systemCorrectMark != 1) {
                                mViewModel.isAllSystemCorrectable = false;
                                mViewModel.noChoiceCount++;
                            }
                        }
                    }

                    // Everything that builds views runs in this block on the UI thread after
                    // parsing.
                    UIThreadExecutor.runOnUiThread(() -> {
                        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
                        // Swiping is off, so pages change only through setCurrentItem calls from
                        // the badges, next, previous and the unanswered-question dialog.
                        mViewBinding.vpQues.setOffscreenPageLimit(1);
                        mViewBinding.vpQues.setAdapter(viewPagerAdapter);
                        mViewBinding.vpQues.setSwipeable(false);
                        // Page setup lives in onPageScrolled, which gets the page index as its
                        // first argument; onPageSelected and onPageScrollStateChanged are left
                        // empty.
                        mViewBinding.vpQues.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int i, float v, int i1) {
                                // Per-page flags and input widgets are reset first, so nothing
                                // from the previous page's input mode carries over.
                                mViewModel.isFirstChange = false;
                                mViewModel.isEnglishWrittenExpression = false;
                                //隐藏自定义键盘
                                mViewBinding.customKeyboardView.setVisibility(View.GONE);
                                mViewBinding.tvKeyboardMore.setVisibility(View.GONE);
                                mViewBinding.ivUploadImage.setVisibility(View.GONE);
                                KeyboardUtils.hideSoftInput(PaperExamActivity.this);
                                // The page index must be valid in all four parallel lists before
                                // any of them is read.
                                if (mViewModel.quesList != null && i >= 0 && i < mViewModel.quesList.size()
                                        && i < fragments.size() && i < textViews.size() && i < bgViews.size()) {
                                    TrainQues ques = mViewModel.quesList.get(i);
                                    if (ques == null) return;
                                    mViewBinding.tvCateName.setText(ques.cateName);
                                    // On the last page the next button is relabelled. onClick
                                    // compares this exact label text to decide between submitting
                                    // and moving on, so the strings here and there must match.
                                    if (i == fragments.size() - 1) {
                                        if (AppUtils.isEnglishWrittenExpression(mViewModel.Subject,ques.Cate,ques.cateType)) {
                                            mViewBinding.tvNext.setText(getString(R.string.text_submit_ai_correction));//提交AI批改
                                            mViewBinding.ivAiCorrection.setVisibility(View.VISIBLE);
                                        } else {
                                            mViewBinding.tvNext.setText("提交批改");
                                        }

                                    } else {
                                        mViewBinding.tvNext.setText("下一题");
                                    }
                                    // From the tenth page on, the badge strip scrolls by 40 dp on
                                    // each page change so the current badge stays in view.
                                    if (i > 8 && i < fragments.size()) {
                                        mViewBinding.svQues.scrollBy(DeviceHelper.Dip2Px(PaperExamActivity.this, 40), 0);
                                    }
                                    // The current badge gets the filled style; setSeqStatus
                                    // restores the answered or unanswered style when the page is
                                    // left.
                                    textViews.get(i).setBackgroundResource(R.drawable.oval_007fe9_bg);
                                    textViews.get(i).setTextColor(getResources().getColor(R.color.white));
                                    bgViews.get(i).setVisibility(View.VISIBLE);

                                    // Choice questions render in the web view, and their answers
                                    // come back through getUserAnswer.
                                    if (((PaperExamFragment) fragments.get(i)).getIsChoice()) {
                                        mViewBinding.writeGroup.setVisibility(View.GONE);
                                        mViewBinding.writePaperGroup.setVisibility(View.GONE);
                                        mViewBinding.rvAnswerImg.setVisibility(View.GONE);
                                        mViewBinding.layoutWriteKeyboard.setVisibility(View.GONE);
                                        mViewBinding.wvChoiceQues.setVisibility(View.VISIBLE);
                                        mViewBinding.nvWrite.setVisibility(View.GONE);
                                        loadHtml(mViewBinding.wvChoiceQues, mViewModel.loadChoice(ques, i), true);
                                    } else {
                                        // System-correctable non-choice questions split three
                                        // ways: English written expression uses the essay panel,
                                        // other English cates render as English choice HTML, and
                                        // the rest get an answer row list.
                                        if (ques.systemCorrectMark == 1) {
                                            if(AppUtils.isEnglishWrittenExpression(mViewModel.Subject,ques.Cate,ques.cateType)){
                                                mViewModel.isEnglishWrittenExpression = true;
                                                // The panel is posted to appear after the current
                                                // layout pass, while isEnglishWrittenExpression is
                                                // set at once so recognition results go to the
                                                // essay.
                                                mViewBinding.vpQues.post(()->{
                                                    mViewBinding.constraint124.setVisibility(View.VISIBLE);
                                                    mViewBinding.llKeyboardInput124.setVisibility(View.VISIBLE);
                                                    mViewBinding.nvWrite.setVisibility(View.GONE);
                                                });
                                            } else if (AppUtils.isEnglish(mViewModel.Subject, ques.Cate)) {
                                                mViewBinding.writeGroup.setVisibility(View.GONE);
                                                mViewBinding.writePaperGroup.setVisibility(View.GONE);
                                                mViewBinding.rvAnswerImg.setVisibility(View.GONE);
                                                mViewBinding.wvChoiceQues.setVisibility(View.VISIBLE);
                                                mViewBinding.nvWrite.setVisibility(View.GONE);
                                                mViewBinding.layoutWriteKeyboard.setVisibility(View.GONE);
                                                loadHtml(mViewBinding.wvChoiceQues, mViewModel.loadEnglishChoice(ques, i), true);
                                            } else {
                                                mViewBinding.wvChoiceQues.setVisibility(View.GONE);
                                                mViewBinding.writeGroup.setVisibility(View.GONE);
                                                mViewBinding.writePaperGroup.setVisibility(View.GONE);
                                                mViewBinding.nvWrite.setVisibility(View.GONE);
                                                mViewBinding.rvAnswerImg.setVisibility(View.VISIBLE);
                                                // Posted so that the RecyclerView has been laid out
                                                // before its adapter is swapped.
                                                mViewBinding.rvAnswerImg.post(() -> {
                                                    if (ques.cateType == 1) {
                                                        mViewBinding.layoutWriteKeyboard.setVisibility(View.GONE);
                                                        // Each visit gets a fresh judgment adapter, and
                                                        // judgmentSeq restarts at sub-question 1.
                                                        judgmentAdapter = null;
                                                        judgmentSeq = 1;
                                                        judgmentAdapter = new JudgmentAdapter();
                                                        mViewBinding.rvAnswerImg.setLayoutManager(new LinearLayoutManager(PaperExamActivity.this));
                                                        mViewBinding.rvAnswerImg.setAdapter(judgmentAdapter);
                                                        // A row click writes 正确 or 错误 into every child whose
                                                        // seq equals judgmentSeq and shows it in the
                                                        // fragment's blank.
                                                        judgmentAdapter.setOnItemClickListener((adapter, view, position) -> {
                                                            if (judgmentAdapter == null) {
                                                                return;
                                                            }
                                                            int pos = mViewBinding.vpQues.getCurrentItem();
                                                            if (mViewModel.quesList != null && pos >= 0 && pos < mViewModel.quesList.size()
                                                                    && pos < fragments.size()) {
                                                                TrainQues ques1 = mViewModel.quesList.get(pos);
                                                                if (ques1 == null || ques1.childQuesJson == null) {
                                                                    return;
                                                                }
                                                                InputAnswerBean inputAnswerBean = (InputAnswerBean) adapter.getItem(position);

                                                                judgmentAdapter.setSelectPosition(position);
                                                                judgmentAdapter.notifyDataSetChanged();

                                                                for (InputAnswerBean inputAnswerBean1 : ques1.childQuesJson
                                                                ) {
                                                                    if (inputAnswerBean1 == null) {
                                                                        continue;
                                                                    }
                                                                    if (judgmentSeq == inputAnswerBean1.getSeq()) {
                                                                        inputAnswerBean1.setChildUserJson(inputAnswerBean.getChildUserJson());
                                                                        BaseFragment baseFragment = fragments.get(pos);
                                                                        if (baseFragment instanceof PaperExamFragment) {
                                                                            ((PaperExamFragment) baseFragment).setBlankValue(inputAnswerBean1.getSeq(), inputAnswerBean.getChildUserJson());
                                                                        }
                                                                    }
                                                                }

                                                            }
                                                        });
                                                        // The row order fixes the mapping used elsewhere:
                                                        // position 0 is 正确 and position 1 is 错误.
                                                        InputAnswerBean inputAnswerBean = new InputAnswerBean();
                                                        inputAnswerBean.setChildUserJson("正确");
                                                        InputAnswerBean inputAnswerBean1 = new InputAnswerBean();
                                                        inputAnswerBean1.setChildUserJson("错误");
                                                        judgmentAdapter.addData(inputAnswerBean);
                                                        judgmentAdapter.addData(inputAnswerBean1);

                                                        int currentItem = mViewBinding.vpQues.getCurrentItem();
                                                        if (currentItem >= 0 && currentItem < mViewModel.quesList.size()) {
                                                            TrainQues ques1 = mViewModel.quesList.get(currentItem);
                                                            if (ques1 == null) {
                                                                return;
                                                            }
                                                            // One empty child per sub-item is appended on each
                                                            // visit; ensureChildQuesJsonFilledForSubmit later
                                                            // keeps only the first child for each seq.
                                                            if (ques1.childQuesJson == null) {
                                                                ques1.childQuesJson = new ArrayList<>();
                                                            }
                                                            if (ques.subQuesItemVos != null) {
                                                                for (int j = 0; j < ques.subQuesItemVos.size(); j++) {
                                                                    TrainQues.SubQuesItemVo subQuesItemVo = ques.subQuesItemVos.get(j);
                                                                    InputAnswerBean inputAnswerBean2 = new InputAnswerBean();
                                                                    inputAnswerBean2.setSeq(subQuesItemVo.seq);
                                                                    inputAnswerBean2.setChildUserJson("");
                                                                    ques1.childQuesJson.add(inputAnswerBean2);
                                                                }
                                                            }
                                                            if (judgmentAdapter != null) {
                                                                // Restores the selection from children whose seq
                                                                // equals their position plus one and that have text:
                                                                // 正确 selects row 0 and any other text selects row 1.
                                                                // For example, a first child holding 错误 selects row
                                                                // 1 and fills blank 1.
                                                                for (int j = 0; j < ques1.childQuesJson.size(); j++) {
                                                                    InputAnswerBean bean = ques1.childQuesJson.get(j);
                                                                    if (bean != null) {
                                                                        if (j + 1 == bean.getSeq() && !StringHelper.IsNullString(bean.getChildUserJson())) {
                                                                            if (bean.getChildUserJson().equals("正确")) {
                                                                                judgmentAdapter.setSelectPosition(0);
                                                                            } else {
                                                                                judgmentAdapter.setSelectPosition(1);
                                                                            }
                                                                            judgmentAdapter.notifyDataSetChanged();
                                                                            if (currentItem < fragments.size()) {
                                                                                BaseFragment baseFragment = fragments.get(currentItem);
                                                                                if (baseFragment instanceof PaperExamFragment) {
                                                                                    ((PaperExamFragment) baseFragment).setBlankValue(bean.getSeq(), bean.getChildUserJson());
                                                                                }
                                                                            }

                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    } else {
                                                        // Non-judgment pages get a new blank input adapter,
                                                        // and the keypad row is shown.
                                                        mViewBinding.layoutWriteKeyboard.setVisibility(View.VISIBLE);
                                                        inputAnswerAdapter = new InputAnswerAdapter();
                                                        inputAnswerAdapter.setMath(mViewModel.isMath());
                                                        mViewBinding.rvAnswerImg.setLayoutManager(new LinearLayoutManager(PaperExamActivity.this));
                                                        mViewBinding.rvAnswerImg.setAdapter(inputAnswerAdapter);
                                                        // Clicking the selected row again deselects it,
                                                        // hides the custom keypad and reattaches the content
                                                        // to the parent bottom.
                                                        inputAnswerAdapter.setOnItemClickListener((adapter, view, position) -> {
                                                            if (inputAnswerAdapter == null) {
                                                                return;
                                                            }
                                                            InputAnswerBean inputAnswerBean = (InputAnswerBean) adapter.getItem(position);

                                                            if (inputAnswerAdapter.getSelectPosition() == position) {
                                                                //当前选中的项和点击项相同，取消选择输入框
                                                                inputAnswerAdapter.setSelectPosition(-1);
                                                                inputAnswerAdapter.notifyDataSetChanged();
                                                                mViewBinding.customKeyboardView.setVisibility(View.GONE);
                                                                mViewBinding.tvKeyboardMore.setVisibility(View.GONE);
                                                                updateContentConstraintForKeyboard(false);
                                                                return;
                                                            }
                                                            //根据年级判断是否是文科班还是理科班
                                                            if (SubjectBase.PJHCByGrade(Helper.grade) == 1) {
                                                                mViewBinding.groupClear.setVisibility(View.VISIBLE);
                                                                mViewBinding.llWriteInput.setVisibility(View.VISIBLE);
                                                            } else if (inputAnswerBean.getSubInputType() == Constants.SUB_INPUT_TYPE1) {
                                                                //显示手写区域
                                                                mViewBinding.groupClear.setVisibility(View.VISIBLE);
                                                                mViewBinding.llWriteInput.setVisibility(View.VISIBLE);
                                                            } else if (inputAnswerBean.getSubInputType() == Constants.SUB_INPUT_TYPE2) {
                                                                //显示键盘
                                                                mViewBinding.groupClear.setVisibility(View.VISIBLE);
                                                                mViewBinding.llWriteInput.setVisibility(View.VISIBLE);
                                                                if (!mViewModel.isFirstChange) {
                                                                    mViewModel.isFirstChange = true;
                                                                    mViewModel.inputType = Constants.SUB_INPUT_TYPE2;
                                                                }
                                                            }
                                                            inputAnswerAdapter.setSelectPosition(position);
                                                            inputAnswerAdapter.notifyDataSetChanged();
                                                            setInputStyle(mViewModel.inputType, false);
                                                            if (mViewModel.inputType == Constants.SUB_INPUT_TYPE2) {
                                                                ((LinearLayoutManager) mViewBinding.rvAnswerImg.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                                                            } else {
                                                                ((LinearLayoutManager) mViewBinding.rvAnswerImg.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                                                                focusEditText(position);
                                                            }
                                                        });

                                                        //监听子题内容变化
                                                        inputAnswerAdapter.getInputLiveData().observe(PaperExamActivity.this, new Observer<String>() {
                                                            @Override
                                                            public void onChanged(String s) {
                                                                // Every text change in the adapter is pushed into
                                                                // the blank of the selected row on the current
                                                                // page's fragment.
                                                                if (inputAnswerAdapter != null) {
                                                                    for (int j = 0; j < inputAnswerAdapter.getData().size(); j++) {
                                                                        InputAnswerBean bean = inputAnswerAdapter.getData().get(j);
                                                                        if (j == inputAnswerAdapter.getSelectPosition()) {
                                                                            PaperExamFragment paperExamFragment = (PaperExamFragment) fragments.get(mViewBinding.vpQues.getCurrentItem());
                                                                            paperExamFragment.setBlankValue(bean.getSeq(), bean.getChildUserJson());
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        });
                                                        // The first sub-item sets the page's initial
                                                        // inputType: always text field under PJHCByGrade 1,
                                                        // otherwise that sub-item's subInputType. Each
                                                        // sub-item then gets a row with its seq, exam and
                                                        // question ids and, when available, the
                                                        // answersLength entry at the same index.
                                                        if (inputAnswerAdapter != null && ques.subQuesItemVos != null) {
                                                            for (int j = 0; j < ques.subQuesItemVos.size(); j++) {
                                                                TrainQues.SubQuesItemVo subQuesItemVo = ques.subQuesItemVos.get(j);
                                                                if (j == 0) {
                                                                    //判断根据年级区分理科生还是文科生
                                                                    if (SubjectBase.PJHCByGrade(Helper.grade) == 1) {//文科班
                                                                        mViewBinding.groupClear.setVisibility(View.VISIBLE);
                                                                        mViewBinding.llWriteInput.setVisibility(View.VISIBLE);
                                                                        mViewModel.inputType = Constants.SUB_INPUT_TYPE1;
                                                                    } else {
                                                                        if (subQuesItemVo.subInputType == Constants.SUB_INPUT_TYPE1) {
                                                                            //显示手写区域
                                                                            mViewBinding.groupClear.setVisibility(View.VISIBLE);
                                                                            mViewBinding.llWriteInput.setVisibility(View.VISIBLE);
                                                                            mViewModel.inputType = Constants.SUB_INPUT_TYPE1;
                                                                        } else {
                                                                            //显示键盘
                                                                            mViewBinding.groupClear.setVisibility(View.VISIBLE);
                                                                            mViewBinding.llWriteInput.setVisibility(View.VISIBLE);
                                                                            mViewModel.inputType = Constants.SUB_INPUT_TYPE2;
                                                                        }
                                                                    }
                                                                    inputAnswerAdapter.setInputType(mViewModel.inputType);
                                                                    setInputStyle(mViewModel.inputType, false);
                                                                }
                                                                InputAnswerBean inputAnswerBean = new InputAnswerBean();
                                                                inputAnswerBean.setSeq(subQuesItemVo.seq);
                                                                inputAnswerBean.setChildUserJson("");
                                                                if (ques.answersLength != null && !ques.answersLength.isEmpty() && j>=0 && j<ques.answersLength.size()) {
                                                                    inputAnswerBean.setAnswersLength(ques.answersLength.get(j));
                                                                }
                                                                inputAnswerBean.setExamId(mViewModel.ExamID);
                                                                inputAnswerBean.setQuesId(ques.ID);
                                                                inputAnswerBean.setSubInputType(subQuesItemVo.subInputType);
                                                                inputAnswerAdapter.addData(inputAnswerBean);
                                                            }
                                                        }

                                                        // Saved answers are copied into the rows with a
                                                        // matching seq, and each text is posted into
                                                        // fragment i's blank after layout.
                                                        if (inputAnswerAdapter != null && mViewModel.quesList != null && i >= 0 && i < mViewModel.quesList.size() && mViewModel.quesList.get(i) != null
                                                                && mViewModel.quesList.get(i).childQuesJson != null) {
                                                            for (InputAnswerBean bean : mViewModel.quesList.get(i).childQuesJson) {
                                                                for (InputAnswerBean data : inputAnswerAdapter.getData()) {
                                                                    if (bean.getSeq() == data.getSeq()) {
                                                                        data.setChildUserJson(bean.getChildUserJson());
                                                                        data.setChildImages(bean.getChildImages());
                                                                        data.setChildUserMark(bean.getChildUserMark());
                                                                        int seq = bean.getSeq();
                                                                        String childUserJson = bean.getChildUserJson();
                                                                        mViewBinding.vpQues.post(() -> {
                                                                            if (i >= 0 && i < fragments.size()) {
                                                                                PaperExamFragment paperExamFragment = (PaperExamFragment) fragments.get(i);
                                                                                paperExamFragment.setBlankValue(seq, childUserJson);
                                                                            }
                                                                        });
                                                                    }
                                                                }
                                                            }
                                                            inputAnswerAdapter.notifyDataSetChanged();
                                                        }

                                                    }
                                                });
                                            }
                                        } else {
                                            // Handwriting pages start on sheet 1, show the photo
                                            // upload button and clear the pad.
                                            current_pic_page = 1;
                                            mViewBinding.tvWritePaperCount.setText("手写纸：" + current_pic_page + "/5");
                                            mViewBinding.ivUploadImage.setVisibility(View.VISIBLE);
                                            mViewBinding.wvChoiceQues.setVisibility(View.GONE);
                                            mViewBinding.layoutWriteKeyboard.setVisibility(View.GONE);
                                            mViewBinding.nvWrite.setVisibility(View.VISIBLE);
                                            mViewBinding.nvWrite.showExistPage(null);

                                            picList.clear();
                                            // Placeholders are stripped first; whatever remains is
                                            // treated as uploaded photos and shown in the grid
                                            // instead of the pad.
                                            if (ques.UswerAnswers != null && !ques.UswerAnswers.isEmpty()) {
                                                ques.UswerAnswers.removeIf((p) -> "".equals(p));
                                                ques.UswerAnswers.removeIf((p) -> "-1".equals(p));
                                                // 已有作答的图片展示
                                                isUsePic = true;
                                                mViewBinding.writeGroup.setVisibility(View.INVISIBLE);
                                                mViewBinding.writePaperGroup.setVisibility(View.GONE);
                                                mViewBinding.rvAnswerImg.setVisibility(View.VISIBLE);
                                                picList.addAll(ques.UswerAnswers);
                                                mViewBinding.rvAnswerImg.post(() ->{
                                                    if (isFinishing()) return;
                                                    bindPicAdapterToAnswerRecyclerSafely();
                                                });
                                            } else {
                                                // 无作答图片
                                                mViewBinding.vpQues.post(() -> {
                                                    // isUsePic is reset inside this posted block, so it
                                                    // changes only after the listener returns.
                                                    isUsePic = false;
                                                    mViewBinding.writeGroup.setVisibility(View.VISIBLE);
                                                    mViewBinding.writePaperGroup.setVisibility(View.VISIBLE);
                                                    mViewBinding.rvAnswerImg.setVisibility(View.GONE);
                                                });
                                                // A saved pad image is looked up as
                                                // <index>[_sheet].png in the user's exam folder; for
                                                // example page 2 with getPicPage 3 loads 2_3.png,
                                                // and with sheet 1 it loads 2.png.
                                                String pic = "";
                                                if (((PaperExamFragment) fragments.get(i)).getPicPage() > 1) {
                                                    pic = "_" + ((PaperExamFragment) fragments.get(i)).getPicPage();
                                                }
                                                if (FileUtil.fileIsExists(PathUtil.getPIC_Path(PaperExamActivity.this) + File.separator + mViewModel.userID + "_" + mViewModel.ExamID + File.separator + i + pic + ".png")) {
                                                    String path = PathUtil.getPIC_Path(PaperExamActivity.this) + File.separator + mViewModel.userID + "_" + mViewModel.ExamID + File.separator + i + pic + ".png";
                                                    if (mViewBinding.nvWrite != null) {
                                                        mViewBinding.nvWrite.post(() -> mViewBinding.nvWrite.showExistPage(path));
                                                    }
                                                }
                                            }
                                        }


                                    }
                                    // The save uses lastPosition before it is updated, so it
                                    // stores the page being left; advanced and science exams skip
                                    // this per-page save.
                                    if (!mViewModel.isAdvancesTraining() && !mViewModel.isScienceExam()) {
                                        ensureChildQuesJsonFilledForSubmit();
                                        // 保存上一题的作答
                                        mViewModel.saveUserJson(mViewModel.lastPosition, null);
                                    }
                                    mViewModel.lastPosition = i;
                                }
                            }

                            @Override
                            public void onPageSelected(int i) {
                            }

                            @Override
                            public void onPageScrollStateChanged(int i) {

                            }
                        });

                        // The Timer thread only posts message 1; the UI handler does the counting.
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                handlerTimer.obtainMessage(1).sendToTarget();
                            }
                        }, 1000, 1000);
                        // One badge per fragment, labelled from 1.
                        if (fragments.size() > 0) {
                            int count = fragments.size();
                            LogUtil.e("ggg---count:" + count);
                            for (int i = 0; i < count; i++) {
                                View view = getLayoutInflater().inflate(R.layout.item_exam_seq_exam_new, null);
                                TextView textView = view.findViewById(R.id.tv_seq);
                                View bgView = view.findViewById(R.id.seqBg);
                                textView.setText("" + (i + 1));
                                int finalI = i;
                                view.setOnClickListener(view1 -> {
                                    // Leaving by badge: a page that is not Cate 1 or 3 first
                                    // uploads its pad image, and placeholders are stripped. Input
                                    // images are recognized while the adapter still exists, then
                                    // saveInputAnswer, which nulls the adapters, runs before
                                    // setCurrentItem builds the new page. The old badge is
                                    // restyled last.
                                    if (finalI != mViewBinding.vpQues.getCurrentItem()){
                                        int curPos = mViewBinding.vpQues.getCurrentItem();
                                        if (mViewModel.quesList != null && curPos >= 0 && curPos < mViewModel.quesList.size()) {
                                            if (ques_cate != null && curPos < ques_cate.size() && ques_cate.get(curPos) != 1 && ques_cate.get(curPos) != 3){
                                                //提交当前的图片
                                                uploadWriteImage(curPos,false);
                                                //更新本题的UswerAnswers
                                                setUserAnswersPic(ques_cate.get(curPos));
                                            }
                                            TrainQues ques = mViewModel.quesList.get(curPos);
                                            if (ques == null) {
                                                return;
                                            }
                                            if (ques.UswerAnswers != null) {
                                                ques.UswerAnswers.removeIf((p) -> "".equals(p));

                                            }
                                            //保存当前作答
                                            uploadAndRecognizeInputAnswerImages(curPos,false);
                                            saveInputAnswer();
                                            mViewBinding.vpQues.setCurrentItem(finalI, false);
                                            setSeqStatus(curPos);
                                        }
                                    }
                                });
                                textViews.add(textView);
                                bgViews.add(bgView);
                                // Initial badge styles reflect any answers restored from the
                                // paper.
                                setSeqStatus(i);
                                mViewBinding.llSeq.addView(view);
                            }

                            // After the first layout, restores the blank values of the opening
                            // page when it is a system-correctable non-choice question.
                            mViewBinding.vpQues.post(() -> {
                                int pos = mViewBinding.vpQues.getCurrentItem();
                                if (pos >= 0 && pos < fragments.size()) {
                                    if (mViewModel.quesList != null && pos < mViewModel.quesList.size()) {
                                        TrainQues ques = mViewModel.quesList.get(pos);
                                        if (ques == null) return;
                                        //设置系统批改类题目作答信息
                                        if (((PaperExamFragment) fragments.get(pos)).getIsChoice()) {
                                            return;
                                        }
                                        if (ques.systemCorrectMark != 1) {
                                            return;
                                        }
                                        if (ques.childQuesJson != null && !ques.childQuesJson.isEmpty()) {
                                            for (InputAnswerBean bean : ques.childQuesJson) {
                                                if (bean == null) continue;
                                                PaperExamFragment paperExamFragment = (PaperExamFragment) fragments.get(pos);
                                                paperExamFragment.setBlankValue(bean.getSeq(), bean.getChildUserJson());
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    LoadingDismiss();

                    });
                } else {
                    // An empty paper ends the screen; a JSON error below does the same.
                    runOnUiThread(() -> finish());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                runOnUiThread(() -> finish());
            }
        }).start();
    }

    /**
     * page is 1-based: page 3 restyles textViews[2] as answered, and values outside
     * 1..textViews.size() are ignored.
     */
    @Override
    public void setPage(int page) {
        UIThreadExecutor.runOnUiThread(() -> {
            if (page>=1&&page<=textViews.size()){
                textViews.get(page-1).setBackgroundResource(R.drawable.oval_stroke_007fe9_bg);
                textViews.get(page-1).setTextColor(getResources().getColor(R.color.color_007FE9));
            }
        });
    }

    /**
     * Called from the page's JavaScript on the web view's bridge thread, not the UI thread, so it
     * only updates data: the cleaned answer goes to the current page's helper and to slot 0 of its
     * UswerAnswers.
     */
    @JavascriptInterface
    public void getUserAnswer(String data, boolean isEdit) {
        if (null == mViewModel || mViewBinding == null)
            return;
        int index = mViewBinding.vpQues.getCurrentItem();
        if (mViewModel.paperQuesArrayList != null && index >= 0 && index < mViewModel.paperQuesArrayList.size()
                && mViewModel.quesList != null && index < mViewModel.quesList.size()) {
            TrainQues trainQues = mViewModel.quesList.get(index);
            if (trainQues == null) return;
            // Strip the "-1" placeholders from the answer
            String cleaned = data.replace("-1,","").replace("-1","");
            // For example A,-1,C becomes A,C, and a lone -1 becomes an empty string.
            mViewModel.paperQuesArrayList.get(index).setUserAnswer(cleaned);
            if (trainQues.UswerAnswers == null) {
                trainQues.UswerAnswers = new ArrayList<>();
            }
            // Only slot 0 is kept in step; any further entries stay as they were.
            if (trainQues.UswerAnswers.size() > 0) {
                trainQues.UswerAnswers.set(0, cleaned);
            } else {
                trainQues.UswerAnswers.add(cleaned);
            }
        }
    }

    /**
     * The payload is the blank number, any middle parts, then the answer, split on |: 2|35 sets
     * blank 2 to 35. split drops trailing empty parts, so 2| yields one part and is ignored.
     */
    @JavascriptInterface
    public void getFillBlankAnswer(String content) {
        if (StringHelper.IsNullString(content)) return;
        LogUtil.e("ggg------payload:"+content);

        String[] parts = content.split("\\|");
        if (parts.length < 2) return;

        int tempBlankNum;
        try {
            tempBlankNum = Integer.parseInt(parts[0]);
            if (tempBlankNum <= 0) return;
        } catch (Exception ignore) {
            return;
        }

        // The last part is the answer whatever sits between; with 2|x|35 the x is skipped.
        String newAnswer = parts[parts.length - 1] == null ? "" : parts[parts.length - 1];
        int questionIndex = mViewBinding.vpQues.getCurrentItem();
        if (questionIndex < 0 || questionIndex >= mViewModel.quesList.size()) return;

        TrainQues currentQues = mViewModel.quesList.get(questionIndex);
        if (currentQues == null) return;

        // The blank count comes from answersLength, or from subQuesItemVos when that is empty;
        // with neither, the payload is ignored.
        int totalBlankCount = 0;
        if (currentQues.answersLength != null && !currentQues.answersLength.isEmpty()) {
            totalBlankCount = currentQues.answersLength.size();
        } else if (currentQues.subQuesItemVos != null && !currentQues.subQuesItemVos.isEmpty()) {
            totalBlankCount = currentQues.subQuesItemVos.size();
        }
        if (totalBlankCount <= 0) return;

        // Works on a copy: missing seqs 1..count are filled with empty answers, nulls and
        // out-of-range seqs are dropped, the target blank is set and the list is sorted by seq.
        // For example, count 3 with children [2: a] and payload 3|b gives [1: empty, 2: a, 3: b].
        List<InputAnswerBean> answers = new ArrayList<>();
        if (currentQues.childQuesJson != null) {
            answers.addAll(currentQues.childQuesJson);
        }

        for (int i = 1; i <= totalBlankCount; i++) {
            InputAnswerBean found = null;
            for (InputAnswerBean it : answers) {
                if (it != null && it.getSeq() == i) { found = it; break; }
            }
            if (found == null) {
                InputAnswerBean aib = new InputAnswerBean();
                aib.setSeq(i);
                aib.setChildUserJson("");
                answers.add(aib);
            } else {
                if (found.getChildUserJson() == null) found.setChildUserJson("");
            }
        }

        Iterator<InputAnswerBean> it2 = answers.iterator();
        while (it2.hasNext()) {
            InputAnswerBean it = it2.next();
            if (it == null) { it2.remove(); continue; }
            int s = it.getSeq();
            if (s <= 0 || s > totalBlankCount) it2.remove();
        }

        // A blank number past the count returns before the copy is stored, so childQuesJson stays
        // as it was.
        if (tempBlankNum > totalBlankCount) return;

        for (InputAnswerBean it : answers) {
            if (it != null && it.getSeq() == tempBlankNum) {
                it.setChildUserJson(newAnswer);
                break;
            }
        }

        Collections.sort(answers, (o1, o2) -> Integer.compare(
                o1 == null ? 0 : o1.getSeq(), o2 == null ? 0 : o2.getSeq()));
        // The normalized copy replaces childQuesJson, so submit later sees count children in seq
        // order.
        currentQues.childQuesJson = answers;

        // The fragment's blank is updated as well, so the question view shows the answer.
        if (questionIndex >= 0 && questionIndex < fragments.size()) {
            BaseFragment f = fragments.get(questionIndex);
            if (f instanceof PaperExamFragment) {
                ((PaperExamFragment) f).setBlankValue(tempBlankNum, newAnswer);
            }
        }
    }


    /**
     * 提交试卷打底
     * */
    public void submitExam() {
        // Repeated taps within the multi-click window are dropped.
        if (!ClickUtils.isMultiClickClick(this)) return;
        // Children are normalized before checking, so every system-correctable question is judged
        // on blanks 1..count.
        ensureChildQuesJsonFilledForSubmit();
        String index = "";
        boolean isCompleted = true;//记录主观题、选择题（系统不可批改填空）是否全做
        for (int i = 0, size = mViewModel.quesList.size(); i < size; i++) {
            TrainQues quesInfo = mViewModel.quesList.get(i);
            LogUtil.e("ggg----cateType:"+quesInfo.cateType);
            // Choice questions (Cate 1 or 3), cateType 4 and non-system-correctable questions
            // count as answered when UswerAnswers is non-empty; the rest need every child to have
            // text. Unanswered 1-based numbers collect as a string such as 2,5,.
            if (quesInfo.Cate == 1||quesInfo.Cate == 3||quesInfo.cateType ==4||quesInfo.systemCorrectMark != 1) {
                if (quesInfo.UswerAnswers.isEmpty()){
                    index +=  (i + 1) + ",";
                    isCompleted = false;//记录主观题、选择题是否全做
                }
            } else {
                if (quesInfo.childQuesJson!=null && !quesInfo.childQuesJson.isEmpty() && !quesInfo.childQuesJson.stream()
                        .anyMatch(emptyNull -> emptyNull == null || StringHelper.IsNullString(emptyNull.getChildUserJson()))
                ) {
                }else {
                    index += (i + 1) + ",";
                    isCompleted = false;//记录主观题、选择题是否全做
                }
            }
        }
        // A fully answered paper submits at once; otherwise the user confirms first.
        if (isCompleted) {//全做
            jyeooSubmitExam();
        } else {//非全做
            List<String> questions = Arrays.asList(index.split(","));
            String str = "";
            // More than eight missing shows the first four characters and an ellipsis, so
            // 1,2,3,4,5,6,7,8,9, shows 1,2,...; otherwise only the trailing comma is dropped, so
            // 2,5, shows 2,5.
            if (questions.size() > 8) {
                str = index.substring(0, 4) + "...";
            } else {
                str = index.substring(0, index.length() - 1);
            }
            Alert("", "第" + str + "题未作答,确定提交吗？", "",
                    "确定提交", "继续答题", true, false,
                    new IActionListener<Dialog>() {
                        @Override
                        public void doAction(View view, Dialog dialog, Object obj) {
                            jyeooSubmitExam();

                            dialog.dismiss();
                        }
                    }, (v, d, o) -> {
                        // Continuing restyles the current badge and jumps to the first unanswered
                        // question, converting its 1-based number to a page index.
                        setSeqStatus(mViewBinding.vpQues.getCurrentItem());
                        mViewBinding.vpQues.setCurrentItem(Integer.parseInt(questions.get(0)) - 1, false);
                        d.dismiss();
                    });
        }
    }

    /**
     * 提交前，对可系统批改题补全 childQuesJson。
     */
    private void ensureChildQuesJsonFilledForSubmit() {
        // Rewrites childQuesJson of every system-correctable question to exactly count children
        // with seqs 1..count, keeping the first child per seq and giving missing ones empty text.
        // For example, count 3 with children [2: x, 2: y, 5: z] becomes [1: empty, 2: x, 3:
        // empty].
        if (mViewModel == null || mViewModel.quesList == null || mViewModel.quesList.isEmpty()) return;
        for (TrainQues trainQues : mViewModel.quesList) {
            if (trainQues == null || trainQues.systemCorrectMark != 1) continue;
            int totalBlankCount = 0;
            if (trainQues.answersLength != null && !trainQues.answersLength.isEmpty()) {
                totalBlankCount = trainQues.answersLength.size();
            } else if (trainQues.subQuesItemVos != null && !trainQues.subQuesItemVos.isEmpty()) {
                totalBlankCount = trainQues.subQuesItemVos.size();
            }
            // Questions with no blank count are left untouched.
            if (totalBlankCount <= 0) continue;

            List<InputAnswerBean> fixed = new ArrayList<>();
            if (trainQues.childQuesJson != null) {
                fixed.addAll(trainQues.childQuesJson);
            }

            // remove invalid seq
            Iterator<InputAnswerBean> it = fixed.iterator();
            while (it.hasNext()) {
                InputAnswerBean aib = it.next();
                if (aib == null) { it.remove(); continue; }
                int seq = aib.getSeq();
                if (seq <= 0 || seq > totalBlankCount) {
                    it.remove();
                }
            }

            // seq -> bean
            Map<Integer, InputAnswerBean> seqBean = new HashMap<>();
            for (InputAnswerBean aib : fixed) {
                if (aib == null) continue;
                int seq = aib.getSeq();
                // Only the first child seen for a seq is kept; later duplicates are dropped.
                if (!seqBean.containsKey(seq)) {
                    seqBean.put(seq, aib);
                }
            }

            // fill missing seq and childUserJson
            List<InputAnswerBean> normalized = new ArrayList<>(totalBlankCount);
            for (int i = 1; i <= totalBlankCount; i++) {
                InputAnswerBean aib = seqBean.get(i);
                if (aib == null) {
                    aib = new InputAnswerBean();
                    aib.setSeq(i);
                } else if (aib.getSeq() <= 0) {
                    aib.setSeq(i);
                }
                if (aib.getChildUserJson() == null) {
                    aib.setChildUserJson("");
                }
                normalized.add(aib);
            }

            // A new list replaces the old one, so the question ends with count entries in seq
            // order.
            trainQues.childQuesJson = normalized;
        }
    }

    /**
     * 提交-数据保存-跳转对答案-
     */
    private void jyeooSubmitExam() {
        // The timer stops first, so the time sent with the save no longer grows.
        if (timer!=null)timer.cancel();

        // True only when parsing found no subjective item; it selects the objective save paths
        // below.
        boolean isAllObjective = mViewModel.getIsAllSystemCorrectable(); //true是选择题，false是非选择题

        String uploadExamData = null;

        // examType 99 goes to submitHomeWork and uses none of the data built below.
        if (mViewModel.examType == 99){
                //作业训练提交
            submitHomeWork();
                return;
            }
        // All-objective papers send question data scored from the choices; otherwise the exam data
        // is built with type 5, since the ternary is only evaluated when isAllObjective is false.
        if (isAllObjective) uploadExamData = mViewModel.getExamQuesData(mViewModel.getChoiceScore());
         else uploadExamData = mViewModel.getExamData(isAllObjective?2:5,mViewModel.getChoiceScore(),false);

        // Empty upload data ends the submit without a message, with the timer already cancelled.
        if (StringHelper.IsEmpty(uploadExamData)) return;
        // A fresh bundle replaces pdata here, and later report steps add their keys to it.
        pdata = new Bundle();

        if (isAllObjective) {

            // This study string is only used by the saveTrainOnline fallback below.
            String data = TrainQues.getExamStudy(mViewModel.getExamType(), mViewModel.getChapterID(),
                    Float.valueOf(mViewModel.getChoiceScore()),
                    mViewModel.getExamID());
            // English training shows the AI correction popup and other types the report popup;
            // dismissLoading closes both.
            if (ExamHelper.isEnglishTrainingExamType(mViewModel.examType)) {
                showAiLoading();
            } else {
                showGenerateReportPopup();
            }

            // Save paths are tried in order and the first match wins: examType 30, examType 116,
            // English training, advanced training, science exam, scienceExamType 4,
            // scienceExamType 3 or 7, and finally saveTrainOnline.
            if (mViewModel.examType == 30){
                ExamService.saveNoteRedoTrain(PaperExamActivity.this, Helper.token, "" + Helper.grade, "" + Helper.termID, "" + Helper.termType, mViewModel.getUploadExamData(2,learnReportType), new IActionListener<MessageInfo>() {
                    @Override
                    public void doAction(View v, MessageInfo info, Object o) {
                        String result = info.getResult();
                        // A logout reply stops all further handling after closing the loading
                        // views.
                        if (loginOut(info.getResult())) {
                            dismissLoading();
                            return;
                        }
                        // Code 1 on MessageInfo marks a transport success; the server's own JSON
                        // code must also be 200 before local data is deleted and details are
                        // fetched.
                        if (info.getCode() == 1) {
                            try {
                                JSONObject jsonObject = new JSONObject(info.getResult());
                                if (jsonObject.optInt("code") == 200) {
                                    XySpUtils.deleteLocalTrainData(mViewModel.ExamID);

                                    // paperQuesArrayList is emptied once the server holds the
                                    // answers.
                                    mViewModel.paperQuesArrayList.clear();
                                    trainingDetails(mViewModel.ExamID);
                                } else {
                                    String msg = jsonObject.optString("msg");
                                    runOnUiThread(() -> {
                                        dismissLoading();
                                        ShowToast(msg);
                                    });
                                }
                            } catch (JSONException e) {
                                runOnUiThread(() -> {
                                    dismissLoading();
                                    ShowToast("提交失败,请重试");
                                });
                                e.printStackTrace();
                            }
                        } else {
                            runOnUiThread(() -> {
                                dismissLoading();
                                ShowToast(result);
                            });
                        }
                    }
                });
                return;
            } else if (mViewModel.examType == 116){
                saveToIntroduced(mViewModel.getUploadExamData(2,learnReportType));
                return;
            } else if (ExamHelper.isEnglishTrainingExamType(mViewModel.examType)) {
                // The English helper receives the per-question seconds and the elapsed time as
                // text, and reports logout separately from errors.
                ExamHelper.saveEnglishTraining(mViewModel.examType, mViewModel.ExamID, String.valueOf(mViewModel.time), 2, mViewModel.quesList, seconds, new ExamHelper.SaveEnglishSpecialStudyCateTrainCallback() {
                    @Override
                    public void onSuccess() {
                        trainingDetails(mViewModel.ExamID);
                    }

                    @Override
                    public void onError(String msg) {
                        ShowToast(msg);
                        dismissLoading();
                    }

                    @Override
                    public void onLogout(String msg) {
                        loginOut(msg);
                        dismissLoading();
                    }

                });
                return;
            } else if (mViewModel.isAdvancesTraining()) { //是先进训练
                // Status 2 marks the final save; the back-press path uses 1.
                advancedSaveTraining(mBookId, mViewModel.getSubject(), mParentPointId,mViewModel. mLevel,2);
                return;
            } else if (mViewModel.isScienceExam()) { //是理科训练
                pointSaveTraining(mBookId, mViewModel.mLevel,2);
                return;

            }
            else if(String.valueOf(mViewModel.scienceExamType).equals("4")){

                categorySaveTraining(2);
                return;
            }
            else if (mViewModel.scienceExamType==3||String.valueOf(mViewModel.scienceExamType).equals("7")){
                saveToAtlas(2);
                return;
            }
            LogUtil.largeLog("ggg","提交训练1111："+mViewModel.getUploadExamData(2,learnReportType));
            // The fallback save also asks for point totals to refresh after success.
            ExamService.saveTrainOnline(PaperExamActivity.this, mViewModel.getToken(), data, Helper.grade, Helper.termID, Helper.termType, mViewModel.getUploadExamData(2,learnReportType), (v, info, o) -> {
                String result = info.getResult();
                if (loginOut(info.getResult())) {
                    dismissLoading();
                    return;
                }
                if (info.getCode() == 1) {
                    try {
                        JSONObject jsonObject = new JSONObject(info.getResult());
                        if (jsonObject.optInt("code") == 200) {
                            XySpUtils.deleteLocalTrainData(mViewModel.ExamID);

                            mViewModel.paperQuesArrayList.clear();
                            trainingDetails(mViewModel.ExamID);
                            EventBusUtils.getInstance().postRefreshPoint();
                        } else {
                            String msg = jsonObject.optString("msg");
                            runOnUiThread(() -> {
                                ShowToast(msg);
                                dismissLoading();
                            });
                        }
                    } catch (JSONException e) {
                        runOnUiThread(() -> {
                            ShowToast("提交失败,请重试");
                            dismissLoading();
                        });
                        e.printStackTrace();
                    }
                } else {
                    runOnUiThread(() -> {
                        dismissLoading();
                        ShowToast(result);
                    });
                }
            });


        } else {  //主观题处理
            LogUtil.largeLog("ggg","提交训练222："+uploadExamData);

            String finalUploadExamData = uploadExamData;
            // Subjective papers first tell the user how many questions need self-marking; the exam
            // is saved and ExamCorrectActivity opened only after the button is pressed.
            AlertSingle("",  mViewModel.getNoChoiceCount() + "道主观题需对照答案批改", "(同学们可以邀请家长一起完成哦)", "去批改",
                    true, 0, true, false, (view1, dialog1, o1) -> {
                        dialog1.dismiss();
                        Loading("努力加载中",R.drawable.icon_loading_load,false,false);
                        ExamService.getSaveTrain(PaperExamActivity.this, mViewModel.getExamID(), mViewModel.getUserID(), false, finalUploadExamData, (view2, info, o12) -> {
                            if (info.getCode() == 1) {
                                // The upload data reaches the correction screen through
                                // DataOfExamString.
                                DataOfExamString.getInstance().setData(finalUploadExamData);

                                pdata = new Bundle();
                                pdata.putString("userID", mViewModel.userID);
                                pdata.putBoolean("isIndividuation", isIndividuation);//个性化推荐相关
                                pdata.putString("token", mViewModel.getToken());

                                // Report type for the correction screen: advanced training gives 5
                                // for level 5 and 6 otherwise; the other listed types give
                                // scienceExamType, or learnReportType when scienceExamType is -1.
                                if (mViewModel.isAdvancesTraining()||mViewModel.isScienceExam()||mViewModel.scienceExamType==Integer.parseInt("4")||
                                        mViewModel.scienceExamType==3||String.valueOf(mViewModel.scienceExamType).equals("7")) {//区分先进
                                    if (mViewModel.isAdvancesTraining()) {
                                        pdata.putString("learnReportType",mViewModel. mLevel==5?"5":"6");
                                    }else {
                                        pdata.putString("learnReportType",mViewModel.scienceExamType!=-1?String.valueOf(mViewModel.scienceExamType):learnReportType);
                                        if (mViewModel.scienceExamType!=-1){//取值专项/归类
                                            pdata.putInt("scienceExamType",mViewModel.scienceExamType);
                                            pdata.putString("chapterID",mViewModel.chapterID);
                                        }
                                    }
                                    pdata.putString("bookId",mBookId);
                                    pdata.putInt("level",mViewModel.mLevel);
                                    pdata.putInt("subject", mViewModel.getSubject());
                                    if (mViewModel.mLevel==6){//点
                                        pdata.putString("parentPointId",mParentPointId);
                                    }

                                }

                                // Per-question times travel on to the correction screen.
                                pdata.putIntArray("seconds",seconds);
                                pdata.putInt("examType",mViewModel.getExamType());
                                pdata.putBoolean("isSync",isSync);
                                SwitchView(ExamCorrectActivity.class, pdata);
                                finish();
                            } else {
                                runOnUiThread(() -> {
                                    dismissLoading();
                                    ShowToast("提交失败,请重试");
                                });
                            }
                        });
                    });
        }
    }


    /**
     * 提交试卷
     * */
    private void saveToIntroduced(String params) {
        // Called only for examType 116. Success deletes the local draft and opens the test report,
        // a server failure toasts its message, and onFinish closes the loading views in every
        // case.
        OkGoUtils.postJson(UrlUtil.saveToIntroduced, params, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                if (loginOut(result)) return;
                try {
                    BaseResponseBean bean = GsonUtils.fromJson(result,BaseResponseBean.class);
                    if (bean.getCode()==200){
                        XySpUtils.deleteLocalTrainData(mViewModel.ExamID);
                        if (mViewModel.examType==116){
                            // 打开测试报告页面
                            TestReportActivity.openActivity(PaperExamActivity.this, mViewModel.ExamID, SubjectBase.GetSubject(Integer.valueOf(mViewModel.Subject)).EName);
                            finish();

                        }

                    }else {
                        ToastUtils.showShort(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }

    // 进阶训练 保存训练结果
    private void advancedSaveTraining(String pointId, int subject, String parentPointId, final int level, final int status) {
        // Builds one item per question with its id, its time from seconds[i], its user answers and
        // its children; userMark is added only for the final save (status 2). getAsJsonArray needs
        // childQuesJson to be a non-null list.
        JsonObject jsonObj = new JsonObject();
        JsonArray itemsArray = new JsonArray();
        List<TrainQues> mQuesList = mViewModel.getQuesList();
        for (int i = 0; i < mQuesList.size(); i++) {
            JsonObject item = new JsonObject();
            item.addProperty("trainingItemId", mQuesList.get(i).trainingItemId);
            if (status == 2) {
                item.addProperty("userMark", mQuesList.get(i).UserMark);
            }
            item.addProperty("trainItemTime", seconds[i]);
            JsonArray userJsonArr = new JsonArray();
            JsonArray useranswerRecord = AppUtils.getUserJson(userJsonArr, mQuesList.get(i).UswerAnswers);
            item.add("userJson", useranswerRecord);

            Gson gson = new Gson();
            JsonElement element = gson.toJsonTree(mViewModel.quesList.get(i).childQuesJson);
            JsonArray jsonArray = element.getAsJsonArray();
            item.add("childQuesJson", jsonArray);
            itemsArray.add(item);
        }
        jsonObj.add("items", itemsArray);
        jsonObj.addProperty("trainingId", mViewModel.ExamID);
        jsonObj.addProperty("trainTime", String.valueOf(mViewModel.time));
        jsonObj.addProperty("status", status);
        jsonObj.addProperty("bookId", pointId);
        jsonObj.addProperty("level", level);
        jsonObj.addProperty("subject", subject);
        // parentPointId is only sent for level 6.
        if (level == 6) {
            jsonObj.addProperty("parentPointId", parentPointId);
        }

        OkGoUtils.postJson(UrlUtil.SAVE_RAISE_TRAINING, GsonUtil.toJson(jsonObj), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String result = response.body();
                    if (loginOut(result)) {
                        return;
                    }
                    JSONObject json = new JSONObject(result);

                    // Only a final save clears local data, records the returned status and opens
                    // the details; a status 1 save ends without further action.
                    if (json.optInt("code") == 200) {
                        if (status != 1) {
                            XySpUtils.deleteLocalTrainData(mViewModel.ExamID);
                            JSONObject data = json.optJSONObject("data");
                            if (data != null) {
                                advancedTrainingStatus = data.optInt("status");
                            }

                            trainingDetails(mViewModel.ExamID);

                            EventBusUtils.getInstance().postRefreshAdvancedChallenge();
                        }
                    } else {
                        ToastUtils.showShort(json.optString("msg"));
                        dismissLoading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.server_side_exception);
                } finally {
                    // The loading views close on every outcome, including right after
                    // trainingDetails starts its own request.
                    dismissLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort(AppUtils.getErrorMsg(response));
                dismissLoading();
            }
        });
    }

    /**
     * 精准练习-保存训练
     */
    public void pointSaveTraining(String pointId, int level, final int saveCount) {
        // Same item layout as the advanced save, plus chapterId and the view model's subject.
        // saveCount 1 is the back-press save and shows no error toasts.
        JsonObject jsonObj = new JsonObject();
        JsonArray itemsArray = new JsonArray();
        List<TrainQues> mQuesList = mViewModel.getQuesList();
        for (int i = 0; i < mQuesList.size(); i++) {
            JsonObject item = new JsonObject();
            item.addProperty("trainingItemId", mQuesList.get(i).trainingItemId);
            if (saveCount == 2) {
                item.addProperty("userMark", mQuesList.get(i).UserMark);
            }
            item.addProperty("trainItemTime", seconds[i]);

            JsonArray userJsonArr = new JsonArray();
            JsonArray useranswerRecord = AppUtils.getUserJson(userJsonArr, mQuesList.get(i).UswerAnswers);
            item.add("userJson", useranswerRecord);

            Gson gson = new Gson();
            JsonElement element = gson.toJsonTree(mViewModel.quesList.get(i).childQuesJson);
            JsonArray jsonArray = element.getAsJsonArray();
            item.add("childQuesJson", jsonArray);
            itemsArray.add(item);
        }
        jsonObj.add("items", itemsArray);
        jsonObj.addProperty("trainingId", mViewModel.ExamID);
        jsonObj.addProperty("trainTime", String.valueOf(mViewModel.time));
        jsonObj.addProperty("status", saveCount);
        jsonObj.addProperty("bookId", pointId);
        jsonObj.addProperty("chapterId", mViewModel.chapterID);
        jsonObj.addProperty("level", level);
        jsonObj.addProperty("subject", mViewModel.getSubject());
        LogUtil.largeLog("ggg----精准练习保存训练：", GsonUtil.toJson(jsonObj));
        OkGoUtils.postJson(UrlUtil.pointSaveTraining, GsonUtil.toJson(jsonObj), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String result = response.body();
                    if (loginOut(result)) {
                        dismissLoading();
                        return;
                    }

                    BaseResponseBean baseResponseBean = GsonUtils.fromJson(result, BaseResponseBean.class);
                    if (baseResponseBean.getCode() == 200) {
                        if (saveCount != 1) {
                            XySpUtils.deleteLocalTrainData(mViewModel.ExamID);
                            trainingDetails(mViewModel.getExamID());
                        }
                    } else {
                        if (saveCount != 1) {
                            ShowToast(baseResponseBean.getMsg());
                        }
                        // A failure whose message contains 训练已完成 still refreshes the point totals.
                        if (baseResponseBean.getMsg().contains("训练已完成")) {
                            EventBusUtils.getInstance().postRefreshPoint();
                        }
                        dismissLoading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ShowToast(getString(R.string.server_side_exception));
                    dismissLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissLoading();
                if (saveCount != 1) {
                    ToastUtils.showShort(AppUtils.getErrorMsg(response));
                }
            }
        });
    }



    /**
     * 保存考试作答数据，status为2时刷新详情，为1时结束页面
     */
    public void saveToAtlas(final int status) {
        // The upload body comes from the view model with scienceExamType as the report type.
        // Status 2 opens details on success, and status 1 finishes the screen in onFinish whatever
        // the outcome.
        String upload = mViewModel.getUploadExamData(status, String.valueOf(mViewModel.scienceExamType));
        OkGoUtils.postJson(UrlUtil.SAVETOATLAS, upload, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String result = response.body();
                    if (loginOut(result)) {
                        dismissLoading();
                        return;
                    }
                    BaseResponseBean baseResponseBean = GsonUtils.fromJson(result, BaseResponseBean.class);
                    if (baseResponseBean.getCode() == 200) {
                        if (status == 2) {
                            XySpUtils.deleteLocalTrainData(mViewModel.ExamID);
                            trainingDetails(mViewModel.ExamID);
                        }
                    } else {
                        if (status == 2) {
                            ToastUtils.showShort(baseResponseBean.getMsg());
                        }
                        dismissLoading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(LauncherApplication.getInstance().getApplicationContext().getString(R.string.server_side_exception));
                    dismissLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (status == 2) {
                    ToastUtils.showShort(AppUtils.getErrorMsg(response));
                }
                dismissLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (status == 1) {
                    finish();
                }
            }
        });
    }

    /**
     * 目录保存
     */
    public void categorySaveTraining(final int status) {
        // Same per-question items as the other saves. The request's status field is the string 2
        // whatever status is passed; the argument only decides whether userMark is added.
        JsonObject jsonObj = new JsonObject();
        JsonArray itemsArray = new JsonArray();
        List<TrainQues> mQuesList = mViewModel.getQuesList();
        for (int i = 0; i < mQuesList.size(); i++) {
            JsonObject item = new JsonObject();
            item.addProperty("trainingItemId", mQuesList.get(i).trainingItemId);
            if (status == 2) {
                item.addProperty("userMark", mQuesList.get(i).UserMark);
            }
            item.addProperty("trainItemTime", seconds[i]);
            JsonArray userJsonArr = new JsonArray();
            JsonArray useranswerRecord = AppUtils.getUserJson(userJsonArr, mQuesList.get(i).UswerAnswers);
            item.add("userJson", useranswerRecord);

            Gson gson = new Gson();
            JsonElement element = gson.toJsonTree(mViewModel.quesList.get(i).childQuesJson);
            JsonArray jsonArray = element.getAsJsonArray();
            item.add("childQuesJson", jsonArray);
            itemsArray.add(item);
        }
        jsonObj.add("items", itemsArray);
        jsonObj.addProperty("trainingId", mViewModel.ExamID);
        jsonObj.addProperty("trainTime", String.valueOf(mViewModel.time));
        jsonObj.addProperty("status", "2");
        jsonObj.addProperty("bookId", mBookId);
        jsonObj.addProperty("subject", mViewModel.getSubject());
        OkGoUtils.postJson(UrlUtil.categorySaveTraining, GsonUtil.toJson(jsonObj), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String result = response.body();

                    if (loginOut(result)) {
                        dismissLoading();
                        return;
                    }

                    BaseResponseBean baseResponseBean = GsonUtils.fromJson(result, BaseResponseBean.class);
                    if (baseResponseBean.getCode() == 200) {
                        XySpUtils.deleteLocalTrainData(mViewModel.ExamID);
                        trainingDetails(mViewModel.ExamID);
                    } else {
                        ToastUtils.showShort(baseResponseBean.getMsg());
                        dismissLoading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(getString(R.string.server_side_exception));
                    dismissLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort(AppUtils.getErrorMsg(response));
                dismissLoading();
            }
        });
    }


    private void submitHomeWork(){
        // The loading view is shown here and closed in this request's onFinish, which runs before
        // any nested report request completes.
        Loading("请稍候", R.drawable.icon_loading_load, true, false);
        // Final homework submit with status 2; back press posts to the same endpoint with status
        // 1.
        OkGoUtils.postJson(UrlUtil.SUBMITASSIGNMENT, mViewModel.getUploadHomeWorkData(2), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                if (loginOut(result)) {
                    return;
                }
                if (!StringHelper.IsNullString(result)) {
                    try {
                        MessageBean messageBean = GsonUtils.fromJson(result, new TypeToken<MessageBean<String>>() {
                        }.getType());
                        if (messageBean.getCode() == 200) {
                            EventBusUtils.getInstance().postRefreshTask();

                            // 所有客观题，直接跳报告
                            if (mViewModel.isAllSystemCorrectable) {
                                // When every question is system-correctable, the report is fetched
                                // and its correctRate shown before the homework report opens.
                                Map<String, String> params = new HashMap<>();
                                params.put("studentPaperId", mViewModel.ExamID);
                                OkGoUtils.get(UrlUtil.REPORT, params, HeadUtils.ProductionHeader(), new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        String result = response.body();
                                        if (loginOut(result)) {
                                            return;
                                        }
                                        if (response != null && result != null) {
                                            try {
                                                JSONObject object = new JSONObject(result);
                                                if (object.optInt("code") == 200) {
                                                    JSONObject jsonExam = object.optJSONObject("data");
                                                    String content = "您的正确率为：" + StringHelper.getProgress(jsonExam.optString("correctRate")) + "%";

                                                    AlertSingle("","本次作业均为客观题，系统已批改！" + content, "", "去查看作业报告",
                                                            true, 0, true, false, new IActionListener<Dialog>() {
                                                                @Override
                                                                public void doAction(View view, Dialog dialog, Object o) {
                                                                    dialog.dismiss();
                                                                    pdata = new Bundle();
                                                                    pdata.putString("title", mViewBinding.tvTitleLeft.getText().toString());
                                                                    pdata.putString("subject", SubjectBase.GetSubject(mViewModel.Subject).EName);
                                                                    pdata.putString("studentPaperId", mViewModel.ExamID);
                                                                    pdata.putString("token", Helper.token);
                                                                    pdata.putString("userID", XySpUtils.getLearnID());
                                                                    // The report data reaches HomeWorkReportActivity
                                                                    // through DataStringOfPaper.
                                                                    DataStringOfPaper.getInstance().setData(jsonExam.toString());
                                                                    SwitchView(HomeWorkReportActivity.class, pdata);
                                                                    LoadingDismiss();
                                                                    finish();
                                                                }
                                                            });
                                                } else {
                                                    Alert("", object.optString("msg"),
                                                            "", "取消", "退出", true, false, (view, dialog, o) -> {
                                                        dialog.dismiss();
                                                        finish();
                                                    }, (view, dialog, o) -> {
                                                        dialog.dismiss();
                                                        finish();
                                                    });
                                                }

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Response<String> response) {
                                        super.onError(response);
                                        if (response != null) {
                                            Log.e("PaperExam", "homework_paperques: " + response.code());
                                            Alert("", "获取作业试题报告失败：" + response.code(),
                                                    "", "取消", "退出", true, false, (view, dialog, o) -> {
                                                dialog.dismiss();
                                                finish();
                                            }, (view, dialog, o) -> {
                                                dialog.dismiss();
                                                finish();
                                            });
                                        }
                                    }
                                });
                            } else {
                                // 非所有客观题
                                if (reviewerType == 0) {
                                    // reviewerType 0 ends with a toast and RESULT_OK. Any other
                                    // value asks the student to self-correct, with different text
                                    // when isAllNotChoice is set.
                                    ShowToast("作业已提交，请等待批改!");
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                        String content = mViewModel.isAllNotChoice ? "此份作业主观题需要你对着答案自己批改哦！" : "此份作业客观题已批改，主观题需要你对着答案自己批改哦！";
                                        if (isFinishing()) {
                                            return;
                                        }
                                        AlertSingle("", content, "", "去批改", true, 0, true, false, (view, dialog1, o1) -> {
                                            dialog1.dismiss();
                                            // The correction screen reads the question data from
                                            // DataStringOfPaper.
                                            DataStringOfPaper.getInstance().setData(mViewModel.getHomeWorkQuesData(2));
                                            pdata = new Bundle();
                                            pdata.putString("userID", XySpUtils.getLearnID());
                                            pdata.putString("examID", mViewModel.ExamID);
                                            pdata.putInt("trainTime", mViewModel.mTime);
                                            pdata.putString("token", Helper.token);
                                            pdata.putString("subject", SubjectBase.GetSubject(mViewModel.Subject).EName);
                                            pdata.putInt("examType", 99);
                                            SwitchView(ExamHomeWorkCorrectActivity.class, pdata);
                                            finish();
                                        });
                                }
                            }
                        } else {
                            // A server failure shows its message and leaves the screen once
                            // acknowledged, unless the activity is already finishing.
                            UIThreadExecutor.runOnUiThread(()->{
                                if (!isFinishing() && !isDestroyed()) {
                                    AlertSingle("", messageBean.getMsg(), "", "退出", true, 0, true, false, new IActionListener<Dialog>() {
                                        @Override
                                        public void doAction(View view, Dialog dialog, Object o) {
                                            dialog.dismiss();
                                            finish();
                                        }
                                    });
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ShowToast(getResources().getString(R.string.server_side_exception));
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort(AppUtils.getErrorMsg(response));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                LoadingDismiss();
            }
        });
    }

    public void trainingDetails(String AdvancesTrainingID) {
        // Fetches the saved training by id after a final save and decides how to reach the report.
        // An empty integral goes straight on; a positive one first plays the points popup and
        // sound, so 5 shows +5; zero or negative goes straight on. A non-numeric integral throws,
        // and the catch turns that into a toast.
        OkGoUtils.get(UrlUtil.TRAININGDETAILS + "?trainingId=" + AdvancesTrainingID, null, HeadUtils.ProductionHeader(), new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    //返回数据集
                    String rt = response.body();
                    if (loginOut(rt)) {
                        //异地登录 不要走失败逻辑
                        return;
                    }
                    DetailsToPointBean trainingDetailsBean = GsonUtils.fromJson(rt, DetailsToPointBean.class);
                    if (trainingDetailsBean.getCode() == 200) {
                        dismissLoading();
                        LogUtil.e("ggg----trainingDetailsBean.getData().getIntegral():"+trainingDetailsBean.getData().getIntegral());
                        if (StringHelper.IsNullString(trainingDetailsBean.getData().getIntegral())) {
                            showIntegralAnimationPopup(trainingDetailsBean);
                        } else if (Integer.parseInt(trainingDetailsBean.getData().getIntegral()) > 0) {
                            IntegralAnimationPopup integralAnimationPopup = new IntegralAnimationPopup(PaperExamActivity.this);
                            integralAnimationPopup.setPopupGravity(Gravity.CENTER);
                            integralAnimationPopup.showPopupWindow();
                            integralAnimationPopup.setTvContent("+" + trainingDetailsBean.getData().getIntegral());
                            MediaPlayerUtil.getInstance().audioClickPlayerPlayer(R.raw.get_points);
                            integralAnimationPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    showIntegralAnimationPopup(trainingDetailsBean);
                                }
                            });
                        } else {
                            showIntegralAnimationPopup(trainingDetailsBean);
                        }

                    } else {
                        ShowToast(trainingDetailsBean.getMsg());
                        dismissLoading();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ShowToast(getString(R.string.server_side_exception));
                    dismissLoading();
                }
            }


            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort(AppUtils.getErrorMsg(response));
                dismissLoading();
            }
        });
    }

    /**
     * Posts a point refresh and stores the details JSON in DataStringOfPaper for the next screen,
     * then routes by exam type.
     */
    private void showIntegralAnimationPopup(DetailsToPointBean trainingDetailsBean) {

        //刷新自己的积分
        EventBusUtils.getInstance().postRefreshPoint();

        DataStringOfPaper.getInstance().setData(GsonUtils.toJson(trainingDetailsBean.getData()));

        // pdata here is the bundle created in jyeooSubmitExam, extended with redo and timing keys
        // for the report.
        if (mViewModel.examType == 30) {
            pdata.putBoolean("hasRedo", true);
            pdata.putBoolean("isIndividuation", isIndividuation);
            pdata.putInt("examType", mViewModel.examType);
            pdata.putIntArray("seconds", seconds);
            if (mViewModel.examType >= 110 && mViewModel.examType <= 115) {
                pdata.putInt("subject", mViewModel.Subject);
                pdata.putString("chapterId", mViewModel.chapterID);
                SwitchView(PaperAnalyzeActivity.class, pdata);
                EventBusUtils.getInstance().refreshRealPaperFragment();
            } else {
                SwitchView(ExamReportActivity.class, pdata);
            }

            finish();
        } else {
            // examType 121 shows a challenge dialog with the item count and correct rate; level
            // and status come from reportJson and default to 1 and 0 when it is missing. Status 1
            // adds the success line, 0 the 80% reminder, and other values nothing.
            if (mViewModel.examType == 121) {
                if (trainingDetailsBean != null) {
                    if (trainingDetailsBean.getData() != null) {
                        LogUtil.largeLog("wzy----exam----detail:", GsonUtils.toJson(trainingDetailsBean));
                        int totalCount = trainingDetailsBean.getData().getItems().size();
                        int dialogLevel = trainingDetailsBean.getData().getReportJson() != null ? trainingDetailsBean.getData().getReportJson().getLevel() : 1;
                        int status = trainingDetailsBean.getData().getReportJson() != null ? trainingDetailsBean.getData().getReportJson().getStatus() : 0;

                        String speak = "";
                        if(status == 1){
                            speak = "恭喜你闯关成功！";
                        }else if(status==0){
                            speak = "80%以上视为闯关成功，请再接再厉，加油！";
                        }

                        showChallengeSuccessDialog("共完成" + totalCount + "道题，正确率" + trainingDetailsBean.getData().getCorrectRate() + "%，" + " " + speak, dialogLevel,status,
                                (action, dialog) -> {
                                    dialog.dismiss();
                                    finishGrammarChallengeWithAction(action, dialogLevel, trainingDetailsBean.getData());
                                });
                    }
                }
            } else if (ExamHelper.isEnglishSpecialTrainingExamType(mViewModel.examType)) {
                //专项训练跳转练习报告
                DataStringOfPaper.getInstance().setData(GsonUtils.toJson(trainingDetailsBean.getData()));
                // English special training opens ExamReportActivity with the source as examType
                // and its buttons hidden.
                pdata.putInt("examType", trainingDetailsBean.getData().getSource());
                pdata.putBoolean("hideButton", true);
                SwitchView(ExamReportActivity.class, pdata);
                finish();
            } else {
                // Remaining types are checked in this order. Liberal sources in non-science
                // subjects get the liberal report. Advanced training adds its save status and uses
                // type 5 or 6. Science exams or scienceExamType 4 use scienceExamType or
                // learnReportType. examType 110 to 115 or scienceExamType 7 opens
                // PaperAnalyzeActivity. Everything else opens ExamReportActivity with examType
                // 300.
                if (mViewModel.isLiberalExam(mViewModel.source) && !SubjectBase.IsScienceSubject(SubjectBase.GetSubject(mViewModel.Subject).Id)) {
                    showReportFragment(GsonUtils.fromJson(DataStringOfPaper.getInstance().getData(), DetailsToPointBean.DataBean.class), "");
                } else if (mViewModel.isAdvancesTraining()) {
                    trainingDetailsBean.getData().setStatus(advancedTrainingStatus);
                    DataStringOfPaper.getInstance().setData(GsonUtils.toJson(trainingDetailsBean.getData()));
                    showReportFragment(GsonUtils.fromJson(DataStringOfPaper.getInstance().getData(), DetailsToPointBean.DataBean.class), mViewModel.mLevel == 5 ? "5" : "6");
                } else if (mViewModel.isScienceExam() || String.valueOf(mViewModel.scienceExamType).equals("4")) {
                    showReportFragment(GsonUtils.fromJson(DataStringOfPaper.getInstance().getData(), DetailsToPointBean.DataBean.class), mViewModel.scienceExamType != -1 ? String.valueOf(mViewModel.scienceExamType) : learnReportType);
                } else if (mViewModel.examType >= 110 && mViewModel.examType <= 115 || String.valueOf(mViewModel.scienceExamType).equals("7")) {
                    pdata.putInt("subject", mViewModel.getSubject());
                    pdata.putString("chapterId", mViewModel.chapterID);
                    pdata.putString("examID", mViewModel.ExamID);
                    SwitchView(PaperAnalyzeActivity.class, pdata);
                    EventBusUtils.getInstance().refreshRealPaperFragment();
                    finish();
                } else {
                    pdata.putInt("examType", 300);
                    // examType 0 sends report type 0; any other uses scienceExamType, or
                    // learnReportType when that is -1.
                    if (mViewModel.examType == 0) {
                        pdata.putString("learnReportType", mViewModel.examType + "");
                    } else {
                        pdata.putString("learnReportType", mViewModel.scienceExamType != -1 ? String.valueOf(mViewModel.scienceExamType) : learnReportType);
                    }
                    if (!StringHelper.IsEmpty(mViewModel.chapterID)) {
                        pdata.putString("chapterId", mViewModel.chapterID);
                    }
                    SwitchView(ExamReportActivity.class, pdata);
                    finish();
                }
            }

        }


    }

    /**
     * Shows one report dialog for the given type, and nothing once the activity is finishing or
     * its state is saved, since a dialog fragment cannot be committed after that.
     */
    private void showReportFragment(DetailsToPointBean.DataBean dataBean, String type) {
        if (isFinishing() || isDestroyed() || getSupportFragmentManager().isDestroyed() || getSupportFragmentManager().isStateSaved()) {
            // 安全检查，避免 FragmentManager 已销毁时的操作
            LogUtil.e("Cannot show dialog - FragmentManager destroyed or state saved");
            return;
        }

        LogUtil.e("==>dataBean: getSource:" + dataBean.getSource() + ", type:" + type);
        // Liberal sources always use LiberalReportFragment, whatever the type.
        if (mViewModel.isLiberalExam(mViewModel.source)) {
            liberalReportFragment = LiberalReportFragment.newInstance(dataBean);
            liberalReportFragment.show(getSupportFragmentManager(), "olympiadFragment");
            liberalReportFragment.setOnClickListenerCallBack(this::finish);
            return;
        }

        // Source 119 forces type 5 unless the caller already passed 5 or 6.
        if (dataBean.getSource() == 119 && !Objects.equals(type, "5") && !Objects.equals(type, "6")) {
            type = "5";
        }

        // An empty type shows no dialog.
        if (!StringHelper.IsNullString(type)) {
            switch (type) {
                case "1":
                case "2":
                case "4":
                    // Type 4 opens the point report in mode 3, and types 1 and 2 in mode 4.
                    dialogFragment = PointSettingReportFragment.newInstance(type.equals("4") ? 3 : 4, dataBean, false);
                    dialogFragment.show(getSupportFragmentManager(), "PointSettingReportFragment");
                    dialogFragment.setOnClickListenerCallBack((action, reportBean) -> {
                        // Report buttons: 1 opens knowledge learning, 7 closes, 3 shows the
                        // upgrade popup when ApiHelper.isEVip and otherwise opens the point video,
                        // 4 and 5 start challenges at levels 2 and 4, and 6 repeats the current
                        // level only when the report lists point items.
                        switch (action) {
                            case 1:
                                int knowledgeType = 1;
                                // A null title, or one containing neither keyword, keeps knowledgeType at
                                // 1.
                                if (dataBean.getTitle() == null || dataBean.getTitle().contains("基础训练")) {
                                    knowledgeType = 1;
                                } else if (dataBean.getTitle().contains("提升训练")) {
                                    knowledgeType = 2;
                                }
                                EventBusUtils.getInstance().postOpenKnowledge(knowledgeType, SubjectBase.GetSubject(mViewModel.Subject).Id, "");
                                finish();
                                break;
                            case 7:
                                finish();
                                break;
                            case 3:
                                if (ApiHelper.isEVip()) {
                                    ApiHelper.showUpgradeMemberPopup(dialogFragment);
                                } else {
                                    PointVideo3Bean bean = new PointVideo3Bean();
                                    bean.setChapterID(mViewModel.chapterID);
                                    bean.setSubjectEName(SubjectBase.GetSubject(mViewModel.Subject).EName);
                                    bean.setLearnReportType(String.valueOf(mViewModel.scienceExamType));
                                    if (dataBean != null) {
                                        bean.setPointIds(dataBean.getPointIds());
                                    }
                                    bean.setLevel(mViewModel.mLevel);
                                    bean.setBookId(mBookId);
                                    PointVideo3Activity.openActivity(this, bean);
                                    finish();
                                }
                                break;
                            case 4:
                                postChallenge(2, dataBean.getPointIds(), true, dataBean);
                                break;
                            case 5:
                                postChallenge(4, dataBean.getPointIds(), true, dataBean);
                                break;
                            case 6:
                                if (dataBean.getReportJson() != null && dataBean.getReportJson().getPointItems() != null && !dataBean.getReportJson().getPointItems().isEmpty()) {
                                    postChallenge(mViewModel.mLevel, dataBean.getPointIds(), true, dataBean);
                                }
                                break;
                        }

                    });
                    // The knowledge refresh is posted as soon as the dialog is shown, before any
                    // button is pressed.
                    EventBusUtils.getInstance().postRefreshKnowledge();
                    break;
                case "5":
                    // Types 5 and 6 show the advanced challenge report in modes 1 and 2; its click
                    // callback finishes the activity.
                    finalReportFragment = AdvancedChallengeReportFragment.newInstance(1, true, dataBean);
                    finalReportFragment.show(getSupportFragmentManager(), "finalReportFragment");
                    finalReportFragment.setOnClickListenerCallBack(this::finish);
                    break;
                case "6":
                    finalReportFragment = AdvancedChallengeReportFragment.newInstance(2, true, dataBean);
                    finalReportFragment.show(getSupportFragmentManager(), "olympiadFragment");
                    finalReportFragment.setOnClickListenerCallBack(this::finish);
                    break;
            }
        }
    }

    /**
     * Handles every view registered in initView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClearWrite:
                // Clearing applies only in SUB_INPUT_TYPE2, the mode whose rows hold NoteViewNew
                // pads, and only for a selected row that is laid out.
                if (mViewModel.inputType == Constants.SUB_INPUT_TYPE2) {
                    if (inputAnswerAdapter != null) {
                        int position = inputAnswerAdapter.getSelectPosition();
                        if (position < 0) {//0满足
                            return;
                        }
                        RecyclerView.ViewHolder viewHolder = mViewBinding.rvAnswerImg.findViewHolderForAdapterPosition(position);
                        if (viewHolder != null) {
                            View view = viewHolder.itemView.findViewById(R.id.noteView);
                            if (view instanceof NoteViewNew) {
                                NoteViewNew noteViewNew = (NoteViewNew) view;
                                noteViewNew.clear(false);
                                for (int i = 0; i < inputAnswerAdapter.getData().size(); i++) {
                                    if (i == inputAnswerAdapter.getSelectPosition()) {
                                        // Besides wiping the pad, clearItemImage deletes the row's
                                        // saved image and empties its answer.
                                        clearItemImage(inputAnswerAdapter.getData().get(i), i);
                                        inputAnswerAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.ivFinish:
                onBackPressed();
                break;
            case R.id.ivHandwriting124:
                // The three essay mode buttons go through switchWritingInputMode124, so existing
                // content can be confirmed before it is lost.
                switchWritingInputMode124(2, this::applyHandwritingInputMode124);
                break;
            case R.id.ivKeyboardInput124:
                switchWritingInputMode124(1, this::applyKeyboardInputMode124);
                break;
            case R.id.ivMagnify124:
                // The enlarged writing dialog calls back into this activity through the
                // WritingHost methods further down.
                PaperWritingFragment writingFragment = PaperWritingFragment.newInstance();
                writingFragment.setWritingHost(this);
                writingFragment.show(getSupportFragmentManager(), "PaperWritingFragment");
                break;
            case R.id.ivTakePhoto124:
                switchWritingInputMode124(3, this::applyTakePhotoInputMode124);
                break;
            case R.id.llDraftEraser:
                // The eraser and pen buttons switch the draft pad's mode and mirror the selection
                // in background, icon and text colours.
                mViewBinding.nvDraft.setMode(NoteView.Mode.ERASER);
                mViewBinding.llDraftWrite.setBackground(null);
                mViewBinding.llDraftEraser.setBackground(ContextCompat.getDrawable(this, R.drawable.selector_draft_bg));
                mViewBinding.ivDraftWrite.setImageResource(R.drawable.icon_exam_write_blue);
                mViewBinding.ivDraftEraser.setImageResource(R.drawable.icon_eraser_blue_white);
                mViewBinding.tvDraftWrite.setTextColor(ContextCompat.getColor(this, R.color.color_5a85ec));
                mViewBinding.tvDraftEraser.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
            case R.id.llDraftWrite:
                mViewBinding.nvDraft.setMode(NoteView.Mode.DRAW);
                mViewBinding.llDraftWrite.setBackground(ContextCompat.getDrawable(this, R.drawable.selector_draft_bg));
                mViewBinding.llDraftEraser.setBackground(null);
                mViewBinding.ivDraftWrite.setImageResource(R.drawable.icon_exam_write_white);
                mViewBinding.ivDraftEraser.setImageResource(R.drawable.icon_eraser_blue);
                mViewBinding.tvDraftWrite.setTextColor(ContextCompat.getColor(this, R.color.white));
                mViewBinding.tvDraftEraser.setTextColor(ContextCompat.getColor(this, R.color.color_5a85ec));
                break;
            case R.id.llEraser:
                // Same toggle as for the draft pad, applied to the answer pad nvWrite.
                mViewBinding.nvWrite.setMode(NoteView.Mode.ERASER);
                mViewBinding.llWrite.setBackground(null);
                mViewBinding.llEraser.setBackground(ContextCompat.getDrawable(this, R.drawable.selector_draft_bg));
                mViewBinding.ivWrite.setImageResource(R.drawable.icon_exam_write_blue);
                mViewBinding.ivEraser.setImageResource(R.drawable.icon_eraser_blue_white);
                mViewBinding.tvWrite.setTextColor(ContextCompat.getColor(this, R.color.color_5a85ec));
                mViewBinding.tvEraser.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
            case R.id.llHandwritingAndTakePhoto:
                showHandwritingTakePhotoReturnAlert();
                break;
            case R.id.llKeyboardInput:
                // Choosing text field input marks the page as already changed, so the per-page
                // default cannot override it.
                mViewModel.isFirstChange = true;
                mViewModel.inputType = Constants.SUB_INPUT_TYPE1;
                setInputStyle(mViewModel.inputType, true);
                break;
            case R.id.llNext:
                // Next either submits on the last page or moves one page on; the label set in
                // onPageScrolled tells which.
                int vpQuesCurrentItem = mViewBinding.vpQues.getCurrentItem();

                if (vpQuesCurrentItem < 0 || vpQuesCurrentItem >= fragments.size() || mViewModel.quesList == null || vpQuesCurrentItem >= mViewModel.quesList.size()) {
                    return;
                }
                // Both last-page labels, the plain one and the AI correction one, lead to
                // submitting.
                if (mViewBinding.tvNext.getText().equals("提交批改") ||
                        mViewBinding.tvNext.getText().equals(getString(R.string.text_submit_ai_correction))) {
                    // On a system-correctable page with rows, images still on local storage must
                    // be uploaded and recognized first, so those rows go to
                    // uploadAndRecognizeInputAnswerImages and submitExam is not called here; with
                    // none, the answers are saved and submitExam runs.
                    if (inputAnswerAdapter != null && !inputAnswerAdapter.getData().isEmpty() && mViewModel.quesList.get(vpQuesCurrentItem).systemCorrectMark == 1) {
                        List<InputAnswerBean> images = inputAnswerAdapter.getData().stream().filter(it -> {
                            //只要不为空，判断其是否是原始路径，原始路径则不上传
                            if (!StringHelper.IsNullString(it.getChildImages()) && it.getChildImages().contains(PathUtil.getPIC_Path(this))) {
                                return true;
                            }
                            return false;
                        }).collect(Collectors.toList());
                        if (images == null || images.size() <= 0) {
                            saveInputAnswer();
                            submitExam();
                        } else {
                            inputAnswerAdapter.setSelectPosition(-1);
                            inputAnswerAdapter.notifyDataSetChanged();
                            uploadAndRecognizeInputAnswerImages(vpQuesCurrentItem, true);
                        }

                    } else {
                        // Otherwise the current answer is saved first. In the callback a pad page
                        // uploads its image and submits afterwards, while photo and essay pages
                        // submit directly.
                        saveInputAnswer();
                        mViewModel.saveUserJson(vpQuesCurrentItem, (view2, o1, o2) -> {
                            if (!isUsePic && !mViewModel.isEnglishWrittenExpression) {
                                uploadWriteImage(vpQuesCurrentItem, true);
                            } else {
                                submitExam();
                            }
                        });
                    }

                    // The last badge is restyled as well, because the page does not change on
                    // submit. Blank questions count as answered when the child count equals the
                    // answersLength size, and other questions when the stored answer is not empty.
                    if (vpQuesCurrentItem < textViews.size() && vpQuesCurrentItem < mViewModel.paperQuesArrayList.size()) {
                        TrainQues trainQues = mViewModel.quesList.get(vpQuesCurrentItem);
                        if (trainQues != null && !((PaperExamFragment) fragments.get(vpQuesCurrentItem)).getIsChoice() && trainQues.systemCorrectMark == 1/*量化大题ui特殊,其他变化依旧*/) {
                            if (trainQues.childQuesJson != null && trainQues.answersLength != null && trainQues.childQuesJson.size() == trainQues.answersLength.size()) {
                                textViews.get(vpQuesCurrentItem).setBackgroundResource(R.drawable.oval_stroke_007fe9_bg);
                                textViews.get(vpQuesCurrentItem).setTextColor(getResources().getColor(R.color.color_007FE9));
                            } else {
                                textViews.get(vpQuesCurrentItem).setBackgroundResource(R.drawable.oval_f1f3f5_bg);
                                textViews.get(vpQuesCurrentItem).setTextColor(getResources().getColor(R.color.color_7F7F7F));
                            }
                        } else {
                            if (!StringHelper.IsEmpty(mViewModel.paperQuesArrayList.get(vpQuesCurrentItem).getUserAnswer())) {
                                textViews.get(vpQuesCurrentItem).setBackgroundResource(R.drawable.oval_stroke_007fe9_bg);
                                textViews.get(vpQuesCurrentItem).setTextColor(getResources().getColor(R.color.color_007FE9));
                            } else {
                                textViews.get(vpQuesCurrentItem).setBackgroundResource(R.drawable.oval_f1f3f5_bg);
                                textViews.get(vpQuesCurrentItem).setTextColor(getResources().getColor(R.color.color_7F7F7F));
                            }
                        }
                    }

                } else {
                    // Moving on: images are recognized while the adapter still exists,
                    // saveInputAnswer then nulls it, and a subjective pad page uploads its image
                    // before the page changes.
                    uploadAndRecognizeInputAnswerImages(vpQuesCurrentItem, false);
                    saveInputAnswer();
                    if (mViewBinding.vpQues.getCurrentItem() < fragments.size() - 1) {
                        int current = mViewBinding.vpQues.getCurrentItem();
                        TrainQues trainQues = mViewModel.quesList.get(vpQuesCurrentItem);
                        if (ques_cate != null && current < ques_cate.size() && trainQues != null) {
                            int cate = ques_cate.get(current);
                            if (cate != 1 && cate != 3 && trainQues.systemCorrectMark != 1) {
                                uploadWriteImage(current, false);
                            }
                        }
                        // The old badge is restyled after the move, so it leaves the filled
                        // current style.
                        mViewBinding.vpQues.setCurrentItem(current + 1, false);
                        setSeqStatus(current);
                    }
                }

                break;
            case R.id.llWrite:
                mViewBinding.nvWrite.setMode(NoteView.Mode.DRAW);
                mViewBinding.llWrite.setBackground(ContextCompat.getDrawable(this, R.drawable.selector_draft_bg));
                mViewBinding.llEraser.setBackground(null);
                mViewBinding.ivWrite.setImageResource(R.drawable.icon_exam_write_white);
                mViewBinding.ivEraser.setImageResource(R.drawable.icon_eraser_blue);
                mViewBinding.tvWrite.setTextColor(ContextCompat.getColor(this, R.color.white));
                mViewBinding.tvEraser.setTextColor(ContextCompat.getColor(this, R.color.color_5a85ec));
                break;
            case R.id.llWriteInput:
                mViewModel.inputType = Constants.SUB_INPUT_TYPE2;
                setInputStyle(mViewModel.inputType, true);
                break;
            case R.id.tv_pre:
                // Previous uploads the current pad, which does nothing without ink, restyles the
                // badge by whether a real answer exists (-1 counts as none), then moves back one
                // page.
                if (mViewBinding.vpQues.getCurrentItem() > 0) {
                    int current = mViewBinding.vpQues.getCurrentItem();
                    uploadWriteImage(current, false);
                    if (current < textViews.size()) {
                        if (mViewModel.paperQuesArrayList != null && current < mViewModel.paperQuesArrayList.size()) {
                            if (!StringHelper.IsEmpty(mViewModel.paperQuesArrayList.get(current).getUserAnswer()) && !mViewModel.paperQuesArrayList.get(current).getUserAnswer().equals("-1")) {
                                textViews.get(current).setBackgroundResource(R.drawable.oval_stroke_007fe9_bg);
                                textViews.get(current).setTextColor(getResources().getColor(R.color.color_007FE9));
                            } else {
                                textViews.get(current).setBackgroundResource(R.drawable.oval_f1f3f5_bg);
                                textViews.get(current).setTextColor(getResources().getColor(R.color.color_7F7F7F));
                            }
                        }
                    }
                    mViewBinding.vpQues.setCurrentItem(current - 1, false);
                }


                break;
            case R.id.tvDownload:
                // Download type 2 is used for examType 99 and type 1 otherwise; the popup is
                // reused after the first tap.
                if (this.examDownloadPopup == null) {
                    this.examDownloadPopup = new ExamDownloadPopup(this, mViewModel.ExamID, mViewModel.examType == 99 ? 2 : 1);
                    this.examDownloadPopup.setPopupGravity(Gravity.CENTER);
                    this.examDownloadPopup.showPopupWindow();
                } else {
                    this.examDownloadPopup.showPopupWindow();
                }
                break;
            case R.id.tvCloseDraft:
                mViewBinding.draftGroup.setVisibility(View.GONE);
                break;
            case R.id.tvStartRecognize:
                onWritingStartRecognize(mViewBinding.nvWrite);
                break;
            case R.id.tv_clean:
                mViewBinding.nvWrite.clear(false);
                break;
            case R.id.tv_draft_clean:
                mViewBinding.nvDraft.clear(false);
                break;
            case R.id.tv_draft:
                if (mViewBinding.draftGroup.getVisibility() != View.VISIBLE) {
                    mViewBinding.draftGroup.setVisibility(View.VISIBLE);
                } else {
                    mViewBinding.draftGroup.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_answer_pre:
                // Sheets run from 1 to 5; the current sheet is uploaded before addAnswerPage saves
                // it and loads the target sheet.
                if (current_pic_page == 1) {//已是第一页
                    return;
                }
                uploadWriteImage(mViewBinding.vpQues.getCurrentItem(), false);
                addAnswerPage(current_pic_page - 1);
                break;
            case R.id.iv_answer_next:
                if (current_pic_page == 5) {
                    ShowLongToast("您有5页手写纸，请合理安排");
                    return;
                }
                uploadWriteImage(mViewBinding.vpQues.getCurrentItem(), false);
                addAnswerPage(current_pic_page + 1);
                break;
            case R.id.iv_draft_cancel:
                mViewBinding.draftGroup.setVisibility(View.GONE);
                // Advanced training shows the allowed-duration line again when the draft closes.
                if (mViewModel.isAdvancesTraining()) {
                    mViewBinding.tvCurrentTime.setVisibility(View.VISIBLE);
                    mViewBinding.lineView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ivWritePre:
                // prevStep and nextStep act on the selected row's NoteViewNew, and only in
                // SUB_INPUT_TYPE2 with a laid-out row.
                if (mViewModel.inputType == Constants.SUB_INPUT_TYPE2) {
                    if (inputAnswerAdapter != null) {
                        int position = inputAnswerAdapter.getSelectPosition();
                        if (position < 0) {//0满足
                            return;
                        }
                        RecyclerView.ViewHolder viewHolder = mViewBinding.rvAnswerImg.findViewHolderForAdapterPosition(position);
                        if (viewHolder != null) {
                            View view = viewHolder.itemView.findViewById(R.id.noteView);
                            if (view instanceof NoteViewNew) {
                                NoteViewNew noteViewNew = (NoteViewNew) view;
                                noteViewNew.prevStep();
                            }
                        }
                    }
                }
                break;
            case R.id.ivWriteNext:
                if (mViewModel.inputType == Constants.SUB_INPUT_TYPE2) {
                    if (inputAnswerAdapter != null) {
                        int position = inputAnswerAdapter.getSelectPosition();
                        if (position < 0) {//0满足
                            return;
                        }
                        RecyclerView.ViewHolder viewHolder = mViewBinding.rvAnswerImg.findViewHolderForAdapterPosition(position);
                        if (viewHolder != null) {
                            View view = viewHolder.itemView.findViewById(R.id.noteView);
                            if (view instanceof NoteViewNew) {
                                NoteViewNew noteViewNew = (NoteViewNew) view;
                                noteViewNew.nextStep();
                            }
                        }
                    }
                }
                break;
            case R.id.ivUploadImage:
                // If the pad already has ink and photos are not in use, the user must confirm that
                // uploaded answers replace the handwriting; otherwise at most five photos are
                // allowed, counted from picList.
                if (mViewBinding.nvWrite.getIsContent() && !isUsePic) {
                    Alert("", "采用上传解答则不会使用屏幕\n手写内容", "", "取消", "确定",
                            true, false,
                            (v1, dialog, data1) -> dialog.dismiss(),
                            (v1, dialog, data1) -> {
                                dialog.dismiss();
                                new PhotoTypeSelectDialog(this, type -> {
                                    switch (type) {
                                        case 1://从相册获取
                                            getPicFromAlbm();
                                            break;
                                        case 2://照相
                                            openCamera();
                                            break;
                                    }
                                }).show();
                            });
                } else {
                    if (picList.size() < 5) {
                        new PhotoTypeSelectDialog(this, type -> {
                            switch (type) {
                                case 1://从相册获取
                                    getPicFromAlbm();
                                    break;
                                case 2://照相
                                    openCamera();
                                    break;
                            }
                        }).show();
                    } else {

                        ShowToast("最多只能上传5张图片！");
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * The row image lives at <picture folder>/<learnID>_<examId>/<quesId>_<row>.png. Only when
     * that file exists are the file, the row's image and text, and the fragment's blank cleared.
     */
    private void clearItemImage(InputAnswerBean it, int i) {

        String item_path = PathUtil.getPIC_Path(PaperExamActivity.this) + File.separator + XySpUtils.getLearnID() + "_" + it.getExamId();
        String path = item_path + File.separator + it.getQuesId() + "_" + i + ".png";
        if (FileUtil.fileIsExists(path)) {
            FileUtil.delFile(path);
            it.setChildImages("");
            it.setChildUserJson("");
            int current = mViewBinding.vpQues.getCurrentItem();
            int seq = it.getSeq();
            mViewBinding.vpQues.post(() -> {
                if (current >= 0 && current < fragments.size() && fragments.get(current) instanceof PaperExamFragment) {
                    PaperExamFragment fragment = (PaperExamFragment) fragments.get(current);
                    fragment.setBlankValue(seq, "");
                }
            });
        }
    }

    /**
     * SUB_INPUT_TYPE2 selects pad input: it styles the toggle, hides both keypads, reattaches the
     * content to the parent bottom and switches the adapter. Any other type selects text field
     * input: pending local images are recognized first, then the adapter switches.
     */
    private void setInputStyle(int type, boolean formSeq) {
        LogUtil.e("ggg---setInputStyle:" + type);
        if (type == Constants.SUB_INPUT_TYPE2) {
            mViewBinding.llKeyboardInput.setBackground(null);
            mViewBinding.llWriteInput.setBackground(ContextCompat.getDrawable(this, R.drawable.selector_draft_bg));

            mViewBinding.ivKeyboardInput.setImageResource(R.drawable.ic_keyboard_input);
            mViewBinding.tvKeyboardInput.setTextColor(ContextCompat.getColor(this, R.color.color_5a85ec));

            mViewBinding.ivWriteInput.setImageResource(R.drawable.icon_exam_write_white);
            mViewBinding.tvWriteInput.setTextColor(ContextCompat.getColor(this, R.color.white));


            mViewBinding.customKeyboardView.setVisibility(View.GONE);
            mViewBinding.tvKeyboardMore.setVisibility(View.GONE);

            updateContentConstraintForKeyboard(false);
            KeyboardUtils.hideSoftInput(this);
            if (inputAnswerAdapter != null) {
                inputAnswerAdapter.setInputType(type);
                inputAnswerAdapter.notifyDataSetChanged();
            }
        } else {
            imageOCR();
            mViewBinding.llKeyboardInput.setBackground(ContextCompat.getDrawable(this, R.drawable.selector_draft_bg));
            mViewBinding.llWriteInput.setBackground(null);

            mViewBinding.ivKeyboardInput.setImageResource(R.drawable.ic_keyboard_input_white);
            mViewBinding.tvKeyboardInput.setTextColor(ContextCompat.getColor(this, R.color.white));

            mViewBinding.ivWriteInput.setImageResource(R.drawable.icon_exam_write_blue);
            mViewBinding.tvWriteInput.setTextColor(ContextCompat.getColor(this, R.color.color_5a85ec));


            // A call from a row switches the adapter only if a row is selected. A call from the
            // toggle (formSeq) focuses the selected row, which focusEditText skips when none is
            // selected.
            if (inputAnswerAdapter != null && inputAnswerAdapter.getSelectPosition() != -1 && !formSeq) {
                inputAnswerAdapter.setInputType(type);
                inputAnswerAdapter.notifyDataSetChanged();
            } else if (inputAnswerAdapter != null && formSeq) {
                focusEditText(inputAnswerAdapter.getSelectPosition());
                inputAnswerAdapter.setInputType(type);
                inputAnswerAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * 安全地把照片墙适配器绑定到回答 RecyclerView。
     */
    private void bindPicAdapterToAnswerRecyclerSafely() {
        // Scrolling is stopped before the layout manager and adapter are swapped, and the grid
        // shows three columns.
        if (picAdapter == null || mViewBinding == null || mViewBinding.rvAnswerImg == null) {
            return;
        }
        mViewBinding.rvAnswerImg.stopScroll();
        mViewBinding.rvAnswerImg.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        mViewBinding.rvAnswerImg.setAdapter(picAdapter);
        picAdapter.setList(picList);
    }

    /**
     * Sets up the three-column photo grid; tapping a photo previews it and tapping its delete icon
     * removes it.
     */
    private void initPicAdapter() {
        mViewBinding.rvAnswerImg.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        picAdapter = new HomeWorkPicAdapter(R.layout.item_home_work_pic, picList, true);
        mViewBinding.rvAnswerImg.setAdapter(picAdapter);
        picAdapter.addChildClickViewIds(R.id.iv_del_pic);
        picAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> ShowImage(picAdapter.getData().get(i)));
        picAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            if (view.getId() == R.id.iv_del_pic) {
                if (picList == null || i < 0 || i >= picList.size()) {
                    return;
                }
                //更新本地和显示的图片列表
                final String delPath = picAdapter.getData().get(i);
                final int currentPos = mViewBinding.vpQues.getCurrentItem();
                if (mViewModel.quesList == null || currentPos < 0 || currentPos >= mViewModel.quesList.size()) {
                    return;
                }
                TrainQues trainQues = mViewModel.quesList.get(currentPos);
                if (trainQues == null || trainQues.UswerAnswers == null) {
                    return;
                }
                // The path is removed from the question's answers and from the grid. When the grid
                // empties, the page returns to pad mode, deletes its saved pad images and clears
                // all answers.
                trainQues.UswerAnswers.removeIf(delPath::equals);
                picAdapter.getData().removeIf(delPath::equals);
                picAdapter.notifyDataSetChanged();
                if (picAdapter.getData().isEmpty()) {
                    isUsePic = false;
                    mViewBinding.writeGroup.setVisibility(View.VISIBLE);
                    mViewBinding.writePaperGroup.setVisibility(View.VISIBLE);
                    mViewBinding.rvAnswerImg.setVisibility(View.GONE);
                    mViewBinding.nvWrite.setVisibility(View.VISIBLE);
                    deleteCurrentImage();
                    trainQues.UswerAnswers.clear();
                }
            }
        });


    }


    /**
     * 写作页用户答案
     */
    public void setUserAnswersPic(int imgeAnswerCount) {
        // Nothing is saved for Cate 1 or 3, for drafts or for an empty pad. The pad goes to
        // <index>[_sheet].png for the current page, and it is cleared only if saveCurrentBitmap
        // reports success.
        if (imgeAnswerCount == 1 || imgeAnswerCount == 3 || isDraft || !mViewBinding.nvWrite.getIsContent()) {
            return;
        }
        String pageStr = "";
        if (current_pic_page > 1) {
            pageStr = "_" + current_pic_page;
        }
        FileUtil.creatFilePath(PathUtil.getPIC_Path(this) + File.separator + mViewModel.userID + "_" + mViewModel.ExamID);
        int index = mViewBinding.vpQues.getCurrentItem();
        String filePath = PathUtil.getPIC_Path(this) + File.separator + mViewModel.userID + "_" + mViewModel.ExamID + File.separator + index + pageStr + ".png";
        PhotoUtil.compressAndSaveBitmap(filePath, mViewBinding.nvWrite.getCurrentNoteBitmap(), 200f);
        boolean result = mViewBinding.nvWrite.saveCurrentBitmap(filePath);
        if (result) {
            mViewBinding.nvWrite.clear(true);
        }
    }

    private void deleteCurrentImage() {
        // getNotePicPage receives the page index plus one while getNotePic receives the index
        // itself; every path returned is deleted.
        mViewBinding.nvWrite.clear(false);
        int page = getNotePicPage(mViewModel.userID, mViewModel.ExamID, mViewBinding.vpQues.getCurrentItem() + 1);
        List<String> paths = getNotePic(mViewModel.userID, mViewModel.ExamID, mViewBinding.vpQues.getCurrentItem(), page);
        if (paths != null) {
            paths.forEach(path -> {
                FileUtil.delFile(path);
            });
        }
    }

    /**
     * With no ink, a draft or photos in use, nothing is uploaded, but a requested submit still
     * happens. Otherwise the pad is saved locally and uploaded under the same relative name: page
     * 4, sheet 2 saves 4_2.png and uploads <userID>_<ExamID>/4_2.png.
     */
    private void uploadWriteImage(int index, boolean isSubmitExam) {
        String pageStr = "";
        if (current_pic_page > 1) {
            pageStr = "_" + current_pic_page;
        }
        if (!mViewBinding.nvWrite.getIsContent() || isDraft || isUsePic) {
            if (isSubmitExam) {
                submitExam();
            }
            return;
        }
        FileUtil.creatFilePath(PathUtil.getPIC_Path(this) + File.separator + mViewModel.userID + "_" + mViewModel.ExamID);
        String filePath = PathUtil.getPIC_Path(this) + File.separator + mViewModel.userID + "_" + mViewModel.ExamID + File.separator + index + pageStr + ".png";
        PhotoUtil.compressAndSaveBitmap(filePath, mViewBinding.nvWrite.getCurrentNoteBitmap(), 200f);
        String remoteFileName = mViewModel.userID + "_" + mViewModel.ExamID + File.separator + index + pageStr + ".png";
        uploadImage(remoteFileName, filePath, index, isSubmitExam);
    }

    private void uploadImage(String remoteFileName, String filePath, int index, boolean isSubmitExam) {
        // The upload starts on the UI thread, and its callbacks update the answers, the badge and
        // the grid.
        UIThreadExecutor.runOnUiThread(() -> {
            HuaweiObsUploader.uploadFile(remoteFileName, filePath, new HuaweiObsUploader.UploadCallback() {
                @Override
                public void onSuccess(String fileURL) {
                    // The URL is removed from picList first, so it can never be listed twice.
                    picList.removeIf(fileURL::equals);

                    //文件名中第一个 _ 之前（没有 _ 时为扩展名之前）是题目序号，从0开始
                    File file = new File(filePath);
                    String imgName = file.getName();
                    String curExamImgName = "";
                    // For example 3_2.png and 3_true.png both yield 3, and 3.png yields 3; that
                    // number is compared with lastPosition below.
                    if (imgName.contains("_")) {
                        curExamImgName = imgName.substring(0, imgName.indexOf("_"));
                    } else {
                        curExamImgName = imgName.substring(0, imgName.lastIndexOf("."));
                    }

                    TrainQues ques = mViewModel.quesList.get(index);
                    // The URL is recorded once in that question's answers, whichever page is on
                    // screen now.
                    ques.UswerAnswers.removeIf(s->"".equals(s));
                    if (!ques.UswerAnswers.contains(fileURL)) {
                        ques.UswerAnswers.add(fileURL);
                    }
                    // Only uploads for the page last shown reach the grid, so an upload that
                    // finishes after a page change does not appear on another page.
                    if (Objects.equals(curExamImgName, "" + mViewModel.lastPosition)) {
                        picList.add(fileURL);
                    }
                    LogUtil.e("ggg---picList.size:" + picList.size());

                    setSeqStatus(index);
                    mViewBinding.rvAnswerImg.post(() -> {
                        // The grid replaces the pad only while the page is in photo mode.
                        if (!isFinishing() && isUsePic && picAdapter != null) {
                            mViewBinding.writeGroup.setVisibility(View.INVISIBLE);
                            mViewBinding.writePaperGroup.setVisibility(View.GONE);
                            bindPicAdapterToAnswerRecyclerSafely();
                            mViewBinding.rvAnswerImg.setVisibility(View.VISIBLE);
                        }
                        if (isSubmitExam) {
                            submitExam();
                        }
                    });
                }

                @Override
                public void onFailure(Exception e) {
                    ShowToast("上传图片失败");
                    // A failed upload still submits when asked, so submitting does not wait for a
                    // working upload.
                    if (isSubmitExam) {
                        submitExam();
                    }
                }
            });
        });
    }


    /**
     * 构建闯关信息，isQuit 为 true 时通过 EventBus 发出并关闭页面
     *
     * @param level
     * @param pointList
     * @param isQuit
     * @param bean
     */
    private void postChallenge(int level, List<String> pointList, boolean isQuit, DetailsToPointBean.DataBean bean) {
        // All fields come from the report data except level, points and report type; nothing is
        // posted unless isQuit is true.
        ChallengeBean challengeBean = new ChallengeBean();
        challengeBean.setLevel(level);
        challengeBean.setPointIds(pointList);
        challengeBean.setBookId(bean.getBookId());
        challengeBean.setSubjectId(bean.getSubject());
        challengeBean.setChapterId(bean.getSourceId());
        challengeBean.setLearnReportType(String.valueOf(mViewModel.scienceExamType));
        if (isQuit) {
            EventBusUtils.getInstance().postChallenge(challengeBean);
            finish();
        }
    }

    /**
     * 手写纸回调
     *
     * @param current_pic_page
     */
    public void addAnswerPage(int current_pic_page) {
        // The parameter is the target sheet; this.current_pic_page still holds the sheet being
        // left. Ink on that sheet is saved under its file name and the page's answer marked -1; an
        // empty sheet has its old file deleted and the matching key removed. Example: leaving
        // sheet 1 for 2 on page 3 saves 3.png and loads 3_2.png.
        String currentPageShow = "";
        if (this.current_pic_page > 1) {
            currentPageShow = "_" + this.current_pic_page;
        }
        int position = mViewBinding.vpQues.getCurrentItem();
        if (mViewBinding.nvWrite.getIsContent() && !isDraft) {
            FileUtil.creatFilePath(PathUtil.getPIC_Path(PaperExamActivity.this) + File.separator + mViewModel.userID + "_" + mViewModel.ExamID);
            String path = PathUtil.getPIC_Path(PaperExamActivity.this) + File.separator + mViewModel.userID + "_" + mViewModel.ExamID + File.separator + position + currentPageShow + ".png";
            PhotoUtil.compressAndSaveBitmap(path, mViewBinding.nvWrite.getCurrentNoteBitmap(), 200f);
            mViewModel.paperQuesArrayList.get(mViewBinding.vpQues.getCurrentItem()).setUserAnswer("-1");

        } else if (!isDraft) {
            String clearedPath = PathUtil.getPIC_Path(PaperExamActivity.this) + File.separator + mViewModel.userID + "_" + mViewModel.ExamID + File.separator + position + currentPageShow + ".png";
            if (FileUtil.fileIsExists(clearedPath)) {
                FileUtil.delFile(clearedPath);
                String clearedKey = mViewModel.userID + "_" + mViewModel.ExamID + File.separator + position + currentPageShow + ".png";
                mViewModel.quesList.get(position).UswerAnswers.remove(clearedKey);
                picList.remove(clearedKey);
            }
        }
        String pageStr = "";
        if (current_pic_page > 1) {
            pageStr = "_" + current_pic_page;
        }
        String path = PathUtil.getPIC_Path(PaperExamActivity.this) + File.separator + mViewModel.userID + "_" + mViewModel.ExamID + File.separator + position + pageStr + ".png";
        if (FileUtil.fileIsExists(path)) {
            mViewBinding.nvWrite.clear(false);
            mViewBinding.nvWrite.showExistPage(path);
        }else {
            mViewBinding.nvWrite.clear(false);
        }
        // The field is updated last because the save above needed the old sheet number.
        this.current_pic_page = current_pic_page;
        mViewBinding.tvWritePaperCount.setText("手写纸：" + this.current_pic_page + "/5");
    }

    /**
     * 保存当前题目的输入答案
     */
    private void saveInputAnswer() {
        // Copies the current adapter rows, the same bean objects, into the question's
        // childQuesJson, then drops both adapters. Callers that still need the rows, such as
        // uploadAndRecognizeInputAnswerImages, must run before this.
        if (inputAnswerAdapter != null) {
            int position = mViewBinding.vpQues.getCurrentItem();
            if (mViewModel.quesList != null && position >= 0 && position < mViewModel.quesList.size()) {
                TrainQues trainQues = mViewModel.quesList.get(position);
                if (trainQues != null){
                    if (trainQues.childQuesJson == null){
                        trainQues.childQuesJson = new ArrayList<>();
                    }
                    trainQues.childQuesJson.clear();
                    for (InputAnswerBean bean : inputAnswerAdapter.getData()){
                        trainQues.childQuesJson.add(bean);
                    }
                }
            }
            inputAnswerAdapter = null;
        }
        judgmentAdapter = null;
        judgmentSeq = 1;
    }


    /**
     * 顺序状态设置
     */
    private void setSeqStatus(int index) {
        // Restyles one badge from its question's answers, after stripping empty and -1 entries.
        if (mViewModel == null || mViewModel.quesList == null || index < 0 || index >= mViewModel.quesList.size() || index >= textViews.size() || index >= bgViews.size()) {
            return;
        }
        TrainQues trainQues = mViewModel.quesList.get(index);
        if (trainQues == null) {
            return;
        }
        if (trainQues.UswerAnswers != null){
            trainQues.UswerAnswers.removeIf(s->"".equals(s));
            trainQues.UswerAnswers.removeIf(s->"-1".equals(s));
        }
        // System-correctable blank questions count as answered only when every child has text.
        // Other questions show the filled style if current, the answered style if UswerAnswers is
        // non-empty, and the unanswered style otherwise.
        if (!trainQues.QT_Is_Choice() && trainQues.systemCorrectMark == 1) {
            boolean hasNullChild = trainQues.childQuesJson != null && trainQues.childQuesJson.stream().anyMatch(s -> s == null || StringHelper.IsNullString(s.getChildUserJson()));
            if (trainQues.childQuesJson == null || trainQues.childQuesJson.isEmpty() || hasNullChild) {
                textViews.get(index).setBackgroundResource(R.drawable.oval_f1f3f5_bg);
                textViews.get(index).setTextColor(getResources().getColor(R.color.color_7F7F7F));
            } else {
                textViews.get(index).setBackgroundResource(R.drawable.oval_stroke_007fe9_bg);
                textViews.get(index).setTextColor(getResources().getColor(R.color.color_007FE9));
            }
        } else {
            if (index == mViewBinding.vpQues.getCurrentItem()) {
                textViews.get(index).setBackgroundResource(R.drawable.oval_007fe9_bg);
                textViews.get(index).setTextColor(getResources().getColor(R.color.white));
            } else {
                if (trainQues.UswerAnswers != null && !trainQues.UswerAnswers.isEmpty()) {
                    textViews.get(index).setBackgroundResource(R.drawable.oval_stroke_007fe9_bg);
                    textViews.get(index).setTextColor(getResources().getColor(R.color.color_007FE9));
                } else {
                    textViews.get(index).setBackgroundResource(R.drawable.oval_f1f3f5_bg);
                    textViews.get(index).setTextColor(getResources().getColor(R.color.color_7F7F7F));
                }
            }
        }
        // The highlight under the badge is hidden in every case; onPageScrolled shows it again for
        // the new page.
        bgViews.get(index).setVisibility(View.INVISIBLE);
    }


    /**
     * Showing while already visible is a no-op; any stale instance is dismissed before a new one
     * is built.
     */
    private void showGenerateReportPopup() {
        if (submitLoadingPopup != null && submitLoadingPopup.isShowing()) {
            return;
        }
        if (submitLoadingPopup != null) {
            submitLoadingPopup.dismiss();
        }
        submitLoadingPopup = new Cate6SubmitLoadingPopup(this);
        submitLoadingPopup.setPopupGravity(Gravity.CENTER);
        submitLoadingPopup.showPopupWindow();
    }

    private void generateReportPopupDismiss() {
        if (submitLoadingPopup != null) {
            submitLoadingPopup.dismiss();
            submitLoadingPopup = null;
        }
    }

    private void dismissLoading() {
        // Posted to the UI thread, so callers on any thread can use it; it closes all four loading
        // views, each only if present.
        UIThreadExecutor.runOnUiThread(() -> {
            LoadingDismiss();
            generateReportPopupDismiss();
            closeAiLoading();
            closeAiIdentifyingLoading();
        });

    }


    /***
     * 打开相机
     */
    private void openCamera() {
        // Camera capture in landscape. The shot goes to the crop screen with target path
        // <index>[_n]_true.png, where n is the picList size plus one once photos exist, so two
        // photos on page 3 give 3_3_true.png. The cropped path returns through onActivityResult.
        PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null && result.size() > 0) {
                            LocalMedia media = result.get(0);
                            String index = picList.size() > 0 ? "_" + (picList.size() + 1) : "";
                            int position = mViewBinding.vpQues.getCurrentItem();
                            FileUtil.creatFilePath(PathUtil.getPIC_Path(PaperExamActivity.this) + File.separator + mViewModel.userID + "_" + mViewModel.ExamID);
                            String path = PathUtil.getPIC_Path(PaperExamActivity.this) + File.separator + mViewModel.userID + "_" + mViewModel.ExamID + File.separator + position + index + "_true.png";
                            boolean success = CommonCropImageActivity.startForResultFromMedia(PaperExamActivity.this, media, path);
                            if (!success) {
                                ShowToast("图片读取失败，请重试");
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Uses the same file naming as openCamera, for a single gallery pick that returns directly.
     */
    private void getPicFromAlbm() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .setImageEngine(GlideEngine.createGlideEngine())
                .isDisplayCamera(false)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDirectReturnSingle(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null && result.size() > 0) {
                            LocalMedia localMedia = result.get(0);
                            String title = picList.size() > 0 ? "_" + (picList.size() + 1) : "";
                            int currentItem = mViewBinding.vpQues.getCurrentItem();
                            FileUtil.creatFilePath(PathUtil.getPIC_Path(PaperExamActivity.this)
                                    + File.separator + mViewModel.userID + "_" + mViewModel.ExamID);
                            String path = PathUtil.getPIC_Path(PaperExamActivity.this)
                                    + File.separator + mViewModel.userID + "_"
                                    + mViewModel.ExamID + File.separator
                                    + currentItem + title + "_true" + ".png";
                            if (!CommonCropImageActivity.startForResultFromMedia(PaperExamActivity.this, localMedia, path)) {
                                ShowToast("图片读取失败，请重试");
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Anchors clContent's bottom to the custom keypad's top while the keypad shows, and to the
     * parent's bottom otherwise; a root that is not a ConstraintLayout is left as is.
     */
    private void updateContentConstraintForKeyboard(boolean show) {
        View root = mViewBinding.getRoot();
        if (!(root instanceof ConstraintLayout)) {
            return;
        }
        ConstraintLayout constraintLayout = (ConstraintLayout) root;
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintLayout);
        if (show) {
            constraintSet.connect(R.id.clContent, ConstraintSet.BOTTOM,
                    R.id.customKeyboardView, ConstraintSet.TOP);
        } else {
            constraintSet.connect(R.id.clContent, ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        }
        constraintSet.applyTo(constraintLayout);
    }

    /**
     * Work is posted so the row's view holder exists, and a row that is not laid out is skipped.
     * Math pages bind the custom keypad to the field and shrink the content, while other subjects
     * open the system keyboard; a second post then places the cursor at the end.
     */
    public void focusEditText(int position) {
        if (mViewBinding.rvAnswerImg == null || position < 0) {
            return;
        }

        mViewBinding.rvAnswerImg.post(() -> {
            RecyclerView.ViewHolder holder = mViewBinding.rvAnswerImg.findViewHolderForAdapterPosition(position);
            if (holder == null) {
                return;
            }

            EditText editText = holder.itemView.findViewById(R.id.editInput);
            editText.setVisibility(View.VISIBLE);
            if (mViewModel.isMath()) {
                mViewBinding.customKeyboardView.bindEditText(editText);
                mViewBinding.customKeyboardView.setVisibility(View.VISIBLE);
                mViewBinding.tvKeyboardMore.setVisibility(View.VISIBLE);
                updateContentConstraintForKeyboard(true);
            } else {
                KeyboardUtils.showSoftInput(editText);
            }

            mViewBinding.rvAnswerImg.scrollToPosition(position);
            editText.post(() -> {
                editText.requestFocus();
                editText.setCursorVisible(true);
                int selectionPosition = editText.getText() != null ? editText.getText().length() : 0;
                editText.setSelection(selectionPosition);
            });
        });
    }

    /**
     * The page is captured before the uploads start, so results land on the page they were made
     * for. Each row with a local image is uploaded under the MD5 of its path and then recognized;
     * no loading view is shown here.
     */
    private void imageOCR() {
        final int pagePos = mViewBinding.vpQues.getCurrentItem();
        if (inputAnswerAdapter == null) {
            return;
        }
        inputAnswerAdapter.getData().forEach(img -> {
            if (!StringHelper.IsNullString(img.getChildImages()) && img.getChildImages().contains(PathUtil.getPIC_Path(this))) {
                String ossPath = EncryptUtils.encryptMD5ToString(img.getChildImages()) + ".png";
                HuaweiObsUploader.uploadFile(ossPath, img.getChildImages(), new HuaweiObsUploader.UploadCallback() {
                    @Override
                    public void onSuccess(String filePath) {
                        LogUtil.e("ggg---上传成功：" + HuaweiObsUploader.getImageBaseUrl(filePath));
                        img.setChildImages(filePath);
                        modelCall(img, pagePos, false);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        ShowToast("图片识别失败");
                    }
                });
            }
        });
    }

    private void modelCall(InputAnswerBean item, int pagePos, boolean isSubmit) {
        // A row without an image only closes the loading views.
        if (item == null || StringHelper.IsNullString(item.getChildImages())) {
            dismissLoading();
            return;
        }
        modelCall(item.getChildImages(), item.getQuesId(), pagePos, isSubmit, item);
    }

    private void modelCall(String childImages, String quesId, int pagePos, boolean isSubmit, InputAnswerBean item) {
        // One image URL per request, with scene 2, capability 1 and streaming off; the question id
        // is sent as the business id.
        ModelCallRequest modelCallRequest = new ModelCallRequest();
        modelCallRequest.setSceneType("2");
        modelCallRequest.setBusinessId(quesId);
        modelCallRequest.setCapabilityType("1");
        modelCallRequest.setLearnId(XySpUtils.getLearnID());
        modelCallRequest.setStream(false);
        modelCallRequest.getImageUrlList().add(childImages);
        OkGoUtils.postJson(UrlUtil.MODEL_CALL, GsonUtils.toJson(modelCallRequest), HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (loginOut(response.body())) {
                    dismissLoading();
                    return;
                }
                try {
                    ModelCallResponse modelCallResponse = GsonUtils.fromJson(response.body(), ModelCallResponse.class);
                    // On code 200 the content becomes display text and is routed: essay pages fill
                    // the essay, and rows fill their blank. Other codes leave the answers
                    // unchanged, and onFinish closes the loading views either way.
                    if (modelCallResponse.getCode() == 200) {
                        String content = null;
                        if (modelCallResponse.getData() != null) {
                            content = modelCallResponse.getData().getContent();
                        }
                        String text = mViewModel.parseModelCallDisplayText(content);
                        if (mViewModel.isEnglishWrittenExpression) {
                            applyModelCallResultForWriting(pagePos, text);
                        } else if (item != null) {
                            applyModelCallResultForInputAnswer(item, pagePos, text);
                        }
                        dismissLoading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort(AppUtils.getErrorMsg(response));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }

    private void applyModelCallResultForWriting(int pagePos, String text) {
        // The text is cut to 3000 characters. setText also triggers the essay watcher, and the
        // lists are then written directly as well.
        text = limitWritingKeyboardText(text);
        mViewBinding.editKeyBoardInput.setText(text);
        if (pagePos < mViewModel.paperQuesArrayList.size()) {
            mViewModel.paperQuesArrayList.get(pagePos).setUserAnswer(text);
        }
        if (pagePos < mViewModel.quesList.size()) {
            mViewModel.quesList.get(pagePos).UswerAnswers.clear();
            mViewModel.quesList.get(pagePos).UswerAnswers.add(text);
            LogUtil.e("ggg---书面表达识别成功：" + mViewModel.quesList.get(pagePos).UswerAnswers.size());
        }
        // In handwriting or photo mode, the result panel replaces the mode menu.
        if (mViewModel.writingInputMode124 == 2 || mViewModel.writingInputMode124 == 3) {
            mViewBinding.menu124.setVisibility(View.INVISIBLE);
            mViewBinding.llHandwritingAndTakePhoto.setVisibility(View.VISIBLE);
            mViewBinding.tvInputTips.setText("以下为手写识别结果， 如有误请自行修改");
        }
        // An open writing dialog receives the text and closes; without one, non-empty text
        // switches to keyboard mode.
        PaperWritingFragment writingFragment = findActivePaperWritingFragment();
        if (writingFragment != null) {
            writingFragment.dismissAfterRecognize(text);
        } else if (!StringHelper.IsNullString(text)) {
            applyKeyboardInputMode124();
        }
    }

    private PaperWritingFragment findActivePaperWritingFragment() {
        // The fragment is looked up by tag; one that is not added, or whose dialog is not showing,
        // counts as absent.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("PaperWritingFragment");
        if (!(fragment instanceof PaperWritingFragment)) {
            return null;
        }
        PaperWritingFragment writingFragment = (PaperWritingFragment) fragment;
        if (!writingFragment.isAdded() || writingFragment.getDialog() == null
                || !writingFragment.getDialog().isShowing()) {
            return null;
        }
        return writingFragment;
    }

    private void applyModelCallResultForInputAnswer(InputAnswerBean item, int pagePos, String text) {
        // The keyboard draft is cleared so the row shows the recognized text.
        item.setKeyboardDraftText("");
        item.setChildUserJson(text);
        LogUtil.e("ggg---图片识别成功：" + item.getChildUserJson());
        int seq = item.getSeq();
        // Fragment and badge updates wait for the pager's next frame, and an empty result changes
        // nothing there.
        mViewBinding.vpQues.post(() -> {
            if (pagePos < 0 || pagePos >= fragments.size()) {
                return;
            }
            if (!StringHelper.IsNullString(text) && fragments.get(pagePos) instanceof PaperExamFragment) {
                ((PaperExamFragment) fragments.get(pagePos)).setBlankValue(seq, text);
                // true when some child answer of the question is still empty
                boolean hasEmpty = mViewModel.quesList.get(pagePos).childQuesJson == null ||
                        mViewModel.quesList.get(pagePos).childQuesJson.stream().anyMatch(c -> c == null ||
                                StringHelper.IsNullString(c.getChildUserJson()));
                // The current page's badge keeps its filled style; other pages turn answered when
                // no child is empty.
                if (pagePos == mViewBinding.vpQues.getCurrentItem()) {
                    return;
                }
                if (pagePos >= textViews.size()) {
                    return;
                }
                if (!hasEmpty) {
                    textViews.get(pagePos).setBackgroundResource(R.drawable.oval_stroke_007fe9_bg);
                    textViews.get(pagePos).setTextColor(getResources().getColor(R.color.color_007FE9));

                } else {
                    textViews.get(pagePos).setBackgroundResource(R.drawable.oval_f1f3f5_bg);
                    textViews.get(pagePos).setTextColor(getResources().getColor(R.color.color_7F7F7F));
                }
            }
        });
    }

    /**
     * Uploads and recognizes each row image that is an existing file under the picture folder,
     * showing the identifying popup for each; rows with remote or missing images are skipped, and
     * a failed upload closes the loading views.
     */
    private void uploadAndRecognizeInputAnswerImages(final int pagePos, final boolean isSubmit) {
        if (inputAnswerAdapter == null) {
            return;
        }
        if (inputAnswerAdapter.getData().isEmpty()) {
            return;
        }
        for (InputAnswerBean item : inputAnswerAdapter.getData()) {
            if (item == null) {
                continue;
            }
            String img = item.getChildImages();
            if (StringHelper.IsNullString(img)) {
                continue;
            }
            LogUtil.e("ggg---img:" + img);
            boolean isLocal = img.contains(PathUtil.getPIC_Path(this));
            img.contains("http");
            if (isLocal && FileUtil.fileIsExists(img)) {
                showAiIdentifyingLoading();
                String ossPath = EncryptUtils.encryptMD5ToString(img) + ".png";
                HuaweiObsUploader.uploadFile(ossPath, img, new HuaweiObsUploader.UploadCallback() {
                    @Override
                    public void onSuccess(String filePath) {
                        item.setChildImages(filePath);
                        modelCall(item, pagePos, isSubmit);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        dismissLoading();
                    }
                });
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving asks first; confirming saves progress with status 1 through the endpoint for the
        // exam type, then finishes.
        Alert("", "当前练习未完成，确定要退出吗？", "(退出后自动为您保存当前练习进度)", "确定退出", "继续答题", true, false,
                new IActionListener<Dialog>() {
                    @Override
                    public void doAction(View v, Dialog obj, Object data) {
                        // Homework posts its status 1 data and finishes without waiting for the
                        // reply.
                        if (mViewModel.examType == 99) {
                            OkGoUtils.postJson(UrlUtil.SUBMITASSIGNMENT, mViewModel.getUploadHomeWorkData(1),
                                    HeadUtils.ProductionHeader(), new StringCallback() {
                                        @Override
                                        public void onSuccess(Response<String> response) {
                                        }
                                    });
                            obj.dismiss();
                            finish();
                        } else {
                            ensureChildQuesJsonFilledForSubmit();
                            // Advanced and point saves also finish at once, so their replies
                            // arrive after the screen has closed.
                            if (mViewModel.isAdvancesTraining()) {
                                advancedSaveTraining(mBookId, mViewModel.getSubject(), mParentPointId, mViewModel.mLevel, 1);
                                obj.dismiss();
                                finish();
                            } else if (mViewModel.scienceExamType == 1 || mViewModel.scienceExamType == 2) {
                                pointSaveTraining(mBookId, mViewModel.mLevel, 1);
                                obj.dismiss();
                                finish();
                            } else if (mViewModel.scienceExamType == 3 || String.valueOf(mViewModel.scienceExamType).equals("7")) {
                                // scienceExamType 3 or 7 only saves the current page through the
                                // view model.
                                mViewModel.saveUserJson(mViewBinding.vpQues.getCurrentItem(), null);
                                obj.dismiss();
                                finish();
                            } else {
                                // Other types finish only after getSaveTrain calls back.
                                ExamService.getSaveTrain(PaperExamActivity.this, mViewModel.ExamID, mViewModel.userID, false,
                                        mViewModel.getExamData(1, "0", false),
                                        (v1, obj1, data2) -> {
                                            obj.dismiss();
                                            finish();
                                        });
                            }
                        }
                    }
                },
                (v, obj, data) -> obj.dismiss());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("zjq_request", resultCode + "");
        // 9101: result of CommonCropImageActivity
        if (requestCode == 9101 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            // The crop screen returns the saved path under result_path.
            String cropPath = data.getStringExtra("result_path");
            handleCroppedImagePath(cropPath);
        }
    }

    /**
     * Essay pages recompress the crop in place and send it to recognition. Other pages switch to
     * photo mode on the first photo, deleting pad images and clearing earlier answers, then
     * compress the crop and upload it.
     */
    private void handleCroppedImagePath(String cropPath) {
        if (StringHelper.IsNullString(cropPath)) {
            return;
        }
        try {
            if (mViewModel.isEnglishWrittenExpression) {
                Bitmap bitmap = BitmapFactory.decodeFile(cropPath);
                if (bitmap != null) {
                    PhotoUtil.compressAndSaveBitmap(cropPath, bitmap, 200.0F);
                }
                recognizeWritingEssayFromImage(cropPath);
                return;
            }
            if (!isUsePic) {
                deleteCurrentImage();
                picList.clear();
                picAdapter.setList(picList);
                TrainQues trainQues = mViewModel.quesList.get(mViewBinding.vpQues.getCurrentItem());
                mViewModel.paperQuesArrayList.get(mViewBinding.vpQues.getCurrentItem()).setUserAnswer("");
                if (trainQues.UswerAnswers != null) {
                    trainQues.UswerAnswers.clear();
                }
                isUsePic = true;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(cropPath);
            PhotoUtil.compressAndSaveBitmap(cropPath, bitmap, 200.0F);
            // The upload name is the MD5 of <userID>_<ExamID>/<current millis>, so every upload
            // name differs; the grid check in uploadImage still uses the crop file's own name.
            UIThreadExecutor.runOnUiThread(() ->
                    uploadImage(EncryptUtils.encryptMD5ToString(mViewModel.userID + "_" + mViewModel.ExamID
                            + "/" + System.currentTimeMillis()) + ".png", cropPath,
                            mViewBinding.vpQues.getCurrentItem(), false));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled and queued ticks are removed so no tick runs after destruction,
        // then the report dialogs are dismissed with state loss allowed.
        super.onDestroy();
        LoadingDismiss();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handlerTimer.removeCallbacksAndMessages(null);

        mViewModel.time = 0;
        try {
            if (dialogFragment != null && dialogFragment.isAdded()) {
                dialogFragment.dismissAllowingStateLoss();
            }
            if (finalReportFragment != null && finalReportFragment.isAdded()) {
                finalReportFragment.dismissAllowingStateLoss();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches are swallowed once the activity is finishing or destroyed.
        if (isFinishing() || isDestroyed()) {
            return false;
        }

        // Only ACTION_DOWN triggers these checks.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focusedView = getCurrentFocus();
            if (mViewModel.isShouldHideKeyboard(focusedView, ev)) {
                KeyboardUtils.hideSoftInput(this);
            }
            // Both helpers report a touch outside their view while it is visible, so the custom
            // keypad closes only when the touch misses both it and the more button; while the more
            // button is hidden the keypad stays open.
            if (isShowCustomKeyBoard(ev)) {
                if (isShowMoreBoard(ev)) {
                    mViewBinding.customKeyboardView.setVisibility(View.GONE);
                    mViewBinding.tvKeyboardMore.setVisibility(View.GONE);
                    KeyboardUtils.hideSoftInput(this);
                    if (inputAnswerAdapter != null) {
                        inputAnswerAdapter.setSelectPosition(-1);
                        inputAnswerAdapter.notifyDataSetChanged();
                    }
                }
            }
            // In pad mode, a touch outside the selected pad and its clear, previous and next
            // buttons ends that row's writing: pending images are recognized and the row is
            // deselected.
            if (mViewModel.inputType == Constants.SUB_INPUT_TYPE2.intValue()) {
                if (inputAnswerAdapter != null && inputAnswerAdapter.getSelectPosition() != -1) {
                    if (!isNoteView(ev) && !isTouchOnWriteControlButtons(ev)) {
                        LogUtil.e("ggg---noteview");
                        imageOCR();
                        inputAnswerAdapter.setSelectPosition(-1);
                        inputAnswerAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
        // A NullPointerException from the view hierarchy is logged and the event is reported as
        // unhandled.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (NullPointerException e) {
            LogUtil.e("PaperExamActivity dispatchTouchEvent NPE:" + e.getMessage());
            return false;
        }
    }

    /**
     * Returns true when the keypad is visible and the raw touch lies outside its screen bounds,
     * with the edges counting as outside. For example, with the keypad's top at 1200 and height
     * 400, rawY 1300 gives false and 1600 gives true.
     */
    private boolean isShowCustomKeyBoard(MotionEvent ev) {
        if (mViewBinding.customKeyboardView.getVisibility() != View.VISIBLE) {
            return false;
        }
        int[] location = {0, 0};
        mViewBinding.customKeyboardView.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int bottom = top + mViewBinding.customKeyboardView.getHeight();
        int right = left + mViewBinding.customKeyboardView.getWidth();
        //不在键盘区域内
        return !(ev.getRawX() > left && ev.getRawX() < right && ev.getRawY() > top && ev.getRawY() < bottom);
    }

    /**
     * Same bounds test for the more button.
     */
    private boolean isShowMoreBoard(MotionEvent ev) {
        if (mViewBinding.tvKeyboardMore.getVisibility() != View.VISIBLE) {
            return false;
        }
        int[] location = {0, 0};
        mViewBinding.tvKeyboardMore.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int bottom = top + mViewBinding.tvKeyboardMore.getHeight();
        int right = left + mViewBinding.tvKeyboardMore.getWidth();
        //不在键盘区域内
        return !(ev.getRawX() > left && ev.getRawX() < right && ev.getRawY() > top && ev.getRawY() < bottom);
    }

    private boolean isTouchOnWriteControlButtons(MotionEvent ev) {
        // Clear, previous and next act on the selected pad, so touching them must not end the
        // writing.
        View[] controls = new View[]{
                mViewBinding.ivClearWrite,
                mViewBinding.ivWritePre,
                mViewBinding.ivWriteNext
        };
        for (View control : controls) {
            if (control.getVisibility() == View.VISIBLE && mViewModel.isTouchInsideView(control, ev)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when the touch hits the visible NoteViewNew of the selected, laid-out row.
     */
    private boolean isNoteView(MotionEvent ev) {
        if (inputAnswerAdapter == null) {
            return false;
        }
        int pos = inputAnswerAdapter.getSelectPosition();
        if (pos < 0) {
            return false;
        }
        RecyclerView.ViewHolder viewHolder = mViewBinding.rvAnswerImg.findViewHolderForAdapterPosition(pos);
        if (viewHolder == null) {
            return false;
        }
        View noteView = viewHolder.itemView.findViewById(R.id.noteView);
        if (!(noteView instanceof NoteViewNew) || noteView.getVisibility() != View.VISIBLE) {
            return false;
        }
        return mViewModel.isTouchInsideView(noteView, ev);
    }

    /**
     * Delegates the dialog button to the shared grammar challenge handler, passing finish as the
     * completion action.
     */
    private void finishGrammarChallengeWithAction(int actionType, int challengeType, DetailsToPointBean.DataBean dataBean) {
        handleGrammarChallengeDialogAction(
                grammarRepository,
                actionType,
                challengeType,
                resolveGrammarChallengePointId(dataBean),
                mViewModel.getSubject(),
                mViewModel.examType,
                this::finish
        );
    }

    /**
     * One fixed file is shared by both sync directions, so each sync overwrites the previous one.
     */
    private String getWritingDialogSyncPath() {
        FileUtil.creatFilePath(PathUtil.getPIC_Path(this));
        return PathUtil.getPIC_Path(this) + File.separator + "paper_writing_dialog_sync.png";
    }

    /**
     * Copies the dialog pad's ink to nvWrite through that file; an empty dialog pad clears
     * nvWrite.
     */
    private void syncDialogNoteToActivity(@Nullable NoteView dialogNoteView) {
        if (dialogNoteView == null || mViewBinding.nvWrite == null) {
            return;
        }
        String filePath = getWritingDialogSyncPath();
        if (dialogNoteView.getIsContent()) {
            PhotoUtil.compressAndSaveBitmap(filePath, dialogNoteView.getCurrentNoteBitmap(), 200);
            mViewBinding.nvWrite.showExistPage(filePath);
        } else {
            mViewBinding.nvWrite.clear(false);
        }
    }

    /**
     * Reverse copy when the dialog opens; an empty nvWrite clears the dialog pad.
     */
    private void syncActivityNoteToDialog(@Nullable NoteView dialogNoteView) {
        if (dialogNoteView == null || mViewBinding.nvWrite == null) {
            return;
        }
        String filePath = getWritingDialogSyncPath();
        if (mViewBinding.nvWrite.getIsContent()) {
            PhotoUtil.compressAndSaveBitmap(filePath, mViewBinding.nvWrite.getCurrentNoteBitmap(), 200);
            dialogNoteView.showExistPage(filePath);
        } else {
            dialogNoteView.clear(false);
        }
    }

    @Override
    public void onWritingDialogOpened(@Nullable NoteView dialogNoteView) {
        syncActivityNoteToDialog(dialogNoteView);
    }

    /**
     * On dismiss both the ink and the keyboard text are kept. Non-empty keyboard text selects
     * keyboard mode, otherwise ink selects handwriting mode, and with neither the mode is
     * unchanged.
     */
    @Override
    public void onWritingDialogDismiss(@Nullable NoteView dialogNoteView, @Nullable String keyboardText) {
        syncDialogNoteToActivity(dialogNoteView);
        saveWritingKeyboardAnswer(keyboardText);
        if (!StringHelper.IsNullString(keyboardText)) {
            applyKeyboardInputMode124();
        } else if (mViewBinding.nvWrite != null && mViewBinding.nvWrite.getIsContent()) {
            applyHandwritingInputMode124();
        }
    }

    @Override
    public void onWritingModeSwitchConfirmed() {
        performHandwritingAndTakePhotoReturn();
    }

    /**
     * The dialog is told not to show sheet paging; the sheet callbacks below are empty and the
     * count text is fixed at 1/5.
     */
    @Override
    public boolean shouldShowWritingDialogWritePaper() {
        return false;
    }

    @Override
    public void onWritingDialogWritePaperPre() {
    }

    @Override
    public void onWritingDialogWritePaperNext() {
    }

    /**
     * Lets the dialog mirror the recognize button; GONE when the views are not available.
     */
    @Override
    public int getTvStartRecognizeVisibility() {
        return mViewBinding != null && mViewBinding.tvStartRecognize != null
                ? mViewBinding.tvStartRecognize.getVisibility() : View.GONE;
    }

    @Override
    public String getWritingDialogWritePaperCountText() {
        return "手写纸：1/5";
    }

    /**
     * Outside the essay panel the mode applies at once. A switch to the current mode also applies
     * at once, except photo mode, which goes on to the content check; with no content nothing
     * asks. Otherwise confirming clears all content first. Example: mode 2 with ink, tapping
     * keyboard asks.
     */
    private void switchWritingInputMode124(int nextMode, Runnable action) {
        if (!mViewModel.isEnglishWrittenExpression) {
            action.run();
            return;
        }
        // 拍照模式（3）即使与当前模式相同也需要确认
        if (nextMode != 3 && resolveWritingInputMode124() == nextMode) {
            action.run();
            return;
        }
        if (!hasWritingInputContent124()) {
            action.run();
            return;
        }
        Alert(
                "",
                "切换作答模式，之前的记录将会丢失",
                "是否继续切换",
                "取消",
                "切换模式",
                true,
                false,
                (view, alertDialog, arg) -> alertDialog.dismiss(),
                (view, alertDialog, arg) -> {
                    alertDialog.dismiss();
                    clearWritingInputContent124();
                    action.run();
                }
        );
    }

    /**
     * The open dialog's mode wins over the view model's.
     */
    private int resolveWritingInputMode124() {
        PaperWritingFragment fragment = findActivePaperWritingFragment();
        if (fragment != null) {
            return fragment.getWritingInputMode();
        }
        return mViewModel.writingInputMode124;
    }

    /**
     * Checks in order the open dialog, the keyboard text, ink on nvWrite and the stored answer,
     * where an empty answer or -1 means none.
     */
    private boolean hasWritingInputContent124() {
        PaperWritingFragment fragment = findActivePaperWritingFragment();
        if (fragment != null && fragment.hasInputContent()) {
            return true;
        }
        if (!StringHelper.IsNullString(getWritingKeyboardText())) {
            return true;
        }
        if (mViewBinding.nvWrite != null && mViewBinding.nvWrite.getIsContent()) {
            return true;
        }
        int pos = mViewBinding.vpQues.getCurrentItem();
        if (pos >= 0 && pos < mViewModel.paperQuesArrayList.size()) {
            String userAnswer = mViewModel.paperQuesArrayList.get(pos).getUserAnswer();
            return !StringHelper.IsNullString(userAnswer) && !"-1".equals(userAnswer);
        }
        return false;
    }

    /**
     * Without content it returns at once; otherwise it asks for confirmation, with the right
     * button tinted red.
     */
    private void showHandwritingTakePhotoReturnAlert() {
        if (!hasWritingInputContent124()) {
            performHandwritingAndTakePhotoReturn();
            return;
        }
        Dialog dialog = Alert(
                "",
                "返回后，识别结果将会丢失\n是否继续返回",
                "",
                "取消",
                "返回",
                true,
                false,
                (view, alertDialog, arg) -> alertDialog.dismiss(),
                (view, alertDialog, arg) -> {
                    alertDialog.dismiss();
                    performHandwritingAndTakePhotoReturn();
                }
        );
        if (dialog != null) {
            TextView right = dialog.findViewById(R.id.dalert_bntright);
            if (right != null) {
                right.setBackgroundResource(R.drawable.edit_frame_radius_red_bg);
            }
        }
    }

    /**
     * Restores the mode menu and the prompt text, then clears all essay content.
     */
    private void performHandwritingAndTakePhotoReturn() {
        mViewBinding.menu124.setVisibility(View.VISIBLE);
        mViewBinding.llHandwritingAndTakePhoto.setVisibility(View.GONE);
        mViewBinding.tvInputTips.setText("请在这里答题");
        clearWritingInputContent124();
    }

    /**
     * setText with an empty string also runs the essay watcher; the lists are still cleared
     * directly, so they end empty even outside the essay panel.
     */
    private void clearWritingInputContent124() {
        mViewBinding.editKeyBoardInput.setText("");
        if (mViewBinding.nvWrite != null) {
            mViewBinding.nvWrite.clear(false);
        }
        deleteCurrentImage();
        int pos = mViewBinding.vpQues.getCurrentItem();
        if (pos >= 0 && pos < mViewModel.paperQuesArrayList.size()) {
            mViewModel.paperQuesArrayList.get(pos).setUserAnswer("");
        }
        if (pos >= 0 && pos < mViewModel.quesList.size()) {
            mViewModel.quesList.get(pos).UswerAnswers.clear();
        }
        PaperWritingFragment fragment = findActivePaperWritingFragment();
        if (fragment != null) {
            fragment.clearInputContent();
        }
    }

    /**
     * Mode 1: the text box is visible, the pad and recognize button are hidden, and the dialog is
     * synced.
     */
    private void applyKeyboardInputMode124() {
        mViewModel.writingInputMode124 = 1;
        mViewBinding.ivKeyboardInput124.setImageResource(R.drawable.ic_keyboard_input_select);
        mViewBinding.ivHandwriting124.setImageResource(R.drawable.ic_handwriting_input);
        mViewBinding.ivTakePhoto124.setImageResource(R.drawable.ic_take_photo_input);
        mViewBinding.writeGroup.setVisibility(View.GONE);
        mViewBinding.llKeyboardInput124.setVisibility(View.VISIBLE);
        mViewBinding.nvWrite.setVisibility(View.GONE);
        mViewBinding.tvStartRecognize.setVisibility(View.GONE);
        syncPaperWritingFragmentInputMode();
    }

    /**
     * Mode 2: the pad and recognize button are visible and the text box hidden.
     */
    private void applyHandwritingInputMode124() {
        mViewModel.writingInputMode124 = 2;
        mViewBinding.ivKeyboardInput124.setImageResource(R.drawable.ic_keyboard_input_unselect);
        mViewBinding.ivHandwriting124.setImageResource(R.drawable.ic_handwriting_input_select);
        mViewBinding.ivTakePhoto124.setImageResource(R.drawable.ic_take_photo_input);
        mViewBinding.writeGroup.setVisibility(View.VISIBLE);
        mViewBinding.llKeyboardInput124.setVisibility(View.GONE);
        mViewBinding.nvWrite.setVisibility(View.VISIBLE);
        mViewBinding.tvStartRecognize.setVisibility(View.VISIBLE);
        syncPaperWritingFragmentInputMode();
    }

    /**
     * Mode 3: the pad and recognize button are hidden, then the photo source dialog opens.
     */
    private void applyTakePhotoInputMode124() {
        mViewModel.writingInputMode124 = 3;
        mViewBinding.ivKeyboardInput124.setImageResource(R.drawable.ic_keyboard_input_unselect);
        mViewBinding.ivHandwriting124.setImageResource(R.drawable.ic_handwriting_input);
        mViewBinding.ivTakePhoto124.setImageResource(R.drawable.ic_take_photo_input_select);
        mViewBinding.writeGroup.setVisibility(View.GONE);
        if (mViewBinding.nvWrite != null) {
            mViewBinding.nvWrite.setVisibility(View.GONE);
        }
        mViewBinding.tvStartRecognize.setVisibility(View.GONE);
        syncPaperWritingFragmentInputMode();
        openWritingPhotoPicker();
    }

    private void bindWritingKeyboardInput() {
        // The filter blocks typing past 3000 characters with a toast; the watcher writes answers
        // only on essay pages.
        mViewBinding.editKeyBoardInput.setFilters(new InputFilter[]{new MaxLengthToastFilter(3000, "可输入长度超长啦，答案不需要输入这么长呢")});
        mViewBinding.editKeyBoardInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mViewModel.isEnglishWrittenExpression) {
                    updateWritingKeyboardAnswerData(s == null ? "" : s.toString());
                }
            }
        });
    }

    /**
     * Stores the essay text for the current page. The helper gets it as is, while UswerAnswers is
     * emptied and only takes non-empty text, so clearing the box makes the page unanswered.
     */
    private void updateWritingKeyboardAnswerData(@Nullable String text) {
        int pos = mViewBinding.vpQues.getCurrentItem();
        if (pos < 0) {
            return;
        }
        if (pos < mViewModel.paperQuesArrayList.size()) {
            mViewModel.paperQuesArrayList.get(pos).setUserAnswer(text);
        }
        if (pos < mViewModel.quesList.size()) {
            mViewModel.quesList.get(pos).UswerAnswers.clear();
            if (!StringHelper.IsNullString(text)) {
                mViewModel.quesList.get(pos).UswerAnswers.add(text);
            }
        }
    }

    private void syncPaperWritingFragmentInputMode() {
        PaperWritingFragment fragment = findActivePaperWritingFragment();
        if (fragment != null) {
            fragment.syncInputModeFromViewModel();
        }
    }

    /**
     * Never null; an empty string means no text.
     */
    @Override
    public String getWritingKeyboardText() {
        return mViewBinding.editKeyBoardInput.getText() == null
                ? ""
                : mViewBinding.editKeyBoardInput.getText().toString();
    }

    /**
     * Cut to 3000 characters, shown in the box and stored even when the page is not an essay page.
     */
    private void saveWritingKeyboardAnswer(@Nullable String text) {
        String savedText = limitWritingKeyboardText(text);
        mViewBinding.editKeyBoardInput.setText(savedText);
        updateWritingKeyboardAnswerData(savedText);
    }

    /**
     * null gives an empty string; longer than 3000 characters shows a toast and keeps the first
     * 3000, so 3500 characters keep 3000.
     */
    private String limitWritingKeyboardText(@Nullable String text) {
        if (text == null) {
            return "";
        }
        if (text.length() <= 3000) {
            return text;
        }
        ToastUtils.showShort("可输入长度超长啦，答案不需要输入这么长呢");
        return text.substring(0, 3000);
    }

    /**
     * Called by the dialog: switches to mode 3 and its icons without hiding the activity's pad,
     * then opens the photo source dialog.
     */
    @Override
    public void onWritingInputModeTakePhoto() {
        mViewModel.writingInputMode124 = 3;
        mViewBinding.ivKeyboardInput124.setImageResource(R.drawable.ic_keyboard_input_unselect);
        mViewBinding.ivHandwriting124.setImageResource(R.drawable.ic_handwriting_input);
        mViewBinding.ivTakePhoto124.setImageResource(R.drawable.ic_take_photo_input_select);
        syncPaperWritingFragmentInputMode();
        openWritingPhotoPicker();
    }

    private void openWritingPhotoPicker() {
        // 1 picks from the gallery, 2 opens the camera, and any other value does nothing.
        new PhotoTypeSelectDialog(this, type -> {
            if (type == 1) {
                getPicFromAlbm();
            } else if (type == 2) {
                openCamera();
            }
        }).show();
    }

    /**
     * Copies the dialog pad first, so recognition reads the latest ink.
     */
    @Override
    public void onWritingStartRecognize(@Nullable NoteView dialogNoteView) {
        syncDialogNoteToActivity(dialogNoteView);
        recognizeWritingEssay();
    }

    private void recognizeWritingEssay() {
        // Without ink a toast asks for handwriting. The essay ink is saved as <index>.png, the
        // same name as that page's first handwriting sheet, and then recognized.
        if (mViewBinding.nvWrite == null || !mViewBinding.nvWrite.getIsContent()) {
            ShowToast("请先手写内容");
            return;
        }
        int mPagePos = mViewBinding.vpQues.getCurrentItem();
        if (mPagePos < 0 || mPagePos >= mViewModel.quesList.size()) {
            return;
        }
        FileUtil.creatFilePath(PathUtil.getPIC_Path(this) + File.separator + mViewModel.userID + "_" + mViewModel.ExamID);
        String path = PathUtil.getPIC_Path(this) + File.separator + mViewModel.userID + "_" + mViewModel.ExamID + File.separator + mPagePos + ".png";
        PhotoUtil.compressAndSaveBitmap(path, mViewBinding.nvWrite.getCurrentNoteBitmap(), 200);
        recognizeWritingEssayFromImage(path);
    }

    /**
     * Uploads the image under the MD5 of its local path and recognizes it with no row, so the
     * result only reaches the essay.
     */
    private void recognizeWritingEssayFromImage(@Nullable String imageUrl) {
        int mPagePos = mViewBinding.vpQues.getCurrentItem();
        if (mPagePos < 0 || mPagePos >= mViewModel.quesList.size()) {
            return;
        }
        if (StringHelper.IsNullString(imageUrl) || !FileUtil.fileIsExists(imageUrl)) {
            ShowToast("图片无效");
            return;
        }
        String quesId = mViewModel.quesList.get(mPagePos).ID;
        showAiIdentifyingLoading();
        HuaweiObsUploader.uploadFile(EncryptUtils.encryptMD5ToString(imageUrl) + ".png", imageUrl, new HuaweiObsUploader.UploadCallback() {
            @Override
            public void onSuccess(String url) {
                modelCall(url, quesId, mPagePos, false, null);
            }

            @Override
            public void onFailure(Exception e) {
                dismissLoading();
                ShowToast("图片识别失败");
            }
        });
    }

    /**
     * A new popup on each call; English training hides its close button, and outside taps never
     * dismiss it.
     */
    private void showAiLoading() {
        correctionPopup = new AiUnderCorrectionPopup(this);
        if (ExamHelper.isEnglishTrainingExamType(mViewModel.examType)) {
            correctionPopup.setCloseGone();
        }
        correctionPopup.setPopupGravity(Gravity.CENTER);
        correctionPopup.setOutSideDismiss(false);
        correctionPopup.showPopupWindow();
    }

    private void showAiIdentifyingLoading() {
        // While the writing dialog is open its own loading view is used; otherwise only one popup
        // shows at a time.
        PaperWritingFragment fragment = findActivePaperWritingFragment();
        if (fragment != null) {
            fragment.showAiLoading();
            return;
        }
        if (aiIdentifyingPopup != null && aiIdentifyingPopup.isShowing()) {
            return;
        }
        aiIdentifyingPopup = new AiIdentifyingPopup(this);
        aiIdentifyingPopup.setPopupGravity(Gravity.CENTER);
        aiIdentifyingPopup.setOutSideDismiss(false);
        aiIdentifyingPopup.showPopupWindow();
    }

    private void closeAiIdentifyingLoading() {
        // Closes both, since either may be showing.
        PaperWritingFragment fragment = findActivePaperWritingFragment();
        if (fragment != null) {
            fragment.closeAiLoading();
        }
        if (aiIdentifyingPopup != null) {
            aiIdentifyingPopup.dismiss();
        }
    }

    private void closeAiLoading() {
        if (correctionPopup != null) {
            correctionPopup.dismiss();
        }
    }

    /**
     * Returns the same layout this screen inflates through ActivityPaperexamBinding.
     */
    @Override
    protected int getWebLayoutId() {
        return R.layout.activity_paperexam;
    }

}
