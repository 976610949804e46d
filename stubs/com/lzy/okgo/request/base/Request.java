// Stand-in for com.lzy.okgo's request base class (not served by any registry here): collects the
// URL, headers and parameters of a request chain and runs it with okhttp.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.Map;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request<T, R>> {
    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected final HttpHeaders headers = new HttpHeaders();
    protected Converter<T> converter;

    protected Request(String url) {
        this.url = url;
    }

    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(Map<String, String> params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value) {
        params.put(key, String.valueOf(value));
        return (R) this;
    }

    public R params(String key, File file) {
        params.put(key, file);
        return (R) this;
    }

    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    /** The okhttp request this chain describes. */
    public abstract okhttp3.Request generateRequest();

    protected okhttp3.Request.Builder requestBuilder(okhttp3.HttpUrl httpUrl) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(httpUrl);
        for (Map.Entry<String, String> entry : headers.headersMap.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        return builder;
    }

    /** A blocking call; convert with the converter set on the chain. */
    public Call<T> adapt() {
        return new Call<>(this, converter);
    }

    /**
     * Runs the request on okhttp's threads; the callback's onSuccess or onError, then onFinish,
     * run on the main thread. A status outside 200-299 is an error.
     */
    public void execute(final Callback<T> callback) {
        okhttp3.Request request;
        try {
            request = generateRequest();
        } catch (Exception e) {
            deliver(callback, Response.<T>error(e, null));
            return;
        }
        // This stub enqueues at once; OkGo first calls the callback's onStart on the main thread.
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                deliver(callback, Response.<T>error(e, null));
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response rawResponse) {
                Response<T> response;
                try {
                    // Every status outside 200-299 goes to onError here, while OkGo errors only on
                    // 404 and on 500 and above, and passes other statuses to the converter and
                    // onSuccess.
                    if (rawResponse.isSuccessful()) {
                        response = Response.success(callback.convertResponse(rawResponse), rawResponse);
                    } else {
                        response = Response.error(new IOException("HTTP " + rawResponse.code()
                                + " " + rawResponse.message()), rawResponse);
                    }
                } catch (Throwable e) {
                    response = Response.error(e, rawResponse);
                } finally {
                    rawResponse.close();
                }
                deliver(callback, response);
            }
        });
    }

    private static <T> void deliver(final Callback<T> callback, final Response<T> response) {
        OkGo.getInstance().getDelivery().post(() -> {
            if (response.getException() == null) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
            callback.onFinish();
        });
    }
}
