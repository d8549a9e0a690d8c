/*
 * Reports a promotion click to the server, building a new TJModel for each call and passing no
 * callback.
 */
package com.ralvero.utils;

import android.content.Context;

import com.ralvero.model.TJModel;

/**
 * 统计：进店看看等推广点击上报给服务端
 */
public class TJUtils {
    private static TJUtils instance;

    private TJUtils() {
    }

    public static TJUtils getInstance() {
        if (instance == null) {
            instance = new TJUtils();
        }
        return instance;
    }

    /**
     * @param id   类型1是红包id，类型2是店铺(用户)id
     * @param type 1 红包的推广按钮，2 主页的进店看看
     */
    public void tj(Context context, String id, String type) {
        // tjData takes the type before the id, the reverse of this method's order.
        new TJModel().tjData(context, type, id, null);
    }
}
