/*
 * Maps a level-test accuracy score, or a level title string, to a rank title string resource, a
 * rank icon drawable or a PAG animation asset path, and binds the icon into an ImageView. The
 * score-based methods share the cut points 40, 60, 80 and 96. Each is tested with a strict
 * less-than, from the lowest band up. A 0 result means no match, and the bind methods show the
 * placeholder drawable for it. isUntestedLevel tells callers whether a title counts as no test
 * taken.
 */
package com.galtetix.launcher.ui.vocab.util;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.galtetix.launcher.R;

/**
 * 水平测试「段位 → 称号 + 图标」映射；无图标时使用占位图。
 */
public final class VocabLevelRankHelper {

    private VocabLevelRankHelper() {
    }

    /**
     * Asset paths for the rank animations returned by resolveRankPagPath.
     */
    private static final String PAG_RANK_1 = "assets://vocab/pag/level_test_rank_1.pag";
    private static final String PAG_RANK_2 = "assets://vocab/pag/level_test_rank_2.pag";
    private static final String PAG_RANK_3 = "assets://vocab/pag/level_test_rank_3.pag";
    private static final String PAG_RANK_4 = "assets://vocab/pag/level_test_rank_4.pag";
    private static final String PAG_RANK_5 = "assets://vocab/pag/level_test_rank_5.pag";

    /**
     * Returns 0 for a null score, which is not a real resource id, so callers must check before
     * using it. Example: 59 fails s < 40 and passes s < 60, so it gives silver. Scores of 96 and
     * above, including any over 100, give king, and negative scores give bronze.
     */
    @StringRes
    public static int resolveRankTitleResByScore(@Nullable Integer accuracy) {
        if (accuracy == null) {
            return 0;
        }
        int s = accuracy;
        if (s < 40) {
            return R.string.vocab_level_test_rank_bronze;
        }
        if (s < 60) {
            return R.string.vocab_level_test_rank_silver;
        }
        if (s < 80) {
            return R.string.vocab_level_test_rank_gold;
        }
        if (s < 96) {
            return R.string.vocab_level_test_rank_diamond;
        }
        return R.string.vocab_level_test_rank_king;
    }

    /**
     * Uses the same bands as the title lookup, but the icon numbers run downward: below 40 gives
     * rank_5 and 96 or more gives rank_1. A null score gives 0.
     */
    @DrawableRes
    public static int resolveRankIconByScore(@Nullable Integer accuracy) {
        if (accuracy == null) {
            return 0;
        }
        int s = accuracy;
        if (s < 40) {
            return R.drawable.ic_vocab_level_test_rank_5;
        }
        if (s < 60) {
            return R.drawable.ic_vocab_level_test_rank_4;
        }
        if (s < 80) {
            return R.drawable.ic_vocab_level_test_rank_3;
        }
        if (s < 96) {
            return R.drawable.ic_vocab_level_test_rank_2;
        }
        return R.drawable.ic_vocab_level_test_rank_1;
    }

    /**
     * 根据水平测试称号映射图标；称号为空或未匹配时返回 0。
     */
    @DrawableRes
    public static int resolveRankIcon(@Nullable String levelTitle) {
        if (TextUtils.isEmpty(levelTitle)) {
            return 0;
        }
        // Matching uses contains, so a title with extra text around the name still matches, and
        // the first listed name found wins.
        if (levelTitle.contains("单词王者")) {
            return R.drawable.ic_vocab_level_test_rank_1;
        }
        if (levelTitle.contains("词汇星耀")) {
            return R.drawable.ic_vocab_level_test_rank_2;
        }
        if (levelTitle.contains("词汇潜力股")) {
            return R.drawable.ic_vocab_level_test_rank_3;
        }
        if (levelTitle.contains("青铜勇士")) {
            return R.drawable.ic_vocab_level_test_rank_4;
        }
        if (levelTitle.contains("词汇探险家")) {
            return R.drawable.ic_vocab_level_test_rank_5;
        }
        return 0;
    }

    @Nullable
    public static String resolveRankPagPath(@Nullable Integer accuracy) {
        if (accuracy == null) {
            return null;
        }
        // Uses the same bands as the other score methods, with file numbers running upward: below
        // 40 gives PAG_RANK_1 and 96 or more gives PAG_RANK_5.
        int s = accuracy;
        if (s < 40) {
            return PAG_RANK_1;
        }
        if (s < 60) {
            return PAG_RANK_2;
        }
        if (s < 80) {
            return PAG_RANK_3;
        }
        if (s < 96) {
            return PAG_RANK_4;
        }
        return PAG_RANK_5;
    }

    /**
     * 是否「未测试」：等级空、"--" 或含「未测」。
     */
    public static boolean isUntestedLevel(@Nullable String levelTitle) {
        if (TextUtils.isEmpty(levelTitle)) {
            return true;
        }
        // Null or empty titles have already returned true, so trim is safe here. Trimming lets "
        // -- " count as untested.
        String trimmed = levelTitle.trim();
        return "--".equals(trimmed) || trimmed.contains("未测");
    }

    /**
     * 按分数绑定段位图标；无图标时显示占位图。
     */
    public static void bindRankImageByScore(@Nullable ImageView view, @Nullable Integer accuracy) {
        // A null view is ignored, so callers can pass a view that may be absent without checking
        // it.
        if (view == null) {
            return;
        }
        // A null accuracy resolves to 0 here, so an untested score shows the placeholder.
        int iconRes = resolveRankIconByScore(accuracy);
        if (iconRes == 0) {
            view.setImageResource(R.drawable.ic_vocab_level_test_rank_placeholder);
        } else {
            view.setImageResource(iconRes);
        }
    }

    /**
     * 按称号绑定段位图标；无图标时显示占位图。
     */
    public static void bindRankImage(@Nullable ImageView view, @Nullable String levelTitle) {
        if (view == null) {
            return;
        }
        // Empty or unrecognised titles resolve to 0 and likewise show the placeholder.
        int iconRes = resolveRankIcon(levelTitle);
        if (iconRes == 0) {
            view.setImageResource(R.drawable.ic_vocab_level_test_rank_placeholder);
        } else {
            view.setImageResource(iconRes);
        }
    }
}
