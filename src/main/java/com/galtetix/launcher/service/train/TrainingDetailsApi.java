/*
 * Fetches one training's details over HTTP through OkGoUtils and hands the caller a validated
 * DetailsToPointBean. fetch builds the address with buildUrl, sends production headers and screens
 * the body for a logout reply. It then leaves parsing to EnglishApiExecutor.deliverParse, with a
 * parser that rejects empty beans, failing codes and missing data. Empty ids, logouts and
 * transport errors are posted to the UI thread by UIThreadExecutor.
 */
package com.galtetix.launcher.service.train;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.bean.DetailsToPointBean;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;
import com.galtetix.launcher.ui.english.util.EnglishApiExecutor;
import com.galtetix.launcher.util.AppUtils;
import com.galtetix.launcher.util.UIThreadExecutor;

/**
 * 训练详情请求：拼接 URL、Header 与解析。
 */
public final class TrainingDetailsApi {
    /**
     * Private constructor, since the class only holds static helpers.
     */
    private TrainingDetailsApi() {
    }

    /**
     * 训练详情请求完整地址。
     */
    public static String buildUrl(String trainingId) {
        // The id is appended as given, so "abc" yields the TRAININGDETAILS address followed by
        // "?trainingId=abc".
        return UrlUtil.TRAININGDETAILS + "?trainingId=" + trainingId;
    }

    /**
     * 异步拉取训练详情。
     * trainingId 为空、登出与请求失败经 {@link UIThreadExecutor#runOnUiThread} 回调；
     * 解析与业务校验交给 {@link EnglishApiExecutor#deliverParse}。
     */
    public static void fetch(String trainingId, Callback callback) {
        // A null callback ends the call silently, and no request is sent.
        if (callback == null) {
            return;
        }
        // An empty or null id is reported as an error without touching the network.
        if (TextUtils.isEmpty(trainingId)) {
            UIThreadExecutor.runOnUiThread(() -> callback.onError("trainingId 为空"));
            return;
        }
        OkGoUtils.get(
                buildUrl(trainingId),
                null,
                HeadUtils.ProductionHeader(),
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // Logout bodies are checked before any parsing, so they never reach the
                        // JSON checks below.
                        if (EnglishApiExecutor.isLogoutResponse(body)) {
                            UIThreadExecutor.runOnUiThread(() -> callback.onLogout(body));
                            return;
                        }
                        EnglishApiExecutor.deliverParse(body, json -> {
                            // The checks run in order and each throws with its own text, so the
                            // first failing check decides the message. A code other than 200 or 0
                            // uses the server msg when it is present.
                            DetailsToPointBean bean = GsonUtils.fromJson(json, DetailsToPointBean.class);
                            if (bean == null) {
                                throw new IllegalStateException("数据解析失败");
                            }
                            if (!isSuccessCode(bean.getCode())) {
                                throw new IllegalStateException(
                                        TextUtils.isEmpty(bean.getMsg())
                                                ? "获取训练详情失败" : bean.getMsg());
                            }
                            if (bean.getData() == null) {
                                throw new IllegalStateException("训练详情为空");
                            }
                            return bean;
                        }, new EnglishApiExecutor.DeliverCallback<DetailsToPointBean>() {
                            @Override
                            public void onSuccess(DetailsToPointBean result) {
                                callback.onSuccess(result);
                            }

                            @Override
                            public void onError(String message) {
                                callback.onError(message);
                            }
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Transport failures are turned into text by AppUtils.getErrorMsg and
                        // delivered on the UI thread.
                        UIThreadExecutor.runOnUiThread(() -> callback.onError(AppUtils.getErrorMsg(response)));
                    }
                });
    }

    /**
     * Accepts both 200 and 0 as success, so codes such as 401 or -1 fail.
     */
    private static boolean isSuccessCode(int code) {
        return code == 200 || code == 0;
    }

    /**
     * Implemented by callers to receive the outcome of fetch: the parsed bean, the raw body of a
     * logout reply, or an error message.
     */
    public interface Callback {
        void onSuccess(DetailsToPointBean bean);

        void onLogout(String body);

        void onError(String message);
    }
}
