/*
 * Shows a student's corrected assignment pages by requesting the correct-detail for the id passed
 * in the intent, turning the rows (sorted by seqId) into preview items, OCR marks and note
 * strokes, and handing them to a WorkPreviewImageBinder, with a vertical thumbnail list for
 * switching pages. While some page with an original image still lacks OCR detail and
 * getConfirmer() is 1, the request is repeated every three seconds through a main-looper Handler.
 * When the page count stays the same, a repeated response only refreshes the marks. Network
 * results reach the UI thread through runOnUiThread, so the response handler, binder callbacks and
 * thumbnail clicks all share the page list, marks, current index and last response on one thread.
 * The loading popup appears only on camera-correct entry, and every terminal outcome closes it.
 */
package com.galtetix.launcher.ui.work;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.BaseActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.GetCorrectDetailBean;
import com.galtetix.launcher.bean.OcrMark;
import com.galtetix.launcher.bean.OcrNoteStroke;
import com.galtetix.launcher.databinding.ActivityWorkPreviewBinding;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.popupwindow.AiUnderCorrectionPopup;
import com.galtetix.launcher.ui.aiStudy.TestReportActivity;
import com.galtetix.launcher.ui.work.adapter.WorkPreviewThumbAdapter;
import com.galtetix.launcher.ui.work.bean.WorkPreviewImageItem;
import com.galtetix.launcher.ui.work.util.WorkPreviewImageBinder;
import com.galtetix.launcher.ui.work.util.WorkPreviewOcrMarkExtractor;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.XySpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 作品预览：仅业务与数据拉取；预览区由 {@link WorkPreviewImageBinder} 驱动。
 */
public class WorkPreviewActivity extends BaseActivity {

    /**
     * 是否来自拍照批改。
     * 为 true 时进入本页后 loading 直到接口返回 OCR 结果。
     */
    public static final String EXTRA_FROM_CAMERA_CORRECT = "fromCameraCorrect";
    /**
     * Delay between one detail response and the next request while OCR results are still
     * incomplete.
     */
    private static final long OCR_POLL_INTERVAL_MS = 3000L;

    private ActivityWorkPreviewBinding mViewBinding;
    /**
     * Last response that had a non-empty image list; the large-image and grade-report click
     * listeners read it, so it must be set before rebinding.
     */
    private GetCorrectDetailBean lastCorrectDetailBean;

    private String schoolAssignmentStudentId;

    private List<WorkPreviewImageItem> previewItems;
    private List<List<OcrMark>> marksPerPage;
    private String correctRate;
    /**
     * Page shown in the preview; it survives rebinds so a refresh keeps the user on the same page
     * unless the new page count makes it out of range.
     */
    private int currentImageIndex;

    private WorkPreviewThumbAdapter thumbAdapter;
    private WorkPreviewImageBinder imageBinder;
    private AiUnderCorrectionPopup correctionPopup;

    /**
     * Bound to the main looper so the poll runnable, which starts a request, runs on the UI thread
     * alongside the response handling.
     */
    private final Handler ocrPollHandler = new Handler(Looper.getMainLooper());
    private final Runnable ocrPollRunnable = () -> {
        // Stops the chain if the activity is closing or the id is missing; nothing reposts the
        // runnable after this return.
        if (isFinishing() || TextUtils.isEmpty(schoolAssignmentStudentId)) {
            return;
        }
        // Keep polling the detail result only while the confirmer setting is 1.
        if (XySpUtils.getConfirmer() != 1) {
            return;
        }
        getCorrectDetail(schoolAssignmentStudentId);
    };

    @Override
    protected int getLayoutId() {
        // The content view comes from the binding inflated in onCreate rather than from this id.
        return -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mViewBinding = ActivityWorkPreviewBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());

        mViewBinding.ivBack.setOnClickListener(v -> finish());
        mViewBinding.thumbRv.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The id is read only when the key is present; otherwise it stays null and the empty check
        // below toasts and finishes before any request is made.
        pdata = getIntent().getExtras();
        if (pdata != null && pdata.containsKey("schoolAssignmentStudentId")) {
            schoolAssignmentStudentId = getIntent().getStringExtra("schoolAssignmentStudentId");
        }
        if (TextUtils.isEmpty(schoolAssignmentStudentId)) {
            ShowToast("参数错误");
            finish();
            return;
        }
        // 来自拍照批改：进入本页后立即显示 loading，等待接口返回。
        if (getIntent().getBooleanExtra(EXTRA_FROM_CAMERA_CORRECT, false)) {
            showAiLoading();
        }
        getCorrectDetail(schoolAssignmentStudentId);
    }

    private void showAiLoading() {
        // A fresh popup is built on each call; outside taps do not dismiss it, so only
        // closeAiLoading removes it.
        correctionPopup = new AiUnderCorrectionPopup(this);
        correctionPopup.setPopupGravity(Gravity.CENTER);
        correctionPopup.setOutSideDismiss(false);
        correctionPopup.showPopupWindow();
    }

    private void closeAiLoading() {
        if (correctionPopup != null) {
            correctionPopup.dismiss();
        }
    }

    private void cancelOcrPoll() {
        ocrPollHandler.removeCallbacks(ocrPollRunnable);
    }

    /**
     * Returns false for a null or empty list or when any row with an original image URL has no OCR
     * detail. Null rows and rows without an original URL are skipped, and it returns true only if
     * at least one row with an image was seen. Example: rows with (url, ocr) and (url, no ocr)
     * give false; two rows with no url also give false.
     */
    private static boolean allPreviewImagesHaveOcrDetail(
            List<GetCorrectDetailBean.DataBean.ImageListBean> rows) {
        if (rows == null || rows.isEmpty()) {
            return false;
        }
        List<GetCorrectDetailBean.DataBean.ImageListBean> sorted = new ArrayList<>(rows);
        Collections.sort(sorted, (a, b) -> Integer.compare(a.getSeqId(), b.getSeqId()));
        boolean sawPreviewPage = false;
        for (GetCorrectDetailBean.DataBean.ImageListBean row : sorted) {
            if (row == null) {
                continue;
            }
            if (StringHelper.IsNullString(row.getOrigionImageUrl())) {
                continue;
            }
            sawPreviewPage = true;
            if (StringHelper.IsNullString(row.getOcrDetail())) {
                return false;
            }
        }
        return sawPreviewPage;
    }

    private void getCorrectDetail(String schoolAssignmentStudentId) {
        // The callback may run off the UI thread, so every outcome below is posted through
        // runOnUiThread before touching views or the poll handler.
        OkGoUtils.get(UrlUtil.GET_CORRECT_DETAIL + "?schoolAssignmentStudentId=" + schoolAssignmentStudentId,
                null, HeadUtils.ProductionHeader(), new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        final String result = response.body();
                        // When loginOut reports the result, polling and loading stop without a
                        // toast and nothing is parsed.
                        if (loginOut(result)) {
                            WorkPreviewActivity.this.runOnUiThread(() -> {
                                cancelOcrPoll();
                                closeAiLoading();
                            });
                            return;
                        }
                        try {
                            // A parse failure lands in the catch block and is treated like a
                            // server error, ending polling.
                            final GetCorrectDetailBean data = GsonUtils.fromJson(result, GetCorrectDetailBean.class);
                            WorkPreviewActivity.this.runOnUiThread(() -> handleCorrectDetailResponse(data));
                        } catch (Exception e) {
                            e.printStackTrace();
                            WorkPreviewActivity.this.runOnUiThread(() -> {
                                cancelOcrPoll();
                                closeAiLoading();
                                ShowToast(getString(R.string.server_side_exception));
                            });
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        WorkPreviewActivity.this.runOnUiThread(() -> {
                            cancelOcrPoll();
                            closeAiLoading();
                            ShowToast(getResources().getString(R.string.network_disconnect));
                        });
                    }
                });
    }

    /**
     * The checks run in order: null body, non-200 code, missing or empty image list, no preview
     * items. Each one ends polling and closes loading; only the empty-list case returns silently
     * without a toast.
     */
    private void handleCorrectDetailResponse(@Nullable GetCorrectDetailBean data) {
        if (data == null) {
            cancelOcrPoll();
            closeAiLoading();
            ShowToast(getString(R.string.server_side_exception));
            return;
        }
        if (data.getCode() != 200) {
            cancelOcrPoll();
            closeAiLoading();
            ShowToast(data.getMsg());
            return;
        }
        GetCorrectDetailBean.DataBean dataBean = data.getData();
        if (dataBean == null || dataBean.getImageList() == null || dataBean.getImageList().isEmpty()) {
            cancelOcrPoll();
            closeAiLoading();
            return;
        }

        // Saved before binding so the click listeners created in bindImagePreview always see the
        // newest data.
        lastCorrectDetailBean = data;

        List<WorkPreviewImageItem> items = buildPreviewItems(dataBean.getImageList());
        if (items.isEmpty()) {
            cancelOcrPoll();
            closeAiLoading();
            ShowToast("暂无图片");
            return;
        }

        // Marks and note strokes are lists indexed by page, passed to the binder alongside the
        // preview items.
        List<List<OcrMark>> marks = WorkPreviewOcrMarkExtractor.extractMarksPerPage(dataBean.getImageList());
        List<List<OcrNoteStroke>> noteStrokes =
                WorkPreviewOcrMarkExtractor.extractNoteStrokesPerPage(dataBean.getImageList());
        String rate = dataBean.getCorrectRate();

        // The first response does a full bind. A changed page count rebinds and resets an index
        // beyond the new size, for example index 4 with 3 pages becomes 0. An unchanged count
        // updates marks and rate in place, keeping the adapter and the current page.
        if (imageBinder == null) {
            bindImagePreview(items, marks, noteStrokes, rate);
        } else if (imageBinder.getPageCount() != items.size()) {
            if (currentImageIndex >= items.size()) {
                currentImageIndex = 0;
            }
            bindImagePreview(items, marks, noteStrokes, rate);
        } else {
            previewItems = items;
            marksPerPage = marks;
            correctRate = rate;
            imageBinder.updateOcrMarksAndCorrectRate(items, marks, noteStrokes, rate);
        }

        boolean done = allPreviewImagesHaveOcrDetail(dataBean.getImageList());
        // Polling stops once every image page has OCR detail or the confirmer setting is not 1.
        // Otherwise any pending runnable is removed before posting, so only one tick is queued and
        // each response schedules at most the next request three seconds later.
        if (done || XySpUtils.getConfirmer() != 1) {
            cancelOcrPoll();
            closeAiLoading();
        } else {
            ocrPollHandler.removeCallbacks(ocrPollRunnable);
            ocrPollHandler.postDelayed(ocrPollRunnable, OCR_POLL_INTERVAL_MS);
        }
    }

    /**
     * Rows are copied and sorted by seqId and null rows are dropped; unlike the OCR check, rows
     * without an original URL are kept, and the raw row travels with each item.
     */
    private static List<WorkPreviewImageItem> buildPreviewItems(
            @NonNull List<GetCorrectDetailBean.DataBean.ImageListBean> sourceRows) {
        List<GetCorrectDetailBean.DataBean.ImageListBean> sorted = new ArrayList<>(sourceRows);
        Collections.sort(sorted, (a, b) -> Integer.compare(a.getSeqId(), b.getSeqId()));
        List<WorkPreviewImageItem> result = new ArrayList<>();
        for (GetCorrectDetailBean.DataBean.ImageListBean row : sorted) {
            if (row == null) {
                continue;
            }
            result.add(new WorkPreviewImageItem(
                    row.getOrigionImageUrl(),
                    row.getMarkedImageUrl(),
                    row.getWidth(),
                    row.getHeight(),
                    row
            ));
        }
        return result;
    }

    private void bindImagePreview(
            @NonNull List<WorkPreviewImageItem> items,
            @NonNull List<List<OcrMark>> marks,
            @NonNull List<List<OcrNoteStroke>> noteStrokes,
            String rate) {
        previewItems = items;
        marksPerPage = marks;
        correctRate = rate;

        // The binder and its two click listeners are created only once; later rebinds reuse them
        // and only replace the data.
        if (imageBinder == null) {
            imageBinder = createImageBinder();
            imageBinder.setOnLargeImageClickListener((pageIndex, subImageIndex) -> {
                if (lastCorrectDetailBean != null) {
                    // Opens the analysis screen at the tapped page and sub-image, posts
                    // workCorrectSubmit on the event bus, and suppresses the transition animation.
                    WorkAnalysisActivity.start(this, lastCorrectDetailBean, pageIndex,subImageIndex, true);
                    EventBusUtils.getInstance().workCorrectSubmit();
                    overridePendingTransition(0, 0);
                }
            });
            imageBinder.setOnGradeReportClickListener(v -> {
                // The report opens only when the last response carries a non-empty trainingId;
                // otherwise the user gets a toast.
                if (lastCorrectDetailBean != null && lastCorrectDetailBean.getData() != null && !StringHelper.IsNullString(lastCorrectDetailBean.getData().getTrainingId())) {
                    TestReportActivity.openActivity(WorkPreviewActivity.this,
                            lastCorrectDetailBean.getData().getTrainingId(), "");
                }else{
                    ShowToast("暂无解析报告");
                }
            });
        }
        imageBinder.setPreviewData(items, marks, noteStrokes, rate);

        // A new adapter is created on every bind so the thumbnail count always matches the current
        // items.
        thumbAdapter = new WorkPreviewThumbAdapter(items);
        mViewBinding.thumbRv.setAdapter(thumbAdapter);
        thumbAdapter.setOnThumbClickListener(this::switchToPage);

        updateThumbVisibility(items.size());
        // Reapplies the kept index; switchToPage clamps it if it no longer fits.
        switchToPage(currentImageIndex);
    }

    private WorkPreviewImageBinder createImageBinder() {
        return new WorkPreviewImageBinder(this,
                mViewBinding.mainImageInclude.workPreviewZoomColumn,
                mViewBinding.mainImageInclude.layoutGradeBanner,
                mViewBinding.mainImageInclude.tvGradeSummary,
                mViewBinding.mainImageInclude.tvViewReport,
                mViewBinding.mainImageInclude.zoomImage,
                mViewBinding.mainImageInclude.zoomImageOverlay);
    }

    private void switchToPage(int pageIndex) {
        if (previewItems == null || previewItems.isEmpty() || imageBinder == null) {
            return;
        }
        // Out-of-range requests fall back to the first page, for example -1 or an index equal to
        // the size both become 0.
        if (pageIndex < 0 || pageIndex >= previewItems.size()) {
            pageIndex = 0;
        }
        currentImageIndex = pageIndex;
        imageBinder.bindPage(pageIndex);
        if (thumbAdapter != null) {
            thumbAdapter.setSelectedPosition(pageIndex);
            mViewBinding.thumbRv.smoothScrollToPosition(pageIndex);
        }
    }

    private void updateThumbVisibility(int pageCount) {
        // The only caller binds with a non-empty list, so in practice this always shows the list.
        boolean hasPages = pageCount > 0;
        mViewBinding.thumbRv.setVisibility(hasPages ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Pending poll ticks are removed first so none fires after destruction, then the binder is
        // released and cleared.
        cancelOcrPoll();
        if (imageBinder != null) {
            imageBinder.release();
            imageBinder = null;
        }
        super.onDestroy();
    }
}
