package com.ralvero.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限: 都已授予时直接回调, 否则向系统申请 (结果回到 Activity 的 onRequestPermissionsResult)
 */
public class PermissionManager {

    public static void requestPermission(Activity activity, String rationale, int requestCode, PermissionsResultListener listener, String... permissions) {
        List<String> needRequest = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                needRequest.add(permission);
            }
        }
        if (needRequest.isEmpty()) {
            listener.onPermissionGranted(requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, needRequest.toArray(new String[needRequest.size()]), requestCode);
        }
    }

    public interface PermissionsResultListener {
        void onPermissionGranted(int requestCode);

        void onPermissionDenied(int requestCode);
    }
}
