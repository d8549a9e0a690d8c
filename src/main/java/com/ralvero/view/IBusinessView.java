/*
 * Callback contract delivering a loaded BusinessBean to the view, plus inherited toasts.
 */
package com.ralvero.view;

import com.ralvero.bean.BusinessBean;

/**
 * 广告商家页面
 */
public interface IBusinessView extends IBaseView {
    void success(BusinessBean bean);
}
