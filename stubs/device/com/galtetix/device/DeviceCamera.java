package com.galtetix.device;

import android.hardware.Camera;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

/** The tablet's back camera: a picture is the file the user named with `photo` (empty before that). */
@Implements(Camera.class)
public class DeviceCamera extends ShadowCamera {
    static volatile byte[] picture = new byte[0];

    @RealObject private Camera camera;

    @Override
    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (shutter != null) {
            shutter.onShutter();
        }
        if (raw != null) {
            raw.onPictureTaken(null, camera);
        }
        if (jpeg != null) {
            jpeg.onPictureTaken(picture.clone(), camera);
        }
    }
}
