/*
 * Callback contract handing a list of Img entries to the view's img method.
 */
package com.ralvero.view;

import com.ralvero.bean.Img;

import java.util.List;

public interface IImgView extends IBaseView {
    void img(List<Img> data);
}
