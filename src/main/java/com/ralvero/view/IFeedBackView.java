/*
 * Callback contract receiving a result code and a data string, plus toasts.
 */
package com.ralvero.view;

public interface IFeedBackView extends IBaseView {
    void success(String code, String data);
}
