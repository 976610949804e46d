// Stand-in for com.lzy.okgo's Callback (not served by any registry here): converts the response
// and receives the result; onFinish comes after onSuccess or onError.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;

public interface Callback<T> extends Converter<T> {
    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();
}
