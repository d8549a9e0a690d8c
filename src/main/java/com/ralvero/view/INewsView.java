/*
 * Callback contract delivering a list of News items to the view.
 */
package com.ralvero.view;

import com.ralvero.bean.News;

import java.util.List;

public interface INewsView extends IBaseView {
    void success(List<News> list);
}
