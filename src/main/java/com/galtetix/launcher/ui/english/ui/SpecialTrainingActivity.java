/*
 * Shows the English special-training screen for one of three categories chosen by top tabs, with a
 * study summary, a difficulty filter and a horizontal list of levels. Selecting a new tab restyles
 * the tabs, clears the list and asks SpecialTrainingRepository for the category summary. A
 * successful summary binds the statistics and medals, then triggers a second request for the level
 * list at the summary's difficulty. Every asynchronous callback compares the tab it captured with
 * selectedTab and drops results for a tab that is no longer selected. Starting a level asks the
 * repository to create a training, stores its paper data in DataStringOfPaper and opens the exam
 * through PaperExamNewNavigator.
 */
package com.galtetix.launcher.ui.english.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.noober.background.drawable.DrawableCreator;
import com.galtetix.launcher.BaseActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.databinding.ActivitySpecialTrainingBinding;
import com.galtetix.launcher.ui.english.model.EnglishSpecialMedalVo;
import com.galtetix.launcher.ui.english.model.EnglishSpecialStudyVo;
import com.galtetix.launcher.ui.english.model.SpecialTrainingLevelItem;
import com.galtetix.launcher.ui.english.repo.SpecialTrainingRepository;
import com.galtetix.launcher.ui.english.ui.adapter.SpecialTrainingCourseAdapter;
import com.galtetix.launcher.ui.train.PaperExamNewNavigator;
import com.galtetix.launcher.ui.train.util.DataStringOfPaper;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.DeviceHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Special training hub: top tab switcher (cloze / reading / writing) + summary + level list.
 */
public class SpecialTrainingActivity extends BaseActivity {

    /**
     * Tab indices are contiguous from TAB_CLOZE to TAB_WRITING, and every range check in this
     * class relies on that order.
     */
    public static final int TAB_CLOZE = 0;
    public static final int TAB_READING = 1;
    public static final int TAB_WRITING = 2;

    /**
     * Intent extra read by resolveInitialTab; createIntent is the matching writer.
     */
    public static final String EXTRA_TAB = "extra_tab";

    private ActivitySpecialTrainingBinding binding;
    private SpecialTrainingCourseAdapter courseAdapter;
    private SpecialTrainingRepository repository;

    /**
     * -1 means no tab has been selected yet, so the first selectTab call from onCreate always
     * counts as a change and starts a load.
     */
    private int selectedTab = -1;
    /**
     * onCreate already starts a load through selectTab, so the first onResume skips its reload;
     * later resumes, such as returning from an exam, refresh the summary and list.
     */
    private boolean skipResumeLoadOnce = true;

    private Drawable tabSelectedDrawable;
    private Drawable tabNormalDrawable;

    /**
     * 选中难易度：1 简单，2 中级，3 高级（与拉取列表接口一致）
     */
    private int selectedDegreeType = 1;

    /**
     * Recreated on each showDegreeFilterPopup call; only the latest instance is kept for
     * dismissal.
     */
    private PopupWindow degreeFilterPopup;

    @Override
    protected int getLayoutId() {
        return -1;
    }

    @Override
    protected boolean shouldSkipWindowInsets() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes from view binding here and not from a resource id.
        binding = ActivitySpecialTrainingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ensureDecorationDrawables();
        repository = new SpecialTrainingRepository();

        binding.ivBack.setOnClickListener(v -> {
            if (!ClickUtils.isMultiClickClick(this)) return;
            finish();
        });

        courseAdapter = new SpecialTrainingCourseAdapter();
        // When the difficulty filter is visible (free-practice mode), any tapped level starts
        // regardless of its state; otherwise only STATE_START levels start, STATE_COMPLETED shows
        // a toast, and any other state does nothing.
        courseAdapter.setOnLevelActionClickListener(levelItem -> {
            // Returns early when isShowDialogExchange() is true, and the next line lets the click
            // through only when ClickUtils.isMultiClickClick returns true.
            if (isShowDialogExchange()) return;
            if (!ClickUtils.isMultiClickClick(this)) return;
            if (binding.clDegreeFilter.getVisibility() == View.VISIBLE) {
                startSpecialTrainingLevel(levelItem);
            } else {
                if (levelItem.state == SpecialTrainingLevelItem.STATE_START) {
                    startSpecialTrainingLevel(levelItem);
                } else if (levelItem.state == SpecialTrainingLevelItem.STATE_COMPLETED) {
                    Toast.makeText(this, R.string.special_training_toast_level_detail, Toast.LENGTH_SHORT).show();
                }
            }
        });
        binding.rvSpecialCourses.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvSpecialCourses.setAdapter(courseAdapter);

        binding.tvTabCloze.setOnClickListener(v -> selectTab(TAB_CLOZE));
        binding.tvTabReading.setOnClickListener(v -> selectTab(TAB_READING));
        binding.tvTabWriting.setOnClickListener(v -> selectTab(TAB_WRITING));

        binding.btnPracticeRecord.setOnClickListener(v -> {
            if (!ClickUtils.isMultiClickClick(this)) return;
            // The record screen is opened with the source code for the current tab, so it matches
            // the selected category.
            startActivity(GrammarPracticeRecordActivity.newIntent(this, sourceForTab(selectedTab)));
        });
        binding.btnContinueChallenge.setOnClickListener(v -> {
            if (isShowDialogExchange()) return;
            if (!ClickUtils.isMultiClickClick(this)) return;
            // Uses the levels currently held by the adapter, so the target is the last level whose
            // state is not locked; with no such level only a toast is shown.
            SpecialTrainingLevelItem levelItem = findLastUnlockedLevelItem(courseAdapter.getLevelItems());
            if (levelItem == null) {
                ToastUtils.showShort(R.string.special_training_toast_continue_challenge);
                return;
            }
            startSpecialTrainingLevel(levelItem);
        });

        // Runs after the adapter exists because selectTab calls courseAdapter.setTrainingTab and
        // replaceData.
        selectTab(resolveInitialTab());
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so no popup window stays attached to a destroyed
        // activity.
        dismissDegreeFilterPopup();
        super.onDestroy();
    }

    private void startSpecialTrainingLevel(SpecialTrainingLevelItem levelItem) {
        // A level without an individuationId cannot be created, so a null item or an empty id
        // stops here with a toast.
        if (levelItem == null || TextUtils.isEmpty(levelItem.individuationId)) {
            ToastUtils.showShort("关卡数据异常");
            return;
        }
        Loading("努力加载中", R.drawable.icon_loading_load, true, false);
        repository.createEnglishSpecialStudyCateTrain(levelItem.individuationId, new SpecialTrainingRepository.CreateSpecialTrainCallback() {
            @Override
            public void onSuccess(String examId, DetailsToPointBean.DataBean dataBean) {
                LoadingDismiss();
                if (dataBean != null) {
                    // pdata is inherited from BaseActivity; examType carries the source code of
                    // the tab selected when the callback runs, which may differ from the tab that
                    // was active when the level was tapped.
                    pdata = new Bundle();
                    pdata.putString("examID", examId);
                    pdata.putInt("examType", sourceForTab(selectedTab));
                    // The paper content travels through the DataStringOfPaper singleton as JSON
                    // rather than in the bundle, and it is set before the exam screen is opened.
                    DataStringOfPaper.getInstance().setData(GsonUtils.toJson(dataBean));
                    PaperExamNewNavigator.open(SpecialTrainingActivity.this, pdata);
                } else {
                    ShowToast("创建训练失败");
                }
            }

            @Override
            public void onError(String msg) {
                LoadingDismiss();
                // Falls back to a generic message when the repository supplies none.
                ShowToast(TextUtils.isEmpty(msg) ? "创建训练失败" : msg);
            }

            @Override
            public void onLogout(String msg) {
                LoadingDismiss();
                loginOut(msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (skipResumeLoadOnce) {
            skipResumeLoadOnce = false;
            return;
        }
        loadStudySummaryForTab(selectedTab);
    }

    /**
     * Loads cate study summary, then individuation list using summary.degreeType (0 / invalid → 1 简单).
     */
    private void loadStudySummaryForTab(final int tab) {
        final int cateType = cateTypeForTab(tab);
        repository.loadStudySummary(cateType, new SpecialTrainingRepository.StudySummaryCallback() {
            @Override
            public void onSuccess(EnglishSpecialStudyVo summary) {
                // Drops a response whose tab is no longer selected, so a slow reply for an old tab
                // cannot overwrite the current tab's screen.
                if (tab != selectedTab) {
                    return;
                }
                bindStudySummary(summary);
                // A degree of 0 or below becomes 1, so the first list request always uses a valid
                // difficulty from 1 to 3.
                int degreeType = summary.getDegreeType() > 0 ? summary.getDegreeType() : 1;
                loadIndividuationListForTab(tab, cateType, degreeType);
            }

            @Override
            public void onError(String message) {
                if (tab != selectedTab) {
                    return;
                }
                // On failure the screen is reset to the same empty state selectTab creates: no
                // levels, no continue hint, no filter.
                courseAdapter.replaceData(new ArrayList<>());
                binding.tvContinueLevelHint.setVisibility(View.GONE);
                dismissDegreeFilterPopup();
                binding.clDegreeFilter.setVisibility(View.GONE);
                // A message that is empty or equal to "success" ignoring case and surrounding
                // spaces is treated as no error and not shown.
                if (!TextUtils.isEmpty(message) && !"success".equalsIgnoreCase(message.trim())) {
                    ToastUtils.showShort(message);
                }
            }

            @Override
            public void onLogout(String msg) {
                if (tab != selectedTab) {
                    return;
                }
                loginOut(msg);
            }
        });
    }

    /**
     * Shared by the summary success path and by selectDegreeType; only the degree argument differs
     * between the two callers.
     */
    private void loadIndividuationListForTab(final int tab, int cateType, int degreeType) {
        repository.loadIndividuationList(cateType, degreeType, new SpecialTrainingRepository.IndividuationListCallback() {
            @Override
            public void onSuccess(List<SpecialTrainingLevelItem> levels) {
                if (tab != selectedTab) {
                    return;
                }
                courseAdapter.replaceData(levels);
                // The continue hint and the scroll position are derived from the same list the
                // adapter now shows.
                bindContinueLevelHint(levels);
            }

            @Override
            public void onError(String message) {
                if (tab != selectedTab) {
                    return;
                }
                courseAdapter.replaceData(new ArrayList<>());
                // Passing null makes bindContinueLevelHint find no level and hide the hint.
                bindContinueLevelHint(null);
                if (!TextUtils.isEmpty(message) && !"success".equalsIgnoreCase(message.trim())) {
                    ToastUtils.showShort(message);
                }
            }

            @Override
            public void onLogout(String msg) {
                if (tab != selectedTab) {
                    return;
                }
                loginOut(msg);
            }
        });
    }

    /**
     * Factory for opening this screen on a given tab; out-of-range values are corrected when the
     * activity reads them.
     */
    public static Intent createIntent(Context context, int tab) {
        Intent intent = new Intent(context, SpecialTrainingActivity.class);
        intent.putExtra(EXTRA_TAB, tab);
        return intent;
    }

    private int resolveInitialTab() {
        // A missing extra defaults to cloze, and any value outside 0..2 also falls back to cloze;
        // for example 5 gives TAB_CLOZE.
        int tab = getIntent().getIntExtra(EXTRA_TAB, TAB_CLOZE);
        if (tab < TAB_CLOZE || tab > TAB_WRITING) {
            return TAB_CLOZE;
        }
        return tab;
    }

    private void selectTab(int tab) {
        // Clamped again because the method is also a click target and is reached from more than
        // one place.
        if (tab < TAB_CLOZE || tab > TAB_WRITING) {
            tab = TAB_CLOZE;
        }
        // Tapping the already selected tab still re-applies styles and background but skips the
        // clear and reload below.
        boolean tabChanged = tab != selectedTab;
        selectedTab = tab;
        applyTabStyle(binding.tvTabCloze, tab == TAB_CLOZE);
        applyTabStyle(binding.tvTabReading, tab == TAB_READING);
        applyTabStyle(binding.tvTabWriting, tab == TAB_WRITING);
        applyDots(tab);
        applyTabBackground(tab);
        String sideTitle = moduleTitleForTab(tab);
        if (!TextUtils.isEmpty(sideTitle)) {
            binding.tvSideModuleTitle.setText(sideTitle);
        }
        // The adapter is told the tab on every call, before any data for it arrives.
        courseAdapter.setTrainingTab(tab);
        if (!tabChanged) {
            return;
        }
        // Old levels, hint and filter are cleared at once so the previous category's data is not
        // shown while the new summary loads.
        courseAdapter.replaceData(new ArrayList<>());
        binding.tvContinueLevelHint.setVisibility(View.GONE);
        dismissDegreeFilterPopup();
        binding.clDegreeFilter.setVisibility(View.GONE);
        loadStudySummaryForTab(tab);
    }

    /**
     * 模块标题随顶部 Tab 切换；接口数据加载成功后会再用 {@link EnglishSpecialStudyVo#getCateName()} 覆盖。
     */
    private String moduleTitleForTab(int tab) {
        if (tab == TAB_CLOZE) {
            return getString(R.string.special_training_tab_cloze);
        }
        if (tab == TAB_READING) {
            return getString(R.string.special_training_tab_reading);
        }
        return getString(R.string.special_training_tab_writing);
    }

    /**
     * Lazily builds the two tab backgrounds once and reuses them for all three tabs; the null
     * check makes repeated calls cheap.
     */
    private void ensureDecorationDrawables() {
        if (tabSelectedDrawable != null) {
            return;
        }
        float r = DeviceHelper.Dip2Px(this, 126);
        tabSelectedDrawable = new DrawableCreator.Builder()
                .setCornersRadius(r)
                .setSolidColor(ContextCompat.getColor(this, R.color.color_007FE9))
                .build();
        tabNormalDrawable = new DrawableCreator.Builder()
                .setCornersRadius(r)
                .setSolidColor(Color.TRANSPARENT)
                .build();
    }

    private void applyTabBackground(int tab) {
        int bgRes;
        if (tab == TAB_CLOZE) {
            bgRes = R.drawable.bg_english_wxtk;
        } else if (tab == TAB_READING) {
            bgRes = R.drawable.bg_english_ydlj;
        } else {
            bgRes = R.drawable.bg_english_xzzx;
        }
        binding.getRoot().setBackgroundResource(bgRes);
    }

    /**
     * Only guarantees the tab drawables exist; it sets nothing else.
     */
    private void applyDots(int tab) {
        ensureDecorationDrawables();
    }

    private void bindStudySummary(EnglishSpecialStudyVo summary) {
        // Skips binding for a null summary or an activity that is already finishing.
        if (summary == null || isFinishing()) {
            return;
        }
        // The raw rate is normalised and formatted first, and bindAccuracyRing then parses the
        // formatted text back into a number.
        bindAccuracyRing(formatCorrectRate(summary.getCorrectRate()));
        binding.tvStatExercises.setText(getString(R.string.special_training_stat_exercises_format, summary.getCompleteQuesCount()));
        binding.tvStatTotalHours.setText(formatStudyTime(summary.getTotalStudyTime()));

        int gold = 0;
        int silver = 0;
        int bronze = 0;
        // Counts start at 0 for medal types missing from the list; if a type appears twice, the
        // later entry's count wins, and unknown types are ignored.
        for (EnglishSpecialMedalVo medal : summary.getMedalVos()) {
            if (medal == null) {
                continue;
            }
            switch (medal.getMedalType()) {
                case EnglishSpecialMedalVo.TYPE_BRONZE:
                    bronze = medal.getMedalCount();
                    break;
                case EnglishSpecialMedalVo.TYPE_SILVER:
                    silver = medal.getMedalCount();
                    break;
                case EnglishSpecialMedalVo.TYPE_GOLD:
                    gold = medal.getMedalCount();
                    break;
                default:
                    break;
            }
        }
        binding.tvMedalGold.setText(getString(R.string.special_training_medal_gold_format, gold));
        binding.tvMedalSilver.setText(getString(R.string.special_training_medal_silver_format, silver));
        binding.tvMedalBronze.setText(getString(R.string.special_training_medal_bronze_format, bronze));

        // Replaces the tab-derived title from moduleTitleForTab only when the server supplies a
        // non-empty category name.
        if (!TextUtils.isEmpty(summary.getCateName())) {
            binding.tvSideModuleTitle.setText(summary.getCateName());
        }

        binding.llSideWeekTime.setVisibility(View.VISIBLE);
        binding.tvStatWeeklyHours.setVisibility(View.VISIBLE);
        binding.tvStatWeeklyHours.setText(formatStudyTime(summary.getWeekStudyTime()));

        // The filter is rebuilt on every summary, so in free-practice mode a reload on resume
        // resets selectedDegreeType to the summary's degree.
        bindDegreeFilter(summary);
    }

    private void bindDegreeFilter(EnglishSpecialStudyVo summary) {
        if (summary.isFreePractice()) {
            // Seeds the filter from the summary, using 1 when the degree is 0 or less, so the
            // label matches the level list loaded from the same summary.
            selectedDegreeType = summary.getDegreeType() > 0 ? summary.getDegreeType() : 1;
            binding.clDegreeFilter.setVisibility(View.VISIBLE);
            binding.tvDegreeFilter.setText(degreeFilterText(selectedDegreeType));
            binding.clDegreeFilter.setOnClickListener(v -> {
                if (!ClickUtils.isMultiClickClick(this)) return;
                showDegreeFilterPopup();
            });
        } else {
            dismissDegreeFilterPopup();
            // Removing the listener as well as hiding the view keeps a non-free-practice summary
            // from reopening the popup.
            binding.clDegreeFilter.setOnClickListener(null);
            binding.clDegreeFilter.setVisibility(View.GONE);
        }
    }

    private void showDegreeFilterPopup() {
        // A second tap on the anchor while the popup is showing closes it instead of opening
        // another one.
        if (degreeFilterPopup != null && degreeFilterPopup.isShowing()) {
            degreeFilterPopup.dismiss();
            return;
        }
        final View anchor = binding.clDegreeFilter;
        int width = anchor.getWidth();
        // Before the first layout the anchor width can be 0, so the anchor is measured
        // unconstrained to get a usable popup width.
        if (width <= 0) {
            anchor.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            width = anchor.getMeasuredWidth();
        }
        View content = LayoutInflater.from(this).inflate(R.layout.popup_special_training_degree_filter, null, false);
        // The three rows map to degree types 1, 2 and 3, matching the values the list request
        // expects.
        content.findViewById(R.id.tv_degree_easy).setOnClickListener(v -> selectDegreeType(1));
        content.findViewById(R.id.tv_degree_medium).setOnClickListener(v -> selectDegreeType(2));
        content.findViewById(R.id.tv_degree_hard).setOnClickListener(v -> selectDegreeType(3));

        // Focusable and outside-touchable, with a transparent background drawable, so a tap
        // outside the popup closes it.
        degreeFilterPopup = new PopupWindow(content, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        degreeFilterPopup.setOutsideTouchable(true);
        degreeFilterPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int yOff = DeviceHelper.Dip2Px(this, 4);
        // Drops below the anchor aligned to its start edge, 4dp lower.
        degreeFilterPopup.showAsDropDown(anchor, 0, yOff, Gravity.START);
    }

    private void selectDegreeType(int degreeType) {
        // The popup is closed first so it disappears even when the choice does not change.
        dismissDegreeFilterPopup();
        if (degreeType < 1 || degreeType > 3) {
            degreeType = 1;
        }
        // Choosing the current difficulty triggers no reload.
        if (selectedDegreeType == degreeType) {
            return;
        }
        selectedDegreeType = degreeType;
        binding.tvDegreeFilter.setText(degreeFilterText(selectedDegreeType));
        // Only the level list is reloaded with the chosen degree; the summary is not re-requested.
        if (selectedTab >= TAB_CLOZE && selectedTab <= TAB_WRITING) {
            loadIndividuationListForTab(selectedTab, cateTypeForTab(selectedTab), selectedDegreeType);
        }
    }

    private void dismissDegreeFilterPopup() {
        if (degreeFilterPopup != null && degreeFilterPopup.isShowing()) {
            degreeFilterPopup.dismiss();
        }
    }

    /**
     * Any value other than 2 or 3, including invalid ones, is labelled easy.
     */
    private String degreeFilterText(int degreeType) {
        if (degreeType == 2) {
            return getString(R.string.special_training_difficulty_medium);
        }
        if (degreeType == 3) {
            return getString(R.string.special_training_difficulty_hard);
        }
        return getString(R.string.special_training_difficulty_easy);
    }

    private void bindContinueLevelHint(List<SpecialTrainingLevelItem> levels) {
        SpecialTrainingLevelItem item = findLastUnlockedLevelItem(levels);
        if (item == null) {
            binding.tvContinueLevelHint.setVisibility(View.GONE);
            return;
        }
        // A sort of 0 or below is shown as level 1, and that same number is used for the scroll
        // search below.
        int number = item.sort > 0 ? item.sort : 1;
        binding.tvContinueLevelHint.setVisibility(View.VISIBLE);
        binding.tvContinueLevelHint.setText(getString(R.string.special_training_continue_level_format, number));

        // 数据加载/列表刷新完成后，滚动定位到“继续上次闯关”对应的 sort（闯关）位置
        scrollCoursesToLevel(levels, number);
    }

    private void scrollCoursesToLevel(List<SpecialTrainingLevelItem> levels, int sort) {
        // Nothing to scroll to for an empty list or a non-positive sort.
        if (levels == null || levels.isEmpty() || sort <= 0) {
            return;
        }

        int targetIndex = -1;
        // The target is the first item whose sort equals the requested number; if none matches,
        // the list keeps its position.
        for (int i = 0; i < levels.size(); i++) {
            SpecialTrainingLevelItem item = levels.get(i);
            if (item == null) {
                continue;
            }
            if (item.sort == sort) {
                targetIndex = i;
                break;
            }
        }
        if (targetIndex < 0) {
            return;
        }

        final int pos = targetIndex;
        // Posted to the view so the scroll runs after the adapter's new data has been laid out;
        // the 8dp offset leaves a small gap before the item.
        binding.rvSpecialCourses.post(() -> {
            LinearLayoutManager lm = (LinearLayoutManager) binding.rvSpecialCourses.getLayoutManager();
            if (lm == null) {
                return;
            }
            int offset = DeviceHelper.Dip2Px(this, 8);
            lm.scrollToPositionWithOffset(pos, offset);
        });
    }

    @Nullable
    private static SpecialTrainingLevelItem findLastUnlockedLevelItem(List<SpecialTrainingLevelItem> levels) {
        if (levels == null || levels.isEmpty()) {
            return null;
        }
        SpecialTrainingLevelItem lastUnlocked = null;
        for (SpecialTrainingLevelItem item : levels) {
            if (item == null) {
                continue;
            }
            // state 2 means the level is still locked
            if (item.state != SpecialTrainingLevelItem.STATE_LOCKED) {
                lastUnlocked = item;
            }
        }
        return lastUnlocked;
    }

    /**
     * Values in (0, 1] are treated as fractions and scaled by 100, so 0.856 becomes "85.6", while
     * 72 stays "72.0"; exactly 1 becomes "100.0" and 0 stays "0.0".
     */
    private String formatCorrectRate(double correctRate) {
        double value = correctRate;
        if (value > 0d && value <= 1d) {
            value *= 100d;
        }
        // Locale.US keeps a dot as the decimal separator, so Float.parseFloat in bindAccuracyRing
        // can read the text back.
        return String.format(Locale.US, "%.1f", value);
    }

    /**
     * Chooses a format by size: 5,400,000 ms is 90 minutes, shown as 1 hour 30 minutes; 3,600,000
     * ms shows hours only; 150,000 ms is 2 minutes 30 seconds; 120,000 ms shows 2 minutes; values
     * of zero or below show 0 minutes.
     */
    private String formatStudyTime(int milliseconds) {
        if (milliseconds <= 0) {
            return getString(R.string.special_training_stat_minutes_format, 0);
        }
        long totalMin = milliseconds / 60000L;
        if (totalMin >= 60L) {
            // Minutes are truncated, not rounded, so any leftover seconds are dropped once the
            // total reaches an hour.
            int hours = (int) (totalMin / 60L);
            int restMin = (int) (totalMin % 60L);
            if (restMin > 0) {
                return getString(R.string.exam_challenge_duration_hour_min, hours, restMin);
            }
            return getString(R.string.special_training_stat_hours_format, String.valueOf(hours));
        }
        long sec = milliseconds / 1000L;
        int totalMinutes = (int) (sec / 60L);
        int restSec = (int) (sec % 60L);
        if (totalMinutes == 0) {
            // A positive duration under one second, such as 500 ms, gives 0 seconds and is shown
            // as 1 second so it does not read as no study.
            return getString(R.string.exam_challenge_duration_sec, restSec <= 0 ? 1 : restSec);
        }
        if (restSec == 0) {
            return getString(R.string.special_training_stat_minutes_format, totalMinutes);
        }
        return getString(R.string.exam_challenge_duration_min_sec, totalMinutes, restSec);
    }

    private void bindAccuracyRing(String percentText) {
        // The ring's maximum is 100, so the percentage maps directly to progress.
        binding.flAccuracyRing.setMax(100);
        binding.flAccuracyRing.setSecondaryText(getString(R.string.special_training_avg_accuracy));
        try {
            float percent = Float.parseFloat(percentText);
            // Progress is rounded to a whole percent, so "85.6" sets 86 while the label keeps
            // "85.6" plus the unit.
            binding.flAccuracyRing.setProgress(Math.round(percent));
            binding.flAccuracyRing.setPrimaryText(percentText + getString(R.string.special_training_progress_percent_unit));
        } catch (NumberFormatException e) {
            // Text that is not a number leaves the ring empty and is shown without the percent
            // unit.
            binding.flAccuracyRing.setProgress(0);
            binding.flAccuracyRing.setPrimaryText(percentText);
        }
    }

    private void applyTabStyle(TextView tv, boolean selected) {
        // Ensures the shared drawables exist before they are used as backgrounds.
        ensureDecorationDrawables();
        tv.setBackground(selected ? tabSelectedDrawable : tabNormalDrawable);
        tv.setTextColor(ContextCompat.getColor(this, selected ? R.color.white : R.color.color_2c3251));
        tv.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
    }


    /**
     * Maps a tab to the repository category code; any tab other than reading or writing, including
     * -1, maps to cloze.
     */
    private int cateTypeForTab(int tab) {
        if (tab == TAB_READING) {
            return SpecialTrainingRepository.CATE_READING;
        }
        if (tab == TAB_WRITING) {
            return SpecialTrainingRepository.CATE_WRITING;
        }
        return SpecialTrainingRepository.CATE_CLOZE;
    }

    /**
     * Maps a tab to the source code shared by the practice-record screen and the exam bundle;
     * values other than reading or writing map to cloze.
     */
    private int sourceForTab(int tab) {
        if (tab == TAB_READING) {
            return GrammarPracticeRecordActivity.SOURCE_READING;
        }
        if (tab == TAB_WRITING) {
            return GrammarPracticeRecordActivity.SOURCE_WRITING;
        }
        return GrammarPracticeRecordActivity.SOURCE_CLOZE;
    }

}
