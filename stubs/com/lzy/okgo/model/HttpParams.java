// Stand-in for com.lzy.okgo's HttpParams (not served by any registry here): the text and file
// parameters of a request, in the order they were added.
package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HttpParams {
    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<File>> fileParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            // A repeated key keeps every value in this stub, while OkGo's put replaces a key's
            // earlier values by default.
            urlParamsMap.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    public void put(String key, File file) {
        if (key != null && file != null) {
            fileParamsMap.computeIfAbsent(key, k -> new ArrayList<>()).add(file);
        }
    }

    public void put(Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                put(entry.getKey(), entry.getValue());
            }
        }
    }

    public void put(HttpParams params) {
        if (params != null) {
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                urlParamsMap.computeIfAbsent(entry.getKey(), k -> new ArrayList<>()).addAll(entry.getValue());
            }
            for (Map.Entry<String, List<File>> entry : params.fileParamsMap.entrySet()) {
                fileParamsMap.computeIfAbsent(entry.getKey(), k -> new ArrayList<>()).addAll(entry.getValue());
            }
        }
    }

    @Override
    public String toString() {
        return "HttpParams{" + urlParamsMap + ", files=" + fileParamsMap + "}";
    }
}
