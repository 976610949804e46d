/*
 * Holds study content given as a URL, as raw HTML, or as both.
 */
package com.galtetix.launcher.ui.english.model;

public class GrammarPointStudyContent {

    private final String webUrl;
    private final String webHtml;

    public GrammarPointStudyContent(String webUrl, String webHtml) {
        this.webUrl = webUrl;
        this.webHtml = webHtml;
    }

    public String getWebUrl() { return webUrl; }

    public String getWebHtml() { return webHtml; }

    /**
     * Null, empty and whitespace-only values count as absent, so a URL of "  " makes this return
     * false.
     */
    public boolean hasUrl() {
        return webUrl != null && !webUrl.trim().isEmpty();
    }

    public boolean hasHtml() {
        return webHtml != null && !webHtml.trim().isEmpty();
    }
}
