package com.ralvero.view;

import com.ralvero.bean.UpLoadBean;

/**
 * Unlike the others, this does not extend IBaseView, so it has no showToast.
 */
public interface IUpLoadParamsView {
    /**
     * Receives the upload settings with the bucket, path and name for the file.
     */
    void success(UpLoadBean upLoadBean,String bucketName,String filePath,String fileName);
}
