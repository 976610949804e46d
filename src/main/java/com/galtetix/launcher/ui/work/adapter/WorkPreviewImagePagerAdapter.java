/*
 * Shows homework pages in a RecyclerView pager, one page per preview item, each with a zoomable
 * Glide-loaded image, an OCR mark overlay and a correct-rate banner. The constructor and
 * updateOcrMarksAndCorrectRate replace the items, a copy of the per-page mark lists and the rate.
 * When the URL list is unchanged, the update rebinds only the banner and marks through a payload;
 * otherwise every page is rebound. A full bind resets zoom, sets the mark coordinate space, wires
 * taps to a hit test against OCR results and starts a bitmap load. After the load succeeds or
 * fails, a posted runnable fits the image, sets banner visibility and turns on a hardware layer.
 */
package com.galtetix.launcher.ui.work.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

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
import com.galtetix.launcher.ui.work.bean.WorkPreviewImageItem;
import com.galtetix.launcher.ui.work.util.WorkPreviewOcrMarkExtractor;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.widget.PinchTransformFrameLayout;
import com.galtetix.launcher.widget.ZoomImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 作业预览：每页一张整页图。
 * <p>
 * 列表用 {@link #updateOcrMarksAndCorrectRate(List, List, String)} 一次性刷入图片、遮罩与正确率。
 * 每页上方为正确率横幅；{@link #getItemCount()} 等于图张数。
 */
public class WorkPreviewImagePagerAdapter extends RecyclerView.Adapter<WorkPreviewImagePagerAdapter.PageHolder> {

    /**
     * Receives single taps on a page image, once the tap has been resolved to a page and an OCR
     * question index.
     */
    public interface OnLargeImageClickListener {
        /**
         * @param imagePagePosition RecyclerView 页位置
         * @param initialOcrStepIndex 点入大图时对应的题步骤下标（OCR 坐标映射命中题 / 无结果时为 0）
         */
        void onLargeImageClick(int imagePagePosition, int initialOcrStepIndex);
    }

    /** 图片无宽高时使用的默认遮罩坐标系 */
    private static final int OCR_COORDINATE_SPACE_WIDTH = 1009;
    /**
     * Used together with the width above only when the item's width or height is null or not
     * positive.
     */
    private static final int OCR_COORDINATE_SPACE_HEIGHT = 720;
    /**
     * Passed as both sides of the Glide target, so decoding is sized against a 2048 by 2048 box
     * rather than the view size.
     */
    private static final int GLIDE_MAX_DECODE_SIDE_PX = 2048;

    /** 增量刷新载荷：只更新横幅与遮罩，不重拉本页图片 */
    private static final Object PAYLOAD_OCR_AND_RATE = new Object();

    /**
     * The reference never changes; an update clears and refills it in place, and its size is the
     * page count.
     */
    private final ArrayList<WorkPreviewImageItem> previewItems;
    /**
     * Entry i holds the marks for page i and is never null after copying. The list may be shorter
     * than previewItems; pages past its end get an empty list in applyOcrMarksToZoom.
     */
    private List<List<OcrMark>> marksPerPage;
    /**
     * Raw rate shared by every page's banner; it may be null and is formatted by
     * normalizeRateDisplay at bind time.
     */
    private String correctRate;
    private OnLargeImageClickListener onLargeImageClickListener;
    /**
     * Attached to each banner's report text during bindGradeBanner, so a page only picks up a
     * change when it is next bound.
     */
    private View.OnClickListener onGradeReportClickListener;

    /**
     * Copies both lists, but not the item or mark objects, so later changes to the caller's lists
     * don't alter the pages.
     */
    public WorkPreviewImagePagerAdapter(@NonNull List<WorkPreviewImageItem> items,
                                        @Nullable List<List<OcrMark>> marksPerPage,
                                        @Nullable String correctRate) {
        this.previewItems = new ArrayList<>(items);
        this.marksPerPage = copyMarksPerPage(marksPerPage);
        this.correctRate = correctRate;
    }

    /** 防御拷贝，避免外部持有同一引用后误改 */
    private static List<List<OcrMark>> copyMarksPerPage(@Nullable List<List<OcrMark>> source) {
        // Null or empty input gives a new empty list, so marksPerPage is never null.
        if (source == null || source.isEmpty()) {
            return new ArrayList<>();
        }
        List<List<OcrMark>> copied = new ArrayList<>(source.size());
        for (List<OcrMark> page : source) {
            // A null or empty page becomes a new empty list, which keeps each index non-null.
            if (page == null || page.isEmpty()) {
                copied.add(new ArrayList<OcrMark>());
            } else {
                copied.add(new ArrayList<>(page));
            }
        }
        return copied;
    }

    /**
     * 同一次写入 {@code previewItems/marksPerPage/correctRate}；页数与各页图片地址不变时仅触发横幅与遮罩刷新
     * （不重新下载本页图片），否则整表重绑。
     */
    public void updateOcrMarksAndCorrectRate(@NonNull List<WorkPreviewImageItem> newPreviewItems,
                                             @Nullable List<List<OcrMark>> newMarksPerPage,
                                             @Nullable String newCorrectRate) {
        // Pages count as the same only with an equal count and equal URLs at each index, where
        // TextUtils.equals treats two nulls as equal. For example, old [a, b] against new [a, c]
        // fails at index 1 and ends the loop.
        boolean samePages = newPreviewItems.size() == previewItems.size();
        for (int i = 0; samePages && i < previewItems.size(); i++) {
            samePages = TextUtils.equals(previewItems.get(i).getImageUrl(), newPreviewItems.get(i).getImageUrl());
        }
        // The comparison above must run before this, because the old items are overwritten in
        // place here.
        previewItems.clear();
        previewItems.addAll(newPreviewItems);
        marksPerPage = copyMarksPerPage(newMarksPerPage);
        correctRate = newCorrectRate;
        if (samePages) {
            // 必须带载荷刷新：否则整页重绑导致 ZoomImageView 被重置、已加载大图闪没。
            notifyItemRangeChanged(0, getItemCount(), PAYLOAD_OCR_AND_RATE);
        } else {
            // Any change in count or URL rebinds every page, which restarts image loads and resets
            // zoom.
            notifyDataSetChanged();
        }
    }

    /** 本页是否有 OCR 细节（控制正确率横幅显隐） */
    private boolean pageHasOcrDetail(int position) {
        // An out-of-range position has no banner. Otherwise the item needs an image list bean
        // whose OCR detail StringHelper.IsNullString does not reject.
        if (position < 0 || position >= previewItems.size()) {
            return false;
        }
        GetCorrectDetailBean.DataBean.ImageListBean imageListBean =
                previewItems.get(position).getImageListBean();
        return imageListBean != null && !StringHelper.IsNullString(imageListBean.getOcrDetail());
    }

    /**
     * The banner view may be missing from the layout. Visibility is set only here, which is called
     * from payload refreshes and from the post-load runnable.
     */
    private void applyGradeBannerVisibility(@NonNull PageHolder holder, int pagePosition) {
        if (holder.layoutGradeBanner == null) {
            return;
        }
        holder.layoutGradeBanner.setVisibility(pageHasOcrDetail(pagePosition) ? View.VISIBLE : View.GONE);
    }

    public void setOnGradeReportClickListener(@Nullable View.OnClickListener listener) {
        this.onGradeReportClickListener = listener;
    }

    public void setOnLargeImageClickListener(@Nullable OnLargeImageClickListener listener) {
        this.onLargeImageClickListener = listener;
    }

    /**
     * There is a single view type; partner views are wired once in the PageHolder constructor.
     */
    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_work_preview_page, parent, false);
        return new PageHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position, @NonNull List<Object> payloads) {
        // Several payloads can be merged into one bind. If any of them is the OCR marker, only the
        // banner and marks are updated and the image and zoom stay as they are. An empty or
        // unknown payload falls back to a full bind.
        if (!payloads.isEmpty()) {
            for (Object p : payloads) {
                if (p == PAYLOAD_OCR_AND_RATE) {
                    applyOcrMarksAndBanner(holder, position);
                    return;
                }
            }
        }
        onBindViewHolder(holder, position);
    }

    @Override
    public void onViewRecycled(@NonNull PageHolder holder) {
        // The load is cancelled before the holder is reused, so a late bitmap from the old page
        // cannot land on another page.
        holder.cancelHomeworkImageLoad();
        super.onViewRecycled(holder);
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        final int pos = position;
        // Drops any fit still pending from an earlier binding of this holder.
        holder.zoomImageView.removeCallbacks(holder.fitAfterLoadRunnable);

        // Sets only the banner text here; visibility is applied by the runnable after the image
        // loads or fails.
        bindGradeBanner(holder);

        // Holders are reused, so the previous page's pan, zoom and alignment width must be cleared
        // before new content is shown.
        holder.zoomColumn.resetZoomState();
        holder.zoomImageView.clearHorizontalAlignPartnerWidth();
        holder.zoomImageView.resetTransformForReuse();

        WorkPreviewImageItem item = previewItems.get(pos);
        Integer ownerW = item.getWidth();
        Integer ownerH = item.getHeight();
        // Marks use the item's own size when both sides are positive. For example, width 1200 and
        // height 900 gives a 1200x900 space, while a width of 0 falls back to 1009x720.
        if (ownerW != null && ownerH != null && ownerW > 0 && ownerH > 0) {
            holder.zoomImageView.setOcrMarkCoordinateSpace(ownerW, ownerH);
        } else {
            holder.zoomImageView.setOcrMarkCoordinateSpace(OCR_COORDINATE_SPACE_WIDTH, OCR_COORDINATE_SPACE_HEIGHT);
        }
        applyOcrMarksToZoom(holder, pos);
        holder.zoomColumn.setOnImageSingleTapListener((rawX, rawY) -> {
            // The position is read when the tap happens rather than from the captured pos, because
            // the holder may have moved since it was bound.
            int adapterPosition = holder.getBindingAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION || onLargeImageClickListener == null) {
                return;
            }
            int stepIndex = resolveInitialOcrStepIndex(holder, adapterPosition, rawX, rawY);
            onLargeImageClickListener.onLargeImageClick(adapterPosition, stepIndex);
        });

        String bound = item.getImageUrl();
        // The previous target is cleared before a new one is created, so only the latest request
        // can reach this holder.
        holder.cancelHomeworkImageLoad();
        holder.boundImageUrl = bound;
        holder.homeworkBitmapTarget = new CustomTarget<Bitmap>(
                GLIDE_MAX_DECODE_SIDE_PX, GLIDE_MAX_DECODE_SIDE_PX) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // pos is captured at bind time; a result that arrives after the holder was rebound
                // to another page is dropped.
                if (holder.getBindingAdapterPosition() != pos) {
                    return;
                }
                holder.zoomImageView.setImageBitmap(resource);
                holder.scheduleFitAfterLoad(pos);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // Glide calls this when the target is cleared. A holder already detached from the
                // adapter is left untouched; otherwise the placeholder, possibly null, is shown.
                if (holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                holder.zoomImageView.setImageDrawable(placeholder);
            }
        };
        Glide.with(holder.itemView.getContext())
                .asBitmap()
                .load(bound)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e,
                                                @Nullable Object model,
                                                @NonNull Target<Bitmap> target,
                                                boolean isFirstResource) {
                        // Returning true tells Glide the failure is handled, so the target is not
                        // notified. The placeholder is still followed by a fit, so the banner
                        // visibility gets set even without an image.
                        if (holder.getBindingAdapterPosition() != pos) {
                            return true;
                        }
                        Drawable placeholder = ContextCompat.getDrawable(
                                holder.itemView.getContext(),
                                R.drawable.bg_work_preview_image_placeholder);
                        holder.zoomImageView.setImageDrawable(placeholder);
                        holder.scheduleFitAfterLoad(pos);
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(@NonNull Bitmap resource,
                                                   @Nullable Object model,
                                                   @NonNull Target<Bitmap> target,
                                                   @NonNull DataSource dataSource,
                                                   boolean isFirstResource) {
                        // Returning false lets Glide deliver the bitmap to the target's
                        // onResourceReady.
                        return false;
                    }
                })
                .into(holder.homeworkBitmapTarget);
    }

    /** 载荷刷新：只更新横幅内容、横幅显隐与遮罩 */
    private void applyOcrMarksAndBanner(@NonNull PageHolder holder, int pos) {
        bindGradeBanner(holder);
        // A payload refresh posts no fit runnable, so visibility has to be set directly here.
        applyGradeBannerVisibility(holder, pos);
        applyOcrMarksToZoom(holder, pos);
    }

    private void applyOcrMarksToZoom(@NonNull PageHolder holder, int pagePosition) {
        // A page past the end of marksPerPage gets an empty list, which clears any marks left from
        // earlier. The view is invalidated so the overlay redraws.
        List<OcrMark> page = pagePosition < marksPerPage.size()
                ? marksPerPage.get(pagePosition)
                : Collections.emptyList();
        holder.zoomImageView.setOcrMarks(page);
        holder.zoomImageView.invalidate();
    }

    /**
     * Colours only the rate part of the banner text.
     */
    private static final int GRADE_BANNER_RED = Color.parseColor("#E53935");

    /**
     * Builds prefix + rate + suffix from string resources and applies red and bold only to the
     * rate part. For example, a 5-character prefix with rate "85%" gives spans over [5, 8).
     */
    private void bindGradeBanner(@NonNull PageHolder holder) {
        if (holder.layoutGradeBanner == null || holder.tvGradeSummary == null) {
            return;
        }
        String rateText = normalizeRateDisplay(correctRate);
        String prefix = holder.itemView.getContext().getString(R.string.work_preview_grade_banner_prefix);
        String full = prefix + rateText + holder.itemView.getContext().getString(R.string.work_preview_grade_banner_suffix);
        SpannableString ss = new SpannableString(full);
        int start = prefix.length();
        int end = start + rateText.length();
        ss.setSpan(new ForegroundColorSpan(GRADE_BANNER_RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvGradeSummary.setText(ss);
        if (holder.tvViewReport != null) {
            holder.tvViewReport.setOnClickListener(onGradeReportClickListener);
        }
    }

    /**
     * Null or empty gives "--". Otherwise the text is trimmed, and a plain number gets a '%'
     * added: " 85 " becomes "85%", "85%" stays as it is, and "abc" is kept as "abc".
     * Whitespace-only input passes the empty check, trims to "", fails to parse and is returned as
     * "".
     */
    @NonNull
    private static String normalizeRateDisplay(@Nullable String correctRate) {
        if (TextUtils.isEmpty(correctRate)) {
            return "--";
        }
        String r = correctRate.trim();
        if (!r.contains("%")) {
            try {
                Double.parseDouble(r);
                r = r + "%";
            } catch (NumberFormatException ignored) {
                // keep as-is
            }
        }
        return r;
    }

    /**
     * 把 {@code scaleRoot} 内容坐标映射为 {@code target} 的本地坐标，逐层递归命中的子视图。
     *
     * @param out 写入 [x, y] 为在 {@code target} 的 View 坐标
     */
    private static boolean mapContentCoordsToDescendantLocal(@NonNull View scaleRoot,
                                                              @NonNull View target,
                                                              float contentX,
                                                              float contentY,
                                                              @NonNull float[] out) {
        // Base case: coordinates already given in the target's own space.
        if (target == scaleRoot) {
            out[0] = contentX;
            out[1] = contentY;
            return true;
        }
        // A view that is not a group and is not the target cannot contain it.
        if (!(scaleRoot instanceof ViewGroup)) {
            return false;
        }
        ViewGroup vg = (ViewGroup) scaleRoot;
        // Children are walked from last to first, matching the default draw order, where later
        // children sit on top.
        for (int i = vg.getChildCount() - 1; i >= 0; i--) {
            View ch = vg.getChildAt(i);
            float lx = contentX - ch.getLeft();
            float ly = contentY - ch.getTop();
            // A NestedScrollView's child is laid out unscrolled, so the scroll offset is added to
            // reach the child's content coordinates.
            if (vg instanceof NestedScrollView) {
                NestedScrollView nsv = (NestedScrollView) vg;
                lx += nsv.getScrollX();
                ly += nsv.getScrollY();
            }
            // A point outside this child's bounds is skipped; the right and bottom edges are
            // exclusive.
            if (lx < 0 || ly < 0 || lx >= ch.getWidth() || ly >= ch.getHeight()) {
                continue;
            }
            if (ch == target) {
                out[0] = lx;
                out[1] = ly;
                return true;
            }
            // If a subtree does not hold the target under the point, the search moves on to the
            // next sibling.
            if (ch instanceof ViewGroup && mapContentCoordsToDescendantLocal(ch, target, lx, ly, out)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 单击图片时按点击位置命中 OCR 题，返回其下标；未命中或无结果时为 0。
     */
    private int resolveInitialOcrStepIndex(@NonNull PageHolder holder, int pagePosition, float rawX, float rawY) {
        WorkPreviewImageItem item = previewItems.get(pagePosition);
        GetCorrectDetailBean.DataBean.ImageListBean imageListBean = item.getImageListBean();
        // rawX and rawY from the tap listener are treated as content coordinates of zoomColumn.
        float[] tpLoc = new float[2];
        if (imageListBean == null
                || !mapContentCoordsToDescendantLocal(holder.zoomColumn, holder.zoomImageView, rawX, rawY, tpLoc)) {
            return 0;
        }
        float zx = tpLoc[0];
        float zy = tpLoc[1];
        RectF mapped = new RectF();
        // These are the drawable's on-screen bounds inside the image view, so a tap on the margin
        // around the drawn image returns 0.
        holder.zoomImageView.getMappedDrawableBounds(mapped);
        if (mapped.isEmpty() || !mapped.contains(zx, zy)) {
            return 0;
        }
        // The returned index refers to this ordered result list.
        List<ImageResultsModel.ImageResultsBean.ResultBean> ocrOrdered =
                WorkPreviewOcrMarkExtractor.extractOcrResultsOrdered(imageListBean);
        if (ocrOrdered.isEmpty()) {
            return 0;
        }
        Drawable drawable = holder.zoomImageView.getDrawable();
        // The intrinsic size of the current drawable, or 0 when there is none, is passed so the
        // extractor can choose the size that OCR boxes are scaled from.
        int dw = drawable != null ? drawable.getIntrinsicWidth() : 0;
        int dh = drawable != null ? drawable.getIntrinsicHeight() : 0;
        float[] mappingWh = WorkPreviewOcrMarkExtractor.computeOcrMappingSize(
                imageListBean, dw, dh, ocrOrdered);
        float mappingW = mappingWh[0];
        float mappingH = mappingWh[1];
        // Converts the tap to offsets inside the drawn image. For example, with mapped.left 40 and
        // zx 140, localX is 100, which is then scaled from the displayed width to mappingW.
        float localX = zx - mapped.left;
        float localY = zy - mapped.top;
        int hitIdx = WorkPreviewOcrMarkExtractor.hitOcrQuestionIndex(
                ocrOrdered, localX, localY, mapped.width(), mapped.height(), mappingW, mappingH);
        // A miss returns a negative index, which becomes 0, so callers see the same value for a
        // miss and for the first question.
        return hitIdx >= 0 ? hitIdx : 0;
    }

    @Override
    public int getItemCount() {
        return previewItems.size();
    }

    /**
     * An inner class so its runnable can call the adapter's applyGradeBannerVisibility.
     */
    final class PageHolder extends RecyclerView.ViewHolder {
        final PinchTransformFrameLayout zoomColumn;
        final LinearLayout layoutGradeBanner;
        final TextView tvGradeSummary;
        final TextView tvViewReport;
        final ZoomImageView zoomImageView;
        /**
         * URL of the image requested by the latest full bind.
         */
        String boundImageUrl;
        /** 仅非 null 时需要 {@link Glide#clear}；item 回收时须在 {@link RecyclerView.Adapter#onViewRecycled} 中取消 */
        @Nullable
        CustomTarget<Bitmap> homeworkBitmapTarget;

        /**
         * Page that the pending fit was posted for; the runnable does nothing once the holder is
         * bound elsewhere.
         */
        private int fitAfterLoadExpectedPosition = RecyclerView.NO_POSITION;
        /**
         * Posted to the image view, so it runs on a later main-thread pass after the new drawable
         * has been set.
         */
        private final Runnable fitAfterLoadRunnable = new Runnable() {
            @Override
            public void run() {
                if (getBindingAdapterPosition() != fitAfterLoadExpectedPosition) {
                    return;
                }
                zoomImageView.resetToFitCenterIfPossible();
                applyGradeBannerVisibility(PageHolder.this, fitAfterLoadExpectedPosition);
                // 加载完成后开启硬件层
                zoomImageView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        };

        /**
         * Clears the custom target and then any request on the view, and nulls the field so a
         * repeat call skips the first clear. The hardware layer is also turned off until the next
         * load finishes.
         */
        void cancelHomeworkImageLoad() {
            if (homeworkBitmapTarget != null) {
                Glide.with(itemView.getContext()).clear(homeworkBitmapTarget);
                homeworkBitmapTarget = null;
            }
            Glide.with(itemView.getContext()).clear(zoomImageView);
            // 取消加载时关闭硬件层
            zoomImageView.setLayerType(View.LAYER_TYPE_NONE, null);
        }

        /**
         * Removing before posting leaves at most one pending fit per holder.
         */
        void scheduleFitAfterLoad(int pagePosition) {
            fitAfterLoadExpectedPosition = pagePosition;
            zoomImageView.removeCallbacks(fitAfterLoadRunnable);
            zoomImageView.post(fitAfterLoadRunnable);
        }

        /**
         * The banner, summary and report views are checked for null wherever they are used, but
         * zoomColumn and zoomImageView are not, so the layout must provide those two.
         */
        PageHolder(@NonNull View itemView) {
            super(itemView);
            zoomColumn = itemView.findViewById(R.id.workPreviewZoomColumn);
            layoutGradeBanner = itemView.findViewById(R.id.layoutGradeBanner);
            tvGradeSummary = itemView.findViewById(R.id.tvGradeSummary);
            tvViewReport = itemView.findViewById(R.id.tvViewReport);
            zoomImageView = itemView.findViewById(R.id.zoomImage);
            // 横幅作为图片水平对齐的伙伴视图
            zoomImageView.setHorizontalAlignPartner(layoutGradeBanner);
            // 图片叠加层伙伴视图
            View overlay = itemView.findViewById(R.id.zoomImageOverlay);
            zoomImageView.setImageOverlayPartner(overlay);
        }
    }
}
