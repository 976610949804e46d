package com.galtetix.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import java.io.IOException;
import java.io.OutputStream;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The tablet's own apps that answer the app's intents: the permission dialog (the user allows), the camera app (its
 * picture is the file given with `photo`, written where the intent asks), the gallery (the user picks the newest
 * picture on the tablet) and the package installer (it says what it was asked to install). Each answers as the real
 * one does when the user goes through it.
 */
final class DeviceApps {
    private static final ComponentName CAMERA = new ComponentName("com.android.camera", "com.android.camera.CaptureActivity");
    private static final ComponentName GALLERY = new ComponentName("com.android.gallery3d", "com.android.gallery3d.app.PickActivity");

    private DeviceApps() {
    }

    /** Makes the camera app and the gallery known to the package manager, and the media store present. */
    static void install() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(CAMERA);
        pm.addIntentFilterForActivity(CAMERA, filter(MediaStore.ACTION_IMAGE_CAPTURE, null));
        pm.addActivityIfNotPresent(GALLERY);
        pm.addIntentFilterForActivity(GALLERY, filter(Intent.ACTION_PICK, "image/*"));
        pm.addIntentFilterForActivity(GALLERY, filter(Intent.ACTION_GET_CONTENT, "image/*"));
        DeviceMedia.install();
    }

    private static IntentFilter filter(String action, String type) {
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (type != null) {
            try {
                filter.addDataType(type);
            } catch (IntentFilter.MalformedMimeTypeException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return filter;
    }

    /**
     * Answers an intent that one of the tablet's apps handles, giving the result to caller (null: none asked for);
     * false for any other intent.
     */
    static boolean answer(Intent intent, Activity caller, int requestCode) throws IOException {
        String action = intent.getAction();
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(action)) {
            String[] asked = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
            Device.out("allowed: " + String.join(", ", asked));
            Intent result = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[asked.length]);
            if (caller != null) {  // as Activity.requestPermissions asked: its result goes back under the permissions' name
                shadowOf(caller).internalCallDispatchActivityResult("@android:requestPermissions:", requestCode, Activity.RESULT_OK, result);
            }
            return true;
        }
        if ((Intent.ACTION_VIEW.equals(action) || Intent.ACTION_INSTALL_PACKAGE.equals(action))
                && "application/vnd.android.package-archive".equals(intent.getType())) {
            Device.out("package installer: asked to install " + intent.getData());
            return true;
        }
        Intent result = null;
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(action)) {
            Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (DeviceCamera.picture.length > 0 && output != null) {
                try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
                    out.write(DeviceCamera.picture);
                }
                Device.out("camera app: took a picture into " + output);
                result = new Intent();
            } else {
                Device.out("camera app: " + (output == null ? "no output given" : "no picture (give one with photo)"));
            }
        } else if (Intent.ACTION_PICK.equals(action) || Intent.ACTION_GET_CONTENT.equals(action)) {
            Uri picked = DeviceMedia.newest();
            Device.out("gallery: " + (picked == null ? "no pictures" : "picked " + picked));
            result = picked == null ? null : new Intent().setData(picked);
        } else {
            return false;
        }
        if (caller != null) {
            shadowOf(caller).internalCallDispatchActivityResult(null, requestCode,
                    result != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, result);
        }
        return true;
    }
}
