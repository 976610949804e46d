/*
 * Adds no behaviour to CropImageCorrectView; its three constructors pass straight through so the
 * view can be built in code or inflated from a layout, with or without a default style.
 */
package com.galtetix.launcher.ui.camera;

import android.content.Context;
import android.util.AttributeSet;

import com.galtetix.launcher.ui.work.util.CropImageCorrectView;

/**
 * 图片裁剪控件: 与作业批改的裁剪控件相同(FloatDrawable 裁剪框, setDrawable / getCropImage)
 */
public class CropImageView extends CropImageCorrectView {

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
