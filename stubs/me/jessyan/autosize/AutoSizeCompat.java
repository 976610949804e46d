// Stand-in for me.jessyan.autosize's AutoSizeCompat (not served by any registry here): the screen
// density adaptation is left out, so the resources keep the system density.
package me.jessyan.autosize;

import android.content.res.Resources;

public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    public static void autoConvertDensityOfGlobal(Resources resources) {
    }

    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
    }
}
