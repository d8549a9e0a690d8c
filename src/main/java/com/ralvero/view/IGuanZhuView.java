package com.ralvero.view;

import com.ralvero.bean.User;

import java.util.List;

public interface IGuanZhuView extends IBaseView {

    /**
     * Receives the user list; type tells which list was requested.
     */
    void success(List<User> userList, int type);
}
