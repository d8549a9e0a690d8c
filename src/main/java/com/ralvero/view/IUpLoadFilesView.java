package com.ralvero.view;

public interface IUpLoadFilesView extends IBaseView {
    /**
     * Receives the URL of the uploaded file.
     */
    void success(String url);
}
