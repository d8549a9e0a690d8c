package com.ralvero.bean;

/**
 * EventBus event: a what code, and a message or an object.
 */
public class MessageEvent {
    /**
     * Codes used in this code: 1 login done, 5 login expired, 9 Alipay bound. A new event has 0.
     */
    private int what;
    private String message;
    private Object obj;

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
