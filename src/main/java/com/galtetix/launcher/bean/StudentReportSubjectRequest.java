package com.galtetix.launcher.bean;

/**
 * Subject entries of the report page.
 */
public class StudentReportSubjectRequest {

    /**
     * One subject: its numeric id, its Chinese name and its English name (desc).
     */
    public static class SubjectList {

        private int id;
        private String subject;
        private String desc;

        public void setId(int id) {
            this.id = id;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
