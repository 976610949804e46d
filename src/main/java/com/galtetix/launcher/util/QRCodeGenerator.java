/*
 * Encodes the text with zxing's QRCodeWriter and copies the resulting bit matrix into an ARGB
 * bitmap. Set modules are painted in foregroundColor and the rest in backgroundColor.
 */
package com.galtetix.launcher.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws a square QR code bitmap for a text (zxing).
 */
public class QRCodeGenerator {

    /**
     * Returns null when the text cannot be encoded.
     */
    public static Bitmap generateQRCode(String content, int size, int foregroundColor, int backgroundColor) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // UTF-8 lets non-ASCII text such as Chinese be encoded, and a margin of 1 keeps the
            // quiet zone around the code narrow.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            // The bitmap size comes from the matrix, not from size, because the writer returns a
            // larger matrix when size is too small to hold the code.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are stored row by row: (x, y) lands at y*width+x, so in a 200-wide
                    // matrix (3, 2) is entry 403.
                    pixels[y * width + x] = matrix.get(x, y) ? foregroundColor : backgroundColor;
                }
            }
            // ARGB_8888 keeps the alpha of both colours.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
