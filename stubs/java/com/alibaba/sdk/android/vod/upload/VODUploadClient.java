// Replacement for the Aliyun VOD upload SDK's VODUploadClient (not served here): the upload queue
// the app drives. VODUploadClientImpl does the work.
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;

public interface VODUploadClient {
    void init(String accessKeyId, String accessKeySecret, String securityToken, String expireTime, VODUploadCallback callback);

    void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress);

    void resumeWithAuth(String uploadAuth);

    void addFile(String filePath, String bucket, String object, String endpoint);

    void start();

    void stop();
}
