/*
 * Request object pairing an audit type with the word to check; both strings start null and are
 * only stored and returned.
 */
package com.galtetix.launcher.bean;

public class CheckWordsRequest {

    private String auditType;
    private String sensitiveWord;

    public String getAuditType() {
        return auditType;
    }

    public void setAuditType(String auditType) {
        this.auditType = auditType;
    }

    public String getSensitiveWord() {
        return sensitiveWord;
    }

    public void setSensitiveWord(String sensitiveWord) {
        this.sensitiveWord = sensitiveWord;
    }
}
