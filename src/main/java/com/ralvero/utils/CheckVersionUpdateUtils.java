/*
 * Checks whether the server offers a newer app version than the installed one, and acts on the
 * answer. initViersion asks DownloadApkModel for the latest version and parses the "data" field
 * into a VersionsInfo. It then compares its versionCode with the caller's. When the server version
 * is newer, it either shows an update dialog or posts an EventBus event. Confirming the dialog
 * starts a DownLoadToNotify download of the new package. The stored Context is used for the
 * request, the dialog and the download.
 */
package com.ralvero.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.ralvero.bean.MessageEvent;
import com.ralvero.bean.UrlType;
import com.ralvero.bean.VersionsInfo;
import com.ralvero.dialog.CommonDialog;
import com.ralvero.model.DownloadApkModel;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 版本更新：向服务端查询最新版本，比安装的新就提示更新，下载进度显示在通知栏，下完安装
 */
public class CheckVersionUpdateUtils {
    /**
     * Used for the request, the dialog and the download, so it should be one that can host a
     * dialog.
     */
    private Context context;

    public CheckVersionUpdateUtils(Context context) {
        this.context = context;
    }

    /**
     * @param versionCode 已安装的版本号
     * @param showTip     有新版本时是否弹出更新提示
     */
    public void initViersion(final int versionCode, final boolean showTip) {
        new DownloadApkModel().chekVersion(context, "", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // Any code other than "0" ends the check silently.
                    if (!"0".equals(response.getString("code"))) {
                        return;
                    }
                    // Parses the "data" field as a JSON string. A missing key throws and is caught
                    // below.
                    VersionsInfo info = new Gson().fromJson(response.getString("data"), VersionsInfo.class);
                    //服务端的版本更新才提示，同一版本什么也不说；不提示时发 what=2，设置页显示红点
                    if (info != null && info.getVersionCode() > versionCode) {
                        if (showTip) {
                            showUpdate(info);
                        } else {
                            MessageEvent event = new MessageEvent();
                            event.setWhat(2);
                            EventBus.getDefault().post(event);
                        }
                    }
                } catch (Exception e) {
                    // JSON and parse errors are only printed, so a bad response shows nothing to
                    // the user.
                    e.printStackTrace();
                }
            }
        });
    }

    private void showUpdate(final VersionsInfo info) {
        // The dialog text is "v" plus the version name, then a line break, then the server's
        // update notes.
        CommonDialog dialog = new CommonDialog(context, "发现新版本 v" + info.getVersionName() + "\n" + info.getVersionsMessage(), "以后再说", "立即更新");
        dialog.setDialogConnectListener(new CommonDialog.DialogCommonListener() {
            @Override
            public void common(String value) {
                //后台下载安装包，通知栏显示进度
                UrlType urlType = new UrlType();
                // Builds the download request from the server's URL, name, length and type 2, then
                // hands it to DownLoadToNotify.
                urlType.setUrlString(info.getVersionUrl());
                urlType.setUrlName("v" + info.getVersionName());
                urlType.setLength(info.getVersionslength());
                urlType.setType(2);
                new DownLoadToNotify(context, urlType).toDownLoad();
            }

            @Override
            public void close() {

            }
        });
        // Pressing "以后再说" calls close, which does nothing, so the check is simply dropped until it
        // is called again.
        dialog.show();
    }
}
