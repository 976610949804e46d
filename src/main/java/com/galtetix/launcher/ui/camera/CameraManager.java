/*
 * Process-wide enum singleton that finds the first back-facing camera, opens it lazily and hands
 * the same Camera object to each caller of open. The camera id is cached once found. release must
 * be armed first: a call made while the flag is unset only sets it, so the camera is closed on the
 * following call. setNeedToRelease arms or disarms the flag directly.
 */
package com.galtetix.launcher.ui.camera;

import android.hardware.Camera;

public enum CameraManager {
    instance;
    public static final boolean Need_Mirror = true;
    private int cameraId = -1;
    private Camera camera;
    private boolean isNeedToRelease;

    public static CameraManager getInstance() {
        return instance;
    }

    /**
     * Returns the index of the first back-facing camera, or -1 when there is none; -1 is not
     * cached, so the scan repeats on each call.
     */
    public int getCameraId() {
        if (cameraId < 0) {
            int cameraCount = Camera.getNumberOfCameras();
            if (cameraCount > 0) {
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                for (int i = 0; i < cameraCount; i++) {
                    Camera.getCameraInfo(i, cameraInfo);
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        cameraId = i;
                        break;
                    }
                }
            }
        }
        return cameraId;
    }

    /**
     * Returns null when no back-facing camera exists; later calls reuse the open instance until
     * release clears it.
     */
    public synchronized Camera open() {
        if (camera == null) {
            int cameraId = getCameraId();
            if (cameraId >= 0) {
                camera = Camera.open(cameraId);
            }
        }
        return camera;
    }

    public synchronized void release() {
        if (isNeedToRelease && camera != null) {
            // Clears the preview callback before releasing, so no further frames are delivered to
            // it.
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        } else {
            // Nothing is released here; only the flag is set, so the next call releases the
            // camera.
            isNeedToRelease = true;
        }
    }

    public void setNeedToRelease(boolean isNeedToRelease) {
        this.isNeedToRelease = isNeedToRelease;
    }

}
