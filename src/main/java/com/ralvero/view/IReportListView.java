/*
 * Callback contract delivering a list of ReportBean entries to the view.
 */
package com.ralvero.view;

import com.ralvero.bean.ReportBean;

import java.util.List;

public interface IReportListView extends IBaseView {
    void success(List<ReportBean> list);
}
