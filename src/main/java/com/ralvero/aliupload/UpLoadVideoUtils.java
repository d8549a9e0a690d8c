/*
 * Wraps a VOD upload client in a lazily created single instance so one upload setup can be reached
 * from anywhere in the app. Callers must call init before startUpLoad or stopUpLoad, because both
 * work on the client that init creates. The callback built in init logs each stage of an upload
 * and posts a MessageEvent on the default EventBus when a file succeeds. When the token expires,
 * it asks ALiUpLoadModel for a new auth and resumes with it.
 */
package com.ralvero.aliupload;

import android.content.Context;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.ralvero.bean.MessageEvent;
import com.ralvero.bean.UpLoadBean;
import com.ralvero.model.ALiUpLoadModel;
import com.ralvero.utils.DevLog;
import com.ralvero.utils.JSONUtil;
import com.ralvero.view.IUpLoadParamsView;

import org.greenrobot.eventbus.EventBus;

public class UpLoadVideoUtils {
    /**
     * Static, so the same object is returned to every caller once getInstance has created it.
     */
    private static UpLoadVideoUtils instance;
    /**
     * Null until init runs; startUpLoad, stopUpLoad and the callbacks all read this field.
     */
    private VODUploadClient uploader;
    /**
     * Private so the only way to get an object is through getInstance.
     */
    private UpLoadVideoUtils() {

    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static UpLoadVideoUtils getInstance() {
        if (instance == null)
            instance = new UpLoadVideoUtils();// 创建自己
        return instance;
    }

    /**
     * Builds a fresh client on each call, replacing any earlier one; the auth and address captured
     * here are reused for every file that starts, and an expired auth is fetched anew for videoId.
     */
    public void init(final Context context, String AccessKeyId, String AccessKeySecret, String SecurityToken, String Expiration, final String uploadAuth, final String uploadAddress, final String videoId) {
        // A new client is made on every init, so files queued on an earlier client are not carried
        // over.
        uploader = new VODUploadClientImpl(context);
        // The callback captures context, uploadAuth, uploadAddress and videoId, so these values
        // stay in use until init is called again.
        VODUploadCallback callback = new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                DevLog.e("上传成功"+ JSONUtil.getInstance().getString(info));
                // A what of 0 tells EventBus subscribers the upload finished; failures only log
                // and post no event.
                MessageEvent event = new MessageEvent();
                event.setWhat(0);
                EventBus.getDefault().post(event);
            }
            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                DevLog.e("上传失败："+ code+"|"+message);
            }
            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                DevLog.e("上传进度："+ uploadedSize+"|"+totalSize);
            }
            @Override
            public void onUploadStarted(UploadFileInfo info) {
                super.onUploadStarted(info);
                // The SDK needs auth and address set on each file as it starts, before any bytes
                // go out.
                uploader.setUploadAuthAndAddress(info, uploadAuth, uploadAddress);
                DevLog.e("开始上传文件"+info.getBucket()+"|"+info.getEndpoint()+"|"+info.getFilePath()+"|"+info.getObject()+"|"+info.getStatus().name()+"|");
            }
            @Override
            public void onUploadRetry(String code, String message) {
                super.onUploadRetry(code, message);
                DevLog.e("准备上传文件："+ code+"|"+message);
            }

            @Override
            public void onUploadRetryResume() {
                super.onUploadRetryResume();
                DevLog.e("准备中。。。。");
            }

            @Override
            public void onUploadTokenExpired() {
                super.onUploadTokenExpired();
                DevLog.e("上传凭证超时");
                // Fetches a fresh upload auth for the same video and resumes with it.
                new ALiUpLoadModel().refreshParams(context, videoId, new IUpLoadParamsView() {
                    @Override
                    public void success(UpLoadBean upLoadBean, String uploadAuth, String uploadAddress, String videoId) {
                        // Resumes the paused upload with the auth just returned; the other values
                        // given to success are not applied here.
                        uploader.resumeWithAuth(uploadAuth);
                    }
                });
            }
        };
        // The callback must be built before this call, since the client reports every stage
        // through it.
        uploader.init(AccessKeyId, AccessKeySecret,SecurityToken,Expiration, callback);
    }

    /**
     * Each call queues one more local file under the given bucket, object key and endpoint on the
     * current client, then starts the queue.
     */
    public void startUpLoad(String video, String ALIOSS_BUCKET_NAME, String object, String ALIOSS_ENDPOINT){
        uploader.addFile(video, ALIOSS_BUCKET_NAME, object,ALIOSS_ENDPOINT);
        uploader.start();
    }

    /**
     * Stops the current client, which init must already have created.
     */
    public void stopUpLoad(){
        uploader.stop();
    }

}
