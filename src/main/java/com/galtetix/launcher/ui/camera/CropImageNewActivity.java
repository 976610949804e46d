/*
 * Crops the image whose path arrives in pdata under "path", then passes the crop to
 * CameraQuesDetailActivity instead of returning a result. init tints the back icon and decodes the
 * image into the crop view. On confirm a worker thread saves the crop as "<photo
 * dir>/<uuid>_crop.png" and opens the detail screen with that path and the original. Back simply
 * finishes the screen.
 */
package com.galtetix.launcher.ui.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.core.graphics.drawable.DrawableCompat;

import com.galtetix.launcher.BaseActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.ActivityCropimageNewBinding;
import com.galtetix.launcher.util.PathUtil;
import com.galtetix.launcher.util.PhotoUtil;

import java.io.File;
import java.util.UUID;

/*
图片裁剪截屏界面
 */
public class CropImageNewActivity extends BaseActivity {
    private ActivityCropimageNewBinding mViewBinding;

    /**
     * Later passed on as "ocrPath", so the detail screen receives the uncropped image as well.
     */
    private String mPath = "";//原图片路径
    private Bitmap bitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cropimage_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mViewBinding = ActivityCropimageNewBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        mPath = pdata.getString("path");

        init();
    }

    private void init() {

        Drawable d = mViewBinding.ivBack.getDrawable();
        // mutate() keeps the white tint from changing other drawables loaded from the same
        // resource.
        DrawableCompat.setTint(d.mutate(), getResources().getColor(R.color.white));
        mViewBinding.ivBack.setImageDrawable(d);
        mViewBinding.clBack.setOnClickListener(v -> {
            finish();
        });

        // If decoding fails the crop view stays empty, yet the screen remains open and confirm is
        // still wired.
        bitmap = BitmapFactory.decodeFile(mPath);

        if (bitmap != null) {
            mViewBinding.cropImageView.setDrawable(bitmap, 830, 260);
        }


        mViewBinding.ivOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Loading("加载中", R.drawable.icon_loading_load, true, false);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // A new UUID is drawn on every tap, so repeated confirms never overwrite
                        // an earlier crop.
                        String path = PathUtil.getPhotoStoragePath(CropImageNewActivity.this) +
                                File.separator + UUID.randomUUID().toString() + "_crop.png";
                        boolean success = PhotoUtil.
                                compressAndSaveBitmap(path, mViewBinding.cropImageView.getCropImage(), 100);
                        // When the save fails there is no navigation; the loading dialog is
                        // dismissed and the user stays here.
                        if (success) {
                            // The keys match the ones CameraQuesUploadResultActivity sends to
                            // CameraQuesDetailActivity.
                            pdata = new Bundle();
                            pdata.putString("path", path);
                            pdata.putString("ocrPath", mPath);
                            SwitchView(CameraQuesDetailActivity.class, pdata);
                            finish();
                        }
                        LoadingDismiss();
                    }
                }).start();
            }
        });
    }


}
