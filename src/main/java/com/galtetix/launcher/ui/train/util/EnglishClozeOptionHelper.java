/*
 * Stateless helpers for option questions: one finds the saved answer for a sub-question, one
 * decides whether a stored value picks a given option, and one turns that result into a
 * style-class suffix.
 */
package com.galtetix.launcher.ui.train.util;

import com.galtetix.launcher.bean.InputAnswerBean;
import com.galtetix.launcher.util.StringHelper;

import java.util.List;
import java.util.Map;

public final class EnglishClozeOptionHelper {

    private EnglishClozeOptionHelper() {
    }

    /**
     * The map entry for parentId wins, looked up only when parentId > 0; otherwise backfillList is
     * read by position, e.g. parentId 0 and index 2 give the third item; null when neither has
     * one.
     */
    public static InputAnswerBean resolveChildAnswer(Map<Integer, InputAnswerBean> answerList,
                                                     int parentId,
                                                     int index,
                                                     List<InputAnswerBean> backfillList) {
        InputAnswerBean bean = null;
        if (answerList != null && parentId > 0) {
            bean = answerList.get(parentId);
        }
        if (bean == null && backfillList != null && index >= 0 && index < backfillList.size()) {
            bean = backfillList.get(index);
        }
        return bean;
    }

    // Matches the selected value by answer text, by 0- or 1-based option number,
    // by contained option text, or by an option letter A-H.
    public static boolean isUserChoice(String selectedValue,
                                       String correctAnswer,
                                       String optionText,
                                       int optionIndex) {
        if (StringHelper.IsNullString(selectedValue) || StringHelper.IsNullString(correctAnswer)) {
            return false;
        }
        String value = selectedValue.trim();
        if (value.isEmpty()) {
            return false;
        }
        if (value.equalsIgnoreCase(correctAnswer)) {
            return true;
        }
        try {
            int num = Integer.parseInt(value);
            // Both numbering styles match: with optionIndex 1, "1" and "2" both return true,
            // without consulting correctAnswer.
            if (num == optionIndex || num == optionIndex + 1) {
                return true;
            }
        } catch (Exception ignored) {
        }
        if (!StringHelper.IsEmpty(optionText) && value.contains(optionText)) {
            return true;
        }
        // Any value starting with A-H, such as "b) dog", is read as a letter here, and that result
        // is final.
        char first = Character.toUpperCase(value.charAt(0));
        if (first >= 'A' && first <= 'H') {
            return correctAnswer.equalsIgnoreCase(String.valueOf(first));
        }
        return false;
    }

    /**
     * The leading space lets the result be appended straight to another class string; only
     * correctState 1 counts as correct.
     */
    public static String reportExtraClass(boolean hasUserChoice, int correctState) {
        if (!hasUserChoice) {
            return "";
        }
        return correctState == 1 ? " result-correct" : " result-wrong";
    }
}
