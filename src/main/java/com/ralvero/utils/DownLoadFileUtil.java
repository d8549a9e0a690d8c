/*
 * Singleton that checks a downloaded package file named by DownLoadFileOption's stored save path
 * and file name. It reports whether the file exists, whether PackageManager can parse it as an
 * archive, and deletes it. It also tests for mounted external storage, which DownLoadFileOption
 * uses to choose folders. setFileName must have run first, because a null child name makes the
 * File constructor throw. deleteFile catches that and returns false; the other checks pass it on.
 */
package com.ralvero.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;

public class DownLoadFileUtil {
    private static DownLoadFileUtil instance;

    private DownLoadFileUtil() {
    }

    public static synchronized DownLoadFileUtil getInstance() {
        if (instance == null) {
            instance = new DownLoadFileUtil();
        }
        return instance;
    }

    /**
    *@Description 判断文件是否已经存在
    */
    public boolean isFileExists(Context context) {
        File file = new File(DownLoadFileOption.getinstance()
                .getSavePath(), DownLoadFileOption.getinstance()
                .getFileName(context));
        return file.exists();
    }

    /**
    *@Description 判断当前手机是否有sd卡
    */
    public boolean isExternalStorageExists() {
        // 判断是否插入了SD卡
        String stateString = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts; a read-only mount or any other state returns false.
        if (stateString.equals(Environment.MEDIA_MOUNTED)) {
            // 存在
            return true;
        } else {
            // 不存在
            return false;
        }
    }

    /**
    *@Description 验证Apk完整性
    */
    public boolean isFileFull(Context context) {
        File file = new File(DownLoadFileOption.getinstance()
                .getSavePath(), DownLoadFileOption.getinstance()
                .getFileName(context));
        PackageManager pManager = context.getPackageManager();
        // getPackageArchiveInfo returns null when the file is missing or cannot be parsed as an
        // APK, so a partly written package reads as incomplete.
        PackageInfo info = pManager.getPackageArchiveInfo(file.getPath(),
                PackageManager.GET_ACTIVITIES);
        if (info == null) {
            return false;// 不完整
        }
        return true;// 完整
    }

    /**
    *@Description 删除文件
    */
    public boolean deleteFile(Context context) {
        boolean deleted = false;
        try {
            File file = new File(DownLoadFileOption.getinstance()
                    .getSavePath(), DownLoadFileOption.getinstance()
                    .getFileName(context));
            // delete returns false when nothing was removed, for example when the file does not
            // exist.
            deleted = file.delete();
        } catch (Exception e) {
            e.printStackTrace();
            deleted = false;
        }
        return deleted;
    }
}
