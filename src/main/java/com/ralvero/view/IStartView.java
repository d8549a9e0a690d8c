/*
 * Callback contract receiving a single message string on success, plus toasts.
 */
package com.ralvero.view;

public interface IStartView extends IBaseView {
    void success(String msg);
}
