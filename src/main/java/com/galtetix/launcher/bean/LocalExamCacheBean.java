/*
 * Holds a flat record mapped by Gson: ids, subject, term, status, type, name, score, answers, time
 * and date values, an upload flag with its data, and a chapter id. All are stored as given through
 * plain accessors. Gson maps each field by its exact name unless it is annotated, so the
 * capitalized field names are the JSON keys, and renaming a field changes its key.
 */
package com.galtetix.launcher.bean;

import com.google.gson.annotations.SerializedName;

public class LocalExamCacheBean {
    private String ID;
    private String UserID;
    private int Subject;
    private String TermName;
    private int Status;
    private int Type;
    private String Name;
    private String Score;
    /**
     * An int defaulting to 0; it is not derived from UserAnswers.
     */
    private int UserAnswerCount;
    private String UserAnswers;// 用户答案
    /**
     * The field is lower-case but its JSON key stays "Time", in line with the capitalized keys of
     * the other fields.
     */
    @SerializedName("Time")
    private String time;
    /**
     * Date keeps a text form and DateLong a numeric one. Nothing here keeps the two in step, so
     * setting one leaves the other unchanged.
     */
    private String Date;
    private long DateLong;
    /**
     * Exposed as isUpload and setUpload, while Gson still uses the key IsUpload taken from the
     * field name.
     */
    private boolean IsUpload;
    private String UpLoadData;

    /**
     * Data and UpLoadData are separate strings; neither setter touches the other.
     */
    private String Data;
    private String chapterID;//章节id

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public int getSubject() {
        return Subject;
    }

    public void setSubject(int subject) {
        Subject = subject;
    }

    public String getTermName() {
        return TermName;
    }

    public void setTermName(String termName) {
        TermName = termName;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getScore() {
        return Score;
    }

    public void setScore(String score) {
        Score = score;
    }

    public int getUserAnswerCount() {
        return UserAnswerCount;
    }

    public void setUserAnswerCount(int userAnswerCount) {
        UserAnswerCount = userAnswerCount;
    }

    public String getUserAnswers() {
        return UserAnswers;
    }

    public void setUserAnswers(String userAnswers) {
        UserAnswers = userAnswers;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public long getDateLong() {
        return DateLong;
    }

    public void setDateLong(long dateLong) {
        DateLong = dateLong;
    }

    public boolean isUpload() {
        return IsUpload;
    }

    public void setUpload(boolean upload) {
        IsUpload = upload;
    }

    public String getUpLoadData() {
        return UpLoadData;
    }

    public void setUpLoadData(String upLoadData) {
        UpLoadData = upLoadData;
    }

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }

    public String getChapterID() {
        return chapterID;
    }

    public void setChapterID(String chapterID) {
        this.chapterID = chapterID;
    }
}
