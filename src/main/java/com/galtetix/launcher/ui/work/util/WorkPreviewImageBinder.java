/*
 * Binds one page of a homework preview into a pinch-zoom column. It loads the page image through
 * Glide into a ZoomImageView, gives that view the OCR coordinate space, marks and note strokes,
 * and fills a grade banner with the correct rate. Callers supply data with setPreviewData or
 * updateOcrMarksAndCorrectRate, then call bindPage for the slot's position. displayedPosition and
 * released are checked by the load and fit callbacks, so a late result for a page that was swapped
 * out or released is dropped. A single tap is mapped down to the image, matched to an OCR question
 * block, and reported with the page index to the large-image listener.
 */
package com.galtetix.launcher.ui.work.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.GetCorrectDetailBean;
import com.galtetix.launcher.bean.ImageResultsModel;
import com.galtetix.launcher.bean.OcrMark;
import com.galtetix.launcher.bean.OcrNoteStroke;
import com.galtetix.launcher.ui.work.bean.WorkPreviewImageItem;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.widget.PinchTransformFrameLayout;
import com.galtetix.launcher.widget.ZoomImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 作业预览单页图文绑定：负责双指缩放、OCR 坐标与批改条绑定。
 * OCR 题块命中计算使用 {@link WorkPreviewOcrMarkExtractor}。
 */
public class WorkPreviewImageBinder {

    /**
     * Passed to the CustomTarget as its width and height, so Glide decodes for this target size
     * instead of leaving the size open.
     */
    private static final int GLIDE_MAX_DECODE_SIDE_PX = 2048;
    /**
     * Fallback OCR coordinate space, used only when the bound item lacks a positive width and
     * height.
     */
    private static final int OCR_COORDINATE_SPACE_WIDTH = 1009;
    private static final int OCR_COORDINATE_SPACE_HEIGHT = 720;

    /**
     * Used for Glide clears and the failure placeholder drawable; the plain context is used only
     * for banner strings.
     */
    private final Context appContext;
    private final Context context;

    private final ArrayList<WorkPreviewImageItem> previewItems = new ArrayList<>();
    /**
     * Indexed by page position like previewItems but may be shorter; the apply methods use an
     * empty list for any page past the end.
     */
    private List<List<OcrMark>> marksPerPage = new ArrayList<>();
    private List<List<OcrNoteStroke>> noteStrokesPerPage = new ArrayList<>();
    private String correctRate;

    private View.OnClickListener onGradeReportClickListener;
    private OnLargeImageClickListener onLargeImageClickListener;

    /** 当前分页槽位绑定的作业图 Glide 目标。 */
    private CustomTarget<Bitmap> homeworkBitmapTarget;

    private String boundImageUrl;
    private boolean released;

    /** 当前槽位展示的页索引；切走后忽略延迟 post。 */
    private int displayedPosition = -1;

    /**
     * Page the pending fit runnable was posted for; the runnable skips its work when the slot has
     * since moved to another page.
     */
    private int fitAfterLoadExpectedPosition = -1;

    /**
     * Runs after a bitmap or failure placeholder is set: fits the image, re-applies banner
     * visibility and turns on a hardware layer, which cancelHomeworkImageLoad turns off again.
     */
    private final Runnable fitAfterLoadRunnable = new Runnable() {
        @Override
        public void run() {
            if (released || displayedPosition != fitAfterLoadExpectedPosition) {
                return;
            }
            zoomImageView.resetToFitCenterIfPossible();
            applyGradeBannerVisibility(displayedPosition);
            zoomImageView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    };

    private final PinchTransformFrameLayout zoomColumn;
    private final LinearLayout layoutGradeBanner;
    private final TextView tvGradeSummary;
    private final TextView tvViewReport;
    private final ZoomImageView zoomImageView;
    private final View zoomImageOverlay;

    public WorkPreviewImageBinder(@NonNull Context context,
                                  @NonNull PinchTransformFrameLayout zoomColumn,
                                  @NonNull LinearLayout layoutGradeBanner,
                                  @NonNull TextView tvGradeSummary,
                                  @NonNull TextView tvViewReport,
                                  @NonNull ZoomImageView zoomImageView,
                                  @NonNull View zoomImageOverlay) {
        this.context = context;
        this.appContext = context.getApplicationContext();
        this.zoomColumn = zoomColumn;
        this.layoutGradeBanner = layoutGradeBanner;
        this.tvGradeSummary = tvGradeSummary;
        this.tvViewReport = tvViewReport;
        this.zoomImageView = zoomImageView;
        this.zoomImageOverlay = zoomImageOverlay;
        // Links the banner and overlay to the zoom view; bindPage clears the partner width on each
        // bind.
        this.zoomImageView.setHorizontalAlignPartner(layoutGradeBanner);
        this.zoomImageView.setImageOverlayPartner(zoomImageOverlay);
    }

    public int getPageCount() {
        return previewItems.size();
    }

    /**
     * 整批更新预览数据与标记；当前页有效时刷新 OCR 与批改条。
     */
    public void updateOcrMarksAndCorrectRate(@NonNull List<WorkPreviewImageItem> items,
                                             List<List<OcrMark>> marks,
                                             List<List<OcrNoteStroke>> strokes,
                                             String correctRate) {
        // Stores the data first, then refreshes only if a page is displayed and its index is still
        // valid in the new list, which may be shorter.
        setPreviewData(items, marks, strokes, correctRate);
        if (displayedPosition >= 0 && displayedPosition < previewItems.size()) {
            refreshOcrForCurrentPage();
        }
    }

    public void setPreviewData(@NonNull List<WorkPreviewImageItem> items,
                               List<List<OcrMark>> marks,
                               List<List<OcrNoteStroke>> strokes,
                               String correctRate) {
        // Replaces data without touching the views; the current page changes only on the next
        // bindPage or refreshOcrForCurrentPage.
        previewItems.clear();
        previewItems.addAll(items);
        marksPerPage = copyMarksPerPage(marks);
        noteStrokesPerPage = copyNoteStrokesPerPage(strokes);
        this.correctRate = correctRate;
    }

    /**
     * Copies both levels of lists, so later changes to the caller's lists don't reach this binder;
     * the stroke objects themselves are shared. A null or empty page becomes an empty list, which
     * keeps the page indexes aligned.
     */
    private static List<List<OcrNoteStroke>> copyNoteStrokesPerPage(List<List<OcrNoteStroke>> strokes) {
        if (strokes == null || strokes.isEmpty()) {
            return new ArrayList<>();
        }
        List<List<OcrNoteStroke>> out = new ArrayList<>(strokes.size());
        for (List<OcrNoteStroke> page : strokes) {
            if (page == null || page.isEmpty()) {
                out.add(new ArrayList<>());
            } else {
                out.add(new ArrayList<>(page));
            }
        }
        return out;
    }

    /**
     * Same copy rule as for strokes: a null or empty outer list gives no pages, and a null inner
     * page becomes empty.
     */
    private static List<List<OcrMark>> copyMarksPerPage(List<List<OcrMark>> marks) {
        if (marks == null || marks.isEmpty()) {
            return new ArrayList<>();
        }
        List<List<OcrMark>> out = new ArrayList<>(marks.size());
        for (List<OcrMark> page : marks) {
            if (page == null || page.isEmpty()) {
                out.add(new ArrayList<>());
            } else {
                out.add(new ArrayList<>(page));
            }
        }
        return out;
    }

    public void setOnGradeReportClickListener(View.OnClickListener listener) {
        this.onGradeReportClickListener = listener;
    }

    public void setOnLargeImageClickListener(OnLargeImageClickListener listener) {
        this.onLargeImageClickListener = listener;
    }

    public void bindPage(final int boundPosition) {
        if (released || boundPosition < 0 || boundPosition >= previewItems.size()) {
            return;
        }
        // Set before anything async starts so that callbacks from the previous bind, which compare
        // against their own position, see a mismatch and return.
        displayedPosition = boundPosition;
        zoomImageView.removeCallbacks(fitAfterLoadRunnable);

        bindGradeBanner();
        applyGradeBannerVisibility(boundPosition);
        // Zoom, partner width and image transform are reset because the same views are reused for
        // each page this slot shows.
        zoomColumn.resetZoomState();
        zoomImageView.clearHorizontalAlignPartnerWidth();

        zoomImageView.resetTransformForReuse();

        WorkPreviewImageItem item = previewItems.get(boundPosition);
        Integer originalWidth = item.getWidth();
        Integer originalHeight = item.getHeight();
        // Example: an item of 2480 by 3508 sets that space; a null or zero side falls back to 1009
        // by 720.
        if (originalWidth != null && originalHeight != null && originalWidth > 0 && originalHeight > 0) {
            zoomImageView.setOcrMarkCoordinateSpace(originalWidth, originalHeight);
        } else {
            zoomImageView.setOcrMarkCoordinateSpace(OCR_COORDINATE_SPACE_WIDTH, OCR_COORDINATE_SPACE_HEIGHT);
        }
        applyOcrMarksToZoom(boundPosition);
        applyNoteStrokesToZoom(boundPosition);

        // Reads displayedPosition when the tap happens, not boundPosition, and does nothing
        // without a listener.
        zoomColumn.setOnImageSingleTapListener((x, y) -> {
            if (displayedPosition < 0 || displayedPosition >= previewItems.size()
                    || onLargeImageClickListener == null) {
                return;
            }
            int initialOcrStepIndex = resolveInitialOcrStepIndex(displayedPosition, x, y);
            onLargeImageClickListener.onLargeImageClick(displayedPosition, initialOcrStepIndex);
        });

        final String url = item.getImageUrl();

        // Must precede creating the new target: it clears the old target so its callbacks stop,
        // blanks the view and drops the hardware layer.
        cancelHomeworkImageLoad();

        boundImageUrl = url;

        // Each target captures its own boundPosition, so a bitmap arriving after the slot moved to
        // another page is ignored.
        homeworkBitmapTarget = new CustomTarget<Bitmap>(GLIDE_MAX_DECODE_SIDE_PX, GLIDE_MAX_DECODE_SIDE_PX) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (released || displayedPosition != boundPosition) {
                    return;
                }
                zoomImageView.setImageBitmap(resource);
                scheduleFitAfterLoad(boundPosition);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                if (released) {
                    return;
                }
                // The view shows the placeholder, or no image when none is given.
                zoomImageView.setImageDrawable(placeholder);
            }
        };
        Glide.with(zoomImageView)
                .asBitmap()
                .load(url)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<Bitmap> target, boolean isFirstResource) {
                        // On failure the placeholder is shown and the same fit is scheduled as for
                        // a real image; returning true stops Glide from also calling the target's
                        // failure path.
                        if (!released && displayedPosition == boundPosition) {
                            Drawable dr = ContextCompat.getDrawable(appContext,
                                    R.drawable.bg_work_preview_image_placeholder);
                            zoomImageView.setImageDrawable(dr);
                            scheduleFitAfterLoad(boundPosition);
                        }
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model,
                                                   Target<Bitmap> target, DataSource dataSource,
                                                   boolean isFirstResource) {
                        // Returning true marks the result as handled, so a stale bitmap never
                        // reaches the target; false lets the target's onResourceReady set it.
                        if (released || displayedPosition != boundPosition) {
                            return true;
                        }
                        return false;
                    }
                })
                .into(homeworkBitmapTarget);
    }

    /** 刷新当前页的批改条、OCR 标记与笔迹。 */
    public void refreshOcrForCurrentPage() {
        // Re-applies banner, marks and strokes without reloading the image or resetting zoom.
        if (displayedPosition < 0 || displayedPosition >= previewItems.size()) {
            return;
        }
        bindGradeBanner();
        applyGradeBannerVisibility(displayedPosition);
        applyOcrMarksToZoom(displayedPosition);
        applyNoteStrokesToZoom(displayedPosition);
    }

    /** 释放后忽略后续加载回调与刷新。 */
    public void release() {
        // A second call returns at once; after the first, bindPage and the load and fit callbacks
        // do nothing.
        if (released) {
            return;
        }
        released = true;
        zoomImageView.removeCallbacks(fitAfterLoadRunnable);
        zoomColumn.setOnImageSingleTapListener(null);
        cancelHomeworkImageLoad();
    }

    /**
     * Decides banner visibility: true only when the page is in range, has an image bean, and
     * StringHelper does not report its OCR detail as a null string.
     */
    private boolean pageHasOcrDetail(int position) {
        if (position < 0 || position >= previewItems.size()) {
            return false;
        }
        GetCorrectDetailBean.DataBean.ImageListBean imageListBean =
                previewItems.get(position).getImageListBean();
        if (imageListBean == null) {
            return false;
        }
        return !StringHelper.IsNullString(imageListBean.getOcrDetail());
    }

    private void applyGradeBannerVisibility(int position) {
        // INVISIBLE rather than GONE keeps the banner's space, so the layout doesn't shift between
        // pages with and without OCR detail.
        layoutGradeBanner.setVisibility(pageHasOcrDetail(position) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * A page index past the end of marksPerPage gets an empty list, which clears marks left from
     * the previous page; invalidate forces a redraw.
     */
    private void applyOcrMarksToZoom(int position) {
        List<OcrMark> marks = position < marksPerPage.size()
                ? marksPerPage.get(position)
                : Collections.emptyList();
        zoomImageView.setOcrMarks(marks);
        zoomImageView.invalidate();
    }

    private void applyNoteStrokesToZoom(int position) {
        List<OcrNoteStroke> strokes = position < noteStrokesPerPage.size()
                ? noteStrokesPerPage.get(position)
                : Collections.emptyList();
        zoomImageView.setOcrNoteStrokes(strokes);
    }

    /**
     * Builds prefix plus rate plus suffix and spans only the rate part. Example: prefix length 4
     * and rate "85%" give a red bold span over characters 4 to 7.
     */
    private void bindGradeBanner() {
        String rate = normalizeRateDisplay(correctRate);
        String prefix = context.getString(R.string.work_preview_grade_banner_prefix);
        String suffix = context.getString(R.string.work_preview_grade_banner_suffix);
        String full = prefix + rate + suffix;
        SpannableString spannable = new SpannableString(full);
        int start = prefix.length();
        int end = start + rate.length();
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#E53935")),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvGradeSummary.setText(spannable);

        // Re-set on every bind, so a listener set after construction takes effect on the next bind
        // or refresh.
        tvViewReport.setOnClickListener(onGradeReportClickListener);
    }

    /**
     * Examples: null or "" gives "--"; " 85 " gives "85%"; "85.5%" stays as is; "A" is not a
     * number and is returned unchanged.
     */
    private static String normalizeRateDisplay(String rate) {
        if (TextUtils.isEmpty(rate)) {
            return "--";
        }
        String r = rate.trim();
        if (r.contains("%")) {
            return r;
        }
        try {
            Double.parseDouble(r);
            return r + "%";
        } catch (NumberFormatException e) {
            return r;
        }
    }

    /**
     * 将内容坐标逐层映射到目标子 View 的局部坐标（计入 {@link NestedScrollView} 的滚动偏移）。
     */
    private static boolean mapContentCoordsToDescendantLocal(@NonNull View parent,
                                                             @NonNull View target,
                                                             float contentX,
                                                             float contentY,
                                                             @NonNull float[] outLocal) {
        // Recursive hit path: each level subtracts the child's left and top and, inside a
        // NestedScrollView, adds its scroll. Example: y 500 inside a child at top 100 with scroll
        // 200 gives 600.
        if (parent == target) {
            outLocal[0] = contentX;
            outLocal[1] = contentY;
            return true;
        }
        if (!(parent instanceof ViewGroup)) {
            return false;
        }
        ViewGroup vg = (ViewGroup) parent;
        // Children are walked from last to first, so the one drawn on top wins where siblings
        // overlap.
        for (int i = vg.getChildCount() - 1; i >= 0; i--) {
            View child = vg.getChildAt(i);
            float lx = contentX - child.getLeft();
            float ly = contentY - child.getTop();
            if (vg instanceof NestedScrollView) {
                lx += ((NestedScrollView) vg).getScrollX();
                ly += ((NestedScrollView) vg).getScrollY();
            }
            // Skips a child whose bounds don't hold the point; returns false when no path down to
            // the target contains it.
            if (lx < 0 || ly < 0 || lx >= child.getWidth() || ly >= child.getHeight()) {
                continue;
            }
            if (child == target) {
                outLocal[0] = lx;
                outLocal[1] = ly;
                return true;
            }
            if (child instanceof ViewGroup
                    && mapContentCoordsToDescendantLocal(child, target, lx, ly, outLocal)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 显示层坐标换算为当前页 OCR 题块索引，供初始定位。
     *
     * @param displayContentX {@link PinchTransformFrameLayout} 内容坐标 contentX
     * @param displayContentY {@link PinchTransformFrameLayout} 内容坐标 contentY
     * @return OCR 题块索引；无法命中时退回到 0
     */
    private int resolveInitialOcrStepIndex(int previewPosition, float displayContentX, float displayContentY) {
        // Every failure case falls back to block 0, so the listener always gets a usable index.
        WorkPreviewImageItem item = previewItems.get(previewPosition);
        GetCorrectDetailBean.DataBean.ImageListBean imageListBean = item.getImageListBean();
        float[] local = new float[2];
        if (imageListBean == null || !mapContentCoordsToDescendantLocal(
                zoomColumn, zoomImageView, displayContentX, displayContentY, local)) {
            return 0;
        }

        // Drawable bounds as shown in the zoom view's local space; a tap on empty margin outside
        // the image gives 0.
        RectF mappedBounds = new RectF();
        zoomImageView.getMappedDrawableBounds(mappedBounds);
        if (mappedBounds.isEmpty() || !mappedBounds.contains(local[0], local[1])) {
            return 0;
        }

        List<ImageResultsModel.ImageResultsBean.ResultBean> ocrResults =
                WorkPreviewOcrMarkExtractor.extractOcrResultsOrdered(imageListBean);
        if (ocrResults.isEmpty()) {
            return 0;
        }

        // Intrinsic size is 0 when no drawable is set; the extractor combines it with the bean and
        // results to give the width and height the OCR boxes are measured in.
        Drawable drawable = zoomImageView.getDrawable();
        int drawableWidth = drawable != null ? drawable.getIntrinsicWidth() : 0;
        int drawableHeight = drawable != null ? drawable.getIntrinsicHeight() : 0;
        float[] mappingSize = WorkPreviewOcrMarkExtractor.computeOcrMappingSize(
                imageListBean, drawableWidth, drawableHeight, ocrResults);

        // Makes the tap relative to the image's top-left. Example: local (400, 300) with bounds
        // left 50, top 20 gives (350, 280).
        float imgX = local[0] - mappedBounds.left;
        float imgY = local[1] - mappedBounds.top;
        int hit = WorkPreviewOcrMarkExtractor.hitOcrQuestionIndex(
                ocrResults,
                imgX,
                imgY,
                mappedBounds.width(),
                mappedBounds.height(),
                mappingSize[0],
                mappingSize[1]);
        // A negative hit means no block contains the tap, which maps to 0.
        return hit >= 0 ? hit : 0;
    }

    /**
     * Clears both the custom target and any request tied to the view itself, then empties the
     * image and layer so the slot starts blank.
     */
    private void cancelHomeworkImageLoad() {
        if (homeworkBitmapTarget != null) {
            Glide.with(appContext).clear(homeworkBitmapTarget);
            homeworkBitmapTarget = null;
        }
        zoomImageView.setImageDrawable(null);
        Glide.with(appContext).clear(zoomImageView);
        zoomImageView.setLayerType(View.LAYER_TYPE_NONE, null);
    }

    /**
     * Removing first keeps at most one fit pending; post runs it on the view's message queue after
     * the current work.
     */
    private void scheduleFitAfterLoad(int expectedPosition) {
        fitAfterLoadExpectedPosition = expectedPosition;
        zoomImageView.removeCallbacks(fitAfterLoadRunnable);
        zoomImageView.post(fitAfterLoadRunnable);
    }

    /**
     * Receives the page index and the OCR block index the tap landed on, 0 when nothing matched.
     */
    public interface OnLargeImageClickListener {
        void onLargeImageClick(int position, int initialOcrStepIndex);
    }
}
