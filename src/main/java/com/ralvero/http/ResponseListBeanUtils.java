/*
 * Same envelope as ResponseBeanUtils, but data is a list of T; msg is not mapped here.
 */
package com.ralvero.http;

import java.util.List;

/**
 * 服务器返回：{"code":"0","msg":...,"data":[...]}
 */
public class ResponseListBeanUtils<T> {
    private String code;
    private List<T> data;

    public String getCode() {
        return code;
    }

    public List<T> getData() {
        return data;
    }
}
