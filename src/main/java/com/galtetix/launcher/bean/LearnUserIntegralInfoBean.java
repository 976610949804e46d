/*
 * Holds a learner's points summary and the list of point changes behind it. DataBean gives the
 * surplus, total and exchanged points, and each IntegralInfosBean records one change with its
 * time, amount, remaining balance and type. Every field has a getter and a setter.
 */
package com.galtetix.launcher.bean;

import java.util.List;

public class LearnUserIntegralInfoBean {
    /**
     * The code is a boxed Integer here, so it reads null when unset. Comparing it with == against
     * an int unboxes it and throws NullPointerException on null.
     */
    private Integer code;
    private String msg;
    private DataBean data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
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
         * All point amounts are held as Strings. Arithmetic needs a parse first, which throws
         * NumberFormatException for null or for text that is not a number, for example
         * Integer.parseInt("12.5").
         */
        private String surplusIntegral;
        private String totalIntegral;
        private String exchangeIntegral;
        /**
         * One entry per point change. The list is stored and returned as the same reference, and
         * it is null when unset.
         */
        private List<IntegralInfosBean> integralInfos;

        public String getSurplusIntegral() {
            return surplusIntegral;
        }

        public void setSurplusIntegral(String surplusIntegral) {
            this.surplusIntegral = surplusIntegral;
        }

        public String getTotalIntegral() {
            return totalIntegral;
        }

        public void setTotalIntegral(String totalIntegral) {
            this.totalIntegral = totalIntegral;
        }

        public String getExchangeIntegral() {
            return exchangeIntegral;
        }

        public void setExchangeIntegral(String exchangeIntegral) {
            this.exchangeIntegral = exchangeIntegral;
        }

        public List<IntegralInfosBean> getIntegralInfos() {
            return integralInfos;
        }

        public void setIntegralInfos(List<IntegralInfosBean> integralInfos) {
            this.integralInfos = integralInfos;
        }

        public static class IntegralInfosBean {
            private String createTime;
            private String integral;
            /**
             * The balance after this change, also kept as a String and so subject to the same
             * parsing rules as integral.
             */
            private String surplusIntegral;
            /**
             * A primitive int that reads 0 when unset, so an unset type cannot be told apart from
             * a type whose value is 0.
             */
            private int type;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getIntegral() {
                return integral;
            }

            public void setIntegral(String integral) {
                this.integral = integral;
            }

            public String getSurplusIntegral() {
                return surplusIntegral;
            }

            public void setSurplusIntegral(String surplusIntegral) {
                this.surplusIntegral = surplusIntegral;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
