/*
 * Shows a homework report built from the paper JSON cached in DataStringOfPaper, with one
 * EQHomeWorkReportFragment per question in a ViewPager and a strip of numbered badges for jumping
 * between questions. handlerInit parses the items off the main thread and fills four parallel
 * lists: quesList, aiCheckJsonList, examQuesArrayList and fragments. One index means the same
 * question in all four, and getExamQues hands out entries by that index, which is the "position"
 * placed in each fragment's arguments. When a page settles, bindAnswerPanelForPosition rebuilds
 * the answer area below it, and the blank answers are pushed into that page's fragment after a 300
 * ms delay. A wrong-only filter rebuilds the lists from a subset of the same items, and a draft
 * pad switches between draw and eraser modes.
 */
package com.galtetix.launcher.ui.train;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ReplacementSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.GsonUtils;
import com.galtetix.launcher.ActWebViewBase;
import com.galtetix.launcher.BaseFragment;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.R;
import com.galtetix.launcher.aiutils.LaTeXUtil;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.bean.InputAnswerBean;
import com.galtetix.launcher.databinding.ActivityExamreportoffline1Binding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.entity.ViewPagerAdapter;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.ui.train.adapter.HomeWorkPicAdapter;
import com.galtetix.launcher.ui.train.adapter.InputAnswerReportAdapter;
import com.galtetix.launcher.ui.train.adapter.JdReportAdapter;
import com.galtetix.launcher.ui.train.adapter.JudgmentReportAdapter;
import com.galtetix.launcher.ui.train.adapter.PaperExamSeqAdapter;
import com.galtetix.launcher.ui.train.util.DataStringOfPaper;
import com.galtetix.launcher.ui.train.util.EnglishClozeOptionHelper;
import com.galtetix.launcher.ui.train.util.ExamQuesUtil;
import com.galtetix.launcher.ui.train.util.ReportSeqMarkHelper;
import com.galtetix.launcher.ui.train.util.TrainQues;
import com.galtetix.launcher.ui.train.widget.NoteView;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.DeviceHelper;
import com.galtetix.launcher.util.ErrTextParser;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.HtmlBuilder;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers such as pdata, Loading, LoadingDismiss, AlertSingle, ShowImage, initWebView, loadHtml,
 * getNotePicPage1 and getNotePic1 are not declared here and come from ActWebViewBase. Every view
 * registered in init routes its clicks to onClick.
 */
public class ExamHomeWorkReportActivity extends ActWebViewBase implements View.OnClickListener {
    /**
     * Raw paper JSON, set in handlerInit and parsed again each time the wrong-only filter changes.
     * While it is still the empty string, new JSONObject(result) throws a JSONException, which
     * those callers catch and print.
     */
    private String result = "";
    private String userID = "";
    private String token = "";
    private String title = "";
    private String examID = "";
    //总答题时间
    private int exam_time = 0;
    /**
     * Page to open first, read from the "position" extra. loadView resets it to 0, and
     * resolveInitialPosition clamps it to the fragment range before use.
     */
    private int position = 0;
    //学科
    private String subjectEn = "";
    /**
     * Its only assignment is the reset to 1 in the image branch of bindAnswerPanelForPosition.
     */
    private int current_pic_page = 1;

    /**
     * Kept parallel to quesList, aiCheckJsonList and examQuesArrayList. loadViewPager reads
     * quesList.get(i) for each fragment index i, so quesList must be at least as long as this
     * list.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Badge number views, indexed like fragments and rebuilt by loadViewPager. updateSeqSelection
     * walks this list to highlight the current page.
     */
    private List<TextView> seqList = new ArrayList<>();
    /**
     * Badge background views, added at the same index as seqList. updateSeqSelection passes a null
     * background for any index this list lacks.
     */
    private ArrayList<View> bgViews = new ArrayList<>();
    /**
     * Backing list of the image grid adapter. It is cleared and refilled in place when an
     * image-style question is shown.
     */
    private List<String> picList = new ArrayList<>();
    /**
     * Holds one ExamQuesUtil per kept item, in fragment order. The "position" argument given to
     * each fragment is its index in this list.
     */
    private ArrayList<ExamQuesUtil> examQuesArrayList = new ArrayList<>();

    /**
     * Flipped by every rl_only_error click. When true, onClick reloads the pager with only the
     * items whose UserMark is not 1.
     */
    private boolean isOnlyError;

    private List<TrainQues> quesList = new ArrayList<>();
    /**
     * One entry per question, parallel to quesList. An entry is null when the item carries no
     * usable aiCheckJson, and the null is still added so the indices stay aligned.
     */
    private final List<DetailsToPointBean.DataBean.ItemsBean.AiCheckJson> aiCheckJsonList = new ArrayList<>();
    private ActivityExamreportoffline1Binding mViewBinding;
    private ViewPagerAdapter viewPagerAdapter;

    /**
     * Reads the launch extras from pdata before init, because init starts the load that depends on
     * examID and position. The binding is inflated first because init attaches listeners to its
     * views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivityExamreportoffline1Binding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());

        position = pdata.getInt("position");
        token = pdata.getString("token");
        userID = pdata.getString("userID");
        examID = pdata.getString("examID");
        LogUtil.e("ggg---position:" + position);
        init();
    }

    /**
     * Runs on the main looper, so the title, score and time views can be set directly. The item
     * parsing is moved to a worker thread, which returns to the UI thread through runOnUiThread to
     * build the pager and dismiss the loading dialog.
     */
    Handler handlerInit = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The paper JSON is read from the singleton cache, not from the intent.
            result = DataStringOfPaper.getInstance().getData();

            Log.e("wzy","ExamHomeWorkReportActivity_handlerInit"+result);

            try {
                JSONObject jsonObject = new JSONObject(result);
                title = jsonObject.optString("title");
                subjectEn = jsonObject.optString("subject");
                // Falls back to the "homework report" caption when the paper title is empty.
                mViewBinding.tvTitleLeft.setText(!StringHelper.IsEmpty(title) ? title : "作业报告");
                exam_time = jsonObject.optInt("trainTime");
                // When "correctRate" or "topicScore" is missing, optString returns "",
                // Float.valueOf throws NumberFormatException, and the catch below skips the score
                // line entirely.
                float correctRate = Float.valueOf(jsonObject.optString("correctRate"));
                float topicScore = Float.valueOf(jsonObject.optString("topicScore"));
                String scoreStr;
                // A topicScore of 0 means the paper is not scored, so the correct rate is shown
                // instead. For example, correctRate 85.0 gives "85%", 87.5 gives "87.5%", and
                // topicScore 12.5 gives "12.5分".
                if (topicScore == 0) {
                    // The int cast truncates, so a difference below 1e-10 marks a whole number,
                    // which is printed without decimals. Other values are printed with one decimal
                    // place.
                    String correctRateStr = Math.abs(correctRate - (int) correctRate) < 1e-10
                            ? String.format("%.0f", correctRate)
                            : String.format("%.1f", correctRate);
                    scoreStr = "此次练习正确率：" + correctRateStr + "%";
                } else {
                    String scoreBack = Math.abs(topicScore - (int) topicScore) < 1e-10
                            ? String.format("%.0f", topicScore)
                            : String.format("%.1f", topicScore);
                    scoreStr = "此次练习得分：" + scoreBack + "分";
                }
                mViewBinding.tvScore.setText(scoreStr);
            } catch (Exception e) {
                e.printStackTrace();
            }


            // The mm:ss pattern drops hours, so a time of an hour or more shows only its
            // minute-and-second remainder.
            Date curTime = new Date(exam_time);
            mViewBinding.tvExamTime.setText(StringHelper.DateToString(curTime, "mm:ss"));

            // Parsing runs off the main thread. The lists it fills are read by the UI only after
            // runOnUiThread posts loadViewPager.
            new Thread(() -> {
                try {
                    JSONObject data = new JSONObject(result);
                    JSONArray items = data.optJSONArray("items");

                    // With no "items" array, the loading dialog is dismissed and no pager is
                    // built. The early return also skips the runOnUiThread call below.
                    if (items == null) {
                        LogUtil.e("ExamHomeWorkReportActivity handlerInit: items is null");
                        runOnUiThread(() -> LoadingDismiss());
                        return;
                    }

                    // All four parallel lists are cleared together, so a reload cannot leave them
                    // at different lengths.
                    quesList.clear();
                    aiCheckJsonList.clear();
                    examQuesArrayList.clear();
                    fragments.clear();

                    for (int i = 0; i < items.length(); i++) {
                        JSONObject itemJson = items.optJSONObject(i);
                        // normalizeHomeWorkItemJson returns null only for a null item. Such items
                        // are skipped before anything is added, which keeps all four lists
                        // aligned.
                        JSONObject normalizedItem = normalizeHomeWorkItemJson(itemJson);
                        if (normalizedItem == null) {
                            continue;
                        }
                        // A question without content is only logged. It is still added, so its
                        // page and badge exist.
                        if (!normalizedItem.has("content")
                                || StringHelper.IsNullString(normalizedItem.optString("content"))) {
                            LogUtil.e("ExamHomeWorkReportActivity handlerInit: item[" + i
                                    + "] missing content");
                        }

                        TrainQues trainQues = TrainQues.creatHomeWorkQuesFromJson(normalizedItem);
                        quesList.add(trainQues);
                        // The raw item is passed alongside the normalized one because aiCheckJson
                        // may sit under "ques" or "paperItemVo" in the raw shape.
                        aiCheckJsonList.add(parseAiCheckJson(itemJson, normalizedItem));

                        ExamQuesUtil examQuesUtil = new ExamQuesUtil(examID, normalizedItem.toString(), trainQues, "");
                        examQuesArrayList.add(examQuesUtil);

                        EQHomeWorkReportFragment reportFragment = new EQHomeWorkReportFragment();
                        Bundle bundle = new Bundle();
                        // The fragment receives its list index, not the question's seq. It is the
                        // same index used by getExamQues and quesList.
                        bundle.putInt("position", examQuesArrayList.size() - 1);
                        bundle.putString("title", title);
                        bundle.putString("subject", subjectEn);
                        reportFragment.setArguments(bundle);
                        fragments.add(reportFragment);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // loadViewPager touches views, so it must run on the UI thread. LoadingDismiss
                // closes the dialog that init opened.
                runOnUiThread(() -> {
                    loadViewPager();
                    LoadingDismiss();
                });
            }).start();
            // This post can run before the worker thread finishes. In that case quesList does not
            // yet cover the current item, and syncBlankValuesToFragment returns at its range
            // check.
            mViewBinding.vpQues.post(() -> syncBlankValuesToFragment(mViewBinding.vpQues.getCurrentItem()));
        }
    };

    private void init() {
        // The pre and next buttons are registered here, but onClick has no case for their ids.
        mViewBinding.tvTitleLeft.setOnClickListener(this);
        mViewBinding.tvAnswerPre.setOnClickListener(this);
        mViewBinding.tvAnswerNext.setOnClickListener(this);
        mViewBinding.rlOnlyError.setOnClickListener(this);

        mViewBinding.tvDraft.setOnClickListener(this);
        mViewBinding.tvDraftClean.setOnClickListener(this);
        mViewBinding.ivDraftCancel.setOnClickListener(this);
        mViewBinding.tvTohome.setOnClickListener(this);

        mViewBinding.llDraftWrite.setOnClickListener(this);
        mViewBinding.llDraftEraser.setOnClickListener(this);
        // An empty listener still makes clickView clickable, so it consumes touches. It is made
        // visible together with the choice WebView so that the options underneath cannot be
        // tapped.
        mViewBinding.clickView.setOnClickListener(view -> {
        });

        //全部/本次错题 切换
        mViewBinding.cbOnlyError.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checked shows only the items whose UserMark is not 1. setAnswer treats 1 as fully
            // correct, so partly correct and wrong items both count as errors here.
            if (isChecked) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.optJSONArray("items");
                    JSONArray errorArray = new JSONArray();

                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject item = jsonArray.optJSONObject(i);
                            TrainQues trainQues = TrainQues.creatFromJson(item);
                            // Here the raw item goes through TrainQues.creatFromJson. onClick's
                            // filter uses creatHomeWorkQuesFromJson for the same test.
                            if (trainQues.UserMark != 1) {
                                errorArray.put(item);
                            }
                        }
                    }

                    if (errorArray.length() > 0) {
                        loadView(errorArray);
                    } else {
                        // With no wrong items, an alert says there are none. Dismissing it
                        // unchecks the box, which re-enters this listener with false and reloads
                        // the full list.
                        AlertSingle("", "没有错题。", "", "确定",
                                true, 0, true, false, new IActionListener<Dialog>() {
                                    @Override
                                    public void doAction(View view, Dialog data, Object extInfo) {
                                        data.dismiss();
                                        mViewBinding.cbOnlyError.setChecked(false);
                                    }
                                });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // Unchecked reloads every item from the cached paper JSON.
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.optJSONArray("items");
                    if (jsonArray != null)
                        loadView(jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // The choice WebView is prepared before any page is bound, because
        // bindAnswerPanelForPosition loads HTML into it.
        initWebView(mViewBinding.wvChoiceQues);

        // The loading dialog stays up until the worker thread in handlerInit calls LoadingDismiss.
        Loading("请稍候", R.drawable.icon_loading_load, false, false);
        // Sending from a new thread still delivers the message on the main looper. handleMessage
        // therefore runs after onCreate has returned.
        new Thread(() -> handlerInit.sendEmptyMessage(0)).start();

    }

    /**
     * 重新渲染列表
     */
    private void loadView(JSONArray items) {
        // Runs synchronously on the UI thread, unlike handlerInit. Position is reset to 0 so the
        // filtered or restored list opens on its first question.
        position = 0;
        fragments.clear();
        quesList.clear();
        aiCheckJsonList.clear();
        examQuesArrayList.clear();
        // Uses the same normalize, parse and append sequence as handlerInit, so the four lists
        // stay index-aligned. Here the fragment arguments carry only position and subject.
        for (int i = 0; i < items.length(); i++) {
            JSONObject itemJson = items.optJSONObject(i);
            JSONObject normalizedItem = normalizeHomeWorkItemJson(itemJson);
            if (normalizedItem == null) {
                continue;
            }
            TrainQues trainQues = TrainQues.creatHomeWorkQuesFromJson(normalizedItem);
            quesList.add(trainQues);
            aiCheckJsonList.add(parseAiCheckJson(itemJson, normalizedItem));

            ExamQuesUtil examQuesUtil = new ExamQuesUtil(examID, normalizedItem.toString(), trainQues, "");
            examQuesArrayList.add(examQuesUtil);

            EQHomeWorkReportFragment reportFragment = new EQHomeWorkReportFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", examQuesArrayList.size() - 1);
            bundle.putString("subject", subjectEn);
            reportFragment.setArguments(bundle);
            fragments.add(reportFragment);
        }
        loadViewPager();
    }

    /**
     * 初始定位用 0~size-1，不能用 getCurrentItem()（此时往往还是旧页同值）。
     */
    private int resolveInitialPosition() {
        // Clamps the stored position into 0..size-1. For example, with 5 fragments a position of 7
        // becomes 4, and -1 becomes 0.
        if (fragments.isEmpty()) {
            return 0;
        }
        int p = position;
        if (p < 0) {
            return 0;
        }
        if (p >= fragments.size()) {
            return fragments.size() - 1;
        }
        return p;
    }

    private void showNotePic(TrainQues trainQues) {
    }

    /**
     * Rebuilds the badge strip and attaches a fresh adapter. It also registers a page-change
     * listener on each call.
     */
    private void loadViewPager() {
        // Old badges are removed and both badge lists are cleared so a reload does not append a
        // second set.
        mViewBinding.llSeq.removeAllViews();
        seqList.clear();
        bgViews.clear();

        if (fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                final int finalI = i;
                // One badge is inflated per fragment. quesList.get(finalI) relies on quesList
                // being at least as long as fragments.
                View view = getLayoutInflater().inflate(R.layout.item_report_exam_seq_exam, null);
                TextView tvSeq = view.findViewById(R.id.tv_seq);
                View bgView = view.findViewById(R.id.seqBg);
                ImageView ivAnswer = view.findViewById(R.id.ivAnswer);
                TextView tvUnanswered = view.findViewById(R.id.tvUnanswered);
                TrainQues trainQues = quesList.get(finalI);

                tvSeq.setText((i + 1) + "");
                tvSeq.setTag(i);
                LogUtil.e("ggg----ques.UserMark:" + quesList.get(i).UserMark);

                // ReportSeqMarkHelper sets the badge's answer-state icon or the unanswered label
                // from the question's marks.
                ReportSeqMarkHelper.bind(ivAnswer, tvUnanswered, trainQues);

                // A badge tap jumps without animation and does nothing when that page is already
                // shown.
                view.setOnClickListener(v -> {
                    int currentPage = mViewBinding.vpQues.getCurrentItem();
                    if (currentPage != finalI) {
                        mViewBinding.vpQues.setCurrentItem(finalI, false);
                    }
                });

                seqList.add(tvSeq);
                bgViews.add(bgView);
                mViewBinding.llSeq.addView(view);
            }
        }
        // A new adapter is made on each rebuild, wrapping the current fragments list.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        // Keeps one page on each side of the current page alive.
        mViewBinding.vpQues.setOffscreenPageLimit(1);
        mViewBinding.vpQues.setSwipeable(false);
        mViewBinding.vpQues.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // An offset of zero in both values means the pager is resting exactly on a page.
                // The badge and panel refresh happens then, and not during intermediate scroll
                // frames.
                if (positionOffset == 0 && positionOffsetPixels == 0) {
                    // Beyond the ninth badge, the strip is scrolled 40dp further on each settle so
                    // that later badges come into view.
                    if (position > 8 && position < fragments.size()) {
                        int offset = DeviceHelper.Dip2Px(ExamHomeWorkReportActivity.this, 40f);
                        mViewBinding.svQues.scrollBy(offset, 0);
                    }
                    updateSeqSelection(position);
                    bindAnswerPanelForPosition(position);
                }
            }

            @Override
            public void onPageSelected(int position) {
                updateSeqSelection(position);
                bindAnswerPanelForPosition(position);
                // The 300 ms delay gives the selected fragment time to be attached. If it is not
                // found, syncBlankValuesToFragment logs and returns.
                mViewBinding.vpQues.postDelayed(() -> syncBlankValuesToFragment(position), 300);
            }

            @Override
            public void onPageScrollStateChanged(final int pageState) {

            }
        });

        // With no fragments, the badge strip is left empty and the new adapter is never attached
        // to the pager.
        if (fragments.isEmpty()) {
            return;
        }

        int targetPos = resolveInitialPosition();
        // setAdapter and setCurrentItem can fire page callbacks. The flag stops those callbacks
        // from repainting the badges, and the forced call below paints the target badge once.
        suppressSeqSelectionUpdate = true;
        mViewBinding.vpQues.setAdapter(viewPagerAdapter);
        // A newly set adapter starts at page 0, so setCurrentItem is needed only for other
        // targets.
        if (targetPos != 0) {
            mViewBinding.vpQues.setCurrentItem(targetPos, false);
        }
        updateSeqSelection(targetPos, true);
        // Scrolls the strip so the target badge is visible. For example, targetPos 12 scrolls by
        // (12 - 8) * 40 = 160dp.
        if (targetPos > 8) {
            int offset = DeviceHelper.Dip2Px(this, (targetPos - 8) * 40);
            mViewBinding.svQues.scrollTo(offset, 0);
        }
        // The flag is cleared before the post below, so later page changes highlight badges
        // normally.
        suppressSeqSelectionUpdate = false;

        // After layout, the page the pager actually shows is re-read and bound. This covers
        // page-change callbacks that were suppressed or that never fired.
        mViewBinding.vpQues.post(() -> {
            int pos = mViewBinding.vpQues.getCurrentItem();
            if (pos < 0 || pos >= quesList.size()) {
                return;
            }

            updateSeqSelection(pos);
            bindAnswerPanelForPosition(pos);
            mViewBinding.vpQues.postDelayed(() -> syncBlankValuesToFragment(pos), 300);
        });
    }

    /**
     * 作业报告：按 position 与 quesList 绑定下方答案区。
     */
    private void bindAnswerPanelForPosition(int position) {
        // Guards the index against quesList, which is filled in step with fragments.
        if (position < 0 || quesList == null || position >= quesList.size()) {
            return;
        }
        TrainQues trainQues = quesList.get(position);
        LogUtil.e("ggg---quesList.get(position).childQuesJson:" + quesList.get(position).childQuesJson.size());

        mViewBinding.tvCateName.setText(trainQues.cateName);
        // The AI panel is hidden by default. Only bindWrittenExpressionAiPanel shows it.
        if (mViewBinding.nestedScrollViewAi != null) {
            mViewBinding.nestedScrollViewAi.setVisibility(View.GONE);
        }
        // The mark header is shown first. The AI branch hides it again through llMyAnswer.
        setAnswer(trainQues.UserMark);

        // Choice questions are rendered as HTML from template lines. Lines not starting with "#"
        // are copied verbatim, and the listed "#" markers are replaced with generated values.
        if (trainQues.QT_Is_Choice()) {
            mViewBinding.rvAnswerImg.setVisibility(View.GONE);
            StringBuilder answerBuilder = new StringBuilder(4096);
            for (String line : LauncherApplication.getInstance().htmlayout.ExamChoiceOptionReport) {
                if (!line.startsWith("#")) {
                    answerBuilder.append(line);
                } else if (line.equals("#选择题") && trainQues.QT_Is_Choice()) {
                    answerBuilder.append("<div class='pt2'>");
                    String options = HtmlBuilder.OptionsHtmlNew(trainQues.Options, null, true);
                    answerBuilder.append(options);
                    answerBuilder.append("</div>");
                } else if (line.equals("#Choice")) {
                    if (trainQues.QT_Is_Choice()) {
                        // The "#Choice" marker becomes "true" when there is more than one correct
                        // answer, and "false" otherwise.
                        if (trainQues.Answers.size() > 1) {
                            answerBuilder.append("true");
                        } else {
                            answerBuilder.append("false");
                        }
                    } else {
                        answerBuilder.append("false");
                    }
                } else if (line.equals("#UserAnswers") && trainQues.QT_Is_Choice()) {
                    try {
                        if (trainQues.UswerAnswers.size() > 0) {
                            // "-1" is the no-answer value. The first non-empty answer removes it,
                            // numeric answers are joined with commas, and a non-numeric answer
                            // replaces everything built so far. For example, ["0","2"] gives
                            // "0,2", ["", "1"] gives "1", ["B"] gives "B", and all-empty stays
                            // "-1".
                            String data = "-1";
                            for (int i = 0; i < trainQues.UswerAnswers.size(); i++) {
                                if (!StringHelper.IsNullString(trainQues.UswerAnswers.get(i))) {
                                    data = data.replace("-1", "");
                                    if (StringHelper.isNumberStr(trainQues.UswerAnswers.get(i))) {
                                        if (i == trainQues.UswerAnswers.size() - 1)
                                            data += trainQues.UswerAnswers.get(i);
                                        else
                                            data += (trainQues.UswerAnswers.get(i) + ",");
                                    } else {
                                        data = trainQues.UswerAnswers.get(i);
                                    }
                                }
                            }
                            answerBuilder.append(data);
                        } else {
                            // An empty answer list also writes -1.
                            answerBuilder.append(-1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        answerBuilder.append(-1);
                    }
                } else if (line.equals("#UserMark") && trainQues.QT_Is_Choice()) {
                    answerBuilder.append(trainQues.UserMark);
                }
            }
            loadHtml(mViewBinding.wvChoiceQues, answerBuilder.toString(), true);
            mViewBinding.wvChoiceQues.setVisibility(View.VISIBLE);
            // The overlay goes up together with the WebView so that taps do not reach the options.
            mViewBinding.clickView.setVisibility(View.VISIBLE);
            mViewBinding.wvChoiceQues.post(() -> {
                // Calls the page's disableExamChoiceClick script after the load has been queued.
                mViewBinding.wvChoiceQues.evaluateJavascript("disableExamChoiceClick()", null);
            });
        } else {
            // For non-choice questions, AI check data takes precedence over everything else. The
            // early return also skips the delayed blank sync scheduled further down.
            DetailsToPointBean.DataBean.ItemsBean.AiCheckJson currentAiCheckJson =
                    position >= 0 && position < aiCheckJsonList.size() ? aiCheckJsonList.get(position) : null;
            if (currentAiCheckJson != null) {
                bindWrittenExpressionAiPanel(currentAiCheckJson);
                return;
            }
            // System-style questions with sub-answers get a structured answer panel. All other
            // questions fall through to the image grid in the final else.
            if (trainQues.keepSystemAnswerStyle() && quesList.get(position).childQuesJson != null && !quesList.get(position).childQuesJson.isEmpty()) {
                // When AppUtils.isEnglish accepts the subject id and category, the sub-questions
                // are rendered as cloze cards in the WebView.
                if (AppUtils.isEnglish(SubjectBase.GetSubject(subjectEn).Id, trainQues.Cate)) {
                    mViewBinding.rvAnswerImg.setVisibility(View.GONE);
                    mViewBinding.wvChoiceQues.setVisibility(View.VISIBLE);
                    StringBuilder answerBuilder = new StringBuilder(4096);
                    // This template's markers are matched with contains, not equals.
                    for (String line : LauncherApplication.getInstance().htmlayout.ExamChoiceOptionCloze_Black) {
                        if (!line.startsWith("#")) {
                            answerBuilder.append(line);
                        } else if (line.contains("#选择题")) {
                            answerBuilder.append("<div class='cloze-container'>");
                            List<TrainQues.SubQuesItemVo> subItems = trainQues.subQuesItemVos == null
                                    ? new ArrayList<>() : trainQues.subQuesItemVos;
                            List<InputAnswerBean> childAnswers = trainQues.childQuesJson == null
                                    ? new ArrayList<>() : trainQues.childQuesJson;
                            // Child answers are indexed by seq. Seq values of 0 or below are left
                            // out, and a later duplicate seq replaces an earlier one.
                            HashMap<Integer, InputAnswerBean> childAnswerMap = new HashMap<>();
                            for (InputAnswerBean answerBean : childAnswers) {
                                if (answerBean != null && answerBean.getSeq() > 0) {
                                    childAnswerMap.put(answerBean.getSeq(), answerBean);
                                }
                            }
                            // Options past the eighth are labelled with their 1-based number, so
                            // the ninth option shows "9".
                            String[] optionLabels = new String[]{"A", "B", "C", "D", "E", "F", "G", "H"};
                            for (int subPos = 0; subPos < subItems.size(); subPos++) {
                                TrainQues.SubQuesItemVo subItem = subItems.get(subPos);
                                if (subItem == null) {
                                    continue;
                                }
                                // A missing or non-positive seq falls back to the 1-based position
                                // in the list.
                                int seq = subItem.seq > 0 ? subItem.seq : subPos + 1;
                                String displaySeq = String.valueOf(seq);
                                String preview = subItem.subContent == null ? "" : subItem.subContent;
                                List<String> options = subItem.subOptions == null ? new ArrayList<>() : subItem.subOptions;
                                StringBuilder previewSuffix = new StringBuilder();
                                boolean hasOptionHint = false;
                                for (int i = 0; i < options.size(); i++) {
                                    String option = options.get(i) == null ? "" : options.get(i);
                                    if (i > 0) {
                                        previewSuffix.append("  ");
                                    }
                                    previewSuffix.append(option);
                                    // Options containing the right/wrong words mark a true-false
                                    // item. For those, the option texts are not appended to the
                                    // preview because the cards already show them. Options ["A.
                                    // apple","B. pear"] append "\nA. apple  B. pear" to the
                                    // preview, while ["正确","错误"] leave it unchanged.
                                    if (!StringHelper.IsEmpty(option) && (option.contains("正确") || option.contains("错误") || option.contains("对") || option.contains("错"))) {
                                        hasOptionHint = true;
                                    }
                                }
                                if (!hasOptionHint) {
                                    preview += "\n" + previewSuffix;
                                }
                                answerBuilder.append("<div class='cloze-item' data-seq='").append(displaySeq).append("'>");
                                answerBuilder.append("<div class='cloze-title'>").append(preview).append("</div>");
                                answerBuilder.append("<div class='cloze-options'>");
                                // EnglishClozeOptionHelper resolves the child answer from the seq
                                // map, the seq, the list position and the full child list.
                                InputAnswerBean childAnswer = EnglishClozeOptionHelper.resolveChildAnswer(
                                        childAnswerMap, seq, subPos, childAnswers);
                                String childUserJson = childAnswer != null
                                        ? (childAnswer.getChildUserJson() != null ? childAnswer.getChildUserJson() : "")
                                        : "";
                                // -1 stands for "no mark" when there is no child answer or its
                                // mark is null.
                                int childUserMark = childAnswer != null && childAnswer.getChildUserMark() != null
                                        ? childAnswer.getChildUserMark() : -1;
                                for (int optionIndex = 0; optionIndex < options.size(); optionIndex++) {
                                    String choice = optionIndex < optionLabels.length
                                            ? optionLabels[optionIndex] : String.valueOf(optionIndex + 1);
                                    String choiceLabel = options.get(optionIndex) == null ? "" : options.get(optionIndex);
                                    String value = choice;
                                    // True-false cards use the option text as their value and
                                    // data-letter. Other cards use the letter.
                                    if (!StringHelper.IsEmpty(choiceLabel) && (choiceLabel.contains("正确") || choiceLabel.contains("错误") || choiceLabel.contains("对") || choiceLabel.contains("错"))) {
                                        value = choiceLabel;
                                    }
                                    String marker = "";
                                    // A card gets an extra class only when a child answer exists.
                                    // The class comes from whether this card is the user's choice
                                    // and from the child mark.
                                    if (childAnswer != null) {
                                        boolean isUserChoice = EnglishClozeOptionHelper.isUserChoice(
                                                childUserJson, choice, value, optionIndex);
                                        marker = EnglishClozeOptionHelper.reportExtraClass(isUserChoice, childUserMark);
                                    }
                                    answerBuilder.append("<div class='cloze-option-card")
                                            .append(marker)
                                            .append("' data-seq='").append(displaySeq).append("'")
                                            .append(" data-letter='").append(value).append("'")
                                            .append("").append(">").append(value).append("</div>");
                                }
                                answerBuilder.append("</div>");
                                answerBuilder.append("</div>");
                            }
                            answerBuilder.append("</div>");
                        } else if (line.contains("#IsExam")) {
                            // The "#IsExam" marker is written as false for the report.
                            answerBuilder.append("false");
                        }
                    }
                    loadHtml(mViewBinding.wvChoiceQues, answerBuilder.toString(), true);
                } else {
                    mViewBinding.wvChoiceQues.setVisibility(View.GONE);
                    // For cateType 1 the panel is a judgment list. It has two rows per child, "对"
                    // then "错", with the same seq, and the user's mark then selects a row per seq.
                    // Three children give six rows.
                    if (trainQues.cateType == 1) {
                        mViewBinding.rvAnswerImg.setVisibility(View.VISIBLE);
                        JudgmentReportAdapter judgmentReportAdapter = new JudgmentReportAdapter();
                        mViewBinding.rvAnswerImg.setLayoutManager(new LinearLayoutManager(this));
                        mViewBinding.rvAnswerImg.setAdapter(judgmentReportAdapter);
                        List<InputAnswerBean> list = new ArrayList<>();
                        for (InputAnswerBean item : quesList.get(position).childQuesJson) {
                            InputAnswerBean rightChild = new InputAnswerBean();
                            InputAnswerBean wrongChild = new InputAnswerBean();
                            rightChild.setSeq(item.getSeq());
                            wrongChild.setSeq(item.getSeq());
                            rightChild.setChildUserJson("对");
                            wrongChild.setChildUserJson("错");
                            list.add(rightChild);
                            list.add(wrongChild);
                        }
                        judgmentReportAdapter.addData(list);

                        for (InputAnswerBean item : quesList.get(position).childQuesJson) {
                            judgmentReportAdapter.setSelectPosition(item.getSeq(), item.getChildUserMark());
                        }
                    } else {
                        // Blanks go to JdReportAdapter for cateType 6 or for blanks marked with
                        // subEmptyType 0 or 1, and to InputAnswerReportAdapter otherwise. Both
                        // receive only the blanks kept by filterShownChildBlanks.
                        if (shouldUseJdReportAdapter(trainQues)) {
                            mViewBinding.rvAnswerImg.setVisibility(View.VISIBLE);
                            JdReportAdapter jdReportAdapter = new JdReportAdapter();
                            // Picture taps inside a blank row open the image viewer.
                            jdReportAdapter.setOnPicClickListener(url -> ShowImage(url));
                            mViewBinding.rvAnswerImg.setLayoutManager(new LinearLayoutManager(this));
                            mViewBinding.rvAnswerImg.setAdapter(jdReportAdapter);
                            jdReportAdapter.addData(PaperExamSeqAdapter.filterShownChildBlanks(
                                    quesList.get(position).childQuesJson));
                        } else {
                            mViewBinding.rvAnswerImg.setVisibility(View.VISIBLE);
                            InputAnswerReportAdapter inputAnswerReportAdapter = new InputAnswerReportAdapter();
                            mViewBinding.rvAnswerImg.setLayoutManager(new LinearLayoutManager(this));
                            mViewBinding.rvAnswerImg.setAdapter(inputAnswerReportAdapter);
                            inputAnswerReportAdapter.addData(PaperExamSeqAdapter.filterShownChildBlanks(
                                    quesList.get(position).childQuesJson));
                        }
                    }
                }
                // Pushes blank values into the fragment once it is likely attached. This mirrors
                // the delayed call in onPageSelected.
                mViewBinding.vpQues.postDelayed(() -> syncBlankValuesToFragment(position), 300);
            } else {
                // Image branch. The grid adapter is recreated on each bind, and the grid is hidden
                // when no images are found.
                this.current_pic_page = 1;
                mViewBinding.wvChoiceQues.setVisibility(View.GONE);
                mViewBinding.clickView.setVisibility(View.GONE);
                setAnswerImageAdapter();
                List<String> answerImages = collectQuestionImages(position);
                picList.clear();
                picList.addAll(answerImages);
                // picList is the same list instance given to the new adapter, refilled just above.
                adapter.setList(picList);
                adapter.notifyDataSetChanged();
                mViewBinding.rvAnswerImg.setVisibility(answerImages.isEmpty() ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Decides which adapter shows blanks. cateType 6 returns true at once. Otherwise it returns
     * true if any non-null child has subEmptyType 0 or 1, so children with types [null, 2, 1] give
     * true. A null or empty child list gives false.
     */
    private boolean shouldUseJdReportAdapter(TrainQues trainQues) {
        if (trainQues == null) {
            return false;
        }
        if (trainQues.cateType == 6) {
            return true;
        }
        List<InputAnswerBean> childList = trainQues.childQuesJson;
        if (childList == null || childList.isEmpty()) {
            return false;
        }
        for (InputAnswerBean item : childList) {
            if (item == null) {
                continue;
            }
            Integer subEmptyType = item.getSubEmptyType();
            if (subEmptyType != null && (subEmptyType == 0 || subEmptyType == 1)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks for aiCheckJson in four places, in order: the raw item's "ques", the raw item itself,
     * the normalized item, and the raw item's "paperItemVo". The first object found, or the first
     * non-empty string that parses as one, is mapped with Gson. Any exception yields null.
     */
    private DetailsToPointBean.DataBean.ItemsBean.AiCheckJson parseAiCheckJson(JSONObject rawItemJson, JSONObject normalizedItemJson) {
        try {
            Object aiCheckJsonRaw = null;
            if (rawItemJson != null) {
                JSONObject rawQuesJson = rawItemJson.optJSONObject("ques");
                aiCheckJsonRaw = rawQuesJson != null ? rawQuesJson.opt("aiCheckJson") : null;
            }
            JSONObject aiCheckJsonObject = asJsonObject(aiCheckJsonRaw);
            if (aiCheckJsonObject == null) {
                aiCheckJsonObject = asJsonObject(rawItemJson != null ? rawItemJson.opt("aiCheckJson") : null);
            }
            if (aiCheckJsonObject == null) {
                aiCheckJsonObject = asJsonObject(normalizedItemJson != null ? normalizedItemJson.opt("aiCheckJson") : null);
            }
            if (aiCheckJsonObject == null && rawItemJson != null) {
                JSONObject paperItemVoJson = rawItemJson.optJSONObject("paperItemVo");
                aiCheckJsonObject = asJsonObject(paperItemVoJson != null ? paperItemVoJson.opt("aiCheckJson") : null);
            }
            if (aiCheckJsonObject == null) {
                return null;
            }
            return GsonUtils.fromJson(
                    aiCheckJsonObject.toString(),
                    DetailsToPointBean.DataBean.ItemsBean.AiCheckJson.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A JSONObject is returned as is, and a non-empty string is parsed. A string that fails to
     * parse, and values of any other type such as arrays or numbers, yield null.
     */
    private static JSONObject asJsonObject(Object value) {
        try {
            if (value instanceof JSONObject) {
                return (JSONObject) value;
            }
            if (value instanceof String && !StringHelper.IsNullString((String) value)) {
                return new JSONObject((String) value);
            }
        } catch (Exception ignore) {
        }
        return null;
    }

    /**
     * Replaces the rest of the answer area with the AI writing panel. The null checks cover
     * binding fields that are null when the inflated layout variant lacks that view.
     */
    private void bindWrittenExpressionAiPanel(DetailsToPointBean.DataBean.ItemsBean.AiCheckJson aiCheckJson) {
        if (mViewBinding.llMyAnswer != null) {
            mViewBinding.llMyAnswer.setVisibility(View.GONE);
        }
        mViewBinding.rvAnswerImg.setVisibility(View.GONE);
        mViewBinding.wvChoiceQues.setVisibility(View.GONE);
        mViewBinding.clickView.setVisibility(View.GONE);
        if (mViewBinding.nestedScrollViewAi == null) {
            return;
        }
        mViewBinding.nestedScrollViewAi.setVisibility(View.VISIBLE);

        String scoreText = aiCheckJson.getScore();
        // A null score is shown as "0分".
        mViewBinding.tvScore124.setText((scoreText == null ? "0" : scoreText) + "分");

        mViewBinding.tvMyAnswerValue.setErrText(ErrTextParser.parse(this, aiCheckJson.getMarked_text()));

        List<DetailsToPointBean.DataBean.ItemsBean.AiCheckJson.Suggestions> suggestionList = aiCheckJson.getSuggestions();
        // The count includes suggestions whose explanation is empty, even though
        // formatSuggestionText skips them. Three suggestions with one blank show "(3)" but only
        // two lines.
        mViewBinding.tvSuggestionCount.setText("(" + (suggestionList != null ? suggestionList.size() : 0) + ")");
        mViewBinding.tvSuggestionValue.setText(formatSuggestionText(suggestionList));

        if (!StringHelper.IsNullString(aiCheckJson.getPolished_text())) {
            mViewBinding.tvAiPolishingValue.setText(aiCheckJson.getPolished_text());
        } else {
            mViewBinding.tvAiPolishingValue.setText("");
        }
        if (mViewBinding.includeAnalysis != null) {
            mViewBinding.includeAnalysis.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Builds one line per suggestion that has an explanation: a circled number, a space, and the
     * trimmed explanation. A null or empty list gives "".
     */
    private CharSequence formatSuggestionText(
            List<DetailsToPointBean.DataBean.ItemsBean.AiCheckJson.Suggestions> suggestionList) {
        if (suggestionList == null || suggestionList.isEmpty()) {
            return "";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int red = ContextCompat.getColor(this, R.color.color_ff0000);
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < suggestionList.size(); i++) {
            DetailsToPointBean.DataBean.ItemsBean.AiCheckJson.Suggestions suggestion = suggestionList.get(i);
            if (suggestion == null || StringHelper.IsNullString(suggestion.getExplanation())) {
                continue;
            }
            // The newline goes between entries only, so there is no leading blank line.
            if (builder.length() > 0) {
                builder.append('\n');
            }
            // The number comes from the list index, so skipped entries leave gaps. With the second
            // of three entries blank, the lines are numbered 1 and 3.
            SpannableString numberSpan = new SpannableString(String.valueOf(i + 1));
            numberSpan.setSpan(
                    new DynamicCircledNumberSpan(red, density),
                    0,
                    numberSpan.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(numberSpan)
                    .append(' ')
                    .append(suggestion.getExplanation().trim());
        }
        return builder;
    }

    /**
     * Replaces the number text with an outlined, rounded shape drawn in the given color, with the
     * number centered inside. The shape widens when the digits do not fit a circle.
     */
    private static class DynamicCircledNumberSpan extends ReplacementSpan {

        private final int color;
        private final float density;

        private DynamicCircledNumberSpan(int color, float density) {
            this.color = color;
            this.density = density;
        }

        /**
         * The stroke is 1.2dp, converted to pixels using the screen density.
         */
        private float strokeWidth() {
            return 1.2f * density;
        }

        private float circleHeight(float textSize) {
            return textSize * 1.25f;
        }

        /**
         * The shape is at least as wide as it is tall, and widens to the text width plus 8dp. With
         * a 40px text size and density 2, height is 50. A digit 22px wide needs 38, so it stays a
         * 50px circle. Digits 44px wide need 60, giving a pill.
         */
        private float circleWidth(float textSize, float textWidth) {
            return Math.max(textSize * 1.25f, textWidth + 8f * density);
        }

        private float strokeInset() {
            return strokeWidth() / 2f;
        }

        /**
         * Reports the span width and enlarges the line metrics so the shape is not clipped. With
         * height 50 and a 1.2px inset, ascent becomes at most -27 and descent at least 27, and the
         * width is ceil(50 + 2.4) = 53.
         */
        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            float textWidth = paint.measureText(text, start, end);
            float textSize = paint.getTextSize();
            float circleHeight = circleHeight(textSize);
            float circleWidth = circleWidth(textSize, textWidth);
            float inset = strokeInset();
            if (fm != null) {
                int verticalPadding = (int) Math.ceil(circleHeight / 2f + inset);
                fm.ascent = Math.min(fm.ascent, -verticalPadding);
                fm.descent = Math.max(fm.descent, verticalPadding);
                // top and bottom are widened to stay outside the new ascent and descent.
                fm.top = Math.min(fm.top, fm.ascent);
                fm.bottom = Math.max(fm.bottom, fm.descent);
            }
            return (int) Math.ceil(circleWidth + inset * 2f);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                int bottom, Paint paint) {
            // The paint is shared with the surrounding text, so its color, style, stroke width and
            // alignment are saved here and restored after drawing.
            int oldColor = paint.getColor();
            Paint.Style oldStyle = paint.getStyle();
            float oldStrokeWidth = paint.getStrokeWidth();
            Paint.Align oldAlign = paint.getTextAlign();
            float textWidth = paint.measureText(text, start, end);
            float textSize = paint.getTextSize();
            float circleHeight = circleHeight(textSize);
            float circleWidth = circleWidth(textSize, textWidth);
            float inset = strokeInset();
            // ascent is negative, so adding half of descent plus ascent to the baseline gives the
            // vertical middle of the glyphs.
            float centerY = y + (paint.descent() + paint.ascent()) / 2f;

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth());
            paint.setColor(color);
            // The rectangle is shifted in by half the stroke so the outline stays within the width
            // that getSize reported.
            RectF rect = new RectF(x + inset, centerY - circleHeight / 2f,
                    x + circleWidth + inset, centerY + circleHeight / 2f);
            // A corner radius of half the height gives fully rounded ends.
            canvas.drawRoundRect(rect, circleHeight / 2f, circleHeight / 2f, paint);

            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(color);
            // With CENTER alignment, x becomes the horizontal middle of the shape, and the text
            // keeps the line's baseline.
            canvas.drawText(text, start, end, x + circleWidth / 2f + inset, y, paint);

            paint.setColor(oldColor);
            paint.setStyle(oldStyle);
            paint.setStrokeWidth(oldStrokeWidth);
            paint.setTextAlign(oldAlign);
        }
    }

    /**
     * Mark 1 shows "all correct", 2 shows "partly correct", and any other value, including 0 and
     * -1, shows "wrong". This matches the wrong-only filter's test of UserMark != 1.
     */
    private void setAnswer(int type) {
        if (mViewBinding.llMyAnswer == null) {
            return;
        }
        mViewBinding.llMyAnswer.setVisibility(View.VISIBLE);
        mViewBinding.ivUserMark.setVisibility(View.VISIBLE);
        mViewBinding.tvUserMark.setVisibility(View.VISIBLE);
        if (type == 1) {
            mViewBinding.ivUserMark.setImageResource(R.drawable.ic_expression1);
            mViewBinding.tvUserMark.setText("太棒了！全对");
            mViewBinding.tvUserMark.setTextColor(ContextCompat.getColor(this, R.color.color_00c9a3));
        } else if (type == 2) {
            mViewBinding.ivUserMark.setImageResource(R.drawable.ic_expression2);
            mViewBinding.tvUserMark.setText("部分答对了");
            mViewBinding.tvUserMark.setTextColor(ContextCompat.getColor(this, R.color.color_ec845a));
        } else {
            mViewBinding.ivUserMark.setImageResource(R.drawable.ic_expression3);
            mViewBinding.tvUserMark.setText("啊哦！答错了");
            mViewBinding.tvUserMark.setTextColor(ContextCompat.getColor(this, R.color.color_8F8F8F));
        }
    }

    /**
     * Looks up the live fragment by the tag FragmentPagerAdapter gives the fragments it adds. When
     * the manager holds a different instance than the list, the list entry is replaced so later
     * lookups use the attached one. If no tagged fragment exists, it falls back to the list entry.
     */
    private EQHomeWorkReportFragment findReportFragment(int position) {
        if (mViewBinding == null || mViewBinding.vpQues == null) {
            return null;
        }
        String tag = "android:switcher:" + mViewBinding.vpQues.getId() + ":" + position;
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment instanceof EQHomeWorkReportFragment) {
            if (position >= 0 && position < fragments.size()) {
                if (!(fragments.get(position) instanceof EQHomeWorkReportFragment) || fragments.get(position) != fragment) {
                    fragments.set(position, (EQHomeWorkReportFragment) fragment);
                }
            }
            return (EQHomeWorkReportFragment) fragment;
        }
        if (position >= 0 && position < fragments.size()
                && fragments.get(position) instanceof EQHomeWorkReportFragment) {
            return (EQHomeWorkReportFragment) fragments.get(position);
        }
        return null;
    }

    /**
     * 把作业报告当前页 childQuesJson 中的作答值同步到对应的 EQHomeWorkReportFragment。
     */
    private void syncBlankValuesToFragment(int position) {
        // Only system-style, non-choice questions with child answers are synced. Every other case
        // returns without touching the fragment.
        if (position < 0 || quesList == null || position >= quesList.size()) {
            return;
        }
        TrainQues trainQues = quesList.get(position);
        if (trainQues == null || trainQues.QT_Is_Choice()) {
            return;
        }
        if (!trainQues.keepSystemAnswerStyle()) {
            return;
        }
        List<InputAnswerBean> childList = trainQues.childQuesJson;
        if (childList == null || childList.isEmpty()) {
            return;
        }
        EQHomeWorkReportFragment fragment = findReportFragment(position);
        if (fragment == null) {
            LogUtil.e("ggg---syncBlankValuesToFragment: fragment null, position=" + position);
            return;
        }

        // Builds a seq-to-hasShow list, treating a null hasShow as 1 and leaving out seq values of
        // 0 or below. Example: [{"seq":1,"hasShow":1},{"seq":2,"hasShow":0}].
        JSONArray hasShowArray = new JSONArray();
        try {
            for (InputAnswerBean answerBean : childList) {
                if (answerBean == null || answerBean.getSeq() <= 0) {
                    continue;
                }
                JSONObject item = new JSONObject();
                item.put("seq", answerBean.getSeq());
                item.put("hasShow", answerBean.getHasShow() != null ? answerBean.getHasShow() : 1);
                hasShowArray.put(item);
            }
        } catch (JSONException ignored) {
        }
        // Blank visibility is sent before the values.
        fragment.syncHideBlankHasShow(hasShowArray.toString());

        for (InputAnswerBean item : childList) {
            // Only blanks that isBlankCountableForAnswered accepts receive a value.
            if (item == null || !PaperExamSeqAdapter.isBlankCountableForAnswered(item)) {
                continue;
            }
            String displayValue = adaptBlankValueForLatex(item.getChildUserJson());
            LogUtil.e("ggg---setBlankValue seq:" + item.getSeq()
                    + " json:" + item.getChildUserJson()
                    + " displayValue:" + displayValue
                    + " images:" + item.getChildImages());
            fragment.setBlankValue(item.getSeq(), displayValue, item.getChildUserMark(), item.getChildImages());
        }
    }

    private void updateSeqSelection(int selectedPos) {
        updateSeqSelection(selectedPos, false);
    }

    /**
     * force bypasses the suppress flag. An empty badge list or an out-of-range index leaves the
     * badges unchanged.
     */
    private void updateSeqSelection(int selectedPos, boolean force) {
        if (!force && suppressSeqSelectionUpdate) {
            return;
        }
        if (seqList == null || seqList.isEmpty()) {
            return;
        }
        if (selectedPos < 0 || selectedPos >= seqList.size()) {
            return;
        }
        for (int i = 0; i < seqList.size(); i++) {
            View badgeBg = bgViews != null && i < bgViews.size() ? bgViews.get(i) : null;
            ReportSeqMarkHelper.applySelection(seqList.get(i), badgeBg, i == selectedPos);
        }
    }

    /**
     * Image sources are tried in order: the user's answers, then the stored note pages for this
     * question's seq, then userJson. The first source that yields any image wins. An out-of-range
     * position gives an empty list.
     */
    private List<String> collectQuestionImages(int position) {
        List<String> images = new ArrayList<>();
        if (position < 0 || position >= quesList.size()) {
            return images;
        }
        TrainQues question = quesList.get(position);
        if (question.UswerAnswers != null && !question.UswerAnswers.isEmpty()) {
            for (String answer : question.UswerAnswers) {
                appendAnswerImages(images, answer);
            }
            if (!images.isEmpty()) {
                return images;
            }
        }
        // The page count is looked up by seq, while the page images are fetched with seq - 1.
        int notePageCount = getNotePicPage1(Helper.learnId, examID, question.seq);
        if (notePageCount > 0) {
            List<String> noteImages = getNotePic1(Helper.learnId, examID, question.seq - 1, notePageCount);
            if (noteImages != null && !noteImages.isEmpty()) {
                images.addAll(noteImages);
                return images;
            }
        }
        if (question.userJson != null && !question.userJson.isEmpty()) {
            for (String answer : question.userJson) {
                appendAnswerImages(images, answer);
            }
        }
        return images;
    }

    /**
     * Comma-separated values are split and trimmed, with empty parts and "-1" placeholders
     * dropped, so "a.png, -1 ,b.png" adds a.png and b.png. A value without a comma is added
     * untrimmed.
     */
    private void appendAnswerImages(List<String> target, String answer) {
        if (StringHelper.IsNullString(answer) || isPlaceholderAnswer(answer)) {
            return;
        }
        if (answer.contains(",")) {
            String[] imgPaths = answer.split(",");
            for (String imgPath : imgPaths) {
                String trimmed = imgPath.trim();
                if (!StringHelper.IsNullString(trimmed) && !isPlaceholderAnswer(trimmed)) {
                    target.add(trimmed);
                }
            }
        } else {
            target.add(answer);
        }
    }

    /**
     * A null value, or any text other than "-1" after trimming, is not a placeholder.
     */
    private boolean isPlaceholderAnswer(String value) {
        return "-1".equals(value == null ? null : value.trim());
    }

    /**
     * Flattens an item into one question object. It starts from a copy of "ques", or of the whole
     * item when there is no "ques", and copies through toString so the source is not modified.
     * Answer fields from the outer item are laid on top, and any structure still missing is filled
     * from "ques". On JSONException the raw item is returned unchanged.
     */
    private JSONObject normalizeHomeWorkItemJson(JSONObject itemJson) {
        if (itemJson == null) {
            return null;
        }
        try {
            JSONObject normalized;
            JSONObject quesJson = itemJson.optJSONObject("ques");
            if (quesJson != null) {
                normalized = new JSONObject(quesJson.toString());
            } else {
                normalized = new JSONObject(itemJson.toString());
            }
            copyIfPresent(itemJson, normalized, "userJson");
            copyIfPresent(itemJson, normalized, "userAnswer");
            copyIfPresent(itemJson, normalized, "childQuesJson");
            copyIfPresent(itemJson, normalized, "userChildQuesJson");
            copyIfPresent(itemJson, normalized, "userMark");
            copyIfPresent(itemJson, normalized, "correctRate");
            copyIfPresent(itemJson, normalized, "topicScore");
            copyIfPresent(itemJson, normalized, "seq");
            copyIfPresent(itemJson, normalized, "trainingItemId");
            copyIfPresent(itemJson, normalized, "base64");
            copyIfPresent(itemJson, normalized, "systemCorrectMark");
            copyIfPresent(itemJson, normalized, "cateType");
            copyIfPresent(itemJson, normalized, "subQuesItemVos");
            copyIfPresent(itemJson, normalized, "aiCheckJson");
            // Outer content overrides the question's content only when optString gives non-empty
            // text.
            if (!StringHelper.IsNullString(itemJson.optString("content"))) {
                normalized.put("content", itemJson.get("content"));
            }
            if (quesJson != null) {
                if (!normalized.has("childQuesJson") || normalized.isNull("childQuesJson")) {
                    copyIfPresent(quesJson, normalized, "childQuesJson");
                }
                if (!normalized.has("userChildQuesJson") || normalized.isNull("userChildQuesJson")) {
                    copyIfPresent(quesJson, normalized, "userChildQuesJson");
                }
                copyIfPresent(quesJson, normalized, "originSystemCorrectMark");
                copyIfPresent(quesJson, normalized, "feedbackQuesType");
                // cateType falls back to the question's value when the outer value is missing,
                // null or 0 and the question's is non-zero. For example, an outer 0 with a
                // question value of 6 gives 6.
                if ((!normalized.has("cateType") || normalized.isNull("cateType")
                        || normalized.optInt("cateType") == 0)
                        && quesJson.has("cateType") && quesJson.optInt("cateType") != 0) {
                    normalized.put("cateType", quesJson.optInt("cateType"));
                }
                if (!normalized.has("subQuesItemVos") || normalized.isNull("subQuesItemVos")) {
                    copyIfPresent(quesJson, normalized, "subQuesItemVos");
                }
            }
            return normalized;
        } catch (JSONException e) {
            e.printStackTrace();
            return itemJson;
        }
    }

    /**
     * Missing keys and JSON nulls are skipped, so an existing value in the target is not
     * overwritten with null.
     */
    private void copyIfPresent(JSONObject source, JSONObject target, String key) throws JSONException {
        if (!source.has(key) || source.isNull(key)) {
            return;
        }
        target.put(key, source.get(key));
    }

    /**
     * Created by setAnswerImageAdapter, which the image branch calls before using this field.
     */
    private HomeWorkPicAdapter adapter;

    private void setAnswerImageAdapter() {
        // A three-column vertical grid. A tap opens the tapped image's path in the viewer.
        GridLayoutManager manager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mViewBinding.rvAnswerImg.setLayoutManager(manager);
        adapter = new HomeWorkPicAdapter(R.layout.item_home_work_pic, picList, false);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ShowImage((String) adapter.getData().get(position));
        });
        mViewBinding.rvAnswerImg.setAdapter(adapter);
    }

    /**
     * Turns a stored blank answer into display text. The answer may be plain text or a JSON object
     * with "content" and a "latex" flag. Empty or null input returns "".
     */
    private String adaptBlankValueForLatex(String rawJson) {
        if (StringHelper.IsNullString(rawJson)) {
            return "";
        }

        String content = rawJson;
        boolean latexFormat = false;
        try {
            String trimmed = rawJson.trim();
            // Only text wrapped in braces is parsed as JSON. A parse failure leaves the raw text
            // as the content.
            if (trimmed.startsWith("{") && trimmed.endsWith("}")) {
                JSONObject object = new JSONObject(trimmed);
                if (object.has("content")) {
                    content = object.optString("content", "");
                }
                if (object.has("latex")) {
                    latexFormat = object.optInt("latex", 0) == 1;
                }
            }
        } catch (Exception ignored) {
        }

        if (StringHelper.IsNullString(content)) {
            return "";
        }

        //兜底：先把裸 LaTeX 片段包裹起来。
        content = LaTeXUtil.wrapBareLatexFragments(content);

        // Either a latex flag of 1, or content wrapped in $$...$$ or single $...$, marks the value
        // as a formula.
        String trimmedContent = content.trim();
        boolean displayFormula = latexFormat;
        if (!displayFormula
                && trimmedContent.startsWith("$$")
                && trimmedContent.endsWith("$$")
                && trimmedContent.length() >= 4) {
            displayFormula = true;
        }
        if (!displayFormula
                && !trimmedContent.startsWith("$$")
                && trimmedContent.startsWith("$")
                && trimmedContent.endsWith("$")
                && trimmedContent.length() >= 2) {
            displayFormula = true;
        }

        if (displayFormula) {
            // After the wrapping step, "$$a+b$$" becomes "\[a+b\]" and "$x$" becomes "\(x\)".
            if (trimmedContent.startsWith("$$") && trimmedContent.endsWith("$$") && trimmedContent.length() >= 4) {
                return "\\[" + trimmedContent.substring(2, trimmedContent.length() - 2).trim() + "\\]";
            }
            if (trimmedContent.startsWith("$") && trimmedContent.endsWith("$") && trimmedContent.length() >= 2
                    && !trimmedContent.startsWith("$$")) {
                return "\\(" + trimmedContent.substring(1, trimmedContent.length() - 1).trim() + "\\)";
            }
            // Content already holding \( or \[ delimiters is returned as is. Other flagged content
            // is wrapped inline, so latex 1 with "x+1" gives "\(x+1\)".
            if (trimmedContent.contains("\\(") || trimmedContent.contains("\\)")
                    || trimmedContent.contains("\\[") || trimmedContent.contains("\\]")) {
                return content;
            }
            return "\\(" + content + "\\)";
        }

        return content;
    }

    /**
     * Returns the ExamQuesUtil at a fragment's position index, or null when the index is out of
     * range.
     */
    public ExamQuesUtil getExamQues(int position) {
        if (position < 0 || position >= examQuesArrayList.size()) {
            return null;
        }
        return examQuesArrayList.get(position);
    }

    /**
     * Set only by loadViewPager around setAdapter and the initial setCurrentItem.
     */
    private boolean suppressSeqSelectionUpdate = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
            case R.id.tv_tohome:
                // Posts the cached challenge event unless the button reads "针对学习" or "返回", or no
                // challenge bean is cached. The activity then finishes with RESULT_OK.
                if (!mViewBinding.tvTohome.getText().toString().equals("针对学习") && !mViewBinding.tvTohome.getText().toString().equals("返回")&&DataStringOfPaper.getInstance().getChallengeBean()!=null) {
                    EventBusUtils.getInstance().postChallenge(DataStringOfPaper.getInstance().getChallengeBean());
                }
                ExamHomeWorkReportActivity.this.setResult(RESULT_OK);
                ExamHomeWorkReportActivity.this.finish();
                break;
            case R.id.rl_only_error:
                // The flag is flipped before filtering. Here each raw item goes through
                // creatHomeWorkQuesFromJson, and a UserMark other than 1 keeps it.
                isOnlyError = !isOnlyError;
                if (isOnlyError) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONArray jsonArray = jsonObject.optJSONArray("items");
                        JSONArray errorArray = new JSONArray();
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject item = jsonArray.optJSONObject(i);
                                TrainQues trainQues = TrainQues.creatHomeWorkQuesFromJson(item);
                                if (trainQues.UserMark != 1) {
                                    errorArray.put(item);
                                }
                            }
                        }
                        if (errorArray.length() > 0) {
                            // ivCheck is shown while the wrong-only list is active and hidden when
                            // the full list returns.
                            mViewBinding.ivCheck.setVisibility(View.VISIBLE);
                            loadView(errorArray);
                        } else {
                            AlertSingle("", "没有错题。", "", "确定",
                                    true, 0, true, false, new IActionListener<Dialog>() {
                                        @Override
                                        public void doAction(View view, Dialog data, Object extInfo) {
                                            data.dismiss();
                                        }
                                    });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        mViewBinding.ivCheck.setVisibility(View.GONE);
                        loadView(new JSONObject(result).optJSONArray("items"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case R.id.tv_draft:
                //底部草稿纸点击
                if (mViewBinding.nvDraft.getVisibility() == View.GONE) {
                    // Opening the pad shows draftGroup, while closing it hides llDraft.
                    mViewBinding.nvDraft.setVisibility(View.VISIBLE);
                    mViewBinding.draftGroup.setVisibility(View.VISIBLE);
                } else {
                    mViewBinding.nvDraft.setVisibility(View.GONE);
                    mViewBinding.llDraft.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_draft_clean:
                mViewBinding.nvDraft.clear(false);
                break;
            case R.id.iv_draft_cancel:
                //草稿纸框上 关闭按钮点击
                mViewBinding.nvDraft.setVisibility(View.GONE);
                mViewBinding.llDraft.setVisibility(View.GONE);
                break;
            case R.id.llDraftWrite:
                //画
                mViewBinding.nvDraft.setMode(NoteView.Mode.DRAW);
                // Draw mode highlights the write button with the selector background, white icon
                // and white text, and gives the eraser the blue styling. The eraser case mirrors
                // this.
                mViewBinding.llDraftWrite.setBackground(ContextCompat.getDrawable(this, R.drawable.selector_draft_bg));
                mViewBinding.llDraftEraser.setBackground(null);
                mViewBinding.ivDraftWrite.setImageResource(R.drawable.icon_exam_write_white);
                mViewBinding.ivDraftEraser.setImageResource(R.drawable.icon_eraser_blue);
                mViewBinding.tvDraftWrite.setTextColor(ContextCompat.getColor(this, R.color.white));
                mViewBinding.tvDraftEraser.setTextColor(ContextCompat.getColor(this, R.color.color_5a85ec));
                break;
            case R.id.llDraftEraser:
                //橡皮擦
                mViewBinding.nvDraft.setMode(NoteView.Mode.ERASER);
                mViewBinding.llDraftWrite.setBackground(null);
                mViewBinding.llDraftEraser.setBackground(ContextCompat.getDrawable(this, R.drawable.selector_draft_bg));
                mViewBinding.ivDraftWrite.setImageResource(R.drawable.icon_exam_write_blue);
                mViewBinding.ivDraftEraser.setImageResource(R.drawable.icon_eraser_blue_white);
                mViewBinding.tvDraftWrite.setTextColor(ContextCompat.getColor(this, R.color.color_5a85ec));
                mViewBinding.tvDraftEraser.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
        }
    }

    /**
     * Returns the same layout that the binding inflates in onCreate.
     */
    @Override
    protected int getWebLayoutId() {
        return R.layout.activity_examreportoffline1;
    }
}
