/*
 * Queues text chunks for a TypingTextView and releases them one at a time. dealData appends a
 * chunk, and each startTyping call hands the oldest unstarted chunk to the view and marks it
 * started. isFinishTyping reports whether every queued chunk has been started. isStart is a flag
 * the caller sets and reads; this class does not change it after construction.
 */
package com.galtetix.launcher.util;

import com.galtetix.launcher.widget.TypingTextView;

import java.util.ArrayList;
import java.util.List;

import ru.noties.jlatexmath.awt.Color;

public class TypingUtil {

    private TypingTextView typingTextView;
    private List<TypingBean> list = new ArrayList<>();
    private boolean isStart;
    private int aiType;

    public TypingUtil(TypingTextView typingTextView, int aiType) {
        this.typingTextView = typingTextView;
        isStart = false;
        this.aiType = aiType;
        list.clear();
    }

    public void dealData(String data) {
        TypingBean typingBean = new TypingBean();
        typingBean.setTyping(false);
        typingBean.setText(data);
        list.add(typingBean);
    }

    public void startTyping() {
        // Picks the first chunk not yet started; if all have started, nothing is sent to the view.
        if (list.size() == 0) return;
        String data = "";
        boolean isAllTyping = true;
        for (int i = 0; i < list.size(); i++) {
            TypingBean typingBean = list.get(i);
            if (!typingBean.isTyping()) {
                isAllTyping = false;
                data = list.get(i).getText();
                typingBean.setTyping(true);
                break;
            }
        }
        // The two-character sequence is removed before display.
        data = data.replace("\u3ab2\u3ab2", "");
        if (!isAllTyping) {
            typingTextView.startTyping(data, 40, aiType);
        }
    }

    /**
     * Same as startTyping() but passes a color on to the view.
     */
    public void startTyping(Color color) {
        if (list.size() == 0) return;
        String data = "";
        boolean isAllTyping = true;
        for (int i = 0; i < list.size(); i++) {
            TypingBean typingBean = list.get(i);
            if (!typingBean.isTyping()) {
                isAllTyping = false;
                data = list.get(i).getText();
                typingBean.setTyping(true);
                break;
            }
        }
        data = data.replace("\u3ab2\u3ab2", "");
        if (!isAllTyping) {
            typingTextView.startTyping(data, 40, aiType, color);
        }
    }

    /**
     * Also true for an empty queue. A chunk counts as finished once it is handed to the view, not
     * once it is fully shown.
     */
    public boolean isFinishTyping() {
        boolean isFinish = true;
        for (int i = 0; i < list.size(); i++) {
            TypingBean typingBean = list.get(i);
            if (!typingBean.isTyping()) {
                isFinish = false;
                break;
            }

        }
        return isFinish;
    }

    public boolean isStart() {
        return isStart;
    }

    public void setStart(boolean isStart) {
        this.isStart = isStart;
    }

    public int getListSize(){
        return list.size();
    }
}
