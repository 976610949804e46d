/*
 * Shows a comma-separated syllable string as trimmed segments joined by "·". Each segment and
 * separator is drawn by a ReplacementSpan that fills the glyphs with a cycling colour, then paints
 * a blurred highlight band and shadow band inside the glyph outline. bind hides both views when
 * the input is null, empty or only blanks and commas. Otherwise it sets the text, switches the
 * TextView to software rendering, and shows the PAG view only when audio is enabled. Each span
 * builds its own paints and path on every draw, so spans share only the static colours and
 * Xfermode.
 */
package com.galtetix.launcher.ui.vocab.util;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.libpag.PAGView;

/**
 * 音节文本：每段以内凹浮雕效果着色；分隔符 · 与前一段同色。
 */
public final class VocabSyllableTextHelper {

    /** 浮雕阴影 / 高光色 */
    private static final int EMBOSS_SHADOW = 0x80000000;
    private static final int EMBOSS_HIGHLIGHT = 0xBFFFFFFF;

    private VocabSyllableTextHelper() {
    }

    public static void bind(TextView textView, PAGView pagView, String syllable, boolean audioEnabled) {
        if (TextUtils.isEmpty(syllable)) {
            textView.setVisibility(View.GONE);
            if (pagView != null) {
                pagView.setVisibility(View.GONE);
            }
            return;
        }

        // Example: " syl, la ,,ble" yields "syl", "la" and "ble" (blanks dropped), which join to
        // "syl·la·ble".
        String[] rawSegments = syllable.split(",");
        ArrayList<String> segments = new ArrayList<>();
        for (String s : rawSegments) {
            if (s != null) {
                String t = s.trim();
                if (!t.isEmpty()) {
                    segments.add(t);
                }
            }
        }
        if (segments.isEmpty()) {
            textView.setVisibility(View.GONE);
            if (pagView != null) {
                pagView.setVisibility(View.GONE);
            }
            return;
        }

        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < segments.size(); i++) {
            if (i > 0) {
                joined.append(SYLLABLE_SEPARATOR);
            }
            joined.append(segments.get(i));
        }

        float density = textView.getResources().getDisplayMetrics().density;
        SpannableString spannable = new SpannableString(joined);
        int start = 0;
        for (int i = 0; i < segments.size(); i++) {
            if (i > 0) {
                int separatorEnd = start + SYLLABLE_SEPARATOR.length();
                // A separator takes the colour of the segment before it: in "syl·la·ble" the first
                // · matches "syl" (colour 0) and the second matches "la" (colour 1).
                int separatorColor = SYLLABLE_COLORS[(i - 1) % SYLLABLE_COLORS.length];
                spannable.setSpan(new InnerEmbossSpan(separatorColor, density), start, separatorEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = separatorEnd;
            }
            String seg = segments.get(i);
            int end = start + seg.length();
            // Colours cycle modulo the array length, so a fourth segment reuses colour 0.
            int color = SYLLABLE_COLORS[i % SYLLABLE_COLORS.length];
            spannable.setSpan(new InnerEmbossSpan(color, density), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = end;
        }

        // The spans draw with BlurMaskFilter, which hardware-accelerated drawing does not support
        // on all API levels, so this view renders in software.
        textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        textView.setText(spannable);
        textView.setVisibility(View.VISIBLE);
        if (pagView != null) {
            pagView.setVisibility(audioEnabled ? View.VISIBLE : View.GONE);
            if (audioEnabled) {
                VocabPlayAudioPagHelper.bindIdle(pagView);
            }
        }
    }

    /** 浮雕着色 Span */
    public static final class InnerEmbossSpan extends ReplacementSpan {

        private static final PorterDuffXfermode DST_OUT = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);

        private final int fillColor;
        private final float density;

        public InnerEmbossSpan(int fillColor, float density) {
            this.fillColor = fillColor;
            this.density = density;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // Copying the paint's own line metrics keeps the line height the same as unspanned
            // text; the width is the measured text rounded up.
            if (fm != null) {
                Paint.FontMetricsInt line = paint.getFontMetricsInt();
                fm.ascent = line.ascent;
                fm.descent = line.descent;
                fm.top = line.top;
                fm.bottom = line.bottom;
            }
            return (int) Math.ceil(paint.measureText(text, start, end));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end,
                         float x, int top, int y, int bottom, Paint paint) {
            String glyph = text.subSequence(start, end).toString();
            // A copy, so changing colour, shadow and mask filter does not affect the paint shared
            // by the layout.
            TextPaint textPaint = new TextPaint(paint);
            textPaint.setColor(fillColor);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.clearShadowLayer();
            textPaint.setMaskFilter(null);
            canvas.drawText(glyph, x, y, textPaint);

            Path glyphPath = new Path();
            textPaint.getTextPath(glyph, 0, glyph.length(), x, y, glyphPath);
            // Text with no outline, such as whitespace, keeps its plain fill and gets no emboss.
            if (glyphPath.isEmpty()) {
                return;
            }

            // Each value scales with density but has a floor; at density 2 the shadow offset is
            // 1.5px with blur 2px, and the highlight offset is 2.5px with blur 2.8px.
            float shadowOffset = Math.max(0.75f, 0.75f * density);
            float shadowBlur = Math.max(0.8f, 1.0f * density);
            float highlightOffset = Math.max(1.2f, 1.25f * density);
            float highlightBlur = Math.max(1.2f, 1.4f * density);

            RectF bounds = new RectF();
            glyphPath.computeBounds(bounds, true);
            // A negative inset grows the bounds by the larger reach of offset plus twice the blur
            // (8.1px at density 2), so the blurred bands are not clipped by the layer.
            float pad = -Math.max(shadowOffset + shadowBlur * 2.0f, highlightOffset + highlightBlur * 2.0f);
            bounds.inset(pad, pad);

            // The highlight hole is shifted down-right, leaving a band along the upper-left inner
            // edge; the shadow is shifted up-left, leaving a band on the lower-right, and it is
            // drawn last so it sits on top.
            drawInnerShadowBand(canvas, glyphPath, bounds,
                    EMBOSS_HIGHLIGHT, highlightOffset, highlightOffset, highlightBlur);
            drawInnerShadowBand(canvas, glyphPath, bounds,
                    EMBOSS_SHADOW, -shadowOffset, -shadowOffset, shadowBlur);
        }

        /**
         * 字形内侧环带：带毛边遮罩挖空 + 位移，仅保留内侧环，外侧自然透出。
         */
        private static void drawInnerShadowBand(Canvas canvas, Path glyphPath, RectF bounds, int color,
                                              float dx, float dy, float blur) {
            // The offscreen layer confines DST_OUT to this band's own ink, so the punch cannot
            // erase the glyph fill drawn earlier; restoring composites the band over it.
            int save = canvas.saveLayer(bounds, null);

            Paint ink = new Paint(Paint.ANTI_ALIAS_FLAG);
            ink.setStyle(Paint.Style.FILL);
            ink.setColor(color);
            canvas.drawPath(glyphPath, ink);

            Paint puncher = new Paint(Paint.ANTI_ALIAS_FLAG);
            puncher.setStyle(Paint.Style.FILL);
            puncher.setColor(0xFF000000);
            puncher.setXfermode(DST_OUT);
            // The blur softens the punched edge, so the band fades toward the glyph interior
            // instead of ending sharply.
            puncher.setMaskFilter(new BlurMaskFilter(blur, BlurMaskFilter.Blur.NORMAL));
            Path hole = new Path(glyphPath);
            hole.offset(dx, dy);
            canvas.drawPath(hole, puncher);

            canvas.restoreToCount(save);
        }
    }

    /**
     * bind uses its length to step the span offsets past each separator.
     */
    public static final String SYLLABLE_SEPARATOR = "·";

    /** 蓝 / 紫 / 橙 */
    public static final int[] SYLLABLE_COLORS = {
            0xFF007FE9,
            0xFF7721FF,
            0xFFE97D00
    };
}
