/*
 * Keeps one process-wide, eagerly created instance holding a data string, an image index and a
 * starting step index. Any caller can set them with setPayload and read them back through
 * getInstance; nothing synchronizes access, and the values stay until overwritten.
 */
package com.galtetix.launcher.ui.work.util;

public class DataStringOfWorkAnalysis {
    private static final DataStringOfWorkAnalysis HOLDER = new DataStringOfWorkAnalysis();
    private String data;
    private int imageIndex;
    private int initialOcrStepIndex;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getImageIndex() {
        return imageIndex;
    }

    public void setImageIndex(int imageIndex) {
        this.imageIndex = imageIndex;
    }

    public int getInitialOcrStepIndex() {
        return initialOcrStepIndex;
    }

    public void setInitialOcrStepIndex(int initialOcrStepIndex) {
        this.initialOcrStepIndex = initialOcrStepIndex;
    }

    /**
     * The two-argument form resets initialOcrStepIndex to 0 rather than keeping the earlier value.
     */
    public void setPayload(String data, int imageIndex) {
        setPayload(data, imageIndex, 0);
    }

    public void setPayload(String data, int imageIndex, int initialOcrStepIndex) {
        this.data = data;
        this.imageIndex = imageIndex;
        this.initialOcrStepIndex = initialOcrStepIndex;
    }

    public static DataStringOfWorkAnalysis getInstance() {
        return HOLDER;
    }
}
