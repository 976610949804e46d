/*
 * Lets the user self-mark exam questions one at a time: it loads exam JSON, keeps only the items
 * the view model accepts, and shows them as a horizontal number strip, a non-swipeable question
 * pager and an answer list. All question, blank and mark state lives in ExamCorrectNewViewModel,
 * and the activity only reads it after each change to redraw the header, answers, mark bar and
 * stem highlight. Navigation comes from strip taps, mark buttons, the next button and blank taps
 * reported by the fragments, and each path ends in refreshChromeForCurrentQuestion or a smaller
 * refresh. When the last question or blank is done, control passes to ExamCorrectNewSubmitHandler,
 * which calls back into the public adapter methods at the bottom.
 */
package com.galtetix.launcher.ui.train;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ToastUtils;
import com.galtetix.launcher.ActWebViewBase;
import com.galtetix.launcher.BaseFragment;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.databinding.ActivityExamCorrectNewBinding;
import com.galtetix.launcher.entity.ViewPagerAdapter;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.popupwindow.ExamDownloadPopup;
import com.galtetix.launcher.ui.english.repo.GrammarRepository;
import com.galtetix.launcher.ui.train.adapter.ExamCorrectNewAnswerAdapter;
import com.galtetix.launcher.ui.train.adapter.ExamCorrectNewSeqAdapter;
import com.galtetix.launcher.ui.train.util.DataOfExamString;
import com.galtetix.launcher.ui.train.viewmodel.ExamCorrectNewViewModel;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.HuaweiObsUploader;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 训练批改页面：自主批改题目。
 * <p>
 * 数据解析、时间与交互状态由 {@link ExamCorrectNewViewModel} 持有，
 * 提交由 {@link ExamCorrectNewSubmitHandler} 处理。
 */
public class ExamCorrectNewActivity extends ActWebViewBase {

    /**
     * View binding inflated in onCreate; every UI method assumes it is set before they run.
     */
    private ActivityExamCorrectNewBinding binding;
    private ExamCorrectNewViewModel viewModel;
    /**
     * Built with this activity and the shared view model, so submission reads the same marks the
     * screen has written.
     */
    private ExamCorrectNewSubmitHandler submitHandler;

    /**
     * One fragment per self-mark item, in the view model's order, so currentIndex doubles as the
     * fragment index in refreshChromeForCurrentQuestion and syncStemActiveBlankHighlight.
     */
    private final List<BaseFragment> questionFragments = new ArrayList<>();
    private ViewPagerAdapter viewPagerAdapter;
    private ExamCorrectNewSeqAdapter seqAdapter;
    private ExamCorrectNewAnswerAdapter answerAdapter;
    /**
     * Created on the first download click and reused afterwards.
     */
    private ExamDownloadPopup examDownloadPopup;

    /**
     * 代码主动调用 {@code setCurrentItem} 时会同步触发页面回调，
     * 需通过此标志忽略，避免重复刷新。
     */
    private boolean suppressPageCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setup order matters: the adapters and click handlers must exist before loadExamData
        // fills them and may call finish.
        super.onCreate(savedInstanceState);
        binding = ActivityExamCorrectNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(ExamCorrectNewViewModel.class);
        // The handler is created before loadExamData because applyPdataLaunchMeta passes
        // reviewerType to it.
        submitHandler = new ExamCorrectNewSubmitHandler(this, viewModel);

        setupSeqRecycler();
        setupAnswerRecycler();
        bindChromeClicks();
        loadExamData();
    }

    // region ------- UI 初始化 -------

    private void setupSeqRecycler() {
        binding.rvQues.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvQues.setHasFixedSize(true);
        seqAdapter = new ExamCorrectNewSeqAdapter();
        seqAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the already selected number does nothing, so the page is not reloaded.
            if (position == seqAdapter.getSelectedPosition()) {
                return;
            }
            // A click goes through only when the multi-click guard returns true, which filters
            // rapid repeat taps.
            if (!ClickUtils.isMultiClickClick(this)) {
                return;
            }
            selectQuestion(position);
        });
        binding.rvQues.setAdapter(seqAdapter);
    }

    private void setupAnswerRecycler() {
        binding.ryAnswer.setLayoutManager(new LinearLayoutManager(this));
        binding.ryAnswer.setNestedScrollingEnabled(false);
        answerAdapter = new ExamCorrectNewAnswerAdapter();
        // The tapped picture path is turned into a full image URL before it is shown.
        answerAdapter.setOnPicClickListener(url -> ShowImage(HuaweiObsUploader.getImageBaseUrl(url)));
        binding.ryAnswer.setAdapter(answerAdapter);
    }

    private void bindChromeClicks() {
        binding.tvTitleLeft.setOnClickListener(v -> {
            if (!ClickUtils.isMultiClickClick(this)) {
                return;
            }
            finish();
        });

        binding.tvDownloadWord.setOnClickListener(v -> {
            if (!ClickUtils.isMultiClickClick(this)) {
                return;
            }
            handleDownloadWordClick();
        });

        binding.tvNext.setOnClickListener(v -> {
            if (!ClickUtils.isMultiClickClick(this)) {
                return;
            }
            // The same button either submits or advances, depending on whether the current item is
            // the last one.
            if (viewModel.isLastCorrectQuestion()) {
                submitCorrect();
            } else {
                goNextQuestion();
            }
        });

        // The marks passed here are 1, 2 and 0; applySelfMark also applies the multi-click guard.
        binding.tvCorrect.setOnClickListener(v -> applySelfMark(1));
        binding.tvHalfCorrect.setOnClickListener(v -> applySelfMark(2));
        binding.tvWrong.setOnClickListener(v -> applySelfMark(0));
    }

    /**
     * 下载 Word 试卷：复用 {@link ExamDownloadPopup}。
     * <p>
     * 状态来源：{@link ExamCorrectNewViewModel#getExamId()} / {@link ExamCorrectNewViewModel#getExamType()}。
     * <ul>
     *     <li>type=99 → 下载类型 2</li>
     *     <li>其它    → 下载类型 1</li>
     * </ul>
     */
    private void handleDownloadWordClick() {
        String examId = viewModel.getExamId();
        // A null or empty exam id shows a toast and does not open the popup.
        if (StringHelper.IsNullString(examId)) {
            ToastUtils.showShort("暂无试卷可下载");
            return;
        }
        int downloadType = viewModel.getExamType() == 99
                ? 2
                : 1;
        // Because the popup is built only once, the id and type captured on the first click stay
        // in it for later clicks.
        if (examDownloadPopup == null) {
            examDownloadPopup = new ExamDownloadPopup(this, examId, downloadType);
            examDownloadPopup.setPopupGravity(Gravity.CENTER);
        }
        examDownloadPopup.showPopupWindow();
    }

    // endregion

    // region ------- 数据加载 -------

    /**
     * 数据优先级：
     * <ol>
     *     <li>{@link DataOfExamString}</li>
     *     <li>pdata 的 {@code examData} 字段</li>
     *     <li>pdata 的 {@code Data} 字段</li>
     * </ol>
     */
    private void loadExamData() {
        String examDataJson = DataOfExamString.getInstance().getData();
        // The raw JSON is logged in full before the fallbacks below are tried.
        LogUtil.largeLog("ggg---批改页面训练数据", examDataJson);
        // Each fallback runs only if the earlier source was null or empty and the launch bundle
        // exists.
        if (StringHelper.IsNullString(examDataJson) && pdata != null) {
            examDataJson = pdata.getString("examData");
        }
        if (StringHelper.IsNullString(examDataJson) && pdata != null) {
            examDataJson = pdata.getString("Data");
        }

        // A false result from parsing means there is nothing to self-mark, so the page shows a
        // toast and closes; the return stops all later binding on a finishing activity.
        if (!viewModel.parseAndFilter(examDataJson)) {
            ToastUtils.showShort("暂无需自主批改的题目");
            finish();
            return;
        }

        // Launch meta is applied after parsing and before any view is bound, so the strip, timer
        // and pager read the final values.
        applyPdataLaunchMeta();
        if (!StringHelper.IsNullString(viewModel.getTitle())) {
            binding.tvTitleLeft.setText(viewModel.getTitle());
        }
        // The elapsed time is read after applyPdataLaunchMeta has passed any trainTime to the view
        // model.
        bindElapsedTime(viewModel.getElapsedTimeMs());
        bindSeqList();
        setupQuestionPager();
        refreshChromeForCurrentQuestion();
    }

    /**
     * 读取入口装载到 {@link Bundle} 中的meta：
     * subject / examType / chapterID / bookId / level / learnReportType / parentPointId /
     * seconds / isSync / trainTime / reviewerType。
     */
    private void applyPdataLaunchMeta() {
        // Without a bundle, the view model keeps the values set while parsing, and the submit
        // handler's reviewerType is left unset.
        if (pdata == null) {
            return;
        }
        String chapterId = pdata.getString("chapterID");
        // Both key spellings are accepted: chapterID first, then chapterId when the first is null
        // or empty.
        if (StringHelper.IsNullString(chapterId)) {
            chapterId = pdata.getString("chapterId");
        }
        viewModel.applyLaunchMeta(
                pdata.getInt("subject", 0),
                pdata.getInt("examType", 0),
                chapterId,
                pdata.getString("bookId"),
                pdata.getInt("level", 0),
                pdata.getString("learnReportType"));

        // 提交相关：父任务 id / 分段 / 是否已同步
        viewModel.applySubmitMeta(
                pdata.getString("parentPointId"),
                pdata.getIntArray("seconds"),
                pdata.getBoolean("isSync", false));
        // 优先读取 long，兜底读取 int
        if (pdata.containsKey("trainTime")) {
            // If trainTime was stored as an int, Bundle.getLong returns the default -1, so the int
            // is read instead; for example int 90000 gives -1 from getLong and then 90000. If both
            // reads fail, -1 is passed on.
            long raw = pdata.getLong("trainTime", -1L);
            if (raw < 0L) {
                raw = pdata.getInt("trainTime", -1);
            }
            viewModel.applyElapsedFromPdata(raw);
        }
        submitHandler.setReviewerType(pdata.getInt("reviewerType", 0));
    }

    private void bindSeqList() {
        seqAdapter.setExamType(viewModel.getExamType());
        // The adapter gets a copy of the list, so later changes to the adapter's data do not
        // change the view model's list.
        seqAdapter.setNewInstance(new ArrayList<>(viewModel.getCorrectItems()));
        // The strip highlight starts at the view model's index, which need not be 0.
        seqAdapter.setSelectedPosition(viewModel.getCurrentIndex());
    }

    /**
     * 为可批改题目创建 {@link ExamCorrectNewFragment}，仅在首次加载时构建 Adapter。
     * 后续切题通过 {@code setCurrentItem} 驱动即可，不再重置数据。
     */
    private void setupQuestionPager() {
        // Because of this guard, calling it again keeps the existing fragments even if the item
        // count has changed.
        if (viewPagerAdapter != null) {
            return;
        }
        questionFragments.clear();
        int size = viewModel.getCorrectCount();
        for (int i = 0; i < size; i++) {
            // Each fragment gets only its position; it reads its item through that index.
            questionFragments.add(ExamCorrectNewFragment.newInstance(i));
        }
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), questionFragments);
        // One page is kept on each side of the current one.
        binding.vpQues.setOffscreenPageLimit(1);
        binding.vpQues.setAdapter(viewPagerAdapter);
        // 关闭左右滑切题：切换走题号序列点击 / applySelfMark 联动 / goNextQuestion
        binding.vpQues.setSwipeable(false);
        binding.vpQues.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 不需要处理
            }

            @Override
            public void onPageSelected(int position) {
                if (suppressPageCallback) {
                    return;
                }
                // The chrome is redrawn only when the view model accepts the new index.
                if (viewModel.setCurrentIndex(position)) {
                    refreshChromeForCurrentQuestion();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 不需要处理
            }
        });
        // The first jump to the starting index is silenced because loadExamData calls
        // refreshChromeForCurrentQuestion right after this.
        suppressPageCallback = true;
        binding.vpQues.setCurrentItem(viewModel.getCurrentIndex(), false);
        suppressPageCallback = false;
    }

    // endregion

    // region ------- 时间展示 -------

    private void bindElapsedTime(long elapsedMs) {
        try {
            // Negative values are clamped to 0 before formatting; the pattern keeps only minutes
            // and seconds, and any formatting exception shows 00:00.
            Date date = new Date(Math.max(elapsedMs, 0L));
            binding.tvExamTime.setText(StringHelper.DateToString(date, "mm:ss"));
        } catch (Exception e) {
            binding.tvExamTime.setText("00:00");
        }
    }

    // endregion

    // region ------- 切题逻辑 -------

    /**
     * 题号序列点击：更新当前下标后切换 ViewPager 页面并刷新界面。
     */
    private void selectQuestion(int index) {
        // A rejected index leaves both the pager and the chrome unchanged.
        if (!viewModel.setCurrentIndex(index)) {
            return;
        }
        // The flag is set so the synchronous onPageSelected does not redraw a second time; refresh
        // is then called once below.
        suppressPageCallback = true;
        binding.vpQues.setCurrentItem(index, false);
        suppressPageCallback = false;
        refreshChromeForCurrentQuestion();
    }

    /**
     * 切题后刷新头部、答案区、自主批改条与题干挖空。
     * 先复位 ViewModel 内的当前挖空，再刷新依赖它的 {@link #refreshAnswerList} 与 {@link #refreshSelfMarkChrome}。
     */
    private void refreshChromeForCurrentQuestion() {
        DetailsToPointBean.DataBean.ItemsBean current = viewModel.getCurrentItem();
        // If the view model has no current item, nothing is redrawn.
        if (current == null) {
            return;
        }
        // A missing question object or an empty category name shows an empty label.
        String cateName = (current.getQues() != null && !StringHelper.IsNullString(current.getQues().getCateName()))
                ? current.getQues().getCateName()
                : "";
        binding.tvCateName.setText(cateName);

        seqAdapter.setSelectedPosition(viewModel.getCurrentIndex());
        // The strip scrolls so the selected number stays visible.
        binding.rvQues.smoothScrollToPosition(viewModel.getCurrentIndex());

        // 必须在 refreshAnswerList / refreshSelfMarkChrome 之前调用，否则它们读到旧值。
        viewModel.resetActiveBlankToFirst(current);

        refreshAnswerList(current);

        refreshSelfMarkChrome();

        syncStemActiveBlankHighlight();

        // questionFragments 与可批改题目顺序一致，直接以 currentIndex 索引对应 Fragment。
        {
            int idx = viewModel.getCurrentIndex();
            // The bounds check covers an index outside the fragment list, for example before the
            // pager has been built.
            if (idx >= 0 && idx < questionFragments.size()) {
                BaseFragment f = questionFragments.get(idx);
                if (f instanceof ExamCorrectNewFragment) {
                    ExamCorrectNewFragment df = (ExamCorrectNewFragment) f;
                    // The fragment reloads its stem blanks from the current data each time its
                    // question becomes current.
                    df.syncStemBlanksFromChildQuesJson();
                }
            }
        }

        // 最末题显示“提交批改”，其余显示“下一题”
        binding.tvNext.setText(viewModel.isLastCorrectQuestion() ? "提交批改" : "下一题");
    }

    /**
     * 按当前题刷新“用户答案”区，内容由 buildAnswerListForDisplay 决定。
     */
    private void refreshAnswerList(DetailsToPointBean.DataBean.ItemsBean current) {
        List array = viewModel.buildAnswerListForDisplay(current);
        // The result is copied into a new list before it is handed to the adapter.
        answerAdapter.setNewInstance(new ArrayList<>(array));
    }

    /**
     * 由 {@link ExamCorrectNewFragment} 点击某个挖空触发；
     * 同步刷新：activeBlankSeq、答案区、底部自主批改条、题干挖空高亮。
     */
    public void onStemBlankSelected(int seq) {
        // Called by a fragment when a stem blank is tapped; if the view model rejects the seq, the
        // UI stays as it is.
        if (!viewModel.selectActiveBlankSeq(seq)) {
            return;
        }
        DetailsToPointBean.DataBean.ItemsBean current = viewModel.getCurrentItem();
        if (current == null) {
            return;
        }
        // Only the blank-level parts are redrawn; the header, strip and next button are unchanged
        // by a blank switch.
        refreshAnswerList(current);
        refreshSelfMarkChrome();
        syncStemActiveBlankHighlight();
    }

    /**
     * 同步当前题干的挖空高亮。
     * shouldShowSingleBlank 时传 ViewModel.getActiveBlankSeq()，否则传 0。
     */
    private void syncStemActiveBlankHighlight() {
        int idx = viewModel.getCurrentIndex();
        if (idx < 0 || idx >= questionFragments.size()) {
            return;
        }
        BaseFragment f = questionFragments.get(idx);
        if (!(f instanceof ExamCorrectNewFragment)) {
            return;
        }
        ExamCorrectNewFragment df = (ExamCorrectNewFragment) f;
        // 0 is passed when the item is not shown blank by blank.
        df.setActiveQuizPutTagJd(viewModel.shouldShowSingleBlank(viewModel.getCurrentItem())
                ? viewModel.getActiveBlankSeq()
                : 0);
    }

    /**
     * 自主批改：0=错误，1=正确，2=部分正确。
     * <pre>
     * 1. 写入 ViewModel 状态并刷新题号状态；
     * 2. 按返回的导航结果同步 UI：
     *      NEXT_QUESTION → goNextQuestion() 切题（最末题时 goNextQuestion 内部会转到 submitCorrect）；
     *      NEXT_BLANK    → 切到 nextBlankSeq，刷新答案区、自主批改条与题干挖空高亮；
     *      DONE          → 刷新自主批改条后提交批改；
     *      其它          → 仅刷新自主批改条。
     * </pre>
     */
    private void applySelfMark(int userMark) {
        if (!ClickUtils.isMultiClickClick(this)) {
            return;
        }
        // The view model records the mark first and returns where to go next; the strip cell is
        // redrawn before navigation so it already shows the new status.
        ExamCorrectNewViewModel.SelfMarkResult result = viewModel.applySelfMark(userMark);
        seqAdapter.refreshItemStatus(viewModel.getCurrentIndex());

        switch (result.nav) {
            case NEXT_QUESTION:
                // On the last question, goNextQuestion finds no next item and submits.
                goNextQuestion();
                break;

            case NEXT_BLANK:
                // If the suggested blank is rejected, only the mark bar is redrawn and the current
                // blank stays active.
                if (viewModel.selectActiveBlankSeq(result.nextBlankSeq)) {
                    DetailsToPointBean.DataBean.ItemsBean current = viewModel.getCurrentItem();
                    if (current != null) {
                        refreshAnswerList(current);
                    }
                    refreshSelfMarkChrome();
                    syncStemActiveBlankHighlight();
                } else {
                    refreshSelfMarkChrome();
                }
                break;

            case DONE:
                refreshSelfMarkChrome();
                // The bar is redrawn before submitting so the final mark shows while the submit
                // flow runs.
                submitCorrect();
                break;

            default:
                refreshSelfMarkChrome();
                break;
        }
    }

    /**
     * 同步底部自主批改条：不需要自主批改时隐藏，否则按当前 userMark 染色。
     */
    private void refreshSelfMarkChrome() {
        // If the active blank or question needs no self-mark, the bar is hidden and the button
        // styling is skipped.
        boolean needSelfMark = viewModel.isActiveBlankNeedsSelfMark();
        binding.clUserMark.setVisibility(needSelfMark ? View.VISIBLE : View.GONE);
        if (!needSelfMark) {
            return;
        }

        int userMark;
        DetailsToPointBean.DataBean.ItemsBean current = viewModel.getCurrentItem();
        // In single-blank mode the mark comes from the active blank's child; otherwise from the
        // question-level mark.
        if (viewModel.shouldShowSingleBlank(current)) {
            // 单空：读当前挖空子节点的 userMark
            userMark = viewModel.getActiveBlankChildUserMark();
        } else {
            userMark = viewModel.getLocalUserMark();
        }

        refreshSelfMarkUi(userMark);
    }

    /**
     * 自主批改按钮染色。
     * userMark 语义：0=错误，1=正确，2=部分正确，其它值=未标记。
     * <ul>
     *     <li>已标记：对应按钮为选中态，其余按钮为未选中态</li>
     *     <li>未标记：三个按钮都按选中态渲染</li>
     * </ul>
     */
    private void refreshSelfMarkUi(int userMark) {
        // Alpha is reset to fully opaque so no earlier transparency remains on the buttons.
        binding.tvCorrect.setAlpha(1f);
        binding.tvHalfCorrect.setAlpha(1f);
        binding.tvWrong.setAlpha(1f);

        // Any value outside 0, 1 and 2 counts as unmarked; for example -1 makes all three buttons
        // take their own colours, while 2 colours only the half-correct button and greys the other
        // two.
        boolean unmarked = userMark != 0 && userMark != 1 && userMark != 2;

        applySelfMarkButtonStyle(binding.tvCorrect,
                unmarked || userMark == 1,
                R.color.color_00c9a3,
                R.color.color_e5f9f5,
                R.drawable.ic_answer_correct);
        applySelfMarkButtonStyle(binding.tvHalfCorrect,
                unmarked || userMark == 2,
                R.color.color_faa11b,
                R.color.color_fef5e8,
                R.drawable.ic_answer_half_correct);
        applySelfMarkButtonStyle(binding.tvWrong,
                unmarked || userMark == 0,
                R.color.color_dd2a2a,
                R.color.color_fbe9e9,
                R.drawable.ic_answer_wrong);
    }

    /**
     * 设置自主批改按钮的染色风格。
     * <ul>
     *     <li>selected=true：描边与文字为 {@code strokeColorRes}，圆角底为 {@code fillColorRes}</li>
     *     <li>selected=false：描边为 e5e5e5，圆角底白色，文字 8E91A3</li>
     * </ul>
     * 圆角（50dp）背景通过代码构建，左侧图标染成文字同色。
     */
    private void applySelfMarkButtonStyle(TextView view, boolean selected, int strokeColorRes,
                                          int fillColorRes, int iconRes) {
        // A null view is skipped, which avoids a crash if a button is absent.
        if (view == null) {
            return;
        }
        // The stroke is one density-independent pixel, but never below 1 pixel; for example
        // density 0.4 rounds to 0 and is raised to 1, and density 2.0 gives 2.
        int strokePx = Math.max(1, Math.round(getResources().getDisplayMetrics().density));
        // At density 2.0 the radius is 100 px, the icon below is 32 px square and the icon padding
        // is 8 px.
        float radiusPx = getResources().getDisplayMetrics().density * 50f;

        int strokeColor;
        int fillColor;
        int textColor;
        if (selected) {
            strokeColor = ContextCompat.getColor(this, strokeColorRes);
            fillColor = ContextCompat.getColor(this, fillColorRes);
            // When selected, the text uses the stroke colour, so the outline, label and tinted
            // icon all match.
            textColor = strokeColor;
        } else {
            strokeColor = ContextCompat.getColor(this, R.color.color_e5e5e5);
            fillColor = ContextCompat.getColor(this, R.color.white);
            textColor = ContextCompat.getColor(this, R.color.color_8E91A3);
        }

        // A new drawable is built for each call, so buttons never share one background.
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setCornerRadius(radiusPx);
        gd.setColor(fillColor);
        gd.setStroke(strokePx, strokeColor);
        view.setBackground(gd);
        view.setTextColor(textColor);

        Drawable d = ContextCompat.getDrawable(this, iconRes);
        if (d != null) {
            // mutate keeps the tint from changing other users of the same drawable resource.
            d = DrawableCompat.wrap(d.mutate());
            DrawableCompat.setTint(d, textColor);
            int sizePx = Math.round(getResources().getDisplayMetrics().density * 16f);
            // Bounds must be set by hand because setCompoundDrawables uses the drawable's own
            // bounds.
            d.setBounds(0, 0, sizePx, sizePx);
            view.setCompoundDrawables(d, null, null, null);
            view.setCompoundDrawablePadding(Math.round(getResources().getDisplayMetrics().density * 4f));
        }
    }

    private void goNextQuestion() {
        // moveNext returning false means there is no later item, which turns the advance into a
        // submit.
        if (!viewModel.moveNext()) {
            // 已无下一题：提交批改
            submitCorrect();
            return;
        }
        // The pager is moved silently and the chrome is then redrawn once.
        suppressPageCallback = true;
        binding.vpQues.setCurrentItem(viewModel.getCurrentIndex(), false);
        suppressPageCallback = false;
        refreshChromeForCurrentQuestion();
    }

    // endregion

    // region ------- 提交 -------

    /**
     * 提交入口，具体逻辑见 {@link ExamCorrectNewSubmitHandler}。
     */
    private void submitCorrect() {
        submitHandler.submitCorrect();
    }

    // endregion

    // region ------- ActWebViewBase 适配方法 -------

    /** 创建一个新的 Bundle 作为后续跳转的入参。 */
    public Bundle newNavigationBundle() {
        // This replaces the launch bundle, so later pdata reads such as getTitleText see only what
        // the caller puts into the new one.
        pdata = new Bundle();
        return pdata;
    }

    /** 确保 pdata Bundle 已初始化并返回。 */
    public Bundle ensurePdata() {
        // The existing bundle is returned if there is one; a new empty bundle is created only when
        // none exists.
        if (pdata == null) {
            pdata = new Bundle();
        }
        return pdata;
    }

    /** 将页面导航到目标 Activity 类并携带 Bundle 参数。 */
    public void switchTo(Class<?> clazz, Bundle pd) {
        SwitchView(clazz, pd);
    }

    /** 使用单按钮样式的提示对话框。 */
    public void showExamAlertSingle(String msg, String title, String confirmTxt, String cancelTxt,
                                    boolean isCancel, int isOkNo, boolean isShow, boolean isTop,
                                    IActionListener<Dialog> listener) {
        AlertSingle(msg, title, confirmTxt, cancelTxt, isCancel, isOkNo, isShow, isTop, listener);
    }

    /** 使用两按钮样式的提示对话框。 */
    public void showExamAlert(String msg, String title, String cancelTxt, String okTxt, String okNoTxt,
                              IActionListener<Dialog> ok, IActionListener<Dialog> no) {
        // The two fixed flags after the button texts are always true and false for every caller.
        Alert(msg, title, cancelTxt, okTxt, okNoTxt, true, false, ok, no);
    }

    /**
     * 当前试卷标题。
     * 优先从 pdata 的 {@code title} 字段读取，
     * 其次退回 {@code binding.tvTitleLeft} 的文字，最后退回 {@link ExamCorrectNewViewModel#getTitle()}。
     */
    public String getTitleText() {
        if (pdata != null) {
            // A non-empty title in the bundle takes priority over what is on screen.
            String title = pdata.getString("title");
            if (!StringHelper.IsNullString(title)) {
                return title;
            }
        }
        // Once the binding exists, its text is returned even when empty, so the view model title
        // is reached only when the binding is null, for example before onCreate.
        if (binding != null && binding.tvTitleLeft != null && binding.tvTitleLeft.getText() != null) {
            CharSequence text = binding.tvTitleLeft.getText();
            return text.toString();
        }
        return viewModel != null ? viewModel.getTitle() : "";
    }

    /** 显示加载提示框。 */
    public void showExamLoading(String title, int flag, boolean resetLayout, boolean resetText) {
        Loading(title, flag, resetLayout, resetText);
    }

    /**
     * 显示挑战成功对话框，复用 {@link ActWebViewBase#showChallengeSuccessDialog}。
     */
    public void showGrammarChallengeSuccess(String key, int model, int lower,
                                            OnEnglishChallengeDialogListener listener) {
        showChallengeSuccessDialog(key, model, lower, listener);
    }

    /**
     * 处理语法挑战对话框按钮动作，关闭页面时结束当前 Activity。
     */
    public void runGrammarChallengeDialogAction(GrammarRepository repo, int subject, int model,
                                                DetailsToPointBean.DataBean dataBean) {
        // The point id is taken from dataBean, subject and examType come from the view model, and
        // the close action ends this activity.
        handleGrammarChallengeDialogAction(repo, subject, model,
                resolveGrammarChallengePointId(dataBean),
                viewModel.getSubject(),
                viewModel.getExamType(),
                this::finish);
    }

    @Override
    protected int getWebLayoutId() {
        // Returns the same layout that onCreate inflates through the binding.
        return R.layout.activity_exam_correct_new;
    }

    // endregion
}
