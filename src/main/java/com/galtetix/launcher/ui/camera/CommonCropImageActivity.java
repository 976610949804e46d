/*
 * Provides a reusable crop screen that is launched for a result. Callers pass a source image path,
 * an optional output path and optional tips as intent extras through startForResult. onCreate
 * reads them and initCropView decodes the image, using decodeSourceBitmap's fallbacks, into the
 * crop view. On confirm a worker thread saves the crop and returns its path under
 * EXTRA_RESULT_PATH with RESULT_OK. Back, a missing source or an image that cannot be decoded
 * return RESULT_CANCELED instead. resolveMediaPath turns a picker LocalMedia into a path for that
 * launch.
 */
package com.galtetix.launcher.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.core.graphics.drawable.DrawableCompat;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.SandboxTransformUtils;
import com.galtetix.launcher.BaseActivity;
import com.galtetix.launcher.R;
import com.galtetix.launcher.databinding.ActivityCommonCropImageBinding;
import com.galtetix.launcher.util.PathUtil;
import com.galtetix.launcher.util.PhotoUtil;
import com.galtetix.launcher.util.StringHelper;

import java.io.File;
import java.io.InputStream;
import java.util.UUID;

/**
 * 通用裁剪页
 */
public class CommonCropImageActivity extends BaseActivity {

    /**
     * These are the intent extra keys. The source is required, the output and tips are optional,
     * and the result key is set on the returned intent.
     */
    public static final String EXTRA_SOURCE_PATH = "source_path";
    public static final String EXTRA_OUTPUT_PATH = "output_path";
    public static final String EXTRA_RESULT_PATH = "result_path";
    public static final String EXTRA_TIPS = "tips";

    /**
     * Callers match this code in onActivityResult to pick out the crop result.
     */
    public static final int REQUEST_CODE = 9101;

    private ActivityCommonCropImageBinding mViewBinding;
    private String sourcePath = "";
    private String outputPath = "";

    /**
     * This overload has no tips, so EXTRA_TIPS is never put on the intent.
     */
    public static void startForResult(Activity activity, String sourcePath, String outputPath) {
        startForResult(activity, sourcePath, outputPath, null);
    }

    public static void startForResult(Activity activity, String sourcePath,
                                      String outputPath, String tips) {
        Intent intent = new Intent(activity, CommonCropImageActivity.class);
        intent.putExtra(EXTRA_SOURCE_PATH, sourcePath);
        // An empty output path is left out of the intent, so resolveOutputPath later makes a
        // UUID-named file.
        if (!StringHelper.IsNullString(outputPath)) {
            intent.putExtra(EXTRA_OUTPUT_PATH, outputPath);
        }
        if (!StringHelper.IsNullString(tips)) {
            intent.putExtra(EXTRA_TIPS, tips);
        }
        // The result reaches the caller's onActivityResult with REQUEST_CODE.
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /** 从选图结果解析可读文件路径 */
    public static String resolveMediaPath(LocalMedia media) {
        // It works in two passes. The first pass returns the sandbox, real or plain path only if
        // it names an existing file. The second pass returns the first non-empty one, even if it
        // does not exist. For example, with an empty sandbox, a real path "/a.jpg" that is missing
        // and a content: path, the first pass finds nothing and the second returns "/a.jpg".
        if (media == null) {
            return null;
        }
        String sandbox = media.getSandboxPath();
        if (!StringHelper.IsNullString(sandbox) && new File(sandbox).isFile()) {
            return sandbox;
        }
        String real = media.getRealPath();
        if (!StringHelper.IsNullString(real) && new File(real).isFile()) {
            return real;
        }
        String path = media.getPath();
        // A content: URI is not a filesystem path, so the first pass never returns it. The last
        // line can still return it.
        if (!StringHelper.IsNullString(path) && !path.startsWith("content:")
                && new File(path).isFile()) {
            return path;
        }
        if (!StringHelper.IsNullString(sandbox)) {
            return sandbox;
        }
        if (!StringHelper.IsNullString(real)) {
            return real;
        }
        return path;
    }

    /**
     * Returns false without launching anything when no path can be resolved. true means the crop
     * screen was started.
     */
    public static boolean startForResultFromMedia(Activity activity, LocalMedia media, String outputPath) {
        String path = resolveMediaPath(media);
        if (StringHelper.IsNullString(path)) {
            return false;
        }
        startForResult(activity, path, outputPath);
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cropimage_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mViewBinding = ActivityCommonCropImageBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        Intent intent = getIntent();
        sourcePath = intent.getStringExtra(EXTRA_SOURCE_PATH);
        outputPath = intent.getStringExtra(EXTRA_OUTPUT_PATH);
        String tips = intent.getStringExtra(EXTRA_TIPS);
        if (!StringHelper.IsNullString(tips)) {
            mViewBinding.tvTips.setText(tips);
        }
        initCropView();
    }

    private void initCropView() {
        Drawable d = mViewBinding.ivBack.getDrawable();
        // mutate() gives this drawable its own state, so the white tint does not spread to other
        // users of the same resource.
        DrawableCompat.setTint(d.mutate(), getResources().getColor(R.color.white));
        mViewBinding.tvTips.setVisibility(View.GONE);
        mViewBinding.ivBack.setImageDrawable(d);
        mViewBinding.clBack.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });

        // There is nothing to crop, so the screen cancels at once. The return stops the rest of
        // the setup running after finish().
        if (StringHelper.IsNullString(sourcePath)) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Bitmap bitmap = decodeSourceBitmap(sourcePath);
        if (bitmap != null) {
            mViewBinding.cropImageView.setDrawable(bitmap, 830, 260);
        } else {
            ShowToast("图片加载失败，请重试");
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        mViewBinding.ivOk.setOnClickListener(v -> {
            Loading("加载中", R.drawable.icon_loading_load, true, false);
            // Cropping, compressing and writing the file run off the UI thread. Only the result
            // handling goes back through runOnUiThread.
            new Thread(() -> {
                String savePath = resolveOutputPath();
                // The parent folders are created so that a caller's output path in a new directory
                // can still be written. The result of mkdirs is not checked.
                File parent = new File(savePath).getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                Bitmap cropBitmap = mViewBinding.cropImageView.getCropImage();
                // success needs both a crop and a successful save. When it fails, no result is set
                // and the screen stays open with the loading dialog gone, so the user can press
                // confirm again.
                boolean success = cropBitmap != null && PhotoUtil.compressAndSaveBitmap(
                        savePath, cropBitmap, 100f);
                LoadingDismiss();
                runOnUiThread(() -> {
                    if (success) {
                        Intent result = new Intent();
                        result.putExtra(EXTRA_RESULT_PATH, savePath);
                        setResult(RESULT_OK, result);
                        finish();
                    }
                });
            }).start();
        });
    }

    /**
     * Decoding is tried up to three times: the path as a file, then a content: URI through the
     * ContentResolver, then a copy made into the app sandbox. Exceptions are swallowed and null
     * means every attempt failed.
     */
    private Bitmap decodeSourceBitmap(String path) {
        if (StringHelper.IsNullString(path)) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            return bitmap;
        }
        if (path.startsWith("content:")) {
            try (InputStream in = getContentResolver().openInputStream(Uri.parse(path))) {
                // A null stream falls through to the sandbox copy. A stream that decodes to null
                // is returned as it is, with no sandbox attempt.
                if (in != null) {
                    bitmap = BitmapFactory.decodeStream(in);
                    return bitmap;
                }
            } catch (Exception ignored) {
            }
        }
        try {
            String sandbox = SandboxTransformUtils.copyPathToSandbox(
                    this, path, "image/jpeg");
            if (!StringHelper.IsNullString(sandbox)) {
                // From here sourcePath points at the sandbox copy rather than the path the caller
                // passed.
                sourcePath = sandbox;
                return BitmapFactory.decodeFile(sandbox);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Runs on the worker thread at each confirm. Without a caller path every tap writes a new
     * "<photo dir>/<uuid>_crop.png" file.
     */
    private String resolveOutputPath() {
        if (!StringHelper.IsNullString(outputPath)) {
            return outputPath;
        }
        return PathUtil.getPhotoStoragePath(this) + File.separator
                + UUID.randomUUID() + "_crop.png";
    }
}
