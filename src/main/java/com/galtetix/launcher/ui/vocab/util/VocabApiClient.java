package com.galtetix.launcher.ui.vocab.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.bean.MessageBean;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.ui.english.util.EnglishApiExecutor;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * English 业务 HTTP 调用封装
 *
 * <p>在 {@link com.galtetix.launcher.net.OkGoUtils} 基础上统一处理：
 * <ul>
 *   <li>网络错误 / Token 失效（主线程回调）</li>
 *   <li>{@code MessageBean} 业务码校验</li>
 *   <li>Gson 解析交给 {@link EnglishApiExecutor} 处理</li>
 * </ul>
 * 带 data 的接口使用 {@link #getData(String, Map, Type, DataCallback)} 泛型解析。
 */
public final class VocabApiClient {
    private VocabApiClient() {
    }

    /**
     * 业务回调：成功 / 失败 / 需要重新登录
     *
     * @param <T> 成功时返回的数据类型
     */
    public interface DataCallback<T> {
        /** 业务成功，返回解析后的 data */
        void onSuccess(T data);

        /** 网络异常或业务码失败 */
        void onError(String message);

        /** Token 失效，需跳转登录 */
        void onLogout(String rawResponse);
    }

    /**
     * 发起 GET 请求并回调原始 JSON 字符串。
     *
     * @param url API 完整地址
     * @param params 查询参数，null 时自动传空 Map
     * @param callback 回调（在主线程触发）
     */
    public static void get(String url, Map<String, String> params, DataCallback<String> callback) {
        HttpHeaders headers = HeadUtils.ProductionHeader();
        // A null query map becomes an empty one, so OkGoUtils always receives a map.
        if (params == null) {
            params = new HashMap<>();
        }
        OkGoUtils.get(url, params, headers, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The raw body goes to handleRaw, which checks for token failure before reporting
                // success.
                handleRaw(response.body(), callback);
            }

            @Override
            public void onError(Response<String> response) {
                // Every transport failure reports the same fixed text, and response details are
                // dropped. It is posted via runUi so callers can update views directly.
                EnglishApiExecutor.runUi(() -> callback.onError("网络请求失败"));
            }
        });
    }

    /**
     * 发起 POST JSON 请求并回调原始 JSON 字符串。
     *
     * @param url API 完整地址
     * @param json 请求体 JSON
     * @param callback 回调
     */
    public static void postJson(String url, String json, DataCallback<String> callback) {
        OkGoUtils.postJson(url, json, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                handleRaw(response.body(), callback);
            }

            @Override
            public void onError(Response<String> response) {
                EnglishApiExecutor.runUi(() -> callback.onError("网络请求失败"));
            }
        });
    }

    /**
     * GET：含 MessageBean 包装的接口，解析 data（{@link TypeToken} 获取泛型）。
     *
     * @param url API 地址
     * @param params 查询参数
     * @param dataType data 字段类型
     * @param callback 业务回调
     * @param <T> data 类型
     */
    public static <T> void getData(String url, Map<String, String> params, Type dataType,
                                   final DataCallback<T> callback) {
        get(url, params, new DataCallback<String>() {
            // Only the success path parses; network errors and logout are forwarded unchanged.
            @Override
            public void onSuccess(String raw) {
                parseData(raw, dataType, callback);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }

            @Override
            public void onLogout(String raw) {
                callback.onLogout(raw);
            }
        });
    }

    /**
     * POST JSON：含 MessageBean 包装的接口，解析 data。
     *
     * @param url API 地址
     * @param json 请求体
     * @param dataType data 字段类型
     * @param callback 业务回调
     * @param <T> data 类型
     */
    public static <T> void postData(String url, String json, Type dataType,
                                    final DataCallback<T> callback) {
        postJson(url, json, new DataCallback<String>() {
            @Override
            public void onSuccess(String raw) {
                parseData(raw, dataType, callback);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }

            @Override
            public void onLogout(String raw) {
                callback.onLogout(raw);
            }
        });
    }

    /**
     * POST JSON：不关心 data，仅校验 success。
     *
     * @param url API 地址
     * @param json 请求体
     * @param callback 成功时 data 为 null
     */
    public static void postEmpty(String url, String json, DataCallback<Void> callback) {
        postJson(url, json, new DataCallback<String>() {
            @Override
            public void onSuccess(String raw) {
                if (VocabApiGuard.shouldLogout(raw)) {
                    EnglishApiExecutor.runUi(() -> callback.onLogout(raw));
                    return;
                }
                // Validation failure is thrown rather than returned, so the parser's only normal
                // result is success.
                EnglishApiExecutor.deliverParse(raw,
                        rawJson -> {
                            MessageBean<Object> bean = GsonUtils.fromJson(rawJson,
                                    new TypeToken<MessageBean<Object>>() {}.getType());
                            String error = VocabApiGuard.validateSuccess(bean);
                            if (error != null) {
                                throw new IllegalStateException(error);
                            }
                            // Placeholder result; the caller always receives null on success.
                            return Boolean.TRUE;
                        },
                        new EnglishApiExecutor.DeliverCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean ignored) {
                                callback.onSuccess(null);
                            }

                            @Override
                            public void onError(String message) {
                                callback.onError(message);
                            }
                        });
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }

            @Override
            public void onLogout(String raw) {
                callback.onLogout(raw);
            }
        });
    }

    /**
     * POST JSON：校验 MessageBean.code == 200。
     *
     * @param url API 地址
     * @param json 请求体
     * @param callback 成功时 data 为 null
     */
    public static void postCode200Action(String url, String json, DataCallback<Void> callback) {
        postJson(url, json, new DataCallback<String>() {
            @Override
            public void onSuccess(String raw) {
                // Parsing and the code check run on the IO executor, and only the outcome is
                // posted back to the UI thread.
                EnglishApiExecutor.runIo(() -> {
                    if (VocabApiGuard.shouldLogout(raw)) {
                        EnglishApiExecutor.runUi(() -> callback.onLogout(raw));
                        return;
                    }
                    String error;
                    try {
                        MessageBean<Object> bean = GsonUtils.fromJson(raw,
                                new TypeToken<MessageBean<Object>>() {}.getType());
                        error = VocabApiGuard.validateCode200(bean);
                    } catch (Exception e) {
                        error = "数据解析失败";
                    }
                    // Copied into a final local so the UI lambda can capture it.
                    final String finalError = error;
                    EnglishApiExecutor.runUi(() -> {
                        if (finalError == null) {
                            callback.onSuccess(null);
                        } else {
                            callback.onError(finalError);
                        }
                    });
                });
            }

            @Override
            public void onError(String message) {
                // Only this method maps the generic network text to
                // VocabApiGuard.NETWORK_ERROR_MESSAGE; the other methods pass it through
                // unchanged.
                callback.onError(resolveNetworkErrorMessage(message));
            }

            @Override
            public void onLogout(String raw) {
                callback.onLogout(raw);
            }
        });
    }

    /**
     * Empty text or the generic "网络请求失败" becomes "网络异常，请重试". Any more specific message is kept as
     * is.
     */
    private static String resolveNetworkErrorMessage(String message) {
        if (TextUtils.isEmpty(message) || "网络请求失败".equals(message)) {
            return VocabApiGuard.NETWORK_ERROR_MESSAGE;
        }
        return message;
    }

    /**
     * 分发原始响应：检测 Token 失效后在主线程回调 success/logout。
     */
    private static void handleRaw(String raw, DataCallback<String> callback) {
        // A null body does not count as logout, so it reaches onSuccess as null.
        if (VocabApiGuard.shouldLogout(raw)) {
            EnglishApiExecutor.runUi(() -> callback.onLogout(raw));
            return;
        }
        EnglishApiExecutor.runUi(() -> callback.onSuccess(raw));
    }

    /**
     * 解析 MessageBean.data 并投递回调。
     *
     * @param raw 原始 JSON
     * @param dataType data 字段类型
     * @param callback 业务回调
     * @param <T> data 类型
     */
    private static <T> void parseData(String raw, Type dataType, final DataCallback<T> callback) {
        EnglishApiExecutor.deliverParse(raw, rawJson -> {
            // T is erased at runtime, so the full wrapper type is built from dataType. For
            // example, List<Foo> gives MessageBean<List<Foo>>.
            Type beanType = TypeToken.getParameterized(MessageBean.class, dataType).getType();
            MessageBean<T> bean = GsonUtils.fromJson(rawJson, beanType);
            String error = VocabApiGuard.validateSuccess(bean);
            if (error != null) {
                throw new IllegalStateException(error);
            }
            // A successful response whose data is null is delivered as null.
            return bean.getData();
        }, new EnglishApiExecutor.DeliverCallback<T>() {
            @Override
            public void onSuccess(T data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }
}
