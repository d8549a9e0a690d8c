package com.ralvero.view;

import com.ralvero.bean.User;

import java.util.List;

public interface IGuanZhuView extends IBaseView {

    /**
     * Receives one page of users together with the page count.
     */
    void success(List<User> userList, int totalPages);
}
