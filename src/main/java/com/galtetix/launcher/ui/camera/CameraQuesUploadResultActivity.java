/*
 * Shows the outcome of a question-photo upload and lets the user act on the same image again.
 * onCreate reads ocrPath and mSubject from pdata, then init wires four controls: retake with the
 * camera, crop the same image again, go back, and open EBookActivity. Cropping goes out through
 * CommonCropImageActivity.startForResult and comes back in onActivityResult. On a successful crop
 * the original and cropped paths go on to CameraQuesDetailActivity and this screen closes.
 */
package com.galtetix.launcher.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galtetix.launcher.BaseActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.ui.camera.cropimg.CropImage;
import com.galtetix.launcher.ui.camera.cropimg.CropImageView;
import com.galtetix.launcher.ui.ebook.EBookActivity;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.PathUtil;
import com.galtetix.launcher.util.StringHelper;

import java.io.File;

public class CameraQuesUploadResultActivity extends BaseActivity {
    private TextView tv_continue_choice;
    private TextView tv_continue_take;
    private LinearLayout llBack;
    private TextView tv_check;
    /**
     * Starts as an empty string so it keeps a value when the bundle has no such key. It is the
     * source image when cropping again, and it is passed on unchanged to the detail screen.
     */
    private String ocrPath = "";
    private String mSubject;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ques_upload_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // The keys are checked first because Bundle.getString returns null for a missing key, and
        // that would replace the defaults.
        if (pdata.containsKey("ocrPath")) {
            ocrPath = pdata.getString("ocrPath");
        }
        if (pdata.containsKey("mSubject")) {
            mSubject = pdata.getString("mSubject");
        }
        Log.e("zjq", "ocrPath: " + ocrPath);
        init();
    }


    private void init() {
        tv_continue_choice = findViewById(R.id.tv_continue_choice);
        tv_continue_take = findViewById(R.id.tv_continue_take);
        llBack = findViewById(R.id.llBack);
        tv_check = findViewById(R.id.tv_check);

        tv_continue_take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The lambda passed as the second argument calls finish() on this screen. When it
                // runs is decided by switchToCameraActivity.
                switchToCameraActivity(null, () -> finish());
            }
        });

        tv_continue_choice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The output is named <camera storage dir>/<current millis>, with no extension, so
                // each tap gets its own file name. The crop result comes back through
                // onActivityResult under CommonCropImageActivity.REQUEST_CODE.
                String path = PathUtil.getCameraStoragePath(CameraQuesUploadResultActivity.this)
                        + File.separator + System.currentTimeMillis();
                // 直接进入裁剪界面
                CommonCropImageActivity.startForResult(CameraQuesUploadResultActivity.this, ocrPath, path);
            }
        });

        llBack.setOnClickListener(view -> finish());

        tv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh bundle replaces pdata, so neither ocrPath nor mSubject is passed to the
                // e-book screen.
                pdata = new Bundle();
                SwitchView(EBookActivity.class, pdata);
            }
        });
    }

    private void swicthToActivity(String path, String newPath) {
        try {
            Log.e("wzy", path + "");
            CropImage.activity(Uri.fromFile(new File(path)), path, newPath, false)
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .start(CameraQuesUploadResultActivity.this);

            finish();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("zjq", e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the crop request is handled here. Any other request code is ignored.
        switch (requestCode) {
            case CommonCropImageActivity.REQUEST_CODE: {
                LogUtil.e("wzy---camera_request" + resultCode);
                // A crop that is backed out of or fails returns RESULT_CANCELED, often with no
                // intent, so nothing happens and this screen stays open.
                if (data != null) {
                    if (resultCode == Activity.RESULT_OK) {
                        String path = data.getStringExtra(CommonCropImageActivity.EXTRA_RESULT_PATH);
                        if (!StringHelper.IsNullString(path)) {
                            try {
                                // The detail screen gets the original image under "ocrPath" and
                                // the cropped file under "path". finish() after the switch keeps
                                // this screen off the back stack.
                                pdata = new Bundle();
                                pdata.putString("ocrPath", ocrPath);
                                pdata.putString("path", path);
                                SwitchView(CameraQuesDetailActivity.class, pdata);
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
            }
        }
    }

}
