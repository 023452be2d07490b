/*
 * Holds a reply whose data is a DataBeanX wrapping a list of DataBean steps, each with context
 * text, a time and an ftime string. Unlike the other reply types, the step class also has an
 * all-fields constructor, so steps can be built in code as well as filled through setters.
 */
package com.evnerel.shoppingmall.model.dao;

import java.util.List;

/**
 * Tracking of an order; data.data lists the courier's steps, newest first.
 */
public class WuLiuBeen {

    private int code;
    private String msg;
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * The inner list is also called data, so the steps are reached as getData().getData();
         * either level may be null.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String context;
            private String time;
            private String ftime;

            /**
             * Kept next to the three-argument constructor, since declaring any constructor removes
             * Java's implicit no-argument one.
             */
            public DataBean() {
            }

            public DataBean(String context, String time, String ftime) {
                this.context = context;
                this.time = time;
                this.ftime = ftime;
            }

            public String getContext() {
                return context;
            }

            public void setContext(String context) {
                this.context = context;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getFtime() {
                return ftime;
            }

            public void setFtime(String ftime) {
                this.ftime = ftime;
            }
        }
    }
}
