package com.veken.chartview.bean;

/**
 * Stand-in for the chart library's point (the library is served by no registry here): a value and
 * its date, both as text.
 */
public class ChartBean {
    private String value;
    private String date;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
