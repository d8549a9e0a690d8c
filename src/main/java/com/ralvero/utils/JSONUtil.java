/*
 * Converts objects to and from JSON through one shared Gson instance held by a lazily created
 * singleton.
 */
package com.ralvero.utils;

import com.google.gson.Gson;

/**
 * 对象与JSON字符串互转(Gson)
 */
public class JSONUtil {
    private static JSONUtil instance;
    private Gson gson = new Gson();

    private JSONUtil() {
    }

    public static JSONUtil getInstance() {
        if (instance == null) {
            instance = new JSONUtil();
        }
        return instance;
    }

    public String getString(Object obj) {
        return gson.toJson(obj);
    }

    public <T> T getObject(String json, Class<T> cls) {
        // Gson returns null for null or empty JSON, and throws JsonSyntaxException for malformed
        // text.
        return gson.fromJson(json, cls);
    }
}
