/*
 * Copies a file or directory tree from the app's assets to storage on a background thread and
 * reports the outcome on the main thread. copyAssetsToSD starts the worker, and copyAssetsToDst
 * recurses through the asset tree, recording success or the latest error message in shared fields.
 * A main-looper Handler then turns that result into a call to the registered FileOperateCallback.
 */
package com.galtetix.launcher.util;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileCopyUtil {
    private Context context;
    private FileOperateCallback callback;
    private static final int SUCCESS = 1;
    private static final int FAILED = 0;
    private String errorStr;
    private volatile boolean isSuccess;
    private static FileCopyUtil instance;

    /**
     * Only the first call's Context is kept; later calls return the same instance and ignore their
     * argument.
     */
    public static FileCopyUtil getInstance(Context context) {
        if (instance == null) {
            instance = new FileCopyUtil(context);
        }
        return instance;
    }

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The callback is read when the message is handled, not when it is sent. A callback
            // set on the main thread right after copyAssetsToSD is therefore still in time. With
            // no callback, the result is dropped.
            if (callback != null) {
                if (msg.what == SUCCESS) {
                    callback.onSuccess();
                }
                if (msg.what == FAILED) {
                    // msg.obj is errorStr, and String.valueOf turns a null message into the text
                    // "null".
                    callback.onFailed(String.valueOf(msg.obj));
                }
            }
        }
    };

    private FileCopyUtil(Context context) {
        this.context = context;
    }

    public FileCopyUtil copyAssetsToSD(final String srcPath, final String sdPath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                copyAssetsToDst(context, srcPath, sdPath);
                // Reads the flag the recursive copy left behind; on failure the message travels to
                // the main thread as msg.obj.
                if (isSuccess) {
                    handler.obtainMessage(SUCCESS).sendToTarget();
                } else {
                    handler.obtainMessage(FAILED, errorStr).sendToTarget();
                }
            }
        }).start();
        return this;
    }

    public void setFileOperateCallback(FileOperateCallback callback) {
        this.callback = callback;
    }

    /**
     * 将assets中的文件或目录递归拷贝到目标路径
     *
     * @param context 上下文
     * @param srcPath assets中的路径
     * @param dstPath 目标路径
     */
    private void copyAssetsToDst(Context context, String srcPath, String dstPath) {
        try {
            String[] fileNames = context.getAssets().list(srcPath);
            Log.e("wzy", srcPath + "  " + dstPath + "  " + fileNames.length);
            // AssetManager.list returns the entries of a directory and an empty array for a file,
            // so an empty array is taken to mean a single file to copy.
            if (fileNames.length > 0) {
                //如果是目录
                File file = new File(Environment.getExternalStorageDirectory(), dstPath);
                if (!file.exists()) {
                    file.mkdirs();
                }

                for (String fileName : fileNames) {
                    // At the assets root srcPath is empty, so the child name is used alone and no
                    // leading separator is added.
                    if (!srcPath.equals("")) {
                        copyAssetsToDst(context, srcPath + File.separator + fileName, dstPath + File.separator + fileName);
                    } else {
                        copyAssetsToDst(context, fileName, dstPath + File.separator + fileName);
                    }
                    // Each recursive call overwrites isSuccess, so checking it after every child
                    // stops the walk at the first failure and leaves that failure's message in
                    // errorStr.
                    if (!isSuccess) {
                        return;
                    }
                }
            } else {
                //如果是文件
                File file = new File(dstPath).isAbsolute() ? new File(dstPath)
                        : new File(Environment.getExternalStorageDirectory(), dstPath);
                InputStream is = context.getAssets().open(srcPath);
                FileOutputStream fos = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int byteCount;
                while ((byteCount = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, byteCount);
                }
                fos.flush();
                is.close();
                fos.close();
            }
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
            errorStr = e.getMessage();
            isSuccess = false;
        }
    }

    public interface FileOperateCallback {
        void onSuccess();

        void onFailed(String error);
    }
}
