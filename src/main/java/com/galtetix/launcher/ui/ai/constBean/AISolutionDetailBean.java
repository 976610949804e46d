/*
 * Serializable holder for one question passed between screens: subject and category codes, the
 * question text, an option list, answer and explanation texts, and an image path. Every field has
 * a plain getter and setter with no checks or defaults.
 */
package com.galtetix.launcher.ui.ai.constBean;

import java.io.Serializable;
import java.util.List;

/**
 * The question handed to the AI solution screen (AIMathSolutionResultActivity, extra "quesDetail").
 */
public class AISolutionDetailBean implements Serializable {
    /**
     * No serialVersionUID is declared, so the serial version is computed from these fields and
     * changes whenever one is added, removed or retyped.
     */
    private int subjectId;
    private int cate;
    private String content;
    /**
     * Held by reference, so the list given to setOptions is the same one getOptions returns;
     * serialization succeeds only if the list's runtime class and its elements are serializable.
     */
    private List<String> options;
    private String method;
    private String analyse;
    private String discuss;
    private String answers;
    private String imagePath;

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getCate() {
        return cate;
    }

    public void setCate(int cate) {
        this.cate = cate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getOptions() {
        return options;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getAnalyse() {
        return analyse;
    }

    public void setAnalyse(String analyse) {
        this.analyse = analyse;
    }

    public String getDiscuss() {
        return discuss;
    }

    public void setDiscuss(String discuss) {
        this.discuss = discuss;
    }

    public String getAnswers() {
        return answers;
    }

    public void setAnswers(String answers) {
        this.answers = answers;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
