// Replacement for the Aliyun VOD upload SDK's VODUploadClientImpl (not served here). It uploads for
// real: start() takes the next queued file, reports onUploadStarted (where the app sets the upload
// auth and address the server handed out), then on a worker thread sends
// PUT <Endpoint>/<FileName> with the header SecurityToken and the file as body, where uploadAuth is
// Base64 JSON {AccessKeyId, AccessKeySecret, SecurityToken, Expiration, Region} and uploadAddress is
// Base64 JSON {Endpoint, Bucket, FileName}. Progress, success and failure come back on the main
// thread; then the next queued file starts.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VODUploadClientImpl implements VODUploadClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<UploadFileInfo> files = new ArrayList<>();
    private final Map<UploadFileInfo, String[]> auths = new HashMap<>();
    private VODUploadCallback callback;
    private UploadFileInfo current;
    private volatile boolean stopped;

    public VODUploadClientImpl(Context context) {
    }

    /**
     * Only the callback is kept: the key id, secret, token and expiry are ignored, unlike the SDK,
     * which uses these STS credentials for its uploads; here only the per-file auth from
     * setUploadAuthAndAddress is used.
     */
    @Override
    public void init(String accessKeyId, String accessKeySecret, String securityToken, String expireTime, VODUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
        auths.put(info, new String[]{uploadAuth, uploadAddress});
    }

    @Override
    public void resumeWithAuth(String uploadAuth) {
        UploadFileInfo info = current;
        if (info == null || !auths.containsKey(info)) return;
        auths.get(info)[0] = uploadAuth;
        if (info.getStatus() == UploadFileInfo.Status.FAIL || info.getStatus() == UploadFileInfo.Status.CANCELED) upload(info);
    }

    @Override
    public void addFile(String filePath, String bucket, String object, String endpoint) {
        files.add(new UploadFileInfo(filePath, endpoint, bucket, object));
    }

    @Override
    public void start() {
        stopped = false;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (current != null && current.getStatus() == UploadFileInfo.Status.UPLOADING) return;
                UploadFileInfo next = null;
                for (UploadFileInfo info : files) {
                    if (info.getStatus() == UploadFileInfo.Status.INIT) {
                        next = info;
                        break;
                    }
                }
                if (next == null || stopped) return;
                current = next;
                current.setStatus(UploadFileInfo.Status.UPLOADING);
                if (callback != null) callback.onUploadStarted(current);
                upload(current);
            }
        });
    }

    @Override
    public void stop() {
        stopped = true;
    }

    /**
     * Unlike the SDK, which uploads through Aliyun OSS, this sends the whole file as one plain PUT
     * to Endpoint/FileName, and onUploadRetry, onUploadRetryResume and onUploadTokenExpired are
     * never called.
     */
    private void upload(final UploadFileInfo info) {
        final String[] auth = auths.get(info);
        if (auth == null) {
            finish(info, "NoUploadAuth", "upload auth and address not set");
            return;
        }
        info.setStatus(UploadFileInfo.Status.UPLOADING);
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    JSONObject token = new JSONObject(new String(Base64.decode(auth[0], Base64.DEFAULT), "UTF-8"));
                    JSONObject address = new JSONObject(new String(Base64.decode(auth[1], Base64.DEFAULT), "UTF-8"));
                    info.setTarget(address.getString("Endpoint"), address.optString("Bucket"), address.getString("FileName"));
                    File file = new File(info.getFilePath());
                    final long total = file.length();
                    conn = (HttpURLConnection) new URL(info.getEndpoint() + "/" + info.getObject()).openConnection();
                    conn.setRequestMethod("PUT");
                    conn.setDoOutput(true);
                    conn.setFixedLengthStreamingMode(total);
                    conn.setRequestProperty("SecurityToken", token.getString("SecurityToken"));
                    conn.setRequestProperty("Content-Type", "application/octet-stream");
                    InputStream in = new FileInputStream(file);
                    OutputStream out = conn.getOutputStream();
                    byte[] buf = new byte[64 * 1024];
                    long sent = 0;
                    int n;
                    try {
                        while ((n = in.read(buf)) > 0) {
                            if (stopped) {
                                info.setStatus(UploadFileInfo.Status.CANCELED);
                                return;
                            }
                            out.write(buf, 0, n);
                            sent += n;
                            final long done = sent;
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) callback.onUploadProgress(info, done, total);
                                }
                            });
                        }
                    } finally {
                        in.close();
                        out.close();
                    }
                    int code = conn.getResponseCode();
                    finish(info, code / 100 == 2 ? null : String.valueOf(code), conn.getResponseMessage());
                } catch (Exception e) {
                    finish(info, e.getClass().getSimpleName(), String.valueOf(e.getMessage()));
                } finally {
                    if (conn != null) conn.disconnect();
                }
            }
        }).start();
    }

    /** code 为 null 表示成功；在主线程回调，然后开始下一个文件 */
    private void finish(final UploadFileInfo info, final String code, final String message) {
        main.post(new Runnable() {
            @Override
            public void run() {
                info.setStatus(code == null ? UploadFileInfo.Status.SUCCESS : UploadFileInfo.Status.FAIL);
                if (callback != null) {
                    if (code == null) callback.onUploadSucceed(info);
                    else callback.onUploadFailed(info, code, message);
                }
                start();
            }
        });
    }
}
