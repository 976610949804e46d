/*
 * Runs a callback only once the camera permission is held, using PermissionUtils. If the
 * permission is already granted, the callback runs at once. Otherwise a request is made and the
 * callback runs from its grant result, while a denial only shows a toast, plus the app settings
 * page when it is permanent.
 */
package com.galtetix.launcher.util;

import android.Manifest;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

/**
 * 统一申请摄像头权限
 */
public final class CameraPermissionHelper {

    /**
     * Private constructor, so the class is used only through its static method.
     */
    private CameraPermissionHelper() {
    }

    /**
     * 申请摄像头权限，授予后执行回调
     *
     * @param onGranted 权限已授予时执行
     */
    public static void requestCameraThen(Runnable onGranted) {
        // A null callback returns before any check or request is made.
        if (onGranted == null) {
            return;
        }
        if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
            // Runs synchronously on the calling thread without prompting.
            onGranted.run();
            return;
        }
        PermissionUtils.permission(Manifest.permission.CAMERA)
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        onGranted.run();
                    }

                    @Override
                    public void onDenied(List<String> permanentlyDenied, List<String> denied) {
                        // A permanent denial means no prompt will appear again, so the user is
                        // sent to the app's settings page instead.
                        if (permanentlyDenied != null && !permanentlyDenied.isEmpty()) {
                            ToastUtils.showShort("请在设置中开启摄像头权限后重试");
                            PermissionUtils.launchAppDetailsSettings();
                        } else {
                            ToastUtils.showShort("需要摄像头权限才能使用拍照功能");
                        }
                    }
                })
                .request();
    }
}
