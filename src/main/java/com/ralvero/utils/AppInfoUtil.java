/*
 * Reads the installed app's version code and name from PackageManager into a VersionsInfo, through
 * a lazily created singleton.
 */
package com.ralvero.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.ralvero.bean.VersionsInfo;

/**
 * 当前安装的版本
 */
public class AppInfoUtil {
    private static AppInfoUtil instance;

    private AppInfoUtil() {
    }

    public static AppInfoUtil getInstance() {
        if (instance == null) {
            instance = new AppInfoUtil();
        }
        return instance;
    }

    public VersionsInfo getInfo(Context context) {
        // If the package lookup fails, the error is printed and this object is returned with its
        // version fields left unset.
        VersionsInfo info = new VersionsInfo();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            info.setVersionCode(packageInfo.versionCode);
            info.setVersionName(packageInfo.versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }
}
