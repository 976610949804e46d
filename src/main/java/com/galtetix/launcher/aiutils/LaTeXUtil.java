package com.galtetix.launcher.aiutils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.TypedValue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.noties.jlatexmath.JLatexMathAndroid;
import ru.noties.jlatexmath.JLatexMathDrawable;
import ru.noties.jlatexmath.awt.Color;

/**
 * Renders the LaTeX formulas in a text ($...$, $$...$$, \(...\), \[...\]) as image spans
 * (jlatexmath), and repairs / delimits LaTeX that arrives in server text.
 */
public class LaTeXUtil {
    //公式字号（sp）
    private static final float TEXT_SIZE_SP = 18;

    /**
     * A formula between one pair of delimiters: $$..$$, \[..\], \(..\) or $..$.
     */
    private static final Pattern FORMULA = Pattern.compile(
            "\\$\\$(.+?)\\$\\$|\\\\\\[(.+?)\\\\\\]|\\\\\\((.+?)\\\\\\)|\\$(.+?)\\$", Pattern.DOTALL);

    private final float textSize;
    private final int color;
    private int maxFormulaWidthPx = 0;

    public LaTeXUtil(Context context) {
        this(context, Color.black);
    }

    public LaTeXUtil(Context context, Color color) {
        JLatexMathAndroid.init(context.getApplicationContext());
        this.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
                context.getResources().getDisplayMetrics());
        this.color = color.getColorInt();
    }

    /**
     * Formulas wider than px are scaled down to it; 0 means no limit.
     */
    public LaTeXUtil setMaxFormulaWidthPx(int px) {
        this.maxFormulaWidthPx = px;
        return this;
    }

    /**
     * The text with every delimited formula replaced by its rendered image. A formula that
     * jlatexmath cannot parse stays as text.
     */
    public SpannableStringBuilder transformSpannable(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (text == null) {
            return builder;
        }
        Matcher matcher = FORMULA.matcher(text);
        int last = 0;
        while (matcher.find()) {
            builder.append(text, last, matcher.start());
            String latex = null;
            for (int g = 1; g <= 4 && latex == null; g++) {
                latex = matcher.group(g);
            }
            try {
                JLatexMathDrawable drawable = JLatexMathDrawable.builder(latex)
                        .textSize(textSize)
                        .color(color)
                        .align(JLatexMathDrawable.ALIGN_LEFT)
                        .build();
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();
                if (maxFormulaWidthPx > 0 && width > maxFormulaWidthPx) {
                    height = (int) ((long) height * maxFormulaWidthPx / width);
                    width = maxFormulaWidthPx;
                }
                drawable.setBounds(0, 0, width, height);
                int start = builder.length();
                builder.append(matcher.group());
                builder.setSpan(new VerticalAlignImageSpan(drawable), start, builder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Throwable e) {
                builder.append(matcher.group());
            }
            last = matcher.end();
        }
        builder.append(text, last, text.length());
        return builder;
    }

    /**
     * Puts back LaTeX backslashes that a JSON decoder turned into control characters:
     * "\f" (\frac), "\b" (\beta), "\t" (\times), "\r" (\right) always, and "\n" when a LaTeX
     * command name follows it (\neq, \nu, \not...). Other line breaks are kept.
     */
    public static String repairJsonEatenLatexBackslashes(String text) {
        if (text == null) {
            return null;
        }
        String s = text.replace("\f", "\\f").replace("\b", "\\b");
        s = s.replaceAll("\t(?=[a-zA-Z])", "\\\\t");
        s = s.replaceAll("\r(?=[a-zA-Z])", "\\\\r");
        s = s.replaceAll("\n(?=(eq|e\\b|u\\b|ot(?:in)?|abla|i\\b|leq|geq|mid|parallel|subseteq|supseteq|cong|exists|sim|leftarrow|rightarrow|ewline)(?![a-zA-Z]))", "\\\\n");
        return s;
    }

    /**
     * Wraps LaTeX commands that stand outside any formula delimiters (for example
     * "面积为\frac{1}{2}ab") in \( \), so they render; delimited formulas are left as they are.
     */
    public static String wrapBareLatexFragments(String text) {
        if (text == null || text.indexOf('\\') < 0) {
            return text;
        }
        StringBuilder out = new StringBuilder(text.length() + 16);
        Matcher matcher = FORMULA.matcher(text);
        int last = 0;
        while (matcher.find()) {
            wrapBare(text.substring(last, matcher.start()), out);
            out.append(matcher.group());
            last = matcher.end();
        }
        wrapBare(text.substring(last), out);
        return out.toString();
    }

    private static void wrapBare(String part, StringBuilder out) {
        int i = 0;
        int n = part.length();
        while (i < n) {
            char c = part.charAt(i);
            if (c == '\\' && i + 1 < n && Character.isLetter(part.charAt(i + 1))) {
                int end = fragmentEnd(part, i);
                out.append("\\(").append(part, i, end).append("\\)");
                i = end;
            } else {
                out.append(c);
                i++;
            }
        }
    }

    /**
     * End of the formula that starts with a command at start: commands, brace groups, and
     * ASCII letters, digits and operators, up to a space or any other character.
     */
    private static int fragmentEnd(String s, int start) {
        int i = start;
        int n = s.length();
        while (i < n) {
            char c = s.charAt(i);
            if (c == '\\' && i + 1 < n && Character.isLetter(s.charAt(i + 1))) {
                i += 2;
                while (i < n && Character.isLetter(s.charAt(i))) i++;
            } else if (c == '{') {
                int depth = 0;
                while (i < n) {
                    char d = s.charAt(i);
                    if (d == '{') depth++;
                    else if (d == '}' && --depth == 0) {
                        i++;
                        break;
                    }
                    i++;
                }
            } else if ((c < 128 && Character.isLetterOrDigit(c)) || "+-*/=^_().,|<>[]'".indexOf(c) >= 0) {
                i++;
            } else {
                break;
            }
        }
        return i;
    }
}
