/*
 * Reply holder with code, msg and one data string.
 */
package com.evnerel.shoppingmall.model.dao;

/**
 * data is the signed order string handed to the Alipay SDK.
 */
public class AliBeen {

    private int code;
    private String msg;
    /**
     * Kept as one opaque string that nothing here checks or parses; it is null until setData is
     * called.
     */
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
