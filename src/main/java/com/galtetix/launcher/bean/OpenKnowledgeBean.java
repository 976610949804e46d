/*
 * Mutable holder for a knowledge point: the sender fills type, subject and pointId through the
 * setters and the receiver reads them back, with no checks on any value.
 */
package com.galtetix.launcher.bean;

/**
 * EventBus payload asking the report screen to open a knowledge point.
 */
public class OpenKnowledgeBean {
    /**
     * type and subject are primitives, so an unset one reads as 0 rather than null.
     */
    private int type;
    private int subject;
    private String pointId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubject() {
        return subject;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public String getPointId() {
        return pointId;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }
}
