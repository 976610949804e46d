/*
 * Drives the vocabulary home screen. It observes the home state and the unit-navigation state from
 * the view model, shows loading, empty, error or content views, and routes taps to learning,
 * review, textbook switching and the tab pages. Each successful state is cached in currentData,
 * and the learn and review handlers read that cache, so those taps do nothing before the first
 * load. Learn and review entries first check for unfinished sessions or pending reviews and may
 * show a hint dialog. Resume requests go through a repository whose callbacks clear the loading
 * tracker and then open the session or show a toast.
 */
package com.galtetix.launcher.ui.vocab.ui;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLTextView;
import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.ActivityVocabHomeBinding;
import com.galtetix.launcher.databinding.IncludeVocabHomeStepBinding;
import com.galtetix.launcher.ui.vocab.model.PracticeSession;
import com.galtetix.launcher.ui.vocab.model.ReviewSession;
import com.galtetix.launcher.ui.vocab.model.VocabHomeData;
import com.galtetix.launcher.ui.vocab.model.VocabUiState;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordHomeVo;
import com.galtetix.launcher.ui.vocab.model.api.EnglishWordReviewSummaryVo;
import com.galtetix.launcher.ui.vocab.navigation.VocabNavigator;
import com.galtetix.launcher.ui.vocab.repo.VocabPracticeRepository;
import com.galtetix.launcher.ui.vocab.repo.VocabReviewRepository;
import com.galtetix.launcher.ui.vocab.util.VocabAnalytics;
import com.galtetix.launcher.ui.vocab.util.VocabClickGuard;
import com.galtetix.launcher.ui.vocab.util.VocabFormatUtil;
import com.galtetix.launcher.ui.vocab.viewmodel.VocabHomeViewModel;
import com.galtetix.launcher.ui.vocab.widget.VocabLearnReviewHintDialog;
import com.galtetix.launcher.ui.vocab.widget.VocabReviewScopeDialog;
import com.galtetix.launcher.ui.vocab.widget.VocabTextbookSwitchDialog;
import com.galtetix.launcher.ui.vocab.widget.VocabUnfinishedPracticeHintDialog;
import com.galtetix.launcher.util.LogUtil;

/**
 * Screen that owns one view model and up to four lazily created dialogs, each reused across taps
 * and dismissed in onDestroy.
 */
public class VocabHomeActivity extends VocabBaseActivity {

    private ActivityVocabHomeBinding binding;
    private VocabHomeViewModel viewModel;
    
    /**
     * Created eagerly in onCreate and recreated on demand if null; shared by the card tap, the
     * change button and the empty-state action.
     */
    private VocabTextbookSwitchDialog textbookSwitchDialog;
    private VocabReviewScopeDialog reviewScopeDialog;
    /**
     * One instance serves both the unfinished-practice and unfinished-review prompts, so its
     * isShowing check keeps only one of the two open at a time.
     */
    private VocabUnfinishedPracticeHintDialog unfinishedPracticeHintDialog;
    private VocabLearnReviewHintDialog learnReviewHintDialog;
    /**
     * Last successful home payload. It stays null until the first non-empty, error-free result and
     * is not cleared by later empty or error states, so click handlers keep using the previous
     * data.
     */
    private VocabHomeData currentData;

    @Override
    protected int getLayoutId() {
        // 占位，实际使用 ViewBinding
        return -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The activity inflates its own binding here, so the layout id from getLayoutId is not
        // what gets shown.
        binding = ActivityVocabHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        
        // 初始化 ViewModel
        viewModel = new ViewModelProvider(this).get(VocabHomeViewModel.class);
        
        // 观察登出事件
        VocabActivityHelper.observeLogout(this, this, viewModel.getLoginOutLiveData());

        // Same page code as the one sent with the review-calendar link click.
        VocabAnalytics.pageView("P01");

        // 初始化学习流程区示意图
        setupStepLabels();
        
        // 初始化弹窗
        textbookSwitchDialog = new VocabTextbookSwitchDialog(this);
        
        // 设置点击事件
        binding.ivBack.setOnClickListener(v -> finish());
        // Default retry action; showEmptyState replaces this listener whenever it is given an
        // action, for example with the change-version action in the no-textbook state.
        binding.layoutEmpty.btnRetry.setOnClickListener(v -> viewModel.loadHome());
        
        View.OnClickListener textbookListener = v -> showTextbookSwitchDialog();
        binding.cardTextbook.setOnClickListener(textbookListener);
        binding.btnChangeTextbook.setOnClickListener(textbookListener);
        
        // 水平导航
        binding.tvTabLevelTest.setOnClickListener(v -> {
            // Both stay null when no home data has loaded yet, and the level test is still opened
            // with those nulls.
            String editionName = null;
            String bookName = null;
            if (currentData != null && currentData.home != null) {
                editionName = currentData.home.editionName;
                bookName = currentData.home.bookName;
            }
            VocabNavigator.openLevelTest(this, editionName, bookName);
        });
        binding.tvTabWordbook.setOnClickListener(v -> VocabNavigator.openWordbook(this, "word"));
        binding.tvTabReport.setOnClickListener(v -> VocabNavigator.openReport(this, "daily"));
        
        // 操作按钮
        binding.btnLearn.setOnClickListener(v -> openLearn());
        binding.btnReview.setOnClickListener(v -> openReview());

        // false asks the view model for the previous unit and true for the next; the arrows'
        // clickability is then driven by unitNavState in bindUnitNav.
        binding.flUnitPrev.setOnClickListener(v -> viewModel.switchToAdjacentUnit(false));
        binding.flUnitNext.setOnClickListener(v -> viewModel.switchToAdjacentUnit(true));
        // Without a link movement method the ClickableSpan from formatReviewReminderSub would not
        // receive taps; the transparent highlight stops the pressed link from being tinted.
        binding.tvReviewReminderSub.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvReviewReminderSub.setHighlightColor(android.graphics.Color.TRANSPARENT);

        // 默认显示
        setContentVisible(false);
        // Start with everything hidden so only the loading indicator from the first renderState
        // call is visible.
        showEmptyState(false, false, null, 0, null);
        
        // 观察数据状态
        viewModel.homeState.observe(this, this::renderState);
        viewModel.unitNavState.observe(this, this::bindUnitNav);
        
        // 加载数据
        viewModel.loadHome();
    }

    private void setupStepLabels() {
        bindStep(R.id.step_learn_1, R.string.vocab_step_learn, R.drawable.ic_vocab_step_learn);
        bindStep(R.id.step_learn_2, R.string.vocab_step_read_aloud, R.drawable.ic_vocab_step_read);
        bindStep(R.id.step_learn_3, R.string.vocab_step_recognize, R.drawable.ic_vocab_step_recognize);
        bindStep(R.id.step_learn_4, R.string.vocab_step_meaning_to_word, R.drawable.ic_vocab_step_meaning);
        bindStep(R.id.step_learn_5, R.string.vocab_step_spelling, R.drawable.ic_vocab_step_spelling);
        bindStep(R.id.step_review_1, R.string.vocab_step_meaning_choice, R.drawable.ic_vocab_step_choice);
        bindStep(R.id.step_review_2, R.string.vocab_step_dictation, R.drawable.ic_vocab_step_dictation);
    }

    /**
     * Binds one included step row by looking up its root id and reusing the include's generated
     * binding; an id that is absent from the layout is skipped silently.
     */
    private void bindStep(int stepRootId, int labelRes, int iconRes) {
        View stepRoot = binding.getRoot().findViewById(stepRootId);
        if (stepRoot == null) return;
        IncludeVocabHomeStepBinding stepBinding = IncludeVocabHomeStepBinding.bind(stepRoot);
        stepBinding.tvStepLabel.setText(labelRes);
        stepBinding.ivStepIcon.setImageResource(iconRes);
    }

    @Override
    protected void onResume() {
        // Also runs right after onCreate, so the home data is requested again whenever the screen
        // returns to the foreground, for example after finishing a practice page.
        super.onResume();
        // 刷新首页数据
        if (viewModel != null) {
            viewModel.loadHome();
        }
    }
    
    /**
     * States are checked in a fixed order: loading, empty, error, then data. Only a state that
     * passes all three updates currentData and shows content.
     */
    private void renderState(VocabUiState<VocabHomeData> state) {
        if (state == null) return;
        trackVocabUiStateLoading("home", state);
        
        // Read before currentData is updated, so it reflects whether an earlier load succeeded.
        // With data on screen, a reload keeps the content visible and only toasts errors instead
        // of replacing the page.
        boolean hasData = currentData != null;
        
        // Example: the first launch has currentData null, so the spinner shows and the content is
        // hidden. A refresh from onResume with data present hides the spinner and leaves the
        // content as is.
        if (state.loading) {
            // 无数据时 loading
            binding.pbLoading.setVisibility(hasData ? View.GONE : View.VISIBLE);
            if (!hasData) {
                setContentVisible(false);
                showEmptyState(false, false, null, 0, null);
            }
            return;
        }
        
        binding.pbLoading.setVisibility(View.GONE);
        
        // 空状态
        if (state.empty) {
            // The empty state hides the content even when earlier data exists, and its button
            // leads to changing the textbook version instead of retrying.
            setContentVisible(false);
            showEmptyState(true, true, getString(R.string.vocab_empty_no_textbook), 
                    R.string.vocab_textbook_switch_change_version,
                    v -> openChangeVersionFromEmpty());
            return;
        }
        
        // 错误
        if (state.error != null) {
            // A non-null but empty error string falls back to the generic network message.
            String errorMsg = TextUtils.isEmpty(state.error) ? getString(R.string.vocab_error_network) : state.error;
            if (!hasData) {
                setContentVisible(false);
                showEmptyState(true, true, errorMsg, R.string.vocab_btn_retry, v -> viewModel.loadHome());
            } else {
                ToastUtils.showShort(errorMsg);
            }
            return;
        }
        
        // 成功返回数据
        if (state.data == null) return;
        
        currentData = state.data;
        showEmptyState(false, false, null, 0, null);
        setContentVisible(true);
        bindHomeData(state.data);
    }
    
    /**
     * When show is false only the container is hidden and the other arguments are ignored. A null
     * or empty message keeps whatever text the empty view already had, and a zero retryTextRes
     * keeps the button's current label.
     */
    private void showEmptyState(boolean show, boolean showRetry, String message, int retryTextRes,
            View.OnClickListener retryAction) {
        binding.layoutEmpty.getRoot().setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show) {
            return;
        }
        if (!TextUtils.isEmpty(message)) {
            binding.layoutEmpty.tvEmpty.setText(message);
        }
        binding.layoutEmpty.btnRetry.setVisibility(showRetry ? View.VISIBLE : View.GONE);
        if (showRetry) {
            if (retryTextRes != 0) {
                binding.layoutEmpty.btnRetry.setText(retryTextRes);
            }
            if (retryAction != null) {
                binding.layoutEmpty.btnRetry.setOnClickListener(retryAction);
            }
        }
    }
    
    /**
     * Hiding the content also hides the review reminder. That block is turned back on only by
     * bindReviewSection, which runs on each successful bind.
     */
    private void setContentVisible(boolean visible) {
        binding.groupHomeContent.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            binding.layoutReviewReminder.setVisibility(View.GONE);
        }
    }
    
    private void bindHomeData(VocabHomeData data) {
        EnglishWordHomeVo home = data.home;
        if (home != null) {
            binding.tvTextbookName.setText(VocabFormatUtil.formatTextbookDisplayName(
                    home.editionName, home.bookName));
            binding.tvUnitName.setText(home.unitName);
            // A null percent counts as zero; intValue yields a whole number, so 42.7 would become
            // 42 before it is formatted and drawn.
            float progress = home.progressPercent == null ? 0f : home.progressPercent.intValue();
            binding.tvUnitProgress.setText(formatLearnedPercent(progress));
            updateProgressBar(progress);
            binding.tvMotivText.setText("tips：" + home.motivationText);
            bindCover(home.coverUrl);
        }

        // Runs even when home is null, so the review block can still be driven by the summary
        // alone.
        bindReviewSection(home, data.reviewSummary);
    }

    private void bindCover(String coverUrl) {
        // Clearing the Glide target first keeps an earlier cover request from finishing later and
        // overwriting the default image.
        if (TextUtils.isEmpty(coverUrl)) {
            Glide.with(this).clear(binding.ivCover);
            binding.ivCover.setImageResource(R.drawable.ic_vocab_home_cover_default);
            return;
        }
        Glide.with(this)
                .load(coverUrl)
                .placeholder(R.drawable.ic_vocab_home_cover_default)
                .error(R.drawable.ic_vocab_home_cover_default)
                .into(binding.ivCover);
    }

    /**
     * A null state is treated as fully disabled. While a switch is running both arrows are
     * non-clickable whatever the enabled flags say, which blocks overlapping unit switches.
     */
    private void bindUnitNav(VocabHomeViewModel.UnitNavState navState) {
        VocabHomeViewModel.UnitNavState state = navState != null ? navState : VocabHomeViewModel.UnitNavState.disabled();
        VocabActivityHelper.trackRequestLoading(this, "unitSwitch", state.switching);

        boolean prevClickable = state.prevEnabled && !state.switching;
        boolean nextClickable = state.nextEnabled && !state.switching;

        binding.flUnitPrev.setEnabled(prevClickable);
        binding.flUnitPrev.setClickable(prevClickable);
        binding.flUnitNext.setEnabled(nextClickable);
        binding.flUnitNext.setClickable(nextClickable);

        updateUnitArrow(binding.ivUnitPrev, prevClickable);
        updateUnitArrow(binding.ivUnitNext, nextClickable);

        // The learned-count label is left untouched when the state carries no counts, so it keeps
        // the last value shown.
        if (state.hasUnitCount) {
            binding.tvUnitLearnedCount.setText(getString(
                    R.string.vocab_label_learned_count, state.masterCount, state.wordCount));
        }
    }

    /**
     * Disabled arrows get the inactive tint and 60% opacity; enabled arrows get the purple tint at
     * full opacity.
     */
    private void updateUnitArrow(ImageView arrowView, boolean enabled) {
        int activeColor = ContextCompat.getColor(this, R.color.vocab_purple);
        int inactiveColor = ContextCompat.getColor(this, R.color.vocab_unit_arrow_inactive);
        arrowView.setColorFilter(enabled ? activeColor : inactiveColor);
        arrowView.setAlpha(enabled ? 1f : 0.6f);
    }

    /**
     * The summary's count wins over the home count when both are present. Example: a summary with
     * 5 and a home value of 8 shows 5; a null summary count with a home value of 8 shows 8.
     */
    private void bindReviewSection(EnglishWordHomeVo home, EnglishWordReviewSummaryVo summary) {
        int reviewCount = 0;
        if (summary != null && summary.reviewWordCount != null) {
            reviewCount = summary.reviewWordCount;
        } else if (home != null && home.reviewWordCount != null) {
            reviewCount = home.reviewWordCount;
        }

        // The review button and the count text turn on when the count is positive or when home
        // reports a review task, even with a zero count.
        boolean showReviewCount = reviewCount > 0
                || (home != null && Boolean.TRUE.equals(home.hasReviewTask));
        updateReviewButtonState(showReviewCount);
        binding.layoutReviewReminder.setVisibility(View.VISIBLE);
        binding.tvReviewReminderSub.setVisibility(View.VISIBLE);
        binding.tvReviewReminderSub.setText(formatReviewReminderSub(showReviewCount));

        // The headline falls back to the summary's empty text and is hidden only when neither a
        // count nor that text is available.
        if (showReviewCount) {
            binding.tvReviewReminder.setVisibility(View.VISIBLE);
            binding.tvReviewReminder.setText(getString(R.string.vocab_review_reminder_count, reviewCount));
        } else if (summary != null && !TextUtils.isEmpty(summary.emptyText)) {
            binding.tvReviewReminder.setVisibility(View.VISIBLE);
            binding.tvReviewReminder.setText(summary.emptyText);
        } else {
            binding.tvReviewReminder.setVisibility(View.GONE);
        }
    }

    private void updateReviewButtonState(boolean hasReviewTask) {
        BLTextView reviewButton = binding.btnReview;
        // 24 dp converted to pixels, for example 48 px at density 2, and used as the corner radius
        // for both the enabled and disabled backgrounds.
        float cornerRadius = 24 * getResources().getDisplayMetrics().density;
        reviewButton.setEnabled(hasReviewTask);
        reviewButton.setClickable(hasReviewTask);
        if (hasReviewTask) {
            // Enabled state uses a left-to-right gradient (angle 0) between the learn button's
            // start and end colours; the disabled state uses a flat colour.
            reviewButton.setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(cornerRadius)
                    .setGradientAngle(0)
                    .setGradientColor(
                            ContextCompat.getColor(this, R.color.vocab_btn_learn_start),
                            ContextCompat.getColor(this, R.color.vocab_btn_learn_end))
                    .build());
            reviewButton.setTextColor(ContextCompat.getColor(this, R.color.vocab_white));
        } else {
            reviewButton.setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(cornerRadius)
                    .setSolidColor(ContextCompat.getColor(this, R.color.vocab_btn_review_disabled))
                    .build());
            reviewButton.setTextColor(ContextCompat.getColor(this, R.color.vocab_white));
        }
    }

    /**
     * Only the calendar part after the prefix is clickable. With no review task the prefix is
     * empty, so the span starts at 0 and the whole string is the link.
     */
    private CharSequence formatReviewReminderSub(boolean hasReviewTask) {
        String prefix = hasReviewTask
                ? getString(R.string.vocab_review_reminder_tip_prefix)
                : "";
        String calendarText = getString(R.string.vocab_review_calendar_link);
        String fullText = prefix + calendarText;
        SpannableString spannable = new SpannableString(fullText);
        final int linkColor = ContextCompat.getColor(this, R.color.vocab_review_link);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                VocabAnalytics.clickReviewCalendar("P01");
                VocabNavigator.openReviewCalendar(VocabHomeActivity.this);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Drops the default link underline and applies the link colour, so the span reads
                // as coloured text.
                ds.setUnderlineText(false);
                ds.setColor(linkColor);
            }
        };
        spannable.setSpan(clickableSpan, prefix.length(), fullText.length(),
                android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Colours only the percentage after the label; for example a progress of 42 gives the label
     * followed by a coloured "42%".
     */
    private CharSequence formatLearnedPercent(float progress) {
        String label = getString(R.string.vocab_label_learned_percent);
        String percent = Math.round(progress) + "%";
        String fullText = label + percent;
        SpannableString spannable = new SpannableString(fullText);
        int accentColor = ContextCompat.getColor(this, R.color.vocab_purple);
        spannable.setSpan(new ForegroundColorSpan(accentColor), label.length(), fullText.length(),
                android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    private void updateProgressBar(float progress) {
        // Posted so the track has been laid out and has a width. With a 300 px track and 42%
        // progress, the fill becomes 126 px. A zero-width track skips the update, and Math.max
        // keeps a 0% fill at 1 px.
        binding.flProgress.post(() -> {
            int trackWidth = binding.flProgress.getWidth();
            if (trackWidth <= 0) {
                return;
            }
            ViewGroup.LayoutParams lp = binding.viewProgressFill.getLayoutParams();
            lp.width = Math.max(1, Math.round(trackWidth * progress / 100f));
            binding.viewProgressFill.setLayoutParams(lp);
        });
    }
    
    /**
     * Choice order: an unfinished practice with a positive session id shows the resume prompt
     * first; otherwise pending reviews (count above 0 or a review task) show the learn-or-review
     * hint; only with neither does learning open directly.
     */
    private void openLearn() {
        if (currentData == null || currentData.home == null) return;

        EnglishWordHomeVo home = currentData.home;
        if (Boolean.TRUE.equals(home.hasUnfinishedPractice)
                && home.practiceSessionId != null
                && home.practiceSessionId > 0L) {
            // Only the unfinished-practice branch passes through the click guard; when the guard
            // refuses, the tap is dropped before any tracking or dialog.
            if (!VocabClickGuard.tryAcquire()) return;
            VocabAnalytics.clickLearn(String.valueOf(home.unitId));
            showUnfinishedPracticeHintDialog(home.practiceSessionId, home.unitId, home.unitName);
            return;
        }

        // Same summary-first count rule as bindReviewSection, so the hint appears exactly when the
        // review button is enabled.
        int reviewCount = 0;
        if (currentData.reviewSummary != null && currentData.reviewSummary.reviewWordCount != null) {
            reviewCount = currentData.reviewSummary.reviewWordCount;
        } else if (home.reviewWordCount != null) {
            reviewCount = home.reviewWordCount;
        }
        if (reviewCount > 0 || Boolean.TRUE.equals(home.hasReviewTask)) {
            showLearnReviewHintDialog();
            return;
        }

        proceedOpenLearn();
    }

    private void showUnfinishedPracticeHintDialog(long sessionId, Long unitId, String unitName) {
        if (unfinishedPracticeHintDialog == null) {
            unfinishedPracticeHintDialog = new VocabUnfinishedPracticeHintDialog(this);
        }
        // A second tap while the prompt is open is ignored instead of stacking another callback.
        if (unfinishedPracticeHintDialog.isShowing()) return;
        unfinishedPracticeHintDialog.show(() -> resumeUnfinishedPractice(sessionId, unitId, unitName));
    }

    /**
     * Each attempt uses a new repository. Every callback first turns off the loading tracker it
     * started, so the indicator is cleared on success, error and logout alike.
     */
    private void resumeUnfinishedPractice(long sessionId, Long unitId, String unitName) {
        String unitIdStr = unitId == null ? null : String.valueOf(unitId);
        VocabPracticeRepository repository = new VocabPracticeRepository();
        VocabActivityHelper.trackRequestLoading(this, "resumeUnfinishedPractice", true);
        repository.resumeSession(sessionId, unitIdStr, unitName, new VocabPracticeRepository.SessionCallback() {
            @Override
            public void onSuccess(PracticeSession session) {
                VocabActivityHelper.trackRequestLoading(VocabHomeActivity.this, "resumeUnfinishedPractice", false);
                // A missing session or a non-positive server id is treated as a failed load
                // instead of opening the practice page.
                if (session == null || session.apiSessionId <= 0L) {
                    ToastUtils.showShort(R.string.vocab_error_load_failed);
                    return;
                }
                // Edition and book come from currentData at the time the response arrives, while
                // the unit name is the one captured when the prompt was shown.
                EnglishWordHomeVo home = currentData == null ? null : currentData.home;
                VocabNavigator.openPracticeWithSession(
                        VocabHomeActivity.this,
                        session,
                        home == null ? null : home.editionName,
                        home == null ? null : home.bookName,
                        unitName
                );
            }

            @Override
            public void onError(String message) {
                VocabActivityHelper.trackRequestLoading(VocabHomeActivity.this, "resumeUnfinishedPractice", false);
                if (TextUtils.isEmpty(message)) {
                    ToastUtils.showShort(R.string.vocab_error_load_failed);
                } else {
                    ToastUtils.showShort(message);
                }
            }

            @Override
            public void onLogout(String message) {
                VocabActivityHelper.trackRequestLoading(VocabHomeActivity.this, "resumeUnfinishedPractice", false);
                if (viewModel != null) {
                    // Routes the logout message into the LiveData observed in onCreate so logout
                    // is handled the same way as for home loads.
                    viewModel.getLoginOutLiveData().setValue(message);
                }
            }
        });
    }

    private void showLearnReviewHintDialog() {
        if (learnReviewHintDialog == null) {
            learnReviewHintDialog = new VocabLearnReviewHintDialog(this);
        }
        if (learnReviewHintDialog.isShowing()) return;
        learnReviewHintDialog.show(new VocabLearnReviewHintDialog.OnActionListener() {
            @Override
            public void onContinueLearn() {
                proceedOpenLearn();
            }

            @Override
            public void onGoReview() {
                openReview();
            }
        });
    }

    /**
     * Opens learning directly, without the unfinished or review checks; the hint dialog's continue
     * action reaches it here.
     */
    private void proceedOpenLearn() {
        if (currentData == null || currentData.home == null) return;
        VocabAnalytics.clickLearn(String.valueOf(currentData.home.unitId));
        VocabNavigator.openLearn(this, 
                String.valueOf(currentData.home.unitId),
                String.valueOf(currentData.home.bookId),
                currentData.home.unitName,
                currentData.home.editionName,
                currentData.home.bookName);
    }
    
    /**
     * Only the summary-first count gates this path; hasReviewTask is not consulted here, so a zero
     * count returns without a dialog. Missing or empty scopes show a toast instead of an empty
     * picker.
     */
    private void openReview() {
        if (currentData == null || currentData.home == null) return;
        int reviewCount = 0;
        if (currentData.reviewSummary != null && currentData.reviewSummary.reviewWordCount != null) {
            reviewCount = currentData.reviewSummary.reviewWordCount;
        } else if (currentData.home.reviewWordCount != null) {
            reviewCount = currentData.home.reviewWordCount;
        }
        if (reviewCount <= 0) return;

        if (currentData.reviewScopes == null || currentData.reviewScopes.isEmpty()) {
            ToastUtils.showShort(R.string.vocab_review_scope_empty);
            return;
        }

        VocabAnalytics.clickReview(reviewCount);
        if (reviewScopeDialog == null) {
            reviewScopeDialog = new VocabReviewScopeDialog(this);
        }
        if (reviewScopeDialog.isShowing()) return;
        reviewScopeDialog.show(currentData.reviewScopes, this::onReviewScopeSelected);
    }

    private void onReviewScopeSelected(EnglishWordReviewSummaryVo.ScopeItem item) {
        LogUtil.e("dev----unitId:"+item.unitId);

        // An unfinished review is offered for resumption only when it also carries a positive
        // session id; otherwise the scope opens as a fresh review with null plan and schedule ids
        // sent as 0.
        if (Boolean.TRUE.equals(item.hasUnfinishedReview)) {
            long sessionId = resolveReviewSessionId(item);
            if (sessionId > 0L) {
                if (!VocabClickGuard.tryAcquire()) return;
                showUnfinishedReviewHintDialog(item);
                return;
            }
        }
        VocabNavigator.openReview(
                this,
                item.planId == null ? 0L : item.planId,
                item.scheduleId == null ? 0L : item.scheduleId,
                formatReviewScopeLabel(item)
        );
    }

    /**
     * Maps a null, zero or negative session id to 0, which callers treat as no session.
     */
    private static long resolveReviewSessionId(EnglishWordReviewSummaryVo.ScopeItem item) {
        if (item.sessionId != null && item.sessionId > 0L) {
            return item.sessionId;
        }
        return 0L;
    }

    /**
     * Trims both parts and joins them with a dash, dropping an empty side. For example, book
     * "Grade 7 " and unit " Unit 2" give "Grade 7-Unit 2"; a blank book gives just "Unit 2"; both
     * blank give an empty string.
     */
    private static String formatReviewScopeLabel(EnglishWordReviewSummaryVo.ScopeItem item) {
        String book = item.bookName == null ? "" : item.bookName.trim();
        String unit = item.unitName == null ? "" : item.unitName.trim();
        if (TextUtils.isEmpty(book)) {
            return unit;
        }
        if (TextUtils.isEmpty(unit)) {
            return book;
        }
        return book + "-" + unit;
    }

    /**
     * Reuses the practice prompt dialog with review-specific message and button text.
     */
    private void showUnfinishedReviewHintDialog(EnglishWordReviewSummaryVo.ScopeItem item) {
        if (unfinishedPracticeHintDialog == null) {
            unfinishedPracticeHintDialog = new VocabUnfinishedPracticeHintDialog(this);
        }
        if (unfinishedPracticeHintDialog.isShowing()) return;
        unfinishedPracticeHintDialog.show(
                R.string.vocab_unfinished_review_hint_message,
                R.string.vocab_unfinished_review_hint_continue,
                () -> resumeUnfinishedReview(item)
        );
    }

    private void resumeUnfinishedReview(EnglishWordReviewSummaryVo.ScopeItem item) {
        // Checked again because this runs later from the dialog callback; a missing id shows a
        // load-failure toast.
        long sessionId = resolveReviewSessionId(item);
        if (sessionId <= 0L) {
            ToastUtils.showShort(R.string.vocab_error_load_failed);
            return;
        }
        String scopeLabel = formatReviewScopeLabel(item);
        VocabReviewRepository repository = new VocabReviewRepository();
        VocabActivityHelper.trackRequestLoading(this, "resumeUnfinishedReview", true);
        repository.resumeSession(sessionId, scopeLabel, new VocabReviewRepository.SessionCallback() {
            @Override
            public void onSuccess(ReviewSession session) {
                VocabActivityHelper.trackRequestLoading(VocabHomeActivity.this, "resumeUnfinishedReview", false);
                if (session == null || session.apiSessionId <= 0L) {
                    ToastUtils.showShort(R.string.vocab_error_load_failed);
                    return;
                }
                // Blank name fields on the returned session are filled with the local scope label
                // so the review page always has a title to show.
                if (TextUtils.isEmpty(session.bookName)) {
                    session.bookName = scopeLabel;
                }
                if (TextUtils.isEmpty(session.scopeLabel)) {
                    session.scopeLabel = scopeLabel;
                }
                VocabNavigator.openReviewWithSession(VocabHomeActivity.this, session);
            }

            @Override
            public void onEmpty() {
                VocabActivityHelper.trackRequestLoading(VocabHomeActivity.this, "resumeUnfinishedReview", false);
                ToastUtils.showShort(R.string.vocab_empty_no_review);
            }

            @Override
            public void onError(String message) {
                VocabActivityHelper.trackRequestLoading(VocabHomeActivity.this, "resumeUnfinishedReview", false);
                if (TextUtils.isEmpty(message)) {
                    ToastUtils.showShort(R.string.vocab_error_load_failed);
                } else {
                    ToastUtils.showShort(message);
                }
            }

            @Override
            public void onLogout(String message) {
                VocabActivityHelper.trackRequestLoading(VocabHomeActivity.this, "resumeUnfinishedReview", false);
                if (viewModel != null) {
                    viewModel.getLoginOutLiveData().setValue(message);
                }
            }
        });
    }
    
    private void showTextbookSwitchDialog() {
        if (textbookSwitchDialog == null) {
            textbookSwitchDialog = new VocabTextbookSwitchDialog(this);
        }
        if (textbookSwitchDialog.isShowing()) {
            return;
        }
        // The dialog receives the book id from this field of the home data, the unit id as text,
        // and the version name as the formatted text already shown on the card, so it depends on
        // bindHomeData having run.
        String currentBookId = currentData != null && currentData.home != null 
                ? currentData.home.jyeooBookId : null;
        String currentUnitId = currentData != null && currentData.home != null 
                ? String.valueOf(currentData.home.unitId) : null;
        CharSequence versionText = binding.tvTextbookName.getText();
        String currentVersionName = versionText != null ? versionText.toString() : null;
        textbookSwitchDialog.show(currentBookId, currentUnitId, currentVersionName, 
                new VocabTextbookSwitchDialog.OnSwitchedListener() {
                    @Override
                    public void onSwitched() {
                        // A successful switch reloads the home data; with content already shown,
                        // the page stays visible and updates once the new data arrives.
                        viewModel.loadHome();
                    }

                    @Override
                    public void onLogout(String message) {
                        viewModel.getLoginOutLiveData().setValue(message);
                    }
                });
    }
    
    /**
     * Goes straight to the version-change page without showing the switch dialog itself, because
     * the empty state has no current textbook to show in it.
     */
    private void openChangeVersionFromEmpty() {
        if (textbookSwitchDialog == null) {
            textbookSwitchDialog = new VocabTextbookSwitchDialog(this);
        }
        textbookSwitchDialog.openChangeVersionPage();
    }
    
    @Override
    protected void onDestroy() {
        // Open dialogs are dismissed before super.onDestroy so their windows do not outlive the
        // activity and raise a leaked-window error.
        if (textbookSwitchDialog != null && textbookSwitchDialog.isShowing()) {
            textbookSwitchDialog.dismiss();
        }
        if (reviewScopeDialog != null && reviewScopeDialog.isShowing()) {
            reviewScopeDialog.dismiss();
        }
        if (unfinishedPracticeHintDialog != null && unfinishedPracticeHintDialog.isShowing()) {
            unfinishedPracticeHintDialog.dismiss();
        }
        if (learnReviewHintDialog != null && learnReviewHintDialog.isShowing()) {
            learnReviewHintDialog.dismiss();
        }
        super.onDestroy();
    }
}
