/*
 * Measures and clears the app's internal and external cache directories. Sizes are summed
 * recursively and formatted as KB, MB or GB text. Clearing empties both directories but keeps the
 * directories themselves.
 */
package com.ralvero.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小与清除缓存：应用的内部缓存目录和外部缓存目录
 */
public class CleanMessageUtil {

    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir can be null, and getFolderSize counts null as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        // Clears both directories independently, so a missing external cache does not stop the
        // internal one from being cleared.
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    /**
     * 删除目录里的所有内容，目录本身保留
     */
    private static void deleteDir(File dir) {
        // A null, missing or plain file returns without doing anything. Only directory contents
        // are removed.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        // listFiles returns null when the directory cannot be read, and then nothing is deleted.
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteDir(child);
            // Each child's contents are removed first, because a directory can only be deleted
            // once it is empty. The result of delete is not checked.
            child.delete();
        }
    }

    /**
     * Adds up file lengths recursively. A plain file returns its own length, and a missing path
     * returns 0.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 字节数转成 0K、12.5K、3.2M、1.05GB 这样的文字
     */
    private static String getFormatSize(double size) {
        // Example: 512 bytes gives 0.5 KB, which is less than 1, so the result is "0K".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Example: 12800 bytes gives 12.5 KB, which is less than 1 MB, so the result is
            // "12.50KB". Half-up rounding keeps two decimals.
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        // Example: 1610612736 bytes gives 1.5 GB, so the result is "1.50GB". GB is the largest
        // unit.
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
