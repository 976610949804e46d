/*
 * Runs a full-screen camera screen that either captures a photo or takes one from the gallery, and
 * passes the image on to a crop screen. CameraPreview does the capture and reports back through
 * the OnCameraStatusListener callbacks. Captured JPEG bytes are written to a UUID-named file and
 * handed to CropImageNewActivity. Gallery picks go through CommonCropImageActivity or CropImage,
 * and onActivityResult routes their results onward, often finishing this activity. The
 * accelerometer listener is registered in onResume and removed in onPause; it requests focus once
 * the device goes still after moving. onPause also stops the preview and calls release on the
 * CameraManager instance, and onResume restarts the preview.
 */
package com.galtetix.launcher.ui.camera;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.galtetix.launcher.BaseActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.ui.camera.cropimg.CropImage;
import com.galtetix.launcher.ui.camera.cropimg.CropImageView;
import com.galtetix.launcher.ui.camera.util.FileHelper;
import com.galtetix.launcher.util.ApiHelper;
import com.galtetix.launcher.util.FileUtil;
import com.galtetix.launcher.util.Helper;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.PathUtil;
import com.galtetix.launcher.util.PhotoUtil;
import com.galtetix.launcher.util.StringHelper;
import com.galtetix.launcher.widget.MeSandboxFileEngine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.UUID;

public class CameraActivity extends BaseActivity implements SensorEventListener, CameraPreview.OnCameraStatusListener {
    /**
     * Request code checked in onActivityResult for a picked image whose path is read from
     * MediaStore.
     */
    private static final int OPEN_GALLERY_REQUEST_CODE = 1;
    /**
     * Time of the last sensor reading judged as movement; focus is requested only within 300 ms
     * after it.
     */
    private long mLastTime;
    /**
     * Time of the last processed sensor reading; readings less than 70 ms after it are dropped.
     */
    private long mPreviewsTime;
    private SensorManager mSensorManager;
    private Sensor mSensor;
    /**
     * Allows one focus request at a time. It is cleared when focus is requested and set again by
     * onAutoFocus and onResume.
     */
    private boolean mAutoFocus = true;
    private boolean mInitialized = false;
    private float mLastX = 0;
    private float mLastY = 0;
    private float mLastZ = 0;
    private ImageView mTakePhoto;
    private ImageView tv_light;
    private ImageView iv_back;
    private CameraFocusView cameraFocusBox;

    private static final int REQUEST_PERMISSION_CODE = 101;
    public static final int REQ_PHOTO_PICTRUES = 2;

    /**
     * Set by getOrination to 0 or 1 from the device tilt.
     */
    private int cameraRotation = ORIENTATION_UNKNOWN;
    private boolean lightIsOpen = false;

    public static final int ORIENTATION_UNKNOWN = 1;
    /**
     * Extras for the next activity; a fresh Bundle replaces it before each handoff.
     */
    private Bundle pdata;

    private CameraPreview mCameraPreview;
    private CameraGrid cameraGrid;
    /**
     * Path of the uncropped image: either the gallery item's real path or the captured file. It is
     * sent on as ocrPath once a CommonCropImageActivity crop returns.
     */
    private String orginPath = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_camera);
        // Missing extras become an empty Bundle, so pdata is never null.
        pdata = getIntent().getExtras();
        if (pdata == null) {
            pdata = new Bundle();
        }
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Creates the camera storage folder that gallery crop outputs are written into.
        FileUtil.creatFilePath(PathUtil.getCameraStoragePath(this));
        mTakePhoto = findViewById(R.id.camera_take);
        tv_light = findViewById(R.id.tv_light);
        iv_back = findViewById(R.id.iv_back);
        Drawable drawable = iv_back.getDrawable();
        // mutate gives this view its own drawable state, so the white tint does not spread to
        // other uses of the same resource.
        DrawableCompat.setTint(drawable.mutate(), getResources().getColor(R.color.white));
        iv_back.setImageDrawable(drawable);
        mTakePhoto.setOnClickListener(onClickListener);
        tv_light.setOnClickListener(onClickListener);
        findViewById(R.id.cl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_xiangce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getPicFromAlbm runs only from the popup's callback, after the storage or
                // media-image permission notes are shown.
                ApiHelper.showPermissionsNotesPopup(CameraActivity.this,
                        ApiHelper.getStorageOrMediaImagesPermission(),
                        "存储权限申请", getString(R.string.storage_permission), () -> {
                            getPicFromAlbm();
                        });
            }
        });
        cameraFocusBox = findViewById(R.id.camera_focus_view);
        mCameraPreview = findViewById(R.id.camera_preview);
        cameraGrid = findViewById(R.id.camera_grid);
        mCameraPreview.setOnCameraStatusListener(this);
        mCameraPreview.setCameraFocusView(cameraFocusBox);
        // checkPermission returns true when camera permission is missing; in that case the preview
        // starts from onRequestPermissionsResult once permission is granted.
        if (checkPermission()) {
            requestPermissions();//申请未获得的权限
        } else {
            mCameraPreview.startPreview();
        }
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.camera_take) {
                try {
                    // The captured bytes arrive later in onCameraStopped; a failure here is only
                    // logged.
                    mCameraPreview.takePicture();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("wzy", e + "  ");
                }
            } else if (id == R.id.tv_light) {
                // lightIsOpen mirrors the flash state, so each tap flips both the flash and its
                // icon.
                if (lightIsOpen) {
                    mCameraPreview.setFlash(false);
                    tv_light.setImageResource(R.drawable.icon_light_off);
                    lightIsOpen = false;

                } else {
                    mCameraPreview.setFlash(true);
                    tv_light.setImageResource(R.drawable.icon_light_on);
                    lightIsOpen = true;
                }
            }
        }
    };

    private void getPicFromAlbm() {
        OnResultCallbackListener<LocalMedia> callback = new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                // Only the first result is used; a null or empty list does nothing.
                if (result != null && result.size() > 0) {
                    LocalMedia media = result.get(0);
                    orginPath = media.getRealPath();
                    // The crop output is named by the current time in milliseconds, with no
                    // extension, inside the camera storage folder.
                    String fileName = System.currentTimeMillis() + "";
                    String outputPath = PathUtil.getCameraStoragePath(CameraActivity.this) + File.separator + fileName;
                    // The crop result comes back through onActivityResult under
                    // CommonCropImageActivity.REQUEST_CODE.
                    CommonCropImageActivity.startForResult(CameraActivity.this, CommonCropImageActivity.resolveMediaPath(media), outputPath);
                }
            }

            @Override
            public void onCancel() {

            }
        };
        // The system gallery is tried first. If no app can handle it, the library's own picker
        // opens instead, using MeSandboxFileEngine. Any other failure shows a toast.
        try {
            PictureSelector.create(this).openSystemGallery(SelectMimeType.ofImage())
                    .setSelectionMode(1).forSystemResult(callback);
        } catch (ActivityNotFoundException error) {
            PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
                    .setSandboxFileEngine(new MeSandboxFileEngine())
                    .setSelectionMode(1).forResult(callback);
        } catch (Exception e) {
            LogUtil.e("CameraActivity openSystemGallery error:" + e.getMessage());
            ShowToast("打开相册失败，请重试");
        }
    }

    /**
     * 检查权限
     *
     */
    private boolean checkPermission() {
        // Returns true when camera permission is not yet granted, which is the case that needs a
        // request.
        int readPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        return readPermission != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 检查SD卡权限
     *
     */
    private boolean checkPermission1() {
        int readPermission = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return readPermission != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 请求权限
     *
     */
    private void requestPermissions() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                REQUEST_PERMISSION_CODE);

    }

    /**
     * 申请SD卡权限
     *
     */
    private void requestPermissions1() {
        ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                REQUEST_PERMISSION_CODE);
    }

    /**
     * 用户权限处理,
     * 只要有一项权限获取, 则开始预览.
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_PERMISSION_CODE) {
            // Preview starts if any single result is granted. An empty grantResults, as on a
            // cancelled dialog, leaves granted false and no preview starts.
            boolean granted = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {//通过权限
                    granted = true;
                    break;
                } else {
                    granted = false;
                }
            }
            LogUtil.e("wzy---permission--camera:" + granted);
            if (granted) {
                mCameraPreview.startPreview();
            }
            return;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with registration in onResume; stopping the preview and releasing the camera frees
        // it while the screen is not in front.
        mSensorManager.unregisterListener(this);
        mCameraPreview.stopPreview();
        CameraManager.getInstance().release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-arms focus so the first still period after resuming can request it.
        mAutoFocus = true;
        mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_UI);
        if (mCameraPreview != null) {
            // Restarts the preview that onPause stopped.
            mCameraPreview.startPreview();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onSensorChanged(SensorEvent mSensorEvent) {
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - mPreviewsTime;
        // Skipping readings closer than 70 ms keeps timeInterval at 70 or more, so the division
        // below stays finite.
        if (timeInterval < 70)
            return;

        mPreviewsTime = currentTime;

        float x = mSensorEvent.values[0];
        float y = mSensorEvent.values[1];
        float z = mSensorEvent.values[2];
        // The first reading seeds the last values, which gives it zero deltas.
        if (!mInitialized) {
            mLastX = x;
            mLastY = y;
            mLastZ = z;
            mInitialized = true;
        }
        float deltaX = Math.abs(mLastX - x);
        float deltaY = Math.abs(mLastY - y);
        float deltaZ = Math.abs(mLastZ - z);

        mLastX = x;
        mLastY = y;
        mLastZ = z;

        // The axes are negated before the tilt is worked out.
        getOrination(-x, -y, -z);
        // Scales the change in acceleration per millisecond by 10000. Example: deltas (0.3, 0.4,
        // 0) over 100 ms give 0.5 / 100 * 10000 = 50, below 100, so the device counts as still. A
        // change of 1.0 over 80 ms gives 125 and counts as moving.
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeInterval * 10000;
        if (speed >= 100) {
            // Movement refreshes mLastTime, so a focus request can follow only once readings
            // settle.
            mLastTime = System.currentTimeMillis();
            return;
        }
        currentTime = System.currentTimeMillis();
        // Focus is requested at most once per movement: only while still within 300 ms of the last
        // movement and with no request pending. Longer stillness does nothing until the device
        // moves again.
        if (mAutoFocus && currentTime - mLastTime <= 300) {
            mAutoFocus = false;
            mCameraPreview.setCameraFocus();
        }
    }


    /**
     * Maps the direction of the x-y components to an angle, then to cameraRotation 0 or 1.
     */
    private void getOrination(float x, float y, float z) {
        int orientation = ORIENTATION_UNKNOWN;
        float ySquared = y * y;
        float xSquared = x * x;
        float magnitude = xSquared + ySquared;
        // The angle is used only when x² + y² is at least a quarter of z². A device lying flat
        // keeps ORIENTATION_UNKNOWN, which is 1.
        if (magnitude * 4 >= z * z) {
            // 57.29578 converts radians to degrees. Example: x = 9.8, y = 0 gives angle 0 and
            // orientation 90; x = 0, y = -9.8 gives angle 90 and orientation 0.
            float angle = (float) Math.atan2(-y, x) * 57.29578f;
            orientation = 90 - Math.round(angle);
            // The two loops bring orientation into 0 to 359.
            while (orientation >= 360) {
                orientation -= 360;
            }
            while (orientation < 0) {
                orientation += 360;
            }
        }
        // The exact boundaries 45, 135, 225 and 315, the values 0 and 1, and the unknown value 1
        // all fall to the final branch, giving 1. So orientation 90 gives 0, and orientation 0
        // gives 1.
        if (orientation > 45 && orientation < 135) {
            cameraRotation = 0;  //横屏设备的逆转时候
        } else if (orientation > 135 && orientation < 225) {
            cameraRotation = 0;  //横屏设备的逆转时候
        } else if (orientation > 225 && orientation < 315) {
            cameraRotation = 1;
        } else if (orientation > 315 && orientation < 360 || orientation > 1 && orientation < 45) {
            cameraRotation = 0;  //横屏设备的正常时候
        } else {
            cameraRotation = 1;
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onAutoFocus(boolean focused) {
        // Called by CameraPreview when a focus attempt ends, whatever its result; this allows the
        // next request from onSensorChanged.
        mAutoFocus = true;
    }

    @Override
    public void onCameraStopped(final byte[] data) {
        try {
            Log.e("wzy", data.length + "  ");
            // The capture goes to a UUID-named .jpg in the photo storage folder and becomes
            // orginPath.
            final String path = NewCacheImageFile(".jpg");
            orginPath = path;
            Log.e("wzy", path + "  ");
            // The write runs off the main thread. Once the stream is closed, even after a write
            // error, the path is passed to CropImageNewActivity and this activity finishes.
            new Thread(new Runnable() {
                FileOutputStream fos;

                @Override
                public void run() {
                    try {
                        fos = new FileOutputStream(path);
                        fos.write(data);
                    } catch (Exception e) {
                        Log.e("wzy", e + "  ");
                        e.printStackTrace();
                    } finally {
                        try {
                            if (fos != null) {
                                fos.flush();
                                fos.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    pdata = new Bundle();
                    pdata.putString("path", path);

                    SwitchView(CropImageNewActivity.class, pdata);
                    finish();
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCameraOpenFailed() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For a REQ_PHOTO_PICTRUES result, getPath first copies the image from its content URI
        // into a local file.
        if (requestCode == REQ_PHOTO_PICTRUES && resultCode == RESULT_OK) { // 相册的返回
            swicthToActivity(getPath(data), "album");
        } else if (requestCode == 200 && resultCode == RESULT_OK) {
            // 切割后返回
            setResult(RESULT_OK, data);
            finish();
        } else if (requestCode == 400 && resultCode == RESULT_OK) {
            // 切割后返回
            setResult(RESULT_OK, data);
            finish();
        } else if (requestCode == 203 && resultCode == RESULT_OK) {
            // As with 200 and 400 above, a 203 result goes to this activity's caller unchanged and
            // the activity closes.
            setResult(RESULT_OK, data);
            finish();
        }
        // This check stands apart from the chain above, so it is tested whichever branch ran.
        if (requestCode == OPEN_GALLERY_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            Uri selectedImage = data.getData();
            String imgPath = getPathFromUri(selectedImage);
            Log.d("QuesSearch111", "imgPath=====" + imgPath);
            pdata = new Bundle();
            pdata.putString("path", imgPath);
            pdata.putString("token", Helper.token);
            swicthToActivity(imgPath, "album");
        }
        // Result of the crop started from getPicFromAlbm.
        if (requestCode == CommonCropImageActivity.REQUEST_CODE) {
            LogUtil.e("wzy---camera_request" + resultCode);
            if (data != null && resultCode == RESULT_OK) {
                String path = data.getStringExtra("result_path");

                // A null or empty result_path does nothing further.
                if (!StringHelper.IsNullString(path)) {
                    try {
                        Bitmap bitmap = BitmapFactory.decodeFile(path);
                        // Re-saves the cropped file in place through PhotoUtil, with argument 100,
                        // before it is handed on.
                        PhotoUtil.compressAndSaveBitmap(path, bitmap, 100);
                        pdata = new Bundle();
                        // The detail screen receives both the uncropped source, as ocrPath, and
                        // the cropped file, as path.
                        pdata.putString("ocrPath", orginPath);
                        pdata.putString("path", path);
                        SwitchView(CameraQuesDetailActivity.class, pdata);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // A cancelled crop, or one with no data, restarts the preview so the user can
                // shoot again.
                mCameraPreview.startPreview();
            }
        }
    }

    //获取照片的真实路径
    private String getPathFromUri(Uri uri) {
        // Reads the file path from the DATA column of the first row for the content URI.
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String path = cursor.getString(column_index);
        cursor.close();
        return path;
    }

    private String getPath(Intent data) {
        Log.d("CXH", "SP_Cache_QuesPhoto");
        Log.d("CXH", PathUtil.getPhotoStoragePath(this));
        // The copy is named by the current time in milliseconds, with no extension.
        String storaPath = PathUtil.getPhotoStoragePath(this)
                + File.separator + System.currentTimeMillis();
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            Uri uri = data.getData();
            is = getContentResolver().openInputStream(uri);
            fos = new FileOutputStream(storaPath);
            byte[] buffer = new byte[1024];
            int bytesRead;
            // Copies in 1 KB chunks until read returns -1 at the end of the stream.
            while ((bytesRead = is.read(buffer)) != -1) {
                fos.write(buffer, 0, bytesRead);
            }
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The path is returned even when opening or copying failed; the file may then be missing
        // or partial.
        return storaPath;
    }

    private void swicthToActivity(String path, String tag) {
        Log.e("wzy", path + "");
        // Starts the cropper on the file with guidelines shown. Both callers pass "album" as tag.
        CropImage.activity(Uri.fromFile(new File(path)), path, tag, false)
                .setGuidelines(CropImageView.Guidelines.ON).start(this);
        // This activity closes right after starting the cropper.
        finish();
    }

    public void finish() {
        super.finish();
        // Zero animations make the close instant.
        overridePendingTransition(0, 0);
    }

    /**
     * Makes sure the photo folder exists, then returns a unique path; the caller's write creates
     * the file itself.
     */
    public String NewCacheImageFile(String imgSuffix) {
        String fileDir = PathUtil.getPhotoStoragePath(this);
        //创建文件夹
        FileHelper.MKFolder(fileDir);
        //随机生成文件名
        String fileId = UUID.randomUUID().toString();
        //生成完整路径
        return fileDir + File.separator + fileId + imgSuffix;
    }
}
