package com.ralvero.view;

public interface IStartAdsView extends IBaseView {
    /**
     * Receives the server's reply with the start ad.
     */
    void success(String response);
}
