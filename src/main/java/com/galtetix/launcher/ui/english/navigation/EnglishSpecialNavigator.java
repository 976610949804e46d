/*
 * Static helpers that start the English module screens from a Context. openHome always opens the
 * phonics page in phonics mode, and openSpecialTraining opens the special-training screen on a
 * given tab. openModule first checks the module id with EnglishSpecialGuard, then maps it to one
 * of three activities and starts it.
 */
package com.galtetix.launcher.ui.english.navigation;

import android.content.Context;
import android.content.Intent;

import com.galtetix.launcher.ui.english.ui.GrammarActivity;
import com.galtetix.launcher.ui.english.ui.PhonicsActivity;
import com.galtetix.launcher.ui.english.ui.SpecialTrainingActivity;
import com.galtetix.launcher.ui.english.util.EnglishSpecialGuard;

public class EnglishSpecialNavigator {

    public static void openHome(Context context) {
        context.startActivity(PhonicsActivity.createIntent(context, "phonics"));
    }

    /**
     * initialTab is passed to createIntent unchecked.
     */
    public static void openSpecialTraining(Context context, int initialTab) {
        context.startActivity(SpecialTrainingActivity.createIntent(context, initialTab));
    }

    /**
     * 按模块 id 打开对应原生页；未识别 id 时回落到特训第 0 个 tab。
     *
     * @return id 无效时为 false，否则为 true
     */
    public static boolean openModule(Context context, String moduleId) {
        // Validation happens before any intent is built, so an invalid id returns false and
        // nothing is started.
        if (!EnglishSpecialGuard.isValidModuleId(moduleId)) {
            return false;
        }
        Intent intent;
        // The switch only sees ids that passed the guard.
        switch (moduleId) {
            // Phonics and phonetic open the same activity and differ only in the mode string.
            case "phonics":
                intent = PhonicsActivity.createIntent(context, "phonics");
                break;
            case "phonetic":
                intent = PhonicsActivity.createIntent(context, "phonetic");
                break;
            // Grammar is the only case built with a plain Intent, so no extras are attached.
            case "grammar":
                intent = new Intent(context, GrammarActivity.class);
                break;
            case "reading":
                intent = SpecialTrainingActivity.createIntent(context, SpecialTrainingActivity.TAB_READING);
                break;
            case "cloze":
                intent = SpecialTrainingActivity.createIntent(context, SpecialTrainingActivity.TAB_CLOZE);
                break;
            case "writing":
                intent = SpecialTrainingActivity.createIntent(context, SpecialTrainingActivity.TAB_WRITING);
                break;
            // Any id the guard accepts but this switch does not list opens the cloze tab.
            default:
                intent = SpecialTrainingActivity.createIntent(context, SpecialTrainingActivity.TAB_CLOZE);
                break;
        }
        context.startActivity(intent);
        return true;
    }
}
