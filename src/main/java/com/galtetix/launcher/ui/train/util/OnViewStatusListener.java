/*
 * Listener with two callbacks: one without arguments, called when the view has initialised, and
 * one that passes a bitmap with a rectangle.
 */
package com.galtetix.launcher.ui.train.util;

import android.graphics.Bitmap;
import android.graphics.Rect;

public interface OnViewStatusListener {
    void onViewInited();

    void onRenderRect(Bitmap bmp, Rect rect);
}
