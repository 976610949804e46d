/*
 * Shows a homework photo on a zoomable image view, with a tappable overlay of per-question boxes
 * and marks, and a side panel that explains the selected question in a WebView. There are two ways
 * in. In the camera flow, a pending submission from the extras is POSTed and its response supplies
 * schoolAssignmentStudentId. Otherwise that id arrives directly as an extra. Both paths then fetch
 * the correction detail. When the detail asks for polling, a one-shot runnable polls the result
 * endpoint and merges each response into pageQuestions, pollQuestionByKey and the overlay until
 * processing is complete, then fetches the detail again for the final render. The Glide image load
 * runs separately from the network results, and pendingApplyDetailBindings defers the overlay work
 * until a bitmap is on screen. The index of each pageQuestions entry is shared with the overlay
 * icons, selectedImageQuestionIndex and relatedListByImageStep.
 */
package com.galtetix.launcher.ui.work;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.reflect.TypeToken;
import com.jyeoo.api.JyeooNative;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.ActWebViewBase;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.AddNoteRequest;
import com.galtetix.launcher.bean.ImageResultsModel;
import com.galtetix.launcher.bean.ImageResultsModel.ImageResultsBean.ResultBean;
import com.galtetix.launcher.bean.MessageBean;
import com.galtetix.launcher.bean.OcrMark;
import com.galtetix.launcher.bean.PointListBean;
import com.galtetix.launcher.bean.QuesBean;
import com.galtetix.launcher.bean.QuestionDetailBean;
import com.galtetix.launcher.databinding.ActivityWorkPreviewNewBinding;
import com.galtetix.launcher.databinding.ItemWorkPreviewNewSidePanelBinding;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.ui.ai.AIMathSolutionResultActivity;
import com.galtetix.launcher.ui.ai.constBean.AISolutionDetailBean;
import com.galtetix.launcher.ui.aiStudy.TestReportActivity;
import com.galtetix.launcher.ui.point.XyPointVideoActivity;
import com.galtetix.launcher.ui.work.adapter.WorkPreviewRelatedQuesAdapter;
import com.galtetix.launcher.ui.work.bean.GetCorrectDetailNewBean;
import com.galtetix.launcher.ui.work.bean.GetCorrectDetailNewBean.OcrResultBean;
import com.galtetix.launcher.ui.work.bean.HomeworkCorrectSubmitBean;
import com.galtetix.launcher.ui.work.bean.PollCorrectResultBean;
import com.galtetix.launcher.ui.work.bean.PollCorrectResultBean.QuestionBean;
import com.galtetix.launcher.ui.work.bean.UploadBean;
import com.galtetix.launcher.ui.work.util.GetCorrectDetailNewDisplayHelper;
import com.galtetix.launcher.ui.work.util.PollCorrectResultDisplayHelper;
import com.galtetix.launcher.ui.work.util.WorkPreviewCorrectionHtmlBuilder;
import com.galtetix.launcher.util.ApiHelper;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.ClickUtils;
import com.galtetix.launcher.util.DataPointListOfPointVideo;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.GsonUtil;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.HuaweiObsUploader;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.UIThreadExecutor;
import com.galtetix.launcher.widget.CorrectParsingPaperOverlayView;
import com.galtetix.launcher.widget.ZoomImageNewView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WorkPreviewNewActivity extends ActWebViewBase {

    /**
     * Boolean extra. The camera flow is used only when this is true and the pending JSON parses to
     * a bean with at least one image. Otherwise onCreate falls back to the assignment-id path.
     */
    public static final String EXTRA_FROM_CAMERA_CORRECT = "fromCameraCorrect";
    public static final String EXTRA_PENDING_SUBMIT_JSON = "pendingSubmitJson";
    /**
     * Server pixel size of the merged image, read as either a Number or a numeric String. When it
     * is missing or not positive, the size of the decoded bitmap is used instead, so the overlay's
     * coordinate space follows whatever Glide produced.
     */
    public static final String EXTRA_MERGED_W = "mergedW";
    public static final String EXTRA_MERGED_H = "mergedH";

    /** OCR 归一化坐标系边长（默认映射尺寸） */
    private static final int OCR_NORMALIZED_COORD_SPACE = 1;

    /** 主图 Glide 最大解码边长（像素） */
    private static final int GLIDE_MAX_DECODE_SIDE_PX = 2048;

    /** 进入预览后是否正在轮询企提批改结果 */
    private boolean qietiPollActive;
    /**
     * Each poll scheduled while pollElapsedMs is below this uses pollIntervalBeforeMs, and each
     * later one uses pollIntervalAfterMs. The elapsed count is the sum of the scheduled intervals,
     * not wall-clock time, so request latency and the initial delay are not counted.
     */
    private static final long POLL_PHASE_SWITCH_MS = 30_000L;
    /** 首次进入 POLL 后不立即 poll，等待解析纸 overlay / 首屏稳定 */
    private static final long INITIAL_QIETI_POLL_DELAY_MS = 5_000L;
    /**
     * Starting value for both phase intervals. resetPollTimingState restores it, and any poll
     * response that carries positive interval seconds replaces it.
     */
    private static final long DEFAULT_POLL_INTERVAL_MS = 2000L;

    /**
     * Uses the main looper, so the poll runnable and the UI state it touches run on the UI thread.
     * cancelQietiPoll removes any pending post of the runnable from this handler.
     */
    private final Handler qietiPollHandler = new Handler(Looper.getMainLooper());
    /**
     * Each post sends exactly one request. The response path decides whether to post again, so
     * there is at most one pending poll at a time as long as every post is preceded by
     * cancelQietiPoll. The runnable does nothing once the activity is finishing or destroyed, or
     * before an assignment id exists.
     */
    private final Runnable qietiPollRunnable = () -> {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(this.schoolAssignmentStudentId)) {
            return;
        }
        pollCorrectResult();
    };

    /**
     * Starts as the raw extra, is then recomputed from the parsed bean, and is cleared once the
     * submit succeeds. After that, all later logic goes through the assignment-id path.
     */
    private boolean fromCameraPendingSubmit;
    private HomeworkCorrectSubmitBean pendingSubmitBean;
    /**
     * Set once the side panel has been shown, or once the detail says no polling is needed. While
     * it is false during polling, the panel stays hidden and overlay taps only move the highlight
     * without opening a question.
     */
    private boolean hasPresentedSidePanel;
    /**
     * Makes automatic selection of the first graded question a one-time action per activity
     * instance.
     */
    private boolean didAutoSelectFirstCorrectedQuestion;
    /**
     * When true, the WebView's page-finished hook injects a script that hides the knowledge-point
     * video card. It is set when the rendered question has no point list, and always for OCR-only
     * rendering.
     */
    private boolean shouldHidePointVideoModule;

    private ActivityWorkPreviewNewBinding mViewBinding;
    private ItemWorkPreviewNewSidePanelBinding sidePanelBinding;
    /**
     * Key for the detail, poll and regrade requests, and also parsed as the numeric regrade
     * businessId. It comes from the extras or, in the camera flow, from the submit response.
     */
    private String schoolAssignmentStudentId;
    /**
     * URL the main image should show. It is overwritten only in specific cases: before the first
     * successful Glide load, or when the detail or submit response points at a different image
     * (query ignored).
     */
    private String imageUrl;
    /**
     * Only whether it is present matters here. It selects the reupload endpoint when the
     * submission itself has no id.
     */
    private String reuploadWorkId;
    /**
     * Normalized URL (query removed) of the image last handed to Glide. The Glide callbacks
     * compare their own URL against it and drop stale results, and a null value means nothing is
     * bound.
     */
    private String boundImageUrl;
    /** 合成图已由 Glide 加载并展示 */
    private boolean homeworkImageGlideLoaded;
    /** 主图已完成绑定/解码 */
    private boolean hasDisplayedCorrectDetail;
    /** 进行中的主图 Glide 加载目标 */
    private CustomTarget<Bitmap> homeworkBitmapTarget;
    /** 合成图服务器像素宽高（固定坐标系）；Bundle mergedW/mergedH，未下发则用解码边长 */
    private int decodedHomeworkBitmapW;
    /**
     * Height partner of decodedHomeworkBitmapW. Zero means unknown, and layout then waits for the
     * image fit instead of using an intrinsic size.
     */
    private int decodedHomeworkBitmapH;
    /** 主图加载完成后是否需要应用详情绑定（OCR 叠加等） */
    private boolean pendingApplyDetailBindings;
    /**
     * Sum of the intervals already scheduled in the current poll run. resetPollTimingState sets it
     * back to zero when a new run starts.
     */
    private long pollElapsedMs;
    private long pollIntervalBeforeMs = DEFAULT_POLL_INTERVAL_MS;
    private long pollIntervalAfterMs = DEFAULT_POLL_INTERVAL_MS;
    /**
     * Last non-empty resultVersion returned by a poll, sent back as lastVersion on the next
     * request. It is cleared whenever a new poll run starts from the detail.
     */
    private String pollLastResultVersion;
    /**
     * Every question seen across the polls of a run, keyed by pollQuestionKey. Later responses
     * that leave out questions therefore keep the earlier ones. Its size also counts toward the
     * completion check.
     */
    private final Map<String, QuestionBean> pollQuestionByKey = new HashMap<>();
    /**
     * Question ids with a regrade POST outstanding. A repeated tap on the same question is ignored
     * until the response or error callback removes the id.
     */
    private final Set<String> regradeRequestInFlight = new HashSet<>();
    /**
     * Defensive copy of the marks last applied. applyHomeworkDetailBindings reapplies them once
     * the image fit exists.
     */
    private List<OcrMark> lastHomeworkOcrMarks = Collections.emptyList();
    /** 首次轮询尚待在解析纸 overlay 就绪后启动 */
    private boolean initialQietiPollPending;
    /** 当前页企提题目列表（与 ZoomImage 图标一一对应） */
    private final List<OcrResultBean> pageQuestions = new ArrayList<>();
    /** 当前选中的题目序号（与 pageQuestions / 解析纸图标 index 同序） */
    private int selectedImageQuestionIndex = -1;
    /** 轮询 POLL_CORRECT_RESULT 得到的最新整页 imageResults（叠加全题框/角标与 pageQuestions 对齐） */
    private List<ImageResultsModel.ImageResultsBean> lastPollImageResults;
    /** imageStepIndex -> 相关题目列表（GET_QUESTION_DETAIL_BY_ID 返回） */
    private final Map<Integer, List<QuestionDetailBean.DataBean.RelatedQuesListBean>> relatedListByImageStep = new HashMap<>();
    /**
     * Cache of fetched question details keyed by the related question's quesId, so returning to a
     * carousel item skips the native fetch. bindSidePanelFromCorrectDetail clears it.
     */
    private final Map<String, QuesBean> quesBeanByJyeooId = new HashMap<>();
    /**
     * Ids the server has confirmed as in the wrong book during this session. noteExists fills it,
     * a successful noteAdd adds to it, and it drives the icon and the duplicate-add toast.
     */
    private final Set<String> quesIdsInWrongBook = new HashSet<>();
    /**
     * Horizontal carousel of the related questions for the selected page question. It tracks its
     * own selected position, which getQuesDetail compares before rendering.
     */
    private WorkPreviewRelatedQuesAdapter relatedAdapter;

    /**
     * Data of the latest successful detail response. Its isQietiNeedPoll decides whether polling
     * follows, and its trainingId is the first choice for the report.
     */
    private GetCorrectDetailNewBean.DataBean correctDetailData;
    /**
     * First image page of the detail. Its imageId filters poll data to this page and is sent with
     * question-detail requests.
     */
    private GetCorrectDetailNewBean.ImageListBean currentImagePage;
    private GetCorrectDetailNewBean lastCorrectDetail;
    /**
     * Question currently rendered in the WebView, or null when only OCR text is shown or the list
     * is empty. Both JavaScript entry points do nothing while it is null.
     */
    private QuesBean currentQuesForWeb;
    /**
     * Id of the related question on display, or empty when there is none. The wrong-book add and
     * the existence check both use it.
     */
    private String quesId = "";
    /**
     * correctResult of the page question opened last. noteAdd sends mark 1 only when this equals
     * 1, and 0 otherwise.
     */
    private int correctResult;
    /**
     * Crop image of the opened page question, sent as imgUrl when adding to the wrong book. It is
     * an empty string when the question has no crop.
     */
    private String cropUrl = "";
    private int relatedCarouselIndex;
    /**
     * Set by any valid overlay tap. Once it is true, automatic selection of the first graded
     * question no longer runs.
     */
    private boolean userHasSelectedQuestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is requested before setContentView so the layout is measured without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mViewBinding = ActivityWorkPreviewNewBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        sidePanelBinding = mViewBinding.sidePanelInclude;
        mViewBinding.topBar.setOnClickListener(v -> finish());
        mViewBinding.ivStudyReport.setOnClickListener(v -> openStudyReport());
        // Both init calls run before the extras are read. Either entry path may show the image or
        // hide the panel straight away, so listeners and the panel's initial hidden state must
        // already be in place.
        initSidePanel();
        initHomeworkImageInteraction();

        // pdata is the inherited extras field. The Glide callback reads it again later for the
        // merged size.
        pdata = getIntent().getExtras();
        if (pdata != null && pdata.containsKey("schoolAssignmentStudentId")) {
            schoolAssignmentStudentId = getIntent().getStringExtra("schoolAssignmentStudentId");
        }
        if (pdata != null && pdata.containsKey("imageUrl")) {
            imageUrl = getIntent().getStringExtra("imageUrl");
        }
        if (pdata != null && pdata.containsKey("workId")) {
            reuploadWorkId = getIntent().getStringExtra("workId");
        }
        if (pdata != null) {
            // An absent or unparsable value gives 0. With a zero size,
            // configureParsingPaperOverlayAfterLayout waits for the image fit instead of using an
            // intrinsic size.
            decodedHomeworkBitmapW = readIntExtraCompat(pdata, EXTRA_MERGED_W);
            decodedHomeworkBitmapH = readIntExtraCompat(pdata, EXTRA_MERGED_H);
        }
        fromCameraPendingSubmit = pdata != null && pdata.getBoolean(EXTRA_FROM_CAMERA_CORRECT, false);
        String pendingJson = pdata != null ? pdata.getString(EXTRA_PENDING_SUBMIT_JSON) : null;
        if (fromCameraPendingSubmit && !StringHelper.IsNullString(pendingJson)) {
            try {
                // A parse failure is only logged. pendingSubmitBean then stays null, and the
                // recomputation below turns the camera flow off.
                pendingSubmitBean = GsonUtils.fromJson(pendingJson, HomeworkCorrectSubmitBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Recomputed from the parsed bean. For example, the flag is true but the JSON is
        // malformed, or it has an empty images list: the result is false, and the activity needs
        // schoolAssignmentStudentId or it closes.
        fromCameraPendingSubmit = pendingSubmitBean != null
                && pendingSubmitBean.getImages() != null
                && !pendingSubmitBean.getImages().isEmpty();
        if (!fromCameraPendingSubmit && TextUtils.isEmpty(schoolAssignmentStudentId)) {
            ShowToast("参数错误");
            finish();
            return;
        }
        // The loading animation stays up until an overlay is ready, the side panel appears or a
        // failure dismisses it.
        showPagLoading();
        AppUtils.loadPag(this, mViewBinding.pagLoading, "under_correction_loading.pag", 0, null);
        // The camera flow hides the panel, shows the merged image at once and submits in parallel.
        // The other path has nothing to show before the detail arrives.
        if (fromCameraPendingSubmit) {
            hideSidePanel();
            preloadCameraSubmitPreviewImage();
            postHomeworkCorrectSubmit(pendingSubmitBean);
        } else {
            getCorrectDetail();
        }
    }

    /** 拍照流 POST 提交前先展示合成图，再发 submit */
    private void preloadCameraSubmitPreviewImage() {
        // An explicit imageUrl extra wins. Otherwise the merged image chosen from the submission
        // is used, and with neither nothing is shown until the detail arrives.
        if (StringHelper.IsNullString(imageUrl)) {
            HomeworkCorrectSubmitBean.ImageItem merged = findMergedImageItem(pendingSubmitBean);
            if (merged != null && !StringHelper.IsNullString(merged.getImageUrl())) {
                imageUrl = merged.getImageUrl();
            }
        }
        if (StringHelper.IsNullString(imageUrl)) {
            return;
        }
        // false: the detail needed for overlay bindings does not exist yet. When the detail later
        // calls loadHomeworkImage with true for the same URL while this load runs, only the
        // pending flag is set.
        loadHomeworkImage(imageUrl, false);
    }

    /**
     * Returns the first non-null item with isComplete == 1, otherwise the last non-null item. For
     * example, items [A(0), null, C(0)] give C. The result is null when the list is missing or
     * holds only nulls.
     */
    private static HomeworkCorrectSubmitBean.ImageItem findMergedImageItem(
            HomeworkCorrectSubmitBean bean) {
        if (bean == null || bean.getImages() == null) {
            return null;
        }
        HomeworkCorrectSubmitBean.ImageItem fallback = null;
        for (HomeworkCorrectSubmitBean.ImageItem item : bean.getImages()) {
            if (item == null) {
                continue;
            }
            if (item.getIsComplete() != null && item.getIsComplete() == 1) {
                return item;
            }
            fallback = item;
        }
        return fallback;
    }

    private void postHomeworkCorrectSubmit(HomeworkCorrectSubmitBean bean) {
        // The upload endpoint is used only when the bean has no id and no workId extra was given.
        // A bean id or a workId selects the reupload endpoint.
        String url = StringHelper.IsNullString(bean.getId())
                ? (StringHelper.IsNullString(reuploadWorkId)
                ? UrlUtil.HOMEWORK_CORRECT_IMG_UPLOAD
                : UrlUtil.HOMEWORK_CORRECT_IMG_REUPLOAD)
                : UrlUtil.HOMEWORK_CORRECT_IMG_REUPLOAD;
        OkGoUtils.postJson(url, GsonUtils.toJson(bean), HeadUtils.ProductionHeader(),
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // A logged-out body is left to the inherited loginOut, and only the
                        // loading animation is cleared here.
                        if (loginOut(body)) {
                            runOnUiThread(() -> dismissLoading());
                            return;
                        }
                        // Skips the UI work when the activity has gone while the request was in
                        // flight.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        LogUtil.e("WorkPreviewNew homework submit: " + body);
                        try {
                            MessageBean<UploadBean> result = GsonUtils.fromJson(body,
                                    new TypeToken<MessageBean<UploadBean>>() {
                                    }.getType());
                            runOnUiThread(() -> handleHomeworkSubmitResponse(result, body));
                        } catch (Exception e) {
                            // A body that does not parse as the expected wrapper ends the session:
                            // toast, then finish.
                            e.printStackTrace();
                            runOnUiThread(() -> {
                                dismissLoading();
                                ShowToast(getString(R.string.server_side_exception));
                                finish();
                            });
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure here closes the activity, because without a submit
                        // result there is no assignment to show.
                        runOnUiThread(() -> {
                            dismissLoading();
                            ShowToast(getResources().getString(R.string.network_disconnect));
                            finish();
                        });
                    }
                });
    }

    /**
     * Runs on the UI thread. It needs code 200 and non-null data, and otherwise shows the server
     * message, or a generic one, and finishes.
     */
    private void handleHomeworkSubmitResponse(MessageBean<UploadBean> result, String body) {
        if (result == null || result.getCode() != 200 || result.getData() == null) {
            dismissLoading();
            String msg = result != null && !TextUtils.isEmpty(result.getMsg())
                    ? result.getMsg()
                    : getString(R.string.server_side_exception);
            ShowToast(msg);
            finish();
            return;
        }
        // Clearing the pending state makes the rest of the session behave like the assignment-id
        // path.
        fromCameraPendingSubmit = false;
        pendingSubmitBean = null;
        UploadBean data = result.getData();
        schoolAssignmentStudentId = data.getSchoolAssignmentStudentId();
        // The submit must return an assignment id, since the detail, poll and regrade requests are
        // all keyed by it.
        if (TextUtils.isEmpty(schoolAssignmentStudentId)) {
            dismissLoading();
            ShowToast(getString(R.string.server_side_exception));
            finish();
            return;
        }
        String mergedUrl = findMergedImageUrl(data);
        // Switches to the server's merged image only when no Glide image has loaded yet and the
        // URL differs, ignoring the query, from both the bound and the current URL. Resetting
        // hasDisplayedCorrectDetail makes the detail path load it.
        if (!StringHelper.IsNullString(mergedUrl) && !homeworkImageGlideLoaded
                && !isSameHomeworkImage(mergedUrl, boundImageUrl)
                && !isSameHomeworkImage(mergedUrl, imageUrl)) {
            hasDisplayedCorrectDetail = false;
            imageUrl = mergedUrl;
        }
        getCorrectDetail();
    }

    /**
     * Expects non-null data. Returns the original image URL of the first complete record that has
     * one, or null when there is none.
     */
    private static String findMergedImageUrl(UploadBean data) {
        if (data.getImageTrainingRecords() == null) {
            return null;
        }
        for (UploadBean.ImageTrainingRecordBean item : data.getImageTrainingRecords()) {
            if (item != null && item.getIsComplete() == 1
                    && !StringHelper.IsNullString(item.getOrigionImageUrl())) {
                return item.getOrigionImageUrl();
            }
        }
        return null;
    }

    private void showPagLoading() {
        mViewBinding.pagLoading.setVisibility(View.VISIBLE);
        // play() is called only when a composition is already set. Before loadPag supplies one,
        // the view is just made visible.
        if (mViewBinding.pagLoading.getComposition() != null) {
            mViewBinding.pagLoading.play();
        }
    }

    private void initSidePanel() {
        hideSidePanel();
        // Taps do nothing when no related question is shown. A question already known to be in the
        // wrong book only gets a toast, so it is never added twice from this session.
        sidePanelBinding.ivAddWrongBook.setOnClickListener(v -> {
            if (StringHelper.IsNullString(quesId)) {
                return;
            }
            if (quesIdsInWrongBook.contains(quesId)) {
                ShowToast(getString(R.string.work_analysis_already_in_wrong_book));
                return;
            }
            noteAdd();
        });

        sidePanelBinding.rvSteps.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        sidePanelBinding.rvSteps.setNestedScrollingEnabled(false);
        relatedAdapter = new WorkPreviewRelatedQuesAdapter();
        sidePanelBinding.rvSteps.setAdapter(relatedAdapter);
        relatedAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The click goes through only when isMultiClickClick returns true, which throttles
            // rapid repeats. Tapping the item that is already selected is ignored as well.
            if (!ClickUtils.isMultiClickClick()) {
                return;
            }
            if (position == relatedAdapter.getSelectedPosition()) {
                return;
            }
            openRelatedQuestion(position);
        });

        // The WebView is set up once here. The detail HTML is loaded into it later by the render
        // methods.
        initSideWebView();
        bindSideLoadingGif();
    }

    private void bindSideLoadingGif() {
        Glide.with(this)
                .asGif()
                .load(R.drawable.ai_question_loading)
                .into(sidePanelBinding.vSideLoadingPlaceholder);
    }

    private void initHomeworkImageInteraction() {
        ZoomImageNewView zoomImageNew = mViewBinding.mainImageInclude.zoomImageNew;
        CorrectParsingPaperOverlayView overlay =
                mViewBinding.mainImageInclude.parsingPaperOverlay;

        // The overlay host is paired with the zoom view, and pinch gestures on the overlay are
        // passed to the zoom view. The boxes drawn on top therefore follow the image's zoom and
        // pan.
        zoomImageNew.setImageOverlayPartner(mViewBinding.mainImageInclude.zoomImageOverlayHost);
        overlay.setPinchZoomDelegate(zoomImageNew);

        // Taps outside the mapped drawable bounds are ignored. Inside, the coordinates are made
        // relative to the bounds' top-left before reaching the overlay. For example, bounds left
        // 100, top 50 and a tap at (300, 250) give (200, 200).
        zoomImageNew.setOnImageSingleTapListener((imageX, imageY) -> {
            RectF fit = new RectF();
            zoomImageNew.getMappedDrawableBounds(fit);
            if (!fit.contains(imageX, imageY)) {
                return;
            }
            overlay.handleTap(imageX - fit.left, imageY - fit.top);
        });

        // Indexes outside pageQuestions are ignored. During polling the selection always moves the
        // highlight, but the side panel question opens only once the panel has been presented.
        // Outside polling the question always opens.
        overlay.setOnUserSelectQuestionIndexListener(index -> {
            if (index < 0 || index >= pageQuestions.size()) {
                return;
            }
            if (qietiPollActive) {
                userHasSelectedQuestion = true;
                selectedImageQuestionIndex = index;
                syncParsingPaperHighlightFromStep();
                if (hasPresentedSidePanel) {
                    openImageQuestion(index);
                }
                return;
            }
            userHasSelectedQuestion = true;
            openImageQuestion(index);
        });
        // The overlay supplies the question id. requestRegradeQuestion drops the request when
        // there is no id or one is already in flight.
        overlay.setOnRegradeQuestionListener((index, questionId) -> requestRegradeQuestion(questionId));
    }

    /**
     * 按企提 OCR 详情配置解析纸 overlay。
     */
    private void configureParsingPaperOverlayFromQieti(
            GetCorrectDetailNewBean.ImageListBean imageListBean) {
        configureParsingPaperOverlayAfterLayout(
                imageListBean,
                true,
                decodedHomeworkBitmapW,
                decodedHomeworkBitmapH);
    }

    /**
     * Rebuilds pageQuestions from the detail with the non-Qieti ordering, applies that page's
     * marks, and reconfigures the overlay once the layout is ready. It runs only when the image is
     * already on screen and no polling follows.
     */
    private void applyFinalOcrDetailRender(GetCorrectDetailNewBean.ImageListBean imageListBean) {
        pageQuestions.clear();
        pageQuestions.addAll(GetCorrectDetailNewDisplayHelper.ocrResultsOrdered(imageListBean, false));
        List<OcrMark> marks = GetCorrectDetailNewDisplayHelper.extractMarks(imageListBean, false);
        applyHomeworkOcrMarks(marks, imageListBean, false);
        configureParsingPaperOverlayAfterLayout(imageListBean, false,
                decodedHomeworkBitmapW, decodedHomeworkBitmapH);
    }

    /**
     * 将 pageQuestions 的状态合并进叠加框结果列表。
     *
     * @param overwriteGrading true 时用 pageQuestions 的批改状态覆盖；false 时（结果来自轮询 imageResults）
     *                         仅合并 ready
     */
    private void mergePageQuestionStatusIntoOverlay(
            List<ImageResultsModel.ImageResultsBean.ResultBean> results,
            boolean overwriteGrading) {
        // Each overlay result is matched to a page question by questionId, or else by the same
        // list position. For example, result 2 with no id takes pageQuestions[2] and also takes
        // that question's id. ready is always copied. The grading fields are copied only when
        // overwriteGrading is true. Accumulated poll state is applied last, so it overrides both.
        Map<String, OcrResultBean> byQuestionId = new HashMap<>();
        for (OcrResultBean pageQ : pageQuestions) {
            if (pageQ != null && !StringHelper.IsNullString(pageQ.getQuestionId())) {
                byQuestionId.put(pageQ.getQuestionId(), pageQ);
            }
        }
        for (int i = 0; i < results.size(); i++) {
            ImageResultsModel.ImageResultsBean.ResultBean res = results.get(i);
            if (res == null) {
                continue;
            }
            OcrResultBean pageQ = null;
            if (!StringHelper.IsNullString(res.getQuestionId())) {
                pageQ = byQuestionId.get(res.getQuestionId());
            }
            if (pageQ == null && i < pageQuestions.size()) {
                pageQ = pageQuestions.get(i);
            }
            if (pageQ == null) {
                continue;
            }
            if (StringHelper.IsNullString(res.getQuestionId())
                    && !StringHelper.IsNullString(pageQ.getQuestionId())) {
                res.setQuestionId(pageQ.getQuestionId());
            }
            res.setReady(pageQ.isReady());
            if (overwriteGrading) {
                res.setCorrectResult(pageQ.getCorrectResult());
                res.setProcessStatus(pageQ.getProcessStatus());
                res.setGradeStatus(pageQ.getGradeStatus());
                res.setCanRegrade(pageQ.getCanRegrade());
            }
        }
        if (qietiPollActive) {
            String pageImageId = currentPageImageId();
            mergePollStatusFromAccumulatedPoll(results, pageImageId);
        }
    }

    /**
     * 用轮询累积的当前页题目状态补入叠加框结果（按 questionId / ocrQuestionId / seqId 匹配）。
     */
    private void mergePollStatusFromAccumulatedPoll(
            List<ImageResultsModel.ImageResultsBean.ResultBean> results,
            String pageImageId) {
        // Only poll questions whose imageId matches the page are used, or all of them when the
        // page id is empty. The literal "<null>" ocrQuestionId is treated as missing. Sorting by
        // seqId makes the position fallback follow the numbering of the questions.
        if (pollQuestionByKey.isEmpty()) {
            return;
        }
        List<QuestionBean> pageQuestionSnapshot = new ArrayList<>();
        Map<String, QuestionBean> byQuestionId = new HashMap<>();
        Map<String, QuestionBean> byOcrQuestionId = new HashMap<>();
        for (QuestionBean pollQ : pollQuestionByKey.values()) {
            if (pollQ == null) {
                continue;
            }
            if (!StringHelper.IsNullString(pageImageId)
                    && !pageImageId.equals(pollQ.getImageId())) {
                continue;
            }
            pageQuestionSnapshot.add(pollQ);
            if (!StringHelper.IsNullString(pollQ.getQuestionId())) {
                byQuestionId.put(pollQ.getQuestionId(), pollQ);
            }
            if (!StringHelper.IsNullString(pollQ.getOcrQuestionId())
                    && !"<null>".equals(pollQ.getOcrQuestionId())) {
                byOcrQuestionId.put(pollQ.getOcrQuestionId(), pollQ);
            }
        }
        if (pageQuestionSnapshot.isEmpty()) {
            return;
        }
        Collections.sort(pageQuestionSnapshot, (a, b) -> Integer.compare(a.getSeqId(), b.getSeqId()));
        for (int i = 0; i < results.size(); i++) {
            ImageResultsModel.ImageResultsBean.ResultBean res = results.get(i);
            if (res == null) {
                continue;
            }
            QuestionBean pollQ = findPollQuestionForOverlay(
                    res, i, byQuestionId, byOcrQuestionId, pageQuestionSnapshot);
            if (pollQ == null) {
                continue;
            }
            applyPollStatusToOverlayQuestion(res, pollQ);
        }
    }

    /**
     * Matching order: the result's questionId against poll questionIds, then against poll
     * ocrQuestionIds, then seqId == index + base, then the snapshot position. For example, seqIds
     * [1, 2, 3] and index 0 give base 1, which matches seqId 1. The caller guarantees a non-empty
     * snapshot.
     */
    private static QuestionBean findPollQuestionForOverlay(
            ImageResultsModel.ImageResultsBean.ResultBean res,
            int index,
            Map<String, QuestionBean> byQuestionId,
            Map<String, QuestionBean> byOcrQuestionId,
            List<QuestionBean> pageQuestionSnapshot) {
        if (!StringHelper.IsNullString(res.getQuestionId())) {
            QuestionBean pollQ = byQuestionId.get(res.getQuestionId());
            if (pollQ != null) {
                return pollQ;
            }
            pollQ = byOcrQuestionId.get(res.getQuestionId());
            if (pollQ != null) {
                return pollQ;
            }
        }
        // The lowest seqId in the sorted snapshot tells whether numbering starts at 0 or 1.
        int seqBase = pageQuestionSnapshot.get(0).getSeqId() <= 0 ? 0 : 1;
        for (QuestionBean pollQ : pageQuestionSnapshot) {
            // seqId 既可能是 OCR 0-based(0,1,2...)，也可能是 1-based；按提交顺序 index 匹配兼容两种
            if (pollQ.getSeqId() == index + seqBase) {
                return pollQ;
            }
        }
        // The last resort is pairing by sorted position, and it returns null when the overlay has
        // more results than the poll has questions for the page.
        return index < pageQuestionSnapshot.size() ? pageQuestionSnapshot.get(index) : null;
    }

    /**
     * Status fields are always overwritten. correctResult is copied only when positive, so an
     * ungraded 0 in a poll never erases a result that is already shown. A missing questionId is
     * filled in from the poll.
     */
    private static void applyPollStatusToOverlayQuestion(
            ImageResultsModel.ImageResultsBean.ResultBean res,
            QuestionBean pollQ) {
        res.setReady(pollQ.isReady());
        res.setProcessStatus(pollQ.getProcessStatus());
        res.setGradeStatus(pollQ.getGradeStatus());
        res.setCanRegrade(pollQ.getCanRegrade());
        if (pollQ.getCorrectResult() > 0) {
            res.setCorrectResult(pollQ.getCorrectResult());
        }
        if (StringHelper.IsNullString(res.getQuestionId())
                && !StringHelper.IsNullString(pollQ.getQuestionId())) {
            res.setQuestionId(pollQ.getQuestionId());
        }
    }

    /**
     * Applies the same status rules to a side panel question. Crop URL and question text are
     * replaced only when the poll carries non-empty values.
     */
    private static void applyPollStatusToPageQuestion(
            OcrResultBean target,
            QuestionBean source) {
        target.setReady(source.isReady());
        target.setProcessStatus(source.getProcessStatus());
        target.setGradeStatus(source.getGradeStatus());
        target.setCanRegrade(source.getCanRegrade());
        if (source.getCorrectResult() > 0) {
            target.setCorrectResult(source.getCorrectResult());
        }
        if (!StringHelper.IsNullString(source.getCropUrl())) {
            target.setCropUrl(source.getCropUrl());
        }
        if (!StringHelper.IsNullString(source.getQuestionText())) {
            target.setQuestionText(source.getQuestionText());
        }
    }

    private boolean useQietiOcrDetailSource() {
        return GetCorrectDetailNewDisplayHelper.usesQietiOcrDetail(correctDetailData, currentImagePage);
    }

    private void configureParsingPaperOverlay(GetCorrectDetailNewBean.ImageListBean imageListBean) {
        configureParsingPaperOverlay(
                imageListBean,
                useQietiOcrDetailSource(),
                decodedHomeworkBitmapW,
                decodedHomeworkBitmapH);
    }

    /**
     * Results come from the first source that is non-empty: the poll's whole-page imageResults for
     * this page while polling, then the detail's OCR list, then the accumulated poll questions.
     * The page's status is merged in, and the coordinate space comes from the same source as the
     * results.
     */
    private void configureParsingPaperOverlay(
            GetCorrectDetailNewBean.ImageListBean imageListBean,
            boolean useQietiOcrDetail,
            int decodedBitmapW,
            int decodedBitmapH) {
        // A page counts as graded by Qieti when the detail says so, or during polling when the
        // page already carries Qieti OCR content.
        boolean hasQietiOverlay = useQietiOcrDetail
                || (qietiPollActive && GetCorrectDetailNewDisplayHelper.hasQietiOcrDetailContent(
                imageListBean));
        List<ResultBean> results = Collections.emptyList();
        boolean fromPollImageResults = false;
        if (qietiPollActive && lastPollImageResults != null) {
            String pageImageId = imageListBean != null
                    ? imageListBean.getImageId()
                    : currentPageImageId();
            results = PollCorrectResultDisplayHelper.ocrResultListFromImageResults(
                    lastPollImageResults, pageImageId);
            // Is true only when the poll actually supplied results for this page. It also selects
            // the mapping-size source and turns off the grading overwrite below.
            fromPollImageResults = !results.isEmpty();
        }
        if (results.isEmpty()) {
            results = GetCorrectDetailNewDisplayHelper.extractOcrResultList(
                    imageListBean, hasQietiOverlay);
        }
        if (results.isEmpty() && qietiPollActive) {
            results = PollCorrectResultDisplayHelper.toOcrResultList(
                    pollQuestionsForImage(currentPageImageId()));
        }
        // Poll image results already carry fresh grading, so only ready is merged into them.
        // Detail or fallback results take the page questions' full grading state.
        mergePageQuestionStatusIntoOverlay(results, !fromPollImageResults);

        float mapW;
        float mapH;
        if (fromPollImageResults) {
            String imageId = imageListBean != null ? imageListBean.getImageId() : currentPageImageId();
            float[] size = PollCorrectResultDisplayHelper.ocrMappingSizeFromImageResults(
                    lastPollImageResults, imageId, decodedBitmapW, decodedBitmapH);
            // A non-positive mapping size falls back to 1, so the overlay never divides by zero.
            mapW = size[0] > 0 ? size[0] : 1f;
            mapH = size[1] > 0 ? size[1] : 1f;
        } else {
            float[] size = GetCorrectDetailNewDisplayHelper.ocrMappingSize(
                    imageListBean, decodedBitmapW, decodedBitmapH, results, hasQietiOverlay);
            mapW = size[0] > 0 ? size[0] : 1f;
            mapH = size[1] > 0 ? size[1] : 1f;
        }

        CorrectParsingPaperOverlayView overlay =
                mViewBinding.mainImageInclude.parsingPaperOverlay;
        // Refreshing keeps the current highlight while a question is selected or highlighted.
        // configure is used only for a first setup with no selection.
        if (selectedImageQuestionIndex >= 0 || overlay.getHighlightedIndex() >= 0) {
            overlay.refreshQuestions(mapW, mapH, results);
        } else {
            overlay.configure(mapW, mapH, results);
        }
        overlay.setQietiGradingMode(hasQietiOverlay || qietiPollActive);
        overlay.setShowsProcessingBadge(hasQietiOverlay || qietiPollActive);
        // Posted so the highlight is re-synced after the overlay has taken the new question list.
        // The overlay's index for the selected question may have changed.
        overlay.post(this::syncParsingPaperHighlightFromStep);
        // The initial poll is armed only once there are boxes to show.
        // scheduleInitialQietiPollAfterOverlayReady ignores repeated posts after the first.
        if (qietiPollActive && initialQietiPollPending && !results.isEmpty()) {
            overlay.post(this::scheduleInitialQietiPollAfterOverlayReady);
        }
    }

    /**
     * Returns the accumulated poll questions for one page, or for all pages when the id is empty,
     * sorted by seqId.
     */
    private List<QuestionBean> pollQuestionsForImage(String pageImageId) {
        List<QuestionBean> pageList = new ArrayList<>();
        for (QuestionBean pollQ : pollQuestionByKey.values()) {
            if (pollQ == null) {
                continue;
            }
            if (!StringHelper.IsNullString(pageImageId)
                    && !pageImageId.equals(pollQ.getImageId())) {
                continue;
            }
            pageList.add(pollQ);
        }
        Collections.sort(pageList, (a, b) -> Integer.compare(a.getSeqId(), b.getSeqId()));
        return pageList;
    }

    /** 优先取轮询整页 imageResults 的标记，没有时用累积题目列表 */
    private List<OcrMark> extractAccumulatedPollMarks(String pageImageId) {
        // Returns the marks from the whole-page imageResults when there are any, and otherwise
        // rebuilds them from the accumulated questions for the page.
        List<OcrMark> marks = PollCorrectResultDisplayHelper.extractMarksFromImageResults(
                lastPollImageResults, pageImageId);
        if (!marks.isEmpty()) {
            return marks;
        }
        return PollCorrectResultDisplayHelper.extractMarksFromQuestions(
                pollQuestionsForImage(pageImageId), pageImageId);
    }

    /**
     * Does nothing before a detail page exists. Otherwise the overlay is rebuilt from the current
     * page after layout, with the Qieti setting derived from the current detail.
     */
    private void applyPollOverlayUpdate() {
        GetCorrectDetailNewBean.ImageListBean imageListBean = currentImagePage;
        if (imageListBean == null) {
            return;
        }
        boolean useQietiOverlay = useQietiOcrDetailSource();
        configureParsingPaperOverlayAfterLayout(imageListBean, useQietiOverlay,
                decodedHomeworkBitmapW, decodedHomeworkBitmapH);
    }

    /**
     * 使用企提 OCR 详情时按当前页重配解析纸叠加。
     */
    private void applyQietiOverlayRender() {
        // Does nothing unless the detail uses Qieti OCR and a page exists. The overlay is always
        // configured in Qieti mode here.
        if (!useQietiOcrDetailSource()) {
            return;
        }
        GetCorrectDetailNewBean.ImageListBean imageListBean = currentImagePage;
        if (imageListBean == null) {
            return;
        }
        configureParsingPaperOverlayAfterLayout(imageListBean, true,
                decodedHomeworkBitmapW, decodedHomeworkBitmapH);
    }

    /**
     * Used when polling follows and the image is already shown. With Qieti content, the overlay is
     * configured first, and both the loading dismissal and the initial poll are posted behind it
     * on the overlay's queue.
     */
    private void applyInitialPollOverlayAndDismissLoading() {
        if (!useQietiOcrDetailSource() && !GetCorrectDetailNewDisplayHelper.hasQietiOcrDetailContent(currentImagePage)) {
            dismissLoading();
            // Without Qieti OCR content there is no overlay to wait for, so the initial poll is
            // armed on the next pass, after the poll state is set. It still only fires if polling
            // is active and pending.
            mViewBinding.mainImageInclude.parsingPaperOverlay.post(
                    this::scheduleInitialQietiPollAfterOverlayReady);
            return;
        }
        configureParsingPaperOverlayAfterLayout(currentImagePage, true,
                decodedHomeworkBitmapW, decodedHomeworkBitmapH);
        mViewBinding.mainImageInclude.parsingPaperOverlay.post(this::dismissLoading);
        mViewBinding.mainImageInclude.parsingPaperOverlay.post(
                this::scheduleInitialQietiPollAfterOverlayReady);
    }

    /**
     * Runs the overlay setup at once when the image fit already has bounds. With a known server
     * size it waits for layout using that intrinsic size, and otherwise it waits for the image
     * fit.
     */
    private void configureParsingPaperOverlayAfterLayout(
            GetCorrectDetailNewBean.ImageListBean imageListBean,
            boolean useQietiOcrDetail,
            int decodedBitmapW,
            int decodedBitmapH) {
        ZoomImageNewView zoomImage =
                mViewBinding.mainImageInclude.zoomImageNew;
        View overlayHost =
                mViewBinding.mainImageInclude.zoomImageOverlayHost;
        Runnable configure = () -> {
            // If the host view still has no size, one more post retries. The retry runs the setup
            // without checking the size again.
            if (overlayHost.getWidth() <= 0 || overlayHost.getHeight() <= 0) {
                overlayHost.post(() -> configureParsingPaperOverlay(
                        imageListBean, useQietiOcrDetail, decodedBitmapW, decodedBitmapH));
                return;
            }
            configureParsingPaperOverlay(
                    imageListBean, useQietiOcrDetail, decodedBitmapW, decodedBitmapH);
        };
        RectF fit = new RectF();
        zoomImage.getMappedDrawableBounds(fit);
        if (!fit.isEmpty()) {
            configure.run();
            return;
        }
        if (decodedBitmapW > 0 && decodedBitmapH > 0) {
            zoomImage.runAfterLayoutWithIntrinsicSize(decodedBitmapW, decodedBitmapH, configure);
        } else {
            zoomImage.runAfterImageFitReady(configure);
        }
    }

    /**
     * Maps the selected page question to its overlay index. -1 clears the highlight.
     */
    private void syncParsingPaperHighlightFromStep() {
        CorrectParsingPaperOverlayView overlay =
                mViewBinding.mainImageInclude.parsingPaperOverlay;
        int idx = overlayIndexForPageQuestion(selectedImageQuestionIndex);
        if (idx < 0) {
            overlay.setHighlightIndex(-1, false);
            return;
        }
        overlay.setHighlightIndex(idx, false);
    }

    /**
     * Looks up the page question's id in the overlay, and otherwise uses the same index when the
     * overlay has that many boxes. For example, 5 page questions, 3 overlay boxes and index 4 with
     * no id match give -1.
     */
    private int overlayIndexForPageQuestion(int pageQuestionIndex) {
        if (pageQuestionIndex < 0 || pageQuestionIndex >= pageQuestions.size()) {
            return -1;
        }
        CorrectParsingPaperOverlayView overlay =
                mViewBinding.mainImageInclude.parsingPaperOverlay;
        OcrResultBean pageQuestion = pageQuestions.get(pageQuestionIndex);
        if (pageQuestion == null) {
            return -1;
        }
        String questionId = pageQuestion.getQuestionId();
        if (!StringHelper.IsNullString(questionId)) {
            int byId = overlay.indexOfQuestionId(questionId);
            if (byId >= 0) {
                return byId;
            }
        }
        return pageQuestionIndex < overlay.getQuestionCount() ? pageQuestionIndex : -1;
    }

    @Nullable
    private OcrResultBean getCurrentPageQuestion() {
        if (selectedImageQuestionIndex < 0 || selectedImageQuestionIndex >= pageQuestions.size()) {
            return null;
        }
        return pageQuestions.get(selectedImageQuestionIndex);
    }

    @Nullable
    private static String resolveApiQuestionId(@Nullable OcrResultBean pageQuestion) {
        if (pageQuestion == null) {
            return null;
        }
        return pageQuestion.getQuestionId();
    }

    @Nullable
    private String currentPageImageId() {
        return currentImagePage != null ? currentImagePage.getImageId() : null;
    }

    /**
     * wv is the inherited WebView field, so the base class's web handling applies to the side
     * panel's view. Setting a new WebViewClient replaces any client set in initWebView.
     */
    private void initSideWebView() {
        wv = sidePanelBinding.webView;
        initWebView(wv);
        wv.setBackgroundColor(0xffffffff);
        wv.getSettings().setTextZoom(150);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(final WebView view, String url) {
                super.onPageFinished(view, url);
                // The injected script stops early when the page already lists video items.
                // Otherwise it hides each card whose text, with whitespace removed, contains a
                // fixed label. Errors are swallowed inside the script.
                if (shouldHidePointVideoModule) {
                    view.loadUrl("javascript:(function(){try{var list=document.querySelectorAll('.video-list .video-item');if(list.length>0){return;}var cards=document.querySelectorAll('.card');for(var i=0;i<cards.length;i++){var t=(cards[i].innerText||'').replace(/\\s+/g,'');if(t.indexOf('知识点视频')!==-1){cards[i].style.display='none';}}}catch(e){}})()");
                }
            }
        });
    }

    private void hidePagLoading() {
        mViewBinding.pagLoading.stop();
        mViewBinding.pagLoading.setVisibility(View.INVISIBLE);
    }

    private void dismissLoadingIfOverlayReady() {
        // Only acts while the animation is visible. The dismissal is posted on the overlay so it
        // follows overlay work already queued.
        if (mViewBinding.pagLoading.getVisibility() != View.VISIBLE) {
            return;
        }
        mViewBinding.mainImageInclude.parsingPaperOverlay.post(this::dismissLoading);
    }

    private void dismissLoading() {
        hidePagLoading();
    }

    private void cancelQietiPoll() {
        qietiPollHandler.removeCallbacks(qietiPollRunnable);
    }

    private void scheduleInitialQietiPollAfterOverlayReady() {
        // One-shot per poll run: clearing initialQietiPollPending makes every later post return
        // early. The first request waits INITIAL_QIETI_POLL_DELAY_MS, and the cancel first ensures
        // only one pending runnable.
        if (!qietiPollActive || !initialQietiPollPending || isFinishing() || isDestroyed()) {
            return;
        }
        initialQietiPollPending = false;
        cancelQietiPoll();
        qietiPollHandler.postDelayed(qietiPollRunnable, INITIAL_QIETI_POLL_DELAY_MS);
    }

    /**
     * Called after bindCorrectDetailResult, so anything that method posted runs after the flags
     * set here. With no polling, the panel counts as presented. With polling, the per-run
     * accumulators are reset, the panel stays hidden unless already shown, and the first request
     * waits for the overlay to post the initial scheduler.
     */
    private void scheduleOrFinishQietiPoll(GetCorrectDetailNewBean.DataBean data) {
        if (!data.isQietiNeedPoll() || isFinishing() || isDestroyed()) {
            qietiPollActive = false;
            cancelQietiPoll();
            dismissLoading();
            hasPresentedSidePanel = true;
            return;
        }
        qietiPollActive = true;
        pollQuestionByKey.clear();
        lastPollImageResults = null;
        pollLastResultVersion = null;
        resetPollTimingState();
        if (!hasPresentedSidePanel) {
            hideSidePanel();
        }
        if (!GetCorrectDetailNewDisplayHelper.hasQietiOcrDetailContent(currentImagePage)) {
            showPagLoading();
        }
        cancelQietiPoll();
        initialQietiPollPending = true;
    }

    /**
     * A logout or an unparsable body stops polling. A network error keeps polling through
     * scheduleOrFinishPollAfterPollResult(null), which reuses the current intervals.
     */
    private void pollCorrectResult() {
        // POLL_CORRECT_RESULT 为 GET，参数放在 URL query
        String url = buildPollCorrectResultUrl();
        OkGoUtils.get(url, null, HeadUtils.ProductionHeader(),
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (loginOut(body)) {
                            runOnUiThread(() -> {
                                qietiPollActive = false;
                                cancelQietiPoll();
                                dismissLoading();
                            });
                            return;
                        }
                        try {
                            PollCorrectResultBean result = GsonUtils.fromJson(body, PollCorrectResultBean.class);
                            runOnUiThread(() -> handlePollCorrectResult(result));
                        } catch (Exception e) {
                            e.printStackTrace();
                            runOnUiThread(() -> {
                                qietiPollActive = false;
                                cancelQietiPoll();
                                dismissLoading();
                                ShowToast(getString(R.string.server_side_exception));
                            });
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        runOnUiThread(() -> scheduleOrFinishPollAfterPollResult(null));
                    }
                });
    }

    /**
     * The assignment id is appended as is. lastVersion is added, URL-encoded, only after a poll
     * has returned a version, so the first request of a run has no lastVersion.
     */
    private String buildPollCorrectResultUrl() {
        StringBuilder sb = new StringBuilder(UrlUtil.POLL_CORRECT_RESULT)
                .append("?schoolAssignmentStudentId=")
                .append(schoolAssignmentStudentId);
        if (!StringHelper.IsNullString(pollLastResultVersion)) {
            sb.append("&lastVersion=")
                    .append(StringHelper.URLEncoder(pollLastResultVersion, "UTF-8"));
        }
        return sb.toString();
    }

    /**
     * Responses that arrive after polling stopped, for example after a completed run triggered the
     * detail refetch, are ignored. A non-200 code or missing data schedules another attempt
     * without changing intervals or state.
     */
    private void handlePollCorrectResult(@Nullable PollCorrectResultBean result) {
        if (!qietiPollActive || isFinishing() || isDestroyed()) {
            return;
        }
        if (result == null || result.getCode() == null || result.getCode() != 200) {
            scheduleOrFinishPollAfterPollResult(null);
            return;
        }
        if (result.getData() == null) {
            scheduleOrFinishPollAfterPollResult(null);
            return;
        }
        // An empty version keeps the previous one, so the next request still sends the last known
        // lastVersion.
        if (!StringHelper.IsNullString(result.getData().getResultVersion())) {
            pollLastResultVersion = result.getData().getResultVersion();
        }
        bindPollResultUpdate(result.getData());
        scheduleOrFinishPollAfterPollResult(result.getData());
    }

    /**
     * 轮询成功：合并整页 imageResults → 重渲染解析纸全量打框；首次出现已批改题目时展示侧栏并自动选中。
     */
    private void bindPollResultUpdate(@NonNull PollCorrectResultBean.DataBean pollData) {
        // Order matters. Results and questions are merged into pageQuestions first, because the
        // overlay merge, the side panel check and auto-selection all read pageQuestions. An empty
        // imageResults keeps the previous whole-page results.
        String pageImageId = currentPageImageId();
        if (pollData.getImageResults() != null && !pollData.getImageResults().isEmpty()) {
            lastPollImageResults = pollData.getImageResults();
        }
        mergePollQuestionCount(pollData);
        mergePollQuestionsIntoPage(pollData, pageImageId);
        List<OcrMark> marks = extractAccumulatedPollMarks(pageImageId);
        // When the accumulated data has no marks, the marks from this response alone are used.
        if (marks.isEmpty()) {
            marks = PollCorrectResultDisplayHelper.extractMarks(pollData, pageImageId);
        }
        boolean useQietiOcrMapping = useQietiOcrDetailSource()
                || (qietiPollActive
                && GetCorrectDetailNewDisplayHelper.hasQietiOcrDetailContent(currentImagePage));
        applyHomeworkOcrMarks(marks, currentImagePage, useQietiOcrMapping);
        if (qietiPollActive || useQietiOcrDetailSource()) {
            applyPollOverlayUpdate();
            dismissLoadingIfOverlayReady();
        }
        presentSidePanelOnFirstCorrectedQuestionIfNeeded();
        autoSelectFirstCorrectedQuestionIfNeeded();
    }

    /**
     * Inserts or replaces each question by its key. A later response replaces an earlier entry
     * with the same key, and questions with no key are dropped.
     */
    private void mergePollQuestionCount(PollCorrectResultBean.DataBean pollData) {
        if (pollData.getQuestions() == null) {
            return;
        }
        for (QuestionBean q : pollData.getQuestions()) {
            if (q == null) {
                continue;
            }
            String key = pollQuestionKey(q);
            if (!StringHelper.IsNullString(key)) {
                pollQuestionByKey.put(key, q);
            }
        }
    }

    /**
     * Uses ocrQuestionId unless it is empty or "<null>", and otherwise questionId + "#" + cropUrl.
     * For example, qid "q7" with no crop gives "q7#". With neither id nor crop the result is null.
     */
    private static String pollQuestionKey(QuestionBean q) {
        if (q == null) {
            return null;
        }
        if (!StringHelper.IsNullString(q.getOcrQuestionId()) && !"<null>".equals(q.getOcrQuestionId())) {
            return q.getOcrQuestionId();
        }
        String qid = q.getQuestionId() == null ? "" : q.getQuestionId();
        String crop = q.getCropUrl() == null ? "" : q.getCropUrl();
        if (StringHelper.IsNullString(qid) && StringHelper.IsNullString(crop)) {
            return null;
        }
        return qid + "#" + crop;
    }

    /**
     * When the page has no questions yet, they are built straight from the poll. Otherwise each
     * page question is matched by questionId, then by ocrQuestionId, then by position, and takes
     * the poll status.
     */
    private void mergePollQuestionsIntoPage(PollCorrectResultBean.DataBean pollData, String pageImageId) {
        List<QuestionBean> pollQuestions = pollQuestionsForImage(pageImageId);
        // Falls back to this response's own questions for the page when nothing has accumulated
        // for it.
        if (pollQuestions.isEmpty()) {
            pollQuestions = PollCorrectResultDisplayHelper.questionsForImage(pollData, pageImageId);
        }
        if (pollQuestions.isEmpty()) {
            return;
        }
        if (pageQuestions.isEmpty()) {
            for (QuestionBean pollQ : pollQuestions) {
                if (pollQ != null) {
                    pageQuestions.add(fromPollQuestion(pollQ));
                }
            }
            return;
        }
        Map<String, QuestionBean> byQuestionId = new HashMap<>();
        Map<String, QuestionBean> byOcrQuestionId = new HashMap<>();
        for (QuestionBean pollQ : pollQuestions) {
            if (pollQ == null) {
                continue;
            }
            if (!StringHelper.IsNullString(pollQ.getQuestionId())) {
                byQuestionId.put(pollQ.getQuestionId(), pollQ);
            }
            if (!StringHelper.IsNullString(pollQ.getOcrQuestionId())
                    && !"<null>".equals(pollQ.getOcrQuestionId())) {
                byOcrQuestionId.put(pollQ.getOcrQuestionId(), pollQ);
            }
        }
        for (int i = 0; i < pageQuestions.size(); i++) {
            OcrResultBean pageQ = pageQuestions.get(i);
            if (pageQ == null) {
                continue;
            }
            QuestionBean pollQ = null;
            if (!StringHelper.IsNullString(pageQ.getQuestionId())) {
                pollQ = byQuestionId.get(pageQ.getQuestionId());
                if (pollQ == null) {
                    pollQ = byOcrQuestionId.get(pageQ.getQuestionId());
                }
            }
            if (pollQ == null && i < pollQuestions.size()) {
                pollQ = pollQuestions.get(i);
            }
            if (pollQ == null) {
                continue;
            }
            applyPollStatusToPageQuestion(pageQ, pollQ);
        }
    }

    /**
     * Builds a side panel question from a poll question, copying id, grading, crop, text and
     * status as they are.
     */
    private static OcrResultBean fromPollQuestion(QuestionBean pollQ) {
        OcrResultBean item = new OcrResultBean();
        item.setQuestionId(pollQ.getQuestionId());
        item.setCorrectResult(pollQ.getCorrectResult());
        item.setCropUrl(pollQ.getCropUrl());
        item.setQuestionText(pollQ.getQuestionText());
        item.setReady(pollQ.isReady());
        item.setProcessStatus(pollQ.getProcessStatus());
        item.setGradeStatus(pollQ.getGradeStatus());
        item.setCanRegrade(pollQ.getCanRegrade());
        return item;
    }

    /**
     * Requires both ids and an assignment id that parses as a long, and silently does nothing
     * otherwise. The in-flight set allows one request per question until a callback removes it.
     */
    private void requestRegradeQuestion(@Nullable String questionId) {
        if (TextUtils.isEmpty(schoolAssignmentStudentId) || TextUtils.isEmpty(questionId)) {
            return;
        }
        if (regradeRequestInFlight.contains(questionId)) {
            return;
        }
        long businessId;
        try {
            businessId = Long.parseLong(schoolAssignmentStudentId);
        } catch (NumberFormatException e) {
            return;
        }
        regradeRequestInFlight.add(questionId);
        try {
            org.json.JSONObject body = new org.json.JSONObject();
            body.put("businessId", businessId);
            body.put("questionId", questionId);
            OkGoUtils.postJson(UrlUtil.REGRADE_QUESTION, body.toString(), HeadUtils.ProductionHeader(),
                    new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            runOnUiThread(() -> handleRegradeQuestionResponse(questionId, response.body()));
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            runOnUiThread(() -> {
                                regradeRequestInFlight.remove(questionId);
                                ShowToast(getString(R.string.server_side_exception));
                            });
                        }
                    });
        } catch (Exception e) {
            // If building or sending the request throws, the id is released so the user can tap
            // again.
            regradeRequestInFlight.remove(questionId);
            e.printStackTrace();
        }
    }

    /**
     * The in-flight mark is removed first, so a retry is possible even when the result is
     * discarded below. On success the question is shown as regrading, and polling restarts at
     * once, without the initial delay, even if an earlier run had finished.
     */
    private void handleRegradeQuestionResponse(String questionId, @Nullable String body) {
        regradeRequestInFlight.remove(questionId);
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (loginOut(body)) {
            return;
        }
        try {
            org.json.JSONObject json = new org.json.JSONObject(body == null ? "{}" : body);
            int code = json.optInt("code", -1);
            if (code != 200) {
                String msg = json.optString("msg", getString(R.string.server_side_exception));
                ShowToast(msg);
                return;
            }
            markQuestionRegrading(questionId);
            // The timing state and accumulators are not reset here, so the interval phase
            // continues from the previous run's elapsed total.
            qietiPollActive = true;
            cancelQietiPoll();
            pollCorrectResult();
        } catch (Exception e) {
            e.printStackTrace();
            ShowToast(getString(R.string.server_side_exception));
        }
    }

    /**
     * Sets gradeStatus 1, canRegrade false and correctResult 0 on both the poll entries and the
     * page questions, then redraws. Status merges copy only a positive correctResult, so the 0
     * stays until a poll reports a grade.
     */
    private void markQuestionRegrading(String questionId) {
        for (QuestionBean q : pollQuestionByKey.values()) {
            if (q != null && questionId.equals(q.getQuestionId())) {
                q.setGradeStatus(1);
                q.setCanRegrade(false);
                q.setCorrectResult(0);
            }
        }
        for (OcrResultBean pageQ : pageQuestions) {
            if (pageQ != null && questionId.equals(pageQ.getQuestionId())) {
                pageQ.setGradeStatus(1);
                pageQ.setCanRegrade(false);
                pageQ.setCorrectResult(0);
            }
        }
        applyPollOverlayUpdate();
    }

    /**
     * A complete result stops polling and fetches the detail again, which produces the final
     * render. Otherwise the next request is scheduled.
     */
    private void scheduleOrFinishPollAfterPollResult(@Nullable PollCorrectResultBean.DataBean data) {
        if (!qietiPollActive || isFinishing() || isDestroyed()) {
            return;
        }
        if (isPollProcessingComplete(data)) {
            qietiPollActive = false;
            cancelQietiPoll();
            getCorrectDetail();
            return;
        }
        cancelQietiPoll();
        scheduleNextPoll(data);
    }

    /** 开始轮询时重置计时与间隔（首次由 INITIAL_QIETI_POLL_DELAY_MS 延后启动） */
    private void resetPollTimingState() {
        pollElapsedMs = 0L;
        pollIntervalBeforeMs = DEFAULT_POLL_INTERVAL_MS;
        pollIntervalAfterMs = DEFAULT_POLL_INTERVAL_MS;
        initialQietiPollPending = false;
    }

    /**
     * The runnable is posted with the interval for the current phase.
     */
    private void scheduleNextPoll(@Nullable PollCorrectResultBean.DataBean data) {
        long delay = consumeNextPollIntervalMs(data);
        qietiPollHandler.postDelayed(qietiPollRunnable, delay);
    }

    /**
     * 分阶段间隔：前 30s 用 intervalBefore，之后用 intervalAfter。
     */
    private long consumeNextPollIntervalMs(@Nullable PollCorrectResultBean.DataBean data) {
        // Example with intervals of 2 s before and 5 s after: the first 15 calls return 2000 and
        // raise the elapsed total to 30000. From the 16th call on, each returns 5000.
        updatePollIntervalsFromData(data);
        long interval = pollElapsedMs < POLL_PHASE_SWITCH_MS
                ? pollIntervalBeforeMs
                : pollIntervalAfterMs;
        pollElapsedMs += interval;
        return interval;
    }

    /**
     * The server gives seconds, stored as milliseconds. For example, intervalBefore 3 gives 3000.
     * A null or non-positive value keeps the previous interval, and null data changes nothing.
     */
    private void updatePollIntervalsFromData(@Nullable PollCorrectResultBean.DataBean data) {
        if (data == null) {
            return;
        }
        Integer beforeSec = data.getIntervalBefore();
        if (beforeSec != null && beforeSec > 0) {
            pollIntervalBeforeMs = beforeSec * 1000L;
        }
        Integer afterSec = data.getIntervalAfter();
        if (afterSec != null && afterSec > 0) {
            pollIntervalAfterMs = afterSec * 1000L;
        }
    }

    /**
     * Complete when the ready count reaches the total, for example 10 of 10. It is also complete
     * when the phase is at least 3 and at least the total number of distinct questions has
     * accumulated. A total of 0 never counts as complete, so polling continues.
     */
    private boolean isPollProcessingComplete(@Nullable PollCorrectResultBean.DataBean data) {
        if (data == null) {
            return false;
        }
        int total = data.getTotalQuestionCount();
        if (total > 0 && data.getReadyQuestionCount() >= total) {
            return true;
        }
        return data.getProcessPhase() >= 3
                && total > 0
                && pollQuestionByKey.size() >= total;
    }

    /**
     * A correctResult above 0 counts as graded, here and in indexOfFirstCorrectedQuestion.
     */
    private boolean hasAnyCorrectedQuestion() {
        for (OcrResultBean bean : pageQuestions) {
            if (bean != null && bean.getCorrectResult() > 0) {
                return true;
            }
        }
        return false;
    }

    private int indexOfFirstCorrectedQuestion() {
        for (int i = 0; i < pageQuestions.size(); i++) {
            OcrResultBean bean = pageQuestions.get(i);
            if (bean != null && bean.getCorrectResult() > 0) {
                return i;
            }
        }
        return -1;
    }

    /** 出现首个已批改题目时展示侧栏 */
    private void presentSidePanelOnFirstCorrectedQuestionIfNeeded() {
        // Shows the panel once, at the first graded question. If the user already highlighted a
        // question, that one opens. Otherwise the auto-selection called next opens the first
        // graded question.
        if (hasPresentedSidePanel || !hasAnyCorrectedQuestion()) {
            return;
        }
        hasPresentedSidePanel = true;
        showSidePanel();
        if (selectedImageQuestionIndex >= 0 && selectedImageQuestionIndex < pageQuestions.size()) {
            openImageQuestion(selectedImageQuestionIndex);
        }
    }

    /**
     * Runs once, and only if the user has not chosen a question. It moves the highlight to the
     * first graded question and opens it when the panel is presented. Both branches end the same
     * way and differ only in updating the index.
     */
    private void autoSelectFirstCorrectedQuestionIfNeeded() {
        if (userHasSelectedQuestion || didAutoSelectFirstCorrectedQuestion) {
            return;
        }
        int firstCorrected = indexOfFirstCorrectedQuestion();
        if (firstCorrected < 0) {
            return;
        }
        didAutoSelectFirstCorrectedQuestion = true;
        if (firstCorrected != selectedImageQuestionIndex) {
            selectedImageQuestionIndex = firstCorrected;
            syncParsingPaperHighlightFromStep();
            if (hasPresentedSidePanel) {
                openImageQuestion(firstCorrected);
            }
        } else {
            syncParsingPaperHighlightFromStep();
            if (hasPresentedSidePanel) {
                openImageQuestion(firstCorrected);
            }
        }
    }

    /**
     * Hiding only removes the spinner and does not restore the content. showSideContent does that.
     * Error paths call this with true, so the spinner stays as the failure state.
     */
    private void showSideLoading(boolean show) {
        sidePanelBinding.sideLoadingOverlay.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            sidePanelBinding.sideEmptyOverlay.setVisibility(View.GONE);
            sidePanelBinding.llWebView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the WebView, the carousel and the wrong-book button together, undoing
     * showSideEmptyState.
     */
    private void showSideContent() {
        sidePanelBinding.sideLoadingOverlay.setVisibility(View.GONE);
        sidePanelBinding.sideEmptyOverlay.setVisibility(View.GONE);
        sidePanelBinding.llWebView.setVisibility(View.VISIBLE);
        sidePanelBinding.rvSteps.setVisibility(View.VISIBLE);
        sidePanelBinding.ivAddWrongBook.setVisibility(View.VISIBLE);
    }

    /** 相关题目为空：显示空状态并清空当前题 */
    private void showSideEmptyState() {
        // The adapter and the current-question fields are cleared as well, so wrong-book actions
        // have no target while this state is shown.
        sidePanelBinding.sideLoadingOverlay.setVisibility(View.GONE);
        sidePanelBinding.sideEmptyOverlay.setVisibility(View.VISIBLE);
        sidePanelBinding.llWebView.setVisibility(View.INVISIBLE);
        sidePanelBinding.rvSteps.setVisibility(View.GONE);
        sidePanelBinding.ivAddWrongBook.setVisibility(View.GONE);
        relatedAdapter.setRelatedList(null);
        currentQuesForWeb = null;
        quesId = "";
        relatedCarouselIndex = 0;
    }

    private void showSidePanel() {
        // The main image's start edge moves to the end of topBar before the panel appears. topBar
        // is brought to the front so it stays tappable, and any running loading animation is
        // stopped.
        applyMainImageStartConstraint(true);
        mViewBinding.sidePanelInclude.getRoot().setVisibility(View.VISIBLE);
        updateStudyReportVisibility();
        mViewBinding.topBar.bringToFront();
        if (mViewBinding.pagLoading.getVisibility() == View.VISIBLE) {
            hidePagLoading();
        }
    }

    /**
     * The report button is visible only when a training id can be resolved from the detail.
     */
    private void updateStudyReportVisibility() {
        boolean hasReport = !StringHelper.IsNullString(resolveTrainingIdForReport());
        mViewBinding.ivStudyReport.setVisibility(hasReport ? View.VISIBLE : View.GONE);
        if (hasReport) {
            mViewBinding.ivStudyReport.bringToFront();
        }
    }

    private void hideSidePanel() {
        applyMainImageStartConstraint(false);
        mViewBinding.sidePanelInclude.getRoot().setVisibility(View.GONE);
        mViewBinding.ivStudyReport.setVisibility(View.GONE);
    }

    /**
     * Clones the current constraints and replaces only the main image's start edge. The bias of
     * 0.5 centres it between the new start anchor and its existing end anchor.
     */
    private void applyMainImageStartConstraint(boolean hasSidePanel) {
        ConstraintLayout root = mViewBinding.rootView;
        ConstraintSet set = new ConstraintSet();
        set.clone(root);
        set.clear(R.id.mainImageInclude, ConstraintSet.START);
        if (hasSidePanel) {
            set.connect(R.id.mainImageInclude, ConstraintSet.START, R.id.topBar, ConstraintSet.END);
        } else {
            set.connect(R.id.mainImageInclude, ConstraintSet.START, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.START);
        }
        set.setHorizontalBias(R.id.mainImageInclude, 0.5f);
        set.applyTo(root);
    }

    /**
     * The assignment id is appended as is. Unlike submit failures, failures here stop polling and
     * the loading animation but leave the activity open.
     */
    private void getCorrectDetail() {
        OkGoUtils.get(UrlUtil.GET_CORRECT_DETAIL + "?schoolAssignmentStudentId=" + schoolAssignmentStudentId,
                null, HeadUtils.ProductionHeader(),
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (loginOut(body)) {
                            runOnUiThread(() -> {
                                cancelQietiPoll();
                                dismissLoading();
                            });
                            return;
                        }
                        try {
                            GetCorrectDetailNewBean bean = GsonUtils.fromJson(body, GetCorrectDetailNewBean.class);
                            runOnUiThread(() -> handleCorrectDetailResult(bean));
                        } catch (Exception e) {
                            e.printStackTrace();
                            runOnUiThread(() -> {
                                cancelQietiPoll();
                                dismissLoading();
                                ShowToast(getString(R.string.server_side_exception));
                            });
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        runOnUiThread(() -> {
                            cancelQietiPoll();
                            dismissLoading();
                            ShowToast(getResources().getString(R.string.network_disconnect));
                        });
                    }
                });
    }

    /**
     * Needs code 200 and non-null data. Binding runs before the poll decision, so runnables posted
     * during binding see the poll flags that are set next.
     */
    private void handleCorrectDetailResult(@Nullable GetCorrectDetailNewBean bean) {
        if (bean == null || bean.getCode() == null || bean.getCode() != 200) {
            cancelQietiPoll();
            dismissLoading();
            ShowToast(bean != null && !TextUtils.isEmpty(bean.getMsg())
                    ? bean.getMsg() : getString(R.string.server_side_exception));
            return;
        }
        if (bean.getData() == null) {
            cancelQietiPoll();
            dismissLoading();
            ShowToast(getString(R.string.server_side_exception));
            return;
        }
        lastCorrectDetail = bean;
        bindCorrectDetailResult(bean.getData());
        scheduleOrFinishQietiPoll(bean.getData());
    }

    /**
     * Takes the first image page and chooses how to render based on two facts: whether polling
     * follows and whether the page uses Qieti OCR. It then either renders on the image that is
     * already shown and returns early, or prepares the page questions and starts the image load
     * with deferred bindings.
     */
    private void bindCorrectDetailResult(@NonNull GetCorrectDetailNewBean.DataBean data) {
        correctDetailData = data;
        currentImagePage = GetCorrectDetailNewDisplayHelper.firstImagePage(data);
        if (hasPresentedSidePanel) {
            updateStudyReportVisibility();
        }
        boolean pollNeedAfterThis = data.isQietiNeedPoll();
        boolean useQietiOcrDetail = GetCorrectDetailNewDisplayHelper.usesQietiOcrDetail(data, currentImagePage);
        // Polling without Qieti content keeps the loading animation up until the poll results draw
        // boxes. With no polling and no Qieti content, the overlay can be configured from the
        // detail at once. The Qieti cases are configured later, once the image fit exists.
        if (pollNeedAfterThis && !useQietiOcrDetail) {
            showPagLoading();
        } else if (!pollNeedAfterThis && !useQietiOcrDetail) {
            configureParsingPaperOverlayAfterLayout(
                    currentImagePage, false,
                    decodedHomeworkBitmapW, decodedHomeworkBitmapH);
        }
        if (currentImagePage != null) {
            // The original image is preferred, with the marked image as the fallback.
            String detailImageUrl = currentImagePage.getOrigionImageUrl();
            if (StringHelper.IsNullString(detailImageUrl)) {
                detailImageUrl = currentImagePage.getMarkedImageUrl();
            }
            if (!StringHelper.IsNullString(detailImageUrl)) {
                /*
                 * 与预览图为同一张时沿用已加载的图，仅当服务端 URL 与预览不同才替换主图
                 */
                if (isSameHomeworkImage(detailImageUrl, imageUrl)
                        || isSameHomeworkImage(detailImageUrl, boundImageUrl)) {
                    if (StringHelper.IsNullString(imageUrl)) {
                        imageUrl = detailImageUrl;
                    }
                } else {
                    // A different image drops the displayed flag, so the load below replaces the
                    // picture instead of reusing it.
                    hasDisplayedCorrectDetail = false;
                    imageUrl = detailImageUrl;
                }
            }
        }
        List<OcrMark> marks = GetCorrectDetailNewDisplayHelper.extractMarks(
                currentImagePage, useQietiOcrDetail);
        applyHomeworkOcrMarks(marks, currentImagePage, useQietiOcrDetail);
        // With the image already shown, there is no load to wait for. A finished result renders
        // fully and opens the panel. A result still being polled gets the initial poll overlay.
        if (hasHomeworkBitmapDisplayed()) {
            if (!pollNeedAfterThis) {
                applyFinalOcrDetailRender(currentImagePage);
                hasPresentedSidePanel = true;
                showSidePanel();
                refreshSidePanelFromPoll(currentImagePage);
                dismissLoading();
            } else {
                pageQuestions.clear();
                pageQuestions.addAll(GetCorrectDetailNewDisplayHelper.ocrResultsOrdered(
                        currentImagePage, useQietiOcrDetail));
                applyInitialPollOverlayAndDismissLoading();
            }
            return;
        } else {
            pageQuestions.clear();
            pageQuestions.addAll(GetCorrectDetailNewDisplayHelper.ocrResultsOrdered(
                    currentImagePage, useQietiOcrDetail));
            // With no polling, the panel is built from the detail right away. With polling it
            // stays hidden until the first graded question appears.
            if (!pollNeedAfterThis) {
                bindSidePanelFromCorrectDetail(currentImagePage);
            } else {
                hideSidePanel();
            }
        }
        if (StringHelper.IsNullString(imageUrl)) {
            ShowToast("暂无图片");
            return;
        }
        // true defers the overlay bindings until the bitmap is on screen.
        loadHomeworkImage(imageUrl, true);
    }

    /**
     * 按去掉 query 后的 URL 比较，用于判断是否同一张图。
     */
    private static String normalizeHomeworkImageUrl(String url) {
        // The uploader helper reduces the URL to its base, and then everything from the first '?'
        // is dropped. For example, ".../a.jpg?sig=1" becomes ".../a.jpg" at that step. Empty input
        // gives an empty string.
        if (StringHelper.IsNullString(url)) {
            return "";
        }
        String trimmed = HuaweiObsUploader.getImageBaseUrl(url);
        int queryIndex = trimmed.indexOf('?');
        return queryIndex >= 0 ? trimmed.substring(0, queryIndex) : trimmed;
    }

    /** 忽略 query 后两个 URL 是否对应同一张合成图 */
    private static boolean isSameHomeworkImage(String urlA, String urlB) {
        // An empty URL on either side always gives false, so two missing URLs never count as the
        // same image.
        if (StringHelper.IsNullString(urlA) || StringHelper.IsNullString(urlB)) {
            return false;
        }
        return normalizeHomeworkImageUrl(urlA).equals(normalizeHomeworkImageUrl(urlB));
    }

    /**
     * Accepts any Number, truncated by intValue, or a trimmed numeric String. For example, 1080
     * gives 1080 and " 1920 " gives 1920. A missing value, an unparsable value or any other type
     * gives 0.
     */
    private static int readIntExtraCompat(Bundle bundle, String key) {
        Object value = bundle.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (Exception ignored) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * 合成图已在 zoom-in View 上展示。
     */
    private boolean hasHomeworkBitmapDisplayed() {
        return isHomeworkImageOnScreen();
    }


    /**
     * 主图已由 Glide 加载并展示，且与当前 imageUrl 为同一张图。
     */
    private boolean isHomeworkImageOnScreen() {
        // All of the following must hold: a Glide load succeeded, the displayed flag is set, the
        // view has a drawable and a URL is bound. An empty imageUrl counts as a match, and
        // otherwise it must be the same image as the bound URL.
        if (!homeworkImageGlideLoaded || !hasDisplayedCorrectDetail) {
            return false;
        }
        if (mViewBinding.mainImageInclude.zoomImageNew.getDrawable() == null) {
            return false;
        }
        if (StringHelper.IsNullString(boundImageUrl)) {
            return false;
        }
        return StringHelper.IsNullString(imageUrl)
                || isSameHomeworkImage(imageUrl, boundImageUrl);
    }

    private void applyHomeworkDetailBindings() {
        applyHomeworkDetailBindings(false);
    }

    /**
     * Saved marks are reapplied first. After the image fit, Qieti pages render their overlay and
     * dismiss loading, posted when polling follows. Other pages configure from the detail and
     * dismiss loading only when no polling follows, so the poll path keeps the spinner. A bound
     * image already has a fit, so the work is only posted.
     */
    private void applyHomeworkDetailBindings(boolean mainImageAlreadyBound) {
        ZoomImageNewView zoomImageNew =
                mViewBinding.mainImageInclude.zoomImageNew;
        if (!lastHomeworkOcrMarks.isEmpty()) {
            applyHomeworkOcrMarks(lastHomeworkOcrMarks, currentImagePage,
                    useQietiOcrDetailSource());
        }
        Runnable afterImageFit = () -> {
            boolean pollNeedAfterThis = correctDetailData != null
                    && correctDetailData.isQietiNeedPoll();
            if (useQietiOcrDetailSource()) {
                applyQietiOverlayRender();
                if (pollNeedAfterThis) {
                    mViewBinding.mainImageInclude.parsingPaperOverlay.post(this::dismissLoading);
                } else {
                    dismissLoading();
                }
            } else {
                configureParsingPaperOverlayAfterLayout(
                        currentImagePage, false,
                        decodedHomeworkBitmapW, decodedHomeworkBitmapH);
                if (!pollNeedAfterThis) {
                    dismissLoading();
                }
            }
        };
        if (mainImageAlreadyBound) {
            mViewBinding.mainImageInclude.parsingPaperOverlay.post(afterImageFit);
            return;
        }
        zoomImageNew.runAfterImageFitReady(afterImageFit);
    }

    private void loadHomeworkImage(String url, boolean applyDetailBindingsAfterLoad) {
        ZoomImageNewView zoomImageNew = mViewBinding.mainImageInclude.zoomImageNew;
        String normalizedUrl = normalizeHomeworkImageUrl(url);
        // imageUrl is taken from the argument only before the first successful load. After that,
        // the callers decide which URL is current.
        if (!homeworkImageGlideLoaded) {
            imageUrl = url;
        }
        // The request for bindings is ORed in, so a call without bindings never cancels an earlier
        // call's request while a load is in flight.
        pendingApplyDetailBindings = pendingApplyDetailBindings || applyDetailBindingsAfterLoad;

        // The same image is already shown, so there is nothing to load. Bindings run now when this
        // call asked for them, and the pending flag is cleared either way.
        if (isHomeworkImageOnScreen()) {
            pendingApplyDetailBindings = false;
            if (applyDetailBindingsAfterLoad) {
                applyHomeworkDetailBindings();
            }
            return;
        }
        // Only one Glide load is in flight at a time. Further calls for the same URL while it runs
        // only record, through pendingApplyDetailBindings, that bindings are wanted.
        if (homeworkBitmapTarget != null && isSameHomeworkImage(normalizedUrl, boundImageUrl)) {
            return;
        }
        if (StringHelper.IsNullString(normalizedUrl)) {
            return;
        }
        // A different URL resets the view unless a Glide image is already shown. In that case the
        // old picture stays until replaceHomeworkBitmap swaps it. Any earlier request is
        // cancelled.
        boolean urlChanged = StringHelper.IsNullString(boundImageUrl)
                || !isSameHomeworkImage(normalizedUrl, boundImageUrl);
        if (urlChanged) {
            boolean keepCanvasForZoomInTransition = homeworkImageGlideLoaded
                    && zoomImageNew.getDrawable() != null;
            if (!keepCanvasForZoomInTransition) {
                hasDisplayedCorrectDetail = false;
                zoomImageNew.resetForReuse();
            }
            cancelHomeworkImageLoad();
        }
        // Set before the request starts, so both callbacks can tell whether they are still the
        // current load.
        boundImageUrl = normalizedUrl;

        // The decode size is limited to GLIDE_MAX_DECODE_SIDE_PX on each side. The overlay
        // coordinate space comes from the merged-size extras when present, so it is independent of
        // the decoded size.
        homeworkBitmapTarget = new CustomTarget<Bitmap>(GLIDE_MAX_DECODE_SIDE_PX, GLIDE_MAX_DECODE_SIDE_PX) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource,
                                        @Nullable Transition<? super Bitmap> transition) {
                if (isFinishing() || isDestroyed()
                        || !normalizedUrl.equals(boundImageUrl)) {
                    return;
                }
                homeworkBitmapTarget = null;
                boolean replacingOnCanvas = homeworkImageGlideLoaded
                        && zoomImageNew.getDrawable() != null;
                homeworkImageGlideLoaded = true;
                boolean needResetOcrBinding;
                // A picture already on the canvas is swapped in place and keeps its fit. Otherwise
                // the bitmap is set fresh, and the OCR binding must wait for a new fit.
                if (replacingOnCanvas) {
                    needResetOcrBinding = false;
                    zoomImageNew.replaceHomeworkBitmap(resource);
                } else {
                    needResetOcrBinding = true;
                    zoomImageNew.setImageBitmap(resource);
                }
                // The extras are read again on each load so the server size always wins. For
                // example, extras of 3000x4000 are used whatever size the bitmap decoded to. With
                // no extras, the bitmap's own width and height are used.
                int intrinsicW = pdata != null ? readIntExtraCompat(pdata, EXTRA_MERGED_W) : 0;
                int intrinsicH = pdata != null ? readIntExtraCompat(pdata, EXTRA_MERGED_H) : 0;
                decodedHomeworkBitmapW = intrinsicW > 0 ? intrinsicW : resource.getWidth();
                decodedHomeworkBitmapH = intrinsicH > 0 ? intrinsicH : resource.getHeight();
                hasDisplayedCorrectDetail = true;
                // The pending request is consumed here. Without it, a fresh bitmap only notifies
                // the zoom view. With it, the bindings run, posted directly when the canvas was
                // reused.
                boolean applyBindings = pendingApplyDetailBindings;
                pendingApplyDetailBindings = false;
                if (!applyBindings) {
                    if (needResetOcrBinding) {
                        zoomImageNew.notifyBitmapReady();
                    }
                    return;
                }
                applyHomeworkDetailBindings(!needResetOcrBinding);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        };
        Glide.with(zoomImageNew).asBitmap().load(normalizedUrl).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                        com.bumptech.glide.request.target.Target<Bitmap> target,
                                        boolean isFirstResource) {
                // Failures of a stale load are ignored. For the current URL, a placeholder is
                // shown, the loaded and displayed flags are cleared, and the loading animation
                // ends only if this call wanted bindings. Returning true keeps Glide from also
                // reporting the failure to the target.
                if (!isFinishing() && !isDestroyed()
                        && normalizedUrl.equals(boundImageUrl)) {
                    homeworkBitmapTarget = null;
                    pendingApplyDetailBindings = false;
                    Drawable placeholder = ContextCompat.getDrawable(getApplicationContext(),
                            R.drawable.bg_work_preview_image_placeholder);
                    zoomImageNew.setImageDrawable(placeholder);
                    hasDisplayedCorrectDetail = false;
                    homeworkImageGlideLoaded = false;
                    if (applyDetailBindingsAfterLoad) {
                        dismissLoading();
                    }
                }
                return true;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model,
                                           com.bumptech.glide.request.target.Target<Bitmap> target,
                                           DataSource dataSource, boolean isFirstResource) {
                // 页面已销毁或 URL 已变更时返回 true，不再交给 CustomTarget
                return isFinishing() || isDestroyed() || !normalizedUrl.equals(boundImageUrl);
            }
        }).into(homeworkBitmapTarget);
    }

    private void applyHomeworkOcrMarks(List<OcrMark> marks) {
        applyHomeworkOcrMarks(marks, currentImagePage, useQietiOcrDetailSource());
    }

    /**
     * A copy of the marks is saved for later reapplication. The coordinate space comes from the
     * poll's whole-page results while polling and marks exist, and otherwise from the detail
     * helper, with non-positive sizes set to 1. The overlay draws the marks. The zoom view's own
     * marks are cleared, and it gets the rounded space (3000.4 becomes 3000) plus the note
     * strokes.
     */
    private void applyHomeworkOcrMarks(List<OcrMark> marks,
                                       GetCorrectDetailNewBean.ImageListBean imageListBean,
                                       boolean useQietiOcrDetail) {
        lastHomeworkOcrMarks = marks.isEmpty() ? Collections.emptyList() : new ArrayList<>(marks);
        float mapW = OCR_NORMALIZED_COORD_SPACE;
        float mapH = OCR_NORMALIZED_COORD_SPACE;
        if (qietiPollActive && lastPollImageResults != null && !marks.isEmpty()) {
            float[] size = PollCorrectResultDisplayHelper.ocrMappingSizeFromImageResults(
                    lastPollImageResults,
                    imageListBean != null ? imageListBean.getImageId() : currentPageImageId(),
                    decodedHomeworkBitmapW, decodedHomeworkBitmapH);
            mapW = size[0] > 0 ? size[0] : 1f;
            mapH = size[1] > 0 ? size[1] : 1f;
        } else {
            float[] ocrMark = GetCorrectDetailNewDisplayHelper.ocrMarkCoordinateSpace(
                    marks, imageListBean, decodedHomeworkBitmapW, decodedHomeworkBitmapH,
                    useQietiOcrDetail);
            mapW = ocrMark[0] > 0 ? ocrMark[0] : 1f;
            mapH = ocrMark[1] > 0 ? ocrMark[1] : 1f;
        }
        CorrectParsingPaperOverlayView overlay =
                mViewBinding.mainImageInclude.parsingPaperOverlay;
        overlay.setOcrMarkCoordinateSpace(mapW, mapH);
        overlay.setOcrMarks(marks);
        ZoomImageNewView zoomImageNew =
                mViewBinding.mainImageInclude.zoomImageNew;
        zoomImageNew.setOcrMarks(null);
        zoomImageNew.setOcrMarkCoordinateSpace(Math.round(mapW), Math.round(mapH));
        zoomImageNew.setOcrNoteStrokes(
                GetCorrectDetailNewDisplayHelper.extractNoteStrokes(imageListBean, useQietiOcrDetail));
    }

    /**
     * Starts the panel fresh: question list, related-question caches, wrong-book state and
     * selection are all reset. An empty question list leaves the spinner showing. Otherwise the
     * first question opens.
     */
    private void bindSidePanelFromCorrectDetail(@NonNull GetCorrectDetailNewBean.ImageListBean imageListBean) {
        pageQuestions.clear();
        pageQuestions.addAll(GetCorrectDetailNewDisplayHelper.ocrResultsOrdered(imageListBean, false));
        relatedListByImageStep.clear();
        quesBeanByJyeooId.clear();
        quesIdsInWrongBook.clear();
        relatedCarouselIndex = 0;
        selectedImageQuestionIndex = -1;
        quesId = "";
        currentQuesForWeb = null;
        relatedAdapter.setRelatedList(null);
        showSidePanel();
        if (pageQuestions.isEmpty()) {
            showSideLoading(true);
            return;
        }
        openImageQuestion(0);
    }

    /**
     * 按最终批改详情重建题目列表，并打开当前（或首个）题目。
     */
    private void refreshSidePanelFromPoll(@NonNull GetCorrectDetailNewBean.ImageListBean imageListBean) {
        // Rebuilds the question list from the final detail and reopens the selected question when
        // its index is still valid, or question 0 otherwise. An empty list shows the spinner.
        pageQuestions.clear();
        pageQuestions.addAll(GetCorrectDetailNewDisplayHelper.ocrResultsOrdered(imageListBean, false));
        showSideLoading(false);
        if (pageQuestions.isEmpty()) {
            showSideLoading(true);
            return;
        }
        int targetIndex = selectedImageQuestionIndex;
        if (targetIndex < 0 || targetIndex >= pageQuestions.size()) {
            targetIndex = 0;
        }
        openImageQuestion(targetIndex);
    }

    /**
     * Sets the selection and highlight, and stores correctResult and the crop for the wrong-book
     * add. A cached related list opens directly, and an empty cached list shows the empty state.
     * Otherwise the detail is fetched when both ids exist, and the question falls back to its OCR
     * text and crop when they don't.
     */
    private void openImageQuestion(int position) {
        if (position < 0 || position >= pageQuestions.size()) {
            return;
        }
        selectedImageQuestionIndex = position;
        syncParsingPaperHighlightFromStep();
        OcrResultBean item = pageQuestions.get(position);
        if (item == null) {
            return;
        }
        correctResult = item.getCorrectResult();
        cropUrl = item.getCropUrl() != null ? item.getCropUrl() : "";
        List<QuestionDetailBean.DataBean.RelatedQuesListBean> relatedList =
                relatedListByImageStep.get(position);
        if (relatedList != null) {
            if (relatedList.isEmpty()) {
                showSideEmptyState();
            } else {
                bindRelatedListToRecyclerView(relatedList);
                openRelatedQuestion(0);
            }
            return;
        }
        String apiQuestionId = resolveApiQuestionId(item);
        String imageId = currentPageImageId();
        if (!StringHelper.IsNullString(apiQuestionId) && !StringHelper.IsNullString(imageId)) {
            getQuestionDetailById(imageId, apiQuestionId, position);
            return;
        }
        renderPartialOcrQuestion(item);
    }

    private void bindRelatedListToRecyclerView(List<QuestionDetailBean.DataBean.RelatedQuesListBean> list) {
        relatedAdapter.setRelatedList(list);
        scrollRvStepsToPosition(0);
    }

    /**
     * Works on the related list of the selected page question. An out-of-range position falls back
     * to 0. The detail comes from the embedded bean first, which is also cached, then from the
     * cache, and is fetched only when neither has it.
     */
    private void openRelatedQuestion(int position) {
        List<QuestionDetailBean.DataBean.RelatedQuesListBean> list =
                relatedListByImageStep.get(selectedImageQuestionIndex);
        if (list == null || list.isEmpty()) {
            return;
        }
        if (position < 0 || position >= list.size()) {
            position = 0;
        }
        relatedCarouselIndex = position;
        relatedAdapter.setSelectedPosition(position);
        scrollRvStepsToPosition(position);
        QuestionDetailBean.DataBean.RelatedQuesListBean item = list.get(position);
        if (item == null || StringHelper.IsNullString(item.getQuesId())) {
            return;
        }
        quesId = item.getQuesId();
        QuesBean bean = item.getQuesBean();
        if (bean != null) {
            quesBeanByJyeooId.put(quesId, bean);
            renderQuesDetail(bean);
            return;
        }
        QuesBean cached = quesBeanByJyeooId.get(quesId);
        if (cached != null) {
            renderQuesDetail(cached);
            return;
        }
        getQuesDetail(quesId, position);
    }

    /** 缺少题目 ID 或图片 ID 时，用 OCR 题干/切图填充当前题区域 */
    private void renderPartialOcrQuestion(@NonNull OcrResultBean item) {
        showSideContent();
        currentQuesForWeb = null;
        quesId = "";
        // OCR-only content has no knowledge-point list, so the video card is always hidden.
        shouldHidePointVideoModule = true;
        loadHtml(sidePanelBinding.webView,
                WorkPreviewCorrectionHtmlBuilder.build(null,
                        item.getQuestionText(), item.getCropUrl()), true);
        refreshWrongBookIcon();
    }

    /**
     * Posted so the scroll happens after the adapter's new data is laid out. Positions outside the
     * current data are ignored.
     */
    private void scrollRvStepsToPosition(int position) {
        RecyclerView rvSteps = sidePanelBinding.rvSteps;
        rvSteps.post(() -> {
            if (isFinishing() || relatedAdapter.getData() == null) {
                return;
            }
            if (position < 0 || position >= relatedAdapter.getData().size()) {
                return;
            }
            rvSteps.smoothScrollToPosition(position);
        });
    }

    /**
     * The ids are appended as they are. Results are kept only if the same page question is still
     * selected, and an empty list is cached so the question is not fetched again. A body that
     * fails to parse is only logged, which leaves the spinner showing.
     */
    private void getQuestionDetailById(String imageId, String questionId, int imageStepIndex) {
        showSideLoading(true);
        String url = UrlUtil.GET_QUESTION_DETAIL_BY_ID + "?questionId=" + questionId + "&imageId=" + imageId;
        LogUtil.e("WorkPreviewNew getQuestionDetailById: " + url);
        OkGoUtils.get(url, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (loginOut(body)) {
                    return;
                }
                try {
                    QuestionDetailBean bean = GsonUtils.fromJson(body, QuestionDetailBean.class);
                    if (bean.getCode() != 200 || bean.getData() == null) {
                        UIThreadExecutor.runOnUiThread(() -> {
                            if (selectedImageQuestionIndex != imageStepIndex) {
                                return;
                            }
                            ShowToast(bean.getMsg());
                            showSideLoading(true);
                        });
                        return;
                    }
                    List<QuestionDetailBean.DataBean.RelatedQuesListBean> list =
                            bean.getData().getRelatedQuesList();
                    runOnUiThread(() -> {
                        if (selectedImageQuestionIndex != imageStepIndex) {
                            return;
                        }
                        if (list == null || list.isEmpty()) {
                            relatedListByImageStep.put(imageStepIndex, new ArrayList<>());
                            showSideEmptyState();
                            return;
                        }
                        relatedListByImageStep.put(imageStepIndex, new ArrayList<>(list));
                        bindRelatedListToRecyclerView(list);
                        openRelatedQuestion(0);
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
                    showSideLoading(true);
                });
            }
        });
    }

    /**
     * quesId is set before the request so the wrong-book icon and the check before rendering refer
     * to this question. The native call runs on a new thread with the shared token. Its result is
     * always cached but rendered only when the same carousel item and question are still selected.
     */
    private void getQuesDetail(String qid, int carouselPosition) {
        quesId = qid;
        if (StringHelper.IsNullString(qid)) {
            refreshWrongBookIcon();
            showSideLoading(true);
            return;
        }
        refreshWrongBookIcon();
        showSideLoading(true);
        new Thread(() -> {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            String result = JyeooNative.JieLingQuesDetail(Helper.token, qid, this);
            try {
                MessageBean<QuesBean> dataBean = GsonUtils.fromJson(result,
                        new com.google.gson.reflect.TypeToken<MessageBean<QuesBean>>() {
                        }.getType());
                if (dataBean.getCode() != 200 || dataBean.getData() == null) {
                    UIThreadExecutor.runOnUiThread(() -> {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        ShowToast(dataBean.getMsg());
                        showSideLoading(true);
                    });
                    return;
                }
                QuesBean bean = dataBean.getData();
                UIThreadExecutor.runOnUiThread(() -> {
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    quesBeanByJyeooId.put(qid, bean);
                    if (relatedAdapter.getSelectedPosition() == carouselPosition
                            && qid.equals(quesId)) {
                        renderQuesDetail(bean);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                UIThreadExecutor.runOnUiThread(() -> {
                    ShowToast("网络异常");
                    showSideLoading(true);
                });
            }
        }).start();
    }

    /**
     * The point list decides whether the video card is hidden. The HTML combines the question bean
     * with the OCR text and crop of the selected page question. Afterwards the server is asked
     * whether the question is already in the wrong book.
     */
    private void renderQuesDetail(@NonNull QuesBean quesForWeb) {
        currentQuesForWeb = quesForWeb;
        List<QuesBean.PointDTO> pointVos = quesForWeb.getPointVos();
        shouldHidePointVideoModule = pointVos == null || pointVos.isEmpty();
        OcrResultBean currentOcr = getCurrentPageQuestion();
        showSideContent();
        loadHtml(sidePanelBinding.webView,
                WorkPreviewCorrectionHtmlBuilder.build(quesForWeb,
                        currentOcr != null ? currentOcr.getQuestionText() : null,
                        currentOcr != null ? currentOcr.getCropUrl() : null), true);
        refreshWrongBookIcon();
        if (!StringHelper.IsNullString(quesId)) {
            noteExists(quesId);
        }
    }

    private void refreshWrongBookIcon() {
        boolean inWrongBook = !StringHelper.IsNullString(quesId)
                && quesIdsInWrongBook.contains(quesId);
        sidePanelBinding.ivAddWrongBook.setImageResource(inWrongBook
                ? R.drawable.ic_add_error_book_true
                : R.drawable.ic_add_error_book);
    }

    /**
     * The wrong-book set is updated only if the same question is still shown when the answer
     * arrives. Non-200 codes and parse errors leave it unchanged.
     */
    private void noteExists(String qid) {
        if (StringHelper.IsNullString(qid)) {
            return;
        }
        OkGoUtils.get(UrlUtil.NOTE_EXISTS + "?quesId=" + qid, null, HeadUtils.ProductionHeader(),
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (loginOut(body)) {
                            return;
                        }
                        try {
                            org.json.JSONObject obj = new org.json.JSONObject(body);
                            if (obj.optInt("code") != 200) {
                                return;
                            }
                            boolean exist = parseNoteExistsPayload(obj.opt("data"));
                            UIThreadExecutor.runOnUiThread(() -> {
                                if (isFinishing() || isDestroyed()) {
                                    return;
                                }
                                if (!qid.equals(quesId)) {
                                    return;
                                }
                                if (exist) {
                                    quesIdsInWrongBook.add(qid);
                                } else {
                                    quesIdsInWrongBook.remove(qid);
                                }
                                refreshWrongBookIcon();
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * true for Boolean true, any non-zero Number, or the strings "true" (any case) and "1". For
     * example, 0, "0", "yes" and JSON null all give false.
     */
    private static boolean parseNoteExistsPayload(@Nullable Object data) {
        if (data == null || data == org.json.JSONObject.NULL) {
            return false;
        }
        if (data instanceof Boolean) {
            return (Boolean) data;
        }
        if (data instanceof Number) {
            return ((Number) data).intValue() != 0;
        }
        if (data instanceof String) {
            String str = ((String) data).trim();
            return "true".equalsIgnoreCase(str) || "1".equals(str);
        }
        return false;
    }

    /**
     * Sends one question with fixed metadata (source 200, other levels 0) and the crop as its
     * image. mark is 1 only when the opened question's correctResult equals 1. onFinish closes the
     * loading dialog on every outcome.
     */
    private void noteAdd() {
        Loading("努力上传中", R.drawable.icon_loading_load, true, false);
        AddNoteRequest requestBean = new AddNoteRequest();
        List<AddNoteRequest.QuesData> list = new ArrayList<>();
        AddNoteRequest.QuesData q = new AddNoteRequest.QuesData();
        q.setQuesId(quesId);
        q.setMark(correctResult == 1 ? 1 : 0);
        list.add(q);
        requestBean.setNoteId("");
        requestBean.setMastery(0);
        requestBean.setImportance(0);
        requestBean.setReason(0);
        requestBean.setSource(200);
        requestBean.setQues(list);
        requestBean.setImgUrl(cropUrl);
        OkGoUtils.postJson(UrlUtil.NOTE_ADD_NOTE, GsonUtil.toJson(requestBean), HeadUtils.ProductionHeader(),
                new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort(AppUtils.getErrorMsg(response));
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String result = response.body();
                            if (loginOut(result)) {
                                return;
                            }
                            org.json.JSONObject objectResult = new org.json.JSONObject(result);
                            if (objectResult.optInt("code") == 200) {
                                if (!StringHelper.IsNullString(quesId)) {
                                    quesIdsInWrongBook.add(quesId);
                                }
                                refreshWrongBookIcon();
                            } else {
                                ShowToast(objectResult.optString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        LoadingDismiss();
                    }
                });
    }

    /**
     * Called from page JavaScript, so the work moves to the UI thread. The chosen point is handed
     * to the video screen through the shared singleton as a one-item list, and the subject falls
     * back to 0 when missing.
     */
    @android.webkit.JavascriptInterface
    public void showPointVideo(final String id, final String name, final String kd) {
        UIThreadExecutor.runOnUiThread(() -> {
            if (currentQuesForWeb == null) {
                return;
            }
            if (!ClickUtils.isMultiClickClick()) {
                return;
            }
            PointListBean.DataBean data = new PointListBean.DataBean();
            data.setId(id);
            data.setName(name);
            List<PointListBean.DataBean> list = new ArrayList<>();
            list.add(data);
            DataPointListOfPointVideo.getInstance().setData(list);
            XyPointVideoActivity.openActivity(this, "", id, 0, kd,
                    currentQuesForWeb.getSubject() != null ? currentQuesForWeb.getSubject() : 0);
        });
    }

    /**
     * Throttled like the other taps. Without a training id it only shows a toast.
     */
    private void openStudyReport() {
        if (!ClickUtils.isMultiClickClick()) {
            return;
        }
        String trainingId = resolveTrainingIdForReport();
        if (StringHelper.IsNullString(trainingId)) {
            ShowToast("暂无解析报告");
            return;
        }
        TestReportActivity.openActivity(this, trainingId, "", true);
    }

    /**
     * The detail-level training id is preferred over the page-level one. The result is null when
     * neither is set.
     */
    @Nullable
    private String resolveTrainingIdForReport() {
        if (correctDetailData != null && !StringHelper.IsNullString(correctDetailData.getTrainingId())) {
            return correctDetailData.getTrainingId();
        }
        if (currentImagePage != null && !StringHelper.IsNullString(currentImagePage.getTrainingId())) {
            return currentImagePage.getTrainingId();
        }
        return null;
    }

    /**
     * The argument is only logged. The data sent to the solution screen is read from
     * currentQuesForWeb after the usage callback continues.
     */
    @android.webkit.JavascriptInterface
    public void toOneToOneAnswer(final String bookContent) {
        LogUtil.e("ggg---ignored:" + bookContent);

        if (currentQuesForWeb == null) {
            return;
        }
        if (!ClickUtils.isMultiClickClick()) {
            return;
        }
        ApiHelper.postUse(this, "MISTAKE_NOTE", "AI_TUTOR", "", new ApiHelper.UseCallback() {
            @Override
            public void onContinue() {
                AISolutionDetailBean data = new AISolutionDetailBean();
                data.setSubjectId(currentQuesForWeb.getSubject());
                data.setContent(currentQuesForWeb.getContent());
                data.setOptions(currentQuesForWeb.getOptions());
                data.setMethod(currentQuesForWeb.getMethod());
                data.setAnalyse(currentQuesForWeb.getAnalyse());
                data.setDiscuss(currentQuesForWeb.getDiscuss());
                data.setAnswers(currentQuesForWeb.getDisplayAnswer());
                data.setCate(currentQuesForWeb.getCate());
                AIMathSolutionResultActivity.openActivity(WorkPreviewNewActivity.this, data);
            }
        });
    }

    /**
     * Clearing the target stops a load in flight, so its callbacks no longer change state for this
     * activity.
     */
    private void cancelHomeworkImageLoad() {
        if (homeworkBitmapTarget != null) {
            Glide.with(getApplicationContext()).clear(homeworkBitmapTarget);
            homeworkBitmapTarget = null;
        }
    }

    /**
     * Also clears any Glide request on the image view itself and resets the bound and loaded
     * state, so no stale callback passes the URL check.
     */
    private void releaseHomeworkImageLoad() {
        cancelHomeworkImageLoad();
        Glide.with(getApplicationContext()).clear(mViewBinding.mainImageInclude.zoomImageNew);
        boundImageUrl = null;
        homeworkImageGlideLoaded = false;
        hasDisplayedCorrectDetail = false;
    }

    /**
     * The poll is cancelled and the image load released before super, so no queued runnable or
     * Glide callback works on a destroyed activity. The event bus is notified on every destroy,
     * whichever path was taken.
     */
    @Override
    protected void onDestroy() {
        cancelQietiPoll();
        releaseHomeworkImageLoad();
        super.onDestroy();
        mViewBinding.pagLoading.stop();
        mViewBinding.pagLoading.setComposition(null);
        EventBusUtils.getInstance().workCorrectSubmit();
    }

    /**
     * Returns -1 because onCreate sets its own content view from the view binding.
     */
    @Override
    protected int getWebLayoutId() {
        return -1;
    }
}
