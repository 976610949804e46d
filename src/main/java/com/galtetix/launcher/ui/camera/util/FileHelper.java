/*
 * Creates a folder and any missing parents; if mkdirs fails, the caller is not told.
 */
package com.galtetix.launcher.ui.camera.util;

import java.io.File;

public class FileHelper {

    /**
     * 创建目录(含上级目录), 已存在时不做处理
     */
    public static void MKFolder(String folderPath) {
        File folder = new File(folderPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }
}
