package com.galtetix.launcher.ui.train;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.blankj.utilcode.util.KeyboardUtils;
import com.galtetix.launcher.ActWebViewBase;
import com.galtetix.launcher.BaseFragment;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.InputAnswerBean;
import com.galtetix.launcher.databinding.ActivityPaperexamBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.entity.ViewPagerAdapter;
import com.galtetix.launcher.popupwindow.AiIdentifyingPopup;
import com.galtetix.launcher.popupwindow.AiUnderCorrectionPopup;
import com.galtetix.launcher.popupwindow.Cate6SubmitLoadingPopup;
import com.galtetix.launcher.popupwindow.ExamDownloadPopup;
import com.galtetix.launcher.ui.aiStudy.AdvancedChallengeReportFragment;
import com.galtetix.launcher.ui.aiStudy.LiberalReportFragment;
import com.galtetix.launcher.ui.aiStudy.PointSettingReportFragment;
import com.galtetix.launcher.ui.english.repo.GrammarRepository;
import com.galtetix.launcher.ui.train.adapter.HomeWorkPicAdapter;
import com.galtetix.launcher.ui.train.adapter.InputAnswerAdapter;
import com.galtetix.launcher.ui.train.adapter.JudgmentAdapter;
import com.galtetix.launcher.ui.train.util.TrainQues;
import com.galtetix.launcher.ui.train.viewmodel.PaperExamViewModel;
import com.galtetix.launcher.ui.train.widget.HandwritingDotGridDrawable;
import com.galtetix.launcher.util.Constants;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.XySpUtils;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

public class PaperExamActivity extends ActWebViewBase implements
        PaperExamFragment.onSetPageListener,
        PaperWritingFragment.WritingHost, View.OnClickListener  {

    private static final int msgType_Timer = 1;
    private final GrammarRepository grammarRepository = new GrammarRepository();
    private ActivityPaperexamBinding mViewBinding;

    private PaperExamViewModel mViewModel;

    private int advancedTrainingStatus;                     //先进的训练状态
    private ViewPagerAdapter viewPagerAdapter;
    private Cate6SubmitLoadingPopup submitLoadingPopup;     //提交加载弹窗
    private AiIdentifyingPopup aiIdentifyingPopup;          //Ai识别弹窗
    private AiUnderCorrectionPopup correctionPopup;         //Ai正在批改弹窗

    private InputAnswerAdapter inputAnswerAdapter;
    private JudgmentAdapter judgmentAdapter;
    private HomeWorkPicAdapter picAdapter;
    private List<String> picList = new ArrayList<>();
    private int judgmentSeq = 1;

    private int current_pic_page = 1;
    private int reviewerType = 0;
    private int state = 0;//是否有未完成的练习
    private boolean isIndividuation = false;//是否是个性化
    private boolean isShowState = true;//是否显示有未完成的练习弹窗
    private boolean isUsePic = false;//是否是照片上传
    private boolean isDraft = false;//是否是草稿
    private boolean isSync = false;//是否是同步
    private ExamDownloadPopup examDownloadPopup;//下载弹窗
    private String learnReportType = "1";//学习报告类型
    private String correctRate = "";//练习正确率

    private String mBookId;

    private int[] seconds;
    private Timer timer;
    private String mParentPointId;
    private List<Integer> ques_cate = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();

    private ArrayList<TextView> textViews = new ArrayList<>();
    private ArrayList<View> bgViews = new ArrayList<>();

    private PointSettingReportFragment dialogFragment;

    private LiberalReportFragment liberalReportFragment;
    private AdvancedChallengeReportFragment finalReportFragment;

    //计时
    private Handler handlerTimer = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == msgType_Timer) {
                // Each message adds exactly one second, so elapsed time counts delivered messages
                // rather than wall-clock time; a late or missing message is lost time.
                mViewModel.time += 1000;
                Date date = new Date(mViewModel.time);
                // The pattern has no hour field, so past 59:59 the minutes start again, e.g.
                // 3725000 ms shows 02:05.
                mViewBinding.tvExamTime.setText(StringHelper.DateToString(date, "mm:ss"));
                if (seconds != null) {
                    // seconds holds per-question elapsed milliseconds indexed by lastPosition, so
                    // lastPosition must stay within its length; while seconds is null only the
                    // overall clock advances.
                    seconds[mViewModel.lastPosition] += 1000;
                }
                //超时后时间显示为红色
                if (mViewModel.time > mViewModel.totalTimes * 1000L) {
                    mViewBinding.tvExamTime.setTextColor(ContextCompat.getColor(PaperExamActivity.this, R.color.color_da5353));
                    mViewBinding.tvExamTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_paper_exam_clock_red, 0, 0, 0);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivityPaperexamBinding.inflate(getLayoutInflater());
        mViewModel = new ViewModelProvider(this).get(PaperExamViewModel.class);
        setContentView(mViewBinding.getRoot());
        mViewModel.userID = XySpUtils.getLearnID();
        mViewModel.token = Helper.token;
        mViewModel.ExamID = pdata.getString("examID");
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
        if (pdata.containsKey("state")){
            state = pdata.getInt("state");
            // isShowState is only read when state is present; otherwise it keeps its default of
            // true.
            isShowState = pdata.getBoolean("isShowState");
        }
        if (pdata.containsKey("reviewerType")){
            reviewerType = pdata.getInt("reviewerType");
        }
        if (pdata.containsKey("totalTimes")) {
            // Without the key, totalTimes keeps whatever the ViewModel already holds; 600 only
            // applies when the key exists but is not a long.
            mViewModel.totalTimes = pdata.getLong("totalTimes", 600);
        }

        // A missing examType reads as 0.
        mViewModel.examType = pdata.getInt("examType");
        LogUtil.e("ggg----mViewModel.examType:" + mViewModel.examType);
        isSync = pdata.getBoolean("isSync", false);
        if (pdata.containsKey("scienceExamType")) {
            mViewModel.scienceExamType = pdata.getInt("scienceExamType", -1);
        }
        LogUtil.e("ggg---scienceExamType:" + mViewModel.scienceExamType);

        mBookId = pdata.getString("bookId");
        mViewModel.mLevel = pdata.getInt("level", 1);
        mParentPointId = pdata.getString("parentPointId");
        mViewModel.expire = XySpUtils.getExpire();
        //退出登录
        mViewModel.getLoginOutObserver().observe(PaperExamActivity.this, this::loginOut);
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //清除保存的状态
        outState.clear();
    }

    private void initView() {
        //书写区域背景为点阵格
        float density = getResources().getDisplayMetrics().density;
        mViewBinding.nvWrite.setBackground(new HandwritingDotGridDrawable(density));

        //考试标题
        mViewBinding.tvTitleLeft.setText(mViewModel.Title);

        //考试照片区域
        initPicAdapter();

        //点击监听
        mViewBinding.ivFinish.setOnClickListener(this);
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
        bindWritingKeyboardInput();

        if (mViewModel.examType != 30) {
            mViewBinding.tvDownload.setVisibility(View.VISIBLE);
        }

        // 监听点击的答题序号
        mViewModel.getClickIndexLiveData().observe(this, index -> {
            if (index == null) return;

            if (mViewModel.quesList == null || mViewModel.quesList.isEmpty()) return;

            int currentItem = mViewBinding.vpQues.getCurrentItem();
            if (currentItem < 0 || currentItem >= mViewModel.quesList.size()) return;

            TrainQues trainQues = mViewModel.quesList.get(currentItem);
            if (trainQues == null) return;

            int cateType = trainQues.cateType;
            if (cateType == 1) {

                // judgmentSeq is recorded before the adapter check, so it follows the clicked
                // number even when no judgment adapter exists yet.
                judgmentSeq = index;
                if (judgmentAdapter == null) return;
                List<InputAnswerBean> inputAnswerBeans = trainQues.childQuesJson;
                if (inputAnswerBeans == null) return;
                for (InputAnswerBean inputAnswerBean : inputAnswerBeans) {
                    if (inputAnswerBean == null) continue;
                    // Answer seq numbers are 1-based like index. The loop does not stop at a
                    // match, so if several beans share a seq the last one decides; with no match
                    // the selection is left unchanged.
                    if (inputAnswerBean.getSeq() != index.intValue()) continue;
                    String curAnswer = inputAnswerBean.getChildUserJson();
                    // Judgment answers are kept as these two strings, mapped to rows 0 and 1; any
                    // other value, including null, clears the selection.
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

                int size = inputAnswerAdapter.getItemCount();

                // index is 1-based, adapter positions are 0-based.
                int pos = index - 1;

                if (pos < 0 || pos >= size) return;

                InputAnswerBean bean = inputAnswerAdapter.getItem(pos);
                if (bean == null) return;
                //根据年级和输入类型设置书写区域的显示
                if (SubjectBase.PJHCByGrade(Helper.grade).intValue() == 1){
                    mViewBinding.groupClear.setVisibility(View.VISIBLE);
                    mViewBinding.llWriteInput.setVisibility(View.VISIBLE);
                    // Only the first click picks a default input type; after that the user's
                    // choice is kept.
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
                    setInputStyle(mViewModel.inputType, false);
                } else if (mViewModel.inputType == Constants.SUB_INPUT_TYPE2.intValue() && bean.getSubInputType() == Constants.SUB_INPUT_TYPE2.intValue()) {
                    setInputStyle(bean.getSubInputType(), false);
                } else {
                    setInputStyle(Constants.SUB_INPUT_TYPE1, false);
                }
                // Both branches scroll the same way; the edit box gets focus only when keyboard
                // input is in use.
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

            // A height of zero or less means the soft keyboard closed, so the highlighted answer
            // is cleared along with it.
            if (inputAnswerAdapter != null && height <= 0) {
                // 如果软键盘被隐藏,那么需要将选择的条目取消了
                inputAnswerAdapter.setSelectPosition(-1);
                inputAnswerAdapter.notifyDataSetChanged();
            }
        });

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

        mViewBinding.tvKeyboardMore.setOnClickListener(v-> {
            // Swaps the custom keyboard for the system one on the same target edit text.
            KeyboardUtils.showSoftInput(mViewBinding.customKeyboardView.getTargetEditText());
            mViewBinding.customKeyboardView.setVisibility(View.GONE);
            mViewBinding.tvKeyboardMore.setVisibility(View.GONE);
        });
        //设置自定键盘监听
        mViewBinding.customKeyboardView.setCustomKeyboardListener(inputFormula -> {
        });

        //是否显示有未完成的练习弹窗
        if (state == 1 && mViewModel.examType != 10 && isShowState) {
            Alert("", "上次有未完成的练习，是否继续完成？", "", "重新开始", "继续完成", true, true, (view, dialog, data) -> {
                dialog.dismiss();
            }, (view, dialog, data) -> {
                dialog.dismiss();
            });
        }
        //WebView
        initWebView(mViewBinding.wvChoiceQues);

        // Runs last, after the listeners and the WebView are set up.
        initData();
    }

}
