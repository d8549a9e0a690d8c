/*
 * Serializable pair of an id string and a reportDesc string, each with a plain getter and setter.
 */
package com.ralvero.bean;

import java.io.Serializable;

public class ReportBean implements Serializable {

    private String id;
    private String reportDesc;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReportDesc() {
        return reportDesc;
    }

    public void setReportDesc(String reportDesc) {
        this.reportDesc = reportDesc;
    }
}
