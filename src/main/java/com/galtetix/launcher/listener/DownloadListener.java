/*
 * Callbacks for a download: the saved file, integer progress, or the failure exception.
 */
package com.galtetix.launcher.listener;

import java.io.File;

public interface DownloadListener {
    /**
     * 下载成功
     */
    void onDownloadSuccess(File file);

    /**
     * @param progress 下载进度
     */
    void onDownloading(int progress);

    /**
     * 下载失败
     */
    void onDownloadFailed(Exception e);
}
