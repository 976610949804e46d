/*
 * Holds a list of subjects, each with its textbook choices. DataBean gives the subject code, name
 * and region, and each VersionsBean describes one textbook. Every field has a getter and a setter,
 * and both lists are stored and returned by reference.
 */
package com.galtetix.launcher.bean;

import java.util.List;

public class NewTextBookBean {
    private int code;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The subject is a boxed Integer here but a String in VersionsBean. Comparing the two
         * needs a conversion, such as String.valueOf(getSubject()), and a null check first.
         */
        private Integer subject;
        private String subjectName;
        private String region;
        /**
         * The textbooks offered for this subject. The list is null when unset and may also be
         * empty, so both cases need handling before an item is picked.
         */
        private List<VersionsBean> versions;

        public Integer getSubject() {
            return subject;
        }

        public void setSubject(Integer subject) {
            this.subject = subject;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public List<VersionsBean> getVersions() {
            return versions;
        }

        public void setVersions(List<VersionsBean> versions) {
            this.versions = versions;
        }

        public static class VersionsBean {
            /**
             * Each textbook repeats the subject in three forms: the code as a String, an English
             * key in subjectEn and a display name. Nothing in this class keeps them in step.
             */
            private String subject;
            private String subjectEn;
            private String subjectName;
            private String bookId;
            private String name;
            private String cover;
            /**
             * Two separate edition ids are kept side by side. The getter and setter for the second
             * keep the underscore in their names: getEditionId_yxp and setEditionId_yxp.
             */
            private String editionId;
            private String editionId_yxp;
            private String editionName;
            /**
             * Grade, term, required, printing and type are all carried as display names, not
             * codes.
             */
            private String gradeName;
            private String termName;
            private String requiredName;
            private String printingName;
            private String typeName;
            /**
             * A primitive flag that defaults to false. Marking one textbook as selected does not
             * clear the flag on the others, so a caller who wants a single selection must reset
             * the other items itself.
             */
            private boolean select;

            public String getSubject() {
                return subject;
            }

            public void setSubject(String subject) {
                this.subject = subject;
            }

            public String getSubjectEn() {
                return subjectEn;
            }

            public void setSubjectEn(String subjectEn) {
                this.subjectEn = subjectEn;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            public String getBookId() {
                return bookId;
            }

            public void setBookId(String bookId) {
                this.bookId = bookId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getEditionId() {
                return editionId;
            }

            public void setEditionId(String editionId) {
                this.editionId = editionId;
            }

            public String getEditionId_yxp() {
                return editionId_yxp;
            }

            public void setEditionId_yxp(String editionId_yxp) {
                this.editionId_yxp = editionId_yxp;
            }

            public String getEditionName() {
                return editionName;
            }

            public void setEditionName(String editionName) {
                this.editionName = editionName;
            }

            public String getGradeName() {
                return gradeName;
            }

            public void setGradeName(String gradeName) {
                this.gradeName = gradeName;
            }

            public String getTermName() {
                return termName;
            }

            public void setTermName(String termName) {
                this.termName = termName;
            }

            public String getRequiredName() {
                return requiredName;
            }

            public void setRequiredName(String requiredName) {
                this.requiredName = requiredName;
            }

            public String getPrintingName() {
                return printingName;
            }

            public void setPrintingName(String printingName) {
                this.printingName = printingName;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
