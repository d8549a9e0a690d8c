package com.ralvero.view;

import com.ralvero.bean.User;

import java.util.List;

public interface IMyHuoBanView extends IBaseView {
    /**
     * Receives one page of partners together with the page count.
     */
    void success(List<User> list, int totalPages);
}
