package com.ralvero.view;

import com.ralvero.bean.RedGetResult;

import java.util.List;

public interface IRedGetResultView extends IBaseView {
    /**
     * Receives one page of grab results together with the page count.
     */
    void success(List<RedGetResult> list, int totalPages);
}
