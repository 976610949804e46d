/*
 * Callback for a request: typed success, completion, or error code with message.
 */
package com.galtetix.launcher.listener;

public interface ApiCallBack<T> {
    void onSuccess(T response);

    void onFinish();

    void onError(int errorCode, String errorMessage);
}
