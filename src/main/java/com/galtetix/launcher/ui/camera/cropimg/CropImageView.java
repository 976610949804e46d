/*
 * Subclass that adds only the Guidelines enum; the constructors forward unchanged to the camera
 * CropImageView.
 */
package com.galtetix.launcher.ui.camera.cropimg;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 图片裁剪控件(activity_cropimg), 裁剪方式同 ui.camera.CropImageView
 */
public class CropImageView extends com.galtetix.launcher.ui.camera.CropImageView {

    /**
     * 裁剪框辅助线的显示方式
     */
    public enum Guidelines {
        /**
         * The only constant; CropImage.ActivityBuilder.setGuidelines accepts it and ignores it.
         */
        ON
    }

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
