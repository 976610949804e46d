package com.galtetix.launcher.service.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * Exam record keyed by examId and learner (learnId).
 */
@Entity
public class ExamNewData {

    @Id(autoincrement = true)
    private Long id;//缓存ID
    private String examId;//考试的ID
    private String learnId;//学生的ID

    @Generated
    public ExamNewData(Long id, String examId, String learnId) {
        this.id = id;
        this.examId = examId;
        this.learnId = learnId;
    }

    @Generated
    public ExamNewData() {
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

}
