package com.ralvero.view;

public interface IAdsOptionView extends IBaseView {
    /**
     * Receives the status and operation time and status of an ad operation.
     */
    void success(String status, String operateTime, String operatStatus);
}
