/*
 * Turns the OCR detail JSON string carried by each image of a correction detail into drawable
 * marks, handwritten note strokes and ordered question results, and hit-tests taps against
 * question rectangles. The methods that take an image bean parse its JSON again with GsonUtils on
 * every call and share no state; a parse failure yields an empty list or null rather than an
 * exception. Image results are narrowed to those whose imageId agrees with the bean's imageId, and
 * when that finds nothing they fall back to the single result or to the results without an
 * imageId. For tap hit-testing, call computeOcrMappingSize to get the OCR coordinate space, then
 * hitOcrQuestionIndex, whose index refers to the list from extractOcrResultsOrdered.
 */
package com.galtetix.launcher.ui.work.util;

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
 * 从作业批阅详情 {@link GetCorrectDetailBean.DataBean.ImageListBean#getOcrDetail()} 解析 OCR 标注。
 * <p>
 * 主要能力：按图/按页提取题的 {@link OcrMark} 与批注笔迹；取第一道题的 questionId；将题矩形由 OCR 像素映射到显示像素并做命中判断。
 */
public final class WorkPreviewOcrMarkExtractor {

    /**
     * Only static methods exist, so instances are blocked.
     */
    private WorkPreviewOcrMarkExtractor() {
    }

    /**
     * Returns one entry per image, in ascending seqId order, so entry i is page i; an image with
     * no usable marks still takes its slot as an empty list.
     */
    public static List<List<OcrMark>> extractMarksPerPage(List<GetCorrectDetailBean.DataBean.ImageListBean> imageList) {
        if (imageList == null || imageList.isEmpty()) {
            return Collections.emptyList();
        }
        // Sorting a copy leaves the caller's list order untouched; Collections.sort is stable, so
        // images with equal seqId keep their input order.
        List<GetCorrectDetailBean.DataBean.ImageListBean> sorted = new ArrayList<>(imageList);
        Collections.sort(sorted,
                (a, b) -> Integer.compare(a.getSeqId(), b.getSeqId()));
        List<List<OcrMark>> out = new ArrayList<>();
        for (GetCorrectDetailBean.DataBean.ImageListBean im : sorted) {
            out.add(extractMarksForOneImage(im));
        }
        return out;
    }

    /**
     * 优先取与本图 imageId 匹配的结果中的第一个 questionId；否则退回到唯一结果或未带 imageId 的结果。
     */
    public static String firstQuestionIdFromOcrDetail(GetCorrectDetailBean.DataBean.ImageListBean imageBean) {
        if (imageBean == null || StringHelper.IsNullString(imageBean.getOcrDetail())) {
            return null;
        }
        ImageResultsModel model;
        try {
            model = GsonUtils.fromJson(imageBean.getOcrDetail(), ImageResultsModel.class);
        } catch (Exception e) {
            return null;
        }
        if (model == null || model.getImageResults() == null) {
            return null;
        }
        // An image result with no imageId also passes this filter, so one listed before the
        // matching result can supply the id first.
        String fromFilter = firstQuestionIdMatchingImageFilter(model.getImageResults(), imageBean.getImageId());
        if (!StringHelper.IsNullString(fromFilter)) {
            return fromFilter;
        }
        List<ImageResultsModel.ImageResultsBean> list = model.getImageResults();
        // With a lone image result its imageId is not checked, so a result tagged with another
        // image still gives its first questionId.
        if (list.size() == 1) {
            return firstQuestionIdInImageBean(list.get(0));
        }
        for (ImageResultsModel.ImageResultsBean ir : list) {
            if (ir == null) {
                continue;
            }
            if (StringHelper.IsNullString(ir.getImageId())) {
                String questionId = firstQuestionIdInImageBean(ir);
                if (!StringHelper.IsNullString(questionId)) {
                    return questionId;
                }
            }
        }
        return null;
    }

    /**
     * An image result is skipped only when both ids are present (per IsNullString) and differ,
     * compared exactly without trimming; for example target "a" skips "b" but keeps an entry with
     * no id, and a missing target keeps every entry.
     */
    private static String firstQuestionIdMatchingImageFilter(List<ImageResultsModel.ImageResultsBean> imageResults, String targetImageId) {
        for (ImageResultsModel.ImageResultsBean imageResultsBean : imageResults) {
            if (imageResultsBean == null) {
                continue;
            }
            if (!StringHelper.IsNullString(targetImageId)
                    && !StringHelper.IsNullString(imageResultsBean.getImageId())
                    && !targetImageId.equals(imageResultsBean.getImageId())) {
                continue;
            }
            String questionId = firstQuestionIdInImageBean(imageResultsBean);
            if (!StringHelper.IsNullString(questionId)) {
                return questionId;
            }
        }
        return null;
    }

    /**
     * Walks results in list order and returns the first questionId that IsNullString does not
     * reject, or null if none has one.
     */
    private static String firstQuestionIdInImageBean(ImageResultsModel.ImageResultsBean imageResultsBean) {
        if (imageResultsBean == null || imageResultsBean.getResult() == null) {
            return null;
        }
        for (ImageResultsModel.ImageResultsBean.ResultBean r : imageResultsBean.getResult()) {
            if (r != null && !StringHelper.IsNullString(r.getQuestionId())) {
                return r.getQuestionId();
            }
        }
        return null;
    }

    /**
     * Public entry for a single page; gives the same list a page gets from extractMarksPerPage.
     */
    public static List<OcrMark> extractMarksForImagePage(GetCorrectDetailBean.DataBean.ImageListBean imageBean) {
        return extractMarksForOneImage(imageBean);
    }

    /**
     * Always returns a new mutable ArrayList, even on missing or unparsable JSON, unlike the
     * note-stroke path.
     */
    private static List<OcrMark> extractMarksForOneImage(GetCorrectDetailBean.DataBean.ImageListBean imageBean) {
        List<OcrMark> marks = new ArrayList<>();
        if (imageBean == null || StringHelper.IsNullString(imageBean.getOcrDetail())) {
            return marks;
        }
        ImageResultsModel model;
        try {
            model = GsonUtils.fromJson(imageBean.getOcrDetail(), ImageResultsModel.class);
        } catch (Exception e) {
            return marks;
        }
        if (model == null || model.getImageResults() == null) {
            return marks;
        }
        String targetImageId = imageBean.getImageId();
        for (ImageResultsModel.ImageResultsBean imageResultsBean : model.getImageResults()) {
            if (imageResultsBean == null) {
                continue;
            }
            if (!StringHelper.IsNullString(targetImageId)
                    && !StringHelper.IsNullString(imageResultsBean.getImageId())
                    && !targetImageId.equals(imageResultsBean.getImageId())) {
                continue;
            }
            if (imageResultsBean.getResult() == null) {
                continue;
            }
            for (ImageResultsModel.ImageResultsBean.ResultBean result : imageResultsBean.getResult()) {
                if (result == null || result.getSlot() == null) {
                    continue;
                }
                for (ImageResultsModel.ImageResultsBean.ResultBean.SlotBean slot : result.getSlot()) {
                    if (slot == null) {
                        continue;
                    }
                    // Only correctResult values 1, 2 and 3 become marks; any other value is
                    // dropped even when its handwriting area is valid.
                    if (!isDrawableMarkResult(slot.getCorrectResult())) {
                        continue;
                    }
                    OcrMark mark = ocrMarkFromSlot(slot);
                    if (mark != null) {
                        marks.add(mark);
                    }
                }
            }
        }

        // Runs whenever filtering produced no mark, including when the matching result had only
        // non-drawable slots; a lone image result is then used regardless of its imageId.
        if (marks.isEmpty()) {
            List<ImageResultsModel.ImageResultsBean> list = model.getImageResults();
            if (list.size() == 1) {
                marks.addAll(collectSlotsFromImageBean(list.get(0)));
            } else {
                for (ImageResultsModel.ImageResultsBean ir : list) {
                    if (ir == null) {
                        continue;
                    }
                    if (StringHelper.IsNullString(ir.getImageId())) {
                        marks.addAll(collectSlotsFromImageBean(ir));
                    }
                }
            }
        }
        return marks;
    }

    /**
     * Same copy-and-sort-by-seqId scheme as extractMarksPerPage; an entry may be the immutable
     * Collections.emptyList, so callers must not add to it.
     */
    public static List<List<OcrNoteStroke>> extractNoteStrokesPerPage(List<GetCorrectDetailBean.DataBean.ImageListBean> imageList) {
        if (imageList == null || imageList.isEmpty()) {
            return Collections.emptyList();
        }
        List<GetCorrectDetailBean.DataBean.ImageListBean> sorted = new ArrayList<>(imageList);
        Collections.sort(sorted,
                (a, b) -> Integer.compare(a.getSeqId(), b.getSeqId()));
        List<List<OcrNoteStroke>> out = new ArrayList<>();
        for (GetCorrectDetailBean.DataBean.ImageListBean im : sorted) {
            out.add(extractNoteStrokesForOneImage(im));
        }
        return out;
    }

    public static List<OcrNoteStroke> extractNoteStrokesForImagePage(GetCorrectDetailBean.DataBean.ImageListBean imageBean) {
        return extractNoteStrokesForOneImage(imageBean);
    }

    /**
     * Keeps strokes from comments whose imageId passes matchesImageId; if that gives no stroke and
     * the list has exactly one comment, that comment's strokes are used whatever its imageId, e.g.
     * target "img1" with a single comment tagged "img2".
     */
    public static List<OcrNoteStroke> extractNoteStrokesFromRelatedComments(List<ImageResultsModel.RelatedCommentBean> relatedCommentList, String targetImageId) {
        List<OcrNoteStroke> out = new ArrayList<>();
        if (relatedCommentList == null || relatedCommentList.isEmpty()) {
            return out;
        }
        for (ImageResultsModel.RelatedCommentBean rc : relatedCommentList) {
            if (rc == null) {
                continue;
            }
            if (!matchesImageId(targetImageId, rc.getImageId())) {
                continue;
            }
            appendStrokesFromComment(rc, out);
        }
        // The fallback also reruns on a lone comment that did match but held no valid stroke; the
        // result is then still empty.
        if (out.isEmpty() && relatedCommentList.size() == 1) {
            appendStrokesFromComment(relatedCommentList.get(0), out);
        }
        return out;
    }

    /**
     * Failure paths return the immutable Collections.emptyList rather than a new list.
     */
    private static List<OcrNoteStroke> extractNoteStrokesForOneImage(GetCorrectDetailBean.DataBean.ImageListBean imageBean) {
        if (imageBean == null || StringHelper.IsNullString(imageBean.getOcrDetail())) {
            return Collections.emptyList();
        }
        ImageResultsModel model;
        try {
            model = GsonUtils.fromJson(imageBean.getOcrDetail(), ImageResultsModel.class);
        } catch (Exception e) {
            return Collections.emptyList();
        }
        if (model == null || model.getRelatedCommentList() == null) {
            return Collections.emptyList();
        }
        return extractNoteStrokesFromRelatedComments(model.getRelatedCommentList(), imageBean.getImageId());
    }

    /**
     * Stricter than the image-result filter: when both ids are present they must be equal, or the
     * target must equal the comment id trimmed, so "7" matches " 7 " but " 7" as target does not
     * match "7"; both missing matches, exactly one missing does not.
     */
    private static boolean matchesImageId(String targetImageId, String commentImageId) {
        if (!StringHelper.IsNullString(targetImageId) && !StringHelper.IsNullString(commentImageId)) {
            return targetImageId.equals(commentImageId)
                    || targetImageId.equals(String.valueOf(commentImageId).trim());
        }
        return StringHelper.IsNullString(targetImageId) && StringHelper.IsNullString(commentImageId);
    }

    /**
     * Each element of getStrokes is one stroke made of point lists; strokes with fewer than two
     * usable points are dropped.
     */
    private static void appendStrokesFromComment(ImageResultsModel.RelatedCommentBean rc, List<OcrNoteStroke> out) {
        if (rc == null || rc.getStrokes() == null) {
            return;
        }
        for (List<List<Integer>> pointsList : rc.getStrokes()) {
            OcrNoteStroke s = strokeFromPoints(pointsList);
            if (s != null) {
                out.add(s);
            }
        }
    }

    /**
     * Each point list is read as x at index 0 and y at index 1, extra elements ignored; the arrays
     * are sized for every point and trimmed with copyOf when some were skipped, e.g. 5 points with
     * one null y give arrays of length 4.
     */
    private static OcrNoteStroke strokeFromPoints(List<List<Integer>> pointsList) {
        if (pointsList == null || pointsList.isEmpty()) {
            return null;
        }
        int cap = pointsList.size();
        float[] xs = new float[cap];
        float[] ys = new float[cap];
        int idx = 0;
        for (List<Integer> it : pointsList) {
            if (it == null || it.size() < 2) {
                continue;
            }
            Integer px = it.get(0);
            Integer py = it.get(1);
            if (px == null || py == null) {
                continue;
            }
            xs[idx] = px;
            ys[idx] = py;
            idx++;
        }
        // A stroke needs at least two valid points, so a single dot yields null.
        if (idx < 2) {
            return null;
        }
        if (idx < cap) {
            xs = Arrays.copyOf(xs, idx);
            ys = Arrays.copyOf(ys, idx);
        }
        return new OcrNoteStroke(xs, ys);
    }

    /**
     * Returns the result beans in JSON order across the image results that pass the imageId
     * filter; hitOcrQuestionIndex returns indices into this list.
     */
    public static List<ImageResultsModel.ImageResultsBean.ResultBean> extractOcrResultsOrdered(GetCorrectDetailBean.DataBean.ImageListBean imageBean) {
        List<ImageResultsModel.ImageResultsBean.ResultBean> out = new ArrayList<>();
        if (imageBean == null || StringHelper.IsNullString(imageBean.getOcrDetail())) {
            return out;
        }
        ImageResultsModel model;
        try {
            model = GsonUtils.fromJson(imageBean.getOcrDetail(), ImageResultsModel.class);
        } catch (Exception e) {
            return out;
        }
        if (model == null || model.getImageResults() == null) {
            return out;
        }
        String targetImageId = imageBean.getImageId();
        // Set only when a non-null result was added, so image results with null or all-null result
        // lists still trigger the fallback below.
        boolean matched = false;
        for (ImageResultsModel.ImageResultsBean imageResultsBean : model.getImageResults()) {
            if (imageResultsBean == null) {
                continue;
            }
            if (!StringHelper.IsNullString(targetImageId)
                    && !StringHelper.IsNullString(imageResultsBean.getImageId())
                    && !targetImageId.equals(imageResultsBean.getImageId())) {
                continue;
            }
            if (imageResultsBean.getResult() == null) {
                continue;
            }
            for (ImageResultsModel.ImageResultsBean.ResultBean r : imageResultsBean.getResult()) {
                if (r != null) {
                    out.add(r);
                    matched = true;
                }
            }
        }
        if (!matched) {
            List<ImageResultsModel.ImageResultsBean> list = model.getImageResults();
            if (list.size() == 1) {
                appendResultsFromImageBean(list.get(0), out);
            } else {
                for (ImageResultsModel.ImageResultsBean ir : list) {
                    if (ir == null) {
                        continue;
                    }
                    if (StringHelper.IsNullString(ir.getImageId())) {
                        appendResultsFromImageBean(ir, out);
                    }
                }
            }
        }
        return out;
    }

    private static void appendResultsFromImageBean(ImageResultsModel.ImageResultsBean imageResultsBean, List<ImageResultsModel.ImageResultsBean.ResultBean> out) {
        if (imageResultsBean == null || imageResultsBean.getResult() == null) {
            return;
        }
        for (ImageResultsModel.ImageResultsBean.ResultBean r : imageResultsBean.getResult()) {
            if (r != null) {
                out.add(r);
            }
        }
    }

    /**
     * Same slot walk and drawability rule as the main loop of extractMarksForOneImage, but without
     * imageId filtering; used only for the fallback.
     */
    private static List<OcrMark> collectSlotsFromImageBean(ImageResultsModel.ImageResultsBean ir) {
        List<OcrMark> marks = new ArrayList<>();
        if (ir == null || ir.getResult() == null) {
            return marks;
        }
        for (ImageResultsModel.ImageResultsBean.ResultBean result : ir.getResult()) {
            if (result == null || result.getSlot() == null) {
                continue;
            }
            for (ImageResultsModel.ImageResultsBean.ResultBean.SlotBean slot : result.getSlot()) {
                if (slot == null) {
                    continue;
                }
                if (!isDrawableMarkResult(slot.getCorrectResult())) {
                    continue;
                }
                OcrMark mark = ocrMarkFromSlot(slot);
                if (mark != null) {
                    marks.add(mark);
                }
            }
        }
        return marks;
    }

    /**
     * 仅从 OCR 槽位取 {@code handwriting_area} 作为批阅标记；区域为空时返回 null。
     */
    private static OcrMark ocrMarkFromSlot(ImageResultsModel.ImageResultsBean.ResultBean.SlotBean slot) {
        if (slot == null) {
            return null;
        }
        ImageResultsModel.ImageResultsBean.ResultBean.SlotBean.HandwritingAreaBean h = slot.getHandwritingArea();
        if (h == null) {
            return null;
        }
        float left = Math.min(h.getLeft_x(), h.getRight_x());
        float right = Math.max(h.getLeft_x(), h.getRight_x());
        float top = Math.min(h.getLeft_y(), h.getRight_y());
        float bottom = Math.max(h.getLeft_y(), h.getRight_y());
        if (right <= left || bottom <= top) {
            return null;
        }
        return new OcrMark(slot.getCorrectResult(), left, top, right, bottom);
    }

    /**
     * 以 {@code width/height}（缺失时用传入的回退宽高）为基准，若 OCR 中题/手写坐标超出则向上取更大宽高。
     */
    public static float[] computeOcrMappingSize(GetCorrectDetailBean.DataBean.ImageListBean bean, int imageWidthFallback, int imageHeightFallback, List<ImageResultsModel.ImageResultsBean.ResultBean> results) {
        float mappingWidth = 0f;
        float mappingHeight = 0f;
        if (bean != null && bean.getWidth() != null && bean.getHeight() != null
                && bean.getWidth() > 0 && bean.getHeight() > 0) {
            mappingWidth = bean.getWidth();
            mappingHeight = bean.getHeight();
        } else if (imageWidthFallback > 0 && imageHeightFallback > 0) {
            mappingWidth = imageWidthFallback;
            mappingHeight = imageHeightFallback;
        }
        // Only right_x and right_y are read, so the extent taken is the right/bottom corner of
        // each area as stored.
        float maxQuestionRight = 0f;
        float maxQuestionBottom = 0f;
        float maxHandwritingRight = 0f;
        float maxHandwritingBottom = 0f;
        if (results != null) {
            for (ImageResultsModel.ImageResultsBean.ResultBean r : results) {
                if (r == null) {
                    continue;
                }
                if (r.getQuestionArea() != null) {
                    for (ImageResultsModel.ImageResultsBean.ResultBean.QuestionAreaBean a : r.getQuestionArea()) {
                        if (a == null) {
                            continue;
                        }
                        maxQuestionRight = Math.max(maxQuestionRight, a.getRight_x());
                        maxQuestionBottom = Math.max(maxQuestionBottom, a.getRight_y());
                    }
                }
                if (r.getSlot() != null) {
                    for (ImageResultsModel.ImageResultsBean.ResultBean.SlotBean s : r.getSlot()) {
                        if (s == null) {
                            continue;
                        }
                        ImageResultsModel.ImageResultsBean.ResultBean.SlotBean.HandwritingAreaBean h = s.getHandwritingArea();
                        if (h == null) {
                            continue;
                        }
                        maxHandwritingRight = Math.max(maxHandwritingRight, h.getRight_x());
                        maxHandwritingBottom = Math.max(maxHandwritingBottom, h.getRight_y());
                    }
                }
            }
        }
        float maxQRight = Math.max(maxQuestionRight, maxHandwritingRight);
        float maxQBottom = Math.max(maxQuestionBottom, maxHandwritingBottom);
        // Growth applies only when both maxima exceed 1, so coordinates at or below 1 leave the
        // base size unchanged; for example base 1000x1400 with max right 1200 and max bottom 1300
        // becomes 1200x1400, since the size only ever grows.
        if (maxQRight > 1f && maxQBottom > 1f) {
            mappingWidth = Math.max(mappingWidth, maxQRight);
            mappingHeight = Math.max(mappingHeight, maxQBottom);
        }
        return new float[]{mappingWidth, mappingHeight};
    }

    /**
     * @return 命中下标；未命中为 -1
     */
    public static int hitOcrQuestionIndex(List<ImageResultsModel.ImageResultsBean.ResultBean> results, float vx, float vy, float mappingWidth, float mappingHeight, float imageViewWidth, float imageViewHeight) {
        if (results.isEmpty() || mappingWidth <= 1f || mappingHeight <= 1f
                || imageViewWidth <= 0f || imageViewHeight <= 0f) {
            return -1;
        }
        for (int i = 0; i < results.size(); i++) {
            RectF merged = mergedQuestionRect(results.get(i), mappingWidth, mappingHeight, imageViewWidth, imageViewHeight);
            if (!merged.isEmpty() && merged.contains(vx, vy)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Unions every non-empty scaled question area of one result into one box; a result with no
     * usable area gives an empty RectF, which never hits.
     */
    private static RectF mergedQuestionRect(ImageResultsModel.ImageResultsBean.ResultBean result, float mappingWidth, float mappingHeight, float imageViewWidth, float imageViewHeight) {
        RectF merged = new RectF();
        if (result == null) {
            return merged;
        }
        List<ImageResultsModel.ImageResultsBean.ResultBean.QuestionAreaBean> areas = result.getQuestionArea();
        if (areas != null) {
            boolean any = false;
            for (ImageResultsModel.ImageResultsBean.ResultBean.QuestionAreaBean a : areas) {
                RectF r = rectFromQuestionArea(a, mappingWidth, mappingHeight, imageViewWidth, imageViewHeight);
                if (r.isEmpty()) {
                    continue;
                }
                // The first non-empty area seeds the box, and later ones widen it with union.
                if (!any) {
                    merged.set(r);
                    any = true;
                } else {
                    merged.union(r);
                }
            }
            if (any) {
                return merged;
            }
        }
        return new RectF();
    }

    /**
     * Scales OCR coordinates to view pixels per axis; e.g. mapping 1000x1400 onto a 500x700 view
     * gives sx = sy = 0.5, so area (100,200)-(300,260) becomes RectF(50, 100, 150, 130).
     */
    private static RectF rectFromQuestionArea(ImageResultsModel.ImageResultsBean.ResultBean.QuestionAreaBean a, float mappingWidth, float mappingHeight, float imageViewWidth, float imageViewHeight) {
        if (a == null || mappingWidth <= 0f || mappingHeight <= 0f || imageViewWidth <= 0f || imageViewHeight <= 0f) {
            return new RectF();
        }
        float sx = imageViewWidth / mappingWidth;
        float sy = imageViewHeight / mappingHeight;
        float left = a.getLeft_x() * sx;
        float top = a.getLeft_y() * sy;
        float w = (a.getRight_x() - a.getLeft_x()) * sx;
        float h = (a.getRight_y() - a.getLeft_y()) * sy;
        // Unlike ocrMarkFromSlot, corners are not reordered here: an area whose right is not past
        // its left, or bottom past its top, is treated as empty.
        if (w <= 0f || h <= 0f) {
            return new RectF();
        }
        // A positive but sub-pixel size after scaling is raised to 1 pixel, e.g. a width of 0.4
        // becomes 1, so tiny areas stay non-empty and can still be hit.
        float minSide = 1f;
        w = Math.max(minSide, w);
        h = Math.max(minSide, h);
        return new RectF(left, top, left + w, top + h);
    }

    /**
     * Drawability is decided by the exact values 1, 2 and 3 only.
     */
    private static boolean isDrawableMarkResult(int r) {
        return r == 1 || r == 2 || r == 3;
    }
}
