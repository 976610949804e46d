// Stand-in for com.lzy.okgo's Call (not served by any registry here): runs a request chain on the
// calling thread.
package com.lzy.okgo.adapter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public class Call<T> {
    private final Request<T, ?> request;
    private final Converter<T> converter;

    public Call(Request<T, ?> request, Converter<T> converter) {
        this.request = request;
        this.converter = converter;
    }

    /** Blocks until the reply is read; network and conversion failures are thrown. */
    public Response<T> execute() throws Exception {
        try (okhttp3.Response rawResponse = OkGo.getInstance().getOkHttpClient()
                .newCall(request.generateRequest()).execute()) {
            return Response.success(converter.convertResponse(rawResponse), rawResponse);
        }
    }
}
