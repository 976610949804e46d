/*
 * Static Bitmap helpers that encode images to PNG or JPEG under size budgets and write them to
 * files, decode images from file paths, assets or HTTP with subsampling, convert between bitmaps
 * and Base64, and stitch several bitmaps onto one white canvas as a grid or a vertical strip. No
 * mutable state is shared; each method creates its own buffers and streams, and only the private
 * constants are shared, feeding the stitched-homework pixel limit and the budgeted JPEG save.
 * Several methods return a new scaled Bitmap or the same instance, so callers compare references
 * before recycling, as the save methods do internally.
 */
package com.galtetix.launcher.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 照片工具
 */
public class PhotoUtil {
    /**
     * 将bitmap压缩到指定大小并保存到指定的图片路径
     *
     * @param path       图片的保存路径
     * @param bitmap     需要做压缩的bitmap资源
     * @param desiredFKB 指定的压缩后的大小,单位为KB
     * @return true表示压缩成功，false表示失败
     */
    public static boolean compressAndSaveBitmap(String path, Bitmap bitmap, float desiredFKB) {
        // Null, recycled, null or blank-path input is rejected before any directory or file is
        // touched.
        if (bitmap == null || bitmap.isRecycled() || path == null || path.trim().isEmpty()) {
            return false;
        }
        // A budget of zero or less is rejected outright rather than driving the quality loop down
        // to its floor.
        if (desiredFKB <= 0) {
            return false;
        }

        // 确保父目录存在
        File outputFile = new File(path);
        // The result of mkdirs is not checked; if the directory cannot be made, opening the output
        // stream later throws and the method returns false.
        File parentDir = outputFile.getParentFile();
        if (parentDir != null && !parentDir.exists()) {
            parentDir.mkdirs();
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // The first pass is lossless PNG, where the quality argument has no effect; if those bytes
        // already fit the budget, the PNG bytes are written unchanged even if the path ends in a
        // JPEG extension.
        if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)) {
            return false;
        }

        if (baos.size() <= 0) {
            return false;
        }
        // Size in KB is bytes divided by 1024, e.g. 2,048,000 bytes gives 2000 KB, compared
        // against desiredFKB as a float.
        double fKb = baos.toByteArray().length / 1024F;
        int quality = 100;
        // Each pass lowers quality by 4 and re-encodes as JPEG: 96, 92, ... down to 4, at most 24
        // passes; when quality hits 0 the loop stops and the last JPEG, at quality 4, is written
        // whether or not it fits the budget.
        while (fKb > desiredFKB) {
            quality -= 4;
            if (quality <= 0) {
                break;
            }
            // reset clears the buffer so it holds only the newest encoding and the size measured
            // is that of one image.
            baos.reset();
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)) {
                return false;
            }

            if (baos.size() <= 0) {
                return false;
            }

            byte[] bytes = baos.toByteArray();
            fKb = bytes.length / 1024F;
        }

        if (baos.size() <= 0) {
            return false;
        }

        // A failed createNewFile is only logged; FileOutputStream creates or truncates the file
        // itself, so the write can still succeed.
        File file = new File(path);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileOutputStream fos = null;
        try {
            // The whole buffer replaces any previous file contents.
            fos = new FileOutputStream(path);
            fos.write(baos.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // A return inside finally wins over the normal path, so a flush or close failure turns
            // an otherwise successful write into false.
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 同上，但超限时的 JPEG 质量从 desiredQuality 开始逐级递减
     */
    public static boolean compressAndSaveBitmap(String path, Bitmap bitmap, float desiredFKB, int desiredQuality) {
        // Same preconditions as the overload above; only the starting quality differs.
        if (bitmap == null || bitmap.isRecycled() || path == null || path.trim().isEmpty()) {
            return false;
        }
        if (desiredFKB <= 0) {
            return false;
        }

        // 确保父目录存在
        File outputFile = new File(path);
        File parentDir = outputFile.getParentFile();
        if (parentDir != null && !parentDir.exists()) {
            parentDir.mkdirs();
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)) {
            return false;
        }

        if (baos.size() <= 0) {
            return false;
        }
        double fKb = baos.toByteArray().length / 1024F;
        // The first JPEG tried is desiredQuality minus 4, e.g. 80 gives 76, 72, ... 4; with
        // desiredQuality of 4 or less the first decrement breaks the loop at once and the lossless
        // PNG bytes are written regardless of size.
        int quality = desiredQuality;
        while (fKb > desiredFKB) {
            quality -= 4;
            if (quality <= 0) {
                break;
            }
            baos.reset();
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)) {
                return false;
            }

            if (baos.size() <= 0) {
                return false;
            }

            byte[] bytes = baos.toByteArray();
            fKb = bytes.length / 1024F;
        }

        if (baos.size() <= 0) {
            return false;
        }

        // As above, the stream creates the file even if createNewFile fails, and a close failure
        // in finally forces false.
        File file = new File(path);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            fos.write(baos.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 从图片路径按合适的采样率解码bitmap。
     *
     * @param picPath 照片路径
     * @return 解码后的bitmap，失败返回null
     */
    public static Bitmap createBitmap(String picPath, int viewWidth, int viewHeight) {
        // The first decode sets inJustDecodeBounds, so only outWidth and outHeight are read and no
        // pixel memory is allocated.
        try {
            BitmapFactory.Options options1 = new BitmapFactory.Options();
            options1.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(picPath, options1);
            int picWidth = options1.outWidth;
            int picHeight = options1.outHeight;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Both branches compute the same sample size from the image dimensions alone, so
            // viewWidth and viewHeight choose a branch but never change the result.
            if (picWidth < viewWidth || picHeight < viewHeight) {
                options.inSampleSize = computeSize(picWidth, picHeight);
                options.inJustDecodeBounds = false;
                return BitmapFactory.decodeFile(picPath, options);
            }

            options.inSampleSize = computeSize(picWidth, picHeight);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(picPath, options);
        } catch (Exception | OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * 按照bitmap的尺寸进行缩放
     *
     * @param picWidth  原图的宽
     * @param picHeight 原图的高
     * @return 压缩比，只取大于等于1的整数
     */
    private static int computeSize(int picWidth, int picHeight) {
        // The sample size depends on the short/long side ratio; 0.5625 is the ratio of a 16:9
        // frame, and 1280 is the long-side target used for very large or elongated images.
        int resolution = 1280;
        int scale = 1;
        // Odd sides are rounded up to even before the ratio is taken, e.g. 3001 becomes 3002.
        if (picWidth % 2 == 1) {
            picWidth += 1;
        }
        if (picHeight % 2 == 1) {
            picHeight += 1;
        }
        int size = Math.max(picWidth, picHeight);
        float scale_1 = (float) Math.min(picWidth, picHeight) / (float) size;
        // Near-square to 16:9 images use fixed bands: 4000x3000 has ratio 0.75 and long side 4000
        // (between 1664 and 4990), giving 2; 12000x9000 falls to the last case, 12000/1280 = 9; a
        // long side of exactly 4990 also reaches that case, giving 3.
        if (scale_1 <= 1 && scale_1 > 0.5625d) {
            if (size < 1664) {
                scale = 1;
            } else if (size < 4990) {
                scale = 2;
            } else if (size > 4990 && size < 10240) {
                scale = 4;
            } else {
                scale = size / resolution == 0 ? 1 : size / resolution;
            }
        } else if (scale_1 <= 0.5625d && scale_1 > 0.5d) {
            scale = size / resolution == 0 ? 1 : size / resolution;
        } else {
            // Elongated images allow a long side of 1280/ratio before subsampling, e.g. 1000x5000
            // has ratio 0.2, so ceil(5000/6400) = 1.
            scale = (int) Math.ceil((double) size / (resolution / (double) scale_1));
        }
        return scale;
    }

    /**
     * Bitmap转Byte
     *
     * @param bitmap Bitmap
     * @return Byte
     */
    public static byte[] bitmap2Byte(Bitmap bitmap) {
        // Throwing null raises a NullPointerException, so a null bitmap fails here instead of
        // returning an empty array.
        if (bitmap == null) {
            throw null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The encode result is not checked; if compress fails the method returns whatever bytes
        // were written, possibly none.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * Byte转Base64
     *
     * @param bytes byte[]
     * @return Base64
     */
    public static String byte2Base64(byte[] bytes) {
        if (bytes == null) {
            return null;
        } else {
            // Base64.DEFAULT wraps output lines with newlines, so the string carries line breaks
            // unless the receiver ignores them.
            return Base64.encodeToString(bytes, Base64.DEFAULT);
        }
    }

    /**
     * base64转bitmap
     */
    private static Bitmap base642Bitmap(String str) {
        byte[] decode = Base64.decode(str, Base64.DEFAULT);
        // decodeByteArray returns null when the decoded bytes are not a supported image.
        return BitmapFactory.decodeByteArray(decode, 0, decode.length);
    }


    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Encodes lossless PNG, unlike bitmap2Byte, which produces JPEG; the two routes give
        // different bytes for the same bitmap.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    public static Bitmap getBitmapFromAssets(Context context, String filePath) {
        AssetManager assetManager = context.getAssets();

        try {
            // try-with-resources closes the asset stream after decoding; a missing asset raises
            // IOException and the method returns null.
            try (InputStream inputStream = assetManager.open(filePath)) {
                return BitmapFactory.decodeStream(inputStream);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 多个bitmap合成一个bitmap
     *
     * @param bitmaps  需要合并的bitmap List
     * @param columnNo 每行放置bitmap的列数，即经过多少个bitmap需要换行
     * @return 按网格排列的bitmap，每个格子大小为最宽×最高的bitmap，宽度为列数×最大宽度，高度为行数×最大高度
     */
    public static Bitmap combineBitmapsGrid(List<Bitmap> bitmaps, int columnNo) {

        // A null list, an empty list or a non-positive column count yields null rather than a
        // canvas.
        if (bitmaps == null || bitmaps.isEmpty() || columnNo <= 0) {
            return null;
        }

        // Each cell is as wide as the widest bitmap and as tall as the tallest, so every image
        // fits its cell without scaling.
        int maxWidth = 0;
        int maxHeight = 0;
        for (Bitmap bitmap : bitmaps) {
            if (bitmap != null) {
                maxWidth = Math.max(maxWidth, bitmap.getWidth());
                maxHeight = Math.max(maxHeight, bitmap.getHeight());
            }
        }

        int bitmapCount = bitmaps.size();
        // Rows round up, e.g. 5 bitmaps in 2 columns gives 3 rows; with a largest size of 300x200
        // the result is 600x600.
        int rowCount = (int) Math.ceil((double) bitmapCount / columnNo);
        int resultWidth = columnNo * maxWidth;
        LogUtil.e("abc----resultWidth:" + resultWidth);
        int resultHeight = rowCount * maxHeight;

        Bitmap resultBitmap = Bitmap.createBitmap(resultWidth, resultHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);

        // 填充背景颜色为白色
        canvas.drawColor(Color.WHITE);

        int index = 0;
        // Null entries still advance index, so they leave an empty white cell instead of shifting
        // later images back.
        for (Bitmap bitmap : bitmaps) {
            if (bitmap != null) {
                int row = index / columnNo;
                int col = index % columnNo;

                int cellWidth = maxWidth;
                int cellHeight = maxHeight;

                int left = col * cellWidth;
                int top = row * cellHeight;

                // 居中放置bitmap
                int bitmapLeft = left + (cellWidth - bitmap.getWidth()) / 2;
                // Centring within the cell: a 200x100 bitmap at column 1, row 2 of 300x200 cells
                // is drawn at left 300+50 = 350, top 400+50 = 450.
                int bitmapTop = top + (cellHeight - bitmap.getHeight()) / 2;

                canvas.drawBitmap(bitmap, bitmapLeft, bitmapTop, null);
            }
            index++;
        }
        LogUtil.e("abc----resultWidth:" + resultBitmap.getWidth());

        return resultBitmap;
    }

    public static boolean compressAndWorkCorrectBitmap(String path, Bitmap bitmap, float desiredFKB) {
        // The source is first fitted inside a 1280x720 box; a portrait 1080x1920 gets scale
        // min(1.185, 0.375) = 0.375, i.e. 405x720.
        Bitmap compressedBitmap = scaleBitmap(bitmap, 1280, 720);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        compressedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        int quality = 100;
        // Quality drops by 5 per pass from 95 down to 10, and the loop stops as soon as the
        // encoding fits or quality reaches 10; the last encoding is written either way.
        while (baos.toByteArray().length / 1024F > desiredFKB && quality > 10) {
            baos.reset();
            quality -= 5;
            compressedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }

        FileOutputStream fos = null;
        try {
            // The parent directory is not created here, so a missing directory makes createNewFile
            // throw and the method return false.
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }
            fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.flush();
            // true is returned only after the write and flush succeed; a later close failure is
            // ignored.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
        return false;
    }

    /**
     * 不缩放、不降质，以质量 100 的 JPEG 直接保存，因此不带 float desiredFKB 参数
     */
    public static boolean compressAndWorkCorrectBitmapScaleOnly(String path, Bitmap bitmap) {
        boolean result = false;
        // Unlike the methods above, a blank but non-empty path is not rejected here and fails
        // later at file creation.
        if (bitmap == null || bitmap.isRecycled() || path == null || path.isEmpty()) {
            return false;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // Always quality 100 JPEG with no size check, so the file size depends only on image
            // content and dimensions.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                fos.write(baos.toByteArray());
                fos.flush();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                    }
                }
            }
            // result becomes true only after the inner write and flush complete without throwing;
            // errors from close are swallowed.
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 原图无损落盘（PNG），不做缩边压缩。
     *
     * @param path 目标文件路径
     * @param bitmap 原图
     * @return 是否落盘成功
     */
    public static boolean saveBitmapPngLossless(String path, Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled() || path == null || path.isEmpty()) {
            return false;
        }
        FileOutputStream fos = null;
        try {
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                // Unlike compressAndSaveBitmap, a failure to create the parent directory returns
                // false immediately.
                if (!parent.mkdirs()) {
                    return false;
                }
            }
            if (!file.exists() && !file.createNewFile()) {
                return false;
            }
            fos = new FileOutputStream(file);
            // PNG is encoded straight into the file stream with no buffer; if compress fails, the
            // file may be left empty or partly written.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                return false;
            }
            fos.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignore) {
                }
            }
        }
    }

    /**
     * 获取图片的宽高
     *
     * @param path 图片路径
     * @return 图片的宽高，int 序列，第一个元素为宽 width，第二个元素为高 height
     */
    public static int[] readImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only decode, so reading the size costs no pixel memory; if the file cannot be
        // decoded the fields keep their error value of -1.
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    private static Bitmap scaleBitmap(Bitmap bitmap, int targetWidth, int targetHeight) {
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();

        // Bitmaps already inside the box come back as the same instance; callers must not recycle
        // the result without comparing it to the input.
        if (originalWidth <= targetWidth && originalHeight <= targetHeight) {
            return bitmap;
        }

        // The smaller ratio keeps the aspect ratio inside the box, e.g. 2560x1440 gives min(0.5,
        // 0.5) = 0.5, i.e. 1280x720; sizes are truncated, not rounded.
        float scale = Math.min(targetWidth / (float) originalWidth, targetHeight / (float) originalHeight);
        int width = (int) (originalWidth * scale);
        int height = (int) (originalHeight * scale);

        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * 若 {@code pathOrHttps} 为本地文件则同步解码；若为 http(s) 则同步拉取后解码（请勿在主线程调用）。
     */
    public static Bitmap decodeBitmapFromLocalPathOrHttps(String pathOrHttps) {
        if (pathOrHttps == null || pathOrHttps.trim().isEmpty()) {
            return null;
        }
        String p = pathOrHttps.trim();
        File local = new File(p);
        // An existing regular file wins over URL handling; a directory or missing path falls
        // through to the prefix check.
        if (local.isFile()) {
            return BitmapFactory.decodeFile(p);
        }
        // The case-insensitive "http" prefix test also matches https.
        if (p.regionMatches(true, 0, "http", 0, 4)) {
            InputStream in = null;
            HttpURLConnection conn = null;
            try {
                // Commas are stripped from the URL text before connecting.
                URL url = new URL(p.replace(",", ""));
                conn = (HttpURLConnection) url.openConnection();
                // Connect and read timeouts are 20 seconds each, so a stalled server blocks the
                // calling thread for at most about that long per phase.
                conn.setConnectTimeout(20000);
                conn.setReadTimeout(20000);
                conn.connect();
                in = conn.getInputStream();
                return BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                LogUtil.e("PhotoUtil decodeBitmapFromLocalPathOrHttps: " + e.getMessage());
                return null;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignore) {
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        // Strings that are neither an existing file nor start with http return null.
        return null;
    }

    /**
     * 多个bitmap合成一个垂直长图，保持宽度一致，将各张图片按比例缩放后依次绘制到同一画布上
     *
     * @param bitmaps 需要合并的bitmap列表
     * @return 合成后的长图bitmap，失败返回null
     */
    public static Bitmap combineBitmapsVertical(List<Bitmap> bitmaps) {
        // A limit of 0 means no cap on the long edge.
        return combineBitmapsVertical(bitmaps, 0);
    }

    /**
     * 多个bitmap合成一个垂直长图，支持限制长图长边。
     *
     * @param bitmaps 需要合并的bitmap列表
     * @param maxLongEdge 长图长边上限，<=0 表示不限制
     * @return 合成后的长图bitmap，失败返回null
     */
    public static Bitmap combineBitmapsVertical(List<Bitmap> bitmaps, int maxLongEdge) {
        if (bitmaps == null || bitmaps.isEmpty()) {
            return null;
        }

        // 取所有图片中的最大宽度作为目标宽度
        int targetWidth = 0;
        // Only non-null, non-recycled bitmaps count; if none remain, targetWidth stays 0 and the
        // method returns null.
        for (Bitmap bitmap : bitmaps) {
            if (bitmap != null && !bitmap.isRecycled()) {
                targetWidth = Math.max(targetWidth, bitmap.getWidth());
            }
        }

        if (targetWidth <= 0) {
            return null;
        }

        // 按宽度缩放后预测总高度，仅用于限制长边的比例缩放。
        float predictedScaledTotalHeight = 0f;
        for (Bitmap bitmap : bitmaps) {
            if (bitmap == null || bitmap.isRecycled()) {
                continue;
            }
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            if (bitmapWidth <= 0 || bitmapHeight <= 0) {
                continue;
            }
            // Predicted height is each image scaled to the common width, e.g. 1000x2000 and
            // 500x500 with width 1000 give 2000 + 1000 = 3000.
            predictedScaledTotalHeight += bitmapHeight * ((float) targetWidth / bitmapWidth);
        }
        if (predictedScaledTotalHeight <= 0f) {
            return null;
        }
        float widthScale = 1f;
        if (maxLongEdge > 0) {
            float maxWidthScale = 1f;
            if (targetWidth > maxLongEdge) {
                maxWidthScale = (float) maxLongEdge / targetWidth;
            }
            // The tighter of the width cap and the height cap wins: with maxLongEdge 1500 the
            // example above gets min(1, 0.5) = 0.5, so width 500 and heights 1000 + 500 = 1500.
            float maxHeightScale = (float) maxLongEdge / predictedScaledTotalHeight;
            widthScale = Math.min(maxWidthScale, maxHeightScale);
        }
        targetWidth = Math.max(1, Math.round(targetWidth * widthScale));
        if (maxLongEdge > 0) {
            targetWidth = Math.min(targetWidth, maxLongEdge);
        }
        // 按等比例缩放后计算总高度
        List<Integer> scaledHeights = new ArrayList<>();
        int totalHeight = 0;
        for (Bitmap bitmap : bitmaps) {
            if (bitmap == null || bitmap.isRecycled()) {
                continue;
            }
            int bw = bitmap.getWidth();
            int bh = bitmap.getHeight();
            if (bw <= 0 || bh <= 0) {
                continue;
            }
            float scale = (float) targetWidth / bw;
            // Heights are floored and at least 1, so the real total can drift from the float
            // prediction by a few rows.
            int scaledH = Math.max(1, (int) Math.floor(bh * scale));
            scaledHeights.add(scaledH);
            totalHeight += scaledH;
        }
        // A second pass rescales when rounding still pushes the total over the cap, rebuilding
        // scaledHeights in the same order.
        if (maxLongEdge > 0 && totalHeight > maxLongEdge) {
            float heightScale = (float) maxLongEdge / totalHeight;
            targetWidth = Math.max(1, Math.round(targetWidth * heightScale));
            targetWidth = Math.min(targetWidth, maxLongEdge);
            scaledHeights.clear();
            totalHeight = 0;
            for (Bitmap bitmap : bitmaps) {
                if (bitmap == null || bitmap.isRecycled()) {
                    continue;
                }
                int bw = bitmap.getWidth();
                int bh = bitmap.getHeight();
                if (bw <= 0 || bh <= 0) {
                    continue;
                }
                float scale = (float) targetWidth / bw;
                int scaledH = Math.max(1, (int) Math.floor(bh * scale));
                scaledHeights.add(scaledH);
                totalHeight += scaledH;
            }
        }

        if (scaledHeights.isEmpty() || totalHeight <= 0) {
            return null;
        }

        if (maxLongEdge > 0) {
            // The final clamp guarantees the canvas never exceeds maxLongEdge even after the
            // second pass.
            totalHeight = Math.min(totalHeight, maxLongEdge);
        }

        Bitmap dest = Bitmap.createBitmap(targetWidth, totalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dest);
        canvas.drawColor(Color.WHITE);

        int offsetY = 0;
        int idx = 0;
        for (Bitmap bitmap : bitmaps) {
            if (bitmap == null || bitmap.isRecycled()) {
                continue;
            }
            // idx advances only for bitmaps that are drawn, keeping it in step with the order
            // scaledHeights was filled.
            int scaledHeight = scaledHeights.get(idx);
            if (offsetY + scaledHeight > totalHeight) {
                // The last image that crosses the bottom is squeezed into the remaining rows
                // rather than cropped.
                scaledHeight = totalHeight - offsetY;
            }
            if (scaledHeight <= 0) {
                break;
            }
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, targetWidth, scaledHeight, true);
            canvas.drawBitmap(scaled, 0, offsetY, null);
            offsetY += scaledHeight;
            // 尺寸未变时 createScaledBitmap 返回原图，不能回收调用方的 bitmap
            if (!scaled.isRecycled() && scaled != bitmap) {
                scaled.recycle();
            }
            idx++;
        }

        return dest;
    }

    /**
     * 作业拼接图像素上限。
     */
    private static final int HOMEWORK_STITCH_MAX_DIMENSION_PX = 8192;

    /** 拼接结果起始质量 95，最低 90，每档降 5；仍超限则整体等比缩小后重试。 */
    private static final int HOMEWORK_MERGED_JPEG_QUALITY_START = 95;
    private static final int HOMEWORK_MERGED_JPEG_QUALITY_MIN = 90;
    private static final int HOMEWORK_MERGED_JPEG_QUALITY_STEP = 5;

    /**
     * 作业长图传识别前：若宽或高超过 {@link #HOMEWORK_STITCH_MAX_DIMENSION_PX}，整体等比缩小至不超过该上限。
     * 调用方应对返回值与入参判断：若不同实例则结束后回收临时 Bitmap。
     */
    public static Bitmap applyHomeworkStitchedPixelLimits(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Bitmaps within the cap come back as the same instance, which is why callers compare
        // before recycling.
        if (w <= HOMEWORK_STITCH_MAX_DIMENSION_PX && h <= HOMEWORK_STITCH_MAX_DIMENSION_PX) {
            return bitmap;
        }
        // The scale fits the longer excess, e.g. 3000x20000 gives 8192/20000 = 0.4096, i.e.
        // 1229x8192.
        float scale = Math.min(
                HOMEWORK_STITCH_MAX_DIMENSION_PX / (float) w,
                HOMEWORK_STITCH_MAX_DIMENSION_PX / (float) h);
        int nw = Math.max(1, Math.round(w * scale));
        int nh = Math.max(1, Math.round(h * scale));
        // Clamping guards against rounding pushing a side one pixel past the cap.
        nw = Math.min(HOMEWORK_STITCH_MAX_DIMENSION_PX, nw);
        nh = Math.min(HOMEWORK_STITCH_MAX_DIMENSION_PX, nh);
        return Bitmap.createScaledBitmap(bitmap, nw, nh, true);
    }

    /**
     * 将拼接后的位图写入指定路径：优先保持尽可能高的 JPEG 质量，由高到低尝试至 {@link #HOMEWORK_MERGED_JPEG_QUALITY_MIN}；
     * 若到 90 仍超过 {@code maxSizeBytes}，则对位图整体再缩小后从高质量重试，最多 12 次，直至体积达标或无法继续缩小（失败返回 false）。
     * 过程中产生的临时位图由本方法回收，入参 {@code bitmap} 不会被回收。
     */
    public static boolean saveHomeworkMergedJpeg(String path, Bitmap bitmap, long maxSizeBytes) {
        if (bitmap == null || bitmap.isRecycled() || maxSizeBytes <= 0) {
            return false;
        }
        // current starts as the caller's bitmap and is replaced by shrunken copies; only copies
        // are ever recycled.
        Bitmap current = bitmap;
        try {
            for (int shrinkIter = 0; shrinkIter < 12; shrinkIter++) {
                // Each size round tries quality 95 and then 90, checking the encoded length
                // against maxSizeBytes in bytes.
                for (int quality = HOMEWORK_MERGED_JPEG_QUALITY_START;
                     quality >= HOMEWORK_MERGED_JPEG_QUALITY_MIN;
                     quality -= HOMEWORK_MERGED_JPEG_QUALITY_STEP) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    current.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                    byte[] bytes = baos.toByteArray();
                    if (bytes.length <= maxSizeBytes) {
                        File outFile = new File(path);
                        // The parent directory is not created, so a missing directory makes
                        // createNewFile throw and the catch below returns false.
                        if (!outFile.exists()) {
                            if (!outFile.createNewFile()) {
                                return false;
                            }
                        }
                        FileOutputStream fos = null;
                        try {
                            fos = new FileOutputStream(path);
                            fos.write(bytes);
                            fos.flush();
                            // The temporary copy is recycled before returning; finally then sees
                            // it already recycled and does not recycle it again.
                            if (current != bitmap) {
                                current.recycle();
                            }
                            return true;
                        } catch (IOException e) {
                            e.printStackTrace();
                            return false;
                        } finally {
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException ignore) {
                                }
                            }
                        }
                    }
                }
                // Each failed round shrinks both sides to 88 percent, about 77 percent of the
                // pixels; after 12 rounds the last size tried is 0.88 to the eleventh power, about
                // a quarter of each side.
                Bitmap smaller = Bitmap.createScaledBitmap(current,
                        Math.max(1, (int) (current.getWidth() * 0.88f)),
                        Math.max(1, (int) (current.getHeight() * 0.88f)),
                        true);
                // createScaledBitmap returns the same instance when the size is unchanged, e.g. at
                // 1x1, where 0.88 truncates to 0 and is raised to 1, so no further shrinking is
                // possible.
                if (smaller == current) {
                    return false;
                }
                if (current != bitmap) {
                    current.recycle();
                }
                current = smaller;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Covers every early return and exception path, so no shrunken copy outlives the call,
            // while the caller's bitmap is never recycled here.
            if (current != bitmap && current != null && !current.isRecycled()) {
                current.recycle();
            }
        }
    }
}
