package com.galtetix.launcher.service.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * Saved state of a special (专题) exam, one row per examId and learner (learnId).
 */
@Entity
public class ExamSpecialData {

    @Id(autoincrement = true)
    private Long id;//缓存ID
    private String examId;//考试的ID
    private String learnId;//学生的ID
    private int type;//考试类型
    private int status;//考试状态
    private int subject;//学科
    private int time;//训练用时
    private String data;//整个考试的JSON

    @Generated
    public ExamSpecialData(Long id, String examId, String learnId, int type, int status, int subject, int time,
            String data) {
        this.id = id;
        this.examId = examId;
        this.learnId = learnId;
        this.type = type;
        this.status = status;
        this.subject = subject;
        this.time = time;
        this.data = data;
    }

    @Generated
    public ExamSpecialData() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getExamId() {
        return this.examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public String getLearnId() {
        return this.learnId;
    }

    public void setLearnId(String learnId) {
        this.learnId = learnId;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSubject() {
        return this.subject;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public int getTime() {
        return this.time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getData() {
        return this.data;
    }

    public void setData(String data) {
        this.data = data;
    }

}
