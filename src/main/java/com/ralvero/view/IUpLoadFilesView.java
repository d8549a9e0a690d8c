package com.ralvero.view;

public interface IUpLoadFilesView extends IBaseView {
    /**
     * Receives the server's reply to the upload.
     */
    void success(String response);
}
