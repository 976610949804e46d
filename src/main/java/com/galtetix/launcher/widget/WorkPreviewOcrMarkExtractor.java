/*
 * Parses a page's OCR JSON string (ocrDetail) with Gson into an ImageResultsModel and derives four
 * things from it: drawable correction boxes, the page's question results in order, note strokes
 * from related comments, and the first question id. The box, question-result and question-id paths
 * share one page filter. An entry is skipped only when both it and the page carry non-empty
 * imageIds that differ, and a second pass falls back to a lone entry or to entries with an empty
 * imageId. The per-page methods sort by seqId so that list index equals page position.
 * computeOcrMappingSize and hitOcrQuestionIndex scale OCR coordinates into view space by the ratio
 * of layout size to reference size. Nothing is cached, so each call parses the JSON again.
 */
package com.galtetix.launcher.widget;

import android.graphics.RectF;

import com.blankj.utilcode.util.GsonUtils;
import com.galtetix.launcher.bean.GetCorrectDetailBean;
import com.galtetix.launcher.bean.ImageResultsModel;
import com.galtetix.launcher.bean.OcrMark;
import com.galtetix.launcher.bean.OcrNoteStroke;
import com.galtetix.launcher.util.StringHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 从 {@link GetCorrectDetailBean.DataBean.ImageListBean#getOcrDetail()} 解析 OCR 手写批改框（仅 correctResult 为 1～3 的 slot 参与标框）。
 */
public final class WorkPreviewOcrMarkExtractor {

    /**
     * The class has only static helpers and holds no state.
     */
    private WorkPreviewOcrMarkExtractor() {
    }

    /**
     * 按 {@link GetCorrectDetailBean.DataBean.ImageListBean#getSeqId()} 升序排列，每页一个列表，下标与页码对齐。
     */
    public static List<List<OcrMark>> extractMarksPerPage(List<GetCorrectDetailBean.DataBean.ImageListBean> images) {
        // Null or empty input gives an immutable empty list, so callers must not add to the
        // result.
        if (images == null || images.isEmpty()) {
            return Collections.emptyList();
        }
        // Sorts a copy so the caller's list keeps its order; Collections.sort is stable, so images
        // with equal seqId stay in input order.
        List<GetCorrectDetailBean.DataBean.ImageListBean> sorted = new ArrayList<>(images);
        Collections.sort(sorted, (a, b) -> Integer.compare(a.getSeqId(), b.getSeqId()));
        List<List<OcrMark>> pages = new ArrayList<>();
        for (GetCorrectDetailBean.DataBean.ImageListBean img : sorted) {
            // Every image adds one list, even an empty one, so page i of the result always
            // corresponds to the i-th image by seqId.
            pages.add(extractMarksForOneImage(img));
        }
        return pages;
    }

    /**
     * 从单页 OCR 中取首个 {@code questionId}（无则 null）。与 {@link #extractMarksForOneImage} 一致：优先 {@code imageId} 匹配，否则单个 {@code ImageResultsBean} 或空 imageId 的项回退。
     */
    public static String firstQuestionIdFromOcrDetail(GetCorrectDetailBean.DataBean.ImageListBean img) {
        // A missing OCR payload, unparseable JSON or a missing imageResults array all yield null
        // instead of an exception.
        if (img == null || StringHelper.IsNullString(img.getOcrDetail())) {
            return null;
        }
        ImageResultsModel model;
        try {
            model = GsonUtils.fromJson(img.getOcrDetail(), ImageResultsModel.class);
        } catch (Exception e) {
            return null;
        }
        if (model == null || model.getImageResults() == null) {
            return null;
        }
        String filterImgId = img.getImageId();
        // The first pass applies the page filter and returns the first non-empty questionId it
        // finds, scanning entries and their results in order.
        String q = firstQuestionIdMatchingImageFilter(model.getImageResults(), filterImgId);
        if (!StringHelper.IsNullString(q)) {
            return q;
        }
        List<ImageResultsModel.ImageResultsBean> all = model.getImageResults();
        // With exactly one entry, its imageId is ignored: page "A" with a lone entry tagged "B"
        // still gets B's first questionId.
        if (all.size() == 1) {
            return firstQuestionIdInImageBean(all.get(0));
        }
        for (ImageResultsModel.ImageResultsBean imrb : all) {
            if (imrb == null || !StringHelper.IsNullString(imrb.getImageId())) {
                continue;
            }
            q = firstQuestionIdInImageBean(imrb);
            if (!StringHelper.IsNullString(q)) {
                return q;
            }
        }
        return null;
    }

    /**
     * For example, with page id "p1" and entries tagged "p2", "" and "p1", the "p2" entry is
     * skipped and the untagged entry is searched before the "p1" one.
     */
    private static String firstQuestionIdMatchingImageFilter(
            List<ImageResultsModel.ImageResultsBean> imageResults, String filterImgId) {
        for (ImageResultsModel.ImageResultsBean imrb : imageResults) {
            if (imrb == null) {
                continue;
            }
            // An empty id on either side counts as a match, so an untagged page accepts every
            // entry.
            if (!StringHelper.IsNullString(filterImgId) && !StringHelper.IsNullString(imrb.getImageId())
                    && !filterImgId.equals(imrb.getImageId())) {
                continue;
            }
            String q = firstQuestionIdInImageBean(imrb);
            if (!StringHelper.IsNullString(q)) {
                return q;
            }
        }
        return null;
    }

    /**
     * Returns the first non-empty questionId in result order, skipping null results; null when
     * there is none.
     */
    private static String firstQuestionIdInImageBean(ImageResultsModel.ImageResultsBean imr) {
        if (imr == null || imr.getResult() == null) {
            return null;
        }
        for (ImageResultsModel.ImageResultsBean.ResultBean r : imr.getResult()) {
            if (r == null) {
                continue;
            }
            if (!StringHelper.IsNullString(r.getQuestionId())) {
                return r.getQuestionId();
            }
        }
        return null;
    }

    /**
     * OCR 坐标映射的参考尺寸：优先图片 {@code width/height}，否则内容像素尺寸；
     * 仅当 questionArea / handwritingArea 的右下极值均 &gt; 1 时，取两者较大值。
     *
     * @param layoutRefResults 用于求坐标极值的题目结果
     */
    public static float[] computeOcrMappingSize(GetCorrectDetailBean.DataBean.ImageListBean img,
            int contentPixelW,
            int contentPixelH,
            List<ImageResultsModel.ImageResultsBean.ResultBean> layoutRefResults) {
        // Uses the image's declared size when both dimensions are positive, otherwise the content
        // pixel size; if neither is usable, the result starts at {0, 0}.
        float w = 0f;
        float h = 0f;
        if (img != null && img.getWidth() != null && img.getHeight() != null
                && img.getWidth() > 0 && img.getHeight() > 0) {
            w = img.getWidth();
            h = img.getHeight();
        } else if (contentPixelW > 0 && contentPixelH > 0) {
            w = contentPixelW;
            h = contentPixelH;
        }
        // Tracks the largest right/bottom corner over every question area and every slot
        // handwriting area, whether or not the slot is drawable.
        float mx = 0f;
        float my = 0f;
        if (layoutRefResults != null) {
            for (ImageResultsModel.ImageResultsBean.ResultBean rb : layoutRefResults) {
                if (rb == null) {
                    continue;
                }
                if (rb.getQuestionArea() != null) {
                    for (ImageResultsModel.ImageResultsBean.ResultBean.QuestionAreaBean qa : rb.getQuestionArea()) {
                        if (qa == null) {
                            continue;
                        }
                        mx = Math.max(mx, qa.getRight_x());
                        my = Math.max(my, qa.getRight_y());
                    }
                }
                if (rb.getSlot() != null) {
                    for (ImageResultsModel.ImageResultsBean.ResultBean.SlotBean sl : rb.getSlot()) {
                        if (sl == null) {
                            continue;
                        }
                        ImageResultsModel.ImageResultsBean.ResultBean.SlotBean.HandwritingAreaBean ha =
                                sl.getHandwritingArea();
                        if (ha == null) {
                            continue;
                        }
                        mx = Math.max(mx, ha.getRight_x());
                        my = Math.max(my, ha.getRight_y());
                    }
                }
            }
        }
        // Both extremes must exceed 1 before they count, so a page with no areas or all-zero
        // corners keeps the base size. For example, image 1000x800 with extremes (1200, 700) gives
        // {1200, 800}, so boxes past the declared width still map inside the view.
        if (mx > 1f && my > 1f) {
            w = Math.max(w, mx);
            h = Math.max(h, my);
        }
        // The result may be {0, 0}; hitOcrQuestionIndex treats a non-positive reference size as a
        // miss.
        return new float[] {w, h};
    }

    /**
     * 预览点击命中 questionArea。
     *
     * @return 题目列表索引 0…n-1，未命中为 -1
     */
    public static int hitOcrQuestionIndex(List<ImageResultsModel.ImageResultsBean.ResultBean> questionResults,
            float viewPointX, float viewPointY, float layoutW, float layoutH,
            float mapRefW, float mapRefH) {
        // questionResults must be non-null. A layout of 1 px or less, or a non-positive reference
        // size, means no hit can be computed.
        if (questionResults.isEmpty() || layoutW <= 1 || layoutH <= 1 || mapRefW <= 0 || mapRefH <= 0) {
            return -1;
        }
        // When question rectangles overlap, the lowest index wins because the scan stops at the
        // first containing rectangle.
        for (int i = 0; i < questionResults.size(); i++) {
            RectF br = mergedQuestionRect(questionResults.get(i), layoutW, layoutH, mapRefW, mapRefH);
            if (!br.isEmpty() && br.contains(viewPointX, viewPointY)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the union of all non-empty scaled question areas of one result, so a question split
     * over several areas is hit anywhere within their bounding box; with no usable area it returns
     * an empty RectF.
     */
    private static RectF mergedQuestionRect(ImageResultsModel.ImageResultsBean.ResultBean rb,
            float layoutW, float layoutH, float mapRefW, float mapRefH) {
        RectF out = new RectF();
        if (rb == null) {
            return out;
        }
        List<ImageResultsModel.ImageResultsBean.ResultBean.QuestionAreaBean> areas = rb.getQuestionArea();
        boolean first = true;
        if (areas != null) {
            for (ImageResultsModel.ImageResultsBean.ResultBean.QuestionAreaBean qa : areas) {
                RectF pr = rectFromQuestionArea(qa, layoutW, layoutH, mapRefW, mapRefH);
                if (pr.isEmpty()) {
                    continue;
                }
                if (first) {
                    out.set(pr);
                    first = false;
                } else {
                    out.union(pr);
                }
            }
            // first stays true when every area was null or degenerate, and then the empty
            // rectangle below is returned.
            if (!first) {
                return out;
            }
        }
        return new RectF();
    }

    private static RectF rectFromQuestionArea(ImageResultsModel.ImageResultsBean.ResultBean.QuestionAreaBean qa,
            float layoutW, float layoutH, float mapRefW, float mapRefH) {
        if (qa == null || mapRefW <= 0 || mapRefH <= 0 || layoutW <= 0 || layoutH <= 0) {
            return new RectF();
        }
        // For example, layout 500x400 over reference 1000x800 gives sx = sy = 0.5, and area
        // (100,200)-(300,260) becomes view rect (50,100)-(150,130).
        float sx = layoutW / mapRefW;
        float sy = layoutH / mapRefH;
        float x = qa.getLeft_x() * sx;
        float y = qa.getLeft_y() * sy;
        float w = (qa.getRight_x() - qa.getLeft_x()) * sx;
        float h = (qa.getRight_y() - qa.getLeft_y()) * sy;
        // Inverted or zero-size areas are rejected rather than normalised, unlike ocrMarkFromSlot
        // which swaps corners.
        if (w <= 0 || h <= 0) {
            return new RectF();
        }
        // A positive size smaller than one pixel is widened to 1 px so the target stays at least
        // one pixel wide.
        return new RectF(x, y, x + Math.max(1f, w), y + Math.max(1f, h));
    }

    /**
     * 该页所有 {@link ImageResultsModel.ImageResultsBean.ResultBean#getSlot()} 中可绘制批改结果的 {@code handwritingArea} 标框；
     * 按 {@code imageId} 匹配无结果时，回退到单个或空 imageId 的 {@code ImageResultsBean}。
     */
    private static List<OcrMark> extractMarksForOneImage(GetCorrectDetailBean.DataBean.ImageListBean img) {
        // Marks keep raw OCR coordinates; scaling to the view is left to the caller, for example
        // using computeOcrMappingSize.
        List<OcrMark> out = new ArrayList<>();
        if (img == null || StringHelper.IsNullString(img.getOcrDetail())) {
            return out;
        }
        ImageResultsModel model;
        try {
            model = GsonUtils.fromJson(img.getOcrDetail(), ImageResultsModel.class);
        } catch (Exception e) {
            return out;
        }
        if (model == null || model.getImageResults() == null) {
            return out;
        }
        String filterImgId = img.getImageId();
        for (ImageResultsModel.ImageResultsBean imrb : model.getImageResults()) {
            if (imrb == null) {
                continue;
            }
            if (!StringHelper.IsNullString(filterImgId) && !StringHelper.IsNullString(imrb.getImageId())
                    && !filterImgId.equals(imrb.getImageId())) {
                continue;
            }
            if (imrb.getResult() != null) {
                for (ImageResultsModel.ImageResultsBean.ResultBean r : imrb.getResult()) {
                    if (r == null || r.getSlot() == null) {
                        continue;
                    }
                    for (ImageResultsModel.ImageResultsBean.ResultBean.SlotBean sl : r.getSlot()) {
                        if (sl == null || !isDrawableMarkResult(sl.getCorrectResult())) {
                            continue;
                        }
                        OcrMark m = ocrMarkFromSlot(sl);
                        if (m != null) {
                            out.add(m);
                        }
                    }
                }
            }
        }
        // The fallback runs when the filtered pass produced no drawable mark, not merely when no
        // entry matched. A single entry is then read regardless of its imageId.
        if (out.isEmpty()) {
            List<ImageResultsModel.ImageResultsBean> all = model.getImageResults();
            if (all.size() == 1) {
                out.addAll(collectSlotsFromImageBean(all.get(0)));
            } else {
                for (ImageResultsModel.ImageResultsBean imrb : all) {
                    if (imrb == null || !StringHelper.IsNullString(imrb.getImageId())) {
                        continue;
                    }
                    out.addAll(collectSlotsFromImageBean(imrb));
                }
            }
        }
        return out;
    }

    /**
     * 按 seqId 升序，每页从 {@code relatedCommentList} 提取笔画，按评论的 {@code imageId} 匹配页。
     */
    public static List<List<OcrNoteStroke>> extractNoteStrokesPerPage(
            List<GetCorrectDetailBean.DataBean.ImageListBean> images) {
        // Same sorting and index alignment as extractMarksPerPage, but each page yields note
        // strokes instead of boxes.
        if (images == null || images.isEmpty()) {
            return Collections.emptyList();
        }
        List<GetCorrectDetailBean.DataBean.ImageListBean> sorted = new ArrayList<>(images);
        Collections.sort(sorted, (a, b) -> Integer.compare(a.getSeqId(), b.getSeqId()));
        List<List<OcrNoteStroke>> pages = new ArrayList<>();
        for (GetCorrectDetailBean.DataBean.ImageListBean img : sorted) {
            pages.add(extractNoteStrokesForOneImage(img));
        }
        return pages;
    }

    /**
     * Public entry point for a single page; it parses that page's ocrDetail on each call.
     */
    public static List<OcrNoteStroke> extractNoteStrokesForImagePage(GetCorrectDetailBean.DataBean.ImageListBean img) {
        return extractNoteStrokesForOneImage(img);
    }

    /**
     * 从 {@code relatedCommentList} 中取与当前页 imageId 匹配的笔画；无匹配且仅一条评论时使用该条。
     *
     * @param expectedPageImageId 当前页 {@link GetCorrectDetailBean.DataBean.ImageListBean#getImageId()}
     */
    public static List<OcrNoteStroke> extractNoteStrokesFromRelatedComments(
            List<ImageResultsModel.RelatedCommentBean> allRelated, String expectedPageImageId) {
        // Matching here uses matchesImageId, which is stricter than the box filter. An untagged
        // comment matches only an untagged page.
        List<OcrNoteStroke> out = new ArrayList<>();
        if (allRelated == null || allRelated.isEmpty()) {
            return out;
        }
        for (ImageResultsModel.RelatedCommentBean rc : allRelated) {
            if (rc == null) {
                continue;
            }
            if (!matchesImageId(expectedPageImageId, rc.getImageId())) {
                continue;
            }
            appendStrokesFromComment(rc, out);
        }
        // With exactly one comment and no match, its strokes are used anyway: page "p1" with a
        // sole comment tagged "p2" still shows that comment's strokes.
        if (out.isEmpty() && allRelated.size() == 1) {
            appendStrokesFromComment(allRelated.get(0), out);
        }
        return out;
    }

    /**
     * Any failure (no payload, bad JSON, no relatedCommentList) yields an immutable empty list,
     * whereas a successful parse returns a new mutable list.
     */
    private static List<OcrNoteStroke> extractNoteStrokesForOneImage(GetCorrectDetailBean.DataBean.ImageListBean img) {
        if (img == null || StringHelper.IsNullString(img.getOcrDetail())) {
            return Collections.emptyList();
        }
        ImageResultsModel model;
        try {
            model = GsonUtils.fromJson(img.getOcrDetail(), ImageResultsModel.class);
        } catch (Exception e) {
            return Collections.emptyList();
        }
        if (model == null || model.getRelatedCommentList() == null) {
            return Collections.emptyList();
        }
        return extractNoteStrokesFromRelatedComments(model.getRelatedCommentList(), img.getImageId());
    }

    /**
     * Two empty ids match and one empty id never matches. The comment id is trimmed but the page
     * id is not, so "p1" matches " p1 " while " p1" does not match "p1".
     */
    private static boolean matchesImageId(String expected, String actual) {
        if (StringHelper.IsNullString(expected) || StringHelper.IsNullString(actual)) {
            return StringHelper.IsNullString(expected) && StringHelper.IsNullString(actual);
        }
        return expected.equals(actual) || expected.equals(String.valueOf(actual).trim());
    }

    private static void appendStrokesFromComment(ImageResultsModel.RelatedCommentBean rc, List<OcrNoteStroke> out) {
        if (rc == null || rc.getStrokes() == null) {
            return;
        }
        // Each stroke is a list of points, and each point is a list whose first two integers are x
        // and y; any further elements are ignored.
        for (List<List<Integer>> stroke : rc.getStrokes()) {
            OcrNoteStroke one = strokeFromPoints(stroke);
            if (one != null) {
                out.add(one);
            }
        }
    }

    /**
     * Points that are null, have fewer than two values or contain a null coordinate are skipped.
     * At least two valid points are needed, so a single dot yields no stroke.
     */
    private static OcrNoteStroke strokeFromPoints(List<List<Integer>> pts) {
        if (pts == null || pts.isEmpty()) {
            return null;
        }
        int n = pts.size();
        float[] xs = new float[n];
        float[] ys = new float[n];
        int k = 0;
        for (List<Integer> p : pts) {
            if (p == null || p.size() < 2) {
                continue;
            }
            Integer px = p.get(0);
            Integer py = p.get(1);
            if (px == null || py == null) {
                continue;
            }
            xs[k] = px;
            ys[k] = py;
            k++;
        }
        if (k < 2) {
            return null;
        }
        // Arrays are trimmed to the valid count. For example, [[1,2],[3],[5,6]] gives k = 2, xs =
        // {1,5} and ys = {2,6}.
        if (k < n) {
            xs = Arrays.copyOf(xs, k);
            ys = Arrays.copyOf(ys, k);
        }
        return new OcrNoteStroke(xs, ys);
    }

    /**
     * 与 {@link #extractMarksForOneImage} 相同页匹配与兜底规则，按顺序收集 {@code imageResults[].result[]}。
     */
    public static List<ImageResultsModel.ImageResultsBean.ResultBean> extractOcrResultsOrdered(
            GetCorrectDetailBean.DataBean.ImageListBean img) {
        // Results are returned in imageResults order and then result order; an index returned by
        // hitOcrQuestionIndex refers to whatever list the caller passes, such as this one.
        List<ImageResultsModel.ImageResultsBean.ResultBean> out = new ArrayList<>();
        if (img == null || StringHelper.IsNullString(img.getOcrDetail())) {
            return out;
        }
        ImageResultsModel model;
        try {
            model = GsonUtils.fromJson(img.getOcrDetail(), ImageResultsModel.class);
        } catch (Exception e) {
            return out;
        }
        if (model == null || model.getImageResults() == null) {
            return out;
        }
        String filterImgId = img.getImageId();
        boolean matched = false;
        for (ImageResultsModel.ImageResultsBean imrb : model.getImageResults()) {
            if (imrb == null) {
                continue;
            }
            if (!StringHelper.IsNullString(filterImgId) && !StringHelper.IsNullString(imrb.getImageId())
                    && !filterImgId.equals(imrb.getImageId())) {
                continue;
            }
            if (imrb.getResult() == null) {
                continue;
            }
            for (ImageResultsModel.ImageResultsBean.ResultBean r : imrb.getResult()) {
                if (r != null) {
                    out.add(r);
                    matched = true;
                }
            }
        }
        // The fallback here depends on whether any non-null result was collected, not on slot
        // contents, so a matched page whose slots are all undrawable keeps its results.
        if (!matched) {
            List<ImageResultsModel.ImageResultsBean> all = model.getImageResults();
            if (all.size() == 1) {
                appendResultsFromImageBean(all.get(0), out);
            } else {
                for (ImageResultsModel.ImageResultsBean imrb : all) {
                    if (imrb == null || !StringHelper.IsNullString(imrb.getImageId())) {
                        continue;
                    }
                    appendResultsFromImageBean(imrb, out);
                }
            }
        }
        return out;
    }

    /**
     * Appends the non-null results of one entry, ignoring its imageId.
     */
    private static void appendResultsFromImageBean(ImageResultsModel.ImageResultsBean imrb,
            List<ImageResultsModel.ImageResultsBean.ResultBean> out) {
        if (imrb == null || imrb.getResult() == null) {
            return;
        }
        for (ImageResultsModel.ImageResultsBean.ResultBean r : imrb.getResult()) {
            if (r != null) {
                out.add(r);
            }
        }
    }

    /**
     * Applies the same slot selection as the first pass of extractMarksForOneImage, without any
     * imageId check.
     */
    private static List<OcrMark> collectSlotsFromImageBean(ImageResultsModel.ImageResultsBean img) {
        List<OcrMark> out = new ArrayList<>();
        if (img == null || img.getResult() == null) {
            return out;
        }
        for (ImageResultsModel.ImageResultsBean.ResultBean r : img.getResult()) {
            if (r == null || r.getSlot() == null) {
                continue;
            }
            for (ImageResultsModel.ImageResultsBean.ResultBean.SlotBean sl : r.getSlot()) {
                if (sl == null || !isDrawableMarkResult(sl.getCorrectResult())) {
                    continue;
                }
                OcrMark m = ocrMarkFromSlot(sl);
                if (m != null) {
                    out.add(m);
                }
            }
        }
        return out;
    }

    private static OcrMark ocrMarkFromSlot(ImageResultsModel.ImageResultsBean.ResultBean.SlotBean sl) {
        if (sl == null) {
            return null;
        }
        ImageResultsModel.ImageResultsBean.ResultBean.SlotBean.HandwritingAreaBean ha = sl.getHandwritingArea();
        if (ha == null) {
            return null;
        }
        // Corners are normalised, so left_x = 300 with right_x = 100 still gives a box spanning
        // 100 to 300.
        float left = Math.min(ha.getLeft_x(), ha.getRight_x());
        float right = Math.max(ha.getLeft_x(), ha.getRight_x());
        float top = Math.min(ha.getLeft_y(), ha.getRight_y());
        float bottom = Math.max(ha.getLeft_y(), ha.getRight_y());
        // Zero-width or zero-height areas produce no mark.
        if (right <= left || bottom <= top) {
            return null;
        }
        return new OcrMark(sl.getCorrectResult(), left, top, right, bottom);
    }

    /** 仅 correctResult 为 1、2、3 的 slot 需要绘制标框。 */
    private static boolean isDrawableMarkResult(int correctResult) {
        if (correctResult == 1) {
            return true;
        }
        if (correctResult == 2) {
            return true;
        }
        return correctResult == 3;
    }
}
