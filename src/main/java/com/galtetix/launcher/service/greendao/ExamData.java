package com.galtetix.launcher.service.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class ExamData {

    @Id
    private String ID;//ID：UserID-Type-chapterID-时间戳,这样就可以保证唯一性了
    private String UserID;//用户的ID
    private int Subject;//学科
    private String TermName;//版本名称
    private int Status;//考试状态：0-未完成，1-完成
    private int Type;//试题类型：0-真题组卷，1-期中期末模拟卷
    private String chapterID;//试题节点
    private String Name;
    private String Score;
    private int UserAnswerCount;
    private String UserAnswers;
    private int time;//考试用时：单位：秒
    private String date;//创建时间
    private long dateLong;
    private boolean isUpload;
    private String UpLoadData;//上传的数据
    private String Data;

    @Generated(hash = 995932029)
    public ExamData(String ID, String UserID, int Subject, String TermName, int Status, int Type,
            String chapterID, String Name, String Score, int UserAnswerCount, String UserAnswers, int time,
            String date, long dateLong, boolean isUpload, String UpLoadData, String Data) {
        this.ID = ID;
        this.UserID = UserID;
        this.Subject = Subject;
        this.TermName = TermName;
        this.Status = Status;
        this.Type = Type;
        this.chapterID = chapterID;
        this.Name = Name;
        this.Score = Score;
        this.UserAnswerCount = UserAnswerCount;
        this.UserAnswers = UserAnswers;
        this.time = time;
        this.date = date;
        this.dateLong = dateLong;
        this.isUpload = isUpload;
        this.UpLoadData = UpLoadData;
        this.Data = Data;
    }

    @Generated(hash = 1819082647)
    public ExamData() {
    }

    public String getID() {
        return this.ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getUserID() {
        return this.UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public int getSubject() {
        return this.Subject;
    }

    public void setSubject(int Subject) {
        this.Subject = Subject;
    }

    public String getTermName() {
        return this.TermName;
    }

    public void setTermName(String TermName) {
        this.TermName = TermName;
    }

    public int getStatus() {
        return this.Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getType() {
        return this.Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public String getChapterID() {
        return this.chapterID;
    }

    public void setChapterID(String chapterID) {
        this.chapterID = chapterID;
    }

    public String getName() {
        return this.Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getScore() {
        return this.Score;
    }

    public void setScore(String Score) {
        this.Score = Score;
    }

    public int getUserAnswerCount() {
        return this.UserAnswerCount;
    }

    public void setUserAnswerCount(int UserAnswerCount) {
        this.UserAnswerCount = UserAnswerCount;
    }

    public String getUserAnswers() {
        return this.UserAnswers;
    }

    public void setUserAnswers(String UserAnswers) {
        this.UserAnswers = UserAnswers;
    }

    public int getTime() {
        return this.time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getDateLong() {
        return this.dateLong;
    }

    public void setDateLong(long dateLong) {
        this.dateLong = dateLong;
    }

    public boolean getIsUpload() {
        return this.isUpload;
    }

    public void setIsUpload(boolean isUpload) {
        this.isUpload = isUpload;
    }

    public String getUpLoadData() {
        return this.UpLoadData;
    }

    public void setUpLoadData(String UpLoadData) {
        this.UpLoadData = UpLoadData;
    }

    public String getData() {
        return this.Data;
    }

    public void setData(String Data) {
        this.Data = Data;
    }

}
