/*
 * Shows the graded homework analysis screen: a zoomable photo of each homework page with tappable
 * question regions, a horizontal strip of recognised questions, and a web view that renders the
 * selected question's detail. The payload comes from the DataStringOfWorkAnalysis holder or intent
 * extras and is parsed into the page lists. The current page is then bound through
 * switchToImagePage, which loads the bitmap with Glide, configures the overlay and selects a
 * question step. Selecting a step fetches the related-question list over HTTP, then fetches a
 * question through JyeooNative on a worker thread and renders it as HTML. Stale callbacks are
 * dropped by comparing page index, image id, selected step or question id with the current state.
 * Add-to-wrong-book and note-exists requests keep the wrong-book icon in step with the adapter.
 */
package com.galtetix.launcher.ui.work;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.reflect.TypeToken;
import com.jyeoo.api.JyeooNative;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.ActWebViewBase;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.AddNoteRequest;
import com.galtetix.launcher.bean.GetCorrectDetailBean;
import com.galtetix.launcher.bean.ImageResultsModel;
import com.galtetix.launcher.bean.MessageBean;
import com.galtetix.launcher.bean.OcrMark;
import com.galtetix.launcher.bean.OcrNoteStroke;
import com.galtetix.launcher.bean.PointListBean;
import com.galtetix.launcher.bean.QuesBean;
import com.galtetix.launcher.bean.QuestionDetailBean;
import com.galtetix.launcher.databinding.ActivityWorkAnalysisBinding;
import com.galtetix.launcher.listener.IActionListener;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.ui.point.XyPointVideoActivity;
import com.galtetix.launcher.ui.work.adapter.WorkAnalysisStepAdapter;
import com.galtetix.launcher.ui.work.util.DataStringOfWorkAnalysis;
import com.galtetix.launcher.ui.work.util.WorkPreviewOcrMarkExtractor;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.DataPointListOfPointVideo;
import com.galtetix.launcher.util.GsonUtil;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.HtmlBuilder;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 作业解析页面
 */
public class WorkAnalysisActivity extends ActWebViewBase {
    /**
     * View binding for the whole screen; asynchronous callbacks check it for null before touching
     * views.
     */
    private ActivityWorkAnalysisBinding binding;
    private WorkAnalysisStepAdapter stepAdapter;
    /**
     * Bean parsed from the launch JSON in onCreate; the screen is driven from the lists derived
     * from it, not from this field directly.
     */
    private GetCorrectDetailBean correctDetailBean;
    /** key 步骤下标：相关题列表（供轮播切换） */
    private final Map<Integer, List<QuestionDetailBean.DataBean.RelatedQuesListBean>> relatedListByOcrStepIndex = new HashMap<>();
    /** 按题目 id 缓存的题目详情 */
    private final Map<String, QuesBean> quesBeanByJyeooId = new HashMap<>();
    /** 当前展示的题目 id */
    private String quesId;
    /** 当前展示的相关题轮播下标 */
    private int relatedCarouselIndex;
    /** 当前 WebView 中展示的题目 */
    private QuesBean currentQuesForWeb;
    /** 当前题目无知识点时，隐藏页面中的知识点视频模块 */
    private boolean shouldHidePointVideoModule;
    /**
     * Correct-result code of the selected step, copied in openOcrStep; noteAdd sends mark 1 only
     * when this is 1, otherwise 0.
     */
    private int correctResult = 0;
    /**
     * Crop image URL of the selected step, never null after openOcrStep (empty string when
     * absent); sent as the image URL of an added note.
     */
    private String cropUrl = "";
    /**
     * Image id of the bound page, set in switchToImagePage; related-question responses for any
     * other image id are ignored.
     */
    private String currentPageImageId;
    /** marked 图加载目标，离开页面时 cancel 避免 Bitmap 泄漏 */
    private CustomTarget<Bitmap> homeworkBitmapTarget;
    /** 有可显示图片地址的页（按 seqId 排序） */
    private final List<GetCorrectDetailBean.DataBean.ImageListBean> imagePages = new ArrayList<>();
    /** 全部接口图（与 {@link #marksPerPage} 下标对齐） */
    private final List<GetCorrectDetailBean.DataBean.ImageListBean> allSortedImages = new ArrayList<>();
    /**
     * Per-image mark lists produced by the extractor; indexed by position in allSortedImages, not
     * in imagePages, so switchToImagePage maps through indexOf first.
     */
    private List<List<OcrMark>> marksPerPage = Collections.emptyList();
    /**
     * Per-image note stroke lists, indexed the same way as marksPerPage.
     */
    private List<List<OcrNoteStroke>> noteStrokesPerPage = Collections.emptyList();
    /**
     * Index into imagePages of the page on screen; -1 until the first switchToImagePage call, so
     * goToAdjacentImagePage is only meaningful after binding.
     */
    private int currentImageIndex = -1;
    /** 与 {@link #homeworkBitmapTarget} 配对，翻页/重绑时用于取消过期加载回调 */
    private int boundImagePageIndex = -1;

    /**
     * Glide target size in pixels for both sides, so a decoded page bitmap is bounded near 2048 on
     * its longer side instead of the full camera resolution.
     */
    private static final int GLIDE_MAX_DECODE_SIDE_PX = 2048;
    /** 无服务端宽高时的默认 OCR 坐标系 */
    private static final int OCR_COORDINATE_SPACE_WIDTH = 1009;
    private static final int OCR_COORDINATE_SPACE_HEIGHT = 720;

    /** 翻页指示圆点尺寸与间距。 */
    private static final int PAGE_DOT_SIZE_DP = 8;
    private static final int PAGE_DOT_MARGIN_DP = 6;

    /**
     * 从预览页进入时跳过系统页启动动画。
     */
    public static final String EXTRA_SEAMLESS_FROM_PREVIEW = "seamlessFromPreview";
    /** 横向翻页的最小速度（像素/秒），避免误触 */
    private static final int MIN_FLING_VELOCITY = 800;

    /**
     * Fallback extras read only when the holder returns no payload; EXTRA_INITIAL_OCR_STEP, when
     * present, overrides the holder's step either way.
     */
    public static final String EXTRA_CORRECT_DETAIL_JSON = "correctDetailJson";
    public static final String EXTRA_IMAGE_INDEX = "imageIndex";
    public static final String EXTRA_INITIAL_OCR_STEP = "initialOcrStep";
    /**
     * Detects horizontal flings on the homework scroll view to change pages; built in
     * initHomeworkSwipeGesture.
     */
    private GestureDetector homeworkSwipeDetector;

    @Override
    protected int getWebLayoutId() {
        // Returns -1 rather than a layout id; onCreate sets the content view from the view binding
        // instead.
        return -1;
    }

    /**
     * Starts the screen without writing a payload, so onCreate uses whatever the holder returns or
     * the intent extras, which this overload does not set.
     */
    public static void start(Context context) {
        Intent i = new Intent(context, WorkAnalysisActivity.class);
        context.startActivity(i);
    }

    /**
     * Opens at the given page with the first question step selected and the normal transition.
     */
    public static void start(Context context, GetCorrectDetailBean bean, int imageIndex) {
        start(context, bean, imageIndex, 0, false);
    }

    /**
     * Same as the five-argument form with the normal system transition.
     */
    public static void start(Context context, GetCorrectDetailBean bean, int imageIndex,
                                 int initialOcrStepIndex) {
        start(context, bean, imageIndex, initialOcrStepIndex, false);
    }

    /**
     * @param seamlessFromPreview 应用内从作业预览跳转，关闭系统 Activity 转场以减少闪帧
     */
    public static void start(Context context, GetCorrectDetailBean bean, int imageIndex,
                             int initialOcrStepIndex, boolean seamlessFromPreview) {
        // A null bean becomes a null payload, which onCreate treats as empty and binds nothing.
        String json = bean != null ? GsonUtils.toJson(bean) : null;
        // The JSON travels through the singleton holder rather than an intent extra, so the intent
        // itself stays small.
        DataStringOfWorkAnalysis.getInstance().setPayload(json, imageIndex, initialOcrStepIndex);
        Intent i = new Intent(context, WorkAnalysisActivity.class);
        if (seamlessFromPreview) {
            i.putExtra(EXTRA_SEAMLESS_FROM_PREVIEW, true);
        }
        // A non-Activity context has no task to launch into, so the new-task flag is required for
        // startActivity to succeed.
        if (!(context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(i);
        // Overriding the caller's pending transition with 0,0 right after startActivity removes
        // the enter animation; only an Activity can do this.
        if (seamlessFromPreview && context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is applied before the content view is set so the layout is measured without
        // the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = ActivityWorkAnalysisBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The receiving side also disables its transition so neither side animates when coming
        // from the preview screen.
        if (getIntent().getBooleanExtra(EXTRA_SEAMLESS_FROM_PREVIEW, false)) {
            overridePendingTransition(0, 0);
        }

        // The web view must exist before any question detail can be rendered by renderQuesDetail.
        initAnalysisWebView();
        // Links the zoom view with the overlay host so the overlay follows the image's zoom and
        // pan.
        binding.zoomHomework.setImageOverlayPartner(binding.zoomImageOverlayHost);
        // Converts a tap in view coordinates to coordinates relative to the drawn image; e.g. a
        // tap at (300, 500) with image bounds starting at (40, 120) reaches the overlay as (260,
        // 380). Taps outside the image are ignored.
        binding.zoomHomework.setOnImageSingleTapListener((vx, vy) -> {
            if (binding == null) {
                return;
            }
            RectF b = new RectF();
            binding.zoomHomework.getMappedDrawableBounds(b);
            if (!b.contains(vx, vy)) {
                return;
            }
            binding.parsingPaperOverlay.handleTap(vx - b.left, vy - b.top);
        });

        binding.ivBack.setOnClickListener(v -> finish());
        // Adds the current question to the wrong book unless no question is shown or the adapter
        // already records it as added.
        binding.ivAddWrongBook.setOnClickListener(v -> {
            if (StringHelper.IsNullString(quesId)) {
                return;
            }
            if (stepAdapter != null && stepAdapter.isQuesInWrongBook(quesId)) {
                ShowToast(getString(R.string.work_analysis_already_in_wrong_book));
                return;
            }
            noteAdd();
        });
        // Cycles through the related questions of the selected step.
        binding.llChange.setOnClickListener(v -> cycleToNextRelatedQuestion());

        // Horizontal step strip; nested scrolling is off so it does not take vertical drags from
        // the homework scroll view.
        binding.rvSteps.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.rvSteps.setNestedScrollingEnabled(false);
        stepAdapter = new WorkAnalysisStepAdapter();
        binding.rvSteps.setAdapter(stepAdapter);
        // Debounced through ClickUtils; re-tapping the already selected step does nothing, so no
        // request is repeated.
        stepAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!ClickUtils.isMultiClickClick()) {
                return;
            }
            if (position == stepAdapter.getSelectedPosition()) {
                return;
            }
            openOcrStep(position);
        });

        // Tapping a question region on the paper selects the same step as tapping it in the strip;
        // indexes outside the step list are dropped.
        binding.parsingPaperOverlay.setOnUserSelectQuestionIndexListener(questionIndex -> {
            if (stepAdapter == null || stepAdapter.getData() == null
                    || questionIndex < 0 || questionIndex >= stepAdapter.getData().size()) {
                return;
            }
            if (!ClickUtils.isMultiClickClick()) {
                return;
            }
            openOcrStep(questionIndex);
        });

        initHomeworkSwipeGesture();

        // Payload resolution: the holder first, then the EXTRA_CORRECT_DETAIL_JSON and
        // EXTRA_IMAGE_INDEX extras if the holder's JSON is empty.
        DataStringOfWorkAnalysis ds = DataStringOfWorkAnalysis.getInstance();
        String json = ds.getData();
        int imageIndex = ds.getImageIndex();
        int initialStep = ds.getInitialOcrStepIndex();
        Intent intent = getIntent();
        if (TextUtils.isEmpty(json) && intent != null) {
            json = intent.getStringExtra(EXTRA_CORRECT_DETAIL_JSON);
            imageIndex = intent.getIntExtra(EXTRA_IMAGE_INDEX, imageIndex);
        }
        // The initial step extra is honoured whenever present, even when the JSON came from the
        // holder.
        if (intent != null && intent.hasExtra(EXTRA_INITIAL_OCR_STEP)) {
            initialStep = intent.getIntExtra(EXTRA_INITIAL_OCR_STEP, initialStep);
        }
        // An empty payload leaves the screen blank; a parse or bind exception shows the
        // server-side error toast instead of crashing.
        if (!TextUtils.isEmpty(json)) {
            try {
                correctDetailBean = GsonUtils.fromJson(json, GetCorrectDetailBean.class);
                bindFromCorrectDetail(correctDetailBean, imageIndex, initialStep);
            } catch (Exception e) {
                e.printStackTrace();
                ShowToast(getString(R.string.server_side_exception));
            }
        }
    }

    /**
     * Advances the carousel of related questions for the selected step, wrapping around; e.g. with
     * 3 related questions index 2 goes to 0. Lists with one entry or none leave the shown question
     * as it is.
     */
    private void cycleToNextRelatedQuestion() {
        if (stepAdapter == null || stepAdapter.getData() == null || stepAdapter.getData().isEmpty()) {
            return;
        }
        int step = stepAdapter.getSelectedPosition();
        List<QuestionDetailBean.DataBean.RelatedQuesListBean> list = relatedListByOcrStepIndex.get(step);
        if (list == null || list.isEmpty()) {
            return;
        }
        if (list.size() <= 1) {
            return;
        }
        relatedCarouselIndex = (relatedCarouselIndex + 1) % list.size();
        showRelatedQuestionAt(step, relatedCarouselIndex);
    }

    /**
     * Shows one related question of a step, from the cache if it was fetched before, otherwise by
     * calling getQuesDetail, which renders it when it arrives.
     */
    private void showRelatedQuestionAt(int stepIndex, int relatedIndex) {
        List<QuestionDetailBean.DataBean.RelatedQuesListBean> list = relatedListByOcrStepIndex.get(stepIndex);
        if (list == null || list.isEmpty()) {
            return;
        }
        // An out-of-range index falls back to the first related question rather than failing.
        if (relatedIndex < 0 || relatedIndex >= list.size()) {
            relatedIndex = 0;
        }
        relatedCarouselIndex = relatedIndex;
        QuestionDetailBean.DataBean.RelatedQuesListBean rq = list.get(relatedIndex);
        if (rq == null || StringHelper.IsNullString(rq.getQuesId())) {
            return;
        }
        String jyeooId = rq.getQuesId();
        // Cached details render at once and also update quesId, which getQuesDetail would
        // otherwise set.
        QuesBean cached = quesBeanByJyeooId.get(jyeooId);
        if (cached != null) {
            this.quesId = jyeooId;
            renderQuesDetail(cached);
            syncParsingPaperHighlightFromStep();
        } else {
            getQuesDetail(jyeooId, stepIndex);
        }
    }

    /**
     * 左侧题号或纸笔题号点击：切步骤、轮播、滚 RV、拉相关题接口。
     */
    private void openOcrStep(int position) {
        // Selects a step: highlights it in the strip, scrolls the strip and the homework image to
        // it, then shows its question detail.
        if (stepAdapter == null || stepAdapter.getData() == null
                || position < 0 || position >= stepAdapter.getData().size()) {
            return;
        }
        stepAdapter.setSelectedPosition(position);
        scrollRvStepsToPosition(position);
        scheduleScrollHomeworkToOcrStep(position);
        List<QuestionDetailBean.DataBean.RelatedQuesListBean> related =
                relatedListByOcrStepIndex.get(position);
        // If the related list for this step was fetched earlier, the first related question is
        // shown again without another network call.
        if (related != null && !related.isEmpty()) {
            ImageResultsModel.ImageResultsBean.ResultBean cr = stepAdapter.getItem(position);
            if (cr != null) {
                correctResult = cr.getCorrectResult();
                cropUrl = cr.getCropUrl() != null ? cr.getCropUrl() : "";
            }
            relatedCarouselIndex = 0;
            showRelatedQuestionAt(position, 0);
            syncParsingPaperHighlightFromStep();
            return;
        }
        // With no cached related list, a step needs both a question id and the current page's
        // image id to request its related questions.
        ImageResultsModel.ImageResultsBean.ResultBean r = stepAdapter.getItem(position);
        if (r == null || StringHelper.IsNullString(r.getQuestionId())) {
            return;
        }
        correctResult = r.getCorrectResult();
        cropUrl = r.getCropUrl() != null ? r.getCropUrl() : "";
        // Without an image id there is nothing to send, so the detail pane keeps its previous
        // content.
        if (StringHelper.IsNullString(currentPageImageId)) {
            return;
        }
        getQuestionDetailById(currentPageImageId, r.getQuestionId(), position);
    }

    /**
     * 使第 {@code position} 项在横向列表中可见。
     */
    private void scrollRvStepsToPosition(int position) {
        if (binding == null) {
            return;
        }
        RecyclerView rv = binding.rvSteps;
        // Posted so the scroll runs after the adapter's new data has been laid out; the bounds are
        // checked again because the data may have changed meanwhile.
        rv.post(() -> {
            if (binding == null || isFinishing()) {
                return;
            }
            RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            if (stepAdapter == null || stepAdapter.getData() == null
                    || position < 0 || position >= stepAdapter.getData().size()) {
                return;
            }
            rv.smoothScrollToPosition(position);
        });
    }

    /**
     * 在作业图 post 之后滚动到对应题目区域。
     */
    private void scheduleScrollHomeworkToOcrStep(int position) {
        if (binding == null) {
            return;
        }
        // Posted so the overlay has been laid out for the current page before its highlight
        // rectangle is read.
        binding.zoomHomework.post(() -> scrollHomeworkToOcrStepNow(position));
    }

    /**
     * 加载完成：先 fit/居中同步矩阵，再在 overlay 一次 layout 后滚动。
     */
    private void scheduleHomeworkFitThenScrollToSelectedOcrStep() {
        if (binding == null) {
            return;
        }
        binding.zoomHomework.post(() -> {
            if (binding == null || isFinishing()) {
                return;
            }
            // The image is first fitted and centred so the drawable bounds used for scrolling are
            // final.
            binding.zoomHomework.resetToFitCenterIfPossible();
            // The overlay post runs after one more layout pass, then scrolling is attempted
            // starting at attempt 0.
            binding.parsingPaperOverlay.post(() -> tryScrollHomeworkToSelectedOcrAfterLayout(0));
        });
    }

    /** 高亮矩形尚未就绪时，最多重试 8 次 */
    private void tryScrollHomeworkToSelectedOcrAfterLayout(int attempt) {
        // Retries on the overlay's handler every 24 ms while the highlight rectangle is missing or
        // empty; attempts 0 to 8 mean at most eight retries, about 192 ms after the first check.
        if (binding == null || isFinishing()) {
            return;
        }
        if (stepAdapter == null || stepAdapter.getData() == null || stepAdapter.getData().isEmpty()) {
            return;
        }
        int position = stepAdapter.getSelectedPosition();
        if (position < 0 || position >= stepAdapter.getData().size()) {
            return;
        }
        RectF rr = new RectF();
        // A rectangle that exists but is empty means the overlay has not laid out its regions yet,
        // so it counts as not ready.
        boolean ok = binding.parsingPaperOverlay.getQuestionHighlightRect(position, rr) && !rr.isEmpty();
        if (ok) {
            scrollHomeworkToOcrStepNow(position);
            return;
        }
        if (attempt < 8) {
            binding.parsingPaperOverlay.postDelayed(() -> tryScrollHomeworkToSelectedOcrAfterLayout(attempt + 1), 24L);
        }
    }

    /**
     * 将题目高亮区域滚到作业图纵向居中：用 {@link View#getLocationOnScreen(int[])} 与
     * {@code getMappedDrawableBounds} 合成屏幕 Y 计算偏移。
     */
    private void scrollHomeworkToOcrStepNow(int position) {
        // Pans the zoomed image to the region, then scrolls the outer scroll view so the region's
        // centre sits at the viewport's vertical centre.
        if (binding == null || isFinishing()) {
            return;
        }
        RectF rr = new RectF();
        if (!binding.parsingPaperOverlay.getQuestionHighlightRect(position, rr)) {
            return;
        }
        binding.zoomHomework.panToCenterOverlayRegion(rr);
        NestedScrollView sv = binding.svHomework;
        if (sv == null) {
            return;
        }
        RectF b = new RectF();
        binding.zoomHomework.getMappedDrawableBounds(b);
        int[] ivScreen = new int[2];
        binding.zoomHomework.getLocationOnScreen(ivScreen);
        // Screen Y of the region centre; e.g. image view at screen Y 200, image top offset 30 and
        // region centre 400 give 630, and a viewport at Y 100 with height 800 has centre 500, so
        // the view scrolls down by 130.
        float highlightTopScreen = ivScreen[1] + b.top + rr.centerY();
        int[] svScreen = new int[2];
        sv.getLocationOnScreen(svScreen);
        float viewportCenterScreen = svScreen[1] + sv.getHeight() * 0.5f;
        int deltaY = Math.round(highlightTopScreen - viewportCenterScreen);
        // Moves of 4 pixels or less are skipped to avoid jitter from rounding.
        if (Math.abs(deltaY) > 4) {
            sv.smoothScrollBy(0, deltaY);
        }
    }

    /**
     * Moves the overlay highlight to the selected step without animation.
     */
    private void syncParsingPaperHighlightFromStep() {
        if (binding == null || stepAdapter == null) {
            return;
        }
        int pos = stepAdapter.getSelectedPosition();
        // Clamps the selected position to the step list; e.g. with 5 steps, -1 becomes 0 and 7
        // becomes 4. With no steps the position is passed through unchanged.
        int n = (stepAdapter.getData() == null || stepAdapter.getData().isEmpty())
                ? pos
                : Math.min(Math.max(0, pos), stepAdapter.getData().size() - 1);
        binding.parsingPaperOverlay.setHighlightIndex(n, false);
    }

    /**
     * Configures the overlay's question regions for one page. The mapping size comes from the
     * extractor using the bitmap size, which is 0,0 before the image loads or after it fails.
     */
    private void configureParsingPaperOverlay(
            @Nullable GetCorrectDetailBean.DataBean.ImageListBean imageListBean,
            int bitmapW,
            int bitmapH
    ) {
        if (binding == null || imageListBean == null) {
            return;
        }
        List<ImageResultsModel.ImageResultsBean.ResultBean> ordered =
                WorkPreviewOcrMarkExtractor.extractOcrResultsOrdered(imageListBean);
        float[] ref = WorkPreviewOcrMarkExtractor.computeOcrMappingSize(
                imageListBean, bitmapW, bitmapH, ordered);
        float ow = ref[0];
        float oh = ref[1];
        // A non-positive mapping size falls back to the default OCR coordinate space so the
        // overlay never divides by zero.
        if (ow <= 0f || oh <= 0f) {
            ow = OCR_COORDINATE_SPACE_WIDTH;
            oh = OCR_COORDINATE_SPACE_HEIGHT;
        }
        binding.parsingPaperOverlay.configure(ow, oh, ordered);
        // Posted so the highlight is applied after the overlay has taken the new configuration.
        binding.parsingPaperOverlay.post(this::syncParsingPaperHighlightFromStep);
    }

    /**
     * Builds the displayable pages: sorted by seqId, skipping null entries and entries with
     * neither an original nor a marked image URL. Returns an empty list for null or empty input.
     */
    private static List<GetCorrectDetailBean.DataBean.ImageListBean> buildImagePages(
            List<GetCorrectDetailBean.DataBean.ImageListBean> src) {
        if (src == null || src.isEmpty()) {
            return Collections.emptyList();
        }
        List<GetCorrectDetailBean.DataBean.ImageListBean> sorted = new ArrayList<>(src);
        // The comparator calls getSeqId on both entries, so a null entry in the source would throw
        // here before the loop's null check.
        Collections.sort(sorted, (a, b) -> Integer.compare(a.getSeqId(), b.getSeqId()));
        List<GetCorrectDetailBean.DataBean.ImageListBean> out = new ArrayList<>();
        for (GetCorrectDetailBean.DataBean.ImageListBean img : sorted) {
            if (img == null) {
                continue;
            }
            // The original image is preferred; the marked image is used only when the original URL
            // is missing.
            String displayUrl = img.getOrigionImageUrl();
            if (StringHelper.IsNullString(displayUrl)) {
                displayUrl = img.getMarkedImageUrl();
            }
            if (!StringHelper.IsNullString(displayUrl)) {
                out.add(img);
            }
        }
        return out;
    }

    /**
     * Binds all pages from the parsed bean, then shows the chosen page with the chosen initial
     * step. Returns early when there is no image or no displayable page.
     */
    private void bindFromCorrectDetail(GetCorrectDetailBean bean, int imageIndex, int initialStep) {
        if (bean == null || bean.getData() == null) {
            return;
        }
        List<GetCorrectDetailBean.DataBean.ImageListBean> imgs = bean.getData().getImageList();
        if (imgs == null || imgs.isEmpty()) {
            return;
        }
        // Keeps every image, sorted by seqId, so marksPerPage and noteStrokesPerPage can be
        // indexed against it.
        allSortedImages.clear();
        allSortedImages.addAll(imgs);
        Collections.sort(allSortedImages, (a, b) -> Integer.compare(a.getSeqId(), b.getSeqId()));
        marksPerPage = WorkPreviewOcrMarkExtractor.extractMarksPerPage(imgs);
        noteStrokesPerPage = WorkPreviewOcrMarkExtractor.extractNoteStrokesPerPage(imgs);
        imagePages.clear();
        imagePages.addAll(buildImagePages(imgs));
        if (imagePages.isEmpty()) {
            return;
        }
        // The page indicator is built before switching pages so updatePageIndicator finds the
        // dots.
        int pickIdx = resolveLaunchImageIndex(imageIndex);
        buildPageIndicator(imagePages.size());
        switchToImagePage(pickIdx, initialStep);
    }

    /**
     * 将外部传入的图片下标限制在 {@link #imagePages} 范围内，越界时 clamp。
     */
    private int resolveLaunchImageIndex(int launchImageIndex) {
        if (imagePages.isEmpty()) {
            return 0;
        }
        if (launchImageIndex >= 0 && launchImageIndex < imagePages.size()) {
            return launchImageIndex;
        }
        return Math.min(Math.max(0, launchImageIndex), imagePages.size() - 1);
    }

    /**
     * Binds one page: indicator, coordinate spaces, marks and strokes, overlay, step list and
     * initial step, then starts the bitmap load. An out-of-range index falls back to page 0.
     */
    private void switchToImagePage(int index, int initialStep) {
        if (binding == null || imagePages.isEmpty()) {
            return;
        }
        if (index < 0 || index >= imagePages.size()) {
            index = 0;
        }
        currentImageIndex = index;
        // Records which page the Glide callbacks belong to; a callback whose captured page differs
        // from this value is stale and ignored.
        boundImagePageIndex = currentImageIndex;
        updatePageIndicator(currentImageIndex);
        GetCorrectDetailBean.DataBean.ImageListBean img = imagePages.get(index);
        String url = img.getOrigionImageUrl();
        if (StringHelper.IsNullString(url)) {
            url = img.getMarkedImageUrl();
        }
        final String loadUrl = url;
        Integer serverW = img.getWidth();
        Integer serverH = img.getHeight();
        // Both lists hold the same element references, so indexOf maps a display page back to its
        // position among all images; -1 or a short list yields empty marks.
        int sortedIndex = allSortedImages.indexOf(img);
        List<OcrMark> pageMarks = (sortedIndex >= 0 && sortedIndex < marksPerPage.size())
                ? marksPerPage.get(sortedIndex) : Collections.emptyList();
        List<OcrNoteStroke> pageNotes = (sortedIndex >= 0 && sortedIndex < noteStrokesPerPage.size())
                ? noteStrokesPerPage.get(sortedIndex) : Collections.emptyList();
        // Clears zoom and pan left over from the previous page before new content is set.
        binding.zoomHomework.resetTransformForReuse();
        // Server width and height, when both are positive, define the coordinate space of the
        // marks; otherwise 1009 by 720 is assumed.
        if (serverW != null && serverH != null && serverW > 0 && serverH > 0) {
            binding.zoomHomework.setOcrMarkCoordinateSpace(serverW, serverH);
        } else {
            binding.zoomHomework.setOcrMarkCoordinateSpace(OCR_COORDINATE_SPACE_WIDTH, OCR_COORDINATE_SPACE_HEIGHT);
        }
        // Marks are cleared on the zoom view and drawn by the paper overlay instead; only note
        // strokes stay on the image.
        binding.zoomHomework.setOcrMarks(null);
        binding.zoomHomework.setOcrNoteStrokes(pageNotes);
        // Configured with 0,0 first so questions are tappable before the bitmap arrives;
        // onResourceReady and onLoadFailed configure it again.
        configureParsingPaperOverlay(img, 0, 0);
        float opW = serverW != null && serverW > 0 ? serverW : OCR_COORDINATE_SPACE_WIDTH;
        float opH = serverH != null && serverH > 0 ? serverH : OCR_COORDINATE_SPACE_HEIGHT;
        binding.parsingPaperOverlay.setOcrMarkCoordinateSpace(opW, opH);
        binding.parsingPaperOverlay.setOcrMarks(pageMarks);

        // Image id must be set before openOcrStep, which sends it with the related-question
        // request.
        currentPageImageId = img.getImageId();
        List<ImageResultsModel.ImageResultsBean.ResultBean> steps =
                WorkPreviewOcrMarkExtractor.extractOcrResultsOrdered(img);
        // Related lists and cached details are keyed by step index, and step indexes are per page,
        // so they are cleared on every page switch.
        relatedListByOcrStepIndex.clear();
        quesBeanByJyeooId.clear();
        relatedCarouselIndex = 0;
        stepAdapter.setOcrResultList(steps);
        if (!steps.isEmpty()) {
            // An initial step outside the step list falls back to the first step.
            int step = (initialStep >= 0 && initialStep < steps.size()) ? initialStep : 0;
            stepAdapter.setSelectedPosition(step);
            openOcrStep(step);
        }
        if (!StringHelper.IsNullString(loadUrl)) {
            // Cancels the previous page's load so its bitmap cannot replace this page's image.
            cancelHomeworkImageLoad();
            final int boundPage = currentImageIndex;
            // Target sized to at most 2048 pixels per side; its callbacks check the captured page
            // against boundImagePageIndex.
            homeworkBitmapTarget = new CustomTarget<Bitmap>(GLIDE_MAX_DECODE_SIDE_PX, GLIDE_MAX_DECODE_SIDE_PX) {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (binding == null || boundImagePageIndex != boundPage) {
                        return;
                    }
                    binding.zoomHomework.setImageBitmap(resource);
                    // The overlay is reconfigured with the real bitmap size, which the extractor
                    // can use for the mapping size.
                    configureParsingPaperOverlay(img, resource.getWidth(), resource.getHeight());
                    scheduleHomeworkFitThenScrollToSelectedOcrStep();
                }

                // When Glide clears the request, the image falls back to the placeholder so the
                // view no longer shows the cleared bitmap.
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    if (binding == null) {
                        return;
                    }
                    binding.zoomHomework.setImageDrawable(placeholder);
                }
            };
            Glide.with(this)
                    .asBitmap()
                    .load(loadUrl)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(
                                @Nullable GlideException e,
                                Object model,
                                @NonNull Target<Bitmap> target,
                                boolean isFirstResource) {
                            // Returning true marks the failure as handled, so Glide does not call
                            // the target's failure callback.
                            if (binding == null || boundImagePageIndex != boundPage) {
                                return true;
                            }
                            Drawable ph = ContextCompat.getDrawable(
                                    WorkAnalysisActivity.this,
                                    R.drawable.bg_work_preview_image_placeholder);
                            binding.zoomHomework.setImageDrawable(ph);
                            // After a failure the overlay keeps working on the placeholder with
                            // the server or default coordinate space.
                            configureParsingPaperOverlay(img, 0, 0);
                            scheduleHomeworkFitThenScrollToSelectedOcrStep();
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(
                                Bitmap resource,
                                Object model,
                                @NonNull Target<Bitmap> target,
                                DataSource dataSource,
                                boolean isFirstResource) {
                            // Returning true for a stale page stops Glide from delivering the
                            // bitmap to the target; false lets onResourceReady run.
                            return boundImagePageIndex != boundPage;
                        }
                    })
                    .into(homeworkBitmapTarget);
        }
    }

    /** 按页数生成翻页圆点，只有一页时隐藏。 */
    private void buildPageIndicator(int pageCount) {
        // Dot size in pixels is dp times density; e.g. 8 dp at density 2.0 is 16 px with a 12 px
        // gap. No gap is added before the first dot.
        if (binding == null) {
            return;
        }
        LinearLayout group = binding.llPageIndicator;
        // Old dots are removed first so rebuilding never leaves extra dots.
        group.removeAllViews();
        if (pageCount <= 1) {
            group.setVisibility(View.GONE);
            return;
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int dotPx = Math.round(PAGE_DOT_SIZE_DP * dm.density);
        int gapPx = Math.round(PAGE_DOT_MARGIN_DP * dm.density);
        for (int i = 0; i < pageCount; i++) {
            View dot = new View(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotPx, dotPx);
            if (i > 0) {
                lp.setMarginStart(gapPx);
            }
            dot.setLayoutParams(lp);
            dot.setBackgroundResource(R.drawable.bg_work_analysis_page_dot_unselected);
            group.addView(dot);
        }
        group.setVisibility(View.VISIBLE);
    }

    /**
     * Marks the selected dot; the group stays hidden when it holds one child or none, which
     * matches a single page.
     */
    private void updatePageIndicator(int selectedIndex) {
        if (binding == null) {
            return;
        }
        LinearLayout group = binding.llPageIndicator;
        int count = group.getChildCount();
        if (count <= 1) {
            group.setVisibility(View.GONE);
            return;
        }
        group.setVisibility(View.VISIBLE);
        for (int i = 0; i < count; i++) {
            group.getChildAt(i).setBackgroundResource(
                    i == selectedIndex
                            ? R.drawable.bg_work_analysis_page_dot_selected
                            : R.drawable.bg_work_analysis_page_dot_unselected);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initHomeworkSwipeGesture() {
        homeworkSwipeDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // onDown must return true for GestureDetector to keep tracking the gesture and
                // report a fling.
                return imagePages.size() > 1;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (binding == null || imagePages.size() <= 1) {
                    return false;
                }
                // A zoomed image uses horizontal drags for panning, so flings only change pages at
                // the default zoom.
                if (!binding.zoomHomework.isAtDefaultZoom()) {
                    return false;
                }
                // A fling counts only if it is at least 800 px/s horizontally and more horizontal
                // than vertical; e.g. (-1200, 300) qualifies, (-900, 1000) does not.
                if (Math.abs(velocityX) < MIN_FLING_VELOCITY || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                // Negative X velocity is a leftward swipe, which shows the next page.
                if (velocityX < 0) {
                    goToAdjacentImagePage(1);
                } else {
                    goToAdjacentImagePage(-1);
                }
                return true;
            }
        });
        // Feeds every touch on the homework scroll view to the detector; the result is returned so
        // a handled fling consumes the event.
        binding.svHomework.setOnTouchListener((v, event) -> {
            if (homeworkSwipeDetector == null || imagePages.size() <= 1) {
                return false;
            }
            boolean handled = homeworkSwipeDetector.onTouchEvent(event);
            // At the default zoom the parent is told not to intercept this gesture, so an ancestor
            // cannot take the horizontal swipe first.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                if (binding.zoomHomework.isAtDefaultZoom()) {
                    ViewParent p = v.getParent();
                    if (p != null) {
                        p.requestDisallowInterceptTouchEvent(true);
                    }
                }
            }
            return handled;
        });
    }

    /**
     * Moves one page back or forward and stops at the first and last page. The scroll view returns
     * to the top and the new page starts at step 0.
     */
    private void goToAdjacentImagePage(int delta) {
        if (imagePages.size() <= 1) {
            return;
        }
        int target = currentImageIndex + delta;
        if (target < 0 || target >= imagePages.size()) {
            return;
        }
        binding.svHomework.scrollTo(0, 0);
        switchToImagePage(target, 0);
    }

    /**
     * Clears both the page target and any request on the zoom view; the application context is
     * used so the clear works while the activity is being destroyed.
     */
    private void cancelHomeworkImageLoad() {
        Context app = getApplicationContext();
        if (homeworkBitmapTarget != null) {
            Glide.with(app).clear(homeworkBitmapTarget);
            homeworkBitmapTarget = null;
        }
        if (binding != null) {
            Glide.with(app).clear(binding.zoomHomework);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initAnalysisWebView() {
        // Assigns the binding's web view to the inherited field and runs the base setup on it
        // before replacing its WebViewClient.
        wv = binding.webView;
        initWebView(wv);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The hiding script runs only when the shown question has no knowledge points.
                if (shouldHidePointVideoModule) {
                    // 按文本匹配「知识点视频」所在的卡片块并隐藏（含其后的 br）。
                    String js = "javascript:(function(){" +
                            "try{" +
                                "if(document.querySelectorAll('.video-item').length>0){return;}" +
                                "var best=null;" +
                                "var els=document.body?document.body.querySelectorAll('*'):[];" +
                                "for(var i=0;i<els.length;i++){" +
                                    "var el=els[i];" +
                                    "if(!el||el===document.body||el===document.documentElement)continue;" +
                                    "var it=(el.innerText||'');" +
                                    "if(!it)continue;" +
                                    "var t=it.replace(/\\s+/g,'');" +
                                    "if(t.indexOf('知识点视频')===-1&&t.indexOf('【知识点视频】')===-1)continue;" +
                                    "if(!best||t.length<(best.innerText||'').replace(/\\s+/g,'').length){best=el;}" +
                                "}" +
                                "if(!best)return;" +
                                "function isCard(n){" +
                                    "if(!n||n===document.body||n===document.documentElement)return false;" +
                                    "if(!window.getComputedStyle)return false;" +
                                    "var cs=getComputedStyle(n);" +
                                    "var bg=cs.backgroundColor,br=cs.borderRadius,bw=cs.borderTopWidth,bs=cs.boxShadow;" +
                                    "var hasBg=bg&&bg!=='rgba(0, 0, 0, 0)'&&bg!=='transparent';" +
                                    "var hasBorder=bw&&bw!=='0px';" +
                                    "var hasRadius=br&&br!=='0px';" +
                                    "var hasShadow=bs&&bs!=='none';" +
                                    "return hasBg||hasBorder||hasRadius||hasShadow;" +
                                "}" +
                                "var target=best,cur=best,limit=0;" +
                                "while(cur&&limit<12&&cur!==document.body&&cur!==document.documentElement){" +
                                    "var cn=''+(cur.className||'');" +
                                    "if(/(video|point|knowledge)/i.test(cn))target=cur;" +
                                    "if(isCard(cur))target=cur;" +
                                    "cur=cur.parentElement;" +
                                    "limit++;" +
                                "}" +
                                "if(target&&target.style){" +
                                    "target.style.display='none';" +
                                    "var nb=target.nextElementSibling;" +
                                    "if(nb&&nb.tagName==='BR')nb.style.display='none';" +
                                "}" +
                            "}catch(e){}" +
                        "})()";
                    // Runs the script in the loaded page through a javascript: URL.
                    view.loadUrl(js);
                }
            }
        });
    }

    /**
     * 使用 {@link LauncherApplication#getInstance()}.htmlayout.ErrorQuesDetail 模板，按 # 标记拼接题目内容。
     */
    private String buildWorkAnalysisQuesHtml(@Nullable QuesBean b) {
        // Builds the detail HTML by copying template lines and replacing the marker lines with the
        // question's fields. A null question yields an empty string.
        if (b == null) {
            return "";
        }
        // Line breaks written as <br> are removed from the question stem before insertion.
        String content = b.getContent() != null
                ? b.getContent().replace("<br>", "")
                : "";
        List<String> colums = b.getOptions();
        boolean hasQuesOptions = colums != null && !colums.isEmpty();

        StringBuilder html = new StringBuilder(4096);
        // Lines without a leading # are copied unchanged. Marker lines that match none of the
        // branches, or #选择题 when there are no options, add nothing.
        for (String s : LauncherApplication.getInstance().htmlayout.ErrorQuesDetail) {
            if (!s.startsWith("#")) {
                html.append(s);
            } else if (s.equals("#题干")) {
                html.append(content);
            } else if (s.equals("#选择题") && hasQuesOptions) {
                html.append("<div class='pt2'>");
                html.append(HtmlBuilder.OptionsHtml(colums, null, false));
                html.append("</div>");
            } else if (s.equals("#分析")) {
                html.append(b.getAnalyse() != null ? b.getAnalyse() : "");
            } else if (s.equals("#解答")) {
                html.append(b.getMethod() != null ? b.getMethod() : "");
            } else if (s.equals("#点评")) {
                html.append(b.getDiscuss() != null ? b.getDiscuss() : "");
            } else if (s.equals("#知识点")) {
                // The question id passed to the video click prefers getQuesId and falls back to
                // getId, then to an empty string.
                String currentQuesId = !StringHelper.IsNullString(b.getQuesId()) ? b.getQuesId() : (b.getId() != null ? b.getId() : "");
                List<QuesBean.PointDTO> pointVos = b.getPointVos();
                // With no knowledge points the marker adds nothing, and renderQuesDetail then
                // enables the hiding script.
                if (pointVos == null || pointVos.isEmpty()) {
                    html.append("");
                } else {
                    for (int i = 0; i < pointVos.size(); i++) {
                        QuesBean.PointDTO item = pointVos.get(i);
                        if (item != null) {
                            String pointId = item.getPointId() != null ? item.getPointId() : "";
                            String pointName = item.getName() != null ? item.getName() : "";
                            // Each knowledge point becomes a video-item whose onclick calls
                            // showPointVideo with the point id, point name and question id.
                            html.append("<div class=\"video-item\" onclick=\"showPointVideo('")
                                    .append(pointId).append("','").append(pointName).append("','")
                                    .append(currentQuesId).append("')\">\n")
                                    .append("                <div class=\"play-icon\"></div>\n")
                                    .append("                <div class=\"video-name\">").append(pointName)
                                    .append("</div>\n").append("            </div>");
                        }
                    }
                }
            }
        }
        return html.toString();
    }

    /**
     * Renders a question and records it as the web view's current question; the hide flag must be
     * set before loading so onPageFinished reads the new value.
     */
    private void renderQuesDetail(QuesBean b) {
        this.currentQuesForWeb = b;
        shouldHidePointVideoModule = b == null
                || b.getPointVos() == null
                || b.getPointVos().isEmpty();
        loadHtml(binding.webView, buildWorkAnalysisQuesHtml(b), true);
        // The icon is refreshed from the adapter's current knowledge first, then noteExists
        // queries the server and refreshes it again.
        refreshWrongBookIcon();
        if (!StringHelper.IsNullString(quesId)) {
            noteExists(quesId);
        }
    }

    /**
     * Shows the added icon only when a question id is set and the adapter reports it in the wrong
     * book.
     */
    private void refreshWrongBookIcon() {
        if (binding == null) {
            return;
        }
        boolean has = stepAdapter != null && !StringHelper.IsNullString(quesId)
                && stepAdapter.isQuesInWrongBook(quesId);
        binding.ivAddWrongBook.setImageResource(has
                ? R.drawable.ic_add_error_book_true
                : R.drawable.ic_add_error_book);
    }

    // 页面中点击知识点视频时由 JS 调用，打开知识点视频页
    @JavascriptInterface
    public void showPointVideo(String pointId, String pointName, String quesId) {
        LogUtil.e("WorkAnalysis---point---click:" + pointId + "      " + pointName + "      " + quesId);
        // Ignored until a question has been rendered, and debounced through ClickUtils.
        if (currentQuesForWeb == null || !ClickUtils.isMultiClickClick()) {
            return;
        }
        // The video screen receives a one-item point list through the DataPointListOfPointVideo
        // holder; subject defaults to 0 when the question has none.
        PointListBean.DataBean tempPoint = new PointListBean.DataBean();
        tempPoint.setId(pointId);
        tempPoint.setName(pointName);
        List<PointListBean.DataBean> tempList = new ArrayList<>();
        tempList.add(tempPoint);
        DataPointListOfPointVideo dataPointListOfPointVideo = DataPointListOfPointVideo.getInstance();
        dataPointListOfPointVideo.setData(tempList);
        XyPointVideoActivity.openActivity(this, "", pointId, 0, quesId,
                currentQuesForWeb.getSubject() != null ? currentQuesForWeb.getSubject() : 0);
    }

    /** 根据当前页 imageId + 题目 id，拉取图片侧详情与相关题列表 */
    private void getQuestionDetailById(String imageId, String questionId, int stepIndex) {
        // Requests the question detail and related questions for one step of one image; the
        // response is applied to the step index captured here.
        String url = UrlUtil.GET_QUESTION_DETAIL_BY_ID + "?questionId=" + questionId + "&imageId=" + imageId;
        OkGoUtils.get(url, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                // Handling stops when loginOut(data) returns true.
                if (loginOut(data)) {
                    return;
                }
                try {
                    QuestionDetailBean result = GsonUtils.fromJson(data, QuestionDetailBean.class);
                    // Only code 200 with data is used; any other response is dropped without a
                    // message.
                    if (result.getCode() != 200 || result.getData() == null) {
                        return;
                    }
                    List<QuestionDetailBean.DataBean.RelatedQuesListBean> related = result.getData().getRelatedQuesList();
                    runOnUiThread(() -> {
                        // The response is dropped if the user has moved to another page since the
                        // request was sent.
                        if (!imageId.equals(currentPageImageId)) {
                            return;
                        }
                        if (related != null && !related.isEmpty()) {
                            // A copy of the list is cached per step, and the first related
                            // question is fetched; getQuesDetail itself drops it if the step is no
                            // longer selected.
                            relatedListByOcrStepIndex.put(stepIndex, new ArrayList<>(related));
                            relatedCarouselIndex = 0;
                            QuestionDetailBean.DataBean.RelatedQuesListBean rq = related.get(0);
                            if (rq != null && !StringHelper.IsNullString(rq.getQuesId())) {
                                getQuesDetail(rq.getQuesId(), stepIndex);
                            }
                        }
                        syncParsingPaperHighlightFromStep();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Network failures show the disconnect toast on the UI thread.
                UIThreadExecutor.runOnUiThread(() -> {
                    ShowToast(getResources().getString(R.string.network_disconnect));
                });
            }
        });
    }

    /** 判断题目是否已在错题本中，结果写入步骤适配器并刷新角标 */
    private void noteExists(String qid) {
        // Asks the server whether a question is already in the wrong book; a null or empty id
        // sends nothing.
        if (StringHelper.IsNullString(qid)) {
            return;
        }
        String url = UrlUtil.NOTE_EXISTS + "?quesId=" + qid;
        OkGoUtils.get(url, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                if (loginOut(data)) {
                    return;
                }
                try {
                    // The body is parsed as a JSON object; any code other than 200 leaves the icon
                    // unchanged.
                    JSONObject responseObject = new JSONObject(data);
                    if (responseObject.optInt("code") != 200) {
                        return;
                    }
                    Object dataVal = responseObject.opt("data");
                    boolean exists = parseNoteExistsPayload(dataVal);
                    UIThreadExecutor.runOnUiThread(() -> {
                        // The result is applied only while the activity is alive and the same
                        // question is still shown.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        if (binding == null) {
                            return;
                        }
                        if (!qid.equals(quesId)) {
                            return;
                        }
                        if (stepAdapter != null) {
                            stepAdapter.setQuesInWrongBook(qid, exists);
                        }
                        refreshWrongBookIcon();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIThreadExecutor.runOnUiThread(() -> {
                    ShowToast(getResources().getString(R.string.network_disconnect));
                });
            }
        });
    }

    /**
     * Accepts several encodings of the flag: null or JSON null give false, true gives true,
     * numbers are true when non-zero, and strings are true only for "true" in any case or "1";
     * e.g. " 1 " trims to "1" and is true, "yes" is false.
     */
    private static boolean parseNoteExistsPayload(@Nullable Object dataVal) {
        if (dataVal == null || dataVal == JSONObject.NULL) {
            return false;
        }
        if (dataVal instanceof Boolean) {
            return (Boolean) dataVal;
        }
        if (dataVal instanceof Number) {
            return ((Number) dataVal).intValue() != 0;
        }
        if (dataVal instanceof String) {
            String s = ((String) dataVal).trim();
            return "true".equalsIgnoreCase(s) || "1".equals(s);
        }
        return false;
    }

    /** 通过 JyeooNative 按 quesId 拉取题目详情并渲染。
     * @param stepIndex 请求发起时的 OCR 步骤下标；回调里仅当仍选中该步时才渲染 WebView 并刷新「加入错题本」状态
     */
    private void getQuesDetail(String quesId, int stepIndex) {
        // Does nothing when another step has been selected since the fetch was scheduled.
        if (stepAdapter != null && stepAdapter.getSelectedPosition() != stepIndex) {
            return;
        }
        // quesId is updated before the request, so the wrong-book button and icon already refer to
        // the new question while it loads.
        this.quesId = quesId;
        if (StringHelper.IsNullString(quesId)) {
            refreshWrongBookIcon();
            return;
        }
        refreshWrongBookIcon();
        // Shows the loading dialog; the worker's finally block dismisses it while the activity is
        // alive.
        Loading("请稍候", R.drawable.icon_loading_load, true, false);
        // The native call runs on a worker thread; results go back to the UI thread through
        // UIThreadExecutor.
        new Thread(() -> {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            String data = JyeooNative.JieLingQuesDetail(Helper.token, quesId, this);
            try {
                MessageBean<QuesBean> bean = GsonUtils.fromJson(data, new TypeToken<MessageBean<QuesBean>>() {}.getType());
                if (bean.getCode() == 200 && bean.getData() != null) {
                    QuesBean qr = bean.getData();
                    UIThreadExecutor.runOnUiThread(() -> {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        // The detail is cached even if the user has changed step, so
                        // showRelatedQuestionAt can render it later without a new request.
                        quesBeanByJyeooId.put(quesId, qr);
                        if (stepAdapter == null || stepAdapter.getSelectedPosition() != stepIndex) {
                            return;
                        }
                        renderQuesDetail(qr);
                    });
                } else {
                    UIThreadExecutor.runOnUiThread(() -> {
                        if (!isFinishing() && !isDestroyed()) {
                            // Any response without code 200 and data shows the server's message in
                            // a single-button dialog; dismissing an already detached dialog is
                            // caught and logged.
                            AlertSingle("", bean.getMsg(), "", "确定", false, 0, true, true, new IActionListener<Dialog>() {
                                @Override
                                public void doAction(View view, Dialog dialog, Object obj) {
                                    try {
                                        if (dialog != null && dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                    } catch (IllegalArgumentException e) {
                                        LogUtils.e("Dialog already detached");
                                    }
                                }
                            });
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                ShowToast("网络异常");
            } finally {
                if (!isFinishing() && !isDestroyed()) {
                    LoadingDismiss();
                }
            }
        }).start();
    }

    /**
     * Adds the current question to the wrong book as one note with source 200, the step's crop
     * image and a mark derived from correctResult.
     */
    private void noteAdd() {
        Loading("努力上传中", R.drawable.icon_loading_load, true, false);
        AddNoteRequest requestBean = new AddNoteRequest();
        List<AddNoteRequest.QuesData> quesList = new ArrayList<>();
        AddNoteRequest.QuesData quesData = new AddNoteRequest.QuesData();
        quesData.setQuesId(quesId);
        // Only a correct-result code of 1 maps to mark 1; every other code, including the default
        // 0, maps to 0.
        quesData.setMark(correctResult == 1 ? 1 : 0);
        quesList.add(quesData);
        requestBean.setNoteId("");
        requestBean.setMastery(0);
        requestBean.setImportance(0);
        requestBean.setReason(0);
        requestBean.setSource(200);
        requestBean.setQues(quesList);
        requestBean.setImgUrl(cropUrl);
        String json = GsonUtil.toJson(requestBean);
        OkGoUtils.postJson(UrlUtil.NOTE_ADD_NOTE, json, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String data = response.body().toString();
                    if (loginOut(data)) {
                        return;
                    }
                    JSONObject responseObject = new JSONObject(data);
                    // On code 200 the adapter records the question as added and the icon updates;
                    // otherwise the server message is shown.
                    if (responseObject.optInt("code") == 200) {
                        if (stepAdapter != null && !StringHelper.IsNullString(quesId)) {
                            stepAdapter.markQuesInWrongBook(quesId);
                        }
                        refreshWrongBookIcon();
                    } else {
                        ShowToast(responseObject.optString("msg"));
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

            // onFinish dismisses the loading dialog after both success and error.
            @Override
            public void onFinish() {
                super.onFinish();
                LoadingDismiss();
            }
        });
    }

    /**
     * Cancelling the Glide load before the base teardown keeps callbacks from reaching this
     * activity after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        cancelHomeworkImageLoad();
        super.onDestroy();
    }

}
