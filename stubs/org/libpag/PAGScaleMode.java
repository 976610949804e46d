// Stand-in for libpag's PAGScaleMode (not served by any registry here): the scale mode values.
package org.libpag;

public class PAGScaleMode {
    public static final int LetterBox = 2;
    public static final int Zoom = 3;
}
