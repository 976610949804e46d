/*
 * Holds one chat message for a multi-type list adapter: getItemType picks the row layout and
 * chatType picks how content is rendered. The two typing flags are separate from the content. The
 * constructor leaves both flags false, and only their setters change them.
 */
package com.galtetix.launcher.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One chat message. itemType 0 is the assistant (left), 1 the user (right); chatType 1 is text, 2 an image.
 */
public class AIChatBean implements MultiItemEntity {
    private int itemType;
    private int chatType;
    private String content;
    private boolean typing;
    private boolean typingFinished;

    /**
     * Sets only the three rendering fields; typing and typingFinished keep their default of false.
     */
    public AIChatBean(int itemType, int chatType, String content) {
        this.itemType = itemType;
        this.chatType = chatType;
        this.content = content;
    }

    /**
     * Required by MultiItemEntity; the adapter reads this value to pick the row layout, so it
     * should stay within the values named in the class comment.
     */
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isTyping() {
        return typing;
    }

    public void setTyping(boolean typing) {
        this.typing = typing;
    }

    public boolean isTypingFinished() {
        return typingFinished;
    }

    public void setTypingFinished(boolean typingFinished) {
        this.typingFinished = typingFinished;
    }
}
