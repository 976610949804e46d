/*
 * Runs a usage-quota check for the vocabulary feature before an action, through ApiHelper.postUse
 * with the "ENGLISH_WORD" scope and a use type per action. The action runs in the onContinue
 * callback, and an optional blocked callback runs otherwise. Callers must therefore put the
 * guarded work in onAllowed rather than after the call.
 */
package com.galtetix.launcher.ui.vocab.util;

import android.content.Context;
import android.text.TextUtils;

import com.galtetix.launcher.util.ApiHelper;

public final class VocabQuotaHelper {

    private VocabQuotaHelper() {
    }

    /**
     * Record ids of zero or below are sent as an empty string.
     */
    public static void checkLevelTest(Context context, long recordId, Runnable onAllowed) {
        check(context, "LEVEL_TEST",
                recordId > 0L ? String.valueOf(recordId) : "",
                onAllowed, null);
    }

    public static void checkLearnUnit(Context context, String unitId, Runnable onAllowed) {
        // Null or empty unit ids become "", and any other id is trimmed.
        check(context, "LEARN_UNIT", TextUtils.isEmpty(unitId) ? "" : unitId.trim(), onAllowed, null);
    }

    public static void checkNewWord(Context context, String wordId, Runnable onAllowed) {
        checkNewWord(context, wordId, onAllowed, null);
    }

    /**
     * @param onBlocked 额度校验未通过时回调，可为 null
     */
    public static void checkNewWord(Context context, String wordId, Runnable onAllowed, Runnable onBlocked) {
        check(context, "NEW_WORD", TextUtils.isEmpty(wordId) ? "" : wordId.trim(), onAllowed, onBlocked);
    }

    private static void check(Context context, String useType, String useValue, Runnable onAllowed, Runnable onBlocked) {
        ApiHelper.postUse(
                context,
                "ENGLISH_WORD",
                useType,
                useValue,
                new ApiHelper.UseCallback() {
                    @Override
                    public void onContinue() {
                        // onAllowed is run with no null check, so every caller must pass one.
                        onAllowed.run();
                    }

                    @Override
                    public void onBlocked() {
                        if (onBlocked != null) {
                            onBlocked.run();
                        }
                    }
                }
        );
    }
}
