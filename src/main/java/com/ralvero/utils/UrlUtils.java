/*
 * Turns a server file path into a full address on the fixed file host.
 */
package com.ralvero.utils;

/**
 * 服务器返回的文件路径转成完整地址
 */
public class UrlUtils {
    private static final String FILE_HOST = "http://files.example:8081/";
    private static UrlUtils instance;

    private UrlUtils() {
    }

    public static UrlUtils getInstance() {
        if (instance == null) {
            instance = new UrlUtils();
        }
        return instance;
    }

    /**
     * 已经是完整地址(http开头)或为空时原样返回
     */
    public String getUrl(String path) {
        if (path == null || "".equals(path) || path.startsWith("http")) {
            return path;
        }
        // FILE_HOST already ends in a slash, so one leading slash is dropped: "/a/b.png" becomes
        // FILE_HOST + "a/b.png". Any text starting with "http", https included, is returned
        // unchanged.
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        return FILE_HOST + path;
    }
}
