package com.galtetix.launcher.ui.camera.cropimg;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.galtetix.launcher.ui.camera.CropImageNewActivity;

/**
 * 打开图片裁剪界面(CropImageNewActivity), 裁剪后由该界面继续进入题目详情
 */
public class CropImage {

    /**
     * 裁剪界面的请求码, CameraActivity.onActivityResult 按 203 处理其返回
     */
    private static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    /**
     * @param uri        待裁剪图片
     * @param path       原图路径(与 uri 为同一文件)
     * @param outPath    输出路径或来源标记("album"); CropImageNewActivity 自行命名裁剪文件, 不传递
     * @param flag       调用方均传 false; CropImageNewActivity 不读取, 不传递
     */
    public static ActivityBuilder activity(Uri uri, String path, String outPath, boolean flag) {
        return new ActivityBuilder(uri);
    }

    public static final class ActivityBuilder {

        private final Uri mSource;

        private ActivityBuilder(Uri source) {
            mSource = source;
        }

        /**
         * CropImageNewActivity 的裁剪框始终显示边框和四角(ON)
         */
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageNewActivity.class);
            // CropImageNewActivity 从 "path" 读取原图路径
            intent.putExtra("path", mSource.getPath());
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
}
