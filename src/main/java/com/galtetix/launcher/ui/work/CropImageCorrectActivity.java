/*
 * Shows a camera or album photo in a crop view, lets the user rotate it, toggle shadow removal and
 * submit the cropped result. onCreate reads the extras, picks the orientation and design width,
 * inflates the layout and posts init() until the crop view is laid out. init() decodes the file
 * into the shared working bitmap and applies the camera's crop rect in a later post. Enhancement
 * runs removeShadow on a worker thread and swaps the view's drawable. Submit saves a JPEG on a
 * worker thread, uploads it, posts a CropImageInfo through EventBusUtils on success and finishes.
 */
package com.galtetix.launcher.ui.work;

import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.core.graphics.drawable.DrawableCompat;

import com.blankj.utilcode.util.ThreadUtils;
import com.galtetix.launcher.R;
import com.galtetix.launcher.bean.CropImageInfo;
import com.galtetix.launcher.databinding.ActivityCropimageCorrectBinding;
import com.galtetix.launcher.ui.work.util.WorkImageOpenCvUtils;
import com.galtetix.launcher.util.EventBusUtils;
import com.galtetix.launcher.util.FileUtil;
import com.galtetix.launcher.util.HuaweiObsUploader;
import com.galtetix.launcher.util.LogUtil;
import com.galtetix.launcher.util.NetClickUtils;
import com.galtetix.launcher.util.PathUtil;
import com.galtetix.launcher.util.PhotoUtil;
import com.galtetix.launcher.util.UIThreadExecutor;

import java.io.File;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * 裁剪图片编辑
 */

public class CropImageCorrectActivity extends BaseCameraActivity implements View.OnClickListener {

    /**
     * Inflated in onCreate and null before that, so every handler relies on onCreate having run.
     */
    private ActivityCropimageCorrectBinding mViewBinding;

    private String mPath = "";
    /**
     * Flipped between 0 and 1 by the rotate button; at creation it also picks the design width and
     * which button block is visible.
     */
    private int cameraRotation = 0; // 0:横向 1:纵向
    private String fileName = "";

    /**
     * The working image without enhancement; rotation replaces it, and turning enhancement off
     * reloads it into the view.
     */
    private Bitmap bitmap;
    //是否已美化（去阴影）
    private boolean isSauvolaOld = false;

    /**
     * When true, portrait images are shown as decoded instead of being turned 90 degrees.
     */
    private boolean isAlbum = false;

    /**
     * cropRectBeforeEnhance：美化前的裁剪区域，取消美化时恢复
     * initialCropFromCamera：相机传来的初始裁剪区域
     */
    private Rect cropRectBeforeEnhance, initialCropFromCamera;

    //屏幕适配的宽度
    private int sizeInDp = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Set before setContentView so the first layout pass already uses the full screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mPath = pdata.getString("path");
        cameraRotation = pdata.getInt("cameraRotation");
        fileName = pdata.getString("fileName");
        isAlbum = pdata.getBoolean("isAlbum", false);
        // May be absent, leaving the field null, in which case init applies no starting crop.
        initialCropFromCamera = pdata.getParcelable("initialCropRect");

        /**
         * 横向的长宽
         */
        if (cameraRotation == 0) {
            // Set before the layout is inflated because getResources converts density against
            // sizeInDp: 1000 for landscape, 600 for portrait.
            sizeInDp = 1000;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            sizeInDp = 600;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mViewBinding = ActivityCropimageCorrectBinding.inflate(getLayoutInflater());

        setContentView(mViewBinding.getRoot());

        LogUtil.e("ggg----cameraRotation:" + cameraRotation);

        // Posting defers init until the crop view has been attached and laid out, so it can size
        // the loaded bitmap.
        mViewBinding.cropImageView.post(new Runnable() {
            @Override
            public void run() {
                init();
            }
        });

        if (cameraRotation == 0) {//横向的
            mViewBinding.clEnd.setVisibility(View.VISIBLE);
            mViewBinding.clEndVer.setVisibility(View.GONE);
        } else {//纵向的
            mViewBinding.clEnd.setVisibility(View.GONE);
            mViewBinding.clEndVer.setVisibility(View.VISIBLE);
        }
        // Runs synchronously here, before the posted init and before any click can call
        // removeShadow.
        WorkImageOpenCvUtils.init();
    }

    private void init() {

        Drawable drawable = mViewBinding.ivBack.getDrawable();
        // mutate() keeps the white tint on this view's copy instead of every user of the same
        // drawable state.
        DrawableCompat.setTint(drawable.mutate(), getResources().getColor(R.color.white));
        mViewBinding.ivBack.setImageDrawable(drawable);

        mViewBinding.clBack.setOnClickListener(v -> {
            finish();
        });

        // Decoded at full size; if decoding fails the view stays empty and the rotate button does
        // nothing because bitmap is null.
        bitmap = BitmapFactory.decodeFile(mPath);
        if (bitmap != null) {
            // Portrait camera shots are turned 90 degrees clockwise; album images keep their
            // decoded orientation.
            if (cameraRotation == 1 && !isAlbum) {//纵向的
                //当图片是竖向的适合 我们需要手动旋转适配
                this.bitmap = rotateBitmap(bitmap, 90);
            }
            //加载原图
            mViewBinding.cropImageView.setDrawable(this.bitmap, 3, 4);
        }

        mViewBinding.ivOk.setOnClickListener(this);
        mViewBinding.ivOkVer.setOnClickListener(this);
        mViewBinding.ivLight.setOnClickListener(this);
        mViewBinding.ivLightVer.setOnClickListener(this);
        mViewBinding.ivRotation.setOnClickListener(this);
        //在post里应用相机传来的初始裁剪区域
        Rect fromCamera = initialCropFromCamera;
        // Copying into a local and clearing the field means only this first load applies the
        // camera rect; later setDrawable calls from rotation or toggling enhancement never reapply
        // it.
        initialCropFromCamera = null; //立即置空，避免影响翻转等操作
        // This post is queued behind the current message, so it runs after setDrawable above has
        // taken effect; the rect is copied so the view cannot change the captured one.
        mViewBinding.cropImageView.post(new Runnable() {
            @Override
            public void run() {
                if (fromCamera != null) {
                    mViewBinding.cropImageView.applyCropRectFromBitmap(new Rect(fromCamera));
                }
            }
        });
    }

    private void uploadImage(String fileName, String path, String localOriginalPath, Integer width, Integer height) {
        // Called from submit's worker thread; the upload is started on the UI thread, and on
        // failure the screen stays open so the user can tap OK again.
        UIThreadExecutor.runOnUiThread(() -> {
            HuaweiObsUploader.uploadImageWithoutCompression(fileName, path, new HuaweiObsUploader.UploadCallback() {
                @Override
                public void onSuccess(String objectKey) {
                    LoadingDismiss();
                    CropImageInfo cropImageInfo = new CropImageInfo();
                    cropImageInfo.setUrl(objectKey);
                    cropImageInfo.setLocalOriginalPath(localOriginalPath);
                    cropImageInfo.setWidth(width);
                    cropImageInfo.setHeight(height);
                    EventBusUtils.getInstance().cropPathToCamera(cropImageInfo);
                    finish();
                }

                @Override
                public void onFailure(Exception e) {
                    ShowToast("上传图片失败");
                    LoadingDismiss();
                }
            });
        });
    }


    /**
     * 旋转图片方向，旋转角度 0，90，180，270
     */

    public Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        // With filtering on, a 4000×3000 bitmap rotated by 90 comes back as 3000×4000.
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }


    @Override
    public Resources getResources() {
        // The density conversion runs only on the main thread; calls from other threads get
        // super's resources unchanged.
        if (ThreadUtils.isMainThread()) {
            //主线程时按宽度适配
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
            AutoSizeCompat.autoConvertDensity(super.getResources(), sizeInDp, true);
        }
        return super.getResources();
    }

    @Override
    protected int getLayoutId() {
        // Returns -1; the layout is set through view binding in onCreate.
        return -1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivRotation:
                if (bitmap != null) {
                    bitmap = rotateBitmap(bitmap, 90);
                    // Rotation drops the enhancement state and the saved crop rect, whose
                    // coordinates belong to the old orientation, then reloads the view.
                    cameraRotation = cameraRotation == 0 ? 1 : 0;
                    //旋转图片后需要初始化美化
                    isSauvolaOld = false;
                    cropRectBeforeEnhance = null;
                    mViewBinding.ivLight.setImageResource(R.drawable.ic_light_beautification);
                    mViewBinding.ivLightVer.setImageResource(R.drawable.ic_light_beautification);
                    mViewBinding.cropImageView.setDrawable(bitmap, 3, 4);
                }
                break;
            case R.id.iv_light:
            case R.id.iv_light_ver:
                //美化

                cropimgeThreshold(false);
                break;
            case R.id.iv_ok:
            case R.id.iv_ok_ver:
                // Continues only when isMultiClickClick returns true.
                if (NetClickUtils.isMultiClickClick(this)) {
                    //未美化时先美化再提交
                    if (!isSauvolaOld) {
                        cropimgeThreshold(true);
                    } else {
                        submit();
                    }
                }
                break;
        }
    }

    /**
     * 点击确定后执行以下方法
     */
    private void submit() {
        // After enhancement the view holds the enhanced bitmap through setDrawableFill, so
        // getCropImage returns a crop of that.
        submit(mViewBinding.cropImageView.getCropImage());
    }

    private void submit(Bitmap bitmap) {
        if (bitmap == null) {
            ShowToast("裁剪图片失败");
            return;
        }
        // Creates the crop directory before the worker thread writes into it.
        FileUtil.creatFilePath(PathUtil.getCropStoragePath(CropImageCorrectActivity.this));

        String imageStorageDir = PathUtil.getCropStoragePath(CropImageCorrectActivity.this) + File.separator;
        // For fileName "page1" this gives ".../page1_binarized.png" and ".../page1.jpg"; the first
        // path is only passed on inside CropImageInfo.
        String localOriginalPath = imageStorageDir + fileName + "_binarized.png";
        String localFinishPath = imageStorageDir + fileName + ".jpg";

        // Dismissed by the save-failure branch below or by either upload callback.
        Loading("请稍候", R.drawable.icon_loading_load, true, false);

        new Thread(() -> {
            // A failed save dismisses the loading dialog and returns before any upload.
            if (!PhotoUtil.compressAndWorkCorrectBitmapScaleOnly(localFinishPath, bitmap)) {
                UIThreadExecutor.runOnUiThread(() -> {
                    LoadingDismiss();
                    ShowToast("保存图片失败");
                });
                return;
            }
            // Taken from the in-memory bitmap passed in, not read back from the saved file.
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            uploadImage(fileName + ".jpg", localFinishPath, localOriginalPath, width, height);
        }).start();

    }


    /**
     * 美化（去阴影）开关；isSubmit为true时美化后直接提交
     */
    private void cropimgeThreshold(boolean isSubmit) {
        // Turning enhancement on saves a copy of the current crop rect so turning it off can
        // restore the same area.
        if (!isSauvolaOld) {
            Rect cropRectInBitmap = mViewBinding.cropImageView.getCropRectInBitmap();
            if (cropRectInBitmap != null) {
                cropRectBeforeEnhance = new Rect(cropRectInBitmap);
            }
            mViewBinding.cropImageView.showScanning();
            new Thread(() -> {
                // Shadow removal runs on the crop off the UI thread; the result goes only into the
                // view, so the bitmap field keeps the unenhanced image.
                Bitmap finalBitmap = WorkImageOpenCvUtils.removeShadow(mViewBinding.cropImageView.getCropImage());
                UIThreadExecutor.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isSauvolaOld = true;
                        mViewBinding.cropImageView.setDrawableFill(finalBitmap);
                        mViewBinding.ivLight.setImageResource(R.drawable.ic_light_beautification_select);
                        mViewBinding.ivLightVer.setImageResource(R.drawable.ic_light_beautification_select);
                        if (isSubmit) {
                            // submit returns quickly since it hands its work to another thread, so
                            // the scanning overlay is hidden right after.
                            submit(finalBitmap);
                        }
                        mViewBinding.cropImageView.hideScanning();
                    }
                });
            }).start();
        } else {
            // Turning enhancement off reloads the unenhanced bitmap, then restores the saved crop
            // in a post so it runs after the view has taken the new drawable.
            isSauvolaOld = false;
            mViewBinding.cropImageView.setDrawable(bitmap, 3, 4);
            if (cropRectBeforeEnhance != null) {
                Rect rect = new Rect(cropRectBeforeEnhance); //复制一份，避免被后续操作修改
                mViewBinding.cropImageView.post(() -> {
                    mViewBinding.cropImageView.applyCropRectFromBitmap(rect);
                });
            }
            mViewBinding.ivLight.setImageResource(R.drawable.ic_light_beautification);
            mViewBinding.ivLightVer.setImageResource(R.drawable.ic_light_beautification);
        }

    }

    /***
     确认裁剪的另一种思路
     */
    private Bitmap reDrawBitmap(Bitmap bitmap) {
        // View coordinates become bitmap pixels through getBitmapScale; for example a left edge of
        // 100 with scale 3.0 gives x = 300.
        int x = (int) (mViewBinding.cropImageView.getDrawableFloatLeft() * mViewBinding.cropImageView.getBitmapScale(cameraRotation == 1));
        int y = (int) (mViewBinding.cropImageView.getDrawableFloatTop() * mViewBinding.cropImageView.getBitmapScale(cameraRotation == 1));
        int width = (int) (mViewBinding.cropImageView.cropImageWidth() * mViewBinding.cropImageView.getBitmapScale(cameraRotation == 1));
        int heigh = (int) (mViewBinding.cropImageView.cropImageheight() * mViewBinding.cropImageView.getBitmapScale(cameraRotation == 1));
        LogUtil.e("wzy----crop:" + bitmap.getWidth() + "    " + bitmap.getHeight());
        // Portrait mode recomputes the values from the ratio of bitmap size to view size and the
        // view's width and height scales.
        if (cameraRotation == 1) {//纵向的
            heigh = (int) (bitmap.getHeight() * mViewBinding.cropImageView.heightScale());
            x = (int) (mViewBinding.cropImageView.getDrawableFloatLeft() * (bitmap.getWidth() / (float) mViewBinding.cropImageView.getWidth()));
            y = (int) (mViewBinding.cropImageView.getDrawableFloatTop() * (bitmap.getHeight() / (float) mViewBinding.cropImageView.getHeight()));

            LogUtil.e("wzy----crop:" + mViewBinding.cropImageView.widthScale());
            width = (int) (bitmap.getWidth() * mViewBinding.cropImageView.widthScale());
        }
        LogUtil.e("wzy----crop:" + heigh + "    " + width + "   " + x);

        LogUtil.e("wzy----crop:" + bitmap.getHeight() + "    " + bitmap.getWidth());

        // Clamping keeps the start at least 0 and trims the size to the bitmap edge; on a
        // 3000-wide bitmap, x = 2900 with width 200 becomes width 100.
        x = Math.max(0, x);
        y = Math.max(0, y);
        if (x + width > bitmap.getWidth()) {
            width = bitmap.getWidth() - x;
        }
        if (y + heigh > bitmap.getHeight()) {
            heigh = bitmap.getHeight() - y;
        }
        LogUtil.e("wzy----crop:" + heigh + "    " + width + "   " + x);
        bitmap = Bitmap.createBitmap(bitmap, x, y, width, heigh);
        return bitmap;
    }


}
