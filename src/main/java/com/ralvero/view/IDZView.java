/*
 * Callback contract receiving a result code and message, plus inherited toasts.
 */
package com.ralvero.view;

public interface IDZView extends IBaseView {
    void success(String code, String msg);
}
