/*
 * Response model for practice and exam counts: an envelope of status code, message and a nested
 * DataBean holding the counts. DataBean keeps four primitive int counters that read 0 when unset,
 * plus three question fields whose getters substitute defaults, so callers get a usable number or
 * message even when the data omitted them. No counter is compared with another or decremented
 * here.
 */
package com.galtetix.launcher.bean;

import com.galtetix.launcher.util.StringHelper;

/**
 * 练习次数实体类
 */
public class TryoutNumberBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * 弹窗练习次数
         */
        private int toastNumber;
        /**
         * Vip考试次数
         */
        private int vipTryoutNumber;
        /**
         * 普通考试次数
         */
        private int tryoutNumber;
        /**
         * 已使用次数
         */
        private int useNumber;
        /**
         * Boxed so that an absent value stays null and the getters below can tell it apart from an
         * explicit 0.
         */
        private Integer questionNumber;
        private Integer questionUseNumber;
        private String questionMsg;

        public int getToastNumber() {
            return toastNumber;
        }

        public void setToastNumber(int toastNumber) {
            this.toastNumber = toastNumber;
        }

        public int getVipTryoutNumber() {
            return vipTryoutNumber;
        }

        public void setVipTryoutNumber(int vipTryoutNumber) {
            this.vipTryoutNumber = vipTryoutNumber;
        }

        public int getTryoutNumber() {
            return tryoutNumber;
        }

        public void setTryoutNumber(int tryoutNumber) {
            this.tryoutNumber = tryoutNumber;
        }

        public int getUseNumber() {
            return useNumber;
        }

        public void setUseNumber(int useNumber) {
            this.useNumber = useNumber;
        }

        public Integer getQuestionNumber() {
            // Falls back to 30 when the field is null: unset or set to null gives 30, while set to
            // 10 gives 10; it never returns null.
            return questionNumber==null ?30:questionNumber;
        }

        public void setQuestionNumber(Integer questionNumber) {
            this.questionNumber = questionNumber;
        }

        public Integer getQuestionUseNumber() {
            // Falls back to 0 when null, so unboxing the result never throws.
            return questionUseNumber==null?0:questionUseNumber;
        }

        public void setQuestionUseNumber(Integer questionUseNumber) {
            this.questionUseNumber = questionUseNumber;
        }

        public String getQuestionMsg() {
            // Returns the fixed message whenever StringHelper.IsNullString reports the stored text
            // as null-like; otherwise returns the stored text unchanged.
            return StringHelper.IsNullString(questionMsg)?"今日次数已用尽！":questionMsg;
        }

        public void setQuestionMsg(String questionMsg) {
            this.questionMsg = questionMsg;
        }
    }
}
