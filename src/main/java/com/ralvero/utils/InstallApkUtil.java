/*
 * Starts the system package installer for a downloaded APK file, through a lazily created
 * singleton.
 */
package com.ralvero.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 安装下载好的安装包
 */
public class InstallApkUtil {
    private static InstallApkUtil instance;

    private InstallApkUtil() {
    }

    public static InstallApkUtil getInstance() {
        if (instance == null) {
            instance = new InstallApkUtil();
        }
        return instance;
    }

    public void install(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets this start from a non-activity Context such as an application or service
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0以上通过FileProvider共享文件
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            // Gives the installer read access to the content URI, which it could not open
            // otherwise.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
