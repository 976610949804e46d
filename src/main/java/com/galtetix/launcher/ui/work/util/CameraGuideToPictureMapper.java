/*
 * Converts the on-screen rectangle of a guide view into a crop rectangle in the full camera
 * picture. The guide's bounds are taken relative to the preview container, then mapped back
 * through a center-crop fit onto preview-buffer coordinates. The result is scaled by the
 * picture-to-preview size ratio, clamped to the picture and, for orientation 1, rotated by 90°.
 * Every failed step returns null instead of a rectangle.
 */
package com.galtetix.launcher.ui.work.util;

import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.view.View;

/**
 * 将竖屏全屏定位框对应的屏幕矩形映射到 {@link Camera.Parameters#getPictureSize()} 整帧的裁剪矩形，
 * 便于按定位框裁出 Bitmap。
 */
public final class CameraGuideToPictureMapper {

    /**
     * 初始裁剪框的附加数据键。
     */
    public static final String EXTRA_INITIAL_CROP_RECT = "initialCropRect";

    private CameraGuideToPictureMapper() {}

    /**
     * @param portraitGuideView 定位框视图
     * @param previewContainer 预览区域容器
     * @param previewSize      {@link Camera.Parameters#getPreviewSize()}
     * @param pictureSize      {@link Camera.Parameters#getPictureSize()}
     * @param displayRotation  预览显示方向（0 或 1）
     * @return 裁剪矩形在整帧像素坐标系内；不可靠时返回 {@code null}
     */
    public static Rect mapGuideToCropBitmapRect(
            View portraitGuideView,
            View previewContainer,
            Camera.Size previewSize,
            Camera.Size pictureSize,
            int displayRotation) {
        if (portraitGuideView == null
                || previewContainer == null
                || previewSize == null
                || pictureSize == null) {
            return null;
        }
        Rect guideInContainer = rectRelativeTo(portraitGuideView, previewContainer);
        // After clipping to the container, a guide under 2 pixels in either direction is rejected;
        // this also catches a guide lying fully outside, where clipping leaves a zero or negative
        // size.
        if (guideInContainer.width() < 2 || guideInContainer.height() < 2) {
            return null;
        }
        int cw = previewContainer.getWidth();
        int ch = previewContainer.getHeight();
        // Guards the later divisions, since a zero-sized view would make the center-crop scale
        // zero.
        if (cw <= 0 || ch <= 0) {
            return null;
        }
        int pw = previewSize.width;
        int ph = previewSize.height;
        int jw = pictureSize.width;
        int jh = pictureSize.height;

        RectF buf = new RectF(guideInContainer);
        if (!viewRectToPreviewBuffer(buf, cw, ch, pw, ph, displayRotation)) {
            return null;
        }
        // Example: a 640x480 preview and a 1280x960 picture give sx = sy = 2, so buffer x edges
        // 100..300 become 200..600.
        float sx = jw / (float) pw;
        float sy = jh / (float) ph;
        Rect out = new Rect(
                Math.round(buf.left * sx),
                Math.round(buf.top * sy),
                Math.round(buf.right * sx),
                Math.round(buf.bottom * sy));
        // Left and top are kept inside the picture, and right and bottom are forced at least one
        // pixel past them, so the rectangle is never empty even when the rounded box fell outside.
        out.left = clamp(out.left, 0, jw - 1);
        out.top = clamp(out.top, 0, jh - 1);
        out.right = clamp(out.right, out.left + 1, jw);
        out.bottom = clamp(out.bottom, out.top + 1, jh);
        if (displayRotation == 1) {
            return rotateRectClockwise90(out, jw);
        }
        return out;
    }

    /**
     * Both views are measured in screen coordinates, so the difference is the child's offset
     * inside the ancestor regardless of any parents in between. The result is then clipped to the
     * ancestor's size, which can leave a negative width or height when the child lies outside it.
     */
    private static Rect rectRelativeTo(View child, View ancestor) {
        int[] ao = new int[2];
        int[] pa = new int[2];
        ancestor.getLocationOnScreen(ao);
        child.getLocationOnScreen(pa);
        int left = pa[0] - ao[0];
        int top = pa[1] - ao[1];
        int right = left + child.getWidth();
        int bottom = top + child.getHeight();
        left = Math.max(0, left);
        top = Math.max(0, top);
        right = Math.min(ancestor.getWidth(), right);
        bottom = Math.min(ancestor.getHeight(), bottom);
        return new Rect(left, top, right, bottom);
    }

    /**
     * 将 center crop 下的视图坐标映射到预览缓冲区坐标系。
     * displayOrientation 为 1 时按旋转 90° 的预览处理。
     */
    private static boolean viewRectToPreviewBuffer(
            RectF r,
            int viewW, int viewH,
            int bufW, int bufH,
            int displayOrientation) {
        if (displayOrientation == 1) {
            // 映射：vx=ox+s*by, vy=oy+s*(bw-bx)
            // 逆映射：bx=bw-(vy-oy)/s, by=(vx-ox)/s
            float s = Math.max(viewW / (float) bufH, viewH / (float) bufW);
            // The larger ratio makes the rotated buffer (bufH wide, bufW tall on screen) cover the
            // view, and the overflow is split equally, so ox or oy is zero or negative; e.g. a
            // 1080x2160 view with a 1280x720 buffer gives s = 1.6875, ox = -67.5, oy = 0.
            float ox = (viewW - bufH * s) / 2f;
            float oy = (viewH - bufW * s) / 2f;
            float bl = (r.left - ox) / s;
            float bt = (r.top - oy) / s;
            float br = (r.right - ox) / s;
            float bb = (r.bottom - oy) / s;
            // Inverting vy makes the view's top and bottom edges become the buffer's x edges in
            // reversed order (bufW - bt > bufW - bb), and bufRectNormalize puts them back into
            // min/max order.
            bufRectNormalize(r, bufW - bt, bl, bufW - bb, br, bufW, bufH);
        } else {
            // 映射：vx=ox+s*bx, vy=oy+s*by
            // 逆映射：bx=(vx-ox)/s, by=(vy-oy)/s
            float s = Math.max(viewW / (float) bufW, viewH / (float) bufH);
            // Same cover scale without rotation: a 1080x1920 view with a 1920x1080 buffer gives s
            // ≈ 1.778, ox ≈ -1166.7, oy = 0.
            float ox = (viewW - bufW * s) / 2f;
            float oy = (viewH - bufH * s) / 2f;
            bufRectNormalize(r, (r.left - ox) / s, (r.top - oy) / s,
                    (r.right - ox) / s, (r.bottom - oy) / s, bufW, bufH);
        }
        return r.width() >= 1f && r.height() >= 1f;
    }

    /**
     * Sorts each pair of edges into min/max order first, so callers may pass them in either order.
     * It then clips the near edge to [0, w] or [0, h] and raises the far edge to at least one unit
     * beyond the near edge.
     */
    private static void bufRectNormalize(
            RectF r, float l, float t, float rr, float b, int w, int h) {
        float L = Math.min(l, rr);
        float T = Math.min(t, b);
        float Rg = Math.max(l, rr);
        float Bb = Math.max(t, b);
        L = clampF(L, 0f, w);
        T = clampF(T, 0f, h);
        Rg = clampF(Rg, L + 1f, w);
        Bb = clampF(Bb, T + 1f, h);
        r.set(L, T, Rg, Bb);
    }

    /**
     * 在宽为 vw 的坐标系内交换坐标轴：x' = y，y' = vw - x。
     */
    private static Rect rotateRectClockwise90(Rect rect, int vw) {
        // Example: with vw = 1280, (100, 50, 300, 250) becomes (50, 980, 250, 1180); left and
        // right stay ordered because vw - R ≤ vw - L.
        int L = rect.left, T = rect.top, R = rect.right, B = rect.bottom;
        int cL = T;
        int cT = vw - R;
        int cR = B;
        int cB = vw - L;
        return new Rect(cL, cT, cR, cB);
    }

    private static int clamp(int v, int lo, int hi) {
        // If lo is greater than hi, lo is returned.
        return Math.max(lo, Math.min(hi, v));
    }

    private static float clampF(float v, float lo, float hi) {
        return Math.max(lo, Math.min(hi, v));
    }
}
