/*
 * Runs work on a shared cached thread pool and posts results back through UIThreadExecutor.
 * deliverParse joins the two: it parses a response string on a pool thread, then on the UI side
 * calls exactly one of onError or onSuccess.
 */
package com.galtetix.launcher.ui.english.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtetix.launcher.util.UIThreadExecutor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 英语业务接口：后台执行与解析，主线程回调 UI。
 */
public final class EnglishApiExecutor {

    /**
     * A cached pool starts a new thread whenever none is idle, so the number of concurrent tasks
     * has no fixed limit.
     */
    private static final ExecutorService IO_EXECUTOR = Executors.newCachedThreadPool();

    private EnglishApiExecutor() {
    }

    /** 后台线程执行 */
    public static void runIo(Runnable task) {
        IO_EXECUTOR.execute(task);
    }

    /** 主线程执行 */
    public static void runUi(Runnable task) {
        UIThreadExecutor.runOnUiThread(task);
    }

    /**
     * 响应中包含 {@code invalid token} 时视为需要重新登录。
     */
    public static boolean isLogoutResponse(String jsonStr) {
        // Case-sensitive substring match anywhere in the text; null yields false.
        return jsonStr != null && jsonStr.contains("invalid token");
    }

    /**
     * 在后台线程解析响应数据并回传主线程。
     *
     * @param jsonStr      原始响应字符串（可为空，由 {@code parser} 处理）
     * @param parser       后台解析；抛出即为解析失败
     * @param callback     主线程「成功或错误」之一，二者互斥
     */
    public static <T> void deliverParse(String jsonStr,
                                        ParseCallback<T> parser,
                                        DeliverCallback<T> callback) {
        runIo(() -> {
            // errorMsg is set only when parse throws.
            String errorMsg = null;
            T parsed = null;
            try {
                parsed = parser.parse(jsonStr);
            } catch (Exception e) {
                String msg = e.getMessage();
                // An exception with a null or empty message gets the generic parse-failure text
                // instead.
                errorMsg = TextUtils.isEmpty(msg) ? "数据解析失败" : msg;
            }
            // Copied into effectively final locals so the UI lambda can capture them.
            T result = parsed;
            String err = errorMsg;
            // An error wins over a result, and a null result without an exception also becomes
            // onError, so onSuccess never receives null.
            runUi(() -> {
                if (err != null) {
                    callback.onError(err);
                } else if (result != null) {
                    callback.onSuccess(result);
                } else {
                    callback.onError("数据解析失败");
                }
            });
        });
    }

    /** 后台解析回调（在 IO 线程执行） */
    public interface ParseCallback<T> {
        /**
         * Returning null is treated as a failure, not as empty data.
         */
        @Nullable
        T parse(String jsonStr) throws Exception;
    }

    /** 主线程结果回调（onSuccess 与 onError 互斥，必有其一） */
    public interface DeliverCallback<T> {
        void onError(@NonNull String message);

        void onSuccess(@NonNull T data);
    }
}
