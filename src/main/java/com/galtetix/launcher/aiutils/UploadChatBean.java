/*
 * Holds the values of one AI chat request as a plain mutable bean: a caller creates it, sets only
 * the fields that request uses, and the sender reads them back through the getters. No field has
 * an initial value, so anything left unset reads as null. Getters return exactly what the setters
 * stored, with no validation or conversion.
 */
package com.galtetix.launcher.aiutils;

import java.util.List;

/**
 * Form fields of one AI chat request (AIHelper.connectAI sends them as multipart parts with
 * these names).
 */
public class UploadChatBean {
    /**
     * The numeric fields (subject, type, grade, danStatus, cat) are Integer rather than int, so
     * they can stay null instead of defaulting to 0.
     */
    private Integer subject;
    private Integer type;
    private Integer grade;
    private String term;
    private String versions;
    private String bookId;
    private String chapterId;
    private String chapterName;
    private String chapterHint;
    private String sessionId;
    private String sessionIds;
    private String content;
    private String file;
    private String topicType;
    private String topic;
    private Integer danStatus;
    private String columnAsfollows;
    private String dictationType;
    /**
     * options is the only list field; setOptions stores the given list itself, so later changes to
     * that list show up in this bean.
     */
    private List<String> options;
    private String answer;
    private String method;
    private String question;
    private Integer cat;

    public Integer getSubject() {
        return subject;
    }

    public void setSubject(Integer subject) {
        this.subject = subject;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getGrade() {
        return grade;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getVersions() {
        return versions;
    }

    public void setVersions(String versions) {
        this.versions = versions;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getChapterHint() {
        return chapterHint;
    }

    public void setChapterHint(String chapterHint) {
        this.chapterHint = chapterHint;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionIds() {
        return sessionIds;
    }

    public void setSessionIds(String sessionIds) {
        this.sessionIds = sessionIds;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getTopicType() {
        return topicType;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public Integer getDanStatus() {
        return danStatus;
    }

    public void setDanStatus(Integer danStatus) {
        this.danStatus = danStatus;
    }

    public String getColumnAsfollows() {
        return columnAsfollows;
    }

    public void setColumnAsfollows(String columnAsfollows) {
        this.columnAsfollows = columnAsfollows;
    }

    public String getDictationType() {
        return dictationType;
    }

    public void setDictationType(String dictationType) {
        this.dictationType = dictationType;
    }

    public List<String> getOptions() {
        return options;
    }

    public void setOptions(List<String> options) {
        // Assigns the reference without copying it.
        this.options = options;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public Integer getCat() {
        return cat;
    }

    public void setCat(Integer cat) {
        this.cat = cat;
    }
}
