/*
 * Holds one question: its ids, subject and category, the content, the options, the answer list and
 * its display text, the discussion, the analysis, the method and the knowledge points it belongs
 * to. Each field has a get/set pair, and the points are kept as PointDTO items of id and name. All
 * fields are reference types, so any of them can be null.
 */
package com.galtetix.launcher.bean;

import java.util.List;

public class QuesBean {
    /**
     * Two separate id fields, id and quesId; they are set and read independently and nothing here
     * ties one to the other.
     */
    private String id;
    private String quesId;
    /**
     * subject and cate are boxed and may be null, so unboxing needs a check.
     */
    private Integer subject;
    private Integer cate;
    private String content;
    /**
     * options is a list of strings; it is null when absent, and its order is whatever the list
     * holds.
     */
    private List<String> options;
    private String discuss;
    private String analyse;
    private String method;
    /**
     * answers is a list, while displayAnswer is one string shown on its own; the two are stored
     * independently and nothing here keeps them in step.
     */
    private List<String> answers;
    private String displayAnswer;
    /**
     * Knowledge points for this question; null when the reply has none.
     */
    private List<PointDTO> pointVos;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuesId() {
        return quesId;
    }

    public void setQuesId(String quesId) {
        this.quesId = quesId;
    }

    public Integer getSubject() {
        return subject;
    }

    public void setSubject(Integer subject) {
        this.subject = subject;
    }

    public Integer getCate() {
        return cate;
    }

    public void setCate(Integer cate) {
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

    public String getDiscuss() {
        return discuss;
    }

    public void setDiscuss(String discuss) {
        this.discuss = discuss;
    }

    public String getAnalyse() {
        return analyse;
    }

    public void setAnalyse(String analyse) {
        this.analyse = analyse;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public List<String> getAnswers() {
        return answers;
    }

    public void setAnswers(List<String> answers) {
        this.answers = answers;
    }

    public String getDisplayAnswer() {
        return displayAnswer;
    }

    public void setDisplayAnswer(String displayAnswer) {
        this.displayAnswer = displayAnswer;
    }

    public List<PointDTO> getPointVos() {
        return pointVos;
    }

    public void setPointVos(List<PointDTO> pointVos) {
        this.pointVos = pointVos;
    }

    /**
     * Minimal point reference with the point's id and name only.
     */
    public static class PointDTO {
        private String pointId;
        private String name;

        public String getPointId() {
            return pointId;
        }

        public void setPointId(String pointId) {
            this.pointId = pointId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
