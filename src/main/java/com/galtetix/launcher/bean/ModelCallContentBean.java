/*
 * Holds a content string and an int latex value, both returned exactly as set, with no conversion
 * or checks.
 */
package com.galtetix.launcher.bean;

public class ModelCallContentBean {
    private String content;
    private int latex;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getLatex() {
        return latex;
    }

    public void setLatex(int latex) {
        this.latex = latex;
    }
}
