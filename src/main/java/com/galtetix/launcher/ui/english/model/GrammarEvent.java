/*
 * Carries one UI command for a grammar screen. Type picks the action, and each static factory
 * fills only the fields that type uses, leaving the rest null. Because the constructor is private,
 * these factories are the only way to create an event, which keeps the type and its fields
 * consistent. Consumers switch on getType and read only the matching getters.
 */
package com.galtetix.launcher.ui.english.model;

public class GrammarEvent {

    /**
     * SHOW_TOAST uses message; LOAD_POINT_STUDY_HTML uses contentKey and summary; START_PAPER_EXAM
     * uses examId and trainingDetailJson; the two loading-dialog types carry no data.
     */
    public enum Type {
        SHOW_LOADING_DIALOG,
        DISMISS_LOADING_DIALOG,
        SHOW_TOAST,
        LOAD_POINT_STUDY_HTML,
        START_PAPER_EXAM
    }

    private final Type type;
    private final String message;
    private final String contentKey;
    private final String summary;
    private final String examId;
    /**
     * The JSON is held as a plain string and is never parsed here.
     */
    private final String trainingDetailJson;

    private GrammarEvent(Type type, String message, String contentKey, String summary,
                         String examId, String trainingDetailJson) {
        this.type = type;
        this.message = message;
        this.contentKey = contentKey;
        this.summary = summary;
        this.examId = examId;
        this.trainingDetailJson = trainingDetailJson;
    }

    public static GrammarEvent showLoadingDialog() {
        return new GrammarEvent(Type.SHOW_LOADING_DIALOG, null, null, null, null, null);
    }

    public static GrammarEvent dismissLoadingDialog() {
        return new GrammarEvent(Type.DISMISS_LOADING_DIALOG, null, null, null, null, null);
    }

    public static GrammarEvent showToast(String message) {
        return new GrammarEvent(Type.SHOW_TOAST, message, null, null, null, null);
    }

    public static GrammarEvent loadPointStudyHtml(String contentKey, String summary) {
        return new GrammarEvent(Type.LOAD_POINT_STUDY_HTML, null, contentKey, summary, null, null);
    }

    /**
     * Both arguments are stored unchecked, so null values reach the consumer as null.
     */
    public static GrammarEvent startPaperExam(String examId, String trainingDetailJson) {
        return new GrammarEvent(Type.START_PAPER_EXAM, null, null, null, examId, trainingDetailJson);
    }

    public Type getType() { return type; }

    public String getMessage() { return message; }

    public String getContentKey() { return contentKey; }

    public String getSummary() { return summary; }

    public String getExamId() { return examId; }

    public String getTrainingDetailJson() { return trainingDetailJson; }
}
