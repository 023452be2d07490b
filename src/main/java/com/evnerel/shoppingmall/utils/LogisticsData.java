/*
 * Plain holder for one tracking node's time and description strings; the setters return this, so a
 * node can be built in one chained expression.
 */
package com.evnerel.shoppingmall.utils;

/**
 * One node of the tracking timeline: when and what happened.
 */
public class LogisticsData {
    private String time;
    private String context;

    public String getTime() {
        return time;
    }

    public LogisticsData setTime(String time) {
        this.time = time;
        return this;
    }

    public String getContext() {
        return context;
    }

    public LogisticsData setContext(String context) {
        this.context = context;
        return this;
    }
}
