/*
 * Callback contract delivering a list of TuBiaoBean entries to the view.
 */
package com.ralvero.view;

import com.ralvero.bean.TuBiaoBean;

import java.util.List;

public interface IDoubleLinearChartView extends IBaseView {
    void success(List<TuBiaoBean> list);
}
