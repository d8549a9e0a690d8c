// Replacement for the Aliyun VOD upload SDK's UploadFileInfo (not served here): one queued file,
// where it goes (endpoint, bucket, object, taken from the upload address once it is set) and its
// status.
package com.alibaba.sdk.android.vod.upload.model;

public class UploadFileInfo {
    public enum Status { INIT, UPLOADING, SUCCESS, FAIL, CANCELED }

    private final String filePath;
    private String endpoint;
    private String bucket;
    private String object;
    private Status status = Status.INIT;

    public UploadFileInfo(String filePath, String endpoint, String bucket, String object) {
        this.filePath = filePath;
        this.endpoint = endpoint;
        this.bucket = bucket;
        this.object = object;
    }

    public void setTarget(String endpoint, String bucket, String object) {
        this.endpoint = endpoint;
        this.bucket = bucket;
        this.object = object;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getBucket() {
        return bucket;
    }

    public String getObject() {
        return object;
    }

    public Status getStatus() {
        return status;
    }
}
