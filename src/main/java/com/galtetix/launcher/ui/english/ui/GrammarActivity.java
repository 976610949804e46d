/*
 * Drives an Android grammar-study screen with a category list, a knowledge-point list and three
 * detail tabs: course videos, a point-study WebView and practice stages. Clicks and EventBus posts
 * are passed to GrammarViewModel. The activity renders every GrammarUiState it publishes, and it
 * handles one-shot GrammarEvent values for loading dialogs, toasts, summary HTML and opening a
 * paper exam. onCreate wires all views and adapters before it starts observing, and only then asks
 * for the first list load. Text selection in the point-study WebView is blocked by CSS, by
 * consuming long presses and by finishing action modes.
 */
package com.galtetix.launcher.ui.english.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.galtetix.launcher.BaseActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.EnglishChallengeDialogResult;
import com.galtetix.launcher.bean.EventData;
import com.galtetix.launcher.databinding.ActivityGrammarBinding;
import com.galtetix.launcher.entity.SubjectBase;
import com.galtetix.launcher.ui.english.model.EnglishGrammarVo;
import com.galtetix.launcher.ui.english.model.GrammarEvent;
import com.galtetix.launcher.ui.english.model.GrammarUiState;
import com.galtetix.launcher.ui.english.repo.GrammarRepository;
import com.galtetix.launcher.ui.english.repo.PhonicsRepository;
import com.galtetix.launcher.ui.english.ui.adapter.GrammarCategoryAdapter;
import com.galtetix.launcher.ui.english.ui.adapter.GrammarCourseAdapter;
import com.galtetix.launcher.ui.english.ui.adapter.GrammarKnowledgePointAdapter;
import com.galtetix.launcher.ui.english.viewmodel.GrammarViewModel;
import com.galtetix.launcher.ui.point.VideoPlayActivity;
import com.galtetix.launcher.ui.train.PaperExamNewNavigator;
import com.galtetix.launcher.ui.train.util.DataOfVideoList;
import com.galtetix.launcher.ui.train.util.DataStringOfPaper;
import com.galtetix.launcher.util.EventBusUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GrammarActivity extends BaseActivity {
    /**
     * The three id arrays are indexed by tab position, so child i of tabsLayout takes its
     * background, title and indicator ids from index i. updateTabUi stops at the array length, so
     * any extra tab children get no styling.
     */
    private static final int[] TAB_BG_IDS = {
            R.id.iv_tab_bg_course,
            R.id.iv_tab_bg_point,
            R.id.iv_tab_bg_exam
    };
    private static final int[] TAB_TITLE_IDS = {
            R.id.tv_tab_course,
            R.id.tv_tab_point,
            R.id.tv_tab_exam
    };
    private static final int[] TAB_INDICATOR_IDS = {
            R.id.view_tab_indicator_course,
            R.id.view_tab_indicator_point,
            R.id.view_tab_indicator_exam
    };
    /**
     * Injected into summaries that are already full HTML documents, so they block selection and
     * the touch callout just as the wrapped summaries do.
     */
    private static final String DISABLE_TEXT_SELECTION_STYLE =
            "<style>*{-webkit-user-select:none;user-select:none;-webkit-touch-callout:none;}</style>";

    private ActivityGrammarBinding binding;
    private GrammarViewModel viewModel;
    private GrammarCategoryAdapter categoryAdapter;
    private GrammarKnowledgePointAdapter knowledgeAdapter;
    private GrammarCourseAdapter courseAdapter;
    private View practiceRoot;
    private View tabPracticePanel;
    private View tabEmptyRoot;
    private TextView tvTabEmpty;
    /**
     * Set on every render, including placeholder states, so onActionModeStarted can check the
     * current tab without querying the view model.
     */
    private GrammarUiState lastRenderedState;

    @Override
    protected int getLayoutId() {
        // The layout comes from view binding in onCreate rather than from a layout resource id.
        return -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGrammarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Unregistered in onDestroy. Both subscriber methods receive every EventData post and
        // filter by its code.
        EventBus.getDefault().register(this);

        viewModel = new ViewModelProvider(this).get(GrammarViewModel.class);

        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvHistory.setOnClickListener(v ->
                startActivity(GrammarPracticeRecordActivity.newIntent(this, GrammarPracticeRecordActivity.SOURCE_GRAMMAR))
        );

        setupCategoryList();
        setupKnowledgeList();
        setupCourseList();
        setupPointStudyWebView();
        // This lookup must run before setupPracticeList, which searches for practiceRoot inside
        // this panel.
        tabPracticePanel = binding.tabContentContainer.findViewById(R.id.include_tab_practice);
        initDetailEmptyView();
        setupPracticeList();
        setupTabs();
        // Observing starts only after the adapters and views exist, because renderUiState uses
        // them. The load request follows, so the first state it produces finds everything wired.
        observeViewModel();

        viewModel.loadGrammarList(true);
    }

    /**
     * POSTING runs on whatever thread made the post, which may not be the main thread. The method
     * only forwards to the view model and touches no views.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void showMessageEventBus(EventData eventData) {
        if (eventData.getCode() == EventBusUtils.getInstance().cancelCollect) {
            viewModel.onCancelCollectEvent();
        }
    }

    /**
     * Ignores posts with other codes, and also ignores posts whose payload is not an
     * EnglishChallengeDialogResult, so the cast below cannot fail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnglishChallengeDialog(EventData eventData) {
        if (eventData.getCode() != EventBusUtils.getInstance().englishChallengeDialog) {
            return;
        }
        if (!(eventData.getData() instanceof EnglishChallengeDialogResult)) {
            return;
        }
        viewModel.onEnglishChallengeDialogResult((EnglishChallengeDialogResult) eventData.getData());
    }

    /**
     * The included empty view may be absent. In that case both fields stay null, and
     * updateTabContent checks them before use.
     */
    private void initDetailEmptyView() {
        tabEmptyRoot = binding.tabContentContainer.findViewById(R.id.include_tab_empty);
        if (tabEmptyRoot != null) {
            tvTabEmpty = tabEmptyRoot.findViewById(R.id.tv_tab_empty);
        }
    }

    private void setupCategoryList() {
        categoryAdapter = new GrammarCategoryAdapter();
        binding.rvCategories.setLayoutManager(new LinearLayoutManager(this));
        binding.rvCategories.setAdapter(categoryAdapter);
        // Only the category id goes to the view model; the lists change when it publishes a new
        // state.
        categoryAdapter.setOnCategoryClickListener(vo -> viewModel.onCategorySelected(vo.getId()));
    }

    private void setupKnowledgeList() {
        knowledgeAdapter = new GrammarKnowledgePointAdapter();
        binding.rvKnowledgePoints.setLayoutManager(new LinearLayoutManager(this));
        binding.rvKnowledgePoints.setAdapter(knowledgeAdapter);
        knowledgeAdapter.setOnKnowledgePointClickListener((vo, position) -> viewModel.onKnowledgePointSelected(vo.getPointId()));
    }

    private void setupCourseList() {
        courseAdapter = new GrammarCourseAdapter();
        // Courses are shown in a two-column grid.
        binding.rvCourses.setLayoutManager(new GridLayoutManager(this, 2));
        binding.rvCourses.setAdapter(courseAdapter);
        courseAdapter.setOnItemClickListener((vo, position) -> {
            // The detail is read from the repository at click time. If it is still null, the click
            // only shows a toast and nothing opens.
            EnglishGrammarVo currentDetail = viewModel.getRepository().getCurrentDetail();
            if (currentDetail == null) {
                ToastUtils.showShort("课程信息加载中，请稍后再试");
                return;
            }
            int resolveEnglishSubjectId = PhonicsRepository.resolveEnglishSubjectId();
            // The full video list of the current detail goes into the DataOfVideoList singleton
            // before the player is opened. The clicked video's own id, name, flags and study
            // status go in as arguments.
            DataOfVideoList.getInstance().setData(currentDetail.getVideoInfos());
            VideoPlayActivity.openActivity(
                    GrammarActivity.this,
                    String.valueOf(vo.getVideoId()),
                    "1",
                    vo.getVideoName(),
                    vo.isUserCollect(),
                    vo.isUserLike(),
                    resolveEnglishSubjectId,
                    "2",
                    "",
                    vo.getStudyStatus(),
                    SubjectBase.GetSubject(resolveEnglishSubjectId).CName,
                    currentDetail.getPointId(),
                    1,
                    false
            );
        });
    }

    private void setupPracticeList() {
        if (tabPracticePanel != null) {
            practiceRoot = tabPracticePanel.findViewById(R.id.practice_root);
        }
    }

    private void bindPracticeStages(GrammarUiState state) {
        // Binds nothing unless the practice layout was found and there are at least three stages.
        if (practiceRoot == null || state.getPracticeStages().size() < 3) {
            return;
        }
        // The selected knowledge point id is read when a stage button is clicked, not when binding
        // happens, so a later selection is still used. The action argument is not forwarded.
        GrammarPracticeStageBinder.OnStageActionListener listener = (stage, action) -> viewModel.createGrammarPractice(
                stage,
                viewModel.getSelectedKnowledgePointId());
        GrammarPracticeStageBinder.bindAll(practiceRoot, state.getPracticeStages(), listener);
    }

    private void setupPointStudyWebView() {
        WebView webView = binding.wvPointStudy;
        applyWebViewTransparentBackground(webView);
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are enabled for the summary HTML. The long-click listener
        // returns true to consume the press, so no long-press selection starts.
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDomStorageEnabled(true);
        webView.setLongClickable(false);
        webView.setOnLongClickListener(v -> true);
    }

    /**
     * Called again before each load in loadPointStudyHtml. It sets both the color and, when a
     * background drawable exists, that drawable's alpha.
     */
    private void applyWebViewTransparentBackground(WebView webView) {
        webView.setBackgroundColor(Color.TRANSPARENT);
        if (webView.getBackground() != null) {
            webView.getBackground().setAlpha(0);
        }
    }

    private void setupTabs() {
        for (int i = 0; i < binding.tabsLayout.getChildCount(); i++) {
            // A final copy of the loop index is captured for the lambda. Clicking child i reports
            // tab i, so the order of the children must match the GrammarRepository tab constants.
            final int index = i;
            binding.tabsLayout.getChildAt(i).setOnClickListener(v -> viewModel.onTabSelected(index));
        }
    }

    private void observeViewModel() {
        viewModel.getUiState().observe(this, this::renderUiState);
        viewModel.getEvent().observe(this, wrapper -> {
            if (wrapper == null) {
                return;
            }
            // A null from getContentIfNotHandled is skipped, so only events that have not been
            // handled are acted on.
            GrammarEvent event = wrapper.getContentIfNotHandled();
            if (event == null) {
                return;
            }
            handleGrammarEvent(event);
        });
        viewModel.getLoginOutObserver().observe(this, message -> {
            // An empty or null message is ignored. Any other message triggers the inherited
            // loginOut.
            if (!TextUtils.isEmpty(message)) {
                loginOut(message);
            }
        });
    }

    private void renderUiState(GrammarUiState state) {
        if (state == null) {
            return;
        }
        // Stored before the switch, so it tracks placeholder states as well as content states.
        lastRenderedState = state;
        // Page states: 0 loading, 1 empty, 2 error, anything else shows content
        switch (state.getPageState()) {
            case GrammarUiState.PAGE_LOADING:
                showPlaceholder(GrammarUiState.PAGE_LOADING);
                break;
            case GrammarUiState.PAGE_EMPTY:
                showPlaceholder(GrammarUiState.PAGE_EMPTY);
                break;
            case GrammarUiState.PAGE_ERROR:
                showPlaceholder(GrammarUiState.PAGE_ERROR);
                break;
            default:
                // The content path first swaps the placeholder for the content panel and closes
                // any loading dialog. It then refills all three lists and the practice stages, and
                // finally restyles the tabs and picks the visible panel.
                showContentState();
                dismissLoading();
                categoryAdapter.submitList(state.getCategories());
                knowledgeAdapter.submitList(state.getKnowledgePoints(), state.getSelectedKnowledgePointId());
                courseAdapter.submitList(state.getCourses());
                bindPracticeStages(state);
                updateTabUi(state);
                updateTabContent(state);
                break;
        }
    }

    private void handleGrammarEvent(GrammarEvent event) {
        switch (event.getType()) {
            case SHOW_LOADING_DIALOG:
                // Loading and the loading field come from BaseActivity. dismissLoading closes the
                // same dialog.
                Loading("努力加载中", R.drawable.icon_loading_load, true, false);
                break;
            case DISMISS_LOADING_DIALOG:
                dismissLoading();
                break;
            case SHOW_TOAST:
                if (!TextUtils.isEmpty(event.getMessage())) {
                    ToastUtils.showShort(event.getMessage());
                }
                break;
            case LOAD_POINT_STUDY_HTML:
                // The dialog is closed before the HTML is rendered, so a summary load ends any
                // loading shown for it.
                dismissLoading();
                loadPointStudyHtml(event.getSummary());
                break;
            case START_PAPER_EXAM:
                // pdata is an inherited field and is rebuilt on each exam start. The training JSON
                // goes into the DataStringOfPaper singleton, and the refresh flag is set in the
                // view model, both before the navigator opens.
                pdata = new Bundle();
                pdata.putString("examID", event.getExamId());
                pdata.putInt("examType", GrammarPracticeRecordActivity.SOURCE_GRAMMAR);
                DataStringOfPaper.getInstance().setData(event.getTrainingDetailJson());
                viewModel.markTrainingRefreshPending();
                PaperExamNewNavigator.open(this, pdata);
                break;
            default:
                break;
        }
    }

    private void loadPointStudyHtml(String summary) {
        WebView webView = binding.wvPointStudy;
        applyWebViewTransparentBackground(webView);
        // A null, empty or whitespace-only summary is replaced by the empty-study string resource,
        // so the WebView never shows a blank page.
        String html = buildSummaryHtml(
                TextUtils.isEmpty(summary) || TextUtils.isEmpty(summary.trim())
                        ? getString(R.string.grammar_point_study_empty)
                        : summary);
        // The page is loaded as inline data with a null base URL and UTF-8 encoding.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    private String buildSummaryHtml(String summaryHtml) {
        String body = summaryHtml == null ? "" : summaryHtml.trim();
        // A body that contains "<html" or "<HTML" is treated as a complete document. It keeps its
        // own head, and the style is injected instead of the body being wrapped.
        if (body.contains("<html") || body.contains("<HTML")) {
            return injectDisableTextSelectionStyle(body);
        }
        // Text with no '<' or no '>' is treated as plain text and HTML-escaped, so "a < b" becomes
        // "a &lt; b". Text that has both brackets is passed through as markup.
        if (!body.contains("<") || !body.contains(">")) {
            body = TextUtils.htmlEncode(body);
        }
        // The wrapper uses a transparent background to match the WebView, 16px padding, and the
        // same selection-blocking rules inline, so wrapped summaries need no injected style.
        return "<!DOCTYPE html><html><head>"
                + "<meta charset=\"utf-8\"/>"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"/>"
                + "<style>html,body{background-color:transparent;margin:0;padding:16px;"
                + "color:#2C3251;font-size:14px;line-height:1.6;"
                + "-webkit-user-select:none;user-select:none;-webkit-touch-callout:none;}"
                + "</style></head><body>" + body + "</body></html>";
    }

    private String injectDisableTextSelectionStyle(String html) {
        // Output is returned unchanged when it already contains the exact text
        // "-webkit-user-select:none" with no space. This check also prevents adding the style a
        // second time.
        if (html.contains("-webkit-user-select:none")) {
            return html;
        }
        // The search for "</head>" runs on a lowercase copy, so "</HEAD>" also matches. The style
        // is then spliced into the original string just before that tag; for example,
        // "<html><head></head><body>x</body></html>" becomes
        // "<html><head><style>…</style></head>…".
        int headEnd = html.toLowerCase().indexOf("</head>");
        if (headEnd >= 0) {
            return html.substring(0, headEnd)
                    + DISABLE_TEXT_SELECTION_STYLE
                    + html.substring(headEnd);
        }
        // With no head tag, the style is placed before the whole document.
        return DISABLE_TEXT_SELECTION_STYLE + html;
    }

    private void updateTabUi(GrammarUiState state) {
        // The selected tab is compared with each child's position, using the same index convention
        // as setupTabs.
        int selectedTab = state.getSelectedTab();
        for (int i = 0; i < binding.tabsLayout.getChildCount(); i++) {
            if (i >= TAB_BG_IDS.length) {
                break;
            }
            View tabView = binding.tabsLayout.getChildAt(i);
            ImageView bg = tabView.findViewById(TAB_BG_IDS[i]);
            TextView title = tabView.findViewById(TAB_TITLE_IDS[i]);
            View indicator = tabView.findViewById(TAB_INDICATOR_IDS[i]);
            // A tab missing its background or title is left unstyled. The indicator is optional
            // and is only toggled when present.
            if (bg == null || title == null) {
                continue;
            }
            boolean selected = i == selectedTab;
            bg.setVisibility(selected ? View.VISIBLE : View.GONE);
            title.setTextColor(ContextCompat.getColor(this,
                    selected ? R.color.white : R.color.grammar_tab_unselected_text));
            if (indicator != null) {
                indicator.setVisibility(selected ? View.VISIBLE : View.GONE);
            }
        }
    }

    private void updateTabContent(GrammarUiState state) {
        boolean showCourse = state.getSelectedTab() == GrammarRepository.TAB_COURSE;
        boolean showPoint = state.getSelectedTab() == GrammarRepository.TAB_POINT;
        boolean showPractice = state.getSelectedTab() == GrammarRepository.TAB_PRACTICE;
        // Every panel is hidden first so that at most one is visible afterwards.
        binding.rvCourses.setVisibility(View.GONE);
        binding.wvPointStudy.setVisibility(View.GONE);
        if (tabPracticePanel != null) {
            tabPracticePanel.setVisibility(View.GONE);
        }
        if (tabEmptyRoot != null) {
            tabEmptyRoot.setVisibility(View.GONE);
        }
        // The empty-detail flag overrides the tab choice: the empty view and its message are
        // shown, and no tab panel is shown.
        if (state.isShowDetailTabEmpty()) {
            if (tabEmptyRoot != null) {
                tabEmptyRoot.setVisibility(View.VISIBLE);
            }
            if (tvTabEmpty != null) {
                tvTabEmpty.setText(state.getDetailTabEmptyMessageRes());
            }
            return;
        }
        if (showCourse) {
            binding.rvCourses.setVisibility(View.VISIBLE);
        } else if (showPoint) {
            binding.wvPointStudy.setVisibility(View.VISIBLE);
        } else if (showPractice && tabPracticePanel != null) {
            tabPracticePanel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        // On the point tab, while the WebView is visible, any action mode is finished at once, so
        // no copy or select menu appears. On other tabs the action mode starts normally.
        if (lastRenderedState != null
                && lastRenderedState.getSelectedTab() == GrammarRepository.TAB_POINT
                && binding.wvPointStudy.getVisibility() == View.VISIBLE) {
            mode.finish();
            return;
        }
        super.onActionModeStarted(mode);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The WebView is paused and resumed together with the activity.
        binding.wvPointStudy.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.wvPointStudy.onResume();
        // The view model is asked to refresh on every resume, including the first one that follows
        // onCreate.
        viewModel.onResumeRefresh();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy runs, and the EventBus registration is
        // removed after it.
        binding.wvPointStudy.destroy();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void showContentState() {
        binding.statePlaceholder.setVisibility(View.GONE);
        binding.contentPanel.setVisibility(View.VISIBLE);
    }

    private void showPlaceholder(int type) {
        binding.statePlaceholder.setVisibility(View.VISIBLE);
        binding.contentPanel.setVisibility(View.GONE);
        // Loading uses its own icon and grey text. Error and empty share the empty image, with red
        // text for error and grey text for empty.
        if (type == GrammarUiState.PAGE_LOADING) {
            binding.ivStateIcon.setImageResource(R.drawable.icon_loading_load1);
            binding.tvStateMessage.setText(R.string.grammar_loading);
            binding.tvStateMessage.setTextColor(ContextCompat.getColor(this, R.color.color_8E91A3));
        } else {
            binding.ivStateIcon.setImageResource(com.galtetix.launcher.R.drawable.img_empty);
            if (type == GrammarUiState.PAGE_ERROR) {
                binding.tvStateMessage.setText(R.string.grammar_error);
                binding.tvStateMessage.setTextColor(Color.parseColor("#DD2A2A"));
            } else {
                binding.tvStateMessage.setText(R.string.grammar_empty);
                binding.tvStateMessage.setTextColor(ContextCompat.getColor(this, R.color.color_8E91A3));
            }
        }
    }

    private void dismissLoading() {
        // The loading field stays null until a dialog is first shown, so both checks are needed
        // before dismissing.
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }
}
