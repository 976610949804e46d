/*
 * Lists question kinds, each as a code and sub-code pair with a label; isShowWrite tells whether a
 * given pair gets a writing area.
 */
package com.galtetix.launcher.ui.train.util;

public enum ShowAnswerAreaUtil {
    CALCULATION_QUESTIONS(9, 0, "解答题"),
    APPLICATION_QUESTIONS(6, 10, "应用题"),
    DRAWING_QUESTIONS(19, 12, "画图题"),
    TRANSLATING_QUESTION(29, 27, "阅读翻译"),
    ERROR_CORRECTION(10, 37, "短文改错");

    private int code;
    private int sub;
    private String name;

    ShowAnswerAreaUtil(int code, int sub, String name) {
        this.code = code;
        this.sub = sub;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    /**
     * Enum constants are process-wide singletons, so these setters change the values isShowWrite
     * compares against everywhere.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public int getSub() {
        return sub;
    }

    public void setSub(int sub) {
        this.sub = sub;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static boolean isShowWrite(int code, int sub) {
        for (ShowAnswerAreaUtil value : ShowAnswerAreaUtil.values()) {
            // Code 9 matches on the first pass whatever sub is, so (9, 5) is true. Other codes
            // need an exact pair: (6, 10) is true and (6, 0) is false.
            if (code == 9 || (code == value.getCode() && sub == value.getSub())) {
                return true;
            }
        }

        return false;
    }
}
