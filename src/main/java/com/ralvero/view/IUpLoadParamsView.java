package com.ralvero.view;

import com.ralvero.bean.UpLoadBean;

/**
 * Unlike the others, this does not extend IBaseView, so it has no showToast.
 */
public interface IUpLoadParamsView {
    /**
     * Receives the upload credentials with the upload auth, upload address and video id.
     */
    void success(UpLoadBean upLoadBean,String uploadAuth,String uploadAddress,String videoId);
}
