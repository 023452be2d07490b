/*
 * Reply holder whose data is one object with a single int id.
 */
package com.evnerel.shoppingmall.model.dao;

/**
 * Buy-now reply: data.id is the cart row that the order confirmation checks out.
 */
public class CofirmOrderBean {

    private int code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Reads 0 until set. Reaching it needs getData() to be non-null first, which a reply
         * without data will not give.
         */
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
