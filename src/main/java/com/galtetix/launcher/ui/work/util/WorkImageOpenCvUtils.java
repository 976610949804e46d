/*
 * Prepares Android photos of paper with OpenCV. It can find the four corners of a sheet, warp the
 * sheet flat, flatten uneven lighting, denoise, binarize, and score sharpness from the variance of
 * a Laplacian. Each public method loads OpenCV on first use through init(), converts the bitmap to
 * an RGBA Mat, runs one private *Internal step and converts the result back. Each *Internal step
 * returns a new Mat and leaves its input in place, so enhanceHomework can chain them and release
 * the previous stage each time. The only shared state is the static loaded flag.
 */
package com.galtetix.launcher.ui.work.util;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.opencv.android.OpenCVLoader;
import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfDouble;
import org.opencv.core.MatOfInt;
import org.opencv.core.MatOfPoint;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;
import org.opencv.core.Rect;
import org.opencv.core.Size;
import org.opencv.imgproc.CLAHE;
import org.opencv.imgproc.Imgproc;
import org.opencv.photo.Photo;

/**
 * 作业图片处理工具类。
 *
 * <p>核心能力：
 * <ul>
 *   <li>基于 OpenCV 的文档边缘检测与透视矫正</li>
 *   <li>纸张裁剪、阴影消除、去噪与自适应二值化</li>
 *   <li>基于拉普拉斯方差的模糊度检测</li>
 * </ul>
 *
 * <p>设计约束：
 * <ul>
 *   <li>所有 Mat 对象均需可靠释放</li>
 * </ul>
 */
public final class WorkImageOpenCvUtils {

    /** 模糊检测时缩放阈值。 */
    private static final int BLUR_SCORE_MAX_SIDE = 1280;

    /** OpenCV 初始化状态。 */
    private static volatile boolean sInitialized;

    private WorkImageOpenCvUtils() {
    }

    /**
     * 初始化 OpenCV。
     *
     * @return true 表示初始化成功，可继续使用 OpenCV 能力
     */
    public static boolean init() {
        // The flag is set only on success, so a failed load is retried by the next call instead of
        // being remembered.
        if (!sInitialized) {
            sInitialized = OpenCVLoader.initDebug();
        }
        return sInitialized;
    }

    /**
     * Calling this loads the native library as a side effect when it is not yet loaded.
     */
    public static boolean isAvailable() {
        return init();
    }

    /**
     * 检测输入图片中的纸张区域。
     *
     * @param bitmap 原始图片
     * @return 纸张角点结果；若检测失败或 OpenCV 不可用则返回 null
     */
    public static PaperDetectionResult detectPaper(Bitmap bitmap) {
        if (!init()) {
            return null;
        }

        // A null bitmap fails inside bitmapToMat. Corner coordinates come back in this bitmap's
        // own pixel space, because detection scales them back from its reduced working copy.
        Mat src = bitmapToMat(bitmap);
        try {
            return detectPaperInternal(src);
        } finally {
            src.release();
        }
    }

    /** 对文档进行透视矫正。 */
    public static Bitmap correctDocument(Bitmap bitmap) {
        if (!init()) {
            return bitmap;
        }
        Mat src = bitmapToMat(bitmap);
        // The Mats can be released right after conversion, because matToBitmap copies the pixels
        // into a new Bitmap.
        Mat dst = correctDocumentInternal(src);
        Bitmap result = matToBitmap(dst);
        release(src, dst);
        return result;
    }

    /** 裁剪纸张区域。 */
    public static Bitmap cropPaper(Bitmap bitmap) {
        if (!init()) {
            return bitmap;
        }
        Mat src = bitmapToMat(bitmap);
        Mat dst = cropPaperInternal(src);
        Bitmap result = matToBitmap(dst);
        release(src, dst);
        return result;
    }

    /** 对图片执行自适应二值化。 */
    public static Bitmap binarize(Bitmap bitmap) {
        if (!init()) {
            return bitmap;
        }
        Mat src = bitmapToMat(bitmap);
        Mat dst = binarizeInternal(src);
        Bitmap result = matToBitmap(dst);
        release(src, dst);
        return result;
    }

    /** 对图片执行去噪。 */
    public static Bitmap denoise(Bitmap bitmap) {
        if (!init()) {
            return bitmap;
        }
        Mat src = bitmapToMat(bitmap);
        Mat dst = denoiseInternal(src);
        Bitmap result = matToBitmap(dst);
        release(src, dst);
        return result;
    }

    /** 消除图片中的局部阴影。 */
    public static Bitmap removeShadow(Bitmap bitmap) {
        if (!init()) {
            return bitmap;
        }
        Mat src = bitmapToMat(bitmap);
        Mat dst = removeShadowInternal(src);
        Bitmap result = matToBitmap(dst);
        release(src, dst);
        return result;
    }

    /** 使用拉普拉斯方差检测图片模糊度。 */
    public static BlurCheckResult checkBlur(Bitmap bitmap) {
        if (!init()) {
            return BlurCheckResult.unavailable();
        }
        Mat src = bitmapToMat(bitmap);
        try {
            return checkBlurInternal(src, true);
        } finally {
            src.release();
        }
    }

    /** 作业图强化主入口；OpenCV 不可用时返回原图。 */
    public static Bitmap enhanceHomework(Bitmap bitmap, boolean enableDocumentCorrection) {
        if (!init()) {
            return bitmap;
        }

        Mat src = bitmapToMat(bitmap);
        // working starts as an alias of src. Each stage reads working before the old Mat is
        // released, so at most two pipeline Mats are alive at once, and the finally block frees
        // whichever one is current when the method exits.
        Mat working = src;
        try {
            // Without correction, the later stages run on the whole frame, background included.
            if (enableDocumentCorrection) {
                Mat corrected = correctDocumentInternal(working);
                working.release();
                working = corrected;
            }

            Mat withoutShadow = removeShadowInternal(working);
            working.release();
            working = withoutShadow;

            Mat denoised = denoiseInternal(working);
            working.release();
            working = denoised;

            // Binarization comes last because it needs the evened-out lighting and reduced noise
            // from the earlier stages to separate ink from paper.
            Mat binary = binarizeInternal(working);
            working.release();
            working = binary;

            return matToBitmap(working);
        } finally {
            if (working != null) {
                working.release();
            }
        }
    }

    /** enhanceHomework 的空值安全包装。 */
    public static Bitmap enhanceHomeworkNullable(Bitmap bitmap, boolean enableDocumentCorrection) {
        if (bitmap == null) {
            return null;
        }
        return enhanceHomework(bitmap, enableDocumentCorrection);
    }

    /**
     * 将 Android Bitmap 转为 OpenCV Mat。
     *
     * @param bitmap 输入位图
     * @return OpenCV Mat
     */
    private static Mat bitmapToMat(Bitmap bitmap) {
        // Other configs are copied to ARGB_8888, so Utils.bitmapToMat always yields a 4-channel
        // RGBA Mat. The later steps rely on that layout (RGBA2GRAY conversions, alpha taken from
        // channel 3).
        Bitmap safeBitmap = bitmap.getConfig() == Bitmap.Config.ARGB_8888
                ? bitmap
                : bitmap.copy(Bitmap.Config.ARGB_8888, false);
        Mat mat = new Mat();
        Utils.bitmapToMat(safeBitmap, mat);
        return mat;
    }

    /**
     * 将 OpenCV Mat 转为 Android Bitmap。
     *
     * @param mat 输入 Mat
     * @return ARGB_8888 Bitmap
     */
    private static Bitmap matToBitmap(Mat mat) {
        // The output size follows the Mat, so a warped result yields a bitmap with the warped
        // dimensions.
        Bitmap bitmap = Bitmap.createBitmap(mat.cols(), mat.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mat, bitmap);
        return bitmap;
    }

    /**
     * 对输入图片做透视矫正。
     *
     * @param src 原始图像
     * @return 矫正后的新 Mat；若检测失败则返回原图副本
     */
    private static Mat correctDocumentInternal(Mat src) {
        // On a failed detection it returns a copy rather than src itself, so the caller can always
        // release both src and the result.
        PaperDetectionResult detection = detectPaperInternal(src);
        if (detection == null) {
            Mat copy = new Mat();
            src.copyTo(copy);
            return copy;
        }

        // The corner order is left-top, right-top, right-bottom, left-bottom. The two widths are
        // the bottom and top edges, and the two heights are the right and left edges. Taking the
        // longer of each pair avoids shrinking the page: with a top edge of 400 and a bottom edge
        // of 380, the output is 400 wide.
        Point[] rect = detection.toPointArray();
        double widthA = distance(rect[2], rect[3]);
        double widthB = distance(rect[1], rect[0]);
        double heightA = distance(rect[1], rect[2]);
        double heightB = distance(rect[0], rect[3]);
        int targetWidth = (int) Math.max(widthA, widthB);
        int targetHeight = (int) Math.max(heightA, heightB);

        // A side under 20 px is treated as a failed detection and the frame is returned unchanged.
        if (targetWidth < 20 || targetHeight < 20) {
            Mat copy = new Mat();
            src.copyTo(copy);
            return copy;
        }

        Point[] srcPoints = new Point[]{
                rect[0], rect[1], rect[2], rect[3]
        };
        MatOfPoint2f srcTri = new MatOfPoint2f(srcPoints);
        // Target corners are listed in the same order as the source corners. The -1 keeps them on
        // the last pixel index, so a width of 400 maps the right corners to x = 399.
        MatOfPoint2f dstTri = new MatOfPoint2f(
                new Point(0, 0),
                new Point(targetWidth - 1, 0),
                new Point(targetWidth - 1, targetHeight - 1),
                new Point(0, targetHeight - 1)
        );

        Mat transform = Imgproc.getPerspectiveTransform(srcTri, dstTri);
        Mat corrected = new Mat();
        Imgproc.warpPerspective(src, corrected, transform, new Size(targetWidth, targetHeight));
        release(srcTri, dstTri, transform);
        return corrected;
    }

    /**
     * 检测纸张区域并直接返回裁剪后的矩形图。
     *
     * @param src 原始图像
     * @return 裁剪后的新 Mat；若检测失败则返回原图副本
     */
    private static Mat cropPaperInternal(Mat src) {
        // The steps are the same as in correctDocumentInternal, so the result is a
        // perspective-warped rectangle, not an axis-aligned sub-image.
        PaperDetectionResult detection = detectPaperInternal(src);
        if (detection == null) {
            Mat copy = new Mat();
            src.copyTo(copy);
            return copy;
        }

        Point[] rect = detection.toPointArray();
        double widthA = distance(rect[2], rect[3]);
        double widthB = distance(rect[1], rect[0]);
        double heightA = distance(rect[1], rect[2]);
        double heightB = distance(rect[0], rect[3]);
        int targetWidth = (int) Math.max(widthA, widthB);
        int targetHeight = (int) Math.max(heightA, heightB);

        if (targetWidth < 20 || targetHeight < 20) {
            Mat copy = new Mat();
            src.copyTo(copy);
            return copy;
        }

        Point[] srcPoints = new Point[]{
                rect[0], rect[1], rect[2], rect[3]
        };
        MatOfPoint2f srcTri = new MatOfPoint2f(srcPoints);
        MatOfPoint2f dstTri = new MatOfPoint2f(
                new Point(0, 0),
                new Point(targetWidth - 1, 0),
                new Point(targetWidth - 1, targetHeight - 1),
                new Point(0, targetHeight - 1)
        );

        Mat transform = Imgproc.getPerspectiveTransform(srcTri, dstTri);
        Mat cropped = new Mat();
        Imgproc.warpPerspective(src, cropped, transform, new Size(targetWidth, targetHeight));
        release(srcTri, dstTri, transform);
        return cropped;
    }

    /**
     * 检测纸张四边形，优先融合边缘与自适应阈值结果，失败时回退仅用 Canny 边缘。
     */
    private static PaperDetectionResult detectPaperInternal(Mat src) {
        // scaled holds a full copy when no resize is needed. Example: a 4000x3000 input gives
        // scale 3.125 and a 1280x960 working image.
        Mat scaled = new Mat();
        src.copyTo(scaled);
        double scale = 1.0;

        int maxSide = Math.max(src.cols(), src.rows());
        if (maxSide > 1280) {
            scale = maxSide / 1280.0;
            Imgproc.resize(src, scaled, new Size(src.cols() / scale, src.rows() / scale));
        }

        Mat gray = new Mat();
        Imgproc.cvtColor(scaled, gray, Imgproc.COLOR_RGBA2GRAY);

        Mat normalized = new Mat();
        // Stretching to the full 0..255 range, then applying CLAHE with clip 2.0 on 8x8 tiles,
        // raises local contrast so that faint paper edges survive the fixed Canny thresholds
        // below.
        Core.normalize(gray, normalized, 0, 255, Core.NORM_MINMAX);

        CLAHE clahe = Imgproc.createCLAHE(2.0, new Size(8, 8));
        Mat enhanced = new Mat();
        clahe.apply(normalized, enhanced);

        Mat blurred = new Mat();
        Imgproc.GaussianBlur(enhanced, blurred, new Size(5, 5), 0);

        Mat edges = new Mat();
        Imgproc.Canny(blurred, edges, 50, 150);

        Mat kernelClose = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size(5, 5));
        // Closing then dilating the edge map in place joins broken edge fragments into continuous
        // outlines that findContours can trace.
        Imgproc.morphologyEx(edges, edges, Imgproc.MORPH_CLOSE, kernelClose);
        Imgproc.dilate(edges, edges, kernelClose);

        Mat thresholded = new Mat();
        // With a 31 px block and C = 7, pixels brighter than the local weighted mean minus 7
        // become white. The inversion then makes dark and detailed areas the foreground, and the
        // 7x7 close/open fills small holes and removes specks.
        Imgproc.adaptiveThreshold(blurred, thresholded, 255,
                Imgproc.ADAPTIVE_THRESH_GAUSSIAN_C, Imgproc.THRESH_BINARY, 31, 7);
        Core.bitwise_not(thresholded, thresholded);
        Mat closeKernel = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size(7, 7));
        Imgproc.morphologyEx(thresholded, thresholded, Imgproc.MORPH_CLOSE, closeKernel);
        Imgproc.morphologyEx(thresholded, thresholded, Imgproc.MORPH_OPEN, closeKernel);

        Mat combined = new Mat();
        // The edge map and the threshold map are joined so that either cue alone can complete a
        // paper outline. The 9x9 close then bridges the remaining gaps.
        Core.bitwise_or(edges, thresholded, combined);

        Mat bridgeKernel = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size(9, 9));
        Imgproc.morphologyEx(combined, combined, Imgproc.MORPH_CLOSE, bridgeKernel);

        List<MatOfPoint> contours = new ArrayList<>();
        Mat hierarchy = new Mat();
        // RETR_EXTERNAL keeps only outermost outlines, so text inside the page does not add
        // candidates.
        Imgproc.findContours(combined, contours, hierarchy, Imgproc.RETR_EXTERNAL, Imgproc.CHAIN_APPROX_SIMPLE);

        MatOfPoint2f bestQuad = findBestPaperQuad(contours, scaled.cols(), scaled.rows());
        if (bestQuad == null) {
            List<MatOfPoint> fallbackContours = new ArrayList<>();
            Mat fallbackHierarchy = new Mat();
            // Fallback pass: edges alone, with RETR_LIST so that nested outlines can also become
            // candidates.
            Imgproc.findContours(edges.clone(), fallbackContours, fallbackHierarchy, Imgproc.RETR_LIST, Imgproc.CHAIN_APPROX_SIMPLE);
            bestQuad = findBestPaperQuad(fallbackContours, scaled.cols(), scaled.rows());
            releaseContours(fallbackContours);
        }

        // bestQuad is its own Mat, so it survives this release.
        release(gray, normalized, enhanced, blurred, edges, kernelClose, thresholded, closeKernel, combined, bridgeKernel, scaled, hierarchy);
        clahe.collectGarbage();

        if (bestQuad == null) {
            return null;
        }

        Point[] points = sortCorners(bestQuad.toArray());
        bestQuad.release();

        // Corners go back to the input's coordinates, for example (640, 480) × 3.125 = (2000,
        // 1500). When no resize happened, scale stays 1.0.
        for (Point point : points) {
            point.x *= scale;
            point.y *= scale;
        }

        return new PaperDetectionResult(points[0], points[1], points[2], points[3]);
    }

    /**
     * 从轮廓集合中挑选最适合作为纸张区域的四边形。
     */
    private static MatOfPoint2f findBestPaperQuad(List<MatOfPoint> contours, int imageWidth, int imageHeight) {
        // Area floor is 5% of the working image, for example 1280 × 960 × 0.05 = 61,440 px².
        double minAreaRatio = 0.05;
        double minArea = imageWidth * imageHeight * minAreaRatio;
        Point imageCenter = new Point(imageWidth / 2.0, imageHeight / 2.0);
        MatOfPoint2f bestQuad = null;
        double bestScore = Double.NEGATIVE_INFINITY;

        for (MatOfPoint contour : contours) {
            MatOfPoint2f approx = new MatOfPoint2f(contour.toArray());
            double perimeter = Imgproc.arcLength(approx, true);
            // Degenerate contours, such as a single point, have zero length and are skipped.
            if (perimeter <= 0) {
                approx.release();
                continue;
            }

            MatOfPoint2f polyApprox = new MatOfPoint2f();
            // The tolerance is 2% of the perimeter, so a 3000 px outline is simplified with 60 px
            // slack. That lets slightly curved page edges collapse to four vertices.
            Imgproc.approxPolyDP(approx, polyApprox, perimeter * 0.02, true);
            double approxArea = Math.abs(Imgproc.contourArea(polyApprox));
            boolean isValidAreaRange = approxArea > minArea;
            MatOfPoint polyInt = new MatOfPoint(polyApprox.toArray());
            boolean isConvexQuad = polyApprox.total() == 4 && isValidAreaRange && Imgproc.isContourConvex(polyInt);

            // Ownership: a winning polyApprox becomes bestQuad, and the previous best is released.
            // A losing one is released here, which is why this branch does not release it again at
            // the end of the loop.
            if (isConvexQuad) {
                double score = scorePaperQuad(polyApprox, approxArea, perimeter, imageWidth, imageHeight, imageCenter);
                // The comparison is strict and bestScore starts at negative infinity. A quad that
                // scorePaperQuad rejects with negative infinity can therefore never be chosen, and
                // on a tie the earlier candidate stays.
                if (score > bestScore) {
                    if (bestQuad != null) {
                        bestQuad.release();
                    }
                    bestQuad = polyApprox;
                    bestScore = score;
                } else {
                    polyApprox.release();
                }
            } else {
                // When the simplified outline is not a convex quad, this branch retries on the
                // contour's convex hull. A page outline with dents or extra vertices can still
                // reduce to four corners this way. hullIndex holds indices into the contour's
                // points.
                MatOfInt hullIndex = new MatOfInt();
                Imgproc.convexHull(contour, hullIndex);
                Point[] contourPoints = contour.toArray();
                int[] indexes = hullIndex.toArray();
                Point[] hullPoints = new Point[indexes.length];
                for (int i = 0; i < indexes.length; i++) {
                    hullPoints[i] = contourPoints[indexes[i]];
                }

                MatOfPoint hullContour = new MatOfPoint(hullPoints);
                MatOfPoint2f hullFloat = new MatOfPoint2f(hullContour.toArray());
                MatOfPoint2f hullApprox = new MatOfPoint2f();
                Imgproc.approxPolyDP(hullFloat, hullApprox, Imgproc.arcLength(hullFloat, true) * 0.02, true);
                double hullArea = Math.abs(Imgproc.contourArea(hullApprox));
                if (hullApprox.total() == 4 && hullArea > minArea) {
                    // This branch scores with the simplified hull's perimeter, while the first
                    // branch passes the raw contour's perimeter.
                    double score = scorePaperQuad(hullApprox, hullArea, Imgproc.arcLength(hullApprox, true),
                            imageWidth, imageHeight, imageCenter);
                    if (score > bestScore) {
                        if (bestQuad != null) {
                            bestQuad.release();
                        }
                        bestQuad = hullApprox;
                        bestScore = score;
                    } else {
                        hullApprox.release();
                    }
                } else {
                    hullApprox.release();
                }
                hullIndex.release();
                hullContour.release();
                hullFloat.release();
                // polyApprox was never kept on this path, so it is freed along with the hull
                // temporaries.
                polyApprox.release();
            }
            polyInt.release();
            approx.release();
        }

        return bestQuad;
    }

    /**
     * 给候选纸张四边形打分。
     */
    private static double scorePaperQuad(MatOfPoint2f quad, double area, double perimeter, int imageWidth, int imageHeight, Point imageCenter) {
        Point[] sorted = sortCorners(quad.toArray());
        double widthA = distance(sorted[2], sorted[3]);
        double widthB = distance(sorted[1], sorted[0]);
        double heightA = distance(sorted[1], sorted[2]);
        double heightB = distance(sorted[0], sorted[3]);
        double width = Math.max(widthA, widthB);
        double height = Math.max(heightA, heightB);
        if (width < 20 || height < 20) {
            return Double.NEGATIVE_INFINITY;
        }

        // Ratio of long side to short side, with the divisor floored at 1.
        double aspectRatio = Math.max(width, height) / Math.max(Math.min(width, height), 1.0);
        double ratioScore;
        // Band 1.15–1.75 peaks at 1.0 for 1.414 (√2, the A-series paper ratio). Aspect 1.5 gives
        // 0.914, a looser 1.9 gives 0.4 − 0.486 = −0.086, and anything outside 1.0–2.2 gets −1.5.
        if (aspectRatio >= 1.15 && aspectRatio <= 1.75) {
            ratioScore = 1.0 - Math.abs(aspectRatio - 1.414);
        } else if (aspectRatio >= 1.0 && aspectRatio <= 2.2) {
            ratioScore = 0.4 - Math.abs(aspectRatio - 1.414);
        } else {
            ratioScore = -1.5;
        }

        // Area counts most (weight 4.5). Center is 1 minus the distance to the image center as a
        // fraction of the diagonal, fill is quad area over its width × height (about 1 for a true
        // rectangle), and long perimeters cost a little. Example on 1280x960: a centered 1000x700
        // rectangle scores 2.46 + 2.56 + 1.5 + 0.78 + 1.2 − 0.30 ≈ 8.2.
        double areaScore = area / Math.max(imageWidth * imageHeight, 1.0);
        Point center = averagePoint(sorted);
        double centerDistance = distance(center, imageCenter);
        double centerScore = 1.0 - (centerDistance / Math.max(Math.sqrt(imageWidth * imageWidth + imageHeight * imageHeight), 1.0));
        double sizeScore = Math.max(width, height) / Math.max(imageWidth, imageHeight);
        double fillScore = area / Math.max(width * height, 1.0);
        double perimeterScore = perimeter / Math.max(imageWidth + imageHeight, 1.0);

        return ratioScore * 2.5
                + areaScore * 4.5
                + centerScore * 1.5
                + sizeScore * 1.0
                + fillScore * 1.2
                - perimeterScore * 0.2;
    }

    /**
     * 求四边形顶点平均点，用于估算纸张中心位置。
     */
    private static Point averagePoint(Point[] points) {
        // Called here only with four sorted corners, so the length is never zero.
        double x = 0;
        double y = 0;
        for (Point point : points) {
            x += point.x;
            y += point.y;
        }
        return new Point(x / points.length, y / points.length);
    }

    /**
     * 释放轮廓集合中的底层 Mat。
     */
    private static void releaseContours(List<MatOfPoint> contours) {
        // Null lists and null entries are tolerated.
        if (contours == null) {
            return;
        }
        for (MatOfPoint contour : contours) {
            if (contour != null) {
                contour.release();
            }
        }
    }

    /** 通过逐通道背景预测消除局部阴影。 */
    private static Mat removeShadowInternal(Mat src) {
        // Planes 0–2 are colour and are each processed the same way, so their RGBA order does not
        // matter. Plane 3 is alpha.
        List<Mat> channels = new ArrayList<>(4);
        Core.split(src, channels);
        List<Mat> bgrChannels = new ArrayList<>(3);
        bgrChannels.add(channels.get(0));
        bgrChannels.add(channels.get(1));
        bgrChannels.add(channels.get(2));

        List<Mat> normalizedChannels = new ArrayList<>(3);
        int kernelSize = 7;
        Mat kernel = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size(kernelSize, kernelSize));

        for (Mat channel : bgrChannels) {
            Mat dilated = new Mat();
            // The 7x7 dilation spreads bright paper over thin dark strokes, and the 21 px median
            // smooths the result into a background estimate that keeps gradual shadows but not
            // text.
            Imgproc.dilate(channel, dilated, kernel);
            Mat background = new Mat();
            Imgproc.medianBlur(dilated, background, 21);
            Mat diff = new Mat();
            // absdiff then inversion maps pixels near the background to near 255. With background
            // 200: paper at 190 gives 255 − 10 = 245, and ink at 60 gives 255 − 140 = 115.
            Core.absdiff(channel, background, diff);
            Core.bitwise_not(diff, diff);

            Mat normalized = new Mat();
            Core.normalize(diff, normalized, 0, 255, Core.NORM_MINMAX);
            normalizedChannels.add(normalized);
            release(dilated, background, diff);
        }

        // Alpha is cloned so it outlives the release of the split planes. Re-adding it keeps the
        // 4-channel RGBA layout the later steps expect.
        Mat alpha = channels.get(3).clone();
        normalizedChannels.add(alpha);
        Mat merged = new Mat();
        Core.merge(normalizedChannels, merged);

        for (Mat channel : channels) {
            channel.release();
        }
        // This loop also frees the alpha clone. merge has already copied every plane into merged.
        for (Mat channel : normalizedChannels) {
            channel.release();
        }
        kernel.release();
        return merged;
    }

    /** 对彩色图像进行非局部均值去噪。 */
    private static Mat denoiseInternal(Mat src) {
        Mat bgr = new Mat();
        // fastNlMeansDenoisingColored needs 3-channel input, so alpha is dropped here. Converting
        // RGBA→BGR and later BGR→RGBA keeps the colour order consistent.
        Imgproc.cvtColor(src, bgr, Imgproc.COLOR_RGBA2BGR);

        Mat denoised = new Mat();
        // Filter strength 7 for luminance and for colour, a 7 px template window and a 21 px
        // search window.
        Photo.fastNlMeansDenoisingColored(bgr, denoised, 7, 7, 7, 21);

        Mat rgba = new Mat();
        Imgproc.cvtColor(denoised, rgba, Imgproc.COLOR_BGR2RGBA);
        release(bgr, denoised);
        return rgba;
    }

    /**
     * 对灰度图执行自适应二值化和基础形态学处理。
     */
    private static Mat binarizeInternal(Mat src) {
        Mat gray = new Mat();
        Imgproc.cvtColor(src, gray, Imgproc.COLOR_RGBA2GRAY);
        Mat normalized = new Mat();
        Core.normalize(gray, normalized, 0, 255, Core.NORM_MINMAX);

        Mat background = new Mat();
        Mat morphKernel = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size(15, 15));
        // Closing with 15x15 removes dark strokes narrower than the kernel, leaving an estimate of
        // the paper brightness. Closing never darkens a pixel, so background ≥ normalized.
        Imgproc.morphologyEx(normalized, background, Imgproc.MORPH_CLOSE, morphKernel);

        Mat illuminationCorrected = new Mat();
        // normalized/background × 255 evens out the lighting: a pixel equal to its background
        // becomes 255, and a pixel at 100 over a background of 200 becomes about 128.
        Core.divide(normalized, background, illuminationCorrected, 255);

        Mat blurred = new Mat();
        Imgproc.GaussianBlur(illuminationCorrected, blurred, new Size(3, 3), 0);

        CLAHE clahe = Imgproc.createCLAHE(2.2, new Size(8, 8));
        Mat enhanced = new Mat();
        clahe.apply(blurred, enhanced);

        Mat binary = new Mat();
        // THRESH_BINARY with a 31 px block and C = 9 leaves ink black on white paper.
        Imgproc.adaptiveThreshold(enhanced, binary, 255,
                Imgproc.ADAPTIVE_THRESH_GAUSSIAN_C, Imgproc.THRESH_BINARY, 31, 9);

        Mat cleaned = new Mat();
        // The 3 px median removes isolated pixels. The 2x2 opening then removes white specks
        // inside strokes, and the 2x2 closing removes black specks on the paper.
        Imgproc.medianBlur(binary, cleaned, 3);

        Mat openKernel = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size(2, 2));
        Imgproc.morphologyEx(cleaned, cleaned, Imgproc.MORPH_OPEN, openKernel);

        Mat closeKernel = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size(2, 2));
        Imgproc.morphologyEx(cleaned, cleaned, Imgproc.MORPH_CLOSE, closeKernel);

        Mat rgba = new Mat();
        // Converting back to 4-channel RGBA keeps the output in the same layout as every other
        // step.
        Imgproc.cvtColor(cleaned, rgba, Imgproc.COLOR_GRAY2RGBA);
        release(gray, normalized, background, morphKernel, illuminationCorrected, blurred,
                enhanced, binary, cleaned, openKernel, closeKernel);
        clahe.collectGarbage();
        return rgba;
    }

    private static BlurCheckResult checkBlurInternal(Mat src, boolean tryDocumentCrop) {
        // cropPaperInternal falls back to a copy of src, so target ends up as either the warped
        // page or the whole frame.
        Mat target = new Mat();
        src.copyTo(target);

        Mat cropped = null;
        if (tryDocumentCrop) {
            Mat croppedPaper = cropPaperInternal(src);
            if (!croppedPaper.empty()) {
                target.release();
                target = croppedPaper;
            } else {
                cropped = croppedPaper;
            }
        }

        Mat gray = new Mat();
        Imgproc.cvtColor(target, gray, Imgproc.COLOR_RGBA2GRAY);

        // A centered 70% window, for example 700x560 at (150, 120) for a 1000x800 page, keeps
        // borders and background out of the score.
        Rect roiRect = buildCenterRect(gray.cols(), gray.rows(), 0.7);
        // roi is a view into gray. Copying it gives a separate, continuous buffer for the filters.
        Mat roi = new Mat(gray, roiRect);
        Mat roiWorking = new Mat();
        roi.copyTo(roiWorking);

        Mat blurred = new Mat();
        // Light smoothing keeps single-pixel sensor noise from inflating the Laplacian variance.
        Imgproc.GaussianBlur(roiWorking, blurred, new Size(3, 3), 0);

        Mat scaled = new Mat();
        blurred.copyTo(scaled);

        // Large regions are scaled so the long side is at most BLUR_SCORE_MAX_SIDE, which keeps
        // scores comparable across resolutions. Each side is kept at least 1 px.
        int maxSide = Math.max(blurred.cols(), blurred.rows());
        if (maxSide > BLUR_SCORE_MAX_SIDE) {
            double scale = maxSide / (double) BLUR_SCORE_MAX_SIDE;
            Imgproc.resize(
                    blurred,
                    scaled,
                    new Size(Math.max(1, blurred.cols() / scale), Math.max(1, blurred.rows() / scale))
            );
        }

        Mat laplacian = new Mat();
        // A 64-bit float output keeps negative Laplacian responses that an 8-bit type would clip.
        Imgproc.Laplacian(scaled, laplacian, CvType.CV_64F);
        MatOfDouble mean = new MatOfDouble();
        MatOfDouble stddev = new MatOfDouble();
        Core.meanStdDev(laplacian, mean, stddev);
        double deviation = stddev.toArray().length > 0 ? stddev.toArray()[0] : 0.0;
        double variance = deviation * deviation;
        // Thresholds depend on the full page size (gray), not the ROI or the scaled image.
        double[] thresholds = resolveBlurThresholds(gray.cols(), gray.rows());
        double hardBlurThreshold = thresholds[0];
        double softThreshold = thresholds[1];
        BlurLevel level;
        // Example with thresholds 80/140: variance 60 is BLURRY, 100 is ACCEPTABLE, and 150 is
        // CLEAR. isBlurry is true only for BLURRY.
        if (variance < hardBlurThreshold) {
            level = BlurLevel.BLURRY;
        } else if (variance < softThreshold) {
            level = BlurLevel.ACCEPTABLE;
        } else {
            level = BlurLevel.CLEAR;
        }

        release(target, cropped, gray, roi, roiWorking, blurred, scaled, laplacian, mean, stddev);
        return new BlurCheckResult(
                variance,
                level == BlurLevel.BLURRY,
                level,
                hardBlurThreshold,
                softThreshold
        );
    }

    private static Rect buildCenterRect(int imageWidth, int imageHeight, double ratio) {
        // 按比例截取居中区域作为模糊检测主体。
        int roiWidth = (int) Math.round(imageWidth * ratio);
        int roiHeight = (int) Math.round(imageHeight * ratio);
        // The size is clamped to the image and to at least 1x1, so the Rect is always valid for
        // the Mat view. Halving the leftover centers it.
        int safeWidth = Math.max(1, Math.min(imageWidth, roiWidth));
        int safeHeight = Math.max(1, Math.min(imageHeight, roiHeight));
        int offsetX = Math.max(0, (imageWidth - safeWidth) / 2);
        int offsetY = Math.max(0, (imageHeight - safeHeight) / 2);
        return new Rect(offsetX, offsetY, safeWidth, safeHeight);
    }

    /**
     * 根据拍摄分辨率选择模糊阈值。
     *
     * <p>根据短边和总像素量动态微调。
     */
    private static double[] resolveBlurThresholds(int imageWidth, int imageHeight) {
        int shortSide = Math.max(1, Math.min(imageWidth, imageHeight));
        double megaPixels = (double) imageWidth * imageHeight / 1_000_000.0;
        double multiplier = 1.0;

        // The first matching branch wins. Example: 1080x1920 (2.07 MP) skips the first two
        // branches, matches shortSide < 1440 and gets 0.90, so the thresholds are 72 and 126. A
        // 1500x2000 image keeps 1.0 (80 and 140).
        if (shortSide < 720 || megaPixels < 1.0) {
            multiplier = 0.65;
        } else if (shortSide < 1080 || megaPixels < 2.0) {
            multiplier = 0.80;
        } else if (shortSide < 1440) {
            multiplier = 0.90;
        } else if (megaPixels > 8.0) {
            multiplier = 1.10;
        }

        return new double[]{
                80.0 * multiplier,
                140.0 * multiplier
        };
    }

    /**
     * 将四边形顶点按左上、右上、右下、左下排序。
     */
    private static Point[] sortCorners(Point[] points) {
        List<Point> list = new ArrayList<>();
        Collections.addAll(list, points);

        // The smallest x + y is top-left and the largest is bottom-right. The smallest y − x is
        // top-right and the largest is bottom-left. Example: (0,0), (100,0), (100,50), (0,50) sort
        // to TL (0,0), TR (100,0), BR (100,50), BL (0,50).
        Point sumMin = Collections.min(list, new SumComparator());
        Point sumMax = Collections.max(list, new SumComparator());
        Point diffMin = Collections.min(list, new DiffComparator());
        Point diffMax = Collections.max(list, new DiffComparator());

        return new Point[]{sumMin, diffMin, sumMax, diffMax};
    }

    /**
     * 计算两点之间欧氏距离。
     */
    private static double distance(Point a, Point b) {
        double dx = a.x - b.x;
        double dy = a.y - b.y;
        return Math.sqrt(dx * dx + dy * dy);
    }

    /** 统一释放 Mat 资源。 */
    private static void release(Mat... mats) {
        // Null entries are skipped, so optional Mats such as the unused crop result can be passed
        // directly.
        if (mats == null) {
            return;
        }
        for (Mat mat : mats) {
            if (mat != null) {
                mat.release();
            }
        }
    }

    /** 最佳纸张区域检测结果。 */
    public static final class PaperDetectionResult {
        /**
         * Coordinates are in the input bitmap's pixels. The field order matches toPointArray,
         * which the warp code indexes by position.
         */
        public final Point leftTop;
        public final Point rightTop;
        public final Point rightBottom;
        public final Point leftBottom;

        public PaperDetectionResult(Point leftTop, Point rightTop, Point rightBottom, Point leftBottom) {
            this.leftTop = leftTop;
            this.rightTop = rightTop;
            this.rightBottom = rightBottom;
            this.leftBottom = leftBottom;
        }

        public Point[] toPointArray() {
            return new Point[]{leftTop, rightTop, rightBottom, leftBottom};
        }
    }

    /** 模糊检测等级。 */
    public enum BlurLevel {
        CLEAR,
        ACCEPTABLE,
        BLURRY,
        /**
         * Set only by BlurCheckResult.unavailable(), when OpenCV failed to load.
         */
        UNAVAILABLE
    }

    /** 模糊检测结果。 */
    public static final class BlurCheckResult {
        /**
         * score is the Laplacian variance. blurryThreshold and acceptableThreshold are the
         * resolution-scaled lower bounds for ACCEPTABLE and CLEAR.
         */
        public final double score;
        public final boolean isBlurry;
        public final BlurLevel level;
        public final double blurryThreshold;
        public final double acceptableThreshold;

        public BlurCheckResult(double score,
                               boolean isBlurry,
                               BlurLevel level,
                               double blurryThreshold,
                               double acceptableThreshold) {
            this.score = score;
            this.isBlurry = isBlurry;
            this.level = level;
            this.blurryThreshold = blurryThreshold;
            this.acceptableThreshold = acceptableThreshold;
        }

        /**
         * All numbers are zero and isBlurry is false, so callers must check level to tell this
         * case apart from a real measurement.
         */
        public static BlurCheckResult unavailable() {
            return new BlurCheckResult(0.0, false, BlurLevel.UNAVAILABLE, 0.0, 0.0);
        }
    }

    /**
     * 按 x + y 之和排序顶点（用于识别左上 / 右下）。
     */
    private static final class SumComparator implements Comparator<Point> {
        @Override
        public int compare(Point p1, Point p2) {
            // A ranking key only. Collections.min and max use it to pick the top-left and
            // bottom-right corners.
            return Double.compare(p1.x + p1.y, p2.x + p2.y);
        }
    }

    /**
     * 按 y - x 排序顶点（用于识别右上 / 左下）。
     */
    private static final class DiffComparator implements Comparator<Point> {
        @Override
        public int compare(Point p1, Point p2) {
            // y − x is smallest toward the top-right and largest toward the bottom-left.
            return Double.compare(p1.y - p1.x, p2.y - p2.x);
        }
    }
}
