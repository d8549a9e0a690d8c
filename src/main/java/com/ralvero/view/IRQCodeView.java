/*
 * Callback contract delivering one RQCode object to the view, plus toasts.
 */
package com.ralvero.view;

import com.ralvero.bean.RQCode;

public interface IRQCodeView extends IBaseView {
    void success(RQCode bean);
}
