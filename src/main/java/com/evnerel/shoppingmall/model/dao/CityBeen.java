/*
 * Reply holder for a list of regions, each an int id and a name.
 */
package com.evnerel.shoppingmall.model.dao;

import java.util.List;

/**
 * Regions: provinces, or the children of one region.
 */
public class CityBeen {

    private int code;
    private String msg;
    /**
     * Null until setData is called; the entries keep the order they are given in.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Reads 0 when unset, which a caller cannot tell apart from a real id of 0.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
