/*
 * Wraps PermissionChecker so that a request already granted reaches
 * PermissionsResultListener.onPermissionGranted with the same request code.
 */
package com.ralvero.utils;

import android.app.Activity;

import com.ralvero.R;
import com.utils.PermissionChecker;

/**
 * 运行时权限: 由 com.utils.PermissionChecker 检查并申请; 都已授予时直接回调, 否则结果回到 Activity 的 onRequestPermissionsResult
 */
public class PermissionManager {

    public static void requestPermission(Activity activity, String rationale, int requestCode, PermissionsResultListener listener, String... permissions) {
        // When the check returns false, the listener is not called here.
        if (PermissionChecker.checkPermissions(activity, permissions, requestCode, R.string.permission_rationale)) {
            listener.onPermissionGranted(requestCode);
        }
    }

    public interface PermissionsResultListener {
        void onPermissionGranted(int requestCode);

        void onPermissionDenied(int requestCode);
    }
}
