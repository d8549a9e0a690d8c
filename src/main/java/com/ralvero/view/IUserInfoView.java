/*
 * Callback contract whose getUserInfo method receives a loaded User object.
 */
package com.ralvero.view;

import com.ralvero.bean.User;

/**
 * 获取用户信息
 *
 */
public interface IUserInfoView extends IBaseView {
    void getUserInfo(User userInfo);
}
