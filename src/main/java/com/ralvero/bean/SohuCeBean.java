package com.ralvero.bean;

import java.io.Serializable;

/**
 * One article of the user manual (使用手册), an item of ShouCeObjBean.artcleDtos.
 */
public class SohuCeBean implements Serializable {
    private String id;
    private String title;
    /**
     * Passed unchanged to UseBookDetailActivity by UseBook_Item_Adapter.
     */
    private String content;  //HTML 正文

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
