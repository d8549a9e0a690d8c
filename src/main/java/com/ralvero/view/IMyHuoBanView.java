package com.ralvero.view;

import com.ralvero.bean.User;

import java.util.List;

public interface IMyHuoBanView extends IBaseView {
    /**
     * Receives one page of partners together with a result code.
     */
    void success(List<User> list, int code);
}
