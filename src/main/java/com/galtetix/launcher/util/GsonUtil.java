/*
 * Static wrappers around one shared Gson, which is thread-safe and can serve every caller at once;
 * toJson and toJsonStr do exactly the same thing.
 */
package com.galtetix.launcher.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Shared Gson instance for converting beans to and from JSON.
 */
public class GsonUtil {
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static String toJsonStr(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * Use this overload for generic targets such as a List of beans, whose element type a plain
     * Class cannot carry.
     */
    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
