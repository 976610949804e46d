/*
 * Holds a sign-in reply: a numeric code and message at the top level, plus a nested DataBean with
 * a boolean flag and, one level deeper, a ranking. Nothing is computed; every value arrives
 * through setters, so reading the ranking needs a null check on data and on the inner bean, both
 * of which start as null.
 */
package com.galtetix.launcher.bean;

public class EverydaySignInBoolBean {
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

    /**
     * The flag is a primitive, so an unset value reads false and cannot be told apart from a real
     * false.
     */
    public static class DataBean {
        private boolean everydaySignInBool;
        private LearnUserIntegralVoBuilderBean learnUserIntegralVoBuilder;

        public boolean isEverydaySignInBool() {
            return everydaySignInBool;
        }

        public void setEverydaySignInBool(boolean everydaySignInBool) {
            this.everydaySignInBool = everydaySignInBool;
        }

        public LearnUserIntegralVoBuilderBean getLearnUserIntegralVoBuilder() {
            return learnUserIntegralVoBuilder;
        }

        public void setLearnUserIntegralVoBuilder(LearnUserIntegralVoBuilderBean learnUserIntegralVoBuilder) {
            this.learnUserIntegralVoBuilder = learnUserIntegralVoBuilder;
        }

        /**
         * Only the ranking is kept from this nested object. Being an int, it reads 0 until
         * setRanking is called.
         */
        public static class LearnUserIntegralVoBuilderBean {
            private int ranking;

            public int getRanking() {
                return ranking;
            }

            public void setRanking(int ranking) {
                this.ranking = ranking;
            }
        }
    }
}
