/*
 * Read-only on the Java side: the code, the data and both nested entry types expose getters only.
 * Values therefore get in only by writing the fields directly.
 */
package com.galtetix.launcher.bean;

import java.util.List;

/**
 * Response of the points ranking: the learner's own entry (learnUserIntegralVoBuilder) and the
 * ranked list (learnUserIntegralVoBuilderList).
 */
public class LearnUserIntegralListBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The learner's own row. It is the only row type that carries a ranking.
         */
        private LearnUserIntegralVoBuilderBean learnUserIntegralVoBuilder;
        /**
         * Rows in this list have no ranking field, so the rank shown for each one can come only
         * from its position in the list.
         */
        private List<LearnUserIntegralVoBuilderListBean> learnUserIntegralVoBuilderList;

        public LearnUserIntegralVoBuilderBean getLearnUserIntegralVoBuilder() {
            return learnUserIntegralVoBuilder;
        }

        public List<LearnUserIntegralVoBuilderListBean> getLearnUserIntegralVoBuilderList() {
            return learnUserIntegralVoBuilderList;
        }

        public static class LearnUserIntegralVoBuilderBean {

            private String avatar;
            private String userName;
            /**
             * gradeId, totalIntegral and ranking are primitive int and read 0 when absent. A
             * ranking of 0 therefore also covers the case where no rank was set.
             */
            private int gradeId;
            private int totalIntegral;
            private int ranking;

            public String getAvatar() {
                return avatar;
            }

            public String getUserName() {
                return userName;
            }

            public int getGradeId() {
                return gradeId;
            }

            public int getTotalIntegral() {
                return totalIntegral;
            }

            public int getRanking() {
                return ranking;
            }
        }

        public static class LearnUserIntegralVoBuilderListBean {

            private String avatar;
            private String userName;
            private int gradeId;
            /**
             * Points are an int here, whereas the points-info response keeps them as Strings, so
             * values moved between the two need a conversion.
             */
            private int totalIntegral;

            public String getAvatar() {
                return avatar;
            }

            public String getUserName() {
                return userName;
            }

            public int getGradeId() {
                return gradeId;
            }

            public int getTotalIntegral() {
                return totalIntegral;
            }
        }
    }
}
