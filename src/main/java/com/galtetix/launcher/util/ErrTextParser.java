/*
 * Turns text containing err marks with a numeric id into two displays. parse strips the tags and
 * returns a SpannableString with the marked ranges colored and underlined, plus each mark's id and
 * offsets. buildWebViewHtml escapes the text, rewrites each mark as a span with a numbered badge,
 * and wraps the result in a styled HTML page. Both walk matches of the same ERR_PATTERN and copy
 * the text between matches without change.
 */
package com.galtetix.launcher.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;

import androidx.core.content.ContextCompat;

import com.galtetix.launcher.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 解析内容中 &lt;err id="xxx"&gt;xxx&lt;/err&gt; 标记，并转换为带下方序号样式的文本
 */
public final class ErrTextParser {

    /**
     * Group 1 is the numeric id and group 2 the lazily matched content, so each mark ends at its
     * own first closing tag; DOTALL lets content span newlines. Tags with other attributes or
     * spacing do not match and remain literal text.
     */
    private static final Pattern ERR_PATTERN = Pattern.compile("<err\\s+id=\"(\\d+)\">(.*?)</err>",
            Pattern.DOTALL);

    private ErrTextParser() {
    }

    /**
     * 解析 err 标记，返回去除标记并带错误颜色和下划线样式的文本，以及各错误段落信息。
     */
    public static ParsedErrText parse(Context context, String srcText) {
        if (StringHelper.IsEmpty(srcText)) {
            return ParsedErrText.EMPTY;
        }
        StringBuilder clean = new StringBuilder();
        List<ParsedErrText.ErrSegment> originalSegments = new ArrayList<>();
        Matcher matcher = ERR_PATTERN.matcher(srcText);
        int lastEnd = 0;
        while (matcher.find()) {
            // Offsets are taken from the growing clean buffer, not the source, so they index the
            // stripped text: for ab followed by a mark with id 3 around cd and then e, the segment
            // is id 3, start 2, end 4 in "abcde".
            clean.append(srcText, lastEnd, matcher.start());
            int start = clean.length();
            String content = matcher.group(2);
            clean.append(content);
            int end = clean.length();
            // The id holds only digits, but one too large for an int makes parseInt throw
            // NumberFormatException.
            int errorId = Integer.parseInt(matcher.group(1));
            originalSegments.add(new ParsedErrText.ErrSegment(errorId, start, end));
            lastEnd = matcher.end();
        }
        clean.append(srcText.substring(lastEnd));
        SpannableString spannable = new SpannableString(clean.toString());
        int color = ContextCompat.getColor(context, R.color.color_work_analysis_step_error);
        for (ParsedErrText.ErrSegment segment : originalSegments) {
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at a segment's edges from taking the error
            // style.
            spannable.setSpan(new ForegroundColorSpan(color), segment.start, segment.end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new UnderlineSpan(), segment.start, segment.end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return new ParsedErrText(spannable, originalSegments);
    }

    /**
     * @deprecated 建议使用 {@link #parse(Context, String)} 以获取段落信息
     */
    @Deprecated
    public static SpannableString parseToSpannable(Context context, String srcText) {
        return parse(context, srcText).getText();
    }

    /**
     * 将带 err 标签的文本转换为 WebView 可展示的 HTML，并内联角标样式。
     */
    public static String buildWebViewHtml(String srcText) {
        if (StringHelper.IsEmpty(srcText)) {
            return wrapHtml("");
        }
        String normalized = convertErrTagsToHtml(srcText);
        // Limit -1 keeps trailing empty strings, so text ending in a blank line still yields an
        // empty last paragraph; single newlines inside a paragraph become line breaks.
        String[] paragraphs = normalized.split("\n\n", -1);
        StringBuilder builder = new StringBuilder();
        for (String paragraph : paragraphs) {
            builder.append("<p>")
                    .append(paragraph.replace("\n", "<br/>"))
                    .append("</p>");
        }
        return wrapHtml(builder.toString());
    }

    private static String convertErrTagsToHtml(String srcText) {
        Matcher matcher = ERR_PATTERN.matcher(srcText);
        StringBuilder sb = new StringBuilder();
        int lastEnd = 0;
        while (matcher.find()) {
            sb.append(escapeHtml(srcText.substring(lastEnd, matcher.start())));
            int errorId = Integer.parseInt(matcher.group(1));
            // Mark content is escaped like the surrounding text. The badge shows the parsed int,
            // so leading zeros in the tag's id are dropped: 007 shows as 7.
            String content = escapeHtml(matcher.group(2));
            String replacement = "<span class=\"err-mark\">" + content +
                    "<span class=\"err-badge\">" + errorId + "</span></span>";
            // Text outside the tags is escaped before it is added to the page.
            sb.append(replacement);
            lastEnd = matcher.end();
        }
        sb.append(escapeHtml(srcText.substring(lastEnd)));
        return sb.toString();
    }

    private static String wrapHtml(String bodyContent) {
        return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"/>" +
                "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"/>" +
                "<style>body{font-family:sans-serif;font-size:16px;color:#333;margin:0;padding:0;}p{line-height:2.6;margin:0 0 12px 0;}" +
                ".err-mark{color:#DA5353;text-decoration:underline;text-decoration-color:#DA5353;text-underline-offset:2px;position:relative;display:inline-block;padding-bottom:22px;}" +
                ".err-badge{position:absolute;left:50%;bottom:0;transform:translateX(-50%);display:flex;align-items:center;justify-content:center;width:20px;height:20px;border:1px solid #DA5353;border-radius:50%;font-size:14px;line-height:1;color:#DA5353;background:#fff;text-decoration:none;}" +
                "</style></head><body>" + bodyContent + "</body></html>";
    }

    private static String escapeHtml(String text) {
        if (text == null) {
            return "";
        }
        // Ampersands are replaced first, so the entities added by the later replacements are not
        // escaped a second time.
        return text.replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("\"", "&quot;");
    }

}
