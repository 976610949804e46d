package com.galtetix.launcher.util;

import android.text.InputFilter;
import android.text.Spanned;

import com.blankj.utilcode.util.ToastUtils;

/**
 * 输入字符达到限制上限时给用户 Toast 提示的输入过滤器。
 * <p>
 * 仅是 {@link InputFilter.LengthFilter} 的轻量包装：在 super 计算完被截断后的结果后，
 * 通过比较 "用户本次想插入的总长度" 和 "实际被允许的长度" 判断本次输入是否被截断，
 * 命中截断则调用 {@link ToastUtils} 显示 {@link #toastMessage}。
 * <p>
 * 典型用法（Java）：
 * <pre>{@code
 *   editText.setFilters(new InputFilter[]{
 *       new MaxLengthToastFilter(30, "输入已达上限")
 *   });
 * }</pre>
 * <p>
 * <b>Toast 文案（{@link #toastMessage}）由调用方提供</b>，本类不内置任何默认文案。
 * <p>
 * 行为要点：
 * <ul>
 *   <li>只在 <b>长度被真正截断</b> 时 Toast；输入未超上限 / 删除字符都不 Toast。</li>
 *   <li>{@link #filter} 返回 super 的结果，输入拦截行为与 LengthFilter 一致。</li>
 *   <li>本类不做去重——用户连续输入超限字符会反复弹 Toast。</li>
 * </ul>
 */
public class MaxLengthToastFilter extends InputFilter.LengthFilter {

    /** 截断时显示的 Toast 文案，由调用方在构造时提供。 */
    private final String toastMessage;

    /**
     * @param max          允许总字符数（同 {@link InputFilter.LengthFilter#LengthFilter(int)}）
     * @param toastMessage 截断时 Toast 显示的文案，由调用方自行维护
     */
    public MaxLengthToastFilter(int max, String toastMessage) {
        super(max);
        this.toastMessage = toastMessage;
    }

    @Override
    public CharSequence filter(
            CharSequence source,
            int start,
            int end,
            Spanned dest,
            int dstart,
            int dend
    ) {
        // super 已完成长度约束，被截断的字符会变成空串或更短的串。
        CharSequence result = super.filter(source, start, end, dest, dstart, dend);

        // A deletion has start == end, so attemptedLen is 0 and no Toast appears.
        int attemptedLen = end - start;
        // 「被截断」的判定：用户试图插入若干字（attemptedLen > 0），但 super 返回的
        // 实际入账字符数比想插入的少 → 被 LengthFilter 截断。
        if (attemptedLen > 0 && result != null && result.length() < attemptedLen) {
            ToastUtils.showShort(toastMessage);
        }
        return result;
    }
}
