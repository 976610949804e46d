/*
 * Groups a subject code with a list of VersionUtil entries and one selected currentVersion;
 * nothing checks that currentVersion is one of the list's elements.
 */
package com.galtetix.launcher.bean;

import com.galtetix.launcher.util.VersionUtil;

import java.util.List;

public class TextBookBean {
    /**
     * The capitalised field names differ from the lowercase property names the accessors expose.
     */
    private int Subject;
    private List<VersionUtil> Version;
    private VersionUtil currentVersion;

    public int getSubject() {
        return Subject;
    }

    public void setSubject(int subject) {
        Subject = subject;
    }

    public List<VersionUtil> getVersion() {
        return Version;
    }

    public void setVersion(List<VersionUtil> version) {
        Version = version;
    }

    public VersionUtil getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(VersionUtil currentVersion) {
        this.currentVersion = currentVersion;
    }

}
