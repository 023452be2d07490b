/*
 * Carries only a status code and message, the same fields as DelectBeen, for replies with no data
 * body; an unset code reads 0.
 */
package com.evnerel.shoppingmall.model.dao;

/**
 * Reply with only code and msg; code 0 is success, 10001 an expired token.
 */
public class NormalBean {

    private int code;
    private String msg;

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
}
