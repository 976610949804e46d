/*
 * Holds the per-slot state of a spelling answer. bind splits the target into writable letter slots
 * and locked slots for whitespace and other non-letters. applyInput then spreads the edit text's
 * characters over the writable slots in order, and the check methods compare single slots or a
 * composed string against the target. All arrays share the target's length, and a char value of 0
 * marks an empty writable slot. Call bind before applyInput or the per-index getters, which index
 * the arrays without bounds checks.
 */
package com.galtetix.launcher.ui.vocab.util;

/**
 * 拼写输入态：仅持有与应答单词等长的字符数组，不负责 UI 与数据加载。
 * 比对时忽略空格。
 */
public final class VocabSpellingInputState {

    /**
     * Keeps the target with its spaces, so getExpectedChar and isSlotCorrect can index it by slot
     * position; after reset it is "" and every array is empty.
     */
    private String rawTarget = "";
    private char[] answerChars = new char[0];
    private boolean[] locked = new boolean[0];
    private boolean[] spaceGaps = new boolean[0];

    public void reset() {
        rawTarget = "";
        answerChars = new char[0];
        locked = new boolean[0];
        spaceGaps = new boolean[0];
    }

    /** 切题或答案变更时重建槽位 */
    public void bind(String answer) {
        if (answer == null || answer.isEmpty()) {
            reset();
            return;
        }
        rawTarget = answer;
        int n = answer.length();
        answerChars = new char[n];
        locked = new boolean[n];
        spaceGaps = new boolean[n];
        for (int i = 0; i < n; i++) {
            char ch = answer.charAt(i);
            // Example: for "a b-c", slots 0, 2 and 4 are writable, slot 1 is a locked space gap,
            // and slot 3 is locked and holds its own '-'.
            if (Character.isWhitespace(ch)) {
                locked[i] = true;
                spaceGaps[i] = true;
                answerChars[i] = ' ';
            } else if (!Character.isLetter(ch)) {
                locked[i] = true;
                spaceGaps[i] = false;
                answerChars[i] = ch;
            } else {
                locked[i] = false;
                spaceGaps[i] = false;
                answerChars[i] = 0;
            }
        }
    }

    public boolean isBound() {
        return answerChars.length > 0;
    }

    public int length() {
        return answerChars.length;
    }

    public boolean isSpaceGap(int index) {
        return index >= 0 && index < spaceGaps.length && spaceGaps[index];
    }

    public boolean isLocked(int index) {
        return index >= 0 && index < locked.length && locked[index];
    }

    public char getAnswerChar(int index) {
        return answerChars[index];
    }

    public char getExpectedChar(int index) {
        return rawTarget.charAt(index);
    }

    /**
     * 根据 EditText 当前全文写入各格。锁定槽位与空格槽保持不变。
     */
    public void applyInput(String editText) {
        if (answerChars.length == 0) {
            return;
        }
        if (editText == null) {
            editText = "";
        }
        // read advances only when a writable slot takes a character. With target "a b" and text
        // "xy", slot 0 gets 'x' and slot 2 gets 'y'. Surplus characters are ignored, and a short
        // text sets the remaining writable slots back to 0.
        int read = 0;
        for (int i = 0; i < answerChars.length; i++) {
            if (locked[i]) {
                continue;
            }
            if (read < editText.length()) {
                answerChars[i] = editText.charAt(read);
                read++;
            } else {
                answerChars[i] = 0;
            }
        }
    }

    public int countWritableSlots() {
        int n = 0;
        for (boolean b : locked) {
            if (!b) {
                n++;
            }
        }
        return n;
    }

    /** 比对前需所有可写格已有字符 */
    public boolean isComplete() {
        for (int i = 0; i < answerChars.length; i++) {
            if (!locked[i] && answerChars[i] == 0) {
                return false;
            }
        }
        // With no slots the loop finds nothing empty, so this guard keeps an unbound state from
        // counting as complete.
        return answerChars.length > 0;
    }

    /** 按槽位拼出当前答案，遇到首个空的可写格即截止 */
    public String composeAnswer() {
        StringBuilder sb = new StringBuilder(answerChars.length);
        for (int i = 0; i < answerChars.length; i++) {
            // Gaps are also locked, so this test must come before the locked branch.
            if (spaceGaps[i]) {
                sb.append(' ');
            } else if (locked[i]) {
                sb.append(answerChars[i]);
            } else {
                char c = answerChars[i];
                // The result is therefore the prefix up to the first gap in the typing; with "ab"
                // and only slot 0 filled it is "a".
                if (c == 0) {
                    return sb.toString();
                }
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** 答案比对：去空格后比较 */
    public boolean isAnswerCorrect(String submitted) {
        // Only the ' ' character is stripped on both sides, so "ice cream" and "icecream" compare
        // equal.
        return normalizeForCompare(submitted).equals(normalizeForCompare(rawTarget));
    }

    public boolean isSlotCorrect(int index) {
        if (index < 0 || index >= answerChars.length) {
            return false;
        }
        if (spaceGaps[index]) {
            return true;
        }
        char expected = rawTarget.charAt(index);
        char actual = answerChars[index];
        // Locked slots hold the target character from bind, so they pass unless the array was
        // changed elsewhere.
        if (locked[index]) {
            return actual == expected;
        }
        if (actual == 0) {
            return false;
        }
        return actual == expected;
    }

    public static String normalizeForCompare(String word) {
        if (word == null) {
            return "";
        }
        return word.replace(" ", "");
    }
}
