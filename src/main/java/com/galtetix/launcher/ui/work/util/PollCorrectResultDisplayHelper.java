/*
 * Turns a grading result into what the work screen draws: OCR result beans, and marks for one
 * image. The grading result holds questions with string coordinates and image results with numeric
 * handwriting areas. extractMarks tries the image results' slot areas first and uses the
 * questions' correctArea or bbox only when that yields no mark. On every path, string coordinates
 * are read by parseCoord, corners are put in order with min/max, and boxes with no width or height
 * are dropped. All members are static and keep no state, so calls can come in any order.
 */
package com.galtetix.launcher.ui.work.util;

import com.galtetix.launcher.bean.ImageResultsModel.ImageResultsBean;
import com.galtetix.launcher.bean.OcrMark;
import com.galtetix.launcher.ui.work.bean.PollCorrectResultBean.AreaBean;
import com.galtetix.launcher.ui.work.bean.PollCorrectResultBean.DataBean;
import com.galtetix.launcher.ui.work.bean.PollCorrectResultBean.QuestionBean;
import com.galtetix.launcher.util.StringHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 批改结果数据 → 展示/点划层。
 */
public final class PollCorrectResultDisplayHelper {

    /** 边长小于此归一化值的框不参与点划区域选择。 */
    private static final float MIN_NORMALIZED_SIDE = 0.01f;

    /** 归一化坐标 0~1 换算到百万坐标用的放大系数（固定 1,000,000）。 */
    private static final int NORMALIZED_AREA_SCALE = 1_000_000;

    /**
     * Holds only static helpers, so no instance is ever created.
     */
    private PollCorrectResultDisplayHelper() {
    }

    /** 坐标归一化满量程宽度。 */
    public static float pollOcrMappingWidth() {
        // Full scale of 1e6 in both directions, the same factor toQuestionArea uses for normalized
        // coordinates and the last fallback in ocrMappingSizeFromImageResults.
        return 1e6f;
    }

    /** 坐标归一化满量程高度。 */
    public static float pollOcrMappingHeight() {
        return 1e6f;
    }

    /** 过滤出指定切图下的 {@link QuestionBean}。 */
    public static List<QuestionBean> questionsForImage(DataBean data, String imageId) {
        // A missing data object or question list gives an immutable empty list, so callers must
        // not add to it.
        if (data == null || data.getQuestions() == null) {
            return Collections.emptyList();
        }
        List<QuestionBean> result = new ArrayList<>();
        for (QuestionBean question : data.getQuestions()) {
            if (question == null) {
                continue;
            }
            // A null or empty imageId keeps every non-null question; otherwise the match on
            // getImageId must be exact.
            if (StringHelper.IsNullString(imageId) || imageId.equals(question.getImageId())) {
                result.add(question);
            }
        }
        return result;
    }

    /** 转为 OCR 结果列表。 */
    public static List<ImageResultsBean.ResultBean> toOcrResultList(List<QuestionBean> questions) {
        // Null or empty input returns the immutable empty list; otherwise a new mutable list with
        // one entry per non-null question.
        if (questions == null || questions.isEmpty()) {
            return Collections.emptyList();
        }
        List<ImageResultsBean.ResultBean> result = new ArrayList<>();
        for (QuestionBean question : questions) {
            if (question == null) {
                continue;
            }
            ImageResultsBean.ResultBean ocrResult = new ImageResultsBean.ResultBean();
            ocrResult.setCorrectResult(question.getCorrectResult());
            ocrResult.setQuestionId(question.getQuestionId());
            ocrResult.setCropUrl(question.getCropUrl());
            ocrResult.setQuestion(question.getQuestionText());
            ocrResult.setReady(question.isReady());
            ocrResult.setProcessStatus(question.getProcessStatus());
            ocrResult.setGradeStatus(question.getGradeStatus());
            ocrResult.setCanRegrade(question.getCanRegrade());

            // Boxes that toQuestionArea rejects are skipped, so questionArea is set to an empty
            // list rather than left null when none is valid.
            List<ImageResultsBean.ResultBean.QuestionAreaBean> questionAreas = new ArrayList<>();
            List<AreaBean> bbox = question.getBbox();
            if (bbox != null) {
                for (AreaBean area : bbox) {
                    ImageResultsBean.ResultBean.QuestionAreaBean mapped = toQuestionArea(area);
                    if (mapped != null) {
                        questionAreas.add(mapped);
                    }
                }
            }
            ocrResult.setQuestionArea(questionAreas);
            result.add(ocrResult);
        }
        return result;
    }

    /**
     * Parses the four string coordinates, orders the corners and scales by NORMALIZED_AREA_SCALE
     * with rounding; for example left_x "0.3" and right_x "0.1" become left 100000 and right
     * 300000. Text that cannot be parsed counts as 0.
     */
    private static ImageResultsBean.ResultBean.QuestionAreaBean toQuestionArea(AreaBean area) {
        if (area == null) {
            return null;
        }
        float leftX = Math.min(parseCoord(area.getLeft_x()), parseCoord(area.getRight_x()));
        float rightX = Math.max(parseCoord(area.getLeft_x()), parseCoord(area.getRight_x()));
        float leftY = Math.min(parseCoord(area.getLeft_y()), parseCoord(area.getRight_y()));
        float rightY = Math.max(parseCoord(area.getLeft_y()), parseCoord(area.getRight_y()));
        // A box whose sides collapse is rejected; for example both x values "0.5", or both
        // unparseable, give zero width.
        if (rightX <= leftX || rightY <= leftY) {
            return null;
        }
        ImageResultsBean.ResultBean.QuestionAreaBean questionArea = new ImageResultsBean.ResultBean.QuestionAreaBean();
        questionArea.setLeft_x(Math.round(leftX * NORMALIZED_AREA_SCALE));
        questionArea.setLeft_y(Math.round(leftY * NORMALIZED_AREA_SCALE));
        questionArea.setRight_x(Math.round(rightX * NORMALIZED_AREA_SCALE));
        questionArea.setRight_y(Math.round(rightY * NORMALIZED_AREA_SCALE));
        return questionArea;
    }

    /**
     * 从接口原始字段提取 OCR 点划。
     * <ul>
     *   <li>优先：{@code data.imageResults[].result[].slot[].handwritingArea}</li>
     *   <li>否则：{@code data.questions[].correctArea / bbox}</li>
     * </ul>
     */
    public static List<OcrMark> extractMarks(DataBean data, String imageId) {
        // A null data object gives no marks, and neither source is consulted.
        if (data == null) {
            return Collections.emptyList();
        }
        List<OcrMark> ocrMarks = extractMarksFromImageResults(data.getImageResults(), imageId);
        // Any non-empty list from image results wins outright; marks from the two sources are
        // never merged.
        if (!ocrMarks.isEmpty()) {
            return ocrMarks;
        }
        if (data.getQuestions() == null) {
            return Collections.emptyList();
        }
        return extractMarksFromQuestions(data.getQuestions(), imageId);
    }

    /** imageResults 点划。 */
    public static List<OcrMark> extractMarksFromImageResults(List<ImageResultsBean> imageResults, String imageId) {
        // findImageResult falls back to the first entry only when no id is given, so an id with no
        // match yields no marks here.
        ImageResultsBean imageResult = findImageResult(imageResults, imageId);
        // This covers a missing image result or a missing result list.
        if (imageResult == null || imageResult.getResult() == null) {
            return Collections.emptyList();
        }
        List<OcrMark> result = new ArrayList<>();
        for (ImageResultsBean.ResultBean question : imageResult.getResult()) {
            if (question == null || question.getSlot() == null) {
                continue;
            }
            for (ImageResultsBean.ResultBean.SlotBean slot : question.getSlot()) {
                // Only slots whose correct result is 1, 2 or 3 are turned into marks.
                if (slot == null || !isDrawableMarkResult(slot.getCorrectResult())) {
                    continue;
                }
                OcrMark mark = ocrMarkFromSlot(slot);
                if (mark != null) {
                    result.add(mark);
                }
            }
        }
        return result;
    }

    /** imageResults[].result[] 的副本。 */
    public static List<ImageResultsBean.ResultBean> ocrResultListFromImageResults(List<ImageResultsBean> imageResults, String imageId) {
        // A shallow copy, so callers may reorder or remove entries without touching imageResult,
        // though the beans themselves are shared.
        ImageResultsBean imageResult = findImageResult(imageResults, imageId);
        if (imageResult == null || imageResult.getResult() == null) {
            return Collections.emptyList();
        }
        return new ArrayList<>(imageResult.getResult());
    }

    /** imageResults 宽高（未提供时用默认映射）。 */
    public static float[] ocrMappingSizeFromImageResults(List<ImageResultsBean> imageResults, String imageId, int fallbackWidth,
                                                         int fallbackHeight) {
        // Width and height from the image result are used only when both are present and positive.
        // Otherwise the caller's fallback is used if both of its values are positive, else 1e6 by
        // 1e6. For example width 800 with height 0 moves on to the fallback.
        ImageResultsBean imageResult = findImageResult(imageResults, imageId);
        if (imageResult != null && imageResult.getWidth() != null && imageResult.getHeight() != null
                && imageResult.getWidth().intValue() > 0 && imageResult.getHeight().intValue() > 0) {
            return new float[]{imageResult.getWidth().intValue(), imageResult.getHeight().intValue()};
        }
        if (fallbackWidth > 0 && fallbackHeight > 0) {
            return new float[]{fallbackWidth, fallbackHeight};
        }
        return new float[]{1e6f, 1e6f};
    }

    /**
     * With several entries sharing an id, the first match in list order is returned.
     */
    public static ImageResultsBean findImageResult(List<ImageResultsBean> imageResults, String imageId) {
        if (imageResults == null || imageResults.isEmpty()) {
            return null;
        }
        if (!StringHelper.IsNullString(imageId)) {
            for (ImageResultsBean imageResult : imageResults) {
                if (imageResult != null && imageId.equals(imageResult.getImageId())) {
                    return imageResult;
                }
            }
            return null;
        }
        // With an empty id, the first entry is returned, even if it is null.
        return imageResults.get(0);
    }

    /** questions[].correctArea / bbox 点划。 */
    public static List<OcrMark> extractMarksFromQuestions(List<QuestionBean> questions, String imageId) {
        // Uses the same image filter as questionsForImage, but adds marks only through
        // appendMarkIfReady.
        if (questions == null || questions.isEmpty()) {
            return Collections.emptyList();
        }
        ArrayList<OcrMark> result = new ArrayList<>();
        for (QuestionBean question : questions) {
            if (question == null) {
                continue;
            }
            // An empty imageId keeps questions from every image.
            if (!StringHelper.IsNullString(imageId) && !imageId.equals(question.getImageId())) {
                continue;
            }
            appendMarkIfReady(result, question);
        }
        return result;
    }

    /**
     * Tries correctArea first and falls back to bbox only when pickMarkArea finds no box there.
     * The mark keeps the parsed coordinates unscaled, unlike toQuestionArea, which multiplies by
     * 1e6.
     */
    private static void appendMarkIfReady(List<OcrMark> out, QuestionBean question) {
        if (!isDrawableMarkResult(question.getCorrectResult())) {
            return;
        }
        AreaBean area = pickMarkArea(question.getCorrectArea());
        if (area == null) {
            area = pickMarkArea(question.getBbox());
        }
        if (area == null) {
            return;
        }
        float leftX = Math.min(parseCoord(area.getLeft_x()), parseCoord(area.getRight_x()));
        float rightX = Math.max(parseCoord(area.getLeft_x()), parseCoord(area.getRight_x()));
        float leftY = Math.min(parseCoord(area.getLeft_y()), parseCoord(area.getRight_y()));
        float rightY = Math.max(parseCoord(area.getLeft_y()), parseCoord(area.getRight_y()));
        if (rightX <= leftX || rightY <= leftY) {
            return;
        }
        out.add(new OcrMark(question.getCorrectResult(), leftX, leftY, rightX, rightY));
    }

    /**
     * Handwriting coordinates are already numeric, so they are ordered without parsing. No minimum
     * side applies here, unlike pickMarkArea.
     */
    private static OcrMark ocrMarkFromSlot(ImageResultsBean.ResultBean.SlotBean slot) {
        if (slot == null) {
            return null;
        }
        ImageResultsBean.ResultBean.SlotBean.HandwritingAreaBean handwriting = slot.getHandwritingArea();
        if (handwriting == null) {
            return null;
        }
        float leftX = Math.min(handwriting.getLeft_x(), handwriting.getRight_x());
        float rightX = Math.max(handwriting.getLeft_x(), handwriting.getRight_x());
        float leftY = Math.min(handwriting.getLeft_y(), handwriting.getRight_y());
        float rightY = Math.max(handwriting.getLeft_y(), handwriting.getRight_y());
        if (rightX <= leftX || rightY <= leftY) {
            return null;
        }
        return new OcrMark(slot.getCorrectResult(), leftX, leftY, rightX, rightY);
    }

    /** 首个非空的切图 id。 */
    public static String firstImageId(DataBean data) {
        // Returns the first non-empty image id in question order, or null when there is none.
        if (data == null || data.getQuestions() == null) {
            return null;
        }
        for (QuestionBean question : data.getQuestions()) {
            if (question == null) {
                continue;
            }
            if (!StringHelper.IsNullString(question.getImageId())) {
                return question.getImageId();
            }
        }
        return null;
    }

    /** 选出面积最大的有效框。 */
    private static AreaBean pickMarkArea(List<AreaBean> areas) {
        // Boxes with a side under MIN_NORMALIZED_SIDE are skipped, and the largest width × height
        // wins. For example 0.2×0.3 (0.06) beats 0.1×0.5 (0.05). Because the comparison is strict,
        // a tie keeps the earlier box.
        if (areas == null || areas.isEmpty()) {
            return null;
        }
        AreaBean best = null;
        float bestArea = 0f;
        for (AreaBean area : areas) {
            if (area == null) {
                continue;
            }
            float leftX = Math.min(parseCoord(area.getLeft_x()), parseCoord(area.getRight_x()));
            float rightX = Math.max(parseCoord(area.getLeft_x()), parseCoord(area.getRight_x()));
            float leftY = Math.min(parseCoord(area.getLeft_y()), parseCoord(area.getRight_y()));
            float rightY = Math.max(parseCoord(area.getLeft_y()), parseCoord(area.getRight_y()));
            float width = rightX - leftX;
            float height = rightY - leftY;
            if (width < MIN_NORMALIZED_SIDE || height < MIN_NORMALIZED_SIDE) {
                continue;
            }
            float areaScore = width * height;
            if (areaScore > bestArea) {
                bestArea = areaScore;
                best = area;
            }
        }
        return best;
    }

    /**
     * Surrounding whitespace is trimmed before parsing; null, empty or non-numeric text all give
     * 0, so a bad corner falls back to the origin rather than throwing.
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
     * Any other value, including 0 and negative numbers, gives no mark.
     */
    private static boolean isDrawableMarkResult(int correctResult) {
        return correctResult == 1
                || correctResult == 2
                || correctResult == 3;
    }
}
