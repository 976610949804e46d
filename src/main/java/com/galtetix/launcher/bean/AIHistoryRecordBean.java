package com.galtetix.launcher.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the chat history list: itemType 0 is a group title, 1 a session record.
 */
public class AIHistoryRecordBean implements MultiItemEntity {
    private int itemType;
    private String content;
    private String sessionId;
    private boolean select;

    /** Records parsed from the server are session rows. */
    public AIHistoryRecordBean() {
        this.itemType = 1;
    }

    public AIHistoryRecordBean(int itemType, String content) {
        this.itemType = itemType;
        this.content = content;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
