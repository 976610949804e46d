// Stand-in for com.jude.rollviewpager's Util (not served by any registry here): dp to px.
package com.jude.rollviewpager;

import android.content.Context;

public class Util {
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
