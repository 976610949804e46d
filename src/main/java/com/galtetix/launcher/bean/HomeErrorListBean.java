/*
 * Holds one list entry: a Subject object, a name and two count-like values kept as strings. Each
 * value is set and read through plain accessors, with no checks.
 */
package com.galtetix.launcher.bean;

import com.galtetix.launcher.entity.Subject;

public class HomeErrorListBean {
    private Subject subject;
    /**
     * Both counts are strings, so any numeric use needs parsing by the caller; each stays null
     * until its setter is called.
     */
    private String cleanedNum;
    private String redressNum;
    private String name;


    public Subject getSubject() {
        return subject;
    }

    public void setSubject(Subject subject) {
        this.subject = subject;
    }

    public String getCleanedNum() {
        return cleanedNum;
    }

    public void setCleanedNum(String cleanedNum) {
        this.cleanedNum = cleanedNum;
    }

    public String getRedressNum() {
        return redressNum;
    }

    public void setRedressNum(String redressNum) {
        this.redressNum = redressNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
