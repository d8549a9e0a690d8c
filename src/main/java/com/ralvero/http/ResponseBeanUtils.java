/*
 * Generic reply envelope whose data is one object of type T; msg is not mapped here.
 */
package com.ralvero.http;

/**
 * 服务器返回：{"code":"0","msg":...,"data":{...}}
 */
public class ResponseBeanUtils<T> {
    private String code;
    private T data;

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
