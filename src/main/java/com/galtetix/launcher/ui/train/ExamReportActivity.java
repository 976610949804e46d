/*
 * Shows the report of a finished exam or practice. It reads the report JSON from the shared
 * DataStringOfPaper holder, fills in the score or correct rate, and shows a result alert, dialog
 * or report fragment chosen by subject, source and learnReportType. It then lets the user page
 * through every question with their answer. onCreate reads the launch flags and init wires the
 * views and queues a message to handlerInit, whose handler parses the report and, on a worker
 * thread, builds one TrainQues, ExamQuesUtil and EQReportFragment per item. These three lists are
 * kept index-aligned with the pager positions, and the pager's scroll callback renders the answer
 * area of the current item by question kind: choice HTML, English cloze HTML, judgment or input
 * lists, answer images, or AI marking. English special-training reports add a level result dialog,
 * a next-level or retry button that creates a new training through SpecialTrainingRepository, and
 * a switchable analysis WebView with point videos.
 */
package com.galtetix.launcher.ui.train;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.util.Log;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.jyeoo.api.JyeooNative;
import com.galtetix.launcher.ActWebViewBase;
import com.galtetix.launcher.BaseFragment;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.R;
import com.galtetix.launcher.aiutils.LaTeXUtil;
import com.galtetix.launcher.bean.ChallengeBean;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.bean.InputAnswerBean;
import com.galtetix.launcher.bean.MessageBean;
import com.galtetix.launcher.bean.PointListBean;
import com.galtetix.launcher.bean.PointVideo3Bean;
import com.galtetix.launcher.bean.QuesBean;
import com.galtetix.launcher.databinding.ActivityExamreportBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.entity.ViewPagerAdapter;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.popupwindow.EvaluationResultPopup;
import com.galtetix.launcher.popupwindow.ExamDownloadPopup;
import com.galtetix.launcher.ui.aiStudy.AdvancedChallengeReportFragment;
import com.galtetix.launcher.ui.aiStudy.LiberalReportFragment;
import com.galtetix.launcher.ui.aiStudy.PointSettingReportFragment;
import com.galtetix.launcher.ui.ebook.EBookNewActivity;
import com.galtetix.launcher.ui.english.repo.SpecialTrainingRepository;
import com.galtetix.launcher.ui.point.PointVideo3Activity;
import com.galtetix.launcher.ui.point.XyPointVideoActivity;
import com.galtetix.launcher.ui.train.adapter.EnglishExamPointVideoAdapter;
import com.galtetix.launcher.ui.train.adapter.HomeWorkPicAdapter;
import com.galtetix.launcher.ui.train.adapter.InputAnswerReportAdapter;
import com.galtetix.launcher.ui.train.adapter.JdReportAdapter;
import com.galtetix.launcher.ui.train.adapter.JudgmentReportAdapter;
import com.galtetix.launcher.ui.train.adapter.PaperExamSeqAdapter;
import com.galtetix.launcher.ui.train.util.DataStringOfPaper;
import com.galtetix.launcher.ui.train.util.EnglishClozeOptionHelper;
import com.galtetix.launcher.ui.train.util.ExamHelper;
import com.galtetix.launcher.ui.train.util.ExamQuesUtil;
import com.galtetix.launcher.ui.train.util.ReportSeqMarkHelper;
import com.galtetix.launcher.ui.train.util.TrainQues;
import com.galtetix.launcher.ui.train.widget.NoteView;
import com.galtetix.launcher.util.ApiHelper;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.DataPointListOfPointVideo;
import com.galtetix.launcher.util.DeviceHelper;
import com.galtetix.launcher.util.ErrTextParser;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.HtmlBuilder;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;
import com.galtetix.launcher.util.XySpUtils;
import com.galtetix.launcher.viewmodel.KnowledgeViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

/**
 * Handles its own view clicks through onClick. Most of its state lives in fields that handlerInit
 * fills once and that the page, report and English-analysis code then read, so any of those paths
 * running earlier sees the initial empty values.
 */
public class ExamReportActivity extends ActWebViewBase implements View.OnClickListener {
    private ActivityExamreportBinding mViewBinding;
    private KnowledgeViewModel mViewModel;
    /**
     * result keeps the raw report JSON; both only-error filters re-parse it every time, so it must
     * stay the full, unfiltered report. title, exam_date, examID, bookId and sourceId stay empty
     * until handlerInit copies them from the parsed bean, while userID is read once when the
     * activity is constructed.
     */
    private String result = "", userID = XySpUtils.getLearnID(), title = "", examID = "", exam_date = "", bookId = "", sourceId = "";
    /**
     * Comes from the launch bundle and picks the English special-training layout, the cate type
     * sent when fetching the next level, and how the answer page count is taken in onClick.
     */
    private int examType; // 赛题类型
    private HomeWorkPicAdapter adapter;
    /**
     * Training time in milliseconds; 0 means none was reported and the time label is hidden.
     */
    private long exam_time = 0L;
    /**
     * subject is 20 until the report supplies its own value; it goes through SubjectBase to tell
     * science from non-science layouts and is sent with challenges and point videos.
     */
    private int so = 0, subject = 20;
    /**
     * Copied from the report and compared against isLiberalExam and fixed source codes to choose
     * the title, button visibility and report type.
     */
    public int source;// 赛题来源
    /**
     * Used only by the English next-level and create-training calls.
     */
    private final SpecialTrainingRepository specialTrainingRepository = new SpecialTrainingRepository();

    /**
     * viewAnswer puts the first point name in the title and keeps the view-report button from
     * being set up, isOnlyError tracks the rl_only_error toggle, hideButton is forwarded to the
     * point-setting report and hiddenRedoBtn hides the English next-level or retry button.
     */
    private boolean viewAnswer = false;
    private boolean isOnlyError;
    private boolean hideButton = false;
    private boolean hiddenRedoBtn = false;

    /**
     * fragments, quesList and examQuesArrayList are index-aligned: entry i of each describes page
     * i of vpQues, and loadView clears and refills all three together so the indexes keep
     * matching.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * seqList and bgViews hold the number label and background of each entry in the number strip,
     * in page order; updateSeqSelection uses them to highlight the current page.
     */
    private List<TextView> seqList = new ArrayList<>();
    private ArrayList<View> bgViews = new ArrayList<>();
    /**
     * One-based answer page counter; the image branch of the page callback resets it to 1 for each
     * new image question.
     */
    private int current_pic_page = 1;
    private String learnReportType = "";// 报告类型
    /**
     * The same list object is handed to HomeWorkPicAdapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<String> picList = new ArrayList<>();

    private ViewPagerAdapter viewPagerAdapter;
    private LiberalReportFragment liberalReportFragment;
    /**
     * The parsed report; null until handlerInit parses result, so methods reading it check for
     * null first.
     */
    private DetailsToPointBean.DataBean dataBean;
    /**
     * Created on the first showReportPopup call and reused afterwards.
     */
    private EvaluationResultPopup evaluationResultPopup;
    private EnglishExamPointVideoAdapter englishExamPointVideoAdapter;
    /**
     * These two flags together decide what applyEnglishExamAnalysisVisibility shows: the switch
     * opens the analysis, and the point-video flag adds the dashed line and video list.
     */
    private boolean englishExamAnalysisSwitchOpen = false;
    private boolean englishExamHasPointVideo = false;

    private ArrayList<ExamQuesUtil> examQuesArrayList = new ArrayList<>();
    private List<TrainQues> quesList = new ArrayList<>();
    /**
     * Created on the main thread with the no-argument constructor, so handleMessage runs on the
     * main looper; init sends it an empty message from a worker thread, which only queues the
     * message and defers all report setup until after init has returned.
     */
    Handler handlerInit = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // The message can arrive after the user has left the screen; returning here avoids
            // touching views of a finishing or destroyed activity.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            // The report JSON is read from the shared DataStringOfPaper holder rather than the
            // launch bundle; createAndLaunchEnglishSpecialTraining fills the same holder before
            // opening the next exam.
            result = DataStringOfPaper.getInstance().getData();
            Log.e("wzy_report", result + "   ");

            // 统一处理报告展示
            try {
                // Any exception inside this try, such as an unparseable correct rate or an empty
                // point list when viewAnswer is set, skips the rest of the header setup, yet the
                // time label and the question parsing after the catch still run.
                dataBean = GsonUtils.fromJson(result, DetailsToPointBean.DataBean.class);
                if (viewAnswer) {
                    mViewBinding.tvTitleLeft.setText(dataBean.getReportJson().getPointJson().get(0).getPointName());
                }
                title = dataBean.getTitle();
                if (dataBean.getTrainTime() != null) {
                    exam_time = dataBean.getTrainTime();
                }
                if (dataBean.getSpanTime() != null) {
                    exam_date = dataBean.getSpanTime();
                }
                examID = dataBean.getTrainingId();
                bookId = dataBean.getBookId();
                sourceId = dataBean.getSourceId();
                subject = dataBean.getSubject();
                source = dataBean.getSource();
                LogUtils.e("ggg---source:" + source);
                // Sources accepted by isLiberalExam replace whatever title is showing with the
                // challenge-report title.
                if (isLiberalExam(source)) {
                    mViewBinding.tvTitleLeft.setText("挑战报告");
                }

                // The chapter step is requested only for learnReportType 3 with a chapter id, a
                // source not accepted by isLiberalExam and a science subject; the answer comes
                // back through initObserver and decides the title from getStepTitle.
                if (learnReportType.equals("3")) {
                    if (!TextUtils.isEmpty(mViewModel.chapterId)
                            && !StringHelper.IsEmpty(learnReportType)
                            && !isLiberalExam(source)
                            && SubjectBase.IsScienceSubject(SubjectBase.GetSubject(Integer.valueOf(subject)).Id)) {
                        mViewModel.getChapterStep(Integer.parseInt(learnReportType), null);
                    }
                }

                if (dataBean.getChapterTrainType() != null) {
                    so = dataBean.getChapterTrainType();
                }
                // The rate arrives as a string and may be whole or fractional: "85.0" parses to
                // 85.0, differs from 85 by 0 and shows as "85", while "87.5" keeps one decimal and
                // shows as "87.5". A null or non-numeric rate throws into the outer catch.
                float correctRate = Float.parseFloat(dataBean.getCorrectRate());
                String correct_rate;
                if (Math.abs(correctRate - (int) correctRate) < 1e-10) {
                    correct_rate = String.format("%.0f", correctRate); // 整数模式
                } else {
                    correct_rate = String.format("%.1f", correctRate); // 一位小数
                }
                try {
                    // A missing score or "0.0" means the header shows the correct rate instead;
                    // rates below 1 are reformatted through StringHelper.getProgress first. Errors
                    // here are caught locally so the setup below continues.
                    if (StringHelper.IsEmpty(dataBean.getScore()) || dataBean.getScore().equals("0.0")) {
                        if (Double.parseDouble(correct_rate) < 1) {
                            mViewBinding.tvScore.setText("此次练习正确率：" + StringHelper.getProgress(Double.parseDouble(correct_rate)) + "%");
                        } else {
                            mViewBinding.tvScore.setText("此次练习正确率：" + correct_rate + "%");
                        }
                    } else {
                        mViewBinding.tvScore.setText("此次练习得分：" + dataBean.getScore() + "分");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // English special-training reports replace the only-error switch with report and
                // download buttons; the report button reopens the same result dialog that is shown
                // automatically further down.
                if (ExamHelper.isEnglishSpecialTrainingExamType(examType)) {
                    mViewBinding.clEnglishBtn.setVisibility(View.VISIBLE);
                    mViewBinding.llOnlyError.setVisibility(View.GONE);
                    mViewBinding.clEnglishReport.setOnClickListener(v -> showEnglishReportDialog(dataBean, correctRate));
                    mViewBinding.clDownloadWord.setOnClickListener(v -> {
                        ExamDownloadPopup popup = new ExamDownloadPopup(ExamReportActivity.this, dataBean.getTrainingId(), 1);
                        popup.setPopupGravity(Gravity.CENTER);
                        popup.showPopupWindow();
                    });
                    // The fail image is set first and replaced only when the report status is 1,
                    // so a missing report or any other status keeps the fail image and the retry
                    // label.
                    mViewBinding.ivEnglishSuccessTips.setVisibility(View.VISIBLE);
                    mViewBinding.ivEnglishSuccessTips.setImageResource(R.drawable.icon_english_special_exam_report_fail);
                    if (hiddenRedoBtn) {
                        mViewBinding.clNextLevel.setVisibility(View.GONE);
                    } else {
                        mViewBinding.clNextLevel.setVisibility(View.VISIBLE);
                    }

                    if (dataBean.getReportJson() != null && dataBean.getReportJson().getStatus() == 1) {
                        // 进入下一关
                        mViewBinding.ivEnglishSuccessTips.setImageResource(R.drawable.icon_english_special_exam_report_success);
                        mViewBinding.ivNextLevel.setImageResource(R.drawable.icon_english_exam_report_next_level);
                        mViewBinding.tvNextLevel.setText(R.string.webview_dialog_challenge_next);
                    } else {
                        mViewBinding.ivNextLevel.setImageResource(R.drawable.icon_english_exam_report_redo_level);
                        mViewBinding.tvNextLevel.setText(R.string.webview_dialog_challenge_retry);
                    }

                    // With at most one question the number strip is hidden and the detail
                    // background's top margin is set to 0 so it takes the freed space; a null item
                    // list leaves the layout unchanged.
                    if (dataBean.getItems() != null && dataBean.getItems().size() <= 1) {
                        mViewBinding.svQues.setVisibility(View.GONE);
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mViewBinding.viewbgdetail.getLayoutParams();
                        if (layoutParams != null) {
                            layoutParams.topMargin = 0;
                            mViewBinding.viewbgdetail.setLayoutParams(layoutParams);

                        }
                    }

                    // Status 1 asks the repository for the next level; any other status recreates
                    // the same level from the report's sourceId. The loading dialog is shown here
                    // for the retry path because createAndLaunchEnglishSpecialTraining only
                    // dismisses it.
                    mViewBinding.clNextLevel.setOnClickListener(v -> {
                        if (!ClickUtils.isMultiClickClick(ExamReportActivity.this)) return;
                        if (dataBean.getReportJson() != null && dataBean.getReportJson().getStatus() == 1) {
                            fetchNextEnglishSpecialLevelAndStart();
                        } else {
                            Loading("努力加载中", R.drawable.icon_loading_load, true, false);
                            createAndLaunchEnglishSpecialTraining(dataBean.getSourceId());
                        }
                    });
                    // The result dialog opens as soon as the report loads, and the point-video
                    // list is set up once for the whole report.
                    showEnglishReportDialog(dataBean, correctRate);
                    initEnglishExamPointVideoList();
                } else {

                    // Return-only layout: learnReportType 7, a non-science subject whose source is
                    // not accepted by isLiberalExam, or examType 100. Science subjects and liberal
                    // sources that match none of these go to the report-button branch below.
                    if (learnReportType.equals("7") ||
                            (!SubjectBase.IsScienceSubject(SubjectBase.GetSubject(Integer.valueOf(subject)).Id) && !isLiberalExam(dataBean.getSource()))
                            || examType == 100) {
                        // 文科报告，或只需返回的情况
                        mViewBinding.blViewTheReport.setVisibility(View.GONE);
                        mViewBinding.tvTohome.setVisibility(View.VISIBLE);
                        String msg;
                        // Exactly 100 gets the praise message, above 60 and below 100 the
                        // keep-going message, and everything else the many-mistakes message, so 60
                        // itself gets the last one while 60.5 gets the middle one.
                        if (correctRate == 100) {
                            msg = "(优秀！全部答对了~)";
                        } else if (correctRate > 60 && correctRate < 100) {
                            msg = "(再接再厉！还有错题，快去看看吧~)";
                        } else {
                            msg = "(要加油啦！错题有点多，快去看看吧~)";
                        }
                        // A real score takes priority over the rate: any score other than empty or
                        // "0.0" is shown in the alert and the point-video handling below is
                        // skipped.
                        if (!StringHelper.IsEmpty(dataBean.getScore()) && !dataBean.getScore().equals("0.0")) {
                            AlertSingle("", "此次练习得分为：" + dataBean.getScore() + "分", msg, "确定", false, 0, true, true, new IActionListener<Dialog>() {
                                @Override
                                public void doAction(View view, Dialog dialog, Object object) {
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            // Rates below 1 are reformatted the same way as in the header; a parse
                            // failure keeps the earlier text.
                            try {
                                if (Double.parseDouble(correct_rate) < 1) {
                                    correct_rate = StringHelper.getProgress(Double.parseDouble(correct_rate));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // A formatted rate of "100" counts as full marks and posts the
                            // point-video finish event; any other rate posts a refresh event and
                            // clears the point-video flag instead.
                            if (correct_rate.contains("100")) {
                                EventBusUtils.getInstance().postFinishPointVideo3();
                                // Only inside the point-video flow is the back button relabelled,
                                // to the next challenge tier from the stored ChallengeBean level 1
                                // to 4 (bronze, silver, gold, diamond); a null level gives bronze
                                // and any other level keeps the label. onClick reposts the stored
                                // challenge unless the label is 针对学习 or 返回.
                                if (DataStringOfPaper.getInstance().isPointVideo3()) {
                                    if (DataStringOfPaper.getInstance().getChallengeBean().getLevel() != null) {
                                        switch (DataStringOfPaper.getInstance().getChallengeBean().getLevel()) {
                                            case 1:
                                                mViewBinding.tvTohome.setText("继续挑战青铜");
                                                break;
                                            case 2:
                                                mViewBinding.tvTohome.setText("继续挑战白银");
                                                break;
                                            case 3:
                                                mViewBinding.tvTohome.setText("继续挑战黄金");
                                                break;
                                            case 4:
                                                mViewBinding.tvTohome.setText("继续挑战钻石");
                                                break;
                                        }
                                    } else {
                                        mViewBinding.tvTohome.setText("继续挑战青铜");
                                    }
                                }
                            } else {
                                // Not full marks: the button is labelled 针对学习, which onClick
                                // treats as a plain return, and the point-video flag is cleared so
                                // later reports skip this path.
                                EventBusUtils.getInstance().postRefreshPointVideo3();
                                if (DataStringOfPaper.getInstance().isPointVideo3()) {
                                    mViewBinding.tvTohome.setText("针对学习");
                                }
                                DataStringOfPaper.getInstance().setPointVideo3(false);
                            }
                            AlertSingle("", "此次练习正确率为：" + correct_rate + "%", msg, "确定", false, 0, true, true, new IActionListener<Dialog>() {
                                @Override
                                public void doAction(View view, Dialog dialog, Object object) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    } else {
                        // Report-button layout. Unless viewAnswer is set, the button is shown
                        // except for sources 100 and 200 or learnReportType 0, the back button is
                        // hidden, and a tap opens showReportFragment with the parsed bean.
                        if (!viewAnswer) {
                            if (source != 100
                                    && source != 200
                                    && !learnReportType.equals("0")) {
                                mViewBinding.blViewTheReport.setVisibility(View.VISIBLE);
                            }
                            mViewBinding.tvTohome.setVisibility(View.GONE);
                            mViewBinding.blViewTheReport.setOnClickListener(v -> {
                                // 显示组件化应用报告
                                showReportFragment(dataBean);
                            });
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The time label formats the millisecond duration through a Date with an mm:ss
            // pattern, so hours are not shown.
            if (exam_time != 0) {
                Date date = new Date(exam_time);
                mViewBinding.tvExamTime.setText(StringHelper.DateToString(date, "mm:ss"));
            } else {
                mViewBinding.tvExamTime.setVisibility(View.GONE);
            }

            // Builds the pages off the main thread from the raw items array: each item becomes a
            // TrainQues, an ExamQuesUtil keyed by examID and an EQReportFragment whose arguments
            // carry its index and the report header fields. A malformed report stops the loop, but
            // the pager is still loaded with whatever was built.
            new Thread(() -> {
                try {
                    JSONObject rootObject = new JSONObject(result);
                    JSONArray jsonArray = rootObject.optJSONArray("items");
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.optJSONObject(i);
                            TrainQues question = TrainQues.creatFromJson(object);
                            quesList.add(question);
                            // examQuesArrayList grows by one per item, so item_position equals i;
                            // the fragment receives it as "position", matching the index
                            // getExamQues expects.
                            int item_position = examQuesArrayList.size();
                            ExamQuesUtil examQuesUtil = new ExamQuesUtil(examID, object.toString(), question, "");
                            examQuesArrayList.add(examQuesUtil);

                            EQReportFragment fragment = new EQReportFragment();
                            Bundle data = new Bundle();
                            data.putInt("position", item_position);
                            data.putString("title", title);
                            data.putString("date", exam_date);
                            data.putInt("subject", subject);
                            data.putInt("so", so);
                            data.putInt("examType", examType);
                            fragment.setArguments(data);
                            fragments.add(fragment);
                            TrainQues q = TrainQues.creatFromJson(jsonArray.optJSONObject(i));
                            int userMark = q.UserMark;

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 將所有 fragments 都準備好之後，在 UI 主線程呼叫 loadViewPager()
                runOnUiThread(() -> {
                    // Once the worker is done, the pager is built on the main thread unless the
                    // activity is already closing, and the loading dialog that init showed is
                    // dismissed.
                    if (isFinishing() || isDestroyed()) return;
                    loadViewPager();
                    LoadingDismiss();
                });
            }).start();

            // Queued on the pager; if the questions are not parsed yet, syncBlankValuesToFragment
            // finds no entry for the position and returns, and the keep-system-answer branch of
            // the page callback syncs again 300 ms after rendering.
            mViewBinding.vpQues.post(() -> {
                int currentPosition = mViewBinding.vpQues.getCurrentItem();
                syncBlankValuesToFragment(currentPosition);
            });
        }
    };
    /**
     * Set the first time an AdvancedChallengeReportFragment is shown, so the showResult launch
     * flag is honoured only once per activity and reopening the report passes false.
     */
    private boolean hasShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivityExamreportBinding.inflate(getLayoutInflater());
        mViewModel = new ViewModelProvider(this).get(KnowledgeViewModel.class);
        setContentView(mViewBinding.getRoot());
        // pdata, supplied by the base activity, carries the launch flags; they are read before
        // init because init and handlerInit branch on them. learnReportType defaults to "1" when
        // absent and the two hide flags default to false.
        examType = this.pdata.getInt("examType");
        viewAnswer = this.pdata.getBoolean("viewAnswer");
        learnReportType = this.pdata.getString("learnReportType", "1");
        mViewModel.chapterId = this.pdata.getString("chapterId");
        hideButton = pdata.getBoolean("hideButton", false);
        hiddenRedoBtn = pdata.getBoolean("hiddenRedoBtn", false);
        init();
        // Only the view-report button label depends on learnReportType here: 1 and 2 give the
        // challenge-report label, 4 the evaluation-report label, 5 and 6 the level-report label;
        // other values keep the layout's text.
        if (!StringHelper.IsNullString(learnReportType)) {
            /**--- 切换文本 ------*/
            switch (learnReportType) {
                case "1":
                case "2":
                    mViewBinding.tvViewTheReport.setText("挑战报告");
                    break;
                case "4":
                    mViewBinding.tvViewTheReport.setText("测评报告");
                    break;
                case "5":
                case "6":
                    mViewBinding.tvViewTheReport.setText("闯关报告");
                    break;
            }
        }

        // Refresh events for the knowledge and e-book screens are posted as soon as the report
        // opens, before any report data is parsed.
        EventBusUtils.getInstance().postRefreshKnowledge();
        EventBusUtils.getInstance().postRefreshEbookFragment();
    }

    @Override
    protected int getWebLayoutId() {
        return R.layout.activity_examreport;
    }

    /**
     * Wires views and listeners, shows the loading dialog and starts handlerInit; the dialog stays
     * up until the worker thread in handlerInit has built the pager.
     */
    private void init() {

        if (Objects.equals(learnReportType, "0")) {
            mViewBinding.blViewTheReport.setVisibility(View.GONE);
        }

        initWebView(mViewBinding.wvChoiceQues);

        mViewBinding.tvAnswerNext.setText("下一页");
        mViewBinding.tvAnswerPre.setText("上一页");

        // title is still empty here because only handlerInit sets it, so this always shows the
        // default 训练报告 label; the handler may later replace it with the point name or the
        // challenge-report title.
        if (!viewAnswer || examType == 3) {
            mViewBinding.tvTitleLeft.setText(!StringHelper.IsEmpty(title) ? title : "训练报告");
        }


        mViewBinding.tvTitleLeft.setOnClickListener(this);
        mViewBinding.tvAnswerPre.setOnClickListener(this);
        mViewBinding.tvAnswerNext.setOnClickListener(this);
        mViewBinding.rlOnlyError.setOnClickListener(this);
        /* 草稿 */
        mViewBinding.tvDraft.setOnClickListener(this);
        mViewBinding.tvDraftClean.setOnClickListener(this);
        mViewBinding.ivDraftCancel.setOnClickListener(this);
        mViewBinding.tvTohome.setOnClickListener(this);
        /* 书写工具 */
        mViewBinding.llDraftWrite.setOnClickListener(this);
        mViewBinding.llDraftEraser.setOnClickListener(this);
        // The empty listener makes clickView consume taps; it is shown together with the choice
        // WebView.
        mViewBinding.clickView.setOnClickListener(v -> {
        });
        // Only-error checkbox: re-parses the full report every time and keeps items whose UserMark
        // is not 1, so partly correct (2) and wrong questions both stay. The pager is rebuilt from
        // the kept items, so page positions restart at 0.
        mViewBinding.cbOnlyError.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                try {
                    JSONObject rootObject = new JSONObject(result);
                    JSONArray array = rootObject.optJSONArray("items");
                    JSONArray onlyErrorArray = new JSONArray();
                    if (array != null) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.optJSONObject(i);
                            TrainQues t = TrainQues.creatFromJson(object);
                            int userMark = t.UserMark;
                            if (userMark != 1) {
                                onlyErrorArray.put(object);
                            }
                        }
                    }
                    if (onlyErrorArray.length() > 0) {
                        loadView(onlyErrorArray);
                    } else {
                        AlertSingle("", "没有错题。", "", "确定", true, 0, true, false, new IActionListener<Dialog>() {
                            @Override
                            public void doAction(View view, Dialog dialog, Object otag) {
                                // Unchecking inside the alert fires this listener again with
                                // false, which reloads the full question list.
                                dialog.dismiss();
                                mViewBinding.cbOnlyError.setChecked(false);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Restores every item from the full report; a report without an items array leaves
                // the pager unchanged.
                try {
                    JSONObject rootObject = new JSONObject(result);
                    JSONArray jsonArray = rootObject.optJSONArray("items");
                    if (jsonArray != null) {
                        loadView(jsonArray);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // The grid adapter is created before any page is rendered; the image branch of the page
        // callback recreates it anyway.
        setAnswerImageAdapter();
        Loading("请稍候", R.drawable.icon_loading_load, false, false);
        // Sending from a new thread only queues the message; handleMessage still runs on the main
        // thread after init has finished.
        new Thread(() -> handlerInit.sendEmptyMessage(0)).start();

        initObserver();
    }

    private void initObserver() {
        // Stores the chapter step key that getStepTitle turns into the popup title; it only
        // changes when handlerInit has requested getChapterStep.
        mViewModel.getChapterStepObserver().observe(this, bean -> {
            mViewModel.chapterStep = bean.getData().getKey();
        });
    }

    private void setAnswerImageAdapter() {
        // Three-column grid for answer images. The page callback calls this again because the
        // judgment and child-answer branches swap in a linear layout manager and their own
        // adapters on the same RecyclerView.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mViewBinding.rvAnswerImg.setLayoutManager(gridLayoutManager); //布局管理器。
        adapter = new HomeWorkPicAdapter(R.layout.item_home_work_pic, picList, false);
        // Tapping an image opens it through ShowImage with the URL stored at that position.
        adapter.setOnItemClickListener((adapter, view, position) -> ShowImage((String) adapter.getData().get(position)));
        mViewBinding.rvAnswerImg.setAdapter(adapter);//设置适配器

    }

    public void loadAnswerPic(int seq_position) {

    }

    private void showReportFragment(DetailsToPointBean.DataBean dataBean) {
        // Returns while the fragment manager can't commit, because showing a DialogFragment after
        // state has been saved throws an IllegalStateException.
        if (isFinishing() || isDestroyed() || getSupportFragmentManager().isDestroyed() || getSupportFragmentManager().isStateSaved()) {
            LogUtil.e("Cannot show dialog - FragmentManager destroyed or state saved");
            return;
        }
        // 自由教学节点优先展示自由教学报告
        if (isLiberalExam(dataBean.getSource()) && !SubjectBase.IsScienceSubject(SubjectBase.GetSubject(Integer.valueOf(subject)).Id)) {
            // Liberal sources outside the science subjects get the liberal report only and return,
            // so none of the learnReportType reports below open.
            liberalReportFragment = LiberalReportFragment.newInstance(dataBean);
            liberalReportFragment.show(getSupportFragmentManager(), "olympiadFragment");
            liberalReportFragment.setOnClickListenerCallBack(() -> {
                liberalReportFragment.dismiss();
            });
            return;
            // 展示知识点设置报告
        } else if (dataBean.getSource() == 117
                || dataBean.getSource() == 118
                || dataBean.getSource() == 120) {
            // Sources 117, 118 and 120 share the point-setting report: 120 opens it with mode 3
            // and closes report and screen on any button, the others use mode 4 and act on the
            // button id. This branch does not return, so the learnReportType switch below still
            // runs; its default case skips sources 117 and 118.
            PointSettingReportFragment fragment = PointSettingReportFragment.newInstance(dataBean.getSource() == 120 ? 3 : 4, dataBean, hideButton);
            fragment.show(getSupportFragmentManager(), "PointSettingReportFragment");
            fragment.setOnClickListenerCallBack((btn, bean) -> {
                if (dataBean.getSource() == 120) {
                    fragment.dismiss();
                    finish();
                    return;
                }
                switch (btn) {
                    case 1: {// 查看知识点
                        // Opens the knowledge screen at tab 1 for source 117 and tab 2 otherwise,
                        // then closes both the report and this activity.
                        EventBusUtils.getInstance().postOpenKnowledge(dataBean.getSource() == 117 ? 1 : 2, SubjectBase.GetSubject(subject).Id, "");
                        fragment.dismiss();
                        finish();
                        break;
                    }
                    case 2: {// 查看知识卡片
                        // Replaces the activity's pdata with a new bundle, so later reads of
                        // showResult or fromExamActivity in this activity see only these keys and
                        // fall back to their defaults.
                        pdata = new Bundle();
                        pdata.putString("ChapterID", mViewModel.chapterId);
                        pdata.putString("subjectEName", SubjectBase.GetSubject(subject).EName);
                        pdata.putInt("learnReportType", Integer.parseInt(learnReportType));
                        pdata.putString("bookId", mViewModel.mBookId);
                        SwitchView(EBookNewActivity.class, pdata);
                        break;
                    }
                    case 3: {// 见分知方
                        // When ApiHelper.isEVip() returns true the upgrade popup is shown and no
                        // point video opens.
                        if (ApiHelper.isEVip()) {
                            ApiHelper.showUpgradeMemberPopup(this);
                            return;
                        }
                        PointVideo3Bean pointVideoBean = new PointVideo3Bean();
                        pointVideoBean.setChapterID(mViewModel.chapterId);
                        pointVideoBean.setSubjectEName(SubjectBase.GetSubject(subject).EName);
                        pointVideoBean.setLearnReportType(String.valueOf(dataBean.getSource()));
                        pointVideoBean.setLevel(mViewModel.mLevel);
                        pointVideoBean.setBookId(mViewModel.mBookId);
                        if (dataBean != null) {
                            pointVideoBean.setPointIds(dataBean.getPointIds());
                        }
                        PointVideo3Activity.openActivity(this, pointVideoBean);
                        break;
                    }
                    case 4:
                        // Buttons 4 and 5 start a challenge at levels 2 and 4; postChallenge posts
                        // it and finishes this activity.
                        postChallenge(2, dataBean, true);
                        break;
                    case 5:
                        postChallenge(4, dataBean, true);
                        break;
                    case 6: // 重测阶段
                        // The retest level is taken from the first point item; a missing or empty
                        // point list only logs and starts nothing.
                        if(dataBean.getReportJson() != null && dataBean.getReportJson().getPointItems() != null && !dataBean.getReportJson().getPointItems().isEmpty()){
                            // 取集合第一个的难度作为本次重测阶段的难度
                            postChallenge(dataBean.getReportJson().getPointItems().get(0).getLevel(), dataBean, true);
                        } else {
                            LogUtil.e("ggg---数据异常");
                            break;
                        }
                        break;
                    case 7:
                        fragment.dismiss();
                        break;
                }
            });
        }
        // Source 119 is forced to the type-5 report unless learnReportType already selects 5 or 6.
        if (dataBean.getSource() == 119 && !Objects.equals(learnReportType, "5") && !Objects.equals(learnReportType, "6")) {
            learnReportType = "5";
        }
        if (!StringHelper.IsNullString(learnReportType)) {
            /**--- 考试报告 ------*/
            switch (learnReportType) {
                case "5": {
                    // showResult is passed as true at most once per activity because hasShow is
                    // set on the first report.
                    boolean show = pdata.getBoolean("showResult", false);
                    if (hasShow) {
                        show = false;
                    } else {
                        hasShow = true;
                    }
                    // Types 5 and 6 open the same fragment with modes 1 and 2; closing it through
                    // its callback finishes this activity.
                    AdvancedChallengeReportFragment finalReportFragment = AdvancedChallengeReportFragment.newInstance(1, show, dataBean);
                    finalReportFragment.show(getSupportFragmentManager(), "finalReportFragment");
                    finalReportFragment.setOnClickListenerCallBack(this::finish);
                    break;
                }
                case "6":{
                    boolean show = pdata.getBoolean("showResult", false);
                    if (hasShow) {
                        show = false;
                    } else {
                        hasShow = true;
                    }
                    AdvancedChallengeReportFragment olympiadFragment = AdvancedChallengeReportFragment.newInstance(2, show, dataBean);
                    olympiadFragment.show(getSupportFragmentManager(), "olympiadFragment");
                    olympiadFragment.setOnClickListenerCallBack(this::finish);
                    break;
                }
                case "3": {
                    showReportPopup(dataBean);
                    break;
                }
                default:{
                    // The evaluation popup opens by default only when the exam screen launched
                    // this report with fromExamActivity and the source is not 117 or 118.
                    if(dataBean.getSource() != 117
                            && dataBean.getSource() != 118
                            && pdata != null
                            && pdata.getBoolean("fromExamActivity", false)){
                        showReportPopup(dataBean);
                    }
                    break;
                }
            }
        }
    }

    /**
     * @param level:               等级
     * @param dataBean:            数据
     * @param isStartActivity:     是否立即发送挑战并关闭界面
     **/
    private ChallengeBean postChallenge(int level, DetailsToPointBean.DataBean dataBean, boolean isStartActivity) {
        // Fills the challenge from the report and from the ids handlerInit copied; chapterId is
        // taken from sourceId and learnReportType from the source code. With isStartActivity the
        // bean is posted and the activity finishes, but it is returned in both cases.
        ChallengeBean challengeBean = new ChallengeBean();
        challengeBean.setLevel(level);
        challengeBean.setPointIds(dataBean.getPointIds());
        challengeBean.setBookId(bookId);
        challengeBean.setSubjectId(subject);
        challengeBean.setChapterId(sourceId);
        challengeBean.setLearnReportType(String.valueOf(dataBean.getSource()));
        if (isStartActivity) {
            EventBusUtils.getInstance().postChallenge(challengeBean);
            finish();
        }
        return challengeBean;
    }

    private void showReportPopup(DetailsToPointBean.DataBean dataBean) {
        // Builds the evaluation popup on the first call and only reshows it afterwards. The first
        // call shows it before setData and the click handler are attached; later calls keep the
        // bean and handler from that first call and refresh only the title.
        if (isFinishing() || isDestroyed()) return;
        if (evaluationResultPopup == null) {
            evaluationResultPopup = new EvaluationResultPopup(this);
            evaluationResultPopup.setPopupGravity(Gravity.CENTER);
            evaluationResultPopup.setShowAnimation(AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow());
            evaluationResultPopup.setDismissAnimation(AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss());
            if (!isFinishing() && !evaluationResultPopup.isShowing()){
                evaluationResultPopup.setTitle(getStepTitle());
                evaluationResultPopup.showPopupWindow();
            }
            evaluationResultPopup.setData(dataBean);
            evaluationResultPopup.setViewClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转到考试的知识点界面
                    if (dataBean.getPointIds() != null && dataBean.getPointIds().size() > 0) {
                        EventBusUtils.getInstance().postOpenKnowledge(3, subject, dataBean.getPointIds().get(0));
                    } else {
                        EventBusUtils.getInstance().postOpenKnowledge(3, subject, "");
                    }
                    evaluationResultPopup.dismiss();
                    finish();
                }
            });
        } else {
            if (!evaluationResultPopup.isShowing() && !isFinishing()) {
                evaluationResultPopup.setTitle(getStepTitle());
                evaluationResultPopup.showPopupWindow();
            }
        }
    }

    /**
     * @return java.lang.String
     * @description: 获取步骤标题
     **/
    public String getStepTitle() {
        // Maps the chapter step from initObserver to a title: 1 or 2 give the weak-item check
        // title, 3 the after-study check, 4 the stage test, and any other value the generic result
        // title.
        if (mViewModel.chapterStep == 1 || mViewModel.chapterStep == 2) { //前置检测
            return "弱项检测报告";
        } else if (mViewModel.chapterStep == 3) { //学后检测
            return "学后检测报告";
        } else if (mViewModel.chapterStep == 4) {
            return "阶段测试报告";
        } else {
            return "测评结果";
        }
    }

    public ExamQuesUtil getExamQues(int position) {
        // Returns null for out-of-range positions, such as an index from the full list after the
        // only-error filter has shrunk it.
        if (examQuesArrayList == null || position < 0 || position >= examQuesArrayList.size()) {
            return null;
        }
        return examQuesArrayList.get(position);
    }

    //条件加载
    private void loadView(JSONArray jsonArray) {
        // All three lists are cleared and refilled together so a page index keeps matching its
        // question, helper and fragment; item positions restart at 0 for a filtered list.
        fragments.clear();
        quesList.clear();
        examQuesArrayList.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = jsonArray.optJSONObject(i);
            TrainQues q = TrainQues.creatFromJson(object);
            quesList.add(q);
            int item_position = examQuesArrayList.size();
            ExamQuesUtil examQuesUtil = new ExamQuesUtil(examID, object.toString(), q, "");
            examQuesArrayList.add(examQuesUtil);

            EQReportFragment fragment = new EQReportFragment();
            Bundle data = new Bundle();
            data.putInt("position", item_position);
            data.putString("title", title);
            data.putString("date", exam_date);
            data.putInt("subject", subject);
            data.putInt("so", so);
            data.putInt("examType", examType);
            fragment.setArguments(data);
            fragments.add(fragment);
        }
        loadViewPager();
    }

    private void loadViewPager() {
        // A new adapter is built over the current fragment list on every call, so the pager shows
        // the latest filter; pages then change through setCurrentItem from the number strip.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        mViewBinding.vpQues.setOffscreenPageLimit(1);// 保证当前页面前后各1页处于激活状态
        mViewBinding.vpQues.setAdapter(viewPagerAdapter);// 设置适配器
        mViewBinding.vpQues.setSwipeable(false);//设置是否禁止滑动 true可以滑动切换题目
        // Rendering happens in onPageScrolled, while onPageSelected stays empty; a jump with
        // setCurrentItem without animation still reports a scroll at offset 0 for the target page,
        // so the answer area follows each jump.
        mViewBinding.vpQues.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // From index 9 on, each scroll callback moves the number strip another 40 dp so
                // later numbers stay in view.
                if (position > 8 && position < fragments.size()) {
                    mViewBinding.svQues.scrollBy(DeviceHelper.Dip2Px(ExamReportActivity.this, 40.0F), 0);
                }

                updateSeqSelection(position);

                // position comes from the pager, so quesList must already hold that page; loadView
                // and the worker thread fill it before the adapter is set.
                TrainQues q = quesList.get(position);
                mViewBinding.tvCateName.setText(q.cateName);
                // The AI panel is hidden for every page and reopened only by the AI branch, while
                // setAnswer makes the normal mark row visible again.
                mViewBinding.nestedScrollViewAi.setVisibility(View.GONE);
                setAnswer(q.UserMark);
                // Choice questions fill the report template line by line: plain lines are copied,
                // the #选择题, #Choice, #UserAnswers and #UserMark markers are replaced, and any
                // other # line is dropped.
                if (q.QT_Is_Choice()) {
                    mViewBinding.rvAnswerImg.setVisibility(View.GONE);
                    StringBuilder sb = new StringBuilder(4096);
                    for (String line : LauncherApplication.getInstance().htmlayout.ExamChoiceOptionReport) {
                        if (!line.startsWith("#"))
                            sb.append(line);
                        else {
                            if (line.equals("#选择题") && q.QT_Is_Choice()) {
                                sb.append("<div class='pt2'>");
                                sb.append(HtmlBuilder.OptionsHtmlNew(q.Options, null, true));
                                sb.append("</div>");
                            } else if (line.equals("#Choice")) {
                                if (q.QT_Is_Choice()) {
                                    // #Choice becomes true when the question has more than one
                                    // correct answer, and false otherwise.
                                    if (q.Answers.size() > 1) {
                                        sb.append("true");

                                    } else {
                                        sb.append("false");
                                    }
                                } else {
                                    sb.append("false");
                                }
                            } else if (line.equals("#UserAnswers") && q.QT_Is_Choice()) {
                                try {
                                    if (q.UswerAnswers.size() > 0) {//UswerAnswers
                                        // Starts as -1, meaning no answer, and the first non-empty
                                        // entry clears it. Numeric entries are joined with commas
                                        // while a non-numeric entry replaces the whole text:
                                        // ["0","2"] gives "0,2", ["A"] gives "A", and an empty
                                        // list or an exception writes -1.
                                        String userAnswerText = "-1";
                                        for (int j = 0; j < q.UswerAnswers.size(); j++) {
                                            if (!StringHelper.IsNullString(q.UswerAnswers.get(j))) {
                                                userAnswerText = userAnswerText.replace("-1", "");
                                                if (StringHelper.isNumberStr(q.UswerAnswers.get(j))) {

                                                    if (j == q.UswerAnswers.size() - 1) {
                                                        userAnswerText += q.UswerAnswers.get(j);
                                                    } else {
                                                        userAnswerText = userAnswerText + q.UswerAnswers.get(j) + ",";
                                                    }
                                                } else {
                                                    userAnswerText = q.UswerAnswers.get(j);
                                                }
                                            }
                                        }
                                        sb.append(userAnswerText);
                                    } else {
                                        sb.append(-1);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    sb.append(-1);
                                }
                            } else if (line.equals("#UserMark") && q.QT_Is_Choice()) {
                                sb.append(q.UserMark);
                            }
                        }
                    }
                    // After the HTML loads, the page script's disableExamChoiceClick is called
                    // from a posted task, and clickView is shown alongside the WebView.
                    loadHtml(mViewBinding.wvChoiceQues, sb.toString(), true);
                    mViewBinding.wvChoiceQues.setVisibility(View.VISIBLE);
                    mViewBinding.clickView.setVisibility(View.VISIBLE);
                    mViewBinding.wvChoiceQues.post(() -> {
                        mViewBinding.wvChoiceQues.evaluateJavascript("disableExamChoiceClick()", null);
                    });
                } else {
                    // AI 批改数据渲染
                    if (dataBean != null && dataBean.getItems().get(position).getAiCheckJson() != null) {
                        DetailsToPointBean.DataBean.ItemsBean.AiCheckJson aiCheckJson = dataBean.getItems().get(position).getAiCheckJson();
                        mViewBinding.llMyAnswer.setVisibility(View.GONE);
                        mViewBinding.nestedScrollViewAi.setVisibility(View.VISIBLE);
                        mViewBinding.tvScore124.setText(aiCheckJson.getScore() + "分");
                        mViewBinding.tvMyAnswerValue.setErrText(ErrTextParser.parse(ExamReportActivity.this, aiCheckJson.getMarked_text()));
                        List<DetailsToPointBean.DataBean.ItemsBean.AiCheckJson.Suggestions> suggestions = aiCheckJson.getSuggestions();
                        mViewBinding.tvSuggestionCount.setText("(" + (suggestions == null ? 0 : suggestions.size()) + ")");
                        mViewBinding.tvSuggestionValue.setText(formatSuggestionText(suggestions));
                        if (!StringHelper.IsNullString(aiCheckJson.getPolished_text()))
                            mViewBinding.tvAiPolishingValue.setText(aiCheckJson.getPolished_text());
                        bindEnglishExamPointVideos(position);
                    } else if (q.keepSystemAnswerStyle() &&
                            quesList.get(position).childQuesJson != null &&
                            !quesList.get(position).childQuesJson.isEmpty()) {
                        // Questions that keep the system answer style and have child answers:
                        // English ones render a cloze view in the WebView, others use a
                        // RecyclerView adapter chosen by cateType.
                        if (AppUtils.isEnglish(subject, q.Cate)) {
                            mViewBinding.rvAnswerImg.setVisibility(View.GONE);
                            mViewBinding.wvChoiceQues.setVisibility(View.VISIBLE);
                            StringBuilder sb = new StringBuilder(4096);
                            for (String line : LauncherApplication.getInstance().htmlayout.ExamChoiceOptionCloze_Black) {
                                if (!line.startsWith("#")) {
                                    sb.append(line);
                                } else {
                                    // Marker lines in this template are matched with contains,
                                    // whereas the choice template uses exact equals.
                                    if (line.contains("#选择题")) {
                                        sb.append("<div class='cloze-container'>");
                                        List<TrainQues.SubQuesItemVo> items = q.subQuesItemVos != null ? q.subQuesItemVos : new ArrayList<>();
                                        List<InputAnswerBean> childAnswers = q.childQuesJson != null ? q.childQuesJson : new ArrayList<>();
                                        // Child answers are indexed by seq; entries with seq 0 or
                                        // less are left out of the map and are found by
                                        // resolveChildAnswer's other lookups.
                                        HashMap<Integer, InputAnswerBean> answerMap = new HashMap<>();
                                        for (InputAnswerBean answer : childAnswers) {
                                            if (answer != null && answer.getSeq() > 0) {
                                                answerMap.put(answer.getSeq(), answer);
                                            }
                                        }
                                        // Cards past the eighth get numeric labels, so the ninth
                                        // option is labelled "9".
                                        String[] optionLabels = new String[]{"A", "B", "C", "D", "E", "F", "G", "H"};
                                        for (int i = 0; i < items.size(); i++) {
                                            TrainQues.SubQuesItemVo item = items.get(i);
                                            if (item == null) continue;

                                            // Items without a positive seq are numbered by
                                            // position, so the third item with seq 0 becomes 3.
                                            int seq = item.seq > 0 ? item.seq : (i + 1);
                                            String seqStr = String.valueOf(seq);
                                            String subContent = item.subContent != null ? item.subContent : "";
                                            List<String> options = item.subOptions != null ? item.subOptions : new ArrayList<>();

                                            StringBuilder sbOptions = new StringBuilder();
                                            boolean hasCorrectError = false;
                                            for (int j = 0; j < options.size(); j++) {
                                                String opt = options.get(j);
                                                if (opt == null) opt = "";
                                                if (j > 0) sbOptions.append("  ");
                                                sbOptions.append(opt);
                                                // An option containing 正确, 错误, 对 or 错 marks the item
                                                // as true/false style: its options are not appended
                                                // to the title and the cards show the option text.
                                                // Otherwise the title gets a new line with the
                                                // options joined by two spaces, such as "apple
                                                // pear", and the cards show letters.
                                                if (!StringHelper.IsEmpty(opt) && (
                                                        opt.contains("正确") || opt.contains("错误") || opt.contains("对") || opt.contains("错")
                                                )) {
                                                    hasCorrectError = true;
                                                }
                                            }
                                            if (!hasCorrectError) {
                                                subContent += "\n" + sbOptions;
                                            }

                                            sb.append("<div class='cloze-item' data-seq='").append(seqStr).append("'>");
                                            sb.append("<div class='cloze-title'>").append(subContent).append("</div>");
                                            sb.append("<div class='cloze-options'>");
                                            InputAnswerBean answer = EnglishClozeOptionHelper.resolveChildAnswer(answerMap, seq, i, childAnswers);
                                            String userJson = answer != null && answer.getChildUserJson() != null ? answer.getChildUserJson() : "";
                                            int childUserMark = answer != null && answer.getChildUserMark() != null ? answer.getChildUserMark() : -1;
                                            for (int j = 0; j < options.size(); j++) {
                                                String label = j < optionLabels.length ? optionLabels[j] : String.valueOf(j + 1);
                                                String value = options.get(j);
                                                if (value == null) value = "";
                                                // dataValue is the letter label unless the option is
                                                // true/false text, in which case the text itself is
                                                // both shown and stored as the card's data-letter.
                                                String dataValue = StringHelper.IsEmpty(value) || (!value.contains("正确") && !value.contains("错误") && !value.contains("对") && !value.contains("错")) ? label : value;
                                                // The highlight class comes from whether the stored
                                                // answer picked this card and from the child's mark,
                                                // which is -1 when missing; children without a
                                                // resolved answer get no class.
                                                String checkedClass = answer != null
                                                        ? EnglishClozeOptionHelper.reportExtraClass(
                                                        EnglishClozeOptionHelper.isUserChoice(userJson, label, dataValue, j),
                                                        childUserMark
                                                ) : "";
                                                sb.append("<div class='cloze-option-card")
                                                        .append(checkedClass)
                                                        .append("' data-seq='").append(seqStr)
                                                        .append("' data-letter='").append(dataValue)
                                                        .append("'")
                                                        .append(">")
                                                        .append(dataValue)
                                                        .append("</div>");
                                            }
                                            sb.append("</div></div>");
                                        }
                                        sb.append("</div>");
                                    } else if (line.contains("#IsExam")) {
                                        // #IsExam is always written as false on this report page.
                                        sb.append("false");
                                    }
                                }
                            }
                            loadHtml(mViewBinding.wvChoiceQues, sb.toString(), true);
                        } else {
                            mViewBinding.wvChoiceQues.setVisibility(View.GONE);
                            // Judgment: each child becomes two rows sharing its seq, 正确 then 错误,
                            // and each child's mark is then applied by seq, so two children give
                            // four rows.
                            if (q.cateType == 1) {
                                mViewBinding.rvAnswerImg.setVisibility(View.VISIBLE);
                                // 判断题
                                JudgmentReportAdapter judgmentReportAdapter = new JudgmentReportAdapter();
                                mViewBinding.rvAnswerImg.setLayoutManager(new LinearLayoutManager(ExamReportActivity.this));
                                mViewBinding.rvAnswerImg.setAdapter(judgmentReportAdapter);
                                // 构造数据
                                List<InputAnswerBean> data = new ArrayList<>();
                                for (InputAnswerBean bean : quesList.get(position).childQuesJson) {
                                    InputAnswerBean beanTrue = new InputAnswerBean();
                                    InputAnswerBean beanFalse = new InputAnswerBean();
                                    beanTrue.setSeq(bean.getSeq());
                                    beanFalse.setSeq(bean.getSeq());
                                    beanTrue.setChildUserJson("正确");
                                    beanFalse.setChildUserJson("错误");
                                    data.add(beanTrue);
                                    data.add(beanFalse);
                                }
                                judgmentReportAdapter.addData(data);
                                // 设置选中（可能有多个选中）
                                for (InputAnswerBean bean : quesList.get(position).childQuesJson) {
                                    judgmentReportAdapter.setSelectPosition(bean.getSeq(), bean.getChildUserMark());
                                }
                            } else if (q.cateType == 6) {
                                mViewBinding.rvAnswerImg.setVisibility(View.VISIBLE);
                                // Image taps in this adapter open through ShowImage; only the
                                // children that filterShownChildBlanks keeps are listed.
                                JdReportAdapter jdReportAdapter = new JdReportAdapter();
                                jdReportAdapter.setOnPicClickListener(url -> {
                                    ShowImage(url);
                                });
                                mViewBinding.rvAnswerImg.setLayoutManager(new LinearLayoutManager(ExamReportActivity.this));
                                mViewBinding.rvAnswerImg.setAdapter(jdReportAdapter);
                                jdReportAdapter.addData(PaperExamSeqAdapter.filterShownChildBlanks(quesList.get(position).childQuesJson));
                            } else {
                                mViewBinding.rvAnswerImg.setVisibility(View.VISIBLE);
                                // Any other cateType lists the filtered children in the
                                // input-answer report adapter.
                                InputAnswerReportAdapter inputAnswerReportAdapter = new InputAnswerReportAdapter();
                                mViewBinding.rvAnswerImg.setLayoutManager(new LinearLayoutManager(ExamReportActivity.this));
                                mViewBinding.rvAnswerImg.setAdapter(inputAnswerReportAdapter);
                                inputAnswerReportAdapter.addData(PaperExamSeqAdapter.filterShownChildBlanks(quesList.get(position).childQuesJson));
                            }
                        }
                        // Blank values are pushed into the page fragment 300 ms later;
                        // findReportFragment falls back to the list entry when the pager has not
                        // tagged the fragment yet.
                        mViewBinding.vpQues.postDelayed(() -> {
                            syncBlankValuesToFragment(position);
                        }, 300);
                    } else {
                        // Image answers: the page counter restarts at 1 and a fresh grid adapter
                        // replaces whatever adapter the previous page set.
                        current_pic_page = 1;
                        mViewBinding.wvChoiceQues.setVisibility(View.GONE);
                        mViewBinding.clickView.setVisibility(View.GONE);
                        setAnswerImageAdapter();
                        // An empty image list hides the grid altogether.
                        List<String> questionImages = collectQuestionImages(position);
                        picList.clear();
                        picList.addAll(questionImages);
                        adapter.setList(picList);
                        adapter.notifyDataSetChanged();
                        mViewBinding.rvAnswerImg.setVisibility(questionImages.isEmpty() ? View.GONE : View.VISIBLE);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {

            }
        });

        // Rebuilds the number strip from scratch with one entry per fragment, numbered from 1, so
        // it always matches the current filter.
        mViewBinding.llSeq.removeAllViews();
        seqList.clear();
        bgViews.clear();
        if (fragments.size() > 0) {
            for (int i = 0, j = fragments.size(); i < j; i++) {
                View v = getLayoutInflater().inflate(R.layout.item_report_exam_seq_exam, null);
                TextView tvSeq = v.findViewById(R.id.tv_seq);
                View seqBg = v.findViewById(R.id.seqBg);
                ImageView ivAnswer = v.findViewById(R.id.ivAnswer);
                TextView tvUnanswered = v.findViewById(R.id.tvUnanswered);
                TrainQues question = quesList.get(i);
                tvSeq.setText((i + 1) + "");
                tvSeq.setTag(i);

                // ReportSeqMarkHelper sets the mark icon or unanswered label from the question's
                // own data.
                ReportSeqMarkHelper.bind(ivAnswer, tvUnanswered, question);

                final int index = i;
                // Tapping a number jumps to that page without animation, and tapping the current
                // page does nothing.
                v.setOnClickListener(view -> {
                    int currentItem = mViewBinding.vpQues.getCurrentItem();
                    if (currentItem != index) {
                        mViewBinding.vpQues.setCurrentItem(index, false);
                    }
                });
                seqList.add(tvSeq);
                bgViews.add(seqBg);
                mViewBinding.llSeq.addView(v);
            }
        }
        // Highlights the pager's current item, which is 0 right after a new adapter is set.
        updateSeqSelection(mViewBinding.vpQues.getCurrentItem());
    }

    private void updateSeqSelection(int selectedIndex) {
        // A stale or out-of-range index is ignored; otherwise every entry is redrawn as selected
        // or not, with a null background when bgViews is shorter.
        if (seqList == null || seqList.isEmpty() || selectedIndex < 0 || selectedIndex >= seqList.size()) {
            return;
        }
        for (int i = 0; i < seqList.size(); i++) {
            View bgView = bgViews != null && i < bgViews.size() ? bgViews.get(i) : null;
            ReportSeqMarkHelper.applySelection(seqList.get(i), bgView, i == selectedIndex);
        }
    }

    private void setAnswer(int userMark) {
        // The mark row is made visible first because the AI branch hides llMyAnswer on the
        // previous page.
        mViewBinding.llMyAnswer.setVisibility(View.VISIBLE);
        mViewBinding.ivUserMark.setVisibility(View.VISIBLE);
        mViewBinding.tvUserMark.setVisibility(View.VISIBLE);
        // Mark 1 means all correct and 2 partly correct; every other value, including 0 or -1, is
        // shown as wrong.
        if (userMark == 1) {
            mViewBinding.ivUserMark.setImageResource(R.drawable.ic_expression1);
            mViewBinding.tvUserMark.setText("太棒了！全对");
            mViewBinding.tvUserMark.setTextColor(ContextCompat.getColor(this, R.color.color_00c9a3));
        } else if (userMark == 2) {
            mViewBinding.ivUserMark.setImageResource(R.drawable.ic_expression2);
            mViewBinding.tvUserMark.setText("部分答对了");
            mViewBinding.tvUserMark.setTextColor(ContextCompat.getColor(this, R.color.color_ec845a));
        } else {
            mViewBinding.ivUserMark.setImageResource(R.drawable.ic_expression3);
            mViewBinding.tvUserMark.setText("啊哦！答错了");
            mViewBinding.tvUserMark.setTextColor(ContextCompat.getColor(this, R.color.color_8F8F8F));
        }
    }

    private List<String> collectQuestionImages(int position) {
        // Looks for answer images in order and stops at the first source that yields any: the
        // user's answers split on commas, then locally saved note pages for this exam and
        // question, then userJson. An out-of-range position gives an empty list.
        List<String> result = new ArrayList<>();
        if (position < 0 || position >= quesList.size()) {
            return result;
        }
        TrainQues question = quesList.get(position);
        List<String> userAnswers = question.UswerAnswers;
        if (userAnswers != null && !userAnswers.isEmpty()) {
            for (String answer : userAnswers) {
                appendAnswerImages(result, answer);
            }
            if (!result.isEmpty()) {
                return result;
            }
        }

        // The page count is looked up with the question's seq and the images with seq - 1; a count
        // of 0 or less skips the local lookup.
        int localPage = getNotePicPage1(Helper.learnId, examID, question.seq);
        if (localPage > 0) {
            List<String> localImages = getNotePic1(Helper.learnId, examID, question.seq - 1, localPage);
            if (localImages != null && !localImages.isEmpty()) {
                result.addAll(localImages);
                return result;
            }
        }

        List<String> userJson = question.userJson;
        if (userJson != null && !userJson.isEmpty()) {
            for (String answer : userJson) {
                appendAnswerImages(result, answer);
            }
        }
        return result;
    }

    private void appendAnswerImages(List<String> result, String answer) {
        // "u1.png, -1 ,u2.png" adds u1.png and u2.png; a single value without a comma is added as
        // given, and a null, empty or "-1" answer adds nothing.
        if (StringHelper.IsNullString(answer) || isPlaceholderAnswer(answer)) {
            return;
        }
        if (answer.contains(",")) {
            String[] split = answer.split(",");
            for (String item : split) {
                String value = item.trim();
                if (!StringHelper.IsNullString(value) && !isPlaceholderAnswer(value)) {
                    result.add(value);
                }
            }
        } else {
            result.add(answer);
        }
    }

    private boolean isPlaceholderAnswer(String answer) {
        // Only "-1", after trimming, counts as the no-answer placeholder.
        String value = answer != null ? answer.trim() : null;
        return "-1".equals(value);
    }

    @Override
    protected void onDestroy() {
        // Drops any pending handlerInit message so the report setup cannot run after destruction,
        // and dismisses the evaluation popup if it is still showing.
        super.onDestroy();
        // 安全清理 Handler
        if (handlerInit != null) {
            handlerInit.removeCallbacksAndMessages(null);
        }
        
        // 清理 Popup
        if (evaluationResultPopup != null && evaluationResultPopup.isShowing()) {
            evaluationResultPopup.dismiss();
        }
        
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closing the draft hides both the drawing view and its toolbar.
            case R.id.iv_draft_cancel: // 关闭草稿
                mViewBinding.nvDraft.setVisibility(View.GONE);
                mViewBinding.llDraft.setVisibility(View.GONE);
                break;
            // The eraser and pen buttons swap the NoteView mode and mirror each other's
            // highlighted background, icon and text colour.
            case R.id.llDraftEraser: // 橡皮擦
                mViewBinding.nvDraft.setMode(NoteView.Mode.ERASER);
                mViewBinding.llDraftWrite.setBackground(null);
                mViewBinding.llDraftEraser.setBackground(ContextCompat.getDrawable(this, R.drawable.selector_draft_bg));
                mViewBinding.ivDraftWrite.setImageResource(R.drawable.icon_exam_write_blue);
                mViewBinding.ivDraftEraser.setImageResource(R.drawable.icon_eraser_blue_white);
                mViewBinding.tvDraftWrite.setTextColor(ContextCompat.getColor(this, R.color.color_5a85ec));
                mViewBinding.tvDraftEraser.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
            case R.id.llDraftWrite: // 画笔
                mViewBinding.nvDraft.setMode(NoteView.Mode.DRAW);
                mViewBinding.llDraftWrite.setBackground(ContextCompat.getDrawable(this, R.drawable.selector_draft_bg));
                mViewBinding.llDraftEraser.setBackground(null);
                mViewBinding.ivDraftWrite.setImageResource(R.drawable.icon_exam_write_white);
                mViewBinding.ivDraftEraser.setImageResource(R.drawable.icon_eraser_blue);
                mViewBinding.tvDraftWrite.setTextColor(ContextCompat.getColor(this, R.color.white));
                mViewBinding.tvDraftEraser.setTextColor(ContextCompat.getColor(this, R.color.color_5a85ec));
                break;
            // Toggles the only-error view with the same filter as the checkbox listener (UserMark
            // not 1); ivCheck is shown when a filtered list is loaded and hidden when the full
            // list is restored. A parse failure shows the no-wrong-questions alert.
            case R.id.rl_only_error:
                isOnlyError = !isOnlyError;
                if (isOnlyError) { // 开启
                    try {
                        JSONObject rootObject = new JSONObject(result);
                        JSONArray array = rootObject.optJSONArray("items");
                        JSONArray onlyErrorArray = new JSONArray();
                        if (array != null) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.optJSONObject(i);
                                TrainQues t = TrainQues.creatFromJson(object);
                                int userMark = t.UserMark;
                                if (userMark != 1) {
                                    onlyErrorArray.put(object);
                                }
                            }
                        }
                        if (onlyErrorArray.length() > 0) {
                            mViewBinding.ivCheck.setVisibility(View.VISIBLE);
                            loadView(onlyErrorArray);
                        } else {
                            onlyErrorEmpty();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        onlyErrorEmpty();
                    }
                } else {
                    try {
                        mViewBinding.ivCheck.setVisibility(View.GONE);
                        JSONObject rootObject = new JSONObject(result);
                        JSONArray jsonArray = rootObject.optJSONArray("items");
                        if (jsonArray != null) {
                            loadView(jsonArray);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        onlyErrorEmpty();
                    }
                }
                break;
            // For examType 300 the page count is the number of UswerAnswers entries, otherwise the
            // saved note page count for this question. The counter stops at that count, so with 3
            // pages it goes 1, 2, 3 and further taps do nothing.
            case R.id.tv_answer_next: //下一页
                int pics = getNotePicPage(userID, examID, quesList.get(mViewBinding.vpQues.getCurrentItem()).seq);
                int count = 0;
                if (examType == 300) {
                    count = quesList.get(mViewBinding.vpQues.getCurrentItem()).UswerAnswers.size();
                } else {
                    count = pics;
                }

                if (current_pic_page == count) {
                    return;
                }
                current_pic_page += 1;
                break;
            case R.id.tv_answer_pre: // 上一页
                // The counter never goes below 1.
                if (current_pic_page == 1) {
                    return;
                }
                getNotePicPage(userID, examID, quesList.get(mViewBinding.vpQues.getCurrentItem()).seq);
                if (examType == 300) {
                    quesList.get(mViewBinding.vpQues.getCurrentItem()).UswerAnswers.size();
                }
                current_pic_page -= 1;
                break;
            case R.id.tv_draft: // 草稿
                // The draft button toggles the drawing view, its toolbar and its close button
                // together.
                if (mViewBinding.nvDraft.getVisibility() == View.GONE) {
                    mViewBinding.nvDraft.setVisibility(View.VISIBLE);
                    mViewBinding.llDraft.setVisibility(View.VISIBLE);
                    mViewBinding.ivDraftCancel.setVisibility(View.VISIBLE);
                } else {
                    mViewBinding.nvDraft.setVisibility(View.GONE);
                    mViewBinding.llDraft.setVisibility(View.GONE);
                    mViewBinding.ivDraftCancel.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_draft_clean: // 清空
                mViewBinding.nvDraft.clear(false);
                break;
            // Both buttons read tvTohome's label: unless it is 针对学习 or 返回, the stored
            // ChallengeBean is reposted. The activity then finishes with RESULT_OK.
            case R.id.tv_title_left:
            case R.id.tv_tohome:
                String text = mViewBinding.tvTohome.getText().toString();
                if (!text.equals("针对学习") && !text.equals("返回") &&
                        DataStringOfPaper.getInstance().getChallengeBean() != null) {
                    EventBusUtils.getInstance().postChallenge(DataStringOfPaper.getInstance().getChallengeBean());
                }
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    private void onlyErrorEmpty() {
        // Unlike the checkbox path, dismissing this alert changes no filter state.
        AlertSingle("", "没有错题。", "", "确定", true, 0, true, false, new IActionListener<Dialog>() {
            @Override
            public void doAction(View view, Dialog dialog, Object otag) {
                dialog.dismiss();
            }
        });
    }

    private EQReportFragment findReportFragment(int position) {
        if (mViewBinding == null || mViewBinding.vpQues == null) {
            return null;
        }
        // Looks the page fragment up by the "android:switcher:<pager id>:<position>" tag and, when
        // found, stores that instance back into fragments so later lookups reach the attached one.
        // Without a tagged fragment it falls back to the list entry, which may not be attached
        // yet.
        String fragmentTag = "android:switcher:" + mViewBinding.vpQues.getId() + ":" + position;
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (fragment instanceof EQReportFragment) {
            if (position >= 0 && position < fragments.size()) {
                fragments.set(position, (EQReportFragment) fragment);
            }
            return (EQReportFragment) fragment;
        }
        if (position >= 0 && position < fragments.size() && fragments.get(position) instanceof EQReportFragment) {
            return (EQReportFragment) fragments.get(position);
        }
        return null;
    }

    private void syncBlankValuesToFragment(int position) {
        if (position < 0 || quesList == null || position >= quesList.size()) {
            return;
        }
        TrainQues question = quesList.get(position);
        // Only non-choice questions that keep the system answer style and have child answers get
        // blank values.
        if (question == null || question.QT_Is_Choice() || !question.keepSystemAnswerStyle()) {
            return;
        }
        List<InputAnswerBean> childAnswers = question.childQuesJson;
        if (childAnswers == null || childAnswers.isEmpty()) {
            return;
        }

        EQReportFragment fragment = findReportFragment(position);
        if (fragment == null) {
            return;
        }

        // The hidden-blank state for all children is sent first, then each countable child's
        // value, mark and images are set by seq.
        fragment.syncHideBlankHasShow(PaperExamSeqAdapter.buildHideBlankStateJson(childAnswers));

        for (InputAnswerBean childAnswer : childAnswers) {
            if (childAnswer == null || !PaperExamSeqAdapter.isBlankCountableForAnswered(childAnswer)) {
                continue;
            }
            // The stored answer may be JSON with a latex flag; it is turned into delimited text
            // before reaching the fragment.
            String displayValue = adaptBlankValueForLatex(childAnswer.getChildUserJson());
            LogUtil.e("ggg---setBlankValue seq:" + childAnswer.getSeq() + " json:" + childAnswer.getChildUserJson() + " displayValue:" + displayValue + " images:" + childAnswer.getChildImages());
            fragment.setBlankValue(childAnswer.getSeq(), displayValue, childAnswer.getChildUserMark(), childAnswer.getChildImages());
        }
    }

    /** 填空答案（可为 {"content":"...","latex":1} 形式的 JSON）转为 {@code \(...\)} 或 {@code \[...\]} 定界的文本 */
    private String adaptBlankValueForLatex(String json) {
        // A null or empty answer gives an empty string.
        if (StringHelper.IsNullString(json)) {
            return "";
        }

        String text = json;
        int latexFlag = 0;

        // Only text wrapped in braces is tried as JSON, and a parse failure keeps the raw text
        // with flag 0. For example {"content":"x^2","latex":1} yields content x^2 with flag 1.
        try {
            String trimmed = json.trim();
            if (trimmed.startsWith("{") && trimmed.endsWith("}")) {
                JSONObject jsonObject = new JSONObject(trimmed);
                if (jsonObject.has("content")) {
                    text = jsonObject.optString("content", "");
                }
                if (jsonObject.has("latex")) {
                    latexFlag = jsonObject.optInt("latex", 0);
                }
            }
        } catch (Exception ignored) {
            text = json;
        }

        if (StringHelper.IsNullString(text)) {
            return "";
        }

        // The delimiter checks below look at the trimmed text after
        // LaTeXUtil.wrapBareLatexFragments has processed it.
        text = LaTeXUtil.wrapBareLatexFragments(text);
        String content = text.trim();
        // "$$a+b$$" is block math and becomes \[a+b\], while "$x$" is inline and becomes \(x\). A
        // lone "$" or "$$" matches neither because of the length checks and the $$ exclusion.
        boolean isBlockLatex = content.startsWith("$$") && content.endsWith("$$") && content.length() >= 4;
        boolean isInlineLatex = content.startsWith("$") && content.endsWith("$") && content.length() >= 2 && !content.startsWith("$$");

        if (latexFlag == 1 || isBlockLatex || isInlineLatex) {
            if (isBlockLatex) {
                content = content.substring(2, content.length() - 2).trim();
                return "\\[" + content + "\\]";
            }
            if (isInlineLatex) {
                content = content.substring(1, content.length() - 1).trim();
                return "\\(" + content + "\\)";
            }

            // With only the latex flag set, text that already contains \( or \[ delimiters is
            // returned untouched and anything else is wrapped inline, so x^2 becomes \(x^2\).
            // Without the flag or $ delimiters the text is returned as is.
            if (text.contains("\\(") || text.contains("\\)") || text.contains("\\[") || text.contains("\\]")) {
                return text;
            }
            return "\\(" + text + "\\)";
        }

        return text;
    }

    private void initEnglishExamPointVideoList() {
        // Runs once per activity; the adapter doubles as the already-initialised marker.
        if (englishExamPointVideoAdapter != null) {
            return;
        }
        // The analysis WebView gets a fresh shell with empty sections, filled later through
        // setMethod when the switch opens.
        initWebView(mViewBinding.includeAnalysis.wvAnalysis);
        disableEnglishExamAnalysisWebViewMenu(mViewBinding.includeAnalysis.wvAnalysis);
        englishExamPointVideoAdapter = new EnglishExamPointVideoAdapter();
        mViewBinding.includeAnalysis.rvPointVideo.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mViewBinding.includeAnalysis.rvPointVideo.setAdapter(englishExamPointVideoAdapter);
        englishExamPointVideoAdapter.setOnItemClickListener((adapter, view, position) -> {
            DetailsToPointBean.DataBean.ItemsBean.QuesBean.PointVosBean entity = englishExamPointVideoAdapter.getItem(position);
            // Null items and rapid repeated taps are ignored.
            if (entity == null || !ClickUtils.isMultiClickClick(ExamReportActivity.this)) return;
            openEnglishExamPointVideo(entity);
        });
        mViewBinding.includeAnalysis.ivSwitch.setOnClickListener(v -> toggleEnglishExamAnalysisSwitch());
        loadEnglishExamAnalysisShell();
        applyEnglishExamAnalysisVisibility();
    }

    private void disableEnglishExamAnalysisWebViewMenu(WebView webView) {
        if (webView == null) {
            return;
        }
        // Long presses are consumed so no text-selection menu starts from the analysis.
        webView.setLongClickable(false);
        webView.setOnLongClickListener(v -> true);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        // While the analysis WebView is visible, any action mode that starts, such as text
        // selection, is finished at once.
        if (mViewBinding != null && mViewBinding.includeAnalysis.wvAnalysis.getVisibility() == View.VISIBLE) {
            mode.finish();
            return;
        }
        super.onActionModeStarted(mode);
    }

    private void toggleEnglishExamAnalysisSwitch() {
        // Opening the switch also loads the current question's analysis; closing only hides it.
        englishExamAnalysisSwitchOpen = !englishExamAnalysisSwitchOpen;
        applyEnglishExamAnalysisVisibility();
        if (englishExamAnalysisSwitchOpen) {
            showEnglishExamQuesMethod();
        }
    }

    private void applyEnglishExamAnalysisVisibility() {
        // The open state shows the analysis, plus the dashed line and video list only when the
        // current item has a point video; the closed state hides all of them.
        if (englishExamAnalysisSwitchOpen) {
            mViewBinding.includeAnalysis.ivSwitch.setImageResource(R.drawable.icon_english_special_exam_report_switch_open);
            mViewBinding.includeAnalysis.wvAnalysis.setVisibility(View.VISIBLE);
            int pointVisibility = englishExamHasPointVideo ? View.VISIBLE : View.GONE;
            mViewBinding.includeAnalysis.ivDashLine.setVisibility(pointVisibility);
            mViewBinding.includeAnalysis.rvPointVideo.setVisibility(pointVisibility);
        } else {
            mViewBinding.includeAnalysis.ivSwitch.setImageResource(R.drawable.icon_english_special_exam_report_switch_close);
            mViewBinding.includeAnalysis.wvAnalysis.setVisibility(View.GONE);
            mViewBinding.includeAnalysis.ivDashLine.setVisibility(View.GONE);
            mViewBinding.includeAnalysis.rvPointVideo.setVisibility(View.GONE);
        }
    }

    private void loadEnglishExamAnalysisShell() {
        // Template lines without # are copied and the three section markers become empty strings;
        // other # lines are dropped.
        StringBuilder sb = new StringBuilder(4096);
        for (String line : LauncherApplication.getInstance().htmlayout.EnglishExamReport) {
            if (!line.startsWith("#")) {
                sb.append(line);
                continue;
            }
            if ("#分析".equals(line) || "#解答".equals(line) || "#点评".equals(line)) {
                sb.append("");
            }
        }
        loadHtml(mViewBinding.includeAnalysis.wvAnalysis, sb.toString(), true);
    }

    private void showEnglishExamQuesMethod() {
        int pos = mViewBinding.vpQues.getCurrentItem();
        // Uses the pager's current item; out-of-range or null questions show nothing.
        if (pos < 0 || pos >= quesList.size()) {
            return;
        }
        TrainQues ques = quesList.get(pos);
        if (ques == null) {
            return;
        }
        // When content and method are already on the question, such as after an earlier fetch,
        // they are rendered without another request.
        if (!StringHelper.IsNullString(ques.Content) && !StringHelper.IsNullString(ques.Method)) {
            loadEnglishExamQuesMethodHtml(ques);
            return;
        }
        if (!ClickUtils.isMultiClickClick(ExamReportActivity.this)) return;
        String questionId = ques.ID;
        LogUtil.e(pos + " =====》 获取解析");
        Loading("请稍候", R.drawable.icon_loading_load, true, false);
        new Thread(() -> {
            // The detail call returns its JSON synchronously, so it runs on this worker thread.
            String jsonStr = JyeooNative.JieLingQuesDetail(Helper.token, questionId, this);
            try {
                MessageBean<QuesBean> messageBean = GsonUtils.fromJson(jsonStr, new TypeToken<MessageBean<QuesBean>>() {
                }.getType());
                // A code of 200 with data copies the fields into both the TrainQues and the report
                // bean, then renders; options are replaced only when the response has them.
                if (messageBean.getCode() == 200 && messageBean.getData() != null) {
                    QuesBean quesBean = messageBean.getData();
                    ques.Content = quesBean.getContent();
                    if (quesBean.getOptions() != null) {
                        ques.Options = quesBean.getOptions();
                    }
                    ques.Analyse = quesBean.getAnalyse();
                    ques.Method = quesBean.getMethod();
                    ques.Discuss = quesBean.getDiscuss();
                    ques.Answers = quesBean.getAnswers();
                    syncEnglishExamItemsQuesBean(pos, quesBean);
                    loadEnglishExamQuesMethodHtml(ques);
                } else {
                    // Any other code shows the server message in an alert on the UI thread.
                    UIThreadExecutor.runOnUiThread(() -> AlertSingle("", messageBean.getMsg(), "", "确定", false, 0, true, true, (view, dialog, otag) -> dialog.dismiss()));
                }
            } catch (Exception e) {
                e.printStackTrace();
                ShowToast("网络异常");
            }
            // The loading dialog is dismissed on every path, including failures.
            LoadingDismiss();
        }).start();
    }

    private void syncEnglishExamItemsQuesBean(int pos, QuesBean quesBean) {
        // Keeps the report bean's question in step with the fetched detail so both copies agree;
        // answers are copied only when present.
        if (dataBean == null || dataBean.getItems() == null || pos < 0 || pos >= dataBean.getItems().size() || quesBean == null) {
            return;
        }
        DetailsToPointBean.DataBean.ItemsBean.QuesBean target = dataBean.getItems().get(pos).getQues();
        if (target == null) {
            return;
        }
        target.setContent(quesBean.getContent());
        target.setAnalyse(quesBean.getAnalyse());
        target.setMethod(quesBean.getMethod());
        target.setDiscuss(quesBean.getDiscuss());
        if (quesBean.getAnswers() != null) {
            target.setAnswers(quesBean.getAnswers());
        }
    }

    private void loadEnglishExamQuesMethodHtml(TrainQues ques) {
        if (ques == null) {
            return;
        }
        // May be called from the worker thread, so the WebView is touched only through
        // UIThreadExecutor.
        UIThreadExecutor.runOnUiThread(() -> {
            // The three sections are passed as JavaScript template literals to the page's
            // setMethod function.
            String loadUrl = String.format("javascript:setMethod(`%s`,`%s`,`%s`)",
                    getEnglishExamSafeString(ques.Analyse),
                    getEnglishExamSafeString(ques.Method),
                    getEnglishExamSafeString(ques.Discuss));
            mViewBinding.includeAnalysis.wvAnalysis.loadUrl(loadUrl);
        });
    }

    private String getEnglishExamSafeString(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        // Backslashes are escaped first so the added escapes aren't doubled; then backticks and $
        // are escaped so the text can't close the literal or start an interpolation, e.g. a`b${x}
        // becomes a\`b\${x}.
        return input
                .replace("\\", "\\\\")
                .replace("`", "\\`")
                .replace("$", "\\$");
    }

    private void bindEnglishExamPointVideos(int position) {
        if (englishExamPointVideoAdapter == null || dataBean == null || dataBean.getItems() == null || position < 0 || position >= dataBean.getItems().size()) {
            return;
        }
        // Only the first non-null point of the item is used.
        List<DetailsToPointBean.DataBean.ItemsBean.QuesBean.PointVosBean> pointVos = dataBean.getItems().get(position).getQues() != null ? dataBean.getItems().get(position).getQues().getPointVos() : null;
        DetailsToPointBean.DataBean.ItemsBean.QuesBean.PointVosBean firstPoint = null;
        if (pointVos != null) {
            for (DetailsToPointBean.DataBean.ItemsBean.QuesBean.PointVosBean bean : pointVos) {
                if (bean != null) {
                    firstPoint = bean;
                    break;
                }
            }
        }
        if (firstPoint == null) {
            englishExamHasPointVideo = false;
            englishExamPointVideoAdapter.setList(new ArrayList<>());
        } else {
            englishExamHasPointVideo = true;
            PointListBean.DataBean pointData = new PointListBean.DataBean();
            pointData.setId(firstPoint.getPointId());
            pointData.setName(firstPoint.getName());
            // 针对学习跳转到得到知识点使用的数据
            DataPointListOfPointVideo.getInstance().setData(Collections.singletonList(pointData));
            englishExamPointVideoAdapter.setList(Collections.singletonList(firstPoint));
        }
        // Visibility is reapplied for the new item, and an open switch reloads the analysis for
        // the new question.
        applyEnglishExamAnalysisVisibility();
        if (englishExamAnalysisSwitchOpen) {
            showEnglishExamQuesMethod();
        }
    }

    private void openEnglishExamPointVideo(DetailsToPointBean.DataBean.ItemsBean.QuesBean.PointVosBean pointBean) {
        if (pointBean == null || StringHelper.IsNullString(pointBean.getPointId())) {
            return;
        }
        int currentItem = mViewBinding.vpQues.getCurrentItem();
        // The note id prefers the item's noteId, then its quesId, and is empty when the current
        // item has neither.
        String noteId = "";
        if (dataBean != null && dataBean.getItems() != null && currentItem >= 0 && currentItem < dataBean.getItems().size()) {
            DetailsToPointBean.DataBean.ItemsBean item = dataBean.getItems().get(currentItem);
            if (!StringHelper.IsNullString(item.getNoteId())) {
                noteId = item.getNoteId();
            } else if (!StringHelper.IsNullString(item.getQuesId())) {
                noteId = item.getQuesId();
            }
        }
        XyPointVideoActivity.openActivity(this, "", pointBean.getPointId(), 0, noteId, subject);
    }

    private void showEnglishReportDialog(DetailsToPointBean.DataBean dataBean, float correctRate) {
        // A missing reportJson gives level 1 and status 0.
        ExamHelper.showExamChallengeResultDialog(this, ExamHelper.buildChallengeResultDialogData(
                dataBean.getReportJson() == null ? 1 : dataBean.getReportJson().getLevel(),
                dataBean.getReportJson() == null ? 0 : dataBean.getReportJson().getStatus(),
                correctRate,
                dataBean.getQuesCount(),
                dataBean.getReportJson() != null ? dataBean.getReportJson().getLevel() : 1,
                dataBean.getTrainTime(),
                dataBean.isTimeout(),
                examType,
                this
        ), new ExamHelper.OnExamChallengeResultDialogListener() {
            @Override
            public void onClose(Dialog dialog) {
                dialog.dismiss();
            }
        });
    }

    private CharSequence formatSuggestionText(List<DetailsToPointBean.DataBean.ItemsBean.AiCheckJson.Suggestions> suggestions) {
        if (suggestions == null || suggestions.isEmpty()) {
            return "";
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();
        int numberColor = ContextCompat.getColor(this, R.color.color_ff0000);
        float density = getResources().getDisplayMetrics().density;
        // Numbers follow the original list index even when entries are skipped, so [a, null, c]
        // shows 1 a and 3 c on separate lines.
        for (int index = 0; index < suggestions.size(); index++) {
            DetailsToPointBean.DataBean.ItemsBean.AiCheckJson.Suggestions suggestion = suggestions.get(index);
            if (suggestion == null || StringHelper.IsNullString(suggestion.getExplanation())) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append('\n');
            }
            String number = String.valueOf(index + 1);
            SpannableString numberSpan = new SpannableString(number);
            numberSpan.setSpan(new DynamicCircledNumberSpan(numberColor, density), 0, numberSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(numberSpan).append(' ').append(suggestion.getExplanation().trim());
        }
        return builder;
    }

    /**
     * Draws a suggestion number inside a stroked circle that widens into an oval for wide numbers,
     * in the given colour.
     */
    private static class DynamicCircledNumberSpan extends ReplacementSpan {
        private final int color;
        private final float density;

        private DynamicCircledNumberSpan(int color, float density) {
            this.color = color;
            this.density = density;
        }

        private float strokeWidth() {
            // The ring is 1.2 dp thick.
            return 1.2f * density;
        }

        private float circleWidth(float textSize, float textWidth) {
            // The shape is at least 1.25 times the text size wide, or the text width plus 8 dp
            // when that is larger: at 40 px text, density 2 and a 22 px digit this is max(50, 38)
            // = 50 px.
            return Math.max(textSize * 1.25f, textWidth + 8f * density);
        }

        private float strokeInset() {
            // Half the stroke width keeps the ring inside the span's bounds.
            return strokeWidth() / 2f;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // With the same numbers the span reserves ceil(50 + 2 * 1.2) = 53 px of width.
            float textWidth = paint.measureText(text, start, end);
            float textSize = paint.getTextSize();
            float size = circleHeight(textSize);
            float width = circleWidth(textSize, textWidth);
            float inset = strokeInset();
            if (fm != null) {
                // Widens the line's font metrics so the ring fits: at 40 px text the ascent
                // becomes at most -27 and the descent at least 27 (half of the 50 px height plus
                // the 1.2 px inset).
                int vertical = (int) Math.ceil(size / 2f + inset);
                fm.ascent = Math.min(fm.ascent, -vertical);
                fm.descent = Math.max(fm.descent, vertical);
                fm.top = Math.min(fm.top, fm.ascent);
                fm.bottom = Math.max(fm.bottom, fm.descent);
            }
            return (int) Math.ceil(width + inset * 2f);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            // The shared paint is changed below, so its colour, style, stroke width and alignment
            // are saved for restoring afterwards.
            int oldColor = paint.getColor();
            Paint.Style oldStyle = paint.getStyle();
            float oldStrokeWidth = paint.getStrokeWidth();
            Paint.Align oldAlign = paint.getTextAlign();

            float textWidth = paint.measureText(text, start, end);
            float textSize = paint.getTextSize();
            float height = circleHeight(textSize);
            float width = circleWidth(textSize, textWidth);
            float inset = strokeInset();
            float left = x + inset;
            float right = left + width;

            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // 文字垂直中心
            float centerY = y + (fontMetrics.ascent + fontMetrics.descent) / 2f;
            RectF oval = new RectF(left, centerY - height / 2f, right, centerY + height / 2f);

            paint.setAntiAlias(true);
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth());
            canvas.drawOval(oval, paint);

            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            // The number is drawn centred between the ring's left and right edges on the original
            // baseline.
            canvas.drawText(text, start, end, (left + right) / 2f, y, paint);

            // Restores the saved paint fields so the text after the span draws as before.
            paint.setColor(oldColor);
            paint.setStyle(oldStyle);
            paint.setStrokeWidth(oldStrokeWidth);
            paint.setTextAlign(oldAlign);
        }

        private float circleHeight(float textSize) {
            // The height is always 1.25 times the text size.
            return textSize * 1.25f;
        }
    }

    private void fetchNextEnglishSpecialLevelAndStart() {
        Loading("努力加载中", R.drawable.icon_loading_load, true, false);
        // The current level's cate type picks which next level the repository loads; success goes
        // straight to creating the training.
        specialTrainingRepository.loadNextIndividuationId(englishSpecialCateType(examType), new SpecialTrainingRepository.NextIndividuationCallback() {
            @Override
            public void onSuccess(String currentIndividuationId) {
                createAndLaunchEnglishSpecialTraining(currentIndividuationId);
            }

            @Override
            public void onError(String message) {
                LoadingDismiss();
                // Without a message the locked-level text is shown.
                ShowToast(TextUtils.isEmpty(message) ? getString(R.string.webview_dialog_challenge_next_locked) : message);
            }

            @Override
            public void onLogout(String message) {
                LoadingDismiss();
                loginOut(message);
            }
        });
    }

    private void createAndLaunchEnglishSpecialTraining(String nextIndividuationId) {
        // An empty level id stops here with an error toast after dismissing the loading dialog.
        if (TextUtils.isEmpty(nextIndividuationId)) {
            LoadingDismiss();
            ShowToast("关卡数据异常");
            return;
        }
        specialTrainingRepository.createEnglishSpecialStudyCateTrain(nextIndividuationId, new SpecialTrainingRepository.CreateSpecialTrainCallback() {
            @Override
            public void onSuccess(String examPageId, DetailsToPointBean.DataBean examDataBean) {
                LoadingDismiss();
                if (examDataBean == null) {
                    ShowToast("创建训练失败");
                    return;
                }
                // The new exam gets its id and examType through a fresh pdata bundle and its data
                // through DataStringOfPaper, then this report finishes.
                pdata = new Bundle();
                pdata.putString("examID", examPageId);
                pdata.putInt("examType", examType);
                DataStringOfPaper.getInstance().setData(GsonUtils.toJson(examDataBean));
                PaperExamNewNavigator.open(ExamReportActivity.this, pdata);
                finish();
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of RESULT_OK for request code 1 closes this report as well.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }

    private int englishSpecialCateType(int examType) {
        // examType 123 maps to cate type 2, 124 to 3, and any other type to 1.
        if (examType == 123) {
            return 2;
        }
        if (examType == 124) {
            return 3;
        }
        return 1;
    }

    /**
     * @description: 是否按自由教学报告处理的考试来源
     **/
    public boolean isLiberalExam(int planNode) {
        // True only for the listed source codes; used for the challenge title, the report layout
        // choice and the liberal report in showReportFragment.
        return planNode == 101 ||
                planNode == 102 ||
                planNode == 103 ||
                planNode == 104 ||
                planNode == 109 ||
                planNode == 121 ||
                planNode == 122 ||
                planNode == 123 ||
                planNode == 124;
    }
}
