/*
 * Builds filled, outlined Drawables with rounded corners through DrawableCreator.Builder,
 * converting radii and stroke width from dp with DeviceHelper.Dip2Px and resolving colors from
 * resource ids.
 */
package com.galtetix.launcher.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.noober.background.drawable.DrawableCreator;

public class DrawableUtil {

    public static Drawable getDrawable(Context context, float cornersRadius, int solidColor, float strokeWidth, int strokeColor) {
        return new DrawableCreator.Builder()
                .setCornersRadius(DeviceHelper.Dip2Px(context, cornersRadius))
                .setSolidColor(solidColor==0?0:context.getResources().getColor(solidColor))
                .setStrokeWidth(DeviceHelper.Dip2Px(context, strokeWidth))
                .setStrokeColor(strokeColor==0?0:context.getResources().getColor(strokeColor))
                .build();
    }
    public static Drawable getDrawable(Context context, float topLeftRadius,float topRightRadius,float bottomLeftRadius,float bottomRightRadius, int solidColor, float strokeWidth, int strokeColor) {
        return new DrawableCreator.Builder()
                .setCornersRadius(DeviceHelper.Dip2Px(context, bottomLeftRadius),
                        DeviceHelper.Dip2Px(context, bottomRightRadius),
                        DeviceHelper.Dip2Px(context, topLeftRadius),
                        DeviceHelper.Dip2Px(context, topRightRadius))
                .setSolidColor(solidColor==0?0:context.getResources().getColor(solidColor))
                .setStrokeWidth(DeviceHelper.Dip2Px(context, strokeWidth))
                .setStrokeColor(strokeColor==0?0:context.getResources().getColor(strokeColor))
                .build();
    }
}
