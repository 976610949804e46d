/*
 * Reveals text one character at a time: each tick re-renders the whole prefix of fullText through
 * AppUtils.latexFormat and shows it. startTyping appends to fullText and restarts a self-reposting
 * runnable on handler. Because index is kept, new text continues after what is already shown. The
 * runnable notifies typingListener after each step, and once index reaches the end it sets
 * isFinish and reports completion. For aiType 11 the prefix also has its brackets moved onto new
 * lines before formatting and its bracketed text restyled after.
 */
package com.galtetix.launcher.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.galtetix.launcher.aiutils.LaTeXUtil;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.util.URLImageGetter;

public class TypingTextView extends androidx.appcompat.widget.AppCompatTextView {

    /**
     * Built with the constructing thread's Looper, so every tick runs on that thread.
     */
    private Handler handler = new Handler();

    private String fullText = ""; // 完整的文本
    private int index = 0;        // 当前显示的字符位置
    private long delay = 80;     // 打字间隔时间，单位为毫秒

    private URLImageGetter imageGetter;
    private LaTeXUtil laTeXUtil;
    /**
     * True when no animation is pending; startTyping clears it and the runnable sets it again once
     * it runs out of text.
     */
    private boolean isFinish = true;
    private boolean isStop = false;

    private int aiType;

    private TypingListener typingListener;

    public TypingTextView(Context context) {
        super(context);
    }

    public TypingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TypingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 打字过程中对【...】加粗；混排时用 sp 对齐汉字，避免忽大忽小 */
    private void applyBracketBoldWhenTyping(SpannableStringBuilder ssb) {
        if (ssb == null) return;
        String s = ssb.toString();
        int n = s.length();
        if (n == 0) return;
        // Returns early when neither bracket code point occurs, leaving ssb untouched.
        if (s.indexOf(0x3010) < 0 && s.indexOf(0x3011) < 0) return;

        // 18sp converted to pixels, which is why the span below is built with dip set to false.
        int hanziPx = Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 18f, getResources().getDisplayMetrics()));

        boolean inBracket = false;
        int bracketContentStart = -1;

        for (int i = 0; i < n; i++) {
            char c = s.charAt(i);
            if (c == 0x3010) {
                // Bracket marks are hidden rather than removed: a 0-dip size and colour 0, which
                // is fully transparent, keep the text length and every span offset unchanged.
                AbsoluteSizeSpan absTag = new AbsoluteSizeSpan(0, true);
                ssb.setSpan(absTag, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan tagColor = new ForegroundColorSpan(0);
                ssb.setSpan(tagColor, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                inBracket = true;
                bracketContentStart = i + 1;
                continue;
            }
            if (c == 0x3011) {
                AbsoluteSizeSpan absTag = new AbsoluteSizeSpan(0, true);
                ssb.setSpan(absTag, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan tagColor = new ForegroundColorSpan(0);
                ssb.setSpan(tagColor, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Empty pairs are skipped; in x【ab】y the opener at 1 sets the start to 2, and the
                // closer at 4 styles the range 2 to 4, which is ab.
                if (inBracket && bracketContentStart >= 0 && bracketContentStart < i) {
                    ssb.setSpan(new StyleSpan(Typeface.BOLD), bracketContentStart, i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(new AbsoluteSizeSpan(hanziPx, false), bracketContentStart, i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                inBracket = false;
                bracketContentStart = -1;
            }
        }
        // While typing, the closing mark may not have arrived yet, so an unclosed bracket styles
        // everything to the end and the styling shows at once.
        if (inBracket && bracketContentStart >= 0 && bracketContentStart < n) {
            ssb.setSpan(new StyleSpan(Typeface.BOLD), bracketContentStart, n, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new AbsoluteSizeSpan(hanziPx, false), bracketContentStart, n, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** 打字阶段：逐字输出易出现无换行，【...】 连在上一行 */
    private String addNewLineAroundBracketsForTyping(String s) {
        if (s == null || s.isEmpty()) {
            return s;
        }
        if (s.indexOf('【') < 0 && s.indexOf('】') < 0) {
            return s;
        }
        // Inserts a newline before each opener unless the output is empty or already ends in one,
        // and drops newlines and carriage returns right after each closer, so x【A】\ny becomes
        // x\n【A】y.
        StringBuilder sb = new StringBuilder(s.length() + 4);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '【') {
                if (sb.length() > 0 && sb.charAt(sb.length() - 1) != '\n') {
                    sb.append('\n');
                }
                sb.append(c);
            } else if (c == '】') {
                sb.append(c);
                while (i + 1 < s.length() && (s.charAt(i + 1) == '\n' || s.charAt(i + 1) == '\r')) {
                    i++;
                }
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private Runnable characterAdder = new Runnable() {
        @Override
        public void run() {
            // Each tick formats the whole prefix, not just the new character, so formatting that
            // spans many characters is applied to the complete prefix; the work grows with text
            // length.
            if (index < fullText.length()) {
                String newFullText = fullText.substring(0, index + 1);
                // When StringHelper.IsNullString flags the prefix nothing is rendered, but index
                // still advances below.
                if (!StringHelper.IsNullString(newFullText)) {
                    // 打字显示：aiType 为 11 时先修正【】周围换行，再做 LaTeX 格式化
                    String typingNormalized = aiType == 11
                            ? addNewLineAroundBracketsForTyping(newFullText)
                            : newFullText;
                    SpannableStringBuilder textResult = AppUtils.latexFormat(
                            imageGetter, laTeXUtil, typingNormalized);
                    if (aiType == 11) {
                        applyBracketBoldWhenTyping(textResult);
                    }
                    setText(textResult);
                }

                index++;
                // The next tick is queued before the listener runs, so a listener that calls
                // stopTyping or stopMathTyping still cancels it.
                handler.postDelayed(this, delay); // 调用自身再次延时
                if (typingListener != null) {
                    typingListener.onTypingUpdate();
                }
            } else {
                isFinish = true;
                if(typingListener != null) {
                    typingListener.onTypingFinish();
                }
            }
        }
    };


    /**
     * Appends rather than replaces, so streamed chunks extend the current animation, and the new
     * speed and aiType apply to all text still pending; imageGetter and laTeXUtil are created once
     * and reused.
     */
    public void startTyping(String newText, long speed, int aiType){
        if(imageGetter == null){
            imageGetter = new URLImageGetter(this, getContext());
        }
        fullText += newText;
        delay = speed;
        isFinish = false;
        this.aiType = aiType;
        if (laTeXUtil == null) {
            laTeXUtil = new LaTeXUtil(getContext());
        }
        // The restart is posted with no delay, so the next character appears at once instead of
        // after delay.
        handler.removeCallbacks(characterAdder); // 防止重复执行
        handler.post(characterAdder); // 启动逐字变化
    }

    public void startTyping(String newText, long speed, int aiType, ru.noties.jlatexmath.awt.Color color){
        if(imageGetter == null){
            imageGetter = new URLImageGetter(this, getContext());
        }
        fullText += newText;
        delay = speed;
        isFinish = false;
        this.aiType = aiType;
        if (laTeXUtil == null) {
            // The colour is used only when this call creates laTeXUtil; a later call with another
            // colour keeps the first instance.
            laTeXUtil = new LaTeXUtil(getContext(), color);
        }
        handler.removeCallbacks(characterAdder); // 防止重复执行
        handler.post(characterAdder); // 启动逐字变化
    }

    public void setTypingListener(TypingListener listener) {
        this.typingListener = listener;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    /**
     * Full reset: the pending tick is dropped and text and position are cleared, so the next
     * startTyping starts from empty, while the displayed text stays as it is.
     */
    public void stopTyping() {
        isFinish = true;
        handler.removeCallbacks(characterAdder);
        fullText = "";
        index = 0;
    }

    /**
     * Ends without rendering the rest: index jumps to the end and fullText is kept, so a later
     * startTyping types only newly appended text.
     */
    public void stopMathTyping() {
        isFinish = true;
        index = fullText.length();
        handler.removeCallbacks(characterAdder);
    }

    public String getFullText() {
        return fullText;
    }

    /**
     * These setters change state without touching the display or the queued tick; an index at or
     * past the new length makes the next tick finish.
     */
    public void setFullText(String fullText) {
        this.fullText = fullText;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isStop() {
        return isStop;
    }

    public void setStop(boolean stop) {
        isStop = stop;
    }
}
