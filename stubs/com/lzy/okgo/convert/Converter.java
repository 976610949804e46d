// Stand-in for com.lzy.okgo's Converter (not served by any registry here): turns an okhttp
// response into the body type a request asks for.
package com.lzy.okgo.convert;

public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Exception;
}
