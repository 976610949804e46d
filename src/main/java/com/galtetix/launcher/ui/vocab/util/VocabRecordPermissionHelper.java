/*
 * Checks and requests the RECORD_AUDIO permission for pronunciation evaluation and interprets the
 * result. A caller requests with requestRecordAudio, then forwards onRequestPermissionsResult to
 * handlePermissionResult, which recognises only REQUEST_RECORD_AUDIO.
 */
package com.galtetix.launcher.ui.vocab.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.galtetix.launcher.R;

/**
 * 发音评测录音权限。
 */
public final class VocabRecordPermissionHelper {

    /**
     * This request code is matched in handlePermissionResult, so it must differ from any other
     * request code the activity uses.
     */
    public static final int REQUEST_RECORD_AUDIO = 7701;

    private VocabRecordPermissionHelper() {
    }

    public static boolean hasRecordAudioPermission(@NonNull Activity activity) {
        return ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestRecordAudio(@NonNull Activity activity) {
        ActivityCompat.requestPermissions(
                activity,
                new String[]{Manifest.permission.RECORD_AUDIO},
                REQUEST_RECORD_AUDIO);
    }

    /**
     * @return true 表示录音权限已授予
     */
    public static boolean handlePermissionResult(int requestCode, @NonNull int[] grantResults) {
        // Other request codes return false without a toast, so a false result alone does not mean
        // the permission was denied.
        if (requestCode != REQUEST_RECORD_AUDIO) {
            return false;
        }
        // Only the first result is read, because one permission is requested. An empty array, as
        // on a cancelled request, is treated as denied and shows the toast.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ToastUtils.showShort(R.string.vocab_practice_eval_permission_denied);
        return false;
    }
}
