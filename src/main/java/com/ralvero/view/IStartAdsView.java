package com.ralvero.view;

public interface IStartAdsView extends IBaseView {
    /**
     * Receives the URL of the start ad.
     */
    void success(String url);
}
