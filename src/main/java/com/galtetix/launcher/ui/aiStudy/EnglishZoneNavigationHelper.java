/*
 * Static entry points for the English zone: phonics, phonetic and grammar open through
 * EnglishSpecialNavigator.openModule with a string key, and cloze, reading and writing open the
 * special-training screen on a given tab. openSpecialTraining is the same as the cloze entry.
 */
package com.galtetix.launcher.ui.aiStudy;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galtetix.launcher.ui.english.navigation.EnglishSpecialNavigator;
import com.galtetix.launcher.ui.english.ui.SpecialTrainingActivity;

/**
 * 英语专区导航辅助类
 * 用于打开各个模块
 */
public final class EnglishZoneNavigationHelper {

    /**
     * The private constructor means the class is used only through its static methods.
     */
    private EnglishZoneNavigationHelper() {
    }

    public static void openPhonics(@NonNull Context context) {
        // The module key string picks the module inside EnglishSpecialNavigator.
        EnglishSpecialNavigator.openModule(context, "phonics");
    }

    public static void openPhonetic(@NonNull Context context) {
        EnglishSpecialNavigator.openModule(context, "phonetic");
    }

    public static void openGrammar(@NonNull Context context) {
        EnglishSpecialNavigator.openModule(context, "grammar");
    }

    public static void openClozeTraining(@NonNull Context context) {
        EnglishSpecialNavigator.openSpecialTraining(context, SpecialTrainingActivity.TAB_CLOZE);
    }

    public static void openReadingTraining(@NonNull Context context) {
        EnglishSpecialNavigator.openSpecialTraining(context, SpecialTrainingActivity.TAB_READING);
    }

    public static void openWritingTraining(@NonNull Context context) {
        EnglishSpecialNavigator.openSpecialTraining(context, SpecialTrainingActivity.TAB_WRITING);
    }

    /**
     * 打开专项训练（默认完形填空）
     */
    public static void openSpecialTraining(@NonNull Context context) {
        openClozeTraining(context);
    }
}
