package com.galtetix.launcher.ui.dictation;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.galtetix.launcher.bean.MessageBean;
import com.galtetix.launcher.listener.ApiCallBack;
import com.galtetix.launcher.net.HeadUtils;
import com.galtetix.launcher.net.OkGoUtils;
import com.galtetix.launcher.net.UrlUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Gets the access token for the Baidu handwriting OCR. The app's own server hands out the OCR
 * application's API key and secret key (BaiduKey_Url); these are exchanged at Baidu's OAuth
 * endpoint (BaiduToken_Url) for a token, which is kept in baidu_token for the OCR calls
 * (BaiduOCR_Url + "?access_token=" + baidu_token).
 */
public class BaiduUtil {

    /**
     * Empty until a token has been fetched.
     */
    public static String baidu_token = "";

    /**
     * Fetches the keys, then the token. On success the token is stored in baidu_token and passed to
     * onSuccess; any failure goes to onError. onFinish is called once at the end either way.
     */
    public static void getBaiduKey(ApiCallBack<String> callBack) {
        OkGoUtils.get(UrlUtil.BaiduKey_Url, null, HeadUtils.ProductionHeader(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    MessageBean<BaiduKey> bean = GsonUtils.fromJson(response.body(), new TypeToken<MessageBean<BaiduKey>>() {
                    }.getType());
                    if (bean.getCode() == 200 && bean.getData() != null) {
                        getBaiduToken(bean.getData().apiKey, bean.getData().secretKey, callBack);
                    } else {
                        callBack.onError(bean.getCode(), bean.getMsg());
                        callBack.onFinish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.onError(-1, response.body());
                    callBack.onFinish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                callBack.onError(response.code(), response.message());
                callBack.onFinish();
            }
        });
    }

    /**
     * Client-credentials grant: client_id is the API key and client_secret the secret key.
     */
    private static void getBaiduToken(String apiKey, String secretKey, ApiCallBack<String> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("grant_type", "client_credentials");
        params.put("client_id", apiKey);
        params.put("client_secret", secretKey);
        HttpHeaders headers = new HttpHeaders();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        OkGoUtils.postBaiduForm(UrlUtil.BaiduToken_Url, params, headers, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject json = new JSONObject(response.body());
                    String token = json.optString("access_token");
                    if (!token.isEmpty()) {
                        baidu_token = token;
                        callBack.onSuccess(token);
                    } else {
                        callBack.onError(-1, json.optString("error_description"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.onError(-1, response.body());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                callBack.onError(response.code(), response.message());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callBack.onFinish();
            }
        });
    }

    /**
     * The data of the key reply: the OCR application's API key and secret key.
     */
    private static class BaiduKey {
        String apiKey;
        String secretKey;
    }
}
