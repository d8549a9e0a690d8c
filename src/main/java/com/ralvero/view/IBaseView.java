/*
 * Root callback contract that lets the views extending it show a toast message.
 */
package com.ralvero.view;

public interface IBaseView {

    void showToast(String msg);

}
