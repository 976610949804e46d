package com.galtetix.launcher.util;

/**
 * One chunk of text queued for the typing animation, and whether it has been typed yet.
 */
public class TypingBean {
    private String text;
    private boolean typing;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isTyping() {
        return typing;
    }

    public void setTyping(boolean typing) {
        this.typing = typing;
    }
}
