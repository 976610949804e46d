/*
 * Receives progress and completion callbacks from a character-by-character text animation.
 */
package com.galtetix.launcher.widget;

public interface TypingListener {
    void onTypingUpdate();
    void onTypingFinish();
}
