package com.galtetix.launcher.aiutils;

import com.galtetix.launcher.entity.Subject;
import com.galtetix.launcher.util.Helper;

/**
 * One AI companion component: its id, the type within its subject, the subject (English name,
 * e.g. "chinese"), the display name and the opening prologue. A screen sets the subject and
 * textbook (bookId) it opens the component for; the grade is the learner's grade.
 */
public class AIType {
    private int id;
    private int type;
    private String subjectEn;
    private String name;
    private String prologue;
    private Subject subject;
    private String bookId;
    private int grade = Helper.grade;

    public AIType(int id, int type, String subjectEn, String name) {
        this.id = id;
        this.type = type;
        this.subjectEn = subjectEn;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSubjectEn() {
        return subjectEn;
    }

    public void setSubjectEn(String subjectEn) {
        this.subjectEn = subjectEn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrologue() {
        return prologue;
    }

    public void setPrologue(String prologue) {
        this.prologue = prologue;
    }

    public Subject getSubject() {
        return subject;
    }

    public void setSubject(Subject subject) {
        this.subject = subject;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getGrade() {
        return grade;
    }
}
