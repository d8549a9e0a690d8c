package com.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import com.wq.photo.R;

import java.util.ArrayList;
import java.util.List;

public class PermissionChecker {
    /**
     * Check the permissions and Request them if they aren't granted.
     *
     * @param activity          calling permission, it will be handled in {@see Activity#onRequestPermissionsResult}
     * @param permissions       permissions to check
     * @param reqCode           requestCode of Permission Request, it will be handled in {@see Activity#onRequestPermissionsResult}
     * @param permissionMsgId   the message describe why we need these permissions
     * @return if it has all needed Permissions, it return <code>true</code>, otherwise it return <code>false</code>
     */
    @SuppressLint("NewApi")
    @TargetApi(23)
    public static boolean checkPermissions(final Activity activity, String[] permissions, final int reqCode, final int permissionMsgId) {
        // Runtime permissions only exist from API 23; below that every permission declared in the
        // manifest is already granted at install time, so this returns true without prompting.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }

        boolean shouldPrompt = false;
        final List<String> needRequestPermission = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                needRequestPermission.add(permission);
                // The rationale flag is true only after an earlier denial without "never ask
                // again", so the explanatory dialog is shown just on a repeat request.
                if (activity.shouldShowRequestPermissionRationale(permission)) {
                    shouldPrompt = true;
                }
            }
        }

        // An empty permissions array leaves this list empty, so the method returns true with no
        // request made.
        if (needRequestPermission.size() != 0) {
            if (shouldPrompt) {
                // The dialog cannot be cancelled, so the request is sent only after the user
                // presses confirm.
                new AlertDialog.Builder(activity)
                        .setCancelable(false)
                        .setTitle(R.string.dialog_imagepicker_permission_title)
                        .setMessage(permissionMsgId)
                        .setPositiveButton(R.string.dialog_imagepicker_permission_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                activity.requestPermissions(
                                        needRequestPermission.toArray(new String[needRequestPermission.size()]), reqCode);
                            }
                        })
                        .create()
                        .show();
            } else {
                activity.requestPermissions(
                        needRequestPermission.toArray(new String[needRequestPermission.size()]),
                        reqCode);
            }

            // False means a request is pending or the dialog is open; the result arrives later in
            // onRequestPermissionsResult with reqCode.
            return false;
        } else {
            return true;
        }
    }

    /**
     *
     * @param activity          calling permission, it will be handled in {@see Activity#onRequestPermissionsResult}
     * @param permissions       permissions to check
     * @param grantResults      result of request permissions
     * @param permissionMsgId   the message describe why we need these permissions
     * @return                  [0] stand for is all permissions granted or not, [1] stand for does permissions nerver remind or not
     */
    @SuppressLint("NewApi")
    @TargetApi(23)
    public static boolean[] onRequestPermissionsResult(final Activity activity,
                                                    String[] permissions, int[] grantResults, final boolean finishAfterCancelDialog, final int permissionMsgId) {
        boolean permissionGranted = true;
        boolean neverPromptAgain = false;
        // Iterates by grantResults length and indexes permissions with the same index, so both
        // arrays must be the same length and order as delivered by the system.
        for (int i = 0, size = grantResults.length; i < size; i++) {
            String permission = permissions[i];
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                // After a denial, a false rationale flag means the user chose "never ask again",
                // so only the settings screen can grant it now.
                if (!activity.shouldShowRequestPermissionRationale(permission)) {
                    permissionGranted = false;
                    neverPromptAgain = true;
                } else {
                    permissionGranted = false;
                }
            }
        }
        // Permission Denied
        if (!permissionGranted) {
            Toast.makeText(activity, R.string.toast_imagepicker_permission_denied, Toast.LENGTH_SHORT).show();
            // When some permissions can still be asked, only the toast appears and the caller
            // decides whether to ask again.
            if (neverPromptAgain) {
                new AlertDialog.Builder(activity)
                        .setCancelable(false)
                        .setTitle(R.string.dialog_imagepicker_permission_title)
                        .setMessage(permissionMsgId)
                        .setNegativeButton(R.string.dialog_imagepicker_permission_nerver_ask_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (finishAfterCancelDialog) {
                                    activity.finish();
                                }
                            }
                        })
                        .setPositiveButton(R.string.dialog_imagepicker_permission_nerver_ask_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", activity.getPackageName(), null));
                                activity.startActivity(settingsIntent);
                                // The activity finishes even if finishAfterCancelDialog is false,
                                // since the user leaves for settings.
                                activity.finish();
                            }
                        })
                        .create()
                        .show();
            }
        }
        // Index 0 is true only when nothing was denied; index 1 is true when at least one denial
        // is permanent.
        return new boolean[] { permissionGranted, neverPromptAgain };
    }
}
