/*
 * Static helpers for the launcher's screens. They turn grade numbers, accuracy, durations and
 * version strings into display text, build rounded and gradient backgrounds through
 * DrawableCreator, and sort question categories and types into kinds. Rich text goes through
 * latexFormat, which renders LaTeX to a spannable, applies HTML sub/sup and img spans, and then
 * scans the text for inline base64 image data URIs and http(s) URLs. Each of those becomes an
 * image span only when a terminator character follows it. The class has no fields, so its calls
 * can come in any order.
 */
package com.galtetix.launcher.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonArray;
import com.jude.rollviewpager.Util;
import com.lzy.okgo.model.Response;
import com.noober.background.drawable.DrawableCreator;
import com.galtetix.launcher.LauncherApplication;
import com.galtetix.launcher.R;
import com.galtetix.launcher.aiutils.LaTeXUtil;
import com.galtetix.launcher.aiutils.VerticalAlignImageSpan;
import com.galtetix.launcher.widget.RoundedProgressDrawable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.libpag.PAGFile;
import org.libpag.PAGScaleMode;
import org.libpag.PAGView;

public class AppUtils {



    /**
     * Maps 1–9 to 一年级…九年级 and 10–12 to 高一…高三. 0, negatives and anything above 12 give an empty
     * string, not null.
     */
    public static String getGrade(int number) {
        switch (number) {
            case 1:
                return "一年级";
            case 2:
                return "二年级";
            case 3:
                return "三年级";
            case 4:
                return "四年级";
            case 5:
                return "五年级";
            case 6:
                return "六年级";
            case 7:
                return "七年级";
            case 8:
                return "八年级";
            case 9:
                return "九年级";
            case 10:
                return "高一";
            case 11:
                return "高二";
            case 12:
                return "高三";
            default:
                return "";
        }
    }

    /**
     * 当前应用版本名 versionName
     */
    public static String getVersionName(Context context) {
        try {
            // Queries the app's own package with flags 0, which is enough for versionName. The
            // rethrow turns the checked lookup failure into an unchecked one.
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // can't reach
            throw new RuntimeException(e);
        }

    }

    /**
     * Keeps only the digits and parses them as one number, so "v1.2.10" becomes "1210" and then
     * 1210. It returns 0 for input StringHelper.IsNullString flags, for input with no digits, and
     * for digit runs too large for a long, where the NumberFormatException is caught.
     */
    public static long getVersionCodeValue(String versionCode) {
        if (StringHelper.IsNullString(versionCode))
            return 0;
        String value = versionCode.replaceAll("[^0-9]", "");
        if (StringHelper.IsNullString(value)) {
            return 0;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static Drawable getRoundedProgressDrawable(Context context, float progress, int color, int color1, int color2) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Density converts the fixed 50dp corner radius to pixels, for example 50 × 2.0 = 100px on
        // a density-2.0 screen.
        float radius = 50 * scale;

        // The three color arguments are resource ids and are resolved to color values here, before
        // the drawable is built.
        RoundedProgressDrawable roundedProgressDrawable = new RoundedProgressDrawable(
                context.getResources().getColor(color),
                context.getResources().getColor(color1),
                context.getResources().getColor(color2),
                radius,
                0,
                0);

        roundedProgressDrawable.setProgress(progress); // 设置进度
        return roundedProgressDrawable;
    }


    /**
     * Styles only content[start, end) through a ClickableSpan used for its draw-state hook. start
     * and end must lie within content with start not past end, or setSpan throws. With
     * SPAN_EXCLUSIVE_EXCLUSIVE, text later inserted at either edge of the range is not styled.
     */
    public static SpannableStringBuilder getSpannableStringBuilder(Context context, String content, int color, int start, int end, boolean bold, int textSize) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);

        // 使用 ClickableSpan 来设置文字样式
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // color is a resource id, resolved through the context each time the span is
                // drawn.
                ds.setColor(context.getColor(color)); // 设置文字颜色
                ds.setUnderlineText(false); // 取消下划线
                // textSize goes straight to TextPaint, so it is in pixels, not sp.
                ds.setTextSize(textSize);
                if (bold)
                    ds.setFakeBoldText(true);
            }

            @Override
            public void onClick(View widget) {
                // 如果需要点击事件，可以在这里添加逻辑
            }
        }, start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableStringBuilder;
    }

    /**
     * Hours are not capped, minutes are the remainder within the hour, and seconds are dropped.
     * For example, 5,430,000 ms gives 1 hour and 90 total minutes; 90 % 60 = 30, so the result is
     * "1小时30分钟".
     */
    public static String milliseconds2HourAndMinute(long milliseconds) {
        // 计算小时数
        long hours = milliseconds / (1000 * 60 * 60);
        // 计算剩余的分钟数
        String minutes = (((milliseconds / (1000 * 60)) % 60) + "");

        return hours + "小时" + minutes + "分钟";
    }

    /**
     * Unlike the single-color overload, the radius here is used as given, with no dp conversion.
     * The two color ids form a gradient at a fixed angle of 0.
     */
    public static Drawable getRadiusDrawable(Context context, float radius, int gradientColor1, int gradientColor2) {
        DrawableCreator.Builder builder = new DrawableCreator.Builder()
                .setCornersRadius(radius)
                .setGradientColor(ContextCompat.getColor(context, gradientColor1), ContextCompat.getColor(context, gradientColor2))
                .setGradientAngle(0);
        return builder.build();
    }

    /**
     * Same as the two-color gradient, but the caller chooses the angle. The radius is again not
     * converted from dp.
     */
    public static Drawable getRadiusAngleGradientDrawable(Context context, float radius, int angle, int gradientColor1, int gradientColor2) {
        DrawableCreator.Builder builder = new DrawableCreator.Builder()
                .setCornersRadius(radius)
                .setGradientColor(ContextCompat.getColor(context, gradientColor1), ContextCompat.getColor(context, gradientColor2))
                .setGradientAngle(angle);

        return builder.build();
    }

    /**
     * Per-corner radii are passed in top-left, top-right, bottom-right, bottom-left order,
     * unconverted.
     */
    public static Drawable getRadiusAngleGradientDrawable(Context context, float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius, int angle, int gradientColor1, int gradientColor2) {
        DrawableCreator.Builder builder = new DrawableCreator.Builder()
                .setCornersRadius(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius)
                .setGradientColor(ContextCompat.getColor(context, gradientColor1), ContextCompat.getColor(context, gradientColor2))
                .setGradientAngle(angle);

        return builder.build();
    }

    /**
     * Three-stop version of the two-color gradient at angle 0, with the radius unconverted.
     */
    public static Drawable getRadiusDrawable(Context context, float radius, int gradientColor1, int gradientColor2, int gradientColor3) {
        DrawableCreator.Builder builder = new DrawableCreator.Builder()
                .setCornersRadius(radius)
                .setGradientColor(ContextCompat.getColor(context, gradientColor1), ContextCompat.getColor(context, gradientColor2), ContextCompat.getColor(context, gradientColor3))
                .setGradientAngle(0);
        return builder.build();
    }

    /**
     * Here the radius is in dp and converted with Util.dip2px, and the color id fills the shape
     * solid with no gradient.
     */
    public static Drawable getRadiusDrawable(Context context, float radius, int color) {
        DrawableCreator.Builder builder = new DrawableCreator.Builder()
                .setCornersRadius(Util.dip2px(context, radius))
                .setSolidColor(ContextCompat.getColor(context, color));
        return builder.build();
    }


    /**
     * Both radius and strokeWidth are taken in dp and converted to pixels. The outline and fill
     * colors are separate resource ids.
     */
    public static Drawable getRadiusDrawableLine(Context context, float radius, int strokeColor, int solidColor, int strokeWidth) {
        int px = Util.dip2px(context, radius);
        return new DrawableCreator.Builder()
                .setCornersRadius(px)
                .setStrokeColor(ContextCompat.getColor(context, strokeColor))
                .setSolidColor(ContextCompat.getColor(context, solidColor))
                .setStrokeWidth(Util.dip2px(context, strokeWidth))
                .build();

    }


    public static String getSuffixName(String url) {
        if (StringHelper.IsNullString(url))
            return "";
        String[] array = url.split("/");
        return array[array.length - 1];

    }

    public static String getSuffixNameByLocal(String uri) {
        if (StringHelper.IsNullString(uri))
            return "";
        // The dot is escaped because split takes a regex. The last piece is returned, so
        // "/sdcard/v.MP4" gives "MP4", and a name without a dot comes back whole.
        String[] array = uri.split("\\.");
        return array[array.length - 1];

    }

    public static boolean isVideo(String suffixName) {
        if (StringHelper.IsNullString(suffixName))
            return false;
        // Exact, case-sensitive match on a bare extension without its dot, so "MP4" or ".mp4"
        // returns false.
        return suffixName.equals("mp4") || suffixName.equals("mov") ||
                suffixName.equals("mkv") || suffixName.equals("wmv");
    }

    /**
     * Truncates to whole seconds and never rolls minutes into hours. For example, 125,999 ms is
     * 125 s and gives "2分5秒", and 3,700,000 ms gives "61分40秒". Positive values under 1000 give
     * "0秒", as do zero and negatives.
     */
    public static String formatTimeFromMillis(long millis) {
        // The raw input is logged through LogUtil.e on every call.
        LogUtil.e("ggg----millis:" + millis);
        if (millis <= 0)
            return "0秒";
        // 转换为秒
        long totalSeconds = millis / 1000;
        // 计算分钟和秒
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        // 格式化成字符串
        if (minutes > 0) {
            return minutes + "分" + seconds + "秒";
        } else {
            return seconds + "秒";
        }
    }

    /**
     * Lower accuracy maps to a harder label in 20-point bands whose upper bound is inclusive, so
     * 20 is 难 and 20.5 is 较难. 0, negatives, values above 80 and NaN (where every comparison is
     * false) all fall through to 容易.
     */
    public static String getDegree(double accuracy) {
        if (accuracy > 0 && accuracy <= 20) {
            return "难";
        } else if (accuracy > 20 && accuracy <= 40) {
            return "较难";
        } else if (accuracy > 40 && accuracy <= 60) {
            return "中档";
        } else if (accuracy > 60 && accuracy <= 80) {
            return "较易";
        } else {
            return "容易";
        }
    }

    /**
     * Characters that may end an inline image URI: ASCII ')' and both quote marks, any whitespace,
     * and a set of full-width or CJK closing punctuation. That set includes the full-width
     * parenthesis, comma and semicolon and the ideographic comma and full stop.
     */
    private static boolean isInlineImageUriTerminator(char ch) {
        return ch == ')' || ch == '\uff09' || ch == '"' || ch == '\''
                || Character.isWhitespace(ch)
                || ch == '\uff0c' || ch == '\u3002' || ch == '\u3001'
                || ch == '\uff1b' || ch == '\u3011' || ch == '\u300f';
    }

    /**
     * Needs a character right after the URL, so end must be strictly below the length, and that
     * character must be a terminator. A URL that reaches the very end of the message is therefore
     * not loaded.
     */
    private static boolean isHttpUrlReadyToLoad(String message, int start, int end) {
        if (message == null || end > message.length() || start < 0 || end >= message.length()) {
            return false;
        }
        return isInlineImageUriTerminator(message.charAt(end));
    }

    /**
     * Same rule as for http URLs, and in addition end must be past start, so an empty range is
     * refused.
     */
    private static boolean isDataUriReadyToLoad(String message, int start, int end) {
        if (message == null || end > message.length() || start < 0 || end <= start || end >= message.length()) {
            return false;
        }
        return isInlineImageUriTerminator(message.charAt(end));
    }

    /**
     * 匹配 data:image/...;base64,...（内联图），长度可能很大，单独按分隔符安全切分。
     */
    private static List<int[]> findDataImageBase64Ranges(String message) {
        List<int[]> ranges = new ArrayList<>();
        if (message == null || message.isEmpty()) {
            return ranges;
        }
        int searchFrom = 0;
        while (searchFrom < message.length()) {
            int imgStart = message.indexOf("data:image/", searchFrom);
            if (imgStart < 0) {
                break;
            }
            int b64 = message.indexOf(";base64,", imgStart);
            // The ";base64," marker must begin within 120 characters of the prefix. Otherwise this
            // candidate is dropped and the search resumes just after the 11-character
            // "data:image/".
            if (b64 < 0 || b64 - imgStart > 120) {
                searchFrom = imgStart + 11;
                continue;
            }
            // 8 is the length of ";base64,", so dataStart is the first payload character.
            int dataStart = b64 + 8;
            int end = dataStart;
            // Moves end over base64 and base64url characters. It stops at the first
            // terminator-like or other character, leaving end exclusive.
            while (end < message.length()) {
                char c = message.charAt(end);
                if (c == ')' || c == '\uff09' || Character.isWhitespace(c)
                        || c == '\uff0c' || c == '\u3002' || c == '\u3001'
                        || c == '\uff1b' || c == '\u3011' || c == '\u300f') {
                    break;
                }
                boolean base64Char = (c >= 'A' && c <= 'Z')
                        || (c >= 'a' && c <= 'z')
                        || (c >= '0' && c <= '9')
                        || c == '+' || c == '/' || c == '=';
                boolean base64UrlChar = c == '-' || c == '_';
                if (!base64Char && !base64UrlChar) {
                    break;
                }
                end++;
            }
            // A range is kept only if at least one payload character was read and the stopping
            // character passes isInlineImageUriTerminator, so stopping at '<' or at the end of the
            // text yields nothing. For example, "see data:image/png;base64,AAAA) ok" gives
            // imgStart 4, the marker at 18, dataStart 26 and end 30 at ')', so the range is [4,
            // 30).
            if (end > dataStart && isDataUriReadyToLoad(message, imgStart, end)) {
                ranges.add(new int[]{imgStart, end});
            }
            // 从 base64 数据起点继续查找下一段
            searchFrom = Math.max(imgStart + 1, dataStart);
        }
        return ranges;
    }

    /**
     * 仅当 URL 后面紧跟空白/标点终止符时才触发图片加载。
     */
    public static SpannableStringBuilder latexFormat(URLImageGetter urlImageGetter, LaTeXUtil laTeXUtil, String message) {
        SpannableStringBuilder spannableStringBuilder;
        // Order matters. LaTeX rendering creates the spannable, then HTML sub/sup spans are
        // applied, then HTML img spans, and only after that is the plain-text snapshot taken for
        // the URI scans.
        spannableStringBuilder = laTeXUtil.transformSpannable(message);
        StringHelper.applyHtmlSubSupSpans(spannableStringBuilder);
        if (urlImageGetter != null) {
            StringHelper.applyHtmlImgSpans(spannableStringBuilder, urlImageGetter);
            // The loops below only add spans and never edit the text, so offsets found in this
            // snapshot stay valid on the builder.
            String plain = spannableStringBuilder.toString();
            for (int[] range : findDataImageBase64Ranges(plain)) {
                int start = range[0];
                int end = range[1];
                String tag = plain.substring(start, end);
                // The whole data URI, prefix included, is passed to the image getter as its
                // source. A null drawable leaves that text unchanged.
                Drawable drawable = urlImageGetter.getDrawable(tag);
                if (drawable != null) {
                    spannableStringBuilder.setSpan(new VerticalAlignImageSpan(drawable), start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // A match runs until whitespace or ')' only, so other closing punctuation becomes part
            // of it. The ready check then looks at the character that ended the match.
            Pattern pattern = Pattern.compile("(https?://[^\\s)]+)");
            Matcher matcher = pattern.matcher(plain);
            while (matcher.find()) {
                int start = matcher.start(1);
                int end = matcher.end(1);
                String fullMatch = matcher.group(1);
                // Skipped unless a terminator follows the match, as when a URL ends the message.
                if (!isHttpUrlReadyToLoad(plain, start, end)) {
                    continue;
                }
                Drawable drawable = urlImageGetter.getDrawable(fullMatch);
                if (drawable != null) {
                    spannableStringBuilder.setSpan(new VerticalAlignImageSpan(drawable), start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannableStringBuilder;
    }

    /**
     * Returns true only for the listed category/type pairs, and any category not listed gives
     * false. Every listed category accepts types 1 and 2; category 11, for example, also accepts
     * 11 and 15 but not 3.
     */
    public static boolean isCate(int category, int type) {
        if((category == 10 || category == 14 || category == 20 || category == 21 || category == 22
                || category == 23 || category == 24 || category == 25 || category == 28 || category == 30
                || category == 31 || category == 32 || category == 33 || category == 35) && List.of(1,2,3,4).contains(type)){
            return true;
        }else if(category == 11 && List.of(1,2,11,15).contains(type)){
            return true;
        }else if(category == 12 && List.of(1,2,4,5,12,22,25).contains(type)){
            return true;
        }else if(category == 26 && List.of(1,2,3,8).contains(type)){
            return true;
        }else if(category == 27 && List.of(1,2,5,6,10,18,21,22,23,24,25,26,27,31,38).contains(type)){
            return true;
        }else if(category == 29 && List.of(1,2,3,10).contains(type)){
            return true;
        }else if(category == 37 && List.of(1,2,5,6,11,13,17,19).contains(type)){
            return true;
        }else if((category == 38 || category == 39) && List.of(1,2,3,5).contains(type)){
            return true;
        }
        return false;
    }

    /**
     * Appends to and returns the same choice array rather than a new one. Each non-null item is
     * split on ASCII commas and trimmed, so "A, B,,C " adds "A", "B" and "C"; full-width commas
     * are not split.
     */
    public static JsonArray getUserJson(JsonArray choice, List<String> list) {
        for (String item : list) {
            if (item == null) continue;
            // 按英文逗号分隔
            String[] parts = item.split(",");
            for (String part : parts) {
                String trimmed = part.trim();
                if (!trimmed.isEmpty()) {
                    choice.add(trimmed);
                }
            }
        }
        return choice;
    }

    /**
     * Starts from the network-anomaly text and switches to the timeout text only when the
     * exception's toString, which holds its class name and message, contains lowercase "timeout".
     * A null response keeps the default.
     */
    public static String getErrorMsg(Response<String> response) {
        String errorMsg = LauncherApplication.getInstance().getApplicationContext().getString(R.string.text_network_anomaly);
        if (response != null) {
            if (response.getException().toString().contains("timeout")) {
                errorMsg = LauncherApplication.getInstance().getApplicationContext().getString(R.string.text_timeout);
            }
        }
        return errorMsg;
    }

    /**
     * Loads the PAG file from the app's assets at filePath. It sets the composition, repeat count
     * and Zoom scaling before play(), then attaches the listener only when it is non-null.
     */
    public static void loadPag(Context context, PAGView pagView, String filePath, int repeatCount, PAGView.PAGViewListener listener) {
        PAGFile pagFile = PAGFile.Load(context.getAssets(), filePath);
        pagView.setComposition(pagFile);
        pagView.setRepeatCount(repeatCount);
        pagView.setScaleMode(PAGScaleMode.Zoom);
        pagView.play();
        if (listener != null) {
            pagView.addListener(listener);
        }
    }

    public static boolean isEnglish(int itemCategory){
        // Categories 12, 27 and 37 count as English whatever the type.
        return itemCategory == 12 || itemCategory == 27 || itemCategory == 37;
    }

    public static boolean isEnglish(int itemCategory, int itemType){
        // && binds tighter than ||, so this is an OR of five pairs: (12,5), (27 or 37,6), (12,4),
        // (27 or 37,5) and (27,23). For example, (37,6) is true and (12,6) is false.
        return (itemCategory == 12 && itemType == 5) || (itemCategory == 27 || itemCategory == 37) && itemType == 6 || 
               (itemCategory == 12 && itemType == 4) || ((itemCategory == 27 || itemCategory == 37) && itemType == 5) || 
               (itemCategory == 27 && itemType == 23);
    }
    /**
     * 英语类题目中的书面表达：
     *  - 科目 12/27/37 且 itemType 为 4
     *  - 科目 27/37 且 subInputType 为 7
     *  - 科目 12 且 subInputType 为 6
     * */
    public static boolean isEnglishWrittenExpression(int itemCategory, int subInputType,int itemType){

        // itemType 4 is checked first, so (12, any subInputType, 4) is true. subInputType 7 counts
        // only for 27 and 37, so (12, 7, 1) is false.
        if(itemType == 4 && (itemCategory == 12 || itemCategory == 27 || itemCategory == 37)){
            return true;
        }else if(subInputType == 7 && (itemCategory == 27 || itemCategory == 37)){
            return true;
        }else if(itemCategory == 12 && subInputType == 6){
            return true;
        }
        return false;
    }

    /**
     * This flag and the three below it return false unconditionally and read no state.
     */
    public static boolean isStudyRoomApp() {
        return false;
    }

    public static boolean isXiaoA() {
        return false;
    }

    public static boolean isHanboshi() {
        return false;
    }

    public static boolean galtetixPro() {
        return false;
    }

}
