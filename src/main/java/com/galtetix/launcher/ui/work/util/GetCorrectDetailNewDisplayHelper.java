/*
 * Static helpers that pick which page of a correct-detail response to draw and turn that page's
 * OCR data into overlay results, marks, note strokes and a coordinate space for scaling. Each page
 * can carry data from two sources: a legacy ocrDetail string, which is copied into a legacy page
 * bean and handed to WorkPreviewOcrMarkExtractor, and a Qieti OCR detail object, which is
 * converted by the code here. Callers choose the source through the useQietiDetail flag, usually
 * taken from usesQietiOcrDetail, and the overloads without the flag use the legacy source. A
 * coordinate set whose largest value is at most 1.01 counts as normalized and is drawn with a {1,
 * 1} divisor; larger values count as pixels and are divided by a page or fallback size. No state
 * is kept: the only fields are constants.
 */
package com.galtetix.launcher.ui.work.util;

import com.galtetix.launcher.bean.GetCorrectDetailBean;
import com.galtetix.launcher.bean.ImageResultsModel;
import com.galtetix.launcher.bean.OcrMark;
import com.galtetix.launcher.bean.OcrNoteStroke;
import com.galtetix.launcher.ui.work.bean.GetCorrectDetailNewBean;
import com.galtetix.launcher.util.StringHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * getCorrectDetailNew page selection for drawing and Qieti field mapping.
 */
public final class GetCorrectDetailNewDisplayHelper {

    /**
     * Largest value still read as a normalized coordinate; the small slack over 1 absorbs
     * rounding. A maximum of 0.98 counts as normalized, while 640 counts as pixels.
     */
    private static final float NORMALIZED_COORD_MAX = 1.01f;
    /**
     * Smallest width and height a parsed area may span. Boxes below it are dropped, including the
     * all-zero box that blank or unparseable coordinates produce.
     */
    private static final float MIN_NORMALIZED_SIDE = 0.01f;

    private GetCorrectDetailNewDisplayHelper() {
    }

    /**
     * Passes a null page, and findQietiImageResult returns null for a null page, so this overload
     * always returns false.
     */
    public static boolean usesQietiOcrDetail(GetCorrectDetailNewBean.DataBean dataBean) {
        return usesQietiOcrDetail(dataBean, null);
    }

    public static boolean usesQietiOcrDetail(GetCorrectDetailNewBean.DataBean dataBean,
                                             GetCorrectDetailNewBean.ImageListBean imageList) {
        // Both conditions are needed: the data bean must ask for polling, and the given page must
        // hold a non-empty Qieti result for its image.
        if (dataBean == null || !dataBean.isQietiNeedPoll()) {
            return false;
        }
        return hasQietiOcrDetailContent(imageList);
    }

    /**
     * True only when the page's matching Qieti image result has at least one result entry; an
     * empty list counts as no content.
     */
    public static boolean hasQietiOcrDetailContent(GetCorrectDetailNewBean.ImageListBean imageList) {
        GetCorrectDetailNewBean.ImageResultsBean imageResult = findQietiImageResult(imageList);
        return imageResult != null
                && imageResult.getResult() != null
                && !imageResult.getResult().isEmpty();
    }

    /**
     * Returns the page with the lowest seqId that has a display URL. If no page has one, it
     * returns the lowest-seqId page anyway, so callers get null only when the list is null or
     * empty.
     */
    public static GetCorrectDetailNewBean.ImageListBean firstImagePage(GetCorrectDetailNewBean.DataBean dataBean) {
        if (dataBean == null || dataBean.getImageList() == null || dataBean.getImageList().isEmpty()) {
            return null;
        }
        // Sorts a copy, so the order of the bean's own list is left unchanged.
        List<GetCorrectDetailNewBean.ImageListBean> pages =
                new ArrayList<>(dataBean.getImageList());
        Collections.sort(pages, (first, second) ->
                Integer.compare(first.getSeqId(), second.getSeqId()));
        for (GetCorrectDetailNewBean.ImageListBean page : pages) {
            if (page == null) {
                continue;
            }
            // Prefers the original image and uses the marked image only when the original URL is
            // empty.
            String displayUrl = page.getOrigionImageUrl();
            if (StringHelper.IsNullString(displayUrl)) {
                displayUrl = page.getMarkedImageUrl();
            }
            if (!StringHelper.IsNullString(displayUrl)) {
                return page;
            }
        }
        // No page had an original or marked URL, so the first page in seqId order is returned.
        return pages.get(0);
    }

    public static List<GetCorrectDetailNewBean.OcrResultBean> ocrResultsOrdered(
            GetCorrectDetailNewBean.ImageListBean imageList) {
        return ocrResultsOrdered(imageList, false);
    }

    /**
     * In the Qieti branch the stored result beans are returned as they are. In the legacy branch
     * the extractor's ordered results are mapped through toOcrResultBean.
     */
    public static List<GetCorrectDetailNewBean.OcrResultBean> ocrResultsOrdered(
            GetCorrectDetailNewBean.ImageListBean imageList,
            boolean useQietiDetail) {
        if (useQietiDetail) {
            return ocrResultsFromQieti(imageList);
        }
        List<ImageResultsModel.ImageResultsBean.ResultBean> legacy =
                extractOcrResultList(imageList);
        if (legacy.isEmpty()) {
            // Both branches can return an immutable empty list, so callers must copy it before
            // adding entries.
            return Collections.emptyList();
        }
        List<GetCorrectDetailNewBean.OcrResultBean> result = new ArrayList<>();
        for (ImageResultsModel.ImageResultsBean.ResultBean bean : legacy) {
            if (bean != null) {
                result.add(toOcrResultBean(bean));
            }
        }
        return result;
    }

    public static List<ImageResultsModel.ImageResultsBean.ResultBean> extractOcrResultList(
            GetCorrectDetailNewBean.ImageListBean imageList) {
        return extractOcrResultList(imageList, false);
    }

    /**
     * The legacy path works only when the page has an ocrDetail string; otherwise
     * asLegacyImagePage yields null and the result is empty.
     */
    public static List<ImageResultsModel.ImageResultsBean.ResultBean> extractOcrResultList(
            GetCorrectDetailNewBean.ImageListBean imageList,
            boolean useQietiDetail) {
        if (useQietiDetail) {
            return extractOcrResultListFromQieti(imageList);
        }
        GetCorrectDetailBean.DataBean.ImageListBean legacy = asLegacyImagePage(imageList);
        if (legacy == null) {
            return Collections.emptyList();
        }
        return WorkPreviewOcrMarkExtractor.extractOcrResultsOrdered(legacy);
    }

    public static List<OcrMark> extractMarks(
            GetCorrectDetailNewBean.ImageListBean imageList) {
        return extractMarks(imageList, false);
    }

    /**
     * The Qieti path keeps only slots whose correctResult is 1, 2 or 3 and whose handwriting area
     * survives the minimum-size check.
     */
    public static List<OcrMark> extractMarks(
            GetCorrectDetailNewBean.ImageListBean imageList,
            boolean useQietiDetail) {
        if (useQietiDetail) {
            return extractMarksFromQieti(imageList);
        }
        GetCorrectDetailBean.DataBean.ImageListBean legacy = asLegacyImagePage(imageList);
        if (legacy == null) {
            return Collections.emptyList();
        }
        return WorkPreviewOcrMarkExtractor.extractMarksForImagePage(legacy);
    }

    public static List<OcrNoteStroke> extractNoteStrokes(
            GetCorrectDetailNewBean.ImageListBean imageList,
            boolean useQietiDetail) {
        // Strokes parsed from the legacy ocrDetail are tried first, whatever the flag says.
        GetCorrectDetailBean.DataBean.ImageListBean legacy = asLegacyImagePage(imageList);
        if (legacy != null) {
            List<OcrNoteStroke> fromOcr = WorkPreviewOcrMarkExtractor.extractNoteStrokesForImagePage(legacy);
            // Non-empty legacy strokes win even when the page also has Qieti related comments.
            if (!fromOcr.isEmpty()) {
                return fromOcr;
            }
        }
        // Falls back to the Qieti related comments, using the page's imageId for the strokes.
        if (imageList != null && imageList.getQietiOcrDetail() != null) {
            return WorkPreviewOcrMarkExtractor.extractNoteStrokesFromRelatedComments(
                    imageList.getQietiOcrDetail().getRelatedCommentList(),
                    imageList.getImageId());
        }
        return Collections.emptyList();
    }

    public static float[] ocrMappingSize(
            GetCorrectDetailNewBean.ImageListBean imageList,
            int fallbackWidth,
            int fallbackHeight,
            List<ImageResultsModel.ImageResultsBean.ResultBean> results) {
        return ocrMappingSize(imageList, fallbackWidth, fallbackHeight, results, false);
    }

    /**
     * Returns the {width, height} divisor pair for result coordinates. Qieti path: normalized
     * results give {1, 1}; otherwise the page size is used when both sides are positive, then the
     * fallback size, then {1, 1}. For example, a maximum coordinate of 812 on a 1080x1920 page
     * gives {1080, 1920}. The legacy path delegates to the extractor, possibly with a null legacy
     * page.
     */
    public static float[] ocrMappingSize(
            GetCorrectDetailNewBean.ImageListBean imageList,
            int fallbackWidth,
            int fallbackHeight,
            List<ImageResultsModel.ImageResultsBean.ResultBean> results,
            boolean useQietiDetail) {
        if (useQietiDetail) {
            // A null or empty result list counts as normalized, so a Qieti page with no results
            // maps to {1, 1}.
            if (usesNormalizedCoords(results)) {
                return new float[]{1f, 1f};
            }
            if (imageList != null && imageList.getWidth() != null && imageList.getHeight() != null
                    && imageList.getWidth() > 0 && imageList.getHeight() > 0) {
                return new float[]{imageList.getWidth(), imageList.getHeight()};
            }
            if (fallbackWidth > 0 && fallbackHeight > 0) {
                return new float[]{fallbackWidth, fallbackHeight};
            }
            return new float[]{1f, 1f};
        }
        return WorkPreviewOcrMarkExtractor.computeOcrMappingSize(
                asLegacyImagePage(imageList), fallbackWidth, fallbackHeight, results);
    }

    /**
     * Gives the divisor pair for drawing marks. Marks within 1.01, or no marks, need no scaling.
     * Pixel marks reuse ocrMappingSize, with results extracted again from the same source the flag
     * selects.
     */
    public static float[] ocrMarkCoordinateSpace(
            List<OcrMark> marks,
            GetCorrectDetailNewBean.ImageListBean imageList,
            int fallbackWidth,
            int fallbackHeight,
            boolean useQietiDetail) {
        if (marks == null || marks.isEmpty() || !usesPixelMarkCoords(marks)) {
            return new float[]{1f, 1f};
        }
        float[] imageSpace = ocrMappingSize(
                imageList, fallbackWidth, fallbackHeight,
                extractOcrResultList(imageList, useQietiDetail), useQietiDetail);
        // The Qieti branch of ocrMappingSize always returns positive sides, so the branches below
        // matter only when the legacy extractor returns a non-positive side.
        if (imageSpace[0] > 0f && imageSpace[1] > 0f) {
            return imageSpace;
        }
        if (imageList != null && imageList.getWidth() != null && imageList.getHeight() != null
                && imageList.getWidth() > 0 && imageList.getHeight() > 0) {
            return new float[]{imageList.getWidth(), imageList.getHeight()};
        }
        if (fallbackWidth > 0 && fallbackHeight > 0) {
            return new float[]{fallbackWidth, fallbackHeight};
        }
        return new float[]{1f, 1f};
    }

    /**
     * Only the right and bottom edges are checked. Because the running maxima start at 0, negative
     * coordinates never count: marks reaching right 0.7 and bottom 1.0 are normalized, while one
     * with right 350 makes the whole list pixels.
     */
    private static boolean usesPixelMarkCoords(List<OcrMark> marks) {
        if (marks == null || marks.isEmpty()) {
            return false;
        }
        float maxX = 0f;
        float maxY = 0f;
        for (OcrMark mark : marks) {
            if (mark == null) {
                continue;
            }
            maxX = Math.max(maxX, mark.right);
            maxY = Math.max(maxY, mark.bottom);
        }
        return maxX > NORMALIZED_COORD_MAX || maxY > NORMALIZED_COORD_MAX;
    }

    /**
     * Builds a fresh legacy page bean holding the ocrDetail string, id, size and seqId, so the
     * legacy extractor can work on a new-format page. It returns null when there is no ocrDetail,
     * and every legacy path treats that as empty.
     */
    private static GetCorrectDetailBean.DataBean.ImageListBean asLegacyImagePage(
            GetCorrectDetailNewBean.ImageListBean pageNew) {
        if (pageNew == null || StringHelper.IsNullString(pageNew.getOcrDetail())) {
            return null;
        }
        GetCorrectDetailBean.DataBean.ImageListBean legacy =
                new GetCorrectDetailBean.DataBean.ImageListBean();
        legacy.setOcrDetail(pageNew.getOcrDetail());
        legacy.setImageId(pageNew.getImageId());
        legacy.setWidth(pageNew.getWidth());
        legacy.setHeight(pageNew.getHeight());
        legacy.setSeqId(pageNew.getSeqId());
        return legacy;
    }

    /**
     * Copies the fields one by one; questionText falls back to the question when it is empty, so
     * the text is set whenever either field is present.
     */
    private static GetCorrectDetailNewBean.OcrResultBean toOcrResultBean(
            ImageResultsModel.ImageResultsBean.ResultBean src) {
        GetCorrectDetailNewBean.OcrResultBean out =
                new GetCorrectDetailNewBean.OcrResultBean();
        out.setQuestionId(src.getQuestionId());
        out.setCropUrl(src.getCropUrl());
        out.setCorrectResult(src.getCorrectResult());
        out.setType(src.getType());
        out.setQuestion(src.getQuestion());
        out.setReady(src.isReady());
        out.setProcessStatus(src.getProcessStatus());
        if (!StringHelper.IsNullString(src.getQuestionText())) {
            out.setQuestionText(src.getQuestionText());
        } else {
            out.setQuestionText(src.getQuestion());
        }
        return out;
    }

    private static boolean usesNormalizedCoords(
            List<ImageResultsModel.ImageResultsBean.ResultBean> results) {
        if (results == null || results.isEmpty()) {
            // An empty list counts as normalized, which steers ocrMappingSize to {1, 1}.
            return true;
        }
        float maxValue = maxCoord(results);
        return maxValue <= NORMALIZED_COORD_MAX;
    }

    /**
     * Takes the largest x or y over all question areas and slot handwriting areas. X and y share
     * one maximum because only the scale matters: areas reaching 0.9 and 0.4 give 0.9. The result
     * never falls below 0.
     */
    private static float maxCoord(List<ImageResultsModel.ImageResultsBean.ResultBean> results) {
        float maxValue = 0f;
        for (ImageResultsModel.ImageResultsBean.ResultBean result : results) {
            if (result == null) {
                continue;
            }
            if (result.getQuestionArea() != null) {
                for (ImageResultsModel.ImageResultsBean.ResultBean.QuestionAreaBean area : result.getQuestionArea()) {
                    maxValue = Math.max(maxValue, maxAreaCoord(area));
                }
            }
            if (result.getSlot() != null) {
                for (ImageResultsModel.ImageResultsBean.ResultBean.SlotBean slot : result.getSlot()) {
                    if (slot != null && slot.getHandwritingArea() != null) {
                        maxValue = Math.max(maxValue,
                                maxAreaCoord(slot.getHandwritingArea()));
                    }
                }
            }
        }
        return maxValue;
    }

    /**
     * The same corner maximum as the overload below, written for the question-area bean type.
     */
    private static float maxAreaCoord(ImageResultsModel.ImageResultsBean.ResultBean.QuestionAreaBean area) {
        if (area == null) {
            return 0f;
        }
        return Math.max(Math.max(area.getLeft_x(), area.getRight_x()),
                Math.max(area.getLeft_y(), area.getRight_y()));
    }

    private static float maxAreaCoord(ImageResultsModel.ImageResultsBean.ResultBean.SlotBean.HandwritingAreaBean area) {
        if (area == null) {
            return 0f;
        }
        return Math.max(Math.max(area.getLeft_x(), area.getRight_x()),
                Math.max(area.getLeft_y(), area.getRight_y()));
    }

    /**
     * Adds the response's own result beans to a new list, so edits to the returned beans change
     * the response data.
     */
    private static List<GetCorrectDetailNewBean.OcrResultBean> ocrResultsFromQieti(
            GetCorrectDetailNewBean.ImageListBean imageList) {
        GetCorrectDetailNewBean.ImageResultsBean imageResult = findQietiImageResult(imageList);
        if (imageResult == null || imageResult.getResult() == null) {
            return Collections.emptyList();
        }
        List<GetCorrectDetailNewBean.OcrResultBean> out = new ArrayList<>();
        for (GetCorrectDetailNewBean.OcrResultBean bean : imageResult.getResult()) {
            if (bean != null) {
                out.add(bean);
            }
        }
        return out;
    }

    /**
     * Converts each Qieti result into the legacy overlay bean so that the size checks and the
     * legacy drawing code can read it.
     */
    private static List<ImageResultsModel.ImageResultsBean.ResultBean> extractOcrResultListFromQieti(
            GetCorrectDetailNewBean.ImageListBean imageList) {
        GetCorrectDetailNewBean.ImageResultsBean imageResult = findQietiImageResult(imageList);
        if (imageResult == null || imageResult.getResult() == null) {
            return Collections.emptyList();
        }
        List<ImageResultsModel.ImageResultsBean.ResultBean> out = new ArrayList<>();
        for (GetCorrectDetailNewBean.OcrResultBean bean : imageResult.getResult()) {
            if (bean != null) {
                out.add(toOverlayResultBean(bean));
            }
        }
        return out;
    }

    private static List<OcrMark> extractMarksFromQieti(
            GetCorrectDetailNewBean.ImageListBean imageList) {
        GetCorrectDetailNewBean.ImageResultsBean imageResult = findQietiImageResult(imageList);
        if (imageResult == null || imageResult.getResult() == null) {
            return Collections.emptyList();
        }
        List<OcrMark> marks = new ArrayList<>();
        for (GetCorrectDetailNewBean.OcrResultBean result : imageResult.getResult()) {
            // Results without slots add no marks; their question areas are not turned into marks.
            if (result == null || result.getSlot() == null) {
                continue;
            }
            for (GetCorrectDetailNewBean.SlotBean slot : result.getSlot()) {
                if (slot == null || !isDrawableMarkResult(slot.getCorrectResult())) {
                    continue;
                }
                OcrMark mark = ocrMarkFromQietiSlot(slot);
                if (mark != null) {
                    marks.add(mark);
                }
            }
        }
        return marks;
    }

    /**
     * Returns the first non-null image result whose imageId matches the page. A blank id on either
     * side counts as a match, so a result without an id is taken where it stands. For page "A",
     * [B, A] gives A and [B, C] gives B through the final fallback, which may also be null.
     */
    private static GetCorrectDetailNewBean.ImageResultsBean findQietiImageResult(
            GetCorrectDetailNewBean.ImageListBean imageList) {
        if (imageList == null || imageList.getQietiOcrDetail() == null) {
            return null;
        }
        List<GetCorrectDetailNewBean.ImageResultsBean> imageResults =
                imageList.getQietiOcrDetail().getImageResults();
        if (imageResults == null || imageResults.isEmpty()) {
            return null;
        }
        String imageId = imageList.getImageId();
        for (GetCorrectDetailNewBean.ImageResultsBean imageResult : imageResults) {
            if (imageResult == null) {
                continue;
            }
            // Skips an entry only when both ids are present and differ.
            if (!StringHelper.IsNullString(imageId)
                    && !StringHelper.IsNullString(imageResult.getImageId())
                    && !imageId.equals(imageResult.getImageId())) {
                continue;
            }
            return imageResult;
        }
        return imageResults.get(0);
    }

    /**
     * Unlike toOcrResultBean, this sets questionText when it is present and sets only the question
     * when it is not, so just one of the two fields is filled.
     */
    private static ImageResultsModel.ImageResultsBean.ResultBean toOverlayResultBean(
            GetCorrectDetailNewBean.OcrResultBean src) {
        ImageResultsModel.ImageResultsBean.ResultBean out =
                new ImageResultsModel.ImageResultsBean.ResultBean();
        out.setQuestionId(src.getQuestionId());
        out.setCorrectResult(src.getCorrectResult());
        out.setProcessStatus(src.getProcessStatus());
        out.setReady(src.isReady());
        out.setCropUrl(src.getCropUrl());
        out.setType(src.getType());
        if (!StringHelper.IsNullString(src.getQuestionText())) {
            out.setQuestionText(src.getQuestionText());
        } else {
            out.setQuestion(src.getQuestion());
        }

        // The question-area list is always set, and may be empty when every area was missing or
        // too small.
        List<ImageResultsModel.ImageResultsBean.ResultBean.QuestionAreaBean> areas = new ArrayList<>();
        if (src.getQuestionArea() != null) {
            for (GetCorrectDetailNewBean.AreaBean areaBean : src.getQuestionArea()) {
                ImageResultsModel.ImageResultsBean.ResultBean.QuestionAreaBean area =
                        toQuestionAreaBean(areaBean);
                if (area != null) {
                    areas.add(area);
                }
            }
        }
        out.setQuestionArea(areas);

        // The slot list is set only when the source has slots; otherwise the bean keeps its own
        // default.
        if (src.getSlot() != null) {
            List<ImageResultsModel.ImageResultsBean.ResultBean.SlotBean> slots = new ArrayList<>();
            for (GetCorrectDetailNewBean.SlotBean slotBean : src.getSlot()) {
                ImageResultsModel.ImageResultsBean.ResultBean.SlotBean slot = toImageSlot(slotBean);
                if (slot != null) {
                    slots.add(slot);
                }
            }
            out.setSlot(slots);
        }
        return out;
    }

    /**
     * Parses the four coordinate strings and sorts the corners so that left <= right and top <=
     * bottom, whatever order the server sends. For example, x "0.8"/"0.2" and y "0.1"/"0.5" give
     * left 0.2, right 0.8, top 0.1, bottom 0.5. A box with either side under 0.01 gives null.
     */
    private static ImageResultsModel.ImageResultsBean.ResultBean.QuestionAreaBean toQuestionAreaBean(
            GetCorrectDetailNewBean.AreaBean areaBean) {
        if (areaBean == null) {
            return null;
        }
        float left = Math.min(parseCoord(areaBean.getLeft_x()), parseCoord(areaBean.getRight_x()));
        float right = Math.max(parseCoord(areaBean.getLeft_x()), parseCoord(areaBean.getRight_x()));
        float top = Math.min(parseCoord(areaBean.getLeft_y()), parseCoord(areaBean.getRight_y()));
        float bottom = Math.max(parseCoord(areaBean.getLeft_y()), parseCoord(areaBean.getRight_y()));
        if (right - left < MIN_NORMALIZED_SIDE || bottom - top < MIN_NORMALIZED_SIDE) {
            return null;
        }
        ImageResultsModel.ImageResultsBean.ResultBean.QuestionAreaBean area =
                new ImageResultsModel.ImageResultsBean.ResultBean.QuestionAreaBean();
        area.setLeft_x(left);
        area.setLeft_y(top);
        area.setRight_x(right);
        area.setRight_y(bottom);
        return area;
    }

    /**
     * A slot is kept even when its handwriting area is dropped; its area is then null.
     */
    private static ImageResultsModel.ImageResultsBean.ResultBean.SlotBean toImageSlot(
            GetCorrectDetailNewBean.SlotBean src) {
        if (src == null) {
            return null;
        }
        ImageResultsModel.ImageResultsBean.ResultBean.SlotBean slot =
                new ImageResultsModel.ImageResultsBean.ResultBean.SlotBean();
        slot.setSlotId(src.getSlotId());
        slot.setCorrectResult(src.getCorrectResult());
        slot.setHandwritingArea(toHandwritingArea(src.getHandwritingArea()));
        return slot;
    }

    /**
     * Reuses the corner sorting and size check of toQuestionAreaBean, then copies the result into
     * the handwriting bean type.
     */
    private static ImageResultsModel.ImageResultsBean.ResultBean.SlotBean.HandwritingAreaBean toHandwritingArea(
            GetCorrectDetailNewBean.AreaBean areaBean) {
        ImageResultsModel.ImageResultsBean.ResultBean.QuestionAreaBean qa =
                toQuestionAreaBean(areaBean);
        if (qa == null) {
            return null;
        }
        ImageResultsModel.ImageResultsBean.ResultBean.SlotBean.HandwritingAreaBean area =
                new ImageResultsModel.ImageResultsBean.ResultBean.SlotBean.HandwritingAreaBean();
        area.setLeft_x(qa.getLeft_x());
        area.setLeft_y(qa.getLeft_y());
        area.setRight_x(qa.getRight_x());
        area.setRight_y(qa.getRight_y());
        return area;
    }

    /**
     * Callers pass only non-null slots. The mark carries the slot's correctResult and the sorted
     * corners, so right >= left and bottom >= top.
     */
    private static OcrMark ocrMarkFromQietiSlot(GetCorrectDetailNewBean.SlotBean slot) {
        ImageResultsModel.ImageResultsBean.ResultBean.SlotBean.HandwritingAreaBean area =
                toHandwritingArea(slot.getHandwritingArea());
        if (area == null) {
            return null;
        }
        return new OcrMark(
                slot.getCorrectResult(),
                area.getLeft_x(),
                area.getLeft_y(),
                area.getRight_x(),
                area.getRight_y());
    }

    /**
     * Blank or unparseable strings become 0, which later makes the box too small and drops it;
     * surrounding whitespace is trimmed before parsing.
     */
    private static float parseCoord(String value) {
        if (StringHelper.IsNullString(value)) {
            return 0f;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * Only these three result codes become marks; any other value, such as 0, leaves the slot
     * undrawn.
     */
    private static boolean isDrawableMarkResult(int correctResult) {
        return correctResult == 1 || correctResult == 2 || correctResult == 3;
    }
}
