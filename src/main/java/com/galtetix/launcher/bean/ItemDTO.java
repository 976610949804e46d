/*
 * Carries the wrong-question figures for one subject: the subject code, its name and the
 * cleanedNum and redressNum counts.
 */
package com.galtetix.launcher.bean;

/**
 * Wrong-question statistics of one subject.
 */
public class ItemDTO {
    private Integer subject;
    private String name;
    /**
     * Both counts are boxed Integer, so an unset count reads null rather than 0 and must be
     * checked before it is unboxed.
     */
    private Integer cleanedNum;
    private Integer redressNum;

    public Integer getSubject() {
        return subject;
    }

    public void setSubject(Integer subject) {
        this.subject = subject;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getCleanedNum() {
        return cleanedNum;
    }

    public void setCleanedNum(Integer cleanedNum) {
        this.cleanedNum = cleanedNum;
    }

    public Integer getRedressNum() {
        return redressNum;
    }

    public void setRedressNum(Integer redressNum) {
        this.redressNum = redressNum;
    }
}
