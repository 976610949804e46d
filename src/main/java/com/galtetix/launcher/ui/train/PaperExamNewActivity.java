/*
 * Runs one paper exam session on a page of questions that cannot be swiped. A ViewModel holds the
 * session. The activity copies its LiveData into the title bar, timer labels, the question-number
 * strip and the pager, and hands answer-panel work to a coordinator and back or submit handling to
 * a submit handler. onCreate must build the views and the strip adapter before the coordinator,
 * because the coordinator receives that adapter and the shared fragment list. JavaScript callbacks
 * from the choice-question WebView write answers into the ViewModel for the selected question. A
 * scratch draft pad and a feedback popup per question round out the screen; a successful feedback
 * marks the question locally.
 */
package com.galtetix.launcher.ui.train;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galtetix.launcher.ActWebViewBase;
import com.galtetix.launcher.BaseFragment;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.bean.PaperFeedbackTypeBean;
import com.galtetix.launcher.databinding.ActivityPaperexamNewBinding;
import com.galtetix.launcher.entity.ViewPagerAdapter;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.popupwindow.TrainFeedbackPopup;
import com.galtetix.launcher.ui.english.repo.GrammarRepository;
import com.galtetix.launcher.ui.train.adapter.PaperExamSeqAdapter;
import com.galtetix.launcher.ui.train.viewmodel.PaperExamNewSessionViewModel;
import com.galtetix.launcher.ui.train.widget.HandwritingDotGridDrawable;
import com.galtetix.launcher.ui.train.widget.NoteView;
import com.galtetix.launcher.ui.train.widget.NoteViewNew;
import com.galtetix.launcher.util.ApiHelper;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.DeviceHelper;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the writing and magnifier host interfaces by forwarding each callback to the answer
 * panel coordinator, with a null guard, so these callbacks do nothing before onCreate creates the
 * coordinator.
 */
public class PaperExamNewActivity extends ActWebViewBase implements PaperExamNewFragment.onSetPageListener, PaperWritingFragment.WritingHost, PaperHandwritingMagnifyFragment.MagnifyHost, View.OnClickListener {
    private ActivityPaperexamNewBinding mViewBinding;
    private PaperExamNewSessionViewModel mViewModel;
    /**
     * Holds one fragment per question index. The same list instance is handed to the coordinator,
     * so it must be filled in place and never replaced.
     */
    private final List<BaseFragment> questionFragments = new ArrayList<>();
    private ViewPagerAdapter viewPagerAdapter;
    private PaperExamSeqAdapter seqAdapter;
    private PaperExamNewSubmitHandler submitHandler;
    private PaperExamNewAnswerPanelCoordinator answerPanelCoordinator;
    private TrainFeedbackPopup trainFeedbackPopup;
    /**
     * Time of the last accepted feedback tap, used to drop taps within 800 ms. It starts at 0, so
     * the first tap always passes.
     */
    private long lastFeedbackClickMs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The root gets the navigation bar height as bottom padding, so that a visible navigation
        // bar does not cover the bottom controls.
        super.onCreate(savedInstanceState);
        mViewBinding = ActivityPaperexamNewBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        mViewBinding.rootView.setPadding(mViewBinding.rootView.getPaddingLeft(), mViewBinding.rootView.getPaddingTop(), mViewBinding.rootView.getPaddingRight(),
                DeviceHelper.getNavigationBarHeightIfVisible(this));
        mViewModel = new ViewModelProvider(this).get(PaperExamNewSessionViewModel.class);

        // setupViews creates seqAdapter, which the next step passes to the coordinator; reversing
        // these steps would hand it null.
        setupViews();

        answerPanelCoordinator = new PaperExamNewAnswerPanelCoordinator(this, mViewBinding, mViewModel, questionFragments, seqAdapter);
        answerPanelCoordinator.setupInteractables();

        // Observers are attached while the activity is not yet started, so they receive the values
        // set by init once it starts.
        observeViewModel();
        mViewModel.init(PaperExamNewPayload.from(), pdata);
        // The submit handler exists only from here on; until then onBackPressed falls back to the
        // default back behaviour.
        submitHandler = new PaperExamNewSubmitHandler(this, mViewModel, pdata);
        LogUtils.e("ggg----getExamType():" + mViewModel.getExamType());
        LogUtils.e("ggg----getLevel():" + mViewModel.getLevel());
    }

    /**
     * 订阅 ViewModel 的 LiveData 并同步到界面。
     */
    private void observeViewModel() {
        // A failed init shows a toast and closes the screen, since there is nothing to display.
        mViewModel.getInitFailed().observe(this, failed -> {
            if (Boolean.TRUE.equals(failed)) {
                ShowLongToast("数据解析失败");
                finish();
            }
        });
        mViewModel.getTitle().observe(this, title -> {
            if (!TextUtils.isEmpty(title)) {
                mViewBinding.tvTitleLeft.setText(title);
            }
        });
        // A non-empty question list resets the strip to the first question, builds the pager (once
        // only), then brings the coordinator and feedback button to index 0.
        mViewModel.getQuestionItems().observe(this, items -> {
            if (items == null || items.isEmpty()) {
                return;
            }
            if (seqAdapter != null) {
                seqAdapter.setList(items);
                seqAdapter.setSelectedPosition(0);
            }
            setupQuestionPager(items);
            if (answerPanelCoordinator != null) {
                answerPanelCoordinator.onQuestionPageScrolled(0);
            }
            updateFeedbackButtonState(0);
        });
        // Skips re-selecting the strip when it already shows p, for example when the change began
        // from a tap on the strip itself.
        mViewModel.getSelectedPosition().observe(this, p -> {
            if (seqAdapter != null && p != null && p != seqAdapter.getSelectedPosition()) {
                seqAdapter.setSelectedPosition(p);
            }
            if (p != null && answerPanelCoordinator != null) {
                answerPanelCoordinator.onQuestionPageScrolled(p);
            }
            if (p != null) {
                updateFeedbackButtonState(p);
            }
        });
        mViewModel.getCateName().observe(this, name -> {
            mViewBinding.tvCateName.setText(name == null ? "" : name);
        });
        // A timed-out timer switches to the red text colour and red clock icon; otherwise the
        // normal colour and blue clock are restored.
        mViewModel.getExamTimerState().observe(this, timerState -> {
            if (timerState == null) {
                return;
            }
            mViewBinding.tvExamTime.setText(timerState.timeText);
            if (timerState.timedOut) {
                mViewBinding.tvExamTime.setTextColor(
                        ContextCompat.getColor(this, R.color.color_da5353));
                mViewBinding.tvExamTime.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_paper_exam_clock_red, 0, 0, 0);
            } else {
                mViewBinding.tvExamTime.setTextColor(
                        ContextCompat.getColor(this, R.color.color_8E91A3));
                mViewBinding.tvExamTime.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_paper_exam_clock_blue, 0, 0, 0);
            }
        });
        // The required-time label and its divider each follow their own flag; the text is set only
        // while the label is visible.
        mViewModel.getRequiredTimeState().observe(this, requiredTimeState -> {
            if (requiredTimeState == null) {
                return;
            }
            mViewBinding.tvCurrentTime.setVisibility(
                    requiredTimeState.visible ? View.VISIBLE : View.GONE);
            mViewBinding.lineView.setVisibility(
                    requiredTimeState.lineVisible ? View.VISIBLE : View.GONE);
            if (requiredTimeState.visible) {
                mViewBinding.tvCurrentTime.setText(requiredTimeState.text);
            }
        });
        // Only the strip entry whose answer changed is refreshed, not the whole list.
        mViewModel.getAnswerUpdatedPosition().observe(this, position -> {
            if (position != null && seqAdapter != null) {
                seqAdapter.refreshItemStatus(position);
            }
        });
        // For a single-question exam the strip is hidden and the detail area's top margin is
        // removed to fill the gap. A false value restores nothing.
        mViewModel.getHideSeqBarForSingleQuestion().observe(this, hide -> {
            if (Boolean.TRUE.equals(hide)) {
                mViewBinding.rvQues.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams mp =
                        (ViewGroup.MarginLayoutParams) mViewBinding.viewbgdetail.getLayoutParams();
                if (mp != null) {
                    mp.topMargin = 0;
                    mViewBinding.viewbgdetail.setLayoutParams(mp);
                }
            }
        });
    }

    private void setupQuestionPager(List<DetailsToPointBean.DataBean.ItemsBean> items) {
        // The pager is built only once; later emissions of the question list keep the existing
        // fragments.
        if (viewPagerAdapter != null) {
            return;
        }
        questionFragments.clear();
        for (int i = 0; i < items.size(); i++) {
            // Each fragment is created from its index alone; fragment i matches item i of the
            // list.
            questionFragments.add(PaperExamNewFragment.newInstance(i));
        }
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), questionFragments);
        // Keeps one neighbouring page alive on each side of the current one.
        mViewBinding.vpQues.setOffscreenPageLimit(1);
        mViewBinding.vpQues.setAdapter(viewPagerAdapter);
        // Swiping is off, so questions change only through the strip, setPage or
        // navigateToQuestion.
        mViewBinding.vpQues.setSwipeable(false);
        mViewBinding.vpQues.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Fires repeatedly during a scroll with the left-hand page index, so the
                // coordinator can follow the page while it moves.
                if (answerPanelCoordinator != null) {
                    answerPanelCoordinator.onQuestionPageScrolled(position);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Selection is pushed to the ViewModel, whose selected-position observer then
                // updates the strip and feedback button.
                mViewModel.selectQuestion(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Returns null for an index out of range or an entry that is not a question fragment, so
     * callers must null-check.
     */
    private PaperExamNewFragment getQuestionFragment(int position) {
        if (position < 0 || position >= questionFragments.size()) {
            return null;
        }
        BaseFragment f = questionFragments.get(position);
        return (f instanceof PaperExamNewFragment) ? (PaperExamNewFragment) f : null;
    }

    /**
     * page is 1-based: page 3 selects index 2, and page 0 or past the end is ignored. If the item
     * changes, onPageSelected calls selectQuestion again with the same index.
     */
    @Override
    public void setPage(int page) {
        int pos = page - 1;
        if (pos < 0 || pos >= questionFragments.size()) {
            return;
        }
        mViewModel.selectQuestion(pos);
        mViewBinding.vpQues.setCurrentItem(pos, false);
    }

    private void setupViews() {
        float density = getResources().getDisplayMetrics().density;
        // The dot grid is scaled by screen density so its spacing looks the same on every display.
        mViewBinding.nvWrite.setBackground(new HandwritingDotGridDrawable(density));
        mViewBinding.ivFinish.setOnClickListener(v -> onBackPressed());
        initWebView(mViewBinding.wvChoiceQues);
        setupDraftClick();
        setupFeedbackClick();
        mViewBinding.rvQues.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mViewBinding.rvQues.setHasFixedSize(true);
        seqAdapter = new PaperExamSeqAdapter();
        // Tapping the current entry does nothing. The coordinator is still null while this runs in
        // onCreate, so the direct select and page change serve as a fallback until it exists.
        seqAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position == seqAdapter.getSelectedPosition()) {
                return;
            }
            if (answerPanelCoordinator != null) {
                answerPanelCoordinator.switchQuestionFromSeq(position);
            } else {
                mViewModel.selectQuestion(position);
                mViewBinding.vpQues.setCurrentItem(position, false);
            }
        });
        mViewBinding.rvQues.setAdapter(seqAdapter);
    }

    private void setupFeedbackClick() {
        mViewBinding.tvFeedback.setOnClickListener(v -> openTrainFeedbackPopup());
    }

    /**
     * Once the question has a non-zero feedback type, the button is disabled and dimmed to 40%
     * opacity; the text colour is reset on every call.
     */
    private void updateFeedbackButtonState(int position) {
        DetailsToPointBean.DataBean.ItemsBean item = mViewModel.getItem(position);
        boolean done = isFeedbackQuesDone(item);
        mViewBinding.tvFeedback.setEnabled(!done);
        mViewBinding.tvFeedback.setClickable(!done);
        mViewBinding.tvFeedback.setAlpha(done ? 0.4f : 1.0f);
        mViewBinding.tvFeedback.setTextColor(ContextCompat.getColor(this, R.color.color_8E91A3));
    }

    /**
     * A null item, question or type, or a type of 0, all count as "no feedback yet".
     */
    private boolean isFeedbackQuesDone(DetailsToPointBean.DataBean.ItemsBean item) {
        return item != null
                && item.getQues() != null
                && item.getQues().getFeedbackQuesType() != null
                && item.getQues().getFeedbackQuesType() != 0;
    }

    private void openTrainFeedbackPopup() {
        // Debounce example: taps at 1000 ms and 1500 ms give a gap of 500, below 800, so the
        // second is ignored; a tap at 1900 ms passes. The time is stored before the checks below,
        // so a tap rejected by them still starts a new window.
        long now = System.currentTimeMillis();
        if (now - lastFeedbackClickMs < 800) {
            return;
        }
        lastFeedbackClickMs = now;
        Integer selected = mViewModel.getSelectedPosition().getValue();
        // With no selected position yet, feedback targets the first question.
        int position = selected != null ? selected : 0;
        DetailsToPointBean.DataBean.ItemsBean item = mViewModel.getItem(position);
        if (isFeedbackQuesDone(item)) {
            return;
        }
        if (item == null || item.getQues() == null) {
            return;
        }
        boolean isChoice = item.getQues().QT_Is_Choice();
        String quesId = item.getQues().getQuesId();
        // The popup is created once and reused for later questions.
        if (trainFeedbackPopup == null) {
            trainFeedbackPopup = new TrainFeedbackPopup(this);
        }
        // position is captured now, so the submission goes to the question that was shown when the
        // popup opened.
        trainFeedbackPopup.showForQuestion(
                mViewModel.getExamType(),
                mViewModel.getTrainingId(),
                quesId,
                isChoice,
                this::loginOut,
                typeBean -> submitTrainFeedback(position, typeBean)
        );
    }

    /**
     * 选择题与英语类题目反馈后不转为自主批改，其他题目反馈后转为自主批改。
     */
    private boolean shouldSkipConvertToManualAfterFeedback(DetailsToPointBean.DataBean.ItemsBean.QuesBean bean) {
        // A null question returns false, which leads to the "converted" toast while skipping the
        // mark reset.
        if (bean == null) {
            return false;
        }
        if (bean.QT_Is_Choice()) {
            return true;
        }
        int subject = mViewModel.getSubject();
        int cate = bean.getCate();
        return AppUtils.isEnglish(subject, cate)
                || AppUtils.isEnglishWrittenExpression(subject, cate, bean.getCateType());
    }

    private void submitTrainFeedback(int position, PaperFeedbackTypeBean typeBean) {
        // A null id becomes empty and is rejected. The popup is told the submit failed so it can
        // accept another try.
        String feedbackQuesType = typeBean.getId() != null ? typeBean.getId() : "";
        if (TextUtils.isEmpty(feedbackQuesType)) {
            ToastUtils.showShort("请先选择反馈类型");
            if (trainFeedbackPopup != null) {
                trainFeedbackPopup.onSubmitFinished(false);
            }
            return;
        }
        DetailsToPointBean.DataBean.ItemsBean item = mViewModel.getItem(position);
        String quesId = item != null && item.getQues() != null ? item.getQues().getQuesId() : null;
        // The question index is sent 1-based, so position 0 is reported as 1.
        ApiHelper.submitTrainFeedback(
                mViewModel.getExamType(),
                mViewModel.getTrainingId(),
                feedbackQuesType,
                quesId,
                position + 1,
                PaperExamNewActivity.this::loginOut,
                new ApiHelper.TrainFeedbackCallback() {
            @Override
            public void onSuccess() {
                // The local question bean takes the parsed type, so the button disables without
                // reloading the exam.
                if (trainFeedbackPopup != null) {
                    trainFeedbackPopup.onSubmitFinished(true);
                }
                DetailsToPointBean.DataBean.ItemsBean.QuesBean quesBean =
                        item != null ? item.getQues() : null;
                if (quesBean != null) {
                    quesBean.setFeedbackQuesType(resolveFeedbackQuesTypeValue(feedbackQuesType));
                }
                updateFeedbackButtonState(position);
                if (shouldSkipConvertToManualAfterFeedback(quesBean)) {
                    ToastUtils.showShort("谢谢您的反馈！");
                } else {
                    ToastUtils.showShort("谢谢您的反馈，题目已转为自主批改！");
                    // Questions that are neither choice nor English have their system correct mark
                    // reset to 0 after feedback.
                    if (quesBean != null) {
                        quesBean.setSystemCorrectMark(0);
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                // On failure only the popup is notified; the question stays open for feedback.
                if (trainFeedbackPopup != null) {
                    trainFeedbackPopup.onSubmitFinished(false);
                }
            }
        });
    }

    /**
     * Parses the id as an int after trimming: " 2 " gives 2. "0", text that is not numeric, and
     * empty text all give 1, so the stored type is never 0 and isFeedbackQuesDone becomes true
     * after any success.
     */
    private int resolveFeedbackQuesTypeValue(String feedbackQuesType) {
        if (!TextUtils.isEmpty(feedbackQuesType)) {
            try {
                int parsed = Integer.parseInt(feedbackQuesType.trim());
                if (parsed != 0) {
                    return parsed;
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return 1;
    }

    /**
     * Wires the draft pad controls: toggle, eraser, pen, clear, overlay cancel and close.
     */
    private void setupDraftClick() {
        mViewBinding.tvDraft.setOnClickListener(v -> toggleDraftPanel());
        mViewBinding.llDraftEraser.setOnClickListener(v -> selectDraftEraserMode());
        mViewBinding.llDraftWrite.setOnClickListener(v -> selectDraftWriteMode());
        mViewBinding.tvDraftClean.setOnClickListener(v -> clearDraftPanel());
        mViewBinding.ivDraftCancel.setOnClickListener(v -> dismissDraftOverlay());
        mViewBinding.tvCloseDraft.setOnClickListener(v -> closeDraftGroup());
    }

    /**
     * Opening the draft panel always starts in pen mode, whatever mode was used last.
     */
    private void toggleDraftPanel() {
        if (mViewBinding.draftGroup.getVisibility() != View.VISIBLE) {
            mViewBinding.draftGroup.setVisibility(View.VISIBLE);
            selectDraftWriteMode();
        } else {
            mViewBinding.draftGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Eraser mode moves the highlight background, icons and text colours to the eraser button;
     * selectDraftWriteMode does the reverse.
     */
    private void selectDraftEraserMode() {
        mViewBinding.nvDraft.setMode(NoteView.Mode.ERASER);
        mViewBinding.llDraftWrite.setBackground(null);
        mViewBinding.llDraftEraser.setBackground(
                ContextCompat.getDrawable(this, R.drawable.selector_draft_bg));
        mViewBinding.ivDraftWrite.setImageResource(R.drawable.icon_exam_write_blue);
        mViewBinding.ivDraftEraser.setImageResource(R.drawable.icon_eraser_blue_white);
        mViewBinding.tvDraftWrite.setTextColor(ContextCompat.getColor(this, R.color.color_5a85ec));
        mViewBinding.tvDraftEraser.setTextColor(ContextCompat.getColor(this, R.color.white));
    }

    private void selectDraftWriteMode() {
        mViewBinding.nvDraft.setMode(NoteView.Mode.DRAW);
        mViewBinding.llDraftWrite.setBackground(
                ContextCompat.getDrawable(this, R.drawable.selector_draft_bg));
        mViewBinding.llDraftEraser.setBackground(null);
        mViewBinding.ivDraftWrite.setImageResource(R.drawable.icon_exam_write_white);
        mViewBinding.ivDraftEraser.setImageResource(R.drawable.icon_eraser_blue);
        mViewBinding.tvDraftWrite.setTextColor(ContextCompat.getColor(this, R.color.white));
        mViewBinding.tvDraftEraser.setTextColor(ContextCompat.getColor(this, R.color.color_5a85ec));
    }

    private void clearDraftPanel() {
        mViewBinding.nvDraft.clear(false);
    }

    /**
     * Besides hiding the panel, advanced training shows the required-time label and divider again,
     * whatever the ViewModel's visibility flags say.
     */
    private void dismissDraftOverlay() {
        mViewBinding.draftGroup.setVisibility(View.GONE);
        if (mViewModel.isAdvancesTraining()) {
            mViewBinding.tvCurrentTime.setVisibility(View.VISIBLE);
            mViewBinding.lineView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only hides the panel and leaves the time label as it is.
     */
    private void closeDraftGroup() {
        mViewBinding.draftGroup.setVisibility(View.GONE);
    }

    /**
     * Every click routed to this activity goes to the coordinator, which decides by view.
     */
    @Override
    public void onClick(View v) {
        if (answerPanelCoordinator != null) {
            answerPanelCoordinator.onClick(v);
        }
    }

    /**
     * Events are dropped once the activity is finishing or destroyed. The coordinator sees every
     * event first, but it cannot consume one, since its return value is ignored. A
     * NullPointerException from normal dispatch is logged and the event is reported as not
     * handled.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (isFinishing() || isDestroyed()) {
            return false;
        }
        if (answerPanelCoordinator != null) {
            answerPanelCoordinator.onDispatchTouchEvent(event);
        }
        try {
            return super.dispatchTouchEvent(event);
        } catch (NullPointerException e) {
            LogUtil.e("PaperExamNewActivity dispatchTouchEvent NPE:" + e.getMessage());
            return false;
        }
    }

    public void loadChoiceQuesHtml(String html) {
        loadHtml(mViewBinding.wvChoiceQues, html, true);
    }

    public void previewAnswerImage(String imageUrl) {
        ShowImage(imageUrl);
    }

    /**
     * Same as showTwoButtonAlertWithDialog and showExamAlert, except that only that one returns
     * the dialog, for callers that must dismiss it later.
     */
    public void showTwoButtonAlert(String title, String message, String posBtn, String negBtn, String cancelBtn,
                                   IActionListener<Dialog> posListener, IActionListener<Dialog> negListener) {
        Alert(title, message, posBtn, negBtn, cancelBtn, true, false, posListener, negListener);
    }

    public Dialog showTwoButtonAlertWithDialog(String title, String message, String posBtn, String negBtn, String cancelBtn,
                                               IActionListener<Dialog> posListener, IActionListener<Dialog> negListener) {
        return Alert(title, message, posBtn, negBtn, cancelBtn, true, false, posListener, negListener);
    }

    @Override
    protected int getWebLayoutId() {
        return R.layout.activity_paperexam_new;
    }

    /**
     * Called from page JavaScript, which on Android runs off the main thread. "-1," and then "-1"
     * are removed: "2,-1,3" becomes "2,3" and "-1" becomes empty.
     */
    @JavascriptInterface
    public void getUserAnswer(String param, boolean subjective) {
        Integer pos = mViewModel.getSelectedPosition().getValue();
        if (pos == null) {
            return;
        }
        String cleaned = param.replace("-1,", "").replace("-1", "");
        mViewModel.updateUserAnswer(pos, cleaned);
    }

    /**
     * Expects "position|...|answer" with a 1-based blank position; the last part is the answer.
     * "2|x|abc" fills blank 2 with "abc". A value of 0 or less, a non-numeric position, or fewer
     * than two parts is ignored; "3|" splits into one part because Java drops trailing empty
     * strings.
     */
    @JavascriptInterface
    public void getFillBlankAnswer(String param) {
        if (StringHelper.IsNullString(param)) {
            return;
        }
        LogUtil.e("PaperExamNewActivity getFillBlankAnswer:" + param);
        String[] list = param.split("\\|");
        if (list.length < 2) {
            return;
        }
        int position;
        try {
            position = Integer.parseInt(list[0]);
            if (position <= 0) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        String answer = list[list.length - 1] == null ? "" : list[list.length - 1];
        Integer questionPos = mViewModel.getSelectedPosition().getValue();
        if (questionPos == null) {
            // With no selection recorded, the pager's current page stands in for it.
            questionPos = mViewBinding.vpQues.getCurrentItem();
        }
        // The fragment's blank is updated only when the ViewModel accepts the answer, keeping the
        // view and the model in step.
        if (!mViewModel.updateEnglishFillBlankAnswer(questionPos, position, answer)) {
            return;
        }
        PaperExamNewFragment fragment = getQuestionFragment(questionPos);
        if (fragment != null) {
            fragment.setBlankValue(position, answer);
        }
    }

    /**
     * Each of the following host callbacks forwards to the coordinator and does nothing while it
     * is null.
     */
    @Override
    public void onWritingDialogOpened(NoteView noteView) {
        if (answerPanelCoordinator != null) {
            answerPanelCoordinator.onWritingDialogOpened(noteView);
        }
    }

    @Override
    public void onHandwritingMagnifyOpened(NoteViewNew noteView) {
        if (answerPanelCoordinator != null) {
            answerPanelCoordinator.onHandwritingMagnifyOpened(noteView);
        }
    }

    @Override
    public void onHandwritingMagnifyDismiss(NoteViewNew noteView) {
        if (answerPanelCoordinator != null) {
            answerPanelCoordinator.onHandwritingMagnifyDismiss(noteView);
        }
    }

    @Override
    public void onWritingDialogDismiss(NoteView noteView, String code) {
        if (answerPanelCoordinator != null) {
            answerPanelCoordinator.onWritingDialogDismiss(noteView, code);
        }
    }

    @Override
    public void onWritingInputModeTakePhoto() {
        if (answerPanelCoordinator != null) {
            answerPanelCoordinator.onWritingInputModeTakePhoto();
        }
    }

    @Override
    public void onWritingStartRecognize(NoteView noteView) {
        if (answerPanelCoordinator != null) {
            answerPanelCoordinator.onWritingStartRecognize(noteView);
        }
    }

    /**
     * While there is no coordinator, these queries return the neutral defaults: empty text, GONE,
     * false and the first-page counter text.
     */
    @Override
    public String getWritingKeyboardText() {
        return answerPanelCoordinator != null ? answerPanelCoordinator.getWritingKeyboardText() : "";
    }

    @Override
    public void onWritingModeSwitchConfirmed() {
        if (answerPanelCoordinator != null) {
            answerPanelCoordinator.onWritingModeSwitchConfirmed();
        }
    }

    @Override
    public int getTvStartRecognizeVisibility() {
        return answerPanelCoordinator != null ? answerPanelCoordinator.getTvStartRecognizeVisibility() : View.GONE;
    }

    @Override
    public boolean shouldShowWritingDialogWritePaper() {
        return answerPanelCoordinator != null && answerPanelCoordinator.shouldShowWritingDialogWritePaper();
    }

    @Override
    public String getWritingDialogWritePaperCountText() {
        return answerPanelCoordinator != null ? answerPanelCoordinator.getWritingDialogWritePaperCountText() : "手写纸：1/5";
    }

    @Override
    public void onWritingDialogWritePaperPre() {
        if (answerPanelCoordinator != null) {
            answerPanelCoordinator.onWritingDialogWritePaperPre();
        }
    }

    @Override
    public void onWritingDialogWritePaperNext() {
        if (answerPanelCoordinator != null) {
            answerPanelCoordinator.onWritingDialogWritePaperNext();
        }
    }

    /**
     * Exposes ViewModel and handler state to the submit handler and coordinator, which reach the
     * activity through these accessors.
     */
    public DetailsToPointBean.DataBean getExamData() {
        return mViewModel.getExamData();
    }

    public PaperExamNewSubmitHandler getSubmitHandler() {
        return submitHandler;
    }

    public PaperExamNewAnswerPanelCoordinator getAnswerPanelCoordinator() {
        return answerPanelCoordinator;
    }

    /**
     * Unlike setPage this index is 0-based, and the coordinator also refreshes the strip status
     * for the target.
     */
    public void navigateToQuestion(int position) {
        if (position < 0 || position >= questionFragments.size()) {
            return;
        }
        mViewModel.selectQuestion(position);
        mViewBinding.vpQues.setCurrentItem(position, false);
        if (answerPanelCoordinator != null) {
            answerPanelCoordinator.refreshSeqStatus(position);
        }
    }

    public String getTitleText() {
        CharSequence t = mViewBinding.tvTitleLeft.getText();
        return t != null ? t.toString() : "";
    }

    /**
     * Replaces pdata with a new bundle; objects that received the earlier bundle in onCreate keep
     * the old one.
     */
    public Bundle newNavigationBundle() {
        pdata = new Bundle();
        return pdata;
    }

    /**
     * Creates pdata only when it is missing, so existing extras are kept.
     */
    public Bundle ensurePdata() {
        if (pdata == null) {
            pdata = new Bundle();
        }
        return pdata;
    }

    /**
     * These wrappers expose the base activity's navigation, dialog and loading helpers to
     * collaborators outside this class.
     */
    public void switchTo(Class<?> cls, Bundle bundle) {
        SwitchView(cls, bundle);
    }

    public void showExamAlert(String title, String message, String posBtn, String negBtn, String cancelBtn,
                              IActionListener<Dialog> posListener, IActionListener<Dialog> negListener) {
        Alert(title, message, posBtn, negBtn, cancelBtn, true, false, posListener, negListener);
    }

    public void showExamAlertSingle(String title, String message, String posBtn, String cancelBtn, boolean dismissOnBack,
                                    int delaySeconds, boolean isHtml, boolean cancelOnTouchOutside,
                                    IActionListener<Dialog> posListener) {
        AlertSingle(title, message, posBtn, cancelBtn, dismissOnBack, delaySeconds, isHtml, cancelOnTouchOutside, posListener);
    }

    public void showExamLoading(String message, int delaySeconds, boolean isHtml, boolean cancelOnTouchOutside) {
        Loading(message, delaySeconds, isHtml, cancelOnTouchOutside);
    }

    public void showGrammarChallengeSuccess(String challengeTitle, int stars, int points,
                                            OnEnglishChallengeDialogListener listener) {
        showChallengeSuccessDialog(challengeTitle, stars, points, listener);
    }

    /**
     * Resolves the point id from the exam data, adds the session's subject and exam type, and
     * passes finish as the completion action.
     */
    public void runGrammarChallengeDialogAction(GrammarRepository repository, int type, int totalPoints,
                                                DetailsToPointBean.DataBean data) {
        handleGrammarChallengeDialogAction(repository, type, totalPoints,
                resolveGrammarChallengePointId(data),
                mViewModel.getSubject(),
                mViewModel.getExamType(),
                this::finish);
    }

    /**
     * Back is ignored while the submit loading is showing. Otherwise the submit handler decides,
     * and the default back behaviour runs only when no handler exists.
     */
    @Override
    public void onBackPressed() {
        if (getAnswerPanelCoordinator() != null && getAnswerPanelCoordinator().isSubmitLoadingVisible()) {
            return;
        }
        if (submitHandler != null) {
            submitHandler.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9101：裁剪页返回的图片结果
        if (requestCode == 9101 && resultCode == RESULT_OK && data != null) {
            // The cropped image path arrives as "result_path". An empty path is ignored, and the
            // coordinator decides whether the handwriting flow or the answer-image flow takes it.
            String path = data.getStringExtra("result_path");
            if (!StringHelper.IsNullString(path) && answerPanelCoordinator != null) {
                if (answerPanelCoordinator.shouldHandleCropAsWritingPipeline()) {
                    answerPanelCoordinator.handleWritingCropResult(path);
                } else {
                    answerPanelCoordinator.handleAnswerImageCropResult(path);
                }
            }
        }
    }

    /**
     * Gives collaborators the same strip adapter instance that this activity updates.
     */
    public PaperExamSeqAdapter getSeqAdapter() {
        return seqAdapter;
    }
}
