/*
 * Callback contract receiving only a message string on success, plus toasts.
 */
package com.ralvero.view;

public interface ISettingPayPwdView extends IBaseView {
     void success(String msg);
}
