/*
 * Decides whether an answer in a practice session is correct, choosing the rule by the session's
 * current step name. Read steps rely on a pronunciation result. Spelling steps compare normalized
 * text with the question's write target. All other steps compare the option index or option id.
 * isSpellStep and isChoiceStep classify step names by exact string match.
 */
package com.galtetix.launcher.ui.vocab.util;

import com.galtetix.launcher.ui.vocab.model.PracticeSession;
import com.galtetix.launcher.ui.vocab.model.PronunciationEvalResult;
import com.galtetix.launcher.ui.vocab.model.Question;

public final class VocabPracticeFlowBuilder {

    private VocabPracticeFlowBuilder() {
    }

    /**
     * Passes no pronunciation result, so a read step checked through this overload always counts
     * as wrong.
     */
    public static boolean isAnswerCorrect(PracticeSession session, String selectedOptionId, int selectedOptionIndex) {
        return isAnswerCorrect(session, selectedOptionId, selectedOptionIndex, null);
    }

    /**
     * 读环节：以发音评测结果为准。
     */
    public static boolean isAnswerCorrect(PracticeSession session,
                                          String selectedOptionId,
                                          int selectedOptionIndex,
                                          PronunciationEvalResult readResult) {
        // session itself must not be null, and a missing current question counts as wrong.
        if (session.currentQuestion == null) return false;
        if ("读".equals(session.currentStep)) {
            return readResult != null && readResult.isPassed();
        }
        // In spelling steps selectedOptionId carries the typed text rather than an option id.
        if (isSpellStep(session.currentStep)) {
            if (selectedOptionId == null) {
                return false;
            }
            return VocabSpellingInputState.normalizeForCompare(selectedOptionId)
                    .equals(VocabSpellingInputState.normalizeForCompare(session.currentQuestion.resolveWriteTarget()));
        }
        // A non-negative correctOptionIndex takes precedence, and the id comparison runs only when
        // that index is negative. Example: correct index 2 and selected index 2 pass whatever the
        // ids are.
        if (session.currentQuestion.correctOptionIndex >= 0) {
            return selectedOptionIndex >= 0 && selectedOptionIndex == session.currentQuestion.correctOptionIndex;
        }
        return selectedOptionId != null && selectedOptionId.equals(session.currentQuestion.correctOptionId);
    }

    public static boolean isSpellStep(String stepName) {
        return "写".equals(stepName)
                || "默写".equals(stepName)
                || "听写".equals(stepName);
    }

    public static boolean isChoiceStep(String stepName) {
        return "认".equals(stepName)
                || "用".equals(stepName)
                || "听选".equals(stepName);
    }
}
