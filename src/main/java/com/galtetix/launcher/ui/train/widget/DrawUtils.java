/*
 * Shared default stroke widths for the eraser, circular eraser and pen.
 */
package com.galtetix.launcher.ui.train.widget;

public class DrawUtils {
    public static final int ERASER_WIDTH_DEFAULT = 20;
    public static final int CIRCLE_ERASER_WIDTH_DEFAULT = 5;
    public static final int PEN_WIDTH_DEFAULT = 3;
}
