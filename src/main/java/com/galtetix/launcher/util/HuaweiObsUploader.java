package com.galtetix.launcher.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads local files (answer photos, avatars, feedback images) to the object storage bucket with
 * an HTTP PUT of the object key, and builds the load URLs of stored objects. Callbacks run on the
 * UI thread; onSuccess receives the object key.
 */
public class HuaweiObsUploader {
    //对象存储访问地址
    public static String BASE_URL = "https://obs-bucket.example/";
    //缩略图处理参数
    private static final String THUMBNAIL_PROCESS = "?x-image-process=image/resize,w_300";
    //本地压缩质量
    private static final int COMPRESS_QUALITY = 80;

    private static final OkHttpClient client = new OkHttpClient();
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public interface UploadCallback {
        void onSuccess(String objectKey);

        void onFailure(Exception e);
    }

    public static String getImageBaseUrl(String objectKey) {
        return BASE_URL + objectKey;
    }

    public static String getThumbnailLoadUrl(String objectKey) {
        return getImageBaseUrl(objectKey) + THUMBNAIL_PROCESS;
    }

    /**
     * Uploads the file under objectKey; a picture is re-encoded as JPEG first to keep it small.
     */
    public static void uploadFile(String objectKey, String localPath, UploadCallback callback) {
        upload(objectKey, localPath, true, callback);
    }

    /**
     * Uploads the picture as it is, without re-encoding it.
     */
    public static void uploadImageWithoutCompression(String objectKey, String localPath, UploadCallback callback) {
        upload(objectKey, localPath, false, callback);
    }

    /**
     * Uploads a file that was already compressed locally, as it is.
     */
    public static void uploadFileWithoutLocalRecompression(String objectKey, String localPath, UploadCallback callback) {
        upload(objectKey, localPath, false, callback);
    }

    private static void upload(String objectKey, String localPath, boolean compress, UploadCallback callback) {
        executor.execute(() -> {
            try {
                File file = new File(localPath);
                byte[] data = null;
                String type = contentType(localPath);
                if (compress) {
                    Bitmap bitmap = BitmapFactory.decodeFile(localPath);
                    if (bitmap != null) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY, out);
                        bitmap.recycle();
                        data = out.toByteArray();
                        type = "image/jpeg";
                    }
                }
                if (data == null) {
                    data = Files.readAllBytes(file.toPath());
                }
                Request request = new Request.Builder()
                        .url(getImageBaseUrl(objectKey))
                        .put(RequestBody.create(data, MediaType.parse(type)))
                        .build();
                try (Response response = client.newCall(request).execute()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("upload failed: HTTP " + response.code());
                    }
                }
                UIThreadExecutor.runOnUiThread(() -> callback.onSuccess(objectKey));
            } catch (Exception e) {
                LogUtil.e("HuaweiObsUploader: " + e.getMessage());
                UIThreadExecutor.runOnUiThread(() -> callback.onFailure(e));
            }
        });
    }

    private static String contentType(String path) {
        String lower = path.toLowerCase();
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
        if (lower.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }
}
