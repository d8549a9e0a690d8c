package com.ralvero.view;

public interface IH5View extends IBaseView {
    /**
     * Receives the type, title and link of the H5 page to show.
     */
    void success(String type, String title, String link);
}
